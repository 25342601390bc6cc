/*
 * Tip popup that loads its layout with m_bDrawFillState cleared and closes on any key release.
 */
package com.ralvevia.ElfDefense;

class Popup_Material_Select_Tip extends BasePopupInterface
{
	void Init()
	{
		m_bDrawFillState = false;
	}
	
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_material_select_tip_widget");
	}
	
	void KeyUp(int iX, int iY)
	{
		Close();
	}
}
