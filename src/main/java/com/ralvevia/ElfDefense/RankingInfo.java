package com.ralvevia.ElfDefense;

class RankingInfo
{ 
	short m_sStage;		//< Stage
	/**
	 * Parallel arrays of 20 entries each, paired by index.
	 */
	int[] m_aiAccountUniqueID = new int[20];		///< 계정 Unique ID
	int[] m_aiScore = new int[20];  ///< Score
}
