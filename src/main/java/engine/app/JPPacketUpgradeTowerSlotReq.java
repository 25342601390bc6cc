/*
 * Header fields plus an int shop-item-buy index and a short tower slot index.
 */
package engine.app;

class JPPacketUpgradeTowerSlotReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iShopItemBuyIndex;

	short m_sTowerSlotIndex;


	public JPPacketUpgradeTowerSlotReq() {
		super();
	}
	
}
