package engine.app;

/**
 * Holds protocol limits, result codes and one static instance per packet type. Everything here is
 * class-level, so all callers share the same buffer and the same packet objects.
 */
public class CPacketConvert {
	/**
	 * The send buffer and its size counter are static. Every user of this class therefore writes
	 * into the same 8129-byte array and shares the one count in m_iSendSize, which starts at zero.
	 */
	static byte m_sendData[] = new byte[8129];
	static int m_iSendSize = 0;
	
	/**
	 * Same value as g_iActionLength further down. The two are separate constants, so changing one
	 * leaves the other at 100.
	 */
	public static final int g_iMaxActionLength = 100;
		
	// 유저 관련
	public static final int g_iNickNameLength = 13;
	public static final int g_iDeviceIDLength = 256;
	
	public static final int g_iMaxCharacterSize = 1;
	
	public static final int g_iDefaultInventorySize = 40;				// 기본 인벤토리 수량
	public static final int g_iExpansionInventorySize = 4;				// 인벤토리 확장 단위
	
	public static final int g_iSendStageStructSize = 30;
	
	public static final int g_iMaxItemSize = 200;
	
	// 버퍼 사이즈
	public static final int g_iMaxBufferMiniSize = 128;
	public static final int g_iMaxBufferSize = 8192;
	
	/**
	 * The country codes are not in declaration order: Etc is 2, Kr is 1, AndroidKr is 3, JP is 4.
	 * Use the named values and keep each number unchanged.
	 */
	public static final int g_CountryIso_Etc = 2;
	public static final int g_CountryIso_Kr = 1;
	public static final int g_CountryIso_AndroidKr = 3;
	public static final int g_CountryIso_JP = 4;
	
	// 공용
	public static final int g_iCouponLength = 32;
	public static final int g_iCouponDescriptionLength = 256;
	public static final int g_iEventMessageLength = 128;
	public static final int g_iEventMessageTypeLength = 32;
	public static final int g_iHTTPResultLength = 2048;
	public static final int g_iMaxHttpResultSize = 8192;
	public static final int g_iItemDescriptionLength = 128;
	public static final int g_iItemNameLength = 33;
	public static final int g_iMapIndexLength = 32;
	public static final int g_iMaxStringLength = 1024;
	public static final int g_iWebVersionLength = 32;
	public static final int g_iMailSubjectLength = 31;
	public static final int g_iMailContentsLength = 51;
	
	// Tower
	public static final int g_iMaxTowerSlotSize = 9;					// TowerSlot NodeSize
	public static final int	eTower_Max				= 200;			// 타워 최대수
	public static final int eTower_RareMax			= 5;			// 레어 타워
	public static final int g_iMaxBuffTowerLevel = 3;
	public static final int g_iMaxTowerLevel = 20;
	
	// Stage
	public static final int g_iSaveDataSize = 2000;
	public static final int g_iMaxStageDropItemSize = 10;
	public static final int g_iMaxStageSize = 20;
	
	// Dungeon
	public static final int g_iMaxEventDungeonSize = 5;					// 최대 이벤트 던전 개수
	
	// Library
	public static final int g_iLibraryFlagSize = 20;					// 도감 플래그 크기
	public static final int g_iLibraryFlagRange = 30;
	
	// Total Achievement
	public static final int eTotalAchievementType_StageClear				= 0;
	public static final int eTotalAchievementType_DesignationStageClear		= 1;
	public static final int eTotalAchievementType_TopOfTrialsClear			= 2;
	public static final int eTotalAchievementType_EventDungeonClear			= 3;
	public static final int eTotalAchievementType_PVPWin					= 4;
	public static final int eTotalAchievementType_PVPFail					= 5;
	public static final int eTotalAchievementType_UsePlayCoin				= 6;
	public static final int eTotalAchievementType_NormalGachaCard			= 7;
	public static final int eTotalAchievementType_CashGachaCard				= 8;
	public static final int eTotalAchievementType_Combine					= 9;
	public static final int eTotalAchievementType_LevelUp					= 10;
	public static final int eTotalAchievementType_Sale						= 11;
	public static final int eTotalAchievementType_FriendPlay				= 12;
	public static final int eTotalAchievementType_SendBox					= 13;
	public static final int eTotalAchievementType_CashItemBuy				= 14;
	public static final int eTotalAchievementType_StageStar					= 15;
	public static final int eTotalAchievementType_BossKill					= 16;
	public static final int eTotalAchievementType_CreepKill					= 17;
	public static final int eTotalAchievementType_UseSkill					= 18;
	/**
	 * One past the last type (UseSkill is 18), so 19 equals the number of types, with no gaps from
	 * 0.
	 */
	public static final int eTotalAchievementType_Max						= 19;
		
