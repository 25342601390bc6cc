package engine.app;

/**
 * This class holds the shared numeric codes for packet types, result codes, item and shop indices,
 * and enum-like groups. Callers compare these values as plain numbers. Renumbering one changes the
 * meaning of any value already sent or stored with it, so add new codes instead of reusing old
 * ones.
 */
public class CPacketConvert {
	/**
	 * Every packet type below must fall within this inclusive range of 0 to 19999. The packet
	 * constants are shorts, so any new value must also stay at or below 32767, or the declaration
	 * will not compile without a cast.
	 */
	public final static int MIN_CLIENT_PACKET_TYPE = 0;
	public final static int MAX_CLIENT_PACKET_TYPE = 19999;
	
	/**
	 * Requests and replies are paired, and a reply is usually its request plus 1. For example,
	 * ShopItemBuyReq 11130 is answered by ShopItemBuyAck 11131. Some replies, such as
	 * UpdateStageListAck, have no request listed with them.
	 */
	public final static short EPacket_VolumePurchaseReq = 11128;
	public final static short EPacket_VolumePurchaseAck = 11129;
	public final static short EPacket_ShopItemBuyReq = 11130;
	public final static short EPacket_ShopItemBuyAck = 11131;
	
	public final static short EPacket_UpdateStageListAck = 11064;
	public final static short EPacket_UpdateTicketAck = 11065;
	public final static short EPacket_UpdateGachaCountAck = 11066;
	public final static short EPacket_UpdateRecommenderCountAck = 11067;
	public final static short EPacket_UpdatePremiumBufTimeAck = 11068;
	public final static short EPacket_UpdateSkillAck = 11069;
	public final static short EPacket_UpdatePlayCoinReq = 11070;
	public final static short EPacket_UpdatePlayCoinAck = 11071;
	public final static short EPacket_UpdateRecommenderCountReq = 11072;
	public final static short EPacket_UpdateFreeGachaInfoAck = 11072;
	
	public final static short EPacket_RequestNak = 11000;
	public final static short EPacket_UpdateCharacterDataReq = 11078;
	public final static short EPacket_UpdateCharacterDataAck = 11079;
	public final static short EPacket_UpdateConsumablesAck = 11060;
	public final static short EPacket_StagePlayStartReq = 11082;
	public final static short EPacket_StagePlayStartAck = 11083;
	public final static short EPacket_StagePlayEndReq = 11084;
	public final static short EPacket_StagePlayEndAck = 11085;
	public final static short EPacket_StageDropItemReq = 11086;
	public final static short EPacket_StageDropItemAck = 11087;
	public final static short EPacket_UpdateItemListReq = 11220;
	public final static short EPacket_UpdateItemListAck = 11221;
	public final static short EPacket_UpgradeItemReq = 11222;
	public final static short EPacket_UpgradeItemAck = 11223;
	public final static short EPacket_RetryCombineItemReq = 11228;
	public final static short EPacket_RetryCombineItemAck = 11229;
	
	public final static short EPacket_UpgradeTowerSlotReq = 11114;
	public final static short EPacket_UpgradeTowerSlotAck = 11115;
	public final static short EPacket_SettingTowerSlotReq = 11116;
	public final static short EPacket_SettingTowerSlotAck = 11117;
	
	public final static short EPacket_UpgradeSkillReq = 11500;
	public final static short EPacket_UpgradeSkillAck = 11501;
	public final static short EPacket_SettingSkillSlotReq = 11502;
	public final static short EPacket_SettingSkillSlotAck = 11503;
	
	public final static short EPacket_UpgradePassiveSkillReq = 11504;
	public final static short EPacket_UpgradePassiveSkillAck = 11505;	
	
	public final static short EPacket_UpdatePushAlarmReq = 11310;
	public final static short EPacket_UpdatePushAlarmAck = 11311;
	
	public final static short EPacket_TopOfTrialsRankingReq = 11102;
	public final static short EPacket_TopOfTrialsRankingListReq = 11105;
	public final static short EPacket_TopOfTrialsRankingListAck = 11106;
	public final static short EPacket_TopOfTrialsItemBoxReq = 11107;
	public final static short EPacket_TopOfTrialsItemBoxAck = 11108;
	public final static short EPacket_TargetTopOfTrialsRankingAck = 11104;
	
