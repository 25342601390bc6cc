/*
 * Only the five header fields; nothing beyond them is declared.
 */
package engine.app;

class JPPacketUpdateItemListReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;


	public JPPacketUpdateItemListReq() {
		super();
	}

}
