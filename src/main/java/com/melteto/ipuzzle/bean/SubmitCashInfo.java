/*
 * Holds a single int, isShowGuide, taken from key lj_pop_show after a cash submission, and 0 if
 * the key is missing.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 提交获取现金后返回的信息
 */

public class SubmitCashInfo {

    @SerializedName("lj_pop_show")
    private int isShowGuide;

    public int getIsShowGuide() {
        return isShowGuide;
    }

    public void setIsShowGuide(int isShowGuide) {
        this.isShowGuide = isShowGuide;
    }
}
