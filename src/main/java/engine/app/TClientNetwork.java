package engine.app;
import android.util.Log;
import com.ralvevia.ElfDefense.Analytics;
import com.ralvevia.ElfDefense.BasePopup;
import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.GamePvP;
import com.ralvevia.ElfDefense.GameState;
import com.ralvevia.ElfDefense.Game_Title;
import com.ralvevia.ElfDefense.Lib;
import com.ralvevia.ElfDefense.PVPInfo;
import com.ralvevia.ElfDefense.PopupDailyReward;
import com.ralvevia.ElfDefense.PopupGachaResult;
import com.ralvevia.ElfDefense.Popup_RewardBoxSelect;
import com.ralvevia.ElfDefense.Popup_Reward_BoxOpen;
import com.ralvevia.ElfDefense.Popup_UpdateAccountIDError;
import com.ralvevia.ElfDefense.TGame;
import com.ralvevia.ElfDefense.TextLibrary;
import com.ralvevia.ElfDefense.TowerDefence;
import com.toast.android.analytics.GameAnalytics;

/**
 * Subclasses Thread so the constructor can start run(). Nearly every field and method is static,
 * so constructing a second instance replaces the shared socket and buffers and starts a second
 * polling loop over the same flags.
 */
public class TClientNetwork extends Thread
{
	/**
	 * Seconds. run() applies the same 30-second limit, written there as a literal, when both
	 * m_bSend and m_bRecv are set.
	 */
	public static final int RECV_DISCONNECTTIME = 30;
	/**
	 * Seconds. run() uses 15 seconds, also as a literal, in two places: while a send waits for its
	 * reply, and for the retry check while disconnected.
	 */
	public static final int SEND_DISCONNECTTIME = 15;

	/**
	 * ConvertSendPacket adds 9 to this to get the 17-byte prefix, which seeds the scrambling key
	 * and is sent as is. RecvPacket writes 17 directly, so changing this value alone would make
	 * the outgoing and incoming prefix lengths differ.
	 */
	public static final int DefaultPacketSize = 8;
	public static final int AccountIDLength = 36;
	public static final int ListSize = 10;

	// 공용으로 사용할 친구리스트
	public static String[] FriendIDName = new String[150];
	public static int[] FriendIDIndex = new int[150];

	public static int m_iRecvServerFriendIndex = 0;

	/**
	 * The one connection every request and reply passes through. The constructor creates it, so a
	 * TClientNetwork must exist before any static Send method or Close is called, or the call
	 * dereferences null.
	 */
	public static BannerCounter m_cSocket;

	/**
	 * RecvPacket zeroes this and copies each decrypted packet to its start, which is why most
	 * handlers are given offset 0. A packet longer than 10,240 bytes throws inside RecvPacket's
	 * try block, is logged, and is never dispatched.
	 */
	static byte[] m_RecvPacketBuffer = new byte[10240];
	/**
	 * 0 until RecvCheckAck stores the server's value. The requests that carry a sequence ID copy
	 * it at send time, so a request built before the check ack goes out with 0.
	 */
	static long m_iPCSequenceID = 0L;

	/**
	 * Wait state read by run() and IsSendPossible. SendPacket sets it, Close clears it, and
	 * RecvCashItemBuyStartAck sets it again. While m_bRecv is false it selects the 15-second reply
	 * limit.
	 */
	static boolean m_bSend;
	/**
	 * Set by RecvPacket for replies other than opcodes 11071 and 4 (and for those two only after
	 * SendUpdatePlayCoinReq). run() also sets it after a timeout close and while disconnected.
	 * With m_bSend also true, run() uses the 30-second limit.
	 */
	static boolean m_bRecv;
	/**
	 * Lets opcodes 11071 and 4 count as an answer. SendUpdatePlayCoinReq sets it, and RecvPacket
	 * clears it on the first of those opcodes. While it is false, both opcodes leave m_bRecv
	 * unchanged.
	 */
	static boolean m_bSendUpdateCoinAck;
	/**
	 * Milliseconds from System.currentTimeMillis. Refreshed by every non-ping reply, by sending a
	 * resendable request, and by RequestRetry when it opens its dialog; run() measures the reply
	 * timeouts from it.
	 */
	static long m_RecvTime = 0;

	/**
	 * Time of the last ping. The constructor starts it equal to m_RecvTime, so the first ping
	 * waits a full interval.
	 */
	static long m_lClientPingTime = 0;

	/**
	 * Copied from the authentication ack's m_bMemberLeave each time authentication succeeds.
	 */
	public static boolean m_bLeave = false;

	static byte[] m_sendData;

	/**
	 * Recorded by SendPacket(boolean). Only SendAnnouncerReq passes true, and any later
	 * SendPacket() call sets it false again. IsSendPossible returns true while it is set.
	 */
	public static boolean m_bAnnouncerReq = false;

	// 복구 관련
	static int m_iFileTotalSize;
	static byte[] m_saveData;
	static String m_strSaveFileName = "";
	static int m_iSaveDataSize = 0;
	static boolean m_bPathStata;

	/**
	 * Purchase progress, 0 to 3 as in the constants below. While it is non-zero, run() pings every
	 * 4 seconds and skips the reply timeout. In this class, 1 comes from the start request or
	 * start ack. 2 comes from the purchase ack or from naks 110/111 on packet type 11141, and 3
	 * from naks on types 12160 or 12168. Only SendCashItemBuyCancelReq sets it back to 0.
	 */
	public static int m_iCashItemBuyAck = 0;

	/**
	 * Names for the m_iCashItemBuyAck values; the code in this class writes the matching literals
	 * rather than these constants.
	 */
	public static final int CASH_ITEM_BUY_NONE = 0;
	public static final int CASH_ITEM_BUY_START = 1;
	public static final int CASH_ITEM_BUY_OK = 2;
	public static final int CASH_ITEM_BUY_FAIL = 3;

	/**
	 * Sent as the device ID by SendCheckReq, exactly as it stands at that moment; it starts empty.
	 */
	public static String m_GCMDeviceID = "";

	/**
	 * Null until RecvRegistrationCouponAck stores a description; GetCouponDescription returns it
	 * unchanged.
	 */
	public static String m_strCouponDescription;

	/**
	 * Next slot to write in m_cEventMessage. ConnectServer sets it back to 0, and
	 * RecvEventMessageAck wraps it after 9.
	 */
	private static int m_iEventMessageIndex;
	/**
	 * Filled only by RecvEventMessageAck; slots never written read as null through
	 * GetEventMessage.
	 */
	public static String[] m_cEventMessage = new String[10];
	public static String[] m_cServerNotice = new String[10];
	public static int[] m_iServerNoticeType = new int[10];

	/**
	 * True while a resendable request (see IsRequestPacket) waits for its reply. ConvertSendPacket
	 * sets it; SendClearRequestPacketReq and RecvRequestNak clear it. While it is set, a timeout
	 * in run() opens the retry dialog instead of closing the connection.
	 */
	public static boolean m_bRequestPacketReq = false;
	/**
	 * Keeps RequestRetry from opening a second dialog while one is showing; SendRequestPacketReq
	 * clears it after resending.
	 */
	public static boolean m_bRequestPacketDialogBox = false;

	/**
	 * Seconds between pings when no purchase is in progress; run() uses the literal 600.
	 */
	public static final int CLIENT_PING_TIME = 600;

	/**
	 * False from SendGetFriendListReq until RecvGetFriendListAck sets it to true.
	 */
	public static boolean m_bRecvFriend = false;

	/**
	 * Written by RecvEventDungeonListAck from the list's update index, and read back by
	 * SendStagePlayStartReq for every stage start.
	 */
	public static int m_iEventDungeonIndex = 0;		// 이벤트 던전 인덱스
	/**
	 * Set by SendCashItemBuyStartReq and read by RecvCashItemBuyStartAck to look up the price
	 * passed to SendPurchase.
	 */
	public static int m_iCashStartShopIndex = 0;	// 캐시 할인 상점 인덱스

	/**
	 * Stage info is reset first, then the buffers and socket are created and the timers stamped.
	 * The polling thread starts next, and the PVP list entries are created last.
	 */
	public TClientNetwork()
	{
		int[] Data1 = new int[20];
		byte[] Data2 = new byte[20];
		for(int k = 0; k < 20; ++k)
		{
			Data1[k] = 0;
			Data2[k] = 0;
		}
		// Bounded by the count held in the shared stage-list ack object when the constructor runs,
		// so exactly that many stages are reset. Each gets clear index 0 and the all-zero arrays
		// built above.
		for(int k = 0; k < CPacketConvert.m_csUpdateStageListAck.m_iStageInfoCount; ++k)
		{
			TGame.SetStageInfo(k, 0, Data1, Data2);
		}
		m_sendData = new byte[8192];
		// ConnectServer later gives this socket its server name, port and connect time through
		// SetAddress.
		m_cSocket = new BannerCounter("");

		m_saveData = new byte[1024000];

		m_bPathStata = false;
		m_bSendUpdateCoinAck = false;

		TClientNetwork.UpdateRecvTime();

		// The ping clock starts at the same moment as the receive clock, so with the 600-second
		// interval the first ping goes out about ten minutes after construction.
		m_lClientPingTime = m_RecvTime;

		// From here run() polls every 100 ms on its own thread; it does not read the PVP lists
		// created below.
		this.start();

		// 4 fight-list entries and 100 rank-list entries are created up front, so
		// RecvGetPVPListAck can call Clear on each fight entry without a null check. The
		// top-ranking list is not filled here, and RecvPVPRankingListAck creates any missing entry
		// in either list itself.
		for(int k = 0; k < 4; ++k)
		{
			TGame.g_PVPFightList[k] = new PVPInfo();
		}

		for(int k = 0; k < 100; ++k)
		{
			TGame.g_PVPRankList[k] = new PVPInfo();
		}
	}

	/**
	 * Any call postpones the next reply timeout in run(), because elapsed time is measured from
	 * this stamp.
	 */
	public static void UpdateRecvTime()
	{
		m_RecvTime = System.currentTimeMillis();
	}

////////////////////////////////////////////////////////////////////////////////
// Server Connect
////////////////////////////////////////////////////////////////////////////////
	public void ConnectServer(String serverName, int serverPort, int iConnectTime)
	{
		if(m_cSocket.m_bConnect)
			m_cSocket.Close();

		m_cSocket.SetAddress(serverName, serverPort, iConnectTime);

		m_iEventMessageIndex = 0;
	}

