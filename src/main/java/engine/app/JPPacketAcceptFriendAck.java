package engine.app;

/**
 * No constructor, so every field starts at zero or false until read.
 */
class JPPacketAcceptFriendAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_iNakResult;
	boolean m_bAccept;
	long m_i64Index;
}
