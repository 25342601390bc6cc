/*
 * Holds the shared header fields, an int result code, and two two-element int arrays for item IDs
 * and item counts that start zero-filled.
 */
package engine.app;

class JPPacketMarketServiceAck{	
	short	m_Size;
	short	m_Type;
	int	m_ConnectionID;
	byte	m_ImsiKey;
	long	m_PCSequenceID;
	
	//nak result
	int m_iNakResult;
	
	int[] m_itemID;
	int[] m_itemCount;
	
	public JPPacketMarketServiceAck(){
		m_itemID    = new int[2];
		m_itemCount = new int[2];
	}
}
