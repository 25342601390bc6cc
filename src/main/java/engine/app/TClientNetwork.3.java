package engine.app;

import android.util.Log;

import com.ralvevia.ElfDefense.Analytics;
import com.toast.android.analytics.GameAnalytics;

public class TClientNetwork extends Thread
{
	public static BannerCounter				m_cSocket;
	static byte [] 							m_RecvPacketBuffer 	= new byte[10240];
	static long								m_iPCSequenceID 	= 0;	
	public static void SendUpgradePassiveSkillReq( int Type, int Index , boolean Gem ) 
	{
		STPC_CS_UPGRADE_PASSIVE_SKILL_REQ PassiveSkillReq = CPacketConvert.m_csUpgradePassiveSkillReq;
		PassiveSkillReq.m_PCSequenceID		= m_iPCSequenceID;
		PassiveSkillReq.m_sSkillGroup 		= (short)Type;
		PassiveSkillReq.m_sSkillType 		= (short)Index;
		PassiveSkillReq.m_bGemPurchase      = Gem;
		CPacketConvert.SendPacketData(PassiveSkillReq);
		SendPacket();
	}
	public static void SendRetryCombineItemReq( long Tower ) 
	{
		STPC_CS_RETRY_COMBINE_ITEM_REQ RetryCombineItem = CPacketConvert.m_csRetryCombineItemReq;
		RetryCombineItem.m_PCSequenceID		= m_iPCSequenceID;
		RetryCombineItem.m_i64MainItemIndex = Tower;
		CPacketConvert.SendPacketData(RetryCombineItem);
		SendPacket();
	}
	public static void SendContinuousGachaBoxReq()
	{
		STPC_CS_CONTINUOUS_GACHA_BOX_REQ ContinuousGachaBox = CPacketConvert.m_csContinuousGachaBoxReq;
		ContinuousGachaBox.m_PCSequenceID	= m_iPCSequenceID;
		ContinuousGachaBox.m_GachaBoxType 	= 407;
		CPacketConvert.SendPacketData(ContinuousGachaBox);
		SendPacket();
	}
	public static void SendToastPromotinReq(String missionKey, long missionValue )
	{
		STPC_CS_TOAST_PROMOTION_REQ TPromotion = CPacketConvert.m_csToastPromotinReq;
		TPromotion.m_PCSequenceID	= m_iPCSequenceID;
		TPromotion.m_MissionKey		= missionKey;
		TPromotion.m_missionValue	= missionValue;
		TPromotion.m_AppID			= Analytics.ToastAppID;
		TPromotion.m_UserID			= GameAnalytics.getDeviceInfo("deviceId");
		CPacketConvert.SendPacketData(TPromotion);
		SendPacket();
	}
	public static void SendEventDungeonListReq()
	{
		STPC_EMPTY_REQ		req = CPacketConvert.m_csEventDungeonListReq;
		req.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.SendPacketData(req);
		SendPacket();
	}
	public static void SendUpdateAccountIDReq(String ChangeId )
	{
		CPacketConvert.m_csUpdateAccountIDReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.m_csUpdateAccountIDReq.m_AccountID		= ChangeId;
		CPacketConvert.SendPacketData(CPacketConvert.m_csUpdateAccountIDReq);
		SendPacket();
	}
	public static void SendGuestAccountCreationReq()
	{
		CPacketConvert.m_csGuestAccountCreationReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csGuestAccountCreationReq);
		SendPacket();
	}
	public static void SendAppDriverRewardReq()
	{
		CPacketConvert.m_csAppDriverRewardReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.m_csAppDriverRewardReq.m_Market			= 1;
		CPacketConvert.SendPacketData(CPacketConvert.m_csAppDriverRewardReq);
		SendPacket();
	}
	public static void SendCARewardReq()
	{
		CPacketConvert.m_csCARewardReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.m_csCARewardReq.m_Market			= 1;
		CPacketConvert.SendPacketData(CPacketConvert.m_csCARewardReq);
		SendPacket();
	}
	public static void SendMarketServiceReq()
	{
		CPacketConvert.m_csMarketServiceReq.m_PCSequenceID	= m_iPCSequenceID;
		CPacketConvert.SendPacketData(CPacketConvert.m_csMarketServiceReq);
		SendPacket();
	}
	static boolean m_bSend = false;
	static boolean m_bRecv = false;
	static long m_RecvTime = 0;
	static long m_lClientPingTime = 0;
	public static int m_iCashItemBuyAck = 0;
	public static boolean m_bRequestPacketReq = false;
	@Override 
	public void run()
	{
		while(true)
		{
			try {
				Thread.sleep(100);

				m_cSocket.UpdateConnect();
				if( true == m_cSocket.m_bConnect )
				{
					int iCheckTime = 0;
					if( m_bSend && m_bRecv )
					{
						iCheckTime = 30;
					}
					else if( m_bSend )
					{
						iCheckTime = 15;
					}
					
					if( iCheckTime > 0 && (System.currentTimeMillis() - m_RecvTime) > iCheckTime * 1000 && m_iCashItemBuyAck == 0)
					{		
						if( m_bRequestPacketReq )
						{
							RequestRetry();
						}
						else
						{
							Close();
							//응답이 없더라도 클라를 죽이지 말고 복귀.
							m_bRecv = true;
						}
					}
				}
				else
				{
					if( m_bRequestPacketReq )
					{
						if( (System.currentTimeMillis() - m_RecvTime) > 15  * 1000)
						{
							RequestRetry();
						}
					}
					else
					if( m_bSend )
					{
						m_bRecv = true;
					}
				}
				int iClientPingTime = 600;
				if( m_iCashItemBuyAck != 0)
				{
					iClientPingTime = 4;
				}
				
				if( (System.currentTimeMillis() - m_lClientPingTime) > iClientPingTime * 1000 )
				{
					m_lClientPingTime = System.currentTimeMillis();
					SendClientPingReq();
				}
				
				m_cSocket.Update();
			} 
			catch (Exception e) {}
		}
	}
	public static void Close()
	{
		m_bSend = false;
		m_bRecv = false;
		m_cSocket.Close();
	}
	static boolean m_bSendUpdateCoinAck = false;
	public static boolean RecvPacket( byte [] pbyRecvBuf, short sOffset)
	{
		short sPacketSize = CPacketConvert.ByteToShort(pbyRecvBuf, sOffset);
		short sOpCode = CPacketConvert.ByteToShort(pbyRecvBuf, sOffset + 2); // Packet Size 2 Byte

		try
		{
			byte cKey = 0;

			short sImsiOffset = 0;
			int iCount = 0;
			
			for( iCount = 0; iCount < m_RecvPacketBuffer.length;iCount++)
			{
				m_RecvPacketBuffer[iCount] = 0;
			}
			
			// The first 17 bytes seed the key; every later byte is XOR-decrypted in place.
			for( iCount = 0;iCount < sPacketSize ;iCount++)
			{
				if( iCount < 17)
				{
					cKey += pbyRecvBuf[iCount + sOffset];
				}
				else
				{
					cKey = (byte)((cKey * 253) + 195);
					pbyRecvBuf[iCount + sOffset] = (byte)(pbyRecvBuf[iCount + sOffset] ^ cKey);
				}
				
				m_RecvPacketBuffer[iCount] = pbyRecvBuf[iCount + sOffset];
			}
			if( sOpCode == 11071 || sOpCode == 4 )
			{
				if( m_bSendUpdateCoinAck )
				{	
					m_bSendUpdateCoinAck = false;
					m_bRecv = true;				
				}
			}
			else
			{
				m_bRecv = true;
			}

			if( sOpCode != 4 )
			{
				UpdateRecvTime();
			}
			SendClearRequestPacketReq(sOpCode);
			switch(sOpCode)
			{
			case  4                     :
				{
					RecvPingEvent( pbyRecvBuf, sOffset );

					break;
				}
			case 10001:
				{
					RecvAuthenticationAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
				
			case 10002:
				{
					RecvAuthenticationNak(m_RecvPacketBuffer, sImsiOffset);
					break;
				}

			case 10005:
				{
					RecvMemberLeaveAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 10101:
				{
					RecvDSShopDataAck( pbyRecvBuf , sOffset );
					break;
				}
			case 10103:		
				{
					RecvDSPVPRankingAck( pbyRecvBuf , sOffset );
					break;
				}
			case 10104:		
				{
					RecvDSTowerRankingAck( pbyRecvBuf , sOffset );
					break;
				}
			case 10106:			
				{
					RecvDSGachaCountRewardAck( pbyRecvBuf , sOffset );
					break;
				}
			case 10107:
				{
					RecvDSRecommenderCountRewardAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11000:
				{
					RecvRequestNak(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11002 :
				{
					RecvEnterGameServerAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11011 :
				{
					RecvClearTutorialAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11012 :
				{
					RecvAttendanceAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11021:	
				{
					RecvNoticeTitleAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11023:				
				{
					RecvNoticeContentAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11025:	
				{
					RecvNoticeRewardAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11035:		
				{
					RecvFacebookInviteCountAck( pbyRecvBuf , sOffset );
					break;
				}					
			case 11037:			
				{
					RecvFacebookShareCountAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11039:				
				{
					RecvFacebookInviteRewardAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11041:				
				{
					RecvGetFacebookListAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11045:	
				{
					RecvGetFriendListAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11047:		
				{
					RecvInviteFriendAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}				
			case 11049:	
				{
					RecvAcceptFriendAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11051:	
				{
					RecvDeleteFriendAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11053:	
				{
					RecvRecommendFriendAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11055:
				{
					RecvFriendBoxAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11060:	
				{
					RecvUpdateConsumablesAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11064:				
				{
					RecvUpdateStageListAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11065:	
				{
					RecvUpdateTicketAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}					
			case 11066 :
				{
					RecvUpdateGachaCountAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11067 :
				{
					RecvUpdateRecommenderCountAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11068 :
				{
					RecvUpdatePremiumBufTimeAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11069:				
				{
					RecvUpdateSkillAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11071:
				{
					RecvUpdatePlayCoinAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11072 :
				{
					RecvUpdateFreeGachaInfoAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11079 :	
				{
					RecvUpdateCharacterDataAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11081:	
				{
					RecvGameReplayAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11083:		
				{
					RecvStagePlayStartAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}	

			case 11085:		
				{
					RecvStagePlayEndAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}

			case 11087:	
				{
					RecvStageDropItemAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
	
			case 11091:	
				{
					RecvEventDungeonListAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11092:	
				{
					RecvEventDungeonPlayInfoAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11103 :				
				{
					RecvMyTopOfTrialsRankingAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11104 :		
				{
					RecvTargetTopOfTrialsRankingAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11106 : 
				{
					RecvTopOfTrialsRankingListAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11108 :
				{
					RecvTopOfTrialsItemBoxAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11109 :
				{
					RecvEventMessageAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11115 :				
				{
					RecvUpgradeTowerSlotAck( m_RecvPacketBuffer, sImsiOffset) ;
					break;
				}
			case 11129  :				
				{
					RecvVolumePurchaseAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11131  :			
				{
					RecvShopItemBuyAck(m_RecvPacketBuffer, sImsiOffset);
					break;
				}
			case 11133:
				{
					RecvMileageShopItemListAck( pbyRecvBuf, sOffset );
					break;
				}
			case 11135:
				{
					RecvMileageShopItemBuyAck( pbyRecvBuf, sOffset);
					break;
				}
			case 11143 :
				{
					RecvCashItemBuyStartAck( m_RecvPacketBuffer, sImsiOffset );
					break;
				}
			case 11150 :					
				{
					RecvCashItemBuyAck( m_RecvPacketBuffer, sImsiOffset );
					break;
				}
			case 11152:	
				{
					RecvAppDriverRewardAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11154:	
				{
					RecvCARewardAck( pbyRecvBuf , sOffset );
					break;
				}	
			case 11156:	
				{
					RecvToastPromotinAck( pbyRecvBuf , sOffset );
					break;
				}
			case 11161:		
				{
					RecvUpdateGiftBoxAck( m_RecvPacketBuffer, sImsiOffset ) ;
					break;
				}
			case 11162:
				{
					RecvUpdateGiftBoxTextAck( m_RecvPacketBuffer, sImsiOffset ) ;
					break;
				}
			case 11171:	
				{
					RecvGetGiftBoxItemAck( m_RecvPacketBuffer, sImsiOffset ) ;
					break;
				}
			case 11181:	
				{
					RecvSendGiftBoxAck( m_RecvPacketBuffer, sImsiOffset );
					break;
				}
			case 11201:			
				{
					RecvGameReviewAck( m_RecvPacketBuffer, sImsiOffset );
					break;
				}
			case 11211:
				{
					RecvGetAchievementItemAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11212 :				
				{
					RecvAchievementFlagAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11213 :				
				{
					RecvAchievementInfoAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11215 :				
				{
					RecvLibraryFlagAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11221 :				
				{
					RecvUpdateItemListAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11223 :				
				{
					RecvUpgradeItemAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11225 :				
				{
					RecvDeleteItemAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11227 :				
				{
					RecvCombineItemAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11229 :				
				{
					RecvRetryCombineItemAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11241 :					
				{
					RecvPieceCombinationAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11311 :				
				{
					RecvUpdatePushAlarmAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11401 :				
				{
					RecvRegistrationCouponAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11501 :	
				{
					RecvUpgradeSkillAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11503 :
				{
					RecvSettingSkillSlotAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11505 :		
				{
					RecvUpgradePassiveSkillAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11601 :					
				{
					RecvGachaBoxAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11603 :		
				{
					RecvGachaBox140812Ack( pbyRecvBuf , sOffset );
					break;				
				}
			case 11605 :
				{
					RecvContinuousGachaBoxAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11611 :				
				{
					RecvGachaCountRewardAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11621 :				
				{
					RecvRegisterRecommenderAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11701 : 
				{
					RecvRequestPacketAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11711 :				
				{
					RecvAnnouncerTextAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11712 :					
				{
					RecvAnnouncerGainAck( pbyRecvBuf , sOffset );
					break;				
				}	
			case 11801 :				
				{
					RecvGetPVPListAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11802 :				
				{
					RecvPVPWeeklyCompensationAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11803 :				
				{
					RecvDailyTopOfTrialsAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 11811 :				
				{
					RecvPVPStartAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11813 :				
				{
					RecvPVPEndAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11815 :					
				{
					RecvPVPEndItemBoxAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 11821 :				
				{
					RecvPVPRankingListAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 19002 :			
				{
					RecvCheckAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}			
			case 19003 :
				{
					RecvCheckNak( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}	
			case 19011 :				
				{
					RecvRegistrationNickNameAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 19021 :			
				{
					RecvEnterNoticeAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}
			case 19022 :				
				{
					RecvGameServerIPAck( m_RecvPacketBuffer, sImsiOffset );
					break;				
				}				
			case 19032 :	
				{
					RecvUpdateAccountIDAck( pbyRecvBuf , sOffset );
					break;	
				}

			case 19036 :			
				{
					RecvMarketServiceAck( pbyRecvBuf , sOffset );
					break;				
				}
			case 19042 :		
				{
					RecvGuestAccountCreationAck( pbyRecvBuf , sOffset );
					break;				
				}
			}
		}
		catch(Exception e)
		{
			Log.e("netdebug", e.toString());
		}
		
		return true;
	}
}
