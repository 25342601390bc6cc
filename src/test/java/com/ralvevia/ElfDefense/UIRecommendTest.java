/*
 * Seeds Willow's account, then notes Cedra's gold before entering the lobby. It opens the
 * recommend view and checks that my code text is built from my nickname. It then enters two codes
 * through the same input steps. Afterwards it checks Cedra's recorded recommender count, her
 * reward tier and her gold, along with my own gold and the disabled input.
 */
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
 * Recommender codes: my code is my nickname; a code nobody has is refused; another player's code is
 * registered once, counted on that player, whose first tier is granted; the register reward is mine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UIRecommendTest
{
	@Test
	public void RegisterCodeOnce() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		ServerAccount cedra = server.FindByNickName("Cedra");
		int iCedraGold = cedra.m_iGold;
		Device device = Lobby.Enter(a);
		// The flag starts true here. After the valid code is accepted, the test waits for it to
		// turn false.
		assertTrue(GameState.g_UIRecommend.m_RecommendStae);
		assertEquals(1, GameState.g_UIRecommend.m_RecommendInfoList[0].m_Num);
		device.Step(Lobby.Tap(GameState.g_GameRanking.m_RecommendButton));
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_RECOMMEND);
		assertEquals(String.format(Define.g_TextData[1203], "Willow"), ((WidgetText)GameState.g_UIRecommend.m_WidgetNode.GetNode("MyCode")).m_Text);

		// The unknown code goes first, so its refusal is settled before the valid code is sent.
		// Each pass waits for any error message to clear, because a touch made while it shows
		// would not count.
		for(String strCode : new String[] { "Nobody", "Cedra" })
		{
			device.Step(Lobby.Tap(GameState.g_UIRecommend.m_InputButton));
			device.Step("tap 640 345");
			device.Step("type " + strCode);
			device.Step("tap 520 495");
			// Waiting for the server's log line keeps the next code from being typed before the
			// current request has arrived.
			Game_TitleTest.WaitFor(device, () -> Lobby.ServerSaw("recommender \"" + strCode + "\""));
			device.Frames(10);			// a touch counts once a refusal's message has gone
			Game_TitleTest.WaitFor(device, () -> !GameState.g_gamePopup.GetErrorMessageState());
		}
		assertTrue(Lobby.ServerSaw("recommender \"Nobody\" unknown"));
		Game_TitleTest.WaitFor(device, () -> !GameState.g_UIRecommend.m_RecommendStae);
		assertEquals("Cedra", a.m_strRecommender);
		assertEquals(1, cedra.m_iRecommended);
		assertEquals(1, cedra.m_acRecommendReward[0]);
		// Granting Cedra's first tier raises her gold by 500 over the amount read before the test.
		assertEquals(iCedraGold + 500, cedra.m_iGold);
		// My own register reward shows on the client as 300 gold above the starting amount.
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameData.m_iLeafNum == ServerAccount.START_GOLD + 300);
		device.Frames(2);
		// A disabled input button keeps a second code from being registered.
		assertTrue(GameState.g_UIRecommend.m_InputButton.m_DisableState);
		device.Stop();
	}
}
