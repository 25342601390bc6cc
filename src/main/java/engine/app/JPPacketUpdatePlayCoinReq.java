/*
 * Carries just the five header fields, zero until assigned.
 */
package engine.app;

class JPPacketUpdatePlayCoinReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;


	public JPPacketUpdatePlayCoinReq() {
		super();
	}
	
}
