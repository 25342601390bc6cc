/*
 * Shows a popup with a received gift point count, which is set through SetPoint, redrawn on each
 * Update, and closed by either the OK or the close button.
 */
package com.ralvevia.ElfDefense;

class Popup_RecvGiftPoint extends BasePopupInterface {
	WidgetText m_PointNumText;
	WidgetButton m_OkButton;
	WidgetButton m_CloseButton;
	
	int m_Point;
	
	@Override
	void LoadWidgetNode() {
		m_WidgetNode.LoadFile("popup_recv_gift_point_widget");
		
		m_PointNumText = (WidgetText)m_WidgetNode.GetNode("PointNumText");
		m_OkButton = (WidgetButton)m_WidgetNode.GetNode("OkButton");
		m_CloseButton = (WidgetButton)m_WidgetNode.GetNode("CloseButton");
	}
	
	@Override
	void Update() {
		m_PointNumText.SetText(m_Point);
	}
	
	@Override
	void KeyUp(int iX, int iY) {
		if(m_CloseButton.GetPress() == 1 ||
				m_OkButton.GetPress() == 1) {
			Close();
		}
	}
	
	void SetPoint(int Point) {
		m_Point = Point;
	}
}
