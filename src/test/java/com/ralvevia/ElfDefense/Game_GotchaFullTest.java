package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Gacha with a full inventory: the server refuses the draw (Nak 41), the client shows its text and
 * resets the machine; nothing is drawn and the free draw is still there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_GotchaFullTest
{
	@Test
	public void FullInventoryRefusesTheDraw() throws Exception
	{
		ServerAccount a = Lobby.Seed("Willow");
		synchronized(Server.Start())
		{
			a.m_iCash = 100;
			while(a.m_Items.size() < a.m_sMaxInventory)
				a.AddItem(0, (short)1000, (short)1);
		}
		Device device = Lobby.Enter(a);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_GotchaButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_GOTCHA);
		device.Frames(30);
		device.Step("tap 467 440");		// one draw, free
		device.Frames(10);
		device.Step("drag 407 380 407 560");
		Game_TitleTest.WaitFor(device, () -> GameState.g_gamePopup.GetErrorMessageState());
		assertTrue(Lobby.ServerSaw("gacha box 2 pay 2 refused: 41"));
		Game_TitleTest.WaitFor(device, () -> GameState.g_gameGotcha.m_State == Game_Gotcha.STATE_COMMON);
		assertEquals(GameState.g_gameGotcha.ANIMATION_STATE_NONE, GameState.g_gameGotcha.GetAnimationState());
		assertEquals(a.m_sMaxInventory, a.m_Items.size());
		assertEquals(0, a.m_lFreeGemAt);
		assertTrue(GameState.g_gameGotcha.IsFreeCheck());
		device.Stop();
	}
}
