package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Hero pieces: ten pieces of a kind combine into a hero tower of its stars, which the result popup
 * shows and the inventory holds; a kind with fewer pieces keeps its button off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_HeroPiecoTest
{
	@Test
	public void TenPiecesMakeAHero() throws Exception
	{
		ServerAccount a = Lobby.Seed("Briar");
		synchronized(Server.Start())
		{
			a.m_asTicket[3] = 12;
			a.m_asTicket[4] = 9;
		}
		Device device = Game_ElfInventoryTest.Open(a);
		device.Step("tap 300 120");		// top bar Tab2: hero pieces
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_HERO_PIECO);
		device.Frames(30);
		for(int i = 0; i < UI_HeroPieco.TUTORIAL_SIZE; i++)
		{
			device.Step("tap 640 360");	// the first visit's tutorial
			device.Frames(10);
		}
		assertTrue(GameState.g_UIHeroPieco.m_AniObjectButtonList[1].m_DisableState);
		int iTowers = Define.g_ElfInventory.GetItemCount();

		device.Step("tap 182 560");		// the 2-star kind (pieces 3)
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(PopupGachaResult.class) != null);
		device.Frames(10);
		assertEquals(2, TGame.g_GameData.m_iTicket[3]);
		assertEquals(iTowers + 1, Define.g_ElfInventory.GetItemCount());
		synchronized(Server.Start())
		{
			assertEquals(2, a.m_asTicket[3]);
			ServerAccount.Item hero = a.m_Items.get(a.m_Items.size() - 1);
			assertEquals(1, Define.g_TowerData[hero.m_sTID - 1000].m_iRarity[0]);		// two stars
		}
		device.Stop();
	}
}
