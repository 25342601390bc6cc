package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertTrue;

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
		return Seed(strNickName, GUEST_ID);
	}

	/** As Seed, the account of a Facebook user when strID is "fb" + the id facebook.user names first (Login signs in with Facebook). */
	static ServerAccount Seed(String strNickName, String strID) throws Exception
	{
		Server server = Server.Start();
		synchronized(server)
		{
			ServerAccount a = server.NewAccount(strID);
			a.m_strNickName = strNickName;
			a.m_iTutorial = 5;
			return a;
		}
	}

	/** Other players on the stand-in server, "Rival0".., with PvP points from iPoints up by iStep. */
	static void SeedRivals(int iCount, int iPoints, int iStep) throws Exception
	{
		Server server = Server.Start();
		synchronized(server)
		{
			for(int i = 0; i < iCount; i++)
			{
				ServerAccount o = server.NewAccount("rival" + i);
				o.m_strNickName = "Rival" + i;
				o.m_iPVPPoint = iPoints + iStep * i;
			}
		}
	}

	/** Puts the server's clock on a day when eventopen.ds opens every dungeon all day (an odd weekday); its hours ahead. */
	static long EventsOpenAllDay() throws Exception
	{
		long lHours = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) % 2 == 0 ? 24 : 0;
		Server.Start().RunCommand(new String[] { "clock", String.valueOf(lHours) });
		return lHours;
	}

	/** Starts the game with the account's guest id saved, logs in and waits for the lobby, its notice and the day's popups closed. */
	static Device Enter(ServerAccount a) throws Exception
	{
		Device device = Login(a);
		Game_TitleTest.WaitFor(device, () -> device.State() == GameState.GAME_STATE_RANKING
				&& GameState.g_GameRanking.m_PopupNotice.IsOpen());
		device.Frames(30);
		// the notice on top, then what the day brought: the gift points and the attendance board
		// (a popup that has only just come in may not take a touch yet: it is tapped again a little later)
		for(int i = 0; i < 100 && !GameState.g_SpriteManager.m_PopupList.isEmpty(); i++)
		{
			BasePopupInterface popup = GameState.g_SpriteManager.m_PopupList.get(0).m_Popup;
			if(popup.IsOpen())
				device.Step(Tap(popup instanceof PopupNotice ? ((PopupNotice)popup).m_CloseButton
						: popup instanceof Popup_Attend ? ((Popup_Attend)popup).m_ButtonClose : ((Popup_RecvGiftPoint)popup).m_OkButton));
			device.Frames(20);
		}
		assertTrue(GameState.g_SpriteManager.m_PopupList.isEmpty());
		return device;
	}

	/** Starts the game with the account's guest id saved, logs in (a Facebook user's account with Facebook) and touches to start. */
	static Device Login(ServerAccount a) throws Exception
	{
		Device device = Game_TitleTest.ToLoginButtons();
		if(a.m_strAccountID.startsWith("fb"))
			device.Step("tap 629 620");		// Facebook
		else
		{
			Define.g_MyData.SetGuestID(a.m_strAccountID);
			device.Step("tap 889 620");		// guest
		}
		// a touch counts once no request is in flight
		Game_TitleTest.WaitFor(device, () -> Game_Title.m_iServerProc == Game_Title.MAINPROC_SERVERCONNECTSUCCESS
				&& Define.m_cClientNetwork.IsSendPossible());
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
