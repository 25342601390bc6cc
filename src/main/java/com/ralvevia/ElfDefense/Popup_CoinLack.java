/*
 * A yes/no popup showing text 85; choosing yes closes every popup and opens Popup_SunStore.
 */
package com.ralvevia.ElfDefense;

class Popup_CoinLack extends BasePopup
{
	@Override
	void Init()
	{
		SetState(STATE.STATE_YES_NO_POPUP);
		
		SetTextIndex(85);
	}
	
	@Override
	void YesButton()
	{
		GameState.g_SpriteManager.AllClosePopup();
		GameState.g_SpriteManager.AddPopup(new Popup_SunStore());
	}	
}
