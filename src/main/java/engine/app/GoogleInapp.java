package engine.app;

import android.util.Log;

/**
 * In-app billing helper: a plain stand-in, because no store can be reached here. It talks to no
 * store, and every purchase answers unpaid.
 */
public class GoogleInapp
{
	/**
	 * The store's public key, sent by the server in the enter notice; it would check the store's
	 * signed receipts.
	 */
	public static String m_strPublicKey = null;

	/** A store that charges for a purchase; true when it was paid. */
	public interface Store
	{
		boolean Pay(String strCashCode, long lTransactionID);
	}

	/**
	 * The store purchases go to: none can be reached here, so there is none and every purchase is
	 * unpaid. Only a test puts in one of its own.
	 */
	public static Store m_Store = null;

	/**
	 * Starts billing once the key has arrived; with no store there is no connection to open.
	 */
	public static void Create()
	{
	}

	/**
	 * Asks the store to charge for strCashCode under the server's transaction lTransactionID and
	 * returns whether it was paid: never, here, unless a test has put in a store.
	 */
	public static boolean Purchase(String strCashCode, long lTransactionID)
	{
		boolean bPaid = m_Store != null && m_Store.Pay(strCashCode, lTransactionID);
		Log.i("stand-in", "billing: " + strCashCode + " (transaction " + lTransactionID + ") " + (bPaid ? "paid" : "unpaid"));
		return bPaid;
	}

	/**
	 * Uses up a paid purchase of strCashCode at the store once the server has credited it; no
	 * purchase is paid here, so there is none to use up.
	 */
	public static void Consume(String strCashCode)
	{
	}
}
