/*
 * Runs a background update that fetches server-side patch settings, finds which versions are newer
 * than the one stored on the device, merges their file lists and downloads each listed file into
 * the app's files directory. Creating a TUpdate starts run() on its own thread. run() drives a
 * Step state machine and only advances a step after THTTP reports that the previous download
 * finished. All progress lives in static fields shared with callers that poll IsCompleted, the
 * counters and the progress getters. DownloadCount is advanced only through AddDownloadCount, so
 * the loop moves on only as downloads are reported done.
 */
package engine.app;

import android.util.Log;

import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.TowerDefence;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Scanner;

public class TUpdate implements Runnable {
	/**
	 * Stage of run(): 1 reads version info, 2 fetches per-version lists, 3 fetches files and 4
	 * finishes. 900 means waiting after a message to the UI, and 999 is both the initial and the
	 * released value. Because any positive value counts as processing, IsCompleted rather than
	 * IsProcessing tells when the update has ended.
	 */
	public static int Step = 999;

	static String UpdateURL; 
	/**
	 * Versions newer than the current one, newest first; slots start as empty strings, and the
	 * first empty slot ends the list for LoadList.
	 */
	static String[] VersionList 		= null;	
	/**
	 * One entry per distinct file name to download, filled by LoadList; DownloadCount indexes it
	 * during step 3.
	 */
	static SUpdateList[] stList 		= null; //다운로드할 원본 파일리스트 Array

	static Thread UpdateThread=null;
	static int StartList=0;
	static int EndList = 0;

	static final int MAX_RECONNECT_CNT = 3;

	static String CurrVersion;
	///< 현재버전
	static String LatestVersion;
	///< 최신 버전
	static boolean Auto = false;
	///< 자동 업데이트인가 아닌가
	static boolean OnlyWifi = false;
	///< Wi-Fi에서만 대용량 다운로드를 허용하는가
	static boolean Completed = false;
	///< 업데이트가 완료되면 True    

	static int DownloadNumber = 0;			///< 다운로드 할 개수
	/**
	 * After GetVersionInfo, DownloadNumber holds the number of newer versions; LoadList then
	 * replaces it with the number of files. DownloadCount counts finished downloads against
	 * whichever of the two it currently holds.
	 */
	static int DownloadCount = 0;			///< 현재 다운로드된 개수

	static long DownloadTotalSize = 0;		///< 다운로드해야하는 용량
	static long DownloadCurrSize = 0;		///< 현재 다운로드 중 용량
	public static boolean ExitMode = false;

	static int ErrorCount = 0;

	static String PatchPathFilename = "PatchPath.txt";

	static boolean bConnect = false;
	static int ReConntectTry =0;

	/**
	 * Sum of the sizes of files whose extraction has finished; SetProgress adds the in-progress
	 * file's part on top of it to get DownloadCurrSize.
	 */
	static long __DownloadCurrSize;
	static float DownloadPercent;

	/**
	 * Both 4096-slot tables are refilled with fresh empty entries before the thread starts,
	 * because run() reads them at once and LoadList relies on empty version strings as the end
	 * marker.
	 */
	public TUpdate(String pURL, boolean pAuto, boolean pOnlyWifi) {
		Auto = pAuto;
		OnlyWifi = pOnlyWifi;
		Completed = false;
		ReConntectTry =0;
		bConnect = false;

		TUpdate.stList 				= new SUpdateList[4096];
		for(int i=0;i<4096;++i)
			stList[i] 				= new SUpdateList();

		TUpdate.VersionList 			= new String[4096];
		for(int i=0;i<4096;++i)
			TUpdate.VersionList[i]		= new String();

		UpdateURL = pURL;

		UpdateThread = new Thread(this);
		UpdateThread.start();
	}

	/**
	 * Drops both tables and marks the update done, so any later call that indexes VersionList or
	 * stList meets null; the constructor must run again before another update.
	 */
	public static void Release() {
		for (int i = 0; i < 4096; ++i) {
			VersionList[i] = null;
		}
		VersionList = null;

		for (int i = 0; i < 4096; ++i)
			stList[i] = null;
		stList = null;

		Step = 999;
		Completed = true;
	}

	public static boolean IsCompleted() {
		return Completed;
	}

	public static boolean IsProcessing() {
		return (Step > 0);
	}


	public static boolean IsAuto() {
		return Auto;
	}


