/*
 * Holds one withdrawal option sent by the server: its channel type, config id, money amounts, the
 * gold it needs and the conditions that gate it. Most fields come from renamed JSON keys. type,
 * isDirect, amount and status use their own names, and isSelected is local state that starts
 * false. Several ints are codes whose values are listed in the field notes. None is range-checked,
 * so an unexpected code passes through as is.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class CashMoneyInfo {

    //0：微信，1：支付宝，2：话费充值
    private int type;

    //提现条件：1签到 ,2 邀请好友，3:任务
    @SerializedName("can_tx")
    private int canCash;

    //配置ID
    @SerializedName("config_id")
    private int cashId;

    //邀请数量或签到数量
    @SerializedName("show_times")
    private int showSign;

    //提现备注，比如支付宝绑定等
    @SerializedName("tx_mark")
    private String signRemark;

    //是否直接可以提现 0：不用 ，1：可以直接提现(如：满足条件3<提现>，则当前类型所有提现都可直接提现，不再受任务影响)
    private int isDirect;

    //当前最新的金额
    @SerializedName("now_money")
    private double nowMoney;

    // 100金币支持光/分等支持, 单位光/分
    private double amount;

    //提现需要任务完成   0:只涉及到 邀请或者签到， 1：只设计到任务  2：邀请或者签到与任务  空：说明没有添加提现 任务
    private int status;

    //提现任务金币额度
    @SerializedName("cash_out_money")
    private double taskCashOutMoney;

    //需要金币
    @SerializedName("need_gold")
    private int needGold;

    //是否选中
    private boolean isSelected;

    public double getAmount() {
        return amount;
    }

    public int getCanCash() {
        return canCash;
    }

    public int getCashId() {
        return cashId;
    }

    /**
     * Per the field note, 1 lets this type withdraw directly without task conditions. Any other
     * value is returned unchanged, and a missing key gives 0.
     */
    public int getIsDirect() {
        return isDirect;
    }

    /**
     * An int, unlike the money fields, which are doubles. A missing key reads 0.
     */
    public int getNeedGold() {
        return needGold;
    }

    public double getNowMoney() {
        return nowMoney;
    }

    public int getShowSign() {
        return showSign;
    }

    public String getSignRemark() {
        return signRemark;
    }

    /**
     * Because this is an int, an absent status reads as 0. That is the same value the field note
     * gives for the invite-or-sign-in case.
     */
    public int getStatus() {
        return status;
    }

    public double getTaskCashOutMoney() {
        return taskCashOutMoney;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCanCash(int canCash) {
        this.canCash = canCash;
    }

    public void setCashId(int cashId) {
        this.cashId = cashId;
    }

    public void setIsDirect(int isDirect) {
        this.isDirect = isDirect;
    }

    public void setNeedGold(int needGold) {
        this.needGold = needGold;
    }

    public void setNowMoney(double nowMoney) {
        this.nowMoney = nowMoney;
    }

    /**
     * Changes only this option. Other options in the same list keep their own flags.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowSign(int showSign) {
        this.showSign = showSign;
    }

    public void setSignRemark(String signRemark) {
        this.signRemark = signRemark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskCashOutMoney(double taskCashOutMoney) {
        this.taskCashOutMoney = taskCashOutMoney;
    }

    public void setType(int type) {
        this.type = type;
    }
}
