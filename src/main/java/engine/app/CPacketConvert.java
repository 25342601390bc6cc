/*
 * Converts between the client's packet objects and the little-endian byte layout exchanged with
 * the game and account servers, and collects the protocol's numeric constants: packet type IDs,
 * result codes, purchase codes, enum values and fixed field widths. Each SendPacketData overload
 * serializes one request into the shared static m_sendData buffer and records its length in
 * m_iSendSize. It then patches the real length at offset 0 and the packet type at offset 2, so the
 * caller must transmit those bytes before encoding the next request. Each Recv method decodes one
 * reply from a caller-supplied buffer, starting at a given offset, into the single static instance
 * kept for that packet type, overwriting what the previous reply left there. Strings travel in
 * fixed-width fields, either single-byte KSC5601 padded with zeros or UTF-16LE measured in
 * two-byte characters, and every packet begins with the same 17-byte header of size, type,
 * m_ImsiKey, connection ID and sequence ID.
 */
package engine.app;

import android.util.Log;
import java.io.UnsupportedEncodingException;

/**
 * All members are static, so the output buffer, the send length and the packet instances below are
 * shared by every caller in the process; code that uses this class from more than one thread has
 * to serialize access itself, since every method writes the same static fields.
 */
public class CPacketConvert
{		
	//const
	public static final short EPacket_None = 0;
	/**
	 * Packet type IDs: each encoder writes one of these values at offset 2 of its packet, and the
	 * Type field of each decoded reply holds one. The values below 10 belong to connection setup;
	 * the handshake request (3) and its reply (5) are the only ones of them encoded or decoded in
	 * this class.
	 */
	public static final short EPacket_ConnectEvent = 1;
	public static final short EPacket_CloseEvent = 2;
	public static final short EPacket_HandshakeReq = 3;
	public static final short EPacket_PingEvent = 4;	
	public static final short EPacket_HandshakeAck = 5;
	/**
	 * 30000 lies above MAX_CLIENT_PACKET_TYPE (19999); every other EPacket value declared in this
	 * class falls inside MIN_CLIENT_PACKET_TYPE..MAX_CLIENT_PACKET_TYPE.
	 */
	public static final short EPacket_Max = 30000;	
			
	//authentication
	public static final short EPacket_AuthenticationReq = 10000;
	/**
	 * A request at 10000 is answered by either an Ack at 10001, decoded by RecvAuthenticationAck,
	 * or a Nak at 10002, decoded by RecvAuthenticationNak with a result code. The ping and
	 * member-leave requests are encoded with 10003 and 10004.
	 */
	public static final short EPacket_AuthenticationAck = 10001;
	public static final short EPacket_AuthenticationNak = 10002;
	public static final short EPacket_ClientPingReq = 10003;	
	public static final short EPacket_MemberLeaveReq = 10004;	
	public static final short EPacket_MemberLeaveAck = 10005;
			
	//account
	public static final short EPacket_EnterAccountServerReq = 1000;	
	/**
	 * The account entry pair sits at 1000/1001, apart from the 10000 and 11000 blocks; no encoder
	 * or decoder in this class writes or reads these two values.
	 */
	public static final short EPacket_EnterAccountServerAck = 1001;
		
	//DS
	public static final short EPacket_DSShopDataAck		 = 10101;
	/**
	 * Data-table replies 10101..10107 arrive only from the server; each has a Recv method that
	 * decodes a fixed 100-entry table regardless of the count field it carries.
	 */
	public static final short EPacket_DSPVPWinAck		 = 10102;
	public static final short EPacket_DSPVPRankingAck	 = 10103;
	public static final short EPacket_DSTowerRankingAck	 = 10104;
	public static final short EPacket_DSStageDropAck	 = 10105;
	public static final short EPacket_DSGachaCountRewardAck	 = 10106;
	public static final short EPacket_DSRecommenderCountRewardAck	 = 10107;
			
	//game server
	public static final short EPacket_EnterGameServerReq = 11001;
	/**
	 * SendPacketData(JPPacketEnterGameServerReq) writes 11001, and RecvEnterGameServerAck decodes
	 * the 372-byte account snapshot that answers it.
	 */
	public static final short EPacket_EnterGameServerAck = 11002;
	/**
	 * Written by SendPacketData(JPPacketClientCloseSocketReq), whose packet is the 17-byte header
	 * alone.
	 */
	public static final short EPacket_ClientCloseSocketReq = 11191;	
	
	//etc
	public static final short EPacket_CashItemBuyGoogleReq		= 11141;
	/**
	 * Purchase requests for separate storefronts occupy 11139..11150. 11150 is the reply decoded
	 * by RecvCashItemBuyAck, and 11142/11143 are the start request and its reply, which returns a
	 * cash code and a 64-bit transaction ID.
	 */
	public static final short EPacket_CashItemBuyCancelReq		= 11139;
	public static final short EPacket_CashItemBuyAck			= 11150;
	public static final short EPacket_CashItemBuyTStoreReq		= 11146;
	public static final short EPacket_CashItemBuyNaverReq		= 11147;
	public static final short EPacket_CashItemBuyKTReq			= 11148;
	public static final short EPacket_CashItemBuyLGReq			= 11149;	
	public static final short EPacket_CashItemBuyApp01Req	= 11145;
	public static final short EPacket_CashItemBuyStartReq	= 11142;
	public static final short EPacket_CashItemBuyStartAck	= 11143;
	
	/**
	 * Second purchase block, each request on an even value with its reply on the next odd one, for
	 * example 12160/12161. The requests 12160, 12162, 12164, 12166 and 12172 have encoders in this
	 * class.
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
	 * Declared apart from the block above even though 11144 falls inside its 11139..11150 range;
	 * its encoder writes a 4096-byte receipt field and produces a 4377-byte packet.
	 */
	public static final short EPacket_CashItemBuyIPhoneReq	= 11144;
	/**
	 * Tutorial clear pair: the request carries a one-byte clear type and a skip flag, and the
	 * reply echoes both.
	 */
	public static final short EPacket_ClearTutorialReq = 11010;
	public static final short EPacket_ClearTutorialAck = 11011;
	
	/**
	 * The claim request names a 2-byte gift box sequence ID and a 2-byte index; the reply returns
	 * a count and 100 fixed two-byte indexes.
	 */
	public static final short EPacket_GetGiftBoxItemReq		= 11170;	
	public static final short EPacket_GetGiftBoxItemAck		= 11171;	
	
	/**
	 * Mileage shop list and purchase pairs, decoded into a fixed 100-entry list and a single
	 * item/count result respectively.
	 */
	public static final short EPacket_MileageShopItemListReq = 11132;
	public static final short EPacket_MileageShopItemListAck = 11133;
	public static final short EPacket_MileageShopItemBuyReq = 11134;
	public static final short EPacket_MileageShopItemBuyAck = 11135;
	
	/**
	 * These two pairs each send the header plus one market byte and get back a 4-byte cash value.
	 */
	public static final short EPacket_AppDriverRewardReq	= 11151;	
	public static final short EPacket_AppDriverRewardAck	= 11152;
	
	public static final short EPacket_CARewardReq			= 11153;
	public static final short EPacket_CARewardAck			= 11154;
	
	/**
	 * Account-server packets in the 19000 range: the version and login check (19001, answered by
	 * 19002 or 19003), the entry notice, the game server address, market service, guest account
	 * creation and country registration.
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
	public static final short EPacket_CountryReq			= 19015;
	public static final short EPacket_CountryAck			= 19016;
	
	/**
	 * Notice board packets (11020..11025), friend box (11054/11055), invite and share counters and
	 * list exchange (11034..11041), plus the event message reply 11109.
	 */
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
	public static final short EPacket_EventMessageAck				= 11109;
		
	//event
	public static final int EEventItemType_LoginTime = 0;
	/**
	 * Event item kinds are ints, not shorts, because they are values carried inside packets rather
	 * than packet types; they run 0..11 with no gaps.
	 */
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
	/**
	 * Gacha packets: 11602/11603 is a second request form that adds a one-byte pay type, and
	 * 11610/11611 sends a 4-byte index and gets back a 4-byte item TID and count.
	 */
	public static final short EPacket_GachaBoxAck = 11601;	
	public static final short EPacket_GachaBox140812Req = 11602;
	public static final short EPacket_GachaBox140812Ack = 11603;
	public static final short EPacket_ContinuousGachaBoxReq = 11604;
	public static final short EPacket_ContinuousGachaBoxAck = 11605;	
	public static final short EPacket_GachaCountRewardReq = 11610;
	public static final short EPacket_GachaCountRewardAck = 11611;
	
	//etc-info
	public static final short EPacket_AttendanceAck			= 11012;
	/**
	 * Assorted info packets; the item packets 11224..11229 continue the item block 11220..11223
	 * declared further down.
	 */
	public static final short EPacket_RecommendFriendReq	= 11052;
	public static final short EPacket_RecommendFriendAck	= 11053;
	public static final short EPacket_DeleteItemReq			= 11224;
	public static final short EPacket_DeleteItemAck			= 11225;
	public static final short EPacket_CombineItemReq		= 11226;
	public static final short EPacket_CombineItemAck		= 11227;
	public static final short EPacket_GetAchievementItemReq	= 11210;
	public static final short EPacket_GetAchievementItemAck	= 11211;
	public static final short EPacket_AchievementInfoAck 	= 11213;
	public static final short EPacket_LibraryFlagReq 		= 11214;	
	public static final short EPacket_LibraryFlagAck 		= 11215;	
	
	//event-dungeon
	public static final short EPacket_EventDungeonListReq 		= 11090;
	/**
	 * Event dungeon list request and replies; the list reply and the play-info reply each decode
	 * exactly five entries.
	 */
	public static final short EPacket_EventDungeonListAck 		= 11091;
	public static final short EPacket_EventDungeonPlayInfoAck 	= 11092;
	
	//daily top-of-trials
	public static final short EPacket_DailyTopOfTrialsAck 	= 11803;
	
	//pvp	
	public static final short EPacket_GetPVPListReq = 11800;	
	/**
	 * PvP packets 11800..11821: the list request carries a refresh flag, start and end carry a
	 * 2-byte opponent index, and 11814 sends a 2-byte item box choice.
	 */
	public static final short  EPacket_GetPVPListAck = 11801;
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
	 * Announcer and event icon packets; 11702 (ClearRequestPacketReq) pairs with RequestPacketReq
	 * 11700/11701, declared further down.
	 */
	public static final short EPacket_AnnouncerTextAck		= 11711;
	public static final short EPacket_AnnouncerGainAck		= 11712;
	public static final short EPacket_EventIconReq			= 11715;
	public static final short EPacket_EventIconAck			= 11716;
	public static final short EPacket_ClearRequestPacketReq	= 11702;	
	
	//piece combination
	public static final short EPacket_PieceCombinationReq	= 11240;
	/**
	 * The request sends a 2-byte piece type; the reply echoes it together with the resulting
	 * 2-byte item TID.
	 */
	public static final short EPacket_PieceCombinationAck	= 11241;	
	
	//game-replay
	public static final short EPacket_GameReviewReq	= 11200;
	/**
	 * The review pair (11200) and the replay pair (11080) sit in different ranges; both replies
	 * carry only the 17-byte header.
	 */
	public static final short EPacket_GameReviewAck	= 11201;
	public static final short EPacket_GameReplayReq	= 11080;
	public static final short EPacket_GameReplayAck	= 11081;	
	
	/**
	 * Decoded by RecvMyTopOfTrialsRankingAck into 20 fixed entries.
	 */
	public static final short EPacket_MyTopOfTrialsRankingAck	= 11103;
	
	//friend list
	public static final short EPacket_GetFriendListReq			= 11044;
	/**
	 * Invites address the other player by nickname, written as a 13-character UTF-16LE field of 26
	 * bytes.
	 */
	public static final short EPacket_GetFriendListAck			= 11045;	
	public static final short EPacket_InviteFriendReq			= 11046;
	public static final short EPacket_InviteFriendAck			= 11047;
	
	//	friend
	public static final short EPacket_AcceptFriendReq	= 11048;
	/**
	 * Accept and delete address an existing friend by its 64-bit index; accept adds a one-byte
	 * yes/no flag.
	 */
	public static final short EPacket_AcceptFriendAck	= 11049;
	public static final short EPacket_DeleteFriendReq	= 11050;
	public static final short EPacket_DeleteFriendAck	= 11051;	
					
	// achievement 
	public static final short EPacket_AchievementFlagAck =	11212	;
	
	// 가챠 합성 관련
	public static final int EInventoryType_Hero = 0;
	/**
	 * Inventory kinds; each item record decoded by RecvUpdateItemListAck and RecvUpgradeItemAck
	 * carries a one-byte m_InventoryType.
	 */
	public static final int EInventoryType_ETC  = 1;
	
	//item grade
	public static final int EItemGrade_1 = 0;
	/**
	 * Grades are zero-based (EItemGrade_1 is 0) and EItemGrade_Max is the count, 7.
	 */
	public static final int EItemGrade_2 = 1;
	public static final int EItemGrade_3 = 2;
	public static final int EItemGrade_4 = 3;
	public static final int EItemGrade_5 = 4;
	public static final int EItemGrade_6 = 5;
	public static final int EItemGrade_7 = 6;
	public static final int EItemGrade_Max  = 7;	

		
	//cash
	public static final int CASH_CODE_IPHONE_1				= 1;
	/**
	 * Purchase codes in blocks of six, one block per storefront, running 1..30 here; later blocks
	 * continue at 49..96 and in the 2000 range.
	 */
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
	 * Package codes come in blocks of four; these two blocks take 81..88 even though the
	 * neighbouring base codes stop at 30 and resume at 49.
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
	 * 49..72 holds four more six-code blocks; the package blocks that go with them sit at 73..80
	 * and 89..96.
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
	
	
	public static final int CASH_CODE_KT_PACKAGE_1 		= 89;
	public static final int CASH_CODE_KT_PACKAGE_2 			= 90;
	public static final int CASH_CODE_KT_PACKAGE_3 			= 91;
	public static final int CASH_CODE_KT_PACKAGE_4 			= 92;
	
	public static final int CASH_CODE_LG_PACKAGE_1 		= 93;
	public static final int CASH_CODE_LG_PACKAGE_2 			= 94;
	public static final int CASH_CODE_LG_PACKAGE_3 			= 95;
	public static final int CASH_CODE_LG_PACKAGE_4 			= 96;
			
			
	/**
	 * Six base codes and four package codes at 2060..2069, above the 2000-range blocks declared
	 * below.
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
	 * 6 equals the number of base codes in each per-store block, for example 1..6;
	 * g_iMaxCashBuySize holds the same value.
	 */
	public static final int CASHO_CODE_MAX = 6;			
	
	//global
	public static final int CASH_CODE_GLOBAL_IPHONE_1 			= 2040;
	/**
	 * 2040..2051 hold two blocks of six base codes, one per platform, followed by the two blocks
	 * of package codes.
	 */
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
	/**
	 * Base codes 2020..2031 as two blocks of six, one per platform, then package codes 2032..2039
	 * as two blocks of four.
	 */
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
	 * Same layout as the block above shifted down by 20: base codes 2000..2011, package codes
	 * 2012..2019.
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
	/**
	 * Pay type values; the 11602 gacha request carries its pay type as a single byte,
	 * m_GachaBoxPayType.
	 */
	public static final int EGachaBoxPayType_Ticket = 1;
	public static final int EGachaBoxPayType_Free = 2;
	
	public static final int ENoticeType_None = 0;
	public static final int ENoticeType_Shutdown = 1;
	
	// device type
	public static final int EDeviceType_None        	= 0;
	/**
	 * Device types fit in one byte: the check request writes m_DeviceType with CharToByte and the
	 * authentication reply returns m_cDeviceType as a single byte. The values run 0..15 without
	 * gaps.
	 */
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
	/**
	 * Match state values; the PvP end request sends its m_cState as one byte and each opponent
	 * record in the PvP list reply carries one byte m_cState.
	 */
	public static final int EPVPState_Play = 1;
	public static final int EPVPState_Win  = 2;
	public static final int EPVPState_Fail = 3;
	
	

	/**
	 * Inclusive bounds for client packet types; every type literal written by the encoders here
	 * lies inside them.
	 */
	public final static int MIN_CLIENT_PACKET_TYPE = 0;
	public final static int MAX_CLIENT_PACKET_TYPE = 19999;
	
	/**
	 * Shop purchase packets: volume purchase sends a 4-byte shop TID and a 4-byte count, shop buy
	 * sends one 4-byte index.
	 */
	public final static short EPacket_VolumePurchaseReq = 11128;
	public final static short EPacket_VolumePurchaseAck = 11129;
	public final static short EPacket_ShopItemBuyReq = 11130;
	public final static short EPacket_ShopItemBuyAck = 11131;
	
	/**
	 * Update replies 11064..11072; play coin (11070) and recommender count (11072) also have
	 * request encoders, each a 17-byte header only.
	 */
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
	
	/**
	 * Generic failure reply decoded by RecvRequestNak, which yields a result code and the packet
	 * type it concerns; the character and stage packets 11078..11087 and item packets 11220..11229
	 * follow.
	 */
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
	
	/**
	 * Tower slot upgrade and setting; both replies return the nine normal and nine PvP tower slots
	 * as 8-byte values.
	 */
	public final static short EPacket_UpgradeTowerSlotReq = 11114;
	public final static short EPacket_UpgradeTowerSlotAck = 11115;
	public final static short EPacket_SettingTowerSlotReq = 11116;
	public final static short EPacket_SettingTowerSlotAck = 11117;
	
	/**
	 * Active skill upgrade and slot layout; the slot request always sends exactly five shorts.
	 */
	public final static short EPacket_UpgradeSkillReq = 11500;
	public final static short EPacket_UpgradeSkillAck = 11501;
	public final static short EPacket_SettingSkillSlotReq = 11502;
	public final static short EPacket_SettingSkillSlotAck = 11503;
	
	/**
	 * Passive skill upgrade; the request adds a one-byte purchase flag after the 2-byte group and
	 * type.
	 */
	public final static short EPacket_UpgradePassiveSkillReq = 11504;
	public final static short EPacket_UpgradePassiveSkillAck = 11505;	
	
	/**
	 * Push alarm toggle: one boolean in each direction.
	 */
	public final static short EPacket_UpdatePushAlarmReq = 11310;
	public final static short EPacket_UpdatePushAlarmAck = 11311;
	
	/**
	 * Ranking packets; the replies 11103 and 11104, declared elsewhere in this list, are decoded
	 * by RecvMyTopOfTrialsRankingAck and RecvTargetTopOfTrialsRankingAck.
	 */
	public final static short EPacket_TopOfTrialsRankingReq = 11102;
	public final static short EPacket_TopOfTrialsRankingListReq = 11105;
	public final static short EPacket_TopOfTrialsRankingListAck = 11106;
	public final static short EPacket_TopOfTrialsItemBoxReq = 11107;
	public final static short EPacket_TopOfTrialsItemBoxAck = 11108;
	public final static short EPacket_TargetTopOfTrialsRankingAck = 11104;
	
	/**
	 * Coupon registration sends a 32-byte coupon string; recommender registration sends a
	 * 13-character nickname.
	 */
	public final static short EPacket_RegistrationCouponReq = 11400;
	public final static short EPacket_RegistrationCouponAck = 11401;	
	public final static short EPacket_RegisterRecommenderReq = 11620;
	public final static short EPacket_RegisterRecommenderAck = 11621;
	
	/**
	 * Request-packet pair; it and the clear request 11702 carry only the 17-byte header.
	 */
	public final static short EPacket_RequestPacketReq = 11700;
	public final static short EPacket_RequestPacketAck = 11701;
	
	/**
	 * Promotion request with mission key, user ID, app ID and a 64-bit mission value; its reply
	 * returns a 4-byte cash value.
	 */
	public final static short EPacket_ToastPromotinReq = 11155;
	public final static short EPacket_ToastPromotinAck = 11156;
	
	/**
	 * Gift box list, gift texts and sending a gift to a friend addressed by 64-bit index.
	 */
	public final static short EPacket_UpdateGiftBoxReq = 11160;
	public final static short EPacket_UpdateGiftBoxAck = 11161;
	public final static short EPacket_UpdateGiftBoxTextAck = 11162;
	public final static short EPacket_SendGiftBoxReq = 11180;
	public final static short EPacket_SendGiftBoxAck = 11181;
		
	/**
	 * Nickname registration and service flag check, both in the account-server range.
	 */
	public final static short EPacket_RegistrationNickNameReq = 19010;
	public final static short EPacket_RegistrationNickNameAck = 19011;
	public final static short EPacket_ServiceFlagReq = 19004;
	public final static short EPacket_ServiceFlagAck = 19005;
	
	/**
	 * The request carries a 36-byte account ID; the reply carries only a result code.
	 */
	public final static short EPacket_UpdateAccountIDReq = 19031;
	public final static short EPacket_UpdateAccountIDAck = 19032;	
	
	/**
	 * Per-item change kinds; each decoded item record carries one in its one-byte m_cUpdate.
	 */
	public static final int EUpdateItemType_None = 0;
	public static final int EUpdateItemType_Insert = 1;
	public static final int EUpdateItemType_Update = 2;
	public static final int EUpdateItemType_Delete = 3;

	/**
	 * Negative sentinels for slot contents, distinct from any non-negative value a slot can hold;
	 * EMPTY and LOCK differ so the two states stay distinguishable.
	 */
	public static final int SKILL_SLOT_EMPTY = -1;
	public static final int SKILL_SLOT_LOCK = -100;
	public static final int TOWER_SLOT_EMPTY = -1;
	public static final int TOWER_SLOT_LOCK = -100;
	public static final int eMoneyType_Leaves = 0;
	public static final int eMoneyType_Star = 1;
	public static final int eMoneyType_Mileage = 2;
	public static final int eMoneyType_Dollar = 3;
	public static final int eMoneyType_KoreaMoney = 4;
	
	/**
	 * Item categories, zero-based and contiguous 0..9.
	 */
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

	
	/**
	 * Consumable kinds 0..7 with eConsumables_Max 8 as the count; the SHOP_INDEX_ values 100..107
	 * follow the same order.
	 */
	public static final int eConsumables_Archmage 			= 0;
	public static final int eConsumables_BullsEye			= 1;
	public static final int eConsumables_AncientCurse 		= 2;
	public static final int eConsumables_ElfBlessing 		= 3;
	public static final int eConsumables_InvincibleSword 	= 4;
	public static final int eConsumables_ShieldOfInvincibility= 5;
	public static final int eConsumables_AnticipatedWeakness= 6;
	public static final int eConsumables_AncientTactical 		= 7;
	public static final int eConsumables_Max 					= 8;

	
	/**
	 * Stage kind values; the stage start reply returns a 4-byte m_iStageType.
	 */
	public static final int EStateType_Normal = 0;
	public static final int EStateType_Hard = 1;
	public static final int EStateType_TopOfTrials = 2;
	public static final int EStateType_Event = 3;
	
	public static final int EStageStar_N_1		= 0;
	public static final int EStageStar_N_2		= 1;
	public static final int EStageStar_Q		= 2;

	/**
	 * Three passive groups; the ePassiveSkill_ list further down lays out five skills per group in
	 * this order.
	 */
	public static final int EPassiveGroup_Physical	= 0;
	public static final int EPassiveGroup_Magic		= 1;
	public static final int EPassiveGroup_Etc		= 2;
	public static final int EPassiveGroup_Max		= 3;
	
	/**
	 * Ten passive effect kinds; in the ePassiveSkill_ list the physical and magic groups each use
	 * the first five of these effects in different orders, and the remaining group uses the last
	 * five.
	 */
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
	public static final int EPassiveType_Max		= 10;
	
	/**
	 * Gacha box kinds: N or R, card or equipment, one or ten draws, giving the eight values 0..7.
	 */
	public static final int eGachaBox_N_Card_1	= 0;
	public static final int eGachaBox_N_Card_10	= 1;
	public static final int eGachaBox_R_Card_1	= 2;
	public static final int eGachaBox_R_Card_10	= 3;
	public static final int eGachaBox_N_Equip_1	= 4;
	public static final int eGachaBox_N_Equip_10= 5;
	public static final int eGachaBox_R_Equip_1	= 6;
	public static final int eGachaBox_R_Equip_10= 7;
	public static final int eGachaBox_Max		= 8;
	
	/**
	 * Friend states; each friend record in the friend list reply carries a one-byte m_cState.
	 */
	public static final int eFriendState_Complete	= 0;
	public static final int eFriendState_Invite		= 1;
	public static final int eFriendState_Accept		= 2;
	public static final int eFriendState_Refusal	= 3;
	public static final int eFriendState_Delete		= 4;

	/**
	 * Two achievement kinds; the achievement reward request sends its kind as the 2-byte
	 * m_sAchievementType.
	 */
	public static final int eAchievementType_Daily	= 0;
	public static final int eAchievementType_Total	= 1;
	
	/**
	 * Nine daily kinds 0..8; the daily array in RecvAchievementInfoAck holds ten shorts, one more
	 * than eDailyAchievementType_Max.
	 */
	public static final int eDailyAchievementType_StageClear			= 0;
	public static final int eDailyAchievementType_TopOfTrialsClear		= 1;
	public static final int eDailyAchievementType_EventDungeonClear	= 2;
	public static final int eDailyAchievementType_PVPWin				= 3;
	public static final int eDailyAchievementType_LevelUp				= 4;
	public static final int eDailyAchievementType_FriendPlay			= 5;
	public static final int eDailyAchievementType_SendBox				= 6;
	public static final int eDailyAchievementType_FacebookShare			= 7;
	public static final int eDailyAchievementType_FacebookInvite		= 8;
	public static final int eDailyAchievementType_Max					= 9;
	
	/**
	 * Declared out of numeric order: event dungeon is 4 and PvP 5. There is no value 0, and
	 * eLevelOpenContent_Max 6 is one past the highest value.
	 */
	public static final int eLevelOpenContent_SkillSlot     = 1;
	public static final int eLevelOpenContent_TowerSlot     = 2;
	public static final int eLevelOpenContent_TopOfTrials  = 3;
	public static final int eLevelOpenContent_PVP           = 5;
	public static final int eLevelOpenContent_EventDungeon = 4;
	public static final int eLevelOpenContent_Max           = 6;

	/**
	 * Gift box kinds; gift box records carry a one-byte m_cGiftBoxType.
	 */
	public static final int eGiftBox_Normal		= 0;
	public static final int eGiftBox_Event		= 1;
	public static final int eGiftBox_Sun		= 2;
	public static final int eGiftBox_Gift		= 3;
	/**
	 * Same value as g_iMaxHeroLevel, 30.
	 */
	public static final int eLevelOpenValue_Max = 30;
	

