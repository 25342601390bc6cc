/*
 * Reply packet that carries, after the common header, a count and a fixed table of 20 announcer
 * text entries.
 */
package engine.app;

class JPPacketAnnouncerTextAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_Count;
	CAnnouncerTextInfo[] m_Info;
	
	/**
	 * Builds all 20 entries, so none starts null.
	 */
	public JPPacketAnnouncerTextAck()
	{
		m_Info = new CAnnouncerTextInfo[20];
		for( int i = 0 ; i < 20 ; i++ )
			m_Info[i] = new CAnnouncerTextInfo();
	}
}
