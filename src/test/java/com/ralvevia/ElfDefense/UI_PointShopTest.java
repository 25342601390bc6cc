package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * The point shop from the lobby: the list comes from the server (11132 -> 11133), a tower is bought
 * with gift points (11134 -> 11135) and is in the inventory; the tabs filter by attack kind, and a
 * row the points don't cover can't be bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_PointShopTest
{
	@Test
	public void TowerBoughtWithPoints() throws Exception
	{
		ServerAccount a = Lobby.Seed("Alder");
		Device device = Lobby.Enter(a);
		Server.Start().RunCommand(new String[] { "points", "100" });	// as a taps script gives them
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_sGiftBoxPoint == 100);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_PointShopButton));
		Game_TitleTest.WaitFor(device, () -> GameState.g_UI_PointShop.m_ObjectButton.size() > 0);
		UI_PointShop Shop = GameState.g_UI_PointShop;
		assertEquals(1001, Shop.m_sItemTID[0]);
		assertEquals(50, Shop.m_sPoint[0]);

		device.Step("tap 150 630");		// the power tab's first row: tower 1001
		device.Frames(10);
		device.Step("tap 810 495");		// yes
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_sGiftBoxPoint == 50);
		Game_TitleTest.WaitFor(device, () -> Define.g_ElfInventory.GetItemCount() == 3);
		assertEquals(50, a.m_iGiftPoint);
		assertEquals(1001, a.m_Items.get(2).m_sTID);
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof BasePopup);
		device.Frames(20);				// the popup set up
		assertEquals(1001, ((BasePopup)Popup_GoldStoreTest.Front()).m_ItemID);
		assertEquals(1, ((BasePopup)Popup_GoldStoreTest.Front()).m_ItemNum);	// one tower (shop row 0's count)
		device.Step("tap 640 495");		// OK
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() == null);

		// the magic tab holds the 80-point tower only, out of reach
		device.Step(Lobby.Tap(Shop.m_TabMagicButton));
		device.Frames(20);
		assertEquals(2, Shop.m_SelectType);
		assertEquals(1004, Shop.m_sItemTID[1]);
		assertTrue(Shop.m_ObjectButton.get(0).m_DisableState);
		device.Step("tap 150 630");
		device.Frames(20);
		assertEquals(null, Popup_GoldStoreTest.Front());
		device.Stop();
	}
}
