package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * PvP from the lobby: the opponents the server drew from its accounts, a battle skipped to its end,
 * the points the server stored, a box after the win, and the list again with the opponent beaten;
 * the week's turn: no reward popup for a week without play, one for the week's and the day's rewards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_FightTest
{
	@Test
	public void BattleWonPaysPointsAndBox() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		Lobby.SeedRivals(4, 1000, 10);		// other players with my first starter tower only
		Server server = Server.Start();
		synchronized(server)
		{
			// no rival brings the images of my second tower: the battle loads them for me
			for(int i = 0; i < 4; i++)
				server.FindByNickName("Rival" + i).m_alPVPSlot[4] = ServerAccount.SLOT_EMPTY;
		}
		Device device = Lobby.Enter(a);
		assertEquals(0, FindIndex("Rival0"));		// the nearest to my points comes first

		// a week with no PvP play turns: nothing to pay, no reward popup
		device.Step("server weekturn");
		device.Frames(30);
		assertTrue(Lobby.ServerSaw("pvp week turned: rank"));
		assertTrue(GameState.g_SpriteManager.m_PopupList.isEmpty());

		device.Step(Lobby.Tap(GameState.g_GameRanking.m_FighterButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_FIGHT);
		for(int i = 0; i < UI_Fight.TUTORIAL_SIZE; i++)
			device.Step("tap 640 360");
		device.Step("tap 300 195");		// the first row
		device.Step(Lobby.Tap(GameState.g_UI_Fight.m_ButtonStart));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_PVP);
		Lib.g_seed = 1;					// the battle's chances, as they fall for a win
		device.Step("tap 1187 35");		// skip
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("pvp end: won against \"Rival0\""));
		synchronized(server)
		{
			assertEquals(1, a.m_iPVPWin);
			assertEquals(1, a.m_iPVPPlay);
			assertTrue(a.m_iPVPPoint > ServerAccount.DEFAULT_PVP_POINT);
		}
		Game_TitleTest.WaitFor(device, () -> GamePvP.m_state == 8);
		device.Step("tap 346 400");		// the first box: 300 gold after the first fight
		Game_TitleTest.WaitFor(device, () -> GamePvP.m_state == 7);
		synchronized(server)
		{
			assertEquals(ServerAccount.START_GOLD + 300, a.m_iGold);
		}
		assertEquals(ServerAccount.START_GOLD + 300, TGame.g_GameData.m_iLeafNum);
		device.Step("tap 644 472");		// back to the list
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_FIGHT);
		assertEquals(2, TGame.g_PVPFightList[0].m_cState);
		assertEquals(1, Define.g_MyData.m_iPVPWinCount);

		// with a time on trial 1F too, the turn brings the week's and the day's rewards: one popup, both rows
		synchronized(server)
		{
			a.m_aiTrialTime[0] = 30000;
		}
		int iLine = Device.g_Lines.size();
		device.Step("server weekturn");
		Game_TitleTest.WaitFor(device, () -> TGameTest.PrintedSince(iLine, "popup open: PopupDailyReward"));
		device.Frames(30);
		assertEquals(1, GameState.g_SpriteManager.m_PopupList.stream().filter(p -> p.m_Popup instanceof PopupDailyReward).count());
		assertEquals(2, PopupDailyReward.m_Size);
		assertNull(device.m_GLError);
		device.Stop();
	}

	static int FindIndex(String strName)
	{
		for(int i = 0; i < 4; i++)
		{
			if(strName.equals(TGame.g_PVPFightList[i].m_strNickName.trim()))
				return i;
		}
		return -1;
	}
}
