/*
 * Reveals reward boxes one at a time. AddBox with Load false records an item and adds it to the
 * game result, and Init later builds one box per recorded item with Load true. Update opens the
 * next closed box only once every earlier opening animation has passed its halfway frame. It shows
 * the close button when no box is left waiting, and closing sets result state 4.
 */
package com.ralvevia.ElfDefense;

import java.util.Vector;

public class Popup_Reward_BoxOpen extends BasePopupInterface
{
	
	WidgetButton m_CloseButton;
	
	Vector<WidgetAni> m_NewBoxNode				= new Vector<WidgetAni>();
	Vector<WidgetAni> m_BoxNode 				= new Vector<WidgetAni>();
	Vector<WidgetAni> m_OpenBoxNode 			= new Vector<WidgetAni>();
	Vector<WidgetItem> m_ItemNode 				= new Vector<WidgetItem>();
	Vector<WidgetAni> m_backdropNode			= new Vector<WidgetAni>();
	
	Vector<Integer>	 m_ItemId					= new Vector<Integer>();
	Vector<Integer>	 m_ItemCount				= new Vector<Integer>();
	
	void Init()
	{
		for (int i = 0; i < m_ItemId.size(); i++) 
		{
			AddBox(m_ItemId.get(i), m_ItemCount.get(i), m_ItemId.size(), true);
		}
	}

	void Draw()
	{
	}

	void Update()
	{
		for (int i = 0; i < m_BoxNode.size(); i++) {
			// Only the first still-closed box is opened before returning, so boxes open one per
			// call in order. The sound plays only if that box's opening animation was not already
			// running.
			if(m_BoxNode.get(i).IsPlay() != false)
			{
				if(!m_OpenBoxNode.get(i).IsPlay())
					GameState.g_SpriteManager.PlayFx("sound_action_boxopen", false);
				
				m_BoxNode.get(i).Stop();
				m_OpenBoxNode.get(i).Play();
				m_OpenBoxNode.get(i).Update();

				m_ItemNode.get(i).SetVitalize(true);
				m_backdropNode.get(i).SetVitalize(true);
				return;
			}
			
			// Wait until the opening animation has passed its halfway point
			if(m_OpenBoxNode.get(i).IsPlay() != false)
			{	
				if(!(0.5f * m_OpenBoxNode.get(i).GetTotalAniFrame() < m_OpenBoxNode.get(i).GetAniFrame()))
				{
					return;
				}
			}
		}
		
		// This is reached only when no box is closed and every running opening animation is past
		// its half.
		m_CloseButton.SetVitalize(true);
	}
	
	
	
	void KeyUse(int iX,int iY)
	{
	}

	void KeyDown(int iX,int iY)
	{
	}

	void KeyUp(int iX,int iY)
	{
		if(m_CloseButton.GetPress() == 1 )
		{		
			Close();
			GameState.m_GameMain.SetResultState(4);
		}
	}


	void LoadData()
	{
		
	}
	
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_reward_box_open");
		m_CloseButton = (WidgetButton)m_WidgetNode.GetNode("CloseButton");
	}

	void ReleaseData()
	{
		
	}

	
	
	public void AddBox(int ItemId ,int Count, int Size, boolean Load)
	{
		if(Load != true)
		{
			GameState.m_GameMain.AddResultItem(ItemId, Count);
			m_ItemId.add(ItemId);
			m_ItemCount.add(Count);
		}
		else 
		{
			
			WidgetNode Node = new WidgetNode();
			Node.LoadFile("object_reward_box_open");
			m_WidgetNode.AddChild(Node);
			
			int width = 286;
			int height = 175;
			int Etc = 20;
			
			// Up to four boxes form one row centred on x 640, and the width shrinks by 20 for each
			// extra box. Size 3 gives width 246 and x positions 394, 640 and 886 at y 360.
			if(Size < 5)
			{
				width -= (Size - 1) * Etc;
				
				int X = (int) (640 - ((Size - 1) * width)/2f);
				int Y = 360;
				
				Node.SetX(X + ( m_NewBoxNode.size() * width ));
				Node.SetY(Y);	
			}
			else
			{
				// Five or more boxes use rows of Half = ceil(Size/2), and with an odd Size the
				// shorter second row gets its own width. For Size 5, the first row is at x 394,
				// 640 and 886 with y 272, and the second is at x 507 and 773 with y 447.
				int Half = Size / 2 + Size%2;
				int Exception = 0;
				if(m_NewBoxNode.size() >= Half)
					Exception = Size%2;
				
				width -= (Half - 1 - Exception) * Etc;
				
				int X = (int) (640 - ((Half - 1 - Exception) * width)/2f);
				int Y = (int) (360 - ((Size/5) * height)/2f);
				
				Node.SetX(X + (( m_NewBoxNode.size() % (Half)) * width ));
				Node.SetY(Y + (( m_NewBoxNode.size() / (Half)) * height ));
			}
			

			
			m_NewBoxNode.add((WidgetAni)Node.GetNode("NewBoxAni"));
			m_NewBoxNode.get(m_NewBoxNode.size() - 1).Play();
			m_BoxNode.add((WidgetAni)Node.GetNode("BoxAni"));
			m_OpenBoxNode.add((WidgetAni)Node.GetNode("OpenBoxAni"));
			m_ItemNode.add((WidgetItem)Node.GetNode("Item"));
			m_backdropNode.add((WidgetAni)Node.GetNode("backdrop"));
			
	
			m_ItemNode.get(m_ItemNode.size() - 1).SetItemId(ItemId);
			m_ItemNode.get(m_ItemNode.size() - 1).SetItemCount(Count);
		}
	}
	
	
}
