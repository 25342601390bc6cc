/*
 * Connection notice carrying connection type and server id; it has no strings.
 */
package engine.app;

class JPPacketConnectEvent {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_ConnectionType;
	int m_ServerID;
	
	public JPPacketConnectEvent()
	{
	}
}
