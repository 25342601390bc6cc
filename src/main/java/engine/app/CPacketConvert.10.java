package engine.app;

import android.util.Log;

/**
 * Packs request packets into a shared send buffer and unpacks ack packets into static ack objects.
 * Every layout starts with the same 17-byte header: size at 0, type at 2, one-byte key at 4,
 * connection id at 5 and sequence id at 9.
 */
public class CPacketConvert {

    /**
     * All SendPacketData overloads write into this one buffer from offset 0, so each call replaces
     * the previous packet. Send m_sendData up to m_iSendSize before building the next packet.
     */
    static byte []m_sendData   = new byte[8129];
    static int m_iSendSize  = 0;                        // size of the packet last written to m_sendData

    /**
     * Static ack objects are reused: each Recv call overwrites the fields in place, so readers
     * always see the latest packet of that kind.
     */
    public static JPPacketTopOfTrialsItemBoxAck m_csTopOfTrialsItemBoxAck = new JPPacketTopOfTrialsItemBoxAck();
    /**
     * The overload is picked by the request's static type. Body here: stage index at 17 and box
     * choice at 21, so the total is 23 bytes.
     */
    public static void SendPacketData(JPPacketTopOfTrialsItemBoxReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_StageIndex,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSelectItemBox,m_sendData,sOffset);

