package com.ralvevia.ElfDefense;

import engine.app.TAni;

/**
 * The update, draw and touch loops dereference all 200 bomb and unit slots without null checks, so
 * every slot must hold an object first.
 */
public class Game_Unit 
{
	UnitWaveData[]	m_UnitWaveData = new UnitWaveData[100];
	
	Unit[]  			m_Unit = new Unit[200];
	MapBomb[]        m_MapBomb = new MapBomb[200];
	int[]                                       m_iSortBomb = new int[200];                          // 그리기 순서
	int                                         m_StartwaveTime;
	TAni[]					m_aniCreep;
	TAni                                        m_aniUnitTouch;
	
	boolean                     m_bRewardBossKillState; // 보스를 잡았는가
	
	boolean                                         m_bRewardPerfectWave;       // 퍼펙트 웨이브
	
	Game_Tower                      m_pGameTower;
	Game_Main						m_pGameMain;
	
	boolean                     m_bBombLiveState;
	
	/**
	 * Bomb states: 0 arms for 3 updates, 1 burns the fuse, 2 explodes, 3 is defused by taps, and 4
	 * is idle. Only states 0 to 3 advance.
	 */
	void BombUpdate()
	{
		for(int i = 0; i < 200; ++i)
		{
			if(m_MapBomb[i].m_iState != 4)
			{
				m_MapBomb[i].m_iStateFrame++;
				int iPrevState = m_MapBomb[i].m_iState;
				switch(iPrevState)
				{
				case 0:
					if(m_MapBomb[i].m_iStateFrame >= 3)
					{
						m_MapBomb[i].m_iState = 1;
						m_MapBomb[i].m_iStateFrame = 0;
					}
					break;
				case 1:
					// 폭발
					if(m_MapBomb[i].m_iStateFrame >= TGame.g_CreepSpeicalData[4].m_iValue1)
					{
						GameState.g_SpriteManager.PlaySound("sound_action_explosion", false);
						m_MapBomb[i].m_iState = 2;
						m_MapBomb[i].m_iStateFrame = 0;
						// Damage is applied once, on the frame that leaves state 1, not while the
						// explosion animation plays.
						m_pGameTower.UnitBombAttack(m_MapBomb[i].m_TilePos.m_x, m_MapBomb[i].m_TilePos.m_y);
					}
					else
					{
						m_MapBomb[i].m_iFrame++;
					}
					break;
				case 2:
					m_MapBomb[i].m_iFrame++;
					if(Define.g_AniBomb.GetFrameNumber(2) * 3 <= m_MapBomb[i].m_iFrame)
					{
						m_MapBomb[i].m_iState = 4;
						m_MapBomb[i].m_iStateFrame = 0;
					}
					break;
				case 3:
					m_MapBomb[i].m_iFrame++;
					if(Define.g_AniBomb.GetFrameNumber(4) * 3 <= m_MapBomb[i].m_iFrame)
					{
						m_MapBomb[i].m_iState = 4;
						m_MapBomb[i].m_iStateFrame = 0;
					}
					break;
				default:
					break;
				}
				// 상태가 바뀌면 프레임 초기화
				if(iPrevState != m_MapBomb[i].m_iState)
				{
					m_MapBomb[i].m_iStateFrame = 0;
					// Set to -1 so the ++ on the next update in state 2 or 3 makes the first drawn
					// frame 0.
					m_MapBomb[i].m_iFrame = -1;
				}
			}
		}
	}
	
