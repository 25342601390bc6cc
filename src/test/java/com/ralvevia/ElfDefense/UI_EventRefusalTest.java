package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * An open event dungeon whose plays for the day are used up: the server refuses the start (Nak 66),
 * no sun is spent, and the player stays on the event list, free to act.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_EventRefusalTest
{
	@Test
	public void NoPlaysLeftRefusesStart() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		Server server = Server.Start();
		long lOffset = Lobby.EventsOpenAllDay();
		synchronized(server)
		{
			a.m_iExp = 600;
			a.m_iEventDay = (int)((System.currentTimeMillis() + lOffset * 3600000L) / 86400000L);
			a.m_aiEventPlay[0] = 3;			// eventopen.ds allows three plays a day
		}
		Device device = Lobby.Enter(a);
		TGame.g_GameData.m_bEventTutorial = true;
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_EventButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_EVENT
				&& Define.g_dungeonInfo.m_sRecordPlayCount[Define.g_dungeonInfo.GetIndex(0)] == 3);
		device.Step(Lobby.Tap(GameState.g_UI_Event.m_StartButton));
		device.Frames(10);
		device.Step("tap 315 560");			// Normal
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("game:13301 <- 11082"));
		device.Frames(30);
		assertEquals(GameState.GAME_STATE_EVENT, device.State());
		assertFalse(TGame.g_GamePlayData.m_bWaitGameStart);
		synchronized(server)
		{
			assertEquals(ServerAccount.MAX_SUN, a.m_iCoin);
			assertEquals(3, a.m_aiEventPlay[0]);
		}
		assertNull(device.m_GLError);
		device.Stop();
	}
}
