package engine.app;

/*! \brief 스테이지 관련 정보
 */
class JRStageInfo
{
	int[]	m_aiScore;				//!< 스테이지별 플레이 점수
	
	public JRStageInfo()
	{
		// Fixed at 20 entries, so stage indexes must stay in 0-19.
		m_aiScore = new int[20];
	}

}
