/*
 * Wraps a RiskInfo under data, next to the members of CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 风控信息返回类
 */

public class RiskInfoRet extends CommonResultInfo {

    private RiskInfo data;

    public RiskInfo getData() {
        return data;
    }

    public void setData(RiskInfo data) {
        this.data = data;
    }
}
