package com.ralvevia.ElfDefense;

class GameTowerData 
{
	long	m_iSlot[] = new long[9];//보유하고 CP로만 변경
	long	m_iBackupSlot[] = new long[9];//테스트 용
	
	int 	m_iBuildSlotCnt[] = new int[9];//건설가능한 갯수
	int 	m_iSkillSlot[] = new int[5];
	
	long		m_iLeaderTower;//리더 타워
	int			m_iBackSelHero;//백그라운드 내려가면서 기록할 영웅 의 데이터 번호임.

	//PVP
	
	int m_SelMyHero;
	long m_iPVPSlot[] = new long[9];
	long m_iBackupPVPSlot[] = new long[9];
	
	
	/**
	 * Java already zeroes every array, so the backup slots also start at 0.
	 */
	GameTowerData() 
	{
		for(int i=0;i<9;i++)
		{
			m_iSlot[i]=0;
			m_iPVPSlot[i]=0;
		}
			
	}

}
