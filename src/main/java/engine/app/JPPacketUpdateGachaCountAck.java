/*
 * Header fields, an int gacha count, a ten-byte reward array, and a long refresh time.
 */
package engine.app;

class JPPacketUpdateGachaCountAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_GachaCount;

	byte m_GachaCountReward[] = new byte[10];

	long m_GachaCountRefreshTime;


	public JPPacketUpdateGachaCountAck() {
		super();
	}
	
}
