/*
 * Reply with a friend index, a send flag, a gift-box point total and a daily count.
 */
package engine.app;

class JPPacketFriendBoxAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long m_i64FriendIndex;
	
	boolean m_bSendFlag;
	
	int m_iGiftBoxPoint;
	short m_sDailyFriendBoxCount;
	
	public JPPacketFriendBoxAck()
	{
	}
}
