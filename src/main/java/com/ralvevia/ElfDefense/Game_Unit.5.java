package com.ralvevia.ElfDefense;

import engine.app.TAni;

/**
 * Keeps the enemy and friendly unit pool: up to 200 units, 100 wave entries, and the per-tile draw
 * buffers.
 */
public class Game_Unit 
{
	public static int	m_iTouchFrame = 0;
	int 	m_TotalWaveCnt;
	boolean	m_bWavePassPossible;
	int		m_iLiveUnitCnt;
	UnitWaveData			m_UnitWaveData[] = new UnitWaveData[100];
	Unit					m_Unit[] = new Unit[200];	
					
	int[][]	m_MoveOrder;	/* 길찾는 방향정보 */
	
	int 		m_WaveCnt;				/* 웨이브 카운터 */
	TAni[]		m_aniCreep;
	int[]		iUnitID;
	int[]		unitIdx;
	int[]		unitY;
	int[]		unitX;
	
	/**
	 * Map is a 30x30 tile grid, indexed as y*30+x. Example: 31 to 32 gives 3, and 31 to 61 gives
	 * 1.
	 */
	int GetDirTileToTile(int iNowTile, int iNextTile)
	{
		// Returns -1 for an index outside 0..899, a diagonal step, or the same tile.
		int iDir=-1;

		// 위치 체크 
		if(  iNowTile < 0 || iNowTile >= 900 
				|| iNextTile < 0 || iNextTile >= 900 ) 
		{
			return iDir; 
		}

		int iNowX = iNowTile % 30;
		int iNowY = iNowTile / 30;
		int iNextX = iNextTile % 30;
		int iNextY = iNextTile / 30;  

		/* 사선 이동은 없음 */
		if( iNowX != iNextX && iNowY != iNextY )
			return iDir;

		// 3 and 2 mean larger and smaller X; 1 and 0 mean larger and smaller Y.
		if( iNowX < iNextX )	iDir = 3;
		else if( iNowX> iNextX )iDir = 2;
		else if( iNowY < iNextY )iDir = 1;
		else if( iNowY > iNextY )iDir = 0;

		return iDir;
	}

	int GetUnitOrderData( int orderNum, int cnt )
	{
		// orderNum is 1-based (1..4 maps to rows 0..3); cnt is not range-checked here.
		int dir = orderNum - 1;
		
		// 유효성 체크
		if( dir < 0 || dir >= 4)
			return -1;
		
		return m_MoveOrder[dir][cnt];
	}


	/***********************************************************************
	 * Function : void UnitLiveUpdate()
	 * Description : 현재 모든 적 유닛의 생존 체크 
	 ***********************************************************************/
	void UnitLiveUpdate()
	{
		boolean			bCheckWavePossilbe = true;
		int 			iCount;


		// The wave's creep count plus one slot when a friendly creep respawns in this wave.
		iCount = m_UnitWaveData[m_WaveCnt].m_WaveCreepNum;
		if( m_UnitWaveData[m_WaveCnt].m_bFriendCreepRespawn )
			iCount++;
		

		m_iLiveUnitCnt = 0;
		for( int i=0; i<200; i++ )
		{
			// 생존 캐릭터 
			if( m_Unit[i].m_iHP <= 0 && m_Unit[i].m_state != 2 )
			{
				UnitDead( i,false );
			}
			else if( m_Unit[i].m_iHP > 0 && m_Unit[i].m_state != 2 )
				m_iLiveUnitCnt++;


		}

		// This only ever sets the flag; it is never cleared here. The next wave must exist, and
		// its creeps plus the current count must fit in the 200 slots.
		if( m_WaveCnt+1 < m_TotalWaveCnt )
		{
			if( iCount >= m_iLiveUnitCnt && (m_UnitWaveData[m_WaveCnt+1].m_WaveCreepNum+iCount) <= 200 )
				m_bWavePassPossible = bCheckWavePossilbe;
		}
	}
	
