package com.ralvevia.ElfDefense;

public class Game_Unit
{
	int m_MapHeightCnt;
	int m_MapWidthCnt;
	int m_NextwaveTime;
	int m_TotalWaveCnt;
	int m_WarningFrame;
	boolean m_bPassWave;
	boolean m_bSoundBoss;
	boolean m_bWarningBoss;
	boolean m_bWarningLastWave;
	boolean m_bWavePassPossible;
	Game_Main m_pGameMain;
	Game_UI m_pGameUI;
	Unit[] m_Unit = new Unit[200];
	UnitWaveData[] m_UnitWaveData = new UnitWaveData[100];
	int m_WaveCnt;
	int m_iCreateWaveCount;
	int[] m_iPathDrawInfo;
	int m_iEndWaitFrame;
	int m_iSubtitlesIndex1;
	int m_iSubtitlesIndex2;
	int m_iPathAlpha;
	int m_iPathDrawFrame;
	int m_iLiveUnitCnt;
	Pos unitStartPosSetTile;
	int[] iUnitID;
	Pos unitStartPosSetPos;
	int[] iInWaveCreateCount;

	void UnitWaveSet(int _iWaveCnt)
	{
		int iCnt;

		for (iCnt = 0; iCnt < Game_Map.g_bStartMapOnOff.length; iCnt++) {
			Game_Map.g_bStartMapOnOff[iCnt] = 0;
		}

		for (iCnt = 0; iCnt < Game_Map.g_bStartPos.length; iCnt++) {
			Game_Map.g_bStartPos[iCnt].m_x = 0;
			Game_Map.g_bStartPos[iCnt].m_y = 0;
		}

		Game_Main.m_WaveCnt = _iWaveCnt;
		int iInWaveNum = 0;

		for (iCnt = 0; iCnt < 4; iCnt++) {
			m_iPathDrawInfo[iCnt] = -1;
		}

		for (iCnt = 0; iCnt < 4; iCnt++) {
			// Paths must be listed from the front. The first non-positive entry ends the list, and
			// entries 1..4 map to draw slots 0..3.
			if (m_UnitWaveData[_iWaveCnt].m_MoveWay[iCnt] <= 0) {
				break;
			}

			m_iPathDrawInfo[(m_UnitWaveData[_iWaveCnt].m_MoveWay[iCnt] - 1)] = 0;
			iInWaveNum++;
		}

		m_iPathDrawFrame = 0;
		m_iPathAlpha = 255;
		m_iCreateWaveCount = 0;
		// The subtitle appears on one of the first three creations (0..2) and again on one of the
		// next three (3..5).
		m_iSubtitlesIndex1 = (Lib.RandomNext() % 3);
		m_iSubtitlesIndex2 = (Lib.RandomNext() % 3 + 3);

		for (iCnt = 0; iCnt < 4; iCnt++) {
			iInWaveCreateCount[iCnt] = 0;
		}

		// Spawn units round-robin over the paths until no path can create more
		boolean bRet;
		// The loop ends after a full pass with no success: either every path reached its count or
		// creation keeps failing, for example when all 200 slots are in use.
		do {
			bRet = false;

			for (iCnt = 0; iCnt < iInWaveNum; iCnt++) {
				if (iInWaveCreateCount[iCnt] != m_UnitWaveData[_iWaveCnt].m_iWaveCount[iCnt]) {
					if (UnitWaveUnitSet(_iWaveCnt, iCnt, false, false, -1) != -1) {
						iInWaveCreateCount[iCnt] += 1;
						bRet = true;
					}
				}
			}
		} while (bRet);

		if (m_UnitWaveData[_iWaveCnt].m_BossID > 0) {
			int iRet = UnitWaveUnitSet(_iWaveCnt, 0, true, false, -1);

			if (iRet == -1) {
				m_iPathDrawInfo[(m_UnitWaveData[_iWaveCnt].m_BossWay - 1)] = 0;
			}

		}

		m_UnitWaveData[_iWaveCnt].m_bFriendCreepRespawn = false;

		// Rolls a percentage chance, only on waves without a boss. At most one friend creep is
		// spawned, on the first path that accepts it.
		if ((m_UnitWaveData[_iWaveCnt].m_iFriendCreepRate > Lib.RandomNext() % 100) && (m_UnitWaveData[_iWaveCnt].m_BossID <= 0)) {
			for (iCnt = 0; iCnt < 4; iCnt++) {
				if ((m_UnitWaveData[_iWaveCnt].m_MoveWay[iCnt] != 0) && (UnitWaveUnitSet(_iWaveCnt, iCnt, false, true, -1) != -1)) {
					m_UnitWaveData[_iWaveCnt].m_bFriendCreepRespawn = true;
					break;
				}

			}

		}

		m_UnitWaveData[_iWaveCnt].m_iNowTime = 0;
		m_UnitWaveData[_iWaveCnt].m_bPerfectWave = false;
		m_UnitWaveData[_iWaveCnt].m_iWaveHitCount = 0;
	}

