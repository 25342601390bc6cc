// Stand-in for the game's game server, continued: the handlers of friends, requests, recommended players, recommender codes, platform friends.
package standin;

class ServerFriends
{
	static void Register(Server s)
	{
		Players(s);
	}

	/**
	 * The server's own players, made once when it starts and before any other account (uids 1 to 4):
	 * friends, recommendations, PvP opponents and rankings find them. Each has its nickname, a leader
	 * tower that also stands in a PvP slot, PvP points and games, and a last login minutes, hours or
	 * days ago.
	 */
	static void Players(Server s)
	{
		long lNow = System.currentTimeMillis();
		Player(s, "Aria", 1001, 3, 1250, 12, 20, lNow - 5 * 60000L);
		Player(s, "Borin", 1003, 2, 1100, 8, 15, lNow - 3 * 3600000L);
		Player(s, "Cedra", 1015, 4, 980, 5, 14, lNow - 2 * 86400000L);
		Player(s, "Dunmor", 1007, 1, 900, 2, 10, lNow - 9 * 86400000L);
	}

	static ServerAccount Player(Server s, String strNickName, int iLeader, int iLevel, int iPoint, int iWin, int iPlay, long lLastLogin)
	{
		ServerAccount a = s.NewAccount("player-" + strNickName.toLowerCase());
		a.m_strNickName = strNickName;
		a.m_iTutorial = 5;
		a.m_lLastLogin = lLastLogin;
		ServerAccount.Item leader = a.AddItem(0, (short)iLeader, (short)1);
		leader.m_iLevel = iLevel;
		a.m_lLeader = leader.m_lIndex;
		a.m_alTowerSlot[3] = a.m_alPVPSlot[3] = leader.m_lIndex;
		a.m_iPVPPoint = iPoint;
		a.m_iPVPWin = iWin;
		a.m_iPVPPlay = iPlay;
		return a;
	}
}
