package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import engine.app.TClientNetwork;
import engine.app.TUpdate;
import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * A new player from the start: title, a patch the server published (its text table downloaded and its
 * changed text shown), guest account, nickname (an empty and a taken one refused), the intro skipped
 * into the lobby showing what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_TitleTest
{
	@Test
	public void NewGuestRegistersNicknameAndReachesLobby() throws Exception
	{
		Server server = Server.Start();
		synchronized(server)
		{
			server.NewAccount("seeded-player").m_strNickName = "Taken";
		}
		// version 1.0.1: the text table with text 1434 (the Facebook sign-in failure) changed
		server.RunCommand(new String[] { "patch", "1.0.1", "text_en.ds", "1434", "Facebook", "rests." });

		Device device = ToLoginButtons();
		// the patch is stored where the loaders look, and the failure popup shows the downloaded text
		File dir = device.m_Activity.getFilesDir();
		assertEquals("1.0.1", new String(Files.readAllBytes(new File(dir, "CurrentVersion.dat").toPath())));
		assertTrue(new File(dir, "text_en.ds").isFile());
		device.Step("tap 629 620");		// Facebook, with no user signed in
		WaitFor(device, () -> FacebookManagerTest.OpenPopup() != null && "Facebook rests.".equals(FacebookManagerTest.OpenPopup().m_Msg));
		device.Step("tap 640 495");		// OK
		WaitFor(device, () -> FacebookManagerTest.OpenPopup() == null);

		device.Step("tap 889 620");		// guest
		// 19002 opens the popup on the network thread; Game_Title.init has already loaded it and set its buttons
		WaitFor(device, () -> Game_Title.m_PopupAccessTerms.IsOpen() && Game_Title.m_PopupAccessTerms.m_ButtonSize > 0);
		device.Frames(2);
		String strGuestID = Define.g_MyData.m_GuestID;
		assertFalse(strGuestID.isEmpty());

		device.Step("tap 640 485");		// OK with no nickname
		WaitFor(device, () -> Game_Title.m_PopupAccessTerms.m_ErrorNumber != -1);
		assertEquals(2, Game_Title.m_PopupAccessTerms.m_ErrorNumber);
		EnterNickname(device, "Taken");
		WaitFor(device, () -> Game_Title.m_PopupAccessTerms.m_ErrorNumber == 17);
		assertTrue(Game_Title.m_PopupAccessTerms.IsOpen());

		EnterNickname(device, "Rowan");
		WaitFor(device, () -> Game_Title.m_iServerProc == Game_Title.MAINPROC_SERVERCONNECTSUCCESS);
		assertFalse(Game_Title.m_PopupAccessTerms.IsOpen());
		ServerAccount a = server.FindByNickName("Rowan");
		assertEquals(strGuestID, a.m_strAccountID);
		assertEquals("Rowan", Define.g_MyData.m_sStrNickName);

		device.Step("tap 640 360");		// touch to start: a new player sees the intro
		assertEquals(Game_Title.MAINPROC_INTROVIEW, Game_Title.m_iServerProc);
		device.Step("tap 93 632");		// skip it
		WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING);
		assertFigures(a);
		assertEquals(1, a.m_iTutorial);
		device.Stop();
	}

	/** Starts the game and taps the title until the patch check is done and the login buttons work. */
	static Device ToLoginButtons() throws Exception
	{
		Device device = Device.Start();
		WaitFor(device, () -> device.State() == GameState.GAME_STATE_TITLE && Game_Title.m_bLoadData);
		device.Frames(100);
		device.Step("tap 640 360");
		WaitFor(device, () -> TUpdate.IsCompleted() && TClientNetwork.m_cSocket.m_bConnect);
		return device;
	}

	static void EnterNickname(Device device, String strName) throws Exception
	{
		device.Step("tap 640 338");		// the name field opens the input box
		WaitFor(device, () -> !TowerDefence.me.InputBoxClosed);
		device.Step("type " + strName);
		device.Frames(2);
		device.Step("tap 640 485");
	}

	static void WaitFor(Device device, BooleanSupplier done) throws Exception
	{
		long lDeadline = System.currentTimeMillis() + 120000;
		while(!done.getAsBoolean() && !device.Ended() && System.currentTimeMillis() < lDeadline)
			device.Frames(1);
		// a packet handler that made it true may still be at work (a popup listed before it is filled):
		// the handlers run under this lock (BannerCounter.packetProc)
		synchronized(TClientNetwork.class) {}
		assertNull(device.m_GLError);
		assertTrue(done.getAsBoolean());
	}

	/** The lobby shows gold, gems, sun and level as the server holds them. */
	static void assertFigures(ServerAccount a)
	{
		assertEquals(a.m_iGold, TGame.g_GameData.m_iLeafNum);
		assertEquals(a.m_iCash, TGame.g_GameData.m_iCashNum);
		assertEquals(a.m_iCoin, TGame.g_GameData.m_iCoinNum);
		assertEquals(Define.GetUserLevel(a.m_iExp), Define.GetUserLevel());
	}
}
