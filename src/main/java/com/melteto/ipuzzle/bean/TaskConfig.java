/*
 * Task settings delivered inside TaskWrapper: condition and status come from keys matching their
 * names, a money total from sw_task_money, and hasDone from has_done.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 任务做的配置
 */

public class TaskConfig {

    private int condition;
    /**
     * The field taskTotalMoney in TaskReceiveInfo has the same name but maps from now_money
     * instead, so the two values are not interchangeable.
     */
    @SerializedName(value = "sw_task_money")
    private double taskTotalMoney;
    private int status;
    @SerializedName(value = "has_done")
    private int hasDone;

    public int getCondition() {
        return condition;
    }

    public int getHasDone() {
        return hasDone;
    }

    public int getStatus() {
        return status;
    }

    public double getTaskTotalMoney() {
        return taskTotalMoney;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public void setHasDone(int hasDone) {
        this.hasDone = hasDone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskTotalMoney(double taskTotalMoney) {
        this.taskTotalMoney = taskTotalMoney;
    }

}
