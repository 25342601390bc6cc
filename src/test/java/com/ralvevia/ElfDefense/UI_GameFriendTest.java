package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import engine.app.CPacketConvert;
import standin.Device;
import standin.Server;
import standin.ServerAccount;
import standin.ServerFriends;

/**
 * Game friends: the list the server keeps, the one friend on the second page deleted (not the first
 * page's row), a friend's gift taken for gift points, a gift sent, one
 * refused once the day's count is used up, a friend deleted on both sides, a request by nickname stored on the other player and an
 * unknown nickname refused with the client's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_GameFriendTest
{
	@Test
	public void GiftsDeleteAndInvite() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		ServerAccount aria = server.FindByNickName("Aria"), borin = server.FindByNickName("Borin");
		Lobby.SeedRivals(9, 1000, 0);
		ServerAccount last = server.FindByNickName("Rival8");
		synchronized(server)
		{
			ServerFriends.Befriend(a, aria);
			ServerFriends.Befriend(a, borin);
			a.m_Friends.get(0).m_bRecvBox = true;	// Aria has sent a gift
			a.m_lFriendBoxDay = System.currentTimeMillis() / 86400000L;
			for(int i = 0; i < 9; i++)
			{
				ServerFriends.Befriend(a, server.FindByNickName("Rival" + i));
				a.m_Friends.get(2 + i).m_bSendBox = true;	// sent to today: below Borin, out of send-all
			}
		}
		long lAria = a.m_Friends.get(0).m_lIndex, lLast = a.m_Friends.get(10).m_lIndex;
		Device device = Lobby.Enter(a);
		assertEquals(11, Define.g_iFriendCount);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_FriendButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_GAME_FRIEND);

		device.Step(Lobby.Tap(GameState.g_UI_GameFriend.m_RightPageButton));	// page 2: Rival8 alone
		Game_TitleTest.WaitFor(device, () -> GameState.g_UI_GameFriend.m_PageIndex == 1);
		device.Step("tap 920 205");		// its delete
		Game_TitleTest.WaitFor(device, () -> Define.g_iFriendCount == 10);
		assertFalse(Arrays.stream(Define.g_GameFriend, 0, 10).anyMatch(f -> f.m_iServerID == lLast));
		assertTrue(Arrays.stream(Define.g_GameFriend, 0, 10).anyMatch(f -> f.m_iServerID == lAria));
		assertFalse(a.m_Friends.stream().anyMatch(f -> f.m_Other == last));
		assertTrue(a.m_Friends.stream().anyMatch(f -> f.m_Other == aria));
		device.Step(Lobby.Tap(GameState.g_UI_GameFriend.m_LeftPageButton));
		Game_TitleTest.WaitFor(device, () -> GameState.g_UI_GameFriend.m_PageIndex == 0);
		int iPoints = a.m_iGiftPoint;

		device.Step("tap 740 205");		// Aria's row comes first: receive
		Game_TitleTest.WaitFor(device, () -> !Define.g_GameFriend[0].m_bRecvBox);
		assertEquals(iPoints + 10, a.m_iGiftPoint);
		assertFalse(a.m_Friends.get(0).m_bRecvBox);

		device.Step("tap 740 295");		// Borin: send
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iNowDailySendGift == 1);
		assertTrue(borin.m_Friends.get(borin.m_Friends.size() - 1).m_bRecvBox);

		synchronized(server)
		{
			a.m_iDailyFriendBox = CPacketConvert.g_iDailyFriendBoxCount;	// the day's gifts used up
		}
		Game_TitleTest.WaitFor(device, () -> !GameState.g_gamePopup.GetErrorMessageState());
		device.Step("tap 1150 285");	// send all: Aria's gift is refused
		Game_TitleTest.WaitFor(device, () -> GameState.g_gamePopup.GetErrorMessageState());
		assertFalse(Define.g_GameFriend[0].m_bSendBox);
		assertFalse(aria.m_Friends.get(aria.m_Friends.size() - 1).m_bRecvBox);
		Game_TitleTest.WaitFor(device, () -> !GameState.g_gamePopup.GetErrorMessageState());

		device.Step("tap 920 295");		// Borin: delete
		Game_TitleTest.WaitFor(device, () -> Define.g_iFriendCount == 9);
		assertEquals(9, a.m_Friends.size());
		for(ServerAccount.Friend f : borin.m_Friends)
			assertFalse(f.m_Other == a);

		device.Step("tap 1150 195");	// add a friend: a nickname nobody has
		device.Step("tap 640 335");
		device.Step("type Nobody");
		device.Step("tap 520 495");
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("invite \"Nobody\" -> 172"));
		Game_TitleTest.WaitFor(device, () -> GameState.g_gamePopup.GetErrorMessageState());

		device.Step("tap 1150 195");	// and Cedra, who gets the request
		device.Step("tap 640 335");
		device.Step("type Cedra");
		device.Step("tap 520 495");
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("invite \"Cedra\" -> 0"));
		ServerAccount cedra = server.FindByNickName("Cedra");
		assertNotNull(cedra.m_Friends.stream().filter(f -> f.m_Other == a && f.m_iState == 2).findFirst().orElse(null));
		assertNull(a.m_Friends.stream().filter(f -> f.m_Other == cedra && f.m_iState == 0).findFirst().orElse(null));
		device.Stop();
	}
}
