package engine.app;

/**
 * Flat holder of wire constants. Packet ids are short, so each must fit -32768 to 32767. Other
 * codes are int. Ids must stay unique across every group, and groups are not sorted by value, so
 * scan the whole file before taking a new number.
 */
public class CPacketConvert
{		
	//const
	public static final short EPacket_None = 0;
	/**
	 * Ids 1 to 5 are connection-level events. HandshakeAck is 5 because 4 is already PingEvent, so
	 * it does not follow the Req + 1 pattern.
	 */
	public static final short EPacket_ConnectEvent = 1;
	public static final short EPacket_CloseEvent = 2;
	public static final short EPacket_HandshakeReq = 3;
	public static final short EPacket_PingEvent = 4;	
	public static final short EPacket_HandshakeAck = 5;
	/**
	 * Larger than every id shown (the highest is 19042). It stays below the short limit of 32767.
	 */
	public static final short EPacket_Max = 30000;	
			
	//authentication
	public static final short EPacket_AuthenticationReq = 10000;
	/**
	 * Most pairs follow Ack = Req + 1, and a Nak takes the next value (10000, 10001, 10002).
	 */
	public static final short EPacket_AuthenticationAck = 10001;
	public static final short EPacket_AuthenticationNak = 10002;
	public static final short EPacket_ClientPingReq = 10003;	
	public static final short EPacket_MemberLeaveReq = 10004;	
	public static final short EPacket_MemberLeaveAck = 10005;
			
	//account
	public static final short EPacket_EnterAccountServerReq = 1000;	
	/**
	 * Lower than the authentication block even though it appears after it. Value order and file
	 * order differ throughout.
	 */
	public static final short EPacket_EnterAccountServerAck = 1001;
		
	//DS
	public static final short EPacket_DSShopDataAck		 = 10101;
	public static final short EPacket_DSPVPWinAck		 = 10102;
	public static final short EPacket_DSPVPRankingAck	 = 10103;
	public static final short EPacket_DSTowerRankingAck	 = 10104;
	public static final short EPacket_DSStageDropAck	 = 10105;
	public static final short EPacket_DSGachaCountRewardAck	 = 10106;
	public static final short EPacket_DSRecommenderCountRewardAck	 = 10107;
			
	//game server
	public static final short EPacket_EnterGameServerReq = 11001;
	public static final short EPacket_EnterGameServerAck = 11002;
	/**
	 * Sent with no paired Ack.
	 */
	public static final short EPacket_ClientCloseSocketReq = 11191;	
	
	//etc
	public static final short EPacket_CashItemBuyGoogleReq		= 11141;
	/**
	 * Purchase ids are interleaved: 11139 cancel, 11141 to 11149 requests, 11150 one shared Ack.
	 * Every request in this range answers with 11150, unlike the 12160 to 12173 groups.
	 */
	public static final short EPacket_CashItemBuyCancelReq		= 11139;
	public static final short EPacket_CashItemBuyAck			= 11150;
	public static final short EPacket_CashItemBuyTStoreReq		= 11146;
	public static final short EPacket_CashItemBuyNaverReq		= 11147;
	public static final short EPacket_CashItemBuyKTReq			= 11148;
	public static final short EPacket_CashItemBuyLGReq			= 11149;	
	public static final short EPacket_CashItemBuyApp01Req	= 11145;
	/**
	 * Start pair 11142/11143 lies inside the request range, so numbers near 11141 to 11149 are
	 * taken.
	 */
	public static final short EPacket_CashItemBuyStartReq	= 11142;
	public static final short EPacket_CashItemBuyStartAck	= 11143;
	
