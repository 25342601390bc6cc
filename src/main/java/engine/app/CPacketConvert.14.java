package engine.app;

import android.util.Log;

/********** 전송할 패킷의 타입별 작성 *************/
// CARewardReq
public class CPacketConvert {

	// 전송 버퍼와 마지막으로 작성한 패킷 크기
	static byte[] m_sendData = new byte[8129];
	/**
	 * Every SendPacketData overwrites the same static buffer from offset 0. The bytes up to
	 * m_iSendSize must be sent before the next packet is built, and calls must not overlap between
	 * threads.
	 */
	static int m_iSendSize = 0;

	public static void SendPacketData(JPPacketCARewardReq cPacket) {
		// m_Size and m_Type are written only so iPtr moves past the first 4 bytes. Both are
		// overwritten after the body with the measured length and the fixed packet ID. The common
		// header always takes 17 bytes: short, short, 1-byte key, int, long.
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

	// CARewardAck
public static JPPacketCARewardAck m_csCARewardAck= new JPPacketCARewardAck();	
	/**
	 * Decodes into one shared static object that every call overwrites in place, so copy any field
	 * that must outlive the next CARewardAck. Field order and widths must match the sender's
	 * layout exactly. m_Size and m_Type are stored as read and not checked here. This record is 17
	 * + 4 = 21 bytes.
	 */
	public static void RecvCARewardAck(byte[] pbyRecvBuf, short recvIndex) {

		// The running offset is a short and each += narrows back to short. recvIndex plus the
		// record length must stay below 32768, or the index wraps negative.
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
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,		m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,		m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,		m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,m_sendData, iPtr);

		// With each string at its fixed width, the body is 40 + 50 + 20 + 1024 + 1024 bytes and
		// the packet ends at offset 2175.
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
		// With its string fields at their given widths, this is the largest packet here. It has 17
		// header bytes, 8 for the transaction ID, then 128 + 128 + 4096, ending at offset 4377. It
		// must stay under the 8129-byte buffer, and under 32767 so the short cast of the size
		// keeps its value.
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
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,					m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,					m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,					m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,					m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,			m_sendData, iPtr);
		iPtr += StringToByte(cPacket.m_CashCode, 40,	m_sendData, iPtr);
		// Same first two strings as the Android request at the same widths, ending at offset 107.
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
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		// Header-only packet of 17 bytes. The ClientCloseSocket and GameReview requests below have
		// the same layout and differ only in packet ID.
		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);
	
		// 전송한 데이터 사이즈 가져오기
		m_iSendSize = iPtr;
		
		// *(short*)m_sendData			= 패킷크기
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// *(short*)(m_sendData+2)		= 패킷 ID
		ShortToByte((short)11160, m_sendData, 2);
		
		Log.e("CPacketConvert","SendUpdateGiftBoxReq");
	}

	// UpdateGiftBoxAck
