package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Options: the music bar dragged and the vibration flipped are saved on Close and read back as the game
 * starts; the push toggle turns the flag off on the server; a web button hands its address on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_OptionTest
{
	@Test
	public void SettingsAreSavedAndPushIsStored() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		Device device = Lobby.Enter(a);
		int iBgm = Lib.GetBgmVolume();
		boolean bVibration = TGame.g_GameOption.m_bIsVibration;

		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_OptionButton));
		Game_TitleTest.WaitFor(device, () -> !GameState.g_SpriteManager.m_PopupList.isEmpty()
				&& GameState.g_SpriteManager.m_PopupList.get(0).m_Popup instanceof Popup_Option);
		device.Frames(5);
		device.Step("drag 800 155 510 155");		// the music bar to a quarter
		assertNotEquals(iBgm, Lib.GetBgmVolume());
		int iWant = Lib.GetBgmVolume();
		device.Step("tap 790 325");		// vibration
		device.Step("tap 320 325");		// push alarms
		Game_TitleTest.WaitFor(device, () -> !TGame.g_GameOption.m_bIsPushAlarm);
		synchronized(Server.Start())
		{
			assertFalse(a.m_bPushAlarm);
		}
		device.Step("tap 280 535");		// EtcButton1: the first web page
		Game_TitleTest.WaitFor(device, () -> Device.g_Lines.stream().anyMatch(s -> s.contains("intent: android.intent.action.VIEW http")));
		device.Step("tap 1055 80");		// Close
		device.Frames(5);

		TGame.g_GameOption.m_bIsSound = iBgm;
		TGame.g_GameOption.m_bIsVibration = bVibration;
		TGame.LoadGameOption();
		assertEquals(iWant, TGame.g_GameOption.m_bIsSound);
		assertEquals(!bVibration, TGame.g_GameOption.m_bIsVibration);
		assertTrue(iWant < iBgm);		// dragged to the left: lower
		device.Stop();
	}
}
