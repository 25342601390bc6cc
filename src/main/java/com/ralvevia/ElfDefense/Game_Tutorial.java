/*
 * Runs a scripted, step-by-step tutorial on top of a live game. SetTutorialType fills a fixed
 * array of steps for tutorial type 0, 2 or 4, and m_iCurrentTutorial walks through that array.
 * Each frame, Update advances timed or automatic steps, and DrawTutorial draws the highlight,
 * dimming, pointer and text box for the current step. KeyDown, KeyUse and KeyUp let through only
 * the touch the step asks for, passing it to the tower, unit or UI objects, and each path moves on
 * through NextTutorial. SetBaseGameTower branches on m_iTutorType, so SetTutorialType must run
 * first or the default 0 path is taken. A final TUTORIAL_CLEAR step reports completion and starts
 * loading state 3.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

//게임 튜토리얼 관리 클래스.
class Game_Tutorial{
	
	/**
	 * Capacity of the step array. The longest scripts built by SetTutorialType, types 2 and 4, use
	 * 30 entries each and type 0 uses 3; every other entry keeps the constructor defaults.
	 */
	public static final int MAX_TUTORIAL = 100;

	/**
	 * Selects the script. Only 0, 2 and 4 have behaviour here; any other value leaves every step
	 * at its defaults.
	 */
	int m_iTutorType;
	//현재 실행중인 튜터리얼 인덱스.
	int	m_iCurrentTutorial;
	/**
	 * Set after the clear request is sent from the CLEAR step, so later Update calls poll for the
	 * reply instead of sending the request again.
	 */
	boolean m_bWaitRecvPacket;
	/**
	 * Tutorial number sent with the clear request. Update compares it with
	 * TGame.g_GameData.m_byClearTutorial to tell when the reply has been applied.
	 */
	int m_iNextTutorIndex;

	/**
	 * Step script indexed by m_iCurrentTutorial; each entry describes what the player must do and
	 * what to draw for that step.
	 */
	TutorialInfo m_TutorInfo[];
	/**
	 * Counter incremented by every Update and reset to 0 by NextTutorial. The draws divide and
	 * wrap it to pick animation frames, so each step's animation starts from its first frame.
	 */
	int m_iSelctAniFrame;
	
	/**
	 * Only LoadTutorData for type 0 replaces these with loaded assets; other types keep the empty
	 * objects made in the constructor.
	 */
	TSprite m_TutorSpr;
	TAni m_TutorAni;

	Game_Map m_pGameMap;
	
	
	Game_Tower m_pGameTower;
	Game_Unit m_pGameUnit;
	Game_Main m_pGameMain;
	Game_UI m_pGameUI;
	
	/**
	 * Set by SetTutorialType: false for type 0, true for types 2 and 4.
	 */
	public boolean m_bRenderGameUI = false;
	/**
	 * Records that a press happened during a CLICK step. The step advances only on a release that
	 * follows such a press, and NextTutorial clears the flag for the next step.
	 */
	boolean m_bClickCheck;

	/**
	 * One widget reused to draw both reward items in turn. Its data is loaded in LoadTutorData and
	 * freed in ReleaseTutorData.
	 */
	WidgetItem m_Item = new WidgetItem();
	/**
	 * Frame counter for the first type-0 step. Every 80 frames the talk bubble moves to the next
	 * of the first three towers.
	 */
	int iDisplayTalkBox = 0;
	/**
	 * Counts only the frames in which at least one unit was eligible for a bubble. Divided by 60,
	 * it picks which unit's bubble is shown.
	 */
	int iCheckNum = 0;
	
	/**
	 * Creates every entry up front so the script code and the per-frame readers never meet a null
	 * step. iUIFrameNum -1 means no text box, which any step that is not given text keeps.
	 */
	Game_Tutorial() {
		
		m_TutorSpr = new TSprite();
		m_TutorAni = new TAni();
		m_TutorInfo = new TutorialInfo[MAX_TUTORIAL];

		for( int i = 0; i < MAX_TUTORIAL; i++ )
		{
			m_TutorInfo[i] = new TutorialInfo();
			m_TutorInfo[i].iUIFrameNum = -1;
			m_TutorInfo[i].iUIFrame = 0;
		}

		m_iCurrentTutorial = 0;
		m_bClickCheck = false;
		m_bWaitRecvPacket = false;
	}
	
	/**
	 * Jumps straight to a step. Unlike NextTutorial, it does not reset m_iSelctAniFrame or
	 * m_bClickCheck and does not restart the wave timer.
	 */
	void SetTutorialIndex( int iNum ) {
		m_iCurrentTutorial = iNum;
	}
	
	void SetBaseGameMap( Game_Map pGameMap ) {
		m_pGameMap = pGameMap;
	}
	
	void SetBaseGameUnit( Game_Unit pGameUnit ) {
		m_pGameUnit = pGameUnit;
	}

	void SetBaseGameMain( Game_Main pGameMain ) {
		m_pGameMain = pGameMain;
	}

	/**
	 * Besides storing the reference, this prepares the stage for the current type, so m_iTutorType
	 * must already be set.
	 */
	void SetBaseGameTower( Game_Tower pGameTower ) {
		m_pGameTower = pGameTower;
		// Type 0 loads the tower images it needs, then places seven fixed towers.
		if( 0 == m_iTutorType ) {
			Define.GLoadTowerImage(22);
			Define.GLoadTowerImage(6);
			Define.GLoadTowerImage(4);
			Define.GLoadTowerImage(2);
			Define.GLoadTowerImage(11);
			Define.GLoadTowerImage(1);
			Define.GLoadTowerImage(3);
			
			// Both static flags are cleared before any tower is placed.
			Game_Tower.m_bBeginGame = false;
			Game_Main.m_bMapView = false;

			// Each build is preceded by setting the static selection to the same id passed to
			// BuildTower; the selection is cleared to -1 after the last build.
			Game_Tower.m_SelectTowerID = 112;
			m_pGameTower.BuildTower(6, 5, 112, -1 );
			// Level and mirror are written to m_Tower[0] through m_Tower[6] in call order, so this
			// relies on the seven builds filling those slots in that order.
			Game_Tower.m_Tower[0].m_Lv = 1;
			Game_Tower.m_Tower[0].m_ImgMirro = 16;

			Game_Tower.m_SelectTowerID = 12;
			m_pGameTower.BuildTower(8, 5, 12, -1 );
			Game_Tower.m_Tower[1].m_Lv = 1;
			Game_Tower.m_Tower[1].m_ImgMirro = 16;

			Game_Tower.m_SelectTowerID = 57;
			m_pGameTower.BuildTower(4, 7, 57, -1 );
			Game_Tower.m_Tower[2].m_Lv = 1;
			Game_Tower.m_Tower[2].m_ImgMirro = 16;

			Game_Tower.m_SelectTowerID = 22;
			m_pGameTower.BuildTower(8, 6, 22, -1 );
			Game_Tower.m_Tower[3].m_Lv = 1;
			Game_Tower.m_Tower[3].m_ImgMirro = 16;

			Game_Tower.m_SelectTowerID = 7;
			m_pGameTower.BuildTower(6, 7, 7, -1 );
			Game_Tower.m_Tower[4].m_Lv = 1;
			Game_Tower.m_Tower[4].m_ImgMirro = 16;

			Game_Tower.m_SelectTowerID = 32;
			m_pGameTower.BuildTower(4, 5, 32, -1 );
			Game_Tower.m_Tower[5].m_Lv = 5;
			Game_Tower.m_Tower[5].m_ImgMirro = 16;

			Game_Tower.m_SelectTowerID = 17;
			m_pGameTower.BuildTower(5, 4, 17, -1 );
			Game_Tower.m_Tower[6].m_Lv = 5;
			Game_Tower.m_Tower[6].m_ImgMirro = 16;

			Game_Tower.m_SelectTowerID = -1;

			// Sets the wave start time to 200 for the opening scene.
			m_pGameUnit.m_StartwaveTime = 200;
		} else if( 2 == m_iTutorType ) {
			// Removes half the life, using integer division. For example, life 20 becomes 20 - 10
			// = 10, and life 15 becomes 15 - 7 = 8, so an odd value keeps the larger half.
			Game_Main.AddLife( -(Game_Main.GetLife() / 2) );
			
			Game_Main.m_bMapView = false;
			
			SetDefSettingElf();
		} else if( 4 == m_iTutorType ) {
			Game_Main.m_bMapView = false;
			
			SetDefSettingElf();
		}		
	}
	
	//튜토리얼에 맞게 임시 요정의 정보를 할당한다. 
	void SetDefSettingElf() {

		//일단 요정을 초기화.
		for( int i = 0; i < 9; i++ )
		{
			// All nine tower slots are cleared to -1 first, so only the slots assigned below hold
			// values.
			TGame.g_GameTowerData.m_iSlot[i] = -1;
		}
		
		//튜토리얼에 맞게 요정 배치..
		if( 2 == m_iTutorType ) {
			
			// Type 2 loads two tower images and fills only slot 1.
			Define.GLoadTowerImage(1);
			Define.GLoadTowerImage(0);
			
			TGame.g_GameTowerData.m_iSlot[1] = 2;
		} else if( 4 == m_iTutorType ) {
			
			// Type 4 loads four images, fills slots 1, 3, 4 and 5, and sets the friend data that
			// its FRIENDTOWER step uses.
			Define.GLoadTowerImage(0);
			Define.GLoadTowerImage(1);
			Define.GLoadTowerImage(5);
			Define.GLoadTowerImage(19);
			
			TGame.g_GameTowerData.m_iSlot[1] = 2;
			TGame.g_GameTowerData.m_iSlot[3] = 10;
			TGame.g_GameTowerData.m_iSlot[4] = 4;
			TGame.g_GameTowerData.m_iSlot[5] = 5;
			
			TGame.g_GamePlayData.m_iWithFrindID = 100;
			TGame.g_GamePlayData.m_iFrindTowerIndex = 1000;
			TGame.g_GamePlayData.m_iFriendTowerLV = 1;
		}
		
		// These values are shared by types 2 and 4 because both branches fall through to here.
		TGame.g_GamePlayData.m_iStageShovelTowerRate = 101;
		
		TGame.g_GameSkillUse[0].m_iSkillLevel = 1;
		
		//최대한 예비용 스킬...
		TGame.g_GameTowerData.m_iSkillSlot[1] = 1;
		// Skill slot 0 is left as it was; slots 1 to 4 get fixed values.
		TGame.g_GameTowerData.m_iSkillSlot[2] = 4;
		TGame.g_GameTowerData.m_iSkillSlot[3] = -1;
		TGame.g_GameTowerData.m_iSkillSlot[4] = -100;
	}
	
	void SetBaseGameUI( Game_UI pGameUI ) {
		m_pGameUI = pGameUI;
	}
	
	/**
	 * Always reports false.
	 */
	boolean IsRefresh()
	{
		return false;
	}
	
	/**
	 * Per-frame step logic. It returns false while the step is TUTORIAL_CLEAR, and true otherwise.
	 * WAITFRAME counts iValue down, REFRESH and GAMERESULT advance at once, and USESPEED counts
	 * iValue down on each frame the game speed is not 2.
	 */
	boolean Update()
	{
		// Types 0 and 2 pin the camera each frame: X comes from the game's scroll position and Y
		// is fixed at 80 or 134. Type 4 leaves the camera alone here, and DrawTutorial forces its
		// Y to 0.
		if (0 == m_iTutorType ) {
			TGame.g_CameraX = m_pGameMain.GetScrollXPos( true );
			TGame.g_CameraY = 80;
		} else if( 2 == m_iTutorType ) {
			TGame.g_CameraX = m_pGameMain.GetScrollXPos( true );
			TGame.g_CameraY = 134;		//고정.
		}
		
		m_iSelctAniFrame++;
		
		// The counter is decremented before the test. Type 0's step 0 has iValue 300, so after 300
		// Updates it reaches 0 and NextTutorial runs.
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_WAITFRAME ) {
			m_TutorInfo[m_iCurrentTutorial].iValue--;

			if( m_TutorInfo[m_iCurrentTutorial].iValue <= 0 ) {
				NextTutorial();
			}
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_REFRESH ) {
			// A REFRESH step moves on during the same frame it becomes current.
			NextTutorial();
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_CLEAR ) {
			
			// First pass through CLEAR; after this, m_bWaitRecvPacket or the type-4 early return
			// decides what happens next.
			if( false == m_bWaitRecvPacket ) {
				
				// Maps the type to the completion number reported: 0 to 1, 2 to 3 and 4 to 5. Any
				// other type leaves 0, nothing is sent, and Update keeps returning false.
				char iTutorNum = 0;
				if( 0 == m_iTutorType ) {
					iTutorNum = 1;
					
					//전기소리 중지.
					GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");
					
				} else if( 2 == m_iTutorType ) {
					iTutorNum = 3;
					
					//전기소리 중지.
					GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");
					
				} else if( 4 == m_iTutorType ) {
					// Type 4 is the last script. It sends its request without waiting for the
					// reply, starts loading through Game_Loading, sends the finish tracking call,
					// and returns.
					iTutorNum = 5;
					
					//전기소리 중지.
					GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");
					
					//맨마지막 튜토리얼이니 여기서 파이널~~~~
					Define.m_cClientNetwork.SendClearTutorialReq(iTutorNum, false);
					Game_Loading.LoadingSet( 3 );
					Analytics.SendTrackingFinishTutorial();
					return false;
				}
				
				// Types 0 and 2 either send the request and wait, or, when m_bOptionTutorial is
				// set, store the clear number locally and start loading straight away.
				if( 0 != iTutorNum ) {
					//튜토리얼의 끝이면... 클라에서 처리.
					if( !TGame.g_GamePlayData.m_bOptionTutorial ) {
						Define.m_cClientNetwork.SendClearTutorialReq(iTutorNum, false);
						m_bWaitRecvPacket = true;
						m_iNextTutorIndex = iTutorNum;
					} else {
						TGame.g_GameData.m_byClearTutorial = (byte)iTutorNum; 

						//전기소리 중지.
						GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");
						
						GameState.LoadingSet( 3 );
					}
				}
			} else {
				// While waiting, the step repeats every frame. Loading starts only when the
				// network layer reports it can send again and the stored clear number equals the
				// number requested.
				if( Define.m_cClientNetwork.IsSendPossible() ) {
					if( TGame.g_GameData.m_byClearTutorial == m_iNextTutorIndex ) {
						//전기소리 중지.
						GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");

						GameState.LoadingSet( 3 );	
					}
				}
			}
			
			// CLEAR reports false whichever path was taken above.
			return false;
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_USESPEED ) {
			// iValue counts frames at a speed other than 2. KeyUse only advances the step once
			// this count has reached 0 or below.
			if( Game_Main.m_GameSpeed != 2 )
				m_TutorInfo[m_iCurrentTutorial].iValue--;
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_GAMERESULT ) {
			// A GAMERESULT step advances in the same frame, like REFRESH.
			NextTutorial();
		}

		return true;
	}
	
	/**
	 * Draws overlays for the current step in layers: tile highlight or dimming, the type-0 talk
	 * bubbles, the text box chosen by iUIFrameNum, click pointers, the reward panel, and
	 * friend-tower hints. Tile positions become pixels as tile*80+40, the centre of an 80-pixel
	 * tile. For example, tile (8,5) is drawn at (680,440).
	 */
	void DrawTutorial()
	{		
		if( 4 == m_iTutorType ) {
			// Type 4 forces the camera to the top on every draw.
			TGame.g_CameraY = 0;
		}
	
		//선택된거 표시...
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_SELECT ||
			m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_BUILD)
		{
			// World-space highlights are drawn with the game screen factor, which is then reset to
			// 1.0 so the screen-space UI draws below are not scaled.
			TDraw.m_fScreenFactor = Define.g_fGameScreenFactor;
			// The frame is m_iSelctAniFrame/3 wrapped by the frame count of sequence 1, so it
			// changes every third update and loops. For example, with 8 frames, counter 25 gives 8
			// % 8 = 0.
			Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
					m_TutorInfo[m_iCurrentTutorial].iTileNumX * 80 + 40, 
					m_TutorInfo[m_iCurrentTutorial].iTileNumY * 80 + 40,
					1, m_iSelctAniFrame/3%Define.g_UiTutorial.m_Tutor2Ani.GetFrameNumber( 1 ), 255, 
					1.0f, 0.0f,
					true );
			TDraw.m_fScreenFactor = 1.0f;
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_FOCUS ) {
			TDraw.m_fScreenFactor = Define.g_fGameScreenFactor;
			// FOCUS shows the same marker as SELECT but holds frame 0, with no animation.
			Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
					m_TutorInfo[m_iCurrentTutorial].iTileNumX * 80 + 40, 
					m_TutorInfo[m_iCurrentTutorial].iTileNumY * 80 + 40,
					1, 0, 255, 1.0f, 0.f, true );
			TDraw.m_fScreenFactor = 1.0f;
		}
		
		//어둡게 표시...
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_HITFRIENDCREEP ) {
			
			// Every friend-creep unit whose m_state is not 2 is marked at its position. The frame
			// here is the raw counter, with no modulo.
			for( int i = 0; i < 200; i++ ) {
				if( m_pGameUnit.m_Unit[i].m_state != 2 && m_pGameUnit.m_Unit[i].m_bFriendCreep ) {
					
					Lib.GAniFrameDraw( m_TutorAni, m_pGameUnit.m_Unit[i].m_Pos.m_x, m_pGameUnit.m_Unit[i].m_Pos.m_y, 0, m_iSelctAniFrame, 255, 1.f, 0.f, false );
				}				
			}

		}
		//어둡게 표시...
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_USEHAMMER ) {
			
			for( int i = 0; i < 200; i++ ) {
				// Active bombs (m_iState 1) are marked at their tile's top-left corner, tile*80,
				// not at the tile centre.
				if( m_pGameUnit.m_MapBomb[i].m_iState == 1 ) {
					
					Lib.GAniFrameDraw( m_TutorAni, 
							m_pGameUnit.m_MapBomb[i].m_TilePos.m_x * 80, 
							m_pGameUnit.m_MapBomb[i].m_TilePos.m_y * 80, 0, m_iSelctAniFrame, 255, 1.f, 0.f, false );
				}				
			}

		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_SKILLDRAG ) {
			
			//어둡게 표시...
			switch( m_TutorInfo[m_iCurrentTutorial].iUIFrameNum ) {
			// Overlays are keyed to the two drag steps of type 2: text 613 uses sequences 2 and 5,
			// and text 616 uses sequences 3 and 6.
			case 613: {
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor5Ani, 0, 0, 2, 0, 255, 1.f, 0.f, false );
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor5Ani, 0, 0, 5, m_iSelctAniFrame/2 % Define.g_UiTutorial.m_Tutor5Ani.GetFrameNumber(5), 255, 1.f, 0.f, false );
			}
				break;
			case 616: {
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor5Ani, 0, 0, 3, 0, 255, 1.f, 0.f, false );
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor5Ani, 0, 0, 6, m_iSelctAniFrame/2 % Define.g_UiTutorial.m_Tutor5Ani.GetFrameNumber(6), 255, 1.f, 0.f, false );
			}
				break;
			}
			
			
			// iValue 1 means KeyDown saw the icon pressed, so the pointer moves from the icon to
			// the drop tile iTargetX, iTargetY.
			if( m_TutorInfo[m_iCurrentTutorial].iValue == 1 ) {
				
				TDraw.m_fScreenFactor = Define.g_fGameScreenFactor;
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
						m_TutorInfo[m_iCurrentTutorial].iTargetX * 80 + 40, 
						m_TutorInfo[m_iCurrentTutorial].iTargetY * 80 + 40,
						1, m_iSelctAniFrame/3%Define.g_UiTutorial.m_Tutor2Ani.GetFrameNumber( 1 ), 255, 1.0f, 0.0f, true );
				TDraw.m_fScreenFactor = 1.0f;
			} else {
				// iTileNumX here is the icon slot, and the pointer x is slot*100+535. For slot 1,
				// x = 635, which sits inside KeyDown's box of 591 to 680.
				int iUseableItem = m_TutorInfo[m_iCurrentTutorial].iTileNumX;

				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
						iUseableItem * 100 + 535, 
						656,
						1, m_iSelctAniFrame/3%Define.g_UiTutorial.m_Tutor2Ani.GetFrameNumber( 1 ), 255, 1.f, 0.f, false );
			}
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_USESKILL ) {
			//스킬버튼 쪽ㅇ..
			Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
					446, 
					656,
					1, m_iSelctAniFrame/3%Define.g_UiTutorial.m_Tutor2Ani.GetFrameNumber( 1 ), 255, 1.f, 0.f, false );
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_USESKIP ) {
			//스킵,재시작버튼 보여주기..
			Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
					1220, 
					670,
					1, m_iSelctAniFrame/3%Define.g_UiTutorial.m_Tutor2Ani.GetFrameNumber( 1 ), 255, 1.f, 0.f, false );
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_UIINFO ) {
			// UIINFO draws a full-screen panel, and KeyUp advances on any release.
			Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor5Ani, 0, 0, 0, 0, 255, 1.f, 0.f, false );
		}
		
		//첫 튜토리얼 : 타워와 유닛 위에 말풍선 표시.
		if( 0 == m_iTutorType && 0 == m_iCurrentTutorial ) {
			int iX = 0;
			int iY = 0;
			int i;
			
			// (iDisplayTalkBox/80)%3 picks the tower. For example, counter 170 gives 2 % 3 = 2, so
			// tower 2 shows text 1219.
			for( i = 0; i < 3; i++ ) {			
				// The bubble is centred on the tower's tile and sits half a tile above the tile's
				// top edge.
				iX = (Game_Tower.m_Tower[i].m_Pos.m_x * 80) + 40;
				iY = (Game_Tower.m_Tower[i].m_Pos.m_y * 80) - 40;
	
				if( (iDisplayTalkBox/80)%3 == i ) {
					Lib.GAniFrameDraw( m_TutorAni, iX, iY, 1, i, 255, 1.f, 0.f, true );
					Lib.ExStringDraw( Define.g_TextData[1217+i], iX - TGame.g_CameraX, iY - TGame.g_CameraY - 55, TSystem.RGBAToColor(51,51,51,255), 1.0f, 1, 8, 20 );
				}
			}
			
			// iDisplayDraw advances once per unit slot, including skipped slots. It is wrapped to
			// 0 before a drawable unit reaches the frame count of sequence 2, so it also bounds
			// the 1220+ text index.
			boolean bDraw = false;
			int iDisplayDraw = 0;
			for( i = 0; i < 200; i++ )
			{
				if( m_pGameUnit.m_Unit[i].m_fX < 0 ||
					m_pGameUnit.m_Unit[i].m_fY < 0 ) {
					iDisplayDraw++;
					continue;
				}
				
				// Units whose tile lies past the map's width or height count are skipped, like
				// units at negative positions.
				if( (int)(m_pGameUnit.m_Unit[i].m_fX / 80.0f) >= Game_Main.m_MapWidthCnt ||
					(int)(m_pGameUnit.m_Unit[i].m_fY / 80.0f) >= Game_Main.m_MapHeightCnt ) {
					iDisplayDraw++;
					continue;
				}

				if( m_pGameUnit.m_Unit[i].m_state == 2 ) {
					iDisplayDraw++;
					continue;
				}
				
				if( iDisplayDraw >= m_TutorAni.GetFrameNumber(2) ) {
					iDisplayDraw = 0;
				}
				
				// The bubble is centred on the unit's width, shifted 4 pixels left, at the unit's
				// top.
				iX = (m_pGameUnit.m_Unit[i].m_Pos.m_x + (m_pGameUnit.m_Unit[i].m_Width/2) ) - 4;
				iY = m_pGameUnit.m_Unit[i].m_Pos.m_y;
				// (iCheckNum/60)%200 rotates the shown unit every 60 counted frames; only the unit
				// whose running index matches is drawn.
				if( (iCheckNum/60)%200 == iDisplayDraw ) {
					Lib.GAniFrameDraw( m_TutorAni, iX, iY, 2, iDisplayDraw, 255, 1.f, 0.f, true );
					Lib.ExStringDraw( Define.g_TextData[1220+iDisplayDraw], iX - TGame.g_CameraX, iY - TGame.g_CameraY - 55, TSystem.RGBAToColor(51,51,51,255), 1.0f, 0, 8, 20 );
				}
				bDraw = true;
				iDisplayDraw++;
			}
			// The rotation counter advances only in frames where some unit qualified, so the
			// bubble cycle pauses while no unit is on the map.
			if( bDraw ) 
				iCheckNum++;
			
			iDisplayTalkBox++;
		}
		
		// iUIFrameNum is both the overlay selector and the g_TextData index of the text. A value
		// of -1 or below draws no box.
		if( m_TutorInfo[m_iCurrentTutorial].iUIFrameNum >= 0 ) {

			switch( m_TutorInfo[m_iCurrentTutorial].iUIFrameNum ) {
			case 600: {
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor1Ani, 0, 0, 1, 0, 255, 1.f, 0.f, false );
				Lib.ExStringDraw( Define.g_TextData[m_TutorInfo[m_iCurrentTutorial].iUIFrameNum], 767, 366, 255, 1.f, 0, 8, 29 );
			}
				break;
			case 595: {
				// Text 595 uses m_TutorAni, which only type 0 loads.
				Lib.GAniFrameDraw( m_TutorAni, 0, 0, 0, 0, 255, 1.f, 0.f, false );
				Lib.ExStringDraw( Define.g_TextData[595], 603, 578, 255, 1.f, 0, 8, 29 );
			}
				break;
			case 662: {
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor1Ani, 0, 0, 17, 0, 255, 1.f, 0.f, false );
				Lib.ExStringDraw( Define.g_TextData[m_TutorInfo[m_iCurrentTutorial].iUIFrameNum], 767, 618, 255, 1.f, 0, 8, 29 );
			}
				break;
			default: {
				
				// Drag and skill steps put the box at the top, at (603,99), with sequence 14,
				// because the bottom of the screen holds the icons being pointed at. Other steps
				// use sequence 2 at (767,618).
				if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_SKILLDRAG ||
					m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_USESKILL ) {
					Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor1Ani, 0, 0, 14, 0, 255, 1.f, 0.f, false );
					Lib.ExStringDraw( Define.g_TextData[m_TutorInfo[m_iCurrentTutorial].iUIFrameNum], 603, 99, 255, 1.f, 0, 8, 29 );
				} else {
					Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor1Ani, 0, 0, 2, 0, 255, 1.f, 0.f, false );
					Lib.ExStringDraw( Define.g_TextData[m_TutorInfo[m_iCurrentTutorial].iUIFrameNum], 767, 618, 255, 1.f, 0, 8, 29 );
				}
			}
				break;
			}
			// Counts the frames this step's text box has been drawn.
			m_TutorInfo[m_iCurrentTutorial].iUIFrame++;
		}
		
		// CLICK and FOCUS steps get a screen overlay and a pointer. Text 600 adds a labelled
		// overview of the screen, built from text indices 1178 to 1186 and 1118.
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_CLICK ||
			m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_FOCUS ) {

			switch( m_TutorInfo[m_iCurrentTutorial].iUIFrameNum ) {
			case 600: {
					
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor5Ani, 0, 0, 1, m_iSelctAniFrame/2 % Define.g_UiTutorial.m_Tutor5Ani.GetFrameNumber(1), 255, 1.f, 0.f, false );
				Lib.ExStringDraw( Define.g_TextData[1178], 102, 150, 255, 1.f, 0, 8, 29 );
				Lib.ExStringDraw( Define.g_TextData[1179], 304, 110, 255, 1.f, 0, 8, 29 );
				Lib.ExStringDraw( Define.g_TextData[1180], 640, 110, 255, 1.f, 0, 8, 29 );
				Lib.ExStringDraw( Define.g_TextData[1181], 1072, 53, 255, 1.f, 0, 8, 29 );
				Lib.ExStringDraw( Define.g_TextData[1182], 1183, 226, 255, 1.f, 0, 8, 29 );
				Lib.ExStringDraw( Define.g_TextData[1183], 1181, 579, 255, 1.f, 0, 8, 29 );
				Lib.ExStringDraw( Define.g_TextData[1184], 987, 580, 255, 1.f, 0, 8, 29 );
				Lib.ExStringDraw( Define.g_TextData[1185], 676, 550, 255, 1.f, 0, 8, 29 );
				Lib.ExStringDraw( Define.g_TextData[1186], 158, 559, 255, 1.f, 0, 8, 29 );
				Lib.ExStringDraw( Define.g_TextData[1118], 445, 185, 255, 1.f, 0, 8, 29 );
			}
				break;
			case 607: {
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor5Ani, 0, 0, 0, m_iSelctAniFrame/2 % Define.g_UiTutorial.m_Tutor5Ani.GetFrameNumber(0), 255, 1.f, 0.f, false );
			}
				break;
			}
	
			// The pointer is at (1050,362) for step 600 and at (1150,614) for every other step.
			switch( m_TutorInfo[m_iCurrentTutorial].iUIFrameNum ) {
			case 600: {
					Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
							1050, 
							362,
							2, m_iSelctAniFrame/3%Define.g_UiTutorial.m_Tutor2Ani.GetFrameNumber( 2 ), 255, 1.f, 0.f, false );
			}
				break;
			default : {
					Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
							1050+100, 
							512 + 100 + 2,
							2, m_iSelctAniFrame/3%Define.g_UiTutorial.m_Tutor2Ani.GetFrameNumber( 2 ), 255, 1.f, 0.f, false );
			}
			}
		}
		
		// Reward panel. Its text 787 at (639,492) lies inside the button box that KeyDown tests,
		// 562 to 717 by 439 to 522.
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_SHOWREWARD ) {
			Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor7Ani, 0, 0, 1, 0, 255, 1.f, 0.f, false );
			Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor7Ani, 0, 0, 2, 0, 255, 1.f, 0.f, false );
			
			Lib.ExStringDraw( Define.g_TextData[665], 639, 146, -1, 1.f, 0, 8, 35 );
			Lib.ExStringDraw( Define.g_TextData[666], 639, 210, 255, 1.f, 0, 8, 25 );
			Lib.ExStringDraw( Define.g_TextData[787], 639, 492, -1, 1.f, 0, 8, 35 );
			
			// The same widget is reconfigured and drawn twice per frame: item 1015, count 1, large
			// size, then item 2, count 3000, icon size.
			m_Item.SetItemId( 1015 );
			m_Item.SetItemCount( 1 );
			m_Item.SetDrawType( WidgetItem.SIZE.SIZE_BIG );
			m_Item.Draw( 478, 256, 0.8f );

			m_Item.SetItemId( 2 );
			m_Item.SetItemCount( 3000 );
			m_Item.SetRGBA( 0, 0, 0, 255 );		
			m_Item.SetDrawType( WidgetItem.SIZE.SIZE_ICON );
			m_Item.Draw( 744, 348, 1.f );
		}
		
		//친구 요정용.
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_FRIENDTOWER ) {
			int iUseableItem = 0;
			
			// Sequence 8 always runs; text 613 adds sequence 9.
			Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor5Ani, 0, 0, 8, m_iSelctAniFrame/2 % Define.g_UiTutorial.m_Tutor5Ani.GetFrameNumber(8), 255, 1.f, 0.f, false );
			
			switch( m_TutorInfo[m_iCurrentTutorial].iUIFrameNum ) {
			case 613: {
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor5Ani, 0, 0, 9, m_iSelctAniFrame/2 % Define.g_UiTutorial.m_Tutor5Ani.GetFrameNumber(9), 255, 1.f, 0.f, false );
			}
				break;
			}
			
			// As with SKILLDRAG, iValue 1 moves the pointer to the drop tile. Otherwise the
			// pointer stays on the fixed icon at (993,654), inside KeyDown's box of 944 to 1024 by
			// 623 to 703.
			if( m_TutorInfo[m_iCurrentTutorial].iValue == 1 ) {
				
				TDraw.m_fScreenFactor = Define.g_fGameScreenFactor;
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
						m_TutorInfo[m_iCurrentTutorial].iTargetX * 80 + 40, 
						m_TutorInfo[m_iCurrentTutorial].iTargetY * 80 + 40,
						1, m_iSelctAniFrame/3%Define.g_UiTutorial.m_Tutor2Ani.GetFrameNumber( 1 ), 255, 1.0f, 0.0f, true );
				TDraw.m_fScreenFactor = 1.0f;
			} else {
				iUseableItem = m_TutorInfo[m_iCurrentTutorial].iTileNumX;
				Lib.GAniFrameDraw( Define.g_UiTutorial.m_Tutor2Ani,
						993, 
						654,
						1, m_iSelctAniFrame/3%Define.g_UiTutorial.m_Tutor2Ani.GetFrameNumber( 1 ), 255, 1.f, 0.f, false );
			}
		}
	}

	/**
	 * Returns false only for WAITFRAME and CLEARGAME steps; every other value, including a null
	 * step kind, gives true.
	 */
	boolean	IsPauseTutorial()
	{
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_WAITFRAME ||
			m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_CLEARGAME )
			return false;

		return true;
	}

	/**
	 * Press handler. It turns a screen touch into a map tile by adding the camera in unscaled
	 * units and dividing by the scaled tile size. For example, with factor 1.0, camera X 100 and
	 * touch X 250, it computes (250+100)/80 = tile 4. It returns false only on a CLEARGAME step,
	 * and only the touch the current step expects is passed to the game.
	 */
	boolean KeyDown(int iX, int iY) {
		
		boolean bTouchUI = true;
		
		int iTempX = (int) (((iX / Define.g_fGameScreenFactor) + TGame.g_CameraX) * Define.g_fGameScreenFactor);
		int iTempY = (int) (((iY / Define.g_fGameScreenFactor) + TGame.g_CameraY) * Define.g_fGameScreenFactor);
		// The tile size is truncated to an int before dividing. For example, factor 1.5 gives 120
		// pixels per tile.
		int iTileX = iTempX / (int)(Define.g_fGameScreenFactor*80.0f);
		int iTileY = iTempY / (int)(Define.g_fGameScreenFactor*80.0f);
		
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_SELECT ||
			m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_BUILD ) {
			// A press off the step's tile is swallowed and reaches no tower.
			if( m_TutorInfo[m_iCurrentTutorial].iTileNumX == iTileX &&
				m_TutorInfo[m_iCurrentTutorial].iTileNumY == iTileY ) {
				m_pGameTower.TowerTouch( iX, iY, true );
			}
		}
		else if( TutorialStat.TUTORIAL_USESKILL == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			// The skill button box is 402 to 490 by 612 to 700. The step advances on the press
			// itself, not on the release.
			if( iX >= 402 && iY >= 612 && 
				iX < 491 && 
				iY < 701 ) {
				
				//아이콘.
				m_pGameUI.UITouch( iX, iY );
				
				NextTutorial();
			}
		}
		else if( TutorialStat.TUTORIAL_USESPEED == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			// The speed button press is forwarded here; the release and the step change are
			// handled in KeyUse and KeyUp.
			if( iX >= 1131 && iY >= 578 && 
				iX < 1281 && 
				iY < 728 ) {
				
				//아이콘.
				m_pGameUI.UITouch( iX, iY );
			}
		}
		else if( TutorialStat.TUTORIAL_USEHAMMER == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			// Bombs are matched by map tile.
			CheckBomb( iTileX, iTileY );
		}
		else if( TutorialStat.TUTORIAL_HITFRIENDCREEP == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			// Friend creeps are matched against the raw touch coordinates, not the tile.
			CheckFriendCreep( iX, iY );
		}
		else if( TutorialStat.TUTORIAL_CLICK == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			// The press is only recorded here; KeyUp performs the advance.
			m_bClickCheck = true;
		}
		else if( TutorialStat.TUTORIAL_SKILLDRAG == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			Pos pos = new Pos();
			pos.m_x = iX;
			pos.m_y = iY;
			// The icon box is slot*100+491 to slot*100+580 by 612 to 701. For example, slot 0
			// gives 491 to 580.
			int iUseableItem = m_TutorInfo[m_iCurrentTutorial].iTileNumX;
			
			if( Lib.PointBoxCollision( pos, 
					iUseableItem * 100 + 491, 
					612,  
					iUseableItem * 100 + 580,
					701 ) ) {

				//아이콘.
				m_pGameUI.UITouch( iX, iY );
				
				//드레그 부분.
				m_TutorInfo[m_iCurrentTutorial].iValue = 1;
			}
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_CLEARGAME ) {
			// A CLEARGAME step blocks all UI touches.
			bTouchUI = false;
		}
		else if( TutorialStat.TUTORIAL_SHOWREWARD == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			// The reward button box is 562 to 717 by 439 to 522; the step advances on the press.
			if( iX >= 562 && iY >= 439 && 
				iX < (562+156) && 
				iY < (439+84) ) {
				NextTutorial();
			}
		}
		else if( TutorialStat.TUTORIAL_USESKIP == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			Pos pos = new Pos();
			pos.m_x = iX;
			pos.m_y = iY;
			
			// Press, move and release are all sent to the UI from a single touch, so the button
			// completes in one tap before the step advances.
			if( Lib.PointBoxCollision( pos, 1180, 640, 1280, 740 ) ) {
				
				//아이콘.
				m_pGameUI.UITouch( iX, iY );
				
				m_pGameUI.UIMove( iX, iY );
				
				m_pGameUI.UIUP( iX, iY );
				
				NextTutorial();
			}
		}
		else if( TutorialStat.TUTORIAL_FRIENDTOWER == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			Pos pos = new Pos();
			pos.m_x = iX;
			pos.m_y = iY;
			int iUseableItem = m_TutorInfo[m_iCurrentTutorial].iTileNumX;
			
			// The friend-tower icon box is fixed; unlike SKILLDRAG, it does not depend on the
			// slot.
			if( Lib.PointBoxCollision( pos, 
					944, 
					623,  
					1024,
					703 ) ) {

				//아이콘.
				m_pGameUI.UITouch( iX, iY );
				
				//드레그 부분.
				m_TutorInfo[m_iCurrentTutorial].iValue = 1;
			}
		}
		
		return bTouchUI;
	}
	
	/**
	 * Among active bombs on the tile, it finds the one with the highest m_iFrame. The index only
	 * decides whether any bomb is there: UnitTouch gets the tile centre. For example, tile (2,3)
	 * is sent as (200,280).
	 */
	void CheckBomb( int iX, int iY ) {
		int i;

		int iBombIndex = -1;
		int iBombLiveFrame = 0;
		for( i = 0; i < 200; i++ ) {
			if( m_pGameUnit.m_MapBomb[i].m_iState == 1 &&
				m_pGameUnit.m_MapBomb[i].m_TilePos.m_x == iX &&
				m_pGameUnit.m_MapBomb[i].m_TilePos.m_y == iY ) {
				
				if( iBombIndex == -1 ||
					iBombLiveFrame < m_pGameUnit.m_MapBomb[i].m_iFrame ) {
					
					iBombIndex = i;
					iBombLiveFrame = m_pGameUnit.m_MapBomb[i].m_iFrame;
				}
			}
		}
		
		if( iBombIndex != -1 ) {
			m_pGameUnit.UnitTouch( (iX * 80) + 40, (iY * 80) + 40 );
			
			NextTutorial();
		}
	}
	
	/**
	 * Tests the touch against every friend creep whose m_state is not 2. Units whose g_UnitData
	 * entry with the same index has m_Attr 1 get an 80-pixel box padded by 16 on each side. For
	 * example, position (100,200) covers x 84 to 196 and y 184 to 296. Other units use their own
	 * width and height. The bounds are inclusive.
	 */
	void CheckFriendCreep( int iX, int iY ) {
		
		int iPosX;
		int iPosY;
		int iXMax;
		int iYMax;
		
		for( int i = 0; i < 200; i++ ) {
			if( m_pGameUnit.m_Unit[i].m_state != 2 && 
				m_pGameUnit.m_Unit[i].m_bFriendCreep ) {
				
				if( 1 == TGame.g_UnitData[i].m_Attr ) {
					iPosX = m_pGameUnit.m_Unit[i].m_Pos.m_x - 16;
					iPosY = m_pGameUnit.m_Unit[i].m_Pos.m_y - 16;
					
					iXMax = iPosX + 80 + (16*2);
					iYMax = iPosY + 80 + (16*2);
				} else {
					iPosX = m_pGameUnit.m_Unit[i].m_Pos.m_x;
					iPosY = m_pGameUnit.m_Unit[i].m_Pos.m_y;
					
					iXMax = iPosX + m_pGameUnit.m_Unit[i].m_Width;
					iYMax = iPosY + m_pGameUnit.m_Unit[i].m_Heigth;
				}
				
				if( (iX >= iPosX) && (iX <=  iXMax) &&
					(iY >= iPosY) && (iY <=  iYMax) ) {
					
					m_pGameUnit.UnitTouch( iX, iY );
					
					NextTutorial();
				}
			}
		}
	}
	
	/**
	 * Handler for touches between press and release. The speed button advances once its frame
	 * count has run out; otherwise its release is sent to the UI. While a skill or friend tower is
	 * being dragged, it marks the UI as touched and returns false, and a CLEARGAME step also
	 * returns false.
	 */
	boolean KeyUse(int iX, int iY) {
		
		if( TutorialStat.TUTORIAL_USESPEED == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			if( iX >= 1131 && iY >= 578 && 
				iX < 1281 && 
				iY < 728 ) {
				
				//아이콘.
				m_pGameUI.UITouch( iX, iY );
				
				// The release is sent and the step advances only after USESPEED's countdown in
				// Update reaches 0 or below.
				if( m_TutorInfo[m_iCurrentTutorial].iValue <= 0 ) {
					m_pGameUI.UIUP( iX, iY );

					NextTutorial();
				}
			} else {
				// A touch outside the speed button still sends a release, so the button does not
				// stay pressed.
				m_pGameUI.UIUP( iX, iY );
			}
		}
		else if( TutorialStat.TUTORIAL_SKILLDRAG == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			if( m_TutorInfo[m_iCurrentTutorial].iValue == 1 ) {
				
				m_pGameMain.m_bTouchUI = true;
				
				return false;
			}
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_CLEARGAME ) {
			return false;
		}
		else if( TutorialStat.TUTORIAL_FRIENDTOWER == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			if( m_TutorInfo[m_iCurrentTutorial].iValue == 1 ) {
				
				m_pGameMain.m_bTouchUI = true;
				
				return false;
			}
		}
		
		return true;
	}

		
	/**
	 * Release handler. It uses the same screen-to-tile conversion as KeyDown, advances the steps
	 * whose action completes on release, and returns false on a successful drop or a CLEARGAME
	 * step.
	 */
	boolean KeyUp(int iX, int iY) {
		boolean bTouchUI = true;
		
		int iTempX = (int) (((iX / Define.g_fGameScreenFactor) + TGame.g_CameraX) * Define.g_fGameScreenFactor);
		int iTempY = (int) (((iY / Define.g_fGameScreenFactor) + TGame.g_CameraY) * Define.g_fGameScreenFactor);
		int iTileX = iTempX / (int)(Define.g_fGameScreenFactor*80.0f);
		int iTileY = iTempY / (int)(Define.g_fGameScreenFactor*80.0f);
	
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_SELECT ||
			m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_BUILD ) {
			if( m_TutorInfo[m_iCurrentTutorial].iTileNumX == iTileX &&
				m_TutorInfo[m_iCurrentTutorial].iTileNumY == iTileY ) {
				// The tower gets the release only on the step's tile, and only then does the step
				// advance.
				m_pGameTower.TowerTouch( iX, iY, false );
				
				NextTutorial();
			}
		}
		else if( TutorialStat.TUTORIAL_USESKILL == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			// USESKILL compares raw screen coordinates divided by 80, without the camera offset
			// used for iTileX and iTileY.
			if( m_TutorInfo[m_iCurrentTutorial].iValue == 1 &&
				m_TutorInfo[m_iCurrentTutorial].iTileNumX == (iX/80) && 
				m_TutorInfo[m_iCurrentTutorial].iTileNumY == (iY/80) ) {
				
				NextTutorial();
			}
		}
		else if( TutorialStat.TUTORIAL_USESPEED == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			// USESPEED sends every release to the UI; KeyUse handles the step change.
			m_pGameUI.UIUP( iX, iY );
		}
		else if( TutorialStat.TUTORIAL_CLICK == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
			// Without a press recorded in this step, a release alone does not advance it.
			if( m_bClickCheck ) {
				NextTutorial();
			}
		}
		else if( TutorialStat.TUTORIAL_SKILLDRAG == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {

			// A drop on the target tile advances the step. A miss resets iValue to 0, so the
			// pointer returns to the icon, and clears all 15 skill-use flags so the dragged skill
			// is not used.
			m_pGameMain.m_bTouchUI = true;
					
			if( m_TutorInfo[m_iCurrentTutorial].iValue == 1 ) {
				if( m_TutorInfo[m_iCurrentTutorial].iTargetX == iTileX &&
					m_TutorInfo[m_iCurrentTutorial].iTargetY == iTileY ) {
					NextTutorial();
					return false;
				}
				else {
					m_TutorInfo[m_iCurrentTutorial].iValue = 0;
					
					for( int i = 0; i < 15; i++ ) {
						TGame.g_GameSkillUse[i].m_bUse = false;
					}
				}
			}
		}
		else if( TutorialStat.TUTORIAL_SKILLDRAG == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {

			m_pGameMain.m_bTouchUI = true;

			if( m_TutorInfo[m_iCurrentTutorial].iValue == 1 ) {
				if( m_TutorInfo[m_iCurrentTutorial].iTargetX == iTileX &&
					m_TutorInfo[m_iCurrentTutorial].iTargetY == iTileY ) {
					NextTutorial();
					return false;
				}
				else {
					m_TutorInfo[m_iCurrentTutorial].iValue = 0;
					
					for( int i = 0; i < 15; i++ ) {
						TGame.g_GameSkillUse[i].m_bUse = false;
					}
				}
			}
		}
		else if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_CLEARGAME ) {
			// CLEARGAME swallows releases.
			return false;
		}
		else if( (m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_UIINFO) ||
				  m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_FOCUS ) {
			// UIINFO and FOCUS steps advance on a release anywhere on the screen.
			NextTutorial();
		}
		else if( TutorialStat.TUTORIAL_FRIENDTOWER == m_TutorInfo[m_iCurrentTutorial].eTutorialStat ) {
		
			// Works like SKILLDRAG, but a miss only resets iValue. Because a hit returns first,
			// the UIUP(-1,-1) release only follows a miss.
			m_pGameMain.m_bTouchUI = true;
					
			if( m_TutorInfo[m_iCurrentTutorial].iValue == 1 ) {
				if( m_TutorInfo[m_iCurrentTutorial].iTargetX == iTileX &&
					m_TutorInfo[m_iCurrentTutorial].iTargetY == iTileY ) {
					NextTutorial();
					return false;
				}
				else {
					m_TutorInfo[m_iCurrentTutorial].iValue = 0;
				}
				
				m_pGameUI.UIUP( -1, -1 );
			}
		}

		return bTouchUI;
	}

	/**
	 * Single path for every step change. Leaving step 18 of type 2, the 35-frame wait after the
	 * first drag onto tile (3,5), builds a tower on that tile. Every change then resets the
	 * animation counter and click flag and restarts the wave timer at 200.
	 */
	void NextTutorial()
	{
		if( (18 == m_iCurrentTutorial) && (2 == m_iTutorType) ) {
			m_pGameTower.BuildTower( 3, 5, 5, -1 );
		}
		
		m_iCurrentTutorial++;
		
		m_iSelctAniFrame = 0;
		
		m_bClickCheck = false;
		
		m_pGameUnit.SetTutorWaveStartTime(200);
	}

	/**
	 * Fills the step array from index 0 for the given type. TextIndex tracks the g_TextData index:
	 * a pre-increment gives a step new text, and a plain read repeats the previous text. It does
	 * not reset m_iCurrentTutorial, which the constructor sets to 0. It finishes by loading the
	 * type's data.
	 */
	void SetTutorialType( int iType ) {
		m_iTutorType = iType;
		
		int Index = 0; 
		int TextIndex = 0;
		// Type 0: a 300-frame wait with bubbles, one click on text 595, then clear.
		if( 0 == m_iTutorType ) {
			m_bRenderGameUI = false;
			
			Index = 0; 
			TextIndex = 0;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 300;
			m_TutorInfo[Index].iUIFrameNum = -1; Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = 595;
			TextIndex++;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLEAR; Index++;
		}
		else if( 2 == m_iTutorType ) {
			Index = 0; 
			// Type 2's texts run from 600 to 619 in order. Text 608 is repeated, and one step uses
			// 1397 without moving TextIndex, so the next step still gets 609.
			TextIndex = 600;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = TextIndex; //600
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//601
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//602
			Index++;

			// SELECT steps accept the press and release only on their tile, so each tile the
			// player must touch gets its own step.
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 8;
			m_TutorInfo[Index].iTileNumY = 5;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//603
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 8;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//604
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//605
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 8;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//606
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//607
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 6;
			m_TutorInfo[Index].iTileNumY = 5;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//608
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 6;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = TextIndex;//608
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = 1397;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 6;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = TextIndex;//608
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//609
			Index++;
			
			// This wait sets no text, so iUIFrameNum stays at the constructor's -1 and no box is
			// drawn.
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 200;
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//610
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//611
			Index++;


			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_FOCUS;
			m_TutorInfo[Index].iTileNumX = 3;
			m_TutorInfo[Index].iTileNumY = 5;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//612
			Index++;
			
			// First drag: icon slot 1 onto tile (3,5). iValue 0 means the icon has not been
			// grabbed yet.
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SKILLDRAG;
			m_TutorInfo[Index].iTileNumX = 1;
			m_TutorInfo[Index].iTileNumY = 0;
			m_TutorInfo[Index].iTargetX = 3;
			m_TutorInfo[Index].iTargetY = 5;
			m_TutorInfo[Index].iValue = 0;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//613
			Index++;
			
			// This is index 18, the step NextTutorial treats specially for type 2.
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 35;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//614
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//615
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 100;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SKILLDRAG;
			m_TutorInfo[Index].iTileNumX = 0;
			m_TutorInfo[Index].iTileNumY = 0;
			m_TutorInfo[Index].iTargetX = 3;
			m_TutorInfo[Index].iTargetY = 6;
			m_TutorInfo[Index].iValue = 0;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//616
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 100;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//617
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 400;
			Index++;
			
			// This USESKILL step starts with iValue 1, which KeyUp's USESKILL branch checks.
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_USESKILL;
			m_TutorInfo[Index].iValue = 1;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//618
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 200;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//619
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLEAR; Index++;
			
			m_bRenderGameUI = true;
		} else if( 4 == m_iTutorType ) {
			Index = 0; 
			// Type 4's texts run from 651 to 664, and several consecutive SELECT steps share one
			// text.
			TextIndex = 651;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 8;
			m_TutorInfo[Index].iTileNumY = 3;
			m_TutorInfo[Index].iUIFrameNum = TextIndex; //651
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 8;
			m_TutorInfo[Index].iTileNumY = 2;
			m_TutorInfo[Index].iUIFrameNum = TextIndex;//651
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 8;
			m_TutorInfo[Index].iTileNumY = 2;
			m_TutorInfo[Index].iUIFrameNum = TextIndex;//651
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 2;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//652
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 2;
			m_TutorInfo[Index].iTileNumY = 3;
			m_TutorInfo[Index].iUIFrameNum = TextIndex;//652
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 2;
			m_TutorInfo[Index].iTileNumY = 3;
			m_TutorInfo[Index].iUIFrameNum = TextIndex;//652
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 5;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//653
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 4;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = TextIndex;//653
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SELECT;
			m_TutorInfo[Index].iTileNumX = 4;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = TextIndex;//653
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 200;
			Index++;

			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_FOCUS;
			m_TutorInfo[Index].iTileNumX = 2;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//654
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_FOCUS;
			m_TutorInfo[Index].iTileNumX = 5;
			m_TutorInfo[Index].iTileNumY = 4;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//655
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 200;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//656
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//657
			Index++;
			
			// The skip step has no text box; only the pointer at the skip button is drawn.
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_USESKIP;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 100;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//658
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 100;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//659
			Index++;			
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//660
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 80;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//661
			Index++;

			// Friend tower: press the fixed icon, then drop it on tile (6,4).
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_FRIENDTOWER;
			m_TutorInfo[Index].iTileNumX = 6;
			m_TutorInfo[Index].iTileNumY = 0;
			m_TutorInfo[Index].iTargetX = 6;
			m_TutorInfo[Index].iTargetY = 4;
			m_TutorInfo[Index].iValue = 0;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_WAITFRAME;
			m_TutorInfo[Index].iValue = 100;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//662
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//663
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLICK;
			m_TutorInfo[Index].iUIFrameNum = ++TextIndex;//664
			Index++;
			
			// The reward panel must be dismissed through its button before the CLEAR step runs.
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_SHOWREWARD;
			Index++;
			
			m_TutorInfo[Index].eTutorialStat = TutorialStat.TUTORIAL_CLEAR; 
			Index++;
			
			m_bRenderGameUI = true;
		}

		// Data loading runs for every type, even one that built no steps.
		LoadTutorData( iType );
		m_iSelctAniFrame = 0;
	}

	//튜토리얼에 필요한 데이터(아이템,스프라이트)를 로드한다.
	void LoadTutorData( int iType ) {
		
		// Item widget data is loaded for every type because the reward draw uses it.
		m_Item.LoadDate();
		
		// Only type 0 loads the tutorial sprite and animation. Other types keep the empty objects
		// from the constructor, so the m_TutorAni draws depend on type 0's load.
		switch( iType ) {
		case 0: {
				m_TutorSpr = GameState.g_SpriteManager.GetSprite("intro2");
				Lib.AnxLoad( m_TutorAni, m_TutorSpr, null, null, "ui", "intro2" );
		}
			break;
		}
	}
	
	/**
	 * Frees the widget data, the sprite through the sprite manager, and the animation.
	 */
	void ReleaseTutorData() {
		m_Item.ReleaseData();
		
		GameState.g_SpriteManager.DeleteSprite( m_TutorSpr );
		m_TutorAni.Delete();
	}

	/**
	 * Acts only while the current step is CLEARGAME: it stops the looping sound, pauses the game,
	 * and advances the step.
	 */
	void ClearGame() {
		
		if( m_TutorInfo[m_iCurrentTutorial].eTutorialStat == TutorialStat.TUTORIAL_CLEARGAME ) {
			
			//전기소리 중지.
			GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");

			Game_Main.g_bGamePause = true;

			NextTutorial();
		}
	}
	
	/**
	 * One script step. iTileNumX and iTileNumY hold the tile for SELECT, BUILD and FOCUS, or the
	 * icon slot for drag steps. iTargetX and iTargetY hold the drop tile. iValue is a frame
	 * countdown for WAITFRAME and USESPEED, or a 0/1 grabbed flag for drag steps. iUIFrameNum
	 * selects the text and overlay, with -1 meaning none.
	 */
	class TutorialInfo {
		TutorialStat eTutorialStat;
		int iTileNumX;
		int iTileNumY;
		int	iTileFrame;
		int	iTileFrameNum;
		int	iValue;
		int	iTargetX;
		int	iTargetY;
		int iUIFrameNum;
		int iUIFrame;
	}

	/**
	 * Step kinds. A step's kind decides which branch Update, DrawTutorial and each key handler
	 * take.
	 */
	enum TutorialStat {
		TUTORIAL_SELECT,
		TUTORIAL_BUILD,
		TUTORIAL_SELL,
		TUTORIAL_UPGRADE,
		
		TUTORIAL_USESKILL,
		TUTORIAL_USEHAMMER,
		TUTORIAL_USESPEED,
		TUTORIAL_USESKIP,
		
		TUTORIAL_HITFRIENDCREEP,
		
		TUTORIAL_CLICK,
		
		TUTORIAL_WAITFRAME,

		TUTORIAL_REFRESH,
		
		TUTORIAL_CLEAR,
		
		TUTORIAL_CLEARGAME,
		
		TUTORIAL_SKILLDRAG,
		
		TUTORIAL_SHOWREWARD,
		
		TUTORIAL_GAMERESULT,
		
		TUTORIAL_UIINFO,
		
		TUTORIAL_FOCUS,
		
		TUTORIAL_FRIENDTOWER
	};
};
