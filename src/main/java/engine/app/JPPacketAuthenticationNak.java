package engine.app;

/**
 * No constructor, so the result starts at zero until read.
 */
class JPPacketAuthenticationNak {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_eResult;
}
