/*
 * Holds the shared header fields plus a config string, a connection type and a server ID, and the
 * config starts empty.
 */
package engine.app;

class JPPacketHandshakeAck{
	short			m_Size;
	short			m_Type;
	int				m_ConnectionID;
	byte			m_ImsiKey;
	long			m_PCSequenceID;
	
	// Parameter
	String			m_Config;
	int				m_ConnectionType;
	int             m_ServerID;
	
	public JPPacketHandshakeAck(){
		// Parameter
		m_Config = "";
	}
}
