/*
 * Data holder for a purchase request with a code and an order string, both set non-null when
 * built.
 */
package engine.app;

class JPPacketCashItemBuyLGReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	String m_CashCode;
	String m_OrderId;
	
	public JPPacketCashItemBuyLGReq()
	{
		m_CashCode = new String();
		m_OrderId = new String();
	}
}
