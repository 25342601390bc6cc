// Stand-in for the game's game server, continued: the handlers of PvP, trials, event dungeons and rankings.
// Opponents and rankers are the other accounts the stand-in keeps; the reward tables and the event
// schedule are the ones the client reads (src/main/assets rankreward.ds and eventopen.ds, tools/make_data.py).
package standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class ServerPvP
{
	static final int NAK_EVENT_PLAY_COUNT = 66;		// eNakResult_EventDungeonPlayCountError
	static final int NAK_EVENT_INDEX = 67;			// eNakResult_EventDungeonIndexError: closed or stale list
	static final int NAK_PVP_TARGET = 150;			// eNakResult_PVPTargetError: no such opponent, or fought
	static final int NAK_PVP_ITEM_BOX = 152;		// eNakResult_PVPItemBoxError
	static final int NAK_NEED_MONEY = 81;			// eNakResult_NeedBuyMoneyError
	static final int NAK_TRIAL_ITEM_BOX = 157;		// eNakResult_TopOfTrialsItemBoxError

	static final int PVP_REFRESH_SECONDS = 3600;	// the opponents are drawn anew every hour
	static final int PVP_REFRESH_TICKET = 2;		// ticket slot that pays a refresh (UI_Fight)
	static final int PVP_REFRESH_GEMS = 2;			// else shop 402: 2 gems
	static final int TRIAL_FLOORS = 3;
	static final int TRIAL_STAGE = 2000;
	static final int EVENT_STAGE = 3000;
	static final int EVENT_TYPES = 5;
	static final int NEAR = 10;						// rows around me: one page of Popup_Rank's own list

	// What the three boxes after a PvP win or a trial clear hold, {item id, count}; box i of a draw
	// gets row (draw + i) % length: gems, gold, the first evolve stone, a tower, sun.
	static final int[][] BOXES = { { 1, 2 }, { 2, 300 }, { 800, 1 }, { 1001, 1 }, { 3, 1 } };

	static long g_lClockOffset;						// the server's clock ahead of this machine's, ms

	static void Register(Server s)
	{
		s.Command("clock", (a, args) -> g_lClockOffset = Long.parseLong(args[1]) * 3600000L);	// server clock H: H hours ahead
		s.Command("contentlevel", (a, args) -> {
			// the exp that opens the content of a level (openlevel.ds)
			a.m_iExp = 0;
			for(int lv = 1; lv < Integer.parseInt(args[1]); lv++)
				a.m_iExp += lv * 100;		// userlevel.ds: level lv is left at 100 * (1 + ... + lv)
		});
		s.Command("pvprivals", (a, args) -> {
			// server pvprivals N: N more players with points near the default, their PvP slots holding the
			// first starter tower only (a new player's two beat them)
			for(int i = 0; i < Integer.parseInt(args[1]); i++)
			{
				ServerAccount o = s.NewAccount("rival" + s.m_Accounts.size());
				o.m_strNickName = "Rival" + o.m_iUID;
				o.m_iTutorial = 5;
				o.m_alPVPSlot[4] = ServerAccount.SLOT_EMPTY;
				o.m_iPVPPoint = ServerAccount.DEFAULT_PVP_POINT - 40 + 20 * i;
			}
		});
		s.Command("ticket", (a, args) -> {
			a.m_asTicket[Integer.parseInt(args[1])] = Short.parseShort(args[2]);
			Push(a, ServerGame.Tickets(a));
		});
		s.Command("weekturn", (a, args) -> {
			// the server's week (and day) turns for this account: the rewards of the last are due
			a.m_iPVPWeek--;
			a.m_iTrialDay--;
			Rewards(s, a);
		});

		// 11800 GetPVPListReq: @17 bool refresh -> 11801 my ranking and the 4 opponents (drawn near
		// my points when there are none, or paid for with a ticket or shop 402)
		s.On(11800, "GetPVPListReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			boolean bRefresh = r.Bool(17);
			if(bRefresh)
			{
				if(a.m_asTicket[PVP_REFRESH_TICKET] > 0)
				{
					a.m_asTicket[PVP_REFRESH_TICKET]--;
					c.Send(ServerGame.Tickets(a));
				}
				else if(a.m_iCash >= PVP_REFRESH_GEMS)
				{
					a.m_iCash -= PVP_REFRESH_GEMS;
					c.Send(ServerGame.PlayCoin(a));
				}
				else
				{
					c.Nak(NAK_NEED_MONEY, r.m_iType);
					return;
				}
			}
			if(bRefresh)
				Server.Log("pvp list refreshed: tickets " + a.m_asTicket[PVP_REFRESH_TICKET] + ", gems " + a.m_iCash);
			ArrayList<ServerAccount> ranked = Ranked(s);
			if(bRefresh || a.m_PVPRivals[0] == null || System.currentTimeMillis() - a.m_lPVPListTime >= PVP_REFRESH_SECONDS * 1000L)
				DrawRivals(a, ranked);
			Server.Pkt p = new Server.Pkt(11801, 381, a.m_lSession).I32(PVP_REFRESH_SECONDS);
			MyRanking(p, ranked, a);
			for(int i = 0; i < 4; i++)
			{
				ServerAccount o = a.m_PVPRivals[i];
				if(o == null)
				{
					p.Skip(85);
					continue;
				}
				p.I8(a.m_acPVPState[i]).I32(ServerGame.Rank(ranked, o)).I32(o.m_iPVPPoint).I32(o.m_iPVPWin)
						.I32(o.m_iPVPPlay).WStr(o.m_strNickName, 13);
				for(long l : o.m_alPVPSlot)
				{
					ServerAccount.Item it = o.FindItem(l);
					p.I16(it != null ? it.m_sTID : -1);
				}
				for(long l : o.m_alPVPSlot)
				{
					ServerAccount.Item it = o.FindItem(l);
					p.I8(it != null ? it.m_iLevel : 0);
				}
				for(int j = 0; j < 10; j++)
					p.I8(o.m_asPassive[j]);
				ServerAccount.Item leader = o.FindItem(o.m_lLeader);
				p.I16(leader != null ? leader.m_sTID : -1).I8(leader != null ? leader.m_iLevel : 0).I8(0).I8(0);
			}
			c.Send(p.I32(ranked.size()));
		});

		// 11810 PVPStartReq: @17 i16 opponent, @19 i16[20] boosts -> boosts taken from stock, 11811
		s.On(11810, "PVPStartReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iIndex = r.I16(17);
			if(iIndex < 0 || iIndex >= 4 || a.m_PVPRivals[iIndex] == null || a.m_acPVPState[iIndex] != 0)
			{
				c.Nak(NAK_PVP_TARGET, r.m_iType);
				return;
			}
			Server.Pkt p = new Server.Pkt(11811, 59, a.m_lSession).I16(iIndex);
			boolean bBoost = false;
			for(int i = 0; i < 20; i++)
			{
				short sWant = r.I16(19 + i * 2);
				boolean bUse = sWant > 0 && a.m_asConsumables[i] >= sWant;
				if(bUse)
					a.m_asConsumables[i] -= sWant;
				bBoost |= bUse;
				p.I16(bUse ? sWant : 0);
			}
			a.m_iPVPFight = iIndex;
			a.m_bPVPBox = false;
			Server.Log("pvp start against \"" + a.m_PVPRivals[iIndex].m_strNickName + "\"" + (bBoost ? ", boosts used" : ""));
			if(bBoost)
				c.Send(ServerGame.Consumables(a));
			c.Send(p);
		});

		// 11812 PVPEndReq: @19 u8 state 2 won / 3 lost (the opponent is the one 11810 started) ->
		// points, wins, plays and ranking, 11813
		s.On(11812, "PVPEndReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iState = r.U8(19);
			if(a.m_iPVPFight < 0 || (iState != 2 && iState != 3))
			{
				c.Nak(NAK_PVP_TARGET, r.m_iType);
				return;
			}
			int iIndex = a.m_iPVPFight;
			ServerAccount o = a.m_PVPRivals[iIndex];
			int iGain = Gain(a.m_iPVPPoint, o.m_iPVPPoint, iState == 2);
			a.m_iPVPPoint += iGain;
			a.m_iPVPPlay++;
			if(iState == 2)
				a.m_iPVPWin++;
			a.m_acPVPState[iIndex] = (byte)iState;
			a.m_iPVPFight = -1;
			a.m_bPVPBox = iState == 2;
			ArrayList<ServerAccount> ranked = Ranked(s);
			Server.Log("pvp end: " + (iState == 2 ? "won" : "lost") + " against \"" + o.m_strNickName + "\", points "
					+ a.m_iPVPPoint + " (" + (iGain >= 0 ? "+" : "") + iGain + "), rank " + ServerGame.Rank(ranked, a)
					+ ", wins " + a.m_iPVPWin + " of " + a.m_iPVPPlay);
			Server.Pkt p = new Server.Pkt(11813, 40, a.m_lSession).I16(iIndex).I8(iState).I32(iGain);
			MyRanking(p, ranked, a);
			c.Send(p);
		});

		// 11814 PVPEndItemBoxReq: @17 i16 box chosen after a win -> the three boxes, the chosen one
		// added to the account (11221, 11071), 11815
		s.On(11814, "PVPEndItemBoxReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iSelect = r.I16(17);
			if(!a.m_bPVPBox || iSelect < 0 || iSelect >= 3)
			{
				c.Nak(NAK_PVP_ITEM_BOX, r.m_iType);
				return;
			}
			a.m_bPVPBox = false;
			c.Send(Boxes(c, a, 11815, iSelect, a.m_iPVPPlay, "pvp"));
		});

		// 11820 PVPRankingListReq: @17 bool top -> 11821 the top 100, or the 10 around me
		s.On(11820, "PVPRankingListReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			boolean bTop = r.Bool(17);
			ArrayList<ServerAccount> ranked = Ranked(s);
			ranked.sort((x, y) -> y.m_iPVPPoint - x.m_iPVPPoint);
			int iFirst = bTop ? 0 : Math.max(0, Math.min(ranked.indexOf(a) - NEAR / 2, ranked.size() - NEAR));
			int iCount = Math.min(bTop ? 100 : NEAR, ranked.size() - iFirst);
			Server.Log("pvp ranking " + (bTop ? "top" : "around me") + ": ranks " + (iFirst + 1) + "-" + (iFirst + iCount) + " of " + ranked.size());
			Server.Pkt p = new Server.Pkt(11821, 3436, a.m_lSession).Bool(bTop);
			MyRanking(p, ranked, a);
			p.I16(iCount);
			for(int i = 0; i < 100; i++)
			{
				if(i >= iCount)
				{
					p.Skip(34);
					continue;
				}
				ServerAccount o = ranked.get(iFirst + i);
				p.WStr(o.m_strNickName, 13).I32(ServerGame.Rank(ranked, o)).I32(o.m_iPVPPoint);
			}
			c.Send(p);
		});

		// 11102 TopOfTrialsRankingReq -> 11103 my plays and clears, best time and rank per floor,
		// 11104 the players ranked next to me on each floor
		s.On(11102, "TopOfTrialsRankingReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			Server.Pkt p = new Server.Pkt(11103, 309, a.m_lSession).I32(a.m_iTrialPlay).I32(a.m_iTrialClear);
			ArrayList<Integer> floors = new ArrayList<>();
			for(int f = 0; f < TRIAL_FLOORS; f++)
			{
				if(a.m_aiTrialTime[f] > 0)
					floors.add(f);
			}
			p.I32(floors.size());
			ArrayList<Object[]> near = new ArrayList<>();
			for(int i = 0; i < 20; i++)
			{
				if(i >= floors.size())
				{
					p.Skip(14);
					continue;
				}
				int f = floors.get(i);
				ArrayList<ServerAccount> list = TrialRanked(s, f);
				int iMe = list.indexOf(a);
				p.I16(TRIAL_STAGE + f).I32(a.m_aiTrialTime[f]).I32(iMe + 1).I32(list.size());
				for(int j = Math.max(0, iMe - 2); j <= Math.min(list.size() - 1, iMe + 2); j++)
					near.add(new Object[] { f, j + 1, list.get(j) });
			}
			c.Send(p);
			Server.Pkt q = new Server.Pkt(11104, 7221, a.m_lSession).I32(Math.min(200, near.size()));
			for(int i = 0; i < 200; i++)
			{
				if(i >= near.size())
				{
					q.Skip(36);
					continue;
				}
				int f = (Integer)near.get(i)[0];
				ServerAccount o = (ServerAccount)near.get(i)[2];
				q.I16(TRIAL_STAGE + f).I32((Integer)near.get(i)[1]).WStr(o.m_strNickName, 13).I32(o.m_aiTrialTime[f]);
			}
			c.Send(q);
		});

		// 11105 TopOfTrialsRankingListReq: @17 bool mine, @18 i16 floor -> 11106 the top 100 or
		// the 10 around me, fastest first (times in ms)
		s.On(11105, "TopOfTrialsRankingListReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			boolean bMine = r.Bool(17);
			int f = r.I16(18) % TRIAL_STAGE;		// UI_Trial sends the floor (0-2), not its stage id
			ArrayList<ServerAccount> list = f >= 0 && f < TRIAL_FLOORS ? TrialRanked(s, f) : new ArrayList<>();
			int iFirst = bMine ? Math.max(0, Math.min(list.indexOf(a) - NEAR / 2, list.size() - NEAR)) : 0;
			int iCount = Math.min(bMine ? NEAR : 100, list.size() - iFirst);
			Server.Pkt p = new Server.Pkt(11106, 3422, a.m_lSession).Bool(bMine).I32(iCount);
			for(int i = 0; i < 100; i++)
			{
				if(i >= iCount)
				{
					p.Skip(34);
					continue;
				}
				ServerAccount o = list.get(iFirst + i);
				p.WStr(o.m_strNickName, 13).I32(iFirst + i + 1).I32(o.m_aiTrialTime[f]);
			}
			c.Send(p);
		});

		// 11107 TopOfTrialsItemBoxReq: @17 i32 stage, @21 i16 box chosen after a trial clear -> the
		// three boxes, the chosen one added to the account, 11108
		s.On(11107, "TopOfTrialsItemBoxReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iSelect = r.I16(21);
			if(a.m_iTrialBoxStage < 0 || a.m_iTrialBoxStage != r.I32(17) || iSelect < 0 || iSelect >= 3)
			{
				c.Nak(NAK_TRIAL_ITEM_BOX, r.m_iType);
				return;
			}
			int iStage = a.m_iTrialBoxStage;
			a.m_iTrialBoxStage = -1;
			c.Send(Boxes(c, a, 11108, iSelect, iStage + a.m_iTrialPlay, "trial"));
		});

		// 11090 EventDungeonListReq -> 11091 the dungeons open now (eventopen.ds by weekday and time),
		// 11092 my plays, clears and best time in each
		s.On(11090, "EventDungeonListReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			List<int[]> open = OpenEvents(Now());
			a.m_iEventListIndex++;
			Server.Pkt p = new Server.Pkt(11091, 181, a.m_lSession).I32(a.m_iEventListIndex);
			Server.Pkt rec = new Server.Pkt(11092, 57, a.m_lSession);
			for(int i = 0; i < 5; i++)
			{
				if(i >= open.size())
				{
					p.Skip(32);
					rec.Skip(8);
					continue;
				}
				int[] e = open.get(i);
				int t = e[1];
				p.I32(e[0] + 1).I32(t).I32(e[3]).I32(e[4]).I32(e[5]).I32(e[6]).I32(e[7]).I32(e[8]);
				EventDay(a);
				rec.I16(e[0] + 1).I16(a.m_aiEventPlay[t]).I16(a.m_aiEventClear[t]).I16(a.m_aiEventTime[t]);
			}
			c.Send(p);
			c.Send(rec);
		});
	}

	/** Sends the weekly PvP compensation (11802) and the daily trial reward (11803) when they are due. */
	static void Rewards(Server s, ServerAccount a)
	{
		Calendar now = Now();
		int iWeek = Week(now), iDay = Day(now);
		if(a.m_iPVPWeek == 0)
			a.m_iPVPWeek = iWeek;
		if(a.m_iTrialDay == 0)
			a.m_iTrialDay = iDay;
		if(a.m_iPVPWeek != iWeek)
		{
			// last week's standing: its rank reward (or the one for taking part) is paid and the
			// week's points start anew
			a.m_iPVPWeek = iWeek;
			ArrayList<ServerAccount> ranked = Ranked(s);
			int iRank = ServerGame.Rank(ranked, a);
			int iPercent = iRank * 100 / Math.max(1, ranked.size());
			int iReward = a.m_iPVPPlay > 0 ? Reward(0, iRank, iPercent) : -1;
			Server.Pkt p = new Server.Pkt(11802, 50, a.m_lSession).I16(iReward > 0 ? 1 : 0).I16(Math.max(0, iReward)).Skip(8)
					.I32(a.m_iPVPPoint).I32(a.m_iPVPWin).I32(a.m_iPVPPlay).I32(iRank).I32(iPercent).I8(0);
			Server.Log("pvp week turned: rank " + iRank + " (" + iPercent + "%), reward " + iReward);
			a.m_iPVPPoint = ServerAccount.DEFAULT_PVP_POINT;
			a.m_iPVPWin = a.m_iPVPPlay = 0;
			if(iReward > 0)
			{
				// sent only with a reward: the client opens its reward popup for any 11802
				Pay(a, 0, iReward);
				Push(a, p);
			}
		}
		if(a.m_iTrialDay != iDay)
		{
			// yesterday's trial standing: a reward for each floor with a time
			a.m_iTrialDay = iDay;
			Server.Pkt p = new Server.Pkt(11803, 249, a.m_lSession).I32(a.m_iTrialPlay).I32(0);
			ArrayList<int[]> rows = new ArrayList<>();
			for(int f = 0; f < TRIAL_FLOORS; f++)
			{
				if(a.m_aiTrialTime[f] <= 0)
					continue;
				ArrayList<ServerAccount> list = TrialRanked(s, f);
				int iRank = list.indexOf(a) + 1;
				int iPercent = iRank * 100 / list.size();
				int iReward = Reward(f + 1, iRank, iPercent);
				if(iReward > 0)
					rows.add(new int[] { f, iRank, iPercent, iReward });
			}
			p.I32(rows.size());
			for(int i = 0; i < 20; i++)
			{
				if(i >= rows.size())
				{
					p.Skip(11);
					continue;
				}
				int[] row = rows.get(i);
				p.I16(TRIAL_STAGE + row[0]).I32(row[1]).I8(row[2]).I32(row[3]);
				Pay(a, row[0] + 1, row[3]);
			}
			Server.Log("trial day turned: " + rows.size() + " floor rewards");
			if(!rows.isEmpty())
				Push(a, p);
		}
	}

	/** Called by 11084: a trial clear keeps the best time and opens the boxes; an event play is counted. */
	static void StageEnd(ServerAccount a, int iStage, boolean bClear, int iPlayTime)
	{
		int iType = ServerGame.StageType(iStage);
		if(iType == 2 && iStage - TRIAL_STAGE < TRIAL_FLOORS)
		{
			int f = iStage - TRIAL_STAGE;
			a.m_iTrialPlay++;
			a.m_iTrialBoxStage = -1;
			if(bClear)
			{
				a.m_iTrialClear++;
				if(a.m_aiTrialTime[f] == 0 || iPlayTime < a.m_aiTrialTime[f])
					a.m_aiTrialTime[f] = iPlayTime;
				a.m_iTrialBoxStage = iStage;
			}
			Server.Log("trial " + (f + 1) + "F: best time " + a.m_aiTrialTime[f] + " ms, plays " + a.m_iTrialPlay);
		}
		else if(iType == 3)
		{
			int t = (iStage - EVENT_STAGE) / 3;
			if(t < EVENT_TYPES)
			{
				EventDay(a);
				if(bClear)
				{
					a.m_aiEventClear[t]++;
					int iSeconds = iPlayTime / 1000;
					if(a.m_aiEventTime[t] == 0 || iSeconds < a.m_aiEventTime[t])
						a.m_aiEventTime[t] = (short)iSeconds;
				}
				Server.Log("event " + t + ": plays " + a.m_aiEventPlay[t] + ", clears " + a.m_aiEventClear[t]);
			}
		}
	}

	/** Called by 11082 for an event dungeon: open now, from the list the client has, plays left? 0 if so. */
	static int EventStart(ServerAccount a, int iStage, int iListIndex)
	{
		int t = (iStage - EVENT_STAGE) / 3;
		boolean bOpen = false;
		for(int[] e : OpenEvents(Now()))
			bOpen |= e[1] == t;
		if(!bOpen || iListIndex != a.m_iEventListIndex)
			return NAK_EVENT_INDEX;
		EventDay(a);
		if(a.m_aiEventPlay[t] >= OpenPlays(t))
			return NAK_EVENT_PLAY_COUNT;
		a.m_aiEventPlay[t]++;
		return 0;
	}

	/** A new day clears the event plays. */
	static void EventDay(ServerAccount a)
	{
		int iDay = Day(Now());
		if(a.m_iEventDay != iDay)
		{
			a.m_iEventDay = iDay;
			java.util.Arrays.fill(a.m_aiEventPlay, (short)0);
		}
	}

	static void Push(ServerAccount a, Server.Pkt p)
	{
		if(a != null)
			a.m_Pushes.add(p);
	}

	/** Accounts that take part in rankings: every player with a nickname. */
	static ArrayList<ServerAccount> Ranked(Server s)
	{
		ArrayList<ServerAccount> ranked = new ArrayList<>();
		for(ServerAccount o : s.m_Accounts)
		{
			if(!o.m_strNickName.isEmpty())
				ranked.add(o);
		}
		return ranked;
	}

	/** The players with a time on a trial floor, fastest first. */
	static ArrayList<ServerAccount> TrialRanked(Server s, int f)
	{
		ArrayList<ServerAccount> list = new ArrayList<>();
		for(ServerAccount o : Ranked(s))
		{
			if(o.m_aiTrialTime[f] > 0)
				list.add(o);
		}
		list.sort((x, y) -> x.m_aiTrialTime[f] - y.m_aiTrialTime[f]);
		return list;
	}

	/** Four opponents nearest my points, from the other ranked players; their results start open. */
	static void DrawRivals(ServerAccount a, ArrayList<ServerAccount> ranked)
	{
		ArrayList<ServerAccount> rivals = new ArrayList<>(ranked);
		rivals.remove(a);
		java.util.Collections.shuffle(rivals);
		rivals.sort((x, y) -> Math.abs(x.m_iPVPPoint - a.m_iPVPPoint) - Math.abs(y.m_iPVPPoint - a.m_iPVPPoint));
		for(int i = 0; i < 4; i++)
		{
			a.m_PVPRivals[i] = i < rivals.size() ? rivals.get(i) : null;
			a.m_acPVPState[i] = 0;
		}
		a.m_lPVPListTime = System.currentTimeMillis();
	}

	/** Ranking, points, wins and plays, as 11801, 11813 and 11821 carry them. */
	static void MyRanking(Server.Pkt p, ArrayList<ServerAccount> ranked, ServerAccount a)
	{
		p.I32(ServerGame.Rank(ranked, a)).I32(a.m_iPVPPoint).I32(a.m_iPVPWin).I32(a.m_iPVPPlay);
	}

	/** Points for a result: a win over a stronger player is worth more, a loss to a weaker one costs more. */
	static int Gain(int iMine, int iTheirs, boolean bWin)
	{
		int iDiff = (iTheirs - iMine) / 20;
		if(bWin)
			return Math.max(5, Math.min(40, 20 + iDiff));
		return -Math.min(iMine, Math.max(5, Math.min(30, 10 - iDiff)));
	}

	/** Three boxes (11815 / 11108 layout), the chosen one's reward added to the account. */
	static Server.Pkt Boxes(Server.Conn c, ServerAccount a, int iType, int iSelect, int iDraw, String strWhat)
	{
		int[][] box = new int[3][];
		for(int i = 0; i < 3; i++)
			box[i] = BOXES[(iDraw + i) % BOXES.length];
		ArrayList<ServerAccount.Item> changed = new ArrayList<>();
		ServerGame.AddReward(a, box[iSelect][0], box[iSelect][1], changed);
		Server.Log(strWhat + " box " + iSelect + ": " + box[iSelect][0] + " x" + box[iSelect][1]);
		if(!changed.isEmpty())
			c.Send(ServerGame.ItemList(a, changed, 1));
		c.Send(ServerGame.PlayCoin(a));
		Server.Pkt p = new Server.Pkt(iType, 31, a.m_lSession).I16(iSelect);
		for(int[] b : box)
			p.I16(b[0]);
		for(int[] b : box)
			p.I16(b[1]);
		return p;
	}

	/** rankreward.ds row (its flat index) of a set (0 PvP, 1-3 trial floors) that a rank or percent earns; -1 none. */
	static int Reward(int iSet, int iRank, int iPercent)
	{
		for(ByteBuffer b : Table("rankreward.ds"))
		{
			int iIndex = b.getShort(), s = b.get(), t = b.get(), lo = b.getInt(), hi = b.getInt();
			if(s == iSet && (t == 2 || (t == 0 ? iRank : iPercent) >= lo && (t == 0 ? iRank : iPercent) <= hi))
				return iIndex;
		}
		return -1;
	}

	/** Pays the rankreward.ds row of a set (0 PvP, 1-3 trial floors) with the flat index Reward gave: its two items. */
	static void Pay(ServerAccount a, int iSet, int iIndex)
	{
		for(ByteBuffer b : Table("rankreward.ds"))
		{
			if(b.getShort() != iIndex || b.get() != iSet)
				continue;
			b.position(b.position() + 9);
			ServerGame.AddReward(a, b.getInt(), b.getInt(), new ArrayList<>());
			ServerGame.AddReward(a, b.getInt(), b.getInt(), new ArrayList<>());
			Push(a, ServerGame.PlayCoin(a));
			return;
		}
	}

	/** eventopen.ds rows open at a time: {key, type, weekday, start HHMM, end HHMM, plays, normal, hard, hell}. */
	static List<int[]> OpenEvents(Calendar now)
	{
		int iDay = now.get(Calendar.DAY_OF_WEEK);
		int iTime = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
		ArrayList<int[]> open = new ArrayList<>();
		for(int[] e : EventRows())
		{
			if(e[2] == iDay && e[3] <= iTime && iTime < e[4] && open.size() < 5)
				open.add(e);
		}
		return open;
	}

	static int OpenPlays(int iType)
	{
		for(int[] e : EventRows())
		{
			if(e[1] == iType)
				return e[5];
		}
		return 0;
	}

	static List<int[]> EventRows()
	{
		ArrayList<int[]> rows = new ArrayList<>();
		for(ByteBuffer b : Table("eventopen.ds"))
		{
			int[] e = new int[9];
			e[0] = b.getInt();
			e[1] = b.getInt();
			e[2] = b.getInt();
			b.position(b.position() + 66);
			e[3] = HHMM(b);
			e[4] = HHMM(b);
			for(int i = 5; i < 9; i++)
				e[i] = b.getInt();
			rows.add(e);
		}
		return rows;
	}

	/** "HH:MM" in a 66-byte UTF-16LE field as HHMM. */
	static int HHMM(ByteBuffer b)
	{
		byte[] s = new byte[66];
		b.get(s);
		String str = new String(s, java.nio.charset.StandardCharsets.UTF_16LE);
		return Integer.parseInt(str.substring(0, 2)) * 100 + Integer.parseInt(str.substring(3, 5));
	}

	/** Records of a .ds table in the assets (12-byte header: unused, record size, count), little-endian. */
	static List<ByteBuffer> Table(String strName)
	{
		ArrayList<ByteBuffer> rows = new ArrayList<>();
		try
		{
			ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(Paths.get("src/main/assets", strName))).order(ByteOrder.LITTLE_ENDIAN);
			int iSize = b.getInt(4), iCount = b.getInt(8);
			for(int i = 0; i < iCount; i++)
				rows.add(ByteBuffer.wrap(b.array(), 12 + i * iSize, iSize).slice().order(ByteOrder.LITTLE_ENDIAN));
		}
		catch(IOException e)
		{
			throw new IllegalStateException("stand-in server: cannot read " + strName, e);
		}
		return rows;
	}

	static Calendar Now()
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(c.getTimeInMillis() + g_lClockOffset);
		return c;
	}

	static int Week(Calendar c)
	{
		return (int)((c.getTimeInMillis() / 86400000L + 3) / 7);		// weeks from Monday 5 Jan 1970
	}

	static int Day(Calendar c)
	{
		return (int)(c.getTimeInMillis() / 86400000L);
	}
}
