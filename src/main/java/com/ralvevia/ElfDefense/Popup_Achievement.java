/*
 * Shows a popup listing daily and total achievements, with one entry per achievement type, and
 * lets the player claim cleared rewards. LoadFile fills the day and common definition tables from
 * two data files. SetTabState points the working arrays (m_No, m_Type, m_Demand, m_Item, m_Num,
 * m_AchievementInfo, m_AchievementFlag) at one of those two sets, and Update, CheckClear, DrawBar
 * and GetTitleText read only through those aliases. LoadWidgetNode must run before Update, because
 * Update drives the widgets it looks up. Progress and claimed-flag arrays are public and filled
 * from outside; KeyUp sends a claim request over the network for the pressed row.
 */
package com.ralvevia.ElfDefense;

import engine.app.TClientNetwork;
import engine.app.TSystem;

import java.util.Vector;

public class Popup_Achievement extends BasePopupInterface {
	public static int	DATA_COMMON_SIZE = 200;
	public static int	DATA_DAY_SIZE = 50;
	public static final int	TAB_DAY = 0;
	public static final int	TAB_COMMON = 1;
	public static final int	BUTTON_TAB_DAY = 0;
	public static final int	BUTTON_TAB_COMMON = 1;
	public static final int	BUTTON_CLOSED = 2;
	public static final int	BUTTON_SIZE = 3;
	/**
	 * Holds TAB_DAY or TAB_COMMON and decides which set of tables the aliases below refer to.
	 */
	int m_TabState;
	
	int m_CommonDataSize;
	int m_DayDataSize;
	
	/**
	 * These aliases are reassigned only by SetTabState, so they change whenever the tab changes,
	 * including the switches made from the clear checks.
	 */
	int[] m_No;
	short[] m_Type;
	int[] m_Demand;
	int[] m_Item;
	int[] m_Num;
	
	int[] m_AchievementInfo;	// 강제로 셋팅해야함
	int[] m_AchievementFlag;	// 강제로 셋팅해야함
	public int[] m_asDailyAchievementInfo = new int[10];
	public int[] m_aiTotalAchievementInfo = new int[25];
	public int[] m_iDailyAchievementFlag = new int[1];
	public int[] m_aiTotalAchievementFlag = new int[8];
	
	Button[]	 m_Button;				// 스크린 버튼	
	/**
	 * Indexed by display row, so a row's receive button at index n claims m_ScrollNo[n]; -1 marks
	 * a row that cannot be claimed yet.
	 */
	int[]		 m_ScrollNo;			// 스크롤에 표시될 번호
	
	public int[]	m_CommonNo;
	public short[]	m_CommonType;
	public int[]	m_CommonDemand;
	public int[]	m_CommonItem;
	public int[]	m_CommonNum;

	public int[]	m_DayNo;
	public short[]	m_DayType;
	public int[]	m_DayDemand;
	public int[]	m_DayItem;
	public int[]	m_DayNum;
	
	WidgetAni m_AniTabDay;
	WidgetAni m_AniDayClear;
	WidgetAni m_AniTabCommon;
	WidgetAni m_AniCommonClear;
	
	WidgetButton m_ButtonTabDay;
	WidgetButton m_ButtonTabCommon;
	WidgetButton m_ButtonClose;
	boolean 	m_DayClearCheck;
	boolean 	m_CommonClearCheck;
	
	WidgetScroll m_Scroll;
	
	/**
	 * Remembers which entries were already seen as cleared, so the clear notification fires once
	 * per entry.
	 */
	boolean[] m_DayClear;
	boolean[] m_CommonClear;
	/**
	 * Stays false until the first AllClearCheck finishes, which keeps entries already cleared at
	 * startup from raising notifications.
	 */
	boolean		m_InitCheck;

	WidgetAni m_AnimationMissioneAni = new WidgetAni();
	WidgetItem m_WidgetItem = new WidgetItem();
	
