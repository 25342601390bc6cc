/*
 * Ranking data for trial stages: the player's own results in arrays of 20 filled up to m_iMySize,
 * and leaderboards of up to 20 entries for each of STAGE_SIZE stages.
 */
package com.ralvevia.ElfDefense;

public class TrialRankInfo
{
	public static final int STAGE_SIZE = 3;
	
	public short[]	m_sMyStageTID = new short[20];
	public int[]	m_sMyPlayTime = new int[20];
	public int[]	m_iMyRanking = new int[20];
	public int[]	m_iMyRankingPercent = new int[20];
	
	int[]			m_iListSize = new int[STAGE_SIZE];
	public short[]	m_sListStageTID = new short[20];
	public int[][]	m_iListRanking = new int[STAGE_SIZE][20];
	
	
	public String[][]	m_strListNickName = new String[STAGE_SIZE][20];
	public int[][]	m_sListPlayTime = new int[STAGE_SIZE][20];
	
	public int		m_iMyPalayClear;
	public int		m_iMyPalayCount;
	public int		m_RewardPlayCount;
	public int		m_iMySize;
	public boolean	m_RewardState;
	TrialRankInfo()
	{
		m_iMySize = 0;
		m_RewardState = false;
	}
	/**
	 * Searches only the first m_iMySize entries and returns -1 when the stage is not among them.
	 */
	int GetMyIndex(int Stage)
	{
		for(int i=0; i<m_iMySize;i++)
		{
			if(m_sMyStageTID[i] == Stage)
			{
				return i;
			}
		}
		return -1;
	}
	
}
