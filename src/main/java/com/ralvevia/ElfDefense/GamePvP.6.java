package com.ralvevia.ElfDefense;
import engine.app.SArea;
import engine.app.TSystem;

public class GamePvP {
	int							m_iBuffRangeAniFrame;
	Box							m_TargetTowerBox;
	TowerPvP[][]				m_Tower;
	
	short						m_sAttackTeam;
	short						m_sAttackTower;
	
	/**
	 * Draws up to three missiles of the single attacking tower; the slot count matches the cap of
	 * 3 in TowerGetThunderMissileCnt.
	 */
	void MissileDraw()
	{
		int iTowerIndex;
		int k, iTowerType, alpha = 255;
		int iInitial, iWidth, iHeight, iAttackTeam, iDefTeam;
		int iUnitPosX, iUnitPosY;

		float fAngle;
		float fDx, fDy;
		int iTargetIndex;
		int iFrame;

		int g_ThunderAni[] = {9, 10, 11};
		
		iAttackTeam = m_sAttackTeam;
		iTowerIndex = m_sAttackTower;
		iDefTeam = GetDefenseTeam(); 

		// invalid attacking tower
		if(iAttackTeam == -1 || m_Tower[iAttackTeam][iTowerIndex].m_ID == -1)
			return; 

		for(k=0;k<3;k++)
		{
			// no missile on this tower
			if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 0)
				continue;
			iTargetIndex = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TargetUnitNum;
			// no target
			if(iTargetIndex == -1)
				continue;
			iTowerType = Define.GetTowerType(m_Tower[iAttackTeam][iTowerIndex].m_ID);
			
			// Each frame past 62 removes 20 alpha: frame 70 gives 255 - 160 = 95, and frame 75
			// would give -5, which is clamped to 0.
			if(iTowerType == 12)
			{
				iFrame = Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0);
				// fade out from frame 62 on
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame >= 62)
					alpha = 255 - (m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame-62)*10*2;
				if(alpha < 0) alpha = 0;	
				
