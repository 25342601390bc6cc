/*
 * Reusable confirmation popup whose STATE picks either a single OK button or a Yes/No pair,
 * optionally with a price row, and whose Yes handler turns m_ShopIndex into a store, shop or
 * server request. Callers set the state first, then the shop index, item ID, count or text index.
 * Each setter rebuilds m_Msg through SetMag, which branches on m_State. LoadData binds the widget
 * fields from the layout file, and Update shows the matching nodes and text every frame. KeyUp
 * runs the YesButton, NoButton or OkButton hook before Close, which in the base class releases
 * data.
 */
package com.ralvevia.ElfDefense;

import engine.app.TClientNetwork;

public class BasePopup extends BasePopupInterface
{
	public enum STATE
	{
		STATE_OK_POPUP,								// 다른데서 결과 세팅후 확인만.
		STATE_YES_NO_POPUP,							// 단순 예/아니오. 실행되는것 없음.
		STATE_YES_NO_PAY_POPUP,						// 결제 정보 표시. 예를 누를시 다른 함수에서 물품 지급처리(SetShopIndex 설정 필요)
		STATE_OK_PAY_POPUP							// 지급된 상품 정보 표시후 확인. 
	};

    enum BUTTON
	{
		BUTTON_OK,
		BUTTON_YES,
		BUTTON_N0,
		BUTTON_SIZE
	};

    /**
     * Read by Update, KeyUp and SetMag; set it before the other setters, because SetMag picks the
     * message template from it.
     */
    STATE m_State = STATE.STATE_OK_POPUP;
	/**
	 * Index into Define.g_TextData for the message template; the two pay states overwrite it in
	 * SetMag, while the other states keep what SetTextIndex set.
	 */
	int m_TextIndex = 0;
	int m_ShopIndex = 0;
	/**
	 * Drives the shown price, the message, and the choice between a single and a volume purchase;
	 * in STATE_OK_PAY_POPUP a value of 1 is replaced by the shop entry's count plus its extra
	 * count.
	 */
	int m_ItemNum = 1;
	int m_ItemID;
	int m_NameTextIndex;
	/**
	 * Extra argument sent with the combine retry and tower slot upgrade requests.
	 */
	long m_InfoValue;
	
	/**
	 * LoadData replaces each of these widget objects with the matching node from the layout file.
	 */
	WidgetNode m_OkNode = new WidgetNode();
	WidgetNode m_YesNoNode = new WidgetNode();
	WidgetNode m_PayNode = new WidgetNode();
	WidgetAni m_PayType = new WidgetAni();
	WidgetText m_PayNum = new WidgetText();
	WidgetText m_PayText = new WidgetText();
	WidgetButton m_OkButton = new WidgetButton();
	WidgetButton m_YesButton = new WidgetButton();
	WidgetButton m_NoButton = new WidgetButton();
	WidgetText m_InfoText = new WidgetText();
	
    String m_Msg = new String();

    protected void Restore()
	{

	}

    @Override
    void Init()
	{

	}

    @Override
    void Update()
	{
		// 종류별 기본 팝업 설정
		switch(m_State)
		{
		case STATE_OK_POPUP:
		case STATE_OK_PAY_POPUP:
			{
				// OK states do not touch m_PayNode, so its visibility stays as the last state left
				// it.
				m_OkNode.SetVitalize(true);
				m_YesNoNode.SetVitalize(false);
				
				GameState.g_UIHeroPieco.GetNumCheck();
			}
			break;
		case STATE_YES_NO_POPUP:
			{
				m_OkNode.SetVitalize(false);
				m_YesNoNode.SetVitalize(true);
				m_PayNode.SetVitalize(false);
			}
			break;
		case STATE_YES_NO_PAY_POPUP:
			{
				m_OkNode.SetVitalize(false);
				m_YesNoNode.SetVitalize(true);
				m_PayNode.SetVitalize(true);
				// Buy type 0 shows animation action 0 and any other type action 1; PayCheck uses
				// the same split to choose the leaf or the cash balance.
				if(Define.g_ShopItemData[m_ShopIndex].m_iBuyType == 0)
					m_PayType.SetAction(0);
				else
					m_PayType.SetAction(1);
				// The cast binds to m_fPay alone, so the price is truncated before it is
				// multiplied: 30.0 with m_ItemNum 3 shows 90.
				m_PayNum.SetText((int)Define.g_ShopItemData[m_ShopIndex].m_fPay * m_ItemNum);
				m_PayText.SetText(Define.g_TextData[757]);
			}
			break;
		}
		
		// All four states show m_Msg, so the info text always follows the last SetMag result or
		// SetMag(String) call.
		switch(m_State)
		{
		case STATE_OK_POPUP:
		case STATE_YES_NO_POPUP:
			m_InfoText.SetText(m_Msg);
			break;
		case STATE_YES_NO_PAY_POPUP:
		case STATE_OK_PAY_POPUP:
			m_InfoText.SetText(m_Msg);
			break;
		}
	}

