package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

/**
 * Stage play (state 1). It owns the map, units, towers, HUD, auto play, quest, tutorial and
 * result of one stage, keeps the counters they share and runs them frame by frame until the last
 * wave is cleared or the life is gone.
 */
public class Game_Main {
	public static final int MAP_EFFECT_MAX		= 128;
	public static final int COIN_EFFECT_MAX		= 64;
	public static final int COIN_EFFECT_FRAME	= 30;
	public static final int SCORE_TYPE_MAX		= 5;		// 0 처치, 1 웨이브 패스, 2 폭탄, 3 퍼펙트, 4 보스
	public static final int SCROLL_SPEED		= 40;
	public static final int DRAG_LENGTH			= 16;
	public static final int WARNING_FRAME		= 30;
	public static final int DELETE_TILE_FRAME	= 12;

	// 맵
	static int		m_MapWidthCnt;
	static int		m_MapHeightCnt;
	static int		m_TotalWaveCnt;
	static int		m_WaveCnt;
	static boolean	m_bMapView;

	// 카운터
	static int		m_iGold;
	static long		m_lLeaf;
	static int		m_iLife;
	static int		m_iMaxLife;
	static long		m_lScore;
	static int[]	m_iScore = new int[SCORE_TYPE_MAX];
	static int[]	m_iScoreCount = new int[SCORE_TYPE_MAX];
	static int		m_iGetExp;
	static int		m_iHomeGuardNum;

	// 게임 상태
	static int		m_GameSpeed;
	static boolean	g_bGamePause;
	static boolean	g_bUseSkill;
	static boolean	g_bBoxItemNo;
	static boolean	g_UnitWaiting;
	static boolean	m_bUnitAttack;
	static boolean	m_bSellByFull;
	static int		m_iWarningFrame;
	static boolean	m_bHelpTower;
	static int		m_iHelpTowerID;

	// 결과
	static boolean	m_bResult;
	static boolean	m_bClear;
	static int		m_iResultScore;
	static int		m_iResultPercent;
	static int		m_iPlayTime;

	static int		m_iScrollX;
	static int		m_iScrollY;

	boolean		m_bAutoPlay;
	boolean		m_bPremium;
	boolean		m_bNeedGold;
	int			m_iNeedGoldFrame;
	boolean		m_bTouchUI;

	boolean		m_bLoad;
	boolean		m_bUnitTouch;
	boolean		m_bDrag;
	boolean		m_bPassWave;
	int			m_iTouchX, m_iTouchY;
	int			m_iDownX, m_iDownY;

	Game_Map		m_GameMap;
	Game_Unit		m_GameUnit;
	Game_Tower		m_GameTower;
	Game_UI			m_GameUI;
	Game_AI			m_GameAI;
	Game_Quest		m_GameQuest;
	Game_Tutorial	m_GameTutorial;
	Game_Result		m_GameResult;

	MapEffect[]		m_MapEffect = new MapEffect[MAP_EFFECT_MAX];
	CoinEffect[]	m_CoinEffect = new CoinEffect[COIN_EFFECT_MAX];

	static TSprite	m_sprNumber		= new TSprite();
	static TAni		m_aniNumber		= new TAni();
	static TSprite	m_sprEventUI	= new TSprite();
	static TAni		m_aniEventUI	= new TAni();
	static TSprite	m_sprEventItem	= new TSprite();
	static TAni		m_aniEventItem	= new TAni();
	TSprite			m_sprAbility	= new TSprite();
	TAni			m_aniAbility	= new TAni();
	TSprite			m_sprAltar		= new TSprite();
	TAni			m_aniAltar		= new TAni();
	TSprite			m_sprSellEffect	= new TSprite();
	TAni			m_aniSellEffect	= new TAni();

	public Game_Main() {
	}

	/**
	 * Builds the stage that TGame.g_GamePlayData names: map, waves, tower slots, skills, counters
	 * and, in a tutorial, its scripted setup.
	 */
	void init()
	{
		int i;

		m_WaveCnt = 0;
		m_TotalWaveCnt = 0;
		m_bMapView = false;
		m_bResult = false;
		m_bClear = false;
		g_bGamePause = false;
		g_bUseSkill = false;
		g_bBoxItemNo = false;
		g_UnitWaiting = true;
		m_bUnitAttack = false;
		m_bHelpTower = false;
		m_iHelpTowerID = 0;
		m_iWarningFrame = WARNING_FRAME;
		m_iScrollX = 0;
		m_iScrollY = 0;
		TGame.g_CameraX = 0;
		TGame.g_CameraY = 0;

		m_lLeaf = 0;
		m_lScore = 0;
		m_iGetExp = 0;
		for(i = 0; i < SCORE_TYPE_MAX; i++)
		{
			m_iScore[i] = 0;
			m_iScoreCount[i] = 0;
		}

		m_bAutoPlay = false;
		m_bNeedGold = false;
		m_iNeedGoldFrame = 0;
		m_bTouchUI = false;
		m_bUnitTouch = false;
		m_bDrag = false;
		m_bPassWave = false;
		m_bPremium = !Define.g_MyData.m_PremierTime.IsEnd();

		TGame.g_GameData.m_BossClearCnt = 0;
		TGame.g_GameData.m_UnitClearCnt = 0;
		TGame.g_GameData.m_SkillUseCnt = 0;
		TGame.g_GamePlayData.m_iTargetCreepNum = -1;
		TGame.g_GamePlayData.m_bGameContinue = false;
		TGame.g_GamePlayData.m_iGameBeginTime = Lib.GetTime();

		// The in-game menu (pause) is opened from this stage's HUD; its buttons are made here.
		GameState.g_gamePopup.init();

		for(i = 0; i < MAP_EFFECT_MAX; i++)
		{
			m_MapEffect[i] = new MapEffect();
			m_MapEffect[i].m_iType = -1;
		}
		for(i = 0; i < COIN_EFFECT_MAX; i++)
		{
			m_CoinEffect[i] = new CoinEffect();
			m_CoinEffect[i].m_iFrame = -1;
		}

		int iStageIndex = Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage);

