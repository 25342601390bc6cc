package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Evolve: two last-level towers of a rarity, the gold and the stones of the evolve table (the missing stones
 * bought first through the volume purchase) become the evolved tower; Retry re-rolls it for gems. A tower
 * whose evolve the item table names (95 into 96) has Evolve on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_ElfInventoryEvolveTest
{
	@Test
	public void TwoCopiesEvolve() throws Exception
	{
		ServerAccount a = Lobby.Seed("Sorrel");
		ServerAccount.Item base, copy, named;
		synchronized(Server.Start())
		{
			named = a.AddItem(0, (short)1095, (short)1);		// a tower whose evolve the item table names
			base = a.AddItem(0, (short)1000, (short)1);
			copy = a.AddItem(0, (short)1002, (short)1);		// another tower of the rarity: Retry is offered
			base.m_iExp = copy.m_iExp = 1000;		// the last level of rarity 0
			a.m_iGold = 5000;
			a.m_iCash = 100;
		}
		Device device = Game_ElfInventoryTest.Open(a);
		int iStone = Define.g_EvolveData.m_MaterialItem[0];
		int iStones = Define.g_EvolveData.m_MaterialItemNum[0];
		int iStonePrice = (int) Define.g_ShopItemData[iStone].m_fPay;
		int iGold = Define.g_EvolveData.m_Pay[0];

		// tower 95 evolves into 96 (itemtype.ds): its info popup has Evolve on
		assertEquals(1096, Define.g_ItemType.m_Link[1095]);
		Game_ElfInventoryTest.TapCard(device, named.m_lIndex);
		Popup_ElfInfo Info = (Popup_ElfInfo)Game_ElfInventoryTest.Showing(Popup_ElfInfo.class);
		assertFalse(Info.m_EvolveButton.m_DisableState);
		device.Step(Lobby.Tap(Info.m_CloseButton));
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(Popup_ElfInfo.class) == null);

		Game_ElfInventoryTest.TapCard(device, base.m_lIndex);
		device.Step("tap 555 590");		// Evolve
		device.Frames(60);
		device.Step("tap 120 589");		// the copy from the list below
		device.Frames(20);
		device.Step("tap 1085 363");	// OK: no stones yet, their pay popup
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(BasePopup.class) != null);
		device.Frames(20);
		device.Step("tap 810 495");		// confirm: the volume purchase
		Game_TitleTest.WaitFor(device, () -> GameState.g_UIEvolveStone.GetEvolveItemNum(iStone % 100) == iStones);
		device.Frames(20);
		device.Step("tap 640 495");		// its OK popup
		device.Frames(20);
		device.Step("tap 1085 363");	// OK: evolve
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(PopupElfResult.class) != null);
		device.Frames(20);

		int iEvolved = Define.g_ItemType.m_Link[1000];
		assertEquals(iEvolved, Define.g_ElfInventory.GetItemInfo(base.m_lIndex).m_sItemID);
		assertNull(Define.g_ElfInventory.GetItemInfo(copy.m_lIndex));
		assertEquals(0, GameState.g_UIEvolveStone.GetEvolveItemNum(iStone % 100));
		assertEquals(5000 - iGold, TGame.g_GameData.m_iLeafNum);
		synchronized(Server.Start())
		{
			assertEquals(iEvolved, base.m_sTID);
			assertNull(a.FindItem(copy.m_lIndex));
			assertEquals(5000 - iGold, a.m_iGold);
			assertEquals(100 - iStones * iStonePrice, a.m_iCash);
		}

		// Retry: its pay popup (shop 803 + rarity), confirm, the result of the re-roll
		int iRetry = (int) Define.g_ShopItemData[803 + Define.g_ElfInventory.GetItemInfo(base.m_lIndex).GetRarity()].m_fPay;
		device.Step("tap 887 516");
		device.Frames(20);
		device.Step("tap 810 495");
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(PopupGachaResult.class) != null);
		assertEquals(100 - iStones * iStonePrice - iRetry, TGame.g_GameData.m_iCashNum);
		device.Stop();
	}
}
