package com.ralvevia.channel3;

import android.content.Context;

public class Util {
	static Context context;

	public static void setup(Context context) {
		Util.context = context;
	}

	// ---- Resources of the host app, looked up by type ("layout", "id",
	// ---- "string") and name
	public static int getResID(String type, String name) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
}
