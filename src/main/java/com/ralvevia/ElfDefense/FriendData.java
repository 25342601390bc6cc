/*
 * Holds one friend entry: server and publisher IDs, display names, profile image URL with its
 * loaded bitmap and sprite, play time, leader slot, level, experience, gift box flags and a state
 * code.
 */
package com.ralvevia.ElfDefense;

import android.graphics.Bitmap;

import engine.app.TSprite;

class FriendData
{
	long		m_iServerID;
	String	m_sPublisherID	= new String();
	String	m_sFaceBookName	= new String();
	String	m_sStrNickName	= new String();
	String	m_sImgUrl		= new String();
	int		m_iPlayTime;	// 분 단위 게임 플레이 시간
	short	m_sLeaderSlotTID;
	int		m_iLv;
	char		m_cLeaderSlotLevel;
	TSprite 	m_spr;
	boolean	m_bRecvBox;
	boolean	m_bSendBox;
	int		m_cFacebookState;
	long		m_iLastestLoginDate;
	int		m_iExp;
	char		m_cState;	// STATE_: 0: , 1: banMoster, 2: normal, 3: callFriend, 4:banPlayer
	Bitmap	m_bitBmp;
	boolean	m_bLoadProfilImg;
	boolean	m_cInviteState;
}
