package engine.app;

/**
 * No constructor, so day and point start at zero until read.
 */
class JPPacketAttendanceAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	short m_sCurrnetDay;
	int m_iGiftBoxPoint;
}
