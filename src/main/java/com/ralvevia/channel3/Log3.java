/*
 * Writes debug messages to Android's log under tag "Channel3".
 */
package com.ralvevia.channel3;

import android.util.Log;

public class Log3 {
	public static void console(String text) {
		Log.d("Channel3", text);
	}
}
