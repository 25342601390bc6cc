/*
 * A static screen-state dispatcher: the integer in m_NowGameStatePushNo selects which screen
 * object gets the update, draw and input calls each frame. PushGameState switches screens: it
 * picks background music from the old and new codes, resets the camera, stores the previous code
 * in m_ReleaseGame and calls the new screen's init. The next UpdateGameState then releases the old
 * screen's data, updates the current screen, turns pending shop or coupon message codes into
 * popups, and manages the tutorial overlay. Input is offered to the tutorial, then sprite popups,
 * then the game popup, then the screen; drawing ends with the network wait indicator from
 * postdraw.
 */
package com.ralvevia.ElfDefense;

import android.graphics.Bitmap;

import engine.app.TClientNetwork;
import engine.app.TDraw;
import engine.app.TSprite;

/**
 * Holds only static state and methods, so every caller shares one current screen, one popup layer
 * and one set of screen objects.
 */
public class GameState {
	//----------------------------------------------------
	// 게임 상태
	//----------------------------------------------------
	public static final int GAME_STATE_TITLE = 0;
	public static final int GAME_STATE_MAIN = 1 ;
	public static final int GAME_STATE_LOADING = 2 ;
	public static final int GAME_STATE_SKILL = 3 ;
	public static final int GAME_STATE_INVITE = 4 ;
	public static final int GAME_STATE_RANKING = 5 ;
	public static final int GAME_STATE_MAIL = 6 ;
	public static final int GAME_STATE_TEDIT = 7 ;
	public static final int GAME_STATE_START = 9 ;
	public static final int GAME_STATE_FIGHT = 11 ;
	public static final int GAME_STATE_HEROSELECT = 12 ;	
	public static final int GAME_STATE_PVP = 13 ;	
	public static final int GAME_STATE_STARTELF = 14 ;
	public static final int GAME_STATE_TOWERDICTIONARY = 15 ;
	public static final int GAME_STATE_TRIAL = 16;
	public static final int GAME_STATE_EVENT = 18;
	public static final int GAME_STATE_GOTCHA = 19;
	public static final int GAME_POINT_SHOP = 20;
	public static final int UI_HERO_PIECO = 21;
	public static final int UI_EVOLVE_STONE = 22;
	public static final int UI_WORLD_SELECT = 23;
	public static final int UI_PREMIER = 24;
	public static final int UI_RECOMMEND = 25;
	public static final int UI_RECOMMEND_FRIEND = 26;
	public static final int UI_ACCEPT_FRIEND = 27;
	public static final int UI_GAME_FRIEND = 28;
	public static final int UI_PLATFORM_FRIEND = 29;
	public static final int UI_RESEARCH = 30;
	
	public static int g_BackCode;
	/**
	 * Code of the screen whose data the next UpdateGameState must release, or -1 when nothing is
	 * pending. It starts at the int default 0, so the first update runs the title case, which only
	 * triggers StringRelease.
	 */
	public static int m_ReleaseGame;
	/**
	 * Tick counter for the receive animation. It runs at twice the animation's frame rate because
	 * postdraw divides it by 2, and postdraw sets it back to 0 while the network is idle.
	 */
	public static int m_iRecvAniFrame = 0;
	
	public static int m_GameState[] = new int[10];
	/**
	 * Current screen code, starting at 0, the title. Only one value is held and no stack is kept;
	 * the previous screen survives only in m_ReleaseGame until the next update.
	 */
	public static int m_NowGameStatePushNo = 0;
	//----------------------------------------------------
	// 게임 변수
	//----------------------------------------------------
	public static boolean m_bGamePause = false; // 게임 일시 정지 상태 판별
	
