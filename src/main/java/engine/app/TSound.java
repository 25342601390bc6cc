/*
 * Wraps one Android SoundPool as numbered channels, keeping each channel's loaded sample id, last
 * stream id, volume and loop count in parallel static arrays indexed by channel. Init must run
 * first to create the pool and mark every channel empty. Load then fills a channel, Play, Stop and
 * Pause act on it, and Restore rebuilds the pool and reloads every channel that has a nonzero
 * stored resource id. A play call that returns a positive stream id sets the playing flag, start
 * time and speed, and Stop clears them; Enabled and MasterVolume gate and scale playback.
 */
package engine.app;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.Log;

public class TSound
{
	public 	static boolean	Enabled;
	public 	static int		MasterVolume;
	static final int SOUND_WAIT_LIMIT   = 10;
	/**
	 * Retry budget shared by every Play call and reset to 0 only by a successful Load, so once ten
	 * retries are used, later failed plays log at once until the next Load.
	 */
	public  static int 		WaitCounter;

	static SoundPool soundPool = null;

	/**
	 * SoundPool sample id per channel; -1 marks an empty channel, which IsExist and Delete test.
	 */
	static int[]	Player   = new int[TDefine.MAX_CHANNEL];
	/**
	 * Stream id from the last play; only values above 0 count as a live stream for Stop.
	 */
	static int[]	StreamID = new int[TDefine.MAX_CHANNEL];
	/**
	 * Per-channel volume, read only by Play; it starts at 0 and stays silent until SetVolume is
	 * called.
	 */
	static int[]	Volume   = new int[TDefine.MAX_CHANNEL];
	static int[]	Loop = new int[TDefine.MAX_CHANNEL];
    public static int m_nPlaySoundCnt = 0;

    /**
     * Resource id per channel; Restore reloads only the entries that are not 0.
     */
    public static int[]     m_pResSoundID	= new int[TDefine.MAX_CHANNEL];
    public static int[]     m_pChannal	= new int[TDefine.MAX_CHANNEL];
    public static boolean[] bSoundPlay = new boolean[TDefine.MAX_CHANNEL];   // 플레이중 인지 확인 하는 변수 true = 플레이중
    public static long[]    SoundPlayNowTime = new long[TDefine.MAX_CHANNEL];   // 재생 시작 시간 저장
    public static float[] bSpeedRate = new float[TDefine.MAX_CHANNEL];   //	재생 속도
    public static long[]    SoundTime = new long[161];//사운드별 플레이 시간

    /**
     * Fills durations in milliseconds for the listed indices only; indices not listed keep 0.
     */
    static
    {
        SoundTime[0] = 496;
        SoundTime[1] = 177;
        SoundTime[2] = 1071;
        SoundTime[3] = 583;
        SoundTime[4] = 729;
        SoundTime[5] = 563;
        SoundTime[6] = 625;
        SoundTime[7] = 761;
        SoundTime[10] = 1207;
        SoundTime[11] = 847;
        SoundTime[12] = 847;
        SoundTime[13] = 847;
        SoundTime[14] = 847;
        SoundTime[15] = 1410;
        SoundTime[16] = 304;
        SoundTime[17] = 186;
        SoundTime[18] = 313;
        SoundTime[19] = 480;
        SoundTime[20] = 549;
        SoundTime[30] = 1311;
        SoundTime[31] = 452;
        SoundTime[32] = 229;
        SoundTime[33] = 641;
        SoundTime[34] = 669;
        SoundTime[35] = 382;
        SoundTime[36] = 514;
        SoundTime[37] = 2000;
        SoundTime[38] = 459;
        SoundTime[39] = 1877;
        SoundTime[40] = 218;
        SoundTime[41] = 977;
        SoundTime[42] = 2252;
        SoundTime[43] = 1703;
        SoundTime[44] = 1235;
        SoundTime[45] = 2182;
        SoundTime[46] = 2305;
        SoundTime[47] = 1724;
        SoundTime[48] = 933;
        SoundTime[49] = 1574;
        SoundTime[50] = 4000;
        SoundTime[51] = 970;
        SoundTime[52] = 889;
        SoundTime[53] = 955;
        SoundTime[54] = 3151;
        SoundTime[55] = 889;
        SoundTime[56] = 1893;
        SoundTime[57] = 2171;
        SoundTime[58] = 2256;
        SoundTime[59] = 2562;
        SoundTime[60] = 1575;
        SoundTime[61] = 1352;
        SoundTime[62] = 3979;
        SoundTime[63] = 2083;
        SoundTime[64] = 800;
        SoundTime[65] = 3553;
        SoundTime[66] = 867;
        SoundTime[67] = 965;
        SoundTime[68] = 1345;
        SoundTime[69] = 1607;
        SoundTime[70] = 795;
        SoundTime[71] = 1627;
        SoundTime[72] = 1228;
        SoundTime[73] = 1352;
        SoundTime[74] = 274;
        SoundTime[75] = 1010;
        SoundTime[76] = 380;
        SoundTime[77] = 473;
        SoundTime[78] = 1707;
        SoundTime[79] = 1837;
        SoundTime[80] = 385;
        SoundTime[81] = 1673;
        SoundTime[82] = 477;
        SoundTime[83] = 3390;
        SoundTime[84] = 840;
        SoundTime[85] = 1126;
        SoundTime[86] = 2873;
        SoundTime[87] = 887;
        SoundTime[93] = 92;
        SoundTime[94] = 606;
        SoundTime[95] = 186;
        SoundTime[96] = 1382;
        SoundTime[97] = 298;
        SoundTime[98] = 457;
        SoundTime[99] = 1579;
        SoundTime[100] = 1062;
        SoundTime[101] = 2087;
        SoundTime[102] = 3189;
    }

