/*
 * Header fields plus a single int index, zero until set.
 */
package engine.app;

class JPPacketShopItemBuyAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iIndex;


	public JPPacketShopItemBuyAck() {
		super();
	}
	
}
