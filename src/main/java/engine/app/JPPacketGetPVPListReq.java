/*
 * Holds the shared header fields plus one boolean refresh flag.
 */
package engine.app;

class JPPacketGetPVPListReq{
	short		m_Size;
	short		m_Type;
	int			m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;	
	boolean 	m_bRefresh;
}
