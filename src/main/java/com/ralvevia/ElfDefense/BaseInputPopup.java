package com.ralvevia.ElfDefense;

/**
 * Popup with one text field. Input opens the device input box and the typed text, cut to
 * m_inputSize, becomes m_Text. Subclasses set the prompt and size in InitInfo and send m_Text in
 * KeyUpOkButton.
 */
abstract class BaseInputPopup extends BasePopupInterface
{
	String m_Text = "";
	WidgetText m_InfoText;
	int m_inputSize;
	
	WidgetText m_InputText;
	WidgetButton m_OkButton;
	WidgetButton m_CloseButton;
	WidgetButton m_InputButton;
	
	boolean m_InputState;
	
	abstract void InitInfo();
	
	abstract void KeyUpOkButton();
	
	@Override
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_input_widget");
		
		m_InfoText = (WidgetText)m_WidgetNode.GetNode("Info");
		m_InputText = (WidgetText)m_WidgetNode.GetNode("InputText");
		m_InputButton = (WidgetButton)m_WidgetNode.GetNode("Input");
		m_OkButton = (WidgetButton)m_WidgetNode.GetNode("Ok");
		m_CloseButton = (WidgetButton)m_WidgetNode.GetNode("Close");
		
		ErrorCheck(m_InfoText);
		ErrorCheck(m_InputText);
		ErrorCheck(m_InputButton);
		ErrorCheck(m_OkButton);
		ErrorCheck(m_CloseButton);
		
		WidgetText OkText = (WidgetText)m_WidgetNode.GetNode("OkText");
		if(OkText != null)
		{
			OkText.SetText(Define.g_TextData[787]);
		}
	}
	
	@Override
	void Init()
	{
		// A reopened popup starts empty.
		m_Text = "";
		m_InputState = false;
		
		InitInfo();
	}
	
	@Override
	void Update()
	{
		// m_InputState keeps this popup from taking text from an input box it did not open.
		if(m_InputState && TowerDefence.me.InputBoxClosed)
		{
			m_Text = TowerDefence.me.GetInputBoxText();
			if(m_Text.length() > m_inputSize)
			{
				m_Text = m_Text.substring(0, m_inputSize);
			}
			m_InputState = false;
		}
		
		m_InputText.SetText(m_Text);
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
			TowerDefence.me.ShowInputBox("", m_Text, m_inputSize, false);
			m_InputState = true;
		}
		
		if(m_OkButton.GetPress() == 1)
		{
			KeyUpOkButton();
		}
	}
}
