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

/**
 * The paid continue: every creep reaches the home, the continue is bought with gems at the price of
 * shop 150, the home is full again and the stage plays on to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_MainContinueTest
{
	@Test
	public void PaidContinuePlaysOn() throws Exception
	{
		Device device = Game_MainTest.ToStage();
		device.Step("tap 1206 653");	// speed x2
		for(int i = 0; i < 120 && !GameState.m_GameMain.m_GameUI.IsGameContine() && !device.Ended(); i++)
			device.Frames(50);
		assertTrue(GameState.m_GameMain.m_GameUI.IsGameContine());
		int iGems = TGame.g_GameData.m_iCashNum;
		int iPrice = (int) Define.g_ShopItemData[150].m_fPay;
		assertTrue(iPrice > 0 && iPrice <= iGems);

		device.Step("tap 756 493");		// continue
		Game_TitleTest.WaitFor(device, () -> !GameState.m_GameMain.m_GameUI.IsGameContine());
		assertEquals(iGems - iPrice, TGame.g_GameData.m_iCashNum);
		assertEquals(iGems - iPrice, Server.Start().FindByNickName("Willow").m_iCash);
		assertEquals(Game_Main.GetMaxLife(), Game_Main.GetLife());
		assertFalse(Game_Main.m_bResult);

		// every creep has come already, so the stage plays on to a clear
		Game_TitleTest.WaitFor(device, () -> Game_Main.m_bResult);
		assertTrue(Game_Main.m_bClear);
		device.Stop();
	}
}
