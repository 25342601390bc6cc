/*
 * State for one play session: the chosen stage, the towers placed so far, the play type and
 * several tutorial and flow flags. The Get methods translate m_iStage into stage-table data. Each
 * one calls Define.g_StageData.GetIndex to find the stage's row and reads a single column from it.
 * Each returns 0 when m_iStage is -1 or no row matches.
 */
package com.ralvevia.ElfDefense;

public class GamePlayData 
{
	public static final int BUILD_MAX_TOWER 		= 150; //게임에 배치할수 있는 타워의 최대의 수
	public short m_iStage;
	/**
	 * The type, level and position arrays are parallel: index i in each describes the same tower,
	 * and only the first m_TowerCnt entries are meaningful.
	 */
	public int[] m_TowerType = new int[BUILD_MAX_TOWER];		//배치된 타워
	public int[] m_TowerLv = new int[BUILD_MAX_TOWER];		//배치된 타워 레벨
	/**
	 * The Pos elements stay null until each one is assigned.
	 */
	public  Pos[] m_TowerPos = new Pos[BUILD_MAX_TOWER];			//배치된 타워의 X,Y 좌표
	public int 	m_TowerCnt;								//배치된 타워의 수
	public int m_iFriendTowerLV;
	public int m_iFrindTowerIndex;
	public short	m_bBoostUse[] = new short[8];

	public int m_iPlayType;
	public String m_strNick = new String();
	public int m_iFightUser;
	
	public static final int PLAYTYPE_NONE 		= 0;
	public static final int PLAYTYPE_STAGE	 	= 1;
	public static final int PLAYTYPE_PVP 		= 2;

	public boolean		m_bGameGuestLogin;
	public boolean		m_bTutorial;
	public boolean		m_bOptionTutorial;
	public boolean		m_bGameContinue;
		
	public int 			m_iGameStateType;
	public boolean		m_bGamePlay;
	public boolean 		m_bWaitGameStart;
	
	public int m_iStageShovelTowerLevel;
	public int m_iStageShovelGold;
	public int m_iStageShovelLeaf;
	public int m_iStageShovelTowerRate;
	
	/**
	 * Both previous-play values start at -1, so no earlier play is recorded yet.
	 */
	public int m_PrevPlayWorld = -1;
	public int m_PrevPlayStage = -1;
	boolean m_PrevPlayClear = true;
	
	public int m_iTargetCreepNum;//목표로 잡은 Creep값
	public long m_iGameBeginTime;
	
	public boolean m_bPerfectClear;
	public boolean m_iGameClearTip;
	
	public long m_iWithFrindID;
	
	int GetMapType()//Stage 기반 데이터
	{
		int Mapid = 0;
		// For example, m_iStage == -1 skips the lookup and returns 0.
		if (m_iStage != -1)
		{
			int MapIndex = Define.g_StageData.GetIndex(m_iStage);
			if (MapIndex != -1)
				Mapid = Define.g_StageData.m_Theme[MapIndex];
		}
		return Mapid;
	}
	
	/**
	 * Gives the same result as GetMapType, the theme column.
	 */
	int GetMapTheme()//Stage 기반 데이터
	{
		return GetMapType();
	}
	
	/**
	 * Returns the row's m_MapIndex value, or 0 when there is no stage or no matching row.
	 */
	int GetMapIndex()//Stage 기반 데이터 
	{
		int Mapidx = 0;
		if (m_iStage != -1)
		{
			int MapIndex = Define.g_StageData.GetIndex(m_iStage);
			if (MapIndex != -1)
				Mapidx = Define.g_StageData.m_MapIndex[MapIndex];
		}
		return Mapidx;
	}
	
	int GetMapWorld()
	{
		int World = 0;
		if (m_iStage != -1)
		{
			int StageIndex = Define.g_StageData.GetIndex(m_iStage);
			if (StageIndex != -1)
				World = Define.g_StageData.m_World[StageIndex];
		}
		return World;
	}

	/**
	 * Reads the m_Stage column of the row found for m_iStage; this may differ from the raw ID in
	 * m_iStage.
	 */
	int GetStage()
	{
		int Stage = 0;
		if (m_iStage != -1)
		{
			int StageIndex = Define.g_StageData.GetIndex(m_iStage);
			if (StageIndex != -1)
				Stage = Define.g_StageData.m_Stage[StageIndex];
		}
		return Stage;
	}
}
