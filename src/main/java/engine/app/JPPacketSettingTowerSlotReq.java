/*
 * Field-for-field identical to JPPacketSettingTowerSlotAck: header, leader slot, and two
 * nine-entry long slot arrays.
 */
package engine.app;

class JPPacketSettingTowerSlotReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	long m_i64LeaderSlot;

	long[] m_ai64TowerSlot = new long[9];

	long[] m_ai64PVPTowerSlot = new long[9];


	public JPPacketSettingTowerSlotReq() {
		super();
	}
	
}
