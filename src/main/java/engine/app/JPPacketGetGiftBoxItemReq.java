/*
 * Holds the shared header fields plus a sequence ID and an index, both shorts.
 */
package engine.app;

class JPPacketGetGiftBoxItemReq{
	short		m_Size;
	short		m_Type;
	int		m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;	
	
	short   m_sGiftBoxSequenceID;
	short   m_sIndex;
}
