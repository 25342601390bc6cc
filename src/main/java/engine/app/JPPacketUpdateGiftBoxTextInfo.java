/*
 * Element of JPPacketUpdateGiftBoxTextAck's array: an int index and text starting empty.
 */
package engine.app;

class JPPacketUpdateGiftBoxTextInfo {


	int m_iIndex;

	String m_Text = "";

	public JPPacketUpdateGiftBoxTextInfo() {
		super();
	}

}
