/*
 * Seeds an account on the test server with a base tower and two material towers, opens the
 * inventory and taps through the combine screens. Afterwards it checks that the client's inventory
 * and gold and the server's account show the same result. The expected pay and exp are read from
 * the client's own item info before any tap, so the test follows the data tables rather than fixed
 * numbers.
 */
package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Enhance ("Combine"): two material towers feed a base tower for their combine price in gold; the
 * materials leave, the base levels up and the result popup shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_ElfInventoryCombineTest
{
	@Test
	public void MaterialsLevelTheBase() throws Exception
	{
		ServerAccount a = Lobby.Seed("Oren");
		ServerAccount.Item base, m1, m2;
		// The account is edited, and later read, only while holding the lock of the object
		// Server.Start returns.
		synchronized(Server.Start())
		{
			base = a.AddItem(0, (short)1002, (short)1);
			m1 = a.AddItem(0, (short)1003, (short)1);
			m2 = a.AddItem(0, (short)1003, (short)1);
			m1.m_iExp = m2.m_iExp = 300;		// level 2 of rarity 0
		}
		Device device = Game_ElfInventoryTest.Open(a);
		ItemInfo mat = Define.g_ElfInventory.GetItemInfo(m1.m_lIndex);
		// Both materials share template 1003 and exp 300, so one card's combine pay and exp,
		// doubled, give the totals.
		int iPay = 2 * mat.GetCombinePay();
		int iExp = 2 * mat.GetCombineExp();
		assertEquals(0, Define.g_ElfInventory.GetItemInfo(base.m_lIndex).GetLv());

		Game_ElfInventoryTest.TapCard(device, base.m_lIndex);
		device.Step("tap 385 590");		// Combine
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(Popup_Material_Select_Tip.class) != null);
		device.Frames(20);
		device.Step("tap 640 360");		// the first visit's tip closes
		device.Frames(20);
		device.Step("tap 120 589");		// the first two material cards
		device.Frames(10);
		device.Step("tap 299 589");
		device.Frames(10);
		device.Step("tap 1085 363");	// OK
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(PopupElfResult.class) != null);

		ItemInfo after = Define.g_ElfInventory.GetItemInfo(base.m_lIndex);
		assertEquals(iExp, after.m_sExp);
		assertTrue(after.GetLv() > 0);
		assertNull(Define.g_ElfInventory.GetItemInfo(m1.m_lIndex));
		assertNull(Define.g_ElfInventory.GetItemInfo(m2.m_lIndex));
		// Gold is checked on both sides: the client's leaf count and the server's gold must each
		// drop by the same combined pay.
		assertEquals(ServerAccount.START_GOLD - iPay, TGame.g_GameData.m_iLeafNum);
		synchronized(Server.Start())
		{
			assertEquals(iExp, base.m_iExp);
			assertNull(a.FindItem(m1.m_lIndex));
			assertEquals(ServerAccount.START_GOLD - iPay, a.m_iGold);
		}
		device.Stop();
	}
}
