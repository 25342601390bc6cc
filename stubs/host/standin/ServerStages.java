// Stand-in for the game's game server, continued: the handlers of from the lobby to a stage and back: world and stage select, boosts, pause, result.
package standin;

class ServerStages
{
	static void Register(Server s)
	{
		// taps: "server stage W N STARS" clears stages 0..N-1 of world W (0-based) with the star bits
		// STARS (1 cleared, 2 at 100 percent, 4 with the quest); the client gets the list with 11064
		s.Command("stage", (a, args) -> {
			int w = Integer.parseInt(args[1]);
			a.m_acClearIndex[w] = (byte)Integer.parseInt(args[2]);
			for(int i = 0; i < ServerAccount.STAGES; i++)
				a.m_acStar[w][i] = (byte)(i < a.m_acClearIndex[w] ? Integer.parseInt(args[3]) : 0);
		});

		// taps: "server helper NICK" makes the player NICK (a new account when none has that name) a
		// friend of the current player, both ways; the client gets the list with 11045 at login
		s.Command("helper", (a, args) -> {
			ServerAccount o = s.FindByNickName(args[1]);
			if(o == null)
			{
				o = s.NewAccount("helper-" + args[1]);
				o.m_strNickName = args[1];
				o.m_iTutorial = 5;
			}
			AddFriend(a, o);
			AddFriend(o, a);
		});

		// taps: "server boost TYPE N" sets the stock of boost TYPE (consumable 0-3)
		s.Command("boost", (a, args) -> a.m_asConsumables[Integer.parseInt(args[1])] = Short.parseShort(args[2]));

		// taps: "server exp N" sets the player's exp (level 2 at 100, userlevel.ds)
		s.Command("exp", (a, args) -> a.m_iExp = Integer.parseInt(args[1]));
	}

	static void AddFriend(ServerAccount a, ServerAccount o)
	{
		ServerAccount.Friend f = new ServerAccount.Friend();
		f.m_lIndex = ServerFriends.g_lNextIndex++;	// unique on the server, as the friend handlers need
		f.m_Other = o;
		a.m_Friends.add(f);
	}
}
