/*
 * Header fields plus one short drop-item count; it carries no item arrays itself.
 */
package engine.app;

class JPPacketStageDropItemReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short m_sStageDropItemCount;


	public JPPacketStageDropItemReq() {
		super();
	}
	
}
