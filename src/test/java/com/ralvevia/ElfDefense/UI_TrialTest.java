package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Trials from the lobby: my best time and rank on a floor among the server's players, the floor's
 * ranking (fastest first, MM:SS:CC), and a floor whose countdown runs out: failed, counted, and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_TrialTest
{
	@Test
	public void RankingAndTimeOut() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		Server server = Server.Start();
		synchronized(server)
		{
			a.m_iExp = 300;						// level 3 opens the trials
			a.m_aiTrialTime[0] = 83456;			// 1F in 01:23:45
			a.m_iTrialPlay = a.m_iTrialClear = 1;
			ServerAccount o = server.NewAccount("fast");
			o.m_strNickName = "Swift";
			o.m_aiTrialTime[0] = 61000;
		}
		Device device = Lobby.Enter(a);
		TGame.g_GameData.m_bTrialTutorial = true;
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_TrialButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TRIAL
				&& Define.m_TrialRankInfo.m_iMySize == 1);
		assertEquals(2000, Define.m_TrialRankInfo.m_sMyStageTID[0]);
		assertEquals(2, Define.m_TrialRankInfo.m_iMyRanking[0]);
		assertEquals(100, Define.m_TrialRankInfo.m_iMyRankingPercent[0]);

		assertEquals(2000, 2 - GameState.g_UI_Trial.m_Scroll.GetFocusIndex() + 2000);	// 1F in focus
		device.Step(Lobby.Tap(GameState.g_UI_Trial.m_ButtonTopRank));
		Game_TitleTest.WaitFor(device, () -> "01:23:45".equals(GameState.g_UI_Trial.m_Popup_Rank.m_MyPoint[1]));
		assertEquals("Swift", GameState.g_UI_Trial.m_Popup_Rank.m_MyName[0]);
		assertEquals("01:01:00", GameState.g_UI_Trial.m_Popup_Rank.m_MyPoint[0]);
		device.Step("tap 1005 75");			// close

		// the floor's countdown cut to two seconds
		Define.g_StageData.m_QuestValue[Define.g_StageData.GetIndex(2000)] = 2;
		device.Step(Lobby.Tap(GameState.g_UI_Trial.m_ButtonStart));
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("stage 2000 end: failed"));
		synchronized(server)
		{
			assertEquals(2, a.m_iTrialPlay);
			assertEquals(83456, a.m_aiTrialTime[0]);
			assertEquals(-1, a.m_iTrialBoxStage);
		}
		Game_TitleTest.WaitFor(device, () -> GameState.m_GameMain.m_GameResult.m_iState == Game_Result.STATE_RESULT);
		device.Frames(60);
		device.Step("tap 640 542");			// back to the trials
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TRIAL);
		assertNull(device.m_GLError);
		device.Stop();
	}
}
