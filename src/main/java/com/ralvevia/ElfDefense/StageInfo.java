/*
 * Stores a clear index, a stage number, and a score and star byte for each of the 20 story stages.
 */
package com.ralvevia.ElfDefense;

class StageInfo 
{
	int m_cClearIndex; 
	short m_sStage;
	int[] m_aiScore = new int[StageData.StoryMapSize];
	byte[] m_acStar = new byte[StageData.StoryMapSize];
}
