/*
 * Contract for receiving task money, given a gid and a tid string.
 */
package com.melteto.ipuzzle.presenter;

public interface TaskReceiveInfoPresenter {
    void receiveTaskMoney(String gid,String tid);
}
