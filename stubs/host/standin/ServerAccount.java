// Stand-in for the game's servers: one player's account as the stand-in keeps it in memory. New
// accounts start with a little of each currency, full sun and two towers in their slots.
package standin;

import java.util.ArrayList;
import java.util.HashSet;

public class ServerAccount
{
	public static final int START_GOLD = 1000;
	public static final int START_GEMS = 10;
	public static final int MAX_SUN = 7;					// the top bar shows n/7 (n/10 for language 2)
	public static final int MAX_SUN_LANGUAGE2 = 10;
	public static final int SUN_RECOVERY_SECONDS = 600;		// CPacketConvert.g_iPlayCoinRecoveryTime
	public static final int DEFAULT_PVP_POINT = 1000;		// CPacketConvert.g_iDefaultPVPPoint
	public static final int DEFAULT_INVENTORY = 40;
	public static final long SLOT_EMPTY = -1;
	public static final long SLOT_LOCKED = -100;
	public static final int WORLDS = 30;
	public static final int STAGES = 20;

	/** One inventory row (CAccountItem): a tower (type 0) or an evolve stone (type 1). */
	public static class Item
	{
		public long m_lIndex;
		public int m_iType;
		public short m_sTID;
		public short m_sCount;
		public int m_iExp;
		public int m_iLevel;
	}

	/** One mail in the gift box. */
	public static class Mail
	{
		public String m_strFrom;
		public int m_iType;
		public short m_sItem;
		public short m_sCount;
	}

	/** One friend-list row: state 0 friend, 1 invited, 2 waiting for my answer. */
	public static class Friend
	{
		public long m_lIndex;
		public ServerAccount m_Other;
		public int m_iState;
		public boolean m_bSendBox;
		public boolean m_bRecvBox;
		public long m_lHelpedAt;		// when this friend last helped in a stage (0 never)
	}

	public final int m_iUID;
	public String m_strAccountID;
	public String m_strNickName = "";
	public String m_strCountry = "";
	public long m_lSession;
	public int m_iServiceVersion;
	public int m_iDeviceType;
	public long m_lLastLogin;
	public String m_strPushID = "";		// the device's push registration id, sent in the login check (19001)

	public int m_iTutorial;
	public int m_iCash = START_GEMS;
	public int m_iGold = START_GOLD;
	public int m_iGiftPoint;
	public int m_iExp;
	public int m_iPackage;
	public int m_iCoin = MAX_SUN;
	public long m_lCoinTime = System.currentTimeMillis();
	public boolean m_bReview;
	public boolean m_bPushAlarm = true;
	public int m_iAttendDay;
	public final HashSet<Integer> m_NoticeRewards = new HashSet<>();	// notices whose reward was taken

	public final short[] m_asConsumables = new short[20];
	public final short[] m_asTicket = new short[10];
	public final short[] m_asSkillLevel = new short[20];
	public final short[] m_asPassive = new short[30];
	public final short[] m_asSkillSlot = { -1, -1, -1, -100, -100 };	// special, two open, two bought (shop 200-203)
	public long m_lLeader = SLOT_EMPTY;
	public final long[] m_alTowerSlot = new long[9];
	public final long[] m_alPVPSlot = new long[9];

	public final ArrayList<Item> m_Items = new ArrayList<>();
	public long m_lNextItemIndex = 1;
	public short m_sExpansion;
	public short m_sMaxInventory = DEFAULT_INVENTORY;

	public final byte[] m_acClearIndex = new byte[WORLDS];
	public final int[][] m_aiScore = new int[WORLDS][STAGES];
	public final byte[][] m_acStar = new byte[WORLDS][STAGES];

	public final ArrayList<Mail> m_Mails = new ArrayList<>();
	public short m_sMailSequence = 1;
	public final ArrayList<Friend> m_Friends = new ArrayList<>();
	public int m_iDailyFriendBox;

	public int m_iPVPPoint = DEFAULT_PVP_POINT;
	public int m_iPVPWin;
	public int m_iPVPPlay;

	// the stage in play between 11082 and 11084 (-1 none), the friend who helped and whether it was
	// continued (11080); the cleared stage whose drop boxes 11086 opens (-1 none), and the stage's
	// complete reward {item, count} that its clear with the mission paid, which 11087 lists (null none)
	public int m_iPlayStage = -1;
	public long m_lPlayFriend;
	public boolean m_bPlayReplayed;
	public int m_iDropStage = -1;
	public int[] m_aiDropComplete;

	// the lobby (ServerLobby)
	public long m_lAttendDate = -1;		// the calendar day (days since 1970) of the last attendance
	public int m_iAttendTotal;
	public long m_lDailyDate = -1;		// the calendar day the daily achievement counters belong to
	public final int[] m_aiDaily = new int[10];
	public final int[] m_aiTotal = new int[25];
	public final int[] m_aiDailyFlag = new int[1];
	public final int[] m_aiTotalFlag = new int[8];
	public final HashSet<String> m_Coupons = new HashSet<>();
	public int m_iGainsSeen;			// announcer lines of obtained towers already sent


	// stages (ServerStages)


	// towers, skills and research (ServerTowers): the towers ever owned, bit i%30 of word i/30 for tower
	// 1000+i (11215)
	public final int[] m_aiLibraryFlag = new int[20];


