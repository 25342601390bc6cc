/*
 * Holds a check reply with account, login time, version and name fields; the constructor sets only
 * the two strings, and the numbers and flags keep Java defaults.
 */
package engine.app;

class JPPacketCheckAck {

	int m_ConnectionID;
	long m_PCSequenceID;

	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;

	int  m_AccountUID;
	
	int  m_LoginTime32;
	
	String m_GameVersion;
	
	String m_NickName;
	
	boolean m_IsNickName;
	
	boolean m_ServiceFlag;
	
	public JPPacketCheckAck()
	{
		m_GameVersion = new String();
		m_NickName = new String();
	}
}
