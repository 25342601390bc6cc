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
 * Free gems: the gems an offer wall earned for the account are paid by the reward request after login
 * (11151 -> 11152), shown in the gem popup; the other wall, with nothing waiting, is refused (11153).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class TClientNetworkOfferWallTest
{
	@Test
	public void OfferWallGemsPaidAtLogin() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		synchronized(Server.Start())
		{
			a.m_iAppDriverGems = 5;
		}
		Device device = Game_TitleTest.ToLoginButtons();
		Define.g_MyData.SetGuestID(a.m_strAccountID);
		device.Step("tap 889 620");		// guest
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof BasePopup);
		BasePopup Popup = (BasePopup)Popup_GoldStoreTest.Front();
		assertEquals(BasePopup.STATE.STATE_OK_PAY_POPUP, Popup.m_State);
		assertEquals(5, Popup.m_ItemNum);
		assertEquals(1, Popup.m_ItemID);		// gems, named through shop row 1
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iCashNum == 15);
		assertEquals(15, a.m_iCash);
		assertEquals(0, a.m_iAppDriverGems);
		assertTrue(Lobby.ServerSaw("game:13301 <- 11153 CARewardReq"));
		device.Frames(20);
		device.Step("tap 640 495");		// OK
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() == null);
		device.Stop();
	}
}
