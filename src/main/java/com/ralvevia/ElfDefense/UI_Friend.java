/*
 * Runs a paged friend list screen. Update enables the page buttons from m_PageIndex, m_ListSize
 * and m_ObjectSize and shows the daily gift counter, and KeyUp changes the page or opens an invite
 * popup or a Facebook login. LoadObjectNode, ObjectUpdate and ObjectKeyUp are empty here and are
 * called last by LoadWidgetNode, Update and KeyUp.
 */
package com.ralvevia.ElfDefense;

import engine.app.FacebookManager;

class UI_Friend extends BaseInterface {
	protected WidgetButton 	m_AllSendButton;

	/**
	 * m_ObjectSize is the number of list entries and m_ListSize the number shown per page; neither
	 * is set to a nonzero value in this class.
	 */
	int m_ObjectSize = 0;
	int m_PageIndex = 0;
	int m_ListSize;
	
	WidgetButton 	m_InviteButton;
	WidgetButton 	m_LeftPageButton;
	WidgetButton 	m_RightPageButton;
	WidgetButton 	m_LoginButton;
	WidgetScroll 	m_Scroll;
	WidgetText 		m_PageIndexText;
	WidgetText		m_GiftNumText;

	
	@Override
	void Init() {
		m_PageIndex = 0;
	}

	@Override
	void Update() {
		if(m_PageIndex != 0)
		{
			m_LeftPageButton.SetDisable(false);
		}
		else
		{
			m_LeftPageButton.SetDisable(true);
		}
		
		// Next page stays enabled while entries exist past the current page. With 5 per page and
		// 12 entries: page 0 gives 5 < 12 (enabled), page 1 gives 10 < 12 (enabled), page 2 gives
		// 15 (disabled).
		if((m_PageIndex+1)*m_ListSize < m_ObjectSize)
		{
			m_RightPageButton.SetDisable(false);
		}
		else
		{
			m_RightPageButton.SetDisable(true);
		}
		
		// The page index is stored 0-based and shown 1-based.
		m_PageIndexText.SetText(m_PageIndex+1);
		
		String Text = String.format("%d/%d", TGame.g_GameData.m_iNowDailySendGift,TGame.g_GameData.m_iMaxDailySendGift);
		m_GiftNumText.SetText(Text);
		
		ObjectUpdate();
	}

	@Override
	void KeyUp(int iX, int iY) {

		if(m_LeftPageButton.GetPress() == 1)
		{
			if(m_PageIndex != 0)
			{
				// The scroll resets before the page changes, so the new page starts at its top.
				m_Scroll.ScrollInit();
				m_PageIndex--;
			}
		}
		if(m_RightPageButton.GetPress() == 1)
		{
			m_Scroll.ScrollInit();
			m_PageIndex++;
		}
		if(m_InviteButton.GetPress() == 1)
		{
		GameState.g_SpriteManager.AddPopup(new PopupFriendInput());
		}

		if(m_LoginButton.GetPress() == 1)
		{
			FacebookManager.LoginFaceBook();
		}

		ObjectKeyUp(iX,iY);
	}

	@Override
	void LoadWidgetNode() {
		m_WidgetNode.LoadFile("ui_friend_widget");
		m_InviteButton = (WidgetButton)m_WidgetNode.GetNode("InviteButton");

		m_LeftPageButton = (WidgetButton)m_WidgetNode.GetNode("LeftPageButton");
		m_RightPageButton = (WidgetButton)m_WidgetNode.GetNode("RightPageButton");
		m_LoginButton = (WidgetButton)m_WidgetNode.GetNode("LoginButton");
		m_AllSendButton = (WidgetButton)m_WidgetNode.GetNode("AllSendButton");
		m_Scroll = (WidgetScroll)m_WidgetNode.GetNode("Scroll");
		m_PageIndexText = (WidgetText)m_WidgetNode.GetNode("PageIndex");
		m_InviteButton = (WidgetButton)m_WidgetNode.GetNode("InviteButton");
		m_GiftNumText = (WidgetText)m_WidgetNode.GetNode("GiftNumText");

		ErrorCheck(m_InviteButton);
		ErrorCheck(m_LeftPageButton);
		ErrorCheck(m_RightPageButton);
		ErrorCheck(m_LoginButton);
		ErrorCheck(m_AllSendButton);
		ErrorCheck(m_Scroll);
		ErrorCheck(m_PageIndexText);
		ErrorCheck(m_InviteButton);
		ErrorCheck(m_GiftNumText);
		
		LoadObjectNode();
	}
	
	void LoadObjectNode()
	{
	}
	void ObjectUpdate()
	{
	}
	void ObjectKeyUp(int iX, int iY)
	{
	}

}
