package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSystem;

public class Game_Unit {
	

	UnitWaveData[]	m_UnitWaveData = new UnitWaveData[100];

	int m_iPathDrawFrame;
	int m_iPathAlpha;
	int[][]	m_MoveOrder;
	int[]	m_iPathDrawInfo;
	
	////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////
	void UnitPathDraw()
	{

		if ( m_iPathDrawFrame == -1 )return;

		// During wave 0, the path stays hidden until m_StartwaveTime reaches 200.
		if ( Game_Main.m_WaveCnt != 0 || m_StartwaveTime >= 200 )
		{
		
		}
		else
		{
			return;
		}
		int iImageFrame = 0;
		int iBeforeAlpha = 0;

		
		iBeforeAlpha	= m_iPathAlpha;
			
		int iPathIdx;
		for ( iPathIdx = 0; iPathIdx < 4; iPathIdx++ )
		{

			if ( m_iPathDrawInfo[iPathIdx] == -1 )continue;

			int iRes			= m_MoveOrder[iPathIdx][0];

			int			iTile			= 0;
			int			iAutoCount		= 0;
			int			iNowTile		= GetUnitOrderData(iPathIdx+1,iTile);
			int			iNextTile		= GetUnitOrderData(iPathIdx+1,1);
			int			eBeforeDir		= GetDirTileToTile(iNowTile,iNextTile); //UP DOWN LEFT RIGHT

			while(true)
			{
		
			
				int iStartX,iStartY;
				// Tiles are numbered row by row, 30 per row, 80 px each. Tile 65 is column 5, row
				// 2, with its top-left at (400,160).
				iStartX			= iRes % 30;
				iStartY			= iRes / 30;
				iNowTile		= GetUnitOrderData(iPathIdx+1,iTile);
				iNextTile		= GetUnitOrderData(iPathIdx+1,iTile+1);
			
				int eNextDir	= GetDirTileToTile(iNowTile,iNextTile); //UP DOWN LEFT RIGHT

				// The start tile gets no piece. Later tiles get an entry edge, on the side the
				// walk came from, and a centre arrow.
				if( iRes != m_MoveOrder[iPathIdx][0] )
				{
					if( eBeforeDir == 1 )
					{
						 Lib.GAniFrameDraw( Define.g_AniUI,iStartX*80+40,iStartY*80,21,iPathIdx*4+1,ProcPathDrawAlpha(),1f,0f,true);
					}
					else if( eBeforeDir == 0 )
					{
						 Lib.GAniFrameDraw( Define.g_AniUI,iStartX*80+40,(iStartY+1)*80,21,iPathIdx*4+0,ProcPathDrawAlpha(),1f,0f,true);
					}
					else if( eBeforeDir == 3 )
					{
						 Lib.GAniFrameDraw( Define.g_AniUI,iStartX*80,iStartY*80+40,21,iPathIdx*4+3,ProcPathDrawAlpha(),1f,0f,true);
					}
					else if( eBeforeDir == 2 )
					{
						 Lib.GAniFrameDraw( Define.g_AniUI,iStartX*80+80,iStartY*80+40,21,iPathIdx*4+2,ProcPathDrawAlpha(),1f,0f,true);	
					}
				
					switch( eNextDir )
					{
						case 0: iImageFrame  = 0; break;
						case 1: iImageFrame  = 1; break;
						case 2: iImageFrame  = 2; break;
						case 3: iImageFrame  = 3; break;
					}
					// Frames in animation 21 are path*4 + direction, where 0 is up, 1 is down, 2
					// is left and 3 is right. Path 2 heading left is frame 10.
					iImageFrame+= iPathIdx*4;

					 Lib.GAniFrameDraw( Define.g_AniUI,iStartX*80+40,iStartY*80+40,21,iImageFrame,ProcPathDrawAlpha(),1f,0f,true);
				}

				eBeforeDir = eNextDir;
				//다음타일로 이동
				iAutoCount++;
				// A next tile of 0 ends the order list.
				if( iNextTile == 0 )
				{
					if ( m_iPathDrawInfo[iPathIdx] >= iAutoCount )
					{
						m_iPathDrawInfo[iPathIdx] = 0;
					}
					break;
				}
				switch( eNextDir )
				{
					// Up or down steps one row, which is 30 tile numbers. Left or right steps one
					// tile.
					case 0: iRes -= 30; break;
					case 1: iRes += 30; break;
					case 2: iRes--; break;
					case 3: iRes++; break;
				}	
				// The walk goes tile by tile toward the next waypoint. Reaching it moves on to the
				// following waypoint.
				if( iRes == iNextTile )
				{
					iRes = iNextTile;
					iTile++;
				}
			}	
			// Only the first path whose draw info isn't -1 is drawn per call. iPathIdx keeps that
			// index for the cleanup once the frame passes 50, and stays 4 when no path was drawn.
			break;
		}
				
		// Every other frame the starting alpha drops by 30, wrapping to 255 below 0. Together with
		// the +30 per piece, this makes a shimmer that moves along the path.
		if ( m_iPathDrawFrame%2 != 0 )
		{
			m_iPathAlpha = iBeforeAlpha;
		}
		else
		{
			m_iPathAlpha = iBeforeAlpha - 30;
			if ( m_iPathAlpha<0 )m_iPathAlpha = 255;
		}

		m_iPathDrawFrame++;
		// A path is shown for 51 frames and then retired. If another path is still pending,
		// drawing restarts at frame 0 with full alpha. Otherwise -1 stops all drawing.
		if ( m_iPathDrawFrame>50 )
		{
			if ( iPathIdx < 4 )m_iPathDrawInfo[iPathIdx] = -1;

			for ( int i = 0; i < 4; i++ )
			{
				if ( m_iPathDrawInfo[i] != -1 )
				{
					m_iPathAlpha = 255;
					m_iPathDrawFrame = 0;
					return;
				}
			}
			m_iPathDrawFrame = -1;
		}


	}
	int ProcPathDrawAlpha()
	{
		int iRet = m_iPathAlpha;

		if( m_iPathDrawFrame > 40 ) {
			// Past frame 40 the alpha fades linearly. At frame 45 it is half, and at frame 50 it
			// is 0. The product is truncated back to int.
			iRet *= ( 10 - ( (m_iPathDrawFrame - 40)*1 ) ) / 10.0f;
		}
	
		// Each piece drawn advances the alpha by 30, wrapping to 0 above 255.
		m_iPathAlpha += 30;
		if( m_iPathAlpha > 255 ) {
			m_iPathAlpha = 0;
		}

		return iRet;
	}
	
