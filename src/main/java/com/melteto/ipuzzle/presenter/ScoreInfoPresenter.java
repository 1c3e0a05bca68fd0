/*
 * Contract for adding score, given a source string and a level int.
 */
package com.melteto.ipuzzle.presenter;

public interface ScoreInfoPresenter {
    void addScore(String source,int level);
}
