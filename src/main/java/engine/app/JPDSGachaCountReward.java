/*
 * Plain record of four package-private int fields, with no behaviour.
 */
package engine.app;

class JPDSGachaCountReward {

	int m_Index;
	int m_GachaCount;
	int m_ItemTID;
	int m_ItemCount;
}
