package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Device;

/**
 * The login check refused with CheckNak (19003) result 3, the app too old: the update dialog, whose OK
 * opens the store page and ends the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_TitleCheckRefusedTest
{
	@Test
	public void OldAppSentToStore() throws Exception
	{
		Device device = Game_TitleTest.ToLoginButtons();
		device.Step("server nak 3 19001");
		device.Step("tap 889 620");		// guest
		Game_TitleTest.WaitFor(device, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(device.m_Activity.getString(R.string.update_app), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		device.Step("press ok");
		Game_TitleTest.WaitFor(device, device::Ended);
		assertTrue(Device.g_Lines.stream().anyMatch(s -> s.contains("intent: android.intent.action.VIEW market://details?id=")));
		device.Stop();
	}
}
