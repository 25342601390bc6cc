/*
 * Holds the shared header fields, a selected box number, and two short arrays for item TIDs and
 * counts.
 */
package engine.app;

class JPPacketPVPEndItemBoxAck{
	short				m_Size;
	short				m_Type;
	int				m_ConnectionID;	
	byte				m_ImsiKey;
	long				m_PCSequenceID;

	short				m_sSelectItemBox;
	short[]       		m_asItemTID;
	short[]     		m_asItemCount;
	
	public JPPacketPVPEndItemBoxAck(){
		// Both arrays have a fixed length of 3 and start zero-filled.
		m_asItemTID = new short[3];
		m_asItemCount = new short[3];
	}
}
