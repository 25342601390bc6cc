package com.ralvevia.ElfDefense;

import engine.app.SArea;
import engine.app.TSprite;
import engine.app.TSystem;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * One frame of a sprite, anchored by m_Align. The width and height percents cut the frame from the
 * left and top, which makes a gauge of it.
 */
class WidgetSprite extends WidgetNode {

	WidgetSprite(){
		m_SprName = "";
		m_Frame = 0;
		m_DrawWidthPercent = 1.0f;
		m_DrawHeightPercent = 1.0f;
		m_LocalizingSprite = false;
	}
	
	@Override
	protected void Load(Node XmlNode) {
		Node Attribute;
		NamedNodeMap AttributeList = XmlNode.getAttributes();
		
		Attribute = AttributeList.getNamedItem("sprite");
		if(Attribute != null){
			m_SprName = Attribute.getNodeValue();
		}
		
		Attribute = AttributeList.getNamedItem("frame");
		if(Attribute != null){
			m_Frame = Integer.parseInt(Attribute.getNodeValue());
		}
		
		Attribute = AttributeList.getNamedItem("sprite_localizing");
		if(Attribute != null){
			if(Attribute.getNodeValue().equals("true")){
				m_LocalizingSprite = true;
			} else {
				m_LocalizingSprite = false;
			}
		}
		
		super.Load(XmlNode);
	}
	
	@Override
	void Draw(int X, int Y, float Scale) {
		if(m_TSprite != null){
			SArea Rect = m_TSprite.GetRectValue(m_Frame);
			
			// A frame that is not loaded has no rectangle or a zero width.
			if(Rect != null && Rect.Width > 0){
				m_Area.Left = 0;
				m_Area.Top = 0;
				m_Area.Width = (int)(Rect.Width * m_DrawWidthPercent);
				m_Area.Height = (int)(Rect.Height * m_DrawHeightPercent);
				
				m_TSprite.PutArea(m_X+X, m_Y+Y, m_Frame, m_Area, TSystem.RGBAToColor(m_Red, m_Green, m_Bule, m_Alpha), m_Scale*Scale, 0.0f, m_Align);
			}
		}
		super.Draw(X, Y, Scale);
	}
	
	@Override
	void LoadDate() {
		if(m_SprName.length() > 0){
			if(m_TSprite != null){
				GameState.g_SpriteManager.DeleteSprite(m_TSprite);
			}
			m_TSprite = GameState.g_SpriteManager.GetSprite(m_SprName, m_LocalizingSprite);
		}
		super.LoadDate();
	}
	
	@Override
	void ReleaseData() {
		DeleteImage();
		super.ReleaseData();
	}
	
	void DeleteImage(){
		// A sprite handed in by SetSprite(TSprite) belongs to the caller and is only dropped.
		if(m_SprName.length() > 0){
			GameState.g_SpriteManager.DeleteSprite(m_TSprite);
		}
		m_TSprite = null;
	}
	
	/**
	 * Loads at once, so a sprite that is only drawn (never updated) shows. With SetText(true) the
	 * name is a %s pattern filled with Define.g_TextLanguage.
	 */
	void SetSprite(String file){
		if( (file.equals(m_SprName) == false) || (m_TSprite == null) ){
			DeleteImage();
			m_SprName = file;
			m_TSprite = GameState.g_SpriteManager.GetSprite(m_SprName, m_LocalizingSprite);
		}
	}
	
	void SetSprite(TSprite Sprite){
		if(m_TSprite != Sprite){
			DeleteImage();
			m_TSprite = Sprite;
		}
		m_SprName = "";
	}
	
	void SetFrame(int Frame){
		m_Frame = Frame;
	}
	
	void SetDrawWidthPercent(float Percent){
		m_DrawWidthPercent = Percent;
	}
	
	void SetDrawHeightPercent(float Percent){
		m_DrawHeightPercent = Percent;
	}
	
	void SetText(boolean TextImage){
		m_LocalizingSprite = TextImage;
	}
	
	TSprite m_TSprite;
	SArea m_Area = new SArea();
	
	String m_SprName;
	int m_Frame;
	float m_DrawWidthPercent;
	float m_DrawHeightPercent;
	boolean m_LocalizingSprite;
}
