/*
 * Shows a dimmed modal that lists weekly reward rows from a PVPRewardData table in a vertical
 * scroll list, with rank and join tabs that appear only when m_TextIndex is 552. Input runs
 * keyDown to press buttons, keyUse while dragging, then keyUp to act; keyUp returns false only
 * when the OK button is released. DrawReward loads its sprite on the first call, and ReleaseData
 * frees it and clears m_bLoad so the next draw loads it again. The setters supply the table, text
 * block and player values that DrawReward and GetNextReward read.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

class WeeklyRewardPopup {
	// button
	private int BUTTON_REWARD_RANK = 0; // 주간 '랭킹' 보상
	private int BUTTON_REWARD_JOIN = 1; // 주간 '배틀' 보상
	private int BUTTON_REWARD_OK = 2; // '확인' 보상
	private int BUTTON_MAX = 3;
	
	private final int REWARD_TYPE_RANK = 0;
	private final int REWARD_TYPE_JOIN = 1;

	Button m_Button[];
	TSprite m_SptPopupReward;
	TAni m_AniPopupReward;
	ScrollUI m_RewardScroll;

	PVPRewardData  DataList;
	WidgetItem m_WidgetItem;
	
	int m_iRewardType;
	
	int m_MyRank;
	int m_Percent;
	int m_PlayCount;
	int m_TrialSelect;
	
	int m_TextIndex;
	boolean m_bLoad;

	WeeklyRewardPopup() {

		m_Button = new Button[BUTTON_MAX];
		m_SptPopupReward = new TSprite();
		m_AniPopupReward = new TAni();
		m_RewardScroll = new ScrollUI();
		DataList = new PVPRewardData();
		m_WidgetItem = new WidgetItem();
		
		// The list area and row size are fixed here. The initial 6 rows are replaced by DrawReward
		// once the visible row count is known.
		m_RewardScroll.SetField(326, 170, 964, 510);
		m_RewardScroll.SetObjectWidth(728);
		m_RewardScroll.SetObjectHeight(104);
		m_RewardScroll.SetObjectBoundary(0, 4);
		m_RewardScroll.SetObjectNum(1, 6, 6);
		m_RewardScroll.SetWidthScrol(false);
		m_RewardScroll.SetHeightScrol(true);
		m_RewardScroll.Init();
		
		m_iRewardType = REWARD_TYPE_RANK;
		m_bLoad = false;

		for (int i = 0; i < BUTTON_MAX; i++)
			m_Button[i] = new Button();
		Lib.ButtonSet(m_Button[BUTTON_REWARD_RANK], 666, 111, 800, 165);
		Lib.ButtonSet(m_Button[BUTTON_REWARD_JOIN], 808, 110, 942, 165);
		Lib.ButtonSet(m_Button[BUTTON_REWARD_OK], 555, 530, 725, 606);
	}

	void keyDown(int iX, int iY) {

		for (int i = 0; i < BUTTON_MAX; i++) {

			Lib.ButtonCheck(m_Button[i], iX, iY);
		}

		m_RewardScroll.KeyDown(iX, iY);
	}

	/**
	 * Only buttons that are already pressed are checked again, so moving onto another button
	 * during a drag doesn't press it.
	 */
	void keyUse(int iX, int iY) {

		for (int i = 0; i < BUTTON_MAX; i++) {

			if (1 == m_Button[i].m_Press)
				Lib.ButtonCheck(m_Button[i], iX, iY);
		}
		
		m_RewardScroll.KeyUse(iX, iY);

	}

	boolean keyUp(int iX, int iY) {

		if (1 == m_Button[BUTTON_REWARD_RANK].m_Press) {
			m_iRewardType = REWARD_TYPE_RANK;
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
		}
		
		// The join tab reacts only when m_TextIndex is 552, the same case in which DrawReward
		// shows the tabs.
		if( m_TextIndex == 552 )
		{
			if (1 == m_Button[BUTTON_REWARD_JOIN].m_Press) {
				m_iRewardType = REWARD_TYPE_JOIN;
				GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
			}
		}
		
		// Releasing OK returns early, before the other presses are cleared and before the scroll
		// gets KeyUp.
		if (1 == m_Button[BUTTON_REWARD_OK].m_Press) {

			GameState.g_SpriteManager.PlayFx("sound_ui_xbutton", false);
			m_Button[BUTTON_REWARD_OK].m_Press = 0;

			return false;
		}

		for (int i = 0; i < BUTTON_MAX; i++) {
			m_Button[i].m_Press = 0;
		}

		m_RewardScroll.KeyUp(iX, iY);		
		return true;
	}
	
	void DrawReward() {
		
		if( false == m_bLoad )
		{
			m_SptPopupReward = GameState.g_SpriteManager.GetSprite("ui_popup_today");
			Lib.AnxLoad(m_AniPopupReward, m_SptPopupReward, null, null, "ui", "ui_popup_weekly_reward");
			m_bLoad = true;
		}
		
		// Covers the whole screen with black at alpha 204 of 255, about 80 percent, behind the
		// popup.
		Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 204), true);
		
		Lib.GAniFrameDraw(m_AniPopupReward, 0, 0, 0, 0, 255, 1f, 0f, false);
		
		int Count = 0;
		int Max = PVPRewardData.Size;
		
		if( m_TextIndex == 552 )
		{
			Lib.GAniFrameDraw(m_AniPopupReward, 0, 0, 7, 0, 255, 1f, 0f, false);
		}
		else
		{
			Lib.GAniFrameDraw(m_AniPopupReward, 0, 0, 7, 1, 255, 1f, 0f, false);
		}
		
		// reward types: 0 = rank, 1 = percent, 2 = join, -1 = empty
		for( int i = 0; i < Max; ++i )
		{
			// This row filter is repeated in the drawing loop. The join tab hides type 0 and 1
			// rows, the rank tab hides type 2 rows, and type -1 rows are never counted. Example:
			// types 0, 0, 1, 2, -1 give 3 rows on the rank tab and 1 on the join tab.
			if( m_iRewardType == REWARD_TYPE_JOIN &&
					(DataList.m_Type[i] == 0 ||
					 DataList.m_Type[i] == 1) )
			{
				continue;
			}
			else if( m_iRewardType == REWARD_TYPE_RANK )
			{
				if( DataList.m_Type[i] == 2 )
				{
					continue;
				}
			}
			if( DataList.m_Type[i] != -1 )
			{
				Count++;
			}
		
		}

		// The scroll is re-initialized only when the row count changes, not on every frame.
		if( m_RewardScroll.GetObjectNumY() != Count )
		{
			m_RewardScroll.SetObjectNum(1, Count, Count);
			m_RewardScroll.Init();
		}
		
		String Text = new String();
		
		Count = 0;
		
		// Rows are drawn inside this clip area, which is released after the loop so the tabs,
		// title and OK button are not cut.
		TDraw.SetClipArea( 317, 155, 647, 353 );
		
		// Uses the same filter as the count pass, so Count runs from 0 to the row total and each
		// row takes the matching scroll slot.
		for( int i = 0; i < Max; ++i )
		{
			if( m_iRewardType == REWARD_TYPE_JOIN &&
					(DataList.m_Type[i] == 0 ||
					 DataList.m_Type[i] == 1) )
			{
				continue;
			}
			else if( m_iRewardType == REWARD_TYPE_RANK )
			{
				if( DataList.m_Type[i] == 2 )
				{
					continue;
				}
			}
			if( DataList.m_Type[i] != -1 )
			{				
				int X = m_RewardScroll.GetObjPosX(Count);
				int Y = m_RewardScroll.GetObjPosY(Count);
							
				Lib.GAniFrameDraw(m_AniPopupReward, X, Y, 5, 0, 255, 1f, 0f, false);
				
				// Text comes from four consecutive entries starting at m_TextIndex. A single rank
				// uses entry +0 and a rank range uses +1, with placeholders 1 and 2 set to Min and
				// Max. A percent range uses +2, and a join row uses +3 with Min.
				if( DataList.m_Type[i] == 0 )
				{
					if( DataList.m_Min[i] == DataList.m_Max[i] )
					{
						Text = String.format(Define.g_TextData[m_TextIndex], DataList.m_Min[i] );
					}
					else
					{
						String TempText = Define.TextSubstitution(Define.g_TextData[m_TextIndex + 1], 1, DataList.m_Min[i]);
						TempText = Define.TextSubstitution(TempText, 2, DataList.m_Max[i]);
						Text = TempText;
					}					
				}
				else if( DataList.m_Type[i] == 1 )
				{
					String TempText = Define.TextSubstitution(Define.g_TextData[m_TextIndex + 2], 1, DataList.m_Min[i]);
					TempText = Define.TextSubstitution(TempText, 2, DataList.m_Max[i]);
					Text = TempText;	
				}
				else if( DataList.m_Type[i] == 2 )
				{
					Text = String.format(Define.g_TextData[m_TextIndex + 3], DataList.m_Min[i] );		
				}
						
				Lib.ExStringDraw(Text, X + 35, Y + 52, TSystem.RGBAToColor(51,51,51,255), 1f, 0, 7, 25);	
				
				m_WidgetItem.SetRGBA(51, 51, 51, 255);
				m_WidgetItem.SetItemId(DataList.m_ItemType[i]);					
				m_WidgetItem.SetItemCount(DataList.m_ItemNum[i]);
				m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
				m_WidgetItem.Draw(X + 518 , Y + 52, 1f);
									
				Count++;
			}
		}
		
		TDraw.ReleaseSetClipArea();
				
		if( m_TextIndex == 552 )
		{
			// The selected tab is drawn with subframe 0 and the other tab with subframe 2.
			if( m_iRewardType == REWARD_TYPE_RANK )
			{
				Lib.GAniFrameDraw(m_AniPopupReward, 0, 0, 8, 0, 255, 1f, 0f, false);
			}
			else 
			{
				Lib.GAniFrameDraw(m_AniPopupReward, 0, 0, 8, 2, 255, 1f, 0f, false);
			}
			
			Lib.ExStringDraw(Define.g_TextData[807], 753, 127, TSystem.RGBAToColor(255,255,255,255), 1f, 0, 8, 25);
			
			if( m_iRewardType == REWARD_TYPE_JOIN )
			{
				Lib.GAniFrameDraw(m_AniPopupReward, 0, 0, 9, 0, 255, 1f, 0f, false);
			}
			else
			{
				Lib.GAniFrameDraw(m_AniPopupReward, 0, 0, 9, 2, 255, 1f, 0f, false);
			}
			
			Lib.ExStringDraw(Define.g_TextData[808], 896, 127, TSystem.RGBAToColor(255,255,255,255), 1f, 0, 8, 25);
		}
			
		
		if( m_TextIndex == 552 )
		{
			Lib.ExStringDraw(Define.g_TextData[806], 334, 126, TSystem.RGBAToColor(255,255,255,255), 1f, 0, 7, 32);
		}
		else
		{
			Text = String.format(Define.g_TextData[809], m_TrialSelect );
			Lib.ExStringDraw(Text, 334, 126, TSystem.RGBAToColor(255,255,255,255), 1f, 0, 7, 32);
		}
		
		// The OK button frame uses its press state as the subframe, so a value of 1 draws it
		// pressed.
		Lib.GAniFrameDraw(m_AniPopupReward, 0, 0, 1, m_Button[BUTTON_REWARD_OK].m_Press, 255, 1f, 0f, false);
		Lib.ExStringDraw(Define.g_TextData[787], 640, 568, TSystem.RGBAToColor(255,255,255,255), 1f, 0, 8, 33);
	}

	void Update() {

		m_RewardScroll.Update();

	}
	
	int GetMyJoinRewardIndex()
	{
		return 0;
	}
	
	void ReleaseData()
	{
		if( true == m_bLoad )
		{
			GameState.g_SpriteManager.DeleteSprite(m_SptPopupReward);	
			m_bLoad = false;
		}
	}
	
	/**
	 * Keeps the reference, so later changes to Data show on the next draw.
	 */
	void SetDataList(PVPRewardData Data)
	{
		DataList = Data;
	}
	
	void SetTextIndex(int Index)
	{
		m_TextIndex = Index;
	}
	
	void SetMyRank(int Rank)
	{
		m_MyRank = Rank;
	}
	
	void SetPercent(int Percent)
	{
		m_Percent = Percent;
	}
	
	void SetPalyCount(int Count)
	{
		m_PlayCount = Count;
	}
	
	/**
	 * Scans rows in table order and stops at the first type 0 row whose Min..Max holds m_MyRank,
	 * or type 1 row whose range holds m_Percent, then returns the index before it. A matching rank
	 * row at index 0 returns 0, and no match returns -1. Type 2 and -1 rows are skipped. Example:
	 * rank rows 1-1, 2-3, 4-10 with m_MyRank 5 match index 2 and return 1.
	 */
	int GetNextReward()
	{
		int Max = PVPRewardData.Size;
		
		for( int i = 0; i < Max; ++i )
		{
			if( DataList.m_Type[i] == 0 )
			{
				if( DataList.m_Min[i] <= m_MyRank && DataList.m_Max[i] >= m_MyRank )
				{
					if( i == 0 )
						return 0;
					
					return i - 1;
				}
			}
			else if( DataList.m_Type[i] == 1 )
			{	
				if( DataList.m_Min[i] <= m_Percent && DataList.m_Max[i] >= m_Percent )
				{
					return i - 1;
				}
			}	
		}
	
		return -1;
	}
	
	void SetTrialSelect( int Select )
	{
		m_TrialSelect = Select;
	}
}
