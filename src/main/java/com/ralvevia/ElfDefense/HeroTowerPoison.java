package com.ralvevia.ElfDefense;

public class HeroTowerPoison extends Tower 
{
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 미사일 데미지 판정
	///////////////////////////////////////////////////////////////////////////////////////////////	
	@Override
	void MissileCollisionAdditory(int iUnitID, int waveCnt, int imissile)
	{
		// 유닛과의 사각 판정
		
		// 타격 검사에 들어간다.
		if(Lib.PointBoxCollision(m_missile[imissile].m_Pos, m_UnitBox))
		{						
			// 데미지 판정.
			// 데미지 처리
			if(m_pGameUnit.m_Unit[iUnitID].m_state != 2)
			{
				// The poison debuff carries the tower's current damage.
				m_pGameUnit.AddDebuff(iUnitID, 3, 130, TowerGetDamage() , 0);	
				// Restarts the unit's animation from frame 0 when it is poisoned.
				m_pGameUnit.m_Unit[iUnitID].m_AniFrame = 0;
			}
			
			// 미사일이 필요 없으므로 종료.
			MissileDataRelease(m_missile[imissile]);
		}
				
	}
	
}
