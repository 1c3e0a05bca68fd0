/*
 * Contract for a cash submission with a gid and three int values.
 */
package com.melteto.ipuzzle.presenter;

public interface SubmitCashInfoPresenter {
    void submitCash(String gid,int levelId,int source,int type);
}
