// Stand-in for the Umeng SDK: not served by Maven Central.
// A sign-in stand-in: getPlatformInfo answers with the one test user configured by the Java
// system properties umeng.wx.openid, umeng.wx.unionid, umeng.wx.name and umeng.wx.iconurl.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private Handler handler;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    private synchronized Handler mainHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String openid = System.getProperty("umeng.wx.openid");
        final Map<String, String> data = new HashMap<>();
        if (openid != null) {
            data.put("openid", openid);
            data.put("unionid", System.getProperty("umeng.wx.unionid"));
            data.put("name", System.getProperty("umeng.wx.name"));
            data.put("iconurl", System.getProperty("umeng.wx.iconurl"));
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (openid == null) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no test user configured"));
                    return;
                }
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Every getPlatformInfo authorizes afresh from the system properties, so no authorization
        // is kept here to forget; the app's callers pass no listener.
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No sign-in activity of another app is started, so there is no result to take.
    }

    public void release() {
        mainHandler().removeCallbacksAndMessages(null);
    }
}
