/*
 * Moves a bomb missile along an arc each frame and applies splash damage when it lands.
 */
package com.ralvevia.ElfDefense;

class ElfTowerBomb extends Tower
{

	@Override
	void MissileCollision(int iUnitID, int waveCnt, int imissile)
	{
		
		// The arc angle grows from 0 to 180 degrees over the flight. For a distance of 200, frame
		// 10 gives 90 degrees, which is the 100-unit peak.
		int height = (int) (Math.sin( ( m_missile[imissile].m_Frame * 10 * 180/m_missile[imissile].m_TotalDistance )/ 180.0f*3.14159265f ) * 100 );
		
		// The position is interpolated linearly between start and start plus vector, and the arc
		// height is subtracted from y.
		m_missile[imissile].m_Pos.m_x = m_missile[imissile].m_StartPos.m_x + m_missile[imissile].m_Vector.m_x * 10 * m_missile[imissile].m_Frame / m_missile[imissile].m_TotalDistance;
		
		m_missile[imissile].m_Pos.m_y = m_missile[imissile].m_StartPos.m_y + m_missile[imissile].m_Vector.m_y * 10 * m_missile[imissile].m_Frame / m_missile[imissile].m_TotalDistance - height;
		
		// The missile moves 10 units along its vector per frame and hits at distance/10:
		// distance 200 hits at frame 20.
		if( m_missile[imissile].m_Frame == m_missile[imissile].m_TotalDistance / 10 ) 
		{
			
			GameState.g_SpriteManager.PlaySound( "sound_elf_bomb2", false );

			
			TowerSplashDamage( imissile, waveCnt, -1 );

			
			// The missile is released after its splash damage, so later frames no longer move it.
			MissileDataRelease( m_missile[imissile] );
		}
		else 
		{
			
			m_missile[imissile].m_Frame++;
		}
	}
	
};
