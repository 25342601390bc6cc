package engine.app;

class JPPacketAchievementFlagAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_iDailyAchievementFlag;
	int[] m_aiTotalAchievementFlag;
	
	/**
	 * The total flags hold 8 words, all zero at start.
	 */
	public JPPacketAchievementFlagAck()
	{
		m_aiTotalAchievementFlag = new int[8];
	}
}
