/*
 * Runs a beam tower that locks at most three sustained beams onto units, sharing the m_missile
 * slots between targeting, damage and drawing. CheckCommonCollison is called per unit to drop,
 * redirect or launch a beam. MissileCollision then deals damage at the attack-speed interval while
 * a beam holds. MissileDraw stretches the beam sprite from its start point to the unit each frame
 * and plays effects at both ends. TowerGetThunderMissileCnt bounds every slot loop, so all methods
 * scan the same number of slots.
 */
package com.ralvevia.ElfDefense;

import engine.app.SArea;
import engine.app.TSystem;

class ElfTowerThunder extends Tower
{
	/**
	 * Returns false whenever it frees, keeps or launches a beam, and true while the tower is still
	 * winding up or after freeing a slot for the chosen creep. Units already beamed are never
	 * given a second beam.
	 */
	@Override
	boolean CheckCommonCollison(int iUnitID)
	{
		boolean res = true;
		int i;
		int iX = 0;
		int iY = 0;

		int iTargetNum = 1;
		Pos missilePos = new Pos();

		// A unit outside the range circle frees the beam aimed at it, so the slot can be reused.
		if( CheckIntersectCircleUnit( iUnitID ) == false )
		{

			iTargetNum = TowerGetThunderMissileCnt();
			for( i = 0; i < iTargetNum; i++ )
			{
				if( m_missile[i].m_state == 1 )
				{
					if( iUnitID == m_missile[i].m_TargetUnitNum )
					{
						MissileDataRelease( m_missile[i] );
						break;
					}
				}
			}
			return false;
		}
		else
		{
			// First contact only starts the attack animation; nothing is fired until m_AniFrame
			// reaches 3, and until then the method returns true.
			if( m_State == 0 )
			{
				m_State = 1;
				m_AniFrame = 0;
			}
			else
			{
				if( m_AniFrame >= 3 )
				{
					iTargetNum = TowerGetThunderMissileCnt();
					for( i = 0; i < iTargetNum; i++ )
					{
						if( m_missile[i].m_state == 1 )
						{
							if( iUnitID == m_missile[i].m_TargetUnitNum )
							{
								return false;
							}
						}
					}

					// 죽는 중인 유닛은 제외한다.
					if( (TGame.g_GamePlayData.m_iTargetCreepNum >= 0) && (TGame.g_GamePlayData.m_iTargetCreepNum < 200)
							&& (m_pGameUnit.m_Unit[TGame.g_GamePlayData.m_iTargetCreepNum].m_state != 2)
							&& (TGame.g_GamePlayData.m_iTargetCreepNum == iUnitID) )
					{
						// The scan runs from the last slot down; any free slot cancels the
						// redirect, since a beam can be launched below without dropping another.
						int iDistance = 999999;
						int iNum = -1;
						for( i = iTargetNum - 1; i >= 0; i-- )
						{
							if( m_missile[i].m_state == 0 )
							{
								iNum = -1;
								break;
							}
							if( m_missile[i].m_TargetUnitNum == TGame.g_GamePlayData.m_iTargetCreepNum )
								return false;

							// Offsets are measured from the unit's center to the pixel center of
							// the tower's 80-unit cell; a tower at tile 1 has center 120, so a
							// unit at x 100 with width 40 gives iX 0.
							iX = (m_pGameUnit.m_Unit[m_missile[i].m_TargetUnitNum].m_Pos.m_x + m_pGameUnit.m_Unit[m_missile[i].m_TargetUnitNum].m_Width / 2) - (m_Pos.m_x * 80 + 40);
							iY = (m_pGameUnit.m_Unit[m_missile[i].m_TargetUnitNum].m_Pos.m_y + ((m_pGameUnit.m_Unit[m_missile[i].m_TargetUnitNum].m_Heigth + 30) / 2)) - (m_Pos.m_y * 80 + 40);

							// The beam whose target is nearest by Manhattan distance is the one
							// freed, leaving its slot for the launch loop to aim at the chosen
							// creep.
							if( Math.abs(iX) + Math.abs(iY) < iDistance )
							{
								iDistance = Math.abs(iX) + Math.abs(iY);
								iNum = i;
							}
						}

						if( -1 != iNum )
						{
							MissileDataRelease( m_missile[iNum] );
							return res;
						}
					}

					// The first slot not in state 1 takes the beam, and m_AtkFrame is reset to the
					// tower's attack speed.
					for( i = 0; i < iTargetNum; i++ )
					{
						if( m_missile[i].m_state != 1 )
						{
							float radian = SetTowerAngleToUnit( iUnitID, i );

							missilePos.m_x = m_Pos.m_x * 80 + 40;
							// MissilePosY raises the beam origin to fit the tower's sprite.
							missilePos.m_y = m_Pos.m_y * 80 + 40 + MissilePosY( m_ID );

							MissileDataSet( m_missile[i], m_Angle, radian, missilePos, iUnitID );

							m_missile[i].m_Pos.m_x = missilePos.m_x;
							m_missile[i].m_Pos.m_y = missilePos.m_y;

							m_AtkFrame = TowerGetAtkSpeed();
							return false;
						}
					}
					return false;
				}
			}
		}

		return res;
	}

