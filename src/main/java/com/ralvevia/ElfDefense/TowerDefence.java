package com.ralvevia.ElfDefense;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.games.GamesSignIn;
import com.toast.android.analytics.GameAnalytics;

import engine.app.FacebookManager;
import engine.app.GoogleInapp;
import engine.app.TBGM;
import engine.app.TClientNetwork;
import engine.app.TDraw;
import engine.app.TUpdate;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * The Activity: shows the game's GL view full screen and hands the platform's events on to the
 * game. The game reaches it through me, from the GL and network threads; dialogs are shown on the
 * UI thread, and a send asked for from the UI thread goes out on a thread of its own.
 */
public class TowerDefence extends Activity
{
	public static TowerDefence me = null;
	/**
	 * True until the first GL surface has run TGame.Init; OffMode is set while the activity is
	 * paused. ClearRenderer reads and clears both.
	 */
	public static boolean FirstMode = true;
	public static boolean OffMode = false;
	public static PowerManager.WakeLock mWakeLock = null;

	/**
	 * Store/service, language and login codes the game compares: service 2 (store billing through
	 * GoogleInapp), English text and servers, login 9 (platform, Facebook and guest buttons).
	 */
	public int g_GameService;
	public int g_GameLanguage;
	public int g_GameLogin;
	public String m_CountryId;

	public int deviceWidth;
	public int deviceHeight;
	public boolean ScreenShot = false;
	public int nMonth;
	public int mDay;

	public boolean m_bServerAuth = false;

	public String BASE64_PUBLIC_KEY;
	public int m_iAmount;

	public volatile boolean InputBoxClosed = true;
	String m_strInputBoxText = "";

	boolean m_bMusicPaused = false;
	volatile boolean m_bDisconnectBox = false;

	ClearGLSurfaceView m_GLView;

	/**
	 * 1-4 come from the patch thread (TUpdate): 1 newer data to confirm, 2 too little free space,
	 * 3 a large download that needs Wi-Fi, 4 a failed download. 10001 comes from the lobby.
	 */
	public Handler HandlerMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		me = this;

		g_GameService = 2;
		g_GameLanguage = TGame.LANGUAGE_ENGLISH;
		g_GameLogin = 9;
		m_CountryId = Locale.getDefault().getCountry();

		Calendar Today = Calendar.getInstance();
		nMonth = Today.get(Calendar.MONTH) + 1;
		mDay = Today.get(Calendar.DAY_OF_MONTH);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ElfDefense:screen");

