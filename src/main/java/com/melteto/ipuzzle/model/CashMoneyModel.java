/*
 * Declares eight cash requests for one user, all answered through the same typed callback. Two
 * send only the user id. The others add either an amount, a config id and a type, or a single id
 * for a prize, a task, a log entry, a package name or a large-withdrawal record.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface CashMoneyModel<T> {
    void cashMoney(String userId, String money,String configId,int type,IBaseRequestCallBack<T> requestCallBack);
    //大额提现
    void bigSubmitCash(String userId, String cashOutJdId, IBaseRequestCallBack<T> requestCallBack);
    //app检测金币领取
    void taskCashMoney(String userId,IBaseRequestCallBack<T> requestCallBack);
    //7天丰厚奖励检测金币领取
    void sevenCash(String userId,IBaseRequestCallBack<T> requestCallBack);
    //砸金蛋检测金币领取
    void smashCash(String userId, String prizeId,IBaseRequestCallBack<T> requestCallBack);
    //新手任务全部完成领取金币
    void newTaskDoneCash(String userId, String taskId, IBaseRequestCallBack<T> requestCallBack);
    //新增抢榜任务领取金币
    void rushCashMoney(String userId, String rushTopDoLogId, IBaseRequestCallBack<T> requestCallBack);
    //下载APK领取金币
    void downApkCashMoney(String userId, String packageName, IBaseRequestCallBack<T> requestCallBack);
}
