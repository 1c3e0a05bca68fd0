/*
 * Response wrapper holding a ReceivePopuInfo under data, next to the members inherited from
 * CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 领取人气值奖励返回类
 */

public class ReceivePopuInfoRet extends CommonResultInfo {

    private ReceivePopuInfo data;

    public ReceivePopuInfo getData() {
        return data;
    }

    public void setData(ReceivePopuInfo data) {
        this.data = data;
    }
}
