/*
 * Header fields plus one int cash value, zero by default.
 */
package engine.app;

class JPPacketToastPromotinAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_CashValue;


	public JPPacketToastPromotinAck() {
		super();
	}
	
}
