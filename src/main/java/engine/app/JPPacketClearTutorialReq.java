/*
 * Request holder with a skip flag and a clear-type byte, left at their defaults by the
 * constructor.
 */
package engine.app;

class JPPacketClearTutorialReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	boolean m_bSkip;
	
	byte m_cClearType;
	
	public JPPacketClearTutorialReq()
	{
	}
}
