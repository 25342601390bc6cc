package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import engine.app.TClientNetwork;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Pings go out 600 s after the last. Server errors on the stage start, a tracked request: refused with Nak 60, the client shows its
 * message for it and stays; its answer held back, the retry dialog opens after the client's wait,
 * and Retry (11700) brings the server's answer again, once paid, and the stage starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class TClientNetworkTest
{
	@Test
	public void RefusedStartShowsMessageAndHeldAnswerComesWithRetry() throws Exception
	{
		ServerAccount a = Lobby.Seed("Willow");
		Device device = Lobby.Enter(a);
		// the last ping was 600 s ago: the network thread sends the next one
		Field PingTime = TClientNetwork.class.getDeclaredField("m_lClientPingTime");
		PingTime.setAccessible(true);
		PingTime.setLong(null, System.currentTimeMillis() - 600 * 1000 - 1);
		Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("game:13301 <- 10003 ClientPingReq"));

		device.Step(Lobby.Tap(GameState.g_GameRanking.m_StartButton));		// world select
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_WORLD_SELECT);
		device.Frames(100);
		device.Step("tap 640 400");		// the first world
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_START);
		device.Frames(100);

		int iLine = Device.g_Lines.size();
		device.Step("server nak 60 11082");
		StartStage(device);
		Game_TitleTest.WaitFor(device, () -> TGameTest.PrintedSince(iLine, "message: " + Define.g_TextData[45]));
		assertEquals(GameState.GAME_STATE_START, device.State());

		device.Step("server hold 11082");
		StartStage(device);
		Game_TitleTest.WaitFor(device, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(device.m_Activity.getString(R.string.retry_send), shadowOf(dialog).getMessage().toString());
		assertEquals(GameState.GAME_STATE_START, device.State());
		device.Step("press ok");
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_MAIN && GameState.m_GameMain.m_bLoad);
		assertTrue(Lobby.ServerSaw("game:13301 <- 11700 RequestPacketReq"));
		synchronized(Server.Start())
		{
			assertEquals(ServerAccount.MAX_SUN - 1, a.m_iCoin);
			assertNull(a.m_PendingAck);
		}
		device.Stop();
	}

	/** Stage 0's play button, the helper picker's tip while beginner tips show, and its OK. */
	static void StartStage(Device device) throws Exception
	{
		device.Step("tap 1150 614");
		device.Frames(30);
		if(Define.GetOpenContents(7, -1) != -1)
			device.Step("tap 832 528");
		device.Step("tap 832 528");
	}
}
