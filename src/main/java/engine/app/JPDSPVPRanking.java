/*
 * Plain record of two package-private int fields, with no behaviour.
 */
package engine.app;

class JPDSPVPRanking {

	int m_Index;
	int m_Value;
}
