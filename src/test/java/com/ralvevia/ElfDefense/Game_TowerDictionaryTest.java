package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * The tower dictionary: a tower the account once owned and no longer holds is unlocked from the
 * library flags the server keeps; one never owned stays locked; the sorts and a touch work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_TowerDictionaryTest
{
	@Test
	public void OwnedTowersUnlocked() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rue");
		synchronized(Server.Start())
		{
			a.m_Items.remove(a.AddItem(0, (short)1003, (short)1));		// owned once, sold since
		}
		Device device = Lobby.Enter(a);
		device.Step("tap 600 378");		// DictionaryButton
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TOWERDICTIONARY);
		device.Frames(30);

		Game_TowerDictionary dict = GameState.g_gameTowerDictionary;
		assertTrue(dict.m_TowerGainInfo[3]);
		assertTrue(dict.m_TowerGainInfo[0]);		// held
		assertFalse(dict.m_TowerGainInfo[7]);		// never owned
		assertEquals(3, dict.m_iUnLockCount);

		device.Step("tap 115 675");		// sort by rarity
		device.Frames(10);
		assertEquals(Game_TowerDictionary.SORT.SORT_RARITY, dict.m_SortState);
		for(int i = 1; i < Define.g_GameConfig.m_iOpenTower; i++)
			assertTrue(dict.m_TowerList[i - 1].GetRarity() <= dict.m_TowerList[i].GetRarity());
		device.Step("tap 193 199");		// the second entry
		device.Frames(10);
		assertEquals(1, dict.m_iSelectIndex);
		device.Stop();
	}
}