	public static final int g_iDailyAchievementTypeSize = 10;
	/**
	 * At 25 this is above eTotalAchievementType_Max (19), leaving six spare slots. A new
	 * total-achievement type must keep its value below 25 to fit anything sized by this.
	 */
	public static final int g_iTotalAchievementTypeSize = 25;
	
	public static final int g_iTotalAchievementFlagSize = 8;
	public static final int g_iTotalAchievementFlagRange = 30;
	
	// Skill
	public static final int eSkill_PoisonNight		= 0;			// 포이즌 나이트
	public static final int eSkill_Dynamite			= 1;			// 다이너 마이트
	public static final int eSkill_ShockBalloon		= 2;			// 쇼크 벌룬
	public static final int eSkill_MagicBox			= 3;			// 매직 박스
	public static final int eSkill_Shovel			= 4;			// 삽질
	public static final int eSkill_FruitOfLife		= 5;			// 생명의 열매
	public static final int eSkill_Phoenix			= 6;			// 불사조
	public static final int eSkill_BuriedMine		= 7;			// 지뢰
	public static final int eSkill_Brambly			= 8;			// 브램블리
	public static final int eSkill_CombatDoll		= 9;			// 전투인형
	public static final int eSkill_Accelerating		= 10;			// 가속화시키기
	public static final int eSkill_Poisoning		= 11;			// 중독시키기
	public static final int eSkill_Earthquake		= 12;			// 지진
	public static final int eSkill_PowerUP			= 13;			// 파워 업
	public static final int eSkill_Blizzard			= 14;			// 눈보라
	/**
	 * One past the last skill (Blizzard is 14), so 15 is the skill count. It stays below
	 * g_iMaxSkillSize (20).
	 */
	public static final int eSkill_Max				= 15;

	public static final int eSkillType_UseSkill					= 0;
	public static final int eSkillType_PassiveSkill				= 1;
	
	public static final int g_iMaxSkillLevel				= 10;
	
	public static final int g_iMaxSkillSize					= 20;
	public static final int g_iMaxSkillSlotSize				= 5;
	public static final int g_iDailyFriendBoxCount			= 30;

	public static final int g_iMaxPVPSkillSize				= 10;
	
	// Passive Skill
	public static final int ePassiveSkill_Physical_PvpHpUp		= 0;
	public static final int ePassiveSkill_Physical_Penetrating	= 1;
	public static final int ePassiveSkill_Physical_DefenseRateUp= 2;
	public static final int ePassiveSkill_Physical_DamageUp		= 3;
	public static final int ePassiveSkill_Physical_BuildCostDown= 4;
	public static final int ePassiveSkill_Magic_DefenseRateUp	= 5;
	public static final int ePassiveSkill_Magic_Penetrating		= 6;
	public static final int ePassiveSkill_Magic_PvpHpUp			= 7;
	public static final int ePassiveSkill_Magic_BuildCostDown	= 8;
	public static final int ePassiveSkill_Magic_DamageUp		= 9;
	public static final int ePassiveSkill_Etc_GoldUp			= 10;
	public static final int ePassiveSkill_Etc_WellAddup			= 11;
	public static final int ePassiveSkill_Etc_WellTimeDown		= 12;
	public static final int ePassiveSkill_Etc_SellCostUp		= 13;
	public static final int ePassiveSkill_Etc_HomeHpUp			= 14;
	/**
	 * One past the last passive skill, so 15 is the count, below g_iMaxPassiveSkillSize (30). The
	 * category blocks are not ordered alike: Physical starts with PvpHpUp, Magic with
	 * DefenseRateUp. A category's members therefore can't be found by adding a fixed offset.
	 */
	public static final int ePassiveSkill_Max					= 15;

	public static final int g_iMaxPassiveSkillLevel			= 5;	// 패시브 스킬 최대 레벨
		
	public static final int g_iMaxPassiveSkillSize				= 30;
		
	// Cash
	public static final int g_iMaxCashBuySize				= 6;
	public static final int g_iMarketServiceItemSize		= 2;
		
