/*
 * Declares the cash-out requests a view can make, each a separate server call. All but cashMoney
 * take only strings, and most take a user id.
 */
package com.melteto.ipuzzle.presenter;

public interface CashMoneyPresenter
{

    void cashMoney(String activity_id, String user_id, String money, int read_time);

    void smashCash(String type, String user_id);

    void taskCashMoney(String user_id);

    void rushCashMoney(String user_id, String type);

    void downApkCashMoney(String user_id, String task_id);

    void newTaskDoneCash(String user_id, String task_id);

    void sevenCash(String user_id);

    void bigSubmitCash(String user_id, String task_id);

}
