/*
 * Header fields, stage and update indexes, friend index, and a twenty-element short consumables
 * array, zero-filled.
 */
package engine.app;

class JPPacketStagePlayStartReq {

	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_StageIndex;

	int m_UpdateIndex;

	long m_FriendIndex;

	short m_Consumables[] = new short[20];


	public JPPacketStagePlayStartReq() {
		super();
	}


}
