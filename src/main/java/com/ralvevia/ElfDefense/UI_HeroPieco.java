/*
 * Shows four hero piece rows, each with a held count and a combine button, plus a tap-through
 * tutorial on the first visit. Row i maps to ticket slot i+3: Update refreshes counts and enables
 * the button at 10 or more, and KeyUp sends a combination request for that slot. A tutorial step
 * of -1 means no tutorial; Init starts it at 0 only once, loading its sprites and animations, and
 * KeyUp advances it until ReleaseTutorial frees them. An item set through SetItemTID is shown in a
 * result popup on the next Update.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TClientNetwork;
import engine.app.TSprite;

public class UI_HeroPieco extends BaseInterface {
	/**
	 * Number of piece rows; row i uses ticket slot i+3.
	 */
	final static int SIZE = 4;
	/**
	 * The tutorial ends when the step reaches this, after five pages of text.
	 */
	final static int TUTORIAL_SIZE = 5;
	
	WidgetScroll m_Scroll;
	
	WidgetAni m_AniObjectStarList[];
	WidgetAni m_AniObjectPiceList[];
	WidgetText m_TextObjectHaveNumList[];
	WidgetText m_TextObjectPiceNameList[];
	WidgetButton m_AniObjectButtonList[];
	
	WidgetButton m_TipButton;
	
	/**
	 * -1 when no tutorial is showing, otherwise the page being shown.
	 */
	int m_TutorialStep;
	int m_iTutorialTextIndex;
	/**
	 * Draw counter for m_Tutor2Ani; DrawTutorial halves it to get the frame.
	 */
	int m_iSelctAniFrame;
	/**
	 * Item to show in a result popup on the next Update; -1 means none is pending.
	 */
	int m_RecvItemID = -1;
	
	TSprite m_Tutor01Spr;
	TSprite m_Tutor02Spr;
	TSprite m_Tutor03Spr;
	TAni	m_Tutor1Ani;
	TAni	m_Tutor2Ani;
	TAni	m_Tutor3Ani;
	TAni	m_Tutor4Ani;
	TAni	m_Tutor5Ani;
	TAni	m_Tutor6Ani;
	TAni	m_Tutor7Ani;
	TAni	m_Tutor8Ani;
	
	public UI_HeroPieco()
	{
		m_Tutor01Spr = new TSprite();
		m_Tutor02Spr = new TSprite();
		m_Tutor03Spr = new TSprite();
		
		m_Tutor1Ani = new TAni();
		m_Tutor2Ani = new TAni();
		m_Tutor3Ani = new TAni();
		m_Tutor4Ani = new TAni();
		m_Tutor5Ani = new TAni();
		m_Tutor6Ani = new TAni();
		m_Tutor7Ani = new TAni();
		m_Tutor8Ani = new TAni();
		
		m_AniObjectStarList = new WidgetAni[SIZE];
		m_AniObjectPiceList = new WidgetAni[SIZE];
		m_TextObjectHaveNumList = new WidgetText[SIZE];
		m_TextObjectPiceNameList = new WidgetText[SIZE];
		m_AniObjectButtonList = new WidgetButton[SIZE];
	}

	void Init()
	{
		// The flag is set and saved before the assets load, so the tutorial runs only while the
		// saved flag is still false.
		if(TGame.g_GameData.m_bPiecoTutorial == false)
		{
			m_TutorialStep = 0;
			// Tutorial pages use consecutive text entries starting here, one per step.
			m_iTutorialTextIndex = 685;
			TGame.g_GameData.m_bPiecoTutorial = true;
			TGame.SaveGameOption();
			
			// special tutorial
			m_Tutor01Spr = GameState.g_SpriteManager.GetSprite("ui_tutorial");
			m_Tutor02Spr = GameState.g_SpriteManager.GetSprite("ui_popup_common");
			m_Tutor03Spr = GameState.g_SpriteManager.GetSprite("ui_tutorial_ver2_pvp");
			
			Lib.AnxLoad(m_Tutor1Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_1");
			Lib.AnxLoad(m_Tutor2Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_2");
			Lib.AnxLoad(m_Tutor3Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_3");
			Lib.AnxLoad(m_Tutor4Ani, m_Tutor01Spr, m_Tutor02Spr, null, "ui", "ui_tutorial_4");
			Lib.AnxLoad(m_Tutor5Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_5");
			Lib.AnxLoad(m_Tutor6Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_6");
			Lib.AnxLoad(m_Tutor7Ani, m_Tutor01Spr, m_Tutor02Spr, null, "ui", "ui_tutorial_7");
			Lib.AnxLoad(m_Tutor8Ani, m_Tutor03Spr, null, null, "ui", "ui_tutorial_8");
					
			m_iSelctAniFrame = 0;
		}
		else
		{
			m_TutorialStep = -1;
		}			
	}
	@Override
	void ReleaseData() {
		// Assets are freed here only if the tutorial was not finished, since ReleaseTutorial
		// already set the step to -1.
		if(m_TutorialStep != -1)
			ReleaseTutorial();
	}
	void ReleaseTutorial()
	{
		m_TutorialStep = -1;
		GameState.g_SpriteManager.DeleteSprite(m_Tutor01Spr);
		GameState.g_SpriteManager.DeleteSprite(m_Tutor02Spr);
		GameState.g_SpriteManager.DeleteSprite(m_Tutor03Spr);
		
		m_Tutor1Ani.Delete();
		m_Tutor2Ani.Delete();
		m_Tutor3Ani.Delete();
		m_Tutor4Ani.Delete();
		m_Tutor5Ani.Delete();
		m_Tutor6Ani.Delete();
		m_Tutor7Ani.Delete();
		m_Tutor8Ani.Delete();
	}
	
	void Draw()
	{
		if (m_TutorialStep != -1) 
		{
			DrawTutorial();
		}
	}
	
	void KeyUp(int iX, int iY)
	{
		if (m_TutorialStep != -1) 
		{
			// While the tutorial shows, any tap advances one page and the row buttons are ignored;
			// the fifth tap releases the tutorial.
			m_TutorialStep ++;
			
			if (m_TutorialStep < TUTORIAL_SIZE) 
			{
				m_iTutorialTextIndex ++;
			}
			else 
			{
				ReleaseTutorial();
			}
		}
		else
		{
			for (int i = 0; i < SIZE; i++)
			{
				if(m_AniObjectButtonList[i].GetPress() == 1)
				{
					// The combination request uses the same slot offset as the ticket counts.
					TClientNetwork.SendPieceCombinationReq(i+3);
				}
			}
			
			if(m_TipButton.GetPress() == 1)
			{
				GameState.g_SpriteManager.AddPopup(new Popup_Heropiece_Tip());
			}
		}
	}
	
	void KeyDown(int iX, int iY)
	{
		
	}
	
	void KeyUse(int iX, int iY)
	{
		
	}
	
	void Update()
	{
		// Shows the pending item once, then clears it so the popup is not added again on the next
		// Update.
		if(m_RecvItemID != -1)
		{
			BasePopupInterface Popup = GameState.g_SpriteManager.AddPopup(new PopupGachaResult());
			
			((PopupGachaResult)Popup).SetItemID(m_RecvItemID);
			m_RecvItemID = -1;
		}
		
		for (int i = 0; i < SIZE; i += 1)
		{
			m_AniObjectStarList[i].SetFrame(i);
			m_AniObjectPiceList[i].SetFrame(i);
			
			m_TextObjectHaveNumList[i].SetText(TGame.g_GameData.m_iTicket[i+3]);
			
			// The name format gets 2 for row 0 up to 5 for row 3.
			String Text = String.format(Define.g_TextData[773], i+2);
			
			m_TextObjectPiceNameList[i].SetText(Text);
			
			// Combining needs at least 10 pieces in the slot; GetNumCheck uses the same test.
			if (TGame.g_GameData.m_iTicket[i+3] >= 10)
			{
				m_AniObjectButtonList[i].SetDisable(false);
			}
			else
			{
				m_AniObjectButtonList[i].SetDisable(true);
			}
		}
		
	}
	
	public void SetItemTID(int Item)
	{
		m_RecvItemID = Item;
	}
	
	/**
	 * True when any row has enough pieces to combine.
	 */
	boolean GetNumCheck()
	{
		for(int i = 0; i < SIZE; ++i)
		{
			if (TGame.g_GameData.m_iTicket[i+3] >= 10)
				return true;
		}
		
		return false;
	}
	
	void DrawTutorial()
	{
		// Steps 0 to 5 all draw the same background animation with the current page text.
		switch(m_TutorialStep)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			Lib.GAniFrameDraw( m_Tutor1Ani , 0 , 0 , 2 , 0 , 255/*transrate*/,1.0f, 0.0f, false);
			Lib.ExStringDraw(Define.g_TextData[m_iTutorialTextIndex] , 767 , 618 , 255 , 1.0f , 0 , 8 , 29);
			break;
		}
		
		// The frame is the counter halved, so each frame stays for two draws: with 3 frames the
		// counter runs 0 to 5 and shows frames 0,0,1,1,2,2.
		Lib.GAniFrameDraw( m_Tutor2Ani , 1150 , 614 , 2 , m_iSelctAniFrame/2/*frame*/ , 255/*transrate*/,1.0f, 0.0f, false);
		
		// Wraps to 0 after reaching one below twice the frame count of animation 2.
		if ( m_iSelctAniFrame < m_Tutor2Ani.GetFrameNumber(2)*2 - 1 )
			m_iSelctAniFrame++;
		else
			m_iSelctAniFrame = 0;
	}
	
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("ui_hero_piece_widget");

		m_Scroll = (WidgetScroll) m_WidgetNode.GetNode("Scroll");
		m_TipButton = (WidgetButton) m_WidgetNode.GetNode("TipButton");
		
		ErrorCheck(m_Scroll);
		
		// Rows are built only when the scroll node exists; otherwise the row array entries stay
		// null.
		if(m_Scroll != null)
		{
			WidgetNode Node;	

			// Each row loads its own copy of the row layout and keeps its children by row index.
			for (int i = 0; i < SIZE; i++)
			{
				Node = new WidgetNode();
				Node.LoadFile("object_hero_pieco_widget");
	
				m_AniObjectStarList[i] = (WidgetAni) Node.GetNode("AniStar");
				m_AniObjectPiceList[i] = (WidgetAni) Node.GetNode("AniPice");
				m_TextObjectHaveNumList[i] = (WidgetText) Node.GetNode("HaveNum");
				m_TextObjectPiceNameList[i] = (WidgetText) Node.GetNode("PiceName");
				m_AniObjectButtonList[i] = (WidgetButton) Node.GetNode("Button");
				
				ErrorCheck(m_AniObjectStarList[i]);
				ErrorCheck(m_AniObjectPiceList[i]);
				ErrorCheck(m_TextObjectHaveNumList[i]);
				ErrorCheck(m_TextObjectPiceNameList[i]);
				ErrorCheck(m_AniObjectButtonList[i]);
				
				m_Scroll.AddChild(Node);
			}
		}
	}
}
