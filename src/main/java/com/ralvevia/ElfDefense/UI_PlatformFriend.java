/*
 * Shows the player's platform friends as a paged list of 30 rows, filled from the shared
 * Define.g_FacebookFriend array. LoadObjectNode must run first: it builds every row widget and
 * stores its parts in parallel vectors, one entry per row. ObjectUpdate copies the current page's
 * friend data into those rows and turns loaded profile bitmaps into sprites. ObjectKeyUp maps a
 * pressed row back to its friend index and sends a platform or in-game invite.
 */
package com.ralvevia.ElfDefense;

import android.graphics.Bitmap;

import engine.app.FacebookManager;
import engine.app.TSprite;

import java.util.Vector;

class UI_PlatformFriend extends UI_Friend
{

	/**
	 * Each vector holds one entry per visible row, indexed by row number rather than friend index,
	 * so entry i in every vector belongs to the same row.
	 */
	Vector<WidgetNode> m_ObjectNoneState = new Vector<WidgetNode>();
	Vector<WidgetNode> m_ObjectInviteState = new Vector<WidgetNode>();
	
	Vector<WidgetText> m_ObjectNickName = new Vector<WidgetText>();
	Vector<WidgetText> m_ObjectLeaderInfo = new Vector<WidgetText>();
	Vector<WidgetText> m_ObjectPlatformName = new Vector<WidgetText>();
	
	Vector<WidgetButton> m_ObjectGameInviteButton = new Vector<WidgetButton>();
	Vector<WidgetButton> m_ObjectFriendInviteButton = new Vector<WidgetButton>();
	
	Vector<WidgetSprite> m_ObjectThumnailSpr = new Vector<WidgetSprite>();

	UI_PlatformFriend()
	{
		// Rows per page; a friend's array index is the row number plus m_PageIndex times this
		// value.
		m_ListSize = 30;
	}
	
	
	
	@Override
	void Init()
	{
		// Each opening of the list starts on the first page and takes its size from the current
		// friend count.
		m_PageIndex = 0;
		m_ObjectSize = Define.g_iFacebookCount;
		
		if(m_AllSendButton != null)
			m_AllSendButton.SetVitalize(false);
	}
	
	@Override
	void ObjectUpdate()
	{
		
		// Rows used on this page: the friends left after the earlier pages, capped at a full page.
		// For example, 45 friends on page 1 gives 45 - 30 = 15 rows.
		int Max = Define.g_iFacebookCount - m_PageIndex * m_ListSize;
		
		Max = Math.min(m_ListSize, Max);
		m_Scroll.SetObjectNum(1, Max, Max);
		
		for(int i = 0; i < m_ListSize; i++)
		{
			int Index = i + m_PageIndex * m_ListSize;
		
		// Stops at the first row past the last friend, so rows after it are not rewritten and keep
		// their earlier content.
		if(Index >= Define.g_iFacebookCount)
			break;
		else
		{
			// A friend not yet invited shows the NoneState part with one of two buttons.
			// FRIEND_FB_INVITE shows the game invite button, and any other state shows the friend
			// invite button.
			if(Define.g_FacebookFriend[Index].m_cInviteState == false)
			{
				m_ObjectNoneState.get(i).SetVitalize(true);
				m_ObjectInviteState.get(i).SetVitalize(false);
				
				
				if(Define.g_FacebookFriend[Index].m_cFacebookState == Define.FRIEND_FB_INVITE)
				{
					m_ObjectGameInviteButton.get(i).SetVitalize(true);
					m_ObjectFriendInviteButton.get(i).SetVitalize(false);
				}
				else
				{
					m_ObjectGameInviteButton.get(i).SetVitalize(false);
					m_ObjectFriendInviteButton.get(i).SetVitalize(true);
				}
			}
			else
			{
				m_ObjectNoneState.get(i).SetVitalize(false);
				m_ObjectInviteState.get(i).SetVitalize(true);
			}
		
			m_ObjectPlatformName.get(i).SetText(Define.g_FacebookFriend[Index].m_sFaceBookName);

			
			// Nickname and leader info are written only for FRIEND_FB_REQUEST friends; other rows
			// keep whatever text they had.
			if(Define.g_FacebookFriend[Index].m_cFacebookState == Define.FRIEND_FB_REQUEST)
			{
				
				m_ObjectNickName.get(i).SetText(Define.g_FacebookFriend[Index].m_sStrNickName);

				// The leader tower TID is turned into a tower index and then a type, and the type
				// picks a text entry offset by 356. A level-5 leader shows as "LV.5 " followed by
				// that text.
				int iID = Define.GetTowerType(Define.GetTowerIndex(Define.g_FacebookFriend[Index].m_sLeaderSlotTID));
				
				String Text = String.format("LV.%d %s", (int)Define.g_FacebookFriend[Index].m_cLeaderSlotLevel, Define.g_TextData[iID + 356]);
				m_ObjectLeaderInfo.get(i).SetText(Text);
			}
			
			Define.LoadProfilImg(Index);
			
			// Takes the sprite built on an earlier pass. The conversion loop below runs after
			// this, so a newly converted image appears on the next ObjectUpdate.
			m_ObjectThumnailSpr.get(i).SetSprite(Define.g_FacebookFriend[Index].m_spr);
			
		}
		}
		
		// The login button is shown only while FacebookManager reports no login.
		m_LoginButton.SetVitalize(!FacebookManager.IsLogIn());
		
		// turn loaded profile images into 64x64 sprites and free the source bitmaps
		for(int i = 0; i < Define.FRIEND_MAX; i++)
		{
			// Scans every slot up to FRIEND_MAX, not just the current page, so images finish
			// converting even for friends on other pages.
			if(Define.g_FacebookFriend[i] != null && Define.g_FacebookFriend[i].m_bLoadProfilImg == true && Define.g_FacebookFriend[i].m_bitBmp != null)
			{
				Define.g_FacebookFriend[i].m_spr =  new TSprite();
				Bitmap bm = Bitmap.createScaledBitmap(Define.g_FacebookFriend[i].m_bitBmp, 64, 64, false);
				Define.g_FacebookFriend[i].m_spr.Load(bm, bm.getWidth(), bm.getHeight(), 0);
				Define.g_FacebookFriend[i].m_bitBmp.recycle();
				// Clearing the bitmap stops the next update from converting the same image again
				// and again.
				Define.g_FacebookFriend[i].m_bitBmp = null;
				bm.recycle();
			}
		}
		
	}
	
