/*
 * Shows a 28-slot attendance reward grid. Init reads each day's reward item id and count from a
 * data file, and LoadWidgetNode builds one widget tree per day and adds them to a scroll. Update
 * then restyles every slot on each call, using the attendance count and today's point that a
 * caller sets through SetAttendCount and SetAttendPoint. Both values must be set before
 * LoadWidgetNode, because that is the only place today's gain animation is started.
 */
package com.ralvevia.ElfDefense;

import engine.app.TSystem;

public class Popup_Attend extends BasePopupInterface
{
	/**
	 * Number of day slots; every per-day array is indexed by day 0 to 27.
	 */
	final static int						SIZE = 28;
	WidgetNode[]							m_NodeObjectList = new WidgetNode[SIZE];
	WidgetAni[]								m_AniObjectBarList = new WidgetAni[SIZE];
	WidgetAni[]								m_AniObjectPointList = new WidgetAni[SIZE];
	WidgetAni[]								m_AniObjectUnknowabilityList = new WidgetAni[SIZE];
	WidgetAni[]								m_AniGainList = new WidgetAni[SIZE];
	WidgetAni[]								m_AniRecvStateList = new WidgetAni[SIZE];
	WidgetItem[]							m_ItemObjectList = new WidgetItem[SIZE];
	WidgetText[]							m_TextPointList = new WidgetText[SIZE];
	WidgetText[]							m_TextCleartList = new WidgetText[SIZE];
	WidgetText[]							m_TextWeekList = new WidgetText[SIZE];
	WidgetButton							m_ButtonClose;
	WidgetAni								m_AniAttendNum;
	WidgetText								m_TextTitle;
	WidgetText								m_TextPointName;
	WidgetText								m_TextPointNum;
	WidgetScroll							m_Scroll;

	/**
	 * Days attended so far, so today's index is this minus one; 0 means no day yet.
	 */
	int										m_AttendCount	= 0;
	/**
	 * A nonzero value marks today's reward as just received and is shown as text in today's slot.
	 */
	int										m_AttendPoint;
	
	/**
	 * Filled by LoadDS; any slot it does not reach keeps id 0 and count 0.
	 */
	int[] m_ItemID = new int[SIZE];
	int[] m_ItemCount = new int[SIZE];
	
	@Override
	void Init()
	{
		LoadDS();
	}
	
