/*
 * Only the five header fields, matching JPPacketUpdateCharacterDataAck exactly.
 */
package engine.app;

class JPPacketUpdateCharacterDataReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;


	public JPPacketUpdateCharacterDataReq() {
		super();
	}

}
