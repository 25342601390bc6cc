/*
 * Aims at a unit, waits for a short wind-up, fires a single missile slot, then damages a live unit
 * that lies on the map and releases the missile.
 */
package com.ralvevia.ElfDefense;

class ElfTowerDevil extends Tower{

	//공격 콜리젼 처리
	boolean  CheckCommonCollison( int iUnitID)
	{
		boolean ret=false;
		Pos missilePos = new Pos();
		
		
		// The first contact only turns the tower, records the target and restarts the animation.
		// It still returns true so the unit counts as engaged.
		if(m_State == 0)
		{
			SetTowerAngleToUnit(iUnitID,0);
			m_State = 1;
			m_missile[0].m_TargetUnitNum = iUnitID;
			m_AniFrame = 0;
			ret = true;
		} else if(m_missile[0].m_state == 0)
		{
			if(m_missile[0].m_TargetUnitNum == iUnitID)
			{
				// The missile fires only after three animation frames, and only at the locked
				// target. It starts at position (0,0) and resets the attack cooldown.
				if(m_AniFrame >= 3)
				{
					if(m_missile[0].m_state == 0)
					{
						missilePos.m_x = 0;
						missilePos.m_y = 0;
						MissileDataSet(m_missile[0], m_Angle, 0.0f, missilePos, iUnitID);
						m_AtkFrame = TowerGetAtkSpeed();
						
						Lib.FxPlay(m_sndEffect,false);
						ret = true;
					} else ret = true;
				} else ret = true;
				
			}
		}
		
		return ret;
	}
	
	//미사일 유닛 충돌
	void MissileCollision(int iUnitID,int waveCnt,int imissile)
	{	
		//미사일 유효한지
		if(m_missile[imissile].m_state != 1) return;
		
		//유효한 데미지 유닛인지
		if(m_pGameUnit.m_Unit[iUnitID].m_state != 2)
		{
			//맨 왼쪽 칸의 경우 패스
			if(m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x < 0 || m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y < 0 ) return;
			// Units past the map's width or height in tiles times 80 are skipped, so the missile
			// stays alive.
			if(m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x > m_pGameMain.m_MapWidthCnt*80 || m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y > m_pGameMain.m_MapHeightCnt*80) return;
			
			TowerUnitDamage(iUnitID,-1);
			MissileDataRelease(m_missile[imissile]);
		}
	}
}
