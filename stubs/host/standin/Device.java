// Stand-in for the device the game runs on. The host (Robolectric) never creates a GL surface, so
// the GL thread never calls the renderer, and no finger touches the screen. This device does that
// part and no more: it reports OpenGL ES 2.0 through the ActivityManager shadow, starts TowerDefence
// with the stand-in servers (HTTP through the JVM proxy settings), calls the real ClearRenderer frame
// after frame on a GL thread of its own while the main looper idles, and plays a taps script into the
// real ClearGLSurfaceView. It prints a line for every screen change, popup, dialog, the title's patch
// panel and change of the player's figures, music, notification and SDK call (log tag "stand-in"); the server's requests come in
// through Log. It pauses and resumes the activity, makes a new GL surface, runs the services the game
// starts, and delivers push messages.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.GameState;
import com.ralvevia.ElfDefense.Game_Title;
import com.ralvevia.ElfDefense.TGame;
import com.ralvevia.ElfDefense.TowerDefence;

import engine.app.TDraw;
import engine.app.TUpdate;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowStatFs;

public class Device
{
	/** The screen: 800x480 pixels, landscape; the game's 1280x720 is fitted into it. */
	public static final String QUALIFIERS = "w800dp-h480dp-land-mdpi";

	/** Every line printed, and the failed loads among them. */
	public static final List<String> g_Lines = Collections.synchronizedList(new ArrayList<String>());
	public static final List<String> g_Problems = Collections.synchronizedList(new ArrayList<String>());
	static volatile int g_iFrame = 0;

	ActivityController<TowerDefence> m_Controller;
	public TowerDefence m_Activity;
	GLSurfaceView m_View;
	GLSurfaceView.Renderer m_Renderer;
	Thread m_GLThread;
	volatile boolean m_bStop = false;
	volatile boolean m_bPaused = false;		// the activity is paused: the GL thread draws nothing
	volatile boolean m_bNewSurface = false;	// the next frame comes on a new surface
	volatile boolean m_bDrawing = false;
	boolean m_bGone = false;				// the game's process has ended
	boolean m_bMusic = false;
	int m_iNotifications = 0;
	public volatile Throwable m_GLError = null;
	boolean m_bQuit = false;
	boolean m_bStalled = false;

	// what was printed last, so only changes are printed
	int m_iState = -1;
	final Map<Object, String> m_OpenPopups = new IdentityHashMap<Object, String>();
	boolean m_bGamePopup = false;
	boolean m_bGameMessage = false;
	String m_strFigures = "";
	String m_strAnnouncer = "";
	String m_strPatch = "";
	final List<Dialog> m_Dialogs = new ArrayList<Dialog>();
	int m_iLogCount = 0;
	final Map<Integer, String> m_StateNames = new HashMap<Integer, String>();

	public static void Log(String strLine)
	{
		String s = String.format("[%5d] %s", g_iFrame, strLine);
		g_Lines.add(s);
		System.out.println(s);
	}

	/**
	 * A log line that tells of a failed load: a layout that could not be read (WidgetNode), or a
	 * sprite, animation or sound the engine could not load (TSystem.Debug under the loader's name;
	 * TSprite also logs each good load, by file name or resource id).
	 */
	static boolean IsLoadFailure(String strTag, String strMsg)
	{
		if(strMsg.startsWith("Xml. errorFile"))
			return true;
		if(strTag.equals("TSprite::Load()"))
			return !(strMsg.startsWith("FileName : ") || strMsg.startsWith("ID : ") || strMsg.endsWith("#2"));
		return strTag.equals("TAni::Load()") || strTag.equals("TSOUND::Load()") || strTag.equals("TBGM::Load()");
	}

