package com.ralvevia.ElfDefense;

import engine.app.FacebookManager;
import engine.app.TAni;
import engine.app.TClientNetwork;
import engine.app.TSprite;
import engine.app.TSystem;

public class Game_Gotcha
{
	/**
	 * Values of m_State: 0 draws the machine list and 1 the lever screen. Both are compile-time
	 * constants, so they work as switch labels even though only this one is static.
	 */
	final public static int STATE_COMMON = 0;
	final public int STATE_LEVER_PULL = 1;

	// --------------------- 애니메이션 상태 ---------------------
	final public int ANIMATION_STATE_NONE = 0; // 기본
	final public static int ANIMATION_STATE_MOUSE_OPEN_RESERVE = 1; // 레버 끝까지 내려왔을때
	final public int ANIMATION_STATE_MOUSE_OPEN = 2; // 기계공이 열리는 중
	final public int ANIMATION_STATE_EGG_OUT = 3; // 씨앗이 쏟아지는 모션
	final public int ANIMATION_STATE_EGG_OPEN = 4; // 씨앗이 깨지는 모션
	final public static int ANIMATION_STATE_EGG_LIST = 5; // 씨앗이 리스트 모션
	/**
	 * WAIT and TRANCE are per-machine values kept in m_iAnimationState, never in m_AnimationState;
	 * TRANCE means the machine is opening or open because it has focus.
	 */
	final public int ANIMATION_STATE_MACHINE_WAIT = 6;
	final public int ANIMATION_STATE_MACHINE_TRANCE = 7;

	final private int BUTTON_ONE_BUY = 0;
	final private int BUTTON_TEN_BUY = 1;
	final private int BUTTON_LEFT_LEVER = 2;
	final private int BUTTON_RIGHT_LEVER = 3;
	final private int BUTTON_SKIP = 4;
	final private int BUTTON_LIST_OK = 5;
	final private int BUTTON_CANCEL = 6;
	final private int BUTTON_SCREEN = 7;
	final private int BUTTON_SHARE = 8;
	final private int BUTTON_CONTINUOUS = 9; // 연속가챠
	/**
	 * Sizes m_Button and bounds every loop over it, so a new button needs an index below this
	 * count.
	 */
	final private int BUTTON_SIZE = 10;

	/**
	 * Number of machines on the scroll, which sizes the per-machine arrays; DrawMachineList still
	 * addresses indexes 0 and 1 directly.
	 */
	private final int GOTCHA_SIZE = 2;
	/**
	 * Each frame of the appear effect is held for this many ticks, so an 8-frame clip takes 24
	 * ticks.
	 */
	private final int APPEAR_DELAY = 3;

	int m_State;
	/**
	 * Per machine, the trance counter climbs to the last trance frame while focused and falls back
	 * to 0 when not; the wait loop only advances once that counter is 0.
	 */
	int[] m_iAnimationState = new int[GOTCHA_SIZE];
	int[] m_iAnimationFrameWait = new int[GOTCHA_SIZE];
	int[] m_iAnimationFrameTrance = new int[GOTCHA_SIZE];

	int m_AnimationState;
	/**
	 * Frame counter shared by the idle lever loop, the opening mouth and each egg open; the first
	 * two draw it halved, so they run at half speed.
	 */
	int m_iAnimationFrameLeverPull;
	/**
	 * Set true in keyUp and false in keyDown.
	 */
	boolean m_KeyInputState;

	FocusScroll m_Scroll = new FocusScroll();

	/**
	 * keyUse clamps this to 0..162, and reaching 150 fires the draw request.
	 */
	int m_LeverPos; // 게이지 바 포지션
	int m_SelectLever; // -1 레버 중지 , 0 왼쪽레버클릭 , 1 오른쪽레버클릭
	/**
	 * Last touch position, which keyUse uses to turn finger moves into lever deltas.
	 */
	int m_KeyX, m_KeyY;

	// -- 스프라이트
	TSprite m_SptGotchaBg = new TSprite();
	TSprite m_SptBgGotcha = new TSprite();
	TSprite m_SptGotcha = new TSprite();
	TSprite m_SptMileage = new TSprite();
	TSprite m_SptSeed = new TSprite();
	TSprite m_SptGotchaElf1 = new TSprite();
	TSprite m_SptGotchaElf2 = new TSprite();
	TSprite m_SprGotchaElf3 = new TSprite();
	TSprite m_SptGotchacrp1 = new TSprite();
	TSprite m_SptGotchaobj1 = new TSprite();
	TSprite m_SptCardLight = new TSprite();
	TSprite m_SptShareFb = new TSprite();
	TSprite m_SprCom = new TSprite();
	TSprite m_SprPopupCommon = new TSprite();

	// -- 애니메이션
	TAni m_AniGotchaBg = new TAni();
	TAni m_AniGotcha = new TAni();
	TAni m_AniSeed = new TAni();
	TAni m_AniGotchaGoldEffect = new TAni();
	TAni m_AniGotchaSilverEffect = new TAni();
	TAni m_AniGotchaGoldMachineWait = new TAni();
	TAni m_AniGotchaGoldMachineTrance = new TAni();
	TAni m_AniGotchaSilverMachineWait = new TAni();
	TAni m_AniGotchaSilverMachineTrance = new TAni();
	TAni m_AniSeedDrop = new TAni();
	TAni m_AniCardLight = new TAni();
	TAni m_AniShareFb = new TAni();

	/**
	 * Set in keyUp: 0 is a silver single, 1 a silver ten, 2 a gold single and 3 a gold ten. It is
	 * sent with the request, and values 1 and 3 add an extra loop layer during EGG_OUT.
	 */
	int m_GachaBoxType;
	/**
	 * Set in keyUp: 2 is a free draw, 1 uses a ticket and 0 pays; ten-draws always use 0.
	 */
	int m_GachaPayType;
	/**
	 * Item ids from the server, up to 11. A zero id is an empty slot, and the skip and egg-open
	 * logic treat the first zero as the end of the list.
	 */
	short[] m_sGachaItemRecv = new short[11];
	/**
	 * Set by RecvGachaItem and cleared by SetState; MOUSE_OPEN_RESERVE will not advance until it
	 * is true.
	 */
	boolean m_bGachaItemRecv;
	/**
	 * Holds the lever's vertical offset: dragging writes it directly, and after the threshold it
	 * plays from the pull position back to 0.
	 */
	Interpolation m_Interpolation = new Interpolation();

	/**
	 * Random drop variant 0..4 for each capsule, chosen when the items arrive.
	 */
	int[] m_EggOutAniAction = new int[11];
	int[] m_EggOutAniFrame = new int[11];
	int m_EggOutCount;
	int m_EggOpenAniFrame;
	/**
	 * Index of the egg being opened; once the list shows, it holds the number of items, which
	 * picks the list layout.
	 */
	int m_EggOpenCount;
	/**
	 * Counts sway passes; each egg sways twice before it opens.
	 */
	int m_SwayCount;

	/**
	 * Built from the received ids so rarity can be read and the item drawn.
	 */
	ItemInfo[] m_EggItemInfo = new ItemInfo[11];
	Button[] m_Button = new Button[BUTTON_SIZE];

	/**
	 * Focus index from the previous tick, used to play the drag sound once per focus change.
	 */
	int m_Select;
	/**
	 * Started by SetState; while true, the lever screen plays only the appear effect.
	 */
	boolean m_bAppear = false;
	int m_iAppearFrame = 0;
	/**
	 * Counted in update during EGG_OUT; it drives the looping layer 9 shown for ten-draws.
	 */
	int m_iEggOutFrame = 0;

	// -- 마일리지 정보
	WidgetNode m_MileageWidget = new WidgetNode();
	WidgetItem[] m_MileageItem = new WidgetItem[3];
	WidgetAni[] m_MileageCompleteAni = new WidgetAni[3]; // 완료모션
	WidgetAni[] m_MileageRecvAni = new WidgetAni[3]; // 완료가능모션
	WidgetButton[] m_MileageItemButton = new WidgetButton[3]; // 버튼
	WidgetText m_MyMileageText = new WidgetText(); // 텍스트
	WidgetText[] m_MileageItemNum = new WidgetText[3]; // 텍스트
	WidgetSprite m_MileageStick = new WidgetSprite();

	WidgetItem m_WidgetItem = new WidgetItem();
	/**
	 * The three mileage thresholds in order. Index 2 is treated as the top: it is the bar's
	 * maximum and the cap on m_MileageMyCount.
	 */
	int[] m_MileageNum = new int[3];
	int[] m_MileageID = new int[3];
	int[] m_MileageItemID = new int[3];
	int[] m_Mileagecount = new int[3];
	/**
	 * Nonzero means that threshold's reward was already taken.
	 */
	int[] m_MileageMyRewardState = new int[3];
	int m_MileageMyCount;

