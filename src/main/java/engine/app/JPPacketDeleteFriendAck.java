/*
 * Reply holding a long index and an int result code.
 */
package engine.app;

class JPPacketDeleteFriendAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long m_i64Index;
	
	int m_iNakResult;
	
	public JPPacketDeleteFriendAck()
	{
	}
}
