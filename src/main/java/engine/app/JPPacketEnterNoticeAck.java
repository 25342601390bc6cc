/*
 * Reply holder with one notice string, set non-null by the constructor.
 */
package engine.app;

class JPPacketEnterNoticeAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;

	String m_strEnterNotice;   
	
	public JPPacketEnterNoticeAck()
	{
		m_strEnterNotice = new String();
	}

}
