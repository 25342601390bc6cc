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
 * Platform friends: a guest signs in to Facebook from the friends screen; the device's user has two
 * friends, one of whom plays here. Both are listed with pictures, the player marked with nickname
 * and leader; the other is invited to the app, the player asked in game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_PlatformFriendTest
{
	@Test
	public void SignInListsAndInvites() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		server.RunCommand(new String[] { "platform", "Borin", "2002" });
		System.setProperty("facebook.user", "1001 Willow Wood, 2001 Kim, 2002 Lee");
		Device device = Lobby.Enter(a);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_FriendButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_GAME_FRIEND);
		device.Step("tap 680 120");		// the Facebook tab
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_PLATFORM_FRIEND);
		assertEquals(0, Define.g_iFacebookCount);

		device.Step("tap 1150 415");	// log in
		Game_TitleTest.WaitFor(device, () -> Define.g_iFacebookCount == 2
				&& Define.g_FacebookFriend[1].m_cFacebookState == Define.FRIEND_FB_REQUEST);
		assertEquals("Kim", Define.g_FacebookFriend[0].m_sFaceBookName);
		assertEquals(Define.FRIEND_FB_INVITE, Define.g_FacebookFriend[0].m_cFacebookState);
		assertEquals("Borin", Define.g_FacebookFriend[1].m_sStrNickName);
		assertEquals("Willow", Define.g_MyData.m_sStrNickName);
		Game_TitleTest.WaitFor(device, () -> Define.g_FacebookFriend[0].m_spr != null && Define.g_FacebookFriend[1].m_spr != null);

		device.Step("tap 900 205");		// Kim: to the app
		Game_TitleTest.WaitFor(device, () -> {
			synchronized(Device.g_Lines)
			{
				return Device.g_Lines.stream().anyMatch(s -> s.contains("Facebook: POST me/apprequests to=2001"));
			}
		});
		device.Step("tap 900 295");		// Borin: in game
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("invite \"Borin\" -> 0"));
		assertTrue(server.FindByNickName("Borin").m_Friends.stream().anyMatch(f -> f.m_Other == a && f.m_iState == 2));
		device.Stop();
	}
}
