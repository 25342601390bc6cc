package engine.app;

import com.ralvevia.ElfDefense.Analytics;
import com.ralvevia.ElfDefense.BasePopup;
import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.GameState;
import com.ralvevia.ElfDefense.Lib;
import com.ralvevia.ElfDefense.TGame;
import com.ralvevia.ElfDefense.TextLibrary;
import com.ralvevia.ElfDefense.TowerDefence;

/**
 * Every Recv handler first has CPacketConvert parse the buffer into a shared static ack object,
 * then reads that object. The parse call must come first, and the fields must be read before
 * another packet of the same kind is parsed.
 */
public class TClientNetwork extends Thread
{	

	static boolean m_bSend = false;
	static String	m_strSaveFileName = "";
	static int		m_iSaveDataSize = 0;
	static int		m_iFileTotalSize = 0;
	static boolean	m_bPathStata = false;
	public static int m_iCashItemBuyAck = 0;
	public static String[] m_cEventMessage = new String[10];
	private static int m_iEventMessageIndex = 0;
	public static String m_strCouponDescription;
	public static int m_iCashStartShopIndex = 0;

	
	public static void RecvClearTutorialAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvClearTutorialAck(pbyRecvBuf, sOffset);
		
		TGame.SetClearTutorial(CPacketConvert.m_csClearTutorialAck.m_cClearType);
		