	int GetCreateUnitID()
	{
		int i;
		for (i = 0; i < 200; i++) {
			// A slot is free only when it is in state 2 and its AniFrame is 120. UnitWaveUnitSet
			// sets AniFrame to 120 but sets state 0 only after every check passes, so a creation
			// that returns -1 early leaves the slot free.
			if ((m_Unit[i].m_state == 2) && (m_Unit[i].m_AniFrame == 120)) {
				break;
			}
		}

		if (i >= 200) {
			return -1;
		}

		return i;
	}

	int UnitWaveUnitSet(int _iWaveNum, int _iMoveWay, boolean _bBoss, boolean _bFriendCreep, int _iCreateUnitID)
	{
		if ((_iWaveNum < 0) || (_iWaveNum > m_TotalWaveCnt)) {
			return -1;
		}

		if ((_iMoveWay < 0) || (_iMoveWay >= 4)) {
			return -1;
		}

		int iUnitIndex = GetCreateUnitID();

		if (iUnitIndex == -1) {
			return -1;
		}

		int iRet = iUnitIndex;

		int iUnitID;
		int iUnitWay;
		if (_bBoss) {
			iUnitID = m_UnitWaveData[_iWaveNum].m_BossID;
			iUnitWay = m_UnitWaveData[_iWaveNum].m_BossWay;
			m_Unit[iUnitIndex].m_iGold = m_UnitWaveData[_iWaveNum].m_iBossGold;
			m_Unit[iUnitIndex].m_iHP = m_UnitWaveData[_iWaveNum].m_iBossHP;
			m_Unit[iUnitIndex].m_iExp = m_UnitWaveData[_iWaveNum].m_iBossExp;
		} else {
			if (_iCreateUnitID == -1) {
				iUnitID = m_UnitWaveData[_iWaveNum].m_iWaveID[_iMoveWay];

			} else {
				iUnitID = _iCreateUnitID;
			}

			// These IDs spawn with 1 gold, HP and exp on the move way of unit 0.
			if ((_iCreateUnitID == 141) || (_iCreateUnitID == 145) || (_iCreateUnitID == 149) || (_iCreateUnitID == 370)) {
				iUnitWay = m_Unit[0].m_MoveWay;
				m_Unit[iUnitIndex].m_iGold = 1;
				m_Unit[iUnitIndex].m_iHP = 1;
				m_Unit[iUnitIndex].m_iExp = 1;
			} else {
				iUnitWay = m_UnitWaveData[_iWaveNum].m_MoveWay[_iMoveWay];
				if (GetTotalCount(_iWaveNum) == 0) {
					m_Unit[iUnitIndex].m_iGold = 0;
				} else {
					// Gold is split evenly with the remainder dropped, e.g. 100 / 30 gives 3 per
					// unit. A zero count is guarded above.
					m_Unit[iUnitIndex].m_iGold = (m_UnitWaveData[_iWaveNum].m_iTotalGold / GetTotalCount(_iWaveNum));
				}

				m_Unit[iUnitIndex].m_iHP = m_UnitWaveData[_iWaveNum].m_iHP[_iMoveWay];
				m_Unit[iUnitIndex].m_iExp = m_UnitWaveData[_iWaveNum].m_iExp[_iMoveWay];
			}

		}

		m_Unit[iUnitIndex].m_iLine = _iMoveWay;
		m_Unit[iUnitIndex].m_bSpecialActive = false;

		if (m_Unit[iUnitIndex].m_iHP <= 0) {
			return -1;
		}

		if ((iUnitID < 0) || (iUnitID >= 800)) {
			return -1;
		}

		m_Unit[iUnitIndex].m_MoveWay = iUnitWay;
		m_Unit[iUnitIndex].m_ID = iUnitID;
		m_Unit[iUnitIndex].m_iMaxHP = m_Unit[iUnitIndex].m_iHP;
		m_Unit[iUnitIndex].m_iDmg = m_UnitWaveData[_iWaveNum].m_iDmg;
		if (_bBoss) {
			// The int cast truncates, e.g. 10 * 1.5 = 15 and 7 * 1.5 = 10.
			m_Unit[iUnitIndex].m_iDmg = (int)(m_Unit[iUnitIndex].m_iDmg * Define.g_GameConfig.m_fBossDmgFactor);
		}
		m_Unit[iUnitIndex].m_iLeaf = m_UnitWaveData[_iWaveNum].m_iLeaf;
		m_Unit[iUnitIndex].m_bLeafCatPoint = false;
		m_Unit[iUnitIndex].m_bFriendCreep = false;
		m_Unit[iUnitIndex].m_bHaveBomb = false;
		m_Unit[iUnitIndex].m_bGamePoint = false;
		m_Unit[iUnitIndex].m_bBoss = _bBoss;
		InitDebuff(iUnitIndex);
		m_Unit[iUnitIndex].m_AniFrame = 120;
		m_Unit[iUnitIndex].m_iHitFrame = 0;
		m_Unit[iUnitIndex].m_iSpecialValue = 0;
		m_Unit[iUnitIndex].m_iSubtitles = -1;
		m_Unit[iUnitIndex].m_iSubtitlesFrame = 0;
		m_Unit[iUnitIndex].m_iCreateUnit = -1;
		m_Unit[iUnitIndex].m_bAppear = true;
		m_Unit[iUnitIndex].m_Frame = 0;
		m_Unit[iUnitIndex].m_NewFrame = 0;

		if (_bBoss) {
			m_Unit[iUnitIndex].m_Width = 60;
			m_Unit[iUnitIndex].m_Heigth = 65;
		} else if (_bFriendCreep) {
			m_Unit[iUnitIndex].m_Width = 80;
			m_Unit[iUnitIndex].m_Heigth = 80;
		} else {
			m_Unit[iUnitIndex].m_Width = 60;
			m_Unit[iUnitIndex].m_Heigth = 65;
		}

		if (!_bBoss) {
			if (!_bFriendCreep) {
				int iLevelRate = m_UnitWaveData[Game_Main.m_WaveCnt].m_iLeafDropRate;

				if (iLevelRate > Lib.RandomNext() % 100) {
					m_Unit[iUnitIndex].m_bGamePoint = true;
				}

				if (TGame.g_UnitData[iUnitID].m_iSpecialType == 4) {
					m_Unit[iUnitIndex].m_bHaveBomb = true;
				}

			} else {
				m_Unit[iUnitIndex].m_bFriendCreep = true;
				m_Unit[iUnitIndex].m_iFriendDmgFrame = -1;
			}
		}

		int iNow = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 0);
		if (iNow == -1) {
			return -1;
		}
		// Alternates units between two lanes 20 px apart.
		m_Unit[iUnitIndex].m_sMovePos = (short)(iUnitIndex % 2);
		m_Unit[iUnitIndex].m_Pos = new Pos();
		Pos pos = UnitStartPosSet(_iWaveNum, iNow, m_iCreateWaveCount, m_Unit[iUnitIndex].m_Width, m_Unit[iUnitIndex].m_Heigth, m_Unit[iUnitIndex].m_sMovePos);
		m_Unit[iUnitIndex].m_Pos.m_x = pos.m_x;
		m_Unit[iUnitIndex].m_Pos.m_y = pos.m_y;

