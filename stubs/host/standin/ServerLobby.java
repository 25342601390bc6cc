// Stand-in for the game's game server, continued: the handlers of the lobby and its popups: notices, attendance, mail,
// achievements, options, coupons, review; the attendance, achievements and queued pushes sent on entering and
// with the announcer, and the taps-script commands that give a player what these screens need.
package standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ServerLobby
{
	static final int NAK_GIFTBOX_SEQUENCE = 89;		// eNakResult_GiftBoxSequenceIDError
	static final int NAK_GIFTBOX_INDEX = 94;		// eNakResult_GiftBoxIndexError
	static final int NAK_EMPTY_GIFTBOX = 99;		// eNakResult_EmptyGiftBoxError
	static final int NAK_COUPON = 120;				// eNakResult_CouponError: no such code
	static final int NAK_COUPON_USED = 121;			// the client's second coupon text (108)
	static final int NAK_ACHIEVEMENT_TAKEN = 180;	// eNakResult_AlreadyAchievementError
	static final int NAK_ACHIEVEMENT_NOT_MET = 181;	// eNakResult_AchievementConditionError
	static final int NAK_ACHIEVEMENT_INDEX = 182;	// eNakResult_AchievementIndexError
	static final int NAK_NOTICE_TAKEN = 191;		// eNakResult_AlreadyRecvNoticeReward

	static final int ATTEND_DAYS = 28;				// Popup_Attend.SIZE
	static final int ATTEND_POINT = 10;				// gift points a day of attendance brings
	static final int MAIL_EVENT = 1;				// gift box type 1 (event); the client lists others as gifts
	static final int MAX_GAINS = 20;				// 11712 holds 20 lines

	// achievement counters (11213): daily types (texts 567+type), total types (texts 576+type)
	static final int DAILY_PLAY = 0, DAILY_CLEAR = 1, DAILY_SUMMON = 3, DAILY_SKILL = 8;
	static final int TOTAL_LEVEL = 0, TOTAL_STAGE = 1, TOTAL_STARS = 2, TOTAL_MONSTERS = 3, TOTAL_BOSSES = 4,
			TOTAL_ELVES = 5, TOTAL_SUMMON = 11, TOTAL_PERFECT = 12, TOTAL_FRIENDS = 13, TOTAL_ATTEND = 17, TOTAL_SKILL = 18;

	/** The coupon codes the stand-in holds: code -> {item id, count}, and the text 11401 carries. */
	static final Map<String, int[]> g_Coupons = new HashMap<>();
	static final Map<String, String> g_CouponText = new HashMap<>();

	/** Towers the accounts obtained, newest last: the announcer's "player obtained tower" lines. */
	static final ArrayList<Object[]> g_Gains = new ArrayList<>();

	static void Register(Server s)
	{
		Coupon("ELF2024", 1, 5, "5 gems");
		Coupon("FOREST", 2, 500, "500 gold");
		ServerGame.g_Announcer.add("Welcome to the elf forest!");

		ServerGame.Notice n = new ServerGame.Notice();
		n.m_iIndex = 2;
		n.m_strTitle = "Opening gifts";
		n.m_strContent = "Thank you for playing. Take these gifts once.";
		n.m_aiItem[0] = 1;
		n.m_aiCount[0] = 3;
		n.m_aiItem[1] = 2;
		n.m_aiCount[1] = 300;
		ServerGame.g_Notices.add(n);

		// 11024 NoticeRewardReq: @17 i32 notice index -> its items into the account once, 11071, 11221, 11025
		s.On(11024, "NoticeRewardReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			ServerGame.Notice notice = ServerGame.FindNotice(r.I32(17));
			if(notice == null)
			{
				c.Nak(ServerGame.NAK_NO_NOTICE, r.m_iType);
				return;
			}
			if(!a.m_NoticeRewards.add(notice.m_iIndex))
			{
				c.Nak(NAK_NOTICE_TAKEN, r.m_iType);
				return;
			}
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			for(int i = 0; i < 5; i++)
			{
				if(notice.m_aiItem[i] != 0)
					ServerGame.AddReward(a, notice.m_aiItem[i], notice.m_aiCount[i], changed);
			}
			Server.Log("notice " + notice.m_iIndex + " reward: gold " + a.m_iGold + " gems " + a.m_iCash);
			Rewarded(c, a, changed);
			c.Send(new Server.Pkt(11025, 17, a.m_lSession));
		});

		// 11170 GetGiftBoxItemReq: @17 i16 sequence id, @19 i16 row (-1 all) -> the mails' items into
		// the account, 11221, 11071, 11171 with the rows taken
		s.On(11170, "GetGiftBoxItemReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iRow = r.I16(19);
			if(r.I16(17) != a.m_sMailSequence)
			{
				c.Nak(NAK_GIFTBOX_SEQUENCE, r.m_iType);
				return;
			}
			if(iRow == -1 ? a.m_Mails.isEmpty() : iRow < 0 || iRow >= a.m_Mails.size())
			{
				c.Nak(iRow == -1 ? NAK_EMPTY_GIFTBOX : NAK_GIFTBOX_INDEX, r.m_iType);
				return;
			}
			int iFirst = iRow == -1 ? 0 : iRow;
			int iCount = iRow == -1 ? Math.min(100, a.m_Mails.size()) : 1;
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			Server.Pkt p = new Server.Pkt(11171, 219, a.m_lSession).I16(iCount);
			for(int i = 0; i < 100; i++)
				p.I16(i < iCount ? iFirst + i : 0);
			for(int i = 0; i < iCount; i++)
			{
				ServerAccount.Mail m = a.m_Mails.remove(iFirst);
				ServerGame.AddReward(a, m.m_sItem, m.m_sCount, changed);
			}
			Server.Log("mail taken: " + iCount + ", " + a.m_Mails.size() + " left, gold " + a.m_iGold + " gems " + a.m_iCash);
			Rewarded(c, a, changed);
			c.Send(p);
		});

		// 11200 GameReviewReq -> the review stored, 11201
		s.On(11200, "GameReviewReq", true, (c, r) -> {
			r.m_Account.m_bReview = true;
			Server.Log("review stored");
			c.Send(new Server.Pkt(11201, 17, r.m_Account.m_lSession));
		});

		// 11210 GetAchievementItemReq: @17 i16 type (0 daily, 1 total), @19 i16 the row's number ->
		// its reward once, 11221, 11071, 11211 with the row, 11212
		s.On(11210, "GetAchievementItemReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			NewDay(a);
			int iType = r.I16(17);
			int[][] table = Table(iType == 0 ? "achievement_daily.ds" : "achievement_total.ds", "ihiii");
			int iRow = -1;
			for(int i = 0; i < table.length; i++)
			{
				if(table[i][0] == r.I16(19))
					iRow = i;
			}
			if(iRow < 0 || iRow >= (iType == 0 ? 30 : 240))
			{
				c.Nak(NAK_ACHIEVEMENT_INDEX, r.m_iType);
				return;
			}
			int[] aiFlag = iType == 0 ? a.m_aiDailyFlag : a.m_aiTotalFlag;
			int iBit = 1 << (iRow % 30);
			if((aiFlag[iRow / 30] & iBit) != 0)
			{
				c.Nak(NAK_ACHIEVEMENT_TAKEN, r.m_iType);
				return;
			}
			int[] aiInfo = iType == 0 ? a.m_aiDaily : Total(a);
			if(aiInfo[table[iRow][1]] < table[iRow][2])
			{
				c.Nak(NAK_ACHIEVEMENT_NOT_MET, r.m_iType);
				return;
			}
			aiFlag[iRow / 30] |= iBit;
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			ServerGame.AddReward(a, table[iRow][3], table[iRow][4], changed);
			Server.Log("achievement " + iType + "/" + table[iRow][0] + " reward: item " + table[iRow][3] + " x" + table[iRow][4]);
			Rewarded(c, a, changed);
			c.Send(new Server.Pkt(11211, 21, a.m_lSession).I16(iType).I16(iRow));
			c.Send(Flags(a));
		});

		// 11310 UpdatePushAlarmReq: @17 bool -> the flag stored, 11311
		s.On(11310, "UpdatePushAlarmReq", true, (c, r) -> {
			r.m_Account.m_bPushAlarm = r.Bool(17);
			Server.Log("push alarm " + (r.m_Account.m_bPushAlarm ? "on" : "off"));
			c.Send(new Server.Pkt(11311, 18, r.m_Account.m_lSession).Bool(r.m_Account.m_bPushAlarm));
		});

		// 11400 RegistrationCouponReq: @17 char[32] code -> its reward once, 11221, 11071, 11401 its
		// text; a code the stand-in lacks gets 120, one this account used gets 121
		s.On(11400, "RegistrationCouponReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			String strCode = r.Str(17, 32);
			int[] reward = g_Coupons.get(strCode);
			if(reward == null)
			{
				Server.Log("coupon \"" + strCode + "\" unknown");
				c.Nak(NAK_COUPON, r.m_iType);
				return;
			}
			if(!a.m_Coupons.add(strCode))
			{
				Server.Log("coupon \"" + strCode + "\" used before");
				c.Nak(NAK_COUPON_USED, r.m_iType);
				return;
			}
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			ServerGame.AddReward(a, reward[0], reward[1], changed);
			Server.Log("coupon \"" + strCode + "\": gold " + a.m_iGold + " gems " + a.m_iCash);
			Rewarded(c, a, changed);
			c.Send(new Server.Pkt(11401, 529, a.m_lSession).WStr(g_CouponText.get(strCode), 256));
		});

		// taps-script commands (their pushes reach the client at once): exp, sun,
		// stages cleared, a new day, an event message, a mail
		s.Command("cleared", (a, args) -> {	// cleared N: the first N stages of world 1 cleared with all stars
			for(int i = 0; i < Integer.parseInt(args[1]); i++)
				a.m_acStar[0][i] = 7;
			a.m_acClearIndex[0] = (byte)Math.max(a.m_acClearIndex[0], Integer.parseInt(args[1]));
			a.m_Pushes.add(ServerGame.StageList(a));
			a.m_Pushes.add(Info(a));
		});
		s.Command("nextday", (a, args) -> {
			a.m_lAttendDate--;
			a.m_lDailyDate--;
		});
		s.Command("message", (a, args) -> a.m_Pushes.add(EventMessage(a, args[1], String.join(" ", Arrays.copyOfRange(args, 2, args.length)))));
		s.Command("mail", (a, args) -> {
			Mail(a, args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]));
			a.m_Pushes.add(ServerGame.MailList(a));
		});
	}

	/** One day of attendance a calendar day (11012); after the 28th the board starts again. */
	static void Attend(Server.Conn c, ServerAccount a)
	{
		long lToday = Today();
		if(a.m_lAttendDate < lToday)
		{
			a.m_lAttendDate = lToday;
			a.m_iAttendDay = a.m_iAttendDay % ATTEND_DAYS + 1;
			a.m_iAttendTotal++;
			a.m_iGiftPoint += ATTEND_POINT;
			int[] day = Table("attendance.ds", "iii")[a.m_iAttendDay - 1];
			Mail(a, "Attendance", day[1], day[2]);
			Server.Log("attendance day " + a.m_iAttendDay + ": item " + day[1] + " x" + day[2] + " by mail, " + ATTEND_POINT + " points");
			c.Send(ServerGame.PlayCoin(a));
			c.Send(new Server.Pkt(11012, 23, a.m_lSession).I16(a.m_iAttendDay).I32(ATTEND_POINT));
		}
	}

	static void Coupon(String strCode, int iItem, int iCount, String strText)
	{
		g_Coupons.put(strCode, new int[] { iItem, iCount });
		g_CouponText.put(strCode, strText);
	}

	/** What the account sees after entering (11001): the day's attendance, the achievements (the queued pushes follow the reply). */
	static void Enter(Server.Conn c, ServerAccount a)
	{
		NewDay(a);
		// the attendance board would cover the beginner tutorial: it counts once the tutorial is over
		if(a.m_iTutorial >= 5)
			Attend(c, a);
		c.Send(Flags(a));
		c.Send(Info(a));
	}

	/** After a stage ends (11084): the counters it moves, and the achievements pushed again. */
	static void StageEnd(Server.Conn c, ServerAccount a, Server.Req r)
	{
		NewDay(a);
		int iSkills = Math.max(0, (int)r.I16(43));
		a.m_aiDaily[DAILY_SKILL] += iSkills;
		a.m_aiTotal[TOTAL_SKILL] += iSkills;
		a.m_aiTotal[TOTAL_BOSSES] += Math.max(0, (int)r.I16(39));
		a.m_aiTotal[TOTAL_MONSTERS] += Math.max(0, (int)r.I16(41));
		if(r.Bool(21))
		{
			a.m_aiDaily[DAILY_CLEAR]++;
			if(r.I16(26) >= 100)
				a.m_aiTotal[TOTAL_PERFECT]++;
		}
		c.Send(Info(a));
	}

	/** A stage started (11082). */
	static void StagePlayed(ServerAccount a)
	{
		NewDay(a);
		a.m_aiDaily[DAILY_PLAY]++;
	}

	/** Towers drawn from a gacha machine (11602, 11604): the summon counters, and the achievements pushed again. */
	static void Summoned(Server.Conn c, ServerAccount a, int iCount)
	{
		NewDay(a);
		a.m_aiDaily[DAILY_SUMMON] += iCount;
		a.m_aiTotal[TOTAL_SUMMON] += iCount;
		c.Send(Info(a));
	}

	/** A tower the account obtained, for the announcer. */
	static void Gain(ServerAccount a, short sTID)
	{
		g_Gains.add(new Object[] { a.m_strNickName, sTID });
	}

	/** 11711 and 11712 for the announcer (11710), then what waits for the account. */
	static void Announce(Server.Conn c, ServerAccount a)
	{
		int iFirst = Math.max(a.m_iGainsSeen, g_Gains.size() - MAX_GAINS);
		int iCount = g_Gains.size() - iFirst;
		if(iCount > 0)
		{
			Server.Pkt p = new Server.Pkt(11712, 581, a.m_lSession).I32(iCount);
			for(int i = 0; i < MAX_GAINS; i++)
			{
				if(i < iCount)
					p.WStr((String)g_Gains.get(iFirst + i)[0], 13).I16((Short)g_Gains.get(iFirst + i)[1]);
				else
					p.Skip(28);
			}
			c.Send(p);
			a.m_iGainsSeen = g_Gains.size();
		}
	}

	static void Mail(ServerAccount a, String strFrom, int iItem, int iCount)
	{
		ServerAccount.Mail m = new ServerAccount.Mail();
		m.m_strFrom = strFrom;
		m.m_iType = MAIL_EVENT;
		m.m_sItem = (short)iItem;
		m.m_sCount = (short)iCount;
		a.m_Mails.add(m);
	}

	static Server.Pkt EventMessage(ServerAccount a, String strType, String strMessage)
	{
		return new Server.Pkt(11109, 337, a.m_lSession).WStr(strMessage, 128).WStr(strType, 32);
	}

	/** The pushes after a reward: the changed inventory rows, then the figures. */
	static void Rewarded(Server.Conn c, ServerAccount a, ArrayList<ServerAccount.Item> changed)
	{
		if(!changed.isEmpty())
			c.Send(ServerGame.ItemList(a, changed, 1));
		c.Send(ServerGame.PlayCoin(a));
	}

	static long Today()
	{
		return LocalDate.now().toEpochDay();
	}

	/** On the first request of a calendar day the daily achievements start again. */
	static void NewDay(ServerAccount a)
	{
		if(a.m_lDailyDate < Today())
		{
			a.m_lDailyDate = Today();
			Arrays.fill(a.m_aiDaily, 0);
			Arrays.fill(a.m_aiDailyFlag, 0);
		}
	}

	/** The total counters: the kept ones, and those read off the account (level, stages, stars, elves, friends). */
	static int[] Total(ServerAccount a)
	{
		int[] ai = a.m_aiTotal.clone();
		int iLevel = 1;
		for(int[] row : Table("userlevel.ds", "hi"))
		{
			if(row[1] > 0 && a.m_iExp >= row[1])
				iLevel = row[0] + 1;
		}
		ai[TOTAL_LEVEL] = iLevel;
		ai[TOTAL_STAGE] = -1;
		for(int w = 0; w < ServerAccount.WORLDS; w++)
		{
			if(a.m_acClearIndex[w] > 0)
				ai[TOTAL_STAGE] = w * ServerAccount.STAGES + a.m_acClearIndex[w] - 1;
			for(int i = 0; i < ServerAccount.STAGES; i++)
				ai[TOTAL_STARS] += Integer.bitCount(a.m_acStar[w][i] & 7);
		}
		for(ServerAccount.Item it : a.m_Items)
		{
			if(it.m_iType == 0)
				ai[TOTAL_ELVES]++;
		}
		for(ServerAccount.Friend f : a.m_Friends)
		{
			if(f.m_iState == 0)
				ai[TOTAL_FRIENDS]++;
		}
		ai[TOTAL_ATTEND] = a.m_iAttendTotal;
		return ai;
	}

	/** 11213 AchievementInfoAck: 10 daily and 25 total counters. */
	static Server.Pkt Info(ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(11213, 137, a.m_lSession);
		for(int i : a.m_aiDaily)
			p.I16(i);
		for(int i : Total(a))
			p.I32(i);
		return p;
	}

	/** 11212 AchievementFlagAck: the rewards taken, 30 rows a word. */
	static Server.Pkt Flags(ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(11212, 53, a.m_lSession).I32(a.m_aiDailyFlag[0]);
		for(int i : a.m_aiTotalFlag)
			p.I32(i);
		return p;
	}

	/**
	 * A table the client reads too (tools/make_data.py writes it), as rows of numbers, one for each
	 * field of strFields ('i' int32, 'h' int16).
	 */
	static int[][] Table(String strName, String strFields)
	{
		try
		{
			ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(Paths.get("src/main/assets", strName))).order(ByteOrder.LITTLE_ENDIAN);
			int iSize = b.getInt(4), iCount = b.getInt(8);
			int[][] rows = new int[iCount][strFields.length()];
			for(int i = 0; i < iCount; i++)
			{
				b.position(12 + i * iSize);
				for(int j = 0; j < strFields.length(); j++)
					rows[i][j] = strFields.charAt(j) == 'i' ? b.getInt() : b.getShort();
			}
			return rows;
		}
		catch(IOException e)
		{
			throw new IllegalStateException("stand-in server: " + strName + " unreadable", e);
		}
	}
}
