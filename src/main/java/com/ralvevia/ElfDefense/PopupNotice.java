/*
 * Shows up to 20 notice titles, with the selected notice's body and up to five reward items, all
 * filled in from the network layer. Init asks for titles once. Each SetTitleText call appends a
 * row and, for row 0, asks for its content; picking another row in KeyUp asks for content not yet
 * received. SetInfoText matches a reply by title ID and stores its text, rewards and claim state,
 * which Draw reads to lay out the list, body, reward icons and reward button.
 */
package com.ralvevia.ElfDefense;

import engine.app.TDraw;

public class PopupNotice extends BasePopupInterface
{
	WidgetNode TitleObjectNode;
	WidgetScroll m_TitleScroll;						//공지사항 제목
	WidgetScroll m_NoticeInfoScroll;				//내용
	WidgetScroll	m_RewardScroll;					//보상 아이템
	WidgetButton m_RewardButton, m_CloseButton;
	WidgetText		m_RewardButtonText;
	WidgetText	m_TitleName;						//제목	
	
	WidgetAni m_ObjectNoneAni;
	WidgetText m_ObjectNoneText;
	
	WidgetAni m_ObjectSelectAni;
	WidgetText m_ObjectSelectText;

	WidgetAni			m_ItemBackdropAni;
	WidgetButton		m_LinkButton;
	
	/**
	 * Parallel arrays indexed by title row, each with 20 slots.
	 */
	String[]	m_TitleText;
	int[]		m_TitleId;
	boolean[]	m_NoticeInfoRecvState;
	String[]	m_NoticeInfoText;
	boolean[]	m_RewardRecvState;
		
	/**
	 * Five reward slots per row; an item ID of zero or less marks the end of the list.
	 */
	int[][]		m_RewardItemId;
	int[][]		m_RewardItemCount;
	
	WidgetItem	m_WidgetItem;
	
	/**
	 * Set as soon as the title request is sent, so Init asks only once per popup instance.
	 */
	boolean		m_TitleRecvState;
	int			m_TitleSize;
	int			m_SelectIndex;
	
	PopupNotice()
	{
		TitleObjectNode			= new WidgetNode();
		m_TitleScroll			= new WidgetScroll();
		m_NoticeInfoScroll		= new WidgetScroll();
		m_RewardScroll			= new WidgetScroll();
		m_RewardButton			= new WidgetButton();
		m_RewardButtonText		= new WidgetText();
		m_CloseButton			= new WidgetButton();
		m_TitleName				= new WidgetText();
		m_ObjectNoneAni			= new WidgetAni();
		m_ObjectNoneText		= new WidgetText();
		m_ObjectSelectAni		= new WidgetAni();
		m_ObjectSelectText		= new WidgetText();
		m_TitleText				= new String[20];
		m_TitleId				= new int[20];
		m_NoticeInfoRecvState	= new boolean[20];
		m_NoticeInfoText		= new String[20];
		m_RewardRecvState		= new boolean[20];
		m_RewardItemId			= new int[20][5];
		m_RewardItemCount		= new int[20][5];
		m_WidgetItem			= null;
		m_TitleRecvState		= false;
		m_TitleSize				= 0;
		m_SelectIndex			= 0;
		
		// Every text starts non-null so Draw can show and compare a row before its data arrives.
		for(int i=0;i<20;i++)
		{
			m_TitleText[i]			= new String();
			m_NoticeInfoText[i]		= new String();
		}
	}
	
	@Override
	void Init()
	{
		// 타이틀이 왔는지 체크
		if(!m_TitleRecvState)
		{
			m_TitleRecvState = true;
			Define.m_cClientNetwork.SendNoticeTitleReq();
		}
	}

	@Override
	void ReleaseData()
	{
		TitleObjectNode.ReleaseData();
	}

