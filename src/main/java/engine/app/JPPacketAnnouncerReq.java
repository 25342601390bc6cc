package engine.app;

/**
 * No constructor, so the flag starts false until assigned.
 */
class JPPacketAnnouncerReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	boolean m_RegisterUCube;
}
