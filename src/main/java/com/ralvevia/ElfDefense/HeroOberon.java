package com.ralvevia.ElfDefense;

public class HeroOberon extends Tower{
	
	
	
	/**
	 * State 0 locks onto the first unit offered. In state 1, only that same unit continues the
	 * attack; any other unit returns false.
	 */
	@Override
	boolean CheckCommonCollison(int iUnitID)
	{
								
		if(m_State==0)
		{
			m_State = 1;
	
			m_missile[0].m_TargetUnitNum = iUnitID;
			m_AniFrame = 0;
			
			return true;
		}
		else if(m_State==1)
		{
			if(m_missile[0].m_TargetUnitNum!=iUnitID)
			{
								
				return false;					
			}
			else
			{
				// Waits until animation frame 3 before firing.
				if(m_AniFrame < 3)
					return true;		
				
				if(m_missile[0].m_state != 0)
				{
					// 미사일이 발사 된 채로 잇으면, 타격 시 까지는 벗어났어도 공격이 끊기지 않도록 한다.
					
					return true;
				}
					
				// 미사일 세팅
				Pos DmgPos = new Pos();
				
				DmgPos.m_x = 0;
				DmgPos.m_y = 0;						
				// Zero offset, so the damage position adds nothing to the target.
				MissileDataSet(m_missile[0], m_Angle, 0, DmgPos, iUnitID);
				
				// Restarts the attack cooldown only when a missile is actually fired.
				m_AtkFrame = TowerGetAtkSpeed();
				// 미사일 사운드 재생.
				Lib.FxPlay(m_sndEffect, false);		
								
				return true;
			}
		}		
		
		return false;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////
	// 미사일 데미지 판정
	///////////////////////////////////////////////////////////////////////////////////////////////	
	@Override
	void MissileCollision(int iUnitID, int waveCnt, int imissile)
	{	
		
		// 타격 검사에 들어간다.
		if(m_missile[imissile].m_state==1)
		{
			// 맵 전체를 대상으로 데미지를 가한다.				
			for(int i=0; i<200; i++)
			{
				// 유닛이 죽었으면 그냥 넘어간다.						 
				if(m_pGameUnit.m_Unit[i].m_state == 2 || m_pGameUnit.m_Unit[i].m_Pos.m_x < 0 || m_pGameUnit.m_Unit[i].m_Pos.m_y < 0) continue;
				// 맵 밖의 유닛은 넘어간다.
				if(m_pGameUnit.m_Unit[i].m_Pos.m_x > Game_Main.m_MapWidthCnt*80 || m_pGameUnit.m_Unit[i].m_Pos.m_y > Game_Main.m_MapHeightCnt*80) continue;
				
				// Damage ignores iUnitID. Every live unit inside the map, out of all 200 slots, is
				// hit once.
				TowerUnitDamage(i, -1);
			}
			
			// 종료해준다.
			MissileDataRelease(m_missile[imissile]);
		}		
	}
		
	
	
}
