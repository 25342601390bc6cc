package engine.app;

/**
 * The slot TID and slot level arrays both have 9 entries and share one index per slot. Skill
 * levels have 10 entries.
 */
class CPVPInfo {
	public CPVPInfo(){
	}
	
	String m_NickName = "";
	int m_iPVPPoint = 0;
	int m_iPVPPlayCount = 0;
	int m_iPVPRanking = 0;
	int m_iPVPWinCount = 0;
	
	short[] m_asPVPSlotTID = new short[9];
	byte[] 	m_acPVPSlotLevel = new byte[9];
	byte[] 	m_acPVPSkillLevel = new byte[10];
	
	short m_sLeaderSlotTID = 0;
	byte m_cLeaderSlotSkillTID = 0;
	byte m_cLeaderSlotSkillLevel = 0;
	byte m_cLeaderSlotLevel = 0;
	byte m_cState = 0; // PVP 방어덱 콤보박스 선택 현재 히어로 상태 정보 (0 : 생존, 1 : 죽음)
}
