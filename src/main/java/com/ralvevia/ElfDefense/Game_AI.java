/*
 * Builds, sells and clears towers on a 30-wide tile grid each time AIUpdate is called. AISet must
 * run first, because it stores the collaborator references and detects the shovel skill. For each
 * listed tile that is empty, SetTowerTypeSlot picks candidate tower slots from the next wave's
 * units and the tile's preferred types. SetGoldSectionSlot then narrows them to a cost band tied
 * to the wave count, and GetRateLvCheck picks the best rarity and level before gold is checked and
 * the tower is built. m_iAITypeSlot and m_iAIGoldSlot are scratch arrays that are rewritten in
 * that order for each tile. Blocked tiles go to AIShovel, and when no tile is empty SellTower
 * sells cheap towers one tile at a time.
 */
package com.ralvevia.ElfDefense;

public class Game_AI {
    /**
     * These collaborator references stay null until AISet assigns them, so AIUpdate must not run
     * before AISet.
     */
    Game_Main m_pGameMain;

    Game_Map m_pGameMap;

    Game_Tower m_pGameTower;

    Game_Unit m_pGameUnit;

    Game_Quest m_pGameQuest;

    /**
     * AI type codes returned by GetTowerAIType and matched against the tile preference rows of
     * m_iTileAIInfo; SetTowerTypeSlot compares with the literals 6 and 1.
     */
    static final int AI_TYPE_RANGE = 1;

    static final int AI_TYPE_NEAR = 2;

    static final int AI_TYPE_LINE = 3;

    static final int AI_TYPE_DEBUFF = 4;

    static final int AI_TYPE_BUFF = 5;

    static final int AI_TYPE_AIR = 6;

    /**
     * Number of valid entries in row 0 of m_iTileAIInfo; AIUpdate visits that many tiles and
     * SellTower wraps its cursor at it.
     */
    int m_iAICount;

    /**
     * Row 0 is a list of tile indices read at positions 0 to m_iAICount - 1, while rows 1 and 2
     * are indexed by the tile index itself and hold the preferred and fallback AI type for that
     * tile; 900 covers a 30 by 30 grid.
     */
    int[][] m_iTileAIInfo;

    /**
     * Unit defense classes computed in SetTowerTypeSlot: 1 when m_Def exceeds m_mDef, 2 when
     * m_mDef is larger, 3 on a tie or when lanes disagree.
     */
    static final int UNIT_ATTR_PHYSICAL = 1;

    static final int UNIT_ATTR_MAGICAL = 2;

    static final int UNIT_ATTR_MIX = 3;

    /**
     * Number of cost bands; SetGoldSectionSlot searches bands 0 to 5.
     */
    static final int AI_MAX_GOLD_SECTION = 6;

    /**
     * Gold level at which AIUpdate starts selling, and the cost ceiling below which SellTower
     * sells a tower.
     */
    static final int AI_MAX_TOWER_COST = 300;

    static final int MAX_BUILD_POS = 100;

    /**
     * Number of AIShovel calls absorbed before the shovel skill may fire.
     */
    static final int WAIT_SHOVEL_FRAME = 100;

    boolean m_bHaveShovel;

    int m_iWaitShovel;

    /**
     * Round-robin cursor into the tile list for SellTower.
     */
    int m_iSellTowerCount;

    /**
     * m_iAITypeSlot holds tower slot indices from SetTowerTypeSlot and m_iAIGoldSlot the subset
     * kept by SetGoldSectionSlot; both are packed from index 0 and padded with -1.
     */
    int[] m_iAITypeSlot;

    int[] m_iAIGoldSlot;

    public Game_AI() {
        this.m_iTileAIInfo = new int[3][900];
        this.m_bHaveShovel = false;
        this.m_iWaitShovel = 0;
        this.m_iSellTowerCount = 0;
        this.m_iAITypeSlot = new int[9];
        this.m_iAIGoldSlot = new int[9];
    }

    void AISet(Game_Main pGameMain, Game_Map pGameMap, Game_Tower pGameTower, Game_Unit pGameUnit, Game_Quest pGameQuest) {
        this.m_pGameMain = pGameMain;
        this.m_pGameMap = pGameMap;
        this.m_pGameTower = pGameTower;
        this.m_pGameUnit = pGameUnit;
        this.m_pGameQuest = pGameQuest;
        this.m_bHaveShovel = false;
        this.m_iWaitShovel = 0;
        this.m_iSellTowerCount = 0;
        // Only the first five skill slots are scanned; skill id 4 is the one AIShovel drives
        // through g_GameSkillUse[4].
        for (int i = 0; i < 5; ) {
            if (TGame.g_GameTowerData.m_iSkillSlot[i] == 4) {
                this.m_bHaveShovel = true;
                break;
            }
            i++;
        }
    }

