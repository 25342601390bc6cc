/*
 * Holds the shared header fields plus a result int and a packet type int.
 */
package engine.app;

class JPPacketRequestNak{
	short		m_Size;
	short		m_Type;
	int		m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;
	
	// Parameter
	int			m_eResult;
	int			m_iPacketType;
}
