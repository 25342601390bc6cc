/*
 * Mutable account-wide player state: currencies, tutorial flags, attendance, gift counters,
 * tickets, consumables and pending message values. The fields are read and written directly by
 * other classes, and the class has no methods of its own. Array sizes are fixed at construction:
 * seven attendance flags, ten tickets, eight consumables and thirty path flags.
 */
package com.ralvevia.ElfDefense;

public class GameData 
{
	int		iPackage;

	public int 	m_iItemTemplate;
	public int 	m_iItemCount;
	
	public int m_SelectMap;
	public int m_SelectThema;

	public long m_i64TotalSocre;
	public int	m_iTotalRankingCount;
	
	public int m_iCashNum;
	public int m_iCoinNum;
	public int m_iLeafNum;
	
	public byte	m_byClearTutorial;


	public int 	m_BossClearCnt;
	public int m_UnitClearCnt;
	public int m_SkillUseCnt;
	
	public int m_iCoinRecoveryTime;
	public long m_iCoinRecoveryBeginTime;
	
	public int m_iMaxDailySendGift; 
	public int m_iNowDailySendGift;
	public int m_sGiftBoxPoint;
	
	public int m_iAttendancePoint;
	public short m_cAttendanceDay;
	
	public boolean m_bAttendRecv[] = new boolean[7];
	
	public int[]	m_iTicket = new int[10]; 
	public short[] m_sConsumables = new short[8];
	
	public boolean[] g_FilePath = new boolean[30];
	
	public boolean m_bTrialTutorial;  //체험판 지정후 나올 튜토리얼
	
	public boolean m_bEventTutorial;
	
	public boolean m_bPVPTutorial;
	public boolean m_bPiecoTutorial; //피에꼬 획득 튜토리얼
	
	
	
	int m_iFailPlayCount=0;
	int m_iPakegeProductLv=0;
	
	/**
	 * The message ID and its two values start at -1, and no wait is pending.
	 */
	public int m_iMsg=-1;
	public int m_iMagValue1=-1;
	public int m_iMagValue2=-1;
	public boolean m_bMsgWait=false;
	
	public boolean m_bReview=false;
	public boolean m_cFirstPay=false;
	
	public int m_iPlayCount=0;
	
	public int m_iUserListRefreshTime=-1;//화면 갱신에 사용됨.
	public int m_iUserListRecvTime=-1;//뽑기에서 받아온 list의 요청 시간
	boolean		m_bDefenseGuide;//수비병 안내 메세지 1번만 보이기 위한것.
	int			m_iDefenseGuideIndex;
	
	int		m_iDropItemID;
	int		m_iDropItemCount;
	public int		m_iGameStateType;

	
	public GameData() 
	{
		for(int i=0;i<30;i++)
		{
			g_FilePath[i]=false;
		}
		// The drop item ID and count start at -1 rather than Java's default of 0.
		m_iDropItemID=-1;
		m_iDropItemCount=-1;
		m_bPiecoTutorial=false;
	}
	
}
