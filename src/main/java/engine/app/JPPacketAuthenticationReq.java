/*
 * Common packet header fields plus one int, m_iServiceVersion, starting at zero.
 */
package engine.app;

class JPPacketAuthenticationReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_iServiceVersion;
}
