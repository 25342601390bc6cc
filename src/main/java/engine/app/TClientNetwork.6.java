package engine.app;

import com.ralvevia.ElfDefense.Analytics;
import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.GamePvP;
import com.ralvevia.ElfDefense.GameState;
import com.ralvevia.ElfDefense.Lib;
import com.ralvevia.ElfDefense.PVPInfo;
import com.ralvevia.ElfDefense.PopupDailyReward;
import com.ralvevia.ElfDefense.TGame;
import com.ralvevia.ElfDefense.TextLibrary;

// Static handlers that apply received server acknowledgement packets to game state, UI popups and analytics.
public class TClientNetwork extends Thread
{
	public static void RecvUpdateStageListAck(byte[] pbyRecvBuf, short sOffset)
	{
		// Each handler first parses into the shared CPacketConvert field and only then reads it.
		// Reversing the order would read the previous packet's data.
		CPacketConvert.RecvUpdateStageListAck(pbyRecvBuf, sOffset);
		
		// The count is capped by the array length, so a count larger than the array cannot overrun
		// it.
		int iStageInfoCount = Math.min(CPacketConvert.m_csUpdateStageListAck.m_iStageInfoCount,
				CPacketConvert.m_csUpdateStageListAck.m_acStageInfo.length);
		for(int j=0; j<iStageInfoCount; j++)
		{
			TGame.SetStageInfo(j,
					CPacketConvert.m_csUpdateStageListAck.m_acStageInfo[j].m_cClearIndex,
					CPacketConvert.m_csUpdateStageListAck.m_acStageInfo[j].m_aiScore,
					CPacketConvert.m_csUpdateStageListAck.m_acStageInfo[j].m_acStar);
		}
	}

	static void RecvMyTopOfTrialsRankingAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvMyTopOfTrialsRankingAck(pbyRecvBuf, sOffset);

		Define.m_TrialRankInfo.m_iMyPalayCount = CPacketConvert.m_csMyTopOfTrialsRankingAck.m_iTotalPlayCount;
		int iInfoCount = Math.min(CPacketConvert.m_csMyTopOfTrialsRankingAck.m_iTopOfTrialsInfoCount,
				CPacketConvert.m_csMyTopOfTrialsRankingAck.m_acsInfo.length);
		// The row count is capped by every destination array and by the packet array, so the copy
		// loop cannot index past any of them.
		iInfoCount = Math.min(iInfoCount, Math.min(Define.m_TrialRankInfo.m_sMyStageTID.length, Define.m_TrialRankInfo.m_sMyPlayTime.length));
		iInfoCount = Math.min(iInfoCount, Math.min(Define.m_TrialRankInfo.m_iMyRanking.length, Define.m_TrialRankInfo.m_iMyRankingPercent.length));
		// A negative count from the packet becomes 0, so m_iMySize is never negative.
		iInfoCount = Math.max(iInfoCount, 0);
		// The stored size always equals the number of rows copied below.
		Define.m_TrialRankInfo.m_iMySize = iInfoCount;
		Define.m_TrialRankInfo.m_iMyPalayClear = CPacketConvert.m_csMyTopOfTrialsRankingAck.m_iTotalClearCount;

