/*
 * Plain record of four package-private int fields, with no behaviour.
 */
package engine.app;

class JPDSRecommenderCountReward {

	int m_Index;
	int m_RecommenderCount;
	int m_ItemTID;
	int m_ItemCount;
}
