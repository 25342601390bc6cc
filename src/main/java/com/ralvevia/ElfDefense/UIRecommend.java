/*
 * Drives the referral screen: widgets are looked up once from two layout files, six reward rows
 * are filled in by setters called from outside, and each frame Update and Draw push that state
 * into the widgets. Draw reuses a single row template and reconfigures its icon, text and gain
 * animation before drawing it at each scroll slot. KeyUp turns button presses into a popup, an
 * Android share intent or a network request. Update sends the invite-reward requests once the
 * invite flag, a Facebook login and a cleared global share flag all hold at the same time.
 */
package com.ralvevia.ElfDefense;

import android.content.Intent;

import engine.app.FacebookManager;

public class UIRecommend extends BaseInterface
{
	/**
	 * One reward row: m_ID is the key SetRewardState searches for, m_Num fills text entry 1200,
	 * m_ItemID and m_ItemCount set the reward icon, and m_RecvState switches the gain animation
	 * on.
	 */
	class RecommendInfo
	{
		int		m_ID;
		int		m_Num;
		int		m_ItemID;
		int   m_ItemCount;
		boolean	m_RecvState;		
		RecommendInfo()
		{
			m_ID		= 0;
			m_Num		= 0;
			m_ItemID	= 0;
			m_ItemCount = 0;
			m_RecvState	= false;
		}
	}
	
	/**
	 * Row template loaded from its own layout; Draw draws this one node once per row instead of
	 * holding six copies.
	 */
	WidgetNode	m_ObjectNode;		
		
	WidgetText 	m_MyRecommendCount;	
	WidgetButton 	m_InputButton;
	WidgetButton m_FacebookInviteButton;
	
	WidgetButton 	m_ReflashButton;	
	WidgetScroll	m_List;
	WidgetItem	m_RecommendItem;
	WidgetNode    m_CompleteNode;
		
	WidgetAni   m_GainAni;	
	WidgetItem     m_RewardIcon;
	WidgetText     m_RewardInfo;
		
	/**
	 * While true the code-input button is enabled and opens the input popup; while false Update
	 * disables the button and shows the complete node.
	 */
	boolean m_RecommendStae;
	int		m_RecommendItemIndex;
	
	/**
	 * Always six rows, created with defaults in the constructor so setters and Draw can index them
	 * directly; an index outside 0..5 throws.
	 */
	RecommendInfo[] m_RecommendInfoList;
	String      m_Code;
	
	int		m_MyRecommendCountNum;
	
	boolean m_FacebookInvite;
	
	@Override
	void Init ()
	{
		// The nickname is formatted into text entry 1203 for the MyCode label.
		String Text = String.format( Define.g_TextData[1203], Define.g_MyData.m_sStrNickName);
		WidgetText My_Code = (WidgetText)m_WidgetNode.GetNode( "MyCode" );
		My_Code.SetText( Text );
		
		m_ObjectNode.LoadDate();
		// Update holds back the invite-reward requests until this global reads false again.
		Define.g_bShareButon = true;
	}
	
	@Override
	void LoadData ()
	{
	}

	protected void Restore(){}
	
	@Override
	void Draw()
	{
		// Each pass overwrites the shared template's icon, text and animation, so these values
		// must be set before the Draw call for that row.
		for( int i = 0; i < 6; i++)
		{
			int X = m_List.GetObjectPosX(i);
			int Y = m_List.GetObjectPosY(i);
		
			m_RewardIcon.SetItemCount( m_RecommendInfoList[i].m_ItemCount );
			m_RewardIcon.SetItemId( m_RecommendInfoList[i].m_ItemID );
			
			String Text = String.format( Define.g_TextData[1200], m_RecommendInfoList[i].m_Num );
			
			m_RewardIcon.SetItemCount( m_RecommendInfoList[i].m_ItemCount );
			m_RewardInfo.SetText( Text );
			m_GainAni.SetVitalize( m_RecommendInfoList[i].m_RecvState );
				
			m_ObjectNode.Draw( X, Y, 1.0f );
		}
		
		m_FacebookInviteButton.SetDisable(false);
	
	}
	
	
	@Override
	void ReleaseData()
	{
		m_ObjectNode.ReleaseData();
	}
	
	/**
	 * Writes one row by array position; the received flag is left as SetRewardState last set it.
	 */
	public void SetRecommendInfo( int Index, int num, int itemId, int ItemNum, int Id )
	{
		m_RecommendInfoList[Index].m_ID = Id;
		m_RecommendInfoList[Index].m_Num = num;
		m_RecommendInfoList[Index].m_ItemID	= itemId;
		m_RecommendInfoList[Index].m_ItemCount = ItemNum;
	}
	