	/**
	 * 로그인 요청
	 * @param strAccountID
	 */
	public void SendCheckReq(String strAccountID, String strPassword)
	{
		// This request carries no m_PCSequenceID; RecvCheckAck is where the sequence ID is first
		// stored, and a rejection goes to RecvCheckNak. The password is sent as given.
		CPacketConvert.m_csCheckReq.m_ServiceVersion = Define.GAME_SERVICE_VERSION;

		// 게임 서비스 종류에 따라 기기 타입을 정한다.
		if(4 == TowerDefence.me.g_GameService)
			CPacketConvert.m_csCheckReq.m_DeviceType = 8;
		else if(3 == TowerDefence.me.g_GameService)
			CPacketConvert.m_csCheckReq.m_DeviceType = 3;
		else if(5 == TowerDefence.me.g_GameService)
			CPacketConvert.m_csCheckReq.m_DeviceType = 4;
		else if(6 == TowerDefence.me.g_GameService)
			CPacketConvert.m_csCheckReq.m_DeviceType = 5;
		else if(11 == TowerDefence.me.g_GameService)
			CPacketConvert.m_csCheckReq.m_DeviceType = 9;
		else if(12 == TowerDefence.me.g_GameService)
			CPacketConvert.m_csCheckReq.m_DeviceType = 15;
		else
			CPacketConvert.m_csCheckReq.m_DeviceType = 1;

		CPacketConvert.m_csCheckReq.m_AccountID = strAccountID;
		CPacketConvert.m_csCheckReq.m_Password = strPassword;
		CPacketConvert.m_csCheckReq.m_DeviceID = m_GCMDeviceID;
		// The country comes from TowerDefence.me.m_CountryId, not from the argument of
		// SendCountryReq.
		CPacketConvert.m_csCheckReq.m_CountryIso = TowerDefence.me.m_CountryId;

		CPacketConvert.SendPacketData(CPacketConvert.m_csCheckReq);
		SendPacket();
	}

	/**
	 * 닉네임등록
	 * @param strNickName
	 */
	public void SendRegistrationNickNameReq(String strNickName)
	{
		// The reply, RecvRegistrationNickNameAck, closes the access-terms popup on result 0 and
		// passes any other result to the popup's error display.
		CPacketConvert.m_csRegistrationNickNameReq.m_PCSequenceID = m_iPCSequenceID;
		// On result 0 the reply carries the nickname that Define.SetNickName then keeps, so the
		// stored name is the server's copy rather than this converted string.
		String NickName = Define.ASCII2Unicode(strNickName);
		CPacketConvert.m_csRegistrationNickNameReq.m_NickName = NickName;

		CPacketConvert.SendPacketData(CPacketConvert.m_csRegistrationNickNameReq);
		SendPacket();
	}

	/**
	 * 국가코드 설정
	 */
	public void SendCountryReq(String strCountryID)
	{
		// Sends the code given by the caller; SendCheckReq separately sends
		// TowerDefence.me.m_CountryId.
		CPacketConvert.m_csCountryReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCountryReq.m_Code = strCountryID;

		CPacketConvert.SendPacketData(CPacketConvert.m_csCountryReq);
		SendPacket();
	}


	/**
	 * Runs on every outgoing packet, from both SendPacket and SendPacketNormal. It runs after
	 * SendPacketData has filled CPacketConvert.m_sendData and m_iSendSize, and before the bytes
	 * are written. It marks resendable requests and scrambles the payload in place. The key
	 * depends only on the unscrambled prefix, so applying the transform twice restores the
	 * original bytes.
	 */
	private static void ConvertSendPacket()
	{
		// Request Pakcet 확인
		if (17 <= CPacketConvert.m_iSendSize)
		{
			// The type is the short right after the 2-byte size field, the same layout RecvPacket
			// reads. Packets shorter than 17 bytes skip this check.
			short sPacketType = CPacketConvert.ByteToShort(CPacketConvert.m_sendData, 2);
			if (IsRequestPacket(sPacketType))
			{
				// Restarting the clock gives a resendable request a full timeout period from its
				// send. Setting m_bRequestPacketReq makes run() offer a retry instead of closing.
				UpdateRecvTime();
				m_bRequestPacketReq = true;
			}
		}

		// 앞의 17바이트로 키를 만들고, 그 이후 바이트만 변환 시킨다.
		byte cKey = 0;
		// Every byte up to m_iSendSize is visited; bytes 0 to 16 only feed the key and go out
		// unchanged.
		for(int iCount=0; iCount<CPacketConvert.m_iSendSize; ++iCount)
		{
			if(iCount < (DefaultPacketSize+9))
			{
				// The sum wraps at byte width, so only its low 8 bits matter. For example, a
				// prefix summing to 266 leaves a key of 10.
				cKey += CPacketConvert.m_sendData[iCount];
			}
			else
			{
				// The key steps before each byte is XORed. With a key of 10, byte 17 uses
				// (byte)(10*253+195) = (byte)2725 = -91 (0xA5). Byte 18 then uses
				// (byte)(-91*253+195) = (byte)(-22828) = -44 (0xD4). RecvPacket runs the same
				// steps on incoming data.
				cKey = (byte)(cKey * 253 + 195);
				CPacketConvert.m_sendData[iCount] = (byte)(CPacketConvert.m_sendData[iCount] ^ cKey);
			}
		}
	}

	/**
	 * Used by every request in this class except three: the ping and the clear-request packet go
	 * through SendPacketNormal, and the announcer request uses the boolean overload.
	 */
	private static void SendPacket()
	{
		SendPacket(false);
	}


	/**
	 * Records the announcer flag and then sets the wait state that run() times out on; the
	 * scrambling and the socket write follow.
	 */
	private static void SendPacket(boolean bAnnouncerReq)
	{
		m_bAnnouncerReq = bAnnouncerReq;

		if(m_bAnnouncerReq)
		{
			m_bSend = true;
			m_bRecv = true;
		}
		else
		{
			m_bSend = true;
			m_bRecv = false;
		}
		m_bSend = true;
		m_bRecv = false;
		// The wait flags are set before the write: a reply read before them would be overwritten.
		ConvertSendPacket();
		// Writes m_iSendSize bytes, the length set by the SendPacketData call the caller made just
		// before.
		m_cSocket.Send(CPacketConvert.m_sendData, CPacketConvert.m_iSendSize);
	}

	/**
	 * Scrambles and writes without touching m_bSend, m_bRecv or m_bAnnouncerReq, so a ping or
	 * clear packet leaves the wait state of a request in progress as it was.
	 */
	private static void SendPacketNormal()
	{
		ConvertSendPacket();
		m_cSocket.Send(CPacketConvert.m_sendData, CPacketConvert.m_iSendSize);
	}

	/**
	 * True when a new request may go out: no connection, an announcer request outstanding, nothing
	 * sent since the last Close, or the last send already answered. For example, connected with
	 * m_bSend true, m_bRecv false and no announcer request gives false.
	 */
	public boolean IsSendPossible()
	{
		return !m_cSocket.m_bConnect || m_bAnnouncerReq || !m_bSend || m_bRecv;
	}

	/**
	 * A successful reply arrives as RecvAuthenticationAck, which itself sends
	 * SendEnterGameServerReq; a rejection arrives as RecvAuthenticationNak.
	 */
	public static void SendAuthenticationReq()
	{
		CPacketConvert.m_csAuthenticationReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csAuthenticationReq.m_iServiceVersion = Define.GAME_SERVICE_VERSION;

		CPacketConvert.SendPacketData(CPacketConvert.m_csAuthenticationReq);
		SendPacket();
	}

