/*
 * Reply holding a box type and an item-id array fixed at 11 zeroed slots.
 */
package engine.app;

class JPPacketGachaBoxAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	short m_sGachaBoxType;	
	
	short[] m_asItemTID;
	
	public JPPacketGachaBoxAck()
	{
		m_asItemTID = new short[11];
	}
}
