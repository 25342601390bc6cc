/*
 * Info popup that shows the damage and gold bonus percentages for the current user level and
 * closes on any key release.
 */
package com.ralvevia.ElfDefense;

class Popup_UserLevelInfo extends BasePopupInterface
{
	WidgetText	m_InfoText;
	
	void	Init()
	{
		m_bDrawFillState = false;
	}
	
	void	LoadWidgetNode()
	{
		m_WidgetNode.LoadFile("popup_user_level_info_widget");
		m_InfoText = (WidgetText)m_WidgetNode.GetNode("InfoText");
	}
	
	
	void	Update()
	{
		// Levels start at 1 while the tables start at 0, so level 1 reads entry 0.
		String Text = Define.TextSubstitution(Define.g_TextData[711], 1, Define.g_UserLevel.iDmgPer[Define.GetUserLevel()-1]);
		Text = Define.TextSubstitution(Text, 2, Define.g_UserLevel.iGoldPer[Define.GetUserLevel()-1]);
		m_InfoText.SetText(Text);
	}
	
	void	KeyUp(int iX, int iY)
	{
		Close();
	}	
}
