/*
 * Header fields plus a fixed five-element short skill slot array, zero-filled at construction.
 */
package engine.app;

class JPPacketSettingSkillSlotAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short[] m_asSkillSlot = new short[5];


	public JPPacketSettingSkillSlotAck() {
		super();
	}
	
}
