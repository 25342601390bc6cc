/*
 * Ranking popup whose four button handlers are empty, so all its behaviour comes from
 * BasePopupInterface.
 */
package com.ralvevia.ElfDefense;

class Popup_Trial_Rank extends BasePopupInterface
{
	
	
	public Popup_Trial_Rank()
	{
		
	}
	
	void	LeftButton()
	{
	
	}
	
	void	RightButton()
	{
		
	}
	
	void	MyRankButton()
	{
		
	}
	
	void	TopRankButton()
	{
		
	}
}
