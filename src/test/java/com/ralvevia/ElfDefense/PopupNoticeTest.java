package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import engine.app.TClientNetwork;
import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * The notice board: the notice with gifts grants them once (the gems and gold reach the top bar and
 * the stored account), its button then shows them taken, and a second claim changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class PopupNoticeTest
{
	@Test
	public void NoticeGiftsAreGrantedOnce() throws Exception
	{
		ServerAccount a = Lobby.Seed("Juniper");
		Device device = Lobby.Enter(a);
		PopupNotice notice = GameState.g_GameRanking.m_PopupNotice;

		device.Step(Lobby.Tap(GameState.g_GameRanking.m_NoticeButton));
		Game_TitleTest.WaitFor(device, () -> notice.IsOpen() && notice.m_TitleSize == 2);
		device.Step("tap 265 215");		// the second title: the notice with gifts
		Game_TitleTest.WaitFor(device, () -> notice.m_SelectIndex == 1 && notice.m_NoticeInfoRecvState[1]);
		assertEquals(1, notice.m_RewardItemId[1][0]);
		device.Frames(5);
		device.Step(Lobby.Tap(notice.m_RewardButton));
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iCashNum == ServerAccount.START_GEMS + 3);
		assertEquals(ServerAccount.START_GOLD + 300, TGame.g_GameData.m_iLeafNum);
		device.Frames(5);
		assertTrue(notice.m_RewardButton.m_DisableState);

		TClientNetwork.SendNoticeRewardReq(notice.m_TitleId[1]);
		device.Frames(30);
		synchronized(Server.Start())
		{
			assertEquals(ServerAccount.START_GEMS + 3, a.m_iCash);
			assertEquals(ServerAccount.START_GOLD + 300, a.m_iGold);
		}
		assertEquals(ServerAccount.START_GEMS + 3, TGame.g_GameData.m_iCashNum);
		device.Stop();
	}
}
