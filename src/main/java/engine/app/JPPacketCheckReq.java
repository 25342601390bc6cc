/*
 * Holds a check request with service version, device type and four string fields; the constructor
 * gives each string a new empty String so none is null before the fields are filled.
 */
package engine.app;

class JPPacketCheckReq {

	int m_ConnectionID;
	long m_PCSequenceID;

	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;
	
	int   m_ServiceVersion;
	byte  m_DeviceType;
	String m_AccountID;
	String m_Password;
	String m_DeviceID;
	String m_CountryIso;
	
	public JPPacketCheckReq()
	{
		m_AccountID = new String();
		m_Password = new String();
		m_DeviceID = new String();
		m_CountryIso = new String();
	}
}
