package com.ralvevia.ElfDefense;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/** The way every job test starts: an account seeded on the stand-in server, logged in up to the lobby. */
class Lobby
{
	static final String GUEST_ID = "0123456789abcdef0123456789abcdef";

	/** A returning player (tutorial done) on the stand-in server; change it under synchronized(server). */
	static ServerAccount Seed(String strNickName) throws Exception
	{
		Server server = Server.Start();
		synchronized(server)
		{
			ServerAccount a = server.NewAccount(GUEST_ID);
			a.m_strNickName = strNickName;
			a.m_iTutorial = 5;
			return a;
		}
	}

	/** Starts the game with the account's guest id saved, logs in and waits for the lobby, its notice closed. */
	static Device Enter(ServerAccount a) throws Exception
	{
		Device device = Login(a);
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING
				&& GameState.g_GameRanking.m_PopupNotice.IsOpen());
		device.Frames(30);
		device.Step(Tap(GameState.g_GameRanking.m_PopupNotice.m_CloseButton));
		Game_TitleTest.WaitFor(device, () -> !GameState.g_GameRanking.m_PopupNotice.IsOpen());
		return device;
	}

	/** Starts the game with the account's guest id saved, logs in and touches to start. */
	static Device Login(ServerAccount a) throws Exception
	{
		Device device = Game_TitleTest.ToLoginButtons();
		Define.g_MyData.SetGuestID(a.m_strAccountID);
		device.Step("tap 889 620");		// guest
		Game_TitleTest.WaitFor(device, () -> Game_Title.m_iServerProc == Game_Title.MAINPROC_SERVERCONNECTSUCCESS);
		device.Step("tap 640 360");		// touch to start
		return device;
	}

	static String Tap(WidgetButton Button)
	{
		return "tap " + (Button.m_Button.m_x + Button.m_Button.m_w) / 2 + " " + (Button.m_Button.m_y + Button.m_Button.m_h) / 2;
	}

	static boolean ServerSaw(String strText)
	{
		synchronized(Device.g_Lines)
		{
			for(String strLine : Device.g_Lines)
			{
				if(strLine.contains("server: " + strText))
					return true;
			}
		}
		return false;
	}
}
