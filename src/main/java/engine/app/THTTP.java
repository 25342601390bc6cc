/*
 * Downloads one file at a time from a URL into the app's files directory, one buffer per call, so
 * it can be driven step by step. Download stores the target in shared static fields and opens both
 * streams. Each later Process call copies up to 32768 bytes and advances FilePos. Process returns
 * 0 after writing data, 1 at end of stream, and -1 when no stream is open or an error occurs. On
 * an error it restarts the same download from the start. Download must succeed before Process does
 * any work.
 */
package engine.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class THTTP
{
	public static boolean		IsCompleted;
	public static int			FilePos, FileSize;
	public static String		FileName, FileURL;
	static byte[] Buffer = new byte[32768];
	static FileOutputStream OutStream;
	static InputStream InStream;

	public static boolean Download(int pFileSize, String pFileName, String pFileURL)
	{
		// FileSize, FileName and FileURL are kept so a restart from Process can call Download
		// again with the same arguments.
		IsCompleted =false;
		FileSize  =pFileSize;
		FilePos   =0;
		FileName  =pFileName;
		FileURL   =pFileURL;

		try
		{
			File fpFile;
			File fpRoot=TDraw.Context.getFilesDir();
			String RootDir=fpRoot.getAbsolutePath();
			fpFile=new File(RootDir+"/"+pFileName);
			// Splitting on "/" and rejoining all but the last segment gives the parent folder,
			// e.g. "/data/files" with "img/a.png" yields "/data/files/img/".
			String[] Temp=(RootDir+"/"+pFileName).split("/");
			String SaveDir="";
			for(int i=0; i<Temp.length-1; i++) SaveDir+=Temp[i]+"/";
			File fpDir=new File(SaveDir);
			if(fpDir.exists()==false)
			{
				TSystem.Debug("THTTP::Download()", "-------------------------------------------------------");
				TSystem.Debug("THTTP::Download()", "폴더 생성 : "+fpDir.getAbsolutePath());
				TSystem.Debug("THTTP::Download()", "-------------------------------------------------------");
				fpDir.mkdirs();
			}
			TSystem.Debug("THTTP::Download()", "파일 저장 : "+fpFile.getAbsolutePath());

			URL url=new URL(FileURL);
			URLConnection conn=url.openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			InStream=conn.getInputStream();
			// Passing false truncates any existing file, so a restarted download rewrites it from
			// byte zero.
			OutStream=new FileOutputStream(fpFile, false);
		}
		catch(IOException e)
		{
			TSystem.Debug("THTTP::Download() Error : ", e.getMessage());
			return false;
		}
		return true;
	}

	public static int Process()
	{
		int Count, result=-1;
		try
		{
			if(InStream!=null)
			{
				// A read may return fewer bytes than the buffer holds; only Count bytes are
				// written.
				Count=InStream.read(Buffer);
				if(Count<0)
				{
					IsCompleted=true;
					OutStream.close();
					if(TUpdate.IsProcessing()==true)
					{
						// The true flag marks the final progress report, sent once the stream
						// ends.
						if (TUpdate.Step==3) TUpdate.SetProgress(FilePos, true);
						TUpdate.AddDownloadCount();
					}
					result=1;
				}
				else
				{
					OutStream.write(Buffer, 0, Count);
					OutStream.flush();
					FilePos+=Count;
					if(TUpdate.IsProcessing()==true)
					{
						if(TUpdate.Step==3)
							TUpdate.SetProgress(FilePos, false);
					}
					result=0;
				}
			}
		}
		catch(Exception e)
		{
			if(e.getMessage()==null) TSystem.Debug("THTTP::Process()", FileName);
			else                     TSystem.Debug("THTTP::Process()", FileName+", "+e.getMessage());
			// The broken download's streams are closed before it starts again.
			try { OutStream.close(); InStream.close(); } catch(IOException ce) { }
			// The restart resets FilePos to 0 and reopens the connection, while this call still
			// returns -1.
			THTTP.Download(FileSize, FileName, FileURL);
		}
		return result;
	}
}
