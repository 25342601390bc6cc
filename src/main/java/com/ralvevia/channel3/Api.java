/*
 * Wraps the Channel3 REST service. init builds one Retrofit adapter for the test or production
 * endpoint and stores it in static fields along with the context and app id, and the request
 * methods read those fields, so init must run first. Each request method fires an asynchronous
 * call and routes the reply back to Channel3. A reply whose error code is 0 hands its content to
 * the matching succeed hook. A nonzero code or a transport failure becomes an Error3 that goes to
 * the matching failed hook.
 */
package com.ralvevia.channel3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.ralvevia.channel3.model.AppInfos;
import com.ralvevia.channel3.model.PromoInfos;
import com.ralvevia.channel3.model.Response3;
import com.ralvevia.channel3.model.UserInfos;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Api {
	// ---- Channel3 servers: the test env and the prod env
	static final String TEST_URL = "http://test.channel3.example";
	static final String PROD_URL = "http://api.channel3.example";

	/**
	 * Set only by init; createUser reads it to look up the package version.
	 */
	static Context parent;
	static String appId;
	/**
	 * Null until init runs, so any request made before then throws NullPointerException.
	 */
	static IApiServices service;

	public static void init(Context context, String appId,
			final String apiKey, Channel3.AndroidStore store, boolean debug) {
		Api.parent = context;
		Api.appId = appId;

		// debug picks the test endpoint, otherwise production; the interceptor adds the X-Api-Key
		// header to every request this adapter sends, using the key captured at init.
		RestAdapter adapter = new RestAdapter.Builder()
				.setEndpoint(debug ? TEST_URL : PROD_URL)
				.setRequestInterceptor(new RequestInterceptor() {
					@Override
					public void intercept(RequestFacade request) {
						request.addHeader("X-Api-Key", apiKey);
					}
				}).build();
		// Retrofit generates the IApiServices implementation here; calling init again replaces it
		// along with the stored context and app id.
		service = adapter.create(IApiServices.class);
	}

	// ---- The server answers {"msg", "error", "content"}: error 0 is a
	// ---- success, any other is the module's Error3
	static Error3 error(int code, String msg) {
		Error3 e = new Error3();
		e.code = code;
		e.msg = msg;
		return e;
	}

	// ---- No answer at all (network, bad reply)
	static Error3 error(RetrofitError e) {
		// Logs the full exception, then reports it as code -1 carrying only the exception's
		// message.
		Log3.console(e.toString());
		return error(-1, e.getMessage());
	}

	public static void getAppInfos() {
		service.getAppInfos(appId, appId, new Callback<AppInfos>() {
			@Override
			public void success(AppInfos r, Response response) {
				// Same pattern in every request below: a parsed reply with error code 0 delivers
				// getContent(), and any other code is forwarded with the server's message.
				if (r.getErrorCode() == 0) {
					Channel3.apiGetAppInfosSucceed(r.getContent());
				} else {
					Channel3.apiGetAppInfosFailed(error(r.getErrorCode(),
							r.getMessage()));
				}
			}

			@Override
			public void failure(RetrofitError e) {
				// Network errors and replies that cannot be converted arrive here instead of in
				// success.
				Channel3.apiGetAppInfosFailed(error(e));
			}
		});
	}

	public static void createUser() {
		String version = "", build = "";
		// If the package lookup throws, both strings stay empty and the user is still created; for
		// versionCode 12, version becomes "12" and build takes versionName.
		try {
			PackageInfo info = parent.getPackageManager().getPackageInfo(
					parent.getPackageName(), 0);
			version = Integer.toString(info.versionCode);
			build = info.versionName;
		} catch (Exception e) {
			Log3.console(e.toString());
		}

		// Build.MODEL sends the device model name alongside the fixed platform string.
		service.createUser(appId, "android", Build.MODEL, version, build,
				new Callback<UserInfos>() {
					@Override
					public void success(UserInfos r, Response response) {
						if (r.getErrorCode() == 0) {
							Channel3.apiCreateUserSucceed(r.getContent());
						} else {
							Channel3.apiCreateUserFailed(error(
									r.getErrorCode(), r.getMessage()));
						}
					}

					@Override
					public void failure(RetrofitError e) {
						Channel3.apiCreateUserFailed(error(e));
					}
				});
	}

	public static void getUserInfos(String userId) {
		// userId is passed in here, unlike the later requests, which read Channel3.getUserID()
		// when they are called.
		service.getUserInfos(appId, userId, appId, new Callback<UserInfos>() {
			@Override
			public void success(UserInfos r, Response response) {
				if (r.getErrorCode() == 0) {
					Channel3.apiGetUserInfosSucceed(r.getContent());
				} else {
					Channel3.apiGetUserInfosFailed(error(r.getErrorCode(),
							r.getMessage()));
				}
			}

			@Override
			public void failure(RetrofitError e) {
				Channel3.apiGetUserInfosFailed(error(e));
			}
		});
	}

	public static void updateUserdata(HashMap<String, String> data) {
		// Gson turns the map into one JSON string, so a map holding level=3 is sent as
		// {"level":"3"}; the user id is read from Channel3 at call time.
		service.updateUserdata(appId, Channel3.getUserID(),
				new Gson().toJson(data), 1, new Callback<Response3>() {
					@Override
					public void success(Response3 r, Response response) {
						if (r.getErrorCode() == 0) {
							Channel3.apiUpdateUserDataSucceed(r.getContent());
						} else {
							Channel3.apiUpdateUserDataFailed(error(
									r.getErrorCode(), r.getMessage()));
						}
					}

					@Override
					public void failure(RetrofitError e) {
						Channel3.apiUpdateUserDataFailed(error(e));
					}
				});
	}

	public static void checkPromocode(String promocode) {
		service.checkPromocode(Channel3.getUserID(), promocode, appId,
				new Callback<PromoInfos>() {
					@Override
					public void success(PromoInfos r, Response response) {
						if (r.getErrorCode() == 0) {
							Channel3.apiCheckPromocodeSucceed(r.getContent());
						} else {
							Channel3.apiCheckPromocodeFailed(error(
									r.getErrorCode(), r.getMessage()));
						}
					}

					@Override
					public void failure(RetrofitError e) {
						Channel3.apiCheckPromocodeFailed(error(e));
					}
				});
	}

	public static void redeemPromocode(String codeId) {
		service.redeemPromocode(Channel3.getUserID(), codeId, appId,
				new Callback<AppInfos>() {
					@Override
					public void success(AppInfos r, Response response) {
						if (r.getErrorCode() == 0) {
							Channel3.apiRedeemPromocodeSucceed(r.getContent());
						} else {
							Channel3.apiRedeemPromocodeFailed(error(
									r.getErrorCode(), r.getMessage()));
						}
					}

					@Override
					public void failure(RetrofitError e) {
						Channel3.apiRedeemPromocodeFailed(error(e));
					}
				});
	}

	public static void checkFriendcode(String friendcode) {
		// Sends both the current user's own code and the friend's code, each read from Channel3
		// when the call is made.
		service.checkFriendcode(appId, appId, Channel3.getUserID(),
				Channel3.getCurrentUserCode(), friendcode,
				new Callback<AppInfos>() {
					@Override
					public void success(AppInfos r, Response response) {
						if (r.getErrorCode() == 0) {
							Channel3.apiCheckFriendcodeSucceed(r.getContent());
						} else {
							Channel3.apiCheckFriendcodeFailed(error(
									r.getErrorCode(), r.getMessage()));
						}
					}

					@Override
					public void failure(RetrofitError e) {
						Channel3.apiCheckFriendcodeFailed(error(e));
					}
				});
	}

	public static void checkRewards() {
		service.checkRewards(Channel3.getUserID(), appId, appId,
				new Callback<AppInfos>() {
					@Override
					public void success(AppInfos r, Response response) {
						if (r.getErrorCode() == 0) {
							Channel3.apiCheckRewardsSucceed(r.getContent());
						} else {
							Channel3.apiCheckRewardsFailed(error(
									r.getErrorCode(), r.getMessage()));
						}
					}

					@Override
					public void failure(RetrofitError e) {
						Channel3.apiCheckRewardsFailed(error(e));
					}
				});
	}
}
