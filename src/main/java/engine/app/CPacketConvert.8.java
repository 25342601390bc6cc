package engine.app;

import android.util.Log;

/*
 * Packet send and receive routines for several server messages: each send routine writes
 * a request into the shared send buffer, and each receive routine reads an acknowledgement
 * back into its matching static packet object.
 */
public class CPacketConvert {
    
    /**
     * All send routines share this one buffer. Its contents and m_iSendSize hold only the most
     * recent request until the next send overwrites them. Every request must fit in its length;
     * the largest shown, StagePlayStartReq, uses 73 bytes.
     */
    static byte[]   m_sendData = new byte[8129];
    /**
     * This is the byte count of the request now in m_sendData. It is set just before the header is
     * patched, so it always matches the size written at offset 0.
     */
    static int      m_iSendSize = 0;

    /**
     * The ack objects are single static instances. Each receive overwrites the previous values in
     * place, so a reader sees only the most recent ack of that type.
     */
    public static JPPacketFriendBoxAck              m_csFriendBoxAck                    = new JPPacketFriendBoxAck();

    public static void SendPacketData(JPPacketFriendBoxReq cPacket)
    {
        int iPos = 0;
        // Each helper's return value is added to iPos, so it must equal the bytes it wrote. The
        // fields must stay in this order, since the receiver reads them back by position.
        iPos += ShortToByte(cPacket.m_Size            , m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type            , m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey          , m_sendData, iPos);
        iPos += IntToByte (cPacket.m_ConnectionID     , m_sendData, iPos);
        // If the helpers write the same widths the receive routines skip, the header is 17 bytes.
        // This request then totals 17 + 8 + 1 = 26.
        iPos += LongToByte(cPacket.m_PCSequenceID     , m_sendData, iPos); 
        iPos += LongToByte(cPacket.m_i64FriendIndex   , m_sendData, iPos);
        iPos += BooleanToByte(cPacket.m_bSendFlag     , m_sendData, iPos);
        
        // header: total size at offset 0, packet type at offset 2
        m_iSendSize = iPos;
        // The size and type that cPacket carried in its first four bytes are overwritten here. The
        // wire header always holds the real encoded length and this routine's fixed type code,
        // whatever the caller set in m_Size and m_Type.
        ShortToByte((short)m_iSendSize          , m_sendData, 0);
        ShortToByte((short)11054                , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendFriendBoxReq");
    }

    /**
     * The fields are read at fixed offsets from iPos, with no check of m_Type or of the array
     * length. The caller must pass a FriendBoxAck that holds 17 + 8 + 1 + 2 + 4 = 32 bytes from
     * iPos.
     */
    public static void RecvFriendBoxAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvFriendBoxAck");
        // Every ack opens with the same 17-byte header: size 2, type 2, key 1, connection 4,
        // sequence 8. The fields after it begin at iPos + 17.
        m_csFriendBoxAck.m_Size                     = ByteToShort(recvData, iPos); iPos += 2;
        m_csFriendBoxAck.m_Type                     = ByteToShort(recvData, iPos); iPos += 2;
        // The key occupies one byte, so the offset moves by 1 even though it is read through a
        // char conversion.
        m_csFriendBoxAck.m_ImsiKey                  = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csFriendBoxAck.m_ConnectionID             = ByteToInt(recvData, iPos);   iPos += 4;
        m_csFriendBoxAck.m_PCSequenceID             = ByteToLong(recvData, iPos);  iPos += 8;
        m_csFriendBoxAck.m_i64FriendIndex           = ByteToLong(recvData, iPos);  iPos += 8;
        m_csFriendBoxAck.m_bSendFlag                = ByteToBoolean(recvData, iPos);  iPos += 1;
        m_csFriendBoxAck.m_sDailyFriendBoxCount     = ByteToShort(recvData, iPos); iPos += 2;
        // This last increment has no effect outside the method, because iPos is a local copy. It
        // keeps the offset correct if another field is appended.
        m_csFriendBoxAck.m_iGiftBoxPoint            = ByteToInt(recvData, iPos);  iPos += 4;

        
    }




    public static JPPacketUpdatePlayCoinAck   m_csUpdatePlayCoinAck	            = new JPPacketUpdatePlayCoinAck();

