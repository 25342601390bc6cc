package com.google.android.gms.games;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the platform's game-service sign-in (Google Play Games): a plain sign-in. It signs in
 * the player that the device setting "platform.player" names ("ID NAME"), as a player approving the
 * sign-in would, and fails without it. The answer reaches the listener on the main thread.
 */
public final class GamesSignIn {
    public interface Listener {
        void onSignedIn(String playerId, String displayName);
        void onFailed();
    }

    /** The device setting that names the signed-in player. */
    public static final String SETTING = "platform.player";

    private GamesSignIn() {}

    public static void signIn(Activity activity, final Listener listener) {
        final String[] player = System.getProperty(SETTING, "").trim().split(" ", 2);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (player[0].isEmpty())
                    listener.onFailed();
                else
                    listener.onSignedIn(player[0], player.length > 1 ? player[1] : player[0]);
            }
        });
    }
}
