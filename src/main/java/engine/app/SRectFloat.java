package engine.app;

/**
 * Float version of SRect: the four edges.
 */
public class SRectFloat
{
	public float	Left;
	public float	Top;
	public float	Right;
	public float	Bottom;
}
