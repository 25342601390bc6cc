package engine.app;

import java.io.UnsupportedEncodingException;

/**
 * Static conversion helpers for a little-endian wire format, plus one shared instance of each
 * packet type. Each field below is a single object for the whole process, so every user of a field
 * works on the same instance.
 */
public class CPacketConvert {
	public static JPPacketUpdateGachaCountAck m_csUpdateGachaCountAck = new JPPacketUpdateGachaCountAck();
	public static JPPacketUpdateRecommenderCountReq m_csUpdateRecommenderCountReq = new JPPacketUpdateRecommenderCountReq();
	public static JPPacketUpdateRecommenderCountAck m_csUpdateRecommenderCountAck = new JPPacketUpdateRecommenderCountAck();
	public static JPPacketUpdatePremiumBufTimeAck m_csUpdatePremiumBufTimeAck = new JPPacketUpdatePremiumBufTimeAck();
	public static JPPacketUpdateSkillAck m_csUpdateSkillAck = new JPPacketUpdateSkillAck();
	public static JPPacketUpdateCharacterDataReq m_csUpdateCharacterDataReq = new JPPacketUpdateCharacterDataReq();
	public static JPPacketUpdateCharacterDataAck m_csUpdateCharacterDataAck = new JPPacketUpdateCharacterDataAck();
	public static JPPacketStagePlayStartReq m_csStagePlayStartReq = new JPPacketStagePlayStartReq();
	public static JPPacketStagePlayStartAck m_csStagePlayStartAck = new JPPacketStagePlayStartAck();
	public static JPPacketStagePlayEndReq m_csStagePlayEndReq = new JPPacketStagePlayEndReq();
	public static JPPacketStagePlayEndAck m_csStagePlayEndAck = new JPPacketStagePlayEndAck();
	public static JPPacketStageDropItemReq m_csStageDropItemReq = new JPPacketStageDropItemReq();
	public static JPPacketStageDropItemAck m_csStageDropItemAck = new JPPacketStageDropItemAck();
	public static JPPacketEventDungeonListReq m_csEventDungeonListReq = new JPPacketEventDungeonListReq();
	public static JPPacketEventDungeonListAck m_csEventDungeonListAck = new JPPacketEventDungeonListAck();
	public static JPPacketEventDungeonPlayInfoAck m_csEventDungeonPlayInfoAck = new JPPacketEventDungeonPlayInfoAck();
	public static JPPacketTopOfTrialsRankingReq m_csTopOfTrialsRankingReq = new JPPacketTopOfTrialsRankingReq();
	public static JPPacketMyTopOfTrialsRankingAck m_csMyTopOfTrialsRankingAck = new JPPacketMyTopOfTrialsRankingAck();
	public static JPPacketTargetTopOfTrialsRankingAck m_csTargetTopOfTrialsRankingAck = new JPPacketTargetTopOfTrialsRankingAck();
	public static JPPacketTopOfTrialsRankingListReq m_csTopOfTrialsRankingListReq = new JPPacketTopOfTrialsRankingListReq();
	public static JPPacketTopOfTrialsRankingListAck m_csTopOfTrialsRankingListAck = new JPPacketTopOfTrialsRankingListAck();
	public static JPPacketTopOfTrialsItemBoxReq m_csTopOfTrialsItemBoxReq = new JPPacketTopOfTrialsItemBoxReq();
	public static JPPacketTopOfTrialsItemBoxAck m_csTopOfTrialsItemBoxAck = new JPPacketTopOfTrialsItemBoxAck();
	public static JPPacketGameReplayReq m_csGameReplayReq = new JPPacketGameReplayReq();
	public static JPPacketGameReplayAck m_csGameReplayAck = new JPPacketGameReplayAck();
	public static JPPacketUpgradeSkillReq m_csUpgradeSkillReq = new JPPacketUpgradeSkillReq();
	public static JPPacketUpgradeSkillAck m_csUpgradeSkillAck = new JPPacketUpgradeSkillAck();
	public static JPPacketUpgradePassiveSkillReq m_csUpgradePassiveSkillReq = new JPPacketUpgradePassiveSkillReq();
	public static JPPacketUpgradePassiveSkillAck m_csUpgradePassiveSkillAck = new JPPacketUpgradePassiveSkillAck();
	public static JPPacketSettingSkillSlotReq m_csSettingSkillSlotReq = new JPPacketSettingSkillSlotReq();
	public static JPPacketSettingSkillSlotAck m_csSettingSkillSlotAck = new JPPacketSettingSkillSlotAck();
	public static JPPacketGachaBoxReq m_csGachaBoxReq = new JPPacketGachaBoxReq();
	public static JPPacketGachaBoxAck m_csGachaBoxAck = new JPPacketGachaBoxAck();
	public static JPPacketGachaBox140812Req m_csGachaBox140812Req = new JPPacketGachaBox140812Req();
	public static JPPacketGachaBox140812Ack m_csGachaBox140812Ack = new JPPacketGachaBox140812Ack();
	public static JPPacketContinuousGachaBoxReq m_csContinuousGachaBoxReq = new JPPacketContinuousGachaBoxReq();
	public static JPPacketContinuousGachaBoxAck m_csContinuousGachaBoxAck = new JPPacketContinuousGachaBoxAck();
	public static JPPacketGachaCountRewardReq m_csGachaCountRewardReq = new JPPacketGachaCountRewardReq();
	public static JPPacketGachaCountRewardAck m_csGachaCountRewardAck = new JPPacketGachaCountRewardAck();
	public static JPPacketRegisterRecommenderReq m_csRegisterRecommenderReq = new JPPacketRegisterRecommenderReq();
	public static JPPacketRegisterRecommenderAck m_csRegisterRecommenderAck = new JPPacketRegisterRecommenderAck();
	public static JPPacketRequestPacketReq m_csRequestPacketReq = new JPPacketRequestPacketReq();
	public static JPPacketRequestPacketAck m_csRequestPacketAck = new JPPacketRequestPacketAck();
	public static JPPacketClearRequestPacketReq m_csClearRequestPacketReq = new JPPacketClearRequestPacketReq();
	public static JPPacketAnnouncerReq m_csAnnouncerReq = new JPPacketAnnouncerReq();
	public static JPPacketAnnouncerTextAck m_csAnnouncerTextAck = new JPPacketAnnouncerTextAck();
	public static JPPacketAnnouncerGainAck m_csAnnouncerGainAck = new JPPacketAnnouncerGainAck();
	public static JPPacketEventIconReq m_csEventIconReq = new JPPacketEventIconReq();
	public static JPPacketEventIconAck m_csEventIconAck = new JPPacketEventIconAck();
	public static JPPacketGetPVPListReq m_csGetPVPListReq = new JPPacketGetPVPListReq();
	public static JPPacketGetPVPListAck m_csGetPVPListAck = new JPPacketGetPVPListAck();
	public static JPPacketPVPWeeklyCompensationAck m_csPVPWeeklyCompensationAck = new JPPacketPVPWeeklyCompensationAck();
	public static JPPacketDailyTopOfTrialsAck m_csDailyTopOfTrialsAck = new JPPacketDailyTopOfTrialsAck();
	public static JPPacketPVPStartReq m_csPVPStartReq = new JPPacketPVPStartReq();
	public static JPPacketPVPStartAck m_csPVPStartAck = new JPPacketPVPStartAck();
	public static JPPacketPVPEndReq m_csPVPEndReq = new JPPacketPVPEndReq();
	public static JPPacketPVPEndAck m_csPVPEndAck = new JPPacketPVPEndAck();
	public static JPPacketPVPEndItemBoxReq m_csPVPEndItemBoxReq = new JPPacketPVPEndItemBoxReq();
	public static JPPacketPVPEndItemBoxAck m_csPVPEndItemBoxAck = new JPPacketPVPEndItemBoxAck();
	public static JPPacketPVPRankingListReq m_csPVPRankingListReq = new JPPacketPVPRankingListReq();
	public static JPPacketPVPRankingListAck m_csPVPRankingListAck = new JPPacketPVPRankingListAck();
	public static JPPacketUpgradeTowerSlotReq m_csUpgradeTowerSlotReq = new JPPacketUpgradeTowerSlotReq();
	public static JPPacketUpgradeTowerSlotAck m_csUpgradeTowerSlotAck = new JPPacketUpgradeTowerSlotAck();
	public static JPPacketSettingTowerSlotReq m_csSettingTowerSlotReq = new JPPacketSettingTowerSlotReq();
	public static JPPacketSettingTowerSlotAck m_csSettingTowerSlotAck = new JPPacketSettingTowerSlotAck();
	public static JPPacketVolumePurchaseReq m_csVolumePurchaseReq = new JPPacketVolumePurchaseReq();
	public static JPPacketVolumePurchaseAck m_csVolumePurchaseAck = new JPPacketVolumePurchaseAck();
	public static JPPacketShopItemBuyReq m_csShopItemBuyReq = new JPPacketShopItemBuyReq();
	public static JPPacketShopItemBuyAck m_csShopItemBuyAck = new JPPacketShopItemBuyAck();
	public static JPPacketMileageShopItemListReq m_csMileageShopItemListReq = new JPPacketMileageShopItemListReq();
	public static JPPacketMileageShopItemListAck m_csMileageShopItemListAck = new JPPacketMileageShopItemListAck();
	public static JPPacketMileageShopItemBuyReq m_csMileageShopItemBuyReq = new JPPacketMileageShopItemBuyReq();
	public static JPPacketMileageShopItemBuyAck m_csMileageShopItemBuyAck = new JPPacketMileageShopItemBuyAck();
	public static JPPacketCashItemBuyCancelReq m_csCashItemBuyCancelReq = new JPPacketCashItemBuyCancelReq();
	public static JPPacketCashItemBuyStartReq m_csCashItemBuyStartReq = new JPPacketCashItemBuyStartReq();
	public static JPPacketCashItemBuyStartAck m_csCashItemBuyStartAck = new JPPacketCashItemBuyStartAck();
	public static JPPacketCashItemBuyGoogleReq m_csCashItemBuyGoogleReq = new JPPacketCashItemBuyGoogleReq();
	public static JPPacketCashItemBuyIPhoneReq m_csCashItemBuyIPhoneReq = new JPPacketCashItemBuyIPhoneReq();
	public static JPPacketCashItemBuyApp01Req m_csCashItemBuyApp01Req = new JPPacketCashItemBuyApp01Req();
	public static JPPacketCashItemBuyAck m_csCashItemBuyAck = new JPPacketCashItemBuyAck();
	public static JPPacketCashItemBuyTStoreReq m_csCashItemBuyTStoreReq = new JPPacketCashItemBuyTStoreReq();
	public static JPPacketCashItemBuyNaverReq m_csCashItemBuyNaverReq = new JPPacketCashItemBuyNaverReq();
	public static JPPacketCashItemBuyKTReq m_csCashItemBuyKTReq = new JPPacketCashItemBuyKTReq();
	public static JPPacketCashItemBuyLGReq m_csCashItemBuyLGReq = new JPPacketCashItemBuyLGReq();
	public static JPPacketToastPromotinReq m_csToastPromotinReq = new JPPacketToastPromotinReq();
	public static JPPacketToastPromotinAck m_csToastPromotinAck = new JPPacketToastPromotinAck();
	public static JPPacketCashItemBuy3rdKindAndroidReq m_csCashItemBuy3rdKindAndroidReq = new JPPacketCashItemBuy3rdKindAndroidReq();
	public static JPPacketCashItemBuy3rdKindIPhoneReq m_csCashItemBuy3rdKindIPhoneReq = new JPPacketCashItemBuy3rdKindIPhoneReq();
	public static JPPacketAppDriverRewardReq m_csAppDriverRewardReq = new JPPacketAppDriverRewardReq();
	public static JPPacketAppDriverRewardAck m_csAppDriverRewardAck = new JPPacketAppDriverRewardAck();
	public static JPPacketCARewardReq m_csCARewardReq = new JPPacketCARewardReq();
	public static JPPacketCARewardAck m_csCARewardAck = new JPPacketCARewardAck();
	public static JPPacketCashItemBuyEastAsisAndroidReq m_csCashItemBuyEastAsisAndroidReq = new JPPacketCashItemBuyEastAsisAndroidReq();
	public static JPPacketCashItemBuyEastAsisIPhoneReq m_csCashItemBuyEastAsisIPhoneReq = new JPPacketCashItemBuyEastAsisIPhoneReq();
	public static JPPacketCashItemBuyAuReq m_csCashItemBuyAuReq = new JPPacketCashItemBuyAuReq();