	/**
	 * Result codes; the result fields m_eResult, m_iNakResult and m_eNakResult are 4-byte ints on
	 * the wire. The codes are not declared in numeric order and continue in a second block further
	 * down (3, 6, 12..14, 30, 32..36, 43..45, 50, 65, 121, 130..132, 154, 156, 157, 175, 200), so
	 * check both blocks before adding a value.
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
	
	/**
	 * Codes 80..86 are declared in descending order; 40 (NotExistItem) and 82 (NotExistItemError)
	 * are separate codes.
	 */
	public static final int eNakResult_PackageError=85; //패캐지 구매에서 오류발생
	public static final int eNakResult_GachaTimeOverError=84;
	public static final int eNakResult_ItemCountOverError=83; //갯수 초과 오류입니다.
	public static final int eNakResult_NeedBuyMoneyError=81; //잔액 부족오류
	public static final int eNakResult_NotBuyItem=80; //일탬 구매에서 에러발생
	public static final int eNakResult_NotExistItem=40;
	public static final int eNakResult_NotExistItemError=82; //존재하지 않는 아이템입니다.
	
	/**
	 * Combine codes 160..162.
	 */
	public static final int eNakResult_CombineItemError=161; //잘못된 컴바인
	public static final int eNakResult_NotCombineItem=160;	//컴바인할 아이템이 부적절합니다.
	public static final int eNakResult_CombineItemCountError=162; //컴바인 갯수 제한보다 많습니다.
	
	/**
	 * PvP codes 150..153 and 155; 154, 156 and 157 are in the second block.
	 */
	public static final int eNakResult_PVPTargetError=150;
	public static final int eNakResult_PVPListError=151; //PvP 점수리스트목록추출에서 오류
	public static final int eNakResult_PVPItemBoxError=152; //PvP 아이템박스가 없습니다.
	public static final int eNakResult_PVPListUpdate=153;
	public static final int eNakResult_NotPVPWinState=155; //PvP 승리 상태가 아닙니다.
	
	/**
	 * Gift box codes 89, 90 and 92..99, declared out of order across the next lines.
	 */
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
	
	/**
	 * Gacha codes 140 and 141.
	 */
	public static final int eNakResult_GachaTypeError=140;
	public static final int eNakResult_GachaBoxRefresh=141;
	
	/**
	 * Item upgrade codes 134..138, declared out of order.
	 */
	public static final int eNakResult_ItemDataError=137;
	public static final int eNakResult_ItemLevelError=136;
	public static final int eNakResult_ItemLevelMax=134;
	public static final int eNakResult_LeaderSlotError=135;
	public static final int eNakResult_MaterialItemCountError=138;
	
	/**
	 * Friend codes 170..174, 176 and 177; 175 is declared in the second block.
	 */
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
	
	/**
	 * Notice, gacha count and recommender codes 190..198.
	 */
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
	 * Resource item indexes; each equals the eResources_ value of the same resource plus one. For
	 * example ITEM_INDEX_STAR is 1 where eResources_Star is 0, ITEM_INDEX_SUN is 3 where
	 * eResources_TheSun is 2, and the first beginner package is 4 where
	 * eResources_Package_Beginner_1 is 3.
	 */
	public final static int ITEM_INDEX_LEAVES = 2;
	public final static int ITEM_INDEX_STAR = 1;
	public final static int ITEM_INDEX_SUN = 3;
	public final static int ITEM_INDEX_PACKAGE_BEGINNER_1  = 4;
	public final static int ITEM_INDEX_PACKAGE_BEGINNER_2  = 5;
	public final static int ITEM_INDEX_PACKAGE_MIDDLER_1  = 6;
	public final static int ITEM_INDEX_PACKAGE_MIDDLER_2  = 7;
	
	
	/**
	 * Each SHOP_INDEX value here is 100 plus the eConsumables_ value of the same name; for example
	 * BullsEye is 1 there and 101 here.
	 */
	public final static int SHOP_INDEX_Archmage = 100;
	public final static int SHOP_INDEX_BullsEye = 101;
	public final static int SHOP_INDEX_AncientCurse = 102;
	public final static int SHOP_INDEX_ElfBlessing 	= 103;
	public final static int SHOP_INDEX_InvincibleSword = 104;
	public final static int SHOP_INDEX_ShieldOfInvincibility 	= 105;
	public final static int SHOP_INDEX_AnticipatedWeakness 	= 106;
	public final static int SHOP_INDEX_AncientTactical 	= 107;
	
	/**
	 * Replay at 150 and random booster at 151, between the consumable indexes and the slot
	 * indexes.
	 */
	public final static int SHOP_INDEX_GameReplay		= 150;
	
	public final static int SHOP_INDEX_BOOSTER_RANDOM = 151;
	
	/**
	 * Skill slots: plain indexes at 200/201 and their _GOLD variants at 202/203.
	 */
	public final static int SHOP_INDEX_SKILL_SLOT_1	= 200;
	public final static int SHOP_INDEX_SKILL_SLOT_2	= 201;
	
	public final static int SHOP_INDEX_SKILL_SLOT_1_GOLD    	= 202;
	public final static int SHOP_INDEX_SKILL_SLOT_2_GOLD    	= 203;
	
	/**
	 * 803 lies outside the 200..221 slot and inventory range declared around it.
	 */
	public final static int SHOP_INDEX_RETRY_COMBINE    	= 803;
	
	/**
	 * Tower slot n (5..8) is at 199 + n and its _GOLD variant at 203 + n; for example slot 5 is
	 * 204 and its gold form 208.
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
	 * Inventory step n (6..15) is at 206 + n; for example SHOP_INDEX_INVENTORY_10 is 216.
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
	/**
	 * 402 sits among the gacha indexes 400..407.
	 */
	public final static int SHOP_INDEX_PVPListRefresh	= 402;
	
	/**
	 * Four premium buff indexes, 500..503.
	 */
	public final static int SHOP_INDEX_PREMIER_BUF1		= 500;
	public final static int SHOP_INDEX_PREMIER_BUF2		= 501;
	public final static int SHOP_INDEX_PREMIER_BUF3		= 502;
	public final static int SHOP_INDEX_PREMIER_BUF4		= 503;

	public final static int SHOP_INDEX_GACHA_CASH		= 400;
	public final static int SHOP_INDEX_GACHA_NORMAL		= 401;
	
	/**
	 * The card indexes alternate 1-draw and 10-draw by rarity (N 1, R 1, N 10, R 10 at 403..406),
	 * an order different from eGachaBox_, which lists N_1, N_10, R_1, R_10.
	 */
	public final static int SHOP_INDEX_N_Card_1			= 403;
	public final static int SHOP_INDEX_R_Card_1			= 404;
	public final static int SHOP_INDEX_N_Card_10		= 405;
	public final static int SHOP_INDEX_R_Card_10		= 406;
	public final static int SHOP_INDEX_Continuous_Gacha	= 407;
	
	/**
	 * Six leaf bundles at 37..42 followed by six sun bundles at 43..48.
	 */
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
	 * A parallel set of leaf bundle indexes at 31..36, six below the 37..42 set above.
	 */
	public final static int IPHONE_SHOP_INDEX_Leaves_500     	= 31  ;//iphone 
	public final static int IPHONE_SHOP_INDEX_Leaves_1000    	= 32  ;
	public final static int IPHONE_SHOP_INDEX_Leaves_2000    	= 33  ;
	public final static int IPHONE_SHOP_INDEX_Leaves_3000    	= 34  ;
	public final static int IPHONE_SHOP_INDEX_Leaves_5000    	= 35  ;
	public final static int IPHONE_SHOP_INDEX_Leaves_10000   	= 36  ;
	
	
	/**
	 * Package ordinals 0 and 1; the _Flag constants below are separate single-bit masks.
	 */
	public static final int Package_Beginner			=0;
	public static final int Package_Middler			=1;
	
	/**
	 * Each flag occupies one bit (bit 1 and bit 2), so both can be combined with | and tested with
	 * & in one int.
	 */
	public static final int Package_Beginner_Flag			=0x00000002;
	public static final int Package_Middler_Flag			=0x00000004;

	public static final int eDurationItem_TowerSlot		=0;
	public static final int eDurationItem_SkillSlot		=1;
	public static final int eDurationItem_Inventory		=2;
	
	/**
	 * Twelve tower grade effect kinds 0..11; TOWER_GRADE_EFFECT_MAX is the count.
	 */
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
	public static final int TOWER_GRADE_EFFECT_MAX							=12;
	
	/**
	 * Patch data kinds 0..20. EPatchType_ImsiMax (12) repeats the CreepSpecial value, while
	 * EPatchType_Max and EPatchType_WaveMax are both 30, above the highest kind.
	 */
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
	public static final int EPatchType_ImsiMax = 12;
	public static final int EPatchType_PVPRanking = 13;
	public static final int EPatchType_TowerEXP = 14;
	public static final int EPatchType_Eventopen = 15;
	public static final int EPatchType_TowerRanking = 16;
	public static final int EPatchType_AchievementDaily = 17;
	public static final int EPatchType_AchievementTotal = 18;
	public static final int EPatchType_UserLevel = 19;
	public static final int EPatchType_OpenLevel = 20;
	public static final int EPatchType_Max = 30;
	public static final int EPatchType_WaveMax = 30;
	public static final int EPatchType_StageWaveMax = 1000;
	
	/**
	 * Tutorial steps 0..5; the tutorial request and reply carry a one-byte clear type.
	 */
	public static final int ETutorial_Begin = 0;
	public static final int ETutorial_Type1 = 1;
	public static final int ETutorial_Type2 = 2;
	public static final int ETutorial_Type3 = 3;
	public static final int ETutorial_Type4 = 4;
	public static final int ETutorial_End = 5;

	/**
	 * Shared output buffer of 8129 bytes. Every SendPacketData overload writes from index 0, so
	 * each call overwrites the previous request. The largest packet any encoder here produces,
	 * 4377 bytes, fits within it.
	 */
	static byte m_sendData[] = new byte[8129];
	/**
	 * Length in bytes of the last request encoded into m_sendData; the same number is also patched
	 * into the buffer's first two bytes.
	 */
	static int m_iSendSize = 0;
	
	/**
	 * Same value as g_iActionLength, declared further down.
	 */
	public static final int g_iMaxActionLength = 100;
		
	// 유저 관련
	public static final int g_iNickNameLength = 13;
	/**
	 * g_iNickNameLength (13) matches the 13-character, 26-byte nickname fields decoded throughout;
	 * g_iDeviceIDLength (256) is the byte width the check request gives m_DeviceID.
	 */
	public static final int g_iDeviceIDLength = 256;
	
	public static final int g_iMaxCharacterSize = 1;
	
	/**
	 * Inventory sizes in slots; RecvUpdateItemListAck reports the current expansion and maximum as
	 * 2-byte values.
	 */
	public static final int g_iDefaultInventorySize = 40;				// 기본 인벤토리 수량
	public static final int g_iExpansionInventorySize = 4;				// 인벤토리 확장 단위
	
	/**
	 * 30 equals the number of stage records RecvUpdateStageListAck decodes.
	 */
	public static final int g_iSendStageStructSize = 30;
	
	/**
	 * 200 equals the number of item records RecvUpdateItemListAck decodes.
	 */
	public static final int g_iMaxItemSize = 200;
	
	// 버퍼 사이즈
	public static final int g_iMaxBufferMiniSize = 128;
	public static final int g_iMaxBufferSize = 8192;
	
	/**
	 * Country values are not in numeric order: Kr 1, Etc 2, AndroidKr 3, JP 4.
	 */
	public static final int g_CountryIso_Etc = 2;
	public static final int g_CountryIso_Kr = 1;
	public static final int g_CountryIso_AndroidKr = 3;
	public static final int g_CountryIso_JP = 4;
	
	// 공용
	public static final int g_iCouponLength = 32;
	/**
	 * The coupon request writes a 32-byte field; the coupon reply reads a 256-character UTF-16LE
	 * description, 512 bytes.
	 */
	public static final int g_iCouponDescriptionLength = 256;
	/**
	 * 128 and 32 characters are the message and type fields of RecvEventMessageAck, 256 and 64
	 * bytes on the wire.
	 */
	public static final int g_iEventMessageLength = 128;
	public static final int g_iEventMessageTypeLength = 32;
	public static final int g_iHTTPResultLength = 2048;
	public static final int g_iMaxHttpResultSize = 8192;
	public static final int g_iItemDescriptionLength = 128;
	/**
	 * 33, the same width as g_iMaxGiftBoxTextSize and g_iPasswordLength.
	 */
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
	/**
	 * Ten drop items, the length of both the TID and the count arrays in RecvStageDropItemAck.
	 */
	public static final int g_iMaxStageDropItemSize = 10;
	/**
	 * Twenty, the length of each stage record's score and star arrays in RecvUpdateStageListAck.
	 */
	public static final int g_iMaxStageSize = 20;
	
	// Dungeon
	public static final int g_iMaxEventDungeonSize = 5;					// 최대 이벤트 던전 개수
	
	// Library
	public static final int g_iLibraryFlagSize = 20;					// 도감 플래그 크기
	/**
	 * The library flag reply carries g_iLibraryFlagSize (20) ints.
	 */
	public static final int g_iLibraryFlagRange = 30;
	
	// Total Achievement
	public static final int eTotalAchievementType_StageClear				= 0;
	/**
	 * Total achievement kinds 0..18 with eTotalAchievementType_Max 19; the total array in
	 * RecvAchievementInfoAck has g_iTotalAchievementTypeSize (25) ints.
	 */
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
	public static final int eTotalAchievementType_Max						= 19;
		
	/**
	 * 10 daily shorts and 25 total ints, the two array lengths RecvAchievementInfoAck reads.
	 */
	public static final int g_iDailyAchievementTypeSize = 10;
	public static final int g_iTotalAchievementTypeSize = 25;
	
	/**
	 * Eight total-achievement flag ints, as decoded by RecvAchievementFlagAck.
	 */
	public static final int g_iTotalAchievementFlagSize = 8;
	public static final int g_iTotalAchievementFlagRange = 30;
	
	// Skill
	public static final int eSkill_PoisonNight		= 0;			// 포이즌 나이트
	/**
	 * Fifteen active skills 0..14; the skill level arrays on the wire hold g_iMaxSkillSize (20)
	 * shorts, more than eSkill_Max.
	 */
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
	public static final int eSkill_Max				= 15;

	public static final int eSkillType_UseSkill					= 0;
	public static final int eSkillType_PassiveSkill				= 1;
	
	public static final int g_iMaxSkillLevel				= 10;
	
	/**
	 * 20 skill levels, 5 slots and 30 passive skills are the array lengths in the entry snapshot
	 * and the skill update reply.
	 */
	public static final int g_iMaxSkillSize					= 20;
	public static final int g_iMaxSkillSlotSize				= 5;
	public static final int g_iDailyFriendBoxCount			= 30;

	/**
	 * Ten PvP skill level bytes per opponent record in RecvGetPVPListAck.
	 */
	public static final int g_iMaxPVPSkillSize				= 10;
	
	// Passive Skill
	public static final int ePassiveSkill_Physical_PvpHpUp		= 0;
	/**
	 * Fifteen passive skills laid out in three runs of five, physical 0..4, magic 5..9 and the
	 * rest 10..14, so the run for group g starts at 5 * g in EPassiveGroup_ order.
	 */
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
	public static final int ePassiveSkill_Max					= 15;

	public static final int g_iMaxPassiveSkillLevel			= 5;	// 패시브 스킬 최대 레벨
		
	public static final int g_iMaxPassiveSkillSize				= 30;
		
	// Cash
	public static final int g_iMaxCashBuySize				= 6;
	/**
	 * g_iMaxCashBuySize equals CASHO_CODE_MAX; g_iMarketServiceItemSize (2) is the length of both
	 * arrays in RecvMarketServiceAck.
	 */
	public static final int g_iMarketServiceItemSize		= 2;
		
	/**
	 * 40, 20 and 50 are the byte widths of the cash code, payload and order ID fields in the
	 * purchase encoders.
	 */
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
	/**
	 * 20 is the consumable array length in the entry snapshot, the stage start packets, the PvP
	 * start packets and the consumables update.
	 */
	public static final int g_iMaxConsumablesCount = 99;
	public static final int g_iMaxGachaCountRewardSize = 10;
	public static final int g_iMaxRecommenderCountRewardSize = 10;
	/**
	 * 259200 is 3 × 86400.
	 */
	public static final int g_iGiftBoxDeleteTime = 259200;

	// Item Index
	public static final int	eStrengthenItem_EXPLow		= 0;
	/**
	 * Strengthen items: three EXP tiers 0..2 followed by three gold tiers 3..5.
	 */
	public static final int	eStrengthenItem_EXPMiddle	= 1;
	public static final int	eStrengthenItem_EXPHigh		= 2;
	public static final int	eStrengthenItem_GoldLow		= 3;		
	public static final int	eStrengthenItem_GoldMiddle	= 4;		
	public static final int	eStrengthenItem_GoldHigh	= 5;		
	
	// Ticket Type
	public static final int	eTicketType_Gacha_Normal	= 0;		
	/**
	 * Ticket kinds 0..6 with eTicketType_Max 7 as the count; the ticket arrays on the wire hold
	 * g_iMaxTicketSize (10) shorts.
	 */
	public static final int	eTicketType_Gacha_Cash		= 1;		
	public static final int	eTicketType_PVPRefresh		= 2;		
	public static final int	eTicketType_Piece_2_Tower	= 3;		
	public static final int	eTicketType_Piece_3_Tower	= 4;		
	public static final int	eTicketType_Piece_4_Tower	= 5;		
	public static final int	eTicketType_Piece_5_Tower	= 6;		
	public static final int	eTicketType_Max			= 7;		
	
	public static final int g_iMaxTicketSize					= 10;
		
	// Action 
	public static final int g_iActionLength					= 100;
	
	/**
	 * Second block of result codes, carried in the same 4-byte result fields as the first block.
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
	public static final int  eNakResult_SequenceIDError = 6; 
	/**
	 * 33, the byte width of the password field in the check request.
	 */
	public static final int g_iPasswordLength					= 33;
	
	// Push 뿌려주는 데이터 최대 사이즈
	public static final int g_iMaxPushMessageTextSize = 100;
	
	public static final int eNakResult_StateError = 50;
	
	// Gacha
	public static final int g_iMaxGiftBoxTextSize = 33;
	/**
	 * Eleven item TIDs, the loop count in both gacha box replies.
	 */
	public static final int g_iGachaBoxItemSize = 11;
		
	public static final int g_iMaxAnnouncerSendSize = 20;	// 공지 받을 수 있는 최대 갯수
	public static final int g_iMaxAnnouncerTextSize = 128;	// 자동 공지 최대 길이
	
	// PlayCoin
	public static final int g_iMaxPlayCoinCount					= 9999;
	
	// PVP 갱신시간 (초단위)
	public static final int g_iPVPRefreshTime						= 1200;
	
	// Notice 관련 최대 길이
	public static final int g_iMaxNoticeContentSize			= 1024;
	/**
	 * 512 is the entry notice width read by RecvEnterNoticeAck; 1024 is the width of both the
	 * signature and signed-data fields in the 2175-byte signed purchase requests.
	 */
	public static final int g_iEnterNoticeLength			= 512;
	public static final int g_iSignatureSize				= 1024;
	public static final int g_iSignedDataSize				= 1024;
		
	// Google 인앱
	public static final int 		g_iVerifyPurchaseDataSize		= 1024;
	public static final int 		g_iVerifySignatureSize			= 1024;
	
	// T-Store
	public static final int			g_iTStoreReceiptSize			= 4096;
	/**
	 * 4096-byte receipt and 50-byte transaction ID widths.
	 */
	public static final int 		g_iTStoreTXIDSize				= 50;
	
	// App01
	public static final int			g_App01CheckCodeSize			= 32;
	public static final int			g_App01ShopIDSize				= 8;

	
	// IOS
	public static final int			g_iTransactionIdentifierLength	= 128;
	/**
	 * 128, 128 and 4096 are the widths of the two identifier fields and the receipt in the
	 * 4377-byte purchase requests.
	 */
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
	
	/**
	 * 36 is the account ID width used by the check, guest creation and account update packets.
	 */
	public static final int g_iAccountIDLength							= 36;				// 유저아이디 DB 길이
		
	public static final int g_iAccountSkillSlotBinarySize						= 20;
	public static final int g_iAccountPassiveSkillBinarySize					= 100;
	
	/**
	 * 9 slots × 8 bytes = 72, the width of each tower slot array in the entry snapshot and the
	 * tower slot packets.
	 */
	public static final int g_iAccountTowerSlotBinarySize						= (g_iMaxTowerSlotSize * 8);
	

	// PC 제거 주기 (초단위)
	public static final int g_PCRemoveIntervalTime			= 3600;
	
	// 일일 TopOfTrials 정보 최대 갯수
	public static final int g_iDailyTopOfTrialsInfoSize				= 20;
	/**
	 * Three event icon entries, the loop count in RecvEventIconAck.
	 */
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
	
	/**
	 * The ticket and play coin caps (9999) fit the 2-byte fields they travel in, whose maximum is
	 * 32767; the cash, game and gift box point caps exceed that and travel as 4-byte ints.
	 */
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
	/**
	 * Three item boxes, matching the three TID/count pairs in both item box replies.
	 */
	public static final int g_iTopOfTrialsBoxSize					= 3;
	public static final int g_iPVPItemBoxSize						= 3;
	public static final int g_iPVPWeeklyCompensationSize 			= 5;
	public static final int g_iMaxRecvNoticeRewardSize				= 30;
		
	public static final int g_ResetDayOfWeek							= 0x2;
	
	public static final int g_iPVPMyRankingListSize			= 10;
	
	/**
	 * Four opponents, the record count in RecvGetPVPListAck.
	 */
	public static final int g_iPVPListSize							= 4;
		
	/**
	 * 60 * 60 * 3 = 10800.
	 */
	public static final int g_iRecommendFriendTime				= (60 * 60 * 3);	// 3시간
	
	// 추천 친구 최대 수
	public static final int g_iMaxRecommendFriendSize				= 20;
	
	// Friend
	public static final int g_iMaxFriendListSize					= 100;
	/**
	 * g_iMaxFriendListSize (100) is the record count in the friend list reply; the 36 and 30 below
	 * are the ID width and entry count of the 11040/11041 list packets.
	 */
	public static final int g_iMaxAcceptCount						= 100;
	public static final int g_iMaxUpdateFriendSize					= 300;
	public static final int g_iMaxFacebookIDLength					= 36;
	public static final int g_iMaxFacebookListSize					= 30;
	
	public static final int g_iCheckPVPListSize						= 12;
	
	/**
	 * 200 entries, the record count in RecvTargetTopOfTrialsRankingAck.
	 */
	public static final int	g_iMaxTargetTopOfTrialsInfoSize			= 200;
	
	/**
	 * 3600 * 2 = 7200.
	 */
	public static final int g_iRemoveDBAccountTick					= (3600 * 2);
	public static final int g_iRemoveNoticeAccountTick				= 300;
	
	public static final int g_iLogDailySendCount					= 50;
	
	// Query
	public static final int g_iMaxQuerySize							= 8000;
	public static final int g_iMaxItemQuerySize						= 50;
	public static final int g_iMaxGameLogParamSize					= 256;
	
	/**
	 * 24 is the IP field width in both the handshake request and the server address reply;
	 * g_iMaxCountryLength (128) is the width of the country request's code field.
	 */
	public static final int		g_iMaxIPLength						= 24;
	public static final int		g_iPatchURLLength					= 256;
	public static final int		g_iMaxPatchFileNameLength			= 100;
	public static final int		g_iURLLength						= 129;
	public static final int		g_iMaxCountryLength					= 128;
	
	public static final int		g_iMaxWaterPailCount					= 20;
		
	public static final int	g_iRecoveryWaterPailCount				= 5;
		
	/**
	 * 600, ten minutes if counted in seconds.
	 */
	public static final int	g_iPlayCoinRecoveryTime				= 600;
	
	public static final int g_iMaxPlayCoinRecoveryCount 			= 10;
	
	public static final int g_iMaxGMConfigTextLength 				= 128;
	
	// 일일 친구 플레이 포인트
	public static final int g_iFriendPlayPoint						= 10;
		
	/**
	 * 100 entries per data table, the loop count of every DS decoder.
	 */
	public static final int g_iMaxDSDataCount						= 100;
	
	/**
	 * 100 entries in the mileage list reply.
	 */
	public static final int g_iMaxMileageShopInfoSize				= 100;
	
	public static final int g_iMaxCompleteFriendSize				= 30;
	
	public static final int g_iRecommendFriendPlayPoint				= 5;
	
	/**
	 * 60 * 60 * 24 * 15 = 1,296,000.
	 */
	public static final int g_iMemberLeaveTime					= (60 * 60 * 24 * 15);		// 탈퇴요청 후 대기시간
	

	/**
	 * 20 is also the announcer text and gain entry count; g_MaxPacketAnnouncerInfoCount is defined
	 * from it, so changing one changes both.
	 */
	public static final int g_MaxPacketPushMessageCount = 20;
	public static final int g_MaxPacketAnnouncerInfoCount = g_MaxPacketPushMessageCount;
	
	/**
	 * The free gold interval evaluates to 14400 and the free cash interval to 31,536,000 (365 ×
	 * 86400).
	 */
	public static final int g_FreeGoldGachaMaxCount = 5;
	public static final int g_iFreeGoldGachaTime = ((60 * 60 * 4));
	public static final int g_iFreeCashGachaTime = ((60 * 60 * 24 * 365));
	
	public static final int g_iMaxAddNoticeCount = 3;
	public static final int g_iMaxNoticeCount = 30;
	/**
	 * Twenty titles, the entry count in RecvNoticeTitleAck.
	 */
	public static final int g_iMaxNoticeTitleCount = 20;
	/**
	 * Five reward items, the length of both reward arrays in RecvNoticeContentAck.
	 */
	public static final int g_iMaxNoticeRewardItemCount = 5;
	
	public static final int g_MaxAttendanceDay							= 28;
	
	/**
	 * 100 entries in the top-of-trials ranking list reply; 10 for the own-ranking size below.
	 */
	public static final int g_MaxTopOfTrialsRankingInfoSize				= 100;
	public static final int g_MyTopOfTrialsRankingInfoSize				= 10;
	
	/**
	 * 64 characters, 128 bytes, per notice title.
	 */
	public static final int g_iMaxNoticeTitleSize = 64;
	public static final int g_iMaxNoticeTimeSize = 33;
	
	public static final int g_MaxAppDriverRewardSize = 5;
	public static final int g_iMaxBlockMessageSize = 256;
	
	/**
	 * One preallocated instance per packet type. The Recv methods overwrite these objects' fields
	 * in place, so a holder of a reference sees the next reply of the same type replace the old
	 * values; copy anything that must outlast it.
	 */
	public static JPPacketBase m_csBase = new JPPacketBase();
	public static JPPacketTemplate m_csTemplate	= new JPPacketTemplate();
	
	/**
	 * Connection-level instances; only the handshake pair has encode and decode methods in this
	 * class.
	 */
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
	
	/**
	 * Data-table replies whose 100-entry arrays are filled in by the matching Recv methods; each
	 * array element must already exist.
	 */
	public static JPPacketDSShopDataAck 	m_csDSShopDataAck	= new JPPacketDSShopDataAck();
	public static JPPacketDSPVPWinAck 		m_csDSPVPWinAck	= new JPPacketDSPVPWinAck();
	public static JPPacketDSPVPRankingAck 	m_csDSPVPRankingAck	= new JPPacketDSPVPRankingAck();
	public static JPPacketDSTowerRankingAck m_csDSTowerRankingAck	= new JPPacketDSTowerRankingAck();
	public static JPPacketDSStageDropAck 	m_csDSStageDropAck	= new JPPacketDSStageDropAck();
	public static JPPacketDSGachaCountRewardAck m_csDSGachaCountRewardAck	= new JPPacketDSGachaCountRewardAck();
	public static JPPacketDSRecommenderCountRewardAck m_csDSRecommenderCountRewardAck	= new JPPacketDSRecommenderCountRewardAck();
			
