/*
 * Holds the shared header fields, an index, and a 20-element short consumables array that is
 * zero-filled at construction.
 */
package engine.app;

class JPPacketPVPStartReq{	
	short		m_Size;
	short		m_Type;
	int			m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;
	
	short		m_sIndex;
	short[]  	m_asConsumables;
	
	public JPPacketPVPStartReq(){
		m_asConsumables = new short[20];
	}
}
