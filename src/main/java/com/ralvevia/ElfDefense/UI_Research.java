/*
 * Runs the research screen for passive skills. LoadResearchData reads a binary table into one list
 * of entries per tab, where each entry gathers one row per level, and fills a matching list of
 * player levels with zeros. Each Update rebuilds the scroll children when their count is off, then
 * refreshes icons, lock and new markers, the focus panel, the terms text and which pay button
 * shows, from the selected tab and entry. KeyUp changes the selection or sends an upgrade request,
 * using the price that the last Update stored. The public SetLevelInfo overloads write the
 * player's levels. The widgets must be bound by LoadWidgetNode before Update runs.
 */
package com.ralvevia.ElfDefense;

import engine.app.TClientNetwork;
import engine.app.TSystem;

import java.util.Vector;

public class UI_Research extends BaseInterface
{
	/**
	 * Number of tabs. It sizes both per-tab lists and m_TabNewState, and file records whose type
	 * is this value or higher are dropped while loading.
	 */
	static int TAB_SIZE = 3;
	
	WidgetText m_NameText;
	WidgetText m_TermsText;
	WidgetText m_InfoText;
	WidgetText m_CurLvText;
	WidgetText m_CurInfoText;
	WidgetText m_NextLvText;
	WidgetText m_NextInfoText;
	WidgetAni m_NewTabAni1;
	WidgetAni m_NewTabAni2;
	WidgetAni m_NewTabAni3;
	WidgetButton m_GoldPayButton;
	WidgetButton m_GemPayButton;
	WidgetButton m_MaxButton;
	WidgetAni m_PayTypeAni;
	WidgetText m_PayNumText;
	WidgetScroll m_Scroll;
	WidgetButton m_Tab1Button;
	WidgetButton m_Tab2Button;
	WidgetButton m_Tab3Button;
	WidgetAni m_FocusObjectIconBgAni;
	WidgetAni m_FocusObjectIconAni;
	WidgetText m_FocusObjectLvText;
	WidgetAni m_NewTopAni;
	
    /**
     * One list per tab. Each entry collects every file row that has the same research ID, and row
     * k holds level k. After loading, every tab also ends with two default-constructed entries.
     */
    Vector<Vector<ResearchData>> m_ResearchData = new Vector<Vector<ResearchData>>();
    /**
     * Parallel to m_ResearchData: element i is the player's current level for entry i of the same
     * tab. LoadResearchData fills it with zeros, so its length matches GetTypeSize, including the
     * two extra entries.
     */
    Vector<Vector<Integer>> m_MyLevel = new Vector<Vector<Integer>>();
    /**
     * These widget lists run in parallel, one element per scroll child. Index i of each list
     * belongs to child i, and so to entry i of the tab that is showing.
     */
    Vector<WidgetAni> m_ObjectSelectAni = new Vector<WidgetAni>();
    Vector<WidgetAni> m_ObjectBgAni = new Vector<WidgetAni>();
    Vector<WidgetAni> m_ObjectAni = new Vector<WidgetAni>();
    Vector<WidgetText> m_ObjectLvText = new Vector<WidgetText>();
    Vector<WidgetAni> m_ObjectLockAni = new Vector<WidgetAni>();
    Vector<WidgetAni> m_ObjectNewAni = new Vector<WidgetAni>();
    Vector<WidgetAni> m_ObjectLvUpAni = new Vector<WidgetAni>();
    Vector<WidgetAni> m_ObjectArrowAni = new Vector<WidgetAni>();
    /**
     * Rewritten on every Update by NewCheck(), and then used to show or hide the three tab badges.
     */
    boolean []m_TabNewState = new boolean[TAB_SIZE];

    int m_SelectTabIndex = 0;
    int m_SelectObjectIndex = 0;
    /**
     * Price of the next level, in gold or in gems depending on which button the last Update
     * showed. KeyUp compares it with the matching balance.
     */
    int m_Pay;
    
    /**
     * Shared buffer that the three text getters write to and then return.
     */
    String m_Text;
    
