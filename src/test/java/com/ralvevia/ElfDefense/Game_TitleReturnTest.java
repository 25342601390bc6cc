package com.ralvevia.ElfDefense;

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
 * Starting again with the guest account the game saved: no new account and no nickname, straight from
 * the title into the lobby, which shows what the server holds for that player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_TitleReturnTest
{
	@Test
	public void SavedGuestLogsStraightIntoLobby() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		synchronized(server)
		{
			a.m_iGold = 2500;
			a.m_iCash = 40;
			a.m_iCoin = 3;
			a.m_iExp = 120;
		}

		Device device = Game_TitleTest.ToLoginButtons();
		// what the game stored when the server created the guest account (19042)
		Define.g_MyData.SetGuestID(a.m_strAccountID);
		int iLine = Device.g_Lines.size();
		device.Step("tap 889 620");		// guest
		Game_TitleTest.WaitFor(device, () -> Game_Title.m_iServerProc == Game_Title.MAINPROC_SERVERCONNECTSUCCESS);
		assertEquals("Willow", Define.g_MyData.m_sStrNickName);
		assertFalse(Game_Title.m_PopupAccessTerms.IsOpen());

		device.Step("tap 640 360");		// touch to start: the tutorial is done, so the lobby
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING);
		Game_TitleTest.assertFigures(a);
		synchronized(Device.g_Lines)
		{
			for(String strLine : Device.g_Lines.subList(iLine, Device.g_Lines.size()))
				assertFalse(strLine, strLine.contains("GuestAccountCreationReq") || strLine.contains("RegistrationNickNameReq"));
		}
		device.Stop();
	}
}
