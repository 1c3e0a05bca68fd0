/*
 * Gathers the device ids and the channel's app, agent and soft ids into MyApp, asks for privacy
 * consent unless it was given on an earlier run, then requests the ad configuration. The answer's
 * position codes and ad settings go into MyApp. A good answer, a failed request and an unusable
 * answer all lead on to the next screen; only the service-stop flag keeps the user here. The bar
 * marks the steps at 10, 40 and 100 percent.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdInfo;
import com.melteto.ipuzzle.bean.AdInfoRet;
import com.melteto.ipuzzle.bean.AdPositionInfo;
import com.melteto.ipuzzle.bean.DownApkInfo;
import com.melteto.ipuzzle.bean.ServiceInfo;
import com.melteto.ipuzzle.presenter.AdInfoPresenterImp;
import com.melteto.ipuzzle.ui.custom.PrivacyInfoDialog;
import com.melteto.ipuzzle.ui.custom.StartDownDialog;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppStatus;
import com.melteto.ipuzzle.utils.AppStatusManager;
import com.orhanobut.logger.Logger;
import com.download.library.h_2;
import com.download.library.t;
import com.tencent.mmkv.MMKV;

import java.io.File;

import butterknife.BindView;

/**
 * 启动页: privacy consent, the device and channel ids, the ad configuration, then the home (or
 * the WeChat login after a logout). When the configuration says the service is closed, the start
 * stops at the download dialog of the app it lists.
 */
