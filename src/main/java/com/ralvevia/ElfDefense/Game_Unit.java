package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;

import java.util.Vector;

/**
 * Runs the enemy side of a stage: wave data, unit routes, map bombs, smoke and the wave preview.
 */
public class Game_Unit
{

	enum SMOKE_STATE
	{
		SMOKE_STATE_WAIT,
		SMOKE_STATE_DELETE,
	};

	// 맵 폭탄 상태
	public static final int BOMBCREEP = 10;
	public static final int BOMBSTATECLEAR = 3;
	public static final int BOMBSTATECLEARFRAME = 1;
	public static final int BOMBSTATEDEAD = 2;
	public static final int BOMBSTATEDEADFRAME = 1;
	public static final int BOMBSTATELIVE = 1;
	public static final int BOMBSTATELIVEFRAME = 180;
	public static final int BOMBSTATERESPAWN = 0;
	public static final int BOMBSTATERESPAWNFRAME = 3;
	public static final int BOMBSTATESTAY = 4;
	public static final int GOLDCREEP = 16;

	public static int m_iTouchFrame = 0;

	int					m_BeginWaveUnitCnt;

	//정보 저장부
	Game_UI 			m_pGameUI;
	Game_Tower 			m_pGameTower;
	Game_Main 			m_pGameMain;

	// 웨이브 정보
	UnitWaveData 		m_UnitWaveData[ ] = new UnitWaveData[100];

	int 				m_TotalWaveCnt;
	int					m_iLiveUnitCnt;

	int 				m_NextwaveTime;
	int					m_StartwaveTime;		//m_iGameFrame값으로 기다려줌 웨이트 
	int 				m_WarningFrame;
	boolean 			m_bWarningBoss;
	boolean 			m_bWarningBigWave;
	boolean 			m_bWarningLastWave;
	boolean 			m_bWavePassPossible;
	boolean 			m_bPassWave;
	boolean				m_bSoundBoss;
	int					m_iEndWaitFrame;
	int 				m_iCreateWaveCount;
	Unit				m_Unit[ ] = new Unit[200];   
	MapBomb				m_MapBomb[ ] = new MapBomb[200];
	int					m_iSortBomb[ ] = new int[200];

	public	static final float PORINGSIZE = 0.8f; 
	public	static final float SMALLPORINGSIZE = 0.5f; 
	public	static final int END_WAIT_FRAME = 5;

	public static final int MOVE_POS_1					= 20;
	public static final int MOVE_POS_2					= 20;

	public static final int UNIT_MOVE_END				= 0;
	public static final int UNIT_MOVE_OK				= 1;
	public static final int UNIT_MOVE_STOP				= 2;

	public static final int UNIT_ORDER_CNT				= 4;			//유닛의 방향전환 점을 담는 배열 크기

	// 유닛들 움직이는 경로 저장 
	int 				m_MoveOrder[ ][ ]; 
	int					m_MoveOrderReverse[ ][ ];

	public static final int UNIT_COIN_X					= 8;
	public static final int UNIT_COIN_Y					= 4;
	public static final int UNIT_COIN_W					= 108;
	public static final int UNIT_COIN_NUM_X				= 22;
	public static final int UNIT_COIN_NUM_Y				= 0;
	public static final int UNIT_COIN_UP_SPEED			= 2;
	public static final int UNIT_COIN_UP_ALPHA			= 40;

	public static final int UNIT_GAMEPOINT_X			= 11;
	public static final int UNIT_GAMEPOINT_Y			= 46;
	public static final int UNIT_GAMEPOINT_Y2			= 34;

	// 스테이지에 따른 유닛 이동 정보 입력
	int 				m_MapWidthCnt;
	int 				m_MapHeightCnt;	
	int					m_iPathDrawInfo[ ];
	public static final int	PATH_DRAW_FRAME = 50;
	int					m_iPathDrawFrame;
	int					m_iPathAlpha;

	int 				m_WaveCnt;
	TSprite				 m_sptCreep1;
	TSprite				 m_sptCreep2;
	TSprite				 m_sptCreep3;
	TSprite				 m_sptCreep4;
	
