package com.ralvevia.ElfDefense;
import engine.app.TAni;

public class GamePvP {
	int		m_iSkillTeam;
	int[]	m_SpecialTowerSkill = new int[2];
	int[][] m_SpecialTowerSkillData;
	int[]	m_SpecialTowerSkillUseFrame;
	boolean[]	m_SpecialTowerSkillUse;

	TowerPvP[][] 	m_Tower;
	static int	m_state;
	static int m_iFrame;
	boolean 		m_bResurrection;
	boolean			m_bSkip;
	boolean			m_bThunderSound;
	
	static boolean m_bGameEnd;
	static int m_iWinTeam;
	static int m_iGetPoint;
	static int m_iSelectBox;
	static int m_iRewardFrame;
	static short[] m_asItemID = new short[3];
	static short[] m_asItemCount = new short[3];

	TAni 			m_PvpEffecAni;
	TAni	m_AniReward;
	TAni	m_AniEnemyGlobalBuff;
	
	void DrawHeroGlobalBuff(int iTeam, int iX, int iY)
	{
		if(m_SpecialTowerSkillUse[iTeam] == false)
			return;

		TAni Ani = null;
		if(iTeam == 1)
			Ani = m_AniEnemyGlobalBuff;
		else if(iTeam == 0)
			Ani = Define.g_AniGlobalBuff;
		// Each animation frame is held for two game frames, so the intro lasts twice the frame
		// count of action 0.
		int AnimAction = Ani.GetFrameNumber(0)*2;
		int EndAniAction = Ani.GetFrameNumber(2);
		// Index 2 of the skill data is the duration in frames. For example, a duration of 300 with
		// a use frame of 10 gives 290.
		int iFrame = m_SpecialTowerSkillData[iTeam][2] - m_SpecialTowerSkillUseFrame[iTeam];
		
		if(iFrame < m_SpecialTowerSkillData[iTeam][2])
		{
			if(m_SpecialTowerSkillUseFrame[iTeam] >= 0 && m_SpecialTowerSkillUseFrame[iTeam] < AnimAction)
			{
				// Checking for frame 1 plays the sound only once per activation. It stays silent
				// when skipping.
				if(!m_bSkip && m_SpecialTowerSkillUseFrame[iTeam]==1)
				{
					if(10 == m_SpecialTowerSkill[iTeam])
						GameState.g_SpriteManager.PlaySound("sound_skill_haste", false);
					else if(13 == m_SpecialTowerSkill[iTeam])
						GameState.g_SpriteManager.PlaySound("sound_skill_powerup", false);
				}

				Lib.GAniFrameDraw(Ani, iX, iY, 0, m_SpecialTowerSkillUseFrame[iTeam]/2, 255,1.0f, 0.0f, true);
			}
			else if(m_SpecialTowerSkillData[iTeam][2] > m_SpecialTowerSkillUseFrame[iTeam])
				Lib.GAniFrameDraw(Ani, iX, iY, 1, (iFrame/2) % Ani.GetFrameNumber(1), 255,1.0f, 0.0f, true);
			else
				Lib.GAniFrameDraw(Ani, iX, iY, 2, EndAniAction - ((m_SpecialTowerSkillData[iTeam][2] - iFrame)), 255,1.0f, 0.0f, true);
		}
	}

	void ProcNowSpecialSkill()
	{
		int iDefTeam;
		if(m_iSkillTeam == 0)
			iDefTeam = 1;
		else
			iDefTeam = 0;
		
		// The skill hits the opposing team. Skill ids not listed here do nothing, but they still
		// advance the state below.
		switch(m_SpecialTowerSkill[m_iSkillTeam])
		{
		case 6:
			SkillPhoenix(iDefTeam);
			break;
		case 11:	//중독
			SkillAllPoison(iDefTeam);
			break;
		case 12:	//기절
			SkillAllStun(iDefTeam);
			break;
		case 14:
			SkillAllSlow(iDefTeam);
			break;
		}

		// State 1 is entered with the frame counter restarted, whichever skill ran.
		m_state = 1;
		m_iFrame = 0;
	}

