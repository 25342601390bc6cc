/*
 * Reply holder carrying one short item field and one long index.
 */
package engine.app;

class JPPacketCombineItemAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	short m_ItemTID;
	long m_ItemIndex;
	
	public JPPacketCombineItemAck()
	{
	}
}