	public static final int UNIT_SUMMON_COFFIN =149;
	public static final int UNIT_SUMMON_TOMBSTONE =142;
	public static final int UNIT_SUMMON_JELLYFISH =144;
	public static final int UNIT_SUMMON_DRAGON =141;
	public static final int UNIT_SUMMON_ZOMBIE =143;
	public static final int UNIT_SUMMON_MOUSE =145;   
	public static final int UNIT_SUMMON_MUMMY =370;

	TAni[]				m_aniCreep;
	public static final int SUBTITLESFRAME_FRAME1 = 300;
	public static final int SUBTITLESFRAME_FRAME2 = 500;
	public static final int SUBTITLESFRAME_FRAME3 = 800;
	public static final int SUBTITLESINDEX_COUNT = 3;

	int m_iSubtitlesIndex1;
	int m_iSubtitlesIndex2;

	//적 유닛 웨이브 Warning 출력
	TSprite				m_sptWarning;
	TAni				m_aniWarning;
	public static final int BOMBWARNINGH = 100;
	public static final int BOMBWARNINGW = 86;

	//유닛 터치
	TSprite				m_sprUnitTouch;
	TAni				m_aniUnitTouch;

	// 연기 효과
	Vector<SMOKE_STATE>	m_SmokeStateList;
	Vector<Pos>			m_SmokePosList;
	Vector<Integer>		m_SmokeTimeList;
	Vector<Integer>		m_SmokeFrameList;

	int[]				iInWaveCreateCount;
	int[]				iUnitID;
	Pos					unitStartPosSetTile;
	Pos					unitStartPosSetPos;
	int[]				unitIdx;
	int[]				unitY;
	int[]				unitX;
	int					m_iAimFrame;
	boolean				m_bBombLiveState;

	long				m_iGameStartTime;

	//보상 플래그
	boolean				m_bRewardBossKillState;
	boolean				m_bRewardPerfectWave;

	Game_Unit()
	{
		// Four routes of up to 900 tiles each; a 0 entry ends a route.
		m_MoveOrder = new int[4][900];
		m_MoveOrderReverse = new int[4][900];
		m_iPathDrawInfo = new int[4];
		m_WaveCnt = 0;
		m_sptCreep1 = new TSprite();
		m_sptCreep2 = new TSprite();
		m_sptCreep3 = new TSprite();
		m_sptCreep4 = new TSprite();
		m_aniCreep = new TAni[50];

		m_sptWarning = new TSprite();
		m_aniWarning = new TAni();
		m_sprUnitTouch = new TSprite();
		m_aniUnitTouch = new TAni();
		m_SmokeStateList = new Vector<SMOKE_STATE>();
		m_SmokePosList = new Vector<Pos>();
		m_SmokeTimeList = new Vector<Integer>();
		m_SmokeFrameList = new Vector<Integer>();
		iInWaveCreateCount = new int[4];
		iUnitID = new int[5];
		unitStartPosSetTile = new Pos();
		unitStartPosSetPos = new Pos();
		unitIdx = new int[200];
		unitY = new int[200];
		unitX = new int[200];
		
		for (int _i = 0; _i < m_UnitWaveData.length; _i++)
		{
			m_UnitWaveData[_i] = new UnitWaveData();
		}
		for (int _i = 0; _i < 200; _i++)
		{
			m_Unit[_i] = new Unit();
		}
		for(int d = 0; d < 50; d++) {
			m_aniCreep[d] = new TAni();
		}
		// LoadImage allocates m_aniCreep again, replacing the objects made just above.
		LoadImage();
		m_iAimFrame =0;
		// m_iTouchFrame is static, so creating a Game_Unit resets the counter shared by every
		// instance.
		m_iTouchFrame =0;
		m_bBombLiveState = false;
	}
	
	void SetBaseGameTower(Game_Tower pTower)
	{
		m_pGameTower = pTower;		
	}
	
	void SetBaseGameMain(Game_Main pMain)
	{
		m_pGameMain = pMain;
	}
	   
