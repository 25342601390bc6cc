package engine.app;

/**
 * The common 17-byte header that every packet starts with.
 */
class JPPacketBase {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
}
