/*
 * A Robolectric test that starts the device and steps it one frame at a time until the loading
 * state has been seen and the title reached. It then checks that there was no GL error, that the
 * title's data is loaded and that no load failed. Finally it drives the quit dialog, first with
 * no, then with yes.
 */
package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Device;

/** The start: the program boots through the first load to the title, where back asks to quit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class TowerDefenceTest
{
	@Test
	public void BootsToTitleWhereBackAsksToQuit() throws Exception
	{
		Device device = Device.Start();
		boolean bLoading = false;
		// The loop is capped at 900 frames and stops early if the device ends. It ends only on a
		// title that follows a load, so a title shown before loading starts does not end it.
		for(int i = 0; i < 900 && !(bLoading && device.State() == GameState.GAME_STATE_TITLE) && !device.Ended(); i++)
		{
			device.Frames(1);
			// The |= keeps the flag set once loading has been seen, even after the state moves on
			// to the title.
			bLoading |= device.State() == GameState.GAME_STATE_LOADING;
		}
		assertNull(device.m_GLError);
		assertTrue("the first load ran", bLoading);
		assertEquals(GameState.GAME_STATE_TITLE, device.State());
		assertTrue(Game_Title.m_bLoadData);
		// The thirty further frames give loads still running at the title time to finish or fail
		// before the problem count is checked.
		device.Frames(30);
		assertEquals("failed loads: " + Device.g_Problems, 0, Device.g_Problems.size());

		device.Step("back");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(device.m_Activity.getString(R.string.quit_message), shadowOf(dialog).getMessage().toString());
		// Pressing no must close the dialog and leave the activity running. Only the second back
		// followed by yes finishes it.
		device.Step("press no");
		assertFalse(dialog.isShowing());
		assertFalse(device.m_Activity.isFinishing());

		device.Step("back");
		device.Step("press yes");
		assertTrue(device.m_Activity.isFinishing());
		device.Stop();
	}
}