	void SetBaseGameUI(Game_UI pUI)
	{  
	   m_pGameUI = pUI; 
	   // Needs m_pGameUI set on the line above. If UnitInit has not run yet, no preview is built.
	   CalcWavePreview(Game_Main.m_WaveCnt);   
	} 
	
	void UnitInit(int totalWaveCnt)
	{
		m_TotalWaveCnt = totalWaveCnt;  
		m_NextwaveTime = 0;
		m_StartwaveTime = 0;
		m_WarningFrame = 0;
		m_bWarningBoss = false;
		m_bWarningBigWave = false;
		m_bWarningLastWave = false;
		m_bWavePassPossible=false;
		m_bPassWave=false;
		m_BeginWaveUnitCnt =0;  

		for ( int _i = 0; _i < 200; _i++ )	
		{
			// Unit objects are reused across games and are reset before the wave data is loaded.
			m_Unit[_i].init();
		}    

		// 현재 웨이브 정보 설정
		UnitWaveSet( Game_Main.m_WaveCnt );
		
		for ( int _i = 0; _i < 200; _i++ )	
		{
			// Bombs exist only after UnitInit, since the constructor leaves m_MapBomb empty. Each
			// call replaces all 200 with fresh bombs in the stay state.
			m_MapBomb[_i] = new MapBomb();
			m_MapBomb[_i].m_iState = BOMBSTATESTAY;
		}   
		
		m_bRewardBossKillState = false;
		m_bRewardPerfectWave = false;
		m_iEndWaitFrame = 0;
	}

	/**
	 * Compresses each route in place. Index 0 keeps the start tile; from index 1 it writes only
	 * the tiles where the direction changes, then the last tile, then a 0 terminator. For tiles
	 * A,B,C,D running east, east, south it leaves A,C,D,0. A 0 entry always ends a route, so no
	 * route can pass through tile 0.
	 */
	void ProcMoveOrder()
	{
		//*********************[PATH DRAW 관련 변수 길이 설정]*****************
		m_iPathDrawFrame = -1;
		for (int _i = 0; _i < 4; _i++)
		{
			// A route without a second tile is left untouched.
			if (m_MoveOrder[_i][1] == 0)
			{
				continue;
			}
			int iSetPos = 1;

			int eNextDir = GetDirTileToTile(m_MoveOrder[_i][0], m_MoveOrder[_i][1]);
			if (eNextDir == -1)
			{
				continue;
			}
			//타일정보 참조로 몇타일간 가는지 구분 계산
			for (int _j = 2; _j < 900; _j++)
			{
				if (m_MoveOrder[_i][_j] == 0)
				{
					m_MoveOrder[_i][iSetPos] = m_MoveOrder[_i][_j - 1];
					m_MoveOrder[_i][iSetPos + 1] = 0;
					break;
				}
				else
				{
					//어디로 꺾어야되는지 조사
					int eChangeDir = GetDirTileToTile(m_MoveOrder[_i][_j - 1], m_MoveOrder[_i][_j]);
					if (eChangeDir == -1)
					{
						m_MoveOrder[_i][0] = 0;
						break;
					}
					//방향이 달라지면 방향 전환 갯수만큼 증가락 시킴(직선 갯수)
					if (eChangeDir != eNextDir)
					{
						m_MoveOrder[_i][iSetPos] = m_MoveOrder[_i][_j - 1];
						eNextDir = eChangeDir;
						iSetPos++;
					}
				}
			}
		}
	} 
	
