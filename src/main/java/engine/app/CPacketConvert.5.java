package engine.app;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Byte-buffer conversion helpers for the string, float and character types,
 * the packet serializers and the receive handlers for the acknowledgement packets.
 */
public class CPacketConvert {

	static byte[]		m_sendData = new byte[8129]; /**< 패킷 전송 데이터 */
	static int			m_iSendSize = 0; /**< 패킷 사이즈 */
	
	public static JPPacketHandshakeAck					m_csHandshakeAck = new JPPacketHandshakeAck();
	public static JPPacketAuthenticationAck				m_csAuthenticationAck = new JPPacketAuthenticationAck();
	public static JPPacketAuthenticationNak				m_csAuthenticationNak = new JPPacketAuthenticationNak();
	public static JPPacketMemberLeaveAck				m_csMemberLeaveAck = new JPPacketMemberLeaveAck();
	public static JPPacketDSShopDataAck					m_csDSShopDataAck = new JPPacketDSShopDataAck();
	public static JPPacketDSPVPWinAck					m_csDSPVPWinAck = new JPPacketDSPVPWinAck();
	public static JPPacketDSPVPRankingAck				m_csDSPVPRankingAck = new JPPacketDSPVPRankingAck();
	public static JPPacketDSTowerRankingAck				m_csDSTowerRankingAck = new JPPacketDSTowerRankingAck();
	public static JPPacketDSStageDropAck				m_csDSStageDropAck = new JPPacketDSStageDropAck();
	public static JPPacketDSGachaCountRewardAck			m_csDSGachaCountRewardAck = new JPPacketDSGachaCountRewardAck();

	public static byte ByteToChar( byte[] pValue , int pOffset)
	{
		return (byte)pValue[pOffset];
	}
	
	public static String ByteToString( byte[] pValue, int iSize , int pOffset )
	{
		String vOut = null;
		int iArraySize = 0;
		
		for ( int iCounter = 0; iCounter < iSize; iCounter++ ) {
			if (pValue[pOffset + iCounter] == 0x00 ) {
				iArraySize = iCounter;
				break;
			}
		}
		try {
			vOut = new String(pValue, pOffset, iArraySize, "KSC5601");
			
		} catch (UnsupportedEncodingException e) {
			vOut = new String(pValue, pOffset, iArraySize);
		}

		return vOut;
	}
	
	public static String ByteToWString( byte[] pValue, int iSize , int pOffset )
	{
		String vOut = null;
		int iCheckSize = iSize * 2;
		int iArraySize = iCheckSize;
		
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
	
	public static float ByteToFloat( byte[] pValue , int pOffset)
	{
		int Ret =	( ( pValue[pOffset + 3] & 0xFF )<<24 ) |
					( ( pValue[pOffset + 2] & 0xFF )<<16 ) |
					( ( pValue[pOffset + 1] & 0xFF )<<8 ) |
					( pValue[pOffset + 0] & 0xFF );
		return 	Float.intBitsToFloat(Ret);
	}
	
	
	public static void SendPacketData( JPPacketHandshakeReq cPacket )
	{
		int iPacketSize	= 0;

		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Size, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Type, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + CharToByte( cPacket.m_ImsiKey, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_ConnectionID, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + LongToByte( cPacket.m_PCSequenceID, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + StringToByte(cPacket.m_Message, 1024, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_ID, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + StringToByte(cPacket.m_IP, 24, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + ShortToByte( cPacket.m_Port, m_sendData, iPacketSize );
		iPacketSize	= iPacketSize + IntToByte( cPacket.m_ConnectionType, m_sendData, iPacketSize );		
		
		m_iSendSize = iPacketSize;
			
		// header: size at offset 0, packet type at offset 2
		ShortToByte( (short)m_iSendSize, m_sendData, 0 );
		ShortToByte( (short)3, m_sendData, 2 );

		Log.e("CPacketConvert", "SendHandshakeReq");
	}
	
	
	
	public static void RecvHandshakeAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvHandshakeAck");
		m_csHandshakeAck.m_Size =				ByteToShort(pbyRecvBuf, sOffset);	sOffset	= (short) (sOffset + 2);
		m_csHandshakeAck.m_Type =				ByteToShort(pbyRecvBuf, sOffset);	sOffset	= (short) (sOffset + 2);
		m_csHandshakeAck.m_ImsiKey =			ByteToChar(pbyRecvBuf, sOffset);	sOffset	= (short) (sOffset + 1);
		m_csHandshakeAck.m_ConnectionID =		ByteToInt(pbyRecvBuf, sOffset);		sOffset	= (short) (sOffset + 4);
		m_csHandshakeAck.m_PCSequenceID =		ByteToLong(pbyRecvBuf, sOffset);	sOffset	= (short) (sOffset + 8);
		m_csHandshakeAck.m_ConnectionType = 	ByteToInt(pbyRecvBuf, sOffset);		sOffset	= (short) (sOffset + 4);
		m_csHandshakeAck.m_ServerID =			ByteToInt(pbyRecvBuf, sOffset);		sOffset	= (short) (sOffset + 4);
		m_csHandshakeAck.m_Config =				ByteToString(pbyRecvBuf, 8000, sOffset); sOffset	= (short) (sOffset + 8000);
		
	}
	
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
		ShortToByte( (short)10000, m_sendData, 2 );

		Log.e("CPacketConvert", "SendAuthenticationReq");
	}
	
	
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
	
	
	
	
	public static void RecvMemberLeaveAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvMemberLeaveAck");
		m_csMemberLeaveAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csMemberLeaveAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csMemberLeaveAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csMemberLeaveAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csMemberLeaveAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
	}
	
	public static void RecvDSShopDataAck( byte[] pbyRecvBuf, short sOffset )
	{
		Log.e("CPacketConvert", "RecvDSShopDataAck");
		m_csDSShopDataAck.m_Size =			ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSShopDataAck.m_Type	=		ByteToShort( pbyRecvBuf, sOffset ); sOffset	= (short) (sOffset + 2);
		m_csDSShopDataAck.m_ImsiKey	=		ByteToChar( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 1);
		m_csDSShopDataAck.m_ConnectionID =	ByteToInt( pbyRecvBuf, sOffset );   sOffset	= (short) (sOffset + 4);
		m_csDSShopDataAck.m_PCSequenceID =	ByteToLong( pbyRecvBuf, sOffset );  sOffset	= (short) (sOffset + 8);
		m_csDSShopDataAck.m_Count =			ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
	
		for ( int j	= 0; j < 100; j++ )
		{
			m_csDSShopDataAck.m_DSData[j].m_Index =				ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSShopDataAck.m_DSData[j].m_Price =				ByteToFloat( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSShopDataAck.m_DSData[j].m_BonusItemTID =		ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);
			m_csDSShopDataAck.m_DSData[j].m_BonusItemCount =	ByteToInt( pbyRecvBuf, sOffset );	sOffset	= (short) (sOffset + 4);						
		}
	}
	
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
	
	
}
