package engine.app;

/**
 * Float version of SArea: left, top, width and height.
 */
public class SAreaFloat
{
	public float	Left;
	public float	Top;
	public float	Width;
	public float	Height;
}
