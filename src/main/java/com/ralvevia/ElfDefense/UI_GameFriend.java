/*
 * Fills and handles a paged list of in-game friends, ten rows per page. LoadObjectNode builds the
 * row widgets once into parallel vectors indexed by row. ObjectUpdate then fills the current page
 * in three passes, so friends with the receive flag come first, then those with neither flag, then
 * those with only the send flag. The friend index of each filled row goes into m_IndeList, which
 * ObjectKeyUp uses to turn row button presses into friend-box or delete requests.
 */
package com.ralvevia.ElfDefense;

import java.util.Vector;

class UI_GameFriend extends UI_Friend
{
	/**
	 * Parallel per-row widget lists: entry i of each vector belongs to the same list row, as
	 * LoadObjectNode adds them together in one loop.
	 */
	Vector<WidgetItem> m_ObjectLeaderTower = new Vector<WidgetItem>();
	Vector<WidgetText> m_ObjectNickName = new Vector<WidgetText>();
	Vector<WidgetText> m_ObjectLeaderInfo = new Vector<WidgetText>();
	Vector<WidgetButton> m_ObjectSendButton = new Vector<WidgetButton>();
	Vector<WidgetButton> m_ObjectRecvButton = new Vector<WidgetButton>();
	Vector<WidgetButton> m_ObjectDeleteButton = new Vector<WidgetButton>();
	Vector<WidgetText> m_ObjectLastestLoginInfo = new Vector<WidgetText>();
	
	/**
	 * Next free row while a page is being filled; UpdateFrindBar stops filling once it reaches
	 * m_ListSize.
	 */
	int m_ScrollIndex;
	int m_ContinueCount;
	
	/**
	 * Friend index shown in each filled row, in row order; cleared by ObjectUpdate before
	 * refilling.
	 */
	Vector<Integer> m_IndeList = new Vector<Integer>();
	
	UI_GameFriend()
	{
		// Rows per page, and also the number of row nodes LoadObjectNode creates.
		m_ListSize = 10;
	}
	
	void Init()
	{
		// Starts at the first page; the all-send button is enabled only if it has already been
		// loaded.
		m_PageIndex = 0;
		m_ObjectSize = Define.g_iFriendCount;
				
		if(m_AllSendButton != null)
			m_AllSendButton.SetVitalize(true);
	}
	
	void ObjectUpdate()
	{
		// Rows on the current page: 23 friends on page 2 gives 23 - 20 = 3, while on page 0 the
		// min caps it at 10.
		int Max = Define.g_iFriendCount - ( m_PageIndex * m_ListSize );
		Max = Math.min(m_ListSize, Max );
		
		m_Scroll.SetObjectNum(1, Max, Max);
		
		// Row cursor and index list restart so the three passes below fill rows from 0 upward.
		m_ScrollIndex = 0;
		m_ContinueCount = 0;
		
		m_IndeList.clear();
		
		// Each pass takes one group of friends, so rows come out grouped as receive flag first,
		// neither flag second, send flag only last.
		UpdateFrindBar(true, false, false);
		UpdateFrindBar(false, true, false);
		UpdateFrindBar(false, false, true);
	}
	
