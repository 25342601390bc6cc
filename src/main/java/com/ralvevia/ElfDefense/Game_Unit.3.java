package com.ralvevia.ElfDefense;

import engine.app.TAni;

/**
 * Fixed pools hold 100 wave entries, 200 units and 200 map bombs, and all 200 unit slots are
 * scanned every tick. Tiles are 80 px, with 30 tiles per map row.
 */
public class Game_Unit {
	Game_Main 				m_pGameMain;
	UnitWaveData[]			m_UnitWaveData = new UnitWaveData[100];
	
	Unit[]					m_Unit = new Unit[200];
	
	MapBomb[]				m_MapBomb = new MapBomb[200];
	
	int[][]					m_MoveOrder;
	
	TAni[]					m_aniCreep;
	
	void UnitMove() {
		int			i, iTargetX, iTargetY, iCreepID, iSpeedRate;
		float		fX;
		int			iMapBombIdx;
		
		for ( i=0 ; i < 200 ; i++ )
		{
			if ( m_Unit[i].m_state == 2 )
			{
				if ( m_Unit[i].m_bHaveBomb )
				{
					iTargetX = m_Unit[i].m_TilePos.m_x*80 + 40 - m_Unit[i].m_Width/2 - 4;
					iTargetY = m_Unit[i].m_TilePos.m_y*80 + 40 - m_Unit[i].m_Heigth;
					
					if ( iTargetX > m_Unit[i].m_Pos.m_x )
					{
						m_Unit[i].m_Pos.m_x++;
						m_Unit[i].m_ImgMirro = 0;
					}
					else if ( iTargetX < m_Unit[i].m_Pos.m_x )
					{
						m_Unit[i].m_Pos.m_x--;
						m_Unit[i].m_ImgMirro = 16;
					}
					
					if ( iTargetY > m_Unit[i].m_Pos.m_y )
					{
						m_Unit[i].m_Pos.m_y++;
					}
					else if ( iTargetY < m_Unit[i].m_Pos.m_y )
					{
						m_Unit[i].m_Pos.m_y--;
					}
					
					// This equality holds on a single tick, so each bomb carrier drops one bomb.
					// The bomb gets the unit's TilePos object itself, not a copy.
					if ( m_aniCreep[10].GetFrameNumber(4)*2 == m_Unit[i].m_AniFrame )
					{
						iMapBombIdx =  CreateMapBomb();
						if ( iMapBombIdx >= 0 )
						{
							m_MapBomb[iMapBombIdx].m_iLeaf = 0;
							m_MapBomb[iMapBombIdx].m_TilePos = m_Unit[i].m_TilePos;
							m_MapBomb[iMapBombIdx].m_iFrame = 0;
							m_MapBomb[iMapBombIdx].m_Pos.m_x = m_Unit[i].m_Pos.m_x;
							m_MapBomb[iMapBombIdx].m_Pos.m_y = m_Unit[i].m_Pos.m_y;
							m_MapBomb[iMapBombIdx].m_iStateFrame = 0;
							m_MapBomb[iMapBombIdx].m_iLife = 1;
							m_MapBomb[iMapBombIdx].m_iState = 0;
							m_MapBomb[iMapBombIdx].m_ImgMirro = m_Unit[i].m_ImgMirro;
						}
					}
				}

				if ( m_Unit[i].m_AniFrame < 120 )
				{
					m_Unit[i].m_AniFrame++;
					// The check is against AniFrame+1, so spawning fires one tick before the
					// animation count reaches frames*2. AniFrame stops at 120, so this can fire at
					// most once.
					if ( m_aniCreep[TGame.g_UnitData[m_Unit[i].m_ID].m_ID].GetFrameNumber(4)*2 == m_Unit[i].m_AniFrame+1 )
					{
						if ( TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 20 )
						{
							AddUnitFromUnit(i, TGame.g_CreepSpeicalData[20].m_iValue3, m_Unit[i].m_iMaxHP, TGame.g_CreepSpeicalData[20].m_iValue2, 0);
						}
						
						if ( TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 21 )
						{
							AddUnitFromUnit(i, TGame.g_CreepSpeicalData[21].m_iValue3, m_Unit[i].m_iMaxHP, TGame.g_CreepSpeicalData[21].m_iValue2, 0);
						}
						
						if ( TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 23 )
						{
							AddUnitFromUnit(i, TGame.g_CreepSpeicalData[23].m_iValue3, m_Unit[i].m_iMaxHP, TGame.g_CreepSpeicalData[23].m_iValue2, 0);
						}
					}
				}
			}
			else
			{
				if ( m_Unit[i].m_AniFrame < 120 )
				{
					m_Unit[i].m_AniFrame++;
				}
				
				// UpdateDebuff runs only when UpdateSpecialUnit returns true, because &&
				// short-circuits.
				if ( UpdateSpecialUnit(i) && UpdateDebuff(i) )
				{
					fX = TGame.g_UnitData[m_Unit[i].m_ID].m_Speed;
				
					boolean bRet = UpdateMoveState(i, fX);
	
					if ( m_Unit[i].m_bBoss )
					{
						// The tile comes from the sprite's center. Example: x 150 and width 40
						// give 170/80 = tile 2.
						m_Unit[i].m_TilePos.m_x = (int) ((m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width/2) / 80);
						m_Unit[i].m_TilePos.m_y = (int) ((m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth/2) / 80);
					}
					else 
					{
						m_Unit[i].m_TilePos.m_x = (int) ((m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width/2) / 80);
						m_Unit[i].m_TilePos.m_y = (int) ((m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth/2) / 80);
					}
					
					if ( bRet == false )
					{
						UnitDead(i, true);
					}
					
					m_Unit[i].m_Frame++;

					iSpeedRate = 1;
					
					if ( m_Unit[i].m_iDebuffTime[0] > 0 )
					{
						iSpeedRate = m_Unit[i].m_iDebuffData[0];
					}
					
					if ( m_Unit[i].m_iDebuffTime[8] > 0 )
					{
						iSpeedRate = m_Unit[i].m_iDebuffData[8];
					}
					
					
					iCreepID = TGame.g_UnitData[m_Unit[i].m_ID].m_ID;
					if ( m_Unit[i].m_bFriendCreep )
					{
						// Friendly creeps always use animation 16.
						iCreepID = 16;
					}
					
					// The walk cycle is stretched by the same rate, so a slowed unit also animates
					// slower.
					if ( m_aniCreep[iCreepID].GetFrameNumber(TGame.g_UnitData[m_Unit[i].m_ID].m_Costume)*2*iSpeedRate <= m_Unit[i].m_Frame )
					{
						m_Unit[i].m_Frame = 0;
					}
				}
			}
		}
	}
	
