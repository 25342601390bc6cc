/*
 * Foot hero tower that deals splash damage at one animation frame rather than on missile contact.
 */
package com.ralvevia.ElfDefense;

public class HeroTowerFoot extends Tower 
{
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 미사일 데미지 판정
	///////////////////////////////////////////////////////////////////////////////////////////////	
	@Override
	void MissileCollision(int iUnitID, int waveCnt, int imissile)
	{
		// 애니메이션의 특정 프레임에서 판정
		int iAttackFrame = 8;
		
		// Tower type 26 hits later, so damage falls at m_AniFrame 40 instead of 16, since the
		// check compares against twice iAttackFrame.
		if(Define.GetTowerType(m_ID) == 26)
		{
			iAttackFrame = 20;				
		}
		
		if(m_AniFrame==iAttackFrame * 2)
		{
			TowerSplashDamage(imissile, waveCnt, -1);
			
			MissileDataRelease(m_missile[imissile]);
		}
		
	}
}
