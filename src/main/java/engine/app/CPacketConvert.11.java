package engine.app;

import android.util.Log;

/**
 * Converts between packet objects and the flat byte layout used on the wire. Every packet opens
 * with the same 17-byte header: size 2, TID 2, Imsi key 1, connection ID 4, sequence ID 8. Fields
 * must keep the exact order and width the other side expects, because inserting or reordering one
 * shifts every later offset.
 */
public class CPacketConvert 
{   
	/**
	 * There is one shared instance per ack type. Each Recv call overwrites it in place, so a
	 * reader sees only the latest packet of that type.
	 */
	public static JPPacketRegisterRecommenderAck m_csRegisterRecommenderAck = new JPPacketRegisterRecommenderAck(); 
	public static JPPacketRequestPacketAck m_csRequestPacketAck = new JPPacketRequestPacketAck(); 
	public static JPPacketAnnouncerTextAck m_csAnnouncerTextAck = new JPPacketAnnouncerTextAck(); 
	public static JPPacketAnnouncerGainAck m_csAnnouncerGainAck = new JPPacketAnnouncerGainAck(); 
	public static JPPacketEventIconAck m_csEventIconAck = new JPPacketEventIconAck(); 
	public static JPPacketGetPVPListAck m_csGetPVPListAck = new JPPacketGetPVPListAck(); 
	public static JPPacketPVPWeeklyCompensationAck m_csPVPWeeklyCompensationAck = new JPPacketPVPWeeklyCompensationAck(); 
	public static JPPacketDailyTopOfTrialsAck m_csDailyTopOfTrialsAck = new JPPacketDailyTopOfTrialsAck(); 
    public static JPPacketPVPStartAck m_csPVPStartAck = new JPPacketPVPStartAck();         

    /**
     * Expects the 17-byte header to start at sOffset. The size field is stored but never checked
     * against the buffer length.
     */
    public static void RecvRegisterRecommenderAck( byte[] pbyRecvBuf, short sOffset )
    {
    	Log.e( "CPacketConvert", "RecvRegisterRecommenderAck" );
    	
        // Offsets are held in a short, so a layout must end below 32768 bytes. The largest one
        // here, the announcer text ack, ends 5141 bytes past sOffset.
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
     * One buffer is shared by every SendPacketData overload. Each call restarts at offset 0, so a
     * packet's bytes stay valid only until the next send.
     */
    static byte[] m_sendData = new byte[8129];

    /**
     * This is the byte count of the packet now in m_sendData. Each field writer's return value is
     * added to it and also serves as the next write offset.
     */
    static int m_iSendSize = 0;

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

		// The size and TID are patched in only after the body is written. This way the header
		// carries the real byte count and this fixed TID, and whatever Data.m_Size and Data.m_Type
		// held is overwritten. For this packet the count is 2 + 2 + 1 + 4 + 8 = 17.
		ShortToByte( (short)m_iSendSize, m_sendData, 0 );		//< Packet Size
		ShortToByte( (short)11700, m_sendData, 2 );		//< TID

        Log.e("CPacketConvert", "SendRequestPacketReq");
	}


    /**
     * Same header-only layout as the recommender ack, so reads end at sOffset + 17.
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
		// The body matches the request packet above and only the TID differs. The size written
		// here is 17.
		ShortToByte( (short)11702, m_sendData, 2 );		//< TID

        Log.e("CPacketConvert", "SendClearRequestPacketReq");
	}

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

		// Runs after the trailing flag is written, so the size counts the header plus whatever
		// BooleanToByte wrote.
		ShortToByte( (short)m_iSendSize, m_sendData, 0 );		//< Packet Size
		ShortToByte( (short)11710, m_sendData, 2 );		//< TID

        Log.e("CPacketConvert", "SendAnnouncerReq");
	}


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
        // Always reads 20 entries, whatever m_Count says. Each entry is 128 two-byte units, which
        // is 256 bytes, so the buffer needs 17 + 4 + 20 * 256 = 5141 bytes from sOffset.
        for ( int first = 0; first < 20; first++ ) {
            m_csAnnouncerTextAck.m_Info[first].m_Text = ByteToWString(pbyRecvBuf, 128, i);
            i += ( 128 * 2 );
        }
    }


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
        // Always reads 20 entries, each a 13-unit nickname of 26 bytes plus a 2-byte TID, for 28
        // bytes per entry. The total is 17 + 4 + 560 = 581 bytes.
        for ( int first = 0; first < 20; first++ ) {
            m_csAnnouncerGainAck.m_Info[first].m_NickName = ByteToWString(pbyRecvBuf, 13, i );
            i += ( 13 * 2 );

            m_csAnnouncerGainAck.m_Info[first].m_ItemTID = ByteToShort(pbyRecvBuf, i );
            i +=  2 ;
        }
    }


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
		// Header-only request, so the size written here is 17.
		ShortToByte( (short)11715, m_sendData, 2 );		//< TID

        Log.e("CPacketConvert", "SendEventIconReq");
	}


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
        // Three entries of 4 + 256 = 260 bytes each, so the whole packet is 17 + 4 + 780 = 801
        // bytes.
        for ( int first = 0; first < 3; first++ ) {
            m_csEventIconAck.m_Info[first].m_Icon = ByteToInt(pbyRecvBuf, i );
            i +=  4 ;
            m_csEventIconAck.m_Info[first].m_Text = ByteToWString(pbyRecvBuf, 128, i );
            i += ( 128 * 2 );
        }
    }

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

        // The size counts the 17-byte header plus the refresh flag.
        ShortToByte( (short)m_iSendSize, m_sendData, 0 );        //< Packet Size
        ShortToByte( (short)11800, m_sendData, 2 );        //< TID

        Log.e("CPacketConvert", "SendGetPVPListReq");
	}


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

        // Each of the 4 entries takes 85 bytes: state 1, four ints 16, nickname 26, nine slot TIDs
        // 18, nine slot levels 9, ten skill levels 10, leader TID 2 and three leader bytes 3. With
        // 37 bytes before the loop and 4 after it, the packet needs 381 bytes.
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

            // Slot TIDs and slot levels are separate runs. All nine TIDs come before any level
            // rather than being interleaved per slot.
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

        // Always reads five 2-byte values regardless of m_sCount. The whole layout is 17 + 2 + 10
        // + 20 + 1 = 50 bytes.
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

        // Reads all 20 entries of 11 bytes each (2 + 4 + 1 + 4), whatever m_iInfoCount holds. With
        // 29 bytes before the loop, the packet is 249 bytes.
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

        // All 20 consumable TIDs are written whatever they hold, so m_asConsumables needs at least
        // 20 elements. The packet is always 17 + 2 + 40 = 59 bytes.
        for ( int byFirst = 0; byFirst < 20; byFirst++ ) 
        {
            //<< PVP Slot Consumables TID
            m_iSendSize += ShortToByte( Data.m_asConsumables[byFirst], m_sendData, m_iSendSize );
        }

        ShortToByte( (short)m_iSendSize, m_sendData, 0 );        //< Packet Size
        ShortToByte( (short)11810, m_sendData, 2 );        //< TID

        Log.e("CPacketConvert", "SendPVPStartReq");
    }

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

        // Mirrors the request layout of an index followed by 20 two-byte TIDs, for 59 bytes in
        // total.
        for ( int j = 0; j < 20; j++ )
        {
            //<< PVP Slot Consumables TID
			m_csPVPStartAck.m_asConsumables[j] = ByteToShort(pbyRecvBuf, i);
			i += 2;
        }
    }

}
