/*
 * Header fields, a long main item index, and a ten-element long array of delete item indexes.
 */
package engine.app;

class JPPacketUpgradeItemReq {
	

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	long m_i64MainItemIndex;

	long m_ai64DeleteItemIndex[] = new long[10];


	public JPPacketUpgradeItemReq() {
		super();
	}
	
}
