/*
 * Contract with one no-argument request that loads network configuration info.
 */
package com.melteto.ipuzzle.presenter;

public interface NetConfigInfoPresenter {
    void loadNetConfigInfo();
}
