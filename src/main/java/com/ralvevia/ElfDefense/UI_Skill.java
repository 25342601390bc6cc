/*
 * Runs the skill screen. It shows the unlocked common skills and the special skills as two
 * scrolling lists of rows, each row in a buy, level-condition or owned state, plus four equippable
 * slot widgets and a separate special slot. LoadWidgetNode builds everything: m_TotalSkillList and
 * the m_Total* vectors are filled in step, so one index names the same skill in each. Init
 * snapshots skill levels and the slot array. Update redraws from the TGame globals each frame and
 * plays effects when a level or locked slot changes against that snapshot. The key handlers open
 * info or pay popups, or swap skills dragged between slots, and ReleaseData reports slot changes
 * over the network.
 */
package com.ralvevia.ElfDefense;

import java.util.Vector;

class UI_Skill extends BaseInterface
{
	WidgetScroll m_SpecialScroll;
	WidgetScroll m_CommonScroll;
	WidgetScroll m_SlotScroll;
	WidgetAni m_AniSpecialSlot;
	WidgetAni m_AniDragIcon;
	
	WidgetAni m_NewResearchAni;
	WidgetButton m_ButtonSpecial;
	
	boolean m_SlotUpSound;
	
	int m_PrevSlotIndex;
	int m_keyX;
	int m_keyY;
	static final int SLOT_SIZE = 4;
	/**
	 * Cached skill levels for ids 0 to 14; Update compares them with TGame.g_GameSkillUse to
	 * detect a first purchase.
	 */
	int[] m_iSkillLevel = new int[15];
	/**
	 * Copy of all five m_iSkillSlot entries: entry 0 is the special slot, and entries 1 to 4 back
	 * slot widgets 0 to 3.
	 */
	int[] m_BackUpSlot = new int[5];
	Vector<WidgetNode> m_TotalProductList = new Vector<WidgetNode>();
	Vector<WidgetNode> m_TotalConditionList = new Vector<WidgetNode>();
	Vector<WidgetNode> m_TotalNoneList = new Vector<WidgetNode>();
	Vector<WidgetAni> m_TotalLvUpList = new Vector<WidgetAni>();
	Vector<WidgetAni> m_TotalPayTypeList = new Vector<WidgetAni>();
	Vector<WidgetText> m_TotalPayNumList = new Vector<WidgetText>();
	Vector<WidgetText> m_TotalLvConditionList = new Vector<WidgetText>();
	Vector<WidgetText> m_TotalLvCurrentList = new Vector<WidgetText>();
	
	/**
	 * Row order of both scroll lists; entry i goes with entry i of every m_Total* widget vector.
	 */
	Vector<Integer> m_TotalSkillList = new Vector<Integer>();
	
	WidgetNode[] m_SlotProduct = new WidgetNode[SLOT_SIZE];
	WidgetNode[] m_SlotCondition = new WidgetNode[SLOT_SIZE];
	WidgetNode[] m_SlotNone = new WidgetNode[SLOT_SIZE];
	WidgetText[] m_SlotLvCondition = new WidgetText[SLOT_SIZE];
	WidgetAni[] m_SlotIcon = new WidgetAni[SLOT_SIZE];
	WidgetAni[] m_SlotEquip = new WidgetAni[SLOT_SIZE];
	WidgetAni[] m_SlotUnlock = new WidgetAni[SLOT_SIZE];
	
	Vector<Integer> m_SpecialSkillList = new Vector<Integer>();
	Vector<Integer> m_CommonSkillList = new Vector<Integer>();
	
	@Override	
	void Init()
	{
		for(int i=0; i<15; i++)
		{			
			m_iSkillLevel[i] = TGame.g_GameSkillUse[i].m_iSkillLevel;
			// Percentage of level 10, capped at 100: level 3 gives 30, and level 12 gives 120,
			// then 100.
			int value = Math.min((int)(m_iSkillLevel[i]/10.0f * 100f), 100);
			
			switch (i) {
			case 1:
				TowerDefence.me.setAchievements("ACHIEVEMENT_ID_PLACEHOLDER_1", value);
				break;
			case 4:
				TowerDefence.me.setAchievements("ACHIEVEMENT_ID_PLACEHOLDER_2", value);
				break;
			case 10:
				TowerDefence.me.setAchievements("ACHIEVEMENT_ID_PLACEHOLDER_3", value);
				break;
			default:
				break;
			}
		}
		
		// Later unlock detection and SaveSkill's change test compare against this snapshot.
		for(int i=0; i<m_BackUpSlot.length; i++)
		{
			m_BackUpSlot[i] = TGame.g_GameTowerData.m_iSkillSlot[i];
		}
		
		// -1 means no press began on a slot.
		m_PrevSlotIndex = -1;
		
		if(Define.GetOpenContents(7, -1) != -1)
			GameState.g_SpriteManager.AddPopup(new Popup_Skill_Tip());
	}
	
