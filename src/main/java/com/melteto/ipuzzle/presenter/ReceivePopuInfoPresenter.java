/*
 * Contract for a receive request keyed by a level string.
 */
package com.melteto.ipuzzle.presenter;

public interface ReceivePopuInfoPresenter {
    void receivePopuInfo(String level);
}
