/*
 * Runs the point shop screen, which lists items bought with gift box points and groups them into
 * three tabs by item attribute. The item list arrives through SetDataSize and SetData, and Init
 * requests it from the server while it is still empty. Update and KeyUp both walk the data with
 * the same attribute filter. The counter that filter produces is the row number in both methods,
 * so a press on a row maps back to the same data entry Update drew there. Row widgets are created
 * on demand in Update, not in LoadWidgetNode.
 */
package com.ralvevia.ElfDefense;

import java.util.Vector;

public class UI_PointShop extends BaseInterface
{
	WidgetScroll m_Scroll;
	WidgetButton m_TipButton;
	WidgetText   m_PointText;
	
	WidgetButton m_TabPowerButton;
	WidgetButton m_TabMagicButton;
	WidgetButton m_TabNoneButton;
	
	
	int m_DataSize = 0;
	/**
	 * Parallel item arrays written by SetData and indexed by data position. They hold at most 100
	 * entries, and the first m_DataSize of them are used.
	 */
	int m_sItemTIndex[] = new int[100];
	int m_sItemTID[] = new int[100];
	int m_sItemCount[] = new int[100];
	int m_sPoint[] = new int[100];

	Vector<WidgetButton> m_ObjectButton = new Vector<WidgetButton>();
	Vector<WidgetButton> m_InfoButton = new Vector<WidgetButton>();
	Vector<WidgetItem>   m_ObjectItem = new Vector<WidgetItem>();
	Vector<WidgetText>   m_ObjectPoint = new Vector<WidgetText>();
	Vector<WidgetText>   m_ObjectName = new Vector<WidgetText>();
	
	/**
	 * Attribute value of the selected tab, compared with ItemInfo.GetAttribute. It starts at 1, so
	 * the shop opens on the first tab.
	 */
	int  m_SelectType = 1;
	
	void Init()
	{
		// The list is requested only while no data has arrived, so reopening the shop after
		// SetDataSize gave a nonzero size does not request it again.
		if(m_DataSize == 0)
		{
			Define.m_cClientNetwork.SendMileageShopItemListReq();
		}
	}
	
	void Update()
	{
		
		// Count counts the items that match the tab, including items with no row widget yet, and
		// serves as the row number for the items that do have one.
		int Count = 0;
		for(int i = 0; i < m_DataSize; i++)
		{
			ItemInfo Item = new ItemInfo();
			Item.m_sItemID = (short) m_sItemTID[i];
			Item.m_i64Index = 1;
			
			Item.GetAttribute();
			if(Item.GetAttribute() != m_SelectType)
				continue;
			if(Count < m_ObjectButton.size())
			{
				m_ObjectItem.get(Count).SetItemInfo(Item);
				m_ObjectPoint.get(Count).SetText(m_sPoint[i]);
				m_ObjectName.get(Count).SetText(Define.g_TextData[TextLibrary.GetItemNameIndex(m_sItemTID[i])]);
				

				// The buy button is enabled only when the player's points cover the price. For
				// example, 120 points against a price of 150 disables it.
				if((TGame.g_GameData.m_sGiftBoxPoint  >= m_sPoint[i]))
					m_ObjectButton.get(Count).SetDisable(false);
				else
					m_ObjectButton.get(Count).SetDisable(true);
				
				// The info button is hidden for item IDs below 1000 unless the ID is 700 to 705;
				// it is shown for those six IDs and for every ID of 1000 or more.
				if(m_sItemTID[i] < 1000 && m_sItemTID[i] != 700 && m_sItemTID[i] != 701 && m_sItemTID[i] != 702 && m_sItemTID[i] != 703 && m_sItemTID[i] != 704 && m_sItemTID[i] != 705)
					m_InfoButton.get(Count).SetVitalize(false);
				else
					m_InfoButton.get(Count).SetVitalize(true);
					
			}
			Count++;
		}

		m_Scroll.SetObjectNum(Count, 1, Count);
		m_PointText.SetText(TGame.g_GameData.m_sGiftBoxPoint);
		
		// Adds rows until there is one per matching item. New rows are empty until the next Update
		// fills them. For example, 5 matches with 3 rows fills 3 rows, then adds 2.
		while(m_ObjectButton.size() < Count)
		{
			m_Scroll.SetObjectNum(m_DataSize, 1, m_DataSize);
			m_ObjectButton.ensureCapacity(m_DataSize);
			m_ObjectItem.ensureCapacity(m_DataSize);
			m_ObjectPoint.ensureCapacity(m_DataSize);
			m_ObjectName.ensureCapacity(m_DataSize);
			
			WidgetNode Node = new WidgetNode();
			Node.LoadFile("object_point_shop_widget");
			
			m_Scroll.AddChild(Node);
			
			m_ObjectButton.add((WidgetButton)Node.GetNode("Button"));
			m_ObjectItem.add((WidgetItem)Node.GetNode("Item"));
			m_ObjectPoint.add((WidgetText)Node.GetNode("Point"));
			m_ObjectName.add((WidgetText)Node.GetNode("name"));
			m_InfoButton.add((WidgetButton)Node.GetNode("InfoButton"));
			
			ErrorCheck(m_ObjectButton.get((m_ObjectButton.size()-1)));
			ErrorCheck(m_ObjectItem.get((m_ObjectItem.size()-1)));
			ErrorCheck(m_ObjectPoint.get((m_ObjectPoint.size()-1)));
			ErrorCheck(m_ObjectName.get((m_ObjectName.size()-1)));
			ErrorCheck(m_InfoButton.get((m_InfoButton.size()-1)));

		}
		
		// The active tab's button is disabled and the other two are enabled.
		switch(m_SelectType)
		{
		
		case 1:  // power tab
			m_TabPowerButton.SetDisable(true);
			m_TabMagicButton.SetDisable(false);
			m_TabNoneButton.SetDisable(false);
		break;
		
		case 2: // magic tab
			m_TabPowerButton.SetDisable(false);
			m_TabMagicButton.SetDisable(true);
			m_TabNoneButton.SetDisable(false);	
		break;
		
		case 3: // none tab
			m_TabPowerButton.SetDisable(false);
			m_TabMagicButton.SetDisable(false);
			m_TabNoneButton.SetDisable(true);
		break;
		
		}
		
	}
	
