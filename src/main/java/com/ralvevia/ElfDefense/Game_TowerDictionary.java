/*
 * Runs the tower encyclopedia screen. Init fills 186 list slots with item IDs 1000 to 1185, sorts
 * them by index and reports the unlock count to a leaderboard, while LoadData looks up each named
 * widget in the loaded layout and sets the fixed label texts. Draw paints the first m_iOpenTower
 * entries as icons in a clipped scroll area, dims towers not yet gained, and fills the detail
 * panel for the selected slot. KeyDown picks a slot, KeyUp applies a sort button, and GainTower
 * sets the gain flags that Draw reads. Init and LoadData must both run before Draw, which
 * dereferences the list and the widget fields they fill.
 */
package com.ralvevia.ElfDefense;

import engine.app.TDraw;

public class Game_TowerDictionary extends BaseInterface
{
	
	WidgetNode m_IconWidget = new WidgetNode();
	WidgetAni	m_AniHeroRarity;
	WidgetAni	m_AniHeroTower;
	
	/**
	 * Position in m_TowerList of the highlighted slot, not a tower ID; Draw skips the detail panel
	 * when it is -1 or not below m_iOpenTower.
	 */
	int 		m_iSelectIndex;
	WidgetAni 	m_WidgetAni = new WidgetAni();
	
	/**
	 * Gain flags are indexed through Define.GetTowerIndex of an item ID, not by list position, so
	 * they stay attached to the right tower when Sort reorders the list.
	 */
	boolean[]	m_TowerGainInfo = new boolean[186];
	/**
	 * Counts distinct towers gained; GainTower raises it only when a flag flips from false to
	 * true.
	 */
	int			m_iUnLockCount=0;
	boolean		m_bLoad;
	/**
	 * The ItemInfo objects never change slots; Sort moves only their m_sItemID values between
	 * slots.
	 */
	ItemInfo[]	m_TowerList = new ItemInfo[186];
	WidgetItem  m_WidgetItem = new WidgetItem(); 
	
	WidgetText	m_TextMaxLv;
	WidgetText	m_TextSoul;
	WidgetAni	m_AniRarity;
	WidgetText	m_TextName;
	WidgetAni	m_AniAttribute;
	WidgetText	m_TextAttribute;
	WidgetText	m_TextAttackType;
	
	WidgetText	m_TextStrText;
	WidgetText	m_TextStrValue;
	WidgetText	m_TextStrMax;
	
	WidgetText	m_TextSpeedText;
	WidgetText	m_TextSpeedValue;
	WidgetText	m_TextSpeedMax;
	
	WidgetText	m_TextRangeText;
	WidgetText	m_TextRangeValue;
	WidgetText	m_TextRangeMax;
	
	WidgetText	m_TextHPText;
	WidgetText	m_TextHPValue;
	WidgetText	m_TextHPMax;
	
	WidgetText	m_TextInfoText1;
	WidgetText	m_TextInfoText2;
	
	WidgetSprite m_SpritePreview;
	
	WidgetAni	m_AniPVP;
	WidgetText	m_TextPVPText;
	
	WidgetScroll m_Scroll;
	
	WidgetButton m_SortRaarityButton;
	WidgetButton m_SortAttributeButton;
	WidgetButton m_SortIndexButton;
	
	WidgetText	m_TextSortRaarity;
	WidgetText	m_TextSortIndex;
	
	enum SORT
	{
		SORT_RARITY,
		SORT_ATTRIBUTE,
		SORT_INDEX,
	}
	/**
	 * Tells Draw which sort button to paint as active; Sort updates it on every call.
	 */
	SORT 		m_SortState = SORT.SORT_RARITY;
	
	Game_TowerDictionary()
	{
		m_bLoad = false;
	}

	@Override
	void Init() {
		m_iSelectIndex = 0;
		// Slot i gets item ID 1000 + i, so slot 0 holds 1000 and slot 185 holds 1185 before any
		// sort.
		for(int i=0; i<186; i++)
		{			
			m_TowerList[i] = new ItemInfo();
			m_TowerList[i].m_sItemID = (short) (1000 + i);
	
		}
		
		// Sort sets m_SortState, so the screen opens showing the index button as active.
		Sort(SORT.SORT_INDEX);
		
		//앱 계정에 등록된 획득 타워 업데이트(도감용).
		TowerDefence.me.setLeaderboards("YOUR_LEADERBOARD_ID", m_iUnLockCount);
	}

	@Override
	void Update() {
		
	}

