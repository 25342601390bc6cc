package com.ralvevia.ElfDefense;

/**
 * Debuff constants index the four debuff arrays, which are sized UNIT_DEBUFFMAX (9). UNIT_STURN is
 * a debuff slot, while UNIT_STUN is a value of m_state; both equal 1 but belong to different sets.
 */
class Unit {										// 유닛 구조체
	public static final int UNIT_SLOW = 0;
	public static final int UNIT_STURN = 1;
	public static final int UNIT_FREEZE = 2;
	public static final int UNIT_POISON = 3;
	public static final int UNIT_SKILLPOISON = 4;
	public static final int UNIT_CLOUDDMG = 5;
	public static final int UNIT_DEFDOWN = 6;
	public static final int UNIT_GARE_DEBUF = 7;
	public static final int UNIT_SLOW_SPIDER = 8;
	public static final int UNIT_DEBUFFMAX = 9;
	static final				int					DIR_NONE = -1;
	static final				int					DIR_UP = 0;
	static final				int					DIR_DOWN = 1;
	static final				int					DIR_LEFT = 2;
	static final				int					DIR_RIGHT = 3;
	static final				int					UNIT_MOVE = 0;
	static final 				int 				UNIT_STUN = 1;
	static final				int					UNIT_DIE = 2;
	static final				int					UNIT_SUMMON = 3;
	int							m_ID;							// 유닛 아이디
	int							m_iLine;						// 유닛 속해있는 라인 0(좌), 1(중), 2(우)
	int							m_iHP;							// 유닛 체력
	int							m_iMaxHP;
	int							m_iExp;
	int 						m_iGold;
	int							m_iLeaf;
	int							m_iDmg;							// 집 공격 데미지
	Pos							m_Pos						= new Pos();	// 유닛 좌표(픽셀)
	Pos							m_TilePos					= new Pos();		// 유닛 좌표(타일)
	int							m_Frame;						// 유닛 프레임
	int							m_AniFrame;						// 유닛 애니메이션 프레임
	/**
	 * Holds one of UNIT_MOVE, UNIT_STUN, UNIT_DIE or UNIT_SUMMON.
	 */
	int							m_state;						// 0 : 이동중, 1 : 스턴, 2 : 죽음, 3 : 알의 변신
	short						m_sMovePos;						// 이동시 고를 지점
	short						m_sHomeDistance;				// 거리
	int							m_MoveWay;						// 0 : 일반, 1 : 조금 돌아가는 길, 2 : 마이 돌아가는 길
	int							m_MoveTile;						// 이동할 타일번호
	int							m_Dir;							// 이동 방향 0 : 위, 1 : 아래, 2 : 왼, 3 : 오른
	int							m_ImgMirro;						// 0 : mirro 안참, 1 : mirro 참
	int							m_Width;						// 유닛 이미지 가로길이
	int							m_Heigth;						// 유닛 이미지 세로길이
	int							m_iCreateUnit;
	int							m_iCreateWave;
	boolean						m_bAppear;						// 작은 애들 등장 연출
	int[] 						m_iDebuffFrame 				= new int[UNIT_DEBUFFMAX];
	int[] 						m_iDebuffTime 				= new int[UNIT_DEBUFFMAX];
	int[]						m_iDebuffData = new int[UNIT_DEBUFFMAX];
	int[]						m_iDebuffData2 = new int[UNIT_DEBUFFMAX];
	int							m_NewFrame;									// 유닛 새로운 애니메이션 프레임
	boolean						m_bGamePoint;								// 집에 도달도였는지 유무 true : 집 도달, false : 아직 안갔음
	boolean						m_bLeafCatPoint;
	boolean						m_GetEvent;
	boolean						m_bBoss;
	boolean						m_bFriendCreep;
	boolean						m_bHaveBomb;
	int							m_iFriendDmgFrame;
	int							m_iSpecialValue;
	int							m_iSpecialFrame;
	boolean						m_bSpecialActive;
	
	int							m_iHitFrame;
	float						m_fX;
	float						m_fY;
	int							m_iSubtitles;
	int							m_iSubtitlesFrame;
	
	/**
	 * Resets only the fields assigned here. Debuff arrays, max HP, exp, gold, leaf, damage and the
	 * other flags keep their old values.
	 */
	void init()
	{
		m_ID = 0;				// 유닛 아이디 번호
		m_iHP = 0;				// 유닛 체력
		m_Pos.m_x = 0;
		m_Pos.m_y = 0;
		m_TilePos.m_x = 0;
		m_TilePos.m_y = 0;
		m_Frame = 0;			// 유닛 프레임카운드
		m_AniFrame = 0;			// 유닛 애니메이션 프레임
		m_state = 0;			// 0 : 이동중, 1 : 스턴 상태, 2 :죽음 상태, 3. 알의 변신 상태
		m_MoveWay = 0;			// 0 : 일반, 1 : 조금 돌아가는 길, 2 : 마이 돌아가는 길
		m_MoveTile = 0;			// 이동할 타일번호
		m_Dir = 0;
		m_ImgMirro = 0;
		m_Width = 0;
		m_Heigth = 0;
		m_bBoss = false;
		m_bGamePoint = false;		// 집에 도달도였는지 유무 true : 집 도달, false : 아직 안갔음
		// Overrides the m_state and m_AniFrame values set above, so a reset unit ends in the
		// UNIT_DIE state with animation frame 120.
		m_state = UNIT_DIE;
		m_AniFrame = 120;
		m_iCreateUnit = -1;
		m_GetEvent = false;
	}
}
