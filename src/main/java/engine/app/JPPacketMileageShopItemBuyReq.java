/*
 * Holds the shared header fields plus one short index.
 */
package engine.app;

class JPPacketMileageShopItemBuyReq{
	short		m_Size;
	short		m_Type;
	int			m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;	
	
	short   m_sIndex;
}
