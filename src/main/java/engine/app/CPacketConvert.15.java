package engine.app;

import android.util.Log;

/**
 * Static encoders and decoders between packet objects and their byte layout. Every packet begins
 * with the same 17-byte header: m_Size (2), m_Type (2), m_ImsiKey (1), m_ConnectionID (4),
 * m_PCSequenceID (8). Fields are encoded and decoded in exactly this order.
 */
public class CPacketConvert
{
	/**
	 * Every SendPacketData encodes into this one buffer from offset 0, and m_iSendSize holds the
	 * length of the last packet encoded. The bytes must therefore be sent before the next encode
	 * call overwrites them.
	 */
	static byte m_sendData[] = new byte[8129];
	static int m_iSendSize = 0;
	
	/**
	 * Each Recv method decodes into one shared static object like this one. A later packet of the
	 * same kind replaces the earlier result in place.
	 */
	public static JPPacketAchievementInfoAck		m_csAchievementInfoAck		= new JPPacketAchievementInfoAck();

	public static void				RecvAchievementInfoAck(byte pbyRecvBuf[], short sPacketOffset)
	{
		Log.e("CPacketConvert", "RecvAchievementInfoAck");

		int iKey = 0;
		
		m_csAchievementInfoAck.m_Size = ByteToShort(pbyRecvBuf, sPacketOffset);
		// After the size field, both the short offset and iKey point 2 bytes past the start. From
		// here iKey is the running offset and is copied back into the short after every field. The
		// start plus the packet length must stay below 32768 for that cast to keep its value.
		iKey = sPacketOffset += 2;	
			m_csAchievementInfoAck.m_Type = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csAchievementInfoAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		m_csAchievementInfoAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csAchievementInfoAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
				
		// Fixed layout after the header: 10 shorts, then 25 ints. That is 17 + 20 + 100 = 137
		// bytes.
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
	
	public static JPPacketLibraryFlagAck	m_csLibraryFlagAck		= new JPPacketLibraryFlagAck();
	
	public static void SendPacketData(JPPacketLibraryFlagReq cPacket)
	{	
		int iKey = 0;
		
		// Each helper returns the number of bytes it wrote. iKey is therefore both the next write
		// position and, at the end, the packet length. The order of these calls is the order on
		// the wire.
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);

		m_iSendSize = iKey;
		
		// The size and type written above only hold their slots. The real length is known only
		// after every field is encoded, so both header fields are rewritten here. As a result,
		// cPacket.m_Size and cPacket.m_Type never reach the wire. For this request the length is
		// 2+2+1+4+8 = 17 bytes.
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11214, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendLibraryFlagReq");
	}
	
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
			