	Vector<WidgetNode> m_ObjectClearNode = new Vector<WidgetNode>();
	Vector<WidgetNode> m_ObjectNoneNode = new Vector<WidgetNode>();
	Vector<WidgetItem> m_ObjectItem = new Vector<WidgetItem>();
	Vector<WidgetSprite> m_ObjectGuageSpr = new Vector<WidgetSprite>();
	Vector<WidgetText> m_ObjectInfoText = new Vector<WidgetText>();
	Vector<WidgetButton> m_ObjectRecvButton = new Vector<WidgetButton>();
	
	boolean m_bLoad = false;
	
	Popup_Achievement()
	{
		m_CommonDataSize = 0;
		m_DayDataSize = 0;
		
		m_Button = new Button[BUTTON_SIZE];
		m_ScrollNo = new int[DATA_COMMON_SIZE];
		
		this.m_CommonNo	= new int[DATA_COMMON_SIZE];
		this.m_CommonType	= new short[DATA_COMMON_SIZE];
		this.m_CommonDemand = new int[DATA_COMMON_SIZE];
		this.m_CommonItem	= new int[DATA_COMMON_SIZE];
		this.m_CommonNum	= new int[DATA_COMMON_SIZE];

		this.m_DayNo	= new int[DATA_COMMON_SIZE];
		this.m_DayType	= new short[DATA_COMMON_SIZE];
		this.m_DayDemand= new int[DATA_COMMON_SIZE];
		this.m_DayItem	= new int[DATA_COMMON_SIZE];
		this.m_DayNum	= new int[DATA_COMMON_SIZE];
		
		m_DayClear = new boolean[DATA_COMMON_SIZE];
		m_CommonClear = new boolean[DATA_COMMON_SIZE];
		
		SetTabState(TAB_DAY);
		for(int i = 0; i < DATA_COMMON_SIZE; i++)
		{
			m_DayClear[i] = false;
			m_CommonClear[i] = false;
		}
		
		m_InitCheck = false;
	}
	
	/**
	 * Besides swapping the aliases, this rebuilds all three hit-test buttons with fixed screen
	 * rectangles on every call.
	 */
	void SetTabState(int State)
	{
		switch(State)
		{
		case TAB_DAY:
			m_No = m_DayNo;
			m_Type = m_DayType;
			m_Demand = m_DayDemand;
			m_Item = m_DayItem;
			m_Num = m_DayNum;
			m_AchievementInfo = m_asDailyAchievementInfo;
			m_AchievementFlag = m_iDailyAchievementFlag;
			break;
			
		case TAB_COMMON:
			m_No = m_CommonNo;
			m_Type = m_CommonType;
			m_Demand = m_CommonDemand;
			m_Item = m_CommonItem;
			m_Num = m_CommonNum;
			m_AchievementInfo = m_aiTotalAchievementInfo;
			m_AchievementFlag = m_aiTotalAchievementFlag;
			break;
		}
		
		m_TabState = State;
		for(int i = 0; i < BUTTON_SIZE; i++)
		{
			m_Button[i] = new Button();
		}
		
		int X = 129;
		int Y = 163;
		Lib.ButtonSet(m_Button[BUTTON_TAB_DAY]	, X, Y, X+82, Y+123);
		X = 129;
		Y = 303;
		Lib.ButtonSet(m_Button[BUTTON_TAB_COMMON], X, Y, X+82, Y+128);
		X = 1022;
		Y = 83;
		Lib.ButtonSet(m_Button[BUTTON_CLOSED], X, Y, X+70, Y+70);
	}
	
