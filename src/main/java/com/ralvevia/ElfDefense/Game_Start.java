/*
 * Runs the stage-select screen for one world: a horizontally scrolling strip of 20 stage cards
 * with minimaps and star marks, a play button that opens a friend-pick popup, a stage-info popup
 * with drop items, a quest or a creep preview, and a full-screen tip popup. All state is static
 * and shared, so init() must run before update(), draw() or input, and its LoadData step loads
 * sprites once until ReleaseData frees them. Touch input arrives as keyDown (press), keyUse (drag)
 * and keyUp (release), each routed by m_iCurState, except that a raised clear-tip flag captures
 * input first. SetPrevStar records a finished play's stars so the next init can animate them on
 * the matching card.
 */
package com.ralvevia.ElfDefense;

import com.tapjoy.Tapjoy;

import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

/**
 * Keeps every piece of screen state in static fields, so the constructor only resets the
 * previous-play markers and all other calls share one copy of the state.
 */
class Game_Start 
{
	public static final int PlayStore			= 2;
	public static final int KTStore				= 1;
	/**
	 * Store selector, fixed at compile time to PlayStore (2).
	 */
	public static final int m_CurStore			= PlayStore;
	
	/**
	 * Screen modes held in m_iCurState; update, draw and the key handlers switch on it, and values
	 * 4 and 5 match no case there, so they fall to the default branches, which do nothing.
	 */
	public	static final int STATE_COMMON		= 1;
	public 	static final int STATE_RANKING		= 2;
	public 	static final int STATE_FRIEND		= 3;
	public	static final int STATE_NORMAL_ANI	= 4;
	public	static final int STATE_HARD_ANI		= 5;
	/**
	 * Starts at STATE_COMMON on every init; the play button moves it to STATE_FRIEND and the
	 * stage-info button to STATE_RANKING.
	 */
	public  static int m_iCurState;
	
	
	//랭킹팝업 버튼
	public 	static final int	STARTRANK_CANCEL		= 0;
	public 	static final int	STARTRANK_TAB1			= 1;
	public 	static final int	STARTRANK_TAB2			= 2;
	public 	static final int	STARTRANK_MAX			= 3;
	//스타트버튼
	public static final int		START_SELECTSTART		= 0;
	
	//update
	static 		boolean				m_PrevPlayState;
	/**
	 * World, zero-based stage and star bitmask of the last finished play; -1 means nothing is
	 * recorded. DrawStage compares the world and stage with each card to place the star animation.
	 */
	static int						m_iPrevWorld;
	static int						m_iPrevStage;
	static int						m_iPrevStar;
	/**
	 * Number of set bits among the five star bits of m_iPrevStar, e.g. a mask of 0x05 gives 2;
	 * DrawCommon uses it minus one as a frame index.
	 */
	static char						m_iPrevStarNum;
	
	/**
	 * Last focus index seen by UpdateCommon; when the scroll focus differs, it is updated and the
	 * drag sound plays, once per change.
	 */
	static int						m_SelectStage;
	/**
	 * Points sent with the analytics event when a game starts with a friend: 10 for a picked
	 * friend and 5 for a picked invited friend, set in KeyUpFriend.
	 */
	static int						m_FrindPointValue;
	static int						m_SelectState;
	
	public static int				m_iClearTipAniFrame;
	/**
	 * Set true by init and again at the start of every UpdateCommon, so the false written by the
	 * friend popup's OK button only blocks KeyDownCommon until the next update.
	 */
	public static boolean			m_bKeyEnable;
	/**
	 * While true, KeyDownCommon and KeyUpCommon ignore all input; init resets it to false.
	 */
	public static boolean 			m_bCoinAnim;
	
	public static int 				m_iCoinAniFrame;
	
	public static int				m_iSelectWorld;
	public static int				m_iSelectAniFrame;
	public static int				BIT_QUEST				= 0x10000;
	public static int 				m_iUseLeaf;
	
	// 좌표값들
	public static int 				BOARDXOFFSETX 				= 242;
	/**
	 * The offsets below add to BOARDXOFFSETX and BOARDYOFFSETY once, at class load, e.g.
	 * CLOSEBUTTONX = 242 + 268 = 510 and CLOSEBUTTONY = 136 - 136 = 0, so changing the base
	 * offsets later moves none of them.
	 */
	public static int 				BOARDYOFFSETY 				= 136;
	
	public static int				CLOSEBUTTONX				= (BOARDXOFFSETX + 268);
	public static int				CLOSEBUTTONY				= (BOARDYOFFSETY - 136);
	public static int				CLOSEBUTTONW				= 50;
	public static int				CLOSEBUTTONH				= 54;
	
	public static int				TOTALSCOREX					= (BOARDXOFFSETX + 628);
	public static int				TOTALSCOREY					= (BOARDYOFFSETY + 408);

	public static int				SCOREX						= (BOARDXOFFSETX + 284);
	public static int				SCOREY						= (BOARDYOFFSETY + 176);	
	
	public static int				PERCENTSTR_X				= 690;
	public static int				PERCENTSTR_Y				= 376;
	
	public static int				PERCENTGAUGE_X				= (BOARDXOFFSETX + 276);
	public static int				PERCENTGAUGE_Y				= (BOARDYOFFSETY + 228);
	public static int				PERCENTGAUGE_W				= 390;
	public static int				PERCENTGAUGE_H				= 26;

	public static int				UI_START_FONT_WIDTH			= 36;
	
	/**
	 * Field handed to m_ScrollUI.SetField; DrawStage also takes its midpoint, 60 + (1221 - 60) *
	 * 0.5 = 640.5, as the screen center that cards grow toward.
	 */
	public static int				MAPSCROLL_POSX				= 60;
	public static int				MAPSCROLL_POSY				= 200;
	public static int				MAPSCROLL_POSW				= 1221;
	public static int				MAPSCROLL_POSH				= 491;
	
	public static int				BOOSTITEMOFFSET_POSW		= 128;
	public static int				BOOSTITEMOFFSET_POSH		= 124;
	
	public static int   			BUTTON_MapX					= 222;
	public static int				BUTTON_MapY					= 200;
	public static int				BUTTON_MapW					= 326;	
	public static int				BUTTON_MapH					= 172;	
	
	public static int 				MAPSCROLL_SpaceW			= 50;
	
	public static int 				MAPNAME_POSX				= 510;
	public static int 				MAPNAME_POSY				= 235;
	
	public static int 				NormalModeLock_OffsetX		= -126;
	public static int				ClearTip_Time				= 120;
	
	public static int 				STEPNUM_OFFSETX				= 50;
	public static int				STEPNUM_OFFSETY				= 18;
	public static int				TOPRANKSCORE_OFFSETY		= 128;
	public static int				SELFSCORE_OFFSETY			= 194;
	public static int				PERCENT_OFFSETX				= -16;
	public static int				PERCENT_OFFSETY				= 248;
	
	/**
	 * Bounds of m_RankButton, set in init from corner (54, 232) to corner (298, 404).
	 */
	public static int				BUTTON_RankX				= 54;
	public static int				BUTTON_RankY				= 232;
	public static int				BUTTON_RankW				= 244;	
	public static int				BUTTON_RankH				= 172;


	public static int               SUNBUY_X					= 554;
	public static int               SUNBUY_Y					= 548;
	public static int               SUNBUY_W					= 42;
	public static int               SUNBUY_H					= 42;
	
	public static int 				BOOSTCANCEL_X				= 882;
	public static int 				BOOSTCANCEL_Y				= 220;
	public static int 				BOOSTCANCEL_W				= 932;
	public static int 				BOOSTCANCEL_H				= 274;
	public static int 				BOOSTOK_X					= 796;
	public static int 				BOOSTOK_Y					= 498;
	public static int 				BOOSTOK_W					= 912;
	public static int 				BOOSTOK_H					= 616;
	
	/**
	 * Close button of the stage-info popup, applied to m_DetailRankButton[0] as corners (999, 90)
	 * and (1069, 160).
	 */
	public static int 				RANKCANCEL_X				= 999;
	public static int 				RANKCANCEL_Y				= 90;
	public static int 				RANKCANCEL_W				= 70;
	public static int 				RANKCANCEL_H				= 70;
	
	public static int 				RANKHERO_X					= 770;
	public static int 				RANKHERO_Y					= 540;
	
	public static int 				LEAFBUY_X					= 462;
	public static int 				LEAFBUY_Y					= 12;
	public static int 				LEAFBUY_W					= 216;
	public static int 				LEAFBUY_H					= 60;
	
	public static int 				GEMBUY_X					= 684;
	public static int 				GEMBUY_Y					= 12;
	public static int 				GEMBUY_W					= 190;
	public static int 				GEMBUY_H					= 60;
	
	
	public static int 				BUYITEM_X					= 40;
	public static int 				BUYITEM_Y					= 40;
	
	public static int 				SEASON_OFFSETX				= 194;
	public static int 				PLAYMESSAGE_OFFSETY			= 200;
	public static int 				TOPPLAYMESSAGE_OFFSETY		= 130;
	public static int 				TOPPLAYNAME_OFFSETY			= 116;
	public static int 				FRIENDRANK_NUMBERPOSX		= 20;
	public static int 				FRIENDRANK_NUMBERPOSY		= 30;
	
	public static int 				GEM_POSX					= 520;
	public static int 				GEM_POSY					= 28;
	public static int 				LEAF_POSX					= 756;
	public static int 				LEAF_POSY					= 28;
	
	public static int 				BOARDX						= 178;
	
	public static int 				MEDALSOFFSET_X				= 20;
	public static int				MEDALSOFFSET_Y				= 54;
	public static int				COMPLETEITEM_NUMX			= 855;
	public static int				COMPLETEITEM_NUMY			= 633;
	
	
	
	
	public static int				RANKMODE_TOPNAME_X			= 104;
	public static int				RANKMODE_TOPNAME_Y			= 252;
	public static int				RANKMODE_TOPSCORE_X			= RANKMODE_TOPNAME_X;
	public static int				RANKMODE_TOPSCORE_T			= 268;
	public static int				RANKMODE_SELFSCORE_X		= RANKMODE_TOPNAME_X;
	public static int				RANKMODE_SELFSCORE_Y		= 334;
	
	public static int				COINOFFSET_X				= 363;
	public static int				COINOFFSET_Y				= 508;
	
	
	public static int				TIMEOFFSET_X				= 104;
	public static int				TIMEOFFSET_Y				= 46;
	public static int				TIME1						= -36;
	public static int				TIME2						= -16;
	public static int				TIME3						= 20;
	public static int				TIME4						= 40;
	
