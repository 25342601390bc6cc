/*
 * Flies a hunter arrow in a straight line, damaging each live unit it crosses. It avoids hitting
 * the last-damaged unit twice in a row and releases the arrow once it leaves the map area.
 */
package com.ralvevia.ElfDefense;

class ElfTowerHunter extends Tower{

	/**
	 * Index of the last unit damaged, or -1. It is skipped by the scan and cleared when the arrow
	 * goes off the map.
	 */
	private int m_AttackUnitIndex = -1;
	
	//미사일 유닛 충돌
	void MissileCollision(int iUnitID,int waveCnt,int imissile)
	{
		float rad = m_missile[imissile].m_Radian;
		int arrowSpeed = 20;
		
		// The direction only picks the signs. The 20-step move is split by the sine and cosine of
		// the stored radian. For example, with rad 0 and direction 1, x is unchanged and y drops
		// by 20.
		switch(m_missile[imissile].m_Direction)
		{
		case 1:
			m_missile[imissile].m_Pos.m_x -= (int)((double)arrowSpeed * Math.sin(rad));
			m_missile[imissile].m_Pos.m_y -= (int)((double)arrowSpeed * Math.cos(rad));
			break;
		case 2:
			m_missile[imissile].m_Pos.m_x += (int)((double)arrowSpeed * Math.sin(rad));
			m_missile[imissile].m_Pos.m_y -= (int)((double)arrowSpeed * Math.cos(rad));
			break;
		case 3:
			m_missile[imissile].m_Pos.m_x -= (int)((double)arrowSpeed * Math.sin(rad));
			m_missile[imissile].m_Pos.m_y += (int)((double)arrowSpeed * Math.cos(rad));
			break;
		case 4:
			m_missile[imissile].m_Pos.m_x += (int)((double)arrowSpeed * Math.sin(rad));
			m_missile[imissile].m_Pos.m_y += (int)((double)arrowSpeed * Math.cos(rad));
			break;
		}
		
		// The w and h fields are filled with the unit's right and bottom edges, not its width and
		// height.
		m_UnitBox.m_x = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x;
		m_UnitBox.m_y = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y;
		m_UnitBox.m_w = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x+m_pGameUnit.m_Unit[iUnitID].m_Width;
		m_UnitBox.m_h = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y+m_pGameUnit.m_Unit[iUnitID].m_Heigth;
	
		Box MonBox = new Box();
		// Scans the first waveCnt units. Each box starts 8 below the unit's top. The test point is
		// missile slot 0's position, several units can be hit in one call, and the last one hit is
		// remembered.
		for(int i=0;i<waveCnt;i++)
		{
			//타워 공격 가능한 몬스터인지 
			if(m_AttackUnitIndex != i && m_pGameUnit.m_Unit[i].m_state != 2)
			{
				
				MonBox.m_x = m_pGameUnit.m_Unit[i].m_Pos.m_x;
				MonBox.m_y = m_pGameUnit.m_Unit[i].m_Pos.m_y+8;
				MonBox.m_w = m_pGameUnit.m_Unit[i].m_Pos.m_x+m_pGameUnit.m_Unit[i].m_Width;
				MonBox.m_h = m_pGameUnit.m_Unit[i].m_Pos.m_y+m_pGameUnit.m_Unit[i].m_Heigth;
				if(Lib.PointBoxCollision(m_missile[0].m_Pos, MonBox)){
					GameState.g_SpriteManager.PlayFx("sound_elf_spear",false);
					TowerUnitDamage(i,-1);
					m_AttackUnitIndex = i;
				}
			}
		}
		
		//off Screeb
		if(m_missile[imissile].m_Pos.m_x <-50 ||
				m_missile[imissile].m_Pos.m_x > (m_MapWidthCnt*80)+50	||
				m_missile[imissile].m_Pos.m_y <-50 ||
				m_missile[imissile].m_Pos.m_y > (m_MapHeightCnt*80)+50)
		{
			// Leaving the map plus a 50-unit margin forgets the last target, so a reused arrow can
			// hit that unit again.
			m_AttackUnitIndex = -1;
		}
		
		m_missile[imissile].m_AniFrame ++;
		// The animation wraps at the frame count of the sequence for the current level (m_Lv - 1).
		if(m_missile[imissile].m_AniFrame >= Define.g_AniMissileEffect[15].GetFrameNumber(m_Lv-1)*1)
			m_missile[imissile].m_AniFrame = 0;
		
		//off Screeb
		if(m_missile[imissile].m_Pos.m_x <-50 ||
				m_missile[imissile].m_Pos.m_x > (m_MapWidthCnt*80)+50	||
				m_missile[imissile].m_Pos.m_y <-50 ||
				m_missile[imissile].m_Pos.m_y > (m_MapHeightCnt*80)+50)
		{
			MissileDataRelease(m_missile[imissile]);
		}
	}
	
	
}
