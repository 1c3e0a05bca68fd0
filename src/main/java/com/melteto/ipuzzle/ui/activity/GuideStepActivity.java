/*
 * Runs a four-step guide screen: the user watches a rewarded video ad, clicks through to the
 * advertised product, spends time in it, and comes back to receive popularity points. A 20-minute
 * window, stored in MMKV under close_guide_time, limits the guide, and initVars either starts the
 * on-screen countdown or marks the activity as over. loadAdWithCallback loads an ad, first waiting
 * for the mediation config when it is missing, and playGroMoreVideo shows the loaded ad. The
 * reward listener then calls commonVideoClose, which moves guideStep and the step list forward.
 * After a click, guideStateClose starts a game timer, onResume turns its result into a reward
 * request, and the server reply is handled in loadDataSuccess, along with the reply to the WeChat
 * binding flow.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.bean.BindUserInfoRet;
import com.melteto.ipuzzle.bean.DownStepInfo;
import com.melteto.ipuzzle.bean.ReceivePopuInfoRet;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.BindWxPresenterImp;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.presenter.ReceivePopuInfoPresenterImp;
import com.melteto.ipuzzle.presenter.UserInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.DownStepAdapter;
import com.melteto.ipuzzle.ui.custom.BindWxDialog;
import com.melteto.ipuzzle.ui.custom.CommonHintDialog;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;
import com.melteto.ipuzzle.ui.custom.PopulationSuccessDialog;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.RxCommonCountDown;
import com.melteto.ipuzzle.utils.RxTimeCountDown;
import com.melteto.ipuzzle.utils.TimeCommonUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.orhanobut.logger.Logger;
import d.g.a.c_2;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * Handles the presenters' view callbacks and the three dialog listeners; most state lives in the
 * instance fields below, which are changed by ad callbacks, timer lambdas and lifecycle methods.
 */
