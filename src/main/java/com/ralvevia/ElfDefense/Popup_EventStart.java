/*
 * Shows the event map chosen by m_SelectIndex, which the constructor sets and SetSelectIndex can
 * change. Update fills in the wave count, play record, name, description and minimap for that map.
 * Each difficulty button sets the play type to 1, starts a game with an ID derived from the
 * selection, and closes.
 */
package com.ralvevia.ElfDefense;

class Popup_EventStart extends BasePopupInterface{

	int m_SelectIndex = 0;
	
	WidgetButton m_NormalButton;
	WidgetButton m_HardButton;
	WidgetButton m_HellButton;
	WidgetButton m_CancelButton;
	WidgetSprite m_MiniMapSpr;
	WidgetText m_WaveNum;
	WidgetText m_RecordPlayNum;
	WidgetText m_MapName;
	WidgetText m_MapInfo;
	
	Popup_EventStart(int SelectIndex){
		SetSelectIndex(SelectIndex);
		
	}
	@Override
	void Init() {
		
	}
	@Override
	void LoadWidgetNode() {
		m_WidgetNode.LoadFile("popup_event_start_widget");
		m_MiniMapSpr = (WidgetSprite)m_WidgetNode.GetNode("MiniMapSpr");
		m_WaveNum = (WidgetText)m_WidgetNode.GetNode("WaveNum");
		m_RecordPlayNum = (WidgetText)m_WidgetNode.GetNode("RecordPlayNum");
		m_MapName = (WidgetText)m_WidgetNode.GetNode("MapName");
		m_MapInfo = (WidgetText)m_WidgetNode.GetNode("MapInfo");
		
		m_CancelButton = (WidgetButton) m_WidgetNode.GetNode("CancelButton");

		m_NormalButton = (WidgetButton) m_WidgetNode.GetNode("NormalButton");
		m_HardButton = (WidgetButton) m_WidgetNode.GetNode("HardButton");
		m_HellButton = (WidgetButton) m_WidgetNode.GetNode("HellButton");
		
		
	}
	@Override
	void Draw() {
	}
	@Override
	void Update() {
		// The selection offsets into the stage rows that start at GetTypeIndex(3); a start of 20
		// with selection 1 gives row 21.
		int StageIndex = Define.g_StageData.GetTypeIndex(3) + m_SelectIndex;
		
		m_WaveNum.SetText(Define.g_StageData.m_WaveNum[StageIndex]);   //웨이브 수
		// The record count is indexed through the dungeon info's own mapping of the selection, not
		// by StageIndex.
		m_RecordPlayNum.SetText(Define.g_dungeonInfo.m_sRecordPlayCount[Define.g_dungeonInfo.GetIndex(m_SelectIndex)]);//기록
		// Name and description entries are three apart in the text table, so selection 0 reads 546
		// and 549.
		m_MapName.SetText(Define.g_TextData[546 + m_SelectIndex]);
		m_MapInfo.SetText(Define.g_TextData[549 + m_SelectIndex]);
		
		// The minimap name joins the row's world and stage numbers, for example minimap_4_2.
		String fileName = String.format("minimap_%d_%d", Define.g_StageData.m_MiniMapWorld[StageIndex], Define.g_StageData.m_MiniMapStage[StageIndex]);	// 월드/스테이지
		m_MiniMapSpr.SetSprite(fileName);
	}
	
	@Override
	void KeyUp(int iX, int iY) {
		if(m_CancelButton.GetPress() == 1){
			Close();
		}else if(m_NormalButton.GetPress() == 1){
			TGame.g_GamePlayData.m_iPlayType = 1;
			// IDs are spaced three per selection from 3000, in the order normal, hard, hell;
			// selection 1 gives 3003, 3004 and 3005.
			GameState.g_gameCommonUI.GameStartButton(3000+(m_SelectIndex*3));
			Close();
		}else if(m_HardButton.GetPress() == 1){
			TGame.g_GamePlayData.m_iPlayType = 1;
			GameState.g_gameCommonUI.GameStartButton(3001+(m_SelectIndex*3));
			Close();
		}else if(m_HellButton.GetPress() == 1){
			TGame.g_GamePlayData.m_iPlayType = 1;
			GameState.g_gameCommonUI.GameStartButton(3002+(m_SelectIndex*3));
			Close();
		}
	}
	
	void SetSelectIndex(int Index){m_SelectIndex = Index;}
}