	void BombDraw()
	{
		for(int i = 0; i < 200; ++i)
		{
			m_iSortBomb[i] = i;
		}
		// 그리기 순서 정렬
		for(int i = 0; i < 199; ++i)
		{
			for(int j = i + 1; j < 200; ++j)
			{
				// Burning bombs (state 1) sink toward the end, ordered by rising state frame. The
				// bomb nearest to exploding is drawn last, on top of the others.
				if(m_MapBomb[m_iSortBomb[i]].m_iState == 1 && (m_MapBomb[m_iSortBomb[j]].m_iState != 1
						|| m_MapBomb[m_iSortBomb[i]].m_iStateFrame >= m_MapBomb[m_iSortBomb[j]].m_iStateFrame))
				{
					int iTemp = m_iSortBomb[j];
					m_iSortBomb[j] = m_iSortBomb[i];
					m_iSortBomb[i] = iTemp;
				}
			}
		}
		for(int i = 0; i < 200; ++i)
		{
			int iIndex = m_iSortBomb[i];
			if(m_MapBomb[iIndex].m_iState == 1)
			{
				// The shown digit counts down from 180 state frames. State frame 0 shows 3, 61
				// shows 1 and 121 shows 0.
				int iTime = (180 - m_MapBomb[iIndex].m_iStateFrame) / 60;
				// Each animation frame is held for two updates, and the modulo keeps the fuse
				// animation looping.
				int iAniFrame = m_aniCreep[10].GetFrameNumber(6) * 2;
				// Even rows hold the normal image and the next odd row holds the mirrored one.
				// Rows are 6 for the fuse, 8 for the explosion and 10 for defusing.
				int iMirror = 6;
				if(m_MapBomb[iIndex].m_ImgMirro != 0)
				{
					iMirror++;
				}
				Lib.GAniFrameDraw(m_aniCreep[10], m_MapBomb[iIndex].m_Pos.m_x + 30 - 4,
						m_MapBomb[iIndex].m_Pos.m_y + 65, iMirror, m_MapBomb[iIndex].m_iFrame % iAniFrame / 2, 255,
						1.0f, 0.0f, true);
				Lib.DrawNumber(Define.g_AniUI, m_MapBomb[iIndex].m_TilePos.m_x * 80 + 25,
						m_MapBomb[iIndex].m_TilePos.m_y * 80 - 48, 7, iTime, 20, 4, 255, 1.0f, true);
			}
			else if(m_MapBomb[iIndex].m_iState == 3)
			{
				int iAniFrame = m_aniCreep[10].GetFrameNumber(10) * 2;
				if(m_MapBomb[iIndex].m_iFrame < iAniFrame)
				{
					int iMirror = 10;
					if(m_MapBomb[iIndex].m_ImgMirro != 0)
					{
						iMirror++;
					}
					Lib.GAniFrameDraw(m_aniCreep[10], m_MapBomb[iIndex].m_Pos.m_x + 30 - 4,
							m_MapBomb[iIndex].m_Pos.m_y + 65, iMirror, m_MapBomb[iIndex].m_iFrame / 2, 255, 1.0f, 0.0f,
							true);
				}
			}
			else if(m_MapBomb[iIndex].m_iState == 2)
			{
				int iAniFrame = m_aniCreep[10].GetFrameNumber(8) * 2;
				if(m_MapBomb[iIndex].m_iFrame < iAniFrame)
				{
					int iMirror = 8;
					if(m_MapBomb[iIndex].m_ImgMirro != 0)
					{
						iMirror++;
					}
					Lib.GAniFrameDraw(m_aniCreep[10], m_MapBomb[iIndex].m_Pos.m_x + 30 - 4,
							m_MapBomb[iIndex].m_Pos.m_y + 65, iMirror, m_MapBomb[iIndex].m_iFrame / 2, 255, 1.0f, 0.0f,
							true);
				}
			}
		}
	}
	
