/*
 * Static Android helpers share one application Context and one last-click timestamp. init must run
 * before getInstance, which otherwise throws; every other method takes its Context, if any, as an
 * argument instead. getChannel and getSiteInfo read text straight out of the installed APK's zip
 * entries through readString, and return null when the entry or archive can't be read. The other
 * helpers query the package, activity, telephony, usage-stats and settings services, show custom
 * toasts, throttle repeated clicks and map numeric ad platform ids to short codes.
 */
package com.melteto.ipuzzle.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.R;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 全局上下文
 */
public class AppCommonUtil {

    /**
     * Set only by init and handed back by getInstance.
     */
    private static Context sContext;
    /**
     * Shared by both click throttles, so a click accepted by one also restarts the waiting window
     * of the other; it starts at 0, so the first check of either always passes.
     */
    private static long  lastClickTime;


    private AppCommonUtil() {
    }

    /**
     * Must be called before getInstance; the exception message there asks for it to be done in the
     * Application.
     */
    public static void init(Context context) {
        sContext = context;
    }

    /**
     * Throws NullPointerException instead of returning null, so a missing init fails at the first
     * caller rather than later.
     */
    public static Context getInstance() {
        if (null == sContext)
            throw new NullPointerException("the context is null,please init AppCommonUtil in Application first.");
        return sContext;
    }

