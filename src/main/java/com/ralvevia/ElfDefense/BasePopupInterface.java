package com.ralvevia.ElfDefense;

/**
 * Popup base. Open runs init() (Open(false) opens without it) and Close runs releaseData(), so
 * widget state must be read before Close.
 */
public abstract class BasePopupInterface extends BaseInterface 
{
	boolean m_bPopupOpenState = false;
	boolean m_bDrawFillState = true;	// 인터페이스가 그려질때 배경을 채우기 여부
	// Constructor
	
	BasePopupInterface()
	{
		SetCommonActionState(false);
		m_CommonActionState = false;
	}
	
	public void Open()
	{
		Open(true);
	}
	
	public void Open(boolean init)
	{
		m_bPopupOpenState = true;
		if(init)
			init();
	}
	
	public void Close()
	{
		m_bPopupOpenState = false;
		releaseData();
		// 팝업은 닫힐때 지움. init() 함수들은 그 전. 관리 잘 해야
	}

	protected boolean IsOpen()
	{
		return m_bPopupOpenState;
	}
	
	/**
	 * An error state closes the popup and reports true.
	 */
	@Override
	boolean PopupErrorCheck()
	{
		if(m_ErrorState)
		{
			Close();
			return true;
		}
		return false;
	}
	
	boolean GetDrawFillState()
	{
		return m_bDrawFillState; 
	}
}
