/*
 * Moves a live missile to the bottom centre of the hit unit, deals splash damage from that point
 * using the unit's id, and releases the missile.
 */
package com.ralvevia.ElfDefense;

class ElfTowerHammer extends Tower{

	
	void MissileCollision(int iUnitID,int waveCnt,int imissile)
	{
		//미사일 유효한지
		if(m_missile[imissile].m_state != 1) return;
		
		   m_missile[imissile].m_Pos.m_x = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x+(m_pGameUnit.m_Unit[iUnitID].m_Width/2);
		   m_missile[imissile].m_Pos.m_y = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y+m_pGameUnit.m_Unit[iUnitID].m_Heigth;
		   
		   TowerSplashDamage(imissile, waveCnt, iUnitID);
		   
		   MissileDataRelease(m_missile[imissile]);
	}
	
}
