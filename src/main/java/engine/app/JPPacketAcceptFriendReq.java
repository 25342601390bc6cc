package engine.app;

/**
 * No constructor, so the index starts at zero and the flag false.
 */
class JPPacketAcceptFriendReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long m_i64Index;
	boolean m_bAccept;
}
