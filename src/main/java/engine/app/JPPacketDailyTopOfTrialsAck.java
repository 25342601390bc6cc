/*
 * Reply with a ranking index, a play count, an info count and an info array of exactly 20 slots,
 * each filled with a new entry.
 */
package engine.app;

class JPPacketDailyTopOfTrialsAck {
	
	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_iTowerRankingIndex;
	int m_iPlayCount;

	int m_iInfoCount;
	CDailyTopOfTrialsInfo m_acsInfo[];
	
	public JPPacketDailyTopOfTrialsAck()
	{
		// The array length is fixed at 20 and is not tied to m_iInfoCount.
		m_acsInfo = new CDailyTopOfTrialsInfo[20];
		for( int i = 0 ; i < 20 ; i++ )
			m_acsInfo[i] = new CDailyTopOfTrialsInfo();
	}
}