		for(int i=0;i<iInfoCount;++i)
		{
			Define.m_TrialRankInfo.m_sMyStageTID[i] = CPacketConvert.m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_sStageTID;
			Define.m_TrialRankInfo.m_sMyPlayTime[i] = CPacketConvert.m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_sPlayTime;
			Define.m_TrialRankInfo.m_iMyRanking[i] = CPacketConvert.m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_iMyRanking;
			// The rank is shown as a whole percent of all players, truncated. For example, rank 5
			// of 200 gives 5/200*100 = 2.5, stored as 2. A total of zero users gives 100.
			if(CPacketConvert.m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_iTotalUserCount != 0)
				Define.m_TrialRankInfo.m_iMyRankingPercent[i] = (int)((float)Define.m_TrialRankInfo.m_iMyRanking[i]/(float)CPacketConvert.m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_iTotalUserCount*100);
			else
				Define.m_TrialRankInfo.m_iMyRankingPercent[i]= 100;
		}
	}
	
	static void RecvTargetTopOfTrialsRankingAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvTargetTopOfTrialsRankingAck(pbyRecvBuf, sOffset);
		
		// A stage TID of 0 marks a free slot, and the grouping loop below relies on that. All 20
		// are reset so names from an earlier packet cannot join a new group.
		for(int i=0;i<20;++i)
		{
			Define.m_TrialRankInfo.m_sListStageTID[i] = 0;
		}
		int nSlot = 0;
		int nRank = 0;
		int iSlotCount = Math.min(Define.m_TrialRankInfo.m_sListStageTID.length, Define.m_TrialRankInfo.m_iListRanking.length);
		iSlotCount = Math.min(iSlotCount, Math.min(Define.m_TrialRankInfo.m_strListNickName.length, Define.m_TrialRankInfo.m_sListPlayTime.length));
		int iInfoCount = Math.min(CPacketConvert.m_csTargetTopOfTrialsRankingAck.m_iTopOfTrialsInfoCount,
				CPacketConvert.m_csTargetTopOfTrialsRankingAck.m_acsInfo.length);
		for(int i=0;i<iInfoCount;++i)
		{
			// Entries must arrive grouped by stage. When an entry's stage TID differs from the
			// current slot's non-zero TID, the slot is closed, filling moves to the next slot, and
			// the rank position restarts at 0.
			while(nSlot < iSlotCount &&
					Define.m_TrialRankInfo.m_sListStageTID[nSlot]!=0 &&
					Define.m_TrialRankInfo.m_sListStageTID[nSlot]!=CPacketConvert.m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_sStageTID)
			{
				Define.m_TrialRankInfo.m_sListStageTID[nSlot] = (short)nRank;
				nSlot++;
				nRank = 0;
			}
			// If there are more stage groups than slots, the remaining entries are dropped.
			if(nSlot >= iSlotCount)
				break;
			// Entries beyond a slot's row capacity are skipped, but later entries for the same
			// stage still target this slot.
			if(nRank >= Define.m_TrialRankInfo.m_iListRanking[nSlot].length ||
					nRank >= Define.m_TrialRankInfo.m_strListNickName[nSlot].length ||
					nRank >= Define.m_TrialRankInfo.m_sListPlayTime[nSlot].length)
				continue;
			Define.m_TrialRankInfo.m_sListStageTID[nSlot] = CPacketConvert.m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_sStageTID;
			Define.m_TrialRankInfo.m_iListRanking[nSlot][nRank] = CPacketConvert.m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_iMyRanking;
			Define.m_TrialRankInfo.m_strListNickName[nSlot][nRank] = CPacketConvert.m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_NickName;
			Define.m_TrialRankInfo.m_sListPlayTime[nSlot][nRank] = CPacketConvert.m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_sPlayTime;
			nRank++;
		}
	}
	
	public static void RecvGachaBoxAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvGachaBoxAck(pbyRecvBuf, sOffset);
		
		GameState.g_gameGotcha.RecvGachaItem(CPacketConvert.m_csGachaBoxAck.m_asItemTID);
	
		// An unknown box type leaves index 1, so the analytics event reports shop item 1.
		int ShopIndex = 1;
		
		switch(CPacketConvert.m_csGachaBoxAck.m_sGachaBoxType)
		{
		case 0:
			ShopIndex = 403;
			break;
		case 1:
			ShopIndex = 405;
			break;
		case 2:
			ShopIndex = 404;
			break;
		case 3:
			ShopIndex = 406;
			break;
		}
		
		String sType;
		
		// A pay type of 0 is logged as a gold spend and anything else as cash.
		if(Define.GetShopItemPayType(ShopIndex) == 0)
			sType = "Gold_Use";
		else
			sType = "Cash_Use";		
		
		Analytics.SendEvent("Economy", sType, "", "",
				String.format("Gacha_%d", ShopIndex), (long)Define.GetShopItemPay(ShopIndex));
	}

	public static void RecvUpdateSkillAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvUpdateSkillAck(pbyRecvBuf, sOffset);
		
		// The first pass sets 15 active skill levels and the second sets 15 passive ones. The
		// boolean selects which kind.
		for(int i=0;i<15;++i)
		{
			TGame.SetItemSkillLevel(false, i, CPacketConvert.m_csUpdateSkillAck.m_asSkillLevel[i]);
		}
		for(int i=0;i<15;++i)
		{
			TGame.SetItemSkillLevel(true, i, CPacketConvert.m_csUpdateSkillAck.m_asPassiveSkill[i]);
		}
		
	}

	public static void RecvRequestPacketAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvRequestPacketAck(pbyRecvBuf, sOffset);
	}
	
	public static void RecvGetPVPListAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvGetPVPListAck(pbyRecvBuf, sOffset);
		
		TGame.g_GameData.m_iUserListRefreshTime = CPacketConvert.m_csGetPVPListAck.m_iRefreshTime;
		// The receive time is stored alongside the server refresh interval, so the list's age can
		// be measured later.
		TGame.g_GameData.m_iUserListRecvTime = (int)(Lib.GetTime()/1000);
		TGame.g_GameData.m_iTotalRankingCount = CPacketConvert.m_csGetPVPListAck.m_iTotalRankingCount;

		Define.SetMyPVPInfo(
				CPacketConvert.m_csGetPVPListAck.m_csMyRanking.m_iPVPPlayCount,
				CPacketConvert.m_csGetPVPListAck.m_csMyRanking.m_iPVPPoint,
				CPacketConvert.m_csGetPVPListAck.m_csMyRanking.m_iPVPRanking,
				CPacketConvert.m_csGetPVPListAck.m_csMyRanking.m_iPVPWinCount, 
				1);

		// There are always exactly 4 opponents, each with 9 tower slots and 10 skill levels. Clear
		// runs first so fields the packet does not set start from their reset state.
		for(int i=0;i<4;++i)
		{
			TGame.g_PVPFightList[i].Clear();
			
			for(int j=0;j<9;++j)
			{
				TGame.g_PVPFightList[i].m_acPVPLevel[j] = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_acPVPSlotLevel[j];
				TGame.g_PVPFightList[i].m_acPVPSlot[j] = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_asPVPSlotTID[j];
			}
			
			for(int j=0;j<10;++j)
			{
				TGame.g_PVPFightList[i].m_iPassiveSkillLv[j] = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_acPVPSkillLevel[j];
			}
				
			TGame.g_PVPFightList[i].m_strNickName = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_NickName;						
			TGame.g_PVPFightList[i].m_cState = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_cState;
			TGame.g_PVPFightList[i].m_iPVPRanking = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_iPVPRanking;				
			TGame.g_PVPFightList[i].m_iPVPPoint = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_iPVPPoint;				
			TGame.g_PVPFightList[i].m_iPVPWinCount = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_iPVPWinCount;					
			TGame.g_PVPFightList[i].m_iPVPPlayCount = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_iPVPPlayCount;	
			
			TGame.g_PVPFightList[i].m_sLeaderSlotTID = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_sLeaderSlotTID;						
			TGame.g_PVPFightList[i].m_cLeaderSlotLevel = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_cLeaderSlotLevel;		
			TGame.g_PVPFightList[i].m_cLeaderSlotSkillLevel = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_cLeaderSlotSkillLevel;	
			TGame.g_PVPFightList[i].m_cLeaderSlotSkillTID = CPacketConvert.m_csGetPVPListAck.m_acPVPInfo[i].m_cLeaderSlotSkillTID;	
		}
	}
	
	public static void RecvPVPStartAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvPVPStartAck(pbyRecvBuf, sOffset);
		
		TGame.SetPVPStart(CPacketConvert.m_csPVPStartAck.m_sIndex, CPacketConvert.m_csPVPStartAck.m_asConsumables);
		
		Analytics.SendTowerSlotAnalytics(false);
	}
	
	public static void RecvPVPEndAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvPVPEndAck(pbyRecvBuf, sOffset);
		
		short sIndex = CPacketConvert.m_csPVPEndAck.m_sIndex;
		// The server index is checked before it indexes the fight list.
		if(sIndex >= 0 && sIndex < TGame.g_PVPFightList.length)
			TGame.g_PVPFightList[sIndex].m_cState = CPacketConvert.m_csPVPEndAck.m_cState;
		
		GamePvP.SetGetPoint(CPacketConvert.m_csPVPEndAck.m_iGainPoint);
		GamePvP.SetPvpRanking(CPacketConvert.m_csPVPEndAck.m_csMyRanking.m_iPVPRanking);
		GamePvP.SetPvpPoint(CPacketConvert.m_csPVPEndAck.m_csMyRanking.m_iPVPPoint);
		GamePvP.SetWinCount(CPacketConvert.m_csPVPEndAck.m_csMyRanking.m_iPVPWinCount);
		GamePvP.SetPlayCount(CPacketConvert.m_csPVPEndAck.m_csMyRanking.m_iPVPPlayCount);
	}
	
	public static void RecvPVPEndItemBoxAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvPVPEndItemBoxAck(pbyRecvBuf, sOffset);
		
		GamePvP.SetBoxItem(CPacketConvert.m_csPVPEndItemBoxAck.m_sSelectItemBox,
							CPacketConvert.m_csPVPEndItemBoxAck.m_asItemTID,
							CPacketConvert.m_csPVPEndItemBoxAck.m_asItemCount);
		
		int iSelect = CPacketConvert.m_csPVPEndItemBoxAck.m_sSelectItemBox;
		// The selected box index is checked against both arrays before the item name and count are
		// read.
		if(iSelect >= 0 && iSelect < CPacketConvert.m_csPVPEndItemBoxAck.m_asItemTID.length &&
				iSelect < CPacketConvert.m_csPVPEndItemBoxAck.m_asItemCount.length)
			Analytics.SendEvent("Economy", "Item_Earn", "PVP", Define.g_TextData[TextLibrary.GetItemNameIndex(CPacketConvert.m_csPVPEndItemBoxAck.m_asItemTID[iSelect])], "Count", CPacketConvert.m_csPVPEndItemBoxAck.m_asItemCount[iSelect]);
	}
	
	public static void RecvPVPRankingListAck(byte[] pbyRecvBuf, short sOffset)
	{		
		CPacketConvert.RecvPVPRankingListAck(pbyRecvBuf, sOffset);
		
		Define.SetMyPVPInfo(
				CPacketConvert.m_csPVPRankingListAck.m_csMyRanking.m_iPVPPlayCount,
				CPacketConvert.m_csPVPRankingListAck.m_csMyRanking.m_iPVPPoint,
				CPacketConvert.m_csPVPRankingListAck.m_csMyRanking.m_iPVPRanking,
				CPacketConvert.m_csPVPRankingListAck.m_csMyRanking.m_iPVPWinCount, 
				(int)((float)CPacketConvert.m_csPVPRankingListAck.m_csMyRanking.m_iPVPRanking / (float)TGame.g_GameData.m_iTotalRankingCount * 100.0f));

		PVPInfo[] PVPRankList = null;
		
		if(CPacketConvert.m_csPVPRankingListAck.m_bTopRanking)
			PVPRankList = TGame.g_PVPTopRankList;
		else
			PVPRankList = TGame.g_PVPRankList;
		
		// Missing entries are created and all 100 are cleared, so rows from a longer earlier list
		// do not remain.
		for(int i=0;i<100;++i)
		{
			if(PVPRankList[i] == null)
				PVPRankList[i] = new PVPInfo();
			PVPRankList[i].Clear();
		}

		// The server count is capped by the array length.
		int iPVPInfoCount = Math.min(CPacketConvert.m_csPVPRankingListAck.m_sPVPInfoCount,
				CPacketConvert.m_csPVPRankingListAck.m_acsPVPInfo.length);
		for(int i=0;i<iPVPInfoCount;++i)
		{
			String NickName = CPacketConvert.m_csPVPRankingListAck.m_acsPVPInfo[i].m_NickName;
			String Text = String.format("%d", CPacketConvert.m_csPVPRankingListAck.m_acsPVPInfo[i].m_iPVPPoint);

			// The top-ranking flag decides both the target list above and which popup setter is
			// used.
			if(CPacketConvert.m_csPVPRankingListAck.m_bTopRanking)
				GameState.g_UI_Fight.m_Popup_Rank.SetData(i, CPacketConvert.m_csPVPRankingListAck.m_acsPVPInfo[i].m_iPVPRanking, NickName, Text);
			else
				GameState.g_UI_Fight.m_Popup_Rank.SetMyRankData(i, CPacketConvert.m_csPVPRankingListAck.m_acsPVPInfo[i].m_iPVPRanking, NickName, Text);
		}
	}
	
	public static void RecvPVPWeeklyCompensationAck(byte[] pbyRecvBuf, short sOffset)
	{		
		CPacketConvert.RecvPVPWeeklyCompensationAck(pbyRecvBuf, sOffset);
		
		// Weekly and daily rewards share one popup, created on first use. Tag 0 marks weekly
		// entries and tag 1 marks daily ones.
		PopupDailyReward Popup = (PopupDailyReward) GameState.g_SpriteManager.GetPopup("PopupDailyReward");
		
		if(Popup == null)
		{
			Popup = (PopupDailyReward) GameState.g_SpriteManager.AddPopup(new PopupDailyReward());
		}

		int iCount = Math.min(CPacketConvert.m_csPVPWeeklyCompensationAck.m_sCount,
				CPacketConvert.m_csPVPWeeklyCompensationAck.m_sWeeklyCompensation.length);
		for(int i=0;i<iCount;++i)
		{
			Popup.Add(0, CPacketConvert.m_csPVPWeeklyCompensationAck.m_sWeeklyCompensation[i]);
		}
	}
	
	static void RecvDailyTopOfTrialsAck(byte[] pbyRecvBuf, short sOffset)
	{		
		CPacketConvert.RecvDailyTopOfTrialsAck(pbyRecvBuf, sOffset);
		
		PopupDailyReward Popup = (PopupDailyReward) GameState.g_SpriteManager.GetPopup("PopupDailyReward");
		
		if(Popup == null)
		{
			Popup = (PopupDailyReward) GameState.g_SpriteManager.AddPopup(new PopupDailyReward());
		}

		int iInfoCount = Math.min(CPacketConvert.m_csDailyTopOfTrialsAck.m_iInfoCount,
				CPacketConvert.m_csDailyTopOfTrialsAck.m_acsInfo.length);
		for(int i=0;i<iInfoCount;++i)
		{
			Popup.Add(1, CPacketConvert.m_csDailyTopOfTrialsAck.m_acsInfo[i].m_iTowerRankingIndex);
		}
	}
	
	
	public static void RecvUpdateItemListAck(byte[] pbyRecvBuf, short sOffset)
	{		
		CPacketConvert.RecvUpdateItemListAck(pbyRecvBuf, sOffset);
		
		Define.g_ElfInventory.SetExpansionInventorySize(CPacketConvert.m_csUpdateItemListAck.m_sExpansionInventorySize);
		Define.SetInventorySize(CPacketConvert.m_csUpdateItemListAck.m_sMaxInventorySize);

		int iCount = Math.min(CPacketConvert.m_csUpdateItemListAck.m_sItemCount,
				CPacketConvert.m_csUpdateItemListAck.m_acItem.length);
		
		for(int i=0;i<iCount;++i)
		{
			CAccountItem AccountItem = CPacketConvert.m_csUpdateItemListAck.m_acItem[i];
			// Type 0 is the tower inventory and type 1 is evolve stones. Any other type is
			// ignored.
			if(AccountItem.m_InventoryType == 0)
			{
				// 1: insert, 2: set, 3: delete
				switch(AccountItem.m_cUpdate)
				{
				// Both insert and set register the tower in the dictionary. Delete leaves the
				// dictionary unchanged.
				case 1:
					Define.AddInventoryItem(AccountItem.m_i64Index, '\0', AccountItem.m_sTID, AccountItem.m_sCount, AccountItem.m_EXP);
					GameState.g_gameTowerDictionary.GainTower(AccountItem.m_sTID);
					break;
				case 2:
					Define.SetInventoryItem(AccountItem.m_i64Index, '\0', AccountItem.m_sTID, AccountItem.m_sCount, AccountItem.m_EXP);
					GameState.g_gameTowerDictionary.GainTower(AccountItem.m_sTID);
					break;
				case 3:
					Define.RemoveInventoryItem(AccountItem.m_i64Index);
					break;
				}
			}
			else if(AccountItem.m_InventoryType == 1)
			{
				// Only the last two digits of the TID select the evolve stone. For example, TID
				// 1203 sets stone index 3.
				GameState.g_UIEvolveStone.SetEvolveItemNum(AccountItem.m_sTID % 100, AccountItem.m_sCount);
			}

		}
	}
	
	
	public static void RecvRecommendFriendAck(byte[] pbyRecvBuf, short sOffset)
	{		
		CPacketConvert.RecvRecommendFriendAck(pbyRecvBuf, sOffset);
		
		// The count is cleared before all 20 entries are added, so repeated packets do not
		// accumulate. All 20 are added whatever the packet holds.
		Define.ClearRecommendFriendCount();
		
		for(int i=0;i<20;++i)
		{		
			Define.AddRecommendFriendInfo(CPacketConvert.m_csRecommendFriendAck.m_acsRecommendFriendInfo[i].m_cIndex,
					CPacketConvert.m_csRecommendFriendAck.m_acsRecommendFriendInfo[i].m_NickName,
					CPacketConvert.m_csRecommendFriendAck.m_acsRecommendFriendInfo[i].m_sLeaderSlotTID,
					CPacketConvert.m_csRecommendFriendAck.m_acsRecommendFriendInfo[i].m_cLeaderSlotLevel,
					CPacketConvert.m_csRecommendFriendAck.m_acsRecommendFriendInfo[i].m_bPlay);
		}
	}

}
