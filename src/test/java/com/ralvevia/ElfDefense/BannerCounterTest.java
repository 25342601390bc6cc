package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import engine.app.TClientNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Device;

/**
 * A server that goes away: after the client's own wait of failed connects the disconnect dialog
 * opens (once), and OK returns to the title, whose wait for the login server ends in the same dialog
 * while the server is still away (the game goes on drawing); a login check the server refuses with its maintenance code
 * (CheckNak 13) shows that message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class BannerCounterTest
{
	@Test
	public void LostServerLeadsBackToTitle() throws Exception
	{
		Device device = Lobby.Enter(Lobby.Seed("Willow"));
		device.Step("server stop");
		long lStop = System.currentTimeMillis();
		device.Step("tap 95 330");		// the notice board asks the server for its titles
		Game_TitleTest.WaitFor(device, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(System.currentTimeMillis() - lStop >= 30000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(device.m_Activity.getString(R.string.disconnect), shadowOf(dialog).getMessage().toString());
		device.Frames(30);
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

		device.Step("press ok");
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TITLE);
		device.Frames(100);
		device.Step("tap 640 360");		// touch: the patch check, the login server
		device.Frames(60);
		assertFalse(device.Ended());
		assertEquals(2, ShadowAlertDialog.getShownDialogs().size());

		device.Step("server start");
		device.Step("press ok");
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TITLE);
		device.Frames(100);

		device.Step("server nak 13 19001");
		device.Step("tap 640 360");		// touch: the patch check, the login server
		Game_TitleTest.WaitFor(device, () -> TClientNetwork.m_cSocket.m_bConnect);
		device.Frames(60);
		device.Step("tap 889 620");		// guest
		Game_TitleTest.WaitFor(device, () -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		assertEquals(Define.g_TextData[73], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		device.Stop();
	}
}