	boolean UnitTouch(int iX, int iY)
    {
    	int iBombIndex = -1;
    	int iBombLiveFrame = 0;
    	int iCameraX = iX + TGame.g_CameraX;
    	int iCameraY = iY + TGame.g_CameraY;
    	// Converts a screen point to a scaled world point, as the hit boxes below are scaled by
    	// the same factor. Tile width is 80 times the factor, truncated to int.
    	iX = (int)(((float)iX / Define.g_fGameScreenFactor + (float)TGame.g_CameraX) * Define.g_fGameScreenFactor);
        iY = (int)(((float)iY / Define.g_fGameScreenFactor + (float)TGame.g_CameraY) * Define.g_fGameScreenFactor);
    	int iTileX = iX / (int)(80.0f * Define.g_fGameScreenFactor);
    	int iTileY = iY / (int)(80.0f * Define.g_fGameScreenFactor);
    	for(int i = 0; i < 200; ++i)
    	{
    		if(m_MapBomb[i].m_iState == 1)
    		{
    			if(m_MapBomb[i].m_TilePos.m_x == iTileX && m_MapBomb[i].m_TilePos.m_y == iTileY)
    			{
    				// If several burning bombs share the tapped tile, the one with the largest
    				// frame wins. On a tie the lower index is kept.
    				if(iBombIndex == -1 || iBombLiveFrame < m_MapBomb[i].m_iFrame)
    				{
    					iBombIndex = i;
    					iBombLiveFrame = m_MapBomb[i].m_iFrame;
    				}
    			} 
    		}
    	}
    	
    	// Bombs take priority over friend creeps, and friend creeps over enemies. The first hit
    	// consumes the tap.
    	if(iBombIndex != -1)
    	{
    		m_pGameMain.AddMapEffect(0, m_aniUnitTouch, 0, 3, (iTileX * 80) + 40, (iTileY * 80) + 40, 1.0f);
    		// 사운드 
        	GameState.g_SpriteManager.PlayFx("sound_fx_touch", false);
        	
	    	m_MapBomb[iBombIndex].m_iLife--;
	    	if(m_MapBomb[iBombIndex].m_iLife <= 0)
	    	{
	    		// Frame is set to 0 directly, so the defuse animation starts at frame 1 after the
	    		// next update.
	    		m_MapBomb[iBombIndex].m_iState = 3;
	    		m_MapBomb[iBombIndex].m_iLife = 0;
	    		m_MapBomb[iBombIndex].m_iFrame = 0;
	    		if(m_MapBomb[iBombIndex].m_iLeaf > 0)
	    		{
	    			Game_Main.AddLife(m_MapBomb[iBombIndex].m_iLeaf);	
	    			Game_Main.AddGameScore(Define.g_GameConfig.m_iBombScore, 2);
	    		}
	    	}
	    	return true;
    	} 
    	else
    	{
    		// 구조된 크리펫을 쳤는가 ... 
    		for(int i = 0; i < 200; ++i)
        	{
        		if(m_Unit[i].m_state != 2)
        		{
        			if(m_Unit[i].m_bFriendCreep)
        			{
        				int iRect[] = new int[4];
        				
        				iRect[0] = m_Unit[i].m_Pos.m_x- 16;
        				iRect[1] = m_Unit[i].m_Pos.m_y- 16;
        				// The box is a fixed 80-unit cell widened by 16 on each side, 112 in
        				// total, whatever the creep's own size.
        				iRect[2] = iRect[0] + 80 + 32;
        				iRect[3] = iRect[1] + 80 + 32;
						if(iX >= (int)((float)iRect[0] * Define.g_fGameScreenFactor)
								&& iX <= (int)((float)iRect[2] * Define.g_fGameScreenFactor)
								&& iY >= (int)((float)iRect[1] * Define.g_fGameScreenFactor)
								&& iY <= (int)((float)iRect[3] * Define.g_fGameScreenFactor))
						{
							m_pGameMain.AddMapEffect(0, m_aniUnitTouch, 0, 3, m_Unit[i].m_Pos.m_x+ (80/2), m_Unit[i].m_Pos.m_y+ (80/2), 1.0f);
		                    
							GameState.g_SpriteManager.PlayFx("sound_fx_touch", false);
		                    
		                    // The +1 means every tap does damage even when max HP is under 3. Max
		                    // HP 9 loses 4 per tap, so the creep dies on the third tap.
		                    m_Unit[i].m_iHP -= ((m_Unit[i].m_iMaxHP/3) + 1);
		                    m_Unit[i].m_iFriendDmgFrame = 0;
		                    if(m_Unit[i].m_iHP <= 0)
		                    {
		                    	// 죽었다.. 
		                    	UnitDead(i, false);
		                    }
		                    // 이펙트를 출력 
		                    int iLeafCount = Define.g_GameConfig.m_iFriendLeafMin + (Lib.RandomNext()%(Define.g_GameConfig.m_iFriendLeafMax - Define.g_GameConfig.m_iFriendLeafMin));
		                    m_pGameMain.AddCoinEffect(0, iLeafCount, 
		                    		m_Unit[i].m_Pos.m_x+ (m_Unit[i].m_Width/2)-4 - (60 - 6), 
		                    		m_Unit[i].m_Pos.m_y);
		                    Game_Main.AddLeaf(iLeafCount);
		                    
		                    return true;
						} 
        			} 
        		} 
        	}
    		
    		for(int i = 0; i < 200; ++i)
        	{
        		if(m_Unit[i].m_state != 2 && m_Unit[i].m_bFriendCreep == false)
        		{
        			int iRect[] = new int[4];
					
					if(TGame.g_UnitData[m_Unit[i].m_ID].m_Attr == 1)
					{
						// Attr 1 units get a box 20% wider on each side. Width 100 gives x-20 to
						// x+120.
						iRect[0] = m_Unit[i].m_Pos.m_x- (int)((float)m_Unit[i].m_Width * 0.2f);
	        			iRect[1] = m_Unit[i].m_Pos.m_y- (int)((float)m_Unit[i].m_Heigth * 0.2f);
	        			iRect[2] = iRect[0] + m_Unit[i].m_Width + (int)((float)m_Unit[i].m_Width * 0.4f);
	        			iRect[3] = iRect[1] + m_Unit[i].m_Heigth + (int)((float)m_Unit[i].m_Heigth * 0.4f);
					} 
					else
					{
						iRect[0] = m_Unit[i].m_Pos.m_x;
	        			iRect[1] = m_Unit[i].m_Pos.m_y;
	        			iRect[2] = iRect[0] + m_Unit[i].m_Width;
	        			iRect[3] = iRect[1] + m_Unit[i].m_Heigth;
					} 
					if(iX >= (int)((float)iRect[0] * Define.g_fGameScreenFactor)
							&& iX <= (int)((float)iRect[2] * Define.g_fGameScreenFactor)
							&& iY >= (int)((float)iRect[1] * Define.g_fGameScreenFactor)
							&& iY <= (int)((float)iRect[3] * Define.g_fGameScreenFactor))
					{
						// 적을 쳤다... 
						if(TGame.g_GamePlayData.m_iTargetCreepNum == i)
						{
							TGame.g_GamePlayData.m_iTargetCreepNum = -1;
						} 
						else
						{
							TGame.g_GamePlayData.m_iTargetCreepNum = i;
						} 
						return true;
					} 
        		}
        	}
    	}
    	return false;
    }
	boolean GetRewardBossKillState()
    {
    	return m_bRewardBossKillState;
    }
	void SetRewardBossKillState(boolean State)
    {
    	m_bRewardBossKillState = State;
    }
    
