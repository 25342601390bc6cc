package com.ralvevia.ElfDefense;

import engine.app.TAni;
import java.util.Vector;

public class Game_Unit
{
	Game_Main m_pGameMain;
	UnitWaveData[] m_UnitWaveData = new UnitWaveData[100];
	Unit[] m_Unit = new Unit[200];
	
	int[][] m_MoveOrder;
	int[][] m_MoveOrderReverse;
	
	TAni[] m_aniCreep;
	
	enum SMOKE_STATE
	{
		SMOKE_STATE_WAIT,
		SMOKE_STATE_DELETE,
	}
	
	Vector<SMOKE_STATE> m_SmokeStateList;
	Vector<Pos> m_SmokePosList;
	Vector<Integer> m_SmokeTimeList;
	Vector<Integer> m_SmokeFrameList;

	void SubDamage(int iUnitID, int iSubHP, boolean bSkill)
	{
		boolean bDamage = true;
		if(m_Unit[iUnitID].m_bFriendCreep == false)
		{
			if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 1)
			{
				if(m_Unit[iUnitID].m_bSpecialActive == false)
				{
					// The hit that would push HP below 20% of max is absorbed. With max 1000, any
					// hit leaving less than 200 starts the special state instead of dealing
					// damage.
					if(m_Unit[iUnitID].m_iHP - iSubHP < m_Unit[iUnitID].m_iMaxHP * 0.2f)
					{
						m_Unit[iUnitID].m_bSpecialActive = true;
						m_Unit[iUnitID].m_iSpecialValue = 0;
						bDamage = false;
					}
				}
				else
				{
					if(m_Unit[iUnitID].m_iSpecialValue < TGame.g_CreepSpeicalData[1].m_iValue2)
					{
						bDamage = false;
					}
				}
				
				if(bDamage == false)
				{
					m_pGameMain.AddMapEffect(0, Define.g_AniUnitEffect, 27, 1, m_Unit[iUnitID].m_Pos.m_x + m_Unit[iUnitID].m_Width / 2 - 4, m_Unit[iUnitID].m_Pos.m_y + m_Unit[iUnitID].m_Heigth, 1.2f);
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 11)
			{
				bDamage = false;
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 2)
			{
				if(m_Unit[iUnitID].m_bSpecialActive == false)
				{
					if(m_Unit[iUnitID].m_iHP - iSubHP < m_Unit[iUnitID].m_iMaxHP * 0.5f)
					{
						int iAniFrame = 4;
						if(m_Unit[iUnitID].m_ImgMirro != 0)
						{
							iAniFrame++;
						}
						m_pGameMain.AddMapEffect(0, m_aniCreep[TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_ID], iAniFrame, 2, m_Unit[iUnitID].m_Pos.m_x + m_Unit[iUnitID].m_Width / 2 - 4, m_Unit[iUnitID].m_Pos.m_y + m_Unit[iUnitID].m_Heigth, 1.0f);
						m_Unit[iUnitID].m_bSpecialActive = true;
						m_Unit[iUnitID].m_iSpecialValue = 0;
						m_Unit[iUnitID].m_ID = TGame.g_CreepSpeicalData[2].m_iValue2;
						// HP is set to the new maximum plus iSubHP, so the subtraction at the end
						// lands exactly on the new maximum. With max 1000 and m_iValue1 40, the
						// new max is 400 and HP ends at 400.
						m_Unit[iUnitID].m_iHP = (int) (m_Unit[iUnitID].m_iMaxHP * TGame.g_CreepSpeicalData[2].m_iValue1 / 100.0f + iSubHP);
						m_Unit[iUnitID].m_iMaxHP = (int) (m_Unit[iUnitID].m_iMaxHP * TGame.g_CreepSpeicalData[2].m_iValue1 / 100.0f);
					}
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 13)
			{
				if(bSkill == true)
				{
					bDamage = false;
					m_Unit[iUnitID].m_bSpecialActive = true;
					m_Unit[iUnitID].m_iSpecialValue = 0;
					// This heals m_iValue2 percent of max HP, truncated by integer division, then
					// clamps it to max HP.
					m_Unit[iUnitID].m_iHP += m_Unit[iUnitID].m_iMaxHP * TGame.g_CreepSpeicalData[13].m_iValue2 / 100;
					if(m_Unit[iUnitID].m_iMaxHP <= m_Unit[iUnitID].m_iHP)
					{
						m_Unit[iUnitID].m_iHP = m_Unit[iUnitID].m_iMaxHP;
					}
				}
			}
			else if(TGame.g_UnitData[m_Unit[iUnitID].m_ID].m_iSpecialType == 16)
			{
				if(m_Unit[iUnitID].m_bSpecialActive == true)
				{
					if(bSkill == true)
					{
						m_Unit[iUnitID].m_bSpecialActive = false;
						m_Unit[iUnitID].m_iSpecialValue = 0;
					}
					else
					{
						// This cuts damage by m_iValue3 percent using integer math. With 100
						// damage and 30, the hit becomes 70.
						iSubHP -= TGame.g_CreepSpeicalData[16].m_iValue3 * iSubHP / 100;
					}
				}
			}
		}
		

		for(int i=0;i<m_SmokePosList.size();i++)
		{
			if(m_Unit[iUnitID].m_TilePos.m_x == m_SmokePosList.get(i).m_x || m_Unit[iUnitID].m_TilePos.m_y == m_SmokePosList.get(i).m_y)
			{
				// Damage is halved and truncated, so 7 becomes 3. The break applies the halving
				// once, however many smokes match.
				iSubHP = (int) (iSubHP * (1.0f - 0.5f));
				break;
			}
		}		
		
		if(bDamage == true)
		{
			m_Unit[iUnitID].m_iHP -= iSubHP;
			// The hit flash only starts when none is running, so repeated hits do not lengthen it.
			if(m_Unit[iUnitID].m_iHitFrame == 0)
			{
				m_Unit[iUnitID].m_iHitFrame += 5;
			}
		}
	}
		
	int GetTotalCount(int WaveIndex)
	{
		int Num = 0;
		// Only four wave slots are summed, and negative counts are ignored.
		for(int i = 0;i<4;i++)
		{
			if(m_UnitWaveData[WaveIndex].m_iWaveCount[i] > 0)
			{
				Num += m_UnitWaveData[WaveIndex].m_iWaveCount[i];
			}
		}
		return Num;
	}
	
	int GetTilePosX(int UnitIndex)
	{
		// Tiles are 80 px, and +40 gives the centre, so tile 3 maps to 280.
		return m_Unit[UnitIndex].m_TilePos.m_x * 80 + 40;
	}

	int GetTilePosY(int UnitIndex)
	{
		return m_Unit[UnitIndex].m_TilePos.m_y * 80 + 40;
	}

	
	/**
	 * Builds each path backwards, skipping zero entries so the result is packed from index 0. A
	 * path whose entry 1 is zero stays all zeros.
	 */
	void SetMoveOrderReverse()
	{
		int pos = 0;

		for(int i=0;i<4;i++)
		{
			for(int k=0;k<900;k++)
			{
				m_MoveOrderReverse[i][k] = 0;
			}
		}

		for(int i=0;i<4;i++)
		{
			if(m_MoveOrder[i][1] != 0)
			{
				for(int k=899;k>=0;k--)
				{
					if(m_MoveOrder[i][k] != 0)
					{
						m_MoveOrderReverse[i][pos] = m_MoveOrder[i][k];
						pos++;
					}
				}
				pos = 0;
			}
		}
	}
	
	/**
	 * Returns the unit's index in its reversed path, or -1 when its tile is not on it. m_MoveWay
	 * counts from 1.
	 */
	int GetUnitFromHomeDis(int UnitIndex)
	{
		int iX = m_Unit[UnitIndex].m_TilePos.m_x;
		int iY = m_Unit[UnitIndex].m_TilePos.m_y;
		
		int moveWay = m_Unit[UnitIndex].m_MoveWay - 1;
		
		for(int i=0;i<900;i++)
		{
			// Tiles are numbered y * 30 + x on a 30-wide grid of 900 cells.
			if(m_MoveOrderReverse[moveWay][i] == iY * 30 + iX)
			{
				return i;
			}
		}
		return -1;
	}
	
	int GetUnitHpBarY(int iUnitID)
	{
		int iY = 0;
		switch(iUnitID)
		{
		case 4:
			iY = -30;
			break;
		case 11:
		case 26:
			iY = -80;
			break;
		case 12:
		case 25:
			iY = -40;
			break;
		case 13:
			iY = -120;
			break;
		case 20:
		case 21:
			iY -= 10;
			break;
		case 22:
			iY -= 50;
			break;
		case 24:
			iY -= 90;
			break;
			case 27:
				iY = -110;
				break;
		case 38:
			iY -= 30;
			break;
		case 40:
			iY -= 50;
			break;
		case 42:
			iY -= 100;
			break;
		case 43:
			iY -= 10;
			break;
		case 45:
			iY -= 100;
			break;
		case 46:
			iY -= 80;
			break;
		case 47:
			iY -= 20;
			break;
		}
		
		return iY;
	}
	
	int GetUnitSubtitlesY(int iUnitID)
	{
		int iY = 0;
		switch(iUnitID)
		{
		case 4: iY = -164; break;
		case 0: iY = -104; break;
		case 9:
		case 10: iY = -114; break;
		case 5: iY = -149; break;
		case 28:
		case 29: iY = -104; break;
		case 18: iY = -104; break;
		case 1:
		case 2: iY = -109; break;
		case 19: iY = -109; break;
		case 30: iY = -113; break;
		case 14: iY = -124; break;
		case 7:
		case 8: iY = -144; break;
		case 31: iY = -109; break;
		case 6: iY = -129; break;
		case 3: iY = -94; break;
		case 15:
		case 17: iY = -134; break;
		case 35: iY = -100; break;
		case 36: iY = -100; break;
		case 12: iY = -164; break;
		case 25: iY = -127; break;
		case 32: iY = -100; break;
		case 33: iY = -100; break;
		case 20:
		case 21: iY = -115; break;
		case 46: iY = -200; break;
		case 40: iY = -200; break;
		case 24: iY = -200; break;
		case 42: iY = -200; break;
		case 45: iY = -200; break;
		case 22: iY = -159; break;
		case 11: iY = -204; break;
		case 26: iY = -183; break;
		case 38: iY = -150; break;
		case 27: iY = -200; break;
		case 13: iY = -244; break;
		case 23: iY = -318; break;
		case 47: iY = -120; break;
		// Units without their own entry use -100.
		default: iY = -100; break;
		}
		
		return iY;
	}
	
	void AddSmoke(Pos TilePos, int Time)
	{
		m_SmokeStateList.add(SMOKE_STATE.SMOKE_STATE_WAIT);
		m_SmokePosList.add(TilePos);
		m_SmokeTimeList.add(Time);
		m_SmokeFrameList.add(0);
	}

	void AddSmoke(Pos TilePos, int Time, SMOKE_STATE State)
	{
		m_SmokeStateList.add(State);
		m_SmokePosList.add(TilePos);
		m_SmokeTimeList.add(Time);
		m_SmokeFrameList.add(0);
	}
	
	void SmokeUpdata()
	{
		for(int i=0;i<m_SmokeTimeList.size();i++)
		{
			m_SmokeTimeList.set(i, m_SmokeTimeList.get(i) - 1);
			m_SmokeFrameList.set(i, m_SmokeFrameList.get(i) + 1);
		}
		
		// Only the first expired smoke is removed per update; a waiting smoke turns into a fading one.
		for(int i=0;i<m_SmokeTimeList.size();i++)
		{
			if(m_SmokeTimeList.get(i) < 0)
			{
				if(m_SmokeStateList.get(i) == SMOKE_STATE.SMOKE_STATE_WAIT)
				{
					// The fade lasts twice the frame count of animation 11 because DrawSmoke
					// advances one frame every two updates. It is appended at the end, so the
					// removal below still targets index i.
					AddSmoke(m_SmokePosList.get(i), m_aniCreep[39].GetFrameNumber(11) * 2, SMOKE_STATE.SMOKE_STATE_DELETE);
				}

				m_SmokeStateList.remove(i);
				m_SmokeTimeList.remove(i);
				m_SmokePosList.remove(i);
				m_SmokeFrameList.remove(i);
				break;
			}
		}
	}
	
	void DrawSmoke()
	{
		for(int i=0;i<m_SmokePosList.size();i++)
		{
			int iX = m_SmokePosList.get(i).m_x * 80 + 40;
			int iY = m_SmokePosList.get(i).m_y * 80 + 40;
			
			if(m_SmokeStateList.get(i) == SMOKE_STATE.SMOKE_STATE_WAIT)
			{
				Lib.GAniFrameDraw(m_aniCreep[39], iX, iY, 10, (m_SmokeFrameList.get(i) / 2) % m_aniCreep[39].GetFrameNumber(10), 255, 1.0f, 0.0f, true, 0);
			}
			else if(m_SmokeStateList.get(i) == SMOKE_STATE.SMOKE_STATE_DELETE)
			{
				Lib.GAniFrameDraw(m_aniCreep[39], iX, iY, 11, m_SmokeFrameList.get(i) / 2, 255, 1.0f, 0.0f, true, 0);
			}
		}
	}
}
