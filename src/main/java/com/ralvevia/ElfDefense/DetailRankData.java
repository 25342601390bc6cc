/*
 * Stores a stage's ranking entries: three account ids with their scores, plus this player's rank
 * and score.
 */
package com.ralvevia.ElfDefense;

class DetailRankData
{
	short	m_sStage;
	int		m_aiAccountUniqueID[]	= new int [3];		
	int		m_aiScore[] = new int [3];
	int		m_iMyRanking;
	int		m_iMyScore;
}
