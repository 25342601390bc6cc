/*
 * Request holder with an array of item indexes.
 */
package engine.app;

class JPPacketDeleteItemReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long[] m_ai64ItemIndex;
	
	public JPPacketDeleteItemReq()
	{
		// The array has exactly 10 slots, all zero until set; it has no separate count field.
		m_ai64ItemIndex = new long[10];
	}
}
