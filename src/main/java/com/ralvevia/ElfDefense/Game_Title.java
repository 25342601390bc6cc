/*
 * Runs the title screen as a static state machine driven from outside by init, LoadData, update,
 * draw and the key callbacks. m_state moves from logo to terms to main: draw advances the splash
 * screens by counting frames, and a touch release moves terms to main. In the main state, update
 * walks m_iServerState through patch download, data load, login-server connect and login. It then
 * walks m_iServerProc through the check request, main-server connect, authentication and friend
 * requests to a success screen, where a tap starts the intro or loading. All fields are shared
 * statics, and init must run before update, draw or the key handlers, because those use the
 * buttons and the terms popup that init creates.
 */
package com.ralvevia.ElfDefense;

import android.os.SystemClock;

import engine.app.FacebookManager;
import engine.app.SArea;
import engine.app.TAni;
import engine.app.TClientNetwork;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;
import engine.app.TUpdate;

public class Game_Title
{
	/**
	 * Values of m_state, which draw dispatches on; init starts at TITLE_LOGO, and within this
	 * class TITLE_KAKAO is only ever left, never entered.
	 */
	private static final int TITLE_KAKAO = 0;
	private static final int TITLE_LOGO = 1;
	private static final int TITLE_TERMS = 2;
	private static final int TITLE_MAIN = 3;

	/**
	 * Number of draw calls TitleKAKAODraw spends on its splash, including a 10-frame fade at each
	 * end.
	 */
	public static final int TITLE_KAKAO_FRAME	= 60;
	public static final int TITLE_LOGO_FRAME = 24;

	/**
	 * Draw calls each intro animation frame is held for; it also seeds ibWaitFrame, the countdown
	 * before the inner server steps begin.
	 */
	public static final int INTRO_DELAY = 3;


	private static TSprite m_SprLogo = new TSprite();
	private static TAni m_AniLogo    = new TAni();


	private static TSprite m_SprTitle = new TSprite();
	private static TAni m_AniTitle    = new TAni();

	private static TSprite m_LeaveSpr	= new TSprite();
	private static TSprite m_CommonSpr	= new TSprite();
	private static TAni m_LeaveAni = new TAni();

	private static TSprite m_IntroSprite = new TSprite();
	private static TAni m_IntroAni = new TAni();

	private static TSprite m_PatchSpr = new TSprite();
	private static TAni m_PatchAni = new TAni();

	/**
	 * Yes/No buttons of the leave popup, indexed by POPUP_LEAVE_YES_BUTTON and
	 * POPUP_LEAVE_NO_BUTTON; init creates them.
	 */
	private static Button[] m_PopupYesNoButton = new Button[2];

	public static WidgetAni m_IntroSkipAni = new WidgetAni();

	/**
	 * Current intro action (0 or 1); update moves it from 0 to 1 once action 0 has played through.
	 */
	public static int m_iNowIntroAniCur;
	/**
	 * Draw-call counter within the current intro action; draw increments it and divides it by
	 * INTRO_DELAY to pick the shown frame.
	 */
	public static int m_iNowIntroAniFrame;
	/**
	 * Index of the intro scene, 0 to MAX_INTRO - 1, which selects what LoadIntroData loads and
	 * which captions are drawn.
	 */
	public static int m_IntroFrame;

	private static int m_state = 0;
	/**
	 * Draw calls spent in the current splash state; the terms and success screens also use it as
	 * the counter for their blinking prompt.
	 */
	private static int m_stateFrame = 0;

	public static final int TITLE_BUTTON_LOGIN	= 0;
	public static final int TITLE_BUTTON_GUEST	= 1;
	public static final int TITLE_BUTTON_LOGIN2		= 2;
	public static final int TITLE_TUTORIAL_SKIP	= 3;
	public static final int TITLE_BUTTON_MAX		= 4;

	/**
	 * Title buttons indexed by the TITLE_BUTTON_* constants; init fills them and sets their
	 * rectangles by login mode.
	 */
	private static Button m_Button[] = new Button[TITLE_BUTTON_MAX];

	public static TUpdate clUpdate;

	public static final int UPDATE_CHECK = 0;
	public static final int UPDATE_COMPLETE = 1;


	private static long m_StartTime = 0;
	/**
	 * Outer login step: only 0 and 1 from the MAINPROC_* set are used here, then 2 to 6 from the
	 * *_FACEBOOK set; -1 matches no branch and stalls update.
	 */
	public static int m_iServerState;

	public static final int MAINPROC_SERVERNOTICECONNECT	= 0;
	public static final int MAINPROC_SERVERLIST				= 1;
	public static final int MAINPROC_NOTICEVIEW				= 2;
	public static final int MAINPROC_KAKAO					= 3;
	public static final int MAINPROC_SERVERCONNECT			= 4;
	public static final int MAINPROC_AUTH					= 5;
	public static final int MAINPROC_GETFILELIST			= 6;
	public static final int MAINPROC_GETFRIEND				= 7;
	public static final int MAINPROC_SERVERCONNECTSUCCESS	= 8;
	public static final int MAINPROC_INTROVIEW				= 9;

	/**
	 * Inner server step, advanced only while m_iServerState is COMPLETE_FACEBOOK; keyUp and
	 * TItleMainDraw also read it.
	 */
	public static int m_iServerProc = 0;
	public static int[] iFileVersion = new int[30];
	public static int[] iWaveFileVersion = new int[1000];
	public static short[] iWaveFileNo = new short[1000];

	/**
	 * Main server address; MAINPROC_KAKAO waits until m_ServerIP is non-null and m_ServerPort is
	 * non-zero before connecting.
	 */
	public static String m_ServerIP;
	public static short m_ServerPort;
	public static String m_UserID;

	/**
	 * Reset to 0 when the check request is sent; SetResponseTime adds to it, and
	 * MAINPROC_NOTICEVIEW moves on only once it equals -1.
	 */
	public static long m_ResponseTime = 0;

	/**
	 * Latch so DisconnectGameByFail is called at most once while the network stays down.
	 */
	public static boolean bCheckConnectNetwork = false;

	/**
	 * Guards LoadData against loading twice; ReleaseData clears it.
	 */
	public static boolean m_bLoadData = false;
	/**
	 * True while the leave popup is shown; it routes input to the Yes/No buttons and makes
	 * TItleMainDraw draw the popup.
	 */
	public static boolean m_bLoadOutAni = false;
	public static boolean m_bLoadIntro = false;
	/**
	 * Set by SetServerState; once true, TItleMainDraw shows server status instead of login buttons
	 * and keyUp ignores login buttons.
	 */
	public static boolean m_bLogin = false;
	/**
	 * Set by the No button; after that, every leave-popup input path returns early.
	 */
	public static boolean m_bUnregister = false;

	/**
	 * Incremented on each update; drives the patch spinner frame and the tip reroll every 500
	 * ticks.
	 */
	public static int m_AniFrame = 0;