	public static JPPacketUpdateGiftBoxReq m_csUpdateGiftBoxReq = new JPPacketUpdateGiftBoxReq();
	public static JPPacketUpdateGiftBoxAck m_csUpdateGiftBoxAck = new JPPacketUpdateGiftBoxAck();
	public static JPPacketUpdateGiftBoxTextAck m_csUpdateGiftBoxTextAck = new JPPacketUpdateGiftBoxTextAck();
	public static JPPacketGetGiftBoxItemReq m_csGetGiftBoxItemReq = new JPPacketGetGiftBoxItemReq();
	public static JPPacketGetGiftBoxItemAck m_csGetGiftBoxItemAck = new JPPacketGetGiftBoxItemAck();
	public static JPPacketSendGiftBoxReq m_csSendGiftBoxReq = new JPPacketSendGiftBoxReq();
	public static JPPacketSendGiftBoxAck m_csSendGiftBoxAck = new JPPacketSendGiftBoxAck();

	public static JPPacketClientCloseSocketReq m_csClientCloseSocketReq = new JPPacketClientCloseSocketReq();
	public static JPPacketGameReviewReq m_csGameReviewReq = new JPPacketGameReviewReq();
	public static JPPacketGameReviewAck m_csGameReviewAck = new JPPacketGameReviewAck();

