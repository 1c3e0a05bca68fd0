/*
 * Contract for fetching task info for a single gid string.
 */
package com.melteto.ipuzzle.presenter;

public interface TaskInfoPresenter {
    void taskInfo(String gid);
}
