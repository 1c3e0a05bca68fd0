// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded "video" that loads at once. Shown, it covers the activity with a plain "AD" placeholder
 * for PLAY_MILLIS of the main looper clock (a click on it reports onRewardClick), then completes,
 * verifies the reward and closes. The reward's custom data is the AdSlot's custom data plus
 * "adnName" = ADN_NAME.
 */
public class TTRewardAd {
    public static final String ADN_NAME = "standin";
    public static final long PLAY_MILLIS = 15000;

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSlot adSlot;
    private boolean ready;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the real SDK, which fetches the video over the network and may report
     * onRewardVideoLoadFail, this stub always reports load and cache on the next main-looper turn.
     */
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
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final TextView video = new TextView(activity);
        video.setText("AD");
        video.setGravity(Gravity.CENTER);
        video.setBackgroundColor(0xFF000000);
        video.setTextColor(0xFFFFFFFF);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRewardClick();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                decor.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onRewardedAdShow();
            }
        });
        // No video plays, so onSkippedVideo and onVideoError are never called and the reward is
        // always verified.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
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
                decor.removeView(video);
                listener.onRewardedAdClosed();
            }
        }, PLAY_MILLIS);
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