	public static final int g_iCashCodeSize					= 40;
	public static final int g_iCashPayloadSize				= 20;
	public static final int g_iOrderIdSize					= 50;

	public static final int g_iKTAppIDSize					= 32;
	// GiftBox
	public static final int g_iMaxGiftBoxSize = 100;
	public static final int g_iMaxDeleteItemSize = 10;
	public static final int g_iSendFriendBoxPoint = 5;
	public static final int g_iRecvFriendBoxPoint = 10;
		
	// Consumables
	public static final int g_iMaxConsumablesSize = 20;
	public static final int g_iMaxConsumablesCount = 99;
	public static final int g_iMaxGachaCountRewardSize = 10;
	public static final int g_iMaxRecommenderCountRewardSize = 10;
	/**
	 * 259200 = 3 x 24 x 3600, which is three days if read in seconds like the other intervals
	 * here.
	 */
	public static final int g_iGiftBoxDeleteTime = 259200;

	// Item Index
	public static final int	eStrengthenItem_EXPLow		= 0;
	public static final int	eStrengthenItem_EXPMiddle	= 1;
	public static final int	eStrengthenItem_EXPHigh		= 2;
	public static final int	eStrengthenItem_GoldLow		= 3;		
	public static final int	eStrengthenItem_GoldMiddle	= 4;		
	public static final int	eStrengthenItem_GoldHigh	= 5;		
	
	// Ticket Type
	public static final int	eTicketType_Gacha_Normal	= 0;		
	public static final int	eTicketType_Gacha_Cash		= 1;		
	public static final int	eTicketType_PVPRefresh		= 2;		
	public static final int	eTicketType_Piece_2_Tower	= 3;		
	public static final int	eTicketType_Piece_3_Tower	= 4;		
	public static final int	eTicketType_Piece_4_Tower	= 5;		
	public static final int	eTicketType_Piece_5_Tower	= 6;		
	/**
	 * One past the last ticket type (Piece_5_Tower is 6), so 7 is the count, within
	 * g_iMaxTicketSize (10).
	 */
	public static final int	eTicketType_Max			= 7;		
	
	public static final int g_iMaxTicketSize					= 10;
		
	// Action 
	public static final int g_iActionLength					= 100;
	
	/**
	 * NAK result values are neither sequential nor in declaration order. 44 is declared after 45,
	 * 130 after 131, and 6 comes last. Match results by value, and never renumber one to tidy the
	 * block, because the number itself identifies the result.
	 */
	public static final int	eNakResult_ServiceVersion = 3;
	public static final int  eNakResult_Shutdown = 12;
	public static final int  eNakResult_SeverShutdown = 13;
	public static final int  eNakResult_TargetError = 14;
	public static final int  eNakResult_SelectSkillError = 30;
	public static final int  eNakResult_SkillMaxLevel = 32;
	public static final int  eNakResult_SkillSkillTypeError = 33;
	public static final int  eNakResult_SkillPrecedenceError = 34;
	public static final int  eNakResult_SkillOpenLevelError = 35;
	public static final int eNakResult_RetryCombineItemError = 36;
	public static final int eNakResult_SaleItemError = 45;
	public static final int eNakResult_UpgradeItemError = 44;
	public static final int eNakResult_SettingSlot = 43;
	public static final int eNakResult_StageDropItemError = 65;
	public static final int eNakResult_UseCouponError = 121;
	public static final int eNakResult_TowerSlotChangeError = 131;
	public static final int eNakResult_TowerSlotUse = 130;
	
	public static final int  eNakResult_SkillSlotChangeError = 132;
	public static final int  eNakResult_WaitPVPServer = 154;
	public static final int  eNakResult_WaitPVPListError = 156;
	public static final int  eNakResult_TopOfTrialsItemBoxError = 157;
	public static final int  eNakResult_TargetFriendCountOver = 175;
	public static final int  eNakResult_ToastError = 200;
	/**
	 * Smallest NAK value here, declared last. Its position says nothing about its value.
	 */
	public static final int  eNakResult_SequenceIDError = 6; 
	/**
	 * A length, not a NAK result, even though it sits inside that block.
	 */
	public static final int g_iPasswordLength					= 33;
	
	// Push 뿌려주는 데이터 최대 사이즈
	public static final int g_iMaxPushMessageTextSize = 100;
	
