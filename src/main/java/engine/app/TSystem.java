/*
 * Static helpers shared across the engine: random numbers from one shared Random, colour packing,
 * min/max, area and rectangle construction, little-endian byte serialization into caller buffers,
 * file and storage queries, and frame-rate pacing. The serializers write at a caller-given offset
 * and return the number of bytes written, so callers can chain them by advancing the offset, and
 * each ByteToX reader mirrors one writer's byte order. Frame pacing shares FixFrameTimer:
 * InitFixFrame must run before WaitFixFrame in each frame. GetRealPath and IsWifi read
 * TDraw.Context, which must be set before they are called.
 */
package engine.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Random;

/*********************************************************
 * All Systems related and globally used functions...
 **********************************************************/

public class TSystem
{
    public static int FRAME = 0;
    public static int REALFRAME = 0;
    public static long TIMER = System.currentTimeMillis();
    public static String IAPCode = null;
    public static int g_DrawListCount = 0;
    /**
     * Set by InitFixFrame and read by WaitFixFrame; while it is still 0 the wait returns at once,
     * because the current time is far past 0 plus one interval.
     */
    static long FixFrameTimer;
    
    public static void RandomSeed()
    {
    	// Seeding from the clock makes the sequence differ between runs; clRandom is already built
    	// because static fields are initialised before any static method can run.
    	clRandom.setSeed(System.currentTimeMillis());
    }    

 // Get Random By Value
    public static int Random()
    {
	return(Math.abs(clRandom.nextInt()));
    }
    
    //From pStart to pEnd
    public static int Random(int pStart, int pEnd)
    {
    	// nextInt(n) yields 0..n-1, so the range is inclusive: Random(3,5) gives nextInt(3) in
    	// 0..2, plus 3, which is 3..5. pEnd must not be below pStart, or nextInt throws
    	// IllegalArgumentException.
    	return(Math.abs(clRandom.nextInt(pEnd-pStart + 1)) + pStart);
    }
    
		public static int RGBAToColor(int iR, int iG, int iB, int iA)
		{
			// R takes the top byte and A the bottom byte, e.g. (255,0,0,128) gives 0xFF000080;
			// components above 255 spill into the neighbouring byte.
			return (iR << 24) | (iG << 16) | (iB << 8) | iA;
		}
		
		public static int ColorToR(int iColor)
		{
			// The mask is needed because >> copies the sign bit: with R = 255 the int is negative
			// and the shift would fill the high bits with ones.
			return (iColor >> 24) & 0xFF;
		}
		
		public static int ColorToG(int iColor)
		{
			return (iColor >> 16) & 0xFF;
		}
		
		public static int ColorToB(int iColor)
		{
			return (iColor >> 8) & 0xFF;
		}
		
		public static int ColorToA(int iColor)
		{
			return iColor & 0xFF;
		}
		
		public static byte MAX(byte pValue1, byte pValue2)
		{
			if (pValue1 <= pValue2) return pValue2;
			else return pValue1;
		}
		
		public static short MAX(short pValue1, short pValue2)
		{
			if (pValue1 <= pValue2) return pValue2;
			else return pValue1;
		}
		public static int MAX(int pValue1, int pValue2)
		{
			if (pValue1 <= pValue2) return pValue2;
			else return pValue1;
		}
		public static float MAX(float pValue1, float pValue2)
		{
			// If either argument is NaN the comparison is false, so pValue2 is returned.
			if (pValue1 > pValue2) return pValue1;
			else return pValue2;
		}
		public static double MAX(double pValue1, double pValue2)
		{
			if (pValue1 > pValue2) return pValue1;
			else return pValue2;
		}
		
		public static SArea AREA(int pLeft, int pTop, int pWidth, int pHeight)
		{
			SArea stArea = new SArea();
			// The short casts wrap values outside -32768..32767, e.g. a width of 40000 becomes
			// -25536.
			stArea.Left = (short)pLeft;
			stArea.Top = (short)pTop;
			stArea.Width = (short)pWidth;
			stArea.Height = (short)pHeight;
			return stArea;
		}
		
