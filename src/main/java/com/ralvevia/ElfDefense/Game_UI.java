/*
 * Runs the in-match heads-up display for a tower-defence game. It draws the HUD, the skill slots,
 * markers for placed items and flying gold and box pickups, and it turns screen touches into game
 * actions. Draw runs every frame and calls UIBackDraw, the item and skill draw methods and
 * UnitGhostDraw in a fixed order, switching TDraw.m_fScreenFactor between the game scale for
 * world-space markers and 1.0 for HUD art; Update advances the counters and moves the pickups.
 * Touches arrive as UITouch (press), UIMove (drag) and UIUP (release), which share the buttons'
 * m_Press flags so that a press starts an action and the release finishes it. The Set... methods
 * must supply the tower, main, quest and unit objects before drawing or touch handling, because
 * most paths dereference them, and game state types 2 and 3 hide the speed, quest, auto and
 * friend-tower controls and use another HUD layout.
 */
package com.ralvevia.ElfDefense;

import engine.app.SArea;
import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

import java.util.Vector;

public class Game_UI {
	public static final int UI_IMG_SPEED			=	25;
	public static final int UI_IMG_STUN				=	24;
	public static final int UI_IMG_ATK_UP			=	23;
	public static final int UI_IMG_HP				=	52;
	public static final int UI_IMG_BOSSHP			=	63;

	/**
	 * Pause button rectangle given as left/top plus width/height; the constructor passes ButtonSet
	 * the right edge as X + W and the bottom as Y + H, so this one covers 1100..1170 by 7..77.
	 */
	public static final int PAUSE_BUTTONW			=	70;
	public static final int PAUSE_BUTTONH			=	70;
	public static final int PAUSE_BUTTONX			=	1100;
	public static final int PAUSE_BUTTONY			=	7;

	public static final int UI_SCORE_X = (53);
	public static final int UI_SCORE_Y = (88);
	public static final int UI_LIFE_X = (100);
	public static final int UI_LIFE_Y = (3);
	public static final int UI_WAVE_X = (265);
	public static final int UI_WAVE_Y = (49);
	
	public static final int UI_LIFE_GUAGE_W = (129);
	public static final int UI_LIFE_GUAGE_H = (10);
	
	public static final int UI_LIFE_NUM_X = (133);
	public static final int UI_LIFE_NUM_Y = (7);	
	public static final int UI_LEAF_X = (105);
	public static final int UI_LEAF_Y = (49);	
	public static final int UI_GOLD_X = (654);
	public static final int UI_GOLD_Y = (18);
	
	/**
	 * The stop rectangle is hit-tested directly in UITouch rather than through a Button: a touch
	 * inside 1207..1279 by 0..72 opens the pause popup.
	 */
	public static final int UI_STOP_X	= (1207);
	public static final int UI_STOP_Y	= (0);
	public static final int UI_STOP_W	= (72);
	public static final int UI_STOP_H	= (72);	

	/**
	 * Speed button covering 1131..1281 by 578..728; a press in UITouch followed by a release in
	 * UIUP moves the game speed one step along its cycle.
	 */
	public static final int UI_FAST_X	= (1131);
	public static final int UI_FAST_Y	= (578);
	public static final int UI_FAST_W	= (150);
	public static final int UI_FAST_H	= (150);	
	
	/**
	 * Friend-tower panel; a friend-tower drag that is released back over this area cancels the
	 * placement.
	 */
	public static final int FRIEND_TOWERX			=   (944);	
	public static final int FRIEND_TOWERY			=   (623);	
	public static final int FRIEND_TOWERW			=   (80);	
	public static final int FRIEND_TOWERH			=   (80);

	public static final int QUEST_BUTTONX          =   (1195);
	public static final int QUEST_BUTTONY          =   (99);
	public static final int QUEST_BUTTONW			=   (80);     
	public static final int QUEST_BUTTONH			=   (78);

	/**
	 * Boost icons are stacked from this origin, and each further active boost moves by OFFSETW
	 * horizontally (0) and OFFSETH vertically (75).
	 */
	public static final int BOOSTICON_POSX         =   (1200);
	public static final int BOOSTICON_POSY         =   (190);
	public static final int BOOSTICON_OFFSETW      =   (0);
	public static final int BOOSTICON_OFFSETH      =   (75);

	/**
	 * Continue popup buttons. CONTINUE_FORGIVE and CONTINUE_CONTINUE index m_ContinueButton,
	 * CONTINUE_MAX is its length, and CONTINUE_USETIME is the countdown in whole seconds after
	 * which the popup ends the match by itself.
	 */
	public static final int CONTINUE_CONTINUEX		=	637;
	public static final int CONTINUE_CONTINUEY		=	432;
	public static final int CONTINUE_CONTINUEW		=	238;
	public static final int CONTINUE_CONTINUEH		=	122;

	public static final int CONTINUE_FORGIVEX		=	409;
	public static final int CONTINUE_FORGIVEY		=	453;
	public static final int CONTINUE_FORGIVEW		=	156;
	public static final int CONTINUE_FORGIVEH		=	84;

	public static final int CONTINUE_FORGIVE		=	0;
	public static final int CONTINUE_CONTINUE		=	1;
	public static final int CONTINUE_MAX		    =	2;
	public static final int CONTINUE_USETIME		=	9;

    public static final int SKIPWAVE_BUTTON_POSX                =   (10);
    public static final int SKIPWAVE_BUTTON_POSY                =   (490);
    public static final int SKIPWAVE_BUTTON_POSW                =   (98);	
    public static final int SKIPWAVE_BUTTON_POSH                =   (118);

	public static final int AUTO_BUTTON_POSX                    =   (879);
	public static final int AUTO_BUTTON_POSY                    =   (7);
	public static final int AUTO_BUTTON_POSW                    =   (190);
	public static final int AUTO_BUTTON_POSH                    =   (70);

	public static final int EVENT_ITEM_Y          =  (44);
	/**
	 * x positions of the four event item slots drawn in state type 3, copied into m_iEventPosX by
	 * the constructor.
	 */
	public static final int EVENT_ITEM_X_1		    =	(58);	
	public static final int EVENT_ITEM_X_2		    =	(122);	
	public static final int EVENT_ITEM_X_3		    =	(186);	
	public static final int EVENT_ITEM_X_4		    =	(250);



	/**
	 * States of a UnitGhostInfo entry. NONE is skipped by update and draw, GHOST_MOVE flies gold
	 * to the gold counter, BOX_GAIN plays a pickup animation in place, and BOX_MOVE flies a box to
	 * the box counter. UpdateUnitGhost also uses the two BOX values as animation indices into
	 * Define.g_AniUI3 when it measures their length.
	 */
	public static final int UNIT_GHOST_STATE_NONE		=    0;
	public static final int UNIT_GHOST_STATE_MOVE		=    1;
	public static final int UNIT_BOX_STATE_GAIN		=    2;
	public static final int UNIT_BOX_STATE_MOVE		=    3;
	/**
	 * Flight targets in screen pixels. The W and H values are half-extents, because
	 * UpdateUnitGhost builds the arrival box from X − W, Y − H to X + W, Y + H, which for gold
	 * gives 540..740 by 0..60.
	 */
	public static final int UNIT_GHOST_TARGET_X		=	640;
	public static final int UNIT_GHOST_TARGET_Y		=	30;
	public static final int UNIT_GHOST_TARGET_W		=	100;
	public static final int UNIT_GHOST_TARGET_H		=	30;

	public static final int UNIT_BOX_TARGET_X			=	394;
	public static final int UNIT_BOX_TARGET_Y			=	39;
	public static final int UNIT_BOX_TARGET_W			=	65;
	public static final int UNIT_BOX_TARGET_H			=	58;

	public static final int UNIT_GHOST_MISSILE_SPEED	=	20;
	public static final int UNIT_GHOST_MISSILE_H		=	100;

	/**
	 * Preview icon anchors, one set per unit count: PREV1 for a single unit, PREV21–22 for two,
	 * PREV31–33 for three and PREV41–44 for four. Masking with 0xfff leaves every value unchanged
	 * because all are below 4096. UNIT_PREVSHOWTIME is the number of ticks over which each icon
	 * fades and scales in.
	 */
	public static final int UNIT_PREV1X		=	110;
	public static final int UNIT_PREV1Y		=	(628 & 0xfff);
	public static final int UNIT_PREV21X		=	160;
	public static final int UNIT_PREV21Y		=	(623 & 0xfff);
	public static final int UNIT_PREV22X		=	55;
	public static final int UNIT_PREV22Y		=	(631 & 0xfff);
	public static final int UNIT_PREV31X		=	193;
	public static final int UNIT_PREV31Y		=	(629 & 0xfff);
	public static final int UNIT_PREV32X		=	109;
	public static final int UNIT_PREV32Y		=	(619 & 0xfff);
	public static final int UNIT_PREV33X		=	25;
	public static final int UNIT_PREV33Y		=	(635 & 0xfff);
	public static final int UNIT_PREV41X		=	211;
	public static final int UNIT_PREV41Y		=	(620 & 0xfff);
	public static final int UNIT_PREV42X		=	142;
	public static final int UNIT_PREV42Y		=	(644 & 0xfff);
	public static final int UNIT_PREV43X		=	76;
	public static final int UNIT_PREV43Y		=	(613 & 0xfff);
	public static final int UNIT_PREV44X		=	6;
	public static final int UNIT_PREV44Y		=	(637 & 0xfff);
	public static final int UNIT_PREVSHOWTIME	=	5;

	
	boolean		m_bSkipButtonState;
	
	/**
	 * Set by DeleteUnitGhost when gold lands; UIBackDraw then draws one highlight frame behind the
	 * gold counter and clears the flag.
	 */
	boolean		m_bUnitGhostEffect;
	
	// Game Area
	Button        m_QuestdButton = new Button();
	Button        m_SpeedButton = new Button();
	/**
	 * Both entries stay null until SetGameContinue creates them, so the UIContinue... methods and
	 * DrawContinue need that call first.
	 */
	Button        m_ContinueButton[] = new Button[CONTINUE_MAX];

	Button        m_FriendTowerButton = new Button();
	Button        m_SkipButton = new Button();
	Button        m_AutoButton = new Button();
	Button        m_PauseButton = new Button();
	
	/**
	 * Remaining milliseconds of the state-type-2 countdown. UIBackDraw recomputes it every frame
	 * and GetTriofTowerRemainTime exposes it.
	 */
	int					m_iTriRemainTime;
	
	/**
	 * Friend-tower cooldown counter. Update raises it by one per tick until it equals the tower's
	 * m_FriendTowerCoolTime for the current friend level, which marks the tower as ready; a
	 * placement sets it negative.
	 */
	int					m_iFriendFrame;
	/**
	 * Drag position of the friend-tower preview in world pixels, meaning the touch point plus the
	 * camera offset.
	 */
	int					m_iFriendX;
	int					m_iFriendY;
	/**
	 * Ticks since the friend tower became ready. It drives the ready glow and the blink of the
	 * hint text, which shows for 50 of every 200 ticks.
	 */
	int					m_iFriendAniFrame;	
	

	
	// Game
	int m_totalWaveCnt;
	/**
	 * Zero-based wave index; the HUD shows m_wave + 1.
	 */
	int				m_wave;
	int				m_GameSpeed;
	
	/**
	 * True while the continue popup is open. SetGameContinue sets it and RemoveContinueData clears
	 * it.
	 */
	boolean			m_bGameContinue;
	long			m_GameContinueBeginTime;
	/**
	 * Accepting the continue offer sets this, and from then on DrawContinue treats the elapsed
	 * time as zero, so the countdown can no longer expire.
	 */
	boolean			m_GameContineTimeStop;
	
	/**
	 * Up to four preview unit IDs, packed at the front by AddPreviewUnit. m_iPreviewNumCount says
	 * how many are valid, and m_iPreviewUnitTime holds a fade tick for each slot.
	 */
	int				m_iPreviewUnit[] = new int[4];
	int				m_iPreviewCircleFrame;
	
	int				m_iPreviewFrame;
	int				m_iPreviewNumCount;
	int				m_iPreviewUnitTime[] = new int[4];

	/**
	 * Active flying pickups. AddUnitGhost writes to index m_iUnitGhostCount and loops run up to
	 * that count, so the count must stay equal to the vector's size; only AddUnitGhost and
	 * DeleteUnitGhost change either, always together.
	 */
	Vector<UnitGhostInfo>	m_UnitGhostInfo = new Vector<UnitGhostInfo>();
	
	int				m_iSkipAniFrame;
	int				m_iSkipFrame;
	
	// IMAGE
	TAni			m_GameContineAni = new TAni();
	TSprite			m_GameContineSprite = new TSprite();
	TAni			m_GamePreviewAni = new TAni();
	TSprite			m_GamePreviewSpr = new TSprite();
	
	TAni			m_GamePreviewTextAni = new TAni();
	TSprite			m_GamePreviewTextSpr = new TSprite();

	Game_Tower  	m_pGameTower;
	Game_Unit		m_pGameUnit;
	Game_Main		m_pGameMain;
	Game_Quest		m_pGameQuest;

	/**
	 * Frame of each event slot: -1 shows the idle icon, while 0 or more counts up in Update, in
	 * state type 3 only, to animate the slot.
	 */
	int[]			m_iEventPosX = new int[4];
	int[]			m_iEventFrame = new int[4];

	/**
	 * Scratch source rectangle reused by the bar-drawing methods; each one fills all four fields
	 * before calling PutArea.
	 */
	SArea			pPutArea = new SArea();

	/**
	 * Shared touch point, overwritten on every UITouch and UIMove call.
	 */
	Pos         	pos = new Pos();
	Pos             CheckUIPos = new Pos();

