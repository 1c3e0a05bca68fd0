/*
 * Holds everything one withdrawal response carries: the user, the withdrawal options, the general
 * cash config, a list of download apps, a popup config and withdrawal conditions. Gson fills each
 * part from its own JSON key and leaves any missing part null. The parts do not refer to one
 * another here, so code that reads one part does not depend on the others being present.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CashInitInfo {

    //直接提现相关信息
    @SerializedName("user_info")
    private UserInfo userInfo;

    //提现列表
    @SerializedName("withdrawal_list")
    private List<CashMoneyInfo> moneyList;

    //常规提现配置信息 ,提现规则，金币兑换比例汇率等
    @SerializedName("cash_out_config")
    private CashConfig cashConfig;

    //试玩下载列表
    @SerializedName("dl_app_list")
    private List<DownApkInfo> downApkList;

    //弹窗广告配置
    @SerializedName("pop_config")
    private CashPopInfo cashPopInfo;

    //提现限制条件
    @SerializedName("cash_out_lj_config")
    private ConditionInfo conditionInfo;

    public CashConfig getCashConfig() {
        return cashConfig;
    }

    public CashPopInfo getCashPopInfo() {
        return cashPopInfo;
    }

    public ConditionInfo getConditionInfo() {
        return conditionInfo;
    }

    /**
     * Returns the stored list itself, not a copy. Sorting or removing items through it changes
     * this object, and the result is null when the key was missing.
     */
    public List<DownApkInfo> getDownApkList() {
        return downApkList;
    }

    /**
     * Also returns the live list. CashMoneyInfo.isSelected lives on each item, so changing
     * selection here changes the items this object holds.
     */
    public List<CashMoneyInfo> getMoneyList() {
        return moneyList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setCashConfig(CashConfig cashConfig) {
        this.cashConfig = cashConfig;
    }

    public void setCashPopInfo(CashPopInfo cashPopInfo) {
        this.cashPopInfo = cashPopInfo;
    }

    public void setConditionInfo(ConditionInfo conditionInfo) {
        this.conditionInfo = conditionInfo;
    }

    public void setDownApkList(List<DownApkInfo> downApkList) {
        this.downApkList = downApkList;
    }

    public void setMoneyList(List<CashMoneyInfo> moneyList) {
        this.moneyList = moneyList;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
