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
 * Premium from the lobby: the first offer (shop 500) is bought with gems, the server gives its hours
 * (11068) and its bonus gem; the lobby counts the time down, and a stage then runs at speed 8.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UIPremierTest
{
	@Test
	public void PremiumBoughtGivesTimeAndSpeed() throws Exception
	{
		ServerAccount a = Lobby.Seed("Linden");
		synchronized(Server.Start())
		{
			a.m_iCash = 30;
		}
		Device device = Lobby.Enter(a);
		assertTrue(Define.g_MyData.m_PremierTime.IsEnd());
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_PremierButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_PREMIER);
		device.Frames(10);
		device.Step("tap 430 212");		// the first offer
		device.Frames(10);
		device.Step("tap 810 495");		// yes
		Game_TitleTest.WaitFor(device, () -> !Define.g_MyData.m_PremierTime.IsEnd());
		GameShopItem Row = Define.g_ShopItemData[500];
		int iHours = Define.g_ItemType.m_Effect[500];
		assertTrue(Define.g_MyData.m_PremierTime.GetTotalSecond() > iHours * 3600 - 60);
		assertTrue(a.m_lPremiumEnd > System.currentTimeMillis() + (iHours * 3600 - 60) * 1000L);
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iCashNum == 30 - (int)Row.m_fPay + Row.m_iExtraNum);

		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_BackButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING);
		assertTrue(GameState.g_GameRanking.m_AniPremierVitalization.IsPlay());

		// in a stage the speed button steps 2 -> 4 -> 8, the last step only with premium
		Game_MainTest.ToStage(device);
		assertTrue(GameState.m_GameMain.m_bPremium);
		device.Step("tap 1206 653");
		device.Step("tap 1206 653");
		assertEquals(8, Game_Main.m_GameSpeed);
		device.Stop();
	}
}
