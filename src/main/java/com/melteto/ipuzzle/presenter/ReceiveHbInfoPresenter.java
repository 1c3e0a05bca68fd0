/*
 * Contract for a receive request with a source string and three int values.
 */
package com.melteto.ipuzzle.presenter;

public interface ReceiveHbInfoPresenter {
    void receiveHbInfo(String source,int code,int check,int send);
}
