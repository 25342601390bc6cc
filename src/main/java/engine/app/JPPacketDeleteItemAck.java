/*
 * Reply holding a delete count and a game-point value.
 */
package engine.app;

class JPPacketDeleteItemAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_iDeleteCount;
	int m_iGamePoint;
	
	public JPPacketDeleteItemAck()
	{
	}
}
