package com.ralvevia.ElfDefense;

/**
 * Plain stat record with no behaviour of its own; every field starts at zero.
 */
class UnitData {

	int m_ID;
	int m_Attr; // 공격 속성
	float m_Speed;
	int m_Def;
	int m_mDef;
	int m_SlowRate; // 감소시키는 몹이 아니라 감소 만 확률
	int m_SturnRate; // 스턴 위치확률
	int m_Costume;
	float m_iFactor;
	float m_iSPEEDFactor; // >>_type에 따라서 방어력 데미지 감소율, 속도 감소율
	int m_iBoss;
	int m_iLevel;
	int m_iSpecialType; // 몹 특수능력 1 = 방밀무시 2 = 전방어력무시 3 = 상태이상면역
};
