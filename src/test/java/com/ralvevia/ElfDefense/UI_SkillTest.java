package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Skills: a common skill is bought from the shop, upgraded with gold, equipped in a slot, and the slots
 * are stored on leaving the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class UI_SkillTest
{
	static final int SKILL = 1;

	/** From the lobby into the skills screen, past its tip. */
	static void EnterSkills(Device device) throws Exception
	{
		device.Step("tap 600 268");		// SkillButton
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_SKILL);
		device.Frames(30);
		if(Game_ElfInventoryTest.Showing(Popup_Skill_Tip.class) != null)
		{
			device.Step("tap 640 360");	// the tip closes
			device.Frames(20);
		}
	}

	/** Opens the info popup of a common skill. */
	static void TapSkill(Device device) throws Exception
	{
		int i = GameState.g_UI_Skill.m_CommonSkillList.indexOf(SKILL);
		device.Step("tap " + (124 + i * 208) + " 560");
		Game_TitleTest.WaitFor(device, () -> Game_ElfInventoryTest.Showing(Popup_SkillInfo.class) != null);
		device.Frames(20);
	}

	@Test
	public void BuyUpgradeEquip() throws Exception
	{
		ServerAccount a = Lobby.Seed("Linden");
		synchronized(Server.Start())
		{
			a.m_iCash = 100;
		}
		Device device = Lobby.Enter(a);
		EnterSkills(device);
		int iPrice = (int) Define.g_ShopItemData[Define.g_ItemIndex[2] + SKILL].m_fPay;
		int iUpgrade = TGame.GetSkillPay(SKILL, 2);

		TapSkill(device);
		device.Step("tap 410 595");		// Buy
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameSkillUse[SKILL].m_iSkillLevel == 1);
		device.Frames(20);
		TapSkill(device);
		device.Step("tap 610 595");		// Upgrade
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameSkillUse[SKILL].m_iSkillLevel == 2);
		device.Frames(20);
		device.Step("tap 810 595");		// Equip: the slot picker, its first slot
		device.Frames(20);
		device.Step("tap 325 350");
		Game_TitleTest.WaitFor(device, () -> TGame.g_GameTowerData.m_iSkillSlot[1] == SKILL);
		device.Frames(20);
		device.Step("tap 65 45");		// back to the lobby: the slots are sent
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING);
		device.Frames(20);

		assertEquals(100 - iPrice, TGame.g_GameData.m_iCashNum);
		assertEquals(ServerAccount.START_GOLD - iUpgrade, TGame.g_GameData.m_iLeafNum);
		synchronized(Server.Start())
		{
			assertEquals(2, a.m_asSkillLevel[SKILL]);
			assertEquals(SKILL, a.m_asSkillSlot[1]);
			assertEquals(ServerAccount.START_GOLD - iUpgrade, a.m_iGold);
		}
		device.Stop();
	}
}