	void HealUnit(int iID) {
		int		 i, dist;
		boolean	bRes;
		
		bRes = false;
		
		for ( i=0 ; i < 200 ; i++ )
		{
			// Heals every unit not in state 2 within value3 pixels, except the healer. The
			// healer's own effect plays once, and only if at least one unit was healed.
			if ( m_Unit[i].m_state != 2 && i != iID )
			{
				dist = (int)Math.sqrt( (float)(m_Unit[iID].m_Pos.m_x-m_Unit[i].m_Pos.m_x)*(m_Unit[iID].m_Pos.m_x-m_Unit[i].m_Pos.m_x)+(float)(m_Unit[iID].m_Pos.m_y-m_Unit[i].m_Pos.m_y)*(m_Unit[iID].m_Pos.m_y-m_Unit[i].m_Pos.m_y) );
				
				if ( dist < TGame.g_CreepSpeicalData[3].m_iValue3 && m_Unit[i].m_iHP < m_Unit[i].m_iMaxHP )
				{
					// Heals a percent of max HP, capped below. Example: max HP 200 and value2 10
					// heal 20.
					m_Unit[i].m_iHP += (int)( m_Unit[i].m_iMaxHP*(float)( TGame.g_CreepSpeicalData[3].m_iValue2/100.0f) );	
					
					if ( m_Unit[i].m_iHP > m_Unit[i].m_iMaxHP )
					{
						m_Unit[i].m_iHP = m_Unit[i].m_iMaxHP;
					}
					
					m_pGameMain.AddMapEffect(0, Define.g_AniUnitEff, 2, 1, m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width/2 - 4, m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth, 1.2f);
					
					bRes = true;
				}
			}
		}
		
		if ( bRes )
		{
			m_pGameMain.AddMapEffect(0, Define.g_AniUnitEff, 1, 1, m_Unit[iID].m_Pos.m_x + m_Unit[iID].m_Width/2 - 4, m_Unit[iID].m_Pos.m_y + m_Unit[iID].m_Heigth, 1.2f);
		}
	}
	
