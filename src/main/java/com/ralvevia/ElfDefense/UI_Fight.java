/*
 * Runs the player-versus-player lobby screen. LoadWidgetNode builds the main widget tree and SIZE
 * opponent rows inside the scroll. Init clears the selection and, on the first visit only, loads a
 * tutorial. Update copies global opponent, player and reward data (TGame.g_PVPFightList,
 * Define.g_MyData, TGame.g_PVPRewardData) into the widgets, and KeyUp routes taps to popups, state
 * pushes or the game start. m_TutorialStep is -1 when the tutorial is off; while it is not -1,
 * every tap only advances the tutorial page that DrawTutorial shows. Init and Update dereference
 * widgets that LoadWidgetNode assigns, so it must have run first.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TClientNetwork;
import engine.app.TSprite;
import engine.app.TSystem;

public class UI_Fight extends BaseInterface {
	/**
	 * Number of opponent rows. Every per-row array below has this length, and row i shows
	 * TGame.g_PVPFightList[i].
	 */
	static final int SIZE = 4;
	static final int USER_X = 40;
	static final int USER_Y = 163;
	static final int USER_OFFSET_X = 220;
	/**
	 * Taps advance m_TutorialStep, and reaching this value ends the tutorial through
	 * ReleaseTutorial.
	 */
	static final int TUTORIAL_SIZE = 7;

	WidgetScroll m_Scroll;
	WidgetButton m_ButtonUserRefresh;
	WidgetButton m_ButtonTopRank;
	WidgetButton m_ButtonReward;
	WidgetButton m_ButtonSlot;
	WidgetButton m_ButtonStart;
	WidgetText   m_TextMyName;
	WidgetText   m_TextMyRank;
	WidgetText   m_TextMyPoint;
	WidgetText   m_TextMyPlayCount;
	WidgetText   m_TextMyRecord;
	WidgetText 	 m_TextNextTarget;
	WidgetTime   m_TimeUserTime;
	WidgetTime 	 m_TimeInitTime;
	WidgetAni	 m_AniNextRewardType;
	WidgetText   m_TextInitTime;
	
	/**
	 * Filled in LoadWidgetNode from one separate copy of "object_pvp_user_widget" per row, so
	 * index i across all these arrays refers to the same row.
	 */
	WidgetText[]  m_TextObjectRankList 	  = new WidgetText[SIZE];
	WidgetItem[]  m_TextObjectLeaderList  = new WidgetItem[SIZE];
	WidgetText[]  m_TextObjectNameList 	  = new WidgetText[SIZE];
	WidgetAni[] m_TextObjectSeleectList  = new WidgetAni[SIZE];
	WidgetAni[] m_TextObjectWinList  	= new WidgetAni[SIZE];
	WidgetAni[] m_TextObjectLoseList  	= new WidgetAni[SIZE];
	WidgetButton[] m_TextObjectButtonList  = new WidgetButton[SIZE];

	/**
	 * Index of the chosen opponent row, or -1 when none is chosen; the Start button stays disabled
	 * while it is -1.
	 */
	int m_iUserSelect;
	int m_TutorialStep;
	/**
	 * Text-table index of the caption for the current tutorial step. It starts at 679 and moves
	 * forward with the steps.
	 */
	int m_iTutorialTextIndex;
	int m_iTutorialAniFrame;
	int m_TutorUIFrame1,m_TutorUIFrame2,m_TutorUIFrame3;
	/**
	 * Tick counter for the pointer animation drawn on every tutorial page; the frame shown is half
	 * of it.
	 */
	int m_iSelctAniFrame;
	int m_ResultAniFrame;
	int m_ResultAniIndex;
	
	BoostBuyUI  m_BoostBuyUI 		= new BoostBuyUI();			
	D_Day   	m_D_Day 			= new D_Day();
	Popup_Reward m_Popup_Reward 	= new Popup_Reward();
	public Popup_Rank m_Popup_Rank 		= new Popup_Rank();
	
	/**
	 * Placeholder objects, replaced in Init by the sprite manager's sprites when the tutorial runs
	 * and passed to DeleteSprite in ReleaseTutorial.
	 */
	TSprite 	m_Tutor01Spr = new TSprite();
	TSprite 	m_Tutor02Spr = new TSprite();
	TSprite 	m_Tutor03Spr = new TSprite();
	TSprite 	m_Tutor04Spr = new TSprite();
	TAni    	m_Tutor1Ani = new TAni();
	TAni    	m_Tutor2Ani = new TAni();
	TAni    	m_Tutor3Ani = new TAni();
	TAni    	m_Tutor4Ani = new TAni();
	TAni    	m_Tutor5Ani = new TAni();
	TAni    	m_Tutor6Ani = new TAni();
	TAni    	m_Tutor7Ani = new TAni();
	TAni    	m_Tutor8Ani = new TAni();


	UI_Fight()
	{
		// The reward popup gets its layout file here; Init later gives it its data list and text
		// index.
		m_Popup_Reward.SetFileName("popup_pvp_reward_widget");
	}
	
	@Override
	void Init() {
		TGame.SetGameStagePlayStartInfo(-1, null);
		
		m_BoostBuyUI.SetBoost(4, 5, 6, 7);
		m_BoostBuyUI.BoostItemCheck(false);
		GameState.g_gameCommonUI.init();
		
		m_D_Day.Init();
		m_D_Day.AddTargetWeek(1);
		m_D_Day.Start(D_Day.START.START_WEEK);
		
		m_Popup_Reward.SetDataList(TGame.g_PVPRewardData);
		m_Popup_Reward.SetTextIndex(552);
		
		// The selection is cleared and Start is disabled, so a match can't begin until a row is
		// tapped.
		m_iUserSelect = -1;
		m_ButtonStart.SetDisable(true);
		for(int i = 0; i < SIZE; i++)
		{
			// Restarts the win and lose marker animations; rows whose node lookup failed are
			// skipped here.
			if(m_TextObjectWinList[i] != null){m_TextObjectWinList[i].Play();}
			if(m_TextObjectLoseList[i] != null){m_TextObjectLoseList[i].Play();}
		}
		
		m_TutorialStep = -1;
		// The flag is set and saved before any tutorial asset loads, so the tutorial shows once
		// even if the screen closes partway through.
		if(TGame.g_GameData.m_bPVPTutorial == false)
		{
			m_TutorialStep = 0;
			m_iTutorialTextIndex = 679;
			TGame.g_GameData.m_bPVPTutorial = true;
			TGame.SaveGameOption();
			
			m_Tutor01Spr = GameState.g_SpriteManager.GetSprite("ui_tutorial");
			m_Tutor02Spr = GameState.g_SpriteManager.GetSprite("ui_popup_common");
			m_Tutor03Spr = GameState.g_SpriteManager.GetSprite("ui_tutorial_ver2_pvp");
			m_Tutor04Spr = GameState.g_SpriteManager.GetSprite("ui_tutorial_pvp_reward_%s",true);
			
			Lib.AnxLoad(m_Tutor1Ani,m_Tutor01Spr   ,null           ,null           ,"ui","ui_tutorial_1");
			Lib.AnxLoad(m_Tutor2Ani,m_Tutor01Spr   ,null           ,null           ,"ui","ui_tutorial_2");
			Lib.AnxLoad(m_Tutor3Ani,m_Tutor01Spr   ,null           ,null           ,"ui","ui_tutorial_3");
			Lib.AnxLoad(m_Tutor4Ani,m_Tutor01Spr   ,m_Tutor02Spr   ,null           ,"ui","ui_tutorial_4");
			Lib.AnxLoad(m_Tutor5Ani,m_Tutor01Spr   ,null           ,null           ,"ui","ui_tutorial_5");
			Lib.AnxLoad(m_Tutor6Ani,m_Tutor01Spr   ,null           ,null           ,"ui","ui_tutorial_6");
			Lib.AnxLoad(m_Tutor7Ani,m_Tutor01Spr   ,m_Tutor02Spr   ,null           ,"ui","ui_tutorial_7");
			Lib.AnxLoad(m_Tutor8Ani,m_Tutor03Spr   ,null           ,null           ,"ui","ui_tutorial_8");
			
			m_TutorUIFrame1 = 0;
			m_TutorUIFrame2 = 0;
			m_TutorUIFrame3 = 0;
		}
		m_iTutorialAniFrame = 0;
		
	}

	@Override
	void Update() {
		// Both conditions are needed: a start request is pending and an opponent is chosen.
		// Clearing m_bWaitGameStart and setting m_bGamePlay makes the hand-off run only once and
		// also blocks KeyUp input.
		if(TGame.g_GamePlayData.m_bWaitGameStart == true && TGame.g_GamePlayData.m_iFightUser != -1)
		{
			GameState.g_gameCommonUI.GameStart();
			TGame.g_GamePlayData.m_bGamePlay = true;
			TGame.g_GamePlayData.m_bWaitGameStart = false;
		}
		
		String Text;
		
		for(int i = 0; i < SIZE; i++)
		{
			if(m_iUserSelect == i)
			{
				m_TextObjectSeleectList[i].SetVitalize(true);
			}
			else
			{
				m_TextObjectSeleectList[i].SetVitalize(false);
			}

			// The rank is formatted through a text-table template, not a literal string.
			Text = String.format(Define.g_TextData[768], TGame.g_PVPFightList[i].m_iPVPRanking);
			m_TextObjectRankList[i].SetText(Text);

			// A leader slot ID of 0 means the row has no leader, and the item widget keeps
			// whatever it showed before.
			if(TGame.g_PVPFightList[i].m_sLeaderSlotTID != 0)
			{
				ItemInfo Temp_ItemInfo = new ItemInfo();
				Temp_ItemInfo.m_sItemID = TGame.g_PVPFightList[i].m_sLeaderSlotTID;
				Temp_ItemInfo.m_sExp = TGame.g_PVPFightList[i].m_cLeaderSlotLevel;
				m_TextObjectLeaderList[i].SetItemInfo(Temp_ItemInfo);
			}
			
			m_TextObjectNameList[i].SetText(TGame.g_PVPFightList[i].m_strNickName);
			
			// 2 = won against this user, 3 = lost
			if(TGame.g_PVPFightList[i].m_cState == 2)
			{
				m_TextObjectWinList[i].SetVitalize(true);
				m_TextObjectLoseList[i].SetVitalize(false);
			}
			else if(TGame.g_PVPFightList[i].m_cState == 3)
			{
				m_TextObjectWinList[i].SetVitalize(false);
				m_TextObjectLoseList[i].SetVitalize(true);
			}
			else
			{
				m_TextObjectWinList[i].SetVitalize(false);
				m_TextObjectLoseList[i].SetVitalize(false);
			}
			
		}
		
		m_TextMyName.SetText(Define.g_MyData.m_sStrNickName);

		// A negative percent is clamped to 0 in the global data itself, so later readers of
		// m_iPVPRankPercent also see 0.
		if(Define.g_MyData.m_iPVPRankPercent < 0)
			Define.g_MyData.m_iPVPRankPercent = 0;
		
		String TempText = Define.TextSubstitution(Define.g_TextData[736], 1, Define.g_MyData.m_iPVPRanking);
		TempText = Define.TextSubstitution(TempText, 2, Define.g_MyData.m_iPVPRankPercent);
		m_TextMyRank.SetText(TempText);
		
		Text = String.format(Define.g_TextData[737], Define.g_MyData.m_iPVPPoint);
		m_TextMyPoint.SetText(Text);
		
		Text = String.format(Define.g_TextData[738], Define.g_MyData.m_iPVPPlayCount);
		m_TextMyPlayCount.SetText(Text);
		
		TempText = Define.TextSubstitution(Define.g_TextData[739], 1, Define.g_MyData.m_iPVPWinCount);
		// Losses are derived rather than stored: 10 plays with 7 wins shows 3 losses.
		TempText = Define.TextSubstitution(TempText, 2, Define.g_MyData.m_iPVPPlayCount - Define.g_MyData.m_iPVPWinCount);
		m_TextMyRecord.SetText(TempText);
		
		// -1 means no refresh interval is known, and the timer is then left unchanged.
		if(TGame.g_GameData.m_iUserListRefreshTime != -1)
		{
			// Remaining seconds = refresh interval minus time elapsed since the list arrived.
			// Example: interval 3600, received at 1000, now 1600 gives 3600 - 600 = 3000.
			int Time = (int)(TGame.g_GameData.m_iUserListRefreshTime - (Lib.GetTime()/1000L - TGame.g_GameData.m_iUserListRecvTime));
			m_TimeUserTime.m_D_Day.Start(D_Day.START.START_HOUR);
			m_TimeUserTime.m_D_Day.SetTime(Time);
		}
		
		// Picks the next reward bracket from rank and percent. When it returns -1 the target text
		// and reward widgets keep their previous content.
		int RewardIndex = m_Popup_Reward.GetNextReward(Define.g_MyData.m_iPVPRanking,Define.g_MyData.m_iPVPRankPercent);
		if(RewardIndex != -1)
		{
			// Type 0 uses template 765 when Min equals Max (a single value) and range template 766
			// otherwise; type 1 always uses range template 767.
			if(TGame.g_PVPRewardData.m_Type[RewardIndex] == 0)
			{
				if(TGame.g_PVPRewardData.m_Min[RewardIndex] == TGame.g_PVPRewardData.m_Max[RewardIndex])
				{
					Text = String.format(Define.g_TextData[765], TGame.g_PVPRewardData.m_Min[RewardIndex]);
					m_TextNextTarget.SetText(Text);
				}
				else
				{
					TempText = Define.TextSubstitution(Define.g_TextData[766], 1, TGame.g_PVPRewardData.m_Min[RewardIndex]);
					TempText = Define.TextSubstitution(TempText, 2, TGame.g_PVPRewardData.m_Max[RewardIndex]);
					m_TextNextTarget.SetText(TempText);
				}
			}
			else if(TGame.g_PVPRewardData.m_Type[RewardIndex] == 1)
			{
				TempText = Define.TextSubstitution(Define.g_TextData[767], 1, TGame.g_PVPRewardData.m_Min[RewardIndex]);
				TempText = Define.TextSubstitution(TempText, 2, TGame.g_PVPRewardData.m_Max[RewardIndex]);
				m_TextNextTarget.SetText(TempText);
			}
			
			
			// Item type 2 selects animation action 0 and type 1 selects action 1, both at frame
			// 10. Any other item type leaves the icon and the count in the "NextRewardNum" text
			// unchanged.
			if(TGame.g_PVPRewardData.m_Type[RewardIndex] == 0 || TGame.g_PVPRewardData.m_Type[RewardIndex] == 1)
			{
				if(TGame.g_PVPRewardData.m_ItemType[RewardIndex] == 2)
				{
					m_AniNextRewardType.SetAction(0);
					m_AniNextRewardType.SetFrame(10);
					m_TextInitTime.SetText(TGame.g_PVPRewardData.m_ItemNum[RewardIndex]);
				}
				else if(TGame.g_PVPRewardData.m_ItemType[RewardIndex] == 1)
				{
					m_AniNextRewardType.SetAction(1);
					m_AniNextRewardType.SetFrame(10);
					m_TextInitTime.SetText(TGame.g_PVPRewardData.m_ItemNum[RewardIndex]);
					
				}
			}
			
		}

	}

	@Override
	void Draw() {
		m_BoostBuyUI.draw();
		if(m_TutorialStep != -1)
		{
			DrawTutorial();
		}
	}

	@Override
	void KeyUp(int iX, int iY) {
		// All taps are ignored while a match is running or a start is pending.
		if(TGame.g_GamePlayData.m_bGamePlay == false && TGame.g_GamePlayData.m_bWaitGameStart == false)
		{
			if(m_TutorialStep == -1)
			{
				m_BoostBuyUI.keyUp(iX, iY);

				// The first tap on a row selects it and enables Start; a second tap on the same
				// row opens the user info popup for it.
				for(int i = 0; i < SIZE; i++)
				{
					if(m_TextObjectButtonList[i].GetPress() == 1)
					{
						// Pressing the already selected user shows their info
						if(m_iUserSelect == i)
						{
							GameState.g_SpriteManager.AddPopup(new Popup_UserInfo(m_iUserSelect), true);
						}
						m_iUserSelect = i;
						m_ButtonStart.SetDisable(false);
					}
				}

				if(m_ButtonTopRank.GetPress() == 1)
				{
					m_Popup_Rank.SetTitle(Define.g_TextData[1169]);
					GameState.g_SpriteManager.AddPopup(m_Popup_Rank, false);

					// The rank popup opens first, then both forms of the ranking list request are
					// sent, one with true and one with false.
					TClientNetwork.SendPVPRankingListReq(true);
					TClientNetwork.SendPVPRankingListReq(false);
				}
				if(m_ButtonReward.GetPress() == 1)
				{
					GameState.g_SpriteManager.AddPopup(m_Popup_Reward, false);
				}
				if(m_ButtonSlot.GetPress() == 1)
				{
					GameState.PushGameState(7);
				}
				if(m_ButtonStart.GetPress() == 1)
				{
					// The play type is set and the boosts are saved before the common UI starts
					// the game against the selected row.
					TGame.g_GamePlayData.m_iPlayType = 2;
					m_BoostBuyUI.Save();
					GameState.g_gameCommonUI.GameStartButton(m_iUserSelect);
				}
				if(m_ButtonUserRefresh.GetPress() == 1)
				{
					// A refresh is confirmed with a yes/no popup when ticket slot 2 holds any
					// tickets; otherwise a pay popup is shown. Both popups get shop index 402.
					BasePopupInterface Popup = GameState.g_SpriteManager.AddPopup(new BasePopup());

					if(TGame.g_GameData.m_iTicket[2] > 0)
					{
						((BasePopup)Popup).SetState(BasePopup.STATE.STATE_YES_NO_POPUP);
						((BasePopup)Popup).SetTextIndex(142);
					}
					else
					{
						((BasePopup)Popup).SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
					}
					((BasePopup)Popup).SetShopIndex(402);
				}
				return;
			}
			else
			{
				// Any tap advances the tutorial. Step 4 keeps the caption index because that page
				// draws fixed texts, so steps 0 to 6 show captions 679, 680, 681, 682, -, 683 and
				// 684, and step 7 releases the tutorial.
				m_TutorialStep++;

				if(m_TutorialStep < TUTORIAL_SIZE)
				{
					if(m_TutorialStep != 4)
						m_iTutorialTextIndex++;
					m_iTutorialAniFrame = 0;
				}
				else
				{
					ReleaseTutorial();
				}
			}
		}
	}

	@Override
	void KeyUse(int iX, int iY) {
		m_BoostBuyUI.keyUse(iX, iY);
	}

	@Override
	void KeyDown(int iX, int iY) {
		m_BoostBuyUI.keyDown(iX, iY);
	}

	@Override
	void LoadData() {
		m_BoostBuyUI.LoadImage();
	}

	@Override
	void LoadWidgetNode() {
		m_WidgetNode.LoadFile("ui_pvp_widget");
		m_Scroll 				= (WidgetScroll)m_WidgetNode.GetNode("Scroll");
		m_ButtonUserRefresh 	= (WidgetButton)m_WidgetNode.GetNode("UserRefresh");
		m_ButtonTopRank = (WidgetButton)m_WidgetNode.GetNode("TopRank");
		m_ButtonReward = (WidgetButton)m_WidgetNode.GetNode("Reward");
		m_ButtonSlot = (WidgetButton)m_WidgetNode.GetNode("Slot");
		m_ButtonStart = (WidgetButton)m_WidgetNode.GetNode("Start");
		m_TextMyName = (WidgetText)m_WidgetNode.GetNode("Name");
		m_TextMyRank = (WidgetText)m_WidgetNode.GetNode("MyRank");
		m_TextMyPoint = (WidgetText)m_WidgetNode.GetNode("MyPoint");
		m_TextMyPlayCount = (WidgetText)m_WidgetNode.GetNode("MyPlayCount");
		m_TextMyRecord = (WidgetText)m_WidgetNode.GetNode("MyRecord");
        m_TextNextTarget = (WidgetText)m_WidgetNode.GetNode("NextTarget");
		m_TimeUserTime = (WidgetTime)m_WidgetNode.GetNode("UserTime");
		m_TimeInitTime = (WidgetTime)m_WidgetNode.GetNode("InitTime");
		m_AniNextRewardType = (WidgetAni)m_WidgetNode.GetNode("NextRewardType");
		m_TextInitTime = (WidgetText)m_WidgetNode.GetNode("NextRewardNum");
		
		// The InitTime countdown targets one week ahead, like m_D_Day in Init.
		if(m_TimeInitTime != null)
		{
			m_TimeInitTime.m_D_Day.Init();
			m_TimeInitTime.m_D_Day.AddTargetWeek(1);
			m_TimeInitTime.m_D_Day.Start(D_Day.START.START_WEEK);
		}
		
		ErrorCheck(m_Scroll);
		ErrorCheck(m_ButtonUserRefresh);
		ErrorCheck(m_ButtonTopRank);
		ErrorCheck(m_ButtonReward);
		ErrorCheck(m_ButtonSlot);
		ErrorCheck(m_ButtonStart);
		ErrorCheck(m_TextMyName);
		ErrorCheck(m_TextMyRank);
		ErrorCheck(m_TextMyPoint);
		ErrorCheck(m_TextMyPlayCount);
		ErrorCheck(m_TextMyRecord);
		ErrorCheck(m_TextNextTarget);
		ErrorCheck(m_TimeUserTime);
		ErrorCheck(m_TimeInitTime);
		ErrorCheck(m_AniNextRewardType);
		ErrorCheck(m_TextInitTime);

		for(int i = 0; i < SIZE; i++)
		{
			// A new node per row gives each row its own widgets, and each node is added to the
			// scroll as a child.
			WidgetNode Node = new WidgetNode();
			Node.LoadFile("object_pvp_user_widget");
			m_TextObjectRankList[i] = (WidgetText)Node.GetNode("Rank");
			m_TextObjectLeaderList[i] = (WidgetItem)Node.GetNode("Leader");
			m_TextObjectNameList[i] = (WidgetText)Node.GetNode("Name");
			m_TextObjectSeleectList[i] = (WidgetAni)Node.GetNode("Seleect");
			m_TextObjectWinList[i] = (WidgetAni)Node.GetNode("Win");
			m_TextObjectLoseList[i] = (WidgetAni)Node.GetNode("Lose");
			m_TextObjectButtonList[i] = (WidgetButton)Node.GetNode("Button");

			m_Scroll.AddChild(Node);
		}
	}

	@Override
	void ReleaseData() {
		m_BoostBuyUI.Release();
		// ReleaseTutorial sets the step to -1, so this check stops the tutorial sprites being
		// deleted twice.
		if(m_TutorialStep != -1)
			ReleaseTutorial();
	}
	void ReleaseTutorial()
	{
		m_TutorialStep = -1;

		GameState.g_SpriteManager.DeleteSprite(m_Tutor01Spr);
		GameState.g_SpriteManager.DeleteSprite(m_Tutor02Spr);
		GameState.g_SpriteManager.DeleteSprite(m_Tutor03Spr);
		GameState.g_SpriteManager.DeleteSprite(m_Tutor04Spr);

		m_Tutor1Ani.Delete();
		m_Tutor2Ani.Delete();
		m_Tutor3Ani.Delete();
		m_Tutor4Ani.Delete();
		m_Tutor5Ani.Delete();
		m_Tutor6Ani.Delete();
		m_Tutor7Ani.Delete();
		m_Tutor8Ani.Delete();
	}
	void DrawTutorial()
	{
		switch(m_TutorialStep)
		{
		case 2:
			// Step 2 darkens the whole screen and draws the reward image, then falls through to
			// the shared tutorial drawing.
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H,TSystem.RGBAToColor(0,0,0,204),false);
			Lib.GImageDraw(m_Tutor04Spr, 300, 95,0,TSystem.RGBAToColor(255,255,255,255),2f, 0.0f,false);
			// falls through to draw the tutorial text as well
		case 0 :
		case 1 :
		case 3 :
		case 5 :
		case 6 :
			Lib.GAniFrameDraw(m_Tutor1Ani,   0,   0,  2,  0,  255,  1f, 0.0f,false);
			Lib.ExStringDraw(Define.g_TextData[m_iTutorialTextIndex], 767, 618, 255,  1f,  0, 8, 29);
			break;
			
		// Step 4 draws a different animation with three fixed captions instead of the step
		// caption.
		case 4 :
			Lib.GAniFrameDraw(m_Tutor8Ani,   0,   0,  3,  0,  255,  1f, 0.0f,false);
			Lib.ExStringDraw(Define.g_TextData[1189], 468, 309,  255,  1f,  0, 8, 29);
			Lib.ExStringDraw(Define.g_TextData[1191], 1093, 309,  255,  1f,  0, 8, 29);
			Lib.ExStringDraw(Define.g_TextData[1190], 285, 621,  255,  1f,  0, 8, 29);
			break;
			
		default:
			break;
		}
		// The counter advances once per draw and the frame is counter/2, so each frame is held for
		// two draws. The counter resets after it reaches twice the frame count of action 2, minus one.
		Lib.GAniFrameDraw(m_Tutor2Ani,  1150,  614,  2,  m_iSelctAniFrame/2,  255,  1f, 0.0f,false);
		
		if(m_iSelctAniFrame < m_Tutor2Ani.GetFrameNumber(2)*2 - 1)
		{m_iSelctAniFrame++;}
		else
		{m_iSelctAniFrame=0;}
	}

}