public class GuideStepActivity extends BaseActivity implements IBaseView, BindWxDialog.BindWxListener ,
        PopulationSuccessDialog.PopuSuccessListener, CommonHintDialog.CommonHintListener {
    public static final String TAG = "GuideStepActivity";
    @BindView(R.id.tv_count_down)
    TextView mGuideTimeTv;

    @BindView(R.id.iv_back)
    ImageView mBackIv;

    @BindView(R.id.tv_population_low)
    TextView mLowPopulationTv;

    @BindView(R.id.tv_current_population)
    TextView mCurrentPopulationTv;

    @BindView(R.id.tv_step_title)
    TextView mStepTitleTv;

    @BindView(R.id.step_list_view)
    RecyclerView mStepListView;

    @BindView(R.id.tv_see_video)
    TextView mSeeVideoTv;

    @BindView(R.id.layout_see_video)
    LinearLayout mSeeVideoLayout;

    private Animation mAnimation;

    /**
     * Step titles: watch the video, download the product shown, install and open it for 15
     * seconds, return to gain popularity. Item i shows step i+1, so guideStep-1 indexes this list.
     */
    String[] downTitles = {"第一步：点击下方按钮，观看视频", "第二步：下载视频中的产品",
            "第三步：安装并打开产品体验15秒", "第四步：返回本游戏，即可提高人气"};

    DownStepAdapter downStepAdapter;

    /**
     * One-based current step, 1 to 4; code that marks an item reads the adapter data at
     * guideStep-1, so a value outside that range would index past the list.
     */
    private int guideStep = 1;


    private UMShareAPI mShareAPI = null;

    private BindWxDialog bindWxDialog;
    private BindWxPresenterImp bindWxPresenterImp;

    private String wxOpenId;
    private String wxUnionId;

    private UserInfoPresenterImp userInfoPresenterImp;

    EventInfoPresenterImp eventInfoPresenterImp;

    private ReceivePopuInfoPresenterImp receivePopuInfoPresenterImp;

    /**
     * Set true by the load or cached callback and false when loading fails; playGroMoreVideo shows
     * an ad only when this flag is set and the ad reports isReady.
     */
    private boolean loadVideoSuccess;

    private PopulationSuccessDialog populationSuccessDialog;
    private CommonHintDialog commonHintDialog;

    /**
     * Set true in onPause and cleared only when the game timer starts, so after the first pause
     * that follows the start, every later tick counts, even after the user has come back.
     */
    private boolean isToPlayOtherGame;
    /**
     * True while the game timer is running; onResume uses it to warn that the user has not yet
     * stayed away long enough.
     */
    private boolean openGameTaskIsStart;
    /**
     * Latched once openGameTimeCount reaches 10; after that, ticks stop counting.
     */
    private boolean taskIsAccord;
    /**
     * Signals onResume to call gameTaskIsFinish; onResume clears it before the call so the task is
     * handled once.
     */
    private boolean taskIsOk;
    private int openGameTimeCount;
    private boolean videoIsPlay;

    private String videoCodeId = "YOUR_VIDEO_CODE_ID";

    private String videoAdPlat = "";
    /**
     * Time in milliseconds of a pending play request, with 0 meaning none; onRewardVideoCached
     * plays automatically when the request is less than 5000 ms old.
     */
    private long clickTime = 0;



    /**
     * Caps automatic reloads after load failures at 3; it is reset only when an ad is actually
     * shown.
     */
    private int reloadVideoCount;

    /**
     * Makes sure the click statistics are reported once per showing; commonVideoClose clears it.
     */
    private boolean videoIsUp;

    /**
     * Clicks counted since the last ad was shown, compared against the ban config's
     * sameMaxClickCount.
     */
    private int videoContinueClick;

    /**
     * Once set by too many clicks, loadAdWithCallback refuses any further load in this activity.
     */
    private boolean isVideoMoreClick;


    LoadDialog loadDialog;

    c_2 guideTimer;

    private c_2 gameTimer;

    private MMKV kv;

    /**
     * Set when the 20-minute window has run out; guideSeeVideo then refuses to play.
     */
    private boolean activeIsOver;

    private boolean videoAdIsClick;
    private boolean adIsVerify;

    /**
     * Selects which hint the common dialog shows: 2 after a verified and clicked video, 3 when the
     * user came back without leaving. configHint starts the game timer only for 2.
     */
    private int hintType = 1;

    LogReportUtil logReportUtil;

    private TTRewardAd mttRewardAd;

    /**
     * Used only for the delayed report in onRewardedAdShow; the switch handles no message, and the
     * callback returns false.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){

            }
            return false;
        }
    });

    /**
     * Registered by loadAdWithCallback when the mediation config is not loaded yet, and
     * unregistered in onDestroy; it always loads videoCodeId in orientation 1, whatever code the
     * caller asked for.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG,"load ad 在config 回调中加载广告");
            loadGroVideoAd(videoCodeId,1);
        }
    };

    TTVideoOption videoOption = new TTVideoOption.Builder()
            .setMuted(false)
            .setAdmobAppVolume(0)
            .build();

    /**
     * Refilled with the same two keys on each load, so repeated puts overwrite rather than grow
     * the map.
     */
    Map<String,String> customMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_step;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each presenter receives this activity as both its context and its view, so every result
        // comes back through loadDataSuccess or loadDataError.
        bindWxPresenterImp = new BindWxPresenterImp(this,this);
        userInfoPresenterImp = new UserInfoPresenterImp(this,this);
        eventInfoPresenterImp = new EventInfoPresenterImp(this,this);
        receivePopuInfoPresenterImp = new ReceivePopuInfoPresenterImp(this,this);

        // Event type 11 marks entry to the page; type 12 marks a video tap and type 13 a shown
        // video.
        new AddEventInfoTask(11).execute();
        MobclickAgent.onEvent(this,"guide_down_page_into");

        // The back icon becomes visible only when the 3-count finishes or fails; the system back
        // key is ignored, so the user has to wait before leaving.
        RxTimeCountDown.countdown(3)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        mBackIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBackIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }

    @Override
    protected void initVars() {

        MyApp.isToOtherPage = true;

        kv = MMKV.defaultMMKV();
        long startTime = kv.decodeLong("close_guide_time",0);
        if(startTime == 0){
            kv.encode("close_guide_time",TimeUtils.getNowMills());
        }
        long guideCountDown = getGuideCountDown();

        // A positive result is time remaining: for a start five minutes ago it is about 900
        // seconds. Otherwise the stored start is reset to 0 so the next visit opens a new window.
        if(guideCountDown > 0){
            initGuideTimer((int)getGuideCountDown());
        }else {
            mGuideTimeTv.setText("活动已结束");
            activeIsOver = true;
            kv.encode("close_guide_time",0);
        }


        populationSuccessDialog = new PopulationSuccessDialog(this,R.style.common_dialog);
        populationSuccessDialog.setPopuSuccessListener(this);

        commonHintDialog = new CommonHintDialog(this,R.style.common_dialog);
        commonHintDialog.setCommonHintListener(this);

        loadDialog = new LoadDialog(this,R.style.common_dialog);

        // The scale animation draws attention to the watch-video button.
        mAnimation = AnimationUtils.loadAnimation(GuideStepActivity.this,R.anim.scale_gold);
        mSeeVideoLayout.setAnimation(mAnimation);
        mAnimation.start();

        List<DownStepInfo> downStepInfos = new ArrayList<>();
        DownStepInfo downStepInfo;
        for(int i = 0; i < downTitles.length; i++){
            downStepInfo = new DownStepInfo();
            downStepInfo.setTitle(downTitles[i]);
            downStepInfos.add(downStepInfo);
        }
        downStepAdapter = new DownStepAdapter(this,downStepInfos);
        downStepAdapter.setCurrentStep(guideStep);
        mStepListView.setLayoutManager(new LinearLayoutManager(this));
        mStepListView.addItemDecoration(new NormalNoBottomDecoration(
                ContextCompat.getColor(this, R.color.transparent_color), SizeUtils.dp2px(4)));
        mStepListView.setAdapter(downStepAdapter);

        // The title reads "complete the following 4 steps to raise popularity (n/4)", with the
        // current step shown in green.
        mStepTitleTv.setText(Html.fromHtml("完成以下4步，即可提高人气 (<font color='#01b600'>" +
                guideStep +"</font>/4)"));

        UMShareConfig config = new UMShareConfig();
        // WeChat profile requests need authorization; bindWxConfig relies on this when it calls
        // getPlatformInfo.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);

        logReportUtil = new LogReportUtil(this);
    }

    /**
     * Left empty so the back key does nothing; the back icon and the success dialogs are the ways
     * out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initViews() {
        bindWxDialog = new BindWxDialog(this,R.style.common_dialog);
        bindWxDialog.setBindWxListener(this);
        // Preloads an ad as soon as the screen opens so that the first tap can play it right away.
        loadAdWithCallback(videoCodeId,1);
    }

    public void initGuideTimer(int second){
        // Returns early when a timer object already exists and its j() check is false, logging
        // that the timer is running, so repeated calls do not build a second one.
        if(guideTimer != null && !guideTimer.j()){
            Logger.e("guide timer is run--->");
            return;
        }

        guideTimer = c_2.h()
                .i(0)
                .m(1).n(second).o(TimeUnit.SECONDS)
                .k(t -> {
                    Logger.e("guide down count--->"+t);
                    mGuideTimeTv.setText("活动倒计时："+ TimeCommonUtils.secToMinSec(t.intValue()));
                })
                .l(e -> {
                    e.printStackTrace();
                })
                .j(() -> {
                    if(guideTimer != null){
                        guideTimer.o();
                        guideTimer = null;
                    }
                    kv.encode("close_guide_time",0);
                    mGuideTimeTv.setText("活动已结束");
                    activeIsOver = true;
                    Logger.e("chai hb done--->");
                    finish();
                })
                .h();

        if(guideTimer != null){
            guideTimer.n();
        }
    }

    @Override
    public void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void showProgress() {

    }

    public void showDialog(String dialogStr) {
        if(loadDialog != null && !loadDialog.isShowing()){
            loadDialog.showDialog(dialogStr);
        }
    }

    public void closeLoading() {
        if(loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void loadDataError(Throwable e) {
        closeLoading();
    }

    @Override
    public void loadDataSuccess(Object data) {
        closeLoading();

        if(data instanceof BindUserInfoRet){
            Logger.e("bind wx data--->"+JSON.toJSONString(data));
            BindUserInfoRet bindUserInfoRet = (BindUserInfoRet)data;
            if(bindUserInfoRet.getCode() == 1){
                int status = bindUserInfoRet.getData().getStatus();
                if(status == 1){
                    AppCommonUtil.showCustomToast(this,"绑定成功");
                    kv.encode("wx_is_login",true);
                    if(!StringUtils.isEmpty(wxOpenId)){
                        SPUtils.getInstance().put("wx_open_id",wxOpenId);
                    }
                    if(!StringUtils.isEmpty(wxUnionId)){
                        SPUtils.getInstance().put("wx_union_id",wxUnionId);
                    }

                    // The flag was just written as true, so this branch runs and copies the bound
                    // nickname and avatar into the cached user profile.
                    if(kv.decodeBool("wx_is_login",false)){
                        if(MyApp.userInitInfo != null &&
                                MyApp.userInitInfo.getUserInfo() != null){
                            MyApp.userInitInfo.getUserInfo().setBindWechat(1);
                            MyApp.userInitInfo.getUserInfo().setNickname(bindUserInfoRet.getData().getBindUserInfo().getNickName());
                            MyApp.userInitInfo.getUserInfo().setFace(bindUserInfoRet.getData().getBindUserInfo().getFace());
                        }
                    }
                }
                if(status == 2){
                    AppCommonUtil.showCustomToast(this,"该微信已绑定其他设备，请更换");
                }
            }else {
                AppCommonUtil.showCustomToast(this,bindUserInfoRet.getMsg());
            }
        }

        // A reward reply with code 1 ends the guide round. It resets the window start, raises the
        // daily guide count (for example 2 to 3), clears guide_space_is_ok, shows the success
        // dialog and adds the reward to the cached total, for example 120 + 30 = 150. Other codes
        // only close the loading dialog.
        if(data instanceof ReceivePopuInfoRet){
            ReceivePopuInfoRet receivePopuInfoRet = (ReceivePopuInfoRet) data;
            Logger.e("popu info--->"+JSON.toJSONString(receivePopuInfoRet.getData()));
            if(receivePopuInfoRet.getCode() == 1){

                kv.encode("close_guide_time",0);
                int everyDayGuideCount = kv.decodeInt("every_day_guide_count",0);
                everyDayGuideCount++;
                kv.encode("every_day_guide_count",everyDayGuideCount);

                kv.encode("guide_space_is_ok",false);

                int popuNum = receivePopuInfoRet.getData().getRewardPopuValue();
                if(populationSuccessDialog != null && !populationSuccessDialog.isShowing()){
                    populationSuccessDialog.showDialog(popuNum);
                }

                if(MyApp.userInitInfo != null &&
                        MyApp.userInitInfo.getUserInfo() != null){
                    MyApp.userInitInfo.getUserInfo().setPopulationNum(MyApp.userInitInfo.getUserInfo().getPopulationNum() + popuNum);
                }

            }
        }
    }

    @Override
    public void bindWxConfig() {
        if(bindWxDialog != null && bindWxDialog.isShowing()){
            bindWxDialog.dismiss();
        }

        if(loadDialog != null && !loadDialog.isShowing()){
            loadDialog.showDialog("正在绑定");
        }

        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * onComplete takes openid, unionid, name and iconurl from the returned map and sends the bind
     * request with the current user id, which is empty when no profile is cached. The bind result
     * then arrives in loadDataSuccess. onError and onCancel show "authorization failed" or
     * "authorization cancelled" and close the loader.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.e("auth data --->"+ JSON.toJSONString(data));

            try {
                MyApp.isLogin = true;

                if (data != null) {
                    Logger.e("wx openid--->" + data.get("openid") + "---unionid--->" + data.get("unionid"));
                    wxOpenId = data.get("openid");
                    wxUnionId = data.get("unionid");

                    String userId = "";
                    if (MyApp.userInitInfo != null &&
                            MyApp.userInitInfo.getUserInfo() != null) {
                        userId = MyApp.userInitInfo.getUserInfo().getId();
                    }

                    bindWxPresenterImp.bindWx(userId,
                            wxUnionId, wxOpenId, data.get("name"), data.get("iconurl"));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            AppCommonUtil.showCustomToast(GuideStepActivity.this,"授权失败");
            if(loadDialog != null && loadDialog.isShowing()){
                loadDialog.dismiss();
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            AppCommonUtil.showCustomToast(GuideStepActivity.this,"授权取消");
            if(loadDialog != null && loadDialog.isShowing()){
                loadDialog.dismiss();
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The WeChat authorization result is passed on to Umeng here, which is what triggers the
        // authListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);

        if(mttRewardAd != null){
            mttRewardAd.destroy();
        }


        if(guideTimer != null){
            guideTimer.o();
            guideTimer = null;
        }

        if(gameTimer != null){
            gameTimer.o();
            gameTimer = null;
        }
    }

    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            dismissLoad();
            Logger.e("gromore video onRewardedAdShow");

            videoIsPlay = true;

            guideShowHits();
            videoContinueClick = 0;
            adIsVerify = false;

            reloadVideoCount = 0;
            clickTime = 0;
            
            AppInfoUtils.addAdTotalCount(3,1);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logReportUtil.reportGroData(MyApp.hbVideoAdCode,"hb_video_ad","show",videoAdPlat);
                    new AddEventInfoTask(13).execute();
                }
            },2000);
        }

        @Override
        public void onRewardedAdClosed() {
            Logger.e("gromore video onRewardedAdClosed");
            // Closing the ad is where the next step is decided, based on adIsVerify and
            // videoAdIsClick.
            commonVideoClose();
        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onVideoComplete() {
            Logger.e("gromore video onVideoComplete");


        }

        @Override
        public void onVideoError() {
            Logger.e("gromore video onVideoError");

            // A playback error triggers a fresh load with the shared video code so the user can
            // try again.
            loadAdWithCallback(MyApp.hbVideoAdCode,1);
        }

        @Override
        public void onRewardClick() {
            Logger.e("gromore video onRewardClick");

            videoAdIsClick = true;

            if(!videoIsUp){
                videoIsUp = true;
                AppInfoUtils.addAdTotalCount(3,2);
                logReportUtil.reportGroData(MyApp.hbVideoAdCode,"hb_video_ad","click",videoAdPlat);
            }

            videoContinueClick++;
            if(MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 0){
                AdBanConfig adBanConfig = MyApp.adBanConfigList.get(0);
                if(adBanConfig != null){
                    int sameMaxClickCount = adBanConfig.getSameMaxClickCount();
                    boolean videoTodayIsBan = false;
                    if(videoContinueClick >= sameMaxClickCount){
                        videoTodayIsBan = true;
                    }

                    if(videoTodayIsBan){
                        isVideoMoreClick = true;
                        kv.encode("video_today_is_ban",true);
                    }
                }
            }

        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            adIsVerify = rewardItem.rewardVerify();
            Map customData = rewardItem.getCustomData();
            Logger.e("custom data--->"+JSON.toJSONString(customData));
            if (customData != null) {
                String adNetworkPlatFormName = (String) customData.get("adnName");
                switch (adNetworkPlatFormName) {
                    case "gdt":
                        Logger.d(TAG,"rewardItem gdt: " + customData.get("transId"));
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {

        }
    };

    @OnClick(R.id.layout_see_video)
    public void guideSeeVideo(){
        if(!AppCommonUtil.isNotFastClick()){
            return;
        }

        if(activeIsOver){
            AppCommonUtil.showCustomToast(this,"活动已结束,请继续答题赚钱!");
            return;
        }

        showLoading("加载中");

        new AddEventInfoTask(12).execute();
        MobclickAgent.onEvent(this,"guide_video_click");

        if(gameTimer != null){
            gameTimer.o();
            gameTimer = null;
        }
        taskIsOk = false;
        taskIsAccord = false;
        openGameTimeCount = 0;
        playGroMoreVideo();
    }

    /**
     * First checks the server ban flag, showing the server's hint, and then the local daily ban,
     * showing "today's ad limit is reached, come back tomorrow". clickTime keeps the first request
     * time when one is already pending.
     */
    public void playGroMoreVideo(){
        if(MyApp.adBanInfo != null &&
                MyApp.adBanInfo.getVideoIsBan() == 1){
            dismissLoad();
            Toasty.normal(GuideStepActivity.this,MyApp.adBanInfo.getVideoAdHint()).show();
            return;
        }

        boolean videoTodayIsBan = kv.decodeBool("video_today_is_ban",false);
        if(videoTodayIsBan){
            dismissLoad();
            Toasty.normal(GuideStepActivity.this,"当天广告已达上限，请明天再来").show();
            Logger.e("播放激励视频触发了本地封禁--->");
            return;
        }

        if(clickTime == 0){
            clickTime = System.currentTimeMillis();
        }

        // Showing clears clickTime so the cached callback cannot play the ad again. It also drops
        // mttRewardAd, so the next play needs the load that commonVideoClose starts.
        if(loadVideoSuccess && mttRewardAd != null && mttRewardAd.isReady()){
            clickTime = 0;
            mttRewardAd.showRewardAd(this, mTTRewardedAdListener);
            videoAdPlat = AppCommonUtil.getAdPlatById(mttRewardAd.getAdNetworkPlatformId());
            Logger.e("gromore video getAdNetworkPlatformId--->"+videoAdPlat);
            Logger.e("gromore video adNetworkPlatformId: "+mttRewardAd.getAdNetworkPlatformId()+"   adNetworkRitId："+mttRewardAd.getAdNetworkRitId()+"   preEcpm: "+mttRewardAd.getPreEcpm());
            mttRewardAd = null;
        }else {
            Logger.e("gromore video mttRewardAd.isReady--->"+(mttRewardAd != null && mttRewardAd.isReady()));
            dismissLoad();
            AppCommonUtil.showCustomToast(GuideStepActivity.this,"广告加载中，请稍后");

            // This branch runs when the ad is not yet usable. A new load is skipped while an ad
            // object exists, since its load is still in flight. Otherwise clickTime is
            // refreshed so the cached callback can auto-play within 5 s.
            if(mttRewardAd == null){
                clickTime = System.currentTimeMillis();
                loadAdWithCallback(MyApp.hbVideoAdCode,1);
            }
        }
    }

    /**
     * Starts loading the next ad first. A verified and clicked showing moves to step 3 with "start
     * task" and hint 2; a verified showing without a click moves to step 2 with "restart". An
     * unverified one returns to step 1 and shows "playback invalid, please watch the whole video".
     */
    public void commonVideoClose(){
        Logger.e("adIsVerify--->"+adIsVerify+"---videoAdIsClick--->"+videoAdIsClick);
        videoIsUp = false;
        videoIsPlay = false;
        loadAdWithCallback(videoCodeId,1);

        if(adIsVerify){
            if(videoAdIsClick){
                guideStep = 3;
                mSeeVideoTv.setText("开始任务");
                mSeeVideoLayout.setBackgroundResource(R.mipmap.guide_see_video_btn);
                hintType = 2;
            }else {
                guideStep = 2;
                mSeeVideoTv.setText("重新开始");
                mSeeVideoLayout.setBackgroundResource(R.mipmap.guide_restart_see_video_btn);
            }

            downStepAdapter.setCurrentStep(guideStep);
            DownStepInfo downStepInfo = downStepAdapter.getData().get(guideStep-1);
            // Example: after a click guideStep is 3, so item index 2 gets state 1; without a
            // click, item index 1 gets state 3.
            downStepInfo.setState(videoAdIsClick ? 1 : 3);
            downStepAdapter.notifyDataSetChanged();

            mStepTitleTv.setText(Html.fromHtml("完成以下4步，即可提高人气 (<font color='#01b600'>" +
                    guideStep +"</font>/4)"));

            if(AppCommonUtil.isValidContext(this)){
                if(commonHintDialog != null && !commonHintDialog.isShowing()){
                    commonHintDialog.showDialog(hintType);
                }
            }
        }else {
            guideStep = 1;
            resetInitState(3);
            closeLoading();
            AppCommonUtil.showCustomToast(this,"视频播放无效，请完整观看视频");
        }
    }

    public void dismissLoad(){
        if(loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }


    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_complaint_info)
    public void complaintInfo(){
        // Opens the complaint screen.
        Intent intentComplaint = new Intent(this, GuessComplainActivity.class);
        startActivity(intentComplaint);
    }

    // seconds left until 20 minutes after the stored start time
    public long getGuideCountDown(){
        // Example: a start at 10:00:00 gives a deadline of 10:20:00.
        long startTime = kv.decodeLong("close_guide_time",0);
        return TimeUtils.getTimeSpanByNow(startTime + 20*60*1000,1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(MyApp.userInitInfo != null &&
                MyApp.userInitInfo.getUserInfo() != null){
            mCurrentPopulationTv.setText(""+MyApp.userInitInfo.getUserInfo().getPopulationNum());
            mLowPopulationTv.setText(Html.fromHtml("当前人气低于<font color='#f12b23'>99%</font>的用户"));
        }

        if(openGameTaskIsStart){
            AppCommonUtil.showCustomToast(this,"时长不足，体验15秒返回即可提高人气哦");
        }

        if(taskIsOk){
            taskIsOk = false;
            gameTaskIsFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the game timer reads this flag; see its field.
        isToPlayOtherGame = true;
        Logger.e("guide step onPause --->");
    }

    /**
     * Requires WeChat to be bound both in the cached profile and in the local flag; if not, it
     * opens the bind dialog. Otherwise it resets to step 1 and shows the "withdrawing" loader.
     */
    public void guideCashNow(){
        if(MyApp.userInitInfo != null &&
                MyApp.userInitInfo.getUserInfo() != null){

            boolean wxIsLogin = kv.decodeBool("wx_is_login",false);

            if(MyApp.userInitInfo.getUserInfo().getBindWechat() == 0 || !wxIsLogin){
                if(bindWxDialog != null && !bindWxDialog.isShowing()){
                    bindWxDialog.show();
                }
            }else {
                guideStep = 1;
                downStepAdapter.setCurrentStep(guideStep);
                downStepAdapter.notifyDataSetChanged();

                mStepTitleTv.setText(Html.fromHtml("完成以下4步，即可提高人气 (<font color='#01b600'>" +
                        guideStep +"</font>/4)"));

                showLoading("正在提现");

            }

        }
    }

    /**
     * Puts the header and the adapter back to step 1 without changing any item state.
     */
    public void guideCashClose(){
        guideStep = 1;
        downStepAdapter.setCurrentStep(guideStep);
        downStepAdapter.notifyDataSetChanged();

        mStepTitleTv.setText(Html.fromHtml("完成以下4步，即可提高人气 (<font color='#01b600'>" +
                guideStep +"</font>/4)"));
    }

    public void showLoading(String msg){
        if(loadDialog != null && !loadDialog.isShowing()){
            loadDialog.showDialog(msg);
        }
    }


    public void guideShowHits(){
        // Does nothing without a guide config. For a tick value of 20, showTime is 5 and the hint
        // toast appears while the video plays; for 25 it is 0, so no toast is shown.
        if(MyApp.userInitInfo == null ||
                MyApp.userInitInfo.getGuideConfig() == null){
            return;
        }

        RxCommonCountDown.countdown(25)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Logger.e("current time--->"+integer);
                        try {
                            int showTime = 25 - integer;
                            if(showTime > 0 && showTime % 5 == 0 && videoIsPlay){
                                String guideHintStr = MyApp.userInitInfo.getGuideConfig().getGuideHintStr();
                                AppCommonUtil.showCustomToast(GuideStepActivity.this,guideHintStr);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void guideStateClose(){
        // Starts only after an ad click, using the same j() guard as the guide timer. Clearing
        // isToPlayOtherGame first means that only pauses after this point count toward the target.
        if(videoAdIsClick){
            if(gameTimer != null && !gameTimer.j()){
                Logger.e("game timer is run--->");
                return;
            }

            isToPlayOtherGame = false;
            openGameTaskIsStart = true;
            gameTimer =  c_2.h()
                    .i(0)
                    .m(1).n(60).o(TimeUnit.SECONDS)
                    .k(t -> {
                        Logger.e("game count down--->"+t);

                        // Once 10 counted ticks have made the task valid, later ticks change
                        // nothing.
                        if(taskIsAccord){
                            return;
                        }

                        if(isToPlayOtherGame){
                            openGameTimeCount++;
                        }

                        if(openGameTimeCount >= 10){
                            taskIsAccord = true;
                        }

                        if(taskIsAccord){
                            taskIsOk = true;
                        }
                    })
                    .l(e -> {
                        e.printStackTrace();
                    })
                    .j(() -> {
                        Logger.e("game done--->");
                        openGameTaskIsStart = false;

                        if(AppCommonUtil.isValidContext(GuideStepActivity.this)){
                            if(!taskIsAccord){
                                taskIsOk = true;
                            }
                        }
                    }).h();

            if(gameTimer != null){
                gameTimer.n();
            }
        }

    }

    /**
     * Reached from onResume. If the user left since the timer started, the screen moves to step 4,
     * marks item 3 with state 2 and requests the reward; the reply is handled in loadDataSuccess.
     * Otherwise it shows hint 3 and restarts from step 3.
     */
    public void gameTaskIsFinish(){
            if(isToPlayOtherGame){
                guideStep = 4;
                downStepAdapter.setCurrentStep(guideStep);
                DownStepInfo downStepInfo = downStepAdapter.getData().get(guideStep-1);
                downStepInfo.setState(2);
                downStepAdapter.notifyDataSetChanged();

                mStepTitleTv.setText(Html.fromHtml("完成以下4步，即可提高人气 (<font color='#01b600'>" +
                        guideStep +"</font>/4)"));

                receivePopuInfoPresenterImp.receivePopuInfo(getCurrentUserId());

            }else {
                if(AppCommonUtil.isValidContext(this)){
                    if(commonHintDialog != null && !commonHintDialog.isShowing()){
                        hintType = 3;
                        commonHintDialog.showDialog(hintType);
                    }
                }

                guideStep = 3;
                resetInitState(3);

            }

    }


    /**
     * Does nothing under the server video ban. Under a local ban (adIsBanByType(1) above 0) or the
     * click ban, it reports once per install, guarded by video_error_is_upload. The reported type
     * is the ban value, or 4 for the click ban.
     */
    private void loadAdWithCallback(String codeId,int orientation){
        if(MyApp.adBanInfo != null &&
                MyApp.adBanInfo.getVideoIsBan() == 1){
            return;
        }

        int adIsBan = AppInfoUtils.adIsBanByType(1);
        if(adIsBan > 0 || isVideoMoreClick){
            boolean hasError = kv.decodeBool("video_error_is_upload",false);

            if(!hasError){
                kv.encode("video_error_is_upload",true);
                if(eventInfoPresenterImp == null){
                    eventInfoPresenterImp = new EventInfoPresenterImp(this,this);
                }

                int type = adIsBan;
                if(isVideoMoreClick){
                    type = 4;
                }

                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(),"hb_video_ad",MyApp.hbVideoAdCode,type);
            }

            Logger.e("激励视频触发了本地封禁--->");
            return;
        }

        // Without a loaded config, loading is deferred to mSettingConfigCallback.
        if(TTMediationAdSdk.configLoadSuccess()){
            Log.e(TAG,"load ad 当前config配置存在，直接加载广告");
            loadGroVideoAd(codeId,orientation);
        }else {
            Log.e(TAG,"load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Each call replaces mttRewardAd with a new ad. The request names the reward "gold coins",
     * amount 3, and uses the ANDROID_ID as the reward user id.
     */
    private void loadGroVideoAd(String codeId,int orientation){
        customMap.put("gdt", "zdh_gdt");
        customMap.put("pangle", "zdh_csj");

        mttRewardAd = new TTRewardAd(this, codeId);

        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(getUserVideoId())
                .setOrientation(orientation)
                .setCustomData(customMap)
                .build();
        mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                loadVideoSuccess = true;
            }

            // Auto-plays only for a recent tap. A tap at t that is cached by t+3000 plays; one
            // cached at t+6000 does not.
            @Override
            public void onRewardVideoCached() {
                loadVideoSuccess = true;
                if(clickTime > 0 && System.currentTimeMillis() - clickTime < 5000){
                     playGroMoreVideo();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                loadVideoSuccess = false;
                if(mttRewardAd != null){
                    mttRewardAd = null;
                }

                if(reloadVideoCount < 3){
                    reloadVideoCount++;
                    loadAdWithCallback(MyApp.hbVideoAdCode,1);
                }
            }
        });
    }

    /**
     * Marks the current step's item with the given state and turns the button back into "restart";
     * guideStep must be between 1 and 4 before the call.
     */
    public void resetInitState(int state){
        downStepAdapter.setCurrentStep(guideStep);
        DownStepInfo downStepInfo = downStepAdapter.getData().get(guideStep-1);
        downStepInfo.setState(state);
        downStepAdapter.notifyDataSetChanged();

        mStepTitleTv.setText(Html.fromHtml("完成以下4步，即可提高人气 (<font color='#01b600'>" +
                guideStep +"</font>/4)"));

        mSeeVideoTv.setText("重新开始");
        mSeeVideoLayout.setBackgroundResource(R.mipmap.guide_restart_see_video_btn);
    }

    @Override
    public void closeSuccessDialog() {
        if(populationSuccessDialog != null && populationSuccessDialog.isShowing()){
            populationSuccessDialog.dismiss();
        }
        finish();
    }

    @Override
    public void configHint() {
        if(AppCommonUtil.isValidContext(this)){
            if(commonHintDialog != null && commonHintDialog.isShowing()){
                commonHintDialog.dismiss();
            }
        }

        if(hintType == 2){
            guideStateClose();
        }

    }

    @Override
    public void takeHbConfig() {
        if(populationSuccessDialog != null && populationSuccessDialog.isShowing()){
            populationSuccessDialog.dismiss();
        }
        finish();
    }

    public String getUserVideoId(){
        return DeviceUtils.getAndroidID();
    }

    /**
     * Returns an empty string when no user profile is cached.
     */
    public String getCurrentUserId(){
        String userId = "";
        if(MyApp.userInitInfo != null &&
                MyApp.userInitInfo.getUserInfo() != null){
            userId = MyApp.userInitInfo.getUserInfo().getId();
        }

        return userId;
    }

    /**
     * Sends one event record of the given type on the AsyncTask background thread; any exception
     * is printed and does not affect the screen.
     */
    private class AddEventInfoTask extends AsyncTask<String, Integer, String> {

        private int type;

        public AddEventInfoTask(int type){
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                eventInfoPresenterImp.eventUploadInfo(getCurrentUserId(),type,"");
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
        }

        @Override
        protected void onCancelled() {
        }
    }
}
