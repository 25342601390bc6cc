/*
 * Runs the end-of-stage result screen as a frame-driven state machine: an intro animation, an
 * optional reward-box picking phase, then a score summary with an experience bar, a star animation
 * and a level-up popup. init loads resources and creates the buttons, so it must run before
 * SetResult, which stores the scores, precomputes the clear grade and picks the state that follows
 * the intro. After that, update and draw are called once per frame, and keyDown, keyUse and keyUp
 * route touches to the current state or to the level-up popup. Server replies arrive through
 * TGame.g_GameData.m_iDropItemID and m_iDropItemCount, which serve as a one-slot mailbox: -1 means
 * empty, and update consumes and resets it. Game state types 2 and 3 use their own layouts,
 * resources and loading targets.
 */
package com.ralvevia.ElfDefense;

import engine.app.SArea;
import engine.app.TAni;
import engine.app.TClientNetwork;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

import java.util.Vector;

class Game_Result {
	/**
	 * States run in the order RESULT_ANI, then REWARD or REWARD_POPUP, then RESULT_RESERVE, then
	 * RESULT. SetResult can skip the reward states and jump straight to RESULT.
	 */
	static final int STATE_RESULT_ANI = 0;
	static final int STATE_REWARD = 1;
	// 보상 선택
	static final int STATE_REWARD_POPUP = 2;
	// 보상 아이템 정보
	static final int STATE_RESULT_RESERVE = 3;
	// 결과 예비.
	static final int STATE_RESULT = 4;
	
	public static final int RESULT_BUTTONMAX = 1;
	public static final int RESULT_BUTTON_W = 170;
	public static final int RESULT_BUTTON_H = 76;

	// 결과창
	public static final int RESULT_BASESCOREX = 593;
	public static final int RESULT_BASESCOREY = 200;
	public static final int RESULT_PERFECTCLEARX = 593;
	public static final int RESULT_PERFECTCLEARY = 243;
	public static final int RESULT_BOSSCLEARX = 593;
	public static final int RESULT_BOSSCLEARY = 286;
	public static final int RESULT_GOLDX = 593;
	public static final int RESULT_GOLDY = 329;
	public static final int RESULT_GETGOLDX = 861;
	public static final int RESULT_GETGOLDY = 469;
	public static final int RESULT_TOTALX = 822;
	public static final int RESULT_TOTALY = 318;
	public static final int RESULT_LV_X = 365;
	public static final int RESULT_LV_Y = 396;
	public static final int RESULT_EXP_X = 454;
	public static final int RESULT_EXP_Y = 400;

	public static final int RESULT_TOWER_BUTTON_X = 555;
	public static final int RESULT_TOWER_BUTTON_Y = 504;
	public static final int RESULT_TOWER_BUTTON_W = 170;
	public static final int RESULT_TOWER_BUTTON_H = 76;

	public static final int RESULT_EVENT_BUTTON_X = 555;
	public static final int RESULT_EVENT_BUTTON_Y = 474;
	public static final int RESULT_EVENT_BUTTON_W = 170;
	public static final int RESULT_EVENT_BUTTON_H = 76;

	public static final int RESULT_RANKING = 0;
	public static final int RESULT_RANKING_BUTTON_X = 764;
	public static final int RESULT_RANKING_BUTTON_Y = 500;

	// 보상
	public static final int REWARD_BUTTONMAX = 5;
	public static final int REWARD_BOX_X = 240;
	public static final int REWARD_BOX_Y = 410;
	public static final int REWARD_BOX_OFFSETX = 200;
	/**
	 * Number of update frames to wait after the last box is decided before leaving STATE_REWARD;
	 * the check is strictly greater, so the wait is 61 frames.
	 */
	public static final int REWARD_WAIT_TIME = 60;
	
	/**
	 * Extra frames that LevelUpDraw waits after the star animation before it shows the popup.
	 */
	public static final int LEVEL_UP_DELAY = 30;
	/**
	 * Each frame of the level-up effect animation is held for this many update frames.
	 */
	public static final int LEVEL_UP_FX_DELAY = 2;

	/**
	 * The gained experience drains into the bar over this many frames.
	 */
	public static final float EXP_BAR_FRAME = 30.0f;

	public static TSprite m_ResultEffectSpr = new TSprite();
	public static TSprite m_ResultAdSpr = new TSprite();
	public static TAni m_ResultEffectAni = new TAni();

	Button m_ResultButton[] = new Button[RESULT_BUTTONMAX];
	Button m_RewardButton[] = new Button[REWARD_BUTTONMAX];
	
	Button m_LevelUpButton = new Button();

	/**
	 * Clear grade set by SetResult: -1 on failure, otherwise 0 to 3 from the quest flag and
	 * whether Percent reached 100. It selects the star sequence and the level-up delay.
	 */
	int m_iClearState;

	int m_iState; // 상태
	/**
	 * State to enter once the intro animation ends, chosen by SetResult from the stage type and
	 * the clear flag.
	 */
	int m_iStateTemp;
	int m_iResultFrame; // 애니메이션 시간
	/**
	 * Counts frames of the intro animation in STATE_RESULT_ANI, and draw uses it as the frame
	 * index.
	 */
	int m_iRewardFrame; // 애니메이션 시간
	int m_iEffectFrame;
	int m_iEndWaitFrame;
	int m_iBoxNum;

	/**
	 * Set once every reward box is decided; after it is set, keyUp takes no new picks and the
	 * REWARD_WAIT_TIME countdown starts.
	 */
	boolean m_bEndWait;
	
	boolean m_bLevelUp;
	/**
	 * Set by LevelUpDraw when the popup is actually drawn. While it is set, all three key handlers
	 * see only m_LevelUpButton.
	 */
	boolean m_bLevelUpPopup;
	/**
	 * Level the bar last showed; ExpBarDraw compares it with the level it computes to detect a
	 * level crossing during the drain.
	 */
	int m_iTempLevel;
	boolean m_bLevelUpfx; //레벨업 fx
	int m_iLevelUpfxFrame;

	// 리소스
	TSprite m_ResultSpr = new TSprite();
	TSprite m_ResultSpr2 = new TSprite();
	TSprite m_ResultSpr3 = new TSprite();
	TSprite m_ResultText = new TSprite();
	TAni m_ResultAni = new TAni();

	TSprite m_RewardSpr = new TSprite();
	TAni m_RewardAni = new TAni();

	TSprite m_sprResult = new TSprite();
	TAni m_aniResult = new TAni();

	TSprite m_sprResultFx = new TSprite();

	TSprite m_sprLevelUp = new TSprite();
	TSprite m_sprLevelUpFx = new TSprite();
	TSprite m_sprlevleUp2 = new TSprite();
	
	TAni m_aniLevelUp = new TAni();
	TSprite m_aniLevelText = new TSprite();

	// 결과
	int m_iGameScore;//게임 스코어
	int m_iLeafScore;//낙엽 스코어
	int m_iPerfectScore;//퍼펙트 스코어
	int m_iBossScore;//보스 스코어
	int m_iTotalScore;//총스코어
	
	boolean m_bClear;
	boolean m_bQuest = false;

	// 촐력
	float m_fGetExp;
	/**
	 * m_fGetExp holds experience not yet shown in the bar, and m_fMinusExp is the fixed amount
	 * removed per frame. For example, a gain of 90 drains 3 per frame and reaches 0 after 30
	 * frames.
	 */
	float m_fMinusExp;
	int m_iExpFrame;

	// 보상
	int m_iRewardAniFrame[] = new int[REWARD_BUTTONMAX];
	/**
	 * Item per reward box, where 0 means an empty box. m_iRewardAniFrame above holds -1 for an
	 * unopened box, counts up while the box opens, and stops at the length of m_RewardAni action
	 * 2.
	 */
	int m_iRewardID[] = new int[REWARD_BUTTONMAX];
	int m_iRewardCount[] = new int[REWARD_BUTTONMAX];

