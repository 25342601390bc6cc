/*
 * Request holder carrying two long item indexes, main and sub.
 */
package engine.app;

class JPPacketCombineItemReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	long m_i64MainItemIndex;
	long m_i64SubItemIndex;
	
	public JPPacketCombineItemReq()
	{
	}
}