	@Override
	void Update() 
	{
		// Each row turns all three state nodes off, then turns exactly one back on: buy (level 0,
		// no open condition), condition (level 0 with a required level), or owned (level above 0).
		for(int i=0; i<m_TotalSkillList.size(); i++)
		{
			int SkillID = m_TotalSkillList.get(i);
			
			m_TotalProductList.get(i).SetVitalize(false);
			m_TotalConditionList.get(i).SetVitalize(false);
			m_TotalNoneList.get(i).SetVitalize(false);
			
			int iLevel = m_iSkillLevel[SkillID];
			String Text;
			if(iLevel == 0)
			{
				if(Define.GetOpenContents(6, SkillID) == -1)
				{
					m_TotalProductList.get(i).SetVitalize(true);
					
					// Shop entries for skills start at g_ItemIndex[2], so skill 5 reads entry
					// g_ItemIndex[2] + 5.
					int iPay = (int)Define.g_ShopItemData[Define.g_ItemIndex[2] + SkillID].m_fPay;
					int PayType = Define.g_ShopItemData[Define.g_ItemIndex[2] + SkillID].m_iBuyType;
					
					if(PayType == 1)
						m_TotalPayTypeList.get(i).SetAction(1);
					else if(PayType == 0)
						m_TotalPayTypeList.get(i).SetAction(0);
					
					if(iPay > 0)
						m_TotalPayNumList.get(i).SetText(iPay);
				}
				else
				{
					m_TotalConditionList.get(i).SetVitalize(true);
					Text = String.format("Lv.%d", Define.GetOpenContents(6, SkillID));
					m_TotalLvConditionList.get(i).SetText(Text);
				}
			}
			else
			{
				m_TotalNoneList.get(i).SetVitalize(true);
				Text = String.format("Lv.%d", iLevel);
				m_TotalLvCurrentList.get(i).SetText(Text);
			}
		}
		
		for(int i=0; i<SLOT_SIZE; i++)
		{
			// Widget slot i shows m_iSkillSlot[i + 1], since entry 0 is the special slot.
			int Skill = TGame.g_GameTowerData.m_iSkillSlot[i+1];
			
			m_SlotProduct[i].SetVitalize(false);
			m_SlotCondition[i].SetVitalize(false);
			m_SlotNone[i].SetVitalize(false);
			
			// -100 marks a locked slot
			if(Skill == -100)
			{
				// The lookup key is i - 2 + 200, so slot widget 2 asks for key 200 and slot 3 for
				// 201.
				if(Define.GetOpenContents(1, i - 2 + 200) == -1)
					m_SlotProduct[i].SetVitalize(true);
				else
				{
					m_SlotCondition[i].SetVitalize(true);
					String Text = String.format("Lv.%d", 
							Define.GetOpenContents(1, i - 2 + 200));
					m_SlotLvCondition[i].SetText(Text);
				}
			}
			else
				m_SlotNone[i].SetVitalize(true);
			
			// Locked (-100) and empty (-1) slots both show no icon frame.
			if(Skill == -100 || Skill == -1)
				m_SlotIcon[i].SetFrame(-1);
			else		
				m_SlotIcon[i].SetFrame(Skill);
		}
		
		m_AniSpecialSlot.SetFrame(TGame.g_GameTowerData.m_iSkillSlot[0]);
		
		// Only a change from level 0 plays the level-up animation and buy sound. The resync below
		// absorbs any other level change without an effect.
		for(int i=0; i<15; i++)
		{
			if(m_iSkillLevel[i] != TGame.g_GameSkillUse[i].m_iSkillLevel)
			{
				if( m_iSkillLevel[i] == 0)
				{
					m_iSkillLevel[i] = TGame.g_GameSkillUse[i].m_iSkillLevel; 
					m_TotalLvUpList.get(GetListIndex(i)).Play();		
					GameState.g_SpriteManager.PlayFx("sound_action_skillbuy", false);
				}
			}
		}
		
		// At most one newly opened slot per frame: the snapshot entry is updated and the loop
		// breaks. An unlock alone therefore leaves SaveSkill with nothing to send. Entry 0 has no
		// unlock widget, so only entries 1 to 4 animate.
		for(int i=0; i<m_BackUpSlot.length; i++)
		{
			if(m_BackUpSlot[i] == -100
					&& m_BackUpSlot[i] != TGame.g_GameTowerData.m_iSkillSlot[i])
			{
				if(i > 0)
					m_SlotUnlock[i-1].Play();
				
				m_BackUpSlot[i] = TGame.g_GameTowerData.m_iSkillSlot[i];
				GameState.g_SpriteManager.PlaySound("sound_ui_slotopen", false);
				break;
			}
		}
		
		// The drag icon follows the touch, offset 50 up and left, while the slot scroll reports no
		// selection but a press that began on a slot holding a value above zero is still tracked.
		// The slot-up sound plays once per press.
		if(m_SlotScroll.GetSelect() == -1 && m_PrevSlotIndex != -1)
		{
			if(TGame.g_GameTowerData.m_iSkillSlot[m_PrevSlotIndex+1] > 0)
			{
				m_AniDragIcon.SetVitalize(true);
				m_AniDragIcon.SetX(m_keyX-50);
				m_AniDragIcon.SetY(m_keyY-50);
				m_AniDragIcon.SetFrame(TGame.g_GameTowerData.m_iSkillSlot[m_PrevSlotIndex+1]);
				
				if(m_SlotUpSound)
				{
					GameState.g_SpriteManager.PlayFx("sound_ui_slotup", false);
					m_SlotUpSound = false;
				}
			}
		}
		else
			m_AniDragIcon.SetVitalize(false);
		
		for(int i=0; i<15; i++)
			m_iSkillLevel[i] = TGame.g_GameSkillUse[i].m_iSkillLevel;	
		
		if(GameState.g_UI_Research.NewCheck())
			m_NewResearchAni.SetVitalize(true);
		else
			m_NewResearchAni.SetVitalize(false);
	}

