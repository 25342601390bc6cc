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
 * Research: the build-cost research of the first tab is paid in gems below its open level; the server
 * stores the level and a tower of that group then costs less to build in a stage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_ResearchTest
{
	@Test
	public void GemsLowerTheBuildCost() throws Exception
	{
		ServerAccount a = Lobby.Seed("Hazel");
		synchronized(Server.Start())
		{
			a.m_iCash = 100;
		}
		Device device = Lobby.Enter(a);
		UI_SkillTest.EnterSkills(device);
		device.Step("tap 300 120");		// top bar Tab2: research
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.UI_RESEARCH);
		device.Frames(30);

		int iTower = 0;					// a tower of research group 0
		assertEquals(0, GameState.g_UI_Research.GetResearchGroup(iTower));
		int iGold = Define.GetBuildGold(iTower, 1, 0);
		int iPrice = GameState.g_UI_Research.GetResearchData(0, 0).m_GemPay.get(1);
		device.Step("tap 1010 645");	// the first research of the first tab: below its open level, paid in gems
		Game_TitleTest.WaitFor(device, () -> GameState.g_UI_Research.GetLv(0, 0) == 1);
		device.Frames(10);

		int iValue = GameState.g_UI_Research.GetResearchValue(0, 4);
		assertTrue(iValue > 0);
		assertEquals(Math.max(0, iGold - iValue), Define.GetBuildGold(iTower, 1, 0));
		assertEquals(100 - iPrice, TGame.g_GameData.m_iCashNum);
		synchronized(Server.Start())
		{
			assertEquals(1, a.m_asPassive[0]);
			assertEquals(100 - iPrice, a.m_iCash);
		}
		device.Stop();
	}
}
