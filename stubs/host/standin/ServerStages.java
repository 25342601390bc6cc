// Stand-in for the game's game server, continued: the handlers of from the lobby to a stage and back: world and stage select, boosts, pause, result.
package standin;

class ServerStages
{
	static void Register(Server s)
	{
	}
}
