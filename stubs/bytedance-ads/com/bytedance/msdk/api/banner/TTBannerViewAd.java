// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded banner is a plain "AD" placeholder view. Clicking it reports onAdClicked, attaching
 * it to a window reports onAdShow.
 */
public class TTBannerViewAd {
    private final Activity activity;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored, so the placeholder never refreshes; the SDK reloads the banner at this interval.
     */
    public void setRefreshTime(int refreshTime) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Loading always succeeds on a later main-looper turn, and onAdFailedToLoad is never called;
     * the SDK fetches a real ad, and that can fail.
     */
    public void loadAd(final AdSlot adSlot, final TTAdBannerLoadCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                bannerView = makeView(adSlot);
                if (callBack != null) {
                    callBack.onAdLoaded();
                }
            }
        });
    }

    private View makeView(AdSlot adSlot) {
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setTextColor(0xFF212121);
        view.setBackgroundColor(0xFFFFC107);
        int heightDp = adSlot != null && adSlot.getImgAcceptedHeight() > 0 ? adSlot.getImgAcceptedHeight() : 50;
        view.setMinHeight((int) (heightDp * activity.getResources().getDisplayMetrics().density));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public View getBannerView() {
        return bannerView;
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

    public List<Object> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        bannerView = null;
    }
}
