/*
 * Thin static wrappers over the Metaps analytics library, tying session start and stop to the
 * TowerDefence.me instance and forwarding purchase tracking unchanged.
 */
package com.ralvevia.ElfDefense;

public class MatapsAnalytics
{
   static void onStart()
   {
      com.metaps.analytics.Analytics.start(TowerDefence.me, "YOUR_METAPS_APP_ID");
   }
   
   static void onStop()
   {
      com.metaps.analytics.Analytics.stop(TowerDefence.me);
   }
   
   static void trackPurchase(String ProductId, double Price, String Currency)
   {
      com.metaps.analytics.Analytics.trackPurchase(ProductId, Price, Currency);
   }
}
