package engine.app;

class JPPacketCashItemBuyApp01Req {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	String m_OrderID;
	int m_Amount;
	
	/**
	 * The order id starts empty, not null; the amount starts at zero.
	 */
	public JPPacketCashItemBuyApp01Req()
	{
		m_OrderID = new String();
	}
}
