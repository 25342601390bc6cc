/*
 * Mail popup that lists the occupied slots of the global mail arrays, meaning those with g_iMail
 * above zero, as scroll rows showing the sender name, text and item. Update fills the rows it
 * already has, recounts m_Size through Refresh, then loads extra row layouts until there are
 * m_Size rows, so new rows get their data on the following Update. KeyUp sends gift box requests
 * through the client network, either for a single row or, with -1, for all mail. The four row
 * vectors grow together, one entry per loaded row.
 */
package com.ralvevia.ElfDefense;

import java.util.Vector;

public class Popup_Mail extends BasePopupInterface
{
    WidgetScroll m_Scroll;
    WidgetButton m_AllRecvButton;
    WidgetButton m_CloseButton;
    /**
     * Count of occupied mail slots; Refresh recomputes it, and an all-receive request sets it to
     * zero.
     */
    int m_Size = 0;
    Vector<WidgetButton> m_ObjectRecvButton = new Vector<WidgetButton>();
    Vector<WidgetText> m_ObjectNameText = new Vector<WidgetText>();
    Vector<WidgetText> m_ObjectInfoText = new Vector<WidgetText>();
    Vector<WidgetItem> m_ObjectItem = new Vector<WidgetItem>();

    void LoadWidgetNode()
    {
        m_WidgetNode.LoadFile( "popup_mail_widget" );

        m_Scroll = (WidgetScroll)m_WidgetNode.GetNode( "Scroll" );
        m_AllRecvButton = (WidgetButton)m_WidgetNode.GetNode( "AllRecvButton" );
        m_CloseButton = (WidgetButton)m_WidgetNode.GetNode( "CloseButton" );

        ErrorCheck( m_Scroll );
        ErrorCheck( m_AllRecvButton );
        ErrorCheck( m_CloseButton );
    }

    void Init()
    {
        // Needs m_Scroll from LoadWidgetNode. m_Size is still 0 here unless Refresh has already
        // run.
        m_Scroll.SetObjectNum( 1, m_Size, m_Size );

    }

    void Update()
    {
        int Count = 0;
        // Occupied slots fill rows in slot order, and the loop stops at the first occupied slot
        // that has no row yet.
        for( int i = 0 ; i < Define.MAX_MAIL ; ++i )
        {
            if( Define.g_iMail[i] > 0 )
            {
                if( m_ObjectRecvButton.size() <= Count )
                {
                    break;
                }

                m_ObjectNameText.get(Count).SetText( Define.g_MailNickName[i] );
                m_ObjectInfoText.get(Count).SetText( Define.g_MailTextData[i] );
                m_ObjectItem.get(Count).SetItemId( Define.g_iMailItemIndex[i] );
                m_ObjectItem.get(Count).SetItemCount( Define.g_iMailItemCount[i] );
                ++Count;
            }
        }

        // Example: with slots 0 and 3 occupied and one row loaded, slot 0 fills row 0 and slot 3
        // stops the loop. m_Size then becomes 2, one row is added below, and slot 3 reaches that
        // row on the next Update.
        Refresh();
        m_Scroll.SetObjectNum( 1, m_Size, m_Size );
        while( m_ObjectRecvButton.size() < m_Size )
        {
            WidgetNode Node = new WidgetNode();
            Node.LoadFile( "object_mail_widget" );

            m_ObjectRecvButton.ensureCapacity( m_Size );
            m_ObjectNameText.ensureCapacity( m_Size );
            m_ObjectInfoText.ensureCapacity( m_Size );
            m_ObjectItem.ensureCapacity( m_Size );

            m_ObjectRecvButton.add( (WidgetButton)Node.GetNode( "RecvButton" ) );
            m_ObjectNameText.add( (WidgetText)Node.GetNode( "Name" ) );
            m_ObjectInfoText.add( (WidgetText)Node.GetNode( "Info" ) );
            m_ObjectItem.add( (WidgetItem)Node.GetNode( "Item" ) );

            // Each new widget is checked right after it is added, through the last index of its
            // vector.
            ErrorCheck( m_ObjectRecvButton.get(m_ObjectRecvButton.size()-1) );
            ErrorCheck( m_ObjectNameText.get(m_ObjectNameText.size()-1) );
            ErrorCheck( m_ObjectInfoText.get(m_ObjectInfoText.size()-1) );
            ErrorCheck( m_ObjectItem.get(m_ObjectItem.size()-1) );

            m_Scroll.AddChild( Node );
        }

    }

    void KeyUp(int iX, int iY)
    {
        for( int i = 0 ; i < m_ObjectRecvButton.size() ; ++i )
        {
            if( m_ObjectRecvButton.get(i).GetPress() == 1 )
            {
                // The request carries the row position i, cast to short.
                Define.m_cClientNetwork.SendGetGiftBoxItemReq( (short)i );
            }
        }

        if( m_AllRecvButton.GetPress() == 1 )
        {
            // A value of -1 asks for all mail. The request is skipped when nothing is listed, and
            // m_Size is set to zero at once rather than waiting for Refresh.
            if( m_Size > 0 )
            {
                Define.m_cClientNetwork.SendGetGiftBoxItemReq( (short)-1 );
                m_Size = 0;
            }
        }

        if( m_CloseButton.GetPress() == 1 )
        {
            Close();
        }
    }

    public void Refresh()
    {
        m_Size = 0;
        for( int i = 0 ; i < Define.MAX_MAIL ; ++i )
        {
            if( Define.g_iMail[i] > 0 )
            {
                ++m_Size;
            }
        }
    }

    /**
     * Scans the same slots as Refresh but only reports whether any is occupied, leaving m_Size
     * unchanged.
     */
    boolean IsMailCheck()
    {
        for( int i = 0 ; i < Define.MAX_MAIL ; ++i )
        {
            if( Define.g_iMail[i] > 0 )
            {
                return true;
            }
        }
        return false;
    }
}
