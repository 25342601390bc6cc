/*
 * Shows a scrollable list of reward tiers from a PVPRewardData, split into two tabs by entry type.
 * SetFileName must be called before LoadWidgetNode, which builds forty reusable row widgets inside
 * the scroll. Each Update counts the entries visible in the current tab and resizes the scroll
 * when that count changes. It then fills each row's text and its two item icons, and sets the
 * title and tab buttons. KeyUp switches tabs or closes the popup.
 */
package com.ralvevia.ElfDefense;

public class Popup_Reward extends BasePopupInterface
{
	WidgetButton m_ButtonRank;
	WidgetButton m_ButtonJoin;
	WidgetButton m_ButtonClose;
	WidgetScroll m_Scroll;
	WidgetText m_TextTitle;


	/**
	 * RANK lists entries of type 0 and 1, and JOIN lists entries of type 2; entries of type -1 are
	 * hidden in both tabs.
	 */
	enum TYPE
	{
		REWARD_TYPE_RANK,
		REWARD_TYPE_JOIN,
	}


	/**
	 * Rows are built once and addressed by visible-row count, so the entries shown in one tab must
	 * fit in these 40 widgets.
	 */
	WidgetNode[] m_ObjectBar = new WidgetNode[40];
	WidgetText[] m_ObjectInfo = new WidgetText[40];
	WidgetItem[] m_ObjectItem = new WidgetItem[40];
	WidgetItem[] m_ObjectItem2 = new WidgetItem[40];
	
	TYPE m_iRewardType = TYPE.REWARD_TYPE_RANK;
	PVPRewardData DataList;

	int m_TitleIndex;
	int m_TextIndex;
	
	String m_FileName;
	
	Popup_Reward()
	{}
	
	Popup_Reward(PVPRewardData Data,int TextIndex)
	{
		m_iRewardType = TYPE.REWARD_TYPE_RANK;
		DataList = Data;
		m_TextIndex = TextIndex;
	}


	/**
	 * The layout file comes from m_FileName, and rows are only built when the layout has a Scroll
	 * node.
	 */
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile(m_FileName);

		m_ButtonRank	= (WidgetButton)m_WidgetNode.GetNode("RankButton");
		m_ButtonJoin	= (WidgetButton)m_WidgetNode.GetNode("JoinButton");
		m_ButtonClose	= (WidgetButton)m_WidgetNode.GetNode("Close");
		m_Scroll		= (WidgetScroll)m_WidgetNode.GetNode("Scroll");
		m_TextTitle		= (WidgetText)m_WidgetNode.GetNode("Title");
		
