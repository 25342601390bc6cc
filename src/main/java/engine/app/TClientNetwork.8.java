package engine.app;

import com.ralvevia.ElfDefense.Analytics;
import com.ralvevia.ElfDefense.BasePopup;
import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.GameState;
import com.ralvevia.ElfDefense.Game_Title;
import com.ralvevia.ElfDefense.PopupGachaResult;
import com.ralvevia.ElfDefense.Popup_RewardBoxSelect;
import com.ralvevia.ElfDefense.Popup_UpdateAccountIDError;
import com.ralvevia.ElfDefense.TextLibrary;
import com.ralvevia.ElfDefense.TowerDefence;

/**
 * Each Recv handler first decodes the buffer into a shared static ack object in CPacketConvert,
 * then reads that object, so the decode call must come before any field is read.
 */
public class TClientNetwork extends Thread {
	static long m_iPCSequenceID = 0;
	
	public static boolean m_bRequestPacketReq = false;
	public static boolean m_bRequestPacketDialogBox = false;
	
	public static void RecvUpdateGachaCountAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		//보물상자		
		CPacketConvert.RecvUpdateGachaCountAck(pbyRecvBuf, sOffsetLen);
		
		// The ack must carry at least four mileage reward entries.
		for(int i=0; i<4; i++)
			GameState.g_gameGotcha.SetMileageMyReward(i, CPacketConvert.m_csUpdateGachaCountAck.m_GachaCountReward[i]);
		GameState.g_gameGotcha.SetMileageRefreshTime(CPacketConvert.m_csUpdateGachaCountAck.m_GachaCountRefreshTime);
		GameState.g_gameGotcha.SetMileageMyCount(CPacketConvert.m_csUpdateGachaCountAck.m_GachaCount);	
	}
	
	public static void RecvUpdateRecommenderCountAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		//추천인
		CPacketConvert.RecvUpdateRecommenderCountAck(pbyRecvBuf, sOffsetLen);
		
		
		// An empty nickname sets the recommend state to true, and any other name sets it to false.
		// A null nickname would throw here.
		if(CPacketConvert.m_csUpdateRecommenderCountAck.m_RecommenderNickName.equals(""))
			GameState.g_UIRecommend.SetRecommendStae(true);
		else
			GameState.g_UIRecommend.SetRecommendStae(false);
		
		GameState.g_UIRecommend.SetMyRecommendCount(CPacketConvert.m_csUpdateRecommenderCountAck.m_RecommenderCount);
		for(int i=0; i<10; i++)
			GameState.g_UIRecommend.SetRewardState(i, CPacketConvert.m_csUpdateRecommenderCountAck.m_RecommenderCountReward[i]);
	}
	
	public static void RecvUpdatePremiumBufTimeAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		//프리미엄보너스
		CPacketConvert.RecvUpdatePremiumBufTimeAck(pbyRecvBuf, sOffsetLen);
		GameState.g_UIPremier.SetBufTime(CPacketConvert.m_csUpdatePremiumBufTimeAck.m_PremiumBufTime);
		// The buff time is stored in both the UI and Define, and both must receive the same value.
		Define.SetPremiumBufTime(CPacketConvert.m_csUpdatePremiumBufTimeAck.m_PremiumBufTime);
	}
	
	public static void RecvGachaCountRewardAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		//보물상자				
		CPacketConvert.RecvGachaCountRewardAck(pbyRecvBuf, sOffsetLen);
		
		BasePopup Popup;
		Popup = (BasePopup) GameState.g_SpriteManager.AddPopup(new BasePopup());
		Popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
		// Text 1432 takes the item name as placeholder 1 and the count as placeholder 2.
		String TempText = Define.TextSubstitution(Define.g_TextData[1432], 1, Define.g_TextData[TextLibrary.GetItemNameIndex(CPacketConvert.m_csGachaCountRewardAck.m_ItemTID)]);
		TempText = Define.TextSubstitution(TempText, 2, CPacketConvert.m_csGachaCountRewardAck.m_ItemCount);
		
		Popup.SetMag(TempText);
	}
	public static void RecvRegisterRecommenderAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		//추천인				
		CPacketConvert.RecvRegisterRecommenderAck(pbyRecvBuf, sOffsetLen);
	}
	
	public static void RecvGetFacebookListAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		CPacketConvert.RecvGetFacebookListAck(pbyRecvBuf, sOffsetLen);
		for(int i=0; i<CPacketConvert.m_csGetFacebookListAck.m_Count; i++)
			Define.FacebookFriendSet(CPacketConvert.m_csGetFacebookListAck.m_Data[i].m_FacebookID, CPacketConvert.m_csGetFacebookListAck.m_Data[i].m_NickName, CPacketConvert.m_csGetFacebookListAck.m_Data[i].m_LeaderTID, ((char)CPacketConvert.m_csGetFacebookListAck.m_Data[i].m_LeaderLevel), CPacketConvert.m_csGetFacebookListAck.m_Data[i].m_LastLoginTime);
	}
	
	public static void RecvFacebookInviteRewardAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		//친구초대보상				
		CPacketConvert.RecvFacebookInviteRewardAck(pbyRecvBuf, sOffsetLen);
		// Only a zero flag means false. Any other value turns the invite on.
		if(CPacketConvert.m_csFacebookInviteRewardAck.m_FacebookInviteRewardFlag == 0)
			GameState.g_UIRecommend.SetFacebookInvite(false);
		else
			GameState.g_UIRecommend.SetFacebookInvite(true);
	}
	
	public static void RecvFacebookInviteCountAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		CPacketConvert.RecvFacebookInviteCountAck(pbyRecvBuf, sOffsetLen);
		
	}
	public static void RecvFacebookShareCountAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		CPacketConvert.RecvFacebookShareCountAck(pbyRecvBuf, sOffsetLen);
	}
	public static void RecvPingEvent(byte[] pbyRecvBuf, short sOffsetLen )
	{
		//핑				
	}
	
	static void RecvTopOfTrialsRankingListAck(byte[] pbyRecvBuf, short sOffsetLen )
	{
		CPacketConvert.RecvTopOfTrialsRankingListAck(pbyRecvBuf, sOffsetLen);
		
		String strPoint;

		String strName;
		int Point;
		for( int i=0; i<CPacketConvert.m_csTopOfTrialsRankingListAck.m_iTotalRankingCount; i++)
		{
			Point = CPacketConvert.m_csTopOfTrialsRankingListAck.m_Info[i].m_PlayTime;
			// PlayTime is in milliseconds and prints as MM:SS:CC, one digit at a time. For
			// example, 83456 gives "01:23:45". From 100 minutes up, the minute tens value passes 9
			// and the field grows to three digits.
			strPoint = String.format("%d%d:%d%d:%d%d", Point/1000/60/10, Point/1000/60%10, Point/1000%60/10, Point/1000%60%10, Point/10%100/10, Point/10%100%10);
			strName = CPacketConvert.m_csTopOfTrialsRankingListAck.m_Info[i].m_NickName;
			// m_bMyRanking is one flag for the whole packet, so every row goes either to the
			// player's own rank list or to the general list.
			if(CPacketConvert.m_csTopOfTrialsRankingListAck.m_bMyRanking)
				GameState.g_UI_Trial.m_Popup_Rank.SetMyRankData(i, CPacketConvert.m_csTopOfTrialsRankingListAck.m_Info[i].m_iRanking, strName, strPoint);
			else
				GameState.g_UI_Trial.m_Popup_Rank.SetData(i, CPacketConvert.m_csTopOfTrialsRankingListAck.m_Info[i].m_iRanking, strName, strPoint);
			
		}
	}
	
	static void RecvVolumePurchaseAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		BasePopup Popup;
		CPacketConvert.RecvVolumePurchaseAck(pbyRecvBuf, sOffsetLen);
		
		Popup = (BasePopup) GameState.g_SpriteManager.AddPopup(new BasePopup());
		Popup.SetState(BasePopup.STATE.STATE_OK_PAY_POPUP);
		Popup.SetShopIndex(CPacketConvert.m_csVolumePurchaseAck.m_ShopTID);
		Popup.SetItemNum(CPacketConvert.m_csVolumePurchaseAck.m_Count);
		
		int iIndex = CPacketConvert.m_csVolumePurchaseAck.m_ShopTID;
		String PayType;
		PayType = Define.GetShopItemPayType(iIndex)== 0 ? "Gold_Use":"Cash_Use";
		// The price is cast to long before multiplying by the count, so a large volume purchase
		// cannot overflow int in the analytics value.
		Analytics.SendEvent("Economy", PayType, "", "", Define.g_TextData[TextLibrary.GetItemNameIndex(Define.GetShopItemId(iIndex))], (long)Define.GetShopItemPay(iIndex)*CPacketConvert.m_csVolumePurchaseAck.m_Count);
	}
	
	static void RecvUpdateFreeGachaInfoAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		CPacketConvert.RecvUpdateFreeGachaInfoAck(pbyRecvBuf, sOffsetLen);
		
		GameState.g_gameGotcha.SetFreeGachaInfo(CPacketConvert.m_csUpdateFreeGachaInfoAck.m_FreeGoldGachaCount, CPacketConvert.m_csUpdateFreeGachaInfoAck.m_FreeGoldGachaMaxCount, CPacketConvert.m_csUpdateFreeGachaInfoAck.m_FreeCashGachaTime, CPacketConvert.m_csUpdateFreeGachaInfoAck.m_FreeGoldGachaTime);
	}
	static void RecvGachaBox140812Ack( byte[] pbyRecvBuf, short sOffsetLen )
	{
		CPacketConvert.RecvGachaBox140812Ack(pbyRecvBuf, sOffsetLen);
		
		
		int ShopIndex;
		GameState.g_gameGotcha.RecvGachaItem(CPacketConvert.m_csGachaBox140812Ack.m_ItemTID);
		
		
		// Box types outside 0 to 3 keep shop index 1. Types 1 and 2 map to 405 and 404, not in
		// ascending order.
		ShopIndex = 1;
		switch(CPacketConvert.m_csGachaBox140812Ack.m_GachaBoxType){
		case 0:ShopIndex = 403;break;
		case 1:ShopIndex = 405;break;
		case 2:ShopIndex = 404;break;
		case 3:ShopIndex = 406;break;
		}
		
		String sPayType = Define.GetShopItemPayType(ShopIndex) == 0 ? "Gold_Use" : "Cash_Use";
		Analytics.SendEvent("Economy", sPayType, "", "", String.format("Gacha_%d", ShopIndex), Define.GetShopItemPay(ShopIndex));
	}
	
	static void RecvUpgradePassiveSkillAck( byte[] pbyRecvBuf, short sOffsetLen )
	{		
		CPacketConvert.RecvUpgradePassiveSkillAck(pbyRecvBuf, sOffsetLen);
		GameState.g_UI_Research.SetLevelInfo(CPacketConvert.m_csUpgradePassiveSkillAck.m_sSkillGroup, CPacketConvert.m_csUpgradePassiveSkillAck.m_sSkillType, CPacketConvert.m_csUpgradePassiveSkillAck.m_sSkillLevel);
		
	}
	
	static void RecvTopOfTrialsItemBoxAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		Popup_RewardBoxSelect Temp;
		CPacketConvert.RecvTopOfTrialsItemBoxAck(pbyRecvBuf, sOffsetLen);
		
		Temp = (Popup_RewardBoxSelect) GameState.g_SpriteManager.GetPopup("Popup_RewardBoxSelect");
		// If no reward box popup is open, the packet is decoded but nothing is shown.
		if(Temp != null)
		{
			for(int i=0; i<3; i++)
				Temp.AddValue(CPacketConvert.m_csTopOfTrialsItemBoxAck.m_asItemTID[i], CPacketConvert.m_csTopOfTrialsItemBoxAck.m_asItemCount[i]);
			Temp.OpenPlay(CPacketConvert.m_csTopOfTrialsItemBoxAck.m_sSelectItemBox);
		}
	}
	
	static void RecvRetryCombineItemAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		PopupGachaResult Temp;
		CPacketConvert.RecvRetryCombineItemAck(pbyRecvBuf,sOffsetLen);
		
		Temp = (PopupGachaResult) GameState.g_SpriteManager.AddPopup(new PopupGachaResult());
		Temp.SetItemID(CPacketConvert.m_csRetryCombineItemAck.m_ItemTID);
		Temp.SetResultPopup(PopupGachaResult.RESULT_POPUP.RESULT_POPUP_EVOLVE);
	}
	
	static void RecvContinuousGachaBoxAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		// RecvGachaItem takes an 11-slot array. Only slot 0 is filled here, and the other slots
		// stay 0.
		short[] Item = new short[11];
		CPacketConvert.RecvContinuousGachaBoxAck(pbyRecvBuf, sOffsetLen);
		Item[0] = CPacketConvert.m_csContinuousGachaBoxAck.m_ItemTID;
		GameState.g_gameGotcha.RecvGachaItem(Item);
		
		// This event is always logged as Cash_Use against shop index 407, whatever the pay type.
		Analytics.SendEvent("Economy", "Cash_Use", "", "", String.format("Gacha_%d", 407), Define.GetShopItemPay(407));
	}
	
	static void RecvToastPromotinAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		BasePopup Popup;
		CPacketConvert.RecvToastPromotinAck(pbyRecvBuf, sOffsetLen);
		
		Popup = (BasePopup) GameState.g_SpriteManager.AddPopup(new BasePopup());
		Popup.SetState(BasePopup.STATE.STATE_OK_PAY_POPUP);
		Popup.SetItemNum(CPacketConvert.m_csToastPromotinAck.m_CashValue);
		Popup.SetShopIndex(1);
	}
	
	static void RecvLibraryFlagAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		CPacketConvert.RecvLibraryFlagAck(pbyRecvBuf, sOffsetLen);
		
		// each flag word holds 30 towers, one bit per tower
		for(int i=0;i<186;i++){
			// Tower i is bit i%30 of word i/30, and its ID is i+1000. For example, i=45 tests bit
			// 15 of word 1 and grants tower 1045. With 186 towers, words 0 to 6 are read.
			if((CPacketConvert.m_csLibraryFlagAck.m_aiLibraryFlag[i/30] & (int)Math.pow(2, i%30)) != 0)
				GameState.g_gameTowerDictionary.GainTower(i+1000);
		}
	}
	
	static void RecvUpdateAccountIDAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		//계정연동		
		CPacketConvert.RecvUpdateAccountIDAck(pbyRecvBuf, sOffsetLen);
		
		switch( CPacketConvert.m_csUpdateAccountIDAck.m_iNakResult )
		{
		// Result 0 means the account is linked, so auto-login is enabled and the guest ID is
		// cleared. Any other result disables auto-login, clears the account ID and shows the error
		// popup.
		case 0:
			Define.g_MyData.SetAutoLogin(true);
			Define.g_MyData.SetGuestID("");
			break;
		default:
			Define.g_MyData.SetAutoLogin(false);
			Define.g_MyData.SetAccountID("");
			
			GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[84]);
			BasePopup Popup = (BasePopup) GameState.g_SpriteManager.AddPopup(new Popup_UpdateAccountIDError());
			Popup.SetState(BasePopup.STATE.STATE_OK_POPUP);
			Popup.SetMag(Define.g_TextData[1436]);
			break;
		}	
	}
	
	public static void RecvGuestAccountCreationAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		CPacketConvert.RecvGuestAccountCreationAck(pbyRecvBuf, sOffsetLen);

		switch(CPacketConvert.m_csGuestAccountCreationAck.m_iNakResult)
		{
		// Result 0 stores the new guest ID and then finishes login. Unlisted results show nothing.
		case 0:
			Define.g_MyData.SetGuestID(CPacketConvert.m_csGuestAccountCreationAck.m_AccountID);
			Game_Title.LoginSuccess();
			break;
		case 1:
		case 10:
			GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[84]);
			break;
		case 13:
			GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[73]);
			break;
		// Each result 19 sends a fresh creation request through the shared network instance.
		case 19:
			// retry the creation request
			TClientNetwork m_cClientNetwork;
			m_cClientNetwork = Define.m_cClientNetwork;
			m_cClientNetwork.SendGuestAccountCreationReq();
			break;
		default:
			break;
		}
	}
	
	public static void RecvAppDriverRewardAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		CPacketConvert.RecvAppDriverRewardAck(pbyRecvBuf, sOffsetLen);

		BasePopup Popup;
		Popup = (BasePopup) GameState.g_SpriteManager.AddPopup(new BasePopup());
		Popup.SetState(BasePopup.STATE.STATE_OK_PAY_POPUP);
		Popup.SetItemNum(CPacketConvert.m_csAppDriverRewardAck.m_CashValue);
		Popup.SetShopIndex(1);
	}
	
	public static void RecvCARewardAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		//CA Reward		
		CPacketConvert.RecvCARewardAck(pbyRecvBuf, sOffsetLen);
		
		BasePopup Popup;
		Popup = (BasePopup) GameState.g_SpriteManager.AddPopup(new BasePopup());
		Popup.SetState(BasePopup.STATE.STATE_OK_PAY_POPUP);
		Popup.SetItemNum(CPacketConvert.m_csCARewardAck.m_CashValue);
		Popup.SetShopIndex(1);
	}	
	
	public static void RecvMarketServiceAck( byte[] pbyRecvBuf, short sOffsetLen )
	{
		//Market Service		
		CPacketConvert.RecvMarketServiceAck(pbyRecvBuf, sOffsetLen);
		
		String TempText = "";
		// Every item line starts with a newline, so the text handed to 1435 starts with one too.
		// Exactly two items are read.
		for(int i=0;i<2;i++){
			TempText = String.format("%s\n%s %s", TempText, Define.g_TextData[TextLibrary.GetItemNameIndex(CPacketConvert.m_csMarketServiceAck.m_itemID[i])], String.format(Define.g_TextData[122],CPacketConvert.m_csMarketServiceAck.m_itemCount[i]));
		}
		TempText = String.format(Define.g_TextData[1435], TempText);		
		BasePopup Popup = (BasePopup) GameState.g_SpriteManager.AddPopup(new BasePopup());
		Popup.SetState(BasePopup.STATE.STATE_OK_PAY_POPUP);
		Popup.SetMag(TempText);
	}
	
	public static String m_strCouponDescription;
	/**
	 * These are the request packet types. The clear list in SendClearRequestPacketReq holds each
	 * of them plus one, along with 11701.
	 */
	public static boolean IsRequestPacket( int iPacketType )
	{
		boolean bResult = false;
		switch( iPacketType ){
		case 11010:
		case 11080:
		case 11082:
		case 11084:
		case 11130:
		case 11600:
			bResult = true; break;
		}
		return bResult;
	}

	public static void RequestRetry()
	{
		
		// The flag lets only one retry dialog appear until SendRequestPacketReq clears it.
		if( m_bRequestPacketDialogBox == false )
		{
			UpdateRecvTime();
			m_bRequestPacketDialogBox = true;
			TowerDefence.me.RetrySendButton();
		}
	}

	public static void SendRequestPacketReq()
	{
		// The current sequence ID tells the server which request to resend.
		CPacketConvert.m_csRequestPacketReq.m_PCSequenceID = m_iPCSequenceID;

		CPacketConvert.SendPacketData( CPacketConvert.m_csRequestPacketReq );
		
		SendPacket();
		// The flag is cleared only after sending, so a new retry dialog can open for a later
		// timeout.
		m_bRequestPacketDialogBox = false;
	}
	
	public static void SendClearRequestPacketReq( short sPacketType )
	{
		switch( sPacketType ){
		case 11011:
		case 11081:
		case 11083:
		case 11085:
		case 11131:
		case 11601:
		case 11701:
			// A matching reply clears the pending request flag before the clear packet goes out
			// with the same sequence ID.
			m_bRequestPacketReq = false;
			CPacketConvert.m_csClearRequestPacketReq.m_PCSequenceID = m_iPCSequenceID;
			CPacketConvert.SendPacketData( CPacketConvert.m_csClearRequestPacketReq );

			SendPacketNormal();	
			break;
		}
	}
	
	public static String m_cEventMessage[] = new String[10];
	public static String m_cServerNotice[] = new String[10];
	public static int m_iServerNoticeType[] = new int[10];
	public static String GetEventMessage(int Index)
	{
		// Only indexes of 10 or more wrap to slot 0, and negative indexes are not remapped.
		if(Index >= 10)
			Index = 0;
		return m_cEventMessage[Index];
	}
	public String GetServerNotice(int Index)
	{
		if(Index >= 10)
			Index = 0;		
		return m_cServerNotice[Index];
	}
	public int GetServerNoticeType(int Index)
	{
		if(Index >= 10)
			Index = 0;
		return m_iServerNoticeType[Index];
	}
	public static String GetCouponDescription()
	{
		return m_strCouponDescription;
	}

}
