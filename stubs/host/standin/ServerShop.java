// Stand-in for the game's game server, continued: the handlers of gacha and the shops: gold, gems, sun, free gems, packages, point shop, premium.
package standin;

class ServerShop
{
	static void Register(Server s)
	{
	}
}
