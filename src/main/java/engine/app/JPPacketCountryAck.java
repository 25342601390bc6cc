/*
 * Reply holder with a single int result code.
 */
package engine.app;

class JPPacketCountryAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_iNakResult;	
	
	public JPPacketCountryAck()
	{
	}
}
