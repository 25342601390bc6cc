/*
 * Runs the event dungeon selection screen: it lays out one slot per dungeon type, marks which are
 * open from Define.g_dungeonInfo, and shows a play count, name and countdown for each slot.
 * LoadWidgetNode must run before Init and Update, since both use the slot widgets it creates. Each
 * Update rebuilds the open mapping, starts a pending game, refreshes every slot and, when a slot's
 * countdown ends, recomputes it with InitTime and asks the server for a fresh dungeon list. Input
 * is passed to a BoostBuyUI, whose choices are saved before the start popup opens.
 */
package com.ralvevia.ElfDefense;

import engine.app.TClientNetwork;

class UI_Event extends BaseInterface
{	
	WidgetFocusScroll	m_Scroll;
	WidgetButton		m_SlotButton;
	WidgetButton		m_StartButton;
	BoostBuyUI 			m_BoostBuyUI = new BoostBuyUI();
	
	/**
	 * Shared by all instances; the field arrays below are allocated before the constructor body
	 * runs, so they take the value this has at that moment.
	 */
	static int	DUNGEONL_SIZE = 3;
	
	WidgetAni[]				m_OpenObject = new WidgetAni[DUNGEONL_SIZE];	
	WidgetAni[]				m_CloseObject = new WidgetAni[DUNGEONL_SIZE];	
	WidgetAni[]				m_SelectObject = new WidgetAni[DUNGEONL_SIZE];	
	WidgetText[]			m_ObjectPelayCount = new WidgetText[DUNGEONL_SIZE];
	WidgetText []			m_ObjectName = new WidgetText[DUNGEONL_SIZE];
	WidgetTime[]			m_ObjectTime = new WidgetTime[DUNGEONL_SIZE];	
	
	int[]					m_OpenDungeonId = new int[DUNGEONL_SIZE];
 
	UI_Event() 
	{
		// Game service 10 or language 2 limits the screen to two dungeon slots.
		if( TowerDefence.me.g_GameService == 10 || TowerDefence.me.g_GameLanguage == 2 )
			DUNGEONL_SIZE = 2;

	}
	
	void Init()
	{		 
		GameState.g_gameCommonUI.init();
		TGame.SetGameStagePlayStartInfo(-1, null);
		
		// Every slot starts closed with a reset countdown; Update reopens slots from the server
		// list.
		for( int i = 0 ; i < DUNGEONL_SIZE ; ++i  )
		{
			m_OpenDungeonId[i] = -1;
			m_ObjectTime[i].m_D_Day.Init();
		}
		
		// The tutorial popup is added each time Init runs while m_bEventTutorial is false.
		if( !TGame.g_GameData.m_bEventTutorial ) 
			GameState.g_SpriteManager.AddPopup( new Popup_TutorialEvent() );
		
		m_BoostBuyUI.LoadImage();
		m_BoostBuyUI.SetBoost(0,1,2,3);
	}
	
	void Draw()
	{
		m_BoostBuyUI.draw();
	}
	
