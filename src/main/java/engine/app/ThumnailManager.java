/*
 * Loads remote images on a background thread that starts as soon as an instance is built and then
 * polls forever. It fetches ad images, thumbnails by ID, and the portrait URLs of the PVP fight
 * and rank lists. Downloads are kept as PNGs in the app's private Download directory. For
 * thumbnails and portraits, a companion .date file in the app files directory records the day and
 * month of the download, and a stored copy is reused only while it is fresh. Results go to Define
 * or straight onto list entries, and each failure is swallowed so the loop keeps going.
 */
package engine.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.TGame;
import com.ralvevia.ElfDefense.TowerDefence;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ThumnailManager extends Thread 
{	
	/**
	 * A 12-byte date record shared by all calls: the day is written at offset 0 and the month at
	 * offset 4 through TSystem.IntToByte, then read back from those offsets with
	 * TSystem.ByteToInt.
	 */
	public static byte[] m_DateBuffer = new byte[12]; /// 날짜를 저장한다.

	ThumnailManager()
	{
		start();
	}
	// URL로 이미지 가져와주기
	public void GetImageURL( TSprite spr, String imageURL) 
	{	 
		// Fetches with no cache lookup, scales the image to 64x64 and swaps it into the sprite;
		// any failure deletes the sprite, leaving it empty.
		try 
		{
			URL           myFileUrl      	  = null;          
			Bitmap		  bm	= null;
			Bitmap		  Sbm	= null;

			myFileUrl = new URL(imageURL);

			HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
			conn.connect();

			BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());

			bm = BitmapFactory.decodeStream(bis);

			Sbm = Bitmap.createScaledBitmap(bm, 64, 64, false);	

			bis.close();	
			spr.Delete();
			spr.Load(Sbm, Sbm.getWidth(), Sbm.getHeight(), 1);

			bm.recycle();
			Sbm.recycle();

			conn.disconnect();
		} 
		catch (Exception e)
		{
			spr.Delete();
			e.printStackTrace();
		}
	}

	/**
	 * Ad images are cached as AdV<version>C<count>.png with no date check, so a stored file keeps
	 * serving until a new ad version changes the name.
	 */
	public void GetAdURL( int iVersion, int iCount, String imageURL) 
	{	 
		try 
		{
			Bitmap		  bm	= null;
			String path = "";

			{
				// 다운로드폴더에서 이미지를 읽어온다.
				boolean bGetFile = true;
				try
				{

					File myDir = TowerDefence.me.getDir( "Download",Context.MODE_PRIVATE );

					path = myDir.getAbsolutePath() + "/AdV"+iVersion+"C"+iCount+".png";

					if( bGetFile )
					{
						Bitmap B1= BitmapFactory.decodeFile(path); 
						if( B1 != null )
						{
							Define.LoadAdSpr( iCount, B1 );

							return ;
						}
					}

				}
				catch (Exception e)
				{ }	    	
			}

			URL myFileUrl = new URL(imageURL);

			HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("GET");

			// Only a 200 reply is decoded; a content length of -1, meaning unknown, still passes
			// the zero check.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				int fileSize = conn.getContentLength();
				if (fileSize != 0) {
					BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());

					bm = BitmapFactory.decodeStream(bis);
					if(path != "")
					{
						File file = new File(path);
						FileOutputStream fileStream = new FileOutputStream(file);
						// PNG is lossless, so Android ignores the quality argument 0.
						try { bm.compress(Bitmap.CompressFormat.PNG, 0, fileStream); }
						finally { fileStream.close(); }
					}
					bis.close();	

					Define.LoadAdSpr( iCount, bm );
				}

			}
			conn.disconnect();
		}
		catch (Exception e)
		{ }			
	}


	// URL로 이미지 가져와주기
	public void GetBitmapURL( int iID, String imageURL) 
	{	 
		// Freshness rule: a stored image is fetched again when its month differs from today's or
		// its day plus 7 is below today's day. Example: an image saved on day 3 is reused through
		// day 10 and fetched again on day 11.
		try 
		{
			Bitmap		  bm	= null;
			String path = "";
			String datePath = "";

			{
				// 다운로드폴더에서 이미지를 읽어온다.
				boolean bGetFile = true;
				try
				{

					File myDir = TowerDefence.me.getDir( "Download",Context.MODE_PRIVATE );

					path = myDir.getAbsolutePath() + "/"+ Define.GetPublisherID(iID) +".png";
					datePath = Define.GetPublisherID(iID)+".date";

					if( TSystem.IsFileExists(path)  )
					{
						// A missing date file throws FileNotFoundException, which is caught below,
						// so the image is downloaded again.
						FileInputStream fp = TDraw.Context.openFileInput(datePath);
						if (fp != null) 							
						{
							fp.read(m_DateBuffer);
							int iDay = TSystem.ByteToInt(m_DateBuffer[0]);
							int iMonth = TSystem.ByteToInt(m_DateBuffer[4]);

							fp.close();

							if( iMonth  !=  TowerDefence.me.nMonth )
							{
								bGetFile = false;
							}
							else if( iDay+7 < TowerDefence.me.mDay )
							{
								bGetFile = false;
							}

							if( bGetFile )
							{
								Bitmap B1= BitmapFactory.decodeFile(path); 
								if( B1 != null )
								{
									Define.LoadThumnailCash( iID, B1);

									return ;
								}
							}
						}
					}
				}
				catch (Exception e)
				{ }	    	
			}

			URL myFileUrl = new URL(imageURL);

			HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("GET");

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				int fileSize = conn.getContentLength();
				if (fileSize != 0) {
					BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());

					bm = BitmapFactory.decodeStream(bis);
					if(path != "")
					{
						File file = new File(path);
						FileOutputStream fileStream = new FileOutputStream(file);
						try { bm.compress(Bitmap.CompressFormat.PNG, 0, fileStream); }
						finally { fileStream.close(); }
					}
					// 날짜를 저장한다.
					FileOutputStream fp = TDraw.Context.openFileOutput(datePath, Context.MODE_PRIVATE);
					if (fp != null) 							
					{
						TSystem.IntToByte(TowerDefence.me.mDay, m_DateBuffer, 0);
						TSystem.IntToByte(TowerDefence.me.nMonth, m_DateBuffer,4);
						fp.write(m_DateBuffer);
						fp.close();
					}


					bis.close();	

					Define.LoadThumnailCash( iID, bm );
				}

			}
			conn.disconnect();
		}
		catch (Exception e)
		{ }			
	}
	/**
	 * Follows the same cache rule as the ID version but returns the bitmap instead of loading it,
	 * or null when none could be read or fetched.
	 */
	public  Bitmap GetBitmapURL( String imageURL) 
	{	 
		Log.e("erew", imageURL);
		try 
		{
			Bitmap		  bm	= null;
			String path = "";
			String datePath = "";

			{
				// 다운로드폴더에서 이미지를 읽어온다.
				boolean bGetFile = true;
				try
				{
					// The cache name is the last URL segment without its extension, so face.jpg
					// becomes face.png and face.date, and different URLs ending in the same
					// segment share one cache file. A last segment with no dot makes the whole URL
					// the name, with each non-alphanumeric character turned into an underscore.
					String FileName = imageURL.substring(imageURL.lastIndexOf("/")+1);
					if( FileName.lastIndexOf(".") >= 0 )
						FileName = FileName.substring(0, FileName.lastIndexOf("."));
					else
						FileName = imageURL.replaceAll("[^A-Za-z0-9]", "_");


					File myDir = TowerDefence.me.getDir( "Download",Context.MODE_PRIVATE );

					int stt = imageURL.lastIndexOf("/");
					path = myDir.getAbsolutePath() + "/"+ FileName +".png";

					datePath = FileName+".date";

					if( TSystem.IsFileExists(path)  )
					{
						FileInputStream fp = TDraw.Context.openFileInput(datePath);
						if (fp != null) 							
						{
							fp.read(m_DateBuffer);
							int iDay = TSystem.ByteToInt(m_DateBuffer[0]);
							int iMonth = TSystem.ByteToInt(m_DateBuffer[4]);

							fp.close();

							if( iMonth  !=  TowerDefence.me.nMonth )
							{
								bGetFile = false;
							}
							else if( iDay+7 < TowerDefence.me.mDay )
							{
								bGetFile = false;
							}

							if( bGetFile )
							{
								Bitmap B1= BitmapFactory.decodeFile(path); 
								if( B1 != null )
									return B1;
							}
						}
					}
				}
				catch (Exception e)
				{ }	    	
			}

			HttpURLConnection conn = (HttpURLConnection) new URL(imageURL).openConnection();
			conn.setConnectTimeout(15*1000);
			conn.setRequestMethod("GET");

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				int fileSize = conn.getContentLength();
				if (fileSize != 0) {
					BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());

					bm = BitmapFactory.decodeStream(bis);
					if(path != "")
					{
						File file = new File(path);
						FileOutputStream fileStream = new FileOutputStream(file);
						try { bm.compress(Bitmap.CompressFormat.PNG, 0, fileStream); }
						finally { fileStream.close(); }
					}
					// 날짜를 저장한다.
					FileOutputStream fp = TDraw.Context.openFileOutput(datePath, Context.MODE_PRIVATE);
					if (fp != null) 							
					{
						TSystem.IntToByte(TowerDefence.me.mDay, m_DateBuffer, 0);
						TSystem.IntToByte(TowerDefence.me.nMonth, m_DateBuffer,4);
						fp.write(m_DateBuffer);
						fp.close();
					}


					bis.close();	

					conn.disconnect();
					return bm;
				}

			}
			conn.disconnect();
		}
		catch (Exception e)
		{ }	
		return null;
	}
	/**
	 * Waits one second per check while offline, otherwise about 100 ms between full passes. Every
	 * exception, including an interrupted sleep, is dropped, so the thread never ends.
	 */
	public void run() 
	{
		int i;
		while (true) {
			try {
				if( TowerDefence.me.IsNetworkConnct() == false )
				{
					sleep( 1000 );
					continue;
				}

				sleep( 100 );

				// 광고용 스프라이트 
				for (i = 0; i < Define.MAX_ADCOUNT; ++i) 
				{
					if( Define.IsAdLoad(i) == true ) 
					{
						GetAdURL( Define.GetAdVersion(), i, Define.GetAdSprURL(i));   
					}
				}

				// The fixed ID 9999 is checked on its own, apart from the numbered thumbnails
				// below.
				if( Define.IsThumnailCash(9999) == true )
				{
					String ImgUrl = Define.GetImgUrl(9999);
					if( ImgUrl.length() > 0 ) 
						GetBitmapURL( 9999, ImgUrl );

				}

				// 썸네일 스프라이트
				for (i = 0; i < Define.g_iFacebookCount; ++i ) {
					if( Define.IsThumnailCash(i) == true )
					{
						String ImgUrl = Define.GetImgUrl(i);
						if( ImgUrl.length() <= 0 ) 
							continue;

						GetBitmapURL( i, ImgUrl );
					}

				}
				// 친구 얼굴 가져오기
				for (i = 0; i < 4; ++i ) {
					// The fight list has 4 entries and the rank list 100. Each entry whose
					// IsThumnailCash() is true and whose URL is non-empty gets its bitmap, or null
					// on failure, assigned directly.
					if( TGame.g_PVPFightList[i].IsThumnailCash() ) 
					{
						if( TGame.g_PVPFightList[i].m_strURL.length() <= 0 )
							continue;
						TGame.g_PVPFightList[i].m_bitBmp = GetBitmapURL(TGame.g_PVPFightList[i].m_strURL );
					}
				}
				for (i = 0; i < 100; ++i ) {
					if( TGame.g_PVPRankList[i].IsThumnailCash() ) 
					{
						if( TGame.g_PVPRankList[i].m_strURL.length() <= 0 )
							continue;
						TGame.g_PVPRankList[i].m_bitBmp = GetBitmapURL(TGame.g_PVPRankList[i].m_strURL );
					}
				}
			} catch (Exception e) {}
		}

	}

}
