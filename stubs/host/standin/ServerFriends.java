// Stand-in for the game's game server, continued: the handlers of friends, requests, recommended players, recommender codes, platform friends.
package standin;

import java.util.ArrayList;

public class ServerFriends
{
	static final int MAX_FRIENDS = 30;				// CPacketConvert.g_iMaxCompleteFriendSize
	static final int SEND_BOX_POINT = 5;			// CPacketConvert.g_iSendFriendBoxPoint
	static final int RECV_BOX_POINT = 10;			// CPacketConvert.g_iRecvFriendBoxPoint
	static final int NAK_ALREADY_GIFT = 92;			// eNakResult_AlreadyGiftBoxError
	static final int NAK_ALREADY_INVITE = 170;		// eNakResult_AlreadyInviteFriendError
	static final int NAK_NO_FRIEND = 172;			// eNakResult_NotExistFriendError
	static final int NAK_MAX_FRIEND = 174;			// eNakResult_MaxFriendError
	static final int NAK_TARGET_FULL = 175;			// eNakResult_TargetFriendCountOver
	static final int NAK_DAILY_BOX = 176;			// eNakResult_MaxDailyFriendBoxError
	static final int NAK_ALREADY_RECOMMENDER = 194;	// eNakResult_AlreadyRegisterRecommender
	static final int NAK_NO_RECOMMENDER = 195;		// eNakResult_NotExistRecommender

	// Recommender rewards (10107): entering a code gives REGISTER_REWARD {item, count}; the code's owner
	// gets tier i {players, item, count} when that many have entered it. Items as in ServerGame.AddReward.
	static final int[] REGISTER_REWARD = { 2, 300 };
	static final int[][] RECOMMEND_TIERS = { { 1, 2, 500 }, { 3, 1, 5 }, { 5, 800, 1 }, { 10, 1, 20 }, { 20, 1002, 1 }, { 30, 1, 50 } };

	static long g_lNextIndex = 1;					// friend-list rows, unique on the server

	static void Register(Server s)
	{
		Players(s);

		// 11044 GetFriendListReq -> 11045 daily gift counts, gift points given while away, up to 100 rows
		s.On(11044, "GetFriendListReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			long lNow = System.currentTimeMillis();
			NewDay(a, lNow);
			int iCount = Math.min(100, a.m_Friends.size());
			Server.Pkt p = new Server.Pkt(11045, 6029, a.m_lSession).I16(ServerGame.DAILY_FRIEND_BOX).I16(a.m_iDailyFriendBox)
					.I32(iCount).I32(a.m_iGiftPointRecv);
			a.m_iGiftPointRecv = 0;
			for(int i = 0; i < 100; i++)
			{
				if(i >= iCount)
				{
					p.Skip(60);
					continue;
				}
				ServerAccount.Friend f = a.m_Friends.get(i);
				ServerAccount.Item leader = f.m_Other.FindItem(f.m_Other.m_lLeader);
				p.I64(f.m_lIndex).I32(f.m_Other.m_iUID).WStr(f.m_Other.m_strNickName, 13)
						.I16(leader != null ? leader.m_sTID : -1).I8(leader != null ? leader.m_iLevel : 0)
						.I64(SecondsSince(f.m_Other.m_lLastLogin, lNow)).I32(ServerGame.FriendHelpMinutes(f, lNow)).I8(f.m_iState)
						.Bool(f.m_bSendBox).Bool(f.m_bRecvBox).I32(f.m_bRecvBox ? RECV_BOX_POINT : 0);
			}
			c.Send(p);
		});