	/**
	 * Main-screen object. It gets update, draw, input, Restore and GameContinue calls but no init
	 * on push.
	 */
	static Game_Main      m_GameMain   = new Game_Main();	
	
	
	/**
	 * Popup layer that sits above every screen. Input goes to it before the screen, and it is
	 * reinitialized on each state change when it is open.
	 */
	public static Game_Popup g_gamePopup = new Game_Popup();
	public static GamePvP g_gamePvP = new GamePvP();
	public static Game_Gotcha g_gameGotcha = new Game_Gotcha();
	public static UI_Trial g_UI_Trial = new UI_Trial();
	public static UI_Event g_UI_Event = new UI_Event();
	public static Game_TowerDictionary g_gameTowerDictionary = new Game_TowerDictionary();
	public static UI_PointShop g_UI_PointShop = new UI_PointShop();
	public static UI_HeroPieco g_UIHeroPieco = new UI_HeroPieco();
	public static  UIEvolveStone g_UIEvolveStone = new UIEvolveStone();
	public static UIWorldSelect g_UIWorldSelect = new UIWorldSelect();
	public static UIRecommend g_UIRecommend = new UIRecommend();
	public static UIPremier g_UIPremier = new UIPremier();
	public static Game_ElfInventory g_gameElfInventory = new Game_ElfInventory();
	/**
	 * Plays sounds, holds the popup list that AddPopup fills, and gets the first chance at input
	 * after the tutorial.
	 */
	public static SpriteManager g_SpriteManager = new SpriteManager();
	public static UI_Skill g_UI_Skill = new UI_Skill();
	public static Game_Ranking g_GameRanking = new Game_Ranking();
	public static UI_RecommendFriend g_UI_RecommendFriend = new UI_RecommendFriend();
	public static UI_AcceptFriend g_UI_AcceptFriend = new UI_AcceptFriend();
	public static UI_GameFriend g_UI_GameFriend = new UI_GameFriend();
	public static UI_PlatformFriend g_UI_PlatformFriend = new UI_PlatformFriend();
	public static UI_Fight g_UI_Fight = new UI_Fight();
	public static Game_CommonUI g_gameCommonUI = new Game_CommonUI();
	public static UI_Research g_UI_Research = new UI_Research();
	

	
		//===========================================================================================================//
		// STATE FUNCTION MANAGER																					 //
		//===========================================================================================================//
	public static void PushGameState(int _GameState)
	{
		// Pushing the code that is already current does nothing at all: no music, no camera reset,
		// no init, and nothing is queued for release.
		if(m_NowGameStatePushNo != _GameState)
		{
			// Stops sound before the loading screen starts, so no track keeps playing through
			// loading.
			if(GAME_STATE_LOADING == _GameState)
			{
				Lib.SoundStop();
			}
			// Title music restarts only when ranking is entered from world select, trial, event,
			// fight, main or loading. Arriving from any other screen keeps the current track.
			if(GAME_STATE_RANKING == _GameState && (UI_WORLD_SELECT == m_NowGameStatePushNo || GAME_STATE_TRIAL == m_NowGameStatePushNo || GAME_STATE_EVENT == m_NowGameStatePushNo
					|| GAME_STATE_FIGHT == m_NowGameStatePushNo || GAME_STATE_MAIN == m_NowGameStatePushNo || GAME_STATE_LOADING == m_NowGameStatePushNo))
			{
				g_SpriteManager.PlaySound("sound_bgm_title", true);
			}
			// Stage music plays only when start, trial, event or world select is entered from
			// ranking or loading. For example, ranking to trial switches the track, while skill to
			// trial leaves the music unchanged.
			if(((GAME_STATE_START == _GameState || GAME_STATE_TRIAL == _GameState || GAME_STATE_EVENT == _GameState || UI_WORLD_SELECT == _GameState)
				&&(GAME_STATE_RANKING == m_NowGameStatePushNo || GAME_STATE_LOADING == m_NowGameStatePushNo)))
			{
				g_SpriteManager.PlaySound("sound_bgm_stage", true);				
			}
			// Elf-stage music plays when fight is entered from ranking or loading.
			if(GAME_STATE_FIGHT == _GameState && (GAME_STATE_RANKING == m_NowGameStatePushNo || GAME_STATE_LOADING == m_NowGameStatePushNo))
			{
				g_SpriteManager.PlaySound("sound_bgm_elfstage", true);				
			}
			
			
			
			// The camera is zeroed for every screen except main, so the main screen keeps its
			// scroll position when it is re-entered.
			if(_GameState != GAME_STATE_MAIN)
			{
				TGame.g_CameraX = 0;
				TGame.g_CameraY = 0;
			}

			// Release is deferred to the next UpdateGameState, so the old screen's ReleaseData
			// runs after the new screen's init. If two pushes happen before an update, only the
			// screen left by the later push is remembered.
			m_ReleaseGame = m_NowGameStatePushNo;

			m_NowGameStatePushNo = _GameState;

			// Resets an open game popup so it does not carry over into the new screen.
			if(g_gamePopup.PopupOpenCheck())
			{
				g_gamePopup.init();
			}

			// Title, main, hero select, start-elf, PvP and invite have no init here; they reuse
			// whatever state their objects already hold.
			switch(_GameState)
			{
			case GAME_STATE_TITLE: //0  게임 타이틀
				break;
			case GAME_STATE_FIGHT: //게임 플레이
				g_UI_Fight.init();
				break;
			case GAME_STATE_HEROSELECT:
				break;
			case GAME_STATE_START: //    0,         게임 스타트
				Game_Start.init();
				break;			
			case GAME_STATE_STARTELF: //    0,         게임 스타트
				break;			
			case GAME_STATE_LOADING: //게임 로딩
				Game_Loading.init();
				break;
			case GAME_STATE_RANKING:
				g_GameRanking.init();
				break;	
			case GAME_STATE_PVP:
				break;	
			case GAME_STATE_TEDIT:
				g_gameElfInventory.init();
				break;
			case GAME_STATE_INVITE:
				break;
			case GAME_STATE_SKILL:
				g_UI_Skill.init();
				break;
			case GAME_STATE_TOWERDICTIONARY:
				g_gameTowerDictionary.init();
				break;
			case GAME_STATE_TRIAL:
				g_UI_Trial.init();
				break;
			case GAME_STATE_EVENT:
				g_UI_Event.init();
				break;
			case GAME_STATE_GOTCHA:
				g_gameGotcha.init();
				break;
			case GAME_POINT_SHOP:
				g_UI_PointShop.init();
				break;
			case UI_HERO_PIECO:
				g_UIHeroPieco.init();
				break;
			case UI_EVOLVE_STONE:
				g_UIEvolveStone.init();
				break;
			case UI_WORLD_SELECT:				
				g_UIWorldSelect.init();
				break;
			case UI_PREMIER:				
				g_UIPremier.init();
				break;
			case UI_RECOMMEND:				
				g_UIRecommend.init();
				break;
			case UI_RECOMMEND_FRIEND:								
				g_UI_RecommendFriend.init();
				break;
			case UI_ACCEPT_FRIEND:				
				g_UI_AcceptFriend.init();
				break;
			case UI_GAME_FRIEND:				
				g_UI_GameFriend.init();
				break;
			case UI_PLATFORM_FRIEND:				
				g_UI_PlatformFriend.init();
				break;
			case UI_RESEARCH:
				g_UI_Research.init();
				break;
			}
		}
	}

