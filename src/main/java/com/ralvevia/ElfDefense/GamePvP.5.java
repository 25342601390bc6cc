package com.ralvevia.ElfDefense;

public class GamePvP {
    static int m_state;
    int m_MapHeightCnt;
    int m_MapWidthCnt;
    short m_sAttackTeam;
    short m_sAttackTower;
    
    TowerPvP[][] m_Tower;

    Box m_TargetTowerBox;

    // Per-frame update of the missiles of the currently attacking tower: moves them by tower type,
    // applies damage and debuffs on arrival, and advances their animation.
    void MissileUpdate()
    { 
        int iAttackTeam = m_sAttackTeam;
        int iTowerIndex = m_sAttackTower;
        short sDefenseTeam = GetDefenseTeam();
        int iTowerType;

        // Nothing moves in state 4, when no team is attacking, or when the attacking slot holds no
        // tower (ID -1).
        if(m_state == 4 || iAttackTeam == -1 || m_Tower[iAttackTeam][iTowerIndex].m_ID == -1)
        {
        	return;
        }
		// State 0 marks a free missile slot.
		for(int k = 0; k < 3; k++)//미사일의 갯수는 최대3개
		{
			if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 0)
				continue;

         // 공격 중이던 적의 좌표를 기억
            int iTargetIndex = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TargetUnitNum;
            if(iTargetIndex == -1)	
                continue;
 			// Caculate Target's Store Position;
            int iCannonPosX = GetTowerPosX(sDefenseTeam, iTargetIndex,0) -GetTowerPosX(iAttackTeam, iTowerIndex,0);
            int iCannonPosY = GetTowerPosY(sDefenseTeam, iTargetIndex,0)-GetTowerPosY(iAttackTeam, iTowerIndex,0);
            iTowerType = Define.GetTowerType(m_Tower[iAttackTeam][iTowerIndex].m_ID);
            if(iTowerType == 3 ||		
               iTowerType == 0 ||	// 적을 백터를 구함.
               iTowerType == 1 ||		// 벡터에 따라 미사일을 이동시킨다.
               iTowerType == 14 || 
               iTowerType == 27 || 
               iTowerType == 24 ||
               iTowerType == 25 ||
               iTowerType == 20 ||
               iTowerType == 28  ||
               iTowerType == 23 ||
               iTowerType == 6 ||
               iTowerType == 16 ||
               iTowerType == 13 ||
               iTowerType == 31 ||
            	    iTowerType == 37 ||
               	iTowerType == 38
            )
            {
	            // The angle is taken from the vertical axis, so sin gives the x share and cos the
	            // y share of a 50-unit step. For dx=300 and dy=400 the missile moves 30 in x and
	            // 40 in y. Both parts are truncated to int.
	            float Angle = (float)Math.atan2(Math.abs(iCannonPosX), Math.abs(iCannonPosY));
	            
	            // Direction supplies the signs the absolute values dropped: 1 is left-up, 2
	            // right-up, 3 left-down, 4 right-down. Any other value leaves the missile where it
	            // is.
	            switch(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction)//디렉션번호에 의해서 x,y의 각도의 값이 각각 달라진다.
	              {
	                case 1:
	            	   m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -= (int) (50.0 *(Math.sin(Angle)));// 날라가는 X축 
		               m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y -= (int)(50.0 * (Math.cos(Angle)));// 날라가는 y축
	                   break;
	                case 2:
	            	   m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x += (int) (50.0 *(Math.sin(Angle)));// 날라가는 X축 
		               m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y -= (int) (50.0 * (Math.cos(Angle)));// 날라가는 y축
	            	   break;
	                case 3:
	            	   m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -= (int)(50.0 *(Math.sin(Angle)));// 날라가는 X축 
		               m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y += (int)(50.0 * (Math.cos(Angle)));// 날라가는 y축
	            	   break;
	                case 4:
	            	   m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x += (int) (50.0 *(Math.sin(Angle)));// 날라가는 X축 
		               m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y += (int) (50.0 * (Math.cos(Angle)));// 날라가는 y축
	            	   break;
	              }	            
	            
	            // m_w and m_h get the far edge coordinates here, not a width and height. The
	            // result is a 160-unit square centred on the target.
	            m_TargetTowerBox.m_x = GetTowerPosX(sDefenseTeam, iTargetIndex,0) - 80;//적의 크기 x축 증가
	            m_TargetTowerBox.m_y = GetTowerPosY(sDefenseTeam, iTargetIndex,0) - 80;	//적의 크기 y축 증가
	            m_TargetTowerBox.m_w = GetTowerPosX(sDefenseTeam, iTargetIndex,0) + 80;
	            m_TargetTowerBox.m_h = GetTowerPosY(sDefenseTeam, iTargetIndex,0)+ 80;
	          
			   if(Lib.PointBoxCollision(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos, m_TargetTowerBox))
				{
					// These splash types also fall into the final else below, so they deal splash
					// damage and direct damage.
					if(iTowerType == 27 || iTowerType == 24 || iTowerType == 31)
					{
						TowerSplashDamage(iAttackTeam, iTowerIndex,k, -1);
					}
			  		
					if(iTowerType == 25 || iTowerType == 20)
					{
						TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					}
					else if(iTowerType == 28 || iTowerType == 23)
					{
						if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_bFreeze)
						{
							// The freeze debuff is added before the damage call, using the tower's
							// value at index 3 for its level.
							AddDebuff(sDefenseTeam,iTargetIndex, 2, TGame.GetTowerDefValue(m_Tower[iAttackTeam][iTowerIndex].m_ID, m_Tower[iAttackTeam][iTowerIndex].m_Lv, 3), 0, 0);
						}
						TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					}
					else if(iTowerType == 6)
					{
						TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					}
					else
					{
						TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					}
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
			   }// 방향에 따라 이동후 좌표가 캐릭터의 박스와 충돌처리.
			   // The map is 80 units per cell, plus a 50-unit margin on each side. With a width of
			   // 10 cells, any x above 850 releases the missile.
			   if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x < -50//왼쪽으로 가다가 -50에서 제한
			   || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x > 80*m_MapWidthCnt+50
			   || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y < -50
			   || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y > 80*m_MapHeightCnt+50)
			   {
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
			   }
            }
            // Charging types fire once the frame passes 16, then restart at frame 1.
            if(iTowerType == 5 || iTowerType == 30)//충전 (사격 직전 상태동안 애니메이션 변화 없음)
            {
				// 포신 각도 설정해주고,
            	SetTowerAngleToUnit(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, k);
	
            	m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame++;//미사일 후레임 증가
								
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame > 16)		//미사일 충전
				{
					
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame =1;
					
                    TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					// The attack is counted only for the last missile of a charging run: slot 2,
					// or one whose next slot is not in state 1.
					if(k == 2)
						SetAttackCount(iAttackTeam);
					else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k + 1].m_state != 1)
						SetAttackCount(iAttackTeam);
				}
            }
			else if(iTowerType == 10)
			{
				// Instant types resolve on the first frame they are in state 1.
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 1)	//사용중일때
				{
					TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					// 확률에 따라 디버프 추가
					if(m_Tower[sDefenseTeam][iTargetIndex].m_ID != -1
							&& TGame.GetTowerDefValue(m_Tower[iAttackTeam][iTowerIndex].m_ID, m_Tower[iAttackTeam][iTowerIndex].m_Lv, 4) >= Lib.RandomNext() % 100)
					{
						AddDebuff(sDefenseTeam, iTargetIndex, 1, TGame.GetTowerDefValue(m_Tower[iAttackTeam][iTowerIndex].m_ID, m_Tower[iAttackTeam][iTowerIndex].m_Lv, 3), 0, 0);
					}
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 35)
			{
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 1)	//사용중일때
				{
					TowerAllDamage(iAttackTeam, iTowerIndex, iTargetIndex);
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 11 || iTowerType == 34)
			{
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 1)	//사용중일때
				{
					// The missile is snapped to 40 units above the target so the splash is centred
					// there.
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x = GetTowerPosX(sDefenseTeam, iTargetIndex,0); 
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y = GetTowerPosY(sDefenseTeam, iTargetIndex,0)-40;
					TowerSplashDamage(iAttackTeam, iTowerIndex, k, iTargetIndex);	//데미지줌(대상, 공격타워, 미사일번호,...)
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 12)
			{		
				TowerGetAtkRange(iAttackTeam, iTowerIndex);
				int missile_speed = 50;

				// Boomerang: team 0 throws toward +x and team 1 toward -x. After 20 frames it
				// turns back, covering 1000 units each way at 50 per frame.
				if(iAttackTeam == 0)
				{
					if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame < 20)
					{
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x +=missile_speed;
					}
					else
					{
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -= missile_speed;
					}
				}
				else if(iAttackTeam == 1)
				{
					if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame < 20)
					{
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -=missile_speed;
					}
					else
					{
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x += missile_speed;
					}
				}
					
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame++;

				// Its life ends at frame 40, and damage is checked only while the frame stays
				// below 38.
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame >= 40 )
				{
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame < 38)
				{
					TowerBoomerangDamage(m_Tower[iAttackTeam][iTowerIndex].m_missile[k], sDefenseTeam, iAttackTeam, iTowerIndex);
				}
			}
			else if(iTowerType == 15)
			{				
				int missile_speed = 50;

				// This shot flies straight in the team's direction and is released at frame 15.
				if(iAttackTeam == 0)
				{
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x +=missile_speed;
				}
				else if(iAttackTeam == 1)
				{
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -=missile_speed;
				}
					
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame++;
				
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame >= 15 )
				{
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame < 15)
				{
					TowerBoomerangDamage(m_Tower[iAttackTeam][iTowerIndex].m_missile[k], sDefenseTeam, iAttackTeam, iTowerIndex);
				}
			}
			else if( iTowerType == 4||iTowerType == 33)
			{				
				// The line attack fires once, on animation frame 5. Directions 0 to 3 map to +x,
				// -x, -y and +y.
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame == 5)
				{
				int iNiddlePosX = 0;
				int iNiddlePosY = 0;
				int iTotalDamage = 0;
				
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 0)
				{
					iNiddlePosX = 1;
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 1)
				{
					iNiddlePosX = -1;
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 2)
				{
					iNiddlePosY = -1;
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 3)
				{
					iNiddlePosY = 1;
				}
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame == 5)
					{
						if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 0 || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 1)
						{
							iTotalDamage = iNiddlePosX * 2;
						}
						else
						{
							iTotalDamage = iNiddlePosY*2;
						}
					}
					else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame == 8)
					{
						if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 0 || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 1)
						{
							iTotalDamage = iNiddlePosX * 3;
						}
						else
						{
							iTotalDamage = iNiddlePosY*3;
						}
					}

					TowerLineDamage(iAttackTeam, iTowerIndex, sDefenseTeam , 
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TargetUnitNum);
				}
			}	
			else if(iTowerType == 2
					|| iTowerType == 18
					|| iTowerType == 32)
			{		
				// 포물선 높이
				int Z = (int)(Math.sin(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame * 30 * 180
							/ m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance / 180.0f * 3.1415927f) * 100.0);
						
				// Arc shot: progress is Frame*30/TotalDistance, and Z = sin(progress*pi)*100 lifts
				// the missile. The lift peaks at 100 units halfway. With a TotalDistance of 300,
				// frame 5 is halfway with Z=100. TotalDistance must be nonzero.
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_x 
							+ m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x * 30
							* m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame / m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance;
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_y 
							+ m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y * 30
							* m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame / m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance
							- Z;

				// It lands one frame after progress reaches the end. With a TotalDistance of 300
				// that is frame 11.
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame == m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance/30+1)
				{
                    TowerSplashDamage(iAttackTeam, iTowerIndex,k, -1);
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
				else
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame++;
		
			}	
			else if(iTowerType == 21	|| iTowerType == 17 || iTowerType == 36)
			{
			
				// These types are timed by the tower's own animation frame, not the missile's.
				if(m_Tower[iAttackTeam][iTowerIndex].m_AniFrame == 16)
				{
                    TowerSplashDamage(iAttackTeam, iTowerIndex,k, -1);
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 26)
			{
				if(m_Tower[iAttackTeam][iTowerIndex].m_AniFrame == 40)
				{
                    TowerSplashDamage(iAttackTeam, iTowerIndex,k, -1);
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}	
			else if(iTowerType == 22	|| iTowerType == 19	|| iTowerType == 29)
			{						
				// These types hit twice, on tower frames 6 and 8. The missile is released only
				// after the second hit.
				if(m_Tower[iAttackTeam][iTowerIndex].m_AniFrame == 6)
				{
                    TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
				}
				if(m_Tower[iAttackTeam][iTowerIndex].m_AniFrame == 8)
				{
                    TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);

					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
            
			
			// Charging types keep their missile animation still while charging.
			if(iTowerType != 5 && iTowerType != 30)
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame++;

			if(iTowerType == 3||		
                iTowerType == 0 ||
                iTowerType == 1 ||
                iTowerType == 2 ||
                iTowerType == 18 ||
                iTowerType == 32 ||
                iTowerType == 37 ||
               	iTowerType == 38)
			{
				// Looping effects wrap to frame 0 when they reach their frame count.
				if(Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame = 0;
			}
			else if(iTowerType == 6)
			{
				if(Define.g_AniMissileEffect[6].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame = 0;
			}
			else if(iTowerType == 25 || iTowerType == 20)
			{
				// Type 20 reuses the effect of type 25.
				if(Define.g_AniMissileEffect[25].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame = 0;
			}
			else if(iTowerType == 4 || iTowerType == 33)
			{
				// Line attacks are released when their effect animation ends, instead of looping.
				if(Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
				{
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 27 || iTowerType == 24 || iTowerType == 31)
			{
				if(Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame = 0;
			}
		}
	} 
}
