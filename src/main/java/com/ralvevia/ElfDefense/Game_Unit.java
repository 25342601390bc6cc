/*
 * Runs the enemy side of a tile-based tower-defense round. It creates each wave from
 * m_UnitWaveData in a fixed pool of 200 unit slots, walks the units along up to four waypoint
 * paths stored as tile indices on a 30-wide grid, and resolves special abilities, debuffs, damage,
 * kill rewards and hits on the home base. UnitUpdate is the per-tick entry: it advances map bombs,
 * the fuse sound and smoke, then, after a 200-tick wait before the first wave, runs
 * UnitLiveUpdate, UnitMove and NextWaveUpdate in that order. UnitMove drives UpdateSpecialUnit,
 * UpdateDebuff and UpdateMoveState, and UnitDead pays out or takes life and may create child units
 * through UnitWaveUnitSet, which reuses slots marked dead with m_AniFrame at 120. Wave progress is
 * shared through the static Game_Main.m_WaveCnt and the TGame and Define tables, and drawing runs
 * separately through UnitDraw, UnitPathDraw, BombDraw, DrawSmoke, DrawAim and UnitWarningDraw.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;
import java.util.Vector;

/**
 * The shown code needs this call order: construct (loads sprites), fill m_UnitWaveData and
 * m_MoveOrder, set the tower, main and UI links, then call UnitInit, which spawns the current wave
 * and creates the bomb slots that UnitUpdate, BombDraw and UnitTouch read. ReleaseData frees the
 * sprites and animations at the end.
 */
public class Game_Unit
{

	/**
	 * Smoke entries start in WAIT, where DrawSmoke loops sequence 10 of m_aniCreep[39]. When their
	 * time runs out, SmokeUpdata replaces them with a DELETE entry that plays sequence 11 once and
	 * is then dropped. SubDamage halves damage on any listed smoke tile, whatever its state.
	 */
	enum SMOKE_STATE
	{
		SMOKE_STATE_WAIT,
		SMOKE_STATE_DELETE,
	};

	// 맵 폭탄 상태
	public static final int BOMBCREEP = 10;
	/**
	 * The BOMBSTATE values are the numbers stored in MapBomb.m_iState: 0 respawn, 1 live fuse, 2
	 * exploded, 3 defused by a touch, 4 free slot. RESPAWNFRAME 3 is the wait BombUpdate uses
	 * before the fuse starts, and LIVEFRAME 180 is the fuse BombDraw counts down from when it
	 * shows seconds. BOMBCREEP 10 is the m_aniCreep index whose sequences draw bombs.
	 */
	public static final int BOMBSTATECLEAR = 3;
	public static final int BOMBSTATECLEARFRAME = 1;
	public static final int BOMBSTATEDEAD = 2;
	public static final int BOMBSTATEDEADFRAME = 1;
	public static final int BOMBSTATELIVE = 1;
	public static final int BOMBSTATELIVEFRAME = 180;
	public static final int BOMBSTATERESPAWN = 0;
	public static final int BOMBSTATERESPAWNFRAME = 3;
	public static final int BOMBSTATESTAY = 4;
	/**
	 * 16 is the m_aniCreep index that UnitMove, UnitDraw and UpdateSpecialUnit use for friend
	 * creeps.
	 */
	public static final int GOLDCREEP = 16;

	/**
	 * Static, so it is shared by all instances. UnitUpdate wraps it at four times the frame count
	 * of UI sequence 30, and UnitDraw shows the friend-creep arrow at m_iTouchFrame/4.
	 */
	public static int m_iTouchFrame = 0;

	int					m_BeginWaveUnitCnt;

	//정보 저장부
	Game_UI 			m_pGameUI;
	Game_Tower 			m_pGameTower;
	Game_Main 			m_pGameMain;

	// 웨이브 정보
	UnitWaveData 		m_UnitWaveData[ ] = new UnitWaveData[100];

	/**
	 * Number of waves in the stage; wave index w is the last one when w + 1 equals this value.
	 */
	int 				m_TotalWaveCnt;
	/**
	 * Recomputed each tick by UnitLiveUpdate as the slots that are not dead (state 2) and still
	 * have HP above 0.
	 */
	int					m_iLiveUnitCnt;

	/**
	 * Ticks spent in the countdown after the next wave became due. At 0 the warning and music for
	 * the coming wave are chosen; once it reaches 50 the wave advances and it goes back to 0.
	 */
	int 				m_NextwaveTime;
	int					m_StartwaveTime;		//m_iGameFrame값으로 기다려줌 웨이트 
	/**
	 * Ticks since the current warning animation started; UnitWarningDraw clears the warning flag
	 * once this passes the animation's frame count.
	 */
	int 				m_WarningFrame;
	boolean 			m_bWarningBoss;
	boolean 			m_bWarningBigWave;
	boolean 			m_bWarningLastWave;
	/**
	 * Set true by UnitLiveUpdate when the live units fit the current wave and the next wave fits
	 * in the pool; cleared by NextWaveUpdate once the next wave is due.
	 */
	boolean 			m_bWavePassPossible;
	/**
	 * Player request to start the next wave early, set by NextWave and honored or dropped by
	 * NextWaveUpdate.
	 */
	boolean 			m_bPassWave;
	/**
	 * True while the boss music plays, so NextWaveUpdate knows to switch back to the map music at
	 * the next wave without a warning.
	 */
	boolean				m_bSoundBoss;
	/**
	 * Counts countdown cycles with no live unit after the last wave; GameClear(true) runs on the
	 * cycle after it reaches 5.
	 */
	int					m_iEndWaitFrame;
	/**
	 * Number of units created since UnitWaveSet, children included. It sets each unit's off-screen
	 * spacing and decides which two units get a subtitle.
	 */
	int 				m_iCreateWaveCount;
	/**
	 * Fixed pool of units. m_state 0 is active, 3 marks a child created this tick, and 2 is dead.
	 * A slot is reused only when it is dead and m_AniFrame is 120, so a killed unit holds its slot
	 * until its death counter reaches 120.
	 */
	Unit				m_Unit[ ] = new Unit[200];   
	/**
	 * Bomb pool, filled by UnitInit with free slots in state 4. UnitUpdate, BombDraw and UnitTouch
	 * read all 200 entries, so UnitInit has to run before them.
	 */
	MapBomb				m_MapBomb[ ] = new MapBomb[200];
	/**
	 * Scratch order of bomb indices, rebuilt by BombDraw.
	 */
	int					m_iSortBomb[ ] = new int[200];

	/**
	 * PORINGSIZE and SMALLPORINGSIZE are the 0.8 and 0.5 scales UnitDraw applies to split creeps
	 * (special types 6, 10, 19).
	 */
	public	static final float PORINGSIZE = 0.8f; 
	public	static final float SMALLPORINGSIZE = 0.5f; 
	/**
	 * Matches the literal 5 in NextWaveUpdate's end wait.
	 */
	public	static final int END_WAIT_FRAME = 5;

	/**
	 * 20 is also the lane offset: a unit with m_sMovePos 1 sits 20 pixels further along the tile
	 * than one with 0.
	 */
	public static final int MOVE_POS_1					= 20;
	public static final int MOVE_POS_2					= 20;

	public static final int UNIT_MOVE_END				= 0;
	public static final int UNIT_MOVE_OK				= 1;
	public static final int UNIT_MOVE_STOP				= 2;

	public static final int UNIT_ORDER_CNT				= 4;			//유닛의 방향전환 점을 담는 배열 크기

	// 유닛들 움직이는 경로 저장 
	int 				m_MoveOrder[ ][ ]; 
	/**
	 * Each path reversed by SetMoveOrderReverse and read by GetUnitFromHomeDis.
	 */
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
	/**
	 * One entry per path: -1 means no arrows, 0 means UnitPathDraw still has to show this path.
	 */
	int					m_iPathDrawInfo[ ];
	public static final int	PATH_DRAW_FRAME = 50;
	/**
	 * -1 when no path arrows are shown; otherwise counts 0 to 50 for the path being drawn, fading
	 * over the last ten frames.
	 */
	int					m_iPathDrawFrame;
	/**
	 * Brightness of the first arrow; each later arrow adds 30, so the path shows a moving band.
	 */
	int					m_iPathAlpha;

	/**
	 * Copy of Game_Main.m_WaveCnt, set together with it in UnitWaveSet; UnitLiveUpdate and the
	 * early-pass test in NextWaveUpdate read this copy.
	 */
	int 				m_WaveCnt;
	TSprite				 m_sptCreep1;
	TSprite				 m_sptCreep2;
	TSprite				 m_sptCreep3;
	TSprite				 m_sptCreep4;
	
	/**
	 * These IDs appear as literals below. 141, 145, 149 and 370 create a unit that takes
	 * m_Unit[0]'s path with 1 gold, HP and exp. 142 does no damage on reaching home. 143 plays
	 * sequence 6 while appearing, and 141, 144 and 145 fade in.
	 */
	public static final int UNIT_SUMMON_COFFIN =149;
	public static final int UNIT_SUMMON_TOMBSTONE =142;
	public static final int UNIT_SUMMON_JELLYFISH =144;
	public static final int UNIT_SUMMON_DRAGON =141;
	public static final int UNIT_SUMMON_ZOMBIE =143;
	public static final int UNIT_SUMMON_MOUSE =145;   
	public static final int UNIT_SUMMON_MUMMY =370;

	/**
	 * Animation per creep look, indexed by TGame.g_UnitData[id].m_ID rather than by the unit ID;
	 * LoadImage fills entries 0 to 47.
	 */
	TAni[]				m_aniCreep;
	/**
	 * The same 300, 500 and 800 appear as subtitle lifetimes in UnitWaveUnitSet.
	 */
	public static final int SUBTITLESFRAME_FRAME1 = 300;
	public static final int SUBTITLESFRAME_FRAME2 = 500;
	public static final int SUBTITLESFRAME_FRAME3 = 800;
	public static final int SUBTITLESINDEX_COUNT = 3;

	/**
	 * Creation numbers that get a subtitle in this wave: the first is 0..2, the second 3..5. Both
	 * are picked in UnitWaveSet and compared with m_iCreateWaveCount.
	 */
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
	/**
	 * The four smoke vectors are parallel: index i in each belongs to the same smoke, so entries
	 * are added to and removed from all four together.
	 */
	Vector<Pos>			m_SmokePosList;
	Vector<Integer>		m_SmokeTimeList;
	Vector<Integer>		m_SmokeFrameList;

	/**
	 * Per path, how many units UnitWaveSet has created so far in the wave.
	 */
	int[]				iInWaveCreateCount;
	/**
	 * Preview scratch: indexes 0..3 follow the four paths, and index 4 holds the boss.
	 */
	int[]				iUnitID;
	/**
	 * Scratch objects reused by UnitStartPosSet. The Pos it returns is overwritten by its next
	 * call, so callers copy the coordinates out.
	 */
	Pos					unitStartPosSetTile;
	Pos					unitStartPosSetPos;
	/**
	 * Scratch arrays UnitDraw uses to collect and order the live units of one tile.
	 */
	int[]				unitIdx;
	int[]				unitY;
	int[]				unitX;
	/**
	 * Aim animation counter, wrapped in UnitUpdate at twice the frame count of UI sequence 18 and
	 * drawn at m_iAimFrame/2.
	 */
	int					m_iAimFrame;
	/**
	 * True while the looping fuse sound is playing, so SoundUpdata starts and stops it only on a
	 * change.
	 */
	boolean				m_bBombLiveState;

	/**
	 * Set to Lib.GetTime() on each tick of the opening wait, so it ends up holding the time of the
	 * last waiting tick.
	 */
	long				m_iGameStartTime;

	//보상 플래그
	boolean				m_bRewardBossKillState;
	/**
	 * Reward flags set by UnitDead (boss kill) and CheckPerfectWave; UnitInit and the setters
	 * clear them.
	 */
	boolean				m_bRewardPerfectWave;

	/**
	 * Allocates the pools and scratch buffers and loads sprites through LoadImage. LoadImage calls
	 * GameState.g_SpriteManager, so that manager has to exist before construction.
	 */
	Game_Unit()
	{
		// Each of the four rows is a path of tile indices (y*30 + x on a 30-wide grid, 900 tiles)
		// ending at the first 0, so tile 0 cannot be on a path. Row k is called MoveWay k+1
		// elsewhere.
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
		
		// Room for 100 waves; several methods also read the entry at the current wave + 1.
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
		LoadImage();
		m_iAimFrame =0;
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
	   
	/**
	 * CalcWavePreview returns at once while m_TotalWaveCnt is still 0, so this preview appears
	 * only if UnitInit ran first.
	 */
	void SetBaseGameUI(Game_UI pUI)
	{  
	   m_pGameUI = pUI; 
	   CalcWavePreview(Game_Main.m_WaveCnt);   
	} 
	
	/**
	 * Resets the wave flags and every unit, creates the current wave through UnitWaveSet, then
	 * makes fresh free bomb slots. m_UnitWaveData and m_MoveOrder must already be filled, since
	 * creating units reads both.
	 */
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
			m_Unit[_i].init();
		}    

		// 현재 웨이브 정보 설정
		UnitWaveSet( Game_Main.m_WaveCnt );
		
		for ( int _i = 0; _i < 200; _i++ )	
		{
			// A new MapBomb in state 4 (free), so CreateMapBomb can hand it out.
			m_MapBomb[_i] = new MapBomb();
			m_MapBomb[_i].m_iState = BOMBSTATESTAY;
		}   
		
