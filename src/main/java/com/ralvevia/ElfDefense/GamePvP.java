/*
 * Runs one PvP battle between two 3×3 grids of towers: team 0 is the local player on the left and
 * team 1 is the chosen opponent on the right. It covers the fight itself and the result, box and
 * reward screens that follow. init() builds both grids and the skill data, and LoadData() then
 * loads the art that depends on them. Each tick the host calls update(), draw() and the key
 * handlers, and all of them steer the shared m_state machine. Charged towers wait in a FIFO attack
 * queue and attack one at a time. A resolved attack fills a gauge, and a full gauge triggers a
 * hero skill. When a grid is empty the end request is sent, and the static setters, called from
 * outside, move the screens on.
 */
package com.ralvevia.ElfDefense;

import engine.app.FacebookManager;
import engine.app.SArea;
import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

public class GamePvP {
	public static final float	PVP_TOWER_SIZE = 1.2f;		//타워 크기.
	
	/**
	 * Cells per team grid. A cell index is row * 3 + column for the position tables, so cells 0–2
	 * are the top row at y 360 and cells 6–8 are the bottom row at y 575.
	 */
	public static final int PVP_BUILD_MAX_TOWER = 9;
	
	public static final int GOLD_ATTACKFRAME = 24;
	
	public static final int	PVP_BASIC_CRI_PER	= 150;
	public static final int	PVP_BASIC_ACC		= 100;
	public static final int	PVP_BASIC_DEF_PER	= 50;
	public static final int	PVP_BASIC_DEF		= 5;
	public static final int	PVP_BASIC_DODGE		= 5;
	public static final int	PVP_BASIC_CRI		= 5;
	
	/**
	 * m_ID value that marks an empty or destroyed cell. Every loop over m_Tower tests for it
	 * before using a tower.
	 */
	public static final int PVP_NONE_ID		= -1;
	public static final int PVP_TEAM_LEFT	= 0;
	public static final int PVP_TEAM_RIGHT	= 1;
	/**
	 * Team indexes are also the first index of m_Tower. GetDefenseTeam maps one team to the other.
	 */
	public static final int PVP_TEAM_MAX	= 2;
	
	public static final int PVP_HERO_SKILL_COUNT	= 10;
	/**
	 * Capacity of the two parallel attack queues. PutAttackData drops a request once
	 * m_sAttackCount has reached it, and the dequeue shift in update assumes exactly 50 slots.
	 */
	public static final int PVP_ATTACK_MAX			= 50;
	public static final int	PVP_ATTACK_END_WAIT		= 14;
	
	public static final int PVP_MISSILE_SPEED			= 50;
	public static final int PVP_MISSILE_BOMB_SPEED	= 30;
	
	public static final int PVP_BOX_OPEN_TIME	= 80;
	public static final float PVP_ITEM_BOX_OPEN_TIME		= 100.0f;
	
	public static final int HERO_SKILL_MAX_FRAME = 26;
	public static final int HERO_SKILL_DELAY = 2;
	public static final int HOME_HIT_MAX_FRAME = 20;
	
	public static final int START_MAX_FRAME = 43;
	public static final int START_DELAY = 1;
	public static final int PVP_RESULT_ANI = 6;
	public static final int PVP_SCORE_DELAY = 1;
	public static final int PVP_DODGE_X	= 10;
	
	public static final int	PVP_POISON_DMG_TIME	= 30;
	
	/**
	 * Values of m_state. update, draw and the key handlers compare against the raw numbers, and
	 * value 6 (the result animation entered through SetGetPoint) has no name here. Battle flow: 0
	 * → 1 when the start animation is done, 1 → 2 when one tower attacks, 2 → 3 for a 14-frame
	 * pause, 3 → 5 for the gauge check, then 5 → 4 for a hero skill or back to 1. After the end
	 * the flow is 6 → 7 on a loss, or 6 → 8 → 9 → 7 on a win.
	 */
	public static final int	PVP_STATE_READY			= 0;
	public static final int	PVP_STATE_WAIT			= 1;
	public static final int	PVP_STATE_ATTACK		= 2;	// 공격
	public static final int	PVP_STATE_ATTACK_END	= 3;	// 공격끝나고 대기
	public static final int	PVP_STATE_SKILL_EFFECT	= 4;	// 스킬 이펙트
	public static final int	PVP_STATE_SKILL_USE		= 5;	// 스킬 사용
	public static final int	PVP_STATE_RESULT		= 7;	// 결과창
	public static final int	PVP_STATE_ITEMBOX		= 8;	// 상자
	public static final int	PVP_STATE_ITEMOPEN		= 9;	// 상자 오픈
	public static final int	PVP_STATE_END			= 10;	// 종료
	
	/**
	 * Touch rectangles passed to Lib.ButtonSet in X, Y, W, H order. init repeats these numbers
	 * literally for the score, box, reward and skip buttons, and uses the names only for the share
	 * button.
	 */
	public static final int PVP_SCORE_BTN_W = 729;
	public static final int PVP_SCORE_BTN_H = 530;
	public static final int PVP_SCORE_BTN_X = 559;
	public static final int PVP_SCORE_BTN_Y = 414;
	
	public static final int PVP_ITEM_BOX_W1 = 436;
	public static final int PVP_ITEM_BOX_W2 = 730;	
	public static final int PVP_ITEM_BOX_W3 = 1024;	
	public static final int PVP_ITEM_BOX_H = 420;
	public static final int PVP_ITEM_BOX_X1 = 256;
	public static final int PVP_ITEM_BOX_X2 = 550;	
	public static final int PVP_ITEM_BOX_X3 = 844;
	public static final int PVP_ITEM_BOX_Y = 380;
	
	public static final int PVP_REWARD_OK_W = 718;
	public static final int PVP_REWARD_OK_H = 622;
	public static final int PVP_REWARD_OK_X = 562;
	public static final int PVP_REWARD_OK_Y = 538;
	
	public static final int PVP_SKIP_BTN_W = 1269;
	public static final int PVP_SKIP_BTN_H = 62;
	public static final int PVP_SKIP_BTN_X = 1105;
	public static final int PVP_SKIP_BTN_Y = 8;
	
	public static final int PVP_FB_BUTTON_W = 900;
	public static final int PVP_FB_BUTTON_H = 465;	
	public static final int PVP_FB_BUTTON_X = 728;
	public static final int PVP_FB_BUTTON_Y = 435;
	
	/**
	 * Shared tick counter whose meaning depends on m_state. It is the start animation frame in
	 * state 0, the pause length in state 3, and the timer that ends hit reactions in TowerUpdate.
	 * MissileDataRelease, ProcNowSpecialSkill and several state changes reset it to 0.
	 */
	static int m_iFrame;
	
	int m_EnemyUserIndex;
	/**
	 * Winning team index, or -1 while both grids still hold a tower. update overwrites it from
	 * CheckGameEnd every combat tick. It is static so that SetGetPoint can choose the win or loss
	 * sound.
	 */
	static int m_iWinTeam;
	/**
	 * Static so that the static setters (SetGetPoint, SetBoxItem) can switch screens on the
	 * running battle.
	 */
	static int m_state;
	
	/**
	 * Set by the skip button. update then repeats its whole tick body inside one call until the
	 * battle ends or the flag clears, so the rest of the fight resolves at once. Tower sounds and
	 * skill sounds are suppressed while it is set.
	 */
	boolean m_bSkip;
	int m_MapWidthCnt;
	int m_MapHeightCnt;
	
	/**
	 * Hero-skill gauges, 0 to 10. SetAttackCount adds to the player's gauge when a team 1 attack
	 * resolves and to the enemy's gauge when a team 0 attack resolves, so each side charges its
	 * skill by being attacked. Case 5 of update casts the skill when a gauge reaches 10.
	 */
	int m_UserAttackCount;
	int m_EnemyAttackCount;
	/**
	 * Team whose hero skill is being cast or was cast last. ProcNowSpecialSkill and the Skill*
	 * helpers read that team's skill data through it.
	 */
	int m_iSkillTeam;
	
	/**
	 * Looping frame for the aura rings. ProcTowerBuff keeps it in 0–25, and TowerDraw shows it at
	 * half speed.
	 */
	int m_iBuffRangeAniFrame;
	
	/**
	 * Frames since the last hit on the player's side. A value of 20 or more means no flash is
	 * drawn. SetAttackCount(1) resets it to 0, and draw advances it.
	 */
	int m_iHomeHitFrame;
	
	/**
	 * Set once the end request has been sent, or by SetGetPoint. It stops the request from
	 * repeating and enables the result-screen buttons in the key handlers.
	 */
	static boolean m_bGameEnd;
	
	/**
	 * Counts every combat tick. draw uses it modulo 10 to blink a full gauge.
	 */
	int	m_iAttackFrame;
	/**
	 * Frame of each side's gauge-increase animation. SetAttackCount restarts it at 0, update
	 * advances it up to the length of m_AniPvP action 1, and draw shows it only while it is below
	 * that length. LoadData starts both counters at that length, so nothing plays before the first
	 * hit.
	 */
	int m_iUserAttackFrame;
	int m_iEnemyAttackFrame;
	
	/**
	 * Step of the dark overlay during a skill cast. draw uses 20 alpha per step and stops after 4
	 * steps, so the overlay reaches alpha 80.
	 */
	int g_UseSkillFrame;
	
	int m_iResultFrame;
	boolean m_bResurrection;
	
	/**
	 * Tower that is currently attacking. update case 1 sets it from the queue. The team becomes -1
	 * when every queued tower is stunned, and MissileUpdate and MissileDraw treat -1 as no
	 * attacker.
	 */
	short m_sAttackTeam;
	short m_sAttackTower;
	/**
	 * m_sAttackCount is the number of valid entries at the front of the queues. m_sAttackIndex is
	 * the slot that the last dequeue scan chose.
	 */
	short m_sAttackCount;
	short m_sAttackIndex;
	
	/**
	 * Parallel arrays: entry i is tower m_sAttackTowerQueue[i] of team m_sAttackTeamQueue[i].
	 * Entries are appended at m_sAttackCount and removed by shifting the tail left, so the
	 * charging order is kept.
	 */
	short[]	m_sAttackTeamQueue = new short[PVP_ATTACK_MAX];
	short[]	m_sAttackTowerQueue = new short[PVP_ATTACK_MAX];
	
	/**
	 * True while the looping thunder sound plays. TowerUpdate starts and stops it, and
	 * CheckGameEnd stops it.
	 */
	boolean m_bThunderSound;
	
	/**
	 * Point change stored by SetGetPoint. GameEndDraw shows its absolute value together with a
	 * plus or minus sign.
	 */
	static int m_iGetPoint;
	static int m_iRewardFrame;
	/**
	 * Contents of the three reward boxes as delivered to SetBoxItem. Index 0 to 2 matches the
	 * boxes from left to right.
	 */
	static short[] m_asItemID = new short[3];
	static short[] m_asItemCount = new short[3];
	/**
	 * Box the player tapped, or -1 until SelectItemBox or SetBoxItem sets it.
	 */
	static int m_iSelectBox;
	
	/**
	 * Number of boosts 4–7 in use, counted once in init. draw picks the starting x of the booster
	 * icons from it.
	 */
	int m_iBoosterCount;
	
	/**
	 * Starting x of the booster icon row, indexed by count - 1. Icons are 80 px apart, so the row
	 * stays centred on x 640: one icon sits at 640, two at 600 and 680, four at 520 through 760.
	 */
	int[] m_iBoosterPosX = new int[5];
	int m_iBoosterPosY;
	int m_iEndFrame;
	
	/**
	 * Screen centre of each grid cell, indexed by row * 3 + column and filled in init.
	 * GetTowerPosX and GetTowerPosY read them through a tower's m_Pos.
	 */
	int[] m_iUserTempX = new int[9], m_iUserTempY = new int[9];
	int[] m_iEnemyTempX = new int[9], m_iEnemyTempY = new int[9];
	
	/**
	 * Leader item index of the player's tower. draw splits it into an icon action (value / 100)
	 * and a frame (value % 100).
	 */
	int m_UserLeaderTowerIndex;
	int m_iEnemyHeroTowerIdx;
	
	int m_iEnemyHeroTowerType;	//적 특수 타워 타입.
	
	int[] m_iRewardBoxX = new int[3]; 
	int m_iRewardBoxY;
	int m_iRewardAniFrame;
	
	int m_iSpecialTowerSkillUseIdx;
	
	int	m_iUserHeroTowerType;	//아군 영웅 타입.
	int	m_iUserHeroTowerIdx;		//아군 영웅 위치.
	/**
	 * Per team: the hero skill id; its value 1, value 2 and usable time in frames; a frame
	 * counter; and whether a timed skill is active. The counter first times the cast animation in
	 * state 4. For timed skills 10 and 13 it then times the active buff until it reaches the
	 * usable time.
	 */
	int[] m_SpecialTowerSkill = new int[2];
	int[][] m_SpecialTowerSkillData = new int[2][3];
	int[] m_SpecialTowerSkillUseFrame = new int[2];
	boolean[] m_SpecialTowerSkillUse = new boolean[2];
	
	/**
	 * Both grids, indexed [team][cell]. Cells are never null after init, and an empty cell keeps
	 * m_ID == PVP_NONE_ID.
	 */
	TowerPvP[][] m_Tower = new TowerPvP[2][PVP_BUILD_MAX_TOWER];
	/**
	 * Pool of short-lived animations; a slot whose m_iType is -1 is free. AddMapEffect fills the
	 * first free slot, and DrawMapEffect frees a slot when its animation ends.
	 */
	MapEffect[] m_MapEffect = new MapEffect[128];
	/**
	 * Scratch box reused by MissileUpdate and MissileDraw for hit tests against a target cell.
	 */
	Box m_TargetTowerBox = new Box();
	
	TSprite m_SptMap			= new TSprite();
	TSprite m_SptPvP			= new TSprite();
	TSprite m_SptScore			= new TSprite();
	TSprite m_SptReward			= new TSprite();
	TSprite m_SptStart			= new TSprite();
	TSprite m_SptEnemyGlobalBuff	= new TSprite();
	TSprite m_ResultText		= new TSprite();
	TSprite m_PvpEffecSpr		= new TSprite();
	TSprite	m_sptFB				= new TSprite();
	TSprite	m_sprHomeHit		= new TSprite();
	
	TAni m_AniPvP					= new TAni();
	TAni m_AniScore					= new TAni();
	TAni m_AniReward				= new TAni();
	TAni m_AniStart					= new TAni();
	
	TAni m_AniEnemyGlobalBuff	= new TAni();
	TAni m_PvpEffecAni			= new TAni();
	TAni	m_AniFB				= new TAni();
	
	TSprite	m_sprResult			= new TSprite();
	TAni	m_aniResult				= new TAni();
	TSprite m_sprResultFx		= new TSprite();
	TSprite	m_sprNumber			= new TSprite();
	TAni	m_aniNumber				= new TAni();
	
	/**
	 * Each button's m_Press is set through Lib.ButtonCheck on touch down or touch move, and keyUp
	 * acts on it when the finger lifts.
	 */
	Button m_SkipButton			= new Button();
	Button m_ScoreButton			= new Button();
	Button m_ItemBoxButton[]		= new Button[3];
	Button m_RewardButton		= new Button();
	Button	m_FbButton			= new Button();
	
	WidgetItem m_WidgetItem		= new WidgetItem();

	public GamePvP() {
	}

	/**
	 * Must run before LoadData, which reads the enemy skill id and enemy tower ids that TowerInit
	 * stores here. The static fields are reset here as well, because they keep their values
	 * between battles.
	 */
	void init(){
		m_bSkip = false;
		m_bGameEnd = false;
		
		m_iFrame = 0;
		
		m_sAttackTeam = 0;
		m_sAttackTower = 0;
		m_sAttackCount = 0;
		m_sAttackIndex = 0;
		
		m_iWinTeam = 0;
		m_bThunderSound = false;

		//타워 데이터 리셋.
		for(int i=0;i<PVP_TEAM_MAX;++i) {
			// Creates new TowerPvP objects for every battle, so no missile, debuff or aura state
			// carries over. TowerInit then fills only the occupied cells.
			m_Tower[i] = new TowerPvP[PVP_BUILD_MAX_TOWER];
			
			for(int j=0;j<PVP_BUILD_MAX_TOWER;++j) {
				m_Tower[i][j] = new TowerPvP();
				m_Tower[i][j].m_ID = PVP_NONE_ID;
				m_Tower[i][j].m_bTowerMove = false;
				
				InitDebuff(i, j);
			}
			
		}
		
		for(int i=0;i<128;++i) {
			m_MapEffect[i] = new MapEffect();
			m_MapEffect[i].m_iFrame = -1;
			m_MapEffect[i].m_iType = -1;
		}
		
		m_state = PVP_STATE_READY;
		
		m_MapWidthCnt = 15;
		m_MapHeightCnt = 15;
		
		// Index into TGame.g_PVPFightList of the chosen opponent. All enemy-side data (slots,
		// levels, skills, passive levels, name) is read through it.
		m_EnemyUserIndex = TGame.g_GamePlayData.m_iFightUser;
		m_iSelectBox = -1;
		
		TGame.g_PVPFightList[m_EnemyUserIndex].m_bLoadProfilImg = true;
		
		m_UserAttackCount = 0;
		m_EnemyAttackCount = 0;
		m_iSkillTeam = PVP_TEAM_LEFT;
		
		m_iAttackFrame = 0;
		m_iResultFrame = 0;
		
		Define.g_bShareButon = true;
		m_iSpecialTowerSkillUseIdx = 0;
		
		for(int i=0;i<128;++i) {
			m_MapEffect[i] = new MapEffect();
		}
		
		for(int i=0;i<3;++i) {
			m_ItemBoxButton[i] = new Button();
		}

		// Cell centres. The first nine entries are the player's cells and the next nine the
		// enemy's, each listed row by row, with rows at y 360, 462 and 575. Player column 2 (x 520
		// on the top row) and enemy column 0 (x 760) face the middle of the screen, and each
		// column shifts slightly from row to row. Example: player cell 4 (row 1, column 1) sits at
		// (380, 462).
		int[] iTempX = new int[] { 270, 395, 520, 245, 380, 515, 220, 365, 510, 760, 885, 1010, 765, 900, 1035, 770, 915, 1060 };
		int[] iTempY = new int[] { 360, 360, 360, 462, 462, 462, 575, 575, 575, 360, 360, 360, 462, 462, 462, 575, 575, 575 };
		
		for(int i=0;i<9;++i) {
			m_iUserTempX[i] = iTempX[i];
			m_iUserTempY[i] = iTempY[i];
		}
		
		for(int i=9;i<18;++i) {
			int iTemp = i-9;
			
			m_iEnemyTempX[iTemp] = iTempX[i];
			m_iEnemyTempY[iTemp] = iTempY[i];
		}
		
		m_iBoosterCount = 0;
		// Boost slots 4–7 are the ones used in PvP. Boost 4 raises team 0 damage, boost 5 cuts the
		// damage team 0 takes, boost 6 raises critical rate, and boost 7 shortens charging and
		// raises dodge.
		for(int i=4;i<8;++i) {
			if(TGame.g_GamePlayData.m_bBoostUse[i] == 1)
				m_iBoosterCount++;
		}
		

		m_iBoosterPosX[0] = 640;
		m_iBoosterPosX[1] = 600;
		m_iBoosterPosX[2] = 560;
		m_iBoosterPosX[3] = 520;
		m_iBoosterPosX[4] = 480;
				
		m_iBoosterPosY = 677;
		
		m_iEndFrame = 0;
		
		m_iRewardFrame = 0;
		m_iRewardAniFrame = 0;
		m_iRewardBoxX[0] = 346;
		m_iRewardBoxX[1] = 640;
		m_iRewardBoxX[2] = 934;
		m_iRewardBoxY = 400;
		
		// Runs after m_EnemyUserIndex is set, because the enemy grid and the enemy skill are read
		// from that opponent's entry.
		TowerInit();

		Lib.ButtonSet(m_SkipButton, 1105, 8, 1269, 62);
		
		Lib.ButtonSet(m_ScoreButton, 559, 414, 729, 530);
		Lib.ButtonSet(m_ItemBoxButton[0], 256, 380, 436, 420);
		Lib.ButtonSet(m_ItemBoxButton[1], 550, 380, 730, 420);
		Lib.ButtonSet(m_ItemBoxButton[2], 844, 380, 1024, 420);
		Lib.ButtonSet(m_RewardButton, 562, 538, 718, 622);
		
		Lib.ButtonSet(m_FbButton, PVP_FB_BUTTON_X, PVP_FB_BUTTON_Y, PVP_FB_BUTTON_W, PVP_FB_BUTTON_H);
		
		// Stops whatever is playing and loops the boss track for the battle.
		Lib.SoundStop();
		GameState.g_SpriteManager.PlaySound("sound_bgm_boss", true);
		
		m_iHomeHitFrame = HOME_HIT_MAX_FRAME;
	}
	
	/**
	 * Fills both grids from slot data. A player slot value of -1 or -100 means the slot is empty,
	 * and a slot whose item is not found in the inventory is skipped. Player slot s becomes cell
	 * s, at column s % 3 and row s / 3.
	 */
	void TowerInit(){
		int iTowerIndex = 0, iTowerID =0;
		int iLv = 0;
		
		for(iTowerIndex = 0; iTowerIndex < PVP_BUILD_MAX_TOWER; iTowerIndex++)
		{
			if(TGame.g_GameTowerData.m_iPVPSlot[iTowerIndex] == -1L ||
				TGame.g_GameTowerData.m_iPVPSlot[iTowerIndex] == -100L
			)
			{ continue; }
			
			ItemInfo t_Iteminfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iPVPSlot[iTowerIndex]); 
			if(t_Iteminfo == null)
			{ continue; }
			
			iTowerID = t_Iteminfo.GetIndex();
			
			SetTowerData(0, iTowerIndex, iTowerID, iTowerIndex%3, iTowerIndex/3 );
		}
		