	public static JPPacketGetAchievementItemReq m_csGetAchievementItemReq = new JPPacketGetAchievementItemReq();
	public static JPPacketGetAchievementItemAck m_csGetAchievementItemAck = new JPPacketGetAchievementItemAck();
	public static JPPacketAchievementFlagAck m_csAchievementFlagAck = new JPPacketAchievementFlagAck();
	public static JPPacketAchievementInfoAck m_csAchievementInfoAck = new JPPacketAchievementInfoAck();
	public static JPPacketLibraryFlagReq m_csLibraryFlagReq = new JPPacketLibraryFlagReq();
	public static JPPacketLibraryFlagAck m_csLibraryFlagAck = new JPPacketLibraryFlagAck();

	public static JPPacketUpdateItemListReq m_csUpdateItemListReq = new JPPacketUpdateItemListReq();
	public static JPPacketUpdateItemListAck m_csUpdateItemListAck = new JPPacketUpdateItemListAck();
	public static JPPacketUpgradeItemReq m_csUpgradeItemReq = new JPPacketUpgradeItemReq();
	public static JPPacketUpgradeItemAck m_csUpgradeItemAck = new JPPacketUpgradeItemAck();
	public static JPPacketDeleteItemReq m_csDeleteItemReq = new JPPacketDeleteItemReq();
	public static JPPacketDeleteItemAck m_csDeleteItemAck = new JPPacketDeleteItemAck();
	public static JPPacketCombineItemReq m_csCombineItemReq = new JPPacketCombineItemReq();
	public static JPPacketCombineItemAck m_csCombineItemAck = new JPPacketCombineItemAck();
	public static JPPacketRetryCombineItemReq m_csRetryCombineItemReq = new JPPacketRetryCombineItemReq();
	public static JPPacketRetryCombineItemAck m_csRetryCombineItemAck = new JPPacketRetryCombineItemAck();
	public static JPPacketPieceCombinationReq m_csPieceCombinationReq = new JPPacketPieceCombinationReq();
	public static JPPacketPieceCombinationAck m_csPieceCombinationAck = new JPPacketPieceCombinationAck();

