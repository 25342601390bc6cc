package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Rankings and platform reporting: the dictionary reports the elves found to the game service; the
 * PvP rank popup shows the server's players by points, pages through them, and shows my neighbourhood.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_RankTest
{
	@Test
	public void PvPRankingPagesAndNeighbourhood() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		synchronized(Server.Start())
		{
			a.m_iPVPPoint = 2005;		// above the server's own players
		}
		Lobby.SeedRivals(15, 2000, 10);
		Device device = Lobby.Enter(a);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_DictionaryButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TOWERDICTIONARY);
		device.Frames(2);
		assertTrue(Device.g_Lines.stream().anyMatch(s -> s.endsWith("game service: leaderboard YOUR_LEADERBOARD_ID 2")));
		device.Step("tap 65 45");			// back
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING);

		TGame.g_GameData.m_bPVPTutorial = true;
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_FighterButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_FIGHT);
		device.Step(Lobby.Tap(GameState.g_UI_Fight.m_ButtonTopRank));
		Popup_Rank rank = GameState.g_UI_Fight.m_Popup_Rank;
		Game_TitleTest.WaitFor(device, () -> "Rival14".equals(rank.m_TopName[0]) && Arrays.asList(rank.m_MyName).contains("Rowan"));
		int iMe = Arrays.asList(rank.m_MyName).indexOf("Rowan");
		assertEquals("Rival0", rank.m_TopName[15]);
		assertEquals(15, rank.m_MyRank[iMe]);
		assertEquals(15, Define.g_MyData.m_iPVPRanking);

		device.Step("tap 1010 648");		// the next page: ranks 11 to 16
		assertEquals("Rival4", rank.m_Name[0]);
		device.Step("tap 295 75");			// my neighbourhood
		assertEquals("Rowan", rank.m_Name[iMe]);
		assertNull(device.m_GLError);
		device.Stop();
	}
}
