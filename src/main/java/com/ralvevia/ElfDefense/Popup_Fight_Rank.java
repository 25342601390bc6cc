/*
 * Declares four button handlers with empty bodies; all other behaviour comes from
 * BasePopupInterface.
 */
package com.ralvevia.ElfDefense;

////////////////////////////////////////
//////////// Fight Rank /////////////////
////////////////////////////////////////

//결투 랭킹
class Popup_Fight_Rank extends BasePopupInterface
{
	void LeftButton()	{}
	void RightButton()	{}
	void MyRankButton()	{}
	void TopRankButton()	{}	
}
