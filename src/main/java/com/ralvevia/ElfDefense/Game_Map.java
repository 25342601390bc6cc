/*
 * Loads one stage's 30x30 tile grid, pot and event-object positions, unit routes, preset towers,
 * AI tile data and wave table from data files, then drives and draws the map's animated pieces
 * each frame. Tile codes drive every per-tile check: 0 is open ground, 2 a start tile, 3 the home,
 * 5 an object tile, 7 a pot and 8 the event object. The tower and AI helpers must be set through
 * the SetBas methods before MapLoad runs. Pot and event-object state is advanced by the update
 * methods, but MapPotDraw also moves pots between states as their animations finish. The static
 * sprite and start-position array are shared with other classes.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

public class Game_Map {

	public static final int		HOME_STAY			= 0;
	public static final int		HOME_PAIN			= 1;
	public static final int		HOME_GUARD			= 2;
	public static final int		HOMEGUARDBREAK		= 3;

	public static final int		START_TILE_RIGHT	= 0;
	public static final int		START_TILE_LEFT		= 1;
	public static final int		START_TILE_UP		= 2;
	public static final int		START_TILE_DOWN		= 3;

	/**
	 * Capacity of the m_Pot pool; MapLoad appends one pot per tile 7 found.
	 */
	public static final int POT_MAX_COUNT				= 20;
	public static final int POT_MAX_PRODUCT_COUNT		= 3;
	public static final int POT_STATE_IDLE				= 1;	// 스탑
	public static final int POT_STATE_LOCK_IDLE_1		= 2;	// 뚜겅 닫힘 이펙트 1
	public static final int POT_STATE_LOCK_IDLE_2		= 3;	// 뚜겅 닫힘 이펙트 2
	public static final int POT_STATE_LOCK_IDLE_3		= 4;	// 뚜겅 닫힘 상태
	public static final int POT_STATE_REMOVE_1			= 5;	// 뚜겅 열림 이펙트 3
	public static final int POT_STATE_REMOVE_2			= 6;	// 뚜겅 열림 이펙트 2
	public static final int POT_STATE_REMOVE_3			= 7;	// 뚜겅 열림 이펙트 1
	public static final int POT_STATE_PRODUCT			= 8;	// 워터 생성
	/**
	 * GET_1..GET_3 are never assigned as states; MapPotDraw reaches them as the animation index
	 * m_iDropWaterCnt + POT_STATE_PRODUCT for 1..3 pending drops.
	 */
	public static final int POT_STATE_GET_1			= 9;
	public static final int POT_STATE_GET_2			= 10;
	public static final int POT_STATE_GET_3			= 11;
	public static final int POT_STATE_TOUCH			= 12;	// 터치 함수 구분용

	public static final int EVENT_OBJECT_IDLE			= 0;
	public static final int EVENT_OBJECT_ATTACK		= 1;
	public static final int EVENT_OBJECT_RETURN		= 2;
	/**
	 * Pickups held by the event object at full; MapEventCheck counts down from it and
	 * MapEventReturn back up to it.
	 */
	public static final int EVENT_OBJECT_COUNT			= 4;

	TAni m_AniMap;
	static public TSprite	m_SptMap	= new TSprite(); // 맵 스프라이트 정보
	GImage[] m_imgMap;
	
	// 기지 애니메이션
	int m_HomeFrame;
	int m_HomeState;
	int m_HomeGuardFrame;
	
	// 출발점 애니메이션
	static public int g_bStartMapOnOff[] = new int[4];
	/**
	 * Static and shared: MapStartDraw animates a start tile only when one of these 200 entries
	 * holds its coordinates.
	 */
	static public Pos[] g_bStartPos = new Pos[200];		// 현재 스테이지 각 시작점 Pos
	int m_iStartFrame;
	int m_StartTileCnt;
	int m_StartTileDir[];
	Pos m_StartTile[];
	int m_exitFrame;
	TAni m_AniExit;
	
	// Pot
	Pot[] m_Pot = new Pot[POT_MAX_COUNT];
	int m_PotCount = 0;

	// 이벤트 오브젝트
	EventObject m_EventObject;
	
	// 이벤트 아이템
	int m_iLostEventObjcetCount;
	
	int m_MapWidthCnt;
	int m_MapHeightCnt;
	
	/**
	 * Indexed [x][y]; MapLoad fills it with x as the outer loop, so each run of 30 bytes in the
	 * file is one column.
	 */
	byte m_TotalMoveWay[][] = new byte[30][30]; // 현재 스테이지 타일 정보
	
	// 유닛 클레스 사용을 위해
	Game_Unit	m_pGameUnit;
	// 타워 클레스 사용을 위해
	Game_Tower	m_pGameTower;
	// AI 클레스 사용을 위해
	Game_AI		m_pGameAI;	

	/**
	 * The order matters: LoadImage needs the two TAni objects, ImageDataSet reads the sprite
	 * LoadImage fetched, and MapInit builds the pot pool. The static start-position array is
	 * reallocated on every construction.
	 */
	Game_Map() {

		int i = 0;
		m_AniMap = new TAni();
		m_AniExit = new TAni();
		m_HomeGuardFrame = 0;

		m_imgMap = new GImage[1];
		m_imgMap[0] = new GImage();

		m_StartTileDir = new int[4];
		m_StartTile = new Pos[4];

		m_EventObject = new EventObject();

		for (i = 0; i < g_bStartPos.length; i++) {
			g_bStartPos[i] = new Pos();
		}
		for (i = 0; i < m_StartTile.length; i++) {
			m_StartTile[i] = new Pos();
		}

		LoadImage();
		ImageDataSet();
		MapInit();

	}

	void MapInit() {

		m_HomeFrame = 0;
		m_HomeState = HOME_STAY;
		m_iStartFrame = 0;
		m_exitFrame = 0;
		m_HomeGuardFrame = 0;
		// Pot
		for (int i = 0; i < POT_MAX_COUNT; i++) {
			// Fresh Pot objects on each call, all starting closed at LOCK_IDLE_1; since m_PotCount
			// is reset too, MapLoad must follow to place them.
			m_Pot[i] = new Pot();
			m_Pot[i].m_iState = Game_Map.POT_STATE_LOCK_IDLE_1;
			m_Pot[i].m_iFrame = 0;
			m_Pot[i].m_bDropWater	= false;
			m_Pot[i].m_iDropWaterFrame = 0;
			m_Pot[i].m_iDropWaterCnt= 0;
		}
		m_PotCount = 0;

		// 이벤트 아이템 카운트 초기화
		m_iLostEventObjcetCount = 0;
	}

	/** 현재 스테이지의 맵 정보 갱신 **/
	void MapLoad(UnitWaveData unitwaveData[], int moveOrder1[], int moveOrder2[], int moveOrder3[], int moveOrder4[]) {

		byte[]		ReadBuffer		= null;
		byte[]		ReadWaveBuffer	= null;
		int			ReadPos			= 0;
		int			TotalCount;

		ReadBuffer = Define.FileRead("data/map/mapd_" + TGame.g_GamePlayData.GetMapType() + "_" + TGame.g_GamePlayData.GetMapIndex() + ".ptd");
		if (ReadBuffer == null) return;

		TotalCount = ReadBuffer.length;

		// A 16-byte header is skipped; the grid size follows as two ints and goes to Game_Main's
		// static fields, not to this object's.
		ReadPos+= 4; // ID
		ReadPos+= 4; // Version
		ReadPos+= 4; // UserData
		ReadPos+= 4; // CheckSum

		Game_Main.m_MapWidthCnt = TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;
		Game_Main.m_MapHeightCnt = TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;

		int i = 0;
		// mapinfo 뽑아온다
		for(i = 0; i < 30; i++) {
			for(int k = 0; k<30; k++) {
				m_TotalMoveWay[i][k] = ReadBuffer[ReadPos];
				ReadPos++;

				// Pots are numbered in scan order, so GetPosIndex returns the same index for a
				// tile across calls.
				if(m_TotalMoveWay[i][k] == 7) {
					m_Pot[m_PotCount].m_iX = i;
					m_Pot[m_PotCount].m_iY = k;
					m_PotCount++;
				}
				if(m_TotalMoveWay[i][k] == 8) {
					m_EventObject.m_iX			= i;
					m_EventObject.m_iY			= k;
					m_EventObject.m_iType		= Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()];	// 현재던전의 타입을 이벤트 타입으로 한다.
					m_EventObject.m_iFrame		= 0;
					m_EventObject.m_iState		= EVENT_OBJECT_IDLE;
					// The event object starts with its full count and takes the current dungeon's
					// type, which MapEventDraw uses to pick an animation block.
					m_EventObject.m_iCount		= EVENT_OBJECT_COUNT;
				}
			}
		}
		// 유닛 경로 정보(markPoint info)
		for(i= 0; i< 900; i++) {
			moveOrder1[i] = TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;
			moveOrder2[i] = TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;
			moveOrder3[i] = TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;
			moveOrder4[i] = TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;
		}
		
		int iTowerCount = 0;
		// The tower block is optional; it is read only if bytes remain after the routes.
		if (TotalCount > ReadPos) {
			iTowerCount = TSystem.ByteToInt(ReadBuffer, ReadPos);
			ReadPos += 4;

			for (i = 0; i < iTowerCount; i++) {
				// 타워
				int iX = 0, iY = 0, iIdx = 0 , iLV =0;
				iX = TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;
				iY= TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;
				if (iX < 0 || iX >= 30 || iY < 0 || iY >= 30) {
					// Skips the rest of this 16-byte record (index and level) plus every later
					// one. With 5 towers and a bad record at i=1, that is 8 + 3*16 = 56 bytes.
					ReadPos += 8 + (iTowerCount - i - 1) * 16;
					break;
				}

				iIdx= TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;
				iLV= TSystem.ByteToInt(ReadBuffer,ReadPos); ReadPos+=4;

				// BuildTower takes its tower kind from this static selection, so it must be set
				// before the call.
				Game_Tower.m_SelectTowerID = iIdx;
				m_pGameTower.BuildTower(iX, iY, iIdx, -1);
				
				// Assumes the tower just built sits in slot i of the tower table.
				Game_Tower.m_Tower[i].m_Lv = iLV;

				int iTowerType = Define.GetTowerType(iIdx);
				if( !Define.g_bLoadTower[ iTowerType ] ) {
					Define.GLoadTowerImage( iTowerType );
				}
				
				Game_Main.GetHelpTower(iIdx, iLV);
			}
		}
		
		// AI
		int AICount = TSystem.ByteToInt(ReadBuffer, ReadPos);	ReadPos += 4;
		m_pGameAI.m_iAICount = AICount;
		
		// The AI tile table (3 layers of 900 ints) is present only when the count is positive.
		if(0 < AICount) {
			for(int j = 0; j<3; j++) {
				for(i = 0; i< 900; i++) {
					int AIInfo = TSystem.ByteToInt(ReadBuffer, ReadPos);
					ReadPos += 4;
					m_pGameAI.m_iTileAIInfo[j][i] = AIInfo;
				}
			}
		}
		
		// World 0, index 0 always reads the plain wave file; other maps choose a prefix from the
		// stage type.
		if((TGame.g_GamePlayData.GetMapWorld() == 0 && TGame.g_GamePlayData.GetMapIndex() == 0) )
		{
			if(TGame.g_GamePlayData.GetMapIndex() == 0)
				ReadWaveBuffer = Define.FileRead("data/map/nwave_0_0.ds");
		}
		else
		{
			// 웨이브 정보 뽑아온다.
			String strFileName = "";
			switch(Define.g_StageData.m_Type[ Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage)  ] ) {
			case 0:
				strFileName = "data/map/nwave_" + TGame.g_GamePlayData.GetMapWorld() + "_" + TGame.g_GamePlayData.GetMapIndex() + ".ds";	// 일반
				break;
			case 1:
				strFileName = "data/map/wave_" + TGame.g_GamePlayData.GetMapWorld() + "_" + TGame.g_GamePlayData.GetMapIndex() + ".ds";	// 웨이브
				break;
			case 2:
				strFileName = "data/map/twave_" + TGame.g_GamePlayData.GetMapWorld() + "_" + TGame.g_GamePlayData.GetMapIndex() + ".ds";	// 타임
				break;
			case 3:
				strFileName = "data/map/ewave_" + TGame.g_GamePlayData.GetMapWorld() + "_" + TGame.g_GamePlayData.GetMapIndex() + ".ds";	// 엘리트
				break;
			}
			
			// 맵 타입에 따라 불러오는 파일을 다르게 해야한다.
			ReadWaveBuffer = Define.FileRead(strFileName);
		}
		
		// Reuses ReadPos for the wave buffer, which has its own 12-byte header: ID, version, wave
		// count.
		ReadPos = 0;
		
		// Any exception, such as a null buffer or a short file, ends parsing quietly; waves read
		// before it stay filled and later entries keep their old values.
		try {

		TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; // ID
		TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; // Version
		Game_Main.m_TotalWaveCnt = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;

		// Each wave record is 133 bytes: 4 of user data, 4 slots of 5 ints, 12 boss and economy
		// ints, and one warning byte. At most 100 waves are read.
		for(i=0; i<Game_Main.m_TotalWaveCnt && i<100; i++) {
			TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; // userdata
			unitwaveData[i].m_WaveCreepNum = 0;

			for(int j=0; j<4; j++) {
				unitwaveData[i].m_iWaveID[j] = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;
				unitwaveData[i].m_iHP[j] = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;
				unitwaveData[i].m_MoveWay[j] = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;
				unitwaveData[i].m_iExp[j] = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;
				unitwaveData[i].m_iWaveCount[j] = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;

				// Only slots with both a positive count and a positive ID add to the creep total.
				// Counts {5,0,3,2} with IDs {1,2,0,4} give 5+2 = 7, and a boss raises it to 8.
				if(unitwaveData[i].m_iWaveCount[j] <= 0 || unitwaveData[i].m_iWaveID[j] <= 0)
					continue;
				unitwaveData[i].m_WaveCreepNum += unitwaveData[i].m_iWaveCount[j];
			}

			unitwaveData[i].m_BossID = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;

			// 보스 유무 확인
			if(unitwaveData[i].m_BossID > 0) 
				unitwaveData[i].m_WaveCreepNum++;

			unitwaveData[i].m_iBossGold = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; 
			unitwaveData[i].m_iBossHP = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; 
			unitwaveData[i].m_BossWay = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; 
			unitwaveData[i].m_iBossExp = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;
			unitwaveData[i].m_iDmg = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; 
			unitwaveData[i].m_iTotalGold = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; 
			unitwaveData[i].m_iLeaf = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;	
			unitwaveData[i].m_iLeafDropRate = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; 
			unitwaveData[i].m_iFriendCreepRate = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; 

			unitwaveData[i].m_iWaveInterval = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4; 
			unitwaveData[i].m_iWaveTime = TSystem.ByteToInt(ReadWaveBuffer,ReadPos); ReadPos+=4;

			unitwaveData[i].m_cWarning = ReadWaveBuffer[ReadPos]; ReadPos++;

			unitwaveData[i].m_iWaveHitCount  = 0;
			unitwaveData[i].m_bPerfectWave = false;

			unitwaveData[i].m_bWaveClear = false;
		}

		} catch (Exception e) {

		}
	}
	
	// 유닛 클레스 포인터 세팅
	void SetBasGameUnit( Game_Unit pGameUnit ) {
		m_pGameUnit = pGameUnit;
	}
	
	// 타워 클레스 포인터 세팅
	void SetBasGameTower( Game_Tower pGameTower ) {
		m_pGameTower = pGameTower;
	}
	
	// AI 클레스 포인터 세팅
	void SetBasGameAI( Game_AI pGameAI ) {
		m_pGameAI = pGameAI;
	}

	/**
	 * The sprite comes from the map type's base sheet "_0", while the map animation is per map
	 * index.
	 */
	void LoadImage() {
		String	fileName = "";
		
		fileName = "map_" + TGame.g_GamePlayData.GetMapType() + "_0";
		m_SptMap = GameState.g_SpriteManager.GetSprite("map", fileName);
		fileName = "map_" + TGame.g_GamePlayData.GetMapType() + "_" + TGame.g_GamePlayData.GetMapIndex();
		Lib.AnxLoad(m_AniMap,m_SptMap,null,null, "map", fileName);
		Lib.AnxLoad(m_AniExit, Define.g_SprUI,null,null, "ui", "ui_exit", true);
	}

	void Restore() {
	}

	/**
	 * Call once per loaded map; it frees the shared static sprite as well as both animations.
	 */
	void ReleaseData() {
		GameState.g_SpriteManager.DeleteSprite(m_SptMap);
		m_SptMap.Delete();
		m_AniMap.Delete();
		m_AniExit.Delete();
	}

	void ImageDataSet() {
		int[]	idx = new int [1];
		Lib.SpriteImageSet(m_imgMap,1,m_SptMap,idx);
	}

	/**
	 * The start counter wraps at frameCount*2*iDelay, and MapStartDraw divides by iDelay*2. With 6
	 * frames and delay 2 it wraps at 24, giving frames 0..5.
	 */
	void MapUpdate(int iDelay) {

		m_iStartFrame++;
		if( Define.g_AniStart.GetFrameNumber(0)*2*iDelay <= m_iStartFrame ) {
			m_iStartFrame	= 0;
		}
		
		// 이벤트 오브젝트 갱신.
		if(TGame.g_GamePlayData.m_iGameStateType == 3) {
			if(m_EventObject.m_iState == EVENT_OBJECT_ATTACK)
			{				
				if( Game_Main.m_aniEventItem.GetFrameNumber(1) * 4 <= m_EventObject.m_iFrame )
				{
					m_EventObject.m_iState = EVENT_OBJECT_IDLE;
				}				
			}
			else if(m_EventObject.m_iState == EVENT_OBJECT_RETURN)
			{
				if( Game_Main.m_aniEventItem.GetFrameNumber(5) * 4 <= m_EventObject.m_iFrame ) {
					m_EventObject.m_iState = EVENT_OBJECT_IDLE;
				}				
			}
			
			// 프레임 증가
			m_EventObject.m_iFrame++;
		}
		
		// Runs after the counters so a hit seen this tick restarts the pain animation from frame
		// 0.
		UnitHomeAttackCheck();
	}

	/**
	 * Returns true as soon as one pot produces water. A pot at the three-drop cap does not
	 * produce. Pots after a producing pot are not advanced on that call.
	 */
	boolean MapPotUpdate() {
		
		for(int i=0; i<m_PotCount; i++ )
		{
			// 동굴 뚜겅 구현
			if(m_Pot[i].m_iState == Game_Map.POT_STATE_IDLE)
			{
				// 드랍이 3개가 된순간엔 갱신 잠깐만 기다리세욧!
				if(m_Pot[i].m_iFrame>=Define.g_PotTime && m_Pot[i].m_iDropWaterCnt < Game_Map.POT_MAX_PRODUCT_COUNT)
				{

					// 시간 지났으니 드랍
					m_Pot[i].m_iState = Game_Map.POT_STATE_PRODUCT;
					// Set to -1 because this call returns before the increment at the bottom; the
					// next call's increment brings it to 0.
					m_Pot[i].m_iFrame = -1;
					// The wait timer restarts only for the first drop, so up to three drops pile
					// up and are all released one wait after the first.
					if(!m_Pot[i].m_bDropWater )
						m_Pot[i].m_iDropWaterFrame = 0;
					m_Pot[i].m_bDropWater = true;
					m_Pot[i].m_iDropWaterCnt++;

					return true;
				}
			}

			// 실제 유저에세 던져주는건 여기다
			if(m_Pot[i].m_bDropWater )
			{
				if(m_Pot[i].m_iDropWaterFrame>=Define.g_PotDropWaitTime)
				{
					m_Pot[i].m_bDropWater = false;
					m_Pot[i].m_iDropWaterFrame = 0;
					// Drops fan out around the pot by the last argument: k = 0,1,2 give 0, -100,
					// 100, since (k+1)/2 is 0,1,1.
					for(int k=0; k<m_Pot[i].m_iDropWaterCnt; k++)
					{
						// addunitghot
						if(k%2 == 0)
							Game_Main.AddUnitGhot(m_Pot[i].m_iX, m_Pot[i].m_iY, Define.g_PotValue, (k+1)/2*100);
						else
							Game_Main.AddUnitGhot(m_Pot[i].m_iX, m_Pot[i].m_iY, Define.g_PotValue, (k+1)/2*(-100));
					}
					m_Pot[i].m_iDropWaterCnt = 0;
				}
				m_Pot[i].m_iDropWaterFrame++;
			}

			// Every pot's frame advances here, including closed ones, which is what lets
			// MapPotDraw time their open and close animations.
			m_Pot[i].m_iFrame++;
		}
		
		return false;
	}

	void HomeUpdate() {

		m_HomeFrame++;
		m_exitFrame++;

		m_HomeGuardFrame++;
		// Guard icons loop animation 4 at half speed, independent of the home state.
		if( Define.g_AniHome[TGame.g_GamePlayData.GetMapType()].GetFrameNumber(4)*2 <= m_HomeGuardFrame ) {
			m_HomeGuardFrame	= 0;
		}


		// When the current home animation ends, PAIN and GUARDBREAK fall back to GUARD if any
		// guard remains, or STAY otherwise, so they play only once.
		if( Define.g_AniHome[TGame.g_GamePlayData.GetMapType()].GetFrameNumber(m_HomeState)*2 <= m_HomeFrame ) {
			if(Game_Main.m_iHomeGuardNum > 0)
				m_HomeState = HOME_GUARD;
			else
				m_HomeState = HOME_STAY;
			m_HomeFrame= 0;
		}


	}

	void UnitHomeAttackCheck()
	{
		// 기지 아픔 액션 (유닛이 기지를 침)
		if(Game_Main.m_bUnitAttack)
		{
			// A running guard-break animation is not cut short by pain, but the damage sound still
			// plays.
			if(m_HomeState != HOMEGUARDBREAK)
			{
				m_HomeFrame	= 0; m_HomeState = HOME_PAIN;
			}

			// Consumes the flag so one hit triggers one reaction.
			Game_Main.m_bUnitAttack = false;

			GameState.g_SpriteManager.PlaySound("sound_action_damage", false);
		}
	}

	void MapDraw( int iDelay ){

		// Layers are drawn 3, 0, then 2, each over the last; layer 1 is drawn per tile by
		// MapObjectDraw.
		Lib.GAniFrameDraw(m_AniMap, 0, 0, 3, 0, 255, 1, 0, true);
		Lib.GAniFrameDraw(m_AniMap,0,0,0,0,255,1,0, true );
		Lib.GAniFrameDraw(m_AniMap,0,0,2,0,255,1,0, true );

	}

	void DrawBuildPossilbeMap()
	{
		// Time in tenths of a second, so the marker advances one frame every 100 ms on every open
		// tile together.
		long ltime = System.currentTimeMillis()/100;
		int iAniFrame = Define.g_AniUI.GetFrameNumber(11);

		for (int iY = 0; iY < m_MapHeightCnt; iY++)
		{
			for (int iX = 0; iX < m_MapWidthCnt; iX++)
			{
				if (m_TotalMoveWay[iX][iY] != 0)
					continue;

				// Tiles are 80 units wide; +40 puts the marker at the tile center.
				Lib.GAniFrameDraw(Define.g_AniUI, iX*80 + 40, iY*80 + 40, 19, (int)(ltime % iAniFrame), 255, 1.0f, 0, true);
			}
		}
	}

	/**
	 * Returns whether (x,y) is the home tile so callers can know it was drawn. Frames are halved
	 * because HomeUpdate counts two ticks per frame.
	 */
	boolean HomeDraw(int x, int y) {
		// 기지
		
		
		boolean bHome = true;
		int selectTheme = TGame.g_GamePlayData.GetMapTheme();
		if(m_TotalMoveWay[x][y] != 3) {
			bHome = false;
		}
		else
		{
			Lib.GAniFrameDraw(Define.g_AniHome[selectTheme],x*80 + 40,y*80,m_HomeState,m_HomeFrame/2, 255,1,0, true );

			int iHomeGuardNum = Game_Main.m_iHomeGuardNum;
			if(iHomeGuardNum > 0)	{
				for(int i=0; i<iHomeGuardNum; i++)	{
					// Guard icons sit 55 units above the home, 24 units apart.
					Lib.GAniFrameDraw(Define.g_AniHome[selectTheme],x*80 + i*24 -10,y*80 -55,4,m_HomeGuardFrame/2, 255,1,0, true );
				}
			}
		}
		
		return bHome;
	}

	/**
	 * Scans row by row, so start tiles are numbered top to bottom, then left to right. At most 4
	 * fit in m_StartTile.
	 */
	void MapStartSet() {
		int cnt = 0;
		int i;
		int k;

		for(i = 0; i < m_MapHeightCnt; i++)
		{
			for(k=0; k<m_MapWidthCnt; k++)
			{
				if(m_TotalMoveWay[k][i] == 2)
				{
					m_StartTile[cnt].m_x = k;
					m_StartTile[cnt].m_y = i;

					// The arrow points inward from the edge the tile lies on; a corner at x=0
					// counts as the left edge first. A tile on no edge keeps its slot's previous
					// direction.
					if(k == 0)
						m_StartTileDir[cnt] = START_TILE_RIGHT;
					else if(k == m_MapWidthCnt-1)
						m_StartTileDir[cnt] = START_TILE_LEFT;
					else if(i == 0)
						m_StartTileDir[cnt] = START_TILE_DOWN;
					else if(i == m_MapHeightCnt-1)
						m_StartTileDir[cnt] = START_TILE_UP;

					cnt++;
				}
			}
		}
		m_StartTileCnt	= cnt;
	}

	void MapStartDraw( int iDelay ){
		// 캐릭터들이 옮어가는 너 입구들 그리기

		boolean res = false;
		for(int i=0; i<m_StartTileCnt; i++)
		{
			for(int k=0; k<200; k++)
			{
				// Only start tiles currently listed in g_bStartPos animate; the rest show frame 0.
				if(g_bStartPos[k].m_x == m_StartTile[i].m_x && g_bStartPos[k].m_y == m_StartTile[i].m_y)
				{
					Lib.GAniFrameDraw( Define.g_AniStart,m_StartTile[i].m_x*80,m_StartTile[i].m_y*80,m_StartTileDir[i],m_iStartFrame/(iDelay*2),255,1,0, true);
					res = true;
					break;
				}
			}

			if(!res )
				Lib.GAniFrameDraw(Define.g_AniStart,m_StartTile[i].m_x*80,m_StartTile[i].m_y*80,m_StartTileDir[i],0,255,1,0, true);
			res = false;
		}
	}

	void MapObjectDraw(int x, int y) {
		if(m_TotalMoveWay[x][y] == 5)
		{
			Lib.GAniFrameDraw( m_AniMap,x*80+40,y*80+40,1,0,255,1,0, true);
		}

	}

	/**
	 * Besides drawing, this moves a pot to its next state once m_iFrame/2 passes the state's frame
	 * count, so pot progress depends on this being called for each pot tile.
	 */
	void MapPotDraw(int x, int y) {
		// 물웅덩이 및 물동이

		int iIndex	= GetPosIndex(x, y);
		int iAniFrame		= 0;
		int potDelay				= 4;
		if( iIndex != -1 && m_TotalMoveWay[x][y] == 7 )
		{
			iAniFrame = Define.g_AniPot.GetFrameNumber(m_Pot[iIndex].m_iState);

			// 1. 뚜겅 열 때
			if(m_Pot[iIndex].m_iState == POT_STATE_REMOVE_1) {
				if( m_Pot[iIndex].m_iFrame/2 >= iAniFrame )
				{
					m_Pot[iIndex].m_iState = POT_STATE_LOCK_IDLE_2;
					iAniFrame = Define.g_AniPot.GetFrameNumber(m_Pot[iIndex].m_iState);
				}
			}
			else if(m_Pot[iIndex].m_iState == POT_STATE_REMOVE_2)
			{
				if( m_Pot[iIndex].m_iFrame/2 >= iAniFrame )
				{
					m_Pot[iIndex].m_iState = POT_STATE_LOCK_IDLE_3;
					iAniFrame = Define.g_AniPot.GetFrameNumber(m_Pot[iIndex].m_iState);
				}
			}

			// 2. 뚜겅 닫힐 때
			else if(m_Pot[iIndex].m_iState == POT_STATE_REMOVE_3) // 뚜겅 열림 이펙트 1
			{
				if( m_Pot[iIndex].m_iFrame/2 >= iAniFrame )
				{
					m_Pot[iIndex].m_iState = POT_STATE_IDLE;
					iAniFrame = Define.g_AniPot.GetFrameNumber(m_Pot[iIndex].m_iState);
				}
			}

			// 3. 물 나올 때
			else if(m_Pot[iIndex].m_iState == POT_STATE_PRODUCT)
			{
				if( m_Pot[iIndex].m_iFrame/2 >= iAniFrame )
				{
					m_Pot[iIndex].m_iState = POT_STATE_IDLE;
					iAniFrame = Define.g_AniPot.GetFrameNumber(m_Pot[iIndex].m_iState);
				}
			}

			else if(m_Pot[iIndex].m_iState == POT_STATE_TOUCH)
			{
				if( m_Pot[iIndex].m_iFrame/2 >= iAniFrame )
				{
					m_Pot[iIndex].m_iState = POT_STATE_IDLE;
					iAniFrame = Define.g_AniPot.GetFrameNumber(m_Pot[iIndex].m_iState);
				}
			}

			if(m_Pot[iIndex].m_bDropWater)
			{
				// Pending drops pick animation 8 + count at quarter speed; 2 pending drops show
				// animation 10.
				iAniFrame = Define.g_AniPot.GetFrameNumber(m_Pot[iIndex].m_iDropWaterCnt+POT_STATE_PRODUCT);
				Lib.GAniFrameDraw( Define.g_AniPot, x*80+40,y*80+40,m_Pot[iIndex].m_iDropWaterCnt+POT_STATE_PRODUCT, m_Pot[iIndex].m_iFrame/potDelay%iAniFrame,255,1,0, true);
			}
			else
			{
				Lib.GAniFrameDraw( Define.g_AniPot, x*80+40,y*80+40,m_Pot[iIndex].m_iState, m_Pot[iIndex].m_iFrame/2%iAniFrame,255,1,0, true);
			}

			// Drawn again on top so the production effect shows over the pending-drop animation.
			if(m_Pot[iIndex].m_iState == POT_STATE_PRODUCT) { // 진행중인 넘도 그린다.
				Lib.GAniFrameDraw( Define.g_AniPot, x*80+40,y*80+40,m_Pot[iIndex].m_iState, m_Pot[iIndex].m_iFrame/2%iAniFrame,255,1,0, true);
			}
		}
	}

	/**
	 * Only the three LOCK states count as locked; a pot in a REMOVE animation reports unlocked.
	 */
	boolean CheckPotLock(int iX, int iY) { // 펏 뚜겅체크
		int iIndex	= GetPosIndex(iX, iY);
		if(iIndex != -1)
		{
			if(m_Pot[iIndex].m_iState == POT_STATE_LOCK_IDLE_1 || m_Pot[iIndex].m_iState == POT_STATE_LOCK_IDLE_2 || m_Pot[iIndex].m_iState == POT_STATE_LOCK_IDLE_3)
				return true;
				
		}
		return false;
	}

	boolean CheckPotDropWater( int iX, int iY )
	{
		int iIndex	= GetPosIndex(iX, iY);
		if(iIndex != -1)
		{
			return m_Pot[iIndex].m_bDropWater;
		}
		return false;
	}

	/**
	 * Taps in REMOVE or open states do nothing; only a LOCK state moves the lid on.
	 */
	void MapPotRemove(int iX, int iY) { // 펏 뚜겅 해제
		
		int iIndex	= GetPosIndex(iX, iY);
		if( iIndex != -1 )
		{
			if(m_Pot[iIndex].m_iState == POT_STATE_LOCK_IDLE_1)			// 뚜겅 체크용 1
			{
				m_Pot[iIndex].m_iFrame	= 0;
				m_Pot[iIndex].m_iState = POT_STATE_REMOVE_1;
			}
			else if(m_Pot[iIndex].m_iState == POT_STATE_LOCK_IDLE_2)	// 뚜겅 체크용 2
			{
				m_Pot[iIndex].m_iFrame	= 0;
				m_Pot[iIndex].m_iState = POT_STATE_REMOVE_2;
			}

			else if(m_Pot[iIndex].m_iState == POT_STATE_LOCK_IDLE_3)	// 뚜겅 체크용 3
			{
				GameState.g_SpriteManager.PlayFx("sound_action_well", false);

				m_Pot[iIndex].m_iFrame	= 0;
				m_Pot[iIndex].m_iState = POT_STATE_REMOVE_3;

				m_Pot[iIndex].m_bDropWater	= false;
				m_Pot[iIndex].m_iDropWaterFrame = 0;

				// Opening releases five first-time drops fanned out at offsets 0, -100, 100, -200,
				// 200.
				for(int k=0; k<5; k++) {
					if(k%2 == 0) 
						Game_Main.AddUnitGhot(m_Pot[iIndex].m_iX, m_Pot[iIndex].m_iY, Define.g_PotFirst, (k+1)/2*100);
					else 
						Game_Main.AddUnitGhot(m_Pot[iIndex].m_iX, m_Pot[iIndex].m_iY, Define.g_PotFirst, (k+1)/2*(-100));
				}
			}
		}
	}

	/**
	 * Linear search; -1 means no pot on that tile.
	 */
	int GetPosIndex(int iX, int iY) {
		for(int i=0; i<m_PotCount; i++)
		{
			if(m_Pot[i].m_iX == iX && m_Pot[i].m_iY == iY)
				return i;
		}
		return -1;
	}

	/**
	 * Each dungeon type owns 9 animations: 0 idle, 1..4 taking and 5..8 returning, offset by
	 * pickups already taken. Type 1 after one pickup plays animation 10.
	 */
	void MapEventDraw(int x, int y) {
		if(m_TotalMoveWay[x][y] == 8)
		{
			// 1. 이벤트 오브젝트 - 대기중 일때
			if(m_EventObject.m_iState == EVENT_OBJECT_IDLE)
				Lib.GAniFrameDraw( Game_Main.m_aniEventItem,x*80+40,y*80+40,
						Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()]*9,
						(EVENT_OBJECT_COUNT - m_EventObject.m_iCount),255,1,0, true);
			// 2. 이벤트 오브젝트 - 제거 되는 중일때
			else if(m_EventObject.m_iState == EVENT_OBJECT_ATTACK)
				Lib.GAniFrameDraw( Game_Main.m_aniEventItem,x*80+40,y*80+40,
						(EVENT_OBJECT_COUNT - m_EventObject.m_iCount) + Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()]*9,
						m_EventObject.m_iFrame /4, 255,1,0, true);
			// 3. 이벤트 오브젝트 - 복귀 되는 중일때
			else if(m_EventObject.m_iState == EVENT_OBJECT_RETURN)
			{
				Lib.GAniFrameDraw( Game_Main.m_aniEventItem,x*80+40,y*80+40,
						(EVENT_OBJECT_COUNT - m_EventObject.m_iCount) + 5 + Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()]*9,
						m_EventObject.m_iFrame /4,255,1,0, true);
			}

		}

	}

	/**
	 * Takes one pickup only when the tile matches, the caller passes false and some remain;
	 * returns whether it did.
	 */
	boolean MapEventCheck(int iX, int iY, boolean bGetEventObject)
	{
		// 해당 오브젝트일 때 : true, 아닐때 : false
		boolean	returnValue	= true;

		if( (iX == m_EventObject.m_iX && iY == m_EventObject.m_iY) && bGetEventObject == false && m_EventObject.m_iCount > 0)
		{
			// 카운트를 차감 및 상태를 설정
			m_EventObject.m_iCount--;
			m_EventObject.m_iState = EVENT_OBJECT_ATTACK;
			// 프레임을 초기화 합니다.
			m_EventObject.m_iFrame = 0 ;
		}
		else
			returnValue	= false;

		return returnValue;
	}

	/**
	 * Gives one pickup back unless the object is full, replaying the return animation.
	 */
	boolean MapEventReturn()
	{
		boolean	returnValue	= false;
		if(m_EventObject.m_iCount < EVENT_OBJECT_COUNT)
		{
			returnValue	= true;
			m_EventObject.m_iCount++;
			m_EventObject.m_iState = EVENT_OBJECT_RETURN;
			m_EventObject.m_iFrame = 0;
		}
		else
			returnValue	= false;

		return returnValue;
	}

	/**
	 * Returns true once four lost objects have been counted.
	 */
	boolean MapEventLostCountCheck()
	{
		// 사라진 이벤트 오브젝트 확인용
		boolean	returnValue	= false;
		m_iLostEventObjcetCount++;
		if(m_iLostEventObjcetCount >= EVENT_OBJECT_COUNT)
			returnValue	= true;

		return returnValue;
	}

	int GetEventObjectCount() { // 남아있는 이벤트 카운트를 가져옵니다.
		return EVENT_OBJECT_COUNT - m_iLostEventObjcetCount;
	}
	
	int GetEvetnCount() // 현재 아이템 위치에서 아직 안먹은 개수 보기
	{
		return m_EventObject.m_iCount;
	}

	/**
	 * True only for an in-bounds open tile (code 0); bounds come from Game_Main's static size.
	 */
	boolean MapRoadCheck(int iX, int iY){

		boolean bRoadCheck = false;

		if(iX < 0 || iY < 0 || iX >= Game_Main.m_MapWidthCnt || iY >= Game_Main.m_MapHeightCnt)
			return bRoadCheck;

		if(m_TotalMoveWay[iX][iY] == 0){//0 빈공간 체크
			bRoadCheck = true;
		}

		return bRoadCheck;
	}

	boolean MapDeleteTileCheck(int iX, int iY){

		boolean bCheck = false;

		if(iX < 0 || iY < 0 || iX >= m_MapWidthCnt || iY >= m_MapHeightCnt)
			return bCheck;

		if(m_TotalMoveWay[iX][iY] == 5){
			bCheck = true;
		}

		return bCheck;

	}
	
	
	/**
	 * Leaves a running break animation alone, so repeated calls don't restart it.
	 */
	void HomeGuardBreak()	{
		if(m_HomeState != HOMEGUARDBREAK)	{
			m_HomeFrame	= 0;
			m_HomeState	= HOMEGUARDBREAK;
		}
	}
	
	void PotTouch(int iX, int iY) {
		// 맵좌표 확인
		Pos TouchPos = new Pos();
		// Converts screen to world coordinates and back to scaled units, then divides by the
		// scaled 80-unit tile. With factor 1.0, camera 160 and touch 50: 210/80 = tile 2.
		TouchPos.m_x = (int)((iX / Define.g_fGameScreenFactor + TGame.g_CameraX) * Define.g_fGameScreenFactor);
		TouchPos.m_y = (int)((iY / Define.g_fGameScreenFactor + TGame.g_CameraY) * Define.g_fGameScreenFactor);
		
		int	iTileX		= TouchPos.m_x/(int)(Define.g_fGameScreenFactor*80);
		int	iTileY		= TouchPos.m_y/(int)(Define.g_fGameScreenFactor*80);
		
		for(int i=0; i<m_PotCount; i++)
		{
			if(m_Pot[i].m_iX == iTileX && m_Pot[i].m_iY == iTileY)
			{
				// Tapping a pot with pending drops collects them at once, skipping the rest of the
				// wait.
				if(m_Pot[i].m_bDropWater )
				{
					m_Pot[i].m_iState				= POT_STATE_TOUCH;
					m_Pot[i].m_iFrame = 0;

					m_Pot[i].m_bDropWater	= false;
					m_Pot[i].m_iDropWaterFrame	= 0;

					for(int k=0; k<m_Pot[i].m_iDropWaterCnt; k++)
					{
						if(k%2 == 0) 
							Game_Main.AddUnitGhot(m_Pot[i].m_iX, m_Pot[i].m_iY, Define.g_PotValue, (k+1)/2*100);
						else 
							Game_Main.AddUnitGhot(m_Pot[i].m_iX, m_Pot[i].m_iY, Define.g_PotValue, (k+1)/2*(-100));
					}
					m_Pot[i].m_iDropWaterCnt = 0;
				}
				// Stops at the first pot on the tile whether or not it had drops.
				break;
			}
		}
	}
	
	void GameExitDraw(int tileX, int tileY) {

		// Shown only in game state type 3 and only on the home tile.
		if(TGame.g_GamePlayData.m_iGameStateType == 3) {
			if(m_TotalMoveWay[tileX][tileY] != 3)	{
				return;
			}else {	
				int iAniFrame = 0;
				int state = 0;
				iAniFrame = m_AniExit.GetFrameNumber(state);
				int iY	= tileY*80;
				int iX	= tileX* 80 + (80/2);
				int iScreenW =  (int)( TGame.g_ScreenSize_W / Define.g_fGameScreenFactor );
				int iScreenH =  (int)( TGame.g_ScreenSize_H / Define.g_fGameScreenFactor );
				if(tileX == 0)
				{
					state	=  3;		// 왼쪽 방향
					// Left and top arrows are pinned 80 units inside the visible edge when the
					// camera has scrolled.
					if( TGame.g_CameraX > 0 ) iX	= TGame.g_CameraX + 80;
					else iX	= 80;
					iY	+= (80/2);
				}
				else if(tileX ==( m_MapWidthCnt-1))
				{
					state	=  1;		// 오른쪽 방향
					
					// Right and bottom arrows are pulled back on screen by their overflow. Tile 14
					// with camera 400 and width 640 gives right edge 1200 > 1040, so iX = 1160 -
					// 160 = 1000.
					if ((tileX + 1) * 80 > TGame.g_CameraX + iScreenW) {
						iX -= ((tileX + 1) * 80) - (TGame.g_CameraX + iScreenW);
					}
					iY += (80/2);
				}
				else if(tileY ==  0)
				{
					state = 2;		// 윗쪽 방향
					if( TGame.g_CameraY > 0 ) iY	= TGame.g_CameraY + 80;
					else iY	= 80;
				}
				else if(tileY == (m_MapHeightCnt-1))
				{
					state	=  0;		// 아래쪽 방향
					
					if (tileY * 80 + (80/2 + 2) > TGame.g_CameraY + iScreenH) {
						iY -= tileY * 80 + (80/2 + 2) - (TGame.g_CameraY + iScreenH);
					}
				}
				Lib.GAniFrameDraw(m_AniExit, iX, iY,state,m_exitFrame%iAniFrame ,255,1,0, true);
			}
		}
	}
}