	/**
	 * 업데이트에 필요한 파일 리스트를 하나씩 다운로드 한 수를 카운트한다.
	 */
	public static void AddDownloadCount() {
		// Each call lets run() move on to the next list file in step 2 or the next data file in
		// step 3; neither step is left until DownloadCount reaches DownloadNumber.
		++DownloadCount;
	}


	/**
	 * 가장 최근에 업데이트 한 버전 기록
	 * 
	 * @return 업데이트 성공 또는 실패
	 */
	static boolean SaveLatestVersion() {
		boolean bReturn = true;
		BufferedWriter fp = null;

		try {
			//-- 가장 최신 버전 기록

			fp = new BufferedWriter(new 
					FileWriter(TDraw.Context.getFilesDir().getAbsolutePath()+"/CurrentVersion.dat"));
			// This is written only after CheckFile passes, so a partly downloaded update leaves
			// the old version on record and GetVersionInfo offers it again next time.
			fp.write(LatestVersion);
			fp.flush();
			fp.close();
		} catch (Exception e) {
			TSystem.Debug("TUpdate::SaveLatestVersion()", e.getMessage());
			try { if (fp != null) fp.close(); } catch (Exception e2) { }
			bReturn = false;
		}

		return bReturn;
	}

	/**
	 * Zip파일의 압축을 푸는 과정에서 <br>
	 * 하나의 파일이 끝날때마다 호출되어 <br>
	 * 다운로드 된 총 용량 업데이트<br>
	 * 
	 * @param pSize 		다운로드 완료된 zip 파일의 압축해제된 원래 사이즈
	 * @param pCompleted	하나의 파일의 압축해제 작업이 끝났으면 TRUE
	 */
	public static void SetProgress(int pSize, boolean pCompleted) {
		// pSize is the current file's bytes so far, or its full size once pCompleted is true, when
		// it is folded into __DownloadCurrSize. Example: 300 finished, current at 50, total 1000
		// gives 350 and 35 percent. A zero DownloadTotalSize makes the float division give NaN or
		// Infinity rather than throw.
		if (pCompleted == true) {
			__DownloadCurrSize += pSize;
			pSize = 0;
		}
		DownloadCurrSize = __DownloadCurrSize + pSize;

		DownloadPercent = DownloadCurrSize*100f / DownloadTotalSize;
	}


	/**
	 * 최신 버전과 현재 버전간의 업데이트
	 * 
	 * @return 최신버전: 0, 업데이트 필요: 1, 리스트 못 가져옴:-1
	 */
	static int GetVersionInfo() {
		// Returns 1 and sets LatestVersion when VersionList.dat names any version newer than
		// CurrVersion, 0 when it names none, and -1 when the list file can't be read.
		int ReturnValue = 0;
		String strTmp="";
		String path = TDraw.Context.getFilesDir().getAbsolutePath();
		Scanner scan;
		BufferedReader fp = null;

		//현재 버전 읽기
		try {
			fp = new BufferedReader(new FileReader(path+"/CurrentVersion.dat"));
			scan = new Scanner(fp);
			CurrVersion = scan.next();

			fp.close();
			scan.close();
		} catch (Exception e) {
			// A missing or unreadable CurrentVersion.dat, such as on first run, is treated as
			// version 1.0.0, so every listed newer version is offered.
			CurrVersion = "1.0.0";
		}

		//업데이트 가능한 버전 리스트 읽기
		try {
			fp = new BufferedReader(new FileReader(path+"/VersionList.dat"));
			scan = new Scanner(fp);
			DownloadCount = 0;
			DownloadNumber = 0;

			while (scan.hasNext()) {
				strTmp = scan.next();

				if (strTmp.length() <= 0) break;

				// Only the first token of each line is the version; the rest of the line is
				// skipped.
				scan.nextLine();

				//-- 현재 버전과 비교하여 업데이트 할 수 있는 버전 개수만큼만 가져오기
				//-- The newest version comes first (it becomes LatestVersion): the list stops at the first one not newer than the current version.
				int Ret = CompareVersion(CurrVersion, strTmp);
				// Example: with current 1.0.1 and a list of 1.0.3, 1.0.2, 1.0.1, the versions
				// 1.0.3 and 1.0.2 are kept.
				if (Ret >= 0) break;

				VersionList[DownloadNumber] = strTmp;
				TSystem.Debug("TUpdate::GetVersionInfo()", "VersionList : " + VersionList[DownloadNumber]);
				++DownloadNumber;
			}

			scan.close();
		} catch (Exception e) {
			TSystem.Debug("TUpdate::GetVersionInfo()", "\uf9e4\uc496\ub58a \u8e30\uafa9\uc7fe \ufffd\uc819\u8e42\ub300\ufffd\ufffd \ufffd\uc52b\ufffd\uc4e3 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e.");
			return -1;
		}

		if (DownloadNumber == 0) {
			TSystem.Debug("TUpdate::GetVersionInfo()", "\uf9e4\uc496\ub58a \u8e30\uafa9\uc7fe\ufffd\uc5ef\ufffd\ub572\ufffd\ub58e.");
		} else {
			ReturnValue = 1;
			LatestVersion = VersionList[0];
		}

		return ReturnValue;
	}