	//////////////////////////////////////////////////////////////////////////
	int		m_iAimFrame;
	void	DrawAim()
	{
	
		if( TGame.g_GamePlayData.m_iTargetCreepNum !=  -1 )
		{
		
			int iY = 0;
			float fUnitSize ;
			if ( m_Unit[TGame.g_GamePlayData.m_iTargetCreepNum].m_bBoss ) fUnitSize = 1f;
			else  fUnitSize = 1f;

			if ( TGame.g_UnitData[m_Unit[TGame.g_GamePlayData.m_iTargetCreepNum].m_ID].m_Attr == 1 )
			{
				if ( m_Unit[TGame.g_GamePlayData.m_iTargetCreepNum].m_bBoss ) iY = -20;
				else  iY =  -15;
			}
			int iX = m_Unit[TGame.g_GamePlayData.m_iTargetCreepNum].m_Pos.m_x + m_Unit[TGame.g_GamePlayData.m_iTargetCreepNum].m_Width/2 - 4;
			int iZ = m_Unit[TGame.g_GamePlayData.m_iTargetCreepNum].m_Pos.m_y + m_Unit[TGame.g_GamePlayData.m_iTargetCreepNum].m_Heigth;
			// The aim animation advances one frame every two calls.
			Lib.GAniFrameDraw( Define.g_AniUI, iX, iZ + iY,  18, m_iAimFrame/2, 255,fUnitSize, 0f, true,0 );
		}
	}

