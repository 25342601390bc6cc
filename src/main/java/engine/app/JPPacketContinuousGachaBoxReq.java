/*
 * Request holder with a single short box-type field.
 */
package engine.app;

class JPPacketContinuousGachaBoxReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	short m_GachaBoxType;
	
	public JPPacketContinuousGachaBoxReq()
	{
	}
}
