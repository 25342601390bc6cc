package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;

/**
 * Analytics: the start initialises TOAST and Metaps and adds the Tapjoy placements; entering the
 * lobby tracks the entry and sends the inventory events; the stage select sets the cohorts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class AnalyticsTest
{
	@Test
	public void StartLobbyAndStageSelectReachTheSdks() throws Exception
	{
		Device device = Lobby.Enter(Lobby.Seed("Willow"));
		assertTrue(TGameTest.PrintedSince(0, "TOAST: init YOUR_APP_KEY"));
		assertTrue(TGameTest.PrintedSince(0, "Metaps: start"));
		assertTrue(TGameTest.PrintedSince(0, "Tapjoy: placement requested PackagePopup1"));
		assertTrue(TGameTest.PrintedSince(0, "Tapjoy: placement shown LobbyPopup"));
		assertTrue(TGameTest.PrintedSince(0, "Tapjoy: event Tracking EnterGame"));
		assertTrue(TGameTest.PrintedSince(0, "TOAST: event Game  Character_inventory Rarity_"));

		device.Step(Lobby.Tap(GameState.g_GameRanking.m_StartButton));		// world select
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_WORLD_SELECT);
		device.Frames(100);
		device.Step("tap 640 400");		// the first world
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_START);
		assertTrue(TGameTest.PrintedSince(0, "Tapjoy: cohort 1 Stage1_"));
		device.Stop();
	}
}
