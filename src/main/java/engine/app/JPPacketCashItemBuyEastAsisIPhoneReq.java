package engine.app;

class JPPacketCashItemBuyEastAsisIPhoneReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long m_i64TransactionID;
	String m_TransactionIdentifier;
	String m_ProductIdentifier;
	String m_TransactionReceipt;
	
	/**
	 * All three strings start empty instead of null; the transaction id starts at zero.
	 */
	public JPPacketCashItemBuyEastAsisIPhoneReq()
	{
		m_TransactionIdentifier = new String();
		m_ProductIdentifier = new String();
		m_TransactionReceipt = new String();
	}
}
