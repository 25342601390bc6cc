package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * The beginner tutorial: a player who stopped after the intro stage (the server stored step 1)
 * comes back to the lobby overlay's first step; its skip choice ends the tutorial at once (11010,
 * stored as 5), and the inventory the overlay had put in is refreshed from the server (11078, the
 * pushes with the formation, 11079) as the overlay goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Ui_TutorialTest
{
	@Test
	public void StoredStepComesBackAndSkipEndsIt() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		synchronized(server)
		{
			a.m_iTutorial = 1;
		}
		Device device = Lobby.Login(a);
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING && Define.g_UiTutorial != null);
		assertEquals(Ui_Tutorial.TutorialStep_Skip, Define.g_UiTutorial.GetStep());
		assertEquals(6, Define.g_ElfInventory.GetItemCount());		// the overlay's starter towers

		device.Step("tap 511 492");		// skip
		Game_TitleTest.WaitFor(device, () -> Define.g_UiTutorial == null && Lobby.ServerSaw("game:13301 <- 11078 UpdateCharacterDataReq"));
		Game_TitleTest.WaitFor(device, () -> Define.g_ElfInventory.GetItemCount() == 2);
		device.Frames(10);
		assertFalse(TGame.g_GamePlayData.m_bTutorial);
		assertEquals(5, TGame.g_GameData.m_byClearTutorial);
		synchronized(server)
		{
			assertEquals(5, a.m_iTutorial);
			assertEquals(2, a.m_Items.size());
			assertArrayEquals(a.m_alTowerSlot, TGame.g_GameTowerData.m_iSlot);	// the server's formation, not the overlay's
		}
		device.Stop();
	}
}
