/*
 * Holds the shared header fields plus one int tick value.
 */
package engine.app;

class JPPacketPingEvent{
	short   	m_Size;
	short   	m_Type;
	int   		m_ConnectionID;
	byte    	m_ImsiKey;
	long    	m_PCSequenceID;
	
	int		m_uiCurrentTick;
}
