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
 * The package store: the package offer the server names (11002) opens it once, on the gacha screen;
 * the starter row shows its placement, the second row tells a player below level 20 the level it needs,
 * and shows its placement once the player reaches level 20.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_PackageStoreTest
{
	@Test
	public void OfferOpensTheStoreOnce() throws Exception
	{
		ServerAccount a = Lobby.Seed("Hazel");
		synchronized(Server.Start())
		{
			a.m_iPackage = 1;
		}
		Device device = Lobby.Enter(a);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_GotchaButton));
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof Popup_PackageStore);
		device.Frames(10);
		device.Step("tap 385 380");		// the starter package
		Game_TitleTest.WaitFor(device, () -> Device.g_Lines.toString().contains("placement shown bigginers"));
		device.Step("tap 895 380");		// the level-20 package
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() instanceof BasePopup);
		assertEquals(Define.g_TextData[1444], ((BasePopup)Popup_GoldStoreTest.Front()).m_Msg);
		device.Frames(20);				// the popup set up
		device.Step("tap 640 495");		// OK
		device.Frames(10);
		// the server raises the player to level 20 (userlevel.ds): the row opens its placement
		device.Step("server exp " + Define.GetNextExp(19));
		Game_TitleTest.WaitFor(device, () -> Define.GetUserLevel() == 20);
		device.Step("tap 895 380");
		Game_TitleTest.WaitFor(device, () -> Device.g_Lines.toString().contains("placement shown oberyn"));
		assertTrue(Popup_GoldStoreTest.Front() instanceof Popup_PackageStore);
		device.Step("tap 1055 110");	// close
		Game_TitleTest.WaitFor(device, () -> Popup_GoldStoreTest.Front() == null);
		assertEquals(1, TGame.GetPakegeProductLv());

		// the same offer again: no store
		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_BackButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_GotchaButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_GOTCHA);
		device.Frames(10);
		assertTrue(Popup_GoldStoreTest.Front() == null);
		device.Stop();
	}
}
