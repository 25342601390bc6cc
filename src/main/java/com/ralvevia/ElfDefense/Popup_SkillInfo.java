/*
 * Shows one skill's description, current and next level effects, price and buy, upgrade, equip or
 * clear buttons. SetSkillIndex must run before Update, because it picks the skill and records its
 * level. Update rebuilds every widget from TGame.g_GameSkillUse and the skill and shop tables,
 * which cap levels at 10. It also plays a one-time level-up effect when the live level no longer
 * matches the stored one. KeyUp sends buy or upgrade requests, opens currency-lack popups, or
 * edits TGame.g_GameTowerData.m_iSkillSlot directly or through Popup_SkillEquip.
 */
package com.ralvevia.ElfDefense;

class Popup_SkillInfo extends BasePopupInterface
{
	WidgetButton	m_ButtonClose;
	WidgetButton	m_ButtonBuy;
	WidgetButton	m_ButtonUpgrade;
	WidgetButton	m_ButtonEquip;
	WidgetButton	m_ButtonClear;
	
	WidgetText		m_TextSkillInfo;
	WidgetText		m_TextSkillName;
	WidgetText		m_TextMaxLv;
	WidgetText		m_TextCurInfo;
	WidgetText		m_TextCurLv;
	WidgetText		m_TextNextInfo;
	WidgetText		m_TextNextLv;
	WidgetText		m_TextPayNum;
	WidgetText		m_TextCommonType;
	WidgetText		m_TextSpecialType;
	
	WidgetAni		m_AniPayType;
	WidgetAni		m_AniLvUp;
	WidgetAni		m_SkillIcon;
	
	WidgetSprite	m_SprPreview;
	
	
	/**
	 * m_SkillIndex picks rows in the text, shop and skill tables. m_SkillLv is the last level this
	 * popup has seen and is used to detect a level change.
	 */
	int m_SkillIndex = 0;
	int m_SkillLv;


	public Popup_SkillInfo() 
	{
	}
	
	void	LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_skill_info_widget");

		m_ButtonClose				= (WidgetButton)m_WidgetNode.GetNode("Close");
		m_ButtonBuy					= (WidgetButton)m_WidgetNode.GetNode("BuyButton");
		m_ButtonUpgrade				= (WidgetButton)m_WidgetNode.GetNode("UpgradeButton");
		
		m_TextSkillInfo				= (WidgetText)m_WidgetNode.GetNode("SkillInfo");
		m_TextSkillName				= (WidgetText)m_WidgetNode.GetNode("SkillName");
		
		m_TextMaxLv					= (WidgetText)m_WidgetNode.GetNode("MaxLv");
		
		m_TextCurInfo				= (WidgetText)m_WidgetNode.GetNode("CurInfo");
		m_TextCurLv					= (WidgetText)m_WidgetNode.GetNode("CurLv");
		m_TextNextInfo				= (WidgetText)m_WidgetNode.GetNode("NextInfo");
		m_TextNextLv				= (WidgetText)m_WidgetNode.GetNode("NextLv");
		
		m_AniPayType				= (WidgetAni)m_WidgetNode.GetNode("PayType");
		m_TextPayNum				= (WidgetText)m_WidgetNode.GetNode("PayNum");
		
		m_ButtonEquip				= (WidgetButton)m_WidgetNode.GetNode("EquipButton");
		m_ButtonClear				= (WidgetButton)m_WidgetNode.GetNode("ClearButton");
		
		m_TextCommonType			= (WidgetText)m_WidgetNode.GetNode("CommonType");
		m_TextSpecialType			= (WidgetText)m_WidgetNode.GetNode("SpecialType");
		