	/**
	 * Fills rows for the page's friends whose group is enabled, starting at m_ScrollIndex, so each
	 * call appends after the rows of earlier passes.
	 */
	void UpdateFrindBar(boolean RecvDraw, boolean SendDraw, boolean EtcDraw)
	{
		for(int i = 0; i < m_ListSize; ++i)
		{
			int Index = i + m_PageIndex * m_ListSize;
			
			if (m_ScrollIndex >= m_ListSize || i >= Define.g_iFriendCount )
				break;
			
			boolean bDraw;
			// The receive flag wins over the send flag; a friend with neither flag set falls in
			// the SendDraw group.
			if(Define.g_GameFriend[Index].m_bRecvBox)
				bDraw = RecvDraw;
			else if (!Define.g_GameFriend[Index].m_bSendBox)
				bDraw = SendDraw;
			else
				bDraw = EtcDraw;
				
			
			if( bDraw )
			{
				if (Index >= Define.g_iFriendCount )
					continue;
					
				int iID = Define.GetTowerIndex(Define.g_GameFriend[Index].m_sLeaderSlotTID);
				ItemInfo Temp_ItemInfo = new ItemInfo();
				Temp_ItemInfo.m_sItemID = Define.g_GameFriend[Index].m_sLeaderSlotTID;
				
				if( iID >= 0)
				{
					m_ObjectLeaderTower.get(m_ScrollIndex).SetVitalize(true);
					m_ObjectLeaderTower.get(m_ScrollIndex).SetItemInfo(Temp_ItemInfo);
				}
				else
				{
					m_ObjectLeaderTower.get(m_ScrollIndex).SetVitalize(false);
				}
				
				m_ObjectNickName.get(m_ScrollIndex).SetText(Define.g_GameFriend[Index].m_sStrNickName);
				
				// The level is cast to int for %d; the tower type name is read from g_TextData at
				// a fixed offset from the tower type index.
				String Text = String.format("LV.%d %s", (int)Define.g_GameFriend[Index].m_cLeaderSlotLevel, Define.g_TextData[Temp_ItemInfo.GetTowerTypeIndex()+356]);
				m_ObjectLeaderInfo.get(m_ScrollIndex).SetText(Text);
				
				// Receive flag shows only the receive button, send flag shows neither, no flag
				// shows only the send button; the delete button is left as loaded.
				if (Define.g_GameFriend[Index].m_bRecvBox)
				{
					m_ObjectSendButton.get(m_ScrollIndex).SetVitalize(false);						
					m_ObjectRecvButton.get(m_ScrollIndex).SetVitalize(true);
				}
				else if(Define.g_GameFriend[Index].m_bSendBox)
				{
					m_ObjectSendButton.get(m_ScrollIndex).SetVitalize(false);						
					m_ObjectRecvButton.get(m_ScrollIndex).SetVitalize(false);
				}
				else
				{
					m_ObjectSendButton.get(m_ScrollIndex).SetVitalize(true);					
					m_ObjectRecvButton.get(m_ScrollIndex).SetVitalize(false);

				}	

				// Last-login age in seconds picks the unit by integer division: 1800 gives 30
				// minutes, 7200 gives 2 hours, 172800 gives 2 days.
				if (Define.g_GameFriend[Index].m_iLastestLoginDate < 3600)
				{
					Text = String.format(Define.g_TextData[1415], (Define.g_GameFriend[Index].m_iLastestLoginDate / 60) );
				}
				else if (Define.g_GameFriend[Index].m_iLastestLoginDate < 86400)
				{
					Text = String.format(Define.g_TextData[1414], (Define.g_GameFriend[Index].m_iLastestLoginDate / 60 / 60) );
				}
				else	
				{
					Text = String.format(Define.g_TextData[1413], (Define.g_GameFriend[Index].m_iLastestLoginDate / 60 / 60 / 24) );
				}

				m_ObjectLastestLoginInfo.get(m_ScrollIndex).SetText(Text);
				
				// Records the friend index for this row. ObjectKeyUp reads it back by row, so row
				// order must match widget order.
				m_IndeList.add(Index);
				m_ScrollIndex++;
			}
		}		
	}
	
	void ObjectKeyUp(int iX, int iY)
	{
		// All-send requests a send for every friend with neither flag set, across all pages, not
		// only the page shown.
		if(m_AllSendButton.GetPress() == 1)
		{
			for( int i=0; i<Define.g_iFriendCount; ++i )
			{
				if( Define.g_GameFriend[i].m_bSendBox == false && Define.g_GameFriend[i].m_bRecvBox == false )
					Define.m_cClientNetwork.SendFriendBoxReq( Define.g_GameFriend[i].m_iServerID, true );
			}
		}
		
		// Row i reads the buttons at widget index i, so this relies on m_IndeList matching the
		// rows ObjectUpdate filled.
		for(int i = 0; i < m_IndeList.size(); ++i )
		{
			//Error Check
			int Index = m_IndeList.get(i);
			
			// Stops at the first recorded index of 100 or more, so later rows are not checked.
			if(100 <= Index)
				break;
			
			if(m_ObjectRecvButton.get(i).GetPress() == 1)
			{
				// The flag is false for the receive button and true for the send and all-send
				// buttons.
				Define.m_cClientNetwork.SendFriendBoxReq(Define.g_GameFriend[Index].m_iServerID, false );
			}
			if(m_ObjectSendButton.get(i).GetPress() == 1)
			{
				Define.m_cClientNetwork.SendFriendBoxReq(Define.g_GameFriend[Index].m_iServerID, true );
			}
			if(m_ObjectDeleteButton.get(i).GetPress() == 1)
			{
				Define.m_cClientNetwork.SendDeleteFriendReq(Define.g_GameFriend[Index].m_iServerID);
			}
		}
	}
	
