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
 * Auto play on a cleared stage: the first stage, cleared before, played again with auto play on and
 * nothing else touched: auto play builds slot towers on the map's AI tiles beside the road as the gold
 * comes, and the stage is played to a clear.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_MainAutoTest
{
	@Test
	public void AutoPlayClearsAClearedStage() throws Exception
	{
		ServerAccount a = Lobby.Seed("Willow");
		synchronized(Server.Start())
		{
			a.m_acClearIndex[0] = 1;		// stage 1 cleared: its auto play button shows
			a.m_acStar[0][0] = 1;
			a.m_lPremiumEnd = System.currentTimeMillis() + 3600000L;		// speed x8
		}
		Device device = Game_StartTest.ToStageSelect(a);
		Game_StartTest.Focus(device, 0);
		Game_MainTest.Play(device);
		Game_MainTest.CloseQuest(Game_MainTest.Loaded(device));
		assertTrue(GameState.m_GameMain.m_GameAI.m_iAICount > 0);

		device.Step("tap 970 40");		// auto play
		assertTrue(GameState.m_GameMain.m_bAutoPlay);
		device.Step("tap 1206 653");	// speed x4, x8
		device.Step("tap 1206 653");
		assertEquals(8, Game_Main.m_GameSpeed);
		for(int i = 0; i < 120 && !Game_Main.m_bResult && !device.Ended(); i++)
			device.Frames(50);
		assertNull(device.m_GLError);

		// towers built, each on a tile beside the road
		assertTrue(Game_Tower.m_TowerCnt > 0);
		for(int i = 0; i < Game_Tower.m_TowerCnt; i++)
		{
			Pos p = Game_Tower.m_Tower[i].m_Pos;
			assertTrue(Road(p.m_x + 1, p.m_y) || Road(p.m_x - 1, p.m_y) || Road(p.m_x, p.m_y + 1) || Road(p.m_x, p.m_y - 1));
		}
		assertTrue(Game_Main.m_bClear);
		Game_TitleTest.WaitFor(device, () -> Game_MainTest.ServerSaw("stage 0 end: cleared"));
		device.Stop();
	}

	static boolean Road(int x, int y)
	{
		int iTile = x < 0 || y < 0 ? 0 : GameState.m_GameMain.m_GameMap.m_TotalMoveWay[x][y];
		return iTile >= 1 && iTile <= 3;
	}
}
