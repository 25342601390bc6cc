/*
 * Bare holder of only the five header fields and nothing else.
 */
package engine.app;

class JPPacketTemplate {
	

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;


	public JPPacketTemplate() {
		super();
	}

}
