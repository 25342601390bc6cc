/*
 * Holds the shared header fields, an ID string that starts empty, an int count and a fixed 30-slot
 * entry array.
 */
package engine.app;

class JPPacketGetFacebookListReq{
	short   m_Size;
	short   m_Type;
	int   m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;
	
	String m_FacebookID;
	int	m_Count;
	JPGetFacebookListReqInfo[] m_Data = new JPGetFacebookListReqInfo[30];
	
	public JPPacketGetFacebookListReq(){
		
		m_FacebookID    = "";
		// Every one of the 30 slots is filled, so any index below 30 never yields null.
		for(int i=0; i<30; i++){
			m_Data[i] = new JPGetFacebookListReqInfo();
		}
	}
}
