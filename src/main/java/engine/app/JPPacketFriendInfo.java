/*
 * Per-friend record that, unlike the packet classes around it, has no connection or header fields;
 * only its name string is set by the constructor.
 */
package engine.app;

class JPPacketFriendInfo {

	long m_i64Index;
	
	int m_AccountUID;
	
	String m_NickName;
	
	short m_sLeaderSlotTID;
	byte m_cLeaderSlotLevel;
	int m_iGiftBoxPoint;
	
	boolean m_bSendBox;
	boolean m_bRecvBox;
	
	int m_iPlayTime;
	
	long m_LastestLoginDate;
	
	byte m_cState;
	
	public JPPacketFriendInfo()
	{
		m_NickName = new String();
	}
}