	/**
	 * Game-server session packets; a Req instance is passed to the matching SendPacketData
	 * overload, and each Ack instance is written by its Recv method.
	 */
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
	 * Declared out of order, packages first; each value is one less than the ITEM_INDEX_ constant
	 * of the same resource, and eResources_Max 7 counts the values 0..6.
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

	/**
	 * Remaining per-type instances, same ownership as above: requests are read by SendPacketData,
	 * acks written by their Recv methods.
	 */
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
	 * Writes pValue as eight bytes, least significant first, at pBuffer[pOffset..pOffset+7] and
	 * returns 8 so callers can add it to their running offset. Example: 0x0102030405060708 becomes
	 * 08 07 06 05 04 03 02 01. Fewer than eight free bytes at pOffset throws
	 * ArrayIndexOutOfBoundsException.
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
	 * Four-byte little-endian form of pValue, returning 4. Example: 0x01020304 is stored as 04 03
	 * 02 01; -1 becomes FF FF FF FF, which ByteToInt reads back as -1.
	 */
	public static int IntToByte(int pValue, byte[] pBuffer, int pOffset) {
		pBuffer[pOffset + 3] = (byte) ((pValue >> 24) & 0xFF);
		pBuffer[pOffset + 2] = (byte) ((pValue >> 16) & 0xFF);
		pBuffer[pOffset + 1] = (byte) ((pValue >> 8) & 0xFF);
		pBuffer[pOffset + 0] = (byte) ((pValue) & 0xFF);
		return 4;
	}

	/**
	 * Two bytes, low byte first, returning 2. Example: 300 (0x012C) is stored as 2C 01. Every
	 * encoder also uses this to patch the packet length and type at offsets 0 and 2.
	 */
	public static int ShortToByte(short pValue, byte[] pBuffer, int pOffset) {
		pBuffer[pOffset + 1] = (byte) ((pValue >> 8) & 0xFF);
		pBuffer[pOffset + 0] = (byte) ((pValue) & 0xFF);
		return 2;
	}

	/**
	 * One byte, 1 for true and 0 for false; returns 1.
	 */
	public static int BooleanToByte(boolean pValue, byte[] pBuffer, int pOffset) {
		pBuffer[pOffset] = (byte) (pValue ? 1 : 0);
		return 1;
	}

	/**
	 * Copies one byte and returns 1; the & 0xFF mask leaves the value unchanged once narrowed back
	 * to byte.
	 */
	public static int CharToByte(byte pValue, byte[] pBuffer, int pOffset) {
		pBuffer[pOffset] = (byte) (pValue & 0xFF);
		return 1;
	}

	/**
	 * Writes pValue into a fixed field of iSize bytes at pOffset, KSC5601-encoded, or in the
	 * platform default charset if KSC5601 is unavailable, and always returns iSize so the field
	 * width never depends on the text. Example: "abc" with iSize 36 gives 61 62 63 followed by 33
	 * zero bytes. Text that encodes to iSize bytes or more is cut at iSize and then has no zero
	 * terminator. A null pValue throws NullPointerException at getBytes.
	 */
	public static int StringToByte(String pValue, int iSize, byte[] pBuffer, int pOffset) {
		byte[] cVal;

		// Clearing the whole field first leaves the unused tail as zeros, which ByteToString on
		// the reading side treats as the end of the text.
		for(int iCounter = 0; iCounter < iSize; iCounter++) {
			pBuffer[pOffset + iCounter] = 0;
		}

		int iValueLength;
		// The encoded length decides how many bytes are copied; it is measured in bytes, so
		// two-byte characters count twice against iSize.
		try {
			iValueLength = pValue.getBytes("KSC5601").length;
		} catch (UnsupportedEncodingException e) {
			iValueLength = pValue.getBytes().length;
		}

		// Clamp so the copy never runs past the field into the one that follows it.
		if(iValueLength > iSize) {
			iValueLength = iSize;
		}

		byte[] aStr = new byte[iSize];

		// Encodes again to get the bytes themselves; the loop below copies only the first
		// iValueLength of them.
		try {
			cVal = pValue.getBytes("KSC5601");
		} catch (UnsupportedEncodingException e) {
			cVal = pValue.getBytes();
		}

		for(int iCounter = 0; iCounter < iValueLength; iCounter++) {
			pBuffer[pOffset + iCounter] = cVal[iCounter];
		}
		return iSize;
	}

	/**
	 * UTF-16LE counterpart of StringToByte: iSize counts two-byte characters, so the field spans
	 * iSize * 2 bytes and that is what is returned. Example: a 13-character nickname field is 26
	 * bytes; "Kim" fills 6 of them (4B 00 69 00 6D 00) and the remaining 20 stay zero. Text longer
	 * than iSize characters is cut at iSize * 2 bytes.
	 */
	public static int WStringToByte(String pValue, int iSize, byte[] pBuffer, int pOffset) {
		byte[] cVal;
		// Byte width of the field; the clearing loop, the clamp and the return value all use this
		// rather than iSize.
		int iCheckSize = iSize * 2;

		for(int iCounter = 0; iCounter < iCheckSize; iCounter++) {
			pBuffer[pOffset + iCounter] = 0;
		}

		int iValueLength;
		try {
			iValueLength = pValue.getBytes("UTF-16LE").length;
		} catch (UnsupportedEncodingException e) {
			iValueLength = pValue.getBytes().length;
		}

		// Clamp in bytes, keeping the copy inside the 2 * iSize field.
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
		return iCheckSize;
	}

