/*
 * Shows a scrollable list of daily reward rows. Each row is drawn from either the PVP reward table
 * or a trial stage's table and shows a description, an item icon and a count, and a footer sums
 * the gems and gold. All state is static, so every instance shares the list, the button, the
 * sprites and the scroller. Add opens the popup and appends a row. Pressing OK or calling
 * ReleaseData empties the list. Touches go either to the OK button or to the scroller.
 */
package com.ralvevia.ElfDefense;

import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

public class PopupDailyReward extends BasePopupInterface {

	public static final int BUTTON_OK = 0;
	public static final int BUTTON_SIZE = 1;
	public static final int SIZE_2 = 10;
	
	public static final int TYPE_PVP = 0;
	public static final int TYPE_TRIAL = 1;

	/**
	 * These parallel row lists hold at most SIZE_2 rows. An eleventh Add before the list is
	 * emptied indexes past the end.
	 */
	static int[] m_RewardType = new int[SIZE_2];
	static int[] m_RewardIndex = new int[SIZE_2];
	static int m_Size;
	
	static Button[] m_Button = new Button[BUTTON_SIZE];				// 이미지 담을 버튼.
	static TSprite m_SprCmn = new TSprite();						// 공통 이미지.
	static TSprite m_SpriteToday = new TSprite();					// 오늘의 이미지	
	static TAni m_AniToday = new TAni();
	
	static TSprite m_SpriteText = new TSprite();
	
	static ScrollUI m_MainScroll = new ScrollUI();
	static WidgetItem m_WidgetItem = new WidgetItem();
	
	static TSprite m_SprCom = new TSprite();
	
	/**
	 * Because the fields are static, constructing another instance resets the shared count and
	 * reconfigures the same scroller.
	 */
	public PopupDailyReward() {
		
		m_Size = 0;
		
		m_Button[0] = new Button();
		Lib.ButtonSet(m_Button[BUTTON_OK], (649+126), (505+25), (819+126), (581+25));

		m_MainScroll.SetField(320+6, 170, 958+6, 510);
		m_MainScroll.SetObjectWidth(728);
		m_MainScroll.SetObjectHeight(124-20);
		m_MainScroll.SetObjectBoundary(0, 4);
		// The scroller starts with one column and no rows, and Add grows the row count.
		m_MainScroll.SetObjectNum(1, 0, 0);
		m_MainScroll.SetWidthScrol(false);
		m_MainScroll.SetHeightScrol(true);
		m_MainScroll.Init();		
	}
	
	@Override
	void LoadData() {
		
		m_ButtonSize = BUTTON_SIZE;
		m_ButtonPoint = m_Button;
		
		// The sprites come from the shared sprite manager. Only the "today" sprite is handed back
		// in ReleaseData.
		m_SprCmn = GameState.g_SpriteManager.GetSprite("ui_cmn");
		m_SpriteToday = GameState.g_SpriteManager.GetSprite("ui_popup_today");
		
		Lib.AnxLoad(m_AniToday, m_SpriteToday, null, m_SprCmn, "ui", "ui_popup_today");
	}

	@Override
	void ReleaseData() {
		
		GameState.g_SpriteManager.DeleteSprite(m_SpriteToday);
		m_AniToday.Delete();
		
		m_Size = 0;
	}
	
	public void Add(int Type, int Index)
	{
		Open();
		m_RewardType[m_Size] = Type;
		// The index is stored zero-based, so Add(TYPE_PVP, 3) later reads row 2 of the PVP table.
		// The trial branch in Draw adds the 1 back to choose the stage table.
		m_RewardIndex[m_Size] = Index - 1;
		++m_Size;
		
		// The row count is kept equal to m_Size, so Draw's loop visits exactly the rows added.
		m_MainScroll.SetObjectNum(1, m_Size, m_Size);
	}

