/*
 * Header fields plus a short stage TID and a boolean my-ranking flag.
 */
package engine.app;

class JPPacketTopOfTrialsRankingListReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short m_StageTID;

	boolean m_bMyRanking;


	public JPPacketTopOfTrialsRankingListReq() {
		super();
	}
	
}
