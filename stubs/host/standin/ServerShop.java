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
import java.util.HashMap;
import java.util.Map;

class ServerShop
{
	static final int NAK_NOT_EXIST_ITEM = 40;		// eNakResult_NotExistItem: no such shop row
	static final int NAK_NOT_BUY_ITEM = 80;			// eNakResult_NotBuyItem: the row is not sold by this request, or already owned
	static final int NAK_COUNT_OVER = 83;			// eNakResult_ItemCountOverError

	static final int BUY_GOLD = 0;					// the row's buy type: 0 gold (leaves), 1 gems, 2 money (billing)
	static final int BUY_GEMS = 1;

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
	}

	static Map<Integer, Row> g_Shop;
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
			Server.Log("shop " + iIndex + " bought: gold " + a.m_iGold + " gems " + a.m_iCash + " sun " + a.m_iCoin);
			c.Send(new Server.Pkt(11131, 21, a.m_lSession).I32(iIndex));
		});

		// taps: "server gold N" / "server gems N" / "server sun N" set the account's figures
		s.Command("gold", (a, args) -> a.m_iGold = Integer.parseInt(args[1]));
		s.Command("gems", (a, args) -> a.m_iCash = Integer.parseInt(args[1]));
		s.Command("sun", (a, args) -> a.m_iCoin = Integer.parseInt(args[1]));
	}
}
