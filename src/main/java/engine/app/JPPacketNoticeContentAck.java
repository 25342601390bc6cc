/*
 * Holds the shared header fields plus two five-element int arrays, a received flag, a title,
 * content and an index.
 */
package engine.app;

class JPPacketNoticeContentAck{
	short	m_Size;
	short	m_Type;
	int   	m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;
	
    int[]	m_ItemIndex;
    int[]	m_ItemCount;
    boolean m_RecvFlag;
    String	m_Title;
    String	m_Content;
    int		m_Index;
    
    public JPPacketNoticeContentAck(){
    	// The arrays start zero-filled, and both strings start empty rather than null.
    	m_ItemIndex = new int[5];
    	m_ItemCount = new int[5];
     	m_Title     = "";
    	m_Content   = "";    	
    }
}