	/**
	 * Runs one frame of logic and always returns true. The order is fixed: game popup, then
	 * profile images, then release of the previous screen, then the current screen, then messages,
	 * the animation counter, the tutorial, and finally the sprite manager.
	 */
	public static boolean UpdateGameState()
	{
		int i;
		// The game popup updates before the screen, and it updates even while the screen keeps
		// running underneath.
		if(g_gamePopup.PopupOpenCheck())
		{
			g_gamePopup.update();
		}

		// 친구 리스트 PVP 르읽은 후 프로필 이미지 추가 로딩 처리
		if(Define.g_bWaitFriendList == false && Define.m_cClientNetwork.IsSendPossible())
		{
			// Profile images are converted only when the friend list is not awaited and the
			// network can send. Each of the 4 fight-list entries whose bitmap has arrived gets a
			// new sprite, and the bitmap is dropped so the entry is converted only once.
			for(i = 0; i < 4; i++)
			{
				if(TGame.g_PVPFightList[i].m_bLoadProfilImg == true && TGame.g_PVPFightList[i].m_bitBmp != null)
				{
					TGame.g_PVPFightList[i].m_spr = new TSprite();
					// Every image is scaled to 128x128 whatever its source size, with filtering
					// off, and the sprite is sized from the scaled copy.
					Bitmap bm = Bitmap.createScaledBitmap(TGame.g_PVPFightList[i].m_bitBmp, 128, 128, false);
					TGame.g_PVPFightList[i].m_spr.Load(bm, bm.getWidth(), bm.getHeight(),0);
					// Both bitmaps are recycled after Load. Nulling the source makes the null
					// check fail on later frames, so the same entry is never loaded twice.
					TGame.g_PVPFightList[i].m_bitBmp.recycle();
					TGame.g_PVPFightList[i].m_bitBmp = null;
					bm.recycle();
				}
			}
			
			// Same conversion for the rank list. The loop reads entries 0 through 99, so
			// g_PVPRankList must hold at least 100 non-null entries.
			for(i = 0; i < 100; i++)
			{
				if(TGame.g_PVPRankList[i].m_bLoadProfilImg == true && TGame.g_PVPRankList[i].m_bitBmp != null)
				{
					TGame.g_PVPRankList[i].m_spr = new TSprite();
					Bitmap bm = Bitmap.createScaledBitmap(TGame.g_PVPRankList[i].m_bitBmp, 128, 128, false);
					TGame.g_PVPRankList[i].m_spr.Load(bm, bm.getWidth(), bm.getHeight(),0);
					TGame.g_PVPRankList[i].m_bitBmp.recycle();
					TGame.g_PVPRankList[i].m_bitBmp = null;
					bm.recycle();
				}
			}
		}
		
		//	메모리 관리 위해
		if(m_ReleaseGame != -1)
		{
			// Called on every pending release, including codes such as title, main or invite that
			// have no release case.
			g_SpriteManager.StringRelease();
			
			switch(m_ReleaseGame)
			{
			case GAME_STATE_TITLE: //0  게임 타이틀
				break;
			case GAME_STATE_MAIN: //게임 플레이
				break;
			case GAME_STATE_START: //    0,         게임 스타트
				Game_Start.ReleaseData();
				break;
			case GAME_STATE_STARTELF: //	// UI - 게임 스타트 & 엘프 선택
				break;
			case GAME_STATE_LOADING: //게임 로딩
				Game_Loading.ReleaseData();
				break;
			case GAME_STATE_RANKING:
				g_GameRanking.releaseData();
				break;
			case GAME_STATE_TEDIT:
				// Leaving the inventory edit screen runs TGame.CheckSameSlot before the inventory
				// data is released.
				TGame.CheckSameSlot();
				g_gameElfInventory.releaseData();	
				break;
			case GAME_STATE_INVITE:
				break;
			case GAME_STATE_SKILL:
				g_UI_Skill.releaseData();
				break;
			case GAME_STATE_PVP:
				g_gamePvP.ReleaseData();
				break;
			case GAME_STATE_TOWERDICTIONARY:
				g_gameTowerDictionary.releaseData();
				break;
			case GAME_STATE_TRIAL:
				g_UI_Trial.ReleaseData();
				break;
			case GAME_STATE_EVENT:
				g_UI_Event.ReleaseData();
				break;
			case GAME_STATE_FIGHT: //게임 플레이
				g_UI_Fight.releaseData();
				break;			
			case GAME_STATE_GOTCHA:
				g_gameGotcha.ReleaseData();
				break;
			case GAME_POINT_SHOP:
				g_UI_PointShop.releaseData();
				break;
			case UI_HERO_PIECO:
				g_UIHeroPieco.releaseData();
				break;
			case UI_EVOLVE_STONE:
				g_UIEvolveStone.releaseData();
				break;
			case UI_WORLD_SELECT:				
				g_UIWorldSelect.releaseData();
				break;
			case UI_PREMIER:				
				g_UIPremier.releaseData();
				break;
			case UI_RECOMMEND:				
				g_UIRecommend.releaseData();
				break;
			case UI_RECOMMEND_FRIEND:								
				g_UI_RecommendFriend.releaseData();
				break;
			case UI_ACCEPT_FRIEND:				
				g_UI_AcceptFriend.releaseData();
				break;
			case UI_GAME_FRIEND:				
				g_UI_GameFriend.releaseData();
				break;
			case UI_PLATFORM_FRIEND:				
				g_UI_PlatformFriend.releaseData();
				break;
			case UI_RESEARCH:
				g_UI_Research.releaseData();
				break;
			}
			// Cleared so the release runs exactly once per state change.
			m_ReleaseGame = -1;
		}
		// Updates the current screen only after the previous one has been released.
		switch(m_NowGameStatePushNo)
		{
			case GAME_STATE_TITLE: //0  게임 타이틀
				Game_Title.update();	
				break;
			case GAME_STATE_MAIN: //게임 플레이
				m_GameMain.update();
				break;
			case GAME_STATE_FIGHT: //게임 플레이
				g_UI_Fight.update();
				break;
			case GAME_STATE_HEROSELECT:
				break;
			case GAME_STATE_START:
				Game_Start.update();
				break;					
			case GAME_STATE_STARTELF:
				break;
			case GAME_STATE_LOADING: //게임 로딩
				Game_Loading.update();			
				break;
			case GAME_STATE_RANKING:
				g_GameRanking.update();			
				break;
			case GAME_STATE_PVP:
				g_gamePvP.update();	
				break;
			case GAME_STATE_TEDIT:
				g_gameElfInventory.update();			
				break;	
			case GAME_STATE_INVITE:
				break;		
			case GAME_STATE_TOWERDICTIONARY:
				g_gameTowerDictionary.update();		
				break;		
			case GAME_STATE_TRIAL:
				g_UI_Trial.update();		
				break;		
			case GAME_STATE_EVENT:
				g_UI_Event.update();		
				break;		
			case GAME_STATE_SKILL:
				g_UI_Skill.update();					
				break;
			case GAME_STATE_GOTCHA:
				g_gameGotcha.update();					
				break;
			case GAME_POINT_SHOP:
				g_UI_PointShop.update();					
				break;
			case UI_HERO_PIECO:
				g_UIHeroPieco.update();					
				break;
			case UI_EVOLVE_STONE:
				g_UIEvolveStone.update();					
				break;
			case UI_WORLD_SELECT:				
				g_UIWorldSelect.update();					
				break;
			case UI_PREMIER:				
				g_UIPremier.update();					
				break;
			case UI_RECOMMEND:				
				g_UIRecommend.update();					
				break;
			case UI_RECOMMEND_FRIEND:				
				g_UI_RecommendFriend.update();					
				break;
			case UI_ACCEPT_FRIEND:				
				g_UI_AcceptFriend.update();					
				break;
			case UI_GAME_FRIEND:				
				g_UI_GameFriend.update();					
				break;
			case UI_PLATFORM_FRIEND:				
				g_UI_PlatformFriend.update();					
				break;	
			case UI_RESEARCH:
				g_UI_Research.update();		
				break;
		}
		

		// A non-negative m_iMsg marks a pending message. It is not handled on the title or loading
		// screens, so it waits there until another screen is current.
		if(m_NowGameStatePushNo != GAME_STATE_TITLE && m_NowGameStatePushNo != GAME_STATE_LOADING && TGame.g_GameData.m_iMsg >= 0)
		{
			switch(TGame.g_GameData.m_iMsg)
			{
				case 0:
				{
					String Text;
					int iItemCount;
					Text = new String();
					if(TowerDefence.me.g_GameService == 1)
					{
						// When g_GameService is 1, the shown count is the purchase amount doubled,
						// for example 50 becomes 100. Otherwise it is the quantity of the shop
						// item at index m_iMagValue1.
						iItemCount = TowerDefence.me.m_iAmount * 2;
					}
					else
					{
						iItemCount = Define.g_ShopItemData[TGame.g_GameData.m_iMagValue1].m_iNum;
					}
					// Text entry 11 is a format string that receives the item count.
					Text = String.format(Define.g_TextData[11], Integer.valueOf(iItemCount));
					BasePopup popup = (BasePopup)g_SpriteManager.AddPopup(new BasePopup());
					popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
					popup.SetMag(Text);

					g_SpriteManager.PlaySound("sound_ui_buy2", false);
					// Resetting the message and its two values to -1 is what keeps the popup from
					// reappearing on the next frame.
					TGame.g_GameData.m_iMsg = -1;
					TGame.g_GameData.m_iMagValue1 = -1;
					TGame.g_GameData.m_iMagValue2 = -1;				
					break;
				}
				case 1:
				{
					BasePopup popup;
					// m_iMagValue1 must be a valid index into g_ShopItemData whenever the message
					// is 1, 2 or 9.
					String Text = String.format(Define.g_TextData[12],Integer.valueOf(Define.g_ShopItemData[TGame.g_GameData.m_iMagValue1].m_iNum));
					popup = (BasePopup)g_SpriteManager.AddPopup(new BasePopup());
					popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
					popup.SetMag(Text);
					g_SpriteManager.PlaySound("sound_ui_buy2", false);
					TGame.g_GameData.m_iMsg = -1;
					TGame.g_GameData.m_iMagValue1 = -1;
					TGame.g_GameData.m_iMagValue2 = -1;					
					break;
				}
				case 2:
				{
					BasePopup popup;
					String Text = String.format(Define.g_TextData[13],Integer.valueOf(Define.g_ShopItemData[TGame.g_GameData.m_iMagValue1].m_iNum));
					popup = (BasePopup)g_SpriteManager.AddPopup(new BasePopup());
					popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
					popup.SetMag(Text);					
					g_SpriteManager.PlaySound("sound_ui_buy2", false);
					TGame.g_GameData.m_iMsg = -1;
					TGame.g_GameData.m_iMagValue1 = -1;
					TGame.g_GameData.m_iMagValue2 = -1;					
					break;
				}
				// Cases 3 and 4 do not reset m_iMsg, so the code stays pending and reaches this
				// switch again on every later frame.
				case 3:
				{
					break;
				}
				case 4:
				{
					break;
				}
				case 5:
				{
					// This error is shown through g_gamePopup's error message rather than as a
					// sprite popup, so it takes part in that popup's input and drawing.
					g_gamePopup.SetErrorMessage(Define.g_TextData[98]);
					TGame.g_GameData.m_iMsg = -1;
					TGame.g_GameData.m_iMagValue1 = -1;
					TGame.g_GameData.m_iMagValue2 = -1;
					break;
				}
				case 6:
				{
					BasePopup popup = (BasePopup)g_SpriteManager.AddPopup(new BasePopup());
					popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
					// The coupon text comes from the static description that TClientNetwork holds.
					String Text = String.format(Define.g_TextData[106], TClientNetwork.m_strCouponDescription);
					popup.SetMag(Text);	
					
					TGame.g_GameData.m_iMsg = -1;
					TGame.g_GameData.m_iMagValue1 = -1;
					TGame.g_GameData.m_iMagValue2 = -1;
					break;
				}
				case 7:
				{
					BasePopup popup = (BasePopup)g_SpriteManager.AddPopup(new BasePopup());
					popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
					// Messages 7 and 8 show a popup by text index instead of a formatted string.
					popup.SetTextIndex(107);
					TGame.g_GameData.m_iMsg = -1;
					TGame.g_GameData.m_iMagValue1 = -1;
					TGame.g_GameData.m_iMagValue2 = -1;
					break;
				}
				case 8:
				{
					BasePopup popup = (BasePopup)g_SpriteManager.AddPopup(new BasePopup());
					popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
					popup.SetTextIndex(108);
					TGame.g_GameData.m_iMsg = -1;
					TGame.g_GameData.m_iMagValue1 = -1;
					TGame.g_GameData.m_iMagValue2 = -1;
					break;
				}
				case 9:
				{
					BasePopup popup;
					String Text;
					Text = new String();
					Text = String.format(Define.g_TextData[124], Integer.valueOf(Define.g_ShopItemData[TGame.g_GameData.m_iMagValue1].m_iNum));
					popup = (BasePopup)g_SpriteManager.AddPopup(new BasePopup());
					popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
					popup.SetMag(Text);					
					g_SpriteManager.PlaySound("sound_ui_buy2", false);
					TGame.g_GameData.m_iMsg = -1;
					TGame.g_GameData.m_iMagValue1 = -1;
					TGame.g_GameData.m_iMagValue2 = -1;	
					break;
				}
			}
		}
		
		// The counter advances on every screen except loading and wraps at twice the animation's
		// frame count. With 6 frames it cycles 0 to 11, and postdraw shows frames 0 to 5.
		if(m_NowGameStatePushNo != GAME_STATE_LOADING)
		{			
			m_iRecvAniFrame++;
			if(null != Define.m_RecvAni)
			{
				if(m_iRecvAniFrame >= Define.m_RecvAni.GetFrameNumber(0) * 2)
				{
					m_iRecvAniFrame = 0;
				}
			}
		}

		if(null != Define.g_UiTutorial)
		{
			// Tutorial logic is skipped on main and loading, the same screens where its drawing
			// and input are skipped.
			if(m_NowGameStatePushNo != GAME_STATE_MAIN && m_NowGameStatePushNo != GAME_STATE_LOADING)
			{
				Define.g_UiTutorial.Update();
			}
			
			// The overlay is released and dropped as soon as the tutorial flag turns false.
			if(TGame.g_GamePlayData.m_bTutorial == false)
			{
				Define.g_UiTutorial.Release();
				Define.g_UiTutorial = null;
			}
		}
		else
		{
			// Created lazily once the flag is set; it first updates on the following frame.
			if(TGame.g_GamePlayData.m_bTutorial == true && null == Define.g_UiTutorial)
			{
				Define.g_UiTutorial = new Ui_Tutorial();
			}
		}
		
		// The sprite manager and its popups update last, after all screen and message logic for
		// the frame.
		g_SpriteManager.Update();
		g_SpriteManager.UpdatePopup();		
			

		return true;
	}