		ErrorCheck(m_ButtonRank);
		ErrorCheck(m_ButtonJoin);
		ErrorCheck(m_ButtonClose);
		ErrorCheck(m_Scroll);
		ErrorCheck(m_TextTitle);
		
		
		if(m_Scroll != null)
		{
			for (int i = 0 ; i<40 ; i++)
			{
				m_ObjectBar[i] = new WidgetNode("object_reward_widget");
				m_ObjectInfo[i] = (WidgetText)m_ObjectBar[i].GetNode("Info");
				m_ObjectItem[i] = (WidgetItem)m_ObjectBar[i].GetNode("RewardItem");
				m_ObjectItem2[i] = (WidgetItem)m_ObjectBar[i].GetNode("RewardItem2");
				m_Scroll.AddChild(m_ObjectBar[i]);
				
				ErrorCheck(m_ObjectInfo);
				ErrorCheck(m_ObjectItem);
				ErrorCheck(m_ObjectItem2[i]);
			}
		}
	}
	
	
	
	void Draw()
	{
	}
	
	void Update()
	{
		int X,Y;
		int Count = 0;
		// This first pass only counts rows so the scroll can be resized before rows are
		// positioned; its filters must match the second loop.
		for(int i=0;i<PVPRewardData.Size;i++)
		{
			if((m_iRewardType == TYPE.REWARD_TYPE_JOIN) && ((DataList.m_Type[i] == 0) || (DataList.m_Type[i] == 1)))	
				continue;
			
			if((m_iRewardType == TYPE.REWARD_TYPE_RANK) && (DataList.m_Type[i] == 2))	
				continue;
			
			
			if(DataList.m_Type[i] == -1)
				continue;
			
			++Count;
		}
		
		if(m_Scroll.GetObjectNumY() != Count)
		{
			m_Scroll.SetObjectNum(1, Count, Count);
			m_Scroll.Init();
		}	
		
		
		String Text = "";
		Count = 0;
		for(int i=0;i<PVPRewardData.Size;i++)
		{
			if((m_iRewardType == TYPE.REWARD_TYPE_JOIN) && ((DataList.m_Type[i] == 0) || (DataList.m_Type[i] == 1)))	
				continue;
			
			if((m_iRewardType == TYPE.REWARD_TYPE_RANK) && (DataList.m_Type[i] == 2))	
				continue;
			
			if(DataList.m_Type[i] == -1)
				continue;
			
			X = m_Scroll.GetObjectPosX(Count);
			Y = m_Scroll.GetObjectPosY(Count);

			// With Min equal to Max, type 0 uses the base text formatted with that one value, so
			// Min=Max=3 gives text m_TextIndex with 3. A range uses text m_TextIndex+1, with
			// placeholders 1 and 2 replaced by Min and Max.
			if(DataList.m_Type[i] == 0)
			{
				if(DataList.m_Min[i] == DataList.m_Max[i])
				{
					Text = String.format(Define.g_TextData[m_TextIndex],DataList.m_Min[i]);
				}
				else
				{
					String TempText = Define.TextSubstitution(Define.g_TextData[m_TextIndex+1],1,DataList.m_Min[i]);
					TempText = Define.TextSubstitution(TempText,2,DataList.m_Max[i]);
					Text = TempText;
				}
			}
			else if(DataList.m_Type[i] == 1)
			{
				String TempText = Define.TextSubstitution(Define.g_TextData[m_TextIndex+2],1,DataList.m_Min[i] );
				TempText = Define.TextSubstitution(TempText,2,DataList.m_Max[i]);
				Text = TempText;
			}
			else if(DataList.m_Type[i] == 2)
			{
				Text = String.format(Define.g_TextData[m_TextIndex+3], DataList.m_Min[i]);
			}
			
			m_ObjectInfo[Count].SetText(Text);
			m_ObjectItem[Count].SetItemCount(DataList.m_ItemNum[i]);
			m_ObjectItem[Count].SetItemId(DataList.m_ItemType[i]);
			m_ObjectItem2[Count].SetItemCount(DataList.m_ItemNum2[i]);
			m_ObjectItem2[Count].SetItemId(DataList.m_ItemType2[i]);
			
			++Count;
		}
		
		Text = String.format(Define.g_TextData[809], m_TitleIndex);
		m_TextTitle.SetText(Text);
		
		
		// The active tab's button is disabled, so only the other tab can be pressed.
		if(m_iRewardType == TYPE.REWARD_TYPE_RANK)
			m_ButtonRank.SetDisable(true);
		else
			m_ButtonRank.SetDisable(false);
		
		
		if(m_iRewardType == TYPE.REWARD_TYPE_JOIN)
			m_ButtonJoin.SetDisable(true);
		else
			m_ButtonJoin.SetDisable(false);
	}

	void KeyUp(int iX,int iY)
	{
		if( m_ButtonClose.GetPress() == 1 )
		{
			Close();
        }
		
		// Switching tabs resets the scroll position, and the next Update recounts and refills the
		// rows.
		if( m_ButtonRank.GetPress() == 1 )
		{
			m_iRewardType = TYPE.REWARD_TYPE_RANK;
			m_Scroll.ScrollInit();
        }
		
		if( m_ButtonJoin.GetPress() == 1 )
		{
			m_iRewardType = TYPE.REWARD_TYPE_JOIN;
			m_Scroll.ScrollInit();
        }
	}
	
	/**
	 * Returns the index before the first entry whose range holds the value, using Rank for type 0
	 * and Percent for type 1. For example, rank 5 matching entry 2 (Min 4, Max 10) gives 1; a type
	 * 0 match at entry 0 gives 0, and no match gives -1.
	 */
	int GetNextReward(int Rank,int Percent)
	{
		for(int i=0;i<PVPRewardData.Size;i++)
		{
			if(DataList.m_Type[i] == 0)
			{
				if((DataList.m_Min[i] <= Rank ) && (DataList.m_Max[i] >= Rank ))
					return (i == 0) ? 0 : i-1;
			}
			else if(DataList.m_Type[i] == 1)
			{
				if((DataList.m_Min[i] <= Percent ) && (DataList.m_Max[i] >= Percent ))
					return i-1;
			}
		}
		
		return -1;
	}
	
	void SetDataList(PVPRewardData Data)
	{
		DataList = Data; 
	}
	
	void SetTextIndex(int TextIndex)
	{
		m_TextIndex = TextIndex;
	}
	
	void SetTitleIndex(int Index)
	{
		m_TitleIndex = Index;
	}
	
	void SetFileName(String FileName)
	{
		m_FileName = FileName;
	}
	
}
