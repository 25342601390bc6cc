package com.ralvevia.ElfDefense;

/**
 * Plain record of one passive skill; fields are read and written directly.
 */
class GamePassiveSkillData 
{
	int 	m_iType;//또는 속성 값이나 적용되는 대상의 수치.
	int		m_iLV;//형함수를 넘길 경우의 Level NoResist Zero
	int		m_iSkillType;//0:Base | 1:soft Base | 2:Wide softBase 3:Snipping(Cast) 4: Attack | 5:Hte_attckc 6:Rate Attack
	float	m_iValue;//증가치
	int		m_iPay;
}
