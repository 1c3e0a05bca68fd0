// Stand-in for the ByteDance AppLog SDK (obfuscated names kept as the app calls them): not served by Maven Central. It only logs.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * AppLog: init and the activity pause/resume reports.
 */
public class a {
    static final String TAG = "AppLog";

    /** init */
    public static void C(Context context, l config) {
        Log.i(TAG, "init " + config);
    }

    /** onPause */
    public static void S(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    /** onResume */
    public static void T(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }
}