	// gacha and shops (ServerShop)
	public long m_lPremiumEnd;			// when the premium buff ends (ms), 0 never bought
	public long m_lFreeNormalAt;		// when the normal machine's next free draw comes (ms), 0 now
	public int m_iFreeNormalCount = ServerShop.FREE_NORMAL_MAX;
	public long m_lFreeGemAt;			// when the gem machine's next free draw comes (ms), 0 now
	public long m_lGemDrawAt;			// the last single gem draw (ms), which the continuous draw follows
	public int m_iGachaCount;			// towers drawn: the mileage
	public int m_iGachaRoll = -1;		// the roll of the next draw ("server roll"), -1 random
	public final byte[] m_acGachaReward = new byte[10];	// mileage reward i taken (1)
	public long m_lPurchase;			// the purchase for money started (11142), 0 none
	public int m_iPurchaseShop;
	public int m_iAppDriverGems;		// gems the offer walls earned, paid at the next login (11151 / 11153)
	public int m_iCAGems;
	public final HashSet<String> m_ToastMissions = new HashSet<>();	// TOAST promotion missions paid (11155)


	// friends (ServerFriends)
	public int m_iGiftPointRecv;			// gift points friends gave while away, shown by the next friend list
	public long m_lFriendBoxDay;			// the day (since the epoch) the daily gift count and the sent marks belong to
	public String m_strRecommender = "";	// the player whose code this account entered
	public int m_iRecommended;				// how many players entered this account's code
	public final byte[] m_acRecommendReward = new byte[10];	// reward tiers granted (1)


	// PvP, trials and events (ServerPvP)
	public final ServerAccount[] m_PVPRivals = new ServerAccount[4];	// the opponents drawn for me
	public final byte[] m_acPVPState = new byte[4];		// 0 open, 2 won, 3 lost
	public long m_lPVPListTime;
	public int m_iPVPFight = -1;						// the opponent of the fight started (11810)
	public boolean m_bPVPBox;							// a won fight whose box is not yet chosen
	public int m_iPVPWeek;								// the week the PvP points count for
	public final int[] m_aiTrialTime = new int[3];		// best clear time per floor, ms (0 none)
	public int m_iTrialPlay;
	public int m_iTrialClear;
	public int m_iTrialBoxStage = -1;					// the cleared trial whose box is not yet chosen
	public int m_iTrialDay;								// the day the trial reward was last paid for
	public final short[] m_aiEventPlay = new short[5];	// plays today, clears and best seconds per dungeon
	public final short[] m_aiEventClear = new short[5];
	public final short[] m_aiEventTime = new short[5];
	public int m_iEventDay;
	public int m_iEventListIndex;						// the dungeon list the client was sent (11091)
	public final ArrayList<Server.Pkt> m_Pushes = new ArrayList<>();	// sent with the next reply


	// the answer to the last request packet, until the client confirms it with 11702
	public int m_iPendingType;
	public byte[] m_PendingAck;

	ServerAccount(int iUID, String strAccountID)
	{
		m_iUID = iUID;
		m_strAccountID = strAccountID;

		// The four corner slots open with shop 204-211; the others are free. Two starter towers
		// (TIDs the tutorial also uses) stand in slots 1 and 4, the first one leads.
		for(int i = 0; i < 9; i++)
		{
			m_alTowerSlot[i] = (i == 0 || i == 2 || i == 6 || i == 8) ? SLOT_LOCKED : SLOT_EMPTY;
			m_alPVPSlot[i] = m_alTowerSlot[i];
		}
		Item a = AddItem(0, (short)1000, (short)1);
		Item b = AddItem(0, (short)1005, (short)1);
		m_alTowerSlot[1] = m_alPVPSlot[1] = a.m_lIndex;
		m_alTowerSlot[4] = m_alPVPSlot[4] = b.m_lIndex;
		m_lLeader = a.m_lIndex;
	}

	public Item AddItem(int iType, short sTID, short sCount)
	{
		Item it = new Item();
		it.m_lIndex = m_lNextItemIndex++;
		it.m_iType = iType;
		it.m_sTID = sTID;
		it.m_sCount = sCount;
		it.m_iLevel = 1;
		m_Items.add(it);
		if(iType == 0)
			GainTower(sTID);
		if(iType == 0 && !m_strNickName.isEmpty())
			ServerLobby.Gain(this, sTID);
		return it;
	}

	public void GainTower(short sTID)
	{
		if(sTID >= 1000 && sTID < 1000 + 30 * m_aiLibraryFlag.length)
			m_aiLibraryFlag[(sTID - 1000) / 30] |= 1 << ((sTID - 1000) % 30);
	}

	public Item FindItem(long lIndex)
	{
		for(Item it : m_Items)
		{
			if(it.m_lIndex == lIndex)
				return it;
		}
		return null;
	}

	public int MaxSun()
	{
		// GAME_SERVICE_VERSION 140 is the language-2 client (Game_Title.init), whose top bar counts to 10.
		return m_iServiceVersion == 140 ? MAX_SUN_LANGUAGE2 : MAX_SUN;
	}

	/** Adds the sun recovered since the clock last ran; the clock runs only while below the maximum. */
	public void RecoverSun(long lNow)
	{
		if(m_iCoin >= MaxSun())
		{
			m_lCoinTime = lNow;
			return;
		}
		long lPeriod = SUN_RECOVERY_SECONDS * 1000L;
		int iGained = (int)((lNow - m_lCoinTime) / lPeriod);
		m_iCoin = Math.min(MaxSun(), m_iCoin + iGained);
		m_lCoinTime = m_iCoin >= MaxSun() ? lNow : m_lCoinTime + iGained * lPeriod;
	}

	/** Seconds until the next sun, 0 when full. */
	public int SunRecoverySeconds(long lNow)
	{
		if(m_iCoin >= MaxSun())
			return 0;
		return (int)Math.max(1, SUN_RECOVERY_SECONDS - (lNow - m_lCoinTime) / 1000);
	}

	public void SpendSun(long lNow)
	{
		RecoverSun(lNow);
		if(m_iCoin >= MaxSun())
			m_lCoinTime = lNow;
		m_iCoin--;
	}
}
