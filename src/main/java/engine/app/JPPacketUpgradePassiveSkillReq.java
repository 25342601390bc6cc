/*
 * Header fields, skill group and type shorts, and a gem-purchase boolean that is false until set.
 */
package engine.app;

class JPPacketUpgradePassiveSkillReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short m_sSkillGroup;

	short m_sSkillType;

	boolean m_bGemPurchase;

	
	public JPPacketUpgradePassiveSkillReq() {
		super();
	}

}