	/**
	 * Gold gives a free draw when its timer has ended. Silver also needs m_FreeSilverCount above
	 * 0.
	 */
	WidgetTime m_GoldFreeTime = new WidgetTime();
	WidgetTime m_SilverFreeTime = new WidgetTime();
	int m_FreeSilverCount;
	int m_FreeSilverMax;

	// --- Share
	boolean m_ShareState;

	int m_TipAniFrame = 0;
	int m_FreeGotchaAniFrame = 0;

	/**
	 * Opens the 60-second window for the continuous-draw offer on a single gold result.
	 */
	D_Day m_D_Day = new D_Day();
	/**
	 * Guards LoadData and ReleaseData so assets load and free once per cycle.
	 */
	boolean m_bLoad = false;

	/**
	 * Resets the screen to the machine list with gold focused, sets the scroll and button hit
	 * boxes, and loads assets. The ItemInfo slots are created after LoadData, and DrawLeverPull
	 * needs them before it reads any item.
	 */
	void init()
	{
		GameState.g_gameCommonUI.init();
		m_State = STATE_COMMON;
		m_AnimationState = ANIMATION_STATE_NONE;

		// Two objects 438 px wide that scroll only sideways; focus starts on the gold machine.
		m_Scroll.SetField(18, 144, 1263, 703);
		m_Scroll.SetObjectWidth(438);
		m_Scroll.SetObjectHeight(200);
		m_Scroll.SetObjectBoundary(0, 0);
		m_Scroll.SetObjectNum(2, 1, 2);
		m_Scroll.SetWidthScrol(true);
		m_Scroll.SetHeightScrol(false);
		m_Scroll.Init();
		m_Scroll.SetFocusIndex(0);

		for (int i = 0; i < BUTTON_SIZE; i++)
			m_Button[i] = new Button();

		// BUTTON_SCREEN covers the whole scroll field, so a press anywhere starts a drag unless it
		// hits a buy button. The lever boxes overlap the buy boxes, and m_State decides which of
		// them counts.
		Lib.ButtonSet(m_Button[BUTTON_SCREEN], 18, 144, 1263, 703);
		Lib.ButtonSet(m_Button[BUTTON_ONE_BUY], 388, 361, 546, 519);
		Lib.ButtonSet(m_Button[BUTTON_TEN_BUY], 735, 361, 893, 519);
		Lib.ButtonSet(m_Button[BUTTON_LEFT_LEVER], 330, 338, 484, 530);
		Lib.ButtonSet(m_Button[BUTTON_RIGHT_LEVER], 783, 338, 937, 530);
		Lib.ButtonSet(m_Button[BUTTON_SKIP], 1109, 20, 1259, 72);
		Lib.ButtonSet(m_Button[BUTTON_LIST_OK], 555, 603, 725, 679);
		Lib.ButtonSet(m_Button[BUTTON_CANCEL], 1095, 18, 1265, 94);
		Lib.ButtonSet(m_Button[BUTTON_SHARE], 761, 612, 931, 670);
		Lib.ButtonSet(m_Button[BUTTON_CONTINUOUS], 55, 591, 307, 691);

		LoadData();

		for (int i = 0; i < GOTCHA_SIZE; i++) {
			m_iAnimationFrameWait[i] = 0;
			m_iAnimationFrameTrance[i] = 0;
		}

		for (int i = 0; i < 11; i++)
			m_EggItemInfo[i] = new ItemInfo();

		// ---------------------------------------------------------------
		m_iAnimationFrameTrance[0] = m_AniGotchaGoldMachineTrance.GetFrameNumber(0) - 1;
		m_iAnimationState[0] = ANIMATION_STATE_MACHINE_TRANCE;
		m_iAnimationFrameTrance[1] = 0;
		m_iAnimationState[1] = ANIMATION_STATE_MACHINE_WAIT;
		m_iAnimationFrameLeverPull = 0;
		m_KeyInputState = false;
		m_bGachaItemRecv = false;
		m_Select = 0;
		m_bAppear = false;
		m_iAppearFrame = 0;
		m_iEggOutFrame = 0;
		m_ShareState = false;

		Define.PakegePopupCheck();
	}

	/**
	 * Advances the per-frame counters, keeps the mileage widget in step with the latest server
	 * values, and sends a share count once per rare result.
	 */
	void update()
	{
		GameState.g_gameCommonUI.update();

		m_Scroll.Update();

		// A machine in WAIT first rewinds its trance counter one frame per tick, then loops the
		// wait clip. Any other state plays trance forward and holds on its last frame. Both
		// machines take their lengths from the gold clips.
		for (int i = 0; i < GOTCHA_SIZE; i++) {
			if (m_iAnimationState[i] == ANIMATION_STATE_MACHINE_WAIT) {
				if (m_iAnimationFrameTrance[i] != 0) {
					m_iAnimationFrameTrance[i] -= 1;
				}
				else {
					m_iAnimationFrameWait[i] += 1;
					if (m_AniGotchaGoldMachineWait.GetFrameNumber(0) <= m_iAnimationFrameWait[i]) {
						m_iAnimationFrameWait[i] = 0;
					}
				}
			}
			else {
				if ((m_AniGotchaGoldMachineTrance.GetFrameNumber(0) - 1) > m_iAnimationFrameTrance[i]) {
					m_iAnimationFrameTrance[i] += 1;
				}
			}
		}

		if (m_Interpolation.IsPlay() == false) {
			m_Interpolation.Update();
		}

		int Value = m_Scroll.GetFocusIndex();
		if (m_Select != Value) {
			GameState.g_SpriteManager.PlaySound("sound_ui_drag", false);
		}

		m_Select = Value;

		// Runs for frames times APPEAR_DELAY ticks: with 8 frames it counts 0..23, then clears.
		// The length comes from the silver clip, and DrawLeverPull wraps with modulo, so the gold
		// clip still gets a valid frame.
		if (m_bAppear) {
			int iAniFrame = m_AniGotchaSilverEffect.GetFrameNumber(8);
			if (m_iAppearFrame < (iAniFrame * APPEAR_DELAY) - 1)
				m_iAppearFrame++;
			else {
				m_bAppear = false;
				m_iAppearFrame = 0;
			}
		}

		if (m_AnimationState == ANIMATION_STATE_EGG_OUT) {
			m_iEggOutFrame++;
		}

		// Pushes the three thresholds into the widgets each tick; a taken reward shows its
		// complete animation and stops its claim animation.
		for (int i = 0; i < 3; i++) {

			// -- 마일리지 아이템 세팅
			m_MileageItemNum[i].SetText(m_MileageNum[i]);
			m_MileageItem[i].SetItemId(m_MileageItemID[i]);
			m_MileageItem[i].SetItemCount(m_Mileagecount[i]);

			// -- 마일리지 달성했는지 여부
			if (m_MileageMyRewardState[i] == 0) {
				m_MileageCompleteAni[i].SetVitalize(false);
			}
			else {
				m_MileageCompleteAni[i].SetVitalize(true);
				m_MileageRecvAni[i].Stop();
			}
		}
		m_MyMileageText.SetText(m_MileageMyCount);
		// Bar fill is the player's count over the top threshold; 30 of 60 gives 0.5.
		// SetMileageMyCount caps the count, so the fill never passes 1. Until index 2 is set the
		// divisor is 0, and float division then gives NaN or infinity rather than throwing.
		m_MileageStick.SetDrawWidthPercent((float)m_MileageMyCount / m_MileageNum[2] * 1.0f);

		// A threshold that is reached but not taken plays its claim animation. keyUp reads that
		// animation's IsPlay to choose between claiming and showing the tip popup, so it acts as
		// the claimable flag.
		if (m_MileageNum[0] <= m_MileageMyCount) {
			if (!m_MileageCompleteAni[0].GetVitalize()) {
				if (!m_MileageRecvAni[0].IsPlay()) {
					m_MileageRecvAni[0].Play();
				}
			}
			else {
				m_MileageRecvAni[0].Stop();
			}
		}
		else {
			m_MileageRecvAni[0].Stop();
		}

		if (m_MileageNum[1] <= m_MileageMyCount) {
			if (!m_MileageCompleteAni[1].GetVitalize()) {
				if (!m_MileageRecvAni[1].IsPlay()) {
					m_MileageRecvAni[1].Play();
				}
			}
			else {
				m_MileageRecvAni[1].Stop();
			}
		}
		else {
			m_MileageRecvAni[1].Stop();
		}

		if (m_MileageNum[2] <= m_MileageMyCount) {
			if (!m_MileageCompleteAni[2].GetVitalize()) {
				if (!m_MileageRecvAni[2].IsPlay()) {
					m_MileageRecvAni[2].Play();
				}
			}
			else {
				m_MileageRecvAni[2].Stop();
			}
		}
		else {
			m_MileageRecvAni[2].Stop();
		}

		m_MileageWidget.Update();

		// Sends the share count once when the result list shows a rare item and the player is
		// logged in. SetState sets g_bShareButon true, so the request also waits for that flag to
		// be cleared.
		if (m_State == STATE_LEVER_PULL) {

			if (m_AnimationState == ANIMATION_STATE_EGG_LIST) {
				if (m_ShareState && FacebookManager.IsLogIn() && Define.g_bShareButon == false) {
					TClientNetwork.SendFacebookShareCountReq();
					m_ShareState = false;
				}
			}
		}

		// 팁
		m_TipAniFrame += 1;
		if (m_TipAniFrame >= m_AniGotcha.GetFrameNumber(8)) {
			m_TipAniFrame = 0;
		}

		m_FreeGotchaAniFrame += 1;
		if (m_FreeGotchaAniFrame >= m_AniGotchaGoldMachineTrance.GetFrameNumber(6)) {
			m_FreeGotchaAniFrame = 0;
		}
	}

