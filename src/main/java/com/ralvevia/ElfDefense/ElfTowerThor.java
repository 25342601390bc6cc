/*
 * Plays a hit effect at the unit's feet, damages the unit, and may stun it, all once per live
 * missile, which is then released.
 */
package com.ralvevia.ElfDefense;

class ElfTowerThor extends Tower{


	void MissileCollision(int iUnitID,int waveCnt,int imissile)
	{
		if(m_missile[imissile].m_state == 1)
		{
			m_pGameMain.AddMapEffect(0, Define.g_AniMissileEffect[10], 3, 2, m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x+(m_pGameUnit.m_Unit[iUnitID].m_Width/2),
					m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y+m_pGameUnit.m_Unit[iUnitID].m_Heigth,1.2f);
			
			TowerUnitDamage(iUnitID,-1);
			
			//스펠 확률
			if(m_pGameUnit.m_Unit[iUnitID].m_state != 2)
			{
				if(TGame.g_UnitData[m_pGameUnit.m_Unit[iUnitID].m_ID].m_SturnRate == 0)
				{
					if(TGame.GetTowerDefValue(m_ID, m_Lv, 4)>= Lib.RandomNext()%100 )
					{
						m_pGameUnit.AddDebuff(iUnitID, 1, TGame.GetTowerDefValue(m_ID, m_Lv, 3), 0, 0);
					}
				}
			}
			
			MissileDataRelease(m_missile[imissile]);
		}
	}
}