	/***********************************************************************
	* Function : void UnitDraw( );
	* Description : monster draw
	***********************************************************************/
	void UnitDraw( int tileX, int tileY )
	{
		int i, k;
		int idxCnt = 0;
		
		for( i=0; i<200; i++ )
		{
			// 에러 체크 
			if( m_Unit[i].m_fX < 0 || m_Unit[i].m_fY < 0 )
				continue;
			// Positions are in pixels with 80-pixel tiles. Units off the map are skipped.
			if( (int)(m_Unit[i].m_fX/80.0f) >= Game_Main.m_MapWidthCnt || (int)(m_Unit[i].m_fY/80.0f) >= Game_Main.m_MapHeightCnt )
				continue;

			/************************************************************************
			 * zOrder를 위해 데이터를 뽑아낸다 	
			 *************************************************************************/
			if( m_Unit[i].m_TilePos.m_x != tileX || m_Unit[i].m_TilePos.m_y != tileY ) 
				continue;
			
			/****************************************************************************
			 * 몬스터 죽어야할 경우에 애니메이션 출력하고 all draw는 그려주지 않음 
			 ****************************************************************************/
			if( m_Unit[i].m_state == 2 )
			{
				// Dying units are drawn at once and never enter the sort buffers.
				if( m_Unit[i].m_AniFrame < 120 )
				{
					int	m_AniFrame;

					m_AniFrame = m_Unit[i].m_AniFrame;
					
					// Mirrored images use the next costume, so a costume N has its mirror at N+1.
					int iAnimFrame = 4;	// 죽는 애니메이션 순번
					if( m_Unit[i].m_ImgMirro != 0 ) 
						iAnimFrame++ ;
					
					int 	iCreepID = TGame.g_UnitData[m_Unit[i].m_ID].m_ID;
					// 아군일 경우 배치유닛 처리
					if( m_Unit[i].m_bFriendCreep )
						iCreepID = 16;
					
					// 유닛크기 변화 
					float fUnitSize = 1.0f;
					if( TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 6
						|| TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 10
						|| TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 19)
					{
						if( m_Unit[i].m_bSpecialActive )	fUnitSize = 0.5f;
						else								fUnitSize = 0.8f;
					}
										
					// Each frame is held for 2 ticks, so the death animation stops after
					// 2*frameCount ticks.
					if( m_aniCreep[iCreepID].GetFrameNumber(iAnimFrame)*2 > m_Unit[i].m_AniFrame )
					{		
						Lib.GAniFrameDraw(	m_aniCreep[iCreepID], 
								m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width/2-4,
								m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth, 
								iAnimFrame, 
								m_Unit[i].m_AniFrame/2, 
								255,
								fUnitSize ,0, true , 0);
					}
				}
			}
			else
			{
				// unitIdx, unitX and unitY must hold as many entries as there are live units on
				// one tile.
				unitIdx[idxCnt] = i;
				unitY[idxCnt] = m_Unit[i].m_Pos.m_y;
				unitX[idxCnt] = m_Unit[i].m_Pos.m_x;
				idxCnt++;
			}
		}

		Lib.SortUp( unitX, idxCnt );
		for( i=0; i<idxCnt; i++ )
			for( k=0; k<idxCnt; k++ )
			{
				if( unitX[i] == m_Unit[unitIdx[k]].m_Pos.m_x )
				{
					if( m_Unit[unitIdx[i]].m_Pos.m_x != m_Unit[unitIdx[k]].m_Pos.m_x )
					{
						int temp = unitIdx[i];
						unitIdx[i] = unitIdx[k];
						unitIdx[k] = temp;
						break;
					}
				}
			}

		// The Y pass runs after the X pass.
		Lib.SortUp( unitY, idxCnt );
		for( i=0; i<idxCnt; i++ )
			for( k=0; k<idxCnt; k++ )
			{
				if( unitY[i] == m_Unit[unitIdx[k]].m_Pos.m_y )
				{
					if( m_Unit[unitIdx[i]].m_Pos.m_y != m_Unit[unitIdx[k]].m_Pos.m_y )
					{
						int temp = unitIdx[i];
						unitIdx[i] = unitIdx[k];
						unitIdx[k] = temp;
						break;
					}
				}
			}
		
		// 정렬된 유닛 그려주기 
		for( i=0; i<idxCnt; i++ )
		{
			int iUnitID = unitIdx[i];

			int 	iX = m_Unit[iUnitID].m_Pos.m_x + m_Unit[iUnitID].m_Width/2-4;
			int 	iY = m_Unit[iUnitID].m_Pos.m_y + m_Unit[iUnitID].m_Heigth;
			int 	iCostume = 0;
			int 	iSpeedRate = 1;
			int 	iAlpha = 255;

			// 속도 디버프 처리
			if( m_Unit[iUnitID].m_iDebuffTime[0] > 0 )
				iSpeedRate = m_Unit[iUnitID].m_iDebuffData[0];
			// Debuff slot 8 overrides slot 0 when both are active. The rate divides the frame, so
			// a larger value slows the animation.
			if( m_Unit[iUnitID].m_iDebuffTime[8] > 0 )
				iSpeedRate = m_Unit[iUnitID].m_iDebuffData[8];

			int 	iFrame = m_Unit[iUnitID].m_Frame/2/iSpeedRate;
			int 	iCreepID = TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID;

			float fUnitSize = 1.0f;	// 유닛크기 
			int iMaxHP = m_Unit[iUnitID].m_iMaxHP;

			// Negative creep IDs fall back to animation 0.
			if( iCreepID < 0 )	iCreepID = 0;

			// 적 모습 처리
			if( m_Unit[iUnitID].m_bFriendCreep == false )
			{
				// Bosses keep full size even with special type 6, 10 or 19.
				if( m_Unit[iUnitID].m_bBoss )
				{
					fUnitSize = 1.0f;
				}				
				else if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 6
					|| TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 10
					|| TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 19)
				{
					if( m_Unit[iUnitID].m_bSpecialActive )	fUnitSize = 0.5f;
					else									fUnitSize = 0.8f;
				}
			}	


			// hp bar 출력 시작 위치  
			int iOffset = GetUnitHpBarY( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID );

			if( m_Unit[iUnitID].m_bFriendCreep == false )
			{
				if( m_Unit[iUnitID].m_iHitFrame > 0 )
					iCostume = 2;

				// 아래 부분은 특수 모션 유닛들 
				if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 7 )
				{
					int iInvoke = TGame.g_CreepSpeicalData[7].m_iValue1;
					if( m_Unit[iUnitID].m_iSpecialValue > iInvoke )
					{
						// Once the special value passes the threshold, costume 6 plays and holds
						// on its last frame.
						iFrame = (m_Unit[iUnitID].m_iSpecialValue - iInvoke ) / 2;
						iCostume = 6;
						
						if( iFrame >= m_aniCreep[iCreepID].GetFrameNumber(iCostume) )
							iFrame = m_aniCreep[iCreepID].GetFrameNumber(iCostume)-1;
					}
				}
				else if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 13
					|| TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 15 )
				{
					if( m_Unit[iUnitID].m_bSpecialActive )
					{
						iCostume = 6;
						iFrame = m_Unit[iUnitID].m_iSpecialValue / 2;
					}
				}
				else if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 16 )
				{
					if( m_Unit[iUnitID].m_bSpecialActive && m_Unit[iUnitID].m_iSpecialFrame < m_aniCreep[iCreepID].GetFrameNumber(6)*2-1 )
					{
						iCostume = 6;
						iFrame = m_Unit[iUnitID].m_iSpecialFrame / 2;
						
						if( m_Unit[iUnitID].m_iHitFrame > 0 )
							iCostume = 8;
					}
				}
				else if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 17 
					|| TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 14 )
				{
					if( m_Unit[iUnitID].m_bSpecialActive )
					{
						iCostume = 6;
						// These types loop costume 6 with a modulo, unlike types 7 and 22, which
						// clamp to the last frame.
						iFrame = m_Unit[iUnitID].m_iSpecialFrame / 2 % m_aniCreep[iCreepID].GetFrameNumber(6);
						
						if( m_Unit[iUnitID].m_iHitFrame > 0 )
							iCostume = 8;
					}
				}
				else if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 22 )
				{
					if( m_Unit[iUnitID].m_iSpecialValue > TGame.g_CreepSpeicalData[22].m_iValue1 )
					{
						iFrame = (m_Unit[iUnitID].m_iSpecialValue - TGame.g_CreepSpeicalData[22].m_iValue1 ) / 2;
						iCostume = 6;
						if( iFrame >= m_aniCreep[iCreepID].GetFrameNumber(iCostume) )
							iFrame = m_aniCreep[iCreepID].GetFrameNumber(iCostume)-1;
					}
				}
				else if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 25 )
				{
					if( m_Unit[iUnitID].m_bSpecialActive )
					{
						iCostume = 8;
						iFrame = m_Unit[iUnitID].m_iSpecialFrame / 2 % m_aniCreep[iCreepID].GetFrameNumber(8);
					}		
				}
				else if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 26 )
				{
					if( m_Unit[iUnitID].m_bSpecialActive )
					{
						iCostume = 8;
						iFrame = m_Unit[iUnitID].m_iSpecialFrame / 2 % m_aniCreep[iCreepID].GetFrameNumber(8);
					}
					else
					{
						// m_NewFrame is advanced here in the draw call, so this intro plays once
						// per unit and depends on the draw rate.
						if( m_Unit[iUnitID].m_NewFrame/2 < m_aniCreep[iCreepID].GetFrameNumber(6) )
						{
							iCostume = 6;
							iFrame = m_Unit[iUnitID].m_NewFrame/2 % m_aniCreep[iCreepID].GetFrameNumber(iCostume);
							m_Unit[iUnitID].m_NewFrame++;
						}
						
					}
				}	
				
				// 유닛 등장 연출 처리 
				if( m_Unit[iUnitID].m_bAppear )
				{
					if( m_Unit[iUnitID].m_ID == 141 || m_Unit[iUnitID].m_ID == 144 || m_Unit[iUnitID].m_ID == 145 )
						iAlpha = m_Unit[iUnitID].m_Frame*10 ;
					else if( m_Unit[iUnitID].m_ID == 143 )
					{
						iCostume = 6;
					}
				}	
			
				// Applied after every costume choice, so the mirror variant is always the odd
				// neighbour.
				if( m_Unit[iUnitID].m_ImgMirro != 0 ) iCostume++ ;

				
				Lib.GAniFrameDraw(	
						m_aniCreep[iCreepID], 
						iX,	
						iY,	
						iCostume, 
						iFrame,		
						iAlpha, 
						fUnitSize,0, true , 0 );
				
				UnitHPBarDraw( 
						iX, 
						m_Unit[iUnitID].m_Pos.m_y + iOffset, 
						iMaxHP, 
						m_Unit[iUnitID].m_iHP,
						m_Unit[iUnitID].m_bBoss);

			}
			// 아군 모습 처리 
			else
			{
				// 아군 유닛 모습 
				int iFriendCreepFrm = 0;
				if( m_Unit[iUnitID].m_iFriendDmgFrame >= 0 )
				{
					iFriendCreepFrm = 2;
					if( m_Unit[iUnitID].m_ImgMirro != 0 ) iFriendCreepFrm++ ;
					// Damage frames are also held for 2 ticks. The -1 offset is clamped at 0.
					iFrame = (m_Unit[iUnitID].m_iFriendDmgFrame-1) / 2;
					
					if( iFrame < 0 )	iFrame = 0;
				}
				else
				{
					iFriendCreepFrm = 0;
					if( m_Unit[iUnitID].m_ImgMirro != 0 ) iFriendCreepFrm++ ;
				}
				Lib.GAniFrameDraw(	m_aniCreep[16], 
						iX,	
						iY,	
						iFriendCreepFrm, iFrame,		255, fUnitSize,0, true , 0 );
				
				
				// The selection arrow advances one frame every 4 touch ticks.
				Lib.GAniFrameDraw( // 아군 유닛 선택 화살표 
						Define.g_AniUI, 
						iX , 
						iY - m_Unit[iUnitID].m_Heigth - 20 , 
						30, 
						m_iTouchFrame/4 , 255,1.0f,0,true, 0);
			}
			
			// 게임 포인트 획득 이펙트 처리 
			if( m_Unit[iUnitID].m_bGamePoint || m_Unit[iUnitID].m_bLeafCatPoint )	
			{
				int iPointID = -1;
				if( m_Unit[iUnitID].m_bGamePoint==true ) iPointID = 1;
				else if( Game_Main.g_bUseSkill == false )		iPointID = 2;
				
				// hp bar 출력 시작 위치  
				iOffset = GetUnitHpBarY( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID );
				
				if( iPointID != -1 )
				{
					Lib.GAniFrameDraw( Define.g_AniUI , 
							m_Unit[iUnitID].m_Pos.m_x+m_Unit[iUnitID].m_Width/2-11, 
							m_Unit[iUnitID].m_Pos.m_y-34+iOffset, 
							10 , iPointID, 255,1.0f,0,true, 0);
				}
				
				Lib.GAniFrameDraw( Define.g_AniUI , 
						m_Unit[iUnitID].m_Pos.m_x+m_Unit[iUnitID].m_Width/2-11, 
						m_Unit[iUnitID].m_Pos.m_y-34+iOffset, 
						10 , iPointID, 255,1.0f,0,true, 0);
			}

			/********************************************************
				이벤트 아이템 획득 아이콘 처리 
			********************************************************/
			if( m_Unit[iUnitID].m_GetEvent )
			{
				// The icon height depends on the unit: +200 for bosses, +170 for Attr 1, +110
				// otherwise.
				if( m_Unit[iUnitID].m_bBoss )
				{
					Lib.GAniFrameDraw(Game_Main.m_aniEventItem , 
							m_Unit[iUnitID].m_Pos.m_x+m_Unit[iUnitID].m_Width/2 , 
							m_Unit[iUnitID].m_Pos.m_y+200 , 
							28, Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()] , 255,1.0f,0,true, 0);
				}
				else if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_Attr == 1 )
				{
					Lib.GAniFrameDraw(Game_Main.m_aniEventItem , 
							m_Unit[iUnitID].m_Pos.m_x+m_Unit[iUnitID].m_Width/2 , 
							m_Unit[iUnitID].m_Pos.m_y+170 , 
							29, Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()] , 255,1.0f,0,true, 0);
				}
				else
				{
					Lib.GAniFrameDraw(Game_Main.m_aniEventItem , 
							m_Unit[iUnitID].m_Pos.m_x+m_Unit[iUnitID].m_Width/2 , 
							m_Unit[iUnitID].m_Pos.m_y+110 , 
							27, Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()] , 255,1.0f,0,true, 0);
				}
			}
					
			// 디버프 처리
			this.DrawDebuff( iUnitID, iX, iY, fUnitSize);
			
			// 스페셜 타입 3 이펙트 처리 
			if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 3 )
			{
				Lib.GAniFrameDraw(Define.g_AniUnitEff , iX , iY , 0, m_Unit[iUnitID].m_Frame % 11, 255,1.0f,0,true);
			}
				
				
			// 스페셜 이펙트 출력 
			if( m_Unit[iUnitID].m_bSpecialActive )
			{
				if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 1
					&& m_Unit[iUnitID].m_iSpecialValue < TGame.g_CreepSpeicalData[1].m_iValue2 )
				{
					Lib.GAniFrameDraw(	Define.g_AniUnitEffect, 
							iX, 
							iY, 
							26, m_Unit[iUnitID].m_iSpecialValue / 2 % Define.g_AniUnitEffect.GetFrameNumber(26), 255,1.0f,0, true , m_Unit[iUnitID].m_ImgMirro);
				}
				else if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 16 )
				{
					Lib.GAniFrameDraw(	m_aniCreep[iCreepID], 
							iX, 
							iY, 
							10, m_Unit[iUnitID].m_iSpecialValue / 2 % m_aniCreep[iCreepID].GetFrameNumber(10), 255, fUnitSize,0, true , 0 );
				}
			}

			// 자막 출력 
			if( m_Unit[iUnitID].m_iSubtitles != -1 )
			{
				// Each creep ID has 6 subtitle entries after text offset 810. Creep 3 with
				// subtitle 2 gives 3*6+2+810 = 830.
				int iSub = TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID* 6 + m_Unit[iUnitID].m_iSubtitles;
				int iFontSize = 16;
				
				Lib.GImageDraw(
						Define.g_SprUI, 
						iX , 
						GetUnitSubtitlesY(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID)+iY + 4 ,  
						126, -1, 1.6f,0, true , 8 );
				
				Lib.ExStringDraw(
						Define.g_TextData[iSub+810], 
						iX - TGame.g_CameraX , 
						GetUnitSubtitlesY(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID)+iY - TGame.g_CameraY, 
						255,1.0f, 0 , 8, iFontSize);
			}

		}


	}

}
