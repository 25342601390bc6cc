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
import standin.ServerFriends;

/**
 * Friend requests: an accepted one makes both friends; one from a player whose friend list is full is
 * refused with the client's text and stays; a refused one is gone on both sides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_AcceptFriendTest
{
	@Test
	public void AcceptFullAndRefuse() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		ServerAccount aria = server.FindByNickName("Aria"), borin = server.FindByNickName("Borin");
		synchronized(server)
		{
			assertEquals(0, ServerFriends.Invite(server, aria, "Willow"));
			assertEquals(0, ServerFriends.Invite(server, borin, "Willow"));
			for(int i = 0; i < 30; i++)		// Borin's friend list is full
			{
				ServerAccount.Friend f = new ServerAccount.Friend();
				f.m_Other = server.FindByNickName("Dunmor");
				borin.m_Friends.add(f);
			}
		}
		Device device = Lobby.Enter(a);
		assertEquals(2, Define.g_iAcceptFriendCount);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_FriendButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_GAME_FRIEND);
		device.Step("tap 300 120");		// requests
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_ACCEPT_FRIEND);

		device.Step("tap 740 205");		// accept Aria
		Game_TitleTest.WaitFor(device, () -> Define.g_iFriendCount == 1);
		assertEquals("Aria", Define.g_GameFriend[0].m_sStrNickName);
		assertEquals(0, a.m_Friends.stream().filter(f -> f.m_Other == aria).findFirst().get().m_iState);
		assertEquals(0, aria.m_Friends.stream().filter(f -> f.m_Other == a).findFirst().get().m_iState);

		device.Step("tap 740 205");		// accept Borin: his list is full
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("accept \"Borin\" -> 175"));
		Game_TitleTest.WaitFor(device, () -> GameState.g_gamePopup.GetErrorMessageState());
		assertEquals(1, Define.g_iAcceptFriendCount);
		assertEquals(1, Define.g_iFriendCount);

		device.Frames(90);				// the message fades, then refuse Borin
		device.Step("tap 920 205");
		Game_TitleTest.WaitFor(device, () -> Define.g_iAcceptFriendCount == 0);
		assertTrue(a.m_Friends.stream().noneMatch(f -> f.m_Other == borin));
		assertTrue(borin.m_Friends.stream().noneMatch(f -> f.m_Other == a));
		device.Stop();
	}
}
