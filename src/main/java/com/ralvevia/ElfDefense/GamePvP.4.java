package com.ralvevia.ElfDefense;

import engine.app.FacebookManager;
import engine.app.SArea;
import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

public class GamePvP 
{

	Button m_ScoreButton;

	static int m_iFrame;

	static boolean m_bGameEnd;

	/**
	 * Draw states seen here: 0 start, 2 attack, 3 after a missile is released, 6 result animation,
	 * 7 score screen, 8 box choice, 9 box opening. Being static, they are shared by every
	 * instance.
	 */
	static int m_state;

	short m_sAttackTeam;
	
	short m_sAttackTower;
	
	static int m_iGetPoint;
	
	TowerPvP[][] m_Tower;

	TSprite m_ResultText;
	
	TSprite m_SptPvP;
	TAni m_AniPvP;
	TAni m_AniScore;
	TAni m_AniReward;

	TAni m_AniStart;

	TAni m_AniFB;
	Button m_FbButton;
	
	int m_iBuffRangeAniFrame;
	
	static int m_iWinTeam;					// 이긴팀

	int m_iEndFrame;
	
	int m_iResultFrame;

	int m_iRewardAniFrame;

	// 보상 상자
	static int m_iRewardFrame;
	static int m_iSelectBox;
	int[] m_iRewardBoxX;
	int m_iRewardBoxY;
	/**
	 * Three reward slots, indexed alongside m_iRewardBoxX and m_iSelectBox.
	 */
	static short[] m_asItemID = new short[3];
	static short[] m_asItemCount = new short[3];
	WidgetItem m_WidgetItem;
	
