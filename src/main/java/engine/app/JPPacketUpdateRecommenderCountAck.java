/*
 * Header fields, recommender count, ten-byte reward array, and a nickname string.
 */
package engine.app;

class JPPacketUpdateRecommenderCountAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_RecommenderCount;

	byte m_RecommenderCountReward[] = new byte[10];

	String m_RecommenderNickName;


	public JPPacketUpdateRecommenderCountAck() {
		super();
		

		// Assigned in the constructor rather than at declaration; either way the nickname starts
		// empty, not null.
		m_RecommenderNickName = "";
	}
	

}