	void AddTwoUnitFromUnit(int iID, int iCreateID, int iHP, boolean bSpecialActive) {
		int iMyID;

		iMyID = UnitWaveUnitSet(m_Unit[iID].m_iCreateWave, m_Unit[iID].m_iLine, false, false, iCreateID);
		
		if ( iMyID >= 0 )
		{

			m_Unit[iMyID].m_iSpecialValue++;
			// iHP is a percent of the parent's max HP. Each child adds to the current wave's creep
			// count.
			m_Unit[iMyID].m_iMaxHP = (int)( (float)m_Unit[iID].m_iMaxHP*iHP/100.0f );
			m_Unit[iMyID].m_iHP = m_Unit[iMyID].m_iMaxHP;
			m_Unit[iMyID].m_iDmg = m_Unit[iID].m_iDmg/2;
			m_Unit[iMyID].m_bGamePoint = false;
			m_Unit[iMyID].m_iGold = 1;

			m_Unit[iMyID].m_iSpecialValue = 0;
			m_Unit[iMyID].m_bSpecialActive = bSpecialActive;
			m_Unit[iMyID].m_sMovePos = m_Unit[iID].m_sMovePos;
			m_Unit[iMyID].m_MoveWay = m_Unit[iID].m_MoveWay;
			m_Unit[iMyID].m_state = 3;
			m_Unit[iMyID].m_GetEvent = false;
			m_UnitWaveData[Game_Main.m_WaveCnt].m_WaveCreepNum++;
			SetNowPosByUserInfo(iID, iMyID, 0);
			
			
			// The second child is made only if the first one succeeded. It is placed 20 away so
			// the two do not overlap.
			iMyID = UnitWaveUnitSet(m_Unit[iID].m_iCreateWave, m_Unit[iID].m_iLine, false, false, iCreateID);
			
			if ( iMyID >= 0 )
			{
				m_Unit[iMyID].m_iSpecialValue++;
				m_Unit[iMyID].m_iMaxHP = (int)( (float)m_Unit[iID].m_iMaxHP*iHP/100.0f );
				m_Unit[iMyID].m_iHP = m_Unit[iMyID].m_iMaxHP;
				m_Unit[iMyID].m_iDmg = m_Unit[iID].m_iDmg/2;
				m_Unit[iMyID].m_bGamePoint = false;
				m_Unit[iMyID].m_iGold = 1;

				m_Unit[iMyID].m_iSpecialValue = 0;
				m_Unit[iMyID].m_bSpecialActive = bSpecialActive;
				m_Unit[iMyID].m_sMovePos = m_Unit[iID].m_sMovePos;
				m_Unit[iMyID].m_MoveWay = m_Unit[iID].m_MoveWay;
				m_Unit[iMyID].m_state = 3;
				m_Unit[iMyID].m_GetEvent = false;
				m_UnitWaveData[Game_Main.m_WaveCnt].m_WaveCreepNum++;
				SetNowPosByUserInfo(iID, iMyID, 20);
			}
		}
	}
	
	void AddUnitFromUnit(int iID, int iCreateID, int iMaxHP, int iHP, int iDist) {
		int iMyID;

		iMyID = UnitWaveUnitSet(m_Unit[iID].m_iCreateWave, m_Unit[iID].m_iLine, false, false, iCreateID);
		
		if ( iMyID >= 0 )
		{
			// HP is iMaxHP*iHP/100. From UnitMove that is the parent's max HP times value2
			// percent.
			m_Unit[iMyID].m_iMaxHP = (int)( (float)iMaxHP*iHP/100.0f );
			m_Unit[iMyID].m_iHP = m_Unit[iMyID].m_iMaxHP;
			m_Unit[iMyID].m_iCreateUnit = iID;
			m_Unit[iMyID].m_iGold = 1;
			m_Unit[iMyID].m_iLeaf = 0;
			m_Unit[iMyID].m_iDmg = 5;
			m_Unit[iMyID].m_iSpecialValue = 0;
			m_Unit[iMyID].m_sMovePos = m_Unit[iID].m_sMovePos;
			m_Unit[iMyID].m_MoveWay = m_Unit[iID].m_MoveWay;
			m_Unit[iMyID].m_state = 3;
			m_Unit[iMyID].m_GetEvent = false;
			m_UnitWaveData[Game_Main.m_WaveCnt].m_WaveCreepNum++;
			SetNowPosByUserInfo(iID, iMyID, iDist);
		}
	}
	
