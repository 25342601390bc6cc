/*
 * Asks a yes/no question (text entry 127); on yes it sends a review request and opens the market
 * page, and either answer resets and saves the play count.
 */
package com.ralvevia.ElfDefense;

class Popup_Review extends BasePopup {

	@Override
	void Init() {
		SetState(STATE.STATE_YES_NO_POPUP);
		SetTextIndex(127);
	}

	@Override
	void YesButton() {
		TGame.g_GameData.m_iPlayCount = 0;
		TGame.SaveGameOption();
		
		Define.m_cClientNetwork.SendGameReveiwReq();
		TowerDefence.me.MarketLink();
		Close();
	}

	@Override
	void NoButton() {
		TGame.g_GameData.m_iPlayCount = 0;
		TGame.SaveGameOption();
	}
}