	void Update()  
	{
		boolean InitState = false;
		
		// Maps each open dungeon's type to its slot, so every type must be below the array length.
		// Slots that are not listed are marked closed again before the mapping.
		for( int i = 0 ; i < DUNGEONL_SIZE ; ++i  )
			m_OpenDungeonId[i] = -1;
		for( int i = 0 ; i < Define.g_dungeonInfo.m_iOpenDungeonSize ; ++i  )
			m_OpenDungeonId[Define.g_dungeonInfo.m_iOpenDungeonType[i]  ] = Define.g_dungeonInfo.m_iOpenDungeonIndex[i];

		// A requested start goes ahead once either an opponent or a stage is set; clearing the
		// wait flag makes it happen once.
		if( TGame.g_GamePlayData.m_bWaitGameStart == true )
		{
			if( TGame.g_GamePlayData.m_iFightUser != -1 || TGame.g_GamePlayData.m_iStage != -1 )
			{
				GameState.g_gameCommonUI.GameStart();
				TGame.g_GamePlayData.m_bGamePlay = true;
				TGame.g_GamePlayData.m_bWaitGameStart = false;
			}
		}
		
		for( int i = 0 ; i < DUNGEONL_SIZE ; ++i )
		{
			
			// An ended countdown is rebuilt, and the flag leads to one list request after the loop
			// however many slots ended.
			if( m_ObjectTime[i].m_D_Day.IsEnd() == true )
			{
				InitTime( i );
				InitState = true;
			}
			
			// Animation actions pair up per slot: slot 0 uses 1 and 2, slot 1 uses 3 and 4.
			m_OpenObject[i].SetAction( i * 2 + 1);
			m_CloseObject[i].SetAction( i * 2 + 2);
			 
			if( m_OpenDungeonId[i] != -1  ) 
			{	
				m_OpenObject[i].SetVitalize( true );
				m_CloseObject[i].SetVitalize( false );
				
				// Text 751 gets the record play count in placeholder 1 and the open play count in
				// placeholder 2, both from the record FindIRecordndex gives for this slot; closed
				// slots show 0 for both.
				String Text = Define.TextSubstitution( Define.g_TextData[751], 1 , Define.g_dungeonInfo.m_sRecordPlayCount[ Define.g_dungeonInfo.FindIRecordndex( i )  ] );
				Text = Define.TextSubstitution( Text , 2 , Define.g_dungeonInfo.m_iOpenDungeonPlayCount[ Define.g_dungeonInfo.FindIRecordndex( i )  ]  );
				m_ObjectPelayCount[i].SetText( Text ); 				
			} 
			else  		
			{ 
				m_OpenObject[i].SetVitalize( false );
				m_CloseObject[i].SetVitalize( true );
				
				String Text = Define.TextSubstitution( Define.g_TextData[751], 1 , 0  );
				Text = Define.TextSubstitution( Text , 2 , 0  );
				m_ObjectPelayCount[i].SetText( Text );
			}
			
			m_ObjectName[i].SetText(Define.g_TextData[i + 546 ]);
			
			if ( i == m_Scroll.GetFocusIndex() )
				m_SelectObject[i].SetVitalize( true );
			else 
				m_SelectObject[i].SetVitalize( false );
		}
		 
		// Start is only enabled when the focused slot is open; the focus index must stay below
		// DUNGEONL_SIZE for this lookup.
		if( m_OpenDungeonId[ m_Scroll.GetFocusIndex() ] != -1 )
			m_StartButton.SetDisable( false );
		else
			m_StartButton.SetDisable( true );
		 
		if( InitState == true ){
			TClientNetwork.SendEventDungeonListReq();
		}
	}
	
	void KeyUp( int iX, int iY )
	{
		if( m_SlotButton.GetPress() == 1 )
			GameState.PushGameState( 7 );
		if( m_StartButton.GetPress() == 1 )
		{
			// Boost choices are saved before the popup receives the focused slot index.
			m_BoostBuyUI.Save();
			GameState.g_SpriteManager.AddPopup( new Popup_EventStart( m_Scroll.GetFocusIndex() ) );
		}
		m_BoostBuyUI.keyUp( iX, iY );
	}
	
	void KeyUse( int iX, int iY )
	{
		m_BoostBuyUI.keyUse( iX, iY );
	}

	void KeyDown( int iX, int iY )
	{
		m_BoostBuyUI.keyDown( iX, iY );
	}
	
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile( "ui_event_widget" );
		m_SlotButton 		= (WidgetButton)m_WidgetNode.GetNode( "SlotButton" );
		m_StartButton 		= (WidgetButton)m_WidgetNode.GetNode( "StartButton" );
		m_Scroll			= (WidgetFocusScroll)m_WidgetNode.GetNode( "Scroll" );
		
		m_Scroll.SetObjectNum( DUNGEONL_SIZE , 1 , DUNGEONL_SIZE );
		
