/*
 * Loads one stage's wave table from a binary file into 100 preallocated UnitWaveData records, then
 * derives a list of distinct creep unit IDs from it. Load must run before CreepDataSimple, which
 * walks the first m_WaveCount records and fills m_CreepSimpleNo through CheckSimpleNo and
 * AddSimpleNo. GetSimpleNo and GetSimpleSize read that list back, and m_CreepSimpleCount is its
 * length, reset on each CreepDataSimple call.
 */
package com.ralvevia.ElfDefense;

import engine.app.TSystem;

class WaveData {

    WaveData() {
        for (int i = 0; i < 100; i++) {
            m_UnitWaveData[i] = new UnitWaveData();
        }
    }
    int m_WaveCount;
    int m_CreepSimpleCount;
    UnitWaveData m_UnitWaveData[] = new UnitWaveData[100];
    int m_CreepSimpleNo[] = new int[100];

    /**
     * The file name prefix comes from the type of the current play stage
     * (TGame.g_GamePlayData.m_iStage), and World and Stage fill in the numbers. On any read error
     * it logs and returns, leaving the earlier records untouched.
     */
    void Load(int World, int Stage) {
        int ThisIndex;
        String csFileName = "";
        byte ReadBuffer[];
        try {
            ThisIndex = 0;

            switch (Define.g_StageData.m_Type[Define.g_StageData.GetIndex(TGame.g_GamePlayData.m_iStage)]) {
                case 0:
                    csFileName = String.format("data/map/nwave_%d_%d.ds", World, Stage);
                    break;
                case 1:
                    csFileName = String.format("data/map/wave_%d_%d.ds", World, Stage);
                    break;
                case 2:
                    csFileName = String.format("data/map/twave_%d_%d.ds", World, Stage);
                    break;
                case 3:
                    csFileName = String.format("data/map/ewave_%d_%d.ds", World, Stage);
                    break;
            }


            ReadBuffer = Define.FileRead(csFileName);
        } catch (Exception M) {
            TSystem.Debug("Tower::Load()", M.getMessage());
            return;
        }

        // The file is read in order. It starts with 12 header bytes: two ints skipped, then the
        // wave count. Each wave then takes one skipped int, 4 slots of 5 ints, 12 ints of boss and
        // wave values, and one byte, 133 bytes in all, so wave 1 begins at offset 12 + 133 = 145.
        TSystem.ByteToInt(ReadBuffer, ThisIndex);
        ThisIndex += 4;
        TSystem.ByteToInt(ReadBuffer, ThisIndex);
        ThisIndex += 4;
        m_WaveCount = TSystem.ByteToInt(ReadBuffer, ThisIndex);
        ThisIndex += 4;

        for (int i = 0; i < m_WaveCount && i < 100; i++) {
            TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;
            // m_WaveCreepNum is rebuilt from zero. Each slot with both a positive ID and a
            // positive count adds its count, and a positive boss ID adds one. Example: slots (ID
            // 7, count 5), (ID 9, count 3), (ID 0, count 4) and boss 12 give 5 + 3 + 1 = 9.
            m_UnitWaveData[i].m_WaveCreepNum = 0;

            for (int j = 0; j < 4; j++) {
                m_UnitWaveData[i].m_iWaveID[j] = TSystem.ByteToInt(ReadBuffer, ThisIndex);
                ThisIndex += 4;

                m_UnitWaveData[i].m_iHP[j] = TSystem.ByteToInt(ReadBuffer, ThisIndex);
                ThisIndex += 4;

                m_UnitWaveData[i].m_MoveWay[j] = TSystem.ByteToInt(ReadBuffer, ThisIndex);
                ThisIndex += 4;

                m_UnitWaveData[i].m_iExp[j] = TSystem.ByteToInt(ReadBuffer, ThisIndex);
                ThisIndex += 4;

                m_UnitWaveData[i].m_iWaveCount[j] = TSystem.ByteToInt(ReadBuffer, ThisIndex);
                ThisIndex += 4;

                if (m_UnitWaveData[i].m_iWaveCount[j] > 0 && m_UnitWaveData[i].m_iWaveID[j] > 0) {
                    m_UnitWaveData[i].m_WaveCreepNum += m_UnitWaveData[i].m_iWaveCount[j];
                }
            }

            m_UnitWaveData[i].m_BossID = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            if (m_UnitWaveData[i].m_BossID > 0) {
                m_UnitWaveData[i].m_WaveCreepNum++;
            }

            m_UnitWaveData[i].m_iBossGold = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_iBossHP = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_BossWay = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_iBossExp = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_iDmg = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_iTotalGold = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_iLeaf = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_iLeafDropRate = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_iFriendCreepRate = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_iWaveInterval = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            m_UnitWaveData[i].m_iWaveTime = TSystem.ByteToInt(ReadBuffer, ThisIndex);
            ThisIndex += 4;

            // The warning flag is one raw byte, so the index moves by 1 and the next wave's fields
            // start at an offset not aligned to 4.
            m_UnitWaveData[i].m_cWarning = ReadBuffer[ThisIndex];
            ThisIndex++;

            m_UnitWaveData[i].m_iWaveHitCount = 0;
            m_UnitWaveData[i].m_bPerfectWave = false;
            m_UnitWaveData[i].m_bWaveClear = false;
        }
    }

