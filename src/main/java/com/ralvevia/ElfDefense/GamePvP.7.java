package com.ralvevia.ElfDefense;
import engine.app.TAni;

public class GamePvP
{
	boolean						m_bSkip;

	void TowerAtkDamage(int iDefTeam, int iDefTowerIdx, int iAtkTeam, int iAtkTowerIdx, int iDmgCheckUnit /*= -1*/)
	{
		int DmgRate = 100;
		int iMissileType = Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
		int iDamage = TowerGetDamage(iAtkTeam, iAtkTowerIdx);
		int iDefence;
		int iCriticalRate;
		int iAccRate;
		int iDefRate;		//방어확률
		boolean bCiritcal;//크리티컬 여부 
		int iIndex,iSubIdx;
		int iEffectState;
		int iGAttackUP;
		// The research group comes from the defending tower, not the attacker.
		int iGroup = GameState.g_UI_Research.GetResearchGroup(m_Tower[iDefTeam][iDefTowerIdx].m_ID);
		int iPassiveLv;
		
		iDefence = 0;
		iDefRate = 0;
		bCiritcal = false;

		//광역 인자값이 있으면 대미지를 곱해줌 
		if (iDmgCheckUnit != -1 && iDefTowerIdx != iDmgCheckUnit ) //강화 함마 광역 대미지 변경. 
			iDamage = (int)((float)iDamage * ((float)Define.g_GameConfig.m_iHammerSplahDmgRate * 0.01f));

		//공격하려는 타워가 존재할 때만 실행 
		if (m_Tower[iDefTeam][iDefTowerIdx].m_ID != -1)
		{
			iGAttackUP = GetGlobalSkillData(iAtkTeam, 13);
			if(iGAttackUP > 0)
				iDamage += iDamage * iGAttackUP / 100;

			// m_Lv is 1-based, so level 1 reads entry 0.
			iDefence = Define.g_TowerData[m_Tower[iDefTeam][iDefTowerIdx].m_ID].m_iPvPDef[m_Tower[iDefTeam][iDefTowerIdx].m_Lv-1];
			
			//방어력 곱 계산용 인자. 
			int iRatio = 0;
			
			// 디버프에 따른 추가 대미지
			if (m_Tower[iDefTeam][iDefTowerIdx].m_iDebuffTime[5] > 0)
				iRatio += m_Tower[iDefTeam][iDefTowerIdx].m_iDebuffData2[5];

			if (m_Tower[iDefTeam][iDefTowerIdx].m_iDebuffTime[7] > 0)
				iRatio += m_Tower[iDefTeam][iDefTowerIdx].m_iDebuffData2[7];

			// Slots 5 and 7 hold the percent bonus that missile types 6 and 31 store in iData2
			// below. For example, 25 turns 100 into 125.
			if(iRatio > 0) 	iDamage += iDamage * iRatio / 100;
			
			if(Define.g_TowerData[m_Tower[iAtkTeam][iAtkTowerIdx].m_ID].m_atkState == 2 && Define.g_TowerData[m_Tower[iDefTeam][iDefTowerIdx].m_ID].m_atkState == 1)
				iDefence = 0;	//공격 타입이 서로 다르면 방어력 무시 
			else if(Define.g_TowerData[m_Tower[iAtkTeam][iAtkTowerIdx].m_ID].m_atkState == 1 && Define.g_TowerData[m_Tower[iDefTeam][iDefTowerIdx].m_ID].m_atkState == 2)
				iDefence = 0;	//공격 타입이 서로 다르면 방어력 무시 

			if(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID >= 186) 
				iDefence = 0;	//방어율 무시를 위함 
			
			if(iDefence < 0)
				iDefence = 0;	//음수 방어력 방지 
			
			// Defence acts as a percent cut only below 100. For example, 30 defence on 200 damage
			// leaves 140.
			if(iDefence < 100)
				iDamage = ((100 - iDefence) * iDamage) / 100;	//방어력만큼 대미지를 줄임 

			// Before the hit roll, damage is at least 1, so defence alone never cancels a hit.
			if(iDamage <= 0)
				iDamage = 1;

			iCriticalRate = TowerGetCritialRate(iAtkTeam, iAtkTowerIdx);

			// Hit chance in percent is 100 minus dodge divided by accuracy times 100. For example,
			// dodge 0.2 with accuracy 1.0 gives 80, and dodge 0.1 with accuracy 0.5 also gives 80.
			iAccRate = (int)(100.0f - TowerGetDodgeRate(iDefTeam, iDefTowerIdx) * 100.0f / (TowerGetAccuracyRate(iAtkTeam, iAtkTowerIdx) * 100.0f) * 100.0f);

			if (iDefTeam == 0)
			{
				// Block chance is defence divided by accuracy times 100, plus research. For
				// example, 0.1 over 1.0 gives 10 plus the research value.
				iDefRate = (int)(TowerGetDefenceRate(iDefTeam, iDefTowerIdx) * 100.0f / (TowerGetAccuracyRate(iAtkTeam, iAtkTowerIdx) * 100.0f) * 100.0f) +
						   GameState.g_UI_Research.GetResearchValue(iGroup, 2);
			}
			else if (iDefTeam == 1)
			{
				iPassiveLv = GetRightTeamPassiveSkill(iGroup, 2);

				iDefRate = (int)(TowerGetDefenceRate(iDefTeam, iDefTowerIdx) * 100.0f / (TowerGetAccuracyRate(iAtkTeam, iAtkTowerIdx) * 100.0f) * 100.0f) +
						   GameState.g_UI_Research.GetResearchValue(iGroup, 2, iPassiveLv);
			}

			// Critical chance shrinks by the gap between hit and block chance. For example, hit
			// 80, block 20 and crit 30 give 60 * 30 / 100 = 18.
			iCriticalRate = ((iAccRate - iDefRate) * iCriticalRate) / 100;

			// RandomNext() % 100 never exceeds 99, so a hit chance of 99 or more can't miss.
			if (iAccRate < Lib.RandomNext() % 100)
			{
				//빗나감
				m_Tower[iDefTeam][iDefTowerIdx].m_State = 11;
				//MissMsg
				if(iDefTeam == 0)
					AddMapEffect( 0, m_AniPvP, 14,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0), GetTowerPosY(iDefTeam, iDefTowerIdx, 0), (float)1.2);
				else if(iDefTeam == 1)
					AddMapEffect( 0, m_AniPvP, 11,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0), GetTowerPosY(iDefTeam, iDefTowerIdx, 0), (float)1.2);
			}
			else
			{
				// Block is rolled before critical, so a blocked hit can never also be critical.
				// Each check draws its own random number.
				if (iDefRate > Lib.RandomNext() % 100)
				{
					//block
					m_Tower[iDefTeam][iDefTowerIdx].m_State = 12;
					//BlockMsg
					AddMapEffect( 0, m_AniPvP, 10,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0), GetTowerPosY(iDefTeam, iDefTowerIdx, 0), (float)1.2);
					DmgRate = 50;
				}
				else if (iCriticalRate > Lib.RandomNext() % 100)
				{
					//critical
					m_Tower[iDefTeam][iDefTowerIdx].m_State = 10;
					DmgRate = 150;
					bCiritcal = true;
					//CiticalMsg
					AddMapEffect( 0, m_AniPvP, 9,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0), GetTowerPosY(iDefTeam, iDefTowerIdx, 0), (float)1.2);
				}
				else
				{
					m_Tower[iDefTeam][iDefTowerIdx].m_State = 10;
				}
				// The rate applies after defence and the floor of 1. For example, 40 becomes 60 on
				// a critical and 20 on a block, while a blocked 1 becomes 0.
				iDamage = iDamage * DmgRate / 100;
				if(iDamage <= 0)
					iDamage = 0;
				// Types 25 and 20 deal no direct damage here. Their damage is handed to debuff
				// slot 3 below.
				if(iMissileType == 25)
					iDamage = 0;
				if(iMissileType == 20)
					iDamage = 0;

				// A team 0 attacker with boost 5 loses 5% of its damage, at least 1. For example,
				// 60 becomes 57 and 10 becomes 9.
				if (iAtkTeam == 0 && TGame.g_GamePlayData.m_bBoostUse[5] == 1)
				{
					float fAtkRate = 0;
						
					fAtkRate = (float)iDamage * (5 * 0.01f);

					if(fAtkRate < 1)
						fAtkRate = 1;

					iDamage -= ((int)(fAtkRate));
				}

				SubDamage(iDefTeam, iDefTowerIdx, iDamage);
				// -1 means no hit effect, as for types 4 and 11. Type 33 draws its own effect
				// instead. Any other type uses itself as the state.
				iEffectState = -1;	//이펙트 출력을 안하는 경우 종종 있다. 
				switch(iMissileType)
				{
				case 0:
				case 23:
				case 28:
					iEffectState = 3;
					break;
				case 1:
					iEffectState = 5;
					break;
				case 2:
				case 32:
					iEffectState = 4;
					break;
				case 3:
				case 37:
				case 38:
					iEffectState = 6;
					break;
				case 4:
				case 11:
					break;
				case 6: 
					iEffectState = 12;
					break;
				case 12: 
					iEffectState = 15;
					break;
				case 13: 
					iEffectState = 13;
					break;
				case 14:
					iEffectState = 14;
					break;
				case 15:
					iEffectState = 12;
					break;
				case 19:
				case 22:
				case 29:
					iEffectState = 8;
					break;
				case 20:
				case 25:
					iEffectState = 9;
					break;
				case 24:
				case 27:
				case 31:
					iEffectState = 7;
					break;
				case 33:
      				AddMapEffect( 0, Define.g_AniMissileEffect[iMissileType],  16,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0) - 4, GetTowerPosY(iDefTeam, iDefTowerIdx, 0) - 40 + 30, (float)1.2);
					break;
				case 35:
					iEffectState = 16;
					break;
				default:
					iEffectState = iMissileType;
					break;
				}
				
				if(iMissileType == 1)
				{
					AddDebuff(iDefTeam, iDefTowerIdx, 0,
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 9), //시간
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 10), 0);//퍼센트
				}
				else if (iMissileType == 25 || iMissileType == 20)
				{
					AddDebuff(iDefTeam, iDefTowerIdx, 3, 130, TowerGetDamage(iAtkTeam, iAtkTowerIdx), 0);
					m_Tower[iDefTeam][iDefTowerIdx].m_AniFrame = 0;
				}
				else if(iMissileType == 6)
				{
					AddDebuff(iDefTeam, iDefTowerIdx, 5,
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 9), //시간
							  TowerGetDamage(iAtkTeam, iAtkTowerIdx),
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 10) + 
							  GetTowerAuraBuff(iAtkTeam, iAtkTowerIdx, 10));

				}
				else if(iMissileType == 10)
				{
                    //확률 
					if( TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 4)
							>= (Lib.RandomNext() % 100))
					{
  						AddDebuff(iDefTeam, iDefTowerIdx, 1,
								  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 3), //시간
								  0,
								  0);

  					}
				}
				else if(iMissileType == 31)
				{
					AddDebuff(iDefTeam, iDefTowerIdx, 7,
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 9), //시간
                              TowerGetDamage(iAtkTeam, iAtkTowerIdx), 
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 10) +
							  GetTowerAuraBuff(iAtkTeam, iAtkTowerIdx, 10));											
				}
				if(-1 != iEffectState)
				{
					if ((iMissileType == 35 || iMissileType == 38) && bCiritcal)
					{
						// 크리티컬 명중 이펙트
						iIndex = iMissileType;

						// Effect frames are grouped in blocks of costume size after the variation.
						// Block 1 is the normal hit, 2 the splash and 3 the critical.
						iSubIdx = 3 * ItemInfo.GetCostumeSize(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
						AddMapEffect( 0, Define.g_AniMissileEffect[iIndex],  Define.GetTowerVariation(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) + iSubIdx,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0) - 4, GetTowerPosY(iDefTeam, iDefTowerIdx, 0) - 40 + 30, (float)1.2); 
					}
					else
					{
						iIndex = iMissileType;

						iSubIdx = ItemInfo.GetCostumeSize(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
						AddMapEffect( 0, Define.g_AniMissileEffect[iIndex],  Define.GetTowerVariation(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) + iSubIdx,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0) - 4, GetTowerPosY(iDefTeam, iDefTowerIdx, 0) - 40 + 30, (float)1.2); 
					}

						
				}
				// HP is checked after the debuffs, so they are still added to a tower this hit
				// killed.
				if(m_Tower[iDefTeam][iDefTowerIdx].m_iHP <= 0)
					TowerDead(iDefTeam, iDefTowerIdx);
			}
		}
	}

	float SetTowerAngleToUnit(int iDefTeam, int iDefTowerIdx, int iAtkTeam, int iAtkTowerIdx, int iMissileID)
	{
		float fx, fy, fHpy;
		float fAngle;
		
		fAngle = 0;
		fx = GetTowerPosX(iDefTeam, iDefTowerIdx, 0) - GetTowerPosX(iAtkTeam, iAtkTowerIdx, 0);
		fy = GetTowerPosY(iDefTeam, iDefTowerIdx, 0) - GetTowerPosY(iAtkTeam, iAtkTowerIdx, 0);

		// atan2 of the absolute values gives 0..90 degrees measured from the vertical axis. The
		// branches below turn it into a signed angle. For example, fx = fy = 10 gives 45, then
		// 135.
		fHpy = (float)Math.atan2(Math.abs(fx), Math.abs(fy));
		fAngle = (fHpy*180)/3.1415927f;

		if(fx >= 0 && fy > 0)
		{
			fAngle = 180 * 1 - fAngle;
			m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMissileID].m_Direction = 4;
		}
		else if(fx <= 0 && fy < 0)
		{
			fAngle *= -1;
			m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMissileID].m_Direction = 1;
		}
		else if(fx < 0 && fy >= 0)
		{
			fAngle = (180*1 - fAngle) * -1;
			m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMissileID].m_Direction = 3;
		}
		else
			m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMissileID].m_Direction = 2;

		m_Tower[iAtkTeam][iAtkTowerIdx].m_Angle = fAngle;
		
		if(GetTowerPosX(iDefTeam, iDefTowerIdx, 0) < GetTowerPosX(iAtkTeam, iAtkTowerIdx, 0))
			m_Tower[iAtkTeam][iAtkTowerIdx].m_ImgMirro = 16;
		else
			m_Tower[iAtkTeam][iAtkTowerIdx].m_ImgMirro = 0;

		// This returns the raw radians in 0..π/2, not the signed angle stored in m_Angle.
		return fHpy;
	}

	/**
	 * This uses the same quadrant mapping as SetTowerAngleToUnit without touching towers, so keep
	 * the two in step.
	 */
	float GetAngle(float fx, float fy)
	{
		float fHpy;
		float fAngle;

		fAngle = 0;

		fHpy = (float)Math.atan2(Math.abs(fx), Math.abs(fy));
		fAngle = (fHpy*180)/3.1415927f;

		if(fx >= 0 && fy > 0)
			fAngle = 180 * 1 - fAngle;
		else if(fx <= 0 && fy < 0)
			fAngle *= -1;
		else if(fx < 0 && fy >= 0)
			fAngle = (180*1 - fAngle) * -1;

		return fAngle;
	}

	void TowerSplashDamage(int iAtkTeam, int iAtkTowerIdx, int iMisileIdx, int iDmgCheckTower /* = -1 */)
	{
		int iSubIdx;
		Circle ObjCircle = new Circle();
		int iDefIdx;
		short sDefenseTeam;
		
		sDefenseTeam = GetDefenseTeam();

		// The splash effect is added only when the animation has frames at that index.
		if(Define.g_AniMissileEffect[Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID)].GetFrameNumber(2 * ItemInfo.GetCostumeSize(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) + Define.GetTowerVariation(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID)) > 0)
		{
			iSubIdx = 2 * ItemInfo.GetCostumeSize(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
			AddMapEffect(0, Define.g_AniMissileEffect[Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID)],
						Define.GetTowerVariation(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) + iSubIdx,
						1,
						m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_Vector.m_x + m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_StartPos.m_x, 
						m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_Vector.m_y + m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_StartPos.m_y,
						(float)1.2);
		}

		// Type 26 centres its splash on the tower's attack circle instead of the missile.
		if(Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) == 26)
		{
			ObjCircle.m_x = m_Tower[iAtkTeam][iAtkTowerIdx].m_AtkCircle.m_x;
			ObjCircle.m_y = m_Tower[iAtkTeam][iAtkTowerIdx].m_AtkCircle.m_y;
		}
		else
		{
			ObjCircle.m_x = m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_Pos.m_x;
			ObjCircle.m_y = m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_Pos.m_y;
		}
			
		ObjCircle.m_radius = TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 4) ;

		// Each team has 9 tower slots, matching the bounds in AddDebuff.
		for(iDefIdx=0;iDefIdx<9;iDefIdx++)
		{
			//공격하려는 타워가 존재할 때만 실행 
			if(m_Tower[sDefenseTeam][iDefIdx].m_ID != -1)
			{
				if(CheckAttackTower(iAtkTeam, iAtkTowerIdx, m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_TargetUnitNum, iDefIdx))
				{
					// Passing iDmgCheckTower lets one tower take full damage while the rest take
					// the splash rate.
					TowerAtkDamage(sDefenseTeam, iDefIdx, iAtkTeam, iAtkTowerIdx, iDmgCheckTower);
					Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
					
					//타입 36일 경우 디버프 킴
					if(Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) == 36)
					{
						AddDebuff(sDefenseTeam, iDefIdx, 8,
								  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 9), //시간
								  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID , m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 10),//대미지
								  0);
					}
				}
			}
		}
	}

	void TowerLineDamage(int iAtkTeam, int iTowerIdx, int iDefTeam, int iTargetIndex)
	{
		int iDefIdx;
		
		for(iDefIdx=0;iDefIdx<9;iDefIdx++)
		{
			//공격하려는 타워가 존재할 때만 실행 
			if(m_Tower[iDefTeam][iDefIdx].m_ID != -1)
			{
				if(CheckAttackTower(iAtkTeam, iTowerIdx, iTargetIndex, iDefIdx))
				{
					TowerAtkDamage(iDefTeam, iDefIdx, iAtkTeam, iTowerIdx, -1);
				}
			}
		}
	}

	void TowerBoomerangDamage( Missile m_missile, int iDefTeam ,int iAttackTeam, int iTowerIdx )
	{
		int iDefIdx;
		Box ObjBox = new Box();

		for(iDefIdx=0;iDefIdx<9;iDefIdx++)
		{
			if(m_Tower[iDefTeam][iDefIdx].m_ID != -1)
			{
				// m_w and m_h hold the opposite corner here, so the box is 80 by 80 around the
				// tower.
				ObjBox.m_x = GetTowerPosX(iDefTeam, iDefIdx, 0) - 40;
				ObjBox.m_y = GetTowerPosY(iDefTeam, iDefIdx, 0) - 40;
				ObjBox.m_w = GetTowerPosX(iDefTeam, iDefIdx, 0) + 40;
				ObjBox.m_h = GetTowerPosY(iDefTeam, iDefIdx, 0) + 40;
				
				if(Lib.PointBoxCollision(m_missile.m_Pos, ObjBox) == true)
				{
					 TowerAtkDamage(iDefTeam, iDefIdx, iAttackTeam, iTowerIdx, -1);

					// The sound plays once per tower hit, unless m_bSkip is set.
					if(m_bSkip == false)
						GameState.g_SpriteManager.PlaySound("sound_elf_boomerang2", false);
				}
			}
		}
	}

	void TowerAllDamage(int iAtkTeam, int iAtkTowerIdx, int iDmgCheckTower /* = -1 */)
	{
		short sDefenseTeam;
		int iDefIdx;
		
		sDefenseTeam = GetDefenseTeam();

		for(iDefIdx=0;iDefIdx<9;iDefIdx++)
		{
			//공격하려는 타워가 존재할 때만 실행 
			if(m_Tower[sDefenseTeam][iDefIdx].m_ID != -1)
			{
				TowerAtkDamage(sDefenseTeam, iDefIdx, iAtkTeam, iAtkTowerIdx, iDmgCheckTower);
			}
		}
	}

	void AddDebuff(int iTeam, int iTowerIndex, int iType, int iTime, int iData, int iData2)
	{
		// A debuff is replaced only when the new time is at least the time still left. With 100
		// left, a new 130 resets frame and data, while a new 50 is ignored. Out-of-range team,
		// index or type is silently dropped.
		if(iTeam >=0 && iTeam <2 && iTowerIndex >= 0 && iTowerIndex < 9 && iType >= 0 && iType < 9 && m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iType] <= iTime && m_Tower[iTeam][iTowerIndex].m_ID != -1)
		{
			m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iType] = 0;
			
			m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iType] = iTime;
			
			m_Tower[iTeam][iTowerIndex].m_iDebuffData[iType] = iData;
			m_Tower[iTeam][iTowerIndex].m_iDebuffData2[iType] = iData2;
		}
	}
	
	void InitDebuff(int iTeam, int iTowerIndex)
	{
		int	idx;

		if(iTeam >=0 && iTeam <2 && iTowerIndex >= 0 && iTowerIndex < 9)
		{
			// This clears all 9 debuff slots, including the frame counters.
			for (idx = 0 ; idx < 9 ; idx++) 
			{
					m_Tower[iTeam][iTowerIndex].m_iDebuffTime[idx] = 0;
					m_Tower[iTeam][iTowerIndex].m_iDebuffData[idx] = 0;
					m_Tower[iTeam][iTowerIndex].m_iDebuffData2[idx] = 0;
					
					m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[idx] = 0;
			}
		}
	}

	TowerPvP[][]		m_Tower;
	TAni				m_AniPvP;
}
