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
 * Stage select from the lobby to the start request: the cards from the server's stage list, a stage
 * past the clear index refused, the stage info panel, the boosts (an owned one toggled, one bought
 * with gold, one the gold no longer covers), the helper-friend picker listing the server's friends,
 * and OK: the server takes a sun and the boosts, notes the helper, and the stage loads with both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_StartTest
{
	@Test
	public void StageStartsWithBoostsAndHelper() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		ServerAccount.Friend f;
		synchronized(server)
		{
			a.m_acClearIndex[0] = 1;
			a.m_acStar[0][0] = 1;
			a.m_iGold = 300;
			a.m_asConsumables[0] = 1;
			ServerAccount o = server.NewAccount("fedcba9876543210fedcba9876543210");
			o.m_strNickName = "Aria";
			f = new ServerAccount.Friend();
			f.m_lIndex = 7;
			f.m_Other = o;
			a.m_Friends.add(f);
		}
		Device device = ToStageSelect(a);
		assertEquals(1, TGame.g_StageInfo[0].m_cClearIndex);
		assertEquals(1, Game_Start.m_ScrollUI.GetFocusIndex());		// the first stage not cleared

		// stage 3 is past the clear index: Play opens nothing
		Focus(device, 2);
		device.Step("tap 1150 614");
		assertEquals(Game_Start.STATE_COMMON, Game_Start.m_iCurState);
		Focus(device, 1);

		// the stage info: drops and creeps of stage 2
		device.Step("tap 641 471");
		assertEquals(Game_Start.STATE_RANKING, Game_Start.m_iCurState);
		assertTrue(Game_Start.m_WaveData.GetSimpleSize() > 0);
		device.Step("tap 936 159");
		assertFalse(Game_Start.m_RankPopupBaseState);
		device.Step("tap 1034 125");
		assertEquals(Game_Start.STATE_COMMON, Game_Start.m_iCurState);

		// boosts: the owned one on; the second bought (150 of 300 gold); the fourth (250) not covered
		BoostBuyUI boosts = Game_Start.m_BoostBuyUI;
		device.Step("tap 112 625");
		device.Step("tap 240 625");
		assertTrue(boosts.m_bBoostSelectState[0]);
		assertTrue(boosts.m_bBoostSelectState[1]);
		device.Step("tap 496 625");
		assertFalse(boosts.m_bBoostSelectState[3]);
		assertTrue(Popup(Popup_GoldLack.class));
		device.Step("tap 470 495");		// no
		device.Frames(20);
		assertFalse(Popup(Popup_GoldLack.class));

		// Play: the picker lists the friend; Aria chosen, OK
		device.Step("tap 1150 614");
		device.Frames(30);
		assertEquals(Game_Start.STATE_FRIEND, Game_Start.m_iCurState);
		if(Popup(Popup_Friend_Select_Tip.class))
			device.Step("tap 832 528");
		assertEquals(1, Define.g_iFriendCount);
		device.Step("tap 640 194");
		assertEquals("Aria", TGame.g_GamePlayData.m_strNick);
		device.Step("tap 640 194");		// a second tap leaves her out
		assertEquals("", TGame.g_GamePlayData.m_strNick);
		assertEquals(0, TGame.g_GamePlayData.m_iWithFrindID);
		device.Step("tap 640 194");
		assertEquals("Aria", TGame.g_GamePlayData.m_strNick);
		device.Step("tap 832 528");
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_MAIN && GameState.m_GameMain.m_bLoad);

		assertEquals(1, TGame.g_GamePlayData.m_iStage);
		assertEquals(1, TGame.g_GamePlayData.m_bBoostUse[0]);
		assertEquals(1, TGame.g_GamePlayData.m_bBoostUse[1]);
		assertEquals(0, TGame.g_GamePlayData.m_bBoostUse[3]);
		assertEquals(7, TGame.g_GamePlayData.m_iWithFrindID);
		assertEquals(24 * 60, Define.g_GameFriend[0].m_iPlayTime);		// Aria helps again in a day
		assertEquals(6, TGame.g_GameData.m_iCoinNum);
		assertEquals(150, TGame.g_GameData.m_iLeafNum);
		assertEquals(0, TGame.g_GameData.m_sConsumables[0]);
		synchronized(server)
		{
			assertEquals(6, a.m_iCoin);
			assertEquals(150, a.m_iGold);
			assertEquals(0, a.m_asConsumables[0]);
			assertEquals(0, a.m_asConsumables[1]);
			assertEquals(1, a.m_iPlayStage);
			assertTrue(f.m_lHelpedAt > 0);
		}
		device.Stop();
	}

	/** From the title through the lobby and the first world to stage select. */
	static Device ToStageSelect(ServerAccount a) throws Exception
	{
		Device device = Lobby.Enter(a);
		Game_MainTest.ToStageSelect(device);
		return device;
	}

	/** Drags the stage cards until stage iStage is in focus. */
	static void Focus(Device device, int iStage) throws Exception
	{
		for(int i = 0; i < 10 && Game_Start.m_ScrollUI.GetFocusIndex() != iStage; i++)
		{
			device.Step(Game_Start.m_ScrollUI.GetFocusIndex() < iStage ? "drag 800 300 640 300" : "drag 640 300 800 300");
			device.Frames(40);
		}
		assertEquals(iStage, Game_Start.m_ScrollUI.GetFocusIndex());
	}

	static boolean Popup(Class<?> c)
	{
		for(SpriteManager.PopupInfo info : GameState.g_SpriteManager.m_PopupList)
		{
			if(c.isInstance(info.m_Popup))
				return true;
		}
		return false;
	}
}