	/**
	 * Draws the shared background, the common UI and the screen title first, then the view for
	 * m_State.
	 */
	void draw()
	{
		GameState.g_gameCommonUI.drawBaekground();

		GameState.g_gameCommonUI.draw();

		Lib.GAniFrameDraw(m_AniGotcha, 0, 0, 0, 0, 255, 1.0f, 0, false);

		Lib.ExStringDraw(Define.g_TextData[1228], 139, 96, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0,
				8, 29);

		switch (m_State) {
			case STATE_COMMON :
			{
				DrawMachineList();
			}
				break;
			case STATE_LEVER_PULL :
			{
				DrawLeverPull();
			}
				break;
		}
	}

	/**
	 * Draws both machines at their scroll positions, sized by distance from the centre, and shows
	 * buy buttons, prices and free-draw info only on a fully opened machine.
	 */
	void DrawMachineList()
	{
		int Y = 666;
		int CenterX = m_Scroll.GetCenterField();

		int Index = 0;

		// The tip panel sits 640 px to the left of the gold machine, so it scrolls with it.
		int X = m_Scroll.GetObjPosX(Index) - 640;
		Lib.GAniFrameDraw(m_AniGotcha, X, 0, 8, m_TipAniFrame, 255, 1.0f, 0, false);
		Lib.ExStringDraw(Define.g_TextData[1337], X + 153, 390, TSystem.RGBAToColor(255, 255, 255, 128), 1.0f,
				0, 8, 25);

		X = m_Scroll.GetObjPosX(Index);
		int OutX = CenterX - X;
		// Distance from the centre, clamped to 200 and scaled to 0..1. Machine scale is 1.1 minus
		// 0.2 times that: 1.1 at the centre, 1.0 at 100 px off and 0.9 at 200 px or more.
		float ScaleX = Math.min(Math.abs(OutX), 200) / 200.0f;

		// While the gold machine is idle its mileage buttons are switched off; they turn on, and
		// the widget draws, only when it is opening or open.
		if (m_iAnimationState[Index] == ANIMATION_STATE_MACHINE_WAIT && m_iAnimationFrameTrance[Index] == 0) {
			Lib.GAniFrameDraw(m_AniGotchaGoldMachineWait, X, Y, 0, m_iAnimationFrameWait[Index], 255,
					1.1f - (0.2f * ScaleX), 0, false);
			m_MileageItemButton[0].SetVitalize(false);
			m_MileageItemButton[1].SetVitalize(false);
			m_MileageItemButton[2].SetVitalize(false);

		}
		else {
			m_MileageItemButton[0].SetVitalize(true);
			m_MileageItemButton[1].SetVitalize(true);
			m_MileageItemButton[2].SetVitalize(true);

			Lib.GAniFrameDraw(m_AniGotchaGoldMachineTrance, X, Y, 0, m_iAnimationFrameTrance[Index], 255,
					1.1f - (0.2f * ScaleX), 0, false);

			// -- 버튼
			if (m_iAnimationFrameTrance[Index] == m_AniGotchaGoldMachineTrance.GetFrameNumber(0) - 1) {

				// -- 버튼
				Lib.GAniFrameDraw(m_AniGotchaGoldMachineTrance, X, Y, 2, m_Button[BUTTON_ONE_BUY].m_Press, 255,
						1.0f - (0.2f * ScaleX), 0, false);
				Lib.GAniFrameDraw(m_AniGotchaGoldMachineTrance, X, Y, 3, m_Button[BUTTON_TEN_BUY].m_Press, 255,
						1.0f - (0.2f * ScaleX), 0, false);

				// -- 비용
				GameState.g_gameCommonUI.DrawPay(X + 109, 456, 406);

				// When gold tickets remain, the ticket count replaces the single-draw price.
				// Ticket slot 1 is gold and slot 0 is silver.
				if (TGame.g_GameData.m_iTicket[1] != 0) {
					Lib.GAniFrameDraw(m_AniGotchaGoldMachineTrance, X, Y, 1, 0, 255, 1.0f, 0, false);
					Lib.ExStringDraw(TGame.g_GameData.m_iTicket[1], X - 130, 466,
							TSystem.RGBAToColor(255, 173, 93, 255), 1.0f, 0, 3, 21);

				}
				else {
					GameState.g_gameCommonUI.DrawPay(X - 238, 456, 404);
				}

				String Text = String.format(Define.g_TextData[750], 1);
				Lib.ExStringDraw(Text, X - 174, 421, TSystem.RGBAToColor(248, 185, 46, 255), 1.0f, 0,
						8, 45);

				Text = String.format(Define.g_TextData[750], 10);
				Lib.ExStringDraw(Text, X + 174, 421, TSystem.RGBAToColor(248, 185, 46, 255), 1.0f, 0,
						8, 45);

				Lib.ExStringDraw(Define.g_TextData[752], X + 235, 386, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
						0, 3, 20);
			}
			// -- 마일리지
			m_MileageWidget.Draw(0, 0, 1.0f);
		}

		Lib.GAniFrameDraw(m_AniGotchaGoldMachineTrance, X, Y, 4, 0, 255, 1.1f - (0.2f * ScaleX), 0, false);

		// -- 텍스트
		Lib.ExStringDraw(Define.g_TextData[754], X + 2, 635, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
				0, 8, 35);

		Lib.ExStringDraw(Define.g_TextData[756], X + 2, Y, TSystem.RGBAToColor(255, 229, 150, 255), 1.0f,
				0, 8, 20);

		// --------------------------------------------------------------------------
		Index++;

		X = m_Scroll.GetObjPosX(Index);
		ScaleX = Math.min(Math.abs(CenterX - X), 200) / 200.0f;

		if (m_iAnimationState[Index] == ANIMATION_STATE_MACHINE_WAIT && m_iAnimationFrameTrance[Index] == 0) {
			Lib.GAniFrameDraw(m_AniGotchaSilverMachineWait, X, Y, 0, m_iAnimationFrameWait[Index], 255,
					1.1f - (0.2f * ScaleX), 0, false);

		}
		else {
			Lib.GAniFrameDraw(m_AniGotchaSilverMachineTrance, X, Y, 0, m_iAnimationFrameTrance[Index], 255,
					1.1f - (0.2f * ScaleX), 0, false);

			// -- 버튼
			if (m_iAnimationFrameTrance[Index] == m_AniGotchaSilverMachineTrance.GetFrameNumber(0) - 1) {

				// -- 버튼
				Lib.GAniFrameDraw(m_AniGotchaSilverMachineTrance, X, Y, 2, m_Button[BUTTON_ONE_BUY].m_Press, 255,
						1.0f - (0.2f * ScaleX), 0, false);
				Lib.GAniFrameDraw(m_AniGotchaSilverMachineTrance, X, Y, 3, m_Button[BUTTON_TEN_BUY].m_Press, 255,
						1.0f - (0.2f * ScaleX), 0, false);

				// -- 비용
				GameState.g_gameCommonUI.DrawPay(X + 109, 456, 405);

				String Text = String.format(Define.g_TextData[750], 1);
				Lib.ExStringDraw(Text, X - 174, 421, TSystem.RGBAToColor(248, 185, 46, 255), 1.0f, 0,
						8, 45);

				Text = String.format(Define.g_TextData[750], 10);
				Lib.ExStringDraw(Text, X + 174, 421, TSystem.RGBAToColor(248, 185, 46, 255), 1.0f, 0,
						8, 45);

				// -- 무료 가챠
				if (TowerDefence.me.g_GameService != 10 && TowerDefence.me.g_GameLanguage != 2) { // 해당 서비스/언어는 무료가챠 X
					Lib.GAniFrameDraw(m_AniGotchaSilverMachineTrance, X, Y, 5, 0, 255, 1.0f, 0, false);
					Lib.ExStringDraw(Define.g_TextData[1338], X - 173, 313, TSystem.RGBAToColor(255, 255, 0, 255), 1.0f,
							0, 8, 20);

					// The count "left/max" shows when the timer has ended or no free draws remain;
					// otherwise the countdown shows.
					if (m_SilverFreeTime.m_D_Day.IsEnd() || m_FreeSilverCount == 0) {
						String CountText = String.format("%d/%d", m_FreeSilverCount, m_FreeSilverMax);
						Lib.ExStringDraw(CountText, X - 173, 336, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
								0, 8, 25);
					}
					else {
						m_SilverFreeTime.SetAlign(8);
						m_SilverFreeTime.Draw(X - 173, 336, 1.0f);
					}

					// A free draw is available here, so the highlight loop and free label replace
					// the price, matching the free choice in keyUp.
					if (m_SilverFreeTime.m_D_Day.IsEnd() && m_FreeSilverCount > 0) {
						Lib.GAniFrameDraw(m_AniGotchaSilverMachineTrance, X, Y, 5, 1, 255, 1.0f, 0, false);
						Lib.GAniFrameDraw(m_AniGotchaSilverMachineTrance, X, Y, 6, m_FreeGotchaAniFrame, 255, 1.0f, 0,
								false);
						Lib.ExStringDraw(Define.g_TextData[1338], X - 173, 466, TSystem.RGBAToColor(255, 255, 255, 255),
								1.0f, 0, 8, 25);

					}
					else {
						if (TGame.g_GameData.m_iTicket[0] != 0) {
							Lib.GAniFrameDraw(m_AniGotchaSilverMachineTrance, X, Y, 1, 0, 255, 1.0f, 0, false);
							Lib.ExStringDraw(TGame.g_GameData.m_iTicket[0], X - 130, 466,
									TSystem.RGBAToColor(255, 173, 93, 255), 1.0f, 0, 3, 21);

						}
						else {
							GameState.g_gameCommonUI.DrawPay(X - 238, 456, 403);
						}
					}

				}
				else {

					if (TGame.g_GameData.m_iTicket[0] != 0) {
						Lib.GAniFrameDraw(m_AniGotchaSilverMachineTrance, X, Y, 1, 0, 255, 1.0f, 0, false);
						Lib.ExStringDraw(TGame.g_GameData.m_iTicket[0], X - 130, 466,
								TSystem.RGBAToColor(255, 173, 93, 255), 1.0f, 0, 3, 21);

					}
					else {
						GameState.g_gameCommonUI.DrawPay(X - 238, 456, 403);
					}
				}
			}
		}

		Lib.GAniFrameDraw(m_AniGotchaSilverMachineTrance, X, Y, 4, 0, 255, 1.1f - (0.2f * ScaleX), 0, false);

		// -- 텍스트
		Lib.ExStringDraw(Define.g_TextData[753], X + 2, 635, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
				0, 8, 35);

		Lib.ExStringDraw(Define.g_TextData[755], X + 2, Y, TSystem.RGBAToColor(255, 229, 150, 255), 1.0f,
				0, 8, 20);
	}