	/**
	 * Another NAK result declared away from the main block. It shares the same value space, so a
	 * new code must not reuse 50.
	 */
	public static final int eNakResult_StateError = 50;
	
	// Gacha
	public static final int g_iMaxGiftBoxTextSize = 33;
	public static final int g_iGachaBoxItemSize = 11;
		
	public static final int g_iMaxAnnouncerSendSize = 20;	// 공지 받을 수 있는 최대 갯수
	public static final int g_iMaxAnnouncerTextSize = 128;	// 자동 공지 최대 길이
	
	// PlayCoin
	public static final int g_iMaxPlayCoinCount					= 9999;
	
	// PVP 갱신시간 (초단위)
	public static final int g_iPVPRefreshTime						= 1200;
	
	// Notice 관련 최대 길이
	public static final int g_iMaxNoticeContentSize			= 1024;
	public static final int g_iEnterNoticeLength			= 512;
	public static final int g_iSignatureSize				= 1024;
	public static final int g_iSignedDataSize				= 1024;
		
	// Google 인앱
	public static final int 		g_iVerifyPurchaseDataSize		= 1024;
	public static final int 		g_iVerifySignatureSize			= 1024;
	
	// T-Store
	public static final int			g_iTStoreReceiptSize			= 4096;
	public static final int 		g_iTStoreTXIDSize				= 50;
	
	// App01
	public static final int			g_App01CheckCodeSize			= 32;
	public static final int			g_App01ShopIDSize				= 8;

	
	// IOS
	public static final int			g_iTransactionIdentifierLength	= 128;
	public static final int			g_iProductIdentifierLength		= 128;
	public static final int			g_iTransactionReceiptLength		= 4096;
	public static final int			g_iVerifyReceiptSize			= 4096;
	
	// PC 게임 모드
	public static final int			ePCGameMode_None									= 0;
	public static final int			ePCGameMode_EditCharacter							= 1;
	public static final int			ePCGameMode_EnterToGame										= 2;		
	public static final int			ePCGameMode_Game									= 3;		
	public static final int			ePCGameMode_GamePlay									= 4;		
	public static final int			ePCGameMode_MemberLeave								= 5;		
	
	public static final int			ePCDBRequestMode_None							= 0;
	public static final int			ePCDBRequestMode_EnterGameServer				= 1;
	public static final int			ePCDBRequestMode_SelectedCharacter				= 2;
		
	// SID 최대 길이
	public static final int g_SIDLength 								= 50;
	
	public static final int g_iAccountIDLength							= 36;				// 유저아이디 DB 길이
		
	public static final int g_iAccountSkillSlotBinarySize						= 20;
	public static final int g_iAccountPassiveSkillBinarySize					= 100;
	
	/**
	 * Derived from the slot count, so it follows any change to g_iMaxTowerSlotSize: 9 x 8 = 72.
	 */
	public static final int g_iAccountTowerSlotBinarySize						= (g_iMaxTowerSlotSize * 8);
	

	// PC 제거 주기 (초단위)
	public static final int g_PCRemoveIntervalTime			= 3600;
	
	// 일일 TopOfTrials 정보 최대 갯수
	public static final int g_iDailyTopOfTrialsInfoSize				= 20;
	public static final int g_iEventIconMax = 3;
	
	// 이벤트 아이템 최대 갯수
	public static final int g_iEventItemSize = 4;
	public static final int g_iEventItemListSize = 20;
	
	// MyTopOfTrials
	public static final int g_iMaxMyTopOfTrialsInfoSize			= 20;
	
	public static final int	g_iMaxExpansionInventorySize		= 10;
	public static final int g_iMaxHeroLevel = 30;
		
	// 사용 스킬 최대 길이
	public static final int	g_iUseSkillSlotSize					= 5;
	
	public static final int g_iMaxTicketCount = 9999;
	public static final int g_iMaxCashPoint = 99999;
	public static final int g_iMaxGamePoint = 999999;
	public static final int g_iMaxGiftBoxPoint = 999999;
	public static final int g_iToastUserID						= 50;
	public static final int g_iToastAppID							= 100;
	public static final int g_iToastMissionKeySize				= 50;
	
	public static final int g_iDefaultPVPPoint = 1000;
		
	public static final int g_iCountryIsoLength							= 10;
	
