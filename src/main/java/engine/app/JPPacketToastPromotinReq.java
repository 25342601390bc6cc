/*
 * Header fields, three strings that start empty rather than null, and a long mission value.
 */
package engine.app;

class JPPacketToastPromotinReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	String m_MissionKey = "";

	String m_UserID = "";

	String m_AppID = "";

	long m_missionValue;


	public JPPacketToastPromotinReq() {
		super();
	}

}
