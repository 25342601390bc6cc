/*
 * Plain holder of a nickname and an item TID, no behaviour.
 */
package engine.app;

class CAnnouncerGainInfo {
	public CAnnouncerGainInfo() {
		
	}
	
	String m_NickName = "";
	short m_ItemTID = 0;
}