	void LoadImage()
	{
	    m_sptCreep1 = GameState.g_SpriteManager.GetSprite("unit", "monster001");
	    m_sptCreep2 = GameState.g_SpriteManager.GetSprite("unit", "monster002");
	    m_sptCreep3 = GameState.g_SpriteManager.GetSprite("unit", "monster003");
	    m_sptCreep4 = GameState.g_SpriteManager.GetSprite("unit", "monster004");
	    for(int d = 0; d < 50; d++) {
	        m_aniCreep[d] = new TAni();
	    }
	    // The array index matches the number in the crpNNN name, and each creep uses one of the
	    // four monster sheets. Slots 48 and 49 stay unloaded TAni objects, which ReleaseData still
	    // deletes.
	    Lib.AnxLoad(m_aniCreep[0], m_sptCreep1, null, null, "unit", "crp000"); 
	    Lib.AnxLoad(m_aniCreep[1], m_sptCreep1, null, null, "unit", "crp001"); 
	    Lib.AnxLoad(m_aniCreep[2], m_sptCreep1, null, null, "unit", "crp002"); 
	    Lib.AnxLoad(m_aniCreep[3], m_sptCreep1, null, null, "unit", "crp003"); 
	    Lib.AnxLoad(m_aniCreep[4], m_sptCreep1, null, null, "unit", "crp004"); 
	    Lib.AnxLoad(m_aniCreep[5], m_sptCreep1, null, null, "unit", "crp005"); 
	    Lib.AnxLoad(m_aniCreep[6], m_sptCreep1, null, null, "unit", "crp006"); 
	    Lib.AnxLoad(m_aniCreep[7], m_sptCreep2, null, null, "unit", "crp007"); 
	    Lib.AnxLoad(m_aniCreep[8], m_sptCreep2, null, null, "unit", "crp008"); 
	    Lib.AnxLoad(m_aniCreep[9], m_sptCreep1, null, null, "unit", "crp009"); 
	    Lib.AnxLoad(m_aniCreep[10], m_sptCreep1, null, null, "unit", "crp010"); 
	    Lib.AnxLoad(m_aniCreep[11], m_sptCreep1, null, null, "unit", "crp011");
	    Lib.AnxLoad(m_aniCreep[12], m_sptCreep1, null, null, "unit", "crp012"); 
	    Lib.AnxLoad(m_aniCreep[13], m_sptCreep1, null, null, "unit", "crp013"); 
	    Lib.AnxLoad(m_aniCreep[14], m_sptCreep1, null, null, "unit", "crp014"); 
	    Lib.AnxLoad(m_aniCreep[15], m_sptCreep1, null, null, "unit", "crp015"); 
	    Lib.AnxLoad(m_aniCreep[16], m_sptCreep1, null, null, "unit", "crp016"); 
	    Lib.AnxLoad(m_aniCreep[17], m_sptCreep2, null, null, "unit", "crp017"); 
	    Lib.AnxLoad(m_aniCreep[18], m_sptCreep1, null, null, "unit", "crp018"); 
	    Lib.AnxLoad(m_aniCreep[19], m_sptCreep1, null, null, "unit", "crp019");
	    Lib.AnxLoad(m_aniCreep[20], m_sptCreep3, null, null, "unit", "crp020");
	    Lib.AnxLoad(m_aniCreep[21], m_sptCreep3, null, null, "unit", "crp021");
	    Lib.AnxLoad(m_aniCreep[22], m_sptCreep2, null, null, "unit", "crp022");
	    Lib.AnxLoad(m_aniCreep[23], m_sptCreep3, null, null, "unit", "crp023");
	    Lib.AnxLoad(m_aniCreep[24], m_sptCreep2, null, null, "unit", "crp024");
	    Lib.AnxLoad(m_aniCreep[25], m_sptCreep3, null, null, "unit", "crp025");
	    Lib.AnxLoad(m_aniCreep[26], m_sptCreep2, null, null, "unit", "crp026");
	    Lib.AnxLoad(m_aniCreep[27], m_sptCreep2, null, null, "unit", "crp027");
	    Lib.AnxLoad(m_aniCreep[28], m_sptCreep1, null, null, "unit", "crp028");
	    Lib.AnxLoad(m_aniCreep[29], m_sptCreep1, null, null, "unit", "crp029");
	    Lib.AnxLoad(m_aniCreep[30], m_sptCreep2, null, null, "unit", "crp030");
	    Lib.AnxLoad(m_aniCreep[31], m_sptCreep2, null, null, "unit", "crp031");
	    Lib.AnxLoad(m_aniCreep[32], m_sptCreep3, null, null, "unit", "crp032");
	    Lib.AnxLoad(m_aniCreep[33], m_sptCreep3, null, null, "unit", "crp033");
	    Lib.AnxLoad(m_aniCreep[34], m_sptCreep3, null, null, "unit", "crp034");
	    Lib.AnxLoad(m_aniCreep[35], m_sptCreep3, null, null, "unit", "crp035");
	    Lib.AnxLoad(m_aniCreep[36], m_sptCreep3, null, null, "unit", "crp036");
	    Lib.AnxLoad(m_aniCreep[37], m_sptCreep3, null, null, "unit", "crp037");
	    Lib.AnxLoad(m_aniCreep[38], m_sptCreep3, null, null, "unit", "crp038");
	    Lib.AnxLoad(m_aniCreep[39], m_sptCreep3, null, null, "unit", "crp039");
	    Lib.AnxLoad(m_aniCreep[40], m_sptCreep3, null, null, "unit", "crp040"); 
	    Lib.AnxLoad(m_aniCreep[41], m_sptCreep3, null, null, "unit", "crp041"); 
	    Lib.AnxLoad(m_aniCreep[42], m_sptCreep4, null, null, "unit", "crp042"); 
	    Lib.AnxLoad(m_aniCreep[43], m_sptCreep3, null, null, "unit", "crp043"); 
	    Lib.AnxLoad(m_aniCreep[44], m_sptCreep3, null, null, "unit", "crp044");
	    Lib.AnxLoad(m_aniCreep[45], m_sptCreep3, null, null, "unit", "crp045"); 
	    Lib.AnxLoad(m_aniCreep[46], m_sptCreep4, null, null, "unit", "crp046");
	    Lib.AnxLoad(m_aniCreep[47], m_sptCreep4, null, null, "unit", "crp047");
		m_sptWarning = GameState.g_SpriteManager.GetSprite("gui002_%s",true);
		Lib.AnxLoad(m_aniWarning, Define.g_SprUI, m_sptWarning, null, "ui", "gui002", true);

		m_sprUnitTouch = GameState.g_SpriteManager.GetSprite("touch");
		Lib.AnxLoad(m_aniUnitTouch, m_sprUnitTouch, null, null, "tower", "touch");
	} 

