/*
 * Seeds an account and adds two kinds of stone to it on the server, then opens the inventory and
 * switches to the third tab. There it checks the formatted count text of each of the first three
 * stone slots.
 */
package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/** The evolve stone view shows the counts of the stones the account holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UIEvolveStoneTest
{
	@Test
	public void ShowsHeldStones() throws Exception
	{
		ServerAccount a = Lobby.Seed("Flint");
		// The account is changed while holding the lock of the server that Start returns, so the
		// edits do not run alongside its work.
		synchronized(Server.Start())
		{
			a.AddItem(1, (short)800, (short)3);
			a.AddItem(1, (short)802, (short)1);
		}
		Device device = Game_ElfInventoryTest.Open(a);
		device.Step("tap 490 120");		// top bar Tab3: evolve stones
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_EVOLVE_STONE);
		device.Frames(10);

		UIEvolveStone view = GameState.g_UIEvolveStone;
		// Slot 0 is paired with item 800 and slot 2 with item 802. Item 801 is never added, so
		// slot 1 expects a count of 0.
		assertEquals(String.format(Define.g_TextData[122], 3), view.m_AniObjectNumList[0].m_Text);
		assertEquals(String.format(Define.g_TextData[122], 0), view.m_AniObjectNumList[1].m_Text);
		assertEquals(String.format(Define.g_TextData[122], 1), view.m_AniObjectNumList[2].m_Text);
		device.Stop();
	}
}