	/**
	 * Draws back to front: the screen, sprite popups, the loading screen, the tutorial, the game
	 * popup, and then the wait indicator.
	 */
	public static void DrawGameState()
	{
		// Loading has no case here on purpose; it is drawn after the popups so it covers them.
		switch(m_NowGameStatePushNo)
		{
		case GAME_STATE_TITLE: //0  게임 타이틀
			Game_Title.draw();
			break;
		case GAME_STATE_MAIN: //게임 플레이
			m_GameMain.draw();
			break;
		case GAME_STATE_FIGHT: //게임 플레이
			g_UI_Fight.draw();
			break;
		case GAME_STATE_HEROSELECT:
			break;
		case GAME_STATE_START:
			Game_Start.draw();
			break;
		case GAME_STATE_STARTELF:
			break;
		case GAME_STATE_LOADING: //게임 로딩
			break;
		case GAME_STATE_RANKING:
			g_GameRanking.draw();
			break;	
		case GAME_STATE_PVP:
			g_gamePvP.draw();
			break;	
		case GAME_STATE_TEDIT:
			g_gameElfInventory.draw();
			break;
		case GAME_STATE_INVITE:
			break;
		case GAME_STATE_SKILL:
			g_UI_Skill.draw();
			break;
		case GAME_STATE_TOWERDICTIONARY:
			g_gameTowerDictionary.draw();
			break;
		case GAME_STATE_TRIAL:
			g_UI_Trial.draw();
			break;
		case GAME_STATE_EVENT:
			g_UI_Event.draw();
			break;
		case GAME_STATE_GOTCHA:
			g_gameGotcha.draw();
			break;
		case GAME_POINT_SHOP:
			g_UI_PointShop.draw();
			break;
		case UI_HERO_PIECO:
			g_UIHeroPieco.draw();
			break;
		case UI_EVOLVE_STONE:
			g_UIEvolveStone.draw();
			break;
		case UI_WORLD_SELECT:			
			g_UIWorldSelect.draw();
			break;
		case UI_PREMIER:			
			g_UIPremier.draw();
			break;
		case UI_RECOMMEND:		
			g_UIRecommend.draw();
			break;
		case UI_RECOMMEND_FRIEND:
			g_UI_RecommendFriend.draw();
			break;
			case UI_ACCEPT_FRIEND:			
				g_UI_AcceptFriend.draw();
				break;
			case UI_GAME_FRIEND:			
				g_UI_GameFriend.draw();
				break;
			case UI_PLATFORM_FRIEND:				
				g_UI_PlatformFriend.draw();
				break;		
			case UI_RESEARCH:
				g_UI_Research.draw();
				break;	
		}

		
		// Sprite popups are drawn over the screen, with the loading screen above them.
		g_SpriteManager.DrawPopup();
		if(m_NowGameStatePushNo == GAME_STATE_LOADING)
		{
			Game_Loading.draw();			
		}			
		// The tutorial overlay is drawn above the popups, but not on main or loading.
		if(TGame.g_GamePlayData.m_bTutorial == true && null != Define.g_UiTutorial 
		&& m_NowGameStatePushNo != GAME_STATE_MAIN && m_NowGameStatePushNo != GAME_STATE_LOADING)
		{
			Define.g_UiTutorial.Draw();
		}
		
		// The game popup is also drawn when only its error message is active, even if
		// PopupOpenCheck is false.
		if(g_gamePopup.PopupOpenCheck() || g_gamePopup.GetErrorMessageState() == true)
		{
			g_gamePopup.draw();
		}
		
		// The wait indicator is skipped during loading, and so is the reset of its counter.
		if(m_NowGameStatePushNo != GAME_STATE_LOADING)
		{
			postdraw();
		}
	}