	void ReleaseData()
	{
		// Deletes all 50 slots, so every slot must hold an object, loaded or not. Animations are
		// released before the sprites they were loaded against.
		for(int d = 49; d >= 0; d--) {
		    m_aniCreep[d].Delete();
		}

		GameState.g_SpriteManager.DeleteSprite(m_sptCreep4);
		GameState.g_SpriteManager.DeleteSprite(m_sptCreep3);
		GameState.g_SpriteManager.DeleteSprite(m_sptCreep2);
		GameState.g_SpriteManager.DeleteSprite(m_sptCreep1);

		GameState.g_SpriteManager.DeleteSprite(m_sptWarning);
		m_aniWarning.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_sprUnitTouch);
		m_aniUnitTouch.Delete();
	}       
	
	void UnitUpdate()
	{  
		BombUpdate();  

		SoundUpdata();
		SmokeUpdata();

		//첫 웨이브 시작 전 대기 프레임(200)이 지날 때까지 대기
		if ( Game_Main.m_WaveCnt == 0 && m_StartwaveTime < 200 ) 
		{
			//대기 Flag 설정[웨이브 버튼 Update 때문]
			m_StartwaveTime++;
			Game_Main.g_UnitWaiting = true; 
			if ( m_StartwaveTime == 200 )
			{  
				// On the last waiting frame the preview moves on to the wave after the current
				// one.
				CalcWavePreview(Game_Main.m_WaveCnt + 1); 
			} 
			// Reset on every waiting frame, so it ends up holding the time of the last waiting
			// frame.
			m_iGameStartTime = Lib.GetTime();
		}
		else
		{
			//유닛 카운트
			m_UnitWaveData[Game_Main.m_WaveCnt].m_iNowTime++;
			Game_Main.g_UnitWaiting = false;
			// 유닛 분류
			UnitLiveUpdate();
			// 유닛 이동            
			UnitMove(); 
			// 다음 웨이브 체크
			NextWaveUpdate();

			m_iAimFrame++;
			//조준 프레임 체크
			if(Define.g_AniUI.GetFrameNumber(18)*2 <= m_iAimFrame)
			{
				m_iAimFrame = 0;
			}

			m_iTouchFrame++;
			//터치 프레임 체크
			if(Define.g_AniUI.GetFrameNumber(30)*4 <= m_iTouchFrame)
			{
				m_iTouchFrame = 0;
			}

			for ( int _i = 0; _i < 200; _i++ )
			{
				// Units in state 2 get no per-frame timers.
				if ( m_Unit[_i].m_state == 2 )
					continue;

				// State 3 is cleared to 0 on the first update that sees it.
				if(m_Unit[_i].m_state == 3)
				{
					m_Unit[_i].m_state = 0;
				}


				// A hit timer runs only once started above 0, counts up to 15, then returns to 0.
				if(m_Unit[_i].m_iHitFrame > 0)
				{
					m_Unit[_i].m_iHitFrame ++;
				}
				if(m_Unit[_i].m_iHitFrame == 15)
				{
					m_Unit[_i].m_iHitFrame = 0; 
				}

				if(m_Unit[_i].m_iSubtitles != -1)
				{
					// The subtitle is cleared once its counter is no longer positive; the counter
					// is still decremented on that frame.
					if(m_Unit[_i].m_iSubtitlesFrame <= 0)
					{
						m_Unit[_i].m_iSubtitles = -1;
					}
					m_Unit[_i].m_iSubtitlesFrame--;
				}
			}
		}
	}    
	
	void NextWave( )
	{
		// Sets the pass request only while m_bWavePassPossible is set; the 10% check in
		// IsWavePassPossible is not applied here.
		if(m_bWavePassPossible)
			m_bPassWave=true;  
	}     
	
	boolean IsWavePassPossible()
	{
		// GetWavePercent is compared as a fraction: below 0.1 passing is refused.
		if ( GetWavePercent() * 100.0f < 10.0f ) 
			return false;
		
		return m_bWavePassPossible; 
	}           
	
	void CalcWavePreview( int iWaveNum )
	{
		// Nothing is built without a UI or for a wave index at or beyond the total. Before
		// UnitInit the total is 0, so every call returns here.
		if ( !(m_pGameUI != null && iWaveNum < m_TotalWaveCnt))
			return;

		int _i;
		//유닛 넣기

		for ( _i = 0; _i < 5; _i++ )
		{
			iUnitID[_i] = -1;
		}
	    
		for ( _i = 0; _i < 4; _i++ )
		{
			if ( m_UnitWaveData[iWaveNum].m_MoveWay[_i] > 0 )
			{
				iUnitID[_i] = TGame.g_UnitData[m_UnitWaveData[iWaveNum].m_iWaveID[_i]].m_ID;  
			}
		}
	    
		//보스 있으면 추가(4번 인덱스가 보스)
		if ( m_UnitWaveData[iWaveNum].m_BossID > 0 )
		{
			iUnitID[4] = TGame.g_UnitData[m_UnitWaveData[iWaveNum].m_BossID].m_ID;
		}

		//같은 유닛 뭉침
		for ( _i = 0; _i < 4; _i++ )
		{
			for ( int _j = _i + 1; _j < 5; _j++ )
			{
				if ( iUnitID[_i] == -1 && iUnitID[_j] != -1 )
				{
					iUnitID[_i] = iUnitID[_j];
					iUnitID[_j] = -1;
				}
				else if ( iUnitID[_i] == iUnitID[_j] )
				{
					iUnitID[_j] = -1;
				}
			}
		} 
		
		//Game_UI 에게 유닛 값을 줘서 프리뷰에 넣어줌
		m_pGameUI.AddPreviewUnit(iUnitID[0], iUnitID[1], iUnitID[2], iUnitID[3] );
	}
}
