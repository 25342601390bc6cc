/*
 * Carries only the five header fields and no other data.
 */
package engine.app;

class JPPacketUpdateGiftBoxReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;


	public JPPacketUpdateGiftBoxReq() {
		super();
	}
	
}
