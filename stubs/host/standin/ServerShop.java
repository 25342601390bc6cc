// Stand-in for the game's game server, continued: the handlers of gacha and the shops: gold, gems, sun, free gems, packages, point shop, premium.
// Prices and goods come from the shop table the client reads (src/main/assets/shop.ds, tools/make_data.py).
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

class ServerShop
{
	static final int NAK_NOT_EXIST_ITEM = 40;		// eNakResult_NotExistItem: no such shop row
	static final int NAK_NOT_BUY_ITEM = 80;			// eNakResult_NotBuyItem: the row is not sold by this request, or already owned
	static final int NAK_COUNT_OVER = 83;			// eNakResult_ItemCountOverError

	static final int NAK_INVENTORY_FULL = 41;		// eNakResult_ItemInventoryFull
	static final int NAK_GACHA_TIME_OVER = 84;		// eNakResult_GachaTimeOverError: the continuous draw came too late
	static final int NAK_GACHA_TYPE = 140;			// eNakResult_GachaTypeError: no such machine, or no free draw / ticket
	static final int NAK_NO_GACHA_REWARD = 192;		// eNakResult_NotExistGachaCountReward
	static final int NAK_GACHA_REWARD_TAKEN = 193;	// eNakResult_AlreadyRecvGachaCountReward

	// Gacha (11602): box 0 normal x1, 1 normal x10, 2 gem x1, 3 gem x10, sold as shop 403, 405, 404, 406;
	// ten draws give one more. The normal machine gives 5 free draws, at most one every 10 minutes;
	// the gem machine one a day. The continuous draw (shop 407) follows a single gem draw within 60 s.
	static final int[] GACHA_SHOP = { 403, 405, 404, 406 };
	static final int FREE_NORMAL_MAX = 5;
	static final long FREE_NORMAL_MS = 10 * 60 * 1000L;
	static final long FREE_GEM_MS = 24 * 60 * 60 * 1000L;
	static final long CONTINUOUS_MS = 60 * 1000L;
	static final int CONTINUOUS_SHOP = 407;
	// Weights of tower rarity 0 to 6 in the normal and in the gem machine.
	static final int[][] RARITY_WEIGHT = { { 85, 15, 0, 0, 0, 0, 0 }, { 45, 30, 14, 6, 3, 1, 1 } };
	// The mileage rewards (10106): {index, towers drawn, item, count}.
	static final int[][] MILEAGE = { { 0, 5, 2, 1000 }, { 1, 15, 1, 20 }, { 2, 30, 1015, 1 } };

	// The point shop (11132): {index, item, count, gift points}; towers fall in the tab of their attack
	// kind (1 power, 2 magic, 3 other), the evolve stone in the third.
	static final int[][] POINT_SHOP = { { 1, 1001, 1, 50 }, { 2, 1004, 1, 80 }, { 3, 1015, 1, 300 },
			{ 4, 1017, 1, 120 }, { 5, 800, 1, 30 } };
	static final int NAK_NEED_POINT = 97;			// eNakResult_NeedGiftBoxPointError
	static final int NAK_PAYMENT = 110;				// eNakResult_PaymentCashItemError: no such purchase started

	static final int BUY_GOLD = 0;					// the row's buy type: 0 gold (leaves), 1 gems, 2 money (billing)
	static final int BUY_GEMS = 1;
	static final int BUY_MONEY = 2;

	/** One row of shop.ds: int16 index, int8 buy type, int32 item, float price, int32 num, extra, bonus item. */
	static class Row
	{
		int m_iIndex;
		int m_iBuyType;
		int m_iItem;
		float m_fPay;
		int m_iNum;
		int m_iExtra;
		int m_iBonus;
		String m_strName;			// the store's product id of a row sold for money
	}

	static Map<Integer, Row> g_Shop;
	static long g_lTransaction;
	static Map<Integer, Integer> g_ItemEffect;

