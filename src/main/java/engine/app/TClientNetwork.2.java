package engine.app;

import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.TGame;

/**
 * Each send fills the shared request object for its packet type in CPacketConvert, then
 * SendPacketData and SendPacket. Fields must be set before SendPacketData is called. A field this
 * method does not write keeps whatever an earlier call left in it.
 */
public class TClientNetwork	extends Thread
{
	/**
	 * Copied into the m_PCSequenceID field of every request sent from this class. Starts at 0.
	 */
	static long m_iPCSequenceID = 0;
	
	// CashItem..
	public static int m_iCashItemBuyAck = 0;
	public static int m_iEventDungeonIndex = 0;
	/**
	 * Shop index of the most recent cash buy start request. Kept on the client only.
	 */
	public static int m_iCashStartShopIndex = 0;
	
	/**
	 * Sends the cancel and then clears m_iCashItemBuyAck back to 0, the value it holds before any
	 * start request.
	 */
	public static void SendCashItemBuyCancelReq()
	{
		CPacketConvert.m_csCashItemBuyCancelReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyCancelReq);
		SendPacket();
		
		m_iCashItemBuyAck = 0;
	}
	
	/**
	 * Records ShopIndex locally and sets m_iCashItemBuyAck to 1 after sending. ShopIndex itself is
	 * not placed in the packet.
	 */
	public static void SendCashItemBuyStartReq(String strCashCode, int iOrderIndex, int ShopIndex)
	{
		m_iCashStartShopIndex = ShopIndex;
		CPacketConvert.m_csCashItemBuyStartReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyStartReq.m_CashCode = strCashCode;
		// The order index travels in the m_TargetUID field.
		CPacketConvert.m_csCashItemBuyStartReq.m_TargetUID = iOrderIndex;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyStartReq);
		SendPacket();
		
		m_iCashItemBuyAck = 1;
	}
	
	public void SendGetGiftBoxItemReq(short iIndex)
	{
		CPacketConvert.m_csGetGiftBoxItemReq.m_PCSequenceID = m_iPCSequenceID;
		// The gift box sequence comes from the global Define.g_sGiftBoxSequenceID, not from a
		// parameter.
		CPacketConvert.m_csGetGiftBoxItemReq.m_sGiftBoxSequenceID = Define.g_sGiftBoxSequenceID;
		CPacketConvert.m_csGetGiftBoxItemReq.m_sIndex = iIndex;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGetGiftBoxItemReq);
		
		SendPacket();
	}
	
	public void SendSendGiftBoxReq(int iAccountUniqueID, char cGiftBoxType, int iShopItemBuyIndex)
	{
		CPacketConvert.m_csSendGiftBoxReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csSendGiftBoxReq.m_iShopItemBuyIndex = iShopItemBuyIndex;
		CPacketConvert.SendPacketData(CPacketConvert.m_csSendGiftBoxReq);
		SendPacket();
	}	
	
	public void SendGameReveiwReq()
	{
		CPacketConvert.m_csGameReviewReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGameReviewReq);
		SendPacket();
	}	
	
	public void SendClientPingReq()
	{
		CPacketConvert.m_csClientPingReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csClientPingReq);
		// Ping is the only request in this class sent through SendPacketNormal rather than
		// SendPacket.
		SendPacketNormal();
	}
	
	public void SendLeaveReq()
	{
		CPacketConvert.m_csMemberLeaveReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csMemberLeaveReq);
		SendPacket();
	}
	
	public void SendUpdatePushAlarmReq(boolean bAlaram)
	{
		CPacketConvert.m_csUpdatePushAlarmReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csUpdatePushAlarmReq.m_bPushAlarm = bAlaram;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpdatePushAlarmReq);
		SendPacket();
	}
	
	public void SendRegistrationCouponReq(String Coupon)
	{
		CPacketConvert.m_csRegistrationCouponReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csRegistrationCouponReq.m_strCoupon = Coupon;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csRegistrationCouponReq);
		SendPacket();
	}
	
	public void SendStagePlayStartReq(int iStage, short[] sBoost, int iEventDungeonIndex, long iWidthFriendID)
	{
		CPacketConvert.m_csStagePlayStartReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csStagePlayStartReq.m_StageIndex = iStage;
		// The update index is taken from the static m_iEventDungeonIndex field. The
		// iEventDungeonIndex argument is not read.
		CPacketConvert.m_csStagePlayStartReq.m_UpdateIndex = m_iEventDungeonIndex;
		CPacketConvert.m_csStagePlayStartReq.m_FriendIndex = iWidthFriendID; 
		
		// Exactly 8 boost entries are copied. sBoost must have at least 8 elements or this throws;
		// any entries past index 7 are ignored.
		for ( int i = 0; i < 8; i++ ) 
			CPacketConvert.m_csStagePlayStartReq.m_Consumables[i] = sBoost[i];
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csStagePlayStartReq);
		SendPacket();
	}
	
	public void SendStagePlayEndReq(boolean bClear, short sStage, int iScore, int iGamePercent, int iUseGamePoint, int iGamePlayTime, short sWaveCount, boolean bQuest, short BossKill, short CreepKill, short UseSkill, int iGetExp)
	{
		CPacketConvert.m_csStagePlayEndReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csStagePlayEndReq.m_bClearStage = bClear;
		CPacketConvert.m_csStagePlayEndReq.m_iStageIndex = sStage;
		CPacketConvert.m_csStagePlayEndReq.m_iScore = iScore;
		// The narrowing cast wraps values outside -32768..32767. For example, 40000 is sent as
		// -25536.
		CPacketConvert.m_csStagePlayEndReq.m_sScorePercent = (short)iGamePercent;
		
		CPacketConvert.m_csStagePlayEndReq.m_iGamePoint = iUseGamePoint;
		CPacketConvert.m_csStagePlayEndReq.m_iPlayTime = iGamePlayTime;		
		CPacketConvert.m_csStagePlayEndReq.m_sEndWave = sWaveCount;
		CPacketConvert.m_csStagePlayEndReq.m_bQuest = bQuest;
		CPacketConvert.m_csStagePlayEndReq.m_sBossKill = BossKill;
		CPacketConvert.m_csStagePlayEndReq.m_sCreepKill = CreepKill;
		CPacketConvert.m_csStagePlayEndReq.m_sUseSkill = UseSkill;
		CPacketConvert.m_csStagePlayEndReq.m_iGetEXP = iGetExp;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csStagePlayEndReq);
		SendPacket();		
	}
	
	public void SendTopOfTrialsRankingReq()
	{
		CPacketConvert.m_csTopOfTrialsRankingReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csTopOfTrialsRankingReq);
		SendPacket();		
	}
	
	public void SendDetailStageRankingReq(short iStage, short iIndex)
	{
		SendPacket();		
	}
	
	public void SendUpgradeTowerReq(int iIndex)
	{
	}	
	
	public void SendGachaBoxReq(short iType)
	{
		CPacketConvert.m_csGachaBoxReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csGachaBoxReq.m_sGachaBoxType = iType;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGachaBoxReq);
		SendPacket();		
	}
	
	public void SendGachaBoxListReq()
	{
	}
	
	public void SendPacketRandomBoosterReq()
	{
	}
	
	public static void SendGetPVPListReq(boolean bRefresh)
	{
		CPacketConvert.m_csGetPVPListReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csGetPVPListReq.m_bRefresh = bRefresh;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGetPVPListReq);
		SendPacket();
	}
	
	public static void SendPVPStartReq(int iFightUserIndex, short[] sBoost) 
	{
		CPacketConvert.m_csPVPStartReq.m_PCSequenceID = m_iPCSequenceID;
		// The index is narrowed to short, so values above 32767 wrap to negative numbers.
		CPacketConvert.m_csPVPStartReq.m_sIndex = (short)iFightUserIndex;
		
		// Same 8-entry copy as the stage start request: sBoost needs at least 8 elements.
		for ( int i = 0; i < 8; i++ ) 
			CPacketConvert.m_csPVPStartReq.m_asConsumables[i] = sBoost[i];
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csPVPStartReq);
		SendPacket();
	}
	
	public void SendPVPEndReq(char cState)
	{
		CPacketConvert.m_csPVPEndReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csPVPEndReq.m_cState = (byte)cState;
		CPacketConvert.SendPacketData(CPacketConvert.m_csPVPEndReq);
		SendPacket();
	}
	
	public void SendPVPEndItemBoxReq(short sSelectItemBox)
	{
		CPacketConvert.m_csPVPEndItemBoxReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csPVPEndItemBoxReq.m_sSelectItemBox = sSelectItemBox;
		CPacketConvert.SendPacketData(CPacketConvert.m_csPVPEndItemBoxReq);
		SendPacket();
	}
	
	public static void SendGetFriendRankingReq()
	{
		SendPacket();
	}
	
	public static void SendPVPRankingListReq(boolean bTopRanking)
	{		
		CPacketConvert.m_csPVPRankingListReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csPVPRankingListReq.m_bTopRanking = bTopRanking;
		CPacketConvert.SendPacketData(CPacketConvert.m_csPVPRankingListReq);
		SendPacket();
	}
	
	public static void SendDeleteItemReq(long ItemList) 
	{		
		CPacketConvert.m_csDeleteItemReq.m_PCSequenceID = m_iPCSequenceID; 
		// All 10 slots are cleared so indices left from an earlier delete request are not resent.
		// Only slot 0 then carries ItemList.
		for(int i=0;i<10;i++)
			CPacketConvert.m_csDeleteItemReq.m_ai64ItemIndex[i] = 0;
		
		CPacketConvert.m_csDeleteItemReq.m_ai64ItemIndex[0] = ItemList;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csDeleteItemReq);
		SendPacket();
	}
	
	public static void SendUpgradeItemReq(long[] ItemList) 
	{		
		CPacketConvert.m_csUpgradeItemReq.m_PCSequenceID = m_iPCSequenceID;
		// The shared request keeps its array between calls, so all 10 slots are zeroed first.
		// Otherwise material indices from a previous upgrade would be sent again.
		for(int i=0;i<10;i++)
			CPacketConvert.m_csUpgradeItemReq.m_ai64DeleteItemIndex[i] = 0;
				
		int Index = 0;
		
		// ItemList[0] is the main item; the rest are materials, -1 marks an empty slot
		for( int i =1 ;i < 5 ;i++)
		{
			if( ItemList[i] != -1)
			{
				CPacketConvert.m_csUpgradeItemReq.m_ai64DeleteItemIndex[Index] = ItemList[i];
				Index++;
			}			
		}		
		
		// ItemList[0] is sent as the main item without the -1 check applied to materials.
		CPacketConvert.m_csUpgradeItemReq.m_i64MainItemIndex = ItemList[0];
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpgradeItemReq);
		SendPacket();
	}
	
	public static void SendCombineItemReq(long BaseItem ,long SubItem1 ,long SubItem2) 
	{		
		CPacketConvert.m_csCombineItemReq.m_PCSequenceID = m_iPCSequenceID;				
		CPacketConvert.m_csCombineItemReq.m_i64MainItemIndex = BaseItem;		
		CPacketConvert.m_csCombineItemReq.m_i64SubItemIndex = SubItem1;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csCombineItemReq);
		SendPacket();
	}
	
	public static void SendStageDropItemReq(short Value) 
	{		
		CPacketConvert.m_csStageDropItemReq.m_PCSequenceID = m_iPCSequenceID;		
		CPacketConvert.m_csStageDropItemReq.m_sStageDropItemCount = Value;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csStageDropItemReq);
		SendPacket();
	}	
	
	/**
	 * Uses the same request object as SendTopOfTrialsRankingReq, so both send an identical packet.
	 */
	public static void SendMyTopOfTrialsRankingReq()
	{
		CPacketConvert.m_csTopOfTrialsRankingReq.m_PCSequenceID = m_iPCSequenceID;		
		CPacketConvert.SendPacketData(CPacketConvert.m_csTopOfTrialsRankingReq);
		SendPacket();	
	}
	
	public static void SendMileageShopItemListReq()
	{
		CPacketConvert.m_csMileageShopItemListReq.m_PCSequenceID = m_iPCSequenceID;		
		CPacketConvert.SendPacketData(CPacketConvert.m_csMileageShopItemListReq);
		SendPacket();	
	}
	
	public static void SendMileageShopItemBuyReq(int Index) 
	{
		CPacketConvert.m_csMileageShopItemBuyReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csMileageShopItemBuyReq.m_sIndex = (short)Index;				
		CPacketConvert.SendPacketData(CPacketConvert.m_csMileageShopItemBuyReq);
		SendPacket();	
	}
	
	public static void SendGetAchievementItemReq(int Type  , int Index ) 
	{
		CPacketConvert.m_csGetAchievementItemReq.m_PCSequenceID = m_iPCSequenceID;
		// Type and Index are narrowed to short before sending.
		CPacketConvert.m_csGetAchievementItemReq.m_sAchievementType = (short)Type;				
		CPacketConvert.m_csGetAchievementItemReq.m_sAchievementIndex = (short)Index;				
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csGetAchievementItemReq);
		SendPacket();	
	}
	
	public static void SendPieceCombinationReq(int Type) 
	{
		CPacketConvert.m_csPieceCombinationReq.m_PCSequenceID = m_iPCSequenceID;				
		CPacketConvert.m_csPieceCombinationReq.m_PieceType = (short)Type;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csPieceCombinationReq);
		SendPacket();	
	}
	
	public static void SendTopOfTrialsItemBoxReq(int Stage , int Index)
	{
		CPacketConvert.m_csTopOfTrialsItemBoxReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csTopOfTrialsItemBoxReq.m_sSelectItemBox = (short)Index;
		CPacketConvert.m_csTopOfTrialsItemBoxReq.m_StageIndex = Stage;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csTopOfTrialsItemBoxReq);
		SendPacket();
	}
	
	public static void SendNoticeTitleReq()
	{
		CPacketConvert.m_csNoticeTitleReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csNoticeTitleReq);
		SendPacket();
	}
	
	public static void SendNoticeContentReq(int Index)
	{
		CPacketConvert.m_csNoticeContentReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csNoticeContentReq.m_Index = Index;
		CPacketConvert.SendPacketData(CPacketConvert.m_csNoticeContentReq);
		SendPacket();
	}
	
	public static void SendNoticeRewardReq(int Index)
	{
		CPacketConvert.m_csNoticeRewardReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csNoticeRewardReq.m_Index = Index;
		CPacketConvert.SendPacketData(CPacketConvert.m_csNoticeRewardReq);
		SendPacket();
	}
	
	public static void SendAnnouncerReq()
	{
		CPacketConvert.m_csAnnouncerReq.m_PCSequenceID = m_iPCSequenceID;
		// The flag is true only when the current login is not a guest login.
		CPacketConvert.m_csAnnouncerReq.m_RegisterUCube = !TGame.g_GamePlayData.m_bGameGuestLogin;
		CPacketConvert.SendPacketData(CPacketConvert.m_csAnnouncerReq);
		// This is the only request in this class sent through the SendPacket(boolean) overload.
		SendPacket(true);
	}
	
	public static void SendGachaCountRewardReq(int Index)
	{
		CPacketConvert.m_csGachaCountRewardReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csGachaCountRewardReq.m_Index = Index;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGachaCountRewardReq);
		SendPacket();
	}
	
	public static void SendRegisterRecommenderReq(String NickNmae)
	{
		CPacketConvert.m_csRegisterRecommenderReq.m_PCSequenceID = m_iPCSequenceID;
		// The nickname passes through Define.ASCII2Unicode before being placed in the request.
		String Name = Define.ASCII2Unicode(NickNmae);
		CPacketConvert.m_csRegisterRecommenderReq.m_NickName = Name;
		CPacketConvert.SendPacketData(CPacketConvert.m_csRegisterRecommenderReq);
		SendPacket();
	}
	
	public static void SendGetFacebookListReq(String pFacebookUserID, int iCount, String[] pData)
	{
		CPacketConvert.m_csGetFacebookListReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csGetFacebookListReq.m_FacebookID = pFacebookUserID;
		// pData and m_Data both need at least iCount entries, or an ArrayIndexOutOfBoundsException
		// is thrown partway through filling the request.
		for ( int i = 0; i < iCount; i++ )
		{
			CPacketConvert.m_csGetFacebookListReq.m_Data[i].m_FacebookID = pData[i];
			CPacketConvert.m_csGetFacebookListReq.m_Count++;
		}
		
		// m_Count is assigned iCount after the loop, so it ends equal to iCount whatever it held
		// before the loop.
		CPacketConvert.m_csGetFacebookListReq.m_Count = iCount;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGetFacebookListReq);
		SendPacket();
	}
	
	public static void SendFacebookInviteRewardReq()
	{
		CPacketConvert.m_csFacebookInviteRewardReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csFacebookInviteRewardReq);
		SendPacket();
	}
	
	public static void SendUpdateRecommenderCountReq()
	{
		CPacketConvert.m_csUpdateRecommenderCountReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpdateRecommenderCountReq);
		SendPacket();
	}
	
	public static void SendFacebookInviteCountReq()
	{
		CPacketConvert.m_csFacebookInviteCountReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csFacebookInviteCountReq);
		SendPacket();
	}
	
	public static void SendFacebookShareCountReq()
	{
		CPacketConvert.m_csFacebookShareCountReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csFacebookShareCountReq);
		SendPacket();
	}
	
	public static void SendTopOfTrialsRankingListReq(int Stage, boolean MyRank)
	{
		CPacketConvert.m_csTopOfTrialsRankingListReq.m_PCSequenceID = m_iPCSequenceID;
		// Stage is narrowed to short, so values above 32767 wrap to negative numbers.
		CPacketConvert.m_csTopOfTrialsRankingListReq.m_StageTID = (short)Stage;
		CPacketConvert.m_csTopOfTrialsRankingListReq.m_bMyRanking = MyRank;
		CPacketConvert.SendPacketData(CPacketConvert.m_csTopOfTrialsRankingListReq);		
		SendPacket();		
	}
	
	public static void SendVolumePurchaseReq(int ShopIndex , int Num)
	{
		CPacketConvert.m_csVolumePurchaseReq.m_PCSequenceID = m_iPCSequenceID;
		// ShopIndex and Num are both narrowed to short and wrap above 32767.
		CPacketConvert.m_csVolumePurchaseReq.m_ShopTID = (short)ShopIndex;
		CPacketConvert.m_csVolumePurchaseReq.m_Count = (short)Num;
		CPacketConvert.SendPacketData(CPacketConvert.m_csVolumePurchaseReq);		
		SendPacket();		
	}
	
	public static void SendGachaBox140812Req(int iType , int PayType)
	{
		CPacketConvert.m_csGachaBox140812Req.m_PCSequenceID = m_iPCSequenceID;
		// PayType is narrowed to a byte, so 256 is sent as 0 and 200 as -56.
		CPacketConvert.m_csGachaBox140812Req.m_GachaBoxPayType = (byte)PayType;
		CPacketConvert.m_csGachaBox140812Req.m_GachaBoxType = (short)iType;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGachaBox140812Req);		
		SendPacket();		
	}
}
