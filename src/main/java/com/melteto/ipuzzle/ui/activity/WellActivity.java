/*
 * Runs a "quick withdrawal" task screen for one app offer, a DownApkInfo taken from the launch
 * intent. If the app is already installed, the button launches it and starts launchTimer, and
 * timeTaskState advances while the user is away. If not, the APK is downloaded to the disk cache
 * after a storage-permission check, installed, and then polled through installApkTimer until the
 * package appears. Timer and download callbacks post to mHandler, which updates mInstallHintTv and
 * records installs in the MMKV "down_apk_list". When the user returns, onResume uses timeTaskState
 * to show a WellHintDialog or to ask TaskCheckInfoPresenterImp, whose reply arrives in
 * loadDataSuccess.
 */
package com.melteto.ipuzzle.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.download.library.h_2;
import com.download.library.t;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.DownApkInfo;
import com.melteto.ipuzzle.bean.TaskCheckInfoRet;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.presenter.TaskCheckInfoPresenterImp;
import com.melteto.ipuzzle.ui.custom.PermissionCardDialog;
import com.melteto.ipuzzle.ui.custom.PrizeRuleDialog;
import com.melteto.ipuzzle.ui.custom.WellHintDialog;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.MyMatrixUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;
import d.g.a.c_2;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：快速领取
 */
public class WellActivity extends BaseActivity implements IBaseView, WellHintDialog.WellHintListener, PermissionCardDialog.PermissionListener {

    @BindView(R.id.layout_install_now)
    LinearLayout mInstallNowLayout;
    /**
     * Main status line: it shows the play hint, download percentage or "立即安装", depending on which
     * step of the flow last wrote it.
     */
    @BindView(R.id.tv_install_hint)
    TextView mInstallHintTv;
    @BindView(R.id.tv_quick_title)
    TextView mQuickTitleTv;
    @BindView(R.id.iv_app_logo)
    ImageView mAppLogoIv;
    @BindView(R.id.tv_app_name)
    TextView mAppNameTv;
    @BindView(R.id.tv_well_desc)
    TextView mWellDescTv;

