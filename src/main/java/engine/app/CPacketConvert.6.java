package engine.app;

import android.util.Log;

/**
 * Converts each packet between its fields and a fixed byte layout, one field at a time in
 * declaration order. A field's position is the sum of the widths before it. Adding, removing or
 * resizing a field shifts everything after it, so the peer's layout has to change the same way.
 */
public class CPacketConvert {
	/**
	 * The outgoing buffer is shared by every SendPacketData overload. Each call writes from offset
	 * 0, so one request must be sent before the next is built. The longest request here is 21
	 * bytes, well under the 8129 allocated.
	 */
	static byte[] m_sendData = new byte[8129];
	/**
	 * This is the length of the request built last. Only the first m_iSendSize bytes of m_sendData
	 * belong to it. Bytes beyond that may be left over from a longer earlier request.
	 */
	static int m_iSendSize = 0;
	/**
	 * There is one shared instance per ack type. Each Recv call overwrites its fields in place, so
	 * a reference kept by a caller changes when the next packet of the same type is parsed.
	 */
	public static JPPacketDSRecommenderCountRewardAck m_csDSRecommenderCountRewardAck = new JPPacketDSRecommenderCountRewardAck(); 		// 추천인 누적 왕관 뎁스 보상 Ack
	public static JPPacketRequestNak m_csRequestNak = new JPPacketRequestNak(); 		// 클라이언트에서 처리할 수 없는 실패 Nak
	public static JPPacketEnterGameServerAck m_csEnterGameServerAck = new JPPacketEnterGameServerAck(); 		// 게임서버 접속 Ack
	public static JPPacketEventMessageAck m_csEventMessageAck = new JPPacketEventMessageAck(); 		// 이벤트 메시지 Ack
	public static JPPacketClearTutorialAck m_csClearTutorialAck = new JPPacketClearTutorialAck(); 		// 튜토리얼 클리어 Ack
	public static JPPacketAttendanceAck m_csAttendanceAck = new JPPacketAttendanceAck(); 		// 출석 Ack
	public static JPPacketNoticeTitleAck m_csNoticeTitleAck = new JPPacketNoticeTitleAck(); 		// 공지 타이틀 Ack
	public static JPPacketNoticeContentAck m_csNoticeContentAck = new JPPacketNoticeContentAck(); 		// 공지 내용 Ack
	public static JPPacketNoticeRewardAck m_csNoticeRewardAck = new JPPacketNoticeRewardAck(); 		// 공지 보상 Ack

	//-----------------------------------------------------------------------------------------------------
	//	추천인 누적 왕관 뎁스 보상 Ack	
	//-----------------------------------------------------------------------------------------------------
	public static void RecvDSRecommenderCountRewardAck(byte[] pbyRecvBuf, short sOffset){
		// Nothing here compares against m_Size. The buffer must already hold the whole fixed-size
		// body starting at sOffset, and every Recv method has this rule. This body is 17 + 16 + 4
		// + 1600 = 1637 bytes. A short offset holds that, and the compound += narrows without a
		// cast.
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
		// The 1-byte key is followed directly by the 4-byte ConnectionID with no padding. The
		// layout is packed: 2 + 2 + 1 + 4 + 8 = 17 bytes of common header, and every packet in
		// this file starts with it.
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
		// m_Count is read but not used as a bound. The loop below always reads all 100 slots of 16
		// bytes each, which is 1600 bytes. Every m_DSData element must already be allocated, since
		// the loop assigns fields of each one.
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
		// Body size: 17 header bytes plus two 4-byte ints, which is 25.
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
		// Each offset advances by whatever the converter returns for the bytes it wrote. The
		// header fields are first copied from cPacket and then patched below.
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
		// The size field is written last, from the offset actually reached. Here 17 header bytes
		// plus 1 bool give 18, and this replaces whatever cPacket.m_Size held. It has to come
		// after the field writes, because the first ShortToByte above already wrote cPacket.m_Size
		// at offset 0.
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
		// Body size: 17 header, 8 leader, 72 and 72 for the two 9-long slot arrays, then 40 + 10 +
		// 60 + 40 + 20 for the short arrays, giving 339. The scalar fields after them add 33,
		// which makes 372.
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
			// Each slot is an 8-byte long, so each array of 9 takes 72 bytes.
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
		// Body size: 17 + 256 + 64 = 337 bytes.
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
		// ByteToWString takes a length in characters, but the offset advances in bytes. Each WCHAR
		// is 2 bytes here, so 128 characters are 256 bytes.
		iOffset+=256;
		//WCHAR	m_EventType[32];	
		m_csEventMessageAck.m_EventType = ByteToWString(pbyRecvBuf, 32, iOffset);
		// 32 characters at 2 bytes each are 64 bytes.
		iOffset+=64;
	}

	
	//-----------------------------------------------------------------------------------------------------
	//	튜토리얼 클리어 Req	
	//	(ID : 11010)
	//-----------------------------------------------------------------------------------------------------
	public static void SendPacketData(JPPacketClearTutorialReq cPacket){
		// Request size: 17 header bytes plus the 1-byte clear type and the 1-byte skip flag, which
		// is 19.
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
		// This has the same 19-byte layout as the clear tutorial request, so the ack carries back
		// the same clear type and skip flag.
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
		// Body size: 17 + 2 + 4 = 23 bytes.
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
		// This request is header only. The computed size is 17 and the ID is 11020.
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
		// Body size: 17 + 4 + 20 × 136 = 2741 bytes.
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
		// All 20 entries are read whatever m_Count says. Each entry is 4 + 128 + 4 = 136 bytes,
		// and every m_NoticeTitleList element must already be allocated.
		iOffset+=4;
		//NoticeTitle	m_NoticeTitleList[20];	
		for(int j = 0; j < 20;j++){
			//int	m_NoticeTitleList[j].m_Index;	
			m_csNoticeTitleAck.m_NoticeTitleList[j].m_Index = ByteToInt(pbyRecvBuf, iOffset);
			iOffset+=4;
			//WCHAR	m_NoticeTitleList[j].m_Title[64];	
			m_csNoticeTitleAck.m_NoticeTitleList[j].m_Title = ByteToWString(pbyRecvBuf, 64, iOffset);
			// 64 characters at 2 bytes each are 128 bytes.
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
		// Request size: 17 header bytes plus the 4-byte index, which is 21.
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
		// Body size: 17 + 4 + 128 + 2048 + 20 + 20 + 1 = 2238 bytes. This is the largest fixed
		// body in this file.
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
		// 1024 characters at 2 bytes each are 2048 bytes.
		iOffset+=2048;
		//int	m_ItemIndex[5];	
		for(int i = 0; i < 5;i++){
			// All 5 entries are always read. The arrays must hold at least 5 elements.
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
		// Request size: 17 header bytes plus the 4-byte index, which is 21.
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
		// This ack carries only the 17-byte common header.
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
		// This request is header only. The computed size is 17 and the ID is 11034.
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
}
