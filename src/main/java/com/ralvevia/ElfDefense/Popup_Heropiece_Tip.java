/*
 * Tip popup that loads the popup_heropiece_tip layout; releasing on either its close button or its
 * next button just closes it.
 */
package com.ralvevia.ElfDefense;

class Popup_Heropiece_Tip extends BasePopupInterface
{
	WidgetButton m_CloseButton;
	WidgetButton m_NextButton;
	
	void Init()
	{
		
	}
	
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_heropiece_tip");
		
		m_NextButton = (WidgetButton)(m_WidgetNode.GetNode("NextButton"));
		m_CloseButton = (WidgetButton)(m_WidgetNode.GetNode("CloseButton"));
	}
	
	void KeyUp(int iX, int iY)
	{
		if ( m_CloseButton.GetPress() == 1 )
		{
			Close();
		}
		// Next does the same as close; no further page is opened here.
		if ( m_NextButton.GetPress() == 1 )
		{
			Close();
		}
	}
}
