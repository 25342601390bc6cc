/*
 * Runs the client side of a remote app service (settings, an anonymous user, promo and friend
 * codes, rewards) as one process-wide set of static fields. init resets state and asks the Api for
 * app info asynchronously. apiGetAppInfosSucceed then either shows the privacy dialog, whose OK
 * continues the flow, or calls prepareUser. prepareUser either looks up the user ID stored on
 * external storage or creates a new user. The user callbacks end in setReady, which notifies the
 * delegate. init must run first: most public methods return false, null or do nothing until ready
 * is set.
 */
package com.ralvevia.channel3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralvevia.channel3.callback.Channel3Callback;
import com.ralvevia.channel3.model.PromoInfos;
import com.ralvevia.channel3.model.RewardInfos;
import com.ralvevia.channel3.model.UserInfos;
import com.ralvevia.channel3.views.PrivacyView;
import com.ralvevia.channel3.views.PromoView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing is constructed. Every member is static, so all callers in the process share one flow and
 * one set of user and reward state.
 */
public class Channel3 {
	public enum Status {
		Initializing, Ready, Failed, FirstLaunch
	}

	public enum AccountType {
		Facebook, GameCenter, GooglePlayService
	}

	public enum AndroidStore {
		GooglePlay, SmartPass
	}

	public enum BillingAction {
		Started, Cancelled, Succeed, Failed
	}

	public enum RewardType {
		Promocode, Welcome, Friend
	}

	// ---- PRIVATE VARIABLES
	static Context parent;

	/**
	 * Set by init. It names the user ID file and, upper-cased, goes into every preferences key,
	 * e.g. "CHANNEL3-TEST-PRIVACY-STATE", so test and prod keep separate users and flags.
	 */
	static String envExtention; // "test": debug env / "prod": prod env
	/**
	 * init only runs its body from FirstLaunch or Failed, so a repeat call while Initializing or
	 * Ready does nothing and returns true.
	 */
	static Status status = Status.FirstLaunch; // State of Channel3 object

	/**
	 * Receives ready, failed and reward notifications. init sets it from the context when that
	 * context implements Channel3Callback; the six-argument init overrides it.
	 */
	static Channel3Callback delegate;
	/**
	 * Null until apiGetAppInfosSucceed stores the server's map. Feature flags in it count as on
	 * only when the value is the string "1".
	 */
	static Map<String, String> appInfos; // Infos about the app
	static UserInfos.Content userInfos; // Infos about the user
	static ArrayList<RewardInfos> rewards;
	static AndroidStore store;

	/**
	 * Set to true only in setReady. The channel checks, view openers and user-data setters test it
	 * before reading appInfos or userInfos.
	 */
	static boolean ready = false; // Channel3 is started and ready to give
									// rewards or sign up user
	static boolean debugMode; // Is for public/production env
	/**
	 * Copied from the "prod_enabled" setting being "1". isEnable uses it only outside test mode.
	 */
	static boolean prodEnabled; // Indicate if product is enable in the current
								// version of the app

	static PromoView promoView;

	/**
	 * Taken from the parent context in init. The dialogs use it to look up their title and button
	 * strings.
	 */
	static Resources lang;

	// ----
	// ---- OPERATION FUNCTIONS
	// ----

	public static boolean init(Context context, Channel3Callback delegate,
			String appId, String apiKey, AndroidStore store, Boolean testMode) {
		// The five-argument init runs first and may set delegate from the context cast. Assigning
		// afterwards makes the explicit delegate win. A failure reported inside init still goes to
		// whatever the cast produced.
		boolean b = init(context, appId, apiKey, store, testMode);
		Channel3.delegate = delegate;
		return b;
	}

