package com.ralvevia.channel3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Channel3Example;
import standin.ServerChannel3;

/** A promo code the channel3 server refuses: the view stays open with the server's text, no reward comes. */
@RunWith(RobolectricTestRunner.class)
public class PromoViewTest
{
	@Test
	public void RefusedCodeShowsTheErrorText() throws Exception
	{
		Channel3Example host = new Channel3Example();
		host.Init();
		host.EnterCode("nothing");
		assertTrue(host.m_PromoView.isShowing());
		assertEquals("This promo code does not exist.", host.Description());
		assertNull(host.m_Rewards);
		ServerChannel3 server = ServerChannel3.Start();
		synchronized(server)
		{
			assertTrue(server.m_Users.get(Channel3.getUserID()).m_Redeemed.isEmpty());
		}
	}
}