		// Twenty ints follow the header, 17 + 80 = 97 bytes in all.
		for(int i=0 ; i<20 ; ++i)
		{
			m_csLibraryFlagAck.m_aiLibraryFlag[i] = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		}		
	}
	
	public static JPPacketUpdateItemListAck		m_csUpdateItemListAck	= new JPPacketUpdateItemListAck();
	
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
		// Three shorts follow the header before the item list, bringing the fixed part to 17 + 6 =
		// 23 bytes.
		m_csUpdateItemListAck.m_sExpansionInventorySize = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csUpdateItemListAck.m_sMaxInventorySize = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csUpdateItemListAck.m_sItemCount = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
			
		// All 200 slots are read even when m_sItemCount is smaller. Each item takes 1+8+1+2+2+4+1
		// = 19 bytes, so the buffer must hold 23 + 200*19 = 3823 bytes past the starting offset.
		// Each m_acItem entry must already exist, because fields are assigned into it.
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
	
	public static JPPacketUpgradeItemAck		m_csUpgradeItemAck			= new JPPacketUpgradeItemAck();

	public static void SendPacketData(JPPacketUpgradeItemReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_i64MainItemIndex,					m_sendData, iKey);
		// All ten delete slots are always written, used or not, so the array needs at least 10
		// entries. The length is 17 + 8 + 10*8 = 105 bytes.
		for(int i=0 ; i<10 ; ++i)
			iKey += LongToByte(cPacket.m_ai64DeleteItemIndex[i],		m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11222, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendUpgradeItemReq");
	}
	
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
		// The main item uses the same 19-byte item layout as the list entries in
		// RecvUpdateItemListAck, making 17 + 19 = 36 bytes.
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
	
	public static JPPacketDeleteItemAck		m_csDeleteItemAck			= new JPPacketDeleteItemAck();

	public static void SendPacketData(JPPacketDeleteItemReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		// All ten index slots are always written, so the array needs at least 10 entries. The
		// length is 17 + 10*8 = 97 bytes.
		for(int i=0 ; i<10 ; ++i)
			iKey += LongToByte(cPacket.m_ai64ItemIndex[i],				m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11224, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendDeleteItemReq");
	}
	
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
		// Two ints follow the header, 17 + 8 = 25 bytes.
		m_csDeleteItemAck.m_iDeleteCount = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
		m_csDeleteItemAck.m_iGamePoint = ByteToInt(pbyRecvBuf, sPacketOffset);
			iKey+=4;sPacketOffset = (short)iKey;		
									
	}
	
	public static JPPacketCombineItemAck		m_csCombineItemAck			= new JPPacketCombineItemAck();

	public static void SendPacketData(JPPacketCombineItemReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		// Main and sub index follow the header, 17 + 16 = 33 bytes.
		iKey += LongToByte(cPacket.m_i64MainItemIndex,					m_sendData, iKey);
		iKey += LongToByte(cPacket.m_i64SubItemIndex,					m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11226, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendCombineItemReq");
	}
	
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
		// A long and a short follow the header, 17 + 10 = 27 bytes. RecvRetryCombineItemAck reads
		// the same layout.
		m_csCombineItemAck.m_ItemIndex = ByteToLong(pbyRecvBuf, sPacketOffset);
			iKey+=8;sPacketOffset = (short)iKey;		
		m_csCombineItemAck.m_ItemTID = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
									
	}
	
	public static JPPacketRetryCombineItemAck		m_csRetryCombineItemAck			= new JPPacketRetryCombineItemAck();
	

	public static void SendPacketData(JPPacketRetryCombineItemReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		// Only the main index follows the header, 17 + 8 = 25 bytes.
		iKey += LongToByte(cPacket.m_i64MainItemIndex,					m_sendData, iKey);
	
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11228, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendRetryCombineItemReq");
	}
	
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
	
	public static JPPacketPieceCombinationAck		m_csPieceCombinationAck			= new JPPacketPieceCombinationAck();

	public static void SendPacketData(JPPacketPieceCombinationReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		// One short follows the header, 19 bytes.
		iKey += ShortToByte(cPacket.m_PieceType,						m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11240, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendPieceCombinationReq");
	}
	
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
		// Two shorts follow the header, 17 + 4 = 21 bytes.
		m_csPieceCombinationAck.m_PieceType = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		m_csPieceCombinationAck.m_ItemTID = ByteToShort(pbyRecvBuf, sPacketOffset);
			iKey+=2;sPacketOffset = (short)iKey;		
		
	
	}
	
	public static JPPacketUpdatePushAlarmAck		m_csUpdatePushAlarmAck			= new JPPacketUpdatePushAlarmAck();
	

	public static void SendPacketData(JPPacketUpdatePushAlarmReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		// The byte count returned by BooleanToByte feeds the size written below.
		iKey += BooleanToByte(cPacket.m_bPushAlarm,						m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11310, 	m_sendData, 2);				

		Log.e("CPacketConvert", "SendUpdatePushAlarmReq");
	}
	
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
		// The boolean field is advanced by one byte, giving 18 bytes in all.
		m_csUpdatePushAlarmAck.m_bPushAlarm = ByteToBoolean(pbyRecvBuf, sPacketOffset);
			iKey+=1;sPacketOffset = (short)iKey;		
		
	}
	
	public static void SendPacketData(JPPacketRegistrationCouponReq cPacket)
	{	
		int iKey = 0;
		
		iKey += ShortToByte(cPacket.m_Size, 							m_sendData, iKey);
		iKey += ShortToByte(cPacket.m_Type,								m_sendData, iKey);
		iKey += CharToByte(cPacket.m_ImsiKey, 							m_sendData, iKey);
		iKey += IntToByte(cPacket.m_ConnectionID,						m_sendData, iKey);
		iKey += LongToByte(cPacket.m_PCSequenceID,						m_sendData, iKey);
		// The coupon is encoded with a fixed width of 32. The byte count returned by StringToByte
		// is what enters the size field below.
		iKey += StringToByte(cPacket.m_strCoupon, 32, 
																		m_sendData, iKey);
		
		m_iSendSize = iKey;
		
		ShortToByte((short)m_iSendSize, 	m_sendData, 0);			
		ShortToByte((short)11400,m_sendData, 2);				

		Log.e("CPacketConvert", "SendRegistrationCouponReq");
	}
	
}