		m_bRewardBossKillState = false;
		m_bRewardPerfectWave = false;
		m_iEndWaitFrame = 0;
	}

	/**
	 * Compresses each tile-by-tile path in place into its start, turn tiles and end, followed by
	 * 0. Example: 30,31,32,62,92,0 heads right to 32, turns down there and ends at 92, giving
	 * 30,32,92,0. UpdateMoveState and UnitPathDraw expect this waypoint form. Setting
	 * m_iPathDrawFrame to -1 keeps UnitPathDraw idle until UnitWaveSet sets it to 0.
	 */
	void ProcMoveOrder()
	{
		//*********************[PATH DRAW 관련 변수 길이 설정]*****************
		m_iPathDrawFrame = -1;
		for (int _i = 0; _i < 4; _i++)
		{
			// A path whose second entry is 0 is unused or has one tile, so it is left alone.
			if (m_MoveOrder[_i][1] == 0)
			{
				continue;
			}
			int iSetPos = 1;

			int eNextDir = GetDirTileToTile(m_MoveOrder[_i][0], m_MoveOrder[_i][1]);
			// GetDirTileToTile gives -1 when the first step changes both row and column; such a
			// path is not compressed.
			if (eNextDir == -1)
			{
				continue;
			}
			//타일정보 참조로 몇타일간 가는지 구분 계산
			for (int _j = 2; _j < 900; _j++)
			{
				// The write index iSetPos stays at or below j-1, so writing in place never
				// overwrites a tile still to be read.
				if (m_MoveOrder[_i][_j] == 0)
				{
					// End reached: the last tile becomes the final waypoint and a 0 after it ends
					// the list.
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
						// A step that changes both row and column zeroes the start entry, so later
						// code sees the path start as the 0 terminator.
						m_MoveOrder[_i][0] = 0;
						break;
					}
					//방향이 달라지면 방향 전환 갯수만큼 증가락 시킴(직선 갯수)
					if (eChangeDir != eNextDir)
					{
						// The tile before a change of direction is a turn point and is kept.
						m_MoveOrder[_i][iSetPos] = m_MoveOrder[_i][_j - 1];
						eNextDir = eChangeDir;
						iSetPos++;
					}
				}
			}
		}
	} 
	
	/**
	 * Loads the four creep sprite sheets and binds 48 animation sets (0 to 47) to them; entries 48
	 * and 49 remain empty TAni objects. Also loads the wave warning animation and the touch
	 * effect.
	 */
	void LoadImage()
	{
	    m_sptCreep1 = GameState.g_SpriteManager.GetSprite("unit", "monster001");
	    m_sptCreep2 = GameState.g_SpriteManager.GetSprite("unit", "monster002");
	    m_sptCreep3 = GameState.g_SpriteManager.GetSprite("unit", "monster003");
	    m_sptCreep4 = GameState.g_SpriteManager.GetSprite("unit", "monster004");
	    for(int d = 0; d < 50; d++) {
	        m_aniCreep[d] = new TAni();
	    }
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

	/**
	 * Deletes all 50 creep animations, then the sprite sheets and the warning and touch resources;
	 * the object cannot draw afterwards.
	 */
	void ReleaseData()
	{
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
	
	/**
	 * Per-tick update. Bombs, the fuse sound and smoke run on every call; units move only after
	 * the opening wait.
	 */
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
			// When the opening wait ends, the preview switches to wave 1, the wave after the one
			// about to play. SetTutorWaveStartTime with 200 or more skips both the wait and this
			// call.
			if ( m_StartwaveTime == 200 )
			{  
				CalcWavePreview(Game_Main.m_WaveCnt + 1); 
			} 
			m_iGameStartTime = Lib.GetTime();
		}
		else
		{
			//유닛 카운트
			m_UnitWaveData[Game_Main.m_WaveCnt].m_iNowTime++;
			// The wave's m_iNowTime is raised before NextWaveUpdate compares it with m_iWaveTime.
			Game_Main.g_UnitWaiting = false;
			// 유닛 분류
			UnitLiveUpdate();
			// 유닛 이동            
			UnitMove(); 
			// 다음 웨이브 체크
			NextWaveUpdate();

			// The wrap points match the divisors used when drawing: DrawAim draws m_iAimFrame/2
			// and UnitDraw draws m_iTouchFrame/4.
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

			// Per-slot timers for units that are not dead.
			for ( int _i = 0; _i < 200; _i++ )
			{
				if ( m_Unit[_i].m_state == 2 )
					continue;

				// Children created this tick by AddUnitFromUnit or AddTwoUnitFromUnit carry state
				// 3, which becomes 0 here.
				if(m_Unit[_i].m_state == 3)
				{
					m_Unit[_i].m_state = 0;
				}


				// SubDamage starts the hit flash at 5. It counts up to 15 and resets, so UnitDraw
				// shows the hit costume for 10 ticks.
				if(m_Unit[_i].m_iHitFrame > 0)
				{
					m_Unit[_i].m_iHitFrame ++;
				}
				if(m_Unit[_i].m_iHitFrame == 15)
				{
					m_Unit[_i].m_iHitFrame = 0; 
				}

				// Subtitle time counts down, and the text is cleared once it reaches 0.
				if(m_Unit[_i].m_iSubtitles != -1)
				{
					if(m_Unit[_i].m_iSubtitlesFrame <= 0)
					{
						m_Unit[_i].m_iSubtitles = -1;
					}
					m_Unit[_i].m_iSubtitlesFrame--;
				}
			}
		}
	}    
	
	/**
	 * Only records the request; NextWaveUpdate starts the wave if the pool has room.
	 */
	void NextWave( )
	{
		if(m_bWavePassPossible)
			m_bPassWave=true;  
	}     
	
	/**
	 * Refuses while less than 10% of the wave time remains. Example: m_iWaveTime 1000 and
	 * m_iNowTime 950 give 0.05, that is 5%, so it returns false.
	 */
	boolean IsWavePassPossible()
	{
		if ( GetWavePercent() * 100.0f < 10.0f ) 
			return false;
		
		return m_bWavePassPossible; 
	}           
	
	/**
	 * Builds up to four unit looks for the next-wave preview: one per active path plus the boss,
	 * with gaps closed and repeats removed, then hands the first four to Game_UI. IDs are
	 * animation indices from TGame.g_UnitData, so unit types sharing a look merge.
	 */
	void CalcWavePreview( int iWaveNum )
	{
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
			// Example: [7, -1, 7, 3, 9] becomes [7, 3, 9, -1, -1]. The second 7 is cleared, then 3
			// and 9 move up into the gaps, so the boss lands in the first four when fewer than
			// four path looks remain.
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


	/**
	 * Makes _iWaveCnt the current wave and creates all of its units at once. Units wait off-screen
	 * at a distance that grows with their creation number, so their spacing on the ground comes
	 * from that distance rather than from spawn timing.
	 */
	void UnitWaveSet(int _iWaveCnt)
	{
		int iCnt;

		// Start-tile records are cleared here and refilled by UnitStartPosSet for each unit
		// created.
		for (iCnt = 0; iCnt < Game_Map.g_bStartMapOnOff.length; iCnt++) {
			Game_Map.g_bStartMapOnOff[iCnt] = 0;
		}

		for (iCnt = 0; iCnt < Game_Map.g_bStartPos.length; iCnt++) {
			Game_Map.g_bStartPos[iCnt].m_x = 0;
			Game_Map.g_bStartPos[iCnt].m_y = 0;
		}

		Game_Main.m_WaveCnt = _iWaveCnt;
		m_WaveCnt = _iWaveCnt;
		int iInWaveNum = 0;

		for (iCnt = 0; iCnt < 4; iCnt++) {
			m_iPathDrawInfo[iCnt] = -1;
		}

		// Stops at the first path entry that is 0 or below, so a wave's active paths must be
		// packed from index 0; iInWaveNum also bounds the creation loop.
		for (iCnt = 0; iCnt < 4; iCnt++) {
			if (m_UnitWaveData[_iWaveCnt].m_MoveWay[iCnt] <= 0) {
				break;
			}

			m_iPathDrawInfo[(m_UnitWaveData[_iWaveCnt].m_MoveWay[iCnt] - 1)] = 0;
			iInWaveNum++;
		}

		// Restarts the path arrows at full brightness.
		m_iPathDrawFrame = 0;
		m_iPathAlpha = 255;
		m_iCreateWaveCount = 0;
		m_iSubtitlesIndex1 = (Lib.RandomNext() % 3);
		m_iSubtitlesIndex2 = (Lib.RandomNext() % 3 + 3);

		for (iCnt = 0; iCnt < 4; iCnt++) {
			iInWaveCreateCount[iCnt] = 0;
		}

		// Spawn units round-robin over the paths until no path can create more
		boolean bRet;
		// Example: path counts 3 and 1 create path 0, path 1, path 0, path 0; then a pass creates
		// nothing and the loop ends. Interleaving matters because each unit's off-screen distance
		// follows m_iCreateWaveCount. A path whose creations fail stops counting but does not
		// block the others.
		do {
			bRet = false;

			for (iCnt = 0; iCnt < iInWaveNum; iCnt++) {
				if (iInWaveCreateCount[iCnt] != m_UnitWaveData[_iWaveCnt].m_iWaveCount[iCnt]) {
					if (UnitWaveUnitSet(_iWaveCnt, iCnt, false, false, -1) != -1) {
						iInWaveCreateCount[iCnt] += 1;
						bRet = true;
					}
				}
			}
		} while (bRet);

		// The boss is created after the regular units, so its creation number, and hence its
		// off-screen distance, is the largest.
		if (m_UnitWaveData[_iWaveCnt].m_BossID > 0) {
			int iRet = UnitWaveUnitSet(_iWaveCnt, 0, true, false, -1);

			if (iRet != -1) {
				// Shows the arrows for the boss path too.
				m_iPathDrawInfo[(m_UnitWaveData[_iWaveCnt].m_BossWay - 1)] = 0;
			}

		}

		m_UnitWaveData[_iWaveCnt].m_bFriendCreepRespawn = false;

		// A friend creep appears when m_iFriendCreepRate beats RandomNext() % 100, and not on boss
		// waves. It goes on the first path where creation succeeds.
		if ((m_UnitWaveData[_iWaveCnt].m_iFriendCreepRate > Lib.RandomNext() % 100) && (m_UnitWaveData[_iWaveCnt].m_BossID <= 0)) {
			for (iCnt = 0; iCnt < 4; iCnt++) {
				if ((m_UnitWaveData[_iWaveCnt].m_MoveWay[iCnt] != 0) && (UnitWaveUnitSet(_iWaveCnt, iCnt, false, true, -1) != -1)) {
					m_UnitWaveData[_iWaveCnt].m_bFriendCreepRespawn = true;
					break;
				}

			}

		}

		// Resets the wave time and perfect-wave tracking.
		m_UnitWaveData[_iWaveCnt].m_iNowTime = 0;
		m_UnitWaveData[_iWaveCnt].m_bPerfectWave = false;
		m_UnitWaveData[_iWaveCnt].m_iWaveHitCount = 0;
	}

	/**
	 * Returns the lowest free slot, meaning dead (state 2) with m_AniFrame 120, or -1 when the
	 * pool is full.
	 */
	int GetCreateUnitID()
	{
		int i;
		for (i = 0; i < 200; i++) {
			if ((m_Unit[i].m_state == 2) && (m_Unit[i].m_AniFrame == 120)) {
				break;
			}
		}

		if (i >= 200) {
			return -1;
		}

		return i;
	}

	/**
	 * Creates one unit in a free slot and returns its index, or -1. With _bBoss, the boss stats
	 * and path come from the wave data; otherwise the stats of path _iMoveWay are used, and a
	 * _iCreateUnitID other than -1 sets the unit type for children. It places the unit off-screen,
	 * sets its first direction and facing, and advances m_iCreateWaveCount.
	 */
	int UnitWaveUnitSet(int _iWaveNum, int _iMoveWay, boolean _bBoss, boolean _bFriendCreep, int _iCreateUnitID)
	{
		// Allows _iWaveNum equal to m_TotalWaveCnt.
		if ((_iWaveNum < 0) || (_iWaveNum > m_TotalWaveCnt)) {
			return -1;
		}

		if ((_iMoveWay < 0) || (_iMoveWay >= 4)) {
			return -1;
		}

		int iUnitIndex = GetCreateUnitID();

		if (iUnitIndex == -1) {
			return -1;
		}

		int iRet = iUnitIndex;

		int iUnitID;
		int iUnitWay;
		if (_bBoss) {
			iUnitID = m_UnitWaveData[_iWaveNum].m_BossID;
			iUnitWay = m_UnitWaveData[_iWaveNum].m_BossWay;
			m_Unit[iUnitIndex].m_iGold = m_UnitWaveData[_iWaveNum].m_iBossGold;
			m_Unit[iUnitIndex].m_iHP = m_UnitWaveData[_iWaveNum].m_iBossHP;
			m_Unit[iUnitIndex].m_iExp = m_UnitWaveData[_iWaveNum].m_iBossExp;
		} else {
			if (_iCreateUnitID == -1) {
				iUnitID = m_UnitWaveData[_iWaveNum].m_iWaveID[_iMoveWay];

			} else {
				iUnitID = _iCreateUnitID;
			}

			// These four summon IDs follow the path of slot 0 instead of the wave's path and get 1
			// gold, HP and exp.
			if ((_iCreateUnitID == 141) || (_iCreateUnitID == 145) || (_iCreateUnitID == 149) || (_iCreateUnitID == 370)) {
				iUnitWay = m_Unit[0].m_MoveWay;
				m_Unit[iUnitIndex].m_iGold = 1;
				m_Unit[iUnitIndex].m_iHP = 1;
				m_Unit[iUnitIndex].m_iExp = 1;
			} else {
				iUnitWay = m_UnitWaveData[_iWaveNum].m_MoveWay[_iMoveWay];
				// Gold is split evenly over the wave's regular units: m_iTotalGold 100 over counts
				// 6 and 4 gives 10 each, and integer division drops remainders.
				if (GetTotalCount(_iWaveNum) == 0) {
					m_Unit[iUnitIndex].m_iGold = 0;
				} else {
					m_Unit[iUnitIndex].m_iGold = (m_UnitWaveData[_iWaveNum].m_iTotalGold / GetTotalCount(_iWaveNum));
				}

				m_Unit[iUnitIndex].m_iHP = m_UnitWaveData[_iWaveNum].m_iHP[_iMoveWay];
				m_Unit[iUnitIndex].m_iExp = m_UnitWaveData[_iWaveNum].m_iExp[_iMoveWay];
			}

		}

		m_Unit[iUnitIndex].m_iLine = _iMoveWay;
		m_Unit[iUnitIndex].m_bSpecialActive = false;

		// These early returns happen before m_state is set, so the slot stays dead with m_AniFrame
		// 120 and remains free; only some fields were overwritten.
		if (m_Unit[iUnitIndex].m_iHP <= 0) {
			return -1;
		}

		if ((iUnitID < 0) || (iUnitID >= 800)) {
			return -1;
		}

		m_Unit[iUnitIndex].m_MoveWay = iUnitWay;
		m_Unit[iUnitIndex].m_ID = iUnitID;
		m_Unit[iUnitIndex].m_iMaxHP = m_Unit[iUnitIndex].m_iHP;
		m_Unit[iUnitIndex].m_iDmg = m_UnitWaveData[_iWaveNum].m_iDmg;
		if (_bBoss) {
			// Boss damage is scaled by m_fBossDmgFactor and truncated: 10 * 1.5 gives 15.
			m_Unit[iUnitIndex].m_iDmg = (int)(m_Unit[iUnitIndex].m_iDmg * Define.g_GameConfig.m_fBossDmgFactor);
		}
		m_Unit[iUnitIndex].m_iLeaf = m_UnitWaveData[_iWaveNum].m_iLeaf;
		m_Unit[iUnitIndex].m_bLeafCatPoint = false;
		m_Unit[iUnitIndex].m_bFriendCreep = false;
		m_Unit[iUnitIndex].m_bHaveBomb = false;
		m_Unit[iUnitIndex].m_bGamePoint = false;
		m_Unit[iUnitIndex].m_bBoss = _bBoss;
		InitDebuff(iUnitIndex);
		// A free slot already holds 120 here; for a live unit this value stops the death counter.
		m_Unit[iUnitIndex].m_AniFrame = 120;
		m_Unit[iUnitIndex].m_iHitFrame = 0;
		m_Unit[iUnitIndex].m_iSpecialValue = 0;
		m_Unit[iUnitIndex].m_iSubtitles = -1;
		m_Unit[iUnitIndex].m_iSubtitlesFrame = 0;
		m_Unit[iUnitIndex].m_iCreateUnit = -1;
		m_Unit[iUnitIndex].m_bAppear = true;
		m_Unit[iUnitIndex].m_Frame = 0;
		m_Unit[iUnitIndex].m_NewFrame = 0;

		// Bosses and normal units use 60x65 boxes and friend creeps 80x80; positions, tile lookup
		// and hit tests all build on these sizes.
		if (_bBoss) {
			m_Unit[iUnitIndex].m_Width = 60;
			m_Unit[iUnitIndex].m_Heigth = 65;
		} else if (_bFriendCreep) {
			m_Unit[iUnitIndex].m_Width = 80;
			m_Unit[iUnitIndex].m_Heigth = 80;
		} else {
			m_Unit[iUnitIndex].m_Width = 60;
			m_Unit[iUnitIndex].m_Heigth = 65;
		}

		if (!_bBoss) {
			if (!_bFriendCreep) {
				// The drop chance is read from the current wave, not from _iWaveNum, which differs
				// for children of an older wave.
				int iLevelRate = m_UnitWaveData[Game_Main.m_WaveCnt].m_iLeafDropRate;

				if (iLevelRate > Lib.RandomNext() % 100) {
					m_Unit[iUnitIndex].m_bGamePoint = true;
				}

				// Special type 4 units carry a bomb, which UnitMove drops after the unit dies.
				if (TGame.g_UnitData[iUnitID].m_iSpecialType == 4) {
					m_Unit[iUnitIndex].m_bHaveBomb = true;
				}

			} else {
				m_Unit[iUnitIndex].m_bFriendCreep = true;
				m_Unit[iUnitIndex].m_iFriendDmgFrame = -1;
			}
		}

		// -1 only when the unit's path number is outside 1..4.
		int iNow = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 0);
		if (iNow == -1) {
			return -1;
		}
		// Slots alternate between lane 0 and lane 1, 20 pixels apart.
		m_Unit[iUnitIndex].m_sMovePos = (short)(iUnitIndex % 2);
		m_Unit[iUnitIndex].m_Pos = new Pos();
		Pos pos = UnitStartPosSet(_iWaveNum, iNow, m_iCreateWaveCount, m_Unit[iUnitIndex].m_Width, m_Unit[iUnitIndex].m_Heigth, m_Unit[iUnitIndex].m_sMovePos);
		m_Unit[iUnitIndex].m_Pos.m_x = pos.m_x;
		m_Unit[iUnitIndex].m_Pos.m_y = pos.m_y;

		m_Unit[iUnitIndex].m_fX = m_Unit[iUnitIndex].m_Pos.m_x;
		m_Unit[iUnitIndex].m_fY = m_Unit[iUnitIndex].m_Pos.m_y;	

		m_Unit[iUnitIndex].m_iCreateWave = Game_Main.m_WaveCnt;

		if (m_Unit[iUnitIndex].m_bBoss) {
			// The tile comes from the box centre, so off-screen units get tiles outside the map.
			// Example: x -160 with width 60 gives (-130)/80 = -1, since Java division truncates
			// toward zero.
			m_Unit[iUnitIndex].m_TilePos.m_x = ((m_Unit[iUnitIndex].m_Pos.m_x + m_Unit[iUnitIndex].m_Width / 2) / 80);
			m_Unit[iUnitIndex].m_TilePos.m_y = ((m_Unit[iUnitIndex].m_Pos.m_y + m_Unit[iUnitIndex].m_Heigth / 2) / 80);
			m_Unit[iUnitIndex].m_iSubtitles = (Lib.RandomNext() % 3);
			m_Unit[iUnitIndex].m_iSubtitlesFrame = 800;
		} else {
			m_Unit[iUnitIndex].m_TilePos.m_x = ((m_Unit[iUnitIndex].m_Pos.m_x + m_Unit[iUnitIndex].m_Width / 2) / 80);
			m_Unit[iUnitIndex].m_TilePos.m_y = ((m_Unit[iUnitIndex].m_Pos.m_y + m_Unit[iUnitIndex].m_Heigth / 2) / 80);
		}

		m_Unit[iUnitIndex].m_state = 0;

		iNow = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 0);
		int iNext = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 1);
		// Initial heading from the first two waypoints.
		m_Unit[iUnitIndex].m_Dir = GetDirTileToTile(iNow, iNext);

		// On a vertical first leg the sprite already faces the way of the second leg: 16
		// (mirrored) when that leg goes left, 0 otherwise.
		if ((m_Unit[iUnitIndex].m_Dir == 1) || (m_Unit[iUnitIndex].m_Dir == 0))
		{
			iNow = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 1);
			iNext = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 2);
			if (GetDirTileToTile(iNow, iNext) == 2) {
				m_Unit[iUnitIndex].m_ImgMirro = 16;
			} else {
				m_Unit[iUnitIndex].m_ImgMirro = 0;
			}
		} else {
			UnitMirrorSet(iUnitIndex);
		}

		m_Unit[iUnitIndex].m_MoveTile = 0;
		m_Unit[iUnitIndex].m_GetEvent = false;

		// Regular units get a subtitle when their creation number matches one of the two picks
		// from UnitWaveSet; bosses got theirs above.
		if (!m_Unit[iUnitIndex].m_bBoss)
		{
			if (m_iCreateWaveCount == m_iSubtitlesIndex1) {
				m_Unit[iUnitIndex].m_iSubtitles = (Lib.RandomNext() % 3);
				m_Unit[iUnitIndex].m_iSubtitlesFrame = 300;
			} else if (m_iCreateWaveCount == m_iSubtitlesIndex2) {
				m_Unit[iUnitIndex].m_iSubtitles = (Lib.RandomNext() % 3);
				m_Unit[iUnitIndex].m_iSubtitlesFrame = 500;
			}
		}

		m_iCreateWaveCount += 1;

		return iRet;
	}

	/**
	 * Returns the position beyond the map edge that holds path tile _moveOrder, pushed out by
	 * _unitcnt * m_iWaveInterval and offset by lane. Example: left edge, row 5, interval 40, third
	 * unit (count 2), lane 1, height 65 gives x = -80 - 80 = -160 and y = 400 + 40 - 16 - 20 + 20
	 * - 32 = 392. A tile on no edge yields (0,0), and an index outside 0..899 returns the zeroed
	 * tile object.
	 */
	Pos UnitStartPosSet(int _iWaveNum, int _moveOrder, int _unitcnt, int _width, int _height, short _sMovePos)
	{
		unitStartPosSetTile.m_y = 0;
		unitStartPosSetTile.m_x = 0;
		unitStartPosSetPos.m_y = 0;
		unitStartPosSetPos.m_x = 0;

		if ((_moveOrder >= 0) && (_moveOrder < 900)) {
			int iInv = _unitcnt * m_UnitWaveData[_iWaveNum].m_iWaveInterval;
			unitStartPosSetTile.m_x = (_moveOrder % 30);
			unitStartPosSetTile.m_y = (_moveOrder / 30);

			// Records the unit's start tile by creation number in the shared Game_Map table.
			Game_Map.g_bStartPos[_unitcnt].m_x = unitStartPosSetTile.m_x;
			Game_Map.g_bStartPos[_unitcnt].m_y = unitStartPosSetTile.m_y;

			// Place the unit off-screen beyond the map edge it enters from, spaced by the wave interval
			if (unitStartPosSetTile.m_x == 0) {
				unitStartPosSetPos.m_x = (0 - 80 - iInv);
				unitStartPosSetPos.m_y = (unitStartPosSetTile.m_y * 80 + 80 / 2 - 16 - 20 + _sMovePos * 20 - _height / 2);
			} else {
				// The right and bottom edges are read from this class's m_MapWidthCnt and
				// m_MapHeightCnt, not from Game_Main's.
				if (unitStartPosSetTile.m_x == m_MapWidthCnt - 1) {
					unitStartPosSetPos.m_x = ((unitStartPosSetTile.m_x + 1) * 80 + iInv + 20);
					unitStartPosSetPos.m_y = (unitStartPosSetTile.m_y * 80 + 80 / 2 - 16 - 20 + _sMovePos * 20 - _height / 2);
				} else {
					if (unitStartPosSetTile.m_y == 0) {
						unitStartPosSetPos.m_x = (unitStartPosSetTile.m_x * 80 + 80 / 2 - 20 + _sMovePos * 20 - _width / 2);
						unitStartPosSetPos.m_y = (0 - 80 - iInv);
					} else {
						if (unitStartPosSetTile.m_y == m_MapHeightCnt - 1) {
							unitStartPosSetPos.m_x = (unitStartPosSetTile.m_x * 80 + 80 / 2 - 20 + _sMovePos * 20 - _width / 2);
							unitStartPosSetPos.m_y = ((unitStartPosSetTile.m_y + 1) * 80 + iInv);
						}

					}

				}

			}

			return unitStartPosSetPos;
		}

		return unitStartPosSetTile;
	}

	/**
	 * Decides when the next wave starts: when the current wave's time has run out, or early on a
	 * player request the pool can take. It then runs a 51-tick countdown (0..50), choosing
	 * warnings and music on the first tick. After the last wave it waits for the field to empty
	 * before calling GameClear(true).
	 */
	void NextWaveUpdate()
	{
		boolean bNextStart = false;
		boolean bNextSound = false;
		int iWaveUnitCnt = 0;

		// Counts all non-dead slots, friend creeps and children included.
		for (int i = 0; i < 200; i++) {
			if (m_Unit[i].m_state != 2) {
				iWaveUnitCnt++;
			}
		}

		if (m_UnitWaveData[Game_Main.m_WaveCnt].m_iWaveTime <= m_UnitWaveData[Game_Main.m_WaveCnt].m_iNowTime){
			bNextStart = true;
		}

		// An early pass is dropped if more units are alive than the wave created, or if the next
		// wave would not fit in the 200 slots. Example: with 20 alive and a next wave of 185, 185
		// >= 180, so the request is cancelled.
		if ((m_bPassWave) && (m_TotalWaveCnt != m_WaveCnt + 1)) {
			int iCount = m_UnitWaveData[m_WaveCnt].m_WaveCreepNum;
			if (m_UnitWaveData[m_WaveCnt].m_bFriendCreepRespawn) {
				iCount++;
			}

			if ((iCount < iWaveUnitCnt) || (m_UnitWaveData[(m_WaveCnt + 1)].m_WaveCreepNum >= 200 - iWaveUnitCnt)) {
				m_bPassWave = false;
			}
			else {
				bNextStart = true;
			}

		}

		if (bNextStart) {
			m_bWavePassPossible = false;

			// In game state types 2 and 3 the countdown runs only while 30 or fewer units are
			// alive.
			if (((TGame.g_GamePlayData.m_iGameStateType != 2) && (TGame.g_GamePlayData.m_iGameStateType != 3)) || (m_iLiveUnitCnt <= 30)) {
				// Warnings and music change once, on the first countdown tick, and not when the
				// current wave is the last.
				if ((m_NextwaveTime == 0) && (m_TotalWaveCnt != Game_Main.m_WaveCnt + 1)) {
					// m_cWarning of the coming wave: 1 shows the last-wave warning, 2 the boss
					// warning, and both switch to the boss music.
					if (m_UnitWaveData[Game_Main.m_WaveCnt + 1].m_cWarning == 1) {
						m_WarningFrame = 0;
						m_bSoundBoss = true;
						bNextSound = true;
						Game_Main.m_iWarningFrame = 0;
						m_bWarningLastWave = true;
						Lib.SoundStop();
						GameState.g_SpriteManager.PlayBgm("sound_bgm_boss", true);
						GameState.g_SpriteManager.PlayFx("sound_action_bigwave", false);
					} else if (m_UnitWaveData[Game_Main.m_WaveCnt + 1].m_cWarning == 2) {
						m_WarningFrame = 0;
						m_bSoundBoss = true;
						bNextSound = true;
						Game_Main.m_iWarningFrame = 0;
						m_bWarningBoss = true;
						Lib.SoundStop();
						GameState.g_SpriteManager.PlayBgm("sound_bgm_boss", true);
						GameState.g_SpriteManager.PlayFx("sound_action_bosswave", false);
						m_WarningFrame = 0;
					}

					// The boss music was on and the coming wave has no warning, so the music goes
					// back to the track for map types 0 to 4.
					if ((m_bSoundBoss) && (!bNextSound)) {
						m_bSoundBoss = false;
						Lib.SoundStop();
						if (TGame.g_GamePlayData.GetMapType() == 0){
							GameState.g_SpriteManager.PlaySound("sound_bgm_forest", true);
						}
						if (TGame.g_GamePlayData.GetMapType() == 1){
							GameState.g_SpriteManager.PlaySound("sound_bgm_desert", true);
						}
						if (TGame.g_GamePlayData.GetMapType() == 2){
							GameState.g_SpriteManager.PlaySound("sound_bgm_ice", true);
						}
						if (TGame.g_GamePlayData.GetMapType() == 3){
							GameState.g_SpriteManager.PlaySound("sound_bgm_temple", true);
						}
						if (TGame.g_GamePlayData.GetMapType() == 4){
							GameState.g_SpriteManager.PlaySound("sound_bgm_lava", true);
						}
					}

				}

				// m_NextwaveTime goes 0, 1, ..., 50, so the countdown takes 51 ticks.
				if (m_NextwaveTime >= 50)
				{
					m_NextwaveTime = 0;
					m_bPassWave = false;

					if (m_TotalWaveCnt != Game_Main.m_WaveCnt + 1) {
						Game_Main.m_WaveCnt += 1;
						CalcWavePreview(Game_Main.m_WaveCnt + 1);
						m_pGameUI.m_wave = Game_Main.m_WaveCnt;
						UnitWaveSet(Game_Main.m_WaveCnt);
					} else if (m_iLiveUnitCnt == 0) {
						if (m_iEndWaitFrame >= 5) {
							m_pGameMain.GameClear(true);
						} else {
							m_iEndWaitFrame += 1;
						}

					}

				} else {
					m_NextwaveTime += 1;
				}

			}

		}

	}


	
	/**
	 * Moves all 200 slots once per tick. Dead bomb carriers walk toward their tile and drop a
	 * bomb, and dead units count up their death animation, some creating a unit as it ends. Live
	 * units run abilities and debuffs, then move, and reaching the end of the path counts as a
	 * home hit.
	 */
	void UnitMove() {
		int			i, iTargetX, iTargetY, iCreepID, iSpeedRate;
		float		fX;
		int			iMapBombIdx;
		
		for ( i=0 ; i < 200 ; i++ )
		{
			if ( m_Unit[i].m_state == 2 )
			{
				if ( m_Unit[i].m_bHaveBomb )
				{
					// The target is the tile's centre shifted by the unit's box; the corpse moves
					// one pixel per axis per tick toward it.
					iTargetX = m_Unit[i].m_TilePos.m_x*80 + 40 - m_Unit[i].m_Width/2 - 4;
					iTargetY = m_Unit[i].m_TilePos.m_y*80 + 40 - m_Unit[i].m_Heigth;
					
					if ( iTargetX > m_Unit[i].m_Pos.m_x )
					{
						m_Unit[i].m_Pos.m_x++;
						m_Unit[i].m_ImgMirro = 0;
					}
					else if ( iTargetX < m_Unit[i].m_Pos.m_x )
					{
						m_Unit[i].m_Pos.m_x--;
						m_Unit[i].m_ImgMirro = 16;
					}
					
					if ( iTargetY > m_Unit[i].m_Pos.m_y )
					{
						m_Unit[i].m_Pos.m_y++;
					}
					else if ( iTargetY < m_Unit[i].m_Pos.m_y )
					{
						m_Unit[i].m_Pos.m_y--;
					}
					
					// This equality holds on a single tick, so each bomb carrier drops one bomb.
					// The bomb gets a copy of the unit's TilePos, not the object itself.
					if ( m_aniCreep[10].GetFrameNumber(4)*2 == m_Unit[i].m_AniFrame )
					{
						iMapBombIdx =  CreateMapBomb();
						if ( iMapBombIdx >= 0 )
						{
							m_MapBomb[iMapBombIdx].m_iLeaf = 0;
							m_MapBomb[iMapBombIdx].m_TilePos = new Pos();
							m_MapBomb[iMapBombIdx].m_TilePos.m_x = m_Unit[i].m_TilePos.m_x;
							m_MapBomb[iMapBombIdx].m_TilePos.m_y = m_Unit[i].m_TilePos.m_y;
							m_MapBomb[iMapBombIdx].m_iFrame = 0;
							m_MapBomb[iMapBombIdx].m_Pos.m_x = m_Unit[i].m_Pos.m_x;
							m_MapBomb[iMapBombIdx].m_Pos.m_y = m_Unit[i].m_Pos.m_y;
							m_MapBomb[iMapBombIdx].m_iStateFrame = 0;
							m_MapBomb[iMapBombIdx].m_iLife = 1;
							m_MapBomb[iMapBombIdx].m_iState = 0;
							m_MapBomb[iMapBombIdx].m_ImgMirro = m_Unit[i].m_ImgMirro;
						}
					}
				}

				// Special types 20, 21 and 23 release an m_iValue3 unit with m_iValue2 percent of
				// the dead unit's max HP, one tick before the death animation ends.
				if ( m_Unit[i].m_AniFrame < 120 )
				{
					m_Unit[i].m_AniFrame++;
					if ( m_aniCreep[TGame.g_UnitData[m_Unit[i].m_ID].m_ID].GetFrameNumber(4)*2 == m_Unit[i].m_AniFrame+1 )
					{
						if ( TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 20 )
						{
							AddUnitFromUnit(i, TGame.g_CreepSpeicalData[20].m_iValue3, m_Unit[i].m_iMaxHP, TGame.g_CreepSpeicalData[20].m_iValue2, 0);
						}
						
						if ( TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 21 )
						{
							AddUnitFromUnit(i, TGame.g_CreepSpeicalData[21].m_iValue3, m_Unit[i].m_iMaxHP, TGame.g_CreepSpeicalData[21].m_iValue2, 0);
						}
						
						if ( TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 23 )
						{
							AddUnitFromUnit(i, TGame.g_CreepSpeicalData[23].m_iValue3, m_Unit[i].m_iMaxHP, TGame.g_CreepSpeicalData[23].m_iValue2, 0);
						}
					}
				}
			}
			else
			{
				if ( m_Unit[i].m_AniFrame < 120 )
				{
					m_Unit[i].m_AniFrame++;
				}
				
				// Short-circuit: while UpdateSpecialUnit holds the unit, UpdateDebuff is not
				// called, so debuff timers pause too.
				if ( UpdateSpecialUnit(i) && UpdateDebuff(i) )
				{
					fX = TGame.g_UnitData[m_Unit[i].m_ID].m_Speed;
				
					boolean bRet = UpdateMoveState(i, fX);
	
					if ( m_Unit[i].m_bBoss )
					{
						m_Unit[i].m_TilePos.m_x = (m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width/2) / 80;
						m_Unit[i].m_TilePos.m_y = (m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth/2) / 80;
					}
					else 
					{
						m_Unit[i].m_TilePos.m_x = (m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width/2) / 80;
						m_Unit[i].m_TilePos.m_y = (m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth/2) / 80;
					}
					
					// false means the path has no next waypoint, so the unit has reached home.
					if ( bRet == false )
					{
						UnitDead(i, true);
					}
					
					m_Unit[i].m_Frame++;

					// A slow debuff (type 0, overridden by type 8) stretches the walk loop by its
					// rate, matching the step skipping in UpdateMoveState.
					iSpeedRate = 1;
					
					if ( m_Unit[i].m_iDebuffTime[0] > 0 )
					{
						iSpeedRate = m_Unit[i].m_iDebuffData[0];
					}
					
					if ( m_Unit[i].m_iDebuffTime[8] > 0 )
					{
						iSpeedRate = m_Unit[i].m_iDebuffData[8];
					}
					
					
					iCreepID = TGame.g_UnitData[m_Unit[i].m_ID].m_ID;
					if ( m_Unit[i].m_bFriendCreep )
					{
						iCreepID = 16;
					}
					
					// The walk frame counter loops over twice the costume's frame count times the
					// speed rate; UnitDraw divides it by 2 and by the rate.
					if ( m_aniCreep[iCreepID].GetFrameNumber(TGame.g_UnitData[m_Unit[i].m_ID].m_Costume)*2*iSpeedRate <= m_Unit[i].m_Frame )
					{
						m_Unit[i].m_Frame = 0;
					}
				}
			}
		}
	}
	
	/**
	 * Heals other live units within m_iValue3 pixels by m_iValue2 percent of their max HP, capped
	 * at max. Example: max HP 500 and 10 percent add 50. The healer shows an effect only if some
	 * unit was healed.
	 */
	void HealUnit(int iID) {
		int		 i, dist;
		boolean	bRes;
		
		bRes = false;
		
		for ( i=0 ; i < 200 ; i++ )
		{
			if ( m_Unit[i].m_state != 2 && i != iID )
			{
				dist = (int)Math.sqrt( (float)(m_Unit[iID].m_Pos.m_x-m_Unit[i].m_Pos.m_x)*(m_Unit[iID].m_Pos.m_x-m_Unit[i].m_Pos.m_x)+(float)(m_Unit[iID].m_Pos.m_y-m_Unit[i].m_Pos.m_y)*(m_Unit[iID].m_Pos.m_y-m_Unit[i].m_Pos.m_y) );
				
				if ( dist < TGame.g_CreepSpeicalData[3].m_iValue3 && m_Unit[i].m_iHP < m_Unit[i].m_iMaxHP )
				{
					m_Unit[i].m_iHP += (int)( m_Unit[i].m_iMaxHP*( TGame.g_CreepSpeicalData[3].m_iValue2/100.0f) );	
					
					if ( m_Unit[i].m_iHP > m_Unit[i].m_iMaxHP )
					{
						m_Unit[i].m_iHP = m_Unit[i].m_iMaxHP;
					}
					
					m_pGameMain.AddMapEffect(0, Define.g_AniUnitEff, 2, 1, m_Unit[i].m_Pos.m_x + m_Unit[i].m_Width/2 - 4, m_Unit[i].m_Pos.m_y + m_Unit[i].m_Heigth, 1.2f);
					
					bRes = true;
				}
			}
		}
		
		if ( bRes )
		{
			m_pGameMain.AddMapEffect(0, Define.g_AniUnitEff, 1, 1, m_Unit[iID].m_Pos.m_x + m_Unit[iID].m_Width/2 - 4, m_Unit[iID].m_Pos.m_y + m_Unit[iID].m_Heigth, 1.2f);
		}
	}
	
	/**
	 * Splits a dying unit into two children of type iCreateID. Each gets iHP percent of the
	 * parent's max HP, half its damage, 1 gold and no game point. The first child starts on the
	 * parent's spot and the second 20 movement steps ahead; the second is tried only if the first
	 * was created.
	 */
	void AddTwoUnitFromUnit(int iID, int iCreateID, int iHP, boolean bSpecialActive) {
		int iMyID;

		iMyID = UnitWaveUnitSet(m_Unit[iID].m_iCreateWave, m_Unit[iID].m_iLine, false, false, iCreateID);
		
		if ( iMyID >= 0 )
		{

			m_Unit[iMyID].m_iSpecialValue++;
			m_Unit[iMyID].m_iMaxHP = (int)( (float)m_Unit[iID].m_iMaxHP*iHP/100.0f );
			m_Unit[iMyID].m_iHP = m_Unit[iMyID].m_iMaxHP;
			m_Unit[iMyID].m_iDmg = m_Unit[iID].m_iDmg/2;
			m_Unit[iMyID].m_bGamePoint = false;
			m_Unit[iMyID].m_iGold = 1;

			m_Unit[iMyID].m_iSpecialValue = 0;
			m_Unit[iMyID].m_bSpecialActive = bSpecialActive;
			m_Unit[iMyID].m_sMovePos = m_Unit[iID].m_sMovePos;
			m_Unit[iMyID].m_MoveWay = m_Unit[iID].m_MoveWay;
			m_Unit[iMyID].m_state = 3;
			m_Unit[iMyID].m_GetEvent = false;
			// Raises the wave's creep count so the wave-pass checks in UnitLiveUpdate and
			// NextWaveUpdate count the child.
			m_UnitWaveData[Game_Main.m_WaveCnt].m_WaveCreepNum++;
			SetNowPosByUserInfo(iID, iMyID, 0);
			
			
			iMyID = UnitWaveUnitSet(m_Unit[iID].m_iCreateWave, m_Unit[iID].m_iLine, false, false, iCreateID);
			
			if ( iMyID >= 0 )
			{
				m_Unit[iMyID].m_iSpecialValue++;
				m_Unit[iMyID].m_iMaxHP = (int)( (float)m_Unit[iID].m_iMaxHP*iHP/100.0f );
				m_Unit[iMyID].m_iHP = m_Unit[iMyID].m_iMaxHP;
				m_Unit[iMyID].m_iDmg = m_Unit[iID].m_iDmg/2;
				m_Unit[iMyID].m_bGamePoint = false;
				m_Unit[iMyID].m_iGold = 1;

				m_Unit[iMyID].m_iSpecialValue = 0;
				m_Unit[iMyID].m_bSpecialActive = bSpecialActive;
				m_Unit[iMyID].m_sMovePos = m_Unit[iID].m_sMovePos;
				m_Unit[iMyID].m_MoveWay = m_Unit[iID].m_MoveWay;
				m_Unit[iMyID].m_state = 3;
				m_Unit[iMyID].m_GetEvent = false;
				m_UnitWaveData[Game_Main.m_WaveCnt].m_WaveCreepNum++;
				SetNowPosByUserInfo(iID, iMyID, 20);
			}
		}
	}
	
	/**
	 * Creates one child of type iCreateID with iMaxHP * iHP / 100 HP (400 and 25 give 100), 1
	 * gold, no leaf and 5 damage, then moves it iDist steps ahead of the parent. m_iCreateUnit
	 * stores the parent slot, which special type 9 uses to find its mother.
	 */
	void AddUnitFromUnit(int iID, int iCreateID, int iMaxHP, int iHP, int iDist) {
		int iMyID;

		iMyID = UnitWaveUnitSet(m_Unit[iID].m_iCreateWave, m_Unit[iID].m_iLine, false, false, iCreateID);
		
		if ( iMyID >= 0 )
		{
			m_Unit[iMyID].m_iMaxHP = (int)( (float)iMaxHP*iHP/100.0f );
			m_Unit[iMyID].m_iHP = m_Unit[iMyID].m_iMaxHP;
			m_Unit[iMyID].m_iCreateUnit = iID;
			m_Unit[iMyID].m_iGold = 1;
			m_Unit[iMyID].m_iLeaf = 0;
			m_Unit[iMyID].m_iDmg = 5;
			m_Unit[iMyID].m_iSpecialValue = 0;
			m_Unit[iMyID].m_sMovePos = m_Unit[iID].m_sMovePos;
			m_Unit[iMyID].m_MoveWay = m_Unit[iID].m_MoveWay;
			m_Unit[iMyID].m_state = 3;
			m_Unit[iMyID].m_GetEvent = false;
			m_UnitWaveData[Game_Main.m_WaveCnt].m_WaveCreepNum++;
			SetNowPosByUserInfo(iID, iMyID, iDist);
		}
	}
	
	/**
	 * Advances a unit one tick along its path and returns false once it has passed the last
	 * waypoint. m_MoveTile is the waypoint being approached and m_Dir the heading. When the unit's
	 * centre gets within half a step of that waypoint's row or column, it is snapped onto its lane
	 * and turns toward the following waypoint. Movement is skipped on ticks not divisible by the
	 * slow rate.
	 */
	boolean UpdateMoveState(int iUnitID, float fSpeed) {
		boolean 	bNext;
		
		bNext = false;
		
		int iNowTile = GetUnitOrderData(m_Unit[iUnitID].m_MoveWay, m_Unit[iUnitID].m_MoveTile);
		int iNextTile = GetUnitOrderData(m_Unit[iUnitID].m_MoveWay, m_Unit[iUnitID].m_MoveTile+1);

		float fValue = 0, fCheckValue;
		// An index past the last waypoint reads the 0 terminator.
		if ( iNowTile == 0 )
		{
			return false;
		}
		else
		{
			// Appearing: type 143 stands still for its sequence 6 animation. Other units move but
			// keep the appear flag, which UnitDraw uses for fade-in, for 22 frames.
			if ( m_Unit[iUnitID].m_bAppear )
			{
				if ( m_Unit[iUnitID].m_ID == 143 )
				{
					if ( m_Unit[iUnitID].m_Frame < m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2 )
					{
						return true;
					}
					else
					{
						m_Unit[iUnitID].m_bAppear = false;
					}
				}
				else
				{
					if ( m_Unit[iUnitID].m_Frame >= 22 )
					{
						m_Unit[iUnitID].m_bAppear = false;
					}
				}
			}
			
			// Half the speed is the arrival tolerance, so the window is as wide as one full step.
			float f = fSpeed*0.5f;
			
			int	movePos = m_Unit[iUnitID].m_sMovePos;

			// movePos selects one of two lanes inside the tile; it flips when the path turns
			if ( m_Unit[iUnitID].m_Dir == 0 || m_Unit[iUnitID].m_Dir == 1 )
			{
				if ( m_Unit[iUnitID].m_Dir == 0 )
				{
					// Moving up, only a turn to the right flips the lane. The checks below flip it
					// moving down on a left turn, moving left on a turn downward, and moving right
					// on a turn upward.
					if ( iNowTile % 30 < iNextTile % 30 )
					{
						if ( m_Unit[iUnitID].m_sMovePos == 0 )
						{
							movePos = 1;
						}
						else
						{
							movePos = 0;
						}
					}
					
					// Turn line in pixels: row * 80 + 40 - 16 - 20 + lane * 20. Row 3, lane 1
					// gives 240 + 40 - 16 - 20 + 20 = 264.
					fValue = iNowTile / 30*80+(80/2) - 16 - 80/4 + movePos*80/4;				
				}
				else if ( m_Unit[iUnitID].m_Dir == 1 )
				{
					if ( iNowTile % 30 > iNextTile % 30 )
					{
						if ( m_Unit[iUnitID].m_sMovePos == 0 )
						{
							movePos = 1;
						}
						else
						{
							movePos = 0;
						}
					}
					
					fValue = iNowTile / 30*80+(80/2) - 16 - 80/4 + movePos*80/4;
				}
				
				// Friend creeps measure from a fixed 40, half their 80-pixel box.
				if ( m_Unit[iUnitID].m_bFriendCreep )
				{
					fCheckValue = m_Unit[iUnitID].m_fY + 40.0f;	
				}
				else
				{
					fCheckValue = m_Unit[iUnitID].m_fY + m_Unit[iUnitID].m_Heigth/2;
				}
				
				// Arrival test on truncated values; for example, fValue 264 and f 1 accept centres
				// 263 to 265.
				if ( (int)(fCheckValue) >= (int)(fValue-f) && (int)(fCheckValue) <= (int)(fValue+f) )
				{
					bNext = true;
					
					// The flipped lane is kept only once the unit actually arrives.
					m_Unit[iUnitID].m_sMovePos = (short) movePos;
					
					if ( m_Unit[iUnitID].m_bFriendCreep )
					{
						m_Unit[iUnitID].m_fY = fValue - 40.0f;
					}
					else
					{
						m_Unit[iUnitID].m_fY = fValue - m_Unit[iUnitID].m_Heigth/2;
					}
					m_Unit[iUnitID].m_Pos.m_y = (int)m_Unit[iUnitID].m_fY;
				}
			}
			else if ( m_Unit[iUnitID].m_Dir == 2 || m_Unit[iUnitID].m_Dir == 3 )
			{
				if ( m_Unit[iUnitID].m_Dir == 2 )
				{
					if ( iNowTile / 30 < iNextTile / 30 )
					{
						if ( m_Unit[iUnitID].m_sMovePos == 0 )
						{
							movePos = 1;
						}
						else
						{
							movePos = 0;
						}
					}
					
					// Horizontal turn line: column * 80 + 40 - 20 + lane * 20, without the
					// 16-pixel shift used for rows.
					fValue = iNowTile % 30*80+(80/2) - 80/4 + movePos*80/4;					
				}
				else if ( m_Unit[iUnitID].m_Dir == 3 )
				{
					if ( iNowTile / 30 > iNextTile / 30 )
					{
						if ( m_Unit[iUnitID].m_sMovePos == 0 )
						{
							movePos = 1;
						}
						else
						{
							movePos = 0;
						}					
					}
					
					fValue = iNowTile % 30*80+(80/2) - 80/4 + movePos*80/4;
				}
				
				if ( m_Unit[iUnitID].m_bFriendCreep )
				{
					fCheckValue = m_Unit[iUnitID].m_fX + 40.0f;
				}
				else
				{
					fCheckValue = m_Unit[iUnitID].m_fX + m_Unit[iUnitID].m_Width/2;
				}
				
				if ( (int)(fCheckValue) >= (int)(fValue-f) && (int)(fCheckValue) <= (int)(fValue+f) )
				{
					bNext = true;
					
					m_Unit[iUnitID].m_sMovePos = (short) movePos;
					if ( m_Unit[iUnitID].m_bFriendCreep )
					{
						m_Unit[iUnitID].m_fX = fValue - 40.0f;
					}
					else
					{
						m_Unit[iUnitID].m_fX = fValue - m_Unit[iUnitID].m_Width/2;
					}
					m_Unit[iUnitID].m_Pos.m_x = (int) m_Unit[iUnitID].m_fX;
				}
			}
			
			if ( bNext )
			{
				boolean bRes = false;
				
				// If the next waypoint already appeared earlier on the path, m_MoveTile jumps back
				// to that earlier index, so the unit repeats the route from there.
				for ( int i=0 ; i < m_Unit[iUnitID].m_MoveTile ; i++ )
				{
					if ( m_MoveOrder[m_Unit[iUnitID].m_MoveWay-1][i] == iNextTile )
					{
						m_Unit[iUnitID].m_Dir = GetDirTileToTile(iNowTile, iNextTile);
						m_Unit[iUnitID].m_MoveTile = i;
						bRes = true;
						break;
					}
				}

				if ( bRes == false )
				{
					m_Unit[iUnitID].m_Dir = GetDirTileToTile(iNowTile, iNextTile);
					m_Unit[iUnitID].m_MoveTile++;
				}
				
				UnitMirrorSet(iUnitID);
			}

			// Event mode: when EventObjectCheck accepts the unit's tile, the unit is marked as
			// carrying the event object, and UnitDead later acts on that mark.
			if ( TGame.g_GamePlayData.m_iGameStateType == 3 )
			{
				if ( m_pGameMain.EventObjectCheck(m_Unit[iUnitID].m_TilePos.m_x, m_Unit[iUnitID].m_TilePos.m_y, m_Unit[iUnitID].m_GetEvent) )
				{
					if ( m_Unit[iUnitID].m_GetEvent == false )
					{
						m_Unit[iUnitID].m_GetEvent = true;
					}
				}
			}
			

			// Skill 7 fires once when a unit steps on its tile: effect, sound, and the skill is
			// cleared.
			if ( TGame.g_GameSkillUse[7].m_bSetup )
			{
				if ( m_Unit[iUnitID].m_TilePos.m_x == TGame.g_GameSkillUse[7].m_iPosX &&
					 m_Unit[iUnitID].m_TilePos.m_y == TGame.g_GameSkillUse[7].m_iPosY )
				{
					m_pGameMain.AddMapEffect(1, Define.g_AniItem, 16, 2, TGame.g_GameSkillUse[7].m_iPosX*80+80/2, TGame.g_GameSkillUse[7].m_iPosY*80+80/2, 1.2f);
					GameState.g_SpriteManager.PlaySound("sound_skill_mine", false);
					TGame.g_GameSkillUse[7].m_iFrame = 0;
					TGame.g_GameSkillUse[7].m_bSetup = false;
					m_pGameMain.UseItemSkill(7);
				}
			}
						
			// Skill 8 covers a cross: the skill's column within m_iRange rows, or its row within
			// m_iRange columns.
			if ( TGame.g_GameSkillUse[8].m_bSetup )
			{
				boolean bCheck = false;
				
				if ( m_Unit[iUnitID].m_TilePos.m_x == TGame.g_GameSkillUse[8].m_iPosX &&
					 m_Unit[iUnitID].m_TilePos.m_y >= TGame.g_GameSkillUse[8].m_iPosY-TGame.g_GameSkillUse[8].m_iRange &&
					 m_Unit[iUnitID].m_TilePos.m_y <= TGame.g_GameSkillUse[8].m_iPosY+TGame.g_GameSkillUse[8].m_iRange )
				{
					bCheck = true;
				}
				
				if ( m_Unit[iUnitID].m_TilePos.m_y == TGame.g_GameSkillUse[8].m_iPosY &&
						 m_Unit[iUnitID].m_TilePos.m_x >= TGame.g_GameSkillUse[8].m_iPosX-TGame.g_GameSkillUse[8].m_iRange &&
						 m_Unit[iUnitID].m_TilePos.m_x <= TGame.g_GameSkillUse[8].m_iPosX+TGame.g_GameSkillUse[8].m_iRange )
				{
					bCheck = true;
				}
				
				if ( bCheck )
				{
					// Damage lands at skill frames 16, 36, 56 and so on, as m_iMaxHP * m_iValue1 /
					// 100 + m_iValue2; for example, 200 max HP with 10 and 5 gives 25. A unit
					// brought to 0 dies as a kill.
					if ( TGame.g_GameSkillUse[8].m_iFrame >= 16 )
					{
						if ( (TGame.g_GameSkillUse[8].m_iFrame-16)%20 == 0 )
						{
							SubDamage(iUnitID, m_Unit[iUnitID].m_iMaxHP*TGame.g_GameSkillUse[8].m_iValue1/100+TGame.g_GameSkillUse[8].m_iValue2, true);
							if ( m_Unit[iUnitID].m_iHP <= 0 )
							{
								UnitDead(iUnitID, false);
							}
						}
					}
				}
 			}
			
			// a unit standing on the skill 3 tile does not move
			if ( TGame.g_GameSkillUse[3].m_bSetup )
			{
				if ( m_Unit[iUnitID].m_TilePos.m_x == TGame.g_GameSkillUse[3].m_iPosX &&
					 m_Unit[iUnitID].m_TilePos.m_y == TGame.g_GameSkillUse[3].m_iPosY )
				{
					return true;
				}
			}

			float		fDistance;
							
			// One move covers the full speed value in pixels.
			fDistance = f*2.0f;

			int iSpeedRate = 1;
			
			if ( m_Unit[iUnitID].m_iDebuffTime[0] > 0 )
			{
				iSpeedRate = m_Unit[iUnitID].m_iDebuffData[0];
			}
			
			if ( m_Unit[iUnitID].m_iDebuffTime[8] > 0 )
			{
				iSpeedRate = m_Unit[iUnitID].m_iDebuffData[8];
			}
			
			// Frame / rate * rate equals the frame only on multiples of the rate. Rate 3 moves on
			// frames 0, 3, 6, giving a third of normal speed.
			if ( m_Unit[iUnitID].m_Frame/iSpeedRate*iSpeedRate == m_Unit[iUnitID].m_Frame )
			{
				if ( m_Unit[iUnitID].m_Dir == 0 )
				{
					m_Unit[iUnitID].m_fY -= fDistance;
				}
				else if ( 1 == m_Unit[iUnitID].m_Dir )
				{
					m_Unit[iUnitID].m_fY += fDistance;
				}
				
				if ( 2 == m_Unit[iUnitID].m_Dir )
				{
					m_Unit[iUnitID].m_fX -= fDistance;
				}
				else if ( 3 == m_Unit[iUnitID].m_Dir )
				{
					m_Unit[iUnitID].m_fX += fDistance;
				}
	
				m_Unit[iUnitID].m_Pos.m_x = (int) m_Unit[iUnitID].m_fX;
				m_Unit[iUnitID].m_Pos.m_y = (int) m_Unit[iUnitID].m_fY;
			}
		}
	
		return	true;
	}


	/**
	 * Runs a unit's per-type special ability each tick and returns false on ticks the unit must
	 * hold still (casting, hatching, summoning, or a friend creep taking a tap). Counters live in
	 * m_iSpecialValue, m_iSpecialFrame and m_bSpecialActive, and tuning comes from
	 * TGame.g_CreepSpeicalData[type].
	 */
	boolean UpdateSpecialUnit(int iUnitID)
	{
		//Creep State ---------------------------------------------------------------
		if(m_Unit[iUnitID].m_bFriendCreep)
		{
			// A tapped friend creep (m_iFriendDmgFrame set to 0 by UnitTouch) stands still for
			// twice the frame count of sequence 2, then resumes with -1.
			if(m_Unit[iUnitID].m_iFriendDmgFrame>=0)
			{
				if(m_aniCreep[16].GetFrameNumber(2)*2>m_Unit[iUnitID].m_iFriendDmgFrame)
				{
					m_Unit[iUnitID].m_iFriendDmgFrame++;
					return false;
				}
				else
				{
					m_Unit[iUnitID].m_iFriendDmgFrame=-1;
				}
			}
		}
		else
		{	
			//補血
			if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==3)
			{			
				// Type 3 calls HealUnit every m_iValue1 ticks.
				m_Unit[iUnitID].m_iSpecialValue++;
				if(m_Unit[iUnitID].m_iSpecialValue==TGame.g_CreepSpeicalData[3].m_iValue1)
				{
					//補血
					HealUnit(iUnitID);
					m_Unit[iUnitID].m_iSpecialValue=0;
				}
			}
			//全體減速
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==5)
			{			
				// Type 5 sets the global tower slow to m_iValue2 every m_iValue1 ticks.
				m_Unit[iUnitID].m_iSpecialValue++;
				if(m_Unit[iUnitID].m_iSpecialValue==TGame.g_CreepSpeicalData[5].m_iValue1)
				{
					Tower.m_iGlobalSlow=TGame.g_CreepSpeicalData[5].m_iValue2;
					m_Unit[iUnitID].m_iSpecialValue=0;

					m_pGameMain.AddMapEffect( 0 , Define.g_AniUnitEff , 4 , 1, m_Unit[iUnitID].m_Pos.m_x+m_Unit[iUnitID].m_Width/2-4 ,  m_Unit[iUnitID].m_Pos.m_y+m_Unit[iUnitID].m_Heigth, 1.2f);
				}
				// The slow is cleared when the counter reads 100. That is reached only if
				// m_iValue1 is above 100, since the counter resets at m_iValue1.
				if(m_Unit[iUnitID].m_iSpecialValue!=0 && m_Unit[iUnitID].m_iSpecialValue==100)
				{
					Tower.m_iGlobalSlow=0;
				}
			}
			//死後重生
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==1)
			{	
				//死亡後開始觸發
				if(m_Unit[iUnitID].m_bSpecialActive)	//重生
				{
					// Type 1 counts only during its revival window; SubDamage blocks hits until
					// this counter reaches m_iValue2.
					m_Unit[iUnitID].m_iSpecialValue++;
				}
			}			
			//孵化龍
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==8)
			{
				// Type 8 uses m_iCreateUnit as a count of hatched young, 0 to 4.
				if(m_Unit[iUnitID].m_iCreateUnit<0){m_Unit[iUnitID].m_iCreateUnit=0;}
				
				
				int iInvoke=TGame.g_CreepSpeicalData[8].m_iValue1;
				int iAniFrame=65;
				
				//創造完全後隱藏
				if(m_Unit[iUnitID].m_iSpecialValue>(iInvoke+iAniFrame)*4)
				{
					//檢查是否有小龍
					boolean bFindLittleDragon=false;
					// After four cycles of (m_iValue1 + 65), the mother stops and waits until none
					// of its young (type 9 units whose parent is this slot) is alive, then starts
					// over.
					for(int i=0;i<200;i++)
					{
						//找
						if(m_Unit[i].m_state!=2)
						{
							if(TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType==9)
							{
								//找ID
								if(m_Unit[i].m_iCreateUnit==iUnitID)
								{
									//找到小龍
									bFindLittleDragon=true;
									break;
								}
							}
						}
					}

					if(!bFindLittleDragon)
					{
						//顯示
						m_Unit[iUnitID].m_iSpecialValue=0;
						//產生Reset
						m_Unit[iUnitID].m_iCreateUnit=0;
					}		
				}
				else{
				m_Unit[iUnitID].m_iSpecialValue++;
				

				// Cycle position. With m_iValue1 100 the cycle is 165: a young is hatched at 100,
				// 265, 430 and 595, and from 100 to 164 of each cycle the mother stands still.
				int iValue=m_Unit[iUnitID].m_iSpecialValue % (iInvoke+iAniFrame);
				//隱藏中
				if(iValue>=iInvoke)
				{
					//剛開始隱藏
					if(iValue==iInvoke)
					{
						//產生次數
						if(m_Unit[iUnitID].m_iCreateUnit<4)
						{
							//產生小龍
							AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[8].m_iValue2,m_Unit[iUnitID].m_iMaxHP,TGame.g_CreepSpeicalData[8].m_iValue3,0);
							//產生次數
							m_Unit[iUnitID].m_iCreateUnit++;
						}
					}
					
					return false;
				}

				}
				
			}
			//龍補血
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==9)
			{

				// Type 9 heals its mother by m_iValue2 percent of her max HP every m_iValue1 + 1
				// ticks, if she is alive and hurt. The counter resets only when m_iCreateUnit
				// holds a valid slot.
				m_Unit[iUnitID].m_iSpecialValue++;
				if(TGame.g_CreepSpeicalData[9].m_iValue1<m_Unit[iUnitID].m_iSpecialValue)
				{
					if(m_Unit[iUnitID].m_iCreateUnit>=0 && m_Unit[iUnitID].m_iCreateUnit<200)
					{
						//有母龍
						if(m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_state!=2)
						{
							//HP沒滿
							if(m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iHP<m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iMaxHP)
							{
								int iADDHP=(int)((float)m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iMaxHP*(float)TGame.g_CreepSpeicalData[9].m_iValue2/100.0f);
								m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iHP+=iADDHP;
								//Max Check
								if(m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iHP>m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iMaxHP)
								{
									m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iHP=m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_iMaxHP;
								}

													//補血Eff
								m_pGameMain.AddMapEffect( 0 , Define.g_AniUnitEff , 2 , 1, m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_Pos.m_x+m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_Width/2-4 ,  m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_Pos.m_y+m_Unit[m_Unit[iUnitID].m_iCreateUnit].m_Heigth, 1.2f);
							}
						}

						//reset
						m_Unit[iUnitID].m_iSpecialValue=0;
					}
				}
			}
			//石像鬼
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==7)
			{
				// Type 7 counts to m_iValue1, then stuns towers in range and stands still for its
				// sequence 6 animation before starting over.
				int iInvoke=TGame.g_CreepSpeicalData[7].m_iValue1;
				int iAniFrame=m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1;
				//無敵期間
				if(m_Unit[iUnitID].m_iSpecialValue>=iInvoke)
				{
					// At exactly m_iValue1 it waits, still walking, until a tower is in the stun
					// area; only then does the counter move past it.
					if(m_Unit[iUnitID].m_iSpecialValue==iInvoke)
					{
						//攻擊周圍塔
						if(m_pGameTower.IsTowerInStrunArea(m_Unit[iUnitID].m_TilePos.m_x,m_Unit[iUnitID].m_TilePos.m_y))
						{
							m_pGameTower.BossSturn(m_Unit[iUnitID].m_TilePos.m_x,m_Unit[iUnitID].m_TilePos.m_y);
							m_Unit[iUnitID].m_iSpecialValue++;

							
							GameState.g_SpriteManager.PlayFx("sound_action_shockwave", false);
							return false;
						}
					}
					else
					{
						// Past the trigger, the unit holds still until the stun animation ends,
						// then the counter resets.
						m_Unit[iUnitID].m_iSpecialValue++;
						if(m_Unit[iUnitID].m_iSpecialValue>=(iInvoke+iAniFrame))
						{
							m_Unit[iUnitID].m_iSpecialValue=0;
						}
						return false;
					}
				}
				else
				{
				m_Unit[iUnitID].m_iSpecialValue++;
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==11)
			{
				// Type 11 loses m_iValue2 HP every m_iValue1 ticks; SubDamage ignores other damage
				// for this type.
				m_Unit[iUnitID].m_iSpecialValue++;
				if(m_Unit[iUnitID].m_iSpecialValue==TGame.g_CreepSpeicalData[11].m_iValue1)
				{
					//受傷
					m_Unit[iUnitID].m_iHP-=TGame.g_CreepSpeicalData[11].m_iValue2;
					m_Unit[iUnitID].m_iSpecialValue=0;					
				}
			}
			//關鍵時刻
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==13)
			{
				// Type 13 is activated by skill damage in SubDamage, plays sequence 6 once and
				// ends, and keeps walking meanwhile.
				if(m_Unit[iUnitID].m_bSpecialActive)
				{

					//執行中
					if(m_Unit[iUnitID].m_iSpecialValue<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialValue++;
					}
					//結束
					else
					{
						m_Unit[iUnitID].m_bSpecialActive=false;
						//reset
						m_Unit[iUnitID].m_iSpecialValue=0;
					}					
				
				}
			}
			//力量
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==14)
			{
				//解開
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[14].m_iValue1)
				{
					// Type 14 waits m_iValue1 ticks of cooldown, then stands still through
					// sequence 6. It then creates an m_iValue2 unit with m_iValue3 percent of its
					// current HP, 40 steps ahead, and starts the cooldown again.
					m_Unit[iUnitID].m_bSpecialActive=true;

					if(m_Unit[iUnitID].m_iSpecialFrame<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialFrame++;
					}
					else
					{
						//產生
						AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[14].m_iValue2,m_Unit[iUnitID].m_iHP,TGame.g_CreepSpeicalData[14].m_iValue3,40);
						//reset
						m_Unit[iUnitID].m_iSpecialValue=0;
					}
			
					return false;
				}
				//CD
				else
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				
					m_Unit[iUnitID].m_iSpecialFrame=0;
					m_Unit[iUnitID].m_bSpecialActive=false;
				}

			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==15)
			{
				// Type 15, when ready, slows each tower within m_iValue2 pixels at rate m_iValue3
				// for m_iValue4 frames. With no tower in range it stays ready and checks again
				// next tick.
				boolean bRes=false;
				//解開
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[15].m_iValue1)
				{
					for(int i=0;i<Game_Tower.m_TowerCnt;i++)
					{
						int iTowerX=Game_Tower.m_Tower[i].m_Pos.m_x*80+40;
						int iTowerY=Game_Tower.m_Tower[i].m_Pos.m_y*80+40;
						int dist = (int) Math.sqrt((float)(iTowerX-m_Unit[iUnitID].m_Pos.m_x)*(iTowerX-m_Unit[iUnitID].m_Pos.m_x)+(float)(iTowerY-m_Unit[iUnitID].m_Pos.m_y)*(iTowerY-m_Unit[iUnitID].m_Pos.m_y));
						//範圍檢查
						if(dist<TGame.g_CreepSpeicalData[15].m_iValue2)
						{
							//減速塔
							Game_Tower.m_Tower[i].m_iSlowTowerFrame=TGame.g_CreepSpeicalData[15].m_iValue4;
							Game_Tower.m_Tower[i].m_iSlowTowerRate=TGame.g_CreepSpeicalData[15].m_iValue3;
							
							bRes=true;
						}	
					}

					if(bRes)
					{
					
					
						GameState.g_SpriteManager.PlayFx("sound_action_shockwave", false);
					
						m_Unit[iUnitID].m_bSpecialActive=true;
						m_Unit[iUnitID].m_iSpecialValue=0;
					}
				}
				//CD
				else
				{
					// During cooldown the unit holds while active, until the counter reaches the
					// sequence 6 length.
					m_Unit[iUnitID].m_iSpecialValue++;
					
					if(m_Unit[iUnitID].m_iSpecialValue>=m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						
						m_Unit[iUnitID].m_bSpecialActive=false;						
					}
				}

				if(m_Unit[iUnitID].m_bSpecialActive)
				{
					return false;
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==16)
			{
				//護盾執行中
				if(m_Unit[iUnitID].m_bSpecialActive)
				{
					// Type 16 shield: off for m_iValue1 ticks, then on for m_iValue2 ticks with a
					// raise animation, while the unit keeps walking. SubDamage reduces hits while
					// the shield is on.
					if(m_Unit[iUnitID].m_iSpecialFrame<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialFrame++;
					}

					//計時
					if(m_Unit[iUnitID].m_iSpecialValue<TGame.g_CreepSpeicalData[16].m_iValue2)
					{
						m_Unit[iUnitID].m_iSpecialValue++;
					}
					else
					{
						//reset
						m_Unit[iUnitID].m_bSpecialActive=false;
						m_Unit[iUnitID].m_iSpecialValue=0;
					}	
				}
				else
				{
					//計時
					if(m_Unit[iUnitID].m_iSpecialValue<TGame.g_CreepSpeicalData[16].m_iValue1)
					{
						m_Unit[iUnitID].m_iSpecialValue++;
					}
					else
					{
					m_Unit[iUnitID].m_bSpecialActive=true;
					//reset
					m_Unit[iUnitID].m_iSpecialValue=0;
					//reset
					m_Unit[iUnitID].m_iSpecialFrame=0;
					
					GameState.g_SpriteManager.PlayFx("sound_action_shield", false);
					}
				}
			}
			//call Boss =============================================================================================================================================
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==17)
			{
				// Type 17 summons while no live unit with animation index 31 exists. It stands
				// still for m_iValue3 ticks, then creates an m_iValue2 unit 120 steps ahead with
				// m_iValue4 percent of its current HP, and starts again on a later tick while no
				// such unit is alive.
				boolean bFindSummon=false;
				for(int i=0;i<200;i++)
				{
					//非死亡
					if(m_Unit[i].m_state!=2)
					{
						//找老王
						if(TGame.g_UnitData[m_Unit[i].m_ID].m_ID==31)
						{
							bFindSummon=true;
							break;
						}
					}
				}

				if(!bFindSummon)
				{
					//執行中
					if(m_Unit[iUnitID].m_bSpecialActive)
					{
						if(m_Unit[iUnitID].m_iSpecialValue<TGame.g_CreepSpeicalData[17].m_iValue3)
						{
							m_Unit[iUnitID].m_iSpecialValue++;					
							m_Unit[iUnitID].m_iSpecialFrame++;
						}
						//產生
						else
						{
							//產生
							AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[17].m_iValue2,m_Unit[iUnitID].m_iHP,TGame.g_CreepSpeicalData[17].m_iValue4,120);
							m_Unit[iUnitID].m_bSpecialActive=false;
						}
						return false;
					}
					else
					{
						//執行
						m_Unit[iUnitID].m_bSpecialActive=true;			
						m_Unit[iUnitID].m_iSpecialValue=0;
						m_Unit[iUnitID].m_iSpecialFrame=0;						
						GameState.g_SpriteManager.PlayFx("sound_action_summon", false);
					}
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==18)
			{
				// Type 18 creates an m_iValue1 unit with m_iValue2 percent of its max HP after
				// m_iValue3 ticks, then removes itself.
				if(m_Unit[iUnitID].m_iSpecialValue<TGame.g_CreepSpeicalData[18].m_iValue3)
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				}
				else
				{
					AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[18].m_iValue1,m_Unit[iUnitID].m_iMaxHP,TGame.g_CreepSpeicalData[18].m_iValue2,0);
					// It is removed through the home-hit path, so there is no kill reward; it
					// still costs life unless its ID is 142 or a home guard absorbs it.
					// UpdateDebuff then returns false for the dead slot, so it does not move.
					UnitDead(iUnitID,true);
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==22)
			{
				//技能生效
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[22].m_iValue1)
				{
					// Type 22 stands still through sequence 6 after m_iValue1 ticks, then leaves
					// smoke on its tile for m_iValue2 ticks and starts over.
					m_Unit[iUnitID].m_iSpecialValue++;
					//技能結束
					if(m_Unit[iUnitID].m_iSpecialValue-TGame.g_CreepSpeicalData[22].m_iValue1>m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(6)*2-1)	
					{
						//放煙------
						AddSmoke(m_Unit[iUnitID].m_TilePos,TGame.g_CreepSpeicalData[22].m_iValue2);	
						m_Unit[iUnitID].m_iSpecialValue=0;
					}
					return false;
				}
				else
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				}
			}
			//三特技大王
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==25)
			{
				//技能生效
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[25].m_iValue1)
				{
					// Type 25 casts like type 14 but with sequence 8, creating an m_iValue3 unit
					// with m_iValue2 percent of its current HP 40 steps ahead. Type 26 below works
					// the same way.
					m_Unit[iUnitID].m_bSpecialActive=true;

					if(m_Unit[iUnitID].m_iSpecialFrame<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(8)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialFrame++;
					}
					//技能結束
					else
					{
						
						//產生
						AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[25].m_iValue3,m_Unit[iUnitID].m_iHP,TGame.g_CreepSpeicalData[25].m_iValue2,40);
					
						m_Unit[iUnitID].m_iSpecialValue=0;					
					}
					return false;
				}
				else
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				
					m_Unit[iUnitID].m_iSpecialFrame=0;
					m_Unit[iUnitID].m_bSpecialActive=false;
				}
			}
			//噬魂
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType==26)
			{
				//技能生效
				if(m_Unit[iUnitID].m_iSpecialValue>=TGame.g_CreepSpeicalData[26].m_iValue1)
				{
					m_Unit[iUnitID].m_bSpecialActive=true;

					if(m_Unit[iUnitID].m_iSpecialFrame<m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID].GetFrameNumber(8)*2-1)	
					{
						m_Unit[iUnitID].m_iSpecialFrame++;
					}
					//技能結束
					else
					{
						
						//產生
						AddUnitFromUnit(iUnitID,TGame.g_CreepSpeicalData[26].m_iValue3,m_Unit[iUnitID].m_iHP,TGame.g_CreepSpeicalData[26].m_iValue2,40);
					
						m_Unit[iUnitID].m_iSpecialValue=0;					
					}
					return false;
				}
				else
				{
					m_Unit[iUnitID].m_iSpecialValue++;
				
					m_Unit[iUnitID].m_iSpecialFrame=0;
					m_Unit[iUnitID].m_bSpecialActive=false;
				}
			}
		}

		return true;
	}

	/**
	 * Puts child iTarget where iOri is, with the same waypoint, heading and facing, then simulates
	 * iDist movement ticks to place it ahead. The simulation runs the full UpdateMoveState, so
	 * skills on the way (skill 7, skill 8) act on the child. Reaching home during it counts as a
	 * home hit and returns false.
	 */
	boolean SetNowPosByUserInfo( int iOri, int iTarget , int iDist)
	{
		if(iOri<0 || iOri>=200) return false;
		if(iTarget<0 || iTarget>=200) return false;
		
		
		m_Unit[iTarget].m_Pos.m_x = m_Unit[iOri].m_Pos.m_x;
		m_Unit[iTarget].m_Pos.m_y = m_Unit[iOri].m_Pos.m_y;
		m_Unit[iTarget].m_fX = m_Unit[iOri].m_fX;
		m_Unit[iTarget].m_fY = m_Unit[iOri].m_fY;
		
		m_Unit[iTarget].m_MoveTile = m_Unit[iOri].m_MoveTile;
		m_Unit[iTarget].m_Dir = m_Unit[iOri].m_Dir;
		
		m_Unit[iTarget].m_ImgMirro = m_Unit[iOri].m_ImgMirro;

		if(iDist==0) return true;

		//開始模擬更新

		float fSpeed = TGame.g_UnitData[m_Unit[iTarget].m_ID].m_Speed;
		for(int i=0;i<iDist;i++)
		{

			boolean bRet = UpdateMoveState(iTarget, fSpeed);	
			
			//Move Post
			if(m_Unit[iTarget].m_bBoss == true)
			{
				m_Unit[iTarget].m_TilePos.m_x =(m_Unit[iTarget].m_Pos.m_x+m_Unit[iTarget].m_Width/2)/80 ;
				m_Unit[iTarget].m_TilePos.m_y =(m_Unit[iTarget].m_Pos.m_y+m_Unit[iTarget].m_Heigth/2)/80 ;
			}
			else
			{
				m_Unit[iTarget].m_TilePos.m_x =(m_Unit[iTarget].m_Pos.m_x+m_Unit[iTarget].m_Width/2)/80 ;
				m_Unit[iTarget].m_TilePos.m_y =(m_Unit[iTarget].m_Pos.m_y+m_Unit[iTarget].m_Heigth/2)/80 ;
			}

			if(!bRet)
			{
			
				UnitDead( iTarget, true );
				return false;
			}

			m_Unit[iTarget].m_Frame++;
		}

		// The walk animation restarts after the simulated ticks.
		m_Unit[iTarget].m_Frame=0;

		return true;
	}

	/**
	 * Sets sprite facing: 0 for right, 16 (mirrored) for left. Moving vertically, it looks at the
	 * next leg and faces that way if the leg is horizontal; otherwise the facing stays as it was.
	 */
	void UnitMirrorSet(int iUnitIndex)
	{
		int dir = m_Unit[iUnitIndex].m_Dir;
		//繞路判定
		if( dir == 0 || dir == 1 )
		{
			int iNow = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, m_Unit[iUnitIndex].m_MoveTile);
			int iNext = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, m_Unit[iUnitIndex].m_MoveTile+1);

			if(iNow==0 || iNext == 0)
			{
				return;
			}

			int eNextDir = GetDirTileToTile( iNow, iNext );

			//只看 Right and Left
			if( eNextDir == 3 || eNextDir == 2 )
			{
				dir = eNextDir;
			}
	

		}
	

		if( dir == 3 )
		{
			m_Unit[iUnitIndex].m_ImgMirro = 0;
		}
		else if( dir == 2 )
		{
			m_Unit[iUnitIndex].m_ImgMirro = 16;
		}		
	
	}


	
	/**
	 * Direction between two tiles on the same row or column: 0 up, 1 down, 2 left, 3 right. It
	 * returns -1 for out-of-range indices, diagonal pairs or the same tile. Example: 32 to 62
	 * keeps column 2 and goes from row 1 to row 2, giving 1.
	 */
	int GetDirTileToTile(int iNowTile, int iNextTile)
	{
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

		if( iNowX < iNextX )	iDir = 3;
		else if( iNowX> iNextX )iDir = 2;
		else if( iNowY < iNextY )iDir = 1;
		else if( iNowY > iNextY )iDir = 0;

		return iDir;
	}

	/**
	 * orderNum is 1-based (1..4), and other values give -1; cnt must lie within 0..899.
	 */
	int GetUnitOrderData( int orderNum, int cnt )
	{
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
		// Kills units whose HP reached 0 (as kills, with rewards) and counts the live ones. If a
		// next wave exists, it allows an early pass when no more units are alive than the wave
		// created (+1 for a friend creep) and the next wave fits in the 200 slots. Nothing here
		// sets m_bWavePassPossible back to false; NextWaveUpdate does that when a wave comes due.
		boolean			bCheckWavePossilbe = true;
		int 			iCount;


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
		// Draws the units on tile (tileX, tileY), so a caller walking the tiles in order gets
		// depth by tile. Dead units play their death animation. Live ones are ordered, then drawn
		// with costume, HP bar, markers, debuffs, effects and subtitles.
		int i, k;
		int idxCnt = 0;
		
		for( i=0; i<200; i++ )
		{
			// 에러 체크 
			if( m_Unit[i].m_fX < 0 || m_Unit[i].m_fY < 0 )
				continue;
			// Units off the map, including those waiting off-screen to enter, are not drawn.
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
				// Death animation: sequence 4, or 5 when mirrored, at m_AniFrame / 2 while frames
				// remain.
				if( m_Unit[i].m_AniFrame < 120 )
				{
					int	m_AniFrame;

					m_AniFrame = m_Unit[i].m_AniFrame;
					
					int iAnimFrame = 4;	// 죽는 애니메이션 순번
					if( m_Unit[i].m_ImgMirro != 0 ) 
						iAnimFrame++ ;
					
					int 	iCreepID = TGame.g_UnitData[m_Unit[i].m_ID].m_ID;
					// 아군일 경우 배치유닛 처리
					if( m_Unit[i].m_bFriendCreep )
						iCreepID = 16;
					
					// 유닛크기 변화 
					float fUnitSize = 1.0f;
					// Split creeps draw at 0.5 scale when m_bSpecialActive is set (as on children
					// of types 6 and 19), else at 0.8.
					if( TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 6
						|| TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 10
						|| TGame.g_UnitData[m_Unit[i].m_ID].m_iSpecialType == 19)
					{
						if( m_Unit[i].m_bSpecialActive )	fUnitSize = 0.5f;
						else								fUnitSize = 0.8f;
					}
										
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
				unitIdx[idxCnt] = i;
				unitY[idxCnt] = m_Unit[i].m_Pos.m_y;
				unitX[idxCnt] = m_Unit[i].m_Pos.m_x;
				idxCnt++;
			}
		}

		// The x pass and then the y pass reorder unitIdx against the sorted coordinate arrays; the
		// y pass runs last, so it has the final say on draw order.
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
			if( m_Unit[iUnitID].m_iDebuffTime[8] > 0 )
				iSpeedRate = m_Unit[iUnitID].m_iDebuffData[8];

			// Walk frame: m_Frame halved and divided by the slow rate, matching the loop length in
			// UnitMove.
			int 	iFrame = m_Unit[iUnitID].m_Frame/2/iSpeedRate;
			int 	iCreepID = TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID;

			float fUnitSize = 1.0f;	// 유닛크기 
			int iMaxHP = m_Unit[iUnitID].m_iMaxHP;

			if( iCreepID < 0 )	iCreepID = 0;

			// 적 모습 처리
			if( m_Unit[iUnitID].m_bFriendCreep == false )
			{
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
				// Costume numbers: 0 walk, 2 hit, 6 and 8 ability animations; one is added below
				// when mirrored.
				if( m_Unit[iUnitID].m_iHitFrame > 0 )
					iCostume = 2;

				// 아래 부분은 특수 모션 유닛들 
				if( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 7 )
				{
					int iInvoke = TGame.g_CreepSpeicalData[7].m_iValue1;
					if( m_Unit[iUnitID].m_iSpecialValue > iInvoke )
					{
						// Type 7 plays its stun animation from the trigger on and holds the last
						// frame.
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
					// Appear fade: alpha is m_Frame * 10, so frame 10 gives 100; the appear flag
					// ends at frame 22.
					if( m_Unit[iUnitID].m_ID == 141 || m_Unit[iUnitID].m_ID == 144 || m_Unit[iUnitID].m_ID == 145 )
						iAlpha = m_Unit[iUnitID].m_Frame*10 ;
					else if( m_Unit[iUnitID].m_ID == 143 )
					{
						iCostume = 6;
					}
				}	
			
				if( m_Unit[iUnitID].m_ImgMirro != 0 ) iCostume++ ;

				
				Lib.GAniFrameDraw(	
						m_aniCreep[iCreepID], 
						iX,	
						iY,	
						iCostume, 
						iFrame,		
						iAlpha, 
						fUnitSize,0, true , 0 );
				
				// The HP bar sits at the unit's top plus a per-look offset from GetUnitHpBarY.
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
				// Friend creep: sequence 2 while its tap animation runs, else 0, plus one when
				// mirrored; an arrow from UI sequence 30 floats above it.
				if( m_Unit[iUnitID].m_iFriendDmgFrame >= 0 )
				{
					iFriendCreepFrm = 2;
					if( m_Unit[iUnitID].m_ImgMirro != 0 ) iFriendCreepFrm++ ;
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
				// Marker above the unit: frame 1 for a game point, frame 2 for a leaf-cat point
				// while no skill is in use.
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
				
			}

			/********************************************************
				이벤트 아이템 획득 아이콘 처리 
			********************************************************/
			if( m_Unit[iUnitID].m_GetEvent )
			{
				// Event item icon, drawn higher for bosses and for units with m_Attr 1.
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
				// Type 3 healers show a looping 11-frame aura.
				Lib.GAniFrameDraw(Define.g_AniUnitEff , iX , iY , 0, m_Unit[iUnitID].m_Frame % 11, 255,1.0f,0,true);
			}
				
				
			// 스페셜 이펙트 출력 
			if( m_Unit[iUnitID].m_bSpecialActive )
			{
				// Type 1 shows its revival effect while the window opened by SubDamage is still
				// open.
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
				// Each look has six subtitle texts starting at 810: look 5 with subtitle 2 reads
				// entry 5 * 6 + 2 + 810 = 842.
				int iSub = TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID* 6 + m_Unit[iUnitID].m_iSubtitles;
				int iFontSize = 16;
				
				Lib.GImageDraw(
						Define.g_SprUI, 
						iX , 
						GetUnitSubtitlesY(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID)+iY + 4 ,  
						126, -1, 1.6f,0, true , 8 );
				
				// The text call is given camera-relative coordinates, while the bubble image gets
				// map coordinates.
				Lib.ExStringDraw(
						Define.g_TextData[iSub+810], 
						iX - TGame.g_CameraX , 
						GetUnitSubtitlesY(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID)+iY - TGame.g_CameraY, 
						255,1.0f, 0 , 8, iFontSize);
			}

		}


	}


	
	////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////
	void UnitPathDraw()
	{

		// Draws arrows along one queued path at a time. It walks tile by tile from the start,
		// drawing an entry arrow on the side it came from and a centre arrow for the way onward,
		// with a brightness band that moves along the path. After frame 50 the path is unqueued
		// and the next queued path starts at frame 0.
		if ( m_iPathDrawFrame == -1 )return;

		// Nothing is shown during the first wave's opening wait.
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

			// iRes is the tile being drawn; iTile indexes the waypoint just left.
			int iRes			= m_MoveOrder[iPathIdx][0];

			int			iTile			= 0;
			int			iAutoCount		= 0;
			int			iNowTile		= GetUnitOrderData(iPathIdx+1,iTile);
			int			iNextTile		= GetUnitOrderData(iPathIdx+1,1);
			int			eBeforeDir		= GetDirTileToTile(iNowTile,iNextTile); //UP DOWN LEFT RIGHT

			while(true)
			{
		
			
				int iStartX,iStartY;
				iStartX			= iRes % 30;
				iStartY			= iRes / 30;
				iNowTile		= GetUnitOrderData(iPathIdx+1,iTile);
				iNextTile		= GetUnitOrderData(iPathIdx+1,iTile+1);
			
				int eNextDir	= GetDirTileToTile(iNowTile,iNextTile); //UP DOWN LEFT RIGHT

				// The start tile gets no arrows.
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
					// UI sequence 21 holds four arrow frames per path, indexed path * 4 +
					// direction.
					iImageFrame+= iPathIdx*4;

					 Lib.GAniFrameDraw( Define.g_AniUI,iStartX*80+40,iStartY*80+40,21,iImageFrame,ProcPathDrawAlpha(),1f,0f,true);
				}

				eBeforeDir = eNextDir;
				//다음타일로 이동
				iAutoCount++;
				// Reaching the 0 terminator ends this path's walk.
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
					case 0: iRes -= 30; break;
					case 1: iRes += 30; break;
					case 2: iRes--; break;
					case 3: iRes++; break;
				}	
				// At a waypoint, the walk switches to the next leg.
				if( iRes == iNextTile )
				{
					iRes = iNextTile;
					iTile++;
				}
			}	
			// Only the first queued path is drawn; iPathIdx keeps its index for the unqueue step
			// below.
			break;
		}
				
		// On even frames the first arrow's brightness drops by 30 (wrapping to 255 below 0), which
		// shifts the band by one arrow. On odd frames it is restored, so the band moves every
		// second frame.
		if ( m_iPathDrawFrame%2 != 0 )
		{
			m_iPathAlpha = iBeforeAlpha;
		}
		else
		{
			m_iPathAlpha = iBeforeAlpha - 30;
			if ( m_iPathAlpha<0 )m_iPathAlpha = 255;
		}

		// After frame 50 the drawn path is unqueued. If another path remains queued, drawing
		// restarts at full brightness; otherwise it stops with -1.
		m_iPathDrawFrame++;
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
	/**
	 * Returns the current arrow brightness, faded over frames 41 to 50, and steps it by 30 for the
	 * next arrow (wrapping to 0 above 255). Example: frame 45 and brightness 200 give 200 * 0.5 =
	 * 100.
	 */
	int ProcPathDrawAlpha()
	{
		int iRet = m_iPathAlpha;

		if( m_iPathDrawFrame > 40 ) {
			iRet *= ( 10 - ( (m_iPathDrawFrame - 40)*1 ) ) / 10.0f;
		}
	
		m_iPathAlpha += 30;
		if( m_iPathAlpha > 255 ) {
			m_iPathAlpha = 0;
		}

		return iRet;
	}
	/**
	 * Draws the aim marker on the targeted unit, so m_iTargetCreepNum has to be -1 or a valid
	 * slot. Units with m_Attr 1 get the marker 15 pixels higher, or 20 for bosses.
	 */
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
			Lib.GAniFrameDraw( Define.g_AniUI, iX, iZ + iY,  18, m_iAimFrame/2, 255,fUnitSize, 0f, true,0 );
		}
	}
