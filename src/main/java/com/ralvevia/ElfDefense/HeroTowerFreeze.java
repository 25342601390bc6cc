/*
 * Freeze hero tower that hits one unit when its missile point enters the unit box.
 */
package com.ralvevia.ElfDefense;

public class HeroTowerFreeze extends Tower
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 미사일 데미지 판정
	///////////////////////////////////////////////////////////////////////////////////////////////	
	@Override
	void MissileCollisionAdditory(int iUnitID, int waveCnt, int imissile)
	{
		
		if(Lib.PointBoxCollision(m_missile[imissile].m_Pos, m_UnitBox))
		{
			// 데미지 처리
			if(m_missile[imissile].m_bFreeze) 
			{
				// Only missiles carrying the freeze flag add debuff kind 2, with a value taken
				// from the tower's level data.
				m_pGameUnit.AddDebuff(iUnitID, 2, TGame.GetTowerDefValue(m_ID, m_Lv, 3) , 0, 0);	
			}
			
			// Damage applies on every hit, whether or not the missile froze.
			TowerUnitDamage(iUnitID, -1);
			// 미사일 종료.
			MissileDataRelease(m_missile[imissile]);
		}	
		
	}
	
}