	public final static short EPacket_RegistrationCouponReq = 11400;
	public final static short EPacket_RegistrationCouponAck = 11401;	
	public final static short EPacket_RegisterRecommenderReq = 11620;
	public final static short EPacket_RegisterRecommenderAck = 11621;
	
	public final static short EPacket_RequestPacketReq = 11700;
	public final static short EPacket_RequestPacketAck = 11701;
	
	public final static short EPacket_ToastPromotinReq = 11155;
	public final static short EPacket_ToastPromotinAck = 11156;
	
	public final static short EPacket_UpdateGiftBoxReq = 11160;
	public final static short EPacket_UpdateGiftBoxAck = 11161;
	public final static short EPacket_UpdateGiftBoxTextAck = 11162;
	public final static short EPacket_SendGiftBoxReq = 11180;
	public final static short EPacket_SendGiftBoxAck = 11181;
		
	public final static short EPacket_RegistrationNickNameReq = 19010;
	public final static short EPacket_RegistrationNickNameAck = 19011;
	public final static short EPacket_ServiceFlagReq = 19004;
	public final static short EPacket_ServiceFlagAck = 19005;
	
	public final static short EPacket_UpdateAccountIDReq = 19031;
	public final static short EPacket_UpdateAccountIDAck = 19032;	
	
	/**
	 * This is the kind of change made to one item entry. None (0) means no change to apply.
	 */
	public static final int EUpdateItemType_None = 0;
	public static final int EUpdateItemType_Insert = 1;
	public static final int EUpdateItemType_Update = 2;
	public static final int EUpdateItemType_Delete = 3;

	/**
	 * Slots use two different negative markers, so a slot value can tell an empty slot apart from
	 * a locked one. Any real slot content must avoid both -1 and -100. The tower markers share
	 * these same values.
	 */
	public static final int SKILL_SLOT_EMPTY = -1;
	public static final int SKILL_SLOT_LOCK = -100;
	public static final int TOWER_SLOT_EMPTY = -1;
	public static final int TOWER_SLOT_LOCK = -100;
	/**
	 * Money type numbers are not item indices. Leaves is 0 here, but ITEM_INDEX_LEAVES is 2, so a
	 * value from one list must not be used as the other.
	 */
	public static final int eMoneyType_Leaves = 0;
	public static final int eMoneyType_Star = 1;
	public static final int eMoneyType_Mileage = 2;
	public static final int eMoneyType_Dollar = 3;
	public static final int eMoneyType_KoreaMoney = 4;
	
	public static final int eItemType_Resources 	= 0;
	public static final int eItemType_Consumables 	= 1;
	public static final int eItemType_Skill 		= 2;
	public static final int eItemType_PassiveSkill 	= 3;
	public static final int eItemType_DurationItem 	= 4;
	public static final int eItemType_Ticket		= 5;
	public static final int eItemType_Tower			= 6;
	public static final int eItemType_StrengthenItem= 7;
	public static final int eItemType_MaterialItems	= 8;
	public static final int eItemType_Buf			= 9;

	
	public static final int eConsumables_Archmage 			= 0;
	public static final int eConsumables_BullsEye			= 1;
	public static final int eConsumables_AncientCurse 		= 2;
	public static final int eConsumables_ElfBlessing 		= 3;
	public static final int eConsumables_InvincibleSword 	= 4;
	public static final int eConsumables_ShieldOfInvincibility= 5;
	public static final int eConsumables_AnticipatedWeakness= 6;
	public static final int eConsumables_AncientTactical 		= 7;
	/**
	 * This is the count of consumables, from 0 to 7. It can size an array indexed by these values,
	 * and it must grow when a consumable is added before it.
	 */
	public static final int eConsumables_Max 					= 8;

	
	public static final int EStateType_Normal = 0;
	public static final int EStateType_Hard = 1;
	public static final int EStateType_TopOfTrials = 2;
	public static final int EStateType_Event = 3;
	
	public static final int EStageStar_N_1		= 0;
	public static final int EStageStar_N_2		= 1;
	public static final int EStageStar_Q		= 2;

	public static final int EPassiveGroup_Physical	= 0;
	public static final int EPassiveGroup_Magic		= 1;
	public static final int EPassiveGroup_Etc		= 2;
	/**
	 * This is the count of passive groups, from 0 to 2. It bounds loops and arrays over them.
	 */
	public static final int EPassiveGroup_Max		= 3;
	
