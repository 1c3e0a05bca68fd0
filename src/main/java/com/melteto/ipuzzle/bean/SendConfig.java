/*
 * Holds two int settings parsed from keys fy_video_num and fy_jg into sendMinCount and
 * sendSpaceTime. Each one defaults to 0 when its key is missing, so callers cannot tell an absent
 * setting from an explicit zero.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 发送配置
 */

public class SendConfig {

    @SerializedName("fy_video_num")
    private int sendMinCount;

    @SerializedName("fy_jg")
    private int sendSpaceTime;


    public int getSendMinCount() {
        return sendMinCount;
    }

    public int getSendSpaceTime() {
        return sendSpaceTime;
    }

    public void setSendMinCount(int sendMinCount) {
        this.sendMinCount = sendMinCount;
    }

    public void setSendSpaceTime(int sendSpaceTime) {
        this.sendSpaceTime = sendSpaceTime;
    }

}
