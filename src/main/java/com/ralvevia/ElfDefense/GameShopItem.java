/*
 * One shop entry: the item ID and name, the purchase currency (0 cash, 1 gold, 2 ticket), the
 * price, the counts and the display index.
 */
package com.ralvevia.ElfDefense;

class GameShopItem 
{
	int		m_iItemClass;
	int		m_iItemID;
	String	m_itemName;
	int 	m_iBuyType;				//0: 캐쉬, 1: 골드, 2: 티켓
	float 	m_fPay;
	int 	m_iNum;
	int		m_iExtraNum;	
	int		m_iBounsItem;	
	int		m_iItemStatue;
	int		m_iShowShopIndex;
	int 	m_iItemLinkIndex;
	short	m_sItemLogIndex;

	public void Set() 
	{
	}
}
