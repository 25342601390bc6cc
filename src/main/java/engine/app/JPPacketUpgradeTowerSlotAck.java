/*
 * Header fields and two nine-element long arrays for tower slots and PVP tower slots, zero-filled.
 */
package engine.app;

class JPPacketUpgradeTowerSlotAck {
	

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;
	 
	byte m_ImsiKey;
	
	long m_ai64TowerSlot[] = new long[9];
	
	long m_ai64PVPTowerSlot[] = new long[9];


	public JPPacketUpgradeTowerSlotAck() {
		super();
	}

}
