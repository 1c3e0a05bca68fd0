/*
 * Contract for requesting prize data with an operation string and two ints.
 */
package com.melteto.ipuzzle.presenter;

public interface PrizeInfoPresenter {
    void prizeDataList(String op,int level,int count);
}
