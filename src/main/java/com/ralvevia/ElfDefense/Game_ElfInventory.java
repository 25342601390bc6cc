/*
 * Drives the elf card inventory screen: a four-column scrolling card grid, a 3x3 grid of stage or
 * PVP slots, and two overlay panels, one for combining material cards into a base card for
 * experience and one for evolving two max-level cards. The engine's Update, Draw, KeyDown, KeyUse
 * and KeyUp calls each switch on m_State, so each mode has its own update, draw and key handlers.
 * m_SelectTower is the selection that all of them share: entry 0 is the base card and entries 1 to
 * 4 are materials, and it is read by drawing, validation and the network requests. Combine and
 * evolve send a request and wait in an animation state until SetAniFrame supplies the result; the
 * effects then play, a result popup opens, and Reset rebuilds the panel.
 */
package com.ralvevia.ElfDefense;

import engine.app.SArea;
import engine.app.TAni;
import engine.app.TClientNetwork;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

/**
 * Holds all screen state itself; inventory data, slot arrays and game tables are read from the
 * Define, TGame and GameState globals on each call rather than cached.
 */
public class Game_ElfInventory extends BaseInterface{
	/**
	 * Screen modes stored in m_State. The Update, Draw and key dispatchers switch on these values,
	 * and a value with no case there makes those calls do nothing.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_COMBINE = 2;
	public static final int STATE_EVOLVE = 3;
	public static final int STATE_EQUIP = 4;
	
	/**
	 * Phases of the result animation. The WAITING values cover the time between sending a request
	 * and SetAniFrame; during it DrawAnimation resets its counters every frame, so the effect
	 * holds on its first frame.
	 */
	public static final int ANIMATION_STATE_NONE= 0; 
	public static final int ANIMATION_STATE_COMBINE= 1; 
	public static final int ANIMATION_STATE_COMBINE_WAITING= 2; 
	public static final int ANIMATION_STATE_EVOLVE= 3; 
	public static final int ANIMATION_STATE_EVOLVE_WAITING= 4; 

	/**
	 * Number of m_SelectTower entries: one base card plus up to four materials.
	 */
	public static final int SELECT_NUMS = 5;	
	private static final int ANIFRAME_COMBINE_CLICK1 = 0;
	private static final int ANIFRAME_COMBINE_CLICK2 = 1;
	private static final int ANIFRAME_COMBINE_CLICK3 = 2;
	private static final int ANIFRAME_COMBINE_CLICK4 = 3;
	private static final int ANIFRAME_COMBINE_CLICK5 = 4;
	private static final int ANIFRAME_SALE_CLICK1 = 2;
	private static final int ANIFRAME_SALE_CLICK2 = 3;
	private static final int ANIFRAME_SALE_CLICK3 = 4;
	private static final int ANIFRAME_SALE_CLICK4 = 5;
	private static final int ANIFRAME_SALE_CLICK5 = 6;
	private static final int ANIFRAME_SALE_CHECKBOX = 7;
	private static final int ANIFRAME_SALE_BOTTOM1 = 0;
	private static final int ANIFRAME_SALE_BOTTOM2 = 1;
	public static final int ANIFRAME_NUMS = 10;	
	/**
	 * Indices into m_Interpolation. Entry 0 is the panel slide and is used directly. Per-entry
	 * lift and fade use CLICKMOVE + entry and CLICKALPHA + entry, so material entries 1 to 4 map
	 * to interpolations 2 to 5 and 7 to 10.
	 */
	private static final int INTERPOLATION_COMBINE_CLICKMOVE = 1;
	private static final int INTERPOLATION_COMBINE_CLICKALPHA = 6;
	private static final int INTERPOLATION_COMBINE_CLICKALPHA2 = 7;	
	private static final int INTERPOLATION_COMBINE_CLICKALPHA3 = 8;
	private static final int INTERPOLATION_COMBINE_CLICKALPHA4 = 9;
	private static final int INTERPOLATION_COMBINE_CLICKALPHA5 = 10;
	private static final int INTERPOLATION_COMBINE_EXP_VALUE = 11;
	private static final int INTERPOLATION_COMBINE_EXP_GAGES = 12;
	private static final int INTERPOLATION_COMBINE_MAX = 13;
	public static final int INTERPOLATION_NUMS = 15;
	
	/**
	 * Indices into m_Button. Init gives each one its rectangle, and handlers treat a button as
	 * clicked only when its m_Press is 1 during the KeyUp pass.
	 */
	private static final int BUTTON_LVSORT= 0;
	private static final int BUTTON_ARREIBUTESORT= 1;
	private static final int BUTTON_RARITYSORT= 2;
	private static final int BUTTON_EQUIPSORT= 3;
	private static final int BUTTON_COMBINE_OK= 7;
	private static final int BUTTON_COMBINE_CANSLE= 8;	
	private static final int BUTTON_COMBINE_ITEM1= 9;	
	private static final int BUTTON_COMBINE_ITEM2= 10;
	private static final int BUTTON_COMBINE_ITEM3= 11;
	private static final int BUTTON_COMBINE_ITEM4= 12;
	private static final int BUTTON_COMBINE_ITEM5= 13;
	private static final int BUTTON_EVOLVE_OK= 15;
	private static final int BUTTON_EVOLVE_CANSLE= 16;
	private static final int BUTTON_EVOLVE_ITEM1= 17;
	private static final int BUTTON_EVOLVE_ITEM2= 18;
	private static final int BUTTON_EVOLVE_TIP = 19;
	private static final int BUTTON_INVENTORY_EXTEND = 20;
	private static final int BUTTON_EQUIP_CANSLE = 21;
	private static final int BUTTON_GOTCHA = 22;
	private static final int BUTTON_COMBINE_GOTCHA = 23;
	private static final int BUTTON_SLOT_STAGE = 24;
	private static final int BUTTON_SLOT_PVP = 25;
	
	private static final int	BUTTON_SIZE = 				26;	
	private static final int BUTTON_SUB_CANCEL = 1;		
	private static final int BUTTON_SUB_SELL_OK = 2;	
	private static final int BUTTON_SUB_SELL_NO = 3;
	private static final int BUTTON_SUB_SIZE = 4;	
	/**
	 * Chooses whether the slot grid shows and edits TGame's m_iSlot array or its m_iPVPSlot array.
	 */
	enum SLOT_STATE
	{
		SLOT_STATE_STAGE,
		SLOT_STATE_PVP,
	};
	
	/**
	 * Negative results of PushSelectTower. A result of 0 or more is the m_SelectTower entry that
	 * received the card.
	 */
	private static final int PUSH_RESULT_ERROR = -1;
	private static final int PUSH_RESULT_CANCEL = -2;
	
	private ScrollUI m_MainScroll ;
	private ScrollUI m_SubScroll ;
	private ScrollUI m_SlotScroll ;
	
	/**
	 * Selected cards, stored by their 64-bit inventory index; -1 marks a free entry. In combine
	 * mode entry 0 is the base card and entries 1 to 4 are materials. In evolve mode SetState
	 * fills entries 2 to 4 with 0, which leaves entry 1 as the only free material entry.
	 */
	private long[] m_SelectTower;
	private Button m_Button[] = new Button[BUTTON_SIZE];
	private Button m_ButtonSub[] = new Button[BUTTON_SUB_SIZE];
	
	private TSprite	m_SpriteBgElf;
	private TAni m_AniElfBg ;
	private TSprite	m_SpriteElf;
	private TAni m_AniElf ;
	private TSprite	m_SprCom;
	private TSprite	m_SprElfEmpty;
	private TSprite	m_SprPopupCommon;
	private TAni m_AniNumber ;
	private TSprite	m_SprCollection;
	private TSprite	m_SprCollection1;
	private TAni m_AniCard  ;
	
	private TSprite	m_SpriteBgElg2;
	private TAni m_AniBgElf2;
	
	private TAni m_AniCombine;
	private TSprite	m_SpriteEmpty;
	private TAni m_AniEvolve;
	
	private TSprite	m_SpriteCombineEvolveFx;
	private TAni m_AniCombineFx;
	private TAni m_AniEvolveFx;
	
	private TSprite	m_SpritePreview;
	private TAni m_AniSellPopup ;
	
	/**
	 * Per-effect frame counters. Most of them advance once per update up to twice an animation's
	 * frame count and are halved when drawn, so each drawn frame lasts two updates.
	 */
	private int[] m_AniFrame;
	
	private Interpolation[] m_Interpolation;
	private int m_State;
	/**
	 * Mode to switch to once the panel slide ends. It differs from m_State only after a cancel
	 * press has started the closing slide.
	 */
	private int m_ReserveState;
	private int m_AnimationState;
	
	private ItemInfo m_AnimationEvolveCard1 = new ItemInfo();
	private ItemInfo m_AnimationEvolveCard2 = new ItemInfo();
	private ItemInfo m_AnimationEvolveResult = new ItemInfo();
	private ItemInfo m_AnimationCombineResult = new ItemInfo();
	
	private int m_AnimationFrame;
	private int m_KeyX, m_KeyY;
	

	
	TSprite m_SpriteCardRandom;
	TAni m_AniCardRandom;
	
	/**
	 * Material candidates for the open combine or evolve panel, packed from index 0. Every loop
	 * over the list stops at the first null, and list index i is also sub-scroll object i.
	 */
	private ItemInfo[] m_TowerList;
	
	int m_KeyDownCard;
	int m_KeyUseCard;
	/**
	 * Number of KeyUse calls since the last KeyDown. MainUpdate starts a card drag when the count
	 * equals 30.
	 */
	int m_KeyUseFrame;
	boolean m_SlotUpSound;
	boolean m_DragState = false;
	long	m_DragTower = 0;
	/**
	 * Slot cell pressed at KeyDown, or -1. SetDragState and MainkeyUp reset it, so a press on a
	 * slot is acted on at most once.
	 */
	private int m_SlotClickIndex = -1;

	/**
	 * Set on each CombineDraw. It is false once the picked materials reach the base card's total
	 * experience to max level, and PushSelectTower then refuses more materials in combine mode.
	 */
	boolean m_CommbineAddState;
	private PopupElfResult m_PopupElfResult = new PopupElfResult();	
	private int m_SlotAniFrame = 0;

	/**
	 * Inventory index given to SetAniFrame and passed to Reset when the result animation finishes.
	 */
	private long m_ResultValue;

	
	WidgetItem	m_WidgetItem = new WidgetItem();
	/**
	 * Unlock effects for the four lockable cells 0, 2, 6 and 8, in that order.
	 */
	WidgetAni[]	m_WidgetSlotUnlock = new WidgetAni[4];
	
	SLOT_STATE	m_SlotState = SLOT_STATE.SLOT_STATE_STAGE;
	//==============================================================================
	// 메인 시스템
	//==============================================================================
	public Game_ElfInventory()
	{
		// Allocates only the holders. Init creates the Button and Interpolation objects, and the
		// combine and evolve sprites and animations stay null until SetState first opens one of
		// those panels.
		m_MainScroll = new ScrollUI();
		m_SubScroll  = new ScrollUI();
		m_SlotScroll  = new ScrollUI();
		
		m_SelectTower = new long[SELECT_NUMS];
		
		m_SpriteBgElf = new TSprite();
		m_AniElfBg = new TAni();
		
		m_SpriteElf = new TSprite();
		m_AniElf = new TAni();
		m_SprCom = new TSprite();
		m_SprElfEmpty = null;
		m_SprPopupCommon = new TSprite();
		m_AniNumber = new TAni();
		m_SprCollection = new TSprite();
		m_SprCollection1 = new TSprite();
		m_AniCard = new TAni();
		
		m_SpriteBgElg2 = null;
		m_AniBgElf2 = null;
		
		m_AniCombine = null;
		m_SpriteEmpty = null;
		m_AniEvolve= null;
		
		m_SpriteCombineEvolveFx= null;
		m_AniCombineFx= null;
		m_AniEvolveFx= null;
		
		m_SpritePreview= null;
		m_AniSellPopup = new TAni();
		
		m_SpriteCardRandom = null;
		m_AniCardRandom = new TAni();
		
		m_AniFrame = new int[ANIFRAME_NUMS];
		
		m_Interpolation = new Interpolation[INTERPOLATION_NUMS];
		
		// Fixed capacity of the candidate list built for the combine and evolve panels.
		m_TowerList = new ItemInfo[100];
	}
	
	@Override
	public void Init() 
	{
		GameState.g_gameCommonUI.init();
		
		int i;
		for( i = 0 ; i < INTERPOLATION_NUMS ; i++ )
		{
			m_Interpolation[ i ] = new Interpolation();
		}
		//선택된 카드 상태 초기화
		for( i = 0 ; i < SELECT_NUMS ; i++ )
		{
			m_SelectTower[ i] = -1 ;
		}
		//버튼 초기화
		for( i = 0 ; i < BUTTON_SIZE ; i++ )
		{
			m_Button[i] = new Button();
		}
		for( i = 0 ; i < BUTTON_SUB_SIZE ; i++ )
		{
			m_ButtonSub[i] = new Button();
		}
		
		// SetState also closes every popup and clears the selection and the frame counters, so
		// entering the screen always starts from an empty selection.
		SetState(STATE_NONE);
		
		//각 버튼별 터치 영역 설정
		int X,Y;
		// Touch rectangles as left, top, right, bottom in screen coordinates. The combine and
		// evolve OK and cancel buttons share rectangles because only one of the two panels is
		// shown at a time.
		X = 94 ;Y = 652;
		Lib.ButtonSet(m_Button[BUTTON_RARITYSORT], X, Y,X + 52, Y + 52);
		X =157 ;Y = 651;
		Lib.ButtonSet(m_Button[BUTTON_LVSORT], X, Y,X + 52, Y + 52);
		X =221 ;Y = 651;
		Lib.ButtonSet(m_Button[BUTTON_ARREIBUTESORT], X, Y,X + 52, Y + 52);
		//조합창 버튼 -----------------------------------------------------------------------
		X =1000;Y = 325;
		Lib.ButtonSet(m_Button[BUTTON_COMBINE_OK], X, Y,X +  170, Y +  76);
		X =1195;Y = 71;
		Lib.ButtonSet(m_Button[BUTTON_COMBINE_CANSLE], X, Y,X +  70, Y +  70);
		X =86;Y = 178;
		Lib.ButtonSet(m_Button[BUTTON_COMBINE_ITEM1], X, Y,X +  184, Y +  232);
		X =322;Y = 244;
		Lib.ButtonSet(m_Button[BUTTON_COMBINE_ITEM2], X, Y,X +  132, Y +  166);
		X =468;Y = 244;
		Lib.ButtonSet(m_Button[BUTTON_COMBINE_ITEM3], X, Y,X +  132, Y +  166);
		X =614;Y = 244;
		Lib.ButtonSet(m_Button[BUTTON_COMBINE_ITEM4], X, Y,X +  132, Y +  166);
		X =760;Y = 244;
		Lib.ButtonSet(m_Button[BUTTON_COMBINE_ITEM5], X, Y,X +  132, Y +  166);
		//진화 창 버튼 -----------------------------------------------------------------------
		X =1000;Y = 325;
		Lib.ButtonSet(m_Button[BUTTON_EVOLVE_OK], X, Y,X +  170, Y +  76);
		X =1195;Y = 71;
		Lib.ButtonSet(m_Button[BUTTON_EVOLVE_CANSLE], X, Y,X +  70, Y +  70);
		X =86;Y = 178;
		Lib.ButtonSet(m_Button[BUTTON_EVOLVE_ITEM1], X, Y,X +  184, Y +  232);
		X =350;Y = 178;
		Lib.ButtonSet(m_Button[BUTTON_EVOLVE_ITEM2], X, Y,X +  184, Y +  232);
		//서브 버튼---------------------------------------------------------------------------
		X =902;Y = 138;
		Lib.ButtonSet(m_ButtonSub[BUTTON_SUB_CANCEL], X, Y,X + 972, Y +  208);
		X = 663;Y = 454;
		Lib.ButtonSet(m_ButtonSub[BUTTON_SUB_SELL_OK], X, Y,X + 170, Y +  76);
		X = 444;Y = 454;
		Lib.ButtonSet(m_ButtonSub[BUTTON_SUB_SELL_NO], X, Y,X + 170, Y +  76);
		X =35;Y = 654;
		Lib.ButtonSet(m_Button[BUTTON_EQUIPSORT], X, Y,X +  56, Y +  56);
		X =816;Y = 663;
		Lib.ButtonSet(m_Button[BUTTON_INVENTORY_EXTEND], X, Y,X +  40, Y +  40);
		X =1001;Y = 592;
		Lib.ButtonSet(m_Button[BUTTON_EQUIP_CANSLE], X, Y,X +  150, Y +  76);
		X =350;Y = 653;
		Lib.ButtonSet(m_Button[BUTTON_GOTCHA], X, Y,X +  202, Y +  64);
		X =940;Y = 78;
		Lib.ButtonSet(m_Button[BUTTON_COMBINE_GOTCHA], X, Y,X +  202, Y +  64);
		X =256;Y = 77;
		Lib.ButtonSet(m_Button[BUTTON_EVOLVE_TIP], X, Y,X +  82, Y +  64);
		
		X =903;Y = 634;
		Lib.ButtonSet(m_Button[BUTTON_SLOT_STAGE], X, Y,X +  170, Y +  76);
		X =1080;Y = 634;
		Lib.ButtonSet(m_Button[BUTTON_SLOT_PVP], X, Y,X +  170, Y +  76);
		
		//메인스크롤 설정
		m_MainScroll.SetCliping( 	18,  144,     860,  646);
		m_MainScroll.SetField  (  	58,   157,   871,  646);
		m_MainScroll.SetObjectWidth(180);
		m_MainScroll.SetObjectHeight(228);
		m_MainScroll.SetObjectBoundary(20,20);
		// The row count is the ceiling of capacity over four. For a capacity of 30, 30 / 4 gives 7
		// with a remainder of 2, so the grid gets 8 rows.
		int YNum = Define.g_ElfInventory.GetInventorySize() / 4;
		if(	Define.g_ElfInventory.GetInventorySize() % 4 > 0)
		{
			YNum += 1;
		}
		m_MainScroll.SetObjectNum(4, YNum , Define.g_ElfInventory.GetInventorySize());	
		m_MainScroll.SetWidthScrol(false);
		m_MainScroll.SetHeightScrol(true);
		m_MainScroll.SetScrollPowerY(2);
		m_MainScroll.Init();
				
		//슬롯 스크롤 설정
		m_SlotScroll.SetField  (  	909,   247,   1243,  581);
		// The slot grid is a fixed 3x3 of 106-pixel cells that never scrolls, so cell i lines up
		// with m_iSlot[i] and m_iPVPSlot[i].
		m_SlotScroll.SetObjectWidth(106);
		m_SlotScroll.SetObjectHeight(106);
		m_SlotScroll.SetObjectBoundary(8,8);
		m_SlotScroll.SetObjectNum(3, 3, 9);	
		m_SlotScroll.SetWidthScrol(false);
		m_SlotScroll.SetHeightScrol(false);
		m_SlotScroll.Init();
		//서브스크롤 설정
		m_SubScroll.SetCliping( 	18,  443,     1263,  703);

		m_AnimationState = ANIMATION_STATE_NONE;
		m_State = STATE_NONE;
	}

