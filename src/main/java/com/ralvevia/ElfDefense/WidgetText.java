package com.ralvevia.ElfDefense;

import engine.app.TSystem;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * One string drawn at the node position in the node colour, anchored by m_Align. The text comes from
 * SetText, or from the "text" attribute until then.
 */
class WidgetText extends WidgetNode {

	WidgetText(){
		m_Text = "";
		m_FontSize = 20;
	}
	
	@Override
	protected void Load(Node XmlNode) {
		Node Attribute;
		NamedNodeMap AttributeList = XmlNode.getAttributes();
		
		Attribute = AttributeList.getNamedItem("text");
		if(Attribute != null){
			m_Text = Attribute.getNodeValue();
		}
		
		Attribute = AttributeList.getNamedItem("font_size");
		if(Attribute != null){
			m_FontSize = Integer.parseInt(Attribute.getNodeValue());
		}
		
		super.Load(XmlNode);
	}
	
	@Override
	void Draw(int X, int Y, float Scale) {
		// A name not yet received from the server can still be null.
		if(m_Text != null && m_Text.length() > 0){
			Lib.ExStringDraw(m_Text, m_X+X, m_Y+Y, TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha), m_Scale*Scale, 0, m_Align, m_FontSize);
		}
		super.Draw(X, Y, Scale);
	}
	
	void SetText(String Text){
		m_Text = Text;
	}
	
	void SetText(int Number){
		m_Text = String.format("%d", Number);
	}
	
	String m_Text;
	int m_FontSize;
}
