/*
 * Holds the shared header fields plus one int index.
 */
package engine.app;

class JPPacketNoticeRewardReq{
	short	m_Size;
	short	m_Type;
	int   	m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;
	
	// Parameter
	int		m_Index;
}
