/*
 * Request holder carrying a single long index.
 */
package engine.app;

class JPPacketDeleteFriendReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long m_i64Index;
	
	public JPPacketDeleteFriendReq()
	{
	}
}