	@Override
	void Draw() 
	{
		
	}
	
	@Override
	void KeyDown(int iX, int iY) 
	{
		// Records which slot, if any, the press began on, and re-arms the slot-up sound for this
		// press.
		m_PrevSlotIndex = m_SlotScroll.GetSelect();
		m_SlotUpSound = true;
		
		m_keyX = iX;
		m_keyY = iY;
	}
	
	@Override
	void KeyUse(int iX, int iY)
	{
		m_keyX = iX;
		m_keyY = iY;
	}

	@Override
	void KeyUp(int iX, int iY) 
	{
		// The field is cleared before handling, so the next Update hides the drag icon, and the
		// local copy drives the drop logic.
		int PrevSlotIndex = m_PrevSlotIndex;
		m_PrevSlotIndex = -1;
		
		int SpecialIndex = m_SpecialScroll.GetSelect();
		if(SpecialIndex != -1)
		{
			Popup_SkillInfo Popup = 
					(Popup_SkillInfo) GameState.g_SpriteManager.AddPopup(new Popup_SkillInfo());
			Popup.SetSkillIndex(m_SpecialSkillList.get(SpecialIndex));
		}
		
		int CommonIndex = m_CommonScroll.GetSelect();
		if(CommonIndex != -1)
		{
			Popup_SkillInfo Popup = 
					(Popup_SkillInfo) GameState.g_SpriteManager.AddPopup(new Popup_SkillInfo());
			Popup.SetSkillIndex(m_CommonSkillList.get(CommonIndex));
		}
		
		if(m_ButtonSpecial.GetPress() == 1)
		{
			Popup_SkillInfo Popup = 
				(Popup_SkillInfo) GameState.g_SpriteManager.AddPopup(new Popup_SkillInfo());
			Popup.SetSkillIndex(TGame.g_GameTowerData.m_iSkillSlot[0]);
		}
		
		// Tapping a slot opens that skill's info. On a locked slot it opens a pay popup: for
		// SelectIndex 3 the shop index is 203 when the open lookup returns -1, otherwise 201.
		int SelectIndex = m_SlotScroll.GetSelect();	
		if(SelectIndex != -1)
		{
			if(TGame.g_GameTowerData.m_iSkillSlot[SelectIndex+1] > 0)
			{			
				Popup_SkillInfo Popup = 
						(Popup_SkillInfo) GameState.g_SpriteManager.AddPopup(new Popup_SkillInfo());
				Popup.SetSkillIndex(TGame.g_GameTowerData.m_iSkillSlot[SelectIndex+1]);
			}
			else if(TGame.g_GameTowerData.m_iSkillSlot[SelectIndex+1] == -100)
			{
				if(Define.GetOpenContents(1, SelectIndex - 2 + 200) == -1)
				{
					BasePopup popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
					popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
					popup.SetShopIndex(SelectIndex - 2 + 202);
				}
				else
				{
					BasePopup popup = (BasePopup)GameState.g_SpriteManager.AddPopup(new BasePopup());
					popup.SetState(BasePopup.STATE.STATE_YES_NO_PAY_POPUP);
					popup.SetShopIndex(SelectIndex - 2 + 200);
				}
			}
		}
		else
		{
			// No slot is selected on release, so this is a drag. The skill swaps with whatever
			// sits in the slot under the release point, unless that slot is locked. Dropping on an
			// empty slot (-1) moves the skill and leaves the origin empty.
			if(PrevSlotIndex != -1)
			{
				if(TGame.g_GameTowerData.m_iSkillSlot[PrevSlotIndex+1] > 0)
				{
					int CurSlotIndex = m_SlotScroll.CheckWorldPoint(iX, iY);
					if(CurSlotIndex != -1 && PrevSlotIndex != CurSlotIndex)
					{
						if(TGame.g_GameTowerData.m_iSkillSlot[CurSlotIndex+1] != -100)
						{
							int Temp = TGame.g_GameTowerData.m_iSkillSlot[PrevSlotIndex+1];
							TGame.g_GameTowerData.m_iSkillSlot[PrevSlotIndex+1] = TGame.g_GameTowerData.m_iSkillSlot[CurSlotIndex+1];
							TGame.g_GameTowerData.m_iSkillSlot[CurSlotIndex+1] = Temp;
							
							GameState.g_SpriteManager.PlayFx("sound_ui_slot", false);
						}
					}
				}
			}
		}
	}
	