	/**
	 * Stored as right minus width, so LOGIN_X = 812 - 344 = 468, matching the default login button
	 * rectangle 468,401 to 812,475 in init.
	 */
	public static final int LOGIN_X = 812-344;
	public static final int LOGIN_Y = 475-74;
	public static final int LOGIN_W = 344;
	public static final int LOGIN_H = 74;

	public static final int GUEST_X = 254;
	public static final int GUEST_Y = 222;
	public static final int GUEST_W = 452;
	public static final int GUEST_H = 72;

	/**
	 * Yes spans x 685 to 841 and No spans x 433 to 589, both y 439 to 523, giving two side-by-side
	 * 156x84 buttons.
	 */
	public static final int POPUP_LEAVE_YES_X = 841-156;
	public static final int POPUP_LEAVE_YES_Y = 523-84;
	public static final int POPUP_LEAVE_YES_W = 156;
	public static final int POPUP_LEAVE_YES_H = 84;
	public static final int POPUP_LEAVE_YES_BUTTON		= 0;
	public static final int POPUP_LEAVE_NO_BUTTON		= 1;
	public static final int POPUP_LEAVE_YESNOMAX		= 2;

	public static final int POPUP_LEAVE_NO_X = 589-156;
	public static final int POPUP_LEAVE_NO_Y = 523-84;
	public static final int POPUP_LEAVE_NO_W = 156;
	public static final int POPUP_LEAVE_NO_H = 84;

	/**
	 * Half of a 1280-wide screen, which is 640, the x the status draws pass as a literal.
	 */
	public static final int SERVERMSG_X = 1280/2;
	public static final int SERVERMSG_Y = 509;
	public static final int SERVERMSG_W = 598;

	public static int AniFrame = 0;
	/**
	 * Latch so the auto-login attempt in STAY_FACEBOOK fires only once.
	 */
	public static boolean m_bAutoLogin = false;

	public static TSprite m_sprUnit = new TSprite();
	public static TAni m_aniUnit = new TAni();
	public static TSprite m_sprTower = new TSprite();
	public static TAni m_aniTower = new TAni();

	/**
	 * When true in login mode 0, the auto-login chain skips UcubeLogin and falls through to
	 * GooglePlayLogin, because 0 is neither 7, 9 nor 13.
	 */
	public static boolean m_bUcubeLogin = false;

	/**
	 * Offset into the tip texts; the patch screen draws text 18 + m_TipNum.
	 */
	public static int m_TipNum = 0;

	/**
	 * Counts down one per update in COMPLETE_FACEBOOK before any inner step runs; init does not
	 * reset it.
	 */
	public static int ibWaitFrame = INTRO_DELAY;

	public static PopupAccessTerms	m_PopupAccessTerms;

	/**
	 * While true, draw overlays the patch screen and keyDown and keyUp ignore touches.
	 */
	public static boolean m_bPatch = false;
	public static boolean m_bPatchDataLoad = false;
	/**
	 * When false, the patch step is skipped, and the login buttons show without waiting for
	 * TUpdate.
	 */
	public static boolean m_Download = true;
	/**
	 * When true, login is marked done at once and the check request uses the stored account ID.
	 */
	public static boolean m_Debug = false;

	/**
	 * m_iServerState values, starting at 2 so they follow MAINPROC_SERVERLIST (1) in that state.
	 */
	public static final int STAY_FACEBOOK			= 2;
	public static final int LOGIN_FACEBOOK			= 3;
	public static final int DATA_FACEBOOK			= 4;
	public static final int FRIEND_FACEBOOK			= 5;
	public static final int COMPLETE_FACEBOOK		= 6;

	/**
	 * Number of intro scenes; after scene 6, m_IntroFrame reaches 7 and the intro ends.
	 */
	public static final int MAX_INTRO	= 7;

	public static void init()
	{
		for(int i = 0; i < TITLE_BUTTON_MAX; ++i)
		{
			m_Button[i] = new Button();
		}

		// Login mode 9 gets three buttons in one row; mode 13 gives the login button an empty
		// 0,0-0,0 rectangle; any other mode has only the main login button.
		if( TowerDefence.me.g_GameLogin == 9 )
		{	
			Lib.ButtonSet( m_Button[ TITLE_BUTTON_LOGIN ], 273,  573, 457,  667 );
			Lib.ButtonSet( m_Button[ TITLE_BUTTON_GUEST ], 797,  573, 981,  667 );	
			Lib.ButtonSet( m_Button[ TITLE_BUTTON_LOGIN2], 537,  573, 721,  667 );
		}
		else if( TowerDefence.me.g_GameLogin == 13 )
		{
			Lib.ButtonSet( m_Button[ TITLE_BUTTON_LOGIN ], 0,  0, 0,  0 );
			Lib.ButtonSet( m_Button[ TITLE_BUTTON_GUEST ], 797,  573, 981,  667 );	
			Lib.ButtonSet( m_Button[ TITLE_BUTTON_LOGIN2], 537,  573, 721,  667 );
		}
		else
		{
			Lib.ButtonSet( m_Button[ TITLE_BUTTON_LOGIN ], 468,  401, 812,  475 );
			Lib.ButtonSet( m_Button[ TITLE_BUTTON_GUEST ], 0,  0, 0,  0 );
			Lib.ButtonSet( m_Button[ TITLE_BUTTON_LOGIN2], 0,  0, 0,  0 );
		}

		// The skip button's rectangle is set for every login mode.
		Lib.ButtonSet( m_Button[ TITLE_TUTORIAL_SKIP ], 24,  563, 162,  701 );

		// Resets both machines so a repeated init starts again from the logo with no server step
		// in progress.
		m_state = TITLE_LOGO;
		m_iServerProc = 0;
		m_stateFrame = 0; 
		m_PopupYesNoButton[POPUP_LEAVE_YES_BUTTON]	= new Button();
		Lib.ButtonSet(m_PopupYesNoButton[POPUP_LEAVE_YES_BUTTON], POPUP_LEAVE_YES_X,  POPUP_LEAVE_YES_Y, POPUP_LEAVE_YES_X + POPUP_LEAVE_YES_W,  POPUP_LEAVE_YES_Y + POPUP_LEAVE_YES_H);

		m_PopupYesNoButton[POPUP_LEAVE_NO_BUTTON]	= new Button();
		Lib.ButtonSet(m_PopupYesNoButton[POPUP_LEAVE_NO_BUTTON], POPUP_LEAVE_NO_X,  POPUP_LEAVE_NO_Y, POPUP_LEAVE_NO_X + POPUP_LEAVE_NO_W,  POPUP_LEAVE_NO_Y + POPUP_LEAVE_NO_H);

		m_bLoadOutAni = false;
		m_bLoadIntro = false;

		m_iServerState = MAINPROC_SERVERNOTICECONNECT;

		m_TipNum = Lib.RandomNext() % 12;

		// Network settings per language; languages other than 0, 1 and 2 leave the Define values
		// as they were, and language 1 splits on service 10.
		if(TowerDefence.me.g_GameLanguage == 0)
		{
			Define.GAME_SERVICE_VERSION = 153;
			Define.LOGIN_SERVER_PORT = 13201;
			Define.g_patchURL = "http://patch.example/Patch";
		}
		else if (TowerDefence.me.g_GameLanguage == 1)
		{
			if (TowerDefence.me.g_GameService == 10)
			{
				Define.GAME_SERVICE_VERSION = 139;
				Define.LOGIN_SERVER_PORT = 10201;
				Define.g_patchURL = "http://patch-tw.example/eed/eed/Patch";
			}
			else
			{
				Define.GAME_SERVICE_VERSION = 151;
				Define.LOGIN_SERVER_PORT = 13201;
				Define.g_patchURL = "http://patch.example/Patch";
			}
		}
		else if(TowerDefence.me.g_GameLanguage == 2)
		{
			Define.GAME_SERVICE_VERSION = 140;
			Define.LOGIN_SERVER_PORT = 10201;
			Define.g_patchURL = "http://203.0.113.10/images/Patch";			
		}
		
		// A fresh popup is made on each init; ReleaseData nulls it, so init has to run again
		// before the title is reused.
		m_PopupAccessTerms = new PopupAccessTerms();
		m_PopupAccessTerms.init();
		
		
		Analytics.AddPlacement("LobbyPopup2");
		Analytics.AddPlacement("LobbyPopup");
		Analytics.AddPlacement("PackagePopup1");
		Analytics.AddPlacement("PackagePopup2");
	}

