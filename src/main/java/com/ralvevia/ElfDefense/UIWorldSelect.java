/*
 * Shows the seven-world selection screen and decides which worlds are open. Star totals come from
 * per-stage bit flags in TGame.g_StageInfo through CheckHaveStar, which also reports achievement
 * percentages, and each world's star requirement is read from world.ds in LoadWidgetNode. A world
 * is open when it is the first world or the previous world's clear index has reached 20, and the
 * star total meets its requirement; Update uses this test to show open or closed widgets, and
 * KeyUp applies it before storing the selection and pushing state 9. PlayUnlock starts the unlock
 * animations and queues a sound that the next Init plays.
 */
package com.ralvevia.ElfDefense;

import engine.app.TSystem;

import java.util.Vector;

class UIWorldSelect extends BaseInterface
{
	WidgetFocusScroll m_Scroll;
	WidgetButton m_CancelButton;
	
	/**
	 * Parallel lists filled in world order by LoadWidgetNode, so the i-th entry of each belongs to
	 * world i.
	 */
	Vector<WidgetAni> m_OpenObjectList;
	Vector<WidgetAni> m_CloseObjectList;
	Vector<WidgetText> m_StarNumList;
	Vector<WidgetText> m_LockNumList;
	Vector<WidgetText> m_OpenWorldNameList;
	Vector<WidgetText> m_CloseWorldNameList;	
	Vector<WidgetAni>  m_UnlockAniList1;
	Vector<WidgetAni>  m_UnlockAniList2;
	Vector<WidgetAni>  m_OpenAniList;
	final int WORLD_SIZE = 7;
	
	/**
	 * Star requirement per world from world.ds; entries not read stay 0, which lets the star
	 * condition pass.
	 */
	int[] m_OpenWorld;
	int   m_HaveStar;
	/**
	 * Set by PlayUnlock and cleared by Init after playing the sound, so the sound plays once per
	 * unlock.
	 */
	boolean m_SoundWoldOpen;
	
	int m_SelectWorld;
	
	UIWorldSelect()
	{
		m_Scroll = new WidgetFocusScroll();
		m_CancelButton = new WidgetButton();
		
		m_OpenObjectList = new Vector<WidgetAni>();
		m_CloseObjectList = new Vector<WidgetAni>();
		m_StarNumList = new Vector<WidgetText>();
		m_LockNumList = new Vector<WidgetText>();
		m_OpenWorldNameList = new Vector<WidgetText>();
		m_CloseWorldNameList = new Vector<WidgetText>();
		m_UnlockAniList1 = new Vector<WidgetAni>(); 
		m_UnlockAniList2 = new Vector<WidgetAni>();
		m_OpenAniList = new Vector<WidgetAni>();
		
		m_OpenWorld = new int[WORLD_SIZE];
		m_SoundWoldOpen = false;
		
		
		m_SelectWorld = 0;
	}
	
	@Override
	void Init ()
	{
		GameState.g_gameCommonUI.init();
		SetCommonActionState(false);		
		
		// Stars are recounted first so the total label and the leaderboard below use current
		// values.
		CheckHaveStar();		
		
		// Focuses the scroll on the first world whose clear index is in 0..19; if every world is
		// outside that range the scroll is left as it was.
		for( int i = 0; i < WORLD_SIZE; i++)
		{
			if( TGame.g_StageInfo[i].m_cClearIndex < 20 && TGame.g_StageInfo[i].m_cClearIndex >= 0 )
			{
				m_Scroll.Init();
				m_Scroll.SetFocusIndex( i );
				break;
			}
		}
		WidgetText m_WidgetText = (WidgetText)m_WidgetNode.GetNode("TotalAtar");
		m_WidgetText.SetText(m_HaveStar);		
		
		TowerDefence.me.setLeaderboards("YOUR_LEADERBOARD_ID", m_HaveStar );
		
		if( m_SoundWoldOpen )
		{
			GameState.g_SpriteManager.PlayFx("sound_action_worldopen", false );
			m_SoundWoldOpen = false;			
		}
	}
	
	protected void Restore(){}
	
	@Override
	void Draw()
	{
		
	}
	
	@Override
	void ReleaseData() 
	{
		
	}
	
