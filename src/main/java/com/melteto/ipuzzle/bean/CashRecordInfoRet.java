/*
 * Withdrawal record answer: the shared code and msg, plus the list of records in data.
 */
package com.melteto.ipuzzle.bean;

import java.util.List;

/**
 * 提现记录返回类
 */
public class CashRecordInfoRet extends CommonResultInfo {

    private List<CashRecordInfo> data;

    public List<CashRecordInfo> getData() {
        return data;
    }

    public void setData(List<CashRecordInfo> data) {
        this.data = data;
    }
}
