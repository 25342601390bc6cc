/*
 * Holds the shared header fields plus a message, an int ID, an IP, a short port and a connection
 * type, and both strings start empty.
 */
package engine.app;

class JPPacketHandshakeReq{
	short	m_Size;
	short	m_Type;
	int   	m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;
	
    // Parameter
    String	m_Message;
    int		m_ID;
    String	m_IP;
    short	m_Port;
    int		m_ConnectionType;
	
	public JPPacketHandshakeReq(){
		// Parameter
		m_Message		= "";
	    m_IP			= "";
	}
}