	@Override
	void Update()
	{
		// Runs first so that clear flags, and any tab switch caused by a new clear, are settled
		// before the list is built.
		AllClearCheck();
		
		if(m_TabState == TAB_DAY)			this.m_AniTabDay.SetFrame(0);
		else								this.m_AniTabDay.SetFrame(1);
		if(m_TabState == TAB_COMMON)		this.m_AniTabCommon.SetFrame(0);
		else								this.m_AniTabCommon.SetFrame(1);		
		
		if(m_DayClearCheck)			m_AniDayClear.SetVitalize(true);
		else										m_AniDayClear.SetVitalize(false);
		if(m_CommonClearCheck)	m_AniCommonClear.SetVitalize(true);
		else										m_AniCommonClear.SetVitalize(false);
		
		// Count is the next display row and, at the end, the total number of rows the scroll
		// needs.
		int Count = 0;
		int Max;
		int TextIndex;
		if(m_TabState == TAB_DAY)
		{
			Max		  = m_DayDataSize;
			TextIndex = 567;
		}
		else
		{
			Max		  = m_CommonDataSize;
			TextIndex = 576;
		}

		// Within a run of consecutive entries of the same type, only the first unclaimed entry is
		// used; DrawState skips the rest until the type changes.
		boolean DrawState = false;
		int PrevType	  = -1;
		
		// 클리어 했지만 다시 받지 않은 것
		for(int i = 0; i < Max; i++)
		{
			if(PrevType != m_Type[i])		DrawState = false;	// 한타입에서 하나만 표시
			if(DrawState)					continue;
			
			// 받은것은 패스
			if(((m_AchievementFlag[i/30] & (int)Math.pow(2, (i%30))) != 0) == false) {
				DrawState = true;
				PrevType = m_Type[i];
				
				if(CheckClear(i))
				{
					// Rows only get drawn once their widgets exist; rows created at the end of
					// this call are filled on the next Update.
					if(Count < m_ObjectClearNode.size())	{ DrawBar(i, Count, TextIndex); }
					m_ScrollNo[Count] = m_No[i];
					Count++;
				}				
			}
		}
		// 클리어 하지 않은 것
		for(int i = 0; i < Max; i++)
		{
			if(PrevType != m_Type[i])		DrawState = false;
			if(DrawState)					continue;
			
			// 받은것은 패스
			if(((m_AchievementFlag[i/30] & (int)Math.pow(2, (i%30))) != 0) == false) {
				DrawState = true;
				PrevType = m_Type[i];
				
				if(!CheckClear(i))
				{
					if(Count < m_ObjectClearNode.size())	{ DrawBar(i, Count, TextIndex); }
					m_ScrollNo[Count] = -1;
					Count++;
				}				
			}
		}
		// 완료한 것
		if(m_TabState == TAB_DAY) {
			for(int i = 0; i < Max; i++)
			{
				if(PrevType != m_Type[i])		DrawState = false;	// 한타입에서 하나만 표시
				if(DrawState)					continue;
				
				if(((m_AchievementFlag[i/30] & (int)Math.pow(2, (i%30))) != 0)) {
					DrawState = true;
					PrevType = m_Type[i];
					
					if(CheckClear(i))
					{
						if(Count < m_ObjectClearNode.size())	{ DrawBar(i, Count, TextIndex); }
						m_ScrollNo[Count] = m_No[i];
						Count++;
					}				
				}
			}						
		}
		
		// 스크롤 개체 생성하기
		while(m_ObjectClearNode.size() < Count)
		{
			WidgetNode Node = new WidgetNode();
			Node.LoadFile("object_achieevment_widget");

			this.m_ObjectClearNode.ensureCapacity(Count);
			this.m_ObjectNoneNode.ensureCapacity(Count);
			this.m_ObjectItem.ensureCapacity(Count);
			this.m_ObjectGuageSpr.ensureCapacity(Count);
			this.m_ObjectInfoText.ensureCapacity(Count);
			this.m_ObjectRecvButton.ensureCapacity(Count);

			this.m_ObjectClearNode.add(Node.GetNode("Clear"));
			this.m_ObjectNoneNode.add(Node.GetNode("None"));
			this.m_ObjectItem.add((WidgetItem) Node.GetNode("Reward"));
			this.m_ObjectGuageSpr.add((WidgetSprite) Node.GetNode("Guage"));
			this.m_ObjectInfoText.add((WidgetText) Node.GetNode("Info"));
			this.m_ObjectRecvButton.add((WidgetButton) Node.GetNode("RecvButton"));
			
			ErrorCheck(this.m_ObjectClearNode.get(this.m_ObjectClearNode.size() - 1));
			ErrorCheck(this.m_ObjectNoneNode.get(this.m_ObjectNoneNode.size() - 1));
			ErrorCheck(this.m_ObjectItem.get(this.m_ObjectItem.size() - 1));
			ErrorCheck(this.m_ObjectGuageSpr.get(this.m_ObjectGuageSpr.size() - 1));
			ErrorCheck(this.m_ObjectInfoText.get(this.m_ObjectInfoText.size() - 1));
			ErrorCheck(this.m_ObjectRecvButton.get(this.m_ObjectRecvButton.size() - 1));
			
			this.m_Scroll.AddChild(Node);
		}
		// The scroll is resized and reset only when the row count changes, so a steady list keeps
		// its scroll position.
		if(m_Scroll.GetObjectNumY() != Count)
		{
			this.m_Scroll.SetObjectNum(1, Count, Count);
			this.m_Scroll.ScrollInit();
		}
	}
	/**
	 * Cleared when the progress counter for the entry's type reaches its demand, e.g. progress 7
	 * against demand 5 is cleared.
	 */
	boolean CheckClear(int Index)
	{
		int Type = m_Type[Index];
		return (m_AchievementInfo[Type] >= m_Demand[Index]);
	}
	