	public static boolean init(Context context, String appId, String apiKey,
			AndroidStore store, Boolean testMode) {

		// Only the first launch or a retry after failure restarts the flow. In that case earlier
		// app, user and reward data is dropped.
		if (status == Status.FirstLaunch || status == Status.Failed) {
			// ---- Get an instance of Util object
			Util.setup(context);

			// ---- Initialize vars
			Channel3.appInfos = null;
			Channel3.userInfos = null;
			Channel3.rewards = null;

			Channel3.store = store;
			Channel3.status = Status.Initializing;

			// ---- Get parent reference (activity or service)
			parent = context;

			// ---- Try to get the protocol instance, if possible
			try {
				// Succeeds only when the context implements Channel3Callback. Otherwise the
				// ClassCastException leaves no delegate.
				delegate = (Channel3Callback) context;
			} catch (ClassCastException e) {
				delegate = null;
				Log3.console(e.toString());
			}

			// ---- Indicate the used environment
			Channel3.debugMode = testMode;
			if (testMode) {
				envExtention = "test";
			} else {
				envExtention = "prod";
			}

			// Must follow the assignment of parent, which supplies the resources.
			lang = parent.getResources();

			// ---- Start Channel with app_id and api
			Api.init(parent, appId, apiKey, store, Channel3.debugMode);

			try {
				// The reply comes later through apiGetAppInfosSucceed or apiGetAppInfosFailed.
				// Only a synchronous throw lands in the catch, which marks Failed and returns
				// false.
				Api.getAppInfos(); // Async
				// ----> apiGetAppInfosSucceed:
				// ---- > - Init: if public mode then alert GDPR view
				// ---- > - Init: else prepare and got user ID for privacy
			} catch (Exception e) {
				setStatus(Status.Failed);
				Log3.console(e.toString());
				return false;
			}
		}

		// Also reached when the guard skipped initialisation, so true does not mean a fresh start
		// happened.
		return true;
	}

	// ----
	// ---- PRIVACY FUNCTIONS
	// ----

