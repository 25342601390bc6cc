/*
 * Error popup whose OK button ends the application by killing its own Android process.
 */
package com.ralvevia.ElfDefense;

public class Popup_UpdateAccountIDError extends BasePopup
{
	public Popup_UpdateAccountIDError()
	{
		
	}
	
	void	OkButton()
	{
		android.os.Process.killProcess(android.os.Process.myPid()) ;
		
		return;
	}
}