	public static final int EPassiveType_PvpHpUp		= 0;
	public static final int EPassiveType_Penetrating	= 1;
	public static final int EPassiveType_DefenseRateUp	= 2;
	public static final int EPassiveType_DamageUp		= 3;
	public static final int EPassiveType_BuildCostDown	= 4;
	public static final int EPassiveType_GoldUp			= 5;
	public static final int EPassiveType_WellAddup		= 6;
	public static final int EPassiveType_WellTimeDown	= 7;
	public static final int EPassiveType_SellCostUp		= 8;
	public static final int EPassiveType_HomeHpUp		= 9;
	/**
	 * This is one past the last passive type, so 10 types from 0 to 9. It must stay last when a
	 * type is added.
	 */
	public static final int EPassiveType_Max		= 10;
	
	public static final int eGachaBox_N_Card_1	= 0;
	public static final int eGachaBox_N_Card_10	= 1;
	public static final int eGachaBox_R_Card_1	= 2;
	public static final int eGachaBox_R_Card_10	= 3;
	public static final int eGachaBox_N_Equip_1	= 4;
	public static final int eGachaBox_N_Equip_10= 5;
	public static final int eGachaBox_R_Equip_1	= 6;
	public static final int eGachaBox_R_Equip_10= 7;
	/**
	 * This is one past the last box, so 8 entries from 0 to 7. Each _10 variant is its _1 variant
	 * plus 1.
	 */
	public static final int eGachaBox_Max		= 8;
	
	public static final int eFriendState_Complete	= 0;
	public static final int eFriendState_Invite		= 1;
	public static final int eFriendState_Accept		= 2;
	public static final int eFriendState_Refusal	= 3;
	public static final int eFriendState_Delete		= 4;

	public static final int eAchievementType_Daily	= 0;
	public static final int eAchievementType_Total	= 1;
	
	public static final int eDailyAchievementType_StageClear			= 0;
	public static final int eDailyAchievementType_TopOfTrialsClear		= 1;
	public static final int eDailyAchievementType_EventDungeonClear	= 2;
	public static final int eDailyAchievementType_PVPWin				= 3;
	public static final int eDailyAchievementType_LevelUp				= 4;
	public static final int eDailyAchievementType_FriendPlay			= 5;
	public static final int eDailyAchievementType_SendBox				= 6;
	public static final int eDailyAchievementType_FacebookShare			= 7;
	public static final int eDailyAchievementType_FacebookInvite		= 8;
	/**
	 * This is the count of daily achievement types, from 0 to 8, and it must stay one past the
	 * last.
	 */
	public static final int eDailyAchievementType_Max					= 9;
	
	/**
	 * These values start at 1 and are not declared in numeric order, because PVP is 5 and
	 * EventDungeon is 4. The _Max value of 6 is one past the highest value. An array of that size
	 * keeps slot 0 unused.
	 */
	public static final int eLevelOpenContent_SkillSlot     = 1;
	public static final int eLevelOpenContent_TowerSlot     = 2;
	public static final int eLevelOpenContent_TopOfTrials  = 3;
	public static final int eLevelOpenContent_PVP           = 5;
	public static final int eLevelOpenContent_EventDungeon = 4;
	public static final int eLevelOpenContent_Max           = 6;

	public static final int eGiftBox_Normal		= 0;
	public static final int eGiftBox_Event		= 1;
	public static final int eGiftBox_Sun		= 2;
	public static final int eGiftBox_Gift		= 3;
	/**
	 * This value sits among the gift box types but is not one of them. No gift box type uses 30.
	 */
	public static final int eLevelOpenValue_Max = 30;
	