		for( int i = 0 ; i < DUNGEONL_SIZE ; ++i  )
		{
			WidgetNode Node = new WidgetNode();
			Node.LoadFile( "object_event_widget" );
			
			m_OpenObject[i]  		= (WidgetAni)Node.GetNode( "OpenObject" );
			m_CloseObject[i] 		= (WidgetAni)Node.GetNode( "CloseObject" );
			m_SelectObject[i] 		= (WidgetAni)Node.GetNode( "SelectObject" );
			m_ObjectPelayCount[i]	= (WidgetText)Node.GetNode( "PlayCount" );
			m_ObjectName[i]  		= (WidgetText)Node.GetNode( "Name" );
			m_ObjectTime[i] 		= (WidgetTime)Node.GetNode( "Time" );
			m_Scroll.AddChild(Node);
		}
	}

	/**
	 * Sets slot Type's countdown from the 21-entry weekly schedule, scanning from today's day
	 * number (GetWeekNum() + 1, in 1..7). For each entry of that day and type, times are read as
	 * HHMM numbers: a running entry targets its end, an upcoming one its start, and an entry
	 * already over makes later matching entries target their end. If the timer still reports ended
	 * after a day's scan, the next day is tried, wrapping 7 to 1; after eight failed scans it
	 * retries in an hour.
	 */
	void InitTime( int Type )
	{
		int i;
		int StartTime;
		int EndTime;
		int CurTime;
		int Week = D_Day.GetWeekNum() + 1;

		boolean NextWeek = false ;
		int Tries = 0;

		while( true )
		{
			for( i = 0  ; i < 21 ; ++i   )
			{
				if( Define.g_dungeonInfo.m_iDungeonWeek[i]  == Week &&
					Define.g_dungeonInfo.m_iDungeonType[i] == Type )
				{
					EndTime = 0;										
					// Digits at positions 0, 2, 6 and 8 become thousands, hundreds, tens and
					// units: digits 1, 4, 3, 0 give 1430, later split by /100 and %100 into hour
					// 14 and minute 30.
					EndTime += Integer.parseInt(Define.g_dungeonInfo.m_iDungeonEndTime[i].substring(0,1))*1000;
					EndTime += Integer.parseInt(Define.g_dungeonInfo.m_iDungeonEndTime[i].substring(2,3))*100;				//백
					EndTime += Integer.parseInt(Define.g_dungeonInfo.m_iDungeonEndTime[i].substring(6,7))*10;				//십
					EndTime += Integer.parseInt(Define.g_dungeonInfo.m_iDungeonEndTime[i].substring(8,9));		
					
					StartTime = 0;
					StartTime += Integer.parseInt(Define.g_dungeonInfo.m_iDungeonStartTime[i].substring(0,1))*1000;
					StartTime += Integer.parseInt(Define.g_dungeonInfo.m_iDungeonStartTime[i].substring(2,3))*100;			//백
					StartTime += Integer.parseInt(Define.g_dungeonInfo.m_iDungeonStartTime[i].substring(6,7))*10;			//십
					StartTime += Integer.parseInt(Define.g_dungeonInfo.m_iDungeonStartTime[i].substring(8,9));		
					
					// Current time in the same HHMM form, e.g. 9:05 gives 905.
					CurTime = 0;
					CurTime += D_Day.GetHourNum()*100;
					CurTime += D_Day.GetMinNum();
										
					if( NextWeek == true || 
					 ( StartTime <= CurTime && 
					   EndTime > CurTime ) )
					{			
						m_ObjectTime[Type].m_D_Day.Init();
						// The target day is the entry's day number minus 1, undoing the + 1
						// applied to GetWeekNum.
						m_ObjectTime[Type].m_D_Day.AddTargetWeek( Define.g_dungeonInfo.m_iDungeonWeek[i] - 1 );										
						m_ObjectTime[Type].m_D_Day.AddTargetHour( EndTime/100 );
						m_ObjectTime[Type].m_D_Day.AddTargetMinute( EndTime%100 );
						m_ObjectTime[Type].m_D_Day.Start( D_Day.START.START_WEEK );
					}
					else if ( EndTime <= CurTime )
					{
						// continue moves to the next entry, and NextWeek makes the next matching
						// entry target its end whatever the time.
						NextWeek = true ;
						continue;
					}
					 
		            // This check follows the one above, so for an entry starting later today the
		            // start time becomes the target.
		            if ( StartTime > CurTime )
					{			
						m_ObjectTime[Type].m_D_Day.Init();
						m_ObjectTime[Type].m_D_Day.AddTargetWeek( Define.g_dungeonInfo.m_iDungeonWeek[i] - 1 );										
						m_ObjectTime[Type].m_D_Day.AddTargetHour( StartTime/100 );
						m_ObjectTime[Type].m_D_Day.AddTargetMinute( StartTime%100 );
						m_ObjectTime[Type].m_D_Day.Start( D_Day.START.START_WEEK );
					}
				}
			}
			
			if ( m_ObjectTime[Type].m_D_Day.IsEnd() == true )
			{
				// Tries counts failed day scans; the eighth failure, after today and seven
				// following days, ends the search.
				if ( ++Tries > 7 )
				{
					// No entry for this slot on any day: look again in an hour, not on every update.
					m_ObjectTime[Type].m_D_Day.Init();
					m_ObjectTime[Type].m_D_Day.AddTargetHour( 1 );
					m_ObjectTime[Type].m_D_Day.Start( D_Day.START.START_SECOND );
					return;
				}
				Week++;
				if ( Week > 7 )
					Week = 1;
			}else{
				 return;
			}
		} 
	}
}
