/*
 * Tip popup drawn without the background fill, which closes on any key release.
 */
package com.ralvevia.ElfDefense;

//친구 선택 동작 설명
class Popup_Friend_Select_Tip extends BasePopupInterface
{
	@Override	
	void Init(){
		m_bDrawFillState = false;
	}
	
	@Override
	void LoadWidgetNode() {
		m_WidgetNode.LoadFile("popup_friend_select_tip_widget");
	}

	@Override
	void KeyUp(int iX, int iY) {
		Close();
	}
}
