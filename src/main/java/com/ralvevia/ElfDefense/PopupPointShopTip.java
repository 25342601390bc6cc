/*
 * A two-page tip popup for the point shop. The left and right buttons step m_PageIndex with
 * wraparound, and Update builds that page's image name from the page number and the current
 * language and picks its text entry. LoadWidgetNode binds the widgets and passes each one to
 * ErrorCheck.
 */
package com.ralvevia.ElfDefense;

class PopupPointShopTip extends BasePopupInterface
{
	WidgetSprite m_SprInfo;	
	WidgetText m_TextInfo;
	WidgetButton m_ButtonLeft;	
	WidgetButton m_ButtonRight;
	WidgetButton m_ButtonClose;
	
	static int PAGESIZE = 2;
	int m_PageIndex = 0;

	@Override
	void Init()
	{
		
	}

	@Override
	void ReleaseData()
	{
		
	}

	@Override
	void LoadData()
	{		
		
	}

	@Override
	void Draw()
	{
		
	}

	@Override
	void KeyUp(int iX, int iY)
	{
		if(m_ButtonLeft.GetPress() == 1)
		{
			--m_PageIndex;
			// Going left from page 0 wraps to the last page, PAGESIZE-1 = 1.
			if (m_PageIndex<0){m_PageIndex=PAGESIZE-1;}
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
		
		if(m_ButtonRight.GetPress() == 1)
		{
			m_PageIndex+=1;
			if(m_PageIndex>=PAGESIZE){m_PageIndex=0;}
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
		
		if(m_ButtonClose.GetPress() == 1)
		{
			GameState.g_SpriteManager.PlayFx("sound_ui_xbutton", false);
			Close();
		}
	}

	@Override
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_point_shop_tip_widget");
		
		m_ButtonLeft = (WidgetButton) m_WidgetNode.GetNode("Left");	
		m_ButtonRight = (WidgetButton) m_WidgetNode.GetNode("Right");
		m_ButtonClose = (WidgetButton) m_WidgetNode.GetNode("Close");
		m_SprInfo = (WidgetSprite) m_WidgetNode.GetNode("InfoImage");	
		m_TextInfo = (WidgetText) m_WidgetNode.GetNode("InfoText");
		
		ErrorCheck(m_ButtonLeft);
		ErrorCheck(m_ButtonRight);
		ErrorCheck(m_ButtonClose);
		ErrorCheck(m_SprInfo);
		ErrorCheck(m_TextInfo);
	}
	
	@Override
	void Update()
	{
		// Page index 0 gives "ui_point_tip_01", and a suffix for the current language is then
		// added; the two pages use text entries 719 and 720.
		String Text = String.format("ui_point_tip_0%d", m_PageIndex+1);
		Text = String.format(Text+"_%s", Define.g_TextLanguage);
		
		m_SprInfo.SetSprite(Text);
		m_TextInfo.SetText(Define.g_TextData[m_PageIndex + 719]);
	}

}
