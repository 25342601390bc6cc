// Stand-in for the channel3 REST server (the promo-code and privacy module's back end, IApiServices),
// for runs and tests on this machine only. HTTP on loopback (Server.HOST, a free port); the module's Api
// names its own address, and the JVM proxy settings (http.proxyHost/http.proxyPort, set by Start) bring
// its calls here. It keeps apps, users, promo codes and rewards in memory and answers every call in the
// module's envelope {"msg", "error", "content"}, computed from the request and what it stored: app
// settings, users made and looked up, promo codes checked and redeemed once a user, friend codes that
// give both users a reward, rewards listed and redeemed, user data stored. At start it knows one app,
// APP_ID, with one promo code, PROMO_CODE.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerChannel3
{
	public static final String APP_ID = "elfdefense";
	public static final String PROMO_CODE = "WELCOME";

	// Error codes: Channel3.apiGetUserInfosFailed makes a new user on -2.
	static final int ERROR_NO_USER = -2;
	static final int ERROR_NO_APP = 1;
	static final int ERROR_NO_CODE = 2;
	static final int ERROR_USED = 3;
	static final int ERROR_EXPIRED = 4;
	static final int ERROR_NO_FRIEND = 5;
	static final int ERROR_NO_REWARD = 6;

	static final long DAY_MS = 24L * 60 * 60 * 1000;

	private static ServerChannel3 g_Server;

	static class App
	{
		Map<String, String> m_Settings = new LinkedHashMap<>();
		List<Promo> m_Promos = new ArrayList<>();
		Map<String, String> m_FriendReward;		// what a friend code gives each of the two users
	}

	static class Promo
	{
		String m_strCodeID, m_strName, m_strValue;
		long m_lStart, m_lEnd;
		List<Map<String, String>> m_Rewards = new ArrayList<>();
	}

	public static class User
	{
		public String m_strUserID, m_strUserCode, m_strAppID, m_strCreateDate;
		public String m_strPlatform, m_strDevice, m_strAppVersion, m_strAppBuild;
		public Map<String, String> m_UserData = new HashMap<>();
		public Set<String> m_Redeemed = new HashSet<>();		// code ids of the promo codes redeemed
		public Map<String, Map<String, String>> m_Rewards = new LinkedHashMap<>();	// waiting, by reward id
		public boolean m_bFriendUsed;
	}

	/** A call the server refuses: the envelope's error code and message. */
	static class Refused extends Exception
	{
		final int m_iCode;

		Refused(int iCode, String strMsg)
		{
			super(strMsg);
			m_iCode = iCode;
		}
	}

	final HttpServer m_Http;
	final Map<String, App> m_Apps = new HashMap<>();
	public final Map<String, User> m_Users = new LinkedHashMap<>();
	int m_iNextID = 1;

	/** Starts the server once per JVM, points the JVM's HTTP at it and returns it. */
	public static synchronized ServerChannel3 Start() throws IOException
	{
		if(g_Server == null)
			g_Server = new ServerChannel3();
		System.setProperty("http.proxyHost", Server.HOST);
		System.setProperty("http.proxyPort", Integer.toString(g_Server.m_Http.getAddress().getPort()));
		return g_Server;
	}

	ServerChannel3() throws IOException
	{
		App app = new App();
		app.m_Settings.put("app_id", APP_ID);
		app.m_Settings.put("app_name", "Elf Defense");
		app.m_Settings.put("prod_enabled", "1");
		app.m_Settings.put("channel_privacy", "0");
		app.m_Settings.put("channel_news", "0");
		app.m_Settings.put("channel_friends", "1");
		app.m_Settings.put("channel_promo", "1");
		app.m_Settings.put("privacy", "We keep your user id, your device name and the codes you redeem.");
		app.m_Settings.put("interface_color", "#3366CC");
		app.m_FriendReward = Reward("gem", "Gems", "5");
		Promo promo = new Promo();
		promo.m_strCodeID = "1";
		promo.m_strName = "Welcome pack";
		promo.m_strValue = PROMO_CODE;
		promo.m_lStart = System.currentTimeMillis() - DAY_MS;
		promo.m_lEnd = System.currentTimeMillis() + 30 * DAY_MS;
		promo.m_Rewards.add(Reward("gold", "Gold", "500"));
		promo.m_Rewards.add(Reward("gem", "Gems", "20"));
		app.m_Promos.add(promo);
		m_Apps.put(APP_ID, app);

		m_Http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(Server.HOST), 0), 0);
		m_Http.createContext("/", this::Serve);
		m_Http.start();
	}

	static Map<String, String> Reward(String strTag, String strName, String strAmount)
	{
		Map<String, String> r = new LinkedHashMap<>();
		r.put("tag", strTag);
		r.put("name", strName);
		r.put("amount", strAmount);
		return r;
	}

	static String Date(long lTime)
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lTime));
	}

	void Serve(HttpExchange ex) throws IOException
	{
		// A proxied request carries the absolute address: only its path and query count.
		String strMethod = ex.getRequestMethod();
		String strPath = ex.getRequestURI().getPath();
		Map<String, String> query = new HashMap<>();
		String strQuery = ex.getRequestURI().getRawQuery();
		if(strQuery != null)
		{
			for(String strPair : strQuery.split("&"))
			{
				int i = strPair.indexOf('=');
				if(i > 0)
					query.put(URLDecoder.decode(strPair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(strPair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}

		Map<String, Object> reply = new LinkedHashMap<>();
		int iStatus = 200;
		synchronized(this)
		{
			try
			{
				Object content = Handle(strMethod, strPath.substring(1).split("/"), query);
				if(content == null)
				{
					iStatus = 404;
				}
				else
				{
					reply.put("msg", "OK");
					reply.put("error", 0);
					reply.put("content", content);
				}
			}
			catch(Refused r)
			{
				reply.put("msg", r.getMessage());
				reply.put("error", r.m_iCode);
			}
		}
		Server.Log("channel3 <- " + strMethod + " " + strPath + (strQuery != null ? "?" + strQuery : "")
				+ (iStatus == 404 ? " (not found)" : " : " + reply.get("error") + " " + reply.get("msg")));

		byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(iStatus, iStatus == 404 ? -1 : body.length);
		if(iStatus != 404)
		{
			try(OutputStream out = ex.getResponseBody())
			{
				out.write(body);
			}
		}
		ex.close();
	}

	/** The content for one call, or null for a path the API doesn't have. */
	Object Handle(String strMethod, String[] p, Map<String, String> query) throws Refused
	{
		if(p[0].equals("apps") && p.length == 2 && strMethod.equals("GET"))
			return FindApp(p[1]).m_Settings;
		if(p[0].equals("users") && p.length == 1 && strMethod.equals("POST"))
			return CreateUser(query);
		if(p[0].equals("apps") && p.length == 4 && p[2].equals("users"))
		{
			User u = FindUser(p[3], p[1]);
			if(strMethod.equals("GET"))
				return Content(u);
			if(strMethod.equals("PUT"))
			{
				@SuppressWarnings("unchecked")
				Map<String, String> data = new Gson().fromJson(query.get("user_data"), Map.class);
				u.m_UserData.putAll(data);
				return u.m_UserData;
			}
		}
		if(p[0].equals("users") && p.length == 4 && p[2].equals("promocodes"))
		{
			User u = FindUser(p[1], query.get("app_id"));
			if(strMethod.equals("PUT"))
				return CheckPromo(u, p[3]);
			if(strMethod.equals("DELETE"))
				return RedeemPromo(u, p[3]);
		}
		if(p[0].equals("apps") && p.length == 3 && p[2].equals("rewards") && strMethod.equals("POST"))
			return Friend(FindUser(query.get("user_src"), p[1]), query.get("user_code"));
		if(p[0].equals("users") && p.length >= 5 && p[2].equals("apps") && p[4].equals("rewards"))
		{
			User u = FindUser(p[1], p[3]);
			if(p.length == 5 && strMethod.equals("GET"))
			{
				// waiting rewards, flat: reward id -> "amount name"
				Map<String, String> list = new LinkedHashMap<>();
				for(Map.Entry<String, Map<String, String>> e : u.m_Rewards.entrySet())
					list.put(e.getKey(), e.getValue().get("amount") + " " + e.getValue().get("name"));
				return list;
			}
			if(p.length == 6 && strMethod.equals("DELETE"))
			{
				Map<String, String> r = u.m_Rewards.remove(p[5]);
				if(r == null)
					throw new Refused(ERROR_NO_REWARD, "This reward is not waiting for you.");
				return r;
			}
		}
		return null;
	}

	App FindApp(String strAppID) throws Refused
	{
		App app = m_Apps.get(strAppID);
		if(app == null)
			throw new Refused(ERROR_NO_APP, "Unknown app.");
		return app;
	}

	User FindUser(String strUserID, String strAppID) throws Refused
	{
		FindApp(strAppID);
		User u = m_Users.get(strUserID);
		if(u == null || !u.m_strAppID.equals(strAppID))
			throw new Refused(ERROR_NO_USER, "Unknown user.");
		return u;
	}

	Map<String, Object> CreateUser(Map<String, String> query) throws Refused
	{
		FindApp(query.get("app_id"));
		User u = new User();
		int iID = m_iNextID++;
		u.m_strUserID = "u" + iID;
		u.m_strUserCode = String.format("F%05d", iID);
		u.m_strAppID = query.get("app_id");
		u.m_strCreateDate = Date(System.currentTimeMillis());
		u.m_strPlatform = query.get("platform");
		u.m_strDevice = query.get("device");
		u.m_strAppVersion = query.get("app_version");
		u.m_strAppBuild = query.get("app_build");
		m_Users.put(u.m_strUserID, u);
		return Content(u);
	}

	static Map<String, Object> Content(User u)
	{
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("user_id", u.m_strUserID);
		c.put("user_code", u.m_strUserCode);
		c.put("create_date", u.m_strCreateDate);
		c.put("app_id", u.m_strAppID);
		c.put("app_build", u.m_strAppBuild);
		c.put("app_version", u.m_strAppVersion);
		c.put("platform", u.m_strPlatform);
		c.put("device", u.m_strDevice);
		c.put("welcome_reward", u.m_bFriendUsed ? "1" : "0");
		c.put("user_data", u.m_UserData);
		return c;
	}

	/** The promo code the user typed, if it exists, runs today and the user hasn't redeemed it. */
	Map<String, Object> CheckPromo(User u, String strCode) throws Refused
	{
		Promo promo = null;
		for(Promo pr : m_Apps.get(u.m_strAppID).m_Promos)
		{
			if(pr.m_strValue.equals(strCode))
				promo = pr;
		}
		if(promo == null)
			throw new Refused(ERROR_NO_CODE, "This promo code does not exist.");
		long lNow = System.currentTimeMillis();
		if(lNow < promo.m_lStart || lNow > promo.m_lEnd)
			throw new Refused(ERROR_EXPIRED, "This promo code is not valid today.");
		if(u.m_Redeemed.contains(promo.m_strCodeID))
			throw new Refused(ERROR_USED, "You have already used this promo code.");

		Map<String, Object> c = new LinkedHashMap<>();
		c.put("code_id", promo.m_strCodeID);
		c.put("code_name", promo.m_strName);
		c.put("code_val", promo.m_strValue);
		c.put("start_date", Date(promo.m_lStart));
		c.put("end_date", Date(promo.m_lEnd));
		c.put("diff_start", Long.toString((lNow - promo.m_lStart) / 1000));
		c.put("diff_end", Long.toString((promo.m_lEnd - lNow) / 1000));
		c.put("rewards", promo.m_Rewards);
		return c;
	}

	/** Redeems a promo code by its id, once a user. */
	Map<String, String> RedeemPromo(User u, String strCodeID) throws Refused
	{
		boolean bKnown = false;
		for(Promo pr : m_Apps.get(u.m_strAppID).m_Promos)
			bKnown |= pr.m_strCodeID.equals(strCodeID);
		if(!bKnown)
			throw new Refused(ERROR_NO_CODE, "This promo code does not exist.");
		if(!u.m_Redeemed.add(strCodeID))
			throw new Refused(ERROR_USED, "You have already used this promo code.");
		Map<String, String> c = new LinkedHashMap<>();
		c.put("code_id", strCodeID);
		c.put("user_id", u.m_strUserID);
		return c;
	}

	/** A reward of its own id, waiting for the user until redeemed. */
	Map<String, String> Give(User u, Map<String, String> reward)
	{
		Map<String, String> r = new LinkedHashMap<>(reward);
		r.put("reward_id", Integer.toString(m_iNextID++));
		u.m_Rewards.put(r.get("reward_id"), r);
		return r;
	}

	/** A friend code: the user who typed it and the friend who owns it each get the app's friend reward. */
	Map<String, String> Friend(User u, String strFriendCode) throws Refused
	{
		User friend = null;
		for(User f : m_Users.values())
		{
			if(f.m_strUserCode.equals(strFriendCode) && f.m_strAppID.equals(u.m_strAppID) && f != u)
				friend = f;
		}
		if(friend == null)
			throw new Refused(ERROR_NO_FRIEND, "This friend code does not exist.");
		if(u.m_bFriendUsed)
			throw new Refused(ERROR_USED, "You have already used a friend code.");
		u.m_bFriendUsed = true;
		Give(friend, m_Apps.get(u.m_strAppID).m_FriendReward);
		return Give(u, m_Apps.get(u.m_strAppID).m_FriendReward);
	}
}
