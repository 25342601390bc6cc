/*
 * Holds one announcer text string, empty by default, no behaviour.
 */
package engine.app;

class CAnnouncerTextInfo {
	public CAnnouncerTextInfo() {
		
	}
	
	String m_Text = "";
}
