/*
 * Response wrapper that adds a single CashMoneyInfo payload, read from the data key, to
 * CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

public class CashMoneyRet extends CommonResultInfo {

    private CashMoneyInfo data;

    public CashMoneyInfo getData() {
        return data;
    }

    public void setData(CashMoneyInfo data) {
        this.data = data;
    }
}
