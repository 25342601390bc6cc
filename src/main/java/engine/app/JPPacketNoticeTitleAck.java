/*
 * Holds the shared header fields, an int count and a 20-slot title list.
 */
package engine.app;

class JPPacketNoticeTitleAck{
	short	m_Size;
	short	m_Type;
	int   	m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;
	
	// Parameter
	int	     m_Count;
	JPNoticeTitleInfo[] m_NoticeTitleList = new JPNoticeTitleInfo[20];
	
	public JPPacketNoticeTitleAck(){
		// Fills every one of the 20 slots, so no element of the title list is null.
		for(int i=0; i<20; i++)
		{
			m_NoticeTitleList[i] = new JPNoticeTitleInfo();
		}
	}
}
