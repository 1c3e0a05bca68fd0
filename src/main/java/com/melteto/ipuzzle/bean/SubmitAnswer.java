/*
 * Result of submitting an answer, holding the gold and money gained, the new totals and two int
 * flags, all mapped from snake_case keys through Gson annotations. The type field has no
 * annotation, so it maps from a key named type.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 提交答案回调对象
 */

public class SubmitAnswer {

    /**
     * The value= form is the same as the plain annotation form used elsewhere, and no alternate
     * keys are declared.
     */
    @SerializedName(value = "get_gold")
    private int gold;
    @SerializedName(value = "now_gold")
    private int nowGold;
    /**
     * Money amounts are doubles while gold amounts are ints, so keep the two kinds apart in
     * arithmetic.
     */
    @SerializedName(value = "get_money")
    private double money;
    @SerializedName(value = "now_money")
    private double nowMoney;
    /**
     * isShowGuide is read from fanbei_tip, while SubmitCashInfo maps a field of the same name from
     * a different key, lj_pop_show.
     */
    @SerializedName(value = "fanbei_tip")
    private int isShowGuide;
    @SerializedName(value = "is_fcm")
    private int isFcm;
    private int type;

    public int getGold() {
        return gold;
    }

    public int getIsFcm() {
        return isFcm;
    }

    public int getIsShowGuide() {
        return isShowGuide;
    }

    public double getMoney() {
        return money;
    }

    public int getNowGold() {
        return nowGold;
    }

    public double getNowMoney() {
        return nowMoney;
    }

    public int getType() {
        return type;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIsFcm(int isFcm) {
        this.isFcm = isFcm;
    }

    public void setIsShowGuide(int isShowGuide) {
        this.isShowGuide = isShowGuide;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNowGold(int nowGold) {
        this.nowGold = nowGold;
    }

    public void setNowMoney(double nowMoney) {
        this.nowMoney = nowMoney;
    }

    public void setType(int type) {
        this.type = type;
    }
}
