/*
 * Header fields plus short skill index, skill level and skill type values.
 */
package engine.app;

class JPPacketUpgradeSkillAck {
	
	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short m_sSkillIndex;

	short m_sSkillLevel;

	short m_sSkillType;

	
	public JPPacketUpgradeSkillAck() {
		super();
	}
	
}
