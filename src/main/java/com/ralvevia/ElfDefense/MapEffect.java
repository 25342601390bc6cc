/*
 * Holds the position, timing, scale and animation of one map effect.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;

class MapEffect
{
	int			m_iAction;
	int			m_iType;
	int			m_iPosX,m_iPosY;
	int			m_iDelay;
	int			m_iFrame;
	float		m_fScale;
	
	TAni		m_pAni;
}
