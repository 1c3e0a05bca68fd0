/*
 * Hosts three tab fragments (home, guess, profile) in one container and shows a bottom banner ad.
 * The radio group switches tabs through setFragment only when the MMKV flag wx_is_login is true.
 * Otherwise it posts a wx_not_login event, and this activity's own EventBus subscriber rolls the
 * selection back. setFragment hides every created fragment, then adds or shows the chosen one and
 * records its index; that index is saved and restored across recreation together with the fragment
 * tags. The banner loads after a net_work_is_ok event, once the ban checks, the click limit and
 * the ad SDK's config readiness allow it.
 */
package com.melteto.ipuzzle.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.bean.MessageEvent;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.ui.fragment.GuessFragment;
import com.melteto.ipuzzle.ui.fragment.MainFragment;
import com.melteto.ipuzzle.ui.fragment.MyInfoFragment;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuessMainActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.layout_ad)
    FrameLayout mAdLayout;

    @BindView(R.id.layout_bottom)
    FrameLayout mTabBottomLayout;

    @BindView(R.id.tabs_group)
    RadioGroup mTabRadioGroup;

    @BindView(R.id.layout_point)
    LinearLayout mPointLayout;

    @BindView(R.id.tv_num)
    TextView mPointNumTv;

    @BindView(R.id.iv_main_bg)
    ImageView mMainBgIv;

    public static final int HOME_INDEX = 0;
    public static final int GUESS_INDEX = 1;
    public static final int MY_INDEX = 2;
    /**
     * Index of the tab currently shown, one of HOME_INDEX, GUESS_INDEX or MY_INDEX. The
     * wx_not_login handler also uses it as a child position in the radio group.
     */
    private int mFragmentId = 0;
    /**
     * The three fragments are created lazily by setFragment and stay null until their tab is first
     * shown, which is why hideFragments checks each for null.
     */
    private Fragment mainFragment;
    private Fragment guessFragment;
    private Fragment myFragment;

    EventInfoPresenterImp eventInfoPresenterImp;

    LogReportUtil logReportUtil;

    private long clickTime = 0;
    private MMKV kv;
    private String bannerAdPlat = "";
    /**
     * Used only to post the delayed show report; its callback handles no messages and returns
     * false.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_main;
    }

    @Override
    protected void initVars() {
        // From Android 10 (API 29) on, MyApp.imeiId is overwritten with MyApp.OAID, so code
        // reading imeiId gets that value instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MyApp.imeiId = MyApp.OAID;
        }
        kv = MMKV.defaultMMKV();
        logReportUtil = new LogReportUtil(this);
    }

    @Override
    protected void initViews() {
        mTabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Without the login flag no tab switch happens. Because this listener runs on the
                // main thread, the posted event reaches the MAIN-mode subscriber Event below
                // straight away, and Event re-checks the tab that is really shown.
                if (!kv.decodeBool("wx_is_login", false)) {  //未授权
                    MessageEvent mMessageEvent = new MessageEvent("wx_not_login");
                    EventBus.getDefault().post(mMessageEvent);
                } else {
                    //授权微信登录的情况下
                    MessageEvent mMessageEvent = new MessageEvent("tab_change");
                    // Each case switches the fragment, tags the tab_change event with the index
                    // and logs an analytics event. An unknown id still posts the event, but
                    // without setTabIndex being called.
                    switch (checkedId) {
                        case R.id.rb_home:
                            Logger.e("home select--->");
                            setFragment(HOME_INDEX);
                            mMessageEvent.setTabIndex(HOME_INDEX);
                            MobclickAgent.onEvent(GuessMainActivity.this, "main_tab_home");
                            break;

                        case R.id.rb_guess:
                            setFragment(GUESS_INDEX);
                            mMessageEvent.setTabIndex(GUESS_INDEX);
                            MobclickAgent.onEvent(GuessMainActivity.this, "main_tab_guess");
                            break;

                        case R.id.rb_my_info:
                            setFragment(MY_INDEX);
                            mMessageEvent.setTabIndex(MY_INDEX);
                            MobclickAgent.onEvent(GuessMainActivity.this, "main_tab_myinfo");
                            break;
                    }
                    // Posted after setFragment has already updated mFragmentId, so getTabIndex
                    // returns the new tab to any receiver.
                    EventBus.getDefault().post(mMessageEvent);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
    }

    @Override
    public void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    public int getTabIndex() {
        return mFragmentId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MyApp.isFinishMain is checked each time the activity returns to the foreground; when it
        // is true the activity closes itself.
        if (MyApp.isFinishMain) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A fresh start shows the home tab. After recreation, onRestoreInstanceState restores the
        // saved tab instead, so no fragment is added twice.
        if (savedInstanceState == null) {
            setFragment(HOME_INDEX);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the shown tab for onRestoreInstanceState; for example, a user on the profile tab
        // (2) comes back to index 2 after recreation.
        outState.putInt("fragment_id", mFragmentId);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
        // The fragment manager keeps fragments across recreation. Looking them up by the tags used
        // in setFragment re-links the fields, so setFragment shows the existing instances instead
        // of adding new ones.
        FragmentManager fm = getSupportFragmentManager();
        mainFragment = fm.findFragmentByTag("main_fragment");
        guessFragment = fm.findFragmentByTag("guess_fragment");
        myFragment = fm.findFragmentByTag("my_fragment");
        // getInt returns 0 when the key is missing, which falls back to HOME_INDEX.
        int lastIndex = savedInstanceState.getInt("fragment_id");
        setFragment(lastIndex);
    }


    /**
     * Builds one transaction: hide every existing fragment, then add the fragment for index with a
     * tag the first time, or show it later. For index 1 on the first call, guessFragment is null,
     * so a new GuessFragment is added with tag guess_fragment and mFragmentId becomes 1. An index
     * outside 0–2 commits a transaction that only hides, and mFragmentId stays unchanged.
     */
    public void setFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case HOME_INDEX:
                mFragmentId = HOME_INDEX;
                if (mainFragment == null) {
                    mainFragment = MainFragment.newInstance();
                    ft.add(R.id.fragment_container, mainFragment, "main_fragment");
                } else {
                    ft.show(mainFragment);
                }
                break;
            case GUESS_INDEX:
                mFragmentId = GUESS_INDEX;
                if (guessFragment == null) {
                    guessFragment = GuessFragment.newInstance();
                    ft.add(R.id.fragment_container, guessFragment, "guess_fragment");
                } else {
                    ft.show(guessFragment);
                }
                break;
            case MY_INDEX:
                mFragmentId = MY_INDEX;
                if (myFragment == null) {
                    myFragment = MyInfoFragment.newInstance();
                    ft.add(R.id.fragment_container, myFragment, "my_fragment");
                } else {
                    ft.show(myFragment);
                }
                // Clears the background image view whenever the profile tab is shown; no other
                // branch here sets it.
                mMainBgIv.setImageResource(0);
                break;
        }
        ft.commit();
    }

    /**
     * Fragments exist only after their tab has been shown once, so each one is hidden only when it
     * is non-null.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (guessFragment != null) {
            transaction.hide(guessFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * Dispatches on the message string. The strings all differ, so each event runs at most one
     * block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getMessage().equals("update_point")) {
            int message = event.getTaskNum();
            // A count of 0 or less hides the badge; for example, taskNum 3 shows the badge with
            // the text 3.
            mPointLayout.setVisibility(message > 0 ? View.VISIBLE : View.GONE);
            mPointNumTv.setText(message + "");
        }
        if (event.getMessage().equals("net_work_is_ok")) {
            Logger.e("加载首页banner--->");
            loadAdWithCallback();
        }
        if (event.getMessage().equals("to_main")) {
            setFragment(HOME_INDEX);
            // Checking rb_home also fires the radio listener, which calls setFragment(HOME_INDEX)
            // again when the user is logged in.
            mTabRadioGroup.check(R.id.rb_home);
        }
        if (event.getMessage().equals("wx_not_login")) {
            // The tab bar goes back to the page on screen, and the home asks for the WeChat login.
            int shownTabId = mTabRadioGroup.getChildAt(mFragmentId).getId();
            if (mTabRadioGroup.getCheckedRadioButtonId() != shownTabId) {
                mTabRadioGroup.check(shownTabId);
                ((MainFragment) mainFragment).showBindWxDialog();
            }
        }
    }

    public String getCurrentUserId() {
        // Returns an empty string when the user info or its inner user object is null.
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            return MyApp.userInitInfo.getUserInfo().getId();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the config callback that loadAdWithCallback may have registered, so a later
        // config load cannot start loadBannerAd after destruction.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void exit() {
        // Two back presses within 2000 ms end the process. A press at 10000 ms stores clickTime
        // and shows the toast; a press at 11500 ms gives 1500, which is not above 2000, so
        // System.exit(0) runs. With clickTime at 0 the first press always shows the toast.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            clickTime = System.currentTimeMillis();
            Toasty.normal(this, "再按一次退出").show();
        } else {
            System.exit(0);
        }
    }

    private TTBannerViewAd mTTBannerViewAd;
    /**
     * Counts clicks since the last successful load and is reset in onAdLoaded.
     */
    private int bannerContinueClick;
    /**
     * Reset on every load, so only one click is reported per loaded ad.
     */
    private boolean bannerIsUp;  //标记广告是否已经上报
    /**
     * In-memory click-limit flag. Nothing here resets it, so once it is true every later
     * loadAdWithCallback in this activity takes the ban path.
     */
    private boolean isBannerMoreClick;

    private void loadAdWithCallback() {
        // Three gates in order. A global ban from adBanInfo returns at once. A local ban or the
        // click limit uploads an error report, guarded by a stored flag, and skips loading.
        // Otherwise the ad loads now, or after the SDK config arrives.
        if (MyApp.adBanInfo != null) {
            if (MyApp.adBanInfo.getBannerIsBan() == 1) {  //广告为全局封禁
                return;
            }
        }

        if (AppInfoUtils.adIsBanByType(2) > 0 || isBannerMoreClick) {
            //是否已经上传过
            boolean isUpLoad = kv.decodeBool("banner_error_is_upload", false);
            if (!isUpLoad) {
                kv.encode("banner_error_is_upload", true);
                if (eventInfoPresenterImp == null) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
                }
                int errorType = AppInfoUtils.adIsBanByType(2);
                // In the click-limit case, the value returned by adIsBanByType(2) is replaced by
                // 4.
                if (isBannerMoreClick) {
                    errorType = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(), "common_bottom_ad", MyApp.csjBannerCode, errorType);
            }
            Logger.e("激励视频触发了本地封禁--->");
        } else {
            if (TTMediationAdSdk.configLoadSuccess()) {
                //config配置已存在，直接加载广告
                Logger.e("gro more banner load ad 当前config配置存在，直接加载广告");
                loadBannerAd();
            } else {
                //如果配置信息不存在，则设置配置拉取完成的回调，并进行配置信息的拉取
                Logger.e("gro more banner load ad 当前config配置不存在，正在请求config配置....");
                // configLoad in mSettingConfigCallback then calls loadBannerAd; the callback is
                // unregistered in onDestroy.
                TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            }
        }
    }

    private void loadBannerAd() {
        // Converts the screen width from pixels to dp. For example, 1080 px at density 3.0 gives
        // 360, so the slot asks for 360 by 50.
        float width = ScreenUtils.getScreenWidth() / ScreenUtils.getScreenDensity();
        int w = (int) width;
        // This field is what onDestroy destroys and what the load callbacks below read.
        mTTBannerViewAd = new TTBannerViewAd(this, MyApp.csjBannerCode);
        mTTBannerViewAd.setRefreshTime(30);
        mTTBannerViewAd.setAllowShowCloseBtn(true);
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(6)
                .setImageAdSize(w, 50)
                .build();

        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Logger.e("gro more banner ad error : " + adError.code + ", " + adError.message);
                if (mAdLayout != null) {
                    // On failure the container is emptied, so no earlier banner view stays on
                    // screen.
                    mAdLayout.removeAllViews();
                }
                if (mTTBannerViewAd != null)
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());

            }

            @Override
            public void onAdLoaded() {  //数据请求成功，有些时候没有填充
                if (mAdLayout != null) {
                    // Emptied before adding, so each refresh replaces the banner instead of
                    // stacking views.
                    mAdLayout.removeAllViews();
                }
                // A new load starts a fresh ad: its first click can be reported again and the
                // consecutive-click count restarts at 0.
                bannerIsUp = false;
                bannerContinueClick = 0;
                if (null != mTTBannerViewAd) {
                    View view = mTTBannerViewAd.getBannerView();
                    if (view != null) {
                        mAdLayout.addView(view);
                        Logger.e("gro more banner adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mTTBannerViewAd.getAdNetworkRitId() + "   preEcpm: " + mTTBannerViewAd.getPreEcpm());
                        // Stored so that later show and click reports name the platform of the ad
                        // that filled this load.
                        bannerAdPlat = AppCommonUtil.getAdPlatById(mTTBannerViewAd.getAdNetworkPlatformId());
                    }
                }
                Logger.e("gro more banner banner load success ");
                if (mTTBannerViewAd != null)
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
            }
        });
    }

    /**
     * 配置请求监听
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            //配置拉取成功，请求广告
            Logger.e("gro more banner 在config 回调中加载广告");
            loadBannerAd();
        }
    };

    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        @Override
        public void onAdShow() {
            Logger.e("gro more banner onAdShow");
            // The show is counted and reported 2000 ms after onAdShow, posted through mHandler to
            // the thread that created the activity.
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

        @Override
        public void onAdClicked() {
            Logger.e("gro more banner onAdClicked");
            // Only the first click after each load is counted and reported; further clicks only
            // raise bannerContinueClick.
            if (!bannerIsUp) {
                bannerIsUp = true;
                AppInfoUtils.addAdTotalCount(2, 2);
                logReportUtil.reportGroData(MyApp.csjBannerCode, "common_bottom_ad", "click", bannerAdPlat);
            }
            bannerContinueClick = bannerContinueClick + 1;
            // The limit comes from the second entry of adBanConfigList. With getSameMaxClickCount
            // at 3, the third click since the last load sets isBannerMoreClick and stores
            // banner_today_is_ban, and the next loadAdWithCallback takes the ban path.
            if (MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 1) {
                AdBanConfig mAdBanConfig = MyApp.adBanConfigList.get(1);
                if (mAdBanConfig != null) {
                    int maxClick = mAdBanConfig.getSameMaxClickCount();
                    if (bannerContinueClick >= maxClick) {
                        isBannerMoreClick = true;
                        kv.encode("banner_today_is_ban", true);
                    }
                }
            }
        }

        @Override
        public void onAdOpened() {
            Logger.e("gro more banner onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Logger.e("gro more banner onAdLeftApplication");
        }

        @Override
        public void onAdClosed() {
            Logger.e("gro more banner onAdClosed");
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 隐藏虚拟按键 方案二 : 可以隐藏虚拟按键
     */
    public void hideNavigationBar() {
        int uiOptions;
        // Chooses system UI flags by SDK level: on KitKat a raw flag value is added, on other
        // levels low-profile mode. Both hide the navigation bar and keep the layout stable.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | 0x00001000;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * The progress and result callbacks of IBaseView do nothing in this activity.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void loadDataSuccess(Object data) {

    }

    @Override
    public void loadDataError(Throwable e) {

    }
}