	@Override
	public void Update() 
	{
		// Resets m_TopDrawState to true on each update. KeyDown clears it for every mode except
		// the main list.
		m_TopDrawState = true;
		
		m_SubScroll.Update();
		// The row count is recomputed on each update so the grid follows changes to the inventory
		// size made elsewhere, such as an expansion bought through a popup.
		int YNum = Define.g_ElfInventory.GetInventorySize() / 4;
		if(	Define.g_ElfInventory.GetInventorySize() % 4 > 0)
		{
			YNum += 1;
		}
		m_MainScroll.SetObjectNum(4, YNum , Define.g_ElfInventory.GetInventorySize());	

		switch( m_State )
		{
			case STATE_NONE:
			{
				MainUpdate();
			}
			break;
			case STATE_COMBINE:
			{
				CombineUpdate();
				SubScrollUpdate();
			}
			break;
			case STATE_EVOLVE:
			{
				EvolveUpdate();
				SubScrollUpdate();
			}
			break;
			case STATE_EQUIP:
			{
				// In equip mode the slot highlight counter wraps around. If animation 13 has 6
				// frames, the counter runs from 0 to 11, and drawing divides it by two.
				if( m_AniElf.GetFrameNumber(13) * 2  > m_SlotAniFrame + 1 )
				{
					m_SlotAniFrame++;
				}
				else
				{
					m_SlotAniFrame = 0;
				}
			}
			break;
		}
		m_WidgetItem.Update();
	}
	@Override
	public void Draw() 
	{
		// Overlay modes draw the main screen first, dim it with a black fill at alpha 150, and
		// then draw the panel. The result animation, when active, is drawn last, over any mode.
		switch( m_State )
		{
			case STATE_NONE:
			{
				MainDraw();
				
				Lib.ExStringDraw(Define.g_TextData[721], 1074, 618,TSystem.RGBAToColor(231, 212, 164, 255), 1.0f, 0, 8,20);	
				// The tab that is selected is drawn with frame 1 (pressed). The other tab follows
				// its button's press state.
				if(m_SlotState != SLOT_STATE.SLOT_STATE_STAGE )
				{
					Lib.GAniFrameDraw(m_AniElf, 0, 0, 20, m_Button[BUTTON_SLOT_STAGE].m_Press, 255, 1.0f, 0, false);
				}
				else
				{
					Lib.GAniFrameDraw(m_AniElf, 0, 0, 20, 1, 255, 1.0f, 0, false);
				}
				Lib.ExStringDraw(Define.g_TextData[1418], 988, 672,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,35);	
				if(m_SlotState != SLOT_STATE.SLOT_STATE_PVP )
				{
					Lib.GAniFrameDraw(m_AniElf, 0, 0, 21, m_Button[BUTTON_SLOT_PVP].m_Press, 255, 1.0f, 0, false);
				}
				else
				{
					Lib.GAniFrameDraw(m_AniElf, 0, 0, 21, 1, 255, 1.0f, 0, false);
				}
				Lib.ExStringDraw(Define.g_TextData[1225], 1165, 672,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,35);
			}
			break;
			case STATE_COMBINE:
			{
				MainDraw();
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 150), false);
				CombineDraw();
			}
			break;
			case STATE_EVOLVE:
			{
				MainDraw();
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 150), false);
				EvolveDraw();
			}
			break;
			case STATE_EQUIP:
			{
				MainDraw();
				EquipDraw();
			}
			break;
		}
		if( m_AnimationState != ANIMATION_STATE_NONE )
		{
			DrawAnimation();
		}
	}

	@Override
	public void KeyUp(int iX, int iY)
	{
		// Each mode's handler reads m_Press first. Clearing every press afterwards stops a click
		// from firing again on the next release.
		switch( m_State )
		{
			case STATE_NONE:
			{
				// MainkeyUp clears m_SlotClickIndex before SlotKeyUp runs. SlotKeyUp reads only
				// the slot scroll result and the drag state.
				MainkeyUp( iX,iY );
				SortkeyUp( iX,iY );
				SlotKeyUp(iX,iY);
			}
			break;
			case STATE_COMBINE:
			{
				CombinekeyUp( iX,iY );
				SubScrollKeyUp(iX,iY);
			}
			break;
			case STATE_EVOLVE:
			{
				EvolvekeyUp( iX,iY );
				SubScrollKeyUp(iX,iY);
			}
			break;
			case STATE_EQUIP:
			{
				EquipkeyUp( iX,iY );
			}
			break;
		}
		int i;
		for( i = 0 ; i < BUTTON_SIZE ; i++)
		{
			m_Button[i].m_Press =0;
		}
		for( i = 0 ; i < BUTTON_SUB_SIZE ; i++)
		{
			m_ButtonSub[i].m_Press =0;
		}
	}
	
	@Override
	public void KeyUse(int iX, int iY) 
	{
		int i;
		// Only buttons that are already pressed are checked again, so moving the finger can change
		// a pressed button's state but cannot press a new button mid-gesture.
		for( i = 0 ; i < BUTTON_SIZE  ;i++)
		{
			if( m_Button[i].m_Press !=0 )
			{
				Lib.ButtonCheck(m_Button[i],iX, iY );
			}
		}
		for( i = 0 ; i < BUTTON_SUB_SIZE  ;i++)
		{
			if( m_ButtonSub[i].m_Press !=0 )
			{
				Lib.ButtonCheck(m_ButtonSub[i],iX, iY );
			}
		}

		switch( m_State )
		{
			case STATE_NONE:
			{
				MainkeyUse( iX,iY );
			}
			break;
			case STATE_COMBINE:
			{
				CombinekeyUse( iX,iY );
				SubScrollKeyUse(iX,iY);
			}
			break;
			case STATE_EVOLVE:
			{
				EvolvekeyUse( iX,iY );
				SubScrollKeyUse(iX,iY);
			}
			break;
			case STATE_EQUIP:
			{
				EquipkeyUse( iX,iY );
			}
			break;
		}
	}
	@Override
	public void KeyDown(int iX, int iY) 
	{
		// No button or scroll can take a new press while a result animation runs. Presses resume
		// once DrawAnimation sets the state back to ANIMATION_STATE_NONE.
		if( m_AnimationState != ANIMATION_STATE_NONE )
		{
			return ;
		}
		
		int i;
		for( i = 0 ; i < BUTTON_SIZE  ;i++)
		{
			Lib.ButtonCheck(m_Button[i],iX, iY );
		}
		for( i = 0 ; i < BUTTON_SUB_SIZE  ;i++)
		{
			Lib.ButtonCheck(m_ButtonSub[i],iX, iY );
		}
		m_TopDrawState =false;
		switch( m_State )
		{
			case STATE_NONE:
			{
				MainkeyDown( iX,iY );
				m_TopDrawState = true;
			}
			break;
			case STATE_COMBINE:
			{
				CombinekeyDown( iX,iY );
				SubScrollKeyDown(iX,iY);
			}
			break;
			case STATE_EVOLVE:
			{
				EvolvekeyDown( iX,iY );
				SubScrollKeyDown(iX,iY);
			}
			break;
			case STATE_EQUIP:
			{
				EquipkeyDown( iX,iY );
			}
			break;
		}
		
		// Arms the slot pickup sound. MainUpdate plays it once and clears it when a press on a
		// slot turns into a drag.
		m_SlotUpSound =true;
	}
	@Override
	public void LoadData() 
	{
		// Loads the resources that every mode uses. SetState loads the combine and evolve
		// resources later, the first time those panels open.
		m_SpriteBgElf = GameState.g_SpriteManager.GetSprite("ui_bg_elf");	
		Lib.AnxLoad( m_AniElfBg, m_SpriteBgElf, null, null, "ui", "ui_bg_elf");	
		m_SpriteElf = GameState.g_SpriteManager.GetSprite("ui_elf");			
		m_SprCom = GameState.g_SpriteManager.GetSprite("ui_cmn");		
		m_SprPopupCommon = GameState.g_SpriteManager.GetSprite("ui_popup_common");			
		Lib.AnxLoad( m_AniElf, m_SpriteElf, m_SprCom, null, "ui", "ui_elf");	
		Lib.AnxLoad( m_AniSellPopup, m_SprPopupCommon, m_SprCom, null, "ui", "ui_popup_sell");	
		Lib.AnxLoad( m_AniNumber, m_SprCom, null, null, "ui", "ui_number");	
		m_SprCollection= GameState.g_SpriteManager.GetSprite("elf_collection");
		m_SprCollection1= GameState.g_SpriteManager.GetSprite("elf_collection_1");
		Lib.AnxLoad(m_AniCard, m_SprCollection, m_SprCollection1, null, "ui", "ui_card_hero");
	
		// The unlock widgets are created once and reused when the data is loaded again.
		for(int i=0; i<4; ++i)
		{
			if( m_WidgetSlotUnlock[i] == null )
				m_WidgetSlotUnlock[i] = new WidgetAni();
			
			m_WidgetSlotUnlock[i].SetSprite1("ui_skillicon_fx");
			m_WidgetSlotUnlock[i].SetAni("ui_elf_slot_fx");
			m_WidgetSlotUnlock[i].SetAction(0);
		}

		m_SpriteCardRandom= GameState.g_SpriteManager.GetSprite("elf_card_random");
		Lib.AnxLoad( m_AniCardRandom, m_SpriteCardRandom, null, null, "ui", "ui_card_random");
		
		
		// Positions match the four corner cells of the slot field set in Init: 909 + 2 * (106 + 8)
		// = 1137 and 247 + 2 * (106 + 8) = 475.
		m_WidgetSlotUnlock[0].SetX(	909	);
		m_WidgetSlotUnlock[0].SetY(		247);
		
		m_WidgetSlotUnlock[1].SetX(	1137);
		m_WidgetSlotUnlock[1].SetY(		247);
		
		m_WidgetSlotUnlock[2].SetX(	909);
		m_WidgetSlotUnlock[2].SetY(		475);
		
		m_WidgetSlotUnlock[3].SetX(	1137);
		m_WidgetSlotUnlock[3].SetY(		475);	
		
		m_WidgetItem.LoadDate();
	}

	@Override
	public void ReleaseData() 
	{
		// Shared sprites go back to the sprite manager. The lazily loaded combine and evolve
		// resources below are freed only if present and are then set to null, so the next SetState
		// loads them again.
		GameState.g_SpriteManager.DeleteSprite(m_SprCom);
		GameState.g_SpriteManager.DeleteSprite(m_SprPopupCommon);
		
		GameState.g_SpriteManager.DeleteSprite(m_SprCollection);
		GameState.g_SpriteManager.DeleteSprite(m_SprCollection1);
		
		GameState.g_SpriteManager.DeleteSprite(m_SpriteCardRandom);
		GameState.g_SpriteManager.DeleteSprite(m_SpriteElf);
		GameState.g_SpriteManager.DeleteSprite(m_SpriteBgElf);
		
		m_AniElf.Delete();
		m_AniElfBg.Delete();
		m_AniSellPopup.Delete();
		m_AniNumber.Delete();
		m_AniCard.Delete();

		
		if(m_AniCombine!= null)
		{
			m_AniCombine.Delete();
			m_AniCombine= null;
		}	
		if(m_SpriteBgElg2!= null)
		{
			GameState.g_SpriteManager.DeleteSprite(m_SpriteBgElg2);
			m_SpriteBgElg2= null;
		}
		if(m_SpriteEmpty!= null)
		{
			GameState.g_SpriteManager.DeleteSprite(m_SpriteEmpty);
			m_SpriteEmpty= null;
		}
		if(m_AniEvolve!= null)
		{
			m_AniEvolve.Delete();
			m_AniEvolve= null;
		}

		if(m_SpriteCombineEvolveFx!= null)
		{
			GameState.g_SpriteManager.DeleteSprite(m_SpriteCombineEvolveFx);
			m_SpriteCombineEvolveFx= null;
		}
		
		if(m_AniCombineFx!= null)
		{
			m_AniCombineFx.Delete();
			m_AniCombineFx= null;
		}	
		
		if(m_AniEvolveFx!= null)
		{
			m_AniEvolveFx.Delete();
			m_AniEvolveFx= null;
		}
		
		if(m_SpritePreview!= null)
		{
			GameState.g_SpriteManager.DeleteSprite(m_SpritePreview);
			m_SpritePreview= null;
		}			
		if(m_AniBgElf2!= null)
		{
			m_AniBgElf2.Delete();
			m_AniBgElf2= null;
		}
		
		if(m_SprElfEmpty!= null)
		{
			GameState.g_SpriteManager.DeleteSprite(m_SprElfEmpty);
			m_SprElfEmpty= null;
		}
		
		m_WidgetItem.ReleaseData();	
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//메인 카드 리스트 시스템
	///////////////////////////////////////////////////////////////////////////////
	private void MainDraw()
	{			
		// Draws the background, the tab headers, the sort buttons, the clipped card grid, the slot
		// grid, the dragged card and the footer texts, in that order.
		Lib.GAniFrameDraw(m_AniElfBg, 0, 0,0, 0, 255, 1.0f, 0, false);			
		Lib.GAniFrameDraw(m_AniElf, 0, 0,0, 0, 255, 1.0f, 0, false);
		
		Lib.ExStringDraw(Define.g_TextData[1223], 138, 98,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,29);	
		Lib.ExStringDraw(Define.g_TextData[1246], 383, 102,TSystem.RGBAToColor(255, 255, 255, 128), 1.0f, 0, 8,29);
		Lib.ExStringDraw(Define.g_TextData[1249], 627, 102,TSystem.RGBAToColor(255, 255, 255, 128), 1.0f, 0, 8,29);	
		
		// Sort buttons draw from animation 2 minus m_Press, so a pressed button draws from
		// animation 1.
		Lib.GAniFrameDraw(m_AniElf, 0, 0,2 - m_Button[BUTTON_EQUIPSORT].m_Press, 0, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniElf, 0, 0,2 - m_Button[BUTTON_RARITYSORT].m_Press,	  1, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniElf, 0, 0,2 - m_Button[BUTTON_LVSORT].m_Press,	  2, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniElf, 0, 0,2 - m_Button[BUTTON_ARREIBUTESORT].m_Press,  3, 255, 1.0f, 0, false);
		//버튼 소팅 표시
		switch( Define.g_ElfInventory.GetSortState() )
		{
			// Marks the active sort. States 0, 1, 2 and 4 come from the rarity, level, attribute
			// and equip buttons in SortkeyUp, and their marker frames 1, 2, 3 and 0 match the
			// frames those buttons use above.
			case 0:		Lib.GAniFrameDraw(m_AniElf, 0, 0,1, 1, 255, 1.0f, 0, false);		break;
			case 1:		Lib.GAniFrameDraw(m_AniElf, 0, 0,1, 2, 255, 1.0f, 0, false);		break;
			case 2:		Lib.GAniFrameDraw(m_AniElf, 0, 0,1, 3, 255, 1.0f, 0, false);		break;
			case 4:		Lib.GAniFrameDraw(m_AniElf, 0, 0,1, 0, 255, 1.0f, 0, false);		break;
		}
		
		// Clipping keeps grid cards that are partly scrolled out of view from drawing over the
		// header and footer.
		TDraw.SetClipArea(18, 144, 1245, 500);
		
		DrawCardList();
	
		TDraw.ReleaseSetClipArea();
		
		int X,Y ;
		// A slot cell value of -1 means empty, -100 means locked, and a positive value is the
		// 64-bit inventory index of the equipped card.
		for( int i = 0 ; i < 9 ; i++)
		{
			X = m_SlotScroll.GetObjPosX(i);
			Y = m_SlotScroll.GetObjPosY(i);
			//기본 프레임	
			Lib.GAniFrameDraw(m_AniElf, X, Y , 10, 0,  255, 1.0f, 0 , true);	
			long SlotValue;
			if(m_SlotState == SLOT_STATE.SLOT_STATE_STAGE)
				SlotValue = TGame.g_GameTowerData.m_iSlot[i] ;
			else
				SlotValue = TGame.g_GameTowerData.m_iPVPSlot[i] ;
			if(  SlotValue == -1)
			{
				//on특수 카드 하이라이트
				if( m_SlotScroll.GetSelectIndex() == -1   )
				{
					// The pickup highlight plays only while a slot press is pending and the
					// pressed cell holds a card.
					if(m_SlotClickIndex != -1)
					{
						if( TGame.g_GameTowerData.m_iSlot[m_SlotClickIndex] > 0)
						{
							Lib.GAniFrameDraw(m_AniElf, X, Y , 13, m_SlotAniFrame/2,  255, 1.0f, 0 , false);					
						}	
					}	
				}
			}
			else if( SlotValue == -100 )
			{
				//슬롯잠금 화면 설정.
				int Index = 0 ;
				int ExpVlaue = 0;
				
				// Only the corner cells lock. Index selects the content entry whose unlock level
				// is shown, and any other cell keeps Index 0.
				switch( i )
				{
					case 0:
						Index = 204;
						break;
					case 2:
						Index = 205;
						break;
					case 6:
						Index = 206;
						break;
					case 8:
						Index = 207;
						break;

				}
				
				// A result other than -1 is drawn as the required level text, for example "Lv.20".
				// A result of -1 draws the plain locked frame instead.
				ExpVlaue = Define.GetOpenContents(2, Index);
				if( ExpVlaue != -1 )
				{
					Lib.GAniFrameDraw(m_AniElf, X, Y , 10, 1,  255, 1.0f, 0 , false);
					Lib.GAniFrameDraw(m_AniNumber, X + 37, Y + 22, 10, 11, 255, 1.0f, 0, false);	
					String Text = String.format("Lv.%d", ExpVlaue );						
					Lib.ExStringDraw(Text, X + 25 + 28, Y + 70,TSystem.RGBAToColor(254, 77, 77, 255), 1.0f, 0, 8,24);	
				}
				else
				{
					Lib.GAniFrameDraw(m_AniElf, X, Y , 10, 2,  255, 1.0f, 0 , true);						
				}		
			}
			else
			{
				if( SlotValue > 0)
				{			
					ItemInfo Item = Define.g_ElfInventory.GetItemInfo(SlotValue);
					// A slot that points at an index no longer in the inventory is skipped for
					// this cell.
					if( Item == null )
						continue ;
					
					m_WidgetItem.SetItemInfo(Item);
					m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
					m_WidgetItem.Draw(X + 45, Y + 45, 1.2f);	
					

					
					//on특수 카드 하이라이트
					if( m_SlotScroll.GetSelectIndex() == -1   )
					{
						if(m_SlotClickIndex != -1)
						{
							if( TGame.g_GameTowerData.m_iSlot[m_SlotClickIndex] > 0)
							{
								Lib.GAniFrameDraw(m_AniElf, X, Y , 13, m_SlotAniFrame/2,  255, 1.0f, 0 , false);					
							}	
						}
					}
					
				}
			}
		}
		
		// The dragged card follows the last pointer position recorded by MainkeyUse.
		if(m_DragState)
		{
			ItemInfo Item = Define.g_ElfInventory.GetItemInfo(m_DragTower);
			m_WidgetItem.SetItemInfo(Item);
			m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
			m_WidgetItem.Draw(m_KeyX, m_KeyY, 1.2f);	
		}
		// Shows the item count over the capacity, such as "28/40".
		String NumberText = String.format("%d/%d",Define.g_ElfInventory.GetItemCount(), Define.g_ElfInventory.GetInventorySize() );		
		Lib.ExStringDraw(NumberText, 729, 682,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7,26);	
		
		Lib.ExStringDraw(Define.g_TextData[793], 639, 682,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7,22);	
		Lib.ExStringDraw(Define.g_TextData[794], 63, 683,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,22);	
		
		Lib.ExStringDraw(Define.g_TextData[795], 190, 682,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,26);	
		Lib.ExStringDraw(Define.g_TextData[796], 254, 683,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,22);	
		
		Lib.ExStringDraw(Define.g_TextData[798], 1076, 198,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,33);	
			
		///////////////////////////////////////////////////////////////////////////////gotcha////////////////////////////////////////////////
		Lib.GAniFrameDraw(m_AniElf, 0, 0,19, 0 + m_Button[BUTTON_GOTCHA].m_Press, 255, 1.0f, 0, false);		
		Lib.ExStringDraw(Define.g_TextData[1228], 475, 683,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,29);	
		
		// The extend button is drawn only while the shop entry for the next expansion step, 212
		// plus the expansions already bought, has an item id other than -1.
		if(Define.g_ShopItemData[Define.g_ElfInventory.GetExpansionInventorySize() + 212].m_iItemID != -1)
			Lib.GAniFrameDraw(m_AniElf, 0, 0,3, 0 + m_Button[BUTTON_INVENTORY_EXTEND].m_Press, 255, 1.0f, 0, false);					
	
		for(int i=0; i<4; ++i)
		{
			m_WidgetSlotUnlock[i].Draw(0, 0, 1.0f);
		}
	}
	//============================================
// 메인 시스템 업데이트
//=============================================
	private void MainUpdate()
	{
		// Advances the grid scroll and the counters, plays the unlock widgets, and turns a pending
		// slot press or a long press on a grid card into a drag.
		m_MainScroll.Update();
		
		
		// Counter 0 climbs to twice the frame count of animation 14 minus one, then holds at that
		// value.
		if( m_AniElf.GetFrameNumber(14) * 2  > m_AniFrame[0]  +1 )
		{
			m_AniFrame[0] ++;
		}
		
		if( m_SlotScroll.GetSelectIndex() == -1 )
		{
			if( m_SlotClickIndex != -1)
			{
				if( TGame.g_GameTowerData.m_iSlot[m_SlotClickIndex] > 0)
				{
					if( m_AniElf.GetFrameNumber(13) * 2  > m_SlotAniFrame + 1 )
					{
						m_SlotAniFrame++;
					}
					else
					{
						m_SlotAniFrame = 0;
					}
				}
			}
		}
		
		m_WidgetSlotUnlock[0].Update();
		m_WidgetSlotUnlock[1].Update();
		m_WidgetSlotUnlock[2].Update();
		m_WidgetSlotUnlock[3].Update();
		// A pending press on a filled slot becomes a drag at once. SetDragState sets
		// m_SlotClickIndex to -1, so this fires once per press, and the pickup sound plays only if
		// KeyDown armed it.
		if(m_SlotScroll.GetSelectIndex() == -1 && m_SlotClickIndex != -1)
		{
			if( GetSlotTower(m_SlotClickIndex) > 0)
			{
				SetDragState(GetSlotTower(m_SlotClickIndex));	
				if(m_SlotUpSound)
				{
					GameState.g_SpriteManager.PlayFx("sound_ui_slotup", false);
					m_SlotUpSound = false;					
				}
			}
		}
		//카드를 오래 누르면 드래그 시작
		if( m_KeyUseFrame == 30 && m_KeyUseCard >= 0 )
		{
			if( m_KeyDownCard >= 0 )
			{
				
				long Tower = Define.g_ElfInventory.Get64Index(m_KeyUseCard);
				if( Tower > 0)
				{
					SetDragState(Tower);	
					m_MainScroll.Clear();
				}
			}
		}
	}
	

	/**
	 * Sort codes are 4 for equip, 1 for level, 2 for attribute and 0 for rarity. They match the
	 * marker cases in MainDraw.
	 */
	private void SortkeyUp(int iX, int iY )
	{
		if(m_Button[BUTTON_EQUIPSORT].m_Press == 1 )
		{
			Define.g_ElfInventory.Sort(4);
			GameState.g_SpriteManager.PlaySound("sound_ui_slot", false);
		}
		if(m_Button[BUTTON_LVSORT].m_Press == 1 )
		{
			Define.g_ElfInventory.Sort(1);
			GameState.g_SpriteManager.PlaySound("sound_ui_slot", false);
		}
		if(m_Button[BUTTON_ARREIBUTESORT].m_Press == 1 )
		{
			Define.g_ElfInventory.Sort(2);
			GameState.g_SpriteManager.PlaySound("sound_ui_slot", false);
		}
		if(m_Button[BUTTON_RARITYSORT].m_Press == 1 )
		{
			Define.g_ElfInventory.Sort(0);
			GameState.g_SpriteManager.PlaySound("sound_ui_slot", false);
		}
	}
	
	private void MainkeyUp(int iX, int iY )
	{ 
		// Copies the field into a local and resets the field, so a pending slot press never
		// outlives the release.
		int m_SlotClickIndex = this.m_SlotClickIndex;
		this.m_SlotClickIndex = -1;
		// A released tap on a grid card opens the info popup for that card and restarts counter 0.
		int Index =	m_MainScroll.KeyUp(iX, iY);
		if(Index != -1 )
		{
			m_SelectTower[0] = Define.g_ElfInventory.Get64Index(Index);
			ItemInfo Item = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
			if(Item == null )
				return ;

			Popup_ElfInfo Popup = (Popup_ElfInfo)GameState.g_SpriteManager.AddPopup(new Popup_ElfInfo());
			Popup.Set64Index(m_SelectTower[0]);
			
			m_AniFrame[0] = 0;
			GameState.g_SpriteManager.PlayFx("sound_ui_card", false);
		}
		// Uses the same 212-based shop index as MainDraw, so the purchase popup opens only when
		// the button is visible.
		if(m_Button[BUTTON_INVENTORY_EXTEND].m_Press == 1 )
		{
			if(Define.g_ShopItemData[Define.g_ElfInventory.GetExpansionInventorySize() + 212].m_iItemID != -1)
			{	
				BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
				Popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
				Popup.SetShopIndex(Define.g_ElfInventory.GetExpansionInventorySize() + 212);
			}
		}
		// Pressing the gacha button switches the game state and skips the slot tab checks during
		// the same release.
		if(m_Button[BUTTON_GOTCHA].m_Press == 1 )
		{
			GameState.PushGameState(19);
		}
		else
		{
			if(m_Button[BUTTON_SLOT_STAGE].m_Press == 1)
			{
				m_SlotState = SLOT_STATE.SLOT_STATE_STAGE;
			}
			if(m_Button[BUTTON_SLOT_PVP].m_Press == 1)
			{
				m_SlotState = SLOT_STATE.SLOT_STATE_PVP;
			}
		}
	}
	
	/**
	 * Handles a tap on a slot cell first. If no cell was tapped, it handles the drop of a card
	 * being dragged.
	 */
	void SlotKeyUp(int iX, int iY)
	{
		//슬롯 터치
		int Index =	m_SlotScroll.KeyUp(iX, iY);
		if( Index != -1)
		{
			long SlotValue;
			if(m_SlotState == SLOT_STATE.SLOT_STATE_STAGE)
				SlotValue = TGame.g_GameTowerData.m_iSlot[Index] ;
			else
				SlotValue = TGame.g_GameTowerData.m_iPVPSlot[Index] ;
			// A positive value opens the card info popup and a -100 value opens an unlock
			// purchase. A -1 value does nothing.
			if( SlotValue > 0)
			{				
				m_SelectTower[0] = SlotValue;
				ItemInfo Item = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
				if(Item == null )
					return ;

				Popup_ElfInfo Popup = (Popup_ElfInfo)GameState.g_SpriteManager.AddPopup(new Popup_ElfInfo());
				Popup.Set64Index(m_SelectTower[0]);
				
				m_AniFrame[0] = 0;
				GameState.g_SpriteManager.PlayFx("sound_ui_card", false);
			}
			else if(SlotValue == -100 )
			{
				//잠금 해제 처리
				int IndexSlot = 0 ;
				int ShopIndex_Unlock = 0 ;
				int ShopIndex_GoldUnLock = 0 ;
				
				// Corner cell 0 maps to content 204, unlock shop entry 204 and gold shop entry
				// 208, and cells 2, 6 and 8 each step all three by one. Any other cell keeps
				// zeros.
				switch( Index )
				{
					case 0:
					{
						IndexSlot = 204;
						ShopIndex_Unlock = 204;
						ShopIndex_GoldUnLock = 208;
					}
					break;
					case 2:
					{
						IndexSlot = 205;
						ShopIndex_Unlock = 205;
						ShopIndex_GoldUnLock = 209;
					}
					break;
					case 6:
					{
						IndexSlot = 206;
						ShopIndex_Unlock = 206;
						ShopIndex_GoldUnLock = 210;
					}
					break;
					case 8:
					{
						IndexSlot = 207;
						ShopIndex_Unlock = 207;
						ShopIndex_GoldUnLock = 211;
					}
					break;

				}
				
				//컨텐츠 오픈 레벨 여부에 따라 다른 상점 항목의 구매 팝업을 연다.
				if(Define.GetOpenContents(2, IndexSlot) != -1 )
				{
					// The popup receives the cell index as its info value, along with the chosen
					// shop entry.
					BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
					Popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
					Popup.SetShopIndex(ShopIndex_Unlock);
					Popup.SetInfoValue(Index);
				}						
				else
				{
					BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
					Popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
					Popup.SetShopIndex(ShopIndex_GoldUnLock);
					Popup.SetInfoValue(Index);
				}
			}
		}
		else if(m_DragState)
		{
			// m_DragTower is copied before SetDragState(0) clears it. IsCheckIndex is the last
			// slot already holding the dragged card, or -1 when the drag started from the grid.
			long DragTower = m_DragTower;
			SetDragState(0);
			int IsCheckIndex = -1;
			for( int i = 0 ; i < 9 ; ++i )
			{
				if(GetSlotTower(i) == DragTower )
				{
					IsCheckIndex = i;
				}
			}
			int CurSlotIndex = m_SlotScroll.CheckWorldPoint(iX, iY);
			
			// Swaps the two cells. Dropping card A from slot 3 onto slot 5, which holds B, writes
			// B into slot 3 and A into slot 5. When the drag came from the grid, SetSlotTower
			// ignores index -1, so only slot 5 changes. Drops onto locked cells or onto the same
			// card do nothing.
			if(CurSlotIndex != -1)
			{
				long CurTower = GetSlotTower(CurSlotIndex);
				if(DragTower != CurTower)
				{
					//값 변경
					if(CurTower != -100 )
					{
						SetSlotTower(IsCheckIndex, CurTower);					
						SetSlotTower(CurSlotIndex, DragTower);	
						TGame.CheckSameSlot();
						
						GameState.g_SpriteManager.PlayFx("sound_ui_slot", false);
					}
				}
			}
		}
	}
	
	/**
	 * A card can evolve if it is not in a stage slot, its costume is not at max, it resolves in
	 * the inventory, and its item type is 6.
	 */
	boolean CheckEvolve()
	{
		boolean bCheck = false;
		if( SlotCheck(m_SelectTower[0]) == false )//슬롯에없는지.
		{
			if(CheckMaxCostume(0) == false) //최대 코스튬이 아니어야한다.
			{
				if(m_SelectTower[0] != -1)
				{
					ItemInfo Item = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
					if( Item != null)
					{
						if(Item.GetItemType() == 6)
						{
							bCheck = true;
						}
					}	
				}
			}
		}
		
		return bCheck;
	}
	/**
	 * CheckBaseMaxLv also returns true when there is no base card, so a missing base fails this
	 * test as well as a max-level one.
	 */
	boolean CheckCombine()
	{
		boolean bCheck = false;
		if(CheckBaseMaxLv() == false) //최대 레벨이 아니어야한다.
		{
			if(m_SelectTower[0] != -1)
			{
				ItemInfo Item = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
				if( Item != null)
				{
					if(Item.GetItemType() == 6)
					{
						bCheck = true;
					}
				}	
			}
		}
		return bCheck;
	}

	/**
	 * Records the pointer for drawing the drag and counts calls for the long-press test in
	 * MainUpdate.
	 */
	private void MainkeyUse(int iX, int iY )
	{ 
		m_MainScroll.KeyUse(iX, iY );
		m_SlotScroll.KeyUse(iX, iY );
		m_KeyUseCard = m_MainScroll.GetSelectIndex();
		m_KeyX = iX;
		m_KeyY = iY;
		m_KeyUseFrame++;
	}

	/**
	 * Both the grid and the slot scroll get the press. The indices they return, or -1, are kept
	 * for MainUpdate, and the long-press count restarts.
	 */
	private void MainkeyDown(int iX, int iY )
	{ 
		m_KeyDownCard = m_MainScroll.KeyDown(iX, iY );
		m_SlotClickIndex = m_SlotScroll.KeyDown(iX, iY );
		m_KeyX = iX;
		m_KeyY = iY;
		
		
		m_KeyUseFrame = 0;
	}
	///////////////////////////////////////////////////////////////////////////////
	// 콤바인 시스템
	///////////////////////////////////////////////////////////////////////////////
	//=================================================
	// 콤바인 시스템 렌더
	//=================================================	
	private void CombineDraw()
	{
		// Interpolation 0 slides the panel vertically. While IsPlay is false, Y is its current
		// offset; once IsPlay turns true, Y stays 0.
		int X,Y ;
		X = 0 ;Y=0;
		if(! m_Interpolation[0].IsPlay() )
		{
			Y = m_Interpolation[0].GetPresent();
		}
		Lib.GAniFrameDraw(m_AniBgElf2, X, Y, 0, 0, 255, 1.0f, 0 , false);
		
		Lib.GAniFrameDraw(m_AniCombine, X, Y, 0, 0, 255, 1.0f, 0 , false);
		Lib.GAniFrameDraw(m_AniCombine, X, Y, 4,  3, 255, 1.0f, 0 , false);
		Lib.GAniFrameDraw(m_AniCombine, X, Y, 9,  m_Button[BUTTON_COMBINE_CANSLE].m_Press, 255, 1.0f, 0 , false);
		
		Lib.ExStringDraw(Define.g_TextData[1236], 49, 106 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7,30);	
		Lib.ExStringDraw(Define.g_TextData[732], 1097, 208 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,20);	
		
		Lib.ExStringDraw(Define.g_TextData[1323], 387, 326 + Y,TSystem.RGBAToColor(255, 255, 255, 85), 1.0f, 0, 8,20);	
		Lib.ExStringDraw(Define.g_TextData[1323], 532, 326 + Y,TSystem.RGBAToColor(255, 255, 255, 85),1.0f, 0, 8,20);	
		Lib.ExStringDraw(Define.g_TextData[1323], 678, 326 + Y,TSystem.RGBAToColor(255, 255, 255, 85), 1.0f, 0, 8,20);	
		Lib.ExStringDraw(Define.g_TextData[1323], 824, 326 + Y,TSystem.RGBAToColor(255, 255, 255, 85), 1.0f, 0, 8,20);	
		
		SubScrollDraw(X, Y);
		
		int  Temp_X,Temp_Y ;
		//셀렉트 이미지 출력.
		for( int i = 1 ; i < SELECT_NUMS ; i++)
		{
			if(m_SelectTower[i] != -1 )
			{
				// Material boxes for entries 1 to 4 are 146 pixels apart starting at x 326, so
				// entry 3 is drawn at 326 + 146 * 2 = 618.
				Temp_X = 326 + 146 * (i - 1);
				DrawCard(Temp_X, 248 + Y, 0.7f, Define.g_ElfInventory.GetItemInfo(m_SelectTower[i]));
			}
		}
		
		// OK is drawn as active only when the base and at least one material are selected and the
		// base is below max level.
		if(GetSelectTowerNums() > 1 && CheckBaseMaxLv() == false )
		{
			Lib.GAniFrameDraw(m_AniCombine, X, Y, 1, m_Button[BUTTON_COMBINE_OK].m_Press, 255, 1.0f, 0 , false);			
		}
		else
		{
			Lib.GAniFrameDraw(m_AniCombine, X, Y, 2, 0, 255, 1.0f, 0 , false);			
		}
	
		Lib.ExStringDraw(Define.g_TextData[1238], 1085, 363 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,33);	
		// Sums the combine experience and gold cost of the picked materials. Entries that no
		// longer resolve in the inventory add nothing.
		int Pay = 0;
		int CombineExpData = 0;
		for(int i = 1 ; i < 5 ; i++)
		{
			if(m_SelectTower[i] != -1 )
			{
				ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(m_SelectTower[i]);
				if( Temp_ItemInfo != null)
				{
					CombineExpData += Temp_ItemInfo.GetCombineExp();
					Pay +=  Temp_ItemInfo.GetCombinePay();
				}
			}
		}

		
		
	
		//exp 계산용.
		ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
		if( Temp_ItemInfo != null)
		{
			// NextExp is the experience for all levels below the current one. With steps of 10, 20
			// and 30 and level 2, NextExp is 30, so a card with 45 experience is 15 into its
			// level.
			int NextExp = NextTowerExp(Temp_ItemInfo.GetIndex(), Temp_ItemInfo.GetLv());
			
			int CurExp = Temp_ItemInfo.m_sExp;
			// The step for the current level is the gauge's full width.
			int GuageMax = Define.g_TowerExpData.m_iExpNext[ TowerExpData.GetIndex(Temp_ItemInfo.GetRarity()) + Temp_ItemInfo.GetLv()];
			SArea Temp_SArea = new SArea();
			Temp_SArea.Left = 0;
			Temp_SArea.Top = 0;
			Temp_SArea.Height =16;	
			int iAddValue = 0 ;
			
			CurExp = CurExp - NextExp;
			
			// Gauge 36 shows the animated preview that includes the materials, and gauge 35 shows
			// the current progress. Temp_SArea.Width is read back after each call.
			Define.DrawGauge(m_SpriteElf,380 , 212 + Y, 36, Temp_SArea, 210,
					GuageMax,
					m_Interpolation[INTERPOLATION_COMBINE_EXP_GAGES].GetPresent() - NextExp );
			
			iAddValue = Temp_SArea.Width;
			Define.DrawGauge(m_SpriteElf, 380, 212 + Y, 35, Temp_SArea, 210,
					GuageMax,
					CurExp );
			// Places the "+exp" label at the middle of the added segment. A preview width of 150
			// and a current width of 90 give 60, half is 30, plus 90 is 120, so the label sits at
			// x 500.
			iAddValue = iAddValue - Temp_SArea.Width;
			
			iAddValue = (int) (0.5f * (float) iAddValue);
			iAddValue = iAddValue + Temp_SArea.Width;
			
			Temp_X = 380 + iAddValue;
			Temp_Y = 170 + Y;
			Lib.GAniFrameDraw(m_AniCombine, Temp_X, Temp_Y, 6, 0, 255, 1.0f, 0, false);			
			
			String ExpText = String.format("+%d", CombineExpData );	
			Lib.ExStringDraw(ExpText, Temp_X, Temp_Y,TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 0,22);
	
			
			int MaxLvExp;
			int CurLvExp;		
			
			// Experience still needed after the materials, clamped at 0. With a total of 500, a
			// current 420 and 100 from materials, it is 0, m_CommbineAddState turns false and
			// further picks are refused.
			MaxLvExp = TotalTowerExp(Temp_ItemInfo.GetIndex());
			CurLvExp = Temp_ItemInfo.m_sExp + CombineExpData;
			
			int Value =  MaxLvExp - CurLvExp;
	
			Value = Math.max(Value, 0);
			if( Value == 0 )
				m_CommbineAddState = false;
			else
				m_CommbineAddState = true;//합성시에 exp가 필요할경우
			ExpText = String.format(Define.g_TextData[731], Value);	
			Lib.ExStringDraw(ExpText, 600, 222 + Y,TSystem.RGBAToColor(242, 223, 175, 255), 1.0f, 0, 7,20);
	
	
			//카드 그림 출력.
			Temp_X = X + 89;
			Temp_Y = 182 + Y;
			DrawCard(Temp_X, Temp_Y, 1.0f, Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]));
			Lib.GAniFrameDraw(m_AniElf, Temp_X, Temp_Y, 18, 0, 255, 1.0f, 0, false);	
			
			ExpText = String.format("exp. %d", Temp_ItemInfo.m_sExp);
			Lib.ExStringDraw(ExpText, 169, Temp_Y + 150,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,20);
			
			
			// A temporary card with the summed experience gives the level the base would reach.
			// The difference from its current level is shown as the level-up count.
			ItemInfo Temp = new ItemInfo();
			Temp.m_sItemID = Temp_ItemInfo.m_sItemID;
			Temp.m_sExp = (short)(Temp_ItemInfo.m_sExp + CombineExpData) ;
	
			int LvUp = Temp.GetLv() - Temp_ItemInfo.GetLv(); 
			
			if( LvUp > 0)
			{
				String LvText = String.format("Lv. %dup!",LvUp);	
				Lib.ExStringDraw(LvText, 324, Y + 185,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7,27);
			}
		}
		
		//돈 출력.
		Lib.GAniFrameDraw(m_AniNumber, 1036, 282 + Y, 0, 10, 255, 1.0f, 0 , false);	
		Lib.ExStringDraw(Pay, 1080, 282 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 0,20);	
		Lib.ExStringDraw(Define.g_TextData[757], 1003, 293 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,23);	
		
		Lib.ExStringDraw("exp", 353, 222 + Y,TSystem.RGBAToColor(242, 223, 175, 255), 1.0f, 0, 8,20);	
		Lib.GAniFrameDraw(m_AniCombine, X, Y, 11, 0 + m_Button[BUTTON_COMBINE_GOTCHA].m_Press, 255, 1.0f, 0 , false);
		
		Lib.ExStringDraw(Define.g_TextData[1228], 1065, 107 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,29);	

		
		
		// With no candidates in the sub-list, a placeholder frame and two texts are drawn in its
		// place.
		if( m_SubScroll.GetObjectNumX() == 0)
		{
			Lib.GAniFrameDraw(m_AniCombine, X, Y, 10, 0,  255, 1.0f, 0 , false);	
			Lib.ExStringDraw(Define.g_TextData[1319], 639, 565 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,30);
			Lib.ExStringDraw(Define.g_TextData[1320], 640, 603 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,20);
		}
	}