	TAni				m_aniWarning;
	boolean				m_bWarningBoss;
	boolean				m_bWarningLastWave;
	boolean				m_bWarningBigWave;
	int					m_WarningFrame;
///////////////////////////////////////////////////////////////////////////////////
	void UnitHPBarDraw(int x,int y,int MaxHp,int Hp,boolean bBoss)
	{

		if (bBoss)
		{
			 // Boss bars use frame 2 with a 58-wide fill inset 3 px. Normal bars use frame 0 with
			 // a 40-wide fill inset 2 px.
			 Lib.GAniFrameDraw( Define.g_AniUI,x-30,y-8-4,22,2,255, 1f, 0f, true );

			Lib.DrawFillRect( x-30+3, y-8-2, Lib.imagePercentage(Hp,MaxHp,58), 4, TSystem.RGBAToColor(255, 255, 0, 255), true );
		
		}
		else
		{
			 Lib.GAniFrameDraw( Define.g_AniUI,x-22,y-8-4,22,0,255, 1f, 0f, true );
			Lib.DrawFillRect( x-22+2, y-8-2, Lib.imagePercentage(Hp,MaxHp,40), 4, TSystem.RGBAToColor(255, 255, 0, 255), true );
		
		}
	}
	
	void UnitWarningDraw()
	{
		if( m_bWarningBoss || m_bWarningLastWave || m_bWarningBigWave ) {

			// Only one warning plays at a time, by priority: boss, then last wave, then big wave.
			// The last two share animation 2.
			if( m_bWarningBoss ) {
				int iAnimFrame = m_aniWarning.GetFrameNumber(0);
				if ( m_WarningFrame < iAnimFrame ) {
					 Lib.GAniFrameDraw( m_aniWarning, 0, 0, 0, m_WarningFrame % iAnimFrame, 255, 1f, 0f, false );
				}
				else {
					m_bWarningBoss = false;
				}
			}
			else if( m_bWarningLastWave ) {
				int iAnimFrame = m_aniWarning.GetFrameNumber(2);
				if ( m_WarningFrame < iAnimFrame ) {
					 Lib.GAniFrameDraw( m_aniWarning, 0, 0, 2, m_WarningFrame % iAnimFrame, 255, 1f, 0f, false );
				}
				else {
					m_bWarningLastWave = false;
				}
			}
			else if( m_bWarningBigWave ) {
				int iAnimFrame = m_aniWarning.GetFrameNumber(2);
				if ( m_WarningFrame < iAnimFrame ) {
					 Lib.GAniFrameDraw( m_aniWarning, 0, 0, 2, m_WarningFrame % iAnimFrame, 255, 1f, 0f, false );
				}
				else {
					m_bWarningBigWave = false;
				}
			}
	
			// m_WarningFrame is never reset here. A new warning only plays if it is set back below
			// the frame count elsewhere.
			m_WarningFrame++;
		}
	}

	////////////////////////////////////////////////////
	Game_Tower		m_pGameTower; //  Cross Referense
	Game_Main		m_pGameMain;//  Cross Referense
	Game_UI			m_pGameUI; //  Cross Referense

	Unit			m_Unit[] = new Unit[200];
	MapBomb			m_MapBomb[] = new MapBomb[200];
	int				m_StartwaveTime;

