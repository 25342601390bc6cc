/*
 * Holds a refusal result code and a text string that starts non-null.
 */
package engine.app;

class JPPacketCheckNak {

	int m_ConnectionID;
	long m_PCSequenceID;

	short m_Size;
	short m_Type;
	
	byte m_ImsiKey;

	int m_iNakResult;
	
	String m_Text;
	
	public JPPacketCheckNak()
	{
		m_Text = new String();
	}
}
