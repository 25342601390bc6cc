/*
 * Yes/no popup showing text entry 86; choosing yes opens the gem store popup.
 */
package com.ralvevia.ElfDefense;

class Popup_GemLack extends BasePopup
{
	void Init()
	{
		SetState(STATE.STATE_YES_NO_POPUP);
		
		SetTextIndex(86);
	}
	
	void YesButton()
	{
		GameState.g_SpriteManager.AddPopup(new Popup_GemStore());
	}
}