public static JPPacketUpdateGiftBoxAck m_csUpdateGiftBoxAck= new JPPacketUpdateGiftBoxAck();	
	/**
	 * Like the other receivers, this fills a shared static object. A second UpdateGiftBoxAck
	 * replaces every slot of the first.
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
	
	// 100 fixed slots of 31 bytes are read regardless of m_iGiftBoxCount. Each slot is 26 bytes
	// for the 13-character wide name, then 1, 2 and 2, for 17 + 4 + 2 + 3100 = 3123 bytes in all.
	// Every m_acUpdateGiftBox element must already be allocated, since each is filled in place.
	for(int iStep=0; iStep<100; iStep++) {
	m_csUpdateGiftBoxAck.m_acUpdateGiftBox[iStep].m_NickName	= ByteToWString(pbyRecvBuf, 13, sIndex);	sIndex +=13*2;

	m_csUpdateGiftBoxAck.m_acUpdateGiftBox[iStep].m_cGiftBoxType	= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csUpdateGiftBoxAck.m_acUpdateGiftBox[iStep].m_sItemIndex		= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csUpdateGiftBoxAck.m_acUpdateGiftBox[iStep].m_sItemCount		= ByteToShort		(pbyRecvBuf, sIndex);	sIndex +=2;
	}
	}
	
	// UpdateGiftBoxTextAck
public static JPPacketUpdateGiftBoxTextAck m_csUpdateGiftBoxTextAck= new JPPacketUpdateGiftBoxTextAck();	
	public static void RecvUpdateGiftBoxTextAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvUpdateGiftBoxTextAck");
	m_csUpdateGiftBoxTextAck.m_Size					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csUpdateGiftBoxTextAck.m_Type					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csUpdateGiftBoxTextAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csUpdateGiftBoxTextAck.m_ConnectionID			= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csUpdateGiftBoxTextAck.m_PCSequenceID			= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;

	m_csUpdateGiftBoxTextAck.m_iGiftBoxTextCount	= ByteToInt		(pbyRecvBuf, sIndex);	sIndex +=4;
	
	// All 100 slots are always read, whatever m_iGiftBoxTextCount says. Each slot is 70 bytes: a
	// 4-byte index plus 33 two-byte characters. The record therefore runs 17 + 4 + 7000 = 7021
	// bytes from recvIndex, and the buffer must hold all of it.
	for(int iStep=0; iStep<100; iStep++) {
	m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText[iStep].m_iIndex	= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csUpdateGiftBoxTextAck.m_acUpdateGiftBoxText[iStep].m_Text	= ByteToWString(pbyRecvBuf, 33, sIndex);	sIndex +=33*2;
	}
	}

	

	// GetGiftBoxItemReq
	public static void SendPacketData(JPPacketGetGiftBoxItemReq cPacket) {
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);

		// The two shorts follow the common header, so the packet is 21 bytes.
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

	
	// GetGiftBoxItemAck
public static JPPacketGetGiftBoxItemAck m_csGetGiftBoxItemAck= new JPPacketGetGiftBoxItemAck();	
	public static void RecvGetGiftBoxItemAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvGetGiftBoxItemAck");
	m_csGetGiftBoxItemAck.m_Size				= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csGetGiftBoxItemAck.m_Type				= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csGetGiftBoxItemAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csGetGiftBoxItemAck.m_ConnectionID		= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csGetGiftBoxItemAck.m_PCSequenceID		= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;

	m_csGetGiftBoxItemAck.m_sGiftBoxCount		= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	
	// Always 100 shorts (200 bytes) regardless of m_sGiftBoxCount, so the record is 219 bytes.
	// m_sGiftBoxIndex needs at least 100 slots.
	for(int iStep=0; iStep<100; iStep++) {
	m_csGetGiftBoxItemAck.m_sGiftBoxIndex[iStep]		= ByteToShort	    (pbyRecvBuf, sIndex);	sIndex +=2;
	}
	}
	
	// SendGiftBoxReq
	public static void SendPacketData(JPPacketSendGiftBoxReq cPacket) {
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);

		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);
		// The friend index and shop item index follow the 17-byte header in this order, for a
		// 29-byte packet. The ack reads them back in the same order with a 1-byte gift box type
		// between them.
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

	// SendGiftBoxAck
public static JPPacketSendGiftBoxAck m_csSendGiftBoxAck= new JPPacketSendGiftBoxAck();	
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

	// GameReviewAck
public static JPPacketGameReviewAck m_csGameReviewAck= new JPPacketGameReviewAck();	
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
		int iPtr = 0;

		// 버퍼에 값 기록
		iPtr += ShortToByte	(cPacket.m_Size,				m_sendData, iPtr);
		iPtr += ShortToByte	(cPacket.m_Type,				m_sendData, iPtr);
		iPtr += CharToByte	(cPacket.m_ImsiKey,				m_sendData, iPtr);
		iPtr += IntToByte	(cPacket.m_ConnectionID,		m_sendData, iPtr);
		iPtr += LongToByte	(cPacket.m_PCSequenceID,		m_sendData, iPtr);

		// Type comes before index here and in GetAchievementItemAck, which reads them back in that
		// order.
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

	// GetAchievementItemAck
public static JPPacketGetAchievementItemAck m_csGetAchievementItemAck= new JPPacketGetAchievementItemAck();	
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
	
	// AchievementFlagAck
public static JPPacketAchievementFlagAck m_csAchievementFlagAck= new JPPacketAchievementFlagAck();	
	public static void RecvAchievementFlagAck(byte[] pbyRecvBuf, short recvIndex) {

		short sIndex = recvIndex;
		
		Log.e("CPacketConvert","RecvAchievementFlagAck");
	m_csAchievementFlagAck.m_Size					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csAchievementFlagAck.m_Type					= ByteToShort	(pbyRecvBuf, sIndex);	sIndex +=2;
	m_csAchievementFlagAck.m_ImsiKey				= ByteToChar	(pbyRecvBuf, sIndex);	sIndex +=1;
	m_csAchievementFlagAck.m_ConnectionID			= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	m_csAchievementFlagAck.m_PCSequenceID			= ByteToLong	(pbyRecvBuf, sIndex);	sIndex +=8;

	m_csAchievementFlagAck.m_iDailyAchievementFlag	= ByteToInt		(pbyRecvBuf, sIndex);	sIndex +=4;

	// The total flags are a fixed run of 8 ints, giving a 53-byte record. m_aiTotalAchievementFlag
	// needs at least 8 slots.
	for(int iStep=0; iStep<8; iStep++) {
	m_csAchievementFlagAck.m_aiTotalAchievementFlag[iStep]	= ByteToInt	    (pbyRecvBuf, sIndex);	sIndex +=4;
	}
	}
	
}/* class - end */