		m_Unit[iUnitIndex].m_fX = m_Unit[iUnitIndex].m_Pos.m_x;
		m_Unit[iUnitIndex].m_fY = m_Unit[iUnitIndex].m_Pos.m_y;	

		m_Unit[iUnitIndex].m_iCreateWave = Game_Main.m_WaveCnt;

		if (m_Unit[iUnitIndex].m_bBoss) {
			// Tiles are 80 px. Java division truncates toward zero, so an off-screen left start at
			// x=-80 with width 60 gives (-80+30)/80 = 0, the edge tile.
			m_Unit[iUnitIndex].m_TilePos.m_x = ((m_Unit[iUnitIndex].m_Pos.m_x + m_Unit[iUnitIndex].m_Width / 2) / 80);
			m_Unit[iUnitIndex].m_TilePos.m_y = ((m_Unit[iUnitIndex].m_Pos.m_y + m_Unit[iUnitIndex].m_Heigth / 2) / 80);
			m_Unit[iUnitIndex].m_iSubtitles = (Lib.RandomNext() % 3);
			m_Unit[iUnitIndex].m_iSubtitlesFrame = 800;
		} else {
			m_Unit[iUnitIndex].m_TilePos.m_x = ((m_Unit[iUnitIndex].m_Pos.m_x + m_Unit[iUnitIndex].m_Width / 2) / 80);
			m_Unit[iUnitIndex].m_TilePos.m_y = ((m_Unit[iUnitIndex].m_Pos.m_y + m_Unit[iUnitIndex].m_Heigth / 2) / 80);
		}

