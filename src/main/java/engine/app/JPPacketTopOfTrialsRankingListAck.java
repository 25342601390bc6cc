/*
 * Header fields, a my-ranking flag, a total count, and 100 TopOfTrialsRankingInfo slots the
 * constructor fills, so none starts null.
 */
package engine.app;

class JPPacketTopOfTrialsRankingListAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	boolean m_bMyRanking;

	int m_iTotalRankingCount;

	TopOfTrialsRankingInfo[] m_Info = new TopOfTrialsRankingInfo[100];


	public JPPacketTopOfTrialsRankingListAck() {
		super();
		
		for(int i=0;i<100;i++){
			m_Info[i] = new TopOfTrialsRankingInfo();
		}
	}

}
