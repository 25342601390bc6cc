// Stand-in for the game's game server, continued: the handlers of towers out of the stage: inventory, formation, enhance, evolve, sell, dictionary, skills, research, hero pieces.
// Exp, levels, prices and evolve rules come from the tables the client reads (tower.ds, towerexp.ds, itemtype.ds,
// evolve.ds, skill.ds, passiveskill.ds and shop.ds in src/main/assets, tools/make_data.py).
package standin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

class ServerTowers
{
	static final int NAK_NOT_USE = 7;				// eNakResult_NotUseMode: no such skill or piece
	static final int NAK_SELECT_SKILL = 30;			// eNakResult_SelectSkillError: a skill not bought yet
	static final int NAK_SKILL_MAX = 32;			// eNakResult_SkillMaxLevel
	static final int NAK_RETRY_COMBINE = 36;		// eNakResult_RetryCombineItemError
	static final int NAK_NOT_EXIST_ITEM = 40;		// eNakResult_NotExistItem
	static final int NAK_INVENTORY_FULL = 41;		// eNakResult_ItemInventoryFull
	static final int NAK_SETTING_SLOT = 43;			// eNakResult_SettingSlot: the tower stands in a slot
	static final int NAK_NEED_GOLD = 54;			// eNakResult_NeedGamePointError
	static final int NAK_NOT_COMBINE = 160;			// eNakResult_NotCombineItem

	static final int SKILL_MAX_LEVEL = 10;
	static final int PIECES = 10;					// pieces of a kind that make a hero (UI_HeroPieco)

	static Map<Integer, int[]> g_Tower;				// tower index -> { rarity, level count }
	static ArrayList<ByteBuffer> g_TowerExp;		// rarity, level, exp to the next level @2, combine exp @6, combine pay @10, sale @14 (i16)
	static ArrayList<ByteBuffer> g_Evolve;			// row = rarity: stone item @3 (i16), stone count @5 (i8), gold @6
	static ArrayList<ByteBuffer> g_Skill;			// skill @0, level @1, pay @12
	static ArrayList<ByteBuffer> g_Research;		// tab @2 (i16), research id @4, gold @22, gems @26 (i16); one row a level from 1
	static Map<Integer, Integer> g_Link;			// itemtype.ds: a tower's evolved item

	static void Load()
	{
		g_Tower = new HashMap<>();
		for(ByteBuffer r : ServerShop.Table("tower.ds"))
		{
			int[] t = g_Tower.computeIfAbsent((int)r.getShort(0), k -> new int[] { r.get(4), 0 });
			t[1] = Math.max(t[1], r.get(2) + 1);
		}
		g_TowerExp = ServerShop.Table("towerexp.ds");
		g_Evolve = ServerShop.Table("evolve.ds");
		g_Skill = ServerShop.Table("skill.ds");
		g_Research = ServerShop.Table("passiveskill.ds");
		g_Link = new HashMap<>();
		for(ByteBuffer r : ServerShop.Table("itemtype.ds"))
			g_Link.put((int)r.getShort(0), r.getInt(15));
	}

	static int Rarity(int iTID)
	{
		int[] t = g_Tower.get(iTID - 1000);
		return t == null ? 0 : t[0];
	}

	static int LevelCount(int iTID)
	{
		int[] t = g_Tower.get(iTID - 1000);
		return t == null ? 1 : t[1];
	}

	/** The first towerexp.ds row of a rarity, 0 when none (TowerExpData.GetIndex). */
	static int ExpRow(int iRarity)
	{
		for(int i = 0; i < g_TowerExp.size(); i++)
		{
			if(g_TowerExp.get(i).get(0) == iRarity)
				return i;
		}
		return 0;
	}

	/** The exp a tower needs for level iLv (0 the first), the steps below it summed. */
	static int LevelExp(int iTID, int iLv)
	{
		int iRow = ExpRow(Rarity(iTID)), iExp = 0;
		for(int i = 0; i < iLv; i++)
			iExp += g_TowerExp.get(iRow + i).getInt(2);
		return iExp;
	}

