/*
 * Carries only the five header fields, with nothing else declared.
 */
package engine.app;

class JPPacketUpdateRecommenderCountReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;


	public JPPacketUpdateRecommenderCountReq() {
		super();
	}
	
}
