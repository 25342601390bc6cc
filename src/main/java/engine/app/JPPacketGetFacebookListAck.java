/*
 * Holds the shared header fields, an int count and a fixed 30-slot array of list entries.
 */
package engine.app;

class JPPacketGetFacebookListAck{
	short   m_Size;
	short   m_Type;
	int   m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;
	
	int	m_Count;
	JPGetFacebookListAckInfo[] m_Data = new JPGetFacebookListAckInfo[30];
	
	public JPPacketGetFacebookListAck(){
		// Every one of the 30 slots gets an object here, so no element of m_Data is null.
		for(int i=0; i<30; i++){
			m_Data[i] = new JPGetFacebookListAckInfo();
		}
	}
}