	public static int				PROFILIMG_OFFSETX			= -37;
	public static int				PROFILIMG_OFFSETY			= -80;
	
	public static int				SUNNUM_OFFSETX				= 128;
	public static int				SUNNUM_OFFSETY				= 46;
	
	public static int				CLEARCHECK_X				= 240;
	public static int				CLEARCHECK_Y				= 530;
	public static int				CENTER_MAPX					= 639;
	
	public static int				RANDOM_BOOST_X				= 575;
	public static int				RANDOM_BOOST_Y				= 528;
	
	// 버튼들 
	public static int				START_DETAILRANK			= START_SELECTSTART + 1;	
	/**
	 * Indices into m_Button: 0 is the play button, 1 opens the STATE_RANKING popup and 2 pushes
	 * game state 7; START_BUTTONMAX (3) sizes m_Button at class load, so a new index must stay
	 * below it.
	 */
	public static int				START_SLOT_SETTING			= START_DETAILRANK + 1;	
	public static int				START_BUTTONMAX				= START_SLOT_SETTING + 1;
	
	/**
	 * Indices into m_SubButton, which BUTTON_BUTTONMAX (5) sizes; the two cancel buttons get the
	 * same rectangle, (899, 70) to (969, 140), in init.
	 */
	public static int				BUTTON_FRIEND_CANCEL		= 0;
	public static int				BUTTON_FRIEND_OK			= BUTTON_FRIEND_CANCEL + 1;
	public static int				BUTTON_MODE_CANCEL			= BUTTON_FRIEND_OK + 1;
	public static int				BUTTON_MODE_NORMAL			= BUTTON_MODE_CANCEL +1;
	public static int				BUTTON_MODE_HARD			= BUTTON_MODE_NORMAL +1;
	public static int				BUTTON_BUTTONMAX			= BUTTON_MODE_HARD + 1;
	// 좌표값들 
	public static int				RECVPOINT_X					= (0 + 490);
	public static int				RECVPOINT_Y					= (0 + 42);
	public static int				NICKNAME_X					= (0 + 83);
	public static int				NICKNAME_Y					= (0 + 60);
	public static int				UNITNAME_X					= (0 + 84);
	public static int				UNITNAME_Y					= (0 + 26);
	public static int				TOWER_X						= + 8;
	public static int				TOWER_Y						= + 8;
		
	/**
	 * Sprite, animation and buttons of the tip popup that draw() shows while
	 * TGame.g_GamePlayData.m_iGameClearTip is true.
	 */
	public static TSprite			m_PopupTip1Spr				= new TSprite();
	public static TAni				m_popupTipAni 				= new TAni();
	private static Button			m_GameTipCancelButton		= new Button();
	private static Button			m_GameTipOKButton			= new Button();
	
	/**
	 * Minimap cache indexed by world * 20 + stage, so it holds indices 0 to 139; slots stay null
	 * until MiniMapLoad fills them and MiniMapDelete empties them.
	 */
	public static TSprite[]			m_SptMap					= new TSprite[140];
	
	public static TSprite			m_StageSpt					= new TSprite();
	public static TSprite			m_BgStageSpt				= new TSprite();
	public static TSprite			m_BgEventStage				= new TSprite();
	public static TAni				m_StageAni					= new TAni();
	public static TAni				m_BgStageAni				= new TAni();
	

	public static TSprite			m_PopupStageInfoSpt			= new TSprite();
	public static TAni				m_StageInfoAni				= new TAni();
	
	public static TSprite			m_PopupFriendSelectSprite	= new TSprite();
	public static TAni				m_PopupFriendSelectAni		= new TAni();
	public static TSprite			m_ButtonSpr					= new TSprite();
	public static TAni				m_ButtonAni					= new TAni();

	public static TSprite			m_SprCom					= new TSprite();
	public static TSprite			m_SprPopupCommon			= new TSprite();
	static TSprite					m_PopupTip2Spr				= new TSprite();
	

	/**
	 * One text widget shared by the play and slot buttons; DrawCommon sets its frame and position
	 * before each of its two Draw calls.
	 */
	public static WidgetSprite		m_ButtonPopupTextSprite		= new WidgetSprite();
	
	/**
	 * Stage-info popup buttons: 0 closes it, 1 and 2 switch between its two tabs; init creates the
	 * Button objects, so slots are null until then.
	 */
	public static Button			m_DetailRankButton[]		= new Button[3];
	public static Button			m_Button[]					= new Button[START_BUTTONMAX];
	public static Button			m_RankButton				= new Button();

	/**
	 * Filled with new Button objects by init; keyDown tests all of them in every state, and keyUp
	 * clears their presses after each release.
	 */
	public static Button			m_SubButton[]				= new Button[BUTTON_BUTTONMAX];

	
	/**
	 * Written only by ReleaseData, which sets it false.
	 */
	public static boolean			m_bInit						= false;
	public static BoostBuyUI		m_BoostBuyUI		= new BoostBuyUI();

	/**
	 * Optional resources that ReleaseData deletes only when they are non-null; init resets both
	 * references to null.
	 */
	public static TSprite			m_Popup03Spt		= null;
	public static TAni				m_GiftReceiveAni	= null;
	/**
	 * Guards LoadData and ReleaseData so each runs once per load cycle; MiniMapLoad also refuses
	 * to load while it is false.
	 */
	public static boolean			m_bLoad				= false;
	public static int				m_iBoostMessageAniFrame;
	public static int				m_iBuyItemAniFrame;
	public static int				m_iBuyItemAni;
	public static boolean			m_bSendUpdateRecovery;
	
	/**
	 * Stage strip; its focus index (0 to 19) is the selected stage for the play, info and
	 * friend-start paths.
	 */
	public static FocusScroll 		m_ScrollUI = new FocusScroll();
	
	public static ScrollUI 			m_FriendScrollUI	= new ScrollUI();
	public static ScrollUI 			m_CreepScrollUI		= new ScrollUI();

	/**
	 * Frame counter of the new-star animation, -1 when idle; UpdateCommon advances it and
	 * DrawStage draws frame m_PrevStarAniFrame / 2.
	 */
	static int						m_PrevStarAniFrame;
	/**
	 * Which stage-info tab is shown: true for the drop-item and quest view, false for the creep
	 * preview.
	 */
	static boolean					m_RankPopupBaseState = true;
	
	static Interpolation		    m_Interpolation = new Interpolation();
	
	/**
	 * Filled by KeyUpCommon from the focused stage before the stage-info popup opens; its simple
	 * list drives the creep preview grid.
	 */
	static WaveData					m_WaveData			= new WaveData();
	static WidgetAni				m_PreviewIconAni	= new WidgetAni();
	static WidgetAni                m_AnimationStageAni = new WidgetAni();
	static WidgetItem				m_WidgetItem		= new WidgetItem();
	public static int				m_iRankerNum;
	
	static StageDropDate			m_StageDropDate = new StageDropDate();
	/**
	 * Each new instance clears the recorded previous play and shows the first info tab next time,
	 * because these fields are static and shared.
	 */
	Game_Start()
	{
		
		m_bLoad= false;
		m_iPrevWorld = -1;
		m_iPrevStage = -1;
		m_iPrevStar = -1;
		m_PrevStarAniFrame = -1;
		m_PrevPlayState = false;
		m_RankPopupBaseState = true;
	}
	