	@Override
	void LoadData() {
		m_WidgetNode.LoadFile("tower_dictionary_widget");
		

		m_WidgetAni.SetSprite1("ui_book");
		m_WidgetAni.SetSprite2("ui_cmn");
		m_WidgetAni.SetAni("ui_book");

		m_TextMaxLv = (WidgetText)m_WidgetNode.GetNode("MaxLv");
		m_TextSoul = (WidgetText)m_WidgetNode.GetNode("Soul");
		m_AniRarity = (WidgetAni)m_WidgetNode.GetNode("Rarity");
		m_TextName = (WidgetText)m_WidgetNode.GetNode("Name");
		m_AniAttribute = (WidgetAni)m_WidgetNode.GetNode("Attribute");
		m_TextAttribute = (WidgetText)m_WidgetNode.GetNode("AttributeText");
		m_TextAttackType = (WidgetText)m_WidgetNode.GetNode("AttackType");
		
		m_TextStrText = (WidgetText)m_WidgetNode.GetNode("StrText");			
		m_TextStrValue = (WidgetText)m_WidgetNode.GetNode("StrValue");
		m_TextStrMax = (WidgetText)m_WidgetNode.GetNode("StrMax");

	
		
		m_TextSpeedText = (WidgetText)m_WidgetNode.GetNode("SpeedText");			
		m_TextSpeedValue = (WidgetText)m_WidgetNode.GetNode("SpeedValue");	
		m_TextSpeedMax = (WidgetText)m_WidgetNode.GetNode("SpeedMax");	
		
		m_TextRangeText = (WidgetText)m_WidgetNode.GetNode("RangeText");
		m_TextRangeValue = (WidgetText)m_WidgetNode.GetNode("RangeValue");
		m_TextRangeMax = (WidgetText)m_WidgetNode.GetNode("RangeMax");
		
		m_TextHPText = (WidgetText)m_WidgetNode.GetNode("HpText");	
		m_TextHPValue = (WidgetText)m_WidgetNode.GetNode("HpValue");
		m_TextHPMax = (WidgetText)m_WidgetNode.GetNode("HpMax");
		
		m_TextInfoText1 = (WidgetText)m_WidgetNode.GetNode("Info1");	
		m_TextInfoText2 = (WidgetText)m_WidgetNode.GetNode("Info2");	
		
		m_SpritePreview = (WidgetSprite)m_WidgetNode.GetNode("Preview");
		m_AniPVP = (WidgetAni)m_WidgetNode.GetNode("PVP");
		
		m_TextPVPText = (WidgetText)m_WidgetNode.GetNode("PVPText");
		
		m_Scroll = (WidgetScroll)m_WidgetNode.GetNode("Scroll");
		
		m_SortRaarityButton = (WidgetButton)m_WidgetNode.GetNode("SortRarity");
		m_SortAttributeButton = (WidgetButton)m_WidgetNode.GetNode("SortAttribute");
		m_SortIndexButton = (WidgetButton)m_WidgetNode.GetNode("SortIndex");
		
		m_TextSortRaarity = (WidgetText)m_WidgetNode.GetNode("SortRarityText");
		m_TextSortIndex = (WidgetText)m_WidgetNode.GetNode("SortIndexText");
		
		m_AniHeroRarity = (WidgetAni)m_WidgetNode.GetNode("HeroRarity");
		m_AniHeroTower = (WidgetAni)m_WidgetNode.GetNode("HeroTower");
		
		m_TextStrText.SetText(Define.g_TextData[722]);
		m_TextSpeedText.SetText(Define.g_TextData[723]);
		m_TextRangeText.SetText(Define.g_TextData[724]);
		m_TextHPText.SetText(Define.g_TextData[725]);
		m_TextPVPText.SetText(Define.g_TextData[729]);
		
		// Lays out 7 icons per row with open/7 + 1 rows; for example, 20 open towers give 20/7 + 1
		// = 3 rows.
		m_Scroll.SetObjectNum(7, (Define.g_GameConfig.m_iOpenTower/7) + 1, Define.g_GameConfig.m_iOpenTower);
		
		m_TextSortRaarity.SetText(Define.g_TextData[796]);
		m_TextSortIndex.SetText(Define.g_TextData[797]);
		((WidgetText)m_WidgetNode.GetNode("Tab")).SetText(Define.g_TextData[1270]);
		
		m_WidgetItem.LoadDate();
		
	}

	protected void Restore() {
		
	}

