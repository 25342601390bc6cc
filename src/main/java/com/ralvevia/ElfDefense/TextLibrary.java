/*
 * Caches each distinct string drawn on screen and renders it through a TString font texture, where
 * a string's position in m_TextList is its slot in the texture. DrawString queues strings already
 * in the list and registers new ones, which flags a rebuild. StringInit then rebuilds the font,
 * drops strings not drawn since its previous call and resets the use counts.
 */
package com.ralvevia.ElfDefense;

import engine.app.TString;

import java.util.Vector;

public class TextLibrary 
{
	int m_FontSize;
	
	TString			m_TString;
	
	Vector<String>	m_TextList;
	/**
	 * Parallel to m_TextList: entry i counts how often string i was drawn since the last
	 * StringInit.
	 */
	Vector<UseNum>	m_UseState;
	
	/**
	 * False while m_TextList holds strings not yet baked into the font texture.
	 */
	boolean			m_StringInitState;
	
	TextLibrary()
	{
		m_TString		= new TString();
		m_TextList		= new Vector<String>();
		m_UseState		= new Vector<UseNum>();
		
		m_StringInitState = true;
		
		// Language 0 or 1, 3 and 2 each pick a font file; any other value calls no Init.
		if (TowerDefence.me.g_GameLanguage == 0 || TowerDefence.me.g_GameLanguage == 1)
			m_TString.Init("GODOM.ttf");
		else if(TowerDefence.me.g_GameLanguage == 3)
			m_TString.Init("DFHuaZongW5-B5.TTC");
		else if(TowerDefence.me.g_GameLanguage == 2)
			m_TString.Init("rounded-mplus-1c-medium.ttf");
		m_TextList.ensureCapacity(100);
	}
	
	/**
	 * Adds a per-type base to the shop index: type 4 with shop index 2 gives 327, type 0 uses
	 * ItemID-1 instead, and unlisted types return 0.
	 */
	public static int GetItemNameIndex(int ItemID)
	{
		int Index = 0;
		
		switch(Define.g_ItemType.m_Type[ItemID])
		{
		case 0	: Index = (318 + (ItemID-1));					break;
		case 4	: Index = (325 + GetShopIndex(ItemID));			break;
		case 5	: Index = (328 + GetShopIndex(ItemID));			break;
		case 7	: Index = (340 + GetShopIndex(ItemID));			break;
		case 8	: Index = (346 + GetShopIndex(ItemID));			break;
		case 9	: Index = (336 + GetShopIndex(ItemID));			break;
		case 6	: Index = (356 + Define.GetTowerType(GetShopIndex(ItemID)));	break;
		case 2	: Index = (484 + GetShopIndex(ItemID));				break;
		}
		return Index;
	}
	
	/**
	 * Takes the item index modulo a divisor chosen by its type, e.g. 203 with divisor 100 gives 3.
	 */
	static int GetShopIndex(int ItemIndex)
	{
		return (ItemIndex % Define.g_ItemIndex[Define.g_ItemType.m_Type[ItemIndex]]);
	}
	
	void DrawString(int Number, float pX, float pY, long pColor, float pZoom, float pDegree, int pOption)
	{
		String NumberText = String.format("%d", Number);
		DrawString(NumberText, pX, pY, pColor, pZoom, pDegree, pOption);
	}
	
	void DrawString(String Text, float pX, float pY, long pColor, float pZoom, float pDegree, int pOption)
	{
		// Text is drawn 3 units lower than asked; the long colour is cast to int, keeping its low
		// 32 bits.
		pY  = pY+3;
		int Index;
		
		if(Text.length() > 0)
		{
			// A new string is only registered here and drawn once the font texture is rebuilt
			if((Index = GetFindIndex(Text)) == -1)
			{
				m_TextList.add(Text);
				m_UseState.add(new UseNum(1));
				m_StringInitState = false;
			}
			else
			{
				m_UseState.get(Index).m_UseStae++;
				m_TString.PutReg(pX, pY, (int)pColor, pZoom, pZoom, pDegree, pOption, Index);
			}
		}
	}
	
	
	
