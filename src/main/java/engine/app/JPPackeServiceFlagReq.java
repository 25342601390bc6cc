/*
 * Carries only the common packet header fields, with no body.
 */
package engine.app;

class JPPackeServiceFlagReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
}
