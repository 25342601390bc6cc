package com.ralvevia.ElfDefense;

class GameSkillUse 
{
	boolean m_bSetup;
	boolean m_bUse;
	int		m_iRange;
	int		m_iCoolTime;
	int		m_iFrame;
	int		m_iEffectFrame;	
	int		m_iPosX;
	int		m_iPosY;
	
	int		m_iSkillLevel;
	int		m_iMaxCoolTime;
	int		m_iUseableTime;
	
	int		m_iValue1;//패시브 스킬에서의 원값
	int		m_iValue2;//특정 특성 값임.
		
	final static int SKILL_TYPE_COMMON = 0;		//부스터 덱에 장착할 수 있는 스킬
	final static int SKILL_TYPE_SPECIAL = 1;	//부스터로 결합하여 사용하는 스킬, 부스터 덱에 장착할 수 없음.
	

	/**
	 * Reads the entry at Skill * 10, so skill 3 uses entry 30; the array must reach that index.
	 */
	public static int GetSkillType(int Skill)
	{
		return TGame.g_GameSkillData[Skill * 10].m_iSpecialType;
	}

	/**
	 * True if the index is in any of the five skill slots.
	 */
	public static boolean CheckSlot(int m_SkillIndex)
	{
		for (int j=0 ; j<5 ; j++)
		{
			if(TGame.g_GameTowerData.m_iSkillSlot[j] == m_SkillIndex)
				return true;
		}
		
		return false;
	}
}