	/**
	 * Number of live reward boxes. It is REWARD_BUTTONMAX unless game state type 3 sets it from
	 * Percent. It must not exceed REWARD_BUTTONMAX, the length of the per-box arrays.
	 */
	int m_iDropItemCount;
	/**
	 * Index of the box the player picked that is waiting for the server reply, or -1 when no pick
	 * is pending.
	 */
	int m_iRewardSelect;
	/**
	 * m_iRewardBoxAniFrame and m_iRewardBoxAniAction drive the idle animation shared by all
	 * unopened boxes: action 0 plays once, then action 1 loops.
	 */
	int m_iRewardBoxAniFrame;
	int m_iRewardBoxAniAction;

	/**
	 * Time at which sending was first seen to be impossible, or 0 when not timing. update uses it
	 * to resend the play-end message every 10 seconds.
	 */
	long m_lSendPossibleCntTime;

	WidgetItem m_WidgetItem = new WidgetItem();
	ScrollUI m_Scroll = new ScrollUI();
	// 리더보드
	boolean m_bQuestClear;
	// 퀘스트 클리어 여부
	int m_iPrevRank;
	boolean m_bChangeRank;
	boolean m_bBestScore;
	// 순위 변경여부
	int m_iChangeRank;
	// 순위 변경값
	int m_iMyChangeScore;
	// 나의 최고 점수 변경값
	int m_iChangedRankerID;
	// 상대 ID
	String m_cChangedRankerName;
	// 상대 이름
	long m_cChangedRankerScore;
	// 상대 점수
	boolean m_bPerfectClear;
	// 퍼펫트 클리어 여부
	int m_iPassiveScore;
	// 패시브 획득 점수
	
	int m_iGoldAniFrame;

	/**
	 * Parallel lists filled by AddItem; entry i of m_ItemId pairs with entry i of m_ItemCount, and
	 * duplicates stay as separate entries.
	 */
	Vector<Integer> m_ItemId = new Vector<Integer>();
	Vector<Integer> m_ItemCount = new Vector<Integer>();

	/**
	 * Loads resources and resets per-result state. The buttons are allocated here, and SetResult
	 * positions the reward buttons, so SetResult must come after this.
	 */
	void init() {
		LoadData();
		m_bChangeRank = false;
		m_bBestScore = true;
		
		m_iClearState = 0;
		
		m_lSendPossibleCntTime = 0;
		m_lSendPossibleCntTime = 0;

		int i;

		for (i = 0; i < RESULT_BUTTONMAX; i++) {
			m_ResultButton[i] = new Button();
		}

		for (i = 0; i < REWARD_BUTTONMAX; i++) {
			m_RewardButton[i] = new Button();
		}

		// Only the placement of the single result button depends on the game state type. Whatever
		// the branches assign to m_iState is overwritten a few lines below.
		if (TGame.g_GamePlayData.m_iGameStateType == 2) {
			m_iState = STATE_RESULT;
			Lib.ButtonSet(m_ResultButton[RESULT_RANKING], RESULT_TOWER_BUTTON_X, RESULT_TOWER_BUTTON_Y,
					RESULT_TOWER_BUTTON_X + RESULT_TOWER_BUTTON_W, RESULT_TOWER_BUTTON_Y + RESULT_TOWER_BUTTON_H);
		} else if (TGame.g_GamePlayData.m_iGameStateType == 3) {
			m_iState = STATE_REWARD;
			Lib.ButtonSet(m_ResultButton[RESULT_RANKING], RESULT_EVENT_BUTTON_X, RESULT_EVENT_BUTTON_Y,
					RESULT_EVENT_BUTTON_X + RESULT_EVENT_BUTTON_W, RESULT_EVENT_BUTTON_Y + RESULT_EVENT_BUTTON_H);
		} else {
			m_iState = STATE_REWARD;
			Lib.ButtonSet(m_ResultButton[RESULT_RANKING], RESULT_RANKING_BUTTON_X, RESULT_RANKING_BUTTON_Y,
					RESULT_RANKING_BUTTON_X + RESULT_BUTTON_W, RESULT_RANKING_BUTTON_Y + RESULT_BUTTON_H);
		}

		// Marks the drop-item mailbox as empty so that a reply left over from an earlier result is
		// not taken for a new one.
		TGame.g_GameData.m_iDropItemID = -1;
		TGame.g_GameData.m_iDropItemCount = -1;
		m_iRewardSelect = -1;
		m_iDropItemCount = REWARD_BUTTONMAX;

		m_iState = STATE_RESULT_ANI;
		m_iRewardFrame = 0;
		m_iResultFrame = 0;
		m_iEffectFrame = 0;
		m_iEndWaitFrame = 0;
		m_bEndWait = false;
		m_bLevelUp = false;
		m_bLevelUpPopup = false;
		m_iTempLevel = 0;
		m_bLevelUpfx = false;
		
		m_Scroll.Init();
		
		// The scroll list shows 91-by-91 item cells laid out horizontally with a gap of 9; draw
		// adds 45 to each cell position, about half a cell.
		m_Scroll.SetCliping(332, 452, 736, 566);
		m_Scroll.SetField(345, 475, 736, 566);
		m_Scroll.SetObjectWidth(91);
		m_Scroll.SetObjectHeight(91);
		m_Scroll.SetObjectBoundary(9, 0);
		m_Scroll.SetWidthScrol(true);
		
		m_iGoldAniFrame = 0;
	}

	/**
	 * Stores the results, picks the state after the intro, lays out the reward buttons and
	 * computes the total score. The return value is the score to report. In tutorials it is the
	 * total. Otherwise it is the total when m_bBestScore is false, or when the game state type is
	 * neither 2 nor 3; for those two types with m_bBestScore set, the iGameScore argument is
	 * returned unchanged.
	 */
	int SetResult(int iGameScore, int iLeafScore, int iPerfectScore, int iBossScore, int Percent, boolean bClear, boolean bQuest, int iGetExp, boolean bLevelUp, int BoxNum) {
		m_iBoxNum = BoxNum;

		// Stage types 0 and 3 offer a reward popup only when cleared with at least one box, type 1
		// goes to reward picking on any clear, and type 2 goes to the popup on any clear. Any
		// failure goes straight to STATE_RESULT.
		switch (Define.g_StageData.m_Type[Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage)]) {
		case 0:
			if (bClear && BoxNum > 0) {
				m_iStateTemp = STATE_REWARD_POPUP;
			} else {
				m_iStateTemp = STATE_RESULT;
			}
			break;
		case 1:
			if (bClear) {
				m_iStateTemp = STATE_REWARD;
			} else {
				m_iStateTemp = STATE_RESULT;
			}
			break;
		case 2:
			if (bClear) {
				m_iStateTemp = STATE_REWARD_POPUP;
			} else {
				m_iStateTemp = STATE_RESULT;
			}
			break;
		case 3:
			if (bClear && BoxNum > 0) {
				m_iStateTemp = STATE_REWARD_POPUP;
			} else {
				m_iStateTemp = STATE_RESULT;
			}
			break;
		}
		
		// At this tutorial step the reward phase is always skipped.
		if (TGame.g_GameData.m_byClearTutorial == (byte) 4) {
			m_iStateTemp = STATE_RESULT;
		}

		m_iRewardBoxAniFrame = 0;
		m_iRewardBoxAniAction = 0;

		TGame.g_GameData.m_iDropItemID = -1;
		TGame.g_GameData.m_iDropItemCount = -1;
		m_iRewardSelect = -1;
		
		int X = 0;

		// For game state type 3, Percent is reused as the box count and the boxes start at x 340;
		// other types lay out all five boxes starting at x 240. Each button spans 79 pixels either
		// side of its centre, so the first default box covers 161 to 319 and the next one 361 to
		// 519.
		if (TGame.g_GamePlayData.m_iGameStateType == 3)
		{
			m_iDropItemCount = Percent;
			X = 340;
			for (int i = 0; i < m_iDropItemCount; i++) {
				m_iRewardAniFrame[i] = -1;
				Lib.ButtonSet(m_RewardButton[i], X - 79, 342, X + 158 - 79, 478);
				X += REWARD_BOX_OFFSETX;
			}
		}
		else
		{
			X = REWARD_BOX_X;

			for (int i = 0; i < REWARD_BUTTONMAX; i++) {
				m_iRewardAniFrame[i] = -1;
				Lib.ButtonSet(m_RewardButton[i], X - 79, 342, X + 158 - 79, 478);
				X += REWARD_BOX_OFFSETX;
			}
		}
		Lib.ButtonSet(m_LevelUpButton, 550, 443, 550+170 , 443+76);

