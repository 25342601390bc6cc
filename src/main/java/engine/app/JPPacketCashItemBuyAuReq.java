package engine.app;

class JPPacketCashItemBuyAuReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	String m_CashCode;
	String m_OrderId;
	
	/**
	 * Both strings start empty instead of null; numeric fields start at zero.
	 */
	public JPPacketCashItemBuyAuReq()
	{
		m_CashCode = new String();
		m_OrderId = new String();
	}
}