		// 카운터
		m_iGold = Define.g_StageData.m_StartGold[iStageIndex];
		if(m_iGold <= 0)
			m_iGold = Define.g_GameConfig.m_iStartGold;
		m_iMaxLife = Define.g_GameConfig.m_iNormalLife;
		m_iLife = m_iMaxLife;

		// 부스터 0 : 기지 수비병, 3 : 판매가 전액
		m_iHomeGuardNum = 0;
		if(TGame.g_GamePlayData.m_bBoostUse[0] == 1)
			m_iHomeGuardNum = Define.g_ItemType.m_Effect[Define.g_ShopItemData[100].m_iItemID];
		m_bSellByFull = (TGame.g_GamePlayData.m_bBoostUse[3] == 1);

		// 스테이지 구성
		m_GameMap		= new Game_Map();
		m_GameUnit		= new Game_Unit();
		m_GameTower		= new Game_Tower();
		m_GameUI		= new Game_UI();
		m_GameAI		= new Game_AI();
		m_GameQuest		= new Game_Quest();
		m_GameTutorial	= new Game_Tutorial();
		m_GameResult	= new Game_Result();

		m_GameMap.SetBasGameUnit(m_GameUnit);
		m_GameMap.SetBasGameTower(m_GameTower);
		m_GameMap.SetBasGameAI(m_GameAI);
		m_GameTower.SetBasGameUnit(m_GameUnit);
		m_GameTower.SetBaseGameMain(this);
		m_GameTower.SetBaseGameMap(m_GameMap);
		m_GameTower.SetBaseGameQuest(m_GameQuest);
		m_GameUnit.SetBaseGameTower(m_GameTower);
		m_GameUnit.SetBaseGameMain(this);
		m_GameUI.SetBaseGameTower(m_GameTower);
		m_GameUI.SetBaseGameMain(this);
		m_GameUI.SetBaseGameQuest(m_GameQuest);
		m_GameUI.SetBasGameUnit(m_GameUnit);
		m_GameQuest.SetBaseGameMain(this);
		m_GameQuest.Init();
		m_GameAI.AISet(this, m_GameMap, m_GameTower, m_GameUnit, m_GameQuest);

		for(i = 0; i < 9; i++)
			TGame.g_GameTowerData.m_iBuildSlotCnt[i] = 0;

		// The towers of the map file are built during MapLoad, so the tower list is reset first
		// and the map size reaches the tower and unit classes after it.
		m_GameTower.TowerInit();
		m_GameMap.MapLoad(m_GameUnit.m_UnitWaveData, m_GameUnit.m_MoveOrder[0], m_GameUnit.m_MoveOrder[1],
				m_GameUnit.m_MoveOrder[2], m_GameUnit.m_MoveOrder[3]);

		m_GameMap.m_MapWidthCnt = m_MapWidthCnt;
		m_GameMap.m_MapHeightCnt = m_MapHeightCnt;
		m_GameUnit.m_MapWidthCnt = m_MapWidthCnt;
		m_GameUnit.m_MapHeightCnt = m_MapHeightCnt;
		Game_Tower.m_MapWidthCnt = m_MapWidthCnt;
		Game_Tower.m_MapHeightCnt = m_MapHeightCnt;
		Tower.m_MapWidthCnt = m_MapWidthCnt;
		Tower.m_MapHeightCnt = m_MapHeightCnt;
		m_GameMap.MapStartSet();

		// The home distance of a unit is looked up in the full route, so the reverse copy is made
		// before the routes are reduced to their turning tiles.
		m_GameUnit.SetMoveOrderReverse();
		m_GameUnit.ProcMoveOrder();
		m_GameUnit.UnitInit(m_TotalWaveCnt);
		m_GameUnit.SetBaseGameUI(m_GameUI);
		m_GameUI.UIDataSet(m_TotalWaveCnt, m_WaveCnt, 2);