	/** Compares two versions part by part as numbers, so 1.0.10 is newer than 1.0.9. */
	public static int CompareVersion(String pVersion1, String pVersion2) {
		// Returns negative when pVersion1 is older, positive when it is newer and 0 when equal.
		// Missing parts count as 0, so 1.2 equals 1.2.0, and a non-numeric part throws
		// NumberFormatException.
		String[] Part1 = pVersion1.split("\\."), Part2 = pVersion2.split("\\.");
		for (int i = 0; i < Math.max(Part1.length, Part2.length); i++) {
			int Ret = Integer.compare(i < Part1.length ? Integer.parseInt(Part1[i]) : 0, i < Part2.length ? Integer.parseInt(Part2[i]) : 0);
			if (Ret != 0) return Ret;
		}
		return 0;
	}

	/**
	 * Reads the patch settings file fetched first in run(): its first token replaces UpdateURL and
	 * its second replaces the login server address. A failure is only logged, and a file with a
	 * single token still replaces UpdateURL before the second read throws.
	 */
	void PatchPathLoad()
	{
		String path = TDraw.Context.getFilesDir().getAbsolutePath();
		Scanner scan;
		BufferedReader fp = null;

		try {
			fp = new BufferedReader(new FileReader(path + "/" + PatchPathFilename ));
			scan = new Scanner(fp);
			UpdateURL = scan.next();
			Define.LOGIN_SERVER_URL = scan.next();

			fp.close();
			scan.close();
		}catch(Exception e)
		{
			Log.e("PatchPathLoad", e.toString());
		}
	}
	/**
	 * Requests the list file of VersionList[DownloadCount], saved as <version>.dat, the same name
	 * LoadList later opens.
	 */
	static void DownList() {
		String TargetFile = VersionList[DownloadCount] + ".dat";
		String Url= UpdateURL + "/List/" + VersionList[DownloadCount] + ".dat";

		THTTP.Download(0, TargetFile, Url);
	}

	/**
	 * Merges the list files of all newer versions into stList and checks space and network.
	 * Returns 1 to go ahead and 0 when free space is below the total plus 10240. Returns -1 when
	 * Wi-Fi is required, the network isn't Wi-Fi and the total is at least 51200000, and -2 when a
	 * list file fails to read.
	 */
	static int LoadList() {
		int i;
		Scanner scan;
		BufferedReader fp = null;
		int Count = 0;
		int FileSize = 0;
		String FileVersion, FileName;

		try {
			for (i = 0; (i < 4096) && (VersionList[i].length() != 0); ++i) {
				String path = TDraw.Context.getFilesDir().getAbsolutePath();
				fp = new BufferedReader(new 
						FileReader(path+"/"+VersionList[i]+".dat"));

				scan = new Scanner(fp);			

				while (scan.hasNext()) {
					FileVersion = scan.next();

					if (FileVersion.length() <= 0) break;

					// Each list line holds a version, a size and a file name; a non-numeric size
					// makes nextInt throw, which ends in -2.
					FileSize = scan.nextInt();
					FileName = scan.next();
					scan.nextLine();

					//-- 중복체크
					boolean IsFind = true;
					// Lists are read newest version first, so the first entry for a name wins: if
					// 1.0.3 and 1.0.2 both list a.pac, only the 1.0.3 copy is fetched. The search
					// is linear, so its cost grows with the square of the file count.
					for (int j = 0; j < Count; ++j)	{
						if (stList[j].FileName.compareTo(FileName) == 0) {
							IsFind = false;
							break;
						}
					}
					if (IsFind == true) {
						stList[Count].FileSize = FileSize;
						stList[Count].Version = FileVersion;
						stList[Count].FileName = FileName;
						++Count;
					}
				}

				fp.close();
			}				
		} catch (Exception e) {
			TSystem.Debug("TUpdate::LoadList()", "Error : " + e.getMessage());
			try { if (fp != null) fp.close(); } catch (Exception e2) { }
			return -2;
		}

		for (i = 0; i < Count; ++i) {
			DownloadTotalSize += stList[i].FileSize;
		}

		TSystem.Debug("TUpdate::LoadList()", "TotalSize : " + (DownloadTotalSize/1024) + "KB");

		//남은 용량과 비교!!
		if (TSystem.GetFreeSpace() < (DownloadTotalSize + 10240)) {
			return 0;
		} else if ((OnlyWifi == true)&&(TSystem.IsWifi() == false)
				&& (DownloadTotalSize >= 51200000)) {
			return -1;
		} else {	
			// From here on, DownloadNumber counts files rather than versions.
			DownloadNumber = Count;
			return 1;
		}
	}


