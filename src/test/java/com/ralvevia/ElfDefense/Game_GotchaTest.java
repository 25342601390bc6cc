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
 * Gacha from the lobby: the gem machine's free draw (its timer has run) and ten draws for gems, each
 * pulled by the lever (11602 -> 11603); the towers the server drew are in the inventory and in the
 * result list, the free timer, the mileage and the summon missions' counters are the server's. The
 * player is signed in with Facebook and the free draw rolls a rarity-4 tower: the list's Share posts
 * the screenshot. Cancel, tapped after the lever pull has sent a paid draw, is not taken: the draw is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_GotchaTest
{
	@Test
	public void FreeDrawThenTenDrawsForGems() throws Exception
	{
		System.setProperty("facebook.user", "1001 Rowan Hill");
		ServerAccount a = Lobby.Seed("Rowan", "fb1001");
		synchronized(Server.Start())
		{
			a.m_iCash = 300;
			a.m_iGachaRoll = 95;		// of the gem machine's 100: rarity 4 ("server roll 95")
		}
		Device device = Lobby.Enter(a);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_GotchaButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_GOTCHA);
		device.Frames(30);
		Game_Gotcha g = GameState.g_gameGotcha;
		assertTrue(g.IsFreeCheck());

		// one draw, free: nothing paid, one tower more, the gem machine's next free draw a day away
		Pull(device, "tap 467 440", "drag 407 380 407 560");
		assertEquals(1, g.m_EggOpenCount);
		assertEquals(a.m_Items.get(2).m_sTID, g.m_sGachaItemRecv[0]);
		assertEquals(300, TGame.g_GameData.m_iCashNum);
		assertEquals(3, Define.g_ElfInventory.GetItemCount());
		assertTrue(a.m_lFreeGemAt > System.currentTimeMillis() + 23 * 3600 * 1000L);
		assertTrue(!g.m_GoldFreeTime.m_D_Day.IsEnd());
		// the tower drawn counts for the daily "summon 1 elf" mission, pushed at once (11213)
		Popup_Achievement missions = GameState.g_GameRanking.m_PopupAchievement;
		assertEquals(1, missions.m_asDailyAchievementInfo[3]);
		assertEquals(4, Define.g_ElfInventory.GetItemInfo(a.m_Items.get(2).m_lIndex).GetRarity());
		assertTrue(g.m_ShareState);
		device.Step("tap 846 641");		// Share
		Game_TitleTest.WaitFor(device, () -> TGameTest.PrintedSince(0, "Facebook: POST me/photos picture=800x480 image"));
		device.Step("tap 640 641");		// OK
		device.Frames(10);
		device.Step("tap 640 495");		// the beginner tip
		device.Frames(10);

		// ten draws for the price of shop 406: eleven towers
		Pull(device, "tap 814 440", "drag 860 380 860 560");
		assertEquals(11, g.m_EggOpenCount);
		assertEquals(300 - (int)Define.g_ShopItemData[406].m_fPay, TGame.g_GameData.m_iCashNum);
		assertEquals(14, Define.g_ElfInventory.GetItemCount());
		assertEquals(12, a.m_iGachaCount);
		assertEquals(12, g.m_MileageMyCount);
		assertEquals(12, missions.m_asDailyAchievementInfo[3]);
		assertEquals(12, missions.m_aiTotalAchievementInfo[11]);
		device.Step("tap 640 641");		// OK
		device.Frames(10);
		device.Step("tap 640 495");		// the beginner tip
		device.Frames(10);

		// one draw for the last 30 gems; its answer waits (the server, locked, answers once the block
		// ends), and a push on the way (the tickets, unchanged) lets touches through again: Cancel is no
		// longer open after the pull, the paid draw is shown
		device.Step("tap 467 440");
		device.Frames(10);
		synchronized(Server.Start())
		{
			device.Step("drag 407 380 407 560");
			device.Step("server tickets 0 0");		// 11065; the client takes touches again once a packet came
			Game_TitleTest.WaitFor(device, () -> Define.m_cClientNetwork.IsSendPossible());
			device.Step("tap 1184 46");		// Cancel
		}
		Game_TitleTest.WaitFor(device, () -> g.m_bGachaItemRecv);
		device.Frames(5);
		assertEquals(g.STATE_LEVER_PULL, g.m_State);
		assertTrue(g.GetAnimationState() != Game_Gotcha.ANIMATION_STATE_MOUSE_OPEN_RESERVE);
		device.Step("tap 1184 46");		// SKIP
		Game_TitleTest.WaitFor(device, () -> g.GetAnimationState() == Game_Gotcha.ANIMATION_STATE_EGG_LIST);
		assertEquals(1, g.m_EggOpenCount);
		assertEquals(a.m_Items.get(14).m_sTID, g.m_sGachaItemRecv[0]);
		assertEquals(0, TGame.g_GameData.m_iCashNum);
		device.Stop();
	}

	/** Buy, pull the lever, skip the capsules: the result list is up. */
	static void Pull(Device device, String strBuy, String strLever) throws Exception
	{
		device.Step(strBuy);
		device.Frames(10);
		device.Step(strLever);
		Game_TitleTest.WaitFor(device, () -> GameState.g_gameGotcha.m_bGachaItemRecv
				&& GameState.g_gameGotcha.GetAnimationState() != Game_Gotcha.ANIMATION_STATE_MOUSE_OPEN_RESERVE);
		device.Step("tap 1184 46");		// SKIP
		Game_TitleTest.WaitFor(device, () -> GameState.g_gameGotcha.GetAnimationState() == Game_Gotcha.ANIMATION_STATE_EGG_LIST);
	}
}
