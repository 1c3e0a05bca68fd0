/*
 * Switch values from the backend, which Gson maps from snake_case keys onto fields with other
 * names. The flags are ints, not booleans, so callers compare them with numbers. A key missing
 * from the JSON leaves its int at 0 and adChangeStr at null.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 后台接口返回的开关信息的数据类
 */

public class ConditionInfo {

    @SerializedName(value = "cash_out_limit")
    private int cashCount; //提现限制数量

    /**
     * switch is a Java keyword and cannot be a field name, so the annotation maps that key onto
     * isOpen.
     */
    @SerializedName(value = "switch")
    private int isOpen; //开关

    @SerializedName(value = "ad_change")
    private String adChangeStr;

    /**
     * Read from key lj_pop_show as an int; an absent key leaves 0.
     */
    @SerializedName(value = "lj_pop_show")
    private int isShowGuide;

    public String getAdChangeStr() {
        return adChangeStr;
    }

    public int getCashCount() {
        return cashCount;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsShowGuide() {
        return isShowGuide;
    }

    public void setAdChangeStr(String adChangeStr) {
        this.adChangeStr = adChangeStr;
    }

    public void setCashCount(int cashCount) {
        this.cashCount = cashCount;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsShowGuide(int isShowGuide) {
        this.isShowGuide = isShowGuide;
    }
}
