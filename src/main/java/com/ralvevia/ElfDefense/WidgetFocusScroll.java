/*
 * Shows a set of child widgets in a scrolling area: each child is placed at the position a
 * FocusScroll reports for it, and drawing is clipped to a rectangle. Load reads the layout from
 * XML attributes and hands every value to m_Scroll before calling its Init. Each key event goes to
 * m_Scroll first, then to each child with the point moved into that child's local coordinates.
 * Draw places the children at the same scroll positions inside the clip area. Update plays the
 * widget's sound whenever the scroll's focus index changes.
 */
package com.ralvevia.ElfDefense;

import engine.app.TDraw;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class WidgetFocusScroll extends WidgetNode
{
    FocusScroll m_Scroll = new FocusScroll();

    /**
     * Clip rectangle read in Load and used by Draw; cliping_w and cliping_h are treated as the
     * right and bottom edges, not as sizes.
     */
    int         m_ClipingX;
    int         m_ClipingY;
    int         m_ClipingW;
    int         m_ClipingH;

    /**
     * Focus index seen on the previous Update, compared each frame to detect a change; it starts
     * at 0.
     */
    int         m_FocusIndex = 0;

    WidgetFocusScroll()
    {
        // Sets the inherited sound name that Update plays through SoundPlay when the focus moves.
        m_Sound = "sound_ui_drag";
    };

    void Init()
    {
        // The scroll state is initialised before the base widget's own Init runs.
        m_Scroll.Init();
        super.Init();
    };

    @Override
    protected void Load(Node XmlNode)
    {
        // Locals that only feed m_Scroll, so an attribute missing from the XML leaves its value at
        // 0.
        int FieldX      = 0;
        int FieldY      = 0;
        int FieldW      = 0;
        int FieldH      = 0;

        int ObjectNumX    = 0;
        int ObjectNumY    = 0;
        int ObjectNumSize = 0;

        int BoundaryW   = 0;
        int BoundaryH   = 0;

        // Base attributes load first; the attributes read below are specific to this widget.
        super.Load(XmlNode);

        NamedNodeMap    AttributeList = XmlNode.getAttributes();
        Node            Attribute     = null;

        // Each numeric attribute goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException and stops the load.
        Attribute = AttributeList.getNamedItem("field_x");
        if (Attribute != null)
            FieldX = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("field_y");
        if (Attribute != null)
            FieldY = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("field_w");
        if (Attribute != null)
            FieldW = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("field_h");
        if (Attribute != null)
            FieldH = Integer.parseInt(Attribute.getNodeValue());

        // Unlike the locals above, a missing clip attribute keeps whatever value the field already
        // had.
        Attribute = AttributeList.getNamedItem("cliping_x");
        if (Attribute != null)
            m_ClipingX = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("cliping_y");
        if (Attribute != null)
            m_ClipingY = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("cliping_w");
        if (Attribute != null)
            m_ClipingW = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("cliping_h");
        if (Attribute != null)
            m_ClipingH = Integer.parseInt(Attribute.getNodeValue());

        // Object size goes straight to m_Scroll; if the attribute is absent, the scroll keeps its
        // current value.
        Attribute = AttributeList.getNamedItem("object_w");
        if (Attribute != null)
            m_Scroll.SetObjectWidth(Integer.parseInt(Attribute.getNodeValue()));

        Attribute = AttributeList.getNamedItem("object_h");
        if (Attribute != null)
            m_Scroll.SetObjectHeight(Integer.parseInt(Attribute.getNodeValue()));

        Attribute = AttributeList.getNamedItem("object_num_x");
        if (Attribute != null)
            ObjectNumX = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("object_num_y");
        if (Attribute != null)
            ObjectNumY = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("object_num_size");
        if (Attribute != null)
            ObjectNumSize = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("boundary_w");
        if (Attribute != null)
            BoundaryW = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("boundary_h");
        if (Attribute != null)
            BoundaryH = Integer.parseInt(Attribute.getNodeValue());

        Attribute = AttributeList.getNamedItem("width_scroll");
        if (Attribute != null)
        {
            // Only the exact, case-sensitive string "true" turns scrolling on; any other value
            // turns it off.
            if (Attribute.getNodeValue().equals("true"))
                m_Scroll.SetWidthScrol(true);
            else
                m_Scroll.SetWidthScrol(false);
        };

        Attribute = AttributeList.getNamedItem("height_scroll");
        if (Attribute != null)
        {
            if (Attribute.getNodeValue().equals("true"))
                m_Scroll.SetHeightScrol(true);
            else
                m_Scroll.SetHeightScrol(false);
        };

        // Field, clip, boundary and count are pushed together after every attribute has been read.
        m_Scroll.SetField   (FieldX, FieldY, FieldW, FieldH);
        m_Scroll.SetCliping (m_ClipingX, m_ClipingY, m_ClipingW, m_ClipingH);

        m_Scroll.SetObjectBoundary(BoundaryW, BoundaryH);
        m_Scroll.SetObjectNum(ObjectNumX, ObjectNumY, ObjectNumSize);

        // Init is called last so it runs with every value set above.
        m_Scroll.Init();
    };

    @Override
    void KeyDown(int X, int Y)
    {
        int         PosX    = 0;
        int         PosY    = 0;

        WidgetNode  Node;

        // The scroll sees the press before the children do.
        m_Scroll.KeyDown(X, Y);

        // Only children that have a scroll slot get the event: the loop stops at the smaller of
        // the child count and GetObjectNum.
        for (int i = 0; i < m_ChildNodeList.size()
            && i < m_Scroll.GetObjectNum(); i++)
        {
            PosX = m_Scroll.GetObjPosX(i);
            PosY = m_Scroll.GetObjPosY(i);

            Node = m_ChildNodeList.get(i);
            // The point is moved into the child's frame: a press at (120, 50) on a child placed at
            // (100, 40) arrives as (20, 10).
            Node.KeyDown(X - PosX, Y - PosY);
        };
    };

    @Override
    void KeyUse(int X, int Y)
    {
        int         PosX    = 0;
        int         PosY    = 0;

        WidgetNode  Node;

        // Same order as KeyDown: scroll first, then each slotted child with the shifted point.
        m_Scroll.KeyUse(X, Y);

        for (int i = 0; i < m_ChildNodeList.size()
            && i < m_Scroll.GetObjectNum(); i++)
        {
            PosX = m_Scroll.GetObjPosX(i);
            PosY = m_Scroll.GetObjPosY(i);

            Node = m_ChildNodeList.get(i);
            Node.KeyUse(X - PosX, Y - PosY);
        };
    };

    @Override
    void KeyUp(int X, int Y)
    {
        int         PosX    = 0;
        int         PosY    = 0;

        WidgetNode  Node;

        // Release follows the same pattern, so each child sees the down, use and up events in
        // matching local coordinates.
        m_Scroll.KeyUp(X, Y);

        for (int i = 0; i < m_ChildNodeList.size()
            && i < m_Scroll.GetObjectNum(); i++)
        {
            PosX = m_Scroll.GetObjPosX(i);
            PosY = m_Scroll.GetObjPosY(i);

            Node = m_ChildNodeList.get(i);
            Node.KeyUp(X - PosX, Y - PosY);
        };
    };


    int GetObjectPosX(int Index)
    {
        return m_Scroll.GetObjPosX(Index);
    };

    int GetObjectPosY(int Index)
    {
        return m_Scroll.GetObjPosY(Index);
    };

    /**
     * Forwards the grid counts to m_Scroll directly; Load also sets them, and any later call
     * replaces those values.
     */
    void SetObjectNum(int x, int y, int size)
    {
        m_Scroll.SetObjectNum(x, y, size);
    };

    @Override
    void Update()
    {
        // The scroll updates before the children, so the focus index read below reflects this
        // frame.
        m_Scroll.Update();

        super.Update();

        int Temp_Index = m_Scroll.GetFocusIndex();
        // The sound plays once per change, not every frame; since m_FocusIndex starts at 0, a
        // scroll whose focus starts elsewhere plays it on the first Update.
        if(m_FocusIndex != Temp_Index)
        {
            SoundPlay();
        };
        m_FocusIndex = Temp_Index;
    };

    int GetSelectIndex()
    {
        return m_Scroll.GetSelectIndex();
    };

    int GetFocusIndex()
    {
        return m_Scroll.GetFocusIndex();
    };

    void SetFocusIndex(int Index)
    {
        m_Scroll.SetFocusIndex(Index);
    };

    @Override
    void Draw(int X, int Y, float Scale)
    {
        int         PosX    = 0;
        int         PosY    = 0;

        WidgetNode  Node;

        // Width and height are computed as edge minus origin: cliping_x=10 and cliping_w=310 give
        // a 300-wide area.
        TDraw.SetClipArea(m_ClipingX, m_ClipingY,
            m_ClipingW - m_ClipingX, m_ClipingH - m_ClipingY);

        for (int i = 0; i < m_ChildNodeList.size()
            && i < m_Scroll.GetObjectNum(); i++)
        {
            PosX = m_Scroll.GetObjPosX(i);
            PosY = m_Scroll.GetObjPosY(i);

            Node    = m_ChildNodeList.get(i);
            // Unlike the key handlers, the draw offset is added to the scroll position, so a child
            // at (100, 40) drawn with X=5, Y=5 appears at (105, 45).
            Node.Draw(PosX + X, PosY + Y, Scale);
        };

        // The clip area is released after the loop so later drawing is not clipped.
        TDraw.ReleaseSetClipArea();
    };
};
