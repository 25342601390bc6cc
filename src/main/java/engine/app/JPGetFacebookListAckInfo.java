package engine.app;

class JPGetFacebookListAckInfo {

	String m_FacebookID;
	String m_NickName;
	short m_LeaderTID;
	byte m_LeaderLevel;
	long m_LastLoginTime;

	/**
	 * Id and nickname start empty, not null; the numbers start at zero.
	 */
	public JPGetFacebookListAckInfo()
	{
		m_FacebookID = new String();
		m_NickName = new String();
	}
}