	/** Records of a .ds table in the assets: 12-byte header (unused, record size, count), fixed records. */
	static ArrayList<ByteBuffer> Table(String strName)
	{
		byte[] b;
		try
		{
			b = Files.readAllBytes(Paths.get("src/main/assets", strName));
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
		ByteBuffer head = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
		int iSize = head.getInt(4), iCount = head.getInt(8);
		ArrayList<ByteBuffer> rows = new ArrayList<>();
		for(int i = 0; i < iCount; i++)
			rows.add(ByteBuffer.wrap(b, 12 + i * iSize, iSize).slice().order(ByteOrder.LITTLE_ENDIAN));
		return rows;
	}

	static ArrayList<ArrayList<Integer>> g_TowersByRarity;

	/** The towers of tower.ds (level 0 rows) by rarity, as item ids (1000 + tower). */
	static synchronized ArrayList<Integer> Towers(int iRarity)
	{
		if(g_TowersByRarity == null)
		{
			g_TowersByRarity = new ArrayList<>();
			for(int i = 0; i < RARITY_WEIGHT[0].length; i++)
				g_TowersByRarity.add(new ArrayList<>());
			for(ByteBuffer r : Table("tower.ds"))
			{
				if(r.get(2) == 0 && r.get(4) >= 0 && r.get(4) < RARITY_WEIGHT[0].length)
					g_TowersByRarity.get(r.get(4)).add(1000 + r.getShort(0));
			}
		}
		return g_TowersByRarity.get(iRarity);
	}

	/**
	 * One tower from a machine (0 normal, 1 gem): a rarity by the machine's weights, then a tower of it;
	 * iRoll is the roll on the weights' sum, -1 a random one.
	 */
	static int DrawTower(int iMachine, int iRoll)
	{
		int[] aiWeight = RARITY_WEIGHT[iMachine];
		int iSum = Arrays.stream(aiWeight).sum();
		iRoll = iRoll < 0 ? ThreadLocalRandom.current().nextInt(iSum) : iRoll % iSum;
		int iRarity = 0;
		while(iRoll >= aiWeight[iRarity] || Towers(iRarity).isEmpty())
			iRoll -= aiWeight[iRarity++];
		ArrayList<Integer> towers = Towers(iRarity);
		return towers.get(ThreadLocalRandom.current().nextInt(towers.size()));
	}

	/** Towers in the inventory (evolve stones don't take room). */
	static int TowerCount(ServerAccount a)
	{
		int n = 0;
		for(ServerAccount.Item it : a.m_Items)
		{
			if(it.m_iType == 0)
				n++;
		}
		return n;
	}

	/** 11072 UpdateFreeGachaInfoAck: normal free draws left and their maximum, seconds to the next free normal and gem draw. */
	static Server.Pkt FreeGacha(ServerAccount a)
	{
		long lNow = System.currentTimeMillis();
		return new Server.Pkt(11072, 41, a.m_lSession).I32(a.m_iFreeNormalCount).I32(FREE_NORMAL_MAX)
				.I64(Math.max(0, a.m_lFreeNormalAt - lNow) / 1000).I64(Math.max(0, a.m_lFreeGemAt - lNow) / 1000);
	}

	/** 11066 UpdateGachaCountAck: refresh time (unused), towers drawn, the rewards taken. */
	static Server.Pkt GachaCount(ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(11066, 39, a.m_lSession).I64(0).I32(a.m_iGachaCount);
		for(byte b : a.m_acGachaReward)
			p.I8(b);
		return p;
	}

	/** What the client gets after 11002 from this group: the mileage table and state, free draws, premium. */
	static void Enter(Server.Conn c, ServerAccount a)
	{
		Server.Pkt p = new Server.Pkt(10106, 1621, a.m_lSession).I32(MILEAGE.length);
		for(int i = 0; i < 100; i++)
		{
			if(i < MILEAGE.length)
				p.I32(MILEAGE[i][0]).I32(MILEAGE[i][1]).I32(MILEAGE[i][2]).I32(MILEAGE[i][3]);
			else
				p.Skip(16);
		}
		c.Send(p);
		c.Send(GachaCount(a));
		c.Send(FreeGacha(a));
		c.Send(Premium(a));
	}

	/**
	 * Draws iCount towers from a machine into the account and sends the pushes (11221, 11071 or 11065,
	 * 11072, 11066); returns their item ids.
	 */
	static short[] Draw(Server.Conn c, ServerAccount a, int iMachine, int iCount)
	{
		short[] asTID = new short[11];
		ArrayList<ServerAccount.Item> changed = new ArrayList<>();
		for(int i = 0; i < iCount; i++)
		{
			asTID[i] = (short)DrawTower(iMachine, i == 0 ? a.m_iGachaRoll : -1);
			changed.add(a.AddItem(0, asTID[i], (short)1));
		}
		a.m_iGachaRoll = -1;
		a.m_iGachaCount += iCount;
		c.Send(ServerGame.ItemList(a, changed, 1));
		c.Send(ServerGame.PlayCoin(a));
		c.Send(ServerGame.Tickets(a));
		c.Send(FreeGacha(a));
		c.Send(GachaCount(a));
		ServerLobby.Summoned(c, a, iCount);
		return asTID;
	}

	static synchronized Row Shop(int iIndex)
	{
		if(g_Shop == null)
		{
			g_Shop = new HashMap<>();
			for(ByteBuffer r : Table("shop.ds"))
			{
				Row row = new Row();
				row.m_iIndex = r.getShort(0);
				row.m_iBuyType = r.get(2);
				row.m_iItem = r.getInt(3);
				row.m_fPay = r.getFloat(7);
				row.m_iNum = r.getInt(11);
				row.m_iExtra = r.getInt(15);
				row.m_iBonus = r.getInt(19);
				byte[] name = new byte[66];
				r.position(23);
				r.get(name);
				row.m_strName = new String(name, java.nio.charset.StandardCharsets.UTF_16LE).replace("\0", "");
				g_Shop.put(row.m_iIndex, row);
			}
		}
		return g_Shop.get(iIndex);
	}

	/** itemtype.ds effect of an item (the premium rows' hours), 0 when the item has none. */
	static synchronized int ItemEffect(int iItem)
	{
		if(g_ItemEffect == null)
		{
			g_ItemEffect = new HashMap<>();
			for(ByteBuffer r : Table("itemtype.ds"))
				g_ItemEffect.put((int)r.getShort(0), r.getInt(3));
		}
		return g_ItemEffect.getOrDefault(iItem, 0);
	}

	/**
	 * Takes the price of shop row iIndex, iTimes over, in the currency of its buy type (0 gold, 1 gems,
	 * as BasePopup.PayCheck counts it). Returns 0, or the Nak code: 40 no such row, 80 a row paid with
	 * money (billing), 81 the price is not covered.
	 */
	static int Pay(ServerAccount a, int iIndex, int iTimes)
	{
		Row row = Shop(iIndex);
		if(row == null)
			return NAK_NOT_EXIST_ITEM;
		int iPrice = (int)row.m_fPay * iTimes;
		if(row.m_iBuyType == BUY_GOLD)
		{
			if(a.m_iGold < iPrice)
				return ServerGame.NAK_NEED_MONEY;
			a.m_iGold -= iPrice;
		}
		else if(row.m_iBuyType == BUY_GEMS)
		{
			if(a.m_iCash < iPrice)
				return ServerGame.NAK_NEED_MONEY;
			a.m_iCash -= iPrice;
		}
		else
			return NAK_NOT_BUY_ITEM;
		return 0;
	}

	/**
	 * What row iIndex of 11130 gives, or a Nak code when the account can't take it (the price is
	 * checked after this): 0 when it can.
	 */
	static int CanTake(ServerAccount a, int iIndex)
	{
		Row row = Shop(iIndex);
		if(row == null)
			return NAK_NOT_EXIST_ITEM;
		if(iIndex >= 200 && iIndex <= 203)
			return a.m_asSkillSlot[SkillSlot(iIndex)] == ServerAccount.SLOT_LOCKED ? 0 : NAK_NOT_BUY_ITEM;
		if(iIndex >= 212 && iIndex <= 214)
			return a.m_sExpansion == iIndex - 212 ? 0 : NAK_COUNT_OVER;
		if(row.m_iItem >= 300 && row.m_iItem < 320)
			return a.m_asSkillLevel[row.m_iItem - 300] == 0 ? 0 : NAK_NOT_BUY_ITEM;
		// gems, gold, sun, boosts, premium, evolve stones; the rows sold by their own requests
		// (continue, tower slots, PvP refresh, gacha, evolve retry) have item 0
		return row.m_iItem == 0 ? NAK_NOT_BUY_ITEM : 0;
	}

	/** The skill slot that shop 200-203 opens: UI_Skill sells slot 3 as 200/202 and slot 4 as 201/203. */
	static int SkillSlot(int iIndex)
	{
		return 3 + (iIndex - 200) % 2;
	}

	/**
	 * Gives row iIndex, iTimes over, and sends the pushes of what changed. The row's num goes to its
	 * item; its extra goes to the bonus item when it has one (premium), else to the item too.
	 */
	static void Give(Server.Conn c, ServerAccount a, int iIndex, int iTimes)
	{
		Row row = Shop(iIndex);
		int iItem = row.m_iItem;
		int iNum = (row.m_iNum + (row.m_iBonus == 0 ? row.m_iExtra : 0)) * iTimes;
		ArrayList<ServerAccount.Item> changed = new ArrayList<>();
		if(iIndex >= 200 && iIndex <= 203)
		{
			a.m_asSkillSlot[SkillSlot(iIndex)] = -1;
			Server.Pkt p = new Server.Pkt(11503, 27, a.m_lSession);
			ServerGame.Shorts(p, a.m_asSkillSlot);
			c.Send(p);
		}
		else if(iIndex >= 212 && iIndex <= 214)
		{
			a.m_sExpansion++;
			a.m_sMaxInventory += row.m_iNum;
			c.Send(ServerGame.ItemList(a, changed, 1));
		}
		else if(iItem >= 100 && iItem < 120)
		{
			a.m_asConsumables[iItem - 100] += iNum;
			c.Send(ServerGame.Consumables(a));
		}
		else if(iItem >= 300 && iItem < 320)
		{
			a.m_asSkillLevel[iItem - 300] = 1;
			c.Send(ServerGame.Skills(a));
		}
		else if(iItem >= 500 && iItem < 600)
		{
			long lNow = System.currentTimeMillis();
			a.m_lPremiumEnd = Math.max(a.m_lPremiumEnd, lNow) + ItemEffect(iItem) * 3600000L * iNum;
			c.Send(Premium(a));
		}
		else
			ServerGame.AddReward(a, iItem, iNum, changed);
		if(row.m_iBonus != 0 && row.m_iExtra > 0)
			ServerGame.AddReward(a, row.m_iBonus, row.m_iExtra * iTimes, changed);
		if(!changed.isEmpty())
			c.Send(ServerGame.ItemList(a, changed, 1));
		c.Send(ServerGame.PlayCoin(a));
	}

	/** 11068 UpdatePremiumBufTimeAck: seconds of premium left (0 none). */
	static Server.Pkt Premium(ServerAccount a)
	{
		long lLeft = Math.max(0, a.m_lPremiumEnd - System.currentTimeMillis()) / 1000;
		return new Server.Pkt(11068, 25, a.m_lSession).I64(lLeft);
	}

	static void Figures(Server s, ServerAccount a, String[] args)
	{
		if(args.length < 3 || !args[2].equals("unseen"))
			s.Push(a, ServerGame.PlayCoin(a));
	}

	static void Register(Server s)
	{
		// 11130 ShopItemBuyReq: @17 i32 shop index -> the price taken in the row's currency, the goods
		// given (pushes 11060/11068/11069/11221/11503 as they change, then 11071), 11131 the index
		s.On(11130, "ShopItemBuyReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iIndex = r.I32(17);
			int iNak = CanTake(a, iIndex);
			if(iNak == 0)
				iNak = Pay(a, iIndex, 1);
			if(iNak != 0)
			{
				Server.Log("shop " + iIndex + " refused: " + iNak);
				c.Nak(iNak, r.m_iType);
				return;
			}
			Give(c, a, iIndex, 1);
			Server.Log("shop " + iIndex + " bought: gold " + a.m_iGold + " gems " + a.m_iCash + " sun " + a.m_iCoin
					+ (a.m_lPremiumEnd > 0 ? ", premium " + Math.max(0, a.m_lPremiumEnd - System.currentTimeMillis()) / 1000 + " s" : ""));
			c.Send(new Server.Pkt(11131, 21, a.m_lSession).I32(iIndex));
		});

		// 11602 GachaBox140812Req: @17 u8 pay type (0 pay, 1 ticket, 2 free), @18 i16 box type -> paid,
		// the towers drawn by rarity into the inventory, pushes, 11603 the item ids (0 = no capsule)
		s.On(11602, "GachaBox140812Req", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iPay = r.U8(17), iBox = r.I16(18);
			long lNow = System.currentTimeMillis();
			int iNak = 0;
			if(iBox < 0 || iBox > 3 || iPay > 2 || (iPay != 0 && iBox % 2 == 1))
				iNak = NAK_GACHA_TYPE;		// ten draws are always paid
			int iMachine = iBox / 2, iCount = iBox % 2 == 1 ? 11 : 1;
			if(iNak == 0 && TowerCount(a) + iCount > a.m_sMaxInventory)
				iNak = NAK_INVENTORY_FULL;
			if(iNak == 0 && iPay == 2)
			{
				boolean bFree = iMachine == 1 ? a.m_lFreeGemAt <= lNow : a.m_lFreeNormalAt <= lNow && a.m_iFreeNormalCount > 0;
				if(!bFree)
					iNak = NAK_GACHA_TYPE;
				else if(iMachine == 1)
					a.m_lFreeGemAt = lNow + FREE_GEM_MS;
				else
				{
					a.m_iFreeNormalCount--;
					a.m_lFreeNormalAt = lNow + FREE_NORMAL_MS;
				}
			}
			else if(iNak == 0 && iPay == 1)
			{
				if(a.m_asTicket[iMachine] <= 0)
					iNak = NAK_GACHA_TYPE;
				else
					a.m_asTicket[iMachine]--;
			}
			else if(iNak == 0)
				iNak = Pay(a, GACHA_SHOP[iBox], 1);
			if(iNak != 0)
			{
				Server.Log("gacha box " + iBox + " pay " + iPay + " refused: " + iNak);
				c.Nak(iNak, r.m_iType);
				return;
			}
			short[] asTID = Draw(c, a, iMachine, iCount);
			if(iBox == 2)
				a.m_lGemDrawAt = lNow;
			Server.Log("gacha box " + iBox + " pay " + iPay + ": " + Arrays.toString(Arrays.copyOf(asTID, iCount))
					+ ", gold " + a.m_iGold + " gems " + a.m_iCash + ", mileage " + a.m_iGachaCount);
			Server.Pkt p = new Server.Pkt(11603, 42, a.m_lSession).I8(iPay).I16(iBox);
			ServerGame.Shorts(p, asTID);
			c.Send(p);
		});

