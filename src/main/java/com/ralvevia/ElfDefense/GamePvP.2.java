package com.ralvevia.ElfDefense;

import engine.app.FacebookManager;
import engine.app.SArea;
import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

public class GamePvP {

	TowerPvP[][]	m_Tower;
	int[]			m_iBoosterPosX;
	
	TSprite			m_SptMap;
	TSprite			m_SptPvP;
	TSprite			m_SptScore;
	TSprite			m_SptReward;
	TSprite			m_SptStart;
	TSprite			m_SptEnemyGlobalBuff;
	TSprite			m_ResultText;
	TSprite 		m_PvpEffecSpr;
	TSprite			m_sptFB;
	TSprite			m_sprHomeHit;
	
	TAni			m_AniPvP;
	TAni			m_AniScore;
	TAni			m_AniReward;
	TAni			m_AniStart;
	TAni			m_AniEnemyGlobalBuff;
	TAni 			m_PvpEffecAni;
	TAni			m_AniFB;
		
	short[]			m_sAttackTeamQueue = new short[50]; 
	short[]			m_sAttackTowerQueue = new short[50]; 
	short			m_sAttackTeam; 
	short			m_sAttackTower; 
	short			m_sAttackCount; 
	short			m_sAttackIndex; 
	int				m_iAttackFrame;
	int				m_iHomeHitFrame;
	
	int				m_UserLeaderTowerIndex;
	int				m_UserAttackCount;
	int				m_EnemyAttackCount;
	
	int				m_iSkillTeam;
	
	boolean			m_bSkip;	

	int 			m_iUserAttackFrame;	
	int 			m_iEnemyAttackFrame;		
	
	int[]			m_SpecialTowerSkill = new int[2];
	int[][]			m_SpecialTowerSkillData;
	int[]			m_SpecialTowerSkillUseFrame;
	boolean[]		m_SpecialTowerSkillUse;
	
	int				g_UseSkillFrame;
	
	int				m_iBoosterCount;
	int				m_iBoosterPosY;	

	static int		m_state;  
	static int		m_iFrame; 
	int				m_iResultFrame;
	int				m_iRewardAniFrame; 
	static int		m_iRewardFrame;
	int				m_iEndFrame;
	static int		m_iWinTeam;
	
	// PVP 적 유저데이터 인덱스
    int				m_EnemyUserIndex;
	
	static boolean	m_bGameEnd;	

	TSprite		m_sprResult;
	TAni 		m_aniResult;
	TSprite		m_sprResultFx;
	TSprite		m_sprNumber;
	TAni		m_aniNumber;
		
	Button 		m_SkipButton;
	
	Button		m_ScoreButton;

	Button[]	m_ItemBoxButton;

	Button		m_RewardButton;

	Button		m_FbButton;
	
	WidgetItem	m_WidgetItem;
	