	void SkillAllStun(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
		{
			if(m_Tower[iDefTeam][i].m_ID != -1)
			{
				if(m_Tower[iDefTeam][i].m_State == 11 || m_Tower[iDefTeam][i].m_State == 12 || m_Tower[iDefTeam][i].m_State == 10)
					m_Tower[iDefTeam][i].m_State = 0;

				AddDebuff(iDefTeam, i, 1, m_SpecialTowerSkillData[m_iSkillTeam][2], 0, 0);	
			}
		}
	}

	void SkillAllPoison(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
		{
			if(m_Tower[iDefTeam][i].m_ID != -1)
			{
				// The cut is a percentage of current HP, with integer division. For example, 50%
				// of 7 HP removes 3 and leaves 4, so poison alone never brings a tower below 1 HP.
				m_Tower[iDefTeam][i].m_iHP -= (m_Tower[iDefTeam][i].m_iHP * m_SpecialTowerSkillData[m_iSkillTeam][0] / 100);

				if(m_Tower[iDefTeam][i].m_iHP <= 0)
					TowerDead(iDefTeam, i);
			}
		}
	}

	void SkillPhoenix(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
		{
			if(m_Tower[iDefTeam][i].m_ID != -1)
			{
				// Value 8 is used as max HP, so this cut is a percentage of max HP and can kill.
				int MaxHP = TGame.GetTowerDefValue(m_Tower[iDefTeam][i].m_ID, m_Tower[iDefTeam][i].m_Lv, 8);
				m_Tower[iDefTeam][i].m_iHP -= (m_SpecialTowerSkillData[m_iSkillTeam][0] * MaxHP / 100);

				if(m_Tower[iDefTeam][i].m_iHP <= 0)
					TowerDead(iDefTeam, i);
			}
		}
	}

	void SkillAllSlow(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
			if(m_Tower[iDefTeam][i].m_ID != -1)
				AddDebuff(iDefTeam, i, 0, m_SpecialTowerSkillData[m_iSkillTeam][2], m_SpecialTowerSkillData[m_iSkillTeam][0], 0);	
	}

	/**
	 * This loop changes no state.
	 */
	void SkillAllLeaf(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
		{
			if(m_Tower[iDefTeam][i].m_ID == -1)
				continue;
		}
	}

	void SkillAllDefDown(int iDefTeam)
	{
		for(int i = 0; i < 9; ++i)
			if(m_Tower[iDefTeam][i].m_ID != -1)
				AddDebuff(iDefTeam, i, 6, m_SpecialTowerSkillData[m_iSkillTeam][2], m_SpecialTowerSkillData[m_iSkillTeam][0], 0);	
	}

	void TowerDead(int iTeam, int iTower)
	{
		// Slot 4 can be revived once, at half max HP. The single flag is cleared on use and is
		// shared by both teams.
		if(4 == iTower)
		{

			if(m_bResurrection)
			{
				m_bResurrection = false;
				m_Tower[iTeam][iTower].m_iHP = TGame.GetTowerDefValue(m_Tower[iTeam][iTower].m_ID, m_Tower[iTeam][iTower].m_Lv, 8)/2;
				
			}
			else
			{
				// An ID of -1 marks an empty slot. The skill loops and CheckGameEnd skip or count
				// these slots.
				m_Tower[iTeam][iTower].m_ID = -1;
				AddMapEffect(0, m_PvpEffecAni, 12, 1, GetTowerPosX(iTeam, iTower, 0), GetTowerPosY(iTeam, iTower, 0), 1.2f);
			}
		}
		else
		{
			m_Tower[iTeam][iTower].m_ID = -1;
			AddMapEffect(0, m_PvpEffecAni, 12, 2, GetTowerPosX(iTeam, iTower, 0), GetTowerPosY(iTeam, iTower, 0), 1.2f);
		}
	}