	TAni m_aniResult;
	TSprite m_sprResultFx;
	TAni m_aniNumber;

	
	void TowerDraw(int iTeam, int iTowerID)
	{
		int iDir;
		
		// An absolute angle below 70 picks direction 1, below 140 picks 0, and anything else picks
		// 2.
		if(Math.abs(m_Tower[iTeam][iTowerID].m_Angle) < 70)
		{
			iDir = 1;
		}
		else if(Math.abs(m_Tower[iTeam][iTowerID].m_Angle) < 140)
		{
			iDir = 0;
		}
		else
		{
			iDir = 2;
		}
		
		int iX;
		int iY;
		int iOffsetX = 0;

		iX = GetTowerPosX(iTeam, iTowerID, 0);
		iY = GetTowerPosY(iTeam, iTowerID, 0);
		
		// Only IDs 0 to 185 are drawn. Any other ID draws nothing, including the HP bar and
		// effects.
		if(m_Tower[iTeam][iTowerID].m_ID >= 0 && m_Tower[iTeam][iTowerID].m_ID < 186)
		{
			if(m_state == 2)
			{
				if(m_sAttackTeam == iTeam && m_sAttackTower == iTowerID)
				{
					Lib.GAniFrameDraw(m_AniPvP, iX, iY, 21, 0, 255, 1.0f, 0, false);	
				}
				else if(m_sAttackTeam != iTeam)
				{
					for(int k = 0; k < 3; ++k)
					{
						// Only the attacking tower's three missile slots are checked. The break
						// keeps the marker from being drawn twice when several missiles match.
						if(m_Tower[m_sAttackTeam][m_sAttackTower].m_missile[k].m_TargetUnitNum == iTowerID)
						{
							Lib.GAniFrameDraw(m_AniPvP, iX, iY, 20, 0, 255, 1.0f, 0, false);
							Lib.GAniFrameDraw(m_AniPvP, iX, iY, 19, m_Tower[iTeam][iTowerID].m_AniFrame % 7, 255, 1.0f, 0, false);
							
							break;
						}
						else 
						{
							if(CheckAttackTower(m_sAttackTeam, m_sAttackTower, m_Tower[m_sAttackTeam][m_sAttackTower].m_missile[k].m_TargetUnitNum, iTowerID))
							{
								Lib.GAniFrameDraw(m_AniPvP, iX, iY, 20, 0, 255, 1.0f, 0, false);
								
								break;
							}
						}
					}
				}
			}
			
			if(m_Tower[iTeam][iTowerID].m_ID < 186)
			{
				int iImg = GetTowerBuffImg(iTeam, iTowerID);

				if(iImg > -1 )
				{
					if(iImg == 0)
					{
						Lib.GAniFrameDraw(Define.g_AniTower[9], iX, iY, 5, m_iBuffRangeAniFrame/2 , 255, 1.2f, 0, true);
					}
					else if(iImg == 1)
					{
						Lib.GAniFrameDraw(Define.g_AniTower[8], iX, iY, 5, m_iBuffRangeAniFrame/2, 255, 1.2f, 0, true);
					}	
					else if(iImg == 2)
					{
						Lib.GAniFrameDraw(Define.g_AniTower[9], iX, iY, 6, m_iBuffRangeAniFrame/2, 255, 1.2f, 0, true);
					}
				}
			}
			
			// States 10, 11 and 12 reuse the action for state 0. States 11 and 10 only shift it
			// sideways.
			if(m_Tower[iTeam][iTowerID].m_State != 11 && m_Tower[iTeam][iTowerID].m_State != 12 && m_Tower[iTeam][iTowerID].m_State != 10)
			{
				TAni pAni = Define.g_AniTower[Define.GetTowerType(m_Tower[iTeam][iTowerID].m_ID)];
				int iAniAction = Define.GetTowerAniAction(m_Tower[iTeam][iTowerID].m_ID, m_Tower[iTeam][iTowerID].m_State, iDir);
				Lib.GAniFrameDraw(pAni, iX, iY, iAniAction, m_Tower[iTeam][iTowerID].m_AniFrame / 2, 255, 1.2f, 0, true, m_Tower[iTeam][iTowerID].m_ImgMirro);
			}
			else
			{
				if(m_Tower[iTeam][iTowerID].m_State == 11)
				{
					if(iTeam == 0)
					{
						// State 11 shifts 10 px to the left for team 0 and 10 px to the right for
						// team 1.
						iOffsetX = -10;
					}
					else
					{
						iOffsetX = 10;
					}
				}
				else if(m_Tower[iTeam][iTowerID].m_State == 10)
				{
					// Alternates 0 and 4 px on odd and even frames to shake the tower.
					iOffsetX = m_iFrame % 2 * 4;
				}
				
				TAni pAni = Define.g_AniTower[Define.GetTowerType(m_Tower[iTeam][iTowerID].m_ID)];
				int iAniAction = Define.GetTowerAniAction(m_Tower[iTeam][iTowerID].m_ID, 0, iDir);
				Lib.GAniFrameDraw(pAni, iX + iOffsetX, iY, iAniAction, m_Tower[iTeam][iTowerID].m_AniFrame / 2, 255, 1.2f, 0, true, m_Tower[iTeam][iTowerID].m_ImgMirro);
				
			}
			
			if(m_Tower[iTeam][iTowerID].m_State == 1 && Define.GetTowerType(m_Tower[iTeam][iTowerID].m_ID) == 7)
			{
				int iMaxFrame = Define.g_AniMissileEffect[7].GetFrameNumber(0);
				
				// The frame runs backwards as m_AtkFrame counts down. With an m_AtkFrame of 24 it
				// shows frame 0, and with 14 it shows frame 5 modulo the frame count.
				Lib.GAniFrameDraw(Define.g_AniMissileEffect[7], iX, iY, 0, (24 - m_Tower[iTeam][iTowerID].m_AtkFrame)/2 % iMaxFrame, 255, 1.2f, 0, true);
			}
			
			// Debuff
			DrawDebuff(iTeam, iTowerID, iX, iY, 1.2f);
			
			//---------------------------------------
			// 이펙트
			
			// 건설
			if(m_Tower[iTeam][iTowerID].m_bEffBuild)
			{
				Lib.GAniFrameDraw(Define.g_AniUpEffect, iX, iY, 0, m_Tower[iTeam][iTowerID].m_EftFrame, 255, 1.2f, 0, true);
				// m_EftFrame is not reset here when the effect ends.
				if(m_Tower[iTeam][iTowerID].m_EftFrame < Define.g_AniUpEffect.GetFrameNumber(0))
				{
					m_Tower[iTeam][iTowerID].m_EftFrame++;
				}
				else
				{
					m_Tower[iTeam][iTowerID].m_bEffBuild = false;
				}
			}
			
			// 업그레이드
			if(m_Tower[iTeam][iTowerID].m_bEffUpgrade)
			{
				// The upgrade effect is not drawn here. This only advances its frame to 18, then
				// clears the flag.
				if(m_Tower[iTeam][iTowerID].m_EftFrame < 18)
				{
					m_Tower[iTeam][iTowerID].m_EftFrame++;
				}
				else
				{
					m_Tower[iTeam][iTowerID].m_bEffUpgrade = false;
				}
			}
			
			// Tower HP Bar
			TowerHPBarDraw(iX, iY, iTeam, iTowerID);
			
			DrawHeroGlobalBuff(iTeam, iX, iY);
			
		}
	}
	