	/**
	 * Every back press goes to QuitMessage, whatever screen is current.
	 */
	public static void BackGameState()
	{
		// 백버튼 처리
		TowerDefence.me.QuitMessage();
	}

	/**
	 * No screen-specific handling on pause.
	 */
	public static void PauseState()
	{
	}

	/**
	 * No screen-specific handling on resume.
	 */
	public static void ResumeState()
	{
	}

	/**
	 * Touch release. It is dropped entirely while the network cannot send. This method does not
	 * check m_cClientNetwork for null before using it.
	 */
	public static void InputKeyUp(int x, int y)
	{
		if(false == Define.m_cClientNetwork.IsSendPossible())
		{
			return;
		}
		// While the tutorial is active on any screen other than main or loading, it takes every
		// input, and the popups and the screen receive nothing.
		if(TGame.g_GamePlayData.m_bTutorial == true && null != Define.g_UiTutorial && m_NowGameStatePushNo != GAME_STATE_MAIN && m_NowGameStatePushNo != GAME_STATE_LOADING)
		{
			Define.g_UiTutorial.keyUp(x, y);
		}
		else
		{
			// A sprite popup that returns true consumes the input, so the game popup and the
			// screen never see it.
			if (g_SpriteManager.KeyUpPopup(x, y))
			{
				// 스프라이트 팝업이 입력을 처리함
			}
			else if (g_gamePopup.PopupOpenCheck())
			{
				g_gamePopup.keyUp(x, y);
			}
			else
			{
				// Title, main and most screens get the event here; hero select, start-elf, loading
				// and invite ignore it.
				switch (m_NowGameStatePushNo)
				{
					case GAME_STATE_TITLE: //0  게임 타이틀
						Game_Title.keyUp(x, y);
						break;
					case GAME_STATE_MAIN: //게임 플레이			
						m_GameMain.keyUp(x, y);
						break;
					case GAME_STATE_FIGHT: //게임 플레이
						g_UI_Fight.keyUp(x, y);
						break;
					case GAME_STATE_HEROSELECT:
						break;
					case GAME_STATE_START:
						Game_Start.keyUp(x, y);
						break;
					case GAME_STATE_STARTELF:
						break;
					case GAME_STATE_LOADING: //게임 로딩
						break;
					case GAME_STATE_PVP:
						g_gamePvP.keyUp(x, y);
						break;
					case GAME_STATE_TEDIT:
						g_gameElfInventory.keyUp(x, y);
						break;
					case GAME_STATE_INVITE:
						break;
					case GAME_STATE_SKILL:
						g_UI_Skill.keyUp(x, y);
						break;
					case GAME_STATE_RANKING:
						g_GameRanking.keyUp(x, y);
						break;
					case GAME_STATE_TOWERDICTIONARY:
						g_gameTowerDictionary.keyUp(x, y);
						break;
					case GAME_STATE_TRIAL:
						g_UI_Trial.keyUp(x, y);
						break;
					case GAME_STATE_EVENT:
						g_UI_Event.keyUp(x, y);
						break;
					case GAME_STATE_GOTCHA:
						g_gameGotcha.keyUp(x, y);
						break;
					case GAME_POINT_SHOP:
						g_UI_PointShop.keyUp(x, y);
						break;
					case UI_HERO_PIECO:
						g_UIHeroPieco.keyUp(x, y);
						break;
					case UI_EVOLVE_STONE:
						g_UIEvolveStone.keyUp(x, y);
						break;
					case UI_WORLD_SELECT:					
						g_UIWorldSelect.keyUp(x, y);
						break;
					case UI_PREMIER:					
						g_UIPremier.keyUp(x, y);
						break;
					case UI_RECOMMEND:					
						g_UIRecommend.keyUp(x, y);
						break;
					case UI_RECOMMEND_FRIEND:					
						g_UI_RecommendFriend.keyUp(x, y);
						break;
					case UI_ACCEPT_FRIEND:					
						g_UI_AcceptFriend.keyUp(x, y);
						break;
					case UI_GAME_FRIEND:					
						g_UI_GameFriend.keyUp(x, y);
						break;
					case UI_PLATFORM_FRIEND:					
						g_UI_PlatformFriend.keyUp(x, y);
						break;
					case UI_RESEARCH:
						g_UI_Research.keyUp(x, y);
						break;
				}
			}
		}
	}

