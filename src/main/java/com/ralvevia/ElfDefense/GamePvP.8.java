package com.ralvevia.ElfDefense;
import engine.app.TAni;
import engine.app.TDraw;

/**
 * Two teams of nine towers each, laid out 3 × 3 with index = row × 3 + column. Team 0 uses the
 * user position tables and team 1 the enemy ones.
 */
public class GamePvP {
    static int m_state;
    int m_EnemyAttackCount;
    int m_UserAttackCount;
    boolean m_bSkip;
    int m_iEnemyAttackFrame;
    int m_iHomeHitFrame;
    int m_iSkillTeam;
    int m_iUserAttackFrame;
    short m_sAttackCount;
    short m_sAttackIndex;
    short m_sAttackTeam;
    short[] m_sAttackTeamQueue = new short[50];
    short[] m_sAttackTowerQueue = new short[50];
    int[] m_SpecialTowerSkill = new int[2];
    int[][] m_SpecialTowerSkillData;
    int[] m_SpecialTowerSkillUseFrame;
    boolean[] m_SpecialTowerSkillUse;
    TowerPvP[][] m_Tower;
    MapEffect[] m_MapEffect;
    int[] m_iUserTempX;
    int[] m_iUserTempY;
    int[] m_iEnemyTempX;
    int[] m_iEnemyTempY;
    TAni m_AniEnemyGlobalBuff;

