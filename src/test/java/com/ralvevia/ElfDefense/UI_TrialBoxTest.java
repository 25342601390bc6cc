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
 * A trial floor cleared in its countdown (cut to its first wave, one last-level tower built): the
 * time kept on the server, one of the three boxes chosen, all three shown, its item stored, back to the trials;
 * the day's turn pays the floor's own reward row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_TrialBoxTest
{
	@Test
	public void ClearAndBox() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		Server server = Server.Start();
		synchronized(server)
		{
			a.m_iExp = 300;
			ServerAccount.Item it = a.FindItem(a.m_alTowerSlot[1]);
			it.m_iExp = 100000;					// the first slot's tower at its last level
			it.m_iLevel = 4;
		}
		Device device = Lobby.Enter(a);
		TGame.g_GameData.m_bTrialTutorial = true;
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_TrialButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TRIAL);
		device.Frames(30);
		device.Step(Lobby.Tap(GameState.g_UI_Trial.m_ButtonStart));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_MAIN && GameState.m_GameMain.m_bLoad);
		// the floor cut to its first wave; the tower on (3,6), beside the road in and the road back
		Game_Main.m_TotalWaveCnt = GameState.m_GameMain.m_GameUnit.m_TotalWaveCnt = 1;
		device.Step("tap 280 520");
		device.Step("tap 280 438");
		device.Step("tap 280 438");
		assertEquals(1, Game_Tower.m_TowerCnt);
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("stage 2000 end: cleared"));
		synchronized(server)
		{
			assertTrue(a.m_aiTrialTime[0] > 0 && a.m_aiTrialTime[0] < 40000);
			assertEquals(2000, a.m_iTrialBoxStage);
		}

		// the three boxes: the third chosen (11107), all three shown (11108), its tower stored
		Game_TitleTest.WaitFor(device, () -> GameState.g_SpriteManager.GetPopup("Popup_RewardBoxSelect") != null);
		Popup_RewardBoxSelect popup = (Popup_RewardBoxSelect)GameState.g_SpriteManager.GetPopup("Popup_RewardBoxSelect");
		device.Frames(30);
		device.Step(Lobby.Tap(popup.m_ButtonList.get(2)));
		Game_TitleTest.WaitFor(device, () -> popup.m_Select == 2);
		assertTrue(Lobby.ServerSaw("game:13301 <- 11107 TopOfTrialsItemBoxReq"));
		assertEquals(1001, (int)popup.m_ItemId.get(2));
		synchronized(server)
		{
			assertEquals(-1, a.m_iTrialBoxStage);
			assertTrue(a.m_Items.stream().anyMatch(i -> i.m_sTID == 1001));
		}
		device.Frames(40);
		device.Step(Lobby.Tap(popup.m_CloseButton));
		device.Frames(60);
		device.Step("tap 640 542");			// back to the trials
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TRIAL);

		// the day turns: first on 1F, its rank-1 row is paid (30 gems, 1000 gold), not PvP's row 1
		int iGold, iCash;
		synchronized(server)
		{
			iGold = a.m_iGold;
			iCash = a.m_iCash;
		}
		device.Step("server weekturn");
		synchronized(server)
		{
			assertEquals(iGold + 1000, a.m_iGold);
			assertEquals(iCash + 30, a.m_iCash);
		}
		assertNull(device.m_GLError);
		device.Stop();
	}
}
