/*
 * Popup that shows two package-store offers and routes the player to other store popups. The
 * constructor picks shop-data indices by game service and sets the per-slot visibility flags.
 * LoadWidgetNode loads the widget file, binds the buttons and scroll, then fills each visible
 * "Object%d" node with its frame, extra badge, name and price. Update re-applies the visibility
 * flags, and KeyUp acts on the selected offer or on whichever store button was pressed.
 */
package com.ralvevia.ElfDefense;

class Popup_PackageStore extends BasePopupInterface
{
	/**
	 * Loops cover only the first two slots, although both arrays hold six.
	 */
	static final int SIZE = 2;
	/**
	 * Indices into Define.g_ShopItemData; they stay 0 for services other than 11 and 12.
	 */
	int[] m_iShopIndexList = new int[6];
	/**
	 * Slot 1 is set true here and never changed; slot 0 is set by VitalizeListUpdate.
	 */
	boolean[] m_iVitalizeList = new boolean[6];

	
	WidgetButton m_SunButton;
	WidgetButton m_GoldButton;
	WidgetButton m_GemButton;
	WidgetButton m_FreeButton;
	WidgetButton m_CloseButton;
	WidgetScroll m_Scroll;

	Popup_PackageStore()
	{
		if(TowerDefence.me.g_GameService == 11)
		{
			m_iShopIndexList[0] = 2072; 
			m_iShopIndexList[1] = 2073; 
		}
		else if(TowerDefence.me.g_GameService == 12)
		{
			m_iShopIndexList[0] = 2074;
			m_iShopIndexList[1] = 2075;
		}
		m_iVitalizeList[0] = false;
		m_iVitalizeList[1] = true;

        // Sets slot 0 from the first-pay flag as soon as the popup is built.
        VitalizeListUpdate();
	}

    void VitalizeListUpdate()
    {
        // Slot 0 is offered only while m_cFirstPay is false, so it disappears once a first payment
        // is recorded.
        if(TGame.g_GameData.m_cFirstPay)
        {
            m_iVitalizeList[0] = false;
        }
        else
        {
            m_iVitalizeList[0] = true;
        }
    }

	void Init()
	{

	}

	void Update()
	{
        // Re-reads the flag on every update, so slot 0 is hidden after payment without reloading
        // the widgets.
        VitalizeListUpdate();

        String Text;
        WidgetNode Object;
        for(int i=0; i<SIZE; ++i)
        {
            // Node names "Object0" and "Object1" line up with slot indices 0 and 1.
            Text = String.format("Object%d", i);
            Object = m_WidgetNode.GetNode(Text);

            if(Object != null)
            {
                Object.SetVitalize(m_iVitalizeList[i]);
            }
        }
	}

	void Draw()
	{

	}