	/**
	 * Arrival rectangle, rebuilt for each ghost in UpdateUnitGhost.
	 */
	Box         	targetBox = new Box();

	/**
	 * Tick counter for the speed-icon animation; its range depends on the current speed, as worked
	 * out in UIBackDraw.
	 */
	int m_iSpeedAniFrame = 0;

	int m_iUnitGhostCount = 0;

	/**
	 * Ticks since construction, used to pick the frame of the looping auto-play animation.
	 */
	int m_frame;
	int					m_PauseFrame;
	/**
	 * Timestamp from Lib.GetTime used to keep paused time out of the state-type-2 countdown. It is
	 * stamped on pause and on special-skill use, then moved forward by UIBackDraw while play is
	 * paused.
	 */
	long				m_PauseTime;

	/**
	 * m_BoxNum counts boxes that reached the counter, while m_BoxDropCount counts AddUnitBox
	 * calls, so the two differ while boxes are still in flight.
	 */
	int					m_BoxNum;
	int					m_BoxDropCount;
	boolean				m_bUnitBoxEffect;

	/**
	 * Frame of the one-shot box-counter flash, started by DeleteUnitGhost and advanced in Draw.
	 */
	int					m_iFrameBoxEffect;

	/**
	 * Scale of the translucent placement preview shown for an item that is armed but not yet set
	 * up.
	 */
	public static final float  ITEM_SCALE = (1.3F);
	public static final int	ITEM_SIZEW = (41);
	public static final int	ITEM_SIZEH = (41);

	Game_UI()
	{

        // Each ButtonSet call receives left, top, right and bottom, which is why the code adds X +
        // W and Y + H.
        Lib.ButtonSet(m_SpeedButton, UI_FAST_X, UI_FAST_Y, UI_FAST_X + UI_FAST_W, UI_FAST_Y + UI_FAST_H);
        Lib.ButtonSet(m_FriendTowerButton, FRIEND_TOWERX, FRIEND_TOWERY, FRIEND_TOWERX + FRIEND_TOWERW, FRIEND_TOWERY + FRIEND_TOWERH);
        Lib.ButtonSet(m_QuestdButton, QUEST_BUTTONX, QUEST_BUTTONY, QUEST_BUTTONX + QUEST_BUTTONW, QUEST_BUTTONY + QUEST_BUTTONH);
        Lib.ButtonSet(m_SkipButton, SKIPWAVE_BUTTON_POSX, SKIPWAVE_BUTTON_POSY, SKIPWAVE_BUTTON_POSX + SKIPWAVE_BUTTON_POSW, SKIPWAVE_BUTTON_POSY + SKIPWAVE_BUTTON_POSH);
		Lib.ButtonSet(m_AutoButton, AUTO_BUTTON_POSX, AUTO_BUTTON_POSY, AUTO_BUTTON_POSX + AUTO_BUTTON_POSW, AUTO_BUTTON_POSY + AUTO_BUTTON_POSH);
		Lib.ButtonSet(m_PauseButton, PAUSE_BUTTONX, PAUSE_BUTTONY, PAUSE_BUTTONX + PAUSE_BUTTONW, PAUSE_BUTTONY + PAUSE_BUTTONH);


		// Image
		m_GamePreviewSpr = GameState.g_SpriteManager.GetSprite("preview_icon");
        // The preview icon and text assets are loaded once here and freed by ReleaseData.
        Lib.AnxLoad(m_GamePreviewAni, m_GamePreviewSpr, null, null, "ui", "preview_icon");

		m_GamePreviewTextSpr = GameState.g_SpriteManager.GetSprite("preview_text_%s" , true);
        Lib.AnxLoad(m_GamePreviewTextAni, m_GamePreviewTextSpr, null, null, "ui", "preview_text", true);
		
		m_iFriendFrame = 0;
		m_iFriendAniFrame = 0;

		// -1 marks the state-type-2 countdown as not started, so the first UIBackDraw call in that
		// mode initialises it.
		m_TriOfTowerTime = -1L;
		m_iSkillCoolFrame = 0;
		m_iSkipFrame = 0;
		m_frame = 0;
		m_PauseFrame = 0;

		m_iEventPosX[0] = EVENT_ITEM_X_1;
		m_iEventPosX[1] = EVENT_ITEM_X_2;
		m_iEventPosX[2] = EVENT_ITEM_X_3;
		m_iEventPosX[3] = EVENT_ITEM_X_4;

		// -1 puts every event slot in its idle, non-animating state.
		for (int i = 0; i < 4; i++) m_iEventFrame[i] = -1;

		m_BoxNum = 0;
		m_BoxDropCount = 0;
		m_bUnitBoxEffect = false;
		m_iFrameBoxEffect = 0;
	}

	// Data
	
	void SetBaseGameTower(Game_Tower pTower)
	{
		m_pGameTower = pTower;
	}
	
	void SetBaseGameMain(Game_Main pMain)
	{
		m_pGameMain = pMain;
	}

	void SetBaseGameQuest(Game_Quest pQuest)
	{
		m_pGameQuest = pQuest;
	}
	
	/**
	 * Resets display state for a stage. The speed written is the shared Game_Main.m_GameSpeed, and
	 * state types 2 and 3 always start at speed 4 whatever value is passed in.
	 */
	void UIDataSet(int totalWaveCnt, int wave, int speed)
	{

		m_totalWaveCnt = totalWaveCnt;
		m_wave = wave;

		Game_Main.m_GameSpeed = speed;
		m_bGameContinue = false;
		
		m_iSkipAniFrame = 0;

        if (TGame.g_GamePlayData.m_iGameStateType == 2 || TGame.g_GamePlayData.m_iGameStateType == 3)
            Game_Main.m_GameSpeed = 4;
	}
	
