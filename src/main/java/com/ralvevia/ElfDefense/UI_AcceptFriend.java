/*
 * Shows pending friend requests in pages of ten rows and sends accept or delete replies for them.
 * LoadObjectNode builds ten reusable row widgets once and adds them to the scroll. ObjectUpdate
 * then fills those rows from the shared Define.g_AcceptGameFriend array for the current
 * m_PageIndex, and ObjectKeyUp maps a pressed row back to the same array entry. The list is only
 * active while Define.g_iFriendCount is below 30, a gate NewCheck shares. Rows must be loaded
 * before ObjectUpdate or ObjectKeyUp run, since both index the row vectors by position.
 */
package com.ralvevia.ElfDefense;

import java.util.Vector;

class UI_AcceptFriend extends UI_Friend
{
	Vector<WidgetItem>		m_ObjectLeaderTower 	= new Vector<WidgetItem>();			// 카드
	Vector<WidgetText>		m_ObjectNickName 		= new Vector<WidgetText>();			// 닉네임
	Vector<WidgetText>		m_ObjectLeaderInfo 		= new Vector<WidgetText>();			// 타워정보
	Vector<WidgetButton>	m_ObjectAcceptButton 	= new Vector<WidgetButton>();			// 수락
	Vector<WidgetButton>	m_ObjectDeleteButton 	= new Vector<WidgetButton>();			// 삭제
	Vector<WidgetText>		m_ObjectLastestLoginInfo= new Vector<WidgetText>();			// 마지막 접속일
	
	UI_AcceptFriend()
	{
		// Rows per page; every row vector is filled to this length, and a page starts at
		// m_PageIndex times this value.
		m_ListSize = 10;
	}
	
	void Init()
	{	
		// Starts on the first page with the current pending request count; the send-to-all button
		// is turned off on this tab when it exists.
		m_PageIndex = 0;
		m_ObjectSize = Define.g_iAcceptFriendCount;
		
		if(m_AllSendButton != null)
			m_AllSendButton.SetVitalize(false);
	}
	
	void ObjectUpdate()
	{		
		// At 30 or more friends the request list is hidden and reports no objects.
		if ( 30 > Define.g_iFriendCount )
		{
			int iIndex; 
			int iID;
		    int Max;
			
			m_Scroll.SetVitalize(true);
			m_ObjectSize = Define.g_iAcceptFriendCount;
			// Rows shown on this page, e.g. 23 requests on page 2 give 23 - 20 = 3; earlier pages
			// are capped at 10.
			Max = Define.g_iAcceptFriendCount - m_PageIndex * m_ListSize;
			Max = Math.min( m_ListSize, Max );
			m_Scroll.SetObjectNum( 1, Max, Max ); 
	 
			for ( int ScrollIndex = 0 ; ScrollIndex < m_ListSize  ; ScrollIndex++)
			{
				iIndex = ScrollIndex + m_PageIndex * m_ListSize;
				
				// Because the loop returns here, rows past the last request are not rewritten.
				if ( iIndex >= Define.g_iAcceptFriendCount )
					return;
				
				// A negative index from GetTowerIndex hides the leader card; otherwise the card
				// shows an item built from the leader slot id.
				iID = Define.GetTowerIndex( Define.g_AcceptGameFriend[iIndex].m_sLeaderSlotTID );
				
				ItemInfo Temp_ItemInfo = new ItemInfo();
				Temp_ItemInfo.m_sItemID		 = Define.g_AcceptGameFriend[iIndex].m_sLeaderSlotTID;
				
				if ( iID >= 0 ){		// 타워가 정보에 있다면 
					m_ObjectLeaderTower.get(ScrollIndex).SetVitalize(true);
					m_ObjectLeaderTower.get(ScrollIndex).SetItemInfo( Temp_ItemInfo );
				}else{
					m_ObjectLeaderTower.get(ScrollIndex).SetVitalize(false);
				}
				
				m_ObjectNickName.get(ScrollIndex).SetText( Define.g_AcceptGameFriend[iIndex].m_sStrNickName );
				// Level followed by the tower type name, taken from text entry 356 offset by the
				// tower type index.
				String Text = String.format("LV.%d %s" ,(int)Define.g_AcceptGameFriend[iIndex].m_cLeaderSlotLevel,
														 Define.g_TextData[ 356 + Temp_ItemInfo.GetTowerTypeIndex() ]);
				m_ObjectLeaderInfo.get(ScrollIndex).SetText( Text );
				
				// The login gap is treated as seconds and shown in the largest unit under its
				// limit, rounded down: 1500 gives 25 minutes, 7200 gives 2 hours, 200000 gives 2
				// days.
				if ( Define.g_AcceptGameFriend[iIndex].m_iLastestLoginDate < 60*60 )			//  분
					Text = String.format(Define.g_TextData[1415],Define.g_AcceptGameFriend[iIndex].m_iLastestLoginDate / 60 );
				else if ( Define.g_AcceptGameFriend[iIndex].m_iLastestLoginDate < 60*60*24 )	//  시간
					Text = String.format(Define.g_TextData[1414],Define.g_AcceptGameFriend[iIndex].m_iLastestLoginDate / 60 / 60 );
				else																			//  일
					Text = String.format(Define.g_TextData[1413],Define.g_AcceptGameFriend[iIndex].m_iLastestLoginDate / 60 / 60 / 24 );
				
				m_ObjectLastestLoginInfo.get(ScrollIndex).SetText( Text );
			}
		}else{
			m_Scroll.SetVitalize(false);
			m_ObjectSize = 0;
		}
	}
	
