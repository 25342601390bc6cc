package com.ralvevia.ElfDefense;

import engine.app.TAni;

/**
 * Holds a fixed pool of 200 unit slots. A slot with m_state 2 is skipped as dead by every scan.
 */
public class Game_Unit {

	Game_Main m_pGameMain;
	Game_Tower m_pGameTower;
	Unit[] m_Unit = new Unit[200];
	TAni[] m_aniCreep;

	/**
	 * Runs one frame of a unit's special ability. Returns false while an ability holds the unit
	 * (cast, hidden or summon phase), true otherwise.
	 */
	boolean UpdateSpecialUnit(int iUnitID)
	{
		//Creep State ---------------------------------------------------------------
		if(m_Unit[iUnitID].m_bFriendCreep)
		{
			if(m_Unit[iUnitID].m_iFriendDmgFrame>=0)
			{
				// The hurt state lasts twice the frame count of sequence 2 of animation 16; with 5
				// frames the counter runs 0 to 9, and -1 means idle.
				if(m_aniCreep[16].GetFrameNumber(2)*2>m_Unit[iUnitID].m_iFriendDmgFrame)
				{
					m_Unit[iUnitID].m_iFriendDmgFrame++;
					return false;
				}
				else
				{
					m_Unit[iUnitID].m_iFriendDmgFrame=-1;
				}
			}
		}
		else
		{	
			//補血
			if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==3)
			{			
				m_Unit[iUnitID].m_iSpecialValue++;
				if(m_Unit[iUnitID].m_iSpecialValue==TGame.g_CreepSpeicalData[3].m_iValue1)
				{
					//補血
					HealUnit(iUnitID);
					m_Unit[iUnitID].m_iSpecialValue=0;
				}
			}
			//全體減速
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==5)
			{			
				m_Unit[iUnitID].m_iSpecialValue++;
				if(m_Unit[iUnitID].m_iSpecialValue==TGame.g_CreepSpeicalData[5].m_iValue1)
				{
					Tower.m_iGlobalSlow=TGame.g_CreepSpeicalData[5].m_iValue2;
					m_Unit[iUnitID].m_iSpecialValue=0;

					m_pGameMain.AddMapEffect( 0 , Define.g_AniUnitEff , 4 , 1, m_Unit[iUnitID].m_Pos.m_x+m_Unit[iUnitID].m_Width/2-4 ,  m_Unit[iUnitID].m_Pos.m_y+m_Unit[iUnitID].m_Heigth, 1.2f);
				}
				// The counter reaches 100 only when value1 is above 100; with a smaller value1 it
				// resets first and this never clears the global slow.
				if(m_Unit[iUnitID].m_iSpecialValue!=0 && m_Unit[iUnitID].m_iSpecialValue==100)
				{
					Tower.m_iGlobalSlow=0;
				}
			}
			//死後重生
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==1)
			{	
				//死亡後開始觸發
				if(m_Unit[iUnitID].m_bSpecialActive)	//重生
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				}
			}			
			//孵化龍
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==8)
			{
				// A negative m_iCreateUnit is treated as zero spawns for this type.
				if(m_Unit[iUnitID].m_iCreateUnit<0){m_Unit[iUnitID].m_iCreateUnit=0;}
				
				
				int iInvoke=TGame.g_CreepSpeicalData[8].m_iValue1;
				// A cycle is iInvoke visible frames plus 65 hidden ones. After four cycles it
				// waits here; with iInvoke 100 that limit is 660.
				int iAniFrame=65;
				
				//創造完全後隱藏
				if(m_Unit[iUnitID].m_iSpecialValue>(iInvoke+iAniFrame)*4)
				{
					//檢查是否有小龍
					boolean bFindLittleDragon=false;
					// Restart only once no live type-9 unit names this unit as its parent in
					// m_iCreateUnit.
					for(int i=0;i<200;i++)
					{
						//找
						if(m_Unit[i].m_state!=2)
						{
							if(TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType==9)
							{
								//找ID
								if(m_Unit[i].m_iCreateUnit==iUnitID)
								{
									//找到小龍
									bFindLittleDragon=true;
									break;
								}
							}
						}
					}

					if(!bFindLittleDragon)
					{
						//顯示
						m_Unit[iUnitID].m_iSpecialValue=0;
						//產生Reset
						m_Unit[iUnitID].m_iCreateUnit=0;
					}		
				}
				else{
				m_Unit[iUnitID].m_iSpecialValue++;
				

				// With iInvoke 100: a remainder of 100 spawns once, and 100 to 164 keep the unit
				// hidden.
				int iValue=m_Unit[iUnitID].m_iSpecialValue % (iInvoke+iAniFrame);
				//隱藏中
				if(iValue>=iInvoke)
				{
					//剛開始隱藏
					if(iValue==iInvoke)
					{
						//產生次數
						if(m_Unit[iUnitID].m_iCreateUnit<4)
						{
							//產生小龍
							AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[8].m_iValue2,m_Unit[iUnitID].m_iMaxHP,TGame.g_CreepSpeicalData[8].m_iValue3,0);
							//產生次數
							m_Unit[iUnitID].m_iCreateUnit++;
						}
					}
					
					return false;
				}

				}
				
			}
			//龍補血
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==9)
			{

				m_Unit[iUnitID].m_iSpecialValue++;
				if(TGame.g_CreepSpeicalData[9].m_iValue1<m_Unit[iUnitID].m_iSpecialValue)
				{
					// For type 9, m_iCreateUnit holds the parent's index. With an index out of
					// range the counter is never reset and keeps climbing.
					if(m_Unit[iUnitID].m_iCreateUnit>=0 && m_Unit[iUnitID].m_iCreateUnit<200)
					{
						//有母龍
						if(m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_state!=2)
						{
							//HP沒滿
							if(m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iHP<m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iMaxHP)
							{
								// Example: max HP 1000 with value2 10 heals 100, then clamped to
								// max HP.
								int iADDHP=(int)((float)m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iMaxHP*(float)TGame.g_CreepSpeicalData[9].m_iValue2/100.0f);
								m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iHP+=iADDHP;
								//Max Check
								if(m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iHP>m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iMaxHP)
								{
									m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iHP=m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iMaxHP;
								}

													//補血Eff
								m_pGameMain.AddMapEffect( 0 , Define.g_AniUnitEff , 2 , 1, m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_Pos.m_x+m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_Width/2-4 ,  m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_Pos.m_y+m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_Heigth, 1.2f);
							}
						}

						//reset
						m_Unit[iUnitID].m_iSpecialValue=0;
					}
				}
			}
			//石像鬼
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==7)
			{
				int iInvoke=TGame.g_CreepSpeicalData[7].m_iValue1;
				// Twice the frame count of sequence 6, minus one; 10 frames gives 19.
				int iAniFrame=m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1;
				//無敵期間
				if(m_Unit[iUnitID].m_iSpecialValue>=iInvoke)
				{
					// At exactly iInvoke the stun fires only if a tower is in the area; otherwise
					// the counter stays put, so the check repeats every frame and the unit is not
					// held.
					if(m_Unit[iUnitID].m_iSpecialValue==iInvoke)
					{
						//攻擊周圍塔
						if(m_pGameTower.IsTowerInStrunArea(m_Unit[iUnitID].m_TilePos.m_x,m_Unit[iUnitID].m_TilePos.m_y))
						{
							m_pGameTower.BossSturn(m_Unit[iUnitID].m_TilePos.m_x,m_Unit[iUnitID].m_TilePos.m_y);
							m_Unit[iUnitID].m_iSpecialValue++;

							
							GameState.g_SpriteManager.PlayFx("sound_action_shockwave", false);
							return false;
						}
					}
					else
					{
						m_Unit[iUnitID].m_iSpecialValue++;
						if(m_Unit[iUnitID].m_iSpecialValue>=(iInvoke+iAniFrame))
						{
							m_Unit[iUnitID].m_iSpecialValue=0;
						}
						return false;
					}
				}
				else
				{
				m_Unit[iUnitID].m_iSpecialValue++;
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==11)
			{
				m_Unit[iUnitID].m_iSpecialValue++;
				if(m_Unit[iUnitID].m_iSpecialValue==TGame.g_CreepSpeicalData[11].m_iValue1)
				{
					//受傷
					m_Unit[iUnitID].m_iHP-=TGame.g_CreepSpeicalData[11].m_iValue2;
					m_Unit[iUnitID].m_iSpecialValue=0;					
				}
			}
			//關鍵時刻
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==13)
			{
				if(m_Unit[iUnitID].m_bSpecialActive)
				{

					//執行中
					if(m_Unit[iUnitID].m_iSpecialValue<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialValue++;
					}
					//結束
					else
					{
						// m_bSpecialActive is set outside this method; this branch only runs the
						// animation and clears it.
						m_Unit[iUnitID].m_bSpecialActive=false;
						//reset
						m_Unit[iUnitID].m_iSpecialValue=0;
					}					
				
				}
			}
			//力量
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==14)
			{
				//解開
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[14].m_iValue1)
				{
					// The spawn sets the counter to 0, so the next frame takes the cooldown
					// branch, which clears the frame and active flag.
					m_Unit[iUnitID].m_bSpecialActive=true;

					if(m_Unit[iUnitID].m_iSpecialFrame<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialFrame++;
					}
					else
					{
						//產生
						AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[14].m_iValue2,m_Unit[iUnitID].m_iHP,TGame.g_CreepSpeicalData[14].m_iValue3,40);
						//reset
						m_Unit[iUnitID].m_iSpecialValue=0;
					}
			
					return false;
				}
				//CD
				else
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				
					m_Unit[iUnitID].m_iSpecialFrame=0;
					m_Unit[iUnitID].m_bSpecialActive=false;
				}

			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==15)
			{
				boolean bRes=false;
				//解開
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[15].m_iValue1)
				{
					// A tower's center is its tile times 80 plus 40; tile (2,3) gives (200,280).
					// Distance is in pixels against value2.
					for(int i=0;i<Game_Tower.m_TowerCnt;i++)
					{
						int iTowerX=Game_Tower.m_Tower[i].m_Pos.m_x*80+40;
						int iTowerY=Game_Tower.m_Tower[i].m_Pos.m_y*80+40;
						int dist = (int) Math.sqrt((float)(iTowerX-m_Unit[iUnitID].m_Pos.m_x)*(iTowerX-m_Unit[iUnitID].m_Pos.m_x)+(float)(iTowerY-m_Unit[iUnitID].m_Pos.m_y)*(iTowerY-m_Unit[iUnitID].m_Pos.m_y));
						//範圍檢查
						if(dist<TGame.g_CreepSpeicalData[15].m_iValue2)
						{
							//減速塔
							Game_Tower.m_Tower[i].m_iSlowTowerFrame=TGame.g_CreepSpeicalData[15].m_iValue4;
							Game_Tower.m_Tower[i].m_iSlowTowerRate=TGame.g_CreepSpeicalData[15].m_iValue3;
							
							bRes=true;
						}	
					}

					// With no tower in range the counter stays at the threshold, so the scan runs
					// again next frame.
					if(bRes)
					{
					
					
						GameState.g_SpriteManager.PlayFx("sound_action_shockwave", false);
					
						m_Unit[iUnitID].m_bSpecialActive=true;
						m_Unit[iUnitID].m_iSpecialValue=0;
					}
				}
				//CD
				else
				{
					m_Unit[iUnitID].m_iSpecialValue++;
					
					if(m_Unit[iUnitID].m_iSpecialValue>=m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						
						m_Unit[iUnitID].m_bSpecialActive=false;						
					}
				}

				// The unit is held while the cast animation is still counting after a hit.
				if(m_Unit[iUnitID].m_bSpecialActive)
				{
					return false;
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==16)
			{
				//護盾執行中
				if(m_Unit[iUnitID].m_bSpecialActive)
				{
					if(m_Unit[iUnitID].m_iSpecialFrame<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialFrame++;
					}

					//計時
					if(m_Unit[iUnitID].m_iSpecialValue<TGame.g_CreepSpeicalData[16].m_iValue2)
					{
						m_Unit[iUnitID].m_iSpecialValue++;
					}
					else
					{
						//reset
						m_Unit[iUnitID].m_bSpecialActive=false;
						m_Unit[iUnitID].m_iSpecialValue=0;
					}	
				}
				else
				{
					//計時
					if(m_Unit[iUnitID].m_iSpecialValue<TGame.g_CreepSpeicalData[16].m_iValue1)
					{
						m_Unit[iUnitID].m_iSpecialValue++;
					}
					else
					{
					m_Unit[iUnitID].m_bSpecialActive=true;
					//reset
					m_Unit[iUnitID].m_iSpecialValue=0;
					//reset
					m_Unit[iUnitID].m_iSpecialFrame=0;
					
					GameState.g_SpriteManager.PlayFx("sound_action_shield", false);
					}
				}
			}
			//call Boss =============================================================================================================================================
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==17)
			{
				// The summon starts only while no live unit has data ID 31. It waits value3
				// frames, spawns once with the caller's current HP, then stops.
				boolean bFindSummon=false;
				for(int i=0;i<200;i++)
				{
					//非死亡
					if(m_Unit[i].m_state!=2)
					{
						//找老王
						if(TGame.g_UnitData[m_Unit[i].m_ID].m_ID==31)
						{
							bFindSummon=true;
							break;
						}
					}
				}

				if(!bFindSummon)
				{
					//執行中
					if(m_Unit[iUnitID].m_bSpecialActive)
					{
						if(m_Unit[iUnitID].m_iSpecialValue<TGame.g_CreepSpeicalData[17].m_iValue3)
						{
							m_Unit[iUnitID].m_iSpecialValue++;					
							m_Unit[iUnitID].m_iSpecialFrame++;
						}
						//產生
						else
						{
							//產生
							AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[17].m_iValue2,m_Unit[iUnitID].m_iHP,TGame.g_CreepSpeicalData[17].m_iValue4,120);
							m_Unit[iUnitID].m_bSpecialActive=false;
						}
						return false;
					}
					else
					{
						//執行
						m_Unit[iUnitID].m_bSpecialActive=true;			
						m_Unit[iUnitID].m_iSpecialValue=0;
						m_Unit[iUnitID].m_iSpecialFrame=0;						
						GameState.g_SpriteManager.PlayFx("sound_action_summon", false);
					}
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==18)
			{
				if(m_Unit[iUnitID].m_iSpecialValue<TGame.g_CreepSpeicalData[18].m_iValue3)
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				}
				else
				{
					// After value3 frames the unit spawns a replacement at full max HP and removes
					// itself.
					AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[18].m_iValue1,m_Unit[iUnitID].m_iMaxHP,TGame.g_CreepSpeicalData[18].m_iValue2,0);
					UnitDead(iUnitID,true);
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==22)
			{
				//技能生效
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[22].m_iValue1)
				{
					// The counter runs the length of sequence 6 past value1, then drops smoke on
					// the unit's tile and restarts.
					m_Unit[iUnitID].m_iSpecialValue++;
					//技能結束
					if(m_Unit[iUnitID].m_iSpecialValue-TGame.g_CreepSpeicalData[22].m_iValue1>m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						//放煙------
						AddSmoke(m_Unit[iUnitID].m_TilePos,TGame.g_CreepSpeicalData[22].m_iValue2);	
						m_Unit[iUnitID].m_iSpecialValue=0;
					}
					return false;
				}
				else
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				}
			}
			//三特技大王
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==25)
			{
				//技能生效
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[25].m_iValue1)
				{
					m_Unit[iUnitID].m_bSpecialActive=true;

					// This type and type 26 time their cast on sequence 8, not 6.
					if(m_Unit[iUnitID].m_iSpecialFrame<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(8)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialFrame++;
					}
					//技能結束
					else
					{
						
						//產生
						AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[25].m_iValue3,m_Unit[iUnitID].m_iHP,TGame.g_CreepSpeicalData[25].m_iValue2,40);
					
						m_Unit[iUnitID].m_iSpecialValue=0;					
					}
					return false;
				}
				else
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				
					m_Unit[iUnitID].m_iSpecialFrame=0;
					m_Unit[iUnitID].m_bSpecialActive=false;
				}
			}
			//噬魂
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==26)
			{
				//技能生效
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[26].m_iValue1)
				{
					m_Unit[iUnitID].m_bSpecialActive=true;

					if(m_Unit[iUnitID].m_iSpecialFrame<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(8)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialFrame++;
					}
					//技能結束
					else
					{
						
						//產生
						AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[26].m_iValue3,m_Unit[iUnitID].m_iHP,TGame.g_CreepSpeicalData[26].m_iValue2,40);
					
						m_Unit[iUnitID].m_iSpecialValue=0;					
					}
					return false;
				}
				else
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				
					m_Unit[iUnitID].m_iSpecialFrame=0;
					m_Unit[iUnitID].m_bSpecialActive=false;
				}
			}
		}

		return true;
	}

	/**
	 * Copies position, path and facing from iOri to iTarget, then moves iTarget iDist steps.
	 * Returns false for an index outside 0..199, or when the unit dies during the steps.
	 */
	boolean SetNowPosByUserInfo( int iOri, int iTarget , int iDist)
	{
		if(iOri<0 || iOri>=200) return false;
		if(iTarget<0 || iTarget>=200) return false;
		
		
		m_Unit[iTarget].m_Pos.m_x = m_Unit[iOri].m_Pos.m_x;
		m_Unit[iTarget].m_Pos.m_y = m_Unit[iOri].m_Pos.m_y;
		m_Unit[iTarget].m_fX = m_Unit[iOri].m_fX;
		m_Unit[iTarget].m_fY = m_Unit[iOri].m_fY;
		
		m_Unit[iTarget].m_MoveTile = m_Unit[iOri].m_MoveTile;
		m_Unit[iTarget].m_Dir = m_Unit[iOri].m_Dir;
		
		m_Unit[iTarget].m_ImgMirro = m_Unit[iOri].m_ImgMirro;

		if(iDist==0) return true;

		//開始模擬更新

		float fSpeed = (float)TGame.g_UnitData[m_Unit[iTarget].m_ID].m_Speed;
		for(int i=0;i<iDist;i++)
		{

			boolean bRet = UpdateMoveState(iTarget, fSpeed);	
			
			//Move Post
			if(m_Unit[iTarget].m_bBoss == true)
			{
				// The tile is the unit's center pixel divided by the 80-pixel tile; x 150 with
				// width 60 gives tile 2.
				m_Unit[iTarget].m_TilePos.m_x =(m_Unit[iTarget].m_Pos.m_x+m_Unit[iTarget].m_Width/2)/80 ;
				m_Unit[iTarget].m_TilePos.m_y =(m_Unit[iTarget].m_Pos.m_y+m_Unit[iTarget].m_Heigth/2)/80 ;
			}
			else
			{
				m_Unit[iTarget].m_TilePos.m_x =(m_Unit[iTarget].m_Pos.m_x+m_Unit[iTarget].m_Width/2)/80 ;
				m_Unit[iTarget].m_TilePos.m_y =(m_Unit[iTarget].m_Pos.m_y+m_Unit[iTarget].m_Heigth/2)/80 ;
			}

			if(!bRet)
			{
			
				// A failed move step kills the target at once, and no more steps run.
				UnitDead( iTarget, true );
				return false;
			}

			m_Unit[iTarget].m_Frame++;
		}

		// Frame was used as the step count, so it is reset before normal animation.
		m_Unit[iTarget].m_Frame=0;

		return true;
	}

	/**
	 * Sets the image mirror from the facing. For directions 0 and 1 it looks at the next path
	 * tile, and only a turn to 2 or 3 counts.
	 */
	void UnitMirrorSet(int iUnitIndex)
	{
		int dir = m_Unit[iUnitIndex].m_Dir;
		//繞路判定
		if( dir == 0 || dir == 1 )
		{
			int iNow = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, m_Unit[iUnitIndex].m_MoveTile);
			int iNext = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, m_Unit[iUnitIndex].m_MoveTile+1);

			// A zero from the order data means no tile there, and the mirror is left as it is.
			if(iNow==0 || iNext == 0)
			{
				return;
			}

			int eNextDir = GetDirTileToTile( iNow, iNext );

			//只看 Right and Left
			if( eNextDir == 3 || eNextDir == 2 )
			{
				dir = eNextDir;
			}
	

		}
	

		if( dir == 3 )
		{
			m_Unit[iUnitIndex].m_ImgMirro = 0;
		}
		else if( dir == 2 )
		{
			// Direction 2 uses mirror 16, and direction 3 uses 0. Other directions leave the
			// mirror unchanged.
			m_Unit[iUnitIndex].m_ImgMirro = 16;
		}		
	
	}

}
