/*
 * Assigns a fixed int index to each named text entry of the game, covering friend and gift
 * messages, purchase prompts, server and connection errors, map, quest, item, tower, skill and
 * boost names and descriptions, missions, tutorial steps and result popups. The class has no
 * methods and no state; every field is a static final int. Each index from 0 through 638 is given
 * to exactly one constant, and all of them lie below TEXT_MAX_CNT. The declarations are not in
 * numeric order: 76 through 129 and 141 through 144 are declared after 638, so the file must be
 * searched as a whole before a number is reused. Many groups are laid out so that a related entry
 * sits at a fixed offset from another, as traced group by group below.
 */
package com.ralvevia.ElfDefense;

/**
 * Holds only constant fields, so nothing here needs an instance. Each field is a compile-time
 * constant, and javac copies its value into every class that reads it. Renumbering an entry
 * therefore only reaches a caller once that caller is compiled again. Because the values are
 * constants, they can also serve as case labels in a switch.
 */
public class textdata 
{
	/**
	 * Upper bound on the index range: valid indices are 0 through 648. The largest index assigned
	 * below is 638 (TextIndex_Pointshop_Howto_2), so 639 through 648 have no name yet. A new entry
	 * should take 639 or later and must stay under 649, unless this bound is raised along with it.
	 */
	public static final int TEXT_MAX_CNT	= 649;
	public static final int TEXT_SIZE		= 131;		
	
