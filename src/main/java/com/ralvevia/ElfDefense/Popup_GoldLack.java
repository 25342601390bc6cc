/*
 * Yes/no popup showing text entry 87; choosing yes opens the gold store popup.
 */
package com.ralvevia.ElfDefense;

class Popup_GoldLack extends BasePopup
{
	void Init()
	{
		SetState(STATE.STATE_YES_NO_POPUP);
		
		SetTextIndex(87);
	}
	
	void YesButton()
	{
		GameState.g_SpriteManager.AddPopup(new Popup_GoldStore());
	}
}