	/**
	 * Reads eight little-endian bytes back into a long. Each byte is masked with 0xFF after
	 * widening so that a byte such as 0x80 contributes 128 rather than a sign-extended -128 that
	 * would set every higher bit.
	 */
	public static long ByteToLong(byte[] pValue, int pOffset) {
		long Ret = 0;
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
	 * Four-byte little-endian read, the inverse of IntToByte; the mask keeps each byte in 0..255
	 * before shifting. Example: 04 03 02 01 gives 0x01020304.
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
	 * Combines the two bytes low-first and narrows to short, so the top bit becomes the sign.
	 * Example: FF 7F reads as 32767 and 00 80 as -32768.
	 */
	public static short ByteToShort(byte[] pValue, int pOffset) {
		return (short) ((((short)pValue[pOffset + 1] & 0xFF) << 8) | ((short)pValue[pOffset + 0] & 0xFF));
	}

	/**
	 * Any non-zero byte is true and only 0 is false; the result is a boxed Boolean, unboxed
	 * automatically when assigned to a boolean field.
	 */
	public static Boolean ByteToBoolean(byte[] pValue, int pOffset) {
		return (pValue[pOffset] != 0) ? true : false;
	}

/*
 * Byte-buffer conversion helpers for the string, float and character types,
 * the packet serializers and the receive handlers for the acknowledgement packets.
 */

	public static byte ByteToChar( byte[] pValue , int pOffset)
	{
		// Returns the raw byte, so stored values 128..255 arrive negative (0xFF becomes -1);
		// callers needing 0..255 must mask with 0xFF.
		return pValue[pOffset];
	}
	
	/**
	 * Decodes a zero-terminated KSC5601 string from a field of iSize bytes at pOffset. The text
	 * ends at the first zero byte, or after all iSize bytes if there is none, so a field filled to
	 * the brim still decodes. Example: iSize 36 holding 61 62 63 00 ... yields "abc". Callers
	 * advance their own offset by the full iSize whatever the string length.
	 */
	public static String ByteToString( byte[] pValue, int iSize , int pOffset )
	{
		String vOut = null;
		int iArraySize = iSize;
		
		// Only the first zero byte matters; anything after it in the field is ignored.
		for ( int iCounter = 0; iCounter < iSize; iCounter++ ) {
			if (pValue[pOffset + iCounter] == 0x00 ) {
				iArraySize = iCounter;
				break;
			}
		}
		// Without KSC5601 the fallback constructor decodes with the platform default charset.
		try {
			vOut = new String(pValue, pOffset, iArraySize, "KSC5601");
			
		} catch (UnsupportedEncodingException e) {
			vOut = new String(pValue, pOffset, iArraySize);
		}

		return vOut;
	}
	
	/**
	 * Decodes a zero-terminated UTF-16LE string from a field of iSize two-byte characters, iSize *
	 * 2 bytes. The scan stops at the first 00 00 pair on an even boundary, so the zero high byte
	 * inside a character such as 'A' (41 00) does not end the text. Example: a 13-character field
	 * holding 4B 00 69 00 6D 00 00 00 ... yields "Kim".
	 */
	public static String ByteToWString( byte[] pValue, int iSize , int pOffset )
	{
		String vOut = null;
		int iCheckSize = iSize * 2;
		int iArraySize = iCheckSize;
		
		// Stepping by 2 keeps the terminator check aligned on character boundaries.
		for ( int iCounter = 0; iCounter < iCheckSize; iCounter += 2 ) {
			if ( pValue[pOffset + iCounter] == 0x00 && pValue[pOffset + iCounter + 1 ] == 0x00) {
				iArraySize = iCounter;
				break;
			}
		}
		
		try {
			vOut = new String(pValue, pOffset, iArraySize, "UTF-16LE");
			
		} catch (UnsupportedEncodingException e) {
			vOut = new String(pValue, pOffset, iArraySize);
		}

		
		return vOut;
	}
	
	/**
	 * Assembles four little-endian bytes into an int and reinterprets its bits as an IEEE 754
	 * float. Example: 00 00 80 3F gives 0x3F800000, which is 1.0f. Used here only for the price
	 * field of the shop data table.
	 */
	public static float ByteToFloat( byte[] pValue , int pOffset)
	{
		int Ret =	( ( pValue[pOffset + 3] & 0xFF )<<24 ) |
					( ( pValue[pOffset + 2] & 0xFF )<<16 ) |
					( ( pValue[pOffset + 1] & 0xFF )<<8 ) |
					( pValue[pOffset + 0] & 0xFF );
		return 	Float.intBitsToFloat(Ret);
	}
	
	
	/**
	 * Handshake request: the 17-byte header, a 1024-byte message, a 4-byte ID, a 24-byte IP
	 * string, a 2-byte port and a 4-byte connection type, 1075 bytes in all. The size and type
	 * taken from cPacket only hold offsets 0..3 until they are patched below.
	 */
	public static void SendPacketData( JPPacketHandshakeReq cPacket )
	{
		int iPacketSize	= 0;

		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Size, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Type, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + CharToByte( cPacket.m_ImsiKey, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_ConnectionID, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + LongToByte( cPacket.m_PCSequenceID, m_sendData, iPacketSize );
		// StringToByte pads or cuts the message to exactly 1024 bytes and the IP two lines down to
		// exactly 24, keeping every later field at a fixed offset.
		iPacketSize	= iPacketSize + StringToByte(cPacket.m_Message, 1024, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_ID, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + StringToByte(cPacket.m_IP, 24, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Port, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_ConnectionType, m_sendData, iPacketSize );		
		
		// The running offset after the last field is the packet length, 1075 here.
		m_iSendSize = iPacketSize;
			
		// header: size at offset 0, packet type at offset 2
		ShortToByte( (short)m_iSendSize, m_sendData, 0 );
		// 3 is EPacket_HandshakeReq; it replaces whatever type cPacket held.
		ShortToByte( (short)3, m_sendData, 2 );

		// Every encoder and decoder in this class logs its own name through android.util.Log at
		// error priority on each call.
		Log.e("CPacketConvert", "SendHandshakeReq");
	}
	
	
	
	/**
	 * Decodes the handshake reply at sOffset into m_csHandshakeAck: the 17-byte header, connection
	 * type, server ID and an 8000-byte KSC5601 config string, 8025 bytes in all. All of it must be
	 * present in pbyRecvBuf from sOffset on, or the reads throw ArrayIndexOutOfBoundsException.
	 */
	public static void RecvHandshakeAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvHandshakeAck");
		// The short offset is recomputed with an explicit cast after each field; sOffset is a
		// copy, so the caller's value does not move.
		m_csHandshakeAck.m_Size =				ByteToShort(pbyRecvBuf, sOffset);	sOffset	= (short) (sOffset + 2);
		m_csHandshakeAck.m_Type =				ByteToShort(pbyRecvBuf, sOffset);	sOffset	= (short) (sOffset + 2);
		m_csHandshakeAck.m_ImsiKey =			ByteToChar(pbyRecvBuf, sOffset);	sOffset	= (short) (sOffset + 1);
		m_csHandshakeAck.m_ConnectionID =		ByteToInt(pbyRecvBuf, sOffset);		sOffset	= (short) (sOffset + 4);
		m_csHandshakeAck.m_PCSequenceID =		ByteToLong(pbyRecvBuf, sOffset);	sOffset	= (short) (sOffset + 8);
		m_csHandshakeAck.m_ConnectionType = 	ByteToInt(pbyRecvBuf, sOffset);		sOffset	= (short) (sOffset + 4);
		m_csHandshakeAck.m_ServerID =			ByteToInt(pbyRecvBuf, sOffset);		sOffset	= (short) (sOffset + 4);
		// The offset advances the full 8000 bytes even when the config text is shorter; as a short
		// it stays valid only while the reply starts below 32767 - 8025 = 24742.
		m_csHandshakeAck.m_Config =				ByteToString(pbyRecvBuf, 8000, sOffset); sOffset	= (short) (sOffset + 8000);
		
	}
	
	/**
	 * Authentication request: the header plus the 4-byte m_iServiceVersion, 21 bytes.
	 */
	public static void SendPacketData( JPPacketAuthenticationReq cPacket )
	{
		int iPacketSize		= 0;
		
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Size, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Type, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + CharToByte( cPacket.m_ImsiKey, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_ConnectionID, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + LongToByte( cPacket.m_PCSequenceID, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_iServiceVersion, m_sendData, iPacketSize );

		m_iSendSize = iPacketSize;
		
		
		ShortToByte( (short)m_iSendSize, m_sendData, 0 );
		// 10000 is EPacket_AuthenticationReq and overwrites whatever m_Type cPacket held.
		ShortToByte( (short)10000, m_sendData, 2 );

		Log.e("CPacketConvert", "SendAuthenticationReq");
	}
	
	
	/**
	 * Reads 23 bytes: the header, a one-byte device type, a one-byte member-leave flag and a
	 * 4-byte attendance day.
	 */
	public static void RecvAuthenticationAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvAuthenticationAck");
		m_csAuthenticationAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csAuthenticationAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csAuthenticationAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csAuthenticationAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csAuthenticationAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
		m_csAuthenticationAck.m_cDeviceType =	ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csAuthenticationAck.m_bMemberLeave =	ByteToBoolean( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csAuthenticationAck.m_AttendanceDay = ByteToInt( pbyRecvBuf, sOffset );			sOffset	= (short) (sOffset + 4);		
	}
	
	/**
	 * Authentication failure, 21 bytes: the header plus a 4-byte result code.
	 */
	public static void RecvAuthenticationNak( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvAuthenticationNak");
		m_csAuthenticationNak.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csAuthenticationNak.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csAuthenticationNak.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csAuthenticationNak.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csAuthenticationNak.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
		m_csAuthenticationNak.m_eResult =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
	}
		
	/**
	 * The ping is the 17-byte header alone; 10003 is EPacket_ClientPingReq.
	 */
	public static void SendPacketData( JPPacketClientPingReq cPacket )
	{
		int iPacketSize		= 0;
		
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Size, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Type, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + CharToByte( cPacket.m_ImsiKey, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_ConnectionID, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + LongToByte( cPacket.m_PCSequenceID, m_sendData, iPacketSize );
		
		m_iSendSize = iPacketSize;
		
		ShortToByte( (short)m_iSendSize, m_sendData, 0 );
		ShortToByte( (short)10003, m_sendData, 2 );
		
		Log.e("CPacketConvert", "SendClientPingReq");
	}
	
	/**
	 * Header only, 17 bytes; 10004 is EPacket_MemberLeaveReq.
	 */
	public static void SendPacketData( JPPacketMemberLeaveReq cPacket )
	{
		int iPacketSize		= 0;
		
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Size, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Type, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + CharToByte( cPacket.m_ImsiKey, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_ConnectionID, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + LongToByte( cPacket.m_PCSequenceID, m_sendData, iPacketSize );
		
		m_iSendSize = iPacketSize;
		
		ShortToByte( (short)m_iSendSize, m_sendData, 0 );
		ShortToByte( (short)10004, m_sendData, 2 );
		
		Log.e("CPacketConvert", "SendMemberLeaveReq");
	}
	
	
	
	
	/**
	 * The leave reply has no fields beyond the header; decoding it only refreshes the header
	 * values in m_csMemberLeaveAck.
	 */
	public static void RecvMemberLeaveAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvMemberLeaveAck");
		m_csMemberLeaveAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csMemberLeaveAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csMemberLeaveAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csMemberLeaveAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csMemberLeaveAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
	}
	
	/**
	 * Shop data table: the header, a 4-byte count and 100 entries of index, float price, bonus
	 * item TID and bonus count, 16 bytes each, 1621 bytes in all.
	 */
	public static void RecvDSShopDataAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvDSShopDataAck");
		m_csDSShopDataAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSShopDataAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSShopDataAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csDSShopDataAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csDSShopDataAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
		m_csDSShopDataAck.m_Count =			ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
	
		// All 100 entries are read whatever m_Count holds, because the table has a fixed width on
		// the wire; every m_DSData[j] object must already exist.
		for ( int j	= 0; j < 100; j++ )
		{
			m_csDSShopDataAck.m_DSData[j].m_Index =				ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSShopDataAck.m_DSData[j].m_Price =				ByteToFloat( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSShopDataAck.m_DSData[j].m_BonusItemTID =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSShopDataAck.m_DSData[j].m_BonusItemCount =	ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);						
		}
	}
	
	/**
	 * PvP win table: the count plus 100 entries of index, min and max, 12 bytes each, 1221 bytes
	 * in all.
	 */
	public static void RecvDSPVPWinAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvDSPVPWinAck");
		m_csDSPVPWinAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSPVPWinAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSPVPWinAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csDSPVPWinAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csDSPVPWinAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
		m_csDSPVPWinAck.m_Count =			ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
	
		for ( int j	= 0; j < 100; j++ )
		{
			m_csDSPVPWinAck.m_DSData[j].m_Index =	ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSPVPWinAck.m_DSData[j].m_Min =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSPVPWinAck.m_DSData[j].m_Max =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);						
		}
	}
	
	/**
	 * PvP ranking table: the count plus 100 index/value pairs of 8 bytes, 821 bytes in all.
	 */
	public static void RecvDSPVPRankingAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvDSPVPRankingAck");
		m_csDSPVPRankingAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSPVPRankingAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSPVPRankingAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csDSPVPRankingAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csDSPVPRankingAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
		m_csDSPVPRankingAck.m_Count =			ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
	
		for ( int j	= 0; j < 100; j++ )
		{
			m_csDSPVPRankingAck.m_DSData[j].m_Index =	ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSPVPRankingAck.m_DSData[j].m_Value =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);						
		}
	}
	
	/**
	 * Same 821-byte index/value layout as the PvP ranking table, stored in m_csDSTowerRankingAck.
	 */
	public static void RecvDSTowerRankingAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvDSTowerRankingAck");
		m_csDSTowerRankingAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSTowerRankingAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSTowerRankingAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csDSTowerRankingAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csDSTowerRankingAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
		m_csDSTowerRankingAck.m_Count =			ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
	
		for ( int j	= 0; j < 100; j++ )
		{
			m_csDSTowerRankingAck.m_DSData[j].m_Index =	ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSTowerRankingAck.m_DSData[j].m_Value =	ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);						
		}
	}
	
	
	/**
	 * Stage drop table with the 12-byte index/min/max entries of the PvP win table, 1221 bytes in
	 * all.
	 */
	public static void RecvDSStageDropAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvDSStageDropAck");		
		m_csDSStageDropAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSStageDropAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSStageDropAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csDSStageDropAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csDSStageDropAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
		m_csDSStageDropAck.m_Count =			ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
	
		for ( int j	= 0; j < 100; j++ )
		{
			m_csDSStageDropAck.m_DSData[j].m_Index =	ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSStageDropAck.m_DSData[j].m_Min =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSStageDropAck.m_DSData[j].m_Max =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);						
		}
		
	}
	
	
	/**
	 * Gacha count reward table: 100 entries of index, gacha count, item TID and item count, 16
	 * bytes each, 1621 bytes in all.
	 */
	public static void RecvDSGachaCountRewardAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvDSGachaCountRewardAck");
		m_csDSGachaCountRewardAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSGachaCountRewardAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSGachaCountRewardAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csDSGachaCountRewardAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csDSGachaCountRewardAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
		m_csDSGachaCountRewardAck.m_Count =			ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
	
		for ( int j	= 0; j < 100; j++ )
		{
			m_csDSGachaCountRewardAck.m_DSData[j].m_Index =			ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSGachaCountRewardAck.m_DSData[j].m_GachaCount =	ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSGachaCountRewardAck.m_DSData[j].m_ItemTID =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSGachaCountRewardAck.m_DSData[j].m_ItemCount =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);							
		}
		
	}
	
	


	//-----------------------------------------------------------------------------------------------------
	//	추천인 누적 왕관 뎁스 보상 Ack	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvDSRecommenderCountRewardAck(byte[] pbyRecvBuf, short sOffset){
		// Works on a local short copy; iOffset += n compiles on a short because compound
		// assignment narrows implicitly. Layout: the header, one 16-byte registered entry, a
		// 4-byte count and 100 further 16-byte entries, 1637 bytes. The single registered entry
		// precedes m_Count; reading it after the count would shift every later field by 16 bytes.
		short iOffset = sOffset;
		Log.e("CPacketConvert", "RecvDSRecommenderCountRewardAck");
		//PACKETSIZE	m_Size;	
		m_csDSRecommenderCountRewardAck.m_Size = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//PACKETID	m_Type;	
		m_csDSRecommenderCountRewardAck.m_Type = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//char	m_ImsiKey;	
		m_csDSRecommenderCountRewardAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//UINT	m_ConnectionID;	
		m_csDSRecommenderCountRewardAck.m_ConnectionID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//ULONG	m_PCSequenceID;	
		m_csDSRecommenderCountRewardAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
		//UINT	m_RegisterDSData.m_Index;	
		m_csDSRecommenderCountRewardAck.m_RegisterDSData.m_Index = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//UINT	m_RegisterDSData.m_RecommenderCount;	
		m_csDSRecommenderCountRewardAck.m_RegisterDSData.m_RecommenderCount = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//UINT	m_RegisterDSData.m_ItemTID;	
		m_csDSRecommenderCountRewardAck.m_RegisterDSData.m_ItemTID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//UINT	m_RegisterDSData.m_ItemCount;	
		m_csDSRecommenderCountRewardAck.m_RegisterDSData.m_ItemCount = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//int	m_Count;	
		m_csDSRecommenderCountRewardAck.m_Count = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//-----------------------------------------------------------------------------------------------------
		//	추천인 누적 왕관 뎁스 보상 Data	
		//-----------------------------------------------------------------------------------------------------
		//DATA_DS_RECOMMENDER_COUNT_REWARD	m_DSData[100];	
		for(int j = 0; j < 100;j++){
			//UINT	m_DSData[j].m_Index;	
			m_csDSRecommenderCountRewardAck.m_DSData[j].m_Index = ByteToInt(pbyRecvBuf, iOffset);
			iOffset+=4;
			//UINT	m_DSData[j].m_RecommenderCount;	
			m_csDSRecommenderCountRewardAck.m_DSData[j].m_RecommenderCount = ByteToInt(pbyRecvBuf, iOffset);
			iOffset+=4;
			//UINT	m_DSData[j].m_ItemTID;	
			m_csDSRecommenderCountRewardAck.m_DSData[j].m_ItemTID = ByteToInt(pbyRecvBuf, iOffset);
			iOffset+=4;
			//UINT	m_DSData[j].m_ItemCount;	
			m_csDSRecommenderCountRewardAck.m_DSData[j].m_ItemCount = ByteToInt(pbyRecvBuf, iOffset);
			iOffset+=4;
		}
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	클라이언트에서 처리할 수 없는 실패 Nak	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvRequestNak(byte[] pbyRecvBuf, short sOffset){
		// Generic failure reply, 25 bytes: the header, a 4-byte result code and a 4-byte
		// m_iPacketType naming the request it concerns. Packet types are 2-byte values elsewhere,
		// so compare m_iPacketType against the EPacket_ constants after widening.
		short iOffset = sOffset;
		Log.e("CPacketConvert", "RecvRequestNak");
		//PACKETSIZE	m_Size;	
		m_csRequestNak.m_Size = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//PACKETID	m_Type;	
		m_csRequestNak.m_Type = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//char	m_ImsiKey;	
		m_csRequestNak.m_ImsiKey = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//UINT	m_ConnectionID;	
		m_csRequestNak.m_ConnectionID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//ULONG	m_PCSequenceID;	
		m_csRequestNak.m_PCSequenceID = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
		//int	m_eResult;	
		m_csRequestNak.m_eResult = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//int	m_iPacketType;	
		m_csRequestNak.m_iPacketType = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	게임서버 접속 Req	
	//	(ID : 11001)
	//-----------------------------------------------------------------------------------------------------
	public static void SendPacketData(JPPacketEnterGameServerReq cPacket){
		// Entry request: the header plus one boolean, 18 bytes, sent with type 11001
		// (EPacket_EnterGameServerReq).
		int iOffset = 0;
		//PACKETSIZE	m_Size;	
		iOffset += ShortToByte(cPacket.m_Size, m_sendData, iOffset);
		//PACKETID	m_Type;	
		iOffset += ShortToByte(cPacket.m_Type, m_sendData, iOffset);
		//char	m_ImsiKey;	
		iOffset += CharToByte(cPacket.m_ImsiKey, m_sendData, iOffset);
		//UINT	m_ConnectionID;	
		iOffset += IntToByte(cPacket.m_ConnectionID, m_sendData, iOffset);
		//ULONG	m_PCSequenceID;	
		iOffset += LongToByte(cPacket.m_PCSequenceID, m_sendData, iOffset);
		//bool	m_RegisterUCube;	
		iOffset += BooleanToByte(cPacket.m_RegisterUCube, m_sendData, iOffset);
		// Length 18; the two ShortToByte calls below write it and the type over the placeholders
		// copied from cPacket.
		m_iSendSize = iOffset;
		// 실제 패킷에 사이즈 채우기 
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// 패킷 타입 채우기
		ShortToByte((short)11001, m_sendData, 2);
		Log.e("CPacketConvert", "SendEnterGameServerReq");
		}

	//-----------------------------------------------------------------------------------------------------
	//	게임서버 접속 Ack	
	//	유저의 각종 정보를 포함한다. 	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvEnterGameServerAck(byte[] pbyRecvBuf, short sOffset){
		// Decodes the entry snapshot, 372 bytes from sOffset: leader slot, nine tower and nine PvP
		// tower slots as longs, then short arrays of 20 skill levels, 5 skill slots, 30 passive
		// skills, 20 consumables and 10 tickets, followed by points, play coin state, flags,
		// tutorial state, experience and package bits.
		short iOffset = sOffset;
		Log.e("CPacketConvert", "RecvEnterGameServerAck");
		//PACKETSIZE	m_Size;	
		m_csEnterGameServerAck.m_Size = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//PACKETID	m_Type;	
		m_csEnterGameServerAck.m_Type = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//char	m_ImsiKey;	
		m_csEnterGameServerAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//UINT	m_ConnectionID;	
		m_csEnterGameServerAck.m_ConnectionID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//ULONG	m_PCSequenceID;	
		m_csEnterGameServerAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
		//long	m_i64LeaderSlot;	//리더 아이템
		m_csEnterGameServerAck.m_i64LeaderSlot = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
		//long	m_ai64TowerSlot[9];	//용병 아이템
		for(int i = 0; i < 9;i++){
			// Nine 8-byte slots, 72 bytes per array, matching g_iAccountTowerSlotBinarySize.
			m_csEnterGameServerAck.m_ai64TowerSlot[i] = ByteToLong(pbyRecvBuf, iOffset);
			iOffset+=8;
		}
		//long	m_ai64PVPTowerSlot[9];	//용병 아이템
		for(int i = 0; i < 9;i++){
			m_csEnterGameServerAck.m_ai64PVPTowerSlot[i] = ByteToLong(pbyRecvBuf, iOffset);
			iOffset+=8;
		}
		//short	m_asSkillLevel[20];	//전술카드 아이템
		for(int i = 0; i < 20;i++){
			// The array lengths 20, 5, 30, 20 and 10 match g_iMaxSkillSize, g_iMaxSkillSlotSize,
			// g_iMaxPassiveSkillSize, g_iMaxConsumablesSize and g_iMaxTicketSize, but the loops
			// use literals, so changing those constants alone does not change this layout.
			m_csEnterGameServerAck.m_asSkillLevel[i] = ByteToShort(pbyRecvBuf, iOffset);
			iOffset+=2;
		}
		//short	m_asSkillSlot[5];	//전술카드 아이템
		for(int i = 0; i < 5;i++){
			m_csEnterGameServerAck.m_asSkillSlot[i] = ByteToShort(pbyRecvBuf, iOffset);
			iOffset+=2;
		}
		//short	m_asPassiveSkill[30];	//PassiveSkill 아이템
		for(int i = 0; i < 30;i++){
			m_csEnterGameServerAck.m_asPassiveSkill[i] = ByteToShort(pbyRecvBuf, iOffset);
			iOffset+=2;
		}
		//short	m_asConsumables[20];	//소비 아이템
		for(int i = 0; i < 20;i++){
			m_csEnterGameServerAck.m_asConsumables[i] = ByteToShort(pbyRecvBuf, iOffset);
			iOffset+=2;
		}
		//short	m_asTicket[10];	//이용권 아이템
		for(int i = 0; i < 10;i++){
			m_csEnterGameServerAck.m_asTicket[i] = ByteToShort(pbyRecvBuf, iOffset);
			iOffset+=2;
		}
		//int	m_iCashPoint;	//유료보유포인트
		m_csEnterGameServerAck.m_iCashPoint = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//int	m_iGamePoint;	//무료보유포인트
		m_csEnterGameServerAck.m_iGamePoint = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//short	m_sPlayCoin;	//현재 플레이코인
		m_csEnterGameServerAck.m_sPlayCoin = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//int	m_iPlayCoinRecoveryTime;	//충전기다림시간
		m_csEnterGameServerAck.m_iPlayCoinRecoveryTime = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//int	m_iGiftBoxPoint;	//선물함보유포인트
		m_csEnterGameServerAck.m_iGiftBoxPoint = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//bool	m_bUpdateRequest;	//업데이트요청
		m_csEnterGameServerAck.m_bUpdateRequest = ByteToBoolean(pbyRecvBuf, iOffset);
		iOffset+=1;
		//bool	m_bDailyStar;	//일일업적달성여부
		m_csEnterGameServerAck.m_bDailyStar = ByteToBoolean(pbyRecvBuf, iOffset);
		iOffset+=1;
		//short	m_sGiftBoxCount;	//선물함 쌓인 개수
		m_csEnterGameServerAck.m_sGiftBoxCount = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//bool	m_bReview;	//리뷰여부
		m_csEnterGameServerAck.m_bReview = ByteToBoolean(pbyRecvBuf, iOffset);
		iOffset+=1;
		//bool	m_bPushAlarm;	//푸쉬알람 받기 여부
		m_csEnterGameServerAck.m_bPushAlarm = ByteToBoolean(pbyRecvBuf, iOffset);
		iOffset+=1;
		//char	m_cClearTutorial;
		m_csEnterGameServerAck.m_cClearTutorial = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//int	m_iUserEXP;	//유저 경험치
		m_csEnterGameServerAck.m_iUserEXP = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//int	m_iPackage;	//패키지 정보
		m_csEnterGameServerAck.m_iPackage = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	이벤트 메시지 Ack	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvEventMessageAck(byte[] pbyRecvBuf, short sOffset){
		// Event message reply: the header, a 128-character UTF-16LE message (256 bytes) and a
		// 32-character type (64 bytes), 337 bytes.
		short iOffset = sOffset;
		Log.e("CPacketConvert", "RecvEventMessageAck");
		//PACKETSIZE	m_Size;	
		m_csEventMessageAck.m_Size = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//PACKETID	m_Type;	
		m_csEventMessageAck.m_Type = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//char	m_ImsiKey;	
		m_csEventMessageAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//UINT	m_ConnectionID;	
		m_csEventMessageAck.m_ConnectionID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//ULONG	m_PCSequenceID;	
		m_csEventMessageAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
		//WCHAR	m_EventMessage[128];	
		m_csEventMessageAck.m_EventMessage = ByteToWString(pbyRecvBuf, 128, iOffset);
		// The advance is in bytes, twice the character count passed to ByteToWString.
		iOffset+=256;
		//WCHAR	m_EventType[32];	
		m_csEventMessageAck.m_EventType = ByteToWString(pbyRecvBuf, 32, iOffset);
		iOffset+=64;
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	튜토리얼 클리어 Req	
	//	(ID : 11010)
	//-----------------------------------------------------------------------------------------------------
	public static void SendPacketData(JPPacketClearTutorialReq cPacket){
		// Tutorial clear request: the header, a clear-type byte and a skip flag, 19 bytes, sent
		// with type 11010 (EPacket_ClearTutorialReq).
		int iOffset = 0;
		//PACKETSIZE	m_Size;	
		iOffset += ShortToByte(cPacket.m_Size, m_sendData, iOffset);
		//PACKETID	m_Type;	
		iOffset += ShortToByte(cPacket.m_Type, m_sendData, iOffset);
		//char	m_ImsiKey;	
		iOffset += CharToByte(cPacket.m_ImsiKey, m_sendData, iOffset);
		//UINT	m_ConnectionID;	
		iOffset += IntToByte(cPacket.m_ConnectionID, m_sendData, iOffset);
		//ULONG	m_PCSequenceID;	
		iOffset += LongToByte(cPacket.m_PCSequenceID, m_sendData, iOffset);
		//char	m_cClearType;	
		iOffset += CharToByte(cPacket.m_cClearType, m_sendData, iOffset);
		//bool	m_bSkip;	
		iOffset += BooleanToByte(cPacket.m_bSkip, m_sendData, iOffset);
		m_iSendSize = iOffset;
		// 실제 패킷에 사이즈 채우기 
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// 패킷 타입 채우기
		ShortToByte((short)11010, m_sendData, 2);
		Log.e("CPacketConvert", "SendClearTutorialReq");
		}

	//-----------------------------------------------------------------------------------------------------
	//	튜토리얼 클리어 Ack	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvClearTutorialAck(byte[] pbyRecvBuf, short sOffset){
		// Echo of the request layout, 19 bytes: header, clear-type byte and skip flag.
		short iOffset = sOffset;
		Log.e("CPacketConvert", "RecvClearTutorialAck");
		//PACKETSIZE	m_Size;	
		m_csClearTutorialAck.m_Size = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//PACKETID	m_Type;	
		m_csClearTutorialAck.m_Type = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//char	m_ImsiKey;	
		m_csClearTutorialAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//UINT	m_ConnectionID;	
		m_csClearTutorialAck.m_ConnectionID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//ULONG	m_PCSequenceID;	
		m_csClearTutorialAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
		//char	m_cClearType;	
		m_csClearTutorialAck.m_cClearType = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//bool	m_bSkip;	
		m_csClearTutorialAck.m_bSkip = ByteToBoolean(pbyRecvBuf, iOffset);
		iOffset+=1;
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	출석 Ack	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvAttendanceAck(byte[] pbyRecvBuf, short sOffset){
		// Attendance reply, 23 bytes: the header, a 2-byte current day and a 4-byte gift box point
		// total.
		short iOffset = sOffset;
		Log.e("CPacketConvert", "RecvAttendanceAck");
		//PACKETSIZE	m_Size;	
		m_csAttendanceAck.m_Size = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//PACKETID	m_Type;	
		m_csAttendanceAck.m_Type = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//char	m_ImsiKey;	
		m_csAttendanceAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//UINT	m_ConnectionID;	
		m_csAttendanceAck.m_ConnectionID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//ULONG	m_PCSequenceID;	
		m_csAttendanceAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
		//short	m_sCurrnetDay;	
		m_csAttendanceAck.m_sCurrnetDay = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//int	m_iGiftBoxPoint;	//선물함보유포인트
		m_csAttendanceAck.m_iGiftBoxPoint = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	공지 타이틀 Req	
	//	공지 타이틀 Req(ID : 11020)	
	//-----------------------------------------------------------------------------------------------------
	public static void SendPacketData(JPPacketNoticeTitleReq cPacket){
		// Title request, header only, 17 bytes, sent with type 11020.
		int iOffset = 0;
		//PACKETSIZE	m_Size;	
		iOffset += ShortToByte(cPacket.m_Size, m_sendData, iOffset);
		//PACKETID	m_Type;	
		iOffset += ShortToByte(cPacket.m_Type, m_sendData, iOffset);
		//char	m_ImsiKey;	
		iOffset += CharToByte(cPacket.m_ImsiKey, m_sendData, iOffset);
		//UINT	m_ConnectionID;	
		iOffset += IntToByte(cPacket.m_ConnectionID, m_sendData, iOffset);
		//ULONG	m_PCSequenceID;	
		iOffset += LongToByte(cPacket.m_PCSequenceID, m_sendData, iOffset);
		m_iSendSize = iOffset;
		// 실제 패킷에 사이즈 채우기 
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// 패킷 타입 채우기
		ShortToByte((short)11020, m_sendData, 2);
		Log.e("CPacketConvert", "SendNoticeTitleReq");
		}

	//-----------------------------------------------------------------------------------------------------
	//	공지 타이틀 Ack	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvNoticeTitleAck(byte[] pbyRecvBuf, short sOffset){
		// Notice titles: the header, a count and 20 entries of index, 64-character title (128
		// bytes) and new-icon value, 136 bytes each, 2741 bytes in all.
		short iOffset = sOffset;
		Log.e("CPacketConvert", "RecvNoticeTitleAck");
		//PACKETSIZE	m_Size;	
		m_csNoticeTitleAck.m_Size = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//PACKETID	m_Type;	
		m_csNoticeTitleAck.m_Type = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//char	m_ImsiKey;	
		m_csNoticeTitleAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//UINT	m_ConnectionID;	
		m_csNoticeTitleAck.m_ConnectionID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//ULONG	m_PCSequenceID;	
		m_csNoticeTitleAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
		//int	m_Count;	
		m_csNoticeTitleAck.m_Count = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//NoticeTitle	m_NoticeTitleList[20];	
		for(int j = 0; j < 20;j++){
			//int	m_NoticeTitleList[j].m_Index;	
			m_csNoticeTitleAck.m_NoticeTitleList[j].m_Index = ByteToInt(pbyRecvBuf, iOffset);
			iOffset+=4;
			//WCHAR	m_NoticeTitleList[j].m_Title[64];	
			m_csNoticeTitleAck.m_NoticeTitleList[j].m_Title = ByteToWString(pbyRecvBuf, 64, iOffset);
			iOffset+=128;
			//int	m_NoticeTitleList[j].m_iNewIcon;	//New 아이콘 사용 설정값
			m_csNoticeTitleAck.m_NoticeTitleList[j].m_iNewIcon = ByteToInt(pbyRecvBuf, iOffset);
			iOffset+=4;
		}
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	공지 내용 Req	
	//	공지 내용 Req(ID : 11022)	
	//-----------------------------------------------------------------------------------------------------
	public static void SendPacketData(JPPacketNoticeContentReq cPacket){
		// Content request: the header plus a 4-byte notice index, 21 bytes, sent with type 11022.
		int iOffset = 0;
		//PACKETSIZE	m_Size;	
		iOffset += ShortToByte(cPacket.m_Size, m_sendData, iOffset);
		//PACKETID	m_Type;	
		iOffset += ShortToByte(cPacket.m_Type, m_sendData, iOffset);
		//char	m_ImsiKey;	
		iOffset += CharToByte(cPacket.m_ImsiKey, m_sendData, iOffset);
		//UINT	m_ConnectionID;	
		iOffset += IntToByte(cPacket.m_ConnectionID, m_sendData, iOffset);
		//ULONG	m_PCSequenceID;	
		iOffset += LongToByte(cPacket.m_PCSequenceID, m_sendData, iOffset);
		//int	m_Index;	//게시글 Index
		iOffset += IntToByte(cPacket.m_Index, m_sendData, iOffset);
		m_iSendSize = iOffset;
		// 실제 패킷에 사이즈 채우기 
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// 패킷 타입 채우기
		ShortToByte((short)11022, m_sendData, 2);
		Log.e("CPacketConvert", "SendNoticeContentReq");
		}

	//-----------------------------------------------------------------------------------------------------
	//	공지 내용 Ack	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvNoticeContentAck(byte[] pbyRecvBuf, short sOffset){
		// Notice body, 2238 bytes: the header, index, 64-character title, 1024-character content,
		// five reward item indexes, five reward counts and a received flag.
		short iOffset = sOffset;
		Log.e("CPacketConvert", "RecvNoticeContentAck");
		//PACKETSIZE	m_Size;	
		m_csNoticeContentAck.m_Size = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//PACKETID	m_Type;	
		m_csNoticeContentAck.m_Type = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//char	m_ImsiKey;	
		m_csNoticeContentAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//UINT	m_ConnectionID;	
		m_csNoticeContentAck.m_ConnectionID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//ULONG	m_PCSequenceID;	
		m_csNoticeContentAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
		//int	m_Index;	
		m_csNoticeContentAck.m_Index = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//WCHAR	m_Title[64];	
		m_csNoticeContentAck.m_Title = ByteToWString(pbyRecvBuf, 64, iOffset);
		iOffset+=128;
		//WCHAR	m_Content[1024];	
		m_csNoticeContentAck.m_Content = ByteToWString(pbyRecvBuf, 1024, iOffset);
		// The content field spans 2048 bytes, so the reward arrays start at sOffset + 17 + 4 + 128
		// + 2048 = sOffset + 2197.
		iOffset+=2048;
		//int	m_ItemIndex[5];	
		for(int i = 0; i < 5;i++){
			m_csNoticeContentAck.m_ItemIndex[i] = ByteToInt(pbyRecvBuf, iOffset);
			iOffset+=4;
		}
		//int	m_ItemCount[5];	
		for(int i = 0; i < 5;i++){
			m_csNoticeContentAck.m_ItemCount[i] = ByteToInt(pbyRecvBuf, iOffset);
			iOffset+=4;
		}
		//bool	m_RecvFlag;	
		m_csNoticeContentAck.m_RecvFlag = ByteToBoolean(pbyRecvBuf, iOffset);
		iOffset+=1;
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	공지 보상 Req	
	//	공지 보상 Req(ID : 11024) 	
	//-----------------------------------------------------------------------------------------------------
	public static void SendPacketData(JPPacketNoticeRewardReq cPacket){
		// Reward claim for one 4-byte notice index, 21 bytes, sent with type 11024.
		int iOffset = 0;
		//PACKETSIZE	m_Size;	
		iOffset += ShortToByte(cPacket.m_Size, m_sendData, iOffset);
		//PACKETID	m_Type;	
		iOffset += ShortToByte(cPacket.m_Type, m_sendData, iOffset);
		//char	m_ImsiKey;	
		iOffset += CharToByte(cPacket.m_ImsiKey, m_sendData, iOffset);
		//UINT	m_ConnectionID;	
		iOffset += IntToByte(cPacket.m_ConnectionID, m_sendData, iOffset);
		//ULONG	m_PCSequenceID;	
		iOffset += LongToByte(cPacket.m_PCSequenceID, m_sendData, iOffset);
		//int	m_Index;	
		iOffset += IntToByte(cPacket.m_Index, m_sendData, iOffset);
		m_iSendSize = iOffset;
		// 실제 패킷에 사이즈 채우기 
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// 패킷 타입 채우기
		ShortToByte((short)11024, m_sendData, 2);
		Log.e("CPacketConvert", "SendNoticeRewardReq");
		}

	//-----------------------------------------------------------------------------------------------------
	//	공지 보상 Ack	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvNoticeRewardAck(byte[] pbyRecvBuf, short sOffset){
		// The reward reply carries only the header.
		short iOffset = sOffset;
		Log.e("CPacketConvert", "RecvNoticeRewardAck");
		//PACKETSIZE	m_Size;	
		m_csNoticeRewardAck.m_Size = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//PACKETID	m_Type;	
		m_csNoticeRewardAck.m_Type = ByteToShort(pbyRecvBuf, iOffset);
		iOffset+=2;
		//char	m_ImsiKey;	
		m_csNoticeRewardAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iOffset);
		iOffset+=1;
		//UINT	m_ConnectionID;	
		m_csNoticeRewardAck.m_ConnectionID = ByteToInt(pbyRecvBuf, iOffset);
		iOffset+=4;
		//ULONG	m_PCSequenceID;	
		m_csNoticeRewardAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, iOffset);
		iOffset+=8;
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	페이스북 친구 초대 카운트 Req	
	//	(ID : 11034)	
	//-----------------------------------------------------------------------------------------------------
	public static void SendPacketData(JPPacketFacebookInviteCountReq cPacket){
		// Counter request, header only, sent with type 11034.
		int iOffset = 0;
		//PACKETSIZE	m_Size;	
		iOffset += ShortToByte(cPacket.m_Size, m_sendData, iOffset);
		//PACKETID	m_Type;	
		iOffset += ShortToByte(cPacket.m_Type, m_sendData, iOffset);
		//char	m_ImsiKey;	
		iOffset += CharToByte(cPacket.m_ImsiKey, m_sendData, iOffset);
		//UINT	m_ConnectionID;	
		iOffset += IntToByte(cPacket.m_ConnectionID, m_sendData, iOffset);
		//ULONG	m_PCSequenceID;	
		iOffset += LongToByte(cPacket.m_PCSequenceID, m_sendData, iOffset);
		m_iSendSize = iOffset;
		// 실제 패킷에 사이즈 채우기 
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// 패킷 타입 채우기
		ShortToByte((short)11034, m_sendData, 2);
		Log.e("CPacketConvert", "SendFacebookInviteCountReq");
		}


    /**
     * Header-only reply; here the parameter itself is advanced with +=, which narrows back to
     * short implicitly and leaves the caller's value unchanged.
     */
    public static void RecvFacebookInviteCountAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvFacebookInviteCountAck");

        m_csFacebookInviteCountAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookInviteCountAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookInviteCountAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csFacebookInviteCountAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csFacebookInviteCountAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
    }

    /**
     * Header-only request, 17 bytes, sent with type 11036.
     */
    public static void SendPacketData(JPPacketFacebookShareCountReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11036, m_sendData, 2);

        Log.e("CPacketConvert", "SendFacebookShareCountReq");
    }

    /**
     * Header-only reply.
     */
    public static void RecvFacebookShareCountAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvFacebookShareCountAck");

        m_csFacebookShareCountAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookShareCountAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookShareCountAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csFacebookShareCountAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csFacebookShareCountAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;

    }

    /**
     * Header-only request, sent with type 11038.
     */
    public static void SendPacketData(JPPacketFacebookInviteRewardReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11038, m_sendData, 2);

        Log.e("CPacketConvert", "SendFacebookInviteRewardReq");

    }

    /**
     * The header plus one flag byte, 18 bytes.
     */
    public static void RecvFacebookInviteRewardAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvFacebookInviteRewardAck");

        m_csFacebookInviteRewardAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookInviteRewardAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookInviteRewardAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csFacebookInviteRewardAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csFacebookInviteRewardAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csFacebookInviteRewardAck.m_FacebookInviteRewardFlag = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
    }

    /**
     * List request: the header, a 36-byte own ID, a count and 30 fixed 36-byte IDs, 1137 bytes,
     * sent with type 11040. All 30 entries are written whatever m_Count holds, so every m_Data[j]
     * and its ID string must be non-null; an empty string encodes as 36 zero bytes.
     */
    public static void SendPacketData(JPPacketGetFacebookListReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
        iPacketSize += StringToByte(cPacket.m_FacebookID, 36, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_Count, m_sendData, iPacketSize);

        for(int j = 0; j < 30; j++)
        {
            iPacketSize += StringToByte(cPacket.m_Data[j].m_FacebookID, 36, m_sendData, iPacketSize);
        }

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11040, m_sendData, 2);

        Log.e("CPacketConvert", "SendGetFacebookListReq");

    }

    /**
     * List reply, 2211 bytes: a count and 30 entries of 36-byte ID, 13-character nickname, leader
     * TID, leader level byte and 8-byte last login time, 73 bytes each.
     */
    public static void RecvGetFacebookListAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvGetFacebookListAck");

        m_csGetFacebookListAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFacebookListAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFacebookListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csGetFacebookListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csGetFacebookListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csGetFacebookListAck.m_Count = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;

        for(int j = 0; j < 30; j++)
        {
            m_csGetFacebookListAck.m_Data[j].m_FacebookID = ByteToString(pbyRecvBuf, 36, sOffset);
            sOffset += 36;
            m_csGetFacebookListAck.m_Data[j].m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
            sOffset += 26;
            m_csGetFacebookListAck.m_Data[j].m_LeaderTID = ByteToShort(pbyRecvBuf, sOffset);
            sOffset += 2;
            m_csGetFacebookListAck.m_Data[j].m_LeaderLevel = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFacebookListAck.m_Data[j].m_LastLoginTime = ByteToLong(pbyRecvBuf, sOffset);
            sOffset += 8;
        }
    }

    /**
     * Friend list request, header only, sent with type 11044.
     */
    public static void SendPacketData(JPPacketGetFriendListReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11044, m_sendData, 2);

        Log.e("CPacketConvert", "SendGetFriendListReq");

    }

    /**
     * Friend list, 6029 bytes: 29 bytes of header, daily box counts, friend count and gift box
     * points, then 100 records of 60 bytes each holding index, account UID, nickname, leader slot
     * TID and level, last login, play time, state byte, sent and received flags and gift box
     * points.
     */
    public static void RecvGetFriendListAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvGetFriendListAck");

        m_csGetFriendListAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFriendListAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFriendListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csGetFriendListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csGetFriendListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csGetFriendListAck.m_sMaxDailyFriendBoxCount = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFriendListAck.m_sDailyFriendBoxCount = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFriendListAck.m_iFriendCount = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csGetFriendListAck.m_iGiftBoxPoint = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;

        for(int j = 0; j < 100; j++)
        {
            m_csGetFriendListAck.m_acFriendInfo[j].m_i64Index = ByteToLong(pbyRecvBuf, sOffset);
            sOffset += 8;
            m_csGetFriendListAck.m_acFriendInfo[j].m_AccountUID = ByteToInt(pbyRecvBuf, sOffset);
            sOffset += 4;
            m_csGetFriendListAck.m_acFriendInfo[j].m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
            sOffset += 26;
            m_csGetFriendListAck.m_acFriendInfo[j].m_sLeaderSlotTID = ByteToShort(pbyRecvBuf, sOffset);
            sOffset += 2;
            m_csGetFriendListAck.m_acFriendInfo[j].m_cLeaderSlotLevel = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFriendListAck.m_acFriendInfo[j].m_LastestLoginDate = ByteToLong(pbyRecvBuf, sOffset);
            sOffset += 8;
            m_csGetFriendListAck.m_acFriendInfo[j].m_iPlayTime = ByteToInt(pbyRecvBuf, sOffset);
            sOffset += 4;
            m_csGetFriendListAck.m_acFriendInfo[j].m_cState = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFriendListAck.m_acFriendInfo[j].m_bSendBox = ByteToBoolean(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFriendListAck.m_acFriendInfo[j].m_bRecvBox = ByteToBoolean(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFriendListAck.m_acFriendInfo[j].m_iGiftBoxPoint = ByteToInt(pbyRecvBuf, sOffset);
            sOffset += 4;
        }

    }

    /**
     * Invite by nickname: the header plus a 13-character UTF-16LE field, 43 bytes, sent with type
     * 11046.
     */
    public static void SendPacketData(JPPacketInviteFriendReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
        iPacketSize += WStringToByte(cPacket.m_NickName, 13, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11046, m_sendData, 2);

        Log.e("CPacketConvert", "SendInviteFriendReq");

    }

    /**
     * Invite reply, 47 bytes: the header, a result code and the invited nickname.
     */
    public static void RecvInviteFriendAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvInviteFriendAck");

        m_csInviteFriendAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csInviteFriendAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csInviteFriendAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csInviteFriendAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csInviteFriendAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csInviteFriendAck.m_iNakResult = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csInviteFriendAck.m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
        sOffset += 26;
    }

    /**
     * Accept or refuse a pending friend: the header, the 64-bit friend index and the accept flag,
     * 26 bytes, sent with type 11048.
     */
    public static void SendPacketData(JPPacketAcceptFriendReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_i64Index, m_sendData, iPacketSize);
        iPacketSize += BooleanToByte(cPacket.m_bAccept, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11048, m_sendData, 2);

        Log.e("CPacketConvert", "SendAcceptFriendReq");

    }

    /**
     * Accept reply, 30 bytes; after a 4-byte result code the flag comes before the 64-bit index,
     * the reverse of the request's order.
     */
    public static void RecvAcceptFriendAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvAcceptFriendAck");

        m_csAcceptFriendAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csAcceptFriendAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csAcceptFriendAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csAcceptFriendAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csAcceptFriendAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csAcceptFriendAck.m_iNakResult = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csAcceptFriendAck.m_bAccept = ByteToBoolean(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csAcceptFriendAck.m_i64Index = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
    }

    /**
     * Delete by 64-bit friend index, 25 bytes, sent with type 11050.
     */
    public static void SendPacketData(JPPacketDeleteFriendReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_i64Index, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11050, m_sendData, 2);

        Log.e("CPacketConvert", "SendDeleteFriendReq");

    }

    /**
     * Delete reply, 29 bytes: the header, a result code and the index.
     */
    public static void RecvDeleteFriendAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvDeleteFriendAck");

        m_csDeleteFriendAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csDeleteFriendAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csDeleteFriendAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csDeleteFriendAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csDeleteFriendAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csDeleteFriendAck.m_iNakResult = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csDeleteFriendAck.m_i64Index = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
    }

    /**
     * Recommendation request, header only, sent with type 11052.
     */
    public static void SendPacketData(JPPacketRecommendFriendReq  cPacket)
    {
        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11052, m_sendData, 2);

        Log.e("CPacketConvert", "SendRecommendFriendReq");
    }

    /**
     * Recommendation reply, 639 bytes: a 2-byte count and 20 entries of index byte, nickname,
     * leader slot TID, leader level and play flag, 31 bytes each.
     */
    public static void RecvRecommendFriendAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvRecommendFriendAck");

        m_csRecommendFriendAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csRecommendFriendAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csRecommendFriendAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csRecommendFriendAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csRecommendFriendAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csRecommendFriendAck.m_sRecommendFriend = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;

        for(int j = 0; j < 20; j++)
        {

            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_cIndex = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
            sOffset += 26;
            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_sLeaderSlotTID = ByteToShort(pbyRecvBuf, sOffset);
            sOffset += 2;
            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_cLeaderSlotLevel = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_bPlay = ByteToBoolean(pbyRecvBuf, sOffset);
            sOffset += 1;

        }
    }

