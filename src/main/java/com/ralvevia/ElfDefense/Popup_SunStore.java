/*
 * Store popup listing six sun items, which are shop entries 43 to 48, one row per widget node
 * Object0 to Object5. LoadWidgetNode fills each row's icon frame, bonus badge, amount text and
 * price once. KeyUp opens a BasePopup pay confirmation for the selected scroll row with a composed
 * message. The tab buttons close this popup and add a different store popup.
 */
package com.ralvevia.ElfDefense;

class Popup_SunStore extends BasePopupInterface
{
	WidgetButton	m_SunButton;
	WidgetButton	m_GoldButton;
	WidgetButton	m_GemButton;
	WidgetButton	m_FreeButton;
	WidgetButton	m_CloseButton;
	WidgetScroll	m_Scroll;
	
	/**
	 * Row count; row N maps to shop entry N + 43.
	 */
	static final int SIZE = 6;

	Popup_SunStore()
	{
		
	}
	
	void	KeyUp(int iX, int iY)
	{
		// A negative selection means no row was chosen.
		int Index = m_Scroll.GetSelect();
		
		if(Index >= 0)
		{
			BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
			Popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
			
			// Row 2 maps to shop entry 45.
			Popup.SetShopIndex(Index + 43);
			
			// The amount shown includes the bonus whenever m_iExtraNum is not negative, so 100
			// plus 20 shows 120.
			int			ItemNum = Define.g_ShopItemData[Index + 43].m_iNum;
			
			if(Define.g_ShopItemData[Index + 43].m_iExtraNum >= 0)
				ItemNum += Define.g_ShopItemData[Index + 43].m_iExtraNum;
			
			String	LightNum = String.format(Define.g_TextData[122], ItemNum);
			
			LightNum = String.format("%s(%s)", Define.g_TextData[320], LightNum);
			
			String	ExchangeMag = String.format(Define.g_TextData[708], LightNum);
			Popup.SetMag(ExchangeMag);
		}
		
		// These checks are separate ifs, so a row selection and a button press in the same release
		// are both handled.
		if(m_CloseButton.GetPress() == 1)
			Close();
		
		// The sun tab closes this popup and opens a new copy of it.
		if(m_SunButton.GetPress() == 1)
		{
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_SunStore());
		}
		
		if(m_GoldButton.GetPress() == 1)
		{
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_GoldStore());
		}
		
		if(m_GemButton.GetPress() == 1)
		{
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_GemStore());
		}
		
		if(m_FreeButton.GetPress() == 1)
		{
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_FreeGemStore());
		}
	}

	void	KeyDown(int iX, int iY)
	{
	}

	void	KeyUse(int iX, int iY)
	{
	}
	
	void	LoadData()
	{
	}
	
	void	LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_sun_store_widget");
		
		m_SunButton				= (WidgetButton)m_WidgetNode.GetNode("SunButton");
		m_GoldButton			= (WidgetButton)m_WidgetNode.GetNode("GoldButton");
		m_GemButton				= (WidgetButton)m_WidgetNode.GetNode("GemButton");
		m_FreeButton			= (WidgetButton)m_WidgetNode.GetNode("FreeButton");
		m_CloseButton			= (WidgetButton)m_WidgetNode.GetNode("Close");
		m_Scroll				= (WidgetScroll)m_WidgetNode.GetNode("Scroll");
		
		ErrorCheck(m_SunButton);
		ErrorCheck(m_GoldButton);
		ErrorCheck(m_GemButton);
		ErrorCheck(m_CloseButton);
		ErrorCheck(m_Scroll);
		
		for(int Index = 0; Index < SIZE; Index++)
		{
			String	TempStr = String.format("Object%d", Index);
			WidgetNode TempNode = m_WidgetNode.GetNode(TempStr);
			
			// Missing rows or child nodes are skipped instead of stopping the loop.
			if(TempNode != null)
			{
				WidgetNode Temp = TempNode.GetNode("Item");
				
				if(Temp != null)
					((WidgetAni)Temp).SetFrame(Index);
				
				Temp = TempNode.GetNode("Extra");
				
				if(Temp != null)
				{
					// The bonus badge and its number appear only when the bonus is positive.
					if(Define.g_ShopItemData[Index + 43].m_iExtraNum > 0)
					{
						Temp.SetVitalize(true);
						
						TempStr = String.format("%d", Define.g_ShopItemData[Index + 43].m_iExtraNum);
						
						Temp = TempNode.GetNode("ExtraNum");
						((WidgetText)Temp).SetText(TempStr);
					}
					else
						Temp.SetVitalize(false);
				}
				
				Temp = TempNode.GetNode("Info");
				
				if(Temp != null)
				{
					TempStr = String.format(Define.g_TextData[122], Define.g_ShopItemData[Index + 43].m_iNum);
					
					TempStr = String.format("%s %s", Define.g_TextData[320], TempStr);			
					((WidgetText)Temp).SetText(TempStr);
				}
				
				Temp = TempNode.GetNode("Pay");
				
				if(Temp != null)
					((WidgetText)Temp).SetText((int)Define.g_ShopItemData[Index + 43].m_fPay);
			}
		}
		
		// The free-gem bar, text and button are made visible only when the service code is 11 and
		// g_ServiceFlag is set.
		if((TowerDefence.me.g_GameService == 11) && Define.g_ServiceFlag)
		{
			m_WidgetNode.GetNode("FreeBar").SetVitalize(true);
			m_WidgetNode.GetNode("FreeText").SetVitalize(true);
			m_WidgetNode.GetNode("FreeButton").SetVitalize(true);
		}
	}
	
	void	ReleaseData()
	{
	}
}
