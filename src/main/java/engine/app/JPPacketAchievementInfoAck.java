package engine.app;

class JPPacketAchievementInfoAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	short[] m_asDailyAchievementInfo;
	int[] m_aiTotalAchievementInfo;
	
	/**
	 * Fixed sizes: 10 daily and 25 total counters, all zero at start.
	 */
	public JPPacketAchievementInfoAck()
	{
		m_asDailyAchievementInfo = new short[10];
		m_aiTotalAchievementInfo = new int[25];
	}
}