	@Override
	void Draw() {
		int X,Y;
		// Limits icon drawing to the scroll region, so icons scrolled past its edges are cut off;
		// the clip is released before the detail panel is drawn.
		TDraw.SetClipArea(18, 144, 840, 495);
		for(int i=0; i<Define.g_GameConfig.m_iOpenTower; i++)
		{
			X = m_Scroll.GetObjectPosX(i);
			Y = m_Scroll.GetObjectPosY(i);
			
			m_WidgetItem.SetItemInfo(m_TowerList[i]);
			// A gained tower is drawn fully opaque and any other at alpha 52, so locked entries
			// stay visible but faded.
			if(m_TowerGainInfo[Define.GetTowerIndex(m_TowerList[i].m_sItemID)]) m_WidgetItem.SetRGBA(255, 255, 255, 255);
			else m_WidgetItem.SetRGBA(255, 255, 255, 52);			
			m_WidgetItem.SetDrawType(WidgetItem.SIZE.SIZE_ICON);
			m_WidgetItem.Draw(X+42, Y+42, 1.f);
			
			if(m_iSelectIndex == i)
			{
				m_WidgetAni.Draw(X, Y, 4, 2, 255, 1.f);
			}
			
		}
		TDraw.ReleaseSetClipArea();
		
		// Both bounds are needed: KeyUp and KeyDown can leave an index outside the open range, and
		// m_TowerList[-1] would throw.
		if(m_iSelectIndex != -1 && m_iSelectIndex < Define.g_GameConfig.m_iOpenTower)
		{
			m_AniHeroRarity.SetFrame(m_TowerList[m_iSelectIndex].GetRarity());
			// The tower index is split into an action and a frame; for example, index 312 selects
			// action 3, frame 12.
			m_AniHeroTower.SetAction(m_TowerList[m_iSelectIndex].GetIndex()/100);
			m_AniHeroTower.SetFrame(m_TowerList[m_iSelectIndex].GetIndex()%100);
			
			if(m_TowerGainInfo[Define.GetTowerIndex(m_TowerList[m_iSelectIndex].m_sItemID)])
			{
				m_AniHeroTower.SetRGBA(255, 255, 255, 255);
				m_AniHeroRarity.SetRGBA(255, 255, 255, 255);				
			}
			else
			{
				m_AniHeroTower.SetRGBA(255, 255, 255, 52);		
				// For a tower not yet gained, the rarity badge is almost invisible at alpha 5,
				// while the tower art keeps alpha 52 like the icons.
				m_AniHeroRarity.SetRGBA(255, 255, 255, 5);		
			}
			
			// The name and the two info lines come from three text blocks offset by the tower type
			// index, at 356, 395 and 434.
			m_TextName.SetText(Define.g_TextData[356+m_TowerList[m_iSelectIndex].GetTowerTypeIndex()]);				
			m_TextInfoText1.SetText(Define.g_TextData[395+m_TowerList[m_iSelectIndex].GetTowerTypeIndex()]);	
			m_TextInfoText2.SetText(Define.g_TextData[434+m_TowerList[m_iSelectIndex].GetTowerTypeIndex()]);	
			// m_atkState is reduced by 1 both for the animation frame and for the text offset from
			// entry 14.
			m_AniAttribute.SetFrame(Define.g_TowerData[m_TowerList[m_iSelectIndex].GetIndex()].m_atkState - 1);
			m_TextAttribute.SetText(Define.g_TextData[14+Define.g_TowerData[m_TowerList[m_iSelectIndex].GetIndex()].m_atkState - 1]);
			m_TextAttackType.SetText(Define.g_TextData[744+Define.g_TowerData[m_TowerList[m_iSelectIndex].GetIndex()].m_Attr]);
			m_AniRarity.SetFrame(m_TowerList[m_iSelectIndex].GetRarity());
			m_TowerList[m_iSelectIndex].DrawStat(m_TextStrValue, m_TextStrMax, m_TextSpeedValue, m_TextSpeedMax, m_TextRangeValue, m_TextRangeMax, m_TextHPValue, m_TextHPMax);
			
			String Text = String.format(Define.g_TextData[727], m_TowerList[m_iSelectIndex].GetMaxLv());
			m_TextMaxLv.SetText(Text);
			m_TextSoul.SetText(m_TowerList[m_iSelectIndex].GetSummonsValue());
			m_AniPVP.SetFrame(Define.g_TowerData[m_TowerList[m_iSelectIndex].GetIndex()].m_iAniIndex[0]);
		}
		// Only the button of the current sort mode is drawn, which marks the active ordering.
		switch(m_SortState)
		{
		case SORT_RARITY:
			m_SortRaarityButton.DrawButton(0, 0, 1.f, 1);
			break;
		case SORT_ATTRIBUTE:
			m_SortAttributeButton.DrawButton(0, 0, 1.f, 1);
			break;
		case SORT_INDEX:
			m_SortIndexButton.DrawButton(0, 0, 1.f, 1);
			break;
			
		}

	}

	

