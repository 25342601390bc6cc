/*
 * Plain data holder for position, frame, state and water-drop counters, with no behaviour.
 */
package com.ralvevia.ElfDefense;

/** Pot */
class Pot
{
	int		m_iX;
	int		m_iY;
	int		m_iFrame;
	
	int		m_iState;
	
	boolean	m_bDropWater;
	int		m_iDropWaterCnt;
	int		m_iDropWaterFrame;
}