		if (TGame.g_GamePlayData.m_iGameStateType != 2
				&& TGame.g_GamePlayData.m_iGameStateType != 3) {
			if (bClear == true) {
				TGame.g_GamePlayData.m_iGameClearTip = false;
			} else {
				TGame.g_GamePlayData.m_iGameClearTip = true;
			}
		}

		Lib.SoundAllStop();
		Lib.SoundStop();

		m_iGameScore = iGameScore;
		m_iLeafScore = iLeafScore;
		m_iPerfectScore = iPerfectScore;
		m_iBossScore = iBossScore;
		// Each component is weighted by its config value. For example, 12 leaves at a leaf weight
		// of 5, a game score of 1000, 2 perfect waves at 100 and 1 boss at 300 give 60 + 1000 +
		// 200 + 300 = 1560.
		m_iTotalScore = (iLeafScore * Define.g_GameConfig.m_iLeafScore + iGameScore
				+ Define.g_GameConfig.m_iPerfectWaveScore * iPerfectScore + Define.g_GameConfig.m_iBossClearScore
						* iBossScore);

		m_bQuest = bQuest;

		m_iPassiveScore = 0;
		m_bClear = bClear;

		m_fGetExp = iGetExp;
		
		m_fMinusExp = m_fGetExp / EXP_BAR_FRAME;
				
		m_iExpFrame = 0;
		
		m_bLevelUp = bLevelUp;
		
		// Experience before this game, clamped at 0. The bar starts from this level and climbs as
		// m_fGetExp drains.
		int exp = Define.GetUserExp() - (int)m_fGetExp;
		if( exp < 0 ) exp = 0;
		
		m_iTempLevel = Define.GetUserLevel(exp);
		

		if (bClear) {
			// Grades: 3 is a quest plus 100 percent, 2 is 100 percent only, 1 is a quest only, 0
			// is a plain clear. The draw code plays 3, 2, 2 and 1 star phases for these grades.
			if (Percent >= 100 && bQuest) {
				m_iClearState = 3;
			} else if (Percent >= 100) {
				m_iClearState = 2;
			} else if (bQuest) {
				m_iClearState = 1;
			} else {
				m_iClearState = 0;
			}
			
			GameState.g_SpriteManager.PlaySound("sound_action_clear", false);
		} else {
			m_iClearState = -1;
			GameState.g_SpriteManager.PlaySound("sound_action_fail", false);
		}
		
		// A failed run of type 2 or 3 shows a zero game score, but the returned value still comes
		// from the iGameScore argument.
		if ((TGame.g_GamePlayData.m_iGameStateType == 2
				|| TGame.g_GamePlayData.m_iGameStateType == 3) && bClear == false) {
			m_iGameScore = 0;
		}
		if (TGame.g_GamePlayData.m_bTutorial) {
			m_bPerfectClear = false;
			iGameScore = m_iTotalScore;
		} else {
			m_bQuestClear = false;

			m_bChangeRank = false;
			if (m_bBestScore == false) {
				iGameScore = m_iTotalScore;
			} else {

				TGame.g_GameData.m_i64TotalSocre = m_iMyChangeScore;

				if (TGame.g_GamePlayData.m_iGameStateType == 2
						|| TGame.g_GamePlayData.m_iGameStateType == 3) {

				} else {
					iGameScore = m_iTotalScore;
				}
			}
		}