	/**
	 * Result codes are sparse and are not declared in numeric order. Some values in the range,
	 * such as 3, 6 and 12 to 14, have no name here. A lookup by value can therefore find no
	 * constant, and it must handle that case.
	 */
	public static final int eNakResult_None 	= 0;
	public static final int eNakResult_Error	= 1;
	public static final int eNakResult_AuthError= 2;
	public static final int eNakResult_NotUseMode=7;
	public static final int eNakResult_NotExistAccount=5;
	public static final int eNakResult_PasswordError=4;
	public static final int eNakResult_MaxPCPool=8;
	public static final int eNakResult_PCSequenceIDError=9;
	public static final int eNakResult_DBError=10;
	public static final int eNakResult_AccountBlock = 11;		// 계정이 블록됐습니다.
	public static final int eNakResult_PacketSizeMiss=15;
	public static final int eNakResult_GMShutdown =16;
	public static final int eNakResult_AlreadyNickName=17; 		// 중복 닉네임 등록을 할려 고 했습니다. 
	public static final int eNakResult_RegisterNickName=18;		// 이미 닉네임이 등록된 상태입니다.
	public static final int eNakResult_AlreadyAccountError=19;	// 이미 계정이 생성되었습니다.
	public static final int eNakResult_AlreadyPayment	= 20;	// 이미 결제됐습니다.
	public static final int eNakResult_MoneyOverError	= 23;
	public static final int eNakResult_ItemInventoryFull= 41;	// 인벤토리가 가득 찼습니다.
	public static final int eNakResult_ItemMoveError	= 42;	// 아이템 인벤토 커서 이동시 오류
	public static final int eNakResult_FailedDBQuery	= 51;	// DB에 query를 실행하다가 오류가 발생했습니다.
	public static final int eNakResult_NotExistIDPW		= 52;	// ID와 PW에 해당하는 값이 없습니다.
	public static final int eNakResult_RegisterSocket	= 53;	// 이미 소켓이 등록되었습니다.
	public static final int eNakResult_NeedGamePointError=54;	// 충전하려는 머니가 부족합니다.
	public static final int eNakResult_RetryAuthError	= 55;	// 재인증오류
	public static final int eNakResult_NeedCashPointError=56;	// 충전시 잔액부족 오류1
	public static final int eNakResult_NeedGiftboxPointError=57;// 충전시 잔액부족 오류2
	public static final int eNakResult_NeedPlayCoinError=60;	// PlayCoin 충전오류
	public static final int eNakResult_GamePlayGradeError=61;	// 플레이 등급 오류
	public static final int eNakResult_GamePlayScoreError=62;	// 플레이 점수 오류
	public static final int eNakResult_GamePlayLeafError =63;	// 플레이 리브 오류
	public static final int eNakResult_AlreadyGameReplayError=64;  // 다시하기에서 오류입니다.
	public static final int eNakResult_EventDungeonPlayCountError=66;  // 이벤트던젼 플레이횟수 오류
	public static final int eNakResult_EventDungeonIndexError=67;  // 이벤트던젼 번호 오류
	public static final int eNakResult_NeedStarError=68;  //별이 부족합니다.
	public static final int eNakResult_AlreadyPackage=86;
	
	public static final int eNakResult_PackageError=85; //패캐지 구매에서 오류발생
	public static final int eNakResult_GachaTimeOverError=84;
	public static final int eNakResult_ItemCountOverError=83; //갯수 초과 오류입니다.
	public static final int eNakResult_NeedBuyMoneyError=81; //잔액 부족오류
	public static final int eNakResult_NotBuyItem=80; //일탬 구매에서 에러발생
	/**
	 * NotExistItem (40) and NotExistItemError (82) are two different codes, so a check for one
	 * will not match the other.
	 */
	public static final int eNakResult_NotExistItem=40;
	public static final int eNakResult_NotExistItemError=82; //존재하지 않는 아이템입니다.
	
	public static final int eNakResult_CombineItemError=161; //잘못된 컴바인
	public static final int eNakResult_NotCombineItem=160;	//컴바인할 아이템이 부적절합니다.
	public static final int eNakResult_CombineItemCountError=162; //컴바인 갯수 제한보다 많습니다.
	
	public static final int eNakResult_PVPTargetError=150;
	public static final int eNakResult_PVPListError=151; //PvP 점수리스트목록추출에서 오류
	public static final int eNakResult_PVPItemBoxError=152; //PvP 아이템박스가 없습니다.
	public static final int eNakResult_PVPListUpdate=153;
	public static final int eNakResult_NotPVPWinState=155; //PvP 승리 상태가 아닙니다.
	
	public static final int eNakResult_GiftBoxSequenceIDError=89;
	public static final int eNakResult_GiftBoxTargetError=90;
	public static final int eNakResult_MaxGiftBoxSendError=93;
	
	
	public static final int eNakResult_EmptyGiftBoxError=99;
	
	public static final int eNakResult_AlreadyGiftBoxError=92;
	public static final int eNakResult_GiftBoxIndexError=94;
	public static final int eNakResult_GiftBoxItemError=95;
	
	public static final int eNakResult_GiftBoxTimeOverError=96;
	public static final int eNakResult_NeedGiftBoxPointError=97;
	public static final int eNakResult_GiftBoxTypeError=98;
	