	boolean	UnitDead(int iUnitID,boolean bHomeAttack)
	{
		int iAddLeaf = 0;
		// Bounds match the 200-slot m_Unit array.
		if ( iUnitID < 0 || iUnitID >= 200 )return false;

		// A home guard absorbs the hit. The unit then dies as a normal kill and pays out rewards.
		if ( bHomeAttack && m_pGameMain.GetHomeGuardNum() > 0 )
		{
			m_pGameMain.SubHomeGuardNum();
			bHomeAttack = false;
		}

		if ( TGame.g_GamePlayData.m_iGameStateType == 3 )
		{
			if ( m_Unit[iUnitID].m_GetEvent )
			{
				if ( m_Unit[iUnitID].m_iHP <= 0 )
				{
					//Get Event Object
					m_pGameMain.EventObjectReturn();
				}
				else
				{
					// Check Event Over
					if ( m_pGameMain.EventOverCheck() == true )
					{
						m_pGameMain.GameClear(false);
					}
				}
			}
		}

		// HP is zeroed only after the event check above, because that check uses HP <= 0 to tell a
		// kill from an escape.
		m_Unit[iUnitID].m_iHP = 0;

		if ( bHomeAttack == false )
		{
			if ( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 12 ) {
				AddUnitFromUnit(iUnitID,
					TGame.g_CreepSpeicalData[12].m_iValue1,
					m_Unit[iUnitID].m_iMaxHP,
					TGame.g_CreepSpeicalData[12].m_iValue4,
					0);
			}

			if ( m_pGameTower != null ) iAddLeaf = m_pGameTower.CheckUnitDeadNearGoldTower(m_Unit[iUnitID].m_Pos.m_x,m_Unit[iUnitID].m_Pos.m_y,m_Unit[iUnitID].m_Width,m_Unit[iUnitID].m_Heigth);
		
			if ( m_Unit[iUnitID].m_bBoss )
			{

				SetRewardBossKillState(true);

					Game_Main.AddGameScore(1000,4);
					TGame.g_GameData.m_BossClearCnt++;
			}
			else
			{
				TGame.g_GameData.m_UnitClearCnt++;
			}
			
		
			if ( m_Unit[iUnitID].m_bHaveBomb && m_Unit[iUnitID].m_bGamePoint ) Game_Main.AddLeaf(m_Unit[iUnitID].m_iLeaf);
		
			int iScore;
			if ( m_Unit[iUnitID].m_bBoss )
			{
				iScore = Define.g_GameConfig.m_iBossScore;
			}
			else
			{
				// The unit ID is 0-based, so odd IDs get the even-number score.
				if ( ( m_Unit[iUnitID].m_ID + 1 )%2 == 0 )iScore = Define.g_GameConfig.m_iEvenNumberScore;
				else iScore = Define.g_GameConfig.m_iOddNumberScore;

			}

				// Score grows with the wave the unit was created in. Wave index 2 with a score of
				// 10 gives 30.
				if ( m_Unit[iUnitID].m_bBoss == false )Game_Main.AddGameScore( (m_Unit[iUnitID].m_iCreateWave + 1)*iScore,0);
			
			if ( m_Unit[iUnitID].m_bFriendCreep == false )
			{
				int iBaseGold = m_Unit[iUnitID].m_iGold;

				int iUserLv = Define.GetUserLevel();
				// User level is 1-based.
				int iAddCoin = Define.g_UserLevel.iGoldPer[iUserLv-1];
				if( iAddCoin > 0 ) {
					float fBonusCoin = (float)iBaseGold * ( (float)iAddCoin*0.01f );
					// Any positive bonus adds at least 1 gold. Base 10 at 5% gives 0.5, which
					// rounds up to 1.
					if( fBonusCoin < 1.0f ) fBonusCoin = 1.0f;

					iBaseGold += (int)fBonusCoin;
				}

				int iObjectGold = 0;

				if ( m_Unit[iUnitID].m_bGamePoint )iObjectGold = m_Unit[iUnitID].m_iLeaf + iAddLeaf;
				else if ( m_Unit[iUnitID].m_bLeafCatPoint )iObjectGold = m_Unit[iUnitID].m_iLeaf;

				if ( iBaseGold > 0 ) {
					m_pGameUI.AddUnitGhost( m_Unit[iUnitID].m_Pos.m_x + m_Unit[iUnitID].m_Width/2, 
											m_Unit[iUnitID].m_Pos.m_y + m_Unit[iUnitID].m_Heigth/2, 
											iBaseGold, 0);
				}

				// Box drops only happen in state type 0 with a valid stage, and stop at that
				// stage's box cap.
				if ( TGame.g_GamePlayData.m_iGameStateType == 0
					&& TGame.g_GamePlayData.m_iStage >= 0 
					&& m_pGameUI.GetBoxDropCount() < Define.g_StageData.m_RewardBoxSize[TGame.g_GamePlayData.m_iStage] ) {

					int iDropRateNum = Lib.RandomNext()%100;
					if( iDropRateNum < m_UnitWaveData[m_Unit[iUnitID].m_iCreateWave].m_iLeafDropRate ) 
					{

						m_pGameUI.AddUnitBox(m_Unit[iUnitID].m_Pos.m_x + m_Unit[iUnitID].m_Width/2, 
							m_Unit[iUnitID].m_Pos.m_y + m_Unit[iUnitID].m_Heigth/2, 0 );
					}
				}

				Game_Main.AddLeaf(iObjectGold);
			
				if ( iBaseGold > 0 || iObjectGold > 0 )m_pGameMain.AddCoinEffect(iBaseGold,iObjectGold,m_Unit[iUnitID].m_Pos.m_x + m_Unit[iUnitID].m_Width/2 - 4 - 54,m_Unit[iUnitID].m_Pos.m_y);
			
				m_pGameMain.AddExp(m_Unit[iUnitID].m_iExp);
			}

			// The sound is chosen by the unit data's m_ID. Cases 10, 16, 23 and 28 die silently.
			switch ( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID )
			{
			case 3:
			case 15:
				GameState.g_SpriteManager.PlayFx("sound_action_die_hound",false);
				break;

			case 7:
			case 21:
			case 8:
				GameState.g_SpriteManager.PlayFx("sound_action_die_slime",false);
				break;
			case 4:
			case 22:
				GameState.g_SpriteManager.PlayFx("sound_action_die_crow",false);
				break;
			case 13:
				GameState.g_SpriteManager.PlayFx("sound_action_die_dragon",false);
				break;
			case 12:
			case 25:
				GameState.g_SpriteManager.PlayFx("sound_action_die_golem",false);
				break;
			case 17:
				GameState.g_SpriteManager.PlayFx("sound_action_die_bomb",false);
				break;
			case 38:
			case 42:
			case 43:
				GameState.g_SpriteManager.PlayFx("sound_action_die_skeleton",false);
				break;
							
			case 26:
				GameState.g_SpriteManager.PlayFx("sound_action_die_female",false);
				break;
			case 29:
			case 47:
				GameState.g_SpriteManager.PlayFx("sound_action_die_zombie",false);
				break;
			case 32:
				GameState.g_SpriteManager.PlayFx("sound_action_die_worm",false);
				break;
			case 33:
				GameState.g_SpriteManager.PlayFx("sound_action_die_penguin",false);
				break;
			case 34:
				GameState.g_SpriteManager.PlayFx("sound_action_die_pig",false);
				break;
			case 37:
				GameState.g_SpriteManager.PlayFx("sound_action_die_wisp",false);
				break;
			case 39:
				GameState.g_SpriteManager.PlayFx("sound_action_die_hound",false);
				break;
			case 40:
				GameState.g_SpriteManager.PlayFx("sound_action_die_dracula",false);
				break;
			case 41:
				GameState.g_SpriteManager.PlayFx("sound_action_die_anubis",false);
				break;
			case 45:
				GameState.g_SpriteManager.PlayFx("sound_action_die_crow",false);
				break;
			case 46:
				GameState.g_SpriteManager.PlayFx("sound_action_die_coffin",false);
				break;
			case 10:
			case 16:
			case 23:
			case 28:
				
				break;
			default://human die
				GameState.g_SpriteManager.PlayFx("sound_action_die_human",false);
				break;

			}
		}
		else
		{
			// Friendly creeps and ID 142 do no damage to the home. Bomb carriers deal the
			// configured bomb damage instead of their own.
			if ( m_Unit[iUnitID].m_bFriendCreep == false && m_Unit[iUnitID].m_ID != 142 )
			{
				if ( m_Unit[iUnitID].m_bHaveBomb )Game_Main.AddLife(-Define.g_GameConfig.m_iBombDmg);
				else Game_Main.AddLife( -m_Unit[iUnitID].m_iDmg );
			
				if( Game_Main.GetLife() <= 0 ) {
					m_pGameMain.GameClear(false);
				}

				// Any hit blocks the perfect bonus for the creating wave.
				m_UnitWaveData[m_Unit[iUnitID].m_iCreateWave].m_iWaveHitCount++;

				Game_Main.HomeAttack();

				if ( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 24 )
				{
					Game_Main.AddGold( -TGame.g_CreepSpeicalData[24].m_iValue1 );
				}
			}
		}
		
		// The state is set to 2 before CheckPerfectWave runs, so the unit dying now no longer
		// counts as alive in its wave.
		m_Unit[iUnitID].m_state = 2;	

		if ( m_Unit[iUnitID].m_iCreateWave == Game_Main.m_WaveCnt )
		{
			CheckPerfectWave();
		}

		if ( bHomeAttack == false ) m_Unit[iUnitID].m_AniFrame = 0;
		else 
		{
			m_Unit[iUnitID].m_AniFrame = 120;
		}

		// 쪼개지는 크립류  
		if ( bHomeAttack == false && m_Unit[iUnitID].m_bFriendCreep == false )
		{

			// Splitting happens only on a kill, not at home, and only if the special has not
			// already fired.
			if ( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 6 && m_Unit[iUnitID].m_bSpecialActive == false )
			{
				AddTwoUnitFromUnit(iUnitID, TGame.g_CreepSpeicalData[6].m_iValue3, TGame.g_CreepSpeicalData[6].m_iValue2, true );
			}
			else if ( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 10 && m_Unit[iUnitID].m_bSpecialActive == false )
			{
				AddTwoUnitFromUnit( iUnitID, TGame.g_CreepSpeicalData[10].m_iValue3, TGame.g_CreepSpeicalData[10].m_iValue2,false);
			}
			else if ( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 19 && m_Unit[iUnitID].m_bSpecialActive == false ) {
				AddTwoUnitFromUnit(iUnitID, TGame.g_CreepSpeicalData[19].m_iValue3, TGame.g_CreepSpeicalData[19].m_iValue2, true );
			
			}
		}
		
	
		// A dead unit can't stay targeted.
		if ( iUnitID == TGame.g_GamePlayData.m_iTargetCreepNum )TGame.g_GamePlayData.m_iTargetCreepNum = -1;

		return true;
	}

