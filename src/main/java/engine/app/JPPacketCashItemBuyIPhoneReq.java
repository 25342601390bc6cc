/*
 * Holds a purchase request that pairs a long transaction field with three string fields; the
 * constructor gives each string a new empty String so none starts null.
 */
package engine.app;

class JPPacketCashItemBuyIPhoneReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long m_i64TransactionID;
	
	String m_TransactionIdentifier;
	String m_ProductIdentifier;
	
	String m_TransactionReceipt;
	
	public JPPacketCashItemBuyIPhoneReq()
	{
		m_TransactionIdentifier = new String();
		m_ProductIdentifier = new String();
		m_TransactionReceipt = new String();
	}
}
