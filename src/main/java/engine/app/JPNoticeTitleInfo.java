package engine.app;

class JPNoticeTitleInfo {

	int m_Index;
	String m_Title;
	int m_iNewIcon;

	/**
	 * The title starts empty, not null; index and icon flag start at zero.
	 */
	public JPNoticeTitleInfo()
	{
		m_Title = new String();
	}
}