	void KeyUp(int iX, int iY)
	{
		int Count = 0;
		// Repeats Update's filter exactly so that Count names the same row here; changing one
		// filter without the other would send presses to the wrong item.
		for(int i = 0; i < m_DataSize; i++)
		{
			ItemInfo Item = new ItemInfo();
			Item.m_sItemID = (short) m_sItemTID[i];
			Item.m_i64Index = 1;
			
			if(Item.GetAttribute() != m_SelectType)
				continue;
			if(Count < m_ObjectButton.size())
			{
			if(m_ObjectButton.get(Count).GetPress() == 1)
			{
				GameState.g_SpriteManager.AddPopup(new Popup_Buy_PointShop(m_sItemTID[i], m_sItemTIndex[i], m_sItemCount[i]));
			}
			
			if(m_InfoButton.get(Count).GetPress() == 1)
			{
				// AddPopup's return value is cast back to Popup_ElfInfo so that the popup can be
				// told which item to show.
				Popup_ElfInfo Popup =(Popup_ElfInfo)GameState.g_SpriteManager.AddPopup(new Popup_ElfInfo());
				Popup.SetItemId(m_sItemTID[i]);
			}
		}
			Count++;
		}
		
		if(m_TipButton.GetPress() == 1)
		{
			GameState.g_SpriteManager.AddPopup(new PopupPointShopTip());
		}
		
		if(m_TabPowerButton.GetPress() == 1)
		{
			m_SelectType = 1;
			// Switching tabs resets the scroll, and the next Update refills the rows with the new
			// tab's items.
			m_Scroll.ScrollInit();
			
		}
		if(m_TabMagicButton.GetPress() == 1)
		{
			m_SelectType = 2;
			m_Scroll.ScrollInit();
		}
		if(m_TabNoneButton.GetPress() == 1)
		{
			m_SelectType = 3;
			m_Scroll.ScrollInit();
		}
	}
	
	void LoadWidgetNode()
	{
		// Loads the screen layout and looks up its fixed controls by node name, passing each one
		// to ErrorCheck.
		m_WidgetNode.LoadFile("ui_point_shop_widget");
		
		m_Scroll = (WidgetScroll)m_WidgetNode.GetNode("Scroll");
		m_TipButton = (WidgetButton)m_WidgetNode.GetNode("TipButton");
		m_PointText =(WidgetText)m_WidgetNode.GetNode("Point");
	
		m_TabPowerButton =(WidgetButton)m_WidgetNode.GetNode("TabPowerButton");
		m_TabMagicButton =(WidgetButton)m_WidgetNode.GetNode("TabMagicButton");
		m_TabNoneButton =(WidgetButton)m_WidgetNode.GetNode("TabNoneButton");
		
		ErrorCheck(m_Scroll);
		ErrorCheck(m_TipButton);
		ErrorCheck(m_PointText);
		
		ErrorCheck(m_TabPowerButton);
		ErrorCheck(m_TabMagicButton);
		ErrorCheck(m_TabNoneButton);
	}
	
	/**
	 * Index is not bounds-checked, so it must be below 100, the array length.
	 */
	public void SetData(int Index, int ItemIndex, int ItemID, int ItemCount, int Point)
	{
		m_sItemTIndex[Index] = ItemIndex;
		m_sItemTID[Index] = ItemID;
		m_sItemCount[Index] = ItemCount;
		m_sPoint[Index] = Point;
		
	}
	
	public void SetDataSize(int Size)
	{
		m_DataSize = Size;
	}
}
