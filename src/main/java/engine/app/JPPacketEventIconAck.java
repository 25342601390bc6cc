/*
 * Reply with a count and an info array of exactly three slots, each filled with a new entry.
 */
package engine.app;

class JPPacketEventIconAck {
	
	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_Count;
	JPEventIconInfo[] m_Info;
	
	public JPPacketEventIconAck()
	{
		m_Info = new JPEventIconInfo[3];
		
		for( int i = 0 ; i < 3 ; i++ )
			m_Info[i] = new JPEventIconInfo();
	}
}
