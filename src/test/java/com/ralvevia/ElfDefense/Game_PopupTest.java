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
 * The pause menu of a stage: the music slider changes the volume while dragged, Continue plays on
 * and keeps it; Exit ends the stage as failed on the server and leads back to stage select. The
 * last sun went into that stage, so Play now opens the sun-lack popup instead of a start request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_PopupTest
{
	@Test
	public void PauseMenuContinuesAndAbandons() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		synchronized(server)
		{
			a.m_iCoin = 1;
		}
		Device device = Game_StartTest.ToStageSelect(a);
		Play(device);
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_MAIN && GameState.m_GameMain.m_bLoad);
		if(GameState.m_GameMain.m_GameQuest.GetQuestPopupOn())
			device.Step("tap 635 490");	// the mission's OK
		assertEquals(0, TGame.g_GameData.m_iCoinNum);

		device.Step("tap 1243 36");		// pause
		assertTrue(GameState.g_gamePopup.PopupOpenCheck());
		assertTrue(Game_Main.g_bGamePause);
		device.Step("drag 830 278 652 278");	// to a quarter of the bar
		int iVolume = Lib.GetBgmVolume();
		assertTrue(iVolume >= 24 && iVolume <= 26);
		device.Step("tap 743 485");		// continue
		assertFalse(GameState.g_gamePopup.PopupOpenCheck());
		assertFalse(Game_Main.g_bGamePause);
		assertEquals(iVolume, TGame.g_GameOption.m_bIsSound);

		device.Step("tap 1243 36");
		device.Step("tap 538 485");		// exit
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_START);
		assertTrue(Lobby.ServerSaw("stage 0 end: failed"));
		synchronized(server)
		{
			assertEquals(-1, a.m_iPlayStage);
			assertEquals(0, a.m_acClearIndex[0]);
			assertEquals(0, a.m_iCoin);
		}

		device.Frames(30);
		Play(device);
		device.Frames(10);
		assertTrue(Game_StartTest.Popup(Popup_CoinLack.class));
		assertEquals(GameState.GAME_STATE_START, device.State());
		device.Stop();
	}

	/** Play on the focused stage, past the picker's tip, with no helper: OK. */
	static void Play(Device device) throws Exception
	{
		device.Step("tap 1150 614");
		device.Frames(30);
		if(Game_StartTest.Popup(Popup_Friend_Select_Tip.class))
			device.Step("tap 832 528");
		device.Step("tap 832 528");
	}
}
