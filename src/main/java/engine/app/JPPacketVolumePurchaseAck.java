/*
 * Plain field holder for a size, type, sequence ID, shop TID, connection ID and count, with no
 * behavior.
 */
package engine.app;

class JPPacketVolumePurchaseAck
{
	short m_Size;
	short m_Type;
	long m_PCSequenceID;
	int m_ShopTID;
	int m_ConnectionID;
	int m_Count;
	byte m_ImsiKey;
	
	public JPPacketVolumePurchaseAck()
	{
		
	}
}