	public static void init()
	{
		// Takes the world chosen on the world-select screen; every star count, minimap index and
		// text index below depends on it.
		m_iSelectWorld = GameState.g_UIWorldSelect.GetSelectWorld();
		CheckPlayGrade(0);
		// MiniMapLoad only loads while m_bLoad is true, so this preload of slots focus-2 to
		// focus+4 has effect only if an earlier LoadData has not been followed by ReleaseData.
		SetSelectWorld(m_iSelectWorld);
		GameState.g_gameCommonUI.init();
		LoadData();
		int i;
		// New Button objects are made on every init, so any pressed state left from an earlier
		// visit is dropped.
		for(i=0; i < 3; ++i)
		{
			m_DetailRankButton[i] = new Button();
		}
		
		for(i=0; i < START_BUTTONMAX; ++i )
		{
			m_Button[i] = new Button();
		}
		for(i=0; i < BUTTON_BUTTONMAX; ++i )
		{
			m_SubButton[i] = new Button();
		}
		
		// Rectangles are given as two corners; the play button spans (1050, 519) to (1249, 709).
		Lib.ButtonSet(m_Button[0], 1050, 519, 1249, 709);
		
		Lib.ButtonSet(m_Button[START_DETAILRANK], 558, 446, 724, 496);
		
		// X and Y are scratch corner values reused for each button below.
		int X = 843;
		int Y = 528;
		Lib.ButtonSet(m_Button[START_SLOT_SETTING], X, Y, 1015, 700);
		X = 899;
		Y = 70;
		Lib.ButtonSet(m_SubButton[BUTTON_FRIEND_CANCEL], X, Y,  969, 140);
		X = 747;
		Y = 490;
		Lib.ButtonSet(m_SubButton[BUTTON_FRIEND_OK], X, Y,  917, 566);
		X = 899;
		Y = 70;
		Lib.ButtonSet(m_SubButton[BUTTON_MODE_CANCEL], X, Y,  969, 140);
		X = 389;
		Y = 540;
		Lib.ButtonSet(m_SubButton[BUTTON_MODE_NORMAL], X, Y,  603, 648);
		X = 680;
		Y = 538;
		Lib.ButtonSet(m_SubButton[BUTTON_MODE_HARD], X, Y,  894, 646);
		
		
		Lib.ButtonSet(m_DetailRankButton[0], RANKCANCEL_X, RANKCANCEL_Y, 
				RANKCANCEL_X + RANKCANCEL_W, RANKCANCEL_Y + RANKCANCEL_H);		
		Lib.ButtonSet(m_DetailRankButton[1], 732, 115, 760, 203);
		Lib.ButtonSet(m_DetailRankButton[2], 922, 115, 950, 203);
		
		
		
		Lib.ButtonSet(m_RankButton, BUTTON_RankX, BUTTON_RankY, 
				BUTTON_RankX + BUTTON_RankW, BUTTON_RankY + BUTTON_RankH);
		
		
		m_bCoinAnim = false;
		
		TGame.SetGameStagePlayStartInfo(-1, null);
		
		// 초기에 키값은 사용가능한 키값으로 세팅
		m_bKeyEnable = true;
		
		m_iClearTipAniFrame = 0;
		
		m_iCurState = STATE_COMMON;	
		
		//점령했던 가장 큰것을 기준으로 어두관련 처리를 한다.
		int iSelButton = TGame.g_StageInfo[m_iSelectWorld].m_cClearIndex;
		// Focus starts on the highest cleared stage, clamped to 19 so it stays within the 20
		// cards; a clear index of 20 or more focuses stage 19.
		if(iSelButton >= 20)
		{
			iSelButton = 20 - 1;
		}
			
		// Returning to the same world after a failed play refocuses the failed stage instead,
		// subtracting one from m_PrevPlayStage as a one-based number.
		if(m_iSelectWorld == TGame.g_GamePlayData.m_PrevPlayWorld)
		{
			if(!TGame.g_GamePlayData.m_PrevPlayClear)
			{
				iSelButton = TGame.g_GamePlayData.m_PrevPlayStage - 1;
			}
		}
		// Cohort 1 gets the one-based world and stage, cohort 3 the world and group of five
		// stages; world 0 with focus 12 gives "Stage1_13" and "World1_3", since 12 / 5 + 1 = 3.
		Tapjoy.setUserCohortVariable(1, String.format("Stage%d_%d", m_iSelectWorld + 1,  iSelButton + 1));		
		Tapjoy.setUserCohortVariable(3, String.format("World%d_%d", m_iSelectWorld + 1, iSelButton/5 + 1));
		
		m_iBuyItemAniFrame=0;
		m_iBuyItemAni=186;
		m_iSelectAniFrame=0;
		m_Popup03Spt =null;
		m_GiftReceiveAni =null;

		Lib.ButtonSet(m_GameTipCancelButton, 902, 138, 972, 208);
		Lib.ButtonSet(m_GameTipOKButton, 520, 487, 760, 563);
		
		
		// The stage strip scrolls only horizontally: 20 objects in one row, each 282 by 234 with a
		// 25-pixel gap, and SetFocusIndex runs after Init so the chosen stage is centered.
		m_ScrollUI.SetField(MAPSCROLL_POSX, MAPSCROLL_POSY, MAPSCROLL_POSW, MAPSCROLL_POSH);
		m_ScrollUI.SetObjectWidth(282);
		m_ScrollUI.SetObjectHeight(234);
		m_ScrollUI.SetObjectBoundary(25, 0);
		m_ScrollUI.SetObjectNum(20, 1, 20);
		m_ScrollUI.SetWidthScrol(true);
		m_ScrollUI.SetHeightScrol(false);
		m_ScrollUI.SetCliping(39, 0, 1235, 500);
		m_ScrollUI.SetScrollPowerX(2);
		m_ScrollUI.Init();
		m_ScrollUI.SetFocusIndex(iSelButton);
		
		// Friend list: one column of 574 by 82 rows, scrolling vertically; KeyUpCommon replaces
		// the object count with the friend and invite totals when the popup opens.
		m_FriendScrollUI.SetField(352, 153, 926, 477);
		m_FriendScrollUI.SetObjectWidth(574);
		m_FriendScrollUI.SetObjectHeight(82);
		m_FriendScrollUI.SetObjectBoundary(0, 0);
		m_FriendScrollUI.SetObjectNum(1, 5, 5);
		m_FriendScrollUI.SetWidthScrol(false);
		m_FriendScrollUI.SetHeightScrol(true);
		m_FriendScrollUI.Init();
		
		// Creep preview grid; its object count is set each time KeyUpCommon opens the stage-info
		// popup.
		m_CreepScrollUI.SetField(694, 285, 1040, 580);
		m_CreepScrollUI.SetObjectWidth(74);
		m_CreepScrollUI.SetObjectHeight(88);
		m_CreepScrollUI.SetObjectBoundary(0, 0);
		m_CreepScrollUI.SetWidthScrol(false);
		m_CreepScrollUI.SetHeightScrol(true);
		m_CreepScrollUI.Init();
		// 스테이지 시작시 친구 아이디를 0 로 초기화한다.
		TGame.g_GamePlayData.m_iWithFrindID = 0;
		
		// Star total for the world: each of the five low bits 0x01 to 0x10 of a stage's m_acStar
		// counts one star, e.g. 0x0B adds 3.
		m_HaveStar = 0;
		for(int StageIndex = 0; StageIndex < 20; StageIndex++)
		{
			// 획득한 별을 센다
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[StageIndex]&1) != 0)
			{
				m_HaveStar++;
			}
			
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[StageIndex]&2) != 0)
			{
				m_HaveStar++;
			}
			
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[StageIndex]&4) != 0)
			{
				m_HaveStar++;
			}
			
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[StageIndex]&8) != 0)
			{
				m_HaveStar++;
			}
			
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[StageIndex]&0x10) != 0)
			{
				m_HaveStar++;
			}
			
		}
		
		m_BoostBuyUI.Init();
		
		m_BoostBuyUI.SetBoost(0, 1,2,3);

		m_BoostBuyUI.BoostItemCheck(false);
		
		// New-star animation starts only after SetPrevStar recorded a mask with any bit set; if a
		// frame counter is still running from an earlier pass, the record is dropped instead of
		// replayed.
		if(m_iPrevStar > 0 && m_PrevPlayState )
		{
			if(m_PrevStarAniFrame != -1)
			{
				m_iPrevWorld = -1;
				m_iPrevStage = -1;
				m_iPrevStar = -1;
				m_PrevStarAniFrame = -1;
			}
			else
			{
				m_PrevStarAniFrame = 0;
				// Interpolates 500 down to 0 at scale 0.01; DrawCommon clamps the present value to
				// at most 255 as the overlay alpha.
				m_Interpolation.SetStart(500);
				m_Interpolation.SetEnd(0);
				m_Interpolation.SetScale(0.01f);
				m_Interpolation.Play();
				
				
				m_iPrevStarNum = 0;
				if((m_iPrevStar & 1) != 0)
				{
					++m_iPrevStarNum;
				}
				
				if((m_iPrevStar & 2) != 0)
				{
					++m_iPrevStarNum;
				}
				
				if((m_iPrevStar & 4) != 0)
				{
					++m_iPrevStarNum;
				}
				
				if((m_iPrevStar & 8) != 0)
				{
					++m_iPrevStarNum;
				}
				
				if((m_iPrevStar & 0x10) != 0)
				{
					++m_iPrevStarNum;
				}
			}
		}
		else
		{
			m_Interpolation.Stop();
		}
		// Cleared here so a later init without a fresh SetPrevStar does not animate the same stars
		// again.
		m_PrevPlayState = false;
		
		m_StageDropDate.Load();
		Define.PakegePopupCheck();
	}	
	
	/**
	 * Runs once per frame: starts a pending game, then advances the stage animation, the common
	 * UI, the strip state and the scroll, and finally the popup of the current mode.
	 */
	public static void update()
	{
		if(TGame.g_GamePlayData.m_bWaitGameStart)
		{
			// A pending start begins once either a fight user or a stage is set; until then
			// m_bWaitGameStart stays true and keyDown ignores input.
			if(TGame.g_GamePlayData.m_iFightUser != -1 || TGame.g_GamePlayData.m_iStage != -1)
			{	
				GameState.g_gameCommonUI.GameStart();
				TGame.g_GamePlayData.m_bGamePlay = true;
				TGame.g_GamePlayData.m_bWaitGameStart = false;
				TGame.g_GamePlayData.GetMapIndex();
				// Records whether the map being played was already cleared (world clear index at
				// or above the map index); init reads m_PrevPlayClear to decide whether to refocus
				// that stage.
				if(TGame.g_StageInfo[TGame.g_GamePlayData.GetMapWorld()].m_cClearIndex >= TGame.g_GamePlayData.GetMapIndex())
				{
					TGame.g_GamePlayData.m_PrevPlayClear = true;
				}// 실패 했을경우
				else
				{
					TGame.g_GamePlayData.m_PrevPlayClear = false;
				}
			}
		}
		
		m_AnimationStageAni.Update();
		GameState.g_gameCommonUI.update();
		UpdateCommon();
		m_ScrollUI.Update();
		switch(m_iCurState)
		{
		case STATE_RANKING:
			UpdateRanking();
			break;
			
		case STATE_FRIEND:
			m_FriendScrollUI.Update();
			break;
		case STATE_COMMON:
		default:
		break;
		
		}		
		
	}
	
	/**
	 * Draws bottom to top: background, common UI, stage background, stage strip, boost panel, the
	 * current popup, then the tip popup and finally the announcer and achievement layers above
	 * everything.
	 */
	public static void draw()
	{
		GameState.g_gameCommonUI.drawBaekground();
		GameState.g_gameCommonUI.draw();
		Lib.GAniFrameDraw(m_BgStageAni, 0, 0, 0, 0, 0xff, 1.0f, 0, false);
		DrawCommon();
		m_BoostBuyUI.draw();
		
		switch(m_iCurState)
		{
		case STATE_RANKING:
			DrawRanking();
			break;
			
		case STATE_FRIEND:
			DrawFriend();
			break;
		case STATE_COMMON:
		default:
			break;
		}
		
		
		if(TGame.g_GamePlayData.m_iGameClearTip)
		{
			// Dims the whole screen with black at alpha 204 before the tip popup; each button's
			// m_Press (0 or 1) picks its normal or pressed frame.
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H,TSystem.RGBAToColor(0, 0, 0, 204), true);
			Lib.GAniFrameDraw(m_popupTipAni, 0, 0, 0, 0, 0xff, 1.0f,0, false);
			Lib.GAniFrameDraw(m_popupTipAni, 0, 0, 2, m_GameTipCancelButton.m_Press, 0xff, 1.0f,0, false);
			Lib.GAniFrameDraw(m_popupTipAni, 0, 0, 1, m_GameTipOKButton.m_Press, 0xff, 1.0f,0, false);
			
			Lib.GImageDraw(m_PopupTip2Spr , 384, 218, 0, TSystem.RGBAToColor(255, 255, 255, 0xff), 1, 0, false);
			
			Lib.ExStringDraw(Define.g_TextData[1279], 459, 174,  TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 8, 33);
			Lib.ExStringDraw(Define.g_TextData[1280], 640, 526,  TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 8, 33);
			
		}
		GameState.g_gameCommonUI.drawAnnouncer();
		GameState.g_gameCommonUI.drawAchievement();	
		
	}
	
	static void keyDown(int iX, int iY)
	{
		// Ignores touches while a game is running or about to start.
		if(TGame.g_GamePlayData.m_bGamePlay || TGame.g_GamePlayData.m_bWaitGameStart)
			return;
		// The tip popup captures the press, so neither the sub buttons nor the current mode see
		// it.
		if(TGame.g_GamePlayData.m_iGameClearTip)
		{
			Lib.ButtonCheck(m_GameTipCancelButton, iX, iY);
			Lib.ButtonCheck(m_GameTipOKButton, iX, iY);
			return;
		}
		// Sub buttons are tested in every mode, so one can register a press while its popup is
		// hidden; keyUp clears them all after each release.
		for(int i=0; i < BUTTON_BUTTONMAX; ++i )
		{
			Lib.ButtonCheck(m_SubButton[i], iX, iY);
		}
		
		switch(m_iCurState)
		{
		case STATE_COMMON:
		{
			KeyDownCommon(iX, iY);
			m_BoostBuyUI.keyDown(iX, iY);
			GameState.g_gameCommonUI.keyDown(iX, iY);
			m_ScrollUI.KeyDown(iX, iY);
		}
			break;
		case STATE_RANKING:
			KeyDownRanking(iX, iY);
			break;
		case STATE_FRIEND:
			m_FriendScrollUI.KeyDown(iX, iY);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Drag handler: re-tests only buttons already pressed, so dragging onto a button cannot press
	 * it.
	 */
	static void keyUse(int iX, int iY) 
	{
		if(TGame.g_GamePlayData.m_iGameClearTip)
		{
			if(m_GameTipCancelButton.m_Press == 1)
			{
				Lib.ButtonCheck(m_GameTipCancelButton, iX, iY);
			}
			if(m_GameTipOKButton.m_Press == 1)
			{
				Lib.ButtonCheck(m_GameTipOKButton, iX, iY);
			}
			return;
		}
		
		
		for(int i=0; i < BUTTON_BUTTONMAX; ++i )
		{
			if(m_SubButton[i].m_Press == 1)
				Lib.ButtonCheck(m_SubButton[i], iX, iY);
		}
		
		
		switch(m_iCurState)
		{
		case STATE_COMMON:
		{
			KeyUseCommon(iX, iY);
			m_BoostBuyUI.keyDown(iX, iY);
			GameState.g_gameCommonUI.keyUse(iX, iY);
			m_ScrollUI.KeyUse(iX, iY);
		}
			break;
		case STATE_RANKING:
			KeyUseRanking(iX,iY);
			break;
		case STATE_FRIEND:
			m_FriendScrollUI.KeyUse(iX, iY);
			break;
		default:
			break;
		}
	}
	
	static void keyUp(int iX, int iY)
	{		
		// Either tip button marks the guide as seen, lowers the tip flag and saves options; OK
		// also pushes game state 19, 7 or 3 by m_iDefenseGuideIndex, the same index that chose the
		// tip image in LoadData.
		if(TGame.g_GamePlayData.m_iGameClearTip)
		{
			if(m_GameTipCancelButton.m_Press == 1 || m_GameTipOKButton.m_Press == 1)
			{
				TGame.g_GameData.m_bDefenseGuide = true;
				TGame.g_GamePlayData.m_iGameClearTip = false;
				TGame.SaveGameOption();
				
				if(m_GameTipOKButton.m_Press == 1)
				{
					switch(TGame.g_GameData.m_iDefenseGuideIndex)
					{
						case 0:
							GameState.PushGameState(19);
							break;
							
						case 1:
							GameState.PushGameState(7);
							break;
							
						case 2:
							GameState.PushGameState(3);
							break;
					}						
					GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
				}
			}
			
			// Presses are reset and the handler returns, so the release never reaches the mode
			// handlers.
			m_GameTipCancelButton.m_Press = 0;
			m_GameTipOKButton.m_Press = 0;
			
			return;
		}
		
		switch(m_iCurState)
		{
		case STATE_COMMON:
			

			KeyUpCommon(iX, iY);
			m_BoostBuyUI.keyUp(iX, iY);
			GameState.g_gameCommonUI.keyUp(iX, iY);
			m_ScrollUI.KeyUp(iX, iY);
			
			break;
		case STATE_RANKING:
			KeyUpRanking(iX, iY);
			break;
		case STATE_FRIEND:
			KeyUpFriend(iX, iY);
			break;
		default:
			break;
		}
		
		// 서브 버튼의 눌림 상태를 초기화한다.
		for(int i=0; i < BUTTON_BUTTONMAX; ++i )
		{
			m_SubButton[i].m_Press = 0;
		}
		
		
	}
	
	// 이미지를 로드한다.
	private static void LoadData()
	{
		// Loads only when m_bLoad is false, so repeated init calls reuse the sprites until
		// ReleaseData clears the flag.
		if(m_bLoad == false)
		{
			m_bLoad = true;
			m_BoostBuyUI.LoadImage();
			
			// Java's % keeps the left operand's sign, so the result is 0, 1 or 2 only when
			// RandomNext returns a non-negative number; otherwise no case below matches and
			// m_PopupTip2Spr keeps its earlier value.
			TGame.g_GameData.m_iDefenseGuideIndex = Lib.RandomNext() % 3;
			
			// When GetOpenContents(7, -1) returns anything but -1, the first tip is always chosen;
			// the same test in KeyUpCommon adds a friend-select tip popup.
			if(Define.GetOpenContents(7, -1) != -1)
			{
				TGame.g_GameData.m_iDefenseGuideIndex= 0;
			}
			
			switch(TGame.g_GameData.m_iDefenseGuideIndex)
			{
				case 0:
				{
					m_PopupTip2Spr	= GameState.g_SpriteManager.GetSprite("ui_popup_tip_1_%s", true);
					
				}
				break;
					
				case 1:
				{
					m_PopupTip2Spr	= GameState.g_SpriteManager.GetSprite("ui_popup_tip_2_%s", true);
				}
				break;
				
				case 2:
				{
					m_PopupTip2Spr	= GameState.g_SpriteManager.GetSprite("ui_popup_tip_3_%s", true);
				}
				break;
			}	

			m_SprCom				= GameState.g_SpriteManager.GetSprite("ui_cmn");
			m_SprPopupCommon		= GameState.g_SpriteManager.GetSprite("ui_popup_common");
			
			
			
			
			m_PopupTip1Spr			= GameState.g_SpriteManager.GetSprite("ui_popup_tip");
			// Each AnxLoad binds an animation to sprites fetched just before it, so a sprite must
			// be loaded before the AnxLoad that names it.
			Lib.AnxLoad(m_popupTipAni , m_SprCom, m_SprPopupCommon, m_PopupTip1Spr,  "ui", "ui_popup_tip");
			m_StageSpt				= GameState.g_SpriteManager.GetSprite("ui_stage");
			m_BgStageSpt			= GameState.g_SpriteManager.GetSprite("ui_bg_stage");
			Lib.AnxLoad(m_StageAni, m_StageSpt,	m_SprCom, null, "ui", "ui_stage");
			
			m_BgEventStage			= GameState.g_SpriteManager.GetSprite("ui_bg_event_stage");
			Lib.AnxLoad(m_BgStageAni, m_BgStageSpt,	m_BgEventStage, null, "ui", "ui_bg_stage");
			
			m_PopupFriendSelectSprite		= GameState.g_SpriteManager.GetSprite("ui_popup_friend_select");
			Lib.AnxLoad(m_PopupFriendSelectAni, m_PopupFriendSelectSprite,m_SprCom, null, "ui", "ui_popup_friend_select");
			
			m_PopupStageInfoSpt		= GameState.g_SpriteManager.GetSprite("ui_popup_stage_info");
			Lib.AnxLoad(m_StageInfoAni, m_PopupStageInfoSpt, m_SprCom, null, "ui", "ui_popup_stage_info");
			
			m_ButtonSpr		= GameState.g_SpriteManager.GetSprite("ui_button");
			Lib.AnxLoad(m_ButtonAni, m_ButtonSpr, null, null, "ui", "ui_button");
			
			// Default setup of the shared button text; DrawCommon overwrites frame and position on
			// every draw.
			m_ButtonPopupTextSprite.SetText(true);
			m_ButtonPopupTextSprite.SetSprite("ui_button_%s");
			m_ButtonPopupTextSprite.SetX(826);
			m_ButtonPopupTextSprite.SetY(566);
			m_ButtonPopupTextSprite.SetFrame(2);
			m_ButtonPopupTextSprite.SetAlign(8);
			
			
			m_PreviewIconAni.SetSprite1("preview_icon");			
			m_PreviewIconAni.SetAni("preview_icon");
			m_PreviewIconAni.SetAction(1);
			m_PreviewIconAni.LoadDate();
			
			m_AnimationStageAni.SetSprite1("ui_stage");
			m_AnimationStageAni.SetSprite2("ui_cmn");
			m_AnimationStageAni.SetAni("ui_stage");
			// Replays without end on action 16; update() advances it and DrawCommon draws it over
			// the world tabs.
			m_AnimationStageAni.SetReplayCount(-1);
			m_AnimationStageAni.SetAction(16);
			m_AnimationStageAni.Play();
			m_WidgetItem.LoadDate();
		}
	}
	
	/**
	 * Passes a restore to the boost panel only while resources are loaded.
	 */
	static void Restore()
	{
		if(m_bLoad)
		{
			m_BoostBuyUI.Restore();
		}
	}
	
	public static void ReleaseData()
	{
		// The flag is cleared first, so a second call does nothing and the next init runs LoadData
		// again.
		if ( m_bLoad )
		{
			m_bLoad = false;
			
			
			// Empties every minimap slot, so DrawStage and UpdateCommon reload minimaps only after
			// a new LoadData sets m_bLoad.
			MiniMapDelete();
			
			GameState.g_SpriteManager.DeleteSprite(m_PopupStageInfoSpt);
			
			if(m_Popup03Spt != null)
			{
				GameState.g_SpriteManager.DeleteSprite(m_Popup03Spt);
				m_Popup03Spt =null;
			}
			
			if(m_GiftReceiveAni != null)
			{
				m_GiftReceiveAni.Delete();
				m_GiftReceiveAni =null;
			}			
			
			GameState.g_SpriteManager.DeleteSprite(m_SprCom);
			GameState.g_SpriteManager.DeleteSprite(m_SprPopupCommon);
			GameState.g_SpriteManager.DeleteSprite(m_PopupTip1Spr);
			GameState.g_SpriteManager.DeleteSprite(m_PopupTip2Spr);
			m_popupTipAni.Delete();
			GameState.g_SpriteManager.DeleteSprite(m_PopupFriendSelectSprite);
			m_PopupFriendSelectAni.Delete();
			m_BoostBuyUI.Release();
			m_bInit = false;
			
			
			
			GameState.g_SpriteManager.DeleteSprite(m_BgStageSpt);
			GameState.g_SpriteManager.DeleteSprite(m_PopupTip1Spr);			
			m_popupTipAni.Delete();
			
			GameState.g_SpriteManager.DeleteSprite(m_BgStageSpt);
			m_StageAni.Delete();
			GameState.g_SpriteManager.DeleteSprite(m_BgEventStage);
			m_BgStageAni.Delete();

			GameState.g_SpriteManager.DeleteSprite(m_PopupFriendSelectSprite);
			m_PopupFriendSelectAni.Delete();
			GameState.g_SpriteManager.DeleteSprite(m_PopupStageInfoSpt);
			m_StageInfoAni.Delete();
			GameState.g_SpriteManager.DeleteSprite(m_ButtonSpr);
			m_ButtonAni.Delete();
			m_ButtonPopupTextSprite.ReleaseData();		
			m_PreviewIconAni.ReleaseData();			
			m_AnimationStageAni.ReleaseData();
			GameState.g_SpriteManager.DeleteSprite(m_StageSpt);
			m_WidgetItem.ReleaseData();
			m_PreviewIconAni.ReleaseData();			
		}
	}

	public static int m_HaveStar;
	/**
	 * True when the world is the first (index 0 or lower) or the previous world's clear index has
	 * reached 20, and this world's clear index is at least PlayGrade. World 1 with world 0 at 20
	 * and its own index at 3 passes for stages 0 to 3 and fails from 4.
	 */
	private static boolean CheckPlayGrade(int PlayGrade) 
	{
		// 이전 월드를 모두 클리어했고 현재 월드의 클리어 인덱스가 PlayGrade 이상인 경우
		if((m_iSelectWorld <= 0 ||TGame.g_StageInfo[m_iSelectWorld - 1].m_cClearIndex >= 20)
				&& TGame.g_StageInfo[m_iSelectWorld].m_cClearIndex >= PlayGrade)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Flat stage number, world * 20 + index; world 2, stage 5 gives 45.
	 */
	private static int GetStageIndex(int world, int index)
	{
		return world * 20 + index;
	}

	//스테이지, 오른쪽 플레이버튼, 왼쪽 포지션설정버튼 
	static void KeyDownCommon(int iX, int iY)
	{
		// Three gates block presses: keys disabled after starting with a friend, a pending game
		// start, or a running coin animation.
		if(!m_bKeyEnable)
			return;
		
		if(TGame.g_GamePlayData.m_bWaitGameStart)
			return;
		
		if(m_bCoinAnim)
			return;
		
		for(int i=0; i < START_BUTTONMAX; ++i )
		{
			Lib.ButtonCheck(m_Button[i], iX, iY);
		}
	}
	/**
	 * Drag on the strip screen: re-tests only already-pressed start buttons so a slide can drop a
	 * press but never add one.
	 */
	static void KeyUseCommon(int iX, int iY)
	{		
		for(int i=0; i < START_BUTTONMAX; ++i )
		{
			if(m_Button[i].m_Press == 1)
				Lib.ButtonCheck(m_Button[i], iX, iY);
		}
	}
	
	
	/**
	 * Release on the strip screen; each pressed button acts independently, and all three presses
	 * are cleared at the end even when the focused stage fails CheckPlayGrade.
	 */
	static void KeyUpCommon(int iX, int iY)
	{
		if(m_bCoinAnim)
			return;
		
		
		// 플레이 버튼 클릭 
		if(m_Button[0].m_Press == 1)
		{
			// Cleared before the check so a locked stage leaves no pressed frame behind.
			m_Button[0].m_Press = 0;	
			
			// Only a stage passing CheckPlayGrade opens the friend popup; the list size is friends
			// plus invited friends, one per row.
			if(CheckPlayGrade(m_ScrollUI.GetFocusIndex()))
			{
				GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
				m_iCurState = STATE_FRIEND;
				m_FriendScrollUI.SetObjectNum(1, Define.g_iFriendCount + Define.g_iInviteFriendCount, Define.g_iFriendCount + Define.g_iInviteFriendCount);
				
				
				
				if(Define.GetOpenContents(7, -1) != -1)
				{
					GameState.g_SpriteManager.AddPopup(new Popup_Friend_Select_Tip());
				}
			}
		}
		
		//랭킹버튼 
		if(m_Button[START_DETAILRANK].m_Press == 1)
		{
			// Wave data takes the stage one-based; the grid gets five columns and size / 5 + 1
			// rows, so 12 creeps give 3 rows.
			m_WaveData.Load(m_iSelectWorld, m_ScrollUI.GetFocusIndex() + 1 );
			m_WaveData.CreepDataSimple();
			m_CreepScrollUI.SetObjectNum(5, m_WaveData.GetSimpleSize()/5 + 1, m_WaveData.GetSimpleSize());
			m_CreepScrollUI.Init();
			
			m_StageDropDate.Set(m_iSelectWorld, m_ScrollUI.GetFocusIndex());
			
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
			m_iCurState = STATE_RANKING;
		}
		
		//슬롯 버튼 
		if(m_Button[START_SLOT_SETTING].m_Press == 1)
		{
			GameState.PushGameState(7);
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
		
		for(int i=0; i < START_BUTTONMAX; ++i )
		{
			m_Button[i].m_Press = 0;
		}		
	}
	
	/**
	 * Stage-info press: the creep scroll and the three popup buttons all see the touch.
	 */
	static void KeyDownRanking(int iX, int iY)
	{
		m_CreepScrollUI.KeyDown(iX, iY);
		
		for(int i1=0; i1 < 3; ++i1)
		{
			Lib.ButtonCheck(m_DetailRankButton[i1], iX, iY);
		}
		
	}
	/**
	 * Drag in the stage-info popup: scrolls the creep grid and re-tests only the popup buttons
	 * already pressed.
	 */
	static void KeyUseRanking(int iX, int iY)
	{
		m_CreepScrollUI.KeyUse(iX, iY);
		
		for(int i1=0; i1 < 3; ++i1)
		{
			if(m_DetailRankButton[i1].m_Press == 1)
				Lib.ButtonCheck(m_DetailRankButton[i1], iX, iY);
		}
		
	}
	/**
	 * Close returns to the strip, and the two tab buttons pick the view DrawRanking shows; presses
	 * are cleared at the end in any case.
	 */
	static void KeyUpRanking(int iX, int iY)
	{
		m_CreepScrollUI.KeyUp(iX, iY);
		
		if(m_DetailRankButton[0].m_Press == 1)
		{
			m_iCurState = STATE_COMMON;			
			GameState.g_SpriteManager.PlaySound("sound_ui_xbutton", false);
		}
		
		if(m_DetailRankButton[1].m_Press == 1)
		{	
			m_RankPopupBaseState = true;
			GameState.g_SpriteManager.PlaySound("sound_ui_button", false);
		}
		
		if(m_DetailRankButton[2].m_Press == 1)
		{	
			m_RankPopupBaseState = false;			
			GameState.g_SpriteManager.PlaySound("sound_ui_button", false);
		}
		
		for(int i1=0; i1 < 3; ++i1)
		{
			m_DetailRankButton[i1].m_Press = 0;
		}
	}
	
	/**
	 * Draws the strip screen: world title, the clipped card strip, three world tabs, the star
	 * total, the new-star overlay and the two action buttons.
	 */
	public static void DrawCommon()
	{
		Lib.GAniFrameDraw(m_StageAni, 0, 0, 0, 0, 0xff, 1.0f, 0, false);
		
		String Text = String.format(Define.g_TextData[1142], m_iSelectWorld + 1);
		Lib.ExStringDraw(Text, 137, 98, TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 8, 29);
		
		
		TDraw.SetClipArea(18, 144, 1245, 363);
		
		DrawStage();
		TDraw.ReleaseSetClipArea();
		
		// Only worlds 0 to 2 have tabs; the tab of the current world uses frame 0 and the others
		// frame 1.
		if(m_iSelectWorld == 0)
		{
			Lib.GAniFrameDraw(m_StageAni, 0, 0, 1, 0, 0xff, 1.0f, 0, false);
		}
		else
		{
			Lib.GAniFrameDraw(m_StageAni, 0, 0, 1, 1, 0xff, 1.0f, 0, false);
		}

		if(m_iSelectWorld == 1)
		{
			Lib.GAniFrameDraw(m_StageAni, 0, 0, 2, 0, 0xff, 1.0f, 0, false);
		}
		else
		{
			Lib.GAniFrameDraw(m_StageAni, 0, 0, 2, 1, 0xff, 1.0f, 0, false);
		}
		
		if(m_iSelectWorld == 2)
		{
			Lib.GAniFrameDraw(m_StageAni, 0, 0, 3, 0, 0xff, 1.0f, 0, false);
		}
		else
		{
			Lib.GAniFrameDraw(m_StageAni, 0, 0, 3, 1, 0xff, 1.0f, 0, false);
		}
		m_AnimationStageAni.Draw(0, 0, 1);
		
		// 별 개수 
		Text = String.format("%d/60", m_HaveStar);
		Lib.ExStringDraw(Text, 71, 177, TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 7, 25);
		
		// The overlay frame is m_iPrevStarNum - 1, so 3 new stars draw frame 2, and its alpha is
		// the interpolated value capped at 255.
		if(!m_Interpolation.IsPlay())
		{
			int Alpha = Math.min(255, m_Interpolation.GetPresent());
			Lib.GAniFrameDraw(m_StageAni, 0, 0, 17, m_iPrevStarNum -1, Alpha, 1.0f, 0, false);
		}
	
		
		
		// A playable focused stage shows the play button in its pressed or normal frame with
		// matching text; a locked one shows frame 2 on both.
		if(CheckPlayGrade(m_ScrollUI.GetFocusIndex()))
		{
			Lib.GAniFrameDraw(m_ButtonAni, 0, 0, 1, m_Button[0].m_Press, 0xff, 1.0f, 0, false);
			if(m_Button[0].m_Press == 0)
			{
				m_ButtonPopupTextSprite.SetFrame(0);
				
			}
			else
			{
				 m_ButtonPopupTextSprite.SetFrame(1);			
			}
		}	
		else
		{
			Lib.GAniFrameDraw(m_ButtonAni, 0, 0, 1, 2, 0xff, 1.0f, 0, false);
			m_ButtonPopupTextSprite.SetFrame(2);
		}
		
		m_ButtonPopupTextSprite.SetX(1145);
		m_ButtonPopupTextSprite.SetY(614);
		m_ButtonPopupTextSprite.Draw(0, 0,1);
		
		Lib.GAniFrameDraw(m_ButtonAni, 0, 0, 0, m_Button[START_SLOT_SETTING].m_Press, 0xff, 1.0f, 0, false);
		if(m_Button[START_SLOT_SETTING].m_Press == 0)
		{
			m_ButtonPopupTextSprite.SetFrame(3);
		}
		else
		{
			m_ButtonPopupTextSprite.SetFrame(4);			
		}
		
		m_ButtonPopupTextSprite.SetX(929);
		m_ButtonPopupTextSprite.SetY(604);
		m_ButtonPopupTextSprite.Draw(0, 0,1);
		
		
	}

	/**
	 * Draws each of the 20 cards, lifted and faded by distance from the strip center, then the
	 * stage-info button.
	 */
	private static void DrawStage() 
	{
		int WorldHaveStar = 0;
		
		for(int i=0; i < 20; i++)
		{
			
			// 획득한 별을 센다
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&1) != 0)
			{
				WorldHaveStar++;
			}
			
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&2) != 0)
			{
				WorldHaveStar++;
			}
			
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&4) != 0)
			{
				WorldHaveStar++;
			}
			
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&8) != 0)
			{
				WorldHaveStar++;
			}
			
			if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&0x10) != 0)
			{
				WorldHaveStar++;
			}
			
			// Card X is the scroll position minus half the 282-pixel card width, i.e. 141 pixels
			// left of it.
			int X = (int) (m_ScrollUI.GetObjPosX(i) - (m_ScrollUI.GetObjectWidth() * 0.5f)); 
			int Y = m_ScrollUI.GetObjPosY(i) + 0; 
			
			//포커스 차이를 알아내서 스케일을 조절한다. ratio가 1이면 포커스에 있는것.
			int OutX = (int) (MAPSCROLL_POSX + (MAPSCROLL_POSW - MAPSCROLL_POSX) * 0.5f - (X + m_ScrollUI.GetObjectWidth() * 0.5f));
			float ScaleX = 1.f - (Math.min(Math.abs(OutX), 200.f) / 200.f);
			
			
			Y =  (int) ( Y + -50.f * ScaleX ) ;
			
			float Scale = 1.f;
			
			int Alpha = (int) (125.f + (130.f * ScaleX));
			
			Lib.GAniFrameDraw(m_StageAni, X, Y, 4, 0, 0xff, Scale, 0, false);
			Lib.ExStringDraw(i+1,X+38, Y+72 , TSystem.RGBAToColor(188, 226, 43, 0xFF), 1, 0, 8, 26);
			// Stage names start at text index 145 with 20 per world, e.g. world 1, card 3 reads
			// entry 168.
			Lib.ExStringDraw(Define.g_TextData[m_iSelectWorld * 20 + 145 + i],X+74, Y+72 , TSystem.RGBAToColor(255, 255, 255, 0xFF), 1, 0, 7, 24 );
			
			
			// Minimaps, focus frame and stars are drawn only for cards the scroll reports as
			// visible; a missing minimap is loaded here on first sight.
			if(m_ScrollUI.CheckObjectOver(i))
			{
				if(m_SptMap[m_iSelectWorld * 20 + i] == null)
				{
					MiniMapLoad(m_iSelectWorld * 20 + i);
				}
				if(m_SptMap[m_iSelectWorld * 20 + i] != null)
				{
					// A locked card still shows its minimap but gets lock overlay frame 19 on top.
					if(CheckPlayGrade(i))
					{
						Lib.GImageDraw(m_SptMap[m_iSelectWorld * 20 + i], X+18, Y+95, 0, TSystem.RGBAToColor(255, 255, 255, 0xFF), Scale, 0, false);
					}
					else
					{
						Lib.GImageDraw(m_SptMap[m_iSelectWorld * 20 + i], X+18, Y+95, 0, TSystem.RGBAToColor(255, 255, 255, 0xFF), Scale, 0, false);
						Lib.GAniFrameDraw(m_StageAni, X, Y, 19, 0, 0xff, Scale, 0, false);
						
						int index = m_iSelectWorld * 20 + i;	
					}
				}
						
				if(i == m_ScrollUI.GetFocusIndex())
				{
					Lib.GAniFrameDraw(m_StageAni, X, Y, 27, 0, 0xff, 1.0f, 0, false);
				}
				
				// Stars of stage i appear only when CheckPlayGrade passes for i and for i + 1,
				// that is once the clear index has reached i + 1.
				if(CheckPlayGrade(i) && (i != 20) && CheckPlayGrade(i + 1))
				{
					// 별 
					if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&1) != 0)
					{
						Lib.GAniFrameDraw(m_StageAni, X, Y, 7, 0, 255, Scale, 0, false);
					}
					
					if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&2) != 0)
					{
						Lib.GAniFrameDraw(m_StageAni, X, Y, 7, 1, 0xff, Scale, 0, false);
					}
					
					if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&4) != 0)
					{
						Lib.GAniFrameDraw(m_StageAni, X, Y, 7, 2, 0xff, Scale, 0, false);
					}
					
					if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&8) != 0)
					{
						Lib.GAniFrameDraw(m_StageAni, X, Y, 7, 3,0xff, Scale, 0, false);
					}
					
					if((TGame.g_StageInfo[m_iSelectWorld].m_acStar[i]&0x10) != 0)
					{
						Lib.GAniFrameDraw(m_StageAni, X, Y, 7, 4,0xff, Scale, 0, false);
					}
				}
				
				
			
				// The newly won stars animate only on the card of the recorded world and stage;
				// each frame is shown for two updates because the counter is halved.
				if(m_PrevStarAniFrame != -1)
				{					
					if(m_iSelectWorld == m_iPrevWorld && i == m_iPrevStage)
					{
						if((m_iPrevStar & 1) != 0)
						{
							Lib.GAniFrameDraw(m_StageAni, X, Y, 20, m_PrevStarAniFrame/2, Alpha, Scale, 0, false);
						}
						
						if((m_iPrevStar & 2) != 0)
						{
							Lib.GAniFrameDraw(m_StageAni, X, Y, 21, m_PrevStarAniFrame/2, Alpha, Scale, 0, false);
						}
						
						if((m_iPrevStar & 4) != 0)
						{
							Lib.GAniFrameDraw(m_StageAni, X, Y, 22, m_PrevStarAniFrame/2,Alpha, Scale, 0, false);
						}
						
						if((m_iPrevStar & 8) != 0)
						{
							Lib.GAniFrameDraw(m_StageAni, X, Y, 23, m_PrevStarAniFrame/2, Alpha, Scale, 0, false);
						}
						
						if((m_iPrevStar & 0x10) != 0)
						{
							Lib.GAniFrameDraw(m_StageAni, X, Y, 24, m_PrevStarAniFrame/2, Alpha, Scale, 0, false);
						}
					}
				}
				// boss 스테이지 체크
				if(Define.g_StageData.m_BossState[m_iSelectWorld * 20 + i])
				{
					Lib.GAniFrameDraw(m_StageAni, X, Y, 5, 0, Alpha, Scale, 0, false);
				}
			}
		}
		
		
		
		Lib.GAniFrameDraw(m_StageAni, 0, 0, 6, m_Button[START_DETAILRANK].m_Press, 0xff, 1.0f, 0, false);			
		Lib.ExStringDraw(Define.g_TextData[1141], 639, 472, TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 8, 25);
		
		
		for(int i=0; i < 20; i++)
		{
			int X = MAPSCROLL_POSX + (int)( 0);
			int Y = BUTTON_MapY;			
			
			if(BUTTON_MapW + X < 0 || X > TGame.g_ScreenSize_W)
				continue;
			
			int i1 = X + (int)(BUTTON_MapW * 0.5);			
			
			//포커스 차이를 알아내서 스케일을 조절한다. ratio가 1이면 포커스에 있는것.
			int OutX = CENTER_MAPX -X ;
			OutX =  Math.abs(OutX);
			OutX = CENTER_MAPX - OutX;
			
			float MaxScale = 0.37f;
			float MinScale = 0.8f;
			
			float Scale = (float)OutX / CENTER_MAPX * MaxScale + MinScale;
			
			int ProfilImgY = Y + (int)(BUTTON_MapH *(MinScale + MaxScale ) -  BUTTON_MapH * Scale);
			
			TSprite tempSpr = null;
			
			if(tempSpr != null) // 프로필 사진을 그린다.
			{
				Lib.GImageDraw(tempSpr, X + PROFILIMG_OFFSETX, ProfilImgY + PROFILIMG_OFFSETY, 0, TSystem.RGBAToColor(255, 255, 255, 0xFF), 0.6f, 0, false);
			}
		}
	}
	
	
		
	/**
	 * Draws the stage-info popup for the focused stage: shared header, minimap, name, wave count
	 * and clear reward, then either the drop and quest tab or the creep preview tab.
	 */
	private static void DrawRanking()
	{
		Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 204), true);
	
		// The two tab frames swap between pressed and normal so the selected tab looks raised.
		if(m_RankPopupBaseState)
		{
			Lib.GAniFrameDraw(m_StageInfoAni, 0, 0, 0, 0, 0xff, 1.0f, 0, false);
			
			Lib.ExStringDraw(Define.g_TextData[1182], 840, 196, TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 8, 25);
			Lib.ExStringDraw(Define.g_TextData[1118], 840, 370, TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 8, 25);
						
			Lib.GAniFrameDraw(m_StageInfoAni, 0, 0, 2, 0, 0xff, 1.0f, 0, false);
			Lib.GAniFrameDraw(m_StageInfoAni, 0, 0, 3, 1, 0xff, 1.0f, 0, false);
		}
		else
		{
			Lib.GAniFrameDraw(m_StageInfoAni, 0, 0, 0, 1, 0xff, 1.0f, 0, false);
			
			Lib.ExStringDraw(Define.g_TextData[1144], 840, 196, TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 8, 25);
						
			Lib.GAniFrameDraw(m_StageInfoAni, 0, 0, 2, 1, 0xff, 1.0f, 0, false);
			Lib.GAniFrameDraw(m_StageInfoAni, 0, 0, 3, 0, 0xff, 1.0f, 0, false);
		}
		
		Lib.ExStringDraw(Define.g_TextData[TextLibrary.GetTextIndex("TextIndex_StageInfo_Tab1")], 749, 156, TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 8, 24);
		Lib.ExStringDraw(Define.g_TextData[TextLibrary.GetTextIndex("TextIndex_StageInfo_Tab2")], 933, 156, TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 8, 24);
		
		// The minimap appears only if it was already loaded; nothing is loaded here.
		if(m_SptMap[m_iSelectWorld*20 + m_ScrollUI.GetFocusIndex()] != null) // 미니맵을 그린다.
		{
			Lib.GImageDraw(m_SptMap[m_iSelectWorld*20 + m_ScrollUI.GetFocusIndex()], 305, 247, 0, TSystem.RGBAToColor(255, 255, 255, 0xFF), 1, 0, false);
		}
		
		Lib.ExStringDraw(m_ScrollUI.GetFocusIndex() + 1, 325, 224, TSystem.RGBAToColor(188, 226, 43, 0xFF), 1, 0, 8, 26);
		
		Lib.ExStringDraw(Define.g_TextData[m_iSelectWorld * 20 + 145 + m_ScrollUI.GetFocusIndex()], 361, 224, TSystem.RGBAToColor(51, 51, 51, 0xFF), 1, 0, 7, 24 );
		
		
		
		int Index = Define.g_StageData.GetStageIndex(m_iSelectWorld, m_ScrollUI.GetFocusIndex());
		
		String Text = String.format("%d WAVE", Define.g_StageData.m_WaveNum[Index]);
		Lib.ExStringDraw(Text, 433, 440, TSystem.RGBAToColor(107, 127, 5, 0xFF), 1, 0, 8, 26);
		
		int Stage = GetStageIndex(m_iSelectWorld,m_ScrollUI.GetFocusIndex());
		
		m_WidgetItem.SetRGBA(0, 0, 0, 255);
		m_WidgetItem.SetItemId(Define.g_StageData.m_CompleteItemIndex[Stage]);
		m_WidgetItem.SetItemCount(Define.g_StageData.m_CompleteItemNum[Stage]);
		m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
		m_WidgetItem.SetAlign(8);
		m_WidgetItem.Draw(559, 538, 1.0f);
		
		
		Lib.GAniFrameDraw(m_StageInfoAni, 0, 0, 1, m_DetailRankButton[0].m_Press, 0xff, 1.0f,0, false);
		
		Lib.ExStringDraw(Define.g_TextData[1141], 248, 144, TSystem.RGBAToColor(255, 255, 255, 255), 1, 0, 7, 32);
		
		Lib.ExStringDraw(Define.g_TextData[1143], 379, 570, TSystem.RGBAToColor(0x75, 0x2F, 0x2F, 0xFF), 1, 0, 8, 23);
		
		if(m_RankPopupBaseState)
		{
			m_WidgetItem.SetItemCount(0);
			m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
			for(int i=0; i < m_StageDropDate.GetDropSize(); ++i )
			{
				// Drop items fill rows of four at 90-pixel spacing from (707, 448); item 5 sits at
				// column 1, row 1, i.e. (797, 538).
				int X = (i%4) * 90 + 707;
				int Y = (i/4) * 90 + 448;
				
				Lib.GAniFrameDraw(m_StageInfoAni, X, Y, 4, 0, 0xff, 1.0f, 0, false);
				
				m_WidgetItem.SetItemId(m_StageDropDate.GetDropItem(i));
				m_WidgetItem.Draw(X, Y, 1f);
			}
			
			// A negative quest ID means no quest. The title is text QuestID + 285 and the detail
			// format is QuestID + 296; IDs 8 and 9 fill it with text QuestValue + 356, every other
			// ID with the number itself.
			if(Define.g_StageData.m_QuestID[Index] >= 0)
			{
				int QueatID = Define.g_StageData.m_QuestID[Index];
				int QuestVar = Define.g_StageData.m_QuestValue[Index];
				
				Lib.ExStringDraw(Define.g_TextData[QueatID + 285], 838, 258, TSystem.RGBAToColor(255, 255, 255, 0xFF), 1, 0, 8, 24);		
				if(QueatID == 8 || QueatID == 9)
				{
					String info = String.format(Define.g_TextData[QueatID + 296], Define.g_TextData[QuestVar + 356]);
					Lib.ExStringDraw(info, 839, 301, TSystem.RGBAToColor(255, 255, 255, 0xFF), 1, 0, 8, 19);	
				}
				else
				{
					String info = String.format(Define.g_TextData[QueatID + 296], QuestVar);
					Lib.ExStringDraw(info, 839, 301, TSystem.RGBAToColor(255, 255, 255, 0xFF), 1, 0, 8, 19);					
				}
			}
		}
		else
		{	
			
			// Creep icons fill five columns of 74 by 88 cells anchored on the scroll's first
			// object, clipped to the preview area.
			TDraw.SetClipArea(645, 230, 395, 364);
			for(int i=0; i < m_WaveData.GetSimpleSize(); ++i )
			{
				int X = (i%5) * 74 + m_CreepScrollUI.GetObjPosX(0);
				int Y = (i/5) * 88 + m_CreepScrollUI.GetObjPosY(0);
				
				m_PreviewIconAni.SetFrame(m_WaveData.GetSimpleNo(i)); // creep no
				m_PreviewIconAni.Draw(X, Y, 1.0f);
			}
			TDraw.ReleaseSetClipArea();
		}
	}

	/**
	 * Preloads slots from focus - 2 to focus + 4 clamped to 0..19; focus 0 loads 0 to 4, focus 18
	 * loads 16 to 19.
	 */
	private static void MiniMapLoad()
	{
		int Index = m_ScrollUI.GetFocusIndex() - 2;
		Index = Math.max(0, Index);
		
		int Max = m_ScrollUI.GetFocusIndex() + 5;
		Max = Math.min(20, Max);
		for(int i = Index; i < Max; ++i)
		{
			MiniMapLoad(i);
		}
	}
	
	/**
	 * Loads one minimap, named from the stage table's minimap world and stage for that index, only
	 * while resources are loaded and the slot is still empty.
	 */
	private static void MiniMapLoad(int Index)
	{
		if(m_bLoad)
		{
			if(m_SptMap[Index] == null)
			{
				m_SptMap[Index] = new TSprite();			
				new String();
				
				String fileName = String.format("minimap_%d_%d", Define.g_StageData.m_MiniMapWorld[Index], Define.g_StageData.m_MiniMapStage[Index]);
				m_SptMap[Index] = GameState.g_SpriteManager.GetSprite(fileName);
			}
		}
	}
	
	/**
	 * Walks all 140 slots, deleting each loaded sprite and nulling the slot so a later MiniMapLoad
	 * reloads it.
	 */
	public static void MiniMapDelete()
	{
		for(int i = 0; i < 140; i++)
		{
			if(m_SptMap[i] != null)
			{
				GameState.g_SpriteManager.DeleteSprite(m_SptMap[i]);
				m_SptMap[i] = null;
			}
		}
	}
	
	private static void UpdateCommon()
	{
		// Re-enables input each frame, which ends the block set when the friend popup's OK starts
		// a game.
		m_bKeyEnable = true;
		if(m_ScrollUI.GetFocusIndex() != m_SelectStage)
		{		
			m_SelectStage = m_ScrollUI.GetFocusIndex();
			
			GameState.g_SpriteManager.PlaySound("sound_ui_drag", false);
		}
		
		
		// Loads minimaps for every visible card of the current world, so scrolling fetches new
		// maps as cards come into view.
		for(int i = 0; i < 20; i++)
		{
			if(!m_ScrollUI.CheckObjectOver(i))
			{
				continue;
			}
			
			if(m_SptMap[m_iSelectWorld * 20 + i] == null)
			{
				MiniMapLoad(m_iSelectWorld * 20 + i);				
			}
		}
	
		
		// Ends the star animation after GetFrameNumber(20) * 2 updates, two per animation frame,
		// matching the halved counter in DrawStage.
		if(m_PrevStarAniFrame != -1)
		{
			m_PrevStarAniFrame++;
			if(m_StageAni.GetFrameNumber(20) * 2 <= m_PrevStarAniFrame)
			{
				m_PrevStarAniFrame = -1;				
			}
		}
		
		if(!m_Interpolation.IsPlay())
		{
			m_Interpolation.Update();
		}
		
	}
	
	private static void UpdateRanking()
	{
		m_CreepScrollUI.Update();
	}
	
	/**
	 * Lets other code switch the screen mode directly, without the checks the buttons perform.
	 */
	static void SetState(int State)
	{
		m_iCurState = State;		
	}
	
	/**
	 * Re-applies the current focus index after the world changes, then preloads minimaps around
	 * it.
	 */
	private static void SetSelectWorld(int World)
	{
		m_iSelectWorld = World;		
		m_ScrollUI.SetFocusIndex(m_ScrollUI.GetFocusIndex());
		
		MiniMapLoad();
	}
	
	/**
	 * Lists unplayed friends, unplayed invited friends, played friends, then played invited
	 * friends; iCount is the row index shared across the four groups. KeyUpFriend walks the first
	 * two groups in the same order, so the two must change together.
	 */
	private static void DrawFriend()
	{
		Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 204), true);
		Lib.GAniFrameDraw(m_PopupFriendSelectAni, 0, 0, 0, 0, 0xff, 1.0f,0, false);
		Lib.ExStringDraw(Define.g_TextData[1254], 449,109 , TSystem.RGBAToColor(0xFF, 0xFF, 0xFF, 0xFF), 1, 0, 8, 33);
		Lib.GAniFrameDraw(m_PopupFriendSelectAni, 0, 0, 1, m_SubButton[BUTTON_FRIEND_CANCEL].m_Press, 0xff, 1.0f,0, false);
		Lib.GAniFrameDraw(m_PopupFriendSelectAni, 0, 0, 4, m_SubButton[BUTTON_FRIEND_OK].m_Press, 0xff, 1.0f,0, false);
		Lib.ExStringDraw(Define.g_TextData[787], 832,528 , TSystem.RGBAToColor(0xFF, 0xFF, 0xFF, 0xFF), 1, 0, 8, 33);
		
		// 타이틀 표시
		Lib.ExStringDraw(Define.g_TextData[1325], 743,115 , TSystem.RGBAToColor(0x14, 0x14, 0x14, 0xFF), 1, 0, 8, 20);
		
		
		int iCount = 0;
		
		
		// 친구 목록 영역으로 클리핑
		TDraw.SetClipArea(357, 152, 601, 321);
		
		//player 설정후 플레이 안한 친구를 먼저 보여준다.
		for (int i = 0; i < Define.g_iFriendCount; ++i)
		{
			if(Define.g_GameFriend[i].m_iPlayTime > 0 )
				continue;
			
			int iX = m_FriendScrollUI.GetObjPosX(iCount);
			int iY = m_FriendScrollUI.GetObjPosY(iCount);
			DrawFriendElement(iX, iY, Define.g_GameFriend[i].m_sLeaderSlotTID, Define.g_GameFriend[i].m_cLeaderSlotLevel, Define.g_GameFriend[i].m_sStrNickName, Define.g_GameFriend[i].m_iPlayTime, false);
			iCount++;
		}
		
		//초대한 친구가 있다면 보여준다.
		for (int i = 0; i < Define.g_iInviteFriendCount; ++i)
		{
			if(Define.g_InviteGameFriend[i].m_iPlayTime > 0 )
				continue;
			
			int iX = m_FriendScrollUI.GetObjPosX(iCount);
			int iY = m_FriendScrollUI.GetObjPosY(iCount);			
			DrawFriendElement(iX, iY, Define.g_InviteGameFriend[i].m_sLeaderSlotTID, Define.g_InviteGameFriend[i].m_cLeaderSlotLevel, Define.g_InviteGameFriend[i].m_sStrNickName, Define.g_InviteGameFriend[i].m_iPlayTime, true);
			iCount++;
		}
		
		//플레이 카운트가 0이 아닌 친구 엘리먼트이다.
		for (int i = 0; i < Define.g_iFriendCount; ++i)
		{
			if(Define.g_GameFriend[i].m_iPlayTime == 0 )
				continue;
			
			int iX = m_FriendScrollUI.GetObjPosX(iCount);
			int iY = m_FriendScrollUI.GetObjPosY(iCount);
			DrawFriendElement(iX, iY, Define.g_GameFriend[i].m_sLeaderSlotTID, Define.g_GameFriend[i].m_cLeaderSlotLevel, Define.g_GameFriend[i].m_sStrNickName, Define.g_GameFriend[i].m_iPlayTime, false);
			iCount++;
		}
		
		//초대한 친구가 있다면 보여준다.
		for (int i = 0; i < Define.g_iInviteFriendCount; ++i)
		{		
			if(Define.g_InviteGameFriend[i].m_iPlayTime == 0 )
				continue;
			
			int iX = m_FriendScrollUI.GetObjPosX(iCount);
			int iY = m_FriendScrollUI.GetObjPosY(iCount);
			DrawFriendElement(iX, iY, Define.g_InviteGameFriend[i].m_sLeaderSlotTID, Define.g_InviteGameFriend[i].m_cLeaderSlotLevel, Define.g_InviteGameFriend[i].m_sStrNickName, Define.g_InviteGameFriend[i].m_iPlayTime, true);
			iCount++;
		}
		
		
     	
		TDraw.ReleaseSetClipArea();
	}
	
	/**
	 * Draws one friend row; played friends (iPlayTime > 0) fade to alpha 178 and show no point
	 * reward.
	 */
	private static void DrawFriendElement(int iX, int iY, int iTower, int iLevel, String pNickName, int iPlayTime, boolean bInvite)
	{
		//스크롤시 짤려보이는 부분제거 
		if((iY < 157) && (iY + 82) < 157)
		{
			return;
		}
		
		if(iY > 512)
		{
			return;
		}
		
		
		int iAlpha = 0xff;
		if(iPlayTime > 0)
		{
			iAlpha = 178;
		}
		
		Lib.GAniFrameDraw(m_PopupFriendSelectAni, iX, iY, 2, 0, iAlpha, 1.0f, 0, false);
		
		int dwColor = TSystem.RGBAToColor(51, 51, 51, iAlpha);
		
		int iID = Define.GetTowerIndex(iTower);
		
		ItemInfo Temp_ItemInfo = new ItemInfo();
		Temp_ItemInfo.m_sItemID = (short)iTower;
		
		// GetTowerIndex below zero means no tower data, so both the icon and the attack-state
		// frame are skipped.
		if(iID >= 0)
		{
			
			m_WidgetItem.SetItemId(iTower);
			m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
			m_WidgetItem.Draw(TOWER_X + iX + 42, TOWER_Y + iY + 42, 0.82f);
		}
		
		dwColor = TSystem.RGBAToColor(51, 51, 51, iAlpha);
		Lib.ExStringDraw(pNickName, iX + NICKNAME_X, iY + NICKNAME_Y, dwColor, 1, 0, 7, 21);
		
		String pLevel;	
		pLevel = String.format("LV.%d", iLevel);
		
		dwColor = TSystem.RGBAToColor(255, 255, 255, iAlpha);	
		// Unplayed rows show the reward KeyUpFriend uses: 5 for invited friends and 10 for
		// friends.
		if(iPlayTime == 0)
		{
			if(bInvite)
			{
				Lib.ExStringDraw(5, iX + RECVPOINT_X, iY + RECVPOINT_Y, dwColor, 1, 0, 7, 23);
			}
			else
			{
				Lib.ExStringDraw(10, iX + RECVPOINT_X, iY + RECVPOINT_Y, dwColor, 1, 0, 7, 23);
			}
		}		
		
		dwColor = TSystem.RGBAToColor(0xFC, 0xFF, 0x23, iAlpha);	
		Lib.ExStringDraw(pLevel, iX + UNITNAME_X, iY + UNITNAME_Y, dwColor, 1, 0, 7, 23);	
		
		dwColor = TSystem.RGBAToColor(255, 255, 255, iAlpha);	
		Lib.ExStringDraw(Define.g_TextData[356 + Temp_ItemInfo.GetTowerTypeIndex()], iX + NICKNAME_X+ 66, iY + UNITNAME_Y, dwColor, 1, 0, 7, 23);	
		
		if(iID >= 0)
		{
			// Attack state 1 uses frame 0, state 2 frame 2, and any other value frame 1.
			int towerState = 0;
			if(Define.g_TowerData[iID].m_atkState == 1)
			{			
				towerState = 0;
			}		
			else if(Define.g_TowerData[iID].m_atkState == 2)
			{			
				towerState = 2;
			}		
			else
			{			
				towerState = 1;
			}
			Lib.GAniFrameDraw(m_PopupFriendSelectAni, iX, iY, 3, towerState, iAlpha, 1.0f, 0, false); 
		}
		
		// The currently picked friend, matched by nickname, gets the highlighted row frame.
		if(pNickName.equals(TGame.g_GamePlayData.m_strNick))
		{
			Lib.GAniFrameDraw(m_PopupFriendSelectAni, iX, iY, 2, 1, iAlpha, 1.0f, 0, false);
		}
	}
	
	/**
	 * Release in the friend popup: cancel returns to the strip, OK starts the game for the focused
	 * stage, and a tapped row picks or unpicks a friend.
	 */
	static void KeyUpFriend(int iX, int iY)
	{

		if(m_SubButton[BUTTON_FRIEND_CANCEL].m_Press == 1)
		{
			m_iCurState = STATE_COMMON;			
			GameState.g_SpriteManager.PlaySound("sound_ui_xbutton", false);
		}
		
		// Starting saves the boost choices, sets play type 1, and passes the flat stage index,
		// world * 20 + focus, to GameStartButton; the point event is sent only if a friend is
		// picked.
		if(m_SubButton[BUTTON_FRIEND_OK].m_Press == 1)
		{
			// 키값을 다 사용할수 없게 한다.		
			m_bKeyEnable = false;	

			TGame.g_GamePlayData.m_iGameClearTip = false;	// 게임시작을 누르면 저장된 안내멘트 사라지게끔

			m_BoostBuyUI.Save();
			
			TGame.g_GamePlayData.m_iPlayType = 1; 
			GameState.g_gameCommonUI.GameStartButton(GetStageIndex(m_iSelectWorld, m_ScrollUI.GetFocusIndex()));
			
			m_SelectState = 0;
			m_iCurState	= STATE_COMMON;
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
			
			// 친구 포인트 획득 로그
			if(TGame.g_GamePlayData.m_iWithFrindID > 0)
				Analytics.SendEvent("Economy", "Point_Earn", "", "", "friend", m_FrindPointValue);
		}
		
		// KeyUp returns the tapped row index or -1; the row is matched by walking unplayed friends
		// then unplayed invited friends, so a row from the played groups selects nobody.
		int iNum = m_FriendScrollUI.KeyUp(iX, iY);
		
		if(iNum != -1)
		{
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
			
			int iCount = 0;
			//먼저 플레이 카운트외 0인경우 때의 친구 엘리먼트이다.
			for (int i = 0; i < Define.g_iFriendCount; ++i)
			{
				if(Define.g_GameFriend[i].m_iPlayTime > 0 )
					continue;
				
				if(iNum == iCount)
				{
					// Tapping the already selected friend again deselects them.
					if(TGame.g_GamePlayData.m_strNick.equals(Define.g_GameFriend[i].m_sStrNickName))
					{
						TGame.g_GamePlayData.m_strNick = "";
						TGame.g_GamePlayData.m_iWithFrindID = 0;
					}
					else
					{
						// Picking stores the friend's server ID, leader tower and level for the
						// game plus the nickname used for highlighting; tapping the same nickname
						// again clears them.
						TGame.g_GamePlayData.m_iWithFrindID = Define.g_GameFriend[i].m_iServerID;
						TGame.g_GamePlayData.m_iFrindTowerIndex = Define.g_GameFriend[i].m_sLeaderSlotTID;
						TGame.g_GamePlayData.m_iFriendTowerLV = Define.g_GameFriend[i].m_cLeaderSlotLevel;
						TGame.g_GamePlayData.m_strNick = Define.g_GameFriend[i].m_sStrNickName;
						
						m_FrindPointValue = 10;
					}
					return;
				}
				iCount++;
			}
			
			for (int i = 0; i < Define.g_iInviteFriendCount; ++i)
			{
				if(Define.g_InviteGameFriend[i].m_iPlayTime > 0 )
					continue;
				
				if(iNum == iCount)
				{
					if(TGame.g_GamePlayData.m_strNick.equals(Define.g_InviteGameFriend[i].m_sStrNickName))
					{
						TGame.g_GamePlayData.m_strNick = "";
						TGame.g_GamePlayData.m_iWithFrindID = 0;
					}
					else
					{
						TGame.g_GamePlayData.m_iWithFrindID = Define.g_InviteGameFriend[i].m_iServerID;
						TGame.g_GamePlayData.m_iFrindTowerIndex = Define.g_InviteGameFriend[i].m_sLeaderSlotTID;
						TGame.g_GamePlayData.m_iFriendTowerLV = Define.g_InviteGameFriend[i].m_cLeaderSlotLevel;
						TGame.g_GamePlayData.m_strNick = Define.g_InviteGameFriend[i].m_sStrNickName;
						
						m_FrindPointValue = 5;
					}
					return;
				}
				iCount++;
			}			
			return;
		}
		
			
		
		
	}
	
	/**
	 * Stores a finished play's star bitmask, world and stage; the next init animates them only if
	 * the mask has any star bit set.
	 */
	static void SetPrevStar(char Star, int World, int Stage)
	{
		m_iPrevWorld = World;
		m_iPrevStage = Stage;
		m_iPrevStar = Star;
		m_PrevPlayState = true;
	}

}
