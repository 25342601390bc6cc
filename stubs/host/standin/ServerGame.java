// Stand-in for the game's game server: one handler per request type, each answering from the request
// and the account kept in memory, and the state packets the client gets after entering (11002 and the
// pushes that follow it). The other server classes register their own handlers the same way.
package standin;

import java.util.ArrayList;
import java.util.List;

class ServerGame
{
	static final int NAK_NO_SUN = 60;				// eNakResult_NeedPlayCoinError
	static final int NAK_PLAY_GRADE = 61;			// eNakResult_GamePlayGradeError: the stage is not open yet
	static final int NAK_PLAY_SCORE = 62;			// eNakResult_GamePlayScoreError: no such stage in play
	static final int NAK_REPLAY = 64;				// eNakResult_AlreadyGameReplayError: no stage to continue, or continued
	static final int NAK_DROP_ITEM = 65;			// eNakResult_StageDropItemError: no cleared stage with boxes to open
	static final int NAK_NEED_MONEY = 81;			// eNakResult_NeedBuyMoneyError: the price is not covered
	static final int NAK_NO_NOTICE = 190;			// eNakResult_NotExistNoticeError
	static final int NAK_APPDRIVER = 210;			// eNakResult_AppDriverError: no offer-wall reward waiting
	static final int NAK_CA = 220;					// eNakResult_CAError: likewise
	static final int NAK_TOAST = 200;				// eNakResult_ToastError: no such promotion mission, or paid before

	static final int MAX_GOLD = 999999;				// CPacketConvert.g_iMaxGamePoint
	static final int FRIEND_PLAY_POINT = 10;		// CPacketConvert.g_iFriendPlayPoint
	static final int FRIEND_HELP_MINUTES = 24 * 60;	// a friend helps once a day
	static final int DAILY_FRIEND_BOX = 30;			// CPacketConvert.g_iDailyFriendBoxCount
	static final int MAX_DROP_ITEMS = 10;			// CPacketConvert.g_iMaxStageDropItemSize
	static final int BOOST_SHOP = 100;				// the boosts' shop rows (BoostBuyUI: 100 + slot)

	// The continue is shop index 150 (CPacketConvert.SHOP_INDEX_GameReplay): tools/make_data.py sells it
	// for 10 gems (buy type 1), and Game_UI lets the button be pressed only when the gems cover that.
	static final int REPLAY_PRICE_GEMS = 10;

	// What the drop boxes hold, {item id, count}: box i of stage s gets row (s + i) % length. The ids are
	// ones the client's data knows (tools/make_data.py): the first evolve stone, gold, a tower, gems, sun.
	static final int[][] DROPS = { { 800, 1 }, { 2, 100 }, { 1002, 1 }, { 1, 1 }, { 3, 1 } };

	/** A notice on the lobby board (11020-11025). */
	static class Notice
	{
		int m_iIndex;
		String m_strTitle;
		String m_strContent;
		int[] m_aiItem = new int[5];
		int[] m_aiCount = new int[5];
	}

	static final ArrayList<Notice> g_Notices = new ArrayList<>();
	static final ArrayList<String> g_Announcer = new ArrayList<>();

	static void Register(Server s)
	{
		Notice n = new Notice();
		n.m_iIndex = 1;
		n.m_strTitle = "Welcome";
		n.m_strContent = "Welcome to the stand-in server. Defend the forest!";
		g_Notices.add(n);

		// 10000 AuthenticationReq: @17 i32 version -> 10001 device type, member leave, attendance day
		s.On(10000, "AuthenticationReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			c.Send(new Server.Pkt(10001, 23, a.m_lSession).I8(a.m_iDeviceType).Bool(false).I32(a.m_iAttendDay));
		});

