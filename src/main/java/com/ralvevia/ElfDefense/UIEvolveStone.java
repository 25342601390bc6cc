/*
 * Screen listing three evolve stones, one repeated widget node per stone inside a scroll area.
 * LoadWidgetNode builds the nodes and caches their widgets, so it must run before Update and Draw.
 * Update refreshes each node's frame, action and texts from m_StoneNum and the text table, and
 * Draw places node i at scroll slot i. Counts come in through SetEvolveItemNum.
 */
package com.ralvevia.ElfDefense;

public class UIEvolveStone extends BaseInterface
{
	/**
	 * SIZE is static, so it is already 3 when this instance array is created even though it is
	 * declared below.
	 */
	int	m_StoneNum[] = new int[SIZE];
	static int SIZE = 3;
	
	WidgetScroll 	m_Scroll;
	
	WidgetAni[]		m_AniObjectBackgroundList = new WidgetAni[SIZE];
	WidgetAni[]		m_AniObjectStoneList = new WidgetAni[SIZE];
	WidgetText[]	m_AniObjectTipList = new WidgetText[SIZE];
	WidgetText[]	m_AniObjectNumList = new WidgetText[SIZE];
	WidgetText[]	m_AniObjectInfoList = new WidgetText[SIZE];
	WidgetText[]	m_AniObjectNameList = new WidgetText[SIZE];
	
	
	@Override
	void Init() 
	{
		
	}

	@Override
	void Update() 
	{
		for(int i=0;i<SIZE;i++)
		{
			m_AniObjectBackgroundList[i].SetFrame(i);		
			// Each stone uses animation action i+3 while its background uses frame i; its texts
			// come from consecutive table entries.
			m_AniObjectStoneList[i].SetAction(i+3);		
			m_AniObjectTipList[i].SetText(Define.g_TextData[780 + i]);
			// Entry 122 is a format string filled with the stone count.
			String	Text = String.format( Define.g_TextData[122], m_StoneNum[i]);
			m_AniObjectNumList[i].SetText(Text);
			
			m_AniObjectInfoList[i].SetText(Define.g_TextData[777 + i]);
			m_AniObjectNameList[i].SetText(Define.g_TextData[774 + i]);
		}
	}

	@Override
	void Draw() 
	{	
		for(int i=0;i<SIZE;i++)
		{
			int	X = m_Scroll.GetObjectPosX(i);
			int Y = m_Scroll.GetObjectPosY(i);
			
			m_NodeList.get(i).Draw(X, Y, 1.0f);
		}
	}

	@Override
	void KeyUp(int iX, int iY) 
	{
		
	}

	@Override
	void KeyUse(int iX, int iY) 
	{
		
	}

	@Override
	void KeyDown(int iX, int iY) 
	{
		
	}

	@Override
	void LoadData() 
	{
		
	}

	@Override
	void LoadWidgetNode() 
	{
		m_WidgetNode.LoadFile("ui_evolve_stone_widget");
		m_Scroll = (WidgetScroll)m_WidgetNode.GetNode("Scroll");
		ErrorCheck(m_Scroll);
		
		m_NodeList.ensureCapacity(SIZE);
		for(int i=0;i<SIZE;i++)
		{
			m_NodeList.add(new WidgetNode());
			m_NodeList.get(i).LoadFile("object_evolve_stone_widget");

			m_AniObjectBackgroundList[i] =  (WidgetAni)m_NodeList.get(i).GetNode("AniBackground");
			m_AniObjectStoneList[i] = (WidgetAni)m_NodeList.get(i).GetNode("AniStone");
			m_AniObjectTipList[i] = (WidgetText)m_NodeList.get(i).GetNode("TextTip");
			m_AniObjectNumList[i] = (WidgetText)m_NodeList.get(i).GetNode("TextNum");
			m_AniObjectInfoList[i] = (WidgetText)m_NodeList.get(i).GetNode("TextInfo");
			m_AniObjectNameList[i] = (WidgetText)m_NodeList.get(i).GetNode("TextName");
			
			ErrorCheck(m_AniObjectBackgroundList[i]);
			ErrorCheck(m_AniObjectStoneList[i]);
			ErrorCheck(m_AniObjectTipList[i]);
			ErrorCheck(m_AniObjectNumList[i]);
			ErrorCheck(m_AniObjectInfoList[i]);
			ErrorCheck(m_AniObjectNameList[i]);
		}
	}

	protected void Restore() 
	{
		
	}

	@Override
	void ReleaseData() 
	{
		
	}
	
	int GetEvolveItemNum(int Index)
	{
		return m_StoneNum[Index];
	}
	
	/**
	 * Index must be 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
	 */
	public void SetEvolveItemNum(int Index, int Num)
	{
		m_StoneNum[Index] = Num;
	}
}
