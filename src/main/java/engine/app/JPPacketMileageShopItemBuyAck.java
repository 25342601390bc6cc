/*
 * Holds the shared header fields plus an item TID and an item count, both ints.
 */
package engine.app;

class JPPacketMileageShopItemBuyAck{
	short    m_Size;
	short    m_Type;
	int   	 m_ConnectionID;
	byte     m_ImsiKey;
	long     m_PCSequenceID;

	// Parameter
	int		 m_iItemTID;	
	int		 m_iItemCount;
}
