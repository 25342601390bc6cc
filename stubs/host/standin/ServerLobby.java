// Stand-in for the game's game server, continued: the handlers of the lobby and its popups: notices, attendance, mail, achievements, options, coupons, review.
package standin;

class ServerLobby
{
	static void Register(Server s)
	{
	}
}
