package engine.app;
import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.PVPInfo;
import com.ralvevia.ElfDefense.TGame;
import com.ralvevia.ElfDefense.TowerDefence;

public class TClientNetwork extends Thread
{
	public static final int RECV_DISCONNECTTIME = 30;
	public static final int SEND_DISCONNECTTIME = 15;

	public static final int DefaultPacketSize = 8;
	public static final int AccountIDLength = 36;
	public static final int ListSize = 10;

	// 공용으로 사용할 친구리스트
	public static String[] FriendIDName = new String[150];
	public static int[] FriendIDIndex = new int[150];

	public static int m_iRecvServerFriendIndex = 0;

	public static BannerCounter m_cSocket;

	static byte[] m_RecvPacketBuffer = new byte[10240];
	static long m_iPCSequenceID = 0L;

	static boolean m_bSend;
	static boolean m_bRecv;
	static boolean m_bSendUpdateCoinAck;
	static long m_RecvTime = 0;

	static long m_lClientPingTime = 0;

	public static boolean m_bLeave = false;

	static byte[] m_sendData;

	public static boolean m_bAnnouncerReq = false;

	// 복구 관련
	static int m_iFileTotalSize;
	static byte[] m_saveData;
	static String m_strSaveFileName = "";
	static int m_iSaveDataSize = 0;
	static boolean m_bPathStata;

	public static int m_iCashItemBuyAck = 0;

	public static final int CASH_ITEM_BUY_NONE = 0;
	public static final int CASH_ITEM_BUY_START = 1;
	public static final int CASH_ITEM_BUY_OK = 2;
	public static final int CASH_ITEM_BUY_FAIL = 3;

	public static String m_GCMDeviceID = "";

	public static String m_strCouponDescription;

	private static int m_iEventMessageIndex;
	public static String[] m_cEventMessage = new String[10];
	public static String[] m_cServerNotice = new String[10];
	public static int[] m_iServerNoticeType = new int[10];

	public static boolean m_bRequestPacketReq = false;
	public static boolean m_bRequestPacketDialogBox = false;

	public static final int CLIENT_PING_TIME = 600;

	public static boolean m_bRecvFriend = false;

	public static int m_iEventDungeonIndex = 0;		// 이벤트 던전 인덱스
	public static int m_iCashStartShopIndex = 0;	// 캐시 할인 상점 인덱스

	public TClientNetwork()
	{
		int[] Data1 = new int[20];
		byte[] Data2 = new byte[20];
		for(int k = 0; k < 20; ++k)
		{
			Data1[k] = 0;
			Data2[k] = 0;
		}
		for(int k = 0; k < CPacketConvert.m_csUpdateStageListAck.m_iStageInfoCount; ++k)
		{
			TGame.SetStageInfo(k, 0, Data1, Data2);
		}
		m_sendData = new byte[8192];
		m_cSocket = new BannerCounter("");

		m_saveData = new byte[1024000];

		m_bPathStata = false;
		m_bSendUpdateCoinAck = false;

		TClientNetwork.UpdateRecvTime();

		m_lClientPingTime = m_RecvTime;

		this.start();

		for(int k = 0; k < 4; ++k)
		{
			TGame.g_PVPFightList[k] = new PVPInfo();
		}

		for(int k = 0; k < 100; ++k)
		{
			TGame.g_PVPRankList[k] = new PVPInfo();
		}
	}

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
		CPacketConvert.m_csRegistrationNickNameReq.m_PCSequenceID = m_iPCSequenceID;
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
		CPacketConvert.m_csCountryReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCountryReq.m_Code = strCountryID;

