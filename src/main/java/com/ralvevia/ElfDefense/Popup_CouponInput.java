/*
 * A coupon entry popup with input size 20; OK sends the typed text as a coupon registration and
 * closes at once.
 */
package com.ralvevia.ElfDefense;

class Popup_CouponInput extends BaseInputPopup
{
	@Override
	void KeyUpOkButton()
	{
		Define.m_cClientNetwork.SendRegistrationCouponReq(m_Text);
		Close();
	}
	
	@Override
	void InitInfo()
	{
		if(m_InfoText != null)
		{
			m_InfoText.SetText(Define.g_TextData[105]);
		}
		m_inputSize = 20;	
	}
}
