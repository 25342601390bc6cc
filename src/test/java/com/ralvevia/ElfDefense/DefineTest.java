package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import engine.app.TDraw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tables load from the shipped data through Define's loaders and the existing readers, and
 * the rules that build cost, content unlocks, levels and texts rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DefineTest
{
	@Before
	public void setUp()
	{
		TowerDefence.me = Robolectric.buildActivity(TowerDefence.class).get();
		TowerDefence.me.g_GameLanguage = TGame.LANGUAGE_ENGLISH;
		TDraw.Context = TowerDefence.me;
		Define.LoadTextData();
		Define.LoadGameData();
		Define.SetMyExp(0);
	}

	@Test
	public void dataLoadsWithoutMissingFile()
	{
		assertTrue(Define.g_TextData.length >= 1445);
		for(String Text : Define.g_TextData)
			assertNotNull(Text);
		assertEquals(711, TextLibrary.GetTextIndex(Define.g_NameData[711]));

		// Every stage row has its map and the wave file its type names.
		for(int i = 0; i < StageData.Size; i++)
		{
			if(Define.g_StageData.m_MapIndex[i] == 0)
				continue;
			String Name = Define.g_StageData.m_World[i] + "_" + Define.g_StageData.m_MapIndex[i];
			String Prefix = new String[]{ "nwave_", "wave_", "twave_", "ewave_" }[Define.g_StageData.m_Type[i]];
			assertNotNull(Define.FileRead("data/map/mapd_" + Define.g_StageData.m_Theme[i] + "_" + Define.g_StageData.m_MapIndex[i] + ".ptd"));
			assertNotNull(Prefix + Name, Define.FileRead("data/map/" + Prefix + Name + ".ds"));
		}
		assertEquals(2000, Define.g_StageData.m_No[Define.g_StageData.GetIndex(2000)]);

		// The readers of the other screens accept their files.
		StageDropDate Drop = new StageDropDate();
		Drop.Load();
		assertEquals(140, Drop.m_StageDateList.size());
		Drop.Set(0, 0);
		assertTrue(Drop.GetDropSize() > 0);
		assertEquals("24:00", Define.g_dungeonInfo.m_iDungeonEndTime[20].replace("\0", ""));
		assertTrue(GameState.g_GameRanking.m_PopupAchievement.m_CommonDataSize > 0);
		assertEquals(3, GameState.g_UI_Research.m_ResearchData.get(0).size());
		GameState.g_gameCommonUI.m_Popup_Attend.LoadDS();
		assertTrue(GameState.g_gameCommonUI.m_Popup_Attend.m_ItemID[27] > 0);

		// The tables the screens index: a tower that costs 100 gold and hits for 10, a gold pack,
		// a skill row, the trial rewards.
		assertEquals(100, Define.g_TowerData[0].m_UpNeedGold[0]);
		assertEquals(10, Define.g_TowerData[0].m_AtkDmg[0]);
		assertEquals(1000, Define.g_ShopItemData[37].m_iNum);
		assertEquals(1, GameSkillUse.GetSkillType(14));
		assertEquals(1, Define.GetTrialRewardDataStage(4));
		assertEquals(3, TGame.g_TrialRewardData[1].m_Count);
	}

	@Test
	public void buildCostIsTableMinusResearchPlusSlotSurcharge()
	{
		assertEquals(100, Define.GetBuildGold(0, 1, 1));
		assertEquals(150, Define.GetBuildGold(0, 2, 1));
		assertEquals(0, Define.GetBuildGold(0, 0, 1));

		// Language 0: 20 more per tower already built from slots 1..8, at most 5, one fewer on sale.
		TowerDefence.me.g_GameLanguage = TGame.LANGUAGE_KOREA;
		TGame.g_GameTowerData.m_iBuildSlotCnt[1] = 2;
		assertEquals(140, Define.GetBuildGold(0, 1, 1));
		assertEquals(120, Define.GetBuildGold(0, 1, 1, true));
		TGame.g_GameTowerData.m_iBuildSlotCnt[1] = 9;
		assertEquals(200, Define.GetBuildGold(0, 1, 1));
		TGame.g_GameTowerData.m_iBuildSlotCnt[0] = 2;
		assertEquals(100, Define.GetBuildGold(0, 1, 0));
		assertEquals(100, Define.GetBuildGold(0, 1, -1));
	}

	@Test
	public void levelFollowsExp()
	{
		assertEquals(1, Define.GetUserLevel(99));
		assertEquals(2, Define.GetUserLevel(100));
		assertEquals(20, Define.GetUserLevel(1000000));
		assertEquals(50, Define.GetExpPercent(2, 200));
		assertEquals(100, Define.GetExpPercent(20, 1000000));

		Define.SetMyExp(300);
		assertEquals(3, Define.GetUserLevel());
		assertEquals(0, Define.GetExpPercent());
	}

	@Test
	public void contentOpensAtItsLevel()
	{
		assertEquals(-1, Define.GetOpenContents(5, -1));
		assertEquals(2, Define.GetOpenContents(3, -1));
		assertEquals(3, Define.GetOpenContents(1, 201));
		assertEquals(-1, Define.GetOpenContents(6, 9));

		Define.SetMyExp(100);
		assertEquals(-1, Define.GetOpenContents(3, -1));
		assertEquals(3, Define.GetOpenContents(4, -1));
	}

	@Test
	public void textSubstitutionFillsNumberedMarks()
	{
		String Text = Define.TextSubstitution("#1#2:#3#4 (#1)", 1, 0);
		Text = Define.TextSubstitution(Text, 2, 7);
		Text = Define.TextSubstitution(Text, 3, "4");
		assertEquals("07:4#4 (0)", Text);
	}
}
