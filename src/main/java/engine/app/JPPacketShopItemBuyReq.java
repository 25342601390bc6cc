/*
 * Same fields as JPPacketShopItemBuyAck: header plus one int index.
 */
package engine.app;

class JPPacketShopItemBuyReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iIndex;


	public JPPacketShopItemBuyReq() {
		super();
	}
	
}
