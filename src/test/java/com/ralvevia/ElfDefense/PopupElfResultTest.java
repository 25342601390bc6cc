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

/**
 * Selling a tower: an unslotted one goes for its sale price in gold; a slotted one's Sale does nothing.
 * The evolve result of a player signed in with Facebook: two rarity-3 towers evolve into a rarity-4
 * one, whose Share posts the boast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class PopupElfResultTest
{
	@Test
	public void SellThenShareAnEvolve() throws Exception
	{
		System.setProperty("facebook.user", "1001 Tamsin Vale");
		ServerAccount a = Lobby.Seed("Tamsin", "fb1001");
		ServerAccount.Item it, base, copy;
		long lSlotted;
		synchronized(Server.Start())
		{
			it = a.AddItem(0, (short)1002, (short)1);
			it.m_iExp = 100;		// level 1
			lSlotted = a.m_lLeader;
			base = a.AddItem(0, (short)1113, (short)1);
			copy = a.AddItem(0, (short)1113, (short)1);
			base.m_iExp = copy.m_iExp = 1000;		// the last level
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
		// the gold and stones the rarity-3 evolve row asks, as a taps script gives them
		int iGold = Define.g_EvolveData.m_Pay[3], iStones = Define.g_EvolveData.m_MaterialItemNum[3];
		Server.Start().RunCommand(new String[] { "gold", String.valueOf(iGold) });
		Server.Start().RunCommand(new String[] { "stone", String.valueOf(Define.g_EvolveData.m_MaterialItem[3]), String.valueOf(iStones) });
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iLeafNum == iGold
				&& GameState.g_UIEvolveStone.GetEvolveItemNum(Define.g_EvolveData.m_MaterialItem[3] % 100) == iStones);

		Game_ElfInventoryTest.TapCard(device, base.m_lIndex);
		device.Step("tap 555 590");		// Evolve
		device.Frames(60);
		device.Step("tap 120 589");		// the copy from the list below
		device.Frames(20);
		device.Step("tap 1085 363");	// OK: evolve
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(PopupElfResult.class) != null);
		device.Frames(20);
		PopupElfResult Result = (PopupElfResult)Game_ElfInventoryTest.Showing(PopupElfResult.class);
		assertEquals(1114, Result.m_BaseItem.m_sItemID);
		assertEquals(4, Result.m_BaseItem.GetRarity());
		device.Step("tap 433 529");		// Share
		Game_TitleTest.WaitFor(device, () -> TGameTest.PrintedSince(0, "Facebook: POST me/feed")
				&& TGameTest.PrintedSince(0, "caption=Tamsin Vale evolved an elf to 5 stars!"));
		device.Stop();
	}
}