	/**
	 * Per-frame logic, active only in TITLE_MAIN; each call advances at most one outer step,
	 * except the patch-complete step, which blocks while connecting.
	 */
	public static void update()
	{
		 m_AniFrame++;
		 
		if(m_state == TITLE_MAIN)
		{
			if( !bCheckConnectNetwork && !TowerDefence.me.IsNetworkConnct()	)
			{
				TowerDefence.me.DisconnectGameByFail();
				bCheckConnectNetwork = true;
			}
						
			if (m_iServerState == MAINPROC_SERVERNOTICECONNECT)
			{
				// Language 0 outside KR stops here: CountryLimit is called and the state becomes
				// -1, which no branch handles.
				if(TowerDefence.me.g_GameLanguage == 0 && !TowerDefence.me.m_CountryId.equals("KR") )
				{
					TowerDefence.me.CountryLimit();
					m_iServerState = -1;
					return;
				}
				
				if(m_Download == true)
				{
					// The update object starts from the patch URL; later steps read its progress
					// only through TUpdate's static IsCompleted and Step.
					clUpdate = new TUpdate(Define.g_patchURL, true, false);										
				}				
				
				m_iServerState = MAINPROC_SERVERLIST;
			}
			else if (m_iServerState == MAINPROC_SERVERLIST)
			{			
				// Stays in this step until the download completes; Step values other than 1 and
				// 999 turn on the patch screen and load its sprite once.
				if(m_Download == true && !TUpdate.IsCompleted() )
				{								
					if(TUpdate.Step != 1 && TUpdate.Step != 999)
					{
						m_bPatch = true;
						
						if(m_bPatchDataLoad == false)
						{
							m_PatchSpr = GameState.g_SpriteManager.GetSprite("title", "patch");						
							Lib.AnxLoad(m_PatchAni, m_PatchSpr, null, null, "title", "patch");
							
							m_bPatchDataLoad = true;
						}						
					}
					
				}
				else
				{
					// Reached when the download is done or disabled: game data is loaded, title
					// music starts and the login server connect is issued.
					if(m_Debug == true)
					{
						m_bLogin = true;
					}
				
					m_iServerState = STAY_FACEBOOK;
					m_bPatch = false;
					
					Define.LoadGameData();
					GameState.g_SpriteManager.PlaySound("sound_bgm_title", true);					
	
					Define.m_cClientNetwork.ConnectServer(Define.LOGIN_SERVER_URL, Define.LOGIN_SERVER_PORT, 30);
					
					// 로그인 서버 접속 대기: until connected, or until the connect wait has ended in the disconnect dialog
					while(true)
					{
						SystemClock.sleep(50);
						
						if( TClientNetwork.m_cSocket.m_bConnect || TowerDefence.me.m_bDisconnectBox )
							break;
					}
					
					if(m_bPatchDataLoad == true)
					{
						GameState.g_SpriteManager.DeleteSprite(m_PatchSpr);
						m_PatchAni.Delete();
					}				
				}				
			}
			else if (m_iServerState == STAY_FACEBOOK)
			{
				// Auto login for a stored auto-login flag: the provider follows g_GameLogin, and
				// modes 9 and 13 use the stored service (1 or 2; anything else does nothing).
				if( Define.g_MyData.m_bAutoLogin && !m_bAutoLogin )
				{
					if(TowerDefence.me.g_GameLogin == 0 && !m_bUcubeLogin)
					{
						TowerDefence.me.UcubeLogin();
					}
					else if( TowerDefence.me.g_GameLogin == 7 )
					{
						FacebookManager.LoginFaceBook();		
					}
					else if( TowerDefence.me.g_GameLogin != 9 && TowerDefence.me.g_GameLogin != 13 )
					{
						TowerDefence.me.GooglePlayLogin();
					}
					else
					{
						switch( Define.g_MyData.GetConnectLoginService() )
						{
							case 1 :
								FacebookManager.LoginFaceBook();
								break;
							case 2 :
								TowerDefence.me.GooglePlayLogin();
								break;
							default :
								break;
						}
					}
					m_bAutoLogin = true;
				}
				
				// Facebook
				if( TowerDefence.me.g_GameLogin == 7 && m_UserID != null )
				{
					LoginSuccess();
				}
				
				if( m_bLogin == true )
				{
					LoginSuccess();
				}
			}
			else if (m_iServerState == LOGIN_FACEBOOK)
			{
				// Starts the FacebookManager login if needed, then DATA_FACEBOOK waits for its
				// data before COMPLETE_FACEBOOK.
				if( !FacebookManager.IsLogIn() )
				{
					FacebookManager.LoginFaceBook();
				}
				
				m_iServerState = DATA_FACEBOOK;
			}
			else if (m_iServerState == DATA_FACEBOOK )
			{
				if( FacebookManager.IsData() )
					m_iServerState = COMPLETE_FACEBOOK;
			}
			else if (m_iServerState == COMPLETE_FACEBOOK)
			{
				if (ibWaitFrame > 0)
				{
					ibWaitFrame--;
					return;
				}
				
				// The inner machine spends one update here before requesting the server list.
				if (m_iServerProc == MAINPROC_SERVERNOTICECONNECT)
				{
					m_iServerProc = MAINPROC_SERVERLIST;
				}
				else if (m_iServerProc == MAINPROC_SERVERLIST)
				{
					// ID choice, for example: mode 9, service 1 with a non-empty guest ID sends
					// the guest ID; service 3 reaches case 3 and sends the guest ID; service 1
					// with no guest ID sends the account ID and turns auto login on.
					if(TClientNetwork.m_cSocket.m_bConnect)
					{
						if(m_Debug == true)
						{
							Define.m_cClientNetwork.SendCheckReq(Define.g_MyData.m_sStrAccountID, "1111");
						}
						else if( TowerDefence.me.g_GameLogin != 9 && TowerDefence.me.g_GameLogin != 13 )
						{
							Define.m_cClientNetwork.SendCheckReq(m_UserID, "1111");
						}
						else if( Define.g_MyData.GetConnectLoginService() != 3
								&& !Define.g_MyData.m_GuestID.equals( "" ) )
						{
							Define.m_cClientNetwork.SendCheckReq(Define.g_MyData.m_GuestID, "1111");
						}
						else
						{
							switch( Define.g_MyData.GetConnectLoginService() )
							{
								case 3 :
									Define.m_cClientNetwork.SendCheckReq(Define.g_MyData.m_GuestID, "1111");
									break;
								default :
									Define.m_cClientNetwork.SendCheckReq(Define.g_MyData.m_sStrAccountID, "1111");
									Define.g_MyData.SetAutoLogin(true);
									break;
							}
						}
						
						m_ResponseTime = 0;
						m_iServerProc = MAINPROC_NOTICEVIEW;	
						
						Analytics.ShowPlacement("LobbyPopup");
					}
					else
					{
						// Without a login-server connection, it skips straight to waiting for a
						// main server address.
						m_iServerProc = MAINPROC_KAKAO;
					}
				}
				else if (m_iServerProc == MAINPROC_NOTICEVIEW)
				{
					if(m_ResponseTime == -1)
						m_iServerProc = MAINPROC_KAKAO;		
				}	
				else if (m_iServerProc == MAINPROC_KAKAO)						// 서버가 준 메인 서버 IP로 접속
				{
					// The connect is issued once; MAINPROC_SERVERCONNECT then waits for the socket
					// before sending authentication.
					if(m_ServerIP != null && m_ServerPort != 0)
					{
						Define.m_cClientNetwork.ConnectServer(m_ServerIP, m_ServerPort, 30);
						m_iServerProc = MAINPROC_SERVERCONNECT;
					}
				}	
				else if (m_iServerProc == MAINPROC_SERVERCONNECT)				// 접속후 인증함수 호출
				{
					if(TClientNetwork.m_cSocket.m_bConnect)
					{
						m_iServerProc = MAINPROC_AUTH;
						Define.m_cClientNetwork.SendAuthenticationReq();
					}
				}
				else if (m_iServerProc == MAINPROC_AUTH)							// 인증처리
				{
					// After authentication, the leave popup is closed if it was open and the
					// country is sent; if the server flags a leave first, the popup is shown
					// instead.
					if( TowerDefence.me.m_bServerAuth )
					{
						if(m_bLoadOutAni)
						{
							GameState.g_SpriteManager.DeleteSprite(m_CommonSpr);
							GameState.g_SpriteManager.DeleteSprite(m_LeaveSpr);
							m_LeaveAni.Delete();
							m_bLoadOutAni = false;
							TClientNetwork.m_bLeave = false;
						}
						Define.m_cClientNetwork.SendCountryReq(TowerDefence.me.m_CountryId);
						m_iServerProc = MAINPROC_GETFILELIST;	
						
						m_stateFrame = 0;
					}
					else if(TClientNetwork.m_bLeave && !m_bLoadOutAni)
					{						
						m_bLoadOutAni = true;
					}
				}
				else if (m_iServerProc == MAINPROC_GETFILELIST)	
				{
					// Waits until any earlier friend-list request has finished, then requests
					// friends and recommendations and marks the wait flag again.
					if( !Define.g_bWaitFriendList )
					{
						Define.m_cClientNetwork.SendGetFriendListReq();
						Define.m_cClientNetwork.SendRecommendFriendReq();
						Define.g_bWaitFriendList = true;
						m_iServerProc = MAINPROC_GETFRIEND;	
						
						Analytics.SendTrackingName(Define.g_MyData.m_sStrNickName );
					}
				}
				else if (m_iServerProc == MAINPROC_GETFRIEND)
				{
					// No wait here: the next update lands on the success screen, where keyUp takes
					// over.
					m_iServerProc = MAINPROC_SERVERCONNECTSUCCESS;
				}
				else if (m_iServerProc == MAINPROC_INTROVIEW) 
				{
					// Once action 0 has played all its frames at INTRO_DELAY ticks each (e.g. 8
					// frames give 24 ticks), it switches to action 1; action 1 loops from frame 0.
					if (m_iNowIntroAniFrame >= m_IntroAni.GetFrameNumber(m_iNowIntroAniCur)* INTRO_DELAY )
					{
						if (m_iNowIntroAniCur == 0)
							m_iNowIntroAniCur = 1;
						m_iNowIntroAniFrame = 0;
					}
					m_IntroSkipAni.Update();
				}
			}
			
			if(m_PopupAccessTerms.IsOpen())
			{
				m_PopupAccessTerms.update();
			}
		}
	}

