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
 * Mail: a friend's tower, a gift of gems and the day's attendance reward wait in the box; the second row
 * is taken by its button (the gems), the rest with "all" (the tower joins the inventory), and the badge
 * goes off with the last mail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_MailTest
{
	@Test
	public void RowsAreTakenOneOrAll() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		synchronized(Server.Start())
		{
			a.m_Mails.add(Mail("Hazel", 1002, 1));
			a.m_Mails.add(Mail("Ash", 1, 5));
		}
		Device device = Lobby.Enter(a);
		Popup_Mail mail = GameState.g_gameCommonUI.m_Popup_Mail;
		assertTrue(GameState.g_gameCommonUI.m_MailNewAni.m_Vitalize);
		int iItems = Define.g_ElfInventory.GetItemCount();

		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_MailButton));
		Game_TitleTest.WaitFor(device, () -> mail.IsOpen() && mail.m_ObjectRecvButton.size() == 3);
		device.Frames(5);
		device.Step("tap 1020 320");		// the second row's button
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iCashNum == ServerAccount.START_GEMS + 5);
		synchronized(Server.Start())
		{
			assertEquals(2, a.m_Mails.size());
			assertEquals("Hazel", a.m_Mails.get(0).m_strFrom);
		}
		assertEquals("Hazel", Define.g_MailNickName[0]);
		assertEquals(2, Define.g_iMailItemIndex[1]);		// the attendance gold moved up

		device.Frames(5);
		device.Step(Lobby.Tap(mail.m_AllRecvButton));
		Game_TitleTest.WaitFor(device, () -> !mail.IsMailCheck());
		device.Frames(5);
		assertFalse(GameState.g_gameCommonUI.m_MailNewAni.m_Vitalize);
		assertEquals(iItems + 1, Define.g_ElfInventory.GetItemCount());
		synchronized(Server.Start())
		{
			assertTrue(a.m_Mails.isEmpty());
			assertEquals(a.m_iGold, TGame.g_GameData.m_iLeafNum);
		}
		device.Stop();
	}

	static ServerAccount.Mail Mail(String strFrom, int iItem, int iCount)
	{
		ServerAccount.Mail m = new ServerAccount.Mail();
		m.m_strFrom = strFrom;
		m.m_iType = 3;
		m.m_sItem = (short)iItem;
		m.m_sCount = (short)iCount;
		return m;
	}
}
