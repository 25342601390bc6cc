package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Achievements: a player who cleared the first five stages with all stars sees the mission badge; on the
 * total tab "clear stage 1-5" is claimed once (500 gold, the row marked taken); yesterday's daily
 * progress and claims are gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_AchievementTest
{
	@Test
	public void ClearedStagesEarnTheirRewardOnce() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		synchronized(Server.Start())
		{
			a.m_acClearIndex[0] = 5;
			for(int i = 0; i < 5; i++)
				a.m_acStar[0][i] = 7;
			a.m_lDailyDate = LocalDate.now().toEpochDay() - 1;
			a.m_aiDaily[0] = 3;
			a.m_aiDailyFlag[0] = 1;
		}
		Device device = Lobby.Enter(a);
		Popup_Achievement missions = GameState.g_GameRanking.m_PopupAchievement;
		assertEquals(0, missions.m_asDailyAchievementInfo[0]);
		assertEquals(0, missions.m_iDailyAchievementFlag[0]);
		assertEquals(15, missions.m_aiTotalAchievementInfo[2]);		// stars
		assertTrue(GameState.g_GameRanking.m_AniMissionNew.m_Vitalize);

		device.Step(Lobby.Tap(GameState.g_GameRanking.m_MissionButton));
		Game_TitleTest.WaitFor(device, () -> missions.IsOpen());
		device.Frames(5);
		device.Step(Lobby.Tap(missions.m_ButtonTabCommon));
		device.Frames(10);
		device.Step("tap 970 215");		// the first row: clear stage 1-5
		Game_TitleTest.WaitFor(device, () -> (missions.m_aiTotalAchievementFlag[0] & 1) != 0);
		assertEquals(ServerAccount.START_GOLD + 500, TGame.g_GameData.m_iLeafNum);
		synchronized(Server.Start())
		{
			assertEquals(1, a.m_aiTotalFlag[0]);
			assertEquals(ServerAccount.START_GOLD + 500, a.m_iGold);
		}
		device.Stop();
	}
}
