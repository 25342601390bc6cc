/*
 * Header fields, a selected box number, and two three-element short arrays of item TIDs and item
 * counts.
 */
package engine.app;

class JPPacketTopOfTrialsItemBoxAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;
	
	short m_sSelectItemBox;

	short[] m_asItemTID = new short[3];

	short[] m_asItemCount = new short[3];


	public JPPacketTopOfTrialsItemBoxAck() {
		super();
	}

}
