/*
 * Runs the scripted tutorial as a numbered step machine over shared global game state. NextStep
 * moves one step forward: it usually advances the caption index, increments m_Step, and then for
 * the new step arms the hit area in m_Button and drives other screens, inventory data and network
 * flags. keyUp calls NextStep when the armed button was pressed. Update advances the steps that
 * wait on gacha or inventory animations, and pulls m_Step back into range when the tutorial flag
 * in TGame.g_GameData is 1 or 3. Draw only reads m_Step, m_TextIndex and the pointer counter to
 * paint a dim layer, a caption panel and a pointer. Init must run first, since it loads what Draw
 * uses and resets the inventory and tower slots that later steps rewrite.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

public class Ui_Tutorial {

	/*==========TutorialStep==========*/
	public final static int TutorialStep_Start = 0;
	/**
	 * The steps are consecutive integers and NextStep moves forward with m_Step++, so the numeric
	 * order here is the tutorial order. Inserting a step means renumbering every later one and
	 * rechecking the range tests in Update.
	 */
	public final static int TutorialStep_Skip = 1;
	public final static int TutorialStep_Text1 = 2;
	public final static int TutorialStep_Text2 = 3;
	public final static int TutorialStep_Button_Stage = 4;
	public final static int TutorialStep_Button_Stage_GameStart = 5;
	public final static int TutorialStep_Main1 = 6;
	public final static int TutorialStep_Text3 = 7;
	public final static int TutorialStep_Button_Gacha = 8;
	public final static int TutorialStep_Text4 = 9;
	public final static int TutorialStep_Button_Gacha_Play = 10;
	public final static int TutorialStep_Button_Gacha_Drag = 11;
	public final static int TutorialStep_Gacha_Wait = 12;
	public final static int TutorialStep_Button_Gacha_Ok = 13;
	public final static int TutorialStep_Text5 = 14;
	public final static int TutorialStep_Text51 = 15;
	public final static int TutorialStep_Button_Back = 16;
	public final static int TutorialStep_Button_Inventory = 17;
	public final static int TutorialStep_Text6 = 18;
	public final static int TutorialStep_Button_Inventory_Card = 19;
	public final static int TutorialStep_Button_Inventory_Combine = 20;
	public final static int TutorialStep_Button_Inventory_Combine_Card = 21;
	public final static int TutorialStep_Button_Inventory_Combine_Ok = 22;
	public final static int TutorialStep_Button_Inventory_Combine_Wait = 23;
	public final static int TutorialStep_Text7 = 24;
	public final static int TutorialStep_Button_Inventory_Combine_Close = 25;
	public final static int TutorialStep_Button_Inventory_Card2 = 26;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve = 27;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve_Card = 28;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve_Text1 = 29;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve_Text3 = 30;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve_Click1 = 31;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve_Click2 = 32;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve_Ok = 33;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve_Wait = 34;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve_Text2 = 35;
	public final static int TutorialStep_Button_Inventory_Card2_Evolve_Close = 36;
	public final static int TutorialStep_Button_Inventory_Card3 = 37;
	public final static int TutorialStep_Button_Inventory_Card2_Slot = 38;
	public final static int TutorialStep_Text01 = 39;
	public final static int TutorialStep_Button_Inventory_Slot1 = 40;
	public final static int TutorialStep_Text8 = 41;
	public final static int TutorialStep_Text9 = 42;
	public final static int TutorialStep_Text10 = 43;
	public final static int TutorialStep_Button_Stage_GameStart2 = 44;
	public final static int TutorialStep_Button_Stage_GameStart_Friend = 45;
	public final static int TutorialStep_Button_Stage_GameStart_Ok = 46;
	/**
	 * Last step; the flag-3 range test in Update uses it as its upper bound.
	 */
	public final static int TutorialStep_End = 47;
	
	public final static int Tutorial_Seed_Select_PosX = 130;
	public final static int Tutorial_Seed_Select_PosY = 220;
	public final static int Tutorial_Seed_Select2_PosX = 720;
	public final static int Tutorial_Seed_Select2_PosY = 400;
	public final static int Tutorial_HeroPage_Select_PosX = 830;
	public final static int Tutorial_HeroPage_Select_PosY = 220;
	public final static int Tutorial_SkillPage_Select_PosX = 830;
	public final static int Tutorial_SkillPage_Select_PosY = 460;
	public final static int Tutorial_GardenPage_Select_PosX = 830;
	public final static int Tutorial_GardenPage_Select_PosY = 340;
	public final static int Tutorial_FlowerpotHarvest_Select_PosX = 120;
	public final static int Tutorial_FlowerpotHarvest_Select_PosY = 100;
	
	/**
	 * Index into Define.g_TextData of the caption shown by the caption steps in Draw. Init sets it
	 * to 596, the flag-3 reset in Update sets it to 620, and NextStep adds one when leaving most
	 * steps.
	 */
	int m_TextIndex;
	private int m_iSelectHero;
	/**
	 * Current step, one of the TutorialStep_ constants above; changed by NextStep, Update, SetEnd
	 * and the skip button in keyUp.
	 */
	private int m_Step;
	/**
	 * These initial objects are replaced in Init by the sprites fetched from g_SpriteManager, and
	 * those are the ones Release deletes.
	 */
	TSprite m_Tutor01Spr = new TSprite();
	TSprite m_Tutor02Spr = new TSprite();
	TAni m_Tutor1Ani = new TAni();
	TAni m_Tutor2Ani = new TAni();
	TAni m_Tutor3Ani = new TAni();
	TAni m_Tutor4Ani = new TAni();
	TAni m_Tutor5Ani = new TAni();
	TAni m_Tutor6Ani = new TAni();
	TAni m_Tutor7Ani = new TAni();
	/**
	 * Pointer animation counter advanced in Update; Draw uses half of it as the frame of action 2
	 * of m_Tutor2Ani.
	 */
	private int m_iSelctAniFrame;

	/**
	 * The single hit area armed by NextStep for the current step; keyUp advances the step when it
	 * was pressed.
	 */
	Button m_Button = new Button();
	/**
	 * Second hit area, armed only when the Skip screen is entered; in that step a press ends the
	 * tutorial instead of advancing it.
	 */
	Button m_Button2 = new Button();

	/**
	 * Last coordinates passed to keyDown or keyUse.
	 */
	int m_KeyX;
	int m_KeyY;

	/**
	 * Calls Init, so creating an instance already clears and refills the global inventory and
	 * tower slots.
	 */
	Ui_Tutorial()
	{
		Init();
	}

	void Init()
	{
		// NextStep leaves the index unchanged when leaving Start, so the tutorial begins on the
		// Skip screen with the index still at 596.
		m_TextIndex = 596;
		m_Step = TutorialStep_Start;
		NextStep();
		m_iSelctAniFrame = 0;
		// The count is read once before the loop, and index 0 is removed that many times, which
		// empties the list. Later steps address items by position (RemoveItemInfo(0),
		// RemoveItemInfo(4), GetItemInfo(5)), so the number and order of the adds below must stay
		// in step with them.
		int nGold = Define.g_ElfInventory.GetItemCount();
		for(int i=0;i<nGold;i++)
			Define.g_ElfInventory.RemoveItemInfo(0);
		// Fixed starter inventory used by the tutorial
		Define.g_ElfInventory.AddItemInfo(6, '\0' ,  (short)702 , (short)0 , 0);
		Define.g_ElfInventory.AddItemInfo(10, '\0' ,   (short)1025 , (short)0 , 0);
		Define.g_ElfInventory.AddItemInfo(2, '\0' ,   (short)1000 , (short)0 , 0);
		Define.g_ElfInventory.AddItemInfo(4, '\0' ,   (short)1005 , (short)0 , 0);
		Define.g_ElfInventory.AddItemInfo(5, '\0' ,   (short)1095 , (short)0 , 0);
		Define.g_ElfInventory.AddItemInfo(3, '\0' ,   (short)1095 , (short)0 , 2000);
			
		// All nine slots are cleared to -1 before the fixed layout is written. NextStep writes the
		// same layout again on entering Button_Back.
		TGame.g_GameTowerData.m_iLeaderTower = 2;
		for(int i=0;i<9;i++)
			TGame.g_GameTowerData.m_iSlot[i] = -1;
		
		TGame.g_GameTowerData.m_iSlot[0] = -100;
		TGame.g_GameTowerData.m_iSlot[2] = -100;
		TGame.g_GameTowerData.m_iSlot[6] = -100;
		TGame.g_GameTowerData.m_iSlot[8] = -100;
		TGame.g_GameTowerData.m_iSlot[1] = 2;
		TGame.g_GameTowerData.m_iSlot[3] = 10;
		TGame.g_GameTowerData.m_iSlot[4] = 4;
		
		// Every animation below draws from the tutorial sprite, and actions 4 and 7 also take the
		// common popup sprite as a second sprite.
		m_Tutor01Spr = GameState.g_SpriteManager.GetSprite("ui_tutorial");
		m_Tutor02Spr = GameState.g_SpriteManager.GetSprite("ui_popup_common");
		
		Lib.AnxLoad(m_Tutor1Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_1");
		Lib.AnxLoad(m_Tutor2Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_2");
		Lib.AnxLoad(m_Tutor3Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_3");
		Lib.AnxLoad(m_Tutor4Ani, m_Tutor01Spr, m_Tutor02Spr, null, "ui", "ui_tutorial_4");
		Lib.AnxLoad(m_Tutor5Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_5");
		Lib.AnxLoad(m_Tutor6Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_6");
		Lib.AnxLoad(m_Tutor7Ani, m_Tutor01Spr, m_Tutor02Spr, null, "ui", "ui_tutorial_7");

		// Both values are set for the length of the tutorial; Release sets the evolve item count
		// back to 0.
		Define.g_ElfInventory.SetInventorySize((short)10);
		GameState.g_UIEvolveStone.SetEvolveItemNum(0, 20);
	}
	/**
	 * Deletes the two sprites and seven animations loaded in Init and zeroes the evolve item count
	 * that Init raised to 20.
	 */
	void Release()
	{
		GameState.g_SpriteManager.DeleteSprite(m_Tutor01Spr);
		GameState.g_SpriteManager.DeleteSprite(m_Tutor02Spr);

		m_Tutor1Ani.Delete();
		m_Tutor2Ani.Delete();
		m_Tutor3Ani.Delete();
		m_Tutor4Ani.Delete();
		m_Tutor5Ani.Delete();
		m_Tutor6Ani.Delete();
		m_Tutor7Ani.Delete();
		
		GameState.g_UIEvolveStone.SetEvolveItemNum(0, 0);
	}
	void Update()
	{
		// With the flag at 1, any step outside Skip..Main1 restarts the first part, with the
		// caption index set to 596.
		if( TGame.g_GameData.m_byClearTutorial == 1)
		{
			if(m_Step < Ui_Tutorial.TutorialStep_Skip || m_Step >Ui_Tutorial.TutorialStep_Main1)
			{
				m_Step = Ui_Tutorial.TutorialStep_Start;
				m_TextIndex = 596;
				// Entering from Start keeps m_TextIndex at 596 and lands on Skip, so the
				// two-button screen appears again.
				NextStep();
			}
		}
		else if (TGame.g_GameData.m_byClearTutorial == 3)
		{
			if( m_Step < TutorialStep_Text3 || m_Step > TutorialStep_End)
			{
				m_Step = TutorialStep_Main1;
				m_TextIndex = 620;
				NextStep();
			}
		}
		// The counter runs from 0 up to one below twice the frame count of action 2, the pointer
		// that Draw uses. Draw divides it by 2, so each pointer frame stays on screen for two updates.
		if( m_iSelctAniFrame < m_Tutor2Ani.GetFrameNumber(2)*2 - 1)
			m_iSelctAniFrame++;
		else
			m_iSelctAniFrame = 0;
		
		switch(m_Step)
		{
			case TutorialStep_Button_Gacha_Drag:
			{
				// Once the gacha animation state reaches 1 after the drag, the step moves on to
				// Gacha_Wait.
				if( GameState.g_gameGotcha.GetAnimationState() >= 1)
				{
					NextStep();
				} 
			}
			// NextStep gave the gacha screen a fixed result when entering this step; the step ends
			// once the gacha animation state reaches 5.
			case TutorialStep_Gacha_Wait:
			{
				if(GameState.g_gameGotcha.GetAnimationState() >= 5)
				{
					NextStep();
				}
			}
			break;
			// keyUp ignores both steps, so they advance only here, once the inventory screen
			// reports animation state 0.
			case TutorialStep_Button_Inventory_Combine_Wait:
			case TutorialStep_Button_Inventory_Card2_Evolve_Wait:
			{
				if(GameState.g_gameElfInventory.GetAnimationState() == 0)
					NextStep();
			}
			break;
		}
	}
	/**
	 * Paints in three passes: a dim layer under text steps, then the caption panel with its text,
	 * then pointers and extra overlays, so each later layer lies on top of the earlier ones.
	 */
	void Draw()
	{
		switch(m_Step)
		{
			case TutorialStep_Skip:
			case TutorialStep_Text1:
			case TutorialStep_Text2:
			case TutorialStep_Text3:
			case TutorialStep_Text4:
			case TutorialStep_Text5:
			case TutorialStep_Text51:
			case TutorialStep_Text6:
			case TutorialStep_Text7:
			case TutorialStep_Text01:
			case TutorialStep_Text8:
			case TutorialStep_Text9:
			case TutorialStep_Text10:
			{
				// An alpha of 204 out of 255 gives an 80% black layer over the whole screen.
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H,  TSystem.RGBAToColor(0, 0, 0, 204),false);
			}
			break;
		}
		
		switch(m_Step)
		{
			// The Skip screen uses fixed texts instead of m_TextIndex. Labels 1286 and 1287 sit at
			// the centers of the two hit areas set by NextStep: m_Button spans 692..862 by
			// 454..530, centered at 777,492, and m_Button2 spans 426..596, centered at 511,492.
			case TutorialStep_Skip:
			{
				Lib.GAniFrameDraw(m_Tutor4Ani, 0,0, 0, 0, 0xFF, 1.f, 0.f, false);
				Lib.GAniFrameDraw(m_Tutor4Ani, 0,0, 1, 0, 0xFF, 1.f, 0.f, false);
				Lib.GAniFrameDraw(m_Tutor4Ani, 0,0, 2, 0, 0xFF, 1.f, 0.f, false);
				Lib.ExStringDraw(Define.g_TextData[691],640,300, 0xFF,1.f,0,8,30);
				Lib.ExStringDraw(Define.g_TextData[692],640,360, 0xFF0000FF,1.f,0,8,25);
				Lib.ExStringDraw(Define.g_TextData[690],641,152, 0xFFFFFFFF,1.f,0,8,35);
				Lib.ExStringDraw(Define.g_TextData[1286],777,492, 0xFFFFFFFF,1.f,0,8,35);
				Lib.ExStringDraw(Define.g_TextData[1287],511,492, 0xFFFFFFFF,1.f,0,8,35);
			}
			break;
			case Ui_Tutorial.TutorialStep_Text1:
			{
				Lib.GAniFrameDraw(m_Tutor1Ani, 0,0, 12, 0, 0xFF, 1.f, 0.f, false);
				Lib.ExStringDraw(Define.g_TextData[m_TextIndex],767,366, 0xFF,1.f,0,8,29);
			}
			break;
			case Ui_Tutorial.TutorialStep_Text2:
			case Ui_Tutorial.TutorialStep_Button_Stage:
			{
				Lib.GAniFrameDraw(m_Tutor1Ani, 0,0, 12, 0, 0xFF, 1.f, 0.f, false);
				Lib.ExStringDraw(Define.g_TextData[m_TextIndex],767,366, 0xFF,1.f,0,8,29);
			}
			break;
			case Ui_Tutorial.TutorialStep_Button_Stage_GameStart:
			{
				// The start-button step uses panel action 3 with the text at x 654. The other
				// caption steps pick action 12, 2 or 0 of m_Tutor1Ani, with the text at y 366, 618
				// or 199.
				Lib.GAniFrameDraw(m_Tutor1Ani, 0,0, 3, 0, 0xFF, 1.f, 0.f, false);
				Lib.ExStringDraw(Define.g_TextData[m_TextIndex],654,618, 0xFF,1.f,0,8,29);
			}
			break;
			case Ui_Tutorial.TutorialStep_Text3:
			case Ui_Tutorial.TutorialStep_Button_Gacha:
			case Ui_Tutorial.TutorialStep_Text4:
			case Ui_Tutorial.TutorialStep_Button_Gacha_Play:
			case Ui_Tutorial.TutorialStep_Text5:
			case Ui_Tutorial.TutorialStep_Text51:
			case Ui_Tutorial.TutorialStep_Button_Back:
			case Ui_Tutorial.TutorialStep_Button_Inventory:
			case Ui_Tutorial.TutorialStep_Text6:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Combine_Ok:
			case Ui_Tutorial.TutorialStep_Text7:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Combine_Close:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve_Text1:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve_Ok:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve_Text2:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve_Close:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card3:
			case Ui_Tutorial.TutorialStep_Text01:
			case Ui_Tutorial.TutorialStep_Text8:
			case Ui_Tutorial.TutorialStep_Text9:
			case Ui_Tutorial.TutorialStep_Text10:
			case Ui_Tutorial.TutorialStep_Button_Stage_GameStart_Friend:
			{
				Lib.GAniFrameDraw(m_Tutor1Ani, 0,0, 2, 0, 0xFF, 1.f, 0.f, false);
				Lib.ExStringDraw(Define.g_TextData[m_TextIndex],767,618, 0xFF,1.f,0,8,29);
			}
			break;
			case Ui_Tutorial.TutorialStep_Button_Gacha_Drag:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Combine:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Slot:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Combine_Card:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve_Card:
			{
				Lib.GAniFrameDraw(m_Tutor1Ani, 0,0, 0, 0, 0xFF, 1.f, 0.f, false);
				Lib.ExStringDraw(Define.g_TextData[m_TextIndex],767,199, 0xFF,1.f,0,8,29);
			}
			break;
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve_Text3:
			{
				Lib.GAniFrameDraw(m_Tutor1Ani, 0,0, 2, 0, 0xFF, 1.f, 0.f, false);
				// Fixed caption 1398 instead of m_TextIndex. NextStep does not advance the index
				// when leaving this step, so the following captions keep their order.
				Lib.ExStringDraw(Define.g_TextData[1398],767,618, 0xFF,1.f,0,8,29);
			}
			break;
			default:
			break;
		}
		// Pointer positions follow the hit areas armed in NextStep. For example, Button_Stage's
		// area 947..1235 by 550..704 is centered at 1091,627, where the pointer is drawn, so
		// moving a button means moving its pointer too.
		switch(m_Step)
		{
			case Ui_Tutorial.TutorialStep_Text1:
			case Ui_Tutorial.TutorialStep_Text2:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1150,362, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case Ui_Tutorial.TutorialStep_Button_Stage:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1091,627, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case Ui_Tutorial.TutorialStep_Button_Stage_GameStart:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1145,614, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
				// The start-button step also draws action 3 of m_Tutor4Ani over the pointer.
				Lib.GAniFrameDraw(m_Tutor4Ani, 0,0, 3, 0, 0xFF, 1.f, 0.f, false);
			}
			break;
			case Ui_Tutorial.TutorialStep_Text3:
			case Ui_Tutorial.TutorialStep_Text4:
			case Ui_Tutorial.TutorialStep_Text5:
			case Ui_Tutorial.TutorialStep_Text51:
			case Ui_Tutorial.TutorialStep_Text6:
			case Ui_Tutorial.TutorialStep_Text7:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve_Text1:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve_Text3:
			case Ui_Tutorial.TutorialStep_Button_Inventory_Card2_Evolve_Text2:
			case Ui_Tutorial.TutorialStep_Text01:
			case Ui_Tutorial.TutorialStep_Text8:
			case Ui_Tutorial.TutorialStep_Text9:
			case Ui_Tutorial.TutorialStep_Text10:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1150,614, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case Ui_Tutorial.TutorialStep_Button_Gacha:
			{
				// The gacha steps add full-screen overlays from m_Tutor6Ani: action 0 with the
				// gacha button, and action 1 alone during the drag.
				Lib.GAniFrameDraw(m_Tutor6Ani, 0,0, 0, 0, 0xFF, 1.f, 0.f, false);
				Lib.GAniFrameDraw(m_Tutor2Ani, 1201,330, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case Ui_Tutorial.TutorialStep_Button_Gacha_Play:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 467,440, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Gacha_Drag:
			{
				Lib.GAniFrameDraw(m_Tutor6Ani, 0,0, 1, 0, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Gacha_Ok:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 640,641, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Back:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1224,34, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 335,378, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Card:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 152,537, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Combine:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 396,551, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Combine_Card:
			case TutorialStep_Button_Inventory_Card2_Evolve_Card:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 126,603, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Combine_Ok:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1085,363, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Combine_Close:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1230,106, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Card2:
			case TutorialStep_Button_Inventory_Card3:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 759,299, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 561,551, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Click1:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 641,492, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Click2:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 936,173, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Ok:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1085,353, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Close:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1230,105, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Slot:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 876,549, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Inventory_Slot1:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1199,410, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Stage_GameStart2:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 1145,614, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Stage_GameStart_Friend:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 650,200, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
			case TutorialStep_Button_Stage_GameStart_Ok:
			{
				Lib.GAniFrameDraw(m_Tutor2Ani, 832,548, 2, m_iSelctAniFrame/2, 0xFF, 1.f, 0.f, false);
			}
			break;
		}
	}
	/**
	 * Advances exactly one step and sets up the step just entered. Trace from Init: Start(596) to
	 * Skip(596) to Text1(596) to Text2(597) to Button_Stage(598) to Button_Stage_GameStart(599) to
	 * Main1(600).
	 */
	void NextStep()
	{
		// Leaving one of these steps keeps m_TextIndex; leaving any other step advances it by one.
		// Adding a step to this list or removing one shifts every later caption.
		switch(m_Step)
		{
			case TutorialStep_Start:
			case TutorialStep_Skip:
			case TutorialStep_Gacha_Wait:
			case TutorialStep_Button_Gacha_Ok:
			case TutorialStep_Main1:
			case TutorialStep_Button_Inventory_Card2_Evolve_Text3:
			case TutorialStep_Button_Inventory_Card2_Evolve_Click1:
			case TutorialStep_Button_Inventory_Card2_Evolve_Click2:
			case TutorialStep_Button_Inventory_Combine_Wait:
			case TutorialStep_Button_Inventory_Card2_Evolve_Wait:
			case TutorialStep_Button_Stage_GameStart2:
			{
			}
			break;
			default:
				m_TextIndex++;
			break;
		}
		
		// Nothing caps the value here, so a call made while at End moves m_Step past the last
		// constant.
		m_Step++;
		switch(m_Step)
		{
			// Arms the two choices read by keyUp: m_Button continues the tutorial, and m_Button2
			// sends a skip request and jumps to End.
			case TutorialStep_Skip:
			{
				Lib.ButtonSet(m_Button, 692, 454, 862, 530);
				Lib.ButtonSet(m_Button2, 426, 454, 596, 530);
			}
			break;
			case TutorialStep_Text1:
			case TutorialStep_Text2:
			case TutorialStep_Text3:
			case TutorialStep_Text51:
			case TutorialStep_Text7:
			case TutorialStep_Button_Inventory_Card2_Evolve_Text3:
			case TutorialStep_Button_Inventory_Card2_Evolve_Text2:
			case TutorialStep_Text10:
			{
				// The whole screen is the hit area, so any tap advances a text step.
				Lib.ButtonSet(m_Button, 0,0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H);
			}
			break;
			case TutorialStep_Button_Stage:// 스테이지 버튼 누르기
			{
				Lib.ButtonSet(m_Button, 947,550, 1235,704);
			}
			break;
			case TutorialStep_Button_Stage_GameStart:// 스테이지 게임 시작버튼 누르기
			{
				// Stage 0 is reset to no clear and no stars before state 9 is pushed, which makes
				// the stage screen show it as unplayed.
				TGame.g_StageInfo[0].m_cClearIndex = 0;
				TGame.g_StageInfo[0].m_acStar[0] = 0;
				TGame.g_StageInfo[0].m_acStar[1] = 0;
				GameState.PushGameState(9);
				Lib.ButtonSet(m_Button, 1050,519, 1240,709);
			}
			break;
			// No button is armed and keyUp ignores Main1. The tutorial waits here until Update
			// sees the flag at 3, while this step has just set it to 2 and sent request 2 to the
			// server.
			case TutorialStep_Main1:
			{
				TGame.g_GameData.m_byClearTutorial = 2;
				Define.m_cClientNetwork.SendClearTutorialReq(2, false);
				TGame.g_GamePlayData.m_iStage = 0;
				Game_Loading.LoadingSet(2);
			}
			break;
			case TutorialStep_Button_Gacha:// 처음 시작하는 가차 버튼 누르기
			{
				Lib.ButtonSet(m_Button, 1137,266, 1265,394);
			}
			break;
			case TutorialStep_Text4:
			{
				GameState.PushGameState(19);
				Lib.ButtonSet(m_Button, 0,0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H);
			}
			break;
			case TutorialStep_Button_Gacha_Play:
			{
				Lib.ButtonSet(m_Button, 388,361, 546,519);
			}
			break;
			// No button is set for this step; touches go to the gacha screen through keyDown,
			// keyUse and keyUp, and Update advances the step.
			case TutorialStep_Button_Gacha_Drag:
			{
				GameState.g_gameGotcha.SetState(1);
			}
			break;
			case TutorialStep_Gacha_Wait:// 아이템 줍기
			{
				// An 11-element result in which only the first entry is set, to 1095, the same
				// item ID as two of the starter items.
				short Item[] = new short[11];
				for(int i = 0; i < 11; i++)
					Item[i] = 0;
				Item[0] = 1095;
				GameState.g_gameGotcha.RecvGachaItem(Item);
			}
			break;
			case TutorialStep_Button_Gacha_Ok:
			{
				Lib.ButtonSet(m_Button, 555,603, 725,679);
			}
			break;
			case TutorialStep_Text5:
			{
				Lib.ButtonSet(m_Button, 0,0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H);
				GameState.g_gameGotcha.SetState(0);
			}
			break;
			// Writes the slot layout from Init again, with the same values.
			case TutorialStep_Button_Back:
			{
				TGame.g_GameTowerData.m_iSlot[0] = -100;
				TGame.g_GameTowerData.m_iSlot[2] = -100;
				TGame.g_GameTowerData.m_iSlot[6] = -100;
				TGame.g_GameTowerData.m_iSlot[8] = -100;
				TGame.g_GameTowerData.m_iSlot[1] = 2;
				TGame.g_GameTowerData.m_iSlot[3] = 10;
				TGame.g_GameTowerData.m_iSlot[4] = 4;

			}
			break;
			case TutorialStep_Button_Inventory:// 인벤토리 버튼 누르기
			{
				// Pushes state 5 and arms the area for the inventory button; the next step pushes
				// state 7.
				GameState.PushGameState(5);
				Lib.ButtonSet(m_Button, 187,218, 483,538);
			}
			break;
			case TutorialStep_Text6:// 인벤토리 엘프 선택하기
			{
				Lib.ButtonSet(m_Button, 0,0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H);
				GameState.PushGameState(7);
			}
			break;
			case TutorialStep_Button_Inventory_Card://엘프 합성 화면으로 전환
			{
				Lib.ButtonSet(m_Button, 71,436, 234,655);
			}
			break;
			case TutorialStep_Button_Inventory_Combine:
			{
				Lib.ButtonSet(m_Button, 333,519, 459,583);
				GameState.g_gameElfInventory.SetSelect(0, 5);
			}
			break;
			case TutorialStep_Button_Inventory_Combine_Card:// 일반 엘프 합치기 가능 리스트 출력 
			{
				Lib.ButtonSet(m_Button, 50,508, 202,703);
				GameState.g_gameElfInventory.SetState(2);
			}
			break;
			case TutorialStep_Button_Inventory_Combine_Ok:// 합치기 가능한 엘프 선택하기
			{
				Lib.ButtonSet(m_Button, 1000,325, 1170,401);
				// PushSelectTower returns a count that is passed straight to SubScrollAni.
				int iCount = GameState.g_gameElfInventory.PushSelectTower(6);
				GameState.g_gameElfInventory.SubScrollAni(0, iCount);
			}
			break;
			case TutorialStep_Button_Inventory_Combine_Wait:// 기다려 
			{
				GameState.g_gameElfInventory.SetAniFrame(2, 0);
				// The combine result is written into the inventory here: the item at position 0 is
				// removed and the item at position 5 gets m_sExp 1600.
				Define.g_ElfInventory.RemoveItemInfo(0);

				Define.g_ElfInventory.GetItemInfo(5).m_sExp = 1600;
			}
			break;
			case TutorialStep_Button_Inventory_Combine_Close:
			{
				Lib.ButtonSet(m_Button, 1195,71, 1265,141);
				GameState.g_SpriteManager.AllClosePopup();
			}
			break;
			case TutorialStep_Button_Inventory_Card2:// 진화하기 버튼으로 이동
			case TutorialStep_Button_Inventory_Card3:
			{
				Lib.ButtonSet(m_Button, 667,178, 845,405);
				GameState.g_gameElfInventory.SetState(0);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve:
			{
				Lib.ButtonSet(m_Button, 498,519, 624,583);
				GameState.g_gameElfInventory.SetSelect(0, 5);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Card:
			{
				Lib.ButtonSet(m_Button, 50,508, 202,703);
				GameState.g_gameElfInventory.SetState(3);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Text1:// 엘프 선택하기
			{
				Lib.ButtonSet(m_Button, 0,0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H);
				int iCount = GameState.g_gameElfInventory.PushSelectTower(3);
				GameState.g_gameElfInventory.SubScrollAni(0, iCount);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Click1:
			{
				// Click1 opens the first evolve tip, and Click2 closes all popups before opening
				// the second, so only one tip is shown at a time.
				GameState.g_SpriteManager.AddPopup(new Popup_EvolveTip1());
				Lib.ButtonSet(m_Button, 556,454, 726,530);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Click2:
			{
				GameState.g_SpriteManager.AllClosePopup();
				GameState.g_SpriteManager.AddPopup(new Popup_EvolveTip2());
				Lib.ButtonSet(m_Button, 901,138, 971,208);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Ok:
			{
				GameState.g_SpriteManager.AllClosePopup();
				Lib.ButtonSet(m_Button, 1000,325, 1170,401);
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Wait:// 기다려 
			{
				// The evolve result is applied directly: the item at position 4 is removed, and
				// the item at position 5 becomes ID 1096 with m_sExp 0.
				GameState.g_gameElfInventory.SetAnimation(0);
				GameState.g_gameElfInventory.SetAniFrame(3, 0);
				Define.g_ElfInventory.RemoveItemInfo(4);
				Define.g_ElfInventory.GetItemInfo(5).m_sItemID = 1096;
				Define.g_ElfInventory.GetItemInfo(5).m_sExp = 0;
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Evolve_Close:
			{
				Lib.ButtonSet(m_Button, 1195,70, 1265,140);
				GameState.g_SpriteManager.AllClosePopup();
			}
			break;
			case TutorialStep_Button_Inventory_Card2_Slot:
			{
				Lib.ButtonSet(m_Button, 801,511, 951,587);
				GameState.g_gameElfInventory.SetSelect(0, 5);
			}
			break;
			case TutorialStep_Text01:
			{
				GameState.g_gameElfInventory.SetState(4);
				Lib.ButtonSet(m_Button, 0,0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H);
			}
			break;
			case TutorialStep_Button_Inventory_Slot1:
			{
				Lib.ButtonSet(m_Button, 1147,393, 1253,495);
			}
			break;
			case TutorialStep_Text8:
			{
				// Places tower 5 in slot 5, which the layout from Init left at -1.
				TGame.g_GameTowerData.m_iSlot[5] = 5;
				Lib.ButtonSet(m_Button, 0,0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H);
			}
			break;
			// Marks stage 0 as cleared with 127 in its first star entry before the stage screen is
			// pushed again.
			case TutorialStep_Text9:
			{
				TGame.g_StageInfo[0].m_cClearIndex = 1;
				TGame.g_StageInfo[0].m_acStar[0] = 127;
				TGame.g_StageInfo[0].m_acStar[1] = 0;
				GameState.PushGameState(9);
				Lib.ButtonSet(m_Button, 0,0, TGame.g_ScreenSize_W,TGame.g_ScreenSize_H);
			}
			break;
			case TutorialStep_Button_Stage_GameStart2:
			{
				Lib.ButtonSet(m_Button, 1050,519, 1240,709);
			}
			break;
			case TutorialStep_Button_Stage_GameStart_Friend:
			{
				Game_Start.SetState(3);
				Lib.ButtonSet(m_Button, 367,185, 941,268);
				// A fixed invite list of one entry; the next step copies the same nickname into
				// g_GamePlayData.m_strNick.
				Define.g_InviteGameFriend[0] = new FriendData();
				Define.g_InviteGameFriend[0].m_sStrNickName = "TutorialFriend";
				Define.g_InviteGameFriend[0].m_cLeaderSlotLevel = 1;
				Define.g_InviteGameFriend[0].m_sLeaderSlotTID = 1000;
				Define.g_InviteGameFriend[0].m_iPlayTime = 0;
				Define.g_iInviteFriendCount = 1;
			}
			break;
			case TutorialStep_Button_Stage_GameStart_Ok:// 스테이지 게임시작 버튼 누르기
			{
				TGame.g_GamePlayData.m_strNick = new String("TutorialFriend");
				Lib.ButtonSet(m_Button, 746,490, 916,566);
			}
			break;
			case TutorialStep_End:
			{
				// Completing the tutorial sends request 4, sets the flag to 4, selects stage 1 and
				// starts loading. The skip button and SetEnd reach End without running this block.
				Define.m_cClientNetwork.SendClearTutorialReq(4, false);
				TGame.g_GameData.m_byClearTutorial = 4;
				TGame.g_GamePlayData.m_iStage = 1;
				Game_Loading.LoadingSet(2);
				TGame.g_StageInfo[0].m_acStar[1] = 127;
			}
			break;
		}
	}
	int GetStep()
	{
		return m_Step;
	}
	TAni GetTutor1Ani()
	{
		return m_Tutor1Ani;
	}
	/**
	 * Jumps straight to End without calling NextStep, so the End setup (request 4, flag 4,
	 * loading) does not run.
	 */
	void SetEnd()
	{
		m_Step = TutorialStep_End;
	}
	void SetSelectHero(int Index)
	{
		m_iSelectHero = Index;
	}
	/**
	 * Both buttons are tested on every press. During the drag step, the touch is also forwarded to
	 * the gacha screen.
	 */
	void keyDown(int iX, int iY)
	{
		Lib.ButtonCheck(m_Button,iX,iY);
		Lib.ButtonCheck(m_Button2,iX,iY);

		switch(m_Step)
		{
			case TutorialStep_Button_Gacha_Drag:
			{
				GameState.g_gameGotcha.keyDown(iX, iY);
			}
			break;
		}
		m_KeyX = iX;
		m_KeyY = iY;
	}
	void keyUse(int iX, int iY)
	{
		// Each button is re-tested only while it is already pressed.
		if(m_Button.m_Press==1)
			Lib.ButtonCheck(m_Button,iX,iY);
		if(m_Button2.m_Press==1)
			Lib.ButtonCheck(m_Button2,iX,iY);
		
		switch(m_Step)
		{
			case TutorialStep_Button_Gacha_Drag:
			{
				GameState.g_gameGotcha.keyUse(iX, iY);
			}
			break;
		}
		m_KeyX = iX;
		m_KeyY = iY;
	}
	/**
	 * A step advances only when m_Button was pressed, which was recorded by keyDown and keyUse,
	 * and the step is one of the input steps listed below.
	 */
	void keyUp(int iX, int iY)
	{
		switch(m_Step)
		{
			case TutorialStep_Button_Gacha_Drag:
			{
				GameState.g_gameGotcha.keyUp(iX, iY);
			}
			break;
		}

		switch(m_Step)
		{
			case TutorialStep_Start:
			case TutorialStep_Main1:
			case TutorialStep_Gacha_Wait:
			case TutorialStep_Button_Inventory_Combine_Wait:
			case TutorialStep_Button_Inventory_Card2_Evolve_Wait:
			break;
			case TutorialStep_Skip:
			{
				if(m_Button.m_Press==1)
				{
					NextStep();
					m_Button.m_Press = 0;
				}
				if(m_Button2.m_Press==1)
				{
					// Skipping sends request 0 with true, sets m_Step to End directly and turns
					// off m_bTutorial; the End setup in NextStep is not run.
					Define.m_cClientNetwork.SendClearTutorialReq(0, true);
					m_Step = Ui_Tutorial.TutorialStep_End; 
					TGame.g_GamePlayData.m_bTutorial = false;
					m_Button2.m_Press = 0;
				}
			}
			break;
			case TutorialStep_Text1:
			case TutorialStep_Text2:
			case TutorialStep_Button_Stage:
			case TutorialStep_Button_Stage_GameStart:
			case TutorialStep_Text3:
			case TutorialStep_Button_Gacha:
			case TutorialStep_Text4:
			case TutorialStep_Button_Gacha_Play:
			case TutorialStep_Button_Gacha_Ok:
			case TutorialStep_Text5:
			case TutorialStep_Text51:
			case TutorialStep_Button_Back:
			case TutorialStep_Button_Inventory:
			case TutorialStep_Text6:
			case TutorialStep_Button_Inventory_Card:
			case TutorialStep_Button_Inventory_Combine:
			case TutorialStep_Button_Inventory_Combine_Card:
			case TutorialStep_Button_Inventory_Combine_Ok:
			case TutorialStep_Text7:
			case TutorialStep_Button_Inventory_Combine_Close:
			case TutorialStep_Button_Inventory_Card2:
			case TutorialStep_Button_Inventory_Card2_Evolve:
			case TutorialStep_Button_Inventory_Card2_Evolve_Card:
			case TutorialStep_Button_Inventory_Card2_Evolve_Text1:
			case TutorialStep_Button_Inventory_Card2_Evolve_Text3:
			case TutorialStep_Button_Inventory_Card2_Evolve_Click1:
			case TutorialStep_Button_Inventory_Card2_Evolve_Click2:
			case TutorialStep_Button_Inventory_Card2_Evolve_Ok:
			case TutorialStep_Button_Inventory_Card2_Evolve_Text2:
			case TutorialStep_Button_Inventory_Card2_Evolve_Close:
			case TutorialStep_Button_Inventory_Card3:
			case TutorialStep_Button_Inventory_Card2_Slot:
			case TutorialStep_Text01:
			case TutorialStep_Button_Inventory_Slot1:
			case TutorialStep_Text8:
			case TutorialStep_Text9:
			case TutorialStep_Text10:
			case TutorialStep_Button_Stage_GameStart2:
			case TutorialStep_Button_Stage_GameStart_Friend:
			case TutorialStep_Button_Stage_GameStart_Ok:// 스테이지 게임시작 버튼 누르기
			{
					// The press is cleared right after NextStep, so one tap advances at most one
					// step.
					if(m_Button.m_Press==1)
					{
						NextStep();
						m_Button.m_Press = 0;
					}
			}
			break;
		}
		// m_Button's press is cleared after every release, even in steps that ignore input, so a
		// press never carries over into the next step.
		m_Button.m_Press = 0;
	}
}
