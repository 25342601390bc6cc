/*
 * Holds the shared five header fields plus an item TID and its count, both ints.
 */
package engine.app;

class JPPacketGachaCountRewardAck{
	short   m_Size;
	short   m_Type;
	int   	m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;
	
	int	m_ItemTID;
	int	m_ItemCount;
}
