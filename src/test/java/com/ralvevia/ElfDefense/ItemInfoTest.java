package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engine.app.TDraw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules enhance, evolve and sell rest on: a tower's level from its exp, and the combine exp, combine
 * price and sale price of its rarity's row at that level; a tower in a stage or PvP slot counts as slotted.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemInfoTest
{
	@Before
	public void setUp()
	{
		TowerDefence.me = Robolectric.buildActivity(TowerDefence.class).get();
		TDraw.Context = TowerDefence.me;
		Define.LoadTextData();
		Define.LoadGameData();
	}

	static ItemInfo Tower(int iTID, int iExp)
	{
		ItemInfo Item = new ItemInfo();
		Item.m_sItemID = (short)iTID;
		Item.m_sExp = iExp;
		return Item;
	}

	@Test
	public void LevelAndPricesFollowTheExpTable()
	{
		int iRow = TowerExpData.GetIndex(0);
		int iStep = Define.g_TowerExpData.m_iExpNext[iRow];
		int iMaxLv = Define.g_TowerData[0].m_iMaxLv;

		assertEquals(0, Tower(1000, iStep - 1).GetLv());
		assertEquals(1, Tower(1000, iStep).GetLv());			// a threshold reached is the next level
		assertEquals(iMaxLv - 1, Tower(1000, 1000000).GetLv());	// capped at the last level

		ItemInfo Item = Tower(1000, iStep);
		assertEquals(Define.g_TowerExpData.m_iExpCombine[iRow + 1], Item.GetCombineExp());
		assertEquals(Define.g_TowerExpData.m_iPayCombine[iRow + 1], Item.GetCombinePay());
		assertEquals(Define.g_TowerExpData.m_iPaySale[iRow + 1], Item.GetPay());

		// a tower of another rarity reads its own rows
		int iRow2 = TowerExpData.GetIndex(2);
		assertTrue(iRow2 > iRow);
		assertEquals(Define.g_TowerExpData.m_iPaySale[iRow2], Tower(1015, 0).GetPay());
	}

	@Test
	public void SlottedInStageOrPvP()
	{
		for(int i = 0; i < 9; i++)
		{
			TGame.g_GameTowerData.m_iSlot[i] = -1;
			TGame.g_GameTowerData.m_iPVPSlot[i] = -1;
		}
		TGame.g_GameTowerData.m_iSlot[4] = 7;
		TGame.g_GameTowerData.m_iPVPSlot[2] = 9;
		assertTrue(Define.IsSlot(7));
		assertTrue(Define.IsSlot(9));
		assertFalse(Define.IsSlot(8));
		assertFalse(Define.IsSlot(-1));			// an empty slot holds no tower
	}

	@Test
	public void AFullInventoryStillUpdatesItsItems()
	{
		Define.g_ElfInventory = new Elf_Inventory();
		for(int i = 1; i <= Inventory.ITEM_MAX_COUNT; i++)
			Define.AddInventoryItem(i, (char)6, (short)1000, (short)1, 0);
		Define.SetInventoryItem(50, (char)6, (short)1000, (short)1, 42);	// a combine's new exp
		assertEquals(42, Define.g_ElfInventory.GetItemInfo(50L).m_sExp);
	}
}
