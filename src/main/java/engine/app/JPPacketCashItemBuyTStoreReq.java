/*
 * Purchase request holder with a long transaction field and a code string set non-null by the
 * constructor.
 */
package engine.app;

class JPPacketCashItemBuyTStoreReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long m_TransactionID;
	String m_CashCode;
	
	public JPPacketCashItemBuyTStoreReq()
	{
		m_CashCode = new String();
	}
}