	public static final int eNakResult_PaymentCashItemError=110;
	public static final int eNakResult_PayloadError=111;
	
	public static final int eNakResult_CouponError=120;
	
	public static final int eNakResult_GachaTypeError=140;
	public static final int eNakResult_GachaBoxRefresh=141;
	
	public static final int eNakResult_ItemDataError=137;
	public static final int eNakResult_ItemLevelError=136;
	public static final int eNakResult_ItemLevelMax=134;
	public static final int eNakResult_LeaderSlotError=135;
	public static final int eNakResult_MaterialItemCountError=138;
	
	public static final int eNakResult_AlreadyInviteFriendError=170;
	public static final int eNakResult_InviteFriendStateError=171;
	public static final int eNakResult_NotExistFriendError=172;
	public static final int eNakResult_NickNameError=173;
	public static final int eNakResult_MaxFriendError=174;
	public static final int eNakResult_MaxDailyFriendBoxError=176;
	public static final int eNakResult_FriendPlayError=177;
	
	public static final int eNakResult_AlreadyAchievementError=180;
	public static final int eNakResult_AchievementConditionError=181;
	public static final int eNakResult_AchievementIndexError=182;
	
	public static final int eNakResult_NotExistNoticeError=190;
	public static final int eNakResult_AlreadyRecvNoticeReward=191;
	public static final int eNakResult_NotExistGachaCountReward=192;
	public static final int eNakResult_AlreadyRecvGachaCountReward=193;
	public static final int eNakResult_AlreadyRegisterRecommender=194;
	
	public static final int eNakResult_NotExistRecommender=195;
	public static final int eNakResult_NotExistFacebookID=196;
	public static final int eNakResult_OverRecvNoticeReward=197;
	
	public static final int eNakResult_AlreadyMarketService=198;
	
	public static final int eNakResult_AppDriverError=210;
	
	public static final int eNakResult_CAError=220;
	
	
	public final static int MAX_PC_WORLD_SIZE			= 10;
	public final static int GM_ACCOUNT_ID	= -1;
	
	/**
	 * Item index numbers are not shop indices. The package entries run on from SUN as 4 to 7, in
	 * the order beginner 1 and 2, then middler 1 and 2.
	 */
	public final static int ITEM_INDEX_LEAVES = 2;
	public final static int ITEM_INDEX_STAR = 1;
	public final static int ITEM_INDEX_SUN = 3;
	public final static int ITEM_INDEX_PACKAGE_BEGINNER_1  = 4;
	public final static int ITEM_INDEX_PACKAGE_BEGINNER_2  = 5;
	public final static int ITEM_INDEX_PACKAGE_MIDDLER_1  = 6;
	public final static int ITEM_INDEX_PACKAGE_MIDDLER_2  = 7;
	
	
	/**
	 * The consumable shop indices follow the eConsumables order at a base of 100. For example,
	 * SHOP_INDEX_AncientTactical is 100 + eConsumables_AncientTactical, which is 100 + 7 = 107.
	 * Keep both lists in step when adding a consumable.
	 */
	public final static int SHOP_INDEX_Archmage = 100;
	public final static int SHOP_INDEX_BullsEye = 101;
	public final static int SHOP_INDEX_AncientCurse = 102;
	public final static int SHOP_INDEX_ElfBlessing 	= 103;
	public final static int SHOP_INDEX_InvincibleSword = 104;
	public final static int SHOP_INDEX_ShieldOfInvincibility 	= 105;
	public final static int SHOP_INDEX_AnticipatedWeakness 	= 106;
	public final static int SHOP_INDEX_AncientTactical 	= 107;
	
	public final static int SHOP_INDEX_GameReplay		= 150;
	
	public final static int SHOP_INDEX_BOOSTER_RANDOM = 151;
	
	public final static int SHOP_INDEX_SKILL_SLOT_1	= 200;
	public final static int SHOP_INDEX_SKILL_SLOT_2	= 201;
	
	/**
	 * Each gold skill-slot index is its plain index plus 2: 200 becomes 202 and 201 becomes 203.
	 */
	public final static int SHOP_INDEX_SKILL_SLOT_1_GOLD    	= 202;
	public final static int SHOP_INDEX_SKILL_SLOT_2_GOLD    	= 203;
	
	public final static int SHOP_INDEX_RETRY_COMBINE    	= 803;
	