	@Override
	void ObjectKeyUp(int iX, int iY)
	{
		for(int i = 0; i < m_ListSize; i++)
		{
			int Index = i + m_PageIndex * m_ListSize;
			
			// Every row is checked, so both buttons on a row could act in the same call.
			if(m_ObjectGameInviteButton.get(i).GetPress() == 1)
			{
				// The friend index is stored before the platform invite call, recording which
				// friend the invite was for.
				Define.g_iInviteFriendIndex = Index;
				FacebookManager.InviteFriend(Define.g_FacebookFriend[Index].m_sPublisherID);
				
			}
			if(m_ObjectFriendInviteButton.get(i).GetPress() == 1)
			{
				Define.m_cClientNetwork.SendInviteFriendReq(Define.g_FacebookFriend[Index].m_sStrNickName);
				// The friend is marked invited at once, so the next ObjectUpdate switches the row
				// to its InviteState part and hides both buttons.
				Define.g_FacebookFriend[Index].m_cInviteState = true;
			}
		}
	}
	
	@Override
	void LoadObjectNode()
	{
		m_ObjectNoneState.ensureCapacity(m_ListSize);
		m_ObjectInviteState.ensureCapacity(m_ListSize);
		
		m_ObjectLeaderInfo.ensureCapacity(m_ListSize);
		m_ObjectNickName.ensureCapacity(m_ListSize);
		m_ObjectPlatformName.ensureCapacity(m_ListSize);
		
		m_ObjectGameInviteButton.ensureCapacity(m_ListSize);
		m_ObjectFriendInviteButton.ensureCapacity(m_ListSize);
		m_ObjectThumnailSpr.ensureCapacity(m_ListSize);
		
		m_WidgetNode.GetNode("PlatformTab").SetVitalize(true);
		// The FbfriendTab under PlatformTab is hidden when g_GameService is 10 or 11 and shown for
		// any other value.
		if(TowerDefence.me.g_GameService == 10 || TowerDefence.me.g_GameService == 11)
		{
			m_WidgetNode.GetNode("PlatformTab").GetNode("FbfriendTab").SetVitalize(false);
		}
		else
		{
			m_WidgetNode.GetNode("PlatformTab").GetNode("FbfriendTab").SetVitalize(true);
		}
		
		for(int i = 0; i < m_ListSize; i++)
		{
			WidgetNode Node = new WidgetNode();
			// Each row is a fresh copy of the row layout, and its named parts are appended to the
			// parallel vectors. The last entry of each vector is therefore the part just loaded,
			// and that entry is what ErrorCheck receives.
			Node.LoadFile("object_platform_friend_widget");
			
			m_ObjectNoneState.add(Node.GetNode("NoneState"));
			m_ObjectInviteState.add(Node.GetNode("InviteState"));
			
			m_ObjectNickName.add((WidgetText)Node.GetNode("NickName"));
			m_ObjectLeaderInfo.add((WidgetText)Node.GetNode("LeaderInfo"));
			m_ObjectPlatformName.add((WidgetText)Node.GetNode("PlatformName"));
			
			
			m_ObjectGameInviteButton.add((WidgetButton)Node.GetNode("GameInviteButton"));
			m_ObjectFriendInviteButton.add((WidgetButton)Node.GetNode("FriendInviteButton"));
			m_ObjectThumnailSpr.add((WidgetSprite)Node.GetNode("ThumnailSpr"));
			
			ErrorCheck(m_ObjectNoneState.get((m_ObjectNoneState.size()-1)));
			ErrorCheck(m_ObjectInviteState.get((m_ObjectInviteState.size()-1)));
			
			ErrorCheck(m_ObjectLeaderInfo.get((m_ObjectLeaderInfo.size()-1)));
			ErrorCheck(m_ObjectNickName.get((m_ObjectNickName.size()-1)));
			ErrorCheck(m_ObjectPlatformName.get((m_ObjectPlatformName.size()-1)));
			
			ErrorCheck(m_ObjectGameInviteButton.get((m_ObjectGameInviteButton.size()-1)));
			ErrorCheck(m_ObjectFriendInviteButton.get((m_ObjectFriendInviteButton.size()-1)));
			ErrorCheck(m_ObjectThumnailSpr.get((m_ObjectThumnailSpr.size()-1)));

			
			// Rows are added to the scroll in order, so row i of the vectors matches the i-th
			// scroll child.
			m_Scroll.AddChild(Node);
		}
	}
}