	/**
	 * Each regional group here has its own Ack at Req + 1, from 12160 to 12173.
	 */
	public static final short EPacket_CashItemBuy3rdKindAndroidReq	= 12160;
	public static final short EPacket_CashItemBuy3rdKindAndroidAck	= 12161;
	public static final short EPacket_CashItemBuy3rdKindIPhoneReq	= 12162;
	public static final short EPacket_CashItemBuy3rdKindIPhoneAck	= 12163;
	public static final short EPacket_CashItemBuyEastAsisAndroidReq	= 12164;
	public static final short EPacket_CashItemBuyEastAsisAndroidAck	= 12165;
	public static final short EPacket_CashItemBuyEastAsisIPhoneReq	= 12166;
	public static final short EPacket_CashItemBuyEastAsisIPhoneAck	= 12167;
	public static final short EPacket_CashItemBuyGlobalAndroidReq	= 12168;
	public static final short EPacket_CashItemBuyGlobalAndroidAck	= 12169;
	public static final short EPacket_CashItemBuyGlobalIPhoneReq	= 12170;
	public static final short EPacket_CashItemBuyGlobalIPhoneAck	= 12171;
	public static final short EPacket_CashItemBuyAuReq				= 12172;
	public static final short EPacket_CashItemBuyAuAck				= 12173;
	
	/**
	 * Belongs to the 11139 to 11150 purchase range and replies through EPacket_CashItemBuyAck.
	 */
	public static final short EPacket_CashItemBuyIPhoneReq	= 11144;
	public static final short EPacket_ClearTutorialReq = 11010;
	public static final short EPacket_ClearTutorialAck = 11011;
	
	public static final short EPacket_GetGiftBoxItemReq		= 11170;	
	public static final short EPacket_GetGiftBoxItemAck		= 11171;	
	
	public static final short EPacket_MileageShopItemListReq = 11132;
	public static final short EPacket_MileageShopItemListAck = 11133;
	public static final short EPacket_MileageShopItemBuyReq = 11134;
	public static final short EPacket_MileageShopItemBuyAck = 11135;
	
	public static final short EPacket_AppDriverRewardReq	= 11151;	
	public static final short EPacket_AppDriverRewardAck	= 11152;
	
	public static final short EPacket_CARewardReq			= 11153;
	public static final short EPacket_CARewardAck			= 11154;
	
	/**
	 * The 19000 block uses pairs and one Nak (19001 to 19003). The notice and IP acks at 19021 and
	 * 19022 arrive without a request here.
	 */
	public static final short EPacket_CheckReq			= 19001;
	public static final short EPacket_CheckAck			= 19002;
	public static final short EPacket_CheckNak			= 19003;
	public static final short EPacket_EnterNoticeAck	= 19021;
	public static final short EPacket_GameServerIPAck	= 19022;
	public static final short EPacket_MarketServiceReq	= 19035;
	public static final short EPacket_MarketServiceAck	= 19036;
	public static final short EPacket_GuestAccountCreationReq	= 19041;
	public static final short EPacket_GuestAccountCreationAck	= 19042;			
	/**
	 * Sits between 19003 and 19021 although it is declared after 19042.
	 */
	public static final short EPacket_CountryReq			= 19015;
	public static final short EPacket_CountryAck			= 19016;
	
	public static final short EPacket_NoticeTitleReq		= 11020;
	public static final short EPacket_NoticeTitleAck		= 11021;
	public static final short EPacket_NoticeContentReq		= 11022;
	public static final short EPacket_NoticeContentAck		= 11023;
	public static final short EPacket_NoticeRewardReq		= 11024;
	public static final short EPacket_NoticeRewardAck		= 11025;
	public static final short EPacket_FriendBoxReq			= 11054;
	public static final short EPacket_FriendBoxAck			= 11055;
	public static final short EPacket_FacebookInviteCountReq= 11034;
	public static final short EPacket_FacebookInviteCountAck= 11035;
	public static final short EPacket_FacebookShareCountReq	= 11036;
	public static final short EPacket_FacebookShareCountAck	= 11037;
	public static final short EPacket_FacebookInviteRewardReq		= 11038;
	public static final short EPacket_FacebookInviteRewardAck		= 11039;
	public static final short EPacket_GetFacebookListReq			= 11040;
	public static final short EPacket_GetFacebookListAck			= 11041;
	/**
	 * Ack with no request id in this class.
	 */
	public static final short EPacket_EventMessageAck				= 11109;
		
