/*
 * Header fields plus a single long m_PremiumBufTime value, zero by default.
 */
package engine.app;

class JPPacketUpdatePremiumBufTimeAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	long m_PremiumBufTime;


	public JPPacketUpdatePremiumBufTimeAck() {
		super();
	}

}
