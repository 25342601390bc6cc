/*
 * Request holder with a friend index and a send flag.
 */
package engine.app;

class JPPacketFriendBoxReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long m_i64FriendIndex;
	
	boolean m_bSendFlag;
	
	public JPPacketFriendBoxReq()
	{
	}
}
