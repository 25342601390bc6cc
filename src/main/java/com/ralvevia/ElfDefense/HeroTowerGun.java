/*
 * Gun hero tower that damages one unit twice in a single attack.
 */
package com.ralvevia.ElfDefense;

class HeroTowerGun extends Tower {
	
	@Override
	void MissileCollision(int iUnitID, int waveCnt, int imissile)
	{
		if(m_AniFrame == 6)
		{
			TowerUnitDamage(iUnitID, -1);
		}
		
		// The second hit at frame 8 also releases the missile, which ends the attack.
		if(m_AniFrame == 8)
		{
			TowerUnitDamage(iUnitID, -1);
			MissileDataRelease(m_missile[imissile]);
		}
	}
	
	
	
	
}