	//event
	public static final int EEventItemType_LoginTime = 0;
	public static final int EEventItemType_LoginPeriod = 1;
	public static final int EEventItemType_BuyCash = 2;
	public static final int EEventItemType_PVPWin = 3;
	public static final int EEventItemType_CashGacha = 4;
	public static final int EEventItemType_PVPSkill = 5;
	public static final int EEventItemType_PVPRanking = 6;
	public static final int EEventItemType_TowerRanking = 7;
	public static final int EEventItemType_PVPCount = 8;
	public static final int EEventItemType_StageSkill = 9;	
	public static final int EEventItemType_StageClear = 10;
	public static final int EEventItemType_GachaProbability = 11;
		
	//gacha-box
	public static final short EPacket_GachaBoxReq = 11600;
	public static final short EPacket_GachaBoxAck = 11601;	
	public static final short EPacket_GachaBox140812Req = 11602;
	public static final short EPacket_GachaBox140812Ack = 11603;
	public static final short EPacket_ContinuousGachaBoxReq = 11604;
	public static final short EPacket_ContinuousGachaBoxAck = 11605;	
	public static final short EPacket_GachaCountRewardReq = 11610;
	public static final short EPacket_GachaCountRewardAck = 11611;
	
	//etc-info
	public static final short EPacket_AttendanceAck			= 11012;
	public static final short EPacket_RecommendFriendReq	= 11052;
	public static final short EPacket_RecommendFriendAck	= 11053;
	public static final short EPacket_DeleteItemReq			= 11224;
	public static final short EPacket_DeleteItemAck			= 11225;
	public static final short EPacket_CombineItemReq		= 11226;
	public static final short EPacket_CombineItemAck		= 11227;
	public static final short EPacket_GetAchievementItemReq	= 11210;
	public static final short EPacket_GetAchievementItemAck	= 11211;
	/**
	 * 11212 (AchievementFlagAck) fills the gap between 11211 and 11213.
	 */
	public static final short EPacket_AchievementInfoAck 	= 11213;
	public static final short EPacket_LibraryFlagReq 		= 11214;	
	public static final short EPacket_LibraryFlagAck 		= 11215;	
	
	//event-dungeon
	public static final short EPacket_EventDungeonListReq 		= 11090;
	public static final short EPacket_EventDungeonListAck 		= 11091;
	/**
	 * Ack with no request id in this class.
	 */
	public static final short EPacket_EventDungeonPlayInfoAck 	= 11092;
	
	//daily top-of-trials
	public static final short EPacket_DailyTopOfTrialsAck 	= 11803;
	
	//pvp	
	public static final short EPacket_GetPVPListReq = 11800;	
	public static final short  EPacket_GetPVPListAck = 11801;
	/**
	 * Ack with no request id in this class.
	 */
	public static final short EPacket_PVPWeeklyCompensationAck = 11802;
	public static final short EPacket_PVPStartReq = 11810;
	public static final short EPacket_PVPStartAck = 11811;
	public static final short EPacket_PVPEndReq= 11812;
	public static final short EPacket_PVPEndAck= 11813;
	public static final short EPacket_PVPEndItemBoxReq = 11814;
	public static final short EPacket_PVPEndItemBoxAck = 11815;
	public static final short EPacket_PVPRankingListReq = 11820;
	public static final short EPacket_PVPRankingListAck = 11821;
	
	
	//annoucner
	public static final short EPacket_AnnouncerReq			= 11710;
	/**
	 * One request, 11710, pairs with two acks: 11711 and 11712.
	 */
	public static final short EPacket_AnnouncerTextAck		= 11711;
	public static final short EPacket_AnnouncerGainAck		= 11712;
	public static final short EPacket_EventIconReq			= 11715;
	public static final short EPacket_EventIconAck			= 11716;
	/**
	 * Sent with no paired Ack.
	 */
	public static final short EPacket_ClearRequestPacketReq	= 11702;	
	
	//piece combination
	public static final short EPacket_PieceCombinationReq	= 11240;
	public static final short EPacket_PieceCombinationAck	= 11241;	
	
