package engine.app;

import android.util.Log;

/**
 * Builds request packets into one shared static buffer and parses ack packets into static
 * singleton objects. Every packet starts with the same 17-byte header: size (2), type (2), ImsiKey
 * (1), ConnectionID (4), PCSequenceID (8).
 */
public class CPacketConvert
{
    /**
     * Shared output buffer. Each SendPacketData call rewrites it from offset 0, so the caller must
     * take one packet's bytes before building the next. The largest request here uses 1137 of its
     * 8129 bytes.
     */
    static byte m_sendData[] = new byte[8129];
    /**
     * Length of the packet most recently built in m_sendData. Only the first m_iSendSize bytes
     * belong to it.
     */
    static int m_iSendSize = 0;

    /**
     * Each Recv method overwrites the fields of its single ack object, so a reader sees only the
     * latest packet of that kind.
     */
    public static JPPacketFacebookInviteCountAck m_csFacebookInviteCountAck = new JPPacketFacebookInviteCountAck();

    public static JPPacketFacebookShareCountAck m_csFacebookShareCountAck = new JPPacketFacebookShareCountAck();

    public static JPPacketFacebookInviteRewardAck m_csFacebookInviteRewardAck = new JPPacketFacebookInviteRewardAck();

    public static JPPacketGetFacebookListAck m_csGetFacebookListAck = new JPPacketGetFacebookListAck();

    public static JPPacketGetFriendListAck m_csGetFriendListAck = new JPPacketGetFriendListAck();

    public static JPPacketInviteFriendAck m_csInviteFriendAck = new JPPacketInviteFriendAck();

    public static JPPacketAcceptFriendAck m_csAcceptFriendAck = new JPPacketAcceptFriendAck();

    public static JPPacketDeleteFriendAck m_csDeleteFriendAck = new JPPacketDeleteFriendAck();

    public static JPPacketRecommendFriendAck m_csRecommendFriendAck = new JPPacketRecommendFriendAck();

    /**
     * Reads the 17-byte header at sOffset. Java passes sOffset by value, so the caller's offset
     * does not move and the caller must track packet lengths itself.
     */
    public static void RecvFacebookInviteCountAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvFacebookInviteCountAck");