	@Override
	void KeyUp(int iX, int iY) 
	{
		if(m_SortRaarityButton.GetPress() == 1) Sort(SORT.SORT_RARITY);
		if(m_SortAttributeButton.GetPress() == 1) Sort(SORT.SORT_ATTRIBUTE);
		if(m_SortIndexButton.GetPress() == 1) Sort(SORT.SORT_INDEX);
		// Sorting keeps m_iSelectIndex as a position, so the selected slot may now hold a
		// different tower; the preview sprite is reloaded to match it.
		if(m_SortRaarityButton.GetPress() == 1 || m_SortAttributeButton.GetPress() == 1 || m_SortIndexButton.GetPress() == 1)
			m_SpritePreview.SetSprite(String.format("tower_preview_image_%d", m_TowerList[m_iSelectIndex].GetTowerTypeIndex()));
	}

	@Override
	void KeyUse(int iX, int iY) {
		
	}

	@Override
	void KeyDown(int iX, int iY) 
	{
		// GetSelect returns -1 when no icon was hit, and the current selection is then kept.
		int Index = m_Scroll.GetSelect();
		if(Index != -1)
		{
			m_iSelectIndex = Index;
			String File = String.format("tower_preview_image_%d",
					m_TowerList[m_iSelectIndex].GetTowerTypeIndex());
			m_SpritePreview.SetSprite(File);
			
		}
		
	}

	@Override
	void ReleaseData() {
		m_WidgetAni.ReleaseData();
		m_WidgetItem.ReleaseData();
		
	}
	
	
	
	/**
	 * Selection sort in ascending order of the chosen key over the first m_iOpenTower slots. Each
	 * pass finds the smallest key from BaseIndex onward and swaps item IDs into BaseIndex. For
	 * example, keys 3,1,2 become 1,3,2 after the first pass and 1,2,3 after the second. Because
	 * only a strictly smaller key replaces the candidate, the first minimum found wins, though
	 * swaps can still reorder equal keys.
	 */
	void Sort(SORT Type)
	{
		int TransIndex;
		m_SortState = Type;
		
		int BaseIndex=0,DescIndex=0;
		int BaseValue=0,DescValue=0;
		
		for(BaseIndex=0; BaseIndex<Define.g_GameConfig.m_iOpenTower; BaseIndex++)
		{
			TransIndex = BaseIndex;
			switch(Type)
			{
			case SORT_RARITY:
				BaseValue = m_TowerList[BaseIndex].GetRarity();
				break;
			case SORT_ATTRIBUTE:
				BaseValue = m_TowerList[BaseIndex].GetAttribute();
				break;
			case SORT_INDEX:
				BaseValue = m_TowerList[BaseIndex].GetIndex();
				break;
			}
			
			for(DescIndex=BaseIndex; DescIndex<Define.g_GameConfig.m_iOpenTower; DescIndex++)
			{			
				switch(Type)
				{
				case SORT_RARITY:
					DescValue = m_TowerList[DescIndex].GetRarity();
					break;
				case SORT_ATTRIBUTE:
					DescValue = m_TowerList[DescIndex].GetAttribute();
					break;
				case SORT_INDEX:
					DescValue = m_TowerList[DescIndex].GetIndex();
					break;
				}
				
				if(BaseValue > DescValue)
				{
					BaseValue = DescValue;
					TransIndex = DescIndex;
				}			
			
			}
			// The swap is skipped when the current slot already holds the minimum.
			if(BaseIndex != TransIndex)
			{
				int Temp = m_TowerList[BaseIndex].m_sItemID;
				m_TowerList[BaseIndex].m_sItemID = m_TowerList[TransIndex].m_sItemID;
				m_TowerList[TransIndex].m_sItemID = (short) Temp;
			}
		}		

	}
	
	/**
	 * Gaining a tower that is already recorded leaves the count unchanged, so duplicate gains are
	 * not counted twice.
	 */
	public void GainTower(int TowerID)
	{
		int Index = Define.GetTowerIndex(TowerID);
		
		if(!m_TowerGainInfo[Index]) 
		{
			m_iUnLockCount++;
			m_TowerGainInfo[Index] = true;
		}
	}
	

}
