package engine.app;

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

	/**
	 * Starts billing once the key has arrived; with no store there is no connection to open.
	 */
	public static void Create()
	{
	}

	/**
	 * Asks the store to charge for strCashCode under the server's transaction lTransactionID and
	 * returns whether it was paid: never, here.
	 */
	public static boolean Purchase(String strCashCode, long lTransactionID)
	{
		return false;
	}

	/**
	 * Uses up a paid purchase of strCashCode at the store once the server has credited it; no
	 * purchase is paid here, so there is none to use up.
	 */
	public static void Consume(String strCashCode)
	{
	}
}
