/*
 * Holds the shared header fields plus one boolean top-ranking flag.
 */
package engine.app;

class JPPacketPVPRankingListReq{
	short				m_Size;
	short				m_Type;
	int					m_ConnectionID;
	byte				m_ImsiKey;
	long				m_PCSequenceID;
	boolean				m_bTopRanking;
}
