/*
 * Static hub of the game: it holds every global data table, sets up the engine and the options
 * file, and runs one frame of the main loop. Init must run first, because LoadGameOption reads
 * through TDraw.Context, which TDraw.Init prepares. After that, Loop is called once per frame; it
 * sends touch input to GameState, then updates, draws and finishes any pending load. The remaining
 * static methods are thin accessors that server handlers and screens use to read or write the
 * shared tables: skills, slots, stage progress, currencies and PvP rewards.
 */
package com.ralvevia.ElfDefense;

import android.content.Context;
import android.os.SystemClock;

import com.tapjoy.Tapjoy;

import engine.app.TBGM;
import engine.app.TDraw;
import engine.app.TInput;
import engine.app.TSound;
import engine.app.TStringEx;
import engine.app.TSystem;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class TGame {
	
	public static TStringEx g_String = new TStringEx();

	/**
	 * Size of g_GameSkillData. Only the first g_iSkillMaxCnt entries are searched by the GetSkill*
	 * lookups.
	 */
	public static final int	MAXSKILLDATA = 160; 
	public static final int	MAXPASSIVESKILLDATA = 160; 
	
	public static final int BUILD_MAX_TOWER = 150;
	public static final int BOSSDRAGON		= 8;
	public static final int LITTLEDRAGON	= 9;
	public static final int BOSSSTURN		= 7;
	
	
	
	public static GameData		g_GameData = new GameData();
	public static GamePlayData	g_GamePlayData = new GamePlayData();


	//게임 play	
	public static GameSkillData[]		g_GameSkillData = new GameSkillData[MAXSKILLDATA];
	public static int					g_iSkillMaxCnt;
	/**
	 * Fifteen entries, indexed directly by skill type 0..14. Init fills any null entries, and
	 * GetSkillLV and SetItemSkillLevel rely on that before they dereference.
	 */
	public static GameSkillUse[]		g_GameSkillUse = new GameSkillUse[15];	//실제 사용되어 지는 스킬 데이터

	public static int[]					g_GamePassiveSkill = new int[15];
	public static int					g_iPassiveSkillMaxCnt;					//초월 스킬
	
	public static GameTowerData			g_GameTowerData = new GameTowerData();
	public static GameOption			g_GameOption = new GameOption();
	public static StageInfo[]			g_StageInfo = new StageInfo[30];
	public static PVPRewardData			g_PVPRewardData = new PVPRewardData();
	public static PVPRewardData[]		g_TrialRewardData = new PVPRewardData[3];

	public static PVPInfo[]				g_PVPFightList = new PVPInfo[4];

	public static PVPInfo[]				g_PVPRankList = new PVPInfo[100];
	public static PVPInfo[]				g_PVPTopRankList = new PVPInfo[100];

	public static UnitData[]			g_UnitData = new UnitData[800];
	/**
	 * MAX_SPECIAL is 27 and the highest special ID below is 26 (COFFIN_SEPEIAL), so every special
	 * constant is a valid index into this array.
	 */
	public static CreepSpecialData[]	g_CreepSpeicalData = new	CreepSpecialData[TGame.MAX_SPECIAL];
	public static int 					g_UnitLoadingCount = 0;
	
	/**
	 * Kept apart from g_UnitData, with its own load counter in g_StageUnitLoadingCount.
	 */
	public static UnitData[]			g_StageUnitData = new UnitData[800];	
	public static int 					g_StageUnitLoadingCount = 0;
	
	/**
	 * Guards ScreenOn: while it is true, further screen-on events start no new reload.
	 */
	public static boolean 				g_bNowRetore = false;
	
	
	public static int	g_ScreenSize_W;
	public static int	g_ScreenSize_H;
	
	public static int	g_CameraX;
	public static int	g_CameraY;
	
	public static final 	int 		ANUBIS_SEPEIAL = 25;
	public static final        int 		COFFIN_SEPEIAL = 26;
	
	public static final 	int 		DRACULA_SEPEIAL = 23;
	public static final 	int 		SMOKE_SEPEIAL = 22;
	public static final 	int 		SKELETON_SEPEIAL = 20;
	public static final 	int 		SKELETON2_SEPEIAL = 21;
	public static final 	int 		WISP_SEPEIAL = 19;
	public static final 	int 		REVIVAL_SEPEIAL = 12;
	public static final 	int 		REVIVAL_SEPEIAL_2 = 18; 
	public static final 	int		 	SKILL_ABSORB_SPECIAL = 13;
	public static final        int 		SUMMONS_SPECIAL = 14;
	public static final        int 		SUMMONS_SPECIAL_2 = 17;
	public static final        int 		SHIELD_SPECIAL = 1;
	public static final        int 		SHIELD_SPECIAL_2 = 16;
	public static final        int 		NONE_SPECIAL = 0;
	public static final        int 		HEAL_SPECIAL = 3;
	public static final 	int 		OTHERSELF_SPECIAL = 6;
	public static final 	int 		OTHERSELF_SPECIAL2 = 10;
	public static final 	int 		TOWERSLOW_SPECIAL2 = 15;
	public static final        int 		TOWERSLOW_SPECIAL = 5;
	public static final        int 		SELF_DAMAGE_SEPEIAL = 11;
	public static final        int 		BLACKKNIGHT_SPECIAL = 2;
	public static final        int 		BOMB_SPECIAL = 4;
	public static final        int 		THIEF_SEPEIAL = 24;
	
	/**
	 * One more than the largest special ID, so it can serve as the array length for per-special
	 * tables.
	 */
	public static final			int		MAX_SPECIAL = 27;

	
	
	public final static int LANGUAGE_KOREA	= 0;
	public final static int LANGUAGE_ENGLISH = 1;
	public final static int LANGUAGE_JAPAN 	= 2;
	public final static int LANGUAGE_CHINA 	= 3;
	
	public static Context AppContext;
	
	//	Initialize game
	public static void Init()
	{
		// Init blocks the calling thread for one second before any engine setup.
		SystemClock.sleep(1000);
		
		TowerDefence.me.SetScreenSize();
		
		// SetScreenSize runs first, and then the logical resolution is fixed at 1280x720;
		// TDraw.Init below gets this fixed size, not the device size.
		g_ScreenSize_W = 1280;
		g_ScreenSize_H = 720;
		
		TDraw.Init(TowerDefence.me.getApplicationContext(), g_ScreenSize_W, g_ScreenSize_H, 30, false);
		TInput.Init(15, 1);
		TBGM.Init(100);
		TSound.Init(100);

		// Set seed of random number.
		Lib.RandomSetSeed();
		
		// Has to come after TDraw.Init, because LoadGameOption opens its file through
		// TDraw.Context. It also applies the loaded sound and fx volumes, so TBGM and TSound have
		// to be initialised before it.
		LoadGameOption();
		
		int i;
		
		// 스킬 초기화
		for( i=0; i<15; ++i)
		{
			// Only null slots are allocated, so calling Init again keeps the existing skill
			// levels. The friend arrays below, by contrast, are replaced on every call.
			if( g_GameSkillUse[i] == null )
				g_GameSkillUse[i] = new GameSkillUse();
		}

		GameState.LoadingSet(0);
		GameState.g_gamePopup.init();
		
		for( i=0; i < Define.FRIEND_MAX; ++i )
		{
			Define.g_GameFriend[i] = new FriendData();
			Define.g_AcceptGameFriend[i] = new FriendData();
			Define.g_InviteGameFriend[i] = new FriendData();
		}
	}
	
	public static void ScreenOff()
	{
		TBGM.Pause();
		TSound.Pause();
	}
	
	public static void ScreenOn()
	{
		// Waits 0.8 s and then rebuilds shaders before any reload is decided.
		SystemClock.sleep(800);
		TDraw.ResetShader();

		// A reload starts only when the screen isn't locked and no restore is already pending.
		if( TowerDefence.me.GetLockScreen() == false && g_bNowRetore == false)
		{
			g_bNowRetore = true;
			// With state 2 pushed, no loading runs and the flag is cleared at once, so the next
			// screen-on can try again.
			if(GameState.m_NowGameStatePushNo != 2)
				Game_Loading.LoadingSet(10, true);
			else	// 플레이중에는 복귀하지 않음
				g_bNowRetore = false;
		}
	}

	// Release game
	public static void Release()
	{
		TBGM.Delete();
	}

	
	public static void OnPause()
	{
	}



	public static void OnResume()
	{
	}
	

	public static void LoadSound(int pTheme, boolean pEffect)
	{
	}

	//게임데이터 초기화	
	public static void PlayDataInit()
	{
		// Clears the first BUILD_MAX_TOWER (150) build records and resets the count. Each
		// m_TowerPos entry must already exist, because only its fields are written.
		g_GamePlayData.m_TowerCnt = 0;
		
		for(int i = 0;i < BUILD_MAX_TOWER;i++ )
		{
			g_GamePlayData.m_TowerType[i] = 0;
			g_GamePlayData.m_TowerLv[i] = 0;
			g_GamePlayData.m_TowerPos[i].m_x = 0;
			g_GamePlayData.m_TowerPos[i].m_y = 0;
		}
	}

	
	
	public static void LoadGameOption()
	{
		// bLoad turns true only after every field has been parsed. Any exception therefore leaves
		// it false and sends control to the default block.
		boolean bLoad = false;
		FileInputStream fp;
		// The whole options file has to fit in 3000 bytes. One read call fills the buffer, and the
		// fields are then decoded at running offsets.
		byte[] Buffer = new byte[3000];
		int Pos = 0, iNextPos =0 ;
		int IntByteSize = 4;
		
		try
		{
			// 별도의 옵션파일을 읽는다
			fp = TDraw.Context.openFileInput("optionSave1.dat");
			// Field layout, matching SaveGameOption: ints take 4 bytes and booleans 1. Sound is at
			// 0, fx at 4, selected hero at 8, play count at 12, guide flag at 16, guide index at
			// 17, the four tutorial flags at 21–24, and the GuestID length at 25.
			if(fp != null)
			{
				fp.read(Buffer);
				
				// Every read here uses one byte per field, while Pos still moves by the full 4 or
				// 1 byte width that SaveGameOption wrote. That keeps each later field aligned.
				Pos = 0;
				// Sound
				g_GameOption.m_bIsSound  = TSystem.ByteToInt(Buffer[Pos]);
				Pos += 4;
				
				// Fx
				g_GameOption.m_bIsFx  = TSystem.ByteToInt(Buffer[Pos]);
				Pos += 4;
				
				// 선택된 영웅
				g_GameTowerData.m_SelMyHero  = TSystem.ByteToInt(Buffer[Pos]);
				Pos += 4;
				
				g_GameData.m_iPlayCount = TSystem.ByteToInt(Buffer[Pos]);
				Pos += 4;

				// 디펜스 가이드 설정 PLay Guide, GuideIndex				
				g_GameData.m_bDefenseGuide = TSystem.ByteToBoolean(Buffer[Pos]);
				Pos+=1;
				
				g_GameData.m_iDefenseGuideIndex = TSystem.ByteToInt(Buffer[Pos]);
				
				Pos += 4;
				
				// 각 컨텐츠별 튜토리얼 
				
				g_GameData.m_bPVPTutorial = TSystem.ByteToBoolean(Buffer[Pos]);
				Pos+=1;
				g_GameData.m_bEventTutorial = TSystem.ByteToBoolean(Buffer[Pos]);
				Pos+=1;
				g_GameData.m_bTrialTutorial = TSystem.ByteToBoolean(Buffer[Pos]);
				Pos+=1;
				g_GameData.m_bPiecoTutorial = TSystem.ByteToBoolean(Buffer[Pos]);
				Pos+=1;
				
				// 계정 GuestID
				iNextPos = TSystem.ByteToInt(Buffer[Pos]);
				// Strings are stored with a length prefix: first a 4-byte length, then that many
				// bytes. Example: GuestID "abc" has its length at 25, its text at 29–31, and the
				// next length prefix at 32.
				Pos += (IntByteSize);
				
				// Reads iNextPos bytes starting at Pos. Pos then moves past them, so the
				// account-ID prefix is read right after the text.
				Define.g_MyData.m_GuestID = TSystem.ByteToString2(Buffer, iNextPos , Pos);
				
				Pos+=iNextPos;
				
				// 지원 API계정에 따른 분류 저장을 위한 파라메터..
				iNextPos = TSystem.ByteToInt(Buffer[Pos]);
				// The account ID uses the same length-prefixed format, so every offset after it
				// depends on the lengths of both strings.
				Pos += (IntByteSize);
				Define.g_MyData.m_sStrAccountID = TSystem.ByteToString2(Buffer, iNextPos, Pos);
				Pos+=iNextPos;
				
				// The auto-login and social-login flags are single bytes. They are followed by the
				// fail count and package level (4 bytes each), the vibration flag (1 byte) and the
				// last login service (4 bytes).
				Define.g_MyData.m_bAutoLogin = TSystem.ByteToBoolean(Buffer[Pos]);
				Pos+=1;
				
				g_GameOption.m_bFaceBookLogin = TSystem.ByteToBoolean(Buffer[Pos]);
				Pos+=1;
				
				g_GameData.m_iFailPlayCount = TSystem.ByteToInt(Buffer[Pos]);
				Pos+=4;
				
				// 패키지 상품 번호
				g_GameData.m_iPakegeProductLv = TSystem.ByteToInt(Buffer[Pos]);
				Pos+=4;
				
				// 진동 관련..
				g_GameOption.m_bIsVibration = TSystem.ByteToBoolean(Buffer[Pos]);
				Pos+=1;
				
				// 이전에 접속했던 로그인 서비스
				Define.g_MyData.m_iConnectLoginService = TSystem.ByteToInt(Buffer[Pos]);
				Pos+=4;
				
				fp.close();
				
				// If reading stops partway, the fields parsed up to then keep their new values.
				// Only the fields named in the default block below are reset.
				bLoad = true;
			}
		}
		catch(Exception e)
		{
			
		}
		
		// 옵션파일을 읽지 못했을 때 기본값으로 설정
		if(bLoad == false)
		{	// 새로 설정	
			// 사운드
			g_GameOption.m_bIsSound = 100;
			
			// fx
			g_GameOption.m_bIsFx = 100;
			
			// 각 컨텐츠별 튜토리얼 
			g_GameData.m_bPVPTutorial = false;
			g_GameData.m_bEventTutorial = false;
			g_GameData.m_bTrialTutorial = false;
			g_GameData.m_bPiecoTutorial = false;
			
			// 계정 GuestID
			Define.g_MyData.m_GuestID = "";
			
			// 지원 API계정에 따른 분류 저장을 위한 파라메터..
			Define.g_MyData.m_sStrAccountID = "";
			
			// Hero, play count, guide settings, auto-login and the last login service are not
			// reset here, so they keep whatever values they already had.
			g_GameData.m_iFailPlayCount = 0;
			
			// 패키지 상품 번호
			g_GameData.m_iPakegeProductLv = 0;
			
			// 세이브 
			SaveGameOption();
			
			// 진동설정 - 게임서비스 12에서는 진동을 꺼놓는다
			g_GameOption.m_bIsVibration = true;
			// The default vibration setting depends on the game service value; service 12 starts
			// with vibration off.
			if(TowerDefence.me.g_GameService == 12)
				g_GameOption.m_bIsVibration = false;
		}
		
		// Runs on both paths, so the volumes always match the current option values, whether they
		// were loaded or defaulted.
		Lib.SetBgmVolume(g_GameOption.m_bIsSound);
		Lib.SetFxVolume(g_GameOption.m_bIsFx);
	}

	public static void SaveGameOption()
	{
		FileOutputStream fp;
		byte[] Buffer = new byte[3000];
		int Pos = 0;
		int IntByteSize = 4;
		
		try
		{
			// Mode 0 opens the file privately and replaces its earlier contents. The field order
			// below has to stay exactly in step with LoadGameOption, or every later offset shifts.
			fp = TDraw.Context.openFileOutput("optionSave1.dat", 0);
			if(fp != null)
			{
				// Sound
				Pos = 0;
				TSystem.IntToByte(g_GameOption.m_bIsSound, Buffer, Pos);
				Pos += 4;
				// Fx
				TSystem.IntToByte(g_GameOption.m_bIsFx, Buffer, Pos);
				Pos += 4;
				
				// 선택된 영웅
				TSystem.IntToByte(g_GameTowerData.m_SelMyHero, Buffer, Pos);
				Pos += 4;
				
				TSystem.IntToByte(g_GameData.m_iPlayCount, Buffer, Pos);
				Pos += 4;
				
				// 디펜스 가이드 설정 
				TSystem.BooleanToByte(g_GameData.m_bDefenseGuide, Buffer, Pos);
				Pos+=1;
				
				TSystem.IntToByte(g_GameData.m_iDefenseGuideIndex, Buffer, Pos);
				Pos += 4;
				
				// 각 컨텐츠별 튜토리얼 
				TSystem.BooleanToByte(g_GameData.m_bPVPTutorial, Buffer, Pos);
				Pos+=1;
				TSystem.BooleanToByte(g_GameData.m_bEventTutorial, Buffer, Pos);
				Pos+=1;
				TSystem.BooleanToByte(g_GameData.m_bTrialTutorial, Buffer, Pos);
				Pos+=1;
				TSystem.BooleanToByte(g_GameData.m_bPiecoTutorial, Buffer, Pos);
				Pos+=1;
				
				// 계정 GuestID
				TSystem.IntToByte(Define.g_MyData.m_GuestID.length(), Buffer, Pos);
				// The length is written before the string bytes and Pos moves by length(), so
				// LoadGameOption can find where the next field starts.
				Pos += (IntByteSize);
				
				TSystem.StringToByte(Define.g_MyData.m_GuestID, Define.g_MyData.m_GuestID.length(), Buffer, Pos);

				Pos+=Define.g_MyData.m_GuestID.length();
				
				// 지원 API계정에 따른 분류 저장을 위한 파라메터..

				TSystem.IntToByte(Define.g_MyData.m_sStrAccountID.length(), Buffer, Pos);
				Pos += (IntByteSize);
				
				TSystem.StringToByte(Define.g_MyData.m_sStrAccountID, Define.g_MyData.m_sStrAccountID.length(), Buffer, Pos);
				Pos+=Define.g_MyData.m_sStrAccountID.length();
				
				TSystem.BooleanToByte(Define.g_MyData.m_bAutoLogin, Buffer, Pos);
				Pos+=1;
				
				TSystem.BooleanToByte(g_GameOption.m_bFaceBookLogin, Buffer, Pos);
				Pos+=1;
				
				TSystem.IntToByte(g_GameData.m_iFailPlayCount, Buffer, Pos);
				Pos+=4;
				
				// 패키지 상품 번호
				TSystem.IntToByte(g_GameData.m_iPakegeProductLv, Buffer, Pos);
				Pos+=4;
				
				// 진동 관련..
				TSystem.BooleanToByte(g_GameOption.m_bIsVibration, Buffer, Pos);
				Pos+=1;

				// 이전에 접속했던 로그인 서비스
				TSystem.IntToByte( Define.g_MyData.m_iConnectLoginService, Buffer, Pos);
				Pos+=4;
				
				// The full 3000-byte buffer is written, not just Pos bytes, so the file is always
				// 3000 bytes with zero padding after the last field.
				fp.write(Buffer);
				fp.close();
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	// 게임 루프 = main로직 함수 따라서 모든 게임의 시작, 끝을 담당하는 부분
	public static boolean Loop(boolean pRenderMode)
	{
		// Setting RenderSkip means nothing is drawn this frame, but input and state updates still
		// run.
		TDraw.RenderSkip = !pRenderMode;

		// Update sound.
		TSound.SoundUpdata();

		// Check inputs.
		int x = (int)TInput.GetX(0);
		int y = (int)TInput.GetY(0);
		// Push and hold are handled exclusively for pointer 0, and the release check runs on its
		// own. A tap that starts and ends in the same frame therefore sends both KeyDown and
		// KeyUp.
		if( TInput.IsPush(0) == true )
		{
			GameState.InputKeyDown(x, y);
		}
		else if( TInput.IsUse(0) == true )
		{
			GameState.InputKeyUse(x, y);
		}
		if( TInput.IsUp(0) == true )
		{
			GameState.InputKeyUp(x, y);
		}

		// Main of each state.
		if( GameState.UpdateGameState() == true )
		// 렌더링 skip이면 draw는 안해주는 예외처리 필요.. 그렇지 않으면.. TDraw.End();에서 오류가 발생함..
		if( TDraw.RenderSkip == false )
		{
			// Because of the unbraced if above, this block runs only when UpdateGameState returns
			// true and rendering is enabled.
			TDraw.Begin();
			GameState.DrawGameState();
		}
		
		// End of rendering.
		if( TDraw.RenderSkip == false )
		{
			// Depends only on RenderSkip, not on the result of UpdateGameState.
			TDraw.End();
		}

		
		// Checked after drawing each frame, so a finished load is applied at the end of the frame
		// in which it completed.
		if( Game_Loading.IsLoadingSuccess() == true )
		{
			Game_Loading.LoadingSuccess();
		}
		
		// Returns false on every path.
		return false;
	}
	
	public static int GetSkillLV(int iSkillType )
	{
		//--------------------------------------------------------------
		//	스킬의 레벨 반환
		//--------------------------------------------------------------

		if(  ( 0 <= iSkillType  &&  iSkillType < 15 ) )
			return g_GameSkillUse[ iSkillType ].m_iSkillLevel ;

		return 0;
	}

	/**
	 * 스킬의 레벨과 타입에 의한 비용 빼기.
	 * */
	public static int GetSkillPay( int iSkillType , int iLV )
	{
		//--------------------------------------------------------------
		//	스킬의 레벨,타입별 비용 반환
		//--------------------------------------------------------------
		
		for( int i=0; i<g_iSkillMaxCnt; ++i )
		{
			if( iSkillType == g_GameSkillData[ i ].m_iSkillType )
			{
				if( iLV == g_GameSkillData[ i ].m_iLV)
					return g_GameSkillData[ i ].m_iPay;
			}
		}
		
		return 0;
	}
	
	static int GetSkillPayType( int iSkillType , int iLV )
	{
		//--------------------------------------------------------------
		//	스킬의 레벨,타입별 화폐 타입 반환
		//--------------------------------------------------------------
		
		for( int i=0; i<g_iSkillMaxCnt; ++i )
		{
			if( iSkillType == g_GameSkillData[ i ].m_iSkillType )
			{
				if( iLV == g_GameSkillData[ i ].m_iLV)
					return g_GameSkillData[ i ].m_iPayType;
			}
		}
		
		return 0;
	}
	
	public static int GetSkillCoolTime( int iSkillType , int iLV )
	{
		//--------------------------------------------------------------
		//	스킬의 레벨,타입별 쿨타임 반환
		//--------------------------------------------------------------
	
		for( int i=0; i<g_iSkillMaxCnt; ++i )
		{
			if( iSkillType == g_GameSkillData[ i ].m_iSkillType )
			{
				if( iLV == g_GameSkillData[ i ].m_iLV)
					return g_GameSkillData[ i ].m_iCoolTime;
			}
		}
		
		return 0;
	}
	
	public static int GetSkillUseableTime( int iSkillType , int iLV )
	{
		//--------------------------------------------------------------
		//	스킬의 레벨,타입별 사용시간 반환
		//--------------------------------------------------------------
		
		for( int i=0; i<g_iSkillMaxCnt; ++i )
		{
			if( iSkillType == g_GameSkillData[ i ].m_iSkillType )
			{
				if( iLV == g_GameSkillData[ i ].m_iLV)
					return g_GameSkillData[ i ].m_iUseableTime;
			}
		}
		
		return 0;
	}
	
	
	public static int GetSkillValue1( int iSkillType , int iLV )
	{
		for( int i=0; i<g_iSkillMaxCnt; ++i )
		{
			if( iSkillType == g_GameSkillData[ i ].m_iSkillType )
			{
				if( iLV == g_GameSkillData[ i ].m_iLV)
					return g_GameSkillData[ i ].m_iValue1;
			}
		}
		
		return 0;
	}
	
	public static int GetSkillValue2( int iSkillType , int iLV  )
	{
		for( int i=0; i<g_iSkillMaxCnt; ++i )
		{
			if( iSkillType == g_GameSkillData[ i ].m_iSkillType )
			{
				if( iLV == g_GameSkillData[ i ].m_iLV)
					return g_GameSkillData[ i ].m_iValue2;
			}
		}
		
		return 0;
	}
	
	
	public static int GetSkillRange(int iSkillType , int iLV )
	{

		for( int i=0; i<g_iSkillMaxCnt; ++i )
		{
			if( iSkillType == g_GameSkillData[ i ].m_iSkillType )
			{
				if( iLV == g_GameSkillData[ i ].m_iLV)
					return g_GameSkillData[ i ].m_iRange;
			}
		}
		
		return 0;
	}
	
	
	
	
	// 스킬 레벨 설정 (패시브가 아닌 경우에만)
	public static void SetItemSkillLevel( boolean bPassive , int idx , int iLevel )
	{
		//--------------------------------------------------------------
		//	아이템 스킬 초기화 처리
		//--------------------------------------------------------------
	
		if( !bPassive )
		{
			// Passive skills are ignored here, and indexes outside 0..14 are silently dropped.
			if( idx >= 0 && idx < 15 )
			{
				g_GameSkillUse[ idx ].m_iSkillLevel = iLevel;
			}
		}
	}
	
	
	
	public static void SetCashNum(int iCashNum)
	{
		//--------------------------------------------------------------
		//	캐쉬 수량 설정.
		//--------------------------------------------------------------
		
		g_GameData.m_iCashNum = iCashNum;
		
	}
	
	public static void SetLeafNum(int iLeafNum)
	{
		
		//--------------------------------------------------------------
		//	잎파리 수량 설정.
		//--------------------------------------------------------------
		
		g_GameData.m_iLeafNum = iLeafNum;
		
	}
	public static void SetCoinNum( int iCoinNum )
	{
		//--------------------------------------------------------------
		//	코인 수량 설정.
		//--------------------------------------------------------------
		
		g_GameData.m_iCoinNum = iCoinNum;
		
	}
	
	public static void SetCoinRecoveryTime(int iCoinRecoveryTime)
	{
		//--------------------------------------------------------------
		//	코인 복구 시간 설정.
		//--------------------------------------------------------------
		
		g_GameData.m_iCoinRecoveryBeginTime = System.currentTimeMillis() ;
		g_GameData.m_iCoinRecoveryTime = iCoinRecoveryTime;
		
	}
	
	public static void SetGameStagePlayStartInfo(int iStage, short[] BoostUse)
	{
		SetGameStagePlayStartInfo(iStage, BoostUse, 0);
	}
	
	public static void SetGameStagePlayStartInfo(int iStage, short[] BoostUse, int StageType)
	{
		g_GamePlayData.m_iStage = (short)iStage;
		g_GamePlayData.m_iGameStateType = StageType;

		// A stage of -1 means leaving play. The PvP opponent and nickname are cleared, and
		// SetWaitForGame(false) turns off both the play and wait flags.
		if(iStage != -1)
		{
			int	StageIndex = Define.g_StageData.GetIndex(iStage);
			g_GamePlayData.m_iStageShovelTowerRate = Define.g_StageData.m_ShovelTowerRate[StageIndex];
			g_GamePlayData.m_iStageShovelTowerLevel = Define.g_StageData.m_ShovelTowerLevel[StageIndex];
			g_GamePlayData.m_iStageShovelGold = Define.g_StageData.m_ShovelGoldValue[StageIndex];
			g_GamePlayData.m_iStageShovelLeaf = Define.g_StageData.m_ShovelLeafValue[StageIndex];
		}
		else
		{
			g_GamePlayData.m_iPlayType = 0;
			g_GamePlayData.m_iFightUser = -1;
			g_GamePlayData.m_strNick = "";
			
			SetWaitForGame(false);
		}
		
		// BoostUse, when given, must hold at least 8 entries; a null array clears all 8 boost
		// slots.
		for(int i = 0;i < 8;i ++)
		{
			if(BoostUse == null)
				g_GamePlayData.m_bBoostUse[i] = 0;
			else
				g_GamePlayData.m_bBoostUse[i] = BoostUse[i];
		}
		
		// The play flag ends up false only for -1 with no boosts. Example: stage -1 with a boost
		// array leaves m_bGamePlay true, even though SetWaitForGame cleared it above.
		if(iStage == -1 && BoostUse == null)
		{
			g_GamePlayData.m_bGamePlay = false;
		}
		else
		{
			g_GamePlayData.m_bGamePlay = true;
		}

	}
	
	public static void SetGameStagePlayStartInfo(boolean GamePlay)
	{
		g_GamePlayData.m_bGamePlay = GamePlay;
	}
	
	public static void SetWaitForGame(boolean bWait)
	{
		// Waiting for a game also marks it as playing, and ending the wait clears both flags
		// together.
		g_GamePlayData.m_bGamePlay = bWait;
		g_GamePlayData.m_bWaitGameStart = bWait;
	}
	
	
	public static void SetGameReview(boolean bReview)
	{
		//--------------------------------------------------------------
		//	게임 리뷰 설정.
		//--------------------------------------------------------------
		g_GameData.m_bReview = bReview;
	}
	
	public static void	SetGiftBoxPoint( int sGiftBoxPoint )
	{
		//--------------------------------------------------------------
		//	GiftBox 게이지
		//--------------------------------------------------------------
		g_GameData.m_sGiftBoxPoint = sGiftBoxPoint;
	}
	
	public static void SetPushAlarm(boolean bAlarm)
	{
		//--------------------------------------------------------------
		//	push 설정.
		//--------------------------------------------------------------
		g_GameOption.m_bIsPushAlarm = bAlarm;
	}
	
	public static void SetiPackageNum(int Num)
	{
		//--------------------------------------------------------------
		//	PackageNum.
		//--------------------------------------------------------------
		g_GameData.iPackage = Num;
	}
	
	public static int GetiPackageNum()
	{
		//--------------------------------------------------------------
		//	PackageNum.
		//--------------------------------------------------------------
		return g_GameData.iPackage;
	}
	
	
	public static void SetPakegeProductLv(int Num)
	{
		//--------------------------------------------------------------
		//	패키지 상품 번호 설정
		//--------------------------------------------------------------
		g_GameData.m_iPakegeProductLv = Num;
	}
	
	public static int GetPakegeProductLv(){
		return g_GameData.m_iPakegeProductLv;
	}
	
	public static void SetHeroLevel( int iIndex, int iLevel )
	{
	}
	
	
	public static void SetConsumables( int iIndex, short sCount)
	{
		//--------------------------------------------------------------
		//	소비 아이템 설정
		//--------------------------------------------------------------
		
		g_GameData.m_sConsumables[iIndex] = sCount;
	}
	
	//스테이지 클리어 했을 경우 데이터 갱신
	//g_StageInfo[StageWorld].m_acStar[StageNo]
	//g_StageInfo[StageWorld].m_cClearIndex
	public static void SetStageGameResult(int Stage, int iClearGradeValue, int iGameStar, boolean bClearState)
	{
		// A flat stage number is mapped to a table index. m_World and m_Stage at that index then
		// pick the StageInfo entry and the star slot inside it.
		int	Index = Define.g_StageData.GetIndex(Stage);
		//--------------------------------------------------------------
		//	스테이지 클리어 결과
		//--------------------------------------------------------------
		Game_Start.SetPrevStar((char)Math.max(0, iGameStar-g_StageInfo[Define.g_StageData.m_World[Index]].m_acStar[Define.g_StageData.m_Stage[Index]]), Define.g_StageData.m_World[Index], Define.g_StageData.m_Stage[Index]);		
		
		// The SetPrevStar call above receives the new stars minus the stored ones, so it must run
		// before this overwrite. Going from 1 to 3 stars passes 2. Going from 3 to 1 passes 0,
		// since a loss is not reported as a gain.
		g_StageInfo[Define.g_StageData.m_World[Index]].m_acStar[Define.g_StageData.m_Stage[Index]] = (byte)iGameStar;
		
		// The clear index moves forward only when the newest unlocked stage is cleared. Example:
		// with clear index 4, clearing stage 4 makes it 5; clearing stage 2 again leaves it at 4.
		if( bClearState == true )
		{
			if(g_StageInfo[Define.g_StageData.m_World[Index]].m_cClearIndex == Define.g_StageData.m_Stage[Index])
			{
				g_StageInfo[Define.g_StageData.m_World[Index]].m_cClearIndex ++;
			}
		}
	}
	
	
	public static void SetMsgWait(boolean State)
	{
		//--------------------------------------------------------------
		//	Server from Msg receive
		//--------------------------------------------------------------
		g_GameData.m_bMsgWait  = State;
	}
	
	public static void SetMsg(int index)
	{
		//--------------------------------------------------------------
		//	Server Msgindex
		//--------------------------------------------------------------
		g_GameData.m_iMsg = index;
	}
	
	
	public static void SetMagValue1(int Value)
	{
		g_GameData.m_iMagValue1 = Value;
	}
	
	public static void SetMagValue2(int Value)
	{
		g_GameData.m_iMagValue2 = Value;
	}
	
	public static int GetSelMyHero()
	{
		return g_GameTowerData.m_SelMyHero;
	}
	
	public static void SetPathState(int iIndex, boolean State)
	{
		g_GameData.g_FilePath[iIndex] = State;
	}
	
		
	public static void SetPathState()
	{
		// 서버 처리 단계를 7로 설정
		Game_Title.m_iServerProc = 7;

	}
		
	
	public static void SetPVPSlot(int iSlot, long iID)
	{
		// Slots 0..8 only. -100 marks a locked slot and -1 an empty one. When a locked slot
		// becomes empty, the unlock effect plays before the value is stored.
		if(iSlot >= 0 && iSlot < 9)
		{
			// 잠금 슬롯(-100)이 해제되면 해제 연출
			if(g_GameTowerData.m_iPVPSlot[iSlot] == -100 && iID == -1)
				GameState.g_gameElfInventory.PlaySlotUnlock(iSlot);
			
			// Any other negative ID is normalised to -1, while -1, -100 and non-negative IDs are
			// stored as they are. Example: -5 becomes -1 and 42 stays 42.
			if( ( iID != -1 ) && ( iID != -100 && iID < 0 ) )
				g_GameTowerData.m_iPVPSlot[iSlot] = -1;
			else
				g_GameTowerData.m_iPVPSlot[iSlot] = iID;
		}
	}
	
	public static void SetLeaderSlot(long iID)
	{
		g_GameTowerData.m_iLeaderTower = iID;
	}
	
	public static void SetMySlot(int iSlot, long iID)
	{
		if(iSlot >= 0 && iSlot < 9)
		{
			// 잠금 슬롯(-100)이 해제되면 해제 연출
			if(g_GameTowerData.m_iSlot[iSlot] == -100 && iID == -1)
				GameState.g_gameElfInventory.PlaySlotUnlock(iSlot);
			
			// Same normalisation as SetPVPSlot: -5 is stored as -1, while -100 and real IDs stay.
			if( ( iID != -1 ) && ( iID != -100 && iID < 0 ) )
				g_GameTowerData.m_iSlot[iSlot] = -1;
			else
				g_GameTowerData.m_iSlot[iSlot] = iID;
			
		}
	}
	
	
	public static void SetSkillSlot(int iSlot, int iID)
	{
		// Skill slots are 0..4; writes outside that range are ignored.
		if(iSlot >= 0 && iSlot < 5)
		{
			g_GameTowerData.m_iSkillSlot[iSlot] = iID;
		}
	}
	
	public static long GetMySlot(int iSlot)
	{
		// An out-of-range slot returns -1, the same value as an empty slot.
		if(iSlot >= 0 && iSlot < 9)
		{
			return g_GameTowerData.m_iSlot[iSlot];
		}
		
		return -1;
	}	
	
	public static long GetPVPSlot(int iSlot)
	{
		if(iSlot >= 0 && iSlot < 9)
		{
			return g_GameTowerData.m_iPVPSlot[iSlot];
		}
		
		return -1;
	}
	
	public static long GetLeaderSlot()
	{
		return g_GameTowerData.m_iLeaderTower;
	}	
	
	//Map정보가 서버와 합해서 업데이트 뒀을경우 호출되어 저장
	public static void SetStageInfo(int Stage, int ClearIndex, int[] Score, byte[] Star)
	{
		// Creates the entry on first use. Score and Star must each have at least 20 elements.
		if(g_StageInfo[Stage] == null)
			g_StageInfo[Stage] = new StageInfo();

		g_StageInfo[Stage].m_sStage = (short)Stage;
		g_StageInfo[Stage].m_cClearIndex = ClearIndex;
		
		for(int i = 0;i < 20;i ++)
		{
			g_StageInfo[Stage].m_aiScore[i] = Score[i];
			g_StageInfo[Stage].m_acStar[i] = Star[i];
		}
	}
	
	public static int GetTowerDefValue(int iTowerID, int iLV, int iValue)
	{
		//--------------------------------------------------------------
		//	타워정보 얻오기
		//--------------------------------------------------------------
		
		if(iLV <= 0 || iLV > 35)
			return 0;
		
		iLV--;
		if(iLV == -1)	
			return 0;

		// iValue selects the stat: 0–4 are the normal attack fields and 5–10 the PvP fields. Any
		// other value falls through and returns 0.
		switch(iValue)
		{
		case 0:
			return Define.g_TowerData[iTowerID].m_AtkDmg[iLV];

		case 1:
			return Define.g_TowerData[iTowerID].m_AtkSpeed[iLV];

		case 2:
			return Define.g_TowerData[iTowerID].m_AtkRange[iLV];

		case 3:
			return Define.g_TowerData[iTowerID].m_iSlowTime[iLV];

		case 4:
			return Define.g_TowerData[iTowerID].m_SplashRange[iLV];
			
		case 5:
			return Define.g_TowerData[iTowerID].m_iPvPDamage[iLV];
			
		case 6:
			return Define.g_TowerData[iTowerID].m_iPvPAtkSpeed[iLV];
			
		case 7:
			return Define.g_TowerData[iTowerID].m_iPvPDef[iLV];
			
		case 8:
			return Define.g_TowerData[iTowerID].m_iPvPHp[iLV];
			
		case 9:
			return Define.g_TowerData[iTowerID].m_iPvPEffectTime[iLV];
			
		case 10:
			return Define.g_TowerData[iTowerID].m_iPvPEffectValue[iLV];
		}

		return 0;

	}
	
	public static int GetTowerEffect( int iTowerID, int iEffectType )
	{
		return 0;
	}
	
	
	public static int GetTowerUpNeedGold( int iTowerID, int iLV )
	{
		return 0;
	}	
	
	
	public static void SetTicketNum( int iIndex, short sNum )
	{
		if( iIndex >= 0 && iIndex < 10 )
		{
			g_GameData.m_iTicket[iIndex] = sNum;
		}
	}
	
	public static void SetClearTutorial( byte m_cClearTutorial )
	{
		g_GameData.m_byClearTutorial = m_cClearTutorial;	
	
		// Stage 5 of the tutorial ends tutorial mode. That lets CheckSameSlot start sending slot
		// updates to the server.
		if(m_cClearTutorial == 5 )
		{
			g_GamePlayData.m_bTutorial = false;
		}
	
	}
	
	public static void SetMyTotalSocre()
	{
		
		// Sums 7 worlds × 20 stages. g_StageInfo[0..6] must all be filled in first, for example
		// through SetStageInfo.
		g_GameData.m_i64TotalSocre = 0;
		
		for( int WorldIndex = 0; WorldIndex < 7; WorldIndex++ )
		{
			for( int StageIndex = 0; StageIndex < 20; StageIndex++ )
			{
				g_GameData.m_i64TotalSocre += g_StageInfo[WorldIndex].m_aiScore[StageIndex];
			}
		}	
		
	}
	
	public static int GetTowerMaxLevel(int TowerIndex)
	{
		// Returns the first index from 1 upward whose level entry is 0. Example: if entries 1–4
		// are non-zero and entry 5 is 0, the result is 5. The result is -1 when entries 1..185 are
		// all non-zero.
		for(int i = 1;i < 186;i ++)
		{
			if(Define.g_TowerData[TowerIndex].m_iLv[i] == 0)
				return (i);
		}
		
		return -1;
	}

	public static void SetPVPStart(int Index, short[] Boost)
	{
		g_GamePlayData.m_iFightUser = Index;

		// Boost must hold at least 8 entries; unlike SetGameStagePlayStartInfo, a null array is
		// not accepted here.
		for(int i = 0;i < 8;i ++)
		{
			g_GamePlayData.m_bBoostUse[i] = Boost[i];
		}
	}

	public static void SetDropItem(int ItemTID, int Count)
	{
		g_GameData.m_iDropItemID = ItemTID;
		g_GameData.m_iDropItemCount = Count;
	}
	
	public static int GetSkillSlotType(int Index)
	{
		return g_GameTowerData.m_iSkillSlot[Index];
	}

	public static void CheckSameSlot()
	{
		// Each slot is compared with its backup and then copied into it. The next call therefore
		// finds a change only if something changed after this call.
		boolean	bSame = true;
		boolean	Leader = false;

		for(int i = 0;i < 9;i ++)
		{
			if(g_GameTowerData.m_iSlot[i] != g_GameTowerData.m_iBackupSlot[i])
				bSame = false;

			if(g_GameTowerData.m_iPVPSlot[i] != g_GameTowerData.m_iBackupPVPSlot[i])
				bSame = false;

			// Checks whether the current leader is still placed in any normal slot.
			if(g_GameTowerData.m_iSlot[i] == GetLeaderSlot())
				Leader = true;

			g_GameTowerData.m_iBackupSlot[i] = g_GameTowerData.m_iSlot[i];
			g_GameTowerData.m_iBackupPVPSlot[i] = g_GameTowerData.m_iPVPSlot[i]; 
		}

		if(Leader == false)
		{
			// When the leader is gone, every positive slot ID in turn becomes the leader, so the
			// last positive slot wins. Value tracks the highest rarity among the items that
			// resolve.
			int	Value = 0;
			for(int i = 0;i < 9;i ++)
			{
				if(g_GameTowerData.m_iSlot[i] > 0)
				{
					SetLeaderSlot(g_GameTowerData.m_iSlot[i]);
				}

				// Value + 1 goes into the analytics cohort label. Example: a highest rarity of 2
				// gives "Rare3_Equip", and no resolvable items give "Rare1_Equip".
				ItemInfo	Item = Define.g_ElfInventory.GetItemInfo(g_GameTowerData.m_iSlot[i]);
				if(Item != null)
				{
					if(Item.GetRarity() > Value)	Value = Item.GetRarity();
				}
			}

			// tapjoy 특성 - 장착중인 슬롯 중 가장 높은 등급
			Tapjoy.setUserCohortVariable(2, String.format("Rare%d_Equip", Value+1));
		}
			

		
		// The server is told only when a normal or PvP slot changed since the last check, and
		// never during the tutorial.
		if(bSame == false)
		{
			if(!g_GamePlayData.m_bTutorial)
			{
				// 슬롯 정보 갱신 요청
				Define.m_cClientNetwork.SendSettingTowerSlotReq();
			}
		}
	}
	
	public static void SetDSPVPRanking(int Index, int Value)
	{
		// Index must be valid for m_ItemNum; it is not checked.
		g_PVPRewardData.m_ItemNum[Index] = Value;
	}
	
	public static void	SetDSTowerRanking(int Index, int Value)
	{
		// A flat reward index is split into a trial stage (0..2, from the array size) and an item
		// position inside it by the Define helpers.
		g_TrialRewardData[Define.GetTrialRewardDataStage(Index)].m_ItemNum[Define.GetTrialRewardDataIndex(Index)] = Value;
	}

}
