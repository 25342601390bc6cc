/*
 * Holds the shared header fields, a total count, a four-slot info array, one own-ranking object
 * and a refresh time.
 */
package engine.app;

class JPPacketGetPVPListAck{
	short				m_Size;
	short				m_Type;
	int				m_ConnectionID;
	byte				m_ImsiKey;
	long				m_PCSequenceID;
	
	int					m_iTotalRankingCount;
	CPVPInfo[]			m_acPVPInfo;
	CPVPMyRanking		m_csMyRanking;
	int 				m_iRefreshTime;
	
	public JPPacketGetPVPListAck(){
		// Both m_csMyRanking and all four array slots are created here, so none of them is null
		// after construction.
		m_acPVPInfo = new CPVPInfo[4];
		m_csMyRanking = new CPVPMyRanking();
		
		for(int i=0; i<4; i++)
		{
			m_acPVPInfo[i] = new CPVPInfo();
		}		
	}
}
