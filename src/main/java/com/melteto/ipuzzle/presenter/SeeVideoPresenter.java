/*
 * Contract for a video report keyed by a gid string.
 */
package com.melteto.ipuzzle.presenter;

public interface SeeVideoPresenter {
    void seeVideoReport(String gid);
}