	public static void Init(int pMasterVolume)
	{
		// Allows up to 8 streams at once on the music stream.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

		// Every channel starts empty, so IsExist is false until Load succeeds.
		for (int i=0; i <TDefine.MAX_CHANNEL; i++)
		{
			StreamID[i] = -1;
			Player[i] = -1;
			SoundPlayNowTime[i] = 0;
			bSoundPlay[i] = false;
			m_pResSoundID[i] = 0;
		}
		
		SetMasterVolume(pMasterVolume);
		Enabled = true;
	}

	public static boolean Load(int pChannel, int pResSoundID, int pLoopNumber, int pVolume)
	{
		return Load(pChannel, null, pResSoundID, pLoopNumber, pVolume);
	}

	/**
	 * Source order: a file of that name in the app files directory, else the resource id if it is
	 * not -1, else an asset of that name; with a null name only the resource id is tried. If
	 * nothing is tried or loading throws, the channel stays empty and false is returned.
	 */
	public static boolean Load(int pChannel, String pResName, int pResSoundID, int pLoopNumber, int pVolume)
	{
		boolean result = false;

		// Unloads the previous sample so the slot's old sample id is not overwritten while still
		// loaded.
		if (IsExist(pChannel) == true)
			Delete(pChannel);

		try
		{
			if(pResName != null)
			{
				String PathName = TDraw.Context.getFilesDir().getAbsolutePath() + "/" + pResName;
				AssetManager am = TDraw.Context.getResources().getAssets();
				if (TSystem.IsFileExists(PathName))
				{
					Player[pChannel] = soundPool.load(PathName, 1);
				}
				else
				{
					if(pResSoundID != -1)
					{
						Player[pChannel] = soundPool.load(TDraw.Context, pResSoundID, 1);
					}
					else
					{
						AssetFileDescriptor afd = am.openFd(pResName);
						Player[pChannel] = soundPool.load(afd, 1);
						afd.close();
					}
				}
			}
			else if(pResSoundID != -1)
			{
				Player[pChannel] = soundPool.load(TDraw.Context, pResSoundID, 1);
			}
		}
		catch(Exception e)
		{
			TSystem.Debug("TSOUND::Load()", e.getMessage());
			return result;
		}

		// Success needs a non-negative sample id; the channel, resource id and loop count are then
		// stored for Play and Restore.
		if (Player[pChannel] >= 0)
		{
			m_pChannal[pChannel] = pChannel;
			m_pResSoundID[pChannel] = pResSoundID;
			Loop[pChannel] = pLoopNumber;
			// A successful load restores the full retry budget for Play.
			WaitCounter = 0;
			result = true;
		}

		return result;
	}

