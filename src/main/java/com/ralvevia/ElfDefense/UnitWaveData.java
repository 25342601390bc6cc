package com.ralvevia.ElfDefense;

class UnitWaveData {

    int m_iWaveTime; //웨이브 총 몹 도착 시간
    int m_iWaveInterval; //웨이브 간 텀 시간
    int m_iNowTime; //웨이브 타이머 현재 시간(스톱워치)

    /**
     * The four-entry arrays are parallel: index j describes the same creep slot, and each wave has
     * four slots.
     */
    int m_WaveCreepNum;
    int m_iWaveID[] = new int[4];
    int m_iHP[] = new int[4];
    int m_MoveWay[] = new int[4];
    int m_iExp[] = new int[4];
    int m_iWaveCount[] = new int[4];
    int m_BossID;
    int m_iBossGold;
    int m_iBossHP;
    int m_BossWay;
    int m_iBossExp;
    int m_iDmg;
    int m_iTotalGold;
    int m_iLeaf;//잎사귀개수
    int m_iLeafDropRate;//잎사귀드롭률
    byte m_cWarning;
    boolean m_bPerfectWave;
    boolean m_bWaveClear;
    int m_iWaveHitCount; //웨이브 히트 수
    boolean m_bFriendCreepRespawn; //친구 크립 소환되었는지
    int m_iFriendCreepRate; //친구 크립 소환 확률 
};
