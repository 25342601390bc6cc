/*
 * Plain holder of ranking percent, ranking, ranking index and stage TID.
 */
package engine.app;

class CDailyTopOfTrialsInfo {
	public CDailyTopOfTrialsInfo() {
		
	}
	
	byte	m_cRankingPercent = 0;
	int		m_iRanking = 0;
	int		m_iTowerRankingIndex = 0;
	short	m_sStageTID = 0;
}
