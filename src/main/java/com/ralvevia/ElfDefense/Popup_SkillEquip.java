/*
 * Lets the player place the skill given by SetSkillIndex into one of four slots picked from a
 * scroll. Update shows only the slots whose stored value is not -100. KeyUp either closes the
 * popup or writes the skill into the selected slot.
 */
package com.ralvevia.ElfDefense;

class Popup_SkillEquip extends BasePopupInterface
{
    static final int SIZE = 4;

    WidgetButton m_ButtonClose;
    WidgetScroll m_SlotScroll;
    WidgetAni[]  m_AniSlot = new WidgetAni[SIZE];
    
	int          m_SkillIndex;
	
    void LoadWidgetNode ()
    {
        m_WidgetNode.LoadFile("popup_skill_equip_widget");
        
        m_SlotScroll = (WidgetScroll)m_WidgetNode.GetNode("SlotScroll");
        
        m_AniSlot[0] = (WidgetAni)m_WidgetNode.GetNode("Slot1");
        m_AniSlot[1] = (WidgetAni)m_WidgetNode.GetNode("Slot2");
        m_AniSlot[2] = (WidgetAni)m_WidgetNode.GetNode("Slot3");
        m_AniSlot[3] = (WidgetAni)m_WidgetNode.GetNode("Slot4");
        
        m_ButtonClose = (WidgetButton)m_WidgetNode.GetNode("Close");
    }
	
	void Draw()
	{
	}
	
	void Update()
	{
		for(int i = 0 ; i < SIZE ; i++)
		{
			// Slot i is stored at index i+1 of m_iSkillSlot, and a value of -100 hides that slot.
			if(TGame.g_GameTowerData.m_iSkillSlot[i + 1] != -100)
				m_AniSlot[i].SetVitalize(true);
			else
				m_AniSlot[i].SetVitalize(false);
		}
	}
	
	void KeyUp (int iX, int iY)
	{
		if ( m_ButtonClose.GetPress() == 1 )
        {
			Close();
        }
		else
		{
			int Index = m_SlotScroll.GetSelect();
			
			if(Index == -1)
				return;
			
			// Only a visible slot takes the skill, after which the popup closes; picking a hidden
			// slot keeps the popup open.
			if(TGame.g_GameTowerData.m_iSkillSlot[Index + 1] != -100)
			{
				TGame.g_GameTowerData.m_iSkillSlot[Index + 1] = m_SkillIndex;					
				
				GameState.g_SpriteManager.PlayFx("sound_ui_slot", false);
				
				Close();
			}
		}
	}
	
	
    void SetSkillIndex(int Index)
    {
    	m_SkillIndex  = Index;
    }

}
