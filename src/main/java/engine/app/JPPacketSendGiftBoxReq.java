/*
 * Header fields plus a long friend index and an int shop-item-buy index.
 */
package engine.app;

class JPPacketSendGiftBoxReq {
	
	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	long m_i64FriendIndex;

	int m_iShopItemBuyIndex;


	public JPPacketSendGiftBoxReq() {
		super();
	}

}
