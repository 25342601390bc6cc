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
 * Event dungeons from the lobby on a day when eventopen.ds opens them all day: the open list, Normal
 * of the first, its event object carried off piece by piece (failed), the play counted by the server
 * and shown on the list again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_EventTest
{
	@Test
	public void PlayIsCountedOnTheList() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		Server server = Server.Start();
		synchronized(server)
		{
			a.m_iExp = 600;						// level 4 opens the events
		}
		Lobby.EventsOpenAllDay();
		Device device = Lobby.Enter(a);
		TGame.g_GameData.m_bEventTutorial = true;
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_EventButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_EVENT
				&& Define.g_dungeonInfo.m_iOpenDungeonSize == 3);
		device.Frames(5);
		assertFalse(GameState.g_UI_Event.m_StartButton.m_DisableState);

		device.Step(Lobby.Tap(GameState.g_UI_Event.m_StartButton));
		device.Frames(10);
		device.Step("tap 315 560");			// Normal
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_MAIN && GameState.m_GameMain.m_bLoad);
		device.Step("tap 1206 653");		// speed x2
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("stage 3000 end: failed"));
		synchronized(server)
		{
			assertEquals(1, a.m_aiEventPlay[0]);
			assertEquals(0, a.m_aiEventClear[0]);
		}
		Game_TitleTest.WaitFor(device, () -> GameState.m_GameMain.m_GameResult.m_iState == Game_Result.STATE_RESULT);
		device.Frames(60);
		device.Step("tap 640 512");			// back to the events
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_EVENT
				&& Define.g_dungeonInfo.m_sRecordPlayCount[Define.g_dungeonInfo.GetIndex(0)] == 1);
		assertNull(device.m_GLError);
		device.Stop();
	}
}
