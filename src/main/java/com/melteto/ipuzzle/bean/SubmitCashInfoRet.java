/*
 * Response wrapper holding a SubmitCashInfo under data, next to the members inherited from
 * CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 提交获取现金后返回实体类
 */

public class SubmitCashInfoRet extends CommonResultInfo {

    private SubmitCashInfo data;

    public SubmitCashInfo getData() {
        return data;
    }

    public void setData(SubmitCashInfo data) {
        this.data = data;
    }
}
