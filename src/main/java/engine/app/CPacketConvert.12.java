package engine.app;

import android.util.Log;

/**
 * Converts game packets to and from the byte layout sent to the server. Every packet starts with
 * the same 17-byte header: size (2), type (2), ImsiKey (1), ConnectionID (4) and PCSequenceID (8).
 * Sends build into one shared static buffer, and receives fill shared static ack objects.
 */
public class CPacketConvert
{

	static public void SendPacketData(JPPacketPVPEndReq cPacket)
	{
		int iPacketSize = 0;
		// Each helper's return value is used as the number of bytes it wrote, so the fields must
		// be written in exactly this order. The matching Recv method reads them back in the same
		// order.
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		iPacketSize += ShortToByte(cPacket.m_sIndex, m_sendData, iPacketSize);

		iPacketSize += CharToByte(cPacket.m_cState, m_sendData, iPacketSize);
		// The body ends here, so the total is known. Header 17 + index 2 + state 1 + item box 2
		// gives 22 bytes.
		m_iSendSize = iPacketSize += ShortToByte(cPacket.m_sSelectItemBox, m_sendData, iPacketSize);

		// The real size and type are written over the header only after the body is laid out, so
		// whatever cPacket.m_Size and m_Type held is always replaced. The cast to short stays
		// exact because the buffer is 8129 bytes, well under 32767.
		ShortToByte((short)m_iSendSize, m_sendData, 0);
		// Fixed type code for this request. It always overrides cPacket.m_Type.
		ShortToByte((short)11812, m_sendData, 2);

		Log.e("CPacketConvert", "SendPVPEndReq");
	}

	static public JPPacketPVPEndAck m_csPVPEndAck = new JPPacketPVPEndAck();
	/**
	 * Overwrites the single shared m_csPVPEndAck on every call, so readers must copy what they
	 * need before the next ack arrives. The bytes are read at fixed offsets without checking the
	 * m_Size or m_Type just read. This layout needs 40 bytes from sOffset.
	 */
	static public void RecvPVPEndAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvPVPEndAck");
		m_csPVPEndAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csPVPEndAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csPVPEndAck.m_sIndex = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndAck.m_cState = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csPVPEndAck.m_iGainPoint = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;

