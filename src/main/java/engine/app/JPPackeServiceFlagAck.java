package engine.app;

/**
 * No constructor, so the flag starts false until read.
 */
class JPPackeServiceFlagAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	boolean m_ServiceFlag;
}