	void LoadObjectNode()
	{
		m_ObjectLeaderTower.ensureCapacity(m_ListSize);
		m_ObjectNickName.ensureCapacity(m_ListSize);
		m_ObjectLeaderInfo.ensureCapacity(m_ListSize);
		m_ObjectSendButton.ensureCapacity(m_ListSize);
		m_ObjectRecvButton.ensureCapacity(m_ListSize);
		m_ObjectDeleteButton.ensureCapacity(m_ListSize);
		m_ObjectLastestLoginInfo.ensureCapacity(m_ListSize);
		
		WidgetNode Node;	
		
		m_WidgetNode.GetNode("GameTab").SetVitalize(true);
		// FbfriendTab is hidden only for service codes 10, 11 and 12.
		if(TowerDefence.me.g_GameService != 10 &&
				TowerDefence.me.g_GameService != 11 &&
				TowerDefence.me.g_GameService != 12 )
			m_WidgetNode.GetNode("GameTab").GetNode("FbfriendTab").SetVitalize(true);
		else
			m_WidgetNode.GetNode("GameTab").GetNode("FbfriendTab").SetVitalize(false);

		// Object Load, one node per list row
		for(int i = 0; i < m_ListSize; i++)
		{
			// Each row is its own copy of the row layout; its children are cast by node name, so
			// the layout needs these names with matching widget types.
			Node = new WidgetNode();
			Node.LoadFile("object_game_friend_widget");
	
			m_ObjectLeaderTower.add(( WidgetItem )Node.GetNode("LeaderTower"));
			m_ObjectNickName.add(( WidgetText )Node.GetNode("NickName"));
			m_ObjectLeaderInfo.add(( WidgetText )Node.GetNode("LeaderInfo"));
			m_ObjectSendButton.add(( WidgetButton )Node.GetNode("SendButton"));
			m_ObjectRecvButton.add(( WidgetButton )Node.GetNode("RecvButton"));
			m_ObjectDeleteButton.add(( WidgetButton )Node.GetNode("DeleteButton"));
			m_ObjectLastestLoginInfo.add(( WidgetText )Node.GetNode("LastestLogin"));
			
			ErrorCheck(m_ObjectLeaderTower.get(m_ObjectLeaderTower.size() -1 ));
			ErrorCheck(m_ObjectNickName.get(m_ObjectNickName.size() - 1));
			ErrorCheck(m_ObjectLeaderInfo.get(m_ObjectLeaderInfo.size() - 1));
			ErrorCheck(m_ObjectSendButton.get(m_ObjectSendButton.size() - 1));
			ErrorCheck(m_ObjectRecvButton.get(m_ObjectRecvButton.size() - 1));
			ErrorCheck(m_ObjectDeleteButton.get(m_ObjectDeleteButton.size() - 1));
			ErrorCheck(m_ObjectLastestLoginInfo.get(m_ObjectLastestLoginInfo.size() - 1));
			
			// Rows are added to the scroll in the same order as the vector indices.
			m_Scroll.AddChild(Node);
		}
	}
	
	/**
	 * Looks only at the first m_ListSize friends, whatever the current page, and returns true if
	 * any has the receive flag.
	 */
	boolean NewCheck()
	{
		for(int i = 0; i < m_ListSize; ++i)
		{
			if( i < Define.g_iFriendCount )
			{
				if( Define.g_GameFriend[i].m_bRecvBox == true )
					return true;
			}
		}
		
		return false;
	}
}
