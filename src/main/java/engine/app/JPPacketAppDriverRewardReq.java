package engine.app;

/**
 * No constructor, so the market starts at zero until assigned.
 */
class JPPacketAppDriverRewardReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	byte m_Market;
}
