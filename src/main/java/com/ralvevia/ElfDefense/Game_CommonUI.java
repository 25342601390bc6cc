/*
 * Shared top-bar interface for the lobby screens. Each frame it shows the currency counts, the sun
 * count with its recovery countdown, the experience bar, the level and the new-mail marker. It
 * queues announcer messages and achievement-clear banners and shows the head of each queue for a
 * fixed number of frames. KeyUp turns presses on the back, tab, shop, option, mail and user-info
 * buttons into game-state pushes or popups. Init must run on every state change so the back-button
 * history stays current, and LoadWidgetNode must run before Update, which reads the widgets it
 * fetches.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TClientNetwork;
import engine.app.TSprite;
import engine.app.TSystem;

import java.util.ArrayList;
import java.util.List;

public class Game_CommonUI extends BaseInterface
{
	enum PAGE
	{
		PAGE_HERO,
		PAGE_STAGE,
		PAGE_FIGHT,
		PAGE_WORLD_SELECT,
		PAGE_ETC,
	};
	WidgetButton		m_MailButton;
	WidgetButton		m_OptionButton;
	WidgetButton		m_BackButton;
	WidgetButton		m_GoldShopButton;
	WidgetButton		m_StarShopButton;
	WidgetButton		m_SunShopButton;
	WidgetButton		m_UserInfoButton;
	WidgetSprite		m_ExpSpr;
	WidgetText			m_SunNumText;
	WidgetText			m_StarNumText;
	WidgetText			m_ExpText;
	WidgetText			m_LvText;
	WidgetTime			m_SunRecoveryTime;
	WidgetText			m_GoldNumText;
	WidgetAni			m_MailNewAni;
	WidgetButton		m_Tab1Button;
	WidgetButton		m_Tab2Button;
	WidgetButton		m_Tab3Button;
	WidgetButton		m_Tab4Button;
	WidgetAni			m_GoldUpAni;
	WidgetAni			m_GoldDownAni;
	WidgetAni			m_GemUpAni;
	WidgetAni			m_GemDownAni;
	
	WidgetNode			m_NewClearAchievementNode;
	WidgetText			m_AchievementTitleText;	
	
	int					m_iShopGiftOrderIndex;
	char				m_cGiftBoxType;
	String				m_Msg;
	public Popup_Mail	m_Popup_Mail;
	public  Popup_Attend	m_Popup_Attend;
	int					m_iValue1;
	int					m_iValue2;
	float[]				m_iDataList;

	boolean				m_bSelHeroPush;
	int					m_iBackButtonPushGameState;
	int					m_iShopItemBuyIndex;

	boolean				m_bWaitLogout;
	boolean				m_bSendUpdateRecovery;
	int					m_ExtraNumAniFrame;

	public static final int		MSG_BuyGem_Result					= 0;
	public static final int		MSG_BuyLeaf_Result					= 1;
	public static final int		MSG_BuySun_Result					= 2;
	public static final int		MSG_DailyStar						= 3;
	public static final int		MSG_InviteOverlap					= 5;
	public static final int		MSG_CouponDescription				= 6;
	public static final int		MSG_IncorrectCoupon					= 7;
	public static final int		MSG_OverlapCoupon					= 8;
	public static final int		MSG_SendGem_Result					= 9;

	// page history used by the back button
	int								m_StackPageIndex;
	/**
	 * Holds up to 10 game-state numbers; m_StackPageIndex points at the top entry and starts at -1
	 * for an empty history.
	 */
	int[]							m_StackPageList;

	List<String>					m_AnnouncerTextLIst;
	int								m_AnnouncerSendFrame;
	int								m_AnnouncerDrawFrame;

	TSprite							m_SprCom;
	TAni							m_AniNumber;

	
	List<String>					m_AchievementClearList;
	int								m_AchievementTime;
	Interpolation					m_Interpolation;
	int								m_MaxSunNum;
	/**
	 * Starts null, so the first Init call always records its state in the history.
	 */
	PAGE							m_PrevPage;
	

	Game_CommonUI()
	{
		m_Popup_Mail = new Popup_Mail();
		m_Popup_Attend = new Popup_Attend();

		m_iDataList = new float[10];
		m_ExtraNumAniFrame = 0;

		m_StackPageIndex = -1;
		m_StackPageList = new int[10];

		m_AnnouncerTextLIst = new ArrayList<String>();
		m_AnnouncerSendFrame = m_AnnouncerDrawFrame = 0;
		m_SprCom = new TSprite();
		m_AniNumber = new TAni();
		
		m_NewClearAchievementNode = new WidgetNode();
		m_AchievementClearList = new ArrayList<String>();
		m_AchievementTime = 0;
		m_Interpolation = new Interpolation();
		m_CommonActionState = false;
		// The sun cap is 10 when the language value is 2 and 7 otherwise; it sets the "n/cap"
		// display and whether the recovery countdown runs.
		if( 2 == TowerDefence.me.g_GameLanguage )
		{
			m_MaxSunNum = 10;
		}
		else
		{
			m_MaxSunNum = 7;
		}

	}

	void Init()
	{
		SetCommonActionState(false);
		
		
		// During the tutorial the history is left alone, except for state 5.
		if((TGame.g_GamePlayData.m_bTutorial == false || GameState.m_NowGameStatePushNo == 5))
		{
			PAGE						CurPage;	
			// Groups pushed states into page categories; any unlisted state falls into PAGE_ETC,
			// the same as state 5, so moving between them leaves the history unchanged.
			switch(GameState.m_NowGameStatePushNo)
			{
			case 5:
				CurPage = PAGE.PAGE_ETC;
				break;
			case 3:
			case 7:
				CurPage = PAGE.PAGE_HERO;
				break;
			case 23:
				CurPage = PAGE.PAGE_WORLD_SELECT;
				break;
			case 9:
			case 16:
			case 18:
				CurPage = PAGE.PAGE_STAGE;
				break;
			case 11:
				CurPage = PAGE.PAGE_FIGHT;
				break;
			default:
				CurPage = PAGE.PAGE_ETC;
				break;
			}
			if(m_PrevPage != CurPage)
			{
				// A move to the entry just below the top counts as going back and pops. Example:
				// history [5,3,9] at index 2, back to state 3: the entry at index 1 is 3, so the
				// index drops to 1. A move to any other state pushes it.
				if(m_StackPageIndex > 0 && m_StackPageList[m_StackPageIndex - 1] == GameState.m_NowGameStatePushNo)
				{
					m_StackPageIndex--;
				}
				else
				{
					m_StackPageIndex += 1;
					m_StackPageList[m_StackPageIndex] = GameState.m_NowGameStatePushNo;
				}
			}
			 m_PrevPage = CurPage;
		}
		
		// State 5 is the root: the history is reset to that single entry, whatever happened above.
		if(GameState.m_NowGameStatePushNo == 5)
		{
			m_StackPageIndex = 0;
			m_StackPageList[m_StackPageIndex] = GameState.m_NowGameStatePushNo;
		}

		// Re-arms the one-shot sun recovery request in WidgetUpdate.
		m_bSendUpdateRecovery = false;

	}

	void LoadData()
	{
		m_SprCom = GameState.g_SpriteManager.GetSprite("ui_cmn");
		Lib.AnxLoad(m_AniNumber, m_SprCom, null, null, "ui", "ui_number");
	}

	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("ui_top_widget");
		m_MailButton = (WidgetButton)m_WidgetNode.GetNode("MailButton");
		m_OptionButton = (WidgetButton)m_WidgetNode.GetNode("OptionButton");
		m_BackButton = (WidgetButton)m_WidgetNode.GetNode("BackButton");
		m_GoldShopButton = (WidgetButton)m_WidgetNode.GetNode("GoldShopButton");
		m_StarShopButton = (WidgetButton)m_WidgetNode.GetNode("StarShopButton");
		m_SunShopButton = (WidgetButton)m_WidgetNode.GetNode("SunShopButton");
		m_UserInfoButton = (WidgetButton)m_WidgetNode.GetNode("UserInfoButton");
		m_Tab1Button = (WidgetButton)m_WidgetNode.GetNode("Tab1Button");
		m_Tab2Button = (WidgetButton)m_WidgetNode.GetNode("Tab2Button");
		m_Tab3Button = (WidgetButton)m_WidgetNode.GetNode("Tab3Button");
		m_Tab4Button = (WidgetButton)m_WidgetNode.GetNode("Tab4Button");
		m_MailNewAni = (WidgetAni)m_WidgetNode.GetNode("MailNewAni");
		m_GoldNumText = (WidgetText) m_WidgetNode.GetNode("GoldNumText");
		m_StarNumText = (WidgetText) m_WidgetNode.GetNode("StarNumText");
		m_SunNumText = (WidgetText) m_WidgetNode.GetNode("SunNumText");
		m_ExpSpr = (WidgetSprite) m_WidgetNode.GetNode("ExpSpr");
		m_ExpText = (WidgetText)m_WidgetNode.GetNode("ExpText");
		m_LvText = (WidgetText)m_WidgetNode.GetNode("LvText");
		m_SunRecoveryTime = (WidgetTime) m_WidgetNode.GetNode("SunRecoveryTime");
		m_GoldUpAni = (WidgetAni)m_WidgetNode.GetNode("GoldUp");
		m_GoldDownAni= (WidgetAni)m_WidgetNode.GetNode("GoldDown");
		m_GemUpAni= (WidgetAni)m_WidgetNode.GetNode("GemUp");
		m_GemDownAni= (WidgetAni)m_WidgetNode.GetNode("GemDown");
		
		m_NewClearAchievementNode.LoadFile("ui_new_clear_achievement");
		m_AchievementTitleText = (WidgetText)m_NewClearAchievementNode.GetNode("AchievementTitleText");
		
		
	}

	void ReleaseData()
	{
		GameState.g_SpriteManager.DeleteSprite(m_SprCom);
		m_AniNumber.Delete();
	}

	void Update()
	{

		if(TGame.g_GameData.m_iUserListRefreshTime != -1)
		{
			// A refresh time of -1 means no refresh is pending. Once the seconds since the list
			// arrived reach the refresh time, it is set to -1 so the PVP list request goes out
			// only once.
			if((TGame.g_GameData.m_iUserListRefreshTime > 0) && (((Lib.GetTime() / 1000) - TGame.g_GameData.m_iUserListRecvTime) >= TGame.g_GameData.m_iUserListRefreshTime))
			{
				TGame.g_GameData.m_iUserListRefreshTime = -1;
				TClientNetwork m_cClientNetwork = Define.m_cClientNetwork;
				m_cClientNetwork.SendGetPVPListReq(false);

			}
		}
		// The frame counter runs only while no announcer text is queued. It keeps rising while
		// sending is blocked, so the request goes out at the first chance after 500 frames.
		if(m_AnnouncerTextLIst.size() == 0)
		{
			m_AnnouncerSendFrame++;

			if(Define.m_cClientNetwork.IsSendPossible() && Define.g_bWaitFriendList == false)
			{
				if(m_AnnouncerSendFrame > 500)
				{
					m_AnnouncerSendFrame = 0;
					TClientNetwork m_cClientNetwork = Define.m_cClientNetwork;
					m_cClientNetwork.SendAnnouncerReq();
				}
			}
		}
		if(m_AchievementClearList.size() > 0)
		{
			// Each banner lives for 60 frames: at frame 0 the interpolation runs 150 to 0, and at
			// frame 60 it is reversed.
			int Time = 60;
			if(m_AchievementTime == 0)
			{
				m_Interpolation.SetStart(150);
				m_Interpolation.SetEnd(0);
				m_Interpolation.Play();
			}
			
			
			m_AchievementTime++;
			
			if(m_AchievementTime == Time) 
			{
				m_Interpolation.SetStart(0);
				m_Interpolation.SetEnd(150);			
				m_Interpolation.Play();
			}
			
			// The entry is dropped and the counter reset once the count reaches 60 while the
			// interpolation reports playing; the next queued banner then starts again from frame
			// 0.
			if(m_AchievementTime >= Time && m_Interpolation.IsPlay())
			{
				m_AchievementClearList.remove(0);
				m_AchievementTime = 0;
				
			}
			else if(m_AchievementTime < Time)
			{
				m_AchievementTitleText.SetText(m_AchievementClearList.get(0));
			}
			m_Interpolation.Update();
		}
	
		WidgetUpdate();
	}

	void WidgetUpdate()
	{

		//Widget Input
		//////////////////////////////////
		m_GoldNumText.SetText(TGame.g_GameData.m_iLeafNum);
		m_StarNumText.SetText(TGame.g_GameData.m_iCashNum);
		

		int iRemainTime;
		// A negative coin count skips the sun display and countdown entirely.
		if(TGame.g_GameData.m_iCoinNum >= 0)
		{
			m_SunNumText.SetText(String.format("%d/%d",TGame.g_GameData.m_iCoinNum, m_MaxSunNum));

			if(TGame.g_GameData.m_iCoinNum < m_MaxSunNum)
			{
				// Remaining seconds = recovery period minus seconds elapsed since recovery began.
				// Example: period 300, began 250 s ago, gives 50.
				iRemainTime = (int)(Lib.GetTime() - TGame.g_GameData.m_iCoinRecoveryBeginTime) / 1000;
				iRemainTime = TGame.g_GameData.m_iCoinRecoveryTime - iRemainTime;
				// Once the period has passed, the display is clamped at 0 and one update request
				// is sent. The flag blocks repeats until the remaining time is positive again or
				// Init runs.
				if(iRemainTime < 0)
				{
					if(m_bSendUpdateRecovery == false && Define.m_cClientNetwork.IsSendPossible())
					{
						Define.m_cClientNetwork.SendUpdatePlayCoinReq();
						m_bSendUpdateRecovery = true;
					}
					iRemainTime = 0;
				}
				else
					m_bSendUpdateRecovery = false;

				// The countdown is restarted only after the previous one has finished, so it is
				// not reset every frame.
				if(m_SunRecoveryTime.m_D_Day.IsEnd())
				{
					m_SunRecoveryTime.m_D_Day.SetTime(iRemainTime);
					m_SunRecoveryTime.m_D_Day.Start(D_Day.START.START_SECOND);
					m_SunRecoveryTime.SetVitalize(true);
				}

			}
			else
				m_SunRecoveryTime.SetVitalize(false);
		}
		

		// The percentage is turned into a width fraction, so 45 gives 0.45.
		m_ExpSpr.SetDrawWidthPercent(Define.GetExpPercent() / 100.0f);
		m_ExpText.SetText(String.format("%d%%%%", Define.GetExpPercent()));

		if(m_Popup_Mail.IsMailCheck())
			m_MailNewAni.SetVitalize(true);
		else
			m_MailNewAni.SetVitalize(false);
		
		// Back is disabled at state 5, the root of the history.
		if(GameState.m_NowGameStatePushNo == 5)
			m_BackButton.SetDisable(true);
		else
			m_BackButton.SetDisable(false);
		
		
		m_LvText.SetText(String.format("Lv.%d", Define.GetUserLevel()));
	}

	void KeyUp(int iX, int iY)
	{
		if(m_BackButton.GetPress() == 1)
		{
			GameState.g_SpriteManager.PlaySound("sound_ui_xbutton", false);
			// With no entry below the top, back goes to state 5; otherwise it pushes the entry
			// below, which Init then pops on arrival.
			if(m_StackPageIndex <= 0)
			{
				GameState.PushGameState(5);
			}
			else
			{
				GameState.PushGameState(m_StackPageList[m_StackPageIndex - 1]);
			}

		}

		// Tabs are checked only for the state groups listed; each tab pushes one fixed state of
		// its group, and some tabs are blocked for certain service or language values.
		switch(GameState.m_NowGameStatePushNo)
		{
		case 3:
		case 30:
			if(m_Tab1Button.GetPress() == 1)
			{
				GameState.PushGameState(3);
			}
			else if(m_Tab2Button.GetPress() == 1 && TowerDefence.me.g_GameService != 10 && TowerDefence.me.g_GameLanguage != 2)
			{				
				GameState.PushGameState(30);
			}
			break;
		case 7:
		case 21:
		case 22:
			if(m_Tab1Button.GetPress() == 1)
			{
				GameState.PushGameState(7);
			}
			else if(m_Tab2Button.GetPress() == 1)
			{
				GameState.PushGameState(21);
			}
			else if(m_Tab3Button.GetPress() == 1)
			{
				GameState.PushGameState(22);
			}
			break;
		case 26:
		case 27:
		case 28:
		case 29:
			if(m_Tab1Button.GetPress() == 1)
			{
				GameState.PushGameState(28);
			}
			else if(m_Tab2Button.GetPress() == 1)
			{
				GameState.PushGameState(27);
			}
			else if(m_Tab3Button.GetPress() == 1)
			{
				GameState.PushGameState(26);
			}
			else if(m_Tab4Button.GetPress() == 1 && TowerDefence.me.g_GameService != 10 && 
				TowerDefence.me.g_GameService != 11 && TowerDefence.me.g_GameService != 12)
			{
				GameState.PushGameState(29);
			}
			break;

		}
		
		if(m_OptionButton.GetPress() == 1)
		{
			 GameState.g_SpriteManager.AddPopup(new Popup_Option());	
		}
		
		if(m_MailButton.GetPress() == 1)
		{			
			// The mail popup is the one instance made in the constructor, so its state carries
			// over between openings; the other popups are created new each time.
			GameState.g_SpriteManager.AddPopup(m_Popup_Mail,false);
		}
		
		if(m_UserInfoButton.GetPress() == 1)
		{
			GameState.g_SpriteManager.AddPopup(new Popup_UserLevelInfo());
		}

		if(m_GoldShopButton.GetPress() == 1)
		{
			GameState.g_SpriteManager.AddPopup(new Popup_GoldStore());
		}
		
		if(m_StarShopButton.GetPress() == 1)
		{
			GameState.g_SpriteManager.AddPopup(new Popup_GemStore());
		}	
		
		
		if(m_SunShopButton.GetPress() == 1)
		{
			GameState.g_SpriteManager.AddPopup(new Popup_SunStore());
		}

	}

	void drawBaekground()
	{

	}

	/**
	 * Actions 2 and 11 keep the default of 12; 3 and 4 give 14, 9 gives 16, 0 and 1 give 17, and
	 * any other action gives 20.
	 */
	public static int GetAniNumberFontSize(int Action)
	{
		int iFontSize = 12;
		switch(Action)
		{
		case 3:	
			iFontSize = 14;
			break;
		case 4:
			iFontSize = 14;
			break;
			
		case 9:
			iFontSize = 16;
			break;
		case 0:
		case 1:
			iFontSize = 17;
			break;
			
			
		
		case 2:
		case 11:
			break;
		default:
			iFontSize = 20;
			
		}

		return iFontSize;
	}

	

	void DrawAniNumber(int X, int Y, int Action, int Value, int Option, int alpha, float Scale)
	{
		int Size = GetAniNumberFontSize(Action);
		// The font size chosen for the action is passed on with the action itself, and the scale
		// is applied as given.
		Lib.DrawNumber(m_AniNumber, X, Y, Option, Value, Size, Action, alpha, 1 * Scale, true);
	}

	void BackPushGameState()
	{
		GameState.PushGameState(m_iBackButtonPushGameState);
	}

	void DrawPay(int X, int Y, int ShopIndex)
	{
		// Buy type 0 draws animation frame 0 as the icon, and any other type draws frame 1; the
		// price is truncated to an int and drawn 40 px to the right.
		if(Define.g_ShopItemData[ShopIndex].m_iBuyType == 0)
		{
			Lib.GAniFrameDraw(m_AniNumber, X, Y, 0, 10, 0xff, 1.0f, 0.0f, false);
			Lib.ExStringDraw((int)Define.g_ShopItemData[ShopIndex].m_fPay, X + 40, Y, TSystem.RGBAToColor(0xff, 0xad, 0x5d, 0xff), 1.0f, 0, 0, 21);
		}
		else
		{
			Lib.GAniFrameDraw(m_AniNumber, X, Y, 1, 10, 0xff, 1.0f, 0.0f, false);
			Lib.ExStringDraw((int)Define.g_ShopItemData[ShopIndex].m_fPay, X + 40, Y, TSystem.RGBAToColor(0xff, 0xad, 0x5d, 0xff), 1.0f, 0, 0, 21);
		}

	}

	void GameStartButton(int Value)
	{
		// With zero coins and play type 1, only the coin-shortage popup is shown and nothing is
		// sent.
		if(TGame.g_GameData.m_iCoinNum == 0 && TGame.g_GamePlayData.m_iPlayType == 1)
		{
			GameState.g_SpriteManager.AddPopup(new Popup_CoinLack());
		}

		else if(TGame.g_GamePlayData.m_bGamePlay == false)
		{
			GameState.g_SpriteManager.PlayFx("sound_ui_button", false);
			TGame.g_GamePlayData.m_bWaitGameStart = true;
			if(TGame.g_GamePlayData.m_iPlayType != 2)
				Define.m_cClientNetwork.SendStagePlayStartReq(Value, TGame.g_GamePlayData.m_bBoostUse, 0, TGame.g_GamePlayData.m_iWithFrindID);
			else{
				TClientNetwork m_cClientNetwork = Define.m_cClientNetwork;
				m_cClientNetwork.SendPVPStartReq(Value, TGame.g_GamePlayData.m_bBoostUse);
				TGame.g_GamePlayData.m_iFightUser = -1;
			}
			// The play count is raised and saved only when the review flag is off.
			if(TGame.g_GameData.m_bReview == false)
			{
				TGame.g_GameData.m_iPlayCount++;
				TGame.SaveGameOption();
			}
		}
	}

	void GameStart()
	{
		// Play type 1 uses loading mode 2; every other type uses mode 4.
		if(TGame.g_GamePlayData.m_iPlayType == 1)
			Game_Loading.LoadingSet(2);
		else
			Game_Loading.LoadingSet(4);
	}

	int GetPrevPageState()
	{
		// Returns 0 when there is no earlier entry, unlike the back button, which falls back to
		// state 5.
		if(m_StackPageIndex <= 0)
			return 0;
		else
		{
			return m_StackPageList[m_StackPageIndex - 1];
		}
	}
	
	

	public void AddAnnouncerText(String NickNmae, short ItemTid)
	{
		ItemInfo Temp_Item = new ItemInfo();
		Temp_Item.m_sItemID = ItemTid;
		// The template index comes from the item's rarity: rarity 4 gives entry 1196 and rarity 5
		// gives 1197. Placeholder 1 gets the nickname and placeholder 2 gets the tower type name
		// at 356 plus the type index.
		String Text = Define.TextSubstitution(Define.g_TextData[Temp_Item.GetRarity() - 4 + 1196], 1, NickNmae) ;
		Text= Define.TextSubstitution(Text, 2, Define.g_TextData[Temp_Item.GetTowerTypeIndex() + 356]);
		m_AnnouncerTextLIst.add(Text);
	}

	public void AddAnnouncerText(String Text)
	{
		m_AnnouncerTextLIst.add(Text);
	}

	void drawAnnouncer()
	{
		// Only the head of the queue is drawn, right-aligned: the box starts at 1267 minus the
		// text width and is 30 px wider than the text, so the text begins 10 px inside it and ends
		// at x 1277.
		if(m_AnnouncerTextLIst.size() != 0)
		{
			int Y = 61;
			int FontSize = 20;
			Lib.DrawFillRect(1267 - Lib.GetStringColorWidth(m_AnnouncerTextLIst.get(0), FontSize), Y, Lib.GetStringColorWidth(m_AnnouncerTextLIst.get(0), FontSize) + 30, 50, TSystem.RGBAToColor(0, 0, 0, 128), false);
			Lib.ExStringColorDraw(m_AnnouncerTextLIst.get(0), 1277 - Lib.GetStringColorWidth(m_AnnouncerTextLIst.get(0), FontSize), Y + 25, 1.0f, 0, 7, FontSize);
			m_AnnouncerDrawFrame++;
			// The counter is raised before the check, so each message is drawn for 301 frames
			// before it is removed.
			if(m_AnnouncerDrawFrame > 300)
			{
				m_AnnouncerDrawFrame = 0;
				m_AnnouncerTextLIst.remove(0);
			}
		}
	}

	public void SetChageGam(int Value)
	{
		// The animations exist only after LoadWidgetNode, so earlier calls do nothing.
		if(m_GemUpAni == null || m_GemDownAni == null)
			return;
		
		// A positive change plays the up animation; zero or a negative change plays the down
		// animation.
		if(Value > 0)
		{
			m_GemUpAni.Play();
		}
		else
		{
			m_GemDownAni.Play();
		}
	}
	
	public void SetChageGold(int Value)
	{
		if(m_GoldUpAni == null || m_GoldDownAni == null)
			return;
		
		if(Value > 0)
		{
			m_GoldUpAni.Play();
		}
		else
		{
			m_GoldDownAni.Play();
		}
	}
	
	
	void AddAchievementClear(String Text)
	{
		// Text entry 1403 is used as the format pattern, with the achievement name as its
		// argument.
		String Temp = String.format(Define.g_TextData[1403], Text);
		m_AchievementClearList.add(Temp);
	}
	
	void drawAchievement()
	{
		// The banner node is drawn with the current interpolation value only while a banner is
		// queued.
		if(m_AchievementClearList.size() >  0)
			m_NewClearAchievementNode.Draw(0, m_Interpolation.GetPresent());
	}

}
