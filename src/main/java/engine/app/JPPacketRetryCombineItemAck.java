/*
 * Header fields plus a long item index and a short item TID, all zero-initialized.
 */
package engine.app;

class JPPacketRetryCombineItemAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	long m_ItemIndex;

	short m_ItemTID;


	public JPPacketRetryCombineItemAck() {
		super();
	}
	
}
