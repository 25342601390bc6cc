package engine.app;

/**
 * No constructor, so the cash value starts at zero until read.
 */
class JPPacketAppDriverRewardAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_CashValue;
}
