/*
 * Sets up the app's libraries once per process in onCreate and holds, in static fields, the state
 * its screens share. StartActivity fills the device and channel ids, the ad configuration and the
 * ad position codes here before the next screen opens; other screens read and write the flags and
 * counters. None of these fields is saved, so after the process dies they return to their defaults
 * (null, false, 0, or 30 for currentEnergy) until StartActivity runs again.
 */
package com.melteto.ipuzzle;

import android.app.Application;

import com.alex.voice.cache.VoiceCache;
import com.alex.voice.download.VoiceDownloadUtil;
import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.Utils;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.bean.AdBanInfo;
import com.melteto.ipuzzle.bean.AdInfo;
import com.melteto.ipuzzle.bean.UserInitInfo;
import com.melteto.ipuzzle.utils.AdManager;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * The application: the state the screens share, and the set-up of the libraries they use.
 */
public class MyApp extends Application {

    //登录后的用户信息
    public static UserInitInfo userInitInfo;

    //广告配置
    public static AdInfo adInfo;
    public static AdBanInfo adBanInfo;
    public static List<AdBanConfig> adBanConfigList;

    //设备及渠道信息
    public static String appId;
    public static String agentId;
    public static String softId;
    public static String appName;
    public static String imeiId;
    public static String OAID;
    public static String imei2;
    public static String deviceId;
    public static String imitatePhoneId;

    //广告位
    public static String hbVideoAdCode;
    public static String csjBannerCode;
    public static String csjSpaCode;
    public static String switchAdCode;

    //开屏广告
    public static boolean spaIsShow;
    public static boolean spaIsClick;
    public static String spaAdPlat;

    /**
     * Agreement text handed, together with privaty, to the privacy dialog on the start screen.
     */
    public static String xieyi;
    public static String privaty;

    public static int pageChangeNum;
    public static int currentEnergy = 30;
    public static int cityPageLastMsgId;
    public static int homeLastMsgId;
    public static int lastCountDown;

    public static boolean isLogin;
    public static boolean isInGameDetail;
    public static boolean isShowSwitchAd;
    public static boolean isFinishMain;
    public static boolean isToOtherPage;
    public static boolean lastMsgIsRead;
    public static boolean isShowAppUpdate;

    public static char[] intAdArr;

    public static String aliYunToken;

    /**
     * Android runs this once per process before any activity starts; MMKV.initialize has to come
     * before any MMKV.defaultMMKV call, such as the one in StartActivity.initVars.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        MMKV.initialize(this);
        AppCommonUtil.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        Aria.init(this);
        TTMediationAdSdk.initialize(this);
        AdManager.getInstance().initAdInfo();
        VoiceCache.init(this);
        VoiceDownloadUtil.setContext(this);
    }
}
