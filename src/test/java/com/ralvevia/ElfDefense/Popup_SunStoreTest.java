package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * No sun left: playing a stage opens Popup_CoinLack, whose Yes leads to the sun store; a sun pack is
 * bought with gems (11130 -> 11131, message 2), and the server's sun is what the top bar shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_SunStoreTest
{
	@Test
	public void NoSunLeadsToTheSunStore() throws Exception
	{
		ServerAccount a = Lobby.Seed("Aspen");
		synchronized(Server.Start())
		{
			a.m_iCoin = 0;
		}
		Device device = Lobby.Enter(a);
		Game_MainTest.ToStageSelect(device);
		Game_MainTest.Play(device);
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof Popup_CoinLack);
		device.Step("tap 810 495");		// yes
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof Popup_SunStore);
		device.Step("tap 310 270");		// the first pack, shop 43
		device.Frames(10);
		device.Step("tap 810 495");		// yes
		GameShopItem Row = Define.g_ShopItemData[43];
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iCoinNum == Row.m_iNum + Row.m_iExtraNum);
		assertEquals(10 - (int)Row.m_fPay, TGame.g_GameData.m_iCashNum);
		assertEquals(Row.m_iNum + Row.m_iExtraNum, a.m_iCoin);
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof BasePopup);
		assertEquals(String.format(Define.g_TextData[13], Row.m_iNum), ((BasePopup)Popup_GoldStoreTest.Front()).m_Msg);
		device.Stop();
	}
}
