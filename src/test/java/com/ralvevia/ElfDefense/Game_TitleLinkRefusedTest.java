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
 * A guest signs in with a platform id that already has its own account: the server refuses the link,
 * and the client takes its own error path (account id cleared, no auto-login, the popup of text 1436).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_TitleLinkRefusedTest
{
	@Test
	public void LinkToTakenIdRefused() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		synchronized(server)
		{
			server.NewAccount("g2002").m_strNickName = "Hazel";
		}
		System.setProperty("platform.player", "g2002 Hazel");
		Device device = Game_TitleTest.ToLoginButtons();
		Define.g_MyData.SetGuestID(a.m_strAccountID);
		device.Step("tap 365 620");		// LOGIN: the platform
		// the popup is listed before its text is set
		Game_TitleTest.WaitFor(device, () -> OpenPopup() != null && Define.g_TextData[1436].equals(OpenPopup().m_Msg));
		assertEquals("", Define.g_MyData.m_sStrAccountID);
		assertFalse(Define.g_MyData.m_bAutoLogin);
		assertEquals(a.m_strAccountID, Define.g_MyData.m_GuestID);
		device.Stop();
	}

	static Popup_UpdateAccountIDError OpenPopup()
	{
		for(SpriteManager.PopupInfo info : GameState.g_SpriteManager.m_PopupList)
		{
			if(info.m_Popup instanceof Popup_UpdateAccountIDError && info.m_Popup.IsOpen())
				return (Popup_UpdateAccountIDError) info.m_Popup;
		}
		return null;
	}
}