	/**
	 * Sums the level table value, the tower effect and the aura buff, then caps the result at 3;
	 * base 2 plus effect 1 plus aura 1 gives 4, returned as 3. It returns 0 for m_ID of 186 or
	 * more, or for a level outside 0 to 35.
	 */
	int TowerGetThunderMissileCnt()
	{
		int iMissileCnt;

		if( m_ID >= 186 )
			return 0;
		else if( (m_Lv < 0) || (m_Lv > 35) )
			return 0;

		iMissileCnt = TGame.GetTowerDefValue( m_ID, m_Lv, 4 );
		int iValue = TGame.GetTowerEffect( m_ID, 5 );
		if( iValue > 0 )
			iMissileCnt += iValue;

		iValue = GetTowerAuraBuff(5);
		if (iValue > 0)
			iMissileCnt += iValue;

		if( iMissileCnt > 3 )
			iMissileCnt = 3;

		return iMissileCnt;
	}

	/**
	 * True when any counted slot holds an active beam, and only for tower types 5 and 30.
	 */
	boolean ThunderTowerSoundUpdate()
	{
		boolean res = false;
		if( (Define.GetTowerType( m_ID ) != 5) && (Define.GetTowerType( m_ID ) != 30) ) return res;

		int iTargetNum = TowerGetThunderMissileCnt();
		int k;

		for( k = 0; k < iTargetNum; k++ )
			if( m_missile[k].m_state == 1 ) res = true;

		return res;
	}

	void TowerUpdate()
	{
	}
	
	/**
	 * m_Lv must be at least 1 to index m_AtkSpeed. With a speed of 10, the frame resets to 1 and
	 * damage lands once every 10 calls. The beam is freed once the unit's HP is gone or it reaches
	 * state 2.
	 */
	@Override
	void MissileCollision( int iUnitID, int waveCnt, int imissile )
	{
		SetTowerAngleToUnit( iUnitID, imissile );

		m_missile[imissile].m_Frame++;

		if( m_missile[imissile].m_Frame > Define.g_TowerData[this.m_ID].m_AtkSpeed[this.m_Lv - 1] )
		{
			m_missile[imissile].m_Frame = 1;
			TowerUnitDamage( iUnitID, -1 );

			if( (m_pGameUnit.m_Unit[iUnitID].m_iHP <= 0) || (m_pGameUnit.m_Unit[iUnitID].m_state == 2) )
			{
				MissileDataRelease( m_missile[imissile] );
			}
		}
	}

	/**
	 * The beam vector and length are recomputed every frame from the start point to the unit's box
	 * center, so the beam follows a moving unit. The sprite is drawn at the midpoint, rotated by
	 * fAngle.
	 */
	@Override
	void MissileDraw( int MissileIndex )
	{
		int iY;
	    final int thunderAniArray[] = new int[3];
	    int iUnitID = m_missile[MissileIndex].m_TargetUnitNum;
	    SArea pPutArea = new SArea();
	    int iOffestY = 0;


		iY = Define.GetUnitOffsetY( TGame.g_UnitData[m_pGameUnit.m_Unit[iUnitID].m_ID].m_ID );

		// Types 5 and 30 use different sprite frames, and type 30 lifts the angle origin by 10;
		// any other type leaves the frame array at zero.
		if (Define.GetTowerType( m_ID ) == 5) 
		{
			thunderAniArray[0] = 9;
			thunderAniArray[1] = 10;
			thunderAniArray[2] = 11;
		}
		else if (Define.GetTowerType( m_ID ) == 30)
		{
			thunderAniArray[0] = 57;
			thunderAniArray[1] = 58;
			thunderAniArray[2] = 59;
			iOffestY = 10;
		}

	    m_UnitBox.m_x = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x;
	    m_UnitBox.m_y = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y + iY;

	    m_UnitBox.m_w = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitID].m_Width;
	    m_UnitBox.m_h = m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y + iY + m_pGameUnit.m_Unit[iUnitID].m_Heigth;

		int missileX = m_missile[MissileIndex].m_Pos.m_x;
		int missileY = m_missile[MissileIndex].m_Pos.m_y-iOffestY;

