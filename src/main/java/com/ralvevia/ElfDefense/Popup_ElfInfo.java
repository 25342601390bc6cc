/*
 * Shows one inventory item held in m_ItemInfo and offers actions on it: making it leader,
 * combining, evolving, selling, and equipping it into or clearing it from a slot. LoadWidgetNode
 * binds the widgets from the layout file, and it must run before Update or KeyUp, because both use
 * those fields. Update works out each widget's visibility and enabled state on every call from
 * m_ItemInfo and the nine-entry slot arrays in TGame.g_GameTowerData. It picks the stage or the
 * PVP array according to the inventory's slot state. KeyUp acts on the first pressed button it
 * finds, either by setting the inventory's state and closing, or by editing the slot arrays
 * directly.
 */
package com.ralvevia.ElfDefense;

////////////////////////////////////////
///////////// Elf Info /////////////////
////////////////////////////////////////
class Popup_ElfInfo extends BasePopupInterface {

	WidgetAni m_ButtonBackground1;
	WidgetAni m_ButtonBackground2;
	WidgetButton m_LeaderButton;
	WidgetButton m_CombineButton;
	WidgetButton m_EvolveButton;
	WidgetButton m_SaleButton;
	WidgetButton m_EquipButton;
	WidgetButton m_ClearButton;
	WidgetButton m_CloseButton;
	WidgetButton m_OkButton;
	WidgetText m_MaxLvText;
	WidgetText m_BuldGoldText;
	WidgetText m_AttributeText;
	WidgetText m_AttackTypeText;
	WidgetText m_Info1;
	WidgetText m_Info2;
	WidgetAni m_PVPRange;
	WidgetSprite m_PreviewSprite;
	WidgetAni m_PatyInAni;
	WidgetAni m_AttackTypeAni;
	
	WidgetText m_CurStrikingText;
	WidgetText m_CurSpeedText;
	WidgetText m_CurRangeText;
	WidgetText m_CurStrengthText;
	
	
	WidgetText m_MaxStrikingText;
	WidgetText m_MaxSpeedText;
	WidgetText m_MaxRangeText;
	WidgetText m_MaxStrengthText;
	
	WidgetItem m_CardItem;
	
	/**
	 * Starts as a new ItemInfo so SetItemId has an object to write into; Set64Index replaces the
	 * reference with the result of the inventory lookup.
	 */
	ItemInfo m_ItemInfo = new ItemInfo();
	
