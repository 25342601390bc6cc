package com.ralvevia.ElfDefense;

/**
 * Afterimage state; the three Pos fields are allocated here, so they are never null.
 */
class UnitGhostInfo
{
	Pos m_pos = new Pos();		// 잔상 위치 값
	int m_AniFrame;		// 이미지 프레임
	int m_value;		// 알파 할때 쓰는 값
	int m_Direction;	// 어느 방향으로 이동 해야 하는지 (0분은 1, 1분은 -1)
	float m_Angle;		// 잔상의 이동 각도 값 
	float m_Radian;		// 각도 값에 대한 라디안 값
	Pos m_Vector = new Pos();
	Pos m_StartPos = new Pos();
	int m_TotalDistance;    // 처음 출발 지점과 부딫히는 지점간의 거리
	int m_iState;
	int m_iFrame;
	int m_iPosValue;   // 위치값 
};