	public static JPPacketUpdatePushAlarmReq m_csUpdatePushAlarmReq = new JPPacketUpdatePushAlarmReq();
	public static JPPacketUpdatePushAlarmAck m_csUpdatePushAlarmAck = new JPPacketUpdatePushAlarmAck();
	public static JPPacketRegistrationCouponReq m_csRegistrationCouponReq = new JPPacketRegistrationCouponReq();
	public static JPPacketRegistrationCouponAck m_csRegistrationCouponAck = new JPPacketRegistrationCouponAck();

	public static JPPacketCheckReq m_csCheckReq = new JPPacketCheckReq();
	public static JPPacketCheckAck m_csCheckAck = new JPPacketCheckAck();
	public static JPPacketCheckNak m_csCheckNak = new JPPacketCheckNak();

	public static JPPackeServiceFlagReq m_csJPPackeServiceFlagReq = new JPPackeServiceFlagReq();
	public static JPPackeServiceFlagAck m_csJPPackeServiceFlagAck = new JPPackeServiceFlagAck();

	public static JPPacketRegistrationNickNameReq m_csRegistrationNickNameReq = new JPPacketRegistrationNickNameReq();
	public static JPPacketRegistrationNickNameAck m_csRegistrationNickNameAck = new JPPacketRegistrationNickNameAck();
	public static JPPacketCountryReq m_csCountryReq = new JPPacketCountryReq();
	public static JPPacketCountryAck m_csCountryAck = new JPPacketCountryAck();
	public static JPPacketEnterNoticeAck m_csEnterNoticeAck = new JPPacketEnterNoticeAck();
	public static JPPacketGameServerIPAck m_csGameServerIPAck = new JPPacketGameServerIPAck();
	public static JPPacketGuestAccountCreationReq m_csGuestAccountCreationReq = new JPPacketGuestAccountCreationReq();
	public static JPPacketGuestAccountCreationAck m_csGuestAccountCreationAck = new JPPacketGuestAccountCreationAck();
	public static JPPacketUpdateAccountIDReq m_csUpdateAccountIDReq = new JPPacketUpdateAccountIDReq();
	public static JPPacketUpdateAccountIDAck m_csUpdateAccountIDAck = new JPPacketUpdateAccountIDAck();
	public static JPPacketMarketServiceReq m_csMarketServiceReq = new JPPacketMarketServiceReq();
	public static JPPacketMarketServiceAck m_csMarketServiceAck = new JPPacketMarketServiceAck();

