/*
 * Player settings: sound and effects stored as ints, and the login, vibration and push options as
 * booleans.
 */
package com.ralvevia.ElfDefense;

class GameOption {
	int m_bIsSound;
	int m_bIsFx;
	boolean m_bFaceBookLogin;
	boolean m_bIsVibration;
	boolean m_bIsPushAlarm;
}