	void update() {

		boolean[] bTeamStun = {false, false};

		// State 0 only counts frames; the battle does not run until the state changes.
		if(m_state == 0)
		{
			m_iFrame++;
			return;
		}
		
		// While m_bSkip is set, this loop runs whole ticks back to back within one call. Only the
		// game-end branch clears it, so a skip plays the match out to its result in a single
		// update.
		do
		{
			if(m_state == 4)
			{
				// 스킬 사용중
				TAni pAni = null;
				if(m_iSkillTeam == 1)
					pAni = m_AniEnemyGlobalBuff;
				else if(m_iSkillTeam == 0)
					pAni = Define.g_AniGlobalBuff;
				// The skill pause lasts twice the frame count of the buff animation's first
				// sequence. A 12-frame sequence holds the battle for 24 ticks before the skill
				// takes effect.
				int iPvpAniFrame = pAni.GetFrameNumber(0) * 2;
				if(m_SpecialTowerSkillUseFrame[m_iSkillTeam] < iPvpAniFrame)
				{							
					m_SpecialTowerSkillUseFrame[m_iSkillTeam]++;
				}
				else
				{
					ProcNowSpecialSkill();
				}
				m_iFrame++; //스킬의 대기를 위해서 ++
				if(m_bSkip == false)
					return;
			}

			// 게임 결과 처리 
			m_iWinTeam = CheckGameEnd();
			if(m_iWinTeam != -1)
			{
				// This branch runs every tick once a winner exists. m_bGameEnd makes the end
				// request and the analytics event go out once. Team 0 sends 2 and team 1 sends 3.
				if(m_bGameEnd == false)
				{
					Define.m_cClientNetwork.SendPVPEndReq((char)(m_iWinTeam + 2));
					m_bGameEnd = true;
					// Clearing skip here is what ends the skip loop.
					m_bSkip = false;
					// PVP 통계용 로그
					{
						String sClear = "Win";
						if(m_iWinTeam == 0)
							sClear = "Win";
						else
							sClear = "Lose";
						Analytics.SendEvent("Game", "PVP", "", sClear);
					}
				}
				
				if(m_state == 6)
				{
					int aniFrameNumber = 0;
					if(m_iWinTeam == 0)
					{
						aniFrameNumber = m_aniResult.GetFrameNumber(0);
					}
					else if(m_iWinTeam == 1)
					{
						aniFrameNumber = m_aniResult.GetFrameNumber(1);
					}
					
					// The result animation length is sequence 0 for a win and sequence 1 for a
					// loss. Once it has played, a loss goes to the end screen (7) and a win to the
					// item box choice (8).
					if(m_iRewardAniFrame >= aniFrameNumber) {
						if(m_iWinTeam == 1)
						{
							m_state = 7;
							GameState.g_SpriteManager.PlaySound("sound_action_failend", false);
						}
						else
						if(m_iWinTeam == 0) {
							m_state = 8;
							m_iFrame = 0;
						}
					}
					m_iRewardAniFrame++;
				}
				else
				if(m_state == 8) {
					m_iRewardFrame++;
				}
				else
				if(m_state == 7 && m_bGameEnd) {
					m_iEndFrame++;
				}
				else
				if(m_state == 9 && m_iWinTeam == 0)
				{
					// State 9 holds for 100 ticks of m_iRewardFrame before the end screen.
					if(m_iRewardFrame >= 100)
					{
						m_state = 7;//아이템 지급 끝
						GameState.g_SpriteManager.PlaySound("sound_action_clearend", false);
					}
					m_iRewardFrame++;
				}
				m_iFrame++;
				m_iResultFrame++;
				return;
			}

			ProcTowerBuff();
			TowerUpdate();
			TowerUnitCollision();
			MissileUpdate();
							
			switch(m_state)
			{
			case 1:
				{
					if(m_sAttackCount > 0 )
					{
						m_sAttackTeam = GetAttackTeam();
						m_sAttackTower = GetAttackTower();

						if(m_sAttackTeam != -1) {
							// 꺼낸 공격 데이터를 큐에서 당겨 지운다
							for(int i = m_sAttackIndex ; i < 49 ; i++)
							{
								m_sAttackTeamQueue[i] = (short)m_sAttackTeamQueue[i+1];
								m_sAttackTowerQueue[i] = (short)m_sAttackTowerQueue[i+1]; 
							}
							m_sAttackCount--;

							// An entry whose tower has ID -1 is dropped without attacking and the
							// state stays 1, so the next tick takes the next entry.
							if(m_Tower[m_sAttackTeam][m_sAttackTower].m_ID != -1) {
								m_state = 2;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_iAttackSpd = 0;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_AtkFrame = 0;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_State = 1;
							}
						}
					}
					else 
					{
						// Towers only charge and queue while the attack queue is empty, so queued
						// attacks resolve before any tower gains more charge.
						for(int iTeam = 0; iTeam < 2; iTeam++) {
							for(int iTowerIndex = 0 ; iTowerIndex < 9; iTowerIndex++) {

								if(m_Tower[iTeam][iTowerIndex].m_ID != -1){
									UpdateDebuff(iTeam, iTowerIndex);

									// This timer advances inside the per-tower loop, so it moves
									// once per living tower of the team each tick, stunned ones
									// included. With 9 towers, the duration in
									// m_SpecialTowerSkillData[team][2] runs out 9 times faster
									// than with one.
									if( m_SpecialTowerSkillUse[iTeam] == true ) {
										m_SpecialTowerSkillUseFrame[iTeam]++;
										if( m_SpecialTowerSkillUseFrame[iTeam] >= m_SpecialTowerSkillData[iTeam][2] ) {
											m_SpecialTowerSkillUseFrame[iTeam] = 0;
											m_SpecialTowerSkillUse[iTeam] = false;
										}
									}

									// Debuff slots 1 and 2 freeze a tower's charge and keep it out
									// of the queue. The skill timer above still counts it.
									if(m_Tower[iTeam][iTowerIndex].m_iDebuffTime[1] > 0 ||
											m_Tower[iTeam][iTowerIndex].m_iDebuffTime[2] > 0) {
										bTeamStun[iTeam] = true;
										continue;
									}
									
									if(m_Tower[iTeam][iTowerIndex].m_iAttackSpd < TowerGetAtkSpeed(iTeam, iTowerIndex) ) 
									{
										if(m_state != 2) {
											m_Tower[iTeam][iTowerIndex].m_iAttackSpd++;
										}
									}
									else 
									{
										if(m_Tower[iTeam][iTowerIndex].m_iAttackSpd >= TowerGetAtkSpeed(iTeam, iTowerIndex)) {

											// 이미 공격 큐에 있는 타워인지 확인
											boolean Check = false;
											// Keeps a charged tower from being queued twice while
											// it waits.
											for(int i = 0 ; i < m_sAttackCount; i++) {
												if( m_sAttackTeamQueue[i] == iTeam && m_sAttackTowerQueue[i] == iTowerIndex) {
													Check = true;
												}
											}
											if(Check == false)
											{
												PutAttackData(iTeam, iTowerIndex);
											}
										}
									}
								}
							}
						}
					}
				}
				break;

			case 3:
				{
					if(m_iFrame == 14) {
						m_state = 5;
						m_Tower[m_sAttackTeam][m_sAttackTower].m_bTowerMove = false;
					}
					m_iFrame++;
				}
				break;

			case 5:
				{
					// Ten attacks fill a side's gauge and trigger its special skill. The user side
					// is checked first, so when both are full the enemy skill waits for the next
					// pass through state 5.
					if(m_UserAttackCount == 10) {
						m_UserAttackCount = 0;
						m_iSkillTeam = 0;
						m_state = 4;
						m_SpecialTowerSkillUseFrame[m_iSkillTeam] = 0;
						m_iFrame = 0;
					}
					else if(m_EnemyAttackCount == 10) {
						m_EnemyAttackCount = 0;
						m_iSkillTeam = 1;
						m_state = 4;
						m_SpecialTowerSkillUseFrame[m_iSkillTeam] = 0;
						m_iFrame = 0;
					}
					else 
					{
						m_state = 1;
					}

				}
				break;
			}
			
			m_iAttackFrame++;

			// Banner counters stop at the animation length. draw shows a banner only while its
			// counter is below it.
			if(m_iUserAttackFrame < m_AniPvP.GetFrameNumber(1))
				m_iUserAttackFrame++;

			if(m_iEnemyAttackFrame < m_AniPvP.GetFrameNumber(1))
				m_iEnemyAttackFrame++;
		} while(m_bSkip);
		
	}
	
