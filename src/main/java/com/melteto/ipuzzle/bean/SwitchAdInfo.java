/*
 * Ad switch settings, with the show count from ad_show_sj, a rule string from ad_tc_config,
 * loopNum from loop_num and the status from ad_status.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 广告开关对象
 */

public class SwitchAdInfo {

    @SerializedName("ad_show_sj")
    private int adShowTimes;
    /**
     * adShowRule stays an unparsed String, so callers interpret any structure inside it.
     */
    @SerializedName("ad_tc_config")
    private String adShowRule;
    @SerializedName("loop_num")
    private int loopNum;
    /**
     * An int status that reads as 0 when ad_status is absent, the same as an explicit 0.
     */
    @SerializedName("ad_status")
    private int adStatus;

    public String getAdShowRule() {
        return adShowRule;
    }

    public int getAdShowTimes() {
        return adShowTimes;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public int getLoopNum() {
        return loopNum;
    }

    public void setAdShowRule(String adShowRule) {
        this.adShowRule = adShowRule;
    }

    public void setAdShowTimes(int adShowTimes) {
        this.adShowTimes = adShowTimes;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public void setLoopNum(int loopNum) {
        this.loopNum = loopNum;
    }
}
