package engine.app;

class TargetTopOfTrialsInfo{
	int         m_iMyRanking;		//유저의 시도의 탑 순위
	int         m_sPlayTime;		//게임 플레이 시간
	short       m_sStageTID;		//게임 플레이 스테이지
	String      m_NickName = "";	//유저 닉네임

	public TargetTopOfTrialsInfo() {

	}
}
