package com.ralvevia.ElfDefense;

import android.util.Log;

import java.util.Vector;

/**
 * Base of every widget screen and popup. GameState, SpriteManager and BasePopupInterface call the
 * lower-case drivers; subclasses override the capitalised hooks. The layout (read once, by
 * LoadWidgetNode) and LoadData come before Init, so Init can use the nodes they looked up.
 */
public abstract class BaseInterface
{
	WidgetNode			m_WidgetNode = new WidgetNode();			// layout root of the screen
	Vector<WidgetNode>	m_NodeList = new Vector<WidgetNode>();
	
	boolean				m_ErrorState = false;					// a looked-up node was missing
	boolean				m_CommonActionState = true;				// runs the common top UI (Game_CommonUI) with this screen
	boolean				m_TopDrawState = true;					// the top UI is drawn and takes touches
	boolean				m_bLoad;
	
	Button[]			m_ButtonPoint;							// presses are tested here by the key drivers
	int					m_ButtonSize = 0;
	
	public void init()
	{
		if(!m_WidgetNode.IsLoad())
		{
			LoadWidgetNode();
		}
		else
		{
			// Reloads what releaseData freed. An empty root is left alone, so that a LoadFile in
			// LoadData still loads the resources of what it reads.
			m_WidgetNode.LoadDate();
		}
		
		LoadData();
		Init();
	}
	
	public void update()
	{
		if(PopupErrorCheck())
			return;
		
		// The widgets go first: a popup that closes in Update must not have them reload.
		m_WidgetNode.Update();
		Update();
		
		if(m_CommonActionState)
			GameState.g_gameCommonUI.update();
	}
	
	public void draw()
	{
		m_WidgetNode.Draw();
		Draw();
		
		// the top UI with its announcer ticker and achievement banner, as Game_Start draws them
		if(m_CommonActionState && m_TopDrawState)
		{
			GameState.g_gameCommonUI.draw();
			GameState.g_gameCommonUI.drawAnnouncer();
			GameState.g_gameCommonUI.drawAchievement();
		}
	}
	
	public void keyDown(int x, int y)
	{
		for(int i=0; i<m_ButtonSize; i++)
		{
			Lib.ButtonCheck(m_ButtonPoint[i], x, y);
		}
		
		m_WidgetNode.KeyDown(x, y);
		KeyDown(x, y);
		
		if(m_CommonActionState && m_TopDrawState)
			GameState.g_gameCommonUI.keyDown(x, y);
	}
	
	public void keyUse(int x, int y)
	{
		// Only a button already pressed is tested again, so sliding onto another one presses nothing.
		for(int i=0; i<m_ButtonSize; i++)
		{
			if(m_ButtonPoint[i].m_Press == 1)
				Lib.ButtonCheck(m_ButtonPoint[i], x, y);
		}
		
		m_WidgetNode.KeyUse(x, y);
		KeyUse(x, y);
		
		if(m_CommonActionState && m_TopDrawState)
			GameState.g_gameCommonUI.keyUse(x, y);
	}
	
	public void keyUp(int x, int y)
	{
		// KeyUp reads the presses before the widgets clear them.
		KeyUp(x, y);
		m_WidgetNode.KeyUp(x, y);
		
		if(m_CommonActionState && m_TopDrawState)
			GameState.g_gameCommonUI.keyUp(x, y);
		
		for(int i=0; i<m_ButtonSize; i++)
		{
			m_ButtonPoint[i].m_Press = 0;
		}
	}
	
	public void releaseData()
	{
		ReleaseData();
		m_WidgetNode.ReleaseData();
	}
	
	void Init(){}
	void LoadWidgetNode(){}
	void LoadData(){}
	void Update(){}
	void Draw(){}
	void KeyDown(int iX, int iY){}
	void KeyUse(int iX, int iY){}
	void KeyUp(int iX, int iY){}
	void ReleaseData(){}
	
	/**
	 * True stops update(). Only popups act on the error state (BasePopupInterface closes them).
	 */
	boolean PopupErrorCheck()
	{
		return false;
	}
	
	void SetCommonActionState(boolean State)
	{
		m_CommonActionState = State;
	}
	
	/**
	 * Called right after GetNode. The log names the line of the failed check.
	 */
	void ErrorCheck(WidgetNode Node)
	{
		if(Node == null)
		{
			m_ErrorState = true;
			Log.d("XML", "Xml. missing node : " + new Throwable().getStackTrace()[1]);
		}
	}
	
	/**
	 * Checks the array itself: Popup_Reward passes one it is still filling.
	 */
	void ErrorCheck(WidgetNode[] NodeList)
	{
		if(NodeList == null)
		{
			m_ErrorState = true;
			Log.d("XML", "Xml. missing node list : " + new Throwable().getStackTrace()[1]);
		}
	}
}
