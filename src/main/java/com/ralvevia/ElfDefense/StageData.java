/*
 * Holds per-stage tables as parallel arrays indexed by stage slot, plus top-three rankings for
 * story stages. Story stages fill the first StageSize slots in world-major order, followed by
 * trial and event slots, and the lookup methods search or compute those slot indices.
 */
package com.ralvevia.ElfDefense;

public class StageData 
{
	public static final int RankingSize = 3;
	public static final int WorldSize = 7;
	public static final int StoryMapSize = 20;
	public static final int StageSize = StoryMapSize * WorldSize;
	public static final int TrialSize = 3;
	public static final int EventSize = 9;
	/**
	 * StageSize is 20 * 7 = 140, so Size is 140 + 3 + 9 = 152 slots in each parallel array.
	 */
	public static final int Size = StageSize + TrialSize + EventSize;
	public static final int STAGE_TYPE_NORMAL	= 0;
	public static final int STAGE_TYPE_HARD		= 1;
	public static final int STAGE_TYPE_TRIAL		= 2;
	public static final int STAGE_TYPE_EVENT		= 3;
	public static final int STAGE_TYPE_SIZE		= 4;
	public static final int NormalStart	= 0;
	public static final int HardStart		= 1000;
	public static final int TrialStart	= 2000;
	public static final int EventStart	= 3000;
	/**
	 * Three parallel arrays hold one ranking row per place; Clear resets every row to score 0, an
	 * empty nickname and leader id 1000.
	 */
	public class StageRank
	{
		public int[] m_RankingScore = new int[RankingSize];
		public  String[] m_RankingNickName = new String[RankingSize];
		public int[] m_RankingLeaderID = new int[RankingSize];
		
		void Clear()
		{
			for(int i=0;i<RankingSize;i++)
			{
				m_RankingScore[i] = 0;
				m_RankingNickName[i] = "";
				m_RankingLeaderID[i] = 1000;	
			}			
		}
		
	}
	
	public StageRank[] m_StageRank;
	public short[] m_No = new short[Size];
	public short[] m_Type = new short[Size];
	public short[] m_World = new short[Size];
	public short[] m_Stage = new short[Size];
	public short[] m_Theme = new short[Size];
	public short[] m_MapIndex = new short[Size];
	public short[] m_WaveNum = new short[Size];
	public short[] m_MapGrade = new short[Size];
	public int[] m_MaxScore = new int[Size];
	public int[] m_MaxLeaf = new int[Size];
	public int[] m_CompleteItemIndex = new int[Size];
	public int[] m_CompleteItemNum = new int[Size];
	public short[] m_MiniMapWorld = new short[Size];
	public short[] m_MiniMapStage = new short[Size];
	public int[] m_ShovelTowerRate = new int[Size];
	public int[] m_ShovelTowerLevel = new int[Size];
	public int[] m_ShovelGoldValue = new int[Size];
	public int[] m_ShovelLeafValue = new int[Size];
	public int[] m_QuestID = new int[Size];
	public int[] m_QuestValue = new int[Size];
	public short[] m_StartGold = new short[Size];
	
	boolean[] m_BossState = new boolean[Size];
	
	short[] m_RewardBoxSize = new short[Size];
	
	int[] m_ShovelTowerMin = new int[Size];
	int[] m_ShovelTowerMax = new int[Size];
	
	public StageData()
	{
		// Rankings exist only for the 140 story slots, not for trial or event slots.
		m_StageRank = new StageRank[StageSize];
		for(int i=0;i<StageSize;i++)
		{
			m_StageRank[i] = new StageRank();
			m_StageRank[i].Clear();
		}
	}
	
	/**
	 * Linear search for the first slot whose m_No equals No; it returns 0 both when slot 0 matches
	 * and when nothing matches, and while the arrays are unfilled, No 0 matches slot 0.
	 */
	public int GetIndex(int No)
	{
		for(int i=0;i<Size;i++)
		{
			if(m_No[i] == No)
				return i;
		}
		
		return 0;
	}
	
	/**
	 * Same search over m_Type, with the same 0 result for slot 0 and for no match.
	 */
	public int GetTypeIndex(int Type)
	{
		for(int i=0;i<Size;i++)
		{
			if(m_Type[i] == Type)
				return i;
		}
		
		return 0;
	}
	
	/**
	 * Returns its argument unchanged.
	 */
	public int GetDropItemSize(int Index)
	{
		return Index;
	}
	
	/**
	 * World-major slot: World 3, Stage 7 gives 3 * 20 + 7 = 67.
	 */
	public int GetStageIndex(int World,int Stage)
	{
		return World * StoryMapSize + Stage;
	}
}
