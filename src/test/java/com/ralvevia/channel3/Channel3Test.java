package com.ralvevia.channel3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Channel3Example;
import standin.ServerChannel3;

/** The channel3 module in its example host app: init, ready, a promo code typed in lower case, its rewards. */
@RunWith(RobolectricTestRunner.class)
public class Channel3Test
{
	@Test
	public void PromoCodeGivesItsRewardsOnce() throws Exception
	{
		Channel3Example host = new Channel3Example();
		host.Init();
		assertTrue(host.m_bReady);
		ServerChannel3 server = ServerChannel3.Start();
		ServerChannel3.User u;
		synchronized(server)
		{
			// The user is keyed by the module's own user id; if init registered none, the lookup
			// gives null and the next line fails.
			u = server.m_Users.get(Channel3.getUserID());
			assertEquals(ServerChannel3.APP_ID, u.m_strAppID);
		}

		host.EnterCode("welcome");
		assertFalse(host.m_PromoView.isShowing());
		assertEquals(2, host.m_Rewards.size());
		assertEquals("gold", host.m_Rewards.get(0).tag);
		assertEquals("500", host.m_Rewards.get(0).amount);
		assertEquals("gem", host.m_Rewards.get(1).tag);
		assertEquals("20", host.m_Rewards.get(1).amount);
		// The redemption may reach the server after the rewards arrive, so this polls for up to 10
		// s, reading under the server's lock.
		Channel3Example.WaitFor(() -> { synchronized(server) { return !u.m_Redeemed.isEmpty(); } }, 10000);
		synchronized(server)
		{
			assertTrue(u.m_Redeemed.contains("1"));
		}
	}
}