	@Override
	void KeyUp(int iX, int iY)
	{
        switch(m_State)
		{
		case STATE_OK_POPUP:
		case STATE_OK_PAY_POPUP:
			{
				if( m_OkButton.GetPress() == 1 )
				{
					OkButton();
					Close();
				}				
			}
			break;
		case STATE_YES_NO_POPUP:
		case STATE_YES_NO_PAY_POPUP:
			{
				if( m_YesButton.GetPress() == 1 )
				{	
					// PayCheck has already queued a shortage popup when it fails; this break
					// leaves the whole state switch, so the No check below is skipped and the
					// popup stays open.
					if(STATE.STATE_YES_NO_PAY_POPUP == m_State && !PayCheck())
						break;
						
					// Subclass hook, run before any request is sent; it also runs for plain Yes/No
					// popups.
					YesButton();
					// Store products send a store purchase start in both Yes/No states and then
					// close, without reaching the pay-state test in the default branch.
					switch(m_ShopIndex)
					{
					case 21:
					case 22:
					case 23:
					case 24:
					case 25:
					case 26:
					case 27:
					case 28:
					case 29:
					case 30:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
					case 49:
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
					case 55:		
					case 56:
					case 57:
					case 58:
					case 59:
					case 60:
					case 67:		
					case 68:
					case 69:
					case 70:
					case 71:
					case 72:
					case 2006:
					case 2007:
					case 2008:
					case 2009:
					case 2010:
					case 2011:
					case 2060:
					case 2061:
					case 2062:
					case 2063:
					case 2064:
					case 2065:
						{
							int CashIndex = 0;
							// CashIndex is the position within a run of six consecutive indices
							// (7–12, 13–18, 19–24, 25–30, 49–54, 55–60, 67–72, 2006–2011,
							// 2060–2065); for example, 27 is third in 25–30, which gives 2.
							switch(m_ShopIndex)
							{
							case 7:
							case 13:
							case 19:
							case 25:
							case 49:
							case 55:
							case 67:
							case 2006:
							case 2060:
								CashIndex = 0;
								break;
							case 8:
							case 14:
							case 20:
							case 26: 
							case 50:
							case 56:
							case 68:
							case 2007:
							case 2061:
								CashIndex = 1;
								break;
							case 9:
							case 15:
							case 21:
							case 27:
							case 51:
							case 57:
							case 69:
							case 2008:
							case 2062:
								CashIndex = 2;
								break;
							case 10:
							case 16:
							case 22:
							case 28:
							case 52:
							case 58:
							case 70:
							case 2009:
							case 2063:
								CashIndex = 3;
								break;
							case 11:
							case 17:
							case 23:
							case 29: 
							case 53:
							case 59:
							case 71:
							case 2010:
							case 2064:
								CashIndex = 4;
								break;
							case 12:
							case 18:
							case 24:
							case 30:
							case 54:
							case 60:
							case 72:
							case 2011:
							case 2065:
								CashIndex = 5;
								break;
							}
							TClientNetwork.SendCashItemBuyStartReq(Define.GetStoreID(CashIndex), 0, m_ShopIndex);
							Close();
						}
						break;
					case 402:
						{
							TClientNetwork.SendGetPVPListReq(true);
							Close();
						}
						break;
					default:
						// Plain Yes/No popups send nothing here and only close.
						if(STATE.STATE_YES_NO_PAY_POPUP == m_State)
						{
							switch(m_ShopIndex)
							{
							case 407:
								TClientNetwork.SendContinuousGachaBoxReq();
								break;
							case 803:
							case 804:
							case 805:
							case 806:
							case 807:
							case 808:
							case 809:
							case 810:
							case 811:
								// Combine retry entries send m_InfoValue instead of the shop
								// index.
								TClientNetwork.SendRetryCombineItemReq(m_InfoValue);
								break;
                            case 204:
                            case 205:
                            case 206:
                            case 207:
                            case 208:
                            case 209:
                            case 210:
                            case 211:
								// Tower slot upgrades pass both the shop index and m_InfoValue
								// narrowed to int.
								Define.m_cClientNetwork.SendUpgradeTowerSlotReq(m_ShopIndex, (int)m_InfoValue);
								break;
							default:
								// A count of 1 sends a single shop purchase; any other count sends
								// a volume purchase for m_ItemNum.
								if (m_ItemNum == 1)
									Define.m_cClientNetwork.SendShopItemBuyReq(m_ShopIndex);
								else
									TClientNetwork.SendVolumePurchaseReq(m_ShopIndex, m_ItemNum);
								break;
							}
						}
						Close();
						break;
					}
				}

				if( m_NoButton.GetPress() == 1 )
				{
					NoButton();
					Close();
				}
			}
			break;
		}		
	}
    /**
     * Empty hooks for subclasses; KeyUp calls them before Close, so widget state can still be read
     * inside them.
     */
    void YesButton()								// 기능을 다시 오버라이딩 하자.
	{

	}

    void NoButton()
	{

	}

    void OkButton()
	{
	}

    void SetInfoValue(long Value)
	{
		m_InfoValue = Value;
	}

    public void SetState(STATE State)
	{
		m_State = State;
	}

