package engine.app;

/**
 * One entry of the patch list: version folder, file size in bytes and file name.
 */
public class SUpdateList
{
	public String	Version;
	public int		FileSize;
	public String	FileName;
}
