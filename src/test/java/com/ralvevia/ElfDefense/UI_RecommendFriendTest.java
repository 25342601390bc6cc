/*
 * Checks the recommended-players list. Willow is made a friend of Aria on the server before login,
 * so the lobby lists three recommendations and none of them is Aria. Tapping Invite on the first
 * one sets its invite flag on the client, and the server stores a friend entry of state 2 on that
 * player pointing back at Willow.
 */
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

/** Recommended players: the stored players who are not yet friends; Invite stores a request on one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_RecommendFriendTest
{
	@Test
	public void PlayersNotYetFriendsAndInvite() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		synchronized(server)
		{
			ServerFriends.Befriend(a, server.FindByNickName("Aria"));
		}
		Device device = Lobby.Enter(a);
		assertEquals(3, Define.g_iInviteFriendCount);
		for(int i = 0; i < 3; i++)
			assertTrue(!Define.g_InviteGameFriend[i].m_sStrNickName.equals("Aria"));

		device.Step(Lobby.Tap(GameState.g_GameRanking.m_FriendButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_GAME_FRIEND);
		device.Step("tap 490 120");		// recommended
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_RECOMMEND_FRIEND);
		// The name is read before the tap because the server account is looked up by it
		// afterwards.
		String strName = Define.g_InviteGameFriend[0].m_sStrNickName;
		device.Step("tap 910 205");		// invite the first
		Game_TitleTest.WaitFor(device, () -> Define.g_InviteGameFriend[0].m_cInviteState);
		ServerAccount other = server.FindByNickName(strName);
		// findFirst().get() throws when the player has no entry for Willow, so a missing request
		// fails here.
		assertEquals(2, other.m_Friends.stream().filter(f -> f.m_Other == a).findFirst().get().m_iState);
		device.Stop();
	}
}
