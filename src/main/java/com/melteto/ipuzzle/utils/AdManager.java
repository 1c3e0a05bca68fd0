/*
 * Decides whether an interstitial ad may load, loads it through the mediation SDK, shows it on
 * request and reloads it after each close, while counting and reporting shows and clicks.
 * loadGroMoreSwitch checks a server ban flag and local ban flags stored in MMKV, then loads at
 * once if the SDK config is ready or waits for the config callback. showSwitchAd shows the ad only
 * after a successful load and attaches the listener that tracks clicks. Too many clicks per show
 * sets a persisted daily ban flag that stops later loads. initAdInfo must run before
 * loadGroMoreSwitch because the ban checks read kv.
 */
package com.melteto.ipuzzle.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.tencent.mmkv.MMKV;

import com.orhanobut.logger.Logger;

import java.util.List;

public class AdManager implements IBaseView {

    /**
     * Created on the first call to getInstance and reused afterwards.
     */
    public static AdManager adManager;
    private Context mContext;
    /**
     * The context passed to the latest showSwitchAd; onInterstitialClosed reloads with it, so the
     * next ad is bound to the screen that showed the last one.
     */
    private Context mShowContent;
    /**
     * Set only by the load-success callback and cleared on load failure and on close, so
     * showSwitchAd cannot show an ad that never loaded.
     */
    private boolean isSwitchLoadSuccess;
    public TTInterstitialAd mInterstitialAd;
    private boolean isSwitchMoreClick;
    /**
     * Cleared in onInterstitialClosed, so the click report and click total are sent only for the
     * first click on each shown ad.
     */
    private boolean switchIsUp;//标记一组中只有一次上报回调决策
    /**
     * Clicks since the last show; onInterstitialShow resets it, and onInterstitialAdClick compares
     * it with the configured click limit.
     */
    private int switchContinueClick;
    EventInfoPresenterImp eventInfoPresenterImp;
    private MMKV kv;
    LogReportUtil logReportUtil;
    /**
     * Set from the network platform id after each show and sent with the show and click reports.
     */
    private String switchAdPlat = "";

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (adManager == null) {
            adManager = new AdManager();
        }
        return adManager;
    }

    /**
     * Returns an empty string until the app's user info and its user object are both present.
     */
    public String getUserId(){
        if(MyApp.userInitInfo  != null &&  MyApp.userInitInfo .getUserInfo() != null){
            return MyApp.userInitInfo .getUserInfo().getId();
        }
        return "";
    }

    public void initAdInfo(){
        kv = MMKV.defaultMMKV();
    }

    public void loadGroMoreSwitch(Context context) {
        mContext = context;
        eventInfoPresenterImp = new EventInfoPresenterImp(this, context);
        logReportUtil = new LogReportUtil(mContext);

        // A server ban value of 1 stops here, before any local check or upload.
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getSwitchIsBan() == 1) {
            return;
        }
        // Either ad type 4 is banned locally or a click limit has set the daily ban flag.
        if (AppInfoUtils.adIsBanByType(4) > 0
                || kv.decodeBool("switch_today_is_ban", false)) {
            // The persisted switch_error_is_upload flag means the error is uploaded only once
            // while that key stays true.
            if (!kv.decodeBool("switch_error_is_upload", false)) {
                kv.encode("switch_error_is_upload", true);
                if (eventInfoPresenterImp == null) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this, mContext);
                }
                // When the daily ban flag is set the error type is 4; otherwise it is the ban
                // value itself, so a ban value of 2 uploads type 2.
                int errorType = 4;
                if(!kv.decodeBool("switch_today_is_ban", false)){
                    errorType = AppInfoUtils.adIsBanByType(4);
                }
                eventInfoPresenterImp.errorAdUpload(getUserId(), "switch_ad", MyApp.switchAdCode, errorType);
            }
            Logger.e("插屏广告触发了本地封禁--->");
            return;
        }

        // 如果还没有config配置，则去注册接口
        if (TTMediationAdSdk.configLoadSuccess()) {
            Logger.e("sys gro more switch load ad 当前config配置存在，直接加载广告");
            loadInteractionAd();
        } else {
            Logger.e("sys gro more switch load ad 当前config配置不存在，正在请求config配置....");
            // 注册配置监听，订阅配置更新事件
            TTMediationAdSdk.registerConfigCallback(mSwitchConfigCallback);
        }
    }

    /**
     * The SDK calls configLoad once the config arrives, and only then is the ad requested.
     */
    public TTSettingConfigCallback mSwitchConfigCallback =
            new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Logger.e("sys gro more switch load ad 在config 回调中加载广告");
                    loadInteractionAd();
                }
            };

    private void loadInteractionAd() {

        Logger.e("sys switch codeId--->" + MyApp.switchAdCode);
        // mContext must be an Activity, or this cast throws ClassCastException.
        mInterstitialAd = new TTInterstitialAd((Activity) mContext, MyApp.switchAdCode);

        // 创建广告请求参数AdSlot
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        // Requests ad style type 1 with a 300 by 450 image size and the shared video options.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(ttVideoOption)
                .setImageAdSize(300, 450)
                .build();

        // 请求广告
        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                isSwitchLoadSuccess = true;
                Logger.e("sys gro more switch load interaction ad success ! ");
                if (mInterstitialAd != null) {
                    Logger.e("sys gro more switch ad load infos: " + mInterstitialAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError e) {
                isSwitchLoadSuccess = false;
                Logger.e("sys gro more switch load interaction ad error : " + e.code + ", " + e.message);
                if (mInterstitialAd != null) {
                    Logger.e("sys gro more switchad load infos: " + mInterstitialAd.getAdLoadInfoList());
                }
            }
        });
    }

    TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        @Override
        public void onInterstitialAdClick() {
            Logger.e("sys gro more switch onInterstitialAdClick");
            if (!switchIsUp) {
                switchIsUp = true;
                AppInfoUtils.addAdTotalCount(4, 2);
                logReportUtil.reportGroData(MyApp.switchAdCode, "switch_ad", "click", switchAdPlat);
            }
            switchContinueClick += 1;
            List<AdBanConfig> configsData = MyApp.adBanConfigList;
            // Index 3 of the ban config list holds this ad's limits, so the list needs at least
            // four entries.
            if (configsData != null && configsData.size() > 3) {
                AdBanConfig config = configsData.get(3);
                if (config != null) {
                    int maxCount = config.getSameMaxClickCount();
                    // With a limit of 3 the third click of one show sets the persisted ban flag,
                    // and the next loadGroMoreSwitch call then stops.
                    boolean isMoreClick = switchContinueClick >= maxCount;
                    if (isMoreClick) {
                        isSwitchMoreClick = true;
                        kv.encode("switch_today_is_ban",true);
                    }
                }
            }
        }

        @Override
        public void onInterstitialShow() {
            Logger.e("sys gro more switch onInterstitialShow");
            // Counts one show for ad type 4 and starts a new click count for this show.
            AppInfoUtils.addAdTotalCount(4, 1);
            switchContinueClick = 0;
            logReportUtil.reportGroData(MyApp.switchAdCode, "switch_ad", "show", switchAdPlat);
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {

        }

        @Override
        public void onInterstitialClosed() {
            Logger.e("sys gro more switch onInterstitialClosed");

            // Clears the show and load state, then requests the next ad at once, so one is ready
            // for the next showSwitchAd call.
            switchIsUp = false;
            isSwitchLoadSuccess = false;
            mInterstitialAd = null;
            loadGroMoreSwitch(mShowContent);

        }

        @Override
        public void onAdLeftApplication() {
            Logger.e("sys gro more switch onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            Logger.e("sys gro more switch onAdOpened");
        }
    };

    /**
     * Does nothing unless the last load succeeded and the SDK reports the ad ready; the listener
     * is attached before showAd so the show and click callbacks are tracked.
     */
    public void showSwitchAd(Context context) {
        mShowContent = context;
        if (isSwitchLoadSuccess) {
            if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                mInterstitialAd.setTTAdInterstitialListener(interstitialListener);
                mInterstitialAd.showAd((Activity) context);
                Logger.e("sys gro more switch adNetworkPlatformId: " + mInterstitialAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mInterstitialAd.getAdNetworkRitId() + "   preEcpm: " + mInterstitialAd.getPreEcpm());
                switchAdPlat = AppCommonUtil.getAdPlatById(mInterstitialAd.getAdNetworkPlatformId());
            }
        }
    }

    /**
     * The presenter's result callbacks are empty, so upload results and errors are ignored.
     */
    @Override
    public void loadDataSuccess(Object data) {
    }

    @Override
    public void loadDataError(Throwable e) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Runs eventUploadInfo with the given event type off the main thread and only prints any
     * exception.
     */
    private class AddEventInfoTask extends AsyncTask<String, Integer, String> {

        private int type;
        public AddEventInfoTask(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onCancelled() {

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                eventInfoPresenterImp.eventUploadInfo(getUserId(), type,"");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
        }
    }
}