    /**
     * Opens the installed APK at sourceDir as a zip archive and reads the
     * META-INF/gamechannel.json entry as text. If the entry is absent, getEntry gives null and
     * getInputStream throws; that exception and any I/O failure are caught, so the method returns
     * null. The archive is closed in finally, which also ends the stream readString used.
     */
    public static String getChannel(Context context) {
        ApplicationInfo appInfo = null;
        String channel = null;
        ZipFile zipfile = null;
        try {
            appInfo = context.getApplicationInfo();
            String sourceDir = appInfo.sourceDir;

            ZipEntry entry = null;
            zipfile = new ZipFile(sourceDir);

            entry = zipfile.getEntry("META-INF/gamechannel.json");
            channel = readString(zipfile.getInputStream(entry));
            Logger.e("get channel info--->"+channel);

        } catch (Exception e) {
            Logger.e("文件不存在");

        } finally {
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }
    /**
     * Same steps as getChannel but for the META-INF/channelconfig.json entry; any failure,
     * including a missing entry, makes it return null.
     */
    public static String getSiteInfo(Context context){
        ApplicationInfo appInfo = null;
        String info = null;
        ZipFile zipfile = null;
        try {
            appInfo = context.getApplicationInfo();
            String sourceDir = appInfo.sourceDir;

            ZipEntry entry = null;
            zipfile = new ZipFile(sourceDir);

            entry = zipfile.getEntry("META-INF/channelconfig.json");
            info = readString(zipfile.getInputStream(entry));
            Logger.e("get site info--->"+info);

        } catch (Exception e) {
            Logger.e("文件不存在");

        } finally {
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    /**
     * Reads with the platform default charset and appends "\n" after every line, so "a\nb" comes
     * back as "a\nb\n" and an empty stream gives "". The reader is not closed here; callers close
     * the zip that owns the stream.
     */
    public static String readString(InputStream is) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuffer sb = new StringBuffer();
        String line = null;
        while ((line = br.readLine()) != null) {
            sb.append(line + "\n");
        }
        return sb.toString();
    }

    /**
     * Reads gamechannel.json from assets rather than from META-INF; the context argument is not
     * used.
     */
    public static String readAssetsChannel(Context context) {
        return ResourceUtils.readAssets2String("gamechannel.json");
    }

    /**
     * Returns "" for a null context or when every lookup fails. The package-manager label is
     * preferred; if looking up its own package fails, the labelRes string is used. Any exception,
     * including a label that is not a plain String, leaves "".
     */
    public static String getAppName(Context context) {
        String applicationName = "";
        if (context == null) return applicationName;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (applicationInfo != null) {
                applicationName = (String) packageManager
                        .getApplicationLabel(applicationInfo);
            } else {
                applicationName = context.getResources().getString(context.getApplicationInfo().labelRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationName;
    }

    /**
     * Inflates custom_toast_view, puts the text into tv_custom_hint and shows it for the long
     * duration, stretched to full width and offset 200 pixels up from the bottom.
     */
    public static void showCustomToast(Context context, String content){
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.custom_toast_view, null);
        TextView textView = view.findViewById(R.id.tv_custom_hint);
        textView.setText(content);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL,0,200);
        toast.show();

    }

    /**
     * type 0 colours the text with answer_ok_color and any other value with answer_err_color;
     * imageId is a drawable resource, and the toast is short, centred vertically and full width.
     */
    public static void showAnswerToast(Context context, int imageId, String content, int type){
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.answer_toast, null);
        ImageView iv = view.findViewById(R.id.iv_custom_hint);
        TextView textView = view.findViewById(R.id.tv_custom_hint);
        iv.setImageResource(imageId);
        textView.setText(content);
        textView.setTextColor(ContextCompat.getColor(context, type == 0 ? R.color.answer_ok_color : R.color.answer_err_color));
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.FILL_HORIZONTAL, 0,0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * A null or empty name returns false without a query; NameNotFoundException is only printed,
     * so an uninstalled package leaves info null and returns false.
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }

    /**
     * Matches process names exactly against the package name, so only the process named after the
     * package counts. Returns true as soon as that process has foreground importance, and false
     * otherwise.
     */
    public static boolean isAppForeground(Context context){
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager != null){
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.processName.equals(context.getPackageName())) {
                    Logger.e("processInfo.importance = " + processInfo.importance);
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {                        // 返回true说明是前台进程
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the ADB_ENABLED value, defaulting to 0 when it is absent; any positive value counts as
     * enabled.
     */
    public static boolean usbStatus(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /**
     * 判斷應用是否在后台運行
     */
    public static boolean isRunBackground(Context context) {
        // Unlike isAppForeground, decides on the first process whose name equals the package name:
        // any importance other than foreground means background. No match, or any exception,
        // returns false, so those cases read as not in the background.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        Log.i(context.getPackageName(), "后台" + appProcess.processName);
                        return true;
                    } else {
                        Log.i(context.getPackageName(), "前台" + appProcess.processName);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("isRunBackground--->"+e.getMessage());

        }
        return false;
    }




    /**
     * Parses the archive at apkPath without installing it; returns null for a null path or when
     * the package manager can't parse the file.
     */
    public static String getPackageNameByApk(Context context, String apkPath) {
        if (apkPath == null) {
            Logger.e("call method getPackageName, filePath is null, return null.");
            return null;
        } else {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                String packageName = appInfo.packageName;
                Logger.e("call method getPackageName, packageName = " + packageName);
                return packageName;
            } else {
                return null;
            }
        }
    }

    /**
     * 获取缓存目录
     *
     * @param context
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        //判断sd卡是否存在
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * @return IMEI
     */
    public static String getPhoneIMEI(Context context) {
        // Returns the default device id unless the SIM is present and the subscriber id starts
        // with "46003". In that case it calls getDeviceId(int) by reflection with slot 1 and
        // returns that. A reflection failure falls back to the default id. A SecurityException
        // from getDeviceId leaves "", and one from getSubscriberId leaves the id already read.
        String deviceId = "";
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telephonyManager.getSimState();
            // Unknown or absent SIM states skip the subscriber check entirely.
            boolean simOk = simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_ABSENT;
            deviceId = telephonyManager.getDeviceId();
            if (!simOk) {
                return deviceId;
            }
            String subscriberId = telephonyManager.getSubscriberId();
            if (StringUtils.isEmpty(subscriberId))
                return deviceId;
            if (!subscriberId.startsWith("46003"))
                return deviceId;

            try {
                Class<?> telephonyManagerClass = telephonyManager.getClass();
                Method method = telephonyManagerClass.getMethod("getDeviceId", Integer.TYPE);
                return (String) method.invoke(telephonyManager, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 获取mac地址
     *
     * @return mac地址
     */
    public static String getMacAddress(boolean hasColon) {
        String macAddress;
        try {
            // true keeps the colon form upper-cased, e.g. "aa:bb:cc" gives "AA:BB:CC"; false also
            // strips colons, giving "AABBCC".
            if (hasColon) {
                // Any exception, including a null from DeviceUtils.getMacAddress(), yields "" instead of propagating.
                macAddress = DeviceUtils.getMacAddress().toUpperCase();
            } else {
                macAddress = DeviceUtils.getMacAddress().toUpperCase().replace(":", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return macAddress;
    }

    /**
     * "伪"的识别码
     *
     * @return
     */
    public static String getPesudoUniqueID() {
        // Builds a 15-character string: "35" followed by 13 digits, each a Build field's length
        // modulo 10. A BRAND of length 7 contributes 7 and one of length 12 contributes 2, so
        // devices whose fields have matching lengths produce the same value.
        return "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
    }

    /**
     * 是否已开启使用情况访问权限
     */
    public static boolean isUsageStatsServiceOpen(Context context) {
        // From API 22 it queries usage stats from epoch 0 to now; a non-empty list is taken to
        // mean access is granted. Below API 22 queryUsage stays null and the result is false.
        List<UsageStats> queryUsage = null;
        if( Build.VERSION.SDK_INT >= 22) {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            queryUsage = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, time);
        }
        if (queryUsage == null || queryUsage.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean hasUsageAccessSettingsOption(Context context) {
        // True only from Lollipop on, and only when at least one activity resolves the
        // usage-access settings intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        }
        return false;
    }

    /**
     * Throttle windows in milliseconds: DELAY for isNotFastClick and OPEN_DELAY for
     * isOpenNotFastClick.
     */
    public static final int DELAY = 1000;
    public static final int OPEN_DELAY = 1500;
    /**
     * Accepts a click only if more than DELAY ms have passed since the last accepted click, and
     * only then moves lastClickTime. For example, after a click accepted at 10000, a click at
     * 10800 is rejected and one at 11001 is accepted.
     */
    public static boolean isNotFastClick() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) > DELAY) {
            lastClickTime = curClickTime;
            return true;
        }
            return false;
    }
    /**
     * Same rule with OPEN_DELAY. Because lastClickTime is shared, a click accepted at 10000 by
     * isNotFastClick blocks this check until 11501.
     */
    public static boolean isOpenNotFastClick() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) > OPEN_DELAY) {
            lastClickTime = curClickTime;
            return true;
        }
            return false;
    }

    /**
     * An empty name returns false. Otherwise it compares full class names exactly against up to
     * 1000 running services, logging each one until the first match.
     */
    public static boolean isServiceRunning(Context context, String className) {
        if(TextUtils.isEmpty(className))
            return false;
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(1000);//查询正在运行的服务，最多返回1000个
        for (int i = 0; i < serviceList.size(); i++) {
            Log.i("服务运行1：", "" + serviceList.get(i).service.getClassName().toString());
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }

    /**
     * Context对应的Activity是否有效
     *
     * @param context Activity
     * @return
     */
    @SuppressLint("NewApi")
    public static boolean isValidContext(Context context) {
        // A non-Activity context throws ClassCastException here; null passes the cast and returns
        // false. Above API 17 a destroyed Activity is also invalid, and below that only finishing
        // is checked.
        Activity topActivity = (Activity) context;
        if (Build.VERSION.SDK_INT > 17) {
            if (topActivity == null || topActivity.isDestroyed() || topActivity.isFinishing()) {
                return false;
            } else {
                return true;
            }
        }

        if (topActivity == null || topActivity.isFinishing()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param adId 平台id
     * @return 根据平台id返回对应的平台str
     */
    public static String getAdPlatById(int adId) {
        // Maps 1 to csj, 6 to baidu, 3 to tx and 7 to ks; any other id, including 0 or a negative
        // value, falls back to csj.
        if (adId == 1) {
            return "csj";
        } else if (adId == 6) {
            return "baidu";
        } else if (adId == 3) {
            return "tx";
        } else if (adId == 7) {
            return "ks";
        } else {
            return "csj";
        }
    }
}
