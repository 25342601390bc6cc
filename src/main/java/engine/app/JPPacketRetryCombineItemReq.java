/*
 * Header fields plus one long main item index, zero until a caller assigns it.
 */
package engine.app;

class JPPacketRetryCombineItemReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	long m_i64MainItemIndex;


	public JPPacketRetryCombineItemReq() {
		super();
	}
	
}
