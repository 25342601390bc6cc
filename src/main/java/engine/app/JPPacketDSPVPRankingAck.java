/*
 * Reply holding a count and a ranking table whose 100 slots are each filled with a new entry, so
 * none is null.
 */
package engine.app;

class JPPacketDSPVPRankingAck {
	
	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_Count;
	JPDSPVPRanking[] m_DSData;
	
	public JPPacketDSPVPRankingAck()
	{
		m_DSData = new JPDSPVPRanking[100];
		for( int i = 0 ; i < 100 ; i++ )
			m_DSData[i] = new JPDSPVPRanking();
	}
}