	@Override
	void ReleaseData() {
		
	}
	@Override
	void Init() {
	}
	@Override
	void LoadWidgetNode() {
		// The layout must be loaded first, since every GetNode below looks its name up in it and
		// each cast expects the node to have that widget type.
		m_WidgetNode.LoadFile("popup_elf_info_widget");
		
		m_ButtonBackground1 = (WidgetAni)m_WidgetNode.GetNode("ButtonBackground1");
		m_ButtonBackground2 = (WidgetAni)m_WidgetNode.GetNode("ButtonBackground2");
		m_LeaderButton = (WidgetButton)m_WidgetNode.GetNode("LeaderButton");
		
		m_CurStrikingText =(WidgetText)m_WidgetNode.GetNode("CurStrikingText");
		m_CurSpeedText = (WidgetText)m_WidgetNode.GetNode("CurSpeedText");
		m_CurRangeText = (WidgetText)m_WidgetNode.GetNode("CurRangeText");
		m_CurStrengthText = (WidgetText)m_WidgetNode.GetNode("CurStrengthText");
		
		m_MaxStrikingText =(WidgetText)m_WidgetNode.GetNode("MaxStrikingText");
		m_MaxSpeedText = (WidgetText)m_WidgetNode.GetNode("MaxSpeedText");
		m_MaxRangeText = (WidgetText)m_WidgetNode.GetNode("MaxRangeText");
		m_MaxStrengthText = (WidgetText)m_WidgetNode.GetNode("MaxStrengthText");
		
		m_CardItem = (WidgetItem)m_WidgetNode.GetNode("CardItem");
		
		m_LeaderButton = (WidgetButton)m_WidgetNode.GetNode("LeaderButton");
		m_CombineButton = (WidgetButton)m_WidgetNode.GetNode("CombineButton");
		m_EvolveButton = (WidgetButton)m_WidgetNode.GetNode("EvolveButton");
		m_SaleButton = (WidgetButton)m_WidgetNode.GetNode("SaleButton");
		m_EquipButton = (WidgetButton)m_WidgetNode.GetNode("EquipButton");
		m_ClearButton = (WidgetButton)m_WidgetNode.GetNode("ClearButton");
		m_CloseButton = (WidgetButton)m_WidgetNode.GetNode("CloseButton");
		m_OkButton = (WidgetButton)m_WidgetNode.GetNode("OkButton");
		
		m_MaxLvText = (WidgetText)m_WidgetNode.GetNode("MaxLvText");
		m_BuldGoldText = (WidgetText)m_WidgetNode.GetNode("BuldGoldText");
		m_AttributeText = (WidgetText)m_WidgetNode.GetNode("AttributeText");
		m_Info1 = (WidgetText)m_WidgetNode.GetNode("Info1");
		m_Info2 = (WidgetText)m_WidgetNode.GetNode("Info2");
		
		m_PVPRange = (WidgetAni)m_WidgetNode.GetNode("PVPRange");
		m_PreviewSprite = (WidgetSprite)m_WidgetNode.GetNode("PreviewSprite");
		m_PatyInAni = (WidgetAni)m_WidgetNode.GetNode("PatyInAni");
		m_AttackTypeAni = (WidgetAni)m_WidgetNode.GetNode("AttackTypeAni");
		m_AttackTypeText = (WidgetText)m_WidgetNode.GetNode("AttackTypeText");
	}
	@Override
	void Update() {
		// The current leader shows only the party marker. Another item of type 6 for which
		// Define.IsSlot holds shows both, so it can be made leader. Anything else shows neither.
		if(m_ItemInfo.GetItemType() == 6){
			if(TGame.GetLeaderSlot() == m_ItemInfo.m_i64Index){
				m_LeaderButton.SetVitalize(false);
				m_PatyInAni.SetVitalize(true);
			}
			else if(Define.IsSlot(m_ItemInfo.m_i64Index)){
				m_LeaderButton.SetVitalize(true);
				m_PatyInAni.SetVitalize(true);
			}
			else{
				m_LeaderButton.SetVitalize(false);
				m_PatyInAni.SetVitalize(false);
			}
		}else{
			m_PatyInAni.SetVitalize(false);
			m_LeaderButton.SetVitalize(false);
		}
		// In PVP slot state a range animation takes the place of the preview sprite, with its
		// frame set to the tower type index. Otherwise the sprite is shown and, for type 6 only,
		// loaded by a name such as tower_preview_image_3 for type index 3.
		if(GameState.g_gameElfInventory.GetSlotState() == Game_ElfInventory.SLOT_STATE.SLOT_STATE_PVP){
			m_PVPRange.SetVitalize(true);
			m_PreviewSprite.SetVitalize(false);
			m_PVPRange.SetFrame(m_ItemInfo.GetTowerTypeIndex());
		}else{
			m_PVPRange.SetVitalize(false);
			m_PreviewSprite.SetVitalize(true);

			if(m_ItemInfo.GetItemType() == 6){
				String File = String.format("tower_preview_image_%d", m_ItemInfo.GetTowerTypeIndex());
				m_PreviewSprite.SetSprite(File);
			}
				
		}
		
		m_BuldGoldText.SetText(m_ItemInfo.GetBuildGold());
		// Text entry 727 is used as the format string and is filled with the maximum level.
		String MaxLvText = String.format(Define.g_TextData[727], m_ItemInfo.GetMaxLv());
		m_MaxLvText.SetText(MaxLvText);
		
		// For type 6 the two lines come from two text ranges offset by the tower type index; index
		// 2 reads entries 397 and 436. Other items use entry 699 plus the item index and clear the
		// second line.
		if(m_ItemInfo.GetItemType() == 6){
			m_Info1.SetText(Define.g_TextData[395 + m_ItemInfo.GetTowerTypeIndex()]);
			m_Info2.SetText(Define.g_TextData[434 + m_ItemInfo.GetTowerTypeIndex()]);
			
		}else{
			m_Info1.SetText(Define.g_TextData[644 + 55 + m_ItemInfo.GetIndex()]);
			m_Info2.SetText("");
		}
		
		m_CardItem.SetItemInfo(m_ItemInfo);
		m_ItemInfo.DrawStat(m_CurStrikingText, m_MaxStrikingText, m_CurSpeedText, m_MaxSpeedText, m_CurRangeText, m_MaxRangeText, m_CurStrengthText, m_MaxStrengthText);
		
		
		
		
		// Counts the filled slots in the array the slot state selects, where only a value above
		// zero counts as filled.
		int SlotCount = 0;
		for(int i=0; i<9; i++){
			if(GetSlotValue(i)>0){
				SlotCount++;
			}
		}
		
		
		
		// An equipped item shows Clear instead of Equip. Clear is disabled when at most one slot
		// is filled, the same limit that the Count>1 guard in KeyUp applies.
		if(CheckEquip() == true){
			m_EquipButton.SetVitalize(false);
			m_ClearButton.SetVitalize(true);
			
			if(SlotCount <= 1)
				m_ClearButton.SetDisable(true);
			else
				m_ClearButton.SetDisable(false);
		}else{
			m_EquipButton.SetVitalize(true);
			m_ClearButton.SetVitalize(false);
			
			if(m_ItemInfo.GetItemType() == 6){
				m_EquipButton.SetDisable(false);
			}else{
				m_EquipButton.SetDisable(true);
			}
		}
		
		// Sale is disabled for items for which Define.IsSlot holds, and KeyUp repeats this check
		// before opening the sale popup.
		if(Define.IsSlot(m_ItemInfo.m_i64Index) == true){
			m_SaleButton.SetDisable(true);
		}else{
			m_SaleButton.SetDisable(false);
		}
		
		if(CheckEvolve() == true){
			m_EvolveButton.SetDisable(false);
		}else{
			m_EvolveButton.SetDisable(true);
		}
		
		if(CheckCombine() == true){
			m_CombineButton.SetDisable(false);
		}else{
			m_CombineButton.SetDisable(true);
		}
		
		// Attribute and attack type come from the tower table row at the item index. m_atkState is
		// treated as one-based, so a value of 1 reads text entry 14 and animation frame 0.
		m_AttributeText.SetText(Define.g_TextData[744 + Define.g_TowerData[m_ItemInfo.GetIndex()].m_Attr]);
		m_AttackTypeText.SetText(Define.g_TextData[Define.g_TowerData[m_ItemInfo.GetIndex()].m_atkState + 14 - 1]);
		m_AttackTypeAni.SetFrame(Define.g_TowerData[m_ItemInfo.GetIndex()].m_atkState - 1);
		
		// An index of 0, as set by SetItemId, hides every action button and the party marker and
		// shows only OK. This block runs last, so it overrides the earlier visibility. In the
		// other branch Leader, Equip and Clear keep the visibility decided above.
		if(m_ItemInfo.m_i64Index == 0) {
			m_ButtonBackground1.SetVitalize(false);
			m_ButtonBackground2.SetVitalize(true);
			
			m_LeaderButton.SetVitalize(false);
			m_CombineButton.SetVitalize(false);
			m_EvolveButton.SetVitalize(false);
			m_SaleButton.SetVitalize(false);
			m_EquipButton.SetVitalize(false);
			m_ClearButton.SetVitalize(false);
			m_PatyInAni.SetVitalize(false);
			m_OkButton.SetVitalize(true);
		} else {
			m_ButtonBackground1.SetVitalize(true);
			m_ButtonBackground2.SetVitalize(false);
			
			m_CombineButton.SetVitalize(true);
			m_EvolveButton.SetVitalize(true);
			m_SaleButton.SetVitalize(true);
			
			m_OkButton.SetVitalize(false);
		}

	}
	@Override
	void Draw() {
	}
	@Override
	void KeyUp(int iX, int iY) {
		// Only one action runs per release, tested in this order through the else-if chain.
		if(m_LeaderButton.GetPress() == 1){
			if(m_ItemInfo.GetItemType() == 6){
				// Sets a new leader only for a slotted item that is not already leader, then sends
				// the tower slot settings request through the client network object.
				if(Define.IsSlot(m_ItemInfo.m_i64Index) && TGame.GetLeaderSlot() != m_ItemInfo.m_i64Index){
					TGame.SetLeaderSlot(m_ItemInfo.m_i64Index);
					Define.m_cClientNetwork.SendSettingTowerSlotReq();
				}
			}
		}
		else if(m_CombineButton.GetPress() == 1){
			// Rechecks the same condition Update used to enable this button, then sets the
			// inventory to state 2 and closes.
			if(CheckCombine() == true){
				GameState.g_gameElfInventory.SetState(2);
				Close();
			}
		}
		else if(m_EvolveButton.GetPress() == 1){
			if(CheckEvolve() == true){
				GameState.g_gameElfInventory.SetState(3);
				Close();
				
			}
		}
		else if(m_SaleButton.GetPress() == 1){
			if(Define.IsSlot(m_ItemInfo.m_i64Index) == false){
				// Selling opens a PopupElfResult in state 0 with this item as its base instead of
				// acting here.
				PopupElfResult  Popup = (PopupElfResult)GameState.g_SpriteManager.AddPopup(new PopupElfResult());
				Popup.SetState(0);
				Popup.SetBaseItem(m_ItemInfo);
			}
		}
		else if(m_EquipButton.GetPress() == 1 ||
				m_ClearButton.GetPress() == 1){
			if(m_ItemInfo.GetItemType() == 6){
				int Index;
				int Count = 0;
				
				for(int i=0; i<9; i++){
					if(GetSlotValue(i)>0)
						Count++;
				}
				// Index is the slot holding this item in the stage or PVP array, following the
				// current slot state, or -1 if no slot holds it.
				if(GameState.g_gameElfInventory.GetSlotState() == Game_ElfInventory.SLOT_STATE.SLOT_STATE_STAGE)
					Index = GetSlotIndex(m_ItemInfo.m_i64Index);
				else
					Index = GetPVPSlotIndex(m_ItemInfo.m_i64Index);
				
				// When no slot holds the item, the inventory is set to state 4 and the popup
				// closes without changing any slot.
				if(Index == -1){
					GameState.g_gameElfInventory.SetState(4);
					Close();
					return ;
				}
				
				// A slot is cleared only when more than one slot is filled, so the last filled
				// slot stays. Writing -1 leaves the slot out of the above-zero count, and
				// TGame.CheckSameSlot runs after the change.
				if(Count>1){
					if(GameState.g_gameElfInventory.GetSlotState() == Game_ElfInventory.SLOT_STATE.SLOT_STATE_STAGE)
						TGame.g_GameTowerData.m_iSlot[Index] = -1;
					else
						TGame.g_GameTowerData.m_iPVPSlot[Index] = -1;
					TGame.CheckSameSlot();
				}

			}
		}
		else if(m_CloseButton.GetPress() == 1 ||
				m_OkButton.GetPress() == 1){
			Close();
		}
		
	}