	// 리더 보드 최대 리스트 수
	public static final int g_iPVPRankingListSize					= 100;
	public static final int g_iTopOfTrialsBoxSize					= 3;
	public static final int g_iPVPItemBoxSize						= 3;
	public static final int g_iPVPWeeklyCompensationSize 			= 5;
	public static final int g_iMaxRecvNoticeRewardSize				= 30;
		
	public static final int g_ResetDayOfWeek							= 0x2;
	
	public static final int g_iPVPMyRankingListSize			= 10;
	
	public static final int g_iPVPListSize							= 4;
		
	public static final int g_iRecommendFriendTime				= (60 * 60 * 3);	// 3시간
	
	// 추천 친구 최대 수
	public static final int g_iMaxRecommendFriendSize				= 20;
	
	// Friend
	public static final int g_iMaxFriendListSize					= 100;
	public static final int g_iMaxAcceptCount						= 100;
	public static final int g_iMaxUpdateFriendSize					= 300;
	public static final int g_iMaxFacebookIDLength					= 36;
	public static final int g_iMaxFacebookListSize					= 30;
	
	public static final int g_iCheckPVPListSize						= 12;
	
	public static final int	g_iMaxTargetTopOfTrialsInfoSize			= 200;
	
	/**
	 * 3600 x 2 = 7200, two hours if counted in seconds.
	 */
	public static final int g_iRemoveDBAccountTick					= (3600 * 2);
	public static final int g_iRemoveNoticeAccountTick				= 300;
	
	public static final int g_iLogDailySendCount					= 50;
	
	// Query
	public static final int g_iMaxQuerySize							= 8000;
	public static final int g_iMaxItemQuerySize						= 50;
	public static final int g_iMaxGameLogParamSize					= 256;
	
	public static final int		g_iMaxIPLength						= 24;
	public static final int		g_iPatchURLLength					= 256;
	public static final int		g_iMaxPatchFileNameLength			= 100;
	public static final int		g_iURLLength						= 129;
	public static final int		g_iMaxCountryLength					= 128;
	
	public static final int		g_iMaxWaterPailCount					= 20;
		
	public static final int	g_iRecoveryWaterPailCount				= 5;
		
	/**
	 * 600 is ten minutes if counted in seconds, like the other intervals here.
	 */
	public static final int	g_iPlayCoinRecoveryTime				= 600;
	
	public static final int g_iMaxPlayCoinRecoveryCount 			= 10;
	
	public static final int g_iMaxGMConfigTextLength 				= 128;
	
	// 일일 친구 플레이 포인트
	public static final int g_iFriendPlayPoint						= 10;
		
	public static final int g_iMaxDSDataCount						= 100;
	
	public static final int g_iMaxMileageShopInfoSize				= 100;
	
	public static final int g_iMaxCompleteFriendSize				= 30;
	
	public static final int g_iRecommendFriendPlayPoint				= 5;
	
	/**
	 * 60 x 60 x 24 x 15 = 1,296,000 seconds, fifteen days.
	 */
	public static final int g_iMemberLeaveTime					= (60 * 60 * 24 * 15);		// 탈퇴요청 후 대기시간
	

	public static final int g_MaxPacketPushMessageCount = 20;
	/**
	 * Alias rather than its own number, so both limits stay equal (now 20) when the push message
	 * count changes.
	 */
	public static final int g_MaxPacketAnnouncerInfoCount = g_MaxPacketPushMessageCount;
	
	public static final int g_FreeGoldGachaMaxCount = 5;
	/**
	 * 60 x 60 x 4 = 14400 seconds, four hours.
	 */
	public static final int g_iFreeGoldGachaTime = ((60 * 60 * 4));
	/**
	 * 60 x 60 x 24 x 365 = 31,536,000 seconds, one year of 365 days, well inside the int range of
	 * about 2.1 billion.
	 */
	public static final int g_iFreeCashGachaTime = ((60 * 60 * 24 * 365));
	
	public static final int g_iMaxAddNoticeCount = 3;
	public static final int g_iMaxNoticeCount = 30;
	public static final int g_iMaxNoticeTitleCount = 20;
	public static final int g_iMaxNoticeRewardItemCount = 5;
	
	public static final int g_MaxAttendanceDay							= 28;
	
	public static final int g_MaxTopOfTrialsRankingInfoSize				= 100;
	public static final int g_MyTopOfTrialsRankingInfoSize				= 10;
	