		// 슬롯 요정, 친구 요정 이미지
		for(i = 0; i < 9; i++)
		{
			if(TGame.g_GameTowerData.m_iSlot[i] == -1 || TGame.g_GameTowerData.m_iSlot[i] == -100)
				continue;
			ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[i]);
			if(Temp_ItemInfo != null)
				LoadTowerImage(Temp_ItemInfo.GetIndex());
		}
		if(TGame.g_GamePlayData.m_iWithFrindID > 0)
		{
			int iTowerID = Define.GetTowerIndex(TGame.g_GamePlayData.m_iFrindTowerIndex);
			if(iTowerID >= 0)
				LoadTowerImage(iTowerID);
		}

		// 스킬
		for(i = 0; i < 15; i++)
		{
			GameSkillUse pSkill = TGame.g_GameSkillUse[i];
			int iLv = TGame.GetSkillLV(i);
			pSkill.m_bUse = false;
			pSkill.m_bSetup = false;
			pSkill.m_iCoolTime = 0;
			pSkill.m_iFrame = 0;
			pSkill.m_iEffectFrame = 0;
			pSkill.m_iMaxCoolTime = TGame.GetSkillCoolTime(i, iLv);
			pSkill.m_iUseableTime = TGame.GetSkillUseableTime(i, iLv);
			pSkill.m_iRange = TGame.GetSkillRange(i, iLv);
			pSkill.m_iValue1 = TGame.GetSkillValue1(i, iLv);
			pSkill.m_iValue2 = TGame.GetSkillValue2(i, iLv);
		}

		if(TGame.g_GamePlayData.m_bTutorial)
		{
			m_GameTutorial.SetBaseGameMap(m_GameMap);
			m_GameTutorial.SetBaseGameUnit(m_GameUnit);
			m_GameTutorial.SetBaseGameMain(this);
			m_GameTutorial.SetBaseGameUI(m_GameUI);
			// SetBaseGameTower reads the type and builds the scripted towers, so it comes last.
			m_GameTutorial.SetTutorialType(TGame.g_GameData.m_byClearTutorial);
			m_GameTutorial.SetBaseGameTower(m_GameTower);
		}
		else
		{
			m_GameQuest.QuestSet(Define.g_StageData.m_QuestID[iStageIndex], Define.g_StageData.m_QuestValue[iStageIndex]);

			// A stage mission opens first; closing it starts the map view.
			if(m_GameQuest.GetQuestID() >= 0 && TGame.g_GamePlayData.m_iGameStateType != 2 && TGame.g_GamePlayData.m_iGameStateType != 3)
			{
				m_GameQuest.SetQuestPopupOn(true, true);
				g_bGamePause = true;
			}
			else
			{
				m_bMapView = true;
			}
		}
	}

	void LoadTowerImage(int iTowerID)
	{
		int iTowerType = Define.GetTowerType(iTowerID);
		if(iTowerType >= 0 && !Define.g_bLoadTower[iTowerType])
			Define.GLoadTowerImage(iTowerType);
	}

	void LoadData()
	{
		m_sprNumber		= GameState.g_SpriteManager.GetSprite("gui_number");
		Lib.AnxLoad(m_aniNumber, m_sprNumber, null, null, "ui", "gui_number");
		m_sprEventUI	= GameState.g_SpriteManager.GetSprite("ui_game_event");
		Lib.AnxLoad(m_aniEventUI, m_sprEventUI, null, null, "ui", "ui_game_event");
		m_sprEventItem	= GameState.g_SpriteManager.GetSprite("game_event_item");
		Lib.AnxLoad(m_aniEventItem, m_sprEventItem, null, null, "ui", "game_event_item");
		m_sprAbility	= GameState.g_SpriteManager.GetSprite("ui_game_ability");
		Lib.AnxLoad(m_aniAbility, m_sprAbility, null, null, "ui", "ui_game_ability");
		m_sprAltar		= GameState.g_SpriteManager.GetSprite("tower", "tower_altar");
		Lib.AnxLoad(m_aniAltar, m_sprAltar, null, null, "tower", "tower_altar");
		m_sprSellEffect	= GameState.g_SpriteManager.GetSprite("tower", "tower_sell");
		Lib.AnxLoad(m_aniSellEffect, m_sprSellEffect, null, null, "tower", "tower_sell");

		m_GameQuest.LoadData();
		m_bLoad = true;

		Lib.SoundStop();
		switch(TGame.g_GamePlayData.GetMapType())
		{
		case 1:		GameState.g_SpriteManager.PlaySound("sound_bgm_desert", true);	break;
		case 2:		GameState.g_SpriteManager.PlaySound("sound_bgm_ice", true);		break;
		case 3:		GameState.g_SpriteManager.PlaySound("sound_bgm_temple", true);	break;
		case 4:		GameState.g_SpriteManager.PlaySound("sound_bgm_lava", true);	break;
		default:	GameState.g_SpriteManager.PlaySound("sound_bgm_forest", true);	break;
		}
	}

	/**
	 * Called both from the title load and before any load that leaves the stage, so it does
	 * nothing when no stage is loaded.
	 */
	void ReleaseData()
	{
		if(!m_bLoad)
			return;
		m_bLoad = false;

		GameState.g_SpriteManager.DeleteSprite(m_sprNumber);
		m_aniNumber.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_sprEventUI);
		m_aniEventUI.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_sprEventItem);
		m_aniEventItem.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_sprAbility);
		m_aniAbility.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_sprAltar);
		m_aniAltar.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_sprSellEffect);
		m_aniSellEffect.Delete();

		if(m_GameUI.IsGameContine())
			m_GameUI.RemoveContinueData();
		if(m_bResult)
			m_GameResult.ReleaseData();
		if(TGame.g_GamePlayData.m_bTutorial)
			m_GameTutorial.ReleaseTutorData();

		m_GameQuest.ReleaseData();
		m_GameUI.ReleaseData();
		m_GameTower.ReleaseData();
		m_GameUnit.ReleaseData();
		m_GameMap.ReleaseData();

		GameState.g_SpriteManager.SoundStopFx("sound_action_fuse");
		GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");

		for(int i = 0; i < Define.TOWER_TYPE_SIZE; i++)
		{
			if(Define.g_bLoadTower[i])
				Define.GReleaseTowerImage(i);
		}
	}

	void Restore()
	{
		if(m_bLoad)
			m_GameMap.Restore();
	}

	void update()
	{
		if(!m_bLoad)
			return;

		if(m_bResult)
		{
			m_GameResult.update();
			UpdateCoinEffect();
			return;
		}

		// The continue offer holds the stage until it is answered.
		if(m_GameUI.IsGameContine())
			return;

		if(TGame.g_GamePlayData.m_bTutorial)
		{
			if(!m_GameTutorial.Update())
				return;
			if(m_GameTutorial.IsPauseTutorial())
				return;
		}

		// A tutorial pins the camera itself.
		if(!TGame.g_GamePlayData.m_bTutorial)
			UpdateScroll();

		if(g_bGamePause || g_bUseSkill)
			return;

		if(m_iWarningFrame < WARNING_FRAME)
			m_iWarningFrame++;
		if(!m_bNeedGold)
			m_iNeedGoldFrame = 0;

		int iDelay = m_GameSpeed / 2;
		if(iDelay < 1)
			iDelay = 1;

		for(int iTick = 0; iTick < iDelay; iTick++)
		{
			m_GameUnit.UnitUpdate();
			m_GameTower.Update(200);
			m_GameMap.MapUpdate(iDelay);
			m_GameMap.HomeUpdate();
			m_GameMap.MapPotUpdate();
			m_GameUI.Update();
			m_GameAI.AIUpdate(m_bAutoPlay, !g_UnitWaiting);
			UpdateItemSkill();
			UpdateWavePass();
			UpdateCoinEffect();

			if(m_bResult || g_bGamePause || m_GameUI.IsGameContine())
				break;
		}
	}

	/**
	 * A wave passed early scores and counts for the skip quest once.
	 */
	void UpdateWavePass()
	{
		if(m_GameUnit.m_bPassWave && !m_bPassWave)
		{
			AddGameScore(Define.g_GameConfig.m_iWavePassScore, 1);
			m_GameQuest.AddWaveSkipCount();
			m_GameQuest.CheckSkipUse();
		}
		m_bPassWave = m_GameUnit.m_bPassWave;
	}

	void UpdateScroll()
	{
		if(m_bMapView)
			SetScreenScroll(GetScrollXPos(true), GetScrollYPos(true));

		TGame.g_CameraX = ScrollStep(TGame.g_CameraX, m_iScrollX);
		TGame.g_CameraY = ScrollStep(TGame.g_CameraY, m_iScrollY);

		// The map view ends once the camera has reached the middle of the map.
		if(m_bMapView && TGame.g_CameraX == m_iScrollX && TGame.g_CameraY == m_iScrollY)
			m_bMapView = false;
	}

	int ScrollStep(int iNow, int iTarget)
	{
		if(iNow < iTarget)
			return Math.min(iNow + SCROLL_SPEED, iTarget);
		if(iNow > iTarget)
			return Math.max(iNow - SCROLL_SPEED, iTarget);
		return iNow;
	}

	void draw()
	{
		if(!m_bLoad)
			return;

		int x, y;
		int iDelay = m_GameSpeed / 2;
		if(iDelay < 1)
			iDelay = 1;

		TDraw.m_fScreenFactor = Define.g_fGameScreenFactor;

		m_GameMap.MapDraw(iDelay);
		if(Game_Tower.m_SelectState == Game_Tower.SELECT_TOWER || Game_Tower.m_SelectState == Game_Tower.SELECT_INFO)
			m_GameMap.DrawBuildPossilbeMap();
		m_GameMap.MapStartDraw(iDelay);
		m_GameUnit.UnitPathDraw();
		DrawMapEffect(1);

		for(y = 0; y < m_MapHeightCnt; y++)
		{
			for(x = 0; x < m_MapWidthCnt; x++)
			{
				m_GameMap.HomeDraw(x, y);
				m_GameMap.MapObjectDraw(x, y);
				m_GameMap.MapPotDraw(x, y);
				m_GameMap.MapEventDraw(x, y);
				m_GameTower.TowerDraw(x, y);
				m_GameUnit.UnitDraw(x, y);
			}
		}

		m_GameUnit.BombDraw();
		m_GameUnit.DrawSmoke();
		m_GameUnit.DrawAim();
		m_GameTower.Draw();
		DrawMapEffect(0);
		DrawCoinEffect();

		for(y = 0; y < m_MapHeightCnt; y++)
		{
			for(x = 0; x < m_MapWidthCnt; x++)
				m_GameMap.GameExitDraw(x, y);
		}

		m_GameTower.PostDraw();
		m_GameTower.DrawSpeicalSkill();

		TDraw.m_fScreenFactor = 1.0f;

		m_GameUnit.UnitWarningDraw();

		// Boss and last wave warnings tint the screen for a moment.
		if(m_iWarningFrame < WARNING_FRAME)
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(255, 0, 0, (WARNING_FRAME - m_iWarningFrame) * 3), false);

		if(!TGame.g_GamePlayData.m_bTutorial || m_GameTutorial.m_bRenderGameUI)
			m_GameUI.Draw();
		TDraw.m_fScreenFactor = 1.0f;

		if(m_GameQuest.GetQuestPopupOn())
			m_GameQuest.QuestPopupDraw();

		if(TGame.g_GamePlayData.m_bTutorial)
			m_GameTutorial.DrawTutorial();
		TDraw.m_fScreenFactor = 1.0f;

		if(m_GameUI.IsGameContine())
			m_GameUI.DrawContinue();

		if(m_bResult)
			m_GameResult.draw();
	}

	void keyDown(int x, int y)
	{
		if(!m_bLoad)
			return;
		if(m_bResult)
		{
			m_GameResult.keyDown(x, y);
			return;
		}
		if(m_GameUI.IsGameContine())
		{
			m_GameUI.UIContinueKeyDown(x, y);
			return;
		}
		if(m_GameQuest.GetQuestPopupOn())
		{
			m_GameQuest.QuestKeyDown(x, y);
			return;
		}

		m_bTouchUI = false;
		m_bUnitTouch = false;
		m_bDrag = false;
		m_bMapView = false;
		m_iTouchX = x;
		m_iTouchY = y;
		m_iDownX = x;
		m_iDownY = y;

		if(TGame.g_GamePlayData.m_bTutorial && m_GameTutorial.KeyDown(x, y))
			return;
		if(g_bUseSkill)
			return;

		boolean bNoSelect = (Game_Tower.m_SelectState == Game_Tower.SELECT_NONE);
		boolean bRet = m_GameTower.TowerTouch(x, y, true);

		if(m_bTouchUI)
		{
			SkillAimSet(x, y);
			return;
		}

		// Bombs, rescued creeps and target picks take the touch before the map does.
		if(bNoSelect)
			m_bUnitTouch = m_GameUnit.UnitTouch(x, y);
		m_GameTower.CheckRoadFail(bRet || !m_bUnitTouch);
	}

	void keyUse(int x, int y)
	{
		if(!m_bLoad)
			return;
		if(m_bResult)
		{
			m_GameResult.keyUse(x, y);
			return;
		}
		if(m_GameUI.IsGameContine())
		{
			m_GameUI.UIContinueKeyUse(x, y);
			return;
		}
		if(m_GameQuest.GetQuestPopupOn())
		{
			m_GameQuest.QuestKeyUSe(x, y);
			return;
		}
		if(TGame.g_GamePlayData.m_bTutorial && m_GameTutorial.KeyUse(x, y))
			return;
		if(g_bUseSkill)
			return;

		// A held finger is reported every frame; only a real move counts as a drag.
		boolean bMove = (x != m_iTouchX || y != m_iTouchY);
		int iMoveX = x - m_iTouchX;
		int iMoveY = y - m_iTouchY;
		m_iTouchX = x;
		m_iTouchY = y;

		if(m_bTouchUI)
		{
			m_GameUI.UIMove(x, y);
			SkillAimSet(x, y);
			return;
		}
		if(!bMove || m_bUnitTouch)
			return;

		if(Game_Tower.m_SelectState != Game_Tower.SELECT_NONE)
		{
			m_GameTower.TowerTouchMove(x, y);
			return;
		}

		if(Math.abs(x - m_iDownX) + Math.abs(y - m_iDownY) > DRAG_LENGTH)
			m_bDrag = true;
		if(m_bDrag)
		{
			SetScreenScroll(m_iScrollX - (int)(iMoveX / Define.g_fGameScreenFactor), m_iScrollY - (int)(iMoveY / Define.g_fGameScreenFactor));
			TGame.g_CameraX = m_iScrollX;
			TGame.g_CameraY = m_iScrollY;
		}
	}

	void keyUp(int x, int y)
	{
		if(!m_bLoad)
			return;
		if(m_bResult)
		{
			m_GameResult.keyUp(x, y);
			return;
		}
		if(m_GameUI.IsGameContine())
		{
			m_GameUI.UIContinueKeyUp(x, y);
			return;
		}
		if(m_GameQuest.GetQuestPopupOn())
		{
			m_GameQuest.QuestKeyUp(x, y);
			return;
		}
		if(TGame.g_GamePlayData.m_bTutorial && m_GameTutorial.KeyUp(x, y))
			return;
		if(g_bUseSkill)
			return;

		if(m_bTouchUI)
		{
			m_GameUI.UIUP(x, y);
			SkillAimUp(x, y);
			m_bTouchUI = false;
			return;
		}
		if(m_bUnitTouch || m_bDrag)
		{
			m_bUnitTouch = false;
			m_bDrag = false;
			return;
		}

		m_GameMap.PotTouch(x, y);
		m_GameTower.TowerTouch(x, y, false);
	}

	/**
	 * Touch on the HUD at the point of the last press; Game_Tower asks while no tower menu is
	 * open.
	 */
	boolean UITouch()
	{
		m_bTouchUI = m_GameUI.UITouch(m_iTouchX, m_iTouchY);
		return m_bTouchUI;
	}

	//---------------------------------------------------------------------------------------------
	// 카운터
	//---------------------------------------------------------------------------------------------

	static int GetGold()
	{
		return m_iGold;
	}

	static void AddGold(int iGold)
	{
		m_iGold += iGold;
		if(m_iGold < 0)
			m_iGold = 0;
	}

	static long GetLeaf()
	{
		return m_lLeaf;
	}

	static void AddLeaf(int iLeaf)
	{
		m_lLeaf += iLeaf;
	}

	static int GetLife()
	{
		return m_iLife;
	}

	static int GetMaxLife()
	{
		return m_iMaxLife;
	}

	static void AddLife(int iLife)
	{
		m_iLife += iLife;
		if(m_iLife > m_iMaxLife)
			m_iLife = m_iMaxLife;
		if(m_iLife < 0)
			m_iLife = 0;
	}

	static void HomeAttack()
	{
		m_bUnitAttack = true;
	}

	int GetHomeGuardNum()
	{
		return m_iHomeGuardNum;
	}

	void SubHomeGuardNum()
	{
		if(m_iHomeGuardNum > 0)
			m_iHomeGuardNum--;
		m_GameMap.HomeGuardBreak();
	}

	static long GetScore()
	{
		return m_lScore;
	}

	/**
	 * Type 0 kill, 1 wave pass, 2 bomb, 3 perfect wave, 4 boss. The HUD shows the sum; the result
	 * counts perfect waves and bosses separately.
	 */
	static void AddGameScore(int iScore, int iType)
	{
		m_lScore += iScore;
		m_iScore[iType] += iScore;
		m_iScoreCount[iType]++;
	}

	void AddExp(int iExp)
	{
		m_iGetExp += iExp;
	}

	//---------------------------------------------------------------------------------------------
	// 카메라, 타일
	//---------------------------------------------------------------------------------------------

	/**
	 * Moves the camera to the world position (x, y), clamped to the map. -255 keeps that axis.
	 */
	static void SetScreenScroll(int iX, int iY)
	{
		int iMaxX = m_MapWidthCnt * 80 - (int)(TGame.g_ScreenSize_W / Define.g_fGameScreenFactor);
		int iMaxY = m_MapHeightCnt * 80 - (int)(TGame.g_ScreenSize_H / Define.g_fGameScreenFactor);

		if(iX != -255)
			m_iScrollX = Math.max(0, Math.min(iX, iMaxX));
		if(iY != -255)
			m_iScrollY = Math.max(0, Math.min(iY, iMaxY));
	}

	/**
	 * True gives the camera X that centres the map, false the X the camera is heading to.
	 */
	int GetScrollXPos(boolean bCenter)
	{
		if(!bCenter)
			return m_iScrollX;
		int iMax = m_MapWidthCnt * 80 - (int)(TGame.g_ScreenSize_W / Define.g_fGameScreenFactor);
		return Math.max(0, iMax / 2);
	}

	int GetScrollYPos(boolean bCenter)
	{
		if(!bCenter)
			return m_iScrollY;
		int iMax = m_MapHeightCnt * 80 - (int)(TGame.g_ScreenSize_H / Define.g_fGameScreenFactor);
		return Math.max(0, iMax / 2);
	}

	/**
	 * True for a tile creeps walk on: inside the map and neither buildable (0), an object (5) nor
	 * a pot (7).
	 */
	boolean GetMoveTile(int iX, int iY)
	{
		if(iX < 0 || iY < 0 || iX >= m_MapWidthCnt || iY >= m_MapHeightCnt)
			return false;
		int iTile = m_GameMap.m_TotalMoveWay[iX][iY];
		return iTile != 0 && iTile != 5 && iTile != 7;
	}

	//---------------------------------------------------------------------------------------------
	// 아이템 스킬
	//---------------------------------------------------------------------------------------------

	/**
	 * Follows the finger with the item being aimed. Box, mine and bramble are placed on a tile,
	 * the others on a world pixel.
	 */
	void SkillAimSet(int x, int y)
	{
		int iWorldX = (int)(x / Define.g_fGameScreenFactor) + TGame.g_CameraX;
		int iWorldY = (int)(y / Define.g_fGameScreenFactor) + TGame.g_CameraY;

		for(int i = 0; i < 15; i++)
		{
			GameSkillUse pSkill = TGame.g_GameSkillUse[i];
			if(!pSkill.m_bUse || pSkill.m_bSetup)
				continue;

			if(i == 3 || i == 7 || i == 8)
			{
				pSkill.m_iPosX = iWorldX / 80;
				pSkill.m_iPosY = iWorldY / 80;
				if(i != 8)
					g_bBoxItemNo = !GetMoveTile(pSkill.m_iPosX, pSkill.m_iPosY);
			}
			else
			{
				pSkill.m_iPosX = iWorldX;
				pSkill.m_iPosY = iWorldY;
			}
		}
	}

	/**
	 * Drops the aimed item where the finger left. Released over the skill bar or on a tile it
	 * can't take, it is put back unused.
	 */
	void SkillAimUp(int x, int y)
	{
		for(int i = 0; i < 15; i++)
		{
			GameSkillUse pSkill = TGame.g_GameSkillUse[i];
			if(!pSkill.m_bUse || pSkill.m_bSetup)
				continue;

			pSkill.m_bUse = false;

			boolean bPlace;
			if(i == 3 || i == 7 || i == 8)
				bPlace = GetMoveTile(pSkill.m_iPosX, pSkill.m_iPosY);
			else if(i == 4)
				bPlace = m_GameMap.MapDeleteTileCheck(pSkill.m_iPosX / 80, pSkill.m_iPosY / 80);
			else
				bPlace = pSkill.m_iPosX >= 0 && pSkill.m_iPosY >= 0 && pSkill.m_iPosX < m_MapWidthCnt * 80 && pSkill.m_iPosY < m_MapHeightCnt * 80;

			if(m_GameUI.CheckUICollision(x, y) || !bPlace)
				continue;

			pSkill.m_iCoolTime = pSkill.m_iMaxCoolTime;
			pSkill.m_iFrame = 0;
			m_GameQuest.AddHeroSkillUseCount();
			m_GameQuest.CheckSkillUse();

			if(i == 0 || i == 2)
			{
				UseItemSkill(i);
			}
			else
			{
				if(i == 4)
				{
					pSkill.m_iPosX = pSkill.m_iPosX / 80 * 80;
					pSkill.m_iPosY = pSkill.m_iPosY / 80 * 80;
				}
				pSkill.m_bSetup = true;
			}
			GameState.g_SpriteManager.PlayFx("sound_ui_drag", false);
		}
		g_bBoxItemNo = false;
	}

	/**
	 * Cooldowns run for every skill; placed items count their frames, and the bomb, tile remover
	 * and timed items finish here.
	 */
	void UpdateItemSkill()
	{
		for(int i = 0; i < 15; i++)
		{
			GameSkillUse pSkill = TGame.g_GameSkillUse[i];

			if(pSkill.m_iCoolTime > 0)
			{
				pSkill.m_iCoolTime--;
				if(pSkill.m_iCoolTime == 0)
					pSkill.m_iEffectFrame = 0;
			}
			if(pSkill.m_iEffectFrame < 1000)
				pSkill.m_iEffectFrame++;

			if(!pSkill.m_bSetup)
				continue;

			pSkill.m_iFrame++;
			switch(i)
			{
			case 1:
				if(pSkill.m_iFrame >= pSkill.m_iUseableTime)
				{
					UseItemSkill(1);
					pSkill.m_bSetup = false;
				}
				break;
			case 4:
				if(pSkill.m_iFrame >= DELETE_TILE_FRAME)
				{
					m_GameMap.m_TotalMoveWay[pSkill.m_iPosX / 80][pSkill.m_iPosY / 80] = 0;
					m_GameQuest.AddTileRemoveCount();
					m_GameQuest.CheckTileRemove();
					pSkill.m_bSetup = false;
				}
				break;
			case 7:
				break;
			case 9:
				UseItemSkill(9);
				if(pSkill.m_iFrame >= pSkill.m_iUseableTime)
					pSkill.m_bSetup = false;
				break;
			default:
				if(pSkill.m_iFrame >= pSkill.m_iUseableTime)
					pSkill.m_bSetup = false;
				break;
			}
		}
	}

	/**
	 * Applies item iSkillID to the creeps within its range (pixels) around its position: poison
	 * (0), bomb (1), balloon (2), mine (7) and combat doll (9).
	 */
	void UseItemSkill(int iSkillID)
	{
		GameSkillUse pSkill = TGame.g_GameSkillUse[iSkillID];
		int iX = pSkill.m_iPosX;
		int iY = pSkill.m_iPosY;
		if(iSkillID == 7)
		{
			iX = iX * 80 + 40;
			iY = iY * 80 + 40;
		}

		if(iSkillID == 0)
		{
			AddMapEffect(1, Define.g_AniItem, 0, 2, iX, iY, 1.0f);
			GameState.g_SpriteManager.PlayFx("sound_skill_gas", false);
		}
		else if(iSkillID == 1)
		{
			AddMapEffect(1, Define.g_AniItem, 4, 2, iX, iY, 1.0f);
			GameState.g_SpriteManager.PlayFx("sound_action_explosion", false);
		}
		else if(iSkillID == 2)
		{
			AddMapEffect(1, Define.g_AniItem, 2, 2, iX, iY, 1.0f);
		}

		for(int i = 0; i < 200; i++)
		{
			Unit pUnit = m_GameUnit.m_Unit[i];
			if(pUnit.m_state == 2 || pUnit.m_bFriendCreep)
				continue;

			int iDX = pUnit.m_Pos.m_x + pUnit.m_Width / 2 - iX;
			int iDY = pUnit.m_Pos.m_y + pUnit.m_Heigth / 2 - iY;
			if(iDX * iDX + iDY * iDY > pSkill.m_iRange * pSkill.m_iRange)
				continue;

			switch(iSkillID)
			{
			case 0:
				m_GameUnit.AddDebuff(i, Unit.UNIT_SKILLPOISON, pSkill.m_iUseableTime, pSkill.m_iValue1, pSkill.m_iValue2);
				break;
			case 2:
				m_GameUnit.AddDebuff(i, Unit.UNIT_FREEZE, pSkill.m_iUseableTime, 0, 0);
				break;
			case 9:
				m_GameUnit.AddDebuff(i, Unit.UNIT_STURN, 2, 0, 0);
				break;
			default:
				m_GameUnit.SubDamage(i, pUnit.m_iMaxHP * pSkill.m_iValue1 / 100 + pSkill.m_iValue2, true);
				if(pUnit.m_iHP <= 0)
					m_GameUnit.UnitDead(i, false);
				break;
			}
		}
	}

	//---------------------------------------------------------------------------------------------
	// 이펙트
	//---------------------------------------------------------------------------------------------

	/**
	 * Same pool as GamePvP: type 1 is drawn on the ground under the creeps, type 0 above them.
	 */
	void AddMapEffect(int iType, TAni pAni, int iAction, int iDelay, int iX, int iY, float fScale)
	{
		if(pAni == null)
			return;

		for(int i = 0; i < MAP_EFFECT_MAX; i++)
		{
			if(m_MapEffect[i].m_iType == -1)
			{
				m_MapEffect[i].m_pAni = pAni;
				m_MapEffect[i].m_iAction = iAction;
				m_MapEffect[i].m_iType = iType;
				m_MapEffect[i].m_iDelay = iDelay;
				m_MapEffect[i].m_iPosX = iX;
				m_MapEffect[i].m_iPosY = iY;
				m_MapEffect[i].m_iFrame = 0;
				m_MapEffect[i].m_fScale = fScale;
				return;
			}
		}
	}

	void DrawMapEffect(int iType)
	{
		for(int i = 0; i < MAP_EFFECT_MAX; i++)
		{
			if(m_MapEffect[i].m_iType != iType)
				continue;

			if(m_MapEffect[i].m_pAni.GetFrameNumber(m_MapEffect[i].m_iAction) * m_MapEffect[i].m_iDelay > m_MapEffect[i].m_iFrame)
			{
				Lib.GAniFrameDraw(m_MapEffect[i].m_pAni, m_MapEffect[i].m_iPosX, m_MapEffect[i].m_iPosY, m_MapEffect[i].m_iAction,
						m_MapEffect[i].m_iFrame / m_MapEffect[i].m_iDelay, 0xff, m_MapEffect[i].m_fScale, 0.0f, true);
				m_MapEffect[i].m_iFrame++;
			}
			else
			{
				m_MapEffect[i].m_iType = -1;
			}
		}
	}

	/**
	 * Gold and leaf won from a creep rise from (x, y) and fade out.
	 */
	void AddCoinEffect(int iGold, int iLeaf, int iX, int iY)
	{
		for(int i = 0; i < COIN_EFFECT_MAX; i++)
		{
			if(m_CoinEffect[i].m_iFrame == -1)
			{
				m_CoinEffect[i].m_iGold = iGold;
				m_CoinEffect[i].m_iLeaf = iLeaf;
				m_CoinEffect[i].m_iPosX = iX;
				m_CoinEffect[i].m_iPosY = iY;
				m_CoinEffect[i].m_iFrame = 0;
				return;
			}
		}
	}

	void UpdateCoinEffect()
	{
		for(int i = 0; i < COIN_EFFECT_MAX; i++)
		{
			if(m_CoinEffect[i].m_iFrame == -1)
				continue;
			m_CoinEffect[i].m_iPosY -= Game_Unit.UNIT_COIN_UP_SPEED;
			m_CoinEffect[i].m_iFrame++;
			if(m_CoinEffect[i].m_iFrame >= COIN_EFFECT_FRAME)
				m_CoinEffect[i].m_iFrame = -1;
		}
	}

	void DrawCoinEffect()
	{
		for(int i = 0; i < COIN_EFFECT_MAX; i++)
		{
			if(m_CoinEffect[i].m_iFrame == -1)
				continue;

			int iAlpha = 255 - Math.max(0, m_CoinEffect[i].m_iFrame - (COIN_EFFECT_FRAME - 255 / Game_Unit.UNIT_COIN_UP_ALPHA)) * Game_Unit.UNIT_COIN_UP_ALPHA;
			int iX = m_CoinEffect[i].m_iPosX + Game_Unit.UNIT_COIN_X;
			int iY = m_CoinEffect[i].m_iPosY + Game_Unit.UNIT_COIN_Y;

			if(m_CoinEffect[i].m_iGold > 0)
			{
				Lib.DrawNumber(m_aniNumber, iX + Game_Unit.UNIT_COIN_NUM_X, iY + Game_Unit.UNIT_COIN_NUM_Y, 7, m_CoinEffect[i].m_iGold, 15, 5, iAlpha, 1.0f, true);
				iY -= Game_Unit.UNIT_GAMEPOINT_Y2;
			}
			if(m_CoinEffect[i].m_iLeaf > 0)
			{
				Lib.DrawNumber(m_aniNumber, iX + Game_Unit.UNIT_COIN_NUM_X, iY + Game_Unit.UNIT_COIN_NUM_Y, 7, m_CoinEffect[i].m_iLeaf, 15, 6, iAlpha, 1.0f, true);
			}
		}
	}

	/**
	 * A pot drop of iGold from tile (x, y); iPosValue bends its flight to the gold counter.
	 */
	static void AddUnitGhot(int iX, int iY, int iGold, int iPosValue)
	{
		GameState.m_GameMain.m_GameUI.AddUnitGhost(iX * 80 + 40, iY * 80 + 40, iGold, iPosValue);
	}

	//---------------------------------------------------------------------------------------------
	// 이벤트 오브젝트 (던전 타입 3)
	//---------------------------------------------------------------------------------------------

	/**
	 * A creep on the object's tile takes one piece when it carries none yet.
	 */
	boolean EventObjectCheck(int iX, int iY, boolean bGetEvent)
	{
		if(!m_GameMap.MapEventCheck(iX, iY, bGetEvent))
			return false;
		m_GameUI.SetEventFrame(m_GameMap.GetEvetnCount());
		return true;
	}

	/**
	 * The carrier was killed: its piece goes back on the object.
	 */
	void EventObjectReturn()
	{
		if(m_GameMap.MapEventReturn())
			m_GameUI.SetEventRetrun(m_GameMap.GetEvetnCount() - 1);
	}

	/**
	 * The carrier escaped: its piece is lost; true once all are lost.
	 */
	boolean EventOverCheck()
	{
		boolean bOver = m_GameMap.MapEventLostCountCheck();
		int iIndex = m_GameMap.GetEventObjectCount();
		if(iIndex >= 0 && iIndex < Game_Map.EVENT_OBJECT_COUNT)
			m_GameUI.SetEventFrame(iIndex);
		return bOver;
	}

	int EventGetCount()
	{
		return m_GameMap.GetEventObjectCount();
	}

	//---------------------------------------------------------------------------------------------
	// 도우미 요정, 결과
	//---------------------------------------------------------------------------------------------

	/**
	 * A tower placed by the map file helps the player; the opening prompt names it.
	 */
	static void GetHelpTower(int iIdx, int iLv)
	{
		m_bHelpTower = true;
		m_iHelpTowerID = iIdx;
	}

	/**
	 * Ends the stage. The first loss of all life offers a paid continue instead; the offer's
	 * give-up and timeout come back here.
	 */
	void GameClear(boolean bClear)
	{
		if(m_bResult)
			return;

		if(TGame.g_GamePlayData.m_bTutorial)
		{
			m_GameTutorial.ClearGame();
			return;
		}

		if(!bClear)
		{
			if(m_GameUI.IsGameContine())
				return;
			if(GetLife() <= 0 && !TGame.g_GamePlayData.m_bGameContinue)
			{
				m_GameUI.SetGameContinue();
				return;
			}
		}

		m_bResult = true;
		m_bClear = bClear;
		g_bGamePause = false;
		g_bUseSkill = false;
		m_bAutoPlay = false;
		Game_Tower.m_SelectState = Game_Tower.SELECT_NONE;

		int iStageIndex = Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage);

		m_GameQuest.CheckHomeLifeUp(GetLife());
		boolean bQuest = bClear && m_GameQuest.GetQuestID() >= 0 && m_GameQuest.GetQuestSuccess();

		// Trials report the time used, events the pieces kept, the others the score against the
		// stage's best.
		int iGameScore = m_iScore[0] + m_iScore[1] + m_iScore[2];
		if(TGame.g_GamePlayData.m_iGameStateType == 2)
			m_iPlayTime = m_GameQuest.GetQuestVar() * 1000 - m_GameUI.GetTriofTowerRemainTime();
		else
			m_iPlayTime = (int)(Lib.GetTime() - TGame.g_GamePlayData.m_iGameBeginTime);

		if(TGame.g_GamePlayData.m_iGameStateType == 2)
		{
			iGameScore = m_iPlayTime;
			m_iResultPercent = bClear ? 100 : 0;
		}
		else if(TGame.g_GamePlayData.m_iGameStateType == 3)
		{
			m_iResultPercent = bClear ? EventGetCount() : 0;
		}
		else if(Define.g_StageData.m_MaxScore[iStageIndex] > 0)
		{
			m_iResultPercent = (int)(m_lScore * 100 / Define.g_StageData.m_MaxScore[iStageIndex]);
		}
		else
		{
			m_iResultPercent = bClear ? 100 : 0;
		}

		boolean bLevelUp = Define.GetUserLevel(Define.GetUserExp() + m_iGetExp) > Define.GetUserLevel();

		m_GameResult.init();
		m_iResultScore = m_GameResult.SetResult(iGameScore, (int)m_lLeaf, m_iScoreCount[3], m_iScoreCount[4], m_iResultPercent,
				bClear, bQuest, m_iGetExp, bLevelUp, TGame.g_GamePlayData.m_iGameStateType == 3 ? m_iResultPercent : m_GameUI.GetBoxNum());

		SendGamePlayEnd(bQuest);

		if(TGame.g_GamePlayData.m_iGameStateType == 0)
		{
			TGame.g_GamePlayData.m_PrevPlayStage = TGame.g_GamePlayData.GetMapIndex();
			TGame.g_GamePlayData.m_PrevPlayWorld = TGame.g_GamePlayData.GetMapWorld();
		}
	}

	/**
	 * Stage-end request with what the stage earned; Game_Result sends it again while the
	 * connection is down.
	 */
	static void SendGamePlayEnd(boolean bQuest)
	{
		Define.m_cClientNetwork.SendStagePlayEndReq(m_bClear, TGame.g_GamePlayData.m_iStage, m_iResultScore, m_iResultPercent,
				(int)m_lLeaf, m_iPlayTime, (short)(m_WaveCnt + 1), bQuest, (short)TGame.g_GameData.m_BossClearCnt,
				(short)TGame.g_GameData.m_UnitClearCnt, (short)TGame.g_GameData.m_SkillUseCnt, m_iGetExp);
	}

	/**
	 * The paid continue was accepted: the offer closes and the home is back at full life.
	 */
	void GameContinue()
	{
		if(!m_bLoad)
			return;
		if(m_GameUI.IsGameContine())
			m_GameUI.RemoveContinueData();
		m_iLife = m_iMaxLife;
	}

	void SetResultState(int iState)
	{
		m_GameResult.SetState(iState);
	}

	void AddResultItem(int iItemID, int iCount)
	{
		m_GameResult.AddItem(iItemID, iCount);
	}
}