    float GetWavePercent()
    {
    	// With wave time 600 and now time 150 this returns 0.75.
    	return (float)(m_UnitWaveData[Game_Main.m_WaveCnt].m_iWaveTime - m_UnitWaveData[Game_Main.m_WaveCnt].m_iNowTime) / (float)m_UnitWaveData[Game_Main.m_WaveCnt].m_iWaveTime;
    }
    
    boolean GetRewardPerfectWave()
    {
    	return m_bRewardPerfectWave;
    }
    void SetRewardPerfectWave(boolean State)
    {
    	m_bRewardPerfectWave = State;
    }
    
    void SetTutorWaveStartTime(int iWaveTime)
    {
		m_StartwaveTime = iWaveTime;
    }
    
    void SoundUpdata()
    {
    	int nState;
    	boolean bBombElive = false;
    	for(int i = 0; i < 200; ++i)
    	{
    		nState = m_MapBomb[i].m_iState;
    		if(nState == 1)
    		{
    			// The flag makes the looping fuse sound start once when the first bomb burns, and
    			// stop once when none do.
    			if(m_bBombLiveState == false)
    			{
    	        	GameState.g_SpriteManager.PlaySound("sound_action_fuse", true);
    	        	m_bBombLiveState = true;
    			} 
    			bBombElive = true;
    			break;
    		}
    	}
    	
		if(bBombElive == false)
		{
			if(m_bBombLiveState == true)
			{
				GameState.g_SpriteManager.SoundStopFx("sound_action_fuse");
				m_bBombLiveState = false;
			}
		}
    }
    