	/**
	 * Writes pValue as 8 bytes, least significant first, into pBuffer[pOffset..pOffset+7]. It
	 * returns 8 so callers can advance their offset. Example: 0x0102030405060708 is written as 08
	 * 07 06 05 04 03 02 01. pBuffer must have room for all 8 bytes, or
	 * ArrayIndexOutOfBoundsException is thrown after some bytes may already be written.
	 */
	public static int LongToByte(long pValue, byte[] pBuffer, int pOffset) {
		pBuffer[pOffset + 7] = (byte) ((pValue >> 56) & 0xFF);
		pBuffer[pOffset + 6] = (byte) ((pValue >> 48) & 0xFF);
		pBuffer[pOffset + 5] = (byte) ((pValue >> 40) & 0xFF);
		pBuffer[pOffset + 4] = (byte) ((pValue >> 32) & 0xFF);
		pBuffer[pOffset + 3] = (byte) ((pValue >> 24) & 0xFF);
		pBuffer[pOffset + 2] = (byte) ((pValue >> 16) & 0xFF);
		pBuffer[pOffset + 1] = (byte) ((pValue >> 8) & 0xFF);
		pBuffer[pOffset + 0] = (byte) ((pValue) & 0xFF);
		return 8;
	}

	/**
	 * Writes pValue as 4 little-endian bytes and returns 4. Example: 0x12345678 is written as 78
	 * 56 34 12. Negative values keep their two's-complement bits, so -1 is written as FF FF FF FF.
	 */
	public static int IntToByte(int pValue, byte[] pBuffer, int pOffset) {
		pBuffer[pOffset + 3] = (byte) ((pValue >> 24) & 0xFF);
		pBuffer[pOffset + 2] = (byte) ((pValue >> 16) & 0xFF);
		pBuffer[pOffset + 1] = (byte) ((pValue >> 8) & 0xFF);
		pBuffer[pOffset + 0] = (byte) ((pValue) & 0xFF);
		return 4;
	}

