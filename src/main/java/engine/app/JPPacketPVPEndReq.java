/*
 * Holds the shared header fields plus a state byte, an index and a selected item box.
 */
package engine.app;

class JPPacketPVPEndReq{	
	short	m_Size;
	short	m_Type;
	int		m_ConnectionID;
	byte	m_ImsiKey;
	long	m_PCSequenceID;

	byte	m_cState;
	short	m_sIndex;
	short	m_sSelectItemBox;
}