    /**
    * 디버프 추가 
    */
   void AddDebuff(int iUnitID, int iType, int iTime, int iData, int iData2)
   {
	   if(iUnitID < 0 || iUnitID >= 100) return;
	   if(iType < 0 || iType >= 9) return;
	   
	   // A debuff replaces an existing one only if its duration is equal or longer, and then it
	   // restarts from frame 0. Dead units (state 2) get none.
	   if(m_Unit[iUnitID].m_iDebuffTime[iType] <= iTime && m_Unit[iUnitID].m_state != 2)
	   {
		   m_Unit[iUnitID].m_iDebuffFrame[iType] = 0;
		   m_Unit[iUnitID].m_iDebuffTime[iType] = iTime;
		   m_Unit[iUnitID].m_iDebuffData[iType] = iData;
		   m_Unit[iUnitID].m_iDebuffData2[iType] = iData2;
	   }
   }
   
   /**
    * 디버프 지우기
    */
   void InitDebuff(int iUnitID)
   {
	   if(iUnitID < 0 || iUnitID >= 100) return;
	   
	   for(int i = 0; i < 9; ++i)
	   {
		   m_Unit[iUnitID].m_iDebuffTime[i] = 0;
		   m_Unit[iUnitID].m_iDebuffData[i] = 0;
		   m_Unit[iUnitID].m_iDebuffData2[i] = 0;
		   m_Unit[iUnitID].m_iDebuffFrame[i] = 0;
	   }
   }
   
   boolean UpdateDebuff(int iUnitID)
   {
	   if(iUnitID < 0 || iUnitID >= 100) return false;
	   if(m_Unit[iUnitID].m_state == 2) return false;
	   
	   // Types 1 and 2 stop movement. The result is false when the unit is stopped, dead or killed
	   // by ticks this update.
	   boolean bMove = true;
	   for(int i = 0; i < 9; ++i)
	   {
		   if(m_Unit[iUnitID].m_iDebuffTime[i] != 0)
		   {
			   switch(i)
			   {
			   case 1:
				   bMove = false;
				   break;
			   case 2:
				   bMove = false;
				   break;
			   case 4:
				   // Ticks fire on frame 0, so damage lands on the first update after a debuff is
				   // applied. A time of 90 gives ticks at 0, 30 and 60. Friend creeps take no tick
				   // damage, but their timers still run out.
				   if(!m_Unit[iUnitID].m_bFriendCreep && m_Unit[iUnitID].m_iDebuffFrame[i]%(30) == 0)
				   {
						SubDamage(iUnitID, (((m_Unit[iUnitID].m_iHP * m_Unit[iUnitID].m_iDebuffData[i]) / 100) + m_Unit[iUnitID].m_iDebuffData2[i]), false);
				   } 
			   // Type 4 has no break, so it also runs type 3's tick. Type 4 deals a percent of
			   // current HP plus a flat amount, then another third of the same data. For example,
			   // HP 200, data 10 and data2 5 give 25, then 3.
			   case 3:
				   if(!m_Unit[iUnitID].m_bFriendCreep && m_Unit[iUnitID].m_iDebuffFrame[i]%(30) == 0)
				   {
					   SubDamage(iUnitID, m_Unit[iUnitID].m_iDebuffData[i]/3, false);
				   } 
				   break;
			   case 5:
			   case 7:
				   if(!m_Unit[iUnitID].m_bFriendCreep && m_Unit[iUnitID].m_iDebuffFrame[i]%(45) == 0)
				   {
					   SubDamage(iUnitID, m_Unit[iUnitID].m_iDebuffData[i]/3, false);
				   } 
				   break;
			   }
			   m_Unit[iUnitID].m_iDebuffFrame[i]++;
			   
			   // A debuff with time 0 is treated as inactive, so clearing the time removes it.
			   if(m_Unit[iUnitID].m_iDebuffFrame[i] >= m_Unit[iUnitID].m_iDebuffTime[i])
			   {
				   m_Unit[iUnitID].m_iDebuffTime[i] = 0;
			   } 
		   } 
	   }
	   // Death is checked once after all ticks, so UnitDead runs at most once per update.
	   if(m_Unit[iUnitID].m_iHP <= 0)
	   {
		   UnitDead(iUnitID, false);
		   return false;
	   }
	   
	   return bMove;
   }
   
