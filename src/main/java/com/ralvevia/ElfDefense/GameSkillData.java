/*
 * Numbers for one skill level: type, two values, cost, range, cooldown and usable time.
 */
package com.ralvevia.ElfDefense;

class GameSkillData {
	int m_iSkillType;
	int m_iLV;
	int m_iValue1;
	int m_iValue2;
	int m_iPayType;
	int m_iPay;
	int m_iSpecialType;
	int m_iRange;
	int m_iCoolTime;
	int m_iUseableTime;
}
