package engine.app;

/**
 * Width (cx) and height (cy) of a sprite frame.
 */
public class SIZE
{
	public int	cx;
	public int	cy;
}