	/**
	 * Touch press. Unlike the other input handlers, a null network object lets the input through.
	 */
	public static void InputKeyDown(int x, int y)
	{
		if(Define.m_cClientNetwork != null && Define.m_cClientNetwork.IsSendPossible() == false)
		{
			return;
		}

		if(TGame.g_GamePlayData.m_bTutorial == true && null != Define.g_UiTutorial && m_NowGameStatePushNo != GAME_STATE_MAIN && m_NowGameStatePushNo != GAME_STATE_LOADING)
		{
			Define.g_UiTutorial.keyDown(x, y);
		}
		else
		{
			if (g_SpriteManager.KeyDownPopup(x, y))
			{
				// 스프라이트 팝업이 입력을 처리함
			}
			else if (g_gamePopup.PopupOpenCheck())
			{
				g_gamePopup.keyDown(x, y);
			}
			else
			{
				// Same routing as InputKeyUp, but calling each screen's keyDown.
				switch (m_NowGameStatePushNo)
				{
					case GAME_STATE_TITLE: //0  게임 타이틀
						Game_Title.keyDown(x, y);
						break;
					case GAME_STATE_MAIN: //게임 플레이			
						m_GameMain.keyDown(x, y);
						break;
					case GAME_STATE_FIGHT: //게임 플레이
						g_UI_Fight.keyDown(x, y);
						break;
					case GAME_STATE_HEROSELECT:
						break;
					case GAME_STATE_START:
						Game_Start.keyDown(x, y);
						break;
					case GAME_STATE_STARTELF:
						break;
					case GAME_STATE_LOADING: //게임 로딩
						break;
					case GAME_STATE_PVP:
						g_gamePvP.keyDown(x, y);
						break;
					case GAME_STATE_TEDIT:
						g_gameElfInventory.keyDown(x, y);
						break;
					case GAME_STATE_INVITE:
						break;
					case GAME_STATE_SKILL:
						g_UI_Skill.keyDown(x, y);
						break;
					case GAME_STATE_RANKING:
						g_GameRanking.keyDown(x, y);
						break;
					case GAME_STATE_TOWERDICTIONARY:
						g_gameTowerDictionary.keyDown(x, y);
						break;
					case GAME_STATE_TRIAL:
						g_UI_Trial.keyDown(x, y);
						break;
					case GAME_STATE_EVENT:
						g_UI_Event.keyDown(x, y);
						break;
					case GAME_STATE_GOTCHA:
						g_gameGotcha.keyDown(x, y);
						break;
					case GAME_POINT_SHOP:
						g_UI_PointShop.keyDown(x, y);
						break;
					case UI_HERO_PIECO:
						g_UIHeroPieco.keyDown(x, y);
						break;
					case UI_EVOLVE_STONE:
						g_UIEvolveStone.keyDown(x, y);
						break;
					case UI_WORLD_SELECT:					
						g_UIWorldSelect.keyDown(x, y);
						break;
					case UI_PREMIER:					
						g_UIPremier.keyDown(x, y);
						break;
					case UI_RECOMMEND:					
						g_UIRecommend.keyDown(x, y);
						break;
					case UI_RECOMMEND_FRIEND:					
						g_UI_RecommendFriend.keyDown(x, y);
						break;
					case UI_ACCEPT_FRIEND:					
						g_UI_AcceptFriend.keyDown(x, y);
						break;
					case UI_GAME_FRIEND:					
						g_UI_GameFriend.keyDown(x, y);
						break;
					case UI_PLATFORM_FRIEND:					
						g_UI_PlatformFriend.keyDown(x, y);
						break;
					case UI_RESEARCH:
						g_UI_Research.keyDown(x, y);
						break;
				}
			}
		}
	}

