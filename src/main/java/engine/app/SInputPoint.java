package engine.app;

/**
 * One touch sample kept by TInput: position, move from the sample before it, and the frame it was taken in.
 */
public class SInputPoint
{
	public int		X;
	public int		Y;
	public int		MoveHorz;
	public int		MoveVert;
	public float	MoveLength;
	public int		Timer;
}
