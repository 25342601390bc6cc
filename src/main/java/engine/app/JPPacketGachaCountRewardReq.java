/*
 * Holds the shared five header fields plus one int index parameter.
 */
package engine.app;

class JPPacketGachaCountRewardReq{
	short   m_Size;
	short   m_Type;
	int   	m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;
	
    // Parameter
    int		m_Index;
}