    private MMKV kv;
    /**
     * Rule text from the "down_rule" extra; it stays null when the intent has no extras, and
     * downRule() passes it to the dialog as is.
     */
    private String downRule;
    private PrizeRuleDialog wellRuleDialog;
    private String downApkUrl;
    /**
     * Cache file name, built in installNow() from the offer id, so each offer reuses its own
     * cached APK.
     */
    private String downFileName = "";
    /**
     * Absolute APK path, set in installNow() before any download and reset to "" once message 3
     * sees the app installed; an empty value makes message 2 skip the install.
     */
    private String downApkFilePath;
    private c_2 launchTimer;
    private c_2 installApkTimer;
    /**
     * Launch-task state: 0 at start, 1 when the app is launched from here, 2 after leaving the
     * screen or on a launchTimer count, 3 when launchTimer's completion lambda runs; onResume acts
     * only on 2 and 3.
     */
    private int timeTaskState;
    private WellHintDialog wellHintDialog;
    private DownApkInfo currentDownApkInfo;
    private TaskCheckInfoPresenterImp taskCheckInfoPresenterImp;
    EventInfoPresenterImp eventInfoPresenterImp;
    PermissionCardDialog permissionCardDialog;
    /**
     * Install history list; it is rebuilt from MMKV "down_apk_list" every time message 3 runs, so
     * its starting value is only a placeholder.
     */
    List<DownApkInfo> downApkList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_well;
    }

    @Override
    protected void initVars() {
        kv = MMKV.defaultMMKV();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            downRule = bundle.getString("down_rule");
        }
        // May be null; every flow that needs the offer checks this before using it.
        currentDownApkInfo = (DownApkInfo) getIntent().getSerializableExtra("down_info");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentDownApkInfo != null) {
            // 上次是打开任务
            if (timeTaskState == 2) {
                // Returned while still in state 2, meaning launchTimer's completion lambda has not
                // set 3; for taskType 0 the timer is dropped and mode 1 of the hint dialog is
                // shown.
                if (currentDownApkInfo.getTaskType() == 0) {
                    if (launchTimer != null) {
                        launchTimer.o();
                        launchTimer = null;
                    }
                    if (wellHintDialog != null && !wellHintDialog.isShowing()) {
                        wellHintDialog.showDialog(1, 0.00);
                    }
                }
                if (currentDownApkInfo.getTaskType() == 1) {
                    taskCheckInfoPresenterImp.taskCheck(getCurrentUserId(), currentDownApkInfo.getId());

                }
            }
            // State 3 means launchTimer completed while the user was away, so the server is asked
            // to check the task whatever its type.
            if (timeTaskState == 3) {
                taskCheckInfoPresenterImp.taskCheck(getCurrentUserId(), currentDownApkInfo.getId());
            }
            // Re-checked on every resume because the app may have been installed while this screen
            // was in the background.
            if (AppCommonUtil.checkAppInstalled(this, currentDownApkInfo.getDownPkName())) {
                if (launchTimer != null) {
                    launchTimer.o();
                    launchTimer = null;
                }
                // Play time is in seconds and rounded down to whole minutes, with a minimum of 1:
                // 90 s gives 1, 150 s gives 2, and 30 s gives 0, which is shown as 1.
                int minutes = currentDownApkInfo.getPlayTimes() / 60;
                mInstallHintTv.setText(currentDownApkInfo.getTaskType() == 0 ? ("打开APP试玩" + (minutes == 0 ? 1 : minutes) + "分钟") : "试玩APP并提现1次");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen right after launching the app counts as having started to play, so
        // state 1 becomes 2 here.
        if (timeTaskState == 1) timeTaskState = 2;
    }

    @Override
    protected void initViews() {
        wellRuleDialog = new PrizeRuleDialog(this, R.style.common_dialog);
        wellHintDialog = new WellHintDialog(this, R.style.common_dialog);
        wellHintDialog.setWellHintListener(this);
        // 权限卡片
        permissionCardDialog = new PermissionCardDialog(this, R.style.common_dialog);
        permissionCardDialog.setPermissionListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        taskCheckInfoPresenterImp = new TaskCheckInfoPresenterImp(this, this);
        eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
        if (currentDownApkInfo != null) {
            // getMoney() is turned into a string and then parsed as a float so that any numeric
            // type can be formatted; for example 0.3 becomes "0.3" and then 0.3f.
            mQuickTitleTv.setText("快速提现" + MyMatrixUtils.getFloatMoney(Float.parseFloat(currentDownApkInfo.getMoney() + "")) + "元");
            com.bumptech.glide.Glide.with(this).load(currentDownApkInfo.getPic()).into(mAppLogoIv);
            mAppNameTv.setText(currentDownApkInfo.getName());
            mWellDescTv.setText(currentDownApkInfo.getTaskRemark());
            // 已经安装
            if (AppCommonUtil.checkAppInstalled(this, currentDownApkInfo.getDownPkName())) {
                // For an app that is already installed, the button text and description switch to
                // the play step in place of the download step.
                if (launchTimer != null) {
                    launchTimer.o();
                    launchTimer = null;
                }
                int minutes = currentDownApkInfo.getPlayTimes() / 60;
                mInstallHintTv.setText(currentDownApkInfo.getTaskType() == 0 ? (("打开APP试玩" + (minutes == 0 ? 1 : minutes) + "分钟")) : "试玩APP并提现1次");
                mWellDescTv.setText("还差1步可提现" + MyMatrixUtils.getFloatMoney(Float.parseFloat(currentDownApkInfo.getMoney() + "")) + "元");
            }
        }
    }

    @OnClick(R.id.iv_rule)
    public void downRule() {
        if (wellRuleDialog != null && !wellRuleDialog.isShowing()) {
            wellRuleDialog.showDialog("活动规则", downRule);
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.layout_install_now)
    public void installNow() {
        // Repeated taps in quick succession are ignored.
        if (!AppCommonUtil.isNotFastClick()) {
            return;
        }
        if (currentDownApkInfo == null) return;
        // 如果安装了，启动app
        if (AppCommonUtil.checkAppInstalled(this, currentDownApkInfo.getDownPkName())) {
            // State 1 is set before launching so that onPause can turn it into 2 once the other
            // app takes the foreground.
            timeTaskState = 1;
            initLaunchTimer();
            AppUtils.launchApp(currentDownApkInfo.getDownPkName());
        } else {
            // For example, id "15" gives "guess_red_quick_well_15.apk" inside the disk cache dir.
            downFileName = "guess_red_quick_well_" + currentDownApkInfo.getId() + ".apk";
            downApkUrl = currentDownApkInfo.getDownUrl();
            downApkFilePath = AppCommonUtil.getDiskCacheDir(this) + "/" + downFileName;
            boolean isFileExists = FileUtils.isFileExists(downApkFilePath);
            if (isFileExists) {
                AppUtils.AppInfo packageInfo = AppUtils.getApkInfo(new File(downApkFilePath));
                // A cached APK is reused only if its package name matches the offer; a missing or
                // different package means the file is stale.
                if (packageInfo != null && packageInfo.getPackageName().equals(currentDownApkInfo.getDownPkName())) {
                    AppUtils.installApp(downApkFilePath);
                    initInstallApkTimer();
                } else {
                    // The stale file is removed so the new download writes to a clean path.
                    FileUtils.delete(downApkFilePath);
                    permissionIsOk();
                }
            } else {
                permissionIsOk();
            }

        }
    }

    @Override
    public void loadDataSuccess(Object response) {
        if (response instanceof TaskCheckInfoRet) {
            TaskCheckInfoRet checkInfoRet = (TaskCheckInfoRet) response;
            if (checkInfoRet.getCode() == 1) {
                // Code 1 is a handled reply and res 1 means the task is done: mode 3 shows the
                // reward, using 0.3 when the offer is gone.
                if (checkInfoRet.getData().getRes() == 1) {
                    if (wellHintDialog != null && !wellHintDialog.isShowing()) {
                        wellHintDialog.showDialog(3, currentDownApkInfo != null ? currentDownApkInfo.getMoney() : 0.3);
                    }
                } else {
                    // An unfinished check shows mode 2 only for taskType 1; taskType 0 gets no
                    // dialog here.
                    if (wellHintDialog != null && !wellHintDialog.isShowing()) {
                        if (currentDownApkInfo != null && currentDownApkInfo.getTaskType() == 1) {
                            wellHintDialog.showDialog(2, 0.00);
                        }
                    }
                }
            }
        }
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

    @Override
    public void configWellHint(int operateState) {
        if (wellHintDialog != null && wellHintDialog.isShowing()) {
            wellHintDialog.dismiss();
        }
        // Mode 3 is the reward dialog from loadDataSuccess, so confirming it closes the screen.
        if (operateState == 3) {
            finish();
        }
    }

    @Override
    public void closePermission() {
        if (permissionCardDialog != null && permissionCardDialog.isShowing()) {
            permissionCardDialog.dismiss();
        }
    }

    @Override
    public void requestCard() {
        requestStoragePermission();
    }

    /**
     * 动态请求存储权限
     */
    @SuppressLint("CheckResult")
    public void requestStoragePermission() {
        // Asks for WRITE_EXTERNAL_STORAGE, reached from the permission card's requestCard
        // callback.
        new com.tbruyelle.rxpermissions2.c_2(this).r(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (permissionCardDialog != null && permissionCardDialog.isShowing()) {
                        permissionCardDialog.dismiss();
                    }
                    // The card is closed whatever the outcome, but the download starts only when
                    // the result's b flag is true.
                    if (aBoolean.b) {
                        downUpdateApk();
                    }
                });
    }

    /**
     * Lets download and timer callbacks update views on the thread that created the activity: 1 is
     * progress, 2 is download finished, 3 is the install poll.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the boxed int percentage computed in onProgress.
                    int progress = (int) msg.obj;
                    mInstallHintTv.setText("下载中 " + progress + "%");
                    break;
                case 2:
                    mInstallHintTv.setText("立即安装");
                    // Before installing, the downloaded file's package name is compared with the
                    // offer's, the same check installNow() makes for cached files.
                    if (!StringUtils.isEmpty(downApkFilePath)) {
                        AppUtils.AppInfo packageInfo = AppUtils.getApkInfo(new File(downApkFilePath));
                        if (packageInfo != null && currentDownApkInfo != null
                                && packageInfo.getPackageName().equals(currentDownApkInfo.getDownPkName())) {
                            AppUtils.installApp(downApkFilePath);
                            initInstallApkTimer();
                        }

                    }
                    // Event 23 pairs with the "cash_down_done" Umeng event; 22 marks the start and
                    // 24 the install.
                    new AddEventInfoTask(23, currentDownApkInfo.getId()).execute();
                    MobclickAgent.onEvent(WellActivity.this, "cash_down_done");
                    break;
                case 3:
                    // Sent by each installApkTimer count; nothing happens until the package is
                    // actually installed.
                    if (currentDownApkInfo != null) {
                        boolean isInstall = AppCommonUtil.checkAppInstalled(WellActivity.this, currentDownApkInfo.getDownPkName());
                        if (isInstall) {
                            if (installApkTimer != null) {
                                installApkTimer.o();
                                installApkTimer = null;
                            }
                            // The stored list is read again each time, so items added by other
                            // screens are kept when it is written back.
                            if (!StringUtils.isEmpty(kv.decodeString("down_apk_list"))) {
                                downApkList = JSON.parseObject(kv.decodeString("down_apk_list"), new TypeReference<List<DownApkInfo>>() {
                                });
                            } else {
                                downApkList = new ArrayList<>();
                            }
                            Logger.e("apk is exist--->" + downApkList.contains(currentDownApkInfo));
                            // contains depends on DownApkInfo's equals, so one offer is stored
                            // only once.
                            if (!downApkList.contains(currentDownApkInfo)) {
                                downApkList.add(currentDownApkInfo);
                                kv.encode("down_apk_list", JSON.toJSONString(downApkList));
                            }
                            mWellDescTv.setText("还差1步可提现" + MyMatrixUtils.getFloatMoney(Float.parseFloat(currentDownApkInfo.getMoney() + "")) + "元");
                            int minutes = currentDownApkInfo.getPlayTimes() / 60;
                            mInstallHintTv.setText(currentDownApkInfo.getTaskType() == 0 ? ("打开APP试玩" + (minutes == 0 ? 1 : minutes) + "分钟") : "试玩APP并提现1次");
                            new AddEventInfoTask(24, currentDownApkInfo.getId()).execute();
                            MobclickAgent.onEvent(WellActivity.this, "cash_down_install");
                            if (!StringUtils.isEmpty(downApkFilePath)) {
                                // Once installed, the whole disk cache dir is cleared, not just
                                // this APK, and the path fields are reset.
                                FileUtils.deleteAllInDir(AppCommonUtil.getDiskCacheDir(WellActivity.this));
                                downApkUrl = "";
                                downApkFilePath = "";
                            }
                        }
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 下载APK
     */
    public void downUpdateApk() {
        // Needs downApkUrl and downApkFilePath already set by installNow(); the chain is given the
        // URL, the target File and an h_2 callback.
        Logger.e("downApkUrl--->" + downApkUrl + "---" + downApkFilePath);
        Toasty.normal(WellActivity.this, "开始下载").show();
        com.download.library.f_2.q(this)
                .E(downApkUrl)
                .y(false)
                .C(new File(downApkFilePath))
                .g(new h_2() {
                    @Override
                    public void onProgress(String url, long downloaded, long length, long useTime) {
                        super.onProgress(url, downloaded, length, useTime);
                        // For example, 512 of 2048 bytes gives 0.25 × 100 = 25.
                        int progress = (int) (((double) downloaded / (double) length) * 100);
                        Logger.e("well progress--->" + downloaded + "--->length:" + length + "---progress--->" + progress);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = progress;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, t task) {
                        // On failure or a null path, only a log is written and message 2 is not
                        // sent, so the hint keeps the last percentage.
                        if (throwable != null || path == null) {
                            Logger.e("down apk error--->" + throwable);
                            return super.onResult(throwable, path, url, task);
                        }
                        Logger.e("new path--->" + path.getPath());
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                        return super.onResult(throwable, path, url, task);
                    }
                });
        // Event 22 is sent as soon as the download is requested, before any result.
        new AddEventInfoTask(22, currentDownApkInfo.getId()).execute();
        MobclickAgent.onEvent(this, "cash_down_start");
    }

    /**
     * Sends one event report per execute(); type is the event code and sub the offer id.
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
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Exceptions from the upload are printed and swallowed so the task always ends
                // with null.
                eventInfoPresenterImp.eventUploadInfo(getCurrentUserId(), type, sub);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Gives "" when the app-wide user info is not loaded yet; this value is passed to the task
     * check and the event uploads.
     */
    public String getCurrentUserId() {
        if (MyApp.userInitInfo != null) {
            if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                return MyApp.userInitInfo.getUserInfo().getId();
            }
        }
        return "";
    }

    public void initLaunchTimer() {
        // A second call is ignored if a timer exists and its j() returns false, so repeated taps
        // don't start a second countdown.
        if (launchTimer != null && !launchTimer.j()) {
            Logger.e("launchTimer is run--->");
            return;
        }
        // The countdown length is the offer's play time in seconds, or 60 when the offer is
        // missing or its value is not positive.
        int times = currentDownApkInfo != null && currentDownApkInfo.getPlayTimes() > 0 ? currentDownApkInfo.getPlayTimes() : 60;
        launchTimer = c_2.h().i(0)
                .m(1)
                .n(times)
                .o(TimeUnit.SECONDS)
                .k(count -> {
                    Logger.e("launchTimer count--->" + count);
                    // Any count puts the state back to 2, even if it was 1 from the launch.
                    timeTaskState = 2;
                })
                .l(throwable -> {
                    throwable.printStackTrace();
                })
                .j(() -> {
                    // Completion moves to state 3 and clears the field so a later launch builds a
                    // new timer.
                    timeTaskState = 3;
                    if (launchTimer != null) {
                        launchTimer.o();
                        launchTimer = null;
                    }
                    Logger.e("launchTimer done--->");
                }).h();
        launchTimer.n();
    }

    public void initInstallApkTimer() {
        // Same guard as initLaunchTimer, so an install retried from a cached file does not start a
        // second poll.
        if (installApkTimer != null && !installApkTimer.j()) {
            Logger.e("initInstallApkTimer is run--->");
            return;
        }
        // The chain is given 24 * 60 * 60 = 86400 and TimeUnit.SECONDS; message 3 clears this
        // timer once the app is found.
        installApkTimer = c_2.h().i(0)
                .m(1)
                .n(24 * 60 * 60)
                .o(TimeUnit.SECONDS)
                .k(count -> {
                    Logger.e("initInstallApkTimer count--->" + count);
                    // The poll itself runs in mHandler so that the MMKV and view updates happen on
                    // the activity's thread.
                    Message msg = new Message();
                    msg.what = 3;
                    mHandler.sendMessage(msg);
                })
                .l(throwable -> {
                    throwable.printStackTrace();
                })
                .j(() -> {
                    if (installApkTimer != null) {
                        installApkTimer.o();
                        installApkTimer = null;
                    }
                    Logger.e("initInstallApkTimer done--->");
                }).h();
        installApkTimer.n();
    }

    public void permissionIsOk() {
        // Without the permission the card is shown and the download waits for requestCard; with it
        // the download starts at once.
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (permissionCardDialog != null && !permissionCardDialog.isShowing()) {
                permissionCardDialog.show();
            }
        } else {
            downUpdateApk();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are passed to o() and cleared, as the other exit paths do, so no callback
        // reaches mHandler after the screen is destroyed.
        if (launchTimer != null) {
            launchTimer.o();
            launchTimer = null;
        }
        if (installApkTimer != null) {
            installApkTimer.o();
            installApkTimer = null;
        }
    }

    @Override
    public void setStatusBar() {
        // The status bar is made translucent with no view offset and set to light mode.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }
}
