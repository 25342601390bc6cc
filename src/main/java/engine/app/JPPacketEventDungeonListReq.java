/*
 * Header-only request with no payload fields.
 */
package engine.app;

class JPPacketEventDungeonListReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	public JPPacketEventDungeonListReq()
	{
	}
}
