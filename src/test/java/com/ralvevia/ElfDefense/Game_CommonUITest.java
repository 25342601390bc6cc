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
 * The top bar: a player with 5 sun whose next sun is due in half a minute sees the countdown run out; the
 * client asks for its sun (11070) and shows the 6 the server recomputed from the time. The level
 * button opens the level popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_CommonUITest
{
	@Test
	public void SunRecoversWhenTheCountdownEnds() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		synchronized(Server.Start())
		{
			a.m_iCoin = 5;
			a.m_lCoinTime = System.currentTimeMillis() - (ServerAccount.SUN_RECOVERY_SECONDS - 30) * 1000L;
		}
		Device device = Lobby.Enter(a);
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iCoinNum == 6);
		assertTrue(Lobby.ServerSaw("game:13301 <- 11070"));
		synchronized(Server.Start())
		{
			assertEquals(6, a.m_iCoin);
		}

		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_UserInfoButton));
		Game_TitleTest.WaitFor(device, () -> !GameState.g_SpriteManager.m_PopupList.isEmpty()
				&& GameState.g_SpriteManager.m_PopupList.get(0).m_Popup instanceof Popup_UserLevelInfo);
		device.Stop();
	}
}
