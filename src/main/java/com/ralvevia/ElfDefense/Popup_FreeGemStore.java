/*
 * Store popup with two offers in a scroll list and buttons that switch to the sun, gold and gem
 * stores. LoadWidgetNode binds the widgets, passes each one to ErrorCheck, and fills each offer's
 * Info text. KeyUp handles the scroll selection first, then the buttons. Each store button closes
 * this popup before adding the other.
 */
package com.ralvevia.ElfDefense;

import net.adways.appdriver.sdk.ADAService;

////////////////////////////////////////
/////////// Free Gem Store /////////////
////////////////////////////////////////////

class Popup_FreeGemStore extends BasePopupInterface
{
	static final int SIZE = 2;
	
	WidgetButton m_SunButton;
	WidgetButton m_GoldButton; 
	WidgetButton m_GemButton;
	WidgetButton m_CloseButton;
	WidgetScroll m_Scroll;
	
	int m_iShopIndex;
	
	Popup_FreeGemStore()
	{
		Init();
	}
	
	@Override
	void ReleaseData() {}
	@Override
	void Init() 
	{}
	@Override
	void Update() {
	}
	@Override
	void Draw() {}
	@Override
	void KeyUp(int iX, int iY) {
		
		// A negative selection means no entry is chosen. Entry 0 opens the ADAService offer wall
		// with the account UID converted to a string, and entry 1 calls onClick on
		// TowerDefence.me.
		int Index = m_Scroll.GetSelect();
		if(Index >= 0) {
			if(Index == 0) {
				ADAService.openOfferWall(TowerDefence.me, 4176, ""+Define.g_MyData.m_sStrAccountUID);
			}
			if(Index == 1) {
				TowerDefence.me.onClick();
			}
		}
		
		if(m_CloseButton.GetPress() == 1) {
			Close();
		}
		if(m_SunButton.GetPress() == 1) {
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_SunStore());
		}
		if(m_GoldButton.GetPress() == 1) {
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_GoldStore());
		}
		if(m_GemButton.GetPress() == 1) {
			Close();
			GameState.g_SpriteManager.AddPopup(new Popup_GemStore());
		}
	}
	@Override
	void KeyUse(int iX, int iY) {}
	@Override
	void KeyDown(int iX, int iY) {}
	@Override
	void LoadData() {}
	@Override
	void LoadWidgetNode() 
	{
		m_WidgetNode.LoadFile("popup_free_store_widget");
		
		m_SunButton = (WidgetButton) m_WidgetNode.GetNode("SunButton");
		m_GoldButton = (WidgetButton) m_WidgetNode.GetNode("GoldButton");
		m_GemButton = (WidgetButton) m_WidgetNode.GetNode("GemButton");
		m_CloseButton = (WidgetButton) m_WidgetNode.GetNode("Close");
		m_Scroll = (WidgetScroll) m_WidgetNode.GetNode("Scroll");
		
		ErrorCheck(m_SunButton);
		ErrorCheck(m_GoldButton);
		ErrorCheck(m_GemButton);
		ErrorCheck(m_CloseButton);
		ErrorCheck(m_Scroll);

		// Offers are found by name as Object0 and Object1, and offer i gets text entry 1428+i. An
		// offer or Info node that is missing is skipped.
		for(int i=0; i < SIZE; i++)
		{
			String Text = String.format("Object%d", i);
			WidgetNode Object = m_WidgetNode.GetNode(Text);
			if(Object != null) {
				WidgetNode Temp = Object.GetNode("Info");
				if(Temp != null) {
					WidgetText Info = (WidgetText)Temp;
					Info.SetText(Define.g_TextData[1428+i]);
				}
			}
		}
	}
}