	void KeyUp(int iX, int iY)
	{
		int Index;
		// The scroll selection is used directly as the slot index; other values match no case and
		// do nothing.
		Index = m_Scroll.GetSelect();
		switch(Index)
		{
		case 0:
			// Checks first-pay again, so the beginner placement is not shown after a purchase even
			// if Update has not yet run.
			if(m_iVitalizeList[Index] == true && TGame.g_GameData.m_cFirstPay == false)
			{
                Analytics.ShowPlacement("bigginers");
			}
			break;
		case 1:
			if(m_iVitalizeList[Index] == true)
			{
                // Below level 20, an OK popup with the limit text is shown instead of the
                // placement.
                if(Define.GetUserLevel() < 20)
                {
                    // 아직 제한 레벨이 되지 않았습니다.
                    BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
                    Popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
                    Popup.SetMag(Define.g_TextData[1444]);
                }
                else
                {
                    Analytics.ShowPlacement("oberyn");
                }
			}
			break;
		}

		// Each button is checked on its own after the switch; a press value of 1 triggers it.
		if(m_CloseButton.GetPress() == 1)
		{
			Close();
		}
		
		if(m_SunButton.GetPress() == 1)
		{
			// This popup closes before the next store popup is added.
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
        WidgetNode Object;
        WidgetNode Temp;
        WidgetAni Image;
        WidgetText Text;
        String Str;
        m_WidgetNode.LoadFile("popup_package_store_widget");

		m_SunButton = (WidgetButton)m_WidgetNode.GetNode("SunButton");
		m_GoldButton = (WidgetButton)m_WidgetNode.GetNode("GoldButton");
		m_GemButton = (WidgetButton)m_WidgetNode.GetNode("GemButton");
		m_FreeButton = (WidgetButton)m_WidgetNode.GetNode("FreeButton");
		m_CloseButton = (WidgetButton)m_WidgetNode.GetNode("Close");
		m_Scroll = (WidgetScroll)m_WidgetNode.GetNode("Scroll");

		// FreeButton is not passed to ErrorCheck; it is revealed only in the service-11 case
		// below.
		ErrorCheck(m_SunButton);
		ErrorCheck(m_GoldButton);
		ErrorCheck(m_GemButton);
		ErrorCheck(m_CloseButton);
		ErrorCheck(m_Scroll);

        for(int i=0; i<SIZE; ++i)
        {
            Str = String.format("Object%d", i);
            Object = m_WidgetNode.GetNode(Str);

            if(Object != null)
            {
                // Only visible slots get their contents filled in.
                if(m_iVitalizeList[i] == true)
                {
                    Object.SetVitalize(true);
                    Temp = Object.GetNode("Item");
                    if(Temp != null)
                    {
                        Image = (WidgetAni)Temp;
                        // The animation frame equals the slot index.
                        Image.SetFrame(i);
                    }

                    // Outside services 11 and 12, a positive m_iExtraNum shows the Extra badge
                    // with that number, for example 5 becomes "5".
                    if(TowerDefence.me.g_GameService != 11 && TowerDefence.me.g_GameService != 12)
                    {
                        Temp = Object.GetNode("Extra");
                        if(Temp != null)
                        {
                            if(Define.g_ShopItemData[m_iShopIndexList[i]].m_iExtraNum > 0)
                            {
                                Temp.SetVitalize(true);
                                Str = String.format("%d", Define.g_ShopItemData[m_iShopIndexList[i]].m_iExtraNum);
                                Temp = Object.GetNode("ExtraNum");
                                Text = (WidgetText)Temp;
                                Text.SetText(Str);
                            }
                            else
                            {
                                Temp.SetVitalize(false);
                            }
                        }
                    }
                    else
                    {
                        // For services 11 and 12, the Extra node is hidden, and JapanAddImage is
                        // shown instead when the extra count is positive.
                        Temp = Object.GetNode("Extra");
                        Temp.SetVitalize(false);
                        if(Define.g_ShopItemData[m_iShopIndexList[i]].m_iExtraNum > 0)
                        {
                            Temp = Object.GetNode("JapanAddImage");
                            if(Temp != null)
                            {
                                Temp.SetVitalize(true);
                                Image = (WidgetAni)Temp;
                                Image.SetFrame(i);
                            }
                        }
                    }

                    Temp = Object.GetNode("Info");
                    if(Temp != null)
                    {
                        Str = String.format(Define.g_TextData[122], Define.g_ShopItemData[m_iShopIndexList[i]].m_iNum);
                        // Info shows the item name found through the shop item's id.
                        Str = String.format("%s", Define.g_TextData[TextLibrary.GetItemNameIndex(Define.GetShopItemId(m_iShopIndexList[i]))]);
                        Text = (WidgetText)Temp;
                        Text.SetText(Str);
                    }

                    Temp = Object.GetNode("Pay");
                    if(Temp != null)
                    {
                        if(TowerDefence.me.g_GameService != 11 && TowerDefence.me.g_GameService != 12)
                        {
                            // For example, an m_fPay of 4.99 becomes "$4.99"; services 11 and 12
                            // truncate to an integer with a yen sign, so 500.0 becomes "¥500".
                            Str = String.format("$%.2f", Define.g_ShopItemData[m_iShopIndexList[i]].m_fPay);
                        }
                        else
                        {
                            Str = String.format("\u00a5%d", (int)Define.g_ShopItemData[m_iShopIndexList[i]].m_fPay);
                        }
                        Text = (WidgetText)Temp;
                        Text.SetText(Str);
                    }
                }
            }
        }


        // The free-gem bar, text and button appear only for service 11 when g_ServiceFlag is set.
        if(TowerDefence.me.g_GameService == 11)
        {
            if(Define.g_ServiceFlag == true)
            {
				Temp = m_WidgetNode.GetNode("FreeBar");
				Temp.SetVitalize(true);
				Temp = m_WidgetNode.GetNode("FreeText");
				Temp.SetVitalize(true);
				Temp = m_WidgetNode.GetNode("FreeButton");
				Temp.SetVitalize(true);
            }
        }
	}

	void ReleaseData()
	{

	}
	
	boolean IsGameEventState()
	{
		return false;
	}
}