/*
 * Packet send and receive routines for several server messages: each send routine writes
 * a request into the shared send buffer, and each receive routine reads an acknowledgement
 * back into its matching static packet object.
 */

    public static void SendPacketData(JPPacketFriendBoxReq cPacket)
    {
        // Friend box request: the header, the 64-bit friend index and a send flag, 26 bytes, sent
        // with type 11054.
        int iPos = 0;
        iPos += ShortToByte(cPacket.m_Size            , m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type            , m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey          , m_sendData, iPos);
        iPos += IntToByte (cPacket.m_ConnectionID     , m_sendData, iPos);
        iPos += LongToByte(cPacket.m_PCSequenceID     , m_sendData, iPos); 
        iPos += LongToByte(cPacket.m_i64FriendIndex   , m_sendData, iPos);
        iPos += BooleanToByte(cPacket.m_bSendFlag     , m_sendData, iPos);
        
        // header: total size at offset 0, packet type at offset 2
        m_iSendSize = iPos;
        ShortToByte((short)m_iSendSize          , m_sendData, 0);
        ShortToByte((short)11054                , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendFriendBoxReq");
    }

    /**
     * Box reply, 32 bytes: the header, friend index, send flag, 2-byte daily box count and 4-byte
     * gift box points; iPos is the caller's start offset, advanced only locally.
     */
    public static void RecvFriendBoxAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvFriendBoxAck");
        m_csFriendBoxAck.m_Size                     = ByteToShort(recvData, iPos); iPos += 2;
        m_csFriendBoxAck.m_Type                     = ByteToShort(recvData, iPos); iPos += 2;
        m_csFriendBoxAck.m_ImsiKey                  = ByteToChar(recvData, iPos); iPos += 1;
        m_csFriendBoxAck.m_ConnectionID             = ByteToInt(recvData, iPos);   iPos += 4;
        m_csFriendBoxAck.m_PCSequenceID             = ByteToLong(recvData, iPos);  iPos += 8;
        m_csFriendBoxAck.m_i64FriendIndex           = ByteToLong(recvData, iPos);  iPos += 8;
        m_csFriendBoxAck.m_bSendFlag                = ByteToBoolean(recvData, iPos);  iPos += 1;
        m_csFriendBoxAck.m_sDailyFriendBoxCount     = ByteToShort(recvData, iPos); iPos += 2;
        m_csFriendBoxAck.m_iGiftBoxPoint            = ByteToInt(recvData, iPos);  iPos += 4;

        
    }

    /**
     * Play coin request, header only, sent with type 11070.
     */
    public static void SendPacketData(JPPacketUpdatePlayCoinReq cPacket)
    {
        int iPos = 0;
        iPos += ShortToByte(cPacket.m_Size            , m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type            , m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey          , m_sendData, iPos);
        iPos += IntToByte (cPacket.m_ConnectionID     , m_sendData, iPos);
        iPos += LongToByte(cPacket.m_PCSequenceID     , m_sendData, iPos); 
        
        m_iSendSize = iPos;
        ShortToByte((short)m_iSendSize          , m_sendData, 0);
        ShortToByte((short)11070                , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendUpdatePlayCoinReq");
    }

    /**
     * 39 bytes: a 2-byte play coin count followed by five 4-byte values, recovery time, cash, game
     * and gift box points, and user experience.
     */
    public static void RecvUpdatePlayCoinAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdatePlayCoinAck");
        m_csUpdatePlayCoinAck.m_Size                                        = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdatePlayCoinAck.m_Type                                        = ByteToShort(recvData, iPos); iPos += 2;
        // The (byte) cast changes nothing, since ByteToChar already returns byte.
        m_csUpdatePlayCoinAck.m_ImsiKey                                     = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdatePlayCoinAck.m_ConnectionID                                = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdatePlayCoinAck.m_PCSequenceID                                = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdatePlayCoinAck.m_sPlayCoin                                   = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdatePlayCoinAck.m_iPlayCoinRecoveryTime                       = ByteToInt(recvData, iPos);  iPos += 4;
        m_csUpdatePlayCoinAck.m_iCashPoint                                  = ByteToInt(recvData, iPos); iPos += 4;
        m_csUpdatePlayCoinAck.m_iGamePoint                                  = ByteToInt(recvData, iPos);  iPos += 4;
        m_csUpdatePlayCoinAck.m_iGiftBoxPoint                               = ByteToInt(recvData, iPos);  iPos += 4;
        m_csUpdatePlayCoinAck.m_iUserEXP                                    = ByteToInt(recvData, iPos);  iPos += 4;
    }

    /**
     * The header followed by 20 two-byte consumable counts, 57 bytes; Short.SIZE/8 is 2.
     */
    public static void RecvUpdateConsumablesAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateConsumablesAck");
        m_csUpdateConsumablesAck.m_Size                                     = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateConsumablesAck.m_Type                                     = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateConsumablesAck.m_ImsiKey                                  = ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateConsumablesAck.m_ConnectionID                             = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateConsumablesAck.m_PCSequenceID                             = ByteToLong(recvData, iPos);  iPos += 8;
        for (int i = 0; i < 20; ++i) {
            m_csUpdateConsumablesAck.m_asConsumables[i]                 = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;
        }
    }

    /**
     * Stage list, 3111 bytes: the header, a stage count and 30 stage records of 103 bytes, each a
     * world short, a clear-index byte, 20 int scores and 20 star bytes.
     */
    public static void RecvUpdateStageListAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateStageListAck");
        m_csUpdateStageListAck.m_Size                                      = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateStageListAck.m_Type                                      = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateStageListAck.m_ImsiKey                                   = ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateStageListAck.m_ConnectionID                              = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateStageListAck.m_PCSequenceID                              = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdateStageListAck.m_iStageInfoCount                           = ByteToInt(recvData, iPos);   iPos += 4;

        // Always 30 records, g_iSendStageStructSize, whatever m_iStageInfoCount holds.
        for (int i = 0; i < 30; ++i) {
            m_csUpdateStageListAck.m_acStageInfo[i].m_sWorld               = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;
            m_csUpdateStageListAck.m_acStageInfo[i].m_cClearIndex          = ByteToChar(recvData, iPos); iPos += Byte.SIZE/8;

            // Byte.SIZE/8 is 1 and Integer.SIZE/8 is 4, so each record advances 2 + 1 + 80 + 20 =
            // 103 bytes.
            for (int j = 0; j < 20; ++j) {
                m_csUpdateStageListAck.m_acStageInfo[i].m_aiScore[j]       = ByteToInt(recvData, iPos); iPos += Integer.SIZE/8;
            }

            for (int j = 0; j < 20; ++j) {
                m_csUpdateStageListAck.m_acStageInfo[i].m_acStar[j]        = ByteToChar(recvData, iPos); iPos += Byte.SIZE/8;
            }
        }
    }

    /**
     * The header plus 10 two-byte ticket counts, 37 bytes.
     */
    public static void RecvUpdateTicketAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateTicketAck");
        m_csUpdateTicketAck.m_Size                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateTicketAck.m_Type                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateTicketAck.m_ImsiKey                                       = ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateTicketAck.m_ConnectionID                                  = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateTicketAck.m_PCSequenceID                                  = ByteToLong(recvData, iPos);  iPos += 8;
        for (int i = 0; i < 10; ++i) {
            m_csUpdateTicketAck.m_asTicket[i]                           = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;;
        }
    }

    /**
     * Free gacha state, 41 bytes: current and maximum free counts as ints and two 8-byte time
     * values.
     */
    public static void RecvUpdateFreeGachaInfoAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateFreeGachaInfoAck");
        m_csUpdateFreeGachaInfoAck.m_Size                                       = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateFreeGachaInfoAck.m_Type                                       = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateFreeGachaInfoAck.m_ImsiKey                                    = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateFreeGachaInfoAck.m_ConnectionID                               = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateFreeGachaInfoAck.m_PCSequenceID                               = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdateFreeGachaInfoAck.m_FreeGoldGachaCount                         = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateFreeGachaInfoAck.m_FreeGoldGachaMaxCount                      = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateFreeGachaInfoAck.m_FreeGoldGachaTime                          = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdateFreeGachaInfoAck.m_FreeCashGachaTime                          = ByteToLong(recvData, iPos);  iPos += 8;
    }

    /**
     * Gacha count state, 39 bytes: an 8-byte refresh time, a 4-byte count and ten one-byte reward
     * flags.
     */
    public static void RecvUpdateGachaCountAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateGachaCountAck");
        m_csUpdateGachaCountAck.m_Size                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateGachaCountAck.m_Type                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateGachaCountAck.m_ImsiKey                                       = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateGachaCountAck.m_ConnectionID                                  = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateGachaCountAck.m_PCSequenceID                                  = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdateGachaCountAck.m_GachaCountRefreshTime                         = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdateGachaCountAck.m_GachaCount                                    = ByteToInt(recvData, iPos);   iPos += 4;
        for (int i = 0; i < 10; ++i) {
            m_csUpdateGachaCountAck.m_GachaCountReward[i]                    = (byte)ByteToChar(recvData, iPos); iPos += Byte.SIZE/8;
        }
    }

    /**
     * Recommender count request, header only, sent with type 11072.
     */
    public static void SendPacketData(JPPacketUpdateRecommenderCountReq cPacket)
    {
        int iPos = 0;
        iPos += ShortToByte(cPacket.m_Size            , m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type            , m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey          , m_sendData, iPos);
        iPos += IntToByte (cPacket.m_ConnectionID     , m_sendData, iPos);
        iPos += LongToByte(cPacket.m_PCSequenceID     , m_sendData, iPos); 
        
        m_iSendSize = iPos;
        ShortToByte((short)m_iSendSize          , m_sendData, 0);
        ShortToByte((short)11072                , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendUpdateRecommenderCountReq");
    }

    /**
     * 57 bytes: a 13-character recommender nickname (26 bytes), a 4-byte count and ten one-byte
     * reward flags.
     */
    public static void RecvUpdateRecommenderCountAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateRecommenderCountAck");
        m_csUpdateRecommenderCountAck.m_Size                                    = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateRecommenderCountAck.m_Type                                    = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateRecommenderCountAck.m_ImsiKey                                 = ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateRecommenderCountAck.m_ConnectionID                            = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateRecommenderCountAck.m_PCSequenceID                            = ByteToLong(recvData, iPos);  iPos += 8;

        // nickname: 13 two-byte characters
        m_csUpdateRecommenderCountAck.m_RecommenderNickName = ByteToWString(recvData, 13, iPos);  iPos += 13*2;

        m_csUpdateRecommenderCountAck.m_RecommenderCount                        = ByteToInt(recvData, iPos);   iPos += 4;
        for (int i = 0; i < 10; ++i) {
            m_csUpdateRecommenderCountAck.m_RecommenderCountReward[i]    = ByteToChar(recvData, iPos); iPos += Byte.SIZE/8;
        }

    }

    /**
     * The header plus one 8-byte time value, 25 bytes.
     */
    public static void RecvUpdatePremiumBufTimeAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdatePremiumBufTimeAck");
        m_csUpdatePremiumBufTimeAck.m_Size                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdatePremiumBufTimeAck.m_Type                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdatePremiumBufTimeAck.m_ImsiKey                                       = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdatePremiumBufTimeAck.m_ConnectionID                                  = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdatePremiumBufTimeAck.m_PCSequenceID                                  = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdatePremiumBufTimeAck.m_PremiumBufTime                                = ByteToLong(recvData, iPos);  iPos += 8;
    }

    /**
     * Skill state, 117 bytes: 20 two-byte skill levels followed by 30 two-byte passive skill
     * values.
     */
    public static void RecvUpdateSkillAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateSkillAck");
        m_csUpdateSkillAck.m_Size                                      = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateSkillAck.m_Type                                      = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateSkillAck.m_ImsiKey                                   = ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateSkillAck.m_ConnectionID                              = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateSkillAck.m_PCSequenceID                              = ByteToLong(recvData, iPos);  iPos += 8;
        for (int i = 0; i < 20; ++i) {
            m_csUpdateSkillAck.m_asSkillLevel[i]                   = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;
        }
        for (int i = 0; i < 30; ++i) {
            m_csUpdateSkillAck.m_asPassiveSkill[i]                 = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;;
        }
    }

    /**
     * Character data request, header only, sent with type 11078.
     */
    public static void SendPacketData(JPPacketUpdateCharacterDataReq cPacket)
    {
        int iPos = 0;
        iPos += ShortToByte(cPacket.m_Size            , m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type            , m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey          , m_sendData, iPos);
        iPos += IntToByte (cPacket.m_ConnectionID     , m_sendData, iPos);
        iPos += LongToByte(cPacket.m_PCSequenceID     , m_sendData, iPos); 
        
        m_iSendSize = iPos;
        ShortToByte((short)m_iSendSize          , m_sendData, 0);
        ShortToByte((short)11078                , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendUpdateCharacterDataReq");
    }

    /**
     * The reply holds only the header.
     */
    public static void RecvUpdateCharacterDataAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateCharacterDataAck");
        m_csUpdateCharacterDataAck.m_Size                = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateCharacterDataAck.m_Type                = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateCharacterDataAck.m_ImsiKey             = ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateCharacterDataAck.m_ConnectionID        = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateCharacterDataAck.m_PCSequenceID        = ByteToLong(recvData, iPos);  iPos += 8;
    }


    /**
     * Stage start request, 73 bytes: the header, stage index, 20 consumable shorts, update index
     * and 64-bit friend index, sent with type 11082. m_Consumables must have at least 20 elements.
     */
    public static void SendPacketData(JPPacketStagePlayStartReq cPacket)
    {
        int iPos = 0;
        iPos += ShortToByte(cPacket.m_Size, m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type, m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey, m_sendData, iPos);
        iPos += IntToByte(cPacket.m_ConnectionID, m_sendData, iPos);
        iPos += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPos);
        iPos += IntToByte(cPacket.m_StageIndex, m_sendData, iPos);


        for (int i = 0; i < 20; ++i) {
            iPos += ShortToByte(cPacket.m_Consumables[i], m_sendData, iPos);
        }

        iPos += IntToByte(cPacket.m_UpdateIndex, m_sendData, iPos);
        iPos += LongToByte(cPacket.m_FriendIndex, m_sendData, iPos);
        
        m_iSendSize = iPos;
        ShortToByte((short)m_iSendSize, m_sendData, 0);
        ShortToByte((short)11082      , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendStagePlayStartReq");
    }


    
    /**
     * Stage start reply, 77 bytes: the header, stage index, 20 consumables, stage type, 64-bit
     * friend index and play time.
     */
    public static void RecvStagePlayStartAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvStagePlayStartAck");
        short sbyteNum = sOffset;

		m_csStagePlayStartAck.m_Size			= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayStartAck.m_Type			= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayStartAck.m_ImsiKey			= ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csStagePlayStartAck.m_ConnectionID	= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayStartAck.m_PCSequenceID	= ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
        		
		m_csStagePlayStartAck.m_iStageIndex		= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        for( int i =0; i < 20; i++ ) 
        {
			m_csStagePlayStartAck.m_asConsumables[i]	= ByteToShort(pbyRecvBuf, sbyteNum);
            sbyteNum	+= 2;
        }
        		
		m_csStagePlayStartAck.m_iStageType		= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        
        m_csStagePlayStartAck.m_i64FriendIndex	= ByteToLong(pbyRecvBuf, sbyteNum);
        sbyteNum	+= 8;

        m_csStagePlayStartAck.m_iPlayTime		= ByteToInt(pbyRecvBuf, sbyteNum);
        sbyteNum	+= 4;
    }
    
    /**
     * Stage end request, 49 bytes: the header and 32 bytes of results (stage index, clear flag,
     * score, score percent, game point, play time, end wave, quest flag, boss, creep and skill
     * counts, gained experience), sent with type 11084.
     */
    public static void SendPacketData(JPPacketStagePlayEndReq cPacket)
	{
		int iPacketSize = 0;
		
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_iStageIndex, m_sendData, iPacketSize);
		iPacketSize += BooleanToByte(cPacket.m_bClearStage, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_iScore, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_sScorePercent, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_iGamePoint, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_iPlayTime, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_sEndWave, m_sendData, iPacketSize);
        iPacketSize += BooleanToByte(cPacket.m_bQuest, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_sBossKill, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_sCreepKill, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_sUseSkill, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_iGetEXP, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;//사이즈모으기

        ShortToByte((short) m_iSendSize, m_sendData, 0);
        ShortToByte((short) 11084, m_sendData, 2);  //데이터종류넣기

        Log.e("CPacketConvert", "SendStagePlayEndReq");
	}

	/**
	 * Stage end reply, 38 bytes: stage index, clear flag, score, score percent, star byte, best
	 * score, a 2-byte index, quest flag and a 2-byte gift box point gain.
	 */
	public static void RecvStagePlayEndAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvStagePlayEndAck");
        short sbyteNum = sOffset;

        m_csStagePlayEndAck.m_Size				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayEndAck.m_Type				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayEndAck.m_ImsiKey			= ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csStagePlayEndAck.m_ConnectionID		= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayEndAck.m_PCSequenceID		= ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
        		
		m_csStagePlayEndAck.m_iStageIndex		= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayEndAck.m_bClearStage		= ByteToBoolean(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csStagePlayEndAck.m_iScore			= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayEndAck.m_sScorePercent		= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayEndAck.m_cStar				= ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csStagePlayEndAck.m_iMaxScore			= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayEndAck.m_sMaxIndex			= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayEndAck.m_bQuest				= ByteToBoolean(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        
		m_csStagePlayEndAck.m_sGetGiftBoxPoint		= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
    }



	/**
	 * Drop item request: the header plus a 2-byte count, 19 bytes, sent with type 11086.
	 */
	public static void SendPacketData(JPPacketStageDropItemReq cPacket)
	{
		int iPacketSize = 0;

		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_sStageDropItemCount, m_sendData, iPacketSize);

		m_iSendSize = iPacketSize;//사이즈모으기

		ShortToByte((short) m_iSendSize, m_sendData, 0);
		ShortToByte((short) 11086, m_sendData, 2);  //데이터종류넣기

        Log.e("CPacketConvert", "SendStageDropItemReq");
	}

	/**
	 * Drop reply, 59 bytes: a count, then ten item TIDs followed by ten counts; the arrays are
	 * read one after the other, so entry i pairs m_sItemTID[i] with m_sItemCount[i].
	 */
	public static void RecvStageDropItemAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvStageDropItemAck");
		short sbyteNum = sOffset;

		m_csStageDropItemAck.m_Size						= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csStageDropItemAck.m_Type						= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csStageDropItemAck.m_ImsiKey					= ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;

		m_csStageDropItemAck.m_ConnectionID				= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;

		m_csStageDropItemAck.m_PCSequenceID				= ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;

		m_csStageDropItemAck.m_sStageDropItemCount		= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		for( int i=0; i<10; i++ )
        {
			m_csStageDropItemAck.m_sItemTID[i]	= ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;
        }

		for( int i=0; i<10; i++ )
		{
			m_csStageDropItemAck.m_sItemCount[i]	= ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;
		}
    }

	/**
	 * Dungeon list request, header only, sent with type 11090.
	 */
	public static void SendPacketData(JPPacketEventDungeonListReq cPacket)
	{
		int iPacketSize = 0;

		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		m_iSendSize = iPacketSize;//사이즈모으기

		ShortToByte((short) m_iSendSize, m_sendData, 0);
		ShortToByte((short) 11090, m_sendData, 2);  //데이터종류넣기

		Log.e("CPacketConvert", "SendEventDungeonListReq");
	}

	/**
	 * Dungeon list, 181 bytes: the header, an update index and five 32-byte entries of eight ints
	 * (index, type, start, end, play count and three stage TIDs).
	 */
	public static void RecvEventDungeonListAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvEventDungeonListAck");
		short sbyteNum = sOffset;

		// The casts repeat the helpers' return types and change nothing.
		m_csEventDungeonListAck.m_Size					= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csEventDungeonListAck.m_Type					= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csEventDungeonListAck.m_ImsiKey				= (byte)ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;

		m_csEventDungeonListAck.m_ConnectionID			= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;

		m_csEventDungeonListAck.m_PCSequenceID			= (long)ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;

		m_csEventDungeonListAck.m_UpdateIndex			= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;

		for( int iLoop=0; iLoop<5; iLoop++)
		{
			m_csEventDungeonListAck.m_EventDungeonInfo[iLoop].m_iIndex				= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;

			m_csEventDungeonListAck.m_EventDungeonInfo[iLoop].m_iEventDungeonType	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;

			m_csEventDungeonListAck.m_EventDungeonInfo[iLoop].m_iStartTime			= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;

			m_csEventDungeonListAck.m_EventDungeonInfo[iLoop].m_iEndTime				= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;

			m_csEventDungeonListAck.m_EventDungeonInfo[iLoop].m_iPlayCount			= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;

			m_csEventDungeonListAck.m_EventDungeonInfo[iLoop].m_iNormalTID			= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;

			m_csEventDungeonListAck.m_EventDungeonInfo[iLoop].m_iHardTID				= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;

			m_csEventDungeonListAck.m_EventDungeonInfo[iLoop].m_iHellTID				= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;
		}
	}

	/**
	 * Play info, 57 bytes: the header plus five entries of four shorts (index, play count, clear
	 * count, play time).
	 */
	public static void RecvEventDungeonPlayInfoAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvEventDungeonPlayInfoAck");

		short sbyteNum = sOffset;

		m_csEventDungeonPlayInfoAck.m_Size				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csEventDungeonPlayInfoAck.m_Type				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csEventDungeonPlayInfoAck.m_ImsiKey			= ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;

		m_csEventDungeonPlayInfoAck.m_ConnectionID		= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;

		m_csEventDungeonPlayInfoAck.m_PCSequenceID		= ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;

		for( int iLoop=0; iLoop<5; iLoop++)
		{
			m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[iLoop].m_sIndex		= ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;

			m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[iLoop].m_sPlayCount	= ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;

			m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[iLoop].m_sClearCount	= ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;

			m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[iLoop].m_sPlayTime	= ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;
		}
	}

	/**
	 * Ranking request, header only, sent with type 11102.
	 */
	public static void SendPacketData(JPPacketTopOfTrialsRankingReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;//사이즈모으기

        ShortToByte((short) m_iSendSize, m_sendData, 0);
        ShortToByte((short) 11102, m_sendData, 2);  //데이터종류넣기

        Log.e("CPacketConvert", "SendTopOfTrialsRankingReq");
	}
	
	/**
	 * Own ranking, 309 bytes: total play and clear counts, an info count and 20 entries of 2-byte
	 * stage TID and three ints, 14 bytes each.
	 */
	public static void RecvMyTopOfTrialsRankingAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvMyTopOfTrialsRankingAck");
        short sbyteNum = sOffset;

        m_csMyTopOfTrialsRankingAck.m_Size				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csMyTopOfTrialsRankingAck.m_Type				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csMyTopOfTrialsRankingAck.m_ImsiKey			= ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csMyTopOfTrialsRankingAck.m_ConnectionID		= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csMyTopOfTrialsRankingAck.m_PCSequenceID		= ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
        		
		m_csMyTopOfTrialsRankingAck.m_iTotalPlayCount	= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csMyTopOfTrialsRankingAck.m_iTotalClearCount	= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csMyTopOfTrialsRankingAck.m_iTopOfTrialsInfoCount	= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        for( int i=0; i<20; i++ ) 
        {
			m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_sStageTID		= ByteToShort(pbyRecvBuf, sbyteNum);
            sbyteNum	+= 2;
            
			// The field named m_sPlayTime is read as a 4-byte int, and the offset advances by 4 to
			// match.
			m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_sPlayTime	= ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;
	        
			m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_iMyRanking	= ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;
	        
			m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_iTotalUserCount= ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;
        }
    }
	
	/**
	 * Ranking of others, 7221 bytes: an info count and 200 entries of stage TID, ranking,
	 * 13-character nickname and 4-byte play time, 36 bytes each. With a short offset the reply
	 * must start below 32767 - 7221 = 25546.
	 */
	public static void RecvTargetTopOfTrialsRankingAck(byte[] pbyRecvBuf, short sOffset)
    {
		Log.e("CPacketConvert", "RecvTargetTopOfTrialsRankingAck");
        short sbyteNum = sOffset;
        
        m_csTargetTopOfTrialsRankingAck.m_Size				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
        m_csTargetTopOfTrialsRankingAck.m_Type				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
        m_csTargetTopOfTrialsRankingAck.m_ImsiKey			= ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
        m_csTargetTopOfTrialsRankingAck.m_ConnectionID		= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        m_csTargetTopOfTrialsRankingAck.m_PCSequenceID		= ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
		
        m_csTargetTopOfTrialsRankingAck.m_iTopOfTrialsInfoCount	= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        for( int i=0; i<200; i++ ) 
        {
        	m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_sStageTID	= ByteToShort(pbyRecvBuf, sbyteNum);
            sbyteNum	+= 2;
            
        	m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_iMyRanking= ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;
	        
        	m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_NickName	= ByteToWString(pbyRecvBuf, 13, sbyteNum);
	        sbyteNum	+= 26;
	        
        	m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_sPlayTime	= ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;

        }
    }

	/**
	 * Ranking list request: the header, a my-ranking flag and a 2-byte stage TID, 20 bytes, sent
	 * with type 11105.
	 */
	public static void SendPacketData(JPPacketTopOfTrialsRankingListReq cPacket)
	{
		int iPacketSize = 0;
		
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		iPacketSize += BooleanToByte(cPacket.m_bMyRanking, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_StageTID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;//사이즈모으기

		ShortToByte((short) m_iSendSize, m_sendData, 0);
        ShortToByte((short) 11105, m_sendData, 2);  //데이터종류넣기

		Log.e("CPacketConvert", "SendTopOfTrialsRankingListReq");
	}

	/**
	 * Ranking list reply, 3422 bytes: the flag, a total count and 100 entries of nickname, ranking
	 * and play time, 34 bytes each.
	 */
	public static void RecvTopOfTrialsRankingListAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvTopOfTrialsRankingListAck");
        short sbyteNum = sOffset;

        m_csTopOfTrialsRankingListAck.m_Size				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
        m_csTopOfTrialsRankingListAck.m_Type				= ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
        m_csTopOfTrialsRankingListAck.m_ImsiKey			= ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
        m_csTopOfTrialsRankingListAck.m_ConnectionID		= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        m_csTopOfTrialsRankingListAck.m_PCSequenceID		= ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
        		
        m_csTopOfTrialsRankingListAck.m_bMyRanking			= ByteToBoolean(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
        m_csTopOfTrialsRankingListAck.m_iTotalRankingCount	= ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        for( int i=0; i<100; i++ )
        {
        	m_csTopOfTrialsRankingListAck.m_Info[i].m_NickName		= ByteToWString(pbyRecvBuf, 13, sbyteNum);
			sbyteNum	+= 26;
        	
        	m_csTopOfTrialsRankingListAck.m_Info[i].m_iRanking		= ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;

        	m_csTopOfTrialsRankingListAck.m_Info[i].m_PlayTime		= ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;
		}
	}

    /**
     * Item box pick: the header, a 4-byte stage index and a 2-byte box choice, 23 bytes, sent with
     * type 11107. The running offset is a short; += narrows implicitly, and the value widens back
     * to int when passed on.
     */
    public static void SendPacketData(JPPacketTopOfTrialsItemBoxReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_StageIndex,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSelectItemBox,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11107,m_sendData,2);
        Log.e("CPacketConvert", "SendTopOfTrialsItemBoxReq");
    }

    /**
     * Each read passes sOffsetTemp += n, which first adds the width of the previous field: Type is
     * read at +2, m_ImsiKey at +4, the connection ID at +5, the sequence ID at +9 and the box
     * choice at +17. The parameter is final, hence the working copy.
     */
    public static void RecvTopOfTrialsItemBoxAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvTopOfTrialsItemBoxAck");
        short sOffsetTemp = sOffset;

        m_csTopOfTrialsItemBoxAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csTopOfTrialsItemBoxAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csTopOfTrialsItemBoxAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csTopOfTrialsItemBoxAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csTopOfTrialsItemBoxAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csTopOfTrialsItemBoxAck.m_sSelectItemBox = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);

        // Three TIDs then three counts, each read after stepping past the previous 2-byte value,
        // so the reply ends 31 bytes after sOffset.
        for(int i=0;i<3;i++) {
            m_csTopOfTrialsItemBoxAck.m_asItemTID[i] = ByteToShort(pbyRecvBuf, sOffsetTemp += 2);
        }

        for(int i=0;i<3;i++) {
            m_csTopOfTrialsItemBoxAck.m_asItemCount[i] = ByteToShort(pbyRecvBuf, sOffsetTemp += 2);
        }
    }
    /**
     * Replay request, header only, sent with type 11080.
     */
    public static void SendPacketData(JPPacketGameReplayReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11080,m_sendData,2);
        Log.e("CPacketConvert", "SendGameReplayReq");
    }

    /**
     * Same pre-increment reads as the item box reply: Type at +2, key at +4, connection ID at +5,
     * sequence ID at +9; nothing follows the header.
     */
    public static void RecvGameReplayAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvGameReplayAck");
        short sOffsetTemp = sOffset;

        m_csGameReplayAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csGameReplayAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csGameReplayAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csGameReplayAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csGameReplayAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);

    }
    /**
     * Skill upgrade: the header plus 2-byte skill type and index, 21 bytes, sent with type 11500.
     */
    public static void SendPacketData(JPPacketUpgradeSkillReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSkillType,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSkillIndex,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11500,m_sendData,2);
        Log.e("CPacketConvert", "SendUpgradeSkillReq");
    }

    /**
     * 23-byte reply echoing type and index and adding the new 2-byte level, each read at the
     * offset reached by adding the previous field's width.
     */
    public static void RecvUpgradeSkillAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvUpgradeSkillAck");
        short sOffsetTemp = sOffset;

        m_csUpgradeSkillAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csUpgradeSkillAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradeSkillAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradeSkillAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csUpgradeSkillAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csUpgradeSkillAck.m_sSkillType = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);
        m_csUpgradeSkillAck.m_sSkillIndex = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradeSkillAck.m_sSkillLevel = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
    }
    /**
     * Passive upgrade: the header, 2-byte group and type and a purchase flag byte, 22 bytes, sent
     * with type 11504.
     */
    public static void SendPacketData(JPPacketUpgradePassiveSkillReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSkillGroup,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSkillType,m_sendData,sOffset);
        sOffset += BooleanToByte(cPacket.m_bGemPurchase,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11504,m_sendData,2);
        Log.e("CPacketConvert", "SendUpgradePassiveSkillReq");
    }

    /**
     * 23-byte reply: group, type and resulting level as shorts.
     */
    public static void RecvUpgradePassiveSkillAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvUpgradePassiveSkillAck");
        short sOffsetTemp = sOffset;

        m_csUpgradePassiveSkillAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csUpgradePassiveSkillAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradePassiveSkillAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradePassiveSkillAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csUpgradePassiveSkillAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csUpgradePassiveSkillAck.m_sSkillGroup = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);
        m_csUpgradePassiveSkillAck.m_sSkillType = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradePassiveSkillAck.m_sSkillLevel = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);

    }
    /**
     * Slot layout: the header plus five 2-byte slot values, where SKILL_SLOT_EMPTY and
     * SKILL_SLOT_LOCK are the declared sentinels, 27 bytes, sent with type 11502.
     */
    public static void SendPacketData(JPPacketSettingSkillSlotReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);

        for(int i=0;i<5;i++) {
            sOffset += ShortToByte(cPacket.m_asSkillSlot[i], m_sendData, sOffset);
        }

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11502,m_sendData,2);
        Log.e("CPacketConvert", "SendSettingSkillSlotReq");
    }

    /**
     * Mixes two offset styles: the header uses pre-increment reads, then += 8 steps past the
     * sequence ID so the loop can read and then advance for the five slots, ending at +27.
     */
    public static void RecvSettingSkillSlotAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvSettingSkillSlotAck");
        short sOffsetTemp = sOffset;

        m_csSettingSkillSlotAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csSettingSkillSlotAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csSettingSkillSlotAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csSettingSkillSlotAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csSettingSkillSlotAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        sOffsetTemp += 8;

        for(int i=0;i<5;i++) {
            m_csSettingSkillSlotAck.m_asSkillSlot[i] = ByteToShort(pbyRecvBuf, sOffsetTemp);
            sOffsetTemp += 2;
        }
    }
    /**
     * Gacha request: the header plus a 2-byte box type, 19 bytes, sent with type 11600.
     */
    public static void SendPacketData(JPPacketGachaBoxReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sGachaBoxType,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11600,m_sendData,2);
        Log.e("CPacketConvert", "SendGachaBoxReq");
    }

    /**
     * 41-byte reply: the box type at +17, then 11 item TIDs (g_iGachaBoxItemSize), each read after
     * stepping over the previous short.
     */
    public static void RecvGachaBoxAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvGachaBoxAck");
        short sOffsetTemp = sOffset;

        m_csGachaBoxAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csGachaBoxAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaBoxAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaBoxAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csGachaBoxAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csGachaBoxAck.m_sGachaBoxType = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);

        for(int i=0;i<11;i++) {
            m_csGachaBoxAck.m_asItemTID[i] = ByteToShort(pbyRecvBuf, sOffsetTemp += 2);
        }
    }
    /**
     * Second gacha request: the header, a pay-type byte and a 2-byte box type, 20 bytes, sent with
     * type 11602.
     */
    public static void SendPacketData(JPPacketGachaBox140812Req cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_GachaBoxPayType,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_GachaBoxType,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11602,m_sendData,2);
        Log.e("CPacketConvert", "SendGachaBox140812Req");
    }

    /**
     * 42-byte reply: the pay type at +17, the box type one byte later at +18, then 11 TIDs at
     * 2-byte steps from +20.
     */
    public static void RecvGachaBox140812Ack(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvGachaBox140812Ack");
        short sOffsetTemp = sOffset;

        m_csGachaBox140812Ack.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csGachaBox140812Ack.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaBox140812Ack.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaBox140812Ack.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csGachaBox140812Ack.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csGachaBox140812Ack.m_GachaBoxPayType = ByteToChar(pbyRecvBuf,sOffsetTemp+=8);
        m_csGachaBox140812Ack.m_GachaBoxType = ByteToShort(pbyRecvBuf,sOffsetTemp+=1);

        for(int i=0;i<11;i++) {
            m_csGachaBox140812Ack.m_ItemTID[i] = ByteToShort(pbyRecvBuf, sOffsetTemp += 2);
        }
    }
    /**
     * Continuous gacha request: the header plus a 2-byte box type, 19 bytes, sent with type 11604.
     */
    public static void SendPacketData(JPPacketContinuousGachaBoxReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_GachaBoxType,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11604,m_sendData,2);
        Log.e("CPacketConvert", "SendContinuousGachaBoxReq");
    }

    /**
     * 21-byte reply: the box type and one 2-byte item TID.
     */
    public static void RecvContinuousGachaBoxAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvContinuousGachaBoxAck");
        short sOffsetTemp = sOffset;

        m_csContinuousGachaBoxAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csContinuousGachaBoxAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csContinuousGachaBoxAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csContinuousGachaBoxAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csContinuousGachaBoxAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csContinuousGachaBoxAck.m_GachaBoxType = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);
        m_csContinuousGachaBoxAck.m_ItemTID = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);

    }
    /**
     * Count reward claim: the header plus a 4-byte index, 21 bytes, sent with type 11610.
     */
    public static void SendPacketData(JPPacketGachaCountRewardReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_Index,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11610,m_sendData,2);
        Log.e("CPacketConvert", "SendGachaCountRewardReq");

    }

    /**
     * 25-byte reply: a 4-byte item TID at +17 and a 4-byte count at +21.
     */
    public static void RecvGachaCountRewardAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvGachaCountRewardAck");
        short sOffsetTemp = sOffset;

        m_csGachaCountRewardAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csGachaCountRewardAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaCountRewardAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaCountRewardAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csGachaCountRewardAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csGachaCountRewardAck.m_ItemTID = ByteToInt(pbyRecvBuf,sOffsetTemp+=8);
        m_csGachaCountRewardAck.m_ItemCount = ByteToInt(pbyRecvBuf,sOffsetTemp+=4);

    }

    /**
     * Recommender registration: the header plus a 13-character nickname, 43 bytes, sent with type
     * 11620.
     */
    public static void SendPacketData(JPPacketRegisterRecommenderReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += WStringToByte(cPacket.m_NickName, 13 ,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11620,m_sendData,2);
        Log.e("CPacketConvert", "SendRegisterRecommenderReq");

    }



    /**
     * Header-only reply; the final advance only changes the local copy.
     */
    public static void RecvRegisterRecommenderAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvRegisterRecommenderAck" );
    	
        short i = sOffset;
	    
        //<< Packet Size
		m_csRegisterRecommenderAck.m_Size = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< TID
		m_csRegisterRecommenderAck.m_Type = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< Imsi Checksum Key
		m_csRegisterRecommenderAck.m_ImsiKey = ByteToChar(pbyRecvBuf, i);
		i += 1; 

		//<< Connection ID
		m_csRegisterRecommenderAck.m_ConnectionID = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< Packet Sequence ID
		m_csRegisterRecommenderAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, i);
		i +=  8 ;

    }

    /**
     * Uses m_iSendSize itself as the cursor, resetting it to 0 first so the length left by the
     * previous encoder does not offset this packet.
     */
    public static void SendPacketData( JPPacketRequestPacketReq Data )
	{
		m_iSendSize = 0;

        //<< Packet Size
		m_iSendSize += ShortToByte( Data.m_Size, m_sendData, m_iSendSize );

		//<< TID
		m_iSendSize += ShortToByte( Data.m_Type, m_sendData, m_iSendSize );

		//<< Imsi Checksum Key
		m_iSendSize += CharToByte( Data.m_ImsiKey, m_sendData, m_iSendSize );

		//<< Connection ID
		m_iSendSize += IntToByte( Data.m_ConnectionID, m_sendData, m_iSendSize );

		//<< Packet Sequence ID
		m_iSendSize += LongToByte( Data.m_PCSequenceID, m_sendData, m_iSendSize );

		// 17 bytes; 11700 is EPacket_RequestPacketReq.
		ShortToByte( (short)m_iSendSize, m_sendData, 0 );		//< Packet Size
		ShortToByte( (short)11700, m_sendData, 2 );		//< TID

        Log.e("CPacketConvert", "SendRequestPacketReq");
	}


    /**
     * Header-only reply.
     */
    public static void RecvRequestPacketAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvRequestPacketAck" );
    	
        short i = sOffset;
	    
        //<< Packet Size
		m_csRequestPacketAck.m_Size = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< TID
		m_csRequestPacketAck.m_Type = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< Imsi Checksum Key
		m_csRequestPacketAck.m_ImsiKey = ByteToChar(pbyRecvBuf, i);
		i += 1; 

		//<< Connection ID
		m_csRequestPacketAck.m_ConnectionID = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< Packet Sequence ID
		m_csRequestPacketAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, i);
		i +=  8 ;

    }

    /**
     * Same header-only layout as the request-packet encoder, sent with type 11702
     * (EPacket_ClearRequestPacketReq).
     */
    public static void SendPacketData( JPPacketClearRequestPacketReq Data )
	{
		m_iSendSize = 0;

        //<< Packet Size
		m_iSendSize += ShortToByte( Data.m_Size, m_sendData, m_iSendSize );

		//<< TID
		m_iSendSize += ShortToByte( Data.m_Type, m_sendData, m_iSendSize );

		//<< Imsi Checksum Key
		m_iSendSize += CharToByte( Data.m_ImsiKey, m_sendData, m_iSendSize );

		//<< Connection ID
		m_iSendSize += IntToByte( Data.m_ConnectionID, m_sendData, m_iSendSize );

		//<< Packet Sequence ID
		m_iSendSize += LongToByte( Data.m_PCSequenceID, m_sendData, m_iSendSize );

		ShortToByte( (short)m_iSendSize, m_sendData, 0 );		//< Packet Size
		ShortToByte( (short)11702, m_sendData, 2 );		//< TID

        Log.e("CPacketConvert", "SendClearRequestPacketReq");
	}

    /**
     * Announcer request: the header plus one boolean, 18 bytes, sent with type 11710.
     */
    public static void SendPacketData( JPPacketAnnouncerReq Data )
	{
		m_iSendSize = 0;

        //<< Packet Size
		m_iSendSize += ShortToByte( Data.m_Size, m_sendData, m_iSendSize );

		//<< TID
		m_iSendSize += ShortToByte( Data.m_Type, m_sendData, m_iSendSize );

		//<< Imsi Checksum Key
		m_iSendSize += CharToByte( Data.m_ImsiKey, m_sendData, m_iSendSize );

		//<< Connection ID
		m_iSendSize += IntToByte( Data.m_ConnectionID, m_sendData, m_iSendSize );

		//<< Packet Sequence ID
		m_iSendSize += LongToByte( Data.m_PCSequenceID, m_sendData, m_iSendSize );

        //<< Register UCube flag
		m_iSendSize += BooleanToByte( Data.m_RegisterUCube, m_sendData, m_iSendSize );

		ShortToByte( (short)m_iSendSize, m_sendData, 0 );		//< Packet Size
		ShortToByte( (short)11710, m_sendData, 2 );		//< TID

        Log.e("CPacketConvert", "SendAnnouncerReq");
	}


    /**
     * Announcer texts, 5141 bytes: a count and 20 fixed 128-character texts of 256 bytes each.
     */
    public static void RecvAnnouncerTextAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvAnnouncerTextAck" );
    	
        short i = sOffset;
	    
        //<< Packet Size
		m_csAnnouncerTextAck.m_Size = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< TID
		m_csAnnouncerTextAck.m_Type = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< Imsi Checksum Key
		m_csAnnouncerTextAck.m_ImsiKey = ByteToChar(pbyRecvBuf, i);
		i += 1;

		//<< Connection ID
		m_csAnnouncerTextAck.m_ConnectionID = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< Packet Sequence ID
		m_csAnnouncerTextAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, i);
		i +=  8 ;

		//<< Total Count
		m_csAnnouncerTextAck.m_Count = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;
        for ( int first = 0; first < 20; first++ ) {
            m_csAnnouncerTextAck.m_Info[first].m_Text = ByteToWString(pbyRecvBuf, 128, i);
            i += ( 128 * 2 );
        }
    }


    /**
     * Announcer gains, 581 bytes: a count and 20 entries of nickname (26 bytes) and 2-byte item
     * TID.
     */
    public static void RecvAnnouncerGainAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvAnnouncerGainAck" );
    	
        short i = sOffset;
	    
        //<< Packet Size
		m_csAnnouncerGainAck.m_Size = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< TID
		m_csAnnouncerGainAck.m_Type = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< Imsi Checksum Key
		m_csAnnouncerGainAck.m_ImsiKey = ByteToChar(pbyRecvBuf, i);
		i += 1;

		//<< Connection ID
		m_csAnnouncerGainAck.m_ConnectionID = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< Packet Sequence ID
		m_csAnnouncerGainAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, i );
		i +=  8 ;

		//<< Total Count
		m_csAnnouncerGainAck.m_Count = ByteToInt(pbyRecvBuf, i );
        i +=  4 ;
        for ( int first = 0; first < 20; first++ ) {
            m_csAnnouncerGainAck.m_Info[first].m_NickName = ByteToWString(pbyRecvBuf, 13, i );
            i += ( 13 * 2 );

            m_csAnnouncerGainAck.m_Info[first].m_ItemTID = ByteToShort(pbyRecvBuf, i );
            i +=  2 ;
        }
    }


    /**
     * Event icon request, header only, sent with type 11715.
     */
    public static void SendPacketData( JPPacketEventIconReq Data )
	{
		m_iSendSize = 0;

        //<< Packet Size
		m_iSendSize += ShortToByte( Data.m_Size, m_sendData, m_iSendSize );

		//<< TID
		m_iSendSize += ShortToByte( Data.m_Type, m_sendData, m_iSendSize );

		//<< Imsi Checksum Key
		m_iSendSize += CharToByte( Data.m_ImsiKey, m_sendData, m_iSendSize );

		//<< Connection ID
		m_iSendSize += IntToByte( Data.m_ConnectionID, m_sendData, m_iSendSize );

		//<< Packet Sequence ID
		m_iSendSize += LongToByte( Data.m_PCSequenceID, m_sendData, m_iSendSize );

		ShortToByte( (short)m_iSendSize, m_sendData, 0 );		//< Packet Size
		ShortToByte( (short)11715, m_sendData, 2 );		//< TID

        Log.e("CPacketConvert", "SendEventIconReq");
	}


    /**
     * Event icons, 801 bytes: a count and three entries of a 4-byte icon value and a 128-character
     * text, 260 bytes each, three being g_iEventIconMax.
     */
    public static void RecvEventIconAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvEventIconAck" );
    	
    	short i = sOffset;
	    
        //<< Packet Size
		m_csEventIconAck.m_Size = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< TID
		m_csEventIconAck.m_Type = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< Imsi Checksum Key
		m_csEventIconAck.m_ImsiKey = ByteToChar(pbyRecvBuf, i);
		i += 1;

		//<< Connection ID
		m_csEventIconAck.m_ConnectionID = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< Packet Sequence ID
		m_csEventIconAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, i );
		i +=  8 ;

		//<< Total Count
		m_csEventIconAck.m_Count = ByteToInt(pbyRecvBuf, i );
        i +=  4 ;
        for ( int first = 0; first < 3; first++ ) {
            m_csEventIconAck.m_Info[first].m_Icon = ByteToInt(pbyRecvBuf, i );
            i +=  4 ;
            m_csEventIconAck.m_Info[first].m_Text = ByteToWString(pbyRecvBuf, 128, i );
            i += ( 128 * 2 );
        }
    }

    /**
     * PvP list request: the header plus a refresh flag, 18 bytes, sent with type 11800.
     */
    public static void SendPacketData( JPPacketGetPVPListReq Data )
	{
		m_iSendSize = 0;

        //<< Packet Size
		m_iSendSize += ShortToByte( Data.m_Size, m_sendData, m_iSendSize );

		//<< TID
		m_iSendSize += ShortToByte( Data.m_Type, m_sendData, m_iSendSize );

		//<< Imsi Checksum Key
		m_iSendSize += CharToByte( Data.m_ImsiKey, m_sendData, m_iSendSize );

		//<< Connection ID
		m_iSendSize += IntToByte( Data.m_ConnectionID, m_sendData, m_iSendSize );

		//<< Packet Sequence ID
		m_iSendSize += LongToByte( Data.m_PCSequenceID, m_sendData, m_iSendSize );

        //<< Refresh flag
        m_iSendSize += BooleanToByte( Data.m_bRefresh, m_sendData, m_iSendSize );

        ShortToByte( (short)m_iSendSize, m_sendData, 0 );        //< Packet Size
        ShortToByte( (short)11800, m_sendData, 2 );        //< TID

        Log.e("CPacketConvert", "SendGetPVPListReq");
	}


    /**
     * PvP list, 381 bytes: refresh time, an own ranking block of four ints, four opponent records
     * of 85 bytes, and a final 4-byte total ranking count at sOffset + 377.
     */
    public static void RecvGetPVPListAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvGetPVPListAck" );

    	short i = sOffset;
	    
        //<< Packet Size
		m_csGetPVPListAck.m_Size = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< TID
		m_csGetPVPListAck.m_Type = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< Imsi Checksum Key
		m_csGetPVPListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, i);
		i += 1;

		//<< Connection ID
		m_csGetPVPListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< Packet Sequence ID
		m_csGetPVPListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, i); 
		i +=  8 ;

		//<< Refresh Time
		m_csGetPVPListAck.m_iRefreshTime = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< PVP My Info
		m_csGetPVPListAck.m_csMyRanking.m_iPVPRanking = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

        //<< PVP My Info
        m_csGetPVPListAck.m_csMyRanking.m_iPVPPoint = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        //<< PVP My Info
        m_csGetPVPListAck.m_csMyRanking.m_iPVPWinCount = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        //<< PVP My Info
        m_csGetPVPListAck.m_csMyRanking.m_iPVPPlayCount = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        // Each opponent record: a state byte, four ints, nickname, nine slot TIDs, nine slot level
        // bytes, ten skill level bytes, a leader TID short and three leader bytes, 1 + 16 + 26 +
        // 18 + 9 + 10 + 2 + 3 = 85 bytes.
        for ( int byFirst = 0; byFirst < 4; byFirst++ )
        {
            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_cState = ByteToChar(pbyRecvBuf, i);
            i +=  1 ;

            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_iPVPRanking = ByteToInt(pbyRecvBuf, i);
            i +=  4 ;

            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_iPVPPoint = ByteToInt(pbyRecvBuf, i);
            i +=  4 ;

            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_iPVPWinCount = ByteToInt(pbyRecvBuf, i);
            i +=  4 ;

            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_iPVPPlayCount = ByteToInt(pbyRecvBuf, i);
            i +=  4 ;

            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_NickName = ByteToWString(pbyRecvBuf, 13, i);
            i += ( 13 * 2 );

            for ( int bySecond = 0; bySecond < 9; bySecond++ ) {
                m_csGetPVPListAck.m_acPVPInfo[byFirst].m_asPVPSlotTID[bySecond] = ByteToShort(pbyRecvBuf, i);
                i += 2;
            }

            for ( int bySecond = 0; bySecond < 9; bySecond++ ) {
                m_csGetPVPListAck.m_acPVPInfo[byFirst].m_acPVPSlotLevel[bySecond] = ByteToChar(pbyRecvBuf, i);
                i += 1;
            }

            for ( int bySecond = 0; bySecond < 10; bySecond++ ) {
                m_csGetPVPListAck.m_acPVPInfo[byFirst].m_acPVPSkillLevel[bySecond] = ByteToChar(pbyRecvBuf, i);
                i += 1;
            }

            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_sLeaderSlotTID = ByteToShort(pbyRecvBuf, i);
            i +=  2 ;

            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_cLeaderSlotLevel = ByteToChar(pbyRecvBuf, i);
            i += 1; 

            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_cLeaderSlotSkillTID = ByteToChar(pbyRecvBuf, i);
            i += 1; 

            //<< PVP Info
            m_csGetPVPListAck.m_acPVPInfo[byFirst].m_cLeaderSlotSkillLevel = ByteToChar(pbyRecvBuf, i);
            i += 1; 

        }

        //<< PVP Info
        m_csGetPVPListAck.m_iTotalRankingCount = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;
    }

    /**
     * Weekly compensation, 50 bytes: a 2-byte count, five 2-byte compensation values and a weekly
     * block of five ints plus a state byte.
     */
    public static void RecvPVPWeeklyCompensationAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvPVPWeeklyCompensationAck" );

    	short i = sOffset;
	    
        //<< Packet Size
		m_csPVPWeeklyCompensationAck.m_Size = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< TID
		m_csPVPWeeklyCompensationAck.m_Type = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< Imsi Checksum Key
		m_csPVPWeeklyCompensationAck.m_ImsiKey = ByteToChar(pbyRecvBuf, i);
		i += 1;

		//<< Connection ID
		m_csPVPWeeklyCompensationAck.m_ConnectionID = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< Packet Sequence ID
		m_csPVPWeeklyCompensationAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, i); 
		i +=  8 ;
       
        //<< PVP Info
        m_csPVPWeeklyCompensationAck.m_sCount = ByteToShort(pbyRecvBuf, i);
        i +=  2 ;

        for ( int byFirst = 0; byFirst < 5; byFirst++ )
        {
            //<< PVP Info
            m_csPVPWeeklyCompensationAck.m_sWeeklyCompensation[byFirst] = ByteToShort(pbyRecvBuf, i);
            i +=  2 ;
        }

        //<< PVP Info
        m_csPVPWeeklyCompensationAck.m_csWeeklyPVPInfo.m_iWeeklyPoint = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        //<< PVP Info
        m_csPVPWeeklyCompensationAck.m_csWeeklyPVPInfo.m_iWeeklyWinCount = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        //<< PVP Info
        m_csPVPWeeklyCompensationAck.m_csWeeklyPVPInfo.m_iWeeklyPlayCount = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        //<< PVP Info
        m_csPVPWeeklyCompensationAck.m_csWeeklyPVPInfo.m_iWeeklyRanking = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        //<< PVP Info
        m_csPVPWeeklyCompensationAck.m_csWeeklyPVPInfo.m_iWeeklyPercent = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;
        
        //<< PVP Info
        m_csPVPWeeklyCompensationAck.m_csWeeklyPVPInfo.m_cWeeklyState = ByteToChar(pbyRecvBuf, i);
        i +=  1 ;
    }

    /**
     * Daily top-of-trials, 249 bytes: play count, tower ranking index, info count and 20 entries
     * of stage TID, ranking, percent byte and tower ranking index, 11 bytes each.
     */
    public static void RecvDailyTopOfTrialsAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvDailyTopOfTrialsAck" );

    	short i = sOffset;
	    
        //<< Packet Size
		m_csDailyTopOfTrialsAck.m_Size = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< TID
		m_csDailyTopOfTrialsAck.m_Type = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< Imsi Checksum Key
		m_csDailyTopOfTrialsAck.m_ImsiKey = ByteToChar(pbyRecvBuf, i);
		i += 1;

		//<< Connection ID
		m_csDailyTopOfTrialsAck.m_ConnectionID = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< Packet Sequence ID
		m_csDailyTopOfTrialsAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, i);
		i +=  8 ;
        
        //<< Daily Top Of Trials Info
        m_csDailyTopOfTrialsAck.m_iPlayCount = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        m_csDailyTopOfTrialsAck.m_iTowerRankingIndex = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        m_csDailyTopOfTrialsAck.m_iInfoCount = ByteToInt(pbyRecvBuf, i);
        i +=  4 ;

        for ( int byFirst = 0; byFirst < 20; byFirst++ )
        {
            //<< Daily Top Of Trials Info
            m_csDailyTopOfTrialsAck.m_acsInfo[byFirst].m_sStageTID = ByteToShort(pbyRecvBuf, i);
            i +=  2 ;

            //<< Daily Top Of Trials Info
            m_csDailyTopOfTrialsAck.m_acsInfo[byFirst].m_iRanking = ByteToInt(pbyRecvBuf, i);
            i +=  4 ;

            //<< Daily Top Of Trials Info
            m_csDailyTopOfTrialsAck.m_acsInfo[byFirst].m_cRankingPercent = ByteToChar(pbyRecvBuf, i);
            i += 1; 

            //<< Daily Top Of Trials Info
            m_csDailyTopOfTrialsAck.m_acsInfo[byFirst].m_iTowerRankingIndex = ByteToInt(pbyRecvBuf, i);
            i +=  4 ;

        }
    }


    /**
     * PvP start: the header, a 2-byte opponent index and 20 consumable shorts, 59 bytes, sent with
     * type 11810.
     */
    public static void SendPacketData( JPPacketPVPStartReq Data )
    {
        m_iSendSize = 0;

        //<< Packet Size
        m_iSendSize += ShortToByte( Data.m_Size, m_sendData, m_iSendSize );

        //<< TID
        m_iSendSize += ShortToByte( Data.m_Type, m_sendData, m_iSendSize );

        //<< Imsi Checksum Key
        m_iSendSize += CharToByte( Data.m_ImsiKey, m_sendData, m_iSendSize );

        //<< Connection ID
        m_iSendSize += IntToByte( Data.m_ConnectionID, m_sendData, m_iSendSize );

        //<< Packet Sequence ID
        m_iSendSize += LongToByte( Data.m_PCSequenceID, m_sendData, m_iSendSize );

        //<< PVP Index
        m_iSendSize += ShortToByte( Data.m_sIndex, m_sendData, m_iSendSize );

        for ( int byFirst = 0; byFirst < 20; byFirst++ ) 
        {
            //<< PVP Slot Consumables TID
            m_iSendSize += ShortToByte( Data.m_asConsumables[byFirst], m_sendData, m_iSendSize );
        }

        ShortToByte( (short)m_iSendSize, m_sendData, 0 );        //< Packet Size
        ShortToByte( (short)11810, m_sendData, 2 );        //< TID

        Log.e("CPacketConvert", "SendPVPStartReq");
    }

    /**
     * Same 59-byte layout as the start request, read back into m_csPVPStartAck.
     */
    public static void RecvPVPStartAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvPVPStartAck" );
    	
    	short i = sOffset;
	    
        //<< Packet Size
		m_csPVPStartAck.m_Size = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< TID
		m_csPVPStartAck.m_Type = ByteToShort(pbyRecvBuf, i);
		i +=  2 ;

		//<< Imsi Checksum Key
		m_csPVPStartAck.m_ImsiKey = ByteToChar(pbyRecvBuf, i);
		i += 1;

		//<< Connection ID
		m_csPVPStartAck.m_ConnectionID = ByteToInt(pbyRecvBuf, i);
		i +=  4 ;

		//<< Packet Sequence ID
		m_csPVPStartAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, i);
		i +=  8 ;

        //<< PVP Index
        m_csPVPStartAck.m_sIndex = ByteToShort(pbyRecvBuf, i);
        i +=  2 ;

        for ( int j = 0; j < 20; j++ )
        {
            //<< PVP Slot Consumables TID
			m_csPVPStartAck.m_asConsumables[j] = ByteToShort(pbyRecvBuf, i);
			i += 2;
        }
    }



	/**
	 * PvP end: the header, 2-byte opponent index, one-byte state and 2-byte box choice, 22 bytes,
	 * sent with type 11812.
	 */
	static public void SendPacketData(JPPacketPVPEndReq cPacket)
	{
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		iPacketSize += ShortToByte(cPacket.m_sIndex, m_sendData, iPacketSize);

		iPacketSize += CharToByte(cPacket.m_cState, m_sendData, iPacketSize);
		// The chained assignment stores the final running size in both iPacketSize and
		// m_iSendSize.
		m_iSendSize = iPacketSize += ShortToByte(cPacket.m_sSelectItemBox, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11812, m_sendData, 2);

		Log.e("CPacketConvert", "SendPVPEndReq");
	}
	/**
	 * End reply, 40 bytes: index, state byte, 4-byte gained point and the four-int own ranking
	 * block.
	 */
	static public void RecvPVPEndAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvPVPEndAck");
		m_csPVPEndAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csPVPEndAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csPVPEndAck.m_sIndex = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndAck.m_cState = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csPVPEndAck.m_iGainPoint = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;

		m_csPVPEndAck.m_csMyRanking.m_iPVPRanking = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndAck.m_csMyRanking.m_iPVPPoint = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndAck.m_csMyRanking.m_iPVPWinCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndAck.m_csMyRanking.m_iPVPPlayCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}
	//유뵨유뵨 PVPENDITEMBOX 유뵨유뵨
	static public void SendPacketData(JPPacketPVPEndItemBoxReq cPacket)
	{
		// Item box pick: the header plus a 2-byte box choice, 19 bytes, sent with type 11814.
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		m_iSendSize = iPacketSize += ShortToByte(cPacket.m_sSelectItemBox, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11814, m_sendData, 2);

		Log.e("CPacketConvert", "SendPVPEndItemBoxReq");
	}
	/**
	 * 31 bytes: the box choice, three item TIDs and three counts.
	 */
	static public void RecvPVPEndItemBoxAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvPVPEndItemBoxAck");
		m_csPVPEndItemBoxAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndItemBoxAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndItemBoxAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csPVPEndItemBoxAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndItemBoxAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csPVPEndItemBoxAck.m_sSelectItemBox = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		for (int i = 0; i < 3; ++i)
		{
			m_csPVPEndItemBoxAck.m_asItemTID[i] = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
		}
		for (int i = 0; i < 3; ++i)
		{
			m_csPVPEndItemBoxAck.m_asItemCount[i] = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
		}
	}

	//유뵨유뵨 PVPRANKINGLIST 유뵨유뵨
	static public void SendPacketData(JPPacketPVPRankingListReq cPacket)
	{
		// Ranking list request: the header plus a top-ranking flag, 18 bytes, sent with type
		// 11820.
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		m_iSendSize = iPacketSize += BooleanToByte(cPacket.m_bTopRanking, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11820, m_sendData, 2);

		Log.e("CPacketConvert", "SendPVPRankingListReq");
	}
	/**
	 * Ranking list, 3436 bytes: the flag, the own ranking block, a 2-byte info count and 100
	 * entries of nickname, ranking and point, 34 bytes each.
	 */
	static public void RecvPVPRankingListAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvPVPRankingListAck");
		m_csPVPRankingListAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPRankingListAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPRankingListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csPVPRankingListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPRankingListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csPVPRankingListAck.m_bTopRanking = ByteToBoolean(pbyRecvBuf, sOffset);
		sOffset += 1;

		m_csPVPRankingListAck.m_csMyRanking.m_iPVPRanking = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPRankingListAck.m_csMyRanking.m_iPVPPoint = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPRankingListAck.m_csMyRanking.m_iPVPWinCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPRankingListAck.m_csMyRanking.m_iPVPPlayCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;

		m_csPVPRankingListAck.m_sPVPInfoCount = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;

		for (int i = 0; i < 100; ++i)
		{
			// nickname: 13 wide characters, 26 bytes
			m_csPVPRankingListAck.m_acsPVPInfo[i].m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
			sOffset += 26;
			m_csPVPRankingListAck.m_acsPVPInfo[i].m_iPVPRanking = ByteToInt(pbyRecvBuf, sOffset);
			sOffset += 4;
			m_csPVPRankingListAck.m_acsPVPInfo[i].m_iPVPPoint = ByteToInt(pbyRecvBuf, sOffset);
			sOffset += 4;
		}
	}

	//유뵨유뵨 UPGRADETOWERSLOT 유뵨유뵨
	static public void SendPacketData(JPPacketUpgradeTowerSlotReq cPacket)
	{
		// Tower slot upgrade: the header, a 4-byte shop buy index and a 2-byte slot index, 23
		// bytes, sent with type 11114.
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		iPacketSize += IntToByte(cPacket.m_iShopItemBuyIndex, m_sendData, iPacketSize);
		m_iSendSize = iPacketSize += ShortToByte(cPacket.m_sTowerSlotIndex, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11114, m_sendData, 2);

		Log.e("CPacketConvert", "SendUpgradeTowerSlotReq");
	}
	/**
	 * 161 bytes: nine normal and nine PvP tower slots as 8-byte values.
	 */
	static public void RecvUpgradeTowerSlotAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvUpgradeTowerSlotAck");
		m_csUpgradeTowerSlotAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csUpgradeTowerSlotAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csUpgradeTowerSlotAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csUpgradeTowerSlotAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csUpgradeTowerSlotAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;
		for (int i = 0; i < 9; ++i)
		{
			m_csUpgradeTowerSlotAck.m_ai64TowerSlot[i] = ByteToLong(pbyRecvBuf, sOffset);
			sOffset += 8;
		}
		for (int i = 0; i < 9; ++i)
		{
			m_csUpgradeTowerSlotAck.m_ai64PVPTowerSlot[i] = ByteToLong(pbyRecvBuf, sOffset);
			sOffset += 8;
		}
	}

	// 유뵨유뵨 SETTINGTOWERSLOT 유뵨유뵨
	static public void SendPacketData(JPPacketSettingTowerSlotReq cPacket)
	{
		// Tower layout: the header, an 8-byte leader slot and two arrays of nine 8-byte slots, 169
		// bytes, sent with type 11116. Both arrays must hold at least nine elements.
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		iPacketSize += LongToByte(cPacket.m_i64LeaderSlot, m_sendData, iPacketSize);

		for (int i = 0; i < 9; ++i)
		{
			iPacketSize += LongToByte(cPacket.m_ai64TowerSlot[i], m_sendData, iPacketSize);
		}
		for (int i = 0; i < 9; ++i)
		{
			iPacketSize += LongToByte(cPacket.m_ai64PVPTowerSlot[i], m_sendData, iPacketSize);
		}

		m_iSendSize = iPacketSize;

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11116, m_sendData, 2);

		Log.e("CPacketConvert", "SendSettingTowerSlotReq");
	}
	/**
	 * Same 169-byte layout as the request, read back into m_csSettingTowerSlotAck.
	 */
	static public void RecvSettingTowerSlotAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvSettingTowerSlotAck");
		m_csSettingTowerSlotAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csSettingTowerSlotAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csSettingTowerSlotAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csSettingTowerSlotAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csSettingTowerSlotAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csSettingTowerSlotAck.m_i64LeaderSlot = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		for (int i = 0; i < 9; ++i)
		{
			m_csSettingTowerSlotAck.m_ai64TowerSlot[i] = ByteToLong(pbyRecvBuf, sOffset);
			sOffset += 8;
		}
		for (int i = 0; i < 9; ++i)
		{
			m_csSettingTowerSlotAck.m_ai64PVPTowerSlot[i] = ByteToLong(pbyRecvBuf, sOffset);
			sOffset += 8;
		}

	}

	// 유뵨유뵨 VOLUMEPURCHASE 유뵨유뵨
	static public void SendPacketData(JPPacketVolumePurchaseReq cPacket)
	{
		// Volume purchase: the header, a 4-byte shop TID and a 4-byte count, 25 bytes, sent with
		// type 11128.
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		iPacketSize += IntToByte(cPacket.m_ShopTID, m_sendData, iPacketSize);
		m_iSendSize = iPacketSize += IntToByte(cPacket.m_Count, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11128, m_sendData, 2);

		Log.e("CPacketConvert", "SendVolumePurchaseReq");
	}
	/**
	 * 25-byte echo of shop TID and count.
	 */
	static public void RecvVolumePurchaseAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvVolumePurchaseAck");
		m_csVolumePurchaseAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csVolumePurchaseAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csVolumePurchaseAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csVolumePurchaseAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csVolumePurchaseAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csVolumePurchaseAck.m_ShopTID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csVolumePurchaseAck.m_Count = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}

	// 유뵨유뵨 SHOPITEMBUY 유뵨유뵨
	static public void SendPacketData(JPPacketShopItemBuyReq cPacket)
	{
		// Shop purchase by 4-byte index, 21 bytes, sent with type 11130.
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		m_iSendSize = iPacketSize += IntToByte(cPacket.m_iIndex, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11130, m_sendData, 2);

		Log.e("CPacketConvert", "SendShopItemBuyReq");
	}
	/**
	 * 21-byte echo of the index.
	 */
	static public void RecvShopItemBuyAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvShopItemBuyAck");
		m_csShopItemBuyAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csShopItemBuyAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csShopItemBuyAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csShopItemBuyAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csShopItemBuyAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csShopItemBuyAck.m_iIndex = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}

	// 유뵨유뵨 MILEAGESHOPITEMLIST 유뵨유뵨
	static public void SendPacketData(JPPacketMileageShopItemListReq cPacket)
	{
		// Mileage list request; the chained assignment records the 17-byte header as the whole
		// send size, sent with type 11132.
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);

		m_iSendSize = iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11132, m_sendData, 2);

		Log.e("CPacketConvert", "SendMileageShopItemListReq");
	}
	/**
	 * Mileage list, 821 bytes: a count and 100 entries of four shorts (index, item TID, count,
	 * point).
	 */
	static public void RecvMileageShopItemListAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvMileageShopItemListAck");
		m_csMileageShopItemListAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csMileageShopItemListAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csMileageShopItemListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csMileageShopItemListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csMileageShopItemListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csMileageShopItemListAck.m_iCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;

		for (int i = 0; i < 100; ++i)
		{
			m_csMileageShopItemListAck.m_acsInfo[i].m_sIndex = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
			m_csMileageShopItemListAck.m_acsInfo[i].m_sItemTID = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
			m_csMileageShopItemListAck.m_acsInfo[i].m_sItemCount = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
			m_csMileageShopItemListAck.m_acsInfo[i].m_sPoint = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
		}

	}


	
	/**
	 * Mileage purchase: the header plus a 2-byte entry index, 19 bytes, sent with type 11134.
	 */
	public static void SendPacketData(JPPacketMileageShopItemBuyReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_sIndex, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11134, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendMileageShopItemBuyReq");
	}
	/**
	 * 25 bytes: item TID and count as ints; sOffset++ steps over the one-byte key.
	 */
	public static void RecvMileageShopItemBuyAck(byte[] pbyRecvBuf, short sOffset)
	{		
		Log.e("CPacketConvert", "RecvMileageShopItemBuyAck");
		
		m_csMileageShopItemBuyAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csMileageShopItemBuyAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		
		m_csMileageShopItemBuyAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset++;
		m_csMileageShopItemBuyAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csMileageShopItemBuyAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;
		m_csMileageShopItemBuyAck.m_iItemTID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csMileageShopItemBuyAck.m_iItemCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}
	
	/**
	 * Purchase cancel, header only, sent with type 11139.
	 */
	public static void SendPacketData(JPPacketCashItemBuyCancelReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11139, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyCancelReq");
	}

	/**
	 * Purchase start: the header, a 40-byte cash code and a 4-byte target UID, 61 bytes, sent with
	 * type 11142.
	 */
	public static void SendPacketData(JPPacketCashItemBuyStartReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += StringToByte(cPacket.m_CashCode, 40, m_sendData, iPacketSize);
		
		iPacketSize += IntToByte(cPacket.m_TargetUID, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11142, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyStartReq");
	}
	/**
	 * Start reply, 65 bytes: the 40-byte cash code and an 8-byte transaction ID.
	 */
	public static void RecvCashItemBuyStartAck(byte[] pbyRecvBuf, short sOffset)
	{		
		Log.e("CPacketConvert", "RecvCashItemBuyStartAck");
		
		m_csCashItemBuyStartAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csCashItemBuyStartAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		
		m_csCashItemBuyStartAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset++;
		m_csCashItemBuyStartAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csCashItemBuyStartAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;
		m_csCashItemBuyStartAck.m_CashCode = ByteToString(pbyRecvBuf, 40, sOffset);
		sOffset += 40;
		m_csCashItemBuyStartAck.m_TransactionID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;
	}
	
	/**
	 * Signed purchase: the header plus cash code, order ID, payload, signed data and signature, 17
	 * + 40 + 50 + 20 + 1024 + 1024 = 2175 bytes, sent with type 11141; text longer than a field is
	 * cut to its width.
	 */
	public static void SendPacketData(JPPacketCashItemBuyGoogleReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += StringToByte(cPacket.m_CashCode, 40, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_OrderId, 50, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_Payload, 20, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_SignedData, 1024, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_Signature, 1024, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11141, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyGoogleReq");
	}
	/**
	 * Receipt purchase: the header, an 8-byte transaction ID, two 128-byte identifiers and a
	 * 4096-byte receipt, 4377 bytes, sent with type 11144; no encoder here produces a larger
	 * packet.
	 */
	public static void SendPacketData(JPPacketCashItemBuyIPhoneReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_i64TransactionID, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_TransactionIdentifier, 128, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_ProductIdentifier, 128, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_TransactionReceipt, 4096, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11144, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyIPhoneReq");
	}
	/**
	 * The header, a 50-byte order ID and a 4-byte amount, 71 bytes, sent with type 11145.
	 */
	public static void SendPacketData(JPPacketCashItemBuyApp01Req cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += StringToByte(cPacket.m_OrderID, 50, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_Amount, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11145, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyApp01Req");
	}
	/**
	 * Purchase reply, 25 bytes: the granted item template ID and the target UID.
	 */
	public static void RecvCashItemBuyAck(byte[] pbyRecvBuf, short sOffset)
	{		
		Log.e("CPacketConvert", "RecvCashItemBuyAck");
		
		m_csCashItemBuyAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csCashItemBuyAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		
		m_csCashItemBuyAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset++;
		m_csCashItemBuyAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csCashItemBuyAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;
		m_csCashItemBuyAck.m_ItemTemplateID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csCashItemBuyAck.m_TargetUID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}
	
	/**
	 * The header, an 8-byte transaction ID and a 40-byte cash code, 65 bytes, sent with type
	 * 11146.
	 */
	public static void SendPacketData(JPPacketCashItemBuyTStoreReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_TransactionID, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_CashCode, 40, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11146, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyTStoreReq");
	}
	
	/**
	 * Cash code plus order ID, 107 bytes, sent with type 11147.
	 */
	public static void SendPacketData(JPPacketCashItemBuyNaverReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += StringToByte(cPacket.m_CashCode, 40, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_OrderId, 50, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11147, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyNaverReq");
	}
	
	/**
	 * Same 107-byte layout, sent with type 11148.
	 */
	public static void SendPacketData(JPPacketCashItemBuyKTReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += StringToByte(cPacket.m_CashCode, 40, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_OrderId, 50, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11148, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyKTReq");
	}
	
	/**
	 * Same 107-byte layout, sent with type 11149.
	 */
	public static void SendPacketData(JPPacketCashItemBuyLGReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += StringToByte(cPacket.m_CashCode, 40, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_OrderId, 50, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11149, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyLGReq");
	}
	/**
	 * Promotion request: the header, 50-byte mission key and user ID, 100-byte app ID and an
	 * 8-byte mission value, 225 bytes, sent with type 11155.
	 */
	public static void SendPacketData(JPPacketToastPromotinReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += StringToByte(cPacket.m_MissionKey, 50, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_UserID, 50, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_AppID, 100, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_missionValue, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11155, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendToastPromotinReq");
	}
	/**
	 * 21 bytes: a 4-byte cash value after the header.
	 */
	public static void RecvToastPromotinAck(byte[] pbyRecvBuf, short sOffset)
	{		
		Log.e("CPacketConvert", "RecvToastPromotinAck");
		
		m_csToastPromotinAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csToastPromotinAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		
		m_csToastPromotinAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset++;
		m_csToastPromotinAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csToastPromotinAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;
		m_csToastPromotinAck.m_CashValue = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}
	

	/**
	 * Same 2175-byte signed purchase layout as the 11141 encoder, sent with type 12160.
	 */
	public static void SendPacketData(JPPacketCashItemBuy3rdKindAndroidReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += StringToByte(cPacket.m_CashCode, 40, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_OrderId, 50, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_Payload, 20, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_SignedData, 1024, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_Signature, 1024, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)12160, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuy3rdKindAndroidReq");
	}
	
	/**
	 * Same 4377-byte receipt layout as the 11144 encoder, sent with type 12162.
	 */
	public static void SendPacketData(JPPacketCashItemBuy3rdKindIPhoneReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_i64TransactionID, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_TransactionIdentifier, 128, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_ProductIdentifier, 128, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_TransactionReceipt, 4096, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)12162, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuy3rdKindIPhoneReq");
	}
	
	/**
	 * The header plus one market byte, 18 bytes, sent with type 11151.
	 */
	public static void SendPacketData(JPPacketAppDriverRewardReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		iPacketSize += CharToByte(cPacket.m_Market, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11151, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendAppDriverRewardReq");
	}
	/**
	 * 21 bytes ending in a 4-byte cash value.
	 */
	public static void RecvAppDriverRewardAck(byte[] pbyRecvBuf, short sOffset)
	{		
		Log.e("CPacketConvert", "RecvAppDriverRewardAck");
		
		m_csAppDriverRewardAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csAppDriverRewardAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		
		m_csAppDriverRewardAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset++;
		m_csAppDriverRewardAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csAppDriverRewardAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;
		m_csAppDriverRewardAck.m_CashValue = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}
	


	/**
	 * Same 18-byte header-plus-market layout, sent with type 11153.
	 */
	public static void SendPacketData(JPPacketCARewardReq cPacket) {
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_Market,				m_sendData, iPtr);

		
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)11153, m_sendData, 2);
		
		Log.e("CPacketConvert","SendCARewardReq");
	}
	/**
	 * Reads from a local copy of the start offset; 21 bytes ending in a 4-byte cash value.
	 */
	public static void RecvCARewardAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvCARewardAck");
	m_csCARewardAck.m_Size					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csCARewardAck.m_Type					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csCARewardAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csCARewardAck.m_ConnectionID			= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csCARewardAck.m_PCSequenceID			= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;
	m_csCARewardAck.m_CashValue				= ByteToInt	(pbyRecvBuf, sIndex);	sIndex +=4;

	}
	
	// CashItemBuyEastAsisAndroidReq
	public static void SendPacketData(JPPacketCashItemBuyEastAsisAndroidReq cPacket) {
		// The 2175-byte signed purchase layout again, sent with type 12164.
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,		m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,		m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,		m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,m_sendData, iPtr);

		iPtr += StringToByte(cPacket.m_CashCode, 40,	m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_OrderId, 50,	m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_Payload, 20,	m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_SignedData, 1024,	m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_Signature, 1024,	m_sendData, iPtr);
		


		
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)12164, m_sendData, 2);
		
		Log.e("CPacketConvert","SendCashItemBuyEastAsisAndroidReq");
	}

	// CashItemBuyEastAsisIPhoneReq
	public static void SendPacketData(JPPacketCashItemBuyEastAsisIPhoneReq cPacket) {
		// The 4377-byte receipt layout again, sent with type 12166.
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,					m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,					m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,					m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,					m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,			m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_i64TransactionID,		m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_TransactionIdentifier, 128,	m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_ProductIdentifier, 128,	m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_TransactionReceipt, 4096,	m_sendData, iPtr);
		
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)12166, m_sendData, 2);
		
		Log.e("CPacketConvert","SendCashItemBuyEastAsisIPhoneReq");
	}

	// CashItemBuyAuReq
	public static void SendPacketData(JPPacketCashItemBuyAuReq cPacket) {
		// Cash code and order ID, 107 bytes, sent with type 12172.
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,					m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,					m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,					m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,					m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,			m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_CashCode, 40,	m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_OrderId, 50,	m_sendData, iPtr);		

		
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)12172, m_sendData, 2);
		
		Log.e("CPacketConvert","SendCashItemBuyAuReq");
	}

	
	// UpdateGiftBoxReq
	public static void SendPacketData(JPPacketUpdateGiftBoxReq cPacket) {
		// Gift box list request, header only, sent with type 11160.
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);
	
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)11160, m_sendData, 2);
		
		Log.e("CPacketConvert","SendUpdateGiftBoxReq");
	}
	/**
	 * Gift box list, 3123 bytes: a count, a 2-byte sequence ID and 100 entries of nickname, type
	 * byte, item index and count, 31 bytes each.
	 */
	public static void RecvUpdateGiftBoxAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvUpdateGiftBoxAck");
	m_csUpdateGiftBoxAck.m_Size					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csUpdateGiftBoxAck.m_Type					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csUpdateGiftBoxAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csUpdateGiftBoxAck.m_ConnectionID			= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csUpdateGiftBoxAck.m_PCSequenceID			= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;

	m_csUpdateGiftBoxAck.m_iGiftBoxCount		= ByteToInt		(pbyRecvBuf, sIndex);	sIndex +=4;
	m_csUpdateGiftBoxAck.m_sGiftBoxSequenceID	= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	
	for(int iStep=0; iStep<100; iStep++) {
	m_csUpdateGiftBoxAck.m_acUpdateGiftBox[iStep].m_NickName	= ByteToWString(pbyRecvBuf, 13, sIndex);	sIndex +=13*2;

	m_csUpdateGiftBoxAck.m_acUpdateGiftBox[iStep].m_cGiftBoxType	= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csUpdateGiftBoxAck.m_acUpdateGiftBox[iStep].m_sItemIndex		= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csUpdateGiftBoxAck.m_acUpdateGiftBox[iStep].m_sItemCount		= ByteToShort		(pbyRecvBuf, sIndex);	sIndex +=2;
	}
	}
	/**
	 * Gift texts, 7021 bytes: a count and 100 entries of a 4-byte index and a 33-character text
	 * (66 bytes).
	 */
	public static void RecvUpdateGiftBoxTextAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvUpdateGiftBoxTextAck");
	m_csUpdateGiftBoxTextAck.m_Size					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csUpdateGiftBoxTextAck.m_Type					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csUpdateGiftBoxTextAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csUpdateGiftBoxTextAck.m_ConnectionID			= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csUpdateGiftBoxTextAck.m_PCSequenceID			= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;

	m_csUpdateGiftBoxTextAck.m_iGiftBoxTextCount	= ByteToInt		(pbyRecvBuf, sIndex);	sIndex +=4;
	
	for(int iStep=0; iStep<100; iStep++) {
	m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText[iStep].m_iIndex	= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText[iStep].m_Text	= ByteToWString(pbyRecvBuf, 33, sIndex);	sIndex +=33*2;
	}
	}

	

	// GetGiftBoxItemReq
	public static void SendPacketData(JPPacketGetGiftBoxItemReq cPacket) {
		// Claim: the header, a 2-byte sequence ID and a 2-byte index, 21 bytes, sent with type
		// 11170.
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);

		iPtr += ShortToByte	(cPacket.m_sGiftBoxSequenceID,		m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_sIndex,		m_sendData, iPtr);

		
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)11170, m_sendData, 2);
		
		Log.e("CPacketConvert","SendGetGiftBoxItemReq");
	}
	/**
	 * Claim reply, 219 bytes: a 2-byte count and 100 two-byte gift box indexes.
	 */
	public static void RecvGetGiftBoxItemAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvGetGiftBoxItemAck");
	m_csGetGiftBoxItemAck.m_Size				= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csGetGiftBoxItemAck.m_Type				= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csGetGiftBoxItemAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csGetGiftBoxItemAck.m_ConnectionID		= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csGetGiftBoxItemAck.m_PCSequenceID		= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;

	m_csGetGiftBoxItemAck.m_sGiftBoxCount		= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	
	for(int iStep=0; iStep<100; iStep++) {
	m_csGetGiftBoxItemAck.m_sGiftBoxIndex[iStep]		= ByteToShort	    (pbyRecvBuf, sIndex);	sIndex +=2;
	}
	}
	
	// SendGiftBoxReq
	public static void SendPacketData(JPPacketSendGiftBoxReq cPacket) {
		// Send a gift: the header, an 8-byte friend index and a 4-byte shop buy index, 29 bytes,
		// sent with type 11180.
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);

		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_i64FriendIndex,		m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_iShopItemBuyIndex,		m_sendData, iPtr);
		
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)11180, m_sendData, 2);
		
		Log.e("CPacketConvert","SendSendGiftBoxReq");
	}
	/**
	 * 34 bytes: friend index, type byte, shop buy index and a 4-byte result code.
	 */
	public static void RecvSendGiftBoxAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvSendGiftBoxAck");
	m_csSendGiftBoxAck.m_Size					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csSendGiftBoxAck.m_Type					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csSendGiftBoxAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csSendGiftBoxAck.m_ConnectionID			= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csSendGiftBoxAck.m_PCSequenceID			= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;
	m_csSendGiftBoxAck.m_i64FriendIndex			= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;
	m_csSendGiftBoxAck.m_cGiftBoxType			= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csSendGiftBoxAck.m_iShopItemBuyIndex		= ByteToInt		(pbyRecvBuf, sIndex);	sIndex +=4;
	m_csSendGiftBoxAck.m_eNakResult				= ByteToInt		(pbyRecvBuf, sIndex);	sIndex +=4;
	}
	
	// ClientCloseSocketReq
	public static void SendPacketData(JPPacketClientCloseSocketReq cPacket) {
		// Header-only close request, sent with type 11191.
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);

		
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)11191, m_sendData, 2);
		
		Log.e("CPacketConvert","SendClientCloseSocketReq");
	}

	// GameReviewReq
	public static void SendPacketData(JPPacketGameReviewReq cPacket) {
		// Review request, header only, sent with type 11200.
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);

		
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)11200, m_sendData, 2);
		
		Log.e("CPacketConvert","SendGameReviewReq");
	}
	/**
	 * Header-only reply.
	 */
	public static void RecvGameReviewAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvGameReviewAck");
	m_csGameReviewAck.m_Size					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csGameReviewAck.m_Type					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csGameReviewAck.m_ImsiKey					= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csGameReviewAck.m_ConnectionID			= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csGameReviewAck.m_PCSequenceID			= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;

	}
	
	// GetAchievementItemReq
	public static void SendPacketData(JPPacketGetAchievementItemReq cPacket) {
		// Reward claim: the header plus 2-byte achievement type and index, 21 bytes, sent with
		// type 11210.
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);

		iPtr += ShortToByte	(cPacket.m_sAchievementType,		m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_sAchievementIndex,		m_sendData, iPtr);
		
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)11210, m_sendData, 2);
		
		Log.e("CPacketConvert","SendGetAchievementItemReq");
	}
	/**
	 * 21-byte echo of type and index.
	 */
	public static void RecvGetAchievementItemAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvGetAchievementItemAck");
	m_csGetAchievementItemAck.m_Size				= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csGetAchievementItemAck.m_Type				= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csGetAchievementItemAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csGetAchievementItemAck.m_ConnectionID		= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csGetAchievementItemAck.m_PCSequenceID		= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;

	m_csGetAchievementItemAck.m_sAchievementType	= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csGetAchievementItemAck.m_sAchievementIndex	= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;

	}
	/**
	 * 53 bytes: a daily flag int and eight total-achievement flag ints
	 * (g_iTotalAchievementFlagSize).
	 */
	public static void RecvAchievementFlagAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvAchievementFlagAck");
	m_csAchievementFlagAck.m_Size					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csAchievementFlagAck.m_Type					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csAchievementFlagAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csAchievementFlagAck.m_ConnectionID			= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csAchievementFlagAck.m_PCSequenceID			= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;

	m_csAchievementFlagAck.m_iDailyAchievementFlag	= ByteToInt		(pbyRecvBuf, sIndex);	sIndex +=4;

	for(int iStep=0; iStep<8; iStep++) {
	m_csAchievementFlagAck.m_aiTotalAchievementFlag[iStep]	= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	}
	}
	


	/**
	 * Keeps the offset in the int iKey and narrows it back into sPacketOffset after every field;
	 * iKey starts at sPacketOffset + 2 because the first assignment both advances the short and
	 * copies it. Layout: the header, 10 daily shorts and 25 total ints, 137 bytes.
	 */
	public static void				RecvAchievementInfoAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvAchievementInfoAck");

		int iKey = 0;
		
		m_csAchievementInfoAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		iKey = sPacketOffset += 2;	
			m_csAchievementInfoAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csAchievementInfoAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csAchievementInfoAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csAchievementInfoAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
				
		for(int i=0 ; i<10 ; ++i)
		{
			m_csAchievementInfoAck.m_asDailyAchievementInfo[i] = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;
		}
		for(int i=0 ; i<25 ; ++i)
		{
			m_csAchievementInfoAck.m_aiTotalAchievementInfo[i] = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;
		}		
	}
	
	/**
	 * Library flag request, header only, sent with type 11214.
	 */
	public static void SendPacketData(JPPacketLibraryFlagReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);

		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11214, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendLibraryFlagReq");
	}
	
	/**
	 * 97 bytes: 20 flag ints (g_iLibraryFlagSize) after the header.
	 */
	public static void				RecvLibraryFlagAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvLibraryFlagAck");

		int iKey = 0;
		
		m_csLibraryFlagAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		iKey = sPacketOffset += 2;	
			m_csLibraryFlagAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csLibraryFlagAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csLibraryFlagAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csLibraryFlagAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
			
		for(int i=0 ; i<20 ; ++i)
		{
			m_csLibraryFlagAck.m_aiLibraryFlag[i] = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		}		
	}
	
	/**
	 * Item list request, header only, sent with type 11220.
	 */
	public static void SendPacketData(JPPacketUpdateItemListReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);

		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11220, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendUpdateItemListReq");
	}
	
	/**
	 * Item list, 3823 bytes: expansion size, maximum size and item count as shorts, then 200 item
	 * records of 19 bytes each (inventory type byte, 64-bit index, update byte, TID and count
	 * shorts, 4-byte experience, level byte).
	 */
	public static void				RecvUpdateItemListAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvUpdateItemListAck");

		int iKey = 0;
		
		m_csUpdateItemListAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		iKey = sPacketOffset += 2;	
			m_csUpdateItemListAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csUpdateItemListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csUpdateItemListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csUpdateItemListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csUpdateItemListAck.m_sExpansionInventorySize = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csUpdateItemListAck.m_sMaxInventorySize = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csUpdateItemListAck.m_sItemCount = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
			
		// All 200 records (g_iMaxItemSize) are decoded regardless of m_sItemCount.
		for(int i=0 ; i<200 ; ++i)
		{
			m_csUpdateItemListAck.m_acItem[i].m_InventoryType = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
			m_csUpdateItemListAck.m_acItem[i].m_i64Index = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
			m_csUpdateItemListAck.m_acItem[i].m_cUpdate = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
			m_csUpdateItemListAck.m_acItem[i].m_sTID = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
			m_csUpdateItemListAck.m_acItem[i].m_sCount = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
			m_csUpdateItemListAck.m_acItem[i].m_EXP = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
			m_csUpdateItemListAck.m_acItem[i].m_cLevel = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		}		
	}

	/**
	 * Upgrade: the header, a 64-bit main item index and ten 64-bit material indexes, 105 bytes,
	 * sent with type 11222. The array must hold at least ten entries.
	 */
	public static void SendPacketData(JPPacketUpgradeItemReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_i64MainItemIndex,					m_sendData, iKey);
		for(int i=0 ; i<10 ; ++i)
			iKey += LongToByte(cPacket.m_ai64DeleteItemIndex[i],		m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11222, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendUpgradeItemReq");
	}
	
	/**
	 * 36 bytes: one 19-byte item record for the upgraded main item.
	 */
	public static void				RecvUpgradeItemAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvUpgradeItemAck");

		int iKey = 0;
		
		m_csUpgradeItemAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		iKey = sPacketOffset += 2;	
			m_csUpgradeItemAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_csMainItem.m_InventoryType = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_csMainItem.m_i64Index = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_csMainItem.m_cUpdate = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_csMainItem.m_sTID = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_csMainItem.m_sCount = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_csMainItem.m_EXP = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csUpgradeItemAck.m_csMainItem.m_cLevel = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
									
	}

	/**
	 * Delete up to ten items by 64-bit index, 97 bytes, sent with type 11224.
	 */
	public static void SendPacketData(JPPacketDeleteItemReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		for(int i=0 ; i<10 ; ++i)
			iKey += LongToByte(cPacket.m_ai64ItemIndex[i],				m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11224, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendDeleteItemReq");
	}
	
	/**
	 * 25 bytes: the deleted count and the resulting game points.
	 */
	public static void				RecvDeleteItemAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvDeleteItemAck");

		int iKey = 0;
		
		m_csDeleteItemAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		iKey = sPacketOffset += 2;	
			m_csDeleteItemAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csDeleteItemAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csDeleteItemAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csDeleteItemAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csDeleteItemAck.m_iDeleteCount = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csDeleteItemAck.m_iGamePoint = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
									
	}

	/**
	 * Combine: the header plus 64-bit main and sub item indexes, 33 bytes, sent with type 11226.
	 */
	public static void SendPacketData(JPPacketCombineItemReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_i64MainItemIndex,					m_sendData, iKey);
		iKey += LongToByte(cPacket.m_i64SubItemIndex,					m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11226, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendCombineItemReq");
	}
	
	/**
	 * 27 bytes: the 64-bit resulting item index and its 2-byte TID.
	 */
	public static void				RecvCombineItemAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvCombineItemAck");

		int iKey = 0;
		
		m_csCombineItemAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		iKey = sPacketOffset += 2;	
			m_csCombineItemAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csCombineItemAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csCombineItemAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csCombineItemAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csCombineItemAck.m_ItemIndex = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csCombineItemAck.m_ItemTID = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
									
	}
	

	/**
	 * Retry: the header plus the 64-bit main item index, 25 bytes, sent with type 11228.
	 */
	public static void SendPacketData(JPPacketRetryCombineItemReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_i64MainItemIndex,					m_sendData, iKey);
	
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11228, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendRetryCombineItemReq");
	}
	
	/**
	 * Same 27-byte index/TID layout as the combine reply.
	 */
	public static void				RecvRetryCombineItemAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvRetryCombineItemAck");

		int iKey = 0;
		
		m_csRetryCombineItemAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		iKey = sPacketOffset += 2;	
			m_csRetryCombineItemAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csRetryCombineItemAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csRetryCombineItemAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csRetryCombineItemAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csRetryCombineItemAck.m_ItemIndex = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csRetryCombineItemAck.m_ItemTID = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		
	
	}

	/**
	 * The header plus a 2-byte piece type, 19 bytes, sent with type 11240.
	 */
	public static void SendPacketData(JPPacketPieceCombinationReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_PieceType,						m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11240, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendPieceCombinationReq");
	}
	
	/**
	 * 21 bytes: the piece type and the resulting item TID.
	 */
	public static void				RecvPieceCombinationAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvPieceCombinationAck");

		int iKey = 0;
		
		m_csPieceCombinationAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		iKey = sPacketOffset += 2;	
			m_csPieceCombinationAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csPieceCombinationAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csPieceCombinationAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csPieceCombinationAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csPieceCombinationAck.m_PieceType = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csPieceCombinationAck.m_ItemTID = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		
	
	}
	

	/**
	 * The header plus the push alarm flag, 18 bytes, sent with type 11310.
	 */
	public static void SendPacketData(JPPacketUpdatePushAlarmReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		iKey += BooleanToByte(cPacket.m_bPushAlarm,						m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11310, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendUpdatePushAlarmReq");
	}
	
	/**
	 * 18-byte echo of the flag.
	 */
	public static void				RecvUpdatePushAlarmAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvUpdatePushAlarmAck");

		int iKey = 0;
		
		m_csUpdatePushAlarmAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		iKey = sPacketOffset += 2;	
			m_csUpdatePushAlarmAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csUpdatePushAlarmAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csUpdatePushAlarmAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csUpdatePushAlarmAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csUpdatePushAlarmAck.m_bPushAlarm = ByteToBoolean(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		
	}
	
	/**
	 * Coupon: the header plus a 32-byte KSC5601 string, 49 bytes, sent with type 11400.
	 */
	public static void SendPacketData(JPPacketRegistrationCouponReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		iKey += StringToByte(cPacket.m_strCoupon, 32, 
																		m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11400,m_sendData, 2);				

		Log.e("CPacketConvert", "SendRegistrationCouponReq");
	}
	



	/**
	 * Coupon reply, 529 bytes: a 256-character UTF-16LE description after the header.
	 */
	public static void RecvRegistrationCouponAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvRegistrationCouponAck");

		m_csRegistrationCouponAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csRegistrationCouponAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csRegistrationCouponAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csRegistrationCouponAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csRegistrationCouponAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		// 256 wide characters, 2 bytes each
		m_csRegistrationCouponAck.m_CouponDescription = ByteToWString( pbyRecvBuf, 256, iReadPos );
		iReadPos += 512;
	}

	/**
	 * Version check and login: the header, 4-byte service version, 36-byte account ID, 33-byte
	 * password, device type byte, 256-byte device ID and 10-byte country code, 357 bytes, sent
	 * with type 19001 (EPacket_CheckReq).
	 */
	public static void SendPacketData( JPPacketCheckReq cPacket ) {
		int iWritePos = 0;
		iWritePos += ShortToByte( cPacket.m_Size, m_sendData, iWritePos );
		iWritePos += ShortToByte( cPacket.m_Type, m_sendData, iWritePos );
		
		iWritePos += CharToByte( cPacket.m_ImsiKey, m_sendData, iWritePos );
		iWritePos += IntToByte( cPacket.m_ConnectionID, m_sendData, iWritePos );
		iWritePos += LongToByte( cPacket.m_PCSequenceID, m_sendData, iWritePos );
		
		iWritePos += IntToByte( cPacket.m_ServiceVersion, m_sendData, iWritePos );
		// Widths 36, 33, 256 and 10 equal g_iAccountIDLength, g_iPasswordLength, g_iDeviceIDLength
		// and g_iCountryIsoLength.
		iWritePos += StringToByte( cPacket.m_AccountID, 36, m_sendData, iWritePos );
		iWritePos += StringToByte( cPacket.m_Password, 33, m_sendData, iWritePos );
		iWritePos += CharToByte( cPacket.m_DeviceType, m_sendData, iWritePos );
		iWritePos += StringToByte( cPacket.m_DeviceID, 256, m_sendData, iWritePos );
		iWritePos += StringToByte( cPacket.m_CountryIso, 10, m_sendData, iWritePos );
		
		// overwrite the header with the real packet size and type
		m_iSendSize = iWritePos;
		ShortToByte(((short)m_iSendSize), m_sendData, 0);

		ShortToByte( (short)19001 , m_sendData, 2);

		Log.e("CPacketConvert", "SendCheckReq");
	}

	/**
	 * Check reply, 85 bytes: a 32-byte version string, 13-character nickname, nickname-present
	 * flag, 4-byte login time, service flag and 4-byte account UID.
	 */
	public static void RecvCheckAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvCheckAck");

		m_csCheckAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csCheckAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csCheckAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csCheckAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csCheckAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csCheckAck.m_GameVersion = ByteToString( pbyRecvBuf, 32, iReadPos );
		iReadPos += 32;

		m_csCheckAck.m_NickName = ByteToWString( pbyRecvBuf, 13, iReadPos );
		iReadPos += 26;

		m_csCheckAck.m_IsNickName = ByteToBoolean(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csCheckAck.m_LoginTime32 = ByteToInt(pbyRecvBuf, iReadPos);
		iReadPos += 4;

		m_csCheckAck.m_ServiceFlag = ByteToBoolean(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csCheckAck.m_AccountUID = ByteToInt(pbyRecvBuf, iReadPos);
		iReadPos += 4;
	}

	public static void RecvCheckNak(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvCheckNak");

		m_csCheckNak.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csCheckNak.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csCheckNak.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csCheckNak.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csCheckNak.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csCheckNak.m_iNakResult = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csCheckNak.m_Text = ByteToWString( pbyRecvBuf, 256, iReadPos );
		iReadPos += 512;
	}

	public static void SendPacketData( JPPackeServiceFlagReq cPacket ) {
		int iWritePos = 0;
		iWritePos += ShortToByte( cPacket.m_Size, m_sendData, iWritePos );
		iWritePos += ShortToByte( cPacket.m_Type, m_sendData, iWritePos );
		
		iWritePos += CharToByte( cPacket.m_ImsiKey, m_sendData, iWritePos );
		iWritePos += IntToByte( cPacket.m_ConnectionID, m_sendData, iWritePos );
		iWritePos += LongToByte( cPacket.m_PCSequenceID, m_sendData, iWritePos );
		
		m_iSendSize = iWritePos;
		ShortToByte(((short)m_iSendSize), m_sendData, 0);

		ShortToByte( (short)19004 , m_sendData, 2);

		Log.e("CPacketConvert", "SendJPPackeServiceFlagReq");
	}

	public static void RecvJPPackeServiceFlagAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvJPPackeServiceFlagAck");

		m_csJPPackeServiceFlagAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csJPPackeServiceFlagAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csJPPackeServiceFlagAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csJPPackeServiceFlagAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csJPPackeServiceFlagAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csJPPackeServiceFlagAck.m_ServiceFlag = ByteToBoolean(pbyRecvBuf, iReadPos);
		iReadPos += 1;
	}

	public static void SendPacketData( JPPacketRegistrationNickNameReq cPacket ) {
		int iWritePos = 0;
		iWritePos += ShortToByte( cPacket.m_Size, m_sendData, iWritePos );
		iWritePos += ShortToByte( cPacket.m_Type, m_sendData, iWritePos );
		
		iWritePos += CharToByte( cPacket.m_ImsiKey, m_sendData, iWritePos );
		iWritePos += IntToByte( cPacket.m_ConnectionID, m_sendData, iWritePos );
		iWritePos += LongToByte( cPacket.m_PCSequenceID, m_sendData, iWritePos );
		iWritePos += WStringToByte( cPacket.m_NickName, 13, m_sendData, iWritePos );
		
		m_iSendSize = iWritePos;
		ShortToByte(((short)m_iSendSize), m_sendData, 0);

		ShortToByte( (short)19010 , m_sendData, 2);

		Log.e("CPacketConvert", "SendRegistrationNickNameReq");
	}

	public static void RecvRegistrationNickNameAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvRegistrationNickNameAck");

		m_csRegistrationNickNameAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csRegistrationNickNameAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csRegistrationNickNameAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csRegistrationNickNameAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csRegistrationNickNameAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csRegistrationNickNameAck.m_iNakResult = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csRegistrationNickNameAck.m_NickName = ByteToWString( pbyRecvBuf, 13, iReadPos );
		iReadPos += 26;
	}

		public static void SendPacketData( JPPacketCountryReq cPacket ) {
		int iWritePos = 0;
		iWritePos += ShortToByte( cPacket.m_Size, m_sendData, iWritePos );
		iWritePos += ShortToByte( cPacket.m_Type, m_sendData, iWritePos );
		
		iWritePos += CharToByte( cPacket.m_ImsiKey, m_sendData, iWritePos );
		iWritePos += IntToByte( cPacket.m_ConnectionID, m_sendData, iWritePos );
		iWritePos += LongToByte( cPacket.m_PCSequenceID, m_sendData, iWritePos );
		iWritePos += StringToByte( cPacket.m_Code, 128,m_sendData, iWritePos );
		
		m_iSendSize = iWritePos;
		ShortToByte(((short)m_iSendSize), m_sendData, 0);

		ShortToByte( (short)19015 , m_sendData, 2);

		Log.e("CPacketConvert", "SendCountryReq");
	}

	public static void RecvCountryAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvCountryAck");

		m_csCountryAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csCountryAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csCountryAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csCountryAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csCountryAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csCountryAck.m_iNakResult = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;
	}


	public static void RecvEnterNoticeAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvEnterNoticeAck");

		m_csEnterNoticeAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csEnterNoticeAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csEnterNoticeAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csEnterNoticeAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csEnterNoticeAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csEnterNoticeAck.m_strEnterNotice = ByteToString( pbyRecvBuf, 512, iReadPos );
		iReadPos += 512;
	}

	public static void RecvGameServerIPAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvGameServerIPAck");

		m_csGameServerIPAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csGameServerIPAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csGameServerIPAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csGameServerIPAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csGameServerIPAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csGameServerIPAck.m_strServerIP = ByteToString( pbyRecvBuf, 24, iReadPos );
		iReadPos += 24;

		m_csGameServerIPAck.m_sServerPort = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos += 2;
	}

	public static void SendPacketData( JPPacketGuestAccountCreationReq cPacket ) {
		int iWritePos = 0;
		iWritePos += ShortToByte( cPacket.m_Size, m_sendData, iWritePos );
		iWritePos += ShortToByte( cPacket.m_Type, m_sendData, iWritePos );
		
		iWritePos += CharToByte( cPacket.m_ImsiKey, m_sendData, iWritePos );
		iWritePos += IntToByte( cPacket.m_ConnectionID, m_sendData, iWritePos );
		iWritePos += LongToByte( cPacket.m_PCSequenceID, m_sendData, iWritePos );
		
		m_iSendSize = iWritePos;
		ShortToByte(((short)m_iSendSize), m_sendData, 0);

		ShortToByte( (short)19041  , m_sendData, 2);

		Log.e("CPacketConvert", "SendGuestAccountCreationReq");
	}

	public static void RecvGuestAccountCreationAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvGuestAccountCreationAck");

		m_csGuestAccountCreationAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csGuestAccountCreationAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csGuestAccountCreationAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csGuestAccountCreationAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csGuestAccountCreationAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csGuestAccountCreationAck.m_iNakResult = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csGuestAccountCreationAck.m_AccountID = ByteToString( pbyRecvBuf, 36, iReadPos);
		iReadPos += 36;
	}

	public static void SendPacketData( JPPacketUpdateAccountIDReq cPacket ) {
		int iWritePos = 0;
		iWritePos += ShortToByte( cPacket.m_Size, m_sendData, iWritePos );
		iWritePos += ShortToByte( cPacket.m_Type, m_sendData, iWritePos );
		
		iWritePos += CharToByte( cPacket.m_ImsiKey, m_sendData, iWritePos );
		iWritePos += IntToByte( cPacket.m_ConnectionID, m_sendData, iWritePos );
		iWritePos += LongToByte( cPacket.m_PCSequenceID, m_sendData, iWritePos );
		iWritePos += StringToByte( cPacket.m_AccountID, 36, m_sendData, iWritePos );
		
		m_iSendSize = iWritePos;
		ShortToByte(((short)m_iSendSize), m_sendData, 0);

		ShortToByte( (short)19031 , m_sendData, 2);

		Log.e("CPacketConvert", "SendUpdateAccountIDReq");
	}

	public static void RecvUpdateAccountIDAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvUpdateAccountIDAck");

		m_csUpdateAccountIDAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csUpdateAccountIDAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csUpdateAccountIDAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csUpdateAccountIDAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csUpdateAccountIDAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csUpdateAccountIDAck.m_iNakResult = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;
	}

	public static void SendPacketData( JPPacketMarketServiceReq cPacket ) {
		int iWritePos = 0;
		iWritePos += ShortToByte( cPacket.m_Size, m_sendData, iWritePos );
		iWritePos += ShortToByte( cPacket.m_Type, m_sendData, iWritePos );
		
		iWritePos += CharToByte( cPacket.m_ImsiKey, m_sendData, iWritePos );
		iWritePos += IntToByte( cPacket.m_ConnectionID, m_sendData, iWritePos );
		iWritePos += LongToByte( cPacket.m_PCSequenceID, m_sendData, iWritePos );
		
		m_iSendSize = iWritePos;
		ShortToByte(((short)m_iSendSize), m_sendData, 0);

		ShortToByte( (short)19035, m_sendData, 2);

		Log.e("CPacketConvert", "SendMarketServiceReq");
	}

	public static void RecvMarketServiceAck(byte[] pbyRecvBuf, short sOffset)
	{
		short iReadPos = sOffset;

		Log.e("CPacketConvert", "RecvMarketServiceAck");

		m_csMarketServiceAck.m_Size = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csMarketServiceAck.m_Type = ByteToShort( pbyRecvBuf, iReadPos );
		iReadPos+=2;

		m_csMarketServiceAck.m_ImsiKey = ByteToChar(pbyRecvBuf, iReadPos);
		iReadPos += 1;

		m_csMarketServiceAck.m_ConnectionID = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		m_csMarketServiceAck.m_PCSequenceID = ByteToLong( pbyRecvBuf, iReadPos );
		iReadPos += 8;

		m_csMarketServiceAck.m_iNakResult = ByteToInt( pbyRecvBuf, iReadPos );
		iReadPos += 4;

		for( int i = 0; i < 2; i++ )
		{
			m_csMarketServiceAck.m_itemID[i]  = ByteToInt( pbyRecvBuf, iReadPos );
			iReadPos += 4;
		}

		for( int i = 0; i < 2; i++ )
		{
			m_csMarketServiceAck.m_itemCount[i]  = ByteToInt( pbyRecvBuf, iReadPos );
			iReadPos += 4;
		}

	}
}
