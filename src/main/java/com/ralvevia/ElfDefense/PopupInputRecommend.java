/*
 * Lets the player type a recommender code and submit it. The Input button opens the app's text box
 * and sets m_InputState. Update then waits until that box is closed and copies its text into
 * m_RecommendCode, which Draw shows and OK sends to the server before closing.
 */
package com.ralvevia.ElfDefense;

import engine.app.TSystem;

class PopupInputRecommend extends BasePopupInterface
{

	WidgetButton m_OKButton;
	WidgetButton m_CloseButton;
	WidgetButton m_InputButton;
	
	String m_RecommendCode;
	
	boolean m_InputState;
	
	PopupInputRecommend()
	{
		m_OKButton = new WidgetButton();
		m_CloseButton = new WidgetButton();
		m_InputButton = new WidgetButton();
	}
	
	@Override
	void Init()
	{
		// Resets the code and the pending-input flag so a value from an earlier run is not shown
		// or sent.
		m_RecommendCode ="";
		m_InputState = false;
	}

	@Override
	void ReleaseData()
	{
		m_WidgetNode.ReleaseData();
	}

	@Override
	void LoadData()
	{
		// The widget file is loaded only once; later calls keep the nodes already bound.
		if ( m_WidgetNode.IsLoad() == false)
		{
			m_WidgetNode.LoadFile("popup_recommend_widget");
			
			m_OKButton =(WidgetButton) m_WidgetNode.GetNode("Ok");
			m_CloseButton = (WidgetButton) m_WidgetNode.GetNode("Close");
			m_InputButton = (WidgetButton) m_WidgetNode.GetNode("Input");
			
			WidgetText WidgetTemp;
			WidgetTemp = (WidgetText) m_WidgetNode.GetNode("OkText");
			if (WidgetTemp != null)
			{
				WidgetTemp.SetText(Define.g_TextData[787]);
			}
		}
	}

	protected void Restore()
	{
		
	}
	@Override
	void Draw()
	{
		Lib.ExStringDraw(Define.g_TextData[1202], 638, 250, TSystem.RGBAToColor(51, 51, 51, 255),
				1.0f, 0, 8, 30);
		
		Lib.ExStringDraw(m_RecommendCode, 430, 345, TSystem.RGBAToColor(51, 51, 51, 255),
				1.0f, 0, 7, 30);
	}

	@Override
	void KeyUp(int iX, int iY)
	{
		if(m_CloseButton.GetPress() == 1)
		{
			Close();
		}
		
		if(m_InputButton.GetPress() == 1)
		{
			String Temp = "";
			TowerDefence.me.ShowInputBox(Temp, m_RecommendCode, 10, false);
			m_InputState = true;
		}
		
		if(m_OKButton.GetPress() == 1)
		{
			// The code is sent as it stands, including when nothing was typed.
			Define.m_cClientNetwork.SendRegisterRecommenderReq(m_RecommendCode);
			Close();
		}
	}

	@Override
	void Update()
	{
		// The flag limits this read to a box this popup opened, and clearing it makes the copy
		// happen once per input.
		if ( m_InputState == true && TowerDefence.me.InputBoxClosed == true)
		{
			m_RecommendCode = TowerDefence.me.GetInputBoxText();
			m_InputState = false;
		}
	}

}
