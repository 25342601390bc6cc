package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * The first stage of the first world played from the start: towers bought for gold on build tiles
 * beside the road, creeps walking it and dying for gold and score, the last wave cleared, the result
 * screen and the stage-end request, the drop boxes' rewards and the way back to stage select.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_MainTest
{
	@Test
	public void FirstStageIsPlayedToItsEnd() throws Exception
	{
		Device device = ToStage();
		int iGold = Game_Main.GetGold();
		int iCost = BuildGold(1);

		Build(device, 7, 5, 1);		// the slot 1 tower on the build tile beside the road
		assertEquals(1, Game_Tower.m_TowerCnt);
		assertEquals(7, Game_Tower.m_Tower[0].m_Pos.m_x);
		assertEquals(5, Game_Tower.m_Tower[0].m_Pos.m_y);
		assertEquals(iGold - iCost, Game_Main.GetGold());
		int iSpent = Game_Main.GetGold();

		device.Step("tap 1206 653");	// speed x2
		assertEquals(4, Game_Main.m_GameSpeed);

		int iMaxGold = iSpent;
		int iFirstX = Integer.MIN_VALUE;
		boolean bWalked = false;
		for(int i = 0; i < 120 && !Game_Main.m_bResult && !device.Ended(); i++)
		{
			device.Frames(50);
			iMaxGold = Math.max(iMaxGold, Game_Main.GetGold());
			Unit First = GameState.m_GameMain.m_GameUnit.m_Unit[0];		// the first creep of wave 1
			if(First.m_state != 2 && iFirstX == Integer.MIN_VALUE)
				iFirstX = First.m_Pos.m_x;
			bWalked |= First.m_state != 2 && First.m_Pos.m_x != iFirstX;
			// the air creeps of the later waves need the slot 4 tower
			if(Game_Tower.m_TowerCnt == 1 && Game_Main.GetGold() >= BuildGold(4))
				Build(device, 6, 5, 4);
		}
		assertNull(device.m_GLError);

		assertTrue(bWalked);
		assertTrue(TGame.g_GameData.m_UnitClearCnt > 0);
		assertTrue(Game_Main.GetScore() > 0);
		assertTrue(iMaxGold > iSpent);
		assertEquals(2, Game_Tower.m_TowerCnt);

		assertTrue(Game_Main.m_bResult);
		assertTrue(Game_Main.m_bClear);
		assertEquals(Game_Main.m_TotalWaveCnt - 1, Game_Main.m_WaveCnt);
		assertTrue(GameState.m_GameMain.m_GameResult.m_bClear);
		// after the clear animation the result goes on to the reward boxes
		Game_TitleTest.WaitFor(device, () -> GameState.m_GameMain.m_GameResult.m_iState != Game_Result.STATE_RESULT_ANI);
		Game_TitleTest.WaitFor(device, () -> ServerSaw("stage 0 end: cleared"));

		// the boxes gathered open with the server's rewards, which the account holds: stage 0's first
		// box is the first evolve stone; closing the boxes shows the result, whose button leads back
		int iBoxes = GameState.m_GameMain.m_GameUI.GetBoxNum();
		assertTrue(iBoxes > 0);
		Game_TitleTest.WaitFor(device, () -> BoxCloseButton() != null && BoxCloseButton().GetVitalize());
		assertEquals(iBoxes, GameState.m_GameMain.m_GameResult.m_ItemId.size());
		assertEquals(800, (int) GameState.m_GameMain.m_GameResult.m_ItemId.get(0));
		assertEquals(1, GameState.g_UIEvolveStone.m_StoneNum[0]);
		Server server = Server.Start();
		synchronized(server)
		{
			ServerAccount a = server.FindByNickName("Willow");
			assertEquals(1, a.m_Items.stream().filter(it -> it.m_iType == 1 && it.m_sTID == 800).mapToInt(it -> it.m_sCount).sum());
		}
		device.Step(Tap(BoxCloseButton()));
		Game_TitleTest.WaitFor(device, () -> GameState.m_GameMain.m_GameResult.m_iState == Game_Result.STATE_RESULT);
		device.Step("tap 849 538");		// the result button
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_START);
		device.Stop();
	}

	/**
	 * A returning player (tutorial done) from the title through the lobby, the first world and the
	 * helper friend picker into stage 0, its mission popup closed.
	 */
	static Device ToStage() throws Exception
	{
		return ToStage(Lobby.Enter(Lobby.Seed("Willow")));
	}

	/** From the lobby into stage 0 of the first world. */
	static Device ToStage(Device device) throws Exception
	{
		ToStageSelect(device);
		Play(device);
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_MAIN && GameState.m_GameMain.m_bLoad);
		assertEquals(0, TGame.g_GamePlayData.m_iStage);
		if(GameState.m_GameMain.m_GameQuest.GetQuestPopupOn())
			device.Step("tap 635 490");	// the mission's OK
		return device;
	}

	/** From the lobby to the first world's stage select. */
	static void ToStageSelect(Device device) throws Exception
	{
		device.Step(Tap(GameState.g_GameRanking.m_StartButton));		// world select
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_WORLD_SELECT);
		device.Frames(100);
		device.Step("tap 640 400");		// the first world
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_START);
		device.Frames(100);
	}

	/** On stage select: play stage 0, the helper friend picker's OK. */
	static void Play(Device device) throws Exception
	{
		device.Step("tap 1150 614");	// play stage 0: the helper friend picker
		device.Frames(30);
		if(Define.GetOpenContents(7, -1) != -1)
			device.Step("tap 832 528");	// the picker's tip goes on any touch
		device.Step("tap 832 528");		// OK
	}

	/** Opens the build menu on tile (x, y) and taps slot iSlot of it twice: info, then build. */
	static void Build(Device device, int x, int y, int iSlot) throws Exception
	{
		int iSlotX = x * 80 + (iSlot % 3) * 80 - 40;
		int iSlotY = y * 80 + (iSlot / 3) * 84 - 42;
		device.Step("tap " + (x * 80 + 40) + " " + (y * 80 + 40));
		device.Step("tap " + iSlotX + " " + iSlotY);
		device.Step("tap " + iSlotX + " " + iSlotY);
	}

	static String Tap(WidgetButton Button)
	{
		return Lobby.Tap(Button);
	}

	static int BuildGold(int iSlot)
	{
		ItemInfo Info = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[iSlot]);
		return Define.GetBuildGold(Info.GetIndex(), Info.GetLv() + 1, iSlot);
	}

	/** The close button of the drop boxes' popup once the popup is built, else null. */
	static WidgetButton BoxCloseButton()
	{
		SpriteManager sm = GameState.g_SpriteManager;
		Object Popup = sm.m_PopupList.isEmpty() ? null : sm.m_PopupList.get(0).m_Popup;
		return Popup instanceof Popup_Reward_BoxOpen ? ((Popup_Reward_BoxOpen) Popup).m_CloseButton : null;
	}

	static boolean ServerSaw(String strText)
	{
		return Lobby.ServerSaw(strText);
	}
}