	/**
	 * Draws the lever screen with the gold or silver effect clip, chosen by focus. The appear
	 * effect takes priority, then the idle lever loop; otherwise m_AnimationState decides, and
	 * each animation case moves to its next state here.
	 */
	void DrawLeverPull()
	{
		TAni GotchaEffect;
		if (m_Scroll.GetFocusIndex() == 0) {
			GotchaEffect = m_AniGotchaGoldEffect;
		}
		else {
			GotchaEffect = m_AniGotchaSilverEffect;
		}

		// -- 배경
		Lib.GAniFrameDraw(m_AniGotchaBg, 0, 0, 0, 0, 255, 1.0f, 0, false);

		if (m_bAppear) {
			int iAniFrame = GotchaEffect.GetFrameNumber(8);

			// Frame is the appear counter divided by APPEAR_DELAY and wrapped by the clip length;
			// a counter of 7 gives frame 2.
			Lib.GAniFrameDraw(GotchaEffect, 0, 0, 8, (m_iAppearFrame / APPEAR_DELAY) % iAniFrame,
					255, 1.0f, 0, false);
		}
		else if (m_SelectLever == -1) {
			// With no lever held, layer 0 loops at half speed: the counter runs to twice the frame
			// count, then wraps to 0.
			Lib.GAniFrameDraw(GotchaEffect, 0, 0, 0, m_iAnimationFrameLeverPull / 2, 255, 1.0f, 0, false);

			// 보이구있는 아이템
			Lib.GAniFrameDraw(m_AniGotchaBg, 0, 0, 1, 0, 255, 1.0f, 0, false);
			m_iAnimationFrameLeverPull++;

			if (GotchaEffect.GetFrameNumber(0) * 2 <= m_iAnimationFrameLeverPull) {
				m_iAnimationFrameLeverPull = 0;
			}

			// -- 캔슬 버튼
			Lib.GAniFrameDraw(m_AniGotchaBg, 0, 0, 4, m_Button[BUTTON_CANCEL].m_Press, 255, 1.0f, 0, false);
			Lib.ExStringDraw(Define.g_TextData[1199], 210, 430, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
					0, 8, 35);
			Lib.ExStringDraw(Define.g_TextData[1199], 1070, 430, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
					0, 8, 35);
			Lib.ExStringDraw(Define.g_TextData[788], 1177, 53, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
					0, 8, 35);
		}
		else {

			switch (m_AnimationState) {
				case ANIMATION_STATE_NONE :
					break;
				// The lever springs back until the item ids arrive. Each slot then gets a random
				// drop variant and its id copied in, and m_ShareState records whether any item has
				// rarity 4 or more. The break lets the lever keep drawing below.
				case ANIMATION_STATE_MOUSE_OPEN_RESERVE : // 뽑기를 위한
				{
					if (m_Interpolation.IsPlay() && m_bGachaItemRecv) {
						m_AnimationState = ANIMATION_STATE_MOUSE_OPEN;
						m_iAnimationFrameLeverPull = 0;
						m_ShareState = false;

						for (int i = 0; i < 11; i++) {
							m_EggOutAniFrame[i] = 0;
							m_EggOutAniAction[i] = Lib.RandomNext() % 5;
							m_EggItemInfo[i].m_sItemID = m_sGachaItemRecv[i];
							m_EggItemInfo[i].m_i64Index = 1;

							if (m_EggItemInfo[i].GetRarity() >= 4) {
								m_ShareState = true;
							}
						}
						GameState.g_SpriteManager.PlaySound("sound_ui_gacha", false);
					}
					break;
				}

				// Plays layer 6 at half speed, then moves to EGG_OUT. The return skips the lever
				// drawing from here through EGG_OPEN.
				case ANIMATION_STATE_MOUSE_OPEN : // 마우스 열리는 모션
				{
					Lib.GAniFrameDraw(GotchaEffect, 0, 0, 6, m_iAnimationFrameLeverPull / 2, 255, 1.0f, 0, false);
					m_iAnimationFrameLeverPull++;

					if (GotchaEffect.GetFrameNumber(6) * 2 <= m_iAnimationFrameLeverPull) {
						m_AnimationState = ANIMATION_STATE_EGG_OUT;
						m_iEggOutFrame = 0;
						m_iAnimationFrameLeverPull = 0;
						m_EggOutCount = 0;
					}
					Lib.GAniFrameDraw(m_AniGotchaBg, 0, 0, 2, 0, 255, 1.0f, 0, false);
					return;
				}

				// Holds the last mouth frame while capsules drop. Slots with id 0 are skipped.
				// Each capsule starts only once the slot before it reaches frame 7, so drops are
				// staggered by 7 ticks. The loop runs downward, so slot 0 draws on top.
				case ANIMATION_STATE_EGG_OUT : // 알이 쏟아지는 모션
				{
					Lib.GAniFrameDraw(GotchaEffect, 0, 0, 6, GotchaEffect.GetFrameNumber(6) - 1, 255,
							1.0f, 0, false);

					if (m_GachaBoxType == 1 || m_GachaBoxType == 3) {
						Lib.GAniFrameDraw(GotchaEffect, 0, 0, 9,
								m_iEggOutFrame % GotchaEffect.GetFrameNumber(9), 255, 1.0f, 0, false);
					}

					boolean END = true;

					for (int i = 10; i >= 0; i--) {
						if (m_sGachaItemRecv[i] != 0) {
							if (i == 0 || m_EggOutAniFrame[i - 1] >= 7) {

								if (m_EggOutAniFrame[i] == 0) {
									GameState.g_SpriteManager.PlaySound("sound_ui_capsule", false);
								}
								int Rarity = m_EggItemInfo[i].GetRarity();

								// Drop clip index is rarity times 5 plus the variant; rarity 2
								// with variant 3 plays clip 13. END stays true only when every
								// present capsule has finished.
								if (m_AniSeedDrop.GetFrameNumber((Rarity * 5) + m_EggOutAniAction[i]) > m_EggOutAniFrame[i]) {
									END = false;
									Lib.GAniFrameDraw(m_AniSeedDrop, 0, 0, m_EggOutAniAction[i] + (Rarity * 5),
											m_EggOutAniFrame[i], 255, 1.0f, 0, false);
									m_EggOutAniFrame[i] += 1;
								}
							}
						}
					}

					if (END) {
						m_AnimationState = ANIMATION_STATE_EGG_OPEN;
						m_iAnimationFrameLeverPull = 0;
						m_SwayCount = 0;
						m_EggOpenCount = 0;
						m_EggOpenAniFrame = 0;
						GameState.g_SpriteManager.PlaySound("sound_ui_shake", false);
					}

					Lib.GAniFrameDraw(m_AniGotchaBg, 0, 0, 2, 0, 255, 1.0f, 0, false);
					return;
				}

				// Opens eggs one at a time. Each sways twice with clip rarity*3+1, then opens with
				// clip rarity*3+2 over that clip's length plus 15 ticks. Tick 11 starts the
				// interpolation, tick 13 on shows the card light and, after light frame 5, the
				// item. Opening stops at slot 11 or the first zero id.
				case ANIMATION_STATE_EGG_OPEN : // 알 까지는 모션
				{
					if (m_EggOpenCount < 11 && m_sGachaItemRecv[m_EggOpenCount] != 0) {

						TAni EggEffect = m_AniSeed;

						int X = 640;
						int Y = 400;

						if (m_SwayCount < 2) {
							Lib.GAniFrameDraw(EggEffect, X, Y,
									(m_EggItemInfo[m_EggOpenCount].GetRarity() * 3) + 1,
									m_iAnimationFrameLeverPull, 255, 1.5f, 0, false);
						}
						else {
							if (m_iAnimationFrameLeverPull == 11) {
								m_Interpolation.Play();
							}
							if (EggEffect.GetFrameNumber(2) > m_iAnimationFrameLeverPull) {
								Lib.GAniFrameDraw(EggEffect, X, Y,
										(m_EggItemInfo[m_EggOpenCount].GetRarity() * 3) + 2,
										m_iAnimationFrameLeverPull, 255, 1.5f, 0, false);
							}
							if (m_iAnimationFrameLeverPull >= 13) {
								if (m_EggOpenAniFrame > 5) {
									m_WidgetItem.SetItemInfo(m_EggItemInfo[m_EggOpenCount]);
									m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
									m_WidgetItem.Draw(460, 172, 2.0f);
								}
								if ((m_AniCardLight.GetFrameNumber(0) - 1) > m_EggOpenAniFrame) {
									m_EggOpenAniFrame += 1;
									Lib.GAniFrameDraw(m_AniCardLight, X, Y, 0, m_EggOpenAniFrame, 255, 1.0f, 0,
											false);
								}
							}
						}
						m_iAnimationFrameLeverPull += 1;

						if (m_SwayCount < 2) {
							if (m_SwayCount == 0) {
								GameState.g_SpriteManager.PlaySound("sound_ui_shake", false);
							}
							// A sway pass ends at the length of clip 1 for every rarity. If clip 2
							// has 20 frames, each egg then takes 35 more ticks.
							if (EggEffect.GetFrameNumber(1) <= m_iAnimationFrameLeverPull) {
								m_iAnimationFrameLeverPull = 0;
								m_SwayCount += 1;
							}
						}
						else {

							if (15 == m_iAnimationFrameLeverPull) // 15프레임째에 여는 소리
							{
								GameState.g_SpriteManager.PlaySound("sound_ui_open", false);
							}

							if ((EggEffect.GetFrameNumber(2) + 15) <= m_iAnimationFrameLeverPull) {
								m_iAnimationFrameLeverPull = 0;
								m_EggOpenCount += 1;
								m_SwayCount = 0;
								m_EggOpenAniFrame = 0;
							}
						}

						Lib.GAniFrameDraw(m_AniGotchaBg, 0, 0, 2, 0, 255, 1.0f, 0, false);
						return;
					}
					else {
						// m_EggOpenCount now holds the number of items. The 60-second timer opens
						// the continuous offer.
						m_AnimationState = ANIMATION_STATE_EGG_LIST;
						GameState.g_SpriteManager.PlaySound("sound_ui_gachaend", false);

						m_D_Day.Init();
						m_D_Day.AddTargetSecond(60); // 60초 동안 가능
						m_D_Day.Start(D_Day.START.START_SECOND);
						return;
					}
				}
				case ANIMATION_STATE_EGG_LIST : // 확인 모션
				{
					// Layout depends on the item count. One item is drawn centred; 10 items go in
					// two rows of five. Any other count draws six slots starting at x 50, then
					// five more, which is eleven slots.
					if (m_EggOpenCount != 1) {
						if (m_EggOpenCount == 10) {
							int X = 150;
							int Y = 82;

							int Count = 0;

							for (int i = 0; i < 5; i++) {
								m_WidgetItem.SetItemInfo(m_EggItemInfo[Count]);
								m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
								m_WidgetItem.Draw(X, Y, 1.0f);
								Count += 1;
								X += 200;
							}

							X = 150;
							Y = 350;

							for (int i = 0; i < 5; i++) {
								m_WidgetItem.SetItemInfo(m_EggItemInfo[Count]);
								m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
								m_WidgetItem.Draw(X, Y, 1.0f);
								Count += 1;
								X += 200;
							}
						}
						else {
							int X = 50;
							int Y = 82;

							int Count = 0;

							for (int i = 0; i < 6; i++) {
								m_WidgetItem.SetItemInfo(m_EggItemInfo[Count]);
								m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
								m_WidgetItem.Draw(X, Y, 1.0f);
								Count += 1;
								X += 200;
							}

							X = 150;
							Y = 350;

							for (int i = 0; i < 5; i++) {
								m_WidgetItem.SetItemInfo(m_EggItemInfo[Count]);
								m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
								m_WidgetItem.Draw(X, Y, 1.0f);
								Count += 1;
								X += 200;
							}
						}
					}
					else {
						int X = 550;
						int Y = 246;

						m_WidgetItem.SetItemInfo(m_EggItemInfo[0]);
						m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
						m_WidgetItem.Draw(X, Y, 1.0f);

						// -- 연속가챠
						if (m_Scroll.GetFocusIndex() == 0 && m_D_Day.IsEnd() == false) {
							Lib.GAniFrameDraw(GotchaEffect, 0, 0, 11, m_Button[BUTTON_CONTINUOUS].m_Press, 255, 1.0f, 0,
									false);
							Lib.GAniFrameDraw(GotchaEffect, 0, 0, 12, 0, 255, 1.0f, 0, false);
							m_D_Day.Draw(217, 658, 8);
							Lib.ExStringDraw(Define.g_TextData[335], 215, 621, TSystem.RGBAToColor(255, 255, 255, 255),
									1.0f, 0, 8, 28);

							// Discount is the drop from shop item 404's price to 407's, as a
							// truncated percent; prices 300 and 270 give 10.
							int SaleValue = (int)(((Define.g_ShopItemData[404].m_fPay
									- Define.g_ShopItemData[407].m_fPay)
									/ Define.g_ShopItemData[404].m_fPay)
									* 100);
							String Text = String.format("%d%%%% SALE", SaleValue);
							Lib.ExStringDraw(Text, 110, 575, TSystem.RGBAToColor(105, 0, 0, 255), 1.0f,
									0, 8, 20);

							Text = String.format("X%d", (int)Define.g_ShopItemData[407].m_fPay);
							Lib.ExStringDraw(Text, 111, 659, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
									0, 8, 28);
						}
					}

					// -- 리스트 OK
					Lib.GAniFrameDraw(m_AniGotchaBg, 0, 0, 3, m_Button[BUTTON_LIST_OK].m_Press, 255, 1.0f, 0, false);
					Lib.ExStringDraw(Define.g_TextData[787], 640, 640, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
							0, 8, 35);

					// -- share
					if (m_ShareState && FacebookManager.IsLogIn()) {
						Lib.GAniFrameDraw(m_AniShareFb, 761, 612, 0, m_Button[BUTTON_SHARE].m_Press, 255, 1.0f, 0,
								false);
						Lib.ExStringDraw(Define.g_TextData[1309], 872, 640, TSystem.RGBAToColor(255, 255, 255, 255),
								1.0f, 0, 8, 25);
					}
					return;
				}
				default :
					return;
			}

			// -- 레버 (대기 / 뽑기 대기 상태)
			int LeftY = 0;
			int RightY = 0;

			if (m_SelectLever == 0) {
				LeftY = m_Interpolation.GetPresent();
			}
			else {
				RightY = m_Interpolation.GetPresent();
			}
			// -- 레버
			if (m_Interpolation.IsPlay() == false && m_AnimationState == ANIMATION_STATE_NONE) {
				m_SelectLever = -1;
			}

			Lib.GAniFrameDraw(GotchaEffect, 0, LeftY, 3, 0, 255, 1.0f, 0, false); // 레버줄
			Lib.GAniFrameDraw(GotchaEffect, 0, RightY, 5, 0, 255, 1.0f, 0, false); // 레버줄

			// 보이구있는 아이템
			Lib.GAniFrameDraw(GotchaEffect, 0, 0, 1, 0, 255, 1.0f, 0, false);

			Lib.GAniFrameDraw(GotchaEffect, 0, LeftY, 2, 0, 255, 1.0f, 0, false); // 레버
			Lib.GAniFrameDraw(GotchaEffect, 0, RightY, 4, 0, 255, 1.0f, 0, false); // 레버

			// -- 캔슬 버튼
			Lib.GAniFrameDraw(m_AniGotchaBg, 0, 0, 4, m_Button[BUTTON_CANCEL].m_Press, 255, 1.0f, 0, false);
			Lib.ExStringDraw(Define.g_TextData[788], 1177, 53, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f,
					0, 8, 35);
		}
	}

