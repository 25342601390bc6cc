/*
 * Holds a PVP rank, point total and nickname; the constructor sets the nickname so it starts
 * non-null.
 */
package engine.app;

class PVPRankingInfo
{
	int		m_iPVPRanking;
	int		m_iPVPPoint;
	String	m_NickName;					// 닉네임 

	public PVPRankingInfo()
	{
		m_NickName = "";
	}

}