	//game-replay
	public static final short EPacket_GameReviewReq	= 11200;
	public static final short EPacket_GameReviewAck	= 11201;
	public static final short EPacket_GameReplayReq	= 11080;
	public static final short EPacket_GameReplayAck	= 11081;	
	
	/**
	 * Ack with no request id in this class.
	 */
	public static final short EPacket_MyTopOfTrialsRankingAck	= 11103;
	
	//friend list
	public static final short EPacket_GetFriendListReq			= 11044;
	public static final short EPacket_GetFriendListAck			= 11045;	
	public static final short EPacket_InviteFriendReq			= 11046;
	public static final short EPacket_InviteFriendAck			= 11047;
	
	//	friend
	public static final short EPacket_AcceptFriendReq	= 11048;
	public static final short EPacket_AcceptFriendAck	= 11049;
	public static final short EPacket_DeleteFriendReq	= 11050;
	public static final short EPacket_DeleteFriendAck	= 11051;	
					
	// achievement 
	public static final short EPacket_AchievementFlagAck =	11212	;
	
	// 가챠 합성 관련
	public static final int EInventoryType_Hero = 0;
	public static final int EInventoryType_ETC  = 1;
	
	//item grade
	public static final int EItemGrade_1 = 0;
	public static final int EItemGrade_2 = 1;
	public static final int EItemGrade_3 = 2;
	public static final int EItemGrade_4 = 3;
	public static final int EItemGrade_5 = 4;
	public static final int EItemGrade_6 = 5;
	public static final int EItemGrade_7 = 6;
	public static final int EItemGrade_Max  = 7;	

		
	//cash
	public static final int CASH_CODE_IPHONE_1				= 1;
	public static final int CASH_CODE_IPHONE_2				= 2;
	public static final int CASH_CODE_IPHONE_3				= 3;
	public static final int CASH_CODE_IPHONE_4				= 4;
	public static final int CASH_CODE_IPHONE_5				= 5;
	public static final int CASH_CODE_IPHONE_6				= 6;
	public static final int CASH_CODE_GOOGLE_1				= 7;
	public static final int CASH_CODE_GOOGLE_2				= 8;
	public static final int CASH_CODE_GOOGLE_3				= 9;
	public static final int CASH_CODE_GOOGLE_4				= 10;
	public static final int CASH_CODE_GOOGLE_5				= 11;
	public static final int CASH_CODE_GOOGLE_6				= 12;
	public static final int CASH_CODE_APP01_1				= 13;
	public static final int CASH_CODE_APP01_2				= 14;
	public static final int CASH_CODE_APP01_3				= 15;
	public static final int CASH_CODE_APP01_4				= 16;
	public static final int CASH_CODE_APP01_5				= 17;
	public static final int CASH_CODE_APP01_6				= 18;
	public static final int CASH_CODE_NAVER_1				= 19;
	public static final int CASH_CODE_NAVER_2				= 20;
	public static final int CASH_CODE_NAVER_3				= 21;
	public static final int CASH_CODE_NAVER_4				= 22;
	public static final int CASH_CODE_NAVER_5				= 23;
	public static final int CASH_CODE_NAVER_6				= 24;
	public static final int CASH_CODE_TSTORE_1				= 25;
	public static final int CASH_CODE_TSTORE_2				= 26;
	public static final int CASH_CODE_TSTORE_3				= 27;
	public static final int CASH_CODE_TSTORE_4				= 28;
	public static final int CASH_CODE_TSTORE_5				= 29;
	public static final int CASH_CODE_TSTORE_6				= 30;
	
	/**
	 * Package groups take four codes each. These sit at 81 to 88, after the 73 to 80 groups that
	 * are declared later.
	 */
	public static final int CASH_CODE_TSTORE_PACKAGE_1		= 81;
	public static final int CASH_CODE_TSTORE_PACKAGE_2		= 82;
	public static final int CASH_CODE_TSTORE_PACKAGE_3		= 83;
	public static final int CASH_CODE_TSTORE_PACKAGE_4		= 84;
	
