/*
 * Shows the item won from a gacha draw. The caller sets the item ID and the result mode. Update
 * picks the big card and the two seed animations from the item's rarity. Pressing OK closes the
 * popup, and in evolve mode it first opens a PopupElfResult built from the same item.
 */
package com.ralvevia.ElfDefense;

public class PopupGachaResult extends BasePopupInterface
{

	public static enum RESULT_POPUP {
		RESULT_POPUP_NONE,			// 비허용
		RESULT_POPUP_BASE,			// 기본 생성
		RESULT_POPUP_EVOLVE,		// 재료 생성
	};

	WidgetAni m_SeedSwayAni;
	WidgetAni m_SeedOpenAni;
	
	WidgetItem m_CardItem1;
	WidgetButton m_OkButton;
	
	int m_ID;
	RESULT_POPUP m_ResultPopup;
	
	public PopupGachaResult()
	{
		m_SeedSwayAni = new WidgetAni();
		m_SeedOpenAni = new WidgetAni();
		m_CardItem1 = new WidgetItem();
		m_OkButton = new WidgetButton();
		m_ResultPopup = RESULT_POPUP.RESULT_POPUP_NONE;
	}
	
	@Override
	void Init()
	{
		m_WidgetNode.Play();
	}

	@Override
	void Update()
	{
		m_CardItem1.SetDrawType(WidgetItem.SIZE.SIZE_BIG);
		m_CardItem1.SetItemId(m_ID);
		ItemInfo Temp_Item = new ItemInfo();
		Temp_Item.m_sItemID = (short)m_ID;
		
		// Each rarity owns a block of three animation actions: sway takes offset 1 and open takes
		// offset 2. For example, rarity 2 gives actions 7 and 8.
		m_SeedSwayAni.SetAction(Temp_Item.GetRarity()*3 + 1);
		m_SeedOpenAni.SetAction(Temp_Item.GetRarity()*3 + 2);
	}

	@Override
	void Draw()
	{
		
	}

	@Override
	void KeyUp(int iX, int iY)
	{
		if(m_OkButton.GetPress() == 1)
		{
			ItemInfo Temp_Item = new ItemInfo();
			Temp_Item.m_sItemID = (short)m_ID;
			
			// Only RESULT_POPUP_EVOLVE chains another popup; BASE and NONE fall to default and
			// just close.
			switch(m_ResultPopup)
			{
			case RESULT_POPUP_EVOLVE:
					PopupElfResult Temp = (PopupElfResult) GameState.g_SpriteManager.AddPopup(new PopupElfResult());
					Temp.SetBaseItem(Temp_Item);
					Temp.SetState(2);
					Temp.SetRetryEvolve(false);
				break;
			default:
				break;
			}
			
			Close();
		}
	}

	@Override
	void KeyUse(int iX, int iY)
	{
	}

	@Override
	void KeyDown(int iX, int iY)
	{
	}

	@Override
	void LoadData()
	{
		m_WidgetNode.LoadFile("popup_gacha_result_widget");
		
		// The placeholder widgets from the constructor are replaced by nodes of the loaded widget
		// file, so LoadData must run before Update or KeyUp use them.
		m_SeedSwayAni= (WidgetAni) m_WidgetNode.GetNode("SeedSway");
		m_SeedOpenAni = (WidgetAni) m_WidgetNode.GetNode("SeedOpen");
		m_CardItem1 = (WidgetItem) m_WidgetNode.GetNode("Card1");
		m_OkButton = (WidgetButton) m_WidgetNode.GetNode("OkButton");
	}

	@Override
	void ReleaseData()
	{
		
	}

	protected void Restore()
	{
		
	}

	public void SetItemID(int ID)
	{
		m_ID =  ID;
	}
	
	public void SetResultPopup(RESULT_POPUP ID)
	{
		this.m_ResultPopup = ID;
	}
}
