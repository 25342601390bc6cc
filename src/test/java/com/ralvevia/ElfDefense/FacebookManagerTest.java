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

/**
 * The title's Facebook login: with no user signed in on the device it fails with the game's popup
 * (text 1434); signed in, it logs in with account "fb" + the user's id, which the server makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class FacebookManagerTest
{
	@Test
	public void TitleLoginFailsThenLogsIn() throws Exception
	{
		Server server = Server.Start();
		System.clearProperty("facebook.user");
		Device device = Game_TitleTest.ToLoginButtons();
		device.Step("tap 629 620");		// LOGIN2: Facebook
		// the popup is listed before its text is set
		Game_TitleTest.WaitFor(device, () -> OpenPopup() != null && Define.g_TextData[1434].equals(OpenPopup().m_Msg));
		device.Step("tap 640 495");		// OK
		Game_TitleTest.WaitFor(device, () -> OpenPopup() == null);
		assertTrue(Define.g_MyData.m_sStrAccountID == null || Define.g_MyData.m_sStrAccountID.isEmpty());

		System.setProperty("facebook.user", "1001 Rowan Hill, 2001 Kim");
		device.Step("tap 629 620");
		Game_TitleTest.WaitFor(device, () -> Game_Title.m_PopupAccessTerms.IsOpen());
		assertEquals("fb1001", Define.g_MyData.m_sStrAccountID);
		assertEquals("Rowan Hill", Define.g_MyData.m_sFaceBookName);
		synchronized(Device.g_Lines)
		{
			assertTrue(Device.g_Lines.stream().anyMatch(s -> s.contains("\"\" account fb1001 session")));
		}
		assertTrue(Lobby.ServerSaw("platform friends of 1001: 0 of 1 play here"));
		assertNull(device.m_GLError);
		device.Stop();
	}

	static BasePopup OpenPopup()
	{
		for(SpriteManager.PopupInfo info : GameState.g_SpriteManager.m_PopupList)
		{
			if(info.m_Popup instanceof BasePopup && info.m_Popup.IsOpen())
				return (BasePopup) info.m_Popup;
		}
		return null;
	}
}
