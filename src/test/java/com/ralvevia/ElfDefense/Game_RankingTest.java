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
 * The lobby hub: a level-2 player finds the mail badge on for the attendance mail, the event (level 3)
 * refused, the trial (level 2) open, and the top bar's Back taking it home again; the promotion button
 * once the device reports a promotion, the gems of a promotion mission it reports completed, paid once,
 * and the community button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_RankingTest
{
	@Test
	public void ButtonsOpenTheirScreensAtTheirLevel() throws Exception
	{
		ServerAccount a = Lobby.Seed("Hazel");
		synchronized(Server.Start())
		{
			a.m_iExp = 100;
		}
		Device device = Lobby.Enter(a);
		Game_Ranking lobby = GameState.g_GameRanking;
		assertEquals(2, Define.GetUserLevel());
		assertTrue(GameState.g_gameCommonUI.m_MailNewAni.m_Vitalize);

		device.Step(Lobby.Tap(lobby.m_EventButton));
		device.Frames(10);
		assertEquals(GameState.GAME_STATE_RANKING, device.State());
		assertEquals("Lv.3", lobby.m_TextEventOpenLv.m_Text);

		device.Step(Lobby.Tap(lobby.m_TrialButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TRIAL);
		device.Frames(30);
		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_BackButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING);

		// the promotion button shows only while the SDK reports a promotion; it launches its page
		device.Frames(5);
		assertFalse(lobby.m_FromationButton.m_Vitalize);
		device.Step("set toast.promotion true");
		device.Frames(5);
		assertTrue(lobby.m_FromationButton.m_Vitalize);
		device.Step(Lobby.Tap(lobby.m_FromationButton));
		Game_TitleTest.WaitFor(device, () -> Device.g_Lines.stream().anyMatch(s -> s.endsWith("TOAST: promotion page launched")));

		// a mission the device reports completed is asked for (11155) and paid in gems (11156), once
		device.Step("set toast.mission welcome 30");
		device.Step(Lobby.Tap(lobby.m_FromationButton));
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof BasePopup
				&& TGame.g_GameData.m_iCashNum == ServerAccount.START_GEMS + 30);
		assertEquals(30, ((BasePopup)Popup_GoldStoreTest.Front()).m_ItemNum);
		assertEquals(1, ((BasePopup)Popup_GoldStoreTest.Front()).m_ItemID);		// gems, named through shop row 1
		device.Frames(20);
		device.Step("tap 640 495");		// OK
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() == null);
		device.Step(Lobby.Tap(lobby.m_FromationButton));
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("promotion mission \"welcome\" refused"));
		synchronized(Server.Start())
		{
			assertEquals(ServerAccount.START_GEMS + 30, a.m_iCash);
		}
		device.Step(Lobby.Tap(lobby.m_LobiSDKButton));
		Game_TitleTest.WaitFor(device, () -> Device.g_Lines.stream().anyMatch(s -> s.endsWith("intent: android.intent.action.VIEW " + Define.g_GameConfig.m_AdHttpURL)));
		device.Stop();
	}
}