	/**
	 * Evolve requires an item of type 6 whose index is not -1, which sits in neither the stage nor
	 * the PVP slots, and for which CheckMaxCostume is false.
	 */
	boolean CheckEvolve(){
		if(SlotCheck(m_ItemInfo.m_i64Index) == true || CheckMaxCostume() == true){
			return false;
		}
		
		if(m_ItemInfo.m_i64Index == -1)
			return false;
		
		if(m_ItemInfo.GetItemType() != 6)
			return false;

		return true;
	}
	
	/**
	 * True when the item's index matches any of the nine slots in the array for the current slot
	 * state, read through the TGame accessors.
	 */
	boolean CheckEquip(){
		if(GameState.g_gameElfInventory.GetSlotState() == Game_ElfInventory.SLOT_STATE.SLOT_STATE_STAGE){
			for(int i=0; i<9; i++){
				if(TGame.GetMySlot(i) == m_ItemInfo.m_i64Index)
					return true;
			}
		}
		else{
			for(int i=0; i<9; i++){
				if(TGame.GetPVPSlot(i) == m_ItemInfo.m_i64Index)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Combining requires an item below its maximum level, an index other than -1, and an inventory
	 * entry of type 6. The type is read from the looked-up entry, not from m_ItemInfo.
	 */
	boolean CheckCombine(){
		if(CheckBaseMaxLv() == true || m_ItemInfo.m_i64Index == -1)
			return false;
		
		ItemInfo Item = Define.g_ElfInventory.GetItemInfo(m_ItemInfo.m_i64Index);
		
		if(Item == null)
			return false;

		if(Item.GetItemType() == 6)
			return true;
		
		return false;
	}
	
	/**
	 * Levels are compared zero-based, so with an m_iMaxLv of 10 the item counts as maxed at level
	 * 9.
	 */
	boolean CheckBaseMaxLv(){
		int LV = m_ItemInfo.GetLv();
		
		if(Define.g_TowerData[m_ItemInfo.GetIndex()].m_iMaxLv-1 == LV){
			return true;
		}
		
		return false;
	}

	/**
	 * Unlike CheckEquip, this searches both the stage and the PVP arrays whatever the slot state.
	 */
	boolean SlotCheck(long Index){
		for(int i=0; i<9; i++){
			if(TGame.g_GameTowerData.m_iSlot[i] == Index){
				return true;
			}
		}
		for(int i=0; i<9; i++){
			if(TGame.g_GameTowerData.m_iPVPSlot[i] == Index){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Compares only the first entries of the costume arrays in the item's tower row.
	 */
	boolean CheckMaxCostume(){
		if(Define.g_TowerData[m_ItemInfo.GetIndex()].m_iCostume[0] == Define.g_TowerData[m_ItemInfo.GetIndex()].m_iCostumeSize[0]){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns the first stage slot holding Index, or -1; GetPVPSlotIndex does the same for the PVP
	 * array.
	 */
	int GetSlotIndex(long Index){
		
		for(int i=0; i<9; i++){
			if(TGame.g_GameTowerData.m_iSlot[i] == Index){
				return i;
			}
		}
		return -1;
	}
	
	int GetPVPSlotIndex(long Index){
		
		for(int i=0; i<9; i++){
			if(TGame.g_GameTowerData.m_iPVPSlot[i] == Index){
				return i;
			}
		}
		
		return -1;
	}
	
	
	void Set64Index(long Index){
		m_ItemInfo = Define.g_ElfInventory.GetItemInfo(Index);
	}
	
	/**
	 * Writes the ID into whatever m_ItemInfo currently references and sets its index to 0, which
	 * Update shows with only the OK button.
	 */
	void SetItemId(int ItemIndex){
		m_ItemInfo.m_sItemID = (short) ItemIndex;
		m_ItemInfo.m_i64Index = 0;
	}
	
	/**
	 * Index must be 0 to 8. The value is read from the stage or PVP array according to the current
	 * slot state.
	 */
	long GetSlotValue(int Index){
		if(GameState.g_gameElfInventory.GetSlotState() == Game_ElfInventory.SLOT_STATE.SLOT_STATE_STAGE){
			return TGame.g_GameTowerData.m_iSlot[Index];
		}else{
			return TGame.g_GameTowerData.m_iPVPSlot[Index];
		}
	}
}
