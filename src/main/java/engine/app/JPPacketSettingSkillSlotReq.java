/*
 * Same layout as JPPacketSettingSkillSlotAck: header fields and a zero-filled five-element short
 * array.
 */
package engine.app;

class JPPacketSettingSkillSlotReq {
	
	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short[] m_asSkillSlot = new short[5];


	public JPPacketSettingSkillSlotReq() {
		super();
	}
}
