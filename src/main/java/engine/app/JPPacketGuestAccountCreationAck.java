/*
 * Holds the shared header fields plus an account ID string and an int result code, and the ID
 * starts empty.
 */
package engine.app;

class JPPacketGuestAccountCreationAck{	
	short	m_Size;
	short	m_Type;
	int	m_ConnectionID;
	byte	m_ImsiKey;
	long	m_PCSequenceID;
		
	// Parameter	
	String	m_AccountID;
	
	int		m_iNakResult;
	
	public JPPacketGuestAccountCreationAck(){
		m_AccountID	= "";
	}
}
