/*
 * Runs the tab that shows a paged score list, an energy counter, a countdown to 02:00 tomorrow, a
 * rewarded video and a shareable invite poster. Energy is kept in MMKV under "energy_num" and
 * "energy_start_time" and mirrored in MyApp.currentEnergy. It refills by one point per 60 seconds
 * up to 30, and a game needs at least 5 to start. Starting with too little energy plays a rewarded
 * video, which adds 5 once the SDK has verified the reward. onResume starts a connectivity check,
 * and when that check succeeds it reloads the list, the head image, the invite image and the prize
 * countdown. The poster is drawn on an AsyncTask thread from bitmaps that Glide callbacks fill in
 * earlier.
 */
package com.melteto.ipuzzle.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.bean.GuideConfig;
import com.melteto.ipuzzle.bean.InviteInfo;
import com.melteto.ipuzzle.bean.MessageEvent;
import com.melteto.ipuzzle.bean.PrizeInfoRet;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.presenter.PrizeInfoPresenterImp;
import com.melteto.ipuzzle.ui.activity.GuessMainActivity;
import com.melteto.ipuzzle.ui.activity.PuzzleGameActivity;
import com.melteto.ipuzzle.ui.adapter.ScoreListAdapter;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.NetErrorDialog;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;
import com.melteto.ipuzzle.ui.custom.PrePrizeDialog;
import com.melteto.ipuzzle.ui.custom.PrizeRuleDialog;
import com.melteto.ipuzzle.ui.custom.ShareDialog;
import com.melteto.ipuzzle.ui.custom.TotalRewardDialog;
import com.melteto.ipuzzle.utils.AdManager;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.TimeCommonUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.h.l;

import com.orhanobut.logger.Logger;
import d.g.a.c_2;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenters call back through the IBaseView methods, and the share, previous-round and network
 * dialogs call back through the three listener interfaces. Each result is sent to the main list or
 * to a dialog according to isPrePage.
 */
public class GuessFragment extends BaseFragment implements IBaseView , ShareDialog.ShareInfoListener , PrePrizeDialog.PrePrizeListener , NetErrorDialog.NetErrorTryAgainListener {

    public static final String TAG = "CityChatActivity";

    @BindView(R.id.tv_energy_count)
    TextView mEnergyCountTv;
    @BindView(R.id.tv_energy)
    RollingTextView mEnergyTv;
    @BindView(R.id.tv_current_user_name)
    TextView mCurrentUserNameTv;
    @BindView(R.id.score_list_view)
    RecyclerView mScoreListView;
    @BindView(R.id.tv_user_score)
    TextView mUserScoreTv;
    @BindView(R.id.tv_prize_count)
    TextView mPrizeCountTv;

    /**
     * This is in milliseconds. isAllowShowAd replaces it with the server delay in seconds times
     * 1000, so a delay of 5 becomes 5000.
     */
    public int AD_DELAY_TIME  = 3000;

    public int totalTime = 60 * 60 * 24;  //总时长
    public int messageSpaceTime = 1;  //间隔时长

    /**
     * This timer shows the seconds left until the next energy point. Its end callback sets it back
     * to null, and initMessageTimer rebuilds it.
     */
    private c_2 guessTimer;

    /**
     * This timer counts down to 02:00 tomorrow. initPrizeTimer does not build a second one while
     * this one passes the same guard that initMessageTimer uses.
     */
    private c_2 prizeTimer;

    ScoreListAdapter scoreListAdapter;  //红包列表适配器
    PrizeInfoPresenterImp prizeInfoPresenterImp;
    /**
     * This is the main list page. Every time loadGuessData runs it goes back to 1, and each
     * load-more request adds one to it.
     */
    private int currentPage = 1;
    private int pageSize = 10;  //每页条数
    PrePrizeDialog prePrizeDialog;  //上一轮榜单
    /**
     * This is the previous-round page. nextPageData and prePageData keep it between 1 and 10.
     */
    private int prePage = 1;  //上一轮榜单页码
    /**
     * When this is true, loadDataSuccess gives the response to prePrizeDialog instead of the main
     * list. closePrePrize sets it back to false.
     */
    private boolean isPrePage;  //是否为上一轮榜单请求
    private LoadDialog loadDialog;
    private String shareCodeImgUrl;  //分享的图片地址
    private String shareLinkUrl;  //分享链接地址
    private ShareDialog shareDialog;  //分享弹框
    private boolean mIsLoaded = false;   //当前页面是否已加载数据
    private boolean isLogin;  //是否登录
    TotalRewardDialog totalRewardDialog;
    PrizeRuleDialog prizeRuleDialog;
    private InviteInfo inviteInfo;  //邀请信息
    MMKV kv;
    private String inviteCode;  //邀请码
    private NetErrorDialog netErrorDialog;  //无网络弹框
    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;
    /**
     * createPoster sets resultPosterBitmap. shareWx and shareQQ refuse to share while it is null.
     */
    private Bitmap resultPosterBitmap;  //生成的海报
    /**
     * A Glide callback in loadGuessData fills this. createPoster uses a bundled image when it is
     * still null and then replaces it with a 272x272 copy.
     */
    private Bitmap qrCodeBitmap;  //海报二维码
    /**
     * loadBitmap fills this through Glide. createPoster uses a default head when it is null and
     * then replaces it with a 170x170 copy.
     */
    private Bitmap userHeadBitmap;
    private String resultPosterPath;
    EventInfoPresenterImp eventInfoPresenterImp;
    LogReportUtil logReportUtil;

    /**
     * Every use in this class posts delayed runnables. The callback handles no message and returns
     * false.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what){
            }
            return false;
        }
    });

    private String videoAdPlat = "";
    private TTRewardAd mttRewardAd;
    /**
     * This makes sure the first click on a shown ad is counted and reported only once.
     * commonVideoClose clears it when the ad closes.
     */
    private boolean videoIsUp;
    /**
     * This counts clicks on the ad that is showing. onRewardedAdShow sets it back to 0, and
     * onRewardClick compares it with the ban threshold.
     */
    private int videoContinueClick;
    /**
     * This counts retries after a failed load, up to 3. onRewardedAdShow sets it back to 0.
     */
    private int reloadVideoCount;
    private boolean loadVideoSuccess;
    /**
     * This holds the time of a play request that found no ready ad, or 0 when there is none.
     * onRewardVideoCached uses it to start playback automatically if the ad arrives within 5
     * seconds.
     */
    private long clickTime = 0;
    /**
     * Once this is set, loadAdWithCallback refuses every later load for the life of this fragment.
     */
    private boolean isVideoMoreClick;

    /**
     * config回调监听，可以在里面获取config配置信息
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e("CityChatActivity" , "load ad 在config 回调中加载广告");
            // This loads through loadGroVideoAd directly. loadAdWithCallback registers this
            // callback only after its ban checks have passed.
            loadGroVideoAd(MyApp.hbVideoAdCode , 1);
        }
    };

    /**
     * These video options keep the sound on. They are passed to every AdSlot built in
     * loadGroVideoAd.
     */
    TTVideoOption videoOption = new TTVideoOption.Builder()
            .setMuted(false)
            .setAdmobAppVolume(0f)
            .build();

