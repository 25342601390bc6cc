/*
 * Header fields, a text count, and 100 JPPacketUpdateGiftBoxTextInfo entries built in the
 * constructor, so each slot is usable without a null check.
 */
package engine.app;

class JPPacketUpdateGiftBoxTextAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iGiftBoxTextCount;

	JPPacketUpdateGiftBoxTextInfo m_acUpdateGiftBoxText[] = new JPPacketUpdateGiftBoxTextInfo[100];


	public JPPacketUpdateGiftBoxTextAck() {
		super();
		
		for(int i=0; i<100; i++){
			m_acUpdateGiftBoxText[i] = new JPPacketUpdateGiftBoxTextInfo();
		}
	}

}
