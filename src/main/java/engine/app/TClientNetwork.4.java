package engine.app;

import android.util.Log;

import com.ralvevia.ElfDefense.Analytics;
import com.ralvevia.ElfDefense.Define;
import com.ralvevia.ElfDefense.GameState;
import com.ralvevia.ElfDefense.Game_Title;
import com.ralvevia.ElfDefense.TGame;
import com.ralvevia.ElfDefense.TowerDefence;

public class TClientNetwork extends Thread {

    static long m_iPCSequenceID = 0L;
    public static boolean m_bLeave = false;
    public static int m_iCashItemBuyAck = 0;
    public static boolean m_bRequestPacketReq = false;

    public static void RecvAuthenticationAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvAuthenticationAck(pbyRecvBuf, sRecvSize);

        boolean bNewAccount = true;
        TSystem.Debug("para918", "PCSequenceID " + m_iPCSequenceID);
        TSystem.Debug("para918", "NewAccount " + bNewAccount);

        m_bLeave = CPacketConvert.m_csAuthenticationAck.m_bMemberLeave;
        GameState.g_gameCommonUI.m_Popup_Attend.SetAttendCount(CPacketConvert.m_csAuthenticationAck.m_AttendanceDay);
        
        SendEnterGameServerReq();

    }

    public static void RecvAuthenticationNak(byte[] pbyRecvBuf, short sRecvSize) {
        boolean bUpdate = false;

        CPacketConvert.RecvAuthenticationNak(pbyRecvBuf, sRecvSize);

        Log.e("eeee", String.format("%d", CPacketConvert.m_csAuthenticationNak.m_eResult));

        if (CPacketConvert.m_csAuthenticationNak.m_eResult == 3) {
            bUpdate = true;
        }
        if (bUpdate) {
           	TowerDefence.me.UpdateApp();
        }
        
        if (CPacketConvert.m_csAuthenticationNak.m_eResult == 11) {
           	TowerDefence.me.AccountBlock();
        }
       
    }

    public static void RecvCheckAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvCheckAck(pbyRecvBuf, sRecvSize);

        Define.SetNickName(CPacketConvert.m_csCheckAck.m_NickName);
        m_iPCSequenceID = CPacketConvert.m_csCheckAck.m_PCSequenceID;
        Define.g_ServiceFlag = CPacketConvert.m_csCheckAck.m_ServiceFlag;
        Define.g_ServiceFlag = true;
        if (CPacketConvert.m_csCheckAck.m_IsNickName == false) {
            Game_Title.m_PopupAccessTerms.Open(false);
        }
        Define.g_MyData.SetAccountUID(CPacketConvert.m_csCheckAck.m_AccountUID);
    }

    public static void RecvCheckNak(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvCheckNak(pbyRecvBuf, sRecvSize);

        CheckNakResult(CPacketConvert.m_csCheckNak.m_iNakResult);
    }

	public static boolean CheckNakResult(int iNakResult)
	{
		boolean bCheckResult = true;

		if (iNakResult == 3) {
           	TowerDefence.me.UpdateApp();		     
        }else if(iNakResult == 11){
			TowerDefence.me.MessageQuit("",Define.g_TextData[65]);			
		}else if(iNakResult == 4){
			// handled, but no message is shown
		}else if(iNakResult == 13){
			TowerDefence.me.MessageQuit("",Define.g_TextData[73]);
		}
		else{
			bCheckResult = false;
		}
		return bCheckResult;
	}

    public static void RecvRegistrationNickNameAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvRegistrationNickNameAck(pbyRecvBuf, sRecvSize);

        int Result = CPacketConvert.m_csRegistrationNickNameAck.m_iNakResult;
        if (Result == 0) {
            Define.SetNickName(CPacketConvert.m_csRegistrationNickNameAck.m_NickName);
            Game_Title.m_PopupAccessTerms.Close();
            Analytics.SendTrackingRegistration();
            Analytics.SendTrackingCreateCheracter();
        } else if (Result == 17) {
            Game_Title.m_PopupAccessTerms.SetError(CPacketConvert.m_csRegistrationNickNameAck.m_iNakResult);
        } else {
            Game_Title.m_PopupAccessTerms.SetError(CPacketConvert.m_csRegistrationNickNameAck.m_iNakResult);
        }
    }

    public static void RecvGameServerIPAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvGameServerIPAck(pbyRecvBuf, sRecvSize);

        TClientNetwork m_cClientNetwork = Define.m_cClientNetwork;

        Close();
        Game_Title.SetResponseTime(-1);
        Game_Title.m_ServerIP = CPacketConvert.m_csGameServerIPAck.m_strServerIP;
        Game_Title.m_ServerPort = CPacketConvert.m_csGameServerIPAck.m_sServerPort;
    }

    public static void RecvEnterNoticeAck(byte[] pbyRecvBuf, short sRecvSize) {
        CPacketConvert.RecvEnterNoticeAck(pbyRecvBuf, sRecvSize);

        // the notice text carries the in-app billing public key
        if (TowerDefence.me.g_GameService == 4) { 
        	TowerDefence.me.BASE64_PUBLIC_KEY = CPacketConvert.m_csEnterNoticeAck.m_strEnterNotice;
        	TowerDefence.me.NaverNiapInit();  
        }
        else{        	
        	GoogleInapp.m_strPublicKey = CPacketConvert.m_csEnterNoticeAck.m_strEnterNotice;        	
        }
    }

    public static void RecvRequestNak(byte[] pbyRecvBuf, short sRecvSize) {

        CPacketConvert.RecvRequestNak(pbyRecvBuf, sRecvSize);

        int iNakResult = CPacketConvert.m_csRequestNak.m_eResult;
        int iPacketType = CPacketConvert.m_csRequestNak.m_iPacketType;
        Log.e("RecvRequestNak", "Result : " + iNakResult + "\t\tPacketType : " + iPacketType);

        if (IsRequestPacket(iPacketType)) {
            m_bRequestPacketReq = false;
        }

        if (iNakResult == 2 || iNakResult == 7) {
        	TowerDefence.me.RequestGame();        	
        }
        if (CPacketConvert.m_csRequestNak.m_eResult == 12) {
            TowerDefence.me.Shutdown();
        }
        if (CPacketConvert.m_csRequestNak.m_eResult == 13) {
            TowerDefence.me.SeverShutdown();
        }

        // error message for the rejected request, chosen by packet type and result
        switch (iPacketType) {
            case 11054:

                switch (iNakResult) {
                    case 92:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[79]);
                        break;
                    case 172:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[60]);
                        break;
                    case 176:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[61]);
                        break;
                }
                break;

            case 11082:

                switch (iNakResult) {
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 60:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[45]);
                        break;
                    case 61:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[46]);
                        break;
                }
                break;

            case 11130:

                switch (iNakResult) {
                    case 7:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[47]);
                        break;
                    case 40:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[54]);
                        break;
                    case 80:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[52]);
                        break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[53]);
                        break;
                    case 83:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[55]);
                        break;
                }
                break;

            case 11134:
                
                switch(iNakResult){
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                    break;
                }
                break;

            case 11141:

                switch (iNakResult) {
                    case 10:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[57]);
                        break;
                    case 23:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[56]);
                        break;
                    case 40:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[54]);
                        break;
                    case 80:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[52]);
                        break;
                    case 110:
                    	m_iCashItemBuyAck = 2;
                    	break;
                    case 111:
                    	m_iCashItemBuyAck = 2;
                    	GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[58]);
                    	break;
                }
                break;

            case 11142:

                switch (iNakResult) {
                    case 10:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[57]);
                        break;
                    case 23:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[56]);
                        break;
                    case 40:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[54]);
                        break;
                    case 80:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[52]);
                        break;
                    case 86:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[55]);
                        break;
                }
                break;

            case 11170:

                switch (iNakResult) {
                    case 23:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[56]);
                        break;
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 89:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[70]);
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[56]);
                        break;
                    case 94:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[59]);
                        break;
                    default:
                        break;
                }
                break;

            case 11180:

                switch (iNakResult) {
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 66:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[80]);
                        break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[49]);
                        break;
                    case 90:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[60]);
                        break;
                    case 92:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[62]);
                        break;
                    case 93:
                    case 176:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[61]);
                        break;
                    default:
                        break;
                }
                break;

            case 11228:

                switch (iNakResult) {
                    case 2:
                    case 160:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[75]);
                        break;
                    case 36:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[83]);
                        break;
                    case 43:
                    	GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[81]);
                    	break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[53]);
                        break;
                }
                break;

            case 11400:

                switch (iNakResult) {
                    case 120:
                        TGame.SetMsg(7);
                        break;
                    case 121:
                        TGame.SetMsg(8);
                        break;
                }
                break;

            case 11500:

                switch (iNakResult) {
                    case 7:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[47]);
                        break;
                    case 30:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[50]);
                        break;
                    case 32:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[51]);
                        break;
                    case 54:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[49]);
                        break;
                }
                break;

            case 11600:
            case 11602:
                
                switch (iNakResult) {
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 80:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[52]);
                        break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[53]);
                        break;
                    case 140:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[70]);
                        break;
                    case 141:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[71]);
                        break;
                    default:
                        break;
                }
                GameState.g_gameGotcha.SetState(0);
                break;

            case 11604:

                switch (iNakResult) {
                    case 2:
                    case 40:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[75]);
                        break;
                    case 41:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[78]);
                        break;
                    case 81:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[53]);
                        break;
                    case 84:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[93]);
                        break;
                }
                break;
                
            case 11620:

                switch (iNakResult) {
                    case 195:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[1302]);
                        break;
                    default:
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[1303]);
                        break;
                }
                break;

            case 11800:
            case 11810:
            case 11812:
            case 11820:
            {
                switch (iNakResult) {
                    case 1 :
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[75]);
                        break;
                    case 150 :
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[74]);
                        break;
                    case 153 :
                        GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[76]);
                        break;
                    case 154 :
                    	GameState.g_gamePopup.SetErrorMessage(Define.g_TextData[77]);
                    	break;
                }
                TGame.SetGameStagePlayStartInfo(false);
                break;
            }
            case 12160:
            case 12168:
            	m_iCashItemBuyAck = 3;
            	break;
        }


        if (iPacketType == 11082 || iPacketType == 11810) {
            TGame.SetWaitForGame(false);
        }
    }

    public static void RecvEnterGameServerAck(byte[] pbyRecvBuf, short sRecvSize) {

        CPacketConvert.RecvEnterGameServerAck(pbyRecvBuf, sRecvSize);

        TGame.SetClearTutorial(CPacketConvert.m_csEnterGameServerAck.m_cClearTutorial);

        for (int i = 0; i < 8; ++i) {
            TGame.SetConsumables(i, CPacketConvert.m_csEnterGameServerAck.m_asConsumables[i]);
        }

        for (int i = 0; i < 5; ++i) {
            TGame.SetSkillSlot(i, CPacketConvert.m_csEnterGameServerAck.m_asSkillSlot[i]);
        }

        for (int i = 0; i < 10; ++i) {
            TGame.SetTicketNum(i, CPacketConvert.m_csEnterGameServerAck.m_asTicket[i]);
        }

        for (int i = 0; i < 15; ++i) {
            TGame.SetItemSkillLevel(false, i, CPacketConvert.m_csEnterGameServerAck.m_asSkillLevel[i]);
        }

        for (int i = 0; i < 30; ++i) {
            GameState.g_UI_Research.SetLevelInfo(i, CPacketConvert.m_csEnterGameServerAck.m_asPassiveSkill[i]);
        }

        TGame.SetCashNum(CPacketConvert.m_csEnterGameServerAck.m_iCashPoint);
        TGame.SetLeafNum(CPacketConvert.m_csEnterGameServerAck.m_iGamePoint);
        TGame.SetCoinNum(CPacketConvert.m_csEnterGameServerAck.m_sPlayCoin);
        TGame.SetCoinRecoveryTime(CPacketConvert.m_csEnterGameServerAck.m_iPlayCoinRecoveryTime);
        TGame.SetGiftBoxPoint(CPacketConvert.m_csEnterGameServerAck.m_iGiftBoxPoint);

        TGame.SetGameReview(CPacketConvert.m_csEnterGameServerAck.m_bReview);
        TGame.SetPushAlarm(CPacketConvert.m_csEnterGameServerAck.m_bPushAlarm);
        if (CPacketConvert.m_csEnterGameServerAck.m_bDailyStar) {
            TGame.SetMsg(3);
        }
        if (10 == TowerDefence.me.g_GameService
				|| 2 == TowerDefence.me.g_GameService
				|| 11 == TowerDefence.me.g_GameService) {
        	GoogleInapp.Create();
		} 
        
        TowerDefence.me.m_bServerAuth = true;

        Define.SetDispayGiftBoxCount(CPacketConvert.m_csEnterGameServerAck.m_sGiftBoxCount);
        Define.SetMyExp(CPacketConvert.m_csEnterGameServerAck.m_iUserEXP);

        for (int i = 0; i < 9; ++i) {
            TGame.SetMySlot(i, CPacketConvert.m_csEnterGameServerAck.m_ai64TowerSlot[i]);
            TGame.SetPVPSlot(i, CPacketConvert.m_csEnterGameServerAck.m_ai64PVPTowerSlot[i]);
        }
        TGame.SetLeaderSlot(CPacketConvert.m_csEnterGameServerAck.m_i64LeaderSlot);


        SendGetPVPListReq(false);

        TGame.SetiPackageNum(CPacketConvert.m_csEnterGameServerAck.m_iPackage);
        SendCARewardReq();
        SendAppDriverRewardReq();

        // link the account ID to the guest account for these login types
        if ((TowerDefence.me.g_GameLogin == 9 || TowerDefence.me.g_GameLogin == 13) && (!Define.g_MyData.m_sStrAccountID.equals("") && !Define.g_MyData.m_GuestID.equals(""))) {
            TClientNetwork m_cClientNetwork = Define.m_cClientNetwork;
            SendUpdateAccountIDReq(Define.g_MyData.m_sStrAccountID);
        }


    }

    public static void RecvAttendanceAck(byte[] pbyRecvBuf, short sRecvSize) {

        CPacketConvert.RecvAttendanceAck(pbyRecvBuf, sRecvSize);

        GameState.g_gameCommonUI.m_Popup_Attend.SetAttendCount(CPacketConvert.m_csAttendanceAck.m_sCurrnetDay);
        GameState.g_gameCommonUI.m_Popup_Attend.SetAttendPoint(CPacketConvert.m_csAttendanceAck.m_iGiftBoxPoint);
        GameState.g_GameRanking.m_AttendState = true;
        Analytics.SendEvent("Economy", "Point_Earn", "", "", "Attendance", CPacketConvert.m_csAttendanceAck.m_iGiftBoxPoint);
    }
}
