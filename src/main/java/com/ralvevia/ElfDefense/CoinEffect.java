/*
 * Plain record for a coin effect: screen position, animation frame, and gold and leaf values.
 */
package com.ralvevia.ElfDefense;

class CoinEffect
{
	int		m_iPosX;		
	int		m_iPosY;		
	int		m_iFrame;
	int   	m_iGold;
	int   	m_iLeaf;
}
