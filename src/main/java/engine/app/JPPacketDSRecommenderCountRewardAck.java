/*
 * Reply holding a count, a 100-slot entry table and one separate entry of the same type.
 */
package engine.app;

class JPPacketDSRecommenderCountRewardAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;

	int m_Count;
	JPDSRecommenderCountReward[] m_DSData; 
	JPDSRecommenderCountReward m_RegisterDSData;
	
	public JPPacketDSRecommenderCountRewardAck()
	{
		// The table length stays 100 whatever m_Count holds, and every slot gets a new entry.
		m_DSData = new JPDSRecommenderCountReward[100];
		for( int i = 0 ; i < 100 ; i++ )
			m_DSData[i] = new JPDSRecommenderCountReward();
		
		// The separate entry is built apart from the table, so it is never one of its 100 slots.
		m_RegisterDSData = new JPDSRecommenderCountReward();
	}	
}
