/*
 * Manages the towers placed on a tile map, where each tile is 80 world pixels square, along with
 * the touch menus used to build and sell them. Towers live in a fixed 150-slot array, packed into
 * slots 0 to m_TowerCnt-1. Each frame, Update ages and animates the towers, searches for targets
 * among units sorted by SortCheckUnit, then lets each tower advance its missiles. Draw, PostDraw
 * and TowerDraw render attack ranges, missiles, menus and the towers themselves. Selection is a
 * small state machine in m_SelectState, driven by TowerTouch, TowerTouchMove and the Select*Touch
 * helpers. Much of the state is static and is copied into Tower statics by TowerInit, so TowerInit
 * should follow the SetBase* setters and the map-size assignments.
 */
package com.ralvevia.ElfDefense;

import engine.app.SArea;
import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSystem;

public class Game_Tower
{
	/**
	 * The pixel offsets and sizes below are added to a tile's world origin (tile index times 80)
	 * to place menu buttons, price digits and info panels. SELL_X/SELL_Y and BUILD_TOWER_W/H are
	 * used both for drawing and for touch hit boxes, so changing one moves the picture and its
	 * touch area together.
	 */
	public static int	BUILD_TOWER_IMG = 0;
	public static int  NORMAL_TOWER_X = -6;
	public static int  NORMAL_TOWER_Y = -100;
	public static int  SPECIAL_TOWER_X = -6;
	public static int  SPECIAL_TOWER_Y = 78;
	public static int  NORMAL_TOWER_W = 94;
	public static int  NORMAL_TOWER_H = 100;
	public static int 	SELECT_X = 0;
	public static int 	SELECT_Y = 0;
	public static int  BUILD_TOWER_W = 80;
	public static int  BUILD_TOWER_H = 84;
	public static int  UPGRADE_X = -8;
	public static int  UPGRADE_Y = -120;
	public static int  MAX_UPGRAGE_X = -12;
	public static int  MAX_UPGRAGE_Y = -120;
	public static int  SELL_X = -8;
	public static int  SELL_Y = 94;
	public static int  TOWER_INFO_X = -100;
	public static int  TOWER_INFO_Y = -100;
	/**
	 * Frames a gold tower (type 7) stays in its attack state after paying out. TowerOneDraw counts
	 * down from this value to pick the frame of the payout effect.
	 */
	public static int	GOLD_ATTACKFRAME = 24;
	public static int	SPECIAL_TOWER_SKILL_X = 892;
	public static int	SPECIAL_TOWER_SKILL_Y = 160;
	public static int	SPECIAL_TOWER_SKILL_W = 80;
	public static int	SPECIAL_TOWER_SKILL_H = 80;
	public static int	SPECIAL_TOWER_SKILL_DISTANCE = 80;
	public static int NO_SELECT_X   = 6;
	public static int NO_SELECT_Y   = -4;
	public static int NO_UPGRADE_X   = 8;
	public static int NO_UPGRADE_Y   = 14;
	public static int PRICE_FONT_X   = 36;
	public static int PRICE_FONT_Y   = 59;
	public static int PRICE_UP_FONT_X   = 47;
	public static int PRICE_UP_FONT_Y   = 50;
	public static int NO_BUILD_CLICK_X   = 10;
	public static int NO_BUILD_CLICK_Y   = 10;
	public static int NO_BUILD_CLICK_FRAME   = 10;
	/**
	 * Values of m_SelectState. TYPE is the first-build prompt shown while m_bBeginGame is set.
	 * TOWER and INFO are the nine-slot build menu, and INFO is entered after the first release on
	 * a slot. UPGRADE_SELL is the menu opened over an existing tower.
	 */
	public static int SELECT_NONE = 0;
	public static int SELECT_TYPE = 1;
	public static int SELECT_INFO = 2;
	public static int SELECT_TOWER = 3;
	public static int SELECT_SPECIAL = 4;
	public static int SELECT_UPGRADE_SELL = 5;
	public static int BUILD_TOWER_INFO_X = 123;
	public static int BUILD_TOWER_INFO_Y_1 = 175;
	public static int BUILD_TOWER_INFO_Y_2 = 200;
	
	/**
	 * Map size in tiles. TowerInit copies these into Tower, and BuildTowerSelectDraw compares
	 * against half the height, so they must be set before TowerInit.
	 */
	public static int m_MapWidthCnt;
	public static int m_MapHeightCnt;
	public static int m_TowerCnt;
	/**
	 * Tower ID confirmed by SetTowerSelect once gold has been paid; SelectTowerTouch passes it to
	 * BuildTower.
	 */
	public static int m_SelectTowerID;
	/**
	 * Index into m_Tower of the tower whose upgrade/sell menu is open, or -1. TowerDestroy shifts
	 * this index down when an earlier entry is removed, so it keeps pointing at the same tower.
	 */
	public static int m_SelectTowerIndex;
	public static int m_SelectState;
	/**
	 * Set when a touch has been used to select an existing tower or a menu, so the same release
	 * does not also open the build menu. Every touch-up clears it at the end.
	 */
	private static boolean m_bSelectTowerCheck;
	/**
	 * Tile and frame counter for the marker shown after tapping a tile where nothing can be built.
	 * NoBuildClickDraw animates it and clears it once the counter reaches NO_BUILD_CLICK_FRAME.
	 */
	private static boolean m_bNobuildClick;
	private static int m_NobuildClickFrame;
	/**
	 * Frame counter driving the pulsing first-build prompt in PostDraw; it only grows while
	 * m_bBeginGame is set.
	 */
	public static int m_iBeginGameFrame;
	
	/**
	 * Entries 0 to m_TowerCnt-1 are always filled and contiguous. TowerDestroy slides later
	 * entries down and nulls the last one, so an index kept across a destroy can point at a
	 * different tower.
	 */
	public static Tower m_Tower[] = new Tower[150];
	
	private static Game_Main m_pGameMain;
	private static Game_Map m_pGameMap;
	private static Game_Unit m_pGameUnit;
	private static Game_Quest m_pGameQuest;
	private static Pos	m_TouchPos = new Pos();
	private static Pos m_SelectTilePos = new Pos();
	private static Pos m_NobuildClickPos = new Pos();
	/**
	 * Build-menu slot (0 to 8) currently highlighted, or -1 for none. It is also passed to
	 * Define.GetBuildGold as the slot when SetTowerSelect prices a tower.
	 */
	private static int m_TempSelectTower = 0;
	private static int m_SelectSlotIndex = 0;
	/**
	 * Cycles from 0 to 25 in ProcTowerBuff; TowerOneDraw halves it to pick a buff-aura frame from
	 * 0 to 12.
	 */
	private static int m_iBuffRangeAniFrame;
	/**
	 * Ramps from 0 to 5 after a menu opens. TowerAtkRange multiplies it by 0.2 so the range circle
	 * grows in over five frames.
	 */
	private static int m_TowerSelectAniFrame = 0;	
	/**
	 * While true, Update re-pauses the game every frame and a tap on a free tile opens SELECT_TYPE
	 * instead of the build menu. SelectTypeTouch and TowerInit clear it.
	 */
	public static boolean m_bBeginGame = true;
	/**
	 * Tracks whether the looping thunder sound is playing, so TowerUpdate only starts or stops it
	 * when the state changes.
	 */
	public static boolean m_bThunderSound;
	/**
	 * Output of SortCheckUnit: unit indices in targeting order, with -1 in every slot past the
	 * returned count.
	 */
	private static int[] m_iSortCheckUnit = new int[200];
	/**
	 * Scratch box reused by CheckUnitDeadNearGoldTower on every call, so that method is not
	 * reentrant.
	 */
	private static Box m_UnitBox = new Box();
	private static Pos		missilePos = new Pos();
	
	/**
	 * Frames elapsed since UseSpecialSkill. DrawHeroSkillEffect advances it and DrawHeroGlobalBuff
	 * reads it for the buff intro.
	 */
	int m_SpecialTowerSkillUseFrame;
	/**
	 * When true, DrawHeroGlobalBuff darkens the screen once during the buff intro and then clears
	 * it.
	 */
	boolean m_bEffectFadeOut;
	/**
	 * ID of the hero skill in progress, or -1. DrawHeroGlobalBuff resets it to -1 when a timed
	 * buff runs out.
	 */
	int m_iSpecialTowerSkillUseIdx;

	Box			lineBox = new Box();
	Circle		towerSplashDamageCircle = new Circle();
	int thunderAniArray[] = {9,10,11};	
	SArea		pPutArea = new SArea();

	/**
	 * Because the count and the array are static, constructing another instance clears the towers
	 * of every existing instance as well.
	 */
	Game_Tower()
	{
		m_TowerCnt = 0;
		for(int i = 0 ; i < 150 ; i++)
			m_Tower[i] = null;
		
		m_iBeginGameFrame = 0;
	}
	
	public void SetBasGameUnit(Game_Unit pUnit)
	{
		m_pGameUnit = pUnit;
	}

	
	public void SetBaseGameMain(Game_Main pMain)
	{
		m_pGameMain = pMain;
	}
	
	public void SetBaseGameMap(Game_Map pMap)
	{
		m_pGameMap = pMap;
	}
	
	public void SetBaseGameQuest(Game_Quest pQuest)
	{
		m_pGameQuest = pQuest;
	}
	
	/**
	 * The order is required. TowerUpdate may destroy expired towers and ends attack animations
	 * before the target search runs, and missiles are only moved after new shots have been fired
	 * this frame.
	 */
	void Update(int iWaveUnitLastNum)
	{
		TowerUpdate();
		TowerUnitCollision(iWaveUnitLastNum);
		MissileUpdate(iWaveUnitLastNum);

		if(m_bBeginGame)
		{
			// Pause is forced again every frame while the start prompt is up, so nothing else can
			// resume play until SelectTypeTouch clears m_bBeginGame.
			Game_Main.g_bGamePause = true;
		}

		// The global slow counts down by one per frame until it reaches zero; TowerOneDraw shows
		// the slow effect on every tower while it is positive.
		if ( Tower.m_iGlobalSlow > 0 )
		{
			Tower.m_iGlobalSlow--;
		}

	}
	
	/**
	 * World-layer pass: the selected tower's range, all flying missiles, then the no-build marker.
	 */
	void Draw()
	{
		TowerAtkRange();
		TowerMissileDraw();
		NoBuildClickDraw();
	}
	
