/*
 * Gson target for one withdrawal record; the records arrive as a list inside CashRecordInfoRet.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 提现记录: amount, date, status (1 done, 2 and 3 under review).
 */
public class CashRecordInfo {

    private String money;

    /**
     * Filled from the JSON key cash_date by Gson, which sets fields directly, so no setter is
     * needed.
     */
    @SerializedName("cash_date")
    private String cashDate;

    private int status;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCashDate() {
        return cashDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
