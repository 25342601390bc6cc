package com.ralvevia.ElfDefense;

public class HeroTowerFire extends Tower 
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
			TowerSplashDamage(imissile, waveCnt, -1);
			// 미사일이 필요 없으므로 종료.
			MissileDataRelease(m_missile[imissile]);
		}
	}
	
}
