/*
 * Shows the result of claiming a red packet. The packet type, chat id and sender details come from
 * the intent extras. A background task checks connectivity, then asks ReceiveHbInfoPresenterImp to
 * claim, and loadDataSuccess renders the returned gold, balance and receiver list. Alongside this
 * it loads a bottom banner through the mediation SDK unless a server or local ban applies,
 * counting shows and clicks and raising a ban once clicks on one load reach the configured limit.
 * MMKV keeps state across visits: the entry counter that gates the delayed switch ad, and the
 * guide step that decides whether the closing guide appears and is moved to 3 when the page
 * closes.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.melteto.ipuzzle.bean.ReceiveHbInfo;
import com.melteto.ipuzzle.bean.ReceiveHbInfoRet;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.presenter.ReceiveHbInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.PrizeListAdapter;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;
import com.melteto.ipuzzle.ui.custom.HBResultComponent;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;
import com.melteto.ipuzzle.utils.AdManager;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.MyMatrixUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

public class HBResultActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.iv_hb_user_head)
    ImageView mHbUserHeadIv;
    @BindView(R.id.tv_hb_user_name)
    TextView mHbUserNameTv;
    @BindView(R.id.tv_hb_result)
    TextView mHbResultTv;
    @BindView(R.id.tv_user_account)
    TextView mUserAccountTv;
    @BindView(R.id.tv_receive_sort)
    TextView mReceiveSortTv;
    @BindView(R.id.prize_list_view)
    RecyclerView mPrizeListView;
    @BindView(R.id.layout_ad)
    FrameLayout mAdLayout;
    @BindView(R.id.layout_close_result)
    LinearLayout mCloseLayout;

    PrizeListAdapter prizeListAdapter;

    /**
     * Read from the extras with default 0. Type 1 marks the user as no longer new on success, and
     * it is the only type that can show the closing guide.
     */
    private int type; //需要领取的红包类型

    private int chatId; //群消息id

    private ReceiveHbInfoPresenterImp receiveHbInfoPresenterImp; //领取红包

    private String sendUserHeadUrl;

    private String sendUserName;

    /**
     * Passed unchanged to receiveHbInfo together with type and chatId.
     */
    private int isClickAd; //是否点击触发的领取

    private LoadDialog loadDialog;

    private MMKV kv;

    private int bannerContinueClick;//banner 广告 连续点击次数

    private boolean bannerIsUp;//banner 广告 本次加载的点击是否已上报

    private boolean isBannerMoreClick;//banner 点击超限

    private static final int FROM_BANNER_ID = 2;

    //------------穿山甲sdk反馈-----------------

    LogReportUtil logReportUtil;

    private String bannerAdPlat = "";

    EventInfoPresenterImp eventInfoPresenterImp;//本地统计

    private TTBannerViewAd mTTBannerViewAd;//gro more banner ad


    private long clickTime = 0;//点击时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hb_result;
    }

    @Override
    protected void initVars() {
        // Without extras every id stays 0 and the sender fields stay null, so initData falls back
        // to the anonymous sender text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            chatId = bundle.getInt("chat_id", 0);
            isClickAd = bundle.getInt("is_click_ad", 0);
            sendUserHeadUrl = bundle.getString("send_user_head_url");
            sendUserName = bundle.getString("send_user_name");
        }
        kv = MMKV.defaultMMKV();
        logReportUtil = new LogReportUtil(this);
        //GroMore Banner SDK
        loadBannerAdWithCallback();
        // Counts every entry to this page across launches. A first visit stores 1, and the stored
        // value is read back in initData for the switch-ad check.
        int count = kv.decodeInt("into_hb_result_count", 0);
        count++;
        kv.encode("into_hb_result_count", count);
    }

    @Override
    protected void initViews() {
        loadDialog = new LoadDialog(this, R.style.common_dialog);
        prizeListAdapter = new PrizeListAdapter(this, null);
        mPrizeListView.setLayoutManager(new LinearLayoutManager(this));
        mPrizeListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(this, R.color.prize_line_color), SizeUtils.dp2px(0.5f)));
        mPrizeListView.setAdapter(prizeListAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The sender avatar and name are only filled in when a user record exists; otherwise the
        // layout defaults stay.
        if (AppInfoUtils.userInfoIsExist()) {
            RequestOptions options = new RequestOptions();
            // Error and placeholder use the same icon, so a null or failing URL still shows the
            // default avatar with 14 dp rounded corners.
            options.error(R.mipmap.sys_def);
            options.placeholder(R.mipmap.sys_def);
            options.transform(new GlideRoundTransform(this, SizeUtils.dp2px(14f)));
            Glide.with(this).load(sendUserHeadUrl).apply(options).into(mHbUserHeadIv);

            if (StringUtils.isEmpty(sendUserName))
                mHbUserNameTv.setText("神秘用户发送的红包");
            else
                mHbUserNameTv.setText(sendUserName + "的红包");
        }
        // Both presenters report back through this activity's IBaseView callbacks. They must exist
        // before NetWorkCheckTask finishes and calls receiveHbInfo.
        eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
        receiveHbInfoPresenterImp = new ReceiveHbInfoPresenterImp(this, this);
        //验证当前网络
        new NetWorkCheckTask().execute();
        int count = kv.decodeInt("into_hb_result_count", 0);
        getShowSwitchAd(count);
    }

    /*
    按配置决定是否显示切换广告
    */
    public void getShowSwitchAd(int count) {
        if (MyApp.intAdArr != null && MyApp.adInfo != null && MyApp.adInfo.getSwitchAdInfo() != null) {
            //广告不显示
            if (MyApp.adInfo != null && MyApp.adInfo.getSwitchAdInfo() != null) {
                // An ad status of 0 in the switch-ad config turns the switch ad off no matter how
                // often the page was entered.
                if (MyApp.adInfo.getSwitchAdInfo().getAdStatus() == 0) {
                    return;
                }
            }
            // Only visits after the configured number of free entries can show the switch ad. With
            // a show-times value of 2 and an array of length 5, only counts 3 to 5 reach the
            // lookup below; count 6 or more never shows the ad.
            if (count <= MyApp.adInfo.getSwitchAdInfo().getAdShowTimes()) {//未满足广告显示条件
                return;
            }
            boolean isSelect = false;
            char[] number = MyApp.intAdArr;
            if (number != null && number.length > 0) {
                if (count <= number.length) {
                    // The array is read one-based against the visit count, so count 3 reads index
                    // 2. Only the character 'A' selects the ad; any other character, an empty
                    // array or a count past the array length leaves isSelect false.
                    char select = number[count - 1];
                    String selectStr = String.valueOf(select);
                    if (selectStr.equals("A")) {
                        isSelect = true;
                    }
                }
            }
            // Even a selected visit shows the ad only once the stored guide step is past 2, so a
            // user still inside the guide never gets it here.
            if (isSelect) {
                int guideStep = getGuideStepNum();
                if (guideStep > 2) {
                    showSwitch();
                }
            }
        }
    }

    private void loadBannerAd() {
        float expressViewHeight = 50;
        // Converts the screen width from pixels to dp for the slot size. For example, 1080 px at
        // density 3 gives 360 dp, paired with a fixed height of 50 dp.
        float expressViewWidth = ScreenUtils.getScreenWidth() / ScreenUtils.getScreenDensity();//单位dp
        mTTBannerViewAd = new TTBannerViewAd(this, MyApp.csjBannerCode);
        //设置轮播的时间间隔
        mTTBannerViewAd.setRefreshTime(30);
        mTTBannerViewAd.setAllowShowCloseBtn(true); //关闭按钮可见
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);
        //设置请求的广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(6)
                .setImageAdSize((int) expressViewWidth, (int) expressViewHeight)//期望个性化模板广告view的大小,单位dp
                .build();

        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Logger.e("gro more banner ad error : " + adError.code + ", " + adError.message);
                // A failed load empties the container so no earlier banner view stays on screen.
                mAdLayout.removeAllViews();
                if (mTTBannerViewAd != null) {
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }

            //广告请求成功，在此回调中获取adView，添加到指定控件中
            @Override
            public void onAdLoaded() {
                // Each successful load clears the old view and resets the per-load click report
                // flag and the consecutive click count. The click limit in onAdClicked is
                // therefore counted per loaded ad.
                mAdLayout.removeAllViews();
                bannerIsUp = false;
                bannerContinueClick = 0;
                if (mTTBannerViewAd != null) {
                    View bannerView = mTTBannerViewAd.getBannerView();
                    if (bannerView != null) {
                        //获取到广告布局后可进行手动添加到自己的布局中进行展示，不会自动添加到布局上
                        mAdLayout.addView(bannerView);
                        Logger.e("gro more banner " + "adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mTTBannerViewAd.getAdNetworkRitId() + "   preEcpm: " + mTTBannerViewAd.getPreEcpm());
                        // Records which network served this ad so later show and click reports
                        // carry it. It stays empty until a load succeeds.
                        bannerAdPlat = AppCommonUtil.getAdPlatById(mTTBannerViewAd.getAdNetworkPlatformId());
                    }
                }
                Logger.e("gro more banner banner load success ");
                if (mTTBannerViewAd != null) {
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }
        });

    }

    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        @Override
        public void onAdShow() {
            Logger.e("gro more banner onAdShow");
            // Banner source id 2 is counted with code 1 for a show here and code 2 for a click in
            // onAdClicked.
            AppInfoUtils.addAdTotalCount(FROM_BANNER_ID, 1);
            logReportUtil.reportGroData(MyApp.csjBannerCode, "common_bottom_ad", "show", bannerAdPlat);
        }

        @Override
        public void onAdShowFail(AdError adError) {
        }

        //广告点击
        @Override
        public void onAdClicked() {
            Logger.e("gro more banner onAdClicked");
            // Only the first click on each loaded ad is counted and reported; later clicks only
            // raise bannerContinueClick.
            if (!bannerIsUp) {
                bannerIsUp = true;
                AppInfoUtils.addAdTotalCount(FROM_BANNER_ID, 2);
                logReportUtil.reportGroData(MyApp.csjBannerCode, "common_bottom_ad", "click", bannerAdPlat);
            }
            bannerContinueClick++;
            boolean isBan = false;
            // The click limit comes from the second entry of the ban config list; with fewer than
            // two entries no limit applies. Example: with a max of 3, the third click after a load
            // sets isBannerMoreClick and stores banner_today_is_ban. A max of 0 bans on the first
            // click.
            if (MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 1) {
                AdBanConfig adBanConfig = MyApp.adBanConfigList.get(1);
                if (adBanConfig != null) {
                    int maxCount = adBanConfig.getSameMaxClickCount(); //控制点击次数
                    if (bannerContinueClick >= maxCount) {
                        isBan = true;
                    }
                    if (isBan) {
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

    private void loadBannerAdWithCallback() {
        // A server ban flag of 1 stops the banner outright, with no report.
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getBannerIsBan() == 1) { //广告被封禁则不再展示
            return;
        }
        // A local ban or the click limit reports the ban at most once, guarded by
        // banner_error_is_upload in MMKV, and then skips loading.
        if (AppInfoUtils.adIsBanByType(FROM_BANNER_ID) > 0 || isBannerMoreClick) { //广告受到本地封禁
            //上传到服务器
            boolean upload = kv.decodeBool("banner_error_is_upload", false);
            if (!upload) {
                kv.encode("banner_error_is_upload", true);
                // Created here only when still null, because the ban report may run before
                // initData assigns the presenter.
                if (eventInfoPresenterImp == null)
                    eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
                // The reported type is the local ban value, replaced by 4 when the click limit
                // caused the ban.
                int adType = AppInfoUtils.adIsBanByType(FROM_BANNER_ID);
                if (isBannerMoreClick) {
                    adType = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(), "common_bottom_ad", MyApp.csjBannerCode, adType);
            }
            Logger.e("激励视频触发了本地封禁--->");
            return;
        }
        // If the SDK config is not ready yet, loading waits for mBannerConfigCallback, which then
        // calls loadBannerAd.
        if (TTMediationAdSdk.configLoadSuccess()) {
            Logger.e("gro more banner load ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            Logger.e("gro more banner load ad 当前config配置不存在，正在请求config配置....");
            //如果当前config配置不存在，先请求config
            TTMediationAdSdk.registerConfigCallback(mBannerConfigCallback);
        }
    }

    //穿山甲gro more banner回调
    private TTSettingConfigCallback mBannerConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Logger.e("gro more banner 在config 回调中加载广告");
            loadBannerAd();
        }
    };

    private class NetWorkCheckTask extends AsyncTask<String, Integer, Boolean> {

        public NetWorkCheckTask() {
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Any exception yields null, which onPostExecute treats the same as no connection.
         */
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
        protected void onPostExecute(Boolean isLog) {
            // Only a true result starts the claim. The loading dialog shown first is dismissed in
            // loadDataSuccess or loadDataError.
            if (Boolean.TRUE.equals(isLog)) {
                showDialog("正在领取");
                //请求领取红包信息接口
                receiveHbInfoPresenterImp.receiveHbInfo(getCurrentUserId(), type, chatId, isClickAd);
            } else {
                Toasty.normal(HBResultActivity.this, "网络异常，请检查后重试").show();
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Uploads one local statistics event off the main thread. This screen uses type 5 when the
     * guide is shown and type 6 when it is dismissed.
     */
    private class AddEventInfoTask extends AsyncTask<String, Integer, String> {

        private int eventType;

        public AddEventInfoTask(int type) {
            this.eventType = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                eventInfoPresenterImp.eventUploadInfo(getCurrentUserId(), eventType, "");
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

    @Override
    public void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void loadDataSuccess(Object data) {
        // Results of any other class are ignored here and leave the loading dialog as it is.
        if (data instanceof ReceiveHbInfoRet) {
            dismissLoad();
            Logger.e("receive  hb data--->" + JSON.toJSONString(data));
            ReceiveHbInfoRet hbInfoRet = (ReceiveHbInfoRet) data;
            if (hbInfoRet.getCode() == 1) {
                ReceiveHbInfo hbInfo = hbInfoRet.getData();
                if (hbInfo != null) {
                    // Replaces the global ban info and ban config list that
                    // loadBannerAdWithCallback and onAdClicked read.
                    MyApp.adBanInfo = hbInfo.getAdBanInfo();
                    MyApp.adBanConfigList = hbInfo.getAdBanConfigList();
                    if (type == 1) {
                        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                            MyApp.userInitInfo.getUserInfo().setNewUserGold(1);//设置为老用户
                        }
                    }
                    // The empty-string prefix turns the numeric gold into text for the TextView.
                    mHbResultTv.setText("" + hbInfo.getReceiveGold());
                    prizeListAdapter.setNewData(hbInfo.getReceiveUserList());
                    //通知其他页面更新
                    MessageEvent messageEvent = new MessageEvent("hb_result");
                    messageEvent.setPiggyGold(hbInfo.getPiggyGold()); //存钱罐金币数
                    EventBus.getDefault().post(messageEvent);
                }
                //更新userInitInfo数据
                if (AppInfoUtils.userInfoIsExist()) {
                    if (hbInfo != null) {
                        MyApp.userInitInfo.getUserInfo().setNowGold(hbInfo.getNowGold());
                        MyApp.userInitInfo.getUserInfo().setPopulationNum(hbInfo.getNowPopulation());
                        // The balance in money is gold divided by the exchange rate at 3 decimals.
                        // For example, 15000 gold at a rate of 10000 shows about 1.5 yuan.
                        double rate = MyMatrixUtils.divide(hbInfoRet.getData().getNowGold(), MyApp.userInitInfo.getExchangeRate(), 3);
                        mUserAccountTv.setText("当前余额" + hbInfoRet.getData().getNowGold() + "红包券 ≈ " + MyMatrixUtils.getPrecisionMoney(rate) + "元");
                    }
                }
                // This ranking text is fixed and does not come from the response.
                mReceiveSortTv.setText(Html.fromHtml("本次红包收入低于<font color='#eb3122'>96%</font>的用户"));
                if (type == 1) {
                    int guideStep = getGuideStepNum();
                    // The guide appears only at step 2. Its dismissal raises the step and closes
                    // the page.
                    if (guideStep == 2) {
                        showGuideView(mCloseLayout);
                        new AddEventInfoTask(5).execute();
                        MobclickAgent.onEvent(HBResultActivity.this, "guide3_show");
                    }
                }
            } else {
                // A failed claim clears the server ban info, so a later banner check sees no
                // server ban.
                MyApp.adBanInfo = null;
            }
        }
    }

    @Override
    public void loadDataError(Throwable throwable) {
        // Network or parsing failures end here; the dialog closes and only a generic toast is
        // shown.
        dismissLoad();
        Toasty.normal(this, "数据异常，请稍后重试").show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    public void showDialog(String msg) {
        // Skips when the activity is no longer valid or the dialog is already up, so repeated
        // calls do not stack dialogs.
        if (AppCommonUtil.isValidContext(this)) {
            if (loadDialog != null && !loadDialog.isShowing()) {
                loadDialog.showDialog(msg);
            }
        }
    }

    public void dismissLoad() {
        // Guards against dismissing after the activity has become invalid or when nothing is
        // showing.
        if (AppCommonUtil.isValidContext(HBResultActivity.this)) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    @OnClick(R.id.tv_receive_population)
    public void addPopulation() {
        // Ignores rapid repeat taps so only one PopulationActivity is started.
        if (!AppCommonUtil.isNotFastClick())
            return;
        Intent intent = new Intent(this, PopulationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_cash_gold)
    public void cash() {
        if (!AppCommonUtil.isNotFastClick())
            return;
        Intent intent = new Intent(this, CashActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_close_result)
    public void closeResult() {
        // Closing moves any unfinished guide straight to step 3. The guide in loadDataSuccess then
        // no longer shows, and the switch ad becomes possible on later visits.
        int guideStep = getGuideStepNum();
        if (guideStep < 3) {
            kv.encode("guide_step_num", 3);
        }
        finish();
    }

    @OnClick(R.id.iv_back_hb)
    void back() {
        // Same guide handling as closeResult, so leaving by either button gives the same stored
        // step.
        int guideStep = getGuideStepNum();
        if (guideStep < 3) {
            kv.encode("guide_step_num", 3);
        }
        finish();
    }

    /**
     * The callback handles nothing; the handler is only used to post the delayed switch ad.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    public int getGuideStepNum() {
        // Returns 0 when no step has been stored yet, which keeps the switch ad off.
        return kv.decodeInt("guide_step_num", 0);
    }

    public void showGuideView(View view) {
        // Builds a guide around the given view with HBResultComponent. Its dismiss callback raises
        // the stored step, uploads event 6, reports guide3_click and finishes the page.
        com.binioter.guideview.g_2 builder = new com.binioter.guideview.g_2();
        builder.s(view)
                .c(200)
                .h(6)
                .j(20)
                .r(false)
                .q(false);
        builder.p(new com.binioter.guideview.g_2.b() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Example: a guide shown at step 2 stores 3 on dismissal, the same value
                // closeResult and back would set.
                int guideStepNum = getGuideStepNum();
                guideStepNum++;
                kv.encode("guide_step_num", guideStepNum);
                new AddEventInfoTask(6).execute();
                MobclickAgent.onEvent(HBResultActivity.this, "guide3_click");
                finish();
            }
        });
        builder.a(new HBResultComponent());
        com.binioter.guideview.f_2 controller = builder.b();
        controller.l(true);
        controller.m(HBResultActivity.this);
    }

    public void showSwitch() {
        // Waits 1000 ms after the decision before asking AdManager to show the switch ad over this
        // activity.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager.adManager.showSwitchAd(HBResultActivity.this);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner ad before the activity is torn down.
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
        super.onDestroy();
    }

    public String getCurrentUserId() {
        // Stays an empty string when no user info is loaded, and is then passed unchanged to the
        // claim and upload requests.
        String userId = "";
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            userId = MyApp.userInitInfo.getUserInfo().getId();
        }
        return userId;
    }
}
