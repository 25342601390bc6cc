package engine.app;

/**
 * No constructor, so every field starts at zero until read.
 */
class JPPacketCashItemBuyAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_ItemTemplateID;
	int m_TargetUID;
}