	/**
	 * Called from RecvAuthenticationAck, so every successful authentication leads straight into
	 * this request. Its reply, RecvEnterGameServerAck, loads the whole player state.
	 */
	public static void SendEnterGameServerReq()
	{
		CPacketConvert.m_csEnterGameServerReq.m_PCSequenceID = m_iPCSequenceID;
		// m_RegisterUCube is true for every connect-login service except 3.
		CPacketConvert.m_csEnterGameServerReq.m_RegisterUCube = (Define.g_MyData.GetConnectLoginService() != 3);
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csEnterGameServerReq);
		SendPacket();
	}

	/**
	 * The clear type is narrowed to a byte; RecvClearTutorialAck treats a returned type of 5
	 * specially.
	 */
	public void SendClearTutorialReq(int iClearTutorialType, boolean Skip)
	{
		CPacketConvert.m_csClearTutorialReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csClearTutorialReq.m_cClearType = (byte)iClearTutorialType;
		CPacketConvert.m_csClearTutorialReq.m_bSkip = Skip;
		CPacketConvert.SendPacketData(CPacketConvert.m_csClearTutorialReq);

		SendPacket();
	}

	/**
	 * RecvGameReplayAck, dispatched for opcode 11081, resumes the game through
	 * GameState.GameContinue. That opcode is also in the clear-request list, so its arrival sends
	 * a clear packet first.
	 */
	public void SendGameReplayReq()
	{
		CPacketConvert.m_csGameReplayReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGameReplayReq);
		SendPacket();
	}

	/**
	 * The reply, RecvRecommendFriendAck, rebuilds the recommendation list from all 20 entries
	 * every time.
	 */
	public void SendRecommendFriendReq()
	{
		CPacketConvert.m_csRecommendFriendReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csRecommendFriendReq);
		SendPacket();
	}

	/**
	 * m_bRecvFriend is cleared after the send and stays false until RecvGetFriendListAck sets it.
	 */
	public void SendGetFriendListReq()
	{
		CPacketConvert.m_csGetFriendListReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGetFriendListReq);

		SendPacket();

		m_bRecvFriend = false;
	}

	/**
	 * RecvAcceptFriendAck applies the accept only when the reply's result is 0.
	 */
	public void SendAcceptFriendReq(long iID, boolean bAccept)
	{
		CPacketConvert.m_csAcceptFriendReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csAcceptFriendReq.m_i64Index = iID;
		CPacketConvert.m_csAcceptFriendReq.m_bAccept = bAccept;
		CPacketConvert.SendPacketData(CPacketConvert.m_csAcceptFriendReq);

		SendPacket();
	}

	/**
	 * RecvDeleteFriendAck removes the friend by the index the reply carries.
	 */
	public void SendDeleteFriendReq(long iFriendIndex)
	{
		CPacketConvert.m_csDeleteFriendReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csDeleteFriendReq.m_i64Index = iFriendIndex;
		CPacketConvert.SendPacketData(CPacketConvert.m_csDeleteFriendReq);

		SendPacket();
	}

	/**
	 * The nickname is sent as given, without the ASCII2Unicode conversion used by the registration
	 * requests. RecvInviteFriendAck removes the pending invite by the nickname it gets back.
	 */
	public void SendInviteFriendReq(String pStrServerID)
	{
		CPacketConvert.m_csInviteFriendReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csInviteFriendReq.m_NickName = pStrServerID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csInviteFriendReq);

		SendPacket();
	}

	/**
	 * A server ID of 0 or below sends nothing, so the wait flags and the shared request stay as
	 * they were. RecvFriendBoxAck shows text 1316 when the reply's send flag is false.
	 */
	public void SendFriendBoxReq(long iServerID, boolean bSend)
	{
		if(0 < iServerID)
		{
			CPacketConvert.m_csFriendBoxReq.m_PCSequenceID = m_iPCSequenceID;
			CPacketConvert.m_csFriendBoxReq.m_i64FriendIndex = iServerID;
			CPacketConvert.m_csFriendBoxReq.m_bSendFlag = bSend;
			CPacketConvert.SendPacketData(CPacketConvert.m_csFriendBoxReq);

			SendPacket();
		}
	}

	/**
	 * m_bSendUpdateCoinAck is set before the send, so it is already in place when the reply comes
	 * back. The first 11071 or ping reply then counts as the answer and clears it.
	 */
	public void SendUpdatePlayCoinReq()
	{
		CPacketConvert.m_csUpdatePlayCoinReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpdatePlayCoinReq);

		m_bSendUpdateCoinAck = true;

		SendPacket();
	}

	/**
	 * The reply handler only parses the ack; no game state is changed in this class.
	 */
	public void SendUpdateCharacterDataReq()
	{
		CPacketConvert.m_csUpdateCharacterDataReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpdateCharacterDataReq);

		SendPacket();
	}

	/**
	 * RecvUpgradeSkillAck applies the result only for a returned skill index other than -1.
	 */
	public void SendUpgradeSkillReq(short sSkillIndex, short sSkillType)
	{
		CPacketConvert.m_csUpgradeSkillReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csUpgradeSkillReq.m_sSkillIndex = sSkillIndex;
		CPacketConvert.m_csUpgradeSkillReq.m_sSkillType = sSkillType;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpgradeSkillReq);

		SendPacket();
	}

	/**
	 * Sends the five current skill slots from TGame, each cast to short; RecvSettingSkillSlotAck
	 * writes the server's five back.
	 */
	public void SendSettingSkillSlotReq()
	{
		CPacketConvert.m_csSettingSkillSlotReq.m_PCSequenceID = m_iPCSequenceID;

		int i;

		for(i=0;i < 5;++i)
		{
			CPacketConvert.m_csSettingSkillSlotReq.m_asSkillSlot[i] = (short)(TGame.GetSkillSlotType(i));
		}

		CPacketConvert.SendPacketData(CPacketConvert.m_csSettingSkillSlotReq);

		SendPacket();
	}

	/**
	 * The first argument fills the shop-item buy index, and the second fills the tower slot index,
	 * cast to short.
	 */
	public void SendUpgradeTowerSlotReq(int iTowerIDX, int iSlotID)
	{
		CPacketConvert.m_csUpgradeTowerSlotReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csUpgradeTowerSlotReq.m_sTowerSlotIndex = (short)iSlotID;
		CPacketConvert.m_csUpgradeTowerSlotReq.m_iShopItemBuyIndex = iTowerIDX;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpgradeTowerSlotReq);

		SendPacket();
	}

	/**
	 * Sends nine normal slots, nine PVP slots and the leader slot as TGame currently holds them.
	 */
	public void SendSettingTowerSlotReq()
	{
		CPacketConvert.m_csSettingTowerSlotReq.m_PCSequenceID = m_iPCSequenceID;

		int i;
		for(i=0; i<9; ++i)
		{
			CPacketConvert.m_csSettingTowerSlotReq.m_ai64TowerSlot[i] = TGame.GetMySlot(i);
			CPacketConvert.m_csSettingTowerSlotReq.m_ai64PVPTowerSlot[i] = TGame.GetPVPSlot(i);
		}
		CPacketConvert.m_csSettingTowerSlotReq.m_i64LeaderSlot = TGame.GetLeaderSlot();

		CPacketConvert.SendPacketData(CPacketConvert.m_csSettingTowerSlotReq);

		SendPacket();
	}

	/**
	 * RecvShopItemBuyAck, dispatched for opcode 11131, shows messages for shop indexes 37 to 48
	 * and logs the spend. That opcode also triggers a clear-request packet.
	 */
	public void SendShopItemBuyReq(int iIndex)
	{
		CPacketConvert.m_csShopItemBuyReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csShopItemBuyReq.m_iIndex = iIndex;
		CPacketConvert.SendPacketData(CPacketConvert.m_csShopItemBuyReq);

		SendPacket();
	}

	public static void SendCashItemBuyReq(long i64TransactionID, String strCashCode,
			String strMarketTID, String strPurchaseData, String strReceipt, String strSignature)
	{
	}

	/**
	 * The five verification strings are forwarded as given. A successful purchase reply sets
	 * m_iCashItemBuyAck to 2 in RecvCashItemBuyAck.
	 */
	public static void SendCashItemBuyGoogleReq(String strCashCode, String strOrderID,
			String strDeveloperPayload, String strSigdata, String strSignature)
	{
		CPacketConvert.m_csCashItemBuyGoogleReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyGoogleReq.m_CashCode = strCashCode;
		CPacketConvert.m_csCashItemBuyGoogleReq.m_OrderId = strOrderID;
		CPacketConvert.m_csCashItemBuyGoogleReq.m_Payload = strDeveloperPayload;
		CPacketConvert.m_csCashItemBuyGoogleReq.m_SignedData = strSigdata;
		CPacketConvert.m_csCashItemBuyGoogleReq.m_Signature = strSignature;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyGoogleReq);

		SendPacket();
	}

	/**
	 * Same fields as SendCashItemBuyGoogleReq, but in a separate shared request object, so the two
	 * never overwrite each other's values.
	 */
	public static void SendCashItemBuy3rdKindAndroidReq(String strCashCode, String strOrderID,
			String strDeveloperPayload, String strSigdata, String strSignature)
	{
		CPacketConvert.m_csCashItemBuy3rdKindAndroidReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuy3rdKindAndroidReq.m_CashCode = strCashCode;
		CPacketConvert.m_csCashItemBuy3rdKindAndroidReq.m_OrderId = strOrderID;
		CPacketConvert.m_csCashItemBuy3rdKindAndroidReq.m_Payload = strDeveloperPayload;
		CPacketConvert.m_csCashItemBuy3rdKindAndroidReq.m_SignedData = strSigdata;
		CPacketConvert.m_csCashItemBuy3rdKindAndroidReq.m_Signature = strSignature;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuy3rdKindAndroidReq);

		SendPacket();
	}

	/**
	 * Only the cash code and order ID are sent.
	 */
	public static void SendtCashItemBuyAuReq(String strCashCode, String strOrderID)
	{
		CPacketConvert.m_csCashItemBuyAuReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyAuReq.m_CashCode = strCashCode;
		CPacketConvert.m_csCashItemBuyAuReq.m_OrderId = strOrderID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyAuReq);

		SendPacket();
	}

	/**
	 * Sends the amount and order ID, with no cash code.
	 */
	public static void SendCashItemBuyApp01Req(int iAmount, String strOrderID)
	{
		CPacketConvert.m_csCashItemBuyApp01Req.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyApp01Req.m_Amount = iAmount;
		CPacketConvert.m_csCashItemBuyApp01Req.m_OrderID = strOrderID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyApp01Req);

		SendPacket();
	}

	/**
	 * The transaction ID goes as a number, unlike the two requests further down that convert it to
	 * text.
	 */
	public static void SendCashItemBuyTStoreReq(String strCashCode, long TransactionID)
	{
		CPacketConvert.m_csCashItemBuyTStoreReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyTStoreReq.m_TransactionID = TransactionID;
		CPacketConvert.m_csCashItemBuyTStoreReq.m_CashCode = strCashCode;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyTStoreReq);

		SendPacket();
	}

	/**
	 * Only the cash code and signedData are placed in the request, with signedData in m_OrderId;
	 * TransactionID and signature are not read.
	 */
	public static void SendCashItemBuyNaverReq(String strCashCode, long TransactionID, String signedData, String signature)
	{
		CPacketConvert.m_csCashItemBuyNaverReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyNaverReq.m_OrderId = signedData;
		CPacketConvert.m_csCashItemBuyNaverReq.m_CashCode = strCashCode;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyNaverReq);

		SendPacket();
	}

	/**
	 * The transaction ID is sent as its decimal text, so 12345 becomes "12345" in m_OrderId.
	 */
	public static void SendCashItemBuyKTReq(String strCashCode, long TransactionID)
	{
		CPacketConvert.m_csCashItemBuyKTReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyKTReq.m_OrderId = "" + TransactionID;
		CPacketConvert.m_csCashItemBuyKTReq.m_CashCode = strCashCode;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyKTReq);

		SendPacket();
	}

	/**
	 * Same conversion as the previous request: the numeric transaction ID becomes decimal text in
	 * m_OrderId.
	 */
	public static void SendCashItemBuyLGReq(String strCashCode, long TransactionID)
	{
		CPacketConvert.m_csCashItemBuyLGReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyLGReq.m_OrderId = "" + TransactionID;
		CPacketConvert.m_csCashItemBuyLGReq.m_CashCode = strCashCode;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyLGReq);

		SendPacket();
	}


