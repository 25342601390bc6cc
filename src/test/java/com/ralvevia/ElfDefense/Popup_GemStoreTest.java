package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import engine.app.GoogleInapp;
import engine.app.TClientNetwork;
import standin.Device;
import standin.ServerAccount;

/**
 * The gem store from the top bar: Yes starts a purchase (11142 -> 11143) and hands it to the billing.
 * Unpaid (the stand-in), the game cancels it (11139): no gems, the purchase state back to normal. Paid
 * (a store this test puts in), the server credits the row's gems (11141 -> 11150).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_GemStoreTest
{
	@Test
	public void UnpaidThenPaid() throws Exception
	{
		ServerAccount a = Lobby.Seed("Birch");
		Device device = Lobby.Enter(a);
		GameShopItem Row = Define.g_ShopItemData[Popup_GemStore.GetCashCodeIndex() + 1];
		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_StarShopButton));
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof Popup_GemStore);

		Buy(device);
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("purchase 1 cancelled"));
		device.Frames(10);
		assertEquals(0, TClientNetwork.m_iCashItemBuyAck);
		assertEquals(10, a.m_iCash);
		assertEquals(10, TGame.g_GameData.m_iCashNum);
		assertTrue(Lobby.ServerSaw("purchase 1 started: shop " + (Popup_GemStore.GetCashCodeIndex() + 1)));

		GoogleInapp.m_Store = (strCashCode, lTransactionID) -> true;	// a store that charges
		Buy(device);
		// the gems (11071), then the purchase's ack (11150)
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iCashNum == 10 + Row.m_iNum + Row.m_iExtraNum
				&& TClientNetwork.m_iCashItemBuyAck == 2);
		assertEquals(10 + Row.m_iNum + Row.m_iExtraNum, a.m_iCash);
		assertEquals(2, TClientNetwork.m_iCashItemBuyAck);
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof BasePopup);
		assertEquals(BasePopup.STATE.STATE_OK_PAY_POPUP, ((BasePopup)Popup_GoldStoreTest.Front()).m_State);
		device.Stop();
	}

	/** In the gem store: its second row, Yes. */
	static void Buy(Device device) throws Exception
	{
		device.Step("tap 650 270");
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof BasePopup);
		device.Step("tap 810 495");
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof Popup_GemStore);
	}
}
