/*
 * Holds the shared header fields, an info count, a 100-slot ranking array, a top-ranking flag and
 * an own-ranking object.
 */
package engine.app;

class JPPacketPVPRankingListAck{
	short				m_Size;
	short				m_Type;
	int					m_ConnectionID;
	byte				m_ImsiKey;
	long				m_PCSequenceID;
	
	short				m_sPVPInfoCount;
	PVPRankingInfo[]	m_acsPVPInfo;
	boolean				m_bTopRanking;
	CPVPMyRanking		m_csMyRanking;
	
	public JPPacketPVPRankingListAck(){
		// Creates m_csMyRanking and all 100 entries, so nothing is null after construction.
		m_acsPVPInfo = new PVPRankingInfo[100];
		m_csMyRanking = new CPVPMyRanking();
		for(int i=0; i<100; i++){
			m_acsPVPInfo[i] = new PVPRankingInfo();
		}		
	}
}
