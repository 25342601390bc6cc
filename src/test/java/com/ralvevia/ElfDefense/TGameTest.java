package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import engine.app.TBGM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

import standin.Device;

/**
 * The Android lifecycle in the lobby: pause reaches TGame.ScreenOff (the music stops), resume
 * plays it again, and a new surface reaches TGame.ScreenOn, which reloads the textures through
 * Loading(10) back to the same screen; not while the lock screen is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class TGameTest
{
	@Test
	public void PauseResumeAndNewSurfaceReturnToTheLobby() throws Exception
	{
		Device device = Lobby.Enter(Lobby.Seed("Willow"));
		int iGold = TGame.g_GameData.m_iLeafNum;
		assertTrue(TBGM.IsPlay());

		device.Step("pause");
		assertFalse(TBGM.IsPlay());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(shadowOf(lock).getTimesHeld() > 0);
		assertFalse(lock.isHeld());
		device.Step("resume");
		assertTrue(TBGM.IsPlay());

		int iLine = Device.g_Lines.size();
		device.Step("surface");
		Game_TitleTest.WaitFor(device, () -> !TGame.g_bNowRetore && device.State() == GameState.GAME_STATE_RANKING);
		assertTrue(PrintedSince(iLine, "screen 2 GAME_STATE_LOADING"));
		assertEquals(iGold, TGame.g_GameData.m_iLeafNum);

		// with the lock screen on, a new surface reloads nothing
		shadowOf((KeyguardManager) device.m_Activity.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
		iLine = Device.g_Lines.size();
		device.Step("surface");
		device.Frames(10);
		assertFalse(PrintedSince(iLine, "screen 2 GAME_STATE_LOADING"));
		assertEquals(GameState.GAME_STATE_RANKING, device.State());
		device.Stop();
	}

	static boolean PrintedSince(int iLine, String strText)
	{
		synchronized(Device.g_Lines)
		{
			return Device.g_Lines.subList(iLine, Device.g_Lines.size()).toString().contains(strText);
		}
	}
}