	/**
	 * Same gating and order as InputKeyUp, delivering the event to each handler's keyUse.
	 */
	public static void InputKeyUse(int x, int y)
	{
		if(Define.m_cClientNetwork.IsSendPossible() == false)
		{
			return;
		}
		if(TGame.g_GamePlayData.m_bTutorial == true && null != Define.g_UiTutorial && m_NowGameStatePushNo != GAME_STATE_MAIN && m_NowGameStatePushNo != GAME_STATE_LOADING)
		{
			Define.g_UiTutorial.keyUse(x, y);
		}
		else
		{
			if(g_SpriteManager.KeyUsePopup(x, y))
			{
				// 스프라이트 팝업이 입력을 처리함
			}
			else if(g_gamePopup.PopupOpenCheck())
			{
				g_gamePopup.keyUse(x, y);
			}
			else
			{
				switch(m_NowGameStatePushNo)
				{
				case GAME_STATE_TITLE: //0  게임 타이틀
					Game_Title.keyUse(x, y);
					break;
				case GAME_STATE_MAIN: //게임 플레이			
					m_GameMain.keyUse(x, y);
					break;
				case GAME_STATE_FIGHT: //게임 플레이
					g_UI_Fight.keyUse(x, y);
					break;
				case GAME_STATE_HEROSELECT:
					break;
				case GAME_STATE_START:
					Game_Start.keyUse(x, y);
					break;
				case GAME_STATE_STARTELF:
					break;
				case GAME_STATE_LOADING: //게임 로딩
					break;
				case GAME_STATE_PVP:
					g_gamePvP.keyUse(x, y);
					break;
				case GAME_STATE_TEDIT:
					g_gameElfInventory.keyUse(x, y);
					break;
				case GAME_STATE_INVITE:
					break;
				case GAME_STATE_SKILL:
					g_UI_Skill.keyUse(x, y);
					break;
				case GAME_STATE_RANKING:
					g_GameRanking.keyUse(x, y);
					break;
				case GAME_STATE_TOWERDICTIONARY:
					g_gameTowerDictionary.keyUse(x, y);
					break;
				case GAME_STATE_TRIAL:
					g_UI_Trial.keyUse(x, y);
					break;
				case GAME_STATE_EVENT:
					g_UI_Event.keyUse(x, y);
					break;
				case GAME_STATE_GOTCHA:
					g_gameGotcha.keyUse(x, y);
					break;
				case GAME_POINT_SHOP:
					g_UI_PointShop.keyUse(x, y);
					break;
				case UI_HERO_PIECO:
					g_UIHeroPieco.keyUse(x, y);
					break;
				case UI_EVOLVE_STONE:
					g_UIEvolveStone.keyUse(x, y);
					break;
				case UI_WORLD_SELECT:				
					g_UIWorldSelect.keyUse(x, y);
					break;
				case UI_PREMIER:				
					g_UIPremier.keyUse(x, y);
					break;
				case UI_RECOMMEND:				
					g_UIRecommend.keyUse(x, y);
					break;
				case UI_RECOMMEND_FRIEND:				
					g_UI_RecommendFriend.keyUse(x, y);
					break;
				case UI_ACCEPT_FRIEND:				
					g_UI_AcceptFriend.keyUse(x, y);
					break;
				case UI_GAME_FRIEND:				
					g_UI_GameFriend.keyUse(x, y);
					break;
				case UI_PLATFORM_FRIEND:				
					g_UI_PlatformFriend.keyUse(x, y);
					break;
				case UI_RESEARCH:				
					g_UI_Research.keyUse(x, y);
					break;
				}
			}
		}
	}

