/*
 * Contract for loading and for receiving piggy info, each keyed by a string.
 */
package com.melteto.ipuzzle.presenter;

public interface PiggyInfoPresenter {
    void loadPiggyInfo(String level);
    void receivePiggyInfo(String level);
}