///////////////////////////////////////////////////////////////////////////////////
	void UnitHPBarDraw(int x,int y,int MaxHp,int Hp,boolean bBoss)
	{

		// Boss bars use frame 2 with 58 as the fill width argument; others use frame 0 with 40.
		// The fill is yellow.
		if (bBoss)
		{
			 Lib.GAniFrameDraw( Define.g_AniUI,x-30,y-8-4,22,2,255, 1f, 0f, true );

			Lib.DrawFillRect( x-30+3, y-8-2, Lib.imagePercentage(Hp,MaxHp,58), 4, TSystem.RGBAToColor(255, 255, 0, 255), true );
		
		}
		else
		{
			 Lib.GAniFrameDraw( Define.g_AniUI,x-22,y-8-4,22,0,255, 1f, 0f, true );
			Lib.DrawFillRect( x-22+2, y-8-2, Lib.imagePercentage(Hp,MaxHp,40), 4, TSystem.RGBAToColor(255, 255, 0, 255), true );
		
		}
	}
	
	/**
	 * Plays one warning animation at a time, with boss first, then last wave, then big wave, and
	 * clears its flag once m_WarningFrame passes the frame count. Last wave and big wave share
	 * sequence 2.
	 */
	void UnitWarningDraw()
	{
		if( m_bWarningBoss || m_bWarningLastWave || m_bWarningBigWave ) {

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
	
			m_WarningFrame++;
		}
	}

	/**
	 * Removes a unit. bHomeAttack false is a kill, giving rewards, score, a death sound and split
	 * children; true means it reached home, costing life and counting a wave hit. In both cases
	 * the slot becomes dead: a kill starts the death counter at 0, while a home hit sets 120 so
	 * the slot is free at once.
	 */
	boolean	UnitDead(int iUnitID,boolean bHomeAttack)
	{
		int iAddLeaf = 0;
		if ( iUnitID < 0 || iUnitID >= 200 )return false;

		// A home guard turns a home hit into a kill, rewards included.
		if ( bHomeAttack && m_pGameMain.GetHomeGuardNum() > 0 )
		{
			m_pGameMain.SubHomeGuardNum();
			bHomeAttack = false;
		}

		// Event mode: a killed carrier returns the event object, and one that reached home checks
		// whether the event is lost.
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

		m_Unit[iUnitID].m_iHP = 0;

		if ( bHomeAttack == false )
		{
			// Type 12 releases an m_iValue1 unit on death with m_iValue4 percent of its max HP. It
			// is created before this slot is marked dead, so it cannot take this slot.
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
				// Regular score grows with the unit's wave: (m_iCreateWave + 1) times a score
				// picked by ID parity. ID 7 in wave index 2 gives 3 * m_iEvenNumberScore.
				if ( ( m_Unit[iUnitID].m_ID + 1 )%2 == 0 )iScore = Define.g_GameConfig.m_iEvenNumberScore;
				else iScore = Define.g_GameConfig.m_iOddNumberScore;

			}

				if ( m_Unit[iUnitID].m_bBoss == false )Game_Main.AddGameScore( (m_Unit[iUnitID].m_iCreateWave + 1)*iScore,0);
			
			if ( m_Unit[iUnitID].m_bFriendCreep == false )
			{
				// Level bonus on gold, at least 1 when a bonus applies: 5 gold with 10% gives 0.5,
				// raised to 1, so 6.
				int iBaseGold = m_Unit[iUnitID].m_iGold;

				int iUserLv = Define.GetUserLevel();
				int iAddCoin = Define.g_UserLevel.iGoldPer[iUserLv-1];
				if( iAddCoin > 0 ) {
					float fBonusCoin = (float)iBaseGold * ( (float)iAddCoin*0.01f );
					if( fBonusCoin < 1.0f ) fBonusCoin = 1.0f;

					iBaseGold += (int)fBonusCoin;
				}

				int iObjectGold = 0;

				// Leaf reward: the unit's leaf plus the gold-tower bonus for a game-point unit, or
				// just its leaf for a leaf-cat point.
				if ( m_Unit[iUnitID].m_bGamePoint )iObjectGold = m_Unit[iUnitID].m_iLeaf + iAddLeaf;
				else if ( m_Unit[iUnitID].m_bLeafCatPoint )iObjectGold = m_Unit[iUnitID].m_iLeaf;

				if ( iBaseGold > 0 ) {
					m_pGameUI.AddUnitGhost( m_Unit[iUnitID].m_Pos.m_x + m_Unit[iUnitID].m_Width/2, 
											m_Unit[iUnitID].m_Pos.m_y + m_Unit[iUnitID].m_Heigth/2, 
											iBaseGold, 0);
				}

				// Reward boxes drop only in game type 0 with a valid stage and below the stage's
				// box limit, at the creating wave's leaf drop rate.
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

			// Death sound by animation index. Looks 10, 16, 23 and 28 are silent, and unlisted
			// looks use the human sound.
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
			// Friend creeps and ID 142 cost no life. A bomb carrier costs m_iBombDmg, others their
			// own damage, and reaching 0 life ends the game.
			if ( m_Unit[iUnitID].m_bFriendCreep == false && m_Unit[iUnitID].m_ID != 142 )
			{
				if ( m_Unit[iUnitID].m_bHaveBomb )Game_Main.AddLife(-Define.g_GameConfig.m_iBombDmg);
				else Game_Main.AddLife( -m_Unit[iUnitID].m_iDmg );
			
				if( Game_Main.GetLife() <= 0 ) {
					m_pGameMain.GameClear(false);
				}

				// A home hit rules out the perfect bonus for the unit's wave.
				m_UnitWaveData[m_Unit[iUnitID].m_iCreateWave].m_iWaveHitCount++;

				Game_Main.HomeAttack();

				if ( TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 24 )
				{
					Game_Main.AddGold( -TGame.g_CreepSpeicalData[24].m_iValue1 );
				}
			}
		}
		
		// The unit is marked dead before CheckPerfectWave, so it is not counted as alive there.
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

			// Split creeps create two children only if not already active. Children of types 6 and
			// 19 are created active and so do not split again; those of type 10 are not.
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
		
	
		// Clears the player's target if it was this unit.
		if ( iUnitID == TGame.g_GamePlayData.m_iTargetCreepNum )TGame.g_GamePlayData.m_iTargetCreepNum = -1;

		return true;
	}

	// 퍼펙트 체크
	boolean	CheckPerfectWave()
	{
		// Gives the perfect-wave bonus once per wave, when no unit of the current wave hit home,
		// the wave time has not run out, and no unit created in this wave is left alive: 300
		// points plus the reward flag.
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
	/**
	 * First free bomb slot (state 4), or -1.
	 */
	int	CreateMapBomb() 
	{
		for ( int i = 0;i < 200 ;i++)
		{
			if ( m_MapBomb[i].m_iState == 4 )
			{
				return i;
			}
		}
		return -1;
	}

	
	/**
	 * Advances each bomb in use through its states: 3 ticks of respawn, then a fuse of
	 * g_CreepSpeicalData[4].m_iValue1 ticks, then the explosion or defuse animation before the
	 * slot is freed.
	 */
	void BombUpdate()
	{
		for(int i = 0; i < 200; ++i)
		{
			if(m_MapBomb[i].m_iState != 4)
			{
				m_MapBomb[i].m_iStateFrame++;
				int iPrevState = m_MapBomb[i].m_iState;
				switch(iPrevState)
				{
				case 0:
					if(m_MapBomb[i].m_iStateFrame >= 3)
					{
						m_MapBomb[i].m_iState = 1;
						m_MapBomb[i].m_iStateFrame = 0;
					}
					break;
				case 1:
					// 폭발
					if(m_MapBomb[i].m_iStateFrame >= TGame.g_CreepSpeicalData[4].m_iValue1)
					{
						// At the end of the fuse, Game_Tower.UnitBombAttack is called with the
						// bomb's tile.
						GameState.g_SpriteManager.PlaySound("sound_action_explosion", false);
						m_MapBomb[i].m_iState = 2;
						m_MapBomb[i].m_iStateFrame = 0;
						m_pGameTower.UnitBombAttack(m_MapBomb[i].m_TilePos.m_x, m_MapBomb[i].m_TilePos.m_y);
					}
					else
					{
						m_MapBomb[i].m_iFrame++;
					}
					break;
				case 2:
					m_MapBomb[i].m_iFrame++;
					// Exploded bombs free their slot after three ticks per frame of g_AniBomb
					// sequence 2; defused ones use sequence 4.
					if(Define.g_AniBomb.GetFrameNumber(2) * 3 <= m_MapBomb[i].m_iFrame)
					{
						m_MapBomb[i].m_iState = 4;
						m_MapBomb[i].m_iStateFrame = 0;
					}
					break;
				case 3:
					m_MapBomb[i].m_iFrame++;
					if(Define.g_AniBomb.GetFrameNumber(4) * 3 <= m_MapBomb[i].m_iFrame)
					{
						m_MapBomb[i].m_iState = 4;
						m_MapBomb[i].m_iStateFrame = 0;
					}
					break;
				default:
					break;
				}
				// 상태가 바뀌면 프레임 초기화
				if(iPrevState != m_MapBomb[i].m_iState)
				{
					// On a state change both counters restart; m_iFrame is set to -1 so the next
					// increment gives 0.
					m_MapBomb[i].m_iStateFrame = 0;
					m_MapBomb[i].m_iFrame = -1;
				}
			}
		}
	}
	
	/**
	 * Draws bombs: live fuses loop sequence 6 with a seconds countdown above the tile, defused
	 * ones play sequence 10, and exploded ones sequence 8, each plus one when mirrored.
	 */
	void BombDraw()
	{
		for(int i = 0; i < 200; ++i)
		{
			m_iSortBomb[i] = i;
		}
		// 그리기 순서 정렬
		for(int i = 0; i < 199; ++i)
		{
			// Orders the index list so non-live bombs come first and live bombs follow by rising
			// fuse time. The bomb closest to exploding is therefore drawn last, on top.
			for(int j = i + 1; j < 200; ++j)
			{
				if(m_MapBomb[m_iSortBomb[i]].m_iState == 1 && (m_MapBomb[m_iSortBomb[j]].m_iState != 1
						|| m_MapBomb[m_iSortBomb[i]].m_iStateFrame >= m_MapBomb[m_iSortBomb[j]].m_iStateFrame))
				{
					int iTemp = m_iSortBomb[j];
					m_iSortBomb[j] = m_iSortBomb[i];
					m_iSortBomb[i] = iTemp;
				}
			}
		}
		for(int i = 0; i < 200; ++i)
		{
			int iIndex = m_iSortBomb[i];
			if(m_MapBomb[iIndex].m_iState == 1)
			{
				// The seconds shown assume a 180-tick fuse at 60 ticks a second: state frame 70
				// gives (180 - 70) / 60 = 1.
				int iTime = (180 - m_MapBomb[iIndex].m_iStateFrame) / 60;
				int iAniFrame = m_aniCreep[10].GetFrameNumber(6) * 2;
				int iMirror = 6;
				if(m_MapBomb[iIndex].m_ImgMirro != 0)
				{
					iMirror++;
				}
				Lib.GAniFrameDraw(m_aniCreep[10], m_MapBomb[iIndex].m_Pos.m_x + 30 - 4,
						m_MapBomb[iIndex].m_Pos.m_y + 65, iMirror, m_MapBomb[iIndex].m_iFrame % iAniFrame / 2, 255,
						1.0f, 0.0f, true);
				Lib.DrawNumber(Define.g_AniUI, m_MapBomb[iIndex].m_TilePos.m_x * 80 + 25,
						m_MapBomb[iIndex].m_TilePos.m_y * 80 - 48, 7, iTime, 20, 4, 255, 1.0f, true);
			}
			else if(m_MapBomb[iIndex].m_iState == 3)
			{
				int iAniFrame = m_aniCreep[10].GetFrameNumber(10) * 2;
				if(m_MapBomb[iIndex].m_iFrame < iAniFrame)
				{
					int iMirror = 10;
					if(m_MapBomb[iIndex].m_ImgMirro != 0)
					{
						iMirror++;
					}
					Lib.GAniFrameDraw(m_aniCreep[10], m_MapBomb[iIndex].m_Pos.m_x + 30 - 4,
							m_MapBomb[iIndex].m_Pos.m_y + 65, iMirror, m_MapBomb[iIndex].m_iFrame / 2, 255, 1.0f, 0.0f,
							true);
				}
			}
			else if(m_MapBomb[iIndex].m_iState == 2)
			{
				int iAniFrame = m_aniCreep[10].GetFrameNumber(8) * 2;
				if(m_MapBomb[iIndex].m_iFrame < iAniFrame)
				{
					int iMirror = 8;
					if(m_MapBomb[iIndex].m_ImgMirro != 0)
					{
						iMirror++;
					}
					Lib.GAniFrameDraw(m_aniCreep[10], m_MapBomb[iIndex].m_Pos.m_x + 30 - 4,
							m_MapBomb[iIndex].m_Pos.m_y + 65, iMirror, m_MapBomb[iIndex].m_iFrame / 2, 255, 1.0f, 0.0f,
							true);
				}
			}
		}
	}
	
	/**
	 * Handles a tap at screen point (iX, iY). A live bomb on the tapped tile takes priority, then
	 * friend creeps, then enemy units; returns true if something was hit.
	 */
	boolean UnitTouch(int iX, int iY)
    {
    	int iBombIndex = -1;
    	int iBombLiveFrame = 0;
    	int iCameraX = iX + TGame.g_CameraX;
    	int iCameraY = iY + TGame.g_CameraY;
    	// Screen to map pixels scaled by g_fGameScreenFactor: factor 1.5, touch 300 and camera 100
    	// give (200 + 100) * 1.5 = 450, and tile 450 / 120 = 3.
    	iX = (int)(((float)iX / Define.g_fGameScreenFactor + (float)TGame.g_CameraX) * Define.g_fGameScreenFactor);
        iY = (int)(((float)iY / Define.g_fGameScreenFactor + (float)TGame.g_CameraY) * Define.g_fGameScreenFactor);
    	int iTileX = iX / (int)(80.0f * Define.g_fGameScreenFactor);
    	int iTileY = iY / (int)(80.0f * Define.g_fGameScreenFactor);
    	// Among live bombs on the tile, the one with the largest m_iFrame (lit longest) is chosen.
    	for(int i = 0; i < 200; ++i)
    	{
    		if(m_MapBomb[i].m_iState == 1)
    		{
    			if(m_MapBomb[i].m_TilePos.m_x == iTileX && m_MapBomb[i].m_TilePos.m_y == iTileY)
    			{
    				if(iBombIndex == -1 || iBombLiveFrame < m_MapBomb[i].m_iFrame)
    				{
    					iBombIndex = i;
    					iBombLiveFrame = m_MapBomb[i].m_iFrame;
    				}
    			} 
    		}
    	}
    	
    	if(iBombIndex != -1)
    	{
    		m_pGameMain.AddMapEffect(0, m_aniUnitTouch, 0, 3, (iTileX * 80) + 40, (iTileY * 80) + 40, 1.0f);
    		// 사운드 
        	GameState.g_SpriteManager.PlayFx("sound_fx_touch", false);
        	
	    	// Bombs dropped in UnitMove have 1 life and no leaf, so one tap defuses them and the
	    	// leaf reward does not apply.
	    	m_MapBomb[iBombIndex].m_iLife--;
	    	if(m_MapBomb[iBombIndex].m_iLife <= 0)
	    	{
	    		m_MapBomb[iBombIndex].m_iState = 3;
	    		m_MapBomb[iBombIndex].m_iLife = 0;
	    		m_MapBomb[iBombIndex].m_iFrame = 0;
	    		if(m_MapBomb[iBombIndex].m_iLeaf > 0)
	    		{
	    			Game_Main.AddLife(m_MapBomb[iBombIndex].m_iLeaf);	
	    			Game_Main.AddGameScore(Define.g_GameConfig.m_iBombScore, 2);
	    		}
	    	}
	    	return true;
    	} 
    	else
    	{
    		// 구조된 크리펫을 쳤는가 ... 
    		for(int i = 0; i < 200; ++i)
        	{
        		if(m_Unit[i].m_state != 2)
        		{
        			if(m_Unit[i].m_bFriendCreep)
        			{
        				// The friend creep hit box is its 80-pixel box grown by 16 pixels on each
        				// side.
        				int iRect[] = new int[4];
        				
        				iRect[0] = m_Unit[i].m_Pos.m_x- 16;
        				iRect[1] = m_Unit[i].m_Pos.m_y- 16;
        				iRect[2] = iRect[0] + 80 + 32;
        				iRect[3] = iRect[1] + 80 + 32;
						if(iX >= (int)((float)iRect[0] * Define.g_fGameScreenFactor)
								&& iX <= (int)((float)iRect[2] * Define.g_fGameScreenFactor)
								&& iY >= (int)((float)iRect[1] * Define.g_fGameScreenFactor)
								&& iY <= (int)((float)iRect[3] * Define.g_fGameScreenFactor))
						{
							m_pGameMain.AddMapEffect(0, m_aniUnitTouch, 0, 3, m_Unit[i].m_Pos.m_x+ (80/2), m_Unit[i].m_Pos.m_y+ (80/2), 1.0f);
		                    
							GameState.g_SpriteManager.PlayFx("sound_fx_touch", false);
		                    
		                    // Each tap takes a third of max HP plus 1, so three taps kill: 90 max
		                    // HP goes 59, 28, -3.
		                    m_Unit[i].m_iHP -= ((m_Unit[i].m_iMaxHP/3) + 1);
		                    m_Unit[i].m_iFriendDmgFrame = 0;
		                    if(m_Unit[i].m_iHP <= 0)
		                    {
		                    	// 죽었다.. 
		                    	UnitDead(i, false);
		                    }
		                    // 이펙트를 출력 
		                    int iLeafCount = Define.g_GameConfig.m_iFriendLeafMin + (Lib.RandomNext()%(Define.g_GameConfig.m_iFriendLeafMax - Define.g_GameConfig.m_iFriendLeafMin));
		                    // Each tap pays m_iFriendLeafMin plus RandomNext() % (m_iFriendLeafMax
		                    // - m_iFriendLeafMin) leaves.
		                    m_pGameMain.AddCoinEffect(0, iLeafCount, 
		                    		m_Unit[i].m_Pos.m_x+ (m_Unit[i].m_Width/2)-4 - (60 - 6), 
		                    		m_Unit[i].m_Pos.m_y);
		                    Game_Main.AddLeaf(iLeafCount);
		                    
		                    return true;
						} 
        			} 
        		} 
        	}
    		
    		// Tapping an enemy toggles it as the tower target.
    		for(int i = 0; i < 200; ++i)
        	{
        		if(m_Unit[i].m_state != 2 && m_Unit[i].m_bFriendCreep == false)
        		{
        			int iRect[] = new int[4];
					
					// Units with m_Attr 1 get a box grown by 20% of their size on each side.
					if(TGame.g_UnitData[m_Unit[i].m_ID].m_Attr == 1)
					{
						iRect[0] = m_Unit[i].m_Pos.m_x- (int)((float)m_Unit[i].m_Width * 0.2f);
	        			iRect[1] = m_Unit[i].m_Pos.m_y- (int)((float)m_Unit[i].m_Heigth * 0.2f);
	        			iRect[2] = iRect[0] + m_Unit[i].m_Width + (int)((float)m_Unit[i].m_Width * 0.4f);
	        			iRect[3] = iRect[1] + m_Unit[i].m_Heigth + (int)((float)m_Unit[i].m_Heigth * 0.4f);
					} 
					else
					{
						iRect[0] = m_Unit[i].m_Pos.m_x;
	        			iRect[1] = m_Unit[i].m_Pos.m_y;
	        			iRect[2] = iRect[0] + m_Unit[i].m_Width;
	        			iRect[3] = iRect[1] + m_Unit[i].m_Heigth;
					} 
					if(iX >= (int)((float)iRect[0] * Define.g_fGameScreenFactor)
							&& iX <= (int)((float)iRect[2] * Define.g_fGameScreenFactor)
							&& iY >= (int)((float)iRect[1] * Define.g_fGameScreenFactor)
							&& iY <= (int)((float)iRect[3] * Define.g_fGameScreenFactor))
					{
						// 적을 쳤다... 
						if(TGame.g_GamePlayData.m_iTargetCreepNum == i)
						{
							TGame.g_GamePlayData.m_iTargetCreepNum = -1;
						} 
						else
						{
							TGame.g_GamePlayData.m_iTargetCreepNum = i;
						} 
						return true;
					} 
        		}
        	}
    	}
    	return false;
    }
	boolean GetRewardBossKillState()
    {
    	return m_bRewardBossKillState;
    }
	void SetRewardBossKillState(boolean State)
    {
    	m_bRewardBossKillState = State;
    }
    
    /**
     * Fraction of the current wave's time still left: 1000 total with 250 elapsed gives 0.75.
     */
    float GetWavePercent()
    {
    	return (float)(m_UnitWaveData[Game_Main.m_WaveCnt].m_iWaveTime - m_UnitWaveData[Game_Main.m_WaveCnt].m_iNowTime) / (float)m_UnitWaveData[Game_Main.m_WaveCnt].m_iWaveTime;
    }
    
    boolean GetRewardPerfectWave()
    {
    	return m_bRewardPerfectWave;
    }
    void SetRewardPerfectWave(boolean State)
    {
    	m_bRewardPerfectWave = State;
    }
    
    /**
     * Setting 200 or more skips the opening wait and the preview change UnitUpdate makes when the
     * wait ends.
     */
    void SetTutorWaveStartTime(int iWaveTime)
    {
		m_StartwaveTime = iWaveTime;
    }
    
    /**
     * Starts the looping fuse sound when a live bomb appears and stops it when none is left.
     */
    void SoundUpdata()
    {
    	int nState;
    	boolean bBombElive = false;
    	for(int i = 0; i < 200; ++i)
    	{
    		nState = m_MapBomb[i].m_iState;
    		if(nState == 1)
    		{
    			if(m_bBombLiveState == false)
    			{
    	        	GameState.g_SpriteManager.PlaySound("sound_action_fuse", true);
    	        	m_bBombLiveState = true;
    			} 
    			bBombElive = true;
    			break;
    		}
    	}
    	
		if(bBombElive == false)
		{
			if(m_bBombLiveState == true)
			{
				GameState.g_SpriteManager.SoundStopFx("sound_action_fuse");
				m_bBombLiveState = false;
			}
		}
    }
    
    /**
    * 디버프 추가 
    */
   void AddDebuff(int iUnitID, int iType, int iTime, int iData, int iData2)
   {
	   // Applies debuff iType (0..8) to a live unit and restarts its frame counter, unless the
	   // stored duration is longer than iTime. A 100-tick debuff cannot be replaced by a 60-tick
	   // one, even if little of it remains.
	   if(iUnitID < 0 || iUnitID >= 200) return;
	   if(iType < 0 || iType >= 9) return;
	   
	   if(m_Unit[iUnitID].m_iDebuffTime[iType] <= iTime && m_Unit[iUnitID].m_state != 2)
	   {
		   m_Unit[iUnitID].m_iDebuffFrame[iType] = 0;
		   m_Unit[iUnitID].m_iDebuffTime[iType] = iTime;
		   m_Unit[iUnitID].m_iDebuffData[iType] = iData;
		   m_Unit[iUnitID].m_iDebuffData2[iType] = iData2;
	   }
   }
   
   /**
    * 디버프 지우기
    */
   void InitDebuff(int iUnitID)
   {
	   // Clears all debuff slots of a unit; UnitWaveUnitSet calls it for each unit it sets up.
	   if(iUnitID < 0 || iUnitID >= 200) return;
	   
	   for(int i = 0; i < Unit.UNIT_DEBUFFMAX; ++i)
	   {
		   m_Unit[iUnitID].m_iDebuffTime[i] = 0;
		   m_Unit[iUnitID].m_iDebuffData[i] = 0;
		   m_Unit[iUnitID].m_iDebuffData2[i] = 0;
		   m_Unit[iUnitID].m_iDebuffFrame[i] = 0;
	   }
   }
   
   /**
    * Ticks a unit's debuffs and returns whether it may move. Types 1 and 2 stop movement, and type
    * 3 deals m_iDebuffData / 3 every 30 frames. Type 4 deals m_iDebuffData percent of current HP
    * plus m_iDebuffData2 every 30 frames and runs into the type 3 branch too. Types 5 and 7 deal
    * m_iDebuffData / 3 every 45 frames. Damage ticks start on the first frame and skip friend
    * creeps, and a unit brought to 0 HP dies as a kill with false returned.
    */
   boolean UpdateDebuff(int iUnitID)
   {
	   if(iUnitID < 0 || iUnitID >= 200) return false;
	   if(m_Unit[iUnitID].m_state == 2) return false;
	   
	   boolean bMove = true;
	   for(int i = 0; i < Unit.UNIT_DEBUFFMAX; ++i)
	   {
		   if(m_Unit[iUnitID].m_iDebuffTime[i] != 0)
		   {
			   switch(i)
			   {
			   case 1:
				   bMove = false;
				   break;
			   case 2:
				   bMove = false;
				   break;
			   // Example: 200 HP with data 10 and data2 5 gives 25, then the type 3 branch adds 10
			   // / 3 = 3.
			   case 4:
				   if(!m_Unit[iUnitID].m_bFriendCreep && m_Unit[iUnitID].m_iDebuffFrame[i]%(30) == 0)
				   {
						SubDamage(iUnitID, (((m_Unit[iUnitID].m_iHP * m_Unit[iUnitID].m_iDebuffData[i]) / 100) + m_Unit[iUnitID].m_iDebuffData2[i]), false);
				   } 
			   case 3:
				   if(!m_Unit[iUnitID].m_bFriendCreep && m_Unit[iUnitID].m_iDebuffFrame[i]%(30) == 0)
				   {
					   SubDamage(iUnitID, m_Unit[iUnitID].m_iDebuffData[i]/3, false);
				   } 
				   break;
			   case 5:
			   case 7:
				   if(!m_Unit[iUnitID].m_bFriendCreep && m_Unit[iUnitID].m_iDebuffFrame[i]%(45) == 0)
				   {
					   SubDamage(iUnitID, m_Unit[iUnitID].m_iDebuffData[i]/3, false);
				   } 
				   break;
			   }
			   // A debuff expires once its frame count reaches its duration.
			   m_Unit[iUnitID].m_iDebuffFrame[i]++;
			   
			   if(m_Unit[iUnitID].m_iDebuffFrame[i] >= m_Unit[iUnitID].m_iDebuffTime[i])
			   {
				   m_Unit[iUnitID].m_iDebuffTime[i] = 0;
			   } 
		   } 
	   }
	   if(m_Unit[iUnitID].m_iHP <= 0)
	   {
		   UnitDead(iUnitID, false);
		   return false;
	   }
	   
	   return bMove;
   }
   
   /**
    * Draws one overlay per active debuff; the overlays for types 0, 1 and 8 are hidden while
    * Game_Main.g_bUseSkill is true.
    */
   void DrawDebuff(int iUnitID, int iX, int iY, float fUnitSize)
   {
	   if(iUnitID < 0 || iUnitID >= 200) return;
	   int iImgFrame = 0;
	   for(int i = 0; i < Unit.UNIT_DEBUFFMAX; ++i)
	   {
		   if(m_Unit[iUnitID].m_iDebuffTime[i] != 0)
		   {
			   if(i == 2)
			   {
				   Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY,1, 0, 255, 1.0f, 0.0f, true);
			   } 
			   else if(i == 0 && Game_Main.g_bUseSkill == false)
			   {
				   Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY, 0, 0, 255, 1.0f, 0.0f, true);
			   } 
			   else if(i == 8 && Game_Main.g_bUseSkill == false)
			   {
				   iImgFrame = Define.g_AniMissileEffect[36].GetFrameNumber(10);
	        	   Lib.GAniFrameDraw(Define.g_AniMissileEffect[36], iX, iY, 10, 
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, fUnitSize, 0.0f, true, 0);
				   
			   } 
			   else if(i == 1 && Game_Main.g_bUseSkill == false)
			   {
				   Lib.GAniFrameDraw(Define.g_AniUnitStun, iX, iY, TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID, (m_Unit[iUnitID].m_iDebuffFrame[i]/3)%3, 255, 1.2f, 0.0f, true);
			   } 
			   else if(i == 6)
			   {
					iImgFrame = Define.g_AniDeBuff.GetFrameNumber(3);
					
					int iY_Add = 0;
					if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_Attr == 1)
					{
						if(m_Unit[iUnitID].m_bBoss)
						{
							iY_Add = -30 - 10;
						} 
						else
						{
							iY_Add = -30;
						} 
					} 
					else
					{
						if(m_Unit[iUnitID].m_bBoss)
						{
							iY_Add = -40;
						} 
					} 
					
	        	   Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY + iY_Add, 3,
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, 1.2f, 0.0f, true);
			   } 
			   else if(i == 4 || i == 3)
			   {
				   Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY,2, 
						   	(m_Unit[iUnitID].m_iDebuffFrame[i]/2)%11, 255, 1.0f, 0.0f, true);
				   
			   } 
			   else if(i == 5)
			   {
				   iImgFrame = Define.g_AniMissileEffect[6].GetFrameNumber(11);
	        	   Lib.GAniFrameDraw(Define.g_AniMissileEffect[6], iX, iY, 11, 
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, fUnitSize, 0.0f, true, 0);
				   iImgFrame = Define.g_AniMissileEffect[6].GetFrameNumber(12);
	        	   Lib.GAniFrameDraw(Define.g_AniMissileEffect[6], iX, iY, 12, 
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, fUnitSize, 0.0f, true, 0);
			   } 
			   else if(i == 7)
			   {
				   iImgFrame = Define.g_AniMissileEffect[31].GetFrameNumber(11);
	        	   Lib.GAniFrameDraw(Define.g_AniMissileEffect[31], iX, iY, 11, 
	        			   (m_Unit[iUnitID].m_iDebuffFrame[i]/2)%iImgFrame, 255, fUnitSize, 0.0f, true, 0);
			   } 
		   }
	   }
   }


	/**
	 * Applies iSubHP damage after per-type rules, with bSkill marking skill damage. Smoke on the
	 * unit's tile halves what is left, and the hit flash starts if it is not already running.
	 * Death is not handled here; callers or UnitLiveUpdate check HP.
	 */
	void SubDamage(int iUnitID, int iSubHP, boolean bSkill)
	{
		boolean bDamage = true;
		if(m_Unit[iUnitID].m_bFriendCreep == false)
		{
			// Type 1: a hit that would drop HP below 20% of max is blocked and opens the revival
			// window, during which hits are blocked until m_iSpecialValue reaches m_iValue2.
			// Example: max 100, HP 30 and a hit of 15 would leave 15 < 20, so the hit is blocked.
			if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 1)
			{
				if(m_Unit[iUnitID].m_bSpecialActive == false)
				{
					if(m_Unit[iUnitID].m_iHP - iSubHP < m_Unit[iUnitID].m_iMaxHP * 0.2f)
					{
						m_Unit[iUnitID].m_bSpecialActive = true;
						m_Unit[iUnitID].m_iSpecialValue = 0;
						bDamage = false;
					}
				}
				else
				{
					if(m_Unit[iUnitID].m_iSpecialValue < TGame.g_CreepSpeicalData[1].m_iValue2)
					{
						bDamage = false;
					}
				}
				
				if(bDamage == false)
				{
					m_pGameMain.AddMapEffect(0, Define.g_AniUnitEffect, 27, 1, m_Unit[iUnitID].m_Pos.m_x + m_Unit[iUnitID].m_Width / 2 - 4, m_Unit[iUnitID].m_Pos.m_y + m_Unit[iUnitID].m_Heigth, 1.2f);
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 11)
			{
				// Type 11 ignores damage through this method.
				bDamage = false;
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 2)
			{
				// Type 2 transforms once, when a hit would drop it below half: its ID becomes
				// m_iValue2 and max HP shrinks to m_iValue1 percent. HP is set to the new max plus
				// the hit, so the hit lands exactly on the new max: max 400 at 50% gives HP 200 +
				// hit, then 200.
				if(m_Unit[iUnitID].m_bSpecialActive == false)
				{
					if(m_Unit[iUnitID].m_iHP - iSubHP < m_Unit[iUnitID].m_iMaxHP * 0.5f)
					{
						int iAniFrame = 4;
						if(m_Unit[iUnitID].m_ImgMirro != 0)
						{
							iAniFrame++;
						}
						m_pGameMain.AddMapEffect(0, m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID], iAniFrame, 2, m_Unit[iUnitID].m_Pos.m_x + m_Unit[iUnitID].m_Width / 2 - 4, m_Unit[iUnitID].m_Pos.m_y + m_Unit[iUnitID].m_Heigth, 1.0f);
						m_Unit[iUnitID].m_bSpecialActive = true;
						m_Unit[iUnitID].m_iSpecialValue = 0;
						m_Unit[iUnitID].m_ID = TGame.g_CreepSpeicalData[2].m_iValue2;
						m_Unit[iUnitID].m_iHP = (int) (m_Unit[iUnitID].m_iMaxHP * TGame.g_CreepSpeicalData[2].m_iValue1 / 100.0f + iSubHP);
						m_Unit[iUnitID].m_iMaxHP = (int) (m_Unit[iUnitID].m_iMaxHP * TGame.g_CreepSpeicalData[2].m_iValue1 / 100.0f);
					}
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 13)
			{
				// Type 13 turns skill damage into healing of m_iValue2 percent of max HP, capped,
				// and starts its animation.
				if(bSkill == true)
				{
					bDamage = false;
					m_Unit[iUnitID].m_bSpecialActive = true;
					m_Unit[iUnitID].m_iSpecialValue = 0;
					m_Unit[iUnitID].m_iHP += m_Unit[iUnitID].m_iMaxHP * TGame.g_CreepSpeicalData[13].m_iValue2 / 100;
					if(m_Unit[iUnitID].m_iMaxHP <= m_Unit[iUnitID].m_iHP)
					{
						m_Unit[iUnitID].m_iHP = m_Unit[iUnitID].m_iMaxHP;
					}
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 16)
			{
				// Type 16 with the shield up: skill damage breaks the shield and lands in full,
				// while other damage is cut by m_iValue3 percent (40 at 25% gives 30).
				if(m_Unit[iUnitID].m_bSpecialActive == true)
				{
					if(bSkill == true)
					{
						m_Unit[iUnitID].m_bSpecialActive = false;
						m_Unit[iUnitID].m_iSpecialValue = 0;
					}
					else
					{
						iSubHP -= TGame.g_CreepSpeicalData[16].m_iValue3 * iSubHP / 100;
					}
				}
			}
		}
		

		// Any smoke on the unit's tile, waiting or fading, halves the damage with truncation: 25
		// becomes 12.
		for(int i=0;i<m_SmokePosList.size();i++)
		{
			if(m_Unit[iUnitID].m_TilePos.m_x == m_SmokePosList.get(i).m_x && m_Unit[iUnitID].m_TilePos.m_y == m_SmokePosList.get(i).m_y)
			{
				iSubHP = (int) (iSubHP * (1.0f - 0.5f));
				break;
			}
		}		
		
		if(bDamage == true)
		{
			m_Unit[iUnitID].m_iHP -= iSubHP;
			if(m_Unit[iUnitID].m_iHitFrame == 0)
			{
				m_Unit[iUnitID].m_iHitFrame += 5;
			}
		}
	}
		
	/**
	 * Sum of the positive per-path unit counts of a wave; zero or negative entries add nothing.
	 */
	int GetTotalCount(int WaveIndex)
	{
		int Num = 0;
		for(int i = 0;i<4;i++)
		{
			if(m_UnitWaveData[WaveIndex].m_iWaveCount[i] > 0)
			{
				Num += m_UnitWaveData[WaveIndex].m_iWaveCount[i];
			}
		}
		return Num;
	}
	
	/**
	 * Pixel centre of the unit's tile; the Y version below works the same way.
	 */
	int GetTilePosX(int UnitIndex)
	{
		return m_Unit[UnitIndex].m_TilePos.m_x * 80 + 40;
	}

	int GetTilePosY(int UnitIndex)
	{
		return m_Unit[UnitIndex].m_TilePos.m_y * 80 + 40;
	}

	
	/**
	 * For each used path, fills m_MoveOrderReverse with every nonzero entry read from index 899
	 * down, so the path's last entry comes first.
	 */
	void SetMoveOrderReverse()
	{
		int pos = 0;

		for(int i=0;i<4;i++)
		{
			for(int k=0;k<900;k++)
			{
				m_MoveOrderReverse[i][k] = 0;
			}
		}

		for(int i=0;i<4;i++)
		{
			if(m_MoveOrder[i][1] != 0)
			{
				for(int k=899;k>=0;k--)
				{
					if(m_MoveOrder[i][k] != 0)
					{
						m_MoveOrderReverse[i][pos] = m_MoveOrder[i][k];
						pos++;
					}
				}
				pos = 0;
			}
		}
	}
	
	/**
	 * Position of the unit's tile in its reversed path, or -1 if the tile is not listed; the tile
	 * index is y * 30 + x. With a tile-by-tile path, a lower number means fewer tiles left to the
	 * end.
	 */
	int GetUnitFromHomeDis(int UnitIndex)
	{
		int iX = m_Unit[UnitIndex].m_TilePos.m_x;
		int iY = m_Unit[UnitIndex].m_TilePos.m_y;
		
		int moveWay = m_Unit[UnitIndex].m_MoveWay - 1;
		
		for(int i=0;i<900;i++)
		{
			if(m_MoveOrderReverse[moveWay][i] == iY * 30 + iX)
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * HP bar y offset per animation index, 0 for unlisted looks. The -= cases start from 0, so
	 * they equal plain assignments.
	 */
	int GetUnitHpBarY(int iUnitID)
	{
		int iY = 0;
		switch(iUnitID)
		{
		case 4:
			iY = -30;
			break;
		case 11:
		case 26:
			iY = -80;
			break;
		case 12:
		case 25:
			iY = -40;
			break;
		case 13:
			iY = -120;
			break;
		case 20:
		case 21:
			iY -= 10;
			break;
		case 22:
			iY -= 50;
			break;
		case 24:
			iY -= 90;
			break;
			case 27:
				iY = -110;
				break;
		case 38:
			iY -= 30;
			break;
		case 40:
			iY -= 50;
			break;
		case 42:
			iY -= 100;
			break;
		case 43:
			iY -= 10;
			break;
		case 45:
			iY -= 100;
			break;
		case 46:
			iY -= 80;
			break;
		case 47:
			iY -= 20;
			break;
		}
		
		return iY;
	}
	
	/**
	 * Subtitle y offset per animation index, -100 for unlisted looks.
	 */
	int GetUnitSubtitlesY(int iUnitID)
	{
		int iY = 0;
		switch(iUnitID)
		{
		case 4: iY = -164; break;
		case 0: iY = -104; break;
		case 9:
		case 10: iY = -114; break;
		case 5: iY = -149; break;
		case 28:
		case 29: iY = -104; break;
		case 18: iY = -104; break;
		case 1:
		case 2: iY = -109; break;
		case 19: iY = -109; break;
		case 30: iY = -113; break;
		case 14: iY = -124; break;
		case 7:
		case 8: iY = -144; break;
		case 31: iY = -109; break;
		case 6: iY = -129; break;
		case 3: iY = -94; break;
		case 15:
		case 17: iY = -134; break;
		case 35: iY = -100; break;
		case 36: iY = -100; break;
		case 12: iY = -164; break;
		case 25: iY = -127; break;
		case 32: iY = -100; break;
		case 33: iY = -100; break;
		case 20:
		case 21: iY = -115; break;
		case 46: iY = -200; break;
		case 40: iY = -200; break;
		case 24: iY = -200; break;
		case 42: iY = -200; break;
		case 45: iY = -200; break;
		case 22: iY = -159; break;
		case 11: iY = -204; break;
		case 26: iY = -183; break;
		case 38: iY = -150; break;
		case 27: iY = -200; break;
		case 13: iY = -244; break;
		case 23: iY = -318; break;
		case 47: iY = -120; break;
		default: iY = -100; break;
		}
		
		return iY;
	}
	
	/**
	 * Copies the tile, so later moves of the source Pos (a unit's TilePos) do not move the smoke.
	 */
	void AddSmoke(Pos TilePos, int Time)
	{
		Pos smokePos = new Pos();
		smokePos.m_x = TilePos.m_x;
		smokePos.m_y = TilePos.m_y;
		m_SmokeStateList.add(SMOKE_STATE.SMOKE_STATE_WAIT);
		m_SmokePosList.add(smokePos);
		m_SmokeTimeList.add(Time);
		m_SmokeFrameList.add(0);
	}

	/**
	 * Stores TilePos itself. SmokeUpdata passes the Pos of an entry it removes right after, so the
	 * new entry is its only holder in the list.
	 */
	void AddSmoke(Pos TilePos, int Time, SMOKE_STATE State)
	{
		m_SmokeStateList.add(State);
		m_SmokePosList.add(TilePos);
		m_SmokeTimeList.add(Time);
		m_SmokeFrameList.add(0);
	}
	
	/**
	 * Ticks the time and frame of each smoke, then handles at most one expired entry.
	 */
	void SmokeUpdata()
	{
		for(int i=0;i<m_SmokeTimeList.size();i++)
		{
			m_SmokeTimeList.set(i, m_SmokeTimeList.get(i) - 1);
			m_SmokeFrameList.set(i, m_SmokeFrameList.get(i) + 1);
		}
		
		// Only the first expired smoke is removed per update; a waiting smoke turns into a fading one.
		for(int i=0;i<m_SmokeTimeList.size();i++)
		{
			if(m_SmokeTimeList.get(i) < 0)
			{
				// The fading entry is appended at the end, so index i still names the expired
				// entry removed below.
				if(m_SmokeStateList.get(i) == SMOKE_STATE.SMOKE_STATE_WAIT)
				{
					AddSmoke(m_SmokePosList.get(i), m_aniCreep[39].GetFrameNumber(11) * 2, SMOKE_STATE.SMOKE_STATE_DELETE);
				}

				m_SmokeStateList.remove(i);
				m_SmokeTimeList.remove(i);
				m_SmokePosList.remove(i);
				m_SmokeFrameList.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Waiting smoke loops sequence 10 at its tile centre; fading smoke plays sequence 11 from its
	 * start.
	 */
	void DrawSmoke()
	{
		for(int i=0;i<m_SmokePosList.size();i++)
		{
			int iX = m_SmokePosList.get(i).m_x * 80 + 40;
			int iY = m_SmokePosList.get(i).m_y * 80 + 40;
			
			if(m_SmokeStateList.get(i) == SMOKE_STATE.SMOKE_STATE_WAIT)
			{
				Lib.GAniFrameDraw(m_aniCreep[39], iX, iY, 10, (m_SmokeFrameList.get(i) / 2) % m_aniCreep[39].GetFrameNumber(10), 255, 1.0f, 0.0f, true, 0);
			}
			else if(m_SmokeStateList.get(i) == SMOKE_STATE.SMOKE_STATE_DELETE)
			{
				Lib.GAniFrameDraw(m_aniCreep[39], iX, iY, 11, m_SmokeFrameList.get(i) / 2, 255, 1.0f, 0.0f, true, 0);
			}
		}
	}
}
