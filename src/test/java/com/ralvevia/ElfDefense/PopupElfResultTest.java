package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/** Selling a tower: an unslotted one goes for its sale price in gold; a slotted one's Sale does nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class PopupElfResultTest
{
	@Test
	public void SellForItsPay() throws Exception
	{
		ServerAccount a = Lobby.Seed("Tamsin");
		ServerAccount.Item it;
		long lSlotted;
		synchronized(Server.Start())
		{
			it = a.AddItem(0, (short)1002, (short)1);
			it.m_iExp = 100;		// level 1
			lSlotted = a.m_lLeader;
		}
		Device device = Game_ElfInventoryTest.Open(a);

		// the leader stands in a slot: Sale opens nothing
		Game_ElfInventoryTest.TapCard(device, lSlotted);
		device.Step("tap 725 590");
		device.Frames(20);
		assertNull(Game_ElfInventoryTest.Showing(PopupElfResult.class));
		device.Step("tap 1075 590");	// Close
		device.Frames(20);

		int iPay = Define.g_ElfInventory.GetItemInfo(it.m_lIndex).GetPay();
		Game_ElfInventoryTest.TapCard(device, it.m_lIndex);
		device.Step("tap 725 590");		// Sale
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(PopupElfResult.class) != null);
		device.Frames(20);
		device.Step("tap 750 525");		// Yes
		Game_TitleTest.WaitFor(device, () -> Define.g_ElfInventory.GetItemInfo(it.m_lIndex) == null);
		device.Frames(10);
		assertEquals(ServerAccount.START_GOLD + iPay, TGame.g_GameData.m_iLeafNum);
		assertNotNull(Define.g_ElfInventory.GetItemInfo(lSlotted));
		synchronized(Server.Start())
		{
			assertNull(a.FindItem(it.m_lIndex));
			assertEquals(ServerAccount.START_GOLD + iPay, a.m_iGold);
		}
		device.Stop();
	}
}