	@Override
	void LoadData()
	{
		m_WidgetNode.LoadFile("popup_notice_widget");
		
		TitleObjectNode.LoadFile("popup_notice_title_object_widget");
		
		m_TitleScroll			= (WidgetScroll)m_WidgetNode.GetNode("TitleScroll");
		m_NoticeInfoScroll		= (WidgetScroll)m_WidgetNode.GetNode("NoticeInfo");
		m_RewardScroll			= (WidgetScroll)m_WidgetNode.GetNode("RewardScroll");
		m_RewardButton			= (WidgetButton)m_WidgetNode.GetNode("RewardButton");
		m_CloseButton			= (WidgetButton)m_WidgetNode.GetNode("CloseButton");
		m_TitleName				= (WidgetText)m_WidgetNode.GetNode("TitleName");
		m_ObjectNoneAni			= (WidgetAni)TitleObjectNode.GetNode("ObjectNone");
		m_ObjectNoneText		= (WidgetText)m_ObjectNoneAni.GetNode("Text");
		m_ObjectSelectAni		= (WidgetAni)TitleObjectNode.GetNode("ObjectSelect");
		m_ObjectSelectText		= (WidgetText)m_ObjectSelectAni.GetNode("Text");
		
		WidgetText PopupName = (WidgetText)m_WidgetNode.GetNode("PopupName");
		PopupName.SetText(Define.g_TextData[1153]);
		
		m_RewardButtonText		= (WidgetText)m_WidgetNode.GetNode("RewardButtonText");
		m_RewardButtonText.SetText(Define.g_TextData[758]);
		
		m_ItemBackdropAni		= (WidgetAni)m_WidgetNode.GetNode("ItemBackdrop");
		m_LinkButton			= (WidgetButton)m_WidgetNode.GetNode("LinkButton");
		m_LinkButton.SetVitalize(false);
		
		m_WidgetItem			= new WidgetItem();
		m_WidgetItem.LoadDate();
		
	}

	protected void Restore()
	{
		
	}

	@Override
	void Draw()
	{
		// One title template is switched between its normal and selected look and redrawn at each
		// row's scroll position, clipped to the list area.
		TDraw.SetClipArea(31, 85, 437, 606);
		
		for (int i=0; i<m_TitleSize; ++i)
		{
			int X = m_TitleScroll.GetObjectPosX(i);
			int Y = m_TitleScroll.GetObjectPosY(i);
			
			if (m_SelectIndex ==  i)
			{
				m_ObjectNoneAni.SetVitalize(false);
				m_ObjectSelectAni.SetVitalize(true);
				
				m_ObjectSelectText.SetText(m_TitleText[i]);
			}
			else
			{
				m_ObjectNoneAni.SetVitalize(true);
				m_ObjectSelectAni.SetVitalize(false);
				
				m_ObjectNoneText.SetText(m_TitleText[i]);
			}
			
			TitleObjectNode.Draw(X, Y, 1.0f);
		}
		
		
		
		TDraw.ReleaseSetClipArea();
		m_TitleName.SetText(m_TitleText[m_SelectIndex]);
		
		TDraw.SetClipArea(618, 203, 559, 372);
		
		int X = m_NoticeInfoScroll.GetObjectPosX(0);
		int Y = m_NoticeInfoScroll.GetObjectPosY(0);
		// The returned height of the rendered body plus 50 becomes the scroll height, so the whole
		// text can be scrolled into view.
		int Height = Lib.ExStringColorDraw(m_NoticeInfoText[m_SelectIndex], X, Y, 1.0f,0, 0, 24);
	
		//스크롤 크기 변화
		m_NoticeInfoScroll.SetObjectHeight(Height+50);
		
		TDraw.ReleaseSetClipArea();
		
		// A title equal to this fixed string swaps the reward icons and reward button for the link
		// button.
		if (m_TitleText[m_SelectIndex].equals("예약TOP10! 사전예약!"))
		{
			m_ItemBackdropAni.SetVitalize(false);
			m_LinkButton.SetVitalize(true);
			m_RewardButton.SetVitalize(false);
		}
		else
		{
			m_ItemBackdropAni.SetVitalize(true);
			m_LinkButton.SetVitalize(false);
			m_RewardButton.SetVitalize(true);
		
			for (int i=0; i<5; ++i)
			{
				// Drawing stops at the first empty slot, so rewards must be packed from slot 0.
				if (m_RewardItemId[m_SelectIndex][i] <= 0){break;}
				
				X = m_RewardScroll.GetObjectPosX(i);
				Y = m_RewardScroll.GetObjectPosY(i);
				
				// One shared item widget draws every icon, so its ID and count are reset before
				// each draw.
				m_WidgetItem.SetItemId(m_RewardItemId[m_SelectIndex][i]);
				m_WidgetItem.SetItemCount(m_RewardItemCount[m_SelectIndex][i]);
				m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
				
				m_WidgetItem.Draw(X, Y, 1.0f);
			}
		}
		
		// With no first reward the button stays disabled; otherwise it is disabled and relabeled
		// once the row is claimed.
		if (m_RewardItemId[m_SelectIndex][0]<=0)
		{
			m_RewardButton.SetDisable(true);
			m_RewardButtonText.SetText(Define.g_TextData[758]);
		}
		else
		{
			m_RewardButton.SetDisable(m_RewardRecvState[m_SelectIndex]);
			if (m_RewardRecvState[m_SelectIndex] == true)
			{
				m_RewardButtonText.SetText(Define.g_TextData[1263]);
			}
			else
			{
				m_RewardButtonText.SetText(Define.g_TextData[758]);
			}
		}
		
	}

