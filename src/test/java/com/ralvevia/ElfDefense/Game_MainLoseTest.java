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

/**
 * With no tower on the map every creep reaches the home: the life falls to 0, the paid continue is
 * offered, giving up ends the stage as failed (stage-end request, result screen) and the result
 * button leads back to stage select, where the defense guide tip leads on to gacha, inventory or skills.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_MainLoseTest
{
	@Test
	public void LosingAllLifeEndsStageAsFailed() throws Exception
	{
		Device device = Game_MainTest.ToStage();
		int iLife = Game_Main.GetLife();
		assertEquals(Game_Main.GetMaxLife(), iLife);
		device.Step("tap 1206 653");	// speed x2

		boolean bFell = false;
		for(int i = 0; i < 120 && !GameState.m_GameMain.m_GameUI.IsGameContine() && !device.Ended(); i++)
		{
			device.Frames(50);
			bFell |= Game_Main.GetLife() > 0 && Game_Main.GetLife() < iLife;
		}
		assertNull(device.m_GLError);
		assertTrue(bFell);
		assertEquals(0, Game_Main.GetLife());
		assertTrue(GameState.m_GameMain.m_GameUI.IsGameContine());
		assertFalse(Game_Main.m_bResult);

		device.Step("tap 487 495");		// give up
		Game_TitleTest.WaitFor(device, () -> Game_Main.m_bResult);
		assertFalse(Game_Main.m_bClear);
		Game_TitleTest.WaitFor(device, () -> Game_MainTest.ServerSaw("stage 0 end: failed"));

		Game_TitleTest.WaitFor(device, () -> GameState.m_GameMain.m_GameResult.m_iState == Game_Result.STATE_RESULT);
		device.Step("tap 849 538");		// the result button
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_START);
		assertFalse(GameState.m_GameMain.m_bLoad);

		// stage select shows the defense guide tip; its OK leads to gacha, inventory or skills
		device.Frames(30);
		assertTrue(TGame.g_GamePlayData.m_iGameClearTip);
		int iGuide = new int[] { GameState.GAME_STATE_GOTCHA, GameState.GAME_STATE_TEDIT,
				GameState.GAME_STATE_SKILL }[TGame.g_GameData.m_iDefenseGuideIndex];
		device.Step("tap 640 525");
		assertFalse(TGame.g_GamePlayData.m_iGameClearTip);
		Game_TitleTest.WaitFor(device, () -> device.State() == iGuide);
		device.Stop();
	}
}
