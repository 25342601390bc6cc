/*
 * Header fields, a box count, a short sequence ID, and 100 JPPacketUpdateGiftBoxInfo entries the
 * constructor fills so none starts null.
 */
package engine.app;

class JPPacketUpdateGiftBoxAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iGiftBoxCount;

	JPPacketUpdateGiftBoxInfo[] m_acUpdateGiftBox = new JPPacketUpdateGiftBoxInfo[100];

	short m_sGiftBoxSequenceID;

	public JPPacketUpdateGiftBoxAck() {
		super();
		
		for(int i=0;i<100;i++){
			m_acUpdateGiftBox[i] = new JPPacketUpdateGiftBoxInfo();
		}
	}

}