	@Override
	void LoadWidgetNode ()
	{
		m_WidgetNode.LoadFile("ui_world_widget");
		m_Scroll = (WidgetFocusScroll)m_WidgetNode.GetNode( "Scroll" );
		m_Scroll.SetObjectNum( WORLD_SIZE, 1, WORLD_SIZE );
		
		m_CancelButton = (WidgetButton)m_WidgetNode.GetNode( "Cancel" );
		
		WidgetText TitleText = (WidgetText)m_WidgetNode.GetNode( "Title" );
		TitleText.SetText(Define.g_TextData[1140]); 
		
		m_OpenObjectList.ensureCapacity(WORLD_SIZE);
		m_CloseObjectList.ensureCapacity(WORLD_SIZE);
		m_StarNumList.ensureCapacity(WORLD_SIZE);
		m_LockNumList.ensureCapacity(WORLD_SIZE);
		m_OpenWorldNameList.ensureCapacity(WORLD_SIZE);
		m_CloseWorldNameList.ensureCapacity(WORLD_SIZE);
		m_UnlockAniList1.ensureCapacity(WORLD_SIZE);
		m_UnlockAniList2.ensureCapacity(WORLD_SIZE);
		m_OpenAniList.ensureCapacity(WORLD_SIZE);
		
		// Each world gets its own instance of the object layout, added to the scroll in index
		// order.
		for( int i = 0; i < WORLD_SIZE; i++)
		{
			WidgetNode Node = new WidgetNode();
			Node.LoadFile("world_object_widget");
			m_Scroll.AddChild(Node);
			m_OpenObjectList.add((WidgetAni)Node.GetNode( "Open" ));
			m_CloseObjectList.add((WidgetAni)Node.GetNode( "Close" ));
			m_StarNumList.add((WidgetText)Node.GetNode( "StarNum" ));
			m_LockNumList.add((WidgetText)Node.GetNode( "LockNum" ));
			m_OpenWorldNameList.add((WidgetText)Node.GetNode( "OpenWorldName" ));
			m_CloseWorldNameList.add((WidgetText)Node.GetNode( "CloseWorldName" ));
			m_UnlockAniList1.add((WidgetAni)Node.GetNode( "UnlockAni1" ));	
			m_UnlockAniList2.add((WidgetAni)Node.GetNode( "UnlockAni2" ));
			m_OpenAniList.add((WidgetAni)Node.GetNode( "OpenAni" ));
			
			ErrorCheck( m_OpenObjectList.get(m_OpenObjectList.size()-1) );
			ErrorCheck( m_CloseObjectList.get(m_CloseObjectList.size()-1) );
			ErrorCheck( m_StarNumList.get(m_StarNumList.size()-1) );
			ErrorCheck( m_LockNumList.get(m_LockNumList.size()-1) );
			ErrorCheck( m_OpenWorldNameList.get(m_OpenWorldNameList.size()-1) );
			ErrorCheck( m_CloseWorldNameList.get(m_CloseWorldNameList.size()-1) );
			ErrorCheck( m_UnlockAniList1.get(m_UnlockAniList1.size()-1) );
			ErrorCheck( m_UnlockAniList2.get(m_UnlockAniList2.size()-1) );
			ErrorCheck( m_OpenAniList.get(m_OpenAniList.size()-1) );
		}
		
		try 
		{
			int idx = 0;
			String FileName = new String("world.ds");
			byte[] ReadBuffer = Define.FileRead( FileName );
			if( ReadBuffer != null )
			{
				// Header is 4 skipped bytes, then the record size and record count, so records
				// start at byte 12.
				idx += 4;
				int iSize = TSystem.ByteToInt(ReadBuffer, idx);
				idx += 4;
				int iCount = TSystem.ByteToInt(ReadBuffer, idx);
				idx += 4;
				// Only 3-byte records are read; any other size leaves every requirement at its
				// previous value.
				if (iSize == 3) 
				{
					for(int i=0; i< iCount; i++) 
					{
						if(i < WORLD_SIZE)
						{
							// A record's short value starts one byte in, e.g. world 2 reads offset
							// 2*3+12+1 = 19; records beyond WORLD_SIZE are skipped.
							idx = i*iSize + 12 +1; 
							m_OpenWorld[i] = TSystem.ByteToShort(ReadBuffer, idx);
							idx += 2;
						}
					}
				}
			}
			else
			{
			}
		} 
		catch (Exception e) 
		{
			
		}
	}
	
	void KeyUp(int iX, int iY) 
	{
		// Cancel and selection are checked independently, so both can act in the same call.
		if ( m_CancelButton.GetPress() == 1 ) 
		{
			GameState.PushGameState(5);
		}
		if ( m_Scroll.GetSelectIndex() >= 0 ) 
		{
			
			int World = m_Scroll.GetSelectIndex();
			// World now holds the previous world's index, clamped to 0 for the first; e.g.
			// selecting world 3 checks the clear index of world 2.
			World = Math.max(World - 1, 0);
			if( ( TGame.g_StageInfo[World].m_cClearIndex >= 20
					|| m_Scroll.GetSelectIndex() == 0 ) && m_OpenWorld[m_Scroll.GetSelectIndex()] <= m_HaveStar)
			{
				m_SelectWorld = m_Scroll.GetSelectIndex();
				GameState.PushGameState(9);
				GameState.g_SpriteManager.PlayFx( "sound_ui_button", false );
			}
		}
		
	}
	
	void PopupResult( int Index )
	{
		
	}

	int GetSelectWorld()
	{
		return m_SelectWorld;
	}

