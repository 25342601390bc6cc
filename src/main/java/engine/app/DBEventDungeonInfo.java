/*
 * Plain holder of clear count, index, play count and play time.
 */
package engine.app;

class DBEventDungeonInfo {
	public DBEventDungeonInfo() {
		
	}
	
	short m_sClearCount = 0;
	short m_sIndex = 0;
	short m_sPlayCount = 0;
	short m_sPlayTime = 0;
}