		public static SAreaFloat AREA(float pLeft, float pTop, float pWidth, float pHeight)
		{
			SAreaFloat stArea = new SAreaFloat();
			stArea.Left = pLeft;
			stArea.Top = pTop;
			stArea.Width = pWidth;
			stArea.Height = pHeight;
			return stArea;
		}
		
		public static SRect RECT(int pLeft, int pTop, int pRight, int pBottom)
		{
			SRect stRect = new SRect();
			stRect.Left = (short)pLeft;
			stRect.Top = (short)pTop;
			stRect.Right = (short)pRight;
			stRect.Bottom = (short)pBottom;
			return stRect;
		}
	
		public static SRectFloat RECT(float pLeft, float pTop, float pRight, float pBottom)
		{
			SRectFloat stRect = new SRectFloat();
			stRect.Left = pLeft;
			stRect.Top = pTop;
			stRect.Right = pRight;
			stRect.Bottom = pBottom;
			return stRect;
		}

    public static int DataToByte(byte[] Source, byte[] pbuffer, int iOffset, int iSize)
    {
    	for (int iCounter = 0; iCounter < iSize; iCounter ++)
			{
    		// Copies Source[0..iSize) into pbuffer starting at iOffset and returns iSize so the
    		// caller can advance its offset.
    		pbuffer[iOffset + iCounter] = Source[iCounter];
			}
			return iSize;
    }
    
    static int[] Key = new int[5];
    public static void InitEncrypt(int pKey1, int pKey2, int pKey3, int pKey4, int pKey5)
    {
    	Key[0] = pKey1;
    	Key[1] = pKey2;
    	Key[2] = pKey3;
    	Key[3] = pKey4;
    	Key[4] = pKey5;
    }
    
    /**
     * Writes a fixed-width, zero-padded field of iSize bytes and always returns iSize, whatever
     * the string's length.
     */
    public static int StringToByte(String pValue, int iSize, byte[] pBuffer, int pOffset)
    {
			//Empty Space
			for (int iCounter = 0; iCounter < iSize; iCounter ++) pBuffer[pOffset + iCounter] = 0;
			
			//Value Size
			int iValueLength = pValue.getBytes().length;
			// Longer strings are cut to iSize bytes, e.g. "ABCDEF" into a 4-byte field stores
			// "ABCD" with no trailing zero; ByteToString then reads the full width.
			if (iValueLength > iSize) iValueLength = iSize;
			
			//Fill Value
			byte[] bs = new byte[iSize];
			// getBytes uses the platform default charset, the same one new String uses in
			// ByteToString, so round trips agree.
			byte[] cVal = pValue.getBytes();
			for (int iCounter = 0; iCounter < iValueLength; iCounter ++) 
			{
				pBuffer[pOffset + iCounter] = cVal[iCounter];
			}
			
			return iSize;
    }
    
    public static byte[] IntToByte(int pValue)
    {
        byte [] Buffer = new byte[4];
        // Little-endian: 0x12345678 is stored as {0x78, 0x56, 0x34, 0x12}, the order ByteToInt
        // reads back.
        Buffer[3] = (byte) ((pValue >> 24) & 0xff);
        Buffer[2] = (byte) ((pValue >> 16) & 0xff);
        Buffer[1] = (byte) ((pValue >>  8) & 0xff);
        Buffer[0] = (byte) (pValue & 0xff);
		return Buffer;
    }

    public static int IntToByte(int pValue, byte [] pBuffer, int pOffset)
    {
        pBuffer[pOffset + 3] = (byte) ((pValue >> 24) & 0xff);
        pBuffer[pOffset + 2] = (byte) ((pValue >> 16) & 0xff);
        pBuffer[pOffset + 1] = (byte) ((pValue >>  8) & 0xff);
        pBuffer[pOffset + 0] = (byte) (pValue & 0xff);
		return 4;
    }
    
    public static byte[] ShortToByte(int pValue)
    {
        byte [] Buffer = new byte[2];
        // Only the low 16 bits of the int argument are kept.
        Buffer[1] = (byte) ((pValue >>  8) & 0xff);
        Buffer[0] = (byte) (pValue & 0xff);
		return Buffer;
    }