    void AIUpdate(boolean bAIOn, boolean bWaveStart) {
        // The band depends only on the wave count, so it is computed once for all tiles.
        int iGoldSection = GetGoldSection();
        boolean bNoBuild = true;
        if (bAIOn) {
            for (int i = 0; i < this.m_iAICount; i++) {
                // Tile index is y * 30 + x
                int iTileX = this.m_iTileAIInfo[0][i] % 30;
                int iTileY = this.m_iTileAIInfo[0][i] / 30;
                // Tiles failing the road check never get a tower; those the map reports as
                // clearable are handed to AIShovel instead.
                if (!this.m_pGameMap.MapRoadCheck(iTileX, iTileY)) {
                    if (this.m_pGameMap.MapDeleteTileCheck(iTileX, iTileY))
                        AIShovel(iTileX, iTileY);
                    continue;
                }
                // Any empty tile marks this update as having a build spot, even if nothing turns
                // out affordable, which suppresses selling below.
                if (!this.m_pGameTower.BuildedCheck(iTileX, iTileY, true)) {
                    bNoBuild = false;
                    if (SetTowerTypeSlot(this.m_iTileAIInfo[0][i]) == 0)
                        continue;
                    // Returns the cost of the first candidate in the chosen band, or 0 when no
                    // band has a candidate.
                    int iGold = SetGoldSectionSlot(iGoldSection);
                    if (iGold == 0)
                        continue;
                    int iTowerSlot = GetRateLvCheck();
                    // The cost is recomputed because GetRateLvCheck may pick a different slot than
                    // the one whose cost SetGoldSectionSlot returned; the price is for the item's
                    // level plus one.
                    ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[iTowerSlot]);
                    iGold = Define.GetBuildGold(Temp_ItemInfo.GetIndex(), Temp_ItemInfo.GetLv() + 1, iTowerSlot);
                    if (Game_Main.GetGold() < iGold)
                        continue;
                    this.m_pGameTower.BuildTower(iTileX, iTileY, Temp_ItemInfo.GetIndex(), iTowerSlot);
                    Game_Main.AddGold(-iGold);
                }
            }
            // Selling happens only when the loop found no empty tile; with at least 300 gold, one
            // listed tile is examined per update.
            if (bNoBuild)
                if (Game_Main.GetGold() >= 300)
                    SellTower();
        }
    }

    /**
     * Fills m_iAITypeSlot for the tile and returns the count. It tries air towers first, then the
     * tile's preferred AI type, then its fallback type, then type 1, and stops at the first tier
     * that yields any.
     */
    int SetTowerTypeSlot(int iTileIndex) {
        int iIndex = 0;
        int[] iUnitID = new int[4];
        boolean bAirUnit = false;
        int bUnitAttr = -1;
        int i;
        for (i = 0; i < 9; i++)
            this.m_iAITypeSlot[i] = -1;
        // Only the next wave is inspected, and only when it exists; on the last wave bUnitAttr
        // stays -1, so GetTowerAIAtkState then accepts only towers with attack state 3.
        for (i = 0; i < 4 && Game_Main.m_WaveCnt + 1 < Game_Main.m_TotalWaveCnt; i++) {
            if (this.m_pGameUnit.m_UnitWaveData[Game_Main.m_WaveCnt + 1].m_MoveWay[i] > 0) {
                int bTempUnitAttr;
                iUnitID[i] = this.m_pGameUnit.m_UnitWaveData[Game_Main.m_WaveCnt + 1].m_iWaveID[i];
                if (TGame.g_UnitData[iUnitID[i]].m_Def > TGame.g_UnitData[iUnitID[i]].m_mDef) {
                    bTempUnitAttr = 1;
                } else if (TGame.g_UnitData[iUnitID[i]].m_Def < TGame.g_UnitData[iUnitID[i]].m_mDef) {
                    bTempUnitAttr = 2;
                } else {
                    bTempUnitAttr = 3;
                }
                // The first active lane seeds the attribute; -1 means no active lane seen yet.
                if (bUnitAttr == -1) {
                    bUnitAttr = bTempUnitAttr;
                } else if (bTempUnitAttr != bUnitAttr) {
                    // Once lanes disagree the class becomes 3, and a class of 3 never changes
                    // back.
                    bUnitAttr = 3;
                } else {
                    bUnitAttr = bTempUnitAttr;
                }
                if (TGame.g_UnitData[iUnitID[i]].m_Attr == 1)
                    bAirUnit = true;
            }
        }
        // If any lane has m_Attr 1, towers of AI type 6 are chosen without the attack-state
        // filter.
        if (bAirUnit) {
            for (i = 0; i < 9; i++) {
                // Slot values -1 and -100 mark unusable slots and are skipped in every pass.
                if (TGame.g_GameTowerData.m_iSlot[i] != -1L && TGame.g_GameTowerData.m_iSlot[i] != -100L) {
                    ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[i]);
                    int iTowerType = Define.GetTowerType(Temp_ItemInfo.GetIndex());
                    if (6 == GetTowerAIType(iTowerType)) {
                        this.m_iAITypeSlot[iIndex] = i;
                        iIndex++;
                    }
                }
            }
            if (iIndex > 0)
                return iIndex;
        }
        for (i = 0; i < 9; i++) {
            if (TGame.g_GameTowerData.m_iSlot[i] != -1L && TGame.g_GameTowerData.m_iSlot[i] != -100L) {
                ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[i]);
                int iTowerIndex = Temp_ItemInfo.GetIndex();
                int iTowerType = Define.GetTowerType(iTowerIndex);
                if (this.m_iTileAIInfo[1][iTileIndex] == GetTowerAIType(iTowerType) && GetTowerAIAtkState(Define.g_TowerData[iTowerIndex].m_atkState, bUnitAttr)) {
                    this.m_iAITypeSlot[iIndex] = i;
                    iIndex++;
                }
            }
        }
        // Row 2 of the tile table is tried only when row 1 produced no candidate.
        if (iIndex == 0)
            for (i = 0; i < 9; i++) {
                if (TGame.g_GameTowerData.m_iSlot[i] != -1L && TGame.g_GameTowerData.m_iSlot[i] != -100L) {
                    ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[i]);
                    int iTowerIndex = Temp_ItemInfo.GetIndex();
                    int iTowerType = Define.GetTowerType(iTowerIndex);
                    if (this.m_iTileAIInfo[2][iTileIndex] == GetTowerAIType(iTowerType) && GetTowerAIAtkState(Define.g_TowerData[iTowerIndex].m_atkState, bUnitAttr)) {
                        this.m_iAITypeSlot[iIndex] = i;
                        iIndex++;
                    }
                }
            }
        if (iIndex == 0)
            for (i = 0; i < 9; i++) {
                if (TGame.g_GameTowerData.m_iSlot[i] != -1L && TGame.g_GameTowerData.m_iSlot[i] != -100L) {
                    ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[i]);
                    int iTowerIndex = Temp_ItemInfo.GetIndex();
                    int iTowerType = Define.GetTowerType(iTowerIndex);
                    if (1 == GetTowerAIType(iTowerType) && GetTowerAIAtkState(Define.g_TowerData[iTowerIndex].m_atkState, bUnitAttr)) {
                        this.m_iAITypeSlot[iIndex] = i;
                        iIndex++;
                    }
                }
            }
        return iIndex;
    }

    /**
     * Maps a tower type to an AI type code from 1 to 6; types not listed, such as 34, return -1
     * and so never equal the codes 6 or 1 used in SetTowerTypeSlot.
     */
    int GetTowerAIType(int iType) {
        int resType = -1;
        switch (iType) {
            case 0:
            case 2:
            case 12:
            case 18:
            case 19:
            case 20:
            case 22:
            case 23:
            case 24:
            case 25:
            case 27:
            case 28:
            case 29:
            case 32:
            case 35:
            case 38:
                resType = 1;
                break;
            case 1:
            case 6:
            case 10:
            case 31:
                resType = 4;
                break;
            case 3:
            case 14:
            case 16:
            case 37:
                resType = 6;
                break;
            case 4:
            case 15:
            case 33:
                resType = 3;
                break;
            case 5:
            case 11:
            case 13:
            case 17:
            case 21:
            case 26:
            case 30:
            case 36:
                resType = 2;
                break;
            case 7:
            case 8:
            case 9:
                resType = 5;
                break;
        }
        return resType;
    }

    /**
     * Attack state 3 on either side always matches. Otherwise tower state 1 matches only unit
     * class 2, and tower state 2 matches only unit class 1, so equal classes never match. For
     * example, tower 1 against unit -1 gives false.
     */
    boolean GetTowerAIAtkState(int iAtkState, int iUnitAtkState) {
        boolean bResult = true;
        boolean res = false;
        if (iAtkState == 3 || iUnitAtkState == 3)
            return bResult;
        if (iAtkState == 1) {
            if (iUnitAtkState == 2)
                res = true;
        } else if (iAtkState == 2 && iUnitAtkState == 1) {
            res = true;
        }
        bResult = res;
        return bResult;
    }

    /**
     * Searches cost bands upward from the current one, then downward if none matched, and keeps
     * the candidates of the first band that has any. For example, in band 2 with candidates
     * costing 120 and 260, bands 2 and 3 are empty and band 4 holds 260, so 260 wins over the
     * cheaper 120.
     */
    int SetGoldSectionSlot(int iGoldSection) {
        int iTowerCount = 0;
        int iGold = 0;
        int i;
        for (i = 0; i < 9; i++)
            this.m_iAIGoldSlot[i] = -1;
        i = iGoldSection;
        while (i < 6) {
            int k;
            for (k = 0; k < 9; k++) {
                if (this.m_iAITypeSlot[k] == -1)
                    continue;
                if (GetGoldSectionTower(this.m_iAITypeSlot[k], i)) {
                    this.m_iAIGoldSlot[iTowerCount] = this.m_iAITypeSlot[k];
                    iTowerCount++;
                }
            }
            if (iTowerCount > 0)
                break;
            i++;
        }
        if (iTowerCount == 0 && iGoldSection > 0) {
            i = iGoldSection - 1;
            while (i >= 0) {
                int k;
                for (k = 0; k < 9; k++) {
                    if (this.m_iAITypeSlot[k] == -1)
                        continue;
                    if (GetGoldSectionTower(this.m_iAITypeSlot[k], i)) {
                        this.m_iAIGoldSlot[iTowerCount] = this.m_iAITypeSlot[k];
                        iTowerCount++;
                    }
                }
                if (iTowerCount > 0)
                    break;
                i--;
            }
        }
        if (iTowerCount > 0) {
            ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[this.m_iAIGoldSlot[0]]);
            iGold = Define.GetBuildGold(Temp_ItemInfo.GetIndex(), Temp_ItemInfo.GetLv() + 1, this.m_iAIGoldSlot[0]);
        }
        return iGold;
    }

    /**
     * Three waves per band: waves 0-2 give 0, 3-5 give 1, and so on, with wave 15 and later giving
     * 5.
     */
    int GetGoldSection() {
        int res;
        if (Game_Main.m_WaveCnt < 3) {
            res = 0;
        } else if (Game_Main.m_WaveCnt < 6) {
            res = 1;
        } else if (Game_Main.m_WaveCnt < 9) {
            res = 2;
        } else if (Game_Main.m_WaveCnt < 12) {
            res = 3;
        } else if (Game_Main.m_WaveCnt < 15) {
            res = 4;
        } else {
            res = 5;
        }
        return res;
    }

    /**
     * Prices the slot's item at its level plus one and tests it against 50-gold bands: below 100
     * for band 0, then 100-149 through 250-299, then 300 and up; any other section returns false.
     */
    boolean GetGoldSectionTower(int iSoltIndex, int iGoldSection) {
        boolean res = false;
        ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[iSoltIndex]);
        int iTowerID = Temp_ItemInfo.GetIndex();
        int iGold = Define.GetBuildGold(iTowerID, Temp_ItemInfo.GetLv() + 1, iSoltIndex);
        switch (iGoldSection) {
            case 0:
                if (iGold < 100)
                    res = true;
                break;
            case 1:
                if (iGold >= 100 && iGold < 150)
                    res = true;
                break;
            case 2:
                if (iGold >= 150 && iGold < 200)
                    res = true;
                break;
            case 3:
                if (iGold >= 200 && iGold < 250)
                    res = true;
                break;
            case 4:
                if (iGold >= 250 && iGold < 300)
                    res = true;
                break;
            case 5:
                if (iGold >= 300)
                    res = true;
                break;
        }
        return res;
    }

    /**
     * Walks m_iAIGoldSlot, jumping forward to the first later entry with higher rarity, or equal
     * rarity and higher level, until nothing later is better, and returns that entry's tower slot.
     * Since entries are packed from 0, the jump target is always valid. For example, ranks (1,3),
     * (2,1), (2,4) jump from 0 to 1 to 2 and return the third entry; an empty array returns 0.
     */
    int GetRateLvCheck() {
        int iSlotIndex = 0;
        int iResIndex = 0;
        for (int i = 0; i < 8; i++) {
            if (this.m_iAIGoldSlot[i] < 0)
                continue;
            // Continue from the better candidate found on the previous pass
            if (iSlotIndex != 0) {
                i = iSlotIndex;
                iSlotIndex = 0;
            }
            ItemInfo Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[this.m_iAIGoldSlot[i]]);
            int iRate = Temp_ItemInfo.GetRarity();
            int iLv = Temp_ItemInfo.GetLv();
            for (int k = i + 1; k < 9; k++) {
                if (this.m_iAIGoldSlot[k] < 0)
                    continue;
                Temp_ItemInfo = Define.g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iSlot[this.m_iAIGoldSlot[k]]);
                if (iRate < Temp_ItemInfo.GetRarity()) {
                    iSlotIndex = k;
                    break;
                }
                if (iRate == Temp_ItemInfo.GetRarity() && iLv < Temp_ItemInfo.GetLv()) {
                    iSlotIndex = k;
                    break;
                }
            }
            if (iSlotIndex == 0) {
                iResIndex = this.m_iAIGoldSlot[i];
                break;
            }
            // The outer loop stops at index 7, so a better entry at the last index, 8, is taken
            // directly.
            if (iSlotIndex == 8) {
                iResIndex = this.m_iAIGoldSlot[iSlotIndex];
                break;
            }
        }
        return iResIndex;
    }

    /**
     * The wait counter counts calls across all blocked tiles and is reset only by AISet, so after
     * 100 calls the skill fires whenever it is off cooldown and not in use.
     */
    void AIShovel(int iTileX, int iTileY) {
        if (this.m_bHaveShovel)
            if (this.m_iWaitShovel < 100) {
                this.m_iWaitShovel++;
            } else if (TGame.g_GameSkillUse[4].m_iCoolTime == 0 && !TGame.g_GameSkillUse[4].m_bUse) {
                TGame.g_GameSkillUse[4].m_iFrame = 0;
                // Setting the cooldown to its maximum keeps later calls from firing again while it
                // stays above 0.
                TGame.g_GameSkillUse[4].m_iCoolTime = TGame.g_GameSkillUse[4].m_iMaxCoolTime;
                TGame.g_GameSkillUse[4].m_bSetup = true;
                // Tile coordinates are scaled by 80 to give the skill position.
                TGame.g_GameSkillUse[4].m_iPosX = iTileX * 80;
                TGame.g_GameSkillUse[4].m_iPosY = iTileY * 80;
                this.m_pGameQuest.AddHeroSkillUseCount();
                this.m_pGameQuest.CheckSkillUse();
            }
    }

    /**
     * Examines one listed tile per call and sells every tower on it whose cost at its current
     * level is below 300, then advances the cursor, wrapping to 0 at m_iAICount.
     */
    void SellTower() {
        int iTileX = this.m_iTileAIInfo[0][this.m_iSellTowerCount] % 30;
        int iTileY = this.m_iTileAIInfo[0][this.m_iSellTowerCount] / 30;
        for (int i = 0; i < Game_Tower.m_TowerCnt; i++) {
            if (Game_Tower.m_Tower[i].m_Pos.m_x == iTileX && Game_Tower.m_Tower[i].m_Pos.m_y == iTileY)
                if (Define.GetBuildGold(Game_Tower.m_Tower[i].m_ID, Game_Tower.m_Tower[i].m_Lv, Game_Tower.m_Tower[i].m_sSlotIndex) < 300) {
                    // The shared selection index is set before TowerSell is called, which takes no
                    // tower argument.
                    Game_Tower.m_SelectTowerIndex = i;
                    this.m_pGameTower.TowerSell();
                }
        }
        this.m_iSellTowerCount++;
        if (this.m_iSellTowerCount >= this.m_iAICount)
            this.m_iSellTowerCount = 0;
    }
}
