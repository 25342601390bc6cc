package engine.app;

/**
 * No constructor, so every field starts at zero or false until read.
 */
class JPPacketAuthenticationAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	byte m_cDeviceType;
	boolean m_bMemberLeave;
	int m_AttendanceDay;
}
