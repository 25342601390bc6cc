/*
 * Holds one shop row: index, float price, bonus item id and count.
 */
package engine.app;

class JPDSShopData {

	int m_Index;
	float m_Price;
	int m_BonusItemTID;
	int m_BonusItemCount;
}