		m_csPVPEndAck.m_csMyRanking.m_iPVPRanking = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndAck.m_csMyRanking.m_iPVPPoint = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndAck.m_csMyRanking.m_iPVPWinCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndAck.m_csMyRanking.m_iPVPPlayCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}
	//유뵨유뵨 PVPENDITEMBOX 유뵨유뵨
	static public void SendPacketData(JPPacketPVPEndItemBoxReq cPacket)
	{
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		// Header 17 + item box 2 gives 19 bytes.
		m_iSendSize = iPacketSize += ShortToByte(cPacket.m_sSelectItemBox, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11814, m_sendData, 2);

		Log.e("CPacketConvert", "SendPVPEndItemBoxReq");
	}
	static public JPPacketPVPEndItemBoxAck m_csPVPEndItemBoxAck = new JPPacketPVPEndItemBoxAck();
	/**
	 * Layout: header 17, item box 2, three item TIDs, then three item counts. That is 31 bytes in
	 * all.
	 */
	static public void RecvPVPEndItemBoxAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvPVPEndItemBoxAck");
		m_csPVPEndItemBoxAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndItemBoxAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPEndItemBoxAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csPVPEndItemBoxAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPEndItemBoxAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csPVPEndItemBoxAck.m_sSelectItemBox = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		for (int i = 0; i < 3; ++i)
		{
			m_csPVPEndItemBoxAck.m_asItemTID[i] = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
		}
		for (int i = 0; i < 3; ++i)
		{
			m_csPVPEndItemBoxAck.m_asItemCount[i] = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
		}
	}

	//유뵨유뵨 PVPRANKINGLIST 유뵨유뵨
	static public void SendPacketData(JPPacketPVPRankingListReq cPacket)
	{
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		m_iSendSize = iPacketSize += BooleanToByte(cPacket.m_bTopRanking, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11820, m_sendData, 2);

		Log.e("CPacketConvert", "SendPVPRankingListReq");
	}
	static public JPPacketPVPRankingListAck m_csPVPRankingListAck = new JPPacketPVPRankingListAck();
	/**
	 * Reads a fixed 100 ranking entries whatever m_sPVPInfoCount says, so the buffer must hold the
	 * full block. Header 17 + flag 1 + own ranking 16 + count 2 gives 36 bytes. Then 100 × (26 + 4
	 * + 4) = 3400 bytes follow, 3436 in total. That keeps sOffset within a short.
	 */
	static public void RecvPVPRankingListAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvPVPRankingListAck");
		m_csPVPRankingListAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPRankingListAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csPVPRankingListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csPVPRankingListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPRankingListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csPVPRankingListAck.m_bTopRanking = ByteToBoolean(pbyRecvBuf, sOffset);
		sOffset += 1;

		m_csPVPRankingListAck.m_csMyRanking.m_iPVPRanking = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPRankingListAck.m_csMyRanking.m_iPVPPoint = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPRankingListAck.m_csMyRanking.m_iPVPWinCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csPVPRankingListAck.m_csMyRanking.m_iPVPPlayCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;

		m_csPVPRankingListAck.m_sPVPInfoCount = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;

		// Only the first m_sPVPInfoCount entries come from the server's list. The rest are filled
		// from whatever bytes occupy those slots.
		for (int i = 0; i < 100; ++i)
		{
			// nickname: 13 wide characters, 26 bytes
			m_csPVPRankingListAck.m_acsPVPInfo[i].m_NickName = ByteToWString(pbyRecvBuf, 13, sOffset);
			sOffset += 26;
			m_csPVPRankingListAck.m_acsPVPInfo[i].m_iPVPRanking = ByteToInt(pbyRecvBuf, sOffset);
			sOffset += 4;
			m_csPVPRankingListAck.m_acsPVPInfo[i].m_iPVPPoint = ByteToInt(pbyRecvBuf, sOffset);
			sOffset += 4;
		}
	}

	/**
	 * Shared output buffer for every SendPacketData overload. Each call overwrites it from offset
	 * 0, so one packet must be sent before the next is built. Calls from more than one thread
	 * would mix their bytes.
	 */
	static byte[] m_sendData = new byte[8129];
	/**
	 * Length of the packet most recently built in m_sendData. The caller sends this many bytes.
	 */
	static int m_iSendSize = 0;

	//유뵨유뵨 UPGRADETOWERSLOT 유뵨유뵨
	static public void SendPacketData(JPPacketUpgradeTowerSlotReq cPacket)
	{
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		iPacketSize += IntToByte(cPacket.m_iShopItemBuyIndex, m_sendData, iPacketSize);
		// Header 17 + buy index 4 + slot index 2 gives 23 bytes.
		m_iSendSize = iPacketSize += ShortToByte(cPacket.m_sTowerSlotIndex, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11114, m_sendData, 2);

		Log.e("CPacketConvert", "SendUpgradeTowerSlotReq");
	}
	static public JPPacketUpgradeTowerSlotAck m_csUpgradeTowerSlotAck = new JPPacketUpgradeTowerSlotAck();
	/**
	 * The reply carries both slot sets: 17 + 9 × 8 + 9 × 8 = 161 bytes. The ack's arrays must have
	 * at least 9 entries each.
	 */
	static public void RecvUpgradeTowerSlotAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvUpgradeTowerSlotAck");
		m_csUpgradeTowerSlotAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csUpgradeTowerSlotAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csUpgradeTowerSlotAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csUpgradeTowerSlotAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csUpgradeTowerSlotAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;
		for (int i = 0; i < 9; ++i)
		{
			m_csUpgradeTowerSlotAck.m_ai64TowerSlot[i] = ByteToLong(pbyRecvBuf, sOffset);
			sOffset += 8;
		}
		for (int i = 0; i < 9; ++i)
		{
			m_csUpgradeTowerSlotAck.m_ai64PVPTowerSlot[i] = ByteToLong(pbyRecvBuf, sOffset);
			sOffset += 8;
		}
	}

	// 유뵨유뵨 SETTINGTOWERSLOT 유뵨유뵨
	static public void SendPacketData(JPPacketSettingTowerSlotReq cPacket)
	{
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		iPacketSize += LongToByte(cPacket.m_i64LeaderSlot, m_sendData, iPacketSize);

		// Always writes exactly 9 normal slots and then 9 PVP slots. The arrays must have at least
		// 9 entries, and the order must match RecvSettingTowerSlotAck.
		for (int i = 0; i < 9; ++i)
		{
			iPacketSize += LongToByte(cPacket.m_ai64TowerSlot[i], m_sendData, iPacketSize);
		}
		for (int i = 0; i < 9; ++i)
		{
			iPacketSize += LongToByte(cPacket.m_ai64PVPTowerSlot[i], m_sendData, iPacketSize);
		}

		// Header 17 + leader slot 8 + 72 + 72 gives 169 bytes. This is the same layout as the ack.
		m_iSendSize = iPacketSize;

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11116, m_sendData, 2);

		Log.e("CPacketConvert", "SendSettingTowerSlotReq");
	}
	static public JPPacketSettingTowerSlotAck m_csSettingTowerSlotAck = new JPPacketSettingTowerSlotAck();
	static public void RecvSettingTowerSlotAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvSettingTowerSlotAck");
		m_csSettingTowerSlotAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csSettingTowerSlotAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csSettingTowerSlotAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csSettingTowerSlotAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csSettingTowerSlotAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csSettingTowerSlotAck.m_i64LeaderSlot = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		for (int i = 0; i < 9; ++i)
		{
			m_csSettingTowerSlotAck.m_ai64TowerSlot[i] = ByteToLong(pbyRecvBuf, sOffset);
			sOffset += 8;
		}
		for (int i = 0; i < 9; ++i)
		{
			m_csSettingTowerSlotAck.m_ai64PVPTowerSlot[i] = ByteToLong(pbyRecvBuf, sOffset);
			sOffset += 8;
		}

	}

	// 유뵨유뵨 VOLUMEPURCHASE 유뵨유뵨
	static public void SendPacketData(JPPacketVolumePurchaseReq cPacket)
	{
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		iPacketSize += IntToByte(cPacket.m_ShopTID, m_sendData, iPacketSize);
		// Header 17 + shop TID 4 + count 4 gives 25 bytes.
		m_iSendSize = iPacketSize += IntToByte(cPacket.m_Count, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11128, m_sendData, 2);

		Log.e("CPacketConvert", "SendVolumePurchaseReq");
	}
	static public JPPacketVolumePurchaseAck m_csVolumePurchaseAck = new JPPacketVolumePurchaseAck();
	static public void RecvVolumePurchaseAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvVolumePurchaseAck");
		m_csVolumePurchaseAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csVolumePurchaseAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csVolumePurchaseAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csVolumePurchaseAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csVolumePurchaseAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csVolumePurchaseAck.m_ShopTID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csVolumePurchaseAck.m_Count = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}

	// 유뵨유뵨 SHOPITEMBUY 유뵨유뵨
	static public void SendPacketData(JPPacketShopItemBuyReq cPacket)
	{
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);
		iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		// Header 17 + index 4 gives 21 bytes.
		m_iSendSize = iPacketSize += IntToByte(cPacket.m_iIndex, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11130, m_sendData, 2);

		Log.e("CPacketConvert", "SendShopItemBuyReq");
	}
	static public JPPacketShopItemBuyAck m_csShopItemBuyAck = new JPPacketShopItemBuyAck();
	static public void RecvShopItemBuyAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvShopItemBuyAck");
		m_csShopItemBuyAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csShopItemBuyAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csShopItemBuyAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csShopItemBuyAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csShopItemBuyAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csShopItemBuyAck.m_iIndex = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
	}

	// 유뵨유뵨 MILEAGESHOPITEMLIST 유뵨유뵨
	static public void SendPacketData(JPPacketMileageShopItemListReq cPacket)
	{
		int iPacketSize = 0;
		iPacketSize += ShortToByte(cPacket.m_Size, m_sendData, iPacketSize);
		iPacketSize += ShortToByte(cPacket.m_Type, m_sendData, iPacketSize);
		iPacketSize += CharToByte(cPacket.m_ImsiKey, m_sendData, iPacketSize);
		iPacketSize += IntToByte(cPacket.m_ConnectionID, m_sendData, iPacketSize);

		// This request has no body, so it is just the 17-byte header.
		m_iSendSize = iPacketSize += LongToByte(cPacket.m_PCSequenceID, m_sendData, iPacketSize);

		ShortToByte((short)m_iSendSize, m_sendData, 0);
		ShortToByte((short)11132, m_sendData, 2);

		Log.e("CPacketConvert", "SendMileageShopItemListReq");
	}
	static public JPPacketMileageShopItemListAck m_csMileageShopItemListAck = new JPPacketMileageShopItemListAck();
	static public void RecvMileageShopItemListAck(byte[] pbyRecvBuf, short sOffset)
	{
		Log.e("CPacketConvert", "RecvMileageShopItemListAck");
		m_csMileageShopItemListAck.m_Size = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csMileageShopItemListAck.m_Type = ByteToShort(pbyRecvBuf, sOffset);
		sOffset += 2;
		m_csMileageShopItemListAck.m_ImsiKey = ByteToChar(pbyRecvBuf, sOffset);
		sOffset += 1;
		m_csMileageShopItemListAck.m_ConnectionID = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;
		m_csMileageShopItemListAck.m_PCSequenceID = ByteToLong(pbyRecvBuf, sOffset);
		sOffset += 8;

		m_csMileageShopItemListAck.m_iCount = ByteToInt(pbyRecvBuf, sOffset);
		sOffset += 4;

		// As with the ranking list, all 100 entries are read regardless of m_iCount. Entries
		// beyond the count are not list data. Header 17 + count 4 + 100 × 8 gives 821 bytes.
		for (int i = 0; i < 100; ++i)
		{
			m_csMileageShopItemListAck.m_acsInfo[i].m_sIndex = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
			m_csMileageShopItemListAck.m_acsInfo[i].m_sItemTID = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
			m_csMileageShopItemListAck.m_acsInfo[i].m_sItemCount = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
			m_csMileageShopItemListAck.m_acsInfo[i].m_sPoint = ByteToShort(pbyRecvBuf, sOffset);
			sOffset += 2;
		}

	}

}
