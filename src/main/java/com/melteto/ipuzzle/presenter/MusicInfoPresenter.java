/*
 * Contract with a single no-argument request for the next level's data list.
 */
package com.melteto.ipuzzle.presenter;

public interface MusicInfoPresenter {
    void nextLevelDataList();
}
