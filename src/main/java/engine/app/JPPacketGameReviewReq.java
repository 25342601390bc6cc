/*
 * Carries only the shared five header fields and has no payload of its own.
 */
package engine.app;

class JPPacketGameReviewReq{
	short		m_Size;
	short		m_Type;
	int		m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;	
}
