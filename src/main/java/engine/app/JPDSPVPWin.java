/*
 * Plain record of three package-private int fields, with no behaviour.
 */
package engine.app;

class JPDSPVPWin {

	int m_Index;
	int m_Min;
	int m_Max;
}
