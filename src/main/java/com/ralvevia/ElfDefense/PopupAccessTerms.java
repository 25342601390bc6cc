/*
 * Runs a two-stage popup. In the agreement stage two check boxes are toggled, and OK advances only
 * when both are ticked. In the name stage, tapping the input area opens a text box and OK sends a
 * nickname registration request. Init resets the ticks and the error and starts directly in the
 * name stage. Update polls for the input box to close and copies its text into the shared
 * nickname. SetError stores a server code that Draw turns into one of several red messages.
 * LoadData must run before Draw, because the animation is built from both terms sprites.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

public class PopupAccessTerms extends BasePopupInterface {

	/**
	 * These are indices into m_Button. Button_Size is the array length handed to the base class in
	 * Init.
	 */
	final int Button_Check1 = 0;
	final int Button_Terms1 = 1;
	final int Button_Check2 = 2;
	final int Button_Terms2 = 3;
	final int Button_OK = 4;
	final int Button_Input = 5;
	final int Button_Size = 6;
	
	enum STATE {
		STATE_AGREEMENT,
		STATE_NAME
	};

	Button m_Button[] = new Button[Button_Size];
	TSprite m_SpriteTerms;
	TSprite m_SpriteTerms2;
	TAni m_AniTerms;

	boolean m_Check1;
	boolean m_Check2;
	/**
	 * This is true while an input box opened by this popup is still awaiting its result for Update
	 * to collect.
	 */
	boolean m_InputState;
	STATE m_State;
	 /**
	  * -1 means no error. Draw shows text 791 for code 17, text 102 for code 2, text 792 for any
	  * other code, and the neutral hint 790 for -1.
	  */
	 int m_ErrorNumber;
	
	PopupAccessTerms() {
		m_SpriteTerms = new TSprite();
		m_SpriteTerms2 = new TSprite();
		m_AniTerms = new TAni();
		
		for ( int i = 0; i < Button_Size; ++i ) {
			m_Button[i] = new Button();
		}
	}	
	
	@Override
	void Init() {
		m_Check1 = false;
		m_Check2 = false;
		m_ErrorNumber = -1;
		
		m_ButtonSize = Button_Size;
		// Exposes this popup's button array and count through the base class fields.
		m_ButtonPoint = m_Button;
		
		Lib.ButtonSet(m_Button[Button_Check1], 426, 221, 456, 251);
		Lib.ButtonSet(m_Button[Button_Check2], 426, 335, 456, 365);
		Lib.ButtonSet(m_Button[Button_Terms1], 517, 257, 763, 301);
		Lib.ButtonSet(m_Button[Button_Terms2], 517, 371, 763, 415);
		Lib.ButtonSet(m_Button[Button_OK], 555, 447, 725, 523);
		
		// The input area overlaps the Check2 and Terms2 rectangles on screen. KeyUp reads Check2
		// only in the agreement stage and Input only in the name stage, so each press is read in
		// just one stage.
		Lib.ButtonSet(m_Button[Button_Input], 412, 303, 868, 373);	
		
		m_State = STATE.STATE_NAME;
	}

	@Override
	void ReleaseData() {
		m_SpriteTerms.Delete();
		m_SpriteTerms2.Delete();
		m_AniTerms.Delete();
		
	}

	@Override
	void LoadData() {
		Lib.SpriteLoad(m_SpriteTerms, "title", "terms", false);
		Lib.SpriteLoad(m_SpriteTerms2, "title", "terms_2", false);
		
		Lib.AnxLoad(m_AniTerms, m_SpriteTerms, m_SpriteTerms2, null, "title", "terms");
	}

	void Restore() {
		m_SpriteTerms.Restore();
		m_SpriteTerms2.Restore();
	}

	@Override
	void Draw() {
		// Track 0 is the backdrop and is drawn in both stages.
		Lib.GAniFrameDraw(m_AniTerms, 0, 0, 0, 0, 0xff, 1.0f, 0.0f, false);
		
		switch(m_State)
		{
		case STATE_AGREEMENT:
			{				
				// While both boxes are ticked, the OK frame follows the press state. Otherwise it
				// stays on fixed frame 2.
				if(m_Check1 && m_Check2) Lib.GAniFrameDraw(m_AniTerms, 0, 0, 1, m_Button[Button_OK].m_Press, 0xff, 1.0f, 0.0f, false);
				else Lib.GAniFrameDraw(m_AniTerms, 0, 0, 1, 2, 0xff, 1.0f, 0.0f, false);
				
				Lib.GAniFrameDraw(m_AniTerms, 0, 0, 2, 0, 0xff, 1.0f, 0.0f, false);
				// Tracks 3 and 4 draw the tick marks, and only for boxes that are checked.
				if(m_Check1) Lib.GAniFrameDraw(m_AniTerms, 0, 0, 3, 2, 0xff, 1.0f, 0.0f, false);
				if(m_Check2) Lib.GAniFrameDraw(m_AniTerms, 0, 0, 4, 2, 0xff, 1.0f, 0.0f, false);
				
				Lib.GAniFrameDraw(m_AniTerms, 0, 0, 5, 0, 0xff, 1.0f, 0.0f, false);
				Lib.GAniFrameDraw(m_AniTerms, 0, 0, 6, 0, 0xff, 1.0f, 0.0f, false);
				
				Lib.ExStringDraw(Define.g_TextData[783], 463, 236, TSystem.RGBAToColor(51, 51, 51, 0xff), 1.0f, 0, 7, 26);
				Lib.ExStringDraw(Define.g_TextData[784], 463, 350, TSystem.RGBAToColor(51, 51, 51, 0xff), 1.0f, 0, 7, 26);				 
				Lib.ExStringDraw(Define.g_TextData[785], 640, 279, TSystem.RGBAToColor(0xff, 0xff, 0xff, 0xff), 1.0f, 0, 8, 24);
				Lib.ExStringDraw(Define.g_TextData[786], 640, 393, TSystem.RGBAToColor(0xff, 0xff, 0xff, 0xff), 1.0f, 0, 8, 24);
				Lib.ExStringDraw(Define.g_TextData[787], 640, 485, TSystem.RGBAToColor(0xff, 0xff, 0xff, 0xff), 1.0f, 0, 8, 24);
			}
			break;
		case STATE_NAME:
			{
				Lib.GAniFrameDraw(m_AniTerms, 0, 0, 1, m_Button[Button_OK].m_Press, 0xff, 1.0f, 0.0f, false);
				Lib.GAniFrameDraw(m_AniTerms, 0, 0, 7, 0, 0xff, 1.0f, 0.0f, false);
				
				// The current nickname is drawn live, so text copied in by Update shows on the
				// next frame.
				Lib.ExStringDraw(Define.g_MyData.m_sStrNickName, 430, 338, TSystem.RGBAToColor(51, 51, 51, 0xff), 1.0f, 0, 7, 30);
				Lib.ExStringDraw(Define.g_TextData[787], 640, 485, TSystem.RGBAToColor(0xff, 0xff, 0xff, 0xff), 1.0f, 0, 8, 30);
				Lib.ExStringDraw(Define.g_TextData[789], 639, 273, TSystem.RGBAToColor(51, 51, 51, 0xff), 1.0f, 0, 8, 26);
				if(17 == m_ErrorNumber) Lib.ExStringDraw(Define.g_TextData[791], 640, 391, TSystem.RGBAToColor(255, 67, 67, 0xff), 1.0f, 0, 8, 30);
				else if(2 == m_ErrorNumber) Lib.ExStringDraw(Define.g_TextData[102], 640, 391, TSystem.RGBAToColor(255, 67, 67, 0xff), 1.0f, 0, 8, 30);
				else if(-1 != m_ErrorNumber) Lib.ExStringDraw(Define.g_TextData[792], 640, 391, TSystem.RGBAToColor(255, 67, 67, 0xff), 1.0f, 0, 8, 30);
				else Lib.ExStringDraw(Define.g_TextData[790], 640, 391, TSystem.RGBAToColor(51, 51, 51, 0xff), 1.0f, 0, 8, 29);
			}
			break;
		}	
		
	}

	@Override
	void KeyUp(int iX, int iY) {
		
		switch(m_State)
		{
		case STATE_AGREEMENT:
			{
				// A release over a box with m_Press 1 flips its flag, and the ternary is plain
				// negation.
				if(m_Button[Button_Check1].m_Press == 1) m_Check1 = (true != m_Check1)? true:false;
				if(m_Button[Button_Check2].m_Press == 1) m_Check2 = (true != m_Check2)? true:false;
			}
			break;
		case STATE_NAME:
			{
				if(m_Button[Button_Input].m_Press == 1) 
				{
					String Temp = "";
					// The input box is handled asynchronously. Setting m_InputState makes Update
					// copy the typed text back once the box reports it has closed.
					TowerDefence.me.ShowInputBox(Temp, Define.g_MyData.m_sStrNickName, 8, false);
					m_InputState = true;
				}
			}
			break;
		}
		
		// In the agreement stage, OK only changes the stage, so the press that advances never also
		// sends. In the name stage, every OK press sends the current nickname without any local
		// check.
		if(m_Button[Button_OK].m_Press == 1)
		{
			switch(m_State)
			{
			case STATE_AGREEMENT:
				{
					if(m_Check1 && m_Check2)
					{
						m_State = STATE.STATE_NAME;
					}
				}
				break;
			case STATE_NAME:
				Define.m_cClientNetwork.SendRegistrationNickNameReq(Define.g_MyData.m_sStrNickName);
				break;
			}
		}
		
	}
	
	public void SetError(int ErrorNumber)
	{
		m_ErrorNumber = ErrorNumber;
	}

	@Override
	void Update() {
		if(m_InputState && TowerDefence.me.InputBoxClosed)
		{
			// Clearing the flag afterwards means the text is copied once per opened box, not on
			// every later frame.
			Define.g_MyData.m_sStrNickName = TowerDefence.me.GetInputBoxText();
			m_InputState = false;
		}
	}
	
}
