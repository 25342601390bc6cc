package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the legacy GCM client's registrar. No push service exists here: register makes a
 * registration id on the device, keeps it, and hands it to the app as the push service would, by
 * the REGISTRATION broadcast that the app's GCMBroadcastReceiver passes to its service.
 */
public final class GCMRegistrar {
    static final String PREFERENCES = "com.google.android.gcm";
    static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {}

    /** The id kept from an earlier registration, or "" when there is none. */
    public static String getRegistrationId(Context context) {
        return Preferences(context).getString(PROPERTY_REG_ID, "");
    }

    public static void register(Context context, String... senderIds) {
        String id = "device-" + UUID.randomUUID();
        Preferences(context).edit().putString(PROPERTY_REG_ID, id).apply();
        Log.i("stand-in", "GCM: register, sender " + String.join(",", senderIds) + ": id " + id);
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("registration_id", id);
        context.sendBroadcast(intent);
    }

    static SharedPreferences Preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