	/**
	 * Returns the winning team, the opposite of the first team with no towers left. Team 0 is
	 * checked first, so if both are empty the result is 1. Returns -1 while both teams still have
	 * a tower.
	 */
	int CheckGameEnd()
	{
		for(int iTeam = 0; iTeam < 2; ++iTeam)
		{
			boolean bRes = true;
			
			for(int iTower = 0; iTower < 9; ++iTower)
			{
				if(m_Tower[iTeam][iTower].m_ID != -1)
				{
					bRes = false;
					break;
				}
			}
			
			if(bRes)
			{
				if(iTeam == 0)
					iTeam = 1;
				else
					iTeam = 0;

				m_bThunderSound = false;
				GameState.g_SpriteManager.SoundStopFx("sound_elf_thunder");
				return iTeam;
			}
		}
		
		return -1;
	}

	public static void SetGetPoint(int iGetPoint)
	{
		m_iGetPoint = iGetPoint;
		m_bGameEnd = true;
		m_state = 6;
		if(m_iWinTeam == 0)//내가이김.
			GameState.g_SpriteManager.PlaySound("sound_action_clear", false);
		else
			GameState.g_SpriteManager.PlaySound("sound_action_fail", false);
			
		
	}

	public static void SetPvpRanking(int Ranking)
	{
		Define.g_MyData.m_iPVPRanking = Ranking;
	}

	public static void SetPvpPoint(int iPoint)
	{
		Define.g_MyData.m_iPVPPoint = iPoint;
	}

	public static void SetWinCount(int Count)
	{
		Define.g_MyData.m_iPVPWinCount = Count;
	}

	public static void SetPlayCount(int Count)
	{
		Define.g_MyData.m_iPVPPlayCount = Count;
	}

	public static void SetBoxItem(int iSelectInedx, short[] sItemID, short[] sItemCount)
	{
		m_iSelectBox = iSelectInedx;
		
		m_state = 9;
		m_iFrame = 0;
		m_iRewardFrame = 0;
		// Exactly three entries are copied, so both arrays need a length of at least 3.
		for(int i = 0; i < 3; ++i)
		{
			m_asItemID[i] = sItemID[i];
			m_asItemCount[i] = sItemCount[i];
		}

		GameState.g_SpriteManager.PlaySound("sound_action_boxopen", false);
	}
	
	void SelectItemBox(int iSelectIndex)
	{
		m_iSelectBox = iSelectIndex;
		Define.m_cClientNetwork.SendPVPEndItemBoxReq((short)m_iSelectBox);
	}

	void ItemDraw(int iIndex, int iX, int iY)
	{
		// Item IDs are 1-based. Types other than 0, 1 and 5 draw nothing.
		int type = Define.g_ItemType.m_Type[m_asItemID[iIndex]-1];
		int itemIndex = Define.g_ItemType.m_ItemIndex[m_asItemID[iIndex]-1];
		int itemCount = m_asItemCount[iIndex];

		if(type == 1)
		{
			Lib.GAniFrameDraw(Define.g_AniBoostIcon_0, iX, iY, 0, Define.GetConsumablesIndex(itemIndex), 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniReward, iX+40, iY+40, 7, 10, 255, 1.0f, 0.0f, false);
			Lib.DrawNumber(m_AniReward, iX+70, iY+40, 7, itemCount, 28, 7, 255, 1.0f, false);
		}
		else if(type == 0)
		{
			Lib.GAniFrameDraw(m_AniReward, iX, iY, 3, Define.GetResourcesIndex(itemIndex), 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniReward, iX+40, iY+40, 7, 10, 255, 1.0f, 0.0f, false);
			Lib.DrawNumber(m_AniReward, iX+70, iY+40, 7, itemCount, 28, 7, 255,  1.0f, false);
		}
		else if(type == 5)
		{
			Lib.GAniFrameDraw(m_AniReward, iX, iY, 4, Define.GetTicketIndex(itemIndex), 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniReward, iX+40, iY+40, 7, 10, 255, 1.0f, 0.0f, false);
			Lib.DrawNumber(m_AniReward, iX+70, iY+40, 7, itemCount, 28, 7, 255,  1.0f, false);
		}
	}	
}