	/**
	 * 실제 리스트에 있는 파일들을 다운로드 하기 위한 메소드<br>
	 * 
	 * @return 다운로드 요청 성공 여부
	 */
	static boolean DownFile() {
		// The server path is UpdateURL/Version/<version>/<name>. The local name turns each ~ into
		// a directory separator and drops .pac, so data~img~a.png.pac is saved as data/img/a.png.
		String DirName = UpdateURL + "/Version/" + stList[DownloadCount].Version;
		String FileName = stList[DownloadCount].FileName.replaceAll("~", "/").replace(".pac", "");		
		return THTTP.Download(0, FileName, DirName + "/" + stList[DownloadCount].FileName);
	}

	/**
	 * Checks every downloaded file against its listed size, using the same name mapping as
	 * DownFile; the first mismatch fails the whole update.
	 */
	static boolean CheckFile() {
		int i;
		long Size;
		File fpRoot = TDraw.Context.getFilesDir();
		String RootDir = fpRoot.getAbsolutePath();
		String FileName;

		for (i = 0; i < DownloadNumber; ++i) {
			FileName = stList[i].FileName.replaceAll("~", "/").replace(".pac", "");
			Size = TSystem.GetFileSize(RootDir + "/" + FileName);
			if (Size != stList[i].FileSize) {
				Log.e("TUpdate::CheckFile()", "Name : " + RootDir + "/" + FileName + ", Size : " + Size + " / " + stList[i].FileSize);
				return false;
			}
		}

		return true;
	}