	/**
	 * Writes pValue as 2 little-endian bytes and returns 2. The short is promoted to int before
	 * the shift, and the mask keeps only the wanted byte.
	 */
	public static int ShortToByte(short pValue, byte[] pBuffer, int pOffset) {
		pBuffer[pOffset + 1] = (byte) ((pValue >> 8) & 0xFF);
		pBuffer[pOffset + 0] = (byte) ((pValue) & 0xFF);
		return 2;
	}

	/**
	 * Writes true as 1 and false as 0, and always uses exactly one byte.
	 */
	public static int BooleanToByte(boolean pValue, byte[] pBuffer, int pOffset) {
		pBuffer[pOffset] = (byte) (pValue ? 1 : 0);
		return 1;
	}

	/**
	 * Copies one byte unchanged and returns 1.
	 */
	public static int CharToByte(byte pValue, byte[] pBuffer, int pOffset) {
		pBuffer[pOffset] = (byte) (pValue & 0xFF);
		return 1;
	}

	/**
	 * Writes pValue into a fixed-width field of exactly iSize bytes and always returns iSize,
	 * whatever the string's length. A null pValue throws NullPointerException after the field has
	 * been zeroed.
	 */
	public static int StringToByte(String pValue, int iSize, byte[] pBuffer, int pOffset) {
		byte[] cVal;

		// Zero-fills the whole field first, so a shorter string is padded with trailing zero
		// bytes.
		for(int iCounter = 0; iCounter < iSize; iCounter++) {
			pBuffer[pOffset + iCounter] = 0;
		}

		int iValueLength;
		try {
			// Encodes as KSC5601 and falls back to the platform default charset if that charset is
			// unavailable. The length and the copied bytes come from the same encoding choice.
			iValueLength = pValue.getBytes("KSC5601").length;
		} catch (UnsupportedEncodingException e) {
			iValueLength = pValue.getBytes().length;
		}

		// Longer strings are cut at iSize bytes. The cut may split a multi-byte character. A
		// string of iSize bytes or more leaves no terminating zero in the field.
		if(iValueLength > iSize) {
			iValueLength = iSize;
		}

		byte[] aStr = new byte[iSize];

		try {
			cVal = pValue.getBytes("KSC5601");
		} catch (UnsupportedEncodingException e) {
			cVal = pValue.getBytes();
		}

		for(int iCounter = 0; iCounter < iValueLength; iCounter++) {
			pBuffer[pOffset + iCounter] = cVal[iCounter];
		}
		// The return value is the field width, not the number of string bytes, so consecutive
		// fields stay at fixed offsets.
		return iSize;
	}

