package engine.app;

class JPEventIconInfo {

	int m_Icon;
	String m_Text;

	/**
	 * The text starts empty, not null; the icon starts at zero.
	 */
	public JPEventIconInfo()
	{
		m_Text = new String();
	}
}
