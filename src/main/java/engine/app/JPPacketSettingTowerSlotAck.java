/*
 * Header fields, a leader slot value, and two nine-element long arrays for regular and PVP tower
 * slots.
 */
package engine.app;

class JPPacketSettingTowerSlotAck {
	

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	long m_i64LeaderSlot;

	long[] m_ai64TowerSlot = new long[9];

	long[] m_ai64PVPTowerSlot = new long[9];


	public JPPacketSettingTowerSlotAck() {
		super();
	}


}