    /**
     * Only the 17-byte header is sent, and the type code is fixed.
     */
    public static void SendPacketData(JPPacketUpdatePlayCoinReq cPacket)
    {
        int iPos = 0;
        iPos += ShortToByte(cPacket.m_Size            , m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type            , m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey          , m_sendData, iPos);
        iPos += IntToByte (cPacket.m_ConnectionID     , m_sendData, iPos);
        iPos += LongToByte(cPacket.m_PCSequenceID     , m_sendData, iPos); 
        
        m_iSendSize = iPos;
        ShortToByte((short)m_iSendSize          , m_sendData, 0);
        ShortToByte((short)11070                , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendUpdatePlayCoinReq");
    }

    public static void RecvUpdatePlayCoinAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdatePlayCoinAck");
        m_csUpdatePlayCoinAck.m_Size                                        = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdatePlayCoinAck.m_Type                                        = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdatePlayCoinAck.m_ImsiKey                                     = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdatePlayCoinAck.m_ConnectionID                                = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdatePlayCoinAck.m_PCSequenceID                                = ByteToLong(recvData, iPos);  iPos += 8;
        // The coin count is a 2-byte field among 4-byte ones. The ack is 17 + 2 + 5*4 = 39 bytes.
        m_csUpdatePlayCoinAck.m_sPlayCoin                                   = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdatePlayCoinAck.m_iPlayCoinRecoveryTime                       = ByteToInt(recvData, iPos);  iPos += 4;
        m_csUpdatePlayCoinAck.m_iCashPoint                                  = ByteToInt(recvData, iPos); iPos += 4;
        m_csUpdatePlayCoinAck.m_iGamePoint                                  = ByteToInt(recvData, iPos);  iPos += 4;
        m_csUpdatePlayCoinAck.m_iGiftBoxPoint                               = ByteToInt(recvData, iPos);  iPos += 4;
        m_csUpdatePlayCoinAck.m_iUserEXP                                    = ByteToInt(recvData, iPos);  iPos += 4;
    }




    public static JPPacketUpdateConsumablesAck          m_csUpdateConsumablesAck	        = new JPPacketUpdateConsumablesAck();

    public static void RecvUpdateConsumablesAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateConsumablesAck");
        m_csUpdateConsumablesAck.m_Size                                     = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateConsumablesAck.m_Type                                     = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateConsumablesAck.m_ImsiKey                                  = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateConsumablesAck.m_ConnectionID                             = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateConsumablesAck.m_PCSequenceID                             = ByteToLong(recvData, iPos);  iPos += 8;
        // m_asConsumables must have at least 20 slots. The ack is 17 + 20*2 = 57 bytes.
        for (int i = 0; i < 20; ++i) {
            m_csUpdateConsumablesAck.m_asConsumables[i]                 = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;
        }
    }



    public static JPPacketUpdateStageListAck        m_csUpdateStageListAck		        = new JPPacketUpdateStageListAck();

    /**
     * iPos is a short, so the compound additions narrow silently. Starting offsets must keep iPos
     * + 3111 below 32768, or the offset wraps negative.
     */
    public static void RecvUpdateStageListAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateStageListAck");
        m_csUpdateStageListAck.m_Size                                      = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateStageListAck.m_Type                                      = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateStageListAck.m_ImsiKey                                   = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateStageListAck.m_ConnectionID                              = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateStageListAck.m_PCSequenceID                              = ByteToLong(recvData, iPos);  iPos += 8;
        // This count is stored but does not limit the loop below. The message always carries 30
        // stage entries.
        m_csUpdateStageListAck.m_iStageInfoCount                           = ByteToInt(recvData, iPos);   iPos += 4;

        // Each entry is 2 + 1 + 20*4 + 20*1 = 103 bytes, so the list spans 3090 bytes. The whole
        // ack is 17 + 4 + 3090 = 3111 bytes.
        for (int i = 0; i < 30; ++i) {
            // m_acStageInfo must already hold 30 non-null elements, each with score and star
            // arrays of at least 20 slots.
            m_csUpdateStageListAck.m_acStageInfo[i].m_sWorld               = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;
            m_csUpdateStageListAck.m_acStageInfo[i].m_cClearIndex          = (byte)ByteToChar(recvData, iPos); iPos += Byte.SIZE/8;

            for (int j = 0; j < 20; ++j) {
                m_csUpdateStageListAck.m_acStageInfo[i].m_aiScore[j]       = ByteToInt(recvData, iPos); iPos += Integer.SIZE/8;
            }

            for (int j = 0; j < 20; ++j) {
                m_csUpdateStageListAck.m_acStageInfo[i].m_acStar[j]        = (byte)ByteToChar(recvData, iPos); iPos += Byte.SIZE/8;
            }
        }
    }




    public static JPPacketUpdateTicketAck           m_csUpdateTicketAck		            = new JPPacketUpdateTicketAck();

    public static void RecvUpdateTicketAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateTicketAck");
        m_csUpdateTicketAck.m_Size                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateTicketAck.m_Type                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateTicketAck.m_ImsiKey                                       = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateTicketAck.m_ConnectionID                                  = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateTicketAck.m_PCSequenceID                                  = ByteToLong(recvData, iPos);  iPos += 8;
        // m_asTicket must have at least 10 slots. The ack is 17 + 10*2 = 37 bytes.
        for (int i = 0; i < 10; ++i) {
            m_csUpdateTicketAck.m_asTicket[i]                           = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;;
        }
    }




    public static JPPacketUpdateFreeGachaInfoAck    m_csUpdateFreeGachaInfoAck          = new JPPacketUpdateFreeGachaInfoAck();

    public static void RecvUpdateFreeGachaInfoAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateFreeGachaInfoAck");
        m_csUpdateFreeGachaInfoAck.m_Size                                       = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateFreeGachaInfoAck.m_Type                                       = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateFreeGachaInfoAck.m_ImsiKey                                    = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateFreeGachaInfoAck.m_ConnectionID                               = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateFreeGachaInfoAck.m_PCSequenceID                               = ByteToLong(recvData, iPos);  iPos += 8;
        // The ack is 17 + 4 + 4 + 8 + 8 = 41 bytes.
        m_csUpdateFreeGachaInfoAck.m_FreeGoldGachaCount                         = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateFreeGachaInfoAck.m_FreeGoldGachaMaxCount                      = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateFreeGachaInfoAck.m_FreeGoldGachaTime                          = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdateFreeGachaInfoAck.m_FreeCashGachaTime                          = ByteToLong(recvData, iPos);  iPos += 8;
    }




    public static JPPacketUpdateGachaCountAck       m_csUpdateGachaCountAck		        = new JPPacketUpdateGachaCountAck();

    public static void RecvUpdateGachaCountAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateGachaCountAck");
        m_csUpdateGachaCountAck.m_Size                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateGachaCountAck.m_Type                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateGachaCountAck.m_ImsiKey                                       = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateGachaCountAck.m_ConnectionID                                  = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateGachaCountAck.m_PCSequenceID                                  = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdateGachaCountAck.m_GachaCountRefreshTime                         = ByteToLong(recvData, iPos);  iPos += 8;
        m_csUpdateGachaCountAck.m_GachaCount                                    = ByteToInt(recvData, iPos);   iPos += 4;
        // m_GachaCountReward must have at least 10 slots. The ack is 17 + 8 + 4 + 10 = 39 bytes.
        for (int i = 0; i < 10; ++i) {
            m_csUpdateGachaCountAck.m_GachaCountReward[i]                    = (byte)ByteToChar(recvData, iPos); iPos += Byte.SIZE/8;
        }
    }




    public static JPPacketUpdateRecommenderCountAck     m_csUpdateRecommenderCountAck	    = new JPPacketUpdateRecommenderCountAck();

    public static void SendPacketData(JPPacketUpdateRecommenderCountReq cPacket)
    {
        int iPos = 0;
        iPos += ShortToByte(cPacket.m_Size            , m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type            , m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey          , m_sendData, iPos);
        iPos += IntToByte (cPacket.m_ConnectionID     , m_sendData, iPos);
        iPos += LongToByte(cPacket.m_PCSequenceID     , m_sendData, iPos); 
        
        m_iSendSize = iPos;
        ShortToByte((short)m_iSendSize          , m_sendData, 0);
        ShortToByte((short)11072                , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendUpdateRecommenderCountReq");
    }

    public static void RecvUpdateRecommenderCountAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateRecommenderCountAck");
        m_csUpdateRecommenderCountAck.m_Size                                    = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateRecommenderCountAck.m_Type                                    = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateRecommenderCountAck.m_ImsiKey                                 = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateRecommenderCountAck.m_ConnectionID                            = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateRecommenderCountAck.m_PCSequenceID                            = ByteToLong(recvData, iPos);  iPos += 8;

        // nickname: 13 two-byte characters
        m_csUpdateRecommenderCountAck.m_RecommenderNickName = ByteToWString(recvData, 13, iPos);  iPos += 13*2;

        // The count follows the 26 bytes of the nickname. The ack totals 17 + 26 + 4 + 10 = 57
        // bytes.
        m_csUpdateRecommenderCountAck.m_RecommenderCount                        = ByteToInt(recvData, iPos);   iPos += 4;
        for (int i = 0; i < 10; ++i) {
            m_csUpdateRecommenderCountAck.m_RecommenderCountReward[i]    = (byte)ByteToChar(recvData, iPos); iPos += Byte.SIZE/8;
        }

    }




    public static JPPacketUpdatePremiumBufTimeAck       m_csUpdatePremiumBufTimeAck	        = new JPPacketUpdatePremiumBufTimeAck();

    public static void RecvUpdatePremiumBufTimeAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdatePremiumBufTimeAck");
        m_csUpdatePremiumBufTimeAck.m_Size                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdatePremiumBufTimeAck.m_Type                                          = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdatePremiumBufTimeAck.m_ImsiKey                                       = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdatePremiumBufTimeAck.m_ConnectionID                                  = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdatePremiumBufTimeAck.m_PCSequenceID                                  = ByteToLong(recvData, iPos);  iPos += 8;
        // The ack is 17 + 8 = 25 bytes.
        m_csUpdatePremiumBufTimeAck.m_PremiumBufTime                                = ByteToLong(recvData, iPos);  iPos += 8;
    }




    public static JPPacketUpdateSkillAck                m_csUpdateSkillAck		            = new JPPacketUpdateSkillAck();

    public static void RecvUpdateSkillAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateSkillAck");
        m_csUpdateSkillAck.m_Size                                      = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateSkillAck.m_Type                                      = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateSkillAck.m_ImsiKey                                   = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateSkillAck.m_ConnectionID                              = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateSkillAck.m_PCSequenceID                              = ByteToLong(recvData, iPos);  iPos += 8;
        // Skill levels come first, then passive skills. The arrays need at least 20 and 30 slots,
        // and the ack is 17 + 40 + 60 = 117 bytes.
        for (int i = 0; i < 20; ++i) {
            m_csUpdateSkillAck.m_asSkillLevel[i]                   = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;
        }
        for (int i = 0; i < 30; ++i) {
            m_csUpdateSkillAck.m_asPassiveSkill[i]                 = ByteToShort(recvData, iPos); iPos += Short.SIZE/8;;
        }
    }




    public static JPPacketUpdateCharacterDataAck        m_csUpdateCharacterDataAck		    = new JPPacketUpdateCharacterDataAck();

    public static void SendPacketData(JPPacketUpdateCharacterDataReq cPacket)
    {
        int iPos = 0;
        iPos += ShortToByte(cPacket.m_Size            , m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type            , m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey          , m_sendData, iPos);
        iPos += IntToByte (cPacket.m_ConnectionID     , m_sendData, iPos);
        iPos += LongToByte(cPacket.m_PCSequenceID     , m_sendData, iPos); 
        
        m_iSendSize = iPos;
        ShortToByte((short)m_iSendSize          , m_sendData, 0);
        ShortToByte((short)11078                , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendUpdateCharacterDataReq");
    }

    /**
     * This ack carries only the 17-byte header.
     */
    public static void RecvUpdateCharacterDataAck(byte[] recvData, short iPos)
    {
        Log.e("CPacketConvert", "RecvUpdateCharacterDataAck");
        m_csUpdateCharacterDataAck.m_Size                = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateCharacterDataAck.m_Type                = ByteToShort(recvData, iPos); iPos += 2;
        m_csUpdateCharacterDataAck.m_ImsiKey             = (byte)ByteToChar(recvData, iPos); iPos += 1;
        m_csUpdateCharacterDataAck.m_ConnectionID        = ByteToInt(recvData, iPos);   iPos += 4;
        m_csUpdateCharacterDataAck.m_PCSequenceID        = ByteToLong(recvData, iPos);  iPos += 8;
    }


    public static void SendPacketData(JPPacketStagePlayStartReq cPacket)
    {
        int iPos = 0;
        iPos += ShortToByte(cPacket.m_Size, m_sendData, iPos);
        iPos += ShortToByte(cPacket.m_Type, m_sendData, iPos);
        iPos += CharToByte(cPacket.m_ImsiKey, m_sendData, iPos);
        iPos += IntToByte(cPacket.m_ConnectionID, m_sendData, iPos);
        iPos += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPos);
        iPos += IntToByte(cPacket.m_StageIndex, m_sendData, iPos);


        // The request sends 20 entries of 2 bytes, so m_Consumables must have at least 20 slots.
        // The total is 17 + 4 + 40 + 4 + 8 = 73 bytes.
        for (int i = 0; i < 20; ++i) {
            iPos += ShortToByte(cPacket.m_Consumables[i], m_sendData, iPos);
        }

        iPos += IntToByte(cPacket.m_UpdateIndex, m_sendData, iPos);
        iPos += LongToByte(cPacket.m_FriendIndex, m_sendData, iPos);
        
        m_iSendSize = iPos;
        ShortToByte((short)m_iSendSize, m_sendData, 0);
        ShortToByte((short)11082      , m_sendData, 2);
    
        Log.e("CPacketConvert", "SendStagePlayStartReq");
    }

}
