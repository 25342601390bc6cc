/*
 * Holds 140 rows of tower experience and price values; rarity and level are small numbers stored
 * as chars.
 */
package com.ralvevia.ElfDefense;

class TowerExpData
{
	static int	SIZE = 140;

	char[]	m_iRarity = new char[SIZE];
	char[]	m_Lv = new char[SIZE];
	
	int[]	m_iExpNext = new int[SIZE];
	int[]	m_iExpCombine = new int[SIZE];	
	int[]	m_iPayCombine = new int[SIZE];
	short[]	m_iPaySale = new short[SIZE];
	
	/**
	 * Reads the shared Define.g_TowerExpData, not this instance; returns the first row with this
	 * rarity, or 0 if none.
	 */
	static int GetIndex(int Rarity)
	{
		for(int i=0; i<SIZE;i++)
		{
			if(Define.g_TowerExpData.m_iRarity[i] == Rarity)
				return i; 
		}
		return 0;
	}
	
}
