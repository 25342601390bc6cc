/*
 * Holds the reply for entering the game server: flags, experience, points, coins and tutorial
 * state, plus slot and skill arrays sized by the constructor.
 */
package engine.app;

class JPPacketEnterGameServerAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	boolean m_bReview;
	boolean m_bUpdateRequest;
	boolean m_bPushAlarm;
	boolean m_bDailyStar;
	
	int m_iUserEXP;
	int m_iGiftBoxPoint;
	short m_sGiftBoxCount;
	
	int m_iGamePoint;
	int m_iCashPoint;
	
	short m_sPlayCoin;
	int m_iPlayCoinRecoveryTime;
	
	byte m_cClearTutorial;
	
	int m_iPackage;
	
	long m_i64LeaderSlot;
	long[] m_ai64TowerSlot;
	long[] m_ai64PVPTowerSlot;
	
	short[] m_asSkillLevel;
	short[] m_asSkillSlot;
	short[] m_asPassiveSkill;
	short[] m_asConsumables;
	short[] m_asTicket;
	
	public JPPacketEnterGameServerAck()
	{
		// The arrays get fixed lengths: 9 and 9 tower slots, 20 skill levels, 5 skill slots, 30
		// passives, 20 consumables and 10 tickets, all zero-filled until written.
		m_ai64TowerSlot = new long[9];
		m_ai64PVPTowerSlot = new long[9];
		m_asSkillLevel = new short[20];
		m_asSkillSlot = new short[5];
		m_asPassiveSkill = new short[30];
		m_asConsumables = new short[20];
		m_asTicket = new short[10];
	}
}