	/**
	 * Creates one empty list per tab in both tables, so get(Type) works for tabs 0 to 2 even
	 * before any data is loaded.
	 */
	UI_Research()
	{
	    for( int i = 0; i < TAB_SIZE; ++i )
		{
			m_ResearchData.add(new Vector<ResearchData>());
			m_MyLevel.add(new Vector<Integer>());
		}
	}
	
	void Init()
	{	
	}
	
	/**
	 * When the number of scroll children differs from the entry count, this call only resizes the
	 * scroll and adds child nodes. The widgets are filled on the next call, once the counts match.
	 */
	void Update()
	{	
		if(NewCheck())m_NewTopAni.SetVitalize(true);
		else m_NewTopAni.SetVitalize(false);
		
		if(m_TabNewState[0])m_NewTabAni1.SetVitalize(true);
		else m_NewTabAni1.SetVitalize(false);
		
		if(m_TabNewState[1])m_NewTabAni2.SetVitalize(true);
		else m_NewTabAni2.SetVitalize(false);
		
		if(m_TabNewState[2])m_NewTabAni3.SetVitalize(true);
		else m_NewTabAni3.SetVitalize(false);
		
		int TabIndex = m_SelectTabIndex;
		int ObjectIndex = m_SelectObjectIndex;
		
		int Size = GetTypeSize(TabIndex);
		
		switch(TabIndex)
		{
		// Disables the button of the tab that is already selected, so only the other two can be
		// pressed.
		case 0:m_Tab1Button.SetDisable(true);m_Tab2Button.SetDisable(false);m_Tab3Button.SetDisable(false);break;
		case 1:m_Tab1Button.SetDisable(false);m_Tab2Button.SetDisable(true);m_Tab3Button.SetDisable(false);break;
		case 2:m_Tab1Button.SetDisable(false);m_Tab2Button.SetDisable(false);m_Tab3Button.SetDisable(true);break;
		}
		
		// Indexing the per-child widget lists by entry index is only valid when there is exactly
		// one child per entry.
		if(Size == m_Scroll.GetChildSize())
		{
			ResearchData Date;
			int Lv;
			
			for(int i = 0; i < Size; ++i)
			{
				Lv = GetLv(TabIndex,i);
				
				GetLv(TabIndex,i);
				
				Date = GetResearchData(TabIndex,i);
				
				m_ObjectArrowAni.get(i).SetVitalize(true);
					
				// An entry with a negative ID gets a fixed icon (action 9, frame 1) and no lock,
				// new, selection or level display.
				if(Date.m_ResearchID < 0)
				{
					m_ObjectAni.get(i).SetAction(9);
					m_ObjectAni.get(i).SetFrame(1);
					
					m_ObjectBgAni.get(i).SetFrame(TabIndex);
				}
				else
				{
					m_ObjectAni.get(i).SetFrame(Date.m_ResearchID);
					
					m_ObjectBgAni.get(i).SetFrame(TabIndex);
					
					if(m_SelectObjectIndex == i)
					{
						m_FocusObjectIconAni.SetFrame(Date.m_ResearchID);
						
						m_FocusObjectIconBgAni.SetFrame(TabIndex);
					}
					
					if(LockCheck(TabIndex,i))
					{
						m_ObjectLockAni.get(i).SetVitalize(true);
					}
					else
					{
						m_ObjectLockAni.get(i).SetVitalize(false);
					}
					
					if(NewCheck(TabIndex,i))
					{
						m_ObjectNewAni.get(i).SetVitalize(true);
					}
					else
					{
						m_ObjectNewAni.get(i).SetVitalize(false);
					}
					
					if(m_SelectObjectIndex == i)
					{
						m_ObjectSelectAni.get(i).SetVitalize(true);
					}
					else
					{
						m_ObjectSelectAni.get(i).SetVitalize(false);
					}
					
					String Text;
					
					// m_MaxLv counts the rows loaded, and levels run from 0 to m_MaxLv - 1. With 6
					// rows and level 3, this shows "Lv 3/5".
					Text = String.format("Lv %d/%d",Lv,Date.m_MaxLv - 1);
					m_ObjectLvText.get(i).SetText(Text);
					if(m_SelectObjectIndex == i)m_FocusObjectLvText.SetText(Text);
				}
			}
			
			// Hides the arrow on the last child only; every other child's arrow was turned on in
			// the loop above.
			m_ObjectArrowAni.get(Size - 1).SetVitalize(false);
			
			Lv = GetLv(TabIndex,m_SelectObjectIndex);
			
			int LvNext = Lv + 1;
			
			Date = GetResearchData(TabIndex,m_SelectObjectIndex);
			
			// Level 0 means nothing is researched yet, so the current-level panel is hidden.
			if(Lv > 0)
			{
				String Text;
				
				Text = String.format("Lv. %d",Lv);
				
				m_CurLvText.SetText(Text);
				m_CurLvText.SetVitalize(true);
				
				m_CurInfoText.SetText(GetValueInfoText(TabIndex,m_SelectObjectIndex,Lv));
				m_CurInfoText.SetVitalize(true);
			}
			else
			{
				m_CurLvText.SetVitalize(false);
				m_CurInfoText.SetVitalize(false);
			}
			
			// The next-level panel shows only while LvNext is still a row of this entry.
			if(LvNext < Date.m_MaxLv)
			{
				String Text;
				
				Text = String.format("Lv. %d",LvNext);
				
				m_NextLvText.SetText(Text);
				m_NextLvText.SetVitalize(true);
						
				m_NextInfoText.SetText(GetValueInfoText(TabIndex,m_SelectObjectIndex,LvNext));
				m_NextInfoText.SetVitalize(true);
			}
			else
			{
				m_NextLvText.SetVitalize(false);
				m_NextInfoText.SetVitalize(false);
			}

			// The order of checks matters. At the top level only the Max button shows. A locked
			// entry shows no button at all. Otherwise the user level decides: OpenLv[LvNext]=10
			// with user level 8 falls through to the gem branch.
			if((int)(Date.m_MaxLv - 1) == Lv)
			{
				m_GoldPayButton.SetVitalize(false);
				
				m_GemPayButton.SetVitalize(false);
				
				m_PayNumText.SetVitalize(false);
				
				m_MaxButton.SetVitalize(true);
			}
			else if(LockCheck(TabIndex,m_SelectObjectIndex))
			{
				m_GoldPayButton.SetVitalize(false);
				
				m_GemPayButton.SetVitalize(false);
				
				m_PayNumText.SetVitalize(false);
				
				m_MaxButton.SetVitalize(false);
			}			
			else if(Define.GetUserLevel() >= (int)Date.m_OpenLv.get(LvNext))
			{
                // Gold path: shows the gold price of the next row and stores it in m_Pay, which
                // KeyUp checks against the leaf count.
                m_PayNumText.SetVitalize(true);
				m_PayNumText.SetText(GetResearchData(m_SelectTabIndex,m_SelectObjectIndex).m_GoldPay.get(LvNext).intValue());
				
		        m_GoldPayButton.SetVitalize(true);
		        
		        m_GemPayButton.SetVitalize(false);
		        
		        m_MaxButton.SetVitalize(false);
		        
		        m_Pay = GetResearchData(m_SelectTabIndex,m_SelectObjectIndex).m_GoldPay.get(LvNext);
			}
			else
			{
				// Gem path, taken when the user level is below the next row's open level: shows
				// the gem price and stores it in m_Pay for KeyUp.
				m_PayNumText.SetVitalize(true);
				m_PayNumText.SetText(GetResearchData(m_SelectTabIndex,m_SelectObjectIndex).m_GemPay.get(LvNext).intValue());
				
		        m_GoldPayButton.SetVitalize(false);
		        
		        m_GemPayButton.SetVitalize(true);
		        
		        m_MaxButton.SetVitalize(false);
		        
		        m_Pay = GetResearchData(m_SelectTabIndex,m_SelectObjectIndex).m_GemPay.get(LvNext);
			}
			
			m_NameText.SetText(GetNameText(TabIndex,m_SelectObjectIndex));
			
			m_InfoText.SetText(GetInfoText(TabIndex,m_SelectObjectIndex));
			
			if(Date.m_MaxLv > LvNext)
			{
				String Text;
				
				// Builds the open-level requirement. When the next row names a prerequisite, it is
				// prefixed as "<prerequisite name> LV<n>, <requirement>".
				Text = String.format(Define.g_TextData[1374],Date.m_OpenLv.get(LvNext));
				
				if(Date.m_TermsResearchID.get(LvNext) >= 0)Text = String.format("%s LV%d, %s",GetNameText(TabIndex,GetIndex(TabIndex,Date.m_TermsResearchID.get(LvNext))),Date.m_TermsResearchLv.get(LvNext),Text);
				
				m_TermsText.SetText(Text);
				m_TermsText.SetVitalize(true);
			}
			else
			{
				m_TermsText.SetVitalize(false);
			}
		}
		else
		{
			// Resets the scroll to Size objects; the loop below then adds the missing children.
			m_Scroll.SetObjectNum(Size,1,Size);
				
			m_ObjectSelectAni.ensureCapacity(Size);
			m_ObjectBgAni.ensureCapacity(Size);
			m_ObjectAni.ensureCapacity(Size);
			m_ObjectLvText.ensureCapacity(Size);
			m_ObjectLockAni.ensureCapacity(Size);
			m_ObjectNewAni.ensureCapacity(Size);
			m_ObjectLvUpAni.ensureCapacity(Size);
		}
		
		// Each new child is loaded from the same widget file, and its named sub-widgets are
		// appended to every parallel list, so index i in all lists refers to child i.
		while(Size > m_Scroll.GetChildSize())
		{
			WidgetNode Node = new WidgetNode();
			
			Node.LoadFile("object_research_widget");
			
			m_Scroll.AddChild(Node);
			
			m_ObjectSelectAni.add((WidgetAni)Node.GetNode("ObjectSelectAni"));
			m_ObjectAni.add((WidgetAni)Node.GetNode("ObjectAni"));
			m_ObjectBgAni.add((WidgetAni)Node.GetNode("ObjectBgAni"));
			m_ObjectLvText.add((WidgetText)Node.GetNode("ObjectLvText"));
			m_ObjectLockAni.add((WidgetAni)Node.GetNode("ObjectLockAni"));
			m_ObjectNewAni.add((WidgetAni)Node.GetNode("ObjectNewAni"));
			m_ObjectLvUpAni.add((WidgetAni)Node.GetNode("ObjectLvUpAni"));
			m_ObjectArrowAni.add((WidgetAni)Node.GetNode("ObjectArrowAni"));
		}
	}
	
