/*
 * Gem store popup that lists six shop entries, starting at an offset chosen from the game service.
 * Selecting a row opens a yes/no confirmation popup worded with the item count and the price.
 * LoadWidgetNode fills rows Object0..Object5 from g_ShopItemData[m_iShopIndex+i], so m_iShopIndex
 * must be set first; the constructor does this through Init. KeyUp handles the scroll selection,
 * then the close button, then the tab buttons that swap this popup for the sun, gold, gem or free
 * gem store. IsGameEventState lets other code ask whether any entry in this range carries a bonus.
 */
package com.ralvevia.ElfDefense;

class Popup_GemStore extends BasePopupInterface
{
	static final int SIZE = 6;
	WidgetButton m_SunButton;
	WidgetButton m_GoldButton;
	WidgetButton m_GemButton;
	WidgetButton m_FreeButton;
	WidgetButton m_CloseButton;
	WidgetScroll m_Scroll;
	
	int m_iShopIndex;
	
	Popup_GemStore()
	{
		Init();
	}
	
	void Init()
	{
		m_iShopIndex = GetCashCodeIndex();
	}
	
	/**
	 * Maps g_GameService to the first g_ShopItemData index of this service's entries, and any
	 * value not listed yields 0. Both LoadWidgetNode and IsGameEventState read SIZE entries from
	 * this index on.
	 */
	static int GetCashCodeIndex()
	{
		return  TowerDefence.me.g_GameService==10 ? 7 :
				TowerDefence.me.g_GameService==1 ? 13 :
				TowerDefence.me.g_GameService==3 ? 25 :
				TowerDefence.me.g_GameService==4 ? 19 :
				TowerDefence.me.g_GameService==5 ? 49 :
				TowerDefence.me.g_GameService==2 ? 55 :
				TowerDefence.me.g_GameService==6 ? 67 :
				TowerDefence.me.g_GameService==11 ? 2006 :
				TowerDefence.me.g_GameService==12 ? 2060 : 0;
	}

	void Update()
	{
		
	}
	
	void Draw()
	{
		
	}
	
	void KeyUp(int iX, int iY)
	{
		// GetSelect gives the chosen row, or a negative value when there is none; row Index maps
		// to shop entry m_iShopIndex+Index.
		int Index = m_Scroll.GetSelect();
		if ( Index >= 0 )
		{
			BasePopup popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
			popup.SetState(BasePopup.STATE.STATE_YES_NO_POPUP);
			popup.SetShopIndex(m_iShopIndex+Index);
			
			// The total is base plus bonus, and a negative m_iExtraNum is ignored: m_iNum 100 with
			// m_iExtraNum 20 gives 120, and with -1 gives 100.
			int Num = Define.g_ShopItemData[m_iShopIndex+Index].m_iNum;
			if ( Define.g_ShopItemData[m_iShopIndex+Index].m_iExtraNum >= 0 )
			{
				Num += Define.g_ShopItemData[m_iShopIndex+Index].m_iExtraNum;
			}
			// The message is built in layers: text 122 is formatted with Num, text 318 is followed
			// by that result in parentheses, and the whole is inserted into text 708.
			String Text0 = String.format(Define.g_TextData[122], Num);
			String Text1 = String.format("%s(%s)", Define.g_TextData[318], Text0);
			String Text2 = String.format(Define.g_TextData[708], Text1);
			
			String Text3;
			// The price goes on a new line with a won sign for language 0, a yen sign for language
			// 2 and a dollar sign otherwise; it is cast to int before formatting.
			if ( TowerDefence.me.g_GameLanguage==0 )
				Text3 = String.format("%s\n(￦%d)", Text2, (int)Define.g_ShopItemData[m_iShopIndex+Index].m_fPay);
			else if ( TowerDefence.me.g_GameLanguage==2 )
				Text3 = String.format("%s\n(¥%d)", Text2, (int)Define.g_ShopItemData[m_iShopIndex+Index].m_fPay);
			else
				Text3 = String.format("%s\n($%d)", Text2, (int)Define.g_ShopItemData[m_iShopIndex+Index].m_fPay);
			
			popup.SetMag(Text3);
		}
		
		// Buttons are checked after the selection, in this order. Each tab closes this popup
		// before adding the other store, and the gem tab opens a fresh gem store.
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
		m_WidgetNode.LoadFile("popup_gem_store_widget");
		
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
		
		// Row i shows animation frame i and entry m_iShopIndex+i; rows missing from the layout are
		// skipped.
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
				
				// Outside language 2, the Extra badge shows only when the bonus is above zero,
				// with ExtraNum set to the bonus. Under language 2, Extra is hidden and
				// JapanAddImage is shown at frame i instead.
				if( TowerDefence.me.g_GameLanguage != 2 )
				{
					Temp = Object.GetNode("Extra");
					
					if ( Temp != null )
					{
						if ( Define.g_ShopItemData[m_iShopIndex+i].m_iExtraNum > 0 )
						{
							Temp.SetVitalize( true );
							
							Text = String.format("%d", Define.g_ShopItemData[m_iShopIndex+i].m_iExtraNum);
							Temp = Object.GetNode("ExtraNum");
							
							((WidgetText)Temp).SetText(Text);
						}
						else
						{
							Temp.SetVitalize( false );
						}
					}
				}
				else
				{
					Temp = Object.GetNode("Extra");
					Temp.SetVitalize(false);
					if( Define.g_ShopItemData[m_iShopIndex+i].m_iExtraNum > 0 )
					{
						Temp = Object.GetNode("JapanAddImage");
						if( Temp != null )
						{
							Temp.SetVitalize(true);
							((WidgetAni)Temp).SetFrame(i);
						}
					}
				}
				
				// Info shows text 318 and the base count only, without the bonus that the
				// confirmation message adds.
				Temp = Object.GetNode("Info");
				if ( Temp != null )
				{
					String TextData = String.format(Define.g_TextData[122], Define.g_ShopItemData[m_iShopIndex+i].m_iNum );
					
					Text = String.format("%s %s", Define.g_TextData[318], TextData);
					((WidgetText)Temp).SetText(Text);
				}
				
				// Uses the same currency choice as KeyUp, without the parentheses.
				Temp = Object.GetNode("Pay");
				if ( Temp != null )
				{
					if ( TowerDefence.me.g_GameLanguage==0 )
						Text = String.format("￦%d", (int)Define.g_ShopItemData[m_iShopIndex+i].m_fPay);
					else if ( TowerDefence.me.g_GameLanguage==2 )
						Text = String.format("¥%d", (int)Define.g_ShopItemData[m_iShopIndex+i].m_fPay);
					else
						Text = String.format("$%d", (int)Define.g_ShopItemData[m_iShopIndex+i].m_fPay);
					
					((WidgetText)Temp).SetText(Text);
				}
			}
		}
		
		// The free-store controls are turned on only when the service is 11 and g_ServiceFlag is
		// set.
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
	
	/**
	 * Returns true as soon as any of the SIZE entries from GetCashCodeIndex has a bonus above
	 * zero.
	 */
	static boolean IsGameEventState()
	{
		int Index = Popup_GemStore.GetCashCodeIndex();
		for( int i =0; i < Popup_GemStore.SIZE; ++ i )
		{
			if( Define.g_ShopItemData[Index+i].m_iExtraNum > 0 )
			{
				return true;
			}
		}
		return false;
	}
}
