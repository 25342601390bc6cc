/*
 * Header fields plus a twenty-element short consumables array, zero-filled at construction.
 */
package engine.app;

class JPPacketUpdateConsumablesAck {

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;
	
	short m_asConsumables[] = new short[20];


	public JPPacketUpdateConsumablesAck() {
		super();
	}

}
