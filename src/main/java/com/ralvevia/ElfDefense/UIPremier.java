/*
 * Premium shop screen offering four products stored at shop indices 500 to 503. LoadWidgetNode
 * fetches widgets once. Draw then reuses one object node for every row, refilling its price, bonus
 * item and duration text before drawing it at that row's scroll position. Tapping a row opens a
 * pay popup, or an OK popup with a tip when the content check at index 8 does not return -1, and
 * Update toggles the free premium marker with the same check.
 */
package com.ralvevia.ElfDefense;

public class UIPremier extends BaseInterface
{
	long				m_Time;
	WidgetAni			m_ObjectFreePremium;
	WidgetAni			m_ObjectImage;
	WidgetText			m_ObjectPay;
	WidgetText			m_ObjectTimeText;
	WidgetItem			m_ObjectItem;
	WidgetNode			m_ObjectNode = new WidgetNode();
	WidgetTime			m_PremierTime = new WidgetTime();
	WidgetScroll		m_List = new WidgetScroll();
	
	@Override
	void Init() 
	{
		m_ObjectNode.LoadDate();
	}

	@Override
	void LoadData() 
	{
		
	}

	protected void Restore() {
		
	}

	@Override
	void Draw() 
	{
		// The single m_ObjectNode is drawn four times, so its widgets must be set before each Draw
		// call.
		for(int i = 0; i < 4; ++i)
		{
			int	X = m_List.GetObjectPosX(i);
			int	Y = m_List.GetObjectPosY(i);
			
			String	Text;

			m_ObjectPay.SetText((int)Define.g_ShopItemData[500+i].m_fPay);
			m_ObjectItem.SetItemId(Define.g_ShopItemData[500+i].m_iBounsItem);
			m_ObjectItem.SetItemCount(Define.g_ShopItemData[500+i].m_iExtraNum);
			
			// Durations below 24 use the hours format, others are divided into whole days: 12
			// shows 12 with entry 1175, 72 shows 3 with entry 1176.
			int	Time = Define.g_ItemType.m_Effect[500+i];
			
			// Under a day the duration is shown in hours, otherwise in days
			if(Time/24 == 0)
			{
				Text =String.format( Define.g_TextData[1175], Time);	
			}
			else
			{
				Text =String.format( Define.g_TextData[1176], Time/24);	
			}
				
			m_ObjectTimeText.SetText(Text);
			m_ObjectNode.Draw(X, Y, 1.0f);
		}
		
		// The timer drawn here belongs to Define.g_MyData, not the layout's Time widget, which
		// LoadWidgetNode switches off.
		if(Define.GetOpenContents(8, -1) == -1)
			Define.g_MyData.m_PremierTime.Draw(1046, 228, 8);
	}

	@Override
	void ReleaseData() 
	{
		m_ObjectNode.ReleaseData();
	}

	@Override
	void KeyUp(int iX, int iY) 
	{
		if(m_List.GetSelect() != -1)
		{
			BasePopup	Popup = (BasePopup) GameState.g_SpriteManager.AddPopup(new BasePopup());
			
			if(Define.GetOpenContents(8, -1) == -1)
			{
				Popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
				Popup.SetShopIndex(500+m_List.GetSelect());
			}
			else
			{
				Popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
				Popup.SetTextIndex(TextLibrary.GetTextIndex("TextIndex_Free_Premium_Tip"));
			}
		}
	}
	
	public void SetBufTime(long Time)
	{
		m_Time = Time;
	}

	@Override
	void LoadWidgetNode() 
	{
		// Loading only once keeps the widget references stable across repeated calls.
		if(m_WidgetNode.IsLoad())
			return;
		
		m_WidgetNode.LoadFile("ui_premium_widget");
		m_ObjectNode.LoadFile("object_premium_widget");
		
		m_PremierTime = (WidgetTime)m_WidgetNode.GetNode("Time");
		m_List = (WidgetScroll)m_WidgetNode.GetNode("List");
		m_ObjectFreePremium = (WidgetAni)m_WidgetNode.GetNode("FreePremium");
		m_ObjectTimeText = (WidgetText)m_ObjectNode.GetNode("ObjectTime");
		
		m_ObjectItem = (WidgetItem)m_ObjectNode.GetNode("Item");
		m_ObjectImage = (WidgetAni)m_ObjectNode.GetNode("ProductImage");
		m_ObjectPay = (WidgetText)m_ObjectNode.GetNode("Pay");
		
		((WidgetText)m_ObjectNode.GetNode("ObjectName")).SetText(Define.g_TextData[1171]);
		((WidgetText)m_WidgetNode.GetNode("TimeTitleText")).SetText(Define.g_TextData[1170]);
		((WidgetText)m_WidgetNode.GetNode("PremiumText")).SetText(Define.g_TextData[1171]);
		((WidgetText)m_WidgetNode.GetNode("ExpText")).SetText(Define.g_TextData[1173]);
		((WidgetText)m_WidgetNode.GetNode("GoldText")).SetText(Define.g_TextData[1174]);
		((WidgetText)m_WidgetNode.GetNode("Tab")).SetText(Define.g_TextData[1171]);
		
		m_PremierTime.SetVitalize(false);
	}

	@Override
	void Update() 
	{
		if(Define.GetOpenContents(8, -1) == -1)
			m_ObjectFreePremium.SetVitalize(false);
		else
			m_ObjectFreePremium.SetVitalize(true);
	}
}
