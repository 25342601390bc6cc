package engine.app;

/**
 * Rectangle by its four edges.
 */
public class SRect
{
	public short	Left;
	public short	Top;
	public short	Right;
	public short	Bottom;
}