	public static final int g_iMaxNoticeTitleSize = 64;
	public static final int g_iMaxNoticeTimeSize = 33;
	
	public static final int g_MaxAppDriverRewardSize = 5;
	public static final int g_iMaxBlockMessageSize = 256;
	
	/**
	 * There is exactly one instance per packet type. Each is built when the class first loads and
	 * reached through a public static field, so every caller gets the same object, not a fresh
	 * one.
	 */
	public static JPPacketBase m_csBase = new JPPacketBase();
	public static JPPacketTemplate m_csTemplate	= new JPPacketTemplate();
	
	public static JPPacketConnectEvent m_csConnectEvent	= new JPPacketConnectEvent();
	public static JPPacketCloseEvent m_csCloseEvent	= new JPPacketCloseEvent();
	public static JPPacketPingEvent m_csPingEvent = new JPPacketPingEvent();
	public static JPPacketHandshakeReq m_csHandshakeReq	= new JPPacketHandshakeReq();
	public static JPPacketHandshakeAck m_csHandshakeAck	= new JPPacketHandshakeAck();
	
	public static JPPacketAuthenticationReq	m_csAuthenticationReq = new JPPacketAuthenticationReq();
	public static JPPacketAuthenticationAck	m_csAuthenticationAck = new JPPacketAuthenticationAck();
	public static JPPacketAuthenticationNak	m_csAuthenticationNak = new JPPacketAuthenticationNak();
	
	public static JPPacketClientPingReq 	m_csClientPingReq = new JPPacketClientPingReq();
	public static JPPacketMemberLeaveReq 	m_csMemberLeaveReq	= new JPPacketMemberLeaveReq();
	public static JPPacketMemberLeaveAck 	m_csMemberLeaveAck	= new JPPacketMemberLeaveAck();
	
	public static JPPacketDSShopDataAck 	m_csDSShopDataAck	= new JPPacketDSShopDataAck();
	public static JPPacketDSPVPWinAck 		m_csDSPVPWinAck	= new JPPacketDSPVPWinAck();
	public static JPPacketDSPVPRankingAck 	m_csDSPVPRankingAck	= new JPPacketDSPVPRankingAck();
	public static JPPacketDSTowerRankingAck m_csDSTowerRankingAck	= new JPPacketDSTowerRankingAck();
	public static JPPacketDSStageDropAck 	m_csDSStageDropAck	= new JPPacketDSStageDropAck();
	public static JPPacketDSGachaCountRewardAck m_csDSGachaCountRewardAck	= new JPPacketDSGachaCountRewardAck();
	public static JPPacketDSRecommenderCountRewardAck m_csDSRecommenderCountRewardAck	= new JPPacketDSRecommenderCountRewardAck();
			
