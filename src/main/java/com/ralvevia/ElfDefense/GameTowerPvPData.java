package com.ralvevia.ElfDefense;

class GameTowerPvPData 
{
	/**
	 * Nine entries, the same count as the tower slots in GameTowerData.
	 */
	int[] m_EnemyTowerID = new int[9];//Enemy의 타워 정보
	int[] m_EnemyTowerLv = new int[9];
}
