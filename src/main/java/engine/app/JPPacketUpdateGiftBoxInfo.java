/*
 * Element of JPPacketUpdateGiftBoxAck's array: nickname starting empty, item index, item count,
 * type byte.
 */
package engine.app;

class JPPacketUpdateGiftBoxInfo {


	String m_NickName = "";

	short m_sItemIndex;

	short m_sItemCount;

	byte m_cGiftBoxType;


	public JPPacketUpdateGiftBoxInfo() {
		super();
	}
	
}