	/** The level the exp covers, capped at the last (ItemInfo.GetLv). */
	static int Lv(ServerAccount.Item it)
	{
		int iLv = 0;
		while(iLv + 1 < LevelCount(it.m_sTID) && it.m_iExp >= LevelExp(it.m_sTID, iLv + 1))
			iLv++;
		return iLv;
	}

	/** A towerexp.ds field of the tower's rarity and level. */
	static ByteBuffer ExpData(ServerAccount.Item it)
	{
		return g_TowerExp.get(ExpRow(Rarity(it.m_sTID)) + Lv(it));
	}

	static void SetExp(ServerAccount.Item it, int iExp)
	{
		it.m_iExp = Math.min(iExp, LevelExp(it.m_sTID, LevelCount(it.m_sTID)));		// Game_ElfInventory.TotalTowerExp
		it.m_iLevel = Lv(it) + 1;
	}

	/** A tower row of the account, or null. */
	static ServerAccount.Item Tower(ServerAccount a, long lIndex)
	{
		ServerAccount.Item it = a.FindItem(lIndex);
		return it != null && it.m_iType == 0 ? it : null;
	}

	static int TowerCount(ServerAccount a)
	{
		int iCount = 0;
		for(ServerAccount.Item it : a.m_Items)
		{
			if(it.m_iType == 0)
				iCount++;
		}
		return iCount;
	}

	/** True when iCount more towers don't fit in the inventory (refused with NAK_INVENTORY_FULL). */
	static boolean InventoryFull(ServerAccount a, int iCount)
	{
		return TowerCount(a) + iCount > a.m_sMaxInventory;
	}

	static boolean Slotted(ServerAccount a, long lIndex)
	{
		for(int i = 0; i < 9; i++)
		{
			if(a.m_alTowerSlot[i] == lIndex || a.m_alPVPSlot[i] == lIndex)
				return true;
		}
		return a.m_lLeader == lIndex;
	}

	static ServerAccount.Item Stone(ServerAccount a, int iTID)
	{
		for(ServerAccount.Item it : a.m_Items)
		{
			if(it.m_iType == 1 && it.m_sTID == iTID)
				return it;
		}
		return null;
	}

	/** A tower of the given rarity (of the highest present below it when none has it), other than iNot when there is one. */
	static int RollTower(int iRarity, int iNot)
	{
		ArrayList<Integer> list = new ArrayList<>();
		for(int r = iRarity; r >= 0 && list.isEmpty(); r--)
		{
			for(Map.Entry<Integer, int[]> e : g_Tower.entrySet())
			{
				if(e.getValue()[0] == r)
					list.add(e.getKey() + 1000);
			}
		}
		if(list.size() > 1)
			list.remove(Integer.valueOf(iNot));
		return list.get(ThreadLocalRandom.current().nextInt(list.size()));
	}

	/** 11215 LibraryFlagAck: the towers the account has owned. */
	static Server.Pkt Library(ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(11215, 97, a.m_lSession);
		for(int i : a.m_aiLibraryFlag)
			p.I32(i);
		return p;
	}

	/** 11115 / 11117 carry both slot arrays. */
	static Server.Pkt Slots(Server.Pkt p, ServerAccount a)
	{
		for(long l : a.m_alTowerSlot)
			p.I64(l);
		for(long l : a.m_alPVPSlot)
			p.I64(l);
		return p;
	}

	/** Sends a packet to the account between requests (after a taps command). */
	static void Push(ServerAccount a, Server.Pkt p)
	{
		try
		{
			if(a.m_Conn != null)
				a.m_Conn.Write(p.Bytes());
		}
		catch(IOException e)
		{
			// the client has closed the socket; it gets the state with its next login
		}
	}

