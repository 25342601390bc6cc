package com.ralvevia.ElfDefense;

import android.graphics.Bitmap;

import engine.app.FacebookManager;
import engine.app.SArea;
import engine.app.TAni;
import engine.app.TClientNetwork;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.ByteBuffer;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Game-wide tables, loaders and rules. Every member is static.
 *
 * The tables come from the .ds files that tools/make_data.py writes into the assets (a 12-byte
 * header: unused int, record size, record count, then fixed little-endian records); the layout
 * of each file is described there. A copy of a file in the app's files directory replaces the
 * asset of the same path.
 */
public class Define
{
	/////////////////////////////////////////////////////////////////////////////////////////////
	// Text
	/////////////////////////////////////////////////////////////////////////////////////////////
	public static String[]			g_TextData		= new String[0];
	public static String[]			g_NameData		= new String[0];
	/**
	 * Language code put into the names of the text table and of the localised images.
	 */
	public static String			g_TextLanguage	= "en";

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Tables
	/////////////////////////////////////////////////////////////////////////////////////////////
	public static final int				TOWER_SIZE		= 186;
	public static final int				TOWER_TYPE_SIZE	= 39;
	/**
	 * The code names shop rows up to 2075 (the package rows of services 11 and 12).
	 */
	public static final int				SHOP_ITEM_SIZE	= 2076;

	public static TowerData[]				g_TowerData			= new TowerData[TOWER_SIZE];
	public static StageData			g_StageData			= new StageData();
	public static GameShopItem[]			g_ShopItemData		= new GameShopItem[SHOP_ITEM_SIZE];
	public static ItemType					g_ItemType			= new ItemType();
	public static int[]					g_ItemIndex			= new int[ItemType.Type];
	public static EvolveData				g_EvolveData		= new EvolveData();
	public static UserLevel				g_UserLevel			= new UserLevel();
	public static OpenLevel				g_OpenLevel			= new OpenLevel();
	public static TowerExpData				g_TowerExpData		= new TowerExpData();
	public static GameTowerPvPData			g_GameTowerPvPData	= new GameTowerPvPData();
	public static GameConfig				g_GameConfig		= new GameConfig();
	public static DungeonInfo		g_dungeonInfo		= new DungeonInfo();
	public static TrialRankInfo		m_TrialRankInfo		= new TrialRankInfo();

	public static int						g_PotValue;
	public static int						g_PotTime;
	public static int						g_PotFirst;
	public static int						g_PotDropWaitTime;
	/**
	 * Period, in ticks, of the pulse of the selected build tile.
	 */
	public static final int				SELTOWR_FRAME		= 40;

	// Hit effect offset of each creep animation (crpNNN), from unit.ds
	private static int[]			m_UnitOffsetY		= new int[48];
	// Flat trial reward index -> trial reward set, from rankreward.ds
	private static int[]			m_TrialRewardStage	= new int[PVPRewardData.Size + 1];

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Player
	/////////////////////////////////////////////////////////////////////////////////////////////
	public static MyData			g_MyData			= new MyData();
	public static Elf_Inventory		g_ElfInventory		= new Elf_Inventory();
	public static boolean			g_bShareButon;
	public static Ui_Tutorial				g_UiTutorial		= null;

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Friends
	/////////////////////////////////////////////////////////////////////////////////////////////
	public static final int				FRIEND_MAX			= 100;
	public static final int				FRIEND_FB_INVITE	= 1;		// platform friend who does not play yet
	public static final int				FRIEND_FB_REQUEST	= 2;		// platform friend who plays: in-game request

	public static FriendData[]				g_GameFriend		= new FriendData[FRIEND_MAX];
	public static FriendData[]				g_InviteGameFriend	= new FriendData[FRIEND_MAX];
	public static FriendData[]				g_AcceptGameFriend	= new FriendData[FRIEND_MAX];
	public static FriendData[]				g_FacebookFriend	= new FriendData[FRIEND_MAX];
	public static int				g_iFriendCount;
	public static int				g_iInviteFriendCount;
	public static int				g_iAcceptFriendCount;
	public static int				g_iFacebookCount;
	public static int						g_iInviteFriendIndex;
	public static boolean			g_bWaitFriendList;

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Mail
	/////////////////////////////////////////////////////////////////////////////////////////////
	public static final int			MAX_MAIL			= 100;
	public static int[]				g_iMail				= new int[MAX_MAIL];
	public static int[]				g_iMailItemIndex	= new int[MAX_MAIL];
	public static int[]				g_iMailItemCount	= new int[MAX_MAIL];
	public static String[]			g_MailNickName		= new String[MAX_MAIL];
	public static String[]			g_MailTextData		= new String[MAX_MAIL];
	public static int				g_iMailCount;
	public static int				g_iDisplayMailCount;
	public static long				g_iMailUpdateTime;
	public static short				g_sGiftBoxSequenceID;

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Images
	/////////////////////////////////////////////////////////////////////////////////////////////
	public static TSprite					g_SprUI				= new TSprite();
	public static TSprite					g_SprSkillIcon		= new TSprite();
	public static TSprite[]				g_SprTower			= new TSprite[TOWER_TYPE_SIZE];
	public static TAni						g_AniUI				= new TAni();
	public static TAni						g_AniUI2			= new TAni();
	public static TAni						g_AniUI3			= new TAni();
	public static TAni						g_AniItem			= new TAni();
	public static TAni						g_AniIcon			= new TAni();
	public static TAni						g_AniIconHero		= new TAni();
	public static TAni						g_AniSkillIcon		= new TAni();
	public static TAni						g_AniBoostIcon_0	= new TAni();
	public static TAni						g_AniGlobalBuff		= new TAni();
	public static TAni						g_AniDeBuff			= new TAni();
	public static TAni						g_AniCritical		= new TAni();
	public static TAni						g_AniBomb			= new TAni();
	public static TAni						g_AniUnitEff		= new TAni();
	public static TAni						g_AniUnitEffect		= new TAni();
	public static TAni						g_AniUnitStun		= new TAni();
	public static TAni						g_AniUpEffect		= new TAni();
	public static TAni						g_AniTileEffect		= new TAni();
	public static TAni						g_AniPot			= new TAni();
	public static TAni						g_AniStart			= new TAni();
	public static TAni[]					g_AniHome			= new TAni[StageData.WorldSize];
	public static TAni[]					g_AniTower			= new TAni[TOWER_TYPE_SIZE];
	public static TAni[]					g_AniMissileEffect	= new TAni[TOWER_TYPE_SIZE];
	public static TAni						m_RecvAni			= new TAni();
	public static boolean[]				g_bLoadTower		= new boolean[TOWER_TYPE_SIZE];
	public static boolean			g_bLoadFirst;
	/**
	 * World-to-screen scale: the game draws on the fixed 1280x720 screen with 80 px tiles.
	 */
	public static float				g_fGameScreenFactor	= 1.0f;

	private static TSprite			m_SprRecv			= new TSprite();
	private static TSprite			m_SprBoostIcon		= new TSprite();
	private static TSprite			m_SprItem			= new TSprite();
	private static TSprite			m_SprIcon			= new TSprite();
	private static TSprite			m_SprIconHero		= new TSprite();
	private static TSprite			m_SprEffect			= new TSprite();
	private static TSprite			m_SprMapObject		= new TSprite();
	private static boolean			m_bLoadGameSpr		= false;
	// Every sprite loaded here, so that GRestoreImg can upload them again
	private static Vector<TSprite>	m_LoadSprite		= new Vector<TSprite>();

	// Ads and thumbnails
	public static final int				MAX_ADCOUNT			= 3;
	private static Bitmap[]			m_AdBitmap			= new Bitmap[MAX_ADCOUNT];
	private static final int		MY_THUMNAIL			= 9999;

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Network, service, billing
	/////////////////////////////////////////////////////////////////////////////////////////////
	public static int				GAME_SERVICE_VERSION;
	public static int				LOGIN_SERVER_PORT;
	/**
	 * Login host; the patcher reads it from the patch path file (TUpdate.PatchPathLoad).
	 */
	public static String			LOGIN_SERVER_URL;
	public static String			g_patchURL;
	public static boolean			g_ServiceFlag;
	public static String			g_strInappPID;
	public static long				g_lInappTID;