		// 11052 RecommendFriendReq -> 11053 up to 20 players who are neither friends nor asked
		s.On(11052, "RecommendFriendReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			ArrayList<ServerAccount> list = new ArrayList<>();
			for(ServerAccount o : s.m_Accounts)
			{
				if(list.size() < 20 && o != a && !o.m_strNickName.isEmpty() && ServerGame.FindFriend(a, o) == null)
					list.add(o);
			}
			Server.Pkt p = new Server.Pkt(11053, 639, a.m_lSession).I16(list.size());
			for(int i = 0; i < 20; i++)
			{
				if(i >= list.size())
				{
					p.Skip(31);
					continue;
				}
				ServerAccount o = list.get(i);
				ServerAccount.Item leader = o.FindItem(o.m_lLeader);
				p.I8(i).WStr(o.m_strNickName, 13).I16(leader != null ? leader.m_sTID : -1)
						.I8(leader != null ? leader.m_iLevel : 0).Bool(false);
			}
			c.Send(p);
		});

		// 11046 InviteFriendReq: @17 wchar[13] nickname -> a request stored on that player, 11047 result, nickname
		s.On(11046, "InviteFriendReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			String strName = r.WStr(17, 13).trim();
			int iResult = Invite(s, a, strName);
			Server.Log("invite \"" + strName + "\" -> " + iResult);
			c.Send(new Server.Pkt(11047, 47, a.m_lSession).I32(iResult).WStr(strName, 13));
		});

		// 11048 AcceptFriendReq: @17 i64 row, @25 bool accept -> both friends, or the request dropped; 11049
		s.On(11048, "AcceptFriendReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			long lIndex = r.I64(17);
			boolean bAccept = r.Bool(25);
			ServerAccount.Friend f = FindRow(a, lIndex, 2);
			int iResult = 0;
			if(f == null)
				iResult = NAK_NO_FRIEND;
			else if(bAccept && Friends(a) >= MAX_FRIENDS)
				iResult = NAK_MAX_FRIEND;
			else if(bAccept && Friends(f.m_Other) >= MAX_FRIENDS)
				iResult = NAK_TARGET_FULL;
			else if(bAccept)
			{
				f.m_iState = 0;
				ServerGame.FindFriend(f.m_Other, a).m_iState = 0;
			}
			else
				Unlink(a, f);
			Server.Log((bAccept ? "accept " : "refuse ") + (f != null ? "\"" + f.m_Other.m_strNickName + "\"" : lIndex) + " -> " + iResult);
			c.Send(new Server.Pkt(11049, 30, a.m_lSession).I32(iResult).Bool(bAccept).I64(lIndex));
		});

		// 11050 DeleteFriendReq: @17 i64 row -> the friendship gone on both sides, 11051 result, row
		s.On(11050, "DeleteFriendReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			long lIndex = r.I64(17);
			ServerAccount.Friend f = FindRow(a, lIndex, 0);
			if(f != null)
				Unlink(a, f);
			Server.Log("delete friend " + (f != null ? "\"" + f.m_Other.m_strNickName + "\"" : lIndex + " (none)"));
			c.Send(new Server.Pkt(11051, 29, a.m_lSession).I32(f != null ? 0 : NAK_NO_FRIEND).I64(lIndex));
		});

		// 11054 FriendBoxReq: @17 i64 row, @25 bool send -> a gift sent (daily cap) or the friend's gift
		// taken, gift points added; 11071, then 11055 row, send flag, gifts sent today, gift points
		s.On(11054, "FriendBoxReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			long lIndex = r.I64(17);
			boolean bSend = r.Bool(25);
			NewDay(a, System.currentTimeMillis());
			ServerAccount.Friend f = FindRow(a, lIndex, 0);
			if(f == null)
			{
				c.Nak(NAK_NO_FRIEND, r.m_iType);
				return;
			}
			if(bSend)
			{
				if(f.m_bSendBox)
				{
					c.Nak(NAK_ALREADY_GIFT, r.m_iType);
					return;
				}
				if(a.m_iDailyFriendBox >= ServerGame.DAILY_FRIEND_BOX)
				{
					c.Nak(NAK_DAILY_BOX, r.m_iType);
					return;
				}
				f.m_bSendBox = true;
				ServerGame.FindFriend(f.m_Other, a).m_bRecvBox = true;
				a.m_iDailyFriendBox++;
				a.m_iGiftPoint += SEND_BOX_POINT;
			}
			else
			{
				if(!f.m_bRecvBox)
				{
					c.Nak(NAK_NO_FRIEND, r.m_iType);
					return;
				}
				f.m_bRecvBox = false;
				a.m_iGiftPoint += RECV_BOX_POINT;
			}
			Server.Log((bSend ? "gift sent to \"" : "gift taken from \"") + f.m_Other.m_strNickName + "\": sent today "
					+ a.m_iDailyFriendBox + ", gift points " + a.m_iGiftPoint);
			c.Send(ServerGame.PlayCoin(a));
			c.Send(new Server.Pkt(11055, 32, a.m_lSession).I64(lIndex).Bool(bSend).I16(a.m_iDailyFriendBox).I32(a.m_iGiftPoint));
		});

		// 11620 RegisterRecommenderReq: @17 wchar[13] nickname -> stored once, counted on that player,
		// the register reward; 11621, then 11067 and the changed figures
		s.On(11620, "RegisterRecommenderReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			String strName = r.WStr(17, 13).trim();
			ServerAccount other = s.FindByNickName(strName);
			if(!a.m_strRecommender.isEmpty())
			{
				c.Nak(NAK_ALREADY_RECOMMENDER, r.m_iType);
				return;
			}
			if(other == null || other == a || strName.isEmpty())
			{
				Server.Log("recommender \"" + strName + "\" unknown");
				c.Nak(NAK_NO_RECOMMENDER, r.m_iType);
				return;
			}
			Recommend(a, other);
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			ServerGame.AddReward(a, REGISTER_REWARD[0], REGISTER_REWARD[1], changed);
			Server.Log("recommender \"" + strName + "\" registered: that player's count " + other.m_iRecommended);
			c.Send(new Server.Pkt(11621, 17, a.m_lSession));
			c.Send(RecommenderCount(a));
			if(!changed.isEmpty())
				c.Send(ServerGame.ItemList(a, changed, 1));
			c.Send(ServerGame.PlayCoin(a));
		});

		// 11072 UpdateRecommenderCountReq -> 11067 my recommender, count and reward tiers, and the
		// figures that the tiers reached since have raised (a tower reached shows at the next login)
		s.On(11072, "UpdateRecommenderCountReq", true, (c, r) -> {
			c.Send(RecommenderCount(r.m_Account));
			c.Send(ServerGame.PlayCoin(r.m_Account));
		});

		// 11040 GetFacebookListReq: @17 char[36] my platform id, @53 i32 count, @57 30 x char[36] friends' ids
		// -> 11041 those of them who play here (account "fb" + id): nickname, leader, time since the last login.
		// The ids say whom it is about, so it is answered on whichever socket it comes (the title sends it
		// as soon as the platform login has the friends).
		s.On(11040, "GetFacebookListReq", false, (c, r) -> {
			long lNow = System.currentTimeMillis();
			ArrayList<String> ids = new ArrayList<>();
			ArrayList<ServerAccount> players = new ArrayList<>();
			for(int i = 0; i < Math.min(30, r.I32(53)); i++)
			{
				ServerAccount o = s.m_AccountByID.get("fb" + r.Str(57 + i * 36, 36));
				if(o != null && !o.m_strNickName.isEmpty())
				{
					ids.add(r.Str(57 + i * 36, 36));
					players.add(o);
				}
			}
			Server.Log("platform friends of " + r.Str(17, 36) + ": " + ids.size() + " of " + r.I32(53) + " play here");
			Server.Pkt p = new Server.Pkt(11041, 2211, r.m_lSession).I32(players.size());
			for(int i = 0; i < 30; i++)
			{
				if(i >= players.size())
				{
					p.Skip(73);
					continue;
				}
				ServerAccount o = players.get(i);
				ServerAccount.Item leader = o.FindItem(o.m_lLeader);
				p.Str(ids.get(i), 36).WStr(o.m_strNickName, 13).I16(leader != null ? leader.m_sTID : -1)
						.I8(leader != null ? leader.m_iLevel : 0).I64(SecondsSince(o.m_lLastLogin, lNow));
			}
			c.Send(p);
		});

		s.Command("platform", (a, args) -> s.m_AccountByID.put("fb" + args[2], s.FindByNickName(args[1])));	// NICK ID
		s.Command("returning", (a, args) -> a.m_iTutorial = 5);	// the tutorial done, as a returning player's
		s.Command("friend", (a, args) -> Befriend(a, s.FindByNickName(args[1])));
		s.Command("request", (a, args) -> {
			Link(s.FindByNickName(args[1]), a, 1);
			Link(a, s.FindByNickName(args[1]), 2);
		});
		s.Command("recommendedby", (a, args) -> Recommend(s.FindByNickName(args[1]), a));
		s.Command("helped", (a, args) -> Helped(a));
		s.Command("gift", (a, args) -> {
			ServerAccount other = s.FindByNickName(args[1]);
			ServerGame.FindFriend(other, a).m_bSendBox = true;
			ServerGame.FindFriend(a, other).m_bRecvBox = true;
		});
	}

	/** What follows 11002: the recommender table and my recommender state, the invite-reward flag. */
	static void Enter(Server.Conn c, ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(10107, 1637, a.m_lSession).I32(0).I32(0).I32(REGISTER_REWARD[0]).I32(REGISTER_REWARD[1])
				.I32(RECOMMEND_TIERS.length);
		for(int i = 0; i < 100; i++)
		{
			if(i < RECOMMEND_TIERS.length)
				p.I32(i).I32(RECOMMEND_TIERS[i][0]).I32(RECOMMEND_TIERS[i][1]).I32(RECOMMEND_TIERS[i][2]);
			else
				p.Skip(16);
		}
		c.Send(p);
		c.Send(RecommenderCount(a));
		c.Send(new Server.Pkt(11039, 18, a.m_lSession).Bool(true));
	}

	/** a enters other's code: stored once on a, counted on other, who gets each tier it reaches. */
	static void Recommend(ServerAccount a, ServerAccount other)
	{
		a.m_strRecommender = other.m_strNickName;
		other.m_iRecommended++;
		for(int i = 0; i < RECOMMEND_TIERS.length; i++)
		{
			if(other.m_iRecommended >= RECOMMEND_TIERS[i][0] && other.m_acRecommendReward[i] == 0)
			{
				other.m_acRecommendReward[i] = 1;
				ServerGame.AddReward(other, RECOMMEND_TIERS[i][1], RECOMMEND_TIERS[i][2], new ArrayList<>());
				Server.Log("recommender tier " + i + " reached by \"" + other.m_strNickName + "\": item " + RECOMMEND_TIERS[i][1]
						+ " x" + RECOMMEND_TIERS[i][2]);
			}
		}
	}

	/** The helper friend of a stage that starts earns its points; its next friend list shows them. */
	static void Helped(ServerAccount helper)
	{
		helper.m_iGiftPoint += ServerGame.FRIEND_PLAY_POINT;
		helper.m_iGiftPointRecv += ServerGame.FRIEND_PLAY_POINT;
	}

	static Server.Pkt RecommenderCount(ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(11067, 57, a.m_lSession).WStr(a.m_strRecommender, 13).I32(a.m_iRecommended);
		for(byte b : a.m_acRecommendReward)
			p.I8(b);
		return p;
	}

	/** A request from a to the player named: a's row "invited" (1), the other's "to answer" (2). */
	public static int Invite(Server s, ServerAccount a, String strName)
	{
		ServerAccount other = s.FindByNickName(strName);
		if(other == null || other == a || strName.isEmpty())
			return NAK_NO_FRIEND;
		if(ServerGame.FindFriend(a, other) != null)
			return NAK_ALREADY_INVITE;
		if(Friends(a) >= MAX_FRIENDS)
			return NAK_MAX_FRIEND;
		if(Friends(other) >= MAX_FRIENDS)
			return NAK_TARGET_FULL;
		Link(a, other, 1);
		Link(other, a, 2);
		return 0;
	}

	/** Makes the two friends at once (a taps-script or test shortcut for an accepted request). */
	public static void Befriend(ServerAccount a, ServerAccount other)
	{
		if(ServerGame.FindFriend(a, other) == null)
		{
			Link(a, other, 0);
			Link(other, a, 0);
		}
	}

	static void Link(ServerAccount a, ServerAccount other, int iState)
	{
		ServerAccount.Friend f = new ServerAccount.Friend();
		f.m_lIndex = g_lNextIndex++;
		f.m_Other = other;
		f.m_iState = iState;
		a.m_Friends.add(f);
	}

	/** Drops the row and the other side's row. */
	static void Unlink(ServerAccount a, ServerAccount.Friend f)
	{
		a.m_Friends.remove(f);
		f.m_Other.m_Friends.remove(ServerGame.FindFriend(f.m_Other, a));
	}

	static ServerAccount.Friend FindRow(ServerAccount a, long lIndex, int iState)
	{
		for(ServerAccount.Friend f : a.m_Friends)
		{
			if(f.m_lIndex == lIndex && f.m_iState == iState)
				return f;
		}
		return null;
	}

	static int Friends(ServerAccount a)
	{
		int iCount = 0;
		for(ServerAccount.Friend f : a.m_Friends)
		{
			if(f.m_iState == 0)
				iCount++;
		}
		return iCount;
	}

	/** A new day clears the gifts sent and the sent marks. */
	static void NewDay(ServerAccount a, long lNow)
	{
		long lDay = lNow / 86400000L;
		if(a.m_lFriendBoxDay == lDay)
			return;
		a.m_lFriendBoxDay = lDay;
		a.m_iDailyFriendBox = 0;
		for(ServerAccount.Friend f : a.m_Friends)
			f.m_bSendBox = false;
	}

	static long SecondsSince(long lTime, long lNow)
	{
		return Math.max(0, (lNow - lTime) / 1000);
	}

	/**
	 * The server's own players, made once when it starts and before any other account (uids 1 to 4):
	 * friends, recommendations, PvP opponents and rankings find them. Each has its nickname, a leader
	 * tower that also stands in a PvP slot, PvP points and games, and a last login minutes, hours or
	 * days ago.
	 */
	static void Players(Server s)
	{
		long lNow = System.currentTimeMillis();
		Player(s, "Aria", 1001, 3, 1250, 12, 20, lNow - 5 * 60000L);
		Player(s, "Borin", 1003, 2, 1100, 8, 15, lNow - 3 * 3600000L);
		Player(s, "Cedra", 1015, 4, 980, 5, 14, lNow - 2 * 86400000L);
		Player(s, "Dunmor", 1007, 1, 900, 2, 10, lNow - 9 * 86400000L);
	}

	static ServerAccount Player(Server s, String strNickName, int iLeader, int iLevel, int iPoint, int iWin, int iPlay, long lLastLogin)
	{
		ServerAccount a = s.NewAccount("player-" + strNickName.toLowerCase());
		a.m_strNickName = strNickName;
		a.m_iTutorial = 5;
		a.m_lLastLogin = lLastLogin;
		ServerAccount.Item leader = a.AddItem(0, (short)iLeader, (short)1);
		leader.m_iLevel = iLevel;
		a.m_lLeader = leader.m_lIndex;
		a.m_alTowerSlot[3] = a.m_alPVPSlot[3] = leader.m_lIndex;
		a.m_iPVPPoint = iPoint;
		a.m_iPVPWin = iWin;
		a.m_iPVPPlay = iPlay;
		return a;
	}
}