	/**
	 * Stops and unloads all channels, releases the pool and creates a new one allowing 16 streams.
	 * Load is then called without a name, so only the stored resource id is used.
	 */
	public static void Restore()
	{
		// Runs before release so Stop and unload still act on the old pool's ids.
		DeleteAll();
		soundPool.release();
		soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);

		for( int i = 0; i <TDefine.MAX_CHANNEL; i++ )
		{
			if(m_pResSoundID[i] != 0)
			{
				Load(m_pChannal[i],  m_pResSoundID[m_pChannal[i]],  Loop[m_pChannal[i]], Volume[m_pChannal[i]]);
			}
		}
		
		m_nPlaySoundCnt = 0;
	}

	public static void DeleteAll()
	{
		for (int i=0; i<TDefine.MAX_CHANNEL; i++)
			Delete(i);
	}

	public static void Delete(int pChannel)
	{
		// Stops the stream before its sample is unloaded; Stop does nothing while Enabled is
		// false.
		Stop(pChannel);
		
		if (Player[pChannel] >= 0)
		{
			try{soundPool.unload(Player[pChannel]);}catch(Exception e){TSystem.Debug("TSound::Delete()", e.getMessage());}
			Player[pChannel] = -1;
		}
	}

	public static boolean IsExist(int pChannel)
	{
		// Out-of-range channels give false here instead of indexing the arrays.
		return (pChannel >= 0 && pChannel < TDefine.MAX_CHANNEL && Player[pChannel] >= 0);
	}

	public static void Play(int pChannel)
	{
		Play(pChannel, Loop[pChannel]);
	}

	/**
	 * Pool volume is MasterVolume times channel volume over 10000, e.g. 80 and 50 give 0.4 on both
	 * sides; the loop count is stored so the one-argument Play repeats it.
	 */
	public static void Play(int pChannel, int pLoopNumber)
	{
	    // 재생에 실패하면 0.1초 간격으로 SOUND_WAIT_LIMIT 번까지 다시 시도함
	    if (Enabled && IsExist(pChannel) == true)
	    {
	        int nChannel = m_nPlaySoundCnt%300;//안전마장 300임이 별 의미는 없지만...
	        Loop[pChannel] = pLoopNumber;
	        StreamID[pChannel] = soundPool.play(Player[pChannel], (MasterVolume*Volume[pChannel])/10000.0f, (MasterVolume*Volume[pChannel])/10000.0f, 0, pLoopNumber, 1.0f);

	        if(StreamID[pChannel] > 0)
	        {
                bSoundPlay[pChannel] = true;
                SoundPlayNowTime[pChannel] = System.currentTimeMillis();
                bSpeedRate[pChannel] = 1.0f;
	        }
	        else
	        {
	        	// Each retry blocks the calling thread for 100 ms, and the shared counter caps all
	        	// retries at ten, about one second, until the next Load.
	        	while(WaitCounter<SOUND_WAIT_LIMIT)
				{
                    WaitCounter++;
                    SystemClock.sleep(100);

                    StreamID[pChannel] = soundPool.play(Player[pChannel], (MasterVolume*Volume[pChannel])/10000.0f, (MasterVolume*Volume[pChannel])/10000.0f, 0, pLoopNumber, 1.0f);
                    if(StreamID[pChannel] > 0)
                    {
                        bSoundPlay[pChannel] = true;
                        SoundPlayNowTime[pChannel] = System.currentTimeMillis();
                        bSpeedRate[pChannel] = 1.0f;
                        return;
                    }
                }
                TSystem.Debug("SoundPlay1", " Play " + pChannel + " " + pLoopNumber + " Fail");
	        }
	    }
	}

	/**
	 * Scales by channel volume alone, without MasterVolume, e.g. 50 gives 0.5; the speed goes to
	 * SoundPool as the playback rate and is stored in bSpeedRate.
	 */
	public static void Play(int pChannel, int pLoopNumber, float Speed)
	{		
	    // 재생에 실패하면 0.1초 간격으로 SOUND_WAIT_LIMIT 번까지 다시 시도함
	    if (Enabled == true && IsExist(pChannel) == true)
	    {
	        int nChannel = m_nPlaySoundCnt%300;//안전마장 300임이 별 의미는 없지만...

	        Loop[pChannel] = pLoopNumber;
	        StreamID[pChannel] = soundPool.play(Player[pChannel], Volume[pChannel]/100.0f, Volume[pChannel]/100.0f, 0, pLoopNumber, Speed);


	        if(StreamID[pChannel] > 0)
	        {
                bSoundPlay[pChannel] = true;
                SoundPlayNowTime[pChannel] = System.currentTimeMillis();
                bSpeedRate[pChannel] = Speed;
	        }
	        else
	        {
	        	while(WaitCounter<SOUND_WAIT_LIMIT)
				{
                    WaitCounter++;
                    SystemClock.sleep(100);

                    StreamID[pChannel] = soundPool.play(Player[pChannel], Volume[pChannel]/100.0f, Volume[pChannel]/100.0f, 0, pLoopNumber, Speed);
	                Log.e("fsdfsd", "fdsf");
                    if(StreamID[pChannel] > 0)
                    {
                        bSoundPlay[pChannel] = true;
                        SoundPlayNowTime[pChannel] = System.currentTimeMillis();
                        bSpeedRate[pChannel] = Speed;
                        return;
                    }
                }
                TSystem.Debug("SoundPlay1", " Play " + pChannel + " " + pLoopNumber + " Fail");
	        }
	    }
	}

	public static void Stop()
	{
		for (int i=0; i<TDefine.MAX_CHANNEL; i++)
			Stop(i);
	}

	public static void Stop(int pChannel)
	{
		if (Enabled == true && IsExist(pChannel) == true)
		{
			// Only a live stream is stopped; resetting the id to -1 makes a repeated Stop do
			// nothing.
			if(StreamID[pChannel] > 0)
			{
				soundPool.stop(StreamID[pChannel]);
				StreamID[pChannel] = -1;
                bSoundPlay[pChannel] = false;
                SoundPlayNowTime[pChannel] = 0;
                // bSpeedRate 는 Play() 에서 설정하므로 생략
			}
		}
	}

	public static void Pause()
	{
		for (int i=0; i<TDefine.MAX_CHANNEL; i++)
			Pause(i);
	}

	public static void Pause(int pChannel)
	{
		if (Enabled == true && IsExist(pChannel) == true)
		{
			// Pausing leaves StreamID and bSoundPlay unchanged, so IsPlay still returns true.
			soundPool.pause(StreamID[pChannel]);
		}
	}

	public static void SetEnabled(boolean pEnabled)
	{
		// Stops all channels before Enabled changes, because Stop ignores calls while disabled.
		if (pEnabled == false)
			Stop();
		Enabled = pEnabled;
	}

	public static void SetMasterVolume(int pVolume)
	{
		// Clamps to 0..100, e.g. -5 becomes 0 and 150 becomes 100.
		if (pVolume < 0)
			pVolume = 0;
		MasterVolume = (pVolume > 100) ? 100 : pVolume;
	}

	/**
	 * Not clamped; sets every channel and takes effect at the next Play.
	 */
	public static void SetVolume(int pVolume)
	{
		for (int i=0; i<TDefine.MAX_CHANNEL; i++)
		{
			Volume[i] = pVolume;
		}
	}
	
	public static void SetVolume(int pChannel, int pVolume)
	{
		Volume[pChannel] = pVolume;
	}
	
	public static int GetVolume(int pChannel)
	{
		return Volume[pChannel];
	}

	public static boolean IsPlay(int pChannel)
	{
	    // Only Stop and Init clear this flag, so it stays true after a sound finishes by itself.
	    return bSoundPlay[pChannel];
	}

	// 현재 아무 동작도 하지 않음
	public static void SoundUpdata()
	{
		long nCurrentTime = System.currentTimeMillis();
	    for( int ii = 0; ii<TDefine.MAX_CHANNEL; ii++ )
	    {
	        boolean bPlay = bSoundPlay[ii];
	    }
	}
}
