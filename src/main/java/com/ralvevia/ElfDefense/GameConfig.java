package com.ralvevia.ElfDefense;

/**
 * Tuning values for play, scoring and ad events; unset fields keep Java's zero, false or null.
 */
class GameConfig 
{
	int 	m_iTheme;
	int		m_iMap;
	int		m_iOpenTower;
	int 	m_iOpenSkill;
	int		m_iStartGold;//시작하는 골드 값
	int		m_iFriendLeafMin;
	int		m_iFriendLeafMax;
	/////////////////////////////////////
	//공격 Max 치들..
	float	m_fAtkSpeedMax;//Max값으로 얼마로 해줄것인가 Value값임.
	float	m_fAtkHpMax;//최초 피 값
	float	m_fAtkDmgMax;//최초 Damage값
	float	m_fAtkRangeMax;//공격 Range 값임.(Map Tile의)
	////////////////////////////////////
	int		m_iHammerSplahDmgRate;//광역기는 원래 가하는 Dmg의 몇 Percent로 데미지 가할 것인가?(단위%)
	int		m_iHammerSturnTime;//기절 할 시간 0일경우 기절 못함.
	
	int		m_iNormalLife;
	float	m_fFriendCreepMaxSpeed;

	int		m_iGoldScore;
	int		m_iEvenNumberScore;
	int		m_iOddNumberScore;
	int		m_iPerfectWaveScore;
	int		m_iWavePassScore;
	int		m_iBossScore;
	int		m_iLeafScore;
	int		m_iBossClearScore;
	int		m_iBombScore;

	/**
	 * Factor applied to boss damage, kept as float.
	 */
	float	m_fBossDmgFactor;
	
	boolean	m_bShowBanner;
	

	//event
	int		m_adEventType;
	/**
	 * Each event type is paired with the URL that has the same suffix.
	 */
	String	m_adEventURL;
	
	int		m_adEventType2;
	String	m_adEventURL2;
	
	int		m_adEventType3;
	String	m_adEventURL3;

	//ad
	
	String m_AdHttpURL;
	String m_AdHttpURL2;

	String m_AdHttpURL3;
	String m_AdHttpURL4;

	String m_AdHttpURL5;
	String m_AdHttpURL6;
	int		m_iBombDmg;//폭탄 Dmg
	int		m_iCriticalRate;//크리티컬 확률
	int		m_iAdVersion;
}