	void TowerHPBarDraw(int iX, int iY, int iTeam, int iTowerID)
	{
		int iHpBarSpr = 14;
		int iCoolBarSpr = 3;
		if(iTeam ==1)
		{
			iHpBarSpr = 52 ;
		}
		Lib.GAniFrameDraw(m_AniPvP, iX, iY, 6, 0, 255, 1.0f, 0, true);
		Lib.GAniFrameDraw(m_AniPvP, iX, iY+8, 6, 0, 255, 1.0f, 0, true);

		SArea pPutArea = new SArea();
		m_SptPvP.GetFrameWidth(iHpBarSpr);
		int iH = m_SptPvP.GetFrameHeight(iHpBarSpr);
		
		// 바의 가로 길이는 84 픽셀 고정
		pPutArea.Left = 0;
		pPutArea.Top = 0;
		// Width scales the current HP against the value GetTowerDefValue returns for index 8, onto
		// the fixed 84 px bar.
		pPutArea.Width = Lib.imagePercentage(m_Tower[iTeam][iTowerID].m_iHP, TGame.GetTowerDefValue(m_Tower[iTeam][iTowerID].m_ID, m_Tower[iTeam][iTowerID].m_Lv, 8), 84);
		pPutArea.Height = iH;
		

		m_SptPvP.PutArea(iX - 35 - TGame.g_CameraX, iY - 107 - TGame.g_CameraY, iHpBarSpr, pPutArea, -1, 1.0f, 0, 0);


		pPutArea.Left = 0;
		pPutArea.Top = 0;
		// The bar is full when m_iAttackSpd equals the tower's attack speed and empty when it
		// reaches 0.
		pPutArea.Width = 84 - Lib.imagePercentage(TowerGetAtkSpeed(iTeam, iTowerID) - m_Tower[iTeam][iTowerID].m_iAttackSpd, TowerGetAtkSpeed(iTeam, iTowerID), 84);

		pPutArea.Height = iH;

		// Debuff 0 takes priority over debuff 1 for the bar colour.
		if(m_Tower[iTeam][iTowerID].m_iDebuffTime[0] > 0){
			iCoolBarSpr = 4 ;
		}
		else if(m_Tower[iTeam][iTowerID].m_iDebuffTime[1] > 0)
		{
			iCoolBarSpr = 2 ;
		}
		

		m_SptPvP.PutArea(iX - 35 - TGame.g_CameraX, iY - 99 - TGame.g_CameraY, iCoolBarSpr, pPutArea, -1, 1.0f, 0, 0);
		
		//공격패턴
		if(Define.g_TowerData[m_Tower[iTeam][iTowerID].m_ID].m_atkState == 1)
		{
			Lib.GAniFrameDraw(m_AniPvP, iX, iY, 8, 1, 255, 1.0f, 0, true);	
		}
		else if(Define.g_TowerData[m_Tower[iTeam][iTowerID].m_ID].m_atkState == 2)
		{
			Lib.GAniFrameDraw(m_AniPvP, iX, iY, 8, 2, 255, 1.0f, 0, true);	
		}
		else if(Define.g_TowerData[m_Tower[iTeam][iTowerID].m_ID].m_atkState == 4)
		{
			Lib.GAniFrameDraw(m_AniPvP, iX, iY, 8, 3, 255, 1.0f, 0, true);	
		}
		else
		{
			Lib.GAniFrameDraw(m_AniPvP, iX, iY, 8, 0, 255, 1.0f, 0, true);	
		}		
	}
	
	
	void GameResultAniDraw()
	{
		if(m_state == 6)
		{
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 200), false);
			
