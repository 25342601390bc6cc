/*
 * Carries only the five header fields, all zero until assigned.
 */
package engine.app;

class JPPacketTopOfTrialsRankingReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;


	public JPPacketTopOfTrialsRankingReq() {
		super();
	}

}