	/**
	 * Handles releases: it opens the focused machine, starts buys, claims mileage and steps the
	 * lever screen. At the end it clears every press flag, so each press acts once.
	 */
	void keyUp(int iX, int iY)
	{
		m_KeyInputState = true;

		switch (m_State) {
			case STATE_COMMON :
			{
				GameState.g_gameCommonUI.keyUp(iX, iY);

				m_Scroll.KeyUp(iX, iY);

				// The focused machine opens, playing the select sound only if it was not already
				// opening; the other closes.
				for (int i = 0; i < GOTCHA_SIZE; i++) {
					if (m_Scroll.GetFocusIndex() == i) {
						if (m_iAnimationState[i] != ANIMATION_STATE_MACHINE_TRANCE) {
							GameState.g_SpriteManager.PlaySound("sound_ui_select", false);
						}
						m_iAnimationState[i] = ANIMATION_STATE_MACHINE_TRANCE;
					}
					else {
						m_iAnimationState[i] = ANIMATION_STATE_MACHINE_WAIT;
					}
				}

				// Gold pays free when its timer has ended, else by ticket, else with currency.
				// Silver pays free only with its timer ended and a count left. PayCheck runs only
				// when the relevant ticket count is 0, and a failed check returns without
				// switching screens.
				if (m_Button[BUTTON_ONE_BUY].m_Press == 1) {

					if (m_Scroll.GetFocusIndex() == 0) {
						m_GachaBoxType = 2;
						if (m_GoldFreeTime.m_D_Day.IsEnd()) {
							m_GachaPayType = 2;
						}
						else {
							if (TGame.g_GameData.m_iTicket[1] > 0) {
								m_GachaPayType = 1;
							}
							else {
								m_GachaPayType = 0;
							}
						}

						if (TGame.g_GameData.m_iTicket[1] == 0
								&& !GameState.g_gamePopup.PayCheck(1, (int)Define.g_ShopItemData[404].m_fPay)) {
							return;
						}
					}
					else {
						if (m_SilverFreeTime.m_D_Day.IsEnd() && m_FreeSilverCount > 0) {
							m_GachaPayType = 2;
						}
						else if (TGame.g_GameData.m_iTicket[0] > 0) {
							m_GachaPayType = 1;
						}
						else {
							m_GachaPayType = 0;
						}

						m_GachaBoxType = 0;
						if (TGame.g_GameData.m_iTicket[0] == 0
								&& !GameState.g_gamePopup.PayCheck(0, (int)Define.g_ShopItemData[403].m_fPay)) {
							return;
						}
					}
					SetState(STATE_LEVER_PULL);
					GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
					GameState.g_SpriteManager.PlayFx("sound_fx_bush", false);
				}

				// Ten-draws ignore free draws and tickets, and always pass their price through
				// PayCheck.
				if (m_Button[BUTTON_TEN_BUY].m_Press == 1) {
					if (m_Scroll.GetFocusIndex() == 0) {
						m_GachaBoxType = 3;

						if (!GameState.g_gamePopup.PayCheck(1, (int)Define.g_ShopItemData[406].m_fPay)) {
							return;
						}
					}
					else {
						m_GachaBoxType = 1;

						if (!GameState.g_gamePopup.PayCheck(0, (int)Define.g_ShopItemData[405].m_fPay)) {
							return;
						}
					}
					m_GachaPayType = 0; // 무료 없음
					SetState(STATE_LEVER_PULL);
					GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
					GameState.g_SpriteManager.PlayFx("sound_fx_bush", false);
				}

				// -- 마일리지 보상 획득
				if (m_MileageItemButton[0].GetPress() == 1) {
					if (m_MileageRecvAni[0].IsPlay()) {
						TClientNetwork.SendGachaCountRewardReq(m_MileageID[0]);
					}
					else {

						GameState.g_SpriteManager.AddPopup(new Popup_Heropiece_Tip());
					}
				}

				if (m_MileageItemButton[1].GetPress() == 1) {
					if (m_MileageRecvAni[1].IsPlay()) {
						TClientNetwork.SendGachaCountRewardReq(m_MileageID[1]);
					}
					else {

						GameState.g_SpriteManager.AddPopup(new Popup_Heropiece_Tip());
					}
				}

				if (m_MileageItemButton[2].GetPress() == 1) {
					if (m_MileageRecvAni[2].IsPlay()) {
						TClientNetwork.SendGachaCountRewardReq(m_MileageID[2]);
					}
					else {

						GameState.g_SpriteManager.AddPopup(new Popup_Heropiece_Tip());
					}
				}

				m_MileageWidget.KeyUp(iX, iY);

				break;
			}
			case STATE_LEVER_PULL :
			{

				switch (m_AnimationState) {
					case ANIMATION_STATE_NONE :
					// Cancel works only before the capsules drop and outside the tutorial.
					case ANIMATION_STATE_MOUSE_OPEN_RESERVE : {

						if (!TGame.g_GamePlayData.m_bTutorial) {
							if (m_Button[BUTTON_CANCEL].m_Press == 1) {
								SetState(STATE_COMMON);
								GameState.g_SpriteManager.PlaySound("sound_ui_xbutton", false);
							}
						}
						break;
					}
					case ANIMATION_STATE_MOUSE_OPEN :
					case ANIMATION_STATE_EGG_OUT :
					case ANIMATION_STATE_EGG_OPEN : {

						// Skip counts leading nonzero ids into m_EggOpenCount, stops the sequence
						// sounds and jumps to the list with the same 60-second timer that EGG_OPEN
						// starts.
						if (m_Button[BUTTON_SKIP].m_Press == 1) {
							m_EggOpenCount = 0;
							for (int i = 0; i < 11; i++) {
								if (m_sGachaItemRecv[i] != 0) {
									m_EggOpenCount += 1;
								}
								else {
									break;
								}
							}

							m_AnimationState = ANIMATION_STATE_EGG_LIST;
							GameState.g_SpriteManager.SoundStopFx("sound_ui_shake");
							GameState.g_SpriteManager.SoundStopFx("sound_ui_open");
							GameState.g_SpriteManager.SoundStopFx("sound_ui_gacha");
							GameState.g_SpriteManager.SoundStopFx("sound_ui_capsule");

							GameState.g_SpriteManager.PlaySound("sound_ui_gachaend", false);

							m_D_Day.Init();
							m_D_Day.AddTargetSecond(60); // 60초 동안 가능
							m_D_Day.Start(D_Day.START.START_SECOND);
						}
						break;
					}
					case ANIMATION_STATE_EGG_LIST : {

						// Returns to the list by setting fields directly rather than through
						// SetState, so lever values and the appear effect are left as they are.
						if (m_Button[BUTTON_LIST_OK].m_Press == 1) {
							m_State = STATE_COMMON;
							m_AnimationState = ANIMATION_STATE_NONE;

							if (Define.GetOpenContents(7, -1) != -1) {
								BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
								Popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
								Popup.SetTextIndex(1326);
							}
						}

						// Opens a pay popup for shop item 407 under the same conditions that draw
						// the offer.
						if (!m_D_Day.IsEnd() && m_Button[BUTTON_CONTINUOUS].m_Press == 1
								&& m_Scroll.GetFocusIndex() == 0 && m_EggOpenCount == 1) {

							BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
							Popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
							Popup.SetShopIndex(407);
						}

						if (m_Button[BUTTON_SHARE].m_Press == 1) {
							if (m_ShareState && FacebookManager.IsLogIn()) {
								ClearRenderer.FacebookPicturePosting();
							}
						}
						break;
					}

					default :
						break;
				}

				break;
			}
		}

		for (int i = 0; i < BUTTON_SIZE; i++)
			m_Button[i].m_Press = 0;
	}