		HandlerMessage = new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 1:
					new AlertDialog.Builder(TowerDefence.this)
						.setMessage(R.string.patch_confirm)
						.setCancelable(false)
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								TUpdate.Step = 2;
							}
						})
						.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								TUpdate.ExitMode = true;
							}
						})
						.show();
					break;
				case 2:
					QuitBox("", getString(R.string.patch_no_space));
					break;
				case 3:
					QuitBox("", getString(R.string.patch_wifi));
					break;
				case 4:
					QuitBox("", getString(R.string.patch_fail));
					break;
				case 10001:
					if (Analytics.m_ToastEnable && GameAnalytics.isPromotionAvailable())
						GameAnalytics.launchPromotionPage(TowerDefence.this);
					break;
				}
			}
		};

		// The push id is asked for once and kept; GCMIntentService.onRegistered hands a new one to
		// the login check (19001).
		TClientNetwork.m_GCMDeviceID = GCMRegistrar.getRegistrationId(this);
		if (TClientNetwork.m_GCMDeviceID.equals(""))
			GCMRegistrar.register(this, GCMIntentService.SEND_ID);

		FacebookManager.SetFacebook(this, savedInstanceState);
		if (Analytics.m_ToastEnable)
			new Lib().AnalyticsToastInit();

		m_GLView = new ClearGLSurfaceView(this);
		setContentView(m_GLView);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		MatapsAnalytics.onStart();
	}

	@Override
	protected void onStop()
	{
		MatapsAnalytics.onStop();
		super.onStop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		OffMode = true;
		// Until the first surface has run TGame.Init there is no game to pause or resume.
		if (!FirstMode)
		{
			m_bMusicPaused = TBGM.IsExist() && TBGM.IsPlay();
			TGame.ScreenOff();
			GameState.PauseState();
			TGame.OnPause();
		}
		m_GLView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		m_GLView.onResume();
		if (!FirstMode)
		{
			TGame.OnResume();
			GameState.ResumeState();
			// The music ScreenOff paused plays again.
			if (m_bMusicPaused)
				TBGM.Play(true);
		}
	}

	@Override
	protected void onDestroy()
	{
		TGame.Release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		GameState.BackGameState();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		Session.saveSession(Session.getActiveSession(), outState);
	}

	//-------------------------------------------------------------------------------------------
	// Screen and device state
	//-------------------------------------------------------------------------------------------
	/**
	 * The display size in pixels becomes the area TDraw.Init fits the 1280x720 game into, with no
	 * margins.
	 */
	public void SetScreenSize()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;

		TDraw.ScreenWidth = deviceWidth;
		TDraw.ScreenHeight = deviceHeight;
		TDraw.ScreenLeft = 0;
		TDraw.ScreenTop = 0;
	}

	public boolean GetLockScreen()
	{
		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		return km.isKeyguardLocked();
	}

	public boolean IsNetworkConnct()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	public String GetMyVersion()
	{
		try
		{
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
	}

	//-------------------------------------------------------------------------------------------
	// Dialogs
	//-------------------------------------------------------------------------------------------
	/**
	 * Ends the game the way the rest of the code does: the activity finishes and the process is
	 * killed.
	 */
	void Quit()
	{
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * A message whose only button ends the game.
	 */
	void QuitBox(final String strTitle, final String strMsg)
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(TowerDefence.this)
					.setTitle(strTitle)
					.setMessage(strMsg)
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							Quit();
						}
					})
					.show();
			}
		});
	}

	public void MessageQuit(String strTitle, String strMsg)
	{
		QuitBox(strTitle, strMsg);
	}

	public void QuitMessage()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(TowerDefence.this)
					.setTitle(R.string.app_name)
					.setMessage(R.string.quit_message)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							Quit();
						}
					})
					.setNegativeButton(android.R.string.no, null)
					.show();
			}
		});
	}

	/**
	 * The server could not be reached for the client's own wait. OK closes the open popups and goes
	 * back to the title through the first load, as the game starts; the lock is the one touches
	 * take. BannerCounter reports every failed try after the wait, so one dialog stands for them
	 * all.
	 */
	public void DisconnectGame()
	{
		if (m_bDisconnectBox)
			return;
		m_bDisconnectBox = true;
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(TowerDefence.this)
					.setMessage(R.string.disconnect)
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							synchronized (m_GLView.mRenderer.GetSurfaceHolder())
							{
								GameState.g_SpriteManager.AllClosePopup();
								Game_Loading.LoadingSet(Game_Loading.LOADING_FIRST);
							}
							m_bDisconnectBox = false;
						}
					})
					.show();
			}
		});
	}

	public void DisconnectGameByFail()
	{
		QuitBox("", getString(R.string.connect_fail));
	}

	public void CountryLimit()
	{
		QuitBox("", getString(R.string.country_limit));
	}

	public void AccountBlock()
	{
		QuitBox("", getString(R.string.account_block));
	}

	public void RequestGame()
	{
		QuitBox("", getString(R.string.request_game));
	}

	public void Shutdown()
	{
		QuitBox("", getString(R.string.shutdown));
	}

	public void SeverShutdown()
	{
		QuitBox("", getString(R.string.server_shutdown));
	}

	/**
	 * The store page opens for the update, then the game ends.
	 */
	public void UpdateApp()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(TowerDefence.this)
					.setMessage(R.string.update_app)
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							MarketLink();
							Quit();
						}
					})
					.show();
			}
		});
	}

	/**
	 * A request went unanswered: the button sends the pending request again.
	 */
	public void RetrySendButton()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(TowerDefence.this)
					.setMessage(R.string.retry_send)
					.setCancelable(false)
					.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							new Thread(new Runnable()
							{
								public void run()
								{
									TClientNetwork.SendRequestPacketReq();
								}
							}).start();
						}
					})
					.show();
			}
		});
	}

	/**
	 * Opens a text box holding strText; InputBoxClosed turns true when it closes, and OK keeps
	 * the typed text for GetInputBoxText (otherwise strText stays).
	 */
	public void ShowInputBox(final String strTitle, final String strText, final int iMaxLength, final boolean bPassword)
	{
		InputBoxClosed = false;
		m_strInputBoxText = strText;
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				final EditText Edit = new EditText(TowerDefence.this);
				Edit.setSingleLine(true);
				Edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(iMaxLength) });
				if (bPassword)
					Edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				Edit.setText(strText);

				new AlertDialog.Builder(TowerDefence.this)
					.setTitle(strTitle)
					.setView(Edit)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							m_strInputBoxText = Edit.getText().toString();
						}
					})
					.setNegativeButton(android.R.string.cancel, null)
					.setOnDismissListener(new DialogInterface.OnDismissListener()
					{
						public void onDismiss(DialogInterface dialog)
						{
							InputBoxClosed = true;
						}
					})
					.show();
			}
		});
	}

	public String GetInputBoxText()
	{
		return m_strInputBoxText;
	}

	//-------------------------------------------------------------------------------------------
	// Links
	//-------------------------------------------------------------------------------------------
	public void WebView(String strUrl)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)));
	}

	public void MarketLink()
	{
		WebView("market://details?id=" + getPackageName());
	}

	/**
	 * The community page and the second offer wall are the two addresses of the game config that
	 * no screen opens itself.
	 */
	public static void openOfficialCommunity()
	{
		me.WebView(Define.g_GameConfig.m_AdHttpURL);
	}

	public void onClick()
	{
		WebView(Define.g_GameConfig.m_AdHttpURL2);
	}

	//-------------------------------------------------------------------------------------------
	// Store billing
	//-------------------------------------------------------------------------------------------
	public void NaverNiapInit()
	{
		GoogleInapp.m_strPublicKey = BASE64_PUBLIC_KEY;
		GoogleInapp.Create();
	}

	/**
	 * The server has started purchase lTransactionID (start ack): the store is asked to charge
	 * for it once that ack is handled. A paid purchase is sent to the server to be credited; a
	 * store that answers unpaid ends it on the game's cancel path.
	 */
	public void SendPurchase(final long lTransactionID, final String strCashCode, int iShopPrice)
	{
		m_iAmount = iShopPrice;
		HandlerMessage.post(new Runnable()
		{
			public void run()
			{
				final boolean bPaid = GoogleInapp.Purchase(strCashCode, lTransactionID);
				new Thread(new Runnable()
				{
					public void run()
					{
						// a paid purchase goes to the server to be credited, under its transaction
						if (bPaid)
							TClientNetwork.SendCashItemBuyGoogleReq(strCashCode, Long.toString(lTransactionID), "", "", "");
						else
							TClientNetwork.SendCashItemBuyCancelReq();
					}
				}).start();
			}
		});
	}

	/**
	 * The server has credited the purchase: the store's purchase is used up, so the item can be
	 * bought again.
	 */
	public void SendPayment(int iShopIndex)
	{
		GoogleInapp.Consume(Define.g_strInappPID);
	}

	//-------------------------------------------------------------------------------------------
	// Platform login, achievements and leaderboards
	//-------------------------------------------------------------------------------------------
	/**
	 * The platform's game service signs the player in: its player id becomes the account id (login
	 * service 2) and the title logs in; a failed sign-in is only told.
	 */
	public void GooglePlayLogin()
	{
		GamesSignIn.signIn(this, new GamesSignIn.Listener()
		{
			public void onSignedIn(String strPlayerID, String strName)
			{
				Define.g_MyData.SetAccountID(strPlayerID);
				Define.g_MyData.SetConnectLoginService(2);
				Game_Title.LoginSuccess();
			}

			public void onFailed()
			{
				MessageBox(getString(R.string.sign_in_fail));
			}
		});
	}

	public void UcubeLogin()
	{
		MessageBox(getString(R.string.sign_in_fail));
	}

	void MessageBox(final String strMsg)
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(TowerDefence.this)
					.setMessage(strMsg)
					.setPositiveButton(android.R.string.ok, null)
					.show();
			}
		});
	}

	/**
	 * Without a signed-in platform player, achievements and scores are only logged.
	 */
	public void setAchievements(String strAchievementID, int iValue)
	{
		Log.d("GameService", "achievement " + strAchievementID + " " + iValue);
	}

	public void setLeaderboards(String strLeaderboardID, int iScore)
	{
		Log.d("GameService", "leaderboard " + strLeaderboardID + " " + iScore);
	}

	//-------------------------------------------------------------------------------------------
	// Facebook
	//-------------------------------------------------------------------------------------------
	public void FaceBookRequestFriend(String strFriendID)
	{
		Bundle Params = new Bundle();
		Params.putString("to", strFriendID);
		Params.putString("message", getString(R.string.app_name));
		FacebookPost("me/apprequests", Params);
	}

	public void FaceBookRequestPosting(String strName, String strCaption, String strDescription)
	{
		Bundle Params = new Bundle();
		Params.putString("name", strName);
		Params.putString("caption", strCaption);
		Params.putString("description", strDescription);
		FacebookPost("me/feed", Params);
	}

	public void FacebookPicturePosting(Bitmap bitmap)
	{
		ByteArrayOutputStream Png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, Png);
		Bundle Params = new Bundle();
		Params.putByteArray("picture", Png.toByteArray());
		FacebookPost("me/photos", Params);
	}

	/**
	 * Posts through the open Facebook session; without one, the Facebook login starts instead.
	 */
	void FacebookPost(String strGraphPath, Bundle Params)
	{
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened())
		{
			FacebookManager.LoginFaceBook();
			return;
		}
		new Request(session, strGraphPath, Params, HttpMethod.POST).executeAsync();
	}
}
