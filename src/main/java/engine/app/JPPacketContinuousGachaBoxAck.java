/*
 * Reply holder with two short fields, a box type and an item id.
 */
package engine.app;

class JPPacketContinuousGachaBoxAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	short m_GachaBoxType;
	short m_ItemTID;
	
	public JPPacketContinuousGachaBoxAck()
	{
	}
}
