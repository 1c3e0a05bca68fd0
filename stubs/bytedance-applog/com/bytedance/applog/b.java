// Stand-in for the ByteDance AppLog SDK (obfuscated names kept as the app calls them): not served by Maven Central. It only logs.
package com.bytedance.applog;

import android.util.Log;

/**
 * GameReportHelper: the register and purchase events.
 */
public class b {

    /** onEventRegister */
    public static void j(String method, boolean isSuccess) {
        Log.i(a.TAG, "register method=" + method + " success=" + isSuccess);
    }

    /** onEventPurchase */
    public static void h(String type, String name, String id, int num, String channel, String currency,
                         boolean isSuccess, int amount) {
        Log.i(a.TAG, "purchase type=" + type + " name=" + name + " id=" + id + " num=" + num + " channel=" + channel
                + " currency=" + currency + " success=" + isSuccess + " amount=" + amount);
    }
}
