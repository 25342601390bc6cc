package engine.app;

class TopOfTrialsRankingInfo{
	int         m_iRanking;		//유저의 시도의 탑 순위
	int         m_PlayTime;		 
	String      m_NickName = "";	//유저 닉네임

	public TopOfTrialsRankingInfo() {
	
	}
}
