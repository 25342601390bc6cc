/*
 * Plain field holder with the same fields as the acknowledgement packet, with no behavior.
 */
package engine.app;

class JPPacketVolumePurchaseReq
{
	short m_Size;
	short m_Type;
	long m_PCSequenceID;
	int m_ShopTID;
	int m_ConnectionID;
	int m_Count;
	byte m_ImsiKey;
	
	public JPPacketVolumePurchaseReq()
	{
	}
}