	/**
	 * Tower slots 5 to 8 map to shop indices 204 to 207. Each gold variant is its plain index plus
	 * 4, so slot 7 gold is 206 + 4 = 210.
	 */
	public final static int SHOP_INDEX_TOWER_SLOT_5    	= 204;
	public final static int SHOP_INDEX_TOWER_SLOT_6    	= 205;
	public final static int SHOP_INDEX_TOWER_SLOT_7		= 206;
	public final static int SHOP_INDEX_TOWER_SLOT_8		= 207;
	public final static int SHOP_INDEX_TOWER_SLOT_5_GOLD= 208;
	public final static int SHOP_INDEX_TOWER_SLOT_6_GOLD= 209;
	public final static int SHOP_INDEX_TOWER_SLOT_7_GOLD= 210;
	public final static int SHOP_INDEX_TOWER_SLOT_8_GOLD= 211;
	
	/**
	 * The inventory size n maps to shop index 206 + n. For example, size 15 is 206 + 15 = 221.
	 */
	public final static int SHOP_INDEX_INVENTORY_6		= 212;
	public final static int SHOP_INDEX_INVENTORY_7		= 213;
	public final static int SHOP_INDEX_INVENTORY_8		= 214;
	public final static int SHOP_INDEX_INVENTORY_9		= 215;
	public final static int SHOP_INDEX_INVENTORY_10		= 216;
	public final static int SHOP_INDEX_INVENTORY_11		= 217;
	public final static int SHOP_INDEX_INVENTORY_12		= 218;
	public final static int SHOP_INDEX_INVENTORY_13		= 219;
	public final static int SHOP_INDEX_INVENTORY_14		= 220;
	public final static int SHOP_INDEX_INVENTORY_15		= 221;
	public final static int SHOP_INDEX_PVPListRefresh	= 402;
	
	public final static int SHOP_INDEX_PREMIER_BUF1		= 500;
	public final static int SHOP_INDEX_PREMIER_BUF2		= 501;
	public final static int SHOP_INDEX_PREMIER_BUF3		= 502;
	public final static int SHOP_INDEX_PREMIER_BUF4		= 503;

	/**
	 * The shop indices from 400 to 407 are interleaved. PVPListRefresh (402) sits between the
	 * gacha entries and the card entries, so new entries in this block must not reuse 402.
	 */
	public final static int SHOP_INDEX_GACHA_CASH		= 400;
	public final static int SHOP_INDEX_GACHA_NORMAL		= 401;
	
	public final static int SHOP_INDEX_N_Card_1			= 403;
	public final static int SHOP_INDEX_R_Card_1			= 404;
	public final static int SHOP_INDEX_N_Card_10		= 405;
	public final static int SHOP_INDEX_R_Card_10		= 406;
	public final static int SHOP_INDEX_Continuous_Gacha	= 407;
	
	public final static int SHOP_INDEX_Leaves_500     	= 37  ;
	public final static int SHOP_INDEX_Leaves_1000    	= 38  ;
	public final static int SHOP_INDEX_Leaves_2000    	= 39  ;
	public final static int SHOP_INDEX_Leaves_3000    	= 40  ;
	public final static int SHOP_INDEX_Leaves_5000    	= 41  ;
	public final static int SHOP_INDEX_Leaves_10000   	= 42  ;
	
	public final static int SHOP_INDEX_SUN_5          	= 43  ;
	public final static int SHOP_INDEX_SUN_12         	= 44  ;
	public final static int SHOP_INDEX_SUN_30         	= 45  ;
	public final static int SHOP_INDEX_SUN_50         	= 46  ;
	public final static int SHOP_INDEX_SUN_90         	= 47  ;
	public final static int SHOP_INDEX_SUN_200        	= 48  ;
	
	/**
	 * These iPhone indices cover the same leaf amounts as SHOP_INDEX_Leaves_* but sit 6 lower. For
	 * example, 500 leaves is 31 here against 37 there. Both index sets must stay separate from the
	 * SUN indices at 43 to 48.
	 */
	public final static int IPHONE_SHOP_INDEX_Leaves_500     	= 31  ;//iphone 
	public final static int IPHONE_SHOP_INDEX_Leaves_1000    	= 32  ;
	public final static int IPHONE_SHOP_INDEX_Leaves_2000    	= 33  ;
	public final static int IPHONE_SHOP_INDEX_Leaves_3000    	= 34  ;
	public final static int IPHONE_SHOP_INDEX_Leaves_5000    	= 35  ;
	public final static int IPHONE_SHOP_INDEX_Leaves_10000   	= 36  ;
	
	
	/**
	 * These are package numbers starting at 0. Their matching flag bits are declared separately
	 * below.
	 */
	public static final int Package_Beginner			=0;
	public static final int Package_Middler			=1;
	
