package com.ralvevia.ElfDefense;

class Missile
{
	/**
	 * m_state holds one of these two values.
	 */
	static final int		MISSILE_DIE				=	0;
	static final int		MISSILE_FLY				=	1;

	int						m_state;					// 상태
	int						m_Frame;					// 이동하는 데 걸린 프레임
	int						m_Direction;				// 방향
	float					m_Angle;					// 발사각
	float					m_Radian;					// 호도
	
	int						m_TotalDistance;			// 거리
	int						m_AniFrame;					// 애니메이션 프레임
	int						m_TargetUnitNum;			// 타격할 적 인티저
	
	/**
	 * Units already hit by a boomerang, up to 100. m_BoomerangHitCnt counts the used entries.
	 */
	int[]					m_BoomerangHitUnit		=	new int[100];
	char					m_BoomerangHitCnt;
	float					m_BoomerangAngle;
	boolean					m_bFreeze;
	
	Pos						m_StartPos				=	new Pos();
	Pos						m_Pos					=	new Pos();
	Pos						m_Vector				=	new Pos();
}
