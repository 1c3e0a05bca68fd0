/*
 * Response wrapper nesting a ReceiveHbInfo under data, beside the members inherited from
 * CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 领红包返回类
 */

public class ReceiveHbInfoRet extends CommonResultInfo {

    private ReceiveHbInfo data;

    public ReceiveHbInfo getData() {
        return data;
    }

    public void setData(ReceiveHbInfo data) {
        this.data = data;
    }
}
