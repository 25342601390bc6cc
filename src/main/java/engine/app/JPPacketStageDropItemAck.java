/*
 * Header fields, a drop count, and two ten-element short arrays holding item TIDs and item counts.
 */
package engine.app;

class JPPacketStageDropItemAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short m_sStageDropItemCount;

	short m_sItemTID[] = new short[10];

	short m_sItemCount[] = new short[10];


	public JPPacketStageDropItemAck() {
		super();
	}

}