    public static int ShortToByte(short pValue, byte [] pBuffer, int pOffset)
    {
        pBuffer[pOffset + 1] = (byte) ((pValue >>  8) & 0xff);
        pBuffer[pOffset + 0] = (byte) (pValue & 0xff);
		return 2;
    }

  public static int BooleanToByte(boolean pValue, byte [] pBuffer, int pOffset)
  {
      pBuffer[pOffset] = (byte)(pValue ? 1 : 0);
		return 1;
  }

  public static String ByteToString(byte[] pValue, int iSize, int pOffset)
  {
  	//Value Size
  	int iArraySize = iSize;
		for (int iCounter = 0; iCounter < iSize; iCounter ++)
		{
			// Stops at the first zero byte, matching the padding StringToByte writes; if there is
			// no zero, all iSize bytes are used.
			if (pValue[pOffset + iCounter] == 0) 
			{
				iArraySize = iCounter; 
				break;
			}
		}
		return new String(pValue,pOffset,iArraySize);
  }

  public static String ByteToString2(byte[] pValue, int iSize, int pOffset)
  {
  	//Value Size
  	int iArraySize = iSize;
		return new String(pValue,pOffset,iArraySize);
  }
  
  public static int ByteToInt(byte [] pValue)
  {
	// Masking each byte with 0xff before shifting stops sign extension; an unmasked byte -1 would
	// become 0xFFFFFFFF and overwrite the higher bytes.
	return ((pValue[3] & 0xff) << 24) | ((pValue[2] & 0xff) << 16) | ((pValue[1] & 0xff) << 8) | (pValue[0] & 0xff);
  }

  public static int ByteToInt(byte [] pValue, int pOffset)
  {
		return ((pValue[pOffset + 3] & 0xff) << 24) | ((pValue[pOffset + 2] & 0xff) << 16) | ((pValue[pOffset + 1] & 0xff) << 8) | (pValue[pOffset + 0] & 0xff);
  }

  public static int ByteToInt(byte pValue)
  {
	return pValue & 0xff;
  }

  public static short ByteToShort(byte [] pValue)
  {
		// The short cast turns 0xFFFF back into -1, mirroring ShortToByte.
		return (short) (((pValue[1] & 0xff) << 8) | (pValue[0] & 0xff));
  }
  
  public static short ByteToShort(byte [] pValue, int pOffset)
  {
		return (short) (((pValue[pOffset + 1] & 0xff) << 8) | (pValue[pOffset] & 0xff));
  }
  
  public static short ByteToShort(byte pValue)
  {
		// Gives 0..255 rather than the signed byte value.
		return (short) (pValue & 0xff);
  }
  
  public static Boolean ByteToBoolean(byte [] pValue)
  {
		return pValue[0] != 0 ? Boolean.valueOf(true) : Boolean.valueOf(false);
  }
  
  public static Boolean ByteToBoolean(byte [] pValue, int pOffset)
  {
		return pValue[pOffset] != 0 ? Boolean.valueOf(true) : Boolean.valueOf(false);
  }
  
  public static Boolean ByteToBoolean(byte pValue)
  {
      return pValue != 0 ? Boolean.valueOf(true) : Boolean.valueOf(false);
  }
  
  public static float ByteToFloat(byte [] pValue, int pOffset)
  {
		int Ret = ((pValue[pOffset + 3] & 0xff) << 24) | ((pValue[pOffset + 2] & 0xff) << 16) | ((pValue[pOffset + 1] & 0xff) << 8) | (pValue[pOffset + 0] & 0xff);
		// Rebuilds the 32 bits in the same little-endian order as ByteToInt, then reinterprets
		// them as an IEEE 754 float.
		return Float.intBitsToFloat(Ret);
  }
  
  public static String GetRealPath(String pFileName)
  {
	  // getFileStreamPath resolves the name inside the app's private files directory; null is
	  // returned when no such file exists.
	  File fp = TDraw.Context.getFileStreamPath(pFileName);
	  if (fp.exists()) return fp.getAbsolutePath();
	  return null;
  }
  
