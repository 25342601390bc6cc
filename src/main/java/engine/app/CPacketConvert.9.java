package engine.app;

import android.util.Log;

public class CPacketConvert
{
    /**
     * Shared by every SendPacketData overload and always rewritten from offset 0, so the bytes of
     * one request must be sent before the next overload runs. Only the first m_iSendSize bytes
     * belong to the current packet.
     */
    static byte[] m_sendData = new byte[8129];
    static int m_iSendSize = 0;

    /**
     * Each Recv method overwrites its matching static object in place. A caller that needs earlier
     * values must copy them before the next packet of that type is parsed.
     */
    public static JPPacketStagePlayStartAck 			m_csStagePlayStartAck 				= new JPPacketStagePlayStartAck();
	public static JPPacketStagePlayEndAck 				m_csStagePlayEndAck 				= new JPPacketStagePlayEndAck();
	public static JPPacketStageDropItemAck 				m_csStageDropItemAck 				= new JPPacketStageDropItemAck();
	
	public static JPPacketEventDungeonListAck			m_csEventDungeonListAck				= new JPPacketEventDungeonListAck();
	public static JPPacketEventDungeonPlayInfoAck		m_csEventDungeonPlayInfoAck			= new JPPacketEventDungeonPlayInfoAck();

	public static JPPacketMyTopOfTrialsRankingAck		m_csMyTopOfTrialsRankingAck			= new JPPacketMyTopOfTrialsRankingAck();
	public static JPPacketTargetTopOfTrialsRankingAck	m_csTargetTopOfTrialsRankingAck		= new JPPacketTargetTopOfTrialsRankingAck();

	public static JPPacketTopOfTrialsRankingListAck		m_csTopOfTrialsRankingListAck		= new JPPacketTopOfTrialsRankingListAck();
    
    public static void RecvStagePlayStartAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvStagePlayStartAck");
        // The cursor is a short, so sOffset plus the packet length must stay below 32768 or it
        // wraps negative. Every reader in this class follows the same rule. This packet is 77
        // bytes: 17 header, 4, 40 for the consumables, 4, 8, 4.
        short sbyteNum = sOffset;

		// Every packet starts with the same 17-byte header: size 2, type 2, ImsiKey 1,
		// ConnectionID 4, PCSequenceID 8. Each advance must equal the width its reader consumes.
		m_csStagePlayStartAck.m_Size			= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayStartAck.m_Type			= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayStartAck.m_ImsiKey			= (byte)ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csStagePlayStartAck.m_ConnectionID	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayStartAck.m_PCSequenceID	= (long)ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
        		
		m_csStagePlayStartAck.m_iStageIndex		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        // Always 20 consumable slots of 2 bytes each, so m_asConsumables needs at least 20
        // elements.
        for( int i =0; i < 20; i++ ) 
        {
			m_csStagePlayStartAck.m_asConsumables[i]	= (short)ByteToShort(pbyRecvBuf, sbyteNum);
            sbyteNum	+= 2;
        }
        		
		m_csStagePlayStartAck.m_iStageType		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        
        m_csStagePlayStartAck.m_i64FriendIndex	= (long)ByteToLong(pbyRecvBuf, sbyteNum);
        sbyteNum	+= 8;

