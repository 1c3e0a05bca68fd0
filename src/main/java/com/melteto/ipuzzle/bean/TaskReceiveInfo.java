/*
 * Money result of claiming a task, holding the received amount from get_money and the new total
 * from now_money, both as doubles. It implements Serializable.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 领任务金额返回信息
 */

public class TaskReceiveInfo implements Serializable {

    @SerializedName(value = "get_money")
    private double receiveMoney;
    /**
     * The field name suggests a task total, but the value is read from now_money.
     */
    @SerializedName(value = "now_money")
    private double taskTotalMoney;

    public double getReceiveMoney() {
        return receiveMoney;
    }

    public double getTaskTotalMoney() {
        return taskTotalMoney;
    }

    public void setReceiveMoney(double receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public void setTaskTotalMoney(double taskTotalMoney) {
        this.taskTotalMoney = taskTotalMoney;
    }
}