	public static final int CASH_CODE_NAVER_PACKAGE_1		= 85;
	public static final int CASH_CODE_NAVER_PACKAGE_2		= 86;
	public static final int CASH_CODE_NAVER_PACKAGE_3		= 87;
	public static final int CASH_CODE_NAVER_PACKAGE_4		= 88;
	
	
	/**
	 * Second run of six-code groups: 49 to 54, 55 to 60, 61 to 66, 67 to 72.
	 */
	public static final int CASH_CODE_KT_1 					= 49;
	public static final int CASH_CODE_KT_2					= 50;
	public static final int CASH_CODE_KT_3					= 51;
	public static final int CASH_CODE_KT_4					= 52;
	public static final int CASH_CODE_KT_5					= 53;
	public static final int CASH_CODE_KT_6					= 54;
	public static final int CASH_CODE_GOOGLE_KR_1 			= 55;
	public static final int CASH_CODE_GOOGLE_KR_2  			= 56;
	public static final int CASH_CODE_GOOGLE_KR_3  			= 57;
	public static final int CASH_CODE_GOOGLE_KR_4  			= 58;
	public static final int CASH_CODE_GOOGLE_KR_5  			= 59;
	public static final int CASH_CODE_GOOGLE_KR_6  			= 60;
	
	public static final int CASH_CODE_IPHONE_KR_1 			= 61;
	public static final int CASH_CODE_IPHONE_KR_2  			= 62;
	public static final int CASH_CODE_IPHONE_KR_3  			= 63;
	public static final int CASH_CODE_IPHONE_KR_4  			= 64;
	public static final int CASH_CODE_IPHONE_KR_5  			= 65;
	public static final int CASH_CODE_IPHONE_KR_6  			= 66;
	
	public static final int CASH_CODE_LG_1 			= 67;
	public static final int CASH_CODE_LG_2  		= 68;
	public static final int CASH_CODE_LG_3  		= 69;
	public static final int CASH_CODE_LG_4  		= 70;
	public static final int CASH_CODE_LG_5  		= 71;
	public static final int CASH_CODE_LG_6  		= 72;
	
	public static final int CASH_CODE_GOOGLE_PACKAGE_1 	= 73;
	public static final int CASH_CODE_GOOGLE_PACKAGE_2  	= 74;
	public static final int CASH_CODE_GOOGLE_PACKAGE_3  	= 75;
	public static final int CASH_CODE_GOOGLE_PACKAGE_4  	= 76;
	
	public static final int CASH_CODE_IPHONE_PACKAGE_1 		= 77;
	public static final int CASH_CODE_IPHONE_PACKAGE_2  	= 78;
	public static final int CASH_CODE_IPHONE_PACKAGE_3  	= 79;
	public static final int CASH_CODE_IPHONE_PACKAGE_4  	= 80;
	
	
	/**
	 * Last four-code package groups, 89 to 96. The low codes end here.
	 */
	public static final int CASH_CODE_KT_PACKAGE_1 		= 89;
	public static final int CASH_CODE_KT_PACKAGE_2 			= 90;
	public static final int CASH_CODE_KT_PACKAGE_3 			= 91;
	public static final int CASH_CODE_KT_PACKAGE_4 			= 92;
	
	public static final int CASH_CODE_LG_PACKAGE_1 		= 93;
	public static final int CASH_CODE_LG_PACKAGE_2 			= 94;
	public static final int CASH_CODE_LG_PACKAGE_3 			= 95;
	public static final int CASH_CODE_LG_PACKAGE_4 			= 96;
			
			
	/**
	 * Codes from 2060 to 2069: six plain codes, then four package codes. They follow the 2000 to
	 * 2059 regional ranges.
	 */
	public static final int CASH_CODE_AU_1 			= 2060;
	public static final int CASH_CODE_AU_2  			= 2061;
	public static final int CASH_CODE_AU_3				= 2062;
	public static final int CASH_CODE_AU_4				= 2063;
	public static final int CASH_CODE_AU_5				= 2064;
	public static final int CASH_CODE_AU_6				= 2065;
	
