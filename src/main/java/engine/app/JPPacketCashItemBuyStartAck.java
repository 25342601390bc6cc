/*
 * Data holder for a purchase-start reply: a string code that starts non-null and a long
 * transaction field.
 */
package engine.app;

class JPPacketCashItemBuyStartAck {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	String m_CashCode;
	
	long m_TransactionID;
	
	public JPPacketCashItemBuyStartAck()
	{
		m_CashCode = new String();
	}
}
