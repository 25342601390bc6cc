/*
 * Holds one stage drop row: an index with min and max values.
 */
package engine.app;

class JPDSStageDrop {

	int m_Index;
	int m_Min;
	int m_Max;
}
