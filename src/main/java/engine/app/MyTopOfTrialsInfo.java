/*
 * Plain holder of a user count, a ranking, a stage TID and a play time.
 */
package engine.app;

class MyTopOfTrialsInfo
{
	int m_iTotalUserCount;	// 4
	int m_iMyRanking;
	short m_sStageTID;
	int m_sPlayTime;
	
	public MyTopOfTrialsInfo()
	{
		
	}

}