        m_csStagePlayStartAck.m_iPlayTime		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
        sbyteNum	+= 4;
    }
    
    public static void SendPacketData(JPPacketStagePlayEndReq cPacket)
	{
		// Each helper returns the bytes it wrote, so the running total is both the next write
		// offset and the final length.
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

        // The size and type written at the start are overwritten here, so the values in
        // cPacket.m_Size and cPacket.m_Type never reach the buffer. This request totals 49 bytes:
        // the 17-byte header, then 4+1+4+2+4+4+2+1+2+2+2+4.
        ShortToByte((short) m_iSendSize, m_sendData, 0);
        // Type id at offset 2. It must match the id the receiver expects for this request, or the
        // server will misread the packet.
        ShortToByte((short) 11084, m_sendData, 2);  //데이터종류넣기

        Log.e("CPacketConvert", "SendStagePlayEndReq");
	}

	public static void RecvStagePlayEndAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvStagePlayEndAck");
        // 38 bytes in all: the 17-byte header, then 4+1+4+2+1+4+2+1+2. The field order must follow
        // the server's layout exactly.
        short sbyteNum = sOffset;

        m_csStagePlayEndAck.m_Size				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayEndAck.m_Type				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayEndAck.m_ImsiKey			= (byte)ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csStagePlayEndAck.m_ConnectionID		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayEndAck.m_PCSequenceID		= (long)ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
        		
		m_csStagePlayEndAck.m_iStageIndex		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayEndAck.m_bClearStage		= ByteToBoolean(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csStagePlayEndAck.m_iScore			= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayEndAck.m_sScorePercent		= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayEndAck.m_cStar				= (byte)ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csStagePlayEndAck.m_iMaxScore			= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csStagePlayEndAck.m_sMaxIndex			= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csStagePlayEndAck.m_bQuest				= ByteToBoolean(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        
		m_csStagePlayEndAck.m_sGetGiftBoxPoint		= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
    }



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

		// 19 bytes: the 17-byte header plus the 2-byte drop count.
		ShortToByte((short) m_iSendSize, m_sendData, 0);
		ShortToByte((short) 11086, m_sendData, 2);  //데이터종류넣기

        Log.e("CPacketConvert", "SendStageDropItemReq");
	}

	public static void RecvStageDropItemAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvStageDropItemAck");
		short sbyteNum = sOffset;

		m_csStageDropItemAck.m_Size						= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csStageDropItemAck.m_Type						= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csStageDropItemAck.m_ImsiKey					= (byte)ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;

		m_csStageDropItemAck.m_ConnectionID				= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;

		m_csStageDropItemAck.m_PCSequenceID				= (long)ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;

		m_csStageDropItemAck.m_sStageDropItemCount		= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		// Both lists are read at a fixed length of 10, whatever m_sStageDropItemCount says. The
		// packet totals 17+2+20+20 = 59 bytes.
		for( int i=0; i<10; i++ )
        {
			m_csStageDropItemAck.m_sItemTID[i]	= (short)ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;
        }

		for( int i=0; i<10; i++ )
		{
			m_csStageDropItemAck.m_sItemCount[i]	= (short)ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;
		}
    }

	public static void SendPacketData(JPPacketEventDungeonListReq cPacket)
	{
		int iPacketSize = 0;

		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		m_iSendSize = iPacketSize;//사이즈모으기

		// Header only, 17 bytes.
		ShortToByte((short) m_iSendSize, m_sendData, 0);
		ShortToByte((short) 11090, m_sendData, 2);  //데이터종류넣기

		Log.e("CPacketConvert", "SendEventDungeonListReq");
	}

	public static void RecvEventDungeonListAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvEventDungeonListAck");
		short sbyteNum = sOffset;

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

		// Fixed at 5 entries of 8 ints each (32 bytes), giving 21 + 160 = 181 bytes.
		// m_EventDungeonInfo needs 5 non-null elements.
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

	public static void RecvEventDungeonPlayInfoAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvEventDungeonPlayInfoAck");

		short sbyteNum = sOffset;

		m_csEventDungeonPlayInfoAck.m_Size				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csEventDungeonPlayInfoAck.m_Type				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;

		m_csEventDungeonPlayInfoAck.m_ImsiKey			= (byte)ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;

		m_csEventDungeonPlayInfoAck.m_ConnectionID		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;

		m_csEventDungeonPlayInfoAck.m_PCSequenceID		= (long)ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;

		// Fixed at 5 entries of 4 shorts each (8 bytes), giving 17 + 40 = 57 bytes.
		// m_acsDungeonPlayInfo needs 5 non-null elements.
		for( int iLoop=0; iLoop<5; iLoop++)
		{
			m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[iLoop].m_sIndex		= (short)ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;

			m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[iLoop].m_sPlayCount	= (short)ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;

			m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[iLoop].m_sClearCount	= (short)ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;

			m_csEventDungeonPlayInfoAck.m_acsDungeonPlayInfo[iLoop].m_sPlayTime	= (short)ByteToShort(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 2;
		}
	}

	public static void SendPacketData(JPPacketTopOfTrialsRankingReq cPacket)
	{
		int iPacketSize = 0;
		
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;//사이즈모으기

        // Header only, 17 bytes.
        ShortToByte((short) m_iSendSize, m_sendData, 0);
        ShortToByte((short) 11102, m_sendData, 2);  //데이터종류넣기

        Log.e("CPacketConvert", "SendTopOfTrialsRankingReq");
	}
	
	public static void RecvMyTopOfTrialsRankingAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvMyTopOfTrialsRankingAck");
        short sbyteNum = sOffset;

        m_csMyTopOfTrialsRankingAck.m_Size				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csMyTopOfTrialsRankingAck.m_Type				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
		m_csMyTopOfTrialsRankingAck.m_ImsiKey			= (byte)ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
		m_csMyTopOfTrialsRankingAck.m_ConnectionID		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csMyTopOfTrialsRankingAck.m_PCSequenceID		= (long)ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
        		
		m_csMyTopOfTrialsRankingAck.m_iTotalPlayCount	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csMyTopOfTrialsRankingAck.m_iTotalClearCount	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
		m_csMyTopOfTrialsRankingAck.m_iTopOfTrialsInfoCount	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        // Always reads 20 entries of 2+4+4+4 = 14 bytes, whatever m_iTopOfTrialsInfoCount says.
        // With the 29-byte head that makes 309 bytes, and m_acsInfo needs 20 non-null elements.
        for( int i=0; i<20; i++ ) 
        {
			m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_sStageTID		= (short)ByteToShort(pbyRecvBuf, sbyteNum);
            sbyteNum	+= 2;
            
			// This field takes 4 bytes on the wire, despite its name, and the advance below must
			// stay 4.
			m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_sPlayTime	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;
	        
			m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_iMyRanking	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;
	        
			m_csMyTopOfTrialsRankingAck.m_acsInfo[i].m_iTotalUserCount= (int)ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;
        }
    }
	
	public static void RecvTargetTopOfTrialsRankingAck(byte[] pbyRecvBuf, short sOffset)
    {
		Log.e("CPacketConvert", "RecvTargetTopOfTrialsRankingAck");
        short sbyteNum = sOffset;
        
        m_csTargetTopOfTrialsRankingAck.m_Size				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
        m_csTargetTopOfTrialsRankingAck.m_Type				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
        m_csTargetTopOfTrialsRankingAck.m_ImsiKey			= (byte)ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
        m_csTargetTopOfTrialsRankingAck.m_ConnectionID		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        m_csTargetTopOfTrialsRankingAck.m_PCSequenceID		= (long)ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
		
        m_csTargetTopOfTrialsRankingAck.m_iTopOfTrialsInfoCount	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        // Always reads 200 entries, whatever m_iTopOfTrialsInfoCount says, so m_acsInfo must hold
        // 200 non-null elements. Each entry is 2+4+26+4 = 36 bytes, so 21 + 7200 = 7221 bytes from
        // sOffset.
        for( int i=0; i<200; i++ ) 
        {
        	m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_sStageTID	= (short)ByteToShort(pbyRecvBuf, sbyteNum);
            sbyteNum	+= 2;
            
        	m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_iMyRanking= (int)ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;
	        
        	// 13 two-byte characters make up the 26 bytes skipped on the next line. If the
        	// character count changes, the advance must change with it.
        	m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_NickName	= (String)ByteToWString(pbyRecvBuf, 13, sbyteNum);
	        sbyteNum	+= 26;
	        
        	m_csTargetTopOfTrialsRankingAck.m_acsInfo[i].m_sPlayTime	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
	        sbyteNum	+= 4;

        }
    }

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

		// 20 bytes: the 17-byte header, a 1-byte flag and a 2-byte stage id.
		ShortToByte((short) m_iSendSize, m_sendData, 0);
        ShortToByte((short) 11105, m_sendData, 2);  //데이터종류넣기

		Log.e("CPacketConvert", "SendTopOfTrialsRankingListReq");
	}

	public static void RecvTopOfTrialsRankingListAck(byte[] pbyRecvBuf, short sOffset)
    {
    	Log.e("CPacketConvert", "RecvTopOfTrialsRankingListAck");
        short sbyteNum = sOffset;

        m_csTopOfTrialsRankingListAck.m_Size				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
        m_csTopOfTrialsRankingListAck.m_Type				= (short)ByteToShort(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 2;
        		
        m_csTopOfTrialsRankingListAck.m_ImsiKey			= (byte)ByteToChar(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
        m_csTopOfTrialsRankingListAck.m_ConnectionID		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        m_csTopOfTrialsRankingListAck.m_PCSequenceID		= (long)ByteToLong(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 8;
        		
        m_csTopOfTrialsRankingListAck.m_bMyRanking			= ByteToBoolean(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 1;
        		
        m_csTopOfTrialsRankingListAck.m_iTotalRankingCount	= (int)ByteToInt(pbyRecvBuf, sbyteNum);
		sbyteNum	+= 4;
        		
        // Always reads 100 entries, whatever m_iTotalRankingCount says. Each entry is 26+4+4 = 34
        // bytes, so 22 + 3400 = 3422 bytes from sOffset. m_Info must hold 100 non-null elements.
        for( int i=0; i<100; i++ )
        {
        	m_csTopOfTrialsRankingListAck.m_Info[i].m_NickName		= (String)ByteToWString(pbyRecvBuf, 13, sbyteNum);
			sbyteNum	+= 26;
        	
        	m_csTopOfTrialsRankingListAck.m_Info[i].m_iRanking		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;

        	m_csTopOfTrialsRankingListAck.m_Info[i].m_PlayTime		= (int)ByteToInt(pbyRecvBuf, sbyteNum);
			sbyteNum	+= 4;
		}
	}
}
