/*
 * Response shape for the prize list: the members of CommonResultInfo plus a data object unpacked
 * into a PrizeWrapper.
 */
package com.melteto.ipuzzle.bean;

/**
 * 领取奖励列表返回类
 */

public class PrizeInfoRet extends CommonResultInfo {

    private PrizeWrapper data;

    public PrizeWrapper getData() {
        return data;
    }

    public void setData(PrizeWrapper data) {
        this.data = data;
    }
}