	@Override
	void Update()
	{
	}

	@Override
	void KeyUp(int iX, int iY)
	{
		if(m_CloseButton.GetPress() == 1)
		{
			Close();
		}
		
		if(m_RewardButton.GetPress() == 1 && (m_SelectIndex != -1))
		{
			Define.m_cClientNetwork.SendNoticeRewardReq(m_TitleId[m_SelectIndex]);
			// The row is marked claimed right away, before any reply, so the next Draw disables
			// the button.
			m_RewardRecvState[m_SelectIndex] = true;
		}
		
		// Only a selection from 0 to 19 switches rows and resets the body scroll.
		if (m_TitleScroll.GetSelect() >= 0 && m_TitleScroll.GetSelect() < 20)
		{
			m_SelectIndex = m_TitleScroll.GetSelect();
			m_NoticeInfoScroll.ScrollInit();
			
			// Content is requested only for rows whose text has not arrived yet.
			if(!m_NoticeInfoRecvState[m_SelectIndex])
			{
				Define.m_cClientNetwork.SendNoticeContentReq( m_TitleId[m_SelectIndex] );
			}
		}
		
		if (m_LinkButton.GetPress() == 1 )
		{
			Lib.WebView("http://click.adzcore.com/YOUR_CAMPAIGN_ID");
		}
		
	}

	// 이름 설정
	public void SetTitleText(int Index, String Text, int Id)
	{		
		// m_TitleSize counts calls, not distinct indexes, so rows are expected to be set once
		// each, in order 0, 1, 2 and so on, with indexes below 20.
		m_TitleText[Index] = Text;
		m_TitleId[Index] = Id;
		m_TitleSize += 1;
		m_NoticeInfoRecvState[Index] = false;
		m_TitleScroll.SetObjectNum(1, m_TitleSize, m_TitleSize);		
		
		// Row 0 is selected by default, so its content is fetched at once.
		if(Index == 0)
		{
			Define.m_cClientNetwork.SendNoticeContentReq(m_TitleId[Index]);			
		}
	}
	
	// 설명 설정
	public void SetInfoText(int Id, String Text, boolean RecvState, int ItemId[], int ItemCount[])
	{
		// Linear search by title ID; a reply whose ID matches no row is dropped.
		int Index = -1;
		for(int i=0; i<m_TitleSize; ++i)
		{
			if(m_TitleId[i] == Id)
			{
				Index = i;
				break;
			}
		}
	
		if(Index != -1)
		{
			m_NoticeInfoText[Index] = Text;
			m_RewardRecvState[Index] = RecvState;
			m_NoticeInfoRecvState[Index] = true;
			
			// ItemId and ItemCount must each hold at least five entries.
			for(int i=0;i<5;i++)
			{
				m_RewardItemId[Index][i] = ItemId[i];
				m_RewardItemCount[Index][i] = ItemCount[i];
			}
		}
	}
}