	// 퍼펙트 체크
	boolean	CheckPerfectWave()
	{
		// The perfect bonus is granted at most once per wave. It is lost on any home hit or once
		// the wave time has run out.
		if( m_UnitWaveData[Game_Main.m_WaveCnt].m_bPerfectWave ) {
			return false;
		}

		if( m_UnitWaveData[Game_Main.m_WaveCnt].m_iWaveHitCount > 0 ) {
			return false;
		}

		if( m_UnitWaveData[Game_Main.m_WaveCnt].m_iWaveTime <= m_UnitWaveData[Game_Main.m_WaveCnt].m_iNowTime ) {	
			return false;
		}
		

		//살아있는 몬스터중에 어펙트타켓 라운드 중에 클라이언 유닛이 하나도 없다면 퍼펙트 달성시킨다.
		for ( int i = 0;i < 200;i++ )
		{
			// Any unit of the current wave that is not in state 2 blocks the bonus.
			if ( m_Unit[i].m_state != 2 && m_Unit[i].m_iCreateWave == Game_Main.m_WaveCnt )
			{
				return false;
			}
		}
		// 퍼펙트 점수 계산
		Game_Main.AddGameScore(300,3);
		SetRewardPerfectWave(true);
		m_UnitWaveData[Game_Main.m_WaveCnt].m_bPerfectWave = true;


		return true;
	}
	int	CreateMapBomb() 
	{
		// Returns the first bomb slot in state 4, or -1 when none is. The slot is not claimed
		// here.
		for ( int i = 0;i < 200 ;i++)
		{
			if ( m_MapBomb[i].m_iState == 4 )
			{
				return i;
			}
		}
		return -1;
	}
}
