/*
 * Header fields, stage index and type, play time, friend index, and a zero-filled twenty-element
 * short consumables array.
 */
package engine.app;

class JPPacketStagePlayStartAck {

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_iStageIndex;

	int m_iStageType;

	int m_iPlayTime;

	long m_i64FriendIndex;

	short m_asConsumables[] = new short[20];


	public JPPacketStagePlayStartAck() {
		super();
	}

}
