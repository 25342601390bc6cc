package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;

public class GamePvP {
	public static final float	PVP_TOWER_SIZE = 1.2f;		//타워 크기.
	
	public static final int PVP_BUILD_MAX_TOWER = 9;
	
	public static final int GOLD_ATTACKFRAME = 24;
	
	public static final int	PVP_BASIC_CRI_PER	= 150;
	public static final int	PVP_BASIC_ACC		= 100;
	public static final int	PVP_BASIC_DEF_PER	= 50;
	public static final int	PVP_BASIC_DEF		= 5;
	public static final int	PVP_BASIC_DODGE		= 5;
	public static final int	PVP_BASIC_CRI		= 5;
	
	public static final int PVP_NONE_ID		= -1;
	public static final int PVP_TEAM_LEFT	= 0;
	public static final int PVP_TEAM_RIGHT	= 1;
	public static final int PVP_TEAM_MAX	= 2;
	
	public static final int PVP_HERO_SKILL_COUNT	= 10;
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
	 * Frame, state, win team, game end and reward fields are static and shared by every GamePvP
	 * instance. init resets only some of them.
	 */
	static int m_iFrame;
	
	int m_EnemyUserIndex;
	static int m_iWinTeam;
	static int m_state;
	
	boolean m_bSkip;
	int m_MapWidthCnt;
	int m_MapHeightCnt;
	
	int m_UserAttackCount;
	int m_EnemyAttackCount;
	int m_iSkillTeam;
	
	int m_iBuffRangeAniFrame;
	
	int m_iHomeHitFrame;
	
	static boolean m_bGameEnd;
	
	int	m_iAttackFrame;
	int m_iUserAttackFrame;
	int m_iEnemyAttackFrame;
	
	int g_UseSkillFrame;
	
	int m_iResultFrame;
	boolean m_bResurrection;
	
	short m_sAttackTeam;
	short m_sAttackTower;
	short m_sAttackCount;
	short m_sAttackIndex;
	
	/**
	 * The attack queues hold at most PVP_ATTACK_MAX (50) entries.
	 */
	short[]	m_sAttackTeamQueue = new short[PVP_ATTACK_MAX];
	short[]	m_sAttackTowerQueue = new short[PVP_ATTACK_MAX];
	
	boolean m_bThunderSound;
	
	static int m_iGetPoint;
	static int m_iRewardFrame;
	static short[] m_asItemID = new short[3];
	static short[] m_asItemCount = new short[3];
	static int m_iSelectBox;
	
	int m_iBoosterCount;
	
	int[] m_iBoosterPosX = new int[5];
	int m_iBoosterPosY;
	int m_iEndFrame;
	
	int[] m_iUserTempX = new int[9], m_iUserTempY = new int[9];
	int[] m_iEnemyTempX = new int[9], m_iEnemyTempY = new int[9];
	
	int m_UserLeaderTowerIndex;
	int m_iEnemyHeroTowerIdx;
	
	int m_iEnemyHeroTowerType;	//적 특수 타워 타입.
	
	int[] m_iRewardBoxX = new int[3]; 
	int m_iRewardBoxY;
	int m_iRewardAniFrame;
	
	int m_iSpecialTowerSkillUseIdx;
	
	int	m_iUserHeroTowerType;	//아군 영웅 타입.
	int	m_iUserHeroTowerIdx;		//아군 영웅 위치.
	int[] m_SpecialTowerSkill = new int[2];
	int[][] m_SpecialTowerSkillData = new int[2][3];
	int[] m_SpecialTowerSkillUseFrame = new int[2];
	boolean[] m_SpecialTowerSkillUse = new boolean[2];
	
	TowerPvP[][] m_Tower = new TowerPvP[2][PVP_BUILD_MAX_TOWER];
	MapEffect[] m_MapEffect = new MapEffect[128];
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
	
	Button m_SkipButton			= new Button();
	Button m_ScoreButton			= new Button();
	Button m_ItemBoxButton[]		= new Button[3];
	Button m_RewardButton		= new Button();
	Button	m_FbButton			= new Button();
	
	WidgetItem m_WidgetItem		= new WidgetItem();

	public GamePvP() {
	}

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
			// The grid is rebuilt on every init, so no tower state carries over from a previous
			// match.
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
		
		// m_iFightUser must be a valid index into g_PVPFightList, since TowerInit and the next
		// line index it directly.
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

		// There are 18 screen positions: the first 9 belong to the player and the last 9 to the
		// enemy. Within each team, entry i is row i / 3 and column i % 3. The player's rows shift
		// left as they go down and the enemy's shift right.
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
		// Only boost slots 4 to 7 are counted, so m_iBoosterCount is at most 4, while
		// m_iBoosterPosX holds 5 positions.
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
		
		// TowerInit must run after the tower grid is rebuilt and m_EnemyUserIndex is set, because
		// it fills m_Tower and reads the enemy's fight list entry.
		TowerInit();

		// These literals match the PVP_SKIP_BTN, PVP_SCORE_BTN, PVP_ITEM_BOX and PVP_REWARD_OK
		// constants, so a change to either must be made in both places.
		Lib.ButtonSet(m_SkipButton, 1105, 8, 1269, 62);
		
