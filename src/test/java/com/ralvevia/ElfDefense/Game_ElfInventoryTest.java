package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * The tower inventory from the lobby: a card goes into a free slot and leads, a locked slot is opened
 * for gems, and leaving the screen stores the formation on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_ElfInventoryTest
{
	/** Opens the inventory from the lobby. */
	static Device Open(ServerAccount a) throws Exception
	{
		Device device = Lobby.Enter(a);
		device.Step("tap 335 378");		// HeroButton
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_TEDIT);
		device.Frames(30);
		return device;
	}

	/** Taps the card of an inventory row and waits for its info popup. */
	static void TapCard(Device device, long lIndex) throws Exception
	{
		int i = Define.g_ElfInventory.GetItemInfoIndex(lIndex);
		device.Step("tap " + (148 + i % 4 * 200) + " " + (271 + i / 4 * 248));
		Game_TitleTest.WaitFor(device, () -> Showing(Popup_ElfInfo.class) != null);
		device.Frames(20);
	}

	/** The open popup of a class, or null. */
	static BasePopupInterface Showing(Class<?> c)
	{
		for(SpriteManager.PopupInfo info : GameState.g_SpriteManager.m_PopupList)
		{
			if(c.isInstance(info.m_Popup))
				return info.m_Popup;
		}
		return null;
	}

	@Test
	public void EquipLeadAndOpenSlot() throws Exception
	{
		ServerAccount a = Lobby.Seed("Ina");
		ServerAccount.Item it;
		synchronized(Server.Start())
		{
			it = a.AddItem(0, (short)1002, (short)1);
			a.m_iCash = 100;
		}
		Device device = Open(a);

		TapCard(device, it.m_lIndex);
		device.Step("tap 895 590");		// Equip
		device.Frames(20);
		device.Step("tap 962 414");		// slot 3
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameTowerData.m_iSlot[3] == it.m_lIndex);
		device.Frames(20);
		device.Step("tap 962 414");		// the tower in slot 3
		device.Frames(20);
		device.Step("tap 215 590");		// Leader
		Game_TitleTest.WaitFor(device, () -> TGame.GetLeaderSlot() == it.m_lIndex);
		device.Frames(20);
		device.Step("tap 1075 590");	// Close
		device.Frames(20);

		// locked slot 0: its pay popup, then the confirm button
		int iPrice = (int) Define.g_ShopItemData[204].m_fPay;
		device.Step("tap 962 300");
		device.Frames(20);
		device.Step("tap 810 495");
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameTowerData.m_iSlot[0] == -1);
		assertEquals(100 - iPrice, TGame.g_GameData.m_iCashNum);

		device.Step("tap 65 45");		// back to the lobby
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING);
		device.Frames(10);
		synchronized(Server.Start())
		{
			assertEquals(it.m_lIndex, a.m_lLeader);
			assertEquals(it.m_lIndex, a.m_alTowerSlot[3]);
			assertEquals(ServerAccount.SLOT_EMPTY, a.m_alTowerSlot[0]);
			assertEquals(100 - iPrice, a.m_iCash);
		}
		device.Stop();
	}
}
