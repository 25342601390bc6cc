package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Attendance: a player who attended three days, the last one yesterday, logs in: the board shows day 4
 * with the days before taken, the day's reward waits in the mail and its points in the account; Options'
 * Guide button opens the board again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_AttendTest
{
	@Test
	public void LoginCountsTheNextDay() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		synchronized(Server.Start())
		{
			a.m_iAttendDay = 3;
			a.m_lAttendDate = LocalDate.now().toEpochDay() - 1;
		}
		Device device = Lobby.Enter(a);
		Popup_Attend board = GameState.g_gameCommonUI.m_Popup_Attend;
		assertTrue(Device.g_Lines.stream().anyMatch(s -> s.endsWith("popup open: Popup_Attend")));
		assertEquals(4, board.GetAttendCount());
		assertTrue(board.GetRecvState(2));
		assertFalse(board.GetRecvState(4));
		assertEquals(3, board.GetItemID(3));		// day 4: 2 sun (attendance.ds)
		synchronized(Server.Start())
		{
			assertEquals(4, a.m_iAttendDay);
			assertEquals(1, a.m_Mails.size());
			assertEquals(board.GetItemID(3), a.m_Mails.get(0).m_sItem);
			assertEquals(board.GetItemCount(3), a.m_Mails.get(0).m_sCount);
			assertEquals(board.m_AttendPoint, a.m_iGiftPoint);
		}
		assertEquals(a.m_iGiftPoint, TGame.g_GameData.m_sGiftBoxPoint);

		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_OptionButton));
		Game_TitleTest.WaitFor(device, () -> !GameState.g_SpriteManager.m_PopupList.isEmpty()
				&& GameState.g_SpriteManager.m_PopupList.get(0).m_Popup instanceof Popup_Option);
		device.Frames(5);
		device.Step("tap 320 435");		// GuideButton
		Game_TitleTest.WaitFor(device, () -> board.IsOpen());
		device.Stop();
	}
}
