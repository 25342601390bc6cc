/*
 * Displays a ten-row leaderboard popup that switches between the player's own rows and a paged top
 * list of up to 100 entries. Callers fill data through SetData and SetMyRankData. SetTopRank
 * copies the current ten-entry page of the top list into the display arrays m_Rank, m_Name and
 * m_Point, and Update pushes those arrays into the text widgets on each pass. KeyUp swaps between
 * the two views and turns pages; on close it resets the widgets to top-rank mode and clears all
 * stored data.
 */
package com.ralvevia.ElfDefense;

public class Popup_Rank extends BasePopupInterface {
	
	WidgetText m_TextTitle;
	WidgetButton m_ButtonClose;
	WidgetButton m_ButtonMyRank;
	WidgetButton m_ButtonTopRank;
	WidgetButton m_ButtonLeft;
	WidgetButton m_ButtonRight;
	WidgetText m_TextCurPage;
	
	WidgetText[] m_TextName = new WidgetText[SIZE];
	WidgetText[] m_TextPoint = new WidgetText[SIZE];
	WidgetText[] m_TextRank = new WidgetText[SIZE];
	
	/**
	 * Rows per page; the top list holds ten pages of this size, so its arrays have 100 slots.
	 */
	static final int SIZE = 10;
	/**
	 * Display buffers for the ten visible rows, refilled from either the top-list arrays or the
	 * my-rank arrays.
	 */
	int[] m_Rank = new int[SIZE];
	String[] m_Name = new String[SIZE];
	String[] m_Point = new String[SIZE];
	
	/**
	 * Full top list indexed 0 to 99, where entry i belongs to page i / 10 and row i % 10.
	 */
	int[] m_TopRank = new int[10 * SIZE];
	String[] m_TopName = new String[10 * SIZE];
	String[] m_TopPoint = new String[10 * SIZE];
	
	int[] m_MyRank = new int[SIZE];
	String[] m_MyName = new String[SIZE];
	String[] m_MyPoint = new String[SIZE];
	
	String m_Title;
	/**
	 * Zero-based page of the top list, shown to the user as page + 1 of 10.
	 */
	int m_PageIndex;
	
	Popup_Rank() {
		m_Title = new String();
		m_PageIndex = 0;

		for (int i = 0; i < SIZE; i++) {
			m_Name[i] = new String();
			m_Point[i] = new String();
		}
	}
	
	@Override
	void LoadWidgetNode() {
		m_WidgetNode.LoadFile("popup_rank_widget");
		
		m_TextTitle = (WidgetText) m_WidgetNode.GetNode("Title");
		m_ButtonClose = (WidgetButton) m_WidgetNode.GetNode("Close");
		m_ButtonMyRank = (WidgetButton) m_WidgetNode.GetNode("ButtonMyRank");
		m_ButtonTopRank = (WidgetButton) m_WidgetNode.GetNode("ButtonTopRank");
		m_ButtonLeft = (WidgetButton) m_WidgetNode.GetNode("ButtonLeft");
		m_ButtonRight = (WidgetButton) m_WidgetNode.GetNode("ButtonRight");
		m_TextCurPage = (WidgetText) m_WidgetNode.GetNode("TextCurPage");
		
		ErrorCheck(m_TextTitle);
		ErrorCheck(m_ButtonClose);
		ErrorCheck(m_ButtonMyRank);
		ErrorCheck(m_ButtonTopRank);
		ErrorCheck(m_ButtonLeft);
		ErrorCheck(m_ButtonRight);
		ErrorCheck(m_TextCurPage);
		
		for (int i = 0; i < SIZE; i++) {
			String Text = String.format("Name%d", i);
			m_TextName[i] = (WidgetText) m_WidgetNode.GetNode(Text);
			Text = String.format("Point%d", i);
			m_TextPoint[i] = (WidgetText) m_WidgetNode.GetNode(Text);
			Text = String.format("Rank%d", i);
			m_TextRank[i] = (WidgetText) m_WidgetNode.GetNode(Text);
			
			ErrorCheck(m_TextName[i]);
			ErrorCheck(m_TextPoint[i]);
			ErrorCheck(m_TextRank[i]);
		}
	}

	@Override
	void Draw() {
	}

