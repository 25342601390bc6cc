package com.ralvevia.ElfDefense;

import android.util.Log;

/**
 * Static front for the analytics SDKs. Purchases go on to Metaps (MatapsAnalytics); events,
 * tracking and added placements are written to the log under the tag "Analytics", a placement
 * shown under "stand-in" (the start command prints it).
 */
public class Analytics
{
	// Same app key that Lib.AnalyticsToastInit hands to the TOAST SDK.
	public static String	ToastAppID = "YOUR_APP_KEY";
	// The TOAST promotion button follows GameAnalytics.isPromotionAvailable() while this is set.
	public static boolean	m_ToastEnable = true;

	public static void SendEvent(String Category, String Action, String Label, String Value)
	{
		Log.d("Analytics", "Event " + Category + "/" + Action + "/" + Label + "/" + Value);
	}

	public static void SendEvent(String Category, String Action, String Label, String Value, String ItemName, long Amount)
	{
		Log.d("Analytics", "Event " + Category + "/" + Action + "/" + Label + "/" + Value + " " + ItemName + " " + Amount);
	}

	/**
	 * The price is the shop table's price of the bought shop index.
	 */
	public static void SendEcommerce(String ProductId, String Currency, int ShopIndex)
	{
		Log.d("Analytics", "Ecommerce " + ProductId + " " + Currency + " " + ShopIndex);
		MatapsAnalytics.trackPurchase(ProductId, Define.GetShopItemPay(ShopIndex), Currency);
	}

	/**
	 * One "Game" event for each tower equipped in the stage slots (bStage) or the PVP slots, in
	 * the same form as Game_Ranking.InventoryAnalytics.
	 */
	public static void SendTowerSlotAnalytics(boolean bStage)
	{
		long[] Slot = bStage ? TGame.g_GameTowerData.m_iSlot : TGame.g_GameTowerData.m_iPVPSlot;

		for(int i = 0; i < 9; i++)
		{
			ItemInfo Item = Define.g_ElfInventory.GetItemInfo(Slot[i]);
			if(Item != null)
				SendEvent("Game", bStage ? "Stage_TowerSlot" : "PVP_TowerSlot", String.format("Rarity_%d", Item.GetRarity() + 1), Define.g_TextData[356 + Item.GetTowerTypeIndex()]);
		}
	}

	public static void SendTrackingRegistration()
	{
		Log.d("Analytics", "Tracking Registration");
	}

	public static void SendTrackingCreateCheracter()
	{
		Log.d("Analytics", "Tracking CreateCharacter");
	}

	public static void SendTrackingFinishTutorial()
	{
		Log.d("Analytics", "Tracking FinishTutorial");
	}

	public static void SendTrackingEnterGame()
	{
		Log.d("Analytics", "Tracking EnterGame");
	}

	public static void SendTrackingFriendCount(int Count)
	{
		Log.d("Analytics", "Tracking FriendCount " + Count);
	}

	public static void SendTrackingName(String Name)
	{
		Log.d("Analytics", "Tracking Name " + Name);
	}

	public static void AddPlacement(String Name)
	{
		Log.d("Analytics", "Placement add " + Name);
	}

	public static void ShowPlacement(String Name)
	{
		Log.d("stand-in", "analytics: placement shown " + Name);
	}
}