	void LoadDS()
	{
		// Any exception thrown while reading is swallowed, so records read before it stay set and
		// later ones stay zero.
		try
		{
			int iCount = 0;
			int iSize = 0;
			int idx = 0;

			byte[] ReadBuffer = null;

			ReadBuffer = Define.FileRead("attendance.ds");

			if (ReadBuffer != null)
			{
				idx = 0;
				// The first 4-byte header field is skipped unread.
				idx += 4;

				iSize = TSystem.ByteToInt(ReadBuffer, idx);
				idx += 4;

				iCount = TSystem.ByteToInt(ReadBuffer, idx);
				idx += 4;

				// The whole file is ignored unless it has at most 28 records of exactly 20 bytes
				// each.
				if (iCount > SIZE || iSize != 20)
				{
					return;
				}

				for (int i = 0; i < iCount && i < SIZE; i++)
				{
					// Record i starts after the 12-byte header. For i = 2 it starts at 52, the id
					// is read at 56 and the count at 60; the record's first 4 and last 8 bytes are
					// unused.
					idx = 12 + (iSize * i);
					idx += 4;

					m_ItemID[i] = TSystem.ByteToInt(ReadBuffer, idx);
					idx += 4;
					
					m_ItemCount[i] = TSystem.ByteToInt(ReadBuffer, idx);
					idx += 4;
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	@Override
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_attend_widget");
		m_ButtonClose = (WidgetButton) m_WidgetNode.GetNode("Close");
		m_AniAttendNum = (WidgetAni) m_WidgetNode.GetNode("AttendNum");
		m_TextTitle = (WidgetText) m_WidgetNode.GetNode("Title");
		m_TextPointName = (WidgetText) m_WidgetNode.GetNode("PointName");
		m_TextPointNum = (WidgetText) m_WidgetNode.GetNode("PointNum");
		m_Scroll = (WidgetScroll) m_WidgetNode.GetNode("Scroll");

		m_NodeList.ensureCapacity(SIZE);

		for (int i = 0; i < SIZE; i++)
		{
			WidgetNode Node = new WidgetNode();
			// Each day gets its own copy of the same slot layout, so widgets are not shared
			// between days.
			Node.LoadFile("object_attend_widget");
			m_NodeObjectList[i] = Node;
			m_AniObjectBarList[i] = (WidgetAni) Node.GetNode("AniBar");
			m_AniObjectPointList[i] = (WidgetAni) Node.GetNode("AniPoint");
			m_AniObjectUnknowabilityList[i] = (WidgetAni) Node.GetNode("AniUnknowability");
			m_ItemObjectList[i] = (WidgetItem) Node.GetNode("Item");
			m_AniGainList[i] = (WidgetAni) Node.GetNode("AniGain");
			m_TextPointList[i] = (WidgetText) Node.GetNode("TextPoint");
			m_TextCleartList[i] = (WidgetText) Node.GetNode("TextClear");
			m_TextWeekList[i] = (WidgetText) Node.GetNode("TextWeek");
			m_AniRecvStateList[i] = (WidgetAni) Node.GetNode("AniRecvState");

			ErrorCheck(m_AniObjectBarList[i]);
			ErrorCheck(m_AniObjectPointList[i]);
			ErrorCheck(m_AniObjectUnknowabilityList[i]);
			ErrorCheck(m_ItemObjectList[i]);
			ErrorCheck(m_AniGainList[i]);
			ErrorCheck(m_TextPointList[i]);
			ErrorCheck(m_TextCleartList[i]);
			ErrorCheck(m_TextWeekList[i]);
			ErrorCheck(m_AniRecvStateList[i]);

			// Slots are added to the scroll in day order.
			m_Scroll.AddChild(Node);
		}

		ErrorCheck(m_ButtonClose);
		ErrorCheck(m_TextTitle);
		ErrorCheck(m_TextPointName);
		ErrorCheck(m_Scroll);
		ErrorCheck(m_AniAttendNum);

		// The index check avoids using index -1 when nothing has been attended.
		if (GetDay() >= 0 && m_AttendPoint != 0)
		{
			m_AniGainList[GetDay()].Play();
		}

	}

	@Override
	void Update()
	{
		m_TextTitle.SetText(Define.g_TextData[1277]);

		int iToday = GetDay();
		// Shows how many slots are still empty; for example, 5 attended days gives 28 - 5 = 23.
		m_AniAttendNum.SetFrame(GetAttendNum());

		// With a count of 5, today is 4. Slots 5 to 27 show as unknown, slot 4 shows today's point
		// if it is nonzero and otherwise counts as received, and slots 0 to 3 show as received.
		for (int i = 0; i < SIZE; i++)
		{
			m_TextPointList[i].SetText("");
			m_TextCleartList[i].SetText("");
			// These overlays are reset first so each branch only sets the parts it shows.
			m_AniObjectUnknowabilityList[i].SetFrame(-1);
			m_AniObjectPointList[i].SetFrame(-1);

			if (iToday < i) // 오늘 날짜보다 크다 - 알수 없는 목록
			{
				m_AniObjectBarList[i].SetFrame(2);
				m_AniObjectPointList[i].SetFrame(1);
				m_AniObjectUnknowabilityList[i].SetFrame(0);
				m_AniRecvStateList[i].SetFrame(-1);
			}
			else if (iToday == i && m_AttendPoint != 0) // 오늘 날짜이면서 출석한 날 - 현재 보상 받은 목록
			{
				m_AniObjectBarList[i].SetFrame(1);
				m_AniObjectPointList[i].SetFrame(0);
				m_TextPointList[i].SetText(m_AttendPoint);
				// The received icon stays hidden while the gain animation plays and appears once
				// it stops.
				if(m_AniGainList[GetDay()].IsPlay()==true)
				{
					m_AniRecvStateList[i].SetFrame(-1);
				}
				else
				{
					m_AniRecvStateList[i].SetFrame(0);
				}
			}
			else if (GetRecvState(i)) // 출석하고, Recv 한날 - 이미 보상 받은 목록
			{
				m_AniObjectBarList[i].SetFrame(0);
				m_TextCleartList[i].SetText(Define.g_TextData[121]);
				m_AniRecvStateList[i].SetFrame(1);
			}
			else
			{ // 그 외 - 알수 없는 목록
				m_AniObjectBarList[i].SetFrame(2);
				m_AniObjectPointList[i].SetFrame(1);
				m_AniObjectUnknowabilityList[i].SetFrame(0);
				m_AniRecvStateList[i].SetFrame(-1);
			}
			
			// The item is set on every slot, whatever state that slot is in.
			m_ItemObjectList[i].SetItemId(GetItemID(i));
			m_ItemObjectList[i].SetItemCount(GetItemCount(i));
			
			// Day labels are 1-based.
			m_TextWeekList[i].SetText(i + 1);
		}
		
		m_TextPointName.SetText(Define.g_TextData[749]);
		m_TextPointNum.SetText(TGame.g_GameData.m_sGiftBoxPoint);
	}

	@Override
	void Draw()
	{
		m_NodeObjectList[SIZE -1].Draw(191, 341, 1.0f);
	}

	@Override
	void KeyUp(int iX, int iY)
	{
		// The popup closes only when the close button reports a press value of 1 on key release.
		if (m_ButtonClose.GetPress() == 1)
		{
			Close();
		}
	}

	/**
	 * Returns a zero-based index, and -1 when the count is 0.
	 */
	int GetDay()
	{
		return m_AttendCount - 1;
	}

	int GetAttendCount() // 출석한 날짜 Day (TakeAttendIndex)
	{
		return m_AttendCount;
	}

	int GetAttendNum() // 채워야 하는 빈 창 갯수 (28 - TakeAttendIndex)
	{
		return SIZE - m_AttendCount;
	}

	boolean GetRecvState(int i) // 그 날짜에 해당하는 보상을 받았는가?
	{
		// True for every day before the count, today included.
		return i < m_AttendCount ? true : false;
	}

	int GetItemID(int i) // 그 날짜에 해당하는 보상 index
	{
		return m_ItemID[i];
	}

	int GetItemCount(int i) // 그 날짜에 해당하는 보상 갯수
	{
		return m_ItemCount[i];
	}

	public void SetAttendCount(int Count)
	{
		m_AttendCount = Count;
	}

	public void SetAttendPoint(int Point)
	{
		m_AttendPoint = Point;
	}
}