	@Override
	void Draw() {
		
		Lib.GAniFrameDraw(m_AniToday, 0, 0, 0, 0, 0xff, 1.0f, 0.0f, false );
		Lib.GAniFrameDraw(m_AniToday, 0, 0, 2, m_Button[0].m_Press, 0xff, 1.0f, 0.0f, false );		//버튼이미지.
		
		Lib.ExStringDraw( Define.g_TextData[787], 826, 568, TSystem.RGBAToColor( 0xff, 0xff, 0xff, 0xff ), 1.0f, 0, 8, 32);
		Lib.ExStringDraw( Define.g_TextData[1278], 640, 96 + 11, TSystem.RGBAToColor( 0xff, 0xff, 0xff, 0xff ), 1.0f, 0, 8, 32);
		
		Lib.ExStringDraw( Define.g_TextData[1312], 407, 569, TSystem.RGBAToColor( 236, 223, 21, 0xff), 1.0f,0, 8, 25 );        

		int Gold = 0;
		int Gem = 0;

		String Text = "";
		PVPRewardData DataList;
		int TextIndex = 0;

		// Clipping keeps rows scrolled past the field from drawing outside it, and it is released
		// before the footer is drawn.
		TDraw.SetClipArea(317, 159, 647, 353);
		
		for(int Index = 0; Index < m_MainScroll.GetObjectNumY(); ++Index)
		{
			int X = m_MainScroll.GetObjPosX(Index);
			int Y = m_MainScroll.GetObjPosY(Index);
			
			Lib.GAniFrameDraw(m_AniToday, X, Y, 3, 0, 0xff, 1.0f, 0.0f, false);
			
			// The text base is 552 for PVP and 559 for trial, and the row type adds an offset of 0
			// to 3.
			if(m_RewardType[Index] == TYPE_PVP)
			{
				DataList = TGame.g_PVPRewardData;
				TextIndex = 552;
			}
			else
			{
				DataList = TGame.g_TrialRewardData[Define.GetTrialRewardDataStage(m_RewardIndex[Index] + 1)];
				TextIndex = 559;				
			}
			
			// For type 0, a min and max of 5 and 5 formats text base+0 with 5. A min of 5 and max
			// of 8 uses text base+1, with placeholder 1 set to 5 and placeholder 2 set to 8.
			if(DataList.m_Type[m_RewardIndex[Index]] == 0)
			{
				if(DataList.m_Min[m_RewardIndex[Index]] == DataList.m_Max[m_RewardIndex[Index]])
				{	
					Text = String.format(Define.g_TextData[TextIndex +  DataList.m_Type[m_RewardIndex[Index]]], DataList.m_Min[m_RewardIndex[Index]]);
				}
				else
				{
					Text = Define.g_TextData[TextIndex + 1];
					Text = Define.TextSubstitution(Text, 1, DataList.m_Min[m_RewardIndex[Index]]);
					Text = Define.TextSubstitution(Text, 2, DataList.m_Max[m_RewardIndex[Index]]);
				}
			}
			else if(DataList.m_Type[m_RewardIndex[Index]] == 1)
			{
				Text = Define.g_TextData[TextIndex + 2];
				Text = Define.TextSubstitution(Text, 1, DataList.m_Min[m_RewardIndex[Index]]);
				Text = Define.TextSubstitution(Text, 2, DataList.m_Max[m_RewardIndex[Index]]);
			}
			else if(DataList.m_Type[m_RewardIndex[Index]] == 2)
			{
				Text = String.format(Define.g_TextData[TextIndex + 3],DataList.m_Min[m_RewardIndex[Index]]);
			}
			
			Lib.ExStringDraw(Text, X + 35 , Y + 52, TSystem.RGBAToColor( 51, 51, 51, 0xff), 1.0f,0, 7, 25 );  
			
			m_WidgetItem.SetRGBA(51, 51, 51, 255);
			// Only the first item pair is shown and summed here. m_ItemType2 and m_ItemNum2 are
			// not read.
			m_WidgetItem.SetItemId(DataList.m_ItemType[ m_RewardIndex[ Index ] ]);
			m_WidgetItem.SetItemCount(DataList.m_ItemNum[ m_RewardIndex[ Index ] ]);
			m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
			m_WidgetItem.Draw(X + 518, Y + 52, 1.0f);

			// Item type 1 is counted as gems and every other type as gold, to match the footer
			// icons with ids 1 and 2.
			if( DataList.m_ItemType[ m_RewardIndex[ Index ] ] == 1)
			{
				Gem += DataList.m_ItemNum[ m_RewardIndex[ Index ]];
			}
			else
			{
				Gold += DataList.m_ItemNum[ m_RewardIndex[ Index ]];
			}
		}
		
		TDraw.ReleaseSetClipArea();
		
		// A footer icon is drawn only for a nonzero total, so an empty list shows neither icon.
		if(Gem != 0)
		{
			m_WidgetItem.SetRGBA(51, 51, 51, 255);
			m_WidgetItem.SetItemId(1);
			m_WidgetItem.SetItemCount(Gem);
			m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
			m_WidgetItem.Draw(375+126, 569, 1.0f);
		}
		
		if(Gold != 0)
		{
			m_WidgetItem.SetRGBA(51, 51, 51, 255);
			m_WidgetItem.SetItemId(2);
			m_WidgetItem.SetItemCount(Gold);
			m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
			m_WidgetItem.Draw(483+126, 569, 1.0f);
		}
	}

	@Override
	void KeyUp(int iX, int iY) {
		
		if(m_Button[BUTTON_OK].m_Press == 1)	
		{
			Close();
			// Zeroing m_Size empties the list so the next Add starts at row 0. That Add also
			// resets the scroller's row count.
			m_Size = 0;
		} 
		else
		{
			// Releases not on OK go to the scroller so a drag can end there.
			m_MainScroll.KeyUp(iX, iY);
		}
	}
	
	@Override
	void KeyUse(int iX, int iY) {
		m_MainScroll.KeyUse(iX, iY);
	}
	
	@Override
	void KeyDown(int iX, int iY) {
		m_MainScroll.KeyDown(iX, iY);
	}
	
	@Override
	void Update() {
		m_MainScroll.Update();
	}
}