		m_Unit[iUnitIndex].m_state = 0;

		iNow = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 0);
		int iNext = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 1);
		m_Unit[iUnitIndex].m_Dir = GetDirTileToTile(iNow, iNext);

		// For starting directions 0 and 1, the second step decides mirroring: direction 2 there
		// gives mirror value 16.
		if ((m_Unit[iUnitIndex].m_Dir == 1) || (m_Unit[iUnitIndex].m_Dir == 0))
		{
			iNow = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 1);
			iNext = GetUnitOrderData(m_Unit[iUnitIndex].m_MoveWay, 2);
			if (GetDirTileToTile(iNow, iNext) == 2) {
				m_Unit[iUnitIndex].m_ImgMirro = 16;
			} else {
				m_Unit[iUnitIndex].m_ImgMirro = 0;
			}
		} else {
			UnitMirrorSet(iUnitIndex);
		}

		m_Unit[iUnitIndex].m_MoveTile = 0;
		m_Unit[iUnitIndex].m_GetEvent = false;

		if (!m_Unit[iUnitIndex].m_bBoss)
		{
			if (m_iCreateWaveCount == m_iSubtitlesIndex1) {
				m_Unit[iUnitIndex].m_iSubtitles = (Lib.RandomNext() % 3);
				m_Unit[iUnitIndex].m_iSubtitlesFrame = 300;
			} else if (m_iCreateWaveCount == m_iSubtitlesIndex2) {
				m_Unit[iUnitIndex].m_iSubtitles = (Lib.RandomNext() % 3);
				m_Unit[iUnitIndex].m_iSubtitlesFrame = 500;
			}
		}

		// Counts only successful creations. It also drives start spacing and subtitle choice.
		m_iCreateWaveCount += 1;

		return iRet;
	}

	/**
	 * Returns one of two shared Pos objects that are reused on every call, so callers must copy
	 * the fields before calling again. An order outside 0..899 returns the zeroed tile Pos.
	 */
	Pos UnitStartPosSet(int _iWaveNum, int _moveOrder, int _unitcnt, int _width, int _height, short _sMovePos)
	{
		unitStartPosSetTile.m_y = 0;
		unitStartPosSetTile.m_x = 0;
		unitStartPosSetPos.m_y = 0;
		unitStartPosSetPos.m_x = 0;

		if ((_moveOrder >= 0) && (_moveOrder < 900)) {
			// Each later unit starts further outside the map, e.g. the fourth unit (count 3) with
			// interval 40 starts 120 px further out. A tile on no map edge leaves the position at
			// 0,0.
			int iInv = _unitcnt * m_UnitWaveData[_iWaveNum].m_iWaveInterval;
			// Move orders index a 30-wide tile grid, e.g. 65 gives tile x=5, y=2.
			unitStartPosSetTile.m_x = (_moveOrder % 30);
			unitStartPosSetTile.m_y = (_moveOrder / 30);

			// Indexed by the wave's creation count, so this array must be longer than the number
			// of units any wave creates.
			Game_Map.g_bStartPos[_unitcnt].m_x = unitStartPosSetTile.m_x;
			Game_Map.g_bStartPos[_unitcnt].m_y = unitStartPosSetTile.m_y;

			// Place the unit off-screen beyond the map edge it enters from, spaced by the wave interval
			if (unitStartPosSetTile.m_x == 0) {
				unitStartPosSetPos.m_x = (0 - 80 - iInv);
				unitStartPosSetPos.m_y = (unitStartPosSetTile.m_y * 80 + 80 / 2 - 16 - 20 + _sMovePos * 20 - _height / 2);
			} else {
				if (unitStartPosSetTile.m_x == m_MapWidthCnt - 1) {
					unitStartPosSetPos.m_x = ((unitStartPosSetTile.m_x + 1) * 80 + iInv + 20);
					unitStartPosSetPos.m_y = (unitStartPosSetTile.m_y * 80 + 80 / 2 - 16 - 20 + _sMovePos * 20 - _height / 2);
				} else {
					if (unitStartPosSetTile.m_y == 0) {
						unitStartPosSetPos.m_x = (unitStartPosSetTile.m_x * 80 + 80 / 2 - 20 + _sMovePos * 20 - _width / 2);
						unitStartPosSetPos.m_y = (0 - 80 - iInv);
					} else {
						if (unitStartPosSetTile.m_y == m_MapHeightCnt - 1) {
							unitStartPosSetPos.m_x = (unitStartPosSetTile.m_x * 80 + 80 / 2 - 20 + _sMovePos * 20 - _width / 2);
							unitStartPosSetPos.m_y = ((unitStartPosSetTile.m_y + 1) * 80 + iInv);
						}

					}

				}

			}

			return unitStartPosSetPos;
		}

		return unitStartPosSetTile;
	}

	void NextWaveUpdate()
	{
		boolean bNextStart = false;
		boolean bNextSound = false;
		int iWaveUnitCnt = 0;

		for (int i = 0; i < 200; i++) {
			if (m_Unit[i].m_state != 2) {
				iWaveUnitCnt++;
			}
		}

		if (m_UnitWaveData[Game_Main.m_WaveCnt].m_iWaveTime <= m_UnitWaveData[Game_Main.m_WaveCnt].m_iNowTime){
			bNextStart = true;
		}

		if ((m_bPassWave) && (m_TotalWaveCnt != m_WaveCnt + 1)) {
			int iCount = m_UnitWaveData[m_WaveCnt].m_WaveCreepNum;
			if (m_UnitWaveData[m_WaveCnt].m_bFriendCreepRespawn) {
				iCount++;
			}

			// An early pass is refused while more units are alive than this wave created (plus its
			// friend creep), or while the next wave would not fit in the free slots.
			if ((iCount < iWaveUnitCnt) || (m_UnitWaveData[(m_WaveCnt + 1)].m_WaveCreepNum >= 200 - iWaveUnitCnt)) {
				m_bPassWave = false;
			}
			else {
				bNextStart = true;
			}

		}

		if (bNextStart) {
			m_bWavePassPossible = false;

			// In game state types 2 and 3 the next wave waits until 30 or fewer units are alive.
			if (((TGame.g_GamePlayData.m_iGameStateType != 2) && (TGame.g_GamePlayData.m_iGameStateType != 3)) || (m_iLiveUnitCnt <= 30)) {
				// Warnings and music are chosen only on the first frame of the countdown.
				if ((m_NextwaveTime == 0) && (m_TotalWaveCnt != Game_Main.m_WaveCnt + 1)) {
					if (m_UnitWaveData[Game_Main.m_WaveCnt + 1].m_cWarning == 1) {
						m_WarningFrame = 0;
						m_bSoundBoss = true;
						bNextSound = true;
						Game_Main.m_iWarningFrame = 0;
						m_bWarningLastWave = true;
						Lib.SoundStop();
						GameState.g_SpriteManager.PlayBgm("sound_bgm_boss", true);
						GameState.g_SpriteManager.PlayFx("sound_action_bigwave", false);
					} else if (m_UnitWaveData[Game_Main.m_WaveCnt + 1].m_cWarning == 2) {
						m_WarningFrame = 0;
						m_bSoundBoss = true;
						bNextSound = true;
						Game_Main.m_iWarningFrame = 0;
						m_bWarningBoss = true;
						Lib.SoundStop();
						GameState.g_SpriteManager.PlayBgm("sound_bgm_boss", true);
						GameState.g_SpriteManager.PlayFx("sound_action_bosswave", false);
						m_WarningFrame = 0;
					}

					// Boss music is playing but the next wave has no warning, so the map's music
					// is restored.
					if ((m_bSoundBoss) && (!bNextSound)) {
						m_bSoundBoss = false;
						Lib.SoundStop();
						if (TGame.g_GamePlayData.GetMapType() == 0){
							GameState.g_SpriteManager.PlaySound("sound_bgm_forest", true);
						}
						if (TGame.g_GamePlayData.GetMapType() == 1){
							GameState.g_SpriteManager.PlaySound("sound_bgm_desert", true);
						}
						if (TGame.g_GamePlayData.GetMapType() == 2){
							GameState.g_SpriteManager.PlaySound("sound_bgm_ice", true);
						}
						if (TGame.g_GamePlayData.GetMapType() == 3){
							GameState.g_SpriteManager.PlaySound("sound_bgm_temple", true);
						}
						if (TGame.g_GamePlayData.GetMapType() == 4){
							GameState.g_SpriteManager.PlaySound("sound_bgm_lava", true);
						}
					}

				}

				// A wave starts after a 51-call countdown. On the last wave, each full countdown
				// with no live units raises EndWaitFrame, and the game clears on the sixth.
				if (m_NextwaveTime >= 50)
				{
					m_NextwaveTime = 0;
					m_bPassWave = false;

					if (m_TotalWaveCnt != Game_Main.m_WaveCnt + 1) {
						Game_Main.m_WaveCnt += 1;
						// Previews the wave after the one being started.
						CalcWavePreview(Game_Main.m_WaveCnt + 1);
						m_pGameUI.m_wave = Game_Main.m_WaveCnt;
						UnitWaveSet(Game_Main.m_WaveCnt);
					} else if (m_iLiveUnitCnt == 0) {
						if (m_iEndWaitFrame >= 5) {
							m_pGameMain.GameClear(true);
						} else {
							m_iEndWaitFrame += 1;
						}

					}

				} else {
					m_NextwaveTime += 1;
				}

			}

		}

	}

}
