package engine.app;

/**
 * One string of a TString: its text, the sprite page it was drawn into and its drawn width.
 */
public class TStringItem
{
	public String	Str;
	public int		Sprite;
	public float	Width;
	public boolean	Registered;		// Str already ends in RegString's backslash
}
