/*
 * Payload of PrizeInfoRet, holding a list of PrizeInfo entries under key list and nowScore read
 * from key now_jf.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 领取奖励列表信息
 */

public class PrizeWrapper {

    private List<PrizeInfo> list;
    /**
     * Stays 0 when now_jf is absent, so 0 does not tell a missing value from a real zero.
     */
    @SerializedName("now_jf")
    private int nowScore;

    public List<PrizeInfo> getList() {
        return list;
    }

    public int getNowScore() {
        return nowScore;
    }

    public void setList(List<PrizeInfo> list) {
        this.list = list;
    }

    public void setNowScore(int nowScore) {
        this.nowScore = nowScore;
    }

}
