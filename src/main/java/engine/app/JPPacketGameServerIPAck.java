/*
 * Holds the shared header fields plus a server IP string and a short port, and the IP starts as an
 * empty string rather than null.
 */
package engine.app;

class JPPacketGameServerIPAck{	
	short	m_Size;
	short	m_Type;
	int	m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;	

	// Parameter
	String	m_strServerIP;
	short	m_sServerPort;
	
	public JPPacketGameServerIPAck(){
		m_strServerIP	= "";
	}
}