	void Draw()
	{

		// Nothing is drawn while the tower object's m_bBeginGame flag is set; UITouch, UIMove and
		// UIUP ignore input under the same flag.
		if (m_pGameTower != null && m_pGameTower.m_bBeginGame == true)
			return;

		// The box item is drawn at game scale before UIBackDraw, so the HUD background is painted
		// over it.
		TDraw.m_fScreenFactor = Define.g_fGameScreenFactor;

		GameBoxItemDraw();
				
		TDraw.m_fScreenFactor = 1.0F;

		UIBackDraw();
		GameItemDraw();
		
		// World-space markers and the flying pickups use the game scale; HUD art after this block
		// goes back to a scale of 1.0.
		TDraw.m_fScreenFactor = Define.g_fGameScreenFactor;

		GameBombItemDraw();
		GameDeleteTileDraw();
		GamePoisonItemDraw();
		GameBalloonItemDraw();
		GamePhoenixDraw();
		GameBuriedMineDraw();
		GameBramblyDraw();
		GameCombatDollDraw();
		
		UnitGhostDraw();
		
		TDraw.m_fScreenFactor = 1.0F;

		// The friend-tower panel appears only outside state types 2 and 3, and only when a friend
		// is attached (m_iWithFrindID > 0).
		if (TGame.g_GamePlayData.m_iGameStateType != 2 && TGame.g_GamePlayData.m_iGameStateType != 3)
        {
			Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 26, 0, 255, 1.0F, 0.0F, false);

			if (TGame.g_GamePlayData.m_iWithFrindID > 0)
			{
				int iTowerID = Define.GetTowerIndex(TGame.g_GamePlayData.m_iFrindTowerIndex);
				// An unknown friend-tower index makes Draw return here, which also skips
				// GameBoostDraw and the box counter for that frame.
				if (iTowerID < 0)
				{
					return;
				}
				// The tower icon is drawn at 75 % size while cooling down and at full size once
				// ready.
				float fUnitSize = 0.75f;


				if ( m_iFriendFrame >= (Define.g_TowerData[iTowerID].m_FriendTowerCoolTime[(TGame.g_GamePlayData.m_iFriendTowerLV-1)]) )
				{
					Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 26, 1, 255, 1.0F, 0.0F, false);
					fUnitSize = 1.0f;
				}
				else
				{
					// Cooldown fill: the visible part of the bar is cut from the bottom with Top =
					// height − iDrawHeight, so it grows upward as m_iFriendFrame climbs. Negative
					// frames after a placement are clamped to 0 and show an empty bar.
					int iSprBar = 111;
					int width = Define.g_SprUI.GetFrameWidth(iSprBar);
					int height = Define.g_SprUI.GetFrameHeight(iSprBar);
					int iFrame = m_iFriendFrame;
					if ( iFrame < 0 )
					{
						iFrame = 0;
					}
					int iDrawHeight = (Lib.imagePercentage(iFrame, Define.g_TowerData[iTowerID].m_FriendTowerCoolTime[(TGame.g_GamePlayData.m_iFriendTowerLV-1)], height));

					pPutArea.Left   = 0;
					pPutArea.Top    = height - iDrawHeight;
					pPutArea.Width  = width;
					pPutArea.Height = iDrawHeight;

					// The destination y is shifted by the same height − iDrawHeight, so the
					// cut-out stays aligned with the bottom edge of the bar.
					Define.g_SprUI.PutArea((float)(FRIEND_TOWERX - 6), (float)(FRIEND_TOWERY - 6 + height - iDrawHeight), iSprBar, pPutArea, -1, 1.0f, 0.0f, 0);
				}

				Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 26, 2, 255, 1.0F, 0.0F, false);

				Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 26, 2, 255, 1.0F, 0.0F, false);

				if (  m_iFriendFrame >= (Define.g_TowerData[iTowerID].m_FriendTowerCoolTime[(TGame.g_GamePlayData.m_iFriendTowerLV-1)]) )
                {
                    Lib.GAniFrameDraw(m_pGameUnit.m_aniWarning, 0, 0, 9, (m_iFriendAniFrame / 2) % m_pGameUnit.m_aniWarning.GetFrameNumber(9), 255, 1.0F, 0.0F, false);

                    // The hint text shows for 50 ticks out of every 200, counted from the moment
                    // the tower became ready.
                    if (m_iFriendAniFrame % 200 < 50) {
                        Lib.GImageDraw(Define.g_SprUI, 978, 567, 126, -1, 1.8F, 0, false, 8);
                        Lib.ExStringDraw(Define.g_TextData[1334], 978, 562, 255, 1.0f, 0, 8, 18);
                    }
                }
                // Centres a scaled icon in the 80×80 panel: at 0.75 each offset is (1 − 0.75) ×
                // 0.5 × 80 = 10 pixels, and at 1.0 both are 0.
                int iOffestX = (int)((1.0f - fUnitSize) * 0.5 * FRIEND_TOWERW);
				int iOffestY = (int)((1.0f - fUnitSize) * 0.5 * FRIEND_TOWERH);

				if ( fUnitSize < 1.0f )
				{
					iOffestX = (int)((1.0f - fUnitSize) * 0.5 * FRIEND_TOWERW);
					iOffestY = (int)((1.0f - fUnitSize) * 0.5 * FRIEND_TOWERH);
				}

				Lib.GAniFrameDraw(Define.g_AniIcon, iOffestX+FRIEND_TOWERX, iOffestY+FRIEND_TOWERY, 1, Define.g_TowerData[iTowerID].m_atkState-1, 255, fUnitSize, 0.0F, false);
				Lib.GAniFrameDraw(Define.g_AniIconHero, iOffestX+FRIEND_TOWERX, iOffestY+FRIEND_TOWERY, iTowerID/100, iTowerID%100, 255, fUnitSize, 0.0F, false);
				Lib.GAniFrameDraw(Define.g_AniIcon, iOffestX+FRIEND_TOWERX, iOffestY+FRIEND_TOWERY, 0, iTowerID, 255, fUnitSize, 0.0F, false);

				// Drag preview, shown while the panel is held and the tower is ready. It is drawn
				// at the dragged position, and its alpha drops to 100 on tiles where IsBuildTower
				// refuses a build.
				if(m_FriendTowerButton.m_Press == 1 && (m_iFriendFrame >= (Define.g_TowerData[iTowerID].m_FriendTowerCoolTime[(TGame.g_GamePlayData.m_iFriendTowerLV-1)])))
				{
					// Tile size here is 80 scaled by the game factor and truncated to int; with a
					// factor of 1.0, a position of 250 falls in tile 3.
					int iTileX = m_iFriendX / (int)(80.0f * Define.g_fGameScreenFactor);
					int iTileY = m_iFriendY / (int)(80.0f * Define.g_fGameScreenFactor);

					int iAlpha = 255;
					if ( !m_pGameTower.IsBuildTower(iTileX, iTileY ) )
					{
						iAlpha = 100;
					}

					{
                        Lib.GAniFrameDraw(Define.g_AniIcon, m_iFriendX - (int) (40 / fUnitSize), m_iFriendY - (int) (40 / fUnitSize), 1, Define.g_TowerData[iTowerID].m_atkState - 1, iAlpha, 1.0f, 0.0f, true);
                        Lib.GAniFrameDraw(Define.g_AniIconHero, m_iFriendX - (int) (40 / fUnitSize), m_iFriendY - (int) (40 / fUnitSize), iTowerID / 100, iTowerID % 100, iAlpha, 1.0f, 0, true);
                        Lib.GAniFrameDraw(Define.g_AniIcon, m_iFriendX - (int) (40 / fUnitSize), m_iFriendY - (int) (40 / fUnitSize), 0, iTowerID, iAlpha, 1.0f, 0, true);
                    }

				}
			}

		}

		GameBoostDraw();
		// 상자갯수표시
		if (TGame.g_GamePlayData.m_iGameStateType == 0)
		{
			// The box counter is shown only in state type 0.
			Lib.GAniFrameDraw(Define.g_AniUI3, 0, 0, 0, 0, 255, 1.0F, 0, false);
			Lib.ExStringDraw(m_BoxNum, 429, 38,  TSystem.RGBAToColor(255, 255, 255, 255), 1.0F, 0, 7, 25);
			// One-shot flash triggered when a box lands: it plays each frame of animation 1 once,
			// one frame per Draw call, then clears itself.
			if ( m_bUnitBoxEffect )
			{

				if ( Define.g_AniUI3.GetFrameNumber(1) <= m_iFrameBoxEffect )
				{
					m_bUnitBoxEffect = false;
					m_iFrameBoxEffect = 0;
				}
				else
				{
					Lib.GAniFrameDraw(Define.g_AniUI3, 0, 0, 1, m_iFrameBoxEffect, 255, 1.0F, 0, false);
					m_iFrameBoxEffect++;
				}
			}

		}
	}
	
	/**
	 * Besides drawing the HUD frame, counters and bars, this method runs the state-type-2
	 * countdown and ends the match when it reaches 0, so the draw call also carries game logic.
	 */
	void UIBackDraw()
	{
		// The wave progress bar is cut horizontally to width × fPercent, so a 300-pixel bar at 0.4
		// shows 120 pixels.
		float fPercent = m_pGameUnit.GetWavePercent();
		
		Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 6, 0, 255, 1.0F, 0.0F, false);
		
		// 웨이브 Timer
		if ( fPercent > 0.0f )
		{
			int	iSprBar = 87;
			int	width = Define.g_SprUI.GetFrameWidth(iSprBar);
			int	height = Define.g_SprUI.GetFrameHeight(iSprBar);
			
			pPutArea.Left = 0;
			pPutArea.Top = 0;
			pPutArea.Width = (int)(width * fPercent);
			pPutArea.Height = height;

			Define.g_SprUI.PutArea(106.0f, 608.0f, iSprBar, pPutArea, -1, 1.0f, 0.0f, 0);
		}
		
        if (TGame.g_GamePlayData.m_iGameStateType == 2 || TGame.g_GamePlayData.m_iGameStateType == 3)
        {
			Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 0, 1, 255, 1.0F, 0.0F, false);
		}
		else
		{
			Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 0, 0, 255, 1.0F, 0.0F, false);
		}

		Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 5, 0, 255, 1.0F, 0.0F, false);

		// 골드표시
		if ( !m_bUnitGhostEffect )
		{
			Lib.DrawNumber(Define.g_AniUI, UI_GOLD_X, UI_GOLD_Y, 8, Game_Main.GetGold(), 24, 3, 255, 1.0F, false);
		}
		else
		{
			// When gold has just landed, this frame draws the highlight under the counter and then
			// clears the flag, so the next frame draws normally.
			Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 23, 0, 255, 1.0F, 0.0F, false);
			Lib.DrawNumber(Define.g_AniUI, UI_GOLD_X, UI_GOLD_Y, 8, Game_Main.GetGold(), 24, 3, 255, 1.0F, false);
			m_bUnitGhostEffect = false;
		}

        // 점수표시
        if (TGame.g_GamePlayData.m_iGameStateType != 2 && TGame.g_GamePlayData.m_iGameStateType != 3)
        {
			Lib.DrawNumber(Define.g_AniUI, UI_SCORE_X, UI_SCORE_Y, 7, Game_Main.GetScore(), 12, 1, 255, 1.0F, false);
		}

        // Pause 표시
        Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 8, 0, 255, 1.0F, 0.0F, false);

        // Fast/Normal 표시
		int iSpeed = 1;
		// iSpeed is how many animation frames the speed icon advances per tick: 1 at speed 2 or
		// any unlisted speed, 2 at speed 4 and 4 at speed 8.
		if ( Game_Main.m_GameSpeed  == 2 )
		{
        	Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 9, 0, 255, 1.0F, 0.0F, false);

		}
		else if ( Game_Main.m_GameSpeed  == 4 )
		{
			Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 9, 1, 255, 1.0F, 0.0F, false);
			iSpeed = 2;
		}
		else if ( Game_Main.m_GameSpeed  == 8 )
		{
			Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 9, 2, 255, 1.0F, 0.0F, false);
			iSpeed = 4;
		}

		// The counter wraps at (frames − 1) / iSpeed, and the frame drawn is counter × iSpeed.
		// With 17 frames at speed 8 the limit is 4, so frames 0, 4, 8, 12 and 16 are shown.
		if ( m_iSpeedAniFrame < ((Define.g_AniUI.GetFrameNumber(16) -1 ) / iSpeed))
		{
			m_iSpeedAniFrame++;
		}
		else
		{
			m_iSpeedAniFrame =0;
		}

		Lib.GAniFrameDraw(Define.g_AniUI, 0, 0, 16, m_iSpeedAniFrame * iSpeed, 255, 1.0F, 0, false);


        if (TGame.g_GamePlayData.m_iGameStateType != 2 && TGame.g_GamePlayData.m_iGameStateType != 3)
        {
			Lib.DrawNumber(Define.g_AniUI, UI_LEAF_X, UI_LEAF_Y, 7, Game_Main.GetLeaf(), 15, 4, 255, 1.0F, false);

			// The quest button appears only while a quest is active, meaning an ID of 0 or more.
			if( m_pGameQuest.GetQuestID() >= 0 )
			{
				Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 17, m_QuestdButton.m_Press, 255, 1.0F, 0.0F, false);

			}
			Lib.DrawNumber(Define.g_AniUI, UI_WAVE_X, UI_WAVE_Y, 7, m_wave + 1, 14, 2, 255, 1.0F, false);
			// A two-digit wave number pushes the separator 15 pixels further right. For wave index
			// 9 the HUD shows 10, iOffset becomes 30, the separator is drawn at 265 + 31 and the
			// total at 265 + 46.
			int iOffset = 15;
			if( (m_wave +1) >= 10 )
				iOffset = 30;
			Lib.GAniFrameDraw(Define.g_AniUI, UI_WAVE_X + iOffset +1, UI_WAVE_Y, 2, 10, 255, 1.0F, 0, false);
			iOffset += 15;
			Lib.DrawNumber(Define.g_AniUI, UI_WAVE_X + iOffset +1, UI_WAVE_Y, 7, m_pGameUnit.m_TotalWaveCnt, 14, 2, 255, 1.0F, false);

			// Auto-play is offered only on stages at or below the world's cleared index, the same
			// test UITouch applies before toggling it.
			if ( TGame.g_StageInfo[TGame.g_GamePlayData.GetMapWorld()].m_cClearIndex >= TGame.g_GamePlayData.GetMapIndex())
			{
				if(m_AutoButton.m_Press == 0)
					Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 30, 0, 255, 1.0F, 0.0F, false);
				else
					Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 33, m_frame%Define.g_AniUI2.GetFrameNumber(33), 255, 1.0F, 0.0F, false);
			}
        }
        else
        {
        	// State types 2 and 3 use a compact layout at y 85 with the same digit-offset rule.
        	Lib.DrawNumber(Define.g_AniUI, 47, 85 , 7, Game_Main.GetLeaf(), 15, 4, 255, 1.0F, false);
			Lib.DrawNumber(Define.g_AniUI, 183, 85, 7, m_wave + 1, 14, 2, 255, 1.0F, false);
			int iOffset = 15;
			if( (m_wave +1) >= 10 )
				iOffset = 30;
			Lib.GAniFrameDraw(Define.g_AniUI, 183 + iOffset +1, 85, 2, 10, 255, 1.0F, 0, false);
			iOffset += 15;
			Lib.DrawNumber(Define.g_AniUI, 183 + iOffset +1, 85, 7, m_pGameUnit.m_TotalWaveCnt, 14, 2, 255, 1.0F, false);
        }
        
        DrawPreviewUnit();
		
		// From here fPercent is reused for the second bar: full for state type 3, the remaining
		// time for type 2, and life over maximum life otherwise.
		if ( TGame.g_GamePlayData.m_iGameStateType == 3)
		{
			fPercent = (1.0f);
		}
        else if (TGame.g_GamePlayData.m_iGameStateType == 2)
        {
			long lTimeValue = m_pGameQuest.GetQuestVar();
			long lNowtime = Lib.GetTime();
			
			// Until the wave start counter reaches 200, or on the first call while
			// m_TriOfTowerTime is -1, the countdown is restarted every frame at the full quest
			// time, so it only begins once the wave is under way.
			if ( m_TriOfTowerTime != -1 && m_pGameUnit.m_StartwaveTime >= 200)
			{
				if (Game_Main.g_bGamePause == false && Game_Main.g_bUseSkill == false )
				{
					// Remaining time is quest seconds × 1000 minus elapsed milliseconds, floored
					// at 0; with 60 s and 15 000 ms elapsed, 45 000 ms remain.
					long ltime = lNowtime - m_TriOfTowerTime;
					m_iTriRemainTime = (int)(lTimeValue * 1000 - ltime);
					if( m_iTriRemainTime < 0)
						m_iTriRemainTime = 0;
				}
				else
				{
					// While play is paused or a skill is in use, the start timestamp moves forward
					// by the time since m_PauseTime, so that span does not count against the
					// countdown when play resumes.
					m_TriOfTowerTime += lNowtime - m_PauseTime;
					m_PauseTime = lNowtime;
				}
			}
			else
			{
				m_TriOfTowerTime = lNowtime;
				m_iTriRemainTime = (int)(lTimeValue * 1000);
			}
			if ( m_pGameUnit.m_StartwaveTime < 200 )
			    fPercent = (1);
			else
			    fPercent = ((float)(m_iTriRemainTime) / (1000L * lTimeValue));
		}
		else
		{

			// Life ratio for the HP bar; the life number is drawn only while this ratio is above
			// zero.
			fPercent = (float)Game_Main.GetLife() / (float)Game_Main.GetMaxLife();

			if ( fPercent > 0.0f )
			{
				Lib.DrawNumber(Define.g_AniUI2, 48, 27, 8, Game_Main.GetLife(), 15, 20, 255, 1.0F, false);
			}
		}
		// HP Timer
		if ( fPercent > 0.0f )
		{
			// Sprite 82 is the normal HP bar, and sprite 238 is the timer bar used by state types
			// 2 and 3.
			int	iSprBar;
			if (TGame.g_GamePlayData.m_iGameStateType != 2 && TGame.g_GamePlayData.m_iGameStateType != 3)
			{
				iSprBar = 82;
			}
			else
			{
				iSprBar = 238;
			}

			int	width = Define.g_SprUI.GetFrameWidth(iSprBar);
			int	height = Define.g_SprUI.GetFrameHeight(iSprBar);

			pPutArea.Left = 0;
			pPutArea.Top = 0;
			pPutArea.Width = (int)(width * fPercent);
			pPutArea.Height = height;

			if (TGame.g_GamePlayData.m_iGameStateType != 2 && TGame.g_GamePlayData.m_iGameStateType != 3)
			{
				Define.g_SprUI.PutArea((float)(UI_LIFE_X-37), (float)(UI_LIFE_Y+17), iSprBar, pPutArea, -1, 1.0f, 0.0f, 0);
			}
			else
			{
				// The timer bar changes colour as time runs out: the base colour above 0.75, then
				// one colour each for below 0.75, below 0.5 and below 0.25. A ratio of exactly
				// 0.75, 0.5 or 0.25 matches no branch and keeps the base colour.
				int color = TSystem.RGBAToColor(0, 229, 229, 255);
				if (fPercent < 0.75 && fPercent > 0.5) {
					color = TSystem.RGBAToColor(91, 229, 92, 255);
				} else if (fPercent < 0.5 && fPercent >0.25) {
					color = TSystem.RGBAToColor(236, 158, 79, 255);
				} else if (fPercent < 0.25) {
					color = TSystem.RGBAToColor(223, 45, 45, 255);
				}
				Define.g_SprUI.PutArea((float)(UI_LIFE_X-83), (float)(UI_LIFE_Y+12), iSprBar, pPutArea, color, 1.0f, 0.0f, 0);
			}
		}
		
		if ( TGame.g_GamePlayData.m_iGameStateType == 2)
		{
			// Splits the milliseconds into minutes, seconds and hundredths: 83 456 ms gives 1
			// minute, 23 seconds and 8345 % 100 = 45 hundredths.
			int iMinute = m_iTriRemainTime / 1000 / 60;
			int iSecond = (m_iTriRemainTime / 1000) % 60;
			int iHundredSecond = (m_iTriRemainTime / 10) % (100);
            Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 15, 0, 255, 1.0F, 0.0F, false);

            // A single-digit minute is drawn one digit width (24 pixels) further right so it stays
            // right-aligned; seconds and hundredths below 10 get an explicit leading zero instead.
            if (iMinute < 10)
		    {
		    	Lib.DrawNumber(Define.g_AniUI2, 100, 28, 7, iMinute, 24, 28, 255, 1.0F, false);
			}
			else
			{
				Lib.DrawNumber(Define.g_AniUI2, 76, 28, 7, iMinute, 24, 28, 255, 1.0F, false);
			}

            Lib.GAniFrameDraw(Define.g_AniUI2, 125, 28, 28, 10, 255, 1.0F, 0.0F, false);

            if (iSecond >= 10)
            {
                Lib.DrawNumber(Define.g_AniUI2, 134, 28, 7, iSecond, 24, 28, 255, 1.0F, false);
            }
            else
            {
                Lib.DrawNumber(Define.g_AniUI2, 134, 28, 7, 0, 24, 28, 255, 1.0F, false);
                Lib.DrawNumber(Define.g_AniUI2, 161, 28, 7, iSecond, 24, 28, 255, 1.0F, false);
            }
            Lib.GAniFrameDraw(Define.g_AniUI2, 183, 28, 28, 11, 255, 1.0F, 0.0F, false);

            if (iHundredSecond >= 10)
            {
                Lib.DrawNumber(Define.g_AniUI2, 190, 28, 7, iHundredSecond, 24, 28, 255, 1.0F, false);
            }
            else
            {
                Lib.DrawNumber(Define.g_AniUI2, 190, 28, 7, 0, 24, 28, 255, 1.0F, false);
                Lib.DrawNumber(Define.g_AniUI2, 215, 28, 7, iHundredSecond, 24, 28, 255, 1.0F, false);
            }
			
			// When the countdown reaches 0 the match ends through GameClear(false), guarded by
			// Game_Main.m_bResult.
			if( m_iTriRemainTime == 0 && !Game_Main.m_bResult)
				m_pGameMain.GameClear(false);
		}
		else if(TGame.g_GamePlayData.m_iGameStateType == 3)
		{
			// Slots below EventGetCount are still held and show the idle icon (frame -1) or a
			// looping animation. Slots at or above the count play the used-up animation at two
			// ticks per frame and then hold frame 5. The animation row is the open dungeon type ×
			// 3, plus 0, 1 or 2.
			for(int i=0; i<4; i++)
			{
				if( i < m_pGameMain.EventGetCount() )
				{
					if(m_iEventFrame[i] < 0)
						Lib.GAniFrameDraw(Game_Main.m_aniEventUI, m_iEventPosX[i], EVENT_ITEM_Y, Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()]*3, 0, 255, 1.0F, 0.0F, false);
					else
						Lib.GAniFrameDraw(Game_Main.m_aniEventUI, m_iEventPosX[i], EVENT_ITEM_Y, Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()]*3 + 1, (m_iEventFrame[i]/2) % Game_Main.m_aniEventUI.GetFrameNumber(1) * 2, 255, 1.0F, 0.0F, false);
				}
				else
				{
					if( m_iEventFrame[i] < Game_Main.m_aniEventUI.GetFrameNumber(2) * 2 )
						Lib.GAniFrameDraw(Game_Main.m_aniEventUI, m_iEventPosX[i], EVENT_ITEM_Y, Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()]*3 + 2, m_iEventFrame[i]/2, 255, 1.0F, 0.0F, false);
					else
						Lib.GAniFrameDraw(Game_Main.m_aniEventUI, m_iEventPosX[i], EVENT_ITEM_Y, Define.g_dungeonInfo.m_iOpenDungeonType[Define.g_dungeonInfo.GetCurDungeonIndex()]*3 + 2, 5, 255, 1.0F, 0.0F, false);
				}
			}
		}	
	

		// The skip-wave button appears only while the unit object allows passing the wave, and its
		// frame follows the press state.
		if ( m_pGameUnit.IsWavePassPossible() )
		{
			Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 29, m_SkipButton.m_Press, 255, 1.0F, 0.0F, false);
			m_iSkipAniFrame = 0;
		}

		if(m_pGameMain.m_bNeedGold)
			Lib.GAniFrameDraw(Define.g_AniUI2, 0, 0, 35, (m_pGameMain.m_iNeedGoldFrame/2) % Define.g_AniUI2.GetFrameNumber(35), 255, 1.0F, 0.0F, false);
	}

	/**
	 * Starts the animation of one event slot; Update advances it only in state type 3.
	 */
	void SetEventFrame(int iIndex)
	{
		m_iEventFrame[iIndex] = 0;
	}

	/**
	 * Returns an event slot to its idle icon.
	 */
	void SetEventRetrun(int iIndex)
	{
		m_iEventFrame[iIndex] = -1;
	}
	

	
	long 						m_TriOfTowerTime;

	int GetTriofTowerRemainTime()
	{
		return m_iTriRemainTime;
	}
	
	void DrawPreviewUnit()
	{
		// 우선 전체를 그려 준다
		int iAlpha;
		float fScale;
		// The first pass draws every preview icon and the second draws their labels, both with the
		// same fade. The tick is capped at UNIT_PREVSHOWTIME: tick 3 gives alpha 3/5 × 255 = 153
		// and scale 0.6, while ticks 5 to 7 give 255 and 1.0.
		for (int i = 0; i < m_iPreviewNumCount; ++i)
		{
			int iTime = m_iPreviewUnitTime[i];
			if ( m_iPreviewUnitTime[i] > UNIT_PREVSHOWTIME )
				iTime = UNIT_PREVSHOWTIME;
			iAlpha = (int)((float)iTime / UNIT_PREVSHOWTIME * 255.0f);
			fScale = ((float)iTime / UNIT_PREVSHOWTIME) * 1.0f;

			// Position depends on both the slot index and the number of previewed units, so a
			// single unit sits at PREV1 while the first of four sits at PREV41.
			if(i == 0)
			{
				if(m_iPreviewNumCount == 1)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV1X, UNIT_PREV1Y, 0, m_iPreviewUnit[0], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 2)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV21X, UNIT_PREV21Y, 0, m_iPreviewUnit[0], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 3)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV31X, UNIT_PREV31Y, 0, m_iPreviewUnit[0], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 4)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV41X, UNIT_PREV41Y, 0, m_iPreviewUnit[0], iAlpha, fScale, 0.0f, false);
				}
			}
			else if(i == 1)
			{
				if(m_iPreviewNumCount == 2)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV22X, UNIT_PREV22Y, 0, m_iPreviewUnit[1], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 3)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV32X, UNIT_PREV32Y, 0, m_iPreviewUnit[1], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 4)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV42X, UNIT_PREV42Y, 0, m_iPreviewUnit[1], iAlpha, fScale, 0.0f, false);
				}
			}
			else if(i == 2)
			{
				if(m_iPreviewNumCount == 3)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV33X, UNIT_PREV33Y, 0, m_iPreviewUnit[2], iAlpha, fScale, 0.0f, false);
				}
				if(m_iPreviewNumCount == 4)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV43X, UNIT_PREV43Y, 0, m_iPreviewUnit[2], iAlpha, fScale, 0.0f, false);
				}
			}
			else if(i == 3)
			{
				if(m_iPreviewNumCount == 4)
				{
					Lib.GAniFrameDraw( m_GamePreviewAni, UNIT_PREV44X, UNIT_PREV44Y, 0, m_iPreviewUnit[3], iAlpha, fScale, 0.0f, false);
				}
			}
		}	
		
		for (int i = 0; i <  m_iPreviewNumCount; ++i)
		{
			int iTime = m_iPreviewUnitTime[i];
			if ( m_iPreviewUnitTime[i] > UNIT_PREVSHOWTIME )
				iTime = UNIT_PREVSHOWTIME;
			iAlpha = (int)((float)iTime / UNIT_PREVSHOWTIME * 255.0f);
			fScale = ((float)iTime / UNIT_PREVSHOWTIME) * 1.0f;

			if(i == 0)
			{
				if(m_iPreviewNumCount == 1)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV1X, UNIT_PREV1Y, 0, m_iPreviewUnit[0], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 2)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV21X, UNIT_PREV21Y, 0, m_iPreviewUnit[0], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 3)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV31X, UNIT_PREV31Y, 0, m_iPreviewUnit[0], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 4)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV41X, UNIT_PREV41Y, 0, m_iPreviewUnit[0], iAlpha, fScale, 0.0f, false);
				}
			}
			else if(i == 1)
			{
				if(m_iPreviewNumCount == 2)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV22X, UNIT_PREV22Y, 0, m_iPreviewUnit[1], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 3)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV32X, UNIT_PREV32Y, 0, m_iPreviewUnit[1], iAlpha, fScale, 0.0f, false);
				}
				else if(m_iPreviewNumCount == 4)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV42X, UNIT_PREV42Y, 0, m_iPreviewUnit[1], iAlpha, fScale, 0.0f, false);
				}
			}
			else if(i == 2)
			{
				if(m_iPreviewNumCount == 3)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV33X, UNIT_PREV33Y, 0, m_iPreviewUnit[2], iAlpha, fScale, 0.0f, false);
				}
				if(m_iPreviewNumCount == 4)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV43X, UNIT_PREV43Y, 0, m_iPreviewUnit[2], iAlpha, fScale, 0.0f, false);
				}
			}
			else if(i == 3)
			{
				if(m_iPreviewNumCount == 4)
				{
					Lib.GAniFrameDraw( m_GamePreviewTextAni, UNIT_PREV44X, UNIT_PREV44Y, 0, m_iPreviewUnit[3], iAlpha, fScale, 0.0f, false);
				}
			}

			// Units appear one after another: only the first unfinished one advances
			if (m_iPreviewUnitTime[i] != UNIT_PREVSHOWTIME + 2)
			{
				// Each unit holds for two extra ticks, up to UNIT_PREVSHOWTIME + 2, before the
				// next one starts. The break also skips the labels of later units this frame,
				// which are still at tick 0 and invisible.
				m_iPreviewUnitTime[i]++;
				break;
			}
		}
	}
	
	/**
	 * Resets all four slots, then packs the IDs that are not -1 to the front in argument order:
	 * (7, -1, 3, -1) stores 7 and 3 with a count of 2. The method always returns true.
	 */
	boolean AddPreviewUnit(int iCreepID1, int iCreepID2, int iCreepID3, int iCreepID4)
	{

		for(int i=0; i<4; i++)
		{
			m_iPreviewUnitTime[i] = 0;
			m_iPreviewUnit[i] = -1;
		}

		m_iPreviewNumCount = 0;

		if(iCreepID1 != -1)
		{
			m_iPreviewUnit[m_iPreviewNumCount] = iCreepID1;
			m_iPreviewNumCount++;
		}
		if(iCreepID2 != -1)
		{
			m_iPreviewUnit[m_iPreviewNumCount]= iCreepID2;
			m_iPreviewNumCount++;
		}
		if(iCreepID3 != -1)
		{
			m_iPreviewUnit[m_iPreviewNumCount] = iCreepID3;
			m_iPreviewNumCount++;
		}
		if(iCreepID4 != -1)
		{
			m_iPreviewUnit[m_iPreviewNumCount] = iCreepID4;
			m_iPreviewNumCount++;
		}
		
		return true;
	}
	
	void DrawHP(int iX, int iY)
	{
	}

	void GameItemDraw()
	{
		// Special slot 0 is drawn first; slots 1 to 4 follow at 100-pixel steps from x 491.
		GameSpecialItemCoolTimeDraw();

		// 아래 4개 아이템 공용
		int iID = 0; 
		for(int i =1; i < 5; i++)
		{		
			int iSkillID = TGame.g_GameTowerData.m_iSkillSlot[i];
			// Only IDs 0 to 14 count as equipped skills, while -100 and -1 show placeholder frames
			// 2 and 1. iID is declared outside the loop, so any other ID shows whatever frame an
			// earlier slot left in it, which starts at 0.
			if(iSkillID >= 0 && iSkillID < 15 )
			{
				GameItemCoolTimeDraw(491 + ((i - 1) * 100), 612,  iSkillID, iSkillID);
				// 스킬 불릿 애니
				if ( TGame.g_GameSkillUse[iSkillID].m_iEffectFrame < m_pGameUnit.m_aniWarning.GetFrameNumber(3) * 2) {
					// The cast effect plays while m_iEffectFrame is below twice the frame count of
					// animation 3, at two ticks per frame, using animation row i + 3 for slot i.
					Lib.GAniFrameDraw(m_pGameUnit.m_aniWarning, 0, 0, i+3, TGame.g_GameSkillUse[iSkillID].m_iEffectFrame / 2, 255, 1.0F, 0.0F, false);
				}
			}
			else
			{
				if( iSkillID == -100 )
					iID = 2;
				else if( iSkillID == -1 )
					iID = 1;

				Lib.GAniFrameDraw(Define.g_AniSkillIcon, 491 + ((i - 1) * 100), 612, 9, iID, 255, 1.0F, 1.0F, 0.0F,false,0);
			}
		}
	}

	int m_iSkillCoolFrame = 0;

	void GameSpecialItemCoolTimeDraw()
	{
		// Slot 0 holds the special skill; -100 and -1 leave only the empty frame drawn.
		int iSkillType = TGame.g_GameTowerData.m_iSkillSlot[0];

		Lib.GAniFrameDraw(Define.g_AniSkillIcon, 387, 602, 5, 0, 255, 1.0f, 1.0f,  0.0f, false,0);

		{
			if( iSkillType != -100 && iSkillType != -1 )
			{
				// A ready special skill gets a looping glow that advances every 4 ticks of
				// m_iSkillCoolFrame.
				if( TGame.g_GameSkillUse[iSkillType].m_iCoolTime == 0)
				{
					Lib.GAniFrameDraw(Define.g_AniSkillIcon, 387, 602, 0, iSkillType, 255, 1.0f, 0.0f,false);

					Lib.GAniFrameDraw(m_pGameUnit.m_aniWarning, -7, -7, 13, (m_iSkillCoolFrame/4) % m_pGameUnit.m_aniWarning.GetFrameNumber(13), 255, 1.0F, 0.0F, false);

				}
				else
				{
					SArea pPutArea = new SArea();

					int	iSprBar = iSkillType;
					int	width = Define.g_SprSkillIcon.GetFrameWidth(iSprBar);
					int	height = Define.g_SprSkillIcon.GetFrameHeight(iSprBar);

					// iDrawHeight is the icon height minus the Lib.imagePercentage share of the
					// remaining cooldown, and that many pixels of the icon are shown from the
					// bottom up.
					int iDrawHeight = height -(Lib.imagePercentage(TGame.g_GameSkillUse[iSkillType].m_iCoolTime, TGame.g_GameSkillUse[iSkillType].m_iMaxCoolTime, height));

					pPutArea.Left = 0;
					pPutArea.Top = height - iDrawHeight;
					pPutArea.Width = width;
					pPutArea.Height = iDrawHeight;
					Lib.GAniFrameDraw(Define.g_AniSkillIcon, 387, 602, 6, 0, 255, 1.0f, 0.0f,false);

					Lib.GAniFrameDraw(Define.g_AniSkillIcon, 387, 602, 1, iSkillType, 255, 1.0f, 0.0f,false);

					Define.g_SprSkillIcon.PutArea(391.0f, 602.0f + height - iDrawHeight + 6, iSprBar, pPutArea, -1, 1.0f, 0.0f, 0);
				}

				if ( TGame.g_GameSkillUse[iSkillType].m_iEffectFrame < m_pGameUnit.m_aniWarning.GetFrameNumber(3) * 2) {
					Lib.GAniFrameDraw(m_pGameUnit.m_aniWarning, 0, 0, 3, TGame.g_GameSkillUse[iSkillType].m_iEffectFrame / 2, 255, 1.0F, 0.0F, false);
				}
			}
		}		
	}
	/**
	 * Draws one regular skill slot. A ready slot stacks frames 4, 3 and 2 and then the icon. A
	 * cooling slot overlays bar sprite 22, cut from the bottom in the same way as the special
	 * slot, using the shared pPutArea.
	 */
	void GameItemCoolTimeDraw(int iX, int iY, int iImgIndex,  int iSkillType)
	{
		if( TGame.g_GameSkillUse[iSkillType].m_iCoolTime == 0)
		{
			Lib.GAniFrameDraw(Define.g_AniSkillIcon, iX, iY, 4, 0, 255, 1.0f, 1.0f,  0.0f, false,0);
			Lib.GAniFrameDraw(Define.g_AniSkillIcon, iX, iY, 3, 0, 255, 1.0f, 1.0f,  0.0f, false,0);
			Lib.GAniFrameDraw(Define.g_AniSkillIcon, iX, iY, 2, 0, 255, 1.0f, 1.0f,  0.0f, false,0);
			Lib.GAniFrameDraw(Define.g_AniSkillIcon, iX, iY, 0, iImgIndex, 255, 1.0f, 1.0f,  0.0f, false,0);
		}
		else
		{
			Lib.GAniFrameDraw(Define.g_AniSkillIcon, iX, iY, 4, 0, 255, 1.0f, 1.0f,  0.0f, false,0);

			int	iSprBar = 22;
			int	width = Define.g_SprSkillIcon.GetFrameWidth(iSprBar);
			int	height = Define.g_SprSkillIcon.GetFrameHeight(iSprBar);

			int iDrawHeight = height -(Lib.imagePercentage(TGame.g_GameSkillUse[iSkillType].m_iCoolTime, TGame.g_GameSkillUse[iSkillType].m_iMaxCoolTime, height));

			pPutArea.Left = 0;
			pPutArea.Top = height - iDrawHeight;
			pPutArea.Width = width;
			pPutArea.Height = iDrawHeight;
			Define.g_SprSkillIcon.PutArea((float)(iX-3) , (float)(iY+height - iDrawHeight - 3), iSprBar, pPutArea, -1, 1.0f, 0.0F, 0);

			Lib.GAniFrameDraw(Define.g_AniSkillIcon, iX, iY, 2, 0, 255, 1.0f, 1.0f,  0.0f, false,0);

			Lib.GAniFrameDraw(Define.g_AniSkillIcon, iX, iY, 1, iImgIndex, 255, 1.0f, 1.0f,  0.0f, false,0);
		}
	}

	void GameBoxItemDraw()
	{
		// Skill 3 sits on a tile, drawn at the tile centre (tile × 80 + 40 minus the camera).
		// While m_bUse is set but m_bSetup is not, the marker is a placement preview, dimmed to
		// 128 when Game_Main.g_bBoxItemNo is set.
		if( TGame.g_GameSkillUse[3].m_bUse == true && TGame.g_GameSkillUse[3].m_bSetup == false )
		{
			int iColor = 255;
			if ( Game_Main.g_bBoxItemNo == true )
				iColor = 128;

			Lib.GAniFrameDraw(Define.g_AniSkillIcon, TGame.g_GameSkillUse[3].m_iPosX * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[3].m_iPosY * 80 + 40 - TGame.g_CameraY, 8, 3, iColor, ITEM_SCALE, 0.0F, false);
		}
		else if( TGame.g_GameSkillUse[3].m_bSetup == true )
		{
			// After setup, the first 18 ticks play the drop animation at 2 ticks per frame (frames
			// 0–8); after that frame 8 stays on screen with a countdown above it.
			if ( TGame.g_GameSkillUse[3].m_iFrame < 18 )
			{
				Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[3].m_iPosX * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[3].m_iPosY * 80 + 40 - TGame.g_CameraY, 7, TGame.g_GameSkillUse[3].m_iFrame/2, 255, 1.0F, 0.0F, false,0);
			}
			else
			{
				// The countdown is (remaining ticks + 30) / 30, never below 1: with 300 usable
				// ticks at frame 100, (300 − 100 + 30) / 30 = 7.
				int iTime = (TGame.g_GameSkillUse[3].m_iUseableTime - TGame.g_GameSkillUse[3].m_iFrame + 30) / 30;
				if ( iTime <= 0 ) iTime = 1;
				Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[3].m_iPosX * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[3].m_iPosY * 80 + 40 - TGame.g_CameraY, 7, 8, 255, 1.0F, 0.0F, false);
				Lib.DrawNumber( Define.g_AniUI, TGame.g_GameSkillUse[3].m_iPosX * 80 + 40 - TGame.g_CameraX - 10, TGame.g_GameSkillUse[3].m_iPosY * 80 -TGame.g_CameraY - 80, 7, iTime, 22, 2, 255, 1.0F, false);
			}
		}
	}
	
	void GameBombItemDraw()
	{
		// Skill 1 uses pixel coordinates directly and draws a range ring scaled by 0.1 × (m_iRange
		// / 13), so a range of 130 draws the ring at 1.0.
		if( TGame.g_GameSkillUse[1].m_bUse == true && TGame.g_GameSkillUse[1].m_bSetup == false )
		{
			Lib.GAniFrameDraw(Define.g_AniSkillIcon, TGame.g_GameSkillUse[1].m_iPosX, TGame.g_GameSkillUse[1].m_iPosY, 8, 1, 180, ITEM_SCALE, 0.0F, true);
			Lib.GAniFrameDraw(Define.g_AniUI, TGame.g_GameSkillUse[1].m_iPosX, TGame.g_GameSkillUse[1].m_iPosY, 13, 0, 255, 0.1f* (TGame.g_GameSkillUse[1].m_iRange/13), 0.0F, true, 8);
		}
		else if( TGame.g_GameSkillUse[1].m_bSetup == true )
		{
			// This countdown uses 60 ticks per second, again with a floor of 1: 600 usable ticks
			// at frame 30 show (600 − 30 + 60) / 60 = 10.
			int iTime = (TGame.g_GameSkillUse[1].m_iUseableTime - TGame.g_GameSkillUse[1].m_iFrame + 60) / 60;
			if ( iTime <= 0 ) iTime = 1;
			Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[1].m_iPosX, TGame.g_GameSkillUse[1].m_iPosY, 3, TGame.g_GameSkillUse[1].m_iFrame % 3, 255, 1.0F, 0.0F, true);
			Lib.DrawNumber( Define.g_AniUI, TGame.g_GameSkillUse[1].m_iPosX - 18, TGame.g_GameSkillUse[1].m_iPosY - 80, 7, iTime, 22, 31, 255, 1.0F, true);
		}
	}

	void GameDeleteTileDraw()
	{
		// Skill 4 shows a preview marker, then after setup a 6-frame loop at 2 ticks per frame,
		// shifted 40 pixels toward the tile centre.
		if( TGame.g_GameSkillUse[4].m_bUse == true && TGame.g_GameSkillUse[4].m_bSetup == false )
		{
			Lib.GAniFrameDraw(Define.g_AniSkillIcon, TGame.g_GameSkillUse[4].m_iPosX, TGame.g_GameSkillUse[4].m_iPosY, 8, 4, 180, ITEM_SCALE, 0.0F, true);
		}
		else if( TGame.g_GameSkillUse[4].m_bSetup == true )
		{
			Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[4].m_iPosX+40, TGame.g_GameSkillUse[4].m_iPosY+40, 9, (TGame.g_GameSkillUse[4].m_iFrame/2) % 6, 255, 1.0F, 0.0F, true);
		}
	}

	void GamePoisonItemDraw()
	{
		// Skill 0 has only a placement preview here, and its ring scale divides the range by 10.0,
		// so a range of 100 gives 1.0; skill 2 below follows the same pattern.
		if( TGame.g_GameSkillUse[0].m_bUse == true && TGame.g_GameSkillUse[0].m_bSetup == false )
		{
			Lib.GAniFrameDraw(Define.g_AniSkillIcon, TGame.g_GameSkillUse[0].m_iPosX, TGame.g_GameSkillUse[0].m_iPosY, 8, 0, 180, ITEM_SCALE, 0.0F, true);
			Lib.GAniFrameDraw(Define.g_AniUI, TGame.g_GameSkillUse[0].m_iPosX, TGame.g_GameSkillUse[0].m_iPosY, 13, 0, 255, 0.1f* (TGame.g_GameSkillUse[0].m_iRange/10.0f), 0.0F, true, 8);
		}
	}

	void GameBalloonItemDraw()
	{
		if( TGame.g_GameSkillUse[2].m_bUse == true && TGame.g_GameSkillUse[2].m_bSetup == false )
		{
			Lib.GAniFrameDraw(Define.g_AniSkillIcon, TGame.g_GameSkillUse[2].m_iPosX, TGame.g_GameSkillUse[2].m_iPosY, 8, 2, 180, ITEM_SCALE, 0.0F, true);
			Lib.GAniFrameDraw(Define.g_AniUI, TGame.g_GameSkillUse[2].m_iPosX, TGame.g_GameSkillUse[2].m_iPosY, 13, 0, 255, 0.1f * (TGame.g_GameSkillUse[2].m_iRange/10.0f), 0.0F, true, 8);
		}
	}

	void GamePhoenixDraw()
	{		
	}
	
	void GameBuriedMineDraw()
	{
		// Skill 7 sits on a tile centre, and its preview dims to 128 under the same g_bBoxItemNo
		// flag as the box item.
		if( TGame.g_GameSkillUse[7].m_bUse == true && TGame.g_GameSkillUse[7].m_bSetup == false )
		{	
			int iColor = 255;
			if ( Game_Main.g_bBoxItemNo == true )
				iColor = 128;
			Lib.GAniFrameDraw(Define.g_AniItem,TGame.g_GameSkillUse[7].m_iPosX * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[7].m_iPosY * 80 + 40 - TGame.g_CameraY, 14, 0, iColor, ITEM_SCALE, 0, false);
		}
		else if( TGame.g_GameSkillUse[7].m_bSetup == true )
		{
			// After setup, frames 0–6 of row 15 play over 14 ticks. Row 14 then loops from ((frame
			// / 4) − 1) modulo its length, which starts at 2 when the frame is 14.
			if( TGame.g_GameSkillUse[7].m_iFrame < 14 )
			{
				Lib.GAniFrameDraw(Define.g_AniItem,TGame.g_GameSkillUse[7].m_iPosX * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[7].m_iPosY * 80 + 40 - TGame.g_CameraY, 15, TGame.g_GameSkillUse[7].m_iFrame/2, 255, 1.0F, 0, false);
			}
			else
			Lib.GAniFrameDraw(Define.g_AniItem,TGame.g_GameSkillUse[7].m_iPosX * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[7].m_iPosY * 80 + 40 - TGame.g_CameraY, 14, ((TGame.g_GameSkillUse[7].m_iFrame/4) -1) % Define.g_AniItem.GetFrameNumber(14), 255, 1.0F, 0, false);
		}
	}
	
	void GameBramblyDraw()
	{
		float fScale = 1f;
		// Skill 8 covers a plus shape: the centre tile plus two tiles in each of the four
		// directions, nine tiles in all.
		if( TGame.g_GameSkillUse[8].m_bUse == true && TGame.g_GameSkillUse[8].m_bSetup == false )
		{
			for(int i=1; i<3; i++)
				{
					Lib.GAniFrameDraw(Define.g_AniItem, (TGame.g_GameSkillUse[8].m_iPosX-i) * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[8].m_iPosY * 80 + 40 - TGame.g_CameraY, 17, 0, 180, fScale, 0.0F, false);
					Lib.GAniFrameDraw(Define.g_AniItem, (TGame.g_GameSkillUse[8].m_iPosX+i) * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[8].m_iPosY * 80 + 40 - TGame.g_CameraY, 17, 0, 180, fScale, 0.0F, false);
					Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[8].m_iPosX * 80 + 40 - TGame.g_CameraX, (TGame.g_GameSkillUse[8].m_iPosY-i) * 80 + 40 - TGame.g_CameraY, 17, 0, 180, fScale, 0.0F, false);
					Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[8].m_iPosX * 80 + 40 - TGame.g_CameraX, (TGame.g_GameSkillUse[8].m_iPosY+i) * 80 + 40 - TGame.g_CameraY, 17, 0, 180, fScale, 0.0F, false);
				}
			
			Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[8].m_iPosX * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[8].m_iPosY * 80 + 40 - TGame.g_CameraY, 17, 0, 180, fScale, 0.0F, false);
		}
		else if( TGame.g_GameSkillUse[8].m_bSetup == true )
		{
			// After setup, only tiles that GetMoveTile accepts get the animation, which advances
			// every 4 ticks.
			int iFrame = (TGame.g_GameSkillUse[8].m_iFrame/4) % Define.g_AniItem.GetFrameNumber(18);

			for(int i=1; i<3; i++)
			{
				if( m_pGameMain.GetMoveTile(TGame.g_GameSkillUse[8].m_iPosX-i, TGame.g_GameSkillUse[8].m_iPosY) )
					Lib.GAniFrameDraw(Define.g_AniItem, (TGame.g_GameSkillUse[8].m_iPosX-i) * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[8].m_iPosY * 80 + 40 - TGame.g_CameraY, 18, iFrame, 255, fScale, 0.0F, false);
				if( m_pGameMain.GetMoveTile(TGame.g_GameSkillUse[8].m_iPosX+i, TGame.g_GameSkillUse[8].m_iPosY) )
					Lib.GAniFrameDraw(Define.g_AniItem, (TGame.g_GameSkillUse[8].m_iPosX+i) * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[8].m_iPosY * 80 + 40 - TGame.g_CameraY, 18, iFrame, 255, fScale, 0.0F, false);
				if( m_pGameMain.GetMoveTile(TGame.g_GameSkillUse[8].m_iPosX, TGame.g_GameSkillUse[8].m_iPosY-i) )
					Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[8].m_iPosX * 80 + 40 - TGame.g_CameraX, (TGame.g_GameSkillUse[8].m_iPosY-i) * 80 + 40 - TGame.g_CameraY, 18, iFrame, 255, fScale, 0.0F, false);
				if( m_pGameMain.GetMoveTile(TGame.g_GameSkillUse[8].m_iPosX, TGame.g_GameSkillUse[8].m_iPosY+i) )
					Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[8].m_iPosX * 80 + 40 - TGame.g_CameraX, (TGame.g_GameSkillUse[8].m_iPosY+i) * 80 + 40 - TGame.g_CameraY, 18, iFrame, 255, fScale, 0.0F, false);
			}
			
			if( m_pGameMain.GetMoveTile(TGame.g_GameSkillUse[8].m_iPosX, TGame.g_GameSkillUse[8].m_iPosY) )
				Lib.GAniFrameDraw(Define.g_AniItem, TGame.g_GameSkillUse[8].m_iPosX * 80 + 40 - TGame.g_CameraX, TGame.g_GameSkillUse[8].m_iPosY * 80 + 40 - TGame.g_CameraY, 18, iFrame, 255, fScale, 0.0F, false);
		}
	}
	
	void GameCombatDollDraw()
	{
		
		// Skill 9 shows a preview with a range ring like skill 1's. After setup, frames 0–15 of
		// row 11 play over the first 31 ticks, then row 12 loops through 7 frames.
		if( TGame.g_GameSkillUse[9].m_bUse == true && TGame.g_GameSkillUse[9].m_bSetup == false )
		{
			Lib.GAniFrameDraw( Define.g_AniItem, TGame.g_GameSkillUse[9].m_iPosX, TGame.g_GameSkillUse[9].m_iPosY, 10, 0, 180, ITEM_SCALE, 0.0F, true);
			Lib.GAniFrameDraw( Define.g_AniUI, TGame.g_GameSkillUse[9].m_iPosX, TGame.g_GameSkillUse[9].m_iPosY, 13, 0, 255, 0.1f * (TGame.g_GameSkillUse[9].m_iRange/13), 0.0F, true, 8);
		}
		else if( TGame.g_GameSkillUse[9].m_bSetup == true )
		{
			if( TGame.g_GameSkillUse[9].m_iFrame < 31 )
			{
				Lib.GAniFrameDraw( Define.g_AniItem, TGame.g_GameSkillUse[9].m_iPosX, TGame.g_GameSkillUse[9].m_iPosY, 11, TGame.g_GameSkillUse[9].m_iFrame/2, 255, 1.0F, 0.0F, true);
			}
			else
			Lib.GAniFrameDraw( Define.g_AniItem, TGame.g_GameSkillUse[9].m_iPosX, TGame.g_GameSkillUse[9].m_iPosY, 12, (TGame.g_GameSkillUse[9].m_iFrame/2) % 7, 255, 1.0F, 0.0F, true);
		}
	}
	
	/**
	 * Press handler. It returns true when the touch hits a HUD control, and false while the
	 * begin-game flag is set or when nothing was hit. Controls are tested in a fixed order (speed,
	 * quest, auto, friend tower, skip, stop, then the skill slots), and the first hit wins.
	 */
	boolean UITouch( int x, int y )
	{		
		if ( m_pGameTower != null && true == m_pGameTower.m_bBeginGame )
		{
			return false;
		}

		else
		{
			pos.m_x = x;
			pos.m_y = y;

            if (TGame.g_GamePlayData.m_iGameStateType != 2 && TGame.g_GamePlayData.m_iGameStateType != 3)
            {
				Lib.ButtonCheck(m_SpeedButton, pos.m_x, pos.m_y);
				if ( m_SpeedButton.m_Press == 1 )
				{
					return true;
				}
				
				Lib.ButtonCheck(m_QuestdButton, pos.m_x, pos.m_y);
				if ( m_QuestdButton.m_Press == 1 )
				{
					return true;
				}

				if ( TGame.g_StageInfo[TGame.g_GamePlayData.GetMapWorld()].m_cClearIndex >= TGame.g_GamePlayData.GetMapIndex())
				{
					// Auto-play toggles on the press, not on the release, and m_Press mirrors the
					// new state so that UIBackDraw shows the animated frame while auto-play is on.
					if(Lib.PointBoxCollision(pos, m_AutoButton.m_x, m_AutoButton.m_y, m_AutoButton.m_w, m_AutoButton.m_h))
					{
						m_pGameMain.m_bAutoPlay = !m_pGameMain.m_bAutoPlay;
						if(m_pGameMain.m_bAutoPlay)
							m_AutoButton.m_Press = 1;
						else
							m_AutoButton.m_Press = 0;

						return true;
					}
				}

				Lib.ButtonCheck(m_FriendTowerButton, pos.m_x, pos.m_y);
				if ( m_FriendTowerButton.m_Press == 1 )
				{
					if (TGame.g_GamePlayData.m_iWithFrindID > 0)
					{
						int iTowerID = Define.GetTowerIndex(TGame.g_GamePlayData.m_iFrindTowerIndex);
						if ( iTowerID < 0 )
						{
							m_FriendTowerButton.m_Press = 0;
							return true;
						}
						else
						{
							// A press is kept only when the cooldown counter exactly equals the
							// cool time, meaning the tower is ready. Otherwise the press is
							// cleared, but the touch is still consumed.
							if ( Define.g_TowerData[iTowerID].m_FriendTowerCoolTime[(TGame.g_GamePlayData.m_iFriendTowerLV-1)] != m_iFriendFrame )
							{
								m_FriendTowerButton.m_Press = 0;
								return true;
							}
						}

						// Starting drag position in world pixels; UIMove updates it and UIUP
						// places the tower.
						m_iFriendX = pos.m_x + TGame.g_CameraX;
						m_iFriendY = pos.m_y + TGame.g_CameraY;
						return true;
					}
					else
					{
						m_FriendTowerButton.m_Press = 0;
						return true;
					}
				}
            }

			Lib.ButtonCheck(m_SkipButton, pos.m_x, pos.m_y);
			if ( m_SkipButton.m_Press == 1 )
			{
				return true;
			}
			else if( Lib.PointBoxCollision( pos, UI_STOP_X, UI_STOP_Y, UI_STOP_X + UI_STOP_W, UI_STOP_Y + UI_STOP_H) )
			{
							// During a tutorial the stop area consumes the touch without pausing.
							// In state types 2 and 3 the pause time is stamped so that UIBackDraw
							// can shift the countdown start.
							if	(!TGame.g_GamePlayData.m_bTutorial)
							{
								if( TGame.g_GamePlayData.m_iGameStateType == 2 || TGame.g_GamePlayData.m_iGameStateType == 3) m_PauseTime = Lib.GetTime();
								Game_Main.g_bGamePause = true;
								GameState.g_gamePopup.PopupSet(0);
							}
						return true;
			}
			
			for(int i =0; i < 5; i++)
			{		
				int iSkillID = TGame.g_GameTowerData.m_iSkillSlot[i];
				
				// Skill slots are ignored while Game_Main.g_bUseSkill is set.
				if(Game_Main.g_bUseSkill == false)
				{
					{
						if( i == 0 )
						{
							if( Lib.PointBoxCollision(pos, 387,602, 476,691) )
							{
								// The special skill fires at once on press when its cooldown is 0,
								// and its cooldown restarts at the maximum.
								if(iSkillID >= 0 && TGame.g_GameSkillUse[iSkillID].m_iCoolTime == 0)
								{
									TGame.g_GameSkillUse[iSkillID].m_iCoolTime = TGame.g_GameSkillUse[iSkillID].m_iMaxCoolTime;
									if (TGame.g_GamePlayData.m_iGameStateType == 2 || TGame.g_GamePlayData.m_iGameStateType == 3) m_PauseTime = Lib.GetTime();
									m_pGameTower.UseSpecialSkill(iSkillID);
								}
								return true;
							}	
						}						
						else
						{
							if( Lib.PointBoxCollision(pos, (i-1) * 100 + 491, 612, (i-1) *100 + 580, 701 ) )
							{
								if(iSkillID >= 0)
								{
									// Other skills are armed rather than fired: the touch point
									// plus the camera becomes their world position and m_bUse
									// turns on, which makes the draw methods show their placement
									// preview. Skill 5 instead heals at once when life is below
									// maximum, adding m_iValue1, and reports the use to the quest
									// object.
									if ( iSkillID != 5 )
									{
										if ( TGame.g_GameSkillUse[iSkillID].m_iCoolTime == 0 && TGame.g_GameSkillUse[iSkillID].m_bUse == false )
										{
											TGame.g_GameSkillUse[iSkillID].m_iPosX = pos.m_x + TGame.g_CameraX;
											TGame.g_GameSkillUse[iSkillID].m_iPosY = pos.m_y + TGame.g_CameraY;
											TGame.g_GameSkillUse[iSkillID].m_bUse = true;
										}
									}
									else									// 힐
									{
										if( TGame.g_GameSkillUse[iSkillID].m_iCoolTime == 0 && Game_Main.GetLife() < Game_Main.GetMaxLife() )
										{
											Game_Main.AddLife(TGame.g_GameSkillUse[iSkillID].m_iValue1);

											GameState.g_SpriteManager.PlaySound("sound_skill_heart", false);

											TGame.g_GameSkillUse[iSkillID].m_iCoolTime = TGame.g_GameSkillUse[iSkillID].m_iMaxCoolTime;

											m_pGameQuest.AddHeroSkillUseCount();
											m_pGameQuest.CheckSkillUse();
										}
									}	
								}											
								
								return true;
							}							
						}
					}
				}
			}			
		}

		return false;
	}
	
	boolean UIMove( int iX, int iY )
	{
		// Drag handler. Buttons are re-tested only while already pressed, and a held friend tower
		// follows the finger in world pixels. It returns true unless the begin-game flag is set.
		pos.m_x = iX;
		pos.m_y = iY;
		if ( m_pGameTower != null && true == m_pGameTower.m_bBeginGame )
			return false;
		
		{
            if (TGame.g_GamePlayData.m_iGameStateType != 2 && TGame.g_GamePlayData.m_iGameStateType != 3)
            {				
				if( m_SpeedButton.m_Press == 1 )
				{
					Lib.ButtonCheck(m_SpeedButton, iX, iY);
				}	
				if( m_QuestdButton.m_Press == 1 )
				{
					Lib.ButtonCheck(m_QuestdButton, pos.m_x, pos.m_y);
				}
				if( m_FriendTowerButton.m_Press == 1 )
				{
					m_iFriendX = pos.m_x + TGame.g_CameraX;
					m_iFriendY = pos.m_y + TGame.g_CameraY;
				}
            }

		}
		
		return true;		
	}
	
	/**
	 * Release handler that completes presses started in UITouch.
	 */
	boolean UIUP( int iX, int iY )
	{		
		if ( m_pGameTower != null && true == m_pGameTower.m_bBeginGame )
			return false;
		else
		{
            if (TGame.g_GamePlayData.m_iGameStateType != 2 && TGame.g_GamePlayData.m_iGameStateType != 3)
            {
                // Speed cycles 2 → 4 → 8 → 2 with m_bPremium set and 2 → 4 → 2 without it; any
                // other value is left as it is.
                if (m_SpeedButton.m_Press == 1) {
					if (Game_Main.m_GameSpeed == 2) {
						Game_Main.m_GameSpeed = 4;
					} else if (Game_Main.m_GameSpeed == 4) {
						if (m_pGameMain.m_bPremium) {
							Game_Main.m_GameSpeed = 8;
						} else {
							Game_Main.m_GameSpeed = 2;
						}
					} else if (Game_Main.m_GameSpeed == 8) {
						Game_Main.m_GameSpeed = 2;
					}
					m_SpeedButton.m_Press = 0;
					return true;
				}
                else if (m_QuestdButton.m_Press == 1)
                {
                    // Opening the quest popup also pauses the game.
                    int iD = m_pGameQuest.GetQuestID();
                    if (iD >= 0) {
                        m_pGameQuest.SetQuestPopupOn(true, false);
                        Game_Main.g_bGamePause = true;
                        m_QuestdButton.m_Press = 0;
                        return true;
                    }
                }
				if( m_FriendTowerButton.m_Press == 1 )
				{
					// The press is cleared first, so every exit below ends the drag.
					m_FriendTowerButton.m_Press = 0;
					if( TGame.g_GamePlayData.m_iWithFrindID > 0 )
					{
						int iTowerID = Define.GetTowerIndex(TGame.g_GamePlayData.m_iFrindTowerIndex);
						if ( iTowerID < 0 )
							return true;

						Pos FriendPos = new Pos();
						FriendPos.m_x = iX;
						FriendPos.m_y = iY;
						// Releasing back over the panel cancels the placement.
						if(Lib.PointBoxCollision(FriendPos, FRIEND_TOWERX, FRIEND_TOWERY, FRIEND_TOWERX + FRIEND_TOWERW, FRIEND_TOWERY + FRIEND_TOWERH))
							return true;
						// Converts screen to world: divide by the game factor, add the camera,
						// then scale back. With a factor of 1.0, camera 100 and iX 300, m_iFriendX
						// is 400, which is tile 5.
						m_iFriendX = (int)(((iX / Define.g_fGameScreenFactor) + TGame.g_CameraX) * Define.g_fGameScreenFactor);
						m_iFriendY = (int)(((iY / Define.g_fGameScreenFactor) + TGame.g_CameraY) * Define.g_fGameScreenFactor);
						int iTileX = m_iFriendX / (int)(80.0f * Define.g_fGameScreenFactor);
						int iTileY = m_iFriendY / (int)(80.0f * Define.g_fGameScreenFactor);

						if(iTileX < 0 || iTileY < 0)
							return true;

						// A successful build sets the cooldown to minus m_FriendTowerRemainTime,
						// so the counter first climbs back to 0 and then on to the cool time
						// before the tower is ready again. The new tower is taken to be the last
						// entry, index m_TowerCnt − 1, and receives the friend level and that same
						// value as its life.
						if(m_pGameTower.IsBuildTower(iTileX, iTileY) )
						{
							m_iFriendFrame = -Define.g_TowerData[iTowerID].m_FriendTowerRemainTime[(TGame.g_GamePlayData.m_iFriendTowerLV-1)];
							Game_Tower.m_SelectTowerID = iTowerID;
							m_pGameTower.BuildTower(iTileX, iTileY, iTowerID, -1);
							Game_Tower.m_Tower[Game_Tower.m_TowerCnt-1].m_Lv = TGame.g_GamePlayData.m_iFriendTowerLV;
							Game_Tower.m_Tower[Game_Tower.m_TowerCnt-1].m_iLife = Define.g_TowerData[iTowerID].m_FriendTowerRemainTime[(TGame.g_GamePlayData.m_iFriendTowerLV-1)];
							
							// Map type 2 uses tile effect row 3 and every other map type uses row
							// 1, both at the tile centre.
							if ( TGame.g_GamePlayData.GetMapType() == 2 )
							{
								m_pGameMain.AddMapEffect(1, Define.g_AniTileEffect, 3, 2, iTileX * 80 + 40, iTileY * 80 + 40, 1.0f);
							}
							else
							{
								m_pGameMain.AddMapEffect(1, Define.g_AniTileEffect, 1, 2, iTileX * 80 + 40, iTileY * 80 + 40, 1.0f);
							}

							m_pGameTower.TowerSetSubtitle( Game_Tower.m_TowerCnt - 1 );
						}
					}
				}
            }

			// Skip works in every state type, and the wave advances only if passing is still
			// allowed at the moment of release.
			if(m_SkipButton.m_Press == 1 )
			{
				m_SkipButton.m_Press = 0;
				if ( m_pGameUnit.IsWavePassPossible() )
					m_pGameUnit.NextWave();
			}
		}
		
		return true;		
	}
	
	// 마우스 눌림 여부 판단 및 UI Lock 여부 
    boolean CheckUICollision(int iPosX, int iPosY)
    {
		// Game Area
		CheckUIPos.m_x = iPosX;
		// Reports whether a point lies over a skill slot that holds a skill ID from 0 to 14; other
		// HUD buttons are not checked here.
		CheckUIPos.m_y = iPosY;
		
		// Item
		int iSkillID;
		for(int i = 0; i < 5; i++)
		{
			iSkillID = TGame.g_GameTowerData.m_iSkillSlot[i];
			if( iSkillID >= 0 && iSkillID < 15 )
			{
				if(i != 0)
				{
					if( Lib.PointBoxCollision(CheckUIPos, (i-1) * 100 + 491, 612, (i-1) *100 + 580, 701 ) )
						return true;
				}
				else
				{
					if(Lib.PointBoxCollision(CheckUIPos, 387,602, 476,691) )
					{					
						return true;
					}
				}
			}
		}		
		
		return false;
    }

	void SetBasGameUnit(Game_Unit pGameUnit)
	{
		m_pGameUnit = pGameUnit;
	}
	
	int	GetHeroFlag()
	{
		return 0;
	}
	// 부스터 표시
	void GameBoostDraw()
	{
		// Active boosts (m_bBoostUse above 0) are stacked downward 75 pixels apart, and inactive
		// ones leave no gap: with boosts 0 and 3 active, the icons land at y 190 and 265.
		int X = BOOSTICON_POSX;
		int Y = BOOSTICON_POSY;

        for (int i = 0; i < 8; i++)
        {
			if(TGame.g_GamePlayData.m_bBoostUse[i] <= 0) 	continue;

			Lib.GAniFrameDraw(Define.g_AniBoostIcon_0, X, Y, 0, i, 100, 0.6f, 0.0f, false);

			X += BOOSTICON_OFFSETW;
			Y += BOOSTICON_OFFSETH;
		}
	}

	void SetGameContinue()
	{
		// Opens the continue popup: it stamps the countdown start, creates both buttons fresh and
		// loads the popup art, which RemoveContinueData releases.
		m_GameContinueBeginTime = Lib.GetTime();
		m_bGameContinue = true;
		TGame.g_GamePlayData.m_bGameContinue  =  true;
		m_GameContineTimeStop = false;

		m_ContinueButton[CONTINUE_FORGIVE] = new Button ();
		Lib.ButtonSet(m_ContinueButton[CONTINUE_FORGIVE], CONTINUE_FORGIVEX,   CONTINUE_FORGIVEY, CONTINUE_FORGIVEX + CONTINUE_FORGIVEW, CONTINUE_FORGIVEY +CONTINUE_FORGIVEH);
		m_ContinueButton[CONTINUE_CONTINUE] = new Button ();
		Lib.ButtonSet(m_ContinueButton[CONTINUE_CONTINUE], CONTINUE_CONTINUEX,   CONTINUE_CONTINUEY, CONTINUE_CONTINUEX + CONTINUE_CONTINUEW, CONTINUE_CONTINUEY +CONTINUE_CONTINUEH);

		LoadContinueData();
	}

	boolean IsGameContine()
	{
		return m_bGameContinue;
	}

	void UIContinueKeyDown(int iX, int iY)
	{
		for(int i=0; i < CONTINUE_MAX; i++)
		{
			Lib.ButtonCheck(m_ContinueButton[i], iX, iY);

			// Continue cannot stay pressed when the price of shop item 150 exceeds the cash
			// balance; DrawContinue shows the disabled frame in that case.
			if( i == CONTINUE_CONTINUE && m_ContinueButton[i].m_Press == 1 &&
				((int)Define.g_ShopItemData[150].m_fPay > TGame.g_GameData.m_iCashNum) )
			{
				// 캐시가 부족해
				m_ContinueButton[i].m_Press = 0;
			}
		}
	}

	void UIContinueKeyUse(int iX, int iY)
	{
		for(int i=0; i < CONTINUE_MAX; i++)
		{
			// Only buttons pressed in UIContinueKeyDown are re-tested while the finger drags.
			if(m_ContinueButton[i].m_Press != 0)
			{
				Lib.ButtonCheck(m_ContinueButton[i], iX, iY);
			}
		}
	}

	void UIContinueKeyUp(int iX, int iY)
	{
		for(int i=0; i < CONTINUE_MAX; i++)
		{
			if(m_ContinueButton[i].m_Press != 0)
			{
				// Release acts on every button whose press survived: giving up ends the match,
				// while continuing freezes the countdown and sends a replay request over the
				// network.
				if( i== CONTINUE_FORGIVE )
				{
					RemoveContinueData();
					m_pGameMain.GameClear(false);
				}
				else if( i== CONTINUE_CONTINUE )
				{
					m_GameContineTimeStop = true;
					Define.m_cClientNetwork.SendGameReplayReq();
				}

			}
		}
	}

	void DrawContinue()
	{

		long lNowTime = Lib.GetTime();
		// Whole seconds since the popup opened; at 9 or more the match ends as if the player gave
		// up. Otherwise 9 minus the elapsed seconds picks the countdown frame, so 3 500 ms elapsed
		// gives 3 seconds and frame 6.
		long iTime = (lNowTime - m_GameContinueBeginTime)/1000;

		if (m_GameContineTimeStop)
			iTime = 0;

		if (iTime >= CONTINUE_USETIME) {
			RemoveContinueData();
			m_pGameMain.GameClear(false);
		}
		else
		{
			iTime = CONTINUE_USETIME - iTime;

            Lib.DrawFillRect(0 , 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 204), false);

            Lib.GAniFrameDraw(m_GameContineAni, 0, 0, 0, 0, 255, 1f, 0, false);

            Lib.GAniFrameDraw(m_GameContineAni, 0, 0, 1, m_ContinueButton[0].m_Press, 255, 1f, 0, false);

            if ((int)Define.g_ShopItemData[150].m_fPay > TGame.g_GameData.m_iCashNum) {
                Lib.GAniFrameDraw(m_GameContineAni, 0, 0, 2, 2, 255, 1f, 0, false);
            } else {
                Lib.GAniFrameDraw(m_GameContineAni, 0, 0, 2, m_ContinueButton[1].m_Press, 255, 1f, 0, false);
            }
			Lib.DrawNumber( Game_Main.m_aniNumber, 791, 440 + m_ContinueButton[1].m_Press*2,  7, (int)Define.g_ShopItemData[150].m_fPay, 16, 2, 255, 1f, false);

            Lib.GAniFrameDraw(m_GameContineAni, 0, 0, 3, (int) iTime, 255, 1f, 0, false);

			// The message shows how many waves remain, m_totalWaveCnt − m_wave.
			String msg = String.format(Define.g_TextData[1120], (m_totalWaveCnt - m_wave));
			Lib.ExStringDraw(Define.g_TextData[1122], 353, 187, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7, 34);
			Lib.ExStringDraw(msg, 566, 280, TSystem.RGBAToColor(194, 13, 13, 255), 1.0f, 0, 7, 30);
			Lib.ExStringDraw(Define.g_TextData[1123], 566, 334, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7, 25);
            Lib.ExStringDraw(Define.g_TextData[1121], 492, 511, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 35);
            Lib.ExStringDraw(Define.g_TextData[1122], 777, 511, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 35);
		}
	}

	void LoadContinueData()
	{
		m_GameContineSprite = GameState.g_SpriteManager.GetSprite("ui_game_continue");
        Lib.AnxLoad(m_GameContineAni, m_GameContineSprite, null, null, "ui", "ui_game_continue");
	}

	/**
	 * Frees the popup art; clearing m_bGameContinue makes IsGameContine report false.
	 */
	void RemoveContinueData()
	{
		m_bGameContinue = false;
		m_GameContineAni.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_GameContineSprite);
	}

	/**
	 * Gold pickup that flies to the gold counter; its value is credited only on arrival.
	 */
	void AddUnitGhost(int iX, int iY, int iGold, int iPosValue)
	{
		AddUnitGhost(iX, iY, iGold, iPosValue, UNIT_GHOST_STATE_MOVE);
	}
	
	/**
	 * Box pickup: counted as dropped now, but added to m_BoxNum only after its pickup animation
	 * and its flight finish.
	 */
	void AddUnitBox(int iX, int iY, int iPosValue)
	{
		m_BoxDropCount++;
		AddUnitGhost(iX, iY, 0, iPosValue, UNIT_BOX_STATE_GAIN);
	}

	void AddUnitGhost(int iX, int iY, int iGold, int iPosValue, int Type)
	{
		// Vector from the start point, converted to screen space by subtracting the camera, to the
		// gold target; boxes use the gold target here as well.
		float fx =  UNIT_GHOST_TARGET_X - (iX - TGame.g_CameraX);
		float fy =  (UNIT_GHOST_TARGET_Y - (iY - TGame.g_CameraY));

		// atan2(|fx|, |fy|) gives the angle from the vertical, 0 to 90 degrees, and the signs of
		// fx and fy then pick the final angle and m_Direction. A start at screen (340, 330) gives
		// fx 300, fy −300, angle 45 and direction 2; a start at (640, 330) gives fx 0, fy −300,
		// angle 0 and direction 1.
		float radian =  (float)Math.atan2(Math.abs(fx) ,  Math.abs(fy));

		float angle = 180 * radian / 3.1415927f;

		// The new entry sits at index m_iUnitGhostCount, which is the old size as long as the
		// counter matches the vector.
		m_UnitGhostInfo.add(new UnitGhostInfo());

		if( fx >= 0 && fy > 0)
		{
			angle =  180 -angle;
			m_UnitGhostInfo.get(m_iUnitGhostCount).m_Direction = 4;
		}
		else if( fx <= 0 && fy < 0)
		{
			angle = angle * -1.0f;
			m_UnitGhostInfo.get(m_iUnitGhostCount).m_Direction = 1;
		}
		else if( fx < 0 && fy >= 0)
		{
			angle = (180 - angle) * -1.0f;
			m_UnitGhostInfo.get(m_iUnitGhostCount).m_Direction = 3;
		}
		else
		{
			m_UnitGhostInfo.get(m_iUnitGhostCount).m_Direction = 2;
		}

		m_UnitGhostInfo.get(m_iUnitGhostCount).m_value = iGold;

		m_UnitGhostInfo.get(m_iUnitGhostCount).m_pos.m_x = iX -TGame.g_CameraX;
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_pos.m_y = iY -TGame.g_CameraY;
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_StartPos.m_x = m_UnitGhostInfo.get(m_iUnitGhostCount).m_pos.m_x;
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_StartPos.m_y = m_UnitGhostInfo.get(m_iUnitGhostCount).m_pos.m_y;
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_Angle = angle;
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_Radian = radian;

		m_UnitGhostInfo.get(m_iUnitGhostCount).m_iState = Type;
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_iFrame = 0;

		m_UnitGhostInfo.get(m_iUnitGhostCount).m_Vector.m_x = (int)fx;
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_Vector.m_y = (int)fy;

		// Straight-line length of the vector, truncated to int; 300 by −300 gives 424.
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_TotalDistance = (int)Math.sqrt(m_UnitGhostInfo.get(m_iUnitGhostCount).m_Vector.m_x *
				m_UnitGhostInfo.get(m_iUnitGhostCount).m_Vector.m_x +
				m_UnitGhostInfo.get(m_iUnitGhostCount).m_Vector.m_y *
						m_UnitGhostInfo.get(m_iUnitGhostCount).m_Vector.m_y);

		// UpdateUnitGhost later adds iPosValue to both coordinates of the curve's control point,
		// which bends the path.
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_iPosValue = iPosValue;
		m_UnitGhostInfo.get(m_iUnitGhostCount).m_AniFrame = 0;

		m_iUnitGhostCount++;

	}

	/**
	 * Removes an arrived pickup and credits it: gold adds its value and sets the gold highlight,
	 * while a box raises m_BoxNum and restarts the box flash. A caller looping by index must step
	 * back one place afterwards, as UpdateUnitGhost does.
	 */
	void DeleteUnitGhost(int iIndex)
	{
		int i = iIndex;
				if(m_UnitGhostInfo.get(i).m_iState == UNIT_GHOST_STATE_MOVE)
				{
					Game_Main.AddGold(m_UnitGhostInfo.get(iIndex).m_value);
					m_bUnitGhostEffect = true;
				}
				if(m_UnitGhostInfo.get(i).m_iState == UNIT_BOX_STATE_MOVE) {
					m_BoxNum++;
					m_bUnitBoxEffect = true;
					m_iFrameBoxEffect = 0;
				}

				m_UnitGhostInfo.remove(i);
				m_iUnitGhostCount--;
	}

	void UnitGhostDraw()
	{
		// Only gold ghosts pass m_Angle to the draw call; the box states play their animations at
		// two ticks per frame.
		for(int i=0; i< m_iUnitGhostCount; i++)
		{
			if(m_UnitGhostInfo.get(i).m_iState == UNIT_GHOST_STATE_NONE)
				continue;

			switch(m_UnitGhostInfo.get(i).m_iState)
			{
			case UNIT_GHOST_STATE_MOVE:
				Lib.GAniFrameDraw(Define.g_AniUI2, m_UnitGhostInfo.get(i).m_pos.m_x, m_UnitGhostInfo.get(i).m_pos.m_y, 22, 0, 255, 1.0f, m_UnitGhostInfo.get(i).m_Angle, false);
				break;
			case UNIT_BOX_STATE_GAIN:
				Lib.GAniFrameDraw(Define.g_AniUI3, m_UnitGhostInfo.get(i).m_pos.m_x, m_UnitGhostInfo.get(i).m_pos.m_y, 2, m_UnitGhostInfo.get(i).m_AniFrame / 2, 255, 1.0f, 0.0f, false);
				break;
			case UNIT_BOX_STATE_MOVE:
				Lib.GAniFrameDraw(Define.g_AniUI3, m_UnitGhostInfo.get(i).m_pos.m_x, m_UnitGhostInfo.get(i).m_pos.m_y, 3, m_UnitGhostInfo.get(i).m_AniFrame / 2, 255, 1.0f, 0.0f, false);
				break;
			}
		}
			
	}
	
	void Update()
	{	
		// The friend-tower cooldown keeps running even in modes where the panel is hidden. The
		// ready sound plays on the exact tick the counter reaches the cool time, and the blink
		// counter restarts then.
		if( TGame.g_GamePlayData.m_iWithFrindID > 0 )	
		{
			int iTowerID = Define.GetTowerIndex(TGame.g_GamePlayData.m_iFrindTowerIndex);
			if ( iTowerID < 0 )
			{
				
			}
			else
			{
				if ( Define.g_TowerData[iTowerID].m_FriendTowerCoolTime[(TGame.g_GamePlayData.m_iFriendTowerLV-1)] > m_iFriendFrame )
				{
					m_iFriendFrame++;
					if(  Define.g_TowerData[iTowerID].m_FriendTowerCoolTime[(TGame.g_GamePlayData.m_iFriendTowerLV-1)] == m_iFriendFrame )
					{
						GameState.g_SpriteManager.PlayFx("sound_fx_cooltime", false);
						m_iFriendAniFrame = 0;	
					}
				}

				m_iFriendAniFrame++;
			}
		}

		if (TGame.g_GamePlayData.m_iGameStateType == 3) {
			for (int i = 0; i < 4; i++) {
				if (m_iEventFrame[i] >= 0) m_iEventFrame[i] += 1;
			}
		}
			
		m_iSkillCoolFrame++;
		m_frame++;

		// The pause button's pressed look is dropped as soon as the game is no longer paused.
		if(Game_Main.g_bGamePause == false)
		{
			m_PauseButton.m_Press = 0;
		}

		if(m_pGameMain.m_bNeedGold)
			m_pGameMain.m_iNeedGoldFrame++;
		UpdateUnitGhost();
	}
	
	void UpdateUnitGhost()
	{
		for(int i=0; i< m_iUnitGhostCount; i++)
		{
			if(m_UnitGhostInfo.get(i).m_iState == UNIT_GHOST_STATE_NONE)
				continue;

			// A box first plays its gain animation in place for twice its frame count in ticks,
			// then switches to flying; it does not move during this phase.
			if(m_UnitGhostInfo.get(i).m_iState == UNIT_BOX_STATE_GAIN)
			{
				m_UnitGhostInfo.get(i).m_AniFrame++;
				if(m_UnitGhostInfo.get(i).m_AniFrame >= Define.g_AniUI3.GetFrameNumber(UNIT_BOX_STATE_GAIN) * 2)
					m_UnitGhostInfo.get(i).m_iState = UNIT_BOX_STATE_MOVE;
				
				continue;
			}
			if(m_UnitGhostInfo.get(i).m_iState == UNIT_BOX_STATE_MOVE)
			{
				m_UnitGhostInfo.get(i).m_AniFrame++;
				if(m_UnitGhostInfo.get(i).m_AniFrame >= Define.g_AniUI3.GetFrameNumber(UNIT_BOX_STATE_MOVE) * 2)
					m_UnitGhostInfo.get(i).m_AniFrame = 0;
			}

			// Once an entry has run more than 100 frames, this return ends the loop for the
			// current tick, so later entries are not moved.
			if(m_UnitGhostInfo.get(i).m_iFrame > 100)
			{
				return;
			}	
			
			// The curve starts at the start point, bends toward a control point taken from the
			// start's screen cell plus iPosValue, and ends at the gold or box counter.
			Pos result = GetGhostPos(m_UnitGhostInfo.get(i).m_StartPos.m_x, m_UnitGhostInfo.get(i).m_StartPos.m_y);
			
			int cp1x, cp1y, cp2x, cp2y, cp3x, cp3y;
			
			cp1x = m_UnitGhostInfo.get(i).m_StartPos.m_x;
			cp1y = m_UnitGhostInfo.get(i).m_StartPos.m_y;

			cp3x = 0;
			cp3y = 0;
			if(m_UnitGhostInfo.get(i).m_iState == UNIT_GHOST_STATE_MOVE)
			{
				cp3x = UNIT_GHOST_TARGET_X;
				cp3y = UNIT_GHOST_TARGET_Y;
			}
			else if(m_UnitGhostInfo.get(i).m_iState == UNIT_BOX_STATE_MOVE)
			{
				cp3x = UNIT_BOX_TARGET_X;
				cp3y = UNIT_BOX_TARGET_Y;
			}
				
			cp2x = result.m_x + m_UnitGhostInfo.get(i).m_iPosValue;
			cp2y = result.m_y + m_UnitGhostInfo.get(i).m_iPosValue;		
			
			// Curve parameter mu = (frame + 2) × 2 / 100: frame 0 gives 0.04, frame 23 gives 0.5,
			// and frame 48 reaches 1.0, after which the ghost stays at the target.
			float mu = (m_UnitGhostInfo.get(i).m_iFrame + 2) * 2;
			
			mu /= 100.0f;

			if(mu > 1.0f)
				mu = 1.0f;
			
			// Quadratic Bezier from the start point through the control point to the target
			float mu2 = (mu * mu);
			float mum1 = (1 - mu);
			float mum12 = (mum1 * mum1);  				
			// With start (200, 500), control (400, 450) and target (640, 30) at mu 0.5, x =
			// 200·0.25 + 2·400·0.25 + 640·0.25 = 410.
			m_UnitGhostInfo.get(i).m_pos.m_x = (int)(cp1x * mum12 + 2 * cp2x * mum1 * mu + cp3x * mu2); 
			m_UnitGhostInfo.get(i).m_pos.m_y = (int)(cp1y * mum12 + 2 * cp2y * mum1 * mu + cp3y * mu2);						
			
			if(m_UnitGhostInfo.get(i).m_iState == UNIT_GHOST_STATE_MOVE)
			{
				// The arrival box is the target point ± W and ± H, giving 540..740 by 0..60 for
				// gold and 329..459 by −19..97 for boxes.
				targetBox.m_x = UNIT_GHOST_TARGET_X - UNIT_GHOST_TARGET_W;
				targetBox.m_y = UNIT_GHOST_TARGET_Y - UNIT_GHOST_TARGET_H;
				targetBox.m_w = UNIT_GHOST_TARGET_X + UNIT_GHOST_TARGET_W;
				targetBox.m_h = UNIT_GHOST_TARGET_Y + UNIT_GHOST_TARGET_H;
			}
			else
			{
				targetBox.m_x = UNIT_BOX_TARGET_X - UNIT_BOX_TARGET_W;
				targetBox.m_y = UNIT_BOX_TARGET_Y - UNIT_BOX_TARGET_H;
				targetBox.m_w = UNIT_BOX_TARGET_X + UNIT_BOX_TARGET_W;
				targetBox.m_h = UNIT_BOX_TARGET_Y + UNIT_BOX_TARGET_H;

			}
			m_UnitGhostInfo.get(i).m_iFrame++;


			// The frame counter advances before the test. On arrival the entry is removed and i
			// steps back, so the entry that shifts into its place is not skipped.
			if( Lib.PointBoxCollision(m_UnitGhostInfo.get(i).m_pos, targetBox) )
			{
				DeleteUnitGhost(i);
				i--;
			}
		}
	}
	
	void ReleaseData()
	{
		// Frees the preview assets loaded by the constructor.
		GameState.g_SpriteManager.DeleteSprite(m_GamePreviewSpr);
		m_GamePreviewAni.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_GamePreviewTextSpr);
		m_GamePreviewTextAni.Delete();
	}

	// Control point of the ghost's curve, picked by the screen cell the ghost starts in
	Pos GetGhostPos(int iX, int iY)
	{
		// Splits the screen into 8 columns of 160 pixels and 4 rows of 180 pixels. The start cell
		// index, row × 8 + column, is mapped through the table to another cell whose centre
		// becomes the control point. For a start at (500, 200) that is column 3, row 1, index 11,
		// cell 12, so the control point is (TempX[4], TempY[1]) = (720, 270). Indices outside 0–31
		// fall back to cell 15, which is (1200, 270).
		int		TempX[] = {80, 240, 400, 560, 720, 880, 1040, 1200};
		int		TempY[] = {90, 270, 450, 630};
				
		int posX = iX / 160;
		int posY = iY / 180;

		int		posIndex = posY * 8 + posX;
		int resIndex;
		
		switch(posIndex)
		{
		case 0: resIndex = 9; break;
		case 1: resIndex = 10; break;
		case 2: resIndex = 11; break;
		case 3: resIndex = 4; break;
		case 4: resIndex = 3; break;
		case 5: resIndex = 12; break;
		case 6: resIndex = 13; break;
		case 7: resIndex = 14; break;
		case 8: resIndex = 18; break;
		case 9: resIndex = 19; break;
		case 10: resIndex = 19; break;
		case 11: resIndex = 12; break;
		case 12: resIndex = 11; break;
		case 13: resIndex = 20; break;
		case 14: resIndex = 20; break;
		case 15: resIndex = 21; break;
		case 16: resIndex = 0; break;
		case 17: resIndex = 1; break;
		case 18: resIndex = 2; break;
		case 19: resIndex = 10; break;
		case 20: resIndex = 13; break;
		case 21: resIndex = 5; break;
		case 22: resIndex = 6; break;
		case 23: resIndex = 7; break;
		case 24: resIndex = 8; break;
		case 25: resIndex = 8; break;
		case 26: resIndex = 9; break;
		case 27: resIndex = 10; break;
		case 28: resIndex = 13; break;
		case 29: resIndex = 14; break;
		case 30: resIndex = 15; break;
		case 31: resIndex = 15; break;
		default: resIndex = 15;	
		}
		Pos pos = new Pos();
		pos.m_x = TempX[resIndex % 8] ;
		pos.m_y = TempY[resIndex / 8];
		
		return pos;		
	}

	int GetBoxNum()
	{
		return m_BoxNum;
	}
	
	int GetBoxDropCount()
	{
		return m_BoxDropCount;
	}
	
}
