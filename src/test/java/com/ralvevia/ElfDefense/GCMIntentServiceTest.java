package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import engine.app.TClientNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Push: the registration the game starts comes back to GCMIntentService and goes to the server in
 * the login check; a push shows no notification while the game runs, and after it has quit one
 * that opens TowerDefence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class GCMIntentServiceTest
{
	@Test
	public void RegistrationReachesServerAndPushNotifiesOnlyWhenNotRunning() throws Exception
	{
		ServerAccount a = Lobby.Seed("Willow");
		Device device = Lobby.Enter(a);
		assertTrue(TClientNetwork.m_GCMDeviceID.startsWith("device-"));
		synchronized(Server.Start())
		{
			assertEquals(TClientNetwork.m_GCMDeviceID, a.m_strPushID);
		}

		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		device.Step("push The sun is full again");
		assertEquals(0, shadowOf(nm).size());

		device.Step("back");
		device.Step("press yes");
		device.Play("push The sun is full again");
		assertEquals(1, shadowOf(nm).size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("The sun is full again", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(TowerDefence.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		device.Stop();
	}
}