	@Override
	void LoadData() 
	{
		
	}
	
	@Override
	void LoadWidgetNode() 
	{
		// Call order sets row order. Common skills above m_iOpenSkill are skipped: with
		// m_iOpenSkill 4 the rows are 4, 1, 0, 2, 3.
		AddCommonSkill(4);
		AddCommonSkill(1);
		AddCommonSkill(0);
		AddCommonSkill(7);
		AddCommonSkill(2);
		AddCommonSkill(8);
		AddCommonSkill(9);
		AddCommonSkill(3);
		AddCommonSkill(5);
		
		AddSpecialSkill(10);
		AddSpecialSkill(14);
		AddSpecialSkill(11);
		AddSpecialSkill(13);
		AddSpecialSkill(12);
		AddSpecialSkill(6);
		
		m_WidgetNode.LoadFile("ui_skill_widget");
		
		m_SpecialScroll = (WidgetScroll)m_WidgetNode.GetNode("SpecialScroll");
		m_CommonScroll = (WidgetScroll)m_WidgetNode.GetNode("CommonScroll");
		m_SlotScroll = (WidgetScroll)m_WidgetNode.GetNode("SlotScroll");
		m_AniSpecialSlot = (WidgetAni)m_WidgetNode.GetNode("SpecialSlot");
		m_AniDragIcon = (WidgetAni)m_WidgetNode.GetNode("DragIcon");
		m_ButtonSpecial = (WidgetButton)m_WidgetNode.GetNode("ButtonSpecial");
		m_NewResearchAni = (WidgetAni)m_WidgetNode.GetNode("NewResearchAni");
		
		// ConstructionAni is shown for every service and language pair except service 10 with
		// language 2.
		if(!(TowerDefence.me.g_GameService == 10 && TowerDefence.me.g_GameLanguage == 2))
			m_WidgetNode.GetNode("ConstructionAni").SetVitalize(true);
		
		ErrorCheck(m_SpecialScroll);
		ErrorCheck(m_CommonScroll);
		ErrorCheck(m_SlotScroll);
		ErrorCheck(m_AniSpecialSlot);
		ErrorCheck(m_AniDragIcon);
		
		// On this early return no rows or slot widgets are built.
		if(m_CommonScroll == null || m_SpecialScroll == null)
			return;
		
		for(int i=0; i<m_TotalSkillList.size(); i++)
		{			
			WidgetNode Node = new WidgetNode();	
			
			// The row layout and the list it joins both follow GetSkillType: type 0 goes to the
			// common list, anything else to the special list.
			if(GetSkillType(m_TotalSkillList.get(i)) == 0)
				Node.LoadFile("object_skill_common_bar_widget");
			else
				Node.LoadFile("object_skill_special_bar_widget");
			
			m_TotalProductList.add(Node.GetNode("Product"));
			m_TotalConditionList.add(Node.GetNode("Condition"));
			m_TotalNoneList.add(Node.GetNode("None"));
			m_TotalLvUpList.add((WidgetAni)Node.GetNode("LvUp"));
			
			m_TotalPayTypeList.add((WidgetAni)Node.GetNode("PayType"));
			m_TotalPayNumList.add((WidgetText)Node.GetNode("PayNum"));
			m_TotalLvConditionList.add((WidgetText)Node.GetNode("LvCondition"));
			m_TotalLvCurrentList.add((WidgetText)Node.GetNode("LvCurrent"));
			
			ErrorCheck(m_TotalProductList.get(i));
			ErrorCheck(m_TotalConditionList.get(i));
			ErrorCheck(m_TotalNoneList.get(i));
			ErrorCheck(m_TotalLvUpList.get(i));
			
			ErrorCheck(m_TotalPayTypeList.get(i));
			ErrorCheck(m_TotalPayNumList.get(i));
			ErrorCheck(m_TotalLvConditionList.get(i));
			ErrorCheck(m_TotalLvCurrentList.get(i));
		
			WidgetNode Temp;
			
			Temp = Node.GetNode("Icon");	
			if(Temp!=null)
				((WidgetAni)Temp).SetFrame(m_TotalSkillList.get(i));
			
			Temp = Node.GetNode("Name");	
			if(Temp!=null)
				((WidgetText)Temp).SetText(Define.g_TextData[m_TotalSkillList.get(i) + 484]);

			if(GetSkillType(m_TotalSkillList.get(i)) == 0)
				m_CommonScroll.AddChild(Node);
			else			
				m_SpecialScroll.AddChild(Node);
		}
		
		if(m_SpecialScroll != null)
			m_SpecialScroll.SetObjectNum(m_SpecialScroll.GetChildSize(), 1, m_SpecialScroll.GetChildSize());
		
		if(m_CommonScroll != null)
			m_CommonScroll.SetObjectNum(m_CommonScroll.GetChildSize(), 1, m_CommonScroll.GetChildSize());
		
		// Slot widgets are added in order, so scroll index i is widget i and array entry i + 1.
		for(int i=0; i<SLOT_SIZE; i++)
		{
			WidgetNode Node = new WidgetNode();
			Node.LoadFile("object_skill_slot_widget");
			
			m_SlotProduct[i] = Node.GetNode("Product");
			m_SlotCondition[i] = Node.GetNode("Condition");
			m_SlotNone[i] = Node.GetNode("None");
			m_SlotLvCondition[i] = (WidgetText)Node.GetNode("LvCondition");
			m_SlotIcon[i] =(WidgetAni)Node.GetNode("Icon");
			m_SlotEquip[i] =(WidgetAni)Node.GetNode("Equip");
			m_SlotUnlock[i] =(WidgetAni)Node.GetNode("Unlock");
			
			m_SlotScroll.AddChild(Node);
		}
	}
	
