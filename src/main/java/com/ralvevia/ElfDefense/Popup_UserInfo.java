/*
 * Shows one PVP player's profile from the TGame.g_PVPFightList entry whose index is given to the
 * constructor. LoadWidgetNode binds the close button, nine item slots and five texts. Update
 * rewrites all of them from that entry: slot items, nickname, ranking, points, win/loss record and
 * total plays. KeyUp only handles the close button.
 */
package com.ralvevia.ElfDefense;

class Popup_UserInfo extends BasePopupInterface
{
	WidgetButton	m_ButtonClose;
	
	/**
	 * Bound in order to the nodes slot1 to slot9.
	 */
	WidgetItem[]	m_ItemSlot = new WidgetItem[9];
	
	WidgetText		m_TextName;
	WidgetText		m_TextRank;
	WidgetText		m_TextPoint;
	WidgetText		m_TextRecord;
	WidgetText		m_TextTotalPlay;
	
	int				m_FriendIndex;
	
	
	public Popup_UserInfo(int Index)
	{
		SetFriendIndex(Index);
	}
	
	void	LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_user_info_widget");
	
		m_ButtonClose	= (WidgetButton)m_WidgetNode.GetNode("Close");

		ErrorCheck(m_ButtonClose);
		
		for(int Index = 0; Index < 9; Index++)
		{
			String	Text = String.format("slot%d", Index + 1);
			m_ItemSlot[Index]	= (WidgetItem)m_WidgetNode.GetNode(Text);
			
			ErrorCheck(m_ItemSlot[Index]);
		}
		
		m_TextName	= (WidgetText)m_WidgetNode.GetNode("Name");
		m_TextRank	= (WidgetText)m_WidgetNode.GetNode("Rank");
		m_TextPoint	= (WidgetText)m_WidgetNode.GetNode("Point");
		m_TextRecord	= (WidgetText)m_WidgetNode.GetNode("Record");
		m_TextTotalPlay	= (WidgetText)m_WidgetNode.GetNode("TotalPlay");
		
		ErrorCheck(m_TextName);
		ErrorCheck(m_TextRank);
		ErrorCheck(m_TextPoint);
		ErrorCheck(m_TextRecord);
		ErrorCheck(m_TextTotalPlay);
	}

	void	Draw()
	{
	}
	
	void	Update()
	{
		for(int Index = 0; Index < 9; Index++)
		{
			// A slot id above 0 is shown with count 1. Zero or a negative id empties the slot
			// widget.
			if(TGame.g_PVPFightList[m_FriendIndex].m_acPVPSlot[Index] > 0)
			{
				m_ItemSlot[Index].SetItemId((int)TGame.g_PVPFightList[m_FriendIndex].m_acPVPSlot[Index]);
				m_ItemSlot[Index].SetItemCount(1);
			}
			else
			{
				m_ItemSlot[Index].SetItemId(0);
				m_ItemSlot[Index].SetItemCount(0);
			}
		}
	
		m_TextName.SetText(TGame.g_PVPFightList[m_FriendIndex].m_strNickName);
		
		// A ranking of 0 is shown as "NONE" rather than formatted.
		if(TGame.g_PVPFightList[m_FriendIndex].m_iPVPRanking != 0)
		{
			String Text = String.format(Define.g_TextData[768], TGame.g_PVPFightList[m_FriendIndex].m_iPVPRanking);
			m_TextRank.SetText(Text);
		}
		else
			m_TextRank.SetText("NONE");
		
		m_TextPoint.SetText(TGame.g_PVPFightList[m_FriendIndex].m_iPVPPoint);
		// The record reads wins/losses, with losses taken as plays minus wins: 12 plays and 7 wins
		// gives "7/5".
		String Text = String.format("%d/%d", TGame.g_PVPFightList[m_FriendIndex].m_iPVPWinCount, TGame.g_PVPFightList[m_FriendIndex].m_iPVPPlayCount - TGame.g_PVPFightList[m_FriendIndex].m_iPVPWinCount);
		m_TextRecord.SetText(Text);

		m_TextTotalPlay.SetText(TGame.g_PVPFightList[m_FriendIndex].m_iPVPPlayCount);
	}
	
	void	KeyUp(int iX, int iY)
	{
		if(m_ButtonClose.GetPress() == 1)
			Close();
	}
	
	void	SetFriendIndex(int Index)
	{
		m_FriendIndex = Index;
	}
}
