/*
 * Fires thorns only along a straight row or column toward a unit up to three tiles away. It then
 * damages tiles along that line on chosen animation frames and draws the thorn using a sprite row
 * per direction.
 */
package com.ralvevia.ElfDefense;

class ElfTowerThron extends Tower{

	//공격 콜리젼 처리
	boolean  CheckCommonCollison( int iUnitID)
	{
		boolean ret=false;
		int iDirection =-1;
		float fAngle=0.0f;
		Pos missilePos = new Pos();
		Box rangeBox = new Box();
			
		//90도 각도에 들어오면 타워를 회전시키고 가시를 바로 발사

		if(m_State == 0)
		{
			//주인공 유닛한테 직선 각도인경우만 걍 날리기
			if(m_Pos.m_y == m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_y)
			{
				// Same row and tile x one to three to the left gives direction 1. For example, a
				// tower at x 10 accepts 7, 8 or 9. Directions 0, 2 and 3 apply the same window to
				// the right, up and down.
				if(m_Pos.m_x-4 < m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_x && m_Pos.m_x > m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_x )
				{
					iDirection = 1;	
					fAngle = 80.0f;					
				} else if(m_Pos.m_x < m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_x && m_Pos.m_x+4 > m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_x )
				{
					iDirection = 0;
					fAngle = 80.0f;					
				}
			} else if(m_Pos.m_x == m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_x)
			{
				if(m_Pos.m_y-4 < m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_y && m_Pos.m_y > m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_y )
				{
					iDirection = 2;
					fAngle = 30.0f;					
				} else if(m_Pos.m_y < m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_y && m_Pos.m_y+4 > m_pGameUnit.m_Unit[iUnitID].m_TilePos.m_y )
				{
					iDirection = 3;
					fAngle = 160.0f;					
				}	
			}
			
			// A unit that is not in line leaves the tower idle and is reported as not engaged.
			if(iDirection == -1)
			{
				ret = false;
			} else {
				
				// The fixed direction angle set right after this call replaces whatever angle it
				// computed.
				SetTowerAngleToUnit(iUnitID,0);
				
				m_missile[0].m_Direction = iDirection;
				m_Angle = fAngle;
					
				m_State = 1;
				m_missile[0].m_TargetUnitNum = iUnitID;
				m_AniFrame = 0;
				ret = true;
			}
		} else if(m_State == 1)
		{
			if(m_missile[0].m_TargetUnitNum == iUnitID)
			{
				// After three wind-up frames the missile fires if its slot is free. The method
				// returns true for the locked target even while waiting.
				if(m_AniFrame >= 3)
				{
					if(m_missile[0].m_state == 0)
					{
						// A tile index times 80 plus 40 gives the tile centre. For example, tile
						// (2,3) gives (200,280).
						missilePos.m_x =  m_Pos.m_x * 80 + 40;
						missilePos.m_y =  m_Pos.m_y * 80 + 40;
						
						MissileDataSet(m_missile[0], m_Angle, 0.0f, missilePos, iUnitID);
						m_AtkFrame = TowerGetAtkSpeed();
						

						// The spawn point is shifted from the centre by the direction: 40 right or
						// left, 60 up, or 20 down. For tile (2,3) and direction 0 this gives
						// (240,280).
						if(m_missile[0].m_Direction == 0)
						{
							m_missile[0].m_Pos.m_x = m_Pos.m_x*80+40+40;
							m_missile[0].m_Pos.m_y = m_Pos.m_y*80+40;
						} else if(m_missile[0].m_Direction == 1) {
							m_missile[0].m_Pos.m_x = m_Pos.m_x*80+40-40;
							m_missile[0].m_Pos.m_y = m_Pos.m_y*80+40;
						} else if(m_missile[0].m_Direction == 2) {
							m_missile[0].m_Pos.m_x = m_Pos.m_x*80+40;
							m_missile[0].m_Pos.m_y = m_Pos.m_y*80+40-60;
						} else if(m_missile[0].m_Direction == 3){
							m_missile[0].m_Pos.m_x = m_Pos.m_x*80+40;
							m_missile[0].m_Pos.m_y = m_Pos.m_y*80+40+20;
						}
						
						
						Lib.FxPlay(m_sndEffect,false);
						ret = true;
					} else ret = true;
				} else ret = true;
				
			}
		}
		return ret;
	}
	
	
	protected void MissileCollision(int iUnitID,int waveCnt,int imissile)
	{
		// Type 4 damages a growing line on animation frames 2, 5 and 8, reaching 1, 2 and 3 tiles.
		// Type 33 damages all three reaches at once on frame 2.
		int itowerType =Define.GetTowerType(m_ID);
		
		if(itowerType == 4){
			//미사일 프레임에 따라 충돌 설정
			if(m_missile[imissile].m_AniFrame == 2 || m_missile[imissile].m_AniFrame == 5 || m_missile[imissile].m_AniFrame == 8)
			{
				int iNiddlePosX = 0,iNiddlePosY=0;
				
				if(m_missile[imissile].m_Direction == 0) iNiddlePosX = 1;
				else if(m_missile[imissile].m_Direction == 1)  iNiddlePosX = -1;
				else if(m_missile[imissile].m_Direction == 2) iNiddlePosY = -1;
				else if(m_missile[imissile].m_Direction == 3) iNiddlePosY = 1;
				
				//회전 방향에 따라 타일 갯수 조절
				if(m_missile[imissile].m_AniFrame == 5)
				{
					if(m_missile[imissile].m_Direction == 0 || m_missile[imissile].m_Direction == 1)
						iNiddlePosX*=2;
					else iNiddlePosY*=2;
				} else if(m_missile[imissile].m_AniFrame == 8){
					if(m_missile[imissile].m_Direction == 0 || m_missile[imissile].m_Direction == 1)
						iNiddlePosX*=3;
					else iNiddlePosY*=3;
				}
							
					// m_UnitBox is reused to hold the tower tile in x and y and a signed tile
					// offset in w and h. For example, direction 2 on frame 8 gives w 0, h -3.
					m_UnitBox.m_x = m_Pos.m_x;
					m_UnitBox.m_y = m_Pos.m_y;
					m_UnitBox.m_w = iNiddlePosX;
					m_UnitBox.m_h = iNiddlePosY;
								
					TowerLineDamage(m_UnitBox,waveCnt);
				}
		} else if(itowerType == 33)
		{
			if(m_missile[imissile].m_AniFrame == 2)
			{
				// Calls TowerLineDamage three times, with reaches of 1, 2 and 3 tiles.
				for(int i=1;i<4;i++)
				{
					int iNiddlePosX = 0,iNiddlePosY=0;
					
					if(m_missile[imissile].m_Direction == 0) iNiddlePosX = 1;
					else if(m_missile[imissile].m_Direction == 1)  iNiddlePosX = -1;
					else if(m_missile[imissile].m_Direction == 2) iNiddlePosY = -1;
					else if(m_missile[imissile].m_Direction == 3) iNiddlePosY = 1;
					
					//회전 방향에 따라 타일 갯수 조절
					if(m_missile[imissile].m_Direction == 0 || m_missile[imissile].m_Direction == 1)
						iNiddlePosX*=i;
					else iNiddlePosY*=i;
									
						m_UnitBox.m_x = m_Pos.m_x;
						m_UnitBox.m_y = m_Pos.m_y;
						m_UnitBox.m_w = iNiddlePosX;
						m_UnitBox.m_h = iNiddlePosY;
									
						TowerLineDamage(m_UnitBox,waveCnt);
				}
			}
		}
		
		
	}
	
	//미사일 그리기 일반화
	void MissileDraw(int MissileIndex)
	{
		int itowerType =Define.GetTowerType(m_ID);
		
		// Each variation owns four sprite rows, one per direction, so the row is variation*4 +
		// direction. The image is the animation frame minus one.
		Lib.GAniFrameDraw(Define.g_AniMissileEffect[itowerType], 
				m_missile[MissileIndex].m_Pos.m_x, m_missile[MissileIndex].m_Pos.m_y, 
				((Define.GetTowerVariation(m_ID)*4))+m_missile[MissileIndex].m_Direction,  (m_missile[MissileIndex].m_AniFrame-1)/1, 255, 1.0f
				, 0.0f,  true);
	}
	
	
}