	@Override
	void Update() {
		for (int i = 0; i < SIZE; i++) {
			// Rows with a negative rank are left untouched. Ranks 1 to 3 get white text and all
			// other ranks a second colour, and null names or points are shown as empty text.
			if (m_Rank[i] >= 0) {
				m_TextRank[i].SetText(m_Rank[i]);
				if (m_Rank[i] == 1 || m_Rank[i] == 2 || m_Rank[i] == 3)
					m_TextRank[i].SetRGBA(255, 255, 255, 255);
				else
					m_TextRank[i].SetRGBA(107, 97, 78, 255);
				
				if(m_Name[i] != null)
					m_TextName[i].SetText(m_Name[i]);
				else
					m_TextName[i].SetText("");
				if(m_Point[i] != null)
					m_TextPoint[i].SetText(m_Point[i]);
				else
					m_TextPoint[i].SetText("");
			}
		}
		
		m_TextTitle.SetText(m_Title);
		
		// The arrows are disabled at page 0 and page 9. This is what keeps m_PageIndex within the
		// ten pages SetTopRank can read, since it reads entries page * 10 to page * 10 + 9.
		if (m_PageIndex <= 0)
			m_ButtonLeft.SetDisable(true);
		else
			m_ButtonLeft.SetDisable(false);
		
		if (m_PageIndex >= SIZE - 1)
			m_ButtonRight.SetDisable(true);
		else
			m_ButtonRight.SetDisable(false);
		
		String Text = String.format("%d/10", m_PageIndex + 1);
		m_TextCurPage.SetText(Text);
	}

	@Override
	void KeyUp(int iX, int iY) {
		// The my-rank view hides the paging controls and copies the player's rows into the display
		// buffers. Returning here skips the page and close checks for this tap.
		if (m_ButtonMyRank.GetPress() == 1) {
			m_ButtonMyRank.SetVitalize(false);
			m_ButtonTopRank.SetVitalize(true);
			m_ButtonLeft.SetVitalize(false);
			m_ButtonRight.SetVitalize(false);
			m_TextCurPage.SetVitalize(false);
			
			for (int i = 0; i < SIZE; i++) {
				m_Rank[i] = m_MyRank[i];
				m_Name[i] = m_MyName[i];
				m_Point[i] = m_MyPoint[i];
			}
			
			return;
		} else if (m_ButtonTopRank.GetPress() == 1) {
			m_ButtonTopRank.SetVitalize(false);
			m_ButtonMyRank.SetVitalize(true);
			m_ButtonLeft.SetVitalize(true);
			m_ButtonRight.SetVitalize(true);
			m_TextCurPage.SetVitalize(true);
			
			SetTopRank();
		} else {
			if (m_ButtonLeft.GetPress() == 1) {
				m_PageIndex--;
				SetTopRank();
			}
			
			if (m_ButtonRight.GetPress() == 1) {
				m_PageIndex++;
				SetTopRank();
			}
			
			// Before closing, the controls are reset to top-rank mode and the page is reloaded, so
			// the popup reopens in that mode; then every stored and displayed entry is blanked.
			// m_PageIndex is not reset, so a reopened popup stays on the last page.
			if (m_ButtonClose.GetPress() == 1) {
				m_ButtonTopRank.SetVitalize(false);
				m_ButtonMyRank.SetVitalize(true);
				m_ButtonLeft.SetVitalize(true);
				m_ButtonRight.SetVitalize(true);
				m_TextCurPage.SetVitalize(true);
				SetTopRank();
				
				Close();
				for(int i = 0; i < 100 ; i++) {
					m_TopRank[i] = 0;
					m_TopName[i] = "";
					m_TopPoint[i] = "";
				}
				
				for (int i = 0; i < SIZE; i++) {
					m_MyRank[i] = 0;
					m_MyName[i] = "";
					m_MyPoint[i] = "";
				}
				
				for (int i = 0; i < SIZE; i++) {
					m_Rank[i] = 0;
					m_Name[i] = "";
					m_Point[i] = "";
					m_TextName[i].SetText("");
					m_TextPoint[i].SetText("");
					m_TextRank[i].SetText("");
				}
			}
		}
	}

	@Override
	void Init() {
	}
	
	void SetTitle(String Text) {
		m_Title = Text;
	}
	
	/**
	 * Stores one top-list entry at Index 0 to 99 and refreshes the visible page; for example,
	 * Index 23 lands on page 2, row 3.
	 */
	public void SetData(int Index, int Rank, String Name, String Point) {
		m_TopRank[Index] = Rank;
		m_TopName[Index] = Name;
		m_TopPoint[Index] = Point;
		SetTopRank();
	}
	
	/**
	 * Stores one of the player's own rows at Index 0 to 9. These rows are shown only after the
	 * my-rank button is pressed.
	 */
	public void SetMyRankData(int Index, int Rank, String Name, String Point) {
		m_MyRank[Index] = Rank;
		m_MyName[Index] = Name;
		m_MyPoint[Index] = Point;
	}
	
	/**
	 * Rank numbers come from the position, not from m_TopRank, so page 2 shows ranks 21 to 30
	 * taken from entries 20 to 29.
	 */
	void SetTopRank() {
		int Index = m_PageIndex * SIZE;

		for (int i = 0; i < SIZE; i++) {
			m_Rank[i] = Index + i + 1;
			m_Name[i] = m_TopName[Index + i];
			m_Point[i] = m_TopPoint[Index + i];
		}
	}
}
