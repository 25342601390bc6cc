/*
 * Shows recommended players as a paged list of 10 rows filled from Define.g_InviteGameFriend.
 * LoadObjectNode builds the rows into parallel per-row vectors, and ObjectUpdate copies the
 * current page's players into them. ObjectKeyUp sends an in-game friend request for a pressed
 * row's player by nickname.
 */
package com.ralvevia.ElfDefense;

import java.util.Vector;

class UI_RecommendFriend extends UI_Friend
{
	

	
	Vector<WidgetNode> m_ObjectNoneState = new Vector<WidgetNode>();
	Vector<WidgetNode> m_ObjectInviteState = new Vector<WidgetNode>();
	
	Vector<WidgetItem> m_ObjectLeaderTower = new Vector<WidgetItem>();
	
	
	
	Vector<WidgetText> m_ObjectNickName = new Vector<WidgetText>();
	Vector<WidgetText> m_ObjectLeaderInfo = new Vector<WidgetText>();
	
	Vector<WidgetButton> m_ObjectInviteButton = new Vector<WidgetButton>();
	
	
	
	UI_RecommendFriend()
	{
		// Ten rows per page. Init sets this again, so the page size is 10 even if it was changed
		// in between.
		m_ListSize = 10;
	}
	
	@Override
	void Init()
	{
		m_ListSize = 10;
		m_PageIndex = 0;
		m_ObjectSize = Define.g_iInviteFriendCount;
		
		if(m_AllSendButton != null)
			m_AllSendButton.SetVitalize(false);
	}
	
	@Override
	void ObjectUpdate()
	{
		
		// Visible rows are what remains after earlier pages, capped at 10. For example, 23 players
		// on page 2 gives 3 rows.
		int Max = Define.g_iInviteFriendCount - m_PageIndex * m_ListSize;
		Max = Math.min(m_ListSize, Max);
		m_Scroll.SetObjectNum(1, Max, Max);
		
		// Loops over the rows LoadObjectNode built, which number m_ListSize. It stops at the first
		// index past the player count, so later rows keep their old content.
		for(int i = 0; i < m_ObjectNoneState.size(); i++)
		{
			int Index = i + m_PageIndex * m_ListSize;
			
			
			if(Index >= Define.g_iInviteFriendCount)
				break;
			else
			{
				if(Define.g_InviteGameFriend[Index].m_cInviteState == true)
				{
					m_ObjectNoneState.get(i).SetVitalize(false);
					m_ObjectInviteState.get(i).SetVitalize(true);
					
				}
				else
				{
					m_ObjectNoneState.get(i).SetVitalize(true);
					m_ObjectInviteState.get(i).SetVitalize(false);
				}
				
				int iID = Define.GetTowerIndex(Define.g_InviteGameFriend[Index].m_sLeaderSlotTID);

				ItemInfo Temp_ItemInfo = new ItemInfo();
				Temp_ItemInfo.m_sItemID = Define.g_InviteGameFriend[Index].m_sLeaderSlotTID;
				
				// A negative tower index hides the leader tower item. The leader text below is
				// still written from the same item ID.
				if(iID >= 0)
				{
					m_ObjectLeaderTower.get(i).SetVitalize(true);
					m_ObjectLeaderTower.get(i).SetItemInfo(Temp_ItemInfo);
				}
				else
					m_ObjectLeaderTower.get(i).SetVitalize(false);
				
				m_ObjectNickName.get(i).SetText(Define.g_InviteGameFriend[Index].m_sStrNickName);
				

				
				// The text entry is chosen by the leader item's tower type index plus 356,
				// prefixed with the level, for example "LV.3 ".
				String Text = String.format("LV.%d %s", (int)Define.g_InviteGameFriend[Index].m_cLeaderSlotLevel, Define.g_TextData[Temp_ItemInfo.GetTowerTypeIndex() + 356]);
				
				m_ObjectLeaderInfo.get(i).SetText(Text);
			}
				
			
		}
		
	}
	
	@Override
	void ObjectKeyUp(int iX, int iY)
	{
		for(int i = 0; i < m_ListSize; i++)
		{
			if(m_ObjectInviteButton.get(i).GetPress() == 1)
			{
				int Index = i + m_PageIndex * m_ListSize;
				
				// The first pressed row ends the method: the press is ignored if its index is 100
				// or more or the player is already invited. A request is sent only for an index
				// below the player count, and this method never sets m_cInviteState.
				if(100 <= Index)
					return;
				
				if(Define.g_InviteGameFriend[Index].m_cInviteState == true)
					return;
			
				if(Index < Define.g_iInviteFriendCount)
					Define.m_cClientNetwork.SendInviteFriendReq(Define.g_InviteGameFriend[Index].m_sStrNickName);
			
			}
		}
	}
	
	@Override
	void LoadObjectNode()
	{
		m_ObjectNoneState.ensureCapacity(m_ListSize);
		m_ObjectInviteState.ensureCapacity(m_ListSize);
		
		m_ObjectLeaderTower.ensureCapacity(m_ListSize);
		
		m_ObjectNickName.ensureCapacity(m_ListSize);
		m_ObjectLeaderInfo.ensureCapacity(m_ListSize);
		
		m_WidgetNode.GetNode("RecommendTab").SetVitalize(true);
		// The FbfriendTab under RecommendTab is hidden for g_GameService 10, 11 or 12 and shown
		// for any other value.
		if(TowerDefence.me.g_GameService == 10 || TowerDefence.me.g_GameService == 11 || TowerDefence.me.g_GameService == 12)
		{
			m_WidgetNode.GetNode("RecommendTab").GetNode("FbfriendTab").SetVitalize(false);
		}
		else
		{
			m_WidgetNode.GetNode("RecommendTab").GetNode("FbfriendTab").SetVitalize(true);
		}
		
		for(int i = 0; i < m_ListSize; i++)
		{
			WidgetNode Node = new WidgetNode();
			Node.LoadFile("object_recommend_friend_widget");
			
			m_ObjectNoneState.add(Node.GetNode("NoneState"));
			m_ObjectInviteState.add(Node.GetNode("InviteState"));
			
			m_ObjectLeaderTower.add((WidgetItem)Node.GetNode("LeaderTower"));
			m_ObjectNickName.add((WidgetText)Node.GetNode("NickName"));
			m_ObjectLeaderInfo.add((WidgetText)Node.GetNode("LeaderInfo"));
			
			m_ObjectInviteButton.add((WidgetButton)Node.GetNode("InviteButton"));
			

			// The vectors start empty and gain one entry per pass, so get(i) is the part just
			// added for row i.
			ErrorCheck(m_ObjectNoneState.get(i));
			ErrorCheck(m_ObjectInviteState.get(i));
			ErrorCheck(m_ObjectLeaderTower.get(i));
			ErrorCheck(m_ObjectNickName.get(i));
			ErrorCheck(m_ObjectLeaderInfo.get(i));
			
			ErrorCheck(m_ObjectInviteButton.get(i));
			
			
			m_Scroll.AddChild(Node);
		}
		
	}
}