	void SetFontSize(int Size)
	{
		m_FontSize = Size;
	}
	
	void StringRelease()
	{
		m_TString.Release();
		m_StringInitState = true;
		m_TextList.clear();
		m_UseState.clear();
	}
	
	void StringInit()
	{
		int Count = 0;
		
		if(m_StringInitState == false)
		{
			m_StringInitState = true;
			m_TString.Release();
			
			if (TowerDefence.me.g_GameLanguage == 0 || TowerDefence.me.g_GameLanguage == 1)
				m_TString.Init("GODOM.ttf");
			else if(TowerDefence.me.g_GameLanguage == 3)
				m_TString.Init("DFHuaZongW5-B5.TTC");
			else if(TowerDefence.me.g_GameLanguage == 2)
				m_TString.Init("rounded-mplus-1c-medium.ttf");
			
			// Keep strings used since the last rebuild, drop the rest
			for(int i=0; i<m_TextList.size();)
			{
				// Count always equals i here, so removing at Count drops entry i and the next
				// string slides into i; counts 2,0,1 for A,B,C leave A at slot 0 and C at slot 1.
				if(m_UseState.get(i).m_UseStae > 0)
				{
					m_TString.AddString(Count, m_TextList.get(i));
					Count ++;
					i++;		
				}
				else
				{
					m_UseState.remove(Count);
					m_TextList.remove(Count);
				}
			}
			m_TString.RegString(Count=0, m_FontSize, 7);
		}
		// Counts restart at zero on every call, so a string survives the next rebuild only if
		// drawn in between; new strings start at 1 and so survive their first rebuild.
		for(int i=0;i<m_UseState.size();i++)
			m_UseState.get(i).m_UseStae = 0;
	}
	
	int GetStringWidth(String Text)
	{
		int Index;
		int Width;
		
		// Returns 0 for text never drawn or already dropped.
		if((Index = GetFindIndex(Text)) == -1)
			Width = 0;
		else
			Width = m_TString.GetFrameWidth(Index);
		
		return Width;
	}
	
	int GetStringHeight(String Text)
	{
		int Index;
		int Height;
		
		if((Index = GetFindIndex(Text)) == -1)
			Height = 0;
		else
			Height = m_TString.GetFrameHeight(Index);
		
		return Height;
	}

	
	int GetFindIndex(String Text)
	{
		int Index;

		for(int i=0; i<m_TextList.size(); i++)
		{
			if(m_TextList.get(i).equals(Text))
			{
				return i;
			}
		}
		Index = -1;
		return Index;
	}
	
	
	class UseNum
	{
		int	m_UseStae;
		
		UseNum()
		{
			
		}
		UseNum(int Value)
		{
			m_UseStae = Value;
		}
	}
	class DrawInfo
	{
		int		m_X;
		int		m_Y;
		long	m_Color;
		float	m_Zoom;
		float	m_Degree;
		int		m_Align;
		String	m_Text;
		
		DrawInfo()
		{
		
		}
		
		DrawInfo(int x,int y,long color,float zoom,float degree,int align, String Text)
		{
			m_X			=x;
			m_Y			=y;
			m_Color		=color;
			m_Zoom		=zoom;
			m_Degree	=degree;
			m_Align		=align;
			m_Text		=Text;
		}
	}

	/**
	 * Linear search of the first 1437 names; a missing name returns 0, the same as a match at
	 * index 0.
	 */
	public static int GetTextIndex(String	Name)
	{
		int i = 0;
		
		for(i=0;i<1437;i++)
		{
			if(Define.g_NameData[i].equals(Name))
				return i;
		}
		return 0;
	}
	
	String format(String Format, int Value1)
	{ 
		return String.format(Format, Value1);
	}

}