	/**
	 * These are distinct single bits, so both packages can be recorded in one int. Owning both
	 * gives 0x2 | 0x4 = 6, and a bitwise AND with one flag tests for that package alone. They are
	 * not the same numbers as Package_Beginner and Package_Middler above.
	 */
	public static final int Package_Beginner_Flag			=0x00000002;
	public static final int Package_Middler_Flag			=0x00000004;

	/**
	 * Duration items are numbered per kind from 0. These numbers are not shop indices.
	 */
	public static final int eDurationItem_TowerSlot		=0;
	public static final int eDurationItem_SkillSlot		=1;
	public static final int eDurationItem_Inventory		=2;
	
	public static final int TOWER_GRADE_EFFECT_NONE							=0;
	public static final int TOWER_GRADE_EFFECT_ATTACK_SPEED					=1;
	public static final int TOWER_GRADE_EFFECT_CRITICAL						=2;
	public static final int TOWER_GRADE_EFFECT_INTERSECTION					=3;
	public static final int TOWER_GRADE_EFFECT_FREEZING_PROBABILITY			=4;
	public static final int TOWER_GRADE_EFFECT_TARGET						=5;
	public static final int TOWER_GRADE_EFFECT_DAMAGE						=6;
	public static final int TOWER_GRADE_EFFECT_PHYSICAL_PENETRATING			=7;
	public static final int TOWER_GRADE_EFFECT_MAGIC_PENETRATION			=8;
	public static final int TOWER_GRADE_EFFECT_ADDITIONAL_LEAF				=9;
	public static final int TOWER_GRADE_EFFECT_DEFENSE_DOWN					=10;
	public static final int TOWER_GRADE_EFFECT_DURATION_TIME				=11;
	/**
	 * This is one past the last effect, so 12 effects from 0 to 11.
	 */
	public static final int TOWER_GRADE_EFFECT_MAX							=12;
	
	public static final int EPatchType_None = 0;
	public static final int EPatchType_Evlove = 1;
	public static final int EPatchType_Tower = 2;
	public static final int EPatchType_ShopItem = 3;
	public static final int EPatchType_Skill = 4;
	public static final int EPatchType_InviteFriend = 5;
	public static final int EPatchType_GameConfig = 6;
	public static final int EPatchType_Attendance = 7;
	public static final int EPatchType_ItemInfo = 8;
	public static final int EPatchType_Stage = 9;
	public static final int EPatchType_StageCreep = 10;
	public static final int EPatchType_PassiveSkill = 11;
	public static final int EPatchType_CreepSpecial = 12;
	/**
	 * This equals CreepSpecial (12) and so it caps the types up to 12. It differs from
	 * EPatchType_Max, which is 30. Types 13 to 20 fall above this cap but below EPatchType_Max.
	 */
	public static final int EPatchType_ImsiMax = 12;
	public static final int EPatchType_PVPRanking = 13;
	public static final int EPatchType_TowerEXP = 14;
	public static final int EPatchType_Eventopen = 15;
	public static final int EPatchType_TowerRanking = 16;
	public static final int EPatchType_AchievementDaily = 17;
	public static final int EPatchType_AchievementTotal = 18;
	public static final int EPatchType_UserLevel = 19;
	public static final int EPatchType_OpenLevel = 20;
	/**
	 * This value of 30 leaves room above the highest listed type, which is 20. It is not a count
	 * of the types.
	 */
	public static final int EPatchType_Max = 30;
	public static final int EPatchType_WaveMax = 30;
	public static final int EPatchType_StageWaveMax = 1000;
	
	/**
	 * Begin and End bound the tutorial steps, with four typed steps between them, from 1 to 4.
	 */
	public static final int ETutorial_Begin = 0;
	public static final int ETutorial_Type1 = 1;
	public static final int ETutorial_Type2 = 2;
	public static final int ETutorial_Type3 = 3;
	public static final int ETutorial_Type4 = 4;
	public static final int ETutorial_End = 5;
}
