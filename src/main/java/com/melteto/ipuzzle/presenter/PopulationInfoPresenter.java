/*
 * Contract for requesting a population info list selected by an int.
 */
package com.melteto.ipuzzle.presenter;

public interface PopulationInfoPresenter {
    void populationInfoList(int type);
}
