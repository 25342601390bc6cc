/*
 * Runs the staged loading screen that sits between game states: LoadingSet records which state to
 * load, resets the step counter to -1 and moves the game onto the loading state. In normal
 * loading, draw advances the counter each frame while update runs the load step for the current
 * count. In restore mode, update advances the counter itself. IsLoadingSuccess reports completion
 * once the counter reaches 5, and LoadingSuccess then switches to the target state. All state is
 * static and shared between these calls.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TInput;
import engine.app.TSprite;
import engine.app.TString;
import engine.app.TSystem;

public class Game_Loading
{
	static long					Time;
	
	/**
	 * Step counter shared by draw, update and IsLoadingSuccess; set to -1 by LoadingSet and by
	 * IsLoadingSuccess, and counted as done at 5 or more.
	 */
	private static int 			m_ProcessIndex = 0;
	private static int	 		m_state = Game_Loading.LOADING_FIRST;
	private static int          m_TipNum = 0;
	
	/**
	 * When true, update runs only the restore steps, draw stops advancing the counter and hides
	 * the tip, and LoadingSuccess returns to m_RestoreState.
	 */
	private static boolean m_bRestore = false;
	
	public static TAni  		m_LoadingAni = new TAni();
	public static TSprite  		m_LoadingSpr = new TSprite();
	
	static int					m_Frame = 0;
	/**
	 * State number saved by LoadingSet in restore mode; LoadingSuccess puts it back.
	 */
	static int                  m_RestoreState = 0;
	
	/**
	 * Values passed to LoadingSet; each selects the load steps in update and the state that
	 * LoadingSuccess pushes.
	 */
	public final static int 	LOADING_FIRST = 0;
	public final static int 	LOADING_TITLE = 1;
	public final static int 	LOADING_MAIN = 2;
	public final static int 	LOADING_RANKING = 3;
	public final static int 	LOADING_PVP = 4;
	public final static int 	LOADING_FIGHT = 5;
	public final static int 	LOADING_STAGE = 6;
	public final static int 	LOADING_WORLDSELECT = 7;
	public final static int 	LOADING_EVENT = 8;	
	public final static int 	LOADING_TRIALS = 9;
	public final static int 	LOADING_RESTORE = 10;
	
	/**
	 * Loads the loading-screen sprite and animation for every state except LOADING_FIRST, and
	 * picks a tip; for a non-negative random value 30, 30%24 gives tip 6, drawn as text 24.
	 */
	public static void init()
	{
		if( m_state != LOADING_FIRST )
		{
			Lib.SpriteLoad( m_LoadingSpr,"loading","loading" );
			Lib.AnxLoad( m_LoadingAni,m_LoadingSpr,null,null ,"loading" , "loading");
			m_TipNum = Lib.RandomNext()%24;
		}
		
	}
	
	/**
	 * Mirrors init: frees the loading sprite and animation only when init would have loaded them.
	 */
	public static void ReleaseData()
	{
		if( m_state != LOADING_FIRST )
		{
			m_LoadingSpr.Delete();
			m_LoadingAni.Delete();
		}
	}
	/**
	 * Progress is clamped at 0, so the counter value -1 right after LoadingSet gives 0 percent; 1
	 * gives 50 and 2 or more gives 100.
	 */
	public static void draw()
	{
		int Progress = m_ProcessIndex;
		if( Progress < 0 ) Progress = 0;
		float Percent = 0;
		if( Progress >= 2 ) Percent = 100; else Percent = 100*Progress/2.0f;
		// In normal loading this increment is what moves update from one step to the next.
		if( m_bRestore == false ) m_ProcessIndex++;
		
		if( m_state != LOADING_FIRST )
		{
			Lib.DrawFillRect( 0,0,TGame.g_ScreenSize_W,TGame.g_ScreenSize_H,TSystem.RGBAToColor( 0,0,0,255),false );
			Lib.GAniFrameDraw( Game_Loading.m_LoadingAni ,0,0,0,m_Frame,255, 1.0f,0.0f ,false);
			 
			m_Frame++;
			// Wraps the spinner frame to 0 after the last frame of animation 0.
			if( m_Frame >= Game_Loading.m_LoadingAni.GetFrameNumber(0) )
			{
				m_Frame = 0;
			}
			
			Lib.GAniFrameDraw( Game_Loading.m_LoadingAni ,0,0,2,0 ,255, 1.0f,0.0f,false);
			
			// Loading tip text (not shown while restoring)
			if( m_bRestore == false )
				Lib.ExStringDraw( Define.g_TextData[18+m_TipNum], 640, 538, -1, 1.0f, 0, 8, 21 );
		}
	}
	public static void update()
	{
		// While rendering is skipped no step runs, so the counter holds.
		if( TDraw.RenderSkip ) return;
		
		// Restore sequence: steps -1..3, finishes at index 5
		if( m_bRestore )
		{
			// Step -1 only moves to 0, which delays init by one call.
			if( m_ProcessIndex == -1 )
			{
				m_ProcessIndex = 0; //즁간 지연
			}
			else if( m_ProcessIndex == 0 )
			{
				init();
				m_ProcessIndex++;
			}
			else if( m_ProcessIndex == 1 )
			{
				TGame.g_String.Restore(); 
				Define.GRestoreImg();
				GameState.Restore( m_RestoreState );
				GameState.g_SpriteManager.Restore(true);				
				m_ProcessIndex++;
			}
			else if( m_ProcessIndex == 2 )
			{
				// Repeats every call until the sprite manager reports its restore finished.
				if( GameState.g_SpriteManager.Restore( false ) == true )
				{
					m_ProcessIndex++;
				}
			}
			else if( m_ProcessIndex == 3 )
			{
				TGame.g_bNowRetore = false;
				// Leaves the counter at 5, which IsLoadingSuccess treats as done.
				m_ProcessIndex=4;
				m_ProcessIndex++;
			}
			
			return;
		}
		
		// Steps are keyed by the counter that draw advances, so each branch runs when draw reaches
		// that count.
		switch( m_state )
		{
		case LOADING_FIRST:
			if( m_ProcessIndex == 0 )
			{
				Define.GLoadFirstImage();			// 최초 이미지
				Define.LoadTextData();
				Define.g_bLoadFirst = false;
			}
			else if( m_ProcessIndex == 1 )
			{
			}
			else if( m_ProcessIndex == 2 )
			{
				Game_Title.init();
				Game_Title.LoadData();
				TGame.LoadGameOption();
				TGame.SaveGameOption();
			}
			//로딩한다.
			break;
		case LOADING_TITLE:
			if( m_ProcessIndex == 0 )
			{
				//메인게임말때한다.
				GameState.m_GameMain.ReleaseData();
			}
			else if( m_ProcessIndex == 1 )
			{
				Game_Title.LoadData();
			}
			else if( m_ProcessIndex == 2 )
			{
				Define.LoadShopItemData();
				Define.LoadAttendData();
				Define.LoadGameConfig();
				Define.LoadSkill();
			}			
			
			//로딩한다.
			break;
		case LOADING_MAIN:
			
			if( m_ProcessIndex == 0 )
			{
			}
			else if( m_ProcessIndex == 1 )
			{
				// Define.g_bLoadFirst guards GLoadImage so it runs only once until LOADING_FIRST
				// clears the flag again.
				if( Define.g_bLoadFirst == false )
				{
					Define.GLoadImage();
					Define.g_bLoadFirst = true;
					
				}
			}
			else if( m_ProcessIndex == 2 )
			{
				//게임로딩
				
				GameState.m_GameMain.init();
				Define.GLoadGameSpr();					// 게임 공통 스프라이트 로딩
				GameState.m_GameMain.LoadData();				
			}
			//로딩한다.
			break;
		// LOADING_TRIALS falls through into LOADING_RANKING, and LOADING_FIGHT, WORLDSELECT and
		// STAGE fall through into LOADING_EVENT, so their shared image check runs in sequence.
		case LOADING_TRIALS:
			if( m_ProcessIndex == 0 )
			{
				if( Define.g_bLoadFirst == false )
				{
					Define.GLoadImage();
					Define.g_bLoadFirst = true;
					
				}
			}
		case LOADING_RANKING:
			if( m_ProcessIndex == 0 )
			{
				if( Define.g_bLoadFirst == false )
				{
					Define.GLoadImage();
					Define.g_bLoadFirst = true;
					
				}
			}
			//로딩한다. 
			break;
		case LOADING_PVP:
			if( m_ProcessIndex == 0  )
			{
			}
			else if( m_ProcessIndex == 1 )
			{
				GameState.g_gamePvP.init();
				Define.GLoadGameSpr();					// 게임 공통 스프라이트 로딩
			}
			else if( m_ProcessIndex == 2 )
			{				
				GameState.g_gamePvP.LoadData();				
			}
			//로딩한다.
			break;
		case LOADING_FIGHT:
			
		case LOADING_WORLDSELECT:

		case LOADING_STAGE:
			if( m_ProcessIndex == 0 )
			{
				if( Define.g_bLoadFirst == false )
				{
					Define.GLoadImage();
					Define.g_bLoadFirst = true;
					
				}
			}
		case LOADING_EVENT:
			if( m_ProcessIndex == 0 )
			{
				if( Define.g_bLoadFirst == false )
				{
					Define.GLoadImage();
					Define.g_bLoadFirst = true;
				}
			}
			
			break;	
		}
	}
	
	public static void keyPress()
	{
	}
	/**
	 * Call after IsLoadingSuccess returns true; it pushes the state tied to m_state, or, when
	 * restoring, writes the saved state number back directly.
	 */
	public static void LoadingSuccess()
	{
		if( m_bRestore )
		{
			GameState.m_NowGameStatePushNo = m_RestoreState;
			m_bRestore = false;
		}
		else
		{
			switch( m_state )
			{
			case LOADING_FIRST:
				GameState.PushGameState( 0 );
				break;
			case LOADING_TITLE:
				GameState.PushGameState( 0 );
				break;
			case LOADING_MAIN:
				GameState.PushGameState( 1 );
				break;
			case LOADING_PVP:
				GameState.PushGameState( 13 );
				break;
			case LOADING_RANKING:
				GameState.PushGameState( 5 );
				break;
			case LOADING_FIGHT:
				GameState.PushGameState( 11 );
				break;
			case LOADING_STAGE:
				GameState.PushGameState( 9 );
				break;
			case LOADING_WORLDSELECT:
				GameState.PushGameState( 23 );
				break;	
			case LOADING_EVENT:
				GameState.PushGameState( 18 );
				break;	
			case LOADING_TRIALS:		
				GameState.PushGameState( 16 );
				break;		
			}
		}					
	}
	public static void back()
	{
		
	}
	public static void pause()
	{
		
	}
	public static void resume()
	{
		
	}
	
	
	public static void LoadingSet( int State )
	{
		LoadingSet( State , false );
	}
	/**
	 * When the current state number is 1 and this is not a restore, the main game data is released
	 * before loading starts. A restore keeps the current state number in m_RestoreState and sets
	 * the state number to 2 directly instead of pushing it.
	 */
	public static void LoadingSet( int State, boolean bReStore )
	{
		m_state = State;
		m_bRestore = bReStore;
		m_ProcessIndex = -1;
		
		if( GameState.m_NowGameStatePushNo == 1  )
		{
			if( m_bRestore == false )
				GameState.m_GameMain.ReleaseData(); //여기서 호출해주도록한다.
		}
		
		if( m_bRestore == false )
			GameState.PushGameState( 2 );
		else
		{
			m_RestoreState = GameState.m_NowGameStatePushNo;
			GameState.m_NowGameStatePushNo = 2;
		}
	}
	
	/**
	 * Clears input and resets the counter on success, so later calls return false until a new load
	 * reaches 5 again.
	 */
	public static boolean IsLoadingSuccess()
	{
		if( m_ProcessIndex >= 5 )
		{
			TInput.Clear();
			m_ProcessIndex = -1;
			return true;
		}
		return false;
	}
	
	TString clStringVersion = new TString();
}