	@Override
	void KeyUp(int iX, int iY) {
		// Button index equals display row, which is why m_ScrollNo is looked up by the same index.
		for(int Index = 0; Index < this.m_ObjectRecvButton.size(); Index++)
		{
			if(m_ObjectRecvButton.get(Index).GetPress() == 1)
			{
				if(m_ScrollNo[Index] == -1)		continue;
				int Type;
				// The request type is 0 for the daily list and 1 for the total list.
				if(m_TabState == 0)	Type = 0;
				else				Type = 1;
				TClientNetwork m_cClientNetwork = Define.m_cClientNetwork;
				TClientNetwork.SendGetAchievementItemReq(Type, m_ScrollNo[Index]);
			}
		}
		if(m_ButtonClose.GetPress() == 1)	Close();
		if(m_ButtonTabDay.GetPress() == 1)	SetTabState(TAB_DAY);
		if(m_ButtonTabCommon.GetPress() == 1)	SetTabState(TAB_COMMON);
	}
	
	/**
	 * Each file has a 4-byte skipped field, then the record size and the record count, each 4
	 * bytes, then the records. A record is 18 bytes: number (4), type (2), demand (4), item (4),
	 * count (4). Records are read only when the stored size is 18.
	 */
	void LoadFile()
	{
		int idx = 0;
		byte[] ReadBuffer = Define.FileRead("achievement_total.ds");
		int iSize, iCount;
		if(ReadBuffer != null){
			idx += 4; iSize = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
			iCount = TSystem.ByteToInt(ReadBuffer, idx); idx += 4; 
			// The count is capped at DATA_COMMON_SIZE, matching where the loop below stops
			// filling at 200 entries.
			m_CommonDataSize = Math.min(iCount, DATA_COMMON_SIZE);
			if (iSize == 18) {
				for(int i = 0; i < iCount; i++)
				{
					if(i >= DATA_COMMON_SIZE)	break;
					
					m_CommonNo[i] = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
					m_CommonType[i] = TSystem.ByteToShort(ReadBuffer, idx); idx += 2;
					m_CommonDemand[i] = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
					m_CommonItem[i] = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
					m_CommonNum[i] = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
				}
				idx = 0;
				// The daily file is read only when the total file exists and has 18-byte records.
				ReadBuffer = Define.FileRead("achievement_daily.ds");
				if(ReadBuffer != null){
					idx += 4; iSize = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
					iCount = TSystem.ByteToInt(ReadBuffer, idx); idx += 4; 
					m_DayDataSize = Math.min(iCount, DATA_COMMON_SIZE);
					if (iSize == 18) {
						for(int i = 0; i < iCount; i++)
						{
							if(i >= DATA_COMMON_SIZE)	break;
							
							m_DayNo[i] = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
							m_DayType[i] = TSystem.ByteToShort(ReadBuffer, idx); idx += 2;
							m_DayDemand[i] = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
							m_DayItem[i] = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
							m_DayNum[i] = TSystem.ByteToInt(ReadBuffer, idx); idx += 4;
						}
					}					
				}
			}
		}
	}
	
