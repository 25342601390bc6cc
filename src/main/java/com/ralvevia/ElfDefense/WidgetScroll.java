/*
 * Lays out a widget's children as scrollable items, placing each at a position from a ScrollUI
 * helper instead of its own offset. Load first runs the base loader, so the children exist. It
 * then reads field, clipping, object size, grid count and boundary attributes, hands them to
 * ScrollUI and calls Init. Input, Update and Draw each call ScrollUI first, then visit children by
 * index up to the smaller of the child count and ScrollUI's object count. Child i is placed at
 * ScrollUI's position for object i. A press that moves more than ten pixels counts as a scroll and
 * triggers ButtonKeyClear on the subtree.
 */
package com.ralvevia.ElfDefense;

import engine.app.TDraw;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class WidgetScroll extends WidgetNode {
    
    ScrollUI m_Scroll = new ScrollUI();
    int m_KeyDownStartPosX;
    int m_KeyDownStartPosY;
    /**
     * Set once the current press has dragged past the threshold; reset on each KeyDown.
     */
    boolean m_ScroolState;
    /**
     * Last value returned by ScrollUI for a press, move or release; KeyUp treats any value other
     * than -1 as a selection.
     */
    private int m_Select;
    private int m_ClipingX;
    private int m_ClipingY;
    private int m_ClipingW;
    private int m_ClipingH;
    boolean m_ClipingState;
    
    /**
     * Scroll widgets default to a UI button sound and to clipping on; the XML can override both.
     */
    WidgetScroll() {
    
        m_Sound = "sound_ui_button";
        m_ClipingX = 0;
        m_ClipingY = 0;
        m_ClipingW = 0;
        m_ClipingH = 0;
        m_ClipingState = true;
    }
    
    void ScrollInit(){
        
        m_Scroll.Init();
    }
    
    /**
     * Attributes not in the XML stay 0 and are still passed to ScrollUI, so each setter below runs
     * whether or not the XML sets its value.
     */
    @Override
    protected void Load(Node XmlNode) {
        
        int FieldX = 0;
        int FieldY = 0;
        int FieldW = 0;
        int FieldH = 0;
        
        int ClipingX = 0;
        int ClipingY = 0;
        int ClipingW = 0;
        int ClipingH = 0;
        
        int ObjectNumX = 0;
        int ObjectNumY = 0;
        int ObjectNumSize = 0;
        
        int BoundaryW = 0;
        int BoundaryH = 0;
    
        super.Load(XmlNode);
        
        NamedNodeMap AttributeList = XmlNode.getAttributes();

        Node Attribute;
        Attribute = AttributeList.getNamedItem("field_x");
        if(Attribute != null){
        	FieldX = Integer.parseInt(Attribute.getNodeValue());
        }
        
        Attribute = AttributeList.getNamedItem("field_y");
        if(Attribute != null){
        	FieldY = Integer.parseInt(Attribute.getNodeValue());
        }
        
        Attribute = AttributeList.getNamedItem("field_w");
        if(Attribute != null){
        	FieldW = Integer.parseInt(Attribute.getNodeValue());
        }
        
        Attribute = AttributeList.getNamedItem("field_h");
        if(Attribute != null){
        	FieldH = Integer.parseInt(Attribute.getNodeValue());
        }
        
       
        // Clip values are kept in fields for Draw and are also passed to ScrollUI.
        Attribute = AttributeList.getNamedItem("cliping_x");
        if(Attribute != null){
        	ClipingX = Integer.parseInt(Attribute.getNodeValue());
        	m_ClipingX = ClipingX;
        }
        
        Attribute = AttributeList.getNamedItem("cliping_y");
        if(Attribute != null){
        	ClipingY = Integer.parseInt(Attribute.getNodeValue());
        	m_ClipingY = ClipingY;
        }
        
        Attribute = AttributeList.getNamedItem("cliping_w");
        if(Attribute != null){
        	ClipingW = Integer.parseInt(Attribute.getNodeValue());
        	m_ClipingW = ClipingW;
        }
        
        Attribute = AttributeList.getNamedItem("cliping_h");
        if(Attribute != null){
        	ClipingH = Integer.parseInt(Attribute.getNodeValue());
        	m_ClipingH = ClipingH;
        }
        
        Attribute = AttributeList.getNamedItem("object_w");
        if(Attribute != null){
        	m_Scroll.SetObjectWidth(Integer.parseInt(Attribute.getNodeValue()));
        }
        
        Attribute = AttributeList.getNamedItem("object_h");
        if(Attribute != null){
        	m_Scroll.SetObjectHeight(Integer.parseInt(Attribute.getNodeValue()));
        }
        
        Attribute = AttributeList.getNamedItem("object_num_x");
        if(Attribute != null){
        	ObjectNumX = Integer.parseInt(Attribute.getNodeValue());
        }
        
        Attribute = AttributeList.getNamedItem("object_num_y");
        if(Attribute != null){
        	ObjectNumY = Integer.parseInt(Attribute.getNodeValue());
        }
        
        Attribute = AttributeList.getNamedItem("object_num_size");
        if(Attribute != null){
        	ObjectNumSize = Integer.parseInt(Attribute.getNodeValue());
        }
        
        Attribute = AttributeList.getNamedItem("boundary_w");
        if(Attribute != null){
        	BoundaryW = Integer.parseInt(Attribute.getNodeValue());
        }
        
        Attribute = AttributeList.getNamedItem("boundary_h");
        if(Attribute != null){
        	BoundaryH = Integer.parseInt(Attribute.getNodeValue());
        }
        
        Attribute = AttributeList.getNamedItem("width_scroll");
        if(Attribute != null){
        	if(Attribute.getNodeValue().equals("true"))
        	{
        	m_Scroll.SetWidthScrol(true);
        	}
        	else{
        		m_Scroll.SetWidthScrol(false);
        	}
        }
        
        Attribute = AttributeList.getNamedItem("height_scroll");
        if(Attribute != null){
        	if(Attribute.getNodeValue().equals("true"))
        	{
        	m_Scroll.SetHeightScrol(true);
        	}
        	else{
        		m_Scroll.SetHeightScrol(false);
        	}
        }
        
        Attribute = AttributeList.getNamedItem("cliping");
        if(Attribute != null){
        	if(Attribute.getNodeValue().equals("true"))
        	{
        		m_ClipingState = true;
        	}
        	else{
        		m_ClipingState = false;
        	}
        }
        
        
        // All settings are applied before Init so that ScrollUI starts from the final values.
        m_Scroll.SetField(FieldX, FieldY, FieldW, FieldH);
        m_Scroll.SetCliping(ClipingX, ClipingY, ClipingW, ClipingH);
        m_Scroll.SetObjectBoundary(BoundaryW, BoundaryH);
        m_Scroll.SetObjectNum(ObjectNumX, ObjectNumY, ObjectNumSize);
        m_Scroll.Init();
    }
    
    /**
     * Unlike the base version, this ignores this node's own enabled and play state. Each child
     * gets the point relative to its scroll position. The start point is stored for the drag test
     * in KeyUse.
     */
    @Override
    void  KeyDown(int X, int Y){
        
        m_Select = m_Scroll.KeyDown(X, Y);
        
        for(int i=0; i<m_ChildNodeList.size() && i < m_Scroll.GetObjectNum(); ++i)
        {
            int PosX = m_Scroll.GetObjPosX(i);
            int PosY = m_Scroll.GetObjPosY(i);
            
            if(m_ChildNodeList.get(i).GetVitalize()) m_ChildNodeList.get(i).KeyDown(X - PosX, Y - PosY);
        }
        
        m_KeyDownStartPosX = X;
        m_KeyDownStartPosY = Y;
        m_ScroolState = false;
    }
    
    @Override
    void  KeyUse(int X, int Y){
        
        m_Select = m_Scroll.KeyUse(X, Y);
        
        for(int i=0; i<m_ChildNodeList.size() && i < m_Scroll.GetObjectNum(); ++i){
            
            int PosX = m_Scroll.GetObjPosX(i);
            int PosY = m_Scroll.GetObjPosY(i);
            
            m_ChildNodeList.get(i).KeyUse(X - PosX, Y - PosY);
        }
        
        // Movement of more than 10 pixels on either axis counts as a scroll, e.g. down at (100,50)
        // and now at (100,62). The flag makes this fire once per press, and ButtonKeyClear then
        // runs over the whole subtree.
        if(m_ScroolState == false && (Math.abs(m_KeyDownStartPosX - X) > 10 ||
                    Math.abs(m_KeyDownStartPosY - Y) > 10))
        {
            m_ScroolState = true;
            ButtonKeyClear();
        }
    }
    
    @Override
    void  KeyUp(int X, int Y){
        
        m_Select = m_Scroll.KeyUp(X, Y);
        
        // A result other than -1 from ScrollUI plays this widget's sound.
        if(m_Select != -1){
            SoundPlay();
        }
        
        for(int i=0; i<m_ChildNodeList.size() && i < m_Scroll.GetObjectNum(); ++i)
        {
            int PosX = m_Scroll.GetObjPosX(i);
            int PosY = m_Scroll.GetObjPosY(i);
            
            m_ChildNodeList.get(i).KeyUp(X - PosX, Y - PosY);
        }
    }
    
    /**
     * Replaces the base delay and gating logic. The scroller advances on every call, and each
     * child within the object count is updated whether enabled or not.
     */
    @Override
    void Update(){
        
        m_Scroll.Update();
        for(int i=0; i<m_ChildNodeList.size() && i < m_Scroll.GetObjectNum(); ++i)
        {
            m_ChildNodeList.get(i).Update();
        }
    }
    
    /**
     * Changing the count here also changes how many children Draw, Update and input visit.
     */
    void SetObjectNum(int x, int y, int size){
        m_Scroll.SetObjectNum(x, y, size);
    }

    
    int GetObjectPosX(int Index){
        return m_Scroll.GetObjPosX(Index);
    }
    
    int GetObjectPosY(int Index){
        return m_Scroll.GetObjPosY(Index);
    }
    
    int GetSelect(){
        return m_Select;
    }

    void  SetObjectHeight(int Height){
        
        m_Scroll.SetObjectHeight(Height);
    }
    
    /**
     * Ignores this node's m_X, m_Y and m_Scale; children draw at ScrollUI positions plus the
     * caller's offset. The clip uses cliping_w and cliping_h as right and bottom edges, so
     * cliping_x 10 with cliping_w 210 gives a width of 200. The clip is set before the children
     * are drawn and released after.
     */
    @Override
    void Draw(int X, int Y, float Scale){
        
        if(m_ClipingState)
        {
        	TDraw.SetClipArea(m_ClipingX, m_ClipingY, (m_ClipingW - m_ClipingX), (m_ClipingH - m_ClipingY));
        }
        
        for(int i=0; i<m_ChildNodeList.size() && i < m_Scroll.GetObjectNum(); ++i)
        {
            int PosX = m_Scroll.GetObjPosX(i);
            int PosY = m_Scroll.GetObjPosY(i);
            
            if(m_ChildNodeList.get(i).GetVitalize()) m_ChildNodeList.get(i).Draw(PosX+X,PosY+Y, Scale);
        }
        
        if(m_ClipingState)
        {
        	TDraw.ReleaseSetClipArea();
        }
    }
    
    int GetObjectNumY(){
      return m_Scroll.GetObjectNumY();
    }
    
    int CheckWorldPoint(int iX, int iY){
        return m_Scroll.CheckWorldPoint(iX, iY);
    }
    
    void Refresh(){
        m_Scroll.Refresh();
    }
}