		m_AniLvUp					= (WidgetAni)m_WidgetNode.GetNode("LvUp");
		m_SprPreview				= (WidgetSprite)m_WidgetNode.GetNode("Preview");
		m_SkillIcon					= (WidgetAni)m_WidgetNode.GetNode("Icon");
	}
	
	void	Draw()
	{
	}
	
	void	Update()
	{ 
		// The skill index offsets into fixed blocks of the text table: the description block
		// starts at 499 and the name block at 484.
		m_TextSkillInfo.SetText(Define.g_TextData[499 + m_SkillIndex]);
		
		m_TextSkillName.SetText(Define.g_TextData[484 + m_SkillIndex]);
		
		// The maximum level shown here is hard-coded as 10, the same cap the level checks below
		// use.
		String	Text = String.format(Define.g_TextData[727], 10);
		m_TextMaxLv.SetText(Text);
		
		int	CurLv = TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel;
		
		// Level 0 means the skill is not owned, so the current-level texts are left as they are.
		if(CurLv != 0)
		{
			Text = GetSkillInfo(CurLv);
			m_TextCurInfo.SetText(Text);
			
			Text = String.format("Lv.%d", CurLv);
			m_TextCurLv.SetText(Text);
		}
		
		// The next-level row is shown only below the cap. At level 9 it shows Lv.10; at level 10
		// both next-level texts are hidden.
		if((CurLv + 1) <= 10)
		{
			Text = GetSkillInfo(CurLv + 1);
			m_TextNextInfo.SetText(Text);
			
			Text = String.format("Lv.%d", (CurLv + 1));
			m_TextNextLv.SetText(Text);
		}
		else
		{
			m_TextNextLv.SetVitalize(false);
			m_TextNextInfo.SetVitalize(false);
		}
		
		// All four buttons are hidden first. The branches below then re-show exactly one of buy or
		// upgrade and exactly one of equip or clear.
		m_ButtonBuy.SetVitalize(false);
		m_ButtonUpgrade.SetVitalize(false);
		m_ButtonEquip.SetVitalize(false);
		m_ButtonClear.SetVitalize(false);

		if(CurLv < 10)
		{
			int	 Payment = 0;
			int	 PaymentType = 0;
			
			if(CurLv == 0)
			{
				m_ButtonBuy.SetVitalize(true);
				
				// Any result other than -1 greys out buying. KeyUp refuses the purchase on the
				// same condition.
				if(Define.GetOpenContents(6, m_SkillIndex) != -1)
					m_ButtonBuy.SetDisable(true);
				
				// An unowned skill is priced from the shop table at g_ItemIndex[2] plus the skill
				// index. An owned skill is priced by TGame for the target level.
				Payment = (int)Define.g_ShopItemData[m_SkillIndex + Define.g_ItemIndex[2]].m_fPay;
				PaymentType = Define.g_ShopItemData[m_SkillIndex + Define.g_ItemIndex[2]].m_iBuyType;
			}
			else
			{
				m_ButtonUpgrade.SetVitalize(true);
				Payment = TGame.GetSkillPay(m_SkillIndex, TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel + 1);
				PaymentType = TGame.GetSkillPayType(m_SkillIndex, TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel + 1);
			}

			if(PaymentType == 1)
				PaymentType = 1;
			else if(PaymentType == 0)
				PaymentType = 0;
			
			// The price icon and amount are set only for a positive payment; otherwise they keep
			// their previous content.
			if(Payment > 0)
			{
				m_AniPayType.SetAction(PaymentType);
				m_TextPayNum.SetText(Payment);
			}
		}
		else
		{
			// At maximum level the upgrade button stays visible but disabled.
			m_ButtonUpgrade.SetVitalize(true);
			m_ButtonUpgrade.SetDisable(true);
		}
		
		if(CurLv == 0)
		{
			m_ButtonEquip.SetVitalize(true);
			m_ButtonEquip.SetDisable(true);
		}
		else
		{
			// When the skill already sits in a slot, a type 0 skill offers Clear and any other
			// type keeps Equip.
			if(GameSkillUse.CheckSlot(m_SkillIndex) == true)
			{
				if(GameSkillUse.GetSkillType(m_SkillIndex) == 0)
				{
					m_ButtonClear.SetVitalize(true);
				}
				else
					m_ButtonEquip.SetVitalize(true);
			}
			else
				m_ButtonEquip.SetVitalize(true);
		}

		m_TextCommonType.SetVitalize(false);
		m_TextSpecialType.SetVitalize(false);

		if(GameSkillUse.GetSkillType(m_SkillIndex) == 0)
			m_TextCommonType.SetVitalize(true);
		else
			m_TextSpecialType.SetVitalize(true);
		
		m_SkillIcon.SetFrame(m_SkillIndex);
	
		// The preview sprite name comes from the index, so index 3 loads "ui_skill_preview_3".
		Text = String.format("ui_skill_preview_%d", m_SkillIndex);
		m_SprPreview.SetSprite(Text);
		
		// A stored level of 2 with a live level of 3 plays the animation and sound once. Storing
		// the new level stops the effect from repeating on later updates.
		if(m_SkillLv != TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel)
		{
			m_AniLvUp.Play();
			m_SkillLv = TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel;
			
			GameState.g_SpriteManager.PlayFx("sound_action_skillup", false);
		}
	}
	
	void	KeyUp(int iX, int iY)
	{
		// The branches are exclusive, so only the first pressed button found here is handled.
		if(m_ButtonClose.GetPress() == 1)
			Close();
		else if(m_ButtonBuy.GetPress() == 1 || m_ButtonUpgrade.GetPress() == 1)
		{
			// Buying or upgrading goes ahead only when GetOpenContents returns -1 and the level is
			// below 10.
			if(Define.GetOpenContents(6, m_SkillIndex) == -1)
			{
				if(TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel != 10)
				{
					if(TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel != 0)
					{
						// Upgrades are paid in m_iLeafNum. After the request is sent the popup
						// stays open, unlike after buying.
						if((int)TGame.GetSkillPay(m_SkillIndex, TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel + 1) <= TGame.g_GameData.m_iLeafNum)
						{
							Define.m_cClientNetwork.SendUpgradeSkillReq((short)m_SkillIndex, (short)0);
						}
						else
							GameState.g_SpriteManager.AddPopup(new Popup_GoldLack());
					}
					else
					{
						// Buy type 0 is checked against m_iLeafNum and answered with
						// Popup_GoldLack. Any other type uses m_iCashNum and Popup_GemLack.
						if(Define.g_ShopItemData[m_SkillIndex + Define.g_ItemIndex[2]].m_iBuyType == 0)
						{
							if(Define.g_ShopItemData[m_SkillIndex + Define.g_ItemIndex[2]].m_fPay <= TGame.g_GameData.m_iLeafNum)
							{
								Define.m_cClientNetwork.SendShopItemBuyReq(m_SkillIndex + Define.g_ItemIndex[2]);
								Close();
							}
							else
							{
								GameState.g_SpriteManager.AddPopup(new Popup_GoldLack());
							}
						}
						else
						{
							if(Define.g_ShopItemData[m_SkillIndex + Define.g_ItemIndex[2]].m_fPay <= TGame.g_GameData.m_iCashNum)
							{
								Define.m_cClientNetwork.SendShopItemBuyReq(m_SkillIndex + Define.g_ItemIndex[2]);
								Close();
							}
							else
							{
								GameState.g_SpriteManager.AddPopup(new Popup_GemLack());
							}
						}
					}
				}
			}
		}
		else if(m_ButtonEquip.GetPress() == 1 || m_ButtonClear.GetPress() == 1)
		{
			// Equip and clear act only on owned skills.
			if(TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel != 0)
			{
				// Type 1 skills always go into slot 0 and overwrite whatever is there.
				if(GameSkillUse.GetSkillType(m_SkillIndex) == 1)
					TGame.g_GameTowerData.m_iSkillSlot[0] = m_SkillIndex;
				else
				{
					// Other skills toggle: if one of the five slots already holds the skill it is
					// set to -1, otherwise the skill index is handed to Popup_SkillEquip and this
					// popup closes.
					int		EquipIndex = GetSlotIndex(m_SkillIndex);
					
					if(EquipIndex == -1)
					{
						Popup_SkillEquip Popup = (Popup_SkillEquip)GameState.g_SpriteManager.AddPopup(new Popup_SkillEquip());
						
						Popup.SetSkillIndex(m_SkillIndex);
						
						Close();
						GameState.g_SpriteManager.PlaySound("sound_ui_slot", false);
					}
					else
						TGame.g_GameTowerData.m_iSkillSlot[EquipIndex] = -1;
				}
			}	
		}
	}
	
	void	KeyDown(int iX, int iY)
	{
	}

	void	KeyUse(int iX, int iY)
	{
	}
	
	void	ReleaseData()
	{
	}

	void	LoadData()
	{
	}
	
	void	SetSkillIndex(int Index)
	{
		m_SkillIndex = Index;
		// Seeding m_SkillLv with the current level keeps the first Update from playing the
		// level-up effect.
		m_SkillLv = TGame.g_GameSkillUse[m_SkillIndex].m_iSkillLevel;
	}
	
	/**
	 * Index is a level from 1 to 10, and the data row is m_SkillIndex*10 + Index-1, so skill 2 at
	 * level 3 reads row 22.
	 */
	String	GetSkillInfo(int Index)
	{
		float	Value1 = 0.0f;
		int		Value2 = 0;
		int		Data = m_SkillIndex * 10 + (Index - 1);
		
		switch(m_SkillIndex)
		{
		case 0 :
			Value1 = TGame.g_GameSkillData[Data].m_iValue1;
			break;
		case 2 :
		case 3 :
		case 10 :
		case 12 :
		case 13 :
		case 14 :
			// frames to seconds
			Value1 = TGame.g_GameSkillData[Data].m_iUseableTime / 30;
			// The frame count is turned into seconds at 30 frames each: 45 frames gives 45/30 = 1,
			// plus (45%30)/30 = 0.5, for 1.5.
			Value1 += (TGame.g_GameSkillData[Data].m_iUseableTime % 30) / 30.0f;
			break;
		case 4 :
			Value1 = TGame.g_GameSkillData[Data].m_iCoolTime / 30;
			Value1 += (TGame.g_GameSkillData[Data].m_iCoolTime % 30) / 30.0f;
			break;
		case 5 :
			Value1 = TGame.g_GameSkillData[Data].m_iValue1;
			break;
		default :
			Value1 = TGame.g_GameSkillData[Data].m_iValue1;
			
			// Skills that fall to the default branch use m_iValue2 when m_iValue1 is zero.
			if(Value1 == 0.0f)
			{
				Value1 = TGame.g_GameSkillData[Data].m_iValue2;
				Value2 = 0;
			}
			break; 
		}
		
		// A second value is read only for skills 0, 6, 7, 8, 9 and 11.
		switch(m_SkillIndex)
		{
		case 0 :
		case 6 :
		case 7 :
		case 8 :
		case 9 :
		case 11 :
			Value2 = TGame.g_GameSkillData[Data].m_iValue2;
			break;
		default :
			break;
		}
		
		String	Temp;
		
		// When both values are positive, placeholders 1 and 2 of the template are substituted,
		// with Value1 truncated to int. Otherwise the template is formatted with the float Value1.
		if(Value1 > 0.0f && Value2 > 0)
		{
			Temp = Define.TextSubstitution(Define.g_TextData[514 + m_SkillIndex], 1, (int)Value1);
			Temp = Define.TextSubstitution(Temp, 2, Value2);
		}
		else
		{
			Temp = String.format(Define.g_TextData[514 + m_SkillIndex], Value1);
		}

		return Temp;
	}
	
	/**
	 * Searches slots 0 to 4 and returns the first slot holding SkillID, or -1 if none does.
	 */
	int	 GetSlotIndex(int SkillID)
	{
		for(int Index = 0; Index < 5; Index++)
		{
			if(TGame.g_GameTowerData.m_iSkillSlot[Index] == SkillID)
				return Index;
		}
		
		return -1;
	}
}
