/*
 * Plain holder of PVP point, play count, ranking and win count.
 */
package engine.app;

class CPVPMyRanking {
	public CPVPMyRanking() {
		
	}
	
	int m_iPVPPoint = 0;
	int m_iPVPPlayCount = 0;
	int m_iPVPRanking = 0;
	int m_iPVPWinCount = 0;
}