	boolean UpdateMoveState(int iUnitID, float fSpeed) {
		boolean 	bNext;
		
		bNext = false;
		
		// A path entry of 0 ends the walk. Returning false makes UnitMove call UnitDead(i, true).
		int iNowTile = GetUnitOrderData(m_Unit[iUnitID].m_MoveWay, m_Unit[iUnitID].m_MoveTile);
		int iNextTile = GetUnitOrderData(m_Unit[iUnitID].m_MoveWay, m_Unit[iUnitID].m_MoveTile+1);

		float fValue = 0, fCheckValue;
		if ( iNowTile == 0 )
		{
			return false;
		}
		else
		{
			if ( m_Unit[iUnitID].m_bAppear )
			{
				// Unit 143 stays still until its appear animation ends. Other units keep walking
				// and clear the flag at frame 22.
				if ( m_Unit[iUnitID].m_ID == 143 )
				{
					if ( m_Unit[iUnitID].m_Frame < m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2 )
					{
						return true;
					}
					else
					{
						m_Unit[iUnitID].m_bAppear = false;
					}
				}
				else
				{
					if ( m_Unit[iUnitID].m_Frame >= 22 )
					{
						m_Unit[iUnitID].m_bAppear = false;
					}
				}
			}
			
			float f = fSpeed*0.5f;
			
			int	movePos = m_Unit[iUnitID].m_sMovePos;

			// movePos selects one of two lanes inside the tile; it flips when the path turns
			if ( m_Unit[iUnitID].m_Dir == 0 || m_Unit[iUnitID].m_Dir == 1 )
			{
				if ( m_Unit[iUnitID].m_Dir == 0 )
				{
					if ( iNowTile % 30 < iNextTile % 30 )
					{
						if ( m_Unit[iUnitID].m_sMovePos == 0 )
						{
							movePos = 1;
						}
						else
						{
							movePos = 0;
						}
					}
					
					// The turn point is on the Y axis, taken from the tile's row (tile / 30, 80 px
					// per tile). Example: tile 65 is row 2, giving 160+40-16-20 = 164 for lane 0
					// and 184 for lane 1.
					fValue = iNowTile / 30*80+(80/2) - 16 - 80/4 + movePos*80/4;				
				}
				else if ( m_Unit[iUnitID].m_Dir == 1 )
				{
					if ( iNowTile % 30 > iNextTile % 30 )
					{
						if ( m_Unit[iUnitID].m_sMovePos == 0 )
						{
							movePos = 1;
						}
						else
						{
							movePos = 0;
						}
					}
					
					fValue = iNowTile / 30*80+(80/2) - 16 - 80/4 + movePos*80/4;
				}
				
				if ( m_Unit[iUnitID].m_bFriendCreep )
				{
					fCheckValue = m_Unit[iUnitID].m_fY + 40.0f;	
				}
				else
				{
					fCheckValue = m_Unit[iUnitID].m_fY + m_Unit[iUnitID].m_Heigth/2;
				}
				
				// The snap window is ±f where f is half the speed, and each step moves a full
				// speed, so the window is as wide as one step and a unit cannot step past the turn
				// point. Example: speed 4 gives f 2, a step of 4 and a window of fValue-2 to
				// fValue+2.
				if ( (int)(fCheckValue) >= (int)(fValue-f) && (int)(fCheckValue) <= (int)(fValue+f) )
				{
					bNext = true;
					
					m_Unit[iUnitID].m_sMovePos = (short) movePos;
					
					if ( m_Unit[iUnitID].m_bFriendCreep )
					{
						m_Unit[iUnitID].m_fY = fValue - 40.0f;
					}
					else
					{
						m_Unit[iUnitID].m_fY = fValue - m_Unit[iUnitID].m_Heigth/2;
					}
					m_Unit[iUnitID].m_Pos.m_y = (int)m_Unit[iUnitID].m_fY;
				}
			}
			else if ( m_Unit[iUnitID].m_Dir == 2 || m_Unit[iUnitID].m_Dir == 3 )
			{
				if ( m_Unit[iUnitID].m_Dir == 2 )
				{
					if ( iNowTile / 30 < iNextTile / 30 )
					{
						if ( m_Unit[iUnitID].m_sMovePos == 0 )
						{
							movePos = 1;
						}
						else
						{
							movePos = 0;
						}
					}
					
					// The turn point is on the X axis, taken from the tile's column (tile % 30).
					// Example: tile 65 is column 5, giving 400+40-20 = 420 for lane 0 and 440 for
					// lane 1.
					fValue = iNowTile % 30*80+(80/2) - 80/4 + movePos*80/4;					
				}
				else if ( m_Unit[iUnitID].m_Dir == 3 )
				{
					if ( iNowTile / 30 > iNextTile / 30 )
					{
						if ( m_Unit[iUnitID].m_sMovePos == 0 )
						{
							movePos = 1;
						}
						else
						{
							movePos = 0;
						}					
					}
					
					fValue = iNowTile % 30*80+(80/2) - 80/4 + movePos*80/4;
				}
				
				if ( m_Unit[iUnitID].m_bFriendCreep )
				{
					fCheckValue = m_Unit[iUnitID].m_fX + 40.0f;
				}
				else
				{
					fCheckValue = m_Unit[iUnitID].m_fX + m_Unit[iUnitID].m_Width/2;
				}
				
				if ( (int)(fCheckValue) >= (int)(fValue-f) && (int)(fCheckValue) <= (int)(fValue+f) )
				{
					bNext = true;
					
					m_Unit[iUnitID].m_sMovePos = (short) movePos;
					if ( m_Unit[iUnitID].m_bFriendCreep )
					{
						m_Unit[iUnitID].m_fX = fValue - 40.0f;
					}
					else
					{
						m_Unit[iUnitID].m_fX = fValue - m_Unit[iUnitID].m_Width/2;
					}
					m_Unit[iUnitID].m_Pos.m_x = (int) m_Unit[iUnitID].m_fX;
				}
			}
			
			if ( bNext )
			{
				boolean bRes = false;
				
				// If the next tile already appears earlier in this path, MoveTile jumps back to
				// that index so the unit walks the loop again. m_MoveOrder is indexed by
				// MoveWay-1, so MoveWay starts at 1.
				for ( int i=0 ; i < m_Unit[iUnitID].m_MoveTile ; i++ )
				{
					if ( m_MoveOrder[m_Unit[iUnitID].m_MoveWay-1][i] == iNextTile )
					{
						m_Unit[iUnitID].m_Dir = GetDirTileToTile(iNowTile, iNextTile);
						m_Unit[iUnitID].m_MoveTile = i;
						bRes = true;
						break;
					}
				}

				if ( bRes == false )
				{
					m_Unit[iUnitID].m_Dir = GetDirTileToTile(iNowTile, iNextTile);
					m_Unit[iUnitID].m_MoveTile++;
				}
				
				UnitMirrorSet(iUnitID);
			}

			if ( TGame.g_GamePlayData.m_iGameStateType == 3 )
			{
				if ( m_pGameMain.EventObjectCheck(m_Unit[iUnitID].m_TilePos.m_x, m_Unit[iUnitID].m_TilePos.m_y, m_Unit[iUnitID].m_GetEvent) )
				{
					if ( m_Unit[iUnitID].m_GetEvent == false )
					{
						m_Unit[iUnitID].m_GetEvent = true;
					}
				}
			}
			

			if ( TGame.g_GameSkillUse[7].m_bSetup )
			{
				if ( m_Unit[iUnitID].m_TilePos.m_x == TGame.g_GameSkillUse[7].m_iPosX &&
					 m_Unit[iUnitID].m_TilePos.m_y == TGame.g_GameSkillUse[7].m_iPosY )
				{
					m_pGameMain.AddMapEffect(1, Define.g_AniItem, 16, 2, TGame.g_GameSkillUse[7].m_iPosX*80+80/2, TGame.g_GameSkillUse[7].m_iPosY*80+80/2, 1.2f);
					GameState.g_SpriteManager.PlaySound("sound_skill_mine", false);
					TGame.g_GameSkillUse[7].m_iFrame = 0;
					// Clearing m_bSetup makes the mine fire for only the first unit that reaches
					// its tile.
					TGame.g_GameSkillUse[7].m_bSetup = false;
					m_pGameMain.UseItemSkill(7);
				}
			}
						
			if ( TGame.g_GameSkillUse[8].m_bSetup )
			{
				boolean bCheck = false;
				
				// The area is a cross: the same column within range rows, or the same row within
				// range columns.
				if ( m_Unit[iUnitID].m_TilePos.m_x == TGame.g_GameSkillUse[8].m_iPosX &&
					 m_Unit[iUnitID].m_TilePos.m_y >= TGame.g_GameSkillUse[8].m_iPosY-TGame.g_GameSkillUse[8].m_iRange &&
					 m_Unit[iUnitID].m_TilePos.m_y <= TGame.g_GameSkillUse[8].m_iPosY+TGame.g_GameSkillUse[8].m_iRange )
				{
					bCheck = true;
				}
				
				if ( m_Unit[iUnitID].m_TilePos.m_y == TGame.g_GameSkillUse[8].m_iPosY &&
						 m_Unit[iUnitID].m_TilePos.m_x >= TGame.g_GameSkillUse[8].m_iPosX-TGame.g_GameSkillUse[8].m_iRange &&
						 m_Unit[iUnitID].m_TilePos.m_x <= TGame.g_GameSkillUse[8].m_iPosX+TGame.g_GameSkillUse[8].m_iRange )
				{
					bCheck = true;
				}
				
				if ( bCheck )
				{
					if ( TGame.g_GameSkillUse[8].m_iFrame >= 16 )
					{
						// Damage ticks on frames 16, 36, 56, and so on. Example: max HP 250 and
						// value1 10 give 25, plus value2.
						if ( (TGame.g_GameSkillUse[8].m_iFrame-16)%20 == 0 )
						{
							SubDamage(iUnitID, m_Unit[iUnitID].m_iMaxHP*TGame.g_GameSkillUse[8].m_iValue1/100+TGame.g_GameSkillUse[8].m_iValue2, true);
							if ( m_Unit[iUnitID].m_iHP <= 0 )
							{
								UnitDead(iUnitID, false);
							}
						}
					}
				}
 			}
			
			// a unit standing on the skill 3 tile does not move
			if ( TGame.g_GameSkillUse[3].m_bSetup )
			{
				if ( m_Unit[iUnitID].m_TilePos.m_x == TGame.g_GameSkillUse[3].m_iPosX &&
					 m_Unit[iUnitID].m_TilePos.m_y == TGame.g_GameSkillUse[3].m_iPosY )
				{
					return true;
				}
			}

			float		fDistance;
							
			fDistance = f*2.0f;

			int iSpeedRate = 1;
			
			if ( m_Unit[iUnitID].m_iDebuffTime[0] > 0 )
			{
				iSpeedRate = m_Unit[iUnitID].m_iDebuffData[0];
			}
			
			if ( m_Unit[iUnitID].m_iDebuffTime[8] > 0 )
			{
				iSpeedRate = m_Unit[iUnitID].m_iDebuffData[8];
			}
			
			// The unit only steps on frames that are a multiple of the rate, so a rate of 3 moves
			// on frames 0, 3, 6. Debuff 8 is checked after debuff 0 and overrides it.
			if ( m_Unit[iUnitID].m_Frame/iSpeedRate*iSpeedRate == m_Unit[iUnitID].m_Frame )
			{
				if ( m_Unit[iUnitID].m_Dir == 0 )
				{
					m_Unit[iUnitID].m_fY -= fDistance;
				}
				else if ( 1 == m_Unit[iUnitID].m_Dir )
				{
					m_Unit[iUnitID].m_fY += fDistance;
				}
				
				if ( 2 == m_Unit[iUnitID].m_Dir )
				{
					m_Unit[iUnitID].m_fX -= fDistance;
				}
				else if ( 3 == m_Unit[iUnitID].m_Dir )
				{
					m_Unit[iUnitID].m_fX += fDistance;
				}
	
				m_Unit[iUnitID].m_Pos.m_x = (int) m_Unit[iUnitID].m_fX;
				m_Unit[iUnitID].m_Pos.m_y = (int) m_Unit[iUnitID].m_fY;
			}
		}
	
		return	true;
	}
}