		Lib.ButtonSet(m_ScoreButton, 559, 414, 729, 530);
		Lib.ButtonSet(m_ItemBoxButton[0], 256, 380, 436, 420);
		Lib.ButtonSet(m_ItemBoxButton[1], 550, 380, 730, 420);
		Lib.ButtonSet(m_ItemBoxButton[2], 844, 380, 1024, 420);
		Lib.ButtonSet(m_RewardButton, 562, 538, 718, 622);
		
		Lib.ButtonSet(m_FbButton, PVP_FB_BUTTON_X, PVP_FB_BUTTON_Y, PVP_FB_BUTTON_W, PVP_FB_BUTTON_H);
		
		Lib.SoundStop();
		GameState.g_SpriteManager.PlaySound("sound_bgm_boss", true);
		
		// The home hit counter starts at its maximum frame.
		m_iHomeHitFrame = HOME_HIT_MAX_FRAME;
	}
	
	void TowerInit(){
		int iTowerIndex = 0, iTowerID =0;
		int iLv = 0;
		
		for(iTowerIndex = 0; iTowerIndex < PVP_BUILD_MAX_TOWER; iTowerIndex++)
		{
			// Slots holding -1 or -100 are skipped, as are items the inventory can't resolve, so
			// those towers keep the PVP_NONE_ID set in init.
			if(TGame.g_GameTowerData.m_iPVPSlot[iTowerIndex] == -1L ||
				TGame.g_GameTowerData.m_iPVPSlot[iTowerIndex] == -100L
			)
			{ continue; }
			
			ItemInfo t_Iteminfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iPVPSlot[iTowerIndex]); 
			if(t_Iteminfo == null)
			{ continue; }
			
			iTowerID = t_Iteminfo.GetIndex();
			
			// Player slots go straight onto the grid, with column = slot % 3 and row = slot / 3;
			// for example, slot 5 becomes column 2, row 1.
			SetTowerData(0, iTowerIndex, iTowerID, iTowerIndex%3, iTowerIndex/3 );
		}
		
		//방어 영웅 타워.
		ItemInfo t_Iteminfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iLeaderTower);
		// If the leader item can't be resolved, m_UserLeaderTowerIndex keeps whatever value it
		// already had.
		if( t_Iteminfo!= null)
		{
			m_UserLeaderTowerIndex = t_Iteminfo.GetIndex();

		}
		
		//상대방 타워.
		for(iTowerIndex = 0; iTowerIndex < PVP_BUILD_MAX_TOWER; iTowerIndex++)
		{
			if(TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPSlot[iTowerIndex] == -1 ||
				TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPSlot[iTowerIndex] == -100
			){ continue;}
			
			int iSetIndex = 0;
			
			iTowerID = TGame.g_PVPFightList[m_EnemyUserIndex].m_acPVPSlot[iTowerIndex]; 
			// Enemy slots hold a raw value that Define.GetTowerIndex converts, while player slots
			// resolve their ID through the inventory item.
			iTowerID = Define.GetTowerIndex(iTowerID);
		
			// Enemy slots are mirrored left to right: the stored index and the column are 2 -
			// (slot % 3) within the same row. For example, slot 6 is stored at 8 with column 2,
			// row 2, and slot 3 is stored at 5 with column 2, row 1.
			if(iTowerIndex == 6)
			{
				iSetIndex = 8;
				
				// The enemy ID and level are also written to the shared Define.g_GameTowerPvPData
				// at the mirrored index, not the original slot.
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
		// The player's skill level comes from TGame.GetSkillLV, while the enemy's level is read
		// from the fight list entry.
		iLv = TGame.GetSkillLV( iIndex );
		
		// Index 0 of the special skill arrays is the player and index 1 is the enemy. Data column
		// 0 is value 1, column 1 is value 2, and column 2 is the usable time.
		m_SpecialTowerSkill[0] = iIndex;
		
		//특수 타워 스킬 효과 1,2, 사용시간.
		m_SpecialTowerSkillData[0][0] = TGame.GetSkillValue1(iIndex, iLv);
		m_SpecialTowerSkillData[0][1] = TGame.GetSkillValue2(iIndex, iLv);
		m_SpecialTowerSkillData[0][2] = TGame.GetSkillUseableTime(iIndex, iLv);
		
		m_SpecialTowerSkillUseFrame[0] = 0;
		m_SpecialTowerSkillUse[0] = false;
		
		//상대방 특수 타워 스킬.
		iIndex = TGame.g_PVPFightList[m_EnemyUserIndex].m_cLeaderSlotSkillTID;
		iLv = TGame.g_PVPFightList[m_EnemyUserIndex].m_cLeaderSlotSkillLevel;
		
		m_SpecialTowerSkill[1] = iIndex;
		
		//특수 타워 스킬 효과 1,2, 사용시간.
		m_SpecialTowerSkillData[1][0] = TGame.GetSkillValue1(iIndex, iLv);
		m_SpecialTowerSkillData[1][1] = TGame.GetSkillValue2(iIndex, iLv);
		m_SpecialTowerSkillData[1][2] = TGame.GetSkillUseableTime(iIndex, iLv);
		
		m_SpecialTowerSkillUseFrame[1] = 0;
		m_SpecialTowerSkillUse[1] = false;
	}
	
	
}
