/*
 * Plain holder of weekly point, play count, ranking, win count, percent, state.
 */
package engine.app;

class CWeeklyPVPInfo {
	public CWeeklyPVPInfo() {
		
	}
	
	int m_iWeeklyPoint = 0;
	int m_iWeeklyPlayCount = 0;
	int m_iWeeklyRanking = 0;
	int m_iWeeklyWinCount = 0;
	int m_iWeeklyPercent = 0;
	
	byte m_cWeeklyState = 0;
}