		// 11001 EnterGameServerReq -> 11002 the player's data, then the stage list, inventory and mail
		s.On(11001, "EnterGameServerReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			long lNow = System.currentTimeMillis();
			a.RecoverSun(lNow);
			Server.Pkt p = new Server.Pkt(11002, 372, a.m_lSession).I64(a.m_lLeader);
			for(long l : a.m_alTowerSlot)
				p.I64(l);
			for(long l : a.m_alPVPSlot)
				p.I64(l);
			Shorts(p, a.m_asSkillLevel);
			Shorts(p, a.m_asSkillSlot);
			Shorts(p, a.m_asPassive);
			Shorts(p, a.m_asConsumables);
			Shorts(p, a.m_asTicket);
			p.I32(a.m_iCash).I32(a.m_iGold).I16(a.m_iCoin).I32(a.SunRecoverySeconds(lNow)).I32(a.m_iGiftPoint)
					.Bool(false).Bool(false).I16(a.m_Mails.size()).Bool(a.m_bReview).Bool(a.m_bPushAlarm)
					.I8(a.m_iTutorial).I32(a.m_iExp).I32(a.m_iPackage);
			c.Send(p);
			Server.Log("enter uid " + a.m_iUID + " \"" + a.m_strNickName + "\" gold " + a.m_iGold + " gems " + a.m_iCash
					+ " sun " + a.m_iCoin + " exp " + a.m_iExp + " tutorial " + a.m_iTutorial);
			c.Send(StageList(a));
			c.Send(ItemList(a, a.m_Items, 1));
			c.Send(ServerTowers.Library(a));
			ServerLobby.Enter(c, a);
			c.Send(MailList(a));
			ServerFriends.Enter(c, a);
			ServerShop.Enter(c, a);
			ServerPvP.Rewards(s, a);		// the weekly and daily rewards due
		});

		s.On(10003, "ClientPingReq", false, (c, r) -> {
			// no answer: a ping only keeps the socket in use
		});

		// 11010 ClearTutorialReq: @17 u8 step, @18 bool skip -> 11011 the stored step
		s.On(11010, "ClearTutorialReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			boolean bSkip = r.Bool(18);
			a.m_iTutorial = bSkip ? 5 : r.U8(17);
			Server.Log("tutorial step " + a.m_iTutorial + (bSkip ? " (skipped)" : ""));
			c.Send(new Server.Pkt(11011, 19, a.m_lSession).I8(a.m_iTutorial).Bool(bSkip));
			if(a.m_iTutorial >= 5)
				ServerLobby.Attend(c, a);
		});

		// 11020 NoticeTitleReq -> 11021 up to 20 titles
		s.On(11020, "NoticeTitleReq", true, (c, r) -> {
			Server.Pkt p = new Server.Pkt(11021, 2741, r.m_Account.m_lSession).I32(Math.min(20, g_Notices.size()));
			for(int i = 0; i < 20; i++)
			{
				if(i < g_Notices.size())
					p.I32(g_Notices.get(i).m_iIndex).WStr(g_Notices.get(i).m_strTitle, 64).I32(1);
				else
					p.Skip(136);
			}
			c.Send(p);
		});

		// 11022 NoticeContentReq: @17 i32 notice index -> 11023 title, text, reward items
		s.On(11022, "NoticeContentReq", true, (c, r) -> {
			Notice notice = FindNotice(r.I32(17));
			if(notice == null)
			{
				c.Nak(NAK_NO_NOTICE, r.m_iType);
				return;
			}
			Server.Pkt p = new Server.Pkt(11023, 2238, r.m_Account.m_lSession).I32(notice.m_iIndex)
					.WStr(notice.m_strTitle, 64).WStr(notice.m_strContent, 1024);
			for(int i : notice.m_aiItem)
				p.I32(i);
			for(int i : notice.m_aiCount)
				p.I32(i);
			c.Send(p.Bool(r.m_Account.m_NoticeRewards.contains(notice.m_iIndex)));
		});

		// 11070 UpdatePlayCoinReq -> 11071 sun recomputed from the recovery clock
		s.On(11070, "UpdatePlayCoinReq", true, (c, r) -> {
			r.m_Account.RecoverSun(System.currentTimeMillis());
			c.Send(PlayCoin(r.m_Account));
		});

		// 11078 UpdateCharacterDataReq (after the tutorial) -> the whole character again (the formation too:
		// the tutorial's own stands in the client), then 11079
		s.On(11078, "UpdateCharacterDataReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			a.RecoverSun(System.currentTimeMillis());
			c.Send(ItemList(a, a.m_Items, 1));
			c.Send(ServerTowers.Slots(new Server.Pkt(11115, 161, a.m_lSession), a));
			c.Send(Consumables(a));
			c.Send(Tickets(a));
			c.Send(Skills(a));
			c.Send(PlayCoin(a));
			c.Send(StageList(a));
			c.Send(new Server.Pkt(11079, 17, a.m_lSession));
		});

		// 11082 StagePlayStartReq: @17 i32 stage, @21 i16[20] boosts, @61 i32 event update index,
		// @65 i64 helping friend -> one sun spent, boosts taken from stock, 11083
		s.On(11082, "StagePlayStartReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			long lNow = System.currentTimeMillis();
			a.RecoverSun(lNow);
			if(a.m_iCoin <= 0)
			{
				c.Nak(NAK_NO_SUN, r.m_iType);
				return;
			}
			int iStage = r.I32(17);
			if(iStage >= 0 && StageType(iStage) == 0 && !Playable(a, iStage))
			{
				c.Nak(NAK_PLAY_GRADE, r.m_iType);
				return;
			}
			int iEventNak = StageType(iStage) == 3 ? ServerPvP.EventStart(a, iStage, r.I32(61)) : 0;
			if(iEventNak != 0)
			{
				c.Nak(iEventNak, r.m_iType);
				return;
			}
			short[] asUsed = new short[20];
			boolean bBoost = false;
			StringBuilder sb = new StringBuilder();
			for(int i = 0; i < 20; i++)
			{
				// a boost in stock is taken from it, one not in stock is bought with gold (shop 100 + i)
				short sWant = r.I16(21 + i * 2);
				if(sWant <= 0)
					continue;
				if(a.m_asConsumables[i] >= sWant)
					a.m_asConsumables[i] -= sWant;
				else if(ServerShop.Pay(a, BOOST_SHOP + i, sWant) != 0)
					continue;
				asUsed[i] = sWant;
				bBoost = true;
				sb.append(" ").append(i);
			}
			long lFriend = r.I64(65);
			ServerAccount.Friend f = FindFriendByIndex(a, lFriend);
			if(f != null)
			{
				f.m_lHelpedAt = lNow;
				ServerFriends.Helped(f.m_Other);
			}
			a.SpendSun(lNow);
			ServerLobby.StagePlayed(a);
			a.m_iPlayStage = iStage;
			a.m_lPlayFriend = f != null ? lFriend : 0;
			a.m_bPlayReplayed = false;
			Server.Log("stage " + iStage + " start: sun " + a.m_iCoin + ", gold " + a.m_iGold + (bBoost ? ", boosts" + sb : "")
					+ (f != null ? ", helper " + f.m_Other.m_strNickName : ""));

			c.Send(PlayCoin(a));
			if(bBoost)
				c.Send(Consumables(a));
			Server.Pkt p = new Server.Pkt(11083, 77, a.m_lSession).I32(iStage);
			Shorts(p, asUsed);
			c.Send(p.I32(StageType(iStage)).I64(a.m_lPlayFriend).I32(f != null ? FriendHelpMinutes(f, lNow) : 0));
		});

		// 11084 StagePlayEndReq: @17 i32 stage, @21 bool clear, @22 i32 score, @26 i16 percent, @28 i32 gold
		// earned, @32 i32 play time, @36 i16 wave, @38 bool quest, @39/41/43 i16 boss/creep kills, skills,
		// @45 i32 exp earned -> gold and exp added, a clear with the mission paid the stage's complete
		// reward, stage marked cleared, 11085
		s.On(11084, "StagePlayEndReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iStage = r.I32(17);
			if(a.m_iPlayStage != iStage)
			{
				c.Nak(NAK_PLAY_SCORE, r.m_iType);
				return;
			}
			boolean bClear = r.Bool(21);
			int iScore = r.I32(22);
			short sPercent = r.I16(26);
			boolean bQuest = r.Bool(38);
			a.m_iGold = Math.min(MAX_GOLD, a.m_iGold + Math.max(0, r.I32(28)));
			a.m_iExp += Math.max(0, r.I32(45));
			// the reward that stage info and the mission popup show (stage.ds, m_CompleteItemIndex/Num)
			int[] aiComplete = bClear && bQuest ? CompleteReward(iStage) : null;
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			if(aiComplete != null)
				AddReward(a, aiComplete[0], aiComplete[1], changed);
			int iGift = 0;
			if(a.m_lPlayFriend != 0)
			{
				iGift = FRIEND_PLAY_POINT;
				a.m_iGiftPoint += iGift;
			}

			// stars: bit 0 cleared, bit 1 cleared at 100 percent, bit 2 cleared with the quest
			int iStar = bClear ? 1 | (sPercent >= 100 ? 2 : 0) | (bQuest ? 4 : 0) : 0;
			int iMaxScore = iScore;
			int iClearIndex = 0;
			if(StageType(iStage) == 0 && iStage / ServerAccount.STAGES < ServerAccount.WORLDS)
			{
				int w = iStage / ServerAccount.STAGES, i = iStage % ServerAccount.STAGES;
				if(bClear)
				{
					a.m_aiScore[w][i] = Math.max(a.m_aiScore[w][i], iScore);
					a.m_acStar[w][i] |= iStar;
					if(a.m_acClearIndex[w] == i)
						a.m_acClearIndex[w]++;
				}
				iStar = a.m_acStar[w][i];
				iMaxScore = a.m_aiScore[w][i];
				iClearIndex = a.m_acClearIndex[w];
			}
			ServerPvP.StageEnd(a, iStage, bClear, r.I32(32));
			// Game_Result asks for the drop boxes after a clear of a type 0 or 3 stage.
			a.m_iDropStage = bClear && (StageType(iStage) == 0 || StageType(iStage) == 3) ? iStage : -1;
			a.m_aiDropComplete = a.m_iDropStage >= 0 ? aiComplete : null;
			a.m_iPlayStage = -1;
			a.m_lPlayFriend = 0;
			Server.Log("stage " + iStage + " end: " + (bClear ? "cleared" : "failed") + ", score " + iScore + ", " + sPercent
					+ " percent, stars " + iStar + (aiComplete != null ? ", complete reward " + aiComplete[0] + " x" + aiComplete[1] : "")
					+ ", gold " + a.m_iGold + ", exp " + a.m_iExp);

			if(!changed.isEmpty())
				c.Send(ItemList(a, changed, 1));
			c.Send(PlayCoin(a));
			ServerLobby.StageEnd(c, a, r);
			c.Send(new Server.Pkt(11085, 38, a.m_lSession).I32(iStage).Bool(bClear).I32(iScore).I16(sPercent)
					.I8(iStar).I32(iMaxScore).I16(iClearIndex).Bool(bQuest).I16(iGift));
		});

		// 11080 GameReplayReq: the paid continue once the home has fallen -> the price in gems taken,
		// 11071, 11081 (the client refills the home and plays on)
		s.On(11080, "GameReplayReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			if(a.m_iPlayStage < 0 || a.m_bPlayReplayed)
			{
				c.Nak(NAK_REPLAY, r.m_iType);
				return;
			}
			if(a.m_iCash < REPLAY_PRICE_GEMS)
			{
				c.Nak(NAK_NEED_MONEY, r.m_iType);
				return;
			}
			a.m_iCash -= REPLAY_PRICE_GEMS;
			a.m_bPlayReplayed = true;
			Server.Log("stage " + a.m_iPlayStage + " continued: gems " + a.m_iCash);
			c.Send(PlayCoin(a));
			c.Send(new Server.Pkt(11081, 17, a.m_lSession));
		});

		// 11086 StageDropItemReq: @17 i16 boxes gathered in the cleared stage -> a reward a box added to
		// the account, 11221 for inventory rows, 11071, then 11087 for the box popup, which lists the
		// complete reward 11084 paid last (at most 10 rows): Game_Result lists the popup's rows as the rewards
		s.On(11086, "StageDropItemReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			if(a.m_iDropStage < 0)
			{
				c.Nak(NAK_DROP_ITEM, r.m_iType);
				return;
			}
			int[] aiComplete = a.m_aiDropComplete;
			int iBoxes = Math.max(0, Math.min(MAX_DROP_ITEMS - (aiComplete != null ? 1 : 0), r.I16(17)));
			int iCount = iBoxes + (aiComplete != null ? 1 : 0);
			int[] aiItem = new int[MAX_DROP_ITEMS];
			int[] aiCount = new int[MAX_DROP_ITEMS];
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			StringBuilder sb = new StringBuilder();
			if(aiComplete != null)
			{
				aiItem[iBoxes] = aiComplete[0];
				aiCount[iBoxes] = aiComplete[1];
			}
			for(int i = 0; i < iBoxes; i++)
			{
				int[] drop = DROPS[(a.m_iDropStage + i) % DROPS.length];
				aiItem[i] = drop[0];
				aiCount[i] = drop[1];
				AddReward(a, drop[0], drop[1], changed);
				sb.append(i == 0 ? " " : ", ").append(drop[0]).append(" x").append(drop[1]);
			}
			Server.Log("stage " + a.m_iDropStage + " drops:" + (iBoxes == 0 ? " none" : sb.toString())
					+ (aiComplete != null ? "; listed with the complete reward " + aiComplete[0] + " x" + aiComplete[1] : ""));
			a.m_iDropStage = -1;
			a.m_aiDropComplete = null;

			if(!changed.isEmpty())
				c.Send(ItemList(a, changed, 1));
			if(iBoxes > 0)
				c.Send(PlayCoin(a));
			Server.Pkt p = new Server.Pkt(11087, 59, a.m_lSession).I16(iCount);
			for(int i : aiItem)
				p.I16(i);
			for(int i : aiCount)
				p.I16(i);
			c.Send(p);
		});

		// 11116 SettingTowerSlotReq: @17 i64 leader, @25 i64[9] slots, @97 i64[9] PvP slots -> 11117 echo
		s.On(11116, "SettingTowerSlotReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			a.m_lLeader = r.I64(17);
			for(int i = 0; i < 9; i++)
			{
				a.m_alTowerSlot[i] = r.I64(25 + i * 8);
				a.m_alPVPSlot[i] = r.I64(97 + i * 8);
			}
			Server.Log("tower slots: leader " + a.m_lLeader + ", stage " + java.util.Arrays.toString(a.m_alTowerSlot)
					+ ", PvP " + java.util.Arrays.toString(a.m_alPVPSlot));
			Server.Pkt p = new Server.Pkt(11117, 169, a.m_lSession).I64(a.m_lLeader);
			for(long l : a.m_alTowerSlot)
				p.I64(l);
			for(long l : a.m_alPVPSlot)
				p.I64(l);
			c.Send(p);
		});

		// 11151 AppDriverRewardReq / 11153 CARewardReq: @17 u8 market -> the gems the offer walls have
		// earned for the account since it last asked: credited, 11071, 11152 / 11154; none waiting -> Nak
		s.On(11151, "AppDriverRewardReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			OfferWallReward(c, a, a.m_iAppDriverGems, 11152, NAK_APPDRIVER);
			a.m_iAppDriverGems = 0;
		});
		s.On(11153, "CARewardReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			OfferWallReward(c, a, a.m_iCAGems, 11154, NAK_CA);
			a.m_iCAGems = 0;
		});

		// 11155 ToastPromotinReq: @17 char[50] mission key, @67 char[50] user, @117 char[100] app, @217 i64
		// mission value -> a TOAST promotion mission completed pays its value in gems, once an account:
		// credited, 11071, 11156 the gems; no key or value, or a mission paid before -> Nak
		s.On(11155, "ToastPromotinReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			String strKey = r.Str(17, 50);
			long lValue = r.I64(217);
			if(strKey.isEmpty() || lValue <= 0 || !a.m_ToastMissions.add(strKey))
			{
				Server.Log("promotion mission \"" + strKey + "\" refused");
				c.Nak(NAK_TOAST, r.m_iType);
				return;
			}
			a.m_iCash += (int)lValue;
			Server.Log("promotion mission \"" + strKey + "\": " + lValue + " gems, gems " + a.m_iCash);
			c.Send(PlayCoin(a));
			c.Send(new Server.Pkt(11156, 21, a.m_lSession).I32((int)lValue));
		});

		// 11700 RequestPacketReq -> the answer to the request packet still waiting, or 11701
		s.On(11700, "RequestPacketReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			if(a.m_PendingAck != null)
				c.SendRaw(a.m_PendingAck);
			else
				c.Send(new Server.Pkt(11701, 17, a.m_lSession));
		});

		// 11702 ClearRequestPacketReq: the client has the answer; no reply
		s.On(11702, "ClearRequestPacketReq", false, (c, r) -> {
			if(r.m_Account != null)
				r.m_Account.m_PendingAck = null;
		});

		// 11710 AnnouncerReq: @17 bool -> 11711 the ticker lines (at most 20), 11712 the towers obtained
		// since the last one, and the pushes queued for the account
		s.On(11710, "AnnouncerReq", true, (c, r) -> {
			int iCount = Math.min(20, g_Announcer.size());
			Server.Pkt p = new Server.Pkt(11711, 5141, r.m_Account.m_lSession).I32(iCount);
			for(int i = 0; i < 20; i++)
			{
				if(i < iCount)
					p.WStr(g_Announcer.get(g_Announcer.size() - iCount + i), 128);
				else
					p.Skip(256);
			}
			c.Send(p);
			ServerLobby.Announce(c, r.m_Account);
		});
	}

	/**
	 * One reward into the account: gems 1, gold 2 and sun 3 into the figures, a tower (1000+) as a new
	 * inventory row, an evolve stone (800+) into the one row that counts that stone. Changed rows go
	 * into changed; a stone row carries its total count, which the client takes whatever the update kind.
	 */
	static void AddReward(ServerAccount a, int iItem, int iCount, List<ServerAccount.Item> changed)
	{
		if(iItem == 1)
			a.m_iCash += iCount;
		else if(iItem == 2)
			a.m_iGold = Math.min(MAX_GOLD, a.m_iGold + iCount);
		else if(iItem == 3)
			a.m_iCoin += iCount;
		else if(iItem >= 1000)
			changed.add(a.AddItem(0, (short)iItem, (short)iCount));
		else
		{
			ServerAccount.Item stone = null;
			for(ServerAccount.Item it : a.m_Items)
			{
				if(it.m_iType == 1 && it.m_sTID == iItem)
					stone = it;
			}
			if(stone == null)
				stone = a.AddItem(1, (short)iItem, (short)0);
			stone.m_sCount += iCount;
			if(!changed.contains(stone))
				changed.add(stone);
		}
	}

	static void OfferWallReward(Server.Conn c, ServerAccount a, int iGems, int iAck, int iNak)
	{
		if(iGems <= 0)
		{
			c.Nak(iNak, iAck - 1);
			return;
		}
		a.m_iCash += iGems;
		Server.Log("offer wall reward: " + iGems + " gems, gems " + a.m_iCash);
		c.Send(PlayCoin(a));
		c.Send(new Server.Pkt(iAck, 21, a.m_lSession).I32(iGems));
	}

	static Notice FindNotice(int iIndex)
	{
		for(Notice n : g_Notices)
		{
			if(n.m_iIndex == iIndex)
				return n;
		}
		return null;
	}

	static ServerAccount.Friend FindFriend(ServerAccount a, ServerAccount other)
	{
		for(ServerAccount.Friend f : a.m_Friends)
		{
			if(f.m_Other == other)
				return f;
		}
		return null;
	}

	static ServerAccount.Friend FindFriendByIndex(ServerAccount a, long lIndex)
	{
		for(ServerAccount.Friend f : a.m_Friends)
		{
			if(f.m_lIndex == lIndex && f.m_iState == 0)
				return f;
		}
		return null;
	}

	/** Minutes until a friend who helped can help again (0: free to ask). */
	static int FriendHelpMinutes(ServerAccount.Friend f, long lNow)
	{
		if(f.m_lHelpedAt == 0)
			return 0;
		return (int)Math.max(0, FRIEND_HELP_MINUTES - (lNow - f.m_lHelpedAt) / 60000);
	}

	static int Rank(ArrayList<ServerAccount> ranked, ServerAccount a)
	{
		int iRank = 1;
		for(ServerAccount o : ranked)
		{
			if(o.m_iPVPPoint > a.m_iPVPPoint)
				iRank++;
		}
		return iRank;
	}

	/** A world's stage is open when the world before is fully cleared and the stages before it are. */
	static boolean Playable(ServerAccount a, int iStage)
	{
		int w = iStage / ServerAccount.STAGES;
		return w < ServerAccount.WORLDS && (w == 0 || a.m_acClearIndex[w - 1] >= ServerAccount.STAGES)
				&& a.m_acClearIndex[w] >= iStage % ServerAccount.STAGES;
	}

	/**
	 * The stage's complete reward {item, count} as Define.LoadStageData reads stage.ds (the stage
	 * number at 2, the item at 16, its count at 20), or null for none.
	 */
	static int[] CompleteReward(int iStage)
	{
		for(java.nio.ByteBuffer row : ServerShop.Table("stage.ds"))
		{
			if(row.getShort(2) == iStage && row.getInt(16) > 0 && row.getInt(20) > 0)
				return new int[] { row.getInt(16), row.getInt(20) };
		}
		return null;
	}

	/** StageType by stage id: 2000+ trials (2), 3000+ event dungeons (3), the worlds below (0). */
	static int StageType(int iStage)
	{
		return iStage >= 3000 ? 3 : iStage >= 2000 ? 2 : 0;
	}

	static void Shorts(Server.Pkt p, short[] as)
	{
		for(short v : as)
			p.I16(v);
	}

	/** 11064 UpdateStageListAck: 30 worlds, each its clear index, 20 best scores and 20 star sets. */
	static Server.Pkt StageList(ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(11064, 3111, a.m_lSession).I32(ServerAccount.WORLDS);
		for(int w = 0; w < ServerAccount.WORLDS; w++)
		{
			p.I16(w).I8(a.m_acClearIndex[w]);
			for(int i = 0; i < ServerAccount.STAGES; i++)
				p.I32(a.m_aiScore[w][i]);
			for(int i = 0; i < ServerAccount.STAGES; i++)
				p.I8(a.m_acStar[w][i]);
		}
		return p;
	}

	/** 11221 UpdateItemListAck: inventory sizes and up to 200 rows with one update kind (1 insert, 2 set, 3 delete). */
	static Server.Pkt ItemList(ServerAccount a, List<ServerAccount.Item> items, int iUpdate)
	{
		int iCount = Math.min(200, items.size());
		Server.Pkt p = new Server.Pkt(11221, 3823, a.m_lSession).I16(a.m_sExpansion).I16(a.m_sMaxInventory).I16(iCount);
		for(int i = 0; i < 200; i++)
		{
			if(i >= iCount)
			{
				p.Skip(19);
				continue;
			}
			ServerAccount.Item it = items.get(i);
			p.I8(it.m_iType).I64(it.m_lIndex).I8(iUpdate).I16(it.m_sTID).I16(it.m_sCount).I32(it.m_iExp).I8(it.m_iLevel);
		}
		return p;
	}

	/** 11161 UpdateGiftBoxAck: the mail sequence id and up to 100 mails. */
	static Server.Pkt MailList(ServerAccount a)
	{
		int iCount = Math.min(100, a.m_Mails.size());
		Server.Pkt p = new Server.Pkt(11161, 3123, a.m_lSession).I32(iCount).I16(a.m_sMailSequence);
		for(int i = 0; i < 100; i++)
		{
			if(i >= iCount)
			{
				p.Skip(31);
				continue;
			}
			ServerAccount.Mail m = a.m_Mails.get(i);
			p.WStr(m.m_strFrom, 13).I8(m.m_iType).I16(m.m_sItem).I16(m.m_sCount);
		}
		return p;
	}

	/** 11071 UpdatePlayCoinAck: sun, seconds to the next sun, gems, gold, gift points, exp. */
	static Server.Pkt PlayCoin(ServerAccount a)
	{
		return new Server.Pkt(11071, 39, a.m_lSession).I16(a.m_iCoin).I32(a.SunRecoverySeconds(System.currentTimeMillis()))
				.I32(a.m_iCash).I32(a.m_iGold).I32(a.m_iGiftPoint).I32(a.m_iExp);
	}

	static Server.Pkt Consumables(ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(11060, 57, a.m_lSession);
		Shorts(p, a.m_asConsumables);
		return p;
	}

	static Server.Pkt Tickets(ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(11065, 37, a.m_lSession);
		Shorts(p, a.m_asTicket);
		return p;
	}

	static Server.Pkt Skills(ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(11069, 117, a.m_lSession);
		Shorts(p, a.m_asSkillLevel);
		Shorts(p, a.m_asPassive);
		return p;
	}
}