	/**
	 * Draws the current splash or main screen, then the terms popup, and last the patch screen
	 * over everything.
	 */
	public static void draw()
	{	
		switch(m_state)
		{
		case TITLE_KAKAO:
			TitleKAKAODraw();
			break;
		case TITLE_LOGO:
			TitleLogoDraw();
			break;
		case TITLE_TERMS:
			if( TowerDefence.me.g_GameLogin == 0 )
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 0, 1, 255, 1.0f, 0, false, 0);
			}
			else
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 0, 0, 255, 1.0f, 0, false, 0);
			}
			
			// Shows each blink frame for two draws: with 4 frames, counters 0 to 7 give indices
			// 0,0,1,1,2,2,3,3.
			Lib.GAniFrameDraw(m_AniTitle, 0, 200, 4, (m_stateFrame%(m_AniTitle.GetFrameNumber(4)*2))/2, 255, 1.0f, 0, false);	
			Lib.ExStringDraw(Define.g_TextData[1167], 640,  560, -1, 1.0f, 0, 8, 35);
			
			m_stateFrame++;	
			break;
		case TITLE_MAIN:
			TItleMainDraw();	
			break;
		}
		
		if(m_PopupAccessTerms.IsOpen())
		{
			m_PopupAccessTerms.draw();
		}
		
		if(m_bPatch)
		{
			
			SArea pPutArea = new SArea();
			int iWidth = m_PatchSpr.GetFrameWidth(0);
			int iHeight = m_PatchSpr.GetFrameHeight(0);
		
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(16, 20, 31, 255), false);
			Lib.GAniFrameDraw(m_PatchAni, 0, 0, 3, 0, 255, 1.0f, 0, false);
			
			
			Lib.GAniFrameDraw(m_PatchAni, 0, 0, 0, 0, 255, 1.0f, 0, false);
			Lib.GAniFrameDraw(m_PatchAni, 0, 0, 2, m_AniFrame%m_PatchAni.GetFrameNumber(2), 255, 1.0f, 0, false);
			
			// Picks a new tip whenever m_AniFrame is a multiple of 500.
			if((m_AniFrame)%500 == 0)
			{
				m_TipNum = Lib.RandomNext() % 12;
			}
			
			Lib.ExStringDraw(Define.g_TextData[18 + m_TipNum], 900, 300, -1, 1.0f, 0, 8, 25);
			
			Lib.GAniFrameDraw(m_PatchAni, 640, 643, 1, 10, 255, 1.0f, 0, false);	
			
			// Downloaded count is drawn left of center and the total right of it.
			Lib.DrawNumber(m_PatchAni, 640-20, 643, 3, TUpdate.GetDownloadCount(), 12, 1, 255, 1.0f, false);
			Lib.DrawNumber(m_PatchAni, 640+20, 643, 7, TUpdate.GetDownloadNumber(), 12, 1, 255, 1.0f, false);
			
			
			
			pPutArea.Left = 0;
			pPutArea.Top = 0;
			// Crops the bar sprite to the width imagePercentage derives from count over total.
			pPutArea.Width = Lib.imagePercentage(TUpdate.GetDownloadCount(), TUpdate.GetDownloadNumber(), iWidth);
			pPutArea.Height = iHeight;
			
			m_PatchSpr.PutArea(233.0f, 660.0f, 0, pPutArea, -1, 1.0f, 0, 0);	
		}
	}

	/**
	 * Touch-release handler; the order matters because the success and intro branches return
	 * before the popup and login-button checks.
	 */
	public static void keyUp(int iX, int iY)
	{
		// 패치일 경우 화면 터치 이벤트 무시
		if(m_bPatch)
		{
			return;
		}
		
		if(m_PopupAccessTerms.IsOpen())
		{
			m_PopupAccessTerms.keyUp(iX, iY);
		}
		
		if(MAINPROC_SERVERCONNECTSUCCESS == m_iServerProc) 
		{
			// Tutorial progress 0 starts the intro; 2 and 4 load stage 0 or 1 with LoadingSet(2);
			// 1 and 3 use LoadingSet(3) in tutorial mode; 5 or more use LoadingSet(3) without
			// setting the tutorial flag.
			if (TGame.g_GameData.m_byClearTutorial == 0)
			{
				m_iServerProc = MAINPROC_INTROVIEW;
				m_iNowIntroAniFrame = 0;
				m_iNowIntroAniCur = 0;
				m_IntroFrame = 0;
				TGame.g_GamePlayData.m_iStage = -1;
				LoadIntroData();
			}
			else
			{
				if (TGame.g_GameData.m_byClearTutorial < 5)
				{
					TGame.g_GamePlayData.m_bTutorial = true;
					ReleaseData();
					if (TGame.g_GameData.m_byClearTutorial == 2 )
					{
						TGame.g_GamePlayData.m_iStage = 0;
						Game_Loading.LoadingSet(2);
					}
					else if (TGame.g_GameData.m_byClearTutorial == 4 )
					{
						TGame.g_GamePlayData.m_iStage = 1;
						Game_Loading.LoadingSet(2);
					}
					else
					{
						Game_Loading.LoadingSet(3);
					}
				}
				else
				{
					ReleaseData();			
					Game_Loading.LoadingSet(3);
				}
			}
			return;
		}
		
		if(MAINPROC_INTROVIEW == m_iServerProc) 
		{
			// Skipping records tutorial step 1 locally and on the server, then loads with
			// LoadingSet(3).
			if (m_Button[TITLE_TUTORIAL_SKIP].m_Press == 1)
			{
				TGame.g_GamePlayData.m_bTutorial = true;
				ReleaseData();
				Game_Loading.LoadingSet(3);
				TGame.g_GameData.m_byClearTutorial = 1;
				Define.m_cClientNetwork.SendClearTutorialReq(1, false);
				return;
			}
			// A tap advances the scene only once action 1 is playing, so taps during action 0 do
			// nothing.
			if (m_iNowIntroAniCur == 1)
			{
				m_IntroFrame++;
				m_iNowIntroAniFrame = 0;
				m_iNowIntroAniCur = 0;
				if (m_IntroFrame ==3)
				{
					GameState.g_SpriteManager.PlaySound("sound_bgm_boss", true);
				}
				// After scene 6, m_IntroFrame becomes 7, and loading starts instead of another
				// scene.
				if (MAX_INTRO <= m_IntroFrame)
				{
					TGame.g_GamePlayData.m_bTutorial = true;
					ReleaseData();
					Game_Loading.LoadingSet(2);
				}
				else
				{
					LoadIntroData();
				}
				return;
			}
		}
		
		if(m_bLoadOutAni)
		{
			if(m_bUnregister)
			{
				return;
			}	
			
			// Yes asks to enter the game server; No sets m_bUnregister, which locks out all
			// further popup input.
			if(m_PopupYesNoButton[POPUP_LEAVE_YES_BUTTON].m_Press == 1)
			{
				Define.m_cClientNetwork.SendEnterGameServerReq();
				m_PopupYesNoButton[POPUP_LEAVE_YES_BUTTON].m_Press = 0;
			}
			
			if( m_PopupYesNoButton[POPUP_LEAVE_NO_BUTTON].m_Press == 1 )
			{
				m_bUnregister = true;
				m_PopupYesNoButton[POPUP_LEAVE_NO_BUTTON].m_Press = 0;
			}
		}
		
		// Any release on the terms screen moves to the main screen.
		if(m_state == TITLE_TERMS)
		{
			m_state = TITLE_MAIN;
		}
		else if(m_state == TITLE_MAIN)
		{				
			if(m_bLogin)
			{
				return;
			}
			else
			{
				// Login buttons respond only when the download is off, or the patch is complete
				// and there is no stored auto login; each handled press is reset to 0.
				if( !m_Download || ( TUpdate.IsCompleted() && !Define.g_MyData.m_bAutoLogin ) )
				{
					if( m_Button[TITLE_BUTTON_LOGIN].m_Press == 1 )
					{
						if( TowerDefence.me.g_GameLogin == 0) 
						{	
							TowerDefence.me.UcubeLogin();				
						}
						else if( TowerDefence.me.g_GameLogin == 7 )
						{
							FacebookManager.LoginFaceBook();		
						}
						else if( TowerDefence.me.g_GameLogin == 9 )
						{
							TowerDefence.me.GooglePlayLogin();
						}
						else
						{
							TowerDefence.me.GooglePlayLogin();
						}
						m_Button[TITLE_BUTTON_LOGIN].m_Press = 0;
					}
					
					if( m_Button[TITLE_BUTTON_GUEST].m_Press == 1 )
					{
						if( !Define.g_MyData.m_bAutoLogin )
						{
							// A guest login stores service 3; with no guest ID it asks the server
							// to create one, otherwise it logs in directly.
							Define.g_MyData.SetConnectLoginService( 3 );
							if( Define.g_MyData.m_GuestID.equals( "" ) )
							{
								Define.m_cClientNetwork.SendGuestAccountCreationReq();
							}
							else
							{
								LoginSuccess();
							}
							
							m_Button[TITLE_BUTTON_GUEST].m_Press = 0;
						}
					}
					
					if( m_Button[TITLE_BUTTON_LOGIN2].m_Press == 1 )
					{
						FacebookManager.LoginFaceBook();
						m_Button[TITLE_BUTTON_LOGIN2].m_Press = 0;
					}
				}
			}
		}
	}

	/**
	 * Touch-move handler: it re-checks only buttons already pressed, so a button whose m_Press is
	 * 0 is never changed here.
	 */
	public static void keyUse(int iX, int iY)
	{
		if(m_bLoadOutAni)			
		{
			if(m_bUnregister)
			{
				return;
			}
			
			for(int i = 0; i < POPUP_LEAVE_YESNOMAX; ++i)
			{
				if(m_PopupYesNoButton[i].m_Press == 1)
				{
					Lib.ButtonCheck(m_PopupYesNoButton[i], iX, iY);
				}			
			}
		}
		
		if(m_state == TITLE_MAIN)
		{			
			for(int i = 0; i < TITLE_BUTTON_MAX; ++i)
			{
				if(m_Button[i].m_Press == 1)
				{
					Lib.ButtonCheck(m_Button[i], iX, iY);
				}			
			}
			
			if(m_PopupAccessTerms.IsOpen())
			{
				m_PopupAccessTerms.keyUse(iX, iY);
			}
		}
	}

	/**
	 * Touch-down handler: it hit-tests the leave-popup buttons in any state and the title buttons
	 * only in TITLE_MAIN.
	 */
	public static void keyDown(int iX, int iY)
	{
		// 패치일 경우 화면 터치 이벤트 무시
		if(m_bPatch)
		{
			return;
		}
		
		if(m_bLoadOutAni)
		{
			if(m_bUnregister)
			{
				return;
			}	
			
			for(int i = 0; i < POPUP_LEAVE_YESNOMAX; ++i)
			{
				Lib.ButtonCheck(m_PopupYesNoButton[i], iX, iY);
			}
		}
		
		if(m_state == TITLE_MAIN)
		{
			Lib.ButtonCheck(m_Button[TITLE_BUTTON_LOGIN], iX, iY);
			Lib.ButtonCheck(m_Button[TITLE_BUTTON_LOGIN2], iX, iY);
			Lib.ButtonCheck(m_Button[TITLE_BUTTON_GUEST], iX, iY);
			Lib.ButtonCheck(m_Button[TITLE_TUTORIAL_SKIP], iX, iY);
			if(m_PopupAccessTerms.IsOpen())
			{
				m_PopupAccessTerms.keyDown(iX, iY);
			}
		}
	}

	public static void pause()
	{
	}
	public static void resume()
	{
	}
	/**
	 * Loads the logo and title sprites and their animations once; ReleaseData clears the flag so
	 * the next call loads them again.
	 */
	public static void LoadData()
	{
		if(!m_bLoadData)
		{
			Lib.SpriteLoad(m_SprLogo, "title", "ci", false);
			Lib.AnxLoad(m_AniLogo, m_SprLogo, null, null, "title", "ci");

			Lib.SpriteLoad(m_SprTitle, "title", "title", true);
			Lib.AnxLoad(m_AniTitle, m_SprTitle, null, null, "title", "title_0", true);

			m_bLoadData = true;
		}
	}

	public static void restore()
	{
		// Only restores once LoadData has loaded the sprites; it also needs the terms popup that
		// init created.
		if( m_bLoadData )
		{
			m_SprLogo.Restore();
			m_SprTitle.Restore();
			m_PopupAccessTerms.Restore();
		}
		
	}

	/**
	 * Frees the previous scene's sprite and animation, then loads scene m_IntroFrame; scene 0 also
	 * starts the looping skip widget (replay count -1) and the first intro music.
	 */
	public static void LoadIntroData()
	{
		m_bLoadIntro = true;
		GameState.g_SpriteManager.DeleteSprite(m_IntroSprite);
		m_IntroAni.Delete();
		if (m_IntroFrame == 0)
		{
			m_IntroSkipAni.SetSprite1( "intro_skip" );
			m_IntroSkipAni.SetSprite2( "intro_skip" );
			m_IntroSkipAni.SetAni( "intro_skip" );
			m_IntroSkipAni.SetAction( 0 );
			m_IntroSkipAni.SetReplayCount( -1 );
			m_IntroSkipAni.Play();
			
			
			GameState.g_SpriteManager.PlaySound("sound_bgm_intro1", true);
			m_IntroSprite = GameState.g_SpriteManager.GetSprite("intro_02");
			Lib.AnxLoad(m_IntroAni, m_IntroSprite, null, null, "ui", "intro_01");
		}
		else if (m_IntroFrame == 1)
		{
			// Scenes 0 and 1 share the intro_02 sprite but load different animations.
			m_IntroSprite = GameState.g_SpriteManager.GetSprite("intro_02");
			Lib.AnxLoad(m_IntroAni, m_IntroSprite, null, null, "ui", "intro_02");
		}
		else if (m_IntroFrame == 2)
		{
			m_IntroSprite = GameState.g_SpriteManager.GetSprite("intro_03");
			Lib.AnxLoad(m_IntroAni, m_IntroSprite, null, null, "ui", "intro_03");
		}
		else if (m_IntroFrame == 3)
		{
			GameState.g_SpriteManager.PlaySound("sound_bgm_intro2", true);
			m_IntroSprite = GameState.g_SpriteManager.GetSprite("intro_04");
			Lib.AnxLoad(m_IntroAni, m_IntroSprite, null, null, "ui", "intro_04");
		}
		else if (m_IntroFrame == 4)
		{
			m_IntroSprite = GameState.g_SpriteManager.GetSprite("intro_05");
			Lib.AnxLoad(m_IntroAni, m_IntroSprite, null, null, "ui", "intro_05");
		}
		else if (m_IntroFrame == 5)
		{
			m_IntroSprite = GameState.g_SpriteManager.GetSprite("intro_06");
			Lib.AnxLoad(m_IntroAni, m_IntroSprite, null, null, "ui", "intro_06");
		}
		else if (m_IntroFrame == 6)
		{
			m_IntroSprite = GameState.g_SpriteManager.GetSprite("intro_07");
			Lib.AnxLoad(m_IntroAni, m_IntroSprite, null, null, "ui", "intro_07");
		}
	}
	
	/**
	 * Writes default tower slot values and sets skills 0 to 5 to level 1.
	 */
	static void SetDefGameData() 
	{
		TGame.g_GameTowerData.m_iSlot[0] = 0xFFFFFFFF - 99;
		TGame.g_GameTowerData.m_iSlot[1] = 0xFFFFFFFF - 0;
		TGame.g_GameTowerData.m_iSlot[2] = 0xFFFFFFFF - 99;
		TGame.g_GameTowerData.m_iSlot[3] = 0xFFFFFFFF - 99;
		TGame.g_GameTowerData.m_iSlot[4] = 15;
		TGame.g_GameTowerData.m_iSlot[5] = 0xFFFFFFFF - 99;
		TGame.g_GameTowerData.m_iSlot[6] = 5;
		TGame.g_GameTowerData.m_iSlot[7] = 25;
		TGame.g_GameSkillUse[0].m_iSkillLevel = 1;
		TGame.g_GameSkillUse[1].m_iSkillLevel = 1;
		TGame.g_GameSkillUse[2].m_iSkillLevel = 1;
		TGame.g_GameSkillUse[3].m_iSkillLevel = 1;
		TGame.g_GameSkillUse[4].m_iSkillLevel = 1;
		TGame.g_GameSkillUse[5].m_iSkillLevel = 1;
	}

	/**
	 * Frees the title and logo assets, and the intro assets if loaded; it leaves
	 * m_PopupAccessTerms null until init runs again.
	 */
	static void ReleaseData()
	{	
		GameState.g_SpriteManager.DeleteSprite(m_SprTitle);
		m_AniTitle.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_SprLogo);
		m_AniLogo.Delete();
		if (m_bLoadIntro){
			m_IntroAni.Delete();
			GameState.g_SpriteManager.DeleteSprite(m_IntroSprite);
			m_bLoadIntro = false;
		}
		
		m_bLoadData = false;
		
		m_PopupAccessTerms = null;
	}

	/**
	 * Used by LoginSuccess; it sets m_bLogin so draw shows status, then jumps the outer step.
	 */
	public static void SetServerState(int iState)
	{
		m_bLogin = true;
		m_iServerState = iState;
	}

	/**
	 * Fade: frames 0 to 9 use opacity frame*25 (0 to 225); frames 51 to 60 use (60 - frame)*25
	 * (225 to 0); frame 61 switches to the logo.
	 */
	private static void TitleKAKAODraw()
	{	
		TDraw.Fill(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, -1);

		if(m_stateFrame > TITLE_KAKAO_FRAME)
		{
			m_state = TITLE_LOGO;
			m_stateFrame = 0; 
		}
		else
		{
			// 앞뒤 10프레임 동안 페이드 인/아웃
			int iOpacity =  255;
			if(m_stateFrame < 10)
			{
				iOpacity =  m_stateFrame * 25;
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 7, 0, iOpacity, 1.0f, 0, false);
			}
			else if(m_stateFrame > (TITLE_KAKAO_FRAME - 10))
			{
				iOpacity =  (TITLE_KAKAO_FRAME - m_stateFrame) * 25;
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 7, 0, iOpacity, 1.0f, 0, false);
			}
			else
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 7, 0, iOpacity, 1.0f, 0, false);
			}		
			
			m_stateFrame++;			
		}
	}

	/**
	 * Frame 0 draws only the fill; frames 1 to 72 draw the logo (action 1 for language other than
	 * 0); frame 73 switches to terms without resetting m_stateFrame.
	 */
	private static void TitleLogoDraw()
	{
		TDraw.Fill(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, -1);

		if(m_stateFrame > 72)
		{
			m_state = TITLE_TERMS;
			m_StartTime = Lib.GetTime();		 
		}
		else
		{
			if(m_stateFrame != 0)
			{
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, -1, false);

				if(TowerDefence.me.g_GameLanguage != 0) 
				{
					Lib.GAniFrameDraw(m_AniLogo, 0, 0, 1, 0, 255, 1.0f, 0, false);					
				}
				else
				{
					Lib.GAniFrameDraw(m_AniLogo, 0, 0, 0, 0, 255, 1.0f, 0, false);
				}				
			}
			m_stateFrame++;			
		}		
	}
	
	/**
	 * Draws the background, then either server status (after login) or login buttons, then the
	 * leave popup and the version text.
	 */
	private static void TItleMainDraw()
	{
		if(TowerDefence.me.g_GameLogin == 0)
		{
			Lib.GAniFrameDraw(m_AniTitle, 0, 0, 0, 1, 255, 1.0f, 0, false, 0);
		}
		else
		{
			Lib.GAniFrameDraw(m_AniTitle, 0, 0, 0, 0, 255, 1.0f, 0, false, 0);
		}
		
		if(m_bLogin)
		{
			// Text 90 shows while connecting, 92 during authentication and 94 for friends;
			// MAINPROC_KAKAO draws no status.
			if(m_iServerProc == MAINPROC_SERVERNOTICECONNECT) 
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 3, 0, 255, 1.0f, 0, false, 0);
				Lib.ExStringDraw(Define.g_TextData[90], 640, SERVERMSG_Y, -1, 1.0f, 0, 8, 21);
			}
			else if(m_iServerProc == MAINPROC_NOTICEVIEW) 
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 3, 0, 255, 1.0f, 0, false, 0);
				Lib.ExStringDraw(Define.g_TextData[90], 640, SERVERMSG_Y, -1, 1.0f, 0, 8, 21);
			}
			else if(m_iServerProc == MAINPROC_SERVERLIST || m_iServerProc == MAINPROC_SERVERCONNECT) 
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 3, 0, 255, 1.0f, 0, false, 0);
				Lib.ExStringDraw(Define.g_TextData[90], 640, SERVERMSG_Y, -1, 1.0f, 0, 8, 21);
			}
			else if(m_iServerProc == MAINPROC_AUTH) 
			{			
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 3, 0, 255, 1.0f, 0, false, 0);
				Lib.ExStringDraw(Define.g_TextData[92], 640, SERVERMSG_Y, -1, 1.0f, 0, 8, 21);
			}
			else if(m_iServerProc == MAINPROC_GETFILELIST) 
			{			
				if(Define.m_cClientNetwork.GetPathState() == true)
				{
					Lib.GAniFrameDraw(m_AniTitle, 0, 0, 3, 0, 255, 1.0f, 0, false, 0);
					// While a file path is active, text 91 is formatted with the current file
					// name.
					Lib.ExStringDraw(String.format(Define.g_TextData[91], Define.m_cClientNetwork.GetFileName()), 640, SERVERMSG_Y, -1, 1.0f, 0, 8, 21);					
				}
				else
				{
					Lib.GAniFrameDraw(m_AniTitle, 0, 0, 3, 0, 255, 1.0f, 0, false, 0);
					Lib.ExStringDraw(Define.g_TextData[92], 640, SERVERMSG_Y, -1, 1.0f, 0, 8, 21);				
				}			
			}
			else if(m_iServerProc == MAINPROC_GETFRIEND) 
			{			
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 3, 0, 255, 1.0f, 0, false, 0);
				Lib.ExStringDraw(Define.g_TextData[94], 640, SERVERMSG_Y, -1, 1.0f, 0, 8, 21);				
			}
			else if(m_iServerProc == MAINPROC_SERVERCONNECTSUCCESS) 
			{
				if (TowerDefence.me.g_GameLanguage == 0	||
						TowerDefence.me.g_GameLanguage == 1	||
						TowerDefence.me.g_GameLanguage == 2	)
				{
					Lib.GAniFrameDraw(m_AniTitle, 0, 200, 4, (m_stateFrame%(m_AniTitle.GetFrameNumber(4)*2))/2, 255, 1.0f, 0, false);	
					Lib.ExStringDraw(Define.g_TextData[1167], 640,  560, -1, 1.0f, 0, 8, 35);
				}
				else if(TowerDefence.me.g_GameLanguage == 3)
				{
					Lib.GAniFrameDraw(m_AniTitle, 0, 0, 4, (m_stateFrame%(m_AniTitle.GetFrameNumber(4)*2))/2, 255, 1.0f, 0, false);	
					Lib.ExStringDraw(Define.g_TextData[1167], 640,  360, -1, 1.0f, 0, 8, 35);
				}
				
				m_stateFrame++;
			}
			else if (m_iServerProc == MAINPROC_INTROVIEW)
			{
				int PlayTime = INTRO_DELAY;
				int iAniAction = m_IntroAni.GetFrameNumber(m_iNowIntroAniCur);
				// Frame index is ticks / INTRO_DELAY; for 5 frames, ticks 0 to 15 map to frames 0
				// to 5, and tick 16 resets the counter.
				if ((iAniAction*PlayTime < m_iNowIntroAniFrame))
				{
					m_iNowIntroAniFrame = 0;
				}
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 255), false);
				Lib.GAniFrameDraw(m_IntroAni, 0, 0, m_iNowIntroAniCur, m_iNowIntroAniFrame/PlayTime, 255, 1.0f, 0.0f, false);
				m_iNowIntroAniFrame++;
				m_IntroSkipAni.Draw(0, 0, 1.0f);
				// Captions per scene, matching m_IntroFrame 0 to 6.
				switch (m_IntroFrame)
				{
				case 0:
					Lib.ExStringDraw(Define.g_TextData[1205], 110,  107, -1, 1.0f, 0, 7, 25);
					break;
				case 1 :
					Lib.ExStringDraw(Define.g_TextData[1206], 164,  124, 255, 1.0f, 0, 8, 25);
					Lib.ExStringDraw(Define.g_TextData[1207], 625,  583, 255, 1.0f, 0, 8, 25);
					break;
				case 2 :
					Lib.ExStringDraw(Define.g_TextData[1208], 101,  152, 255, 1.0f, 0, 8, 25);
					Lib.ExStringDraw(Define.g_TextData[1209], 903,  642, -1, 1.0f, 0, 3, 25);
					break;
				case 3 :
					Lib.ExStringDraw(Define.g_TextData[1210], 233,  79, -1, 1.0f, 0, 8, 25);
					Lib.ExStringDraw(Define.g_TextData[1211], 1080,  229, 255, 1.0f, 0, 8, 25);
					break;
				case 4 :
					Lib.ExStringDraw(Define.g_TextData[1212], 1058,  194, 255, 1.0f, 0, 8, 25);
					break;
				case 5 :
					Lib.ExStringDraw(Define.g_TextData[1213], 277,  647, 255, 1.0f, 0, 8, 25);
					Lib.ExStringDraw(Define.g_TextData[1214], 565,  180, 255, 1.0f, 0, 8, 25);
					break;
				case 6 :
					Lib.ExStringDraw(Define.g_TextData[1215], 625,  90, 255, 1.0f, 0, 8, 25);
					Lib.ExStringDraw(Define.g_TextData[1216], 651,  634, 255, 1.0f, 0, 8, 25);
					break;
				}
			}
		}
		else if(!m_Download || ( m_Download && TUpdate.IsCompleted() ) )
		{
			if( TowerDefence.me.g_GameLogin == 0)
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 2, m_Button[TITLE_BUTTON_LOGIN].m_Press, 255, 1.0f, 0, false);
			}
			else if( TowerDefence.me.g_GameLogin == 7 )
			{		
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 6, m_Button[TITLE_BUTTON_LOGIN].m_Press, 255, 1.0f, 0, false);
			}
			else if( TowerDefence.me.g_GameLogin == 9 )
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 5, m_Button[TITLE_BUTTON_LOGIN].m_Press, 255, 1.0f, 0, false);

				// 게스트 추가, 페이스북 추가
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 2, m_Button[TITLE_BUTTON_GUEST].m_Press, 255, 1.0f, 0, false);				
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 6, m_Button[TITLE_BUTTON_LOGIN2].m_Press, 255, 1.0f, 0, false);
			}
			else if( TowerDefence.me.g_GameLogin == 13 )
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 2, m_Button[TITLE_BUTTON_GUEST].m_Press, 255, 1.0f, 0, false);				
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 6, m_Button[TITLE_BUTTON_LOGIN2].m_Press, 255, 1.0f, 0, false);
			}
			else
			{
				Lib.GAniFrameDraw(m_AniTitle, 0, 0, 1, m_Button[TITLE_BUTTON_LOGIN].m_Press, 255, 1.0f, 0, false);
			}			
		}
		
		if(m_bLoadOutAni)
		{
			Lib.GAniFrameDraw(m_LeaveAni, 0, 0, 0, 0, 255, 1.0f, 0, false);
			Lib.GAniFrameDraw(m_LeaveAni, 0, 0, 2, m_PopupYesNoButton[0].m_Press, 255, 1.0f, 0, false);
			
			Lib.GAniFrameDraw(m_LeaveAni, 0, 0, 1, m_PopupYesNoButton[1].m_Press, 255, 1.0f, 0, false);
		}
		
		// The version string, suffixed with G, is drawn on every main screen except the intro.
		if(MAINPROC_INTROVIEW != m_iServerProc )
		{
			String strVersion = TowerDefence.me.GetMyVersion();		
			if(strVersion != "")
				Lib.ExStringDraw(strVersion + "G" , 1200,  645, -1, 1.0f, 0, 4, 21);
		}
	}


	/**
	 * Accumulates into m_ResponseTime; MAINPROC_NOTICEVIEW proceeds only when the sum is exactly
	 * -1.
	 */
	public static void SetResponseTime(int Value)
	{
		m_ResponseTime += Value;
	}

	/**
	 * Without the Facebook option, it jumps straight to COMPLETE_FACEBOOK; otherwise it goes
	 * through LOGIN_FACEBOOK and DATA_FACEBOOK first.
	 */
	public static void LoginSuccess() 
	{
		if(!TGame.g_GameOption.m_bFaceBookLogin) 
		{
			SetServerState(COMPLETE_FACEBOOK);
		}
		else 
		{
			SetServerState(LOGIN_FACEBOOK);
		}
	}
	/**
	 * True in every outer state except STAY_FACEBOOK, including the earlier patch states and -1.
	 */
	public static boolean GetLogin()	{ return m_iServerState != STAY_FACEBOOK; }
}
