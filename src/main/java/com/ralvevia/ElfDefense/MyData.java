/*
 * Holds the signed-in player's account, profile and PvP data. Setters for guest ID, auto-login,
 * account ID and login service save game options at once through TGame.SaveGameOption, while the
 * UID and PvP point setters change memory only.
 */
package com.ralvevia.ElfDefense;

import android.graphics.Bitmap;

import engine.app.TSprite;

public class MyData
{
	TSprite					m_spr;
	
	String					m_sPublisherID;			// Publisher ID (Q)
	String					m_sFaceBookName;
	public String			m_sStrAccountID;			// 정령마을 계정 - E-Mail 아니면 Facebook Email or GooglePlayID(R)
	public String			m_GuestID;				// 게스트아이디
	int						m_sStrAccountUID;		// 게임상 계정 정수형 ID(S)
	String					m_sStrNickName;			// 닉네임
	String					m_sStrPassword;			// 패스워드(R)

	long					m_iServerID;			// 서버 아이디(S)
	
	int						m_iLv;
	int						m_iExp;

	boolean					m_bAutoLogin;
	boolean					m_bLoadProfilImg;
	
	int						m_iPVPPoint;
	int						m_iPVPWinCount;
	int						m_iPVPPlayCount;
	
	int						m_iPVPRanking;
	int						m_iPVPRankPercent;

	String					m_sImgUrl;				// Profil Image Name
	Bitmap					m_bitBmp;
	
	D_Day					m_PremierTime;

	/**
	 * Values for m_iConnectLoginService naming how the player signed in; a new object starts at
	 * NONE.
	 */
	public static final int CONNECT_LOGIN_NONE				= 0;
	public static final int CONNECT_LOGIN_FACEBOOK			= 1;
	public static final int CONNECT_LOGIN_GOOGLEPLAY		= 2;
	public static final int CONNECT_LOGIN_GUEST				= 3;

	int						m_iConnectLoginService;
	
	
	public MyData()
	{
		// String fields start as empty strings rather than null, so callers can read them before
		// any login data arrives.
		m_sPublisherID = new String();
		m_sFaceBookName = new String();
		m_sStrAccountID = new String();
		m_GuestID = new String();
		m_sStrNickName = new String();
		m_sStrPassword = new String();
		m_sImgUrl = new String();
		m_PremierTime = new D_Day();
		
		m_iConnectLoginService = CONNECT_LOGIN_NONE;
	}
	
	public void SetGuestID( String Name )
	{
		m_GuestID = Name;
		TGame.SaveGameOption();
	}
	
	public void SetAutoLogin( boolean State )
	{
		m_bAutoLogin = State;
		TGame.SaveGameOption();
	}
	
	public void SetAccountID( String Name )
	{
		m_sStrAccountID = Name;
		TGame.SaveGameOption();
	}
	
	public void SetAccountUID( int ID )
	{
		m_sStrAccountUID = ID;
	}
	
	public void SetPVPPoint( int Point )
	{
		m_iPVPPoint = Point;
	}
	
	public void SetConnectLoginService( int State )
	{
		m_iConnectLoginService = State;
		TGame.SaveGameOption();
	}
	
	public int GetConnectLoginService()
	{	
		return m_iConnectLoginService;
	}	
}
