/*
 * Header fields plus friend index, shop buy index, gift box type and m_eNakResult, all zero by
 * default.
 */
package engine.app;

class JPPacketSendGiftBoxAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	long m_i64FriendIndex;

	int m_iShopItemBuyIndex;

	byte m_cGiftBoxType;

	int m_eNakResult;
	

	public JPPacketSendGiftBoxAck() {
		super();
	}

}
