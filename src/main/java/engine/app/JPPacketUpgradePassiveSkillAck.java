/*
 * Header fields plus three shorts: skill group, skill level and skill type, zero by default.
 */
package engine.app;

class JPPacketUpgradePassiveSkillAck {
	
	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;
	
	short m_sSkillGroup;
	
	short m_sSkillLevel;
	
	short m_sSkillType;


	public JPPacketUpgradePassiveSkillAck() {
		super();
	}

}
