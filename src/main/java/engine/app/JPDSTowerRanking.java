/*
 * Holds one ranking row: an index paired with an int value.
 */
package engine.app;

class JPDSTowerRanking {

	int m_Index;
	int m_Value;
}
