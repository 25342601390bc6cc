/*
 * Moves a boomerang missile along three circular arcs, each chosen by the missile's frame counter,
 * then applies its damage and draws it as it fades out. MissileCollision advances the frame every
 * call and releases the missile after the last arc. MissileDraw reads the same frame counter to
 * compute the fade.
 */
package com.ralvevia.ElfDefense;

class ElfTowerBoomerang extends Tower{

	
	void MissileCollision(int iUnitID,int waveCnt,int imissile)
	{
		int missile_range = TowerGetAtkRange();
		int misiile_boomerang_return_frame = 20;
		
		//미사일 좌표 이동
		if(misiile_boomerang_return_frame > m_missile[imissile].m_Frame)
		{
			// Frames 0 to 19 circle the midpoint between the start position and half the stored
			// vector, with a radius of half the attack range.
			int cx = m_missile[imissile].m_StartPos.m_x+(m_missile[imissile].m_Vector.m_x/2);
			int cy = m_missile[imissile].m_StartPos.m_y+(m_missile[imissile].m_Vector.m_y/2);
			MissileCircleUpdate(cx, cy, missile_range/2, m_missile[imissile], true);
		} else if(misiile_boomerang_return_frame <= m_missile[imissile].m_Frame &&
				(misiile_boomerang_return_frame+32) > m_missile[imissile].m_Frame){
			
			// Frames 20 to 51 circle the start position itself at the full attack range.
			int cx = m_missile[imissile].m_StartPos.m_x;
			int cy = m_missile[imissile].m_StartPos.m_y;
			// The angle is reset on the first frame of this arc so the circle begins at angle 0.
			if(misiile_boomerang_return_frame == m_missile[imissile].m_Frame)
				m_missile[imissile].m_BoomerangAngle = 0.0f;
			MissileCircleUpdate(cx, cy, missile_range, m_missile[imissile], false);
			
			
		} else if((misiile_boomerang_return_frame+32) <= m_missile[imissile].m_Frame){
			
			// From frame 52 the missile returns to the half-range circle around the midpoint,
			// again starting from angle 0.
			int cx = m_missile[imissile].m_StartPos.m_x+(m_missile[imissile].m_Vector.m_x/2);
			int cy = m_missile[imissile].m_StartPos.m_y+(m_missile[imissile].m_Vector.m_y/2);
			
			if((misiile_boomerang_return_frame+32) == m_missile[imissile].m_Frame)
				m_missile[imissile].m_BoomerangAngle = 0.0f;
				
			MissileCircleUpdate(cx, cy, missile_range/2, m_missile[imissile], false);
		}
		
		
		m_missile[imissile].m_Frame ++;
		
		// Release happens once the counter reaches 72 (20 + 32 + 20).
		if(m_missile[imissile].m_Frame >= (misiile_boomerang_return_frame+32+20))
			MissileDataRelease(m_missile[imissile]);
		
		//미사일 데미지 처리
		TowerBoomerangDamage(m_missile[imissile],waveCnt);
	}
	
	
	void MissileDraw(int MissileIndex)
	{
		int alpha =255;
		int iFrame = Define.g_AniMissileEffect[12].GetFrameNumber(0);
		
		// The fade begins at frame 62 and drops 20 per frame. For example, frame 70 gives 255 -
		// 8*20 = 95, and the clamp below keeps later values at 0.
		if(m_missile[MissileIndex].m_Frame>=52+10)
			alpha = 255 - (m_missile[MissileIndex].m_Frame-52-10)*20;
		
		if(alpha<0)	alpha=0;
		
		// The animation advances one image every two ticks and wraps at the frame count of
		// sequence 0.
		Lib.GAniFrameDraw(Define.g_AniMissileEffect[12], m_missile[MissileIndex].m_Pos.m_x, 
				m_missile[MissileIndex].m_Pos.m_y, 
				0,  (m_missile[MissileIndex].m_AniFrame/2)%iFrame, 
				alpha, 1.0f , m_missile[MissileIndex].m_Angle, true);
		
	}
}