	void draw()
	{
		int ioffsetX = 0;
		
		Lib.GImageDraw(m_SptMap, 0, 0, 0, -1, 2.5f, 0, false);

		for(int iTowerIndex = 0 ; iTowerIndex < 9; iTowerIndex++)
		{
			for(int iTeam = 0; iTeam < 2; iTeam++) {
				if(m_Tower[iTeam][iTowerIndex].m_ID != -1)
					TowerDraw(iTeam, iTowerIndex);
			}
		}

		MissileDraw();
		DrawMapEffect();
									
		Lib.GAniFrameDraw(m_AniPvP, 0, 0, 0, 0, 255, 1.0f, 0.0f, false);

		if(m_EnemyUserIndex >= 0 && TGame.g_PVPFightList[m_EnemyUserIndex].m_spr != null)
			Lib.GImageDraw(TGame.g_PVPFightList[m_EnemyUserIndex].m_spr, 716, 23, 0, -1, 0.7f, 0, false);

		SArea pPutArea = new SArea();
		int iSprBar = 9;
		int width = m_SptPvP.GetFrameWidth(iSprBar);
		int height = m_SptPvP.GetFrameHeight(iSprBar);
		
		// The visible slice is cut from the right end of the bar frame. Drawn at Left + 99, the
		// user bar keeps its right edge at 99 + width and grows leftward, while the enemy bar
		// stays at x 861.
		pPutArea.Left = width - Lib.imagePercentage(m_UserAttackCount, 10, width);
		pPutArea.Top = 0;
		pPutArea.Width = Lib.imagePercentage(m_UserAttackCount, 10, width);
		pPutArea.Height = height;
		m_SptPvP.PutArea(pPutArea.Left + 99, 661, iSprBar, pPutArea, -1, 1.0f, 0, 0);
		
		pPutArea.Left = width - Lib.imagePercentage(m_EnemyAttackCount, 10, width);
		pPutArea.Top = 0;
		pPutArea.Width = Lib.imagePercentage(m_EnemyAttackCount, 10, width);
		pPutArea.Height = height;		
		m_SptPvP.PutArea(861, 661, iSprBar, pPutArea, -1, 1.0f, 0, 16);		
	
		// A full gauge blinks through 10 frames driven by m_iAttackFrame.
		if(m_UserAttackCount == 10)
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 15, m_iAttackFrame%10, 255, 1.0f, 0.0f, false);
		
