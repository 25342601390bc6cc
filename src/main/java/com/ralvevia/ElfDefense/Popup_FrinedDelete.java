/*
 * Yes/no popup that asks before removing a friend, then sends a delete request for that friend's
 * server ID once Yes is pressed.
 */
package com.ralvevia.ElfDefense;

public class Popup_FrinedDelete extends BasePopup
{
    int m_FrinedIndex;

    Popup_FrinedDelete(int FrinedIndex)
    {
        SetFriendIndex(FrinedIndex);
        SetState(STATE.STATE_YES_NO_POPUP);
		SetMag(Define.g_TextData[1439]);
    }
    
    void SetFriendIndex(int Index)
    {
        m_FrinedIndex = Index;
    }

	@Override
    void YesButton()
	{
        // The stored index selects the entry in Define.g_GameFriend whose server ID is sent.
        Define.m_cClientNetwork.SendDeleteFriendReq(Define.g_GameFriend[m_FrinedIndex].m_iServerID);
	}
}