  static Random clRandom = new Random();
  
  public static void InitFixFrame()
  {
	  FixFrameTimer = System.currentTimeMillis();
  }
  
  // Busy-waits until one frame interval has passed since InitFixFrame()
  public static void WaitFixFrame(int pFrame)
  {
	  while(true)
	  {
		  // 1000 / pFrame is integer division, e.g. 30 gives 33 ms, and 0 throws
		  // ArithmeticException. The loop spins without sleeping and never resets FixFrameTimer,
		  // so InitFixFrame has to be called again for each frame.
		  if (System.currentTimeMillis() >= (FixFrameTimer + (1000 / pFrame)) ) return;
	  }
  }

	public static void Debug(String pTitle, String pMsg)
	{
		// With a null message, String.valueOf logs the text "null".
		android.util.Log.d(pTitle, String.valueOf(pMsg));
	}
	
  public static boolean IsWifi()
  {
	ConnectivityManager m_NetConnectMgr = (ConnectivityManager)TDraw.Context.getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo info = m_NetConnectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	// True only when Wi-Fi is both available and connected.
	if (info.isAvailable() && info.isConnected()) return true;
	else return false;
  }
  
  public static void Delay(int pDelay)
  {
	  try
	  {
		  // Interruption and any other exception are swallowed, so the delay can end early without
		  // the caller knowing.
		  Thread.sleep(pDelay);
	  }
	  catch(Exception E)
	  {
		  
	  }
  }
  
  public static long GetFreeSpace()
  {
    File root = Environment.getDataDirectory(); 
    StatFs fs = new StatFs(root.getPath());
    long blockSize = fs.getBlockSize();
    long availableBlocks = fs.getAvailableBlocks();
    // Free bytes on the data partition are the block size times the available blocks; the long
    // multiply avoids int overflow on large volumes.
    return blockSize * availableBlocks;
  }
  
	boolean IsCircleXY(float pCenterX, float pCenterY, float pRange, float pX, float pY)
	{
		// A point exactly on the circle counts as inside. This is an instance method, unlike the
		// rest, so it needs a TSystem object.
		if (pRange >= Math.sqrt( ((pX-pCenterX)*(pX-pCenterX)) + ((pY-pCenterY)*(pY-pCenterY)) )) return true;
		else return false;
	}
  
  public static boolean IsFileExists(String pFileName)
  {
	  File fp = new File(pFileName);
	  // False for directories as well as for missing paths.
	  return fp.isFile();
  }
  
  public static long GetFileSize(String pFileName)
  {
	  File fp = new File(pFileName);
	  // -1 marks a missing file or a directory, which keeps it apart from an empty file of length
	  // 0.
	  if (fp.isFile() == false) return -1;
	  else return fp.length();
  }
  
  public static void DeleteDir(String path) {
	    File file = new File(path);
	    // listFiles returns null for a non-directory or an unreadable one; then only the path
	    // itself is deleted.
	    File[] childFileList = file.listFiles();
	    if (childFileList != null) {
	    for(File childFile : childFileList) {
	        if(childFile.isDirectory()) {
	            // Recursing first empties each subdirectory, because File.delete fails on a
	            // directory that still has entries; delete results are ignored.
	            DeleteDir(childFile.getAbsolutePath());     //하위 디렉토리 루프
	        }
	        else {
	        	Debug("DeleteDir()", " " + childFile.getAbsoluteFile());
	            childFile.delete();    //하위 파일삭제
	        }
	    }
	    }
	    Debug("DeleteDir()", " " + file.getAbsoluteFile());
	    file.delete();    //root 삭제
	}  

  public static int GetRealTextureSize(int pSize)
  {
		// Finds the smallest power of two not below pSize, e.g. 100 gives 128; any pSize of 1 or
		// less gives 1.
		int Lowest = 1;
		while(Lowest < pSize) Lowest *= 2;
		return Lowest;
  }
  
}
