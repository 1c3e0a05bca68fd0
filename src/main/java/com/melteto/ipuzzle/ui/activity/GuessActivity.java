/*
 * Runs one round of a song-guessing quiz. After a three-step pre-count it checks the network and
 * asks MusicInfoPresenterImp for the level list, then for each song it shows answer options,
 * downloads and plays the audio, and runs a countdown. An answer or a timeout marks the options,
 * and after 600 ms loadCurrentData moves to the next song until the list is used up; the score is
 * then uploaded, or for a chat launch the result shows at once. Each round costs 5 energy kept in
 * MMKV under "energy_num", and a fully watched rewarded video grants 5 and restarts the round. A
 * bottom banner and the rewarded video load through the mediation ad SDK after server and local
 * bans are checked, and mHandler carries the delayed steps that onDestroy clears.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alex.voice.b;
import com.alex.voice.download.VoiceDownloadUtil;
import com.alex.voice.listener.DownloadListener;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.bean.GuideConfig;
import com.melteto.ipuzzle.bean.MusicInfo;
import com.melteto.ipuzzle.bean.MusicInfoRet;
import com.melteto.ipuzzle.bean.ScoreInfoRet;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.presenter.MusicInfoPresenterImp;
import com.melteto.ipuzzle.presenter.ScoreInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.AnswerOptionAdapter;
import com.melteto.ipuzzle.ui.custom.GuessOutDialog;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.RxTimeCountDown;
import com.tencent.mmkv.MMKV;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.h.l;

import com.orhanobut.logger.Logger;
import d.g.a.c_2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.functions.Action0;

public class GuessActivity extends BaseActivity implements IBaseView, GuessOutDialog.GuessOutListener {

    public static final String TAG = "GuessActivity";
    @BindView(R.id.answer_list_view)
    RecyclerView mAnswerOptionListView;
    @BindView(R.id.tv_current_music)
    TextView mCurrentMusicTv;
    @BindView(R.id.tv_right_num)
    TextView mRightNumTv;
    @BindView(R.id.circle_play_view)
    LottieAnimationView circlePlayView;
    @BindView(R.id.tv_pre_count)
    RollingTextView mPreCountTv;
    @BindView(R.id.layout_guess_count)
    FrameLayout mGuessCountLayout;
    @BindView(R.id.tv_guess_count)
    TextView mGuessCountTv;
    @BindView(R.id.layout_result)
    FrameLayout mGuessResultLayout;
    @BindView(R.id.tv_back_show)
    TextView mBackShowTv;
    @BindView(R.id.layout_pre_count)
    FrameLayout mPreCountLayout;
    @BindView(R.id.layout_guess)
    LinearLayout mGuessLayout;
    @BindView(R.id.layout_result_energy)
    LinearLayout mResultEnergyLayout;
    @BindView(R.id.tv_result_title)
    TextView mResultTitleTv;
    @BindView(R.id.tv_result_right_num)
    TextView mResultRightNumTv;
    @BindView(R.id.tv_result_score)
    TextView mResultScoreTv;
    @BindView(R.id.tv_video_txt)
    TextView mVideoTxtTv;
    @BindView(R.id.iv_video)
    ImageView mVideoIv;
    @BindView(R.id.layout_energy)
    LinearLayout mEnergyLayout;
    @BindView(R.id.layout_ad)
    FrameLayout mAdLayout;
    /**
     * Zero-based position in levelList of the song on screen. After the last answer it reaches
     * levelList.size(), and loadCurrentData treats that as the end of the round.
     */
    int currentIndex;
    int rightNum;//作答正确的题目数量
    /**
     * Non-null only while a song's countdown is live. initGuessTimer sets it, and both the answer
     * click and the timer's completion callback null it, so the click listener reads null as
     * "already answered or timed out".
     */
    c_2 guessTimer;
    /**
     * Set from the MusicInfoRet in loadDataSuccess. loadCurrentData reads its size with no null
     * check, so it must be set before the first call.
     */
    List<MusicInfo> levelList;
    private LoadDialog loadDialog;
    AnswerOptionAdapter answerOptionAdapter;
    private GuessOutDialog guessOutDialog;
    MusicInfoPresenterImp musicInfoPresenterImp;
    LogReportUtil logReportUtil;
    ScoreInfoPresenterImp scoreInfoPresenterImp;
    /**
     * True once the round has ended. back() then finishes directly instead of asking, and
     * continueGuess uses it to close a chat launch.
     */
    private boolean currentLevelIsOver;
    /**
     * Read in initVars from the "is_from_chat" extra, where 1 means true. A chat launch skips the
     * energy charge, the energy animation and the score upload.
     */
    private boolean isFromChat;
    private MusicInfo currentMusicInfo;
    private boolean mIsLoaded = false;
    /**
     * Audio URL of the current song. While it is empty, preInitMp3 and startPlayMusic return
     * without doing anything.
     */
    private String mp3Url = "";
    /**
     * Pending replay after a song ends. At most one exists, because startPlayMusic cancels the old
     * one before creating another, and stopMp3AndTimer cancels it on each song change, pause and
     * destroy.
     */
    private CountDownTimer mp3Timer;
    /**
     * Playback gate for the current song. -1 lets a finished download or the post-playback timer
     * start the song. onPause sets it to 0 so a paused screen does not start audio. loadCurrentData
     * resets it to -1 for each new song.
     */
    private int lastIndex = -1;

    private TTAdNative mTTAdNative;
    private TTBannerViewAd mTTBannerViewAd;
    private TTNativeExpressAd mBannerTTAd;
    private TTRewardAd mttRewardAd;
    /**
     * Set by onRewardVerify. commonVideoClose consumes and clears it, and grants energy only when
     * it is true.
     */
    private boolean adIsVerify;//激励视频是否观看完整
    /**
     * Set when the reward ad loads or caches, and cleared when a load fails. playGroMoreVideo
     * shows the ad only when this is true and the ad also reports ready.
     */
    private boolean loadVideoSuccess;
    /**
     * Time of a play request that found no ready ad, or 0 when there is none. If the video
     * finishes caching within 5,000 ms of it, the video plays on its own.
     */
    private long clickTime = 0;
    /**
     * Automatic reloads after failed video loads. onRewardVideoLoadFail caps it at 3, and only
     * onRewardedAdShow resets it to 0.
     */
    private int reloadVideoCount;
    //连续点击保护
    private int videoContinueClick;
    /**
     * True after the first click on the shown video has been counted and reported, so later clicks
     * only raise videoContinueClick. commonVideoClose clears it.
     */
    private boolean videoIsUp;
    /**
     * Set once clicks reach the video click limit. From then on, loadAdWithCallback refuses to
     * load video ads on this screen.
     */
    private boolean isVideoMoreClick;
    /**
     * The same one-report guard for the banner. It is cleared each time a new banner loads.
     */
    private boolean bannerIsUp;
    private int bannerContinueClick;
    private boolean isBannerMoreClick;
    private boolean isSwitchMoreClick;
    /**
     * Platform label that AppCommonUtil.getAdPlatById gives for the shown video. It is sent with
     * that video's show and click reports.
     */
    private String videoAdPlat = "";
    private String bannerAdPlat = "";
    /**
     * Default MMKV store holding energy, ban flags, upload-once flags and guide counters. initVars
     * sets it before either ad load reads it.
     */
    private MMKV kv;
    private EventInfoPresenterImp eventInfoPresenterImp;
    /**
     * Used twice: as the count given to the guess timer builder, and times 500 as the delay before
     * a finished song replays (20 × 500 = 10,000 ms).
     */
    private static final int MUSIC_COUNT = 20;

    /**
     * Only what == 1 is handled. preInitMp3 sends it when a download succeeds, so playback is
     * started through this handler rather than from the download callback, and only while
     * lastIndex allows it.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The lastIndex test drops a download that finishes after onPause. Returning false
            // passes the message on to the handler's own handleMessage, which is empty in the base
            // Handler.
            if (msg.what == 1 && lastIndex == -1) {
                clickCircleSong();
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * banner广告位加载广告
     */
    //配置变更后：回调处加载广告
    private TTSettingConfigCallback mBannerConfigCallback = new TTSettingConfigCallback() {
        // loadBannerAdWithCallback registers this when the SDK config is not loaded yet. It loads
        // the banner once the config arrives, and onDestroy unregisters it.
        @Override
        public void configLoad() {
            //配置变更后加载广告
            Logger.e("gro more banner 在config 回调中加载广告");
            loadBannerAd();
        }
    };

    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        @Override
        public void onAdClicked() {
            //广告被点击时回调
            Logger.e("gro more banner onAdClicked");
            // bannerIsUp keeps the click count and report to one per loaded banner; onAdLoaded
            // clears it.
            if (!bannerIsUp) {
                bannerIsUp = true;
                AppInfoUtils.addAdTotalCount(2, 2);
                logReportUtil.reportGroData(MyApp.csjBannerCode, "common_bottom_ad", "click", bannerAdPlat);
            }
            bannerContinueClick++;
            // The entry at index 1 of adBanConfigList supplies the banner click limit, and the
            // size check guards a shorter list. Example: with a limit of 3, the third click sets
            // isBannerMoreClick and writes "banner_today_is_ban".
            if (MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 1) {
                AdBanConfig bannerConfig = MyApp.adBanConfigList.get(1);
                if (bannerConfig != null) {
                    int bannerClickMax = bannerConfig.getSameMaxClickCount();
                    if (bannerContinueClick >= bannerClickMax) {
                        isBannerMoreClick = true;
                        kv.encode("banner_today_is_ban", true);
                    }
                }
            }
        }

        @Override
        public void onAdClosed() {
            Logger.e("gro more banner onAdClosed");
        }

        @Override
        public void onAdLeftApplication() {
            Logger.e("gro more banner onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            Logger.e("gro more banner onAdOpened");
        }

        @Override
        public void onAdShow() {
            Logger.e("gro more banner onAdShow");
            // Posted on mHandler, so onDestroy's removeCallbacksAndMessages drops this report if
            // the screen closes within the 2,000 ms delay.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppInfoUtils.addAdTotalCount(2, 1);
                    logReportUtil.reportGroData(MyApp.csjBannerCode, "common_bottom_ad", "show", bannerAdPlat);
                }
            }, 2000);
        }

        @Override
        public void onAdShowFail(AdError adError) {
        }
    };

    /**
     * 激励视频广告位加载广告
     */

    //配置变更后：回调处加载广告
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        // Always loads the video code with orientation 1, whatever arguments the registering call
        // had.
        @Override
        public void configLoad() {
            //配置变更后加载广告
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadGroVideoAd(MyApp.hbVideoAdCode, 1);
        }
    };

    /**
     * Shared by every reward slot that loadGroVideoAd builds; the video is not muted.
     */
    TTVideoOption videoOption = new TTVideoOption.Builder()
            .setMuted(false)
            .setAdmobAppVolume(0.0f).build();

    /**
     * Extra data attached to each reward slot. loadGroVideoAd writes the same two keys on every
     * load, so repeated loads overwrite them and do not grow the map.
     */
    Map<String, String> customMap = new HashMap<>();

    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardClick() {
            Logger.e("gromore video onRewardClick");
            // videoIsUp limits the click count and click report to one per shown video.
            // onRewardedAdShow resets videoContinueClick, so the limit counts clicks on a single
            // video.
            if (!videoIsUp) {
                videoIsUp = true;
                AppInfoUtils.addAdTotalCount(3, 2);
                logReportUtil.reportGroData(MyApp.hbVideoAdCode, "hb_video_ad", "click", videoAdPlat);
            }
            videoContinueClick++;
            // The entry at index 0 gives the video click limit. Example: with a limit of 2, two
            // clicks on one video set isVideoMoreClick and write "video_today_is_ban", which
            // playGroMoreVideo checks before each later show.
            if (MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 0) {
                AdBanConfig config = MyApp.adBanConfigList.get(0);
                if (config != null) {
                    int videoClickMax = config.getSameMaxClickCount();
                    if (videoContinueClick >= videoClickMax) {
                        isVideoMoreClick = true;
                        kv.encode("video_today_is_ban", true);
                    }
                }
            }

        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // Only the reward decision is stored here; commonVideoClose acts on it when the video
            // closes. The custom data is only logged.
            adIsVerify = rewardItem.rewardVerify();
            Map csjExtraData = rewardItem.getCustomData();
            Logger.e("custom data--->" + JSON.toJSONString(csjExtraData));
            if (csjExtraData != null) {
                switch ((String) csjExtraData.get("adnName")) {
                    case "gdt":
                        Logger.d("GuessActivity", "rewardItem gdt: " + csjExtraData.get("transId"));
                        break;
                }
            }
        }

        @Override
        public void onRewardedAdClosed() {
            Logger.e("gromore video onRewardedAdClosed");
            // Closing the video is the one path that applies the reward and starts loading the
            // next ad.
            commonVideoClose();
        }

        @Override
        public void onRewardedAdShow() {
            // Showing the ad closes the loading dialog opened by continueGuess and counts the view
            // toward the guide schedule. It also clears the click count, the retry count and the
            // pending click time, so the next ad starts fresh.
            dismissLoad();
            Logger.e("gromore video onRewardedAdShow");
            updateEveryDayCount();
            videoContinueClick = 0;
            reloadVideoCount = 0;
            clickTime = 0;
            AppInfoUtils.addAdTotalCount(3, 1);
            // Delayed on mHandler like the banner report, so onDestroy drops it if the screen
            // closes first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logReportUtil.reportGroData(MyApp.hbVideoAdCode, "hb_video_ad", "show", videoAdPlat);
                }
            }, 2000);
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
        }

        @Override
        public void onVideoComplete() {
            Logger.e("gromore video onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Logger.e("gromore video onVideoError");
        }

        @Override
        public void onSkippedVideo() {

        }
    };

    /**
     * Maps 0, 1 and 2 to labels for the reward video kinds. Any other value keeps the default
     * label with the number appended, e.g. 5 gives "未知类型+type=5".
     */
    private String getAdType(int type) {
        String adType = "未知类型+type=" + type;
        switch (type) {
            case 0:
                adType = "普通激励视频，type=" + type;
                break;
            case 1:
                adType = "Playable激励视频，type=" + type;
                break;
            case 2:
                adType = "纯Playable，type=" + type;
                break;
        }
        return adType;
    }

    /**
     * Entry point for every video load. A server ban (getVideoIsBan() == 1) stops silently. A
     * local ban from adIsBanByType(1), or the click limit, stops after one error upload. Otherwise
     * it loads now, or waits for the SDK config.
     */
    private void loadAdWithCallback(String mCodeId, int orientation) {
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getVideoIsBan() == 1) {
            return;
        }
        int videoBanType = AppInfoUtils.adIsBanByType(1);
        if (videoBanType > 0 || isVideoMoreClick) {
            // "video_error_is_upload" makes the error event go out once per store rather than once
            // per call; nothing in this class clears it.
            if (!kv.decodeBool("video_error_is_upload", false)) {
                kv.encode("video_error_is_upload", true);
                if (eventInfoPresenterImp == null) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
                }
                int videoErrorType = AppInfoUtils.adIsBanByType(1);
                // The click-limit case overrides the reported error type with 4.
                if (isVideoMoreClick) {
                    videoErrorType = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(), "hb_video_ad", MyApp.hbVideoAdCode, videoErrorType);
            }
            Logger.e("激励视频触发了本地封禁--->");
            return;
        }
        // When the config is not loaded, the load is handed to mSettingConfigCallback rather than
        // dropped.
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadGroVideoAd(mCodeId, orientation);
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * The banner width is the screen width in dp: 1080 px at density 3.0 gives 360, sent with a
     * height of 50. Each call builds a new TTBannerViewAd and replaces the field.
     */
    private void loadBannerAd() {
        float expressWidth = ScreenUtils.getScreenWidth() / ScreenUtils.getScreenDensity();
        float expressHeight = 50;

        mTTBannerViewAd = new TTBannerViewAd(GuessActivity.this, MyApp.csjBannerCode);

        mTTBannerViewAd.setRefreshTime(30);
        mTTBannerViewAd.setAllowShowCloseBtn(true);
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener); //设置广告状态监听

        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(6)
                .setImageAdSize((int) expressWidth, (int) expressHeight)
                .build();
        //请求广告
        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdLoaded() {
                // The container is cleared first so a reload never shows two banners. The click
                // guards reset so the new banner gets its own first-click report and its own limit
                // count.
                mAdLayout.removeAllViews();

                bannerIsUp = false;
                bannerContinueClick = 0;

                //加载成功以后可以调用getBannerView获取广告view并且主动添加到容器里面展示。
                if (mTTBannerViewAd != null) {
                    View adView = mTTBannerViewAd.getBannerView();
                    if (adView != null) {
                        mAdLayout.addView(adView);
                        Logger.e("gro more banner adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId()
                                + "   adNetworkRitId：" + mTTBannerViewAd.getAdNetworkRitId()
                                + "   preEcpm: " + mTTBannerViewAd.getPreEcpm());
                        // Platform label sent with the later banner show and click reports.
                        bannerAdPlat = AppCommonUtil.getAdPlatById(mTTBannerViewAd.getAdNetworkPlatformId());
                    }
                }

                Logger.e("gro more banner banner load success ");
                if (mTTBannerViewAd != null) {
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Logger.e("gro more banner ad error : " + adError.code + ", " + adError.message);
                // A failed load also empties the container, so no earlier banner stays visible.
                mAdLayout.removeAllViews();
                if (mTTBannerViewAd != null) {
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }
        });
    }

    /**
     * Same gatekeeping as loadAdWithCallback, applied to the banner. It checks getBannerIsBan,
     * then adIsBanByType(2) or the click limit, and uploads one error event under
     * "banner_error_is_upload".
     */
    private void loadBannerAdWithCallback() {
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getBannerIsBan() == 1) {
            return;
        }
        int bannerBanType = AppInfoUtils.adIsBanByType(2);
        if (bannerBanType > 0 || isBannerMoreClick) {
            if (!kv.decodeBool("banner_error_is_upload", false)) {
                kv.encode("banner_error_is_upload", true);
                if (eventInfoPresenterImp == null) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
                }
                int bannerErrorType = AppInfoUtils.adIsBanByType(2);
                if (isBannerMoreClick) {
                    bannerErrorType = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(), "common_bottom_ad", MyApp.csjBannerCode, bannerErrorType);
            }
            Logger.e("激励视频触发了本地封禁--->");
            return;
        }
        // Without the config, loading waits for mBannerConfigCallback.
        if (TTMediationAdSdk.configLoadSuccess()) {
            Logger.e("gro more banner load ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            Logger.e("gro more banner load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mBannerConfigCallback);
        }
    }

    /**
     * Builds a fresh TTRewardAd and starts an asynchronous load. The field holds the in-flight ad,
     * which playGroMoreVideo uses to tell a pending load from no load at all.
     */
    private void loadGroVideoAd(String codeId, int orientation) {
        customMap.put("gdt", "zdh_gdt");
        customMap.put("pangle", "zdh_csj");

        mttRewardAd = new TTRewardAd(GuessActivity.this, codeId);

        // Reward name and amount are fixed, the user ID is the device Android ID, and customMap
        // travels with the slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(getUserVideoId())
                .setOrientation(orientation)
                .setCustomData(customMap)
                .build();

        //请求广告，异步操作
        mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                loadVideoSuccess = true;//广告当前状态以及是否加载成功
            }

            @Override
            public void onRewardVideoCached() {
                /**
                 * 广告素材缓存成功
                 */
                loadVideoSuccess = true;
                // The video plays on its own only after a recent click. Example: a click at t and
                // a cache at t + 3 s plays it; a cache at t + 6 s waits for another click.
                if (clickTime > 0 && (System.currentTimeMillis() - clickTime) < 5000) {
                    playGroMoreVideo();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                /**
                 * 加载广告失败
                 */
                loadVideoSuccess = false;
                // Clearing the failed ad lets playGroMoreVideo start a new load instead of
                // treating a dead ad as in flight.
                if (mttRewardAd != null) {
                    mttRewardAd = null;
                }
                // Counts 0, 1 and 2 each trigger a reload. After three retries, a further failure
                // does not reload until a shown video resets the count.
                if (reloadVideoCount < 3) {
                    reloadVideoCount++;
                    loadAdWithCallback(MyApp.hbVideoAdCode, 1);
                }
            }

        });
    }

    /**
     * Replays the fall-down entrance on the answer list. The controller is set, the data refresh
     * re-binds every row, and scheduleLayoutAnimation runs it on the next layout. The RecyclerView
     * must already have an adapter.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Reads the launch flag, then creates kv and logReportUtil before the two ad loads, because
     * both ad paths read kv and report through logReportUtil.
     */
    @Override
    protected void initVars() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int chatFlag = bundle.getInt("is_from_chat", 0);
            isFromChat = chatFlag == 1;
        }
        // The energy badge is hidden for a chat launch, which costs no energy.
        mEnergyLayout.setVisibility(isFromChat ? View.GONE : View.VISIBLE);
        kv = MMKV.defaultMMKV();
        logReportUtil = new LogReportUtil(this);
        loadBannerAdWithCallback();
        loadAdWithCallback(MyApp.hbVideoAdCode, 1);
    }

    /**
     * Sets up the looping play animation, the dialogs, the answer list and the rolling digits, and
     * creates the presenters. It ends with reloadGuessLevel, which starts the first round and
     * later uses musicInfoPresenterImp through the network check.
     */
    @Override
    protected void initViews() {
        circlePlayView.setImageAssetsFolder("images_run");
        circlePlayView.setAnimation("cp_run.json");
        circlePlayView.loop(true);
        circlePlayView.playAnimation();
        loadDialog = new LoadDialog(this, R.style.common_dialog);
        guessOutDialog = new GuessOutDialog(this, R.style.common_dialog);
        guessOutDialog.setGuessOutListener(this);
        answerOptionAdapter = new AnswerOptionAdapter(this, null);
        mAnswerOptionListView.setLayoutManager(new LinearLayoutManager(this));
        mAnswerOptionListView.addItemDecoration(new NormalNoBottomDecoration(
                ContextCompat.getColor(this, R.color.transparent_color), SizeUtils.dp2px(14.0f)));
        mAnswerOptionListView.setAdapter(answerOptionAdapter);
        // The adapter is still empty at this point; loadCurrentData runs the animation again for
        // each song.
        runLayoutAnimation(mAnswerOptionListView);
        answerOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // AppCommonUtil.isNotFastClick drops rapid repeat taps.
                if (!AppCommonUtil.isNotFastClick()) {
                    return;
                }
                // A null timer means this song is already answered or timed out, so the tap is
                // ignored.
                if (guessTimer == null) {
                    return;
                }
                guessTimer.o();
                guessTimer = null;
                // A wrong pick also marks the right option through getRightPos, so both highlights
                // show together. Only a match raises rightNum.
                if (answerOptionAdapter.getData().get(position).getKey() == currentMusicInfo.getRightKey()) {
                    answerOptionAdapter.getData().get(position).setRight(true);
                    rightNum++;
                } else {
                    int rightPos = getRightPos();
                    answerOptionAdapter.getData().get(rightPos).setRight(true);
                    answerOptionAdapter.getData().get(position).setError(true);
                }
                answerOptionAdapter.notifyDataSetChanged();
                // The dialog covers the 600 ms pause and is dismissed by the posted runnable.
                showDialog("正在加载");
                // The next song loads after 600 ms. initGuessTimer, called from loadCurrentData,
                // starts a new countdown.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoad();
                        currentIndex++;
                        loadCurrentData();
                        // The label shows the next song as currentIndex + 1 over the list size.
                        // Example: after the second of five songs, currentIndex is 2 and the label
                        // reads 3/5. A null list gives a total of 0.
                        int totalLevel = 0;
                        if (levelList != null) {
                            totalLevel = levelList.size();
                        }
                        mCurrentMusicTv.setText(Html.fromHtml("第" + "<font color='#02af01'>"
                                + (currentIndex + 1) + "</font>/" + totalLevel + "首"));

                        mRightNumTv.setText(Html.fromHtml("答对：" + "<font color='#02af01'>"
                                + rightNum + "</font>"));
                    }
                }, 600);
            }
        });
        //滚动数字
        mPreCountTv.setCharStrategy(l.f(com.yy.mobile.rollingtextview.h.f_2.SCROLL_DOWN));
        mPreCountTv.h("0123456789");

        musicInfoPresenterImp = new MusicInfoPresenterImp(this, this);
        scoreInfoPresenterImp = new ScoreInfoPresenterImp(this, this);
        eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
        reloadGuessLevel();
    }

    /**
     * Stops the audio and any replay first, so the old song never overlaps the new one. Past the
     * end of the list it finishes the round; otherwise it shows the options, restarts the
     * countdown and fetches the audio.
     */
    public void loadCurrentData() {
        stopMp3AndTimer();
        Logger.e("currentIndex--->" + currentIndex + "--->" + levelList.size());
        // End of round: the countdown and audio stop, and the back label changes so back()
        // finishes without asking.
        if (currentIndex >= levelList.size()) {
            if (guessTimer != null) {
                Logger.e("guess timer is not null");
                guessTimer.o();
                guessTimer = null;
            }
            stopMp3AndTimer();
            currentLevelIsOver = true;
            mBackShowTv.setText("返回");
            // The video button shows only when energy is under 5 outside chat: 4 shows it, 5 hides
            // it. continueGuess uses the same threshold.
            boolean energyIsOver = MyApp.currentEnergy < 5 && !isFromChat;
            mVideoIv.setVisibility(energyIsOver ? View.VISIBLE : View.GONE);
            if (!isFromChat) {
                mResultTitleTv.setText("本关结束");
                showDialog("正在加载");
                // The result view for a normal round waits for the ScoreInfoRet in
                // loadDataSuccess; rightNum is sent as the score.
                scoreInfoPresenterImp.addScore(getCurrentUserId(), rightNum);
            } else {
                // A chat launch sends no score and shows the result view at once.
                mPreCountLayout.setVisibility(View.GONE);
                mGuessLayout.setVisibility(View.GONE);
                mGuessCountLayout.setVisibility(View.GONE);
                mGuessResultLayout.setVisibility(View.VISIBLE);
                mResultRightNumTv.setText("恭喜你答对" + rightNum + "题");
                mResultScoreTv.setText("返回即可领取红包");
                mResultTitleTv.setText("完成任务");
                mVideoTxtTv.setText("返回");
            }

        } else {
            // Reset before preInitMp3 so the new song can start playing even if an earlier onPause
            // set the gate to 0.
            lastIndex = -1;
            currentMusicInfo = levelList.get(currentIndex);
            answerOptionAdapter.setNewData(currentMusicInfo.getOptions());
            runLayoutAnimation(mAnswerOptionListView);
            initGuessTimer();
            mp3Url = currentMusicInfo.getFile();
            // Playback begins only once this download reports success.
            preInitMp3();
        }
    }

    /**
     * A finished download posts message 1 to mHandler, which plays the song only if lastIndex is
     * still -1. A failed download only logs, so the song stays silent while its countdown still
     * runs.
     */
    public void preInitMp3() {
        if (StringUtils.isEmpty(mp3Url)) {
            return;
        }
        Logger.e("pre init mp3--->" + mp3Url);
        try {
            VoiceDownloadUtil.getInstance().download(mp3Url, new DownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    Logger.e("pre load mp3 success--->");
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onDownloading(int progress) {
                    Logger.e("pre load aaaaaa");
                    Logger.e("pre load mp3 progress--->" + progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    Logger.e("pre load mp3 fail--->" + e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from mHandler after a download. Depending on b.f().g(), it either starts the current
     * song or calls stopMp3AndTimer.
     */
    public void clickCircleSong() {
        Logger.e("clickCircleSong--->" + b.f().g());
        if (!b.f().g()) {
            startPlayMusic();
        } else {
            stopMp3AndTimer();
        }
    }

    /**
     * Passes mp3Url to b.f().j with a callback that starts the track once loaded. On completion,
     * the callback schedules a replay.
     */
    public void startPlayMusic() {
        if (StringUtils.isEmpty(mp3Url)) {
            return;
        }
        Logger.e("startPlayMusic--->" + mp3Url);
        b.f().j(mp3Url, new com.alex.voice.d.b() {
            @Override
            public void LoadSuccess(com.alex.voice.f.b voiceTrack) {
                Logger.e("play mp3 load success--->");
                voiceTrack.start();
            }

            @Override
            public void Loading(com.alex.voice.f.b voiceTrack, int progress) {
                Logger.e("play mp3 load progress--->" + progress);
            }

            @Override
            public void onError(Exception e) {
                Logger.e("play mp3 error--->" + e.getMessage());
            }

            @Override
            public void onCompletion(com.alex.voice.f.b voiceTrack) {
                Logger.e("play mp3 done--->");
                // The previous replay timer is cancelled first, so at most one replay is ever
                // pending.
                if (mp3Timer != null) {
                    mp3Timer.cancel();
                    mp3Timer = null;
                }
                // The delay is 20 × 500 = 10,000 ms. onTick is empty, so only onFinish matters.
                mp3Timer = new CountDownTimer(MUSIC_COUNT * 500, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The gate skips the replay if the screen was paused after the song ended.
                        if (lastIndex == -1) {
                            startPlayMusic();
                        }
                    }
                };
                mp3Timer.start();
            }
        });
    }

    /**
     * Starts a round at index 0. It resets the counters, shows the pre-count, charges energy, and
     * runs a three-step countdown whose completion triggers the network check and the level fetch.
     */
    public void reloadGuessLevel() {
        if (guessTimer != null) {
            Logger.e("guess timer is not null");
            guessTimer.o();
            guessTimer = null;
        }
        currentIndex = 0;
        rightNum = 0;
        currentLevelIsOver = false;
        // The back label reads "放弃" while a round is running and "返回" once it is over.
        mBackShowTv.setText("放弃");
        mPreCountLayout.setVisibility(View.VISIBLE);
        mGuessLayout.setVisibility(View.GONE);
        mGuessCountLayout.setVisibility(View.GONE);
        mGuessResultLayout.setVisibility(View.GONE);
        mCurrentMusicTv.setText(Html.fromHtml("第" + "<font color='#02af01'>"
                + (currentIndex + 1) + "</font>/5首"));
        mRightNumTv.setText(Html.fromHtml("答对：" + "<font color='#02af01'>"
                + (rightNum) + "</font>"));
        // Energy is read from "energy_num", falling back to MyApp.currentEnergy, and lowered by 5.
        // The stored value is capped at 30 but the in-memory value is not. Example: stored 12
        // gives 7 in both places; stored 37 gives 32 in memory and 30 in storage.
        if (!isFromChat) {
            int storedEnergy = MyApp.currentEnergy;
            storedEnergy = kv.decodeInt("energy_num", storedEnergy);
            MyApp.currentEnergy = storedEnergy - 5;
            kv.encode("energy_num", Math.min(MyApp.currentEnergy, 30));
        }
        // Written at the start of every round, whether or not it came from chat.
        kv.encode("energy_start_time", TimeUtils.getNowMills());

        RxTimeCountDown.countdown(3).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // The guess views and the ad area appear only now. The first song loads
                        // once loadDataSuccess receives the level list that NetWorkCheckTask
                        // requests.
                        mPreCountLayout.setVisibility(View.GONE);
                        mGuessLayout.setVisibility(View.VISIBLE);
                        mGuessCountLayout.setVisibility(View.VISIBLE);
                        mAdLayout.setVisibility(View.VISIBLE);
                        //检查网络
                        new NetWorkCheckTask().execute();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        Logger.e("current time--->" + integer);
                        // Each step shows as two digits, e.g. 3 becomes "03".
                        mPreCountTv.setText("0" + integer);
                        // At step 2 the energy badge slides out. This is skipped in chat, where
                        // initVars hid the badge.
                        if (integer == 2 && !isFromChat) {
                            YoYo.with(Techniques.SlideOutUp)
                                    .duration(1000)
                                    .playOn(findViewById(R.id.layout_energy));
                        }
                    }
                });
    }

    /**
     * Replaces any live countdown with a new c_2, passing MUSIC_COUNT as its count. Its count
     * callback updates the digits. Its completion callback reveals the answer and advances after
     * 600 ms, like a wrong click but without changing rightNum.
     */
    public void initGuessTimer() {
        if (guessTimer != null) {
            Logger.e("guess timer is not null");
            guessTimer.o();
            guessTimer = null;
        }
        guessTimer = c_2.h()
                .i(0)//开始的数字
                .m(1)//间隔数字
                .n(MUSIC_COUNT)//持续次数
                .o(TimeUnit.SECONDS)//间隔时间单位
                .k(count -> {
                    Logger.e("guess down count--->" + count);
                    // An energy badge still showing from a video reward is hidden at the new
                    // song's first count.
                    if (mResultEnergyLayout.getVisibility() == View.VISIBLE) {
                        mResultEnergyLayout.setVisibility(View.GONE);
                    }
                    // Counts 1 to 9 get a leading zero: 7 shows "07", 0 shows "0" and 15 shows
                    // "15".
                    if (count > 0 && count < 10) {
                        mGuessCountTv.setText("0" + count);
                    } else {
                        mGuessCountTv.setText("" + count);
                    }
                })
                .l(e -> {//倒计时出错的回调
                    e.printStackTrace();
                })
                .j(() -> {
                    //完成时的回调
                    if (guessTimer != null) {
                        guessTimer.o();
                        guessTimer = null;
                    }
                    Logger.e("guess time done--->");
                    // A timeout highlights only the right option; no error mark is set.
                    int rightPos = getRightPos();
                    answerOptionAdapter.getData().get(rightPos).setRight(true);
                    answerOptionAdapter.notifyDataSetChanged();
                    showDialog("正在加载");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoad();
                            currentIndex++;
                            loadCurrentData();
                            int totalLevel = 0;
                            if (levelList != null) {
                                totalLevel = levelList.size();
                            }
                            mCurrentMusicTv.setText(Html.fromHtml("第" + "<font color='#02af01'>"
                                    + (currentIndex + 1) + "</font>/" + totalLevel + "首"));
                            mRightNumTv.setText(Html.fromHtml("答对：" + "<font color='#02af01'>"
                                    + rightNum + "</font>"));
                        }
                    }, 600);
                })
                .h();
        if (guessTimer != null) {
            guessTimer.n();
        }
    }

    /**
     * Linear search for the option whose key equals currentMusicInfo.getRightKey(). It returns 0
     * when there is no match, no data or no current song, so index 0 is marked right in those
     * cases. Example: keys 11, 12, 13 with right key 13 give 2.
     */
    public int getRightPos() {
        if (answerOptionAdapter.getData() != null && currentMusicInfo != null) {
            for (int pos = 0; pos < answerOptionAdapter.getData().size(); pos++) {
                if (answerOptionAdapter.getData().get(pos).getKey() == currentMusicInfo.getRightKey()) {
                    return pos;
                }
            }
        }
        return 0;
    }

    @Override
    public void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void showProgress() {

    }

    /**
     * Shows the loading dialog only while the activity context is usable and the dialog is not
     * already showing, so repeated calls do not stack.
     */
    public void showDialog(String msg) {
        if (AppCommonUtil.isValidContext(this)) {
            if (loadDialog != null && !loadDialog.isShowing()) {
                loadDialog.showDialog(msg);
            }
        }
    }

    @Override
    public void dismissProgress() {

    }

    /**
     * The counterpart of showDialog; calling it when nothing is showing does nothing.
     */
    public void dismissLoad() {
        if (AppCommonUtil.isValidContext(this)) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    /**
     * Both presenters report here, and the result type picks the branch. A MusicInfoRet replaces
     * levelList and loads the song at currentIndex, which reloadGuessLevel set to 0.
     */
    @Override
    public void loadDataSuccess(Object data) {
        if (data instanceof MusicInfoRet) {
            Logger.e("music level data--->" + JSON.toJSONString(data));
            levelList = ((MusicInfoRet) data).getData().getLevelList();
            loadCurrentData();
        }
        if (data instanceof ScoreInfoRet) {
            dismissLoad();
            Logger.e("add score--->" + JSON.toJSONString(data));
            // Only code 1 reveals the result; any other code just closes the dialog.
            if (((ScoreInfoRet) data).getCode() == 1) {
                mPreCountLayout.setVisibility(View.GONE);
                mGuessLayout.setVisibility(View.GONE);
                mGuessCountLayout.setVisibility(View.GONE);
                mGuessResultLayout.setVisibility(View.VISIBLE);
                mResultRightNumTv.setText("恭喜你答对" + rightNum + "题");
                mResultTitleTv.setText(isFromChat ? "完成任务" : "本关结束");
                // The score shown equals rightNum, e.g. 3 correct answers give "获得积分+3".
                mResultScoreTv.setText(isFromChat ? "返回即可领取红包" : "获得积分+" + rightNum);
            }
        }
    }

    @Override
    public void loadDataError(Throwable e) {
        // Any presenter error closes the dialog and shows a toast; nothing is retried here.
        dismissLoad();
        es.dmoral.toasty.Toasty.normal(this, "数据异常，请稍后重试").show();
    }

    @OnClick({R.id.iv_back, R.id.tv_back_show})
    void back() {
        // Before the round ends, GuessOutDialog asks for confirmation; configGuess then finishes
        // and cancelGuess only dismisses the dialog.
        if (currentLevelIsOver) {
            finish();
        } else {
            if (guessOutDialog != null && !guessOutDialog.isShowing()) {
                guessOutDialog.show();
            }
        }
    }

    @OnClick({R.id.layout_video})
    public void continueGuess() {
        // Energy under 5 goes to the rewarded video: 4 plays the video. Otherwise a new round
        // starts and costs 5: 8 leaves 3.
        if (!AppCommonUtil.isNotFastClick()) {
            return;
        }
        if (isFromChat && currentLevelIsOver) {
            finish();
        } else if (MyApp.currentEnergy < 5) {
            showDialog("正在加载");
            playGroMoreVideo();
        } else {
            reloadGuessLevel();
        }
    }

    @Override
    public void configGuess() {
        // Confirmed quit: the dialog is closed before finishing.
        if (guessOutDialog != null && guessOutDialog.isShowing()) {
            guessOutDialog.dismiss();
        }
        finish();
    }

    @Override
    public void cancelGuess() {
        if (guessOutDialog != null && guessOutDialog.isShowing()) {
            guessOutDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops audio and any replay, then drops every pending mHandler task (song advances, the
        // 1,200 ms restart, ad reports) so none runs after destroy. It then unregisters the config
        // callbacks and destroys both ads.
        super.onDestroy();
        stopMp3AndTimer();
        mHandler.removeCallbacksAndMessages(null);
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        TTMediationAdSdk.unregisterConfigCallback(mBannerConfigCallback);
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
            mTTBannerViewAd = null;
        }
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
            mttRewardAd = null;
        }
        isFromChat = false;
        if (b.f().g()) {
            b.f().u();
        }
        // Clears any live countdown so its later callbacks find no timer.
        if (guessTimer != null) {
            guessTimer.o();
            guessTimer = null;
        }
    }

    /**
     * Called on each song change, pause and destroy. Cancelling mp3Timer here is what stops a
     * replay after a song has ended.
     */
    public void stopMp3AndTimer() {
        if (b.f().g()) {
            b.f().i();
        }
        if (mp3Timer != null) {
            mp3Timer.cancel();
            mp3Timer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e("home onPause--->");
        // The guess countdown is not stopped here; only audio and the replay are. lastIndex = 0
        // blocks playback and auto-replay until the next song loads.
        stopMp3AndTimer();
        lastIndex = 0;
    }

    /**
     * Shows the rewarded video if one is loaded and ready. Otherwise it shows a toast and, unless
     * a load is already in flight, records the click time and starts a load, so
     * onRewardVideoCached can play the video if it caches within 5 seconds.
     */
    public void playGroMoreVideo() {
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getVideoIsBan() == 1) {
            dismissLoad();
            es.dmoral.toasty.Toasty.normal(this, "当前广告数据异常，请稍后再试").show();
            return;
        }
        // The daily flag written by the click limit blocks every later show.
        boolean todayIsBan = kv.decodeBool("video_today_is_ban", false);
        if (todayIsBan) {
            dismissLoad();
            es.dmoral.toasty.Toasty.normal(this, "当天广告已达上限，请明天再来").show();
            Logger.e("播放激励视频触发了本地封禁--->");
            return;
        }
        // Keeps the earliest click time if one is already pending.
        if (clickTime == 0) {
            clickTime = System.currentTimeMillis();
        }
        if (loadVideoSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            clickTime = 0;
            mttRewardAd.showRewardAd(this, mTTRewardedAdListener);
            videoAdPlat = AppCommonUtil.getAdPlatById(mttRewardAd.getAdNetworkPlatformId());
            Logger.e("gromore video getAdNetworkPlatformId--->" + videoAdPlat);
            Logger.e("gromore video adNetworkPlatformId: " + mttRewardAd.getAdNetworkPlatformId()
                    + "   adNetworkRitId：" + mttRewardAd.getAdNetworkRitId()
                    + "   preEcpm: " + mttRewardAd.getPreEcpm());
            // Nulling the shown ad lets the next request start a fresh load; commonVideoClose also
            // starts one.
            mttRewardAd = null;
        } else {
            Logger.e("gromore video mttRewardAd.isReady--->" + (mttRewardAd != null && mttRewardAd.isReady()));
            dismissLoad();
            AppCommonUtil.showCustomToast(this, "广告加载中，请稍后");
            // No new load is started while an ad object exists, since its load is still in flight.
            if (mttRewardAd != null) {
                return;
            }
            clickTime = System.currentTimeMillis();
            loadAdWithCallback(MyApp.hbVideoAdCode, 1);
        }
    }

    /**
     * Runs when the video closes. A new ad load starts at once; then a verified view adds 5
     * energy, capped at 30 in storage, and restarts the round after 1,200 ms. Example: stored 2
     * becomes 7, and the restart's charge brings it back to 2.
     */
    public void commonVideoClose() {
        videoIsUp = false;
        loadAdWithCallback(MyApp.hbVideoAdCode, 1);
        if (adIsVerify) {
            adIsVerify = false;
            int storedEnergy = MyApp.currentEnergy;
            storedEnergy = kv.decodeInt("energy_num", storedEnergy);
            MyApp.currentEnergy = storedEnergy + 5;
            kv.encode("energy_num", Math.min(MyApp.currentEnergy, 30));
            mResultEnergyLayout.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideOutUp)
                    .duration(1000)
                    .playOn(findViewById(R.id.layout_result_energy));
            // The delay lets the energy badge animation play before reloadGuessLevel resets the
            // screen.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadGuessLevel();
                }
            }, 1200);
        } else {
            es.dmoral.toasty.Toasty.normal(this, "广告观看无效").show();
        }
    }

    /**
     * Returns the seconds left until 20 minutes (1,200,000 ms) after "close_guide_time". Zero or
     * less means that window is over, and an unset value of 0 gives a large negative result.
     */
    public long getGuideCountDown() {
        long closeTime = kv.decodeLong("close_guide_time", 0);
        //关闭引导后20分钟
        return TimeUtils.getTimeSpanByNow(closeTime + 1200000L, 1000);
    }

    /**
     * Counts a shown video only outside the 20-minute window after the guide was closed. It sets
     * "guide_space_is_ok" when the count equals the first-show number or each spacing step after
     * it. Example: first 3 and spacing 5 set it at 3, 8 and 13, but not at 5.
     */
    public void updateEveryDayCount() {
        int todayVideoCount = kv.decodeInt("every_day_video_count", 0);
        if (getGuideCountDown() <= 0) {
            todayVideoCount++;
            kv.encode("every_day_video_count", todayVideoCount);
        }
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getGuideConfig() != null) {
            GuideConfig config = MyApp.userInitInfo.getGuideConfig();
            Logger.e("todayVideoCount--->" + todayVideoCount);
            boolean firstShow = todayVideoCount == config.getFirstShowNum();
            boolean spaceShow = todayVideoCount >= (config.getFirstShowNum() + config.getSpaceVideoNum())
                    && (todayVideoCount - config.getFirstShowNum()) % config.getSpaceVideoNum() == 0;
            if (firstShow || spaceShow) {
                kv.encode("guide_space_is_ok", true);
            }
        }
    }

    public String getUserVideoId() {
        // The device Android ID serves as the user ID on each reward slot.
        return DeviceUtils.getAndroidID();
    }


    public String getCurrentUserId() {
        // Returns an empty string when no user info is loaded; ad error uploads and score requests
        // still use the result.
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            return MyApp.userInitInfo.getUserInfo().getId();
        }
        return "";
    }

    /**
     * 检查网络状态
     */
    private class NetWorkCheckTask extends AsyncTask<String, Integer, Boolean> {

        public NetWorkCheckTask() {
        }

        @Override
        protected void onPreExecute() {//运行在UI线程中
        }

        @Override
        protected Boolean doInBackground(String... strings) {//运行在子线程中
            // NetworkUtils.isConnected runs off the main thread. An exception returns null, which
            // onPostExecute treats like no connection.
            try {
                return NetworkUtils.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onCancelled() {//取消时运行

        }

        @Override
        protected void onPostExecute(Boolean integer) {//运行在UI线程中,后台任务执行完毕后执行

            // Only a connected result fetches the level list. Otherwise a toast appears and no
            // songs load for this round.
            if (Boolean.TRUE.equals(integer)) {
                musicInfoPresenterImp.nextLevelDataList();
            } else {
                es.dmoral.toasty.Toasty.normal(GuessActivity.this, "网络异常，请检查后重试").show();
            }
        }
    }

}
