/*
 * Header fields plus short skill index and skill type; no level field here.
 */
package engine.app;

class JPPacketUpgradeSkillReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short m_sSkillIndex;

	short m_sSkillType;

	
	public JPPacketUpgradeSkillReq() {
		super();
	}
	
}