/*
 * Each send fills the shared request object for its packet type in CPacketConvert, then
 * SendPacketData and SendPacket. Fields must be set before SendPacketData is called. A field this
 * method does not write keeps whatever an earlier call left in it.
 */
	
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
		// Stored before the send, so it is already in place when RecvCashItemBuyStartAck arrives
		// and prices the purchase with it.
		m_iCashStartShopIndex = ShopIndex;
		CPacketConvert.m_csCashItemBuyStartReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyStartReq.m_CashCode = strCashCode;
		// The order index travels in the m_TargetUID field.
		CPacketConvert.m_csCashItemBuyStartReq.m_TargetUID = iOrderIndex;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyStartReq);
		SendPacket();
		
		// Any non-zero value makes run() ping every 4 seconds and stop applying the reply timeout.
		m_iCashItemBuyAck = 1;
	}
	
	/**
	 * Only the item index comes from the caller.
	 */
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
	
	/**
	 * Only iShopItemBuyIndex reaches the request; iAccountUniqueID and cGiftBoxType are not read.
	 */
	public void SendSendGiftBoxReq(int iAccountUniqueID, char cGiftBoxType, int iShopItemBuyIndex)
	{
		CPacketConvert.m_csSendGiftBoxReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csSendGiftBoxReq.m_iShopItemBuyIndex = iShopItemBuyIndex;
		CPacketConvert.SendPacketData(CPacketConvert.m_csSendGiftBoxReq);
		SendPacket();
	}	
	
	/**
	 * A successful reply sets the review flag in TGame to true.
	 */
	public void SendGameReveiwReq()
	{
		CPacketConvert.m_csGameReviewReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGameReviewReq);
		SendPacket();
	}	
	
	/**
	 * Called from run() on its ping timer. The reply, opcode 4, goes to RecvPingEvent and does not
	 * refresh m_RecvTime, so pings alone never extend a pending request's timeout.
	 */
	public void SendClientPingReq()
	{
		CPacketConvert.m_csClientPingReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csClientPingReq);
		// Ping is the only request in this class sent through SendPacketNormal rather than
		// SendPacket.
		SendPacketNormal();
	}
	
	/**
	 * The reply, RecvMemberLeaveAck, ends the app process.
	 */
	public void SendLeaveReq()
	{
		CPacketConvert.m_csMemberLeaveReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csMemberLeaveReq);
		SendPacket();
	}
	
	/**
	 * RecvUpdatePushAlarmAck stores the flag the server returns, not the one sent here.
	 */
	public void SendUpdatePushAlarmReq(boolean bAlaram)
	{
		CPacketConvert.m_csUpdatePushAlarmReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csUpdatePushAlarmReq.m_bPushAlarm = bAlaram;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpdatePushAlarmReq);
		SendPacket();
	}
	
	/**
	 * A successful reply stores the coupon description and raises message 6. Naks 120 and 121 for
	 * packet type 11400 raise messages 7 and 8.
	 */
	public void SendRegistrationCouponReq(String Coupon)
	{
		CPacketConvert.m_csRegistrationCouponReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csRegistrationCouponReq.m_strCoupon = Coupon;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csRegistrationCouponReq);
		SendPacket();
	}
	
	/**
	 * RecvStagePlayStartAck, dispatched for opcode 11083, sets up the stage from the reply's
	 * values. That opcode also triggers a clear-request packet.
	 */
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
		// The short stage index widens into the int field unchanged.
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
	
	/**
	 * RecvGachaBoxAck maps the returned box types 0 to 3 to shop indexes for analytics.
	 */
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
	
	/**
	 * Also sent with false by RecvEnterGameServerAck after login. The reply always fills all four
	 * opponent entries.
	 */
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
	
	/**
	 * The char is narrowed to a byte, so values above 127 wrap: 200 is sent as -56.
	 */
	public void SendPVPEndReq(char cState)
	{
		CPacketConvert.m_csPVPEndReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csPVPEndReq.m_cState = (byte)cState;
		CPacketConvert.SendPacketData(CPacketConvert.m_csPVPEndReq);
		SendPacket();
	}
	
	/**
	 * The reply passes the chosen box to GamePvP and logs the item when the index is in range.
	 */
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
	
	/**
	 * The reply reads its own m_bTopRanking to choose between the top list and the player's list.
	 */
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
	
	/**
	 * ItemList needs at least 5 entries. For {7, 3, -1, 9, -1}, the main item is 7 and the
	 * material slots become 3, 9, then zeros.
	 */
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
	
	/**
	 * Only BaseItem and SubItem1 reach the request; SubItem2 is not read. The reply starts
	 * inventory animation 3 with the combined item's index.
	 */
	public static void SendCombineItemReq(long BaseItem ,long SubItem1 ,long SubItem2) 
	{		
		CPacketConvert.m_csCombineItemReq.m_PCSequenceID = m_iPCSequenceID;				
		CPacketConvert.m_csCombineItemReq.m_i64MainItemIndex = BaseItem;		
		CPacketConvert.m_csCombineItemReq.m_i64SubItemIndex = SubItem1;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csCombineItemReq);
		SendPacket();
	}
	
	/**
	 * The reply opens a reward box popup only when the returned count is positive.
	 */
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
	
	/**
	 * Index is narrowed to short.
	 */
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
	
	/**
	 * Type is narrowed to short and sent as the piece type.
	 */
	public static void SendPieceCombinationReq(int Type) 
	{
		CPacketConvert.m_csPieceCombinationReq.m_PCSequenceID = m_iPCSequenceID;				
		CPacketConvert.m_csPieceCombinationReq.m_PieceType = (short)Type;
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csPieceCombinationReq);
		SendPacket();	
	}
	
	/**
	 * The box index is narrowed to short; the stage stays an int.
	 */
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
	
	/**
	 * The reply fills the notice popup's text for the index it carries.
	 */
	public static void SendNoticeContentReq(int Index)
	{
		CPacketConvert.m_csNoticeContentReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csNoticeContentReq.m_Index = Index;
		CPacketConvert.SendPacketData(CPacketConvert.m_csNoticeContentReq);
		SendPacket();
	}
	
	/**
	 * The reply is parsed only.
	 */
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
	
	/**
	 * The reply shows a popup naming the reward item and its count.
	 */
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
	
	/**
	 * The reply switches the invite flag in the recommend UI on for any non-zero value.
	 */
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
	
	/**
	 * The replies to this request and to the share-count request are parsed only.
	 */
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
	
	/**
	 * The box type is narrowed to short as well.
	 */
	public static void SendGachaBox140812Req(int iType , int PayType)
	{
		CPacketConvert.m_csGachaBox140812Req.m_PCSequenceID = m_iPCSequenceID;
		// PayType is narrowed to a byte, so 256 is sent as 0 and 200 as -56.
		CPacketConvert.m_csGachaBox140812Req.m_GachaBoxPayType = (byte)PayType;
		CPacketConvert.m_csGachaBox140812Req.m_GachaBoxType = (short)iType;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGachaBox140812Req);		
		SendPacket();		
	}

	/**
	 * Type fills the skill group and Index the skill type, both narrowed to short. The reply sets
	 * the research UI level for that group and type.
	 */
	public static void SendUpgradePassiveSkillReq( int Type, int Index , boolean Gem ) 
	{
		JPPacketUpgradePassiveSkillReq PassiveSkillReq = CPacketConvert.m_csUpgradePassiveSkillReq;
		PassiveSkillReq.m_PCSequenceID		= m_iPCSequenceID;
		PassiveSkillReq.m_sSkillGroup 		= (short)Type;
		PassiveSkillReq.m_sSkillType 		= (short)Index;
		PassiveSkillReq.m_bGemPurchase      = Gem;
		CPacketConvert.SendPacketData(PassiveSkillReq);
		SendPacket();
	}
	public static void SendRetryCombineItemReq( long Tower ) 
	{
		JPPacketRetryCombineItemReq RetryCombineItem = CPacketConvert.m_csRetryCombineItemReq;
		RetryCombineItem.m_PCSequenceID		= m_iPCSequenceID;
		RetryCombineItem.m_i64MainItemIndex = Tower;
		CPacketConvert.SendPacketData(RetryCombineItem);
		SendPacket();
	}
	/**
	 * Always requests box type 407, the same shop index that RecvContinuousGachaBoxAck logs.
	 */
	public static void SendContinuousGachaBoxReq()
	{
		JPPacketContinuousGachaBoxReq ContinuousGachaBox = CPacketConvert.m_csContinuousGachaBoxReq;
		ContinuousGachaBox.m_PCSequenceID	= m_iPCSequenceID;
		ContinuousGachaBox.m_GachaBoxType 	= 407;
		CPacketConvert.SendPacketData(ContinuousGachaBox);
		SendPacket();
	}
	/**
	 * The app ID and user ID come from the analytics library, not from the caller. The reply shows
	 * a payment popup with the returned cash value.
	 */
	public static void SendToastPromotinReq(String missionKey, long missionValue )
	{
		JPPacketToastPromotinReq TPromotion = CPacketConvert.m_csToastPromotinReq;
		TPromotion.m_PCSequenceID	= m_iPCSequenceID;
		TPromotion.m_MissionKey		= missionKey;
		TPromotion.m_missionValue	= missionValue;
		TPromotion.m_AppID			= Analytics.ToastAppID;
		TPromotion.m_UserID			= GameAnalytics.getDeviceInfo("deviceId");
		CPacketConvert.SendPacketData(TPromotion);
		SendPacket();
	}
	/**
	 * The reply fills five dungeon entries and updates m_iEventDungeonIndex.
	 */
	public static void SendEventDungeonListReq()
	{
		JPPacketEventDungeonListReq		req = CPacketConvert.m_csEventDungeonListReq;
		req.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.SendPacketData(req);
		SendPacket();
	}
	/**
	 * Sent by RecvEnterGameServerAck for login types 9 and 13 when both stored IDs are non-empty.
	 * The reply is handled by RecvUpdateAccountIDAck.
	 */
	public static void SendUpdateAccountIDReq(String ChangeId )
	{
		CPacketConvert.m_csUpdateAccountIDReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.m_csUpdateAccountIDReq.m_AccountID		= ChangeId;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpdateAccountIDReq);
		SendPacket();
	}
	/**
	 * RecvGuestAccountCreationAck sends this request again when the reply's result is 19.
	 */
	public static void SendGuestAccountCreationReq()
	{
		CPacketConvert.m_csGuestAccountCreationReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGuestAccountCreationReq);
		SendPacket();
	}
	/**
	 * The market value is fixed at 1. This request and SendCARewardReq are both sent by
	 * RecvEnterGameServerAck.
	 */
	public static void SendAppDriverRewardReq()
	{
		CPacketConvert.m_csAppDriverRewardReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.m_csAppDriverRewardReq.m_Market			= 1;
		CPacketConvert.SendPacketData(CPacketConvert.m_csAppDriverRewardReq);
		SendPacket();
	}
	public static void SendCARewardReq()
	{
		CPacketConvert.m_csCARewardReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.m_csCARewardReq.m_Market			= 1;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCARewardReq);
		SendPacket();
	}
	/**
	 * Sent after tutorial clear type 5 on service 12. The reply builds a popup listing two items.
	 */
	public static void SendMarketServiceReq()
	{
		CPacketConvert.m_csMarketServiceReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csMarketServiceReq);
		SendPacket();
	}
	/**
	 * Loops forever, sleeping 100 ms per tick. An exception in a tick is caught and ignored,
	 * InterruptedException from the sleep included. So interrupting the thread does not end it,
	 * and a failure in one tick does not stop later ones.
	 */
	@Override 
	public void run()
	{
		while(true)
		{
			try {
				Thread.sleep(100);

				// Called every tick before the connection flag is read, so the branches below see
				// whatever state UpdateConnect leaves.
				m_cSocket.UpdateConnect();
				if( true == m_cSocket.m_bConnect )
				{
					// Wait limit in seconds: 30 with both flags set, 15 while a send awaits its
					// reply, and 0 (no check) when nothing was sent. A request sent at t=0 with no
					// reply therefore trips the check once more than 15 seconds have passed.
					int iCheckTime = 0;
					if( m_bSend && m_bRecv )
					{
						iCheckTime = 30;
					}
					else if( m_bSend )
					{
						iCheckTime = 15;
					}
					
					// The whole check is skipped while a purchase is in progress, that is while
					// m_iCashItemBuyAck is non-zero.
					if( iCheckTime > 0 && (System.currentTimeMillis() - m_RecvTime) > iCheckTime * 1000 && m_iCashItemBuyAck == 0)
					{		
						// A pending resendable request gets the retry dialog rather than a
						// disconnect. RequestRetry restarts m_RecvTime when it opens the dialog,
						// so the check waits another full period; while the dialog is already open
						// it does nothing.
						if( m_bRequestPacketReq )
						{
							RequestRetry();
						}
						else
						{
							// Close clears both flags. Setting m_bRecv afterwards leaves m_bSend
							// false and m_bRecv true, so iCheckTime becomes 0 and no further
							// timeout is counted.
							Close();
							//응답이 없더라도 클라를 죽이지 말고 복귀.
							m_bRecv = true;
						}
					}
				}
				else
				{
					// While disconnected, a pending resendable request still gets the retry dialog
					// after 15 seconds. Otherwise an outstanding send is marked answered at once.
					if( m_bRequestPacketReq )
					{
						if( (System.currentTimeMillis() - m_RecvTime) > 15  * 1000)
						{
							RequestRetry();
						}
					}
					else
					if( m_bSend )
					{
						m_bRecv = true;
					}
				}
				// Seconds between pings: 600 normally, 4 during a purchase. With m_iCashItemBuyAck
				// at 1, a ping goes out roughly every 4.1 seconds: the 4-second limit plus up to
				// one 100 ms tick.
				int iClientPingTime = 600;
				if( m_iCashItemBuyAck != 0)
				{
					iClientPingTime = 4;
				}
				
				if( (System.currentTimeMillis() - m_lClientPingTime) > iClientPingTime * 1000 )
				{
					// The timestamp is taken before the send, so a send that throws still waits a
					// full interval before the next attempt.
					m_lClientPingTime = System.currentTimeMillis();
					SendClientPingReq();
				}
				
				m_cSocket.Update();
			} 
			catch (Exception e) {}
		}
	}
	/**
	 * Clearing both flags makes IsSendPossible true and stops run() counting a timeout; the socket
	 * is closed after that.
	 */
	public static void Close()
	{
		m_bSend = false;
		m_bRecv = false;
		m_cSocket.Close();
	}
	/**
	 * Unscrambles one packet in place in pbyRecvBuf at sOffset and copies it to the start of
	 * m_RecvPacketBuffer. Each handler gets one of the two copies, the shared buffer at offset 0
	 * or the original at sOffset; both hold the same decrypted bytes. Any exception from decoding
	 * or a handler is logged, and the method returns true in every case.
	 */
	public static boolean RecvPacket( byte [] pbyRecvBuf, short sOffset)
	{
		// Size and opcode are read before decryption; both lie in the 17-byte prefix, which is
		// never scrambled.
		short sPacketSize = CPacketConvert.ByteToShort(pbyRecvBuf, sOffset);
		short sOpCode = CPacketConvert.ByteToShort(pbyRecvBuf, sOffset + 2); // Packet Size 2 Byte

		try
		{
			byte cKey = 0;

			short sImsiOffset = 0;
			int iCount = 0;
			
			// The full buffer is zeroed first, so bytes past this packet read as 0 rather than as
			// leftovers of a longer earlier packet.
			for( iCount = 0; iCount < m_RecvPacketBuffer.length;iCount++)
			{
				m_RecvPacketBuffer[iCount] = 0;
			}
			
			// The first 17 bytes seed the key; every later byte is XOR-decrypted in place.
			for( iCount = 0;iCount < sPacketSize ;iCount++)
			{
				// iCount counts from the packet's own start, so the prefix is the first 17 bytes
				// after sOffset, not the first 17 of the whole buffer.
				if( iCount < 17)
				{
					cKey += pbyRecvBuf[iCount + sOffset];
				}
				else
				{
					cKey = (byte)((cKey * 253) + 195);
					pbyRecvBuf[iCount + sOffset] = (byte)(pbyRecvBuf[iCount + sOffset] ^ cKey);
				}
				
				m_RecvPacketBuffer[iCount] = pbyRecvBuf[iCount + sOffset];
			}
			// Opcodes 11071 and 4 count as the answer only while m_bSendUpdateCoinAck is set, and
			// the first of either then clears it. Every other opcode sets m_bRecv directly. A ping
			// reply that arrives first therefore also settles a pending play-coin update.
			if( sOpCode == 11071 || sOpCode == 4 )
			{
				if( m_bSendUpdateCoinAck )
				{	
					m_bSendUpdateCoinAck = false;
					m_bRecv = true;				
				}
			}
			else
			{
				m_bRecv = true;
			}

			// Pings do not restart the receive clock, so only real replies hold off the timeout in
			// run().
			if( sOpCode != 4 )
			{
				UpdateRecvTime();
			}
			// Runs before dispatch for every opcode, so the clear packet for a listed reply goes
			// out even if the handler below throws.
			SendClearRequestPacketReq(sOpCode);
			// Opcodes not listed are decrypted and still update the flags above, but nothing else
			// happens.
			switch(sOpCode)
			{
			case  4                     :
				{
					RecvPingEvent( pbyRecvBuf, sOffset );

					break;
				}
			case 10001:
				{
					// sImsiOffset stays 0, so handlers given m_RecvPacketBuffer read the packet
					// from its first byte.
					RecvAuthenticationAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
				
			case 10002:
				{
					RecvAuthenticationNak(m_RecvPacketBuffer, sImsiOffset);
					break;
				}

			case 10005:
				{
					RecvMemberLeaveAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 10101:
				{
					RecvDSShopDataAck( pbyRecvBuf , sOffset );
					break;
				}
			case 10103:		
				{
					RecvDSPVPRankingAck( pbyRecvBuf , sOffset );
					break;
				}
			case 10104:		
				{
					RecvDSTowerRankingAck( pbyRecvBuf , sOffset );
					break;
				}
			case 10106:			
				{
					RecvDSGachaCountRewardAck( pbyRecvBuf , sOffset );
					break;
				}
			case 10107:
				{
					RecvDSRecommenderCountRewardAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11000:
				{
					RecvRequestNak(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11002 :
				{
					RecvEnterGameServerAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11011 :
				{
					RecvClearTutorialAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11012 :
				{
					RecvAttendanceAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11021:	
				{
					RecvNoticeTitleAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11023:				
				{
					RecvNoticeContentAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11025:	
				{
					RecvNoticeRewardAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11035:		
				{
					RecvFacebookInviteCountAck( pbyRecvBuf , sOffset );
					break;
				}					
			case 11037:			
				{
					RecvFacebookShareCountAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11039:				
				{
					RecvFacebookInviteRewardAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11041:				
				{
					RecvGetFacebookListAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11045:	
				{
					RecvGetFriendListAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11047:		
				{
					RecvInviteFriendAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}				
			case 11049:	
				{
					RecvAcceptFriendAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11051:	
				{
					RecvDeleteFriendAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11053:	
				{
					RecvRecommendFriendAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11055:
				{
					RecvFriendBoxAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11060:	
				{
					RecvUpdateConsumablesAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11064:				
				{
					RecvUpdateStageListAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11065:	
				{
					RecvUpdateTicketAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}					
			case 11066 :
				{
					RecvUpdateGachaCountAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11067 :
				{
					RecvUpdateRecommenderCountAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11068 :
				{
					RecvUpdatePremiumBufTimeAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11069:				
				{
					RecvUpdateSkillAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11071:
				{
					RecvUpdatePlayCoinAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11072 :
				{
					RecvUpdateFreeGachaInfoAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11079 :	
				{
					RecvUpdateCharacterDataAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11081:	
				{
					RecvGameReplayAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11083:		
				{
					RecvStagePlayStartAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}	

			case 11085:		
				{
					RecvStagePlayEndAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}

			case 11087:	
				{
					RecvStageDropItemAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
	
			case 11091:	
				{
					RecvEventDungeonListAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11092:	
				{
					RecvEventDungeonPlayInfoAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11103 :				
				{
					RecvMyTopOfTrialsRankingAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11104 :		
				{
					RecvTargetTopOfTrialsRankingAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11106 : 
				{
					RecvTopOfTrialsRankingListAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11108 :
				{
					RecvTopOfTrialsItemBoxAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11109 :
				{
					RecvEventMessageAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11115 :				
				{
					RecvUpgradeTowerSlotAck( m_RecvPacketBuffer, sImsiOffset) ;
					break;
				}
			case 11129  :				
				{
					RecvVolumePurchaseAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11131  :			
				{
					RecvShopItemBuyAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11133:
				{
					RecvMileageShopItemListAck( pbyRecvBuf, sOffset );
					break;
				}
			case 11135:
				{
					RecvMileageShopItemBuyAck( pbyRecvBuf, sOffset);
					break;
				}
			case 11143 :
				{
					RecvCashItemBuyStartAck( m_RecvPacketBuffer, sImsiOffset );
					break;
				}
			case 11150 :					
				{
					RecvCashItemBuyAck( m_RecvPacketBuffer, sImsiOffset );
					break;
				}
			case 11152:	
				{
					RecvAppDriverRewardAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11154:	
				{
					RecvCARewardAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11156:	
				{
					RecvToastPromotinAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11161:		
				{
					RecvUpdateGiftBoxAck( m_RecvPacketBuffer, sImsiOffset ) ;
					break;
				}
			case 11162:
				{
					RecvUpdateGiftBoxTextAck( m_RecvPacketBuffer, sImsiOffset ) ;
					break;
				}
			case 11171:	
				{
					RecvGetGiftBoxItemAck( m_RecvPacketBuffer, sImsiOffset ) ;
					break;
				}
			case 11181:	
				{
					RecvSendGiftBoxAck( m_RecvPacketBuffer, sImsiOffset );
					break;
				}
			case 11201:			
				{
					RecvGameReviewAck( m_RecvPacketBuffer, sImsiOffset );
					break;
				}
			case 11211:
				{
					RecvGetAchievementItemAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11212 :				
				{
					RecvAchievementFlagAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11213 :				
				{
					RecvAchievementInfoAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11215 :				
				{
					RecvLibraryFlagAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11221 :				
				{
					RecvUpdateItemListAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11223 :				
				{
					RecvUpgradeItemAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11225 :				
				{
					RecvDeleteItemAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11227 :				
				{
					RecvCombineItemAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11229 :				
				{
					RecvRetryCombineItemAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11241 :					
				{
					RecvPieceCombinationAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11311 :				
				{
					RecvUpdatePushAlarmAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11401 :				
				{
					RecvRegistrationCouponAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11501 :	
				{
					RecvUpgradeSkillAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11503 :
				{
					RecvSettingSkillSlotAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11505 :		
				{
					RecvUpgradePassiveSkillAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11601 :					
				{
					RecvGachaBoxAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11603 :		
				{
					RecvGachaBox140812Ack( pbyRecvBuf , sOffset );
					break;				
				}
			case 11605 :
				{
					RecvContinuousGachaBoxAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11611 :				
				{
					RecvGachaCountRewardAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11621 :				
				{
					RecvRegisterRecommenderAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11701 : 
				{
					RecvRequestPacketAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11711 :				
				{
					RecvAnnouncerTextAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11712 :					
				{
					RecvAnnouncerGainAck( pbyRecvBuf , sOffset );
					break;				
				}	
			case 11801 :				
				{
					RecvGetPVPListAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11802 :				
				{
					RecvPVPWeeklyCompensationAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11803 :				
				{
					RecvDailyTopOfTrialsAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11811 :				
				{
					RecvPVPStartAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11813 :				
				{
					RecvPVPEndAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11815 :					
				{
					RecvPVPEndItemBoxAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11821 :				
				{
					RecvPVPRankingListAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 19002 :			
				{
					RecvCheckAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}			
			case 19003 :
				{
					RecvCheckNak( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}	
			case 19011 :				
				{
					RecvRegistrationNickNameAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 19021 :			
				{
					RecvEnterNoticeAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 19022 :				
				{
					RecvGameServerIPAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}				
			case 19032 :	
				{
					RecvUpdateAccountIDAck( pbyRecvBuf , sOffset );
					break;	
				}

			case 19036 :			
				{
					RecvMarketServiceAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 19042 :		
				{
					RecvGuestAccountCreationAck( pbyRecvBuf , sOffset );
					break;				
				}
			}
		}
		catch(Exception e)
		{
			// Only the message is logged; the packet's handling stops where the exception was
			// thrown and the method still returns true.
			Log.e("netdebug", e.toString());
		}
		
		return true;
	}


    /**
     * Copies the member-leave flag and the attendance day, then sends SendEnterGameServerReq
     * straight away, so authentication and entry run as one chain.
     */
    public static void RecvAuthenticationAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvAuthenticationAck(pbyRecvBuf, sRecvSize);

        boolean bNewAccount = true;
        TSystem.Debug("para918", "PCSequenceID " + m_iPCSequenceID);
        TSystem.Debug("para918", "NewAccount " + bNewAccount);

        m_bLeave = CPacketConvert.m_csAuthenticationAck.m_bMemberLeave;
        GameState.g_gameCommonUI.m_Popup_Attend.SetAttendCount(CPacketConvert.m_csAuthenticationAck.m_AttendanceDay);
        
        SendEnterGameServerReq();

    }

    public static void RecvAuthenticationNak(byte[] pbyRecvBuf, short sRecvSize) {
        boolean bUpdate = false;

        CPacketConvert.RecvAuthenticationNak(pbyRecvBuf, sRecvSize);

        Log.e("eeee", String.format("%d", CPacketConvert.m_csAuthenticationNak.m_eResult));

        // Result 3 calls UpdateApp and result 11 calls AccountBlock; every other result is only
        // logged.
        if (CPacketConvert.m_csAuthenticationNak.m_eResult == 3) {
            bUpdate = true;
        }
        if (bUpdate) {
           	TowerDefence.me.UpdateApp();
        }
        
        if (CPacketConvert.m_csAuthenticationNak.m_eResult == 11) {
           	TowerDefence.me.AccountBlock();
        }
       
    }

    /**
     * Stores the nickname, the sequence ID used by later requests and the account UID, and sets
     * Define.g_ServiceFlag. When the account has no nickname, the access-terms popup opens and
     * nickname registration continues from there.
     */
    public static void RecvCheckAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvCheckAck(pbyRecvBuf, sRecvSize);

        Define.SetNickName(CPacketConvert.m_csCheckAck.m_NickName);
        m_iPCSequenceID = CPacketConvert.m_csCheckAck.m_PCSequenceID;
        Define.g_ServiceFlag = CPacketConvert.m_csCheckAck.m_ServiceFlag;
        Define.g_ServiceFlag = true;
        if (CPacketConvert.m_csCheckAck.m_IsNickName == false) {
            Game_Title.m_PopupAccessTerms.Open(false);
        }
        Define.g_MyData.SetAccountUID(CPacketConvert.m_csCheckAck.m_AccountUID);
    }

    /**
     * CheckNakResult's return value is not used here.
     */
    public static void RecvCheckNak(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvCheckNak(pbyRecvBuf, sRecvSize);

        CheckNakResult(CPacketConvert.m_csCheckNak.m_iNakResult);
    }

	/**
	 * Returns true when the result is one of 3, 11, 4 or 13, and false otherwise. For example, 13
	 * quits with text 73 and returns true; 5 does nothing and returns false.
	 */
	public static boolean CheckNakResult(int iNakResult)
	{
		boolean bCheckResult = true;

		if (iNakResult == 3) {
           	TowerDefence.me.UpdateApp();		     
        }else if(iNakResult == 11){
			TowerDefence.me.MessageQuit("",Define.g_TextData[65]);			
		}else if(iNakResult == 4){
			// handled, but no message is shown
		}else if(iNakResult == 13){
			TowerDefence.me.MessageQuit("",Define.g_TextData[73]);
		}
		else{
			bCheckResult = false;
		}
		return bCheckResult;
	}

    public static void RecvRegistrationNickNameAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvRegistrationNickNameAck(pbyRecvBuf, sRecvSize);

        int Result = CPacketConvert.m_csRegistrationNickNameAck.m_iNakResult;
        // Result 0 stores the server's nickname, closes the popup and sends both analytics events.
        // Any other code, 17 included, goes to SetError unchanged.
        if (Result == 0) {
            Define.SetNickName(CPacketConvert.m_csRegistrationNickNameAck.m_NickName);
            Game_Title.m_PopupAccessTerms.Close();
            Analytics.SendTrackingRegistration();
            Analytics.SendTrackingCreateCheracter();
        } else if (Result == 17) {
            Game_Title.m_PopupAccessTerms.SetError(CPacketConvert.m_csRegistrationNickNameAck.m_iNakResult);
        } else {
            Game_Title.m_PopupAccessTerms.SetError(CPacketConvert.m_csRegistrationNickNameAck.m_iNakResult);
        }
    }

    public static void RecvGameServerIPAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvGameServerIPAck(pbyRecvBuf, sRecvSize);

        TClientNetwork m_cClientNetwork = Define.m_cClientNetwork;

        // Close clears the wait flags and drops this connection. The method then only records the
        // new address on Game_Title and does not connect to it.
        Close();
        Game_Title.SetResponseTime(-1);
        Game_Title.m_ServerIP = CPacketConvert.m_csGameServerIPAck.m_strServerIP;
        Game_Title.m_ServerPort = CPacketConvert.m_csGameServerIPAck.m_sServerPort;
    }

    public static void RecvEnterNoticeAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvEnterNoticeAck(pbyRecvBuf, sRecvSize);

        // the notice text carries the in-app billing public key
        if (TowerDefence.me.g_GameService == 4) { 
        	// Service 4 stores the notice text in TowerDefence.me.BASE64_PUBLIC_KEY and runs an
        	// init call; every other service stores it in GoogleInapp.m_strPublicKey.
        	TowerDefence.me.BASE64_PUBLIC_KEY = CPacketConvert.m_csEnterNoticeAck.m_strEnterNotice;
        	TowerDefence.me.NaverNiapInit();  
        }
        else{        	
        	GoogleInapp.m_strPublicKey = CPacketConvert.m_csEnterNoticeAck.m_strEnterNotice;        	
        }
    }

    /**
     * Handles any server rejection, in four steps. It clears the pending-request flag for
     * resendable types and runs the session-wide result actions. It then picks an error text by
     * packet type and result, and last releases the game wait for two types. Results not listed
     * for a type show no text.
     */
    public static void RecvRequestNak(byte[] pbyRecvBuf, short sRecvSize) {

        CPacketConvert.RecvRequestNak(pbyRecvBuf, sRecvSize);

        int iNakResult = CPacketConvert.m_csRequestNak.m_eResult;
        int iPacketType = CPacketConvert.m_csRequestNak.m_iPacketType;
        Log.e("RecvRequestNak", "Result : " + iNakResult + "\t\tPacketType : " + iPacketType);

        // Clearing the flag stops run() from opening a retry dialog for the rejected request.
        if (IsRequestPacket(iPacketType)) {
            m_bRequestPacketReq = false;
        }

        // These session-wide checks run before the per-type switch. So a shop nak (type 11130)
        // with result 7 both calls RequestGame and shows text 47.
        if (iNakResult == 2 || iNakResult == 7) {
        	TowerDefence.me.RequestGame();        	
        }
        if (CPacketConvert.m_csRequestNak.m_eResult == 12) {
            TowerDefence.me.Shutdown();
        }
        if (CPacketConvert.m_csRequestNak.m_eResult == 13) {
            TowerDefence.me.SeverShutdown();
        }

        // error message for the rejected request, chosen by packet type and result
        switch (iPacketType) {
            case 11054:

                switch (iNakResult) {
                    case 92:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[79]);
                        break;
                    case 172:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[60]);
                        break;
                    case 176:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[61]);
                        break;
                }
                break;

            case 11082:

                switch (iNakResult) {
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 60:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[45]);
                        break;
                    case 61:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[46]);
                        break;
                }
                break;

            case 11130:

                switch (iNakResult) {
                    case 7:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[47]);
                        break;
                    case 40:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[54]);
                        break;
                    case 80:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[52]);
                        break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[53]);
                        break;
                    case 83:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[55]);
                        break;
                }
                break;

            case 11134:
                
                switch(iNakResult){
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                    break;
                }
                break;

            case 11141:

                switch (iNakResult) {
                    case 10:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[57]);
                        break;
                    case 23:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[56]);
                        break;
                    case 40:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[54]);
                        break;
                    case 80:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[52]);
                        break;
                    // 110 marks the purchase complete without a message; 111 does the same and
                    // also shows text 58.
                    case 110:
                    	m_iCashItemBuyAck = 2;
                    	break;
                    case 111:
                    	m_iCashItemBuyAck = 2;
                    	GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[58]);
                    	break;
                }
                break;

            case 11142:

                switch (iNakResult) {
                    case 10:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[57]);
                        break;
                    case 23:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[56]);
                        break;
                    case 40:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[54]);
                        break;
                    case 80:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[52]);
                        break;
                    case 86:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[55]);
                        break;
                }
                break;

            case 11170:

                switch (iNakResult) {
                    case 23:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[56]);
                        break;
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 89:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[70]);
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[56]);
                        break;
                    case 94:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[59]);
                        break;
                    default:
                        break;
                }
                break;

            case 11180:

                switch (iNakResult) {
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 66:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[80]);
                        break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[49]);
                        break;
                    case 90:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[60]);
                        break;
                    case 92:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[62]);
                        break;
                    case 93:
                    case 176:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[61]);
                        break;
                    default:
                        break;
                }
                break;

            case 11228:

                switch (iNakResult) {
                    case 2:
                    case 160:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[75]);
                        break;
                    case 36:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[83]);
                        break;
                    case 43:
                    	GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[81]);
                    	break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[53]);
                        break;
                }
                break;

            case 11400:

                switch (iNakResult) {
                    case 120:
                        TGame.SetMsg(7);
                        break;
                    case 121:
                        TGame.SetMsg(8);
                        break;
                }
                break;

            case 11500:

                switch (iNakResult) {
                    case 7:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[47]);
                        break;
                    case 30:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[50]);
                        break;
                    case 32:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[51]);
                        break;
                    case 54:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[49]);
                        break;
                }
                break;

            case 11600:
            case 11602:
                
                switch (iNakResult) {
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 80:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[52]);
                        break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[53]);
                        break;
                    case 140:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[70]);
                        break;
                    case 141:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[71]);
                        break;
                    default:
                        break;
                }
                // Runs for every result of these two types, listed or not, resetting the gacha
                // state to 0.
                GameState.g_gameGotcha.SetState(0);
                break;

            case 11604:

                switch (iNakResult) {
                    case 2:
                    case 40:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[75]);
                        break;
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[53]);
                        break;
                    case 84:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[93]);
                        break;
                }
                break;
                
            case 11620:

                switch (iNakResult) {
                    case 195:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[1302]);
                        break;
                    default:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[1303]);
                        break;
                }
                break;

            case 11800:
            case 11810:
            case 11812:
            case 11820:
            {
                switch (iNakResult) {
                    case 1 :
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[75]);
                        break;
                    case 150 :
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[74]);
                        break;
                    case 153 :
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[76]);
                        break;
                    case 154 :
                    	GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[77]);
                    	break;
                }
                // Any result for these four types also resets the stage play start info.
                TGame.SetGameStagePlayStartInfo(false);
                break;
            }
            case 12160:
            case 12168:
            	// Either type marks the purchase failed (3) with no message. run() keeps pinging
            	// every 4 seconds until the value returns to 0.
            	m_iCashItemBuyAck = 3;
            	break;
        }


        // Runs after the switch for every result of these two types.
        if (iPacketType == 11082 || iPacketType == 11810) {
            TGame.SetWaitForGame(false);
        }
    }

    /**
     * Loads the full player state from the ack. It then sends follow-up requests in a fixed order:
     * the PVP list, the two reward requests and, for login types 9 and 13, the account ID update.
     */
    public static void RecvEnterGameServerAck(byte[] pbyRecvBuf, short sRecvSize) {

        CPacketConvert.RecvEnterGameServerAck(pbyRecvBuf, sRecvSize);

        TGame.SetClearTutorial(CPacketConvert.m_csEnterGameServerAck.m_cClearTutorial);

        // Fixed counts, each copied by position: 8 consumables, 5 skill slots, 10 tickets, 15
        // skill levels and 30 research levels.
        for (int i = 0; i < 8; ++i) {
            TGame.SetConsumables(i, CPacketConvert.m_csEnterGameServerAck.m_asConsumables[i]);
        }

        for (int i = 0; i < 5; ++i) {
            TGame.SetSkillSlot(i, CPacketConvert.m_csEnterGameServerAck.m_asSkillSlot[i]);
        }

        for (int i = 0; i < 10; ++i) {
            TGame.SetTicketNum(i, CPacketConvert.m_csEnterGameServerAck.m_asTicket[i]);
        }

        for (int i = 0; i < 15; ++i) {
            TGame.SetItemSkillLevel(false, i, CPacketConvert.m_csEnterGameServerAck.m_asSkillLevel[i]);
        }

        for (int i = 0; i < 30; ++i) {
            GameState.g_UI_Research.SetLevelInfo(i, CPacketConvert.m_csEnterGameServerAck.m_asPassiveSkill[i]);
        }

        TGame.SetCashNum(CPacketConvert.m_csEnterGameServerAck.m_iCashPoint);
        TGame.SetLeafNum(CPacketConvert.m_csEnterGameServerAck.m_iGamePoint);
        TGame.SetCoinNum(CPacketConvert.m_csEnterGameServerAck.m_sPlayCoin);
        TGame.SetCoinRecoveryTime(CPacketConvert.m_csEnterGameServerAck.m_iPlayCoinRecoveryTime);
        TGame.SetGiftBoxPoint(CPacketConvert.m_csEnterGameServerAck.m_iGiftBoxPoint);

        TGame.SetGameReview(CPacketConvert.m_csEnterGameServerAck.m_bReview);
        TGame.SetPushAlarm(CPacketConvert.m_csEnterGameServerAck.m_bPushAlarm);
        // Message 3 is raised only when the daily-star flag is set.
        if (CPacketConvert.m_csEnterGameServerAck.m_bDailyStar) {
            TGame.SetMsg(3);
        }
        // The in-app helper is created only for services 10, 2 and 11.
        if (10 == TowerDefence.me.g_GameService
				|| 2 == TowerDefence.me.g_GameService
				|| 11 == TowerDefence.me.g_GameService) {
        	GoogleInapp.Create();
		} 
        
        // Set after the currencies and in-app setup above, and before the tower slots and
        // follow-up requests below.
        TowerDefence.me.m_bServerAuth = true;

        Define.SetDispayGiftBoxCount(CPacketConvert.m_csEnterGameServerAck.m_sGiftBoxCount);
        Define.SetMyExp(CPacketConvert.m_csEnterGameServerAck.m_iUserEXP);

        for (int i = 0; i < 9; ++i) {
            TGame.SetMySlot(i, CPacketConvert.m_csEnterGameServerAck.m_ai64TowerSlot[i]);
            TGame.SetPVPSlot(i, CPacketConvert.m_csEnterGameServerAck.m_ai64PVPTowerSlot[i]);
        }
        TGame.SetLeaderSlot(CPacketConvert.m_csEnterGameServerAck.m_i64LeaderSlot);


        SendGetPVPListReq(false);

        TGame.SetiPackageNum(CPacketConvert.m_csEnterGameServerAck.m_iPackage);
        // Each of these two reward requests opens a payment popup with the returned cash value
        // when its reply arrives.
        SendCARewardReq();
        SendAppDriverRewardReq();

        // link the account ID to the guest account for these login types
        if ((TowerDefence.me.g_GameLogin == 9 || TowerDefence.me.g_GameLogin == 13) && (!Define.g_MyData.m_sStrAccountID.equals("") && !Define.g_MyData.m_GuestID.equals(""))) {
            TClientNetwork m_cClientNetwork = Define.m_cClientNetwork;
            SendUpdateAccountIDReq(Define.g_MyData.m_sStrAccountID);
        }


    }

    public static void RecvAttendanceAck(byte[] pbyRecvBuf, short sRecvSize) {

        CPacketConvert.RecvAttendanceAck(pbyRecvBuf, sRecvSize);

        // The attendance popup gets the current day and the gift-box point, and the same point
        // value is logged as earned.
        GameState.g_gameCommonUI.m_Popup_Attend.SetAttendCount(CPacketConvert.m_csAttendanceAck.m_sCurrnetDay);
        GameState.g_gameCommonUI.m_Popup_Attend.SetAttendPoint(CPacketConvert.m_csAttendanceAck.m_iGiftBoxPoint);
        GameState.g_GameRanking.m_AttendState = true;
        Analytics.SendEvent("Economy", "Point_Earn", "", "", "Attendance", CPacketConvert.m_csAttendanceAck.m_iGiftBoxPoint);
    }

/*
 * Every Recv handler first has CPacketConvert parse the buffer into a shared static ack object,
 * then reads that object. The parse call must come first, and the fields must be read before
 * another packet of the same kind is parsed.
 */

	
	public static void RecvClearTutorialAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvClearTutorialAck(pbyRecvBuf, sOffset);
		
		// The clear type is passed to TGame before the type-5 follow-up requests below are sent.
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
		// Coins, gift-box points and recovery time are always overwritten, changed or not; only
		// cash and leaf changes are passed to the UI change display.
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
		// Resumes the game for any reply of this opcode; the ack's contents are not read here.
		GameState.GameContinue();// Game Continue
	}

	
	public static void RecvUpdateCharacterDataAck(byte[] pbyRecvBuf, short sOffset)
	{
		// Parsed only; no game state is changed in this handler.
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
		
		// The initial value is replaced in both branches below. A pay type of 0 logs Gold_Use and
		// any other logs Cash_Use, with the item's name and price.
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
		// The popup is given the purchased item's template ID as its shop index. For example,
		// index 49 logs cash_270 in KRW, and 2062 logs cash_900 in JPY.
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
		// Sent for every index, listed in the switch or not.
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
		// The transaction ID and cash code are kept in Define as well as passed to SendPurchase.
		Define.g_strInappPID = CPacketConvert.m_csCashItemBuyStartAck.m_CashCode;
		
		// The price comes from m_iCashStartShopIndex, which must already hold the shop index for
		// this purchase when the start ack arrives.
		TowerDefence.me.SendPurchase(CPacketConvert.m_csCashItemBuyStartAck.m_TransactionID, 
					CPacketConvert.m_csCashItemBuyStartAck.m_CashCode, 
					Define.GetShopItemPay(m_iCashStartShopIndex));
		
		// RecvPacket has already set m_bRecv for this reply, so forcing m_bSend here selects the
		// 30-second limit in run(). That limit does not apply while m_iCashItemBuyAck is 1.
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
				// Type 1 stores 1 and any other type stores 3. 0 marks an empty slot, which the
				// clearing loop below and RecvGetGiftBoxItemAck rely on.
				if(pcsUpdateGiftBox.m_cGiftBoxType == 1) {
					Define.g_iMail[i] = 1;
				} else {
					Define.g_iMail[i] = 3;
				}
			
				Define.g_iMailItemIndex[i] = pcsUpdateGiftBox.m_sItemIndex; 
				Define.g_iMailItemCount[i] = pcsUpdateGiftBox.m_sItemCount; 
				Define.g_MailNickName[i] = pcsUpdateGiftBox.m_NickName;
				// Text is blanked for each received mail.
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

		// Bounded by both the reported count and the index array length.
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
		
		
		// The confirmation text is shown whatever was received, including when no index was valid.
		GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[TextLibrary.GetTextIndex("TextIndex_Mail_Recv")]);
	}

	
	public static void RecvUpdateGiftBoxTextAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvUpdateGiftBoxTextAck(pbyRecvBuf, sOffset);
		// Each text goes to the gift box entry named by its own m_iIndex, not by its position i.
		for(int i = 0; i < CPacketConvert.m_csUpdateGiftBoxTextAck.m_iGiftBoxTextCount
				&& i < CPacketConvert.m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText.length; i++) {
			Define.SetGiftBoxString(CPacketConvert.m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText[i].m_iIndex, CPacketConvert.m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText[i].m_Text);
		}
	}

	
	public static void RecvSendGiftBoxAck(byte[] pbyRecvBuf, short sOffset)
	{
		// Parsed only.
		CPacketConvert.RecvSendGiftBoxAck(pbyRecvBuf, sOffset);
	}

	public static void RecvGameReviewAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvGameReviewAck(pbyRecvBuf, sOffset);
		TGame.SetGameReview(true);
	}
	
	/**
	 * These getters return the restore-related fields as they stand. In this class only the
	 * initialisers and the constructor assign them, so they read an empty name, 0 and false.
	 */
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
		
		 // Stores the flag from the reply, which may differ from the one requested.
		 TGame.SetPushAlarm(CPacketConvert.m_csUpdatePushAlarmAck.m_bPushAlarm);
	}
	

	
	public static void RecvRegistrationCouponAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvRegistrationCouponAck(pbyRecvBuf, sOffset);
		
		// The description is kept for GetCouponDescription before message 6 is raised.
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
		// The stage index, consumables and stage type come from the reply, not from the request.
		TGame.SetGameStagePlayStartInfo(CPacketConvert.m_csStagePlayStartAck.m_iStageIndex,
				CPacketConvert.m_csStagePlayStartAck.m_asConsumables,CPacketConvert.m_csStagePlayStartAck.m_iStageType);
		
		// A friend index of 0 or below means no friend took part, so friend info is left alone.
		if(CPacketConvert.m_csStagePlayStartAck.m_i64FriendIndex > 0)
			Define.RefreshFriendInfo(CPacketConvert.m_csStagePlayStartAck.m_i64FriendIndex, CPacketConvert.m_csStagePlayStartAck.m_iPlayTime);
		
		// true marks a stage start; RecvPVPStartAck passes false.
		Analytics.SendTowerSlotAnalytics(true);
	}
	public static void RecvStagePlayEndAck(byte[] pbyRecvBuf, short sOffset)
	{
		CPacketConvert.RecvStagePlayEndAck(pbyRecvBuf, sOffset);
		// The result values come straight from the ack; no locally kept score is used.
		TGame.SetStageGameResult(CPacketConvert.m_csStagePlayEndAck.m_iStageIndex, CPacketConvert.m_csStagePlayEndAck.m_iScore, 
				CPacketConvert.m_csStagePlayEndAck.m_cStar, CPacketConvert.m_csStagePlayEndAck.m_bClearStage);
	}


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
				// Closing a slot replaces its stage TID with the number of rows written to it. For
				// stage TIDs 7, 7, 9, slot 0 first takes two rows with TID 7. At the 9, slot 0's
				// value becomes 2, and slot 1 takes TID 9 and one row. The last open slot keeps
				// its TID.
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
		
		// The item TIDs go to the gacha screen before the shop index is worked out for analytics.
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
		// Parsed only; opcode 11701 also triggers a clear-request packet before this runs.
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
		
		// The opponent index and consumables come from the reply.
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
		
		// The fifth argument is a whole percent: rank 30 of 1,200 gives 2.5, stored as 2. It
		// divides by the total from the last PVP list ack. With a total of 0 and a positive rank,
		// the float division gives infinity, which the cast turns into Integer.MAX_VALUE.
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
			Popup = (PopupDailyReward) GameState.g_SpriteManager.AddPopup(new PopupDailyReward(), "PopupDailyReward");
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
			Popup = (PopupDailyReward) GameState.g_SpriteManager.AddPopup(new PopupDailyReward(), "PopupDailyReward");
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
		
		// Both inventory sizes are set before any item is applied.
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


/*
 * Static handlers for server acknowledgements. Each one first decodes the buffer into the matching
 * static ack object in CPacketConvert, then copies its fields into game state. The decode call
 * must come first, or the handler reads values left from the previous packet of that type.
 */

	public static void RecvGetFriendListAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvGetFriendListAck(pbyRecvBuf, sOffset);
		// The flag is set and the wait cleared before the list entries are added.
		m_bRecvFriend = true;
		Define.SetWaitFriend(false);
		// The friend count sent to analytics is always 0, and it is sent before the list is read.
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
		// The friend is removed whatever result the reply carries.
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
		// Animation 2 gets no item index.
		GameState.g_gameElfInventory.SetAniFrame(2, 0L);
	}

	public static void RecvCombineItemAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvCombineItemAck(pbyRecvBuf, sOffset);
		// Animation 3 gets the combined item's index from the reply.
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
		// The popup names the item by its TID, not by a shop index.
		Popup.SetItemID(CPacketConvert.m_csMileageShopItemBuyAck.m_iItemTID);
	}

	public static void RecvDeleteItemAck(byte[] pbyRecvBuf, short sOffset) {
		// Parsed only.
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

		// The hero piece UI shows the TID the server returns.
		GameState.g_UIHeroPieco.SetItemTID(CPacketConvert.m_csPieceCombinationAck.m_ItemTID);
	}

	public static void RecvNoticeTitleAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvNoticeTitleAck(pbyRecvBuf, sOffset);
		// Titles are placed by position i, along with each notice's own index.
		for(int i = 0; i < CPacketConvert.m_csNoticeTitleAck.m_Count; i++) {
			GameState.g_GameRanking.m_PopupNotice.SetTitleText(i,
					CPacketConvert.m_csNoticeTitleAck.m_NoticeTitleList[i].m_Title,
					CPacketConvert.m_csNoticeTitleAck.m_NoticeTitleList[i].m_Index);
		}
	}

	public static void RecvNoticeContentAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvNoticeContentAck(pbyRecvBuf, sOffset);
		// All five fields come from the reply and go to the notice popup in one call.
		GameState.g_GameRanking.m_PopupNotice.SetInfoText(CPacketConvert.m_csNoticeContentAck.m_Index,
				CPacketConvert.m_csNoticeContentAck.m_Content,
				CPacketConvert.m_csNoticeContentAck.m_RecvFlag,
				CPacketConvert.m_csNoticeContentAck.m_ItemIndex,
				CPacketConvert.m_csNoticeContentAck.m_ItemCount);
	}

	public static void RecvNoticeRewardAck(byte[] pbyRecvBuf, short sOffset) {
		// Parsed only.
		CPacketConvert.RecvNoticeRewardAck(pbyRecvBuf, sOffset);
	}

	public static void RecvAnnouncerTextAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvAnnouncerTextAck(pbyRecvBuf, sOffset);

		// One announcer line per text entry.
		for(int i = 0; i < CPacketConvert.m_csAnnouncerTextAck.m_Count; i++) {
			GameState.g_gameCommonUI.AddAnnouncerText(CPacketConvert.m_csAnnouncerTextAck.m_Info[i].m_Text);
		}
	}

	public static void RecvAnnouncerGainAck(byte[] pbyRecvBuf, short sOffset) {
		CPacketConvert.RecvAnnouncerGainAck(pbyRecvBuf, sOffset);

		// Each gain entry is passed as a nickname and an item TID to the two-argument
		// AddAnnouncerText.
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

/*
 * Each Recv handler first decodes the buffer into a shared static ack object in CPacketConvert,
 * then reads that object, so the decode call must come before any field is read.
 */
	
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
		// The leader level is cast to char before it is stored.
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
	/**
	 * Empty; the ping reply's handling happens in RecvPacket, where opcode 4 skips the
	 * receive-clock refresh and may settle a pending play-coin update.
	 */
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
		// The popup shows the shop item and the count bought.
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
		
		// The four counts and times go to the gacha screen unchanged.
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
		// Group, type and level all come from the reply.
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
		// The popup shows the returned TID in its evolve-result mode.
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
		// The popup uses shop index 1 and the returned cash value; the two reward replies below
		// build the same popup.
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
	/**
	 * These are the request packet types. The clear list in SendClearRequestPacketReq holds each
	 * of them plus one, along with 11701.
	 */
	public static boolean IsRequestPacket( int iPacketType )
	{
		// Returns true for exactly six types; everything else, including every reply opcode, gives
		// false.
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
	
	/**
	 * Sends a clear packet for seven reply opcodes, those dispatched to RecvClearTutorialAck,
	 * RecvGameReplayAck, RecvStagePlayStartAck, RecvStagePlayEndAck, RecvShopItemBuyAck,
	 * RecvGachaBoxAck and RecvRequestPacketAck. RecvPacket calls it before the handler runs; other
	 * opcodes do nothing.
	 */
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
		// Same wrapping as GetEventMessage, but these two are instance methods.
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
		// Null until a coupon reply has arrived.
		return m_strCouponDescription;
	}

}
