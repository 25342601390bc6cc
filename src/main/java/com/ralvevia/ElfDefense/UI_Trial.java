/*
 * Runs the trial screen, where the player picks one of three tower floors. LoadWidgetNode builds
 * the widget tree and the three floor items inside a focus scroll, and it must run before Update,
 * which uses m_Scroll without a null check. Init resets play state, requests the player's ranking
 * and starts the first-visit tutorial when it has not been seen. Update refreshes the labels each
 * frame from the focused floor, Draw paints the boost UI, the filler tiles and the tutorial, and
 * KeyUp sends taps either to the tutorial or to the buttons. Focused scroll item i maps to floor
 * index 2 - i, which picks the ranking slot, reward table, stage row, map name text and the id
 * 2000 + index used to start a game.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

public class UI_Trial extends BaseInterface {
	WidgetButton							m_ButtonTopRank;				// 탑랭킹 보기
	WidgetButton							m_ButtonReward;					// 보상 정보 버튼
	WidgetButton							m_ButtonSlot;					// 슬롯 버튼
	WidgetButton							m_ButtonStart;					// 시작 버튼
	WidgetFocusScroll				m_Scroll;						// 포커스 스크롤
	/**
	 * Indexed by scroll child, which is also the focus index; Update shows the Select shape for
	 * the focused child and the None shape for the other two.
	 */
	WidgetNode[]						m_ObjectNone = new WidgetNode[SIZE];		// 일반 버튼 형상
	WidgetNode[]						m_ObjectSelect = new WidgetNode[SIZE];		// 선택 버튼 형상
	
	WidgetText							m_TextMyName;					// 이름
	WidgetText							m_TextMyRank;					// 전체 등수
	WidgetText							m_TextMyPoint;					// 기록 시간
	WidgetText							m_TextMyPlayCount;				// 플레이 횟수
	WidgetText							m_TextMyRecord;					// 클리어/실패 기록
	WidgetNode							m_ObjectBasement;
	WidgetNode							m_ObjectConstruction;
	WidgetText							m_TextNextTarget;				// 다음 보상 목표
	WidgetTime							m_TimeInitTime;					// 보상 초기화 시간
	WidgetAni							m_AniNextRewardType;			// 다음 보상 타입(골드 또는 경험치)
	WidgetText							m_TextInitTime;					// 다음 보상 개수
	WidgetSprite						m_SpriteMap;					// 맵 이미지
	WidgetText							m_TextMapWaveNum;				// 웨이브 수
	WidgetText							m_TextLimiterTime;				// 제한 시간
	WidgetText							m_TexFloor;						// 몇 층
	WidgetText							m_TexMapName;					// 맵 이름
	
	
	/**
	 * Number of floors, scroll children and entries in the shape arrays; the 2 - focus mapping
	 * used throughout only covers three floors.
	 */
	static final int					SIZE = 3;
	static final int					USER_X = 40;						// 유저 X좌표
	static final int					USER_Y = 163;						// 유저 Y좌표
	static final int					USER_OFFSET_X = 220;				// 유저 X 좌표 간격
	
	BoostBuyUI							m_BoostBuyUI = new BoostBuyUI();
	
	public Popup_Rank					m_Popup_Rank;
	Popup_Reward						m_Popup_Reward = new Popup_Reward();
	
	/**
	 * Counter for the looping prompt in DrawTutorial; Init does not reset it, so it resumes from
	 * its last value.
	 */
	int m_iSelctAniFrame;															// 프레임 처리
	
	//Tutorial
	static final int TUTORIAL_SIZE = 5;
	int m_TutorialStep;		// -1:끝, 0~ : 튜토리얼 단계
	TSprite m_Tutor01Spr = new TSprite();
	TSprite m_Tutor02Spr = new TSprite();
	TSprite m_Tutor03Spr = new TSprite();
	TAni m_Tutor1Ani = new TAni();
	TAni m_Tutor2Ani = new TAni();
	TAni m_Tutor3Ani = new TAni();
	TAni m_Tutor4Ani = new TAni();
	TAni m_Tutor5Ani = new TAni();
	TAni m_Tutor6Ani = new TAni();
	TAni m_Tutor7Ani = new TAni();
	int m_iTutorialAniFrame;		// 프레임 처리
	/**
	 * Text id drawn during the tutorial; Init sets it to 667 and each tap adds one, so step n
	 * shows text 667 + n.
	 */
	int m_iTutorialTextIndex;
	
	
	UI_Trial()
	{
		m_Popup_Reward.SetFileName("popup_trial_reward_widget");
		m_Popup_Rank	= new Popup_Rank();
	}
			
	void Init()		// 화면 초기화
	{
		TGame.SetGameStagePlayStartInfo(-1, null);
		
		m_BoostBuyUI.SetBoost(0, 1, 2, 3);
		m_BoostBuyUI.BoostItemCheck(false);
		
		TGame.SetGameStagePlayStartInfo(-1, null);
		GameState.g_gameCommonUI.init();
		
		// Default popup contents for floor index 0; KeyUp replaces the list with the focused
		// floor's table before it shows the popup.
		m_Popup_Reward.SetDataList(TGame.g_TrialRewardData[0]);
		m_Popup_Reward.SetTextIndex(559);
		
		// 순위 정보 요청
		Define.m_cClientNetwork.SendMyTopOfTrialsRankingReq();
		
		// Focus 2 maps to floor index 0, so the screen opens on 1F; the null check covers a layout
		// where no Scroll node was found.
		if(m_Scroll != null)
			m_Scroll.SetFocusIndex(2);
		
		m_TutorialStep = -1;
		if(TGame.g_GameData.m_bTrialTutorial == false)
		{
			m_TutorialStep = 0;
			m_iTutorialTextIndex = 667;
			// The seen flag is saved as soon as the tutorial starts, so leaving the screen halfway
			// still keeps it from showing again.
			TGame.g_GameData.m_bTrialTutorial = true;
			TGame.SaveGameOption();
			
			// These sprites and animations are released in KeyUp once the last step is passed, or in ReleaseData.
			m_Tutor01Spr = GameState.g_SpriteManager.GetSprite("ui_tutorial");
			m_Tutor02Spr = GameState.g_SpriteManager.GetSprite("ui_popup_common");
			m_Tutor03Spr = GameState.g_SpriteManager.GetSprite("ui_tutorial_tower_reward_%s", true);
			Lib.AnxLoad(m_Tutor1Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_1");
			Lib.AnxLoad(m_Tutor2Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_2");
			Lib.AnxLoad(m_Tutor3Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_3");
			Lib.AnxLoad(m_Tutor4Ani, m_Tutor01Spr, m_Tutor02Spr, null, "ui", "ui_tutorial_4");
			Lib.AnxLoad(m_Tutor5Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_5");
			Lib.AnxLoad(m_Tutor6Ani, m_Tutor01Spr, null, null, "ui", "ui_tutorial_6");
			Lib.AnxLoad(m_Tutor7Ani, m_Tutor01Spr, m_Tutor02Spr, null, "ui", "ui_tutorial_7");
		}
		
		
		m_iTutorialAniFrame = 0;
	}
	void Update()
	{
		// First trial row in the stage table; the floor index is added to it below.
		int StageIndex = Define.g_StageData.GetTypeIndex(2);
		// Focus 0, 1, 2 gives floor index 2, 1, 0, which matches the 3F, 2F, 1F labels built in
		// LoadWidgetNode.
		int Index = 2 - m_Scroll.GetFocusIndex();
		
		// Starts play once a start is pending and either an opponent or a stage is set; clearing
		// the wait flag stops this from firing again on the next frame.
		if(TGame.g_GamePlayData.m_bWaitGameStart
		&& (TGame.g_GamePlayData.m_iFightUser != -1 || TGame.g_GamePlayData.m_iStage != -1))
		{
			GameState.g_gameCommonUI.GameStart();
			TGame.g_GamePlayData.m_bGamePlay = true;
			TGame.g_GamePlayData.m_bWaitGameStart = false;
		}
		
		String TempText =Define.g_TextData[736];
		TempText = Define.TextSubstitution(TempText, 1, Define.m_TrialRankInfo.m_iMyRanking[Index]);
		TempText = Define.TextSubstitution(TempText, 2, Define.m_TrialRankInfo.m_iMyRankingPercent[Index]);
		m_TextMyRank.SetText(TempText);
		TempText = Define.g_TextData[769];
		// The play time is split into six digits: minute tens, minute units, second tens, second
		// units and two digits of hundredths. For 754321 this gives 754 s, which is 12 min and 34
		// s, and 75432 % 100 = 32, so the digits are 1,2,3,4,3,2. At 100 minutes or more the first
		// slot holds more than one digit.
		TempText = Define.TextSubstitution(TempText, 1, Define.m_TrialRankInfo.m_sMyPlayTime[Index] / 1000 / 60 / 10);
		TempText = Define.TextSubstitution(TempText, 2, Define.m_TrialRankInfo.m_sMyPlayTime[Index] / 1000 / 60 % 10);
		TempText = Define.TextSubstitution(TempText, 3, Define.m_TrialRankInfo.m_sMyPlayTime[Index] / 1000 % 60 / 10);
		TempText = Define.TextSubstitution(TempText, 4, Define.m_TrialRankInfo.m_sMyPlayTime[Index] / 1000 % 60 % 10);
		TempText = Define.TextSubstitution(TempText, 5, Define.m_TrialRankInfo.m_sMyPlayTime[Index] / 10 % 100 / 10);
		TempText = Define.TextSubstitution(TempText, 6, Define.m_TrialRankInfo.m_sMyPlayTime[Index] / 10 % 100 % 10);
		m_TextMyPoint.SetText(TempText);
		String Text;
		Text = String.format(Define.g_TextData[738], Define.m_TrialRankInfo.m_iMyPalayCount);
		m_TextMyPlayCount.SetText(Text);
		TempText = Define.g_TextData[739];
		TempText = Define.TextSubstitution(TempText, 1, Define.m_TrialRankInfo.m_iMyPalayClear);
		// Failures are not stored; they are plays minus clears.
		TempText = Define.TextSubstitution(TempText, 2, Define.m_TrialRankInfo.m_iMyPalayCount - Define.m_TrialRankInfo.m_iMyPalayClear);
		m_TextMyRecord.SetText(TempText);

		
		// Finds the ranking entry by the same 2000 + floor id used to start a game. When it
		// returns -1, RewardIndex stays 0 and the first reward entry is shown.
		int MyTrialRankIndex = Define.m_TrialRankInfo.GetMyIndex(2 - m_Scroll.GetFocusIndex() + 2000);
		int RewardIndex = 0;
		if(MyTrialRankIndex != -1)
		{
			RewardIndex = m_Popup_Reward.GetNextReward(Define.m_TrialRankInfo.m_iMyRanking[MyTrialRankIndex], Define.m_TrialRankInfo.m_iMyRankingPercent[MyTrialRankIndex]);
		}
		// When GetNextReward returns -1, the reward labels are left as they were on the previous
		// frame.
		if(RewardIndex != -1)
		{
			if(TGame.g_TrialRewardData[Index].m_Type[RewardIndex] == 0)
			{
				// Type 0 shows a single value when min equals max and a range otherwise; type 1
				// always uses its own range text.
				if(TGame.g_TrialRewardData[Index].m_Min[RewardIndex] == TGame.g_TrialRewardData[Index].m_Max[RewardIndex])
				{
					Text = String.format(Define.g_TextData[765], TGame.g_TrialRewardData[Index].m_Min[RewardIndex]);
					m_TextNextTarget.SetText(Text);
				}
				else
				{
					TempText = Define.g_TextData[766];
					TempText = Define.TextSubstitution(TempText, 1, TGame.g_TrialRewardData[Index].m_Min[RewardIndex]);
					TempText = Define.TextSubstitution(TempText, 2, TGame.g_TrialRewardData[Index].m_Max[RewardIndex]);
					m_TextNextTarget.SetText(TempText);
				}
			}
			else
			if(TGame.g_TrialRewardData[Index].m_Type[RewardIndex] == 1)
			{
				TempText = Define.g_TextData[767];
				TempText = Define.TextSubstitution(TempText, 1, TGame.g_TrialRewardData[Index].m_Min[RewardIndex]);
				TempText = Define.TextSubstitution(TempText, 2, TGame.g_TrialRewardData[Index].m_Max[RewardIndex]);
				m_TextNextTarget.SetText(TempText);
			}

			// Other reward types leave the icon and count alone. For types 0 and 1, item type 2
			// selects action 0 and item type 1 selects action 1, both at frame 10.
			if(TGame.g_TrialRewardData[Index].m_Type[RewardIndex] == 0
			|| TGame.g_TrialRewardData[Index].m_Type[RewardIndex] == 1)
			{
				if(TGame.g_TrialRewardData[Index].m_ItemType[RewardIndex] == 2)		// 골드
				{
					m_AniNextRewardType.SetAction(0);
					m_AniNextRewardType.SetFrame(10);
					m_TextInitTime.SetText(TGame.g_TrialRewardData[Index].m_ItemNum[RewardIndex]);
				}
				else
				if(TGame.g_TrialRewardData[Index].m_ItemType[RewardIndex] == 1)		// 경험치
				{
					m_AniNextRewardType.SetAction(1);
					m_AniNextRewardType.SetFrame(10);
					m_TextInitTime.SetText(TGame.g_TrialRewardData[Index].m_ItemNum[RewardIndex]);
				}
			}
		}
		
		// 맵 정보 설정
		String fileName = String.format("minimap_%d_%d", Define.g_StageData.m_MiniMapWorld[StageIndex + Index], Define.g_StageData.m_MiniMapStage[StageIndex + Index]);
		// The sprite name comes from the world and stage numbers of row StageIndex + Index, so
		// world 3 and stage 5 would give minimap_3_5.
		m_SpriteMap.SetSprite(fileName);
		Text = String.format("%dF", Index+1);
		m_TexFloor.SetText(Text);
		m_TextMapWaveNum.SetText(Define.g_StageData.m_WaveNum[StageIndex + (2 - m_Scroll.GetFocusIndex())]);
		int Time = Define.g_StageData.m_QuestValue[StageIndex + (2 - m_Scroll.GetFocusIndex())];
		// Time is in seconds, and -1 keeps the previous limit text; 125 gives 2 min 5 s, shown as
		// 02:05:00.
		if(Time != -1)
		{
			int Minute = Time / 60;
			int Second = Time % 60;
			Text = String.format("%d%d:%d%d:00", Minute/10, Minute%10, Second/10, Second%10);
			m_TextLimiterTime.SetText(Text);
		}
		// Map name text ids run one per floor from 1129; KeyUp uses the same ids for the rank
		// popup title.
		m_TexMapName.SetText(Define.g_TextData[1129 + (2 - m_Scroll.GetFocusIndex())]);
		
		// 나의 닉네임
		m_TextMyName.SetText(Define.g_MyData.m_sStrNickName);
		
		for (int i = 0; i < SIZE; i++) {
			if (m_Scroll.GetFocusIndex() == i) {
				m_ObjectNone[i].SetVitalize(false);
				m_ObjectSelect[i].SetVitalize(true);
			}else {
				m_ObjectNone[i].SetVitalize(true);
				m_ObjectSelect[i].SetVitalize(false);
			}
		}
	}
	void Draw()	
	{
		m_BoostBuyUI.draw();
		
		// Keeps the filler tiles inside a fixed rectangle until ReleaseSetClipArea.
		TDraw.SetClipArea(18, 145, 436, 361);
		
		// Slots -3..-1 and 3..5 lie outside the three real floors. The single node in m_NodeList
		// is drawn at each of them, with Construction shown on one side and Basement on the other.
		// Visibility is set again before every Draw because the same node is reused.
		for(int i=-3; i<0; i++)
		{
			int X = m_Scroll.GetObjectPosX(i);
			int Y = m_Scroll.GetObjectPosY(i);
			m_ObjectConstruction.SetVitalize(true);
			m_ObjectBasement.SetVitalize(false);
			m_NodeList.get(0).Draw(X, Y, 1.0f);
		}
		for(int i=3; i<6; i++)
		{
			int X = m_Scroll.GetObjectPosX(i);
			int Y = m_Scroll.GetObjectPosY(i);
			m_ObjectConstruction.SetVitalize(false);
			m_ObjectBasement.SetVitalize(true);
			m_NodeList.get(0).Draw(X, Y, 1.0f);
		}
		TDraw.ReleaseSetClipArea();
		
		// The tutorial is drawn last so it sits over the rest of the screen.
		if(m_TutorialStep != -1)
			DrawTutorial();
	}
	
	void KeyUp(int iX, int iY)		
	{
			// Taps are ignored once a game is playing or waiting to start.
			if(TGame.g_GamePlayData.m_bGamePlay || TGame.g_GamePlayData.m_bWaitGameStart) 
			return;
		
			// 첫등장 튜토리얼
			if(m_TutorialStep != -1)
			{
				// Each tap moves the tutorial on one step, and the tap that reaches TUTORIAL_SIZE
				// frees its assets instead. While the tutorial is up, no button or boost input is
				// handled.
				m_TutorialStep++;
				if(m_TutorialStep < TUTORIAL_SIZE)
				{
					m_iTutorialTextIndex++;
					m_iTutorialAniFrame = 0;
				}
				else
				{
					ReleaseTutorial();
				}
			}
			else
			{
				m_BoostBuyUI.keyUp(iX, iY);
				if (m_ButtonTopRank.GetPress() == 1) {
					// StageIndex here is the floor index, not a stage table row.
					int StageIndex = 2 - m_Scroll.GetFocusIndex();
					m_Popup_Rank.SetTitle(Define.g_TextData[StageIndex + 1129]);
					GameState.g_SpriteManager.AddPopup(m_Popup_Rank, false);
					
					// The ranking list for the floor is requested twice, once with each flag
					// value.
					Define.m_cClientNetwork.SendTopOfTrialsRankingListReq(StageIndex, true);
					Define.m_cClientNetwork.SendTopOfTrialsRankingListReq(StageIndex, false);
				}
				
				if (m_ButtonReward.GetPress() == 1) {
					int StageIndex = 2 - m_Scroll.GetFocusIndex();
					m_Popup_Reward.SetTitleIndex(2 - m_Scroll.GetFocusIndex() + 1);
					m_Popup_Reward.SetDataList(TGame.g_TrialRewardData[StageIndex]);
					GameState.g_SpriteManager.AddPopup(m_Popup_Reward, false);
				}
				
				if(m_ButtonSlot.GetPress() == 1)
				{
					GameState.PushGameState(7);
				}
				
				if(m_ButtonStart.GetPress()==1) 
				{
					// Boost choices are saved and the play type is set to 1 before starting with
					// id 2000 + floor index, the id Update uses to find the ranking entry.
					m_BoostBuyUI.Save();
					TGame.g_GamePlayData.m_iPlayType = 1;
					
					GameState.g_gameCommonUI.GameStartButton(2 - m_Scroll.GetFocusIndex() + 2000);
				}
			}
	}
	void KeyUse(int iX, int iY)	
	{
			m_BoostBuyUI.keyUse(iX, iY);
	}
	void KeyDown(int iX, int iY)	
	{
			m_BoostBuyUI.keyDown(iX, iY);
	}

	void LoadData()
	{
		m_BoostBuyUI.LoadImage();
	}
	
	void ReleaseData()
	{
		// The guard keeps the assets from being deleted twice, because ReleaseTutorial resets the
		// step to -1.
		if(m_TutorialStep != -1)
			ReleaseTutorial();
	}
	void ReleaseTutorial()
	{
		// The step is cleared first so that Draw and KeyUp stop using the assets deleted below.
		m_TutorialStep = -1;
		
		GameState.g_SpriteManager.DeleteSprite(m_Tutor01Spr);
		GameState.g_SpriteManager.DeleteSprite(m_Tutor02Spr);
		GameState.g_SpriteManager.DeleteSprite(m_Tutor03Spr);
		m_Tutor1Ani.Delete();
		m_Tutor2Ani.Delete();
		m_Tutor3Ani.Delete();
		m_Tutor4Ani.Delete();
		m_Tutor5Ani.Delete();
		m_Tutor6Ani.Delete();
		m_Tutor7Ani.Delete();
	}
	void LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("ui_trial_widget");
		
		// Nodes are looked up by name, and each cast assumes the named node has the matching
		// widget type.
		m_Scroll = (WidgetFocusScroll)m_WidgetNode.GetNode("Scroll");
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
		m_TimeInitTime = (WidgetTime)m_WidgetNode.GetNode("InitTime");
		m_AniNextRewardType = (WidgetAni)m_WidgetNode.GetNode("NextRewardType");
		m_TextInitTime = (WidgetText)m_WidgetNode.GetNode("NextRewardNum");
		m_SpriteMap = (WidgetSprite)m_WidgetNode.GetNode("Map");
		m_TextMapWaveNum = (WidgetText)m_WidgetNode.GetNode("WaveNum");
		m_TextLimiterTime = (WidgetText)m_WidgetNode.GetNode("LimiterTime");
		m_TexFloor = (WidgetText)m_WidgetNode.GetNode("Floor");
		m_TexMapName = (WidgetText)m_WidgetNode.GetNode("MapName");
		
		// The reset countdown is set up only when its node exists, which is checked before
		// ErrorCheck reports anything.
		if(m_TimeInitTime != null)
		{
			m_TimeInitTime.m_D_Day.Init();
			m_TimeInitTime.m_D_Day.AddTargetWeek(1);
			m_TimeInitTime.m_D_Day.Start(D_Day.START.START_WEEK);
		}
		ErrorCheck(m_Scroll);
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
		ErrorCheck(m_TimeInitTime);
		ErrorCheck(m_AniNextRewardType);	
		ErrorCheck(m_TextInitTime);	
		ErrorCheck(m_SpriteMap);	
		ErrorCheck(m_TextMapWaveNum);	
		ErrorCheck(m_TextLimiterTime);	
		ErrorCheck(m_TexFloor);
		ErrorCheck(m_TexMapName);

		WidgetNode Node;
		if(m_Scroll != null)
		{
			m_Scroll.SetObjectNum(1, SIZE, SIZE);
			String Text;
			// Each floor item is its own copy of object_trial_widget. Child i is labelled (3 -
			// i)F, so the children read 3F, 2F, 1F, and child i is floor index 2 - i.
			for(int i=0; i<SIZE; i++)
			{
				Node = new WidgetNode();
				Node.LoadFile("object_trial_widget");
				if(Node.GetNode("NoneFloorNum") != null)
				{
					Text = String.format("%dF", 3-i);
					((WidgetText)Node.GetNode("NoneFloorNum")).SetText(Text);
				}
				if(Node.GetNode("SelectFloorNum") != null)
				{
					Text = String.format("%dF", 3-i);
					((WidgetText)Node.GetNode("SelectFloorNum")).SetText(Text);
				}
				m_ObjectNone[i] = Node.GetNode("None");
				m_ObjectSelect[i] = Node.GetNode("Select");
				ErrorCheck(m_ObjectNone[i]);
				ErrorCheck(m_ObjectSelect[i]);
				
				m_Scroll.AddChild(Node);
			}
			// A further copy of the same layout is kept in m_NodeList, outside the scroll, to
			// supply the Construction and Basement filler drawn in Draw.
			m_NodeList.add(new WidgetNode());
			m_NodeList.get(0).LoadFile("object_trial_widget");
			m_ObjectConstruction = m_NodeList.get(0).GetNode("Construction");
			m_ObjectBasement = m_NodeList.get(0).GetNode("Basement");
			ErrorCheck(m_ObjectConstruction);
			ErrorCheck(m_ObjectBasement);
			
			if(m_ObjectConstruction != null)
				m_ObjectConstruction.SetVitalize(true);
			if(m_ObjectBasement != null)
				m_ObjectBasement.SetVitalize(true);
		}
	}
	
	void DrawTutorial()
	{
		switch(m_TutorialStep)
		{
		// The listed steps draw the panel animation with the current tutorial text; step 3 instead
		// dims the whole screen and shows the reward image.
		case 0:	case 1:	case 2: case 4: case 5:
			Lib.GAniFrameDraw(m_Tutor1Ani, 0, 0, 2, 0, 255, 1, 0, false);
			Lib.ExStringDraw(Define.g_TextData[m_iTutorialTextIndex],
					767, 618, 255, 1f, 0, 8, 29);
			break;
		case 3:
			// Black at alpha 204 of 255, about 80 percent, dims everything drawn before it.
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 204), false);
			Lib.GImageDraw(m_Tutor03Spr, 300, 95, 0, TSystem.RGBAToColor(255, 255, 255, 255), 2f, 0, false);
			break;
		}
		
		// The animation is drawn at half speed: the counter runs to one below twice the frame
		// count of action 2 and then wraps to 0.
		Lib.GAniFrameDraw(m_Tutor2Ani, 1150, 614, 2,
				m_iSelctAniFrame / 2, 255, 1, 0, false);
		// With 4 frames in action 2 the counter runs 0 to 7, drawing frames 0,0,1,1,2,2,3,3.
		if(m_iSelctAniFrame < m_Tutor2Ani.GetFrameNumber(2) * 2 - 1)
			m_iSelctAniFrame++;
		else
			m_iSelctAniFrame = 0;
	
	}
}
