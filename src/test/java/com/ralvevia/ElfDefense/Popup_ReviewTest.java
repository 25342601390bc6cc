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
 * The review prompt: after five plays the lobby asks; No starts the count again and asks nothing of the
 * server; five plays later Yes stores the review on the server and opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_ReviewTest
{
	@Test
	public void YesStoresTheReviewNoAsksLater() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		Device device = Lobby.Enter(a);

		Ask(device);
		device.Step("tap 470 495");		// No (the node "Yes" is the negative answer)
		device.Frames(10);
		assertEquals(0, TGame.g_GameData.m_iPlayCount);
		assertFalse(Lobby.ServerSaw("game:13301 <- 11200"));

		Ask(device);
		device.Step("tap 810 495");		// Yes
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_bReview);
		synchronized(Server.Start())
		{
			assertTrue(a.m_bReview);
		}
		device.Frames(5);
		assertTrue(Device.g_Lines.stream().anyMatch(s -> s.contains("intent: android.intent.action.VIEW market://details?id=")));
		device.Stop();
	}

	/** Five plays counted, back in the lobby from the tower screen: the question opens. */
	static void Ask(Device device) throws Exception
	{
		TGame.g_GameData.m_iPlayCount = 5;
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_HeroButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TEDIT);
		device.Frames(30);
		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_BackButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING
				&& !GameState.g_SpriteManager.m_PopupList.isEmpty()
				&& GameState.g_SpriteManager.m_PopupList.get(0).m_Popup instanceof Popup_Review
				&& GameState.g_SpriteManager.m_PopupList.get(0).m_Popup.IsOpen());
		device.Frames(10);
	}
}
