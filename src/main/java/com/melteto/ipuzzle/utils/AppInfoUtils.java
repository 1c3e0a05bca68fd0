/*
 * Keeps per-ad-type show and click counters in the default MMKV store and checks them against
 * MyApp's ban configuration to decide whether an ad type is blocked. The store handle is created
 * lazily by whichever of initAppInfo or the counter methods runs first. adIsBanByType reads the
 * counters through getAdTotalCount and, on a ban, sets a flag under the matching todayIsBan key.
 * The user checks read MyApp.userInitInfo directly.
 */
package com.melteto.ipuzzle.utils;

import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.bean.UserInitInfo;
import com.tencent.mmkv.MMKV;

import com.orhanobut.logger.Logger;

import java.util.List;

public class AppInfoUtils {
    private static MMKV kv;
    /**
     * The three key arrays line up: counter type t uses index t-1, so types run 1 to 4 and any
     * other type throws ArrayIndexOutOfBoundsException.
     */
    private static String[] adTypes = new String[]{"spa_show_count", "banner_show_count", "video_show_count", "switch_show_count"};
    private static String[] clickTypes = new String[]{"spa_click_count", "banner_click_count", "video_click_count", "switch_click_count"};
    private static String[] todayIsBan = new String[]{"spa_today_is_ban", "banner_today_is_ban", "video_today_is_ban", "switch_today_is_ban"};
    /**
     *是否存在用户信息
     */
    public static boolean userInfoIsExist(){
        UserInitInfo userInitInfo = MyApp.userInitInfo;
        return userInitInfo != null && userInitInfo.getUserInfo() != null;
    }
    /**
     *是否已经绑定微信
     */
    public static boolean userIsBindWx(){
        UserInitInfo userInitInfo = MyApp.userInitInfo;
        return userInitInfo != null && userInitInfo.getUserInfo() != null&& MyApp.userInitInfo.getUserInfo().getBindWechat() == 1;
    }
    //记录广告展示量或点击量
    public static void addAdTotalCount(int adType, int showType) {
        if(kv == null) {
            kv = MMKV.defaultMMKV();
        }
        if(kv != null) {
            if (showType == 1) {
                int totalCount = kv.getInt(adTypes[adType - 1], 0);
                totalCount++;
                kv.encode(adTypes[adType - 1], totalCount);
            }else {
                int clickCount = kv.getInt(clickTypes[adType - 1], 0);
                clickCount ++;
                kv.encode(clickTypes[adType - 1], clickCount);
            }
        }
    }
    //获取广告展示量或点击量
    public static int getAdTotalCount(int adType, int showType) {
        if(kv == null) {
            kv = MMKV.defaultMMKV();
        }
        if(kv != null) {
            if (showType == 1) {
                return kv.getInt(adTypes[adType - 1], 0);
            }else {
                return kv.getInt(clickTypes[adType - 1], 0);

            }
        }
        return 0;
    }
    public static void initAppInfo(){
        if(kv == null) {
            kv = MMKV.defaultMMKV();
        }

    }
    //获取当前广告类型是否已经封禁：0 正常，2 超过单日最大显示量，3 点击占比过高
    public static int adIsBanByType(int adType){
        int adBanType = 0;
        List<AdBanConfig> adBanConfigList = MyApp.adBanConfigList;
        if(adBanConfigList != null && adBanConfigList.size() > 0) {
            AdBanConfig adBanConfig = MyApp.adBanConfigList.get(adType -1);
            if (adBanConfig != null) {
                int maxLimitCount = adBanConfig.getAdTimeDayValue();            //单日请求最大值
                int maxAllowCount = adBanConfig.getMaxAllowCount();             //开始判断点击占比的最小展示量
                // 配置类型对应的计数下标
                int adRealType = 1;
                switch (adType){
                    case 1:
                        adRealType = 3;
                        break;
                    case 2:
                        adRealType = 2;
                        break;
                    case 3:
                        adRealType = 1;
                        break;
                    case 4:
                        adRealType = 4;
                        break;
                }
                Logger.e("adRealType---"+"adRealType--->"+adRealType+"---show---count--->"+"--"+getAdTotalCount(adRealType, 1)+"---maxAllowCount--->"+maxLimitCount);
                //是否超过单日最大显示量
                if (getAdTotalCount(adRealType, 1) >= maxLimitCount ) {
                    adBanType = 2;
                }
                Logger.e("adRealType---"+"show---count--->"+"maxAllowCount--->"+maxAllowCount);

                    //是否达到允许点击的最大值
                    if (getAdTotalCount(adRealType, 1) >= maxAllowCount) {
                        double percent = (double) getAdTotalCount(adRealType, 2) / (double) getAdTotalCount(adRealType, 1);
                        Logger.e("adRealType---"+"show---count--->"+"clickPercent--->"+percent+"--->config--->"+adBanConfig.getMaxAllowPercent());

                        if (percent >= adBanConfig.getMaxAllowPercent()) {
                            adBanType = 3;
                        }
                    }
                Logger.e("adRealType---"+"adRealType--->"+"banType--->"+adBanType);

                // Any ban sets the flag for the remapped type; this method never clears it.
                if(adBanType > 0){
                    kv.encode(todayIsBan[adRealType -1], true);
                }
            }
        }
        return  adBanType;
    }
}