	public void AllClearCheck()
	{
		m_DayClearCheck = ClearCheckDay();
		m_CommonClearCheck = ClearCheckCommon();
		
		m_InitCheck = true;
	}
	
	/**
	 * True when either tab has at least one unclaimed cleared entry.
	 */
	boolean IsAllClearCheck()
	{
		return m_DayClearCheck || m_CommonClearCheck;
	}
	
	/**
	 * Count selects the row widgets, and i selects the achievement entry through the current tab's
	 * aliases.
	 */
	void DrawBar(int i, int Count, int TextIndex)
	{
		// 완료 아니면 없음 적용
		if(CheckClear(i))
		{
			m_ObjectClearNode.get(Count).SetVitalize(true);
			m_ObjectNoneNode.get(Count).SetVitalize(false);
		}
		else
		{
			m_ObjectClearNode.get(Count).SetVitalize(false);
			m_ObjectNoneNode.get(Count).SetVitalize(true);
		}
		
		// 받아도 버튼 사용 못함
		if(((m_AchievementFlag[i/30] & (int)Math.pow(2, (i%30))) != 0)) {
			m_ObjectRecvButton.get(Count).SetVitalize(false);
		} else {
			m_ObjectRecvButton.get(Count).SetVitalize(true);
		}
		
		m_ObjectItem.get(Count).SetItemId(m_Item[i]);
		m_ObjectItem.get(Count).SetItemCount(m_Num[i]);
		// The gauge fills as progress over demand, capped at 1; progress 3 against demand 10 draws
		// 30 percent.
		m_ObjectGuageSpr.get(Count).SetDrawWidthPercent(Math.min(((float)m_AchievementInfo[m_Type[i]] / (float)m_Demand[i]), 1.0f));
		
		String InfoText;
		// For type 1 on the total tab, demand is an index into the stage data, and its world and
		// stage numbers are shown one-based in placeholders 1 and 2. Other entries format demand
		// directly into the text.
		if(m_TabState == TAB_COMMON && m_Type[i] == 1)
		{
			String TempText = Define.TextSubstitution(Define.g_TextData[m_Type[i]+TextIndex], 1, Define.g_StageData.m_World[m_Demand[i]]+1);
			TempText = Define.TextSubstitution(TempText, 2, Define.g_StageData.m_Stage[m_Demand[i]]+1);
			InfoText = TempText;
		}
		else
		{
			InfoText = String.format(Define.g_TextData[m_Type[i]+TextIndex], m_Demand[i]);		
		}
		m_ObjectInfoText.get(Count).SetText(InfoText);
	}
	
