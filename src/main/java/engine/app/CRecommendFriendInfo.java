/*
 * Plain holder of nickname, index, leader slot TID, level, play flag.
 */
package engine.app;

class CRecommendFriendInfo {
	public CRecommendFriendInfo() {
		
	}
	
	String m_NickName = "";
	byte m_cIndex = 0;
	short m_sLeaderSlotTID = 0;
	byte m_cLeaderSlotLevel = 0;
	boolean m_bPlay = false;
}
