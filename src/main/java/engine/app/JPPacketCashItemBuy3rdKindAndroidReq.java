/*
 * Common packet header fields followed by five string fields.
 */
package engine.app;

class JPPacketCashItemBuy3rdKindAndroidReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	String m_CashCode;
	String m_OrderId;
	String m_Payload;
	String m_SignedData;
	String m_Signature;
	
	/**
	 * All five strings start empty rather than null, so unset ones are never null.
	 */
	public JPPacketCashItemBuy3rdKindAndroidReq()
	{
		m_CashCode = new String();
		m_OrderId = new String();
		m_Payload = new String();
		m_SignedData = new String();
		m_Signature = new String();
	}
}