	/**
	 * Tracks dragging. Buttons are re-checked only while pressed, so sliding off one drops its
	 * press. It also drives the lever drag.
	 */
	void keyUse(int iX, int iY)
	{
		GameState.g_gameCommonUI.keyUse(iX, iY);

		for (int i = 0; i < BUTTON_SIZE; i++)
			if (m_Button[i].m_Press != 0)
				Lib.ButtonCheck(m_Button[i], iX, iY);

		m_MileageWidget.KeyUse(iX, iY);

		switch (m_State) {
			case STATE_LEVER_PULL :
			{
				// Adds the vertical finger move to the lever and clamps it to 0..162. From 140, a
				// 15 px drag gives 155, which is at least 150, so the state becomes RESERVE. The
				// request is sent outside the tutorial, and the lever springs from 155 back to 0.
				// After that this branch no longer runs.
				if (m_AnimationState == ANIMATION_STATE_NONE && m_SelectLever != -1) {
					m_LeverPos += iY - m_KeyY;
					m_LeverPos = Math.max(0, m_LeverPos);
					m_LeverPos = Math.min(162, m_LeverPos);
					m_Interpolation.SetPresent(m_LeverPos);

					if (m_LeverPos >= 150) // 레버를 거의 끝까지 당겼을 때
					{
						m_AnimationState = ANIMATION_STATE_MOUSE_OPEN_RESERVE;
						if (!TGame.g_GamePlayData.m_bTutorial) {
							TClientNetwork.SendGachaBox140812Req((short)m_GachaBoxType, m_GachaPayType);
						}
						m_Interpolation.SetStart(m_LeverPos);
						m_Interpolation.SetEnd(0);
						m_Interpolation.Play();
					}
				}
				break;
			}
			default :
				break;
		}

		m_Scroll.KeyUse(iX, iY);

		m_KeyX = iX;
		m_KeyY = iY;
	}

