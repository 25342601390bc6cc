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
 * A guest who signs in with the platform: the title logs in with the guest account, and after entering
 * the game links the platform id to it; auto-login is on from then and the guest id is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_TitleLinkTest
{
	@Test
	public void GuestSignsInAndIsLinked() throws Exception
	{
		Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		System.setProperty("platform.player", "g2001 Willow");
		Device device = Game_TitleTest.ToLoginButtons();
		Define.g_MyData.SetGuestID(a.m_strAccountID);
		device.Step("tap 365 620");		// LOGIN: the platform
		Game_TitleTest.WaitFor(device, () -> Define.g_MyData.m_bAutoLogin && Define.g_MyData.m_GuestID.isEmpty());
		assertEquals("g2001", Define.g_MyData.m_sStrAccountID);
		assertEquals("", Define.g_MyData.m_GuestID);
		assertEquals(2, Define.g_MyData.GetConnectLoginService());
		assertEquals("Willow", Define.g_MyData.m_sStrNickName);
		assertTrue(Lobby.ServerSaw("login uid " + a.m_iUID + " \"Willow\" account " + a.m_strAccountID));
		assertTrue(Lobby.ServerSaw("game:13301 <- 19031 UpdateAccountIDReq uid " + a.m_iUID));
		device.Stop();
	}
}
