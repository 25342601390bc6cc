/*
 * When the missile point enters the unit box, tower type 6 adds debuff 5 carrying the tower damage
 * and then hits the unit, while type 31 deals splash damage. The missile is released in either
 * case.
 */
package com.ralvevia.ElfDefense;

public class ElfTowerCloud extends Tower{

	//미사일 유닛 데미지 추가
	void MissileCollisionAdditory(int iUnitID,int waveCnt,int imissile)
	{
		if(Lib.PointBoxCollision(m_missile[imissile].m_Pos, m_UnitBox))
		{
			//기본 데미지
			if(Define.GetTowerType(m_ID) == 6)
			{
				m_pGameUnit.AddDebuff(iUnitID, 5, 100, TowerGetDamage(), TGame.GetTowerDefValue(m_ID, m_Lv, 4)+GetTowerAuraBuff(10));
				TowerUnitDamage(iUnitID,-1);
			}
			else if(Define.GetTowerType(m_ID) == 31)
			{
				TowerSplashDamage(imissile,waveCnt,-1);
			}
			
			MissileDataRelease(m_missile[imissile]);
		}
	}
}