public class StartActivity extends BaseActivity implements IBaseView, PrivacyInfoDialog.PrivacyListener {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.progress_bar)
    ProgressBar mStartBar;
    @BindView(R.id.tv_progress)
    TextView mProgressNumTv;

    private MMKV kv;
    private PrivacyInfoDialog privacyInfoDialog;
    private AdInfoPresenterImp adInfoPresenterImp;
    private StartDownDialog startDownDialog;
    private String downApkFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before BaseActivity checks it, or the start screen would restart itself.
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initVars() {
        kv = MMKV.defaultMMKV();
        adInfoPresenterImp = new AdInfoPresenterImp(this, this);
        MyApp.imeiId = AppCommonUtil.getPhoneIMEI(this);
        MyApp.deviceId = DeviceUtils.getAndroidID();
        MyApp.OAID = MyApp.deviceId;
        MyApp.imitatePhoneId = AppCommonUtil.getPesudoUniqueID();
        MyApp.appName = AppCommonUtil.getAppName(this);
        // The channel JSON comes from AppCommonUtil.getChannel, or else from the assets; when both
        // are empty, appId, agentId and softId keep their values (null in a new process) and are
        // sent that way.
        String channel = AppCommonUtil.getChannel(this);
        if (StringUtils.isEmpty(channel)) {
            channel = AppCommonUtil.readAssetsChannel(this);
        }
        if (!StringUtils.isEmpty(channel)) {
            // A key missing from the JSON leaves its field null.
            JSONObject channelInfo = JSON.parseObject(channel);
            MyApp.appId = channelInfo.getString("app_id");
            MyApp.agentId = channelInfo.getString("agent_id");
            MyApp.softId = channelInfo.getString("soft_id");
        }
    }

    @Override
    protected void initViews() {
        setStartProgress(10);
        privacyInfoDialog = new PrivacyInfoDialog(this, R.style.common_dialog);
        privacyInfoDialog.setPrivacyListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Consent saved on an earlier run skips the dialog and goes straight to the ad request.
        if (kv.decodeBool("privacy_is_agree", false)) {
            agree();
        } else {
            // The dialog shows the texts held in MyApp, and the user's choice comes back through
            // agree or notAgree.
            privacyInfoDialog.updateInfo(MyApp.xieyi, MyApp.privaty);
        }
    }

    @Override
    public void agree() {
        // Saved before the request, so the dialog stays hidden on later starts even if this
        // request fails.
        kv.encode("privacy_is_agree", true);
        setStartProgress(40);
        // The answer arrives in loadDataSuccess or loadDataError, and either one moves the start
        // on.
        adInfoPresenterImp.initAdInfo(MyApp.imeiId, MyApp.OAID, MyApp.imitatePhoneId, MyApp.agentId, MyApp.softId, MyApp.appName);
    }

    @Override
    public void notAgree() {
        finish();
    }

    private void setStartProgress(int progress) {
        mStartBar.setProgress(progress);
        mProgressNumTv.setText(progress + "%");
    }

    /**
     * After a logout (wx_is_login false) the WeChat login comes first; otherwise the home logs the
     * device in.
     */
    private void toNextPage() {
        setStartProgress(100);
        // Defaults to true, so a first start with no saved value opens GuessMainActivity.
        boolean isLogin = kv.decodeBool("wx_is_login", true);
        startActivity(new Intent(this, isLogin ? GuessMainActivity.class : LoginWxActivity.class));
        // finish removes the start screen from the back stack.
        finish();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void loadDataError(Throwable throwable) {
        Logger.e("ad config error--->" + throwable.getMessage());
        // A failed configuration request does not block the start; the ad fields in MyApp keep
        // their earlier values.
        toNextPage();
    }

    @Override
    public void loadDataSuccess(Object data) {
        // Only an AdInfoRet with code 1 and non-null data is used; any other answer goes on to the
        // next screen with the ad fields unchanged.
        if (data instanceof AdInfoRet && ((AdInfoRet) data).getCode() == 1 && ((AdInfoRet) data).getData() != null) {
            AdInfo adInfo = ((AdInfoRet) data).getData();
            MyApp.adInfo = adInfo;
            MyApp.adBanInfo = adInfo.getAdBanInfo();
            MyApp.adBanConfigList = adInfo.getAdBanConfigList();
            if (adInfo.getTtAdList() != null) {
                for (AdPositionInfo positionInfo : adInfo.getTtAdList()) {
                    // Each known position sets its MyApp code field and unknown positions are
                    // ignored; when a position appears twice, the later code wins.
                    switch (positionInfo.getPosition()) {
                        case "hb_video_ad":
                            MyApp.hbVideoAdCode = positionInfo.getCode();
                            break;
                        case "common_bottom_ad":
                            MyApp.csjBannerCode = positionInfo.getCode();
                            break;
                        case "spa_ad":
                            MyApp.csjSpaCode = positionInfo.getCode();
                            break;
                        case "switch_ad":
                            MyApp.switchAdCode = positionInfo.getCode();
                            break;
                        default:
                            break;
                    }
                }
            }
            ServiceInfo serviceInfo = adInfo.getServiceInfo();
            // Only serviceIsStop 1 keeps the user here; any other value, or no ServiceInfo, leads
            // on to the next screen.
            if (serviceInfo != null && serviceInfo.getServiceIsStop() == 1) {
                showServiceClose(serviceInfo);
                return;
            }
        }
        toNextPage();
    }

    private void showServiceClose(final ServiceInfo serviceInfo) {
        startDownDialog = new StartDownDialog(this, R.style.common_dialog);
        startDownDialog.setStartDownListener(new StartDownDialog.StartDownListener() {
            @Override
            public void startDown(int state) {
                // State 2 installs the file already downloaded; any other state downloads the
                // first listed APK, and an empty or missing list does nothing.
                if (state == 2) {
                    AppUtils.installApp(downApkFilePath);
                } else if (serviceInfo.getDownApkList() != null && serviceInfo.getDownApkList().size() > 0) {
                    downApk(serviceInfo.getDownApkList().get(0));
                }
            }
        });
        startDownDialog.showDialog(serviceInfo.getUpdateContent());
    }

    private void downApk(DownApkInfo downApkInfo) {
        // For example, an APK with id 7 goes to <cache dir>/start_down_7.apk; the path is kept in
        // the field so that state 2 can install the same file.
        downApkFilePath = AppCommonUtil.getDiskCacheDir(this) + "/start_down_" + downApkInfo.getId() + ".apk";
        com.download.library.f_2.q(this).E(downApkInfo.getDownUrl()).k()
                .C(new File(downApkFilePath))
                .g(new h_2() {
                    @Override
                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                        // The cast to double before dividing keeps long division from giving 0;
                        // for example, 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
                        startDownDialog.updateProgressState((int) ((double) downloaded / length * 100));
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, t taskItem) {
                        // A null throwable means success: the bar goes to 100 and the installer
                        // opens; otherwise a toast reports the failure.
                        if (throwable == null) {
                            startDownDialog.updateProgressState(100);
                            AppUtils.installApp(downApkFilePath);
                        } else {
                            AppCommonUtil.showCustomToast(StartActivity.this, "下载异常");
                        }
                        return super.onResult(throwable, path, url, taskItem);
                    }
                });
    }
}
