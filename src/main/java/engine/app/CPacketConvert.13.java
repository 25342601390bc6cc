package engine.app;

import android.util.Log;

/**
 * Packs request objects into one shared send buffer and unpacks replies into static reply objects.
 * Every layout starts with the same header: size, type, a one-byte key, connection ID and PC
 * sequence ID. On the receive side that header reads as 2 + 2 + 1 + 4 + 8 = 17 bytes.
 */
public class CPacketConvert 
{
	/**
	 * Single buffer reused by every send. Each call overwrites it, so its contents must be sent
	 * before the next SendPacketData call. The largest layout here is the iPhone receipt request:
	 * 17 + 8 + 128 + 128 + 4096 = 4377 bytes if the strings take their full widths, which stays
	 * under 8129.
	 */
	static byte[] m_sendData = new byte[8129];
	/**
	 * Byte count of the packet now in m_sendData. Only the first m_iSendSize bytes belong to it;
	 * anything past that is left over from earlier, longer packets.
	 */
	static int 	m_iSendSize = 0;
	
	/**
	 * Field order and widths here are the wire layout, so changing either breaks the parse on the
	 * other side.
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
		
		// The size and type already written from cPacket are overwritten in place with the counted
		// length and this request's fixed type code. Whatever the caller set in m_Size and m_Type
		// never reaches the wire. The count is cast to short, so a packet must stay under 32768
		// bytes.
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11134, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendMileageShopItemBuyReq");
	}
	/**
	 * One shared reply object. Each RecvMileageShopItemBuyAck call overwrites it, so read its
	 * fields before the next reply of this kind is parsed.
	 */
	public static JPPacketMileageShopItemBuyAck m_csMileageShopItemBuyAck = new JPPacketMileageShopItemBuyAck();
	/**
	 * sOffset is where this packet starts in pbyRecvBuf. The reply is the 17-byte header plus two
	 * ints, 25 bytes in all.
	 */
	public static void RecvMileageShopItemBuyAck(byte[] pbyRecvBuf, short sOffset)
	{		
		Log.e("CPacketConvert", "RecvMileageShopItemBuyAck");
		
		m_csMileageShopItemBuyAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csMileageShopItemBuyAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		
		// The key is read as a single byte, unlike the two-byte fields before it, so the offset
		// advances by 1.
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
	public static JPPacketCashItemBuyStartAck m_csCashItemBuyStartAck = new JPPacketCashItemBuyStartAck();
	/**
	 * Layout: 17-byte header, a 40-byte fixed-width cash code, then an 8-byte transaction ID, 65
	 * bytes in all.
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
		// The cash code always advances by its full 40-byte width, however long the text inside it
		// is.
		sOffset += 40;
		m_csCashItemBuyStartAck.m_TransactionID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;
	}
	
	/**
	 * Same field layout as the 3rdKindAndroid request; only the type code differs (11141 here,
	 * 12160 there). The strings span 40 + 50 + 20 + 1024 + 1024 = 2158 bytes at full width, 2175
	 * with the header.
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
	 * Same field layout as the 3rdKindIPhone request; only the type code differs (11144 here,
	 * 12162 there).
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
	public static JPPacketCashItemBuyAck m_csCashItemBuyAck = new JPPacketCashItemBuyAck();
	/**
	 * Reply layout: 17-byte header, item template ID, target UID, 25 bytes in all. The shared
	 * object is overwritten on each call.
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
	
	public static void SendPacketData(JPPacketCashItemBuyTStoreReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		// The transaction ID goes before the cash code here, the reverse of their order in the
		// CashItemBuyStart reply.
		iPacketSize += LongToByte(cPacket.m_TransactionID, m_sendData, iPacketSize);
		iPacketSize += StringToByte(cPacket.m_CashCode, 40, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11146, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendCashItemBuyTStoreReq");
	}
	
	/**
	 * The Naver, KT and LG requests share this layout and differ only in type code (11147, 11148,
	 * 11149).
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
	 * Reply object for the toast promotion request. It is filled by RecvToastPromotinAck and
	 * overwritten on every call.
	 */
	public static JPPacketToastPromotinAck m_csToastPromotinAck = new JPPacketToastPromotinAck();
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
		
		// The mission value is written as an 8-byte long after the three strings, which take 50 +
		// 50 + 100 = 200 bytes at full width.
		iPacketSize += LongToByte(cPacket.m_missionValue, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11155, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendToastPromotinReq");
	}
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
	 * Same layout as the Google request; see the type code for the only difference.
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
	
	public static void SendPacketData(JPPacketAppDriverRewardReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size,	m_sendData,	iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData,	iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData,	iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
		
		// Market is written with the same one-byte conversion as the key.
		iPacketSize += CharToByte(cPacket.m_Market, m_sendData, iPacketSize);
		
		m_iSendSize = iPacketSize;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);
		ShortToByte((short)11151, 	m_sendData, 2);
		
		Log.e("CPacketConvert", "SendAppDriverRewardReq");
	}
	
	/**
	 * Shared reply object, overwritten by each RecvAppDriverRewardAck call. Its layout is the
	 * 17-byte header plus one int, 21 bytes in all.
	 */
	public static JPPacketAppDriverRewardAck m_csAppDriverRewardAck = new JPPacketAppDriverRewardAck();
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
	
}
