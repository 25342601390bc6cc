package engine.app;

class JPGetFacebookListReqInfo {

	String m_FacebookID;

	/**
	 * The id starts empty, not null.
	 */
	public JPGetFacebookListReqInfo()
	{
		m_FacebookID = new String();
	}
}