        // The caller's m_Size and m_Type are written first only to advance the offset. They are
        // then overwritten with the measured length and this packet's fixed type code.
        m_iSendSize = sOffset;
        // The short cast holds because the buffer is 8129 bytes, below the short limit.
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11107,m_sendData,2);
        Log.e("CPacketConvert", "SendTopOfTrialsItemBoxReq");
    }

    /**
     * sOffset is where the packet starts in pbyRecvBuf. Each read first advances by the width of
     * the previous field: 2 for a short, 1 for a char, 4 for an int, 8 for a long.
     */
    public static void RecvTopOfTrialsItemBoxAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvTopOfTrialsItemBoxAck");
        short sOffsetTemp = sOffset;

        m_csTopOfTrialsItemBoxAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csTopOfTrialsItemBoxAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csTopOfTrialsItemBoxAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csTopOfTrialsItemBoxAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csTopOfTrialsItemBoxAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csTopOfTrialsItemBoxAck.m_sSelectItemBox = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);

        // The first += 2 skips m_sSelectItemBox at 17, so item ids sit at 19, 21 and 23. Counts
        // follow at 25, 27 and 29, and reading ends at byte 31.
        for(int i=0;i<3;i++) {
            m_csTopOfTrialsItemBoxAck.m_asItemTID[i] = ByteToShort(pbyRecvBuf, sOffsetTemp += 2);
        }

        for(int i=0;i<3;i++) {
            m_csTopOfTrialsItemBoxAck.m_asItemCount[i] = ByteToShort(pbyRecvBuf, sOffsetTemp += 2);
        }
    }

    public static JPPacketGameReplayAck m_csGameReplayAck = new JPPacketGameReplayAck();
    public static void SendPacketData(JPPacketGameReplayReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11080,m_sendData,2);
        Log.e("CPacketConvert", "SendGameReplayReq");
    }

    /**
     * This ack is header only, so nothing past byte 17 is read.
     */
    public static void RecvGameReplayAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvGameReplayAck");
        short sOffsetTemp = sOffset;

        m_csGameReplayAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csGameReplayAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csGameReplayAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csGameReplayAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csGameReplayAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);

    }

    public static JPPacketUpgradeSkillAck m_csUpgradeSkillAck = new JPPacketUpgradeSkillAck();
    public static void SendPacketData(JPPacketUpgradeSkillReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSkillType,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSkillIndex,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11500,m_sendData,2);
        Log.e("CPacketConvert", "SendUpgradeSkillReq");
    }

    public static void RecvUpgradeSkillAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvUpgradeSkillAck");
        short sOffsetTemp = sOffset;

        m_csUpgradeSkillAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csUpgradeSkillAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradeSkillAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradeSkillAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csUpgradeSkillAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        // Skill type at 17, index at 19 and level at 21. Each field is read after stepping past
        // the previous one.
        m_csUpgradeSkillAck.m_sSkillType = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);
        m_csUpgradeSkillAck.m_sSkillIndex = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradeSkillAck.m_sSkillLevel = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
    }

    public static JPPacketUpgradePassiveSkillAck m_csUpgradePassiveSkillAck = new JPPacketUpgradePassiveSkillAck();
    public static void SendPacketData(JPPacketUpgradePassiveSkillReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSkillGroup,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sSkillType,m_sendData,sOffset);
        // Whatever count BooleanToByte returns is included in the measured size sent in the
        // header.
        sOffset += BooleanToByte(cPacket.m_bGemPurchase,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11504,m_sendData,2);
        Log.e("CPacketConvert", "SendUpgradePassiveSkillReq");
    }

    public static void RecvUpgradePassiveSkillAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvUpgradePassiveSkillAck");
        short sOffsetTemp = sOffset;

        m_csUpgradePassiveSkillAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csUpgradePassiveSkillAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradePassiveSkillAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradePassiveSkillAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csUpgradePassiveSkillAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csUpgradePassiveSkillAck.m_sSkillGroup = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);
        m_csUpgradePassiveSkillAck.m_sSkillType = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csUpgradePassiveSkillAck.m_sSkillLevel = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);

    }

    public static JPPacketSettingSkillSlotAck m_csSettingSkillSlotAck = new JPPacketSettingSkillSlotAck();
    public static void SendPacketData(JPPacketSettingSkillSlotReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);

        // Exactly five slots are written, at 17 through 25, so the total is 27 bytes.
        // m_asSkillSlot must hold at least five entries.
        for(int i=0;i<5;i++) {
            sOffset += ShortToByte(cPacket.m_asSkillSlot[i], m_sendData, sOffset);
        }

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11502,m_sendData,2);
        Log.e("CPacketConvert", "SendSettingSkillSlotReq");
    }

    public static void RecvSettingSkillSlotAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvSettingSkillSlotAck");
        short sOffsetTemp = sOffset;

        m_csSettingSkillSlotAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csSettingSkillSlotAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csSettingSkillSlotAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csSettingSkillSlotAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csSettingSkillSlotAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        // This method steps past the sequence id up front and then reads before advancing. The
        // slots land at 17, 19, 21, 23 and 25, the same layout the request uses.
        sOffsetTemp += 8;

        for(int i=0;i<5;i++) {
            m_csSettingSkillSlotAck.m_asSkillSlot[i] = ByteToShort(pbyRecvBuf, sOffsetTemp);
            sOffsetTemp += 2;
        }
    }

    public static JPPacketGachaBoxAck m_csGachaBoxAck = new JPPacketGachaBoxAck();
    public static void SendPacketData(JPPacketGachaBoxReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_sGachaBoxType,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11600,m_sendData,2);
        Log.e("CPacketConvert", "SendGachaBoxReq");
    }

    public static void RecvGachaBoxAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvGachaBoxAck");
        short sOffsetTemp = sOffset;

        m_csGachaBoxAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csGachaBoxAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaBoxAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaBoxAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csGachaBoxAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csGachaBoxAck.m_sGachaBoxType = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);

        // The first += 2 skips m_sGachaBoxType at 17, so the 11 item ids occupy 19 through 39.
        for(int i=0;i<11;i++) {
            m_csGachaBoxAck.m_asItemTID[i] = ByteToShort(pbyRecvBuf, sOffsetTemp += 2);
        }
    }

    public static JPPacketGachaBox140812Ack m_csGachaBox140812Ack = new JPPacketGachaBox140812Ack();
    public static void SendPacketData(JPPacketGachaBox140812Req cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        // The pay type is a single byte placed before the box type. The ack reads it at 17 and the
        // box type at 18.
        sOffset += CharToByte(cPacket.m_GachaBoxPayType,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_GachaBoxType,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11602,m_sendData,2);
        Log.e("CPacketConvert", "SendGachaBox140812Req");
    }

    public static void RecvGachaBox140812Ack(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvGachaBox140812Ack");
        short sOffsetTemp = sOffset;

        m_csGachaBox140812Ack.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csGachaBox140812Ack.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaBox140812Ack.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaBox140812Ack.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csGachaBox140812Ack.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csGachaBox140812Ack.m_GachaBoxPayType = ByteToChar(pbyRecvBuf,sOffsetTemp+=8);
        // Only 1 is added here because the pay type before it is one byte wide.
        m_csGachaBox140812Ack.m_GachaBoxType = ByteToShort(pbyRecvBuf,sOffsetTemp+=1);

        // The item ids start at 20, after the two-byte box type at 18, and run through 40.
        for(int i=0;i<11;i++) {
            m_csGachaBox140812Ack.m_ItemTID[i] = ByteToShort(pbyRecvBuf, sOffsetTemp += 2);
        }
    }

    public static JPPacketContinuousGachaBoxAck m_csContinuousGachaBoxAck = new JPPacketContinuousGachaBoxAck();
    public static void SendPacketData(JPPacketContinuousGachaBoxReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += ShortToByte(cPacket.m_GachaBoxType,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11604,m_sendData,2);
        Log.e("CPacketConvert", "SendContinuousGachaBoxReq");
    }

    public static void RecvContinuousGachaBoxAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvContinuousGachaBoxAck");
        short sOffsetTemp = sOffset;

        m_csContinuousGachaBoxAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csContinuousGachaBoxAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csContinuousGachaBoxAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csContinuousGachaBoxAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csContinuousGachaBoxAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        m_csContinuousGachaBoxAck.m_GachaBoxType = ByteToShort(pbyRecvBuf,sOffsetTemp+=8);
        // Only one item id is read here, at 19, unlike the 11-entry array in the other gacha acks.
        m_csContinuousGachaBoxAck.m_ItemTID = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);

    }

    public static JPPacketGachaCountRewardAck m_csGachaCountRewardAck = new JPPacketGachaCountRewardAck();
    public static void SendPacketData(JPPacketGachaCountRewardReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_Index,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11610,m_sendData,2);
        Log.e("CPacketConvert", "SendGachaCountRewardReq");

    }

    public static void RecvGachaCountRewardAck(byte[] pbyRecvBuf,final short sOffset){
        Log.e("CPacketConvert", "RecvGachaCountRewardAck");
        short sOffsetTemp = sOffset;

        m_csGachaCountRewardAck.m_Size = ByteToShort(pbyRecvBuf,sOffsetTemp);
        m_csGachaCountRewardAck.m_Type = ByteToShort(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaCountRewardAck.m_ImsiKey = ByteToChar(pbyRecvBuf,sOffsetTemp+=2);
        m_csGachaCountRewardAck.m_ConnectionID = ByteToInt(pbyRecvBuf,sOffsetTemp+=1);
        m_csGachaCountRewardAck.m_PCSequenceID = ByteToLong(pbyRecvBuf,sOffsetTemp+=4);
        // Both fields here are ints, not shorts: item id at 17 and count at 21.
        m_csGachaCountRewardAck.m_ItemTID = ByteToInt(pbyRecvBuf,sOffsetTemp+=8);
        m_csGachaCountRewardAck.m_ItemCount = ByteToInt(pbyRecvBuf,sOffsetTemp+=4);

    }

    /**
     * There is no matching static ack object or Recv method for this request.
     */
    public static void SendPacketData(JPPacketRegisterRecommenderReq cPacket){

        short sOffset = 0;

        sOffset += ShortToByte(cPacket.m_Size,m_sendData,sOffset) ;
        sOffset += ShortToByte(cPacket.m_Type,m_sendData,sOffset);
        sOffset += CharToByte(cPacket.m_ImsiKey,m_sendData,sOffset);
        sOffset += IntToByte(cPacket.m_ConnectionID,m_sendData,sOffset);
        sOffset += LongToByte(cPacket.m_PCSequenceID,m_sendData,sOffset);
        // The nickname takes as many bytes as WStringToByte reports for a length of 13. The header
        // size therefore follows that helper's output.
        sOffset += WStringToByte(cPacket.m_NickName, 13 ,m_sendData,sOffset);

        m_iSendSize = sOffset;
        ShortToByte((short)m_iSendSize,m_sendData,0);
        ShortToByte((short)11620,m_sendData,2);
        Log.e("CPacketConvert", "SendRegisterRecommenderReq");

    }

}