		// Clear type 5 empties the local elf inventory and asks the server for fresh character
		// data. Service 12 also turns push alarms off and sends the market service request.
		if(CPacketConvert.m_csClearTutorialAck.m_cClearType == 5)
		{
			Define.g_ElfInventory.clear();
			
			Define.m_cClientNetwork.SendUpdateCharacterDataReq();
			
			if(TowerDefence.me.g_GameService == 12)
			{
				Define.m_cClientNetwork.SendUpdatePushAlarmReq(false);
				SendMarketServiceReq(); 
			}
		}
	}


	public static void RecvUpdatePlayCoinAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvUpdatePlayCoinAck(pbyRecvBuf, sOffset);
		
		short sPlayCoinNum = CPacketConvert.m_csUpdatePlayCoinAck.m_sPlayCoin;
		int iTime = CPacketConvert.m_csUpdatePlayCoinAck.m_iPlayCoinRecoveryTime;
		int iCashNum = CPacketConvert.m_csUpdatePlayCoinAck.m_iCashPoint;
		int iLeafNum = CPacketConvert.m_csUpdatePlayCoinAck.m_iGamePoint;	
		int iGiftBoxPoint = CPacketConvert.m_csUpdatePlayCoinAck.m_iGiftBoxPoint;
		
		if(TGame.g_GameData.m_iCashNum != iCashNum)
		 {
			// The change shown in the UI is worked out before the stored value is replaced. For
			// example, stored 100 and received 130 shows +30. Reversing the order would show 0.
			GameState.g_gameCommonUI.SetChageGam(iCashNum - TGame.g_GameData.m_iCashNum);
			TGame.SetCashNum(iCashNum);
		 }
		if(TGame.g_GameData.m_iLeafNum != iLeafNum)
		 {
			GameState.g_gameCommonUI.SetChageGold(iLeafNum - TGame.g_GameData.m_iLeafNum);
			 TGame.SetLeafNum(iLeafNum);
		 }
		TGame.SetCoinNum(sPlayCoinNum);		
		TGame.SetGiftBoxPoint(iGiftBoxPoint);		
		TGame.SetCoinRecoveryTime(iTime);		
		
		Define.SetMyExp(CPacketConvert.m_csUpdatePlayCoinAck.m_iUserEXP);
	}

	public static void RecvUpdateConsumablesAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvUpdateConsumablesAck(pbyRecvBuf, sOffset);		
		// The ack carries exactly 8 consumable counts, copied by position.
		for(int iCounter = 0; iCounter < 8; iCounter++)
		{
			short sConsumablesCount = 0;			
			sConsumablesCount = CPacketConvert.m_csUpdateConsumablesAck.m_asConsumables[iCounter];
			TGame.SetConsumables(iCounter, sConsumablesCount);
		}
	}
	

	public static void RecvGameReplayAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvGameReplayAck(pbyRecvBuf, sOffset);	
		GameState.GameContinue();// Game Continue
	}

	
	public static void RecvUpdateCharacterDataAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvUpdateCharacterDataAck(pbyRecvBuf, sOffset);	
	}

	
	public static void RecvUpdateTicketAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvUpdateTicketAck(pbyRecvBuf, sOffset);	
		
		
		// The ack carries 10 ticket counts, copied by position.
		for( int i = 0 ; i < 10 ; ++i ){
			TGame.SetTicketNum(i, CPacketConvert.m_csUpdateTicketAck.m_asTicket[i]);
		}
	}
	
	public static void RecvUpgradeTowerSlotAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvUpgradeTowerSlotAck(pbyRecvBuf, sOffset);	
		
		
		// The normal and PVP tower slot arrays are each 9 long and are updated together.
		for( int i = 0 ; i < 9 ; ++i ){
			TGame.SetMySlot(i,CPacketConvert.m_csUpgradeTowerSlotAck.m_ai64TowerSlot[i]);
			TGame.SetPVPSlot(i, CPacketConvert.m_csUpgradeTowerSlotAck.m_ai64PVPTowerSlot[i]);
		}
	}

	public static void RecvSettingSkillSlotAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvSettingSkillSlotAck(pbyRecvBuf, sOffset);	
		
		
		// The ack carries 5 skill slots.
		for( int i = 0 ; i < 5 ; ++i ){
			TGame.SetSkillSlot(i,CPacketConvert.m_csSettingSkillSlotAck.m_asSkillSlot[i]);
		}
	}

	public static void RecvUpgradeSkillAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvUpgradeSkillAck(pbyRecvBuf, sOffset);	
		boolean bSkillType = false;
		short	sSkillIndex = CPacketConvert.m_csUpgradeSkillAck.m_sSkillIndex;
		short	sSkillLV = CPacketConvert.m_csUpgradeSkillAck.m_sSkillLevel;
		// A skill index of -1 means there is nothing to update. Type 1 selects the true branch of
		// SetItemSkillLevel, and every other type selects false.
		if(sSkillIndex != -1){
			if(CPacketConvert.m_csUpgradeSkillAck.m_sSkillType == 1)
				bSkillType = true;
			
			TGame.SetItemSkillLevel(bSkillType ,sSkillIndex ,sSkillLV);	
		}
	}

	public static void RecvShopItemBuyAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvShopItemBuyAck(pbyRecvBuf, sOffset);	
		int iShopIndex = CPacketConvert.m_csShopItemBuyAck.m_iIndex;
		// Shop indexes 37–42 raise message 1 and 43–48 raise message 2, with the index passed
		// along. Other indexes show no message.
		if( 37 <= iShopIndex && 42 >= iShopIndex ){
			TGame.SetMsg( 1 );
			TGame.SetMagValue1(iShopIndex);
			TGame.SetMsgWait(false);
		}
		else if( 43 <= iShopIndex && 48 >= iShopIndex ){
			TGame.SetMsg( 2 );
			TGame.SetMagValue1(iShopIndex);
			TGame.SetMsgWait(false);
		}
		
		String BuyType = "Gold_Use";
		
		// 단위 골드/캐시
		if(Define.GetShopItemPayType(iShopIndex) == 0)
			BuyType = "Gold_Use";
		else
			BuyType = "Cash_Use";
		
		// 결제 단위, 아이템 이름과 가격을 보내줌.
		Analytics.SendEvent("Economy", BuyType, "", "", 
				Define.g_TextData[TextLibrary.GetItemNameIndex(Define.GetShopItemId(iShopIndex))], (long)Define.GetShopItemPay(iShopIndex));
		
	}
	
	
	public static void RecvCashItemBuyAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvCashItemBuyAck(pbyRecvBuf, sOffset);
		//캐쉬 구매 확인
		
		BasePopup mUpPopup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
		mUpPopup.SetState(BasePopup.STATE.STATE_OK_PAY_POPUP);
		mUpPopup.SetShopIndex(CPacketConvert.m_csCashItemBuyAck.m_ItemTemplateID);
	
		// 결제 성공시 결제정보를 보낸다.
		int iShopIndex  = CPacketConvert.m_csCashItemBuyAck.m_ItemTemplateID; 
		
		// Maps shop indexes to analytics product names and currency. An index not listed sends no
		// ecommerce event, but the payment below is still sent.
		switch(iShopIndex){
		// 한국 결제 캐쉬
		case 19:
		case 25:
		case 49:
		case 55:
		case 67:
			Analytics.SendEcommerce("cash_270", "KRW", iShopIndex);
			break;
		case 20:
		case 26:
		case 50:
		case 56:
		case 68:
			Analytics.SendEcommerce("cash_450", "KRW", iShopIndex);
			break;
		case 21:
		case 27:
		case 51:
		case 57:
		case 69:
			Analytics.SendEcommerce("cash_900", "KRW", iShopIndex);
			break;
		case 22:
		case 28:
		case 52:
		case 58:
		case 70:
			Analytics.SendEcommerce("cash_2700", "KRW", iShopIndex);
			break;
		case 23:
		case 29:
		case 53:			
		case 59:
		case 71:
			Analytics.SendEcommerce("cash_4500", "KRW", iShopIndex);
			break;
		case 24:
		case 30:
		case 54:
		case 60:	
		case 72:
			Analytics.SendEcommerce("cash_9000", "KRW", iShopIndex);
			break;
		
		// 한국 결제 특별판매 패키지
		case 73:
		case 81:
		case 85:
		case 89:
		case 93:
			Analytics.SendEcommerce("package_14900", "KRW", iShopIndex);
			break;
		case 74:
		case 82:
		case 86:
		case 90:
		case 94:
			Analytics.SendEcommerce("package_29900", "KRW", iShopIndex);
			break;
		case 75:
		case 83:
		case 87:
		case 91:
		case 95:
			Analytics.SendEcommerce("package_49900", "KRW", iShopIndex);
			break;
		case 76:
		case 84:
		case 88:
		case 92:
		case 96:
			Analytics.SendEcommerce("package_99900", "KRW", iShopIndex);
			break;
		
		// 일본 결제 캐쉬
		case 2006:
		case 2060:
			Analytics.SendEcommerce("cash_270", "JPY", iShopIndex);
			break;
		case 2007:
		case 2061:
			Analytics.SendEcommerce("cash_450", "JPY", iShopIndex);
			break;
		case 2008:
		case 2062:
			Analytics.SendEcommerce("cash_900", "JPY", iShopIndex);
			break;
		case 2009:
		case 2063:
			Analytics.SendEcommerce("cash_2700", "JPY", iShopIndex);
			break;
		case 2010:
		case 2064:
			Analytics.SendEcommerce("cash_4500", "JPY", iShopIndex);
			break;
		case 2011:
		case 2065:
			Analytics.SendEcommerce("cash_9000", "JPY", iShopIndex);
			break;
			
		// 일본 결제 특별판매 패키지
		case 2012:
		case 2066:
			Analytics.SendEcommerce("package_14900", "JPY", iShopIndex);
			break;
		case 2013:
		case 2067:
			Analytics.SendEcommerce("package_29900", "JPY", iShopIndex);
			break;
		case 2014:
		case 2068:
			Analytics.SendEcommerce("package_49900", "JPY", iShopIndex);
			break;
		case 2015:
		case 2069:
			Analytics.SendEcommerce("package_99900", "JPY", iShopIndex);
			break;
		}
		TowerDefence.me.SendPayment(iShopIndex);//결제정보 전송
		
		// 1 means a purchase has started (set in RecvCashItemBuyStartAck), and 2 means it has
		// completed.
		m_iCashItemBuyAck = 2;
	}

	
	public static void RecvCashItemBuyStartAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvCashItemBuyStartAck(pbyRecvBuf, sOffset);

		// 인앱 구매 시작
		Define.g_lInappTID = CPacketConvert.m_csCashItemBuyStartAck.m_TransactionID;
		Define.g_strInappPID = CPacketConvert.m_csCashItemBuyStartAck.m_CashCode;
		
		// The price comes from m_iCashStartShopIndex, which must already hold the shop index for
		// this purchase when the start ack arrives.
		TowerDefence.me.SendPurchase(CPacketConvert.m_csCashItemBuyStartAck.m_TransactionID, 
					CPacketConvert.m_csCashItemBuyStartAck.m_CashCode, 
					Define.GetShopItemPay(m_iCashStartShopIndex));
		
		m_bSend = true;
		m_iCashItemBuyAck = 1;
	}
	
	
	public static void RecvUpdateGiftBoxAck(byte[] pbyRecvBuf, short sOffset)
	{	
		CPacketConvert.RecvUpdateGiftBoxAck(pbyRecvBuf, sOffset);
		
		Define.g_iMailCount = CPacketConvert.m_csUpdateGiftBoxAck.m_iGiftBoxCount;
		// The displayed count is reset to match the received count.
		Define.g_iDisplayMailCount = Define.g_iMailCount;
		Define.g_sGiftBoxSequenceID = CPacketConvert.m_csUpdateGiftBoxAck.m_sGiftBoxSequenceID;
		int i;
		// Bounded by both the server count and MAX_MAIL. A null entry leaves that slot's previous
		// contents in place.
		for(i = 0; i < Define.g_iMailCount && i < Define.MAX_MAIL; i++) {
			
			JPPacketUpdateGiftBoxInfo pcsUpdateGiftBox = CPacketConvert.m_csUpdateGiftBoxAck.m_acUpdateGiftBox[i];
			
			if(pcsUpdateGiftBox != null) {
				if(pcsUpdateGiftBox.m_cGiftBoxType == 1) {
					Define.g_iMail[i] = 1;
				} else {
					Define.g_iMail[i] = 3;
				}
			
				Define.g_iMailItemIndex[i] = pcsUpdateGiftBox.m_sItemIndex; 
				Define.g_iMailItemCount[i] = pcsUpdateGiftBox.m_sItemCount; 
				Define.g_MailNickName[i] = pcsUpdateGiftBox.m_NickName;
				Define.g_MailTextData[i] = "";
			}
		}
		
		// Carries i on from the loop above, so every slot past the received count is emptied and
		// no earlier mail stays listed.
		for(; i < Define.MAX_MAIL; i++) {
			Define.g_iMail[i] = 0;
		}

		// Records when the mailbox was last refreshed from the server.
		Define.g_iMailUpdateTime = Lib.GetTime();
		
		GameState.g_gameCommonUI.m_Popup_Mail.Refresh();
		
	}
	
	public static void RecvGetGiftBoxItemAck(byte[] pbyRecvBuf, short sOffset)
	{	
		CPacketConvert.RecvGetGiftBoxItemAck(pbyRecvBuf, sOffset);

		for(int MailIndex = 0; MailIndex < CPacketConvert.m_csGetGiftBoxItemAck.m_sGiftBoxCount
				&& MailIndex < CPacketConvert.m_csGetGiftBoxItemAck.m_sGiftBoxIndex.length; MailIndex++) {
			
			int iMailIndex = CPacketConvert.m_csGetGiftBoxItemAck.m_sGiftBoxIndex[MailIndex];

			// Indexes come from the server and are not trusted to fit the arrays; out-of-range
			// ones are skipped rather than thrown on.
			if(iMailIndex < 0 || iMailIndex >= Define.MAX_MAIL || iMailIndex >= Define.g_iMail.length) {
				continue;
			}

			Define.g_iMail[iMailIndex] = 0;
			
		}
		
		// Drops cleared slots by shifting every later entry down one place in all five mail arrays
		// together, so that index i names the same mail in each. The last slot has no successor,
		// so the loop stops one short of MAX_MAIL.
		for(int i = 0; i < Define.MAX_MAIL-1; i++) {
			if(Define.g_iMail[i] != 0) {
				continue;
			}
			
			for(int j = i; j < Define.MAX_MAIL-1; j++) {
				Define.g_iMail[j] = Define.g_iMail[j+1];
				Define.g_iMailItemIndex[j] = Define.g_iMailItemIndex[j+1];
				Define.g_iMailItemCount[j] = Define.g_iMailItemCount[j+1];
				Define.g_MailNickName[j] = Define.g_MailNickName[j+1];
				Define.g_MailTextData[j] = Define.g_MailTextData[j+1];
			}
		}
		
		
		GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[TextLibrary.GetTextIndex("TextIndex_Mail_Recv")]);
	}

	
	public static void RecvUpdateGiftBoxTextAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvUpdateGiftBoxTextAck(pbyRecvBuf, sOffset);
		for(int i = 0; i < CPacketConvert.m_csUpdateGiftBoxTextAck.m_iGiftBoxTextCount
				&& i < CPacketConvert.m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText.length; i++) {
			Define.SetGiftBoxString(CPacketConvert.m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText[i].m_iIndex, CPacketConvert.m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText[i].m_Text);
		}
	}

	
	public static void RecvSendGiftBoxAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvSendGiftBoxAck(pbyRecvBuf, sOffset);
	}

	public static void RecvGameReviewAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvGameReviewAck(pbyRecvBuf, sOffset);
		TGame.SetGameReview(true);
	}
	
	public static String GetFileName()
	{
		return m_strSaveFileName;
	}
	public static int GetFileTotalSize()
	{
		return m_iFileTotalSize;
	}
	public static int GetFileCurSize()
	{
		return m_iSaveDataSize;
	}
	public static boolean GetPathState()
	{
		return m_bPathStata;
	}
	

	
	public static void RecvPlantFlowerpotAck(byte[] pbyRecvBuf, short sOffset)
	{
	}

	
	public static void RecvMemberLeaveAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvMemberLeaveAck(pbyRecvBuf, sOffset);
		// Leaving membership ends the app process at once, and nothing after this line runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	
	public static void RecvUpdatePushAlarmAck(byte[] pbyRecvBuf, short sOffset)
	{
		 CPacketConvert.RecvUpdatePushAlarmAck(pbyRecvBuf, sOffset);
		
		 TGame.SetPushAlarm(CPacketConvert.m_csUpdatePushAlarmAck.m_bPushAlarm);
	}
	

	
	public static void RecvRegistrationCouponAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvRegistrationCouponAck(pbyRecvBuf, sOffset);
		
		m_strCouponDescription = CPacketConvert.m_csRegistrationCouponAck.m_CouponDescription;
		
		TGame.SetMsg(6);
	}

	public static void RecvEventMessageAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvEventMessageAck(pbyRecvBuf, sOffset);
		
		// The message is the event type and body separated by a blank line.
		m_cEventMessage[m_iEventMessageIndex] = String.format("%s\n\n%s", CPacketConvert.m_csEventMessageAck.m_EventType, CPacketConvert.m_csEventMessageAck.m_EventMessage);
		
		BasePopup mUpPopup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
		mUpPopup.SetState(BasePopup.STATE.STATE_OK_POPUP);
		mUpPopup.SetMag(m_cEventMessage[m_iEventMessageIndex]);
		
		m_iEventMessageIndex++;	
		// m_cEventMessage works as a ring of 10. The 11th message overwrites slot 0.
		if(m_iEventMessageIndex >= 10) {
			m_iEventMessageIndex = 0;
		}
	}
	// 스테이지 게임 플레이 인증 
	public static void RecvStagePlayStartAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvStagePlayStartAck(pbyRecvBuf, sOffset);
		TGame.SetGameStagePlayStartInfo(CPacketConvert.m_csStagePlayStartAck.m_iStageIndex,
				CPacketConvert.m_csStagePlayStartAck.m_asConsumables,CPacketConvert.m_csStagePlayStartAck.m_iStageType);
		
		// A friend index of 0 or below means no friend took part, so friend info is left alone.
		if(CPacketConvert.m_csStagePlayStartAck.m_i64FriendIndex > 0)
			Define.RefreshFriendInfo(CPacketConvert.m_csStagePlayStartAck.m_i64FriendIndex, CPacketConvert.m_csStagePlayStartAck.m_iPlayTime);
		
		Analytics.SendTowerSlotAnalytics(true);
	}
	public static void RecvStagePlayEndAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvStagePlayEndAck(pbyRecvBuf, sOffset);
		TGame.SetStageGameResult(CPacketConvert.m_csStagePlayEndAck.m_iStageIndex, CPacketConvert.m_csStagePlayEndAck.m_iScore, 
				CPacketConvert.m_csStagePlayEndAck.m_cStar, CPacketConvert.m_csStagePlayEndAck.m_bClearStage);
	}

}
