/*
 * Holds only the five shared header fields (m_Size, m_Type, m_PCSequenceID, m_ConnectionID,
 * m_ImsiKey), each zero by default.
 */
package engine.app;

class JPPacketRequestPacketReq {
	
	short m_Size;
	

	short m_Type;


	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;




	public JPPacketRequestPacketReq() {
		super();
	}

}