	void Draw()
	{
	}
	
	/**
	 * The pay buttons use the m_Pay value from the preceding Update. If the balance is short, a
	 * lack popup opens; otherwise an upgrade request is sent, with false for gold and true for
	 * gems.
	 */
	void KeyUp(int iX,int iY)
	{
		if(m_Scroll.GetSelect() >= 0)
		{
			int Index = m_Scroll.GetSelect();
			// Taps on entries with a negative research ID do not move the selection.
			if(GetResearchData(m_SelectTabIndex,Index).m_ResearchID >= 0)m_SelectObjectIndex = Index;
		}
		
		if(m_Tab1Button.GetPress() == 1)
		{
			// Switching tabs resets the selection to the first entry of the new tab.
			m_SelectTabIndex = 0;
			m_SelectObjectIndex = 0;
		}
		if(m_Tab2Button.GetPress() == 1)
		{
			m_SelectTabIndex = 1;
			m_SelectObjectIndex = 0;
		}
		if(m_Tab3Button.GetPress() == 1)
		{
			m_SelectTabIndex = 2;
			m_SelectObjectIndex = 0;
		}
		
		if(m_GoldPayButton.GetPress() == 1)
		{
			if(TGame.g_GameData.m_iLeafNum < m_Pay)
			{
				GameState.g_SpriteManager.AddPopup(new Popup_GoldLack());
			}
			else
			{
				TClientNetwork.SendUpgradePassiveSkillReq(m_SelectTabIndex,
						GetResearchData(m_SelectTabIndex,m_SelectObjectIndex).m_ResearchID, false);
			}
		}
		
		if(m_GemPayButton.GetPress() == 1)
		{
			if(TGame.g_GameData.m_iCashNum < m_Pay)
			{
				GameState.g_SpriteManager.AddPopup(new Popup_GemLack());
			}
			else
			{
				TClientNetwork.SendUpgradePassiveSkillReq(m_SelectTabIndex,
						GetResearchData(m_SelectTabIndex,m_SelectObjectIndex).m_ResearchID, true);
			}
		}
	}
	