    /**
     * Rebuilds m_CreepSimpleNo from scratch. Regular slot IDs are added in wave and slot order as
     * first seen. Boss IDs are held in BossCreepNo and appended only after all waves, so bosses
     * end up last in the list.
     */
    void CreepDataSimple() {
        int WaveDataIndex;
        m_CreepSimpleCount = 0;
        int BossCreepSize = 0;
        int BossCreepNo[] = new int[100];

        for (WaveDataIndex = 0; WaveDataIndex < m_WaveCount; WaveDataIndex++) {
            if (CheckSimpleNo(m_UnitWaveData[WaveDataIndex].m_iWaveID[0]) == true) {
                AddSimpleNo(m_UnitWaveData[WaveDataIndex].m_iWaveID[0]);
            }
            if (CheckSimpleNo(m_UnitWaveData[WaveDataIndex].m_iWaveID[1]) == true) {
                AddSimpleNo(m_UnitWaveData[WaveDataIndex].m_iWaveID[1]);
            }
            if (CheckSimpleNo(m_UnitWaveData[WaveDataIndex].m_iWaveID[2]) == true) {
                AddSimpleNo(m_UnitWaveData[WaveDataIndex].m_iWaveID[2]);
            }
            if (CheckSimpleNo(m_UnitWaveData[WaveDataIndex].m_iWaveID[3]) == true) {
                AddSimpleNo(m_UnitWaveData[WaveDataIndex].m_iWaveID[3]);
            }

            if (CheckSimpleNo(m_UnitWaveData[WaveDataIndex].m_BossID) == true) {
                BossCreepNo[BossCreepSize] = m_UnitWaveData[WaveDataIndex].m_BossID;
                BossCreepSize++;
            }
        } // for

        //보스를 나중에 추가 하기 위해
        for (WaveDataIndex = 0; WaveDataIndex < BossCreepSize; WaveDataIndex++) {
            // Bosses are checked again here because the first check ran before later waves'
            // regular creeps were added, and the same boss may be buffered more than once.
            if (CheckSimpleNo(BossCreepNo[WaveDataIndex]) == true) {
                AddSimpleNo(BossCreepNo[WaveDataIndex]);
            }
        }
    }

    /**
     * Returns false for -1, which marks an empty slot, or when the unit's m_ID is already listed.
     * No indexes TGame.g_UnitData, and the list stores that entry's m_ID rather than No itself.
     */
    boolean CheckSimpleNo(int No) {
        int SimpleIndex;
        if (No == -1) {
            return false;
        }
        for (SimpleIndex = 0; SimpleIndex < m_CreepSimpleCount; SimpleIndex++) {
            if (m_CreepSimpleNo[SimpleIndex] == TGame.g_UnitData[No].m_ID) {
                return false;
            }
        }
        return true;
    }

    void AddSimpleNo(int No) {
        m_CreepSimpleNo[m_CreepSimpleCount] = TGame.g_UnitData[No].m_ID;
        m_CreepSimpleCount++;
    }

    /**
     * A negative index yields 0 instead of an array error. Other indices are not checked against
     * m_CreepSimpleCount.
     */
    int GetSimpleNo(int Index) {
        if (Index < 0) {
            return 0;
        }
        return m_CreepSimpleNo[Index];
    }

    int GetSimpleSize() {
        return m_CreepSimpleCount;
    }
};
