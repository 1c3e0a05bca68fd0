// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded "video" that loads at once and, when shown, plays through and verifies the reward.
 * The reward's custom data is the AdSlot's custom data plus "adnName" = ADN_NAME.
 */
public class TTRewardAd {
    public static final String ADN_NAME = "standin";

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSlot adSlot;
    private boolean ready;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(final AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TTRewardAd.this.adSlot = adSlot;
                ready = true;
                if (callback != null) {
                    callback.onRewardVideoAdLoad();
                    callback.onRewardVideoCached();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        if (listener == null) {
            return;
        }
        if (!ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardedAdShowFail(new AdError(-1, "ad not ready"));
                }
            });
            return;
        }
        ready = false;
        final Map<String, Object> customData = new HashMap<>();
        if (adSlot != null && adSlot.getCustomData() != null) {
            customData.putAll(adSlot.getCustomData());
        }
        customData.put("adnName", ADN_NAME);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedAdShow();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify(new RewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return customData;
                    }
                });
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedAdClosed();
            }
        });
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        ready = false;
    }
}