				// The animation advances one frame every two ticks of m_AniFrame.
				Lib.GAniFrameDraw(
				  Define.g_AniMissileEffect[iTowerType], 
				  m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x , 
				  m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y,
				  Define.GetTowerVariation(m_Tower[iAttackTeam][iTowerIndex].m_ID), 
				  (m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame / 2) % iFrame, 
				  alpha,
				  1.0f,
				  m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Angle,
				  true);
			}
			else if(iTowerType == 5 || iTowerType == 30)
			{
				// The array is rebuilt on every call, so the type 30 frames never carry over to a
				// later call.
				if(iTowerType == 30)
				{
					g_ThunderAni[0] = 57;
					g_ThunderAni[1] = 58;
					g_ThunderAni[2] = 59;
				}

				// Beam types aim at a tower of the defending team, not a unit.
				iTargetIndex = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TargetUnitNum;

				// The box is 80 wide around the target position, and m_w/m_h hold right and bottom
				// edges, not sizes. Its centre (x + 40) is the tower position itself.
				m_TargetTowerBox.m_x = GetTowerPosX(iDefTeam, iTargetIndex, 0) - 40;
				m_TargetTowerBox.m_y = GetTowerPosY(iDefTeam, iTargetIndex, 0) - 40;
				m_TargetTowerBox.m_w = m_TargetTowerBox.m_x + 80;
				m_TargetTowerBox.m_h = m_TargetTowerBox.m_y + 80;

				fDx = (float)(m_Tower[iDefTeam][iTargetIndex].m_Pos.m_x+40 - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x);
				fDy = (float)(m_Tower[iDefTeam][iTargetIndex].m_Pos.m_y+40 - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y);

				fAngle = GetAngle((float)(GetTowerPosX(iDefTeam, iTargetIndex, 0) - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x), 
					(float)(GetTowerPosY(iDefTeam, iTargetIndex, 0) - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y));
				iUnitPosX = m_TargetTowerBox.m_x + ((m_TargetTowerBox.m_w - m_TargetTowerBox.m_x)/2);
				iUnitPosY = m_TargetTowerBox.m_y + ((m_TargetTowerBox.m_h - m_TargetTowerBox.m_y)/2);

				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x = iUnitPosX - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_x;
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y = iUnitPosY - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_y;

				// This is the beam length, for example vector (30, 40) gives 50.
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance = (int)Math.sqrt( 
						(float)(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x * m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x)  + 
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y * m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y );

				{
					iInitial = Define.g_SprTower[iTowerType].GetFrameWidth(g_ThunderAni[(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame/ 1) % 3]);
					iWidth = iInitial;

					iInitial = Define.g_SprTower[iTowerType].GetFrameHeight( g_ThunderAni[(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame/ 1) % 3] );
					iHeight = iInitial;

					int size = 1;
					
					// fade in over the first frames
					if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame < 10)
						alpha = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame * 25;
					else
						alpha = 255;
					
					// The bottom TotalDistance rows of the sprite frame are taken, so the beam
					// shows only as long as the distance to the target.
					SArea r = new SArea();
					r.Left			= 0;
					r.Top			= (short) (iHeight - ((int)m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance * size));
					r.Width			= (short) iWidth;
					r.Height		= (short) ((int)m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance * size);
					
					// Drawn at the midpoint between the start and the target, rotated toward the
					// target.
					Define.g_SprTower[iTowerType].PutArea(
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_x +
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x / 2 -  TGame.g_CameraX,
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_y +
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y / 2 -  TGame.g_CameraY,
					        g_ThunderAni[(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame/ 1) % 3],
					        r, 
					        TSystem.RGBAToColor(255,255,255,alpha), 1.0f, fAngle, 8);
					// Drawing advances the beam animation, so each draw call is also a tick.
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame++;
				}
				Lib.GAniFrameDraw(
						Define.g_AniMissileEffect[iTowerType],
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_x, 
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_y,
				  		0,
				  		(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame / 1) % 5 ,
				  		alpha,
				  		1.0f,
				  		0.0f, 
				  		true,
				  		0);
				Lib.GAniFrameDraw(
						Define.g_AniMissileEffect[iTowerType],
						iUnitPosX, 
						iUnitPosY,
				  		0,
				  		(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame/1) % 5,
				  		alpha,
				  		1.0f,
				  		0.0f, 
				  		true,
				  		0);
			}
			else if(iTowerType == 4 || iTowerType == 33) 
			{
				Lib.GAniFrameDraw(
						 Define.g_AniMissileEffect[iTowerType], 
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x, 
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y,
						 Define.GetTowerVariation(m_Tower[iAttackTeam][iTowerIndex].m_ID) * 4 + m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction, 
						 (m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame - 1)/1, 
						 255,
						 1.0f,
						 0.0f,
						 true);
			}
			else if(iTowerType != 13 && iTowerType != 17 && iTowerType != 26 &&
				iTowerType != 21 && iTowerType != 36)
			{
				Lib.GAniFrameDraw(
						 Define.g_AniMissileEffect[iTowerType],
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x, 
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y,
						 Define.GetTowerVariation(m_Tower[iAttackTeam][iTowerIndex].m_ID),
						 0,
						 255,
						 1.0f,
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Angle,
						 true);
			}
		}
	}
		
	// moves the missile along a circle around (cx, cy), rotated by the missile angle
	void MissileCircleUpdate(int cx, int cy, int range, Missile m_missile, boolean bRevese)
	{	
		float theta;
		int angle = (int)m_missile.m_Angle;
		if(m_missile.m_Angle < 0)
			angle = (int)m_missile.m_Angle + 360;
		
		// Turns the angle back by 90 degrees, wrapping below 0: -30 becomes 330, then 240, and 45
		// becomes 315.
		if(angle < 90)
			angle += 270;
		else 
			angle -= 90;

		if(bRevese) theta = (angle+180) * (float)Math.PI/180.0f;
		else theta = angle * (float)Math.PI/180.0f;

		int x = (int)(cx + range*Math.cos(m_missile.m_BoomerangAngle));
		int y = (int)(cy + range*Math.sin(m_missile.m_BoomerangAngle)); 
		
		int tempx = x;
			
		// Rotates the circle point about (cx, cy) by theta.
		x = (int)(cx + (x - cx)* Math.cos(theta) - (y - cy)* Math.sin(theta));
		y = (int)(cy + (tempx - cx)* Math.sin(theta) + (y - cy)* Math.cos(theta));

		m_missile.m_Pos.m_x = x;
		m_missile.m_Pos.m_y = y;
		
		// A step of 0.2 radians per call makes a full circle take about 31 calls.
		m_missile.m_BoomerangAngle += (0.2f);
	}

	void ProcTowerBuff()
	{
		int		iTowerType;
		int		i, j, k;
		int		iBuffType;
		int		iValue;

		m_iBuffRangeAniFrame++;
		// Keeps the counter in 0..25, even after an int overflow.
		if(m_iBuffRangeAniFrame < 0)
			m_iBuffRangeAniFrame = 0;
		else if(m_iBuffRangeAniFrame >= 26)
			m_iBuffRangeAniFrame = 0;
		
		// Auras are rebuilt from scratch every call, so buffs from a removed or moved aura tower
		// do not linger.
		for(i=0;i<2;i++)
		{
			for(j=0;j<9;j++)
			{
				for(k=0;k<12;k++)
					m_Tower[i][j].m_iBuffAura[k] = 0;
			}
		}

		for(i=0;i<2;i++)
		{
			for(k=0;k<9;k++)
			{
				if(m_Tower[i][k].m_ID == -1)
					continue;
				iTowerType = Define.GetTowerType(m_Tower[i][k].m_ID);
				// aura towers
				if(iTowerType == 8 || iTowerType == 9 || iTowerType == 7)
				{
					iValue = TGame.GetTowerDefValue(m_Tower[i][k].m_ID, m_Tower[i][k].m_Lv, 10); 
					for(j=0;j<9;j++)
					{
						if(k == j)
							continue;
						// Aura towers never buff themselves or another aura tower. Towers with ID
						// 186 and up are also skipped.
						if(m_Tower[i][j].m_ID >= 186)
							continue;
						if(Define.GetTowerType(m_Tower[i][j].m_ID) == 8)
							continue;
						if(Define.GetTowerType(m_Tower[i][j].m_ID) == 9)
							continue;
						if(Define.GetTowerType(m_Tower[i][j].m_ID) == 7)
							continue;

						if(CheckAttackTower(i, k, k, j) == true) 
						{
							if(iTowerType == 8) //attack power
							{
								iBuffType = 6;
								AddTowerBuff(i, j, iBuffType, iValue);
							}
							else if(iTowerType == 9)//attack Speed 
							{
								iBuffType = 1;
								AddTowerBuff(i, j, iBuffType, iValue);
							}
							else if(iTowerType == 7)// all Aura
							{
								iBuffType = 6;
								AddTowerBuff(i, j, iBuffType, iValue);
								iBuffType = 1;
								AddTowerBuff(i, j, iBuffType, iValue);
							}                    
						}
					}
				}
			}
		}
	}

	void AddTowerBuff(int iTeam, int iTowerNum, int iBuffType, int iValue)
	{
		if(iTowerNum < 0 || iTowerNum >= 9)
			return;
		if(iBuffType < 0 || iBuffType >= 12) 
			return;
		// The same buff from several aura towers does not stack; the strongest value wins.
		if(m_Tower[iTeam][iTowerNum].m_iBuffAura[iBuffType] < iValue) 
			m_Tower[iTeam][iTowerNum].m_iBuffAura[iBuffType] = iValue;
	}

	int GetTowerAuraBuff(int iTeam, int iTowerNum, int iBuffType) 
	{
		if(iTowerNum < 0 || iTowerNum >= 9)
			return 0;
		if(iBuffType < 0 || iBuffType >= 12) 
			return 0;

		return m_Tower[iTeam][iTowerNum].m_iBuffAura[iBuffType];
	}

	/**
	 * Returns -1 for no aura, 0 for attack speed only, 1 for attack power only, and 2 for any
	 * other single aura or for several.
	 */
	int GetTowerBuffImg(int iTeam, int iTowerNum) 
	{
		int iBuffType = 0;
		int iBuffCount = 0;
		int iRet = -1;

		if(iTowerNum < 0 || iTowerNum >= 9)
			return iRet;

		for(int i=0;i<12;i++)
		{
			if(m_Tower[iTeam][iTowerNum].m_iBuffAura[i] > 0)
			{
				iBuffType = i;
				iBuffCount++;
			}
		}
		if(iBuffCount == 0)
		{
			return iRet;
		}
		else if(iBuffCount == 1)
		{
			if(iBuffType == 6)
				iRet = 1;
			else if(iBuffType == 1)
				iRet = 0;
			else
				iRet = 2;
		}
		else
		{
			iRet = 2;
		}
		return iRet;
	}

	int TowerGetDamage(int iTeam, int iTowerNum)
	{
		int iDmg, iLV;
		int iBuffValue;
		float fTmp;
		int		iResearchDamageVal = 0;
		int		iGroup;

		iLV = m_Tower[iTeam][iTowerNum].m_Lv;
		
		// A level outside 0..35 yields 0 damage.
		if(iLV < 0 || iLV > 35)
			return 0;
		iDmg = TGame.GetTowerDefValue(m_Tower[iTeam][iTowerNum].m_ID, iLV, 5);
		
		iGroup = GameState.g_UI_Research.GetResearchGroup(m_Tower[iTeam][iTowerNum].m_ID);
		
		if(iTeam == 0)
		{
			// The boost adds at least 1: base 10 gives 0.5, which is raised to 1.
			if(TGame.g_GamePlayData.m_bBoostUse[4] == 1)
			{
				fTmp = iDmg * 0.049999997f;
				if(fTmp < 1)
					fTmp = 1;
				
				iDmg += (int)fTmp;
			}		
			
			// Each bonus compounds on the previous result, in the order boost, research, aura.
			// With base 100 and research 20 the result is 120. A research value of 0 still adds
			// the minimum of 1.
			if(iLV > 0)
			{			
		    	// research data
		    	iResearchDamageVal = GameState.g_UI_Research.GetResearchValue(iGroup, 3);
		    	
		    	// calculation
				fTmp = iDmg * (iResearchDamageVal * 0.01f);
				if(fTmp < 1)
					fTmp = 1;
			
				iDmg += (int)fTmp;
			}	
				
		}
		else if(iTeam == 1)
		{
			if(iLV > 0)
			{			
				int		iPassiveGroupLv;
				
				// The right team's research is looked up with its passive skill level instead of
				// the local research.
				iPassiveGroupLv = GetRightTeamPassiveSkill(iGroup, 3);
				
		    	// research data
		    	iResearchDamageVal = GameState.g_UI_Research.GetResearchValue(iGroup, 3, iPassiveGroupLv);
		    	
		    	// calculation
				fTmp = iDmg * (iResearchDamageVal * 0.01f);
				if(fTmp < 1)
					fTmp = 1;
			
				iDmg += (int)fTmp;
			}	
						
		}
		
		iBuffValue = GetTowerAuraBuff(iTeam, iTowerNum, 6);//Atk power Aura
		if(iBuffValue > 0)
		{
			fTmp = (float)iDmg * ((float)iBuffValue * 0.01f);
			if(fTmp < 1)
				fTmp = 1;
			iDmg += (int)fTmp;
		}

		return iDmg;
	}

	int TowerGetAtkSpeed(int iTeam, int idx)
	{
		int iSpeed;
		int iLV;
		int iGSpeedUP = 0;
		int iBuffValue;
		
		iGSpeedUP = GetGlobalSkillData(iTeam, 10);
		
		iLV = m_Tower[iTeam][idx].m_Lv;
		if(iLV < 0 || iLV > 35)
			return 0;
		iSpeed = TGame.GetTowerDefValue(m_Tower[iTeam][idx].m_ID, iLV, 6);

		// Speed is a delay: bonuses subtract from it and debuffs add to it. Integer division
		// truncates, so 100 with a global bonus of 10 gives 90, and the boost then gives 90 - 4 =
		// 86.
		if(iGSpeedUP > 0)
		{
			iSpeed = iSpeed - (iSpeed * iGSpeedUP / 100);
		}
		
		// This boost check is not limited to team 0, unlike the critical and dodge boosts.
		if(TGame.g_GamePlayData.m_bBoostUse[7] == 1)
		{
			iSpeed = iSpeed - (iSpeed * 5 / 100);
		}
		
		iBuffValue = GetTowerAuraBuff(iTeam, idx, 1);//Attack Speed Aura
		if(iBuffValue > 0)
		{
			iSpeed = iSpeed - (int)(iSpeed*((float)iBuffValue*0.01f));
		}

		if(m_Tower[iTeam][idx].m_iDebuffTime[0] > 0)
		{
			iBuffValue = m_Tower[iTeam][idx].m_iDebuffData[0];
			if(iBuffValue > 0)
				iSpeed += (int)(iSpeed*((float)iBuffValue*0.01f));
		}
		if(m_Tower[iTeam][idx].m_iDebuffTime[8] > 0)
		{
			iBuffValue = m_Tower[iTeam][idx].m_iDebuffData[8];
			if(iBuffValue > 0)
				iSpeed += (int)(iSpeed*((float)iBuffValue*0.01f));
		}

		return iSpeed;
	}

	int TowerGetAtkRange(int iTeam, int idx)
	{
		int iRange;
		int iLV;
		int iBuffValue;

		iLV = m_Tower[iTeam][idx].m_Lv;
		if(iLV < 0 || iLV > 35)
			return 0;
		iRange = TGame.GetTowerDefValue(m_Tower[iTeam][idx].m_ID, iLV, 2);
		iBuffValue = GetTowerAuraBuff(iTeam, idx, 3);//Atk Range Aura
		if(iBuffValue > 0)
		{
			iRange += (int)(iRange*((float)iBuffValue*0.01f));
		}

		return iRange;
	}

	int TowerGetPenetRating(int iTeam, int idx, int eState)//1 : slow, 2: addict
	{
		int iRate = 0;
		int iLV;
		int iBuffValue = 0;

		iLV = m_Tower[iTeam][idx].m_Lv;
		if(iLV < 0 || iLV > 35)
			return 0;
		if(eState == 1)
		{
			iBuffValue = GetTowerAuraBuff(iTeam, idx, 7);//slow aura
		}
		else if(eState == 2)
		{
			iBuffValue = GetTowerAuraBuff(iTeam, idx, 8);//addict aura
		}
		if(iBuffValue > 0 && iRate > 0)
			iBuffValue *= iRate;
		else if(iBuffValue <= 0)
			iBuffValue = iRate;

		return iBuffValue;
	}
	
	int TowerGetSlowRate(int iTeam, int idx)
	{
		int iRate = 0;
		int iValue;
		int iLV = m_Tower[iTeam][idx].m_Lv;
		
		if(iLV < 0 || iLV > 35)
			return 0;

		iValue = Define.g_TowerData[m_Tower[iTeam][idx].m_ID].m_iPvPEffectValue[iLV - 1]; 

		if(iValue > 0)
			iRate = (int)(iRate + iRate * (iValue * 0.01f));

		return iRate;
	}

	int TowerGetThunderMissileCnt(int iTeam, int idx, int iLv)
	{
		int iCnt = 0;
		int iLV;
		int iBuffValue;

		iLV = m_Tower[iTeam][idx].m_Lv;
		if(iLV < 0 || iLV > 35)
			return 0;
		iCnt = TGame.GetTowerDefValue(m_Tower[iTeam][idx].m_ID, iLV, 4);
		iBuffValue = GetTowerAuraBuff(iTeam, idx, 5);//Thunder Missile Cnt buff
		if(iBuffValue > 0)
		{
			iCnt += iBuffValue;
		}
		
		// Capped at 3, the number of missile slots per tower.
		if(iCnt > 3) iCnt = 3;

		return iCnt;
	}

	int TowerGetCritialRate(int iTeam, int idx)
	{
		int iCritialRate = 0;
		
		iCritialRate = 5;

		if(iTeam == 0 && TGame.g_GamePlayData.m_bBoostUse[6] == 1)
			iCritialRate += 10;

		return iCritialRate;
	}

	int TowerGetDodgeRate(int iTeam, int iTower) 
	{
		int iDodgeRate = 0;
		
		iDodgeRate = 5;

		if(iTeam == 0 && TGame.g_GamePlayData.m_bBoostUse[7] == 1)
			iDodgeRate += 5;

		return iDodgeRate;
	}

	int TowerGetAccuracyRate(int iTeam, int iTower)
	{
		int iCritialRate = 0;

		iCritialRate = 100;

		return iCritialRate;
	}

	int TowerGetDefenceRate(int iTeam, int iTower)
	{
		int iCritialRate = 0;

		iCritialRate += 5;

		return iCritialRate;
	}
}
