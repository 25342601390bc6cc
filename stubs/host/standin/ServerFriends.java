// Stand-in for the game's game server, continued: the handlers of friends, requests, recommended players, recommender codes, platform friends.
package standin;

class ServerFriends
{
	static void Register(Server s)
	{
	}
}