	public void run() {

		// Chooses the patch settings file by language and service codes; codes that match no
		// branch keep the default name PatchPath.txt.
		if( TowerDefence.me.g_GameLanguage == 0)
		{
			if( TowerDefence.me.g_GameService == 3 )
				PatchPathFilename = "Patch_SK_3.txt";
			else if( TowerDefence.me.g_GameService == 4 )
				PatchPathFilename = "Patch_Naver_3.txt";
			else if( TowerDefence.me.g_GameService == 2 )
				PatchPathFilename = "Patch_Google_4.txt";
			else if( TowerDefence.me.g_GameService == 5 )
				PatchPathFilename = "Patch_KT_3.txt";
			else if( TowerDefence.me.g_GameService == 6 )
				PatchPathFilename = "Patch_UPlus_3.txt";

		}
		else if( TowerDefence.me.g_GameLanguage == 1)
		{
			if( TowerDefence.me.g_GameService == 10 )
				PatchPathFilename = "Patch_Google_1.txt";
			else
				PatchPathFilename = "Patch_Business.txt";
		}	
		else if( TowerDefence.me.g_GameLanguage == 2)
		{
			PatchPathFilename = "Patch_JP_Android_2.txt";
		}

		//  접속 패치파일 다운로드 완료시까지 대기
		while(bConnect == false)
		{
			// Download returning false means the request couldn't start; after MAX_RECONNECT_CNT
			// failed starts, the game is disconnected and the thread ends.
			if (THTTP.Download(0, PatchPathFilename, UpdateURL+"/"+PatchPathFilename))
			{
				bConnect = true;
			}
			else
			{
				ReConntectTry++;
				if(ReConntectTry == MAX_RECONNECT_CNT)
				{
					TowerDefence.me.DisconnectGame();
					return;
				}
			}
		}
		//THTTP 패치 파일 다운로드 체크를 기다림       
		while (!THTTP.IsCompleted)
		{
			// Waits so that PatchPathLoad reads a complete file.
			THTTP.Process();
		}

		//PatchPathFileName 에 접속할 패치 파일명이 들어있음
		PatchPathLoad();

		// 접속해야할 버전리스트폴더가 바뀌었음 다시 버전정보 다운로드
		bConnect =false;   
		// PatchPathLoad may have replaced UpdateURL, so VersionList.dat is fetched from the new
		// address.
		while(bConnect == false)
		{
			if (THTTP.Download(0, "VersionList.dat", UpdateURL+"/VersionList.dat"))
			{
				bConnect = true;
			}
			else
			{
				ReConntectTry++;
				if(ReConntectTry == MAX_RECONNECT_CNT)
				{
					TowerDefence.me.DisconnectGame();
					return;
				}
			}
		}

		Step = 1;
		while (this.IsProcessing()) {
			if(ExitMode)
			{
				Release();
				TSystem.Debug("TUpdate", "\u5360\uc388\uad5d\ufffd\uc453\u5360\uc388\ub63e\ufffd\ubc5c \u5360\uc384\ud021\ufffd\uc7ff\u5360\uc3d9\uc619\ufffd\ub12b\ufffd\uad5d\uf9dd\ufffd!");
				return;
			}

			// Nothing below runs while a download is in flight, so each pass issues at most one
			// request and sees the counters as the finished download left them.
			if (!THTTP.IsCompleted) {
				THTTP.Process();
				continue;
			}

			// No case matches 900, so the loop idles there until ExitMode is set or Step is
			// changed from outside.
			switch (Step) {
			case 1:
				int RetValue = GetVersionInfo();

				if (RetValue == 0) {
					Release();
					return;
				} else if (RetValue > 0) {
					if (Auto == true) {
						Step = 2;
					} else {
						// Message 1 asks the UI to confirm the update. Codes 2, 3 and 4 below
						// follow LoadList's low-space, Wi-Fi-required and error results.
						TowerDefence.me.HandlerMessage.sendEmptyMessage(1);
						Step = 900;
					}
				} else {
					if (Auto == true) {
						this.ExitMode = true;
					} else {
						TowerDefence.me.HandlerMessage.sendEmptyMessage(4);
						Step = 900;
					}
				}

				break;

			case 2:
				// All version lists have been counted, so DownloadCount is reset to index stList
				// and the first file request is made in the same pass.
				if (DownloadCount == DownloadNumber) {
					DownloadCount = 0;
					int Value;
					Value = LoadList();
					switch (Value) {
					case 1:
						if (DownFile()) {
							Step = 3;
						} else {
							TowerDefence.me.HandlerMessage.sendEmptyMessage(4);
							Step = 900;
						}
						break;

					case 0:
						TowerDefence.me.HandlerMessage.sendEmptyMessage(2);
						Step = 900;
						break;

					case -1:
						TowerDefence.me.HandlerMessage.sendEmptyMessage(3);
						Step = 900;
						break;

					case -2:
						TowerDefence.me.HandlerMessage.sendEmptyMessage(4);
						Step = 900;
						break;
					}
				} else {
					// Requests the next list; DownloadCount advances only when that download is
					// reported done.
					DownList();
				}
				break;

			case 3:
				if (DownloadCount == DownloadNumber) {
					// The size check and the version record must both succeed; otherwise message 4
					// is sent.
					if(CheckFile())
					{
						if( SaveLatestVersion() ) {
							Step = 4;
						}
						else {
							TowerDefence.me.HandlerMessage.sendEmptyMessage(4);
							Step = 900;
						}
					} else {
						TowerDefence.me.HandlerMessage.sendEmptyMessage(4);
						Step = 900;
					}
				} else {
					// DownFile's result is ignored here. A failed start leaves DownloadCount where
					// it is, so the next pass requests the same file.
					DownFile();
				}

				break;

			case 4:
				Release();
				return;
			}
		}			

	}
	/**
	 * These values are written by the update thread; DownloadCount and DownloadNumber refer to
	 * list files during step 2 and to data files during step 3.
	 */
	public static long GetDownloadCurrSize() {
		return DownloadCurrSize;
	}

	public static long GetDownloadTotalSize() {
		return DownloadTotalSize;
	}

	public static float GetDownloadPercent() {
		return DownloadPercent;
	}

	static public int GetDownloadCount(){
		return DownloadCount;
	}

	static public int GetDownloadNumber(){
		return DownloadNumber;
	}

}
