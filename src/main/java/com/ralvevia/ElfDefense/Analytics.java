package com.ralvevia.ElfDefense;

import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;
import com.toast.android.analytics.GameAnalytics;

import java.util.HashMap;

/**
 * Static front for the analytics SDKs: events and purchases go to TOAST while it is enabled,
 * purchases also to Metaps (MatapsAnalytics); tracking and placements go to Tapjoy.
 */
public class Analytics
{
	// Same app key that Lib.AnalyticsToastInit hands to the TOAST SDK.
	public static String	ToastAppID = "YOUR_APP_KEY";
	// The TOAST promotion button follows GameAnalytics.isPromotionAvailable() while this is set.
	public static boolean	m_ToastEnable = true;

	static HashMap<String, TJPlacement> m_Placements = new HashMap<String, TJPlacement>();

	public static void SendEvent(String Category, String Action, String Label, String Value)
	{
		SendEvent(Category, Action, Label, Value, "", 0);
	}

	public static void SendEvent(String Category, String Action, String Label, String Value, String ItemName, long Amount)
	{
		if(m_ToastEnable)
			GameAnalytics.traceEvent(Category, Action, Label, Value, ItemName, Amount);
	}

	/**
	 * The price is the shop table's price of the bought shop index.
	 */
	public static void SendEcommerce(String ProductId, String Currency, int ShopIndex)
	{
		if(m_ToastEnable)
			GameAnalytics.tracePurchase(ProductId, Define.GetShopItemPay(ShopIndex), Currency);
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
		Tapjoy.trackEvent("Tracking", "Registration", null, 0);
	}

	public static void SendTrackingCreateCheracter()
	{
		Tapjoy.trackEvent("Tracking", "CreateCharacter", null, 0);
	}

	public static void SendTrackingFinishTutorial()
	{
		Tapjoy.trackEvent("Tracking", "FinishTutorial", null, 0);
	}

	public static void SendTrackingEnterGame()
	{
		Tapjoy.trackEvent("Tracking", "EnterGame", null, 0);
	}

	public static void SendTrackingFriendCount(int Count)
	{
		Tapjoy.trackEvent("Tracking", "FriendCount", null, Count);
	}

	public static void SendTrackingName(String Name)
	{
		Tapjoy.trackEvent("Tracking", "Name", Name, 0);
	}

	/**
	 * A placement is asked for its content when it is added; showing one that was never added adds
	 * it first.
	 */
	public static void AddPlacement(String Name)
	{
		TJPlacement Placement = new TJPlacement(TowerDefence.me, Name);
		m_Placements.put(Name, Placement);
		Placement.requestContent();
	}

	public static void ShowPlacement(String Name)
	{
		if(!m_Placements.containsKey(Name))
			AddPlacement(Name);
		m_Placements.get(Name).showContent();
	}
}
