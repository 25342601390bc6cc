/*
 * Works out tower costs and maximum tower levels from the tower data table and the research
 * bonuses.
 */
package com.ralvevia.ElfDefense;

class ELF
{
	static int GetBuildGold(int TowerIndex ,int Lv,int iSlotIndex,boolean bSell){
		// Returns the gold needed to reach level Lv from the level data minus the research
		// discount, and never goes below 0.
		if(Lv == 0) return 0;
		//limit 연구 테크트리
		int iGroup = GameState.g_UI_Research.GetResearchGroup(TowerIndex);
		int iBuildGold = Define.g_TowerData[TowerIndex].m_UpNeedGold[Lv-1] - (GameState.g_UI_Research.GetResearchValue( iGroup, 4 ));
	
		// Only for language 0, slots 1..8 add 20 gold per tower already built there, capped at 5.
		// For example, 3 built while selling counts 2, adding 40.
		if(TowerDefence.me.g_GameLanguage == 0){
			int iAddBuildGold = 20;
			
			int iBuildSlotCnt = TGame.g_GameTowerData.m_iBuildSlotCnt[iSlotIndex];
			if(bSell) iBuildSlotCnt-- ;
			
			if(iBuildSlotCnt < 0){
				iBuildSlotCnt = 0 ;
			}else if(iBuildSlotCnt > 5 ){
				iBuildSlotCnt = 5 ;
			}
		
			if(iSlotIndex > 0 && iSlotIndex < 9)
			{
				iBuildGold += ( iBuildSlotCnt * iAddBuildGold );
			}
		}
		
		
		if(iBuildGold < 0)  iBuildGold = 0;
		return iBuildGold;
	}
	static int GetTowerMaxLevel(int TowerIndex){
		// Returns the first level index from 1 whose level entry is 0, or -1 if indexes 1..185 are
		// all set.
		for( int i = 1; i < 186; i++ )
		{
			if( Define.g_TowerData[TowerIndex].m_iLv[i] == 0 )
			{
				return i;
			}	
		}
		
		//만일을 대비하여 넘겨주는게 좋겠다.
		return -1;
	}
}
