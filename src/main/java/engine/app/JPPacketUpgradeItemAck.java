/*
 * Header fields plus one CAccountItem main item, created at declaration so it starts non-null.
 */
package engine.app;

class JPPacketUpgradeItemAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	CAccountItem m_csMainItem = new CAccountItem();


	public JPPacketUpgradeItemAck() {
		super();
	}

}