	public static final int CASH_CODE_AU_PACKAGE_1 		= 2066;
	public static final int CASH_CODE_AU_PACKAGE_2  	= 2067;
	public static final int CASH_CODE_AU_PACKAGE_3  	= 2068;
	public static final int CASH_CODE_AU_PACKAGE_4  	= 2069;
	
	/**
	 * Holds 6, the size of each plain group (_1 to _6). It is not an upper bound on code values,
	 * which reach 2069.
	 */
	public static final int CASHO_CODE_MAX = 6;			
	
	//global
	public static final int CASH_CODE_GLOBAL_IPHONE_1 			= 2040;
	public static final int CASH_CODE_GLOBAL_IPHONE_2	 			= 2041;		
	public static final int CASH_CODE_GLOBAL_IPHONE_3 			= 2042;		
	public static final int CASH_CODE_GLOBAL_IPHONE_4 			= 2043;		
	public static final int CASH_CODE_GLOBAL_IPHONE_5 			= 2044;		
	public static final int CASH_CODE_GLOBAL_IPHONE_6 			= 2045;		
	
	public static final int CASH_CODE_GLOBAL_ANDROID_1 			= 2046;		
	public static final int CASH_CODE_GLOBAL_ANDROID_2 			= 2047;		
	public static final int CASH_CODE_GLOBAL_ANDROID_3 			= 2048;		
	public static final int CASH_CODE_GLOBAL_ANDROID_4 			= 2049;		
	public static final int CASH_CODE_GLOBAL_ANDROID_5 			= 2050;		
	public static final int CASH_CODE_GLOBAL_ANDROID_6 			= 2051;		
						
	public static final int CASH_CODE_GLOBAL_ANDROID_PACKAGE_1 	= 2052;		
	public static final int CASH_CODE_GLOBAL_ANDROID_PACKAGE_2 	= 2053;		
	public static final int CASH_CODE_GLOBAL_ANDROID_PACKAGE_3 	= 2054;		
	public static final int CASH_CODE_GLOBAL_ANDROID_PACKAGE_4 	= 205;		
	
	public static final int CASH_CODE_GLOBAL_IPHONE_PACKAGE_1 	= 2056;		
	public static final int CASH_CODE_GLOBAL_IPHONE_PACKAGE_2 	= 2057;		
	public static final int CASH_CODE_GLOBAL_IPHONE_PACKAGE_3	= 2058;		
	public static final int CASH_CODE_GLOBAL_IPHONE_PACKAGE_4 	= 2059;
	
	
	// east asia 2020~2039, 3rd kind 2000~2019
	public static final int CASH_CODE_EASTASIS_IPHONE_1 			= 2020;
	public static final int CASH_CODE_EASTASIS_IPHONE_2 			= 2021;		
	public static final int CASH_CODE_EASTASIS_IPHONE_3 			= 2022;		
	public static final int CASH_CODE_EASTASIS_IPHONE_4 			= 2023;		
	public static final int CASH_CODE_EASTASIS_IPHONE_5 			= 2024;		
	public static final int CASH_CODE_EASTASIS_IPHONE_6 			= 2025;
	
	public static final int CASH_CODE_EASTASIS_ANDROID_1 			= 2026;		
	public static final int CASH_CODE_EASTASIS_ANDROID_2 			= 2027;		
	public static final int CASH_CODE_EASTASIS_ANDROID_3 			= 2028;		
	public static final int CASH_CODE_EASTASIS_ANDROID_4 			= 2029;		
	public static final int CASH_CODE_EASTASIS_ANDROID_5 			= 2030;		
	public static final int CASH_CODE_EASTASIS_ANDROID_6 			= 2031;
						
	public static final int CASH_CODE_EASTASIS_ANDROID_PACKAGE_1 	= 2032;		
	public static final int CASH_CODE_EASTASIS_ANDROID_PACKAGE_2 	= 2033;		
	public static final int CASH_CODE_EASTASIS_ANDROID_PACKAGE_3 	= 2034;		
	public static final int CASH_CODE_EASTASIS_ANDROID_PACKAGE_4 	= 2035;		
	