	void LoadData()
	{
	}
	
	/**
	 * Binds every named widget that Update and KeyUp dereference, so it must run before them.
	 */
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("ui_research_widget");
		
		m_NameText = (WidgetText)m_WidgetNode.GetNode("NameText");
		m_TermsText = (WidgetText)m_WidgetNode.GetNode("TermsText");
		m_InfoText = (WidgetText)m_WidgetNode.GetNode("InfoText");
		m_CurLvText = (WidgetText)m_WidgetNode.GetNode("CurLvText");
		m_CurInfoText = (WidgetText)m_WidgetNode.GetNode("CurInfoText");
		m_NextLvText = (WidgetText)m_WidgetNode.GetNode("NextLvText");
		m_NextInfoText = (WidgetText)m_WidgetNode.GetNode("NextInfoText");
		m_NewTabAni1 = (WidgetAni)m_WidgetNode.GetNode("NewTabAni1");
		m_NewTabAni2 = (WidgetAni)m_WidgetNode.GetNode("NewTabAni2");
		m_NewTabAni3 = (WidgetAni)m_WidgetNode.GetNode("NewTabAni3");
		m_GoldPayButton = (WidgetButton)m_WidgetNode.GetNode("GoldPayButton");
		m_GemPayButton = (WidgetButton)m_WidgetNode.GetNode("GemPayButton");
		m_MaxButton = (WidgetButton)m_WidgetNode.GetNode("MaxButton");
		m_PayTypeAni = (WidgetAni)m_WidgetNode.GetNode("PayTypeAni");
		m_PayNumText = (WidgetText)m_WidgetNode.GetNode("PayNumText");
		m_Scroll = (WidgetScroll)m_WidgetNode.GetNode("Scroll");
		m_Tab1Button = (WidgetButton)m_WidgetNode.GetNode("Tab1Button");
		m_Tab2Button = (WidgetButton)m_WidgetNode.GetNode("Tab2Button");
		m_Tab3Button = (WidgetButton)m_WidgetNode.GetNode("Tab3Button");
		m_FocusObjectIconBgAni = (WidgetAni)m_WidgetNode.GetNode("FocusObjectIconBgAni");
		m_FocusObjectIconAni = (WidgetAni)m_WidgetNode.GetNode("FocusObjectIconAni");
		m_FocusObjectLvText = (WidgetText)m_WidgetNode.GetNode("FocusObjectLvText");
		m_NewTopAni = (WidgetAni)m_WidgetNode.GetNode("NewTopAni");
	}
	
	void ReleaseData()
	{
	}
	
	/**
	 * Record layout: 12 header bytes (skipped word, record size, count), then 28-byte records made
	 * of 2 skipped bytes, short type, int ID, 2 skipped bytes, short open level, int value, int
	 * prerequisite ID, short prerequisite level, int gold price and short gem price. These add up
	 * to 28.
	 */
	void LoadResearchData()
	{
		byte ReadBuffer[];
		
		if((ReadBuffer = Define.FileRead("passiveskill.ds")) != null)
		{
			short Type;
    	    int ResearchID;
    	    
    	    int x = 0;
    	    int cnt;
    	    int size;
    	    
    	    // skip the 4-byte file header
    	    x+=4;
    	    size = (TSystem.ByteToInt(ReadBuffer,x));x+=4;
    	    cnt = (TSystem.ByteToInt(ReadBuffer,x));x+=4;

    	    ResearchData Data;
    	    
    	    // Any other record size loads nothing, and both tables stay empty.
    	    if(size == 28)
    	    {
    	        for(int i = 0;i < cnt;++i)
    	        {
    				 // The offset is recomputed from i for each record, so the records skipped by
    				 // continue do not shift the ones after them. Record 2, for example, has its
    				 // type at 2*28+12+2 = 70.
    				 x = ((i * size) + 12 + 2);
    	    		    	
    	        	Type = (TSystem.ByteToShort(ReadBuffer,x));x+=2;
    	        	
    	        	// A record with a type of TAB_SIZE or more is skipped; loading goes on
    	        	// with the next record.
    	        	if(Type >= TAB_SIZE)continue;
    	        	                  
    	            ResearchID = (TSystem.ByteToInt(ReadBuffer,x));x+=4;
    	            
    	            // Rows with ID -1 are dropped entirely.
    	            if(ResearchID == -1)continue;
    	            
    	            int Index = -1;
    	            
    	            // A linear search groups rows by ID, so rows with the same ID become
    	            // consecutive levels in file order, and each one raises m_MaxLv by one.
    	            for(int j = 0;j < m_ResearchData.get(Type).size();++j)
    	            {
    	                if(m_ResearchData.get(Type).get(j).m_ResearchID == ResearchID)
    	                {
    	                    Index = j;
    	                    
    	                    break;
    	                }
    	            }
    	            
    	            if(Index == -1)
    	            {
    	            	 m_ResearchData.get(Type).add(new ResearchData());
    	                Index = m_ResearchData.get(Type).size() - 1;
    	            }
    	            
    	            Data = m_ResearchData.get(Type).get(Index);
    	            
    	            (Data).m_MaxLv++;
    	            
    	            (Data).m_ResearchID = ResearchID;
    	            
    	            m_ResearchData.get(Type).get(Index).m_ResearchID = ResearchID;
    	            
    	            // skip 2 unused bytes
    	            x+=2;
    	            
    	             short OpenLv = (TSystem.ByteToShort(ReadBuffer,x));x+=2;
    	             m_ResearchData.get(Type).get(Index).m_OpenLv.add((int)OpenLv);
    	             
    	             
    	             int Value = (TSystem.ByteToInt(ReadBuffer,x));x+=4;
    	             m_ResearchData.get(Type).get(Index).m_Value.add(Value);
    	             
    	             int TermsResearchID = (TSystem.ByteToInt(ReadBuffer,x));x+=4;
    	             m_ResearchData.get(Type).get(Index).m_TermsResearchID.add(TermsResearchID);

    	             short TermsResearchLv = (TSystem.ByteToShort(ReadBuffer,x));
    	             m_ResearchData.get(Type).get(Index).m_TermsResearchLv.add((int)TermsResearchLv);x+=2;
    	             
    	             int GoldPay =  (TSystem.ByteToInt(ReadBuffer,x));x+=4;
    	             m_ResearchData.get(Type).get(Index).m_GoldPay.add(GoldPay );
    	             
    	             short GemPay = (TSystem.ByteToShort(ReadBuffer,x));
    	             m_ResearchData.get(Type).get(Index).m_GemPay.add((int)GemPay);x+=2;
    	        }
    	        
    	        // After all records are read, appends two default entries to each tab and one zero
    	        // level per entry, including those two.
    	        for(int j = 0;j < TAB_SIZE;++j)
    			{
                    m_ResearchData.get(j).add(new ResearchData());
                    m_ResearchData.get(j).add(new ResearchData());
                    
    				m_MyLevel.get(j).ensureCapacity(GetTypeSize(j));
    				
    				for(int i = 0;i < GetTypeSize(j);++i)
    				{
    					m_MyLevel.get(j).add(0);
    				}
    			}
    	    }
		}
	}
	
	/**
	 * Returns 0 when g_GameLanguage is 2. Otherwise it looks up the value at the player's current
	 * level; GetIndex gives 0 for an unknown ID, so that case reads entry 0's level.
	 */
	int GetResearchValue(int Type,int Id)
	{
		if(TowerDefence.me.g_GameLanguage == 2)return 0;
		return GetResearchValue(Type,Id,GetLv(Type,GetIndex(Type,Id)));
	}
	
	/**
	 * Uses the first entry with a matching ID. It returns 0 for an unknown ID or a type of
	 * TAB_SIZE or more. Lv must be below the number of rows of that entry.
	 */
	int GetResearchValue(int Type,int Id,int Lv)
	{
		if(Type >= TAB_SIZE )return 0;
		
		for(int i = 0;i < m_ResearchData.get(Type).size();++i)
		{
			if(m_ResearchData.get(Type).get(i).m_ResearchID == Id)
			{
				return m_ResearchData.get(Type).get(i).m_Value.get(Lv);
			}
		}
		
		return 0;
	}
	
	/**
	 * Count includes the two entries appended after loading.
	 */
	int GetTypeSize(int Type)
	{
		if(Type >= TAB_SIZE )return 0;
		
		return m_ResearchData.get(Type).size();
	}
	
	/**
	 * A type of TAB_SIZE or more returns a fresh default entry rather than throwing.
	 */
	ResearchData GetResearchData(int Type,int Index)
	{
		if(Type >= TAB_SIZE )return new ResearchData();
		
		return m_ResearchData.get(Type).get(Index);
	}
	
	int GetLv(int Type,int Index)
	{
		return (int)m_MyLevel.get(Type).get(Index);
	}
	
	/**
	 * Locked only when the next row names a prerequisite (ID >= 0) and that entry's level in the
	 * same tab is below the required level. With prerequisite 3 at required level 2 and entry 3 at
	 * level 1, the entry is locked. The user level is not checked here, and entries at max level
	 * are never locked.
	 */
	boolean LockCheck(int Type,int Index)
	{
		boolean Lock = false;
		
		int Lv = GetLv(Type,Index) + 1;
		
		ResearchData Date = GetResearchData(Type,Index);
		
		if(Lv >= Date.m_MaxLv)
		{
				Lock = false;
		}
		else if(Date.m_TermsResearchID.get(Lv) >= 0)
		{
			if(GetLv(Type,GetIndex(Type,Date.m_TermsResearchID.get(Lv))) < Date.m_TermsResearchLv.get(Lv).intValue())Lock = true;
		}
		
		return Lock;
	}
	
	/**
	 * True only for an unresearched entry (level 0) with a next row that is reachable. If the row
	 * names a prerequisite, only that prerequisite is checked. Otherwise the user level must reach
	 * the row's open level.
	 */
	boolean NewCheck(int Type,int Index)
	{
		ResearchData Date = GetResearchData(Type,Index);
		
		int Lv = GetLv(Type,Index);
		
		int LvNext = Lv + 1;
		
		if(LvNext >= Date.m_MaxLv)return false;
		
		if(Date.m_ResearchID < 0)return false;
		
		if(Date.m_TermsResearchID.get(LvNext) >= 0)
		{
			if(GetLv(Type,GetIndex(Type,Date.m_TermsResearchID.get(LvNext))) >= (int)Date.m_TermsResearchLv.get(LvNext) )
			{
				if(Lv == 0)return true;
			}
		}
		else
		{
			if(Define.GetUserLevel() >= (int)Date.m_OpenLv.get(LvNext))
			{
				if(Lv == 0)return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Recomputes m_TabNewState for all tabs, stopping a tab's scan at its first new entry, and
	 * returns whether any tab has one.
	 */
	boolean NewCheck()
	{
		int Size;
		
		for(int j = 0;j < TAB_SIZE;++j)
		{
			Size = GetTypeSize(j);
			
			m_TabNewState[j] = false;
			
			for(int i = 0;i < Size;++i)
			{
				if(NewCheck(j,i))
				{
					m_TabNewState[j] = true;
					
					break;
				}
			}
		}
		
		for(int j = 0;j < TAB_SIZE;++j)
		{
			if(m_TabNewState[j])return true;
		}
		
		return false;
	}
	
	/**
	 * Template index is 1364 + research ID. ID 1 substitutes the tab name and the value, ID 7
	 * divides the value by 30.0f, and other IDs format the integer value. An empty string is
	 * returned when Lv is past the last row.
	 */
	String GetValueInfoText(int Type,int Index,int Lv)
	{
		ResearchData Date = GetResearchData(Type, Index);
		if(Lv >= Date.m_MaxLv)return "";
		
		switch(Date.m_ResearchID)
		{
		case 1:
			String Text;
			Text = Define.TextSubstitution(Define.g_TextData[1364 + Date.m_ResearchID],1,Define.g_TextData[1341 + Type]);
			Text = Define.TextSubstitution(Text,2, (int)Date.m_Value.get(Lv));
			m_Text = Text;
			break;
		case 7:
			m_Text = String.format(Define.g_TextData[1364 + Date.m_ResearchID],Date.m_Value.get(Lv)/30.0f);
			break;
		default:
			m_Text = String.format(Define.g_TextData[1364 + Date.m_ResearchID],Date.m_Value.get(Lv).intValue());
			break;
		}
		
		return m_Text;
	}
	
	/**
	 * Template index is 1344 + ID; IDs 0 to 4 also insert the tab name taken from index 1341 +
	 * Type.
	 */
	String GetNameText(int Type,int Index)
	{
		ResearchData Date = GetResearchData(Type, Index);
		
		switch(Date.m_ResearchID )
		{
		case 4:
		case 0:case 1:case 2:case 3:
			m_Text = String.format(Define.g_TextData[1344 + Date.m_ResearchID],Define.g_TextData[1341 + Type]);
			break;
		default:
			m_Text = Define.g_TextData[1344 + Date.m_ResearchID];
			break;
		}
		
		return m_Text;
	}
	
	/**
	 * Same scheme as GetNameText, with descriptions starting at index 1354.
	 */
	String GetInfoText(int Type,int Index)
	{
		ResearchData Date = GetResearchData(Type, Index);
		
		switch(Date.m_ResearchID )
		{
		case 4:
		case 0:case 1:case 2:case 3:
			m_Text = String.format(Define.g_TextData[1354 + Date.m_ResearchID],Define.g_TextData[1341 + Type]);
			break;
		default:
			m_Text = Define.g_TextData[1354 + Date.m_ResearchID];
			break;
		}
		
		return m_Text;
	}
	   
	/**
	 * Maps a tower's m_atkState to a group: 1 gives 0, 2 gives 1, and any other state or a
	 * negative tower ID gives 2.
	 */
	int GetResearchGroup(int iTowerID)
	{
		int iGroupID = 2;
		if(iTowerID >= 0)
		{
			if(Define.g_TowerData[iTowerID].m_atkState == 1)
			{
				iGroupID = 0;
			}
			else if(Define.g_TowerData[iTowerID].m_atkState == 2)
			{
				iGroupID = 1;
			}
		}
		return iGroupID;
	}
	
	/**
	 * Index counts entries across all tabs in order. It skips negative IDs and any entry whose ID
	 * repeats the last counted ID, and OldId carries over between tabs. NormalIndex counts only
	 * the entries that were counted, so it equals the list position only while nothing before it
	 * in that tab was skipped. With no match, nothing changes.
	 */
	public void SetLevelInfo(int Index,int Lv)
	{
		int OldId = -1;
		
		int AbsIndex = 0;
		int NormalIndex;
		
		for(int Type = 0;Type < TAB_SIZE;++Type)
		{
			NormalIndex = 0;
			
			for(int Id = 0;Id < m_ResearchData.get(Type).size();++Id)
			{
				if(m_ResearchData.get(Type).get(Id).m_ResearchID < 0)continue;
				
				if(m_ResearchData.get(Type).get(Id).m_ResearchID == OldId)continue;
				
				if(AbsIndex == Index)
				{
					m_MyLevel.get(Type).set(NormalIndex, Lv);
					
					return;
				}
				
				OldId = m_ResearchData.get(Type).get(Id).m_ResearchID;
				
				AbsIndex++;
				
				NormalIndex++;
			}
		}
	}
	
	/**
	 * Also plays the level-up animation of the scroll child at the same index, so that child must
	 * already exist. An unknown ID resolves to index 0.
	 */
	public void SetLevelInfo(int Type,int Id,int Lv)
	{
		int Index = GetIndex(Type,Id);
		
		m_MyLevel.get(Type).set(Index, Lv);
		
		m_ObjectLvUpAni.get(Index).Play();
	}
	
	/**
	 * Returns the first matching index, or 0 when none matches; the "not found" result cannot be
	 * told apart from a real first entry.
	 */
	int GetIndex(int Type, int Id)
	{
		for(int Index = 0;Index < m_ResearchData.get(Type).size();++Index)
		{
			if(m_ResearchData.get(Type).get(Index).m_ResearchID == Id)return Index;
		}
		
		return 0;
	}

}
