/*
 * Holds the shared header fields, friend and gift-box counters, and a 100-slot friend info array.
 */
package engine.app;

class JPPacketGetFriendListAck{
	short			m_Size;
	short			m_Type;
	int				m_ConnectionID;
	byte			m_ImsiKey;
	long			m_PCSequenceID;
	
	int				m_iFriendCount;
	short			m_sDailyFriendBoxCount;
	short			m_sMaxDailyFriendBoxCount;
	int				m_iGiftBoxPoint;
	JPPacketFriendInfo[]	m_acFriendInfo;
	
	public JPPacketGetFriendListAck(){
		// Allocates the array and fills all 100 slots, so every element is non-null after
		// construction.
		m_acFriendInfo = new JPPacketFriendInfo[100];
		for(int i=0; i<100; i++)
		{
			m_acFriendInfo[i] = new JPPacketFriendInfo();
		}
	}
}
