/*
 * Only the five header fields; no payload fields are declared.
 */
package engine.app;

class JPPacketUpdateCharacterDataAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;


	public JPPacketUpdateCharacterDataAck() {
		super();
	}
}
