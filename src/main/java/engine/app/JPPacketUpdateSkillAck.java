/*
 * Header fields plus a twenty-element skill level array and a thirty-element passive skill array.
 */
package engine.app;

class JPPacketUpdateSkillAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	short[] m_asSkillLevel = new short[20];

	short[] m_asPassiveSkill = new short[30];


	public JPPacketUpdateSkillAck() {
		super();
	}
	

}
