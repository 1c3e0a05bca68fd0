/*
 * Plays a scripted group chat by revealing stored ChatInfo rows one at a time, where red-packet
 * and guessing entries lead to a rewarded video or the puzzle game, and it also shows a bottom
 * banner and a page-switch ad. On first open the script is fetched through ChatInfoPresenterImp
 * and saved to chatDB; after that, messageTimer's tick posts what==1 to mHandler, which marks the
 * row at messageIndex as shown, appends it and saves the index in MMKV. When the appended row's
 * type is above 2, the timer gets k() instead of a restart, and onResume later resumes or restarts
 * it once the red-packet dialog has closed. Video and banner loads both pass through a
 * *WithCallback gate that checks ban flags, then loads at once or waits for the mediation config
 * callback.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.binioter.guideview.g_2;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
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
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.bean.ChatInfoRet;
import com.melteto.ipuzzle.bean.GuideConfig;
import com.melteto.ipuzzle.bean.ReceiveHbInfoRet;
import com.melteto.ipuzzle.bean.sql.ChatDB;
import com.melteto.ipuzzle.bean.sql.ChatInfo;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.ChatInfoPresenterImp;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.presenter.MessageInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.ChatInfoAdapter;
import com.melteto.ipuzzle.ui.custom.CashComponent;
import com.melteto.ipuzzle.ui.custom.ChatHBDialog;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;
import com.melteto.ipuzzle.utils.AdManager;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.ChatDBUtils;
import com.melteto.ipuzzle.utils.MyMatrixUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;
import d.g.a.c_2;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChatInfoActivity extends BaseActivity implements IBaseView, ChatHBDialog.ChatHBListener {
    public static final String TAG = "ChatInfoActivity";
    @BindView(R.id.chat_info_list_view)
    RecyclerView mChatInfoListView;
    @BindView(R.id.tv_account_money)
    TextView mAccountMoneyTv;
    @BindView(R.id.tv_user_send)
    TextView mUserSendTv;
    @BindView(R.id.layout_ad)
    FrameLayout mAdLayout;
    @BindView(R.id.layout_cash)
    FrameLayout mCashLayout;

    /**
     * Used for event and ad-error uploads; both ad gates create it on demand if it is still null
     * when they need it.
     */
    EventInfoPresenterImp eventInfoPresenterImp;
    MessageInfoPresenterImp messageInfoPresenterImp;
    private ChatInfoAdapter chatInfoAdapter;
    private List<ChatInfo> showResultList;
    private ChatDB chatDB;
    private ChatHBDialog chatHBDialog;

    private ChatInfoPresenterImp chatInfoPresenterImp;

    private String nickName;
    private String userHeadUrl;

    private LoadDialog loadDialog;

    /**
     * Default MMKV store holding the message index, the init flag, per-day ban flags, one-time
     * error-upload flags and the guide state.
     */
    private MMKV kv;
    //弹窗是否是点击右侧直接答题进入弹窗，true,需要修改状态，false弹窗已经过了前置判断，直接是待抽奖状态，不需要修改
    private boolean isFromOpenHbOrGuess;
    /**
     * -1 means no row has been tapped yet; onResume requires a value above -1 before it writes
     * back into the adapter list.
     */
    private int currentIndex = -1;
    private ChatInfo currentChatInfo;

    /**
     * Null whenever no timer exists; onDestroy and the timer's completion callback both reset it
     * to null, so initMessageTimer builds a new one next time.
     */
    c_2 messageTimer;
    /**
     * True only when onPause itself called k(), so onResume calls l() only on a timer it stopped
     * and never on one stopped by a red-packet message.
     */
    private boolean timerPausedOnPause;

    /**
     * Id passed to queryChatInfo for the next row to reveal; it survives restarts through
     * "family_message_index" and starts at 1.
     */
    int messageIndex = 1;

    LogReportUtil logReportUtil;
    /**
     * The *IsUp flags ensure that only the first click on each loaded ad is counted and reported,
     * while the *ContinueClick counters count every click against
     * AdBanConfig.getSameMaxClickCount.
     */
    private boolean bannerIsUp;
    private boolean videoIsUp;
    private boolean switchIsUp;
    private int videoContinueClick;
    private int bannerContinueClick;
    private int switchContinueClick;

    /**
     * Once one of these is set, the matching load gate stops loading and reports ban code 4
     * instead of the value from adIsBanByType.
     */
    private boolean isSwitchMoreClick;
    private boolean isBannerMoreClick;
    private boolean isVideoMoreClick;


    /**
     * Set from RewardItem.rewardVerify in onRewardVerify and reset when a video is shown;
     * commonVideoClose grants the red packet only when it is true.
     */
    private boolean adIsVerify;

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.layout_cash)
    public void cash() {
        Intent intent = new Intent(this, CashActivity.class);
        startActivity(intent);
    }

    @Override
    public void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initVars() {
        // Reads the saved message index before initData may start the timer, then starts the
        // banner and rewarded-video loads so an ad can already be cached by the first tap.
        kv = MMKV.defaultMMKV();
        chatDB = ChatDBUtils.getInstance(this);
        messageIndex = kv.decodeInt("family_message_index", 1);
        logReportUtil = new LogReportUtil(this);

        loadBannerAdWithCallback();
        loadAdWithCallback(MyApp.hbVideoAdCode, TTAdConstant.VERTICAL);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_info;
    }

    @Override
    protected void initViews() {
        chatHBDialog = new ChatHBDialog(this, R.style.common_dialog);
        chatHBDialog.setChatHBListener(this);
        loadDialog = new LoadDialog(this, R.style.common_dialog);

        // The adapter starts empty; initData or loadDataSuccess plus the timer fill it.
        chatInfoAdapter = new ChatInfoAdapter(this, null);
        mChatInfoListView.setLayoutManager(new LinearLayoutManager(this));
        NormalNoBottomDecoration decoration = new NormalNoBottomDecoration(ContextCompat.getColor(this, R.color.transparent_color), SizeUtils.dp2px(12));
        mChatInfoListView.addItemDecoration(decoration);
        mChatInfoListView.setAdapter(chatInfoAdapter);

        chatInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A type 3 row whose packet has not been received opens the red-packet dialog, and
                // a type 4 row opens PuzzleGameActivity with game_type 1; rows already received
                // and all other types do nothing.
                currentIndex = position;
                currentChatInfo = chatInfoAdapter.getData().get(position);
                int chatType = currentChatInfo.getChatType();
                if (chatType == 3 && currentChatInfo.getHbIsReceive() == 0) {
                    isFromOpenHbOrGuess = true;
                    if (AppCommonUtil.isValidContext(ChatInfoActivity.this)) {
                        // The isShowing check stops a second tap from reopening a dialog that is
                        // already open.
                        if (null != chatHBDialog && !chatHBDialog.isShowing()) {
                            chatHBDialog.showDialog(currentChatInfo.getFace(), currentChatInfo.getUserName(), false);
                        }
                    }
                }
                if (chatType == 4 && currentChatInfo.getHbIsReceive() == 0) {
                    isFromOpenHbOrGuess = true;
                    Intent intent = new Intent(ChatInfoActivity.this, PuzzleGameActivity.class);
                    intent.putExtra("game_type", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        eventInfoPresenterImp = new EventInfoPresenterImp(this, this);

        chatInfoPresenterImp = new ChatInfoPresenterImp(this, this);
        messageInfoPresenterImp = new MessageInfoPresenterImp(this, this);

        if (AppInfoUtils.userInfoIsExist()) {
            nickName = MyApp.userInitInfo.getUserInfo().getNickname();
            userHeadUrl = MyApp.userInitInfo.getUserInfo().getFace();
        }
        // The flag is set in loadDataSuccess, so after the first successful fetch the chat is
        // rebuilt from the database only, with no network call.
        boolean isInit = kv.decodeBool("chat_first_group_is_init", false);
        Logger.e("isInit--->" + isInit);
        if (isInit) {
            // State 1 marks rows already revealed by handleMessage, so only the visible history is
            // restored and the list scrolls to its end.
            List<ChatInfo> dataList = chatDB.chatInfoDao().getAllByState(1);
            if (null != dataList && dataList.size() > 0) {
                chatInfoAdapter.setNewData(dataList);
                mChatInfoListView.scrollToPosition(chatInfoAdapter.getData().size() - 1);
                ChatInfo lastChatInfo = dataList.get(dataList.size() - 1);
                // The timer restarts only if the last row is plain chat (type below 3) or an
                // already received packet; a last row of type 3 with hbIsReceive 0 keeps the timer
                // off until the user opens that packet.
                if (lastChatInfo.getChatType() < 3) {
                    initMessageTimer();
                } else if (lastChatInfo.getHbIsReceive() == 1) {
                    initMessageTimer();
                }
            }
        } else {
            // The list result arrives in loadDataSuccess, which stores it and starts the timer.
            chatInfoPresenterImp.chatInfoList();
        }
        // Incremented before isAllowShowAd because that method uses the page count to decide
        // whether a switch ad is due.
        MyApp.pageChangeNum += 1;
        isAllowShowAd();
    }


    private String getAdType(int type) {
        String adType = "";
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
            default:
                adType = "未知类型+type=" + type;
                break;
        }
        return adType;
    }


    /**
     * 封装广告加载回调
     *
     * @param hbVideoAdCode
     * @param orientation
     */
    private void loadAdWithCallback(String hbVideoAdCode, int orientation) {
        // A server-side ban (getVideoIsBan()==1) returns silently, with no error upload.
        if (null != MyApp.adBanInfo) {
            if (MyApp.adBanInfo.getVideoIsBan() == 1) {
                return;
            }
        }
        int videoIsBan = AppInfoUtils.adIsBanByType(1);
        // A local ban (adIsBanByType(1) above 0) or the per-ad click limit blocks loading; in that
        // case the error is reported only once, guarded by "video_error_is_upload", and code 4
        // replaces the ban value when the click limit caused it.
        if (videoIsBan <= 0 && !isVideoMoreClick) {
            // With the mediation config already present the load starts now; otherwise
            // mSettingConfigCallback starts it after the config arrives.
            if (TTMediationAdSdk.configLoadSuccess()) {
                Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                loadGroVideoAd(hbVideoAdCode, orientation);
            } else {
                Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            }
        } else {
            boolean isUploadError = kv.decodeBool("video_error_is_upload", false);
            if (!isUploadError) {
                kv.encode("video_error_is_upload", true);
                if (null == eventInfoPresenterImp) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this, this);

                }
                if (isVideoMoreClick) {
                    videoIsBan = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(), "hb_video_ad", MyApp.hbVideoAdCode, videoIsBan);
            }

            Logger.e("激励视频触发了本地封禁--->");
        }
    }

    private void loadBannerAd() {
        // Screen width in pixels divided by density gives the width in dp; for example 1080 px at
        // density 3 gives 360, so the slot asks for a 360x50 banner.
        float expressWidth = ScreenUtils.getScreenWidth() / ScreenUtils.getScreenDensity();
        mTTBannerViewAd = new TTBannerViewAd(this, MyApp.csjBannerCode);
        //设置刷新间隔(range is [30,120],使用自定义刷新策略一定要设置)
        mTTBannerViewAd.setRefreshTime(30);
        mTTBannerViewAd.setAllowShowCloseBtn(true);
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);

        AdSlot adBannerSlot = new AdSlot.Builder().setAdStyleType(1).setBannerSize(6).setImageAdSize((int) expressWidth, 50).build();
        mTTBannerViewAd.loadAd(adBannerSlot, new TTAdBannerLoadCallBack() {
            //30s刷新时触发此回调
            @Override
            public void onAdLoaded() {
                // Clears the previous creative and resets the click state, so the first-click
                // report and the click limit count start again for each newly loaded banner.
                mAdLayout.removeAllViews();
                bannerIsUp = false;
                bannerContinueClick = 0;
                if (mTTBannerViewAd != null) {
                    View bannerView = mTTBannerViewAd.getBannerView();
                    if (bannerView != null) {
                        mAdLayout.setVisibility(View.VISIBLE);
                        mAdLayout.addView(bannerView);
                        Logger.e("gro more banner" + " adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mTTBannerViewAd.getAdNetworkRitId() + "   preEcpm: " + mTTBannerViewAd.getPreEcpm());
                        // Saved so that the show and click reports name the network that actually
                        // filled the banner.
                        bannerAdPlat = AppCommonUtil.getAdPlatById(mTTBannerViewAd.getAdNetworkPlatformId());
                    }
                }
                Logger.e("gro more banner banner load success ");
                if (mTTBannerViewAd != null) {
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }

            //30s刷新时触发此回调
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Logger.e("gro more banner ad error : " + adError.code + ", " + adError.message);
                mAdLayout.removeAllViews();
                if (mTTBannerViewAd != null) {
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }
        });
    }

    private String bannerAdPlat = "";

    TTAdBannerListener ttAdBannerListener
            = new TTAdBannerListener() {
        @Override
        public void onAdShowFail(AdError adError) {

        }

        @Override
        public void onAdShow() {
            Logger.e("gro more banner onAdShow");
            // The show report is delayed 2 s on mHandler, so onDestroy's
            // removeCallbacksAndMessages drops it if the page closes first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppInfoUtils.addAdTotalCount(2, 1);
                    logReportUtil.reportGroData(MyApp.csjBannerCode, "common_bottom_ad", "show", bannerAdPlat);
                }
            }, 2000);
        }

        @Override
        public void onAdClicked() {
            Logger.e("gro more banner onAdClicked");
            // Only the first click on this banner is added to the totals and reported, but every
            // click raises bannerContinueClick.
            if (!bannerIsUp) {
                bannerIsUp = true;
                AppInfoUtils.addAdTotalCount(2, 2);
                logReportUtil.reportGroData(MyApp.csjBannerCode, "common_bottom_ad", "click", bannerAdPlat);
            }
            bannerContinueClick += 1;
            //当前点击时，banner广告同天广告不可点击
            List<AdBanConfig> adBanConfigList = MyApp.adBanConfigList;
            // Entry 1 of adBanConfigList holds the banner limits (entry 0 is used for video); with
            // a limit of 3, the third click sets isBannerMoreClick and stores
            // "banner_today_is_ban".
            if (null != adBanConfigList && adBanConfigList.size() > 1) {
                AdBanConfig bannerAdBanConfig = MyApp.adBanConfigList.get(1);
                if (null != bannerAdBanConfig) {
                    int maxClickCount = bannerAdBanConfig.getSameMaxClickCount();
                    if (bannerContinueClick >= maxClickCount) {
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
    };
    //config 配置加载成功回调
    private TTSettingConfigCallback mBannerConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Logger.e("gro more banner 在config 回调中加载广告");
            loadBannerAd();
        }
    };

    private TTAdNative mTTAdNative;

    private TTBannerViewAd mTTBannerViewAd;

    /**
     * 封装广告加载回调
     */
    private void loadBannerAdWithCallback() {
        // Mirrors loadAdWithCallback for the banner: the server ban returns silently, a local ban
        // from adIsBanByType(2) or the click limit blocks loading, and a one-time error upload is
        // guarded by "banner_error_is_upload".
        if (null != MyApp.adBanInfo) {
            if (MyApp.adBanInfo.getBannerIsBan() == 1) {
                return;
            }
        }
        int bannerIsBan = AppInfoUtils.adIsBanByType(2);
        if (bannerIsBan <= 0 && !isBannerMoreClick) {
            if (TTMediationAdSdk.configLoadSuccess()) {
                Logger.e("gro more banner load ad 当前config配置存在，直接加载广告");
                loadBannerAd();
            } else {
                Logger.e("gro more banner load ad 当前config配置不存在，正在请求config配置....");
                TTMediationAdSdk.registerConfigCallback(mBannerConfigCallback);
            }
        } else {
            boolean isUploadError = kv.decodeBool("banner_error_is_upload", false);
            if (!isUploadError) {
                kv.encode("banner_error_is_upload", true);
                if (null == eventInfoPresenterImp) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this, this);

                }
                if (isBannerMoreClick) {
                    bannerIsBan = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(), "common_bottom_ad", MyApp.csjBannerCode, bannerIsBan);
            }

            Logger.e("激励视频触发了本地封禁--->");
        }
    }

    //视频加载失败，重新加载次数
    private int reloadVideoCount;

    //    激励视频配置
    private TTRewardAd mttRewardAd;

    //gro more config 配置加载成功回调
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadGroVideoAd(MyApp.hbVideoAdCode, TTAdConstant.VERTICAL);
        }
    };
    TTVideoOption videoOption = new TTVideoOption.Builder().setMuted(false).setAdmobAppVolume(0).build();
    /**
     * Filled in loadGroVideoAd and passed as the slot's custom data.
     */
    Map<String, String> customMap = new HashMap<>();
    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardClick() {
            Logger.e("gromore video onRewardClick");
            videoAdIsClick = true;
            // Only the first click during one show is counted and reported; videoAdIsClick is
            // later passed to the dialog result.
            if (!videoIsUp) {
                videoIsUp = true;
                AppInfoUtils.addAdTotalCount(3, 2);
                logReportUtil.reportGroData(MyApp.hbVideoAdCode, "hb_video_ad", "click", videoAdPlat);
            }
            videoContinueClick += 1;

            List<AdBanConfig> adBanConfigList = MyApp.adBanConfigList;
            // Entry 0 of adBanConfigList holds the video limits; reaching the limit stores
            // "video_today_is_ban", which makes playGroMoreVideo refuse every later play.
            if (null != adBanConfigList && adBanConfigList.size() > 0) {
                AdBanConfig videoAdBanConfig = MyApp.adBanConfigList.get(0);
                if (null != videoAdBanConfig) {
                    int maxClickCount = videoAdBanConfig.getSameMaxClickCount();
                    if (videoContinueClick >= maxClickCount) {
                        isVideoMoreClick = true;
                        kv.encode("video_today_is_ban", true);
                    }
                }

            }
        }

        @Override
        public void onRewardedAdShow() {
            // Resets all per-show state; clickTime=0 keeps onRewardVideoCached from starting a
            // second play of a freshly cached ad.
            dismissLoad();
            Logger.e("gromore video onRewardedAdShow");
            // Counted at show time, so each shown video counts toward the guide thresholds even if
            // it is not completed.
            updateEveryDayCount();
            AppInfoUtils.addAdTotalCount(3, 1);
            videoContinueClick = 0;
            videoAdIsClick = false;
            adIsVerify = false;
            reloadVideoCount = 0;
            clickTime = 0;
            Toasty.normal(ChatInfoActivity.this, "观看完整视频即可获取红包").show();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logReportUtil.reportGroData(MyApp.hbVideoAdCode, "hb_video_ad", "show", videoAdPlat);
                }
            }, 2000);
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {

        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // Only this flag decides whether the packet is granted on close; customData is read
            // just for logging.
            adIsVerify = rewardItem.rewardVerify();
            Map customData = rewardItem.getCustomData();
            Logger.e("custom data--->" + JSON.toJSONString(customData));
            if (null != customData) {
                switch (String.valueOf(customData.get("adnName"))) {
                    case "gdt":
                        Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                        break;
                }
            }
        }

        @Override
        public void onRewardedAdClosed() {
            Logger.e("gromore video onRewardedAdClosed");
            // Closing always leads to a reload, and grants the packet only if the reward was
            // verified.
            commonVideoClose();
        }

        @Override
        public void onVideoComplete() {
            Logger.e("gromore video onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Logger.e("gromore video onVideoError");
            // A playback error starts a new load through the ban gate.
            loadAdWithCallback(MyApp.hbVideoAdCode, TTAdConstant.VERTICAL);
        }

        @Override
        public void onSkippedVideo() {

        }
    };
    private boolean videoAdIsClick;
    private boolean loadVideoSuccess;
    private String videoAdPlat = "";

    public String getUserVideoId() {
        // Android ID sent as the reward user id in the AdSlot.
        return DeviceUtils.getAndroidID();
    }

    /**
     * Delay in milliseconds before the switch ad; isAllowShowAd overwrites it with the server
     * value in seconds times 1000.
     */
    public int AD_DELAY_TIME = 3000;

    private boolean isSwitchLoadSuccess;
    TTNativeExpressAd mSwitchTTAd;

    private String switchAdPlat = "";
    private TTNativeExpressAd mBannerTTAd;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTInterstitialAd mInterstitialAd;

    public void showSwitch() {
        AdManager.adManager.showSwitchAd(this);
    }

    public void isAllowShowAd() {
        // Nothing is shown when adIsOpen is 0. Otherwise the ad is shown on the first page change
        // and then on every getPageShowNum-th one; with pageShowNum 3, pageChangeNum 6 shows it
        // and 7 does not.
        if (null != MyApp.adInfo && null != MyApp.adInfo.getChangeAdInfo()) {
            if (0 == MyApp.adInfo.getChangeAdInfo().getAdIsOpen()) {
                return;
            } else {
                AD_DELAY_TIME = MyApp.adInfo.getChangeAdInfo().getAdDelayTime() * 1000;
            }
            if (MyApp.pageChangeNum == 1) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSwitch();
                    }
                }, AD_DELAY_TIME);
            } else if (MyApp.pageChangeNum % MyApp.adInfo.getChangeAdInfo().getPageShowNum() == 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSwitch();

                    }
                }, AD_DELAY_TIME);
            }
        }
    }


    public void commonVideoClose() {
        // The next ad is loaded before the result is handled, so a later tap finds one ready.
        videoIsUp = false;
        loadAdWithCallback(MyApp.hbVideoAdCode, TTAdConstant.VERTICAL);

        if (adIsVerify) {
            // The result is sent only while the dialog is still open, and its last argument is 1
            // if the video was clicked, 0 if not.
            if (null != chatHBDialog && chatHBDialog.isShowing()) {
                chatHBDialog.turnHbResult(2, 0, videoAdIsClick ? 1 : 0);
            }
        } else {

            Toasty.normal(this, "广告观看无效").show();
        }
    }

    /**
     * 0 means no play request is pending; otherwise it is the time of the request, and a video
     * cached within 5000 ms of it starts on its own.
     */
    private long clickTime = 0;
    /**
     * Created during field initialization, so it uses the looper of the thread that builds the
     * activity; timer ticks arrive here as what==1 and update the list on that thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // If no row exists for messageIndex, nothing changes and the index is not
                // advanced, so later ticks ask for the same id again.
                ChatInfo chatInfo = chatDB.chatInfoDao().queryChatInfo(messageIndex);
                if (null != chatInfo) {
                    Logger.e("add chatinfo--->" + JSON.toJSONString(chatInfo));
                    // State 1 marks the row as revealed, so initData's getAllByState(1) restores
                    // it after a restart.
                    chatInfo.setState(1);
                    chatDB.chatInfoDao().updateChatInfo(chatInfo);

                    chatInfoAdapter.addData(chatInfo);
                    mChatInfoListView.scrollToPosition((chatInfoAdapter.getData().size() - 1));
                    messageIndex += 1;
                    kv.encode("family_message_index", messageIndex);
                    // 保存最后一条消息
                    kv.encode("happy_last_msg_info", JSON.toJSONString(chatInfo));
                    // Red-packet and guessing rows (type above 2) call k() on the timer, which
                    // onResume reverses after the item is handled; plain rows call
                    // initMessageTimer, which returns early while the timer is in use.
                    if (chatInfo.getChatType() > 2) {
                        if (null != messageTimer && !messageTimer.j()) {
                            messageTimer.k();
                        }

                    } else {
                        initMessageTimer();
                    }
                }

            }
            return false;
        }
    });

    public void playGroMoreVideo() {
        // Checks run in order: server ban, then the stored daily ban, then a ready ad; each ban
        // closes the loading dialog and shows a toast.
        if (null != MyApp.adBanInfo) {
            if (MyApp.adBanInfo.getVideoIsBan() == 1) {
                dismissLoad();
                Toasty.normal(this, "当前广告数据异常，请稍后再试").show();
                return;
            }
        }
        boolean videoToday = kv.decodeBool("video_today_is_ban", false);
        if (videoToday) {
            dismissLoad();
            Toasty.normal(this, "当天广告已达上限，请明天再来").show();
            Logger.e("播放激励视频触发了本地封禁--->");
            return;
        }
        // Keeps the earliest request time across repeated taps until a play starts.
        if (clickTime == 0) {
            clickTime = System.currentTimeMillis();
        }
        if (loadVideoSuccess) {
            if (null != mttRewardAd && mttRewardAd.isReady()) {
                clickTime = 0;
                mttRewardAd.showRewardAd(this, mTTRewardedAdListener);
                videoAdPlat = AppCommonUtil.getAdPlatById(mttRewardAd.getAdNetworkPlatformId());
                Logger.e("gromore video getAdNetworkPlatformId--->" + videoAdPlat);
                Logger.e("gromore video" + " adNetworkPlatformId: " + mttRewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mttRewardAd.getAdNetworkRitId() + "   preEcpm: " + mttRewardAd.getPreEcpm());

                // The shown ad object is dropped so the next request triggers a fresh load instead
                // of reusing it.
                mttRewardAd = null;
                return;
            }
        }
        Logger.e("gromore video mttRewardAd.isReady--->" + (null != mttRewardAd && mttRewardAd.isReady()));
        dismissLoad();
        AppCommonUtil.showCustomToast(this, "广告加载中，请稍后");
        // While an ad object exists its load is still in flight, so no new request is made.
        // Otherwise a fresh load starts, and clickTime is renewed so onRewardVideoCached can
        // auto-play it within 5 s.
        if (null != mttRewardAd) {
            return;
        }
        clickTime = System.currentTimeMillis();
        loadAdWithCallback(MyApp.hbVideoAdCode, TTAdConstant.VERTICAL);
    }

    /**
     * 加载gro more 激励视频广告
     */
    private void loadGroVideoAd(String codeId, int orientation) {
        // Custom data is filled under two network keys; only the "gdt" case is read back in
        // onRewardVerify, and only for logging.
        customMap.put("gdt", "zdh_gdt");
        customMap.put("pangle", "zdh_csj");

        // 1. 初始化广告sdk 且加载激励视频广告
        mttRewardAd = new TTRewardAd(this, codeId);
        //2. 构建广告加载所需信息对象
        AdSlot adSlot =
                new AdSlot.Builder()
                        //设置视频相关属性
                        .setTTVideoOption(videoOption)
                        .setRewardName("金币")
                        .setRewardAmount(3)
                        .setUserID(getUserVideoId())
                        .setOrientation(orientation)
                        .setCustomData(customMap)
                        .build();
        //3. 加载广告
        mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // The ad object is cleared so playGroMoreVideo will start a new load. Retries run
                // while reloadVideoCount is 0, 1 or 2, so at most three extra loads follow one
                // failure chain.
                loadVideoSuccess = false;
                if (null != mttRewardAd) {
                    mttRewardAd = null;
                }
                if (reloadVideoCount < 3) {
                    reloadVideoCount += 1;
                    loadAdWithCallback(MyApp.hbVideoAdCode, TTAdConstant.VERTICAL);
                }

            }

            @Override
            public void onRewardVideoCached() {// 视频缓存完成
                loadVideoSuccess = true;
                // Plays at once only if the user asked less than 5 s ago; for example, a tap at
                // t=0 with caching at t=4.2 s plays, but caching at t=6 s waits for another tap.
                if (clickTime > 0 && (System.currentTimeMillis() - clickTime) < 5000) {
                    playGroMoreVideo();
                }
            }

            @Override
            public void onRewardVideoAdLoad() {// 广告加载成功
                loadVideoSuccess = true;
                if (null != mttRewardAd) {
                    Logger.e("gromore video--->success !" + mttRewardAd.isReady() + "--getAdNetworkPlatformId--->" + mttRewardAd.getAdNetworkPlatformId());
                    Logger.e("gromore video videoAdPlat--->reward ad loadinfos: " + videoAdPlat);
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    public int getGuideStepNum() {
        // Guide progress is stored in MMKV; step 3 lets onResume show the cash guide, and
        // dismissing that guide stores 4.
        return kv.decodeInt("guide_step_num", 0);
    }

    public long getGuideCountDown() {
        // The next guide may appear 20 minutes after the last close; getTimeSpanByNow with unit
        // 1000 returns seconds from now, so a close 15 minutes ago gives about 300 and a close at
        // the default 0 gives a large negative value.
        long closeTime = kv.decodeLong("close_guide_time", 0);
        long nextShowAt = closeTime + 20 * 60 * 1000;
        return TimeUtils.getTimeSpanByNow(nextShowAt, 1000);
    }

    public void updateEveryDayCount() {
        int todayVideoCount = kv.decodeInt("every_day_video_count", 0);
        // isFirstShow 是否为首次达到展示次数
        boolean isFirstShow = false;
        boolean isSpaceShow = false;
        // Videos are counted only once the guide cooldown has run out (countdown of 0 or less).
        if (getGuideCountDown() <= 0) {
            todayVideoCount += 1;
            kv.encode("every_day_video_count", todayVideoCount);
        }
        if (null != MyApp.userInitInfo && null != MyApp.userInitInfo.getGuideConfig()) {
            GuideConfig guideConfig = MyApp.userInitInfo.getGuideConfig();
            Logger.e("todayVideoCount--->" + todayVideoCount);
            // The flag is set on the first threshold and then on every spaceVideoNum-th video
            // after it; with firstShowNum 3 and spaceVideoNum 5, counts 3, 8 and 13 set
            // "guide_space_is_ok".
            isFirstShow = todayVideoCount == guideConfig.getFirstShowNum();
            isSpaceShow = todayVideoCount >= (guideConfig.getFirstShowNum() + guideConfig.getSpaceVideoNum()) && ((todayVideoCount - guideConfig.getFirstShowNum()) % guideConfig.getSpaceVideoNum() == 0);

            if (isFirstShow || isSpaceShow) {
                kv.encode("guide_space_is_ok", true);
            }
        }
    }


    @Override
    public void loadDataSuccess(Object object) {
        // Marks the script as loaded, replaces each "xxx" in content with the nickname when one is
        // known, gives the user's own rows the user's avatar, stores all rows and starts revealing
        // them.
        if (object instanceof ChatInfoRet) {
            Logger.e("chat info--->" + JSON.toJSONString(object));
            kv.encode("chat_first_group_is_init", true);
            List<ChatInfo> dataList = ((ChatInfoRet) object).getChatInfoList().getData();
            for (ChatInfo chatInfo : dataList) {
                if (null != nickName && chatInfo.getChatContent().contains(("xxx"))) {
                    chatInfo.setChatContent(chatInfo.getChatContent().replace("xxx", nickName));
                }
                if (chatInfo.getIsSelf() == 1) {
                    chatInfo.setFace(userHeadUrl);
                }
            }
            chatDB.chatInfoDao().insertList(dataList);
            initMessageTimer();
        }
        // Only closes the loading dialog; the payload is logged but not applied.
        if (object instanceof ReceiveHbInfoRet) {
            dismissLoad();
            Logger.e("receive  hb data--->" + JSON.toJSONString(object));
        }
    }


    @Override
    public void loadDataError(Throwable throwable) {
    }

    public void showDialog(String message) {
        // Both dialog helpers check that the context is still valid and look at the current
        // showing state, so repeated calls do nothing extra.
        if (AppCommonUtil.isValidContext(this)) {
            if (null != loadDialog && !loadDialog.isShowing()) {
                loadDialog.showDialog(message);
            }
        }
    }

    public void dismissLoad() {
        if (AppCommonUtil.isValidContext(this)) {
            if (null != loadDialog && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is released before the handler is cleared, so no tick can add another what==1
        // message after removeCallbacksAndMessages, which also drops pending delayed reports and
        // switch ads.
        if (null != messageTimer) {
            messageTimer.o();
            messageTimer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        // Both config callbacks are unregistered so a late config load cannot start ads for a
        // closed page.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (null != mttRewardAd) {
            mttRewardAd.destroy();
        }
        TTMediationAdSdk.unregisterConfigCallback(mBannerConfigCallback);
        if (null != mTTBannerViewAd) {
            mTTBannerViewAd.destroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != messageTimer) {
            // The flag is set only when this call itself called k().
            if (!messageTimer.j()) {
                messageTimer.k();
                timerPausedOnPause = true;

            }
        }
    }


    private boolean mIsExpress = false;//是否请求模板广告
    private boolean mIsLoaded = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is resumed only if onPause stopped it, so a stop caused by a red-packet row
        // stays in place.
        if (timerPausedOnPause) {
            timerPausedOnPause = false;
            if (null != messageTimer && messageTimer.j()) {
                messageTimer.l();
            }
        }
        if (AppInfoUtils.userInfoIsExist()) {
            // Balance in yuan is nowGold divided by the exchange rate to 3 decimals; 3000 gold at
            // a rate of 10000 gives 0.3, which at guide step 3 shows the cash guide after 600 ms.
            double accountMoney = MyMatrixUtils.divide(MyApp.userInitInfo.getUserInfo().getNowGold(), MyApp.userInitInfo.getExchangeRate(), 3);
            Logger.e("chat info account--->" + accountMoney);

            mAccountMoneyTv.setText(MyMatrixUtils.getPrecisionMoney(accountMoney) + "元");
            if (getGuideStepNum() == 3 && accountMoney >= 0.3) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new AddEventInfoTask(7).execute();
                        MobclickAgent.onEvent(ChatInfoActivity.this, "guide_cash_show");

                        showCashGuideView(mCashLayout);
                    }
                }, 600);

            }
        }
        // Runs when the user returns from the puzzle game or the video, but only once the
        // red-packet dialog has closed; the tapped row is then marked received in the adapter, in
        // the held object and in the database before the timer continues.
        if (isFromOpenHbOrGuess) {
            if (!hbWinIsShow()) {
                isFromOpenHbOrGuess = false;
                if (currentIndex > -1 && null != currentChatInfo && currentChatInfo.getChatType() > 2) {
                    chatInfoAdapter.getData().get(currentIndex).setHbIsReceive(1);
                    currentChatInfo.setHbIsReceive(1);
                    chatInfoAdapter.notifyItemChanged(currentIndex);
                    chatDB.chatInfoDao().updateChatInfo(currentChatInfo);

                }
                // An existing timer is resumed only if j() reports true; with no timer, for
                // example after its completion callback, a new one is built.
                if (null != messageTimer) {
                    if (messageTimer.j()) {
                        messageTimer.l();
                    }
                } else {
                    initMessageTimer();
                }

            }
        }

    }

    /**
     * 初始化消息定时器，定时发送下一条聊天消息
     */
    public void initMessageTimer() {
        // A timer already present whose j() is false is left running, which lets plain rows call
        // this method on every tick without stacking timers.
        if (null != messageTimer && !messageTimer.j()) {
            Logger.e("guess timer is run--->");
            return;
        }
        // The builder's tick callback posts what==1 rather than touching views, so the database
        // and adapter work runs in mHandler's handleMessage, and the completion callback clears
        // messageTimer.
        messageTimer = c_2.h()
                .i(0)
                .m(2)
                .n(60 * 60 * 24)
                .o(TimeUnit.SECONDS)
                .k(count -> {
                    Logger.e("chat message send count--->" + count);
                    Message hbMsg = new Message();
                    hbMsg.what = 1;
                    mHandler.sendMessage(hbMsg);

                })
                .l(error -> {
                    error.printStackTrace();
                })
                .j(() -> {
                    if (null != messageTimer) {
                        messageTimer.o();
                        messageTimer = null;
                    }
                    Logger.e("guess time done--->");
                })
                .h();
        if (null != messageTimer) {
            messageTimer.n();
        }
    }


    @Override
    public void openChatHb() {
        new NetWorkCheckTask().execute();
    }

    /**
     * Sends one event of the given type for the current user off the main thread; the cash guide
     * uses type 7 when it is shown and type 8 when it is dismissed.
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
        protected String doInBackground(String... params) {
            try {
                eventInfoPresenterImp.eventUploadInfo(getCurrentUserId(), type, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Returns whether the device is connected; a connected result shows the loading dialog and
     * calls playGroMoreVideo 500 ms later, which closes the dialog again on every exit path shown.
     */
    private class NetWorkCheckTask extends AsyncTask<String, Integer, Boolean> {
        public NetWorkCheckTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                return NetworkUtils.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isNetWorkConnected) {
            if (isNetWorkConnected) {
                MobclickAgent.onEvent(ChatInfoActivity.this, "click_open_hb");
                showDialog("正在加载");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playGroMoreVideo();
                    }
                }, 500);

            } else {
                Toasty.normal(ChatInfoActivity.this, "网络异常，请检查后重试").show();
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Used by onResume to wait until the dialog is closed before marking the tapped row received.
     */
    public boolean hbWinIsShow() {
        return null != chatHBDialog && chatHBDialog.isShowing();
    }

    /**
     * 显示提现引导，关闭后进入提现页
     *
     * @param view
     */
    public void showCashGuideView(View view) {
        // Points the guide at the given view; dismissing it stores step 4, so onResume's step-3
        // check no longer shows it, uploads event 8 and opens CashActivity.
        g_2 builder = new g_2();

        builder.s(view)//targetview
                .c(200)
                .h(20)
                .j(10)
                .r(false)
                .q(false);
        builder.p(new g_2.b() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                kv.encode("guide_step_num", 4);
                new AddEventInfoTask(8).execute();
                MobclickAgent.onEvent(ChatInfoActivity.this, "guide_cash_click");
                Intent intent = new Intent(ChatInfoActivity.this, CashActivity.class);
                startActivity(intent);

            }
        });

        builder.a(new CashComponent());//添加提示view

        com.binioter.guideview.f_2 guideView = builder.b();
        guideView.l(true);
        guideView.m(this);
    }


    /**
     * Returns an empty string when no user info is loaded, so uploads still receive a non-null id.
     */
    public String getCurrentUserId() {
        String userId = "";
        if (null != MyApp.userInitInfo && null != MyApp.userInitInfo.getUserInfo()) {
            userId = MyApp.userInitInfo.getUserInfo().getId();
        }
        return userId;
    }

}