			// 이겼다면
			if(m_iWinTeam == 0)
			{
				Lib.GAniFrameDraw(m_aniResult, 0, 0, 0, m_iRewardAniFrame, 255, 1.0f, 0, false);
			}
			// 졌다면
			else if(m_iWinTeam == 1)
			{
				Lib.GAniFrameDraw(m_aniResult, 0, 0, 1, m_iRewardAniFrame, 255, 1.0f, 0, false);
			}
		}
	}
	
	void GameEndDraw()
	{
		if(m_state == 7)
		{
			if(m_bGameEnd)
			{
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 180), false);
				
				// 이겼다면
				if(m_iWinTeam == 0)
				{
					// Five copies 36° apart rotate one degree per frame. The % 360 keeps each
					// angle within 0 to 359.
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, (m_iResultFrame % 360) * 1.0f, false, 8);
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, ((m_iResultFrame + 36) % 360) * 1.0f, false, 8);
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, ((m_iResultFrame + 72) % 360) * 1.0f, false, 8);
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, ((m_iResultFrame + 108) % 360) * 1.0f, false, 8);
					Lib.GImageDraw(m_sprResultFx, 640, 360, 0, -1, 2.0f, ((m_iResultFrame + 144) % 360) * 1.0f, false, 8);
				}
		
				Lib.GAniFrameDraw(m_AniScore, 0, 0, 0, 0, 255, 1.0f, 0, false);
		
				//점수
				m_AniScore.GetFrameNumber(2);

				Lib.DrawNumber(m_aniNumber, 661, 341, 3, Define.g_MyData.m_iPVPPoint, 24, 1, 255, 1.0f, false);
			
				// Only the magnitude is drawn here. The sign glyph drawn next is 13 for a loss and
				// 12 otherwise, so 0 shows as non-negative.
				Lib.DrawNumber(m_aniNumber, 757, 341, 8, Math.abs(m_iGetPoint), 24, 1, 255, 1.0f, false);
			
				if(m_iGetPoint < 0 )
				{
					Lib.GAniFrameDraw(m_aniNumber, 708, 341, 1, 13, 255, 1.0f, 0, false);
				}
				else
				{
					Lib.GAniFrameDraw(m_aniNumber, 708, 341, 1, 12, 255, 1.0f, 0, false);
				}
				
				Lib.GAniFrameDraw(m_aniNumber, 689, 341, 1, 10, 255, 1.0f, 0, false);
				Lib.GAniFrameDraw(m_aniNumber, 792, 341, 1, 11, 255, 1.0f, 0, false);
				
				// 이겼다면
				if(m_iWinTeam == 0)
				{
					Lib.GImageDraw(m_ResultText, 640, 205, 0, -1, 1.0f, 0, false, 8);
				}
				// 졌다면
				else if(m_iWinTeam == 1)
				{
					Lib.GImageDraw(m_ResultText, 640, 205, 1, -1, 1.0f, 0, false, 8);
				}
				
				Lib.DrawNumber(m_AniScore, 717, 352, 8, Define.g_MyData.m_iPVPPoint, 25, 3, 255, 1.0f, false);
						
				Lib.GAniFrameDraw(m_AniScore, 0, 0, 2, m_ScoreButton.m_Press, 255, 1.0f, 0, false);
				Lib.ExStringDraw(Define.g_TextData[1119], 640, 302, TSystem.RGBAToColor(51, 51, 51, 255), 1.0f, 0, 8, 36);
		
				Lib.ExStringDraw(Define.g_TextData[787], 640, 461, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 8, 35);

				// The share button appears only for a logged-in player who won.
				if(FacebookManager.IsLogIn() && (m_iWinTeam == 0))
				{
					// 공유 버튼
					if(Define.g_bShareButon)
					{
						Lib.GAniFrameDraw(m_AniFB, 728, 435, 0, m_FbButton.m_Press, 255, 1.0f, 0, false);
					}
					else
					{
						Lib.GAniFrameDraw(m_AniFB, 728, 435, 1, 0, 255, 1.0f, 0, false);
					}
					
					Lib.ExStringDraw(Define.g_TextData[1309], 802, 463, TSystem.RGBAToColor(255, 255, 255, 255), 1.0f, 0, 7, 25);
				}
				
				// The win animation plays once and stops after its last frame instead of looping.
				if(m_iWinTeam == 0 && m_iEndFrame < m_AniScore.GetFrameNumber(1))
				{
					Lib.GAniFrameDraw(m_AniScore, 0, 0, 1, m_iEndFrame, 255, 1.0f, 0, false);
				}
			}
		}
	}
	// 상자 출력	
	void GameItemBoxDraw()
	{
			if(m_state == 8)
			{
				if(m_iWinTeam == 0)
				{
			
					int aniframe = m_AniReward.GetFrameNumber(1);
					
					Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 80), false);
					Lib.GAniFrameDraw(m_AniReward, 0, 0, 3, 0, 255, 1.0f, 0, false);
					Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[0], m_iRewardBoxY, 1, m_iRewardFrame % aniframe, 255, 1.0f, 0, false);
					Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[1], m_iRewardBoxY, 1, m_iRewardFrame % aniframe, 255, 1.0f, 0, false);
					Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[2], m_iRewardBoxY, 1, m_iRewardFrame % aniframe, 255, 1.0f, 0, false);
				}

			}
			
			
			if(m_state == 9)
			{		
				Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 80), false);
	
				// 선택한 상자를 먼저 열고, 나머지 상자는 그 뒤에 연다
				for(int i = 0; i < 3; ++i)
				{
					int iID = m_asItemID[i];
					int iCount = m_asItemCount[i];
	
					if(i == m_iSelectBox)
					{
						int aniframe = m_AniReward.GetFrameNumber(2);
						
						Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 5, 0, 255, 1.0f, 0, false);
						

						m_WidgetItem.SetItemId(iID);
						m_WidgetItem.SetItemCount(iCount);
		
						m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
						m_WidgetItem.Draw(m_iRewardBoxX[i],  m_iRewardBoxY, 1.0f);
						
						// The selected box opens first, over frames 0 to aniframe-1. Its item icon
						// is drawn under the animation from the start.
						if(aniframe * 1 > m_iRewardFrame)
						{
							Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 2, m_iRewardFrame/1 % aniframe, 255, 1.0f, 0, false);
						}
						
							
					}
					else
					{
						int aniframe = m_AniReward.GetFrameNumber(2);
						// Unselected boxes wait one full open animation. While m_iRewardFrame is
						// at or below aniframe, they stay on closed frame 0. After that they show
						// their item and replay the open animation, offset by aniframe.
						if(aniframe * 1 < m_iRewardFrame)
						{
							Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 5, 0, 255, 1.0f, 0, false);
							
							

							m_WidgetItem.SetItemId(iID);
							m_WidgetItem.SetItemCount(iCount);
			
							m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
							m_WidgetItem.Draw(m_iRewardBoxX[i],  m_iRewardBoxY, 1.0f);
							
							// With aniframe 10, frames 11 to 19 play open frames 1 to 9. From
							// frame 20 on, only the item icon stays.
							if(aniframe * 1 * 2 > m_iRewardFrame)
							{
								Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 2, ((m_iRewardFrame - aniframe * 1)/1) % aniframe, 255, 1.0f, 0, false);
							}
						}
						else
						{
							Lib.GAniFrameDraw(m_AniReward, m_iRewardBoxX[i], m_iRewardBoxY, 2, 0, 255, 1.0f, 0, false);
						}
					}
				}
	
			}
			
			
	}
	
	void StartReadyDraw()
	{
		if(m_state == 0)
		{
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 160), false);
			Lib.GAniFrameDraw(m_AniStart, 0, 0, 0, (m_iFrame /1) % 43 , 255, 1.0f, 0, false);
			
			// Only an exact count of 43 moves the state to 1. The modulo above loops the start
			// animation over frames 0 to 42 until then.
			if(m_iFrame /1 == 43)
			{
				m_state = 1;

			}
		}
	}
	
	void MissileDataSet(Missile missile, float fAngle, float fRadian, Pos startPos, int iTargetTeam, int iTargetID)
	{
		missile.m_Angle = fAngle;
		missile.m_BoomerangAngle = 0;
		missile.m_Radian = fRadian;

		// 상태를 변경한다.
		missile.m_state = 1;

		// 미사일 시작점을 설정한다.
		missile.m_StartPos.m_x = startPos.m_x;
		missile.m_StartPos.m_y = startPos.m_y;

		// 미사일 위치에 시작점을 대입시킨다.
		missile.m_Pos.m_x = missile.m_StartPos.m_x;
		missile.m_Pos.m_y = missile.m_StartPos.m_y;

		// 타겟 중심까지의 벡터를 구한다.
		int iX = GetTowerPosX(iTargetTeam, iTargetID, 0) - 40;
		int iY = GetTowerPosY(iTargetTeam, iTargetID, 0) - 40;
		int iW = GetTowerPosX(iTargetTeam, iTargetID, 0) + 40;
		int iH = GetTowerPosY(iTargetTeam, iTargetID, 0) + 40;
		// The ±40 box cancels out, so the vector runs from the start point to the target tower's
		// centre. For example, a start of (100, 200) and a tower at (300, 200) give a vector of
		// (200, 0) and m_TotalDistance 200.
		missile.m_Vector.m_x = ((iW - iX) / 2 + iX) - missile.m_StartPos.m_x;
		missile.m_Vector.m_y = ((iH - iY) / 2 + iY) - missile.m_StartPos.m_y;
		missile.m_TotalDistance = (int) Math.sqrt((float) (missile.m_Vector.m_x * missile.m_Vector.m_x) + (missile.m_Vector.m_y * missile.m_Vector.m_y));

		missile.m_AniFrame = 0;
		missile.m_Frame = 1;

		// TowerDraw compares this target with each tower to place the "targeted" markers.
		missile.m_TargetUnitNum = iTargetID;
	}
	
	void MissileDataRelease(Missile missile)
	{
		missile.m_state = 0;
		missile.m_TargetUnitNum = -1;
		missile.m_AniFrame = 0;
		missile.m_bFreeze = false;

		// Releasing any one missile ends the attack phase for the whole match. The state moves to
		// 3 and the shared frame counter restarts at 0.
		m_state = 3;
		m_iFrame = 0;
	}
}