	/** Starts the stand-in servers and the game, and draws the first frame. */
	public static Device Start() throws Exception
	{
		Server s = Server.Start();
		Server.m_LogHook = Device::Log;
		System.setProperty("http.proxyHost", Server.HOST);
		System.setProperty("http.proxyPort", Integer.toString(s.GetPatchPort()));

		Context app = RuntimeEnvironment.getApplication();
		ConfigurationInfo ci = new ConfigurationInfo();
		ci.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(ci);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// the data partition has 4 GB free (4096-byte blocks), which the patcher checks before it downloads
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 1000000, 1000000);

		Device d = new Device();
		d.Boot();
		return d;
	}

	void Boot() throws Exception
	{
		m_Controller = Robolectric.buildActivity(TowerDefence.class).setup();
		m_Activity = m_Controller.get();
		m_View = (GLSurfaceView) ((ViewGroup) m_Activity.findViewById(android.R.id.content)).getChildAt(0);
		Field f = m_View.getClass().getDeclaredField("mRenderer");
		f.setAccessible(true);
		m_Renderer = (GLSurfaceView.Renderer) f.get(m_View);

		DisplayMetrics dm = m_Activity.getResources().getDisplayMetrics();
		final int w = dm.widthPixels, h = dm.heightPixels;
		Log("device: " + w + "x" + h + " pixels, OpenGL ES 2.0");

		// The game draws through GLES20, which the host fakes; the GL10 handle it is given (read back
		// only for a screenshot) draws and reads nothing.
		final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? Integer.valueOf(0) : null);

		m_GLThread = new Thread(() -> {
			try
			{
				m_Renderer.onSurfaceCreated(gl, null);
				m_Renderer.onSurfaceChanged(gl, w, h);
				while(!m_bStop)
				{
					// A paused activity's GL thread draws nothing; the device's clock goes on.
					m_bDrawing = !m_bPaused;
					if(!m_bDrawing)
					{
						Thread.sleep(33);
						g_iFrame++;
						continue;
					}
					if(m_bNewSurface)
					{
						m_bNewSurface = false;
						m_Renderer.onSurfaceCreated(gl, null);
						m_Renderer.onSurfaceChanged(gl, w, h);
					}
					m_Renderer.onDrawFrame(gl);
					g_iFrame++;
					Observe();
				}
			}
			catch(Throwable t)
			{
				m_GLError = t;
				Log("the game thread stopped: " + t);
				t.printStackTrace(System.out);
			}
		}, "GLThread device");
		m_GLThread.start();
		Frames(1);
	}

	/** Stops drawing and ends the activity. */
	public void Stop() throws Exception
	{
		m_bStop = true;
		m_GLThread.join(5000);
		Idle();
		if(!m_bQuit && !m_bGone)
		{
			if(!m_bPaused)
				m_Controller.pause();
			m_Controller.stop().destroy();
		}
	}

	/**
	 * The game's process ends (after it quit): the activity is destroyed and, as in a new process,
	 * TowerDefence.me is null.
	 */
	void EndProcess() throws Exception
	{
		if(m_bGone)
			return;
		m_bStop = true;
		m_GLThread.join(5000);
		if(!m_bPaused)
			m_Controller.pause();
		m_Controller.stop().destroy();
		TowerDefence.me = null;
		m_bGone = true;
		Log("device: the game's process has ended");
	}

	String WakeLock()
	{
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		return lock == null ? "none" : "taken " + shadowOf(lock).getTimesHeld() + " times, held " + lock.isHeld();
	}

	/** True once the game has ended itself, or its thread has died or stopped drawing. */
	public boolean Ended()
	{
		return m_bQuit || m_GLError != null || m_bStalled;
	}

	//-------------------------------------------------------------------------------------------
	// Taps script: one step a line. tap X Y / drag X1 Y1 X2 Y2 at game coordinates (1280x720),
	// back, wait N (frames), press yes|no|ok|cancel (a dialog's button), type TEXT (into the open
	// input box, then OK), set NAME VALUE (a device setting), server NAME ARGS (a stand-in server
	// command on the current account), pause / resume (the activity), surface (a new GL surface),
	// push TEXT (a push message; after the game quit, its process ends first). Blank lines and
	// lines starting with # are skipped.
	//-------------------------------------------------------------------------------------------
	public void Play(String strScript) throws Exception
	{
		for(String strLine : strScript.split("\n"))
		{
			strLine = strLine.trim();
			if(strLine.isEmpty() || strLine.startsWith("#"))
				continue;
			if(Ended() && !strLine.startsWith("push"))
			{
				Log("skipped: " + strLine);
				continue;
			}
			Log("> " + strLine);
			Step(strLine);
		}
	}

	public void Step(String strLine) throws Exception
	{
		String[] a = strLine.split("\\s+", 2);
		String[] n = a.length > 1 ? a[1].split("\\s+") : new String[0];
		switch(a[0])
		{
		case "wait":
			Frames(Integer.parseInt(n[0]));
			break;
		case "tap":
			Touch(MotionEvent.ACTION_DOWN, Integer.parseInt(n[0]), Integer.parseInt(n[1]));
			Frames(2);
			Touch(MotionEvent.ACTION_UP, Integer.parseInt(n[0]), Integer.parseInt(n[1]));
			Frames(2);
			break;
		case "drag":
		{
			int x1 = Integer.parseInt(n[0]), y1 = Integer.parseInt(n[1]);
			int x2 = Integer.parseInt(n[2]), y2 = Integer.parseInt(n[3]);
			Touch(MotionEvent.ACTION_DOWN, x1, y1);
			Frames(1);
			for(int i = 1; i <= 10; i++)
			{
				Touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
				Frames(1);
			}
			Touch(MotionEvent.ACTION_UP, x2, y2);
			Frames(2);
			break;
		}
		case "back":
		{
			Dialog d = ShowingDialog();
			if(d != null)
			{
				d.onBackPressed();
			}
			else
			{
				m_Activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				m_Activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			Frames(2);
			break;
		}
		case "press":
		{
			AlertDialog d = WaitDialog(strLine);
			boolean bYes = n[0].equals("yes") || n[0].equals("ok");
			d.getButton(bYes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			Frames(2);
			break;
		}
		case "type":
		{
			AlertDialog d = WaitDialog(strLine);
			FindEdit(d.getWindow().getDecorView()).setText(a.length > 1 ? a[1] : "");
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Frames(2);
			break;
		}
		case "set":		// a device setting, read by the SDK stand-ins: set NAME VALUE
			System.setProperty(n[0], a[1].substring(n[0].length()).trim());
			break;
		case "server":	// a stand-in server command on the current account: server NAME ARGS
			Server.Start().RunCommand(n);
			Frames(2);
			break;
		case "pause":	// the activity goes to the background: onPause, the GL thread stops drawing
			m_bPaused = true;
			while(m_bDrawing && !Ended())
				Thread.sleep(2);
			m_Controller.pause();
			Log("device: paused, music " + (IsMusic() ? "playing" : "stopped") + ", wake lock " + WakeLock());
			Frames(2);
			break;
		case "resume":	// the activity comes back: onResume, drawing goes on
			m_Controller.resume();
			m_bPaused = false;
			Log("device: resumed, music " + (IsMusic() ? "playing" : "stopped"));
			Frames(2);
			break;
		case "surface":	// the GL surface is made anew (onSurfaceCreated, onSurfaceChanged)
			m_bNewSurface = true;
			Frames(2);
			break;
		case "push":	// the push service delivers a message: push TEXT
		{
			if(m_bQuit)
				EndProcess();
			android.content.Intent i = new android.content.Intent("com.google.android.c2dm.intent.RECEIVE");
			i.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			i.putExtra("message", a.length > 1 ? a[1] : "");
			RuntimeEnvironment.getApplication().sendBroadcast(i);
			for(int k = 0; k < 50; k++)
			{
				Idle();
				Thread.sleep(10);
			}
			break;
		}
		default:
			throw new IllegalArgumentException("unknown step: " + strLine);
		}
	}

	/** Sends a touch at game coordinates, mapped to the screen as TDraw fits the game into it. */
	void Touch(int iAction, int x, int y)
	{
		float fX = TDraw.ScreenLeft + (float) x * TDraw.ScreenWidth / TDraw.Width;
		float fY = TDraw.ScreenTop + (float) y * TDraw.ScreenHeight / TDraw.Height;
		long lNow = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(lNow, lNow, iAction, fX, fY, 0);
		m_View.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Lets the game draw iCount frames while the main looper runs what was posted to it. */
	public void Frames(int iCount) throws Exception
	{
		int iTarget = g_iFrame + iCount;
		int iLast = g_iFrame;
		long lLast = System.currentTimeMillis();
		while(g_iFrame < iTarget && !Ended())
		{
			Idle();
			if(g_iFrame != iLast)
			{
				iLast = g_iFrame;
				lLast = System.currentTimeMillis();
			}
			else if(System.currentTimeMillis() - lLast > 20000)
			{
				m_bStalled = true;
				Log("device: the game thread has drawn no frame for 20 s");
			}
			Thread.sleep(2);
		}
		Idle();
	}

	void Idle()
	{
		shadowOf(Looper.getMainLooper()).idle();

		// Services the game has asked to start (the GCM receiver hands intents to its service) run
		// as the system would run them.
		android.app.Application app = RuntimeEnvironment.getApplication();
		for(android.content.Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
		{
			if(i.getComponent() != null && i.getComponent().getClassName().endsWith(".GCMIntentService"))
				Robolectric.buildService(com.ralvevia.ElfDefense.GCMIntentService.class, i).create().startCommand(0, 1);
		}
		List<android.app.Notification> notes = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		for(; m_iNotifications < notes.size(); m_iNotifications++)
		{
			android.app.Notification n = notes.get(m_iNotifications);
			android.content.Intent open = shadowOf(n.contentIntent).getSavedIntent();
			Log("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": "
					+ n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + " (opens " + open.getComponent().getShortClassName() + ")");
		}

		for(Dialog d : ShadowDialog.getShownDialogs())
		{
			if(d.isShowing() && !m_Dialogs.contains(d))
			{
				m_Dialogs.add(d);
				Log("dialog open: " + DialogText(d));
			}
		}
		for(int i = m_Dialogs.size() - 1; i >= 0; i--)
		{
			if(!m_Dialogs.get(i).isShowing())
			{
				Log("dialog closed: " + DialogText(m_Dialogs.get(i)));
				m_Dialogs.remove(i);
			}
		}

		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for(; m_iLogCount < logs.size(); m_iLogCount++)
		{
			ShadowLog.LogItem item = logs.get(m_iLogCount);
			if(item.tag != null && item.msg != null && IsLoadFailure(item.tag, item.msg))
			{
				g_Problems.add(item.tag + " " + item.msg);
				Log("load failed: " + item.tag + " " + item.msg);
			}
			else if("stand-in".equals(item.tag) && item.msg != null)
				Log(item.msg);		// what the game hands to an SDK or service stand-in
			// what the game reports to the platform's game service (TowerDefence.setAchievements/setLeaderboards)
			if("GameService".equals(item.tag))
				Log("game service: " + item.msg);
		}

		Intent it;
		while((it = shadowOf(m_Activity).getNextStartedActivity()) != null)
			Log("intent: " + IntentText(it));

		if(!m_bQuit && !m_bGone && m_Activity.isFinishing())
		{
			m_bQuit = true;
			Log("the game quit");
		}
	}

	Dialog ShowingDialog()
	{
		return m_Dialogs.isEmpty() ? null : m_Dialogs.get(m_Dialogs.size() - 1);
	}

	/** The dialog on top, waiting up to 10 s for one that the game has asked to show. */
	AlertDialog WaitDialog(String strStep) throws Exception
	{
		long lDeadline = System.currentTimeMillis() + 10000;
		while(ShowingDialog() == null && !Ended() && System.currentTimeMillis() < lDeadline)
			Frames(1);
		if(ShowingDialog() == null)
			throw new IllegalStateException("no dialog is open for: " + strStep);
		return (AlertDialog) ShowingDialog();
	}

	static String DialogText(Dialog d)
	{
		if(d instanceof AlertDialog)
		{
			CharSequence title = shadowOf((AlertDialog) d).getTitle();
			CharSequence msg = shadowOf((AlertDialog) d).getMessage();
			String s = (title != null && title.length() > 0 ? title + ": " : "") + (msg != null ? msg : "");
			if(FindEdit(d.getWindow().getDecorView()) != null)
				s += "[input box]";
			return s;
		}
		return d.getClass().getSimpleName();
	}

	/** An intent the game started, as the action, the address and the extras (a chooser shows what it offers). */
	static String IntentText(Intent it)
	{
		Intent inner = it.getParcelableExtra(Intent.EXTRA_INTENT);
		if(inner != null)
			it = inner;
		StringBuilder sb = new StringBuilder(it.getAction());
		if(it.getData() != null)
			sb.append(" ").append(it.getData());
		if(it.getExtras() != null)
		{
			for(String strKey : it.getExtras().keySet())
			{
				Object v = it.getExtras().get(strKey);
				sb.append(" ").append(strKey.substring(strKey.lastIndexOf('.') + 1)).append("=")
						.append(v instanceof String[] ? String.join(",", (String[]) v) : String.valueOf(v).replace("\n", " "));
			}
		}
		return sb.toString();
	}

	static EditText FindEdit(View v)
	{
		if(v instanceof EditText)
			return (EditText) v;
		if(v instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				EditText e = FindEdit(((ViewGroup) v).getChildAt(i));
				if(e != null)
					return e;
			}
		}
		return null;
	}

	//-------------------------------------------------------------------------------------------
	// What the player sees, read on the game thread after each frame
	//-------------------------------------------------------------------------------------------
	public int State()
	{
		return GameState.m_NowGameStatePushNo;
	}

	void Observe() throws Exception
	{
		if(m_StateNames.isEmpty())
		{
			for(Field f : GameState.class.getFields())
			{
				if(f.getType() == int.class && Modifier.isFinal(f.getModifiers()))
					m_StateNames.put(f.getInt(null), f.getName());
			}
		}
		int iState = GameState.m_NowGameStatePushNo;
		if(iState != m_iState)
		{
			m_iState = iState;
			Log("screen " + iState + " " + m_StateNames.get(iState));
		}

		// the popups SpriteManager holds, the title's terms popup, and the old Game_Popup with its
		// short messages
		Map<Object, String> open = new IdentityHashMap<Object, String>();
		for(Object info : (List<?>) Get(GameState.g_SpriteManager, "m_PopupList"))
		{
			Object popup = Get(info, "m_Popup");
			if(IsOpen(popup))
				open.put(popup, popup.getClass().getSimpleName());
		}
		Object terms = Get(null, com.ralvevia.ElfDefense.Game_Title.class, "m_PopupAccessTerms");
		if(terms != null && IsOpen(terms))
			open.put(terms, terms.getClass().getSimpleName());
		for(Map.Entry<Object, String> e : open.entrySet())
		{
			if(!m_OpenPopups.containsKey(e.getKey()))
				Log("popup open: " + e.getValue() + (e.getKey() instanceof com.ralvevia.ElfDefense.BasePopup
						? ": " + String.valueOf(Get(e.getKey(), "m_Msg")).replace("\n", " ") : ""));
		}
		for(Map.Entry<Object, String> e : m_OpenPopups.entrySet())
		{
			if(!open.containsKey(e.getKey()))
				Log("popup closed: " + e.getValue());
		}
		m_OpenPopups.clear();
		m_OpenPopups.putAll(open);

		boolean bGamePopup = (Boolean) Call(GameState.g_gamePopup, "PopupOpenCheck");
		if(bGamePopup != m_bGamePopup)
		{
			m_bGamePopup = bGamePopup;
			Log(bGamePopup ? "popup open: Game_Popup" : "popup closed: Game_Popup");
		}
		boolean bGameMessage = (Boolean) Call(GameState.g_gamePopup, "GetErrorMessageState");
		if(bGameMessage && !m_bGameMessage)
			Log("message: " + Get(GameState.g_gamePopup, "m_ErrorMsg"));
		m_bGameMessage = bGameMessage;

		// the title's patch panel while it shows: files and bytes downloaded; once it closes, the last
		// count and what the files directory (where the loaders look first) holds
		String strPatch = TUpdate.GetDownloadCount() + " of " + TUpdate.GetDownloadNumber() + " files, "
				+ TUpdate.GetDownloadCurrSize() + " of " + TUpdate.GetDownloadTotalSize() + " bytes";
		if(Game_Title.m_bPatch && !strPatch.equals(m_strPatch))
			Log("patch panel: " + strPatch);
		else if(!Game_Title.m_bPatch && !m_strPatch.isEmpty())
			Log("patch panel closed at " + strPatch + "; files stored: " + StoredFiles(TowerDefence.me.getFilesDir(), ""));
		m_strPatch = Game_Title.m_bPatch ? strPatch : "";

		// the announcer ticker's line on show
		List<?> announcer = (List<?>) Get(GameState.g_gameCommonUI, "m_AnnouncerTextLIst");
		String strAnnouncer = announcer.isEmpty() ? "" : String.valueOf(announcer.get(0));
		if(!strAnnouncer.isEmpty() && !strAnnouncer.equals(m_strAnnouncer))
			Log("announcer: " + strAnnouncer);
		m_strAnnouncer = strAnnouncer;
		if(IsMusic() != m_bMusic)
		{
			m_bMusic = !m_bMusic;
			Log(m_bMusic ? "music playing" : "music stopped");
		}

		// the player's figures, once the game server has sent them
		if(TowerDefence.me.m_bServerAuth)
		{
			String strFigures = "gold " + TGame.g_GameData.m_iLeafNum + ", gems " + TGame.g_GameData.m_iCashNum
					+ ", sun " + TGame.g_GameData.m_iCoinNum + ", level " + Define.GetUserLevel();
			if(!strFigures.equals(m_strFigures))
			{
				m_strFigures = strFigures;
				Log("figures: " + strFigures);
			}
		}
	}

	static String StoredFiles(File dir, String strPrefix)
	{
		StringBuilder sb = new StringBuilder();
		String[] names = dir.list();
		Arrays.sort(names);
		for(String strName : names)
		{
			File f = new File(dir, strName);
			String s = f.isDirectory() ? StoredFiles(f, strPrefix + strName + "/") : strPrefix + strName + " " + f.length();
			if(!s.isEmpty())
				sb.append(sb.length() > 0 ? ", " : "").append(s);
		}
		return sb.toString();
	}

	static boolean IsMusic()
	{
		return engine.app.TBGM.IsExist() && engine.app.TBGM.IsPlay();
	}

	static boolean IsOpen(Object popup) throws Exception
	{
		return (Boolean) Call(popup, "IsOpen");
	}

	static Object Get(Object o, String strField) throws Exception
	{
		return Get(o, o.getClass(), strField);
	}

	static Object Get(Object o, Class<?> c, String strField) throws Exception
	{
		for(; c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(strField);
				f.setAccessible(true);
				return f.get(o);
			}
			catch(NoSuchFieldException e)
			{
			}
		}
		throw new NoSuchFieldException(strField);
	}

	static Object Call(Object o, String strMethod) throws Exception
	{
		for(Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Method m = c.getDeclaredMethod(strMethod);
				m.setAccessible(true);
				return m.invoke(o);
			}
			catch(NoSuchMethodException e)
			{
			}
		}
		throw new NoSuchMethodException(strMethod);
	}
}
