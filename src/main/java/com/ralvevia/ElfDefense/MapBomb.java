package com.ralvevia.ElfDefense;

/**
 * One bomb on the map. Its position is held both in tiles and in pixels.
 */
class MapBomb
{
	int					m_iFrame;				// 현재 프레임
	int					m_iLife;				// 생명
	int					m_iState;				// 상태
	int					m_iStateFrame;			// 상태별 진행프레임
	int					m_iLeaf;				// 부대
	int					m_ImgMirro;
	
	// 좌표
	Pos m_TilePos						=	new Pos();			// 타일좌표
	Pos m_Pos							=	new Pos();			// 픽셀좌표
}
