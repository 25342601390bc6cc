// Stand-in for the game's game server, continued: the handlers of PvP, trials, event dungeons and rankings.
package standin;

class ServerPvP
{
	static void Register(Server s)
	{
	}
}