	/**
	 * Here iSize counts UTF-16 code units, not bytes. The field takes iSize * 2 bytes. Example:
	 * iSize 10 gives a 20-byte field, and "AB" is written as 41 00 42 00 followed by 16 zero
	 * bytes.
	 */
	public static int WStringToByte(String pValue, int iSize, byte[] pBuffer, int pOffset) {
		byte[] cVal;
		int iCheckSize = iSize * 2;

		for(int iCounter = 0; iCounter < iCheckSize; iCounter++) {
			pBuffer[pOffset + iCounter] = 0;
		}

		int iValueLength;
		try {
			// UTF-16LE is a charset every Java platform must support, so this encoding is the one
			// actually used.
			iValueLength = pValue.getBytes("UTF-16LE").length;
		} catch (UnsupportedEncodingException e) {
			iValueLength = pValue.getBytes().length;
		}

		// Truncation is at an even byte count, so whole code units are kept, though a surrogate
		// pair can be split. A string filling the field leaves no terminating zero.
		if(iValueLength > iCheckSize) {
			iValueLength = iCheckSize;
		}

		byte[] aStr = new byte[iCheckSize];

		try {
			cVal = pValue.getBytes("UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			cVal = pValue.getBytes();
		}

		for(int iCounter = 0; iCounter < iValueLength; iCounter++) {
			pBuffer[pOffset + iCounter] = cVal[iCounter];
		}
		// Returns the byte width (iSize * 2), not iSize, so callers advance the offset by bytes.
		return iCheckSize;
	}

	/**
	 * The inverse of LongToByte: it reads 8 little-endian bytes starting at pOffset.
	 */
	public static long ByteToLong(byte[] pValue, int pOffset) {
		long Ret = 0;
		// Java bytes are signed, so each one is masked with 0xFF after widening. Without the mask,
		// a byte such as 0xFF would widen to -1 and set every higher bit of the result.
		Ret = (((long)pValue[pOffset + 7] & 0xFF) << 56);
		Ret |= (((long)pValue[pOffset + 6] & 0xFF) << 48);
		Ret |= (((long)pValue[pOffset + 5] & 0xFF) << 40);
		Ret |= (((long)pValue[pOffset + 4] & 0xFF) << 32);
		Ret |= (((long)pValue[pOffset + 3] & 0xFF) << 24);
		Ret |= (((long)pValue[pOffset + 2] & 0xFF) << 16);
		Ret |= (((long)pValue[pOffset + 1] & 0xFF) << 8);
		Ret |= ((long)pValue[pOffset + 0] & 0xFF);
		return Ret;
	}

	/**
	 * The inverse of IntToByte. Example: 78 56 34 12 reads back as 0x12345678, and FF FF FF FF
	 * reads back as -1.
	 */
	public static int ByteToInt(byte[] pValue, int pOffset) {
		int Ret = 0;
		Ret = (((int)pValue[pOffset + 3] & 0xFF) << 24);
		Ret |= (((int)pValue[pOffset + 2] & 0xFF) << 16);
		Ret |= (((int)pValue[pOffset + 1] & 0xFF) << 8);
		Ret |= ((int)pValue[pOffset + 0] & 0xFF);
		return Ret;
	}


	/**
	 * The two masked bytes are combined as an int and then narrowed, so FF FF gives (short) 0xFFFF
	 * = -1 and 34 12 gives 0x1234.
	 */
	public static short ByteToShort(byte[] pValue, int pOffset) {
		return (short) ((((short)pValue[pOffset + 1] & 0xFF) << 8) | ((short)pValue[pOffset + 0] & 0xFF));
	}

	/**
	 * Any nonzero byte reads as true, not only 1. The result is a boxed Boolean, and it is never
	 * null.
	 */
	public static Boolean ByteToBoolean(byte[] pValue, int pOffset) {
		return (pValue[pOffset] != 0) ? true : false;
	}
}