	/** The passiveskill.ds rows of one research, one a level from 1, and its place in the 30 stored levels. */
	static ArrayList<ByteBuffer> Research(int iTab, int iID, int[] aiSlot)
	{
		ArrayList<ByteBuffer> rows = new ArrayList<>();
		ArrayList<Long> seen = new ArrayList<>();
		// UI_Research counts the researches tab by tab, each in its order in the table
		for(int t = 0; t < 3; t++)
		{
			for(ByteBuffer r : g_Research)
			{
				long lKey = ((long)t << 32) | (r.getInt(4) & 0xFFFFFFFFL);
				if(r.getShort(2) != t || r.getInt(4) < 0)
					continue;
				if(!seen.contains(lKey))
					seen.add(lKey);
				if(t == iTab && r.getInt(4) == iID)
				{
					rows.add(r);
					aiSlot[0] = seen.indexOf(lKey);
				}
			}
		}
		return rows;
	}

	static void Register(Server s)
	{
		Load();

		// 11114 UpgradeTowerSlotReq: @17 i32 shop index (204-211), @21 i16 slot -> the price taken,
		// the slot opened in both formations, 11071, 11115 both slot arrays
		s.On(11114, "UpgradeTowerSlotReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iShop = r.I32(17), iSlot = r.I16(21);
			if(iShop < 204 || iShop > 211 || iSlot < 0 || iSlot >= 9 || a.m_alTowerSlot[iSlot] != ServerAccount.SLOT_LOCKED)
			{
				c.Nak(NAK_NOT_EXIST_ITEM, r.m_iType);
				return;
			}
			int iNak = ServerShop.Pay(a, iShop, 1);
			if(iNak != 0)
			{
				c.Nak(iNak, r.m_iType);
				return;
			}
			a.m_alTowerSlot[iSlot] = a.m_alPVPSlot[iSlot] = ServerAccount.SLOT_EMPTY;
			Server.Log("tower slot " + iSlot + " opened: gold " + a.m_iGold + " gems " + a.m_iCash);
			c.Send(ServerGame.PlayCoin(a));
			c.Send(Slots(new Server.Pkt(11115, 161, a.m_lSession), a));
		});