    void UpdateDebuff(int iTeam, int iTowerIndex) {
        if (iTeam < 0 || iTeam >= 2 || iTowerIndex < 0 || iTowerIndex >= 9 || m_Tower[iTeam][iTowerIndex].m_ID == -1) {
            return;
        }

        for (int iDebuffNum = 0; iDebuffNum < 9; iDebuffNum++) {
            if (m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iDebuffNum] == 0) {
                continue;
            }

            switch (iDebuffNum) {
                case 4: {
                    // Ticks fire when the frame is a multiple of 30, frame 0 included, so the
                    // first hit is immediate. A time of 90 hits at frames 0, 30 and 60: three hits
                    // of data / 3, roughly the whole data value.
                    if ((m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] % 30) == 0) {
                        // The percentage uses the current HP with integer division, so it shrinks
                        // as HP falls: HP 250 with data 10 takes 25.
                        SubDamage(iTeam, iTowerIndex, m_Tower[iTeam][iTowerIndex].m_iHP * m_Tower[iTeam][iTowerIndex].m_iDebuffData[iDebuffNum] / 100);
                    }
                }
                // Slot 4 has no break, so on the same 30-frame tick it also takes the slot-3
                // damage: a percentage of current HP first, then m_iDebuffData[4] / 3.
                case 3: {
                    if ((m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] % 30) == 0) {
                        SubDamage(iTeam, iTowerIndex, m_Tower[iTeam][iTowerIndex].m_iDebuffData[iDebuffNum] / 3);
                    }
                    break;
                }
                case 5:
                case 7: {
                    // Same pattern at 45 frames: a time of 90 hits at frames 0 and 45 only, two
                    // thirds of data in total.
                    if ((m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] % 45) == 0) {
                        SubDamage(iTeam, iTowerIndex, m_Tower[iTeam][iTowerIndex].m_iDebuffData[iDebuffNum] / 3);
                    }
                    break;
                }
            }

            m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] += 1;
            // The time is zeroed to end the debuff, but the frame counter is left as it is.
            if (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[iDebuffNum] >= m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iDebuffNum]) {
                m_Tower[iTeam][iTowerIndex].m_iDebuffTime[iDebuffNum] = 0;
            }
        }

        // Death is checked once, after every slot has ticked, because SubDamage never clamps or
        // checks HP itself.
        if (m_Tower[iTeam][iTowerIndex].m_iHP <= 0) {
            TowerDead(iTeam, iTowerIndex);
        }
    }

    void DrawDebuff(int iTeam, int iTowerIndex, int iX, int iY, float fUnitSize) {
        if (iTeam < 0 || iTeam >= 2 || iTowerIndex < 0 || iTowerIndex >= 9) {
            return;
        }

        for (int i = 0; i < 9; i++) {
            if (m_Tower[iTeam][iTowerIndex].m_iDebuffTime[i] == 0) {
                continue;
            }

            // Slots 0 and 1 are hidden while m_state is 4. Dividing the debuff frame by 2 plays
            // each animation frame twice.
            if (i == 2) {
                Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY, 1, 0, 0xff, 1.0f, 0.0f, true);
            } else if (i == 0 && m_state != 4) {
                Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY, 0, 0, 0xff, 1.0f, 0.0f, true);
            } else if (i == 8) {
                int iMaxFrame;
                iMaxFrame = Define.g_AniMissileEffect[36].GetFrameNumber(10);
                Lib.GAniFrameDraw(Define.g_AniMissileEffect[36], iX, iY, 10, (int) (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, fUnitSize, 0.0f, true, 0);
            } else if (i == 1 && m_state != 4) {
                Lib.GAniFrameDraw(Define.g_AniUnitStun, iX, iY, 0, (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 3) % 3, 0xff, 1.2f, 0.0f, true);
            } else if (i == 6) {
                int iOffset;

                int iMaxFrame = Define.g_AniDeBuff.GetFrameNumber(2);
                iOffset = 0;

                Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY + iOffset, 2, (int) (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, 1.2f, 0.0f, true);
            } else if (i == 4 || i == 3) {
                // Slots 3 and 4 share one animation with a fixed cycle of 11 frames.
                Lib.GAniFrameDraw(Define.g_AniDeBuff, iX, iY, 3, (int) (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % 11, 0xff, 1.0f, 0.0f, true);
            } else if (i == 5) {
                int iMaxFrame;
                iMaxFrame = Define.g_AniMissileEffect[6].GetFrameNumber(9);
                Lib.GAniFrameDraw(Define.g_AniMissileEffect[6], iX, iY, 9, (int) (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, fUnitSize, 0.0f, true, 0);

                iMaxFrame = Define.g_AniMissileEffect[6].GetFrameNumber(10);
                Lib.GAniFrameDraw(Define.g_AniMissileEffect[6], iX, iY, 10, (int) (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, fUnitSize, 0.0f, true, 0);
            } else if (i == 7) {
                int iMaxFrame = Define.g_AniMissileEffect[31].GetFrameNumber(11);
                Lib.GAniFrameDraw(Define.g_AniMissileEffect[31], iX, iY, 11, (int) (m_Tower[iTeam][iTowerIndex].m_iDebuffFrame[i] / 2) % iMaxFrame, 0xff, fUnitSize, 0.0f, true, 0);
            }
        }
    }

    void SubDamage(int iTeam, int iTowerIndex, int iSubHP) {
        if (iTeam < 0 || iTeam >= 2 || iTowerIndex < 0 || iTowerIndex >= 9) {
            return;
        }

        // HP may go negative here; callers decide when a tower dies.
        m_Tower[iTeam][iTowerIndex].m_iHP -= iSubHP;
    }

    void AddMapEffect(int iType, TAni pAni, int iAction, int iDelay, int iX, int iY, float fScale) {
        if (pAni == null) {
            return;
        }

        // First free slot in the 128-entry pool, marked by type -1. When the pool is full the
        // effect is dropped.
        for (int i = 0; i < 128; i++) {
            if (m_MapEffect[i].m_iType == -1) {
                m_MapEffect[i].m_pAni = pAni;
                m_MapEffect[i].m_iAction = iAction;
                m_MapEffect[i].m_iType = iType;
                m_MapEffect[i].m_iDelay = iDelay;
                m_MapEffect[i].m_iPosX = iX;
                m_MapEffect[i].m_iPosY = iY;
                m_MapEffect[i].m_iFrame = 0;
                m_MapEffect[i].m_fScale = fScale;

                return;
            }
        }
    }

    void DrawMapEffect() {
        for (int i = 0; i < 128; i++) {
            if (m_MapEffect[i].m_iType == -1) {
                continue;
            }

            if (m_MapEffect[i].m_pAni == null) {
                m_MapEffect[i].m_iType = -1;
            } else if (m_MapEffect[i].m_pAni.GetFrameNumber(m_MapEffect[i].m_iAction) * m_MapEffect[i].m_iDelay > m_MapEffect[i].m_iFrame) {
                Lib.GAniFrameDraw(m_MapEffect[i].m_pAni, m_MapEffect[i].m_iPosX, m_MapEffect[i].m_iPosY, m_MapEffect[i].m_iAction, m_MapEffect[i].m_iFrame / m_MapEffect[i].m_iDelay, 0xff, m_MapEffect[i].m_fScale, 0.0f, true);
                m_MapEffect[i].m_iFrame += 1;
            } else {
                m_MapEffect[i].m_iType = -1;
            }
        }
    }

    int GetGlobalSkillData(int iTeam, int iType) {
        if (iTeam < 0 || iTeam >= 2) {
            return 0;
        }
        // Gives 0 unless this team's chosen skill matches iType and has been activated.
        if (m_SpecialTowerSkill[iTeam] != iType || !m_SpecialTowerSkillUse[iTeam]) {
            return 0;
        }
        return m_SpecialTowerSkillData[iTeam][0];
    }

    short GetDefenseTeam() {
        // Any attack team other than 0 makes team 0 the defender.
        return (short) (m_sAttackTeam == 0 ? 1 : 0);
    }

    int GetTowerPosX(int iTeam, int iTowerIndex, int iMoveX) {
        int i = 0;
        int sTempTeam = iTeam;
        int sTempTower = iTowerIndex;

        if (sTempTeam < 2 && sTempTeam >= 0 && sTempTower < 9 && sTempTower >= 0) {
            if (m_Tower[sTempTeam][sTempTower].m_bTowerMove) {
                // A moving tower takes its x from the tower it attacks, shifted one column by
                // GetMovePosX.
                i = GetMovePosX(m_Tower[sTempTeam][sTempTower].m_sAttackTeam, m_Tower[sTempTeam][sTempTower].m_sAttackTower, Define.GetTowerType(m_Tower[sTempTeam][sTempTower].m_ID));
            } else {
                int towerPosX = 0;
                if (iTeam == 0) {
                    // Lookup index is row × 3 + column. iMoveX shifts by whole columns.
                    towerPosX = m_iUserTempX[m_Tower[iTeam][iTowerIndex].m_Pos.m_y * 3 + m_Tower[iTeam][iTowerIndex].m_Pos.m_x + iMoveX];
                } else if (iTeam == 1) {
                    towerPosX = m_iEnemyTempX[m_Tower[iTeam][iTowerIndex].m_Pos.m_y * 3 + m_Tower[iTeam][iTowerIndex].m_Pos.m_x + iMoveX];
                }
                i = towerPosX;
            }
        }

        return i;
    }

    int GetTowerPosY(int iTeam, int iTowerIndex, int iMoveY) {
        int i = 0;
        int sTempTeam = iTeam;
        int sTempTower = iTowerIndex;

        if (sTempTeam < 2 && sTempTeam >= 0 && sTempTower < 9 && sTempTower >= 0) {
            int towerPosY = 0;

            // A moving tower takes the row of the tower it attacks
            if (m_Tower[sTempTeam][sTempTower].m_bTowerMove) {
                iTeam = m_Tower[sTempTeam][sTempTower].m_sAttackTeam;
                iTowerIndex = m_Tower[sTempTeam][sTempTower].m_sAttackTower;
            }

            if (iTeam == 0) {
                // iMoveY shifts by whole rows, three slots each.
                towerPosY = m_iUserTempY[(m_Tower[iTeam][iTowerIndex].m_Pos.m_y + iMoveY) * 3 + m_Tower[iTeam][iTowerIndex].m_Pos.m_x];
            } else if (iTeam == 1) {
                towerPosY = m_iEnemyTempY[(m_Tower[iTeam][iTowerIndex].m_Pos.m_y + iMoveY) * 3 + m_Tower[iTeam][iTowerIndex].m_Pos.m_x];
            }
            i = towerPosY;
        }

        return i;
    }

    boolean CheckAttackTower(int iAtkTeam, int AtkTower, int iTargetIndex, int iTowerIndex) {
        boolean z = true;
        int iType = Define.GetTowerType(m_Tower[iAtkTeam][AtkTower].m_ID);

        // The target cell itself always matches; any other type falls through to false.
        if (iTowerIndex != iTargetIndex) {
            if (AtkTower < 0 || iTargetIndex < 0) {
                z = false;
            } else {
                int iTemp;
                switch (iType) {
                    case 2:
                    case 11:
                    case 32:
                        // Diagonal neighbours only. An index gap of 2 or 4 with columns at most 1
                        // apart and different rows: 4 against 0, 2, 6 or 8.
                        if (Math.abs((iTargetIndex % 3) - (iTowerIndex % 3)) < 2) {
                            iTemp = Math.abs(iTargetIndex - iTowerIndex);
                            if (iTemp == 4 || iTemp == 2) {
                                if (iTargetIndex / 3 == iTowerIndex / 3) {
                                    break;
                                }
                                return z;
                            }
                        }
                        break;
                    case 4:
                    case 33:
                        if (iTargetIndex / 3 != iTowerIndex / 3) {
                            break;
                        }
                        return z;
                    case 7:
                    case 8:
                    case 9:
                        // Any of the eight surrounding cells. A gap of 2 to 4 across adjacent rows
                        // covers the diagonals and the cell above or below; a gap of 1 in the same
                        // row covers left and right.
                        if (iTargetIndex / 3 != iTowerIndex / 3) {
                            if (Math.abs((iTargetIndex / 3) - (iTowerIndex / 3)) == 1) {
                                iTemp = Math.abs(iTargetIndex - iTowerIndex);
                                if (iTemp == 2 || iTemp == 3 || iTemp == 4) {
                                    return z;
                                }
                            }
                        } else if (Math.abs(iTargetIndex - iTowerIndex) < 2 && Math.abs((iTargetIndex % 3) - (iTowerIndex % 3)) < 2) {
                            return z;
                        }
                        break;
                    case 17:
                    case 21:
                    case 26:
                    case 36:
                        // Rows at most one apart. Team 0 takes cells at or right of the target
                        // column, team 1 at or left of it, and any other team none.
                        if (Math.abs((iTargetIndex / 3) - (iTowerIndex / 3)) >= 2) {
                            break;
                        }
                        if (iAtkTeam == 0) {
                            if (iTargetIndex % 3 < iTowerIndex % 3) {
                                break;
                            }
                            return z;
                        } else if (iAtkTeam != 1) {
                            break;
                        } else {
                            if (iTargetIndex % 3 > iTowerIndex % 3) {
                                break;
                            }
                            return z;
                        }
                    case 18:
                    case 24:
                    case 27:
                    case 31:
                        // Orthogonal neighbours: a gap of 3 is the same column one row away. A gap
                        // of 1 also needs close columns, so 2 and 3, which sit in different rows,
                        // do not match.
                        if (Math.abs((iTargetIndex % 3) - (iTowerIndex % 3)) < 2) {
                            iTemp = Math.abs(iTargetIndex - iTowerIndex);
                            if (iTemp == 1 || iTemp == 3) {
                                return z;
                            }
                        }
                        break;
                }

                z = false;
            }
        }

        return z;
    }

    int CheckTargetTower(int iAtkTeam, int iAtkTower, int iDefTeam) {
        boolean bReverse;
        int iTargetTower = 0;
        bReverse = false;
        int iType = 0;
        // These tower types swap which end of a row is preferred.
        if (Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 3
                || Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 37
                || Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 38
                || Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 16
                || Define.GetTowerType(m_Tower[iAtkTeam][iAtkTower].m_ID) == 14) {
            bReverse = true;
        }

        // First look for a target in the attacker's own row
        int i = 0;
        while (i < 9) {
            if (m_Tower[iDefTeam][i].m_ID == -1) {
                i++;
            } else if ((iAtkTower / 3) != (i / 3)) {
                i++;
            } else {
                if (iAtkTeam == 0) {
                    iType = 0;
                } else if (iAtkTeam == 1) {
                    iType = 1;
                }
                if (bReverse) {
                    if (iType == 0) {
                        iType = 1;
                    } else {
                        iType = 0;
                    }
                }

                // Side 1 takes the highest-column occupied tower in the row, side 0 the lowest.
                // Team 0 normally gets side 0, unless reversed.
                if (iType != 0) {
                    for (int k = 2 - (i % 3); k > 0; k--) {
                        if (m_Tower[iDefTeam][i + k].m_ID != -1) {
                            iTargetTower = i + k;
                            return iTargetTower;
                        }
                    }
                    iTargetTower = i;
                    return iTargetTower;
                }
                iTargetTower = i;
                return iTargetTower;
            }
        }

        // Reached only when the attacker's own row is empty. The first occupied row is then
        // searched with the same end rule. If the defending team is empty, 0 is returned.
        i = 0;
        while (i < 9) {
            if (m_Tower[iDefTeam][i].m_ID == -1) {
                i++;
            } else {
                if (iAtkTeam == 0) {
                    iType = 0;
                } else if (iAtkTeam == 1) {
                    iType = 1;
                }
                if (bReverse) {
                    if (iType == 0) {
                        iType = 1;
                    } else {
                        iType = 0;
                    }
                }

                if (iType == 0) {
                    iTargetTower = i;
                    return iTargetTower;
                }
                if (iType == 1) {
                    int k = 2 - (i % 3);
                    while (k > 0) {
                        if ((i + k) >= 9 || m_Tower[iDefTeam][i + k].m_ID == -1) {
                            k--;
                        } else {
                            iTargetTower = i + k;
                            return iTargetTower;
                        }
                    }
                    iTargetTower = i;
                    return iTargetTower;
                }
                i++;
            }
        }

        return iTargetTower;
    }

    void PutAttackData(int iTeam, int iTower) {
        // Entries past the 50th are silently dropped.
        if (m_sAttackCount >= 50) {
            return;
        }

        m_sAttackTeamQueue[m_sAttackCount] = (short) iTeam;
        m_sAttackTowerQueue[m_sAttackCount] = (short) iTower;
        m_sAttackCount = (short) (m_sAttackCount + 1);
    }

    short GetAttackTeam() {
        short sAttackTeam = -1;

        // All 50 slots are scanned, not just the first m_sAttackCount. The first tower with debuff
        // slots 1 and 2 both at zero or below is chosen, and its slot is kept in m_sAttackIndex.
        for (int i = 0; i < 50; i++) {
            if (m_Tower[m_sAttackTeamQueue[i]][m_sAttackTowerQueue[i]].m_iDebuffTime[1] <= 0 && m_Tower[m_sAttackTeamQueue[i]][m_sAttackTowerQueue[i]].m_iDebuffTime[2] <= 0) {
                sAttackTeam = m_sAttackTeamQueue[i];
                m_sAttackIndex = (short) i;
                break;
            }
        }

        return sAttackTeam;
    }

    short GetAttackTower() {
        short sAttackTower = 0;

        // Uses the same test as GetAttackTeam, so calling both with no state change in between
        // gives the same queue slot. Returns 0 when nothing qualifies.
        for (int i = 0; i < 50; i++) {
            if (m_Tower[m_sAttackTeamQueue[i]][m_sAttackTowerQueue[i]].m_iDebuffTime[1] <= 0 && m_Tower[m_sAttackTeamQueue[i]][m_sAttackTowerQueue[i]].m_iDebuffTime[2] <= 0) {
                sAttackTower = m_sAttackTowerQueue[i];
                m_sAttackIndex = (short) i;
                break;
            }
        }

        return sAttackTower;
    }

    int GetMovePosX(int iTeam, int iTower, int iTowerType) {
        int iX = m_Tower[iTeam][iTower].m_Pos.m_x;
        int iY = m_Tower[iTeam][iTower].m_Pos.m_y;
        boolean bOverTower = false;
        int iResult = 0;

        // These tower types always land at 640, whatever their column.
        if (iTowerType == 2 || iTowerType == 12 || iTowerType == 18 || iTowerType == 15 || iTowerType == 32) {
            bOverTower = true;
        }

        // Team 0 steps one column toward higher columns and team 1 toward lower. Stepping past the
        // edge gives 640, e.g. team 0 in column 2 reaches 3. Rows outside 0 to 2 leave the result
        // at 0 in that case.
        if (iTeam == 0) {
            iX += 1;
            if (iX == 3) {
                bOverTower = true;
            } else {
                iResult = GetTowerPosX(iTeam, iTower, 1);
            }
        } else if (iTeam == 1) {
            iX -= 1;
            if (iX == -1) {
                bOverTower = true;
            } else {
                iResult = GetTowerPosX(iTeam, iTower, -1);
            }
        }

        if (bOverTower) {
            if (iY == 0) {
                iResult = 640;
            } else if (iY == 1) {
                iResult = 640;
            } else if (iY == 2) {
                iResult = 640;
            }
        }

        return iResult;
    }

    void SetAttackCount(int iTeam) {
        // A hit from team 0 counts against the enemy side, and the reverse for team 1. Both counts
        // stop at 10, and the frame timers reset only when the count actually rises.
        if (iTeam == 0) {
            if (m_EnemyAttackCount < 10) {
                m_EnemyAttackCount++;
                m_iEnemyAttackFrame = 0;
            }
        } else if (iTeam == 1) {
            if (m_UserAttackCount < 10) {
                m_UserAttackCount++;
                m_iUserAttackFrame = 0;
                m_iHomeHitFrame = 0;
            }
        }
    }

    boolean DrawHeroSkillEffect(int iTeam) {
        int iReverTeam = 0;
        TDraw.m_fScreenFactor = 1.0f;

        TAni aniGlobalBuff;
        aniGlobalBuff = null;
        if (iTeam == 1) {
            aniGlobalBuff = m_AniEnemyGlobalBuff;
            iReverTeam = 0;
        } else if (iTeam == 0) {
            aniGlobalBuff = Define.g_AniGlobalBuff;
            iReverTeam = 1;
        }

        // Each animation frame is drawn for two calls, hence the doubling: 12 frames give 24
        // calls. iTeam must be 0 or 1, otherwise aniGlobalBuff stays null here.
        int iPvpAniFrame = aniGlobalBuff.GetFrameNumber(0) * 2;
        if (m_SpecialTowerSkillUseFrame[iTeam] < iPvpAniFrame) {
            if (10 != m_SpecialTowerSkill[iTeam] && 13 != m_SpecialTowerSkill[iTeam]) {
                // Sounds play on every call while m_bSkip is set, not once per skill.
                if (m_bSkip) {
                    if (14 == m_SpecialTowerSkill[iTeam]) {
                        GameState.g_SpriteManager.PlaySound("sound_skill_blizard", false);
                    } else if (11 == m_SpecialTowerSkill[iTeam]) {
                        GameState.g_SpriteManager.PlaySound("sound_skill_gas", false);
                    } else if (12 == m_SpecialTowerSkill[iTeam]) {
                        GameState.g_SpriteManager.PlaySound("sound_skill_earthquake", false);
                    } else if (6 == m_SpecialTowerSkill[iTeam]) {
                        GameState.g_SpriteManager.PlaySound("sound_skill_pheonix", false);
                    }
                }

                // Skill 6 puts one map effect on each living opposing tower ten calls before the
                // animation ends.
                if (6 == m_SpecialTowerSkill[iTeam] && m_SpecialTowerSkillUseFrame[iTeam] == iPvpAniFrame - 10) {
                    for (int i = 0; i < 9; i++) {
                        if (m_Tower[iReverTeam][i].m_ID != -1) {
                            int iX = GetTowerPosX(iReverTeam, i, 0);
                            int iY = GetTowerPosY(iReverTeam, i, 0);

                            AddMapEffect(0, aniGlobalBuff, 1, 2, iX, iY, 1.2f);
                        }
                    }
                }

                Lib.GAniFrameDraw(aniGlobalBuff, 0, 0, 0, (m_SpecialTowerSkillUseFrame[iTeam] / 2), 0xff, 1.0f, 0.0f, false);
            }

            // Skills 10 and 13 draw nothing and set the flag at m_iSkillTeam, not at iTeam.
            if (10 == m_SpecialTowerSkill[iTeam] || 13 == m_SpecialTowerSkill[iTeam]) {
                m_SpecialTowerSkillUse[m_iSkillTeam] = true;
            }

            // Returns false while the animation is still running and true once it is done. The
            // frame counter is not advanced here.
            return false;
        }

        return true;
    }
}
