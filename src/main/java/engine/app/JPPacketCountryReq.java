/*
 * Request holder with one code string, made non-null by the constructor.
 */
package engine.app;

class JPPacketCountryReq {

	int m_ConnectionID;
	long m_PCSequenceID;
	
	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	String m_Code;
	
	public JPPacketCountryReq()
	{
		m_Code = new String();
	}
}