		// 11604 ContinuousGachaBoxReq: @17 i16 box type (407) -> within 60 s of a single gem draw, one
		// more gem-machine tower for the price of shop 407, 11605
		s.On(11604, "ContinuousGachaBoxReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iNak = 0;
			if(a.m_lGemDrawAt == 0 || System.currentTimeMillis() - a.m_lGemDrawAt > CONTINUOUS_MS)
				iNak = NAK_GACHA_TIME_OVER;
			else if(TowerCount(a) >= a.m_sMaxInventory)
				iNak = NAK_INVENTORY_FULL;
			else
				iNak = Pay(a, CONTINUOUS_SHOP, 1);
			if(iNak != 0)
			{
				Server.Log("continuous gacha refused: " + iNak);
				c.Nak(iNak, r.m_iType);
				return;
			}
			short sTID = Draw(c, a, 1, 1)[0];
			a.m_lGemDrawAt = System.currentTimeMillis();
			Server.Log("continuous gacha: " + sTID + ", gems " + a.m_iCash);
			c.Send(new Server.Pkt(11605, 21, a.m_lSession).I16(2).I16(sTID));
		});

		// 11610 GachaCountRewardReq: @17 i32 mileage index -> the reward once its goal is reached, 11066, 11611
		s.On(11610, "GachaCountRewardReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iIndex = r.I32(17);
			int[] reward = null;
			for(int[] m : MILEAGE)
			{
				if(m[0] == iIndex)
					reward = m;
			}
			int iNak = reward == null || a.m_iGachaCount < reward[1] ? NAK_NO_GACHA_REWARD
					: a.m_acGachaReward[iIndex] != 0 ? NAK_GACHA_REWARD_TAKEN : 0;
			if(iNak != 0)
			{
				c.Nak(iNak, r.m_iType);
				return;
			}
			a.m_acGachaReward[iIndex] = 1;
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			ServerGame.AddReward(a, reward[2], reward[3], changed);
			if(!changed.isEmpty())
				c.Send(ServerGame.ItemList(a, changed, 1));
			c.Send(ServerGame.PlayCoin(a));
			c.Send(GachaCount(a));
			Server.Log("mileage reward " + iIndex + ": " + reward[2] + " x" + reward[3]);
			c.Send(new Server.Pkt(11611, 25, a.m_lSession).I32(reward[2]).I32(reward[3]));
		});

		// 11132 MileageShopItemListReq -> 11133 the point shop's rows
		s.On(11132, "MileageShopItemListReq", true, (c, r) -> {
			Server.Pkt p = new Server.Pkt(11133, 821, r.m_Account.m_lSession).I32(POINT_SHOP.length);
			for(int i = 0; i < 100; i++)
			{
				if(i < POINT_SHOP.length)
					p.I16(POINT_SHOP[i][0]).I16(POINT_SHOP[i][1]).I16(POINT_SHOP[i][2]).I16(POINT_SHOP[i][3]);
				else
					p.Skip(8);
			}
			c.Send(p);
		});

		// 11134 MileageShopItemBuyReq: @17 i16 row index -> the gift points taken, the item given,
		// 11221/11071, 11135 the item and count; Nak 41 when a tower finds no room, 97 too few points
		s.On(11134, "MileageShopItemBuyReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			int iIndex = r.I16(17);
			int[] row = null;
			for(int[] ps : POINT_SHOP)
			{
				if(ps[0] == iIndex)
					row = ps;
			}
			int iNak = row == null ? NAK_NOT_EXIST_ITEM : row[1] >= 1000 && TowerCount(a) + row[2] > a.m_sMaxInventory
					? NAK_INVENTORY_FULL : a.m_iGiftPoint < row[3] ? NAK_NEED_POINT : 0;
			if(iNak != 0)
			{
				Server.Log("point shop " + iIndex + " refused: " + iNak);
				c.Nak(iNak, r.m_iType);
				return;
			}
			a.m_iGiftPoint -= row[3];
			ArrayList<ServerAccount.Item> changed = new ArrayList<>();
			ServerGame.AddReward(a, row[1], row[2], changed);
			c.Send(ServerGame.ItemList(a, changed, 1));
			c.Send(ServerGame.PlayCoin(a));
			Server.Log("point shop " + iIndex + ": " + row[1] + " x" + row[2] + ", points " + a.m_iGiftPoint);
			c.Send(new Server.Pkt(11135, 25, a.m_lSession).I32(row[1]).I32(row[2]));
		});

		// 11142 CashItemBuyStartReq: @17 char[40] product id, @57 i32 order index -> a transaction for
		// the shop row sold for money under that id, 11143 the id and the transaction
		s.On(11142, "CashItemBuyStartReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			String strCode = r.Str(17, 40);
			Row row = null;
			Shop(0);		// the table read
			for(Row x : g_Shop.values())
			{
				if(x.m_iBuyType == BUY_MONEY && x.m_strName.equals(strCode))
					row = x;
			}
			if(row == null)
			{
				Server.Log("purchase of \"" + strCode + "\" refused: " + NAK_NOT_EXIST_ITEM);
				c.Nak(NAK_NOT_EXIST_ITEM, r.m_iType);
				return;
			}
			a.m_lPurchase = ++g_lTransaction;
			a.m_iPurchaseShop = row.m_iIndex;
			Server.Log("purchase " + a.m_lPurchase + " started: shop " + row.m_iIndex + " \"" + strCode + "\"");
			c.Send(new Server.Pkt(11143, 65, a.m_lSession).Str(strCode, 40).I64(a.m_lPurchase));
		});

		// 11139 CashItemBuyCancelReq: the store didn't charge -> the transaction is dropped, nothing given
		s.On(11139, "CashItemBuyCancelReq", true, (c, r) -> {
			Server.Log("purchase " + r.m_Account.m_lPurchase + " cancelled: gems " + r.m_Account.m_iCash);
			r.m_Account.m_lPurchase = 0;
			c.Nak(0, r.m_iType);
		});

		// 11141 CashItemBuyGoogleReq: @17 char[40] product id, @57 char[50] order (the transaction) ->
		// the row's gems credited, 11071, 11150 the shop index; Nak 110 for no such purchase
		s.On(11141, "CashItemBuyGoogleReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			String strOrder = r.Str(57, 50);
			Row row = a.m_lPurchase != 0 ? Shop(a.m_iPurchaseShop) : null;
			if(row == null || !strOrder.equals(Long.toString(a.m_lPurchase)) || !row.m_strName.equals(r.Str(17, 40)))
			{
				c.Nak(NAK_PAYMENT, r.m_iType);
				return;
			}
			a.m_lPurchase = 0;
			a.m_iCash += row.m_iNum + row.m_iExtra;
			Server.Log("purchase " + strOrder + " paid: shop " + row.m_iIndex + ", gems " + a.m_iCash);
			c.Send(ServerGame.PlayCoin(a));
			c.Send(new Server.Pkt(11150, 25, a.m_lSession).I32(row.m_iIndex).I32(a.m_iUID));
		});

		// taps: "server gold N" / "server gems N" / "server sun N" / "server points N" (gift points) set the account's figures and tell the
		// client (11071); "... unseen" leaves the client unaware, to show the server's own price check
		s.Command("gold", (a, args) -> {
			a.m_iGold = Integer.parseInt(args[1]);
			Figures(s, a, args);
		});
		s.Command("gems", (a, args) -> {
			a.m_iCash = Integer.parseInt(args[1]);
			Figures(s, a, args);
		});
		s.Command("sun", (a, args) -> {		// sun N [SECONDS]: N sun, the next one due in SECONDS
			a.m_iCoin = Integer.parseInt(args[1]);
			if(args.length > 2 && !args[2].equals("unseen"))
				a.m_lCoinTime = System.currentTimeMillis() - (ServerAccount.SUN_RECOVERY_SECONDS - Integer.parseInt(args[2])) * 1000L;
			Figures(s, a, args);
		});
		s.Command("points", (a, args) -> {
			a.m_iGiftPoint = Integer.parseInt(args[1]);
			Figures(s, a, args);
		});
		// "server package N": the package offer the server names (11002; the client sees it at the next login)
		s.Command("package", (a, args) -> a.m_iPackage = Integer.parseInt(args[1]));
		// "server offerwall N [M]": gems the two offer walls earned for the account (paid at the next login)
		s.Command("offerwall", (a, args) -> {
			a.m_iAppDriverGems = Integer.parseInt(args[1]);
			a.m_iCAGems = args.length > 2 ? Integer.parseInt(args[2]) : 0;
		});
		// "server tickets NORMAL GEM": gacha tickets (11065); "server mileage N": towers drawn (11066)
		s.Command("tickets", (a, args) -> {
			a.m_asTicket[0] = Short.parseShort(args[1]);
			a.m_asTicket[1] = Short.parseShort(args[2]);
			s.Push(a, ServerGame.Tickets(a));
		});
		s.Command("mileage", (a, args) -> {
			a.m_iGachaCount = Integer.parseInt(args[1]);
			s.Push(a, GachaCount(a));
		});
		// "server roll N": the next draw's first tower rolls N (0-99) on its machine's rarity weights, as
		// "server nak" picks the next request's answer
		s.Command("roll", (a, args) -> a.m_iGachaRoll = Integer.parseInt(args[1]));
	}
}
