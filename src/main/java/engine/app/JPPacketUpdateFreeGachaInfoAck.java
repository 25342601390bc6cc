/*
 * Header fields, two long free-gacha times, and an int free gold gacha count with its maximum.
 */
package engine.app;

class JPPacketUpdateFreeGachaInfoAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	long m_FreeCashGachaTime;

	long m_FreeGoldGachaTime;

	int m_FreeGoldGachaCount;

	int m_FreeGoldGachaMaxCount;


	public JPPacketUpdateFreeGachaInfoAck() {
		super();
	}
	
}
