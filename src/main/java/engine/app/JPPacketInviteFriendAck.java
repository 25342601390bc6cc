/*
 * Holds the shared header fields plus a nickname and an int result code, and the nickname starts
 * empty.
 */
package engine.app;

class JPPacketInviteFriendAck{
	short		m_Size;
	short		m_Type;
	int		m_ConnectionID;
	byte		m_ImsiKey;
	long		m_PCSequenceID;	
			
	String		m_NickName;
	int			m_iNakResult;
	
	public JPPacketInviteFriendAck(){
		m_NickName			= "";
	}
}
