package com.ralvevia.ElfDefense;

/**
 * Every per-map array holds Size (18) entries, read together by slot index.
 */
class MapData
{
	public static final int NormalSize		=	6;
	public static final int Size			=	18;
	public static final int NextMapIndex	=	12;
	
	short[]	m_Grade					= new short[Size];				// 레벨 차이
	short[]	m_Theme					= new short[Size];				// 쓰일 테마
	short[]	m_MapIndex				= new short[Size];				// 맵인덱스
	short[]	m_WaveNum				= new short[Size];				// 웨이브번호
	short[]	m_MapGrade				= new short[Size];				// 맵 등급
}
