// Stand-in for the game's game server, continued: the handlers of towers out of the stage: inventory, formation, enhance, evolve, sell, dictionary, skills, research, hero pieces.
package standin;

class ServerTowers
{
	static void Register(Server s)
	{
	}
}
