/*
 * Holds change-ad settings: an on/off int, a delay for the splash ad, and the number of correct
 * answers after which a guide page shows an ad. Each is read from its own key and is 0 when
 * absent. The unit of the delay is not set here.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class ChangeAdInfo {

    //是否启用
    @SerializedName("ad_status")
    private int adIsOpen;

    //开屏广告延迟跳转
    @SerializedName("ad_yc_sj")
    private int adDelayTime;

    //新手引导，答对几题展示广告
    @SerializedName("page_qh_num")
    private int pageShowNum;

    public int getAdDelayTime() {
        return adDelayTime;
    }

    public int getAdIsOpen() {
        return adIsOpen;
    }

    public int getPageShowNum() {
        return pageShowNum;
    }

    public void setAdDelayTime(int adDelayTime) {
        this.adDelayTime = adDelayTime;
    }

    public void setAdIsOpen(int adIsOpen) {
        this.adIsOpen = adIsOpen;
    }

    public void setPageShowNum(int pageShowNum) {
        this.pageShowNum = pageShowNum;
    }
}
