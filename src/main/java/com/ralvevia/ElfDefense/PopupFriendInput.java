/*
 * Input popup that sends the typed text as a friend invite on OK, then closes.
 */
package com.ralvevia.ElfDefense;

class PopupFriendInput extends BaseInputPopup {
	
	void KeyUpOkButton(){
		
		Define.m_cClientNetwork.SendInviteFriendReq(m_Text);
		
		Close();
	}
	
	void InitInfo(){
		if(m_InfoText != null){
			m_InfoText.SetText(Define.g_TextData[1313]);
		}
		
		m_inputSize = 13;
	}
}
