/*
 * Asks the player to confirm buying a point shop item, showing the item's name and the quantity.
 * If they confirm, a usage event is logged and a buy request is sent.
 */
package com.ralvevia.ElfDefense;

import engine.app.TClientNetwork;

class Popup_Buy_PointShop extends BasePopup
{
	int m_TID;
	int m_TIndex;
	int m_Count;

	Popup_Buy_PointShop(int TID, int TIndex, int Count)
	{
		SetState(STATE.STATE_YES_NO_POPUP);

		m_TID = TID;
		m_TIndex = TIndex;
		m_Count = Count;
		
		String Text;
		// A count of exactly 1 uses the single-item text. Any other count puts the name in slot 1
		// and the count in slot 2.
		if(m_Count == 1)
		{
			Text = String.format(Define.g_TextData[708], Define.g_TextData[TextLibrary.GetItemNameIndex(m_TID)]);
		}
		else
		{
			String TempText = Define.TextSubstitution(Define.g_TextData[1335], 1, Define.g_TextData[TextLibrary.GetItemNameIndex(m_TID)]);
			TempText = Define.TextSubstitution(TempText, 2, m_Count);
			Text = TempText;
		}
		SetMag(Text);
	}

	@Override
	void YesButton()
	{
		Analytics.SendEvent("Economy", "Point_Use", Define.g_TextData[TextLibrary.GetItemNameIndex(m_TID)],
				"", "Count", m_Count);
		// Only the table index is sent; the item id and count are used just for text and
		// analytics.
		TClientNetwork.SendMileageShopItemBuyReq(m_TIndex);
	}

}
