/*
 * Mutable state of one tower in a PvP battle: position, size, facing, level, HP, animation frames
 * and attack timing. The constructor allocates every object field up front (three missiles, an
 * attack circle, 12 buff aura slots and four parallel 9-slot debuff arrays), so none is null after
 * construction.
 */
package com.ralvevia.ElfDefense;

class TowerPvP
{
	short		m_ID;
	short		m_sAttackTeam; 
	short		m_sAttackTower;
	
	Pos			m_Pos;
	
	int			m_sndEffect;

	int			m_ImgMirro;
	int			m_Width;
	int			m_Heigth;
	float		m_Angle;
	int			m_Dir;
	int         m_Lv;
	int         m_iHP;
	
	int			m_EftFrame;
	int			m_AniFrame;
	int			m_State;
	
	int         m_iAttackSpd;
	
	int         m_AtkFrame;
	int         m_iStopTowerFrame;
	
	boolean     m_bTowerMove;
	
	Missile		m_missile[];
	Circle		m_AtkCircle;
	
	int         m_iBuffAura[];
	
	int         m_iDebuffFrame[];
	int         m_iDebuffTime[];
	int         m_iDebuffData[];
	int         m_iDebuffData2[];
	
	boolean     m_bEffUpgrade;
	boolean     m_bEffBuild;
	
	
	TowerPvP()
	{
		m_Pos			= new Pos();
		m_missile 		= new Missile[3];
		m_AtkCircle		= new Circle();
		
		for(int i=0;i<3;i++)
		{
			m_missile[i] = new Missile();
		}
		m_iBuffAura  	= new int[12];
		m_iDebuffFrame 	= new int[9];
		m_iDebuffTime 	= new int[9];
		m_iDebuffData 	= new int[9];
		m_iDebuffData2 	= new int[9];
	}
		
}
