/*
 * Header fields plus one int m_iNakResult, zero by default.
 */
package engine.app;

class JPPacketUpdateAccountIDAck {

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iNakResult;


	public JPPacketUpdateAccountIDAck() {
		super();
	}

}