	@Override
	void LoadWidgetNode ()
	{
		// Returning here keeps the lookups below to one run per loaded layout; until they run, the
		// constructor's placeholder widgets are in use.
		if( m_WidgetNode.IsLoad() )
		{
			return;
		}
		
		m_WidgetNode.LoadFile( "ui_recommend_widget" );
		m_ObjectNode.LoadFile( "object_recommend_widget" );
		
		m_MyRecommendCount = (WidgetText)m_WidgetNode.GetNode( "MyRecommendCount" );
		m_InputButton = (WidgetButton)m_WidgetNode.GetNode( "InputButton" );
		
		m_FacebookInviteButton = (WidgetButton)m_WidgetNode.GetNode( "FacebookInviteButton" );
		
		m_ReflashButton = (WidgetButton)m_WidgetNode.GetNode( "ReflashButton" );
		m_List = (WidgetScroll)m_WidgetNode.GetNode( "List" );
		m_RecommendItem = (WidgetItem)m_WidgetNode.GetNode( "RecommendItem" );
		m_CompleteNode = m_WidgetNode.GetNode( "CompleteNode" );
		
		m_GainAni = (WidgetAni)m_ObjectNode.GetNode( "GainNode" );
		m_RewardIcon = (WidgetItem)m_ObjectNode.GetNode( "RewardIcon" );
		m_RewardInfo = (WidgetText)m_ObjectNode.GetNode( "Info" );
		
		WidgetText Text = (WidgetText)m_WidgetNode.GetNode( "InputRewardText" );
		Text.SetText(Define.g_TextData[1201]);
		
		Text = (WidgetText)m_WidgetNode.GetNode( "FacebookInviteText" );
		Text.SetText(Define.g_TextData[1309]);		
		
		Text = (WidgetText)m_WidgetNode.GetNode( "InputButtonText" );
		Text.SetText(Define.g_TextData[1202]);
		
		Text = (WidgetText)m_WidgetNode.GetNode( "Tab" );
		Text.SetText(Define.g_TextData[1234]);
		
		Text = (WidgetText)m_WidgetNode.GetNode( "CompleteText" );
		Text.SetText(Define.g_TextData[121]);
		
		Text = (WidgetText)m_ObjectNode.GetNode( "Gain" );
		Text.SetText(Define.g_TextData[121]);
	}
	
	void SetMyCode( String Code )
	{
		m_Code = Code;
	}
	
	/**
	 * Matches Index against each row's m_ID rather than its position; the first matching row wins
	 * and an unknown ID changes nothing. State 0 clears the received flag and any other value sets
	 * it, e.g. ID 7 with State 2 marks the row holding ID 7 as received.
	 */
	public void SetRewardState( int Index, int State )
	{
		int ListIndex = -1;
		for( int i = 0; i < 6;i ++)
		{
			if( m_RecommendInfoList[i].m_ID == Index )
			{
				ListIndex = i;
				break;
			}
		}
		if( ListIndex != -1)
		{
			if( State == 0 )
				m_RecommendInfoList[ListIndex].m_RecvState = false; 
			else 
				m_RecommendInfoList[ListIndex].m_RecvState = true;
		}
	}
	
	public void SetMyRecommendCount( int Count )
	{
		m_MyRecommendCountNum = Count;
	}
	
	void KeyUp(int iX, int iY) 
	{
		if ( m_InputButton.GetPress() == 1 )
		{
			// The press is ignored while the recommend state is false, matching the disabled look
			// Update gives the button.
			if( m_RecommendStae == true )
			{
				GameState.g_SpriteManager.AddPopup( new PopupInputRecommend() );
			}
		}

		// The share intent is offered only while the invite flag is set; the chooser lists apps
		// that accept plain text.
		if(m_FacebookInviteButton.GetPress() == 1 && m_FacebookInvite)
		{
			String Text = String.format( Define.g_TextData[1409], Define.g_MyData.m_sStrNickName);
			
    		Intent sendIntent = new Intent();
    		sendIntent.setAction(Intent.ACTION_SEND);
    		sendIntent.putExtra(Intent.EXTRA_TEXT, Text );
    		sendIntent.setType("text/plain");
    		TowerDefence.me.startActivity(Intent.createChooser(sendIntent, "共有"));
    		
		}
		
		if ( m_ReflashButton.GetPress() == 1 )
		{
			Define.m_cClientNetwork.SendUpdateRecommenderCountReq();
		}
	}
	
	public void SetRecommendItem( int Id )
	{
		m_RecommendItemIndex = Id;
	}
	
	public void SetRecommendStae( boolean State )
	{
		m_RecommendStae = State;
	}
	public void SetFacebookInvite( boolean State )
	{
		m_FacebookInvite = State;
	}
	
	@Override
	void Update()
	{
		// Clearing m_FacebookInvite after sending makes the two requests go out once for each time
		// SetFacebookInvite(true) is called.
		if(m_FacebookInvite && FacebookManager.IsLogIn() && Define.g_bShareButon == false)
		{
			Define.m_cClientNetwork.SendFacebookInviteRewardReq();
			Define.m_cClientNetwork.SendFacebookShareCountReq();
			m_FacebookInvite = false;			
		}
		
			m_InputButton.SetDisable( !m_RecommendStae );
			m_CompleteNode.SetVitalize( !m_RecommendStae );
			m_RecommendItem.SetItemId( m_RecommendItemIndex );
		
		String Text = String.format( Define.g_TextData[1200], m_MyRecommendCountNum);
		m_MyRecommendCount.SetText( Text );
	}
	
	/**
	 * Placeholder widgets keep every field non-null before LoadWidgetNode runs; that method
	 * replaces all of them except m_ObjectNode, which it loads in place.
	 */
	UIRecommend()
	{
		m_ObjectNode = new WidgetNode();	
			
		m_MyRecommendCount = new WidgetText();	
		m_InputButton = new WidgetButton();
		m_FacebookInviteButton = new WidgetButton();
		m_ReflashButton = new WidgetButton();
		m_List = new WidgetScroll();
		m_RecommendItem = new WidgetItem();
		m_CompleteNode = new WidgetNode();
				
		m_GainAni = new WidgetAni();	
		m_RewardIcon = new WidgetItem();
		m_RewardInfo = new WidgetText();
		
		m_RecommendInfoList = new RecommendInfo[6];
		m_Code = new String();
		m_FacebookInvite = false;
		
		for( int i = 0; i < 6; i++)
		{
			m_RecommendInfoList[i] = new RecommendInfo();
		}
	}

}
