package engine.app;

/**
 * Put/clip area: left, top, width and height in screen pixels.
 */
public class SArea
{
	public int	Left;
	public int	Top;
	public int	Width;
	public int	Height;
}