		float fX = (float)((m_pGameUnit.m_Unit[iUnitID].m_Pos.m_x + m_pGameUnit.m_Unit[iUnitID].m_Width / 2) - missileX);
		float fY = (float)((m_pGameUnit.m_Unit[iUnitID].m_Pos.m_y + iY + m_pGameUnit.m_Unit[iUnitID].m_Heigth / 2) - missileY);

	    float fAngle = GetAngle( fX, fY );

	    int fUnitPosX = m_UnitBox.m_x + (m_UnitBox.m_w - m_UnitBox.m_x) / 2;
	    int fUnitPosY = m_UnitBox.m_y + (m_UnitBox.m_h - m_UnitBox.m_y) / 2;

	    m_missile[MissileIndex].m_Vector.m_x = fUnitPosX - m_missile[MissileIndex].m_StartPos.m_x;
	    m_missile[MissileIndex].m_Vector.m_y = fUnitPosY - m_missile[MissileIndex].m_StartPos.m_y;

	    m_missile[MissileIndex].m_TotalDistance = (int)Math.sqrt( (float)(m_missile[MissileIndex].m_Vector.m_x * m_missile[MissileIndex].m_Vector.m_x) + (m_missile[MissileIndex].m_Vector.m_y * m_missile[MissileIndex].m_Vector.m_y) );

	    int iType = Define.GetTowerType( m_ID );
	    
	    int width = Define.g_SprTower[iType].GetFrameWidth( thunderAniArray[(m_missile[MissileIndex].m_AniFrame/1) % 3] );
	    int height = Define.g_SprTower[iType].GetFrameHeight( thunderAniArray[(m_missile[MissileIndex].m_AniFrame/1) % 3] );
	    
	    int size = 1;
	    
        int alpha = 255;
        // Alpha fades in by 25 per frame over the first ten frames, from 0 to 225, then stays at
        // 255.
        if( m_missile[MissileIndex].m_AniFrame < 10 )
            alpha = m_missile[MissileIndex].m_AniFrame * 25;

	        pPutArea.Left	= 0;
	        // Only the bottom rows matching the beam length are shown: a frame height of 300 with
	        // distance 120 gives Top 180 and Height 120.
	        pPutArea.Top	= (short)( height - ((m_missile[MissileIndex].m_TotalDistance) * size ));
	        pPutArea.Width	= (short)width;
	        pPutArea.Height = (short)( m_missile[MissileIndex].m_TotalDistance * size );

	        Define.g_SprTower[iType].PutArea( m_missile[MissileIndex].m_StartPos.m_x + (m_missile[MissileIndex].m_Vector.m_x / 2) - TGame.g_CameraX, m_missile[MissileIndex].m_StartPos.m_y + (m_missile[MissileIndex].m_Vector.m_y / 2) - TGame.g_CameraY, thunderAniArray[(m_missile[MissileIndex].m_AniFrame/1) % 3], pPutArea,  TSystem.RGBAToColor( 255, 255, 255, alpha ), 1.0f, fAngle, 8 );
            
	    m_missile[MissileIndex].m_AniFrame++;

	    // The effect animation cycles through five frames and is drawn at both the beam start and
	    // the unit center.
	    Lib.GAniFrameDraw( Define.g_AniMissileEffect[iType], m_missile[MissileIndex].m_StartPos.m_x, m_missile[MissileIndex].m_StartPos.m_y, 0, ((m_missile[MissileIndex].m_AniFrame/1) % 5), alpha, (1.0f * size), 0.0f, true );
	    Lib.GAniFrameDraw( Define.g_AniMissileEffect[iType], fUnitPosX, fUnitPosY, 0, ((m_missile[MissileIndex].m_AniFrame/1) % 5), alpha, (1.0f * size), 0.0f, true );
	}

	/**
	 * Vertical beam offset by tower type 30 or 5 and its variation; any other type or variation
	 * gives 0.
	 */
	static int MissilePosY( int iTowerID )
	{
		int ivariation = Define.GetTowerVariation( iTowerID );
		int iY = 0;
		if( Define.GetTowerType( iTowerID ) == 30 )
		{
			if( ivariation == 0 )
				iY = -80;
			else if( ivariation == 1 )
				iY = -85;
			else if( ivariation == 2 )
				iY = -95;
			else if( ivariation == 3 )
				iY = -95;
		}
		if( Define.GetTowerType( iTowerID ) == 5 )
		{
			if( ivariation == 0 )
				iY = -44;
			else if( ivariation == 1 )
				iY = -60;
			else if( ivariation == 2 )
				iY = -80;
			else if( ivariation == 3 )
				iY = -80;
			else if( ivariation == 3 )
				iY = -90;
		}
		return iY;
	}
}
