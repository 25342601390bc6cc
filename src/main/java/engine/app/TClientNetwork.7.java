package engine.app;

import com.ralvevia.ElfDefense.Analytics;
import com.ralvevia.ElfDefense.BasePopup;
import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.GameState;
import com.ralvevia.ElfDefense.Popup_Reward_BoxOpen;
import com.ralvevia.ElfDefense.TGame;
import com.ralvevia.ElfDefense.TextLibrary;

/**
 * Static handlers for server acknowledgements. Each one first decodes the buffer into the matching
 * static ack object in CPacketConvert, then copies its fields into game state. The decode call
 * must come first, or the handler reads values left from the previous packet of that type.
 */
public class TClientNetwork extends Thread {

	public static boolean m_bRecvFriend = false;
	public static int m_iEventDungeonIndex = 0;

	public static void RecvGetFriendListAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvGetFriendListAck(pbyRecvBuf, sOffset);
		// The flag is set and the wait cleared before the list entries are added.
		m_bRecvFriend = true;
		Define.SetWaitFriend(false);
		Analytics.SendTrackingFriendCount(0);	
		// The loop bound comes from the packet's friend count, and entries are added one by one by
		// server ID.
		for (int i=0; i<CPacketConvert.m_csGetFriendListAck.m_iFriendCount; i++)
		{
			Define.AddFriendInfoByServerID((char) CPacketConvert.m_csGetFriendListAck.m_acFriendInfo[i].m_cState, 
					CPacketConvert.m_csGetFriendListAck.m_acFriendInfo[i].m_i64Index,
					CPacketConvert.m_csGetFriendListAck.m_acFriendInfo[i].m_NickName,
					CPacketConvert.m_csGetFriendListAck.m_acFriendInfo[i].m_bRecvBox,
					CPacketConvert.m_csGetFriendListAck.m_acFriendInfo[i].m_bSendBox,
					CPacketConvert.m_csGetFriendListAck.m_acFriendInfo[i].m_LastestLoginDate,
					CPacketConvert.m_csGetFriendListAck.m_acFriendInfo[i].m_sLeaderSlotTID,
					(char) CPacketConvert.m_csGetFriendListAck.m_acFriendInfo[i].m_cLeaderSlotLevel,
					CPacketConvert.m_csGetFriendListAck.m_acFriendInfo[i].m_iPlayTime);
		}
		Define.SetDailyGift(CPacketConvert.m_csGetFriendListAck.m_sMaxDailyFriendBoxCount, CPacketConvert.m_csGetFriendListAck.m_sDailyFriendBoxCount);