	/**
	 * Indices 0 to 2 hold the friend-invite texts. Invite_Result and Friend_Result are separate
	 * slots, 1 and 2, even though their existing comments read the same.
	 */
	public static final int TextIndex_Friend_Invite					= 0;//친구 초대에 대한 문구
	public static final int TextIndex_Friend_Invite_Result			= 1;//친구 초대에 대한 결과 문구
	public static final int TextIndex_Friend_Result					= 2;//친구 초대에 대한 결과 문구
	/**
	 * Gift-box texts use 3 to 5. Mileage_Point follows at 6, which closes the block before the
	 * purchase prompts begin.
	 */
	public static final int TextIndex_GiftBox_Send					= 3;//선물상자 보내기
	public static final int TextIndex_GiftBox_Recv					= 4;//선물상자 받기
	public static final int TextIndex_GiftBox_Recv2					= 5;//선물상자 받기2
	public static final int TextIndex_Mileage_Point					= 6;//마일리지 설명
	/**
	 * Purchase confirmations at 7 to 9 and purchase results at 10 to 12 share the same order: Gem,
	 * Leaf, Sun. A confirmation index plus 3 therefore gives its result. For example,
	 * BuyLeaf_Identify 8 plus 3 is 11, which is BuyLeaf_Result.
	 */
	public static final int TextIndex_BuyGem_Identify				= 7;//젬 구매 확인
	public static final int TextIndex_BuyLeaf_Identify				= 8;//리프 구매 확인
	public static final int TextIndex_BuySun_Identify				= 9;//선샤인 구매 확인
	public static final int TextIndex_BuyGem_Result					= 10;//젬 구매 결과
	public static final int TextIndex_BuyLeaf_Result				= 11;//리프 구매 결과
	public static final int TextIndex_BuySun_Result					= 12;//선샤인 구매 결과
	/**
	 * Attack-type labels take three consecutive slots, 13 to 15. RareTower_Grade at 16 stands
	 * alone just before the game tips.
	 */
	public static final int TextIndex_AttackType_NoneAttack			= 13;//무공격
	public static final int TextIndex_AttackType_PowerAttack		= 14;//물리공격
	public static final int TextIndex_AttackType_MagicAttack		= 15;//마법공격
	public static final int TextIndex_RareTower_Grade				= 16;
	/**
	 * Tip number n is stored at 17 + n for n from 0 to 20. For example, GAMETIP_12 is 17 + 12 =
	 * 29. The range ends at 37 because index 38 already belongs to the first server error. A
	 * twenty-second tip therefore cannot simply take 38 and needs a free index from 639 upward.
	 */
	public static final int TextIndex_GAMETIP_0						= 17;
	public static final int TextIndex_GAMETIP_1						= 18;
	public static final int TextIndex_GAMETIP_2						= 19;
	public static final int TextIndex_GAMETIP_3						= 20;
	public static final int TextIndex_GAMETIP_4						= 21;
	public static final int TextIndex_GAMETIP_5						= 22;
	public static final int TextIndex_GAMETIP_6						= 23;
	public static final int TextIndex_GAMETIP_7						= 24;
	public static final int TextIndex_GAMETIP_8						= 25;
	public static final int TextIndex_GAMETIP_9						= 26;
	public static final int TextIndex_GAMETIP_10					= 27;
	public static final int TextIndex_GAMETIP_11					= 28;
	public static final int TextIndex_GAMETIP_12					= 29;
	public static final int TextIndex_GAMETIP_13					= 30;
	public static final int TextIndex_GAMETIP_14					= 31;
	public static final int TextIndex_GAMETIP_15					= 32;
	public static final int TextIndex_GAMETIP_16					= 33;
	public static final int TextIndex_GAMETIP_17					= 34;
	public static final int TextIndex_GAMETIP_18					= 35;
	public static final int TextIndex_GAMETIP_19					= 36;
	public static final int TextIndex_GAMETIP_20					= 37;
	/**
	 * Server error and notice texts fill 38 through 72 without gaps. The Server_ prefix does not
	 * confine a constant to this range, however: Server_InviteOverlap is 97, and
	 * Server_IncorrectCode and Server_OverlapCode are 106 and 107.
	 */
	public static final int TextIndex_Server_MaxDailyInviteFriendError	= 38;
	public static final int TextIndex_Server_NeedPlayCoinError		= 39;
	public static final int TextIndex_Server_GamePlayGradeError		= 40;
	public static final int TextIndex_Server_NotUseMode				= 41;
	public static final int TextIndex_Server_HeroMaxLevel			= 42;
	public static final int TextIndex_Server_NeedGamePointError		= 43;
	public static final int TextIndex_Server_SelectSkillError		= 44;
	public static final int TextIndex_Server_SkillMaxLevel			= 45;
	public static final int TextIndex_Server_NotBuyItem				= 46;
	public static final int TextIndex_Server_NeedBuyMoneyError		= 47;
	public static final int TextIndex_Server_NotExistItem			= 48;
	public static final int TextIndex_Server_ItemCountOverError		= 49;
	public static final int TextIndex_Server_MoneyOverError			= 50;
	public static final int TextIndex_Server_DBError				= 51;
	public static final int TextIndex_Server_PayloadError			= 52;
	public static final int TextIndex_Server_GiftBoxIndexError		= 53;
	public static final int TextIndex_Server_GiftBoxTargetError		= 54;
	public static final int TextIndex_Server_MaxGiftBoxSendError	= 55;
	public static final int TextIndex_Server_AlreadyGiftBoxError	= 56;
	public static final int TextIndex_Server_GiftBoxRecvError		= 57;
	public static final int TextIndex_Server_AuthError				= 58;
	public static final int TextIndex_Server_AccountBlock			= 59;
	public static final int TextIndex_Server_SkillSlotChangeError	= 60;
	public static final int TextIndex_Server_NotExistTower			= 61;
	public static final int TextIndex_Server_TowerLevelMax			= 62;
	public static final int TextIndex_Server_GiftBoxTypeError		= 63;
	public static final int TextIndex_Server_GachaTypeError			= 64;
	public static final int TextIndex_Server_GachaBoxRefresh		= 65;
	public static final int TextIndex_Server_Shutdown				= 66;
	public static final int TextIndex_Server_SeverShutdown			= 67;
	public static final int TextIndex_Server_PVPTargetError			= 68;
	public static final int TextIndex_Server_Error					= 69;
	public static final int TextIndex_Server_PVPListUpdate			= 70;
	public static final int TextIndex_Server_WaitPVPServer			= 71;
	public static final int TextIndex_Server_Gacha_InventoryFull	= 72;
	/**
	 * The shortage prompts at 73 to 75 run Sun, Star, Leaf. That differs from the Gem, Leaf, Sun
	 * order of the purchase prompts at 7 to 12, so no single offset links a shortage prompt to its
	 * purchase prompt.
	 */
	public static final int TextIndex_LackSun_Identify				= 73;
	public static final int TextIndex_LackStar_Identify				= 74;
	public static final int TextIndex_LackLeaf_Identify				= 75;
	/**
	 * Numbering jumps here from 75 to 130. Indices 76 through 129 are declared near the end of the
	 * class, and the declaration order resumes numeric order at 130.
	 */
	public static final int TextIndex_Gacha_Get						= 130;
	public static final int TextIndex_No_Mail						= 131;//메일이 없습니다.
	public static final int TextIndex_Message_Send_OK				= 132;//메시지 전송 완료
	public static final int TextIndex_GiftBox_Event_Recv			= 133;//선물 상자
	/**
	 * Gacha info texts use 134 to 136, in the order Jewel, Gold, PremiumTicket.
	 */
	public static final int TextIndex_Gacha_Info_Jewel				= 134;
	public static final int TextIndex_Gacha_Info_Gold				= 135;
	public static final int TextIndex_Gacha_Info_PremiumTicket		= 136;
	/**
	 * The digit in these names is not an offset. WorldOpen_2 is 137 and WorldOpen_3 is 138, and no
	 * WorldOpen index is derived from the world number by any formula in this class.
	 */
	public static final int TextIndex_WorldOpen_2					= 137;
	public static final int TextIndex_WorldOpen_3					= 138;
	/**
	 * Attendance texts take 139 and 140. Indices 141 to 144 are declared at the end of the class,
	 * which is why map names begin at 145.
	 */
	public static final int TextIndex_Attend_Day					= 139;
	public static final int TextIndex_Attend_Day_Result				= 140;
	/**
	 * Map name nn is stored at 145 + nn for nn from 00 to 59. For example, Map37_Name is 145 + 37
	 * = 182, and the last one, Map59_Name, is 204.
	 */
	public static final int TextIndex_Map00_Name					= 145;
	public static final int TextIndex_Map01_Name					= 146;
	public static final int TextIndex_Map02_Name					= 147;
	public static final int TextIndex_Map03_Name					= 148;
	public static final int TextIndex_Map04_Name					= 149;
	public static final int TextIndex_Map05_Name					= 150;
	public static final int TextIndex_Map06_Name					= 151;
	public static final int TextIndex_Map07_Name					= 152;
	public static final int TextIndex_Map08_Name					= 153;
	public static final int TextIndex_Map09_Name					= 154;
	public static final int TextIndex_Map10_Name					= 155;
	public static final int TextIndex_Map11_Name					= 156;
	public static final int TextIndex_Map12_Name					= 157;
	public static final int TextIndex_Map13_Name					= 158;
	public static final int TextIndex_Map14_Name					= 159;
	public static final int TextIndex_Map15_Name					= 160;
	public static final int TextIndex_Map16_Name					= 161;
	public static final int TextIndex_Map17_Name					= 162;
	public static final int TextIndex_Map18_Name					= 163;
	public static final int TextIndex_Map19_Name					= 164;
	public static final int TextIndex_Map20_Name					= 165;
	public static final int TextIndex_Map21_Name					= 166;
	public static final int TextIndex_Map22_Name					= 167;
	public static final int TextIndex_Map23_Name					= 168;
	public static final int TextIndex_Map24_Name					= 169;
	public static final int TextIndex_Map25_Name					= 170;
	public static final int TextIndex_Map26_Name					= 171;
	public static final int TextIndex_Map27_Name					= 172;
	public static final int TextIndex_Map28_Name					= 173;
	public static final int TextIndex_Map29_Name					= 174;
	public static final int TextIndex_Map30_Name					= 175;
	public static final int TextIndex_Map31_Name					= 176;
	public static final int TextIndex_Map32_Name					= 177;
	public static final int TextIndex_Map33_Name					= 178;
	public static final int TextIndex_Map34_Name					= 179;
	public static final int TextIndex_Map35_Name					= 180;
	public static final int TextIndex_Map36_Name					= 181;
	public static final int TextIndex_Map37_Name					= 182;
	public static final int TextIndex_Map38_Name					= 183;
	public static final int TextIndex_Map39_Name					= 184;
	public static final int TextIndex_Map40_Name					= 185;
	public static final int TextIndex_Map41_Name					= 186;
	public static final int TextIndex_Map42_Name					= 187;
	public static final int TextIndex_Map43_Name					= 188;
	public static final int TextIndex_Map44_Name					= 189;
	public static final int TextIndex_Map45_Name					= 190;
	public static final int TextIndex_Map46_Name					= 191;
	public static final int TextIndex_Map47_Name					= 192;
	public static final int TextIndex_Map48_Name					= 193;
	public static final int TextIndex_Map49_Name					= 194;
	public static final int TextIndex_Map50_Name					= 195;
	public static final int TextIndex_Map51_Name					= 196;
	public static final int TextIndex_Map52_Name					= 197;
	public static final int TextIndex_Map53_Name					= 198;
	public static final int TextIndex_Map54_Name					= 199;
	public static final int TextIndex_Map55_Name					= 200;
	public static final int TextIndex_Map56_Name					= 201;
	public static final int TextIndex_Map57_Name					= 202;
	public static final int TextIndex_Map58_Name					= 203;
	public static final int TextIndex_Map59_Name					= 204;
	/**
	 * The three quest blocks each hold 11 entries and are placed 11 apart: Name at 205 + n, Info
	 * at 216 + n and Info2 at 227 + n, for n from 0 to 10. For example, quest 07 resolves to 212,
	 * 223 and 234.
	 */
	public static final int TextIndex_Quest_Name_00					= 205;
	public static final int TextIndex_Quest_Name_01					= 206;
	public static final int TextIndex_Quest_Name_02					= 207;
	public static final int TextIndex_Quest_Name_03					= 208;
	public static final int TextIndex_Quest_Name_04					= 209;
	public static final int TextIndex_Quest_Name_05					= 210;
	public static final int TextIndex_Quest_Name_06					= 211;
	public static final int TextIndex_Quest_Name_07					= 212;
	public static final int TextIndex_Quest_Name_08					= 213;
	public static final int TextIndex_Quest_Name_09					= 214;
	public static final int TextIndex_Quest_Name_10					= 215;
	public static final int TextIndex_Quest_Info_00					= 216;
	public static final int TextIndex_Quest_Info_01					= 217;
	public static final int TextIndex_Quest_Info_02					= 218;
	public static final int TextIndex_Quest_Info_03					= 219;
	public static final int TextIndex_Quest_Info_04					= 220;
	public static final int TextIndex_Quest_Info_05					= 221;
	public static final int TextIndex_Quest_Info_06					= 222;
	public static final int TextIndex_Quest_Info_07					= 223;
	public static final int TextIndex_Quest_Info_08					= 224;
	public static final int TextIndex_Quest_Info_09					= 225;
	public static final int TextIndex_Quest_Info_10					= 226;
	public static final int TextIndex_Quest_Info2_00				= 227;
	public static final int TextIndex_Quest_Info2_01				= 228;
	public static final int TextIndex_Quest_Info2_02				= 229;
	public static final int TextIndex_Quest_Info2_03				= 230;
	public static final int TextIndex_Quest_Info2_04				= 231;
	public static final int TextIndex_Quest_Info2_05				= 232;
	public static final int TextIndex_Quest_Info2_06				= 233;
	public static final int TextIndex_Quest_Info2_07				= 234;
	public static final int TextIndex_Quest_Info2_08				= 235;
	public static final int TextIndex_Quest_Info2_09				= 236;
	public static final int TextIndex_Quest_Info2_10				= 237;
	/**
	 * The numeric suffixes of these fifteen item names are not index offsets. The names occupy the
	 * consecutive slots 238 to 252 whatever their suffix; for example, ItemName_200 is 241 and
	 * ItemName_700 is 247. Any code that starts from an item number must therefore map it to its
	 * index case by case.
	 */
	public static final int TextIndex_ItemName_1					= 238;
	public static final int TextIndex_ItemName_2					= 239;
	public static final int TextIndex_ItemName_3					= 240;
	public static final int TextIndex_ItemName_200					= 241;
	public static final int TextIndex_ItemName_201					= 242;
	public static final int TextIndex_ItemName_202					= 243;
	public static final int TextIndex_ItemName_400					= 244;
	public static final int TextIndex_ItemName_401					= 245;
	public static final int TextIndex_ItemName_402					= 246;
	public static final int TextIndex_ItemName_700					= 247;
	public static final int TextIndex_ItemName_701					= 248;
	public static final int TextIndex_ItemName_702					= 249;
	public static final int TextIndex_ItemName_703					= 250;
	public static final int TextIndex_ItemName_704					= 251;
	public static final int TextIndex_ItemName_705					= 252;
	/**
	 * Twenty-nine towers each get three consecutive name slots: the plain name, then the names
	 * ending in 2 and 3. For the tower at position k in this list (STONE is 0), grade g from 1 to
	 * 3 is at 253 + 3k + (g - 1). For example, HAMMER is k = 11, so HAMMER2 is 253 + 33 + 1 = 287.
	 */
	public static final int TextIndex_TowerName_STONE				= 253;
	public static final int TextIndex_TowerName_STONE2				= 254;
	public static final int TextIndex_TowerName_STONE3				= 255;
	public static final int TextIndex_TowerName_ICE					= 256;
	public static final int TextIndex_TowerName_ICE2				= 257;
	public static final int TextIndex_TowerName_ICE3				= 258;
	public static final int TextIndex_TowerName_BOMB				= 259;
	public static final int TextIndex_TowerName_BOMB2				= 260;
	public static final int TextIndex_TowerName_BOMB3				= 261;
	public static final int TextIndex_TowerName_ARROW				= 262;
	public static final int TextIndex_TowerName_ARROW2				= 263;
	public static final int TextIndex_TowerName_ARROW3				= 264;
	public static final int TextIndex_TowerName_THRON				= 265;
	public static final int TextIndex_TowerName_THRON2				= 266;
	public static final int TextIndex_TowerName_THRON3				= 267;
	public static final int TextIndex_TowerName_THUNDER				= 268;
	public static final int TextIndex_TowerName_THUNDER2			= 269;
	public static final int TextIndex_TowerName_THUNDER3			= 270;
	public static final int TextIndex_TowerName_CLOUD				= 271;
	public static final int TextIndex_TowerName_CLOUD2				= 272;
	public static final int TextIndex_TowerName_CLOUD3				= 273;
	public static final int TextIndex_TowerName_GOLD				= 274;
	public static final int TextIndex_TowerName_GOLD2				= 275;
	public static final int TextIndex_TowerName_GOLD3				= 276;
	public static final int TextIndex_TowerName_ATTACKSTATUE		= 277;
	public static final int TextIndex_TowerName_ATTACKSTATUE2		= 278;
	public static final int TextIndex_TowerName_ATTACKSTATUE3		= 279;
	public static final int TextIndex_TowerName_SPEEDSTATUE			= 280;
	public static final int TextIndex_TowerName_SPEEDSTATUE2		= 281;
	public static final int TextIndex_TowerName_SPEEDSTATUE3		= 282;
	/**
	 * THOR is k = 10, so its three names occupy 283, 284 and 285.
	 */
	public static final int TextIndex_TowerName_THOR				= 283;
	public static final int TextIndex_TowerName_THOR2				= 284;
	public static final int TextIndex_TowerName_THOR3				= 285;
	public static final int TextIndex_TowerName_HAMMER				= 286;
	public static final int TextIndex_TowerName_HAMMER2				= 287;
	public static final int TextIndex_TowerName_HAMMER3				= 288;
	public static final int TextIndex_TowerName_BOOMERANG			= 289;
	public static final int TextIndex_TowerName_BOOMERANG2			= 290;
	public static final int TextIndex_TowerName_BOOMERANG3			= 291;
	public static final int TextIndex_TowerName_CHAMPION			= 292;
	public static final int TextIndex_TowerName_CHAMPION2			= 293;
	public static final int TextIndex_TowerName_CHAMPION3			= 294;
	public static final int TextIndex_TowerName_MAGICARCHER			= 295;
	public static final int TextIndex_TowerName_MAGICARCHER2		= 296;
	public static final int TextIndex_TowerName_MAGICARCHER3		= 297;
	public static final int TextIndex_TowerName_HUNTER				= 298;
	public static final int TextIndex_TowerName_HUNTER2				= 299;
	public static final int TextIndex_TowerName_HUNTER3				= 300;
	public static final int TextIndex_TowerName_CROSSBOW			= 301;
	public static final int TextIndex_TowerName_CROSSBOW2			= 302;
	public static final int TextIndex_TowerName_CROSSBOW3			= 303;
	public static final int TextIndex_TowerName_FLAME				= 304;
	public static final int TextIndex_TowerName_FLAME2				= 305;
	public static final int TextIndex_TowerName_FLAME3				= 306;
	public static final int TextIndex_TowerName_WITCH				= 307;
	public static final int TextIndex_TowerName_WITCH2				= 308;
	public static final int TextIndex_TowerName_WITCH3				= 309;
	public static final int TextIndex_TowerName_TREEMONG			= 310;
	public static final int TextIndex_TowerName_TREEMONG2			= 311;
	public static final int TextIndex_TowerName_TREEMONG3			= 312;
	public static final int TextIndex_TowerName_PICKER				= 313;
	public static final int TextIndex_TowerName_PICKER2				= 314;
	public static final int TextIndex_TowerName_PICKER3				= 315;
	/**
	 * HEAVYDRAGON is k = 21: 253 + 63 = 316, which starts its three grades.
	 */
	public static final int TextIndex_TowerName_HEAVYDRAGON			= 316;
	public static final int TextIndex_TowerName_HEAVYDRAGON2		= 317;
	public static final int TextIndex_TowerName_HEAVYDRAGON3		= 318;
	public static final int TextIndex_TowerName_NINJA				= 319;
	public static final int TextIndex_TowerName_NINJA2				= 320;
	public static final int TextIndex_TowerName_NINJA3				= 321;
	public static final int TextIndex_TowerName_COLDBEAR			= 322;
	public static final int TextIndex_TowerName_COLDBEAR2			= 323;
	public static final int TextIndex_TowerName_COLDBEAR3			= 324;
	public static final int TextIndex_TowerName_REDDRAGON			= 325;
	public static final int TextIndex_TowerName_REDDRAGON2			= 326;
	public static final int TextIndex_TowerName_REDDRAGON3			= 327;
	public static final int TextIndex_TowerName_POISON				= 328;
	public static final int TextIndex_TowerName_POISON2				= 329;
	public static final int TextIndex_TowerName_POISON3				= 330;
	public static final int TextIndex_TowerName_COW					= 331;
	public static final int TextIndex_TowerName_COW2				= 332;
	public static final int TextIndex_TowerName_COW3				= 333;
	public static final int TextIndex_TowerName_FIRE				= 334;
	public static final int TextIndex_TowerName_FIRE2				= 335;
	public static final int TextIndex_TowerName_FIRE3				= 336;
	/**
	 * POLARA is the last tower, k = 28. Its three names end at 339, which is 253 + 29 × 3 - 1.
	 */
	public static final int TextIndex_TowerName_POLARA				= 337;
	public static final int TextIndex_TowerName_POLARA2				= 338;
	public static final int TextIndex_TowerName_POLARA3				= 339;
	/**
	 * A single description per tower, not one per grade, stored at 340 + k in the same tower order
	 * as the names. For example, HAMMER (k = 11) maps to 351.
	 */
	public static final int TextIndex_TowerInfo_STONE				= 340;
	public static final int TextIndex_TowerInfo_ICE					= 341;
	public static final int TextIndex_TowerInfo_BOMB				= 342;
	public static final int TextIndex_TowerInfo_ARROW				= 343;
	public static final int TextIndex_TowerInfo_THRON				= 344;
	public static final int TextIndex_TowerInfo_THUNDER				= 345;
	public static final int TextIndex_TowerInfo_CLOUD				= 346;
	public static final int TextIndex_TowerInfo_GOLD				= 347;
	public static final int TextIndex_TowerInfo_ATTACKSTATUE		= 348;
	public static final int TextIndex_TowerInfo_SPEEDSTATUE			= 349;
	public static final int TextIndex_TowerInfo_THOR				= 350;
	public static final int TextIndex_TowerInfo_HAMMER				= 351;
	public static final int TextIndex_TowerInfo_BOOMERANG			= 352;
	public static final int TextIndex_TowerInfo_CHAMPION			= 353;
	public static final int TextIndex_TowerInfo_MAGICARCHER			= 354;
	public static final int TextIndex_TowerInfo_HUNTER				= 355;
	/**
	 * CROSSBOW is k = 16, so both the 340 + k and 369 + k formulas hold for it: 356 here and 385
	 * in the second description block.
	 */
	public static final int TextIndex_TowerInfo_CROSSBOW			= 356;
	public static final int TextIndex_TowerInfo_FLAME				= 357;
	public static final int TextIndex_TowerInfo_WITCH				= 358;
	public static final int TextIndex_TowerInfo_TREEMONG			= 359;
	public static final int TextIndex_TowerInfo_PICKER				= 360;
	public static final int TextIndex_TowerInfo_HEAVYDRAGON			= 361;
	public static final int TextIndex_TowerInfo_NINJA				= 362;
	public static final int TextIndex_TowerInfo_COLDBEAR			= 363;
	public static final int TextIndex_TowerInfo_REDDRAGON			= 364;
	public static final int TextIndex_TowerInfo_POISON				= 365;
	public static final int TextIndex_TowerInfo_COW					= 366;
	public static final int TextIndex_TowerInfo_FIRE				= 367;
	public static final int TextIndex_TowerInfo_POLARA				= 368;
	/**
	 * A second description per tower at 369 + k, in the same tower order. That puts each
	 * TowerInfo2 entry exactly 29 above its TowerInfo entry; for example, HAMMER gives 351 + 29 =
	 * 380.
	 */
	public static final int TextIndex_TowerInfo2_STONE				= 369;
	public static final int TextIndex_TowerInfo2_ICE				= 370;
	public static final int TextIndex_TowerInfo2_BOMB				= 371;
	public static final int TextIndex_TowerInfo2_ARROW				= 372;
	public static final int TextIndex_TowerInfo2_THRON				= 373;
	public static final int TextIndex_TowerInfo2_THUNDER			= 374;
	public static final int TextIndex_TowerInfo2_CLOUD				= 375;
	public static final int TextIndex_TowerInfo2_GOLD				= 376;
	public static final int TextIndex_TowerInfo2_ATTACKSTATUE		= 377;
	public static final int TextIndex_TowerInfo2_SPEEDSTATUE		= 378;
	public static final int TextIndex_TowerInfo2_THOR				= 379;
	public static final int TextIndex_TowerInfo2_HAMMER				= 380;
	public static final int TextIndex_TowerInfo2_BOOMERANG			= 381;
	public static final int TextIndex_TowerInfo2_CHAMPION			= 382;
	public static final int TextIndex_TowerInfo2_MAGICARCHER		= 383;
	public static final int TextIndex_TowerInfo2_HUNTER				= 384;
	public static final int TextIndex_TowerInfo2_CROSSBOW			= 385;
	public static final int TextIndex_TowerInfo2_FLAME				= 386;
	public static final int TextIndex_TowerInfo2_WITCH				= 387;
	public static final int TextIndex_TowerInfo2_TREEMONG			= 388;
	public static final int TextIndex_TowerInfo2_PICKER				= 389;
	public static final int TextIndex_TowerInfo2_HEAVYDRAGON		= 390;
	public static final int TextIndex_TowerInfo2_NINJA				= 391;
	public static final int TextIndex_TowerInfo2_COLDBEAR			= 392;
	public static final int TextIndex_TowerInfo2_REDDRAGON			= 393;
	public static final int TextIndex_TowerInfo2_POISON				= 394;
	public static final int TextIndex_TowerInfo2_COW				= 395;
	public static final int TextIndex_TowerInfo2_FIRE				= 396;
	public static final int TextIndex_TowerInfo2_POLARA				= 397;
	/**
	 * Eleven effect labels fill 398 through 408 with no gaps.
	 */
	public static final int TextIndex_ElfEffect_Speed				= 398;//이동속도
	public static final int TextIndex_ElfEffect_Critical			= 399;//치명타 발생 확률
	public static final int TextIndex_ElfEffect_Range				= 400;//범위
	public static final int TextIndex_ElfEffect_Freezing			= 401;//빙결 범위
	public static final int TextIndex_ElfEffect_Target				= 402;//타겟 수 제한
	public static final int TextIndex_ElfEffect_Attack				= 403;//공격력
	public static final int TextIndex_ElfEffect_PowerAttackPierce	= 404;//물리 공격 관통 확률
	public static final int TextIndex_ElfEffect_MagicAttackPierce	= 405;//마법 공격 관통 확률
	public static final int TextIndex_ElfEffect_LeafPuls			= 406;//리프 획득 확률
	public static final int TextIndex_ElfEffect_DefenseDecrease		= 407;//방어력 감소율
	public static final int TextIndex_ElfEffect_DurationTime		= 408;//지속 시간
	/**
	 * Fifteen skill names fill 409 to 423. The last four run Poison, Earthquake, Power, Freeze.
	 */
	public static final int TextIndex_Skill_Name_PoisonBomb			= 409;
	public static final int TextIndex_Skill_Name_Dynamite			= 410;
	public static final int TextIndex_Skill_Name_ShockBalloon		= 411;
	public static final int TextIndex_Skill_Name_MagicBox			= 412;
	public static final int TextIndex_Skill_Name_Shovel				= 413;
	public static final int TextIndex_Skill_Name_Heart				= 414;
	public static final int TextIndex_Skill_Name_Pheonix			= 415;
	public static final int TextIndex_Skill_Name_Mine				= 416;
	public static final int TextIndex_Skill_Name_ThornBush			= 417;
	public static final int TextIndex_Skill_Name_Battleloid			= 418;
	public static final int TextIndex_Skill_Name_Fast				= 419;
	public static final int TextIndex_Skill_Name_Poison				= 420;
	public static final int TextIndex_Skill_Name_Earthquake			= 421;
	public static final int TextIndex_Skill_Name_Power				= 422;
	public static final int TextIndex_Skill_Name_Freeze				= 423;
	/**
	 * The skill descriptions keep the name order for the first twelve skills only, so Name + 15
	 * gives the matching Info just for those. For example, PoisonBomb is 409 + 15 = 424. The last
	 * three are listed as Freeze, Power, Earthquake, so Skill_Name_Earthquake 421 + 15 lands on
	 * 436, which is Skill_Info_Freeze.
	 */
	public static final int TextIndex_Skill_Info_PoisonBomb			= 424;
	public static final int TextIndex_Skill_Info_Dynamite			= 425;
	public static final int TextIndex_Skill_Info_ShockBalloon		= 426;
	public static final int TextIndex_Skill_Info_MagicBox			= 427;
	public static final int TextIndex_Skill_Info_Shovel				= 428;
	public static final int TextIndex_Skill_Info_Heart				= 429;
	public static final int TextIndex_Skill_Info_Pheonix			= 430;
	public static final int TextIndex_Skill_Info_Mine				= 431;
	public static final int TextIndex_Skill_Info_ThornBush			= 432;
	public static final int TextIndex_Skill_Info_Battleloid			= 433;
	public static final int TextIndex_Skill_Info_Fast				= 434;
	public static final int TextIndex_Skill_Info_Poison				= 435;
	/**
	 * Indices 436 to 438 are Freeze, Power, Earthquake. This is the reverse of the name order for
	 * those three skills, where Earthquake is 421, Power 422 and Freeze 423.
	 */
	public static final int TextIndex_Skill_Info_Freeze				= 436;
	public static final int TextIndex_Skill_Info_Power				= 437;
	public static final int TextIndex_Skill_Info_Earthquake			= 438;
	/**
	 * The value texts repeat the description order exactly, so Info + 15 gives Value for all
	 * fifteen skills. For example, Skill_Info_Earthquake 438 + 15 is 453, which is
	 * Skill_Value_Earthquake.
	 */
	public static final int TextIndex_Skill_Value_PoisonBomb		= 439;
	public static final int TextIndex_Skill_Value_Dynamite			= 440;
	public static final int TextIndex_Skill_Value_ShockBalloon		= 441;
	public static final int TextIndex_Skill_Value_MagicBox			= 442;
	public static final int TextIndex_Skill_Value_Shovel			= 443;
	public static final int TextIndex_Skill_Value_Heart				= 444;
	public static final int TextIndex_Skill_Value_Pheonix			= 445;
	public static final int TextIndex_Skill_Value_Mine				= 446;
	public static final int TextIndex_Skill_Value_ThornBush			= 447;
	public static final int TextIndex_Skill_Value_Battleloid		= 448;
	public static final int TextIndex_Skill_Value_Fast				= 449;
	public static final int TextIndex_Skill_Value_Poison			= 450;
	public static final int TextIndex_Skill_Value_Freeze			= 451;
	public static final int TextIndex_Skill_Value_Power				= 452;
	public static final int TextIndex_Skill_Value_Earthquake		= 453;
	/**
	 * The passive names run SummonPower, Helth, ATK, CRI (454 to 457), while their descriptions
	 * run HP, SummonPower, ATK, CRI (458 to 461). Name + 4 therefore reaches the matching
	 * description only for ATK (460) and CRI (461).
	 */
	public static final int TextIndex_Passive_Name_SummonPower		= 454;//운명 소환력
	public static final int TextIndex_Passive_Name_Helth			= 455;//운명 체력
	public static final int TextIndex_Passive_Name_ATK				= 456;//운명 공격력
	public static final int TextIndex_Passive_Name_CRI				= 457;//운명 치명확률
	public static final int TextIndex_Passive_Info_HP				= 458;//운명 체력
	public static final int TextIndex_Passive_Info_SummonPower		= 459;//운명 소환력
	public static final int TextIndex_Passive_Info_ATK				= 460;//운명 공격력
	public static final int TextIndex_Passive_Info_CRI				= 461;//운명 치명확률
	/**
	 * The value texts follow the description order, so Info + 4 gives Value for all four passives.
	 * For example, Passive_Info_SummonPower 459 + 4 is 463.
	 */
	public static final int TextIndex_Passive_Value_HP				= 462;//운명 체력(수치 및 %)
	public static final int TextIndex_Passive_Value_SummonPower		= 463;//운명 소환력(수치 및 %)
	public static final int TextIndex_Passive_Value_ATK				= 464;//운명 공격력(수치 및 %)
	public static final int TextIndex_Passive_Value_CRI				= 465;//운명 치명확률(수치 및 %)
	/**
	 * The eight boost names at 466 to 473 and their descriptions at 474 to 481 share one order. A
	 * name index plus 8 therefore yields its description; for example, BoostName_Trade 469 + 8 is
	 * 477.
	 */
	public static final int TextIndex_BoostName_Magician			= 466;//마법사 부스트 아이템 이름
	public static final int TextIndex_BoostName_Marksman			= 467;//사수 부스트 아이템 이름
	public static final int TextIndex_BoostName_Curse				= 468;//저주 부스트 아이템 이름
	public static final int TextIndex_BoostName_Trade				= 469;//교역 부스트 아이템 이름
	/**
	 * The four PVP boosts continue the same numbering directly after the four regular boosts. With
	 * the regular boosts they form one eight-entry name block and one eight-entry description
	 * block.
	 */
	public static final int TextIndex_PVP_BoostName_Sword			= 470;//검 부스트 아이템 이름
	public static final int TextIndex_PVP_BoostName_Shield			= 471;//방패 부스트 아이템 이름
	public static final int TextIndex_PVP_BoostName_Weakness		= 472;//약화 부스트 아이템 이름
	public static final int TextIndex_PVP_BoostName_Tactic			= 473;//작전 부스트 아이템 이름
	public static final int TextIndex_BoostInfo_Magician			= 474;//마법사 부스트 아이템 설명
	public static final int TextIndex_BoostInfo_Marksman			= 475;//사수 부스트 아이템 설명
	public static final int TextIndex_BoostInfo_Curse				= 476;//저주 부스트 아이템 설명
	public static final int TextIndex_BoostInfo_Trade				= 477;//교역 부스트 아이템 설명
	public static final int TextIndex_PVP_BoostInfo_Sword			= 478;//검 부스트 아이템 설명
	public static final int TextIndex_PVP_BoostInfo_Shield			= 479;//방패 부스트 아이템 설명
	public static final int TextIndex_PVP_BoostInfo_Weakness		= 480;//약화 부스트 아이템 설명
	public static final int TextIndex_PVP_BoostInfo_Tactic			= 481;//작전 부스트 아이템 설명
	/**
	 * Index 482 stands alone between the boost descriptions and the event maps.
	 */
	public static final int TextIndex_Skill_Buy_Identifyd			= 482;
	/**
	 * The event-map entries use 483 to 486, but not in declaration order. EventMap02_Info is
	 * declared first yet holds 486, while EventMap00_Info holds 485.
	 */
	public static final int TextIndex_EventMap00_Name				= 483;
	public static final int TextIndex_EventMap01_Name				= 484;
	public static final int TextIndex_EventMap02_Info				= 486;
	public static final int TextIndex_EventMap00_Info				= 485;
	/**
	 * The PVP ranking texts at 487 to 493 and the tower ranking texts at 494 to 500 are listed in
	 * the same seven positions. A PVP ranking index plus 7 therefore gives the tower counterpart;
	 * for example, Reward_Percent 489 maps to 496.
	 */
	public static final int TextIndex_PVPRanking_Reward_1st			= 487;//1위 보상
	public static final int TextIndex_PVPRanking_Reward_2ndOver		= 488;//2위 이후 보상
	public static final int TextIndex_PVPRanking_Reward_Percent		= 489;
	public static final int TextIndex_PVPRanking_Reward_Join		= 490;
	public static final int TextIndex_PVPRanking_Reward_Join_1		= 491;
	public static final int TextIndex_PVPRanking_Reward_Join_2		= 492;
	public static final int TextIndex_PVPRanking_Reward_Ranking_1	= 493;
	public static final int TextIndex_TowerRanking_Reward_1st		= 494;//1위 보상
	public static final int TextIndex_TowerRanking_Reward_2ndOver	= 495;//2위 이후 보상
	public static final int TextIndex_TowerRanking_Reward_Percent	= 496;
	public static final int TextIndex_TowerRanking_Reward_Join		= 497;
	public static final int TextIndex_TowerRanking_Reward_Join_1	= 498;
	public static final int TextIndex_TowerRanking_Reward_Join_2	= 499;
	public static final int TextIndex_TowerRanking_Reward_Ranking	= 500;
	/**
	 * Index 501 stands alone before the mission texts.
	 */
	public static final int TextIndex_SellCard						= 501;//카드 판매
	/**
	 * Daily mission n is stored at 502 + n for n from 00 to 06, and achievement n at 509 + n for n
	 * from 00 to 18. For example, achievement_12 is 521.
	 */
	public static final int TextIndex_Mission_Daily_00				= 502;
	public static final int TextIndex_Mission_Daily_01				= 503;
	public static final int TextIndex_Mission_Daily_02				= 504;
	public static final int TextIndex_Mission_Daily_03				= 505;
	public static final int TextIndex_Mission_Daily_04				= 506;
	public static final int TextIndex_Mission_Daily_05				= 507;
	public static final int TextIndex_Mission_Daily_06				= 508;
	public static final int TextIndex_Mission_achievement_00			= 509;
	public static final int TextIndex_Mission_achievement_01			= 510;
	public static final int TextIndex_Mission_achievement_02			= 511;
	public static final int TextIndex_Mission_achievement_03			= 512;
	public static final int TextIndex_Mission_achievement_04			= 513;
	public static final int TextIndex_Mission_achievement_05			= 514;
	public static final int TextIndex_Mission_achievement_06			= 515;
	public static final int TextIndex_Mission_achievement_07			= 516;
	public static final int TextIndex_Mission_achievement_08			= 517;
	public static final int TextIndex_Mission_achievement_09			= 518;
	public static final int TextIndex_Mission_achievement_10			= 519;
	public static final int TextIndex_Mission_achievement_11			= 520;
	public static final int TextIndex_Mission_achievement_12			= 521;
	public static final int TextIndex_Mission_achievement_13			= 522;
	public static final int TextIndex_Mission_achievement_14			= 523;
	public static final int TextIndex_Mission_achievement_15			= 524;
	public static final int TextIndex_Mission_achievement_16			= 525;
	public static final int TextIndex_Mission_achievement_17			= 526;
	public static final int TextIndex_Mission_achievement_18			= 527;
	/**
	 * Tutorial step nnn is stored at 528 + nnn for nnn from 000 to 062, ending at 590. For
	 * example, Tutorial_045 is 573.
	 */
	public static final int TextIndex_Tutorial_000					= 528;
	public static final int TextIndex_Tutorial_001					= 529;
	public static final int TextIndex_Tutorial_002					= 530;
	public static final int TextIndex_Tutorial_003					= 531;
	public static final int TextIndex_Tutorial_004					= 532;
	public static final int TextIndex_Tutorial_005					= 533;
	public static final int TextIndex_Tutorial_006					= 534;
	public static final int TextIndex_Tutorial_007					= 535;
	public static final int TextIndex_Tutorial_008					= 536;
	public static final int TextIndex_Tutorial_009					= 537;
	public static final int TextIndex_Tutorial_010					= 538;
	public static final int TextIndex_Tutorial_011					= 539;
	public static final int TextIndex_Tutorial_012					= 540;
	public static final int TextIndex_Tutorial_013					= 541;
	public static final int TextIndex_Tutorial_014					= 542;
	public static final int TextIndex_Tutorial_015					= 543;
	public static final int TextIndex_Tutorial_016					= 544;
	public static final int TextIndex_Tutorial_017					= 545;
	public static final int TextIndex_Tutorial_018					= 546;
	public static final int TextIndex_Tutorial_019					= 547;
	public static final int TextIndex_Tutorial_020					= 548;
	public static final int TextIndex_Tutorial_021					= 549;
	public static final int TextIndex_Tutorial_022					= 550;
	public static final int TextIndex_Tutorial_023					= 551;
	public static final int TextIndex_Tutorial_024					= 552;
	public static final int TextIndex_Tutorial_025					= 553;
	public static final int TextIndex_Tutorial_026					= 554;
	public static final int TextIndex_Tutorial_027					= 555;
	public static final int TextIndex_Tutorial_028					= 556;
	public static final int TextIndex_Tutorial_029					= 557;
	public static final int TextIndex_Tutorial_030					= 558;
	public static final int TextIndex_Tutorial_031					= 559;
	public static final int TextIndex_Tutorial_032					= 560;
	public static final int TextIndex_Tutorial_033					= 561;
	public static final int TextIndex_Tutorial_034					= 562;
	public static final int TextIndex_Tutorial_035					= 563;
	public static final int TextIndex_Tutorial_036					= 564;
	public static final int TextIndex_Tutorial_037					= 565;
	public static final int TextIndex_Tutorial_038					= 566;
	public static final int TextIndex_Tutorial_039					= 567;
	public static final int TextIndex_Tutorial_040					= 568;
	public static final int TextIndex_Tutorial_041					= 569;
	public static final int TextIndex_Tutorial_042					= 570;
	public static final int TextIndex_Tutorial_043					= 571;
	public static final int TextIndex_Tutorial_044					= 572;
	public static final int TextIndex_Tutorial_045					= 573;
	public static final int TextIndex_Tutorial_046					= 574;
	public static final int TextIndex_Tutorial_047					= 575;
	public static final int TextIndex_Tutorial_048					= 576;
	public static final int TextIndex_Tutorial_049					= 577;
	public static final int TextIndex_Tutorial_050					= 578;
	public static final int TextIndex_Tutorial_051					= 579;
	public static final int TextIndex_Tutorial_052					= 580;
	public static final int TextIndex_Tutorial_053					= 581;
	public static final int TextIndex_Tutorial_054					= 582;
	public static final int TextIndex_Tutorial_055					= 583;
	public static final int TextIndex_Tutorial_056					= 584;
	public static final int TextIndex_Tutorial_057					= 585;
	public static final int TextIndex_Tutorial_058					= 586;
	public static final int TextIndex_Tutorial_059					= 587;
	public static final int TextIndex_Tutorial_060					= 588;
	public static final int TextIndex_Tutorial_061					= 589;
	public static final int TextIndex_Tutorial_062					= 590;
	/**
	 * These sub-tutorials start their suffixes at 001 rather than 000, so an index is 590 + n for
	 * Tower, 595 + n for Event, 602 + n for PVP and 608 + n for Popup. For example,
	 * Tutorial_Tower_001 is 591.
	 */
	public static final int TextIndex_Tutorial_Tower_001			= 591;
	public static final int TextIndex_Tutorial_Tower_002			= 592;
	public static final int TextIndex_Tutorial_Tower_003			= 593;
	public static final int TextIndex_Tutorial_Tower_004			= 594;
	public static final int TextIndex_Tutorial_Tower_005			= 595;
	/**
	 * Event tutorial steps 001 to 007 take 596 to 602, following straight on from the last tower
	 * tutorial step.
	 */
	public static final int TextIndex_Tutorial_Event_001			= 596;
	public static final int TextIndex_Tutorial_Event_002			= 597;
	public static final int TextIndex_Tutorial_Event_003			= 598;
	public static final int TextIndex_Tutorial_Event_004			= 599;
	public static final int TextIndex_Tutorial_Event_005			= 600;
	public static final int TextIndex_Tutorial_Event_006			= 601;
	public static final int TextIndex_Tutorial_Event_007			= 602;
	/**
	 * PVP tutorial steps 001 to 006 take 603 to 608. Popup steps 001 and 002 then take 609 and
	 * 610.
	 */
	public static final int TextIndex_Tutorial_PVP_001				= 603;
	public static final int TextIndex_Tutorial_PVP_002				= 604;
	public static final int TextIndex_Tutorial_PVP_003				= 605;
	public static final int TextIndex_Tutorial_PVP_004				= 606;
	public static final int TextIndex_Tutorial_PVP_005				= 607;
	public static final int TextIndex_Tutorial_PVP_006				= 608;
	public static final int TextIndex_Tutorial_Popup_001			= 609;
	public static final int TextIndex_Tutorial_Popup_002			= 610;
	/**
	 * Card names take 611 + n and card descriptions take 617 + n for n from 000 to 005. Each
	 * description therefore sits 6 above its name; for example, CardName_003 is 614 and
	 * CardInfo_003 is 620.
	 */
	public static final int TextIndex_CardName_000					= 611;
	public static final int TextIndex_CardName_001					= 612;
	public static final int TextIndex_CardName_002					= 613;
	public static final int TextIndex_CardName_003					= 614;
	public static final int TextIndex_CardName_004					= 615;
	public static final int TextIndex_CardName_005					= 616;
	public static final int TextIndex_CardInfo_000					= 617;
	public static final int TextIndex_CardInfo_001					= 618;
	public static final int TextIndex_CardInfo_002					= 619;
	public static final int TextIndex_CardInfo_003					= 620;
	public static final int TextIndex_CardInfo_004					= 621;
	public static final int TextIndex_CardInfo_005					= 622;
	/**
	 * The result and confirmation texts fill 623 through 628. Index 627 (MailSender) sits between
	 * the buy confirmation at 626 and the buy result at 628.
	 */
	public static final int TextIndex_Evolve_Result					= 623;
	public static final int TextIndex_Combine_Result				= 624;
	public static final int TextIndex_Combine_Max_Result			= 625;
	public static final int TextIndex_Buy_Identify					= 626;
	public static final int TextIndex_MailSender					= 627;
	public static final int TextIndex_Buy_Result					= 628;
	/**
	 * The level-up texts take 629 to 635: the general result first, then one entry per kind of
	 * unlock. Level_Info follows at 636.
	 */
	public static final int TextIndex_LevelUP_Result				= 629;//레벨 업 후
	public static final int TextIndex_LevelUP_Result_SkillSlot		= 630;//스킬 슬롯
	public static final int TextIndex_LevelUP_Result_ElfSlot		= 631;//운명 슬롯
	public static final int TextIndex_LevelUP_Result_Tower			= 632;//타워 레벨
	public static final int TextIndex_LevelUP_Result_Event			= 633;//이벤트 레벨
	public static final int TextIndex_LevelUP_Result_PVP			= 634;//PVP 레벨
	public static final int TextIndex_LevelUP_Result_Skill			= 635;//마스터 스킬
	public static final int TextIndex_Level_Info					= 636;//레벨 정보
	/**
	 * Index 638 is the highest one in this class. The next unused index is 639, and up to ten more
	 * fit below TEXT_MAX_CNT.
	 */
	public static final int TextIndex_Pointshop_Howto_1				= 637;
	public static final int TextIndex_Pointshop_Howto_2				= 638;
	/**
	 * The connection-error texts start here at 76 and run through 83. Together with the rest of
	 * this trailing section, they fill the numeric gap between 75 and 130.
	 */
	public static final int TextIndex_ServerConnect_KakaoLocal		= 76;//카카오 로컬 실패
	public static final int TextIndex_ServerConnect_KakaoFriend		= 77;//카카오친구 연결 실패
	public static final int TextIndex_ServerConnect_NoticeConnect	= 78;//서버 점검입니다.
	public static final int TextIndex_ServerConnect_ServerList		= 79;//서버 정보 연결 실패
	public static final int TextIndex_ServerConnect_GameConnect		= 80;//게임 정보 연결 실패
	public static final int TextIndex_ServerConnect_Path			= 81;//Path 불일치입니다.
	public static final int TextIndex_ServerConnect_Auth			= 82;//인증 실패
	public static final int TextIndex_ServerConnect_GameFriend		= 83;//게임 친구 정보 실패
	/**
	 * The mail texts use 84 to 86.
	 */
	public static final int TextIndex_Mail_WandererGift				= 84;//여행자 선물
	public static final int TextIndex_Mail_FriendGift				= 85;//친구 선물
	public static final int TextIndex_Mail_RemainTime				= 86;//남은 시간
	/**
	 * The five invite texts use 87 + n and the five gift texts use 92 + n for n from 00 to 04. A
	 * gift index is therefore its invite index plus 5; for example, Invite02 at 89 pairs with
	 * gift02 at 94.
	 */
	public static final int TextIndex_Kakao_Invite00				= 87;
	public static final int TextIndex_Kakao_Invite01				= 88;
	public static final int TextIndex_Kakao_Invite02				= 89;
	public static final int TextIndex_Kakao_Invite03				= 90;
	public static final int TextIndex_Kakao_Invite04				= 91;
	public static final int TextIndex_Kakao_gift00					= 92;
	public static final int TextIndex_Kakao_gift01					= 93;
	public static final int TextIndex_Kakao_gift02					= 94;
	public static final int TextIndex_Kakao_gift03					= 95;
	public static final int TextIndex_Kakao_gift04					= 96;
	/**
	 * Index 97 is a server notice even though it is declared here. It lies outside the 38 to 72
	 * server block.
	 */
	public static final int TextIndex_Server_InviteOverlap			= 97;
	/**
	 * The update and disconnect messages each pair a text with its title in the next slot. Title =
	 * text + 1: 98 and 99 for update, 100 and 101 for disconnect.
	 */
	public static final int TextIndex_ServerConnect_Update			= 98;//서버접속 업데이트 텍스트
	public static final int TextIndex_ServerConnect_UpdateTitle		= 99;//서버접속 업데이트 타이틀
	public static final int TextIndex_ServerConnect_Disconnect		= 100;//서버접속 끊김 텍스트
	public static final int TextIndex_ServerConnect_DisconnectTitle	= 101;//서버접속 끊김 타이틀
	/**
	 * Indices 102 and 103 are single entries, placed between the connection messages and the
	 * code-entry texts.
	 */
	public static final int TextIndex_LoadGame						= 102;
	public static final int TextIndex_NetworkState_Error			= 103;//네트워크 에러
	/**
	 * The code-entry texts take 104 and 105, and the two code-related server errors follow at 106
	 * and 107.
	 */
	public static final int TextIndex_EventCodeInput				= 104;//코드입력 텍스트
	public static final int TextIndex_EventCodeRecv					= 105;//코드입력 보상수령 텍스트
	public static final int TextIndex_Server_IncorrectCode			= 106;//잘못된 코드
	public static final int TextIndex_Server_OverlapCode			= 107;//이미 사용된 코드
	/**
	 * The purchase and slot prompts run from 108 to 113. The slot flow takes four of these, 110
	 * through 113.
	 */
	public static final int TextIndex_ItemBuy_Identify				= 108;//아이템 구입
	public static final int TextIndex_SkillBuy_Identify				= 109;//스킬 구입
	public static final int TextIndex_SlotLack_Result				= 110;//슬롯 부족
	public static final int TextIndex_SlotEmpty_Identify			= 111;//슬롯 빈칸
	public static final int TextIndex_SlotBuy_Identify				= 112;//슬롯 구입
	public static final int TextIndex_SlotBuy_Result				= 113;//슬롯 구입 완료
	/**
	 * The three boast variants take the consecutive slots 114 to 116.
	 */
	public static final int TextIndex_Boast_1						= 114;//자랑
	public static final int TextIndex_Boast_2						= 115;//자랑
	public static final int TextIndex_Boast_3						= 116;//자랑
	/**
	 * Indices 117 through 121 are one-off texts, each at its own index.
	 */
	public static final int TextIndex_Perfect_Clear					= 117;//퍼펙트 클리어
	public static final int TextIndex_Packet_Resend					= 118;//패킷 재전송
	public static final int TextIndex_Stage_WaveNum					= 119;//스테이지 웨이브 수
	public static final int TextIndex_Stage_PerfectClear			= 120;//스테이지 퍼펙트 클리어
	public static final int TextIndex_Item_Num						= 121;//아이템 보유 수
	/**
	 * The gem gift confirmation at 122 and its result at 123 sit side by side.
	 */
	public static final int TextIndex_GiftGem_Identify				= 122;//젬 선물 확인
	public static final int TextIndex_GiftGem_Result				= 123;//젬 선물 결과
	/**
	 * Indices 124 through 127 cover item sends and requests and the review popup. Index 127,
	 * Gift_Item_Send, is a separate slot from 124, Want_Item_Send.
	 */
	public static final int TextIndex_Want_Item_Send				= 124;//아이템 선물
	public static final int TextIndex_Want_Item_Req					= 125;//아이템 요청
	public static final int TextIndex_ReviewPopup					= 126;//리뷰 팝업
	public static final int TextIndex_Gift_Item_Send				= 127;//아이템 선물
	/**
	 * Index 129 is declared before 128, so the declaration order does not follow numeric order
	 * here either. Together these two close the gap that ends at 130, TextIndex_Gacha_Get.
	 */
	public static final int TextIndex_Get_GiftBox					= 129;//선물상자 획득
	public static final int TextIndex_Cacao_Boast					= 128;//카카오 자랑
	/**
	 * Indices 141 to 144 are declared last. They fill the space between
	 * TextIndex_Attend_Day_Result at 140 and TextIndex_Map00_Name at 145, which completes the
	 * unbroken run from 0 to 638.
	 */
	public static final int TextIndex_Popup_FightRefresh1			= 141;//상대 검색 새로고침 팝업
	public static final int TextIndex_Popup_FightRefresh2			= 142;//상대 검색 새로고침 팝업
	public static final int TextIndex_Invite_Reward					= 143;//초대 보상 결과
	public static final int TextIndex_Reinforcement					= 144;
}