	/**
	 * Overlay pass drawn after the world: the selection menus, then the first-build prompt and
	 * optional help panel.
	 */
	void PostDraw()
	{
		TowerTypeDraw();
		TowerUpgradeDraw();
		BuildTowerSelectDraw();

		if ( m_bBeginGame )
		{
			// The alpha follows a triangle wave over each Define.SELTOWR_FRAME period. For a
			// 40-frame period, iMaxFrame is 20; phase 0 gives iFrame 20 and alpha 255, phase 10
			// gives 10 (alpha 127), phase 20 gives 0, and phase 30 gives 20 - 10 = 10 again.
			int iFrame = 0;
			int iMaxFrame = Define.SELTOWR_FRAME/2;
			int IsShowData = m_iBeginGameFrame % Define.SELTOWR_FRAME;
			if ( IsShowData < iMaxFrame )
			{
				iFrame = iMaxFrame - IsShowData;
			}
			else
			{
				iFrame = iMaxFrame - ( Define.SELTOWR_FRAME - IsShowData );
			}

			int ColorRate = (int)(( (float)iFrame / (float)iMaxFrame) * 255.0f);

			// With an odd period such as 41, iMaxFrame is 20 and phase 20 gives 20 - 21 = -1; the
			// clamp turns that into 0.
			if ( ColorRate >= 255 )
			{
				ColorRate = 255;
			}
			else if ( ColorRate <= 0 )
			{
				ColorRate = 0;
			}
			
			Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 29, 0, ColorRate, 1.0f, 0.0f, false, 0);
			m_iBeginGameFrame++;
			
			// Help panel for one tower: its type sprite plus text at index 356 + m_iHelpTowerID,
			// drawn over a translucent black strip.
			if ( Game_Main.m_bHelpTower )
			{
				Lib.DrawFillRect(219, 606, 842, 114, TSystem.RGBAToColor(0, 0, 0, 120), false);
				Lib.ExStringDraw(Define.g_TextData[144], 232, 660, 0, 10, -1, 1.0f, 0, 0);
				
				Lib.GAniFrameDraw(Define.g_AniTower[Define.GetTowerType(Game_Main.m_iHelpTowerID)], 
									456, 700, 0, 0, 0xff, 1.0f, 0.0f, false);				
				Lib.ExStringDraw(Define.g_TextData[356 + Game_Main.m_iHelpTowerID], 494, 660, 0, 10, -1, 1.0f, 0, 0);
				Lib.ExStringDraw(Define.g_TextData[356 + Game_Main.m_iHelpTowerID], 644, 660, 0, 10, -1, 1.0f, 0, 0);
			}
		}
	}
	/**
	 * While g_bUseSkill is set, this plays the full-screen skill animation one frame per call. On
	 * the first call where DrawHeroSkillEffect reports it has finished, the skill's game effect is
	 * applied once and the flag is cleared. DrawHeroSkillEffect switches the screen factor to 1
	 * for screen-space drawing, so the game factor is restored on every call.
	 */
	void DrawSpeicalSkill()
	{
		if ( Game_Main.g_bUseSkill )
		{
			if(!DrawHeroSkillEffect())
			{
				ProcNowSpecialSkill();
				Game_Main.g_bUseSkill = false;
			}
			TDraw.m_fScreenFactor = Define.g_fGameScreenFactor;
		}
	}
	/**
	 * Resets per-stage selection, skill and slow state. It then publishes the unit, main and
	 * map-size references into Tower's statics, which tower objects read during Update.
	 */
	void TowerInit()
	{
		m_TowerCnt = 0;
		m_SelectTowerIndex = -1;
		m_SelectTowerID = 0;
		m_SelectState = SELECT_NONE;
		m_bSelectTowerCheck = false;
		m_bNobuildClick = false;
		m_NobuildClickFrame = 0;
		m_iSpecialTowerSkillUseIdx = -1;
		m_TowerSelectAniFrame = 0;
		m_bBeginGame = false;
		Tower.m_iGlobalSlow = 0;
		
		Tower.m_pGameUnit = m_pGameUnit;
		Tower.m_pGameMain = m_pGameMain;
		Tower.m_MapWidthCnt = m_MapWidthCnt;
		Tower.m_MapHeightCnt = m_MapHeightCnt;
	}
	
	void ReleaseData()
	{
	}

	void SetTileSelect(int iX, int iY)
	{
		m_SelectTilePos.m_x = iX;
		m_SelectTilePos.m_y = iY;
	}
	
	/**
	 * Prices the tower with Define.GetBuildGold(ID, level, highlighted slot) and only spends gold
	 * and records the ID when the player can afford it. For example, with 100 gold a cost of 120
	 * returns false and changes nothing, while a cost of 80 leaves 20 gold and sets
	 * m_SelectTowerID.
	 */
	boolean SetTowerSelect(int ID, int iLv)
	{
		boolean bResult = true;
		if(Define.GetBuildGold(ID, iLv, m_TempSelectTower) > Game_Main.GetGold())
		{
			bResult = false;
		}
		else
		{
			m_SelectTowerID = ID;
			Game_Main.AddGold(-Define.GetBuildGold(ID, iLv, m_TempSelectTower));
			m_bSelectTowerCheck = true;
		}
		
		return bResult;
	}
	
	/**
	 * Returns true when any tower already stands on the tile. Outside the begin phase, and when
	 * bCheck is false, it also opens that tower's upgrade/sell menu and scrolls it into view.
	 * BuildTower and TowerTouch pass false, so tapping an occupied tile selects the tower instead
	 * of building.
	 */
	boolean BuildedCheck(int iX, int iY, boolean bCheck)
	{
		boolean bResult = true;
		for(int i = 0 ; i < m_TowerCnt ; i++)
		{
			if(m_Tower[i].m_Pos.m_x == iX && m_Tower[i].m_Pos.m_y == iY)
			{
				if(!m_bBeginGame && !bCheck)
				{
						m_SelectTowerIndex = i;
						m_SelectState = SELECT_UPGRADE_SELL;
						SetTowerSelectOffset(iX, iY);
						m_TowerSelectAniFrame = 0;
					
				}
				return bResult;
			}
		}

		return false;
	}
	/**
	 * Appends a new tower at the end of the packed array, unless the tile is occupied. In that
	 * case BuildedCheck opens the existing tower's menu instead.
	 */
	void BuildTower(int iX, int iY, int TowerIndex, int SlotIndex)
	{
		if(!BuildedCheck(iX, iY, false))
		{
			m_Tower[m_TowerCnt] = GetTowerObject(TowerIndex);
			m_Tower[m_TowerCnt].m_Pos.m_x = iX;
			m_Tower[m_TowerCnt].m_Pos.m_y = iY;
			// Life 0 means the tower never expires, because TowerUpdate only counts down positive
			// values. It also makes the sell button available in TowerUpgradeDraw and
			// SelectUpgradeTouch.
			m_Tower[m_TowerCnt].m_iLife = 0;
			m_Tower[m_TowerCnt].m_sSlotIndex = (short)SlotIndex;

			SetTowerData(m_TowerCnt, TowerIndex, SlotIndex);
			
			// A slot index of -1 marks a tower not built from a menu slot, so no slot build count
			// is kept for it.
			if(SlotIndex >= 0)
			{
				TGame.g_GameTowerData.m_iBuildSlotCnt[SlotIndex]++;
			}
			m_TowerCnt++;
			
			// The quest is told the new count only after m_TowerCnt has been incremented, so it
			// sees the tower just placed.
			m_pGameQuest.SetElfBuildCount(m_TowerCnt);
			m_pGameQuest.CheckElfBuild();
			m_pGameQuest.CheckElfUse(Define.GetTowerType(TowerIndex));			
			m_pGameQuest.CheckElfBan(Define.GetTowerType(TowerIndex));

			GameState.g_SpriteManager.PlaySound("sound_action_tower", false);
		}
	}
	
	/**
	 * Level comes from the inventory item in the slot plus one, or 1 when SlotIndex is -1. The
	 * position must already be set, because the attack circle is centred on the tile: tile (3,2)
	 * gives (280,200). The radius is taken last, after ID and level are stored.
	 */
	void SetTowerData(int iTowerNum, int iTowerID, int SlotIndex)
	{
		ItemInfo Temp_ItemInfo;
		int iLv = 1;
		if(SlotIndex != -1)
		{
			Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[SlotIndex]);
			iLv = Temp_ItemInfo.GetLv() + 1;
		}
		
		m_Tower[iTowerNum].m_ID = (short)iTowerID;   //배치한 타워의 번호
		m_Tower[iTowerNum].m_Lv = iLv;   //타워의 레벨
		m_Tower[iTowerNum].m_AniFrame = 0;
		m_Tower[iTowerNum].m_AtkFrame = 0;
		m_Tower[iTowerNum].m_iIndex = iTowerNum;   //타워의 배열시 인덱스 넘버.
		m_Tower[iTowerNum].m_iStopTowerFrame = 0;
		m_Tower[iTowerNum].m_EftFrame = 0;
		m_Tower[iTowerNum].m_bEffBuild = true;
		
		m_Tower[iTowerNum].m_iSlowTowerRate = 0;
		m_Tower[iTowerNum].m_State = 0;
		m_Tower[iTowerNum].m_Dir = 0;
		// With an angle of 80, TowerOneDraw picks direction 0, since that band covers absolute
		// angles from 70 up to 140.
		m_Tower[iTowerNum].m_Angle = 80.0f;
		m_Tower[iTowerNum].m_ImgMirro = 0;
		m_Tower[iTowerNum].m_bSubtitle = false;
		
		m_Tower[iTowerNum].m_AtkCircle.m_x = m_Tower[iTowerNum].m_Pos.m_x * 80 + 40;
		m_Tower[iTowerNum].m_AtkCircle.m_y = m_Tower[iTowerNum].m_Pos.m_y * 80 + 40;

		// Towers not built from a slot skip the build effect, so TowerSetSubtitle is never reached
		// through it for them.
		if( SlotIndex == -1 )
		{
			m_Tower[iTowerNum].m_bEffBuild = false;
		}

		// All three missile slots start idle with no target, because the Tower object is reused
		// only through this reset.
		for(int i = 0 ; i < 3 ; i++)
		{
			m_Tower[iTowerNum].m_missile[i].m_state = 0;
			m_Tower[iTowerNum].m_missile[i].m_TargetUnitNum = -1;
		}
		
		m_Tower[iTowerNum].m_sndEffect = Define.GetTowerType(iTowerID);
		m_Tower[iTowerNum].m_AtkCircle.m_radius = m_Tower[iTowerNum].TowerGetAtkRange();
	}
	
	/**
	 * For each tower: count down a limited life and destroy the tower at zero, then advance its
	 * animation counter. The counter's limit is twice the frame count of the current action,
	 * because TowerOneDraw shows each art frame for two ticks. When the limit is reached, an
	 * attack (state 1) or state 2 returns to idle. A gold tower (type 7) stays in its attack state
	 * until its AtkFrame cooldown has also run out.
	 */
	void TowerUpdate()
	{
		int iAniAction;
		int iAniFrame = 0;
		int iTowerType;
		boolean res = false;
		
		for (int i = 0; i < m_TowerCnt; i++) 
		{
			if(m_Tower[i].m_iLife > 0)
			{
				m_Tower[i].m_iLife--;
				if(m_Tower[i].m_iLife == 0)
				{
					// TowerDestroy removes the tower and slides the array, so the rest of this
					// iteration must not touch slot i.
					TowerDestroy(m_Tower[i].m_Pos.m_x, m_Tower[i].m_Pos.m_y);
					continue;
				}
			}
			
			if (m_Tower[i].m_State != 2)
			{
				iAniAction = Define.GetTowerAniAction(m_Tower[i].m_ID, m_Tower[i].m_State, 0);

				if(m_Tower[i].m_ID < 186) 
				{
					iAniFrame = Define.g_AniTower[Define.GetTowerType(m_Tower[i].m_ID)].GetFrameNumber(iAniAction) * 2;
				}
			}
			else
			{
				// State 2 uses a limit of 0, so it resolves back to idle on the next tick.
				iAniFrame = 0;
			}

			m_Tower[i].m_AniFrame++;
			
			if (iAniFrame * 1 <= m_Tower[i].m_AniFrame)
			{
				if (m_Tower[i].m_State == 1 || m_Tower[i].m_State == 2)
				{
					iTowerType = Define.GetTowerType(m_Tower[i].m_ID);
					if ( iTowerType == 7 )
					{
						if (m_Tower[i].m_AtkFrame <= 0)
						{
							m_Tower[i].m_State = 0;
						}
					}
					else
					{
						m_Tower[i].m_State = 0;
					}
				}
				m_Tower[i].m_AniFrame = 0;
			}

			// The check stops as soon as one thunder tower has a live missile. The loop sound is
			// then started or stopped only when that answer differs from m_bThunderSound.
			if(!res)
				res = ThunderTowerSoundUpdate(i);
		}

		if(m_bThunderSound)
		{
			if(!res)
			{
				GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");
				m_bThunderSound = false;
			}				
		}
		else
		{
			if(res)
			{
				GameState.g_SpriteManager.PlayFx("sound_elf_thunder", true);
				m_bThunderSound = true;
			}
		}
	}
	/**
	 * True when a thunder-type tower (type 5 or 30) has any of its first N missiles in state 1. N
	 * comes from TowerGetThunderMissileCnt and is between 0 and 3.
	 */
	boolean ThunderTowerSoundUpdate(int idx)
	{
		boolean res = false;

		if ( (Define.GetTowerType(m_Tower[idx].m_ID) == 5) || (Define.GetTowerType(m_Tower[idx].m_ID) == 30) )  //thunder, elec(hyper)         
		{
			int iTargetNum = TowerGetThunderMissileCnt(idx, m_Tower[idx].m_Lv);

			for(int k=0; k < iTargetNum; k++)
			{
				if(m_Tower[idx].m_missile[k].m_state == 1)
					res = true;
			}

			return  res;
		}

		return  res;
	}

	/**
	 * Runs the target search for every tower unless units are waiting. A tower with AtkFrame left
	 * only counts it down that frame. Units are tried in SortCheckUnit order, and the first one
	 * for which CheckCommonCollison returns true ends the search for that tower.
	 */
	void TowerUnitCollision(int iWaveUnitLastNum)
	{
		int iTowerType;
		int iUnitID;
		
		if(!Game_Main.g_UnitWaiting)
		{	
			int iUnitNum = SortCheckUnit(iWaveUnitLastNum);
		
			for (int i = 0; i < m_TowerCnt; i++) 
			{
				 iTowerType = Define.GetTowerType(m_Tower[i].m_ID);
				
				if(m_Tower[i].m_AtkFrame > 0)
				{
					m_Tower[i].m_AtkFrame--;
					continue;
				}
				
				// Only towers with a negative stop counter act; otherwise the counter is
				// decremented. A new tower starts at 0 and acts from its second frame. StopTower
				// with 30 keeps a tower idle for 31 frames while the value runs 30 down to -1.
				if (m_Tower[i].m_iStopTowerFrame < 0) 
				{
					// The slow-rate debuff only wears off while the tower is able to act, so a
					// stunned tower keeps its slow.
					if(m_Tower[i].m_iSlowTowerFrame > 0)
					{
						m_Tower[i].m_iSlowTowerFrame--;
					}
					else
					{
						m_Tower[i].m_iSlowTowerRate = 0;
					}

					// Gold towers (type 7) pay out through CheckUnitDeadNearGoldTower, and types 8
					// and 9 act through ProcTowerBuff, so none of them search for targets here.
					if (!(iTowerType == 7 || iTowerType == 9 || iTowerType == 8))   //골드/버프 타워가 아니면 컬리션 감지					
					{
						if ( (iTowerType == 5) || (iTowerType == 30) )  //thunder, elec(hyper)
						{ 
										
							TowerGetThunderMissileCnt(i, m_Tower[i].m_Lv);          //찾을 수 있는 타겟수 계산
						}

						for(int iNum = 0 ; iNum < iUnitNum ; iNum++) 
						{
							iUnitID = m_iSortCheckUnit[iNum];
							
							if(m_pGameUnit.m_Unit[iUnitID].m_fX < 0 || m_pGameUnit.m_Unit[iUnitID].m_fY < 0)
								continue;

							// World coordinates are converted to tiles by dividing by 80. Units
							// that are off the map on either axis are not offered to towers.
							if((int)(m_pGameUnit.m_Unit[iUnitID].m_fX / 80.0f) >= Game_Main.m_MapWidthCnt
									|| (int)(m_pGameUnit.m_Unit[iUnitID].m_fY / 80.0f) >= Game_Main.m_MapHeightCnt)
								continue;
								
							if (m_pGameUnit.m_Unit[iUnitID].m_state == 2)
								continue;

							// Units whose attribute does not match the tower's data attribute are
							// skipped according to Tower.TowerUnitAttrCheck.
							if (!Tower.TowerUnitAttrCheck(Define.g_TowerData[m_Tower[i].m_ID].m_Attr, TGame.g_UnitData[m_pGameUnit.m_Unit[iUnitID].m_ID].m_Attr))
								continue;

							if(m_Tower[i].CheckCommonCollison(iUnitID))
								break;
						}
						
					}
				}
				else
				{
					m_Tower[i].m_iStopTowerFrame--;
				}
			}
		}
	}
	
	// target creep goes first, the other units are sorted by their distance to home
	int SortCheckUnit(int iWaveUnitLastNum)
	{
		// This is an insertion sort into m_iSortCheckUnit by ascending m_sHomeDistance, and it
		// returns the number of entries. Units that are dead (state 2) or have a negative distance
		// are left out. Because the comparison is strict, equal distances keep index order. For
		// example, units with distances A=5, B=3, C=4 in that order give [A], then [B,A], then
		// [B,C,A].
		int iSubPos;
		int iCurrPos;
		int iUnitNum = 0;
		
		for(iCurrPos = 0 ; iCurrPos < 200 ; iCurrPos++)
		{
			m_iSortCheckUnit[iCurrPos] = -1;
		}
		
		int iStartNum = 0;       

        // The target creep is used only when its index is between 0 and 199 and it is alive. It
        // then takes slot 0, and iStartNum = 1 keeps the sort from moving it.
        if(TGame.g_GamePlayData.m_iTargetCreepNum >= 0 &&
               TGame.g_GamePlayData.m_iTargetCreepNum < 200 &&
               m_pGameUnit.m_Unit[TGame.g_GamePlayData.m_iTargetCreepNum].m_state != 2)
        {
            m_iSortCheckUnit[0] = TGame.g_GamePlayData.m_iTargetCreepNum;
            iUnitNum++;
            iStartNum = 1;
        }

		for(iCurrPos = 0 ; iCurrPos < iWaveUnitLastNum ; iCurrPos++)   //iWaveUnitLastNum 만큼 검색
		{
			if(m_pGameUnit.m_Unit[iCurrPos].m_state == 2)
				continue;

            if(iCurrPos == TGame.g_GamePlayData.m_iTargetCreepNum)
                continue;

            // The home distance is recomputed every frame and narrowed to short before it is
            // stored on the unit.
            m_pGameUnit.m_Unit[iCurrPos].m_sHomeDistance = (short)m_pGameUnit.GetUnitFromHomeDis(iCurrPos);

			if(m_pGameUnit.m_Unit[iCurrPos].m_sHomeDistance < 0)
				continue;
			
			m_iSortCheckUnit[iUnitNum] = iCurrPos;

			// The new unit goes before the first sorted entry with a larger distance. The entries
			// after it are shifted up one place, and the displaced entry is written just behind
			// it.
			for(int i = iStartNum ; i < iUnitNum ; i++)
			{
				if(m_pGameUnit.m_Unit[iCurrPos].m_sHomeDistance < m_pGameUnit.m_Unit[m_iSortCheckUnit[i]].m_sHomeDistance)
				{
					iSubPos = m_iSortCheckUnit[i];
					m_iSortCheckUnit[i] = iCurrPos;
                    
					for(int sub = iUnitNum  ; sub > i + 1 ; sub--)
					{
						m_iSortCheckUnit[sub] = m_iSortCheckUnit[sub - 1];
					}
						
					m_iSortCheckUnit[i + 1] = iSubPos;
					
					break;
				}
			}
			
			iUnitNum++;
		}
		
		return iUnitNum;
	}
	
	/**
	 * Lets every gold tower (type 7, level not 0) whose attack circle touches the given unit
	 * rectangle pay gold, enter its attack state for GOLD_ATTACKFRAME frames, flip to face the
	 * unit and play its effect. The rectangle is passed as centre and half-size: a unit at
	 * (100,200) of size 40x60 becomes centre (120,230) with half-size (20,30). The leaf bonus is
	 * returned to the caller and comes only from the first matching tower.
	 */
	int CheckUnitDeadNearGoldTower(int iPosX, int iPosY, int iWidth, int iHeight)   //황금나무 체크
	{
		int iLeafBonus = 0;
		boolean bBonusLeaf = false;

		m_UnitBox.m_x = iWidth / 2 + iPosX;
		m_UnitBox.m_y = iHeight / 2 + iPosY;
		m_UnitBox.m_w = iWidth / 2;
		m_UnitBox.m_h = iHeight / 2;

		for (int i = 0; i < m_TowerCnt; i++) 
		{
			if(m_Tower[i].m_Lv == 0)   //0레벨은 체크하지 않는다.
				continue;
			
			if (Define.GetTowerType(m_Tower[i].m_ID) == 7) //황금나무 체크 
			{
				if (Lib.IntersectCircle(m_UnitBox, m_Tower[i].m_AtkCircle)) 
				{	
					m_Tower[i].m_State = 1;   //Attack Frame
					
					m_Tower[i].m_AtkFrame = GOLD_ATTACKFRAME;  

					Game_Main.AddGold(TGame.GetTowerDefValue(m_Tower[i].m_ID, m_Tower[i].m_Lv, 0));
					
					if (bBonusLeaf == false) 
					{
						iLeafBonus += TowerGetAddLeaf(i);
					}

					bBonusLeaf = true;
					
					// Mirror flag 16 is set when the unit is left of the tower's centre.
					if (iPosX < m_Tower[i].m_Pos.m_x * 80 + 40) //황금나무 방향 전환
					{
						m_Tower[i].m_ImgMirro = 16;
					} 
					else 
					{
						m_Tower[i].m_ImgMirro = 0;
					}
					
					if (Define.g_bLoadTower[7]) 
					{
						m_pGameMain.AddMapEffect(0, Define.g_AniMissileEffect[7], 2, 
							1, m_Tower[i].m_Pos.m_x * 80 + 40, 
							m_Tower[i].m_Pos.m_y * 80 + 40, 1.2f);
					}

 					Lib.FxPlay(m_Tower[i].m_sndEffect, false);   //골드 타워 공격 사운드
				}
			}
		}

		return iLeafBonus;
	}
	
	/**
	 * Missile movement and hits are handled by each Tower's own Update.
	 */
	void MissileUpdate(int iWaveUnitLastNum)
	{
		for (int i = 0; i < m_TowerCnt; i++) 
		{
				m_Tower[i].Update(iWaveUnitLastNum);
				
		}
	}
	
	/**
	 * Rebuilds all auras on each call. Every tower's 12 aura slots are zeroed, then each type 8 or
	 * 9 tower gives its value to every other tower in range, except buff towers and IDs of 186 or
	 * more. Range uses squared pixel distance between tile origins: tiles (2,2) and (4,3) give
	 * 160² + 80² = 32000, which is within a range of 180 (32400).
	 */
	void ProcTowerBuff()
	{
		int iBuffType;
		float fDistance;
		
		int iRange;
		int iValue;
		int iTowerType;
		
		m_iBuffRangeAniFrame++;

		// The aura animation wraps within 0 to 25; the same counter is also used by TowerOneDraw.
		if (m_iBuffRangeAniFrame < 0)
			m_iBuffRangeAniFrame = 0;
		else if (m_iBuffRangeAniFrame >= 26)
			m_iBuffRangeAniFrame = 0;
		
		for (int i = 0; i < m_TowerCnt; i++) 
		{
			for (int j = 0; j < 12; j++)
				m_Tower[i].m_iBuffAura[j] = 0;
		}
		
		for (int i = 0; i < m_TowerCnt; i++) 
		{
			iTowerType = Define.GetTowerType(m_Tower[i].m_ID);
			
			if (iTowerType == 8 || iTowerType == 9) 
			{
				iRange = TGame.GetTowerDefValue(m_Tower[i].m_ID, m_Tower[i].m_Lv, 2);
				iValue = TGame.GetTowerDefValue(m_Tower[i].m_ID, m_Tower[i].m_Lv, 0);

				for (int j = 0; j < m_TowerCnt; j++) 
				{
					if (i == j)
						continue;

					if (m_Tower[j].m_ID >= 186 || Define.GetTowerType(m_Tower[j].m_ID) == 9
								|| Define.GetTowerType(m_Tower[j].m_ID) == 8)
							continue;

					fDistance = (m_Tower[j].m_Pos.m_x * 80 - m_Tower[i].m_Pos.m_x * 80)
							* (m_Tower[j].m_Pos.m_x * 80 - m_Tower[i].m_Pos.m_x * 80)
							+ (m_Tower[j].m_Pos.m_y * 80 - m_Tower[i].m_Pos.m_y * 80)
									* (m_Tower[j].m_Pos.m_y * 80 - m_Tower[i].m_Pos.m_y * 80);

					// Type 8 feeds aura slot 6 and type 9 feeds slot 1. GetTowerBuffImg uses the
					// same slot numbers to choose the aura picture.
					if (fDistance <= (float)(iRange * iRange)) 
					{
						iBuffType = -1;
						if (iTowerType == 8)
							iBuffType = 6;
						else if (iTowerType == 9)
							iBuffType = 1;
						else 
						{
							continue;
						}
						
						AddTowerBuff(j, iBuffType, iValue);
					}
				}
			}
		}
	}

		
	/**
	 * Invalid tower indices and aura types are ignored. Only the largest value is kept, so
	 * overlapping buff towers of the same type do not add up.
	 */
	void AddTowerBuff(int iTowerNum, int iBuffType, int iValue)
	{
		if (iTowerNum < 0 || iTowerNum >= m_TowerCnt)
			return;

		if (iBuffType < 0 || iBuffType >= 12)
			return;

		if (m_Tower[iTowerNum].m_iBuffAura[iBuffType] < iValue)
			m_Tower[iTowerNum].m_iBuffAura[iBuffType] = iValue;
	}

	/**
	 * Returns -1 for no aura, 1 when only slot 6 is active, 0 when only slot 1 is active, and 2
	 * for any other single slot or for several slots at once. TowerOneDraw maps 0 and 2 to
	 * g_AniTower[9] actions 5 and 6, and 1 to g_AniTower[8] action 5.
	 */
	int GetTowerBuffImg(int iTowerNum)
	{
		int iBuffType;
		int iBuffCount;
		int iImg;

		if (iTowerNum < 0 || iTowerNum >= m_TowerCnt)
			return -1;

		iImg = -1;
		iBuffCount = 0;

		iBuffType = -1;
		for (int i = 0; i < 12; i++) 
		{
			if (m_Tower[iTowerNum].m_iBuffAura[i] > 0) 
			{
				iBuffType = i;
				iBuffCount++;
			}
		}

		if (iBuffCount == 0) 
		{
			return iImg;
		} 
		else if (iBuffCount == 1) 
		{
			if (iBuffType == 6)
				iImg = 1;
			else if (iBuffType == 1)
				iImg = 0;
			else
				iImg = 2;
		}
		else {
			iImg = 2;
		}

		return iImg;
	}

	/**
	 * Returns 0 for IDs of 186 or more or for levels outside 0 to 35. Otherwise it takes the base
	 * count from column 4 of the tower's level data, adds aura slot 5 when positive, and caps the
	 * result at 3, the number of missile slots. For example, a base of 2 plus an aura of 2 gives
	 * 4, which is capped to 3.
	 */
	int TowerGetThunderMissileCnt(int idx, int iLv ) // thunder tower 속성을 가진 타워의 발사 미사일 카운트 결정 값.
	{
		int iMissileCnt;
		int iValue;

		int iLV;

		if ( (  m_Tower[idx].m_ID ) >= 186 )
		{
			return 0;
		}

		iMissileCnt = 0;
		
		iLV = m_Tower[idx].m_Lv;

		if (iLV < 0 || iLV > 35 ) //thunder 타워의 최대 레벨 제한
			return  0;

		iMissileCnt = TGame.GetTowerDefValue(m_Tower[idx].m_ID, iLV, 4);
		iValue = m_Tower[idx].GetTowerAuraBuff(5);
		
		if (iValue > 0)
			iMissileCnt = iMissileCnt + iValue;
		
		if (iMissileCnt > 3)
		{
			iMissileCnt = 3;
		}

		return iMissileCnt;
	}

	/**
	 * The extra leaves come only from aura slot 9, and only when it is positive. IDs of 186 or
	 * more, and levels outside 0 to 35, give 0.
	 */
	int TowerGetAddLeaf(int idx)
	{
		int iAdd = 0;
		int iValue;
		int iLV;

		if (m_Tower[idx].m_ID >= 186)
			return 0;

		iLV = m_Tower[idx].m_Lv;

		if (iLV < 0 || iLV > 35)
			return 0;

        iValue = m_Tower[idx].GetTowerAuraBuff(9);
		if(iValue > 0)
			iAdd += iValue;
		
		return iAdd;
	}


	/**
	 * Angle in degrees, with 0 along negative Y and positive values toward positive X. The
	 * quadrant chosen below turns the 0 to 90 result of atan2(|x|,|y|) into the range -180 to 180.
	 * For example, (0,-1) gives 0, (1,0) gives 90, (0,1) gives 180 and (-1,0) gives -90.
	 */
	float GetAngle( float fX, float fY )
	{
		float fAngle, oneQuad;
		oneQuad = (float)(Math.atan2( Math.abs(fX), Math.abs(fY) ) );
		
		fAngle = oneQuad * 180.f / 3.1415927f;
		
		if ( fX >= 0.0f &&  fY > 0.0f ){  //1사분면
			fAngle = 180.0f - fAngle;
		}
		else if ( fX <= 0.0f && fY < 0.0f )//3사분면
		{
			fAngle = -fAngle;
		}
		else if ( fX < 0.0f && fY >= 0.0f )//4사분면
		{
			fAngle = -(180.0f - fAngle);
		}

		return fAngle;
	}


	/**
	 * Only reports whether the ID is below 186; no tower data is changed.
	 */
	boolean TowerUpgrade(int ID, int Lv)
	{
		if(ID < 186)
			return true;
		else
			return false;
	}
	
	/**
	 * Ignored while a hero skill is playing. The refund is paid before TowerDestroy, because
	 * GetSellPrice reads the tower that is about to be removed. The slot's build count is lowered
	 * for slots 0 to 8 and never goes below zero.
	 */
	void TowerSell()
	{
		if(Game_Main.g_bUseSkill)
			return;

		if(m_SelectTowerIndex >= 0 && m_SelectTowerIndex < m_TowerCnt)
		{
			Game_Main.AddGold(GetSellPrice(m_SelectTowerIndex));
			if(m_Tower[m_SelectTowerIndex].m_sSlotIndex >= 0 && m_Tower[m_SelectTowerIndex].m_sSlotIndex < 9)
			{
				TGame.g_GameTowerData.m_iBuildSlotCnt[m_Tower[m_SelectTowerIndex].m_sSlotIndex]--;
				if(TGame.g_GameTowerData.m_iBuildSlotCnt[m_Tower[m_SelectTowerIndex].m_sSlotIndex] < 0)
					TGame.g_GameTowerData.m_iBuildSlotCnt[m_Tower[m_SelectTowerIndex].m_sSlotIndex] = 0;
			}
			
			TowerDestroy(m_Tower[m_SelectTowerIndex].m_Pos.m_x, m_Tower[m_SelectTowerIndex].m_Pos.m_y);
		}
	}

	/**
	 * The refund percentage is the research value plus either item effect 103 (when m_bSellByFull
	 * is set) or 50, capped at 100. For example, a build cost of 250 with research 10 gives 60%,
	 * which is 150 gold.
	 */
	int GetSellPrice(int index)
	{
		if(index >= 0 && index < m_TowerCnt)
		{
			int nPer = GameState.g_UI_Research.GetResearchValue(2, 8);
			int nValue = Define.GetBuildGold(m_Tower[index].m_ID, m_Tower[index].m_Lv, m_Tower[index].m_sSlotIndex, true);

			if(Game_Main.m_bSellByFull)
				nPer += Define.g_ItemType.m_Effect[103];	
			else
				nPer += 50;

			if(nPer > 100)
				nPer = 100;

			// Multiplying before dividing keeps precision with integer math. 250 × 60 / 100 gives
			// 150, whereas dividing first would give 2 × 60 = 120.
			nValue *= nPer;
			nValue /= 100;

			return nValue;			
		}
		
		return 0;
	}
	
	/**
	 * Only starts the skill's presentation and resumes play. The game effect is applied later by
	 * DrawSpeicalSkill once the animation ends.
	 */
	void UseSpecialSkill(int iSkillID)   //타워의 스킬...
	{
		m_SpecialTowerSkillUseFrame = 0;
		Game_Main.g_bUseSkill = true;
		m_iSpecialTowerSkillUseIdx = iSkillID;
		Game_Main.g_bGamePause = false;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//		Location Check 
	//
	/////////////////////////////////////////////////////////////////////////////////////////////////
	
	boolean IsBuildTower(int iX, int iY)
	{
		boolean bResult = false;
		// Buildable only when the map's m_TotalMoveWay entry for the tile is 0 and no tower stands
		// on it.
		if (m_pGameMap.m_TotalMoveWay[iX][iY] == 0) 
		{
			for (int i = 0; i < m_TowerCnt; i++) 
			{
				if (m_Tower[i].m_Pos.m_x == iX && m_Tower[i].m_Pos.m_y == iY)
					return bResult;
			}
			return true;
		}
		
		return bResult;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//		Hero Skill Start
	//
	/////////////////////////////////////////////////////////////////////////////////////////////////

	
	void ProcNowSpecialSkill()	
	{
		// Skills 11, 12, 6 and 14 act instantly here. Skills 10 and 13 fall through to default and
		// are shown over time by DrawHeroGlobalBuff.
		switch (m_iSpecialTowerSkillUseIdx) 
		{
			case 11: 
			{
				SkillAllPoison();
				break;
			}
			case 12:
			{
				SkillAllStun();
				break;
			}
			case 6:
			{
				SkillPhoenix();
				break;
			}
			case 14:
			{
				SkillAllSlow();
				break;
			}
			
			default :
				break;
		}
	}
	
	/**
	 * Applies debuff type 1 to every unit not in state 2, lasting the skill's m_iUseableTime.
	 */
	void SkillAllStun()
	{
		int iSkillID = 12;

		for (int i = 0; i < 200; i++) 
		{
			if(m_pGameUnit.m_Unit[i].m_state == 2)
				continue;
			
			m_pGameUnit.AddDebuff(i, 1, TGame.g_GameSkillUse[iSkillID].m_iUseableTime, 0, 0);
		}
	}
	
	/**
	 * Removes a share of current HP plus a flat amount directly from m_iHP. For example, 500 HP
	 * with value1 20 and value2 30 loses 100 + 30 and keeps 370. Units whose data ID is 17 are
	 * exempt, and units that drop to 0 or below are killed.
	 */
	void SkillAllPoison()
	{	
		int iY;		
		int iSkillID = 11;

		for (int i = 0; i < 200; i++) 
		{
			if(m_pGameUnit.m_Unit[i].m_state == 2)
				continue;
			
			if (TGame.g_UnitData[m_pGameUnit.m_Unit[i].m_ID].m_ID == 17)
				continue;    
			
			m_pGameUnit.m_Unit[i].m_iHP -= ( m_pGameUnit.m_Unit[i].m_iHP * TGame.g_GameSkillUse[iSkillID].m_iValue1 / 100 + TGame.g_GameSkillUse[iSkillID].m_iValue2);
			
			iY = Define.GetUnitOffsetY(TGame.g_UnitData[m_pGameUnit.m_Unit[i].m_ID].m_ID);
			
			m_pGameMain.AddMapEffect(0, Define.g_AniGlobalBuff, 1, 2, 
					m_pGameUnit.m_Unit[i].m_Pos.m_x + m_pGameUnit.m_Unit[i].m_Width / 2 - 4, 
					m_pGameUnit.m_Unit[i].m_Pos.m_y + m_pGameUnit.m_Unit[i].m_Heigth + iY, 1.2f);
			if (m_pGameUnit.m_Unit[i].m_iHP <= 0) 
			{
				m_pGameUnit.UnitDead(i, false);
			}
		}
	}
	
	/**
	 * Debuff type 0 with strength value1 is sent for all 200 unit slots, without checking their
	 * state.
	 */
	void SkillAllSlow()     
	{
		int iSkillID = 14;

		for (int i = 0; i < 200; i++) 
		{
			m_pGameUnit.AddDebuff(i, 0, TGame.g_GameSkillUse[iSkillID].m_iUseableTime, 
						TGame.g_GameSkillUse[iSkillID].m_iValue1, 0);
		}
	}
	
	/**
	 * Uses the same damage formula as the poison skill, but applies it through SubDamage and skips
	 * units with HP already at 0 or below.
	 */
	void SkillPhoenix()    
	{
		int iSkillID = 6;
		
		for (int i = 0; i < 200; i++) 
		{
			if(m_pGameUnit.m_Unit[i].m_iHP <= 0)
				continue;
			
			m_pGameUnit.SubDamage(i, (m_pGameUnit.m_Unit[i].m_iHP * TGame.g_GameSkillUse[iSkillID].m_iValue1 / 100 + TGame.g_GameSkillUse[iSkillID].m_iValue2), true);
			
			if (m_pGameUnit.m_Unit[i].m_iHP <= 0) 
			{
				m_pGameUnit.UnitDead(i, false);
			}
		}
	}
	
	void SkillAllLeaf()     // bonus leaf for every ordinary unit
	{
		int iSkillID = 0;

		for (int i = 0; i < 200; i++) 
		{
			if(m_pGameUnit.m_Unit[i].m_state == 2)
				continue;
			
			// Only ordinary units get the leaf reward: those without a game-point, friend or boss
			// flag.
			if (!m_pGameUnit.m_Unit[i].m_bGamePoint && !m_pGameUnit.m_Unit[i].m_bFriendCreep &&
					!m_pGameUnit.m_Unit[i].m_bBoss) 
			{
				m_pGameUnit.m_Unit[i].m_bLeafCatPoint = true;
				m_pGameUnit.m_Unit[i].m_iLeaf = TGame.g_GameSkillUse[iSkillID].m_iValue1;
			}
		}
	}
	
	/**
	 * Debuff type 6 with strength value1 is sent for all 200 unit slots, lasting the skill's
	 * m_iUseableTime.
	 */
	void SkillAllDefDown()
	{
		int iSkillID = 0;

		for (int i = 0; i < 200; i++) 
		{
			m_pGameUnit.AddDebuff(i, 6, TGame.g_GameSkillUse[iSkillID].m_iUseableTime, 
											TGame.g_GameSkillUse[iSkillID].m_iValue1, 0);
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//		UI
	//
	/////////////////////////////////////////////////////////////////////////////////////////////////	
	
	void SetTowerSelectOffset(int iPosX, int iPosY)
	{
		// Works out how far the screen must scroll so the tile and a one-tile margin around it are
		// visible. When the left or top neighbour is left of or above the camera, the scroll
		// target is that neighbour's pixel origin: tile x 0 gives -80. When the right or bottom
		// neighbour extends past the screen edge, the overshoot is passed: screen width 1280,
		// factor 1 and tile x 15 give 1360 - 1280 = 80. If neither applies, -255 is passed for
		// that axis.
		float fX, fY, fTILESIZE;
		float fCameraX, fCameraY;
		float fScreenW, fScreenH;
		int iX, iY;

		fX = iPosX * 80 * Define.g_fGameScreenFactor;
		fY = iPosY * 80 * Define.g_fGameScreenFactor;
		fTILESIZE = 80.0f * Define.g_fGameScreenFactor;
		fCameraX = TGame.g_CameraX * Define.g_fGameScreenFactor;
		fCameraY = TGame.g_CameraY * Define.g_fGameScreenFactor;
		fScreenW = TGame.g_ScreenSize_W;
		fScreenH = TGame.g_ScreenSize_H;

		if (fX - fTILESIZE < fCameraX) 
		{
			iX = (int) ((iPosX - 1) * 80.0f);
		} 
		else if ((fX + fTILESIZE * 2.0f) - fCameraX > fScreenW) 
		{
			iX = -((int)(fScreenW / Define.g_fGameScreenFactor - (iPosX + 2) * 80));
		} 
		else 
		{
			iX = -255;
		}

		if (fY - fTILESIZE < fCameraY) 
		{
			iY = (int) ((iPosY - 1) * 80.0f);
		} 
		else if ((fY + fTILESIZE * 2.0f) - fCameraY > fScreenH) 
		{
			iY = -((int)(fScreenH / Define.g_fGameScreenFactor - (iPosY + 2) * 80));
		} 
		else
		{
			iY = -255;
		}

		Game_Main.SetScreenScroll(iX, iY);
	}
	
	void BuildTowerSelectPreviewDraw()
	{
		// Draws a translucent (alpha 160) preview of the highlighted slot's tower. Aura towers
		// (type 4 or 33) highlight the neighbouring area instead of a range circle. Other towers
		// scale the range circle by the integer (range / 13) times 0.1, so a range of 200 gives 15
		// × 0.1 = 1.5.
		if(m_TempSelectTower < 0)
			return;

		int iTowerIndex;
		int iTowerType;
		int range = 0;
		ItemInfo Temp_ItemInfo;
		
		Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[m_TempSelectTower]);
		if(Temp_ItemInfo == null)
			return;

		iTowerIndex = Temp_ItemInfo.GetIndex();
		iTowerType = Define.GetTowerType(iTowerIndex);

		if (iTowerIndex >= 0) 
		{	
			Lib.GAniFrameDraw(Define.g_AniTower[iTowerType], m_SelectTilePos.m_x * 80 + 40, 
				m_SelectTilePos.m_y * 80 + 40, Define.GetTowerAniAction(iTowerIndex, 0, 0), 0, 160, 1.0f, 0.0f, true);
			
			if (iTowerType == 4 || iTowerType == 33)   //Aura 타워는 주변 타일만 하이라이트 처리한다.
			{
				Lib.GAniFrameDraw(Define.g_AniUI2, (m_SelectTilePos.m_x +1)* 80, m_SelectTilePos.m_y * 80, 12, 0, 0xFF, 1.0f, 0f, true);
			}
			else 
			{
				range = Define.g_TowerData[iTowerIndex].m_AtkRange[Temp_ItemInfo.GetLv()];

				Lib.GAniFrameDraw(Define.g_AniUI, m_SelectTilePos.m_x * 80 + 40, 
						m_SelectTilePos.m_y * 80 + 40, 
						13, 0, 255, (range / 13) * 0.1f, 0.0f, true, 8);
			}
		}
	}
	
	void BuildTowerSelectDraw()
	{
		// m_bNeedGold is cleared every frame and set again only by NoSelectInfoDraw, so it
		// reflects the current frame only.
		m_pGameMain.m_bNeedGold = false;
		int iTowerID;
		ItemInfo Temp_ItemInfo;
		int iX, iY;
		
		if (m_SelectState == SELECT_TOWER || m_SelectState == SELECT_INFO) 
		{
			if (m_TowerSelectAniFrame < 5) 
			{
				m_TowerSelectAniFrame++;
			}
			
			BuildTowerSelectPreviewDraw();			
			Lib.GAniFrameDraw(Define.g_AniUI2, m_SelectTilePos.m_x * 80 + SELECT_X, m_SelectTilePos.m_y * 80 + SELECT_Y, 11, 0, 0xFF, 1.0f, 0.0f, true, 0);
			
			// The nine slots are laid out in a 3x3 grid centred on the tile by GetTowerBuildX/Y:
			// slot 4 sits on the tile, slot 0 at (-80,-84) and slot 8 at (80,84). Slot values -1
			// and -100 are empty and skipped.
			for (int i = 0; i < 9; i++) 
			{
				if((TGame.g_GameTowerData.m_iSlot[i] == -1)||(TGame.g_GameTowerData.m_iSlot[i] == -100))
					continue;
				
				Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[i]);
				if(Temp_ItemInfo == null)
					continue;
				
				iTowerID = Temp_ItemInfo.GetIndex();
				iX = GetTowerBuildX(i);
				iY = GetTowerBuildY(i);

				Lib.GAniFrameDraw(Define.g_AniIcon, m_SelectTilePos.m_x * 80 + iX, 
						m_SelectTilePos.m_y * 80 + iY, 1, Define.g_TowerData[iTowerID].m_atkState - 1, 0xFF, 1.0f, 0.0f, true);

				// The hero icon uses action iTowerID/100 and frame iTowerID%100, so ID 123 picks
				// action 1, frame 23.
				Lib.GAniFrameDraw(Define.g_AniIconHero, m_SelectTilePos.m_x * 80 + iX, 
							m_SelectTilePos.m_y * 80 + iY, iTowerID/100, iTowerID%100, 0xFF, 1.0f, 0.0f, true);	
				
				Lib.GAniFrameDraw(Define.g_AniIcon, m_SelectTilePos.m_x * 80 + iX,
								m_SelectTilePos.m_y * 80 + iY, 0, Define.g_TowerData[iTowerID].m_atkState - 1, 0xFF, 1.0f, 0.0f, true);

				Lib.GAniFrameDraw(Define.g_AniIcon, m_SelectTilePos.m_x * 80 + iX, 
								m_SelectTilePos.m_y * 80 + iY, 2, Define.g_TowerData[iTowerID].m_iRarity[0], 0xFF, 1.0f, 0.0f, true);						
				
				Lib.GImageDraw(Define.g_SprUI, m_SelectTilePos.m_x * 80 + iX + 25, 
						m_SelectTilePos.m_y * 80 + iY + PRICE_FONT_Y, 236, -1, 1.0f, 0.0f, true);

				Lib.DrawNumber(Define.g_AniUI, m_SelectTilePos.m_x * 80 + iX + PRICE_FONT_X, 
									m_SelectTilePos.m_y * 80 + iY + PRICE_FONT_Y,
									7, Define.GetBuildGold(iTowerID, Temp_ItemInfo.GetLv() + 1, i), 13, 12, 0xFF, 1.0f, true);

				NoSelectDraw(m_SelectTilePos.m_x * 80 + iX - 2, 
								m_SelectTilePos.m_y * 80 + iY + 12, Define.GetBuildGold(iTowerID, Temp_ItemInfo.GetLv() + 1, i));			
				
				if (m_TempSelectTower == i)
				{
					// The info panel goes above the tile when the tile is in the lower half of the
					// map, and below it otherwise.
					if (m_SelectTilePos.m_y > m_MapHeightCnt/2) 
					{	
						TowerInfoDraw(m_SelectTilePos.m_x * 80 - BUILD_TOWER_INFO_X,
											m_SelectTilePos.m_y * 80 - BUILD_TOWER_INFO_Y_1,
									Define.GetTowerType(iTowerID), iTowerID, Temp_ItemInfo.GetLv() + 1);
						
						NoSelectInfoDraw(m_SelectTilePos.m_x * 80 - BUILD_TOWER_INFO_X,
								m_SelectTilePos.m_y * 80 - BUILD_TOWER_INFO_Y_1, Define.GetBuildGold(iTowerID, Temp_ItemInfo.GetLv() + 1, i));
					}
					else
					{
						TowerInfoDraw(m_SelectTilePos.m_x * 80 - BUILD_TOWER_INFO_X,
										m_SelectTilePos.m_y * 80 + BUILD_TOWER_INFO_Y_2,
								Define.GetTowerType(iTowerID), iTowerID, Temp_ItemInfo.GetLv() + 1);
						
						NoSelectInfoDraw(m_SelectTilePos.m_x * 80 - BUILD_TOWER_INFO_X,
								m_SelectTilePos.m_y * 80 + BUILD_TOWER_INFO_Y_2, Define.GetBuildGold(iTowerID, Temp_ItemInfo.GetLv() + 1, i));
					}
				}
			}
		}
	}

	void NoSelectDraw(int x, int y, int  needGold)
	{
		if (Game_Main.GetGold()  < needGold)
			Lib.GAniFrameDraw(Define.g_AniUI, x + 1, y - 11, 17, 2, 0xff, 1f, 0f, true, 0);
	}

	/**
	 * The not-enough-gold hint and the m_bNeedGold flag are only used on world 0 maps with an
	 * index below 6.
	 */
	void NoSelectInfoDraw(int x, int y, int  needGold)
	{
		if (TGame.g_GamePlayData.GetMapWorld() != 0 || TGame.g_GamePlayData.GetMapIndex() >= 6)
			return;

		if (Game_Main.GetGold()  < needGold) 
		{
			m_pGameMain.m_bNeedGold = true;
			Lib.GAniFrameDraw(Define.g_AniUI2, x, y, 18, 1, 0xff, 1f, 0f, true, 0);
			Lib.DrawNumber(Define.g_AniUI2, x + 155, y -9, 7, needGold, 15, 20, 0xFF, 1.0f, true);
			Lib.ExStringDraw(Define.g_TextData[1333], x + 175 - TGame.g_CameraX, y + 45 - TGame.g_CameraY, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 21);
		}
	}
	
	/**
	 * Called per tile by the map drawing, so towers are drawn in the caller's tile order and
	 * interleave correctly with other tile content.
	 */
	void TowerDraw(int tileX, int tileY)
	{
		for (int i = 0; i < m_TowerCnt; i++) 
		{
			if (m_Tower[i].m_Pos.m_x == tileX && m_Tower[i].m_Pos.m_y == tileY)
				TowerOneDraw(i);
		}
	}
	
	/**
	 * Despite its name, iTowerID is the array index. Drawing is layered: altar by rarity, then
	 * buff aura, the tower sprite, the gold payout effect, hero buff, build effect and subtitle,
	 * then stun and slow markers. Direction comes from m_Angle: below 70 gives 1, below 140 gives
	 * 0, and anything else gives 2.
	 */
	void TowerOneDraw(int iTowerID)
	{
		int iTowerDataID;
		TAni pAni;
		int iX, iY;
		int iAniAction, iAniFrame;
		int dir;
		
		iTowerDataID = m_Tower[iTowerID].m_ID;

		if(Math.abs(m_Tower[iTowerID].m_Angle) < 70)
			dir = 1;
		else if(Math.abs(m_Tower[iTowerID].m_Angle) < 140)
			dir = 0;
		else
			dir = 2;				

		iX = m_Tower[iTowerID].m_Pos.m_x * 80 + 40;
		iY = m_Tower[iTowerID].m_Pos.m_y * 80 + 40;

		//등급 표시 이미지
			Lib.GAniFrameDraw(m_pGameMain.m_aniAltar, m_Tower[iTowerID].m_Pos.m_x * 80, 
						m_Tower[iTowerID].m_Pos.m_y * 80, 
							Define.g_TowerData[m_Tower[iTowerID].m_ID].m_iRarity[0], 0, 255, 1.0f, 0.0f, true, 0);

		if (iTowerDataID < 186) 
		{
			iAniAction = GetTowerBuffImg(iTowerID);   //버프 있는지 유무 확인
			if (iAniAction > -1)
			{  
				if (iAniAction == 0) {
					Lib.GAniFrameDraw(Define.g_AniTower[9], iX, iY, 5, m_iBuffRangeAniFrame/2, 255, 1.0f, 0.0f, true);										
					
				} 
				else if (iAniAction == 1)
				{	
					Lib.GAniFrameDraw(Define.g_AniTower[8], iX, iY, 5, m_iBuffRangeAniFrame/2, 255, 1.0f, 0.0f, true);										
				} 
				else if (iAniAction == 2)
				{	
					Lib.GAniFrameDraw(Define.g_AniTower[9], iX, iY, 6, m_iBuffRangeAniFrame/2, 255, 1.0f, 0.0f, true);										
				}			
			}
		}
		
		if (iTowerDataID >= 0 && iTowerDataID < 186) 
		{
			pAni = Define.g_AniTower[Define.GetTowerType(iTowerDataID)];      //tower 이미지 불러온다.

			iAniAction = Define.GetTowerAniAction(iTowerDataID, m_Tower[iTowerID].m_State, dir);

			Lib.GAniFrameDraw(pAni, iX, iY, iAniAction, (m_Tower[iTowerID].m_AniFrame / 2), 
					0xFF, 1.0f, 0.0f, true, m_Tower[iTowerID].m_ImgMirro);

			if (m_Tower[iTowerID].m_State == 1) 
			{
				if (Define.GetTowerType(iTowerDataID) == 7)  //황금나무만 이펙트
				{
					// The payout effect plays from frame 0 as AtkFrame counts down from
					// GOLD_ATTACKFRAME. AtkFrame 24 shows frame 0 and 14 shows frame 5, wrapped by
					// the effect's frame count.
					iAniFrame = Define.g_AniMissileEffect[7].GetFrameNumber(0);
															
					Lib.GAniFrameDraw(Define.g_AniMissileEffect[7], iX, iY, 0,
							((GOLD_ATTACKFRAME - m_Tower[iTowerID].m_AtkFrame) / 2) % iAniFrame, 0xFF, 1.2f, 0.0f, true);						
				}								
			}

			DrawHeroGlobalBuff(iX, iY);
			
			if (m_Tower[iTowerID].m_bEffBuild) 
			{
				Lib.GAniFrameDraw(Define.g_AniUpEffect, iX, iY, 0, m_Tower[iTowerID].m_EftFrame, 255, 1.0f, 0.0f, true);         

				// The build effect runs once through its frames. On the last one it hands the same
				// EftFrame counter over to the subtitle through TowerSetSubtitle.
				if (m_Tower[iTowerID].m_EftFrame < Define.g_AniUpEffect.GetFrameNumber(0) - 1) 
				{
					m_Tower[iTowerID].m_EftFrame++;
				} 
				else 
				{
					m_Tower[iTowerID].m_bEffBuild = false;
					TowerSetSubtitle(iTowerID);
				}
			}
			
			TowerSubtitleDraw(iX, iY, iTowerID);

			// Stun is shown while the stop counter is positive, with each stun frame held for four
			// ticks of the tower's animation counter.
			if (m_Tower[iTowerID].m_iStopTowerFrame > 0)
			{
				iAniFrame = (Define.g_AniUnitStun.GetFrameNumber(0) * 4);
				
				Lib.GAniFrameDraw(Define.g_AniUnitStun, iX, iY, 0, (m_Tower[iTowerID].m_AniFrame % iAniFrame) / 4, 
											0xFF, 1.2f, 0.0f, true);						
			}    //기절.
		
			if(Tower.m_iGlobalSlow > 0)
			{
				iAniFrame = Define.g_AniUnitStun.GetFrameNumber(5);
				Lib.GAniFrameDraw(Define.g_AniUnitEff, iX, iY, 5, (m_Tower[iTowerID].m_AniFrame / 2) % iAniFrame, 0xFF, 1.2f, 0.0f, true);
			}

			if(m_Tower[iTowerID].m_iSlowTowerRate > 0)
			{
				iAniFrame = Define.g_AniUnitStun.GetFrameNumber(5);
				Lib.GAniFrameDraw(Define.g_AniUnitEff, iX, iY, 5, (m_Tower[iTowerID].m_AniFrame / 2) % iAniFrame, 0xFF, 1.2f, 0.0f, true);
			}
		}
	}
	
	/**
	 * Runs the full-screen skill animation, which lasts twice the frame count of g_AniGlobalBuff
	 * action 0. For all skills except 10 and 13, the screen darkens over the first four frames
	 * (alpha 0, 40, 80, 120, then 160), a sound plays on frame 0, and the phoenix skill adds
	 * per-unit effects ten frames before the end. It returns true while running and false once the
	 * counter reaches the length, without advancing it further.
	 */
	boolean DrawHeroSkillEffect()
	{
		TDraw.m_fScreenFactor = 1.0f;

		int iPvpAniFrame = Define.g_AniGlobalBuff.GetFrameNumber(0) * 2;
		boolean bResult;
		int i;
		
		if(iPvpAniFrame > m_SpecialTowerSkillUseFrame)
		{
			if((10) != m_iSpecialTowerSkillUseIdx && (13) != m_iSpecialTowerSkillUseIdx)
			{
				if(m_SpecialTowerSkillUseFrame >= 4)
				{
					Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 
						TSystem.RGBAToColor(0, 0, 0, 160), false);
				}
				else
				{
					Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 
						TSystem.RGBAToColor(0, 0, 0, m_SpecialTowerSkillUseFrame * 40), false);
				}
				
				if(0 == m_SpecialTowerSkillUseFrame)
				{
					if(14 == m_iSpecialTowerSkillUseIdx)
						GameState.g_SpriteManager.PlaySound("sound_skill_blizard", false);
					else if(11 == m_iSpecialTowerSkillUseIdx)
						GameState.g_SpriteManager.PlaySound("sound_skill_gas", false);
					else if(12 == m_iSpecialTowerSkillUseIdx)
						GameState.g_SpriteManager.PlaySound("sound_skill_earthquake", false);
					else if(6 == m_iSpecialTowerSkillUseIdx)
						GameState.g_SpriteManager.PlaySound("sound_skill_pheonix", false);
					else if(10 == m_iSpecialTowerSkillUseIdx)
						GameState.g_SpriteManager.PlaySound("sound_skill_haste", false);
				}
				if((6 == m_iSpecialTowerSkillUseIdx) && (iPvpAniFrame - 10) == m_SpecialTowerSkillUseFrame)
				{
					for(i = 0 ; i < 200 ; i++)
					{
						if(m_pGameUnit.m_Unit[i].m_iHP <= 0)
							continue;
							
						m_pGameMain.AddMapEffect(0, Define.g_AniGlobalBuff, 1, 2, 
								m_pGameUnit.m_Unit[i].m_Pos.m_x + m_pGameUnit.m_Unit[i].m_Width / 2 - 4, 
								m_pGameUnit.m_Unit[i].m_Pos.m_y + m_pGameUnit.m_Unit[i].m_Heigth, 1.2f);
					}
				}
				Lib.GAniFrameDraw(Define.g_AniGlobalBuff, 0, 0, 0, m_SpecialTowerSkillUseFrame / 2, 255, 1.f, 0.f, false);	
			}

			m_SpecialTowerSkillUseFrame++;
			bResult = true;
		}			
		else
		{
			i = m_SpecialTowerSkillUseFrame - iPvpAniFrame;
			if((10) != m_iSpecialTowerSkillUseIdx)
			{
			}

			bResult = false;
		}

		return bResult;
	}
	
	/**
	 * Draws the timed buff for skills 10 and 13 on each tower. Elapsed time is the skill's max
	 * cooldown minus its current cooldown. There is an intro while the use counter is in the first
	 * animation, then action 1 loops, then action 2 plays over the last EndAniAction frames. With
	 * a usable time of 300 and 10 end frames, elapsed 290 shows end frame 0 and 299 shows frame 9.
	 */
	void DrawHeroGlobalBuff(int iX, int iY)
	{
		if (m_iSpecialTowerSkillUseIdx == -1)
			return ;
		int AnimAction = Define.g_AniGlobalBuff.GetFrameNumber(0) * 2;
		int EndAniAction = Define.g_AniGlobalBuff.GetFrameNumber(2);

		int iFrame;
		
		if((10) == m_iSpecialTowerSkillUseIdx || (13) == m_iSpecialTowerSkillUseIdx)
		{
			iFrame = TGame.g_GameSkillUse[m_iSpecialTowerSkillUseIdx].m_iMaxCoolTime - TGame.g_GameSkillUse[m_iSpecialTowerSkillUseIdx].m_iCoolTime;

			// When the buff runs out, the skill index is reset to -1, so the remaining towers this
			// frame and all later frames return early.
			if(iFrame >= TGame.g_GameSkillUse[m_iSpecialTowerSkillUseIdx].m_iUseableTime)
			{
				m_iSpecialTowerSkillUseIdx = -1;
				return;
			}
			else if((0 <= m_SpecialTowerSkillUseFrame) && (m_SpecialTowerSkillUseFrame < AnimAction))
			{
				if(m_bEffectFadeOut)
				{
					if((0 == m_SpecialTowerSkillUseFrame))
					{
						if(10 == m_iSpecialTowerSkillUseIdx)
							GameState.g_SpriteManager.PlaySound("sound_skill_haste", false);
						else if(13 == m_iSpecialTowerSkillUseIdx)
							GameState.g_SpriteManager.PlaySound("sound_skill_powerup", false);
					}
					if(m_SpecialTowerSkillUseFrame >= 4)
					{
						Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 
							TSystem.RGBAToColor(0, 0, 0, 160), false);
					}
					else
					{
						Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 
							TSystem.RGBAToColor(0, 0, 0, m_SpecialTowerSkillUseFrame * 40), false);
					}
					m_bEffectFadeOut = false;
				}
	
				Lib.GAniFrameDraw(Define.g_AniGlobalBuff, iX, iY, 0, (m_SpecialTowerSkillUseFrame / 2), 0xff, 1.0f, 0.0f, true);
			}
			else if(iFrame < (TGame.g_GameSkillUse[m_iSpecialTowerSkillUseIdx].m_iUseableTime - EndAniAction))
			{
				AnimAction = Define.g_AniGlobalBuff.GetFrameNumber(1);
				Lib.GAniFrameDraw(Define.g_AniGlobalBuff, iX, iY, 1, (iFrame / 2) % AnimAction, 0xff, 1.0f, 0.0f, true);
			}
			else
			{
				Lib.GAniFrameDraw(Define.g_AniGlobalBuff, iX, iY, 2, (EndAniAction - (TGame.g_GameSkillUse[m_iSpecialTowerSkillUseIdx].m_iUseableTime - iFrame)), 0xff, 1.0f, 0.0f, true);
			}
		}

	}
	
	/**
	 * Only shown for a valid tower in the upgrade/sell menu. Aura towers highlight neighbouring
	 * tiles, and other towers draw a circle scaled by range / 13 × 0.1, multiplied by AniFactor to
	 * grow in.
	 */
	void TowerAtkRange()
	{
		float AniFactor = 1.0f;

		if (m_SelectTowerIndex < 0 || m_SelectTowerIndex >= m_TowerCnt) 
		{
			return;
		}
		if (m_SelectState != SELECT_UPGRADE_SELL)
			return;
		
		if ((Define.GetTowerType(m_Tower[m_SelectTowerIndex].m_ID) == 4) || (Define.GetTowerType(m_Tower[m_SelectTowerIndex].m_ID) == 33))   //Aura 타워
		{
			Lib.GAniFrameDraw(Define.g_AniUI2, (m_Tower[m_SelectTowerIndex].m_Pos.m_x + 1) * 80, m_Tower[m_SelectTowerIndex].m_Pos.m_y * 80, 12, 0, 0xFF, 1.0f, 0f, true);
		} 
		else 
		{
			if (m_TowerSelectAniFrame < 5)
			{
				AniFactor = (float)m_TowerSelectAniFrame * 0.2f;	
				m_TowerSelectAniFrame++;
			}
			
			Lib.GAniFrameDraw(Define.g_AniUI, m_Tower[m_SelectTowerIndex].m_AtkCircle.m_x,
						m_Tower[m_SelectTowerIndex].m_AtkCircle.m_y, 13, 0, 0xFF, 
						(0.1f*(m_Tower[m_SelectTowerIndex].TowerGetAtkRange() / 13)*AniFactor), 0.0f, true, 8);
		}

	}
	
	/**
	 * Only advances the menu grow-in counter while the type prompt is open.
	 */
	void TowerTypeDraw()
	{	
		if (m_SelectState == SELECT_TYPE) 
		{
			if (m_TowerSelectAniFrame < 5)
			{
				m_TowerSelectAniFrame++;
			}
		}
	}
	
	void TowerUpgradeDraw()
	{
		if (m_SelectTowerIndex < 0 || m_SelectTowerIndex >= m_TowerCnt) 
		{
			return;
		}
		
		short m_ID;
		int iX, iY;
		
		if (m_TowerSelectAniFrame < 5) 
		{
			m_TowerSelectAniFrame++;
		}

		if (m_SelectState == SELECT_UPGRADE_SELL) 
		{
			m_ID = m_Tower[m_SelectTowerIndex].m_ID;
			
			Lib.GAniFrameDraw(Define.g_AniUI2, m_SelectTilePos.m_x * 80 + SELECT_X, m_SelectTilePos.m_y * 80 + SELECT_Y, 11, 0, 0xFF, 1.0f, 0.0f, true, 0);
			
			// Only towers with no life limit offer the sell button and show a price, matching the
			// check in SelectUpgradeTouch.
			if (m_Tower[m_SelectTowerIndex].m_iLife == 0) 
			{
				Lib.GAniFrameDraw(Define.g_AniUI, m_Tower[m_SelectTowerIndex].m_Pos.m_x * 80 + SELL_X, 
						m_Tower[m_SelectTowerIndex].m_Pos.m_y * 80 + SELL_Y, 14, 1, 0xFF, 1.0f, 0.0f, true);

				Lib.DrawNumber(Define.g_AniUI, m_Tower[m_SelectTowerIndex].m_Pos.m_x * 80 + SELL_X + PRICE_UP_FONT_X,
								m_Tower[m_SelectTowerIndex].m_Pos.m_y * 80 + SELL_Y + PRICE_UP_FONT_Y,
						8, GetSellPrice(m_SelectTowerIndex), 15, 12, 255, 1.0f, true);
			}
			
			iX = m_Tower[m_SelectTowerIndex].m_Pos.m_x * 80 + TOWER_INFO_X;   
			iY = m_Tower[m_SelectTowerIndex].m_Pos.m_y * 80 + TOWER_INFO_Y;
			
			TowerInfoDraw(iX, iY, Define.GetTowerType(m_Tower[m_SelectTowerIndex].m_ID), m_Tower[m_SelectTowerIndex].m_ID, m_Tower[m_SelectTowerIndex].m_Lv);
		}
	}

	/**
	 * Text entries are looked up at 356 + tower type for the name, 14 + attack state - 1 for the
	 * attack kind, and 744 + attribute for the attack type.
	 */
	void TowerInfoDraw(int iX, int iY, int iType, int iTowerID, int iLv)
	{
		//Icon명, 레어도, 속성 
		Lib.GAniFrameDraw(Define.g_AniUI2, iX, iY, 18, 0, 0xff, 1f, 0f, true);		
		Lib.GAniFrameDraw(Define.g_AniUI2, iX, iY, 19, Define.g_TowerData[iTowerID].m_iRarity[0], 0xff, 1f, 0f, true);		
		//Level 이미지
		Lib.GAniFrameDraw(Define.g_AniUI2, iX + 253, iY + 14, 20, 10, 0xff, 1f, 0f, true);		

		Lib.DrawNumber(Define.g_AniUI2, iX + 278, iY + 14, 7, iLv, 15, 20, 0xff, 1.f, true);

		Lib.GAniFrameDraw (m_pGameMain.m_aniAbility, iX + 3, iY + 44, 0, Define.g_TowerData[iTowerID].m_atkState - 1, 0xff, 1f, 0f,true);
	
		Lib.GAniFrameDraw (m_pGameMain.m_aniAbility, iX + 120, iY + 48, 2, 
					Define.g_TowerData[iTowerID].m_Attr, 0xff, 1f, 0f,true);
		
		Lib.ExStringDraw(Define.g_TextData[356 + iType], iX + 11 -TGame.g_CameraX, iY + 25 -TGame.g_CameraY, TSystem.RGBAToColor(51,51,51,255), 1.0f, 0, 7, 30);//icon명        
		Lib.ExStringDraw(Define.g_TextData[14 + Define.g_TowerData[iTowerID].m_atkState - 1], iX + 47 -TGame.g_CameraX, iY + 63 -TGame.g_CameraY, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7, 18);//공격속성
		Lib.ExStringDraw(Define.g_TextData[744 + Define.g_TowerData[iTowerID].m_Attr], iX + 145 -TGame.g_CameraX, iY + 62 -TGame.g_CameraY, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7, 18);//공격타입
	}
		
	void TowerMissileDraw()
	{
		// Only missiles with a non-zero state are drawn; each tower has three missile slots.
		for (int i = 0; i < m_TowerCnt; i++) 
		{	
			for (int k = 0; k < 3; k++) 
			{
				if (m_Tower[i].m_missile[k].m_state != 0) 
					m_Tower[i].MissileDraw(k);
			}
			
		}
	}
	
	void NoBuildClickDraw()
	{

		float AniFacotr = 1.0f;

		// The marker is skipped while the clicked tile's m_TotalMoveWay value is 7. Its scale
		// ramps through 0, 0.2, 0.4, 0.6 and 0.8 over the first five frames before reaching full
		// size.
		if (m_bNobuildClick == true && m_pGameMap.m_TotalMoveWay[m_NobuildClickPos.m_x][m_NobuildClickPos.m_y] != 7) 
		{
			if (m_NobuildClickFrame < 5)
			{
				AniFacotr = (float)m_NobuildClickFrame * 0.2f;
			}
			
			Lib.GAniFrameDraw(Define.g_AniUI, m_NobuildClickPos.m_x * 80 + NO_BUILD_CLICK_X + 16,
											m_NobuildClickPos.m_y * 80 + NO_BUILD_CLICK_Y + 18, 17, 0, 0xFF, 1.0f*AniFacotr, 0F, true, 8);

			if (m_NobuildClickFrame >= NO_BUILD_CLICK_FRAME) 
			{
				m_bNobuildClick = false;
				m_NobuildClickFrame = 0;
			} 
			else 
			{
				m_NobuildClickFrame++;
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//		Touch
	//
	/////////////////////////////////////////////////////////////////////////////////////////////////	
	
	boolean TowerTouch(int x, int y, boolean down)
	{
		// Returns false when nothing was selected at entry, or when a touch-down misses an open
		// menu (the menu is then closed). Screen coordinates become scaled world coordinates and
		// then a tile index. With factor 1.5, x 300 and camera X 100, (200 + 100) × 1.5 = 450, and
		// 450 / 120 gives tile 3.
		boolean bRet = true;
		
		int iTileX, iTileY;
		boolean bRoad;

		if ( m_SelectState == SELECT_NONE )
		{
			bRet = false;
		}

		m_TouchPos.m_x = (int)((x / Define.g_fGameScreenFactor + TGame.g_CameraX) * Define.g_fGameScreenFactor);
		m_TouchPos.m_y = (int)((y / Define.g_fGameScreenFactor + TGame.g_CameraY) * Define.g_fGameScreenFactor);
		iTileX = m_TouchPos.m_x / (int)(Define.g_fGameScreenFactor * 80.0f);
		iTileY = m_TouchPos.m_y / (int)(Define.g_fGameScreenFactor * 80.0f);
		
		bRoad = m_pGameMap.MapRoadCheck(iTileX, iTileY);

		// On touch-down an open menu gets the first chance; a miss closes it. With no menu open,
		// the main UI is tried next, and only then a tap where MapRoadCheck reports false starts
		// the no-build marker.
		if (down) 
		{
			if (m_SelectState == SELECT_TYPE) //대분류 (일반작, 특수) 선택
			{
				if (!SelectTypeTouch(false))
				{
					InitTouch();
					bRet = false;
				}
				return bRet;
			}
			else if (m_SelectState ==  SELECT_INFO) 
			{
				if (!SelectTowerTouch(false))
				{
					InitTouch();
					bRet = false;
				}
				return bRet;
			}
			else if (m_SelectState == SELECT_TOWER) 
			{	
				if (!SelectTowerTouch(false))
				{
					InitTouch();
					bRet = false;
				}
				return bRet;
			}			
			else if (m_SelectState == SELECT_UPGRADE_SELL) 
			{
				if(!SelectUpgradeTouch(false))
				{
					InitTouch();
					bRet = false;
				}
				return bRet;	
			}
			if(m_pGameMain.UITouch()) 
			{
				return true;
			}
			
			if (!bRoad && m_SelectState == SELECT_NONE) 
			{
				m_bNobuildClick = true;
				m_NobuildClickPos.m_x = iTileX;
				m_NobuildClickPos.m_y = iTileY;
				m_NobuildClickFrame = 0;
			}	
		} 
		else 
		{
			// On release, an open menu handles it. Otherwise, a tap on an existing tower selects
			// it through BuildedCheck. A tap on a tile inside the map where MapRoadCheck reports
			// true, not already used by a selection, opens the type prompt in the begin phase or
			// the build menu otherwise.
			if (m_SelectState == SELECT_TYPE) 
			{	
				SelectTypeTouch(true);
				InitTouch();
			}
			else if (m_SelectState == SELECT_INFO) 
			{
				SelectTowerTouch(true);
			}
			else if (m_SelectState == SELECT_TOWER) 
			{		
				if(!SelectTowerTouch(true))
				{
					InitTouch();
				}
			}
			else if (m_SelectState == SELECT_UPGRADE_SELL) 
			{	
				SelectUpgradeTouch(true);
				InitTouch();
			}
			else if (BuildedCheck(iTileX, iTileY, false))
			{
				SetTileSelect(iTileX, iTileY);
				m_bSelectTowerCheck = true;
			}
			else if (bRoad && !m_bSelectTowerCheck ) 
			{
				//건설되지 않은 곳의 맵을 터치면 어떤 타워를 건설할 것인지를 선택할 수 있게 해준다.
				if(iTileX >= 0 && iTileX < Game_Main.m_MapWidthCnt && iTileY >= 0 && iTileY < Game_Main.m_MapHeightCnt)
				{
					SetTileSelect(iTileX, iTileY);
					GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
					if(m_bBeginGame)
						m_SelectState = SELECT_TYPE;
					else
					{
						m_SelectState = SELECT_TOWER;
						m_TempSelectTower = -1;
					}

					SetTowerSelectOffset(iTileX, iTileY);
				}
				// The grow-in counter is reset even when the tile was outside the map.
				m_TowerSelectAniFrame = 0;
			}
			
			m_bSelectTowerCheck = false;
		}

		return bRet;
	}
	
	/**
	 * Only reacts when the no-build marker started on this same touch (frame 0). A false result
	 * cancels the marker, and a true result plays the "back" sound.
	 */
	void CheckRoadFail(boolean bRet)
	{
		if(!bRet)
		{
			if (m_bNobuildClick && m_NobuildClickFrame == 0) 
			{
				m_bNobuildClick = false;	
			}
		}
		else
		{
			if (m_bNobuildClick && m_NobuildClickFrame == 0) 
			{
				GameState.g_SpriteManager.PlaySound("back", false);
			}

		}
	}
	void TouchCancel()
	{
		m_SelectState = SELECT_NONE;
		m_bSelectTowerCheck = false;
	}
	
	/**
	 * Re-tests the finger position during a drag. In the build menu, the highlight is cleared and
	 * set again only when the finger is over a slot. Dragging while the upgrade/sell menu is open
	 * closes it.
	 */
	void TowerTouchMove(int iX, int iY)
	{
		m_TouchPos.m_x = (int)((iX / Define.g_fGameScreenFactor + TGame.g_CameraX) * Define.g_fGameScreenFactor);
		m_TouchPos.m_y = (int)((iY / Define.g_fGameScreenFactor + TGame.g_CameraY) * Define.g_fGameScreenFactor);
		
		if (m_SelectState == SELECT_TYPE) 
		{
			SelectTypeTouch(false);
			m_bSelectTowerCheck = true;
			m_TempSelectTower = -1;
		}
		else if (m_SelectState == SELECT_INFO) 
		{
			// selection stays while the info panel is open
		}
		else if (m_SelectState == SELECT_TOWER) 
		{
			m_TempSelectTower = -1;
			SelectTowerTouch(false);
		}

		else if (m_SelectState == SELECT_UPGRADE_SELL) 
		{
			m_TempSelectTower = -1;
			SelectUpgradeTouch(false);
			InitTouch();
		}

	}
	
	/**
	 * Hit box spans from 6 pixels left of the tile to 88 pixels right of it, and from 100 pixels
	 * above it to the tile's top edge. A release inside ends the begin phase, resumes play and
	 * closes the prompt. Returns false when the touch is outside.
	 */
	boolean SelectTypeTouch(boolean bTouchUp)
	{
		boolean bResult = true;
		
		if (Lib.PointBoxCollision(m_TouchPos, m_SelectTilePos.m_x * 80 + NORMAL_TOWER_X, 
				m_SelectTilePos.m_y * 80 + NORMAL_TOWER_Y, 
				m_SelectTilePos.m_x * 80 + NORMAL_TOWER_X + NORMAL_TOWER_W, 
				m_SelectTilePos.m_y * 80 + NORMAL_TOWER_Y + NORMAL_TOWER_H, true))   //SELECT_NORMAL
		{
			if (bTouchUp) 
			{
				m_bBeginGame = false;
				Game_Main.g_bGamePause = false;
				m_SelectState = SELECT_NONE;
				m_TowerSelectAniFrame = 0;
			}
		}
		else 
		{
			bResult = false;   //아무것도 건드리지 않음
		}

		return bResult;
	}
	
	/**
	 * Returns true when the touch is over an occupied slot. Down or move highlights that slot,
	 * except in INFO where the highlight stays. In TOWER, a release switches to INFO. In INFO, a
	 * release on the highlighted slot tries to buy and build, while a release on another slot just
	 * moves the highlight. So buying takes a tap on a slot, then a second tap on the same slot.
	 */
	boolean SelectTowerTouch(boolean touchUp)
	{
		boolean bResult = true;
		
		int iTowerID;
		int iX, iY;
		ItemInfo Temp_ItemInfo;

		for (int i = 0; i < 9; i++) 
		{
			if((TGame.g_GameTowerData.m_iSlot[i] == -1)||(TGame.g_GameTowerData.m_iSlot[i] == -100))
				continue;

			Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[i]);
			if(Temp_ItemInfo == null)
				continue;

			iTowerID = Temp_ItemInfo.GetIndex();
			iX = GetTowerBuildX(i) + m_SelectTilePos.m_x * 80;
			iY = GetTowerBuildY(i) + m_SelectTilePos.m_y * 80;
			
			if (Lib.PointBoxCollision(m_TouchPos, iX, iY,
								iX + BUILD_TOWER_W, iY + BUILD_TOWER_H, true)) 
			{
				if (!touchUp) 
				{
					if(m_SelectState != SELECT_INFO)
						m_TempSelectTower = i;
						
					m_SelectSlotIndex = i;
					SetTowerSelectOffset(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
					
					return bResult;
				} 
				
				if (touchUp) 
				{
					if (m_SelectState == SELECT_INFO) 
					{                   
						if (m_TempSelectTower == i) 
						{
							// The tower is only placed if gold was actually spent, and BuildTower
							// then receives the ID recorded by SetTowerSelect together with slot
							// i.
							if(SetTowerSelect(iTowerID, Temp_ItemInfo.GetLv() + 1))
							{
								BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y, m_SelectTowerID, i);  
								InitTouch();
							}
							return bResult;
						} 
						else 
						{
							m_TempSelectTower = i;
							return bResult;
						}
					}

					m_SelectState = SELECT_INFO;
					return bResult;
				}
			}
		}
		
		return false;
	}
	
	boolean SelectUpgradeTouch(boolean touchUp)
	{
		boolean bResult = true;
		
		int iX, iY;
		
		iX = m_SelectTilePos.m_x * 80 + SELL_X;
		iY = m_SelectTilePos.m_y * 80 + SELL_Y;

		// The sell button is hit-tested relative to m_SelectTilePos, which TowerTouch set to the
		// tower's tile on the release that opened the menu.
		if(m_Tower[m_SelectTowerIndex].m_iLife == 0)
		{
			if (Lib.PointBoxCollision(m_TouchPos, iX, iY, iX + BUILD_TOWER_W, iY + BUILD_TOWER_H, true)) 
			{
				if (touchUp)
				{
					GameState.g_SpriteManager.PlaySound("sound_ui_buy", false);
					TowerSell();
				}
				return bResult;
			}
		}

		return false;
	}

	void InitTouch()
	{
		m_SelectState = SELECT_NONE;
		m_bSelectTowerCheck = false;
	}
	
	/**
	 * Column times 80 minus 80: slots 0, 1 and 2 sit at -80, 0 and 80 relative to the tile.
	 */
	int GetTowerBuildX(int iIndex)
	{
		return (iIndex % 3) * BUILD_TOWER_W - BUILD_TOWER_W;
	}
	
	int GetTowerBuildY(int iIndex)
	{
		// Row times 84 minus 84: slots 0, 3 and 6 sit at -84, 0 and 84 relative to the tile.
		return (iIndex / 3) * BUILD_TOWER_H - BUILD_TOWER_H;
	}
	//////////////////////////////////////////////////////////////////////////////
	//
	//  UNIT <-> TOWER 끼리 Calculator 
	//
	//////////////////////////////////////////////////////////////////////////////

	

		boolean IsTowerInStrunArea(int iTileX, int iTileY)
		{
			// True when any tower is within one tile on both axes, covering the 3x3 block around
			// the tile including the tile itself.
			boolean bResult = false;

			for (int i = 0; i < m_TowerCnt; i++) 
			{
				if ((iTileX - 1 <= m_Tower[i].m_Pos.m_x) && (iTileX + 1 >= m_Tower[i].m_Pos.m_x)) 
				{
					if ((iTileY - 1 <= m_Tower[i].m_Pos.m_y) && (iTileY + 1 >= m_Tower[i].m_Pos.m_y))
						return true;
				}
			}

			return bResult;
		}

		void BossSturn(int iTileX, int iTileY)
		{
			// Stuns every tower in the 3x3 block around the tile for
			// g_CreepSpeicalData[4].m_iValue2 frames.
			for (int i = iTileX - 1; i <= iTileX + 1; i++) 
			{
				for (int j = iTileY - 1; j <= iTileY + 1; j++) 
				{
					StopTower(i, j, TGame.g_CreepSpeicalData[4].m_iValue2);
				}
			}
		}

		//보스의 폭발 공격
		void UnitBombAttack(int iTileX, int iTileY)
		{
			// Only the four orthogonal neighbours are stunned; the centre tile and the diagonals
			// are not touched.
			StopTower(iTileX - 1, iTileY, TGame.g_CreepSpeicalData[4].m_iValue2);
			StopTower(iTileX + 1, iTileY, TGame.g_CreepSpeicalData[4].m_iValue2);
			StopTower(iTileX, iTileY - 1, TGame.g_CreepSpeicalData[4].m_iValue2);
			StopTower(iTileX, iTileY + 1, TGame.g_CreepSpeicalData[4].m_iValue2);
		}

		/**
		 * Removes the first tower on the tile and keeps the selection pointing at the same tower.
		 * Removing the selected tower clears the selection and closes its menu, and removing an
		 * earlier one lowers the index. For example, with [A,B,C,D] and D selected at index 3,
		 * destroying B leaves [A,C,D] with the selection at 2.
		 */
		void TowerDestroy(int iTileX, int iTileY)
		{
			Tower TempTower;
			for (int i = 0; i < m_TowerCnt; i++) 
			{
				if (m_Tower[i].m_Pos.m_x != iTileX || m_Tower[i].m_Pos.m_y != iTileY)
					continue;

				if (i == m_SelectTowerIndex) 
				{
					m_SelectTowerIndex = -1;
					m_SelectState = SELECT_NONE;
				} 
				else if (m_SelectTowerIndex > i) 
				{
					m_SelectTowerIndex--;
				}
				
				// Adjacent swaps carry the removed tower to the end of the used range, where it is
				// nulled so slots past m_TowerCnt stay empty.
				for (int j = i + 1; j < m_TowerCnt; j++) 
				{
					TempTower = m_Tower[j - 1];
					m_Tower[j - 1] = m_Tower[j];
					m_Tower[j] = TempTower;
				}

				m_Tower[m_TowerCnt - 1] = null;
				m_TowerCnt--;

				m_pGameMain.AddMapEffect(0, m_pGameMain.m_aniSellEffect, 12, 1, iTileX * 80 + 40,
								iTileY * 80 + 40, 1.2f);

				// keep the selected index inside the tower range
				if (m_SelectTowerIndex < 0 ||
					m_SelectTowerIndex >= m_TowerCnt) 
				{
					m_SelectTowerIndex = -1;
				}
				break;
			}
		}

		/**
		 * Sets the stop counter, drops the tower back to idle and cancels all three missiles, so
		 * no shot in flight lands during the stun. Only the first tower on the tile is affected.
		 */
		void StopTower(int iTileX, int iTileY, int iValue)
		{
			for (int i = 0; i < m_TowerCnt; i++) 
			{
				if (m_Tower[i].m_Pos.m_x != iTileX || m_Tower[i].m_Pos.m_y != iTileY)
					continue;

				m_Tower[i].m_iStopTowerFrame = iValue;
				m_Tower[i].m_State = 0;

				for (int k = 0; k < 3; k++) 
					m_Tower[i].m_missile[k].m_state = 0;

				break;
			}
		}

		

		/**
		 * Picks the Tower subclass for the type that Define.GetTowerType reports for the index.
		 * Types not listed get a plain Tower, and type -1 returns null.
		 */
		Tower GetTowerObject (int TowerIndex)
		{
			Tower cTower;
			int iTowerType = Define.GetTowerType(TowerIndex);

			switch (iTowerType) 
			{
			case 1:
				cTower = new ElfTowerIce();
				break;

			case 2:
			case 18:
			case 32:
				cTower = new ElfTowerBomb();
				break;

			case 4:
			case 33:
				cTower = new ElfTowerThron();
				break;

			case 5:
			case 30:
				cTower = new ElfTowerThunder();
				break;

			case 6:
			case 31:
				cTower = new ElfTowerCloud();
				break;

			case 10:
				cTower = new ElfTowerThor();
				break;

			case 11:
			case 34:
				cTower = new ElfTowerHammer();
				break;

			case 12:
                cTower = new ElfTowerBoomerang();             
				break;

			case 14:
				cTower = new ElfTowerMagicArcher();
				break;

			case 15:
				cTower = new ElfTowerHunter();
				break;

            case 38:
				cTower = new ElfTowerDevil();
				break;

				
			case 17:
			case 21:
			case 26:
            case 36:
				cTower = new HeroTowerFoot();	
				break;

			case 24:
			case 27:
				cTower = new HeroTowerFire();
				break;

			case 20:
			case 25:
				cTower = new HeroTowerPoison();
				break;

			case 23:
			case 28:
				cTower = new HeroTowerFreeze();
				break;

        	case 19: 
        	case 22: 
                cTower = new HeroTowerGun();
                break;

            case 35:
                cTower = new HeroOberon();

                break;

			default:
				if (iTowerType == -1)
					return null;
				cTower = new Tower();
				break;

			}

			return cTower;
		}

		
		
		
		/**
		 * Reuses EftFrame, which the build effect has just finished with, as the subtitle timer.
		 * Timed towers always get a subtitle, and -50 holds it back for 51 frames before its 30
		 * visible ones. Other towers get one only on world 0 maps with an index below 6, and only
		 * for types 0, 1, 3, 5 or 19.
		 */
		void TowerSetSubtitle(int iTowerID)
		{
			if(m_Tower[iTowerID].m_iLife > 0)
			{
				m_Tower[iTowerID].m_bSubtitle = true;
				m_Tower[iTowerID].m_EftFrame = -50;
			}
			else
			{
				if (TGame.g_GamePlayData.GetMapWorld() == 0 && TGame.g_GamePlayData.GetMapIndex() < 6)  
				{
					if ((Define.GetTowerType(m_Tower[iTowerID].m_ID) == 0) || (Define.GetTowerType(m_Tower[iTowerID].m_ID)  == 1) || (Define.GetTowerType(m_Tower[iTowerID].m_ID)  == 3)
									|| (Define.GetTowerType(m_Tower[iTowerID].m_ID) == 5) || Define.GetTowerType(m_Tower[iTowerID].m_ID)  == 19)
					{			
							m_Tower[iTowerID].m_bSubtitle = true;
							m_Tower[iTowerID].m_EftFrame = 0;
					}
				}
			}
		}
		/**
		 * Draws the bubble only while the timer is positive, and counts up to 30, after which the
		 * subtitle is switched off.
		 */
		void TowerSubtitleDraw(int iX, int iY, int iTowerID)
		{
			if(m_Tower[iTowerID].m_bSubtitle)
			{
				if(m_Tower[iTowerID].m_EftFrame > 0)
				{
					Lib.GImageDraw(Define.g_SprUI, iX, iY - 110, 126, -1, 1.8f, 0f, true, 8); 
					Lib.ExStringDraw(Define.g_TextData[GetTowerSubtitleIndex(iTowerID)], iX - TGame.g_CameraX, iY - TGame.g_CameraY - 115, 255, 1.0f, 0, 8, 18);                   
				}

				if(m_Tower[iTowerID].m_EftFrame < 30)
					m_Tower[iTowerID].m_EftFrame++;
				else
					m_Tower[iTowerID].m_bSubtitle = false;
			}
		}
		
		/**
		 * Returns the text index for the subtitle: 1334 for timed towers, 1328 to 1332 for types
		 * 0, 1, 3, 5 and 19, and 0 for any other type.
		 */
		int GetTowerSubtitleIndex(int iTowerID)
		{
			int iTextIndex = 0;
			
			if(m_Tower[iTowerID].m_iLife > 0)
				iTextIndex = 1334;
			else
			{
				switch (Define.GetTowerType(m_Tower[iTowerID].m_ID))    //타워 타입별 sub title index 체킹
				{
				case 0:
					iTextIndex = 1328;
					break;

				case 1:
					iTextIndex = 1329;
					break;
					
				case 3:
                    iTextIndex = 1330;
					break;

				case 5:
                    iTextIndex = 1331;
					break;

				case 19:
                    iTextIndex = 1332;
					break;

				default:
					break;
				}

					
			}                     
			
			return iTextIndex;
		}	
}
