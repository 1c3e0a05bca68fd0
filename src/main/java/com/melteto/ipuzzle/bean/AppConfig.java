/*
 * Holds app-wide settings read from JSON: two address strings, ints and a double for the new-user
 * ad flow, and an exchange rate. Fields with @SerializedName take their value from that key, while
 * agreement and privacy use their own names. Missing numbers read 0 and missing strings null.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    /**
     * 协议地址
     */
    private String agreement;

    /**
     * 隐私协议地址
     */
    private String privacy;

    /**
     * 新人广告界面：是否自动点击广告 1：自动 0：手动
     */
    @SerializedName("auto_click_ad")
    private int autoClickAd;

    /**
     * 新人看广告奖励金额
     */
    @SerializedName("new_user_jl")
    private double newUserMoney;

    /**
     * 新人首次广告解锁进行条件
     */
    @SerializedName("new_user_condition")
    private int newUserCondition;

    /**
     * 汇率
     */
    @SerializedName("exchange_rate")
    private int exchangeRate;

    public String getAgreement() {
        return agreement;
    }

    /**
     * Returns the raw int. Per the field note, 1 means automatic and 0 means manual. Any other
     * value is passed through unchecked, and a missing key gives 0.
     */
    public int getAutoClickAd() {
        return autoClickAd;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public int getNewUserCondition() {
        return newUserCondition;
    }

    /**
     * Stored as a double, so an amount such as 0.3 keeps its fraction.
     */
    public double getNewUserMoney() {
        return newUserMoney;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setAutoClickAd(int autoClickAd) {
        this.autoClickAd = autoClickAd;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setNewUserCondition(int newUserCondition) {
        this.newUserCondition = newUserCondition;
    }

    public void setNewUserMoney(double newUserMoney) {
        this.newUserMoney = newUserMoney;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }
}
