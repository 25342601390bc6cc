package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * The world gates, from the stage list the server keeps: a world opens when the world before it is
 * fully cleared and the stars of all worlds reach its need in world.ds (30 a world); a locked world
 * shows that need and refuses a tap; BACK leads to the lobby, an open world to stage select.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UIWorldSelectTest
{
	@Test
	public void WorldsOpenByClearIndexAndStars() throws Exception
	{
		ServerAccount a = Lobby.Seed("Willow");
		synchronized(Server.Start())
		{
			// world 1: stages 1-19 cleared with three stars (57); world 3 cleared with one star (20)
			a.m_acClearIndex[0] = 19;
			a.m_acClearIndex[2] = 20;
			for(int i = 0; i < 20; i++)
			{
				a.m_acStar[0][i] = (byte)(i < 19 ? 7 : 0);
				a.m_acStar[2][i] = 1;
			}
		}
		Device device = Lobby.Enter(a);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_StartButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_WORLD_SELECT);
		device.Frames(30);
		UIWorldSelect ws = GameState.g_UIWorldSelect;
		assertEquals(77, ws.m_HaveStar);
		assertEquals(0, ws.m_Scroll.GetFocusIndex());		// the first world not fully cleared

		assertTrue(ws.m_OpenObjectList.get(0).GetVitalize());
		assertEquals("57/60", ws.m_StarNumList.get(0).m_Text);
		// world 2: 77 stars cover its 30, but world 1 is not fully cleared
		assertTrue(ws.m_CloseObjectList.get(1).GetVitalize());
		assertEquals("30", ws.m_LockNumList.get(1).m_Text);
		// world 4: world 3 is cleared, but 77 stars don't reach its 90
		assertTrue(ws.m_CloseObjectList.get(3).GetVitalize());
		assertEquals("90", ws.m_LockNumList.get(3).m_Text);

		TapWorld(device, 1);
		assertEquals(GameState.UI_WORLD_SELECT, device.State());
		TapWorld(device, 3);
		assertEquals(GameState.UI_WORLD_SELECT, device.State());

		device.Step(Lobby.Tap(ws.m_CancelButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING);
		device.Frames(30);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_StartButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_WORLD_SELECT);
		device.Frames(30);
		TapWorld(device, 0);
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_START);
		assertEquals(0, Game_Start.m_iSelectWorld);
		assertFalse(device.Ended());
		device.Stop();
	}

	/** Drags the world list until world iWorld is in the middle, then taps it. */
	static void TapWorld(Device device, int iWorld) throws Exception
	{
		UIWorldSelect ws = GameState.g_UIWorldSelect;
		for(int i = 0; i < 10 && ws.m_Scroll.GetFocusIndex() != iWorld; i++)
		{
			device.Step(ws.m_Scroll.GetFocusIndex() < iWorld ? "drag 800 400 440 400" : "drag 440 400 800 400");
			device.Frames(30);
		}
		assertEquals(iWorld, ws.m_Scroll.GetFocusIndex());
		device.Step("tap 640 400");
		device.Frames(30);
	}
}
