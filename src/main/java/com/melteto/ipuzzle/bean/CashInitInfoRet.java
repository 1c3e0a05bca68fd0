/*
 * Response wrapper that adds a CashInitInfo payload, read from the data key, to CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

public class CashInitInfoRet extends CommonResultInfo {

    private CashInitInfo data;

    public CashInitInfo getData() {
        return data;
    }

    public void setData(CashInitInfo data) {
        this.data = data;
    }
}