	@Override
	void Update() 
	{
		for(int i = 0; i < WORLD_SIZE;i++)
		{
			int PosX = m_Scroll.GetObjectPosX(i);
			int PosY = m_Scroll.GetObjectPosY(i);
			m_OpenObjectList.get(i).SetFrame(i);
			m_CloseObjectList.get(i).SetFrame(i);
			
			
			int World = i;
			World = Math.max(World - 1, 0);
			
			if( ( TGame.g_StageInfo[World].m_cClearIndex >= 20
					|| i == 0 ) && m_OpenWorld[i] <= m_HaveStar)
			{
				m_OpenObjectList.get(i).SetVitalize(true);
				m_CloseObjectList.get(i).SetVitalize(false);
				// The open animation stays hidden while the first unlock animation is playing.
				if( m_UnlockAniList1.get(i).IsPlay() )
				{
					m_OpenAniList.get(i).SetVitalize(false);
				}
				else
				{
					m_OpenAniList.get(i).SetVitalize(true);
				}
				
				int Star = 0;
				// Only the three low flag bits are counted here, so each world's label ranges over
				// 0..60.
				for( int j = 0; j < 20; j++)
				{
					if( ( TGame.g_StageInfo[i].m_acStar[j] & 1 ) != 0 )
						Star++;
					if( ( TGame.g_StageInfo[i].m_acStar[j] & 2 ) != 0 )
						Star++;
					if( ( TGame.g_StageInfo[i].m_acStar[j] & 4 ) != 0 )
						Star++;
				}
				
				String Text = String.format( "%d/60", Star );
				m_StarNumList.get(i).SetText( Text );
				m_OpenWorldNameList.get(i).SetText( Define.g_TextData[1133 + i] );

			}
			else
			{
				m_OpenObjectList.get(i).SetVitalize(false);
				m_CloseObjectList.get(i).SetVitalize(true);
				m_CloseWorldNameList.get(i).SetText( Define.g_TextData[1133 + i] );
				
				// A locked world shows the star total it requires.
				m_LockNumList.get(i).SetText( m_OpenWorld[i]  );
			}
			
		}
		
	}
	
	void PlayUnlock( int Index )
	{
		// Bounds are checked against both unlock lists, and stars are recounted so a newly earned
		// star can unlock the world at once.
		if( Index >= 0 && m_UnlockAniList1.size() > Index && m_UnlockAniList2.size() > Index )
		{
			CheckHaveStar();
			if( m_OpenWorld[Index] <= m_HaveStar )
			{
				m_UnlockAniList1.get(Index).Play();
				m_UnlockAniList2.get(Index).SetAction( Index + 1 );
				m_UnlockAniList2.get(Index).Play();
				m_SoundWoldOpen = true;
			}
		}

	}
	
	
	
	/**
	 * Counts five flag bits per stage across all worlds into m_HaveStar, while Star holds the
	 * current world's count for its achievement percentage.
	 */
	void CheckHaveStar()
	{
		m_HaveStar = 0;
		for(int i = 0; i < WORLD_SIZE;i++)
		{
			int Star = 0;
			for( int j = 0; j < 20; j++)
			{
				if( ( TGame.g_StageInfo[i].m_acStar[j] & 1 ) != 0 ){
					m_HaveStar++;
					Star++;
				}
				if( ( TGame.g_StageInfo[i].m_acStar[j] & 2 ) != 0 ){
					m_HaveStar++;
					Star++;
				}
				if( ( TGame.g_StageInfo[i].m_acStar[j] & 4 ) != 0 ){
					m_HaveStar++;
					Star++;
				}
				if( ( TGame.g_StageInfo[i].m_acStar[j] & 8 ) != 0 ){
					m_HaveStar++;
					Star++;
				}
				if( ( TGame.g_StageInfo[i].m_acStar[j] & 16 ) != 0 ){
					m_HaveStar++;
					Star++;
				}
			}
			
			// Truncated percentage of 60, e.g. 45 stars gives 75; the clamp keeps it at 100
			// because five bits per stage allow up to 100 stars.
			int Value = (int)(((float)Star / 60.0f) * 100.0f );
			Value = Math.min( Value, 100 );
			// Only the first three worlds report star and clear achievements.
			switch( i )
			{
				case 0:
					TowerDefence.me.setAchievements("YOUR_ACHIEVEMENT_ID_STAR_1", Value );
					break;
				case 1:
					TowerDefence.me.setAchievements("YOUR_ACHIEVEMENT_ID_STAR_2", Value );
					break;
				case 2:
					TowerDefence.me.setAchievements("YOUR_ACHIEVEMENT_ID_STAR_3", Value );
					break;
			}			
			
			//ステージ達成率
			Value = (int)(((float)(TGame.g_StageInfo[i].m_cClearIndex) / 20.0f) * 100.0f );			
			// e.g. a clear index of 10 gives 50; values above 20 are clamped to 100.
			Value = Math.min( Value, 100 );
			
			switch( i )
			{
				case 0:
					TowerDefence.me.setAchievements("YOUR_ACHIEVEMENT_ID_CLEAR_1", Value );
					break;
				case 1:
					TowerDefence.me.setAchievements("YOUR_ACHIEVEMENT_ID_CLEAR_2", Value );
					break;
				case 2:
					TowerDefence.me.setAchievements("YOUR_ACHIEVEMENT_ID_CLEAR_3", Value );
					break;
			}
			
		}			
	}
}
