/*
 * Header fields plus an int stage index and a short selected item box.
 */
package engine.app;

class JPPacketTopOfTrialsItemBoxReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	int m_StageIndex;

	short m_sSelectItemBox;


	public JPPacketTopOfTrialsItemBoxReq() {
		super();
	}

}
