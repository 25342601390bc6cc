/*
 * Offers three closed boxes for the player to pick one. Pressing a box button sends the stage and
 * the box index over the network, and a later OpenPlay call with the chosen index reveals every
 * box's item. OpenPlay opens the chosen box at once and starts a frame counter that Update uses to
 * open the other boxes and then show the close button. Closing sets result state 4.
 */
package com.ralvevia.ElfDefense;

import engine.app.TClientNetwork;

import java.util.Vector;

public class Popup_RewardBoxSelect extends BasePopupInterface
{
	
	WidgetButton m_CloseButton;
	
	/**
	 * AddBox fills these vectors in step, so index i in each refers to the same box and to button
	 * i.
	 */
	Vector<WidgetAni> m_NewBoxNode				= new Vector<WidgetAni>();
	Vector<WidgetAni> m_BoxNode 				= new Vector<WidgetAni>();
	Vector<WidgetAni> m_OpenBoxNode 			= new Vector<WidgetAni>();
	Vector<WidgetItem> m_ItemNode 				= new Vector<WidgetItem>();
	Vector<WidgetAni> m_backdropNode			= new Vector<WidgetAni>();
	
	Vector<WidgetButton> m_ButtonList			= new Vector<WidgetButton>(); 
			
	Vector<Integer>	 m_ItemId					= new Vector<Integer>();
	Vector<Integer>	 m_ItemCount				= new Vector<Integer>();

	int 	m_BoxSize;
	int	 	m_Select;
	
	int     m_Frame;
	

	void Init()
	{
		m_Select	= -1;
		m_BoxSize	= 3;
		for (int i = 0; i < m_BoxSize; i++)
		{
			AddBox();
		}
		
	}
	

	void Update()
	{
		// After a pick, m_Frame counts Update calls from 0: at frame 10 the unchosen boxes open,
		// and after frame 30 the close button appears.
		if(m_Select != - 1)
		{	
			if(m_Frame == 10)
			{
				for (int i = 0; i < m_OpenBoxNode.size(); i++) {
					if(m_Select != i && m_OpenBoxNode.get(i).IsPlay() != true)
					{
						m_BoxNode.get(i).Stop();
						m_OpenBoxNode.get(i).Play();
						m_OpenBoxNode.get(i).Update();

						m_ItemNode.get(i).SetVitalize(true);
						m_backdropNode.get(i).SetVitalize(true);
					}
				}
			}
			
			if(m_Frame > 30)
			{
				m_CloseButton.SetVitalize(true);
			}
			
			m_Frame++;
		}
	}

	void KeyUp(int iX,int iY)
	{
		if(m_CloseButton.GetPress() == 1 )
		{
			Close();
			GameState.m_GameMain.SetResultState(4);
		}
			
		// Box buttons only send a request while no box is chosen; the first pressed button sends
		// its index and stops the scan.
		if(m_Select == -1)
		{
			for (int i = 0; i < m_ButtonList.size(); i++) {
				if(m_ButtonList.get(i).GetPress() == 1 )
				{
					TClientNetwork m_cClientNetwork = Define.m_cClientNetwork;
					TClientNetwork.SendTopOfTrialsItemBoxReq(TGame.g_GamePlayData.m_iStage, i);
					return;
				}
			}
		}
	}
	
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_reward_box_select");
		m_ButtonList.add((WidgetButton)m_WidgetNode.GetNode("BoxButton1"));
		m_ButtonList.add((WidgetButton)m_WidgetNode.GetNode("BoxButton2"));
		m_ButtonList.add((WidgetButton)m_WidgetNode.GetNode("BoxButton3"));
		m_CloseButton = (WidgetButton)m_WidgetNode.GetNode("CloseButton");
	}

	
	void AddBox()
	{
		WidgetNode Node = new WidgetNode();
		Node.LoadFile("object_reward_box_open");
		m_WidgetNode.AddChild(Node);
		
		// Boxes step 294 pixels from 346, so the three boxes sit at 346, 640 and 934.
		int X = m_NewBoxNode.size() * 294 + 346;
		int Y = 400;
		
		Node.SetX(X);
		Node.SetY(Y);
		
		m_NewBoxNode.add((WidgetAni)Node.GetNode("NewBoxAni"));
		m_NewBoxNode.get(m_NewBoxNode.size() - 1).Play();
		m_BoxNode.add((WidgetAni)Node.GetNode("BoxAni"));
		m_OpenBoxNode.add((WidgetAni)Node.GetNode("OpenBoxAni"));
		m_ItemNode.add((WidgetItem)Node.GetNode("Item"));
		m_backdropNode.add((WidgetAni)Node.GetNode("backdrop"));
	}
	
	public void AddValue(int itemId,int itemCount)
	{
		m_ItemId.add(itemId);
		m_ItemCount.add(itemCount);
	}
	
	/**
	 * AddValue must have been called at least once per box first, because box i takes its item
	 * from index i of m_ItemId and m_ItemCount.
	 */
	public void OpenPlay(int Select)
	{
		for (int i = 0; i < m_ItemNode.size(); i++) {
			m_ItemNode.get(i).SetItemId(m_ItemId.get(i));
			m_ItemNode.get(i).SetItemCount(m_ItemCount.get(i));
		}
		
		m_BoxNode.get(Select).Stop();
		m_OpenBoxNode.get(Select).Play();
		m_OpenBoxNode.get(Select).Update();
		m_ItemNode.get(Select).SetVitalize(true);
		m_backdropNode.get(Select).SetVitalize(true);
		
		m_Select = Select;
		m_Frame = 0;
	}
	
}
