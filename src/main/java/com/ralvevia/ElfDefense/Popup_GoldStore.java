/*
 * Gold store popup with the same layout and tab handling as the gem store, but its six rows always
 * use g_ShopItemData entries 37 to 42, whatever the game service. Selecting a row opens a
 * BasePopup in STATE_YES_NO_PAY_POPUP state, carrying that entry's shop index and a message built
 * from text 319 and the total count. LoadWidgetNode fills each row's frame, bonus badge, label and
 * bare numeric price.
 */
package com.ralvevia.ElfDefense;

class Popup_GoldStore extends BasePopupInterface
{
	static final int SIZE = 6;
	WidgetButton m_SunButton;
	WidgetButton m_GoldButton;
	WidgetButton m_GemButton;
	WidgetButton m_FreeButton;
	WidgetButton m_CloseButton;
	WidgetScroll m_Scroll;
	
	void Init()
	{
	}

	void Update()
	{
		
	}
	
	void Draw()
	{
		
	}
	
	void KeyUp(int iX, int iY)
	{
		int Index = m_Scroll.GetSelect();
		if ( Index >= 0 )
		{
			BasePopup popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
			// Row Index maps to entry 37+Index, so selecting row 2 uses entry 39. This
			// confirmation message has no price line.
			popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
			popup.SetShopIndex(37+Index);
			
			// The bonus is added only when m_iExtraNum is zero or more, so 50 with a bonus of 10
			// shows 60.
			int Num = Define.g_ShopItemData[37+Index].m_iNum;
			if ( Define.g_ShopItemData[37+Index].m_iExtraNum >= 0 )
			{
				Num += Define.g_ShopItemData[37+Index].m_iExtraNum;
			}
			String Text0 = String.format(Define.g_TextData[122], Num);
			String Text1 = String.format("%s(%s)", Define.g_TextData[319], Text0);
			String Text2 = String.format(Define.g_TextData[708], Text1);
			
			popup.SetMag(Text2);
		}
		
		// Each tab closes this popup first and then adds its store; the gold tab reopens a fresh
		// gold store.
		if ( m_CloseButton.GetPress() == 1 )
		{
			Close();
		}
		if ( m_SunButton.GetPress()==1 )
		{
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_SunStore());
		}
		if ( m_GoldButton.GetPress()==1 )
		{
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_GoldStore());
		}
		if ( m_GemButton.GetPress()==1 )
		{
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_GemStore());
		}
		if ( m_FreeButton.GetPress()==1 )
		{
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_FreeGemStore());
		}
	}
	
	void KeyUse(int iX, int iY)
	{
		
	}
	
	void KeyDown(int iX, int iY)
	{
		
	}

	void LoadData()
	{
	}
	
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_gold_store_widget");
		
		m_SunButton = (WidgetButton)m_WidgetNode.GetNode("SunButton");
		m_GoldButton = (WidgetButton)m_WidgetNode.GetNode("GoldButton");
		m_GemButton = (WidgetButton)m_WidgetNode.GetNode("GemButton");
		m_FreeButton = (WidgetButton)m_WidgetNode.GetNode("FreeButton");
		m_CloseButton = (WidgetButton)m_WidgetNode.GetNode("Close");
		m_Scroll = (WidgetScroll)m_WidgetNode.GetNode("Scroll");
		
		ErrorCheck(m_SunButton);
		ErrorCheck(m_GoldButton);
		ErrorCheck(m_GemButton);
		ErrorCheck(m_CloseButton);
		ErrorCheck(m_Scroll);
		
		for( int i = 0; i < SIZE; ++i )
		{
			String Text = String.format("Object%d", i);
			WidgetNode Object = m_WidgetNode.GetNode(Text);
			
			if ( Object != null )
			{
				WidgetNode Temp = Object.GetNode("Item");
				
				if ( Temp != null )
				{
					((WidgetAni)Temp).SetFrame(i);
				}
				
				// The bonus badge and its number are shown only when m_iExtraNum is above zero;
				// there is no per-language branch here.
				Temp = Object.GetNode("Extra");
				
				if ( Temp != null )
				{
					if ( Define.g_ShopItemData[i+37].m_iExtraNum > 0 )
					{
						Temp.SetVitalize( true );
						
						Text = String.format("%d", Define.g_ShopItemData[i+37].m_iExtraNum);
						Temp = Object.GetNode("ExtraNum");
						
						((WidgetText)Temp).SetText(Text);
					}
					else
					{
						Temp.SetVitalize( false );
					}
				}
				
				Temp = Object.GetNode("Info");
				if ( Temp != null )
				{					
					String TextData = String.format(Define.g_TextData[122], Define.g_ShopItemData[i+37].m_iNum );
					Text = String.format("%s %s", Define.g_TextData[319], TextData);
					((WidgetText)Temp).SetText(Text);
				}
				
				// The price is passed to SetText as an int, with no currency sign.
				Temp = Object.GetNode("Pay");
				if ( Temp != null )
				{
					((WidgetText)Temp).SetText((int)Define.g_ShopItemData[i+37].m_fPay);
				}
			}
		}
		
		// The free-store controls appear only for service 11 with g_ServiceFlag set.
		if( TowerDefence.me.g_GameService == 11 && Define.g_ServiceFlag == true )	// 상점 배너배너
		{
			m_WidgetNode.GetNode("FreeBar").SetVitalize(true);
			m_WidgetNode.GetNode("FreeText").SetVitalize(true);
			m_WidgetNode.GetNode("FreeButton").SetVitalize(true);
		}
	}
	
	void ReleaseData()
	{
		
	}
}
