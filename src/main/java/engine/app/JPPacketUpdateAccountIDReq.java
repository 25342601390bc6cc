/*
 * Header fields plus an account ID string that starts empty, not null.
 */
package engine.app;

class JPPacketUpdateAccountIDReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	String m_AccountID = "";


	public JPPacketUpdateAccountIDReq() {
		super();
	}
	
}