	static
	{
		int i;
		for(i = 0; i < TOWER_SIZE; i++)
			g_TowerData[i] = new TowerData();
		for(i = 0; i < SHOP_ITEM_SIZE; i++)
			g_ShopItemData[i] = NewShopItem();
		for(i = 0; i < FRIEND_MAX; i++)
		{
			g_GameFriend[i] = new FriendData();
			g_InviteGameFriend[i] = new FriendData();
			g_AcceptGameFriend[i] = new FriendData();
		}
		for(i = 0; i < TOWER_TYPE_SIZE; i++)
		{
			g_SprTower[i] = new TSprite();
			g_AniTower[i] = new TAni();
			g_AniMissileEffect[i] = new TAni();
		}
		for(i = 0; i < StageData.WorldSize; i++)
			g_AniHome[i] = new TAni();
		for(i = 0; i < MAX_MAIL; i++)
		{
			g_MailNickName[i] = "";
			g_MailTextData[i] = "";
		}
	}

	/**
	 * The one network client. Its constructor starts its thread.
	 */
	public static TClientNetwork	m_cClientNetwork	= new TClientNetwork();

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Files
	/////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * The bytes of a copy of Path in the files directory, else of the asset Path; null when
	 * neither can be read.
	 */
	public static byte[] FileRead(String Path)
	{
		try
		{
			InputStream InStream;
			File file = new File(TDraw.Context.getFilesDir(), Path);
			if(file.isFile())
				InStream = new FileInputStream(file);
			else
				InStream = TDraw.Context.getAssets().open(Path);

			ByteArrayOutputStream Out = new ByteArrayOutputStream();
			byte[] Buffer = new byte[8192];
			int Length;
			while((Length = InStream.read(Buffer)) > 0)
				Out.write(Buffer, 0, Length);
			InStream.close();
			return Out.toByteArray();
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * Record count of a .ds table whose records are RecordSize bytes; 0 for a missing file or one
	 * with another record size.
	 */
	private static int TableCount(byte[] Buffer, int RecordSize)
	{
		if(Buffer == null || Buffer.length < 12 || TSystem.ByteToInt(Buffer, 4) != RecordSize)
			return 0;
		return Math.min(TSystem.ByteToInt(Buffer, 8), (Buffer.length - 12) / RecordSize);
	}

	private static float ByteToFloat(byte[] Buffer, int Pos)
	{
		return Float.intBitsToFloat(TSystem.ByteToInt(Buffer, Pos));
	}

	/**
	 * A fixed 66-byte UTF-16LE field, up to its first zero.
	 */
	private static String ByteToWString(byte[] Buffer, int Pos)
	{
		int Length = 0;
		while(Length < 33 && (Buffer[Pos + Length*2] != 0 || Buffer[Pos + Length*2 + 1] != 0))
			Length++;
		return new String(Buffer, Pos, Length*2, StandardCharsets.UTF_16LE);
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Text
	/////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * text_<language>.ds: entry i is text i, each a name and a text, both a uint16 length in
	 * UTF-16 units followed by the UTF-16LE characters.
	 */
	public static void LoadTextData()
	{
		byte[] Buffer = FileRead("text_" + g_TextLanguage + ".ds");
		if(Buffer == null)
			return;

		int Count = TSystem.ByteToInt(Buffer, 8);
		String[] Name = new String[Count];
		String[] Text = new String[Count];
		int Pos = 12;
		for(int i = 0; i < Count; i++)
		{
			int Length = (Buffer[Pos] & 0xff) | (Buffer[Pos+1] & 0xff) << 8;
			Name[i] = new String(Buffer, Pos + 2, Length*2, StandardCharsets.UTF_16LE);
			Pos += 2 + Length*2;
			Length = (Buffer[Pos] & 0xff) | (Buffer[Pos+1] & 0xff) << 8;
			Text[i] = new String(Buffer, Pos + 2, Length*2, StandardCharsets.UTF_16LE);
			Pos += 2 + Length*2;
		}
		g_NameData = Name;
		g_TextData = Text;
	}

	/**
	 * Replaces every mark #Number in Text by Value, e.g. ("Lv.#1", 1, "5") gives "Lv.5".
	 */
	public static String TextSubstitution(String Text, int Number, String Value)
	{
		return Text.replace("#" + Number, Value);
	}

	public static String TextSubstitution(String Text, int Number, int Value)
	{
		return TextSubstitution(Text, Number, Integer.toString(Value));
	}

	/**
	 * Text that arrived as single bytes (every char below 0x100) and forms valid UTF-8 is decoded
	 * as UTF-8; any other text is already Unicode and is returned as it is.
	 */
	public static String ASCII2Unicode(String Str)
	{
		byte[] Bytes = new byte[Str.length()];
		for(int i = 0; i < Str.length(); i++)
		{
			if(Str.charAt(i) > 0xff)
				return Str;
			Bytes[i] = (byte)Str.charAt(i);
		}
		try
		{
			return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(Bytes)).toString();
		}
		catch(CharacterCodingException e)
		{
			return Str;
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Loaders
	/////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Loads every static table, once before the game connects to the login server, after the patch
	 * check; the texts again, as the patch may have replaced their table since the first load.
	 */
	public static void LoadGameData()
	{
		LoadTextData();
		LoadItemData();
		LoadTowerData();
		LoadStageData();
		LoadUnitData();
		LoadLevelData();
		LoadRewardData();
		LoadShopItemData();
		LoadAttendData();
		LoadGameConfig();
		LoadSkill();

		g_dungeonInfo.Load();
		GameState.g_GameRanking.m_PopupAchievement.LoadFile();
		// The research reader appends, so it reads its table only into an empty list.
		if(GameState.g_UI_Research.m_ResearchData.get(0).isEmpty())
			GameState.g_UI_Research.LoadResearchData();
	}

	/**
	 * itemtype.ds (item id, type, effect 1-3, link) and itemindex.ds (type, first id of the
	 * type's block).
	 */
	private static void LoadItemData()
	{
		byte[] Buffer = FileRead("itemtype.ds");
		int Count = TableCount(Buffer, 19);
		for(int i = 0; i < Count; i++)
		{
			int Pos = 12 + i*19;
			int ID = TSystem.ByteToShort(Buffer, Pos);
			g_ItemType.m_Type[ID]		= Buffer[Pos + 2];
			g_ItemType.m_ItemIndex[ID]	= ID;
			g_ItemType.m_Effect[ID]		= TSystem.ByteToInt(Buffer, Pos + 3);
			g_ItemType.m_Effect2[ID]	= TSystem.ByteToInt(Buffer, Pos + 7);
			g_ItemType.m_Effect3[ID]	= TSystem.ByteToInt(Buffer, Pos + 11);
			g_ItemType.m_Link[ID]		= TSystem.ByteToInt(Buffer, Pos + 15);
		}

		Buffer = FileRead("itemindex.ds");
		Count = TableCount(Buffer, 3);
		for(int i = 0; i < Count; i++)
		{
			int Pos = 12 + i*3;
			g_ItemIndex[Buffer[Pos]] = TSystem.ByteToShort(Buffer, Pos + 1);
		}
	}

	/**
	 * tower.ds: one record per tower level; a tower has as many levels as records.
	 */
	private static void LoadTowerData()
	{
		final int SIZE = 78;
		byte[] Buffer = FileRead("tower.ds");
		int Count = TableCount(Buffer, SIZE);
		for(int i = 0; i < Count; i++)
		{
			int Pos = 12 + i*SIZE;
			TowerData Tower = g_TowerData[TSystem.ByteToShort(Buffer, Pos)];
			int Lv = Buffer[Pos + 2];

			Tower.m_iMaxLv				= Math.max(Tower.m_iMaxLv, Lv + 1);
			Tower.m_iLv[Lv]				= Lv + 1;
			Tower.m_iAniIndex[Lv]		= Buffer[Pos + 3];
			Tower.m_iRarity[Lv]			= Buffer[Pos + 4];
			Tower.m_Attr				= Buffer[Pos + 5];
			Tower.m_atkState			= Buffer[Pos + 6];
			Tower.m_splashAttr			= Buffer[Pos + 7];
			Tower.m_iCostume[Lv]		= Buffer[Pos + 8];
			Tower.m_iCostumeSize[Lv]	= Buffer[Pos + 9];
			Pos += 10;
			Tower.m_AtkDmg[Lv]					= TSystem.ByteToInt(Buffer, Pos);
			Tower.m_AtkSpeed[Lv]				= TSystem.ByteToInt(Buffer, Pos + 4);
			Tower.m_AtkRange[Lv]				= TSystem.ByteToInt(Buffer, Pos + 8);
			Tower.m_SplashRange[Lv]				= TSystem.ByteToInt(Buffer, Pos + 12);
			Tower.m_iSlowTime[Lv]				= TSystem.ByteToInt(Buffer, Pos + 16);
			Tower.m_UpNeedGold[Lv]				= TSystem.ByteToInt(Buffer, Pos + 20);
			Tower.m_ViewAtkSpeed[Lv]			= TSystem.ByteToInt(Buffer, Pos + 24);
			Tower.m_iPvPDamage[Lv]				= TSystem.ByteToInt(Buffer, Pos + 28);
			Tower.m_iPvPAtkSpeed[Lv]			= TSystem.ByteToInt(Buffer, Pos + 32);
			Tower.m_iPvPDef[Lv]					= TSystem.ByteToInt(Buffer, Pos + 36);
			Tower.m_iPvPHp[Lv]					= TSystem.ByteToInt(Buffer, Pos + 40);
			Tower.m_iPvPEffectTime[Lv]			= TSystem.ByteToInt(Buffer, Pos + 44);
			Tower.m_iPvPEffectValue[Lv]			= TSystem.ByteToInt(Buffer, Pos + 48);
			Tower.m_iPvPSkillTime[Lv]			= TSystem.ByteToInt(Buffer, Pos + 52);
			Tower.m_iPvPSkillValue[Lv]			= TSystem.ByteToInt(Buffer, Pos + 56);
			Tower.m_FriendTowerCoolTime[Lv]		= TSystem.ByteToInt(Buffer, Pos + 60);
			Tower.m_FriendTowerRemainTime[Lv]	= TSystem.ByteToInt(Buffer, Pos + 64);
		}
	}

	/**
	 * stage.ds: each record names its row in the StageData arrays. Story stage w*20+s sits at row
	 * w*20+s, since the stage screens read those rows directly.
	 */
	public static void LoadStageData()
	{
		final int SIZE = 52;
		byte[] Buffer = FileRead("stage.ds");
		int Count = TableCount(Buffer, SIZE);
		StageData Stage = g_StageData;
		for(int i = 0; i < Count; i++)
		{
			int Pos = 12 + i*SIZE;
			int Row = TSystem.ByteToShort(Buffer, Pos);
			Stage.m_No[Row]					= TSystem.ByteToShort(Buffer, Pos + 2);
			Stage.m_Type[Row]				= Buffer[Pos + 4];
			Stage.m_World[Row]				= Buffer[Pos + 5];
			Stage.m_Stage[Row]				= Buffer[Pos + 6];
			Stage.m_Theme[Row]				= Buffer[Pos + 7];
			Stage.m_MapIndex[Row]			= Buffer[Pos + 8];
			Stage.m_WaveNum[Row]			= Buffer[Pos + 9];
			Stage.m_MiniMapWorld[Row]		= Buffer[Pos + 10];
			Stage.m_MiniMapStage[Row]		= Buffer[Pos + 11];
			Stage.m_BossState[Row]			= Buffer[Pos + 12] != 0;
			Stage.m_RewardBoxSize[Row]		= Buffer[Pos + 13];
			Stage.m_StartGold[Row]			= TSystem.ByteToShort(Buffer, Pos + 14);
			Stage.m_CompleteItemIndex[Row]	= TSystem.ByteToInt(Buffer, Pos + 16);
			Stage.m_CompleteItemNum[Row]	= TSystem.ByteToInt(Buffer, Pos + 20);
			Stage.m_QuestID[Row]			= TSystem.ByteToInt(Buffer, Pos + 24);
			Stage.m_QuestValue[Row]			= TSystem.ByteToInt(Buffer, Pos + 28);
			Stage.m_ShovelTowerRate[Row]	= TSystem.ByteToInt(Buffer, Pos + 32);
			Stage.m_ShovelTowerLevel[Row]	= TSystem.ByteToInt(Buffer, Pos + 36);
			Stage.m_ShovelGoldValue[Row]	= TSystem.ByteToInt(Buffer, Pos + 40);
			Stage.m_ShovelLeafValue[Row]	= TSystem.ByteToInt(Buffer, Pos + 44);
			Stage.m_MaxScore[Row]			= TSystem.ByteToInt(Buffer, Pos + 48);
		}
	}

	/**
	 * unit.ds (creeps, by the unit id the waves name) and creepspecial.ds (values of the special
	 * abilities, by ability code).
	 */
	private static void LoadUnitData()
	{
		int i;
		for(i = 0; i < TGame.g_UnitData.length; i++)
			TGame.g_UnitData[i] = new UnitData();
		for(i = 0; i < TGame.g_CreepSpeicalData.length; i++)
			TGame.g_CreepSpeicalData[i] = new CreepSpecialData();

		final int SIZE = 38;
		byte[] Buffer = FileRead("unit.ds");
		int Count = TableCount(Buffer, SIZE);
		for(i = 0; i < Count; i++)
		{
			int Pos = 12 + i*SIZE;
			UnitData Unit = TGame.g_UnitData[TSystem.ByteToShort(Buffer, Pos)];
			Unit.m_ID			= Buffer[Pos + 2];
			Unit.m_Attr			= Buffer[Pos + 3];
			Unit.m_iBoss		= Buffer[Pos + 4];
			Unit.m_iLevel		= Buffer[Pos + 5];
			Unit.m_iSpecialType	= Buffer[Pos + 6];
			Unit.m_Costume		= Buffer[Pos + 7];
			Unit.m_Speed		= ByteToFloat(Buffer, Pos + 8);
			Unit.m_Def			= TSystem.ByteToInt(Buffer, Pos + 12);
			Unit.m_mDef			= TSystem.ByteToInt(Buffer, Pos + 16);
			Unit.m_SlowRate		= TSystem.ByteToInt(Buffer, Pos + 20);
			Unit.m_SturnRate	= TSystem.ByteToInt(Buffer, Pos + 24);
			Unit.m_iFactor		= ByteToFloat(Buffer, Pos + 28);
			Unit.m_iSPEEDFactor	= ByteToFloat(Buffer, Pos + 32);
			m_UnitOffsetY[Unit.m_ID] = TSystem.ByteToShort(Buffer, Pos + 36);
		}

		Buffer = FileRead("creepspecial.ds");
		Count = TableCount(Buffer, 17);
		for(i = 0; i < Count; i++)
		{
			int Pos = 12 + i*17;
			CreepSpecialData Special = TGame.g_CreepSpeicalData[Buffer[Pos]];
			Special.m_iValue1 = TSystem.ByteToInt(Buffer, Pos + 1);
			Special.m_iValue2 = TSystem.ByteToInt(Buffer, Pos + 5);
			Special.m_iValue3 = TSystem.ByteToInt(Buffer, Pos + 9);
			Special.m_iValue4 = TSystem.ByteToInt(Buffer, Pos + 13);
		}
	}

	/**
	 * userlevel.ds, openlevel.ds, towerexp.ds and evolve.ds.
	 */
	private static void LoadLevelData()
	{
		int i, Pos;
		byte[] Buffer = FileRead("userlevel.ds");
		int Count = Math.min(TableCount(Buffer, 10), g_UserLevel.iLv.length);
		for(i = 0; i < Count; i++)
		{
			Pos = 12 + i*10;
			g_UserLevel.iLv[i]		= TSystem.ByteToShort(Buffer, Pos);
			g_UserLevel.iNeedExp[i]	= TSystem.ByteToInt(Buffer, Pos + 2);
			g_UserLevel.iDmgPer[i]	= TSystem.ByteToShort(Buffer, Pos + 6);
			g_UserLevel.iGoldPer[i]	= TSystem.ByteToShort(Buffer, Pos + 8);
		}
		g_UserLevel.iMaxUserLevel = Count;

		Buffer = FileRead("openlevel.ds");
		Count = Math.min(TableCount(Buffer, 5), g_OpenLevel.iLv.length);
		for(i = 0; i < Count; i++)
		{
			Pos = 12 + i*5;
			g_OpenLevel.iLv[i]		= TSystem.ByteToShort(Buffer, Pos);
			g_OpenLevel.iIndex[i]	= Buffer[Pos + 2];
			g_OpenLevel.iValue[i]	= TSystem.ByteToShort(Buffer, Pos + 3);
		}

		Buffer = FileRead("towerexp.ds");
		Count = Math.min(TableCount(Buffer, 16), TowerExpData.SIZE);
		for(i = 0; i < Count; i++)
		{
			Pos = 12 + i*16;
			g_TowerExpData.m_iRarity[i]		= (char)Buffer[Pos];
			g_TowerExpData.m_Lv[i]			= (char)Buffer[Pos + 1];
			g_TowerExpData.m_iExpNext[i]	= TSystem.ByteToInt(Buffer, Pos + 2);
			g_TowerExpData.m_iExpCombine[i]	= TSystem.ByteToInt(Buffer, Pos + 6);
			g_TowerExpData.m_iPayCombine[i]	= TSystem.ByteToInt(Buffer, Pos + 10);
			g_TowerExpData.m_iPaySale[i]	= TSystem.ByteToShort(Buffer, Pos + 14);
		}

		Buffer = FileRead("evolve.ds");
		Count = Math.min(TableCount(Buffer, 10), EvolveData.SIZE);
		for(i = 0; i < Count; i++)
		{
			Pos = 12 + i*10;
			g_EvolveData.m_BaseRarity[i]		= (char)Buffer[Pos];
			g_EvolveData.m_MaterialRarity[i]	= TSystem.ByteToShort(Buffer, Pos + 1);
			g_EvolveData.m_MaterialItem[i]		= TSystem.ByteToShort(Buffer, Pos + 3);
			g_EvolveData.m_MaterialItemNum[i]	= (char)Buffer[Pos + 5];
			g_EvolveData.m_Pay[i]				= TSystem.ByteToInt(Buffer, Pos + 6);
		}
	}

	/**
	 * rankreward.ds: PvP ranking rewards and the rewards of the three trial floors. A reward sits
	 * at its flat index - 1 in its set.
	 */
	private static void LoadRewardData()
	{
		TGame.g_PVPRewardData = new PVPRewardData();
		for(int i = 0; i < TGame.g_TrialRewardData.length; i++)
			TGame.g_TrialRewardData[i] = new PVPRewardData();

		byte[] Buffer = FileRead("rankreward.ds");
		int Count = TableCount(Buffer, 28);
		for(int i = 0; i < Count; i++)
		{
			int Pos = 12 + i*28;
			int Index = TSystem.ByteToShort(Buffer, Pos);
			int Set = Buffer[Pos + 2];
			PVPRewardData Data = (Set == 0) ? TGame.g_PVPRewardData : TGame.g_TrialRewardData[Set - 1];
			if(Set > 0)
				m_TrialRewardStage[Index] = Set - 1;

			int Row = Index - 1;
			Data.m_Index[Row]		= Index;
			Data.m_Type[Row]		= Buffer[Pos + 3];
			Data.m_Min[Row]			= TSystem.ByteToInt(Buffer, Pos + 4);
			Data.m_Max[Row]			= TSystem.ByteToInt(Buffer, Pos + 8);
			Data.m_ItemType[Row]	= TSystem.ByteToInt(Buffer, Pos + 12);
			Data.m_ItemNum[Row]		= TSystem.ByteToInt(Buffer, Pos + 16);
			Data.m_ItemType2[Row]	= TSystem.ByteToInt(Buffer, Pos + 20);
			Data.m_ItemNum2[Row]	= TSystem.ByteToInt(Buffer, Pos + 24);
			Data.m_Count++;
		}
	}

	private static GameShopItem NewShopItem()
	{
		GameShopItem Item = new GameShopItem();
		Item.m_iItemID = -1;
		Item.m_itemName = "";
		return Item;
	}

	/**
	 * shop.ds: rows by shop index; rows not in the file sell nothing (item id -1).
	 */
	public static void LoadShopItemData()
	{
		final int SIZE = 89;
		byte[] Buffer = FileRead("shop.ds");
		int Count = TableCount(Buffer, SIZE);
		for(int i = 0; i < Count; i++)
		{
			int Pos = 12 + i*SIZE;
			GameShopItem Item = NewShopItem();
			Item.m_iBuyType		= Buffer[Pos + 2];
			Item.m_iItemID		= TSystem.ByteToInt(Buffer, Pos + 3);
			Item.m_fPay			= ByteToFloat(Buffer, Pos + 7);
			Item.m_iNum			= TSystem.ByteToInt(Buffer, Pos + 11);
			Item.m_iExtraNum	= TSystem.ByteToInt(Buffer, Pos + 15);
			Item.m_iBounsItem	= TSystem.ByteToInt(Buffer, Pos + 19);
			Item.m_itemName		= ByteToWString(Buffer, Pos + 23);
			g_ShopItemData[TSystem.ByteToShort(Buffer, Pos)] = Item;
		}
	}

	/**
	 * The attendance board reads its reward table, attendance.ds.
	 */
	public static void LoadAttendData()
	{
		GameState.g_gameCommonUI.m_Popup_Attend.LoadDS();
	}

	/**
	 * config.ds: one record of GameConfig values and the pot values.
	 */
	public static void LoadGameConfig()
	{
		final int SIZE = 718;
		byte[] Buffer = FileRead("config.ds");
		if(TableCount(Buffer, SIZE) == 0)
			return;

		int[] Value = new int[20];
		int Pos = 12;
		for(int i = 0; i < 20; i++, Pos += 4)
			Value[i] = TSystem.ByteToInt(Buffer, Pos);

		GameConfig Config = new GameConfig();
		Config.m_iTheme					= Value[0];
		Config.m_iMap					= Value[1];
		Config.m_iOpenTower				= Value[2];
		Config.m_iOpenSkill				= Value[3];
		Config.m_iStartGold				= Value[4];
		Config.m_iFriendLeafMin			= Value[5];
		Config.m_iFriendLeafMax			= Value[6];
		Config.m_iHammerSplahDmgRate	= Value[7];
		Config.m_iHammerSturnTime		= Value[8];
		Config.m_iNormalLife			= Value[9];
		Config.m_iGoldScore				= Value[10];
		Config.m_iEvenNumberScore		= Value[11];
		Config.m_iOddNumberScore		= Value[12];
		Config.m_iPerfectWaveScore		= Value[13];
		Config.m_iWavePassScore			= Value[14];
		Config.m_iBossScore				= Value[15];
		Config.m_iLeafScore				= Value[16];
		Config.m_iBossClearScore		= Value[17];
		Config.m_iBombScore				= Value[18];
		Config.m_iBombDmg				= Value[19];
		Config.m_fFriendCreepMaxSpeed	= ByteToFloat(Buffer, Pos);
		Config.m_fBossDmgFactor			= ByteToFloat(Buffer, Pos + 4);
		Pos += 8;
		Config.m_adEventURL				= ByteToWString(Buffer, Pos);
		Config.m_adEventURL2			= ByteToWString(Buffer, Pos + 66);
		Config.m_adEventURL3			= ByteToWString(Buffer, Pos + 132);
		Config.m_AdHttpURL				= ByteToWString(Buffer, Pos + 198);
		Config.m_AdHttpURL2				= ByteToWString(Buffer, Pos + 264);
		Config.m_AdHttpURL3				= ByteToWString(Buffer, Pos + 330);
		Config.m_AdHttpURL4				= ByteToWString(Buffer, Pos + 396);
		Config.m_AdHttpURL5				= ByteToWString(Buffer, Pos + 462);
		Config.m_AdHttpURL6				= ByteToWString(Buffer, Pos + 528);
		Pos += 594;
		Config.m_iCriticalRate			= TSystem.ByteToInt(Buffer, Pos);
		Config.m_iAdVersion				= TSystem.ByteToInt(Buffer, Pos + 4);
		Config.m_adEventType			= TSystem.ByteToInt(Buffer, Pos + 8);
		Config.m_adEventType2			= TSystem.ByteToInt(Buffer, Pos + 12);
		Config.m_adEventType3			= TSystem.ByteToInt(Buffer, Pos + 16);
		g_PotTime						= TSystem.ByteToInt(Buffer, Pos + 20);
		g_PotDropWaitTime				= TSystem.ByteToInt(Buffer, Pos + 24);
		g_PotValue						= TSystem.ByteToInt(Buffer, Pos + 28);
		g_PotFirst						= TSystem.ByteToInt(Buffer, Pos + 32);
		g_GameConfig = Config;
	}

	/**
	 * skill.ds: level Lv of skill S goes to row S*10 + Lv-1 of TGame.g_GameSkillData, the row
	 * layout GameSkillUse.GetSkillType reads.
	 */
	public static void LoadSkill()
	{
		int i;
		for(i = 0; i < TGame.MAXSKILLDATA; i++)
			TGame.g_GameSkillData[i] = new GameSkillData();

		final int SIZE = 28;
		byte[] Buffer = FileRead("skill.ds");
		int Count = TableCount(Buffer, SIZE);
		int MaxCnt = 0;
		for(i = 0; i < Count; i++)
		{
			int Pos = 12 + i*SIZE;
			int Row = Buffer[Pos]*10 + Buffer[Pos + 1] - 1;
			GameSkillData Skill = TGame.g_GameSkillData[Row];
			Skill.m_iSkillType		= Buffer[Pos];
			Skill.m_iLV				= Buffer[Pos + 1];
			Skill.m_iPayType		= Buffer[Pos + 2];
			Skill.m_iSpecialType	= Buffer[Pos + 3];
			Skill.m_iValue1			= TSystem.ByteToInt(Buffer, Pos + 4);
			Skill.m_iValue2			= TSystem.ByteToInt(Buffer, Pos + 8);
			Skill.m_iPay			= TSystem.ByteToInt(Buffer, Pos + 12);
			Skill.m_iRange			= TSystem.ByteToInt(Buffer, Pos + 16);
			Skill.m_iCoolTime		= TSystem.ByteToInt(Buffer, Pos + 20);
			Skill.m_iUseableTime	= TSystem.ByteToInt(Buffer, Pos + 24);
			MaxCnt = Math.max(MaxCnt, Row + 1);
		}
		TGame.g_iSkillMaxCnt = MaxCnt;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Player level and exp
	/////////////////////////////////////////////////////////////////////////////////////////////

	public static void SetMyExp(int Exp)
	{
		g_MyData.m_iExp = Exp;
		g_MyData.m_iLv = GetUserLevel(Exp);
	}

	public static int GetUserExp()
	{
		return g_MyData.m_iExp;
	}

	public static int GetUserLevel()
	{
		return GetUserLevel(g_MyData.m_iExp);
	}

	/**
	 * Level 1 up to the last level of g_UserLevel: a level is left once Exp reaches its total
	 * (iNeedExp); the last level has none.
	 */
	public static int GetUserLevel(int Exp)
	{
		int Lv = 1;
		while(Lv < g_UserLevel.iMaxUserLevel && GetNextExp(Lv) > 0 && Exp >= GetNextExp(Lv))
			Lv++;
		return Lv;
	}

	/**
	 * Total exp that ends level Lv; 0 for level 0, the last level or a level out of the table.
	 */
	public static int GetNextExp(int Lv)
	{
		if(Lv < 1 || Lv > g_UserLevel.iMaxUserLevel)
			return 0;
		return g_UserLevel.iNeedExp[Lv - 1];
	}

	/**
	 * How far Exp has come inside level Lv, 0 to 100; 100 on the last level.
	 */
	public static int GetExpPercent(int Lv, int Exp)
	{
		int Next = GetNextExp(Lv);
		int Prev = GetNextExp(Lv - 1);
		if(Next <= Prev)
			return 100;
		return Math.max(0, Math.min(100, (Exp - Prev) * 100 / (Next - Prev)));
	}

	public static int GetExpPercent()
	{
		return GetExpPercent(GetUserLevel(), GetUserExp());
	}

	public static void SetNickName(String NickName)
	{
		g_MyData.m_sStrNickName = NickName;
	}

	public static void SetMyPVPInfo(int PlayCount, int Point, int Ranking, int WinCount, int RankPercent)
	{
		g_MyData.m_iPVPPlayCount	= PlayCount;
		g_MyData.SetPVPPoint(Point);
		g_MyData.m_iPVPRanking		= Ranking;
		g_MyData.m_iPVPWinCount		= WinCount;
		g_MyData.m_iPVPRankPercent	= RankPercent;
	}

	/**
	 * Time is the premium time left, in seconds.
	 */
	public static void SetPremiumBufTime(long Time)
	{
		g_MyData.m_PremierTime.Init();
		g_MyData.m_PremierTime.AddTargetSecond(Time);
		g_MyData.m_PremierTime.Start(D_Day.START.START_SECOND);
	}

	/**
	 * Takes the platform profile that FacebookManager has read.
	 */
	public static void SetMyData()
	{
		g_MyData.m_sFaceBookName	= FacebookManager.m_MyName;
		g_MyData.m_sPublisherID		= FacebookManager.m_MyPublisherID;
		g_MyData.m_sImgUrl			= FacebookManager.m_MyImgUrl;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Inventory
	/////////////////////////////////////////////////////////////////////////////////////////////

	public static void AddInventoryItem(long Index, char Type, short TID, short Count, int Exp)
	{
		g_ElfInventory.AddItemInfo(Index, Type, TID, Count, Exp);
		g_ElfInventory.Sort();
	}

	/**
	 * Updates the item with this index, or adds it when the inventory does not hold it.
	 */
	public static void SetInventoryItem(long Index, char Type, short TID, short Count, int Exp)
	{
		if(g_ElfInventory.GetItemInfoIndex(Index) < 0)
			g_ElfInventory.AddItemInfo(Index, Type, TID, Count, Exp);
		else
			g_ElfInventory.SetItemInfo(Index, Type, TID, Count, Exp);
		g_ElfInventory.Sort();
	}

	public static void RemoveInventoryItem(long Index)
	{
		g_ElfInventory.RemoveItemInfo(g_ElfInventory.GetItemInfoIndex(Index));
	}

	public static void SetInventorySize(short Size)
	{
		g_ElfInventory.SetInventorySize(Size);
	}

	/**
	 * True when the item stands in one of the 9 tower slots or the 9 PvP slots.
	 */
	public static boolean IsSlot(long Index)
	{
		if(Index <= 0)
			return false;
		for(int i = 0; i < 9; i++)
		{
			if(TGame.g_GameTowerData.m_iSlot[i] == Index || TGame.g_GameTowerData.m_iPVPSlot[i] == Index)
				return true;
		}
		return false;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Friends
	/////////////////////////////////////////////////////////////////////////////////////////////

	private static int FindFriend(FriendData[] List, int Count, long ServerID)
	{
		for(int i = 0; i < Count; i++)
		{
			if(List[i].m_iServerID == ServerID)
				return i;
		}
		return -1;
	}

	// Drops entry Index and moves the later ones up; returns the new count.
	private static int RemoveFriend(FriendData[] List, int Count, int Index)
	{
		for(int i = Index; i < Count - 1; i++)
			List[i] = List[i + 1];
		List[Count - 1] = new FriendData();
		return Count - 1;
	}

	/**
	 * One row of the server's friend list. State 0 is a friend and 2 a request waiting for my
	 * answer; a request I sent (1) is listed nowhere. A row already held is updated.
	 */
	public static void AddFriendInfoByServerID(char State, long ServerID, String NickName, boolean bRecvBox,
			boolean bSendBox, long LastLoginDate, short LeaderSlotTID, char LeaderSlotLevel, int PlayTime)
	{
		FriendData Friend;
		int Index;
		if(State == 0)
		{
			Index = FindFriend(g_GameFriend, g_iFriendCount, ServerID);
			if(Index < 0)
			{
				if(g_iFriendCount >= FRIEND_MAX)
					return;
				Index = g_iFriendCount++;
			}
			Friend = g_GameFriend[Index];
		}
		else if(State == 2)
		{
			Index = FindFriend(g_AcceptGameFriend, g_iAcceptFriendCount, ServerID);
			if(Index < 0)
			{
				if(g_iAcceptFriendCount >= FRIEND_MAX)
					return;
				Index = g_iAcceptFriendCount++;
			}
			Friend = g_AcceptGameFriend[Index];
		}
		else
			return;

		Friend.m_cState				= State;
		Friend.m_iServerID			= ServerID;
		Friend.m_sStrNickName		= NickName;
		Friend.m_bRecvBox			= bRecvBox;
		Friend.m_bSendBox			= bSendBox;
		Friend.m_iLastestLoginDate	= LastLoginDate;
		Friend.m_sLeaderSlotTID		= LeaderSlotTID;
		Friend.m_cLeaderSlotLevel	= LeaderSlotLevel;
		Friend.m_iPlayTime			= PlayTime;
	}

	/**
	 * The request leaves the request list; accepted, it joins the friends.
	 */
	public static void AccecptFriend(long ServerID, Boolean bAccept)
	{
		int Index = FindFriend(g_AcceptGameFriend, g_iAcceptFriendCount, ServerID);
		if(Index < 0)
			return;

		FriendData Friend = g_AcceptGameFriend[Index];
		g_iAcceptFriendCount = RemoveFriend(g_AcceptGameFriend, g_iAcceptFriendCount, Index);
		if(bAccept && g_iFriendCount < FRIEND_MAX)
		{
			Friend.m_cState = 0;
			g_GameFriend[g_iFriendCount++] = Friend;
		}
	}

	public static void RemoveFriendInfoByServerID(long ServerID)
	{
		int Index = FindFriend(g_GameFriend, g_iFriendCount, ServerID);
		if(Index >= 0)
			g_iFriendCount = RemoveFriend(g_GameFriend, g_iFriendCount, Index);
	}

	public static void ClearRecommendFriendCount()
	{
		g_iInviteFriendCount = 0;
	}

	/**
	 * Adds a recommended player; empty slots of the server's list (no nickname) are skipped.
	 */
	public static void AddRecommendFriendInfo(byte Index, String NickName, short LeaderSlotTID, byte LeaderSlotLevel, boolean bPlay)
	{
		if(NickName == null || NickName.length() == 0 || g_iInviteFriendCount >= FRIEND_MAX)
			return;

		FriendData Friend = new FriendData();
		Friend.m_sStrNickName		= NickName;
		Friend.m_sLeaderSlotTID		= LeaderSlotTID;
		Friend.m_cLeaderSlotLevel	= (char)LeaderSlotLevel;
		Friend.m_iPlayTime			= bPlay ? 1 : 0;
		g_InviteGameFriend[g_iInviteFriendCount++] = Friend;
	}

	/**
	 * The invitation to this recommended player has been answered: it is marked as sent.
	 */
	public static void RemoveInviteFrind(String NickName)
	{
		for(int i = 0; i < g_iInviteFriendCount; i++)
		{
			if(g_InviteGameFriend[i].m_sStrNickName.equals(NickName))
				g_InviteGameFriend[i].m_cInviteState = true;
		}
	}

	/**
	 * A gift box sent to the friend (bSend) or the friend's box collected.
	 */
	public static void RecvFriendGift(long ServerID, boolean bSend, short DailyCount)
	{
		int Index = FindFriend(g_GameFriend, g_iFriendCount, ServerID);
		if(Index >= 0)
		{
			if(bSend)
				g_GameFriend[Index].m_bSendBox = true;
			else
				g_GameFriend[Index].m_bRecvBox = false;
		}
		if(bSend)
			TGame.g_GameData.m_iNowDailySendGift = DailyCount;
	}

	public static void SetDailyGift(short MaxCount, short Count)
	{
		TGame.g_GameData.m_iMaxDailySendGift = MaxCount;
		TGame.g_GameData.m_iNowDailySendGift = Count;
	}

	/**
	 * The helper friend of the stage that starts gets its new play time.
	 */
	public static void RefreshFriendInfo(long ServerID, int PlayTime)
	{
		int Index = FindFriend(g_GameFriend, g_iFriendCount, ServerID);
		if(Index >= 0)
			g_GameFriend[Index].m_iPlayTime = PlayTime;
	}

	public static void SetWaitFriend(boolean bWait)
	{
		g_bWaitFriendList = bWait;
	}

	/**
	 * Rebuilds the platform friend list from FacebookManager.friends and asks the server which
	 * of them play.
	 */
	public static void RefreshFriendList()
	{
		int Count = Math.min(FacebookManager.friends.size(), FRIEND_MAX);
		String[] ID = new String[Count];
		for(int i = 0; i < Count; i++)
		{
			JSONObject Json = FacebookManager.friends.get(i);
			FriendData Friend = new FriendData();
			Friend.m_sPublisherID	= Json.optString("id");
			Friend.m_sFaceBookName	= Json.optString("name");
			JSONObject Picture = Json.optJSONObject("picture");
			if(Picture != null && Picture.optJSONObject("data") != null)
				Friend.m_sImgUrl = Picture.optJSONObject("data").optString("url");
			Friend.m_cFacebookState	= FRIEND_FB_INVITE;
			g_FacebookFriend[i] = Friend;
			ID[i] = Friend.m_sPublisherID;
		}
		g_iFacebookCount = Count;
		TClientNetwork.SendGetFacebookListReq(g_MyData.m_sPublisherID, Count, ID);
	}

	/**
	 * A platform friend who plays the game: in-game name and leader.
	 */
	public static void FacebookFriendSet(String FacebookID, String NickName, short LeaderTID, char LeaderLevel, long LastLogin)
	{
		for(int i = 0; i < g_iFacebookCount; i++)
		{
			FriendData Friend = g_FacebookFriend[i];
			if(Friend.m_sPublisherID.equals(FacebookID))
			{
				Friend.m_sStrNickName		= NickName;
				Friend.m_sLeaderSlotTID		= LeaderTID;
				Friend.m_cLeaderSlotLevel	= LeaderLevel;
				Friend.m_iLastestLoginDate	= LastLogin;
				Friend.m_cFacebookState		= FRIEND_FB_REQUEST;
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Profile pictures and ads (ThumnailManager); index 9999 is the player
	/////////////////////////////////////////////////////////////////////////////////////////////

	private static FriendData GetFacebookFriend(int Index)
	{
		return (Index >= 0 && Index < g_iFacebookCount) ? g_FacebookFriend[Index] : null;
	}

	/**
	 * Asks ThumnailManager for the profile picture.
	 */
	public static void LoadProfilImg(int Index)
	{
		if(Index == MY_THUMNAIL)
			g_MyData.m_bLoadProfilImg = true;
		else if(GetFacebookFriend(Index) != null)
			GetFacebookFriend(Index).m_bLoadProfilImg = true;
	}

	/**
	 * True while the picture is asked for and not there yet.
	 */
	public static boolean IsThumnailCash(int Index)
	{
		if(Index == MY_THUMNAIL)
			return g_MyData.m_bLoadProfilImg && g_MyData.m_bitBmp == null && g_MyData.m_spr == null;
		FriendData Friend = GetFacebookFriend(Index);
		return Friend != null && Friend.m_bLoadProfilImg && Friend.m_bitBmp == null && Friend.m_spr == null;
	}

	public static void LoadThumnailCash(int Index, Bitmap Bmp)
	{
		if(Index == MY_THUMNAIL)
			g_MyData.m_bitBmp = Bmp;
		else if(GetFacebookFriend(Index) != null)
			GetFacebookFriend(Index).m_bitBmp = Bmp;
	}

	public static String GetImgUrl(int Index)
	{
		if(Index == MY_THUMNAIL)
			return g_MyData.m_sImgUrl;
		return GetFacebookFriend(Index) != null ? GetFacebookFriend(Index).m_sImgUrl : "";
	}

	public static String GetPublisherID(int Index)
	{
		if(Index == MY_THUMNAIL)
			return g_MyData.m_sPublisherID;
		return GetFacebookFriend(Index) != null ? GetFacebookFriend(Index).m_sPublisherID : "";
	}

	/**
	 * Image address of ad slot Index: the event images of GameConfig.
	 */
	public static String GetAdSprURL(int Index)
	{
		String Url = Index == 0 ? g_GameConfig.m_adEventURL : Index == 1 ? g_GameConfig.m_adEventURL2 : g_GameConfig.m_adEventURL3;
		return Url == null ? "" : Url;
	}

	public static int GetAdVersion()
	{
		return g_GameConfig.m_iAdVersion;
	}

	/**
	 * True while ad slot Index has an image address and no image yet.
	 */
	public static boolean IsAdLoad(int Index)
	{
		return GetAdSprURL(Index).length() > 0 && m_AdBitmap[Index] == null;
	}

	public static void LoadAdSpr(int Index, Bitmap Bmp)
	{
		m_AdBitmap[Index] = Bmp;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Mail
	/////////////////////////////////////////////////////////////////////////////////////////////

	public static void SetGiftBoxString(int Index, String Text)
	{
		if(Index >= 0 && Index < MAX_MAIL)
			g_MailTextData[Index] = Text;
	}

	public static void SetDispayGiftBoxCount(short Count)
	{
		g_iDisplayMailCount = Count;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Shop
	/////////////////////////////////////////////////////////////////////////////////////////////

	public static int GetShopItemId(int ShopIndex)
	{
		return g_ShopItemData[ShopIndex].m_iItemID;
	}

	public static int GetShopItemPay(int ShopIndex)
	{
		return (int)g_ShopItemData[ShopIndex].m_fPay;
	}

	/**
	 * 0 gold, 1 gems, 2 money.
	 */
	public static int GetShopItemPayType(int ShopIndex)
	{
		return g_ShopItemData[ShopIndex].m_iBuyType;
	}

	/**
	 * Store product id of gem pack CashIndex (0..5) of this service's gem rows.
	 */
	public static String GetStoreID(int CashIndex)
	{
		return g_ShopItemData[Popup_GemStore.GetCashCodeIndex() + CashIndex].m_itemName;
	}

	/**
	 * Price and bonus of a shop row as the server sends them.
	 */
	public static void SetDSShopData(int ShopIndex, float Price, int BonusCount, int BonusTID)
	{
		if(ShopIndex < 0 || ShopIndex >= SHOP_ITEM_SIZE)
			return;
		g_ShopItemData[ShopIndex].m_fPay		= Price;
		g_ShopItemData[ShopIndex].m_iExtraNum	= BonusCount;
		g_ShopItemData[ShopIndex].m_iBounsItem	= BonusTID;
	}

	/**
	 * Opens the package store once for each package offer the server names; the offer last shown
	 * is kept in the options.
	 */
	public static void PakegePopupCheck()
	{
		int Package = TGame.GetiPackageNum();
		if(Package != 0 && Package != TGame.GetPakegeProductLv())
		{
			TGame.SetPakegeProductLv(Package);
			TGame.SaveGameOption();
			GameState.g_SpriteManager.AddPopup(new Popup_PackageStore());
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Rules
	/////////////////////////////////////////////////////////////////////////////////////////////

	public static int GetBuildGold(int TowerIndex, int Lv, int iSlotIndex)
	{
		return GetBuildGold(TowerIndex, Lv, iSlotIndex, false);
	}

	/**
	 * Gold of level Lv (from 1): the tower's table entry minus the research discount of its group.
	 * For language 0, slots 1 to 8 add 20 per tower already built from that slot (one fewer when
	 * selling, 0 to 5 counted). Never negative.
	 */
	public static int GetBuildGold(int TowerIndex, int Lv, int iSlotIndex, boolean bSell)
	{
		if(Lv == 0)
			return 0;

		int iGroup = GameState.g_UI_Research.GetResearchGroup(TowerIndex);
		int iBuildGold = g_TowerData[TowerIndex].m_UpNeedGold[Lv - 1] - GameState.g_UI_Research.GetResearchValue(iGroup, 4);

		if(TowerDefence.me.g_GameLanguage == 0 && iSlotIndex > 0 && iSlotIndex < 9)
		{
			int iBuildSlotCnt = TGame.g_GameTowerData.m_iBuildSlotCnt[iSlotIndex];
			if(bSell)
				iBuildSlotCnt--;
			iBuildSlotCnt = Math.max(0, Math.min(5, iBuildSlotCnt));
			iBuildGold += iBuildSlotCnt * 20;
		}

		if(iBuildGold < 0)
			iBuildGold = 0;
		return iBuildGold;
	}

	/**
	 * -1 when the content is open at the player's level, else the level that opens it. Content
	 * with an index (a skill, a slot) is found by content and index, other content by content
	 * alone (index -1); content not in the table is open.
	 */
	public static int GetOpenContents(int Content, int Index)
	{
		for(int i = 0; i < g_OpenLevel.iLv.length; i++)
		{
			if(g_OpenLevel.iIndex[i] == Content && g_OpenLevel.iValue[i] == Index)
				return GetUserLevel() >= g_OpenLevel.iLv[i] ? -1 : g_OpenLevel.iLv[i];
		}
		return -1;
	}

	/**
	 * Tower type (0..38: class, images and name) of a tower index; -1 when no tower has it.
	 */
	public static int GetTowerType(int TowerIndex)
	{
		if(TowerIndex < 0 || TowerIndex >= TOWER_SIZE || g_TowerData[TowerIndex].m_iMaxLv == 0)
			return -1;
		return g_TowerData[TowerIndex].m_iAniIndex[0];
	}

	/**
	 * Tower index of an item id (its place in its type's block, as ItemInfo.GetIndex); -1 for an
	 * id out of the item table.
	 */
	public static int GetTowerIndex(int TID)
	{
		if(TID < 0 || TID >= ItemType.Size)
			return -1;
		return TextLibrary.GetShopIndex(TID);
	}

	/**
	 * Evolution step of the tower (costume 1 is step 0): selects its frames in the effects.
	 */
	public static int GetTowerVariation(int TowerIndex)
	{
		if(TowerIndex < 0 || TowerIndex >= TOWER_SIZE)
			return 0;
		return Math.max(0, g_TowerData[TowerIndex].m_iCostume[0] - 1);
	}

	/**
	 * Action of the tower animation: actions 0..9 hold the effects, then 9 per evolution step,
	 * 3 per state (0 idle, 1 attack, 2 stopped) and one per direction (0..2).
	 */
	public static int GetTowerAniAction(int TowerIndex, int State, int Dir)
	{
		return 10 + GetTowerVariation(TowerIndex) * 9 + Math.max(0, Math.min(2, State)) * 3 + Math.max(0, Math.min(2, Dir));
	}

	/**
	 * Height above its feet where a creep of this animation is hit (unit.ds).
	 */
	public static int GetUnitOffsetY(int UnitAniID)
	{
		if(UnitAniID < 0 || UnitAniID >= m_UnitOffsetY.length)
			return 0;
		return m_UnitOffsetY[UnitAniID];
	}

	/**
	 * Icon frame of a boost item.
	 */
	public static int GetConsumablesIndex(int ItemIndex)
	{
		return TextLibrary.GetShopIndex(ItemIndex);
	}

	/**
	 * Icon frame of a resource item; resources are numbered from 1.
	 */
	public static int GetResourcesIndex(int ItemIndex)
	{
		return TextLibrary.GetShopIndex(ItemIndex) - 1;
	}

	/**
	 * Icon frame of a ticket item.
	 */
	public static int GetTicketIndex(int ItemIndex)
	{
		return TextLibrary.GetShopIndex(ItemIndex);
	}

	/**
	 * Trial floor (0..2) whose reward set holds the flat reward Index (from 1).
	 */
	public static int GetTrialRewardDataStage(int Index)
	{
		if(Index < 1 || Index >= m_TrialRewardStage.length)
			return 0;
		return m_TrialRewardStage[Index];
	}

	/**
	 * Row of the flat reward Index (from 1) in its set.
	 */
	public static int GetTrialRewardDataIndex(int Index)
	{
		return Index - 1;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Images
	/////////////////////////////////////////////////////////////////////////////////////////////

	private static void SprLoad(TSprite Sprite, String Folder, String Name)
	{
		Lib.SpriteLoad(Sprite, Folder, Name);
		if(!m_LoadSprite.contains(Sprite))
			m_LoadSprite.add(Sprite);
	}

	/**
	 * Before the title: the animation shown while a request waits for its answer.
	 */
	public static void GLoadFirstImage()
	{
		SprLoad(m_SprRecv, "ui", "ui_recv");
		Lib.AnxLoad(m_RecvAni, m_SprRecv, null, null, "ui", "ui_recv");
	}

	/**
	 * Images of the lobby screens (the boost icons also show in the stage).
	 */
	public static void GLoadImage()
	{
		SprLoad(m_SprBoostIcon, "ui", "ui_boost_icon");
		Lib.AnxLoad(g_AniBoostIcon_0, m_SprBoostIcon, null, null, "ui", "ui_boost_icon_0");
	}

	/**
	 * Images shared by the stage and PvP, loaded once; and each time, the towers of my PvP
	 * formation (GamePvP.LoadData loads the opponent's, its ReleaseData frees both).
	 */
	public static void GLoadGameSpr()
	{
		for(int i = 0; i < 9; i++)
		{
			ItemInfo Info = g_ElfInventory.GetItemInfo(TGame.g_GameTowerData.m_iPVPSlot[i]);
			if(Info != null)
				GLoadTowerImage(GetTowerType(Info.GetIndex()));
		}
		if(m_bLoadGameSpr)
			return;
		m_bLoadGameSpr = true;

		SprLoad(g_SprUI, "ui", "ui_game");
		Lib.AnxLoad(g_AniUI, g_SprUI, null, null, "ui", "ui_game");
		Lib.AnxLoad(g_AniUI2, g_SprUI, null, null, "ui", "ui_game_2");
		Lib.AnxLoad(g_AniUI3, g_SprUI, null, null, "ui", "ui_game_3");
		SprLoad(m_SprItem, "ui", "ui_game_item");
		Lib.AnxLoad(g_AniItem, m_SprItem, null, null, "ui", "ui_game_item");
		SprLoad(m_SprIcon, "ui", "ui_game_icon");
		Lib.AnxLoad(g_AniIcon, m_SprIcon, null, null, "ui", "ui_game_icon");
		SprLoad(m_SprIconHero, "ui", "ui_game_icon_hero");
		Lib.AnxLoad(g_AniIconHero, m_SprIconHero, null, null, "ui", "ui_game_icon_hero");
		SprLoad(g_SprSkillIcon, "ui", "ui_skill_icon");
		Lib.AnxLoad(g_AniSkillIcon, g_SprSkillIcon, null, null, "ui", "ui_skill_icon");

		SprLoad(m_SprEffect, "effect", "game_effect");
		Lib.AnxLoad(g_AniGlobalBuff, m_SprEffect, null, null, "effect", "global_buff");
		Lib.AnxLoad(g_AniDeBuff, m_SprEffect, null, null, "effect", "debuff");
		Lib.AnxLoad(g_AniCritical, m_SprEffect, null, null, "effect", "critical");
		Lib.AnxLoad(g_AniBomb, m_SprEffect, null, null, "effect", "bomb");
		Lib.AnxLoad(g_AniUnitEff, m_SprEffect, null, null, "effect", "unit_eff");
		Lib.AnxLoad(g_AniUnitEffect, m_SprEffect, null, null, "effect", "unit_effect");
		Lib.AnxLoad(g_AniUnitStun, m_SprEffect, null, null, "effect", "unit_stun");
		Lib.AnxLoad(g_AniUpEffect, m_SprEffect, null, null, "effect", "up_effect");
		Lib.AnxLoad(g_AniTileEffect, m_SprEffect, null, null, "effect", "tile_effect");

		SprLoad(m_SprMapObject, "map", "map_object");
		Lib.AnxLoad(g_AniPot, m_SprMapObject, null, null, "map", "pot");
		Lib.AnxLoad(g_AniStart, m_SprMapObject, null, null, "map", "start");
		// A home animation for every map theme the stages use
		for(int i = 0; i < StageData.Size; i++)
		{
			int Theme = g_StageData.m_Theme[i];
			if(Theme >= 0 && Theme < g_AniHome.length && g_AniHome[Theme].GetSprite(0) == null)
				Lib.AnxLoad(g_AniHome[Theme], m_SprMapObject, null, null, "map", "home_" + Theme);
		}
	}

	/**
	 * Images of tower type Type: its sprite, its animation and its missile effects.
	 */
	public static void GLoadTowerImage(int Type)
	{
		if(Type < 0 || Type >= TOWER_TYPE_SIZE || g_bLoadTower[Type])
			return;
		String Name = String.format("%03d", Type);
		SprLoad(g_SprTower[Type], "tower", "elf_" + Name);
		Lib.AnxLoad(g_AniTower[Type], g_SprTower[Type], null, null, "tower", "elf_" + Name);
		Lib.AnxLoad(g_AniMissileEffect[Type], g_SprTower[Type], null, null, "tower", "missile_" + Name);
		g_bLoadTower[Type] = true;
	}

	public static void GReleaseTowerImage(int Type)
	{
		if(Type < 0 || Type >= TOWER_TYPE_SIZE || !g_bLoadTower[Type])
			return;
		g_AniTower[Type].Delete();
		g_AniMissileEffect[Type].Delete();
		g_SprTower[Type].Delete();
		m_LoadSprite.remove(g_SprTower[Type]);
		g_bLoadTower[Type] = false;
	}

	/**
	 * Uploads every loaded sprite again after the GL context was lost.
	 */
	public static void GRestoreImg()
	{
		for(int i = 0; i < m_LoadSprite.size(); i++)
			m_LoadSprite.get(i).Restore();
	}

	/**
	 * Draws frame Frame of Sprite as wide as Value is of Max (MaxWidth when full); the width
	 * drawn is left in Area.Width.
	 */
	public static void DrawGauge(TSprite Sprite, int X, int Y, int Frame, SArea Area, int MaxWidth, int Max, int Value)
	{
		int Width = MaxWidth;
		if(Max > 0)
			Width = Math.min(MaxWidth, Lib.imagePercentage(Value, Max, MaxWidth));
		Area.Width = Width;
		Sprite.PutArea(X, Y, Frame, Area, -1, 1.0f, 0, 0);
	}

	/**
	 * Width of Number drawn with digits Size pixels apart.
	 */
	public static int GetNumSize(int Number, int Size)
	{
		return Lib.GetNum10Cnt(Number) * Size;
	}
}
