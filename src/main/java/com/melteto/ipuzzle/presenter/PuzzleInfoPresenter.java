/*
 * Contract for loading the next puzzle info for a given level string.
 */
package com.melteto.ipuzzle.presenter;

public interface PuzzleInfoPresenter {
    void loadNextPuzzleInfo(String level);
}