		// 11128 VolumePurchaseReq: @17 i32 shop index, @21 i32 count -> the price times the count taken,
		// the goods given (11221/11071), 11129 the index and count
		s.On(11128, "VolumePurchaseReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iShop = r.I32(17), iCount = r.I32(21);
			int iNak = iCount < 1 ? NAK_NOT_EXIST_ITEM : ServerShop.CanTake(a, iShop);
			if(iNak == 0)
				iNak = ServerShop.Pay(a, iShop, iCount);
			if(iNak != 0)
			{
				c.Nak(iNak, r.m_iType);
				return;
			}
			ServerShop.Give(c, a, iShop, iCount);
			Server.Log("shop " + iShop + " x" + iCount + " bought: gold " + a.m_iGold + " gems " + a.m_iCash);
			c.Send(new Server.Pkt(11129, 25, a.m_lSession).I32(iShop).I32(iCount));
		});

		// 11222 UpgradeItemReq: @17 i64 base tower, @25 i64[10] materials -> the combine price taken, the
		// materials' combine exp added to the base, 11221 (materials deleted, base set), 11071, 11223 the base
		s.On(11222, "UpgradeItemReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			ServerAccount.Item main = Tower(a, r.I64(17));
			ArrayList<ServerAccount.Item> used = new ArrayList<>();
			int iPay = 0, iExp = 0;
			for(int i = 0; i < 10; i++)
			{
				ServerAccount.Item it = Tower(a, r.I64(25 + i * 8));
				if(it == null || it == main || used.contains(it))
					continue;
				if(Slotted(a, it.m_lIndex))
				{
					c.Nak(NAK_SETTING_SLOT, r.m_iType);
					return;
				}
				used.add(it);
				iPay += ExpData(it).getInt(10);
				iExp += ExpData(it).getInt(6);
			}
			if(main == null || used.isEmpty())
			{
				c.Nak(NAK_NOT_COMBINE, r.m_iType);
				return;
			}
			if(a.m_iGold < iPay)
			{
				c.Nak(ServerGame.NAK_NEED_MONEY, r.m_iType);
				return;
			}
			a.m_iGold -= iPay;
			SetExp(main, main.m_iExp + iExp);
			a.m_Items.removeAll(used);
			Server.Log("tower " + main.m_lIndex + " enhanced with " + used.size() + ": exp " + main.m_iExp + " level "
					+ Lv(main) + ", gold " + a.m_iGold);
			c.Send(ServerGame.ItemList(a, used, 3));
			c.Send(ServerGame.ItemList(a, List.of(main), 2));
			c.Send(ServerGame.PlayCoin(a));
			c.Send(new Server.Pkt(11223, 36, a.m_lSession).I8(0).I64(main.m_lIndex).I8(2).I16(main.m_sTID)
					.I16(main.m_sCount).I32(main.m_iExp).I8(main.m_iLevel));
		});

		// 11224 DeleteItemReq: @17 i64[10] towers -> each unslotted one sold for its sale price, 11221
		// deleted, 11071, 11225 the count and the gold gained
		s.On(11224, "DeleteItemReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			ArrayList<ServerAccount.Item> sold = new ArrayList<>();
			int iGold = 0;
			for(int i = 0; i < 10; i++)
			{
				ServerAccount.Item it = Tower(a, r.I64(17 + i * 8));
				if(it == null || sold.contains(it))
					continue;
				if(Slotted(a, it.m_lIndex))
				{
					c.Nak(NAK_SETTING_SLOT, r.m_iType);
					return;
				}
				sold.add(it);
				iGold += ExpData(it).getShort(14);
			}
			if(sold.isEmpty())
			{
				c.Nak(NAK_NOT_EXIST_ITEM, r.m_iType);
				return;
			}
			a.m_Items.removeAll(sold);
			a.m_iGold = Math.min(ServerGame.MAX_GOLD, a.m_iGold + iGold);
			Server.Log(sold.size() + " tower(s) sold for " + iGold + ": gold " + a.m_iGold);
			c.Send(ServerGame.ItemList(a, sold, 3));
			c.Send(ServerGame.PlayCoin(a));
			c.Send(new Server.Pkt(11225, 25, a.m_lSession).I32(sold.size()).I32(iGold));
		});

		// 11226 CombineItemReq: @17 i64 base, @25 i64 second copy, both at their last level -> the gold
		// and stones of the rarity's evolve.ds row taken, the base becomes its evolved tower at level 0,
		// the copy leaves; 11221, 11071, 11227 the base and its new item
		s.On(11226, "CombineItemReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			ServerAccount.Item main = Tower(a, r.I64(17)), sub = Tower(a, r.I64(25));
			int iLink = main == null ? 0 : g_Link.getOrDefault((int)main.m_sTID, 0);
			if(main == null || sub == null || main == sub || iLink == 0 || Rarity(main.m_sTID) >= g_Evolve.size()
					|| Lv(main) + 1 != LevelCount(main.m_sTID) || Lv(sub) + 1 != LevelCount(sub.m_sTID))
			{
				c.Nak(NAK_NOT_COMBINE, r.m_iType);
				return;
			}
			if(Slotted(a, main.m_lIndex) || Slotted(a, sub.m_lIndex))
			{
				c.Nak(NAK_SETTING_SLOT, r.m_iType);
				return;
			}
			ByteBuffer row = g_Evolve.get(Rarity(main.m_sTID));
			ServerAccount.Item stone = Stone(a, row.getShort(3));
			if(a.m_iGold < row.getInt(6) || stone == null || stone.m_sCount < row.get(5))
			{
				c.Nak(ServerGame.NAK_NEED_MONEY, r.m_iType);
				return;
			}
			a.m_iGold -= row.getInt(6);
			stone.m_sCount -= row.get(5);
			a.m_Items.remove(sub);
			main.m_sTID = (short)iLink;
			SetExp(main, 0);
			a.GainTower(main.m_sTID);
			Server.Log("tower " + main.m_lIndex + " evolved into " + main.m_sTID + ": gold " + a.m_iGold + ", stone "
					+ stone.m_sTID + " x" + stone.m_sCount);
			c.Send(ServerGame.ItemList(a, List.of(sub), 3));
			c.Send(ServerGame.ItemList(a, List.of(main, stone), 2));
			c.Send(ServerGame.PlayCoin(a));
			c.Send(new Server.Pkt(11227, 27, a.m_lSession).I64(main.m_lIndex).I16(main.m_sTID));
		});

		// 11228 RetryCombineItemReq: @17 i64 the evolved tower -> the price of shop 803 + rarity taken, the
		// tower re-rolled among its rarity; 11221, 11071, 11229 the tower and its new item
		s.On(11228, "RetryCombineItemReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			ServerAccount.Item main = Tower(a, r.I64(17));
			if(main == null)
			{
				c.Nak(NAK_RETRY_COMBINE, r.m_iType);
				return;
			}
			if(Slotted(a, main.m_lIndex))
			{
				c.Nak(NAK_SETTING_SLOT, r.m_iType);
				return;
			}
			int iNak = ServerShop.Pay(a, 803 + Rarity(main.m_sTID), 1);
			if(iNak != 0)
			{
				c.Nak(iNak, r.m_iType);
				return;
			}
			main.m_sTID = (short)RollTower(Rarity(main.m_sTID), main.m_sTID);
			SetExp(main, 0);
			a.GainTower(main.m_sTID);
			Server.Log("tower " + main.m_lIndex + " re-rolled into " + main.m_sTID + ": gems " + a.m_iCash);
			c.Send(ServerGame.ItemList(a, List.of(main), 2));
			c.Send(ServerGame.PlayCoin(a));
			c.Send(new Server.Pkt(11229, 27, a.m_lSession).I64(main.m_lIndex).I16(main.m_sTID));
		});

		// 11240 PieceCombinationReq: @17 i16 piece kind (ticket 3-6) -> ten pieces of the kind become a
		// hero of its stars (kind - 2 rarity); 11221, 11065, 11241 the kind and the tower
		s.On(11240, "PieceCombinationReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iKind = r.I16(17);
			if(iKind < 3 || iKind > 6 || a.m_asTicket[iKind] < PIECES)
			{
				c.Nak(NAK_NOT_USE, r.m_iType);
				return;
			}
			if(InventoryFull(a, 1))
			{
				c.Nak(NAK_INVENTORY_FULL, r.m_iType);
				return;
			}
			a.m_asTicket[iKind] -= PIECES;
			ServerAccount.Item it = a.AddItem(0, (short)RollTower(iKind - 2, 0), (short)1);
			Server.Log("pieces " + iKind + " combined into tower " + it.m_sTID + ", pieces left " + a.m_asTicket[iKind]);
			c.Send(ServerGame.ItemList(a, List.of(it), 1));
			c.Send(ServerGame.Tickets(a));
			c.Send(new Server.Pkt(11241, 21, a.m_lSession).I16(iKind).I16(it.m_sTID));
		});

		// 11500 UpgradeSkillReq: @17 i16 type (0), @19 i16 skill -> the next level's pay (skill.ds) taken
		// in gold, the level raised; 11071, 11501 the skill and its level
		s.On(11500, "UpgradeSkillReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iSkill = r.I16(19);
			if(iSkill < 0 || iSkill >= 15 || a.m_asSkillLevel[iSkill] == 0)
			{
				c.Nak(NAK_SELECT_SKILL, r.m_iType);
				return;
			}
			int iLevel = a.m_asSkillLevel[iSkill];
			if(iLevel >= SKILL_MAX_LEVEL)
			{
				c.Nak(NAK_SKILL_MAX, r.m_iType);
				return;
			}
			int iPay = 0;
			for(ByteBuffer row : g_Skill)
			{
				if(row.get(0) == iSkill && row.get(1) == iLevel + 1)
					iPay = row.getInt(12);
			}
			if(a.m_iGold < iPay)
			{
				c.Nak(NAK_NEED_GOLD, r.m_iType);
				return;
			}
			a.m_iGold -= iPay;
			a.m_asSkillLevel[iSkill]++;
			Server.Log("skill " + iSkill + " level " + a.m_asSkillLevel[iSkill] + ": gold " + a.m_iGold);
			c.Send(ServerGame.PlayCoin(a));
			c.Send(new Server.Pkt(11501, 23, a.m_lSession).I16(0).I16(iSkill).I16(a.m_asSkillLevel[iSkill]));
		});

		// 11502 SettingSkillSlotReq: @17 i16[5] slots -> stored (a locked slot stays locked), 11503 echo
		s.On(11502, "SettingSkillSlotReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			for(int i = 0; i < 5; i++)
			{
				if(a.m_asSkillSlot[i] != ServerAccount.SLOT_LOCKED)
					a.m_asSkillSlot[i] = r.I16(17 + i * 2);
			}
			Server.Log("skill slots " + java.util.Arrays.toString(a.m_asSkillSlot));
			Server.Pkt p = new Server.Pkt(11503, 27, a.m_lSession);
			ServerGame.Shorts(p, a.m_asSkillSlot);
			c.Send(p);
		});

		// 11504 UpgradePassiveSkillReq: @17 i16 tab, @19 i16 research id, @21 bool gems -> the next
		// level's gold or gems (passiveskill.ds) taken, the level raised; 11071, 11505 tab, id, level
		s.On(11504, "UpgradePassiveSkillReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iTab = r.I16(17), iID = r.I16(19);
			int[] aiSlot = { -1 };
			ArrayList<ByteBuffer> rows = Research(iTab, iID, aiSlot);
			if(rows.isEmpty() || aiSlot[0] >= a.m_asPassive.length)
			{
				c.Nak(NAK_NOT_USE, r.m_iType);
				return;
			}
			// level 0 has no row (UI_Research's ResearchData starts with it); row i is level i + 1
			int iLevel = a.m_asPassive[aiSlot[0]];
			if(iLevel >= rows.size())
			{
				c.Nak(NAK_SKILL_MAX, r.m_iType);
				return;
			}
			boolean bGems = r.Bool(21);
			int iPay = bGems ? rows.get(iLevel).getShort(26) : rows.get(iLevel).getInt(22);
			if((bGems ? a.m_iCash : a.m_iGold) < iPay)
			{
				c.Nak(ServerGame.NAK_NEED_MONEY, r.m_iType);
				return;
			}
			if(bGems)
				a.m_iCash -= iPay;
			else
				a.m_iGold -= iPay;
			a.m_asPassive[aiSlot[0]]++;
			Server.Log("research " + iTab + "/" + iID + " level " + a.m_asPassive[aiSlot[0]] + ": gold " + a.m_iGold
					+ " gems " + a.m_iCash);
			c.Send(ServerGame.PlayCoin(a));
			c.Send(new Server.Pkt(11505, 23, a.m_lSession).I16(iTab).I16(iID).I16(a.m_asPassive[aiSlot[0]]));
		});

		// taps: "server tower TID [LEVEL] [COUNT]" gives towers (level 0 the first), "server stone TID N"
		// evolve stones, "server pieces KIND N" sets the hero pieces of a kind (3-6)
		s.Command("tower", (a, args) -> {
			ArrayList<ServerAccount.Item> added = new ArrayList<>();
			for(int i = 0; i < (args.length > 3 ? Integer.parseInt(args[3]) : 1); i++)
			{
				ServerAccount.Item it = a.AddItem(0, Short.parseShort(args[1]), (short)1);
				SetExp(it, LevelExp(it.m_sTID, Math.min(LevelCount(it.m_sTID) - 1, args.length > 2 ? Integer.parseInt(args[2]) : 0)));
				added.add(it);
			}
			Push(a, ServerGame.ItemList(a, added, 1));
		});
		s.Command("stone", (a, args) -> {
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			ServerGame.AddReward(a, Integer.parseInt(args[1]), Integer.parseInt(args[2]), changed);
			Push(a, ServerGame.ItemList(a, changed, 1));
		});
		s.Command("pieces", (a, args) -> {
			a.m_asTicket[Integer.parseInt(args[1])] = Short.parseShort(args[2]);
			Push(a, ServerGame.Tickets(a));
		});
	}
}
