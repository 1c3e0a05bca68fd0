/*
 * Runs the withdrawal screen: it asks the server for the cash options, the download entry and the
 * user's gold, shows them in a three-column grid, and submits the chosen option. Each presenter
 * reports back through loadDataSuccess or loadDataError, which branch on the result type: a
 * cash-init result rebuilds the grid, a bind result records the WeChat binding, and a submit
 * result either opens the guide dialog or confirms and reloads the list. Submitting needs a bound
 * WeChat account, obtained through the Umeng authListener and the bind presenter. A guided task
 * moves guideStep through playing a rewarded video, seeing its ad clicked and a wait before an
 * automatic submit. A banner and the rewarded video load through the mediation SDK, which reports
 * shows and clicks and blocks an ad type after too many clicks in a row, with the flags kept in
 * MMKV.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.AppUtils;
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
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.download.library.h_2;
import com.download.library.t;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.bean.BindUserInfoRet;
import com.melteto.ipuzzle.bean.CashInitInfoRet;
import com.melteto.ipuzzle.bean.CashMoneyInfo;
import com.melteto.ipuzzle.bean.CashPopInfo;
import com.melteto.ipuzzle.bean.DownApkInfo;
import com.melteto.ipuzzle.bean.GuideConfig;
import com.melteto.ipuzzle.bean.SubmitCashInfoRet;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.BindWxPresenterImp;
import com.melteto.ipuzzle.presenter.CashInitInfoPresenterImp;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.presenter.SubmitCashInfoPresenterImp;
import com.melteto.ipuzzle.presenter.UserInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.CashMoneyItemAdapter;
import com.melteto.ipuzzle.ui.custom.BindWxDialog;
import com.melteto.ipuzzle.ui.custom.CommonDialog;
import com.melteto.ipuzzle.ui.custom.GuideDownDialog;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.PrizeRuleDialog;
import com.melteto.ipuzzle.utils.AdManager;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.MyMatrixUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.orhanobut.logger.Logger;
import d.g.a.c_2;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the view for the presenters created in initData and as the listener for the bind,
 * common and guide dialogs, so those objects call back into the overridden methods below.
 */
public class CashActivity extends BaseActivity implements IBaseView, BindWxDialog.BindWxListener, CommonDialog.CommonListener, GuideDownDialog.GuideDownListener {

    public static final String TAG = "CashActivity";

    @BindView(R.id.layout_ad)
    FrameLayout mAdLayout;

    @BindView(R.id.cash_list_view)
    RecyclerView mCashListView;

    @BindView(R.id.tv_account_money)
    TextView mAccountMoneyTv;

    @BindView(R.id.tv_user_gold)
    TextView mUserGoldTv;

    @BindView(R.id.tv_account_unit)
    TextView mAccountUnitTv;

    /**
     * Delay in milliseconds before the switch ad in isAllowShowAd. The default 3000 is replaced by
     * the server value in seconds times 1000, so 5 becomes 5000.
     */
    public int AD_DELAY_TIME = 3000;
    CashMoneyItemAdapter cashMoneyItemAdapter;
    private LoadDialog loadDialog;
    private CommonDialog commonDialog;
    private PrizeRuleDialog prizeRuleDialog;
    /**
     * -1 means nothing is selected. It is reset to -1 when the list is reloaded and in onResume,
     * and the click handler uses it to clear the previous item's selected flag.
     */
    private int lastIndex = -1;//上次选择的position
    private BindWxDialog bindWxDialog;

    private UserInfoPresenterImp userInfoPresenterImp;
    private BindWxPresenterImp bindWxPresenterImp;
    CashInitInfoPresenterImp cashInitInfoPresenterImp;
    SubmitCashInfoPresenterImp submitCashInfoPresenterImp;
    EventInfoPresenterImp eventInfoPresenterImp;
    LogReportUtil logReportUtil;
    private MMKV kv;
    /**
     * The option last tapped in the grid. submitCash, guideCash and the submit-success branch of
     * loadDataSuccess read it, and reloading the list does not clear it.
     */
    private CashMoneyInfo currentCashMoneyInfo;
    private String cashRule;
    private String downRule;
    /**
     * Becomes true only after a successful bind in this activity. submitCash also accepts the
     * persisted wx_is_login flag, so an earlier bind counts too.
     */
    private boolean isBindWx;
    private boolean isShowGuide;

    private CashPopInfo cashPopInfo;

    private UMShareAPI mShareAPI = null;
    private String wxOpenId;
    private String wxUnionId;

    private boolean mIsExpress = false;
    private boolean mIsLoaded = false;


    //引导下载相关
    GuideDownDialog guideDownDialog;
    /**
     * Dismissing the guide dialog here or failing the task puts it back to 1. The value is handed
     * to guideDownDialog.updateStep together with two further numbers.
     */
    private int guideStep = 1;// 引导操作步骤---1.点击观看视频；2.视频回调成功，进入下载步骤；3.进入倒计时；4.时长达到，提交提现申请
    private String guidePkName;//引导下载的包名
    private boolean adApkIsInstall;
    c_2 downApkTimer;
    /**
     * Download entries stored in MMKV under down_apk_list, reloaded in onResume, or an empty list
     * when nothing is stored. The cash-init filter keeps an installed app only if its package name
     * appears here.
     */
    List<DownApkInfo> exitsDownList;
    /**
     * Replaced by the stored list when a download-type withdrawal succeeds, so the finished entry
     * can be removed and written back.
     */
    List<DownApkInfo> downApkList = new ArrayList<>();
    private String videoAdPlat = "";
    private String bannerAdPlat = "";
    /**
     * These two flags count and report a click once per banner load or video show. The counters
     * below count every click against the ban limit.
     */
    private boolean bannerIsUp;
    private boolean videoIsUp;
    private int bannerContinueClick;
    private int videoContinueClick;
    /**
     * Set when the click count reaches the configured maximum. While true, the matching load
     * method uploads an error once and loads nothing.
     */
    private boolean isBannerMoreClick;
    private boolean isVideoMoreClick;
    /**
     * First download entry left after filtering in loadDataSuccess, or null. It supplies the id,
     * amount and status of the download-type cash option and is handed to WellActivity by
     * submitCash.
     */
    private DownApkInfo currentDownApkInfo;



