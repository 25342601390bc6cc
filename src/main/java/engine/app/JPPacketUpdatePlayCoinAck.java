/*
 * Header fields plus cash, game and gift box points, play coin count, recovery time and user EXP.
 */
package engine.app;

class JPPacketUpdatePlayCoinAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iCashPoint;

	int m_iGamePoint;

	int m_iGiftBoxPoint;

	short m_sPlayCoin;

	int m_iPlayCoinRecoveryTime;

	int m_iUserEXP;


	public JPPacketUpdatePlayCoinAck() {
		super();
	}
	
}