	public static boolean isChannelPrivacyEnabled() {
		// True while the privacy notice still needs showing: no PRIVACY-STATE is stored and, once
		// app info exists, channel_privacy is "1". Before app info only the stored flag counts.
		// Any exception, such as a null envExtention before init or a missing key, falls through
		// to true.
		try {
			SharedPreferences prefs = parent.getSharedPreferences("CHANNEL3",
					Context.MODE_PRIVATE);
			String GDPRState = "CHANNEL3-" + envExtention.toUpperCase()
					+ "-PRIVACY-STATE";

			if (Channel3.appInfos != null) {
				return (Channel3.appInfos.get("channel_privacy").equals("1") && prefs
						.getString(GDPRState, "").equals(""));
			} else {
				return prefs.getString(GDPRState, "").equals("");
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
		return true;
	}

	// ----
	// ---- CHANNELS FUNCTIONS
	// ----

	public static boolean isChannelNewsEnabled() {
		try {
			// A missing key makes equals throw. The catch turns that into false, the same result
			// as not being ready.
			if (ready) {
				return appInfos.get("channel_news").equals("1");
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
		return false;
	}

	public static boolean isChannelFriendsEnabled() {
		try {
			if (ready) {
				return appInfos.get("channel_friends").equals("1");
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
		return false;
	}

	public static boolean isChannelPromoEnabled() {
		try {
			if (ready) {
				return appInfos.get("channel_promo").equals("1");
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
		return false;
	}

	// ----
	// ---- ACCESSOR FUNCTIONS
	// ----

	public static boolean isEnable() {
		// Not ready gives false. Once ready, test mode alone is enough, while prod mode depends on
		// the prod_enabled setting.
		return ready ? (debugMode ? true : prodEnabled) : false;
	}

	public static Status getStatus() {
		return status;
	}

	/**
	 * Only a change to Failed notifies the delegate; other statuses are set silently.
	 */
	private static void setStatus(Status s) {
		try {
			status = s;
			if (s == Status.Failed && delegate != null) {
				delegate.channel3Failed();
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
	}

	private static boolean isDebugMode() {
		return debugMode;
	}

	/**
	 * Sets both flags before notifying, so a delegate calling isEnable or the openers from
	 * channel3Ready sees the ready state.
	 */
	private static void setReady() {
		try {
			ready = true;
			status = Status.Ready;
			Log3.console("Channel3 is ready!");
			if (Channel3.delegate != null) {
				delegate.channel3Ready();
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
	}

	private static void appBecomeActive() {
	}

	private static void appBecomeInactive() {
		try {
			if (ready) {
				Api.checkRewards();
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
	}

	// ---- PUBLIC ACCESSORS

	public static Map<String, String> getAppSettings() {
		try {
			return Channel3.appInfos;
		} catch (Exception e) {
			Log3.console(e.toString());
		}
		return null;
	}

	/**
	 * Before app info arrives, the NullPointerException is caught and null is returned. A missing
	 * key also gives null.
	 */
	public static String getAppSetting(String item) {
		try {
			return appInfos.get(item);
		} catch (Exception e) {
			Log3.console(e.toString());
		}
		return null;
	}

	/**
	 * Returns "" rather than null while no user is loaded.
	 */
	public static String getCurrentUserCode() {
		try {
			return userInfos.user_code;
		} catch (Exception e) {
			Log3.console(e.toString());
		}
		return "";
	}

	public static String getEnvExtention() {
		return envExtention;
	}

	/**
	 * Needs a loaded user. Unlike getCurrentUserCode there is no guard, so a null userInfos
	 * throws.
	 */
	public static String getUserID() {
		return userInfos.user_id;
	}

	// ----
	// ---- USERS FUNCTIONS
	// ----

	private static boolean prepareUser() {
		// Builds the ID file path from storage, environment and app_id, e.g. ".../.ch3/.test.42"
		// for app 42 in test mode. No file means a new user is created; otherwise its first line
		// is the user ID to check with the server. Both replies arrive asynchronously. false means
		// setup failed before any request completed.
		try {
			// ---- Streamer - Private files IO
			BufferedReader streamReader;
			String data = "";
			File f;

			String documentDirectory = Environment
					.getExternalStorageDirectory().getAbsolutePath();
			String filePath = documentDirectory + "/.ch3/." + envExtention
					+ "." + appInfos.get("app_id");
			f = new File(filePath);

			// ---- If no private files then create a new anonymous user
			if (f.exists() == false) {
				Log3.console("Private files does not exist for"
						+ appInfos.get("app_name"));
				Log3.console("Creating new userID");
				Api.createUser();

				// ----> apiCreateUserSucceed:
				// ---- - OPTIONAL: Init: Show welcome view if first time
			} else {
				// ---- Read the content of the file
				try {
					// If reading fails, data stays "" and is still sent to getUserInfos.
					streamReader = new BufferedReader(new FileReader(filePath));
					data = streamReader.readLine();
					streamReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// ---- Try to get the userID with the current credentials
				Log3.console("Channel3 find user " + data
						+ " entry in device for" + appInfos.get("app_name")
						+ ". Checking with server...");

				try {
					Api.getUserInfos(data);
					// ----> apiGetUserInfosSucceed:
				} catch (Exception e) {
					setStatus(Status.Failed);
					Log3.console(e.toString());
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			Log3.console(e.toString());
		}

		return false;
	}

	/**
	 * Uses the same path rule as prepareUser. The file's first line is read only so it can be
	 * logged.
	 */
	private static void deleteExistingUser() {
		// ---- Streamer - Private files IO
		BufferedReader streamReader;
		String data = "";
		File f;

		String documentDirectory = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String filePath = documentDirectory + "/.ch3/." + envExtention + "."
				+ appInfos.get("app_id");
		f = new File(filePath);

		// ---- If no private files then there is nothing to delete
		if (f.exists() == false) {
			Log3.console("Couldn't delete user entry for"
					+ appInfos.get("app_name"));
		} else {
			// ---- Read the content of the file, then delete it
			try {
				streamReader = new BufferedReader(new FileReader(filePath));
				data = streamReader.readLine();
				streamReader.close();
				// Runs only when the read succeeded. An exception before it skips the delete.
				f.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}

			Log3.console("Channel3 deleted user " + data
					+ " entry in device for" + appInfos.get("app_name") + ".");
		}
	}

	/**
	 * A missing prod_enabled key makes equals throw. The catch then tries the privacy dialog,
	 * which appears only if isChannelPrivacyEnabled still says so.
	 */
	public static void apiGetAppInfosSucceed(Map<String, String> dict) {
		try {
			appInfos = dict;
			prodEnabled = dict.get("prod_enabled").equals("1");

			if (isChannelPrivacyEnabled()) {
				// ... shows interface with GDPR text
				openChannelPrivacy();
			} else {

				prepareUser();
			}
		} catch (Exception e) {
			Log3.console(e.toString());
			openChannelPrivacy();
		}
	}

	/**
	 * With appInfos null, only the stored flag decides. If the dialog shows, its OK ends in Failed
	 * because there is still no app info.
	 */
	public static void apiGetAppInfosFailed(Error3 error) {
		if (isChannelPrivacyEnabled()) {
			openChannelPrivacy();
		} else {
			setStatus(Status.Failed);
		}
	}

	/**
	 * Stores the user and writes its user_id over any earlier content of the ID file. It then
	 * marks ready and shows the welcome view when WELCOME-STATE is empty. If the directory cannot
	 * be created, only a log line results and status stays as it was.
	 */
	public static void apiCreateUserSucceed(UserInfos.Content dict) {
		// ---- Streamer - Private files IO
		BufferedWriter streamWriter;
		File f;

		String documentDirectory = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/.ch3";
		String filePath = documentDirectory + "/." + envExtention + "."
				+ appInfos.get("app_id");
		userInfos = dict;

		// ---- Init user data if needed
		if (dict != null) {
			// Gives setUserData and setSocialAccount a map to write into.
			if (dict.user_data == null) {
				dict.user_data = new HashMap<String, String>();
			}
		}

		f = new File(documentDirectory);
		if (f.exists() == false && f.mkdirs() == false) {
			Log3.console("Couldn't create directories for private files.");
		} else {

			try {
				f = new File(filePath);
				f.createNewFile();
				streamWriter = new BufferedWriter(new FileWriter(filePath,
						false));
				streamWriter.write(userInfos.user_id);
				streamWriter.close();

				Log3.console("Channel3 current userID for "
						+ appInfos.get("app_name") + " is: "
						+ userInfos.user_id + " (" + userInfos.user_code + ")");

				SharedPreferences prefs = parent.getSharedPreferences(
						"CHANNEL3", Context.MODE_PRIVATE);
				String GDPRState = "CHANNEL3-" + envExtention.toUpperCase()
						+ "-WELCOME-STATE";
				String userGDPRState = prefs.getString(GDPRState, "");

				// Comes before the welcome check so the delegate learns of readiness first.
				setReady();

				if (userGDPRState.equals("")) {
					openChannelWelcome();
				}
			} catch (IOException e) {
				setStatus(Status.Failed);
				Log3.console("Channel3 new userID couldn't be created: "
						+ e.toString());
			}
		}
	}

	public static void apiCreateUserFailed(Error3 error) {
		setStatus(Status.Failed);
	}

	/**
	 * A null reply marks Failed. Otherwise the user becomes current, the state turns ready and a
	 * reward check is sent.
	 */
	public static void apiGetUserInfosSucceed(UserInfos.Content dict) {
		try {
			userInfos = dict;
			if (userInfos == null) {
				setStatus(Status.Failed);
				return;
			}
			if (userInfos != null && userInfos.user_data == null) {
				userInfos.user_data = new HashMap<String, String>();
			}

			Log3.console("Channel3 current userID for "
					+ appInfos.get("app_name") + " is: " + userInfos.user_id
					+ " (" + userInfos.user_code + ")");

			setReady();

			Api.checkRewards();
		} catch (Exception e) {
			Log3.console(e.toString());
		}
	}

	/**
	 * Only error code -2 discards the local user. It deletes the ID file, clears the stored
	 * welcome and privacy flags and creates a fresh user. Any other code marks Failed.
	 */
	public static void apiGetUserInfosFailed(Error3 error) {
		// ---- Flush user profile from private files
		// ---- Create new user
		if (error.code == -2) {
			deleteExistingUser();

			Log3.console("Channel3 creating new userID");

			SharedPreferences prefs = parent.getSharedPreferences("CHANNEL3",
					Context.MODE_PRIVATE);
			String welcomeState = "CHANNEL3-" + envExtention.toUpperCase()
					+ "-WELCOME-STATE";
			String privacyState = "CHANNEL3-" + envExtention.toUpperCase()
					+ "-PRIVACY-STATE";

			// Clearing WELCOME-STATE here makes apiCreateUserSucceed open the welcome view for the
			// new user.
			SharedPreferences.Editor edit = prefs.edit();
			edit.remove(welcomeState);
			edit.remove(privacyState);
			edit.commit();

			Api.createUser();
			// ----> apiCreateUserSucceed:
			// ---- - OPTIONAL: Init: Show welcome view if first time
		} else {
			setStatus(Status.Failed);
		}
	}

	public static void apiUpdateUserDataSucceed(Object data) {
		Log3.console("Channel3 user data updated");
	}

	public static void apiUpdateUserDataFailed(Error3 error) {

	}

	// ----
	// ---- PROMOCODE FUNCTIONS
	// ----

	public static void apiCheckPromocodeSucceed(PromoInfos.Content dict) {
		// Closes the promo dialog before handing over rewards.
		if (promoView != null) {
			promoView.dismiss();
		}

		// Replaces the previous rewards instead of adding to them. The delegate receives this
		// shared list itself, which the next code clears and refills.
		initReward();
		addReward(dict, RewardType.Promocode);

		if (delegate != null) {
			delegate.channel3CollectRewards(Channel3.rewards);
		}

		// Sent only after the delegate has the rewards. Neither redeem callback acts on the reply.
		Api.redeemPromocode(dict.code_id);

	}

	public static void apiCheckPromocodeFailed(Error3 error) {
		// Errors go to the open promo dialog. With no dialog they are dropped.
		if (promoView != null) {
			promoView.sendError(error);
		}
	}

	public static void apiRedeemPromocodeSucceed(Map<String, String> dict) {
		// ---- Not used
	}

	public static void apiRedeemPromocodeFailed(Error3 error) {
		// ---- Not used
	}

	// ----
	// ---- FRIENDS FUNCTIONS
	// ----

	public static void apiCheckFriendcodeSucceed(Map<String, String> dict) {
		// The friend reply becomes a single reward built from its tag, name and amount fields.
		initReward();
		addReward(dict, RewardType.Welcome);
		openChannelRewards();
	}

	public static void apiCheckFriendcodeFailed(Error3 error) {
		// ---- Not used
	}

	// ----
	// ---- REWARDS FUNCTIONS
	// ----

	public static void apiCheckRewardsSucceed(Map<String, String> dict) {
		// ---- Not used
	}

	public static void apiCheckRewardsFailed(Error3 error) {
		// ---- Not used
	}

	// ----
	// ---- LOG FUNCTIONS
	// ----

	public static void apiLogSyncSucceed(Map<String, String> dict) {
		// Records when logs last synced, in epoch milliseconds, under the environment's LOG-UPDATE
		// key.
		SharedPreferences prefs = parent.getSharedPreferences("CHANNEL3",
				Context.MODE_PRIVATE);
		String logUpdate = "CHANNEL3-" + envExtention.toUpperCase()
				+ "-LOG-UPDATE";

		long time = System.currentTimeMillis();
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong(logUpdate, time);
		edit.commit();
	}

	// ----
	// ---- INTERNAL USE FUNCTIONS
	// ----

	public static void apiRedeemRewardSucceed(Map<String, String> reward) {
		// ---- Remove stored reward
		SharedPreferences prefs = parent.getSharedPreferences("CHANNEL3",
				Context.MODE_PRIVATE);
		// Each reward has its own key, e.g. "CHANNEL3-PROD-REWARD-7" for reward_id 7. Removing it
		// drops the stored copy.
		String reward_unique = "CHANNEL3-" + envExtention.toUpperCase()
				+ "-REWARD-" + reward.get("reward_id");
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(reward_unique);
		edit.commit();
	}

	public static void apiRedeemRewardFailed(Error3 error) {
		// ---- Not used
	}

	/**
	 * Creates the list on first use and empties it afterwards, so one list object serves every
	 * code.
	 */
	private static void initReward() {
		if (rewards == null) {
			rewards = new ArrayList<RewardInfos>();
		} else {
			rewards.clear();
		}
	}

	/**
	 * Promocode appends the reward list inside the PromoInfos content. Welcome expects a string
	 * map. Friend, or any other type, adds nothing.
	 */
	private static void addReward(Object reward, RewardType rewardType) {
		if (rewardType == RewardType.Promocode) {
			PromoInfos.Content promoReward = (PromoInfos.Content) reward;
			rewards.addAll(promoReward.rewards);
		} else if (rewardType == RewardType.Welcome) {
			// A friend code's reply is the one reward, its fields by name.
			Map<String, String> friendReward = (Map<String, String>) reward;
			RewardInfos info = new RewardInfos();
			info.tag = friendReward.get("tag");
			info.name = friendReward.get("name");
			info.amount = friendReward.get("amount");
			rewards.add(info);
		}
	}

	private static List getRewards() {
		return null;
	}

	// ----
	// ---- VIEW FUNCTIONS (SHOWING ALERTS)
	// ----

	public static void openChannelPrivacy() {
		// Re-checks the flag so an accepted notice is never shown again. The parent must be an
		// Activity for the cast and the UI-thread hop.
		if (isChannelPrivacyEnabled()) {
			Log3.console("Showing Channel Privacy");

			((Activity) parent).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Activity a = (Activity) parent;
					View mainView = a.getWindow().getDecorView();

					LayoutInflater inflater = (LayoutInflater) parent
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// The layout is found by name at runtime through Util.getResID. The root
					// passed in is looked up in the window's decor view.
					View alertView = inflater.inflate(
							Util.getResID("layout", "privacy_layout"),
							(ViewGroup) mainView.findViewById(Util.getResID(
									"id", "privacy_view")));

					final TextView txtPrivacyDescription = (TextView) alertView
							.findViewById(Util.getResID("id",
									"txtPrivacyDescription"));
					txtPrivacyDescription.setEnabled(true);

					// ---- Text binding to settings
					if (Channel3.appInfos != null) {
						// Without app info the layout's own text stays.
						txtPrivacyDescription.setText(appInfos.get("privacy"));
					}

					PrivacyView alert = new PrivacyView(parent);
					alert.setTitle(lang.getString(Util.getResID("string",
							"channel_privacy_title")));
					alert.setView(alertView);
					// OK is the only button set here, so accepting is how the flow continues.
					alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

									SharedPreferences prefs = parent
											.getSharedPreferences("CHANNEL3",
													Context.MODE_PRIVATE);
									String GDPRState = "CHANNEL3-"
											+ envExtention.toUpperCase()
											+ "-PRIVACY-STATE";

									SharedPreferences.Editor edit = prefs
											.edit();
									// Storing "1" makes isChannelPrivacyEnabled return false from
									// then on.
									edit.putString(GDPRState, "1");
									edit.commit();

									// Continues setup with prepareUser when app info exists. If
									// the app info request had failed, this ends in Failed
									// instead.
									if (appInfos == null) {
										setStatus(Status.Failed);
									} else {
										prepareUser();
									}
								}
							});

					alert.show();
				}
			});
		}
	}

	public static void openChannelNews() {
		// Needs ready and channel_news set to "1".
		if (ready && isChannelNewsEnabled()) {
			Log3.console("Showing Channel News");

			((Activity) parent).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder alert = new AlertDialog.Builder(parent);
					alert.setTitle(lang.getString(Util.getResID("string",
							"channel_news_title")));

					final WebView wv = new WebView(parent);
					// GooglePlay loads gp_url; any other store loads sp_url.
					if (store == AndroidStore.GooglePlay) {
						wv.loadUrl(appInfos.get("gp_url"));
					} else {
						wv.loadUrl(appInfos.get("sp_url"));
					}
					// Returning true after loadUrl keeps followed links inside this WebView
					// instead of handing them to another app.
					wv.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							view.loadUrl(url);

							return true;
						}
					});

					alert.setView(wv);

					alert.setNegativeButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});

					alert.show();
				}
			});
		}
	}

	public static void openChannelPromo() {
		// Needs ready and channel_promo set to "1".
		if (ready && isChannelPromoEnabled()) {
			Log3.console("Showing Channel Promo");

			((Activity) parent).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Activity a = (Activity) parent;
					View mainView = a.getWindow().getDecorView();

					LayoutInflater inflater = (LayoutInflater) parent
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View alertView = inflater.inflate(
							Util.getResID("layout", "promo_layout"),
							(ViewGroup) mainView.findViewById(Util.getResID(
									"id", "promo_view")));

					// Kept in the static field so apiCheckPromocodeSucceed can dismiss it and
					// apiCheckPromocodeFailed can show errors in it.
					promoView = new PromoView(parent);
					promoView.setTitle(lang.getString(Util.getResID("string",
							"channel_promocode_title")));
					promoView.setView(alertView);
					promoView.setButton(DialogInterface.BUTTON_NEGATIVE,
							lang.getString(Util.getResID("string", "cancel")),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					promoView.show();
				}
			});
		}
	}

	public static void openChannelFriends() {
		if (ready && isChannelFriendsEnabled()) {
			Log3.console("Showing Channel Friends");

			((Activity) parent).runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	public static void openChannelRewards() {
		Log3.console("Showing Channel Rewards");
	}

	public static void openChannelWelcome() {
		Log3.console("Showing Channel Welcome");
	}

	// ----
	// ---- USER FUNCTIONS
	// ----

	public static void checkPromocode(String promo) {
		// No ready check here. The result comes asynchronously through apiCheckPromocodeSucceed or
		// apiCheckPromocodeFailed.
		Api.checkPromocode(promo);
	}

	public static void checkFriendcode(String friend) {
		Api.checkFriendcode(friend);
	}

	public static void syncUserData() {
		try {
			// Sends nothing before ready or while the map is empty. A null userInfos throws and is
			// caught.
			if (ready && userInfos.user_data != null
					&& userInfos.user_data.size() > 0) {
				Api.updateUserdata(userInfos.user_data);
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
	}

	public static void setSocialAccount(AccountType type, String accountID) {
		try {
			if (ready && userInfos.user_data != null) {
				// Each account type gets its own key. The value stays local until syncUserData
				// sends it.
				switch (type) {
				case Facebook:
					userInfos.user_data.put("id_gb", accountID);
					break;

				case GameCenter:
					userInfos.user_data.put("id_gc", accountID);
					break;

				case GooglePlayService:
					userInfos.user_data.put("id_gps", accountID);
					break;

				default:
					break;
				}
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
	}

	public static void setUserData(String key, String data) {
		try {
			// Ignored before ready. A repeated key overwrites its earlier value, and nothing is
			// sent until syncUserData.
			if (ready && userInfos.user_data != null) {
				userInfos.user_data.put(key, data);
			}
		} catch (Exception e) {
			Log3.console(e.toString());
		}
	}

	public static Object interfaceColor() {
		return null;
	}

	public static Object getThemedImage(String img) {
		return null;
	}

	// ---- For analytics and reporting

	public static void startBillingEvent(String event, String value) {
		// ---- Not used
	}

	public static void trackBillingEvent(BillingAction action, String value) {
		// ---- Not used
	}

	public static void logEvent(String event, String action, String value) {
		// ---- Not used
	}
}
