/*
 * Reply with two strings, a type and a message, both made non-null by the constructor.
 */
package engine.app;

class JPPacketEventMessageAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;

	
	String m_EventType;	
	String m_EventMessage;
	
	public JPPacketEventMessageAck()
	{
		m_EventType = new String();
		m_EventMessage = new String();
	}
}