	public static final int CASH_CODE_EASTASIS_IPHONE_PACKAGE_1 	= 2036;		
	public static final int CASH_CODE_EASTASIS_IPHONE_PACKAGE_2 	= 2037;		
	public static final int CASH_CODE_EASTASIS_IPHONE_PACKAGE_3	= 2038;		
	public static final int CASH_CODE_EASTASIS_IPHONE_PACKAGE_4 	= 2039;
	
	/**
	 * Each regional range of 20 is split as six plain, six plain, four package, four package. Here
	 * that is 2000 to 2005, 2006 to 2011, 2012 to 2015, 2016 to 2019.
	 */
	public static final int CASH_CODE_3RDKIND_IPHONE_1 			= 2000;
	public static final int CASH_CODE_3RDKIND_IPHONE_2 			= 2001;		
	public static final int CASH_CODE_3RDKIND_IPHONE_3 			= 2002;		
	public static final int CASH_CODE_3RDKIND_IPHONE_4 			= 2003;		
	public static final int CASH_CODE_3RDKIND_IPHONE_5 			= 2004;		
	public static final int CASH_CODE_3RDKIND_IPHONE_6 			= 2005;	
	
	public static final int CASH_CODE_3RDKIND_ANDROID_1 			= 2006;		
	public static final int CASH_CODE_3RDKIND_ANDROID_2 			= 2007;		
	public static final int CASH_CODE_3RDKIND_ANDROID_3 			= 2008;		
	public static final int CASH_CODE_3RDKIND_ANDROID_4 			= 2009;		
	public static final int CASH_CODE_3RDKIND_ANDROID_5 			= 2010;		
	public static final int CASH_CODE_3RDKIND_ANDROID_6 			= 2011;	
	
	public static final int CASH_CODE_3RDKIND_ANDROID_PACKAGE_1 	= 2012;		
	public static final int CASH_CODE_3RDKIND_ANDROID_PACKAGE_2 	= 2013;		
	public static final int CASH_CODE_3RDKIND_ANDROID_PACKAGE_3	= 2014;		
	public static final int CASH_CODE_3RDKIND_ANDROID_PACKAGE_4 	= 2015;	
	
	public static final int CASH_CODE_3RDKIND_IPHONE_PACKAGE_1 	= 2016;		
	public static final int CASH_CODE_3RDKIND_IPHONE_PACKAGE_2 	= 2017;		
	public static final int CASH_CODE_3RDKIND_IPHONE_PACKAGE_3	= 2018;		
	public static final int CASH_CODE_3RDKIND_IPHONE_PACKAGE_4 	= 2019;
	
	
	//gacha box pay type
	public static final int EGachaBoxPayType_None = 0;
	public static final int EGachaBoxPayType_Ticket = 1;
	public static final int EGachaBoxPayType_Free = 2;
	
	/**
	 * Shutdown is the only non-default notice type.
	 */
	public static final int ENoticeType_None = 0;
	public static final int ENoticeType_Shutdown = 1;
	
	// device type
	public static final int EDeviceType_None        	= 0;
	public static final int EDeviceType_Android     	= 1;
	public static final int EDeviceType_IPhone      	= 2;
	public static final int EDeviceType_TStore      	= 3;
	public static final int EDeviceType_KT			  	= 4;
	public static final int EDeviceType_LG			  	= 5;
	public static final int EDeviceType_App01		  	= 6;
	public static final int EDeviceType_App01web	  	= 7;
	public static final int EDeviceType_Naver	  		= 8;	
	public static final int EDeviceType_3rdKind_Android	= 9;
	public static final int EDeviceType_3rdKind_IPhone	= 10;
	public static final int EDeviceType_EastAsis_Android = 11;
	public static final int EDeviceType_EastAsis_IPhone = 12;
	public static final int EDeviceType_Global_Android = 13;
	public static final int EDeviceType_Global_IPhone = 14;
	public static final int EDeviceType_Au = 15;
	
	//pvp state
	public static final int EPVPState_None = 0;
	public static final int EPVPState_Play = 1;
	public static final int EPVPState_Win  = 2;
	public static final int EPVPState_Fail = 3;
	
	
}
