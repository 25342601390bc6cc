/*
 * On impact, rolls a slow debuff against the unit's slow rate, or shows an effect for units with a
 * zero slow rate, then always damages the unit and releases the missile.
 */
package com.ralvevia.ElfDefense;

public class ElfTowerIce extends Tower{

	//미사일 유닛 데미지 추가
	void MissileCollisionAdditory(int iUnitID,int waveCnt,int imissile)
	{
		if(Lib.PointBoxCollision(m_missile[imissile].m_Pos, m_UnitBox))
		{
			// cc is the slow chance as a percent and is compared with a 0-99 roll. For example, cc
			// 30 succeeds on rolls 0 to 30.
			int cc = TowerGetSlowRate(TGame.g_UnitData[m_pGameUnit.m_Unit[iUnitID].m_ID].m_SlowRate);
			
			if(cc >= Lib.RandomNext()%100)
				m_pGameUnit.AddDebuff(iUnitID, 0, TGame.GetTowerDefValue(m_ID, m_Lv, 3),m_Lv+1, 0);
			else if(TGame.g_UnitData[m_pGameUnit.m_Unit[iUnitID].m_ID].m_SlowRate == 0){
				
				m_pGameMain.AddMapEffect(0, Define.g_AniUnitEff, 3, 1, 
						m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x+(m_pGameUnit.m_Unit[iUnitID].m_Width/2)-4, 
						m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y+m_pGameUnit.m_Unit[iUnitID].m_Heigth, 
						1.2f);
			}
			TowerUnitDamage(iUnitID,-1);
			MissileDataRelease(m_missile[imissile]);
		}
	}
}