//============================================
// 콤바인 시스템 업데이트
//=============================================	
	
	private void CombineUpdate()
	{
		// Interpolations advance only while IsPlay is false. Once a cancel has changed the reserve
		// mode and slide 0 reports IsPlay, SetState switches to that mode, which also closes
		// popups and clears the selection.
		for( int i = 0 ; i < INTERPOLATION_NUMS ; i++  )
		{
			if(! m_Interpolation[i].IsPlay() )
			{
				m_Interpolation[ i ].Update();
			}
		}
		if( m_ReserveState != STATE_COMBINE )
		{
			if( m_Interpolation[0].IsPlay() )
			{
				SetState(m_ReserveState);
			}
		}
	}
//============================================
// 콤바인 시스템 키 처리
//=============================================		
	private void CombinekeyUp(int iX, int iY )
	{ 
		// OK repeats the enable test and sums the gold cost. If PayCheck passes, it snapshots the
		// base card so the animation can compare levels, then sends the whole m_SelectTower array
		// and enters the waiting state.
		if(m_Button[BUTTON_COMBINE_OK].m_Press == 1 )
		{
			if(GetSelectTowerNums() > 1 && CheckBaseMaxLv() == false )
			{
				int i;

				int Pay = 0;
				for(i = 1 ; i < 5 ; i++)
				{
					if(m_SelectTower[i] != -1 )
					{
						ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(m_SelectTower[i]);
						if( Temp_ItemInfo != null)
						{
							Pay +=  Temp_ItemInfo.GetCombinePay();
						}
					}
				}
				
				if( GameState.g_gamePopup.PayCheck(0, Pay) )
				{
					m_AnimationCombineResult.Set(Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]));
				
					Analytics.SendEvent("Growth", "Combine",String.format("Rarity_%d", m_AnimationCombineResult.GetRarity() + 1),Define.g_TextData[m_AnimationCombineResult.GetTowerTypeIndex() + 356]);
					Analytics.SendEvent("Economy", "Gold_Use", "", "","Enchant",Pay);
					
					m_AnimationState = ANIMATION_STATE_COMBINE_WAITING;
					TClientNetwork.SendUpgradeItemReq(m_SelectTower);		
				}
				GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
			}
		}
	
		// Cancel starts the slide from 0 to 660 and changes the reserve mode. Checking
		// m_ReserveState first makes a second cancel during the slide do nothing.
		if(m_Button[BUTTON_COMBINE_CANSLE].m_Press == 1 )
		{
			if( m_ReserveState == STATE_COMBINE )
			{
				m_Interpolation[0].SetStart(0);
				m_Interpolation[0].SetEnd(660);
				m_Interpolation[0].Play();
				m_ReserveState = STATE_NONE;
				GameState.g_SpriteManager.PlaySound("sound_ui_xbutton", false);
			}
		}


		// Tapping a filled material box deselects that material.
		if(m_Button[BUTTON_COMBINE_ITEM2].m_Press == 1 )
		{
			SubListItemCancel(BUTTON_COMBINE_ITEM2);
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
		if(m_Button[BUTTON_COMBINE_ITEM3].m_Press == 1 )
		{
			SubListItemCancel(BUTTON_COMBINE_ITEM3);
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
		
		if(m_Button[BUTTON_COMBINE_ITEM4].m_Press == 1 )
		{
			SubListItemCancel(BUTTON_COMBINE_ITEM4);
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
		
		if(m_Button[BUTTON_COMBINE_ITEM5].m_Press == 1 )
		{
			SubListItemCancel(BUTTON_COMBINE_ITEM5);
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
		
		//가챠 버튼
		if(m_Button[BUTTON_COMBINE_GOTCHA].m_Press == 1)
		{
			GameState.PushGameState(19);
		}
		
	}
	
	/**
	 * Button ids 10 to 13 minus BUTTON_COMBINE_ITEM1 (9) give entries 1 to 4. The entry is cleared
	 * only if its card is in the candidate list, and SubScrollAni with -2 removes its experience
	 * from the gauge targets.
	 */
	private void SubListItemCancel(int i)
	{
		//셀렉트 목록
		if(m_SelectTower[i - BUTTON_COMBINE_ITEM1] != -1 )
		{
			//셀렉트 아이탬 해제
			int Index = GetSubScrollIndex(m_SelectTower[i - BUTTON_COMBINE_ITEM1]);
			if( Index != -1 )
			{
				SubScrollAni(Index, -2);
				m_SelectTower[i - BUTTON_COMBINE_ITEM1] = -1;
			}
		}
	}
	
	private void CombinekeyUse(int iX, int iY )
	{ 
	}
	
	private void CombinekeyDown(int iX, int iY )
	{ 
	}	
	
	/**
	 * Draws the evolve panel: the base card, the material card, the predicted result, the gold
	 * cost and the evolve stone requirement.
	 */
	private void EvolveDraw()
	{
		int X,Y ;
		X = 0 ;Y=0;
		boolean Button2State = false;
		
		// Button2State is true only when the base is not at max costume and both cards have evolve
		// data and are at their top level.
		if( CheckMaxCostume(0) == false )//최대 코스튬이 아니어야한다.
		{
			if(  CheckTower1EvolveLV() && CheckTower2EvolveLV())//진화 가능 위치 이어야 한다.
			{
				Button2State = true;
			}
		}
		
		if(! m_Interpolation[0].IsPlay() )
		{
			Y = m_Interpolation[0].GetPresent();
		}
		Lib.GAniFrameDraw(m_AniBgElf2, X, Y, 0, 0, 255, 1.0f, 0 , false);
		Lib.GAniFrameDraw(m_AniEvolve, X, Y, 0, 0, 255, 1.0f, 0 , false);
		Lib.GAniFrameDraw(m_AniEvolve, X, Y, 6, m_Button[BUTTON_EVOLVE_CANSLE].m_Press, 255, 1.0f, 0 , false);
		
		Lib.GAniFrameDraw(m_AniEvolve, X, Y, 10, m_Button[BUTTON_EVOLVE_TIP].m_Press, 255, 1.0f, 0 , false);
		
		Lib.ExStringDraw(Define.g_TextData[1235], 49, 106 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7,30);	
		Lib.ExStringDraw(Define.g_TextData[733], 1097, 208 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,20);
		Lib.ExStringDraw(Define.g_TextData[734], 468, 196 + Y,TSystem.RGBAToColor(253, 252, 193, 255), 1.0f, 0, 8,18);
		
		// The cards and the sub-list are hidden during the result animation, which draws its own
		// copies.
		if( m_AnimationState == ANIMATION_STATE_NONE )
		{
			SubScrollDraw(X, Y);
			DrawCard(68, 180 + Y, 1.0f, Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]));
			
			// Checkint64Error accepts only positive indices, so both -1 and 0 count as no
			// material.
			if(Checkint64Error(m_SelectTower[1]))
			{
				DrawCard(316, 219 + Y, 0.8f, Define.g_ElfInventory.GetItemInfo(m_SelectTower[1]));	
				if( CheckTower2EvolveLV() == false )
				{
					Lib.GAniFrameDraw( m_AniEvolve, 316, 219 + Y, 4, 0,  255, 0.8f, 0 , false );
					Lib.ExStringDraw(Define.g_TextData[735], 387, 311 + Y,TSystem.RGBAToColor(253, 252, 255, 255), 0.8f, 0, 8,25);
				}
			}
		}

		if(Checkint64Error(m_SelectTower[1]) && Button2State )
		{
			Lib.GAniFrameDraw(m_AniEvolve, X, Y, 1, m_Button[BUTTON_EVOLVE_OK].m_Press, 255, 1.0f, 0 , false);	
			Lib.GAniFrameDraw(m_AniEvolve, X, Y, 5,  0, 255, 1.0f, 0 , false);			
		}
		else
		{
			Lib.GAniFrameDraw(m_AniEvolve, X, Y, 2, 0, 255, 1.0f, 0 , false);			
		}
	
		Lib.ExStringDraw(Define.g_TextData[1237], 1085, 363 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,35);	
		
		ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
		if( Temp_ItemInfo != null)
		{
			if( CheckTower1EvolveLV() == false ) 
			{
				Lib.GAniFrameDraw( m_AniEvolve, 68, 180 + Y, 4, 0,  255, 1.0f, 0 , false );
				Lib.ExStringDraw(Define.g_TextData[735], 157, 294 + Y,TSystem.RGBAToColor(253, 252, 255, 255), 1.0f, 0, 8,25);
			}
			//완성카드
			int Index = Define.g_EvolveData.GetItemIndex1(Temp_ItemInfo.GetIndex());
			
			if( m_AnimationState == ANIMATION_STATE_NONE )
			{
				if( Index != -1 )
				{
					// A material with the same tower index as the base shows the linked next card
					// at experience 0. A different one shows a random card back, with frame rarity
					// plus one.
					if(Checkint64Error(m_SelectTower[1]))
					{
						//선택된 서브 카드와 메인 카드가 같은 것인지 아닌지 판단.
						if( Define.g_ElfInventory.GetItemInfo(m_SelectTower[1]).GetIndex() == Temp_ItemInfo.GetIndex() )
						{
							ItemInfo Temp_NextTower = new ItemInfo();
							Temp_NextTower.m_i64Index = 1;
							Temp_NextTower.m_sItemID = (short) Define.g_ItemType.m_Link[Define.g_ItemIndex[6] + Temp_ItemInfo.GetIndex()];
							Temp_NextTower.m_sExp = 0;
							DrawCard(700, 180 + Y, 1.0f, Temp_NextTower);
						}
						else
						{
							Lib.GAniFrameDraw(m_AniCardRandom, 700, 180 + Y, 0, 0, 255, 1.0f, 0 , false);
							Lib.GAniFrameDraw(m_AniCardRandom, 700, 180 + Y, 1, Temp_ItemInfo.GetRarity() + 1, 255, 1.0f, 0 , false);
						}	
					}
				}
			}
				
			if( Index != -1 )
			{
				Lib.GAniFrameDraw(m_AniNumber, 1036, 282 + Y, 0, 10, 255, 1.0f, 0 , false);		
				Lib.ExStringDraw( Define.g_EvolveData.m_Pay[Index], 1070, 282 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 0,20);	
			}
			
			//재료
			int Stone = (Define.g_EvolveData.m_MaterialItem[Temp_ItemInfo.GetRarity()] % 100) ;
			// Stone is the material item id modulo 100. It picks the material name text starting
			// at 774 and the owned stone count.
			Lib.ExStringDraw(Define.g_TextData[Stone + 774], 551, 242 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,20);	
	
			//재료 아이템 아이콘
			m_WidgetItem.SetItemId(Define.g_EvolveData.m_MaterialItem[Temp_ItemInfo.GetRarity()]);
			m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
			m_WidgetItem.Draw(553, 311 + Y , 1.0f);	
			
			//재료 수량
			String Text = String.format("%d/%d", GameState.g_UIEvolveStone.GetEvolveItemNum(Stone), (int)Define.g_EvolveData.m_MaterialItemNum[Temp_ItemInfo.GetRarity()]);			
			// The count text uses the warning color while the owned stones are fewer than
			// required.
			if( CheckTowerEvolveStone() )
			{
				Lib.ExStringDraw(Text, 551, 375 + Y,TSystem.RGBAToColor(245, 228, 86, 255), 1.0f, 0, 8,25);	
			}
			else
			{
				Lib.ExStringDraw(Text, 551, 375 + Y,TSystem.RGBAToColor(255, 83, 83, 255), 1.0f, 0, 8,25);	
			}
		}
		Lib.ExStringDraw(Define.g_TextData[757], 1003, 293 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,23);		
		Lib.ExStringDraw(Define.g_TextData[1339], 1097, 240 + Y,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,23);
		
	}
	
	private void EvolvekeyUp(int iX, int iY )
	{ 
		// The checks follow Button2State, then the evolve data, then gold. With enough stones,
		// both cards are snapshotted and the predicted result is built before the request is sent.
		if(m_Button[BUTTON_EVOLVE_OK].m_Press == 1 )
		{
			if( CheckMaxCostume(0) == false )//최대 코스튬이 아니여야 한다.
			{
				if(  CheckTower1EvolveLV() && CheckTower2EvolveLV() )
				{
					
					ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
					if( Temp_Info == null)
						return ;
					
					//관련 진화  데이터를 읽는다.
					int Index = Define.g_EvolveData.GetItemIndex1(Temp_Info.GetIndex());	
					
					if( Index == -1 )
						return ;
				
					if( GameState.g_gamePopup.PayCheck(0,  Define.g_EvolveData.m_Pay[Index])  )
					{
						if( CheckTowerEvolveStone() )
						{
							m_AnimationEvolveCard1.Set(Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]));
							m_AnimationEvolveCard2.Set(Define.g_ElfInventory.GetItemInfo(m_SelectTower[1]));
							m_AnimationEvolveResult.m_sItemID = (short) Define.g_ItemType.m_Link[Define.g_ItemIndex[6] + m_AnimationEvolveCard1.GetIndex()];
							m_AnimationEvolveResult.m_sExp = 0;
							m_AnimationState = ANIMATION_STATE_EVOLVE_WAITING;
							
	
							Analytics.SendEvent("Growth", "Evlove",String.format("Rarity_%d", m_AnimationEvolveCard1.GetRarity() + 1),Define.g_TextData[m_AnimationEvolveCard1.GetTowerTypeIndex() + 356]);
							Analytics.SendEvent("Economy", "Gold_Use", "", "","Evlove",Define.g_EvolveData.m_Pay[Index]);
					
							TClientNetwork.SendCombineItemReq(m_SelectTower[0], m_SelectTower[1], 0);
							
						}
						else
						{
							// Without enough stones, the purchase popup offers the shortfall: 5
							// required and 2 owned gives 3.
							ItemInfo Temp_Info2 = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
							if( Temp_Info2 == null)
								return ;
							
							
							int Stone = (Define.g_EvolveData.m_MaterialItem[Temp_Info2.GetRarity()] % 100);
							//============================================================================================
							//부족한 재료 구매 팝업을 연다.
							//============================================================================================
							
							BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
							Popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
							Popup.SetShopIndex(Define.g_EvolveData.m_MaterialItem[Temp_Info2.GetRarity()]);
							Popup.SetItemNum(Define.g_EvolveData.m_MaterialItemNum[Temp_Info2.GetRarity()] - GameState.g_UIEvolveStone.GetEvolveItemNum(Stone) );
						}	
					}	
					// The button sound plays whenever the level checks pass, whether or not
					// PayCheck succeeded.
					GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
				}
			}
		}
	
		// Cancel works as in combine: the slide from 0 to 660 starts, and EvolveUpdate switches
		// mode when it ends.
		if(m_Button[BUTTON_EVOLVE_CANSLE].m_Press == 1 )
		{
			if( m_ReserveState == STATE_EVOLVE )
			{
				m_Interpolation[0].SetStart(0);
				m_Interpolation[0].SetEnd(660);
				m_Interpolation[0].Play();
				m_ReserveState = STATE_NONE ;
				GameState.g_SpriteManager.PlaySound("sound_ui_xbutton", false);				
			}
		}
		//슬롯 2 인덱스 셀렉트 해제
		if(m_Button[BUTTON_EVOLVE_ITEM2].m_Press == 1 )
		{
			m_SelectTower[1] = -1;
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
		
		if(m_Button[BUTTON_EVOLVE_TIP].m_Press == 1 )
		{
			GameState.g_SpriteManager.AddPopup( new Popup_EvolveTip1());
		}
	}
	
	private void EvolvekeyUse(int iX, int iY )
	{ 
	}
	private void EvolvekeyDown(int iX, int iY )
	{ 
	}
	/**
	 * Draws the grid with a price tag on each card that is not in a stage slot, highlights the
	 * selected cards, and shows the total price of the selection.
	 */
	private void SaleDraw()
	{
		Lib.GAniFrameDraw(m_AniElf, 0, 0,0, 0, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniElf, 0, 0,4- m_Button[BUTTON_RARITYSORT].m_Press, 0, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniElf, 0, 0,4- m_Button[BUTTON_LVSORT].m_Press,	  1, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniElf, 0, 0,4- m_Button[BUTTON_ARREIBUTESORT].m_Press,	  2, 255, 1.0f, 0, false);
		//버튼 소팅 표시
		switch( Define.g_ElfInventory.GetSortState() )
		{
			case 0:		Lib.GAniFrameDraw(m_AniElf, 0, 0,3, 0, 255, 1.0f, 0, false);		break;
			case 1:		Lib.GAniFrameDraw(m_AniElf, 0, 0,3, 1, 255, 1.0f, 0, false);		break;
			case 2:		Lib.GAniFrameDraw(m_AniElf, 0, 0,3, 2, 255, 1.0f, 0, false);		break;
		}
		
		TDraw.SetClipArea(18, 144, 1245, 489);
		
		DrawCardList();		
		
		int Max = Define.g_ElfInventory.GetInventorySize();
		int i ;
		int Pay = 0;
		//카드 렌더 및 기본배경 렌더, 선택 카드 하이라이트
		for( i = 0 ; i < Max ; i++ )
		{
			//슬롯에 설정 되어 있지 않은지 먼저 판단 
			if( SlotCheck( Define.g_ElfInventory.Get64Index(i)) == false &&  Define.g_ElfInventory.Get64Index(i) != 0 )
			{
				int Temp_X,Temp_Y ;
				Temp_X = m_MainScroll.GetObjPosX(i); 
				Temp_Y = m_MainScroll.GetObjPosY(i); 
				Lib.GAniFrameDraw(m_AniElf, Temp_X, Temp_Y, 15, m_AniFrame[7]/2, 255, 1.0f, 0, false);
				//판매가 처리.
				ItemInfo Temp_ItemInfo = null;
				Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(i);
				if( Temp_ItemInfo != null)
				{
					Pay = Temp_ItemInfo.GetPay();
					Lib.GAniFrameDraw(m_AniCard, Temp_X, Temp_Y, 7, 0, 255, 1.0f, 0, false);						//기본 카드
					Lib.GAniFrameDraw(m_AniCard, Temp_X + 32, Temp_Y + 145, 8, 10, 255, 1.0f, 0, false);			//골드 아이콘
					Lib.DrawNumber(m_AniCard, Temp_X + 90, Temp_Y + 145, 8, Pay, 12, 8, 255, 1.0f, false);		//가격
				}
			}
		}
		
		Pay = 0;
		for(i = 0; i < SELECT_NUMS ; i++ )
		{
			if( m_SelectTower[i] != -1)
			{
				int Index = Define.g_ElfInventory.GetItemInfoIndex(m_SelectTower[i]);
				Lib.GAniFrameDraw(m_AniElf, m_MainScroll.GetObjPosX(Index), m_MainScroll.GetObjPosY(Index), 16, m_AniFrame[i + 2]/2, 255, 1.0f, 0,false);
				ItemInfo Temp_ItemInfo = null;
				Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(m_SelectTower[i]);
				if( Temp_ItemInfo != null)
				{
					Pay += Temp_ItemInfo.GetPay();
				}
			}
		}
		TDraw.ReleaseSetClipArea();
	
		//판매 버튼.
		Lib.GAniFrameDraw(m_AniElf, 0, 0,7, m_AniFrame[1] /2, 255, 1.0f, 0, false);	
		Lib.GAniFrameDraw(m_AniElf, 0, 0,6, m_AniFrame[0] /2, 255, 1.0f, 0, false);		
		Lib.DrawNumber(m_AniNumber, 805, 664, 7, Pay, 20, 0, 255, 1.0f, false);
	}
	/**
	 * A tap toggles the card through PushSelectTower and restarts the highlight counter at 2 plus
	 * the entry it landed in.
	 */
	private void SalekeyUp(int iX, int iY )
	{ 
		int Index =	m_MainScroll.KeyUp(iX, iY);
		if( Index != -1)
		{
			int Result = PushSelectTower(Define.g_ElfInventory.Get64Index(Index));
			if( Result >= 0 )
			{
				m_AniFrame[2 + Result] = 0;
			}
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
	}
	
	private void SalekeyUse(int iX, int iY )
	{ 
		m_MainScroll.KeyUse(iX, iY );
	}
	
	private void SalekeyDown(int iX, int iY )
	{ 
		m_MainScroll.KeyDown(iX, iY );
	}
	
	/**
	 * Closing every popup first means a mode switch never leaves an info or purchase popup over
	 * the new screen.
	 */
	void SetState( int State )
	{
		//팝업 제거
		GameState.g_SpriteManager.AllClosePopup();
		
		int i ;
		switch( State )
		{
			case STATE_NONE:
			{
				for( i = 0 ; i < SELECT_NUMS ; i++ )
				{
					m_SelectTower[ i] = -1 ;
				}
			}
			break;
			case STATE_COMBINE:
			{
				// Interpolations 0 to 12 are reset. The experience value and the gauge get a
				// slower 0.05 scale.
				for( i = 0 ; i < INTERPOLATION_COMBINE_MAX ; i++ )
				{
					m_Interpolation[ i ].Init();
				}
			
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].SetScale(0.05f);
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].SetScale(0.05f);
	
				
				//선택 셀렉트 모드 
				for( i = 1 ; i < SELECT_NUMS ; i++ )
				{
					m_SelectTower[ i] = -1 ;
				}

				//아이탬 정보 타입 리스트 설정.				
				ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);

				if( Temp_Info != null)
				{
					short Tower = Temp_Info.m_sItemID;
					// The gauge starts and ends at the base card's current experience, so it stays
					// still until a material is picked.
					m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES].SetEnd(Temp_Info.m_sExp);//현재 경험치
					m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES].SetStart(Temp_Info.m_sExp );//현재 경험치
					m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES].Play();
					
					int ListCount = 0;
					
					// Clearing all 100 entries first keeps candidates from an earlier opening from
					// lingering past the end of the new list.
					for( i = 0 ; i < 100 ; i++ )
					{
						m_TowerList[i] = null;
					}
					
					// Candidates are all inventory cards except the base and cards in slots.
					// ListCount sets up a single-row horizontal scroll with that many objects.
					for( i = 0 ; i < Define.g_ElfInventory.GetItemCount() ; i++ )
					{
						Temp_Info = Define.g_ElfInventory.GetItemInfo(i);
						if( Temp_Info.m_i64Index !=  m_SelectTower[0] &&  Define.IsSlot(Temp_Info.m_i64Index) == false)
						{
	
							m_TowerList[ListCount] = Define.g_ElfInventory.GetItemInfo(i);
							ListCount++;
						}
					}
					
					Sort();
					
					m_SubScroll.Init();
					m_SubScroll.SetField(39, 475, 1253, 703);
					m_SubScroll.SetCliping( 	18,  443,     1263,  703);
					m_SubScroll.SetObjectWidth(162);
					m_SubScroll.SetObjectHeight(228);
					m_SubScroll.SetObjectNum(ListCount,1,ListCount);
					m_SubScroll.SetObjectBoundary(17, 0);	
					m_SubScroll.SetWidthScrol(true);
					m_SubScroll.SetHeightScrol(false);	
					
					// Combine resources load on first use and stay loaded until ReleaseData.
					if( m_SpriteBgElg2== null )
					{
						m_SpriteBgElg2 = GameState.g_SpriteManager.GetSprite("ui_bg_elf2");		
					}
					if( m_SprElfEmpty== null )
					{
						m_SprElfEmpty = GameState.g_SpriteManager.GetSprite("ui_elf_empty");
					}
					
					if( m_AniCombine == null )
					{
						m_AniCombine = new TAni();
						Lib.AnxLoad( m_AniCombine, m_SpriteElf, m_SprCom, m_SprElfEmpty, "ui", "ui_combine");	
					}
					
					if( m_AniBgElf2 == null )
					{
						m_AniBgElf2 = new TAni();
						Lib.AnxLoad( m_AniBgElf2, m_SpriteBgElg2, null, null, "ui", "ui_bg_elf_2");
					}
					
					if( m_SpriteCombineEvolveFx== null )
					{
						m_SpriteCombineEvolveFx = GameState.g_SpriteManager.GetSprite("combine_evolve_fx");
					}
					
					if( m_AniCombineFx== null )
					{
						m_AniCombineFx = new TAni();
						Lib.AnxLoad( m_AniCombineFx, m_SpriteCombineEvolveFx, null, null, "ui", "combine_fx");
					}
					
					// The panel slides in from 660 pixels down to 0.
					m_Interpolation[ 0 ].SetEnd(0);
					m_Interpolation[ 0 ].SetStart(660);
					m_Interpolation[ 0 ].Play();
					
					// The material tip popup opens only outside the tutorial, when content 7 is
					// open and there is at least one candidate.
					if( TGame.g_GamePlayData.m_bTutorial == false )
					{
						if(	Define.GetOpenContents( 7, -1 ) != -1 )
						{
							if( m_SubScroll.GetObjectNumX() > 0)
							GameState.g_SpriteManager.AddPopup(new Popup_Material_Select_Tip());		
						}
					}
				}
			}
			break;
			case STATE_EVOLVE:
			{			
				//선택 셀렉트 모드 
				for( i = 1 ; i < SELECT_NUMS ; i++ )
				{
					// Entries 1 to 4 become 0 and entry 1 then becomes -1. PushSelectTower fills
					// only entries holding -1, so a material can go only into entry 1.
					m_SelectTower[ i] = 0 ;
				}
					
				m_SelectTower[ 1] = -1 ;

				ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
				if( Temp_Info != null)
				{
					int Rarity = Temp_Info.GetRarity();
					for( i = 0 ; i < 100 ; i++ )
					{
						m_TowerList[i] = null;
					}
					
					int ListCount = 0;
					
					for( i = 0 ; i < Define.g_ElfInventory.GetItemCount() ; i++ )
					{
						Temp_Info = Define.g_ElfInventory.GetItemInfo(i);
						
						// Evolve candidates must have the base card's rarity, must not be the base
						// or be in a slot, and must not be item type 7.
						if( Temp_Info.GetRarity() ==  Rarity && Temp_Info.m_i64Index !=  m_SelectTower[0] &&  Define.IsSlot(Temp_Info.m_i64Index) == false && Temp_Info.GetItemType()!= 7 )
						{
							m_TowerList[ListCount] = Define.g_ElfInventory.GetItemInfo(i);
							ListCount++;
						}
					}
						
					m_SubScroll.Init();
					m_SubScroll.SetField(39, 475, 1253, 703);
					m_SubScroll.SetCliping( 18,  443,  1263,  703);
					m_SubScroll.SetObjectWidth(162);
					m_SubScroll.SetObjectHeight(228);
					m_SubScroll.SetObjectNum(ListCount,1,ListCount);
					m_SubScroll.SetObjectBoundary(17, 0);	
					m_SubScroll.SetWidthScrol(true);
					m_SubScroll.SetHeightScrol(false);	
					
					if( m_SpriteBgElg2== null )
					{
						m_SpriteBgElg2 = GameState.g_SpriteManager.GetSprite("ui_bg_elf2");		
					}
					
					if( m_SpriteEmpty== null )
					{
						m_SpriteEmpty = GameState.g_SpriteManager.GetSprite("ui_elf_empty");
					}
					
					if( m_AniEvolve == null )
					{
						m_AniEvolve = new TAni();
						Lib.AnxLoad( m_AniEvolve, m_SpriteElf, m_SprCom, m_SpriteEmpty, "ui", "ui_elolve");	
					}
					
					if( m_AniBgElf2 == null )
					{
						m_AniBgElf2 = new TAni();
						Lib.AnxLoad( m_AniBgElf2, m_SpriteBgElg2, null, null, "ui", "ui_bg_elf_2");
					}
					
					if( m_SpriteCombineEvolveFx== null )
					{
						m_SpriteCombineEvolveFx = GameState.g_SpriteManager.GetSprite("combine_evolve_fx");
					}
					
					if( m_AniEvolveFx== null )
					{
						m_AniEvolveFx = new TAni();
						Lib.AnxLoad( m_AniEvolveFx, m_SpriteCombineEvolveFx, null, null, "ui", "evolve_fx");
					}
					
					m_Interpolation[ 0 ].SetEnd( 0 );
					m_Interpolation[ 0 ].SetStart(660);
					m_Interpolation[ 0 ].Play();
					
				}
			}
			break;
		}
		// Both the current and the reserve mode take the new value, so the update's cancel check
		// stays idle until a cancel changes the reserve mode.
		m_State = State;
		m_ReserveState=State;
		
		for( i = 0 ; i < ANIFRAME_NUMS ; i++ )
		{
			m_AniFrame[i] =0;
		}
	}
	private void DrawCard(int X, int Y, float fScale, ItemInfo Temp_ItemInfo)
	{
		DrawCard( X,  Y,  fScale,  Temp_ItemInfo, 255);
	}
	
	/**
	 * A null item, or one with index 0, draws the empty card frame, and an item id of 0 draws
	 * nothing. Any other item is drawn at big size through the shared m_WidgetItem.
	 */
	private void DrawCard(int X, int Y, float fScale, ItemInfo Temp_ItemInfo, int Alpha)
	{
		if(Temp_ItemInfo == null )
		{
			Lib.GAniFrameDraw(m_AniElf, X, Y, 6, 0, 255, fScale, 0, false);		
		}
		else
		{
			if( Temp_ItemInfo.m_i64Index == 0 )
			{
				Lib.GAniFrameDraw(m_AniElf, X, Y , 6, 0,  255, fScale, 0 , false );
				return;
			}
			else if( Temp_ItemInfo.m_sItemID == 0 )
			{
				return;
			}	
			m_WidgetItem.SetItemInfo(Temp_ItemInfo);
			m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
			m_WidgetItem.Draw(X, Y, fScale);	
		}
	}
	
	/**
	 * Draws one card per capacity cell, including cells past the item count, where DrawCard draws
	 * an empty frame for a null item.
	 */
	private void DrawCardList()
	{
		int Temp_X,Temp_Y ;
		ItemInfo Temp_ItemInfo = null;
		int Max = Define.g_ElfInventory.GetInventorySize();
		
		for( int i = 0 ; i < Max ; i++ )
		{			
			Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(i);
		
			Temp_X = m_MainScroll.GetObjPosX(i); 
			Temp_Y = m_MainScroll.GetObjPosY(i); 

			DrawCard(Temp_X, Temp_Y, 1.0f, Temp_ItemInfo);
		}
		
		//슬롯 장착 중 선택된 카드는 카드 틀이 뜨게한다.
		if( m_State == STATE_EQUIP )
		{
			// In equip mode, the card being equipped gets a frame at its grid cell.
			int Index = Define.g_ElfInventory.GetItemInfoIndex(m_SelectTower[0]);
			if( Index != -1)
			{
				Lib.GAniFrameDraw(m_AniElf, m_MainScroll.GetObjPosX(Index), m_MainScroll.GetObjPosY(Index), 7, 0, 255, 1.0f, 0,false);	
			}
		}
		
		// The scroll bar is drawn at x 0, with its Y taken from the grid's scroll position.
		Lib.GAniFrameDraw(m_AniElf, 0, m_MainScroll.GetScrollBarY(70),9,1,  255, 1.0f, 0 , false);	
	}
	
	/**
	 * Searches only the stage slot array m_iSlot for the index.
	 */
	private boolean	SlotCheck( long Index )
	{
		boolean bCheck = false;
		int SlotIndex = 0;
		for(SlotIndex = 0 ; SlotIndex< 9 ; ++SlotIndex)
		{
			if(TGame.g_GameTowerData.m_iSlot[SlotIndex] == Index)
			{
				bCheck = true;
				break;
			}
		}
		return bCheck;				
	}
	
	/**
	 * Advances the sale animation counters. The counters for selected entries sit at 2 plus the
	 * entry.
	 */
	private void SaleUpdate()
	{
		m_MainScroll.Update();
			
		if( m_AniElf.GetFrameNumber(6) * 2  > m_AniFrame[0] + 1 )
		{
			m_AniFrame[0]++;
		}
		if( m_AniElf.GetFrameNumber(7) * 2  > m_AniFrame[1]  +1 )
		{
			m_AniFrame[1]++;
		}
		
		if( m_AniElf.GetFrameNumber(15) * 2  > m_AniFrame[7] + 1 )
		{
			m_AniFrame[7]++;
		}
		int i ;
		for(i = 0; i < SELECT_NUMS ; i++)
		{
			if(m_SelectTower[i] != -1)
			{
				if( m_AniElf.GetFrameNumber(6) * 2  > m_AniFrame[i + 2] + 1 )
				{
					m_AniFrame[i+2]++;
				}
			}
		}
	}
	/**
	 * Toggles a card. Index 0 and cards in stage slots give PUSH_RESULT_ERROR, and a card already
	 * selected is removed with PUSH_RESULT_CANCEL. Otherwise the card goes into the first -1 entry
	 * and that entry is returned. For example, with {base, A, -1, -1, -1}, pushing B returns 2 and
	 * pushing A returns -2.
	 */
	int PushSelectTower( long Index)
	{
		int i ;
		if(Index == 0 )
		{
			return PUSH_RESULT_ERROR;
		}
		
		//이미 슬롯에 있는 타워라면 불가능
		if( SlotCheck(Index) )
		{
			return PUSH_RESULT_ERROR;
		}
		
		//이미 셀렉트 되어 있다면. 해당 카드를 뺀다.
		for(  i = 0 ;  i < SELECT_NUMS ;  i++)
		{
			if(m_SelectTower[ i]  ==  Index)
			{
				m_SelectTower[ i ] =  -1 ;
				return PUSH_RESULT_CANCEL ;
			}
		}

		//빈 셀렉트 자리를 검색해 넣어준다.
		if( m_CommbineAddState || STATE_COMBINE != m_State )
		{
			// In combine mode a card is added only while m_CommbineAddState is true. When no entry
			// holds -1, the result is also PUSH_RESULT_ERROR.
			for(  i = 0 ;  i < SELECT_NUMS ;  i++)
			{
				if(m_SelectTower[ i]  ==  -1 )
				{
					m_SelectTower[ i ] =  Index ;
					return i;
				}
			}
		}
		return PUSH_RESULT_ERROR ;
	}
	//============================================
	// 콤바인 시스템 관련 함수
	//=============================================		
	private int GetSubScrollIndex(long Index)
	{
		// Linear search up to the first null. The position it returns doubles as the sub-scroll
		// object index.
		int i ;
		for(i = 0 ; i < 100 ; i++)
		{
			if(m_TowerList[i] == null )
			{
				break;
			}
			
			if( m_TowerList[i].m_i64Index == Index)
			{
				return i;
			}
		}
		
		return -1;
	}
	//============================================
	// 콤바인 시스템경험치용 함수
	//=============================================		
	private static int TotalTowerExp(int TowerIndex)
	{
		// Sums the per-level steps for levels 0 to m_iMaxLv - 1, starting at the row for the
		// tower's first rarity. CombineDraw compares this total with the card's raw experience.
		int Exp = 0;
		for(int i = 0; i < Define.g_TowerData[TowerIndex].m_iMaxLv ; i++)
		{
			Exp += Define.g_TowerExpData.m_iExpNext[ TowerExpData.GetIndex(Define.g_TowerData[TowerIndex].m_iRarity[0]) + i];
		}
		return Exp;
	}
	
	/**
	 * Experience gathered below level Lv. With steps of 10, 20 and 30, Lv 2 gives 30.
	 */
	private static int NextTowerExp(int TowerIndex, int Lv)
	{
		int Exp = 0;
		for(int i = 0; i < Lv ; i++)
		{
			Exp += Define.g_TowerExpData.m_iExpNext[ TowerExpData.GetIndex(Define.g_TowerData[TowerIndex].m_iRarity[0]) + i];
		}
		return Exp;
	}
		
	private void SubScrollKeyDown(int iX, int iY )
	{ 
		m_SubScroll.KeyDown(iX, iY);
	}
	
	private void SubScrollKeyUse(int iX, int iY )
	{ 
		m_SubScroll.KeyUse(iX, iY);
		
	}
	
	/**
	 * A released tap on candidate i toggles it, and SubScrollAni gets the outcome so the lift,
	 * fade and gauge targets follow it.
	 */
	private void SubScrollKeyUp(int iX, int iY )
	{ 
		int Index =	m_SubScroll.KeyUp(iX, iY);
		if( Index != -1)
		{
			int Result = PushSelectTower(m_TowerList[Index].m_i64Index);
			SubScrollAni(Index, Result);

			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
	}
	
	/**
	 * A result of 0 or more starts that entry's lift (0 to -20) and fade (255 to 178). In combine
	 * mode it also raises both experience targets by the card's combine experience, starting from
	 * the current animated value. A result of -2 lowers the targets by the same amount, and -1
	 * changes nothing.
	 */
	public void SubScrollAni(int Index, int Result)
	{
		//아이템 셀렉트 전환 애니를 출력한다.
		if( Result >= 0 )
		{
			m_AniFrame[0+Result]	 =0;
			m_Interpolation[1 + Result].SetStart(0);
			m_Interpolation[1 + Result].SetEnd(-20);
			m_Interpolation[1 + Result].Play();
			
			m_Interpolation[6 + Result].SetStart(255);
			m_Interpolation[6 + Result].SetEnd(178);
			m_Interpolation[6 + Result].Play();
			


			if(m_State == Game_ElfInventory.STATE_COMBINE )
			{
				int CombineExp = m_TowerList[Index].GetCombineExp();				
				int EndValue = m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].GetEnd( );
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].SetEnd(EndValue + CombineExp);
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].SetStart(m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].GetPresent() );
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].Play();
				
				EndValue = m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].GetEnd( );
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].SetEnd(EndValue + CombineExp);
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].SetStart(m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].GetPresent() );
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].Play();

				GameState.g_SpriteManager.PlaySound("sound_ui_levelbar", false);
			}
		}
		
		//아이템 셀렉트 해제 애니를 출력한다.
		if( Result == -2 )//-2가 셀렉트 카드 선택 해제 신호, 그 외에는 셀렉트
		{
			if(m_State == STATE_COMBINE)
			{
				int CombineExp = m_TowerList[Index].GetCombineExp();				
				int EndValue = m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].GetEnd( );
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].SetEnd(EndValue - CombineExp);
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].SetStart(m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].GetPresent() );
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].Play();
				
				Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
				EndValue = m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].GetEnd( );
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].SetEnd(EndValue - CombineExp);
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].SetStart(m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].GetPresent() );
				m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES ].Play();
			}
		}
	}
	
	
	/**
	 * Nothing is drawn during a result animation, which shows its own cards.
	 */
	private void SubScrollDraw(int BaseX, int BaseY)
	{
		if( m_AnimationState != ANIMATION_STATE_NONE )
		{
			return ;
		}
		TDraw.SetClipArea(18,  443, 1245,  260);
		
		
		
		int Temp_X, Temp_Y;
		int i,SelectNum,Index;
		int Alpha	;
		//선택 안된 기본 리스트 출력
		for( i = 0 ; i < 100  ;i++ )
		{
			m_SubScroll.CheckObjectOver(i);
			if(	m_TowerList[i] ==  null  )
			{
				break;
			}

			Alpha = 255 ;
			Temp_X = BaseX;
			Temp_Y = BaseY ;
			// A selected candidate is drawn lifted and faded by its entry's interpolations.
			// Unselected candidates draw at full alpha.
			for( SelectNum = 1 ;  SelectNum< SELECT_NUMS ; SelectNum++)
			{
				if( m_SelectTower[ SelectNum] == m_TowerList[i].m_i64Index  )
				{
					Temp_Y += m_Interpolation[ INTERPOLATION_COMBINE_CLICKMOVE + SelectNum].GetPresent( );
					Alpha = m_Interpolation[ INTERPOLATION_COMBINE_CLICKALPHA + SelectNum].GetPresent( );
					break;
				}
			}

						
			{
				//그림 정보 렌더
				DrawCard( Temp_X + m_SubScroll.GetObjPosX(i), Temp_Y + m_SubScroll.GetObjPosY(i) , 0.9f, m_TowerList[i], Alpha);
				//강화 수치 표시
				if( m_State == STATE_COMBINE )
				{
					Lib.GAniFrameDraw(m_AniElf, Temp_X + m_SubScroll.GetObjPosX(i), Temp_Y + m_SubScroll.GetObjPosY(i),18, 0, 255, 0.9f, 0, false);	
					
					String ExpText = String.format("exp. %d", m_TowerList[i].GetCombineExp());
					Lib.ExStringDraw(ExpText, m_SubScroll.GetObjPosX(i)+ Temp_X + 80, m_SubScroll.GetObjPosY(i) + Temp_Y + 135, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 20);
				}
			}
		}
		
		//셀렉트 애니프레임 출력
		for( i = 1 ; i < SELECT_NUMS  ;i++ )
		{
			if(m_SlotScroll.CheckObjectOver(i))
			{
				if( m_SelectTower[ i ] > 0 )
				{
					Temp_X = BaseX;
					Temp_Y = BaseY + m_Interpolation[ INTERPOLATION_COMBINE_CLICKMOVE + i].GetPresent();				
					// The selection frame is drawn at the candidate's position from
					// GetSubScrollIndex, offset by the same lift.
					Index = GetSubScrollIndex(m_SelectTower[ i ]);
					
					if(Index != -1)
					{	
						Lib.GAniFrameDraw(m_AniElf, Temp_X +  m_SubScroll.GetObjPosX(Index), Temp_Y + m_SubScroll.GetObjPosY(Index), 16,  m_AniFrame[i + ANIFRAME_COMBINE_CLICK1] /2, 255, 0.9f, 0, false);
					}				
				}
			}	
		}
		
		TDraw.ReleaseSetClipArea();
	}
	
	/**
	 * Mirrors CombineUpdate: the interpolations advance, and the mode switches once the cancel
	 * slide has finished.
	 */
	private void EvolveUpdate()
	{
		for( int i = 0 ; i < INTERPOLATION_NUMS ; i++  )
		{
			if(! m_Interpolation[i].IsPlay() )
			{
				m_Interpolation[ i ].Update();
			}
		}
		
		if( m_ReserveState != STATE_EVOLVE )
		{
			if( m_Interpolation[0].IsPlay() )
			{
				SetState(m_ReserveState);
			}
		}
	}
	
	/**
	 * Counters for selected entries climb to twice the frame count of m_AniCard's animation 16
	 * minus one, then hold at that value.
	 */
	private void SubScrollUpdate()
	{
		int i ;
		for( i = 0 ; i < SELECT_NUMS ; i++)
		{
			if(m_SelectTower[i] != -1 )
			{
				if( m_AniCard.GetFrameNumber(16) * 2  > m_AniFrame[i] + 1  )
				{
					m_AniFrame[i] ++;//카드 리스트 이펙트
				}
			}
		}
	}
	
	/**
	 * Only positive values count as a real item index; both -1 and 0 give false.
	 */
	private boolean Checkint64Error(long Value)
	{
		if( Value > 0 )
			return true;
		return false;
	}
	
	/**
	 * Counts entries that are not -1, the base included, so 2 means the base plus one material.
	 */
	private int GetSelectTowerNums()
	{
		int SelectNum = 0;
		for( int i = 0 ; i < SELECT_NUMS ; i++ )
		{
			if( m_SelectTower[i] != -1 )
			{
				SelectNum ++;
			}
		}
		return SelectNum;
	}
	
	/**
	 * Levels are zero-based: with m_iMaxLv 30, level 29 is the top. Returns true when there is no
	 * base card.
	 */
	private boolean CheckBaseMaxLv()
	{
		boolean bResult = true;
				
		ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
		if( Temp_ItemInfo != null )
		{
			int LV = Temp_ItemInfo.GetLv();
			if( Define.g_TowerData[Temp_ItemInfo.GetIndex()].m_iMaxLv - 1 !=  LV )
			{
				bResult = false;	
			}
		}
		return bResult;
	}
	
	/**
	 * Returns true when there is no card, or when its first costume value equals its first costume
	 * size.
	 */
	private boolean CheckMaxCostume(int SelectIndex)
	{
		//만약 현제 코스튬의 값이 맥스 라면. return true;
		boolean bResult = false;		
		ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(m_SelectTower[SelectIndex]);
		
		
		if(Temp_ItemInfo == null )
			return true;
		

		if(Define.g_TowerData[Temp_ItemInfo.GetIndex()].m_iCostume[0] == Define.g_TowerData[Temp_ItemInfo.GetIndex()].m_iCostumeSize[0])
		{
			bResult = true;				
		}

		return bResult;
	}	
	
	/**
	 * Moves a waiting animation into its playing phase once the result is known. For evolve, the
	 * predicted result card is replaced by the real new item. Frame counters restart and the index
	 * is kept for Reset.
	 */
	public void SetAniFrame( int State, long Value1)
	{
		switch(State)
		{
			case STATE_COMBINE:
				m_AnimationState = ANIMATION_STATE_COMBINE;
				GameState.g_SpriteManager.PlaySound("sound_ui_lvup", false);
			break;
			case STATE_EVOLVE:
				m_AnimationState = ANIMATION_STATE_EVOLVE;
				GameState.g_SpriteManager.PlaySound("sound_ui_evolve", false);
				SetEloveResult(Value1);
			break;
		}
		for(int i= 0 ; i< ANIFRAME_NUMS ; ++i)
		{
			m_AniFrame[i] = 0;
		}
		m_AnimationFrame = 0;
		m_ResultValue = Value1;
	}
	
	/**
	 * Rebuilds the panel after an animation without calling SetState, so no popup is closed and
	 * the slide does not replay. The result popup added just before stays open.
	 */
	public void Reset( int State, long Value1)
	{
		switch(State)
		{
			case STATE_NONE:
			{
				for( int i = 0 ; i < SELECT_NUMS ; i++ )
				{
					m_SelectTower[ i] = -1 ;
				}
			}
			break;
			// The base card keeps entry 0, and its new experience becomes the gauge start.
			// Candidates are rebuilt, materials are cleared, and the experience value
			// interpolation is reset.
			case STATE_COMBINE:
			{
				//아이탬 정보 타입 리스트 설정.				
				ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);

				if( Temp_Info != null)
				{
				
					short Tower = Temp_Info.m_sItemID;
	
					m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES].SetEnd(Temp_Info.m_sExp);//현재 경험치
					m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES].SetStart(Temp_Info.m_sExp );//현재 경험치
					m_Interpolation[ INTERPOLATION_COMBINE_EXP_GAGES].Play();
					
					for( int i = 0 ; i < 100 ; i++ )
					{
						m_TowerList[i] = null;
					}
					
					int ListCount = 0;
					for( int i = 0 ; i < Define.g_ElfInventory.GetItemCount() ; i++ )
					{
						Temp_Info = Define.g_ElfInventory.GetItemInfo(i);
						if(Temp_Info.m_i64Index !=  m_SelectTower[0] &&  Define.IsSlot(Temp_Info.m_i64Index) == false)
						{
	
							m_TowerList[ListCount] = Define.g_ElfInventory.GetItemInfo(i);
							ListCount++;
						}
					}
					
					Sort();
					
					m_SubScroll.Init();
					m_SubScroll.SetField(39, 475, 1253, 703);
					m_SubScroll.SetCliping( 	18,  443,     1263,  703);
					m_SubScroll.SetObjectWidth(162);
					m_SubScroll.SetObjectHeight(228);
					m_SubScroll.SetObjectNum(ListCount,1,ListCount);
					m_SubScroll.SetObjectBoundary(17, 0);	
					m_SubScroll.SetWidthScrol(true);
					m_SubScroll.SetHeightScrol(false);	
					for( int i = 1 ; i < SELECT_NUMS ; i++ )
					{
						m_SelectTower[ i] = -1 ;
					}
					m_Interpolation[ INTERPOLATION_COMBINE_EXP_VALUE ].Init();
				}
			}
			break;
			case STATE_EVOLVE:
			{			
				//선택 셀렉트 모드 
				m_SelectTower[0] = Value1;
				// Slot 1 becomes -1 so the next material pick goes there, and slot 2 becomes 0;
				// Checkint64Error treats slot 1 as empty and OK stays disabled. Slots 3 and 4 keep
				// their values.
				m_SelectTower[ 1] =  -1 ;	
				m_SelectTower[ 2] =  0 ;	
				
				for( int i = 0 ; i < 100 ; i++ )
				{
					m_TowerList[i] = null;
				}

				ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
				if( Temp_Info != null)
				{
					int Rarity = Temp_Info.GetRarity();
					
	
					// The new card also becomes the stored evolve result.
					m_AnimationEvolveResult.Set( Temp_Info );
					
					int ListCount = 0;
					
					for( int i = 0 ; i < Define.g_ElfInventory.GetItemCount() ; i++ )
					{
						Temp_Info = Define.g_ElfInventory.GetItemInfo(i);
						
						if( Temp_Info.GetRarity() ==  Rarity && Temp_Info.m_i64Index !=  m_SelectTower[0] &&  Define.IsSlot(Temp_Info.m_i64Index) == false && Temp_Info.GetItemType()!= 7)
						{
							m_TowerList[ListCount] = Define.g_ElfInventory.GetItemInfo(i);
							ListCount++;
						}
					}
						
					m_SubScroll.Init();
					m_SubScroll.SetField(39, 475, 1253, 703);
					m_SubScroll.SetCliping( 18,  443,  1263,  703);
					m_SubScroll.SetObjectWidth(162);
					m_SubScroll.SetObjectHeight(228);
					m_SubScroll.SetObjectNum(ListCount, 1, ListCount);
					m_SubScroll.SetObjectBoundary(17, 0);	
					m_SubScroll.SetWidthScrol(true);
					m_SubScroll.SetHeightScrol(false);	
				}
			}
			break;
		}
	}
	
	/**
	 * True only when the base card has evolve data and is at its top level, meaning its level plus
	 * one equals m_iMaxLv.
	 */
	private boolean CheckTower1EvolveLV()
	{
		boolean bResult = false;
		
		ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
		if( Temp_Info != null)
		{
			//관련 진화  데이터를 읽는다.
			int Index = Define.g_EvolveData.GetItemIndex1(Temp_Info.GetIndex());
			if( -1 != Index )
			{
				int TowerId = Temp_Info.GetIndex();
				
				if( Define.g_TowerData[TowerId].m_iMaxLv ==  Temp_Info.GetLv() + 1 )
				{
					bResult = true;
				}
			}
		}
		
		return bResult;
	}
	
	/**
	 * Same test as CheckTower1EvolveLV, applied to entry 1.
	 */
	private boolean CheckTower2EvolveLV()
	{
		boolean bResult = false;
		
		ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(m_SelectTower[1]);
		if( Temp_Info != null)
		{
			//관련 진화  데이터를 읽는다.
			int TowerId = Temp_Info.GetIndex();
			int Index = Define.g_EvolveData.GetItemIndex1(Temp_Info.GetIndex());
			if( -1 != Index )
			{
				if( Define.g_TowerData[TowerId].m_iMaxLv ==  Temp_Info.GetLv() + 1 )
				{
					bResult = true;
				}
			}
		}
		
		return bResult;	
	}

	/**
	 * Checks the top-level condition for any entry, without looking up evolve data.
	 */
	boolean CheckTowerEvolveLV(int Index)
	{
		boolean bResult = false;
		
		ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(m_SelectTower[Index]);
		if( Temp_Info != null)
		{
			int TowerId = Temp_Info.GetIndex();
			if( Define.g_TowerData[TowerId].m_iMaxLv ==  Temp_Info.GetLv() + 1 )
			{
				bResult = true;
			}
		}
		
		return bResult;	
	}
	
	private void DrawAnimation()
	{
        switch( m_AnimationState )
        {
			// The waiting case clears the counters every frame and falls through, so the effect
			// holds on its first frame until SetAniFrame changes the state.
			case ANIMATION_STATE_EVOLVE_WAITING:
				for(int i= 0 ; i< ANIFRAME_NUMS ; ++i)
				{
                	m_AniFrame[i] = 0;	
                }
			case ANIMATION_STATE_EVOLVE:
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 204), false);
				int Num = 0;
				// The source cards and the stone icon stay visible until effect 1 reaches frame
				// 18.
				if( m_AniFrame[1]  < 18 )
				{
					m_WidgetItem.SetItemInfo(m_AnimationEvolveCard1);
					m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
					m_WidgetItem.Draw(68, 180, 1.0f);
					
					m_WidgetItem.SetItemInfo(m_AnimationEvolveCard2);
					m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
					m_WidgetItem.Draw(316, 219, 0.8f);
					
					//재료 아이템 아이콘
					m_WidgetItem.SetItemId(Define.g_EvolveData.m_MaterialItem[m_AnimationEvolveCard1.GetRarity()]);
					m_WidgetItem.SetItemCount(0);
					m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
					m_WidgetItem.Draw(553, 311, 1.0f);
				}
				
				// When both cards share a tower index, the predicted result is shown. Otherwise a
				// random card back is shown.
				if( m_AnimationEvolveCard1.GetIndex() == m_AnimationEvolveCard2.GetIndex() )
				{
					m_WidgetItem.SetItemInfo(m_AnimationEvolveResult);
					m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
					m_WidgetItem.Draw(701, 180, 1.0f);			
				}
				else
				{
					Lib.GAniFrameDraw(m_AniCardRandom, 700, 180, 0, 0, 255, 1.0f, 0 , false);
					Lib.GAniFrameDraw(m_AniCardRandom, 700, 180, 1, m_AnimationEvolveCard1.GetRarity() + 1, 255, 1.0f, 0 , false);
				}
			
				// The phases run one after another: effect 1, then effect 2, then a 20-frame
				// pause. Num counts what advanced this frame, and when nothing did, the result
				// popup opens.
				if( m_AniEvolveFx.GetFrameNumber(1) > m_AniFrame[1] + 1 )
				{
					Lib.GAniFrameDraw(m_AniEvolveFx, 0, 0, 1, m_AniFrame[1], 255, 1.0f, 0 , false);
					m_AniFrame[1]++;
					Num++;
				}
				
				//역광 이펙트
				if( Num == 0 )
				{
					if( m_AniEvolveFx.GetFrameNumber(2) > m_AniFrame[2] + 1 )
					{
						Lib.GAniFrameDraw(m_AniEvolveFx, 0, 0, 2, m_AniFrame[2], 255, 1.0f, 0 , false);
						m_AniFrame[2]++;
						Num++;
					}
				}
				
				//딜레이
				if( Num == 0 )
				{
					if( m_AniFrame[3] < 20 )
					{
						Num++;
						m_AniFrame[3] ++;
						
					}
				}
				
				if( Num == 0 )
				{
					// Retry is offered when the two cards' item ids differ.
					if(m_AnimationEvolveCard1.m_sItemID == m_AnimationEvolveCard2.m_sItemID )
					{
						m_PopupElfResult.SetRetryEvolve(false);
					}
					else
					{
						m_PopupElfResult.SetRetryEvolve(true);
					}

					m_PopupElfResult.SetBaseItem(m_AnimationEvolveResult);
                    m_PopupElfResult.SetState(2);
					GameState.g_SpriteManager.AddPopup(m_PopupElfResult, false);
                    
                    for(int i= 0 ; i< ANIFRAME_NUMS ; ++i)
        			{
                    	m_AniFrame[i] = 0;						
        			}
        			m_AnimationState = ANIMATION_STATE_NONE;
        			// Resetting with the stored index makes the new card the base for another
        			// evolve.
        			Reset( STATE_EVOLVE, m_ResultValue);
        			return;
				}
				
				return;
			// Same hold-and-fall-through pattern as the evolve waiting case.
			case ANIMATION_STATE_COMBINE_WAITING:
                for(int i= 0 ; i< ANIFRAME_NUMS ; ++i)
    			{
                	m_AniFrame[i] = 0;						
    			}
			case ANIMATION_STATE_COMBINE:
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 204), false);
				// At effect 4's frame 10 the snapshot level is compared with the updated card. If
				// no level was gained, counter 5 jumps to 100, which skips effect 5 unless it has
				// more frames. The popup gets both items, and the snapshot takes the new state for
				// the big card.
				if( m_AniFrame[4] == 10)
				{
					//레벨업 했는지 판단.
					if(m_AnimationCombineResult.GetLv() == Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]).GetLv() )
					{
						m_AniFrame[5] = 100;
					}	
					m_PopupElfResult.SetPrevItem(m_AnimationCombineResult);
					m_PopupElfResult.SetBaseItem(Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]));
					m_AnimationCombineResult.Set(Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]));
				}
				m_WidgetItem.SetItemInfo(m_AnimationCombineResult);
				m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
				m_WidgetItem.Draw(89, 182, 1.0f);
				
				Num = 0;
				// Effects 0 to 3 each play only when material entry 1 to 4 is filled.
				if( m_SelectTower[1] != -1)
				{
					if( m_AniCombineFx.GetFrameNumber(0) > m_AniFrame[0] + 1 )
					{
						Lib.GAniFrameDraw(m_AniCombineFx, 0, 0, 0, m_AniFrame[0], 255, 1.0f, 0 , false);
						m_AniFrame[0]++;
						Num++;
					}
				}
				
				if( m_SelectTower[2] != -1)
				{
					if( m_AniCombineFx.GetFrameNumber(1) > m_AniFrame[1] + 1 )
					{
						Lib.GAniFrameDraw(m_AniCombineFx,0, 0, 1, m_AniFrame[1], 255, 1.0f, 0 , false);
						m_AniFrame[1]++;
						Num++;
					}
				}
				
				if( m_SelectTower[3] != -1)
				{
					if( m_AniCombineFx.GetFrameNumber(2) > m_AniFrame[2] + 1 )
					{
						Lib.GAniFrameDraw(m_AniCombineFx, 0, 0, 2, m_AniFrame[2], 255, 1.0f, 0 , false);
						m_AniFrame[2]++;
						Num++;
					}
				}
				
				if( m_SelectTower[4] != -1)
				{
					if( m_AniCombineFx.GetFrameNumber(3) > m_AniFrame[3] )
					{
						Lib.GAniFrameDraw(m_AniCombineFx, 0, 0, 3, m_AniFrame[3], 255, 1.0f, 0 , false);
						m_AniFrame[3]++;
						Num++;
					}
				}
				
				// Effect 4 starts once any material effect passes frame 47. Effect 5 starts once
				// effect 4 passes frame 40.
				if( m_AniFrame[0]  > 47 || m_AniFrame[1]  > 47 || m_AniFrame[2]  > 47 || m_AniFrame[3]  > 47)
				{
					if( m_AniCombineFx.GetFrameNumber(4) > m_AniFrame[4] )
					{
						Lib.GAniFrameDraw(m_AniCombineFx,  0, 0, 4, m_AniFrame[4], 255, 1.0f, 0 , false);
						m_AniFrame[4]++;
						Num++;
					}
				}
				
				if( m_AniFrame[4] > 40 )
				{
					if( m_AniCombineFx.GetFrameNumber(5) > m_AniFrame[5] )
					{
						Lib.GAniFrameDraw(m_AniCombineFx,  0, 0, 5, m_AniFrame[5], 255, 1.0f, 0 , false);
						m_AniFrame[5]++;
						Num++;
					}
				}
				
				// When no effect advanced, the counters and the state reset, the result popup
				// opens, and Reset rebuilds the combine list around the upgraded base.
				if( Num == 0 )
				{
					for( int i= 0 ; i< ANIFRAME_NUMS ; ++i)
					{
						m_AniFrame[i] = 0;						
					}
					m_AnimationState = ANIMATION_STATE_NONE;
					
					m_PopupElfResult.SetState(1);
					GameState.g_SpriteManager.AddPopup(m_PopupElfResult, false);
					
					Reset(Game_ElfInventory.STATE_COMBINE, m_ResultValue); 
					return ;
				}
					
				return;
		}	
	}
	
	int	GetAnimationState()
	{
		return m_AnimationState;
	}
	
	/**
	 * Writes the card to entry Index and also to entry 0, then opens its info popup.
	 */
	void SetSelect(int Index, long i64Index)
	{
		m_SelectTower[Index] = i64Index ;
		m_AniFrame[Index] = 0;
		
		m_SelectTower[0] = i64Index ;
		Popup_ElfInfo Popup = (Popup_ElfInfo)GameState.g_SpriteManager.AddPopup(new Popup_ElfInfo());
		Popup.Set64Index(m_SelectTower[0]);
			
		
		GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
	}

	/**
	 * Highlights every cell whose stage value is not -100 and draws the equip cancel button.
	 */
	void EquipDraw()
	{
		int X,Y ;
		
		for( int i = 0 ; i < 9 ; i++)
		{
			X = m_SlotScroll.GetObjPosX(i);
			Y = m_SlotScroll.GetObjPosY(i);
			if(TGame.g_GameTowerData.m_iSlot[i] != -100 )
			{
				//선택 프레임
				Lib.GAniFrameDraw(m_AniElf, X, Y , 13, m_SlotAniFrame/2,  255, 1.0f, 0 , false);						
			}	
		}
		Lib.GAniFrameDraw(m_AniElf, 0, 0,12, 0 + m_Button[BUTTON_EQUIP_CANSLE].m_Press, 255, 1.0f, 0, false);	
		
		Lib.ExStringDraw(Define.g_TextData[788], 1075, 630,TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8,20);
	}
	
	/**
	 * Tapping an unlocked cell writes the base card into the shown tab's slot array. CheckSameSlot
	 * then runs and the screen returns to main mode.
	 */
	void EquipkeyUp(int iX, int iY)
	{
		//슬롯 터치
		int Index =	m_SlotScroll.KeyUp(iX, iY);
		
		if( Index != -1)
		{
			if(TGame.g_GameTowerData.m_iSlot[Index] != -100 )
			{
				if(m_SlotState == SLOT_STATE.SLOT_STATE_STAGE)
				{
					TGame.g_GameTowerData.m_iSlot[Index] = m_SelectTower[0] ;
				}
				else
				{
					TGame.g_GameTowerData.m_iPVPSlot[Index] = m_SelectTower[0];
				}
				
				TGame.CheckSameSlot();
	
				SetState( STATE_NONE );
				GameState.g_SpriteManager.PlayFx("sound_ui_slot", false);
			}
		}
		
		
		if(m_Button[BUTTON_EQUIP_CANSLE].m_Press == 1 )
		{
			SetState( STATE_NONE );
			
		}
	}
	
	void EquipkeyUse(int iX, int iY)
	{
		m_SlotScroll.KeyUse(iX, iY);
	}
	
	void EquipkeyDown(int iX, int iY)
	{
		m_SlotScroll.KeyDown(iX, iY);
	}

	void EquipUpdate()
	{
		m_SlotScroll.Update();
	}
	
	/**
	 * Compares the owned stones for the base card's rarity with the required count, and gives
	 * false when there is no base card.
	 */
	boolean CheckTowerEvolveStone()
	{
		boolean bCheck = false;
		
		ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
		if( Temp_Info != null)
		{
			int Stone = (Define.g_EvolveData.m_MaterialItem[Temp_Info.GetRarity()] % 100) ;
			if( GameState.g_UIEvolveStone.GetEvolveItemNum(Stone) >= Define.g_EvolveData.m_MaterialItemNum[Temp_Info.GetRarity()]  )
			{
				bCheck = true;
			}
		}
		
		return bCheck ;
	}
	
	/**
	 * Copies the type, index, count and id of both selected cards field by field. Experience is
	 * not copied, and the result becomes the linked next item at experience 0.
	 */
	void SetAnimation(int State)
	{
		ItemInfo Source = Define.g_ElfInventory.GetItemInfo(m_SelectTower[0]);
		m_AnimationEvolveCard1.m_cType		=	Source.m_cType;				
		m_AnimationEvolveCard1.m_i64Index	=	Source.m_i64Index;	
		m_AnimationEvolveCard1.m_sCount		=	Source.m_sCount;				
		m_AnimationEvolveCard1.m_sItemID	=	Source.m_sItemID;		
		
		Source = Define.g_ElfInventory.GetItemInfo(m_SelectTower[1]);
		m_AnimationEvolveCard2.m_cType		=	Source.m_cType;				
		m_AnimationEvolveCard2.m_i64Index	=	Source.m_i64Index;	
		m_AnimationEvolveCard2.m_sCount		=	Source.m_sCount;				
		m_AnimationEvolveCard2.m_sItemID	=	Source.m_sItemID;
		
		m_AnimationEvolveResult.m_sItemID = (short) Define.g_ItemType.m_Link[Define.g_ItemIndex[6] + m_AnimationEvolveCard1.GetIndex()];
		m_AnimationEvolveResult.m_sExp = 0;
		
	}

	/**
	 * Maps corner cells 0, 2, 6 and 8 to widgets 0 to 3 and creates a widget if LoadData has not
	 * yet done so. Other indices play nothing.
	 */
	void PlaySlotUnlock(int SlotIndex)
	{
		switch(SlotIndex)
		{
		case 0:
			if( m_WidgetSlotUnlock[0] == null )
				m_WidgetSlotUnlock[0] = new WidgetAni();
			
			m_WidgetSlotUnlock[0].Play();
			break;
		case 2:
			if( m_WidgetSlotUnlock[1] == null )
				m_WidgetSlotUnlock[1] = new WidgetAni();
			
			m_WidgetSlotUnlock[1].Play();
			break;
		case 6:
			if( m_WidgetSlotUnlock[2] == null )
				m_WidgetSlotUnlock[2] = new WidgetAni();
			
			m_WidgetSlotUnlock[2].Play();
			break;
		case 8:
			if( m_WidgetSlotUnlock[3] == null )
				m_WidgetSlotUnlock[3] = new WidgetAni();
				
			m_WidgetSlotUnlock[3].Play();
			break;
		}
	}
	
	/**
	 * Takes the item id and index of the real new card. If the id does not resolve, the predicted
	 * result is kept.
	 */
	void SetEloveResult(long Id)
	{
		//결과 카드 속성
		ItemInfo Temp_Info = Define.g_ElfInventory.GetItemInfo(Id);
		if( Temp_Info != null)
		{
			m_AnimationEvolveResult.m_sItemID =  Temp_Info.m_sItemID ;
			m_AnimationEvolveResult.m_i64Index	=	Temp_Info.m_i64Index;
			
		}
	}

	/**
	 * For each position i, a first pass swaps in any later item whose GetIndex is at least as
	 * large, and a second pass swaps in any later item with strictly lower GetRarity. This makes
	 * rarity ascending, and the first pass's pick stays at i only when it already has the lowest
	 * rarity.
	 */
	void Sort()
	{
		ItemInfo Temp_Item;
		
		int i, SortIndex;
		for(i =0 ; i<100 ; i++) {
			if(m_TowerList[i] == null) {
				break;
			}
			
			//인덱스를 비교한다.
			for(SortIndex = i ; SortIndex<100 ; SortIndex++) {
				if(m_TowerList[SortIndex] == null) {
					break;
				}

				m_TowerList[SortIndex].GetCostume();
				m_TowerList[i].GetCostume();	
				if(m_TowerList[SortIndex].GetIndex() >=  m_TowerList[i].GetIndex()) {
					Temp_Item = m_TowerList[i];						
					m_TowerList[i] =m_TowerList[SortIndex];
					m_TowerList[SortIndex] =Temp_Item;
				}
			}
			
			//레어리티 비교
			for(SortIndex = i ; SortIndex<100 ; SortIndex++) {
				if(m_TowerList[SortIndex] == null) {
					break;
				}

				m_TowerList[SortIndex].GetCostume();
				m_TowerList[i].GetCostume();	
				if(m_TowerList[SortIndex].GetRarity() < m_TowerList[i].GetRarity()) {
					Temp_Item = m_TowerList[i];						
					m_TowerList[i] =m_TowerList[SortIndex];
					m_TowerList[SortIndex] =Temp_Item;
				}
			}

		}	
	}
	SLOT_STATE GetSlotState()
	{
		return m_SlotState;
	}
	/**
	 * Indices outside 0 to 9 return -1. Otherwise the value comes from the array for the shown
	 * tab.
	 */
	long GetSlotTower(int Index)
	{
		if(Index < 0 || Index > 9)
			return -1;
		if(m_SlotState == SLOT_STATE.SLOT_STATE_STAGE)
			return TGame.g_GameTowerData.m_iSlot[Index];		
		else
			return TGame.g_GameTowerData.m_iPVPSlot[Index];	
	}
	
	/**
	 * Indices outside 0 to 9 are ignored, which is how the -1 source index from a grid drag in
	 * SlotKeyUp is skipped.
	 */
	void SetSlotTower(int Index,  long Tower)
	{
		if(Index < 0 || Index > 9)
			return;
		if(m_SlotState == SLOT_STATE.SLOT_STATE_STAGE)
		{
			TGame.g_GameTowerData.m_iSlot[Index] = Tower;
		}
		else
		{
			TGame.g_GameTowerData.m_iPVPSlot[Index] = Tower;	
		}		
	}
	/**
	 * A positive index starts a drag and 0 or below ends it. Either way the pending slot press is
	 * dropped so MainUpdate does not start the same drag again.
	 */
	void SetDragState(long Tower)
	{
		if(Tower > 0)
		{
			m_DragState = true;
		}
		else
		{
			m_DragState = false;
		}
		
		m_DragTower = Tower;
		m_SlotClickIndex = -1;
	}
}