		return iGameScore;
	}

	/**
	 * Advances one frame. It retries the play-end message while sending is blocked, then steps the
	 * current state. It always returns true.
	 */
	boolean update() {
		int i;
		int aniNum;
		
		// While sending is impossible, the first call only starts the timer. After more than 10
		// seconds with a network connection, the message is resent and the timer restarts.
		if( Define.m_cClientNetwork.IsSendPossible() == false )
		{
			if( m_lSendPossibleCntTime == 0 )
			{
				m_lSendPossibleCntTime = System.currentTimeMillis();
			}
			else if( System.currentTimeMillis() - m_lSendPossibleCntTime > 10000 && TowerDefence.me.IsNetworkConnct() )
			{
				m_lSendPossibleCntTime = System.currentTimeMillis();
				Game_Main.SendGamePlayEnd( m_bQuest );
			}			
		}

		switch (m_iState) {
		case STATE_RESULT_ANI:
			if (m_bClear == true) {
				aniNum = m_aniResult.GetFrameNumber(0);
			} else {
				aniNum = m_aniResult.GetFrameNumber(1);
			}
			
			// The intro length is the frame count of action 0 on a clear or action 1 on a failure.
			// Leaving the intro fires the follow-up for the stage type: a drop request for types 0
			// and 3, and the box-select popup for type 2.
			if (m_iRewardFrame >= aniNum) {
				m_iState = m_iStateTemp;
				
				if(m_iState == STATE_RESULT)
				{
					if( m_bClear == false )
					{
						GameState.g_SpriteManager.PlaySound("sound_action_failend", false);
					}
				}
				
				if( m_bClear && (Define.g_StageData.m_Type[Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage)] == 0 || Define.g_StageData.m_Type[Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage)] == 3 ) )
				{					
					TClientNetwork.SendStageDropItemReq((short)m_iBoxNum);
				}
				
				if( m_bClear == true && Define.g_StageData.m_Type[Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage)] == 2)
				{
					Popup_RewardBoxSelect PopupUI = new Popup_RewardBoxSelect();
					GameState.g_SpriteManager.AddPopup(PopupUI, "Popup_RewardBoxSelect");
				}
			}
			m_iRewardFrame++;
			break;

		default:

			// Only STATE_RESULT animates the scroll, the effect counters, the experience drain and
			// the looping gold animation. STATE_REWARD_POPUP has no branch here, and nothing in
			// this class leaves it except SetState.
			if (m_iState == STATE_RESULT) {
				// Scroll
				m_Scroll.Update();
				//
				m_iResultFrame++;
				m_iEffectFrame++;
				if (m_fGetExp > 0) {
					m_fGetExp -= m_fMinusExp;
					// Clamping matters because float steps can overshoot below zero. The draw code
					// then sees an integer value of 0 and shows the final numbers.
					if( m_fGetExp <0 ) m_fGetExp = 0;
				}
				if (m_bLevelUpfx) {
					aniNum = m_aniLevelUp.GetFrameNumber(4);
					// The effect runs for its frame count times LEVEL_UP_FX_DELAY; for example, 10
					// frames last 20 updates.
					if (m_iLevelUpfxFrame >= aniNum * LEVEL_UP_FX_DELAY - 1)
						m_bLevelUpfx = false;
					m_iLevelUpfxFrame++;
				}
				
				m_iGoldAniFrame++;
				if( m_iGoldAniFrame >= m_ResultAni.GetFrameNumber(7))
				{
					m_iGoldAniFrame = 0;
				}
			}

			if (TGame.g_GamePlayData.m_iGameStateType == 2) {
				towerupdate();
			} else {
				switch (m_iState)
				{
				case STATE_REWARD:
				case STATE_RESULT_RESERVE: 
				{
					boolean End = true;

					// Advances every box that is still opening. End stays true only when no box is
					// mid-animation.
					for (i = 0; i < m_iDropItemCount; i++) {
						if ((m_iRewardAniFrame[i] >= 0) && (m_iRewardAniFrame[i] < m_RewardAni.GetFrameNumber(2))) {
							m_iRewardAniFrame[i]++;
							End = false;
						}
					}

					if (End && m_iState == STATE_RESULT_RESERVE) {
						GameState.g_SpriteManager.PlaySound("sound_action_clearend", false);
						m_iState = STATE_RESULT;
					} else if (End == true) {
						int OpenCount = 0;
						int OpenIndex = 0;
						for (i = 0; i < m_iDropItemCount; i++) {
							if (m_iRewardAniFrame[i] == -1) {
								OpenCount++;
								OpenIndex = i;
							}
						}

						if (TGame.g_GamePlayData.m_iGameStateType != 3) {
							if (OpenCount == 1 && m_bEndWait == false) {
								m_iRewardID[OpenIndex] = 0;
								m_iRewardCount[OpenIndex] = 0;
								m_iRewardAniFrame[OpenIndex] = 0;
								m_bEndWait = true;
							}
						} else {
							if (OpenCount == 0) {
								m_bEndWait = true;
							}
						}
					}

					// A reply in the mailbox is consumed once. An ID of 0 means an empty box and
					// ends picking, and any other ID logs an item-earn event for stage types 0 and
					// 3. The result is then written to the box in m_iRewardSelect, which keyUp
					// must already have set to a valid index.
					if (TGame.g_GameData.m_iDropItemID != -1) {
						if (TGame.g_GameData.m_iDropItemID == 0) {
							m_bEndWait = true;
							GameState.g_SpriteManager.PlaySound("sound_action_boxfail", false);

						} else {

							GameState.g_SpriteManager.PlaySound("sound_action_boxopen", false);

							switch (Define.g_StageData.m_Type[Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage)]) {
							case 0 : 
								Analytics
									.SendEvent("Economy",
											"Item_Earn",
											"Stage",
											Define.g_TextData[TextLibrary.GetItemNameIndex(TGame.g_GameData.m_iDropItemID)],
											"Count", TGame.g_GameData.m_iDropItemCount);
							break;
							case 3 : 
								Analytics
								.SendEvent("Economy",
											"Item_Earn",
											"Event",
											Define.g_TextData[TextLibrary.GetItemNameIndex(TGame.g_GameData.m_iDropItemID)],
											"Count", TGame.g_GameData.m_iDropItemCount);
							break;
							}
						}

						m_iRewardID[m_iRewardSelect] = TGame.g_GameData.m_iDropItemID;
						m_iRewardCount[m_iRewardSelect] = TGame.g_GameData.m_iDropItemCount;
						m_iRewardAniFrame[m_iRewardSelect] = 0;

						TGame.g_GameData.m_iDropItemID = -1;
						TGame.g_GameData.m_iDropItemCount = -1;
						m_iRewardSelect = -1;
					}
					m_iRewardBoxAniFrame++;

					
					// Action 0 runs once and then hands over to action 1, which restarts from
					// frame 0 each time it ends.
					if (m_RewardAni.GetFrameNumber(m_iRewardBoxAniAction) <= m_iRewardBoxAniFrame) {
						if (m_iRewardBoxAniAction == 0) {
							m_iRewardBoxAniFrame = 0;
							m_iRewardBoxAniAction = 1;
						} else if (m_iRewardBoxAniAction == 1) {
							m_iRewardBoxAniFrame = 0;
						}
					}

				    // After the final box, the wait counts up and then moves to
				    // STATE_RESULT_RESERVE. That state stays until every box animation has
				    // finished, then plays the end sound and enters STATE_RESULT.
				    if (m_iState == STATE_REWARD && m_bEndWait == true) 
					{
				    	if( m_iEndWaitFrame > REWARD_WAIT_TIME )
				    	{
				    		m_iState = STATE_RESULT_RESERVE;
				    	}
				    	else
				    	{
				    		m_iEndWaitFrame++;
				    	}
				    }
				}
				break; 
				}
			}
			break;
		}
		return true;
	}

	boolean towerupdate() {

		return true;
	}

	/**
	 * Draws the current state. In STATE_RESULT for the default game type, the per-frame calls to
	 * ExpBarDraw and LevelUpDraw also update level-up state.
	 */
	void draw() {
		int i;

		int Y = 0, X = 0;

		X = 240;
		Y = 410;

		switch (m_iState) {
		case STATE_RESULT_ANI:

			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 200),
					false);

			if (m_bClear == true) {
				Lib.GAniFrameDraw(m_aniResult, 0, 0, 0, m_iRewardFrame, 255, 1.0f, 0, false);
			} else {
				Lib.GAniFrameDraw(m_aniResult, 0, 0, 1, m_iRewardFrame, 255, 1.0f, 0, false);
			}

			break;

		case STATE_REWARD:
		case STATE_RESULT_RESERVE:

			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 200),
					false);

			Lib.GAniFrameDraw(m_RewardAni, 0, 0, 3, 0, 255, 1.0f, 0, false);

			// Type 3 uses four fixed slots starting at x 340, 50 pixels lower, placed at 340, 540,
			// 740 and 940. Slots past m_iDropItemCount show the locked graphics, actions 1 and 10.
			if (TGame.g_GamePlayData.m_iGameStateType == 3) {
				X = 340;
				Y += 50;
			}

			for (i = 0; i < m_iDropItemCount; i++) {
				// Opened boxes show the item over action 5, or action 4 when empty. Unopened boxes
				// play the shared idle animation, and opening boxes play action 2 until it ends.
				if (m_iRewardAniFrame[i] != -1) {
					if (m_iRewardID[i] != 0) {
						Lib.GAniFrameDraw(m_RewardAni, (X + REWARD_BOX_OFFSETX * i), Y, 5, 0, 255, 1.0f, 0, false);
						m_WidgetItem.SetItemId(m_iRewardID[i]);
						m_WidgetItem.SetItemCount(m_iRewardCount[i]);
						m_WidgetItem.Draw((X + REWARD_BOX_OFFSETX * i), Y, 1.0f);
					} else {
						Lib.GAniFrameDraw(m_RewardAni, (X + REWARD_BOX_OFFSETX * i), Y, 4, 0, 255, 1.0f, 0, false);
					}
				}
			}

			if (TGame.g_GamePlayData.m_iGameStateType == 3) {
				for (i = 0; i < 4; i++) {
					if (i < m_iDropItemCount) {
						if (m_iRewardAniFrame[i] == -1) {
							Lib.GAniFrameDraw(m_RewardAni, X, Y, m_iRewardBoxAniAction, m_iRewardBoxAniFrame, 255,
									1.0f, 0, false);
						} else if (m_iRewardAniFrame[i] < m_RewardAni.GetFrameNumber(2)) {
							Lib.GAniFrameDraw(m_RewardAni, X, Y, 2, m_iRewardAniFrame[i], 255, 1.0f, 0, false);
						}

						Lib.GAniFrameDraw(Game_Main.m_aniEventUI, X, Y - 100, 9,
								Define.g_dungeonInfo.m_iOpenDungeonType[0], 255, 1.0f, 0, false);
					} else {
						Lib.GAniFrameDraw(m_RewardAni, X, Y, 1, 0, 255, 1.0f, 0, false);

						Lib.GAniFrameDraw(Game_Main.m_aniEventUI, X, Y - 100, 10,
								Define.g_dungeonInfo.m_iOpenDungeonType[0], 255, 1.0f, 0, false);
					}

					X += REWARD_BOX_OFFSETX;

				}
			} else {
				for (i = 0; i < m_iDropItemCount; i++) {
					if (m_iRewardAniFrame[i] == -1) {
						Lib.GAniFrameDraw(m_RewardAni, X, Y, m_iRewardBoxAniAction, m_iRewardBoxAniFrame, 255, 1.0f, 0,
								false);
					} else if (m_iRewardAniFrame[i] < m_RewardAni.GetFrameNumber(2)) {
						Lib.GAniFrameDraw(m_RewardAni, X, Y, 2, m_iRewardAniFrame[i], 255, 1.0f, 0, false);
					}

					X += REWARD_BOX_OFFSETX;
				}
			}
			break;
		case STATE_RESULT:


				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 180),
						false);
			if (m_bClear == true) {
				// Five copies of the effect, centred at 640,360, use the same m_iResultFrame-based
				// value modulo 360, spaced 36 apart.
				Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, m_iResultFrame % 360, false, 8);
				Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, (m_iResultFrame + 36) % 360, false, 8);
				Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, (m_iResultFrame + 72) % 360, false, 8);
				Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, (m_iResultFrame + 108) % 360, false, 8);
				Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, (m_iResultFrame + 144) % 360, false, 8);
			}
			

			if (TGame.g_GamePlayData.m_iGameStateType == 2) {
				towerdraw();
			} else if (TGame.g_GamePlayData.m_iGameStateType == 3) {
				eventdraw();
			} else {
				Lib.GAniFrameDraw(m_ResultAni, 0, 0, 0, 0, 255, 1.0f, 0, false);
				
				// 버튼
				Lib.GAniFrameDraw(m_ResultAni, 0, 0, 1,
					m_ResultButton[RESULT_RANKING].m_Press, 255, 1.0f,
					0, false);
			
				// 기본 획득 점수
				Lib.DrawNumber(Game_Main.m_aniNumber, RESULT_BASESCOREX, RESULT_BASESCOREY, 7, m_iGameScore, 17, 0, 255, 1.0f, false);
				
				// 퍼펙트 클리어 점수
				Lib.DrawNumber(Game_Main.m_aniNumber, RESULT_PERFECTCLEARX, RESULT_PERFECTCLEARY, 7, m_iPerfectScore*Define.g_GameConfig.m_iPerfectWaveScore, 17, 0, 255, 1.0f, false);
	
				// 보스 클리어 점수
				Lib.DrawNumber(Game_Main.m_aniNumber, RESULT_BOSSCLEARX, RESULT_BOSSCLEARY, 7, m_iBossScore*Define.g_GameConfig.m_iBossClearScore, 17, 0, 255, 1.0f, false);
	
				// 낙엽 점수
				Lib.DrawNumber(Game_Main.m_aniNumber, RESULT_GOLDX, RESULT_GOLDY, 7, m_iLeafScore*Define.g_GameConfig.m_iLeafScore, 17, 0, 255, 1.0f, false);
				
				// 획득 금화
				Lib.DrawNumber(Game_Main.m_aniNumber, RESULT_GETGOLDX, RESULT_GETGOLDY, 7, m_iLeafScore, 15, 4, 255, 1.0f, false);
				
				// 총획득 점수
				Lib.DrawNumber(Game_Main.m_aniNumber, RESULT_TOTALX, RESULT_TOTALY, 8, m_iTotalScore, 25, 1, 255, 1.0f, false);
	
				// 내 레벨 , 경험치
				Lib.GAniFrameDraw(Game_Main.m_aniNumber, RESULT_LV_X, RESULT_LV_Y, 2, 10, 255, 1.0f, 0, false);
				Lib.DrawNumber(Game_Main.m_aniNumber, RESULT_LV_X+40, RESULT_LV_Y, 7, Define.GetUserLevel(Define.GetUserExp() - (int)m_fGetExp)
						, 16, 2, 255, 1.0f, false);	
				// 경험치 게이지
				ExpBarDraw(m_ResultSpr2,m_ResultAni, RESULT_EXP_X, RESULT_EXP_Y, 0,20,0);			
				// UI 텍스트
				Lib.ExStringDraw(Define.g_TextData[1113], 369, 210, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7,
						25);
				
				Lib.ExStringDraw(Define.g_TextData[1114], 369, 253, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7,
						25);
				
				Lib.ExStringDraw(Define.g_TextData[1115], 369, 296, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7,
						25);
				
				Lib.ExStringDraw(Define.g_TextData[1116], 369, 340, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 7,
						25);
	
				// 갱신점수
				Lib.ExStringDraw(Define.g_TextData[1117], 816, 235, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,30);
				
				// 레벨 (경험치 게이지 밑)
				Lib.ExStringDraw(Define.g_TextData[1118], 347, 447, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7,23);

				// 버튼 텍스트
				Lib.ExStringDraw(Define.g_TextData[787], 852, 542, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,35);
	
				// 스테이지 클리어 연출
				int iAniFrame;
				if (m_bClear == true) {
					// The clear banner plays each frame for two updates and stops once its frames
					// are used up.
					iAniFrame = m_ResultAni.GetFrameNumber(21);
					if( m_iResultFrame < iAniFrame*2 )
					{
						Lib.GAniFrameDraw(m_ResultAni, 0, 0, 21, m_iResultFrame/2, 255, 1.0f, 0, false);
					}
				}

				iAniFrame = m_ResultAni.GetFrameNumber(2);
				// Stars start 12 frames in. Each phase lasts the frame count of action 2, and
				// later phases draw the earlier star held still (15 or 16) under the next
				// animation (3 or 4). For example, with 10 frames and m_iResultFrame 30,
				// iStarFrame is 18, so grade 3 shows action 3 at frame 8. A failure, grade -1,
				// draws no stars.
				if( m_iResultFrame > 12 )
				{
					int iStarFrame = m_iResultFrame-12;
					
					if( m_iClearState == 3 )
					{
						if( iStarFrame < iAniFrame*3 )
						{
							if( iStarFrame >= 0 && iStarFrame < iAniFrame )
							{
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 2, iStarFrame, 255, 1.0f, 0, false);
							}
							else if( iStarFrame >= iAniFrame && iStarFrame < iAniFrame*2 )
							{
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 15, 0, 255, 1.0f, 0, false);
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 3, iStarFrame-iAniFrame, 255, 1.0f, 0, false);
							}
							else if( iStarFrame < iAniFrame*3 )
							{
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 16, 0, 255, 1.0f, 0, false);
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 4, iStarFrame-iAniFrame*2, 255, 1.0f, 0, false);
							}
						}
						else
						{
							Lib.GAniFrameDraw(m_ResultAni, 0, 0, 16, 0, 255, 1.0f, 0, false);
							Lib.GAniFrameDraw(m_ResultAni, 0, 0, 17, 0, 255, 1.0f, 0, false);
						}

					}
					else if( m_iClearState == 2 )
					{
						if( iStarFrame < iAniFrame*2 )
						{
							if( iStarFrame >= 0 && iStarFrame < iAniFrame )
							{
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 2, iStarFrame, 255, 1.0f, 0, false);
							}
							else if( iStarFrame >= iAniFrame && iStarFrame < iAniFrame*2 )
							{
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 15, 0, 255, 1.0f, 0, false);
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 3, iStarFrame-iAniFrame, 255, 1.0f, 0, false);
							}	
						}
						else
						{
							Lib.GAniFrameDraw(m_ResultAni, 0, 0, 16, 0, 255, 1.0f, 0, false);
						}
					
					}
					else if( m_iClearState == 1 )
					{
						if( iStarFrame < iAniFrame*2 )
						{
							if( iStarFrame >= 0 && iStarFrame < iAniFrame )
							{
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 2, iStarFrame, 255, 1.0f, 0, false);
							}
							else if( iStarFrame >= iAniFrame && iStarFrame < iAniFrame*2 )
							{
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 15, 0, 255, 1.0f, 0, false);
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 4, iStarFrame-iAniFrame, 255, 1.0f, 0, false);
							}	
						}
						else
						{
							Lib.GAniFrameDraw(m_ResultAni, 0, 0, 15, 0, 255, 1.0f, 0, false);
							Lib.GAniFrameDraw(m_ResultAni, 0, 0, 17, 0, 255, 1.0f, 0, false);
						}
					}
					else if( m_iClearState == 0 )
					{
						if( iStarFrame < iAniFrame )
						{
							if( iStarFrame >= 0 && iStarFrame < iAniFrame )
							{
								Lib.GAniFrameDraw(m_ResultAni, 0, 0, 2, iStarFrame, 255, 1.0f, 0, false);
							}	
						}
						else
						{
							Lib.GAniFrameDraw(m_ResultAni, 0, 0, 15, 0, 255, 1.0f, 0, false);
						}
					}
				}

				// The scroll bar and its overlay appear only when there are more than four items,
				// the number visible at once.
				if( m_ItemId.size() > 4 )
				{
					Lib.GAniFrameDraw(m_ResultAni, m_Scroll.GetScrollBarX(50), 0, 6, 0, 255, 1.0f, 0, false);	
				}
				
				// Item
				TDraw.SetClipArea(332, 452, 414, 135);
				m_Scroll.SetObjectNum(m_ItemId.size(),1,m_ItemId.size());
				for( i = 0 ; i < m_ItemId.size() ; i++ )
				{
					X = m_Scroll.GetObjPosX(i);
					Y = m_Scroll.GetObjPosY(i);
				
					Lib.GAniFrameDraw(m_ResultAni, X+45, Y+45, 8, 0, 255, 1.0f, 0, false);
					m_WidgetItem.SetItemId(m_ItemId.get(i));
					m_WidgetItem.SetItemCount(m_ItemCount.get(i));
					m_WidgetItem.Draw( X+45, Y+45, 1.0f);
				}
				TDraw.ReleaseSetClipArea();
				if( m_ItemId.size() > 4 )
				{
					Lib.GAniFrameDraw(m_ResultAni, 0, 0, 5, 0, 255, 1.0f, 0, false);
				}
								
				Lib.GAniFrameDraw(m_ResultAni, 0, 0, 7, m_iGoldAniFrame, 255, 1.0f, 0, false);
								
				LevelUpDraw();
				if( m_bLevelUpfx )
				{
					Lib.GAniFrameDraw(m_aniLevelUp, 0, 0, 4, m_iLevelUpfxFrame / LEVEL_UP_FX_DELAY, 255, 1.0f, 0, false);
				}
			}
			
			break;
		}
	}

	/**
	 * Result layout for game state type 2. Here m_iGameScore is a time in milliseconds and
	 * m_iLeafScore is the displayed score.
	 */
	void towerdraw() {
		
		int iMinute, iSecond , iHundredSecond;

		Lib.GAniFrameDraw(m_ResultAni, 0, 0, 0, 0, 255, 1.0f, 0, false);

		
		if (m_iClearState == -1) {
			Lib.GImageDraw(m_ResultText, 640, 185, 1, -1, 1.0f,0, false, 8);
		} else {
			Lib.GImageDraw(m_ResultText, 640, 185, 0, -1, 1.0f,0, false, 8);
		}

		// 버튼
		Lib.GAniFrameDraw(m_ResultAni, 0, 0, 4, m_ResultButton[RESULT_RANKING].m_Press, 255, 1.0f,0, false);
		
		// 기본 획득 점수
		Lib.DrawNumber(Game_Main.m_aniNumber, 662, 337, 7, m_iLeafScore, 15, 0, 255, 1.0f, false);

		// 기록 시간 (분 : 초 . 1/100초)
		iMinute = (m_iGameScore / 1000 / 60);
		iSecond = (m_iGameScore / 1000 % 60);
		iHundredSecond = m_iGameScore / 10 % 100;

		// A single-digit minute is shifted right by 25 pixels. Seconds and hundredths below 10 get
		// a drawn leading zero, so 5 seconds draws 0 at 617 and 5 at 643.
		if (iMinute < 10) {
			Lib.DrawNumber(Game_Main.m_aniNumber, 560 + 25, 288, 7, iMinute, 25, 1, 255, 1.0f, false);
		} else {
			Lib.DrawNumber(Game_Main.m_aniNumber, 560, 288, 7, iMinute, 25, 1, 255, 1.0f, false);
		}

		Lib.GAniFrameDraw(Game_Main.m_aniNumber, 607, 288, 1, 14, 255, 1.0f, 0, false);

		if (iSecond >= 10) {
			Lib.DrawNumber(Game_Main.m_aniNumber, 617, 288, 7, iSecond, 25, 1, 255, 1.0f, false);
		} else {
			Lib.DrawNumber(Game_Main.m_aniNumber, 617, 288, 7, 0L, 25, 1, 255, 1.0f, false);
			Lib.DrawNumber(Game_Main.m_aniNumber, 617 + 26, 288, 7, iSecond, 25, 1, 255, 1.0f, false);
		}

		Lib.GAniFrameDraw(Game_Main.m_aniNumber, 664, 290, 1, 15, 255, 1.0f, 0, false);

		if (iHundredSecond >= 10) {
			Lib.DrawNumber(Game_Main.m_aniNumber, 674, 288, 7, iHundredSecond, 25, 1, 255, 1.0f, false);
		} else {
			Lib.DrawNumber(Game_Main.m_aniNumber, 674, 288, 7, 0L, 25, 1, 255, 1.0f, false);
			Lib.DrawNumber(Game_Main.m_aniNumber, 674 + 26, 288, 7, iHundredSecond, 25, 1, 255, 1.0f, false);
		}

		// 레벨 , 경험치
		Lib.GAniFrameDraw(Game_Main.m_aniNumber, 441, 420, 2, 10, 255, 1.0f, 0, false);
		Lib.DrawNumber(Game_Main.m_aniNumber, 481, 420, 7, Define.GetUserLevel(Define.GetUserExp() - (int)m_fGetExp), 16, 2, 255, 1.0f, false);
		
		ExpBarDraw(m_ResultSpr, m_ResultAni, 520, 424,7,8,85);

		// UI 텍스트
		Lib.ExStringDraw(Define.g_TextData[1109], 640, 265, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 8, 30);
		Lib.ExStringDraw(Define.g_TextData[1110], 642, 347, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 3, 25);
		Lib.ExStringDraw(Define.g_TextData[1111], 785, 300, TSystem.RGBAToColor(21, 21, 21, 255), 1.0f, 0, 8, 20);
		Lib.ExStringDraw(Define.g_TextData[787], 640, 511, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 35);
		
		if (m_bClear == true && m_iEffectFrame < m_ResultAni.GetFrameNumber(1)) {
			Lib.GAniFrameDraw(m_ResultAni, 0, 0, 1, m_iEffectFrame, 255, 1.0f, 0, false);
		}
		
		LevelUpDraw();
		if( m_bLevelUpfx )
		{
			Lib.GAniFrameDraw(m_aniLevelUp, 0, 0, 4, m_iLevelUpfxFrame / LEVEL_UP_FX_DELAY, 255, 1.0f, 0, false);
		}
	}

	/**
	 * Result layout for game state type 3. It shows up to four collected items 100 pixels apart
	 * from x 490, and an empty-slot graphic fills each unused slot.
	 */
	void eventdraw() {
		
		Lib.GAniFrameDraw(m_ResultAni, 0, 0, 0, 0, 255, 1.0f, 0, false);

		if (m_iClearState == -1) {
			Lib.GImageDraw(m_ResultText, 640, 155, 1, -1, 1.0f,0, false, 8);
		} else {
			Lib.GImageDraw(m_ResultText, 640, 155, 0, -1, 1.0f,0, false, 8);
		}

		// 버튼
		Lib.GAniFrameDraw(m_ResultAni, 0, 0, 4, m_ResultButton[RESULT_RANKING].m_Press, 255, 1.0f,0, false);

		// 기본 획득 점수
		Lib.DrawNumber(Game_Main.m_aniNumber, 670, 234, 7, m_iLeafScore, 17, 0, 255, 1.0f, false);

		// 레벨 , 경험치
		Lib.GAniFrameDraw(Game_Main.m_aniNumber, 441, 304, 2, 10, 255, 1.0f, 0, false);	
		Lib.DrawNumber(Game_Main.m_aniNumber, 481, 304, 7, Define.GetUserLevel(Define.GetUserExp() - (int)m_fGetExp), 16, 2, 255, 1.0f, false);		
		ExpBarDraw(m_ResultSpr, m_ResultAni, 520, 305,7,8,85);
		
		// UI 텍스트
		Lib.ExStringDraw(Define.g_TextData[1110], 650, 243, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 3, 30);
		Lib.ExStringDraw(Define.g_TextData[1118], 442, 367, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7, 23);
		Lib.ExStringDraw(Define.g_TextData[787], 640, 540, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 35);

		int Y = 434;

		int X2 = 490;
		int Count = 0;

		for (int i = 0; i < 4; i++) {
			if (m_ItemId.size() > i) {
				m_WidgetItem.SetItemId(m_ItemId.get(i));
				m_WidgetItem.SetItemCount(m_ItemCount.get(i));
				m_WidgetItem.Draw(X2, Y, 1.0f);
				Count++;
			} else {
				Lib.GAniFrameDraw(Game_Main.m_aniEventUI, X2, Y, 10,
						Define.g_dungeonInfo.m_iOpenDungeonType[0],
						255, 1.0f, 0, false);
			}
			X2 += 100;
		}

		if (m_bClear == true && m_iEffectFrame < m_ResultAni.GetFrameNumber(1)) {
			Lib.GAniFrameDraw(m_ResultAni, 0, 0, 1, m_iEffectFrame, 255, 1.0f, 0, false);
		}

		LevelUpDraw();
		if( m_bLevelUpfx )
		{
			Lib.GAniFrameDraw(m_aniLevelUp, 0, 0, 4, m_iLevelUpfxFrame / LEVEL_UP_FX_DELAY, 255, 1.0f, 0, false);
		}
	}
	
	/**
	 * Draws the experience bar for the part of the current level reached so far. It also detects
	 * level crossings: when the computed level rises above m_iTempLevel and is below the maximum,
	 * it starts the level-up effect. It must therefore run each frame during the drain.
	 */
	void ExpBarDraw(TSprite pSpr, TAni pAni,int iX, int iY, int iBarSprNum, int iNumAni,int offsetX)
	{
		SArea pPutArea = new SArea();
		
		int width = pSpr.GetFrameWidth(iBarSprNum);
		int height =  pSpr.GetFrameHeight(iBarSprNum);
		// The shown experience is the current total minus what is still draining, so the bar grows
		// as m_fGetExp falls.
		int exp = Define.GetUserExp() - (int)m_fGetExp;
		if( exp < 0 ) exp = 0;
		int lv = Define.GetUserLevel(exp);
		int nextexp = Define.GetNextExp(lv);
		int prevExp = Define.GetNextExp(lv-1);
		int expPer = Define.GetExpPercent(lv,exp );
		// The percent and its symbols shift right by 9 pixels per digit of the level span.
		int offsetPerX = Lib.GetNum10Cnt(nextexp-prevExp)*9;
		
		int iDrawWitdh = width;
		
		// When the next threshold is above 0, experience and threshold are rebased to the current
		// level. For example, thresholds of 100 and 300 with experience 200 give a progress of 100
		// out of 200, which Lib.imagePercentage turns into a width. Otherwise the bar is drawn at
		// full width.
		if( nextexp > 0 )
		{
			exp = exp - prevExp;
			nextexp = nextexp - prevExp;
			iDrawWitdh = Lib.imagePercentage(exp, nextexp, width);
		}
		
		pPutArea.Left = 0;
		pPutArea.Top = 0;
		pPutArea.Width = iDrawWitdh;
		pPutArea.Height = height;
		pSpr.PutArea(iX,iY, iBarSprNum, pPutArea, -1, 1.0f, 0, 0);

		iX = iX - offsetX;
		
		// 경험치 증가 연출이 끝난 뒤 수치 표시
		if( (int)m_fGetExp == 0 )
		{
			Lib.DrawNumber(Game_Main.m_aniNumber, iX+213,  iY+3, 3, exp, 9, 3, 255, 1.0f, false);
			Lib.DrawNumber(Game_Main.m_aniNumber, iX+233,  iY+3, 7, nextexp, 9, 3, 255, 1.0f, false);	
			Lib.DrawNumber(Game_Main.m_aniNumber, iX+254 + offsetPerX,  iY+3, 3, expPer, 9, 3, 255, 1.0f, false);
			
			Lib.GAniFrameDraw(Game_Main.m_aniNumber, iX+224,  iY+3, 3, 10, 255, 1.0f, 0, false);
			Lib.GAniFrameDraw(Game_Main.m_aniNumber, iX+234+ offsetPerX, iY+3, 3, 11, 255, 1.0f, 0, false);
			Lib.GAniFrameDraw(Game_Main.m_aniNumber, iX+264+ offsetPerX, iY+3, 3, 12, 255, 1.0f, 0, false);
			Lib.GAniFrameDraw(Game_Main.m_aniNumber, iX+280+ offsetPerX, iY+3, 3, 13, 255, 1.0f, 0, false);
		}
		
		if( (m_iTempLevel < lv) && (lv < Define.g_UserLevel.iMaxUserLevel) )
		{
			m_bLevelUpfx = true;
			m_iLevelUpfxFrame = 0;
		}
		m_iTempLevel = lv;	
	}
	
	/**
	 * Draws the level-up popup when m_bLevelUp is set. For the default game type it waits until
	 * m_iResultFrame reaches the star phases times the star length plus LEVEL_UP_DELAY; types 2
	 * and 3 wait only for the experience drain. Drawing the popup sets m_bLevelUpPopup, which
	 * takes over input.
	 */
	void LevelUpDraw()
	{
		if( m_bLevelUp )
		{
			int i;
			
			if( TGame.g_GamePlayData.m_iGameStateType != 2
					&& TGame.g_GamePlayData.m_iGameStateType != 3 )
			{
				int iAniFrame = m_ResultAni.GetFrameNumber(2);
				
				if( m_iClearState == 3 )
				{
					iAniFrame = iAniFrame*3;	
				}
				else if( m_iClearState == 2 )
				{
					iAniFrame = iAniFrame*2;	
				}
				else if( m_iClearState == 1 )
				{
					iAniFrame = iAniFrame*2;
				}
				else if( m_iClearState == 0 )
				{
					iAniFrame = iAniFrame*1;
				}
				
				if( m_iResultFrame < iAniFrame+LEVEL_UP_DELAY || (int)m_fGetExp > 0 )
				{
					return;
				}
			}
			else
			{
				if( (int)m_fGetExp > 0 )
				{
					return;
				}
			}
			
			int offsetY = 0;
			boolean bSkill =false;
			
			Lib.GAniFrameDraw(m_aniLevelUp, 0, 0, 0, 0, 255, 1.0f, 0, false);
			Lib.GAniFrameDraw(m_aniLevelUp, 0, 0, 1, m_LevelUpButton.m_Press, 255, 1.0f, 0, false);
			
			Lib.GAniFrameDraw(m_aniLevelUp, 560, 255, 2, 10, 255, 1.0f, 0, false);
			Lib.DrawNumber(m_aniLevelUp, 650, 255, 7, Define.GetUserLevel(), 30, 2, 255, 1.0f, false);
			
			// Fills the two placeholders of text 711 with the damage and gold percentages for the
			// current level. The tables are indexed by level minus 1, so the level must be at
			// least 1.
			String TempText = Define.TextSubstitution(Define.g_TextData[711], 1, Define.g_UserLevel.iDmgPer[Define.GetUserLevel()-1]);
			TempText = Define.TextSubstitution(TempText, 2, Define.g_UserLevel.iGoldPer[Define.GetUserLevel()-1]);		
			String msg = TempText;
			Lib.ExStringDraw(msg, 640, 340 , 255, 1f, 0, 8, 29);
			
			
			Lib.ExStringDraw(Define.g_TextData[1297], 640, 200 , TSystem.RGBAToColor(255, 255, 255, 255), 1f, 0, 8, 35);
			Lib.ExStringDraw(Define.g_TextData[787], 635, 480 , TSystem.RGBAToColor(255, 255, 255, 255), 1f, 0, 8, 35);			
			
			// 이번 레벨에서 열리는 항목 표시 (6번은 한 번만, 7·8번은 제외)
			for( i = 0; i < 26; i++ )
			{
				if( Define.g_OpenLevel.iLv[i] == Define.GetUserLevel() )
				{
					if( Define.g_OpenLevel.iIndex[i] == 6 )
					{
						if( bSkill )	continue;
						else
						{
							bSkill = true;
							
						}
					}
					else if( Define.g_OpenLevel.iIndex[i] == 7 || Define.g_OpenLevel.iIndex[i] == 8 )
					{
						continue;
					}
					
					msg = String.format(Define.g_TextData[712+Define.g_OpenLevel.iIndex[i]-1]);

					Lib.ExStringDraw(msg, 640, offsetY+398 , TSystem.RGBAToColor(255, 137, 104, 255), 1f, 0, 8, 31);
					
					offsetY += 25;
				}
			}

			m_bLevelUpPopup = true;
		}
	}
	
	/**
	 * Picks the result sprites by game state type. Type 2 loads no reward sprite, so m_RewardSpr
	 * keeps its default instance; every type loads the intro, effect and level-up resources.
	 */
	void LoadData() {

		if (TGame.g_GamePlayData.m_iGameStateType == 2)
		{

			m_ResultSpr = GameState.g_SpriteManager.GetSprite("ui_popup_event_result");

			Lib.AnxLoad(m_ResultAni, m_ResultSpr, null, null, "ui", "ui_popup_tower_result");

		} 
		else if (TGame.g_GamePlayData.m_iGameStateType == 3)
		{

			m_ResultSpr = GameState.g_SpriteManager.GetSprite("ui_popup_event_result");
			
			Lib.AnxLoad(m_ResultAni, m_ResultSpr, null, null, "ui", "ui_popup_event_result");

			m_RewardSpr = GameState.g_SpriteManager.GetSprite("ui_game_reward_%s", true);

			Lib.AnxLoad(m_RewardAni, m_RewardSpr, null, null, "ui", "ui_game_reward", true);

		} else {
			
			m_ResultSpr = GameState.g_SpriteManager.GetSprite("ui_popup_game_score");
			m_ResultSpr2 = GameState.g_SpriteManager.GetSprite("ui_popup_game_score_2");
			m_ResultSpr3 = GameState.g_SpriteManager.GetSprite("ui_popup_game_score_3");
			Lib.AnxLoad(m_ResultAni, m_ResultSpr, m_ResultSpr2, m_ResultSpr3, "ui", "ui_result");

			m_RewardSpr = GameState.g_SpriteManager.GetSprite("ui_game_reward_%s", true);

			Lib.AnxLoad(m_RewardAni, m_RewardSpr, null, null, "ui", "ui_game_reward", true);
		}
		
		m_ResultText = GameState.g_SpriteManager.GetSprite("ui_popup_result_%s", true);

		m_sprResult = GameState.g_SpriteManager.GetSprite("mission_clear_%s", true);
		Lib.AnxLoad(m_aniResult, m_sprResult, null, null, "ui", "mission_clear", true);

		m_sprResultFx = GameState.g_SpriteManager.GetSprite("ui_result_fx");

		
		m_sprLevelUp = GameState.g_SpriteManager.GetSprite("ui_game_popup_levelup");
		m_sprLevelUpFx = GameState.g_SpriteManager.GetSprite("ui_game_popup_levelup_fx");
		m_sprlevleUp2 = GameState.g_SpriteManager.GetSprite("ui_game_enemy");
		
		Lib.AnxLoad(m_aniLevelUp, m_sprLevelUp, m_sprLevelUpFx, m_sprlevleUp2, "ui", "ui_game_popup_levelup");
				
		m_WidgetItem.LoadDate();
	}

	/**
	 * Frees every sprite and animation field, including those LoadData did not replace for the
	 * current game state type.
	 */
	void ReleaseData() {

		GameState.g_SpriteManager.DeleteSprite(m_ResultSpr);
		GameState.g_SpriteManager.DeleteSprite(m_ResultSpr2);
		GameState.g_SpriteManager.DeleteSprite(m_ResultSpr3);
		GameState.g_SpriteManager.DeleteSprite(m_ResultText);
		m_ResultAni.Delete();

		GameState.g_SpriteManager.DeleteSprite(m_RewardSpr);
		m_RewardAni.Delete();

		m_aniResult.Delete();
		GameState.g_SpriteManager.DeleteSprite(m_sprResult);
		
		GameState.g_SpriteManager.DeleteSprite(m_sprResultFx);
		
		GameState.g_SpriteManager.DeleteSprite(m_sprLevelUp);
		GameState.g_SpriteManager.DeleteSprite(m_sprLevelUpFx);
		GameState.g_SpriteManager.DeleteSprite(m_sprlevleUp2);
		
		m_aniLevelUp.Delete();
		
		m_WidgetItem.ReleaseData();
	}

	/**
	 * Press handling. The level-up popup captures all presses, STATE_RESULT forwards to the result
	 * button and the scroll, and STATE_REWARD checks only the live boxes.
	 */
	void keyDown(int iX, int iY) {
		int i;
		
		if( m_bLevelUpPopup )
		{
			Lib.ButtonCheck(m_LevelUpButton, iX, iY);
			return;
		}

		switch (m_iState) {
		case STATE_RESULT:
			for (i = 0; i < RESULT_BUTTONMAX; i++) {
				Lib.ButtonCheck(m_ResultButton[i], iX, iY);
			}
			
			m_Scroll.KeyDown(iX, iY);
			
			break;

		case STATE_REWARD:
			for (i = 0; i < m_iDropItemCount; i++) {
				Lib.ButtonCheck(m_RewardButton[i], iX, iY);
			}
			break;

		case STATE_REWARD_POPUP:
			break;

		case STATE_RESULT_RESERVE:
			break;

		case STATE_RESULT_ANI:
			break;
		}

	}

	/**
	 * Move handling. Only buttons already pressed are checked again, and in STATE_RESULT the move
	 * also goes to the scroll.
	 */
	void keyUse(int iX, int iY) {
		int i;
		
		if( m_bLevelUpPopup )
		{
			Lib.ButtonCheck(m_LevelUpButton, iX, iY);
			return;
		}

		switch (m_iState) {
		case STATE_RESULT_ANI:
			break;

		case STATE_REWARD:
			for (i = 0; i < m_iDropItemCount; i++) {
				if (m_RewardButton[i].m_Press == 1) {
					Lib.ButtonCheck(m_RewardButton[i], iX, iY);
				}
			}
			break;

		case STATE_REWARD_POPUP:
			break;

		case STATE_RESULT:
			for (i = 0; i < RESULT_BUTTONMAX; i++) {
				if (m_ResultButton[i].m_Press == 1) {
					Lib.ButtonCheck(m_ResultButton[i], iX, iY);
				}
			}
			
			m_Scroll.KeyUse(iX, iY);			
			break;
		}
	}

	/**
	 * Release handling. It closes the level-up popup, records a box pick, or acts on the result
	 * button.
	 */
	void keyUp(int iX, int iY) {
		int i;
		
		if( m_bLevelUpPopup )
		{
			if( m_LevelUpButton.m_Press == 1)
			{
				// Clearing both flags closes the popup for good, since LevelUpDraw draws only
				// while m_bLevelUp is set.
				m_LevelUpButton.m_Press = 0;
				m_bLevelUpPopup = false;

				m_bLevelUp= false;
			}
			return;
		}

		switch (m_iState) {
		case STATE_RESULT_ANI:
			break;

		case STATE_REWARD:
			// A pick is taken only when none is pending and picking has not ended. Opened boxes
			// are ignored, and if several boxes are pressed the highest index wins.
			if (m_iRewardSelect == -1 && m_bEndWait == false) {
				for (i = 0; i < m_iDropItemCount; i++) {
					if (m_RewardButton[i].m_Press == 1) {
						if (m_iRewardAniFrame[i] != -1) {

						} else {
							m_iRewardSelect = i;
						}
					}
				}
			}
			break;
		case STATE_REWARD_POPUP:
			break;

		case STATE_RESULT_RESERVE:
			break;

		case STATE_RESULT:
			for (i = 0; i < RESULT_BUTTONMAX; i++) {
				if (m_ResultButton[i].m_Press == 1) {

					switch (i) {
					// Chooses the loading target by game state type. Clearing map index 20 for the
					// first time in the default type also unlocks the next world before loading.
					case RESULT_RANKING:
						if(TGame.g_GamePlayData.m_iGameStateType == 2)
						{
							Game_Loading.LoadingSet(9);
						}
						else if(TGame.g_GamePlayData.m_iGameStateType == 3)
						{
							Game_Loading.LoadingSet(8);	
						}
						else
						{
							if( TGame.g_GamePlayData.GetMapIndex() == 20 && m_bClear == true && TGame.g_GamePlayData.m_PrevPlayClear == false )
							{
								GameState.g_UIWorldSelect.PlayUnlock(TGame.g_GamePlayData.GetMapWorld()+1);
								
								Game_Loading.LoadingSet(7);	
							}
							else
							{
								Game_Loading.LoadingSet(6);
							}
						}
						break;
					}
					GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
					break;

				} else {
					m_ResultButton[i].m_Press = 0;
					m_Scroll.KeyUp(iX, iY);
				}
			}
			
			break;

		}
	}

	/**
	 * Lets outside code move the screen to any state; it plays the clear-end sound on every call.
	 */
	void SetState(int State) {
		m_iState = State;
		GameState.g_SpriteManager.PlaySound("sound_action_clearend", false);
	}

	/**
	 * Appends one item to the lists shown in STATE_RESULT and by eventdraw, and keeps the two
	 * lists the same length.
	 */
	void AddItem(int ItemId, int ItemCount) {

		m_ItemId.add( ItemId );
		m_ItemCount.add( ItemCount );
	}

}