	@Override
	void ReleaseData() 
	{
		SaveSkill();
	}
	
	void AddSpecialSkill(int Id)
	{
		m_TotalSkillList.add(Id);
		m_SpecialSkillList.add(Id);
	}
	
	void AddCommonSkill(int Id)
	{
		if(Define.g_GameConfig.m_iOpenSkill >= Id)
		{
			m_TotalSkillList.add(Id);
			m_CommonSkillList.add(Id);
		}
	}
	
	int GetSkillType(int Skill)
	{
		// Skill data holds ten entries per skill, and the first one gives the type: skill 3 reads
		// entry 30.
		return TGame.g_GameSkillData[Skill*10].m_iSpecialType;
	}
	
	/**
	 * Linear search over the row order. An id not in the list gives row 0.
	 */
	int GetListIndex(int Skill)
	{
		for(int i=0; i<m_TotalSkillList.size(); i++)
			if(m_TotalSkillList.get(i) == Skill)
				return i;
		return 0;
	}
	
	void SaveSkill()
	{
		boolean ChangeState = false;
		// Sends one request when any of the five entries differs from the snapshot, however many
		// differ.
		for(int i=0; i<m_BackUpSlot.length; i++)
		{
			if(m_BackUpSlot[i] != TGame.g_GameTowerData.m_iSkillSlot[i])
			{
				ChangeState = true;
				break;
			}
		}
		
		if(ChangeState)
			Define.m_cClientNetwork.SendSettingSkillSlotReq();
	}
}
