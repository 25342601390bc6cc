/*
 * Tip popup that loads its layout, turns off fill drawing in Init and closes on any key release.
 */
package com.ralvevia.ElfDefense;

class Popup_Skill_Tip extends BasePopupInterface 
{
	public Popup_Skill_Tip()
	{
	}
	
	
	void Init()
	{
		
		m_bDrawFillState = false;
	}
	
	void	LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_skill_tip_widget");
	}
	
	void	KeyUp(int iX, int iY)
	{
		Close();
	}
}
