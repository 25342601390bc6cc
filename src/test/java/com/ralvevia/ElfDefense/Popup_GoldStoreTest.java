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
 * The gold store from the top bar: a gold pack is bought with gems (11130 -> 11131), the price taken and
 * the gold given on the server; a price the server's account doesn't cover is refused with its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_GoldStoreTest
{
	@Test
	public void GoldPackBoughtWithGems() throws Exception
	{
		ServerAccount a = Lobby.Seed("Hazel");
		synchronized(Server.Start())
		{
			a.m_iCash = 30;
		}
		Device device = Lobby.Enter(a);
		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_GoldShopButton));
		device.Frames(10);
		device.Step("tap 650 270");		// the second pack, shop 38
		device.Frames(10);
		device.Step("tap 810 495");		// yes
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iLeafNum != 1000);
		GameShopItem Row = Define.g_ShopItemData[38];
		assertEquals(1000 + Row.m_iNum + Row.m_iExtraNum, TGame.g_GameData.m_iLeafNum);
		assertEquals(30 - (int)Row.m_fPay, TGame.g_GameData.m_iCashNum);
		assertEquals(1000 + Row.m_iNum + Row.m_iExtraNum, a.m_iGold);
		assertEquals(30 - (int)Row.m_fPay, a.m_iCash);
		// the OK popup tells how much gold came
		Game_TitleTest.WaitFor(device, () -> Front() instanceof BasePopup);
		assertEquals(String.format(Define.g_TextData[12], Row.m_iNum), ((BasePopup)Front()).m_Msg);
		device.Step("tap 640 495");		// OK

		// the server holds fewer gems than the client shows: refused with Nak 81, nothing taken
		synchronized(Server.Start())
		{
			a.m_iCash = 5;
		}
		device.Step("tap 310 270");		// the first pack, 10 gems
		device.Frames(10);
		device.Step("tap 810 495");
		Game_TitleTest.WaitFor(device, () -> GameState.g_gamePopup.GetErrorMessageState());
		assertTrue(Lobby.ServerSaw("shop 37 refused: 81"));
		assertEquals(5, a.m_iCash);
		assertEquals(1000 + Row.m_iNum + Row.m_iExtraNum, a.m_iGold);
		device.Stop();
	}

	/** The popup in front (the one that takes the touches), null when none is open. */
	static BasePopupInterface Front()
	{
		return GameState.g_SpriteManager.m_PopupList.isEmpty() ? null : GameState.g_SpriteManager.m_PopupList.get(0).m_Popup;
	}
}
