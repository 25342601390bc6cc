// Stand-in for the game's login server: guest accounts, the account check that
// opens a session (or, told by "server nak RESULT 19001", refuses it with CheckNak 19003), nickname
// registration, and the game server's address once a nickname exists.
// The account requests the client sends later on the game socket (country, account link) are here too.
package standin;

import java.util.UUID;

class ServerLogin
{
	static final int NAK_NONE = 0;
	static final int NAK_ALREADY_NICKNAME = 17;		// eNakResult_AlreadyNickName: taken by another player
	static final int NAK_REGISTER_NICKNAME = 18;	// eNakResult_RegisterNickName: this account has one
	static final int NAK_NICKNAME = 2;				// a name not allowed (empty): PopupAccessTerms has its own text for 2

	static void Register(Server s)
	{
		// 19041 GuestAccountCreationReq (header only) -> 19042 result, new account id (char[36])
		s.On(19041, "GuestAccountCreationReq", false, (c, r) -> {
			String strID = UUID.randomUUID().toString().replace("-", "");
			s.NewAccount(strID);
			c.Send(new Server.Pkt(19042, 57, 0).I32(NAK_NONE).Str(strID, 36));
		});

		// 19001 CheckReq: @17 i32 version, @21 char[36] account id, @57 char[33] password, @90 u8 device,
		// @91 char[256] device id, @347 char[10] country -> 19002 with a new session id in its header,
		// then 19022 if the account has its nickname.
		s.On(19001, "CheckReq", false, (c, r) -> {
			String strID = r.Str(21, 36);
			ServerAccount a = s.m_AccountByID.get(strID);
			if(a == null)
				a = s.NewAccount(strID);	// a platform login's first visit makes its account
			a.m_iServiceVersion = r.I32(17);
			a.m_iDeviceType = r.U8(90);
			a.m_strCountry = r.Str(347, 10);
			a.m_strPushID = r.Str(91, 256);
			long lNow = System.currentTimeMillis();
			a.m_lLastLogin = lNow;
			c.m_Account = s.m_Current = a;
			long lSession = s.NewSession(a);
			c.Send(new Server.Pkt(19002, 85, lSession)
					.Str(s.m_Patch.LatestVersion(), 32)
					.WStr(a.m_strNickName, 13)
					.Bool(!a.m_strNickName.isEmpty())
					.I32((int)(lNow / 1000))
					.Bool(true)
					.I32(a.m_iUID));
			Server.Log("login uid " + a.m_iUID + " \"" + a.m_strNickName + "\" account " + strID + " session " + lSession + " push id " + a.m_strPushID);
			if(!a.m_strNickName.isEmpty())
				SendGameServer(c);
		});

		// 19010 RegistrationNickNameReq: @17 wchar[13] -> 19011 result, nickname (+ 19022 once set)
		s.On(19010, "RegistrationNickNameReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			String strName = r.WStr(17, 13).trim();
			int iResult;
			if(strName.isEmpty())
				iResult = NAK_NICKNAME;
			else if(!a.m_strNickName.isEmpty())
				iResult = NAK_REGISTER_NICKNAME;
			else if(s.FindByNickName(strName) != null)
				iResult = NAK_ALREADY_NICKNAME;
			else
				iResult = NAK_NONE;
			if(iResult == NAK_NONE)
				a.m_strNickName = strName;
			Server.Log("nickname \"" + strName + "\" -> " + iResult);
			c.Send(new Server.Pkt(19011, 47, a.m_lSession).I32(iResult).WStr(strName, 13));
			if(iResult == NAK_NONE)
				SendGameServer(c);
		});

		// 19015 CountryReq: @17 char[128] -> 19016 result (parsed by the client, not dispatched)
		s.On(19015, "CountryReq", true, (c, r) -> {
			r.m_Account.m_strCountry = r.Str(17, 128);
			c.Send(new Server.Pkt(19016, 21, r.m_Account.m_lSession).I32(NAK_NONE));
		});

		// 19031 UpdateAccountIDReq: @17 char[36] platform id to link to this (guest) account -> 19032
		s.On(19031, "UpdateAccountIDReq", true, (c, r) -> {
			ServerAccount a = r.m_Account;
			String strID = r.Str(17, 36);
			ServerAccount other = s.m_AccountByID.get(strID);
			int iResult = NAK_NONE;
			if(other != null && other != a)
				iResult = 19;			// eNakResult_AlreadyAccountError: the id has its own account
			else
				s.m_AccountByID.put(strID, a);
			c.Send(new Server.Pkt(19032, 21, a.m_lSession).I32(iResult));
		});
	}

	/** 19003 CheckNak: i32 result (3 update the app, 11 blocked, 13 maintenance, 4 nothing shown), wchar[256] text. */
	static Server.Pkt CheckNak(int iResult)
	{
		return new Server.Pkt(19003, 533, 0).I32(iResult).WStr("", 256);
	}

	/** 19022 GameServerIPAck: char[24] address, i16 port. The client closes the login socket on it. */
	static void SendGameServer(Server.Conn c)
	{
		c.Send(new Server.Pkt(19022, 43, c.Session()).Str(Server.HOST, 24).I16(Server.GAME_PORT));
	}
}
