/*
 * Holds withdrawal settings: an int gold exchange rate and two rule texts, with the download rule
 * read from the dl_rool key. A missing rate reads 0, and integer division by 0 throws, so check
 * the rate before dividing by it. Missing texts stay null.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class CashConfig {

    //金币兑换比例
    @SerializedName("exchange_rate")
    private int exchangeRate;

    //提现规则
    private String rule;

    //下载现金规则
    @SerializedName("dl_rool")
    private String downRule;

    public String getDownRule() {
        return downRule;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public String getRule() {
        return rule;
    }

    public void setDownRule(String downRule) {
        this.downRule = downRule;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
