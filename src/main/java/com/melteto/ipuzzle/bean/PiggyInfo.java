/*
 * Holds the stored money and gold count together with the user's cash, mapped from keys cqg_money,
 * cqg_gold and money. The money values are doubles and the gold count is an int. status has no
 * annotation, so it is read from a key named status.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class PiggyInfo {

    @SerializedName(value = "cqg_money")
    private double piggyMoney; //存储的钱数

    @SerializedName(value = "cqg_gold")
    private int piggyGold; //储蓄罐中金币的数量

    @SerializedName(value = "money")
    private double userMoney; //用户账户现有的现金

    /**
     * Nothing here caps this value; any int can be set.
     */
    private int status; //点亮的数量  3点亮永远停止

    public int getPiggyGold() {
        return piggyGold;
    }

    public double getPiggyMoney() {
        return piggyMoney;
    }

    public int getStatus() {
        return status;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public void setPiggyGold(int piggyGold) {
        this.piggyGold = piggyGold;
    }

    public void setPiggyMoney(double piggyMoney) {
        this.piggyMoney = piggyMoney;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }
}