        m_csFacebookInviteCountAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookInviteCountAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookInviteCountAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csFacebookInviteCountAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csFacebookInviteCountAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
    }

    /**
     * Builds a 17-byte header-only request. The m_Size and m_Type held in cPacket are written
     * first but overwritten below, so their values never reach the buffer.
     */
    public static void SendPacketData(JPPacketFacebookShareCountReq  cPacket)
    {


        // Each helper's return value is added as the width of the field it wrote. That makes
        // iPacketSize both the next write offset and, at the end, the total length.
        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        // The length is patched in only after the body is written, because only then is it known.
        // It stays far below the short range, so the cast keeps the value.
        ShortToByte((short) m_iSendSize, m_sendData, 0);

        // The type code is fixed per request method and does not depend on cPacket.m_Type.
        ShortToByte((short) 11036, m_sendData, 2);

        Log.e("CPacketConvert", "SendFacebookShareCountReq");
    }

    public static void RecvFacebookShareCountAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvFacebookShareCountAck");

        m_csFacebookShareCountAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookShareCountAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookShareCountAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csFacebookShareCountAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csFacebookShareCountAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;

    }

    /**
     * Same 17-byte header-only layout as the share count request; only the type code at offset 2
     * differs.
     */
    public static void SendPacketData(JPPacketFacebookInviteRewardReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11038, m_sendData, 2);

        Log.e("CPacketConvert", "SendFacebookInviteRewardReq");

    }

    /**
     * Same as the invite count ack plus one trailing flag byte, so 18 bytes are read in all.
     */
    public static void RecvFacebookInviteRewardAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvFacebookInviteRewardAck");

        m_csFacebookInviteRewardAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookInviteRewardAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csFacebookInviteRewardAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csFacebookInviteRewardAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csFacebookInviteRewardAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csFacebookInviteRewardAck.m_FacebookInviteRewardFlag = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
    }

    /**
     * Layout: 17-byte header + own FacebookID 36 + Count 4 + 30 IDs of 36 bytes = 1137 bytes.
     */
    public static void SendPacketData(JPPacketGetFacebookListReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
        iPacketSize += StringToByte(cPacket.m_FacebookID, 36, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_Count, m_sendData, iPacketSize);

        // All 30 slots are written whatever m_Count says. m_Data must therefore hold 30 non-null
        // entries, or this throws NullPointerException.
        for(int j = 0; j < 30; j++)
        {
            iPacketSize += StringToByte(cPacket.m_Data[j].m_FacebookID, 36, m_sendData, iPacketSize);
        }

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11040, m_sendData, 2);

        Log.e("CPacketConvert", "SendGetFacebookListReq");

    }

    /**
     * Layout: 17-byte header + Count 4 + 30 entries of 73 bytes (36+26+2+1+8) = 2211 bytes.
     */
    public static void RecvGetFacebookListAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvGetFacebookListAck");

        m_csGetFacebookListAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFacebookListAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFacebookListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csGetFacebookListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csGetFacebookListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csGetFacebookListAck.m_Count = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;

        // Always reads 30 entries regardless of m_Count, so the packet has to carry all 30 slots.
        // m_Data must already hold 30 objects.
        for(int j = 0; j < 30; j++)
        {
            m_csGetFacebookListAck.m_Data[j].m_FacebookID = ByteToString(pbyRecvBuf, 36, sOffset);
            sOffset += 36;
            // 13 wide characters at 2 bytes each, hence the 26-byte step below.
            m_csGetFacebookListAck.m_Data[j].m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
            sOffset += 26;
            m_csGetFacebookListAck.m_Data[j].m_LeaderTID = ByteToShort(pbyRecvBuf, sOffset);
            sOffset += 2;
            m_csGetFacebookListAck.m_Data[j].m_LeaderLevel = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFacebookListAck.m_Data[j].m_LastLoginTime = ByteToLong(pbyRecvBuf, sOffset);
            sOffset += 8;
        }
    }

    public static void SendPacketData(JPPacketGetFriendListReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11044, m_sendData, 2);

        Log.e("CPacketConvert", "SendGetFriendListReq");

    }

    /**
     * Layout: 17-byte header + 2+2+4+4 = 29 bytes, then 100 entries of 60 bytes
     * (8+4+26+2+1+8+4+1+1+1+4) = 6029 bytes. sOffset is a short and += narrows silently, so a
     * start offset above 32767 - 6029 would wrap.
     */
    public static void RecvGetFriendListAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvGetFriendListAck");

        m_csGetFriendListAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFriendListAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFriendListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csGetFriendListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csGetFriendListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csGetFriendListAck.m_sMaxDailyFriendBoxCount = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFriendListAck.m_sDailyFriendBoxCount = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csGetFriendListAck.m_iFriendCount = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csGetFriendListAck.m_iGiftBoxPoint = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;

        // Reads 100 entries regardless of m_iFriendCount. m_acFriendInfo must already hold 100
        // objects.
        for(int j = 0; j < 100; j++)
        {
            m_csGetFriendListAck.m_acFriendInfo[j].m_i64Index = ByteToLong(pbyRecvBuf, sOffset);
            sOffset += 8;
            m_csGetFriendListAck.m_acFriendInfo[j].m_AccountUID = ByteToInt(pbyRecvBuf, sOffset);
            sOffset += 4;
            m_csGetFriendListAck.m_acFriendInfo[j].m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
            sOffset += 26;
            m_csGetFriendListAck.m_acFriendInfo[j].m_sLeaderSlotTID = ByteToShort(pbyRecvBuf, sOffset);
            sOffset += 2;
            m_csGetFriendListAck.m_acFriendInfo[j].m_cLeaderSlotLevel = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFriendListAck.m_acFriendInfo[j].m_LastestLoginDate = ByteToLong(pbyRecvBuf, sOffset);
            sOffset += 8;
            m_csGetFriendListAck.m_acFriendInfo[j].m_iPlayTime = ByteToInt(pbyRecvBuf, sOffset);
            sOffset += 4;
            m_csGetFriendListAck.m_acFriendInfo[j].m_cState = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFriendListAck.m_acFriendInfo[j].m_bSendBox = ByteToBoolean(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFriendListAck.m_acFriendInfo[j].m_bRecvBox = ByteToBoolean(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csGetFriendListAck.m_acFriendInfo[j].m_iGiftBoxPoint = ByteToInt(pbyRecvBuf, sOffset);
            sOffset += 4;
        }

    }

    /**
     * Header plus a 13-character nickname, the same field the ack reads as 26 bytes.
     */
    public static void SendPacketData(JPPacketInviteFriendReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
        iPacketSize += WStringToByte(cPacket.m_NickName, 13, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11046, m_sendData, 2);

        Log.e("CPacketConvert", "SendInviteFriendReq");

    }

    /**
     * Layout: 17-byte header + result 4 + 26-byte nickname = 47 bytes.
     */
    public static void RecvInviteFriendAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvInviteFriendAck");

        m_csInviteFriendAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csInviteFriendAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csInviteFriendAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csInviteFriendAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csInviteFriendAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csInviteFriendAck.m_iNakResult = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csInviteFriendAck.m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
        sOffset += 26;
    }

    /**
     * Layout: 17-byte header + index 8 + accept flag 1 = 26 bytes. Note the index comes before the
     * flag here, the reverse of the ack.
     */
    public static void SendPacketData(JPPacketAcceptFriendReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_i64Index, m_sendData, iPacketSize);
        iPacketSize += BooleanToByte(cPacket.m_bAccept, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11048, m_sendData, 2);

        Log.e("CPacketConvert", "SendAcceptFriendReq");

    }

    /**
     * Layout: 17-byte header + result 4 + flag 1 + index 8 = 30 bytes. Here the flag comes before
     * the index, unlike the request.
     */
    public static void RecvAcceptFriendAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvAcceptFriendAck");

        m_csAcceptFriendAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csAcceptFriendAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csAcceptFriendAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csAcceptFriendAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csAcceptFriendAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csAcceptFriendAck.m_iNakResult = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csAcceptFriendAck.m_bAccept = ByteToBoolean(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csAcceptFriendAck.m_i64Index = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
    }

    /**
     * Layout: 17-byte header + index 8 = 25 bytes.
     */
    public static void SendPacketData(JPPacketDeleteFriendReq  cPacket)
    {


        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_i64Index, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11050, m_sendData, 2);

        Log.e("CPacketConvert", "SendDeleteFriendReq");

    }

    /**
     * Layout: 17-byte header + result 4 + index 8 = 29 bytes.
     */
    public static void RecvDeleteFriendAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvDeleteFriendAck");

        m_csDeleteFriendAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csDeleteFriendAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csDeleteFriendAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csDeleteFriendAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csDeleteFriendAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csDeleteFriendAck.m_iNakResult = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csDeleteFriendAck.m_i64Index = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
    }

    /**
     * Header-only request, 17 bytes.
     */
    public static void SendPacketData(JPPacketRecommendFriendReq  cPacket)
    {
        int iPacketSize = 0;
        iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
        iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
        iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
        iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
        iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

        m_iSendSize = iPacketSize;

        ShortToByte((short) m_iSendSize, m_sendData, 0);

        ShortToByte((short) 11052, m_sendData, 2);

        Log.e("CPacketConvert", "SendRecommendFriendReq");
    }

    /**
     * Layout: 17-byte header + count 2 + 20 entries of 31 bytes (1+26+2+1+1) = 639 bytes.
     */
    public static void RecvRecommendFriendAck(byte[] pbyRecvBuf,short sOffset)
    {
        Log.e("CPacketConvert", "RecvRecommendFriendAck");

        m_csRecommendFriendAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csRecommendFriendAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;
        m_csRecommendFriendAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
        sOffset += 1;
        m_csRecommendFriendAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
        sOffset += 4;
        m_csRecommendFriendAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
        sOffset += 8;
        m_csRecommendFriendAck.m_sRecommendFriend = ByteToShort(pbyRecvBuf, sOffset);
        sOffset += 2;

        // Reads 20 entries regardless of m_sRecommendFriend. m_acsRecommendFriendInfo must already
        // hold 20 objects.
        for(int j = 0; j < 20; j++)
        {

            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_cIndex = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
            sOffset += 26;
            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_sLeaderSlotTID = ByteToShort(pbyRecvBuf, sOffset);
            sOffset += 2;
            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_cLeaderSlotLevel = ByteToChar(pbyRecvBuf, sOffset);
            sOffset += 1;
            m_csRecommendFriendAck.m_acsRecommendFriendInfo[j].m_bPlay = ByteToBoolean(pbyRecvBuf, sOffset);
            sOffset += 1;

        }
    }
}
