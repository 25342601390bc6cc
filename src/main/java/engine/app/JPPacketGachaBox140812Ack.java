/*
 * Reply holding a box type, a pay-type byte and an item-id array of exactly 11 zeroed slots.
 */
package engine.app;

class JPPacketGachaBox140812Ack {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	short m_GachaBoxType;	
	short[] m_ItemTID;
	byte m_GachaBoxPayType;
	
	public JPPacketGachaBox140812Ack()
	{
		m_ItemTID = new short[11];
	}

}
