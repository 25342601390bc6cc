/*
 * Connection-close notice with connection type, server id and a message string that starts
 * non-null.
 */
package engine.app;

class JPPacketCloseEvent {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_ConnectionType;
	int m_ServerID;
	
	String m_CloseMessage;
	
	public JPPacketCloseEvent()
	{
		m_CloseMessage = new String();
	}
}
