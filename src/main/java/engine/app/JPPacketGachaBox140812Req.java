/*
 * Request holder with a short box type and a byte pay type.
 */
package engine.app;

class JPPacketGachaBox140812Req {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	short m_GachaBoxType;
	byte m_GachaBoxPayType;
	
	public JPPacketGachaBox140812Req()
	{
	}
}