    /**
     * Uploads one event through eventInfoPresenterImp off the main thread, using the given type
     * and sub text. The result is ignored and exceptions are only printed. Type 20 is sent when
     * the download option is selected and 21 when it opens WellActivity.
     */
    private class AddEventInfoTask extends AsyncTask<String, Integer, String> {

        private int type;
        private String sub;

        public AddEventInfoTask(int type, String sub) {
            this.type = type;
            this.sub = sub;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                eventInfoPresenterImp.eventUploadInfo(getCurrentUserId(), type, sub);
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
     * Configures Umeng sharing, opens the default MMKV store and the log reporter, then starts the
     * banner and rewarded video loads so a video can already be cached when the user first asks
     * for one. kv is assigned before the load methods, which can read ban flags from it.
     */
    @Override
    protected void initVars() {
        MobclickAgent.onEvent(this, "init_cash_page");
        //友盟分享
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get(CashActivity.this);
        mShareAPI.setShareConfig(config);
        kv = MMKV.defaultMMKV();
        logReportUtil = new LogReportUtil(this);
        loadBannerAdWithCallback();
        // The second argument ends up in AdSlot.setOrientation.
        loadAdWithCallback(MyApp.hbVideoAdCode, 1);
    }

    /**
     * Builds the dialogs, all with R.style.common_dialog, and a grid adapter that holds no data
     * until a cash-init result calls setNewData.
     */
    @Override
    protected void initViews() {
        loadDialog = new LoadDialog(this, R.style.common_dialog);
        commonDialog = new CommonDialog(this, R.style.common_dialog);
        commonDialog.setCommonListener(this);
        bindWxDialog = new BindWxDialog(this, R.style.common_dialog);
        bindWxDialog.setBindWxListener(this);
        prizeRuleDialog = new PrizeRuleDialog(this, R.style.common_dialog);
        cashMoneyItemAdapter = new CashMoneyItemAdapter(this, null);
        mCashListView.setLayoutManager(new GridLayoutManager(this, 3));
        mCashListView.setAdapter(cashMoneyItemAdapter);
        cashMoneyItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the selected item returns early, so a tap does not clear the
                // selection.
                if (lastIndex > -1) {
                    if (lastIndex == position) {
                        return;
                    }
                }
                // A type 1 option whose canCash is 0 cannot be selected. A type 2 option stays
                // selectable whatever canCash holds, and submitCash then handles each canCash
                // value.
                if (cashMoneyItemAdapter.getData().get(position).getType() == 1 && cashMoneyItemAdapter.getData().get(position).getCanCash() == 0) {
                    return;
                }
                currentCashMoneyInfo = cashMoneyItemAdapter.getData().get(position);
                // Marks the new item before clearing the old one. For example, with lastIndex 0
                // and a tap on position 2, item 2 is selected, item 0 is cleared, the whole list
                // is redrawn and lastIndex becomes 2.
                cashMoneyItemAdapter.getData().get(position).setSelected(true);
                if (lastIndex > -1) {
                    cashMoneyItemAdapter.getData().get(lastIndex).setSelected(false);
                }
                cashMoneyItemAdapter.notifyDataSetChanged();
                lastIndex = position;
                // Type 2 is the option filled from the download entry; selecting it reports event
                // 20 plus a Umeng event.
                if (currentCashMoneyInfo.getType() == 2) {
                    new AddEventInfoTask(20,"").execute();
                    MobclickAgent.onEvent(CashActivity.this, "cash_down_selected");
                }
            }
        });
    }

    /**
     * Creates the presenters with this as context and view, counts one more page change, schedules
     * the switch ad and starts a network check that requests the cash data when online.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
        userInfoPresenterImp = new UserInfoPresenterImp(this, this);
        bindWxPresenterImp = new BindWxPresenterImp(this, this);
        cashInitInfoPresenterImp = new CashInitInfoPresenterImp(this, this);
        submitCashInfoPresenterImp = new SubmitCashInfoPresenterImp(this, this);
        // The count is raised before isAllowShowAd reads it, so a count of 1 there means this is
        // the first counted page.
        MyApp.pageChangeNum++;
        isAllowShowAd();
        new NetWorkCheckTask().execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_cash_record)
    public void cashRecord() {
        // A false result from isNotFastClick drops the tap.
        if (!AppCommonUtil.isNotFastClick()){
            return;
        }
        Intent intent = new Intent(this, CashRecordActivity.class);
        startActivity(intent);
    }

    /**
     * Checks, in order, for a WeChat binding (in memory or persisted), a selection and a selected
     * option, then branches on the option's type. Type 1 checks the balance when user info exists
     * and submits with type argument 1. Type 2 acts on canCash: 0 only warns, 1 submits with type
     * argument 2, and 2 reports event 21 and opens WellActivity with the download rule and
     * currentDownApkInfo.
     */
    @OnClick(R.id.tv_submit)
    public void submitCash() {
        if (!AppCommonUtil.isNotFastClick()){
            return;
        }

        boolean wxIsLogin = kv.decodeBool("wx_is_login", false);
        if (!isBindWx && !wxIsLogin) {
            if (bindWxDialog != null && !bindWxDialog.isShowing()) {
                bindWxDialog.show();
            }
            return;
        }
        if (lastIndex == -1) {
            Toasty.normal(this, "请选择提现金额").show();
            return;
        }
        if (currentCashMoneyInfo == null) {
            Toasty.normal(this, "数据异常，请稍后重试").show();
            return;
        }
        if (currentCashMoneyInfo.getType() == 1) {
            if (userInfoIsValidate()) {
                // The float cast gives a fractional balance: 15000 gold at rate 10000 is 1.5, so
                // an option of amount 2 is refused. When user info is missing, the check is
                // skipped and the request goes out.
                if ((float) MyApp.userInitInfo.getUserInfo().getNowGold() / MyApp.userInitInfo.getExchangeRate() < currentCashMoneyInfo.getAmount()) {
                    Toasty.normal(this, "余额不足").show();
                    return;
                }
            }
            if (loadDialog != null && !loadDialog.isShowing()) {
                loadDialog.showDialog("正在提现");
            }
            // The third argument is 0 here. guideCash sends 1 for the same option after the guided
            // task.
            submitCashInfoPresenterImp.submitCash(getCurrentUserId(), currentCashMoneyInfo.getCashId(), 0,1);
        } else {
            if (currentCashMoneyInfo.getCanCash() == 0) {
                Toasty.normal(this, "您今天的快速提现次数已用尽，请明天再试").show();
            }
            if (currentCashMoneyInfo.getCanCash() == 1) {
                if (loadDialog != null && !loadDialog.isShowing()) {
                    loadDialog.showDialog("正在提现");
                }
                submitCashInfoPresenterImp.submitCash(getCurrentUserId(), currentCashMoneyInfo.getCashId(), 0,2);
            }
            if (currentCashMoneyInfo.getCanCash() == 2) {
                new AddEventInfoTask(21,currentDownApkInfo.getId()).execute();
                MobclickAgent.onEvent(this, "cash_down_selected");
                Intent intent = new Intent(this, WellActivity.class);
                intent.putExtra("down_rule", downRule);
                intent.putExtra("down_info", currentDownApkInfo);
                startActivity(intent);
            }
        }
    }

    /**
     * Refreshes the gold and money labels from MyApp.userInitInfo. Gold above 10000 is divided by
     * 10000 with the unit label shown, so 25000 becomes 2.5 before getFloatMoney formats it; 10000
     * or less is shown as is with the label hidden. Money is gold divided by the exchange rate to
     * three places, so 25000 at rate 10000 gives 2.5, which getTwoMoney then formats.
     */
    public void initUserInfo() {
        boolean isLogin = kv.decodeBool("wx_is_login", false);
        if (AppInfoUtils.userInfoIsExist()) {
            if (MyApp.userInitInfo.getUserInfo().getNowGold() > 10000) {
                float chGold = MyApp.userInitInfo.getUserInfo().getNowGold() / 10000f;
                mUserGoldTv.setText("" + MyMatrixUtils.getFloatMoney(chGold));
                mAccountUnitTv.setVisibility(View.VISIBLE);
            } else {
                mUserGoldTv.setText("" + MyApp.userInitInfo.getUserInfo().getNowGold());
                mAccountUnitTv.setVisibility(View.GONE);
            }
            double money = MyMatrixUtils.divide(MyApp.userInitInfo.getUserInfo().getNowGold(), MyApp.userInitInfo.getExchangeRate(), 3);
            Logger.e("用户的余额--->" + MyMatrixUtils.getTwoMoney(money));
            mAccountMoneyTv.setText("≈" + MyMatrixUtils.getTwoMoney(money) + "元");
        }
    }

    /**
     * Starts the guided task's video step. It releases any previous downApkTimer and clears the
     * package name, the install flag and the ad click flag, so only a click on this video counts.
     * It then moves the dialog to step 2 and plays the rewarded video behind a loading dialog.
     */
    @Override
    public void guideConfig() {
        if (downApkTimer != null) {
            downApkTimer.o();
            downApkTimer = null;
        }
        guidePkName = "";
        videoAdIsClick = false;
        adApkIsInstall = false;
        guideStep = 2;
        if (guideDownDialog!=null && guideDownDialog.isShowing()){
            guideDownDialog.updateStep(guideStep,1,0);
        }
        showDialog("加载中");
        playGroMoreVideo();
    }

    /**
     * Closes the guide dialog if it is showing, resetting guideStep to 1, and submits the selected
     * option with the third argument 1. With no selected option it shows an error toast and
     * submits nothing.
     */
    public void guideCash() {
        if (guideDownDialog != null && guideDownDialog.isShowing()) {
            guideDownDialog.dismiss();
            guideDownDialog = null;
            guideStep = 1;
        }
        if (currentCashMoneyInfo == null) {
            Toasty.normal(this, "数据异常，请稍后重试").show();
            return;
        }
        showDialog("正在提现");
        submitCashInfoPresenterImp.submitCash(getCurrentUserId(), currentCashMoneyInfo.getCashId(), 1,1);
    }

    @Override
    public void guideDownClose() {
        if (guideDownDialog != null && guideDownDialog.isShowing()) {
            guideDownDialog.dismiss();
            guideDownDialog = null;
            guideStep = 1;
        }
    }

    /**
     * Replaces any previous downApkTimer with a new one. The lambda passed to j does nothing if
     * the activity is no longer valid. Otherwise it clears the timer and, if the video's ad was
     * clicked, sets step 4, updates the dialog and submits through guideCash. If the ad was not
     * clicked, it shows a task-failed toast, sets step 1 and resets the dialog's button.
     */
    public void startDownTimer() {
        if (downApkTimer != null) {
            downApkTimer.o();
            downApkTimer = null;
        }
        //倒计时结束后根据是否点击过视频广告决定提现或重置
        downApkTimer = c_2.h().i(0).m(1).n(10).o(TimeUnit.SECONDS)
                .k(count -> Logger.e("down apk count--->" + count))
                .l(throwable -> throwable.printStackTrace())
                .j(() -> {
                    if (!AppCommonUtil.isValidContext(this)) {
                        return;
                    }
                    if (downApkTimer != null) {
                        downApkTimer.o();
                        downApkTimer = null;
                    }
                    if (AppCommonUtil.isValidContext(this) && videoAdIsClick) {
                        guideStep = 4;
                        if (AppCommonUtil.isValidContext(this)) {
                            if (guideDownDialog != null && guideDownDialog.isShowing()) {
                                guideDownDialog.updateStep(guideStep, 3, 2);
                            }
                            guideCash();
                        }
                    } else {
                        Toasty.normal(this, "任务失败，请重新开始").show();
                        guideStep = 1;
                        if (guideDownDialog != null && guideDownDialog.isShowing()) {
                            guideDownDialog.updateStep(guideStep, 0, 0);
                            guideDownDialog.resetBtnState();
                        }
                    }
                }).h();
        downApkTimer.n();
    }

    /**
     * Bind dialog callback: closes the dialog, shows a loading dialog and asks Umeng for the
     * WeChat user info. The answer arrives in authListener. The loading dialog is closed there on
     * error or cancel, or by loadDataSuccess or loadDataError once the bind request returns.
     */
    @Override
    public void bindWxConfig() {
        if (bindWxDialog != null && bindWxDialog.isShowing()) {
            bindWxDialog.dismiss();
        }
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.showDialog("正在绑定");
        }
        mShareAPI.getPlatformInfo(CashActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Handles the Umeng WeChat authorization. On completion it keeps openid and unionid in fields,
     * which loadDataSuccess saves only after the server confirms the bind. It sends the bind
     * request with the current user id (empty when no user info), plus the name and icon URL from
     * the returned map.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.e("auth data --->" + JSON.toJSONString(data));
            try {
                // MyApp.isLogin is set as soon as authorization completes, before the server has
                // accepted the bind.
                MyApp.isLogin = true;
                if (data != null) {
                    Logger.e("wx openid--->" + data.get("openid") + "---unionid--->" + data.get("unionid"));
                    wxOpenId = data.get("openid");
                    wxUnionId = data.get("unionid");
                    String userId = "";
                    if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                        userId = MyApp.userInitInfo.getUserInfo().getId();
                    }
                    bindWxPresenterImp.bindWx(userId, wxUnionId, wxOpenId, data.get("name"), data.get("iconurl"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            AppCommonUtil.showCustomToast(CashActivity.this, "授权失败");
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            AppCommonUtil.showCustomToast(CashActivity.this, "授权取消");
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    };

    /**
     * Schedules the switch ad after AD_DELAY_TIME. Nothing is scheduled when the ad config is
     * missing or adIsOpen is 0, and in those cases a stored guide step of 4 is moved to 100.
     * Otherwise the ad is posted on the first counted page and on each page whose count is a
     * multiple of pageShowNum; with pageShowNum 3 that is counts 1, 3, 6 and 9.
     */
    public void isAllowShowAd() {
        if (MyApp.adInfo != null && MyApp.adInfo.getChangeAdInfo() != null) {
            if (MyApp.adInfo.getChangeAdInfo().getAdIsOpen() == 0) {
                if (getGuideStepNum() == 4) {
                    kv.encode("guide_step_num", 100);
                }
                return;
            }
            AD_DELAY_TIME = MyApp.adInfo.getChangeAdInfo().getAdDelayTime() * 1000;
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
        }else {
            if (getGuideStepNum() == 4) {
                kv.encode("guide_step_num", 100);
            }
        }
    }

    /**
     * A stored guide step of 4 is moved to 100 and skips this one ad. Any other value lets
     * AdManager show the switch ad.
     */
    public void showSwitch() {
        if (getGuideStepNum() == 4) {
            kv.encode("guide_step_num", 100);
            return;
        }
        AdManager.adManager.showSwitchAd(this);
    }


    /**
     * True when both the init info and its user info object exist. submitCash skips the balance
     * check otherwise.
     */
    public boolean userInfoIsValidate() {
        return MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null;
    }

    /**
     * Closes the loading dialog and shows a generic error toast for a failed presenter request.
     */
    @Override
    public void loadDataError(Throwable e) {
        dismissLoad();
        Toasty.normal(this, "数据异常，请稍后重试").show();
    }

    /**
     * Returns the time left until 20 minutes after the stored close_guide_time, in units of 1000
     * ms. If the guide was closed 5 minutes ago, the result is 900. With no stored time the base
     * is 0, and the result is far below zero.
     */
    public long getGuideCountDown() {
        long guideTime = kv.decodeLong("close_guide_time", 0);
        long countTime = guideTime + 1000 * 60 * 20;
        return TimeUtils.getTimeSpanByNow(countTime, 1000);
    }

    /**
     * Reads guide_step_num from MMKV, or 0 when it was never written.
     */
    public int getGuideStepNum() {
        return kv.decodeInt("guide_step_num", 0);
    }

    /**
     * Empty string when no user info is loaded. The cash, submit and event requests send this id.
     */
    public String getCurrentUserId() {
        String userId = "";
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            userId = MyApp.userInitInfo.getUserInfo().getId();
        }
        return userId;
    }

    /**
     * The Android ID is passed to the ad slot as the reward user ID.
     */
    public String getUserVideoId() {
        return DeviceUtils.getAndroidID();
    }

    /**
     * Turns a rewarded ad type code into a log label. 0, 1 and 2 have their own labels, and any
     * other value gets the unknown label with the number appended.
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    /**
     * Closes the loading dialog for any result, then handles whichever of the three result types
     * arrived.
     */
    @Override
    public void loadDataSuccess(Object data) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (data instanceof CashInitInfoRet) {
            Logger.e("cash init--->" + JSON.toJSONString(data));
            CashInitInfoRet cashInitInfoRet = (CashInitInfoRet) data;
            // On a cash-init result with code 1 it stores the two rules, syncs the gold, picks the
            // download entry, fills the type 2 option from it, resets the selection and refreshes
            // the grid and header labels.
            if (cashInitInfoRet.getCode() == 1) {
                isShowGuide = false;
                if (cashInitInfoRet.getData().getCashConfig() != null) {
                    cashRule = cashInitInfoRet.getData().getCashConfig().getRule();
                    downRule = cashInitInfoRet.getData().getCashConfig().getDownRule();
                }
                if (AppInfoUtils.userInfoIsExist()) {
                    MyApp.userInitInfo.getUserInfo().setNowGold(cashInitInfoRet.getData().getUserInfo().getNowGold());
                }
                List<DownApkInfo> resultList = new ArrayList<>();
                List<DownApkInfo> downApkList = cashInitInfoRet.getData().getDownApkList();
                //过滤已经安装的下载包
                if (downApkList != null && downApkList.size() > 0) {
                    // An app that is not installed is kept. An installed app is kept only if its
                    // package name is in exitsDownList, and contains() keeps duplicates out. With
                    // server entries A (installed, not stored), B (not installed) and C
                    // (installed, stored), the result is B, C, so B becomes currentDownApkInfo.
                    for (int i = 0; i < downApkList.size(); i++) {
                        if (AppCommonUtil.checkAppInstalled(this, downApkList.get(i).getDownPkName())) {
                            if (exitsDownList != null && exitsDownList.size() > 0) {
                                for (int j = 0; j < exitsDownList.size(); j++) {
                                    if (downApkList.get(i).getDownPkName().equals(exitsDownList.get(j).getDownPkName())) {
                                        if (!resultList.contains(downApkList.get(i))) {
                                            resultList.add(downApkList.get(i));
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (!resultList.contains(downApkList.get(i))) {
                                resultList.add(downApkList.get(i));
                            }
                        }
                    }
                }
                Logger.e("result list--->" + JSON.toJSONString(resultList));
                //取第一个元素
                if (resultList.size() > 0) {
                    currentDownApkInfo = resultList.get(0);
                } else {
                    currentDownApkInfo = null;
                }
                // Only the first type 2 option is touched. With a download entry, it takes the
                // entry's id as cash id and its money as amount, and gets canCash 1 when the
                // entry's status is 2. Without one, it is removed from the list. The removal
                // inside the index loop is followed at once by break, so no later element is
                // visited with a shifted index.
                List<CashMoneyInfo> cashMoneyInfoList = cashInitInfoRet.getData().getMoneyList();
                if (cashMoneyInfoList != null && cashMoneyInfoList.size() > 0) {
                    for (int i = 0; i < cashMoneyInfoList.size(); i++) {
                        if (cashMoneyInfoList.get(i).getType() == 2) {
                            if (currentDownApkInfo != null) {
                                if (!StringUtils.isEmpty(currentDownApkInfo.getId())) {
                                    cashMoneyInfoList.get(i).setCashId(Integer.parseInt(currentDownApkInfo.getId()));
                                }
                                cashMoneyInfoList.get(i).setAmount(currentDownApkInfo.getMoney());
                                if (currentDownApkInfo.getStatus() == 2) {
                                    cashMoneyInfoList.get(i).setCanCash(1);
                                }
                                break;
                            } else {
                                cashMoneyInfoList.remove(i);
                                break;
                            }
                        }
                    }
                }
                lastIndex = -1;
                cashMoneyItemAdapter.setNewData(cashMoneyInfoList);
                initUserInfo();
            }
        }
        // Bind result. Status 1 marks the binding in memory and in MMKV, saves openid and unionid
        // to SPUtils when present, and copies nickname and face into the global user info. Status
        // 2 means the WeChat account is bound to another device. A code other than 1 shows the
        // server message.
        if (data instanceof BindUserInfoRet) {
            Logger.e("bind wx data--->" + JSON.toJSONString(data));
            BindUserInfoRet bindUserInfoRet = (BindUserInfoRet) data;
            if (bindUserInfoRet.getCode() == 1) {
                int bindStatus = bindUserInfoRet.getData().getStatus();
                if (bindStatus == 1) {
                    isBindWx = true;
                    Toasty.normal(this, "绑定成功").show();
                    kv.encode("wx_is_login", true);
                    if (!StringUtils.isEmpty(wxOpenId)) {
                        SPUtils.getInstance().put("wx_open_id", wxOpenId);
                    }
                    if (!StringUtils.isEmpty(wxUnionId)) {
                        SPUtils.getInstance().put("wx_union_id", wxUnionId);
                    }
                    boolean wxIsLogin = kv.decodeBool("wx_is_login", false);
                    if (wxIsLogin) {
                        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                            MyApp.userInitInfo.getUserInfo().setBindWechat(1);
                            MyApp.userInitInfo.getUserInfo().setNickname(bindUserInfoRet.getData().getBindUserInfo().getNickName());
                            MyApp.userInitInfo.getUserInfo().setFace(bindUserInfoRet.getData().getBindUserInfo().getFace());
                        }
                    }
                }
                if (bindStatus == 2) {
                    Toasty.normal(this, "该微信已绑定其他设备，请更换").show();
                }
            } else {
                Toasty.normal(this, bindUserInfoRet.getMsg()).show();
            }
        }
        // Submit result with code 1: when the server asks for the guide and the user's area allows
        // it, a new guide dialog opens instead of a confirmation. Otherwise the success dialog
        // opens with needChange true, a finished download entry is removed from the stored list,
        // and the cash data is reloaded. A failing code shows the server message with needChange
        // false, so closing that dialog reloads nothing.
        if (data instanceof SubmitCashInfoRet) {
            SubmitCashInfoRet submitCashInfoRet = (SubmitCashInfoRet) data;
            if (submitCashInfoRet.getCode() == 1) {
                if (submitCashInfoRet.getData().getIsShowGuide() == 1 && MyApp.userInitInfo != null && MyApp.userInitInfo.getAreaIsShow() == 1) {
                    isShowGuide = true;
                    guideDownDialog = new GuideDownDialog(this, R.style.common_dialog);
                    guideDownDialog.setGuideDownListener(this);
                    guideDownDialog.showDialog();
                } else {
                    isShowGuide = false;
                    if (guideDownDialog != null && guideDownDialog.isShowing()) {
                        guideDownDialog.dismiss();
                        guideDownDialog = null;
                        guideStep = 1;
                    }
                    if (commonDialog != null && !commonDialog.isShowing()) {
                        commonDialog.showDialog("申请成功", "你的提现已经申请成功，稍后可在微信\n查看是否转账成功", true);
                    }
                    if (currentCashMoneyInfo.getType() == 2) {
                        if (!StringUtils.isEmpty(kv.decodeString("down_apk_list"))) {
                            downApkList = JSON.parseObject(kv.decodeString("down_apk_list"), new TypeReference<List<DownApkInfo>>() {
                            });
                        }
                        // Matching uses DownApkInfo.equals, since the parsed list holds new
                        // objects rather than currentDownApkInfo itself.
                        if (currentDownApkInfo != null && downApkList != null && downApkList.contains(currentDownApkInfo)) {
                            downApkList.remove(currentDownApkInfo);
                            kv.encode("down_apk_list", JSON.toJSONString(downApkList));
                            currentDownApkInfo = null;
                        }
                    }
                    cashInitInfoPresenterImp.cashInitInfo(getCurrentUserId());
                }
            } else {
                if (commonDialog != null && !commonDialog.isShowing()) {
                    commonDialog.showDialog("提示", submitCashInfoRet.getMsg(), false);
                }
            }
        }
    }

    /**
     * Shows the shared loading dialog with the hint unless it is already showing, in which case
     * the earlier hint stays.
     */
    public void showDialog(String hint) {
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.showDialog(hint);
        }
    }

    public void dismissLoad() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * CommonDialog callback. needChange true, which comes from the success dialog, reloads the
     * cash data.
     */
    @Override
    public void commonWinClose(boolean needChange) {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        if (needChange) {
            cashInitInfoPresenterImp.cashInitInfo(getCurrentUserId());
        }
    }

    @OnClick(R.id.tv_rule_show)
    public void ruleShow() {
        if (prizeRuleDialog != null && !prizeRuleDialog.isShowing()) {
            prizeRuleDialog.showDialog("提现须知", cashRule);
        }
    }

    /**
     * Reloads the stored download list before the network check, so the cash-init filter sees the
     * current list. It also refreshes the header from cached user info, clears the selection and
     * requests fresh cash data when online.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(kv.decodeString("down_apk_list"))) {
            exitsDownList = JSON.parseObject(kv.decodeString("down_apk_list"), new TypeReference<List<DownApkInfo>>() {
            });
        } else {
            exitsDownList = new ArrayList<>();
        }
        initUserInfo();
        lastIndex = -1;
        new NetWorkCheckTask().execute();

    }

    /**
     * Counts a video toward the guide only when getGuideCountDown is 0 or below. It then sets
     * guide_space_is_ok when the count equals firstShowNum or lies beyond it on a step of
     * spaceVideoNum. With firstShowNum 3 and spaceVideoNum 5, the flag is set at counts 3, 8 and
     * 13, but not at 4 to 7.
     */
    public void updateEveryDayCount() {
        int todayVideoCount = kv.decodeInt("every_day_video_count", 0);
        long time = getGuideCountDown();
        if (time <= 0) {
            todayVideoCount += 1;
            kv.encode("every_day_video_count", todayVideoCount);
        }
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getGuideConfig() != null) {
            GuideConfig guideConfig = MyApp.userInitInfo.getGuideConfig();
            Logger.e("todayVideoCount--->" + todayVideoCount);
            boolean firstState = todayVideoCount == guideConfig.getFirstShowNum();//第一步显示
            boolean spaceState = todayVideoCount >= (guideConfig.getFirstShowNum() + guideConfig.getSpaceVideoNum()) && (todayVideoCount - guideConfig.getFirstShowNum()) % guideConfig.getSpaceVideoNum() == 0;//后面间隔显示
            boolean showState = false;
            if (firstState || spaceState) {
                showState = true;
            }
            if (showState) {
                kv.encode("guide_space_is_ok", true);
            }
        }
    }

    @Override
    public void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    /**
     * Unregisters both config callbacks, so a config arriving later starts no load from this
     * activity, and destroys the banner.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        TTMediationAdSdk.unregisterConfigCallback(mBannerConfigCallback);
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
    }

    /**
     * Checks connectivity off the main thread. In onPostExecute it either requests the cash data
     * or shows a network error toast.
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
                // A null result from an exception counts as offline, because
                // Boolean.TRUE.equals(null) is false.
                return null;

            }
        }


        @Override
        protected void onPostExecute(Boolean result) {
            if (Boolean.TRUE.equals(result)) {
                cashInitInfoPresenterImp.cashInitInfo(getCurrentUserId());
            } else {
                Toasty.normal(CashActivity.this, "网络异常，请检查后重试").show();
            }
        }

        @Override
        protected void onCancelled() {
        }
    }


    /**
     * Passing the result on lets Umeng deliver the WeChat authorization outcome to authListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMShareAPI.get(CashActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    //穿山甲广告
    private int reloadVideoCount;//重新加载次数
    /**
     * The loaded rewarded ad, set to null after it is shown or fails to load. A non-null value
     * with no ready ad means a load is in flight, which playGroMoreVideo relies on.
     */
    private TTRewardAd mttRewardAd;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set by the load and cache callbacks and cleared on failure. playGroMoreVideo shows the ad
     * only when this is true and the ad object is ready.
     */
    private boolean loadVideoSuccess;
    /**
     * Bound to the looper of the thread that constructs the activity. Message 8 carries a saved
     * APK path: the file is installed when AppUtils can read it as an APK and deleted otherwise.
     * Returning false leaves the message unconsumed. The same handler also runs the delayed ad,
     * report and guide tasks.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 8) {//下载包
                String savePicPath = (String) msg.obj;
                if (FileUtils.isFileExists(savePicPath)) {
                    if (AppUtils.getApkInfo(new File(savePicPath)) != null) {
                        AppUtils.installApp(savePicPath);
                    } else {
                        FileUtils.delete(savePicPath);
                    }
                }
            }
            return false;
        }
    });

    /**
     * Hands downUrl and savePath to the download library. Its onResult override posts savePath to
     * mHandler as message 8, so the install-or-delete step runs there, using savePath rather than
     * the returned uri.
     */
    public void actBannerDownApk(String downUrl, final String savePath) {
        com.download.library.f_2
                .q(CashActivity.this)
                .E(downUrl)
                .k()
                .C(new File(savePath))//设置下载路径
                .g(new h_2() {
                    @Override
                    public void onStart(String url, String name, String path, String mimeType, long size, t task) {

                        Toasty.normal(CashActivity.this, "开始下载").show();
                        super.onStart(url, name, path, mimeType, size, task);
                    }

                    @Override
                    public void onProgress(String url, long current, long total, long speed) {
                        super.onProgress(url, current, total, speed);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri uri, String mimeType, t task) {

                        Logger.e("down path--->" + uri.getPath());
                        Message msg = new Message();
                        msg.what = 8;
                        msg.obj = savePath;
                        mHandler.sendMessage(msg);

                        return super.onResult(throwable, uri, mimeType, task);
                    }
                });//设置监听回调
    }

    /**
     * Gates, in order: a server ban returns silently. A local ban from adIsBanByType(1) or the
     * click limit uploads one error report, guarded by the persisted video_error_is_upload flag,
     * with the ban code as reason or 4 for the click limit, and returns. Otherwise the ad loads
     * now if the mediation config is present, or from mSettingConfigCallback once the config
     * arrives.
     */
    private void loadAdWithCallback(String codeId, int orientation) {
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getVideoIsBan() == 1) {
            return;
        }
        if (AppInfoUtils.adIsBanByType(1) > 0 || isVideoMoreClick) {
            if (!kv.decodeBool("video_error_is_upload", false)) {
                kv.encode("video_error_is_upload", true);
                if (eventInfoPresenterImp == null) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this,this);
                }
                int reason = AppInfoUtils.adIsBanByType(1);
                if (isVideoMoreClick) {
                    reason = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(),"hb_video_ad",MyApp.hbVideoAdCode,reason);
            }
            Logger.e("激励视频触发了本地封禁--->");
            return;
        }
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadGroVideoAd(codeId, orientation);
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Loads with MyApp.hbVideoAdCode and orientation 1, the same values the callers in this
     * activity pass.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadGroVideoAd(MyApp.hbVideoAdCode, 1);
        }
    };

    /**
     * The rewarded video plays unmuted.
     */
    TTVideoOption videoOption = new TTVideoOption.Builder()
            .setMuted(false).setAdmobAppVolume(0.0f).build();
    Map<String, String> customMap = new HashMap<>();

    /**
     * Creates a new TTRewardAd for each load, replacing the old reference, and requests it with a
     * reward amount of 3, the Android ID as user and customMap as custom data.
     */
    private void loadGroVideoAd(String codeId, int orientation) {
        customMap.put("gdt", "zdh_gdt");
        customMap.put("pangle", "zdh_csj");
        mttRewardAd = new TTRewardAd(CashActivity.this, codeId);

        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(getUserVideoId())//用户id,必传参数
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setCustomData(customMap)
                .build();
        mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                loadVideoSuccess = true;
            }

            @Override
            public void onRewardVideoCached() {
                loadVideoSuccess = true;
                // A positive clickTime means a play was requested before the video was ready. If
                // the cache finishes within 5 seconds of that request, the video starts on its
                // own: a tap 2 seconds earlier plays, one 6 seconds earlier does not.
                if (clickTime > 0) {
                    long currentTime = System.currentTimeMillis();
                    if ((currentTime - clickTime) < 1000 * 5) {
                        playGroMoreVideo();
                    }
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                loadVideoSuccess = false;
                if (mttRewardAd != null) {
                    mttRewardAd = null;
                }
                // Retries up to three times. The count resets only when a video is shown, so the
                // three-try budget covers the span between two shows.
                if (reloadVideoCount < 3) {
                    reloadVideoCount++;
                    loadAdWithCallback(MyApp.hbVideoAdCode, 1);
                }

            }
        });
    }

    /**
     * Time in ms of a pending play request, 0 when none. It is cleared when a video shows.
     */
    private long clickTime = 0L;

    /**
     * Runs when a rewarded video closes. It reloads the next video and clears videoIsUp. With a
     * verified reward, the guide dialog, if open, goes to step 2. Then, 500 ms later, a clicked ad
     * moves it to step 3 and starts the timer, while an unclicked one returns it to step 2 with
     * the button reset. Without a verified reward, only an invalid-view toast appears.
     */
    public void commonVideoClose() {
        videoIsUp = false;
        loadAdWithCallback(MyApp.hbVideoAdCode, 1);
        if (adIsVerify) {
            if (guideDownDialog != null && guideDownDialog.isShowing()) {
                guideStep = 2;
                guideDownDialog.updateStep(guideStep, 1, 1);
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (guideDownDialog != null && guideDownDialog.isShowing()) {
                        if (videoAdIsClick) {

                            guideStep = 3;
                            guideDownDialog.updateStep(guideStep, 2, 1);
                            startDownTimer();
                        } else {//未点击视频广告，重置步骤显示

                            guideStep = 2;
                            guideDownDialog.updateStep(guideStep, 1, 3);
                            guideDownDialog.resetBtnState();

                        }
                    }
                }
            }, 500);

        } else {
            Toasty.normal(this, "广告观看无效").show();
        }
    }

    /**
     * Passed to showRewardAd. Its close callback drives the guide flow through commonVideoClose.
     */
    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            // Clears the per-show state: continuous clicks, the reload budget, the pending
            // auto-play tap and the last show's verify result.
            dismissLoad();
            Logger.e("gromore video onRewardedAdShow");
            updateEveryDayCount();
            AppInfoUtils.addAdTotalCount(3, 1);
            videoContinueClick = 0;
            reloadVideoCount = 0;
            clickTime = 0L;
            adIsVerify = false;
            // The show report waits 2 seconds.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logReportUtil.reportGroData(MyApp.hbVideoAdCode,"hb_video_ad", "show", videoAdPlat);
                }
            }, 2000);
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {
        }

        // Sets the click flag that the guide steps read and reports one click per show. It counts
        // clicks against sameMaxClickCount of the first ban config: with a maximum of 3, the third
        // click sets isVideoMoreClick and the persisted video_today_is_ban, after which loads and
        // plays are refused.
        @Override
        public void onRewardClick() {
            Logger.e("gromore video onRewardClick");
            videoAdIsClick = true;
            if (!videoIsUp) {
                videoIsUp = true;
                AppInfoUtils.addAdTotalCount(3, 2);
                logReportUtil.reportGroData(MyApp.hbVideoAdCode,"hb_video_ad", "click", videoAdPlat);
            }
            videoContinueClick++;
            if (MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 0) {
                AdBanConfig config = MyApp.adBanConfigList.get(0);
                if (config != null) {
                    int maxClick = config.getSameMaxClickCount();
                    boolean isMoreClick = videoContinueClick >= maxClick;
                    if (isMoreClick) {
                        isVideoMoreClick = true;
                        kv.encode("video_today_is_ban", true);
                    }
                }
            }
        }

        @Override
        public void onVideoComplete() {
            Logger.e("gromore video onVideoComplete");
        }

        @Override
        public void onVideoError() {
            Logger.e("gromore video onVideoError");
            // A playback error starts a new load.
            loadAdWithCallback(MyApp.hbVideoAdCode, 1);
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // The result stays until the next show starts. commonVideoClose reads it when the
            // video closes.
            adIsVerify = rewardItem.rewardVerify();
            // The map is raw, so adnName is cast to String. Only the gdt network's transId is
            // logged; other networks fall to default.
            Map map = rewardItem.getCustomData();
            Logger.e("custom data--->" + JSON.toJSONString(map));
            if (map != null) {
                String adName = (String) map.get("adnName");
                switch (adName) {
                    case "gdt":
                        Logger.d(TAG, "rewardItem gdt: " + map.get("transId"));
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onRewardedAdClosed() {
            Logger.e("gromore video onRewardedAdClosed");
            commonVideoClose();
        }

        @Override
        public void onSkippedVideo() {
        }

    };

    /**
     * Refuses to play under the server ban or the persisted daily ban, closing the loading dialog
     * with a toast. A ready loaded ad is shown and its network name recorded for reports, and the
     * reference is dropped so the next play needs a new load, which commonVideoClose starts.
     * Otherwise the user sees a loading toast and, if mttRewardAd is null, a new load starts with
     * clickTime set so onRewardVideoCached can play it.
     */
    public void playGroMoreVideo() {
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getVideoIsBan() == 1) {
            dismissLoad();
            Toasty.normal(this, "当前广告数据异常，请稍后再试").show();
            return;
        }
        if (kv.decodeBool("video_today_is_ban", false)) {
            dismissLoad();
            Toasty.normal(this, "当天广告已达上限，请明天再来").show();
            Logger.e("播放激励视频触发了本地封禁--->");
            return;
        }
        // Only the first tap of a pending request sets the time, so repeated taps while a load is
        // in flight do not push the 5-second window forward.
        if (clickTime == 0) {
            clickTime = System.currentTimeMillis();
        }
        if (loadVideoSuccess) {
            if (mttRewardAd != null && mttRewardAd.isReady()) {
                clickTime = 0L;
                mttRewardAd.showRewardAd(CashActivity.this, mTTRewardedAdListener);
                videoAdPlat = AppCommonUtil.getAdPlatById(mttRewardAd.getAdNetworkPlatformId());
                Logger.e("gromore video getAdNetworkPlatformId--->" + videoAdPlat);
                Logger.e("gromore video adNetworkPlatformId: " + mttRewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mttRewardAd.getAdNetworkRitId() + "   preEcpm: " + mttRewardAd.getPreEcpm());

                mttRewardAd = null;
                return;
            }
        }

        Logger.e("gromore video mttRewardAd.isReady--->" + (mttRewardAd != null && mttRewardAd.isReady()));
        dismissLoad();
        AppCommonUtil.showCustomToast(this, "广告加载中，请稍后");
        // Skips the reload while an ad object exists, since its load is still in flight.
        if (mttRewardAd != null) {
            return;
        }
        clickTime = System.currentTimeMillis();
        loadAdWithCallback(MyApp.hbVideoAdCode, 1);
    }


    private boolean adIsVerify;

    /**
     * True once the current video's ad is clicked, and cleared only in guideConfig. Both the 500
     * ms check in commonVideoClose and the timer lambda read it.
     */
    private boolean videoAdIsClick;
    private TTBannerViewAd mTTBannerViewAd;

    /**
     * Applies the same gates as loadAdWithCallback to the banner: the banner ban, local ban type 2
     * or the banner click limit, the persisted banner_error_is_upload flag, and
     * mBannerConfigCallback when the config is not ready.
     */
    private void loadBannerAdWithCallback() {
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getBannerIsBan() == 1) {
            return;
        }
        if (AppInfoUtils.adIsBanByType(2) > 0 || isBannerMoreClick) {
            if (!kv.decodeBool("banner_error_is_upload", false)) {
                kv.encode("banner_error_is_upload", true);
                if (eventInfoPresenterImp == null) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this,this);
                }
                int reason = AppInfoUtils.adIsBanByType(2);
                if (isBannerMoreClick) {
                    reason = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(),"common_bottom_ad",MyApp.csjBannerCode,reason);
            }
            Logger.e("激励视频触发了本地封禁--->");
            return;
        }
        if (TTMediationAdSdk.configLoadSuccess()) {
            Logger.e("gro more banner load ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            Logger.e("gro more banner load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mBannerConfigCallback);
        }
    }

    private TTSettingConfigCallback mBannerConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Logger.e("gro more banner 在config 回调中加载广告");
            loadBannerAd();
        }
    };

    /**
     * Requests a banner as wide as the screen in dp: 1080 px at density 3.0 gives 360, so the
     * image size is 360 by 50. On failure the container is emptied. On success its old view is
     * replaced by the banner view, the click state resets for the new load, and the network name
     * is recorded for reports.
     */
    private void loadBannerAd() {
        //创建广告请求参数AdSlot
        float width = ScreenUtils.getScreenWidth() / ScreenUtils.getScreenDensity();
        mTTBannerViewAd = new TTBannerViewAd(CashActivity.this, MyApp.csjBannerCode);
        mTTBannerViewAd.setRefreshTime(30);//间隔时间是30秒
        mTTBannerViewAd.setAllowShowCloseBtn(true);//是否允许banner上的关闭按钮，允许是true,不允许false。
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(6)
                .setImageAdSize((int) width, 50)
                .build();
        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Logger.e("gro more banner ad error : " + adError.code + ", " + adError.message);
                mAdLayout.removeAllViews();
                if (mTTBannerViewAd != null) {
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }

            @Override
            public void onAdLoaded() {
                // Clearing first keeps a single banner view in the container across reloads.
                mAdLayout.removeAllViews();
                bannerIsUp = false;
                bannerContinueClick = 0;
                if (mTTBannerViewAd != null) {
                    //获取banner的view
                    View bannerView = mTTBannerViewAd.getBannerView();
                    if (bannerView != null) {
                        //把banner添加到要展示他的地方
                        mAdLayout.addView(bannerView);
                        Logger.e("gro more banner adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mTTBannerViewAd.getAdNetworkRitId() + "   preEcpm: " + mTTBannerViewAd.getPreEcpm());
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

    // banner 接入相关的回调
    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        @Override
        public void onAdShowFail(AdError adError) {
        }

        // The show is counted and reported 2 seconds later.
        @Override
        public void onAdShow() {
            Logger.e("gro more banner onAdShow");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppInfoUtils.addAdTotalCount(2, 1);
                    logReportUtil.reportGroData(MyApp.csjBannerCode,"common_bottom_ad", "show", bannerAdPlat);
                }
            }, 2000);
        }

        // Reports one click per loaded banner and counts clicks against the second ban config,
        // which is read only when the list holds more than one entry. Reaching its maximum sets
        // isBannerMoreClick and the persisted banner_today_is_ban.
        @Override
        public void onAdClicked() {
            Logger.e("gro more banner onAdClicked");
            if (!bannerIsUp) {
                bannerIsUp = true;
                AppInfoUtils.addAdTotalCount(2, 2);
                logReportUtil.reportGroData(MyApp.csjBannerCode,"common_bottom_ad", "click", bannerAdPlat);
            }
            bannerContinueClick++;
            if (MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 1) {
                AdBanConfig config = MyApp.adBanConfigList.get(1);
                if (config != null) {
                    int maxClick = config.getSameMaxClickCount();
                    boolean isMoreClick = bannerContinueClick >= maxClick;
                    if (isMoreClick) {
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
}
