// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {
    private static final List<TTSettingConfigCallback> callbacks = new ArrayList<>();
    private static volatile boolean configLoaded = false;

    /**
     * Marks the config as loaded and tells every registered callback.
     */
    public static void initialize(Context context) {
        List<TTSettingConfigCallback> copy;
        synchronized (callbacks) {
            // The config counts as loaded as soon as initialize runs, and each callback is called
            // at once on the calling thread; the SDK reports it only after loading its settings
            // config.
            configLoaded = true;
            copy = new ArrayList<>(callbacks);
        }
        Log.i("TTMediationAdSdk", "initialize: config loaded, callbacks " + copy.size());
        for (TTSettingConfigCallback callback : copy) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        synchronized (callbacks) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }
}