   void DrawDebuff(int iUnitID, int iX, int iY, float fUnitSize)
   {
	   if(iUnitID < 0 || iUnitID >= 100) return;
	   int iImgFrame = 0;
	   for(int i = 0; i < 9; ++i)
	   {
		   if(m_Unit[iUnitID].m_iDebuffTime[i] != 0)
		   {
			   if(i == 2)
			   {
				   Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY,1, 0, 255, 1.0f, 0.0f, true);
			   } 
			   else if(i == 0 && Game_Main.g_bUseSkill == false)
			   {
				   Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY, 0, 0, 255, 1.0f, 0.0f, true);
			   } 
			   else if(i == 8 && Game_Main.g_bUseSkill == false)
			   {
				   iImgFrame = Define.g_AniMissileEffect[36].GetFrameNumber(10);
	        	   Lib.GAniFrameDraw(Define.g_AniMissileEffect[36], iX, iY, 10, 
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, fUnitSize, 0.0f, true, 0);
				   
			   } 
			   else if(i == 1 && Game_Main.g_bUseSkill == false)
			   {
				   Lib.GAniFrameDraw(Define.g_AniUnitStun, iX, iY, TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID, (m_Unit[iUnitID].m_iDebuffFrame[i]/3)%3, 255, 1.2f, 0.0f, true);
			   } 
			   else if(i == 6)
			   {
					iImgFrame = Define.g_AniDeBuff.GetFrameNumber(3);
					
					int iY_Add = 0;
					// Type 6 is raised above taller units: 30 for attr 1, 40 for attr 1 bosses,
					// and 40 for other bosses.
					if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_Attr == 1)
					{
						if(m_Unit[iUnitID].m_bBoss)
						{
							iY_Add = -30 - 10;
						} 
						else
						{
							iY_Add = -30;
						} 
					} 
					else
					{
						if(m_Unit[iUnitID].m_bBoss)
						{
							iY_Add = -40;
						} 
					} 
					
	        	   Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY + iY_Add, 3,
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, 1.2f, 0.0f, true);
			   } 
			   else if(i == 4 || i == 3)
			   {
				   // Types 3 and 4 share row 2 and cycle a fixed 11 frames.
				   Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY,2, 
						   	(m_Unit[iUnitID].m_iDebuffFrame[i]/2)%11, 255, 1.0f, 0.0f, true);
				   
			   } 
			   else if(i == 5)
			   {
				   iImgFrame = Define.g_AniMissileEffect[6].GetFrameNumber(11);
	        	   Lib.GAniFrameDraw(Define.g_AniMissileEffect[6], iX, iY, 11, 
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, fUnitSize, 0.0f, true, 0);
				   iImgFrame = Define.g_AniMissileEffect[6].GetFrameNumber(12);
	        	   Lib.GAniFrameDraw(Define.g_AniMissileEffect[6], iX, iY, 12, 
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, fUnitSize, 0.0f, true, 0);
			   } 
			   else if(i == 7)
			   {
				   iImgFrame = Define.g_AniMissileEffect[31].GetFrameNumber(11);
	        	   Lib.GAniFrameDraw(Define.g_AniMissileEffect[31], iX, iY, 11, 
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, fUnitSize, 0.0f, true, 0);
			   } 
		   }
	   }
   }
}
