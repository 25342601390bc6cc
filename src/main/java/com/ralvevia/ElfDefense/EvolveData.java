package com.ralvevia.ElfDefense;

class EvolveData
{
	/**
	 * Each table holds SIZE (60) entries, indexed the same way.
	 */
	public static final int SIZE = 60;

	char[] m_BaseRarity 			= new char[SIZE];		// 진화 가능한 회차의 공통적으로 필요한 등급의 정령
	short[]	m_MaterialRarity	= new short[SIZE];		// 재료가 되는 정령의 등급
	short[]	m_MaterialItem		= new short[SIZE];		// 재료가 되는 정령의 아이템 번호
	char[]	m_MaterialItemNum	= new char[SIZE];		// 재료기 되는 정령의 필요한 갯수
	int[]	m_Pay				= new int[SIZE];		// 필요 영혼석

	/**
	 * Returns the first rarity entry of the tower's data.
	 */
	public int GetItemIndex1( int TowerID ){ return Define.g_TowerData[TowerID].m_iRarity[0]; }
}