	/**
	 * Only the title, main, start and gotcha screens restore anything; every other code is
	 * ignored. The caller chooses which code to pass.
	 */
	public static void Restore(int GameState)
	{
		switch(GameState)
		{
		case GAME_STATE_TITLE: //0  게임 타이틀
			Game_Title.restore();
			break;
		case GAME_STATE_MAIN: //게임 플레이			
			m_GameMain.Restore();
			break;
		case GAME_STATE_START:
			Game_Start.Restore();
			break;
		case GAME_STATE_GOTCHA:
			g_gameGotcha.Restore();
			break;
		}
	}
	
	/**
	 * Forwards the state straight to the loading screen.
	 */
	public static void LoadingSet(int State)
	{
		Game_Loading.LoadingSet(State);
	}

	/**
	 * Shows the waiting animation while the network is busy or the friend list is awaited. The
	 * screen factor is forced to 1.0 so the animation draws unscaled at the origin, and it is put
	 * back afterward so later drawing keeps the screen's own scale.
	 */
	public static void postdraw()
	{		
		float fScreenFactor = TDraw.m_fScreenFactor;
		TDraw.m_fScreenFactor = 1.0f;

		if(false == Define.m_cClientNetwork.IsSendPossible() || true == Define.g_bWaitFriendList)
		{
			int x = 0;
			int y = 0;
			// Dividing the counter by 2 holds each animation frame for two update ticks.
			Lib.GAniFrameDraw(Define.m_RecvAni, 0, x, y, m_iRecvAniFrame / 2, 255, 1.0f, 0.0f, false);
			
		}
		else
		{
			// While the network is idle, the counter is held at 0 so the next wait starts from the
			// first frame.
			m_iRecvAniFrame = 0;
		}
		
		TDraw.m_fScreenFactor = fScreenFactor;
	}
	
	/**
	 * Forwards the continue request to the main screen, whatever screen is current.
	 */
	public static void GameContinue()
	{
		m_GameMain.GameContinue();
	}
}
