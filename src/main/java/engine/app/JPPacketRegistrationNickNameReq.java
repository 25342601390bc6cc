/*
 * Holds the shared header fields plus a nickname string that is initialised to empty.
 */
package engine.app;

class JPPacketRegistrationNickNameReq{
	short	m_Size;
	short	m_Type;
	int   	m_ConnectionID;
	byte    m_ImsiKey;
	long    m_PCSequenceID;
	
	// Parameter
	String	m_NickName;
	
	public JPPacketRegistrationNickNameReq(){
		m_NickName  = "";
	}
}
