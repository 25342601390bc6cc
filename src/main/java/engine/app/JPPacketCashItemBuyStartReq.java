/*
 * Data holder for a purchase-start request naming a target id and a string code that starts
 * non-null.
 */
package engine.app;

class JPPacketCashItemBuyStartReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int m_TargetUID;
	String m_CashCode;
	
	public JPPacketCashItemBuyStartReq()
	{
		m_CashCode = new String();
	}
}
