/*
 * Header fields plus a ten-element short ticket array, zero-filled.
 */
package engine.app;

class JPPacketUpdateTicketAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short[] m_asTicket = new short[10];


	public JPPacketUpdateTicketAck() {
		super();
	}
	
}