	/**
	 * A press hit-tests every button only while m_AnimationState is NONE. During the sequence,
	 * only skip, list OK, share and continuous are checked.
	 */
	void keyDown(int iX, int iY)
	{
		m_KeyInputState = false;

		// Cancel stays usable until the lever pull has sent the draw request.
		if (m_AnimationState == ANIMATION_STATE_NONE) {
			Lib.ButtonCheck(m_Button[BUTTON_CANCEL], iX, iY);
		}

		if (m_AnimationState == ANIMATION_STATE_NONE) {
			for (int i = 0; i < BUTTON_SIZE; i++)
				Lib.ButtonCheck(m_Button[i], iX, iY);

			m_KeyX = iX;
			m_KeyY = iY;

			switch (m_State) {
				case STATE_COMMON :
				{
					GameState.g_gameCommonUI.keyDown(iX, iY);

					// A drag starts only if the press missed both buy buttons. Both machines close
					// while dragging, and keyUp reopens the focused one.
					if (m_Button[BUTTON_ONE_BUY].m_Press != 1 && m_Button[BUTTON_TEN_BUY].m_Press != 1) {
						if (m_Button[BUTTON_SCREEN].m_Press == 1) {
							m_Scroll.KeyDown(iX, iY);

							for (int i = 0; i < GOTCHA_SIZE; i++) {
								m_iAnimationState[i] = ANIMATION_STATE_MACHINE_WAIT;
							}
						}
					}

					m_MileageWidget.KeyDown(iX, iY);

					break;
				}
				case STATE_LEVER_PULL :
				{
					// Grabbing a lever picks up from its current spring-back position and stops
					// the interpolation, so the drag continues without a jump.
					if (m_AnimationState == ANIMATION_STATE_NONE) {
						m_SelectLever = -1;

						if (m_Button[BUTTON_LEFT_LEVER].m_Press == 1) {
							m_SelectLever = 0;
							m_LeverPos = m_Interpolation.GetPresent();
							m_Interpolation.Stop();

							GameState.g_SpriteManager.PlaySound("sound_ui_chain", false);
						}

						if (m_Button[BUTTON_RIGHT_LEVER].m_Press == 1) {
							m_SelectLever = 1;
							m_LeverPos = m_Interpolation.GetPresent();
							m_Interpolation.Stop();

							GameState.g_SpriteManager.PlaySound("sound_ui_chain", false);
						}
					}

					break;
				}
			}
		}
		else {
			// -- SKIP
			Lib.ButtonCheck(m_Button[BUTTON_SKIP], iX, iY);

			// -- LIST OK
			Lib.ButtonCheck(m_Button[BUTTON_LIST_OK], iX, iY);

			// -- SHARE
			Lib.ButtonCheck(m_Button[BUTTON_SHARE], iX, iY);

			Lib.ButtonCheck(m_Button[BUTTON_CONTINUOUS], iX, iY);
		}
	}

	/**
	 * Looks up each sprite by name, then binds each animation to up to three of those sprites. The
	 * mileage widget loads last from its layout file.
	 */
	void LoadData() {
		if (m_bLoad == false) {
			m_bLoad = true;

			// -- 툴로부터 로드
            m_SptGotchaBg = GameState.g_SpriteManager.GetSprite("gotcha_bg");
			m_SptBgGotcha = GameState.g_SpriteManager.GetSprite("ui_bg_gotcha");
			m_SptGotcha = GameState.g_SpriteManager.GetSprite("ui_gotcha");
			m_SptMileage = GameState.g_SpriteManager.GetSprite("ui_gotcha_mileage");
			m_SptSeed = GameState.g_SpriteManager.GetSprite("elf_seed");
			m_SptGotchaElf1 = GameState.g_SpriteManager.GetSprite("gotcha_eft_1"); // 황금 기계
			m_SptGotchaElf2 = GameState.g_SpriteManager.GetSprite("gotcha_eft_2"); // 은색 기계
			m_SprGotchaElf3 = GameState.g_SpriteManager.GetSprite("gotcha_eft_3"); // 공용
			m_SptGotchacrp1 = GameState.g_SpriteManager.GetSprite("gotcha_crp_1");
			m_SptGotchaobj1 = GameState.g_SpriteManager.GetSprite("gotcha_obj_1");
			m_SptCardLight = GameState.g_SpriteManager.GetSprite("card_light");
			m_SptShareFb = GameState.g_SpriteManager.GetSprite("ui_share_fb");
			m_SprCom = GameState.g_SpriteManager.GetSprite("ui_cmn");
			m_SprPopupCommon = GameState.g_SpriteManager.GetSprite("ui_popup_common");

			Lib.AnxLoad(m_AniGotchaBg, m_SptBgGotcha, m_SptGotchaBg, m_SprPopupCommon, "ui", "ui_gotcha_bg");
			Lib.AnxLoad(m_AniGotcha, m_SptBgGotcha, m_SprCom, m_SptMileage, "ui", "ui_gotcha");
			Lib.AnxLoad(m_AniSeed, m_SptSeed, null, null, "ui", "elf_seed");
			Lib.AnxLoad(m_AniGotchaGoldEffect, m_SptGotchaElf1, m_SprGotchaElf3, null, "ui", "gotcha_gold_effect");
			Lib.AnxLoad(m_AniGotchaSilverEffect, m_SptGotchaElf2, m_SprGotchaElf3, null, "ui", "gotcha_silver_effect");
			Lib.AnxLoad(m_AniGotchaGoldMachineWait, m_SptGotchacrp1, m_SptGotchaobj1, null, "ui",
					"gotcha_gold_machine_wait");
			Lib.AnxLoad(m_AniGotchaGoldMachineTrance, m_SptGotchacrp1, m_SptGotchaobj1, null, "ui",
					"gotcha_gold_machine_trance");
			Lib.AnxLoad(m_AniGotchaSilverMachineWait, m_SptGotchacrp1, m_SptGotchaobj1, null, "ui",
					"gotcha_silver_machine_wait");
			Lib.AnxLoad(m_AniGotchaSilverMachineTrance, m_SptGotchacrp1, m_SptGotchaobj1, null, "ui",
					"gotcha_silver_machine_trance");
			Lib.AnxLoad(m_AniSeedDrop, m_SptSeed, null, null, "ui", "seed_drop");
			Lib.AnxLoad(m_AniCardLight, m_SptCardLight, null, null, "ui", "card_light");
			Lib.AnxLoad(m_AniShareFb, m_SptShareFb, m_SptShareFb, m_SptShareFb, "ui", "ui_share_fb");

			m_WidgetItem.LoadDate();
			m_GoldFreeTime.LoadDate();
			m_SilverFreeTime.LoadDate();

			m_D_Day.LoadData();

			LoadXml();
		}
	}

