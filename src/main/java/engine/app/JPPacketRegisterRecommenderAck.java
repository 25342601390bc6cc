/*
 * Carries only the shared five header fields, and its constructor does nothing.
 */
package engine.app;

class JPPacketRegisterRecommenderAck{
	short		m_Size;
	short		m_Type;
	int		m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;	

	public JPPacketRegisterRecommenderAck()
	{
   	}
}
