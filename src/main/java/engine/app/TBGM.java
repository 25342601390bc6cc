/*
 * Plays background music through one static MediaPlayer that every caller shares. Load picks the
 * app files directory, a raw resource or an asset, prepares the player, applies the volume and
 * records the duration. Play, Stop and Pause act on that player, and Play needs Enabled and a
 * loaded player. The audible level is MasterVolume times Volume over 100, with both clamped to
 * 0..100.
 */
package engine.app;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.ralvevia.ElfDefense.TowerDefence;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

//---------------------------------------------------------------------------

public class TBGM 
{
	/**
	 * Static wrapper around one shared MediaPlayer; each Load releases Player and replaces it.
	 */
	public static boolean Enabled;
	public static int MasterVolume;		//전체 사운드 볼륨
	
	static boolean	Played;
	static int 		Length;				//음악 길이
	static int 		PlayTime;			//재생 시간
	static int 		Volume;		

	static MediaPlayer Player = new MediaPlayer();

	public static void Init(int pMasterVolume) 
	{
		SetMasterVolume(pMasterVolume);
		
		Enabled = true;
	}

	public static boolean Load(String pResName, int pResSoundID, int pVolume) 
    {
    	try
    	{
    		// The old player is released only when a new source is given; a call with neither
    		// keeps it.
    		if(pResName != null || pResSoundID != -1)
    			Delete();
	    	if(pResName != null)
	    	{    		
		    	File file = new File(TowerDefence.me.getFilesDir(),'/'+pResName);
		    	
		    	AssetManager am = TDraw.Context.getResources().getAssets();
		        
		        //앱 파일 폴더에 있는건지 확인
		        if(file.isFile()) 
		        {       
		        	// A file in the app files directory is opened and passed by descriptor; the
		        	// stream is closed after prepare.
		        	Player = new MediaPlayer();
		        
			    	final FileInputStream InStream = new FileInputStream(file);
			        FileDescriptor fd = InStream.getFD();
			        
			        Player.setDataSource(fd);
			        Player.prepare();		        
	                InStream.close();
		        }
		        else if(pResSoundID != -1)
		        {

			        // MediaPlayer.create returns null on failure, which the check below turns into
			        // false.
			        Player = MediaPlayer.create(TDraw.Context, pResSoundID);
		        }
		        else
		        {
		        	Player = new MediaPlayer();
					// Assets are played through their descriptor's offset and length.
					AssetFileDescriptor afd = am.openFd(pResName);
					Player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
					Player.prepare();
					afd.close();
		        }
		        
	    	}
	    	else
	    	{
	    		if(pResSoundID != -1)
	    	        Player = MediaPlayer.create(TDraw.Context, pResSoundID);
	    	}
        
    	}
		catch(Exception e)
		{
			TSystem.Debug( "TBGM::Load()", e.getMessage());
			return false;
		}

	    if( Player == null)
	        return false;
	    
        // Applies pVolume and stores it as Volume for later Play and SetMasterVolume calls.
        SetVolume(pVolume);

		Length = Player.getDuration();
		// PlayTime starts equal to the full duration in milliseconds.
		PlayTime = Length;

        return true;
	}

	public static void Delete() 
	{
		if(Player != null)
		{
			Player.stop();
			Player.release();
			// Nulling the player makes IsExist false, so SetVolume, Stop and Pause then do nothing
			// and GetPos returns 0.
			Player = null;
			Length = 0;
			PlayTime = 0;
		}
	}

	public static boolean IsExist()
	{
		return Player != null;
	}

	public static void SetEnabled(boolean pEnabled)
	{
		// Stops before clearing Enabled; Play then returns early until it is set again.
		if(pEnabled == false)
			Stop(); 
		
		Enabled = pEnabled;
	}
	
	public static void SetEnabled(boolean pEnabled, boolean pPlay)
	{
		SetEnabled(pEnabled);
		if(pEnabled == true && pPlay == true)
			Play(true);
	}

	public static boolean IsPlay() 
	{
		return Player.isPlaying();
	}

	public static void Play(boolean pLoop) 
	{
		if(Enabled == false)
			return;

		if(IsExist() == true)
		{
	    	SetVolume(Volume);

			try
			{
				// The first Play only starts the player. Later calls restart from the beginning:
				// they seek to 0 if playing, otherwise stop and prepare, since a stopped
				// MediaPlayer must be prepared before start.
				if(Played == true)
				{
					if(IsPlay() == true)
						Player.seekTo(0);
					else
					{
						Player.stop();
						Player.prepare();
					}
				}
				else
				{
					Played = true;
				}
			}
			catch(Exception e)
			{
				TSystem.Debug( "TBGM::Play()", e.getMessage());
			}
			
			Player.setLooping(pLoop);
			Player.start();
		}
	}

	public static void Stop() {
		if (IsExist() == true) {
			if (IsPlay() == true)
				Player.stop();
		}
	}

	public static void Pause() {
		if (IsExist() == true) {
			if (IsPlay() == true)
				Player.pause();
		}
	}

	public static void SetMasterVolume(int pVolume) 
	{
		if (pVolume < 0)
			pVolume = 0;

		if (pVolume > 100)
			pVolume = 100;

		MasterVolume = pVolume;

		// Reapplies the stored Volume so the new master level takes effect at once.
		SetVolume(Volume);
	}

	public static int GetVolume(int pChannel) 
	{
		return Volume;
	}

	public static void SetVolume(int pVolume) 
	{
    	// With no player loaded, the requested volume is not stored either.
    	if(IsExist() == false)
    		return;

        if(pVolume < 0)
        	pVolume = 0;

        if(pVolume > 100)
        	pVolume = 100;

        Volume = pVolume;
        // Scales by the master level in integer percent: MasterVolume 80 and Volume 50 give 40,
        // sent as 0.4 to both channels.
        pVolume = MasterVolume*Volume/100;

        Player.setVolume(pVolume/100.0f, pVolume/100.0f);
	}

	public static int GetLength() 
	{
		return Length;
	}

	public static int GetPos() 
	{
    	// Returns 0 when no player is loaded.
    	return IsExist() == false ? 0 : Player.getCurrentPosition();
	}

	public static int GetPlayTime() 
	{
		return PlayTime;
	}

}