	public static JPPacketRequestNak 		m_csRequestNak	= new JPPacketRequestNak();
	public static JPPacketEnterGameServerReq m_csEnterGameServerReq	= new JPPacketEnterGameServerReq();
	public static JPPacketEnterGameServerAck m_csEnterGameServerAck	= new JPPacketEnterGameServerAck();
	public static JPPacketEventMessageAck m_csEventMessageAck	= new JPPacketEventMessageAck();
	public static JPPacketClearTutorialReq m_csClearTutorialReq	= new JPPacketClearTutorialReq();
	public static JPPacketClearTutorialAck m_csClearTutorialAck	= new JPPacketClearTutorialAck();
	public static JPPacketAttendanceAck m_csAttendanceAck	= new JPPacketAttendanceAck();
	public static JPPacketNoticeTitleReq m_csNoticeTitleReq	= new JPPacketNoticeTitleReq();
	public static JPPacketNoticeTitleAck m_csNoticeTitleAck	= new JPPacketNoticeTitleAck();
	public static JPPacketNoticeContentReq m_csNoticeContentReq	= new JPPacketNoticeContentReq();
	public static JPPacketNoticeContentAck m_csNoticeContentAck	= new JPPacketNoticeContentAck();
	public static JPPacketNoticeRewardReq m_csNoticeRewardReq	= new JPPacketNoticeRewardReq();
	public static JPPacketNoticeRewardAck m_csNoticeRewardAck	= new JPPacketNoticeRewardAck();
	public static JPPacketFacebookInviteCountReq m_csFacebookInviteCountReq	= new JPPacketFacebookInviteCountReq();
	public static JPPacketFacebookInviteCountAck m_csFacebookInviteCountAck	= new JPPacketFacebookInviteCountAck();
	public static JPPacketFacebookShareCountReq m_csFacebookShareCountReq	= new JPPacketFacebookShareCountReq();
	public static JPPacketFacebookShareCountAck m_csFacebookShareCountAck	= new JPPacketFacebookShareCountAck();
	public static JPPacketFacebookInviteRewardReq m_csFacebookInviteRewardReq	= new JPPacketFacebookInviteRewardReq();
	public static JPPacketFacebookInviteRewardAck m_csFacebookInviteRewardAck	= new JPPacketFacebookInviteRewardAck();
	public static JPPacketGetFacebookListReq m_csGetFacebookListReq	= new JPPacketGetFacebookListReq();
	public static JPPacketGetFacebookListAck m_csGetFacebookListAck	= new JPPacketGetFacebookListAck();
	public static JPPacketGetFriendListReq m_csGetFriendListReq	= new JPPacketGetFriendListReq();
	public static JPPacketGetFriendListAck m_csGetFriendListAck	= new JPPacketGetFriendListAck();
	public static JPPacketInviteFriendReq m_csInviteFriendReq	= new JPPacketInviteFriendReq();
	public static JPPacketInviteFriendAck m_csInviteFriendAck	= new JPPacketInviteFriendAck();
	public static JPPacketAcceptFriendReq m_csAcceptFriendReq	= new JPPacketAcceptFriendReq();
	public static JPPacketAcceptFriendAck m_csAcceptFriendAck	= new JPPacketAcceptFriendAck();
	public static JPPacketDeleteFriendReq m_csDeleteFriendReq	= new JPPacketDeleteFriendReq();
	public static JPPacketDeleteFriendAck m_csDeleteFriendAck	= new JPPacketDeleteFriendAck();
	public static JPPacketRecommendFriendReq m_csRecommendFriendReq	= new JPPacketRecommendFriendReq();
	public static JPPacketRecommendFriendAck m_csRecommendFriendAck	= new JPPacketRecommendFriendAck();
	public static JPPacketFriendBoxReq m_csFriendBoxReq	= new JPPacketFriendBoxReq();
	public static JPPacketFriendBoxAck m_csFriendBoxAck	= new JPPacketFriendBoxAck();
	public static JPPacketUpdatePlayCoinReq m_csUpdatePlayCoinReq	= new JPPacketUpdatePlayCoinReq();
	public static JPPacketUpdatePlayCoinAck m_csUpdatePlayCoinAck	= new JPPacketUpdatePlayCoinAck();
	public static JPPacketUpdateConsumablesAck m_csUpdateConsumablesAck	= new JPPacketUpdateConsumablesAck();
	public static JPPacketUpdateStageListAck m_csUpdateStageListAck	= new JPPacketUpdateStageListAck();
	public static JPPacketUpdateTicketAck m_csUpdateTicketAck	= new JPPacketUpdateTicketAck();
	public static JPPacketUpdateFreeGachaInfoAck m_csUpdateFreeGachaInfoAck	= new JPPacketUpdateFreeGachaInfoAck();
	
	public static final int g_iAccountConsumablesBinarySize	= 40;
	public static final int g_iAccountSkillBinarySize		= 40;
	public static final int g_iAccountPlayScoreBinarySize	= 144;
	
	public static final int g_iAccountTicketBinarySize		= 20;
	
	public static final int g_iAccountDungeonDataBinarySize	= 128;
	
	public static final int g_iGachaCountRewardBinarySize	= 10;
	public static final int g_iRecommenderCountRewardBinarySize= 10;
	
	/**
	 * Declared out of value order. The packages take 3 to 6, while Star, Leaves and TheSun below
	 * take 0 to 2. eResources_Max (7) is one past the highest value.
	 */
	public static final int eResources_Package_Beginner_1					= 0x3;
	public static final int eResources_Package_Beginner_2					= 0x4;
	public static final int eResources_Package_Middler_1					= 0x5;
	public static final int eResources_Package_Middler_2					= 0x6;
	public static final int eResources_Star								= 0x0;
	public static final int eResources_Leaves								= 0x1;
	public static final int eResources_TheSun								= 0x2;
	public static final int eResources_Max								= 7;
	
	public final static int g_iMaxDetailStageRanking			= 3;
}
