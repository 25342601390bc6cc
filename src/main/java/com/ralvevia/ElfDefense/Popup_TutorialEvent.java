/*
 * Tutorial popup that shows text entries 672 to 678, one per tap, and closes on the seventh tap.
 */
package com.ralvevia.ElfDefense;

class Popup_TutorialEvent extends BasePopupInterface
{
	int		m_TutorialStep = 0;
	int		m_iTutorialTextIndex = 672;
	
	WidgetText	m_Text;
	
	public Popup_TutorialEvent()
	{
		// The tutorial is flagged as seen and the options are saved as soon as the popup is built,
		// before any step is shown.
		TGame.g_GameData.m_bEventTutorial = true;
		
		TGame.SaveGameOption();
	}

	void    Init()
	{
	}

	void Draw()
	{
	}

	void Update()
	{
		m_Text.SetText(Define.g_TextData[m_iTutorialTextIndex]);
	}

	void KeyUp(int iX, int iY)
	{
		m_TutorialStep++;

		// Taps 1 to 6 advance the text from 672 up to 678, and tap 7 closes.
		if(m_TutorialStep < 7)
			m_iTutorialTextIndex++;
		else
			Close();
	}

	void	LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_tutorial_event_widget");
		m_Text = (WidgetText)m_WidgetNode.GetNode("Text");
	}
}