		//방어 영웅 타워.
		ItemInfo t_Iteminfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iLeaderTower);
		// The leader item only provides the icon index that draw uses; no tower is placed for it.
		if( t_Iteminfo!= null)
		{
			m_UserLeaderTowerIndex = t_Iteminfo.GetIndex();

		}
		
		//상대방 타워.
		for(iTowerIndex = 0; iTowerIndex < PVP_BUILD_MAX_TOWER; iTowerIndex++)
		{
			// Enemy slots are mirrored left to right: slot s at row r, column c becomes cell r * 3
			// + (2 - c) with m_Pos (2 - c, r). A column that faces the middle in the opponent's
			// own layout therefore faces the middle here too. Example: slot 0 becomes cell 2 at
			// (2, 0), and slot 5 becomes cell 3 at (0, 1). The id and level are also copied into
			// g_GameTowerPvPData under the mirrored cell.
			if(TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPSlot[iTowerIndex] == -1 ||
				TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPSlot[iTowerIndex] == -100
			){ continue;}
			
			int iSetIndex = 0;
			
			iTowerID = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPSlot[iTowerIndex]; 
			// An enemy slot holds a raw tower id, which Define.GetTowerIndex turns into the index
			// that m_ID uses. Player slots go through the inventory instead.
			iTowerID = Define.GetTowerIndex(iTowerID);
		
			if(iTowerIndex == 6)
			{
				iSetIndex = 8;
				
				Define.g_GameTowerPvPData.m_EnemyTowerID[iSetIndex] = iTowerID;
				Define.g_GameTowerPvPData.m_EnemyTowerLv[iSetIndex] = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iTowerIndex];
				
				SetTowerData(1, iSetIndex, iTowerID, 2, 2 );
			}
			else if(iTowerIndex == 7)
			{
				iSetIndex = 7;
				
				Define.g_GameTowerPvPData.m_EnemyTowerID[iSetIndex] = iTowerID;
				Define.g_GameTowerPvPData.m_EnemyTowerLv[iSetIndex] = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iTowerIndex];
				
				SetTowerData(1, iSetIndex, iTowerID, 1 , 2 );
			}
			else if(iTowerIndex == 8)
			{
				iSetIndex = 6;
				
				Define.g_GameTowerPvPData.m_EnemyTowerID[iSetIndex] = iTowerID;
				Define.g_GameTowerPvPData.m_EnemyTowerLv[iSetIndex] = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iTowerIndex];
				
				SetTowerData(1, iSetIndex, iTowerID, 0 , 2 );
			}
			else if(iTowerIndex == 5)
			{
				iSetIndex = 3;
				
				Define.g_GameTowerPvPData.m_EnemyTowerID[iSetIndex] = iTowerID;
				Define.g_GameTowerPvPData.m_EnemyTowerLv[iSetIndex] = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iTowerIndex];
				
				SetTowerData(1, iSetIndex, iTowerID, 0 , 1 );
			}
			else if(iTowerIndex == 4)
			{
				iSetIndex = 4;
				
				Define.g_GameTowerPvPData.m_EnemyTowerID[iSetIndex] = iTowerID;
				Define.g_GameTowerPvPData.m_EnemyTowerLv[iSetIndex] = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iTowerIndex];
				
				SetTowerData(1, iSetIndex, iTowerID, 1 , 1 );
			}
			else if(iTowerIndex == 3)
			{
				iSetIndex = 5;
				
				Define.g_GameTowerPvPData.m_EnemyTowerID[iSetIndex] = iTowerID;
				Define.g_GameTowerPvPData.m_EnemyTowerLv[iSetIndex] = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iTowerIndex];
				
				SetTowerData(1, iSetIndex, iTowerID, 2 , 1 );
			}
			else if(iTowerIndex == 2)
			{
				iSetIndex = 0;
				
				Define.g_GameTowerPvPData.m_EnemyTowerID[iSetIndex] = iTowerID;
				Define.g_GameTowerPvPData.m_EnemyTowerLv[iSetIndex] = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iTowerIndex];
				
				SetTowerData(1, iSetIndex, iTowerID, 0 , 0 );
			}
			else if(iTowerIndex == 1)
			{
				iSetIndex = 1;
				
				Define.g_GameTowerPvPData.m_EnemyTowerID[iSetIndex] = iTowerID;
				Define.g_GameTowerPvPData.m_EnemyTowerLv[iSetIndex] = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iTowerIndex];
				
				SetTowerData(1, iSetIndex, iTowerID, 1 , 0 );
			}
			else if(iTowerIndex == 0)
			{
				iSetIndex = 2;
				
				Define.g_GameTowerPvPData.m_EnemyTowerID[iSetIndex] = iTowerID;
				Define.g_GameTowerPvPData.m_EnemyTowerLv[iSetIndex] = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iTowerIndex];
				
				SetTowerData(1, iSetIndex, iTowerID, 2 , 0 );
			}
			
		}
		
		//스킬.
		int iIndex = 0;
		
		//선택한 엘프 특수 스킬.
		iIndex = TGame.g_GameTowerData.m_iSkillSlot[0];
		// The player's hero skill comes from skill slot 0, and its level from TGame.GetSkillLV.
		// Value 1 is the percentage the skills apply, and the usable time is both the stun or slow
		// length and the duration of the timed skills.
		iLv = TGame.GetSkillLV( iIndex );
		
		m_SpecialTowerSkill[0] = iIndex;
		
		//특수 타워 스킬 효과 1,2, 사용시간.
		m_SpecialTowerSkillData[0][0] = TGame.GetSkillValue1(iIndex, iLv);
		m_SpecialTowerSkillData[0][1] = TGame.GetSkillValue2(iIndex, iLv);
		m_SpecialTowerSkillData[0][2] = TGame.GetSkillUseableTime(iIndex, iLv);
		
		m_SpecialTowerSkillUseFrame[0] = 0;
		m_SpecialTowerSkillUse[0] = false;
		
		//상대방 특수 타워 스킬.
		iIndex = TGame.g_PVPFightList[m_EnemyUserIndex].m_cLeaderSlotSkillTID;
		// The opponent's skill id and skill level come straight from its fight-list entry.
		iLv = TGame.g_PVPFightList[m_EnemyUserIndex].m_cLeaderSlotSkillLevel;
		
		m_SpecialTowerSkill[1] = iIndex;
		
		//특수 타워 스킬 효과 1,2, 사용시간.
		m_SpecialTowerSkillData[1][0] = TGame.GetSkillValue1(iIndex, iLv);
		m_SpecialTowerSkillData[1][1] = TGame.GetSkillValue2(iIndex, iLv);
		m_SpecialTowerSkillData[1][2] = TGame.GetSkillUseableTime(iIndex, iLv);
		
		m_SpecialTowerSkillUseFrame[1] = 0;
		m_SpecialTowerSkillUse[1] = false;
	}
	
	

	
	/**
	 * Advances one tick, or the whole remaining fight while m_bSkip is set. Order within a tick:
	 * any pending skill cast, the end check, then auras, charging, the attacker's firing, missile
	 * flight and the state step. The end check returns before the combat calls, so no tower acts
	 * once a grid is empty.
	 */
	void update() {

		boolean[] bTeamStun = {false, false};

		// State 0 only counts frames. StartReadyDraw switches to state 1 when the start animation
		// reaches frame 43.
		if(m_state == 0)
		{
			m_iFrame++;
			return;
		}
		
		do
		{
			// Combat is frozen during a hero-skill cast. The cast lasts twice the frame count of
			// the skill animation's action 0; then ProcNowSpecialSkill applies the skill and
			// returns to state 1. While skipping, the tick carries on instead of returning.
			if(m_state == 4)
			{
				// 스킬 사용중
				TAni pAni = null;
				if(m_iSkillTeam == 1)
					pAni = m_AniEnemyGlobalBuff;
				else if(m_iSkillTeam == 0)
					pAni = Define.g_AniGlobalBuff;
				int iPvpAniFrame = pAni.GetFrameNumber(0) * 2;
				if(m_SpecialTowerSkillUseFrame[m_iSkillTeam] < iPvpAniFrame)
				{							
					m_SpecialTowerSkillUseFrame[m_iSkillTeam]++;
				}
				else
				{
					ProcNowSpecialSkill();
				}
				m_iFrame++; //스킬의 대기를 위해서 ++
				if(m_bSkip == false)
					return;
			}

			// 게임 결과 처리 
			m_iWinTeam = CheckGameEnd();
			if(m_iWinTeam != -1)
			{
				if(m_bGameEnd == false)
				{
					Define.m_cClientNetwork.SendPVPEndReq((char)(m_iWinTeam + 2));
					m_bGameEnd = true;
					m_bSkip = false;
					// PVP 통계용 로그
					{
						String sClear = "Win";
						if(m_iWinTeam == 0)
							sClear = "Win";
						else
							sClear = "Lose";
						Analytics.SendEvent("Game", "PVP", "", sClear);
					}
				}
				
				// State 6, entered through SetGetPoint, plays result action 0 for a win or action
				// 1 for a loss. Once the frame count reaches that action's length, a loss moves to
				// the score screen (7) and a win moves to box choice (8).
				if(m_state == 6)
				{
					int aniFrameNumber = 0;
					if(m_iWinTeam == 0)
					{
						aniFrameNumber = m_aniResult.GetFrameNumber(0);
					}
					else if(m_iWinTeam == 1)
					{
						aniFrameNumber = m_aniResult.GetFrameNumber(1);
					}
					
					if(m_iRewardAniFrame >= aniFrameNumber) {
						if(m_iWinTeam == 1)
						{
							m_state = 7;
							GameState.g_SpriteManager.PlaySound("sound_action_failend", false);
						}
						else
						if(m_iWinTeam == 0) {
							m_state = 8;
							m_iFrame = 0;
						}
					}
					m_iRewardAniFrame++;
				}
				else
				if(m_state == 8) {
					// In state 8 this frame drives the idle loop of the closed boxes. State 9,
					// below, counts 100 frames of opening and then moves to the score screen.
					m_iRewardFrame++;
				}
				else
				if(m_state == 7 && m_bGameEnd) {
					// m_iEndFrame drives the one-shot win banner in GameEndDraw.
					m_iEndFrame++;
				}
				else
				if(m_state == 9 && m_iWinTeam == 0)
				{
					if(m_iRewardFrame >= 100)
					{
						m_state = 7;//아이템 지급 끝
						GameState.g_SpriteManager.PlaySound("sound_action_clearend", false);
					}
					m_iRewardFrame++;
				}
				m_iFrame++;
				m_iResultFrame++;
				return;
			}

			// Auras are rebuilt before charging because TowerGetAtkSpeed reads them. Firing runs
			// before missile movement, so a missile launched in this tick also moves in this tick.
			ProcTowerBuff();
			TowerUpdate();
			TowerUnitCollision();
			MissileUpdate();
							
			switch(m_state)
			{
			case 1:
				{
					// Dequeue. Both Get calls scan for the first entry whose tower is not stunned
					// or frozen (debuff slots 1 and 2) and settle on the same slot, so they must
					// be called as a pair while the queue is unchanged. If no entry qualifies, the
					// team is -1 and nothing is removed.
					if(m_sAttackCount > 0 )
					{
						m_sAttackTeam = GetAttackTeam();
						m_sAttackTower = GetAttackTower();

						if(m_sAttackTeam != -1) {
							// 꺼낸 공격 데이터를 큐에서 당겨 지운다
							for(int i = m_sAttackIndex ; i < 49 ; i++)
							{
								// Removes the chosen entry by shifting every later slot one place
								// left. The last slot keeps its old value, which is harmless
								// because only the first m_sAttackCount entries are read.
								m_sAttackTeamQueue[i] = m_sAttackTeamQueue[i+1];
								m_sAttackTowerQueue[i] = m_sAttackTowerQueue[i+1]; 
							}
							m_sAttackCount--;

							// A queued tower may have been destroyed while it waited; its entry is
							// then just dropped. Otherwise its charge restarts at 0 and it enters
							// attack animation state 1.
							if(m_Tower[m_sAttackTeam][m_sAttackTower].m_ID != -1) {
								m_state = 2;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_iAttackSpd = 0;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_AtkFrame = 0;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_State = 1;
							}
						}
					}
					else 
					{
						// While the attack queue is empty, charged towers that are not stunned are
						// queued here. Charging and debuffs tick once per tick in TowerUpdate.
						for(int iTeam = 0; iTeam < 2; iTeam++) {
							for(int iTowerIndex = 0 ; iTowerIndex < 9; iTowerIndex++) {

								if(m_Tower[iTeam][iTowerIndex].m_ID != -1){

									// The skill timer advances once per tick in TowerUpdate.

									// Debuff slots 1 and 2 freeze a tower's charge and keep it out
									// of the queue.
									if(m_Tower[iTeam][iTowerIndex].m_iDebuffTime[1] > 0 ||
											m_Tower[iTeam][iTowerIndex].m_iDebuffTime[2] > 0) {
										bTeamStun[iTeam] = true;
										continue;
									}
									
									if(m_Tower[iTeam][iTowerIndex].m_iAttackSpd < TowerGetAtkSpeed(iTeam, iTowerIndex) ) 
									{
										// TowerUpdate already charged this tower this tick.
									}
									else 
									{
										if(m_Tower[iTeam][iTowerIndex].m_iAttackSpd >= TowerGetAtkSpeed(iTeam, iTowerIndex)) {

											// 이미 공격 큐에 있는 타워인지 확인
											boolean Check = false;
											for(int i = 0 ; i < m_sAttackCount; i++) {
												if( m_sAttackTeamQueue[i] == iTeam && m_sAttackTowerQueue[i] == iTowerIndex) {
													Check = true;
												}
											}
											if(Check == false)
											{
												PutAttackData(iTeam, iTowerIndex);
											}
										}
									}
								}
							}
						}
					}
				}
				break;

			case 3:
				{
					// The 14-frame pause lets hit reactions and effects play; TowerUpdate returns
					// hit states to idle once m_iFrame passes 9. Clearing m_bTowerMove draws a
					// moving attacker back on its own cell.
					if(m_iFrame == 14) {
						m_state = 5;
						m_Tower[m_sAttackTeam][m_sAttackTower].m_bTowerMove = false;
					}
					m_iFrame++;
				}
				break;

			case 5:
				{
					// The player's gauge is checked first. If both gauges are full, the player's
					// skill is cast now and the enemy's waits for a later pass through state 5.
					if(m_UserAttackCount == 10) {
						m_UserAttackCount = 0;
						m_iSkillTeam = 0;
						m_state = 4;
						m_SpecialTowerSkillUseFrame[m_iSkillTeam] = 0;
						m_iFrame = 0;
					}
					else if(m_EnemyAttackCount == 10) {
						m_EnemyAttackCount = 0;
						m_iSkillTeam = 1;
						m_state = 4;
						m_SpecialTowerSkillUseFrame[m_iSkillTeam] = 0;
						m_iFrame = 0;
					}
					else 
					{
						m_state = 1;
					}

				}
				break;
			}
			
			// The gauge animations advance here but stop at their last frame, which draw treats as
			// finished.
			m_iAttackFrame++;

			if(m_iUserAttackFrame < m_AniPvP.GetFrameNumber(1))
				m_iUserAttackFrame++;

			if(m_iEnemyAttackFrame < m_AniPvP.GetFrameNumber(1))
				m_iEnemyAttackFrame++;
		} while(m_bSkip);
		
	}
	
	/**
	 * Draws one frame. Order: map; towers in cell order, both teams per cell, so lower rows
	 * overlap upper ones; missiles and effects; the HUD; then whichever overlay the state needs.
	 * It also advances several counters (build effects, map effects, thunder frames, the hit
	 * flash, the skill overlay), and StartReadyDraw ends state 0, so that timing follows draw
	 * calls.
	 */
	void draw()
	{
		int ioffsetX = 0;
		
		Lib.GImageDraw(m_SptMap, 0, 0, 0, -1, 2.5f, 0, false);

		for(int iTowerIndex = 0 ; iTowerIndex < 9; iTowerIndex++)
		{
			for(int iTeam = 0; iTeam < 2; iTeam++) {
				if(m_Tower[iTeam][iTowerIndex].m_ID != -1)
					TowerDraw(iTeam, iTowerIndex);
			}
		}

		MissileDraw();
		DrawMapEffect();
									
		Lib.GAniFrameDraw(m_AniPvP, 0, 0, 0, 0, 255, 1.0f, 0.0f, false);

		if(m_EnemyUserIndex >= 0 && TGame.g_PVPFightList[m_EnemyUserIndex].m_spr != null)
			Lib.GImageDraw(TGame.g_PVPFightList[m_EnemyUserIndex].m_spr, 716, 23, 0, -1, 0.7f, 0, false);

		// Gauge bars. The visible part of frame 9 is cut from its right end, and its width comes
		// from Lib.imagePercentage for the count out of 10. The player's bar is placed at 99 +
		// Left, so its right edge stays fixed and it grows leftward. The enemy's bar stays at x
		// 861 and is passed 16, the value SetTowerData gives enemy towers as m_ImgMirro.
		SArea pPutArea = new SArea();
		int iSprBar = 9;
		int width = m_SptPvP.GetFrameWidth(iSprBar);
		int height = m_SptPvP.GetFrameHeight(iSprBar);
		
		pPutArea.Left = width - Lib.imagePercentage(m_UserAttackCount, 10, width);
		pPutArea.Top = 0;
		pPutArea.Width = Lib.imagePercentage(m_UserAttackCount, 10, width);
		pPutArea.Height = height;
		m_SptPvP.PutArea(pPutArea.Left + 99, 661, iSprBar, pPutArea, -1, 1.0f, 0, 0);
		
		pPutArea.Left = width - Lib.imagePercentage(m_EnemyAttackCount, 10, width);
		pPutArea.Top = 0;
		pPutArea.Width = Lib.imagePercentage(m_EnemyAttackCount, 10, width);
		pPutArea.Height = height;		
		m_SptPvP.PutArea(861, 661, iSprBar, pPutArea, -1, 1.0f, 0, 16);		
	
		if(m_UserAttackCount == 10)
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 15, m_iAttackFrame%10, 255, 1.0f, 0.0f, false);
		
		if(m_EnemyAttackCount == 10)
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 17, m_iAttackFrame%10, 255, 1.0f, 0.0f, false);

		if(m_iUserAttackFrame < m_AniPvP.GetFrameNumber(1))
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 1, m_iUserAttackFrame, 255, 1.0f, 0.0f, false);
		if(m_iEnemyAttackFrame < m_AniPvP.GetFrameNumber(1))
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 3, m_iEnemyAttackFrame, 255, 1.0f, 0.0f, false);
		
		Lib.GAniFrameDraw(Define.g_AniSkillIcon, 20, 606, 5, 0, 255, 1.0f, 1.0f, false);		//아이콘 하단배경
		Lib.GAniFrameDraw(Define.g_AniSkillIcon, 20, 606, 0, m_SpecialTowerSkill[0], 255, 1.0f, 0, false);	
		Lib.GAniFrameDraw(Define.g_AniSkillIcon, 1166, 606, 5, 0, 255, 1.0f, 1.0f, false);			
		Lib.GAniFrameDraw(Define.g_AniSkillIcon, 1166, 606, 0, m_SpecialTowerSkill[1], 255, 1.0f, 0, false);		
			
		if(m_iUserAttackFrame < m_AniPvP.GetFrameNumber(1)) {
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 2, m_iUserAttackFrame, 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 22, m_iUserAttackFrame, 255, 1.0f, 0.0f, false);
		}
		if(m_iEnemyAttackFrame < m_AniPvP.GetFrameNumber(1)) {
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 4, m_iEnemyAttackFrame, 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniPvP, 0, 0, 23, m_iEnemyAttackFrame, 255, 1.0f, 0.0f, false);
		}

		// Draws an icon for each boost in use, 80 px apart, starting from the x chosen by the
		// count. init counted m_iBoosterCount from the same flags, so index count - 1 is read only
		// when at least one flag is set, as long as the flags have not changed since init.
		for(int iBooster = 4; iBooster < 8; iBooster++)
		{
			if(TGame.g_GamePlayData.m_bBoostUse[iBooster] == 1)
			{			
				Lib.GAniFrameDraw(Define.g_AniBoostIcon_0, m_iBoosterPosX[m_iBoosterCount-1] + ioffsetX, m_iBoosterPosY, 0, iBooster , 255, 0.8f, 0.0f, false, 8);
				ioffsetX += 80;
			}				
		}
		
		Lib.GAniFrameDraw(m_AniPvP, 0, 0, 5, m_SkipButton.m_Press, 255, 1.0f, 0.0f, false);				//스킵 버튼

		int iEnemyLeaderTower = TextLibrary.GetShopIndex(TGame.g_PVPFightList[m_EnemyUserIndex].m_sLeaderSlotTID); //상대 아군 정예부대

		Lib.GAniFrameDraw(Define.g_AniIcon, 494, 11, 1, 0, 255, 1.0f, 0.0f, true);
		Lib.GAniFrameDraw(Define.g_AniIconHero, 494, 11, m_UserLeaderTowerIndex/100, m_UserLeaderTowerIndex%100, 255, 1.0f, 0.0f, false);
		Lib.GAniFrameDraw(Define.g_AniIcon, 704, 11, 1, 0, 255, 1.0f, 0.0f, true);
		Lib.GAniFrameDraw(Define.g_AniIconHero, 704, 11, iEnemyLeaderTower/100, iEnemyLeaderTower%100, 255, 1.0f, 0.0f, false);

		Lib.ExStringDraw(Define.g_MyData.m_sStrNickName, 363, 46, TSystem.RGBAToColor(0, 0, 0, 255), 1f, 0, 8, 36);
		Lib.ExStringDraw(TGame.g_PVPFightList[m_EnemyUserIndex].m_strNickName, 917, 46, TSystem.RGBAToColor(0, 0, 0, 255), 1f, 0, 8, 36);
		
		Lib.GAniFrameDraw(m_AniPvP, 0, 0, 0, 1, 255, 1.0f, 0.0f, false);
		
		Lib.GAniFrameDraw(m_AniPvP, 0, 0, 0, 1, 255, 1.0f, 0.0f, false);
				
		GameResultAniDraw();
		GameEndDraw();
		GameItemBoxDraw();
		
		StartReadyDraw();
		
		// Skill cast overlay: darkens the screen up to alpha 80, then draws the caster's skill
		// animation.
		if(m_state == 4) {
			Lib.DrawFillRect(0,  0, TGame.g_ScreenSize_W,  TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, g_UseSkillFrame*20), false);
			if(g_UseSkillFrame < 4)
				g_UseSkillFrame++;

			DrawHeroSkillEffect(m_iSkillTeam);
		}

		// Flash after an enemy attack lands. Alpha rises 0, 42, 84, 126 over frames 0–3, then
		// falls by 6 per frame (102 at frame 4, 12 at frame 19), and the flash stops at frame 20.
		if(m_iHomeHitFrame < 20) {
			if(m_iHomeHitFrame < 4) 
			{
				Lib.GImageDraw(m_sprHomeHit, 0, 0, 0, TSystem.RGBAToColor(255, 255, 255, m_iHomeHitFrame*42), 5, 0, false);	
			}
			else 
			{
				Lib.GImageDraw(m_sprHomeHit, 0, 0, 0, TSystem.RGBAToColor(255, 255, 255, 126-m_iHomeHitFrame*6), 5, 0, false);	
			}
			m_iHomeHitFrame++;
		}
	}
	
	/**
	 * Acts on a press recorded by keyDown and keyUse when the finger lifts. The live buttons
	 * depend on the state, checked in the same order as keyDown: score and share on state 7 after
	 * the end, the boxes in state 8, nothing in state 9, and skip otherwise.
	 */
	void keyUp(int x, int y) {
		
		if(m_bGameEnd && m_state == 7) {
			// The score button leaves the battle: it releases this screen's art and then hands
			// over to the loading screen with 5.
			if(m_ScoreButton.m_Press == 1) {
				ReleaseData();
				Game_Loading.LoadingSet(5);
				m_ScoreButton.m_Press = 0;
			}
			// Sharing needs a logged-in Facebook session, a press on the button and the share flag
			// that init sets. Text 1307 is used as a format string with the player's nickname.
			if(FacebookManager.IsLogIn() && m_FbButton.m_Press == 1 && Define.g_bShareButon) {
				String _title; 
				String info = new String();
				_title = Define.g_TextData[1308];
				
				info = String.format(Define.g_TextData[1307], Define.g_MyData.m_sStrNickName);
				
				FacebookManager.FacebookBoast(_title, info, "");			
			}
		}
		else
		if(m_state == 8) {
			if(m_ItemBoxButton[0].m_Press == 1) {
				// Sends the choice through the network layer. The screen stays in state 8 until
				// SetBoxItem delivers the contents.
				SelectItemBox(0);
				m_ItemBoxButton[0].m_Press = 0;
			}
			else
			if(m_ItemBoxButton[1].m_Press == 1) {
				SelectItemBox(1);
				m_ItemBoxButton[1].m_Press = 0;
			}
			else
			if(m_ItemBoxButton[2].m_Press == 1) {
				SelectItemBox(2);
				m_ItemBoxButton[2].m_Press = 0;
			}
		}
		else
		if(m_state != 9)
		{
			// Skip stays on until the fight ends, when update clears it as it sends the end
			// request.
			if(m_SkipButton.m_Press == 1) {
				m_bSkip = true;
				m_SkipButton.m_Press = 0;
			}
		}
	}
	
	/**
	 * Touch move. Buttons are rechecked with Lib.ButtonCheck; on the score screen only the buttons
	 * already pressed are rechecked, and in the other states every live button is.
	 */
	void keyUse(int x, int y) {

		if(m_bGameEnd && m_state == 7) {
			if(m_ScoreButton.m_Press == 1)
				Lib.ButtonCheck(m_ScoreButton, x, y);
			if(m_FbButton.m_Press == 1 && Define.g_bShareButon)
				Lib.ButtonCheck(m_FbButton, x, y);
		}
		else
		if(m_state == 8) {
			Lib.ButtonCheck(m_ItemBoxButton[0], x, y);
			Lib.ButtonCheck(m_ItemBoxButton[1], x, y);
			Lib.ButtonCheck(m_ItemBoxButton[2], x, y);
		}
		else
		if(m_state == 9) {
			Lib.ButtonCheck(m_RewardButton, x, y);
		}
		else
		{
			Lib.ButtonCheck(m_SkipButton, x, y);
		}
	}
	
	void keyDown(int x, int y)
	{
		if(m_bGameEnd && m_state == 7) {
			Lib.ButtonCheck(m_ScoreButton, x, y);
			if(Define.g_bShareButon)
				Lib.ButtonCheck(m_FbButton, x, y);
		}
		else
		if(m_state == 8) {
			Lib.ButtonCheck(m_ItemBoxButton[0], x, y);
			Lib.ButtonCheck(m_ItemBoxButton[1], x, y);
			Lib.ButtonCheck(m_ItemBoxButton[2], x, y);
		}
		else
		if(m_state != 9){
			Lib.ButtonCheck(m_SkipButton, x, y);
		}
		
	}
		
	/**
	 * Loads art after init. The enemy skill animation's file name is built from the enemy skill
	 * id, so id 12 gives "skill_012". Tower images are loaded for each enemy cell's type, while
	 * the player's global buff animation is read from Define globals.
	 */
	void LoadData() 
	{
		String strFile = new String();
		
		strFile = String.format("skill_%03d", m_SpecialTowerSkill[1]);
		m_SptEnemyGlobalBuff	= GameState.g_SpriteManager.GetSprite("tower", strFile);
		Lib.AnxLoad(m_AniEnemyGlobalBuff, m_SptEnemyGlobalBuff, null, null, "tower", strFile);
				
		m_SptMap				= GameState.g_SpriteManager.GetSprite("pvp_bg");
		m_SptPvP				= GameState.g_SpriteManager.GetSprite("pvp_gui_%s", true);
		m_SptScore				= GameState.g_SpriteManager.GetSprite("pvp_game_score");
		m_SptReward				= GameState.g_SpriteManager.GetSprite("ui_game_reward_%s", true);
		m_SptStart				= GameState.g_SpriteManager.GetSprite("pvp_start");
		
		m_ResultText			= GameState.g_SpriteManager.GetSprite("ui_popup_result_%s", true);
		m_PvpEffecSpr			= GameState.g_SpriteManager.GetSprite("pvp_effect");
		m_sptFB					= GameState.g_SpriteManager.GetSprite("ui_share_fb");
		m_sprHomeHit			= GameState.g_SpriteManager.GetSprite("home_hit");
				
		Lib.AnxLoad(m_AniPvP, m_SptPvP, null, null, "ui", "pvp_gui", true);
		Lib.AnxLoad(m_AniScore, m_SptScore, null, null, "ui", "pvp_game_score");
		Lib.AnxLoad(m_AniReward, m_SptReward, m_SptScore, null, "ui", "ui_game_reward", true);
		Lib.AnxLoad(m_AniStart, m_SptStart, null, null, "ui", "pvp_start");
		Lib.AnxLoad(m_PvpEffecAni, m_PvpEffecSpr, null, null, "ui", "pvp_effect");
		Lib.AnxLoad(m_AniFB, m_sptFB, null, null, "ui", "ui_share_fb");

		m_sprResult = GameState.g_SpriteManager.GetSprite("mission_clear_%s", true);
		Lib.AnxLoad(m_aniResult, m_sprResult, null, null, "ui", "mission_clear", true);
		
		m_sprResultFx = GameState.g_SpriteManager.GetSprite("ui_result_fx");

		m_sprNumber = GameState.g_SpriteManager.GetSprite("gui_number");
		Lib.AnxLoad(m_aniNumber, m_sprNumber, null, null, "ui", "gui_number");

		for(int i = 0; i < 9; i++)
			Define.GLoadTowerImage(Define.GetTowerType(m_Tower[1][i].m_ID));

		// Starts both gauge animations at their end, so nothing plays before the first hit.
		m_iUserAttackFrame = m_AniPvP.GetFrameNumber(1);
		m_iEnemyAttackFrame = m_AniPvP.GetFrameNumber(1);
		
		m_WidgetItem.LoadDate();
	}


	
	/**
	 * Frees what LoadData loaded, plus every tower image flagged in Define.g_bLoadTower. keyUp
	 * calls it just before the loading screen takes over.
	 */
	void ReleaseData(){
		GameState.g_SpriteManager.DeleteSprite(m_SptMap);
		GameState.g_SpriteManager.DeleteSprite(m_SptPvP);
		GameState.g_SpriteManager.DeleteSprite(m_SptScore);
		GameState.g_SpriteManager.DeleteSprite(m_SptReward);
		GameState.g_SpriteManager.DeleteSprite(m_SptStart);
		GameState.g_SpriteManager.DeleteSprite(m_ResultText);
		GameState.g_SpriteManager.DeleteSprite(m_PvpEffecSpr);
		GameState.g_SpriteManager.DeleteSprite(m_sptFB);
		GameState.g_SpriteManager.DeleteSprite(m_sprHomeHit);
		GameState.g_SpriteManager.DeleteSprite(m_SptEnemyGlobalBuff);

		m_AniPvP.Delete();
		m_AniScore.Delete();
		m_AniReward.Delete();
		m_AniStart.Delete();
		m_PvpEffecAni.Delete();
		m_AniFB.Delete();
		m_AniEnemyGlobalBuff.Delete();

		GameState.g_SpriteManager.DeleteSprite(m_sprResult);
		m_aniResult.Delete();
		
		GameState.g_SpriteManager.DeleteSprite(m_sprResultFx);
		GameState.g_SpriteManager.DeleteSprite(m_sprNumber);
		m_aniNumber.Delete();
		
		m_WidgetItem.LoadDate();
		
		for( int i=0; i<Define.TOWER_TYPE_SIZE; i++ ){
			if(Define.g_bLoadTower[i]){
				Define.GReleaseTowerImage(i);
			}
		}
	}

	/**
	 * Places one tower at cell (x, y) of a team and derives its level, facing, HP and range. HP is
	 * the tower's base value 8 plus a research bonus: team 0 uses the player's research, and team
	 * 1 uses the research value at the opponent's passive level. m_EnemyUserIndex must already be
	 * set.
	 */
	void	SetTowerData( int iTeam, int iTowerNum, int iTowerID, int x, int y ){
		int iSlotIndex = 0;
		int iHP = 0;
		int iLv = 0;
		ItemInfo Temp_ItemInfo;
		
		m_Tower[iTeam][iTowerNum].m_ID = (short)iTowerID;
		
		int iGroup = GameState.g_UI_Research.GetResearchGroup(iTowerID);
		
		if( iTeam == 0 ){  // 아군 
			//슬롯 위치를 구해서 아이템 레벨을 구한다.
			iSlotIndex = (y * 3) + x;
			// For team 0 the cell equals the slot, so the level comes from the same inventory
			// item; item level 0 means tower level 1.
			Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iPVPSlot[iSlotIndex]);
			iLv = Temp_ItemInfo.GetLv()+1;
			m_Tower[iTeam][iTowerNum].m_Lv = iLv;
			
			m_Tower[iTeam][iTowerNum].m_Angle = 80.0f;
			m_Tower[iTeam][iTowerNum].m_ImgMirro = 0;
			m_Tower[iTeam][iTowerNum].m_Dir = 0;
			iHP = GameState.g_UI_Research.GetResearchValue(iGroup, 0); // 타워레벨 0번 체력 
		}
		else if( iTeam == 1 ){  // 적군
			// For team 1 this undoes TowerInit's mirroring to find the original slot: x 0 → column
			// 2, x 1 → column 1, x 2 → column 0. Example: (2, 1) gives slot 3, whose level is then
			// read.
			iSlotIndex = y*3;
			if( x == 0 ) iSlotIndex+=2; 
			if( x == 1 ) iSlotIndex+=1;
			
			iLv = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPLevel[iSlotIndex];
			m_Tower[iTeam][iTowerNum].m_Lv = iLv;
			
			// Starting facing: team 0 gets 80 degrees, team 1 gets 100 with image mirroring 16.
			// TowerDraw picks the direction from the absolute angle, so both start facing
			// direction 0.
			m_Tower[iTeam][iTowerNum].m_Angle = 100.0f;
			m_Tower[iTeam][iTowerNum].m_ImgMirro = 16;
			m_Tower[iTeam][iTowerNum].m_Dir = 4;
			
			// 상대 레벨로 PVP 체력 증가 하기  
			int iPassiveLv = GetRightTeamPassiveSkill(iGroup, 0);
			iHP = GameState.g_UI_Research.GetResearchValue(iGroup,0, iPassiveLv); 
		}
				
		m_Tower[iTeam][iTowerNum].m_Pos.m_x =x;
		m_Tower[iTeam][iTowerNum].m_Pos.m_y =y;

		m_Tower[iTeam][iTowerNum].m_AniFrame = 0;
		m_Tower[iTeam][iTowerNum].m_AtkFrame = 0;
		m_Tower[iTeam][iTowerNum].m_iStopTowerFrame = 0;
		m_Tower[iTeam][iTowerNum].m_EftFrame = 0;
		m_Tower[iTeam][iTowerNum].m_bEffBuild = true;
		m_Tower[iTeam][iTowerNum].m_State = 0;
		m_Tower[iTeam][iTowerNum].m_iAttackSpd = 0;

		m_Tower[iTeam][iTowerNum].m_iHP 		= TGame.GetTowerDefValue( m_Tower[iTeam][iTowerNum].m_ID, m_Tower[iTeam][iTowerNum].m_Lv, 8 ) + iHP;
					
		// The attack circle is centred on the cell. Its radius comes from TowerGetAtkRange, which
		// needs m_ID and m_Lv to be set first.
		m_Tower[iTeam][iTowerNum].m_AtkCircle.m_x = GetTowerPosX(iTeam, iTowerNum, 0);
		m_Tower[iTeam][iTowerNum].m_AtkCircle.m_y = GetTowerPosY(iTeam, iTowerNum, 0);
		
		for( int i=0; i<3; i++ ){
			m_Tower[iTeam][iTowerNum].m_missile[i].m_state = 0;
			m_Tower[iTeam][iTowerNum].m_missile[i].m_TargetUnitNum = -1;  // 타겟이 없다.			
		}
		// The tower type doubles as the index of its sound effect.
		m_Tower[iTeam][iTowerNum].m_sndEffect = Define.GetTowerType(iTowerID);
		
		m_Tower[iTeam][iTowerNum].m_AtkCircle.m_radius = TowerGetAtkRange( iTeam, iTowerNum ); 

	}
	
	
	
	
	/**
	 * Maps a research group and research index to the opponent's passive level. Callers pass index
	 * 0 (HP), 2 (block) or 3 (damage). Group 0 uses passive slots 0, 1 and 2 for those indexes,
	 * and group 1 uses slots 4, 3 and 5. Any other group or index gives level 0.
	 */
	int	GetRightTeamPassiveSkill( int iGroup, int iPassiveSkillIndex ){
		int	iResult = 0;
		
		if( iGroup == 0 ){
			
			switch (iPassiveSkillIndex){
			case 0:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[0];
				break;
			case 2:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[1];
				break;
			case 3:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[2];
				break;
			}
			
		}else if( iGroup == 1 ){ 
			
			switch (iPassiveSkillIndex){
			case 0:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[4];
				break;
				
			case 2:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[3];
				break;
			case 3:	
				iResult = TGame.g_PVPFightList[m_EnemyUserIndex].m_iPassiveSkillLv[5];
				break;
			}
		}
		
		return iResult;
	}
	
	/**
	 * Per-tick bookkeeping for every tower; skipped during a skill cast. It ticks timed hero
	 * skills and debuffs, charges towers and queues charged ones, advances tower animations, and
	 * returns finished attack or hit animations to idle. It also keeps the thunder loop sound in
	 * step with any thunder bolt in flight.
	 */
	void TowerUpdate(){
		int aniFrame = 0;
		int state;
		boolean res = false;
		
		if( m_state == 4 )
			return;

		for( int iTeam=0; iTeam<2; iTeam++ ){
			
			// A timed skill (10 or 13) stays active for its usable time in frames; then it turns
			// off and its counter resets.
			if( m_SpecialTowerSkillUse[iTeam] ){
				m_SpecialTowerSkillUseFrame[iTeam]++;
				
				if( m_SpecialTowerSkillUseFrame[iTeam] >= m_SpecialTowerSkillData[iTeam][2] ){
					m_SpecialTowerSkillUseFrame[iTeam] = 0;
					m_SpecialTowerSkillUse[iTeam] = false;
				}
				
			}
			
			for( int iTowerIndex=0; iTowerIndex<9; iTowerIndex++ ){
				// Runs before the existence check because it can destroy the tower. UpdateDebuff
				// ignores empty cells itself.
				UpdateDebuff(iTeam, iTowerIndex);
				
				//타워존재 여부.  
				if( m_Tower[iTeam][iTowerIndex].m_ID != -1 ){ 
					
					// A stunned or frozen tower (debuff slots 1 and 2) does not charge, animate or
					// enter the queue.
					if( m_Tower[iTeam][iTowerIndex].m_iDebuffTime[1] <= 0
							&& m_Tower[iTeam][iTowerIndex].m_iDebuffTime[2] <= 0 ){
						
						//공격 속도 증가 시키기.
						if( m_Tower[iTeam][iTowerIndex].m_iAttackSpd < TowerGetAtkSpeed( iTeam, iTowerIndex) ){
							// Charging pauses for every tower while any tower is attacking (state
							// 2) and adds one unit per other tick. Example: with an attack speed
							// of 60, a tower needs 60 ticks that are outside attacks, stuns and
							// casts.
							if( m_state != 2 )
								m_Tower[iTeam][iTowerIndex].m_iAttackSpd++;	
						}
						//공격 속도 충족 시키면 대기열에 넣기.
						else if( m_Tower[iTeam][iTowerIndex].m_iAttackSpd >= TowerGetAtkSpeed( iTeam, iTowerIndex) )
						{
							boolean Check = false;
							for( int index = 0 ; index < m_sAttackCount ; index ++ ){
								if( m_sAttackTeamQueue[index] == (short)iTeam &&
										m_sAttackTowerQueue[index] == (short)iTowerIndex )
								{
									Check = true;
								}
							}
								if( Check == false )
									PutAttackData( iTeam, iTowerIndex );
							}
						
						// The animation length in ticks is twice the frame count of the current
						// action; hit states 10–12 use idle action 0. A tower in state 2 gets 0,
						// so its frame resets every tick.
						if( m_Tower[iTeam][iTowerIndex].m_State != 2 ){
							state = m_Tower[iTeam][iTowerIndex].m_State;
							if( state == 10 || 
									state == 11 || 
									state == 12 ) state = 0;
							aniFrame = Define.GetTowerAniAction(m_Tower[iTeam][iTowerIndex].m_ID, state, 0);
							aniFrame = Define.g_AniTower[Define.GetTowerType(m_Tower[iTeam][iTowerIndex].m_ID)].GetFrameNumber(aniFrame); 
							aniFrame *= 2;
						}
						else {
							aniFrame = 0;
						}

						m_Tower[iTeam][iTowerIndex].m_AniFrame++;
						
						// At the end of an attack animation the tower returns to idle. Type 7 is
						// the exception: it stays in state 1 until its cooldown m_AtkFrame runs
						// out, which keeps its attack effect drawn.
						if( aniFrame*1 <= m_Tower[iTeam][iTowerIndex].m_AniFrame ){
							if( m_Tower[iTeam][iTowerIndex].m_State == 1 || m_Tower[iTeam][iTowerIndex].m_State == 2 )
							{
								if( Define.GetTowerType( m_Tower[iTeam][iTowerIndex].m_ID ) == 7 )
								{
									if( m_Tower[iTeam][iTowerIndex].m_AtkFrame <= 0 )
										m_Tower[iTeam][iTowerIndex].m_State = 0;
								}							
								else
								{
									m_Tower[iTeam][iTowerIndex].m_State = 0;
								}
							}
							
							
							m_Tower[iTeam][iTowerIndex].m_AniFrame = 0;
						}
						
						// Hit, miss and block reactions end once the shared m_iFrame passes 9,
						// about ten ticks into the post-attack pause.
						if( m_Tower[iTeam][iTowerIndex].m_State == 11 || m_Tower[iTeam][iTowerIndex].m_State == 12 || m_Tower[iTeam][iTowerIndex].m_State == 10 ){
							if( m_iFrame > 9 ){
								m_Tower[iTeam][iTowerIndex].m_State = 0;
							}
						}
						
						// True when the current attacker is a thunder type (5 or 30) whose first
						// bolt is in flight. It is only evaluated inside the tower loop, for a
						// tower that is present and not stunned.
						if( !res ){  
							
							if( m_sAttackTeam != -1 ){
								if( Define.GetTowerType( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID ) == 5 || 
										Define.GetTowerType( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID ) == 30 ){ 
									if( m_Tower[m_sAttackTeam][m_sAttackTower].m_missile[0].m_state == 1 )  
									res = true;
								}
							}
						}
						
					}
				}
			}
		}
		
		
		// Starts the loop sound when a bolt appears (but not while skipping) and stops it when no
		// bolt remains.
		if( m_bThunderSound ){
			if( !res ){
				GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");  
				m_bThunderSound = false;
			}
		}else{
			if(res && (!m_bSkip) ){
				if( !m_bSkip ){  	
					GameState.g_SpriteManager.PlayFx("sound_elf_thunder", true);
					
					m_bThunderSound = true;
				}
			}
		}
		
	}
	
	/**
	 * Drives the current attacker in state 2. It first waits out m_AtkFrame (the cooldown set when
	 * a shot fires) and m_iStopTowerFrame, then aims and fires through the Check*Collison helper
	 * for the attacker's type. The helpers are called on successive ticks: the first call starts
	 * the wind-up, and later calls fire once the tower's animation frame reaches 3.
	 */
	void TowerUnitCollision(){  
		int iTargetNum = 0;
		int iTargetTowerIndex;
		int iDefTeam;
		int	iTowerType;

		iDefTeam = GetDefenseTeam();

		if( m_state == 2 )
		{
			if( m_state != 4 )
			{
				//어택 프레임 
				if( m_Tower[m_sAttackTeam][m_sAttackTower].m_AtkFrame > 0 )
				{
					m_Tower[m_sAttackTeam][m_sAttackTower].m_AtkFrame--;
				}
				else if( m_Tower[m_sAttackTeam][m_sAttackTower].m_iStopTowerFrame > 0 )
				{
					m_Tower[m_sAttackTeam][m_sAttackTower].m_iStopTowerFrame--;
				}
				else
				{
					//예외처리 
					if( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID == -1 )
					{
						//애니메이션 중단 
						m_state = 3;
						m_iFrame = 0; 
					}
					else
					{
						iTowerType = Define.GetTowerType( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID );
						
						// Aura types 7, 8 and 9 do not shoot, so their turn ends at once.
						if( iTowerType == 8 || iTowerType == 9  || iTowerType == 7 )
						{
							m_state = 3;
							m_iFrame = 0; 
						}
						else
						{
							// Thunder types aim at up to three cells.
							if( iTowerType == 5 ||
								iTowerType == 30 )
							{  // 타겟을 세 개 사용한다.
								iTargetNum = 3;
							}

							// The target cell is chosen fresh on every call, so a target that dies
							// during the wind-up is replaced.
							iTargetTowerIndex = CheckTargetTower( m_sAttackTeam, m_sAttackTower, iDefTeam );   
							
							//이동 관련 타입 
							if( iTowerType == 5 || 
								iTowerType == 4 || 
								iTowerType == 26 ||
								iTowerType == 2 ||
								iTowerType == 12 ||
								iTowerType == 21 ||
								iTowerType == 13 ||
								iTowerType == 17 ||
								iTowerType == 18 ||
								
								iTowerType == 15 ||
								iTowerType == 30 ||
								iTowerType == 32 ||
								iTowerType == 36 ||
								iTowerType == 33  
							)
							{
								// While attacking, these types are drawn beside their target.
								// m_bTowerMove makes GetTowerPosX and GetTowerPosY use the
								// recorded target cell through GetMovePosX.
								m_Tower[m_sAttackTeam][m_sAttackTower].m_bTowerMove = true;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_sAttackTeam = (short)iDefTeam;
								m_Tower[m_sAttackTeam][m_sAttackTower].m_sAttackTower = (short)iTargetTowerIndex;
							}

							if( iTowerType == 4 || iTowerType == 33 )
							{
								CheckThronCollison( m_sAttackTeam, m_sAttackTower, iDefTeam, iTargetTowerIndex );							
							}
							else if( iTowerType == 5 ||
									iTowerType == 30)
							{
								CheckThunderCollison( m_sAttackTeam, m_sAttackTower, iDefTeam, iTargetTowerIndex, iTargetNum );	
							}
							else
							{	
								CheckCommonCollison( m_sAttackTeam, m_sAttackTower, iDefTeam, iTargetTowerIndex );							
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fires thunder bolts. Bolt 0 goes to the target, bolt 1 to the cell one row above (index - 3)
	 * and bolt 2 to the cell one row below (index + 3). Each is fired only if its cell exists and
	 * holds a tower and that bolt is not already flying. Example: target 4 gives bolts at 4, 1 and
	 * 7; target 1 gives bolts at 1 and 4 only.
	 */
	boolean CheckThunderCollison(int iTeam, int iTowerID, int iDefTeam, int iTargetID, int iTargetNum)
	{
		int iTempTargetID = 0;

		float   radian; // 라디안.
		
		Pos		missilePos		= new Pos();
		
		boolean res = true;
		
		//!===[Start]==================================
		if(m_Tower[iTeam][iTowerID].m_State == 0)
		{
			m_Tower[iTeam][iTowerID].m_State = 1;
			m_Tower[iTeam][iTowerID].m_AniFrame = 0;
			return res;
		}
		
		//!==[Fire]====================================
		if( m_Tower[iTeam][iTowerID].m_AniFrame < 3 ){
			return res;
		}
		
		//!===[Attack]=================================
		for( int i=0; i<iTargetNum; i++ ){
			if(m_Tower[iTeam][iTowerID].m_missile[i].m_state != 1){
				
				if( i == 0 )
				{
					if( iTargetID >= 0 )
					{
						if(m_Tower[iDefTeam][iTargetID].m_ID == -1)
							continue;
						
						iTempTargetID = iTargetID;
					}
				}
				else if( i == 1 )
				{
					if( iTargetID-3 >= 0 )
					{
						if(m_Tower[iDefTeam][iTargetID-3].m_ID == -1)
							continue;
						
						iTempTargetID = iTargetID-3;
					}
					else
						continue;
				}
				else if( i == 2 )
				{
					if( iTargetID+3 < 9 )
					{
						if(m_Tower[iDefTeam][iTargetID+3].m_ID == -1)
							continue;
						
						iTempTargetID = iTargetID+3;
					}
					else
						continue;
				}
				
				radian = SetTowerAngleToUnit(iDefTeam, iTempTargetID, iTeam, iTowerID, i);
				missilePos.m_x = GetTowerPosX(iTeam, iTowerID, 0);
				
				// Taller towers start their bolts higher: 44 px above the cell centre at level 1,
				// 60 at level 2, 80 at level 3 and 94 above that, plus a per-id offset from
				// ElfTowerThunder.
				if(m_Tower[iTeam][iTowerID].m_Lv == 1) missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 44;  
				else if(m_Tower[iTeam][iTowerID].m_Lv == 2) missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 60;  
				else if(m_Tower[iTeam][iTowerID].m_Lv == 3) missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 80;  
				else missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 94;  
				
				MissileDataSet( m_Tower[iTeam][iTowerID].m_missile[i], m_Tower[iTeam][iTowerID].m_Angle, radian, missilePos, iDefTeam, iTempTargetID );
				m_Tower[iTeam][iTowerID].m_missile[i].m_Pos.m_x = missilePos.m_x;
				m_Tower[iTeam][iTowerID].m_missile[i].m_Pos.m_y = missilePos.m_y + ElfTowerThunder.MissilePosY(m_Tower[iTeam][iTowerID].m_ID);
				
				// The cooldown equals the charge time and delays any further shot from this
				// attack.
				m_Tower[iTeam][iTowerID].m_AtkFrame = TowerGetAtkSpeed( iTeam, iTowerID );
			}
		}
		
		return false;
	}
	
	/**
	 * Two-step thorn attack. The first call records the target and the spike direction (0 for team
	 * 0, 1 for team 1). Later calls fire only if the target is unchanged, the wind-up has reached
	 * frame 3 and the spike is idle. The spike starts 40 px from the point in front of the target,
	 * shifted in the attack direction, on the target's row.
	 */
	boolean	CheckThronCollison(int iTeam, int iTowerID, int iDefTeam, int iTargetID)
	{
		int iDirection = 0;
		
		Pos missilePos = new Pos();
		
		float fAngle = 0.0f;  
		
		if( m_Tower[iTeam][iTowerID].m_State == 0 )
		{
			if( iTeam == 0 )
			{
				iDirection = 0;
				fAngle = 80.0f;
			}
			else if( iTeam == 1 )
			{
				iDirection = 1;
				fAngle = 80.0f;
			}
					
			m_Tower[iTeam][iTowerID].m_missile[0].m_Direction = iDirection; 
			m_Tower[iTeam][iTowerID].m_Angle = fAngle;
			
			m_Tower[iTeam][iTowerID].m_State = 1;
			m_Tower[iTeam][iTowerID].m_missile[0].m_TargetUnitNum = iTargetID;
			m_Tower[iTeam][iTowerID].m_AniFrame = 0;  

			return true;
		}
		else if( m_Tower[iTeam][iTowerID].m_State == 1 )
		{
			//이미 도착 했었다면? 다음 타겟을 선택 하라.
			if( m_Tower[iTeam][iTowerID].m_missile[0].m_TargetUnitNum != iTargetID  )
			{
				return false;
			}
			
			if( m_Tower[iTeam][iTowerID].m_AniFrame < 3 )
			{
				return true;
			}
			
			//발사체가 이미 발사 되었다면?
			if( m_Tower[iTeam][iTowerID].m_missile[0].m_state != 0 )  
			{
				return true;
			}
			
			//! 미사일 발사.
			missilePos.m_x = GetMovePosX(iDefTeam, m_Tower[m_sAttackTeam][m_sAttackTower].m_sAttackTower, Define.GetTowerType( m_Tower[m_sAttackTeam][m_sAttackTower].m_ID ));
			missilePos.m_y = GetTowerPosY(iDefTeam, m_Tower[m_sAttackTeam][m_sAttackTower].m_sAttackTower, 0);
			MissileDataSet( m_Tower[iTeam][iTowerID].m_missile[0], m_Tower[iTeam][iTowerID].m_Angle, 0.0f, missilePos, iDefTeam, iTargetID );
			m_Tower[iTeam][iTowerID].m_AtkFrame = TowerGetAtkSpeed( iTeam, iTowerID );
			if( m_Tower[iTeam][iTowerID].m_missile[0].m_Direction == 0 )
			{
				m_Tower[iTeam][iTowerID].m_missile[0].m_Pos.m_x =  missilePos.m_x + 40;
				m_Tower[iTeam][iTowerID].m_missile[0].m_Pos.m_y =  missilePos.m_y; 
			}
			else if( m_Tower[iTeam][iTowerID].m_missile[0].m_Direction == 1 )
			{
				m_Tower[iTeam][iTowerID].m_missile[0].m_Pos.m_x =  missilePos.m_x - 40;
				m_Tower[iTeam][iTowerID].m_missile[0].m_Pos.m_y =  missilePos.m_y; 
			}
			
			if(!m_bSkip)
				Lib.FxPlay(m_Tower[iTeam][iTowerID].m_sndEffect, false);			
			return true; 
		}
		return false;
	}
	
	/**
	 * Default single-shot attack. The first call aims and starts the wind-up. From animation frame
	 * 3 on, an idle missile is launched at the target from 30 px above the tower and the cooldown
	 * is set. Returns false while a missile is still flying.
	 */
	boolean	CheckCommonCollison(int iTeam, int iTowerID, int iDefTeam, int iTargetID){
		Pos missilePos = new Pos();
		
		if( m_Tower[iTeam][iTowerID].m_State == 0 ){
			SetTowerAngleToUnit(iDefTeam, iTargetID, iTeam, iTowerID, 0);

			m_Tower[iTeam][iTowerID].m_State = 1;
			m_Tower[iTeam][iTowerID].m_AniFrame = 0;  
	
			return true;
		}
		else if( m_Tower[iTeam][iTowerID].m_AniFrame >= 3 ){ 
			//발사체가 이미 발사 되었다면?
			if( m_Tower[iTeam][iTowerID].m_missile[0].m_state == 0 ){

				float radian = SetTowerAngleToUnit(iDefTeam, iTargetID, iTeam, iTowerID, 0);
				
				missilePos.m_x = GetTowerPosX(iTeam, iTowerID, 0);
				missilePos.m_y = GetTowerPosY(iTeam, iTowerID, 0) - 30;
				MissileDataSet( m_Tower[iTeam][iTowerID].m_missile[0], m_Tower[iTeam][iTowerID].m_Angle, radian, missilePos, iDefTeam, iTargetID );

				
				m_Tower[iTeam][iTowerID].m_AtkFrame = TowerGetAtkSpeed( iTeam, iTowerID );
				
				// Ice types 28 and 23 freeze on a roll. If Lib.RandomNext() % 100 is at or below
				// the tower's value 4, the missile is marked, and MissileUpdate then adds freeze
				// debuff slot 2 on impact.
				if( ( Define.GetTowerType( m_Tower[iTeam][iTowerID].m_ID ) == 28 ||
						Define.GetTowerType( m_Tower[iTeam][iTowerID].m_ID ) == 23 )  
						&&  (Lib.RandomNext() % 100) <= TGame.GetTowerDefValue(m_Tower[iTeam][iTowerID].m_ID, 
								 m_Tower[iTeam][iTowerID].m_Lv, 4) ){
					
					m_Tower[iTeam][iTowerID].m_missile[0].m_bFreeze = true;
				}
								
				if(!m_bSkip)
					Lib.FxPlay(m_Tower[iTeam][iTowerID].m_sndEffect, false);
			}
			else {
				return false;
			}
		}
		else {
			return true;
		}
		
		return true;
	}
	



	
	/**
	 * Draws one tower and its overlays: attack markers, aura ring, body, type-7 effect, debuffs,
	 * build effect, bars and any active hero buff. Facing comes from |m_Angle|: below 70 gives
	 * direction 1, below 140 gives 0, and anything else gives 2, so the starting angles 80 and 100
	 * both face 0.
	 */
	void TowerDraw(int iTeam, int iTowerID)
	{
		int iDir;
		
		if(Math.abs(m_Tower[iTeam][iTowerID].m_Angle) < 70)
		{
			iDir = 1;
		}
		else if(Math.abs(m_Tower[iTeam][iTowerID].m_Angle) < 140)
		{
			iDir = 0;
		}
		else
		{
			iDir = 2;
		}
		
		int iX;
		int iY;
		int iOffsetX = 0;

		iX = GetTowerPosX(iTeam, iTowerID, 0);
		iY = GetTowerPosY(iTeam, iTowerID, 0);
		
		// Only ids 0–185 are drawn. Ids from 186 up, which ProcTowerBuff and TowerAtkDamage also
		// treat separately, draw nothing here.
		if(m_Tower[iTeam][iTowerID].m_ID >= 0 && m_Tower[iTeam][iTowerID].m_ID < 186)
		{
			if(m_state == 2)
			{
				// During an attack the attacker gets marker 21. A defender that is a missile's
				// target gets markers 20 and 19, and a defender inside the attack pattern around a
				// missile's target gets marker 20.
				if(m_sAttackTeam == iTeam && m_sAttackTower == iTowerID)
				{
					Lib.GAniFrameDraw(m_AniPvP, iX, iY, 21, 0, 255, 1.0f, 0, false);	
				}
				else if(m_sAttackTeam != iTeam)
				{
					for(int k = 0; k < 3; ++k)
					{
						if(m_Tower[m_sAttackTeam][m_sAttackTower].m_missile[k].m_TargetUnitNum == iTowerID)
						{
							Lib.GAniFrameDraw(m_AniPvP, iX, iY, 20, 0, 255, 1.0f, 0, false);
							Lib.GAniFrameDraw(m_AniPvP, iX, iY, 19, m_Tower[iTeam][iTowerID].m_AniFrame % 7, 255, 1.0f, 0, false);
							
							break;
						}
						else 
						{
							if(CheckAttackTower(m_sAttackTeam, m_sAttackTower, m_Tower[m_sAttackTeam][m_sAttackTower].m_missile[k].m_TargetUnitNum, iTowerID))
							{
								Lib.GAniFrameDraw(m_AniPvP, iX, iY, 20, 0, 255, 1.0f, 0, false);
								
								break;
							}
						}
					}
				}
			}
			
			if(m_Tower[iTeam][iTowerID].m_ID < 186)
			{
				// The ring comes from GetTowerBuffImg: 0 for a speed aura, 1 for a power aura, 2
				// for any other aura or several.
				int iImg = GetTowerBuffImg(iTeam, iTowerID);

				if(iImg > -1 )
				{
					if(iImg == 0)
					{
						Lib.GAniFrameDraw(Define.g_AniTower[9], iX, iY, 5, m_iBuffRangeAniFrame/2 , 255, 1.2f, 0, true);
					}
					else if(iImg == 1)
					{
						Lib.GAniFrameDraw(Define.g_AniTower[8], iX, iY, 5, m_iBuffRangeAniFrame/2, 255, 1.2f, 0, true);
					}	
					else if(iImg == 2)
					{
						Lib.GAniFrameDraw(Define.g_AniTower[9], iX, iY, 6, m_iBuffRangeAniFrame/2, 255, 1.2f, 0, true);
					}
				}
			}
			
			if(m_Tower[iTeam][iTowerID].m_State != 11 && m_Tower[iTeam][iTowerID].m_State != 12 && m_Tower[iTeam][iTowerID].m_State != 10)
			{
				TAni pAni = Define.g_AniTower[Define.GetTowerType(m_Tower[iTeam][iTowerID].m_ID)];
				int iAniAction = Define.GetTowerAniAction(m_Tower[iTeam][iTowerID].m_ID, m_Tower[iTeam][iTowerID].m_State, iDir);
				Lib.GAniFrameDraw(pAni, iX, iY, iAniAction, m_Tower[iTeam][iTowerID].m_AniFrame / 2, 255, 1.2f, 0, true, m_Tower[iTeam][iTowerID].m_ImgMirro);
			}
			else
			{
				// Reactions: a miss (11) steps 10 px away from the middle, a hit (10) shakes 4 px
				// on alternate frames, and a block (12) is drawn in place.
				if(m_Tower[iTeam][iTowerID].m_State == 11)
				{
					if(iTeam == 0)
					{
						iOffsetX = -10;
					}
					else
					{
						iOffsetX = 10;
					}
				}
				else if(m_Tower[iTeam][iTowerID].m_State == 10)
				{
					iOffsetX = m_iFrame % 2 * 4;
				}
				
				TAni pAni = Define.g_AniTower[Define.GetTowerType(m_Tower[iTeam][iTowerID].m_ID)];
				int iAniAction = Define.GetTowerAniAction(m_Tower[iTeam][iTowerID].m_ID, 0, iDir);
				Lib.GAniFrameDraw(pAni, iX + iOffsetX, iY, iAniAction, m_Tower[iTeam][iTowerID].m_AniFrame / 2, 255, 1.2f, 0, true, m_Tower[iTeam][iTowerID].m_ImgMirro);
				
			}
			
			// Type 7 keeps a looping effect while attacking; its frame is derived from 24 minus
			// the remaining cooldown.
			if(m_Tower[iTeam][iTowerID].m_State == 1 && Define.GetTowerType(m_Tower[iTeam][iTowerID].m_ID) == 7)
			{
				int iMaxFrame = Define.g_AniMissileEffect[7].GetFrameNumber(0);
				
				Lib.GAniFrameDraw(Define.g_AniMissileEffect[7], iX, iY, 0, (24 - m_Tower[iTeam][iTowerID].m_AtkFrame)/2 % iMaxFrame, 255, 1.2f, 0, true);
			}
			
			// Debuff
			DrawDebuff(iTeam, iTowerID, iX, iY, 1.2f);
			
			//---------------------------------------
			// 이펙트
			
			// 건설
			if(m_Tower[iTeam][iTowerID].m_bEffBuild)
			{
				// The build effect plays once after placement and shares m_EftFrame with the
				// upgrade effect.
				Lib.GAniFrameDraw(Define.g_AniUpEffect, iX, iY, 0, m_Tower[iTeam][iTowerID].m_EftFrame, 255, 1.2f, 0, true);
				if(m_Tower[iTeam][iTowerID].m_EftFrame < Define.g_AniUpEffect.GetFrameNumber(0))
				{
					m_Tower[iTeam][iTowerID].m_EftFrame++;
				}
				else
				{
					m_Tower[iTeam][iTowerID].m_bEffBuild = false;
				}
			}
			
			// 업그레이드
			if(m_Tower[iTeam][iTowerID].m_bEffUpgrade)
			{
				if(m_Tower[iTeam][iTowerID].m_EftFrame < 18)
				{
					m_Tower[iTeam][iTowerID].m_EftFrame++;
				}
				else
				{
					m_Tower[iTeam][iTowerID].m_bEffUpgrade = false;
				}
			}
			
			// Tower HP Bar
			TowerHPBarDraw(iX, iY, iTeam, iTowerID);
			
			DrawHeroGlobalBuff(iTeam, iX, iY);
			
		}
	}
	
	/**
	 * Draws two 84-px bars above the tower. The first shows HP against the base max HP (value 8,
	 * without the research bonus); the second shows attack charge against TowerGetAtkSpeed. The
	 * charge bar uses frame 4 when slowed (debuff 0), 2 when stunned (debuff 1), and 3 otherwise.
	 * Team 1's HP bar uses frame 52 instead of 14. A badge shows the attack kind: m_atkState 1, 2,
	 * 4 map to frames 1, 2, 3, and any other value to 0.
	 */
	void TowerHPBarDraw(int iX, int iY, int iTeam, int iTowerID)
	{
		int iHpBarSpr = 14;
		int iCoolBarSpr = 3;
		if(iTeam ==1)
		{
			iHpBarSpr = 52 ;
		}
		Lib.GAniFrameDraw(m_AniPvP, iX, iY, 6, 0, 255, 1.0f, 0, true);
		Lib.GAniFrameDraw(m_AniPvP, iX, iY+8, 6, 0, 255, 1.0f, 0, true);

		SArea pPutArea = new SArea();
		m_SptPvP.GetFrameWidth(iHpBarSpr);
		int iH = m_SptPvP.GetFrameHeight(iHpBarSpr);
		
		// 바의 가로 길이는 84 픽셀 고정
		pPutArea.Left = 0;
		pPutArea.Top = 0;
		pPutArea.Width = Lib.imagePercentage(m_Tower[iTeam][iTowerID].m_iHP, TGame.GetTowerDefValue(m_Tower[iTeam][iTowerID].m_ID, m_Tower[iTeam][iTowerID].m_Lv, 8), 84);
		pPutArea.Height = iH;
		

		m_SptPvP.PutArea(iX - 35 - TGame.g_CameraX, iY - 107 - TGame.g_CameraY, iHpBarSpr, pPutArea, -1, 1.0f, 0, 0);


		pPutArea.Left = 0;
		pPutArea.Top = 0;
		pPutArea.Width = 84 - Lib.imagePercentage(TowerGetAtkSpeed(iTeam, iTowerID) - m_Tower[iTeam][iTowerID].m_iAttackSpd, TowerGetAtkSpeed(iTeam, iTowerID), 84);

		pPutArea.Height = iH;

		if(m_Tower[iTeam][iTowerID].m_iDebuffTime[0] > 0){
			iCoolBarSpr = 4 ;
		}
		else if(m_Tower[iTeam][iTowerID].m_iDebuffTime[1] > 0)
		{
			iCoolBarSpr = 2 ;
		}
		

		m_SptPvP.PutArea(iX - 35 - TGame.g_CameraX, iY - 99 - TGame.g_CameraY, iCoolBarSpr, pPutArea, -1, 1.0f, 0, 0);
		
		//공격패턴
		if(Define.g_TowerData[m_Tower[iTeam][iTowerID].m_ID].m_atkState == 1)
		{
			Lib.GAniFrameDraw(m_AniPvP, iX, iY, 8, 1, 255, 1.0f, 0, true);	
		}
		else if(Define.g_TowerData[m_Tower[iTeam][iTowerID].m_ID].m_atkState == 2)
		{
			Lib.GAniFrameDraw(m_AniPvP, iX, iY, 8, 2, 255, 1.0f, 0, true);	
		}
		else if(Define.g_TowerData[m_Tower[iTeam][iTowerID].m_ID].m_atkState == 4)
		{
			Lib.GAniFrameDraw(m_AniPvP, iX, iY, 8, 3, 255, 1.0f, 0, true);	
		}
		else
		{
			Lib.GAniFrameDraw(m_AniPvP, iX, iY, 8, 0, 255, 1.0f, 0, true);	
		}		
	}
	
	
	/**
	 * Result animation for state 6 over a dark overlay. update advances m_iRewardAniFrame and
	 * leaves the state when the animation ends.
	 */
	void GameResultAniDraw()
	{
		if(m_state == 6)
		{
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 200), false);
			
			// 이겼다면
			if(m_iWinTeam == 0)
			{
				Lib.GAniFrameDraw(m_aniResult, 0, 0, 0, m_iRewardAniFrame, 255, 1.0f, 0, false);
			}
			// 졌다면
			else if(m_iWinTeam == 1)
			{
				Lib.GAniFrameDraw(m_aniResult, 0, 0, 1, m_iRewardAniFrame, 255, 1.0f, 0, false);
			}
		}
	}
	
	/**
	 * Score screen for state 7 after the end. On a win, five copies of the light rays, 36° apart,
	 * turn 1° per frame. The point total, the sign (frame 13 for minus, 12 for plus), the absolute
	 * change and the brackets come from the number sheet. The share button appears only on a win
	 * with a logged-in session and is greyed out when sharing is off.
	 */
	void GameEndDraw()
	{
		if(m_state == 7)
		{
			if(m_bGameEnd)
			{
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 180), false);
				
				// 이겼다면
				if(m_iWinTeam == 0)
				{
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, (m_iResultFrame % 360) * 1.0f, false, 8);
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, ((m_iResultFrame + 36) % 360) * 1.0f, false, 8);
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, ((m_iResultFrame + 72) % 360) * 1.0f, false, 8);
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, ((m_iResultFrame + 108) % 360) * 1.0f, false, 8);
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, ((m_iResultFrame + 144) % 360) * 1.0f, false, 8);
				}
		
				Lib.GAniFrameDraw(m_AniScore, 0, 0, 0, 0, 255, 1.0f, 0, false);
		
				//점수
				m_AniScore.GetFrameNumber(2);

				Lib.DrawNumber(m_aniNumber, 661, 341, 3, Define.g_MyData.m_iPVPPoint, 24, 1, 255, 1.0f, false);
			
				Lib.DrawNumber(m_aniNumber, 757, 341, 8, Math.abs(m_iGetPoint), 24, 1, 255, 1.0f, false);
			
				if(m_iGetPoint < 0 )
				{
					Lib.GAniFrameDraw(m_aniNumber, 708, 341, 1, 13, 255, 1.0f, 0, false);
				}
				else
				{
					Lib.GAniFrameDraw(m_aniNumber, 708, 341, 1, 12, 255, 1.0f, 0, false);
				}
				
				Lib.GAniFrameDraw(m_aniNumber, 689, 341, 1, 10, 255, 1.0f, 0, false);
				Lib.GAniFrameDraw(m_aniNumber, 792, 341, 1, 11, 255, 1.0f, 0, false);
				
				// 이겼다면
				if(m_iWinTeam == 0)
				{
					Lib.GImageDraw(m_ResultText, 640, 205, 0, -1, 1.0f, 0, false, 8);
				}
				// 졌다면
				else if(m_iWinTeam == 1)
				{
					Lib.GImageDraw(m_ResultText, 640, 205, 1, -1, 1.0f, 0, false, 8);
				}
				
				Lib.DrawNumber(m_AniScore, 717, 352, 8, Define.g_MyData.m_iPVPPoint, 25, 3, 255, 1.0f, false);
						
				Lib.GAniFrameDraw(m_AniScore, 0, 0, 2, m_ScoreButton.m_Press, 255, 1.0f, 0, false);
				Lib.ExStringDraw(Define.g_TextData[1119], 640, 302, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 8, 36);
		
				Lib.ExStringDraw(Define.g_TextData[787], 640, 461, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 35);

				if(FacebookManager.IsLogIn() && (m_iWinTeam == 0))
				{
					// 공유 버튼
					if(Define.g_bShareButon)
					{
						Lib.GAniFrameDraw(m_AniFB, 728, 435, 0, m_FbButton.m_Press, 255, 1.0f, 0, false);
					}
					else
					{
						Lib.GAniFrameDraw(m_AniFB, 728, 435, 1, 0, 255, 1.0f, 0, false);
					}
					
					Lib.ExStringDraw(Define.g_TextData[1309], 802, 463, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7, 25);
				}
				
				// The win banner plays once while m_iEndFrame rises in update.
				if(m_iWinTeam == 0 && m_iEndFrame < m_AniScore.GetFrameNumber(1))
				{
					Lib.GAniFrameDraw(m_AniScore, 0, 0, 1, m_iEndFrame, 255, 1.0f, 0, false);
				}
			}
		}
	}
	// 상자 출력	
	void GameItemBoxDraw()
	{
			// State 8 shows three closed boxes looping their idle animation. In state 9 the chosen
			// box opens first, playing its opening action over the item icon for the first
			// aniframe ticks. The other two stay closed until m_iRewardFrame passes aniframe, then
			// open over the next aniframe ticks. Example with 20 frames: the chosen box opens on
			// ticks 0–19 and the others on ticks 21–39.
			if(m_state == 8)
			{
				if(m_iWinTeam == 0)
				{
			
					int aniframe = m_AniReward.GetFrameNumber(1);
					
					Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 80), false);
					Lib.GAniFrameDraw(m_AniReward, 0, 0, 3, 0, 255, 1.0f, 0, false);
					Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[0], m_iRewardBoxY, 1, m_iRewardFrame % aniframe, 255, 1.0f, 0, false);
					Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[1], m_iRewardBoxY, 1, m_iRewardFrame % aniframe, 255, 1.0f, 0, false);
					Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[2], m_iRewardBoxY, 1, m_iRewardFrame % aniframe, 255, 1.0f, 0, false);
				}

			}
			
			
			if(m_state == 9)
			{		
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 80), false);
	
				// 선택한 상자를 먼저 열고, 나머지 상자는 그 뒤에 연다
				for(int i = 0; i < 3; ++i)
				{
					int iID = m_asItemID[i];
					int iCount = m_asItemCount[i];
	
					if(i == m_iSelectBox)
					{
						int aniframe = m_AniReward.GetFrameNumber(2);
						
						Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 5, 0, 255, 1.0f, 0, false);
						

						m_WidgetItem.SetItemId(iID);
						m_WidgetItem.SetItemCount(iCount);
		
						m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
						m_WidgetItem.Draw(m_iRewardBoxX[i],  m_iRewardBoxY, 1.0f);
						
						if(aniframe * 1 > m_iRewardFrame)
						{
							Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 2, m_iRewardFrame/1 % aniframe, 255, 1.0f, 0, false);
						}
						
							
					}
					else
					{
						int aniframe = m_AniReward.GetFrameNumber(2);
						if(aniframe * 1 < m_iRewardFrame)
						{
							Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 5, 0, 255, 1.0f, 0, false);
							
							

							m_WidgetItem.SetItemId(iID);
							m_WidgetItem.SetItemCount(iCount);
			
							m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
							m_WidgetItem.Draw(m_iRewardBoxX[i],  m_iRewardBoxY, 1.0f);
							
							if(aniframe * 1 * 2 > m_iRewardFrame)
							{
								Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 2, ((m_iRewardFrame - aniframe * 1)/1) % aniframe, 255, 1.0f, 0, false);
							}
						}
						else
						{
							Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 2, 0, 255, 1.0f, 0, false);
						}
					}
				}
	
			}
			
			
	}
	
	/**
	 * Start countdown over a dark overlay. Reaching frame 43 switches to state 1 from inside draw,
	 * so the fight starts only after this has been drawn.
	 */
	void StartReadyDraw()
	{
		if(m_state == 0)
		{
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 160), false);
			Lib.GAniFrameDraw(m_AniStart, 0, 0, 0, (m_iFrame /1) % 43 , 255, 1.0f, 0, false);
			
			if(m_iFrame /1 == 43)
			{
				m_state = 1;

			}
		}
	}
	
	/**
	 * Launches a missile: marks it flying and sets its start and current position. It also stores
	 * the vector and straight-line distance to the target cell's centre; the ±40 box around the
	 * target averages back to that centre. m_Frame starts at 1. Example: start (270, 330) and
	 * target (760, 360) give vector (490, 30) and distance 490.
	 */
	void MissileDataSet(Missile missile, float fAngle, float fRadian, Pos startPos, int iTargetTeam, int iTargetID)
	{
		missile.m_Angle = fAngle;
		missile.m_BoomerangAngle = 0;
		missile.m_Radian = fRadian;

		// 상태를 변경한다.
		missile.m_state = 1;

		// 미사일 시작점을 설정한다.
		missile.m_StartPos.m_x = startPos.m_x;
		missile.m_StartPos.m_y = startPos.m_y;

		// 미사일 위치에 시작점을 대입시킨다.
		missile.m_Pos.m_x = missile.m_StartPos.m_x;
		missile.m_Pos.m_y = missile.m_StartPos.m_y;

		// 타겟 중심까지의 벡터를 구한다.
		int iX = GetTowerPosX(iTargetTeam, iTargetID, 0) - 40;
		int iY = GetTowerPosY(iTargetTeam, iTargetID, 0) - 40;
		int iW = GetTowerPosX(iTargetTeam, iTargetID, 0) + 40;
		int iH = GetTowerPosY(iTargetTeam, iTargetID, 0) + 40;
		missile.m_Vector.m_x = ((iW - iX) / 2 + iX) - missile.m_StartPos.m_x;
		missile.m_Vector.m_y = ((iH - iY) / 2 + iY) - missile.m_StartPos.m_y;
		missile.m_TotalDistance = (int) Math.sqrt((float) (missile.m_Vector.m_x * missile.m_Vector.m_x) + (missile.m_Vector.m_y * missile.m_Vector.m_y));

		missile.m_AniFrame = 0;
		missile.m_Frame = 1;

		missile.m_TargetUnitNum = iTargetID;
	}
	
	/**
	 * Frees a missile and ends the attack phase: every release switches to state 3 with m_iFrame
	 * 0, which starts the 14-frame pause.
	 */
	void MissileDataRelease(Missile missile)
	{
		missile.m_state = 0;
		missile.m_TargetUnitNum = -1;
		missile.m_AniFrame = 0;
		missile.m_bFreeze = false;

		m_state = 3;
		m_iFrame = 0;
	}


    // Per-frame update of the missiles of the currently attacking tower: moves them by tower type,
    // applies damage and debuffs on arrival, and advances their animation.
    void MissileUpdate()
    { 
        int iAttackTeam = m_sAttackTeam;
        int iTowerIndex = m_sAttackTower;
        short sDefenseTeam = GetDefenseTeam();
        int iTowerType;

        if(m_state == 4 || iAttackTeam == -1 || m_Tower[iAttackTeam][iTowerIndex].m_ID == -1)
        {
        	return;
        }
		// Each branch below resolves one type's flight and, when its attack lands, calls
		// SetAttackCount once.
		for(int k = 0; k < 3; k++)//미사일의 갯수는 최대3개
		{
			if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 0)
				continue;

         // 공격 중이던 적의 좌표를 기억
            int iTargetIndex = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TargetUnitNum;
            if(iTargetIndex == -1)	
                continue;
 			// Caculate Target's Store Position;
            int iCannonPosX = GetTowerPosX(sDefenseTeam, iTargetIndex,0) -GetTowerPosX(iAttackTeam, iTowerIndex,0);
            int iCannonPosY = GetTowerPosY(sDefenseTeam, iTargetIndex,0)-GetTowerPosY(iAttackTeam, iTowerIndex,0);
            iTowerType = Define.GetTowerType(m_Tower[iAttackTeam][iTowerIndex].m_ID);
            if(iTowerType == 3 ||		
               iTowerType == 0 ||	// 적을 백터를 구함.
               iTowerType == 1 ||		// 벡터에 따라 미사일을 이동시킨다.
               iTowerType == 14 || 
               iTowerType == 27 || 
               iTowerType == 24 ||
               iTowerType == 25 ||
               iTowerType == 20 ||
               iTowerType == 28  ||
               iTowerType == 23 ||
               iTowerType == 6 ||
               iTowerType == 16 ||
               iTowerType == 13 ||
               iTowerType == 31 ||
            	    iTowerType == 37 ||
               	iTowerType == 38
            )
            {
	            // Straight-flight types move 50 px per tick along that angle, measured from
	            // vertical. Example: a target level with the attacker and to its right (dy 0)
	            // gives angle π/2 and direction 2, so x grows by 50 and y stays the same.
	            float Angle = (float)Math.atan2(Math.abs(iCannonPosX), Math.abs(iCannonPosY));
	            
	            switch(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction)//디렉션번호에 의해서 x,y의 각도의 값이 각각 달라진다.
	              {
	                case 1:
	            	   m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -= (int) (50.0 *(Math.sin(Angle)));// 날라가는 X축 
		               m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y -= (int)(50.0 * (Math.cos(Angle)));// 날라가는 y축
	                   break;
	                case 2:
	            	   m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x += (int) (50.0 *(Math.sin(Angle)));// 날라가는 X축 
		               m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y -= (int) (50.0 * (Math.cos(Angle)));// 날라가는 y축
	            	   break;
	                case 3:
	            	   m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -= (int)(50.0 *(Math.sin(Angle)));// 날라가는 X축 
		               m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y += (int)(50.0 * (Math.cos(Angle)));// 날라가는 y축
	            	   break;
	                case 4:
	            	   m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x += (int) (50.0 *(Math.sin(Angle)));// 날라가는 X축 
		               m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y += (int) (50.0 * (Math.cos(Angle)));// 날라가는 y축
	            	   break;
	              }	            
	            
	            // A hit is a missile point inside a 160-px box around the target centre. A missile
	            // that leaves the map (past -50 or past 80 * 15 + 50 = 1250 px) is released
	            // without damage and without a gauge count.
	            m_TargetTowerBox.m_x = GetTowerPosX(sDefenseTeam, iTargetIndex,0) - 80;//적의 크기 x축 증가
	            m_TargetTowerBox.m_y = GetTowerPosY(sDefenseTeam, iTargetIndex,0) - 80;	//적의 크기 y축 증가
	            m_TargetTowerBox.m_w = GetTowerPosX(sDefenseTeam, iTargetIndex,0) + 80;
	            m_TargetTowerBox.m_h = GetTowerPosY(sDefenseTeam, iTargetIndex,0)+ 80;
	          
			   if(Lib.PointBoxCollision(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos, m_TargetTowerBox))
				{
					// Types 27, 24 and 31 splash around the target and also hit it directly below.
					if(iTowerType == 27 || iTowerType == 24 || iTowerType == 31)
					{
						TowerSplashDamage(iAttackTeam, iTowerIndex,k, -1);
					}
			  		
					if(iTowerType == 25 || iTowerType == 20)
					{
						// Types 25 and 20 land for 0 direct damage; TowerAtkDamage turns the hit
						// into a 130-tick burn instead.
						TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					}
					else if(iTowerType == 28 || iTowerType == 23)
					{
						if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_bFreeze)
						{
							// The freeze lasts the attacker's value 3 in ticks.
							AddDebuff(sDefenseTeam,iTargetIndex, 2, TGame.GetTowerDefValue(m_Tower[iAttackTeam][iTowerIndex].m_ID, m_Tower[iAttackTeam][iTowerIndex].m_Lv, 3), 0, 0);
						}
						TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					}
					else if(iTowerType == 6)
					{
						TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					}
					else
					{
						TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					}
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
			   }// 방향에 따라 이동후 좌표가 캐릭터의 박스와 충돌처리.
			   if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x < -50//왼쪽으로 가다가 -50에서 제한
			   || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x > 80*m_MapWidthCnt+50
			   || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y < -50
			   || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y > 80*m_MapHeightCnt+50)
			   {
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
			   }
            }
            // Thunder bolts stay at their targets, re-aim the tower every tick, and strike after
            // 16 ticks of charge (m_Frame 1 to 17). The gauge counts once per volley: on the last
            // flying bolt's strike, which is bolt 2 or any bolt whose next slot is idle.
            if(iTowerType == 5 || iTowerType == 30)//충전 (사격 직전 상태동안 애니메이션 변화 없음)
            {
				// 포신 각도 설정해주고,
            	SetTowerAngleToUnit(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, k);
	
            	m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame++;//미사일 후레임 증가
								
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame > 16)		//미사일 충전
				{
					
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame =1;
					
                    TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					if(k == 2)
						SetAttackCount(iAttackTeam);
					else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k + 1].m_state != 1)
						SetAttackCount(iAttackTeam);
				}
            }
			else if(iTowerType == 10)
			{
				// Type 10 hits on its first update. It then stuns when its value 4 is at or above
				// Lib.RandomNext() % 100, for value 3 ticks.
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 1)	//사용중일때
				{
					TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
					// 확률에 따라 디버프 추가
					if(m_Tower[sDefenseTeam][iTargetIndex].m_ID != -1
							&& TGame.GetTowerDefValue(m_Tower[iAttackTeam][iTowerIndex].m_ID, m_Tower[iAttackTeam][iTowerIndex].m_Lv, 4) >= Lib.RandomNext() % 100)
					{
						AddDebuff(sDefenseTeam, iTargetIndex, 1, TGame.GetTowerDefValue(m_Tower[iAttackTeam][iTowerIndex].m_ID, m_Tower[iAttackTeam][iTowerIndex].m_Lv, 3), 0, 0);
					}
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 35)
			{
				// Type 35 strikes every defending tower at once.
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 1)	//사용중일때
				{
					TowerAllDamage(iAttackTeam, iTowerIndex, iTargetIndex);
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 11 || iTowerType == 34)
			{
				// Types 11 and 34 drop on the target: the missile is placed 40 px above it, and
				// the splash passes the target index so that other cells take the configured
				// hammer splash rate.
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 1)	//사용중일때
				{
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x = GetTowerPosX(sDefenseTeam, iTargetIndex,0); 
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y = GetTowerPosY(sDefenseTeam, iTargetIndex,0)-40;
					TowerSplashDamage(iAttackTeam, iTowerIndex, k, iTargetIndex);	//데미지줌(대상, 공격타워, 미사일번호,...)
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 12)
			{		
				// Boomerang: it flies 50 px per tick away from its owner while m_Frame is below
				// 20, then comes back, and is released at 40. Until m_Frame 38 it damages every
				// defender whose box it overlaps in that tick, so one tower can be hit on several
				// ticks.
				TowerGetAtkRange(iAttackTeam, iTowerIndex);
				int missile_speed = 50;

				if(iAttackTeam == 0)
				{
					if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame < 20)
					{
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x +=missile_speed;
					}
					else
					{
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -= missile_speed;
					}
				}
				else if(iAttackTeam == 1)
				{
					if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame < 20)
					{
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -=missile_speed;
					}
					else
					{
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x += missile_speed;
					}
				}
					
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame++;

				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame >= 40 )
				{
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame < 38)
				{
					TowerBoomerangDamage(m_Tower[iAttackTeam][iTowerIndex].m_missile[k], sDefenseTeam, iAttackTeam, iTowerIndex);
				}
			}
			else if(iTowerType == 15)
			{				
				// Type 15 sweeps one way at 50 px per tick, damaging whatever it overlaps. It is
				// released when m_Frame reaches 15, after 14 moves.
				int missile_speed = 50;

				if(iAttackTeam == 0)
				{
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x +=missile_speed;
				}
				else if(iAttackTeam == 1)
				{
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x -=missile_speed;
				}
					
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame++;
				
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame >= 15 )
				{
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame < 15)
				{
					TowerBoomerangDamage(m_Tower[iAttackTeam][iTowerIndex].m_missile[k], sDefenseTeam, iAttackTeam, iTowerIndex);
				}
			}
			else if( iTowerType == 4||iTowerType == 33)
			{				
				// The thorn spike hits when its animation frame is 5 and damages the target's
				// whole row through TowerLineDamage. It is released further down, when the spike
				// animation ends.
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame == 5)
				{
				int iNiddlePosX = 0;
				int iNiddlePosY = 0;
				int iTotalDamage = 0;
				
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 0)
				{
					iNiddlePosX = 1;
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 1)
				{
					iNiddlePosX = -1;
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 2)
				{
					iNiddlePosY = -1;
				}
				else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 3)
				{
					iNiddlePosY = 1;
				}
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame == 5)
					{
						if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 0 || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 1)
						{
							iTotalDamage = iNiddlePosX * 2;
						}
						else
						{
							iTotalDamage = iNiddlePosY*2;
						}
					}
					else if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame == 8)
					{
						if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 0 || m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction == 1)
						{
							iTotalDamage = iNiddlePosX * 3;
						}
						else
						{
							iTotalDamage = iNiddlePosY*3;
						}
					}

					TowerLineDamage(iAttackTeam, iTowerIndex, sDefenseTeam , 
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TargetUnitNum);
				}
			}	
			else if(iTowerType == 2
					|| iTowerType == 18
					|| iTowerType == 32)
			{		
				// 포물선 높이
				int Z = (int)(Math.sin(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame * 30 * 180
							/ m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance / 180.0f * 3.1415927f) * 100.0);
						
				// Arc shot: it advances 30 px per tick along the stored vector and is lifted by Z
				// = sin(π × 30 × m_Frame / distance) × 100. It rises to about 100 px halfway and
				// comes down at the end. It lands and splashes when m_Frame reaches distance / 30
				// + 1; for distance 490 that is frame 17.
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_x 
							+ m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x * 30
							* m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame / m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance;
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_y 
							+ m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y * 30
							* m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame / m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance
							- Z;

				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame == m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance/30+1)
				{
                    TowerSplashDamage(iAttackTeam, iTowerIndex,k, -1);
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
				else
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame++;
		
			}	
			else if(iTowerType == 21	|| iTowerType == 17 || iTowerType == 36)
			{
			
				// Area types 21, 17 and 36 need no flight: the splash lands when the tower's own
				// animation reaches frame 16. Type 26, below, uses frame 40.
				if(m_Tower[iAttackTeam][iTowerIndex].m_AniFrame == 16)
				{
                    TowerSplashDamage(iAttackTeam, iTowerIndex,k, -1);
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 26)
			{
				if(m_Tower[iAttackTeam][iTowerIndex].m_AniFrame == 40)
				{
                    TowerSplashDamage(iAttackTeam, iTowerIndex,k, -1);
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}	
			else if(iTowerType == 22	|| iTowerType == 19	|| iTowerType == 29)
			{						
				// Types 22, 19 and 29 hit twice, on tower animation frames 6 and 8, and the attack
				// ends on the second hit.
				if(m_Tower[iAttackTeam][iTowerIndex].m_AniFrame == 6)
				{
                    TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);
				}
				if(m_Tower[iAttackTeam][iTowerIndex].m_AniFrame == 8)
				{
                    TowerAtkDamage(sDefenseTeam, iTargetIndex, iAttackTeam, iTowerIndex, -1);

					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
            
			
			// Thunder frames are advanced in MissileDraw instead.
			if(iTowerType != 5 && iTowerType != 30)
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame++;

			// Missile animations loop at the end of their action 0. Thorn spikes are released here
			// when their animation ends, which also counts the attack.
			if(iTowerType == 3||		
                iTowerType == 0 ||
                iTowerType == 1 ||
                iTowerType == 2 ||
                iTowerType == 18 ||
                iTowerType == 32 ||
                iTowerType == 37 ||
               	iTowerType == 38)
			{
				if(Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame = 0;
			}
			else if(iTowerType == 6)
			{
				if(Define.g_AniMissileEffect[6].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame = 0;
			}
			else if(iTowerType == 25 || iTowerType == 20)
			{
				if(Define.g_AniMissileEffect[25].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame = 0;
			}
			else if(iTowerType == 4 || iTowerType == 33)
			{
				if(Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
				{
					MissileDataRelease(m_Tower[iAttackTeam][iTowerIndex].m_missile[k]);
					SetAttackCount(iAttackTeam);
				}
			}
			else if(iTowerType == 27 || iTowerType == 24 || iTowerType == 31)
			{
				if(Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0) * 1 <= m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame)
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame = 0;
			}
		}
	} 

	
	/**
	 * Draws the current attacker's flying missiles by type. Types 13, 17, 21, 26 and 36 get no
	 * sprite here; their visuals come from the tower animation and map effects.
	 */
	void MissileDraw()
	{
		int iTowerIndex;
		int k, iTowerType, alpha = 255;
		int iInitial, iWidth, iHeight, iAttackTeam, iDefTeam;
		int iUnitPosX, iUnitPosY;

		float fAngle;
		float fDx, fDy;
		int iTargetIndex;
		int iFrame;

		int g_ThunderAni[] = {9, 10, 11};
		
		iAttackTeam = m_sAttackTeam;
		iTowerIndex = m_sAttackTower;
		iDefTeam = GetDefenseTeam(); 

		// invalid attacking tower
		if(iAttackTeam == -1 || m_Tower[iAttackTeam][iTowerIndex].m_ID == -1)
			return; 

		for(k=0;k<3;k++)
		{
			// no missile on this tower
			if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_state == 0)
				continue;
			iTargetIndex = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TargetUnitNum;
			// no target
			if(iTargetIndex == -1)
				continue;
			iTowerType = Define.GetTowerType(m_Tower[iAttackTeam][iTowerIndex].m_ID);
			
			// The boomerang uses its variation's action at half animation speed, rotated by the
			// missile angle.
			if(iTowerType == 12)
			{
				iFrame = Define.g_AniMissileEffect[iTowerType].GetFrameNumber(0);
				// fade out from frame 62 on
				if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame >= 62)
					alpha = 255 - (m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Frame-62)*10*2;
				if(alpha < 0) alpha = 0;	
				
				Lib.GAniFrameDraw(
				  Define.g_AniMissileEffect[iTowerType], 
				  m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x , 
				  m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y,
				  Define.GetTowerVariation(m_Tower[iAttackTeam][iTowerIndex].m_ID), 
				  (m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame / 2) % iFrame, 
				  alpha,
				  1.0f,
				  m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Angle,
				  true);
			}
			else if(iTowerType == 5 || iTowerType == 30)
			{
				// Type 30 uses beam frames 57–59 instead of 9–11.
				if(iTowerType == 30)
				{
					g_ThunderAni[0] = 57;
					g_ThunderAni[1] = 58;
					g_ThunderAni[2] = 59;
				}

				iTargetIndex = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TargetUnitNum;

				m_TargetTowerBox.m_x = GetTowerPosX(iDefTeam, iTargetIndex, 0) - 40;
				m_TargetTowerBox.m_y = GetTowerPosY(iDefTeam, iTargetIndex, 0) - 40;
				m_TargetTowerBox.m_w = m_TargetTowerBox.m_x + 80;
				m_TargetTowerBox.m_h = m_TargetTowerBox.m_y + 80;

				fDx = (float)(m_Tower[iDefTeam][iTargetIndex].m_Pos.m_x+40 - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x);
				fDy = (float)(m_Tower[iDefTeam][iTargetIndex].m_Pos.m_y+40 - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y);

				fAngle = GetAngle((float)(GetTowerPosX(iDefTeam, iTargetIndex, 0) - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x), 
					(float)(GetTowerPosY(iDefTeam, iTargetIndex, 0) - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y));
				// Recomputes the bolt's vector and length on every draw, from its start to the
				// target centre, so the beam always reaches the target.
				iUnitPosX = m_TargetTowerBox.m_x + ((m_TargetTowerBox.m_w - m_TargetTowerBox.m_x)/2);
				iUnitPosY = m_TargetTowerBox.m_y + ((m_TargetTowerBox.m_h - m_TargetTowerBox.m_y)/2);

				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x = iUnitPosX - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_x;
				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y = iUnitPosY - m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_y;

				m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance = (int)Math.sqrt( 
						(float)(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x * m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x)  + 
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y * m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y );

				{
					iInitial = Define.g_SprTower[iTowerType].GetFrameWidth(g_ThunderAni[(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame/ 1) % 3]);
					iWidth = iInitial;

					iInitial = Define.g_SprTower[iTowerType].GetFrameHeight( g_ThunderAni[(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame/ 1) % 3] );
					iHeight = iInitial;

					// The beam fades in over its first 10 frames at 25 alpha each, then stays
					// opaque.
					int size = 1;
					
					// fade in over the first frames
					if(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame < 10)
						alpha = m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame * 25;
					else
						alpha = 255;
					
					// Crops the beam frame from its bottom up to the bolt's length, places it at
					// the midpoint between start and target, and rotates it by GetAngle.
					SArea r = new SArea();
					r.Left			= 0;
					r.Top			= (short) (iHeight - (m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance * size));
					r.Width			= (short) iWidth;
					r.Height		= (short) (m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_TotalDistance * size);
					
					Define.g_SprTower[iTowerType].PutArea(
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_x +
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_x / 2 -  TGame.g_CameraX,
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_y +
							m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Vector.m_y / 2 -  TGame.g_CameraY,
					        g_ThunderAni[(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame/ 1) % 3],
					        r, 
					        TSystem.RGBAToColor(255,255,255,alpha), 1.0f, fAngle, 8);
					// The thunder animation advances here, once per draw, because MissileUpdate
					// does not advance it.
					m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame++;
				}
				// Sparks at both ends of the beam, cycling through 5 frames.
				Lib.GAniFrameDraw(
						Define.g_AniMissileEffect[iTowerType],
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_x, 
						m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_StartPos.m_y,
				  		0,
				  		(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame / 1) % 5 ,
				  		alpha,
				  		1.0f,
				  		0.0f, 
				  		true,
				  		0);
				Lib.GAniFrameDraw(
						Define.g_AniMissileEffect[iTowerType],
						iUnitPosX, 
						iUnitPosY,
				  		0,
				  		(m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame/1) % 5,
				  		alpha,
				  		1.0f,
				  		0.0f, 
				  		true,
				  		0);
			}
			else if(iTowerType == 4 || iTowerType == 33) 
			{
				// Thorn spike action = variation × 4 + direction.
				Lib.GAniFrameDraw(
						 Define.g_AniMissileEffect[iTowerType], 
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x, 
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y,
						 Define.GetTowerVariation(m_Tower[iAttackTeam][iTowerIndex].m_ID) * 4 + m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Direction, 
						 (m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_AniFrame - 1)/1, 
						 255,
						 1.0f,
						 0.0f,
						 true);
			}
			else if(iTowerType != 13 && iTowerType != 17 && iTowerType != 26 &&
				iTowerType != 21 && iTowerType != 36)
			{
				Lib.GAniFrameDraw(
						 Define.g_AniMissileEffect[iTowerType],
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_x, 
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Pos.m_y,
						 Define.GetTowerVariation(m_Tower[iAttackTeam][iTowerIndex].m_ID),
						 0,
						 255,
						 1.0f,
						 m_Tower[iAttackTeam][iTowerIndex].m_missile[k].m_Angle,
						 true);
			}
		}
	}
		
	// moves the missile along a circle around (cx, cy), rotated by the missile angle
	void MissileCircleUpdate(int cx, int cy, int range, Missile m_missile, boolean bRevese)
	{	
		// Places a missile on a circle of the given radius around (cx, cy), at m_BoomerangAngle
		// radians, rotated by an angle derived from m_Angle; each call then advances 0.2 rad,
		// about 31 calls per turn. The rotation angle: m_Angle is brought into 0–359, turned back
		// 90° (angles below 90 wrap by adding 270), and turned 180° more when bRevese is set.
		// Example: m_Angle -30 gives 330, then 240°.
		float theta;
		int angle = (int)m_missile.m_Angle;
		if(m_missile.m_Angle < 0)
			angle = (int)m_missile.m_Angle + 360;
		
		if(angle < 90)
			angle += 270;
		else 
			angle -= 90;

		if(bRevese) theta = (angle+180) * (float)Math.PI/180.0f;
		else theta = angle * (float)Math.PI/180.0f;

		int x = (int)(cx + range*Math.cos(m_missile.m_BoomerangAngle));
		int y = (int)(cy + range*Math.sin(m_missile.m_BoomerangAngle)); 
		
		int tempx = x;
			
		x = (int)(cx + (x - cx)* Math.cos(theta) - (y - cy)* Math.sin(theta));
		y = (int)(cy + (tempx - cx)* Math.sin(theta) + (y - cy)* Math.cos(theta));

		m_missile.m_Pos.m_x = x;
		m_missile.m_Pos.m_y = y;
		
		m_missile.m_BoomerangAngle += (0.2f);
	}

	/**
	 * Rebuilds every aura from scratch each tick. All 12 aura slots are cleared, then each aura
	 * tower writes into the eight cells around it (the 7/8/9 pattern of CheckAttackTower centred
	 * on itself). Type 8 gives power (slot 6), type 9 speed (slot 1), and type 7 both, each at its
	 * value 10. Aura towers and ids from 186 up receive nothing.
	 */
	void ProcTowerBuff()
	{
		int		iTowerType;
		int		i, j, k;
		int		iBuffType;
		int		iValue;

		m_iBuffRangeAniFrame++;
		if(m_iBuffRangeAniFrame < 0)
			m_iBuffRangeAniFrame = 0;
		else if(m_iBuffRangeAniFrame >= 26)
			m_iBuffRangeAniFrame = 0;
		
		for(i=0;i<2;i++)
		{
			for(j=0;j<9;j++)
			{
				for(k=0;k<12;k++)
					m_Tower[i][j].m_iBuffAura[k] = 0;
			}
		}

		for(i=0;i<2;i++)
		{
			for(k=0;k<9;k++)
			{
				if(m_Tower[i][k].m_ID == -1)
					continue;
				iTowerType = Define.GetTowerType(m_Tower[i][k].m_ID);
				// aura towers
				if(iTowerType == 8 || iTowerType == 9 || iTowerType == 7)
				{
					iValue = TGame.GetTowerDefValue(m_Tower[i][k].m_ID, m_Tower[i][k].m_Lv, 10); 
					for(j=0;j<9;j++)
					{
						if(k == j)
							continue;
						if(m_Tower[i][j].m_ID >= 186)
							continue;
						if(Define.GetTowerType(m_Tower[i][j].m_ID) == 8)
							continue;
						if(Define.GetTowerType(m_Tower[i][j].m_ID) == 9)
							continue;
						if(Define.GetTowerType(m_Tower[i][j].m_ID) == 7)
							continue;

						if(CheckAttackTower(i, k, k, j) == true) 
						{
							if(iTowerType == 8) //attack power
							{
								iBuffType = 6;
								AddTowerBuff(i, j, iBuffType, iValue);
							}
							else if(iTowerType == 9)//attack Speed 
							{
								iBuffType = 1;
								AddTowerBuff(i, j, iBuffType, iValue);
							}
							else if(iTowerType == 7)// all Aura
							{
								iBuffType = 6;
								AddTowerBuff(i, j, iBuffType, iValue);
								iBuffType = 1;
								AddTowerBuff(i, j, iBuffType, iValue);
							}                    
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps the strongest value per slot, so overlapping auras of the same kind do not stack.
	 * Out-of-range cells or slots are ignored.
	 */
	void AddTowerBuff(int iTeam, int iTowerNum, int iBuffType, int iValue)
	{
		if(iTowerNum < 0 || iTowerNum >= 9)
			return;
		if(iBuffType < 0 || iBuffType >= 12) 
			return;
		if(m_Tower[iTeam][iTowerNum].m_iBuffAura[iBuffType] < iValue) 
			m_Tower[iTeam][iTowerNum].m_iBuffAura[iBuffType] = iValue;
	}

	int GetTowerAuraBuff(int iTeam, int iTowerNum, int iBuffType) 
	{
		if(iTowerNum < 0 || iTowerNum >= 9)
			return 0;
		if(iBuffType < 0 || iBuffType >= 12) 
			return 0;

		return m_Tower[iTeam][iTowerNum].m_iBuffAura[iBuffType];
	}

	/**
	 * Chooses the ring: -1 for none, 0 for speed only, 1 for power only, and 2 for a single other
	 * kind or more than one kind.
	 */
	int GetTowerBuffImg(int iTeam, int iTowerNum) 
	{
		int iBuffType = 0;
		int iBuffCount = 0;
		int iRet = -1;

		if(iTowerNum < 0 || iTowerNum >= 9)
			return iRet;

		for(int i=0;i<12;i++)
		{
			if(m_Tower[iTeam][iTowerNum].m_iBuffAura[i] > 0)
			{
				iBuffType = i;
				iBuffCount++;
			}
		}
		if(iBuffCount == 0)
		{
			return iRet;
		}
		else if(iBuffCount == 1)
		{
			if(iBuffType == 6)
				iRet = 1;
			else if(iBuffType == 1)
				iRet = 0;
			else
				iRet = 2;
		}
		else
		{
			iRet = 2;
		}
		return iRet;
	}

	/**
	 * Damage before the defender is taken into account: base value 5 at the tower's level, then
	 * percentage bonuses, each adding at least 1 once it applies. For team 0, boost 4 adds just
	 * under 5%, and at level above 0 research index 3 adds its percentage. Team 1 uses that
	 * research at the opponent's passive level. The power aura comes last. Example: base 50 with
	 * the boost gives 52, and research 10 gives 57. Levels outside 0–35 give 0.
	 */
	int TowerGetDamage(int iTeam, int iTowerNum)
	{
		int iDmg, iLV;
		int iBuffValue;
		float fTmp;
		int		iResearchDamageVal = 0;
		int		iGroup;

		iLV = m_Tower[iTeam][iTowerNum].m_Lv;
		
		if(iLV < 0 || iLV > 35)
			return 0;
		iDmg = TGame.GetTowerDefValue(m_Tower[iTeam][iTowerNum].m_ID, iLV, 5);
		
		iGroup = GameState.g_UI_Research.GetResearchGroup(m_Tower[iTeam][iTowerNum].m_ID);
		
		if(iTeam == 0)
		{
			if(TGame.g_GamePlayData.m_bBoostUse[4] == 1)
			{
				fTmp = iDmg * 0.049999997f;
				if(fTmp < 1)
					fTmp = 1;
				
				iDmg += (int)fTmp;
			}		
			
			if(iLV > 0)
			{			
		    	// research data
		    	iResearchDamageVal = GameState.g_UI_Research.GetResearchValue(iGroup, 3);
		    	
		    	// calculation
				fTmp = iDmg * (iResearchDamageVal * 0.01f);
				if(fTmp < 1)
					fTmp = 1;
			
				iDmg += (int)fTmp;
			}	
				
		}
		else if(iTeam == 1)
		{
			if(iLV > 0)
			{			
				int		iPassiveGroupLv;
				
				iPassiveGroupLv = GetRightTeamPassiveSkill(iGroup, 3);
				
		    	// research data
		    	iResearchDamageVal = GameState.g_UI_Research.GetResearchValue(iGroup, 3, iPassiveGroupLv);
		    	
		    	// calculation
				fTmp = iDmg * (iResearchDamageVal * 0.01f);
				if(fTmp < 1)
					fTmp = 1;
			
				iDmg += (int)fTmp;
			}	
						
		}
		
		iBuffValue = GetTowerAuraBuff(iTeam, iTowerNum, 6);//Atk power Aura
		if(iBuffValue > 0)
		{
			fTmp = (float)iDmg * ((float)iBuffValue * 0.01f);
			if(fTmp < 1)
				fTmp = 1;
			iDmg += (int)fTmp;
		}

		return iDmg;
	}

	/**
	 * Ticks a tower must charge before it can attack; lower is faster. It starts from value 6,
	 * minus the team's active speed skill (type 10) percentage, minus 5% for team 0's boost 7,
	 * minus the speed aura, plus the percentages of slow (debuff 0) and debuff 8. Example: 60 with
	 * a 20% skill is 48, the boost makes 46, a 10% aura makes 42, and a 50% slow makes 63.
	 */
	int TowerGetAtkSpeed(int iTeam, int idx)
	{
		int iSpeed;
		int iLV;
		int iGSpeedUP = 0;
		int iBuffValue;
		
		iGSpeedUP = GetGlobalSkillData(iTeam, 10);
		
		iLV = m_Tower[iTeam][idx].m_Lv;
		if(iLV < 0 || iLV > 35)
			return 0;
		iSpeed = TGame.GetTowerDefValue(m_Tower[iTeam][idx].m_ID, iLV, 6);

		if(iGSpeedUP > 0)
		{
			iSpeed = iSpeed - (iSpeed * iGSpeedUP / 100);
		}
		
		// Like the critical and dodge boosts, this boost applies to team 0 only.
		if(iTeam == 0 && TGame.g_GamePlayData.m_bBoostUse[7] == 1)
		{
			iSpeed = iSpeed - (iSpeed * 5 / 100);
		}
		
		iBuffValue = GetTowerAuraBuff(iTeam, idx, 1);//Attack Speed Aura
		if(iBuffValue > 0)
		{
			iSpeed = iSpeed - (int)(iSpeed*((float)iBuffValue*0.01f));
		}

		if(m_Tower[iTeam][idx].m_iDebuffTime[0] > 0)
		{
			iBuffValue = m_Tower[iTeam][idx].m_iDebuffData[0];
			if(iBuffValue > 0)
				iSpeed += (int)(iSpeed*((float)iBuffValue*0.01f));
		}
		if(m_Tower[iTeam][idx].m_iDebuffTime[8] > 0)
		{
			iBuffValue = m_Tower[iTeam][idx].m_iDebuffData[8];
			if(iBuffValue > 0)
				iSpeed += (int)(iSpeed*((float)iBuffValue*0.01f));
		}

		return iSpeed;
	}

	/**
	 * Attack range: value 2 plus the range aura percentage (slot 3). It is used as the attack
	 * circle radius.
	 */
	int TowerGetAtkRange(int iTeam, int idx)
	{
		int iRange;
		int iLV;
		int iBuffValue;

		iLV = m_Tower[iTeam][idx].m_Lv;
		if(iLV < 0 || iLV > 35)
			return 0;
		iRange = TGame.GetTowerDefValue(m_Tower[iTeam][idx].m_ID, iLV, 2);
		iBuffValue = GetTowerAuraBuff(iTeam, idx, 3);//Atk Range Aura
		if(iBuffValue > 0)
		{
			iRange += (int)(iRange*((float)iBuffValue*0.01f));
		}

		return iRange;
	}

	/**
	 * Returns the slow aura (eState 1, slot 7) or the poison aura (eState 2, slot 8). With iRate
	 * fixed at 0, a non-positive aura yields 0.
	 */
	int TowerGetPenetRating(int iTeam, int idx, int eState)//1 : slow, 2: addict
	{
		int iRate = 0;
		int iLV;
		int iBuffValue = 0;

		iLV = m_Tower[iTeam][idx].m_Lv;
		if(iLV < 0 || iLV > 35)
			return 0;
		if(eState == 1)
		{
			iBuffValue = GetTowerAuraBuff(iTeam, idx, 7);//slow aura
		}
		else if(eState == 2)
		{
			iBuffValue = GetTowerAuraBuff(iTeam, idx, 8);//addict aura
		}
		if(iBuffValue > 0 && iRate > 0)
			iBuffValue *= iRate;
		else if(iBuffValue <= 0)
			iBuffValue = iRate;

		return iBuffValue;
	}
	
	int TowerGetSlowRate(int iTeam, int idx)
	{
		int iRate = 0;
		int iValue;
		int iLV = m_Tower[iTeam][idx].m_Lv;
		
		if(iLV < 0 || iLV > 35)
			return 0;

		iValue = Define.g_TowerData[m_Tower[iTeam][idx].m_ID].m_iPvPEffectValue[iLV - 1]; 

		if(iValue > 0)
			iRate = (int)(iRate + iRate * (iValue * 0.01f));

		return iRate;
	}

	/**
	 * Bolt count: value 4 plus aura slot 5, capped at 3.
	 */
	int TowerGetThunderMissileCnt(int iTeam, int idx, int iLv)
	{
		int iCnt = 0;
		int iLV;
		int iBuffValue;

		iLV = m_Tower[iTeam][idx].m_Lv;
		if(iLV < 0 || iLV > 35)
			return 0;
		iCnt = TGame.GetTowerDefValue(m_Tower[iTeam][idx].m_ID, iLV, 4);
		iBuffValue = GetTowerAuraBuff(iTeam, idx, 5);//Thunder Missile Cnt buff
		if(iBuffValue > 0)
		{
			iCnt += iBuffValue;
		}
		
		if(iCnt > 3) iCnt = 3;

		return iCnt;
	}

	/**
	 * Critical rate in percent: 5, plus 10 for team 0 with boost 6.
	 */
	int TowerGetCritialRate(int iTeam, int idx)
	{
		int iCritialRate = 0;
		
		iCritialRate = 5;

		if(iTeam == 0 && TGame.g_GamePlayData.m_bBoostUse[6] == 1)
			iCritialRate += 10;

		return iCritialRate;
	}

	/**
	 * Dodge rate in percent: 5, plus 5 for team 0 with boost 7.
	 */
	int TowerGetDodgeRate(int iTeam, int iTower) 
	{
		int iDodgeRate = 0;
		
		iDodgeRate = 5;

		if(iTeam == 0 && TGame.g_GamePlayData.m_bBoostUse[7] == 1)
			iDodgeRate += 5;

		return iDodgeRate;
	}

	/**
	 * A fixed accuracy of 100 here and a base block rate of 5 below feed TowerAtkDamage's
	 * formulas.
	 */
	int TowerGetAccuracyRate(int iTeam, int iTower)
	{
		int iCritialRate = 0;

		iCritialRate = 100;

		return iCritialRate;
	}

	int TowerGetDefenceRate(int iTeam, int iTower)
	{
		int iCritialRate = 0;

		iCritialRate += 5;

		return iCritialRate;
	}


	/**
	 * Applies one hit from an attacker to a defender cell. Damage is TowerGetDamage, scaled to the
	 * hammer splash rate for cells other than iDmgCheckUnit when one is given. It is raised by an
	 * active attack skill (type 13) and by vulnerability debuffs 5 and 7, then cut by the
	 * defender's PvP defence percent. Miss, block (half damage) and critical (150%) rolls decide
	 * the outcome; type debuffs are added, an impact effect spawns, and the tower dies at 0 HP.
	 */
	void TowerAtkDamage(int iDefTeam, int iDefTowerIdx, int iAtkTeam, int iAtkTowerIdx, int iDmgCheckUnit /*= -1*/)
	{
		int DmgRate = 100;
		int iMissileType = Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
		int iDamage = TowerGetDamage(iAtkTeam, iAtkTowerIdx);
		int iDefence;
		int iCriticalRate;
		int iAccRate;
		int iDefRate;		//방어확률
		boolean bCiritcal;//크리티컬 여부 
		int iIndex,iSubIdx;
		int iEffectState;
		int iGAttackUP;
		int iGroup = GameState.g_UI_Research.GetResearchGroup(m_Tower[iDefTeam][iDefTowerIdx].m_ID);
		int iPassiveLv;
		
		iDefence = 0;
		iDefRate = 0;
		bCiritcal = false;

		//광역 인자값이 있으면 대미지를 곱해줌 
		if (iDmgCheckUnit != -1 && iDefTowerIdx != iDmgCheckUnit ) //강화 함마 광역 대미지 변경. 
			iDamage = (int)((float)iDamage * ((float)Define.g_GameConfig.m_iHammerSplahDmgRate * 0.01f));

		//공격하려는 타워가 존재할 때만 실행 
		if (m_Tower[iDefTeam][iDefTowerIdx].m_ID != -1)
		{
			iGAttackUP = GetGlobalSkillData(iAtkTeam, 13);
			if(iGAttackUP > 0)
				iDamage += iDamage * iGAttackUP / 100;

			// The defence percent comes from the defender's tower data at m_Lv - 1. It is ignored
			// when attack kinds 1 and 2 meet, and for attackers with ids from 186 up. Example: 100
			// damage, +20% skill gives 120, +10% vulnerability gives 132, and 25 defence gives 99.
			iDefence = Define.g_TowerData[m_Tower[iDefTeam][iDefTowerIdx].m_ID].m_iPvPDef[m_Tower[iDefTeam][iDefTowerIdx].m_Lv-1];
			
			//방어력 곱 계산용 인자. 
			int iRatio = 0;
			
			// 디버프에 따른 추가 대미지
			if (m_Tower[iDefTeam][iDefTowerIdx].m_iDebuffTime[5] > 0)
				iRatio += m_Tower[iDefTeam][iDefTowerIdx].m_iDebuffData2[5];

			if (m_Tower[iDefTeam][iDefTowerIdx].m_iDebuffTime[7] > 0)
				iRatio += m_Tower[iDefTeam][iDefTowerIdx].m_iDebuffData2[7];

			if(iRatio > 0) 	iDamage += iDamage * iRatio / 100;
			
			if(Define.g_TowerData[m_Tower[iAtkTeam][iAtkTowerIdx].m_ID].m_atkState == 2 && Define.g_TowerData[m_Tower[iDefTeam][iDefTowerIdx].m_ID].m_atkState == 1)
				iDefence = 0;	//공격 타입이 서로 다르면 방어력 무시 
			else if(Define.g_TowerData[m_Tower[iAtkTeam][iAtkTowerIdx].m_ID].m_atkState == 1 && Define.g_TowerData[m_Tower[iDefTeam][iDefTowerIdx].m_ID].m_atkState == 2)
				iDefence = 0;	//공격 타입이 서로 다르면 방어력 무시 

			if(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID >= 186) 
				iDefence = 0;	//방어율 무시를 위함 
			
			if(iDefence < 0)
				iDefence = 0;	//음수 방어력 방지 
			
			if(iDefence < 100)
				iDamage = ((100 - iDefence) * iDamage) / 100;	//방어력만큼 대미지를 줄임 

			if(iDamage <= 0)
				iDamage = 1;

			iCriticalRate = TowerGetCritialRate(iAtkTeam, iAtkTowerIdx);

			// With the fixed rates, hit chance = 100 - dodge, which is 95, or 90 against boost 7.
			// Block chance = 5 + research index 2 for the defender's group. Critical chance = (hit
			// - block) × crit / 100. Example: hit 95, block 15 and crit 5 give 80 × 5 / 100 = 4.
			iAccRate = (int)(100.0f - TowerGetDodgeRate(iDefTeam, iDefTowerIdx) * 100.0f / (TowerGetAccuracyRate(iAtkTeam, iAtkTowerIdx) * 100.0f) * 100.0f);

			if (iDefTeam == 0)
			{
				iDefRate = (int)(TowerGetDefenceRate(iDefTeam, iDefTowerIdx) * 100.0f / (TowerGetAccuracyRate(iAtkTeam, iAtkTowerIdx) * 100.0f) * 100.0f) +
						   GameState.g_UI_Research.GetResearchValue(iGroup, 2);
			}
			else if (iDefTeam == 1)
			{
				iPassiveLv = GetRightTeamPassiveSkill(iGroup, 2);

				iDefRate = (int)(TowerGetDefenceRate(iDefTeam, iDefTowerIdx) * 100.0f / (TowerGetAccuracyRate(iAtkTeam, iAtkTowerIdx) * 100.0f) * 100.0f) +
						   GameState.g_UI_Research.GetResearchValue(iGroup, 2, iPassiveLv);
			}

			iCriticalRate = ((iAccRate - iDefRate) * iCriticalRate) / 100;

			// A miss happens when the hit chance is below Lib.RandomNext() % 100. The defender
			// shows state 11 and a miss label (frame 14 for team 0, 11 for team 1), and no damage
			// or debuff applies.
			if (iAccRate < Lib.RandomNext() % 100)
			{
				//빗나감
				m_Tower[iDefTeam][iDefTowerIdx].m_State = 11;
				//MissMsg
				if(iDefTeam == 0)
					AddMapEffect( 0, m_AniPvP, 14,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0), GetTowerPosY(iDefTeam, iDefTowerIdx, 0), (float)1.2);
				else if(iDefTeam == 1)
					AddMapEffect( 0, m_AniPvP, 11,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0), GetTowerPosY(iDefTeam, iDefTowerIdx, 0), (float)1.2);
			}
			else
			{
				if (iDefRate > Lib.RandomNext() % 100)
				{
					//block
					m_Tower[iDefTeam][iDefTowerIdx].m_State = 12;
					//BlockMsg
					AddMapEffect( 0, m_AniPvP, 10,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0), GetTowerPosY(iDefTeam, iDefTowerIdx, 0), (float)1.2);
					DmgRate = 50;
				}
				else if (iCriticalRate > Lib.RandomNext() % 100)
				{
					//critical
					m_Tower[iDefTeam][iDefTowerIdx].m_State = 10;
					DmgRate = 150;
					bCiritcal = true;
					//CiticalMsg
					AddMapEffect( 0, m_AniPvP, 9,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0), GetTowerPosY(iDefTeam, iDefTowerIdx, 0), (float)1.2);
				}
				else
				{
					m_Tower[iDefTeam][iDefTowerIdx].m_State = 10;
				}
				// Example: a blocked 99 becomes 49. Types 25 and 20 deal no direct damage; their
				// damage goes into the burn debuff below.
				iDamage = iDamage * DmgRate / 100;
				if(iDamage <= 0)
					iDamage = 0;
				if(iMissileType == 25)
					iDamage = 0;
				if(iMissileType == 20)
					iDamage = 0;

				// A team 0 defender with boost 5 takes 5% less damage, at least 1. For example,
				// 60 becomes 57 and 10 becomes 9.
				if (iDefTeam == 0 && TGame.g_GamePlayData.m_bBoostUse[5] == 1)
				{
					float fAtkRate = 0;
						
					fAtkRate = (float)iDamage * (5 * 0.01f);

					if(fAtkRate < 1)
						fAtkRate = 1;

					iDamage -= ((int)(fAtkRate));
				}

				SubDamage(iDefTeam, iDefTowerIdx, iDamage);
				// iEffectState only decides whether an impact effect is drawn; -1 means none.
				// Types 4 and 11 draw none here, and type 33 draws its own action 16 instead.
				iEffectState = -1;	//이펙트 출력을 안하는 경우 종종 있다. 
				switch(iMissileType)
				{
				case 0:
				case 23:
				case 28:
					iEffectState = 3;
					break;
				case 1:
					iEffectState = 5;
					break;
				case 2:
				case 32:
					iEffectState = 4;
					break;
				case 3:
				case 37:
				case 38:
					iEffectState = 6;
					break;
				case 4:
				case 11:
					break;
				case 6: 
					iEffectState = 12;
					break;
				case 12: 
					iEffectState = 15;
					break;
				case 13: 
					iEffectState = 13;
					break;
				case 14:
					iEffectState = 14;
					break;
				case 15:
					iEffectState = 12;
					break;
				case 19:
				case 22:
				case 29:
					iEffectState = 8;
					break;
				case 20:
				case 25:
					iEffectState = 9;
					break;
				case 24:
				case 27:
				case 31:
					iEffectState = 7;
					break;
				case 33:
      				AddMapEffect( 0, Define.g_AniMissileEffect[iMissileType],  16,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0) - 4, GetTowerPosY(iDefTeam, iDefTowerIdx, 0) - 40 + 30, (float)1.2);
					break;
				case 35:
					iEffectState = 16;
					break;
				default:
					iEffectState = iMissileType;
					break;
				}
				
				// On-hit debuffs. Type 1 slows (slot 0) for value 9 ticks by value 10 percent.
				// Types 25 and 20 burn (slot 3) for 130 ticks carrying the full damage, dealt a
				// third at a time every 30 ticks in five pulses. Types 6 and 31 add slots 5 and 7,
				// carrying damage and, in data2, a vulnerability percent (value 10 plus aura 10).
				// Type 10 may stun.
				if(iMissileType == 1)
				{
					AddDebuff(iDefTeam, iDefTowerIdx, 0,
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 9), //시간
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 10), 0);//퍼센트
				}
				else if (iMissileType == 25 || iMissileType == 20)
				{
					AddDebuff(iDefTeam, iDefTowerIdx, 3, 130, TowerGetDamage(iAtkTeam, iAtkTowerIdx), 0);
					m_Tower[iDefTeam][iDefTowerIdx].m_AniFrame = 0;
				}
				else if(iMissileType == 6)
				{
					AddDebuff(iDefTeam, iDefTowerIdx, 5,
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 9), //시간
							  TowerGetDamage(iAtkTeam, iAtkTowerIdx),
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 10) + 
							  GetTowerAuraBuff(iAtkTeam, iAtkTowerIdx, 10));

				}
				else if(iMissileType == 10)
				{
                    //확률 
					if( TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 4)
							>= (Lib.RandomNext() % 100))
					{
  						AddDebuff(iDefTeam, iDefTowerIdx, 1,
								  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 3), //시간
								  0,
								  0);

  					}
				}
				else if(iMissileType == 31)
				{
					AddDebuff(iDefTeam, iDefTowerIdx, 7,
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 9), //시간
                              TowerGetDamage(iAtkTeam, iAtkTowerIdx), 
							  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 10) +
							  GetTowerAuraBuff(iAtkTeam, iAtkTowerIdx, 10));											
				}
				if(-1 != iEffectState)
				{
					// Critical hits from types 35 and 38 use the critical impact row (costume size
					// × 3 instead of × 1).
					if ((iMissileType == 35 || iMissileType == 38) && bCiritcal)
					{
						// 크리티컬 명중 이펙트
						iIndex = iMissileType;

						iSubIdx = 3 * ItemInfo.GetCostumeSize(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
						AddMapEffect( 0, Define.g_AniMissileEffect[iIndex],  Define.GetTowerVariation(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) + iSubIdx,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0) - 4, GetTowerPosY(iDefTeam, iDefTowerIdx, 0) - 40 + 30, (float)1.2); 
					}
					else
					{
						iIndex = iMissileType;

						iSubIdx = ItemInfo.GetCostumeSize(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
						AddMapEffect( 0, Define.g_AniMissileEffect[iIndex],  Define.GetTowerVariation(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) + iSubIdx,  2, GetTowerPosX(iDefTeam, iDefTowerIdx, 0) - 4, GetTowerPosY(iDefTeam, iDefTowerIdx, 0) - 40 + 30, (float)1.2); 
					}

						
				}
				if(m_Tower[iDefTeam][iDefTowerIdx].m_iHP <= 0)
					TowerDead(iDefTeam, iDefTowerIdx);
			}
		}
	}

	/**
	 * Aims an attacker at a target cell and returns the unsigned angle from vertical, a, in
	 * radians. The tower's m_Angle in degrees is 180 - a for a target right and below (direction
	 * 4); -a for left and above (1); -(180 - a) for left and level or below (3); and a otherwise
	 * (2). Example: dx 490, dy 0 gives 90° and direction 2. The image is mirrored (16) when the
	 * target is to the left.
	 */
	float SetTowerAngleToUnit(int iDefTeam, int iDefTowerIdx, int iAtkTeam, int iAtkTowerIdx, int iMissileID)
	{
		float fx, fy, fHpy;
		float fAngle;
		
		fAngle = 0;
		fx = GetTowerPosX(iDefTeam, iDefTowerIdx, 0) - GetTowerPosX(iAtkTeam, iAtkTowerIdx, 0);
		fy = GetTowerPosY(iDefTeam, iDefTowerIdx, 0) - GetTowerPosY(iAtkTeam, iAtkTowerIdx, 0);

		fHpy = (float)Math.atan2(Math.abs(fx), Math.abs(fy));
		fAngle = (fHpy*180)/3.1415927f;

		if(fx >= 0 && fy > 0)
		{
			fAngle = 180 * 1 - fAngle;
			m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMissileID].m_Direction = 4;
		}
		else if(fx <= 0 && fy < 0)
		{
			fAngle *= -1;
			m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMissileID].m_Direction = 1;
		}
		else if(fx < 0 && fy >= 0)
		{
			fAngle = (180*1 - fAngle) * -1;
			m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMissileID].m_Direction = 3;
		}
		else
			m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMissileID].m_Direction = 2;

		m_Tower[iAtkTeam][iAtkTowerIdx].m_Angle = fAngle;
		
		if(GetTowerPosX(iDefTeam, iDefTowerIdx, 0) < GetTowerPosX(iAtkTeam, iAtkTowerIdx, 0))
			m_Tower[iAtkTeam][iAtkTowerIdx].m_ImgMirro = 16;
		else
			m_Tower[iAtkTeam][iAtkTowerIdx].m_ImgMirro = 0;

		return fHpy;
	}

	/**
	 * Same degree mapping as SetTowerAngleToUnit, but without changing any tower; it rotates the
	 * thunder beam.
	 */
	float GetAngle(float fx, float fy)
	{
		float fHpy;
		float fAngle;

		fAngle = 0;

		fHpy = (float)Math.atan2(Math.abs(fx), Math.abs(fy));
		fAngle = (fHpy*180)/3.1415927f;

		if(fx >= 0 && fy > 0)
			fAngle = 180 * 1 - fAngle;
		else if(fx <= 0 && fy < 0)
			fAngle *= -1;
		else if(fx < 0 && fy >= 0)
			fAngle = (180*1 - fAngle) * -1;

		return fAngle;
	}

	/**
	 * Spawns the splash effect at the missile's target centre (start + vector) if the type has
	 * one. It then hits every defender in the type's CheckAttackTower pattern around the missile's
	 * target. iDmgCheckTower is passed on, so cells other than it take the hammer splash rate.
	 * Type 36 also adds debuff 8, which raises charge time by value 10 percent for value 9 ticks.
	 */
	void TowerSplashDamage(int iAtkTeam, int iAtkTowerIdx, int iMisileIdx, int iDmgCheckTower /* = -1 */)
	{
		int iSubIdx;
		Circle ObjCircle = new Circle();
		int iDefIdx;
		short sDefenseTeam;
		
		sDefenseTeam = GetDefenseTeam();

		if(Define.g_AniMissileEffect[Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID)].GetFrameNumber(2 * ItemInfo.GetCostumeSize(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) + Define.GetTowerVariation(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID)) > 0)
		{
			iSubIdx = 2 * ItemInfo.GetCostumeSize(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
			AddMapEffect(0, Define.g_AniMissileEffect[Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID)],
						Define.GetTowerVariation(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) + iSubIdx,
						1,
						m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_Vector.m_x + m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_StartPos.m_x, 
						m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_Vector.m_y + m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_StartPos.m_y,
						(float)1.2);
		}

		if(Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) == 26)
		{
			ObjCircle.m_x = m_Tower[iAtkTeam][iAtkTowerIdx].m_AtkCircle.m_x;
			ObjCircle.m_y = m_Tower[iAtkTeam][iAtkTowerIdx].m_AtkCircle.m_y;
		}
		else
		{
			ObjCircle.m_x = m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_Pos.m_x;
			ObjCircle.m_y = m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_Pos.m_y;
		}
			
		ObjCircle.m_radius = TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 4) ;

		for(iDefIdx=0;iDefIdx<9;iDefIdx++)
		{
			//공격하려는 타워가 존재할 때만 실행 
			if(m_Tower[sDefenseTeam][iDefIdx].m_ID != -1)
			{
				if(CheckAttackTower(iAtkTeam, iAtkTowerIdx, m_Tower[iAtkTeam][iAtkTowerIdx].m_missile[iMisileIdx].m_TargetUnitNum, iDefIdx))
				{
					TowerAtkDamage(sDefenseTeam, iDefIdx, iAtkTeam, iAtkTowerIdx, iDmgCheckTower);
					Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID);
					
					//타입 36일 경우 디버프 킴
					if(Define.GetTowerType(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID) == 36)
					{
						AddDebuff(sDefenseTeam, iDefIdx, 8,
								  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID, m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 9), //시간
								  TGame.GetTowerDefValue(m_Tower[iAtkTeam][iAtkTowerIdx].m_ID , m_Tower[iAtkTeam][iAtkTowerIdx].m_Lv, 10),//대미지
								  0);
					}
				}
			}
		}
	}

	/**
	 * Hits every defender covered by the pattern around the target; for types 4 and 33 that is the
	 * target's whole row.
	 */
	void TowerLineDamage(int iAtkTeam, int iTowerIdx, int iDefTeam, int iTargetIndex)
	{
		int iDefIdx;
		
		for(iDefIdx=0;iDefIdx<9;iDefIdx++)
		{
			//공격하려는 타워가 존재할 때만 실행 
			if(m_Tower[iDefTeam][iDefIdx].m_ID != -1)
			{
				if(CheckAttackTower(iAtkTeam, iTowerIdx, iTargetIndex, iDefIdx))
				{
					TowerAtkDamage(iDefTeam, iDefIdx, iAtkTeam, iTowerIdx, -1);
				}
			}
		}
	}

	/**
	 * Hits every defender whose 80-px box contains the missile point in this tick. The caller
	 * repeats this every tick, so a long overlap hits more than once.
	 */
	void TowerBoomerangDamage( Missile m_missile, int iDefTeam ,int iAttackTeam, int iTowerIdx )
	{
		int iDefIdx;
		Box ObjBox = new Box();

		for(iDefIdx=0;iDefIdx<9;iDefIdx++)
		{
			if(m_Tower[iDefTeam][iDefIdx].m_ID != -1)
			{
				ObjBox.m_x = GetTowerPosX(iDefTeam, iDefIdx, 0) - 40;
				ObjBox.m_y = GetTowerPosY(iDefTeam, iDefIdx, 0) - 40;
				ObjBox.m_w = GetTowerPosX(iDefTeam, iDefIdx, 0) + 40;
				ObjBox.m_h = GetTowerPosY(iDefTeam, iDefIdx, 0) + 40;
				
				if(Lib.PointBoxCollision(m_missile.m_Pos, ObjBox) == true)
				{
					 TowerAtkDamage(iDefTeam, iDefIdx, iAttackTeam, iTowerIdx, -1);

					if(m_bSkip == false)
						GameState.g_SpriteManager.PlaySound("sound_elf_boomerang2", false);
				}
			}
		}
	}

	/**
	 * Hits every defending tower. iDmgCheckTower applies the hammer splash scaling, as in
	 * TowerSplashDamage.
	 */
	void TowerAllDamage(int iAtkTeam, int iAtkTowerIdx, int iDmgCheckTower /* = -1 */)
	{
		short sDefenseTeam;
		int iDefIdx;
		
		sDefenseTeam = GetDefenseTeam();

		for(iDefIdx=0;iDefIdx<9;iDefIdx++)
		{
			//공격하려는 타워가 존재할 때만 실행 
			if(m_Tower[sDefenseTeam][iDefIdx].m_ID != -1)
			{
				TowerAtkDamage(sDefenseTeam, iDefIdx, iAtkTeam, iAtkTowerIdx, iDmgCheckTower);
			}
		}
	}

	/**
	 * Sets debuff slot iType (0–8) on an existing tower, but only when the new duration is at
	 * least the remaining one. The slot's frame restarts at 0, so a repeated debuff restarts its
	 * damage pulses. Example: a stun with 40 ticks left ignores a new 30-tick stun but accepts a
	 * 40-tick one.
	 */
	void AddDebuff(int iTeam, int iTowerIndex, int iType, int iTime, int iData, int iData2)
	{
		if(iTeam >=0 && iTeam <2 && iTowerIndex >= 0 && iTowerIndex < 9 && iType >= 0 && iType < 9 && m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iType] <= iTime && m_Tower[iTeam][iTowerIndex].m_ID != -1)
		{
			m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iType] = 0;
			
			m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iType] = iTime;
			
			m_Tower[iTeam][iTowerIndex].m_iDebuffData[iType] = iData;
			m_Tower[iTeam][iTowerIndex].m_iDebuffData2[iType] = iData2;
		}
	}
	
	void InitDebuff(int iTeam, int iTowerIndex)
	{
		int	idx;

		if(iTeam >=0 && iTeam <2 && iTowerIndex >= 0 && iTowerIndex < 9)
		{
			for (idx = 0 ; idx < 9 ; idx++) 
			{
					m_Tower[iTeam][iTowerIndex].m_iDebuffTime[idx] = 0;
					m_Tower[iTeam][iTowerIndex].m_iDebuffData[idx] = 0;
					m_Tower[iTeam][iTowerIndex].m_iDebuffData2[idx] = 0;
					
					m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[idx] = 0;
			}
		}
	}


    /**
     * Ticks every active debuff slot of one tower. Damage-over-time slots pulse on frame 0 and
     * then once per period, the frame counts up, and the slot clears when the frame reaches its
     * duration. Burn (3) pulses a third of its stored damage every 30 ticks, and slots 5 and 7
     * every 45. The tower is destroyed if its HP has fallen to 0 or below.
     */
    void UpdateDebuff(int iTeam, int iTowerIndex) {
        if (iTeam < 0 || iTeam >= 2 || iTowerIndex < 0 || iTowerIndex >= 9 || m_Tower[iTeam][iTowerIndex].m_ID == -1) {
            return;
        }

        for (int iDebuffNum = 0; iDebuffNum < 9; iDebuffNum++) {
            if (m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iDebuffNum] == 0) {
                continue;
            }

            switch (iDebuffNum) {
                case 4: {
                    if ((m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] % 30) == 0) {
                        SubDamage(iTeam, iTowerIndex, m_Tower[iTeam][iTowerIndex].m_iHP * m_Tower[iTeam][iTowerIndex].m_iDebuffData[iDebuffNum] / 100);
                    }
                }
                case 3: {
                    if ((m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] % 30) == 0) {
                        SubDamage(iTeam, iTowerIndex, m_Tower[iTeam][iTowerIndex].m_iDebuffData[iDebuffNum] / 3);
                    }
                    break;
                }
                case 5:
                case 7: {
                    if ((m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] % 45) == 0) {
                        SubDamage(iTeam, iTowerIndex, m_Tower[iTeam][iTowerIndex].m_iDebuffData[iDebuffNum] / 3);
                    }
                    break;
                }
            }

            m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] += 1;
            if (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] >= m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iDebuffNum]) {
                m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iDebuffNum] = 0;
            }
        }

        if (m_Tower[iTeam][iTowerIndex].m_iHP <= 0) {
            TowerDead(iTeam, iTowerIndex);
        }
    }

    /**
     * Draws one overlay per active slot: freeze (2), slow (0), debuff 8, stun (1), slot 6, burn (3
     * and 4), and slots 5 and 7 from their towers' effect sheets. Slow and stun are hidden during
     * a skill cast.
     */
    void DrawDebuff(int iTeam, int iTowerIndex, int iX, int iY, float fUnitSize) {
        if (iTeam < 0 || iTeam >= 2 || iTowerIndex < 0 || iTowerIndex >= 9) {
            return;
        }

        for (int i = 0; i < 9; i++) {
            if (m_Tower[iTeam][iTowerIndex].m_iDebuffTime[i] == 0) {
                continue;
            }

            if (i == 2) {
                Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY, 1, 0, 0xff, 1.0f, 0.0f, true);
            } else if (i == 0 && m_state != 4) {
                Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY, 0, 0, 0xff, 1.0f, 0.0f, true);
            } else if (i == 8) {
                int iMaxFrame;
                iMaxFrame = Define.g_AniMissileEffect[36].GetFrameNumber(10);
                Lib.GAniFrameDraw(Define.g_AniMissileEffect[36], iX, iY, 10, (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, fUnitSize, 0.0f, true, 0);
            } else if (i == 1 && m_state != 4) {
                Lib.GAniFrameDraw(Define.g_AniUnitStun, iX, iY, 0, (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 3) % 3, 0xff, 1.2f, 0.0f, true);
            } else if (i == 6) {
                int iOffset;

                int iMaxFrame = Define.g_AniDeBuff.GetFrameNumber(2);
                iOffset = 0;

                Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY + iOffset, 2, (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, 1.2f, 0.0f, true);
            } else if (i == 4 || i == 3) {
                Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY, 3, (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % 11, 0xff, 1.0f, 0.0f, true);
            } else if (i == 5) {
                int iMaxFrame;
                iMaxFrame = Define.g_AniMissileEffect[6].GetFrameNumber(9);
                Lib.GAniFrameDraw(Define.g_AniMissileEffect[6], iX, iY, 9, (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, fUnitSize, 0.0f, true, 0);

                iMaxFrame = Define.g_AniMissileEffect[6].GetFrameNumber(10);
                Lib.GAniFrameDraw(Define.g_AniMissileEffect[6], iX, iY, 10, (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, fUnitSize, 0.0f, true, 0);
            } else if (i == 7) {
                int iMaxFrame = Define.g_AniMissileEffect[31].GetFrameNumber(11);
                Lib.GAniFrameDraw(Define.g_AniMissileEffect[31], iX, iY, 11, (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, fUnitSize, 0.0f, true, 0);
            }
        }
    }

    /**
     * Plain subtraction with no floor; callers check for death themselves.
     */
    void SubDamage(int iTeam, int iTowerIndex, int iSubHP) {
        if (iTeam < 0 || iTeam >= 2 || iTowerIndex < 0 || iTowerIndex >= 9) {
            return;
        }

        m_Tower[iTeam][iTowerIndex].m_iHP -= iSubHP;
    }

    /**
     * Takes the first free pool slot; when all 128 are busy the effect is dropped. A null
     * animation is ignored.
     */
    void AddMapEffect(int iType, TAni pAni, int iAction, int iDelay, int iX, int iY, float fScale) {
        if (pAni == null) {
            return;
        }

        for (int i = 0; i < 128; i++) {
            if (m_MapEffect[i].m_iType == -1) {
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

    /**
     * Each effect shows frame m_iFrame / delay and lasts frames × delay draws; for example, 6
     * frames at delay 2 last 12 draws. Effects advance once per draw call.
     */
    void DrawMapEffect() {
        for (int i = 0; i < 128; i++) {
            if (m_MapEffect[i].m_iType == -1) {
                continue;
            }

            if (m_MapEffect[i].m_pAni == null) {
                m_MapEffect[i].m_iType = -1;
            } else if (m_MapEffect[i].m_pAni.GetFrameNumber(m_MapEffect[i].m_iAction) * m_MapEffect[i].m_iDelay > m_MapEffect[i].m_iFrame) {
                Lib.GAniFrameDraw(m_MapEffect[i].m_pAni, m_MapEffect[i].m_iPosX, m_MapEffect[i].m_iPosY, m_MapEffect[i].m_iAction, m_MapEffect[i].m_iFrame / m_MapEffect[i].m_iDelay, 0xff, m_MapEffect[i].m_fScale, 0.0f, true);
                m_MapEffect[i].m_iFrame += 1;
            } else {
                m_MapEffect[i].m_iType = -1;
            }
        }
    }

    /**
     * Returns the team's skill value 1 only while its timed skill is active and its id equals
     * iType (callers pass 10 for speed and 13 for attack); otherwise returns 0.
     */
    int GetGlobalSkillData(int iTeam, int iType) {
        if (iTeam < 0 || iTeam >= 2) {
            return 0;
        }
        if (m_SpecialTowerSkill[iTeam] != iType || !m_SpecialTowerSkillUse[iTeam]) {
            return 0;
        }
        return m_SpecialTowerSkillData[iTeam][0];
    }

    /**
     * The team that is not attacking. With no attacker (-1) it is team 0.
     */
    short GetDefenseTeam() {
        return (short) (m_sAttackTeam == 0 ? 1 : 0);
    }

    /**
     * Screen x of a cell. A tower flagged m_bTowerMove is placed beside its recorded target
     * through GetMovePosX. Otherwise the cell table gives the value, with iMoveX shifting the
     * column; GetMovePosX passes ±1. Out-of-range input gives 0.
     */
    int GetTowerPosX(int iTeam, int iTowerIndex, int iMoveX) {
        int i = 0;
        int sTempTeam = iTeam;
        int sTempTower = iTowerIndex;

        if (sTempTeam < 2 && sTempTeam >= 0 && sTempTower < 9 && sTempTower >= 0) {
            if (m_Tower[sTempTeam][sTempTower].m_bTowerMove) {
                i = GetMovePosX(m_Tower[sTempTeam][sTempTower].m_sAttackTeam, m_Tower[sTempTeam][sTempTower].m_sAttackTower, Define.GetTowerType(m_Tower[sTempTeam][sTempTower].m_ID));
            } else {
                int towerPosX = 0;
                if (iTeam == 0) {
                    towerPosX = m_iUserTempX[m_Tower[iTeam][iTowerIndex].m_Pos.m_y * 3 + m_Tower[iTeam][iTowerIndex].m_Pos.m_x + iMoveX];
                } else if (iTeam == 1) {
                    towerPosX = m_iEnemyTempX[m_Tower[iTeam][iTowerIndex].m_Pos.m_y * 3 + m_Tower[iTeam][iTowerIndex].m_Pos.m_x + iMoveX];
                }
                i = towerPosX;
            }
        }

        return i;
    }

    /**
     * Screen y of a cell, or of the target's row for a moving tower. iMoveY shifts the row.
     */
    int GetTowerPosY(int iTeam, int iTowerIndex, int iMoveY) {
        int i = 0;
        int sTempTeam = iTeam;
        int sTempTower = iTowerIndex;

        if (sTempTeam < 2 && sTempTeam >= 0 && sTempTower < 9 && sTempTower >= 0) {
            int towerPosY = 0;

            // A moving tower takes the row of the tower it attacks
            if (m_Tower[sTempTeam][sTempTower].m_bTowerMove) {
                iTeam = m_Tower[sTempTeam][sTempTower].m_sAttackTeam;
                iTowerIndex = m_Tower[sTempTeam][sTempTower].m_sAttackTower;
            }

            if (iTeam == 0) {
                towerPosY = m_iUserTempY[(m_Tower[iTeam][iTowerIndex].m_Pos.m_y + iMoveY) * 3 + m_Tower[iTeam][iTowerIndex].m_Pos.m_x];
            } else if (iTeam == 1) {
                towerPosY = m_iEnemyTempY[(m_Tower[iTeam][iTowerIndex].m_Pos.m_y + iMoveY) * 3 + m_Tower[iTeam][iTowerIndex].m_Pos.m_x];
            }
            i = towerPosY;
        }

        return i;
    }

    /**
     * Tells whether cell iTowerIndex falls in the attack pattern of the attacker's type, centred
     * on iTargetIndex; the centre itself is always in. Types 2/11/32 cover the four diagonal
     * neighbours; 4/33 the whole row; 7/8/9 all eight neighbours; 18/24/27/31 the four side
     * neighbours. Types 17/21/26/36 cover rows within one of the centre, from the centre's column
     * back toward the far side. Other types, or a negative attacker or centre, cover only the
     * centre.
     */
    boolean CheckAttackTower(int iAtkTeam, int AtkTower, int iTargetIndex, int iTowerIndex) {
        boolean z = true;
        int iType = Define.GetTowerType(m_Tower[iAtkTeam][AtkTower].m_ID);

        if (iTowerIndex != iTargetIndex) {
            if (AtkTower < 0 || iTargetIndex < 0) {
                z = false;
            } else {
                int iTemp;
                switch (iType) {
                    case 2:
                    case 11:
                    case 32:
                        if (Math.abs((iTargetIndex % 3) - (iTowerIndex % 3)) < 2) {
                            iTemp = Math.abs(iTargetIndex - iTowerIndex);
                            if (iTemp == 4 || iTemp == 2) {
                                if (iTargetIndex / 3 == iTowerIndex / 3) {
                                    break;
                                }
                                return z;
                            }
                        }
                        break;
                    case 4:
                    case 33:
                        if (iTargetIndex / 3 != iTowerIndex / 3) {
                            break;
                        }
                        return z;
                    case 7:
                    case 8:
                    case 9:
                        if (iTargetIndex / 3 != iTowerIndex / 3) {
                            if (Math.abs((iTargetIndex / 3) - (iTowerIndex / 3)) == 1) {
                                iTemp = Math.abs(iTargetIndex - iTowerIndex);
                                if (iTemp == 2 || iTemp == 3 || iTemp == 4) {
                                    return z;
                                }
                            }
                        } else if (Math.abs(iTargetIndex - iTowerIndex) < 2 && Math.abs((iTargetIndex % 3) - (iTowerIndex % 3)) < 2) {
                            return z;
                        }
                        break;
                    case 17:
                    case 21:
                    case 26:
                    case 36:
                        if (Math.abs((iTargetIndex / 3) - (iTowerIndex / 3)) >= 2) {
                            break;
                        }
                        if (iAtkTeam == 0) {
                            if (iTargetIndex % 3 < iTowerIndex % 3) {
                                break;
                            }
                            return z;
                        } else if (iAtkTeam != 1) {
                            break;
                        } else {
                            if (iTargetIndex % 3 > iTowerIndex % 3) {
                                break;
                            }
                            return z;
                        }
                    case 18:
                    case 24:
                    case 27:
                    case 31:
                        if (Math.abs((iTargetIndex % 3) - (iTowerIndex % 3)) < 2) {
                            iTemp = Math.abs(iTargetIndex - iTowerIndex);
                            if (iTemp == 1 || iTemp == 3) {
                                return z;
                            }
                        }
                        break;
                }

                z = false;
            }
        }

        return z;
    }

    /**
     * Picks the cell to attack: first in the attacker's own row, then in the topmost row that
     * holds a tower. Normal towers take the defender nearest the middle of the screen: the lowest
     * column for a team 0 attacker, the highest for a team 1 attacker. Types 3, 37, 38, 16 and 14
     * take the farthest instead. Example: a team 1 attacker in row 1, facing player towers in
     * cells 3 and 5, takes cell 5. Returns 0 when the defender has no tower.
     */
    int CheckTargetTower(int iAtkTeam, int iAtkTower, int iDefTeam) {
        boolean bReverse;
        int iTargetTower = 0;
        bReverse = false;
        int iType = 0;
        if (Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 3
                || Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 37
                || Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 38
                || Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 16
                || Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 14) {
            bReverse = true;
        }

        // First look for a target in the attacker's own row
        int i = 0;
        while (i < 9) {
            if (m_Tower[iDefTeam][i].m_ID == -1) {
                i++;
            } else if ((iAtkTower / 3) != (i / 3)) {
                i++;
            } else {
                if (iAtkTeam == 0) {
                    iType = 0;
                } else if (iAtkTeam == 1) {
                    iType = 1;
                }
                if (bReverse) {
                    if (iType == 0) {
                        iType = 1;
                    } else {
                        iType = 0;
                    }
                }

                if (iType != 0) {
                    for (int k = 2 - (i % 3); k > 0; k--) {
                        if (m_Tower[iDefTeam][i + k].m_ID != -1) {
                            iTargetTower = i + k;
                            return iTargetTower;
                        }
                    }
                    iTargetTower = i;
                    return iTargetTower;
                }
                iTargetTower = i;
                return iTargetTower;
            }
        }

        i = 0;
        while (i < 9) {
            if (m_Tower[iDefTeam][i].m_ID == -1) {
                i++;
            } else {
                if (iAtkTeam == 0) {
                    iType = 0;
                } else if (iAtkTeam == 1) {
                    iType = 1;
                }
                if (bReverse) {
                    if (iType == 0) {
                        iType = 1;
                    } else {
                        iType = 0;
                    }
                }

                if (iType == 0) {
                    iTargetTower = i;
                    return iTargetTower;
                }
                if (iType == 1) {
                    int k = 2 - (i % 3);
                    while (k > 0) {
                        if ((i + k) >= 9 || m_Tower[iDefTeam][i + k].m_ID == -1) {
                            k--;
                        } else {
                            iTargetTower = i + k;
                            return iTargetTower;
                        }
                    }
                    iTargetTower = i;
                    return iTargetTower;
                }
                i++;
            }
        }

        return iTargetTower;
    }

    /**
     * Appends to the end of the queue; the request is ignored once 50 entries are waiting.
     */
    void PutAttackData(int iTeam, int iTower) {
        if (m_sAttackCount >= PVP_ATTACK_MAX) {
            return;
        }

        m_sAttackTeamQueue[m_sAttackCount] = (short) iTeam;
        m_sAttackTowerQueue[m_sAttackCount] = (short) iTower;
        m_sAttackCount = (short) (m_sAttackCount + 1);
    }

    short GetAttackTeam() {
        short sAttackTeam = -1;

        // Only the first m_sAttackCount slots are scanned. The first tower with debuff
        // slots 1 and 2 both at zero or below is chosen, and its slot is kept in m_sAttackIndex.
        for (int i = 0; i < m_sAttackCount; i++) {
            if (m_Tower[m_sAttackTeamQueue[i]][m_sAttackTowerQueue[i]].m_iDebuffTime[1] <= 0 && m_Tower[m_sAttackTeamQueue[i]][m_sAttackTowerQueue[i]].m_iDebuffTime[2] <= 0) {
                sAttackTeam = m_sAttackTeamQueue[i];
                m_sAttackIndex = (short) i;
                break;
            }
        }

        return sAttackTeam;
    }

    short GetAttackTower() {
        short sAttackTower = 0;

        for (int i = 0; i < m_sAttackCount; i++) {
            if (m_Tower[m_sAttackTeamQueue[i]][m_sAttackTowerQueue[i]].m_iDebuffTime[1] <= 0 && m_Tower[m_sAttackTeamQueue[i]][m_sAttackTowerQueue[i]].m_iDebuffTime[2] <= 0) {
                sAttackTower = m_sAttackTowerQueue[i];
                m_sAttackIndex = (short) i;
                break;
            }
        }

        return sAttackTower;
    }

    /**
     * The x where a moving attacker stands. It is the target's neighbour cell toward the middle
     * (column + 1 for a team 0 target, column - 1 for a team 1 target), or the centre line x 640
     * when the target is already in the front column. Types 2, 12, 18, 15 and 32 always use 640.
     */
    int GetMovePosX(int iTeam, int iTower, int iTowerType) {
        int iX = m_Tower[iTeam][iTower].m_Pos.m_x;
        int iY = m_Tower[iTeam][iTower].m_Pos.m_y;
        boolean bOverTower = false;
        int iResult = 0;

        if (iTowerType == 2 || iTowerType == 12 || iTowerType == 18 || iTowerType == 15 || iTowerType == 32) {
            bOverTower = true;
        }

        if (iTeam == 0) {
            iX += 1;
            if (iX == 3) {
                bOverTower = true;
            } else {
                iResult = GetTowerPosX(iTeam, iTower, 1);
            }
        } else if (iTeam == 1) {
            iX -= 1;
            if (iX == -1) {
                bOverTower = true;
            } else {
                iResult = GetTowerPosX(iTeam, iTower, -1);
            }
        }

        if (bOverTower) {
            if (iY == 0) {
                iResult = 640;
            } else if (iY == 1) {
                iResult = 640;
            } else if (iY == 2) {
                iResult = 640;
            }
        }

        return iResult;
    }

    /**
     * Called once per resolved attack. A team 0 attack fills the enemy gauge; a team 1 attack
     * fills the player's gauge and starts the hit flash. A gauge stops at 10 until case 5 of
     * update spends it.
     */
    void SetAttackCount(int iTeam) {
        if (iTeam == 0) {
            if (m_EnemyAttackCount < 10) {
                m_EnemyAttackCount++;
                m_iEnemyAttackFrame = 0;
            }
        } else if (iTeam == 1) {
            if (m_UserAttackCount < 10) {
                m_UserAttackCount++;
                m_iUserAttackFrame = 0;
                m_iHomeHitFrame = 0;
            }
        }
    }

    /**
     * Draws the cast of team iTeam's hero skill while its counter is below twice the animation's
     * action 0 length, and returns true once that time is over. Skills 10 and 13 draw nothing here
     * and switch on their timed effect. Other skills play their sound on counter 1 and draw the
     * full-screen cast. Phoenix (6) also places a hit effect on every opposing tower 10 ticks
     * before the cast ends.
     */
    boolean DrawHeroSkillEffect(int iTeam) {
        int iReverTeam = 0;
        TDraw.m_fScreenFactor = 1.0f;

        TAni aniGlobalBuff;
        aniGlobalBuff = null;
        if (iTeam == 1) {
            aniGlobalBuff = m_AniEnemyGlobalBuff;
            iReverTeam = 0;
        } else if (iTeam == 0) {
            aniGlobalBuff = Define.g_AniGlobalBuff;
            iReverTeam = 1;
        }

        int iPvpAniFrame = aniGlobalBuff.GetFrameNumber(0) * 2;
        if (m_SpecialTowerSkillUseFrame[iTeam] < iPvpAniFrame) {
            if (10 != m_SpecialTowerSkill[iTeam] && 13 != m_SpecialTowerSkill[iTeam]) {
                // Sounds play once per skill, on frame 1, and stay silent when skipping.
                if (!m_bSkip && m_SpecialTowerSkillUseFrame[iTeam] == 1) {
                    if (14 == m_SpecialTowerSkill[iTeam]) {
                        GameState.g_SpriteManager.PlaySound("sound_skill_blizard", false);
                    } else if (11 == m_SpecialTowerSkill[iTeam]) {
                        GameState.g_SpriteManager.PlaySound("sound_skill_gas", false);
                    } else if (12 == m_SpecialTowerSkill[iTeam]) {
                        GameState.g_SpriteManager.PlaySound("sound_skill_earthquake", false);
                    } else if (6 == m_SpecialTowerSkill[iTeam]) {
                        GameState.g_SpriteManager.PlaySound("sound_skill_pheonix", false);
                    }
                }

                if (6 == m_SpecialTowerSkill[iTeam] && m_SpecialTowerSkillUseFrame[iTeam] == iPvpAniFrame - 10) {
                    for (int i = 0; i < 9; i++) {
                        if (m_Tower[iReverTeam][i].m_ID != -1) {
                            int iX = GetTowerPosX(iReverTeam, i, 0);
                            int iY = GetTowerPosY(iReverTeam, i, 0);

                            AddMapEffect(0, aniGlobalBuff, 1, 2, iX, iY, 1.2f);
                        }
                    }
                }

                Lib.GAniFrameDraw(aniGlobalBuff, 0, 0, 0, (m_SpecialTowerSkillUseFrame[iTeam] / 2), 0xff, 1.0f, 0.0f, false);
            }

            if (10 == m_SpecialTowerSkill[iTeam] || 13 == m_SpecialTowerSkill[iTeam]) {
                m_SpecialTowerSkillUse[m_iSkillTeam] = true;
            }

            return false;
        }

        return true;
    }

	
	/**
	 * Draws over each tower of a team with an active timed skill: the intro (action 0) while the
	 * counter is below twice its frame count, then the looping action 1.
	 */
	void DrawHeroGlobalBuff(int iTeam, int iX, int iY)
	{
		if(m_SpecialTowerSkillUse[iTeam] == false)
			return;

		TAni Ani = null;
		if(iTeam == 1)
			Ani = m_AniEnemyGlobalBuff;
		else if(iTeam == 0)
			Ani = Define.g_AniGlobalBuff;
		int AnimAction = Ani.GetFrameNumber(0)*2;
		int EndAniAction = Ani.GetFrameNumber(2);
		int iFrame = m_SpecialTowerSkillData[iTeam][2] - m_SpecialTowerSkillUseFrame[iTeam];
		
		if(iFrame < m_SpecialTowerSkillData[iTeam][2])
		{
			if(m_SpecialTowerSkillUseFrame[iTeam] >= 0 && m_SpecialTowerSkillUseFrame[iTeam] < AnimAction)
			{
				if(!m_bSkip && m_SpecialTowerSkillUseFrame[iTeam]==1)
				{
					if(10 == m_SpecialTowerSkill[iTeam])
						GameState.g_SpriteManager.PlaySound("sound_skill_haste", false);
					else if(13 == m_SpecialTowerSkill[iTeam])
						GameState.g_SpriteManager.PlaySound("sound_skill_powerup", false);
				}

				Lib.GAniFrameDraw(Ani, iX, iY, 0, m_SpecialTowerSkillUseFrame[iTeam]/2, 255,1.0f, 0.0f, true);
			}
			else if(m_SpecialTowerSkillData[iTeam][2] > m_SpecialTowerSkillUseFrame[iTeam])
				Lib.GAniFrameDraw(Ani, iX, iY, 1, (iFrame/2) % Ani.GetFrameNumber(1), 255,1.0f, 0.0f, true);
			else
				Lib.GAniFrameDraw(Ani, iX, iY, 2, EndAniAction - ((m_SpecialTowerSkillData[iTeam][2] - iFrame)), 255,1.0f, 0.0f, true);
		}
	}

	/**
	 * Applies the cast skill to the other team when the cast ends: 6 deals phoenix damage, 11
	 * poisons, 12 stuns, 14 slows, and 10 and 13 start their timed boosts. Any other id has no
	 * effect. It then returns to state 1 with m_iFrame 0.
	 */
	void ProcNowSpecialSkill()
	{
		int iDefTeam;
		if(m_iSkillTeam == 0)
			iDefTeam = 1;
		else
			iDefTeam = 0;
		
		switch(m_SpecialTowerSkill[m_iSkillTeam])
		{
		case 6:
			SkillPhoenix(iDefTeam);
			break;
		case 11:	//중독
			SkillAllPoison(iDefTeam);
			break;
		case 12:	//기절
			SkillAllStun(iDefTeam);
			break;
		case 14:
			SkillAllSlow(iDefTeam);
			break;
		case 10:
		case 13:
			m_SpecialTowerSkillUse[m_iSkillTeam] = true;
			break;
		}

		m_state = 1;
		m_iFrame = 0;
	}

	/**
	 * Stuns every opposing tower for the skill's usable time, first clearing hit reactions so the
	 * towers draw idle.
	 */
	void SkillAllStun(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
		{
			if(m_Tower[iDefTeam][i].m_ID != -1)
			{
				if(m_Tower[iDefTeam][i].m_State == 11 || m_Tower[iDefTeam][i].m_State == 12 || m_Tower[iDefTeam][i].m_State == 10)
					m_Tower[iDefTeam][i].m_State = 0;

				AddDebuff(iDefTeam, i, 1, m_SpecialTowerSkillData[m_iSkillTeam][2], 0, 0);	
			}
		}
	}

	/**
	 * Removes value 1 percent of each opposing tower's current HP; for example, 1000 HP at 20
	 * leaves 800. Towers at 0 or less die.
	 */
	void SkillAllPoison(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
		{
			if(m_Tower[iDefTeam][i].m_ID != -1)
			{
				m_Tower[iDefTeam][i].m_iHP -= (m_Tower[iDefTeam][i].m_iHP * m_SpecialTowerSkillData[m_iSkillTeam][0] / 100);

				if(m_Tower[iDefTeam][i].m_iHP <= 0)
					TowerDead(iDefTeam, i);
			}
		}
	}

	/**
	 * Deals value 1 percent of each opposing tower's base max HP (value 8); for example, 30% of
	 * 1000 is 300. Towers at 0 or less die.
	 */
	void SkillPhoenix(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
		{
			if(m_Tower[iDefTeam][i].m_ID != -1)
			{
				int MaxHP = TGame.GetTowerDefValue(m_Tower[iDefTeam][i].m_ID, m_Tower[iDefTeam][i].m_Lv, 8);
				m_Tower[iDefTeam][i].m_iHP -= (m_SpecialTowerSkillData[m_iSkillTeam][0] * MaxHP / 100);

				if(m_Tower[iDefTeam][i].m_iHP <= 0)
					TowerDead(iDefTeam, i);
			}
		}
	}

	/**
	 * Slows every opposing tower for the usable time by value 1 percent, which TowerGetAtkSpeed
	 * adds to the charge time.
	 */
	void SkillAllSlow(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
			if(m_Tower[iDefTeam][i].m_ID != -1)
				AddDebuff(iDefTeam, i, 0, m_SpecialTowerSkillData[m_iSkillTeam][2], m_SpecialTowerSkillData[m_iSkillTeam][0], 0);	
	}

	void SkillAllLeaf(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
		{
			if(m_Tower[iDefTeam][i].m_ID == -1)
				continue;
		}
	}

	/**
	 * Puts debuff slot 6, with value 1, on every opposing tower for the usable time.
	 */
	void SkillAllDefDown(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
			if(m_Tower[iDefTeam][i].m_ID != -1)
				AddDebuff(iDefTeam, i, 6, m_SpecialTowerSkillData[m_iSkillTeam][2], m_SpecialTowerSkillData[m_iSkillTeam][0], 0);	
	}

	/**
	 * Empties a cell and spawns the destruction effect. The centre cell (4) can instead come back
	 * once at half its base max HP when m_bResurrection is set; its effect plays at delay 1 rather
	 * than 2.
	 */
	void TowerDead(int iTeam, int iTower)
	{
		if(4 == iTower)
		{

			if(m_bResurrection)
			{
				m_bResurrection = false;
				m_Tower[iTeam][iTower].m_iHP = TGame.GetTowerDefValue(m_Tower[iTeam][iTower].m_ID, m_Tower[iTeam][iTower].m_Lv, 8)/2;
				
			}
			else
			{
				m_Tower[iTeam][iTower].m_ID = -1;
				AddMapEffect(0, m_PvpEffecAni, 12, 1, GetTowerPosX(iTeam, iTower, 0), GetTowerPosY(iTeam, iTower, 0), 1.2f);
			}
		}
		else
		{
			m_Tower[iTeam][iTower].m_ID = -1;
			AddMapEffect(0, m_PvpEffecAni, 12, 2, GetTowerPosX(iTeam, iTower, 0), GetTowerPosY(iTeam, iTower, 0), 1.2f);
		}
	}

	/**
	 * Returns the winner once a grid has no tower left, or -1 otherwise. Team 0 is checked first,
	 * so if both grids empty at the same time team 1 wins. It also stops the thunder loop.
	 */
	int CheckGameEnd()
	{
		for(int iTeam = 0; iTeam < 2; ++iTeam)
		{
			boolean bRes = true;
			
			for(int iTower = 0; iTower < 9; ++iTower)
			{
				if(m_Tower[iTeam][iTower].m_ID != -1)
				{
					bRes = false;
					break;
				}
			}
			
			if(bRes)
			{
				if(iTeam == 0)
					iTeam = 1;
				else
					iTeam = 0;

				m_bThunderSound = false;
				GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");
				return iTeam;
			}
		}
		
		return -1;
	}

	/**
	 * Static entry point for the end result. It stores the point change, marks the game over,
	 * enters result animation state 6, and plays the win or loss sound according to m_iWinTeam.
	 */
	public static void SetGetPoint(int iGetPoint)
	{
		m_iGetPoint = iGetPoint;
		m_bGameEnd = true;
		m_state = 6;
		if(m_iWinTeam == 0)//내가이김.
			GameState.g_SpriteManager.PlaySound("sound_action_clear", false);
		else
			GameState.g_SpriteManager.PlaySound("sound_action_fail", false);
			
		
	}

	/**
	 * Static setters that store the player's PvP ranking, points, win count and play count in
	 * Define.g_MyData.
	 */
	public static void SetPvpRanking(int Ranking)
	{
		Define.g_MyData.m_iPVPRanking = Ranking;
	}

	public static void SetPvpPoint(int iPoint)
	{
		Define.g_MyData.m_iPVPPoint = iPoint;
	}

	public static void SetWinCount(int Count)
	{
		Define.g_MyData.m_iPVPWinCount = Count;
	}

	public static void SetPlayCount(int Count)
	{
		Define.g_MyData.m_iPVPPlayCount = Count;
	}

	/**
	 * Static entry point for the box contents after SelectItemBox. It copies three ids and three
	 * counts (both arrays need at least three entries), overrides the chosen box with
	 * iSelectInedx, enters opening state 9 and restarts its frame count.
	 */
	public static void SetBoxItem(int iSelectInedx, short[] sItemID, short[] sItemCount)
	{
		m_iSelectBox = iSelectInedx;
		
		m_state = 9;
		m_iFrame = 0;
		m_iRewardFrame = 0;
		for(int i = 0; i < 3; ++i)
		{
			m_asItemID[i] = sItemID[i];
			m_asItemCount[i] = sItemCount[i];
		}

		GameState.g_SpriteManager.PlaySound("sound_action_boxopen", false);
	}
	
	/**
	 * Only records the tap and sends it; the screen changes when SetBoxItem is called.
	 */
	void SelectItemBox(int iSelectIndex)
	{
		m_iSelectBox = iSelectIndex;
		Define.m_cClientNetwork.SendPVPEndItemBoxReq((short)m_iSelectBox);
	}

	/**
	 * Draws reward item iIndex at (iX, iY): an icon chosen by item type (1 consumable, 0 resource,
	 * 5 ticket), marker frame 10 of action 7, and the count.
	 */
	void ItemDraw(int iIndex, int iX, int iY)
	{
		// Types other than 0, 1 and 5 draw nothing.
		int type = Define.g_ItemType.m_Type[m_asItemID[iIndex]];
		int itemIndex = Define.g_ItemType.m_ItemIndex[m_asItemID[iIndex]];
		int itemCount = m_asItemCount[iIndex];

		if(type == 1)
		{
			Lib.GAniFrameDraw(Define.g_AniBoostIcon_0, iX, iY, 0, Define.GetConsumablesIndex(itemIndex), 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniReward, iX+40, iY+40, 7, 10, 255, 1.0f, 0.0f, false);
			Lib.DrawNumber(m_AniReward, iX+70, iY+40, 7, itemCount, 28, 7, 255, 1.0f, false);
		}
		else if(type == 0)
		{
			Lib.GAniFrameDraw(m_AniReward, iX, iY, 3, Define.GetResourcesIndex(itemIndex), 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniReward, iX+40, iY+40, 7, 10, 255, 1.0f, 0.0f, false);
			Lib.DrawNumber(m_AniReward, iX+70, iY+40, 7, itemCount, 28, 7, 255,  1.0f, false);
		}
		else if(type == 5)
		{
			Lib.GAniFrameDraw(m_AniReward, iX, iY, 4, Define.GetTicketIndex(itemIndex), 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniReward, iX+40, iY+40, 7, 10, 255, 1.0f, 0.0f, false);
			Lib.DrawNumber(m_AniReward, iX+70, iY+40, 7, itemCount, 28, 7, 255,  1.0f, false);
		}
	}	
}