	void Restore() {
	}

	/**
	 * Frees everything LoadData took and clears m_bLoad, so the next init loads again.
	 */
	void ReleaseData()
	{
		if (m_bLoad) {
			m_bLoad = false;
            GameState.g_SpriteManager.DeleteSprite(m_SptGotchaBg);
			GameState.g_SpriteManager.DeleteSprite(m_SptBgGotcha);
			GameState.g_SpriteManager.DeleteSprite(m_SptGotcha);
			GameState.g_SpriteManager.DeleteSprite(m_SptMileage);
			GameState.g_SpriteManager.DeleteSprite(m_SptSeed);
			GameState.g_SpriteManager.DeleteSprite(m_SptGotchaElf1);
			GameState.g_SpriteManager.DeleteSprite(m_SptGotchaElf2);
			GameState.g_SpriteManager.DeleteSprite(m_SprGotchaElf3);
			GameState.g_SpriteManager.DeleteSprite(m_SptGotchacrp1);
			GameState.g_SpriteManager.DeleteSprite(m_SptGotchaobj1);
			GameState.g_SpriteManager.DeleteSprite(m_SptCardLight);
			GameState.g_SpriteManager.DeleteSprite(m_SptShareFb);
			GameState.g_SpriteManager.DeleteSprite(m_SprCom);
			GameState.g_SpriteManager.DeleteSprite(m_SprPopupCommon);

			m_AniGotchaBg.Delete();
			m_AniGotcha.Delete();
			m_AniSeed.Delete();
			m_AniGotchaGoldEffect.Delete();
			m_AniGotchaSilverEffect.Delete();
			m_AniGotchaGoldMachineWait.Delete();
			m_AniGotchaGoldMachineTrance.Delete();
			m_AniGotchaSilverMachineWait.Delete();
			m_AniGotchaSilverMachineTrance.Delete();
			m_AniSeedDrop.Delete();
			m_AniCardLight.Delete();
			m_AniShareFb.Delete();

			m_WidgetItem.ReleaseData();
			m_MileageWidget.ReleaseData();
			m_GoldFreeTime.ReleaseData();
			m_SilverFreeTime.ReleaseData();

			m_D_Day.ReleaseData();
		}
	}

	/**
	 * Copies the first 11 ids, so Item needs at least that many. Setting RESERVE and the received
	 * flag lets DrawLeverPull start the open sequence once the lever is springing back.
	 */
	public void RecvGachaItem(short[] Item)
	{
		m_AnimationState = ANIMATION_STATE_MOUSE_OPEN_RESERVE;
		for (int i = 0; i < 11; i++) {
			m_sGachaItemRecv[i] = Item[i];
		}
		m_bGachaItemRecv = true;
	}

	int GetAnimationState() {
		return m_AnimationState;
	}

	/**
	 * Index must be 0 or 1: it opens that machine and closes the other.
	 */
	void SetScrollFocus(int Index) {
		m_Scroll.SetFocusIndex(Index);

		for (int i = 0; i < GOTCHA_SIZE; i++) {
			m_iAnimationState[i] = ANIMATION_STATE_MACHINE_WAIT;
		}
		m_iAnimationState[Index] = ANIMATION_STATE_MACHINE_TRANCE;
	}

	/**
	 * Used for both buying and cancelling. It resets the lever, clears any received items, returns
	 * the sequence to NONE and starts the appear effect.
	 */
	public void SetState(int State) {
		m_State = State;
		m_Interpolation.SetPresent(0);
		m_SelectLever = -1;
		m_LeverPos = 0;
		m_bGachaItemRecv = false;

		m_LeverPos = 0;
		m_Interpolation.SetPresent(0);
		m_AnimationState = ANIMATION_STATE_NONE;
		m_bAppear = true;
		m_iAppearFrame = 0;

		m_Interpolation.SetPresent(0);
		m_SelectLever = -1;
		m_LeverPos = 0;

		Define.g_bShareButon = true;
	}

	/**
	 * Index is 0..2; the value at index 2 is used as the top of the bar.
	 */
	public void SetMileageInfo(int Index, int num, int Itemid, int count, int Id) {
		m_MileageNum[Index] = num;
		m_MileageItemID[Index] = Itemid;
		m_Mileagecount[Index] = count;
		m_MileageID[Index] = Id;
	}

	public void SetMileageRefreshTime(long Time) // 시간 세팅 (사용하지 않음)
	{

	}

	/**
	 * Runs only while the widget is not loaded, and fetches nodes by name. Each cast must match
	 * the node type in the layout file.
	 */
	void LoadXml() {
		if (m_MileageWidget.IsLoad() == false) {
			m_MileageWidget.LoadFile("ui_gotcha_widget");

			m_MileageItem[0] = (WidgetItem)m_MileageWidget.GetNode("MileageItem1");
			m_MileageItem[1] = (WidgetItem)m_MileageWidget.GetNode("MileageItem2");
			m_MileageItem[2] = (WidgetItem)m_MileageWidget.GetNode("MileageItem3");

			m_MileageCompleteAni[0] = (WidgetAni)m_MileageWidget.GetNode("MileageComplete1");
			m_MileageCompleteAni[1] = (WidgetAni)m_MileageWidget.GetNode("MileageComplete2");
			m_MileageCompleteAni[2] = (WidgetAni)m_MileageWidget.GetNode("MileageComplete3");

			m_MileageRecvAni[0] = (WidgetAni)m_MileageWidget.GetNode("MileageRecvAni1");
			m_MileageRecvAni[1] = (WidgetAni)m_MileageWidget.GetNode("MileageRecvAni2");
			m_MileageRecvAni[2] = (WidgetAni)m_MileageWidget.GetNode("MileageRecvAni3");

			m_MileageItemButton[0] = (WidgetButton)m_MileageWidget.GetNode("MileageItemButton1");
			m_MileageItemButton[1] = (WidgetButton)m_MileageWidget.GetNode("MileageItemButton2");
			m_MileageItemButton[2] = (WidgetButton)m_MileageWidget.GetNode("MileageItemButton3");

			m_MyMileageText = (WidgetText)m_MileageWidget.GetNode("MyMileageNum");

			m_MileageItemNum[0] = (WidgetText)m_MileageWidget.GetNode("MileageItemNum1");
			m_MileageItemNum[1] = (WidgetText)m_MileageWidget.GetNode("MileageItemNum2");
			m_MileageItemNum[2] = (WidgetText)m_MileageWidget.GetNode("MileageItemNum3");
			m_MileageStick = (WidgetSprite)m_MileageWidget.GetNode("Stick");

		}
	}

	/**
	 * An id that matches none of the three slots falls back to slot 0.
	 */
	int FindMileageIndex(int Id)
	{
		for (int i = 0; i < 3; i++) {
			if (m_MileageID[i] == Id) {
				return i;
			}
		}
		return 0;
	}

	public void SetMileageMyReward(int Id, int Value)
	{
		int Index = FindMileageIndex(Id);
		m_MileageMyRewardState[Index] = Value;
	}

	/**
	 * Caps at the top threshold; with thresholds 10/30/60, a count of 75 is stored as 60.
	 */
	public void SetMileageMyCount(int Count)
	{
		m_MileageMyCount = Math.min(Count, m_MileageNum[2]);
	}

	/**
	 * Restarts both free-draw timers from the given numbers of seconds.
	 */
	public void SetFreeGachaInfo(int FreeSilverCount, int FreeSilverMax, long FreeGoldGachaTime,
			long m_FreeSilverGachaTime)
	{
		m_FreeSilverCount = FreeSilverCount;
		m_FreeSilverMax = FreeSilverMax;

		m_GoldFreeTime.m_D_Day.Init();
		m_GoldFreeTime.m_D_Day.AddTargetSecond(FreeGoldGachaTime);
		m_GoldFreeTime.m_D_Day.Start(D_Day.START.START_SECOND);

		m_SilverFreeTime.m_D_Day.Init();
		m_SilverFreeTime.m_D_Day.AddTargetSecond(m_FreeSilverGachaTime);
		m_SilverFreeTime.m_D_Day.Start(D_Day.START.START_SECOND);
	}

	/**
	 * True when either machine offers a free draw, using the same tests as the buy code.
	 */
	boolean IsFreeCheck() {
		return m_GoldFreeTime.m_D_Day.IsEnd() || (m_SilverFreeTime.m_D_Day.IsEnd() && m_FreeSilverCount > 0);
	}
}
