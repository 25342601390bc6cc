package com.ralvevia.ElfDefense;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Draws the countdown m_D_Day at the node position, anchored by m_Align. Callers set and start
 * m_D_Day themselves.
 */
class WidgetTime extends WidgetNode {

	@Override
	protected void Load(Node XmlNode) {
		Node Attribute;
		NamedNodeMap AttributeList = XmlNode.getAttributes();
		
		Attribute = AttributeList.getNamedItem("hour_draw");
		if(Attribute != null){
			if(Attribute.getNodeValue().equals("true")){
				m_D_Day.SetHourDraw(true);
			} else {
				m_D_Day.SetHourDraw(false);
			}
		}
		
		super.Load(XmlNode);
	}
	
	@Override
	void Draw(int X, int Y, float Scale) {
		m_D_Day.Draw(m_X+X, m_Y+Y, m_Align);
		super.Draw(X, Y, Scale);
	}
	
	@Override
	void LoadDate() {
		m_D_Day.LoadData();
		super.LoadDate();
	}
	
	@Override
	void ReleaseData() {
		m_D_Day.ReleaseData();
		super.ReleaseData();
	}
	
	D_Day m_D_Day = new D_Day();
}