		CPacketConvert.SendPacketData(CPacketConvert.m_csCountryReq);
		SendPacket();
	}


	private static void ConvertSendPacket()
	{
		// Request Pakcet 확인
		if (17 <= CPacketConvert.m_iSendSize)
		{
			short sPacketType = CPacketConvert.ByteToShort(CPacketConvert.m_sendData, 2);
			if (IsRequestPacket(sPacketType))
			{
				UpdateRecvTime();
				m_bRequestPacketReq = true;
			}
		}

		// 앞의 17바이트로 키를 만들고, 그 이후 바이트만 변환 시킨다.
		byte cKey = 0;
		for(int iCount=0; iCount<CPacketConvert.m_iSendSize; ++iCount)
		{
			if(iCount < (DefaultPacketSize+9))
			{
				cKey += CPacketConvert.m_sendData[iCount];
			}
			else
			{
				cKey = (byte)(cKey * 253 + 195);
				CPacketConvert.m_sendData[iCount] = (byte)(CPacketConvert.m_sendData[iCount] ^ cKey);
			}
		}
	}

	private static void SendPacket()
	{
		SendPacket(false);
	}


	private static void SendPacket(boolean bAnnouncerReq)
	{
		ConvertSendPacket();
		m_cSocket.Send(CPacketConvert.m_sendData, CPacketConvert.m_iSendSize);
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
	}

	private static void SendPacketNormal()
	{
		ConvertSendPacket();
		m_cSocket.Send(CPacketConvert.m_sendData, CPacketConvert.m_iSendSize);
	}

	public boolean IsSendPossible()
	{
		return !m_cSocket.m_bConnect || m_bAnnouncerReq || !m_bSend || m_bRecv;
	}

	public static void SendAuthenticationReq()
	{
		CPacketConvert.m_csAuthenticationReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csAuthenticationReq.m_iServiceVersion = Define.GAME_SERVICE_VERSION;

		CPacketConvert.SendPacketData(CPacketConvert.m_csAuthenticationReq);
		SendPacket();
	}

	public static void SendEnterGameServerReq()
	{
		CPacketConvert.m_csEnterGameServerReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csEnterGameServerReq.m_RegisterUCube = (Define.g_MyData.GetConnectLoginService() != 3);
		
		CPacketConvert.SendPacketData(CPacketConvert.m_csEnterGameServerReq);
		SendPacket();
	}

	public void SendClearTutorialReq(int iClearTutorialType, boolean Skip)
	{
		CPacketConvert.m_csClearTutorialReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csClearTutorialReq.m_cClearType = (byte)iClearTutorialType;
		CPacketConvert.m_csClearTutorialReq.m_bSkip = Skip;
		CPacketConvert.SendPacketData(CPacketConvert.m_csClearTutorialReq);

		SendPacket();
	}

	public void SendGameReplayReq()
	{
		CPacketConvert.m_csGameReplayReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGameReplayReq);
		SendPacket();
	}

	public void SendRecommendFriendReq()
	{
		CPacketConvert.m_csRecommendFriendReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csRecommendFriendReq);
		SendPacket();
	}

	public void SendGetFriendListReq()
	{
		CPacketConvert.m_csGetFriendListReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGetFriendListReq);

		SendPacket();

		m_bRecvFriend = false;
	}

	public void SendAcceptFriendReq(long iID, boolean bAccept)
	{
		CPacketConvert.m_csAcceptFriendReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csAcceptFriendReq.m_i64Index = iID;
		CPacketConvert.m_csAcceptFriendReq.m_bAccept = bAccept;
		CPacketConvert.SendPacketData(CPacketConvert.m_csAcceptFriendReq);

		SendPacket();
	}

	public void SendDeleteFriendReq(long iFriendIndex)
	{
		CPacketConvert.m_csDeleteFriendReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csDeleteFriendReq.m_i64Index = iFriendIndex;
		CPacketConvert.SendPacketData(CPacketConvert.m_csDeleteFriendReq);

		SendPacket();
	}

	public void SendInviteFriendReq(String pStrServerID)
	{
		CPacketConvert.m_csInviteFriendReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csInviteFriendReq.m_NickName = pStrServerID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csInviteFriendReq);

		SendPacket();
	}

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

	public void SendUpdatePlayCoinReq()
	{
		CPacketConvert.m_csUpdatePlayCoinReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpdatePlayCoinReq);

		m_bSendUpdateCoinAck = true;

		SendPacket();
	}

	public void SendUpdateCharacterDataReq()
	{
		CPacketConvert.m_csUpdateCharacterDataReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpdateCharacterDataReq);

		SendPacket();
	}

	public void SendUpgradeSkillReq(short sSkillIndex, short sSkillType)
	{
		CPacketConvert.m_csUpgradeSkillReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csUpgradeSkillReq.m_sSkillIndex = sSkillIndex;
		CPacketConvert.m_csUpgradeSkillReq.m_sSkillType = sSkillType;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpgradeSkillReq);

		SendPacket();
	}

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

	public void SendUpgradeTowerSlotReq(int iTowerIDX, int iSlotID)
	{
		CPacketConvert.m_csUpgradeTowerSlotReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csUpgradeTowerSlotReq.m_sTowerSlotIndex = (short)iSlotID;
		CPacketConvert.m_csUpgradeTowerSlotReq.m_iShopItemBuyIndex = iTowerIDX;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpgradeTowerSlotReq);

		SendPacket();
	}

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

	public static void SendtCashItemBuyAuReq(String strCashCode, String strOrderID)
	{
		CPacketConvert.m_csCashItemBuyAuReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyAuReq.m_CashCode = strCashCode;
		CPacketConvert.m_csCashItemBuyAuReq.m_OrderId = strOrderID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyAuReq);

		SendPacket();
	}

	public static void SendCashItemBuyApp01Req(int iAmount, String strOrderID)
	{
		CPacketConvert.m_csCashItemBuyApp01Req.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyApp01Req.m_Amount = iAmount;
		CPacketConvert.m_csCashItemBuyApp01Req.m_OrderID = strOrderID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyApp01Req);

		SendPacket();
	}

	public static void SendCashItemBuyTStoreReq(String strCashCode, long TransactionID)
	{
		CPacketConvert.m_csCashItemBuyTStoreReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyTStoreReq.m_TransactionID = TransactionID;
		CPacketConvert.m_csCashItemBuyTStoreReq.m_CashCode = strCashCode;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyTStoreReq);

		SendPacket();
	}

	public static void SendCashItemBuyNaverReq(String strCashCode, long TransactionID, String signedData, String signature)
	{
		CPacketConvert.m_csCashItemBuyNaverReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyNaverReq.m_OrderId = signedData;
		CPacketConvert.m_csCashItemBuyNaverReq.m_CashCode = strCashCode;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyNaverReq);

		SendPacket();
	}

	public static void SendCashItemBuyKTReq(String strCashCode, long TransactionID)
	{
		CPacketConvert.m_csCashItemBuyKTReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyKTReq.m_OrderId = "" + TransactionID;
		CPacketConvert.m_csCashItemBuyKTReq.m_CashCode = strCashCode;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyKTReq);

		SendPacket();
	}

	public static void SendCashItemBuyLGReq(String strCashCode, long TransactionID)
	{
		CPacketConvert.m_csCashItemBuyLGReq.m_PCSequenceID = m_iPCSequenceID;
		CPacketConvert.m_csCashItemBuyLGReq.m_OrderId = "" + TransactionID;
		CPacketConvert.m_csCashItemBuyLGReq.m_CashCode = strCashCode;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCashItemBuyLGReq);

		SendPacket();
	}

}