		if(m_EnemyAttackCount == 10)
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 17, m_iAttackFrame%10, 255, 1.0f, 0.0f, false);

		if(m_iUserAttackFrame < m_AniPvP.GetFrameNumber(1))
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 1, m_iUserAttackFrame, 255, 1.0f, 0.0f, false);
		if(m_iEnemyAttackFrame < m_AniPvP.GetFrameNumber(1))
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 3, m_iEnemyAttackFrame, 255, 1.0f, 0.0f, false);
		
		Lib.GAniFrameDraw(Define.g_AniSkillIcon, 20, 606, 5, 0, 255, 1.0f, 1.0f, false);		//아이콘 하단배경
		Lib.GAniFrameDraw(Define.g_AniSkillIcon, 20, 606, 0, m_SpecialTowerSkill[0], 255, 1.0f, 0, false);	
		Lib.GAniFrameDraw(Define.g_AniSkillIcon, 1166, 606, 5, 0, 255, 1.0f, 1.0f, false);			
		Lib.GAniFrameDraw(Define.g_AniSkillIcon, 1166, 606, 0, m_SpecialTowerSkill[1], 255, 1.0f, 0, false);		
			
		if(m_iUserAttackFrame < m_AniPvP.GetFrameNumber(1)) {
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 2, m_iUserAttackFrame, 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 22, m_iUserAttackFrame, 255, 1.0f, 0.0f, false);
		}
		if(m_iEnemyAttackFrame < m_AniPvP.GetFrameNumber(1)) {
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 4, m_iEnemyAttackFrame, 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 23, m_iEnemyAttackFrame, 255, 1.0f, 0.0f, false);
		}

		for(int iBooster = 4; iBooster < 8; iBooster++)
		{
			if(TGame.g_GamePlayData.m_bBoostUse[iBooster] == 1)
			{			
				// The start x is picked by how many boosters are in use, and each icon drawn
				// shifts the next one 80 to the right. m_iBoosterCount must be at least 1 whenever
				// any of boosters 4 to 7 is on.
				Lib.GAniFrameDraw(Define.g_AniBoostIcon_0, m_iBoosterPosX[m_iBoosterCount-1] + ioffsetX, m_iBoosterPosY, 0, iBooster , 255, 0.8f, 0.0f, false, 8);
				ioffsetX += 80;
			}				
		}
		
		Lib.GAniFrameDraw(m_AniPvP, 0, 0, 5, m_SkipButton.m_Press, 255, 1.0f, 0.0f, false);				//스킵 버튼

		int iEnemyLeaderTower = TextLibrary.GetShopIndex(TGame.g_PVPFightList[m_EnemyUserIndex].m_sLeaderSlotTID); //상대 아군 정예부대

		Lib.GAniFrameDraw(Define.g_AniIcon, 494, 11, 1, 0, 255, 1.0f, 0.0f, true);
		// The index packs sequence and frame: 312 draws frame 12 of sequence 3.
		Lib.GAniFrameDraw(Define.g_AniIconHero, 494, 11, m_UserLeaderTowerIndex/100, m_UserLeaderTowerIndex%100, 255, 1.0f, 0.0f, false);
		Lib.GAniFrameDraw(Define.g_AniIcon, 704, 11, 1, 0, 255, 1.0f, 0.0f, true);
		Lib.GAniFrameDraw(Define.g_AniIconHero, 704, 11, iEnemyLeaderTower/100, iEnemyLeaderTower%100, 255, 1.0f, 0.0f, false);

		Lib.ExStringDraw(Define.g_MyData.m_sStrNickName, 363, 46, TSystem.RGBAToColor(0, 0, 0, 255), 1f, 0, 8, 36);
		Lib.ExStringDraw(TGame.g_PVPFightList[m_EnemyUserIndex].m_strNickName, 917, 46, TSystem.RGBAToColor(0, 0, 0, 255), 1f, 0, 8, 36);
		
		Lib.GAniFrameDraw(m_AniPvP, 0, 0, 0, 1, 255, 1.0f, 0.0f, false);
		
		Lib.GAniFrameDraw(m_AniPvP, 0, 0, 0, 1, 255, 1.0f, 0.0f, false);
				
		GameResultAniDraw();
		GameEndDraw();
		GameItemBoxDraw();
		
		StartReadyDraw();
		
		if(m_state == 4) {
			// The dimming rises 20 alpha per frame and stops at 80 after four frames.
			Lib.DrawFillRect(0,  0, TGame.g_ScreenSize_W,  TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, g_UseSkillFrame*20), false);
			if(g_UseSkillFrame < 4)
				g_UseSkillFrame++;

			DrawHeroSkillEffect(m_iSkillTeam);
		}

		// Hit flash alpha rises 0, 42, 84, 126 over frames 0 to 3. It then falls by 6 a frame,
		// from 102 at frame 4 to 12 at frame 19, and the counter stops at 20.
		if(m_iHomeHitFrame < 20) {
			if(m_iHomeHitFrame < 4) 
			{
				Lib.GImageDraw(m_sprHomeHit, 0, 0, 0, TSystem.RGBAToColor(255, 255, 255, m_iHomeHitFrame*42), 5, 0, false);	
			}
			else 
			{
				Lib.GImageDraw(m_sprHomeHit, 0, 0, 0, TSystem.RGBAToColor(255, 255, 255, 126-m_iHomeHitFrame*6), 5, 0, false);	
			}
			m_iHomeHitFrame++;
		}
	}
	
	/**
	 * Buttons are armed on keyDown and acted on here. The branches follow keyDown, so each screen
	 * answers only its own buttons.
	 */
	void keyUp(int x, int y) {
		
		if(m_bGameEnd && m_state == 7) {
			if(m_ScoreButton.m_Press == 1) {
				ReleaseData();
				Game_Loading.LoadingSet(5);
				m_ScoreButton.m_Press = 0;
			}
			if(FacebookManager.IsLogIn() && m_FbButton.m_Press == 1 && Define.g_bShareButon) {
				String _title; 
				String info = new String();
				_title = Define.g_TextData[1308];
				
				info = String.format(Define.g_TextData[1307], Define.g_MyData.m_sStrNickName);
				
				FacebookManager.FacebookBoast(_title, info, "");			
			}
		}
		else
		if(m_state == 8) {
			// One release opens at most one box.
			if(m_ItemBoxButton[0].m_Press == 1) {
				SelectItemBox(0);
				m_ItemBoxButton[0].m_Press = 0;
			}
			else
			if(m_ItemBoxButton[1].m_Press == 1) {
				SelectItemBox(1);
				m_ItemBoxButton[1].m_Press = 0;
			}
			else
			if(m_ItemBoxButton[2].m_Press == 1) {
				SelectItemBox(2);
				m_ItemBoxButton[2].m_Press = 0;
			}
		}
		else
		if(m_state != 9)
		{
			if(m_SkipButton.m_Press == 1) {
				m_bSkip = true;
				m_SkipButton.m_Press = 0;
			}
		}
	}
	
	void keyUse(int x, int y) {

		if(m_bGameEnd && m_state == 7) {
			// During a drag, only an end-screen button that is already pressed is rechecked.
			if(m_ScoreButton.m_Press == 1)
				Lib.ButtonCheck(m_ScoreButton, x, y);
			if(m_FbButton.m_Press == 1 && Define.g_bShareButon)
				Lib.ButtonCheck(m_FbButton, x, y);
		}
		else
		if(m_state == 8) {
			Lib.ButtonCheck(m_ItemBoxButton[0], x, y);
			Lib.ButtonCheck(m_ItemBoxButton[1], x, y);
			Lib.ButtonCheck(m_ItemBoxButton[2], x, y);
		}
		else
		if(m_state == 9) {
			Lib.ButtonCheck(m_RewardButton, x, y);
		}
		else
		{
			Lib.ButtonCheck(m_SkipButton, x, y);
		}
	}
	
	void keyDown(int x, int y)
	{
		if(m_bGameEnd && m_state == 7) {
			Lib.ButtonCheck(m_ScoreButton, x, y);
			if(Define.g_bShareButon)
				Lib.ButtonCheck(m_FbButton, x, y);
		}
		else
		if(m_state == 8) {
			Lib.ButtonCheck(m_ItemBoxButton[0], x, y);
			Lib.ButtonCheck(m_ItemBoxButton[1], x, y);
			Lib.ButtonCheck(m_ItemBoxButton[2], x, y);
		}
		else
		if(m_state != 9){
			Lib.ButtonCheck(m_SkipButton, x, y);
		}
		
	}
		
	void LoadData() 
	{
		String strFile = new String();
		
		// The enemy skill sprite name pads the id to three digits, so 7 loads "skill_007".
		// m_SpecialTowerSkill[1] must be set before this call.
		strFile = String.format("skill_%03d", m_SpecialTowerSkill[1]);
		m_SptEnemyGlobalBuff	= GameState.g_SpriteManager.GetSprite("tower", strFile);
		Lib.AnxLoad(m_AniEnemyGlobalBuff, m_SptEnemyGlobalBuff, null, null, "tower", strFile);
				
		m_SptMap				= GameState.g_SpriteManager.GetSprite("pvp_bg");
		m_SptPvP				= GameState.g_SpriteManager.GetSprite("pvp_gui_%s", true);
		m_SptScore				= GameState.g_SpriteManager.GetSprite("pvp_game_score");
		m_SptReward				= GameState.g_SpriteManager.GetSprite("ui_game_reward_%s", true);
		m_SptStart				= GameState.g_SpriteManager.GetSprite("pvp_start");
		
		m_ResultText			= GameState.g_SpriteManager.GetSprite("ui_popup_result_%s", true);
		m_PvpEffecSpr			= GameState.g_SpriteManager.GetSprite("pvp_effect");
		m_sptFB					= GameState.g_SpriteManager.GetSprite("ui_share_fb");
		m_sprHomeHit			= GameState.g_SpriteManager.GetSprite("home_hit");
				
		Lib.AnxLoad(m_AniPvP, m_SptPvP, null, null, "ui", "pvp_gui", true);
		Lib.AnxLoad(m_AniScore, m_SptScore, null, null, "ui", "pvp_game_score");
		Lib.AnxLoad(m_AniReward, m_SptReward, m_SptScore, null, "ui", "ui_game_reward", true);
		Lib.AnxLoad(m_AniStart, m_SptStart, null, null, "ui", "pvp_start");
		Lib.AnxLoad(m_PvpEffecAni, m_PvpEffecSpr, null, null, "ui", "pvp_effect");
		Lib.AnxLoad(m_AniFB, m_sptFB, null, null, "ui", "ui_share_fb");

		m_sprResult = GameState.g_SpriteManager.GetSprite("mission_clear_%s", true);
		Lib.AnxLoad(m_aniResult, m_sprResult, null, null, "ui", "mission_clear", true);
		
		m_sprResultFx = GameState.g_SpriteManager.GetSprite("ui_result_fx");

		m_sprNumber = GameState.g_SpriteManager.GetSprite("gui_number");
		Lib.AnxLoad(m_aniNumber, m_sprNumber, null, null, "ui", "gui_number");

		// Only the enemy team's tower images load here, and all 9 m_Tower[1] entries must exist.
		for(int i = 0; i < 9; i++)
			Define.GLoadTowerImage(Define.GetTowerType(m_Tower[1][i].m_ID));

		// Starting both counters at the full length keeps the attack banners hidden until a
		// counter is reset.
		m_iUserAttackFrame = m_AniPvP.GetFrameNumber(1);
		m_iEnemyAttackFrame = m_AniPvP.GetFrameNumber(1);
		
		m_WidgetItem.LoadDate();
	}

}