	void ObjectKeyUp( int iX , int iY )
	{
		int Index;
		
		for ( int i = 0 ; i  < m_ListSize ; i++)
		{
			// Maps the on-screen row to its request entry; a row whose accept and delete buttons
			// both report a press sends both replies.
			Index = i + m_PageIndex * m_ListSize;
			
			// Scanning stops at entry 100, not at the request count.
			if ( 100 <= Index )
				break;
			
			if ( m_ObjectAcceptButton.get(i).GetPress() == 1 )
				Define.m_cClientNetwork.SendAcceptFriendReq( Define.g_AcceptGameFriend[Index].m_iServerID ,true );
			
			if ( m_ObjectDeleteButton.get(i).GetPress() == 1 )
				Define.m_cClientNetwork.SendAcceptFriendReq( Define.g_AcceptGameFriend[Index].m_iServerID ,false );
		}
	}
	
	void LoadObjectNode()
	{
		m_ObjectLeaderTower.ensureCapacity(m_ListSize);
		m_ObjectNickName.ensureCapacity(m_ListSize);
		m_ObjectLeaderInfo.ensureCapacity(m_ListSize);
		m_ObjectAcceptButton.ensureCapacity(m_ListSize);
		m_ObjectDeleteButton.ensureCapacity(m_ListSize);
		m_ObjectLastestLoginInfo.ensureCapacity(m_ListSize);
		m_WidgetNode.GetNode( "AcceptTab" ).SetVitalize( true );
		// Game service values 10, 11 and 12 hide the FbfriendTab child; any other value shows it.
		if( TowerDefence.me.g_GameService == 10 ||
				TowerDefence.me.g_GameService == 11 ||
				TowerDefence.me.g_GameService == 12 )
		{
			m_WidgetNode.GetNode( "AcceptTab" ).GetNode( "FbfriendTab" ).SetVitalize( false );
		}
		else
		{
			m_WidgetNode.GetNode( "AcceptTab" ).GetNode( "FbfriendTab" ).SetVitalize( true );
		}
		for( int i = 0 ; i < m_ListSize ; ++i )
		{
			// Each row is a fresh load of the same widget file, so the six vectors stay aligned:
			// index i in each holds a part of row i.
			WidgetNode Node = new WidgetNode();
			Node.LoadFile( "object_accept_friend_widget" );
			
			m_ObjectLeaderTower.add(((WidgetItem)Node.GetNode( "LeaderTower" )));
			m_ObjectNickName.add(((WidgetText)Node.GetNode( "NickName" )));
			m_ObjectLeaderInfo.add(((WidgetText)Node.GetNode( "LeaderInfo" )));
			m_ObjectAcceptButton.add(((WidgetButton)Node.GetNode( "AcceptButton" )));
			m_ObjectDeleteButton.add(((WidgetButton)Node.GetNode( "DeleteButton" )));
			m_ObjectLastestLoginInfo.add(((WidgetText)Node.GetNode( "LastestLogin" )));
			
			ErrorCheck(  m_ObjectLeaderTower.get(m_ObjectLeaderTower.size() - 1));
			ErrorCheck(  m_ObjectNickName.get(m_ObjectNickName.size() - 1));
			ErrorCheck(  m_ObjectLeaderInfo.get(m_ObjectLeaderInfo.size() - 1));
			ErrorCheck(  m_ObjectAcceptButton.get(m_ObjectAcceptButton.size() - 1));
			ErrorCheck(  m_ObjectDeleteButton.get(m_ObjectDeleteButton.size() - 1));
			ErrorCheck(  m_ObjectLastestLoginInfo.get(m_ObjectLastestLoginInfo.size() - 1));
			
			m_Scroll.AddChild( Node );
		}
	}
	
	boolean NewCheck()
	{
		// Uses the same 30-friend gate as ObjectUpdate, so requests count as new only when the
		// list could be shown.
		if ( 30 > Define.g_iFriendCount &&
			 Define.g_iAcceptFriendCount > 0 )
			 return true;
		
		return false;
	}
}
