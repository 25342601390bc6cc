package engine.app;

import android.util.Log;

/**
 * Encodes requests into one shared send buffer and decodes replies into shared static objects.
 * Every packet starts with the same 17-byte header: size (2), type (2), ImsiKey (1), ConnectionID
 * (4) and PCSequenceID (8).
 */
public class CPacketConvert {
	/**
	 * Every SendPacketData overload writes from offset 0, so the bytes up to m_iSendSize must be
	 * sent before another packet is encoded. 8129 fits in a short, so the size cast cannot wrap
	 * while writes stay inside this buffer.
	 */
	static byte m_sendData[] = new byte[8129];
	/**
	 * Length of the most recently encoded packet. Only bytes before this index belong to it.
	 */
	static int m_iSendSize = 0;

	/**
	 * Decoded replies land in these shared objects. Each Recv call overwrites the previous values
	 * in place, so read them before the next reply of the same kind arrives.
	 */
	public static JPPacketRegistrationCouponAck m_csRegistrationCouponAck = new JPPacketRegistrationCouponAck();
	public static JPPacketCheckAck m_csCheckAck = new JPPacketCheckAck();
	public static JPPacketCheckNak m_csCheckNak = new JPPacketCheckNak();

	public static JPPackeServiceFlagAck m_csJPPackeServiceFlagAck = new JPPackeServiceFlagAck();
	public static JPPacketRegistrationNickNameAck m_csRegistrationNickNameAck = new JPPacketRegistrationNickNameAck();
	public static JPPacketCountryAck m_csCountryAck = new JPPacketCountryAck();
	public static JPPacketEnterNoticeAck m_csEnterNoticeAck = new JPPacketEnterNoticeAck();
	public static JPPacketGameServerIPAck m_csGameServerIPAck = new JPPacketGameServerIPAck();
	public static JPPacketGuestAccountCreationAck m_csGuestAccountCreationAck = new JPPacketGuestAccountCreationAck();
	public static JPPacketUpdateAccountIDAck m_csUpdateAccountIDAck = new JPPacketUpdateAccountIDAck();
	public static JPPacketMarketServiceAck m_csMarketServiceAck = new JPPacketMarketServiceAck();


	/**
	 * Fills m_csRegistrationCouponAck from sOffset. The fixed layout is 17 + 512 = 529 bytes, and
	 * pbyRecvBuf must hold all of them.
	 */
	public static void RecvRegistrationCouponAck(byte[] pbyRecvBuf, short sOffset)
	{
		// iReadPos is a short, so each += narrows silently and an offset past 32767 would wrap
		// negative. Reads must keep the server's field order, because each field's offset is the
		// sum of the widths before it.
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

	public static void SendPacketData( JPPacketCheckReq cPacket ) {
		int iWritePos = 0;
		iWritePos += ShortToByte( cPacket.m_Size, m_sendData, iWritePos );
		iWritePos += ShortToByte( cPacket.m_Type, m_sendData, iWritePos );
		
		iWritePos += CharToByte( cPacket.m_ImsiKey, m_sendData, iWritePos );
		iWritePos += IntToByte( cPacket.m_ConnectionID, m_sendData, iWritePos );
		iWritePos += LongToByte( cPacket.m_PCSequenceID, m_sendData, iWritePos );
		
		iWritePos += IntToByte( cPacket.m_ServiceVersion, m_sendData, iWritePos );
		// These widths must match the server's layout exactly, since changing one shifts every
		// later field. 36 is also the account ID width used in the guest and update packets.
		iWritePos += StringToByte( cPacket.m_AccountID, 36, m_sendData, iWritePos );
		iWritePos += StringToByte( cPacket.m_Password, 33, m_sendData, iWritePos );
		iWritePos += CharToByte( cPacket.m_DeviceType, m_sendData, iWritePos );
		iWritePos += StringToByte( cPacket.m_DeviceID, 256, m_sendData, iWritePos );
		iWritePos += StringToByte( cPacket.m_CountryIso, 10, m_sendData, iWritePos );
		
		// overwrite the header with the real packet size and type
		m_iSendSize = iWritePos;
		ShortToByte(((short)m_iSendSize), m_sendData, 0);

		// The type code is fixed here, so whatever the caller set in m_Type never reaches the
		// wire. The same holds for m_Size, which was overwritten just above.
		ShortToByte( (short)19001 , m_sendData, 2);

		Log.e("CPacketConvert", "SendCheckReq");
	}

	/**
	 * Fills m_csCheckAck. The layout is 17 + 32 + 26 + 1 + 4 + 1 + 4 = 85 bytes from sOffset.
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

		// Wide string of 13 characters at 2 bytes each, hence the 26-byte advance.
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

	/**
	 * Layout is 17 + 4 + 512 = 533 bytes from sOffset.
	 */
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

		// Same 256-character wide text field as the coupon reply, so it takes 512 bytes.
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
		// Sent as 13 wide characters, matching the 26-byte nickname field in the nickname and
		// check replies.
		iWritePos += WStringToByte( cPacket.m_NickName, 13, m_sendData, iWritePos );
		
		m_iSendSize = iWritePos;
		ShortToByte(((short)m_iSendSize), m_sendData, 0);

		ShortToByte( (short)19010 , m_sendData, 2);

		Log.e("CPacketConvert", "SendRegistrationNickNameReq");
	}

	/**
	 * Layout is 17 + 4 + 26 = 47 bytes from sOffset.
	 */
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

	/**
	 * Only the result code follows the header: 17 + 4 = 21 bytes, the same shape as the account ID
	 * update reply.
	 */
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

		// Single-byte string, so 512 characters take 512 bytes. The 256-character wide fields take
		// the same space.
		m_csEnterNoticeAck.m_strEnterNotice = ByteToString( pbyRecvBuf, 512, iReadPos );
		iReadPos += 512;
	}

	/**
	 * Layout is 17 + 24 + 2 = 43 bytes: a 24-byte address text, then the port as a short.
	 */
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

	/**
	 * Layout is 17 + 4 + 36 = 57 bytes. The account ID is a 36-byte single-byte field, the same
	 * width the update request sends.
	 */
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

		// All item IDs come first, then all counts, rather than ID/count pairs. m_itemID and
		// m_itemCount must each hold at least 2 entries. The full layout is 17 + 4 + 8 + 8 = 37
		// bytes.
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