    /**
     * Looks up the entry's item ID, which sets the name index and runs SetMag, then runs SetMag
     * again. In STATE_OK_PAY_POPUP the first run has already replaced a count of 1, so the second
     * run adds nothing new.
     */
    public void SetShopIndex(int Index)
	{
		m_ShopIndex = Index;
		SetItemID(Define.g_ShopItemData[Index].m_iItemID);
		SetMag();
	}

    public void SetItemID(int ID)
	{
		m_ItemID = ID;
		m_NameTextIndex = TextLibrary.GetItemNameIndex(m_ItemID);
		SetMag();
	}

    void SetTextIndex(int TextIndex)
	{
		m_TextIndex = TextIndex;
		SetMag();
	}
	
	// 갯수를 수동으로 정할 때.
	public void SetItemNum(int Num)
	{
		// In the pay states, call this after SetShopIndex, since SetMag reads the shop entry at
		// m_ShopIndex.
		m_ItemNum = Num;
		SetMag();
	}

    /**
     * Rebuilds m_Msg from m_TextIndex, the item name at m_NameTextIndex and m_ItemNum. In
     * STATE_OK_PAY_POPUP a count of 1 becomes m_iNum plus m_iExtraNum; for example, 10 plus 2
     * gives 12, which selects template 1336 instead of 710.
     */
    void SetMag()
	{
		switch(m_State)
		{
		case STATE_YES_NO_PAY_POPUP:
			// 묶음 상품의 경우
			if(m_ItemNum <= 1)
				m_TextIndex = 708;
			else
				m_TextIndex = 1335;
			break;
		case STATE_OK_PAY_POPUP:
			// 묶음상품의 갯수 설정
			if(m_ItemNum == 1) 
			{
				m_ItemNum = Define.g_ShopItemData[m_ShopIndex].m_iNum;
				m_ItemNum += Define.g_ShopItemData[m_ShopIndex].m_iExtraNum;
			}

			if(m_ItemNum <= 1)
				m_TextIndex = 710;
			else
				m_TextIndex = 1336;
			break;
		}
		
		// A single item fills the template with String.format; larger counts use
		// Define.TextSubstitution, with the name in slot 1 and the count in slot 2.
		if(m_ItemNum <= 1)
			m_Msg = String.format(Define.g_TextData[m_TextIndex], Define.g_TextData[m_NameTextIndex]);			// 아이템 이름 넣어 대체
        else
		{
			String TempText = Define.TextSubstitution(Define.g_TextData[m_TextIndex], 1, Define.g_TextData[m_NameTextIndex]);
			TempText = Define.TextSubstitution(TempText, 2, m_ItemNum);
			m_Msg = TempText;
		}
	}

    /**
     * Sets the text directly; any later setter that runs SetMag() overwrites it.
     */
    public void SetMag(String Text)
	{
		m_Msg = Text;
	}

    @Override
    void LoadData()
	{
		// Binds each widget field to a node of the base_popup_widget layout, then labels the three
		// buttons from the text table.
		m_WidgetNode.LoadFile("base_popup_widget");
		m_OkNode = m_WidgetNode.GetNode("Ok");
		m_YesNoNode = m_WidgetNode.GetNode("YesNo");
		m_PayNode = m_WidgetNode.GetNode("Pay");
		m_PayType = (WidgetAni)m_WidgetNode.GetNode("PayType");
		m_PayNum = (WidgetText)m_WidgetNode.GetNode("PayNum");
		m_PayText = (WidgetText)m_WidgetNode.GetNode("PayText");
		m_OkButton = (WidgetButton)m_WidgetNode.GetNode("OkButton");
		m_YesButton = (WidgetButton)m_WidgetNode.GetNode("No");	// 뒤가 아니고 긍정
		m_NoButton = (WidgetButton)m_WidgetNode.GetNode("Yes");
		m_InfoText = (WidgetText)m_WidgetNode.GetNode("Info");		
	
		((WidgetText)m_WidgetNode.GetNode("OkText")).SetText(Define.g_TextData[787]);
		((WidgetText)m_WidgetNode.GetNode("YesText")).SetText(Define.g_TextData[1286]);
		((WidgetText)m_WidgetNode.GetNode("NoText")).SetText(Define.g_TextData[1287]);
	
	}

	/**
	 * Compares the balance for the entry's buy type (leaves for type 0, cash otherwise) with the
	 * unit price m_fPay. On a shortfall it queues the matching shortage popup and returns false.
	 */
	boolean PayCheck()
	{
		if(Define.g_ShopItemData[m_ShopIndex].m_iBuyType == 0)			// 리프
		{
			if(TGame.g_GameData.m_iLeafNum < Define.g_ShopItemData[m_ShopIndex].m_fPay)
			{
                GameState.g_SpriteManager.AddPopup(new Popup_GoldLack());
                return false;
			}
		}
		else
		{
			if(TGame.g_GameData.m_iCashNum < Define.g_ShopItemData[m_ShopIndex].m_fPay)
			{
                 GameState.g_SpriteManager.AddPopup(new Popup_GemLack());
                return false;
			}
		}
		return true;
	}
}