	/**
	 * Uses the same first-unclaimed-per-type walk as Update, but reads the daily tables directly,
	 * so the result does not depend on the current tab.
	 */
	boolean ClearCheckDay()
	{
		boolean DrawState = false;
		int PrevType = -1;
		boolean Result = false;
		for(int i = 0; i < m_DayDataSize; i++)
		{
			if(PrevType != m_DayType[i])		DrawState = false;
			if(DrawState)						continue;
			
			// 받은 것은 패스
			if(((m_iDailyAchievementFlag[0] & (int)Math.pow(2, (i%30))) != 0) == false) {
				DrawState = true;
				PrevType = m_DayType[i];
				
				int Type = m_DayType[i];
				if(m_asDailyAchievementInfo[Type] >= m_DayDemand[i])
				{
					if(m_DayClear[i] == false && m_InitCheck)
					{
						// Switches the aliases to the daily set before GetTitleText, which reads
						// through them; this also moves the popup to that tab.
						this.SetTabState(TAB_DAY);
						GameState.g_gameCommonUI.AddAchievementClear(GetTitleText(i, 567));
					}		
					m_DayClear[i] = true;
					Result = true;
				}				
			}
		}
		
		return Result;
	}
	/**
	 * Mirrors ClearCheckDay for the total tables, using the multi-word flag layout i/30 and i%30.
	 */
	boolean ClearCheckCommon()
	{
		boolean DrawState = false;
		int PrevType = -1;
		boolean Result = false;
		for(int i = 0; i < m_CommonDataSize; i++)
		{
			if(PrevType != m_CommonType[i])		DrawState = false;
			if(DrawState)						continue;
			
			// 받은 것은 패스
			if(((m_aiTotalAchievementFlag[i/30] & (int)Math.pow(2, (i%30))) != 0) == false) {
				DrawState = true;
				PrevType = m_CommonType[i];
				
				int Type = m_CommonType[i];
				if(m_aiTotalAchievementInfo[Type] >= m_CommonDemand[i])
				{
					if(m_CommonClear[i] == false && m_InitCheck)
					{
						// Same as the daily case: the tab switch has to come before GetTitleText
						// so the title is built from the total tables.
						this.SetTabState(TAB_COMMON);
						GameState.g_gameCommonUI.AddAchievementClear(GetTitleText(i, 576));
					}
					
					m_CommonClear[i] = true;
					Result = true;
				}
			}
		}
		
		return Result;
	}
	
	@Override
	void LoadWidgetNode()
	{
		// Each named node looked up below is passed to ErrorCheck, so a missing node in the layout
		// is reported at load time.
		this.m_WidgetNode.LoadFile("popup_achievement_widget");

		this.m_AniTabDay = (WidgetAni) this.m_WidgetNode.GetNode("TabDayAni");
		this.m_AniDayClear = (WidgetAni) this.m_WidgetNode.GetNode("DayClear");
		this.m_AniTabCommon = (WidgetAni) this.m_WidgetNode.GetNode("TabCommonAni");
		this.m_AniCommonClear = (WidgetAni) this.m_WidgetNode.GetNode("CommonClear");
		m_ButtonTabDay = (WidgetButton) this.m_WidgetNode.GetNode("TabDayButton");
		m_ButtonTabCommon = (WidgetButton) this.m_WidgetNode.GetNode("TabCommonButton");
		m_ButtonClose = (WidgetButton) this.m_WidgetNode.GetNode("CloseButton");
		m_Scroll = (WidgetScroll) this.m_WidgetNode.GetNode("Scroll");
		
		ErrorCheck(this.m_AniTabDay);
		ErrorCheck(this.m_AniDayClear);
		ErrorCheck(this.m_AniTabCommon);
		ErrorCheck(this.m_AniCommonClear);
		ErrorCheck(this.m_ButtonTabDay);
		ErrorCheck(this.m_ButtonTabCommon);
		ErrorCheck(this.m_ButtonClose);
		ErrorCheck(this.m_Scroll);
	}
	
	/**
	 * Builds the same text as DrawBar without touching widgets, for use in the clear notification.
	 */
	String GetTitleText(int i, int TextIndex)
	{
		String TempText;
		if(m_TabState == TAB_COMMON && m_Type[i] == 1)
		{
			TempText = Define.TextSubstitution(Define.g_TextData[m_Type[i]+TextIndex], 1, Define.g_StageData.m_World[m_Demand[i]]+1);
			TempText = Define.TextSubstitution(TempText, 2, Define.g_StageData.m_Stage[m_Demand[i]]+1);
		}
		else
		{
			TempText = String.format(Define.g_TextData[m_Type[i]+TextIndex], m_Demand[i]);
		}
		return TempText;
	}
}