    /**
     * This map is sent as AdSlot custom data. loadGroVideoAd puts the same two fixed entries into
     * it on every load.
     */
    Map<String, String> customMap = new HashMap<>();

    /**
     * 激励视频广告互动监听
     */
    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // commonVideoClose reads this flag and then clears it. The reward is granted only if
            // this callback fires before the ad closes.
            adIsVerify = rewardItem.rewardVerify();
            Map map = rewardItem.getCustomData();
            Logger.e("custom data--->"+JSON.toJSONString(map));
            if (map != null) {
                // The custom data only affects logging: one network's transaction id is written to
                // the log.
                switch (((String) map.get("adnName"))) {
                    case "gdt":
                        Logger.d(TAG, "rewardItem gdt: "+map.get("transId"));
                        break;
                }

            }
        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onRewardedAdShow() {
            // The ad has appeared, so the loading dialog is closed. The click, retry and
            // pending-click counters are reset so the next ad starts from zero.
            dismissLoad();
            Logger.e("gromore guess video onRewardedAdShow");
            Toasty.normal(getActivity(), "体力不足，观看完整视频可获得体力").show();
            updateEveryDayCount();  //引导页相关数据
            videoContinueClick = 0;
            reloadVideoCount = 0;
            clickTime = 0;
            // The ad counter is updated at once. The report is sent 2000 ms later through
            // mHandler.
            AppInfoUtils.addAdTotalCount(3,1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logReportUtil.reportGroData(MyApp.hbVideoAdCode,"hb_video_ad","show",videoAdPlat);
                }
            },2000);
        }

        @Override
        public void onRewardClick() {
            Logger.e("gromore guess video onRewardClick");
            // The flag makes this block run once per shown ad, however many clicks follow.
            if (!videoIsUp) {
                videoIsUp = true;
                AppInfoUtils.addAdTotalCount(3,2);
                logReportUtil.reportGroData(MyApp.hbVideoAdCode,"hb_video_ad","click",videoAdPlat);
            }
            videoContinueClick++;
            // Only the first AdBanConfig is used. If the list is null or empty, clicks are counted
            // but never cause a ban.
            if (MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 0) {
                AdBanConfig banConfig = MyApp.adBanConfigList.get(0);
                if (banConfig != null) {
                    int sameMaxClickCount = banConfig.getSameMaxClickCount();
                    // For example, with a sameMaxClickCount of 3 the third click on one ad sets
                    // the ban. A threshold of 0 or less bans on the first click.
                    if (videoContinueClick >= sameMaxClickCount) {
                        isVideoMoreClick = true;
                        // This persisted flag makes playGroMoreVideo refuse to play.
                        // isVideoMoreClick also makes loadAdWithCallback stop loading.
                        kv.encode("video_today_is_ban",true);
                    }
                }
            }
        }

        @Override
        public void onRewardedAdClosed() {
            Logger.e("gromore guess video onRewardedAdClosed");
            // Energy is settled in commonVideoClose, which uses the verify flag set earlier by
            // onRewardVerify.
            commonVideoClose();
        }

        @Override
        public void onVideoComplete() {
            Logger.e("gromore guess video onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Logger.e("gromore guess video onVideoError");
            // A playback error starts a new load through the same ban checks that a normal load
            // passes.
            loadAdWithCallback(MyApp.hbVideoAdCode , 1);
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {

        }
    };

    private boolean adIsVerify;

    /**
     * This returns the seconds left until 20 minutes after the stored "close_guide_time". The
     * result is 0 or negative once those 20 minutes have passed.
     */
    public long getGuideCountDown() {
        // If the key is absent, the sum is 0 plus 1,200,000 ms. That time is far in the past, so
        // the result is negative and the countdown counts as finished.
        long disa = kv.decodeLong("close_guide_time",0) + (20 * 60 * 1000);
        return TimeUtils.getTimeSpanByNow(disa,1000);
    }

    public static GuessFragment newInstance() {
        return new GuessFragment();
    }

    /**
     * 上一轮榜单
     */
    @OnClick(R.id.bt_pre)
    void prePrize(){
        // The flag has to be set before the request so that the response fills the dialog and not
        // the main list. Type 2 asks for previous-round data.
        isPrePage = true;
        prizeInfoPresenterImp.prizeDataList(getUserId() ,2 , prePage);
        if(prePrizeDialog != null && !prePrizeDialog.isShowing()){
            prePrizeDialog.show();
        }
    }

    /**
     * 规则
     */
    @OnClick(R.id.bt_rule)
    void rule(){
        if(prizeRuleDialog != null && !prizeRuleDialog.isShowing()){
            prizeRuleDialog.show();
        }
    }

    /**
     * 累计奖励
     */
    @OnClick(R.id.iv_total_reward)
    void totalReward(){
        if(totalRewardDialog != null && !totalRewardDialog.isShowing()){
            totalRewardDialog.show();
        }
    }

    /**
     * 开始抢红包
     */
    @OnClick(R.id.bt_start)
    void begin(){
        //防快速点击
        if(!AppCommonUtil.isNotFastClick()){
            // Calls that arrive too close together stop here, so neither a game nor a video can
            // start twice.
            return;
        }
         MobclickAgent.onEvent(getActivity(),"begin_guess");;

        // Energy is read again from MMKV because the timer and the reward callbacks may have
        // changed it since the last read.
        MyApp.currentEnergy = kv.decodeInt("energy_num" , MyApp.currentEnergy);
        // Five is the least energy that lets a game start. For example, with 4 the video path
        // runs, and with 5 the game opens.
        if(MyApp.currentEnergy < 5){  //不够抢一次
           // The video is started 500 ms later through mHandler and not at once.
           mHandler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   playGroMoreVideo();
               }
           },500);
        }else{  //体力不少于5
            Intent intent = new Intent(getActivity() , PuzzleGameActivity.class);
            // PuzzleGameActivity receives game_type 2 as an extra.
            intent.putExtra("game_type" , 2);
            startActivity(intent);
        }
    }

    /**
     * 激励视频关闭后结算体力
     */
    public void commonVideoClose() {
        // Clearing this lets the next ad report its first click again. The next ad is preloaded
        // right away, before the reward is settled.
        videoIsUp = false;
        loadAdWithCallback(MyApp.hbVideoAdCode , 1);
        if (adIsVerify) {
            MyApp.currentEnergy = kv.decodeInt("energy_num" , MyApp.currentEnergy);
            MyApp.currentEnergy = MyApp.currentEnergy + 5;
            // Only the stored value is capped at 30. For example, 27 plus 5 makes 32, and 30 is
            // stored.
            kv.encode("energy_num" , Math.min(MyApp.currentEnergy , 30));
            Toasty.normal(getActivity(), "体力+5,继续闯关吧").show();
        } else {
            Toasty.normal(getActivity(), "广告观看无效").show();
        }
        // Clearing the flag makes sure one verified view grants only one reward.
        adIsVerify = false;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_guess;
    }

    @Override
    public void initVars() {
        // The registration lets Event receive tab changes. onDestroy unregisters it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // kv has to be assigned before loadAdWithCallback runs, because the ban branch of that
        // method reads and writes it.
        kv = MMKV.defaultMMKV();
        isLogin = kv.decodeBool("wx_is_login" , false);
        logReportUtil = new LogReportUtil(getActivity());
        loadAdWithCallback(MyApp.hbVideoAdCode , 1);
    }


    @Override
    public void initViews() {
        loadDialog = new LoadDialog(getActivity() , R.style.common_dialog);
        shareDialog = new ShareDialog(getActivity() , R.style.common_dialog);
        shareDialog.setShareInfoListener(this);
        prePrizeDialog = new PrePrizeDialog(getActivity() , R.style.common_dialog);
        prePrizeDialog.setPrePrizeListener(this);
        totalRewardDialog = new TotalRewardDialog(getActivity() , R.style.common_dialog);
        prizeRuleDialog = new PrizeRuleDialog(getActivity() , R.style.common_dialog);
        netErrorDialog = new NetErrorDialog(getActivity() , R.style.common_dialog) ;
        netErrorDialog.setNetErrorTryAgainListener(this);
        // The adapter starts with no data. loadDataSuccess supplies page 1 with setNewData.
        scoreListAdapter = new ScoreListAdapter(getActivity() , null);
        mScoreListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mScoreListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(getActivity(),R.color.line_color),SizeUtils.dp2px(0.6f)));
        mScoreListView.setAdapter(scoreListAdapter);
        scoreListAdapter.setType(1);
        // Each load-more request asks for the next type 1 page. loadDataSuccess appends that page
        // because currentPage is above 1.
        scoreListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage ++;
                prizeInfoPresenterImp.prizeDataList(getUserId() ,1 , currentPage);
            }
        }, mScoreListView);
    }

    @Override
    public void loadData() {
        // These presenters are created here, and loadGuessData and the paging callbacks call them.
        prizeInfoPresenterImp = new PrizeInfoPresenterImp(this , getActivity());
        eventInfoPresenterImp = new EventInfoPresenterImp(this,getActivity());
        // This listener keeps netErrorDialog in step with connectivity: it dismisses the dialog on
        // connect and shows it on disconnect. onDestroy unregisters it.
        onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                if(netErrorDialog != null && netErrorDialog.isShowing()){
                    netErrorDialog.dismiss();
                }
            }

            @Override
            public void onDisconnected() {
                if(netErrorDialog != null && !netErrorDialog.isShowing()){
                    netErrorDialog.show();
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener);

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void loadDataSuccess(Object data) {
        if(data instanceof PrizeInfoRet){
            PrizeInfoRet prizeInfoRet = (PrizeInfoRet) data;
            // Only responses with code 1 update the screen. Any other code leaves the list and the
            // score as they were.
            if(prizeInfoRet.getCode() == 1){
                if(AppInfoUtils.userInfoIsExist()){
                    // An empty nickname falls back to a visitor label followed by the user id.
                    if(StringUtils.isEmpty(MyApp.userInitInfo.getUserInfo().getNickname())){
                        mCurrentUserNameTv.setText("游客:" + MyApp.userInitInfo.getUserInfo().getId());
                    }else{
                        mCurrentUserNameTv.setText(MyApp.userInitInfo.getUserInfo().getNickname());
                    }
                }
                if(isPrePage){  //是否点击上一轮榜单
                    if(prePrizeDialog != null && prePrizeDialog.isShowing()){
                        prePrizeDialog.updatePrePrizeList(prizeInfoRet.getData().getList() , prePage);
                    }
                }else{
                    // Page 1 replaces the whole list and updates the user's score. Later pages are
                    // appended.
                    if(currentPage == 1){
                        mUserScoreTv.setText(""+prizeInfoRet.getData().getNowScore());
                        scoreListAdapter.setCurrentPage(currentPage);
                        scoreListAdapter.setNewData(prizeInfoRet.getData().getList());
                    }else{
                        scoreListAdapter.setCurrentPage(currentPage);
                        scoreListAdapter.addData(prizeInfoRet.getData().getList());
                    }
                    // A full page of 10 means more pages may follow. For example, a page of 7
                    // calls loadMoreEnd, which stops further load-more requests.
                    if(prizeInfoRet.getData().getList().size() == pageSize){
                        scoreListAdapter.loadMoreComplete();
                    }else{
                        scoreListAdapter.loadMoreEnd();
                    }
                }
            }
        }
    }

    @Override
    public void loadDataError(Throwable error) {

    }

    @Override
    public void closePrePrize() {
        // isPrePage is cleared after the dialog closes, so responses still in flight go to the
        // main list.
        if(prePrizeDialog != null && prePrizeDialog.isShowing()){
            prePrizeDialog.dismiss();
        }
        isPrePage = false;
    }

    @Override
    public void nextPageData() {
        // Paging past 10 keeps it at 10, so that page is requested again. For example, from page
        // 10 the request is for page 10.
        prePage ++;
        if(prePage > 10){
            prePage = 10;
        }
        isPrePage = true;
        prizeInfoPresenterImp.prizeDataList(getUserId() ,2 , prePage);
    }

    @Override
    public void prePageData() {
        // Paging below 1 keeps it at 1. For example, from page 1 the request is for page 1 again.
        prePage --;
        if(prePage < 1){
            prePage = 1;
        }
        isPrePage = true;
        prizeInfoPresenterImp.prizeDataList(getUserId() ,2 , prePage);
    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event){
        // Only a "tab_change" message for tab index 1 reloads this tab and counts as a page change
        // for interstitial ads.
        if(event.getMessage().equals("tab_change")){
            if(event.getTabIndex() == 1){
                loadGuessData();
                Logger.e("first tab change--->");
                // The counter is raised before isAllowShowAd, which decides from this new value
                // whether to show an ad.
                MyApp.pageChangeNum ++;
                isAllowShowAd();
            }
        }
    }

    /**
     * 加载奖池
     */
    public void loadGuessData(){
        //拉取最新的数据
        currentPage = 1;
        // The page goes back to 1 before the request, so the response replaces the list instead of
        // appending to it.
        prizeInfoPresenterImp.prizeDataList(getUserId() ,1 , currentPage);
        loadBitmap();
        // initPrizeTimer does nothing while its timer passes the guard, so a reload does not start
        // a second countdown.
        initPrizeTimer();  //加载倒计时
        if(AppInfoUtils.userInfoIsExist()){
            // If user info exists but its inner user object is missing, the invite code falls back
            // to "10000".
            inviteCode = MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null ? MyApp.userInitInfo.getUserInfo().getInvitationCode() : "10000";
        }
        if(MyApp.userInitInfo != null && MyApp.userInitInfo.getInviteInfo() != null){
            inviteInfo = MyApp.userInitInfo.getInviteInfo();
            shareCodeImgUrl = inviteInfo.getInviteImage();  //分享图片地址
            shareLinkUrl = inviteInfo.getInvitationLink();
            // The invite image goes into qrCodeBitmap when Glide delivers it. Until then
            // createPoster uses the bundled QR image.
            Glide.with(this).asBitmap().load(inviteInfo.getInviteImage()).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    //保存当前页面邀请图
                    qrCodeBitmap = resource;
                }
            });
        }
    }
    @SuppressLint("CheckResult")
    public void requestEachPermission() {
        //权限申请
        new com.tbruyelle.rxpermissions2.c_2(this)
                .q(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(granted -> {
                    // The poster is built only after storage permission is granted. A refusal only
                    // shows a toast.
                    if (granted) {
                        new CreatePosterTask().execute();
                    } else {
                        AppCommonUtil.showCustomToast(getActivity(), "授权存储权限后，才可生成海报哦!");
                    }
                });

    }

    /**
     * 创建海报
     */
    public void createPoster() {
        // An alpha of 255 draws the head and QR images fully opaque.
        int alpha = 255;
        // 水印透明度
        // 水印的位置坐标
        int[][] posArr = new int[][]{
                {107, 1631}, {703,1536}};
        //海报背景图
        Bitmap bg = ImageUtils.scale(BitmapFactory.decodeResource(getResources(), R.mipmap.poster_bg,null),1080,1920) ;
        //用户头像
        if(userHeadBitmap == null){
            // The bundled default head is used when loadBitmap has not yet delivered an image.
            userHeadBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.user_def_head,null);
        }
        userHeadBitmap = ImageUtils.scale(userHeadBitmap,170,170);
        //邀请二维码
        if(qrCodeBitmap == null){
            qrCodeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_invite_code,null);
        }
        qrCodeBitmap = ImageUtils.scale(qrCodeBitmap,272,272);
        // On the 1080x1920 background, the head goes at (107,1631) and the QR at (703,1536).
        // Because recycle is true, the scaled background is recycled once it has been copied.
        Bitmap bitmap = addImageWatermark(bg,userHeadBitmap,qrCodeBitmap, posArr, alpha,true);
        //邀请码添加
        String inviteCodeStr = "我的邀请码"+inviteCode;
        int color = ContextCompat.getColor(getActivity(),R.color.black1);
        Rect bounds = new Rect();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        // The text size is in pixels. It is also passed to addTextWatermark, which adds it to y to
        // get the baseline.
        float textSize = 48;
        // text size in pixels
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.getTextBounds(inviteCodeStr, 0, inviteCodeStr.length(), bounds);
        int y = 1534;
        // The baseline lands at 1534 + 48 = 1582, so the top of the text sits near y 1534.
        bitmap = addTextWatermark(bitmap,inviteCodeStr,textSize,color , 110,y,paint,true);
        //昵称添加
        paint.setColor(ContextCompat.getColor(getActivity(),R.color.black));
        // The paint draws at 41 px, but the offset passed below is still textSize, 48. The
        // nickname baseline is therefore 1632 + 48 = 1680.
        paint.setTextSize(41);

        String nickName = "Hi,我是火星用户";
        // Users who are not logged in always get the fixed greeting. Logged-in users without a
        // nickname get a label that includes their user id.
        if(isLogin){
            if(MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null){
                nickName = !StringUtils.isEmpty(MyApp.userInitInfo.getUserInfo().getNickname()) ? "Hi,我是"+MyApp.userInitInfo.getUserInfo().getNickname() : "Hi,我是用户"+getUserId();
            }
        }
        // Strings longer than 9 characters are cut to 9 and "..." is added. With the 5-character
        // greeting prefix, only 4 nickname characters are kept.
        if(nickName.length() > 9){
            nickName = nickName.substring(0,9) + "...";
        }
        bitmap = addTextWatermark(bitmap,nickName,textSize,color , 310,1632,paint,true);
        //分享文案添加
        bitmap = addTextDescWatermark(bitmap,"跟我一起玩红包群吧，还有很多红包送给你哦!",39,ContextCompat.getColor(getActivity(),R.color.gray_888) , 309,1700,true);
        // This bitmap is kept for shareWx and shareQQ. The PNG file is named with the current
        // milliseconds in the app's external pictures folder.
        resultPosterBitmap = bitmap;
        resultPosterPath = PathUtils.getExternalAppPicturesPath() + "/"+ TimeUtils.getNowMills()+".png";
        //保存海报
        if(ImageUtils.save(bitmap,resultPosterPath, Bitmap.CompressFormat.PNG)){
            Logger.e("poster path--->"+resultPosterPath);
        }
    }

    /**
     * 数据分享
     * @param type
     */
    @Override
    public void shareConfig(int type) {
        // Type 1 shares to one app, type 2 shares to another, type 3 saves the invite image to the
        // gallery, and type 4 copies the invite link. Any other value does nothing.
        switch (type){
            case 1:  //微信分享
                shareWx();
                break;
            case 2:  //qq
                shareQQ();
                break;
            case 3:  //保存
                downShareCodeImg();
                break;
            case 4:  //复制链接
                copyTextToSystem(getActivity(),shareLinkUrl);
                AppCommonUtil.showCustomToast(getActivity(),"已复制");
                break;
        }
    }

    public void initMessageTimer() {
        // getEnergyTime also grants any energy earned while away and updates the displayed count,
        // so it has to run before the timer is built.
        int spaceTime = getEnergyTime();
        // Zero means energy is at 30, so there is nothing to count down.
        if(spaceTime == 0){
            mEnergyCountTv.setVisibility(View.GONE);  //隐藏
            return;
        }
        // This guard stops a second timer from being built on each onResume while the current one
        // is still active.
        if(guessTimer != null && !guessTimer.j()){
            Logger.e("guess timer is run--->");
            return;
        }
        mEnergyCountTv.setVisibility(View.VISIBLE);  //显示
        guessTimer = c_2.h()
                //初始延迟
                .i(0)
                //执行间隔
                .m(messageSpaceTime)
                //重复时长/total
                .n( spaceTime)
                //时长单位，此处为秒
                .o(TimeUnit.SECONDS)
                //执行的任务
                .k(count -> {
                    Logger.e("guess send count--->" + count);
                    // Each call stores the current time as "energy_start_time". getEnergyTime
                    // later measures its 60 seconds from the last such call.
                    kv.encode("energy_start_time" , TimeUtils.getNowMills());
                    mEnergyCountTv.setText(TimeCommonUtils.secToMinSec(count.intValue()));
                })
                //错误时的回调
                .l(e -> {
                    e.printStackTrace();
                })
                //结束时回调
                .j (() -> {
                    // The finished timer is released and set to null, so the next initMessageTimer
                    // call passes the guard and builds a new one.
                    if(guessTimer != null){
                        guessTimer.o();
                        guessTimer = null;
                    }
                    //体力加1，并滚动起来
                    updateEnergy();
                    // Below the cap, counting restarts 2000 ms later from a fresh start time. At
                    // 30 the countdown stays hidden.
                    if(MyApp.currentEnergy < 30){  //如果当前体力小于30,则继续计时
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                kv.encode("energy_start_time" , TimeUtils.getNowMills());
                                initMessageTimer();
                            }
                        },2000);
                    }
                    Logger.e("city time done--->");
                })
                .h();
        if(guessTimer != null){
            guessTimer.n();
        }
    }

    /**
     * 体力更新
     */
    public void updateEnergy(){
        // This adds one point and caps both the display and the stored value at 30. For example,
        // 29 becomes 30, and 30 stays 30.
        int energy = MyApp.currentEnergy + 1;
        //数字滚动特效
        mEnergyTv.setCharStrategy(l.f(com.yy.mobile.rollingtextview.h.f_2.SCROLL_UP));
        mEnergyTv.h("0123456789");
        mEnergyTv.setText(""+Math.min(energy,30));
        // Reaching the cap hides the countdown and acts on the timer through the same guard used
        // in onPause.
        if(Math.min(energy,30) == 30){
            mEnergyCountTv.setVisibility(View.GONE);
            if(guessTimer != null && !guessTimer.j()){
                guessTimer.o();
            }
        }
        // After the capped value is written, MyApp.currentEnergy is read back so it matches the
        // stored count.
        kv.encode("energy_num" , Math.min(energy,30));
        MyApp.currentEnergy = kv.decodeInt("energy_num" , MyApp.currentEnergy);
    }

    /**
     * 获取当前是否有体力间隔
     * @return
     */
    public int getEnergyTime(){
        long startTime = kv.decodeLong("energy_start_time" , 0);
        // The first call with no stored start time saves the value TimeUtils.getNowMills() returns as the start.
        // After that the stored value is what the 60-second step counts from.
        if(startTime == 0){
            startTime = TimeUtils.getNowMills();
            kv.encode("energy_start_time" , startTime);
        }
        // The deadline for the next point is the start time plus 60,000 ms.
        long spaceTime =  startTime + 60 * 1000;

        // This becomes the seconds remaining until the deadline, and it turns negative once the
        // deadline has passed.
        spaceTime = TimeUtils.getTimeSpanByNow(spaceTime,1000);
        Logger.e("energy space--->"+spaceTime);
        MyApp.currentEnergy = kv.decodeInt("energy_num" , MyApp.currentEnergy);
        if(spaceTime < 0){  //当体力加到30会自动筛掉
            // For example, a start 150 s ago gives 60 − 150 = −90, so num = 90/60 = 1 point. A
            // start 80 s ago gives −20, so num = 0: no point is added, but the start is still
            // reset to now.
            int num = -(int)spaceTime/60;
            Logger.e("energy addEnergy--->"+num);
            if(num > 0){
                MyApp.currentEnergy+= num;
                spaceTime = 60;
            }else{
                spaceTime = 60;
            }
            // The energy is stored capped at 30, and the start moves to now, so the next point is
            // 60 s away.
            kv.encode("energy_num",Math.min(MyApp.currentEnergy,30));
            kv.encode("energy_start_time" , TimeUtils.getNowMills());
        }
        MyApp.currentEnergy = kv.decodeInt("energy_num" , MyApp.currentEnergy);
        int maxEnergy = Math.min(MyApp.currentEnergy , 30);
        // At the cap the method returns 0, and initMessageTimer then hides the countdown. Below
        // the cap it returns the seconds left, at most 60.
        if(maxEnergy == 30){
            spaceTime = 0;
        }else{
            spaceTime = (int)spaceTime;
        }
        mEnergyTv.setText(""+maxEnergy);
        return (int)spaceTime;
    }

    /**
     * 展示插屏广告
     */
    public void showSwitch(){
        // AdManager shows the interstitial ad on the host activity.
        AdManager.adManager.showSwitchAd(getActivity());
    }

    public void isAllowShowAd(){
        // Nothing happens when the server config is missing or when its adIsOpen flag is 0.
        if(MyApp.adInfo != null && MyApp.adInfo.getChangeAdInfo() != null){
            if(MyApp.adInfo.getChangeAdInfo().getAdIsOpen() == 0){
                return;
            }
            AD_DELAY_TIME = MyApp.adInfo.getChangeAdInfo().getAdDelayTime() * 1000;
            // The first page change always schedules an ad. After that, an ad is scheduled only on
            // multiples of getPageShowNum.
            if(MyApp.pageChangeNum == 1){
                //第一次加载
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSwitch();
                    }
                },AD_DELAY_TIME);

            }else{
                // For example, with a page count of 3, ads follow the 1st, 3rd, 6th and 9th page
                // changes.
                if(MyApp.pageChangeNum % MyApp.adInfo.getChangeAdInfo().getPageShowNum() == 0){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSwitch();
                        }
                    },AD_DELAY_TIME);
                }
            }
        }
    }

    /**
     * 初始化倒计时任务
     */
    public void initPrizeTimer(){
        // While the countdown passes this guard it keeps running, and no new one is built.
        if(prizeTimer != null && !prizeTimer.j()){
            return;
        }
        //距明天02:00的秒数
        long spaceTime = TimeUtils.getTimeSpanByNow(TimeUtils.millis2String(TimeUtils.getMillis(TimeUtils.getNowMills(), 1L, 86400000),TimeUtils.getSafeDateFormat("yyyy-MM-dd"))+ " 02:00:00", 1000);
        // The target is tomorrow's date plus 02:00:00. For example, at 22:00 it is 14,400 s away,
        // and at 01:00 it is 90,000 s away, because it is always tomorrow's 02:00 and never
        // today's.
        Logger.e("prize count--->"+spaceTime);
        prizeTimer = c_2.h()
                //初始延迟
                .i(0)
                //执行间隔
                .m(1)
                //重复时长/total
                .n((int) spaceTime)
                //时长单位，此处为秒
                .o(TimeUnit.SECONDS)
                //执行的任务
                .k(count -> {
                    Logger.e("prize send count--->" + count);
                    // The count is shown formatted through TimeCommonUtils.secToTime.
                    mPrizeCountTv.setText(TimeCommonUtils.secToTime(count.intValue()));
                })
                //错误时的回调
                .l(e -> {
                    e.printStackTrace();
                })
                //结束时回调
                .j (() -> {
                    // When it finishes, the timer is released and set to null, so the next
                    // loadGuessData builds a fresh countdown.
                    if(prizeTimer != null){
                        prizeTimer.o();
                        prizeTimer = null;
                    }
                })
                .h();
        if(prizeTimer != null){
            prizeTimer.n();
        }
    }

    /**
     * 获取用户ID
     * @return
     */
    public String getUserId(){
        // This returns an empty string when user info or its inner user object is missing. Callers
        // send that string to the presenters as the user id.
        return MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null ? MyApp.userInitInfo.getUserInfo().getId() : "";
    }

    /**
     * 生成海报任务
     */
    private class CreatePosterTask extends AsyncTask<String, Integer, String> {
        /**
         * The task builds the poster off the main thread, shows a loading dialog while it works,
         * and opens the share dialog when the poster is ready.
         */
        public CreatePosterTask() {
            super();
        }

        @Override
        protected void onCancelled() {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            if(loadDialog != null && !loadDialog.isShowing()){
                loadDialog.showDialog("正在生成海报");
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // Any exception from createPoster becomes "fail". onPostExecute then only closes the
            // loading dialog.
            try {
                createPoster();
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            if(result.equals("success")){
                // If success came back without a poster path, the share dialog does not open.
                if(StringUtils.isEmpty(resultPosterPath)){
                    AppCommonUtil.showCustomToast(getActivity(),"邀请信息生成失败");
                    return;
                }
                if(shareDialog != null && !shareDialog.isShowing()){
                    // The share dialog is shown only if the activity is still valid, because the
                    // task can finish after the screen has gone.
                    if(AppCommonUtil.isValidContext(getActivity())){
                        shareDialog.show();
                        // The dialog receives the local poster path together with the remote image
                        // and the share link.
                        shareDialog.updateShareInfo(resultPosterPath,shareCodeImgUrl,shareLinkUrl);
                    }
                }
            }
        }
    }

    /**
     * 加载用户头像图片
     */
    public void loadBitmap(){
        // Users who are not logged in always get an empty path, so createPoster falls back to the
        // bundled default head.
        String path = MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null ? MyApp.userInitInfo.getUserInfo().getFace() : "";
        if(!isLogin){
            path = "";
        }
        Glide.with(this).asBitmap().load(path).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                //设置图片
                userHeadBitmap = resource;
            }
        });
    }

    public void downShareCodeImg(){
        // The remote invite image is saved as a timestamped JPEG in the shared Pictures folder and
        // then added to the gallery.
        Glide.with(this).asBitmap().load(shareCodeImgUrl).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                String path = PathUtils.getExternalPicturesPath() + File.separator + TimeUtils.getNowMills()+".jpg";
                Logger.e("save result path --->"+path);
                // A failed save shows a retry toast and skips the gallery insert.
                if(ImageUtils.save(resource,path, Bitmap.CompressFormat.JPEG)){
                    saveImageToGallery(path);
                }else{
                    Toasty.normal(getActivity(),"保存失败,请稍后重试").show();
                }
            }
        });
    }

    public boolean saveImageToGallery(String limit) {
        try {
            // An empty path returns false and nothing is inserted.
            if(StringUtils.isEmpty(limit)){
                return false;
            }
            // On Android Q and above, a MediaStore row pointing at the file path is inserted.
            // Older versions insert the file under its own file name, taken from after the last
            // "/".
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){  //androidQ以上版本
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, limit);
                values.put("mime_type", "image/jpeg");
                getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            }else{
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), limit,
                        limit.substring(limit.lastIndexOf("/") + 1), null);
            }
            // 最后通知图库更新
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ limit)));
            // Any exception from the inserts or the broadcast returns false without this toast.
            Toasty.normal(getActivity(),"已保存到相册").show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 点击左侧按钮分享事件
     *
     */
    void share(){
        // The click is logged before asking for permission. The poster is built only if permission
        // is granted.
        MobclickAgent.onEvent(getActivity(),"click_invite_btn");
        requestEachPermission();  //申请权限
    }

    public String getUserVideoId(){
        // The Android ID is passed as the user id in each rewarded AdSlot.
        return DeviceUtils.getAndroidID();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e("guess onPause--->");
        // The energy timer is acted on only through the same guard used in initMessageTimer.
        if(guessTimer != null && !guessTimer.j()){
            guessTimer.k();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("onResume--->guess--->");
        //无网重试
        new NetWorkCheckTask().execute();
        // The cast needs the host to be GuessMainActivity. Resuming on tab 1 counts as a page
        // change for interstitial ads, just as the tab event does.
        int tabIndex = ((GuessMainActivity)getActivity()).getTabIndex();
        Logger.e("guess onResume--->"+tabIndex);
        if(tabIndex == 1){  //展示广告
            MyApp.pageChangeNum ++;
            isAllowShowAd();
        }
        if(com.alex.voice.b.f().g()){
            com.alex.voice.b.f().u();
        }
        // initMessageTimer runs on every resume, so energy earned while away is credited and the
        // countdown continues.
        initMessageTimer();
    }

    /**
     * 停止倒计时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every registration and timer started earlier is released here, and the ad object is
        // destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
        if(guessTimer != null && !guessTimer.j()){
            guessTimer.o();
        }
        if(prizeTimer != null && !prizeTimer.j()){
            prizeTimer.k();
        }
        // The config callback is removed in case loadAdWithCallback registered it while waiting
        // for config.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
        }
    }

    /**
     * The connectivity check runs off the main thread. On success it reloads the tab, and
     * otherwise it shows the network error dialog.
     */
    private class NetWorkCheckTask extends AsyncTask<String, Integer, Boolean> {
        public NetWorkCheckTask() {
            super();
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... strings) {

            try {
                // Any exception returns null instead of a result.
                return NetworkUtils.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A true result reloads through loadGuessData. A false result shows the error dialog
            // unless it is already showing.
            if(result){
                loadGuessData();
            }else{
                if(netErrorDialog != null && !netErrorDialog.isShowing()){
                    netErrorDialog.show();
                }
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    @Override
    public void tryAgain() {
        // Retrying runs the same connectivity check as onResume, so success reloads the tab.
        Toasty.normal(getActivity(),"正在重试请稍后").show();
        new NetWorkCheckTask().execute();
    }

    public static void copyTextToSystem(Context Cot, String text) {
        // The text goes to the system clipboard as plain text with the label "Label".
        ClipboardManager clipboard = (ClipboardManager) Cot.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    public void shareWx(){
        // A poster has to have been built first. Otherwise the invite-failed toast shows and
        // nothing is shared.
        if(resultPosterBitmap == null){
            AppCommonUtil.showCustomToast(getActivity(),"邀请信息生成失败");
            return;
        }
        Uri url = null;
        try {
            // On Android Q and above, the poster is written through getUri into DCIM under the
            // subfolder passed here. Older versions insert the bitmap through
            // MediaStore.Images.Media.insertImage.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){  //androidQ以上版本
                url = getUri(getActivity(), resultPosterBitmap, Bitmap.CompressFormat.PNG, "image/png", "share_img.png", "caicai");
            }else{
                String insertedPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), resultPosterBitmap, null, null);
                url = insertedPath != null ? Uri.parse(insertedPath) : null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null Uri, from an IOException or a failed insert, shows the same failure toast.
        if(url != null){
            shareToWx(getActivity() , url);
        }else{
            AppCommonUtil.showCustomToast(getActivity(),"邀请信息生成失败");
        }
    }

    public void shareQQ(){
        if(resultPosterBitmap == null){
            AppCommonUtil.showCustomToast(getActivity(),"邀请信息生成失败");
            return;
        }
        Uri url = null;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){  //androidQ以上版本
                // This is the same flow as shareWx, except that a null subfolder writes the image
                // straight into DCIM.
                url = getUri(getActivity(), resultPosterBitmap, Bitmap.CompressFormat.PNG, "image/png", "share_img.png", null);
            }else{
                String insertedPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), resultPosterBitmap, null, null);
                url = insertedPath != null ? Uri.parse(insertedPath) : null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(url != null){
            shareToQQ(getActivity() , url);
        }else{
            AppCommonUtil.showCustomToast(getActivity(),"邀请信息生成失败");
        }
    }

    public void shareToQQ(Context ac, Uri uri) {
        // The fixed package is checked before sending, so a missing app gets an install prompt
        // instead of an exception.
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            try {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The intent is sent from a Context that may not be an activity, so
                // FLAG_ACTIVITY_NEW_TASK is set on it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ac.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                AppCommonUtil.showCustomToast(getActivity(),"邀请失败，请稍后重试");
            }
        } else {
            AppCommonUtil.showCustomToast(getActivity(),"请您先安装QQ！");
        }
    }

    @NonNull
    private Uri getUri(@NonNull Context context,
                              @NonNull Bitmap bitmap,
                              @NonNull Bitmap.CompressFormat format,
                              @NonNull String mimeType,
                              @NonNull String displayName,
                              @Nullable String subFolder) throws IOException {
        // This method is called only on Android Q and above, since RELATIVE_PATH needs that level.
        // A non-empty subFolder is appended under DCIM.
        String relativeLocation = Environment.DIRECTORY_DCIM;

        if (!TextUtils.isEmpty(subFolder)) {
            relativeLocation += File.separator + subFolder;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        final ContentResolver resolver = context.getContentResolver();

        OutputStream stream = null;
        Uri uri = null;

        try {
            final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // A null row or a null stream is turned into an IOException, so every failure takes
            // the same cleanup path.
            uri = resolver.insert(contentUri, values);

            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            stream = resolver.openOutputStream(uri);

            if (stream == null) {
                throw new IOException("Failed to get output stream.");
            }

            // The quality is 95. For PNG the format is lossless, so the quality value has no
            // effect.
            if (bitmap.compress(format, 95, stream) == false) {
                throw new IOException("Failed to save bitmap.");
            }
        } catch (IOException e) {
            if (uri != null) {
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(uri, null, null);
            }

            // The exception is thrown again after cleanup, so callers such as shareWx see the
            // failure.
            throw e;
        } finally {
            // The stream is closed on both success and failure.
            if (stream != null) {
                stream.close();
            }
        }

        return uri;
    }

    public void shareToWx(Context ac, Uri uri) {
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm")) {
            try {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ac.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                AppCommonUtil.showCustomToast(getActivity(),"邀请失败，请稍后重试");
            }
        } else {
            AppCommonUtil.showCustomToast(getActivity(),"请您先安装微信！");
        }
    }

    public Bitmap addImageWatermark(@NonNull Bitmap src,@NonNull Bitmap water01,@NonNull Bitmap water02,
                                         @Size(min = 1) int[][] coordinate,
                                         @IntRange(from = 0, to = 255) int alpha, boolean recycle) {
        // The drawing happens on a mutable copy, and the caller gets that copy back.
        Bitmap ret = src.copy(src.getConfig(), true);
        // Only water02 is checked. When it is empty, nothing is drawn, and the copy still comes
        // back.
        if (!isEmptyBitmap(water02)) {
            // 验证水印是否为空或者宽高为0
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Canvas canvas = new Canvas(ret);
            paint.setAlpha(alpha);
            for (int i = 0; i < coordinate.length; i++) {
                // The first coordinate pair places water01. Every later pair places water02.
                if(i == 0){
                    canvas.drawBitmap(water01, coordinate[i][0], coordinate[i][1], paint);
                }else{
                    canvas.drawBitmap(water02, coordinate[i][0], coordinate[i][1], paint);
                }
            }
        }
        // The source is recycled only when asked to and only when a distinct copy was made, so
        // chained calls each free their input.
        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }

    /**
     * 返回文字绘制
     * @param src 源图
     * @param content 文本内容
     * @param textSize 字号
     * @param color 颜色
     * @param recycle 释放
     */
    @Nullable
    public static Bitmap addTextDescWatermark(@NonNull Bitmap src, @NonNull String content,
                                              @FloatRange(fromInclusive = false, to = Float.MAX_VALUE) float textSize,
                                              @ColorInt int color, float x, float y,
                                              boolean recycle) {
        // A null, zero-width or zero-height source, or null content, returns null instead of a
        // bitmap.
        if (isEmptyBitmap(src) || content == null) return null;
        Bitmap ret = src.copy(src.getConfig(), true);
        Canvas canvas = new Canvas(ret);
        TextPaint paint = new TextPaint();
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        // The text wraps at 390 px with a line spacing of 1.1. For example, the poster line starts
        // at (309,1700) and wraps inside that width.
        StaticLayout layout = new StaticLayout(content, paint, 390, Layout.Alignment.ALIGN_NORMAL, 1.1f, 0.0f, false);
        // The canvas is moved so that StaticLayout, which draws from its own origin, lands at (x,
        // y).
        canvas.translate(x, y);
        layout.draw(canvas);
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }

    /**
     * 返回文字绘制
     *
     * @param src      源图
     * @param content  水印文本
     * @param textSize 字号
     * @param color    颜色
     * @param x        起始坐标x root
     * @param y        起始坐标y root
     * @param paint    画笔
     * @param recycle  释放
     */
    @Nullable
    public static Bitmap addTextWatermark(@NonNull Bitmap src, @NonNull String content,
                                          @FloatRange(fromInclusive = false, to = Float.MAX_VALUE) float textSize,
                                          @ColorInt int color, float x, float y,
                                          Paint paint, boolean recycle) {
        if (isEmptyBitmap(src) || content == null) return null;
        Bitmap ret = src.copy(src.getConfig(), true);
        // drawText places the baseline at y. Adding textSize makes y the approximate top of the
        // text, for example 1534 + 48 = 1582.
        Canvas canvas = new Canvas(ret);
        //绘制文字
        canvas.drawText(content, x, y + textSize, paint);
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }

    private static boolean isEmptyBitmap(@Nullable Bitmap src) {
        // The result is true for null or for a zero width or height. The watermark methods use it
        // to skip drawing.
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    private void loadAdWithCallback(String adId, int orientation) {
        // A server-side ban returns at once, without reporting.
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getVideoIsBan() == 1) {
            return;//视频广告被禁用
        }

        // A local ban, from AppInfoUtils or from repeated clicks, blocks the load. The stored flag
        // below makes sure the ban is reported only once.
        if (AppInfoUtils.adIsBanByType(1)>0 || isVideoMoreClick) {
            //本地封禁
            if (!kv.decodeBool("video_error_is_upload",false)) {
                // The flag is stored before reporting, so a later blocked load does not report
                // again.
                kv.encode("video_error_is_upload",true);
                if (eventInfoPresenterImp == null) {
                    // The presenter is created here if the ad load runs before loadData has built
                    // it, as in initVars.
                    eventInfoPresenterImp = new EventInfoPresenterImp(this,getActivity());
                }
                int adBanType = AppInfoUtils.adIsBanByType(1);
                // A ban from repeated clicks is reported as code 4, replacing the value from
                // adBanType.
                if (isVideoMoreClick) {
                    adBanType = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getUserId(),"hb_video_ad",MyApp.hbVideoAdCode,adBanType);
            }
            Logger.e("激励视频触发了本地封禁--->");
            return;
        }

        // With config ready the ad loads now. Otherwise mSettingConfigCallback loads it once
        // config arrives.
        if (TTMediationAdSdk.configLoadSuccess() ) {
            Log.e("CityChatActivity" , "load ad guess 当前config配置存在，直接加载广告");
            loadGroVideoAd(adId, orientation);
        } else {
            Log.e("CityChatActivity" , "load ad guess 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadGroVideoAd(String adId, int orientation) {
        customMap.put("gdt", "zdh_gdt");
        customMap.put("pangle", "zdh_csj");
        // Each load replaces mttRewardAd, so only the latest ad object is played or destroyed.
        mttRewardAd = new TTRewardAd(getActivity(), adId);
        // The slot asks for a reward of 3 "金币" for the device's Android ID, in the orientation
        // given.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)//视频参数
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(getUserVideoId()) 
                .setOrientation(orientation)//期望视频的播放方向
                .setCustomData(customMap)
                .build();

        mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {

                // The failed ad object is dropped, so playGroMoreVideo sees no pending load and
                // can start a new one.
                loadVideoSuccess = false;
                if (mttRewardAd != null) {
                    mttRewardAd = null;
                }
                //激励视频-聚合广告加载失败回调
                if (reloadVideoCount < 3 ) {
                    // The count goes 0→1→2→3, which gives at most four load attempts in a row.
                    // onRewardedAdShow sets the count back to 0.
                    reloadVideoCount++;
                    loadAdWithCallback(MyApp.hbVideoAdCode , 1);
                }
            }

            @Override
            public void onRewardVideoCached() {
                //激励视频-聚合广告cache回调
                loadVideoSuccess = true;
                // For example, a tap at time t followed by caching at t+3 s plays at once, while
                // caching at t+6 s only marks the ad as loaded.
                if (clickTime > 0 && System.currentTimeMillis() - clickTime < 5000) {
                    //广告加载成功且5秒内点击观看视频，直接拉起广告
                    playGroMoreVideo();
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                 //激励视频-聚合广告加载成功回调
                loadVideoSuccess = true;
            }

        });
    }

    /**
     * 播放聚合广告展示视频
     */
    public void playGroMoreVideo() {
        // A server ban or a stored daily ban closes the loading dialog and shows a toast, and no
        // ad is played or loaded.
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getVideoIsBan() == 1) {
            dismissLoad();
            Toasty.normal(getActivity(), "当前广告数据异常，请稍后再试").show();
            return;
        }
        if (kv.decodeBool("video_today_is_ban",false)) {
            dismissLoad();
            Toasty.normal(getActivity(), "当天广告已达上限，请明天再来").show();
            Logger.e("播放激励视频触发了本地封禁--->");
            return;
        }
        // Only the first tap of a pending request records its time, so the 5-second window is not
        // pushed back by repeated taps.
        if (clickTime == 0){
            clickTime = System.currentTimeMillis();
        }
        if (loadVideoSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            // clickTime is cleared before showing, so a later cache callback does not play a
            // second ad.
            clickTime = 0;
            mttRewardAd.showRewardAd(getActivity(), mTTRewardedAdListener);
            // The platform is recorded, and onRewardedAdShow and onRewardClick report it.
            videoAdPlat = AppCommonUtil.getAdPlatById(mttRewardAd.getAdNetworkPlatformId());
            Logger.e("gromore guess video getAdNetworkPlatformId--->"+videoAdPlat);
            Logger.e("gromore guess video adNetworkPlatformId: "+mttRewardAd.getAdNetworkPlatformId()
                    +"   adNetworkRitId："+mttRewardAd.getAdNetworkRitId()
                    +"   preEcpm: "+mttRewardAd.getPreEcpm());
            // The shown ad is dropped so that it cannot be played twice. commonVideoClose loads
            // the next one.
            mttRewardAd = null;
        } else {
            Logger.e("gromore guess video mttRewardAd.isReady--->"+(mttRewardAd != null && mttRewardAd.isReady()));
            dismissLoad();
            AppCommonUtil.showCustomToast(getActivity(),"广告加载中，请稍后");
            // This branch runs only when the ad was not playable. No new load starts while an ad
            // object exists, since its load is still in flight. Otherwise clickTime is set
            // again, so the next cached ad can open within 5 seconds.
            if (mttRewardAd != null) {
               //广告已就绪，无需重新加载
            } else {
                clickTime = System.currentTimeMillis();
                loadAdWithCallback(MyApp.hbVideoAdCode, 1);
            }
        }
    }

    public void showDialog(String msg) {
        // The loading dialog is shown only if it is not already showing, which avoids stacking
        // dialogs.
        if(loadDialog != null && !loadDialog.isShowing()){
            loadDialog.showDialog(msg);
        }
    }

    public void dismissLoad() {
        if(loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    /**
     * 更新引导页展示次数
     */
    public void updateEveryDayCount(){
        // The daily video count rises only after the 20-minute guide countdown has finished.
        // getGuideCountDown returns 0 or less once that time has passed.
        int todayVideoCount = kv.decodeInt("every_day_video_count" , 0);
        boolean isCountDown = getGuideCountDown() <= 0;
        if(isCountDown){
            todayVideoCount = todayVideoCount + 1;
            kv.encode("every_day_video_count" , todayVideoCount);
        }
        // Without a guide config, the count is still stored but no guide flag is set.
        if(MyApp.userInitInfo == null || MyApp.userInitInfo.getGuideConfig() == null){return;}
        GuideConfig guideConfig = MyApp.userInitInfo.getGuideConfig();
        Logger.e("todayVideoCount--->"+todayVideoCount);
        boolean isFirstShow = todayVideoCount == guideConfig.getFirstShowNum() ? true : false;

        //如果首次不满足，再判断是否满足间隔次数展示
        boolean spaceShow = false;
        // For example, with getFirstShowNum 3 and getSpaceVideoNum 5, the guide flag is set at
        // counts 3, 8, 13 and so on.
        if(todayVideoCount >= (guideConfig.getFirstShowNum() + guideConfig.getSpaceVideoNum())){
            int remainder =  (todayVideoCount - guideConfig.getFirstShowNum()) % guideConfig.getSpaceVideoNum();

            spaceShow = remainder == 0 ? true : false;
        }

        isFirstShow = isFirstShow || spaceShow ? true : false;
        if(isFirstShow){
            // Only true is written here. This method never clears the flag.
            kv.encode("guide_space_is_ok" , true);
        }
    }
}
