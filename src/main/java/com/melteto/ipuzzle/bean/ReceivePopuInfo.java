/*
 * Reward payload with a single int, rewardPopuValue, taken from key jl_rqz, and 0 when the key is
 * missing.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 领取人气值奖励信息
 */

public class ReceivePopuInfo {

    @SerializedName("jl_rqz")
    private int rewardPopuValue;

    public int getRewardPopuValue() {
        return rewardPopuValue;
    }

    public void setRewardPopuValue(int rewardPopuValue) {
        this.rewardPopuValue = rewardPopuValue;
    }
}
