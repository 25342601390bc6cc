package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The first stage of the first world played from the start, with a helper friend: towers bought for
 * gold on build tiles beside the road, the friend's tower, creeps walking the road and dying for gold
 * and score, the mission (three towers) met, the last wave cleared, the result screen and the
 * stage-end request, the drop boxes' rewards, the level-up popup, and the way back to stage select
 * where the next stage is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_MainTest
{
	@Test
	public void FirstStageIsPlayedToItsEnd() throws Exception
	{
		Server server = Server.Start();
		ServerAccount a = Lobby.Seed("Willow");
		synchronized(server)
		{
			a.m_iExp = 80;		// 20 short of level 2
			ServerAccount.Friend f = new ServerAccount.Friend();
			f.m_lIndex = 3;
			f.m_Other = server.NewAccount("fedcba9876543210fedcba9876543210");
			f.m_Other.m_strNickName = "Aria";
			a.m_Friends.add(f);
		}
		Device device = ToStage(a);
		assertEquals(3, TGame.g_GamePlayData.m_iWithFrindID);
		assertTrue(GameState.m_GameMain.m_GameQuest.GetQuestPopupOn());
		device.Step("tap 635 490");		// the mission shown at the start, OK
		assertFalse(GameState.m_GameMain.m_GameQuest.GetQuestPopupOn());
		device.Step("tap 1235 138");	// the mission button: three towers
		assertTrue(GameState.m_GameMain.m_GameQuest.GetQuestPopupOn());
		assertEquals(7, GameState.m_GameMain.m_GameQuest.GetQuestID());
		device.Step("tap 635 490");
		assertFalse(GameState.m_GameMain.m_GameQuest.GetQuestPopupOn());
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
		boolean bFriendTower = false;
		for(int i = 0; i < 120 && !Game_Main.m_bResult && !device.Ended(); i++)
		{
			// the friend's tower, once its button has cooled down, dragged onto a tile for a while
			if(!bFriendTower && GameState.m_GameMain.m_GameUI.m_iFriendFrame >= 300)
			{
				int iCount = Game_Tower.m_TowerCnt;
				device.Step("drag 984 663 760 440");
				assertEquals(iCount + 1, Game_Tower.m_TowerCnt);
				assertTrue(Built(9, 5));
				assertTrue(Game_Tower.m_Tower[iCount].m_iLife > 0);
				assertTrue(GameState.m_GameMain.m_GameUI.m_iFriendFrame < 0);
				bFriendTower = true;
			}
			device.Frames(50);
			iMaxGold = Math.max(iMaxGold, Game_Main.GetGold());
			Unit First = GameState.m_GameMain.m_GameUnit.m_Unit[0];		// the first creep of wave 1
			if(First.m_state != 2 && iFirstX == Integer.MIN_VALUE)
				iFirstX = First.m_Pos.m_x;
			bWalked |= First.m_state != 2 && First.m_Pos.m_x != iFirstX;
			// the air creeps of the later waves need the slot 4 tower; a third tower meets the mission
			if(!Built(6, 5) && Game_Main.GetGold() >= BuildGold(4))
				Build(device, 6, 5, 4);
			else if(Built(6, 5) && !Built(8, 5) && Game_Main.GetGold() >= BuildGold(1))
				Build(device, 8, 5, 1);
		}
		assertNull(device.m_GLError);

		assertTrue(bWalked);
		assertTrue(TGame.g_GameData.m_UnitClearCnt > 0);
		assertTrue(Game_Main.GetScore() > 0);
		assertTrue(iMaxGold > iSpent);
		assertTrue(bFriendTower);
		assertTrue(Built(8, 5));
		assertTrue(GameState.m_GameMain.m_GameQuest.GetQuestSuccess());

		assertTrue(Game_Main.m_bResult);
		assertTrue(Game_Main.m_bClear);
		assertEquals(Game_Main.m_TotalWaveCnt - 1, Game_Main.m_WaveCnt);
		assertTrue(GameState.m_GameMain.m_GameResult.m_bClear);
		// after the clear animation the result goes on to the reward boxes
		Game_TitleTest.WaitFor(device, () -> GameState.m_GameMain.m_GameResult.m_iState != Game_Result.STATE_RESULT_ANI);
		Game_TitleTest.WaitFor(device, () -> ServerSaw("stage 0 end: cleared"));

		// the score against the stage's max score (stage.ds: every kill and one perfect wave): a clear
		// with no perfect wave falls short of 100 percent
		assertEquals(880, Define.g_StageData.m_MaxScore[0]);
		assertEquals(Game_Main.GetScore() * 100 / 880, Game_Main.m_iResultPercent);
		assertTrue(Game_Main.m_iResultPercent < 100);

		// the boxes gathered open with the server's rewards, which the account holds: stage 0's first
		// box is the first evolve stone; the mission's complete reward (100 gold, as stage info shows
		// it) is listed last; closing the boxes shows the result, whose button leads back
		int iBoxes = GameState.m_GameMain.m_GameUI.GetBoxNum();
		assertTrue(iBoxes > 1);
		assertEquals(2, Define.g_StageData.m_CompleteItemIndex[0]);
		assertEquals(100, Define.g_StageData.m_CompleteItemNum[0]);
		Game_TitleTest.WaitFor(device, () -> BoxCloseButton() != null && BoxCloseButton().GetVitalize());
		assertEquals(iBoxes + 1, GameState.m_GameMain.m_GameResult.m_ItemId.size());
		assertEquals(800, (int) GameState.m_GameMain.m_GameResult.m_ItemId.get(0));
		assertEquals(2, (int) GameState.m_GameMain.m_GameResult.m_ItemId.get(iBoxes));
		assertEquals(100, (int) GameState.m_GameMain.m_GameResult.m_ItemCount.get(iBoxes));
		assertEquals(1, GameState.g_UIEvolveStone.m_StoneNum[0]);
		synchronized(server)
		{
			assertEquals(1, a.m_Items.stream().filter(it -> it.m_iType == 1 && it.m_sTID == 800).mapToInt(it -> it.m_sCount).sum());
			// the leaf, the complete reward and the second box's 100 gold
			assertEquals(ServerAccount.START_GOLD + Game_Main.GetLeaf() + 100 + 100, a.m_iGold);
			// stored: cleared with the mission but not at 100 percent, the next stage open, the exp of the stage
			assertEquals(5, a.m_acStar[0][0]);
			assertEquals(1, a.m_acClearIndex[0]);
			assertEquals(80 + Game_Main.m_iGetExp, a.m_iExp);
		}
		device.Step(Tap(BoxCloseButton()));
		Game_TitleTest.WaitFor(device, () -> GameState.m_GameMain.m_GameResult.m_iState == Game_Result.STATE_RESULT);

		// the exp passes 100: level 2, and its popup names what level 2 opens
		assertEquals(2, Define.GetUserLevel());
		Game_TitleTest.WaitFor(device, () -> GameState.m_GameMain.m_GameResult.m_bLevelUpPopup);
		device.Step("tap 849 538");		// the result button waits behind the popup
		assertEquals(GameState.GAME_STATE_MAIN, device.State());
		device.Step("tap 635 481");		// the popup's OK
		assertFalse(GameState.m_GameMain.m_GameResult.m_bLevelUpPopup);
		device.Step("tap 849 538");		// the result button
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_START);

		// stage select: the new stars burst on the stage just played; stage 2 opens with Play
		device.Frames(30);
		assertEquals(5, TGame.g_StageInfo[0].m_acStar[0]);
		assertEquals(0, Game_Start.m_iPrevStage);
		Game_StartTest.Focus(device, 1);
		device.Step("tap 1150 614");
		assertEquals(Game_Start.STATE_FRIEND, Game_Start.m_iCurState);
		device.Stop();
	}

	static boolean Built(int x, int y)
	{
		for(int i = 0; i < Game_Tower.m_TowerCnt; i++)
		{
			if(Game_Tower.m_Tower[i].m_Pos.m_x == x && Game_Tower.m_Tower[i].m_Pos.m_y == y)
				return true;
		}
		return false;
	}

	/**
	 * A returning player (tutorial done) from the title through the lobby, the first world and the
	 * helper friend picker into stage 0, its mission popup closed.
	 */
	static Device ToStage() throws Exception
	{
		return CloseQuest(ToStage(Lobby.Seed("Willow")));
	}

	/** From the lobby into stage 0 of the first world, its mission popup closed. */
	static Device ToStage(Device device) throws Exception
	{
		ToStageSelect(device);
		Play(device);
		return CloseQuest(Loaded(device));
	}

	/** The seeded player into stage 0 with the first friend as helper, if any; the mission shows. */
	static Device ToStage(ServerAccount a) throws Exception
	{
		Device device = Game_StartTest.ToStageSelect(a);
		Play(device);
		return Loaded(device);
	}

	static Device CloseQuest(Device device) throws Exception
	{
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

	/** On stage select: play stage 0 with the first friend as helper, if any. */
	static void Play(Device device) throws Exception
	{
		device.Step("tap 1150 614");	// play stage 0: the helper friend picker
		device.Frames(30);
		if(Define.GetOpenContents(7, -1) != -1)
			device.Step("tap 832 528");	// the picker's tip goes on any touch
		if(Define.g_iFriendCount > 0)
			device.Step("tap 640 194");	// the first friend
		device.Step("tap 832 528");		// OK
	}

	static Device Loaded(Device device) throws Exception
	{
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_MAIN && GameState.m_GameMain.m_bLoad);
		assertEquals(0, TGame.g_GamePlayData.m_iStage);
		return device;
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
