package com.tapjoy;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for a Tapjoy placement (a named spot where the ad service may show content): no
 * content ever arrives, so nothing is shown; requests and shows are logged (log tag "stand-in", printed by the start command).
 */
public class TJPlacement {
    final String m_strName;

    public TJPlacement(Context context, String name) {
        m_strName = name;
    }

    public void requestContent() { Log.i("stand-in", "Tapjoy: placement requested " + m_strName); }
    public boolean isContentReady() { return false; }
    public void showContent() { Log.i("stand-in", "Tapjoy: placement shown " + m_strName + ", no content"); }
}