		// The gift point is copied only when it is positive. Zero or less leaves the earlier state
		// and value untouched.
		if(CPacketConvert.m_csGetFriendListAck.m_iGiftBoxPoint > 0) {
			GameState.g_GameRanking.m_GiftPointState = true;
			GameState.g_GameRanking.m_GiftPoint = CPacketConvert.m_csGetFriendListAck.m_iGiftBoxPoint;
		}
	}

	public static void RecvAcceptFriendAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvAcceptFriendAck(pbyRecvBuf, sOffset);

		// A result of 0 applies the accept. 172 and 175 show their own error texts, and any other
		// code is ignored without a message.
		switch(CPacketConvert.m_csAcceptFriendAck.m_iNakResult) {
		case 0:
			Define.AccecptFriend(CPacketConvert.m_csAcceptFriendAck.m_i64Index, CPacketConvert.m_csAcceptFriendAck.m_bAccept);
			break;
		case 172:
			GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[75]);
			break;
		case 175:
			GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[82]);
			break;
		default :
			break;
		}
	}

	public static void RecvDeleteFriendAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvDeleteFriendAck(pbyRecvBuf, sOffset);
		Define.RemoveFriendInfoByServerID(CPacketConvert.m_csDeleteFriendAck.m_i64Index);
	}

	public static void RecvInviteFriendAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvInviteFriendAck(pbyRecvBuf, sOffset);
		// The pending invite is removed whatever the result. Only result 172 shows an error.
		Define.RemoveInviteFrind(CPacketConvert.m_csInviteFriendAck.m_NickName);
		if(CPacketConvert.m_csInviteFriendAck.m_iNakResult == 172)
		{
			GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[1303]);
		}
	}

	public static void RecvFriendBoxAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvFriendBoxAck(pbyRecvBuf, sOffset);
		Define.RecvFriendGift(CPacketConvert.m_csFriendBoxAck.m_i64FriendIndex, 
				CPacketConvert.m_csFriendBoxAck.m_bSendFlag, 
				CPacketConvert.m_csFriendBoxAck.m_sDailyFriendBoxCount);

		// The gift state is updated first, even when the send flag is false. The message is shown
		// only in that case.
		if(!CPacketConvert.m_csFriendBoxAck.m_bSendFlag)
			GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[1316]);
	}

	public static void RecvUpgradeItemAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvUpgradeItemAck(pbyRecvBuf, sOffset);
		GameState.g_gameElfInventory.SetAniFrame(2, 0L);
	}

	public static void RecvCombineItemAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvCombineItemAck(pbyRecvBuf, sOffset);
		GameState.g_gameElfInventory.SetAniFrame(3, CPacketConvert.m_csCombineItemAck.m_ItemIndex);
	}

	public static void RecvEventDungeonListAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvEventDungeonListAck(pbyRecvBuf, sOffset);

		// Exactly 5 entries are always copied, whatever the packet holds. m_UpdateIndex is stored
		// only after all 5 are set.
		for (int i=0; i<5; i++) 
		{
			Define.g_dungeonInfo.SetDungeonInfo (
					i, 
					CPacketConvert.m_csEventDungeonListAck.m_EventDungeonInfo[i].m_iIndex,
					CPacketConvert.m_csEventDungeonListAck.m_EventDungeonInfo[i].m_iEventDungeonType,
					CPacketConvert.m_csEventDungeonListAck.m_EventDungeonInfo[i].m_iStartTime,
					CPacketConvert.m_csEventDungeonListAck.m_EventDungeonInfo[i].m_iEndTime,
					CPacketConvert.m_csEventDungeonListAck.m_EventDungeonInfo[i].m_iPlayCount,
					CPacketConvert.m_csEventDungeonListAck.m_EventDungeonInfo[i].m_iNormalTID,
					CPacketConvert.m_csEventDungeonListAck.m_EventDungeonInfo[i].m_iHardTID,
					CPacketConvert.m_csEventDungeonListAck.m_EventDungeonInfo[i].m_iHellTID
					);
		}

		m_iEventDungeonIndex = CPacketConvert.m_csEventDungeonListAck.m_UpdateIndex;

	}

	public static void RecvEventDungeonPlayInfoAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvEventDungeonPlayInfoAck(pbyRecvBuf, sOffset);

		// Play info is also a fixed block of 5 entries, copied by position.
		for (int i=0; i<5; i++) 
		{
			Define.g_dungeonInfo.SetPlayDungeonInfo(
					i, 
					CPacketConvert.m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[i].m_sIndex, 
					CPacketConvert.m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[i].m_sPlayCount, 
					CPacketConvert.m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[i].m_sClearCount, 
					CPacketConvert.m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[i].m_sPlayTime
					);
		}
	}

	public static void RecvStageDropItemAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvStageDropItemAck(pbyRecvBuf, sOffset);
		int Size = CPacketConvert.m_csStageDropItemAck.m_sStageDropItemCount;
		// No popup is opened when the drop count is zero or negative. Every box is given the total
		// count Size.
		if(Size > 0) {
			Popup_Reward_BoxOpen Temp = (Popup_Reward_BoxOpen)GameState.g_SpriteManager.AddPopup(new Popup_Reward_BoxOpen());
			for(int i = 0; i < Size; i++) {
				Temp.AddBox(CPacketConvert.m_csStageDropItemAck.m_sItemTID[i],
						CPacketConvert.m_csStageDropItemAck.m_sItemCount[i],
						Size, false);
			}
		}
	}

	public static void RecvMileageShopItemListAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvMileageShopItemListAck(pbyRecvBuf, sOffset);
		for (int i = 0; i < CPacketConvert.m_csMileageShopItemListAck.m_iCount; i++)
		{
			GameState.g_UI_PointShop.SetData(i,
					CPacketConvert.m_csMileageShopItemListAck.m_acsInfo[i].m_sIndex,
					CPacketConvert.m_csMileageShopItemListAck.m_acsInfo[i].m_sItemTID,
					CPacketConvert.m_csMileageShopItemListAck.m_acsInfo[i].m_sItemCount,
					CPacketConvert.m_csMileageShopItemListAck.m_acsInfo[i].m_sPoint
					);
		}

		// The size is set after the entries are filled, from the same count the loop used.
		GameState.g_UI_PointShop.SetDataSize(CPacketConvert.m_csMileageShopItemListAck.m_iCount);
	}

	public static void RecvMileageShopItemBuyAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvMileageShopItemBuyAck(pbyRecvBuf, sOffset);

		BasePopup Popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
		Popup.SetState(BasePopup.STATE.STATE_OK_PAY_POPUP);
		Popup.SetItemID(CPacketConvert.m_csMileageShopItemBuyAck.m_iItemTID);
	}

	public static void RecvDeleteItemAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvDeleteItemAck(pbyRecvBuf, sOffset);

	}

	public static void RecvGetAchievementItemAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvGetAchievementItemAck(pbyRecvBuf, sOffset);

		int Index = CPacketConvert.m_csGetAchievementItemAck.m_sAchievementIndex;
		// Each flag word holds 30 achievement bits.
		if(CPacketConvert.m_csGetAchievementItemAck.m_sAchievementType == 0) {
			// Daily flags always use word 0, so only Index % 30 matters here. Index 4 ORs in 16
			// and leaves the other daily bits as they were.
			GameState.g_GameRanking.m_PopupAchievement.m_iDailyAchievementFlag[0] |= (int)Math.pow(2.0, Index % 30);					
			// An item value of 2 is logged as gold earned. Any other value is logged as an item,
			// looked up by its text name.
			if(GameState.g_GameRanking.m_PopupAchievement.m_DayItem[Index] == 2) {
				Analytics.SendEvent("Economy", "Gold_Earn",
						"", "", "Achivement", GameState.g_GameRanking.m_PopupAchievement.m_DayNum[Index]);
			}
			else {
				Analytics.SendEvent("Economy", "Item_Earn",
						"Achivement", Define.g_TextData[TextLibrary.GetItemNameIndex(GameState.g_GameRanking.m_PopupAchievement.m_DayItem[Index])], 
						"Count", GameState.g_GameRanking.m_PopupAchievement.m_DayNum[Index]);

			}
		}
		else {
			// Total flags span several words: Index / 30 picks the word and Index % 30 the bit, so
			// Index 65 sets bit 5 (value 32) of word 2. Math.pow gives a double, and the cast
			// stays exact because the largest bit, 2^29, fits in an int.
			GameState.g_GameRanking.m_PopupAchievement.m_aiTotalAchievementFlag[Index / 30] |= (int)Math.pow(2.0, Index % 30);
			if(GameState.g_GameRanking.m_PopupAchievement.m_CommonItem[Index] == 2) {
				Analytics.SendEvent("Economy", "Gold_Earn",
						"", "", "Achivement", GameState.g_GameRanking.m_PopupAchievement.m_CommonNum[Index]);
			}
			else {
				Analytics.SendEvent("Economy", "Item_Earn",
						"Achivement", Define.g_TextData[TextLibrary.GetItemNameIndex(GameState.g_GameRanking.m_PopupAchievement.m_CommonItem[Index])], 
						"Count", GameState.g_GameRanking.m_PopupAchievement.m_CommonNum[Index]);
			}

		}	
	}

	public static void RecvAchievementFlagAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvAchievementFlagAck(pbyRecvBuf, sOffset);
		GameState.g_GameRanking.m_PopupAchievement.m_iDailyAchievementFlag[0] = CPacketConvert.m_csAchievementFlagAck.m_iDailyAchievementFlag;
		// A full flag refresh overwrites daily word 0 and all 8 total words, dropping any bits set
		// locally before it.
		for(int i = 0; i < 8; i++)
			GameState.g_GameRanking.m_PopupAchievement.m_aiTotalAchievementFlag[i] = CPacketConvert.m_csAchievementFlagAck.m_aiTotalAchievementFlag[i];
	}

	public static void RecvAchievementInfoAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvAchievementInfoAck(pbyRecvBuf, sOffset);

		// The counts are fixed at 10 daily and 25 total info entries. AllClearCheck runs only
		// after both copies, so it sees the new values.
		for(int i = 0; i < 10; i++) {
			GameState.g_GameRanking.m_PopupAchievement.m_asDailyAchievementInfo[i] = 
					CPacketConvert.m_csAchievementInfoAck.m_asDailyAchievementInfo[i];
		}
		for(int i = 0; i < 25; i++) {
			GameState.g_GameRanking.m_PopupAchievement.m_aiTotalAchievementInfo[i] = 
					CPacketConvert.m_csAchievementInfoAck.m_aiTotalAchievementInfo[i];
		}
		GameState.g_GameRanking.m_PopupAchievement.AllClearCheck();
	}

	public static void RecvPieceCombinationAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvPieceCombinationAck(pbyRecvBuf, sOffset);

		GameState.g_UIHeroPieco.SetItemTID(CPacketConvert.m_csPieceCombinationAck.m_ItemTID);
	}

	public static void RecvNoticeTitleAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvNoticeTitleAck(pbyRecvBuf, sOffset);
		for(int i = 0; i < CPacketConvert.m_csNoticeTitleAck.m_Count; i++) {
			GameState.g_GameRanking.m_PopupNotice.SetTitleText(i,
					CPacketConvert.m_csNoticeTitleAck.m_NoticeTitleList[i].m_Title,
					CPacketConvert.m_csNoticeTitleAck.m_NoticeTitleList[i].m_Index);
		}
	}

	public static void RecvNoticeContentAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvNoticeContentAck(pbyRecvBuf, sOffset);
		GameState.g_GameRanking.m_PopupNotice.SetInfoText(CPacketConvert.m_csNoticeContentAck.m_Index,
				CPacketConvert.m_csNoticeContentAck.m_Content,
				CPacketConvert.m_csNoticeContentAck.m_RecvFlag,
				CPacketConvert.m_csNoticeContentAck.m_ItemIndex,
				CPacketConvert.m_csNoticeContentAck.m_ItemCount);
	}

	public static void RecvNoticeRewardAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvNoticeRewardAck(pbyRecvBuf, sOffset);
	}

	public static void RecvAnnouncerTextAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvAnnouncerTextAck(pbyRecvBuf, sOffset);

		for(int i = 0; i < CPacketConvert.m_csAnnouncerTextAck.m_Count; i++) {
			GameState.g_gameCommonUI.AddAnnouncerText(CPacketConvert.m_csAnnouncerTextAck.m_Info[i].m_Text);
		}
	}

	public static void RecvAnnouncerGainAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvAnnouncerGainAck(pbyRecvBuf, sOffset);

		for(int i = 0; i < CPacketConvert.m_csAnnouncerGainAck.m_Count; i++) {
			GameState.g_gameCommonUI.AddAnnouncerText(CPacketConvert.m_csAnnouncerGainAck.m_Info[i].m_NickName, 
					CPacketConvert.m_csAnnouncerGainAck.m_Info[i].m_ItemTID);
		}
	}

	public static void RecvDSShopDataAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvDSShopDataAck(pbyRecvBuf, sOffset);

		for(int i = 0; i < CPacketConvert.m_csDSShopDataAck.m_Count; i++) {
			// Shop entries are stored by the Index they carry, not by their place in the packet,
			// so entries may come in any order.
			int Index = CPacketConvert.m_csDSShopDataAck.m_DSData[i].m_Index;
			Define.SetDSShopData(
					Index, 
					CPacketConvert.m_csDSShopDataAck.m_DSData[i].m_Price,
					CPacketConvert.m_csDSShopDataAck.m_DSData[i].m_BonusItemCount, 
					CPacketConvert.m_csDSShopDataAck.m_DSData[i].m_BonusItemTID);
		}

	}

	public static void RecvDSPVPRankingAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvDSPVPRankingAck(pbyRecvBuf, sOffset);

		for(int i = 0; i < CPacketConvert.m_csDSPVPRankingAck.m_Count; i++) {
			// The server sends ranking indices starting at 1 and the local table starts at 0, so
			// Index 1 fills slot 0. Tower ranking just below passes its index through unchanged.
			int Index = CPacketConvert.m_csDSPVPRankingAck.m_DSData[i].m_Index-1;	
			TGame.SetDSPVPRanking(Index, CPacketConvert.m_csDSPVPRankingAck.m_DSData[i].m_Value);
		}
	}

	public static void RecvDSTowerRankingAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvDSTowerRankingAck(pbyRecvBuf, sOffset);

		for(int i = 0; i < CPacketConvert.m_csDSTowerRankingAck.m_Count; i++) {
			TGame.SetDSTowerRanking(CPacketConvert.m_csDSTowerRankingAck.m_DSData[i].m_Index, 
					CPacketConvert.m_csDSTowerRankingAck.m_DSData[i].m_Value);
		}
	}

	public static void RecvDSGachaCountRewardAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvDSGachaCountRewardAck(pbyRecvBuf, sOffset);

		for(int i = 0; i < CPacketConvert.m_csDSGachaCountRewardAck.m_Count; i++) {
			// Mileage slots are filled by position i, and the entry's own Index is passed along as
			// data.
			GameState.g_gameGotcha.SetMileageInfo(i, CPacketConvert.m_csDSGachaCountRewardAck.m_DSData[i].m_GachaCount,
					CPacketConvert.m_csDSGachaCountRewardAck.m_DSData[i].m_ItemTID,
					CPacketConvert.m_csDSGachaCountRewardAck.m_DSData[i].m_ItemCount,
					CPacketConvert.m_csDSGachaCountRewardAck.m_DSData[i].m_Index);
		}
	}

	public static void RecvDSRecommenderCountRewardAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvDSRecommenderCountRewardAck(pbyRecvBuf, sOffset);

		// Reward item for registering a recommender.
		GameState.g_UIRecommend.SetRecommendItem(CPacketConvert.m_csDSRecommenderCountRewardAck.m_RegisterDSData.m_ItemTID);
		for(int i = 0; i < CPacketConvert.m_csDSRecommenderCountRewardAck.m_Count; i++) {
			GameState.g_UIRecommend.SetRecommendInfo( i, CPacketConvert.m_csDSRecommenderCountRewardAck.m_DSData[i].m_RecommenderCount,
					CPacketConvert.m_csDSRecommenderCountRewardAck.m_DSData[i].m_ItemTID,
					CPacketConvert.m_csDSRecommenderCountRewardAck.m_DSData[i].m_ItemCount,
					CPacketConvert.m_csDSRecommenderCountRewardAck.m_DSData[i].m_Index);
		}
	}
}
