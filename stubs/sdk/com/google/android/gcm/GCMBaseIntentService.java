/*
 * Logs each intent the service is started with, then passes it to the abstract callbacks according
 * to its action.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the legacy GCM client's base service. No push service exists here: the service
 * only hands the intents it is started with on to the callbacks, by their action.
 */
public abstract class GCMBaseIntentService extends IntentService {
    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onMessage(Context context, Intent intent);
    protected abstract void onError(Context context, String errorId);
    protected abstract void onRegistered(Context context, String registrationId);
    protected abstract void onUnregistered(Context context, String registrationId);

    protected boolean onRecoverableError(Context context, String errorId) { return true; }

    @Override
    protected final void onHandleIntent(Intent intent) {
        Log.i("stand-in", "GCM: " + intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1).toLowerCase() + " " + (ACTION_RECEIVE.equals(intent.getAction()) ? intent.getStringExtra("message") : intent.getStringExtra("registration_id")));
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent);
        } else if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String error = intent.getStringExtra("error");
            String id = intent.getStringExtra("registration_id");
            if (error != null) {
                // A recoverable SERVICE_NOT_AVAILABLE is simply dropped in this stub, unlike the
                // GCM client, which schedules a registration retry with backoff.
                if (!"SERVICE_NOT_AVAILABLE".equals(error) || !onRecoverableError(this, error)) onError(this, error);
            } else if (intent.getStringExtra("unregistered") != null) {
                onUnregistered(this, intent.getStringExtra("unregistered"));
            } else if (id != null) {
                onRegistered(this, id);
            }
        }
    }
}
