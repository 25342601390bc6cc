package com.tapjoy;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for a Tapjoy placement (a named spot where the ad service may show content): no
 * content ever arrives, so nothing is shown; requests and shows are logged (tag "SDK").
 */
public class TJPlacement {
    final String m_strName;

    public TJPlacement(Context context, String name) {
        m_strName = name;
    }

    public void requestContent() { Log.i("SDK", "Tapjoy placement " + m_strName + ": content requested"); }
    public boolean isContentReady() { return false; }
    public void showContent() { Log.i("SDK", "Tapjoy placement " + m_strName + ": show, no content"); }
}
